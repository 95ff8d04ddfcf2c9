import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.config.WebAppProperties;
import cydarex.jrun.jsp.JSPServlet;
import cydarex.jrun.util.PropertiesUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;

import org.apache.catalina.Host;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.LifecycleState;
import org.apache.catalina.Wrapper;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;

/**
 * Starts and stops the servers named in lib/jvms.properties of the installation root (system
 * property jrun.rootdir).
 * <pre>
 * JRun -start &lt;server&gt;    runs the server in the foreground until it is stopped
 * JRun -nohup &lt;server&gt;    starts it in the background and returns once it answers
 * JRun -restart &lt;server&gt;  stops the running server and starts it again in the background
 * JRun -stop &lt;server&gt;     stops it
 * </pre>
 * The server is given by its name or by its root directory. A server reads its local.properties
 * over lib/global.properties: web.endpoint.main.port and .bindaddress (the address the web port
 * listens on), servlet.webapps, &lt;app&gt;.rootdir and
 * webapp.mapping.&lt;context path&gt;=&lt;app&gt; for its web applications, and
 * control.endpoint.main.port, where it listens on 127.0.0.1 for an int request: 3 (status) is
 * answered with 42; 4 (stop) is answered with 42, then the server stops and closes the port.
 * A server started in the background writes its output to java.System.out / java.System.err,
 * by default &lt;server root&gt;/logs/&lt;server&gt;-out.log and -err.log. The JVM of such a server
 * takes user.classpath (entries separated by ';'), user.javaargs and user.jnipath (native
 * libraries); a server's applications and data sources find the user.classpath entries as well.
 * <p>
 * The server also applies, each read from an application's webapp.properties, else the
 * server's: file.browsedirs (directory listings), session.persistence (sessions kept in
 * &lt;server root&gt;/tmp over a restart), logging.loglevel (the kinds of messages its log and an
 * application's write: debug, info, warning, error) and logging.filelogwriter.filename (a file
 * they are written to as well); webapp.path-mapping.&lt;path&gt; (an application's) and
 * web.paths.&lt;path&gt; (the server's) serve a URL path from another folder. A mapping
 * webapp.mapping.//&lt;host&gt;/&lt;path&gt; serves only the host &lt;host&gt;, also named as
 * webapp.host.&lt;host&gt;; a host listed there takes no other application. The web port also
 * listens on the address of each jrun.host&lt;n&gt;.name.
 */
public class JRun {

    /** Control request asking whether the server is up (JRun30Configuration.getStatus). */
    static final int STATUS = 3;
    /** Control request asking the server to stop. */
    static final int STOP = 4;
    /** Answer to STATUS and STOP. */
    static final int OK = 42;

    /**
     * Set on the server started by -restart: it first waits for the old one to give up its
     * ports.
     */
    static final String WAIT_PROPERTY = "jrun.restart.wait";

    /** Seconds to wait for a server to come up or go down. */
    static final int WAIT_SECONDS = 30;

    /** Idle connections a pooled data source keeps (the console sets no number). */
    static final int POOL_MAX_IDLE = 10;

    /** The servers running in this JVM. */
    private static Vector running = new Vector();

    private String rootDir;
    private String name;
    private int webPort;
    /** web.endpoint.main.bindaddress, where the web port listens. */
    private String webAddress;
    private int controlPort;
    private Tomcat tomcat;
    private File baseDir;
    private ServerSocket control;
    private boolean stopped;
    private JRun30Configuration config;
    /** Names of the data sources this server bound. */
    private Vector dataSources = new Vector();
    /** Whether this server started the JVM's EJB container. */
    private boolean ejbContainer;
    /** The entries of user.classpath. */
    private URL[] classPath;
    private JRun30PropertyManager pm;
    private String serverRoot;
    /** The logs and the file handlers this server gave them, closed on stop. */
    private Vector logFiles = new Vector();

    /**
     * Instances are made only by start().
     */
    private JRun() {
    }

    public static void main(String[] args) throws Exception {
        int rc = run(args);
        // main also runs inside a server (the console's restart page): exit only when no
        // server is left in this JVM.
        if (running.isEmpty()) {
            System.exit(rc);
        }
    }

    /** Carries out the command line and returns the exit code. */
    static int run(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: JRun -start|-nohup|-restart|-stop <server>");
            return 2;
        }
        String root = System.getProperty("jrun.rootdir");
        // Inside a running server (the console's restart page), the property may be missing; the
        // first server's install root is used.
        if (root == null && !running.isEmpty()) {
            root = ((JRun) running.firstElement()).rootDir;
        }
        if (root == null) {
            System.err.println("JRun: the system property jrun.rootdir is not set");
            return 2;
        }
        root = canonical(new File(root));
        JRun30Configuration config = getConfiguration(root);
        String name = getServerName(config, root, args[1]);
        if (name == null) {
            System.err.println("JRun: " + args[1] + " is not a server of " + root
                               + File.separator + "lib" + File.separator + "jvms.properties");
            return 1;
        }
        try {
            if (args[0].equals("-start")) {
                final JRun server = start(root, name);
                // Ctrl-C stops it as well
                Runtime.getRuntime().addShutdownHook(new Thread() {
                    public void run() {
                        server.stop();
                    }
                });
                server.await();
                return 0;
            } else if (args[0].equals("-nohup")) {
                // -nohup refuses to start a second copy of a server that answers STATUS.
                if (send(getControlPort(config, name), STATUS) == OK) {
                    System.err.println("JRun: " + name + " is already running");
                    return 1;
                }
                return awaitStart(config, name, launch(config, root, name, false));
            } else if (args[0].equals("-restart")) {
                return restart(config, root, name);
            } else if (args[0].equals("-stop")) {
                return stop(config, name);
            }
        } catch (Exception e) {
            System.err.println("JRun: " + args[0] + " " + name + ": " + e);
            return 1;
        }
        System.err.println("usage: JRun -start|-nohup|-restart|-stop <server>");
        return 2;
    }

    static JRun30Configuration getConfiguration(String root) {
        try {
            JRun30Configuration config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
            config.setJRunRoot(root);
            return config;
        } catch (AdminException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The server's name, given its name or its root directory; null if it is not listed. */
    static String getServerName(JRun30Configuration config, String root, String server) {
        Properties jvms = config.getJvmListProps();
        // A server's name is tried first; otherwise the argument is compared as a canonical
        // directory with each server's root.
        if (jvms.getProperty(server) != null) {
            return server;
        }
        String dir = canonical(new File(server));
        Enumeration e = jvms.propertyNames();
        while (e.hasMoreElements()) {
            String name = (String) e.nextElement();
            if (getServerRoot(config, root, name).equals(dir)) {
                return name;
            }
        }
        return null;
    }

    /** The server's root directory; a relative one in jvms.properties is under the install root. */
    static String getServerRoot(JRun30Configuration config, String root, String name) {
        File dir = new File(config.getJvmRoot(name));
        if (!dir.isAbsolute()) {
            dir = new File(root, dir.getPath());
        }
        return canonical(dir);
    }

    static int getControlPort(JRun30Configuration config, String name) throws AdminException {
        return getPort((JRun30PropertyManager) config.getPropertyManager(), name, "control.endpoint.main.port");
    }

    private static int getPort(JRun30PropertyManager pm, String name, String key) throws AdminException {
        String port = pm.getPropertyValue(name, key);
        try {
            // A missing key (null) fails here too and is reported as not a port.
            return Integer.parseInt(port.trim());
        } catch (RuntimeException e) {
            throw new AdminException(name + ": " + key + " is not a port: " + port);
        }
    }

    /**
     * Starts the server in this JVM and returns once it serves: its web applications on the web
     * port and the control port.
     */
    public static JRun start(String root, String name) throws Exception {
        JRun30Configuration config = getConfiguration(root);
        JRun30PropertyManager pm = (JRun30PropertyManager) config.getPropertyManager();
        String serverRoot = getServerRoot(config, root, name);
        JRun server = new JRun();
        server.rootDir = root;
        server.name = name;
        server.webPort = getPort(pm, name, "web.endpoint.main.port");
        server.webAddress = pm.getPropertyValue(name, "web.endpoint.main.bindaddress").trim();
        server.controlPort = getPort(pm, name, "control.endpoint.main.port");
        String[] cp = getUserClassPath(pm, name);
        server.classPath = new URL[cp.length];
        for (int i = 0; i < cp.length; i++) {
            server.classPath[i] = new File(cp[i]).toURI().toURL();
        }

        if (Boolean.getBoolean(WAIT_PROPERTY)) {
            // 150 tries 200 ms apart is about WAIT_SECONDS (30 s). If the ports stay busy, the
            // start goes on anyway and the bind below fails.
            for (int i = 0; i < WAIT_SECONDS * 5; i++) {
                if (!isListening(server.controlPort) && canBind(server.webPort)) {
                    break;
                }
                Thread.sleep(200);
            }
        }

        // The control port is taken first: a second start of a running server ends here.
        server.control = new ServerSocket();
        // Reuse must be set before bind to take effect. It lets a restarted server bind while the
        // old port is still in TIME_WAIT.
        server.control.setReuseAddress(true);
        server.control.bind(new InetSocketAddress("127.0.0.1", server.controlPort));
        // Any failure from here on undoes what was set up. stop() copes with a Tomcat that was
        // never created. The server is added to running only after success.
        try {
            // Data sources are bound before the EJB container and Tomcat start, so they exist when
            // the applications start.
            server.bindDataSources(config, pm);
            server.ejbContainer = cydarex.ejipt._Runtime._start(serverRoot);
            server.startTomcat(pm, serverRoot);
        } catch (Exception e) {
            server.stop();
            throw e;
        }
        running.addElement(server);

        final JRun s = server;
        Thread t = new Thread("JRun control " + name) {
            public void run() {
                s.control();
            }
        };
        // A daemon thread does not keep the JVM alive; -start stays up through await().
        t.setDaemon(true);
        t.start();
        System.out.println("JRun: " + name + " serves http://" + server.webAddress + ":" + server.webPort
                           + "/ (control port " + server.controlPort + ")");
        return server;
    }

    /**
     * Binds each data source of the server at java:comp/env/jdbc/&lt;name&gt; for its web
     * applications: jdbc.&lt;name&gt;.driver (loaded here), .url, .param.* (the driver's
     * properties, user and password among them), .pooling and .timeout (minutes an idle pooled
     * connection is kept). A source whose driver cannot be loaded is left out.
     */
    private void bindDataSources(JRun30Configuration config, JRun30PropertyManager pm) {
        this.config = config;
        ClassLoader loader = new URLClassLoader(classPath, JRun.class.getClassLoader());
        String[] keys = pm.getPropertyKeys(name, "jdbc.");
        for (int i = 0; i < keys.length; i++) {
            // "jdbc." is 5 characters and ".driver" 7, so "jdbc.pool.driver" (16 characters) gives
            // substring(5, 9) = "pool". The Math.max keeps the end index from falling below the
            // start on a short key such as "jdbc.x", which gives an empty name.
            String ds = keys[i].substring(5, Math.max(5, keys[i].length() - 7));
            // Only the .driver key of a source starts a binding. A key like "jdbc.a.param.driver"
            // gives ds "a.param", which contains ".param." and is skipped, so a driver property
            // named "driver" is not taken for a data source.
            if (!keys[i].endsWith(".driver") || ds.length() == 0 || (ds + ".").indexOf(".param.") != -1) {
                continue;
            }
            String prefix = "jdbc." + ds + ".";
            Properties props = new Properties();
            String[] params = pm.getPropertyKeys(name, prefix + "param.");
            for (int j = 0; j < params.length; j++) {
                String value = pm.getPropertyValue(name, params[j]);
                if (value != null && value.length() > 0) {
                    // The 6 is the length of "param.": with prefix "jdbc.pool." (10 characters),
                    // "jdbc.pool.param.user" gives substring(16) = "user". Empty values are left
                    // out of the driver's properties.
                    props.setProperty(params[j].substring(prefix.length() + 6), value);
                }
            }
            try {
                Class driver = Class.forName(pm.getPropertyValue(name, keys[i]).trim(), true, loader);
                // Only a driver class defined by the user.classpath loader is registered here,
                // through the proxy. A class found through the parent loader is initialized by
                // forName but not registered.
                if (driver.getClassLoader() == loader) {
                    registerDriver((Driver) driver.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | java.sql.SQLException | LinkageError e) {
                System.err.println("JRun: " + name + ": data source " + ds + ": no driver " + e.getMessage());
                continue;
            }
            String url = pm.getPropertyValue(name, prefix + "url");
            int timeout = 0;
            try {
                // A missing or non-numeric timeout leaves 0.
                timeout = Integer.parseInt(pm.getPropertyValue(name, prefix + "timeout").trim());
            } catch (RuntimeException e) {
                // none: idle connections are kept while the pool has room
            }
            // Only the exact string "true" turns pooling on.
            boolean bound = "true".equals(pm.getPropertyValue(name, prefix + "pooling"))
                ? config.bindPooledDataSource(ds, url, props.getProperty("user"), props, timeout * 60, POOL_MAX_IDLE)
                : config.bindDataSource(ds, url, props.getProperty("user"), props);
            if (bound) {
                dataSources.addElement(ds);
            } else {
                System.err.println("JRun: " + name + ": cannot bind data source " + ds);
            }
        }
    }

    /**
     * DriverManager hands a driver only to classes that can load it: one from user.classpath is
     * registered again as a proxy of this class loader.
     */
    private static void registerDriver(final Driver driver) throws java.sql.SQLException {
        DriverManager.registerDriver((Driver) Proxy.newProxyInstance(
            JRun.class.getClassLoader(), new Class[] {Driver.class}, (proxy, m, args) -> {
                try {
                    return m.invoke(driver, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets the caller see the driver's own exception, not the
                    // reflective wrapper.
                    throw e.getCause();
                }
            }));
    }

    /** The entries of the server's user.classpath, saved one a line as "a;b". */
    static String[] getUserClassPath(JRun30PropertyManager pm, String name) {
        String cp = pm.getPropertyValue(name, "user.classpath");
        // Both ';' and the platform path separator split entries, so "a;b" and, on Unix, "a:b"
        // give two entries. A missing key gives an empty array.
        StringTokenizer st = new StringTokenizer(cp == null ? "" : cp, ";" + File.pathSeparator);
        String[] entries = new String[st.countTokens()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = st.nextToken().trim();
        }
        return entries;
    }

    private void startTomcat(JRun30PropertyManager pm, String serverRoot) throws Exception {
        this.pm = pm;
        this.serverRoot = serverRoot;
        setLog(Logger.getLogger(""), null);
        // Tomcat's base and work directories are temporary, removed on stop.
        baseDir = Files.createTempDirectory("jrun-" + name + "-").toFile();
        tomcat = new Tomcat();
        tomcat.setBaseDir(baseDir.getPath());
        Connector connector = newConnector(webAddress);
        tomcat.setConnector(connector);
        String[] homes = pm.getPropertyKeys(name, "jrun.host");
        for (int i = 0; i < homes.length; i++) {
            if (homes[i].endsWith(".name")) {
                // Each extra connector listens on the same web port at the named address.
                tomcat.getService().addConnector(newConnector(pm.getPropertyValue(name, homes[i]).trim()));
            }
        }
        // Tomcat's first host takes every host name not listed
        Host allHosts = tomcat.getHost();
        String[] hosts = pm.getPropertyKeys(name, "webapp.host.");
        for (int i = 0; i < hosts.length; i++) {
            // 12 is the length of "webapp.host.". Every listed host is created even when no
            // application maps to it.
            getHost(hosts[i].substring(12));
        }

        Properties vars = new Properties();
        vars.setProperty("jrun.rootdir", rootDir);
        vars.setProperty("jrun.server.rootdir", serverRoot);
        vars.setProperty("jrun.server.name", name);

        String webapps = pm.getPropertyValue(name, "servlet.webapps");
        StringTokenizer st = new StringTokenizer(webapps == null ? "" : webapps, ",");
        while (st.hasMoreTokens()) {
            String app = st.nextToken().trim();
            if (app.length() == 0) {
                continue;
            }
            String dir = pm.getPropertyValue(name, app + ".rootdir");
            if (dir == null) {
                // A listed application without a rootdir fails the whole start.
                throw new AdminException(name + ": " + app + ".rootdir is not set");
            }
            vars.setProperty("jrun.app.rootdir", dir);
            // The variables are expanded again for each application, since jrun.app.rootdir is
            // replaced each time.
            PropertiesUtil.expandVariables(vars);
            File docBase = new File(vars.getProperty("jrun.app.rootdir"));
            if (!docBase.isAbsolute()) {
                docBase = new File(serverRoot, docBase.getPath());
            }
            // An application without its folder is skipped; the server still starts.
            if (!docBase.isDirectory()) {
                System.err.println("JRun: " + name + ": " + app + " is not served: no folder " + docBase);
                continue;
            }
            // An application with no webapp.mapping key whose value is its name is not served.
            String[] mappings = pm.getPropertyKeysByValue(name, "webapp.mapping.", app);
            for (int i = 0; i < mappings.length; i++) {
                String path = mappings[i].substring("webapp.mapping.".length());
                Host host = allHosts;
                // "//host/path" binds the path to one host
                if (path.startsWith("//")) {
                    // "//intra/shop" gives host "intra" and path "/shop". "//intra" has no further
                    // slash and gives path "/".
                    int slash = path.indexOf('/', 2);
                    host = getHost(path.substring(2, slash == -1 ? path.length() : slash));
                    path = slash == -1 ? "/" : path.substring(slash);
                }
                // the console's application (appCreate.jsp: admin's jmc-app) serves the precompiled pages
                addContext(host, path.equals("/") ? "" : path, docBase, app, name.equals("admin") && app.equals("jmc-app"));
            }
        }

        tomcat.start();
        // tomcat.start() does not throw when a connector cannot bind, so the main connector's
        // state is checked. Only that connector is checked.
        if (connector.getState() != LifecycleState.STARTED) {
            throw new IOException(name + ": cannot serve on " + webAddress + ":" + webPort);
        }
    }

    private Connector newConnector(String address) {
        Connector connector = new Connector();
        connector.setPort(webPort);
        connector.setProperty("address", address);
        // the pages decode a query's bytes themselves (getParameterWithEncoding)
        connector.setURIEncoding("ISO-8859-1");
        // the pages' links carry jrun_j=<server>|<app> unencoded
        connector.setProperty("relaxedQueryChars", "|");
        return connector;
    }

    /** The Tomcat host of a host name; webapp.host.&lt;name&gt; gives its web site's host name. */
    private Host getHost(String hostName) {
        // The lookup is in lower case because StandardHost keeps its name in lower case.
        Host host = (Host) tomcat.getEngine().findChild(hostName.toLowerCase());
        if (host == null) {
            host = new StandardHost();
            host.setName(hostName);
            String site = pm.getPropertyValue(name, "webapp.host." + hostName);
            if (site != null && site.trim().length() > 0) {
                host.addAlias(site.trim());
            }
            tomcat.getEngine().addChild(host);
        }
        return host;
    }

    /** A key of the application's webapp.properties, else of the server. */
    private String getAppValue(String app, String key) {
        // Only a key set in the application's own properties counts; otherwise the server's value
        // is used.
        String value = pm.localExists(name + "|" + app, key) ? pm.getPropertyValue(name + "|" + app, key) : null;
        return value != null ? value : pm.getPropertyValue(name, key);
    }

    /**
     * The log writes the kinds in logging.loglevel of the application, or of the server for
     * app null; to the file of logging.filelogwriter.filename as well when one is named.
     */
    private void setLog(Logger log, String app) throws IOException {
        String value = app == null ? pm.getPropertyValue(name, "logging.loglevel") : getAppValue(app, "logging.loglevel");
        // Surrounding commas make the match whole-word. "info, error" becomes ",info,error,", so
        // ",info," matches but ",inf," does not. An unset level gives ",,", which passes no
        // message.
        final String kinds = "," + (value == null ? "" : value.replace(" ", "")) + ",";
        // SEVERE and above count as error, WARNING as warning, INFO and CONFIG as info, anything
        // lower as debug.
        Filter filter = r -> kinds.indexOf("," + (r.getLevel().intValue() >= Level.SEVERE.intValue() ? "error"
            : r.getLevel().intValue() >= Level.WARNING.intValue() ? "warning"
            : r.getLevel().intValue() >= Level.CONFIG.intValue() ? "info" : "debug") + ",") != -1;
        Level level = kinds.indexOf(",debug,") != -1 ? Level.FINE : Level.INFO;
        log.setLevel(level);
        String file = app == null ? pm.getPropertyValue(name, "logging.filelogwriter.filename")
            : getAppValue(app, "logging.filelogwriter.filename");
        if (file != null && file.trim().length() > 0) {
            // true appends to an existing log file.
            FileHandler h = new FileHandler(file.trim(), true);
            h.setFormatter(new SimpleFormatter());
            h.setEncoding("UTF-8");
            log.addHandler(h);
            // Kept so that stop() removes and closes the handler.
            logFiles.addElement(new Object[] {log, h});
        }
        // the server's messages pass its root log's handlers; an application's are filtered as logged
        Handler[] handlers = log.getHandlers();
        // The loop runs only for the server (app null). Its filter and level go on the root
        // logger's handlers, while an application's logger gets the filter itself.
        for (int i = 0; app == null && i < handlers.length; i++) {
            handlers[i].setFilter(filter);
            handlers[i].setLevel(level);
        }
        if (app != null) {
            log.setFilter(filter);
        }
    }

    /**
     * The context parameters, servlets, their init parameters and mappings that the application's
     * WEB-INF/web.xml declares, read through the console's web-app model.
     */
    private static void addWebXml(StandardContext ctx, File webXml, boolean console) {
        if (!webXml.isFile()) {
            return;
        }
        WebAppProperties wp = new WebAppProperties();
        try {
            wp.load(webXml);
        } catch (IOException e) {
            System.err.println(webXml + ": " + e.getMessage());
            return;
        }
        String servlet = "web-app.servlet.";
        // Two passes are needed because Properties enumerates in no fixed order. Servlets must
        // exist before their init parameters, load-on-startup and mappings look them up by name.
        for (int pass = 0; pass < 2; pass++) {
            for (Enumeration e = wp.propertyNames(); e.hasMoreElements(); ) {
                String key = (String) e.nextElement();
                String value = wp.getProperty(key);
                String rest = key.startsWith(servlet) ? key.substring(servlet.length()) : "";
                int dot = rest.indexOf('.');
                if (pass == 0 && rest.endsWith(".servlet-class")) {
                    Tomcat.addServlet(ctx, rest.substring(0, dot), value);
                } else if (pass == 0 && rest.endsWith(".jsp-file")) {
                    Tomcat.addServlet(ctx, rest.substring(0, dot), new JSPServlet(console, value));
                } else if (pass == 0 && key.equals("web-app.session-config.session-timeout")) {
                    // A non-numeric session-timeout or load-on-startup throws, which fails the
                    // server's start.
                    ctx.setSessionTimeout(Integer.parseInt(value.trim()));
                } else if (pass == 0 && key.startsWith("web-app.mime-mapping.")) {
                    // 21 is the length of "web-app.mime-mapping.".
                    ctx.addMimeMapping(key.substring(21), value);
                } else if (pass == 0 && key.equals("web-app.welcome-file-list")) {
                    ctx.setReplaceWelcomeFiles(true);
                    StringTokenizer st = new StringTokenizer(value, ",");
                    while (st.hasMoreTokens()) {
                        ctx.addWelcomeFile(st.nextToken().trim());
                    }
                } else if (pass == 0 && key.startsWith("web-app.context-param.")) {
                    // 22 is the length of "web-app.context-param.".
                    ctx.addParameter(key.substring(22), value);
                } else if (pass == 1 && key.startsWith("web-app.servlet-mapping.")) {
                    // 24 is the length of "web-app.servlet-mapping.".
                    ctx.addServletMappingDecoded(key.substring(24), value);
                } else if (pass == 1 && rest.indexOf(".init-param.") == dot && dot > 0) {
                    ((Wrapper) ctx.findChild(rest.substring(0, dot))).addInitParameter(rest.substring(dot + 12), value);
                } else if (pass == 1 && rest.endsWith(".load-on-startup")) {
                    ((Wrapper) ctx.findChild(rest.substring(0, dot))).setLoadOnStartup(Integer.parseInt(value.trim()));
                }
            }
        }
    }

    private void addContext(Host host, String path, File docBase, String app, boolean console) throws IOException {
        StandardContext ctx = (StandardContext) tomcat.addContext(host, path, docBase.getPath());
        // Applications load user.classpath entries first, then the EJB runtime's classes.
        ctx.setParentClassLoader(new URLClassLoader(classPath, cydarex.ejipt._Runtime._getClassLoader()));
        // Tomcat's leak checks on stop need opened JDK modules, else they only warn.
        ctx.setClearReferencesObjectStreamClassCaches(false);
        ctx.setClearReferencesThreadLocals(false);
        ctx.setClearReferencesRmiTargets(false);
        StandardManager manager = new StandardManager();
        // A null pathname turns off Tomcat's default session file, so sessions are kept only when
        // session.persistence is "true".
        manager.setPathname(null);
        if ("true".equals(getAppValue(app, "session.persistence"))) {
            File sessions = new File(serverRoot, "tmp" + File.separator + app + ".ser");
            sessions.getParentFile().mkdirs();
            manager.setPathname(sessions.getPath());
        }
        ctx.setManager(manager);
        setLog(Logger.getLogger(ctx.getLogName()), app);
        // The resource root must be set before addPaths adds folders to it.
        ctx.setResources(new StandardRoot(ctx));
        addPaths(ctx, name + "|" + app, "webapp.path-mapping.", "", docBase);
        addPaths(ctx, name, "web.paths.", path, new File(serverRoot));

        Tomcat.addServlet(ctx, "default", new DefaultServlet()).setLoadOnStartup(1);
        ((Wrapper) ctx.findChild("default")).addInitParameter("listings", getAppValue(app, "file.browsedirs"));
        ctx.addServletMappingDecoded("/", "default");
        // Not named "jsp": Tomcat takes that servlet to need an existing file, and the pages
        // have none (a welcome index.jsp must map).
        Tomcat.addServlet(ctx, "JSPServlet", new JSPServlet(console, null));
        ctx.addServletMappingDecoded("*.jsp", "JSPServlet");
        Tomcat.addDefaultMimeTypeMappings(ctx);
        ctx.addWelcomeFile("index.jsp");
        ctx.addWelcomeFile("index.html");
        ctx.addWelcomeFile("index.htm");
        // Read after the default welcome files: a welcome-file-list in web.xml sets replace mode,
        // so its first entry drops the three defaults instead of adding to them.
        addWebXml(ctx, new File(docBase, "WEB-INF/web.xml"), console);

        ctx.addServletContainerInitializer(new ServletContainerInitializer() {
            public void onStartup(Set classes, ServletContext sc) {
                sc.setAttribute("jrun.rootdir", rootDir);
                sc.setAttribute("jrun.server.name", name);
            }
        }, null);
    }

    /**
     * Serves the URL path of each key &lt;prefix&gt;&lt;path&gt; below the context's path from the
     * folder its value names, relative to dir when not absolute.
     */
    private void addPaths(StandardContext ctx, String pmName, String prefix, String contextPath, File dir) {
        String[] keys = pm.getPropertyKeys(pmName, prefix);
        for (int i = 0; i < keys.length; i++) {
            String path = keys[i].substring(prefix.length());
            // For the root context (path "") every "/..." key matches. For "/shop",
            // web.paths./shop/img is served at /img inside that context.
            if (!path.startsWith(contextPath + "/")) {
                continue;
            }
            File folder = new File(pm.getPropertyValue(pmName, keys[i]).trim());
            folder = folder.isAbsolute() ? folder : new File(dir, folder.getPath());
            if (!folder.isDirectory()) {
                System.err.println("JRun: " + name + ": " + path + " is not served: no folder " + folder);
            } else {
                // Pre-resources are looked up before the docBase, so a mapped folder shadows files
                // of the same path in the application.
                ctx.getResources().addPreResources(new DirResourceSet(ctx.getResources(), path.substring(contextPath.length()),
                                                                      folder.getPath(), "/"));
            }
        }
    }

    /** Answers control requests until the server stops. */
    private void control() {
        while (true) {
            Socket client;
            try {
                client = control.accept();
            } catch (IOException e) {
                return;
            }
            // a connection the closing port still took is not answered
            if (control.isClosed()) {
                try {
                    client.close();
                } catch (IOException e) {
                }
                return;
            }
            int request = -1;
            try {
                // The loop serves one client at a time; the 5 s limit keeps a silent client from
                // holding it.
                client.setSoTimeout(5000);
                DataInputStream in = new DataInputStream(client.getInputStream());
                DataOutputStream out = new DataOutputStream(client.getOutputStream());
                request = in.readInt();
                if (request == STATUS || request == STOP) {
                    out.writeInt(OK);
                    out.flush();
                }
            } catch (IOException e) {
                // a request cut short is dropped
            }
            // The reply is already sent, but the connection stays open until stop() returns.
            // send() reads to end of stream, so the closing connection tells the caller the server
            // is down.
            if (request == STOP) {
                // the connection is closed once the server has stopped
                stop();
            }
            try {
                client.close();
            } catch (IOException e) {
            }
            if (request == STOP) {
                return;
            }
        }
    }

    /** Stops the server; the control port is closed last. */
    public void stop() {
        synchronized (this) {
            // The shutdown hook and a STOP request may both call stop(); only the first does the
            // work.
            if (stopped) {
                return;
            }
            stopped = true;
        }
        // tomcat is still null when start failed before startTomcat.
        if (tomcat != null) {
            try {
                tomcat.stop();
                tomcat.destroy();
            } catch (LifecycleException e) {
                System.err.println("JRun: stopping " + name + ": " + e);
            }
        }
        if (ejbContainer) {
            // The container is stopped only by the server that started it.
            cydarex.ejipt._Runtime._stop();
        }
        for (int i = 0; i < dataSources.size(); i++) {
            config.unbindDataSource((String) dataSources.elementAt(i));
        }
        for (int i = 0; i < logFiles.size(); i++) {
            Object[] file = (Object[]) logFiles.elementAt(i);
            ((Logger) file[0]).removeHandler((Handler) file[1]);
            ((Handler) file[1]).close();
        }
        // The control port is closed after everything else. A -restart waiter polls it with
        // isListening, so the new server proceeds only once the web port, data sources and EJB
        // container are released.
        try {
            control.close();
        } catch (IOException e) {
        }
        // Tomcat's temporary base directory is removed only after Tomcat is destroyed.
        deleteTree(baseDir);
        // Removal and notify let await() return; main exits once no server is left.
        running.removeElement(this);
        synchronized (this) {
            notifyAll();
        }
        System.out.println("JRun: " + name + " stopped");
    }

    /** Waits until the server has stopped. */
    public synchronized void await() throws InterruptedException {
        // The one-second wait rechecks both conditions even without a notify.
        while (!stopped || running.contains(this)) {
            wait(1000);
        }
    }

    public int getWebPort() {
        return webPort;
    }

    public int getControlPort() {
        return controlPort;
    }

    static int stop(JRun30Configuration config, String name) throws Exception {
        int answer = send(getControlPort(config, name), STOP);
        if (answer == -1) {
            System.err.println("JRun: " + name + " is not running");
            return 1;
        } else if (answer != OK) {
            System.err.println("JRun: " + name + " did not stop");
            return 1;
        }
        return 0;
    }

    static int restart(JRun30Configuration config, String root, String name) throws Exception {
        boolean up = send(getControlPort(config, name), STATUS) == OK;
        // The new server is launched before the old one is told to stop, since the old one may
        // be this JVM; it waits for the ports itself.
        Process p = launch(config, root, name, up);
        if (up && stop(config, name) != 0) {
            return 1;
        }
        return awaitStart(config, name, p);
    }

    /** Starts "JRun -start name" in a new JVM on this JVM's class path, detached from this one. */
    private static Process launch(JRun30Configuration config, String root, String name, boolean wait)
        throws Exception {
        JRun30PropertyManager pm = (JRun30PropertyManager) config.getPropertyManager();
        String serverRoot = getServerRoot(config, root, name);
        Properties vars = new Properties();
        vars.setProperty("jrun.rootdir", root);
        vars.setProperty("jrun.server.rootdir", serverRoot);
        vars.setProperty("jrun.server.name", name);
        String out = pm.getPropertyValue(name, "java.System.out");
        String err = pm.getPropertyValue(name, "java.System.err");
        vars.setProperty("jrun.out", out == null || out.trim().length() == 0
                         ? serverRoot + "/logs/" + name + "-out.log" : out.trim());
        vars.setProperty("jrun.err", err == null || err.trim().length() == 0
                         ? serverRoot + "/logs/" + name + "-err.log" : err.trim());
        PropertiesUtil.expandVariables(vars);
        File outFile = new File(vars.getProperty("jrun.out"));
        File errFile = new File(vars.getProperty("jrun.err"));
        // The absolute form ensures a relative file name still has a parent folder to create.
        outFile.getAbsoluteFile().getParentFile().mkdirs();
        errFile.getAbsoluteFile().getParentFile().mkdirs();

        Vector cmd = new Vector();
        // setsid puts the server in a session of its own, away from this one's terminal.
        if (new File("/usr/bin/setsid").exists()) {
            cmd.addElement("/usr/bin/setsid");
        }
        cmd.addElement(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.addElement("-cp");
        String[] cp = getUserClassPath(pm, name);
        cmd.addElement(System.getProperty("java.class.path")
                       + (cp.length == 0 ? "" : File.pathSeparator + String.join(File.pathSeparator, cp)));
        cmd.addElement("-Djrun.rootdir=" + root);
        String jni = pm.getPropertyValue(name, "user.jnipath");
        if (jni != null && jni.trim().length() > 0) {
            // user.jnipath comes before the inherited library path, so its libraries are found
            // first.
            cmd.addElement("-Djava.library.path=" + jni.trim() + File.pathSeparator + System.getProperty("java.library.path"));
        }
        if (System.getProperty("jdk.net.hosts.file") != null) {
            // The child resolves host names from the same hosts file as this JVM.
            cmd.addElement("-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"));
        }
        if (wait) {
            cmd.addElement("-D" + WAIT_PROPERTY + "=true");
        }
        String args = pm.getPropertyValue(name, "user.javaargs");
        // user.javaargs is split on whitespace with no quoting, so an argument cannot contain a
        // space.
        StringTokenizer st = new StringTokenizer(args == null ? "" : args);
        while (st.hasMoreTokens()) {
            cmd.addElement(st.nextToken());
        }
        cmd.addElement("JRun");
        cmd.addElement("-start");
        cmd.addElement(name);
        ProcessBuilder pb = new ProcessBuilder(cmd);
        // Standard input comes from /dev/null, so the server never reads this terminal.
        pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        // Output is appended, so earlier runs' output is kept.
        pb.redirectOutput(ProcessBuilder.Redirect.appendTo(outFile));
        pb.redirectError(ProcessBuilder.Redirect.appendTo(errFile));
        System.out.println("JRun: starting " + name + " in the background, output in " + outFile);
        return pb.start();
    }

    /** Waits until the server answers on its control port, or its process has ended. */
    private static int awaitStart(JRun30Configuration config, String name, Process p) throws Exception {
        int port = getControlPort(config, name);
        // About 30 s: 150 checks 200 ms apart, plus the time each send takes.
        for (int i = 0; i < WAIT_SECONDS * 5; i++) {
            if (send(port, STATUS) == OK) {
                return 0;
            }
            // (setsid may fork and end at once with 0, leaving the server running)
            if (!p.isAlive() && p.exitValue() != 0) {
                break;
            }
            Thread.sleep(200);
        }
        System.err.println("JRun: " + name + " did not start");
        return 1;
    }

    /**
     * Sends a control request to 127.0.0.1:port and returns the answer, or -1 if nothing
     * answers. For STOP it returns once the server has closed the connection, that is once it
     * has stopped, or 0 if it does not within WAIT_SECONDS.
     */
    static int send(int port, int request) {
        Socket s = null;
        try {
            s = new Socket("127.0.0.1", port);
            // A server that accepts but does not answer within 2 s counts as not answering.
            s.setSoTimeout(2000);
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeInt(request);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            int answer = in.readInt();
            if (request == STOP && answer == OK) {
                s.setSoTimeout(WAIT_SECONDS * 1000);
                try {
                    // Drains to end of stream. This blocks until the server closes the connection,
                    // with up to WAIT_SECONDS between bytes.
                    while (in.read() != -1) {
                    }
                } catch (IOException e) {
                    // A timeout here returns 0, which is neither OK nor -1. stop() then reports
                    // "did not stop".
                    return 0;
                }
            }
            return answer;
        } catch (IOException e) {
            // A refused connection and an answer that is missing for 2 seconds both give -1, which
            // callers read as "not running".
            return -1;
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static boolean isListening(int port) {
        try {
            // The probe sends nothing. The control loop then fails on readInt and drops the
            // connection as cut short.
            new Socket("127.0.0.1", port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean canBind(int port) {
        try {
            ServerSocket s = new ServerSocket();
            s.setReuseAddress(true);
            // Only the loopback address is tried, so this tells whether the port is free on
            // 127.0.0.1.
            s.bind(new InetSocketAddress("127.0.0.1", port));
            s.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String canonical(File f) {
        try {
            return f.getCanonicalPath();
        } catch (IOException e) {
            // If the path cannot be resolved, the absolute path is used unresolved.
            return f.getAbsolutePath();
        }
    }

    private static void deleteTree(File f) {
        if (f == null) {
            return;
        }
        // listFiles() is null for a plain file, which is then just deleted; failed deletions are
        // ignored.
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                deleteTree(files[i]);
            }
        }
        f.delete();
    }
}
