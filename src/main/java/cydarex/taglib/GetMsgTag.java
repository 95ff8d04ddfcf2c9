/*
 * Receives JMS messages from a queue chosen by a SELECT-style statement in the tag body and stores
 * them as a MessageTable page attribute under the tag's id and scope. doEndTag parses the body
 * into columns, queue name and message selector, then looks up the connection factory and queue
 * through JNDI when they are given by name. It opens a connection and session, fills the table
 * from a receiver, and releases everything. Inside a Transaction tag the session is transacted and
 * handed to that tag instead of being closed.
 */
package cydarex.taglib;

import java.io.StringReader;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;

public class GetMsgTag extends GenericBodyTag {
    
    private QueueConnectionFactory	qfactory;
    private String			qfac;
    private Queue			qobj;
    private String			queue;
    private String[]                    fields;
    private String			search_term;
    private String			username;
    private String			password;
    private Transaction			t;
    private SqlSelectParser		parser;
    private QueueConnection		con;
    private QueueSession		session;
    private QueueReceiver		receiver;

    public GetMsgTag()
    {
    }
    
    /**
     * A factory object is used directly; anything else is taken as a JNDI name under
     * java:comp/env/jms/, and the other field is cleared so only one form is active.
     */
    public void setMsgsrc(Object d)
    {
	if (d instanceof QueueConnectionFactory)
	{
	    this.qfactory = (QueueConnectionFactory)d;
	    qfac = null;	    
	}
	   
	else
	{
	    qfac = d.toString();
	    qfactory = null;
	}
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
	qfactory = null;
	qfac = null;
	qobj = null;
	queue = null;
        fields = null;
	search_term = null;
	username = null;
	password = null;
	// Each close sits in its own try so a null or failing resource does not stop the others from
	// closing; the parser is kept and only reset for reuse.
	try { receiver.close(); }
	catch(Exception e1) {}
	try { session.close(); }
	catch(Exception e1) {}
	try { con.close(); }
	catch(Exception e1) {}
	receiver = null;
	session = null;
	con = null;
	t = null;
	if (parser != null)
	    parser.ReInit(new StringReader(""));
    }
    
    public int doStartTag()
	throws JspTagException
    {
	return BodyTag.EVAL_BODY_TAG;
    }
    
    public int doEndTag()
	throws JspTagException
    {
	
	try
	{
	    processMessageSelector();
	}
	catch (ParseException e)
	{
	    release();
	    throw new JspTagException(e.getMessage());
	}

	// The enclosing Transaction is found before any setup so that later failures can roll it back.
	boolean within_tx = isWithinTransaction();
	if (qfac != null)
	{
	    InitialContext c = null;
	    
	    try
	    {
		c = new InitialContext();
		qfactory = (QueueConnectionFactory)c.lookup("java:comp/env/jms/" + qfac);
	    }
	    catch(Exception e1)
	    {
		release();
		throw new JspTagException(e1.getMessage());
	    }
	    finally
	    {
		try {c.close();}
		catch(Exception e2) {}
	    }
	    
	}

	if (queue != null)
	{
	    InitialContext c = null;
	    
	    try
	    {
		c = new InitialContext();
		// The queue name comes from the table part of the parsed statement and is looked up under
		// the same jms prefix as the factory.
		qobj =  (Queue)c.lookup("java:comp/env/jms/" + queue);
	    }
	    catch(Exception e1)
	    {
		release();
		throw new JspTagException(e1.getMessage());
	    }
	    finally
	    {
		try {c.close();}
		catch(Exception e2) {}
	    }
	}
	
	// Both must be resolved by now, either passed in or found through JNDI.
	if (qfactory == null || qobj == null)
	{
	    if (within_tx)
		t.rollback();
	    release();
	    throw new JspTagException("msgsrc and queue are required.");
	}

	try
	{
	    if (username != null && password != null)
		con = qfactory.createQueueConnection(username, password);
	    else
		con = qfactory.createQueueConnection();
	    if (within_tx) 
		// If within transaction, get transacted session with AUTO_ACK.
		session = con.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
	    else
		session = con.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
	    receiver = session.createReceiver(qobj);
	}
	catch(Exception e1)
	{
	    if (within_tx) 
		// If within transaction and the connection setup fails, rollback tx.
		t.rollback();
	    release();
	    throw new JspTagException(e1.getMessage());
	}

	// Create the QueueReceiver before starting the QueueConnection.
	try
	{
	    receiver.close();
	    // A blank or missing WHERE part yields a receiver with no message selector.
	    if (search_term != null && search_term.trim().length() != 0)
		receiver = session.createReceiver(qobj, search_term);
	    else
		receiver = session.createReceiver(qobj);
	}
	catch(Exception e1)
	{
	    if (t != null) t.rollback();
	    release();
	    throw new JspTagException(e1.getMessage());
	}
	synchronized(con)
	{
	    try
	    {
		// Delivery runs only while the table is filled and is stopped afterward; an exception from
		// populate is printed, and the table is still stored.
		con.start();
		MessageTable mtable = new MessageTable();
                try
                {
		  mtable.populate(fields, receiver);
                }
                catch(Exception e)
                {
                   e.printStackTrace();
                }
		pageContext.setAttribute(getId(), mtable, getScope());
		try{con.stop();}catch(Exception e){}
	    }
	    catch(Exception e1)
	    {
		if (t != null) t.rollback();
		release();
		try{con.stop();}catch(Exception e){}
		throw new JspTagException(e1.getMessage());
	    }
	}
	if (within_tx)
	{
	    // The Transaction tag commits or rolls back the receive and closes the connection.
	    t.addSession(session, con);
	    session = null;
	    con = null;
	}
	// In the transaction case the session and connection fields were nulled, so release leaves
	// them open for the Transaction tag.
	release();
	return EVAL_PAGE;
    }

    /**
     * Reads the whole buffered body as one statement; the parser is created once and reinitialised
     * on later uses of the same handler.
     */
    private void processMessageSelector()
	throws ParseException
    {
	if (parser == null)
	{
	    parser = new SqlSelectParser(getBodyContent().getReader());
	}
	else
	{
	    parser.ReInit(getBodyContent().getReader());
	}
	
	SelectStmt s = parser.SQLJmsSelect();

	fields = s.columns;
	queue = s.table.trim();
	search_term = (String)s.where;
    }
    
    private boolean isWithinTransaction()
    {
	t = (Transaction)findAncestorWithClass(this, "cydarex.taglib.Transaction");
	if (t != null)
	    return true;
	else
	    return false;
    }
}
