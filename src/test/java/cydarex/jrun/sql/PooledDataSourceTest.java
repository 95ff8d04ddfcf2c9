/*
 * Checks the pooled data source against an in-memory H2 database. Two open handles get distinct
 * physical connections. Closing both keeps one of them for reuse and really closes the other. The
 * reused connection comes back with its uncommitted insert rolled back and auto-commit on.
 */
package cydarex.jrun.sql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Test;

/**
 * The pooled data source on an in-memory H2 database.
 */
public class PooledDataSourceTest {

    @Test
    public void keepsUpToItsMaximum() throws Exception {
        Properties props = new Properties();
        props.setProperty("password", "pw");
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so the table made below survives for the pool.
        String url = "jdbc:h2:mem:pooltest;DB_CLOSE_DELAY=-1";
        PooledDataSource ds = new PooledDataSource(url, "sa", props, 0, 1);
        try (Connection setup = new NonPooledDataSource(url, "sa", props).getConnection();
             Statement st = setup.createStatement()) {
            st.execute("CREATE TABLE t (v INT)");
        }

        Connection a = ds.getConnection();
        Connection b = ds.getConnection();
        // unwrap gives the physical connection behind each handle, which is how the test sees
        // which one the pool keeps.
        Connection physA = a.unwrap(Connection.class);
        Connection physB = b.unwrap(Connection.class);
        assertNotSame(physA, physB);
        // work left uncommitted is undone when the connection goes back
        a.setAutoCommit(false);
        a.createStatement().execute("INSERT INTO t VALUES (1)");
        // a goes back first and fills the pool, so b, closed next, is the one really closed.
        a.close();
        b.close();
        assertTrue(a.isClosed());
        try {
            a.createStatement();
            fail("a closed handle was used");
        } catch (SQLException expected) {
        }
        // one kept (the maximum), the other really closed
        assertFalse(physA.isClosed());
        assertTrue(physB.isClosed());

        Connection c = ds.getConnection();
        assertSame(physA, c.unwrap(Connection.class));
        assertTrue(c.getAutoCommit());
        try (Statement st = c.createStatement()) {
            assertFalse(st.executeQuery("SELECT * FROM t").next());
        }
        c.close();
        // A second close on the same handle must be harmless.
        c.close();

        // a connection for another user is not the pooled one
        try (Connection other = ds.getConnection("sa", "pw")) {
            assertNotSame(physA, other.unwrap(Connection.class));
        }
    }
}
