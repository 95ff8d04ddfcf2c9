package cydarex.taglib;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;
import javax.sql.DataSource;

/**
 * Runs the SQL tags in its body in one transaction: each data source named by them (looked up
 * under java:comp/env/jdbc/) gets one connection without auto-commit, on which their statements
 * run as they come. The getmsg tags in it hand it their transacted sessions. The end tag commits.
 * A failing statement, a tag that cannot join, or an exception out of the body rolls everything
 * back.
 */
public class Transaction implements Tag, TryCatchFinally {

    private PageContext pageContext;
    private Tag parent;
    /** Data source name to its connection. */
    private Hashtable connections = new Hashtable();
    /** A getmsg tag's session to its connection, which is closed at the end. */
    private Hashtable sessions = new Hashtable();

    public void setPageContext(PageContext pc) {
        pageContext = pc;
    }

    public void setParent(Tag t) {
        parent = t;
    }

    public Tag getParent() {
        return parent;
    }

    /**
     * The body is written straight to the page. Its SQL tags call setSql as they end.
     */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }

    /** Runs sql on the transaction's connection to the data source named. */
    public void setSql(String datasrcName, String sql) throws JspTagException {
        Statement stmt = null;
        try {
            // There is one connection per data source name, reused by every later statement to
            // that name.
            Connection c = (Connection) connections.get(datasrcName);
            if (c == null) {
                InitialContext ctx = new InitialContext();
                try {
                    DataSource ds = (DataSource) ctx.lookup("java:comp/env/jdbc/" + datasrcName);
                    c = ds.getConnection();
                } finally {
                    // The context is closed even when the lookup or getConnection fails.
                    ctx.close();
                }
                // The connection is stored before auto-commit is turned off, so if setAutoCommit
                // throws, rollback still finds and closes it.
                connections.put(datasrcName, c);
                c.setAutoCommit(false);
            }
            stmt = c.createStatement();
            stmt.execute(sql);
        } catch (SQLException e) {
            // A failure rolls back and clears everything. A later setSql would then open a fresh
            // connection.
            rollback();
            throw new JspTagException(e.getMessage());
        } catch (NamingException e) {
            rollback();
            throw new JspTagException(datasrcName + ": " + e.getMessage());
        } catch (ClassCastException e) {
            // Thrown by the cast when the name is bound to something other than a DataSource.
            rollback();
            throw new JspTagException(datasrcName + " is not a data source");
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /** Takes a getmsg tag's transacted session, to commit or roll back with the rest. */
    public void addSession(Session s, QueueConnection c) {
        // A session added twice keeps only the latest connection.
        sessions.put(s, c);
    }

    /** Rolls back and closes every connection of the transaction. */
    public void rollback() {
        for (Enumeration e = connections.elements(); e.hasMoreElements(); ) {
            Connection c = (Connection) e.nextElement();
            // Rollback errors are ignored so that every connection still gets closed.
            try {
                c.rollback();
            } catch (SQLException x) {
            }
            close(c);
        }
        connections.clear();
        // Sessions are closed without a commit.
        closeSessions();
    }

    public int doEndTag() throws JspTagException {
        try {
            // Connections commit before sessions, one at a time. If one commit fails, those
            // already committed stay committed and only the rest are rolled back.
            for (Enumeration e = connections.elements(); e.hasMoreElements(); ) {
                ((Connection) e.nextElement()).commit();
            }
            for (Enumeration e = sessions.keys(); e.hasMoreElements(); ) {
                ((Session) e.nextElement()).commit();
            }
        } catch (SQLException | JMSException e) {
            rollback();
            throw new JspTagException(e.getMessage());
        }
        for (Enumeration e = connections.elements(); e.hasMoreElements(); ) {
            // Only reached after every commit succeeded.
            close((Connection) e.nextElement());
        }
        connections.clear();
        closeSessions();
        return EVAL_PAGE;
    }

    public void doCatch(Throwable t) throws Throwable {
        // The exception is rethrown after the rollback, so the page still sees it.
        rollback();
        throw t;
    }

    /** What is still open when the page is left is rolled back. */
    public void doFinally() {
        // After a normal end the maps are empty and this does nothing. It matters when the page is
        // left early.
        rollback();
    }

    public void release() {
        rollback();
        pageContext = null;
        parent = null;
    }

    /** Closes the getmsg tags' connections; a session not committed is rolled back. */
    private void closeSessions() {
        for (Enumeration e = sessions.elements(); e.hasMoreElements(); ) {
            try {
                ((QueueConnection) e.nextElement()).close();
            } catch (JMSException x) {
            }
        }
        sessions.clear();
    }

    private static void close(Connection c) {
        try {
            // Auto-commit is restored before closing. Errors in either step are ignored.
            c.setAutoCommit(true);
        } catch (SQLException e) {
        }
        try {
            c.close();
        } catch (SQLException e) {
        }
    }
}
