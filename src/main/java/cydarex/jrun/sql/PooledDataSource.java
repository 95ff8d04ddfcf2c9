package cydarex.jrun.sql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * A data source that hands out connections of the configured user from a pool. Closing a handed
 * out connection gives it back to the pool, which keeps at most poolMaxConn idle connections and
 * closes the rest; an idle connection is kept at least poolMinTime seconds and is closed when it
 * is found older than that (0 or less: kept until the pool is full). Connections asked for with
 * another user and password are not pooled.
 */
public class PooledDataSource extends NonPooledDataSource {

    /**
     * poolMinTime is in seconds; poolMaxConn caps idle connections only, not those handed out.
     */
    private int poolMinTime;
    private int poolMaxConn;

    /** Idle connections, oldest first, with the times they were given back. */
    private transient Vector idle;
    /**
     * Parallel to idle: the same index holds the same connection, and both lists change together
     * under this object's lock.
     */
    private transient Vector idleSince;

    public PooledDataSource(String url, String user, Properties props, int poolMinTime, int poolMaxConn) {
        super(url, user, props);
        this.poolMinTime = poolMinTime;
        this.poolMaxConn = poolMaxConn;
    }

    /**
     * Takes the newest usable idle connection, closing idle ones older than poolMinTime on the way,
     * or opens a new one.
     */
    public Connection getConnection() throws SQLException {
        Connection conn = null;
        synchronized (this) {
            // Also creates the lists, which are transient and therefore null after construction or
            // deserialization.
            expireIdle();
            while (conn == null && idle.size() > 0) {
                // Taken from the end, the newest, so recently used connections are reused and
                // older ones are left to expire.
                Connection c = (Connection) idle.remove(idle.size() - 1);
                idleSince.remove(idleSince.size() - 1);
                if (isUsable(c)) {
                    conn = c;
                } else {
                    closeQuietly(c);
                }
            }
        }
        // Opened outside the lock, so a slow driver doesn't hold up other callers.
        if (conn == null) {
            conn = openConnection(connectionProperties(user, null));
        }
        return wrap(conn);
    }

    private void expireIdle() {
        if (idle == null) {
            idle = new Vector();
            idleSince = new Vector();
        }
        if (poolMinTime <= 0) {
            return;
        }
        // For example, poolMinTime 60 at 1,000,000 ms gives 940,000, and entries given back before
        // that are closed; 1000L keeps the product in long.
        long oldest = System.currentTimeMillis() - poolMinTime * 1000L;
        // Stops at the first entry young enough, since the list is in give-back order.
        while (idle.size() > 0 && ((Long) idleSince.elementAt(0)).longValue() < oldest) {
            closeQuietly((Connection) idle.remove(0));
            idleSince.remove(0);
        }
    }

    private synchronized void giveBack(Connection c) {
        expireIdle();
        // With poolMaxConn 0 or less nothing is kept, and every returned connection is closed.
        if (idle.size() < poolMaxConn && isUsable(c)) {
            idle.addElement(c);
            idleSince.addElement(new Long(System.currentTimeMillis()));
        } else {
            closeQuietly(c);
        }
    }

    private static boolean isUsable(Connection c) {
        try {
            if (c.isClosed()) {
                return false;
            }
            // Work left open by the last user is undone before the connection is reused.
            if (!c.getAutoCommit()) {
                // If the rollback fails, the connection counts as unusable and is closed instead
                // of reused.
                c.rollback();
                c.setAutoCommit(true);
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    private static void closeQuietly(Connection c) {
        try {
            c.close();
        } catch (SQLException e) {
        }
    }

    /**
     * The handle given to the caller: close() gives the connection back once, and any later call
     * on the handle fails as on a closed connection.
     */
    private Connection wrap(final Connection conn) {
        // closed belongs to each handle, so a second close, or a call on an old handle, never
        // reaches a connection now lent to someone else.
        InvocationHandler handler = new InvocationHandler() {
            private boolean closed = false;

            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                String name = m.getName();
                if (name.equals("close")) {
                    if (!closed) {
                        closed = true;
                        giveBack(conn);
                    }
                    return null;
                }
                if (name.equals("isClosed")) {
                    return Boolean.valueOf(closed || conn.isClosed());
                }
                if (name.equals("equals")) {
                    // Identity of the handle, so two handles of the same connection are never
                    // equal.
                    return Boolean.valueOf(proxy == args[0]);
                }
                if (name.equals("hashCode")) {
                    return new Integer(System.identityHashCode(proxy));
                }
                if (name.equals("toString")) {
                    return "Pooled " + conn;
                }
                if (closed) {
                    throw new SQLException("Connection is closed");
                }
                try {
                    return m.invoke(conn, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so callers see the driver's own exception.
                    throw e.getTargetException();
                }
            }
        };
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class[] { Connection.class }, handler);
    }
}
