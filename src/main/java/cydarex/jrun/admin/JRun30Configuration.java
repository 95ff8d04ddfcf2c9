/*
 * Configuration for a JRun installation under getJRunRoot. It reads lib/jvms.properties to map JVM
 * names to root directories, starts or restarts a JVM by running the jrun launcher and then
 * polling its control port, and reports JVM status through a socket exchange. It also builds the
 * EjbConfiguration lazily, tests JDBC connections, and binds, lists and unbinds data sources under
 * java:comp/env/jdbc through an InitialContext made with the cydarex.jrun.ContextFactory factory.
 * jvms.properties is read again on every call that needs it.
 */
package cydarex.jrun.admin;

import cydarex.jrun.LogManager;
import cydarex.jrun.Logger;
import cydarex.jrun.sql.NonPooledDataSource;
import cydarex.jrun.sql.PooledDataSource;
import cydarex.jrun.util.OrderedProperties;
import cydarex.jrun.util.StringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

public class JRun30Configuration extends Configuration {

    /**
     * Number of one-second status polls exec makes after the launcher exits, so a start waits
     * about five seconds at most for the JVM to answer.
     */
    private static final int START_ATTEMPTS = 5;

    Logger logger = LogManager.getLogger("jmc");

    /**
     * Null until getEjbConfiguration first succeeds.
     */
    EjbConfiguration	ejbConfig;

    protected JRun30Configuration() {}

    /**
     * Returns true if lib/pass.properties exists under the JRun root.
    */
    public boolean isInstalled()
    {
        // The installation counts as installed only when lib/pass.properties exists under the JRun
        // root.
        String passFileName = getJRunRoot() + File.separator + "lib" + File.separator + "pass.properties";
        return new File(passFileName).exists();
    }


    /**
     * Example: root C:/Program Files/JRun gives "C:\Program Files\JRun\bin\jrun.exe" including the
     * surrounding quotes.
     */
    private String getWin32JRunCmd(String jrunRootDir) {
        StringBuffer jrunCmdFile = new StringBuffer();
        // add quotes so the running command doesn't break when JRun is installed
        // in a path with spaces.
	jrunCmdFile.append('\"');
        // Under windows use the executable, with backslash separators.
        jrunCmdFile.append(jrunRootDir.replace('/', '\\'));
        jrunCmdFile.append("\\bin\\jrun.exe\"");

        return jrunCmdFile.toString();
    }

    /**
     * Example: root /opt/jrun gives /opt/jrun/bin/jrun, unquoted.
     */
    private String getUnixJRunCmd(String jrunRootDir) {
        StringBuffer jrunCmdFile = new StringBuffer();
        jrunCmdFile.append(jrunRootDir);
        jrunCmdFile.append("/bin/jrun");

        return jrunCmdFile.toString();
    }

    public void startJvm(String jvm,
                         String jrunRootDir) {
        String[] cmd = new String[3];
        // make sure we don't have /../ first, or doesn't
        // seem to work right under windows.
        jrunRootDir = cydarex.jrun.util.Utils.getCanonicalPath(jrunRootDir);

        // A backslash separator is taken to mean Windows.
        if(File.separatorChar == '\\') {
            cmd[0] = getWin32JRunCmd(jrunRootDir);
        }
        else {
            cmd[0] = getUnixJRunCmd(jrunRootDir);
        }
        cmd[1] = "-nohup";
        cmd[2] = jvm;

        // The joined string is used only for logging; the array itself is executed.
        String execCmd = StringUtils.arrayToString(cmd, ' ');
        if(logger.isDebugEnabled()) {
            logger.logDebug("Running: " + execCmd);
        }
        // Blocks until the launcher exits and the JVM answers or the polls run out.
        exec(jvm, cmd, execCmd);
    }

    public void restartJvm(String jvm, String jrunRootDir) {
        String[] cmd = new String[3];
        // make sure we don't have /../ first, or doesn't
        // seem to work right under windows.
        jrunRootDir = cydarex.jrun.util.Utils.getCanonicalPath(jrunRootDir);

        if(File.separatorChar == '\\') {
            cmd[0] = getWin32JRunCmd(jrunRootDir);
        }
        else {
            cmd[0] = getUnixJRunCmd(jrunRootDir);
        }
        cmd[1] = "-restart";
        cmd[2] = jvm;

        String execCmd = StringUtils.arrayToString(cmd, ' ');
        if(logger.isDebugEnabled()) {
            logger.logDebug("Running: " + execCmd);
        }
        exec(jvm, cmd, execCmd);
    }

    /**
     * Starts the process without waiting for it or polling the JVM; a failure to start is logged
     * only at debug level.
     */
    protected void execNoWait(String jvm, String[] args, String cmd) {
        try {
            Runtime.getRuntime().exec(args);
        } catch (IOException e) {
            if (logger.isDebugEnabled()) {
                logger.logDebug("IOException running command: " + cmd, e);
            }
        }
    }

    protected void exec(String jvm, String[] args, String cmd) {
        try {
            // waitFor returns the launcher's exit status, which is only logged and never checked.
            int status = Runtime.getRuntime().exec(args).waitFor();

            if (logger.isDebugEnabled()) {
                logger.logDebug("Result: " + status);
            }

            // Example: if the JVM first answers on the third poll, this returns after about three
            // seconds; if it never answers, it returns silently after five.
            for (int i=0; i<START_ATTEMPTS; i++) {
                Thread.sleep(1000);				    // one second
                if (getStatus(jvm) == 0) {
                    break;
                }
            }
        } catch (IOException e) {
            if (logger.isDebugEnabled()) {
                logger.logDebug("IOException running command: " + cmd, e);
            }
        } catch (InterruptedException e) {
            if (logger.isDebugEnabled()) {
                logger.logDebug("InterruptedException waiting for command: " + cmd, e);
            }
        }
    }


    // Return status of JRun app: 0=up, 1=down, 2=unknown.
    public int getStatus(String jvm) {
        // Status 2 means unknown: given when the property manager, the port property or its
        // parsing fails, or when the JVM replies with anything but 42.
        PropertyManager	pm = null;
        try {
            pm = getPropertyManager();
        } catch (AdminException e) {
            if (logger.isErrorEnabled()) {
                logger.logError("getStatus: AdminException getting PropertyManager.", e);
            }
            return 2;
        }

        String cepPortStr;
        try {
            cepPortStr = pm.getPropertyValue(jvm, "control.endpoint.main.port");
        } catch (AdminException e) {
            if (logger.isErrorEnabled()) {
                logger.logError("getStatus: AdminException getting property value.", e);
            }
            return 2;
        }
        int cepPort = 0;
        try {
            // A missing port property yields null here, which parseInt also rejects with
            // NumberFormatException.
            cepPort = Integer.parseInt(cepPortStr);
        } catch (NumberFormatException e) {
            if (logger.isErrorEnabled()) {
                logger.logError("getStatus: port spec '" + cepPortStr + "' invalid for app: " + jvm, e);
            }
            return 2;
        }

        // We have the port number for this JVM
        // If we can connect to that port, it's up; o/w assume down
        int rc = 2;
        Socket client = null;
        try {
            // Connects on the loopback address only, so only a JVM on this host can be checked.
            client = new Socket("127.0.0.1", cepPort);
            // Limits the wait for the reply to one second; a timeout throws and so counts as down.
            client.setSoTimeout(1000);
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            // Send a status request (3); the JVM counts as up only
            // if it answers with 42.
            out.writeInt(3);
            out.flush();
            int status = in.readInt();
            if (status == 42) {
                rc = 0;
            }
        } catch (Exception e) {
            // Any failure to connect, send or read counts as down (1).
            rc = 1;
        } finally {
            if (client != null) {
                // Errors while closing are ignored; they do not change the result.
                try {
                    client.close();
                } catch (IOException e) {
                }
            }
        }
        return rc;
    }

    public String getJvmRoot(String jvmName) {
        Properties jvmListProps = getJvmListProps();
        // Null if the JVM name is not listed in jvms.properties; a relative root is taken from the
        // installation root.
        String root = (String) jvmListProps.get(jvmName);
        // Example: with JRun root /opt/jrun, an entry servers/default resolves to
        // /opt/jrun/servers/default; an absolute entry is returned as it stands.
        return (root == null || new File(root).isAbsolute()) ? root : new File(getJRunRoot(), root).getPath();
    }

    public String[]  getJvms() {
        Properties jvmListProps = getJvmListProps();
        // The array is sized from the entry count and filled in the order propertyNames gives.
        String[] jvms = new String[jvmListProps.size()];
        Enumeration e = jvmListProps.propertyNames();
        for(int i=0;i<jvms.length;i++) {
            jvms[i] = (String)e.nextElement();
        }
        return jvms;
    }

    public Properties getJvmListProps() {

        String jmvListProps = getJRunRoot() + File.separator + "lib" + File.separator + "jvms.properties";
        OrderedProperties jvmListProps = new OrderedProperties();
        FileReader reader = null;
        try {
            // only lib/jvms.properties is read.
            reader = new FileReader(jmvListProps);
            // When the file cannot be read, the error is logged and the returned properties hold
            // whatever was loaded, none if the file could not be opened.
            jvmListProps.load(reader);
        } catch (IOException e) {
            LogManager.getLogger("jmc").logDebug("IO Error reading the jvms.properties file",e);
	    LogManager.getLogger("jmc").logError(e.getLocalizedMessage(),e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return jvmListProps;
    }

    public String[]  getServiceNames(String jvmName) {
        PropertyManager	pm = null;
        try {
            pm = getPropertyManager();
        } catch (AdminException e) {
            return null;
        }

        String serviceNameList;
        try {
            // jrun.services holds a comma-separated list, so "a,b" yields {"a","b"}; an empty list
            // and any admin error both return null.
            serviceNameList = pm.getPropertyValue(jvmName, "jrun.services");
        } catch (AdminException e) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(serviceNameList, ",");
        Vector serviceList = new Vector();
        while (st.hasMoreTokens()) {
            serviceList.addElement(st.nextToken());
        }
        if (serviceList.size() == 0) {
            return null;
        }
        String[] serviceNames = new String[serviceList.size()];
        serviceList.copyInto(serviceNames);
        return serviceNames;
    }

    public String[] getActiveDataSources() {
	        Vector dsList = new Vector();
        InitialContext ds = null;
        NamingEnumeration list = null;
	try {
	    // System.getProperties returns the live system properties, so this put also sets the
	    // factory as a JVM-wide system property.
	    Hashtable env = System.getProperties();
	    env.put(Context.INITIAL_CONTEXT_FACTORY,
                "cydarex.jrun.ContextFactory");
	    ds = new InitialContext(env);
	    // list 'ds' bound in 'comp/env' naming context
            list = ds.list("java:comp/env/jdbc");
            while (list.hasMore()) {
                dsList.addElement(((NameClassPair)list.next()).getName());
            }
        } catch (Exception ex) {
            // ignore
        } finally {
            // Each close is wrapped separately because list or ds is still null when setup failed;
            // the names gathered so far, possibly none, are returned.
            try {
                list.close();
            } catch (Exception e) {
                // ignore
            }
            try {
                ds.close();
            } catch (Exception e) {
                // ignore
            }
        }
        String[] dataSources = new String[dsList.size()];
        dsList.copyInto(dataSources);
        return dataSources;
    }


    /**
    Lazily creates the EJB configuration; returns null if the
    EJB classes are not available.
    */
    public  synchronized EjbConfiguration getEjbConfiguration()
    {
	// Synchronized so concurrent callers share one instance; a NoClassDefFoundError while building
	// it leaves the field null, and the next call tries again.
	if (ejbConfig == null)
	    try
	    {
		ejbConfig = new EjbConfiguration(this);
	    }
	    catch (NoClassDefFoundError exc)
	    {  }

	return ejbConfig;
    }

    public  void testConnection(String jdbcDriver,
                                String jdbcURL,
                                String userName,
                                String encryptedPassword)
                                        throws AdminException {
        Connection conn =  null;
        try {
            // Loading and instantiating the driver class lets it register with DriverManager
            // before the connection attempt.
            Class.forName(jdbcDriver).newInstance();
            conn = null;
            // Credentials are used only when both are non-null; otherwise the URL alone is used.
            if (userName != null && encryptedPassword != null) {
                conn = DriverManager.getConnection(jdbcURL, userName, encryptedPassword);
            } else {
                conn = DriverManager.getConnection(jdbcURL);
            }
        } catch (Exception e) {
            // Any failure, from loading the driver to connecting, becomes an AdminException with
            // the original message.
            throw new AdminException(e.getMessage());
        } finally {
            try {
                // The connection is opened only to test it and is closed at once; when it was
                // never opened, the close throws and is ignored.
                conn.close();
            } catch (Exception e) {}
        }
    }

    public  boolean bindDataSource(String name,
                                   String jdbcURL,
                                   String userName,
                                   Properties props) {
	InitialContext ds = null;
	try {
	    Hashtable env = System.getProperties();
	    env.put(Context.INITIAL_CONTEXT_FACTORY,
                "cydarex.jrun.ContextFactory");
	    ds = new InitialContext(env);

	    // Binds an unpooled data source; true on success, false if any step throws.
	    ds.bind("java:comp/env/jdbc/" + name,
                    new NonPooledDataSource(jdbcURL, userName, props));

	    return true;
	} catch (Exception ex) {

	} finally {
	    try {
                ds.close();
	    } catch (Exception e) {}
	}
	return false;
    }

    public  boolean bindPooledDataSource(String name,
					  String jdbcURL,
					  String userName,
					  Properties props,
					  int       poolmintime,
					  int       poolmaxconn)
	{
	    InitialContext ds = null;
	    try {
		Hashtable env = System.getProperties();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
			"cydarex.jrun.ContextFactory");
		ds = new InitialContext(env);
		// Same as bindDataSource but with a pooled data source, passing poolmintime and
		// poolmaxconn through.
		ds.bind("java:comp/env/jdbc/" + name,
			new PooledDataSource(jdbcURL, userName, props,poolmintime,poolmaxconn));

		return true;
	    } catch (Exception ex) {
	    } finally {
		try {
		    ds.close();
		} catch (Exception e) {}
	    }
	    return false;
         }

    public  boolean unbindDataSource(String dsname) {
	InitialContext ds = null;
	try {
	    Hashtable env = System.getProperties();
	    env.put(Context.INITIAL_CONTEXT_FACTORY,
                "cydarex.jrun.ContextFactory");
	    ds = new InitialContext(env);
	    // unbind 'ds' from the 'comp/env' naming context
	    ds.unbind("java:comp/env/jdbc/" + dsname);
	    return true;
	} catch (Exception ex) {
	} finally {
	    try {
                ds.close();
	    } catch (Exception e) {}
	}
	return false;
    }

}
