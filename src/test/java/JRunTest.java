/*
 * Starts servers of a fresh TestInstall on free ports, either inside this JVM through
 * install.start or in a launched JVM through JRun.run -restart, and checks what they serve. Each
 * test first edits local.properties, webapp.properties, web.xml or application files and only then
 * starts a server, since the settings are read at start. Replies come through install.request or,
 * where an address or Host header matters, a raw socket. The command-line entry point also stops
 * servers, and its exit code (0 or 1) is asserted. tearDown closes the install that every test
 * creates.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the servers of a copy of install/ on free ports, inside this JVM or launched in their own,
 * on the settings and web.xml their console pages write.
 */
public class JRunTest {

    /**
     * Every test sets this first; tearDown closes it without a null check.
     */
    private TestInstall install;

    @After
    public void tearDown() throws Exception {
        install.close();
    }

    @Test
    public void serveStatusAndStop() throws Exception {
        install = new TestInstall();
        String root = install.root.toString();
        JRun server = install.start("admin");
        String[] login = install.request(server, "/security/login.jsp", null);
        assertEquals("200", login[0]);
        assertTrue(login[2].contains("User_Name"));
        // An unknown page gives 404 while the log-in page answers 200 with its User_Name field.
        assertEquals("404", install.request(server, "/no/such/page.jsp", null)[0]);
        // the welcome page of the console's root is /index.jsp, which asks for a log-in
        assertEquals("302", install.request(server, "/", null)[0]);

        // Reads the servers' status from the install root on disk.
        JRun30Configuration config = JRun.getConfiguration(root);
        assertEquals(Configuration.RUNNING, config.getStatus("admin"));

        // -stop, naming the server by its root directory, returns once it has stopped
        assertEquals(0, JRun.run(new String[] {"-stop", install.root.resolve("admin").toString()}));
        assertEquals(Configuration.STOPPED, config.getStatus("admin"));
        // A second stop of a stopped server, or an unknown name, returns 1.
        assertEquals(1, JRun.run(new String[] {"-stop", "admin"}));
        assertEquals(1, JRun.run(new String[] {"-stop", "nosuch"}));
    }

    /**
     * Creates missing parent folders and replaces any earlier file of the same name.
     */
    private Path app(String file, String text) throws Exception {
        Path p = install.root.resolve("default/default-app/" + file);
        Files.createDirectories(p.getParent());
        return Files.writeString(p, text);
    }

    /**
     * user.classpath reaches the applications and user.javaargs the JVM that JRun launches; a
     * restarted server starts its EJB registry.
     */
    @Test
    public void jvmSettings() throws Exception {
        install = new TestInstall();
        Path classes = Files.createDirectories(install.root.resolve("classes"));
        Path src = Files.writeString(classes.resolve("Mark.java"), "public class Mark { public String toString() { return \"mark\"; } }");
        // With no -d, Mark.class lands beside its source in classes.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.toString()));
        // Appended to local.properties: the class path lists a missing folder before classes,
        // separated by ';', so the missing entry must not stop the lookup.
        Files.writeString(install.root.resolve("default/local.properties"), "user.classpath=" + install.root.resolve("none")
                          + ";" + classes + "\nuser.javaargs=-Dmark=x -Dmark2=y\n", StandardOpenOption.APPEND);
        app("mark.jsp", "<%= Class.forName(\"Mark\").newInstance() %> <%= System.getProperty(\"mark2\") %>");
        JRun server = install.start("default");
        // In this JVM the class path takes effect but the java arguments do not, so mark2 is null.
        assertEquals("mark null", install.request(server, "/mark.jsp", null)[2]);
        try {
            assertEquals(0, JRun.run(new String[] {"-restart", "default"}));
            // After -restart the server runs in a launched JVM that got -Dmark2=y, so the same
            // page now gives "mark y".
            assertEquals("mark y", install.request(server, "/mark.jsp", null)[2]);
            // the restarted server's EJB registry: the old one gave up the home port
            java.rmi.Naming.lookup("rmi://127.0.0.1:" + install.homePort + "/default.UserHome");
        } finally {
            // Stops the launched JVM even when an assertion fails, so it does not outlive the
            // test.
            JRun.run(new String[] {"-stop", "default"});
        }
    }

    /**
     * web.xml's session timeout, MIME types, welcome files and a page registered as a servlet;
     * the console's pages answer only in the console.
     */
    @Test
    public void webXmlAndPages() throws Exception {
        install = new TestInstall();
        app("WEB-INF/web.xml", "<web-app><servlet><servlet-name>pg</servlet-name><jsp-file>/hello.jsp</jsp-file>"
            + "<init-param><param-name>greet</param-name><param-value>hi</param-value></init-param></servlet>"
            + "<servlet-mapping><servlet-name>pg</servlet-name><url-pattern>/pg</url-pattern></servlet-mapping>"
            + "<session-config><session-timeout>45</session-timeout></session-config>"
            + "<mime-mapping><extension>j6x</extension><mime-type>text/x-j6x</mime-type></mime-mapping>"
            + "<welcome-file-list><welcome-file>home.html</welcome-file></welcome-file-list></web-app>");
        app("hello.jsp", "<%= getServletName() %> <%= getInitParameter(\"greet\") %> <%= session.getMaxInactiveInterval() %>");
        app("sub/home.html", "home");
        app("sub/index.jsp", "index");
        app("a.j6x", "j6x");
        JRun server = install.start("default");
        // Servlet name pg, init parameter hi, and a 45-minute timeout read in seconds: 45 × 60 =
        // 2700.
        assertEquals("pg hi 2700", install.request(server, "/pg", null)[2]);
        // The welcome list names only home.html, so it wins over sub/index.jsp.
        assertEquals("home", install.request(server, "/sub/", null)[2]);
        // A plain URLConnection is used because the check needs the Content-Type header.
        java.net.URLConnection c = new java.net.URL("http://127.0.0.1:" + server.getWebPort() + "/a.j6x").openConnection();
        assertEquals("text/x-j6x", c.getContentType());
        // The console's log-in page exists only on the admin server.
        assertEquals("404", install.request(server, "/security/login.jsp", null)[0]);
    }

    private void append(String file, String text) throws Exception {
        // Creates the file when absent, else appends.
        Files.writeString(install.root.resolve(file), text, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** A GET to address:port naming the host; the whole response. */
    private static String get(String address, int port, String host, String path) throws Exception {
        try (java.net.Socket s = new java.net.Socket(address, port)) {
            // HTTP/1.0 makes the server close the connection after the reply, so readAllBytes
            // ends; callers test the tail because headers come first.
            s.getOutputStream().write(("GET " + path + " HTTP/1.0\r\nHost: " + host + "\r\n\r\n").getBytes());
            return new String(s.getInputStream().readAllBytes());
        }
    }

    /** Directory listings (file.browsedirs) and sessions kept over a restart (session.persistence). */
    @Test
    public void listingsAndSessions() throws Exception {
        install = new TestInstall();
        append("default/local.properties", "file.browsedirs=true\n");
        append("default/default-app/WEB-INF/webapp.properties", "session.persistence=true\n");
        app("sub/listed.txt", "x");
        app("count.jsp", "<% Integer n = (Integer) session.getAttribute(\"n\"); n = n == null ? 1 : n + 1;"
            + " session.setAttribute(\"n\", n); %><%= n %>");
        JRun server = install.start("default");
        assertTrue(install.request(server, "/sub/", null)[2].contains("listed.txt"));
        assertEquals("1", install.request(server, "/count.jsp", null)[2]);
        // A second start must restore the session, so the next call gives 2 instead of 1.
        server.stop();
        server = install.start("default");
        assertEquals("2", install.request(server, "/count.jsp", null)[2]);
    }

    /** The kinds of messages (logging.loglevel) the server's and an application's log files write. */
    @Test
    public void logging() throws Exception {
        install = new TestInstall();
        Path serverLog = install.root.resolve("server.log");
        Path appLog = install.root.resolve("app.log");
        // The level is a list of kinds, not a threshold: with only warning listed, srv-error must
        // stay out of the server log.
        append("default/local.properties", "logging.loglevel=warning,\nlogging.filelogwriter.filename=" + serverLog + "\n");
        append("default/default-app/WEB-INF/webapp.properties", "logging.loglevel=error,\nlogging.filelogwriter.filename="
               + appLog + "\n");
        // Writes an info and an error through the application log and a warning and an error
        // through a server logger, one of each per file.
        app("log.jsp", "<% application.log(\"app-info\"); application.log(\"app-error\", new Exception());"
            + " cydarex.jrun.LogManager.getLogger(\"jmc\").logWarning(\"srv-warning\");"
            + " cydarex.jrun.LogManager.getLogger(\"jmc\").logError(\"srv-error\"); %>");
        install.request(install.start("default"), "/log.jsp", null);
        String text = Files.readString(serverLog);
        assertTrue(text, text.contains("srv-warning") && !text.contains("srv-error") && !text.contains("app-"));
        text = Files.readString(appLog);
        assertTrue(text, text.contains("app-error") && !text.contains("app-info") && !text.contains("srv-"));
    }

    /**
     * URL paths served from other folders (webapp.path-mapping., web.paths.), an application of
     * one host (webapp.host.), the web port's address (web.endpoint.main.bindaddress) and a
     * further one (jrun.host0.name).
     */
    @Test
    public void pathsHostsAndAddresses() throws Exception {
        install = new TestInstall();
        Path shop = Files.createDirectories(install.root.resolve("shop"));
        Files.writeString(shop.resolve("index.html"), "shop");
        Files.writeString(Files.createDirectories(install.root.resolve("default/jws")).resolve("j.txt"), "jws");
        Files.writeString(Files.createDirectories(install.root.resolve("virt")).resolve("v.txt"), "virt");
        // Serves /virt from a folder outside the application.
        append("default/default-app/WEB-INF/webapp.properties", "webapp.path-mapping./virt=" + install.root.resolve("virt") + "\n");
        String local = Files.readString(install.root.resolve("default/local.properties"));
        // Depends on local.properties containing servlet.webapps=default-app; the added lines
        // follow it, adding a shop application bound to the host shop.example.
        Files.writeString(install.root.resolve("default/local.properties"), local.replace("servlet.webapps=default-app",
            "servlet.webapps=default-app,shop\nshop.rootdir=" + shop + "\nwebapp.mapping.//shop/=shop\n"
            + "webapp.host.shop=shop.example\nweb.paths./jws=jws\njrun.host0.name=127.0.0.2\n"
            + "web.endpoint.main.bindaddress=127.0.0.3"));
        app("index.html", "default");
        // Every request below goes to this one port, on the bind address or the extra host
        // address.
        int port = install.start("default").getWebPort();
        assertTrue(get("127.0.0.3", port, "a", "/virt/v.txt").endsWith("virt"));
        assertTrue(get("127.0.0.3", port, "a", "/jws/j.txt").endsWith("jws"));
        // The Host header picks the application: shop.example reaches shop, and any other host
        // falls back to the default application.
        assertTrue(get("127.0.0.3", port, "shop.example", "/").endsWith("shop"));
        assertTrue(get("127.0.0.3", port, "other.example", "/").endsWith("default"));
        // The address from jrun.host0.name is also served on the same port.
        assertTrue(get("127.0.0.2", port, "a", "/").endsWith("default"));
    }
}
