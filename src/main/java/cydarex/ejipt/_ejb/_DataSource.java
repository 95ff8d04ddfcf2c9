/*
 * Finds a javax.sql.DataSource in a naming context built with a fixed initial context factory and
 * hands out its connections. _getConnection calls _lookup, which tries the given name as it is
 * and, for a name not starting with "java:", also under java:comp/env/ and java:comp/env/jdbc/,
 * taking the first binding that is a DataSource. A driver's SQLTimeoutException is turned into the
 * package's TimeoutException.
 */
package cydarex.ejipt._ejb;

import cydarex.ejipt.TimeoutException;
import cydarex.ejipt._util.RB;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Connections from the data sources of the server, which binds them in its naming context at
 * java:comp/env/jdbc/&lt;name&gt;.
 */
public final class _DataSource {

    /**
     * Only static members; no instances are made.
     */
    private _DataSource() {
    }

    /**
     * A connection from the data source of the given name: its full name
     * ("java:comp/env/jdbc/pubs"), or one relative to java:comp/env ("jdbc/pubs") or to
     * java:comp/env/jdbc ("pubs").
     */
    public static Connection _getConnection(String name) throws SQLException, TimeoutException {
        DataSource ds = _lookup(name);
        try {
            return ds.getConnection();
        }
        catch (SQLTimeoutException e) {
            // The SQLTimeoutException stays linked as the cause, so its SQL state and stack trace
            // are kept.
            TimeoutException t = new TimeoutException(e.getMessage());
            t.initCause(e);
            throw t;
        }
    }

    private static DataSource _lookup(String name) throws SQLException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "cydarex.jrun.ContextFactory");
        // For "pubs" the order is "pubs", "java:comp/env/pubs", "java:comp/env/jdbc/pubs"; the
        // first one bound to a DataSource wins.
        String[] names = name.startsWith("java:")
            ? new String[] {name}
            : new String[] {name, "java:comp/env/" + name, "java:comp/env/jdbc/" + name};
        try {
            Context ctx = new InitialContext(env);
            for (int i = 0; i < names.length; i++) {
                Object o;
                try {
                    o = ctx.lookup(names[i]);
                }
                catch (NameNotFoundException e) {
                    // A name that is unbound, or one bound to something other than a DataSource,
                    // falls through to the next candidate.
                    continue;
                }
                if (o instanceof DataSource) {
                    return (DataSource) o;
                }
            }
        }
        catch (NamingException e) {
            // Any other naming failure stops the search at once, even if a later candidate would
            // have matched.
            SQLException s = new SQLException(RB.getString(_DataSource.class, "_DataSource.notFound", name));
            s.initCause(e);
            throw s;
        }
        throw new SQLException(RB.getString(_DataSource.class, "_DataSource.notFound", name));
    }
}
