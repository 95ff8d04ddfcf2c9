package cydarex.jrun.sql;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * A data source that opens a new JDBC connection through DriverManager on every request. The
 * properties are the driver's connection properties (password and vendor parameters); the user,
 * when given, is added to them as "user".
 */
public class NonPooledDataSource implements DataSource, Serializable {

    protected String url;
    protected String user;
    protected Properties props;

    /**
     * Transient, so a deserialized data source has no log writer until one is set again.
     */
    private transient PrintWriter logWriter;
    private int loginTimeout;

    public NonPooledDataSource(String url, String user, Properties props) {
        this.url = url;
        this.user = user;
        this.props = props;
    }

    public Connection getConnection() throws SQLException {
        // The configured user; when it is null, any "user" already in the properties stays.
        return openConnection(connectionProperties(user, null));
    }

    public Connection getConnection(String username, String password) throws SQLException {
        return openConnection(connectionProperties(username, password));
    }

    /**
     * Copies the configured properties, so the caller's set is never changed; a null user or
     * password leaves the configured value in place.
     */
    protected Properties connectionProperties(String username, String password) {
        Properties p = new Properties();
        if (props != null) {
            // propertyNames also yields keys from the properties' defaults, so those are copied as
            // well.
            Enumeration e = props.propertyNames();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                p.put(key, props.getProperty(key));
            }
        }
        if (username != null) {
            p.put("user", username);
        }
        if (password != null) {
            p.put("password", password);
        }
        return p;
    }

    /**
     * Every call opens a new physical connection, which the caller owns and must close.
     */
    protected Connection openConnection(Properties p) throws SQLException {
        if (logWriter != null) {
            logWriter.println("Opening JDBC connection to " + url);
        }
        // A url that no registered driver accepts, or a refusal by the driver, reaches the caller
        // as SQLException.
        return DriverManager.getConnection(url, p);
    }

    public PrintWriter getLogWriter() {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out) {
        logWriter = out;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public void setLoginTimeout(int seconds) {
        loginTimeout = seconds;
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * There is no wrapped delegate, so only types this object itself implements are recognised.
     */
    public Object unwrap(Class iface) throws SQLException {
        if (iface.isInstance(this)) {
            return this;
        }
        throw new SQLException("Not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class iface) {
        return iface.isInstance(this);
    }

    /**
     * Shows the url only; user and password never appear.
     */
    public String toString() {
        return getClass().getName() + "[" + url + "]";
    }
}
