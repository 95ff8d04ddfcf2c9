/*
 * Runs the SQL text in its body against a database and, when an id is set, stores the results as a
 * linked chain of QueryTable objects under that id and scope. doStartTag classifies the connection
 * attributes through SqlTei.getSyntaxType. doEndTag then uses a given Connection, a DataSource
 * passed directly or found in JNDI, or a JDBC driver and URL, and hands the connection to doQuery.
 * Inside a Transaction tag only a named data source is accepted, and the statement is passed to
 * the transaction rather than run here.
 */
package cydarex.taglib;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.sql.DataSource;

public class SqlTag extends GenericBodyTag implements Sql {
    
    private Connection		con;
    private Object              datasrc;
    private String		driver;
    private String              url;
    private String		username;
    private String		password;
    private Transaction		txn;
    private ParameterList	params;
    private int			syntax_type;
    
    public SqlTag()
    {
	con = null;
	datasrc = null;
	driver = null;
	url = null;
	username = null;
	password = null;
	txn = null;
	params = new ParameterList();
	syntax_type = SqlTei.SYNTAX_UNSPECIFIED;
    }
    
    /**
     * Only a real Connection is accepted; any other value fails at once.
     */
    public void setConnection(Object o)
    {
	if (o instanceof Connection)
	{
	    con = (Connection)o;
	}
	else
	    throw new IllegalArgumentException("connection attribute supports java.sql.Connection.");
    }
    
    /**
     * A DataSource is kept as it is; anything else becomes a name that is looked up later under
     * java:comp/env/jdbc/.
     */
    public void setDatasrc(Object d)
    {
	if (d instanceof DataSource)
	    datasrc = d;
	else
	    datasrc = d.toString();
    }

    public void setDriver(Object d)
    {
	driver = d.toString();
    }
    
    public void setUrl(Object d)
    {
	this.url = d.toString();
    }
    
    public void setUsername(Object d)
    {
	this.username = d.toString();
    }
    public void setPassword(Object d)
    {
	this.password = d.toString();
    }
    
    public void release()
    {
	super.release();
	con = null;
	datasrc = null;
	driver = null;
	url = null;
	username = null;
	password = null;
	params.clear();
	syntax_type = SqlTei.SYNTAX_UNSPECIFIED;
	txn = null;
    }
    
    public int doStartTag()
	throws JspTagException
    {
	// The attribute setters have run by now, so the pattern of non-null fields decides the syntax;
	// a pattern matching no form fails before the body is evaluated.
	syntax_type = SqlTei.getSyntaxType(this);
	if (syntax_type == SqlTei.SYNTAX_UNSPECIFIED)
	{
	    release();
	    throw new JspTagException("unsupported syntax");
	}
	else
	    return BodyTag.EVAL_BODY_TAG;
    }
    
    public int doEndTag()
	throws JspTagException
    {

	String sql = getBodyContent() == null ? null : getBodyContent().getString();
	Connection c = null;
	Transaction t = null;

	// An empty body runs nothing and stores no attribute.
	if (sql == null || sql.length() == 0)
	{
	    release();
	    return EVAL_PAGE;
	}

	t = (Transaction)findAncestorWithClass(this, "cydarex.taglib.Transaction");

	if (t == null)
	{

	    switch(syntax_type)
	    {
		
	    case SqlTei.SYNTAX_BASIC:
		// The page-supplied connection is used as it is and is not closed by this tag.
		doQuery(con, sql);
		break;
	    case SqlTei.SYNTAX_DATASOURCE:
		c = null;

		try
		{		
		    if (datasrc instanceof String)
		    {
			InitialContext ctx = null;
			try
			{
			    ctx = new InitialContext();
			    // The looked-up object replaces the name in the field, so the instanceof check
			    // below sees whatever JNDI returned.
			    datasrc = ctx.lookup("java:comp/env/jdbc/" + (String)datasrc);
			}
			catch(Exception e1)
			{
			    release();
			    throw new JspTagException(e1.getMessage());
			}
			finally
			{
			    try{ctx.close();}catch(Exception e2){}
			}
		    }
		    
		    if (datasrc instanceof DataSource)
		    {
			DataSource d = (DataSource)datasrc;
			// Username and password are used only when both are set; otherwise the no-argument
			// getConnection is called.
			if (username != null && password != null)
			    c = d.getConnection(username, password);
			else
			    c = d.getConnection();
			doQuery(c, sql);
			try{c.close();}catch(Exception e){}
		    }
		    else
		    {
			release();
			throw new JspTagException("unrecognized syntax type.");
		    }
		    break;
		}
		catch(JspTagException e)
		{
		    release();
		    try{c.close();}catch(Exception ex){}
		    throw e;
		}
		catch(SQLException e)
		{
		    release();
		    try{c.close();}catch(Exception ex){}
		    throw new JspTagException(e.getMessage());
		}
	    case SqlTei.SYNTAX_DRIVER:
		c = null;
		try
		{
		    // Loading and instantiating the driver class makes it available to DriverManager
		    // before the URL is resolved.
		    Class.forName(driver).newInstance();
		    if (username != null && password != null)
			c = DriverManager.getConnection(url, username, password);
		    else
			c = DriverManager.getConnection(url);
		    doQuery(c, sql);
		    try{c.close();}catch(Exception ex){}
		}
		catch(JspTagException e)
		{
		    release();
		    try{c.close();}catch(Exception ex){}
		    throw e;
		}
		catch(SQLException e1)
		{
		    release();
		    try{c.close();}catch(Exception ex){}
		    throw new JspTagException(e1.getMessage());
		}
		catch(Exception e2)
		{
		    release();
		    try{c.close();}catch(Exception ex){}
		    throw new JspTagException(e2.getMessage());
		}
		break;
	    default:
		release();
		throw new JspTagException("unrecognized syntax type.");
	    }
	}
	else
	{
	    switch(syntax_type)
	    {		
	    // The transaction receives the JNDI name and SQL text and runs them itself; a DataSource
	    // object or any other syntax rolls the transaction back and fails.
	    case SqlTei.SYNTAX_DATASOURCE:
		if (datasrc instanceof String)
		{
		    try
		    {
			t.setSql((String)datasrc, sql);
		    }
		    catch(JspTagException e1)
		    {
			release();
			throw e1;
		    }
		}
		else
		{
		    t.rollback();
		    release();
		    throw new JspTagException("supplied datasource not for transaction");
		}
		break;
	    default:
		t.rollback();
		release();
		throw new JspTagException("unsupported type for transaction.");
	    }
	}
	release();
	return EVAL_PAGE;
    }
    
    /**
     * Executes one statement and builds a QueryTable for each result set, continuing while
     * getMoreResults reports another result set; a statement with no result set stores nothing.
     */
    private void doQuery(Connection con, String sql)
	throws JspTagException
      {
       Statement stmt = null;
       try
       { 
	 if (con == null)
	 {
	   throw new JspTagException("Connection is null!");
         }
	 //If replacement parameters don't exist, run statement normally,
	 //otherwise, prepare statement.
	 boolean is_result_set = false;
	 ResultSet r = null;
	 // Any question mark, even one inside a string literal, selects the prepared path, where
	 // params binds the collected values to the statement.
	 if (sql.indexOf("?") == -1)
	   {
	    stmt = con.createStatement();
	    is_result_set = stmt.execute(sql);
           }else
           {
	    stmt = con.prepareStatement(sql);
	    params.setStatement(stmt);
	    is_result_set = ((PreparedStatement)stmt).execute();
           }
           if (is_result_set)
           {
	     
	    QueryTable table = null;
	    QueryTable last_table = null;
	    // Each table is linked to the one before it; with two result sets, the second gets the
	    // first as previous and the first gets the second as next.
	    do
	      {
	       r = stmt.getResultSet();
	       table = new QueryTable();
	       table.populate(r);
	       table.setPreviousTable(last_table);
	       if (last_table != null)
		  last_table.setNextTable(table);
	       last_table = table;
	      }while (stmt.getMoreResults());
	     
	    // firstTable is called on the last table built, which is the only reference kept after the
	    // loop.
	    if (getId() != null)
		pageContext.setAttribute(getId(), 
			table.firstTable(), getScope());
	 
	 }
	 try{stmt.close();}catch(Exception ex){}
       }
       catch(Exception e)
       {
	 release();
	 try{stmt.close();}catch(Exception ex){}
	 throw new JspTagException(e.getMessage());
       }
      }

      /**
       * The second argument is passed to ParameterList as the position, although the interface
       * names it sql_type.
       */
      public void setSqlParam(Object sqlparam, int position, int direction)
      {
	 params.setInParam(sqlparam, position, direction);
      }
    
      public String getDriver()
      {
	 return driver;
      }

      public String getUrl()
      {
	return url;
      }

      public String getUsername()
      {
	return username;
      }

      public String getPassword()
      {
	return password;
      }

      public Connection getConnection()
      {
	return con;
      }

      public Object getDatasrc()
      {
	return datasrc;
      }
}
