/*
 * Drives the admin server's web-application pages over HTTP as an administrator, then checks that
 * the default server serves what those pages configured. Each test gets a fresh TestInstall, with
 * the admin server started and logged in as admin/admin, and the install is closed afterwards. The
 * single test builds its inputs on disk: a WAR holding a servlet compiled at run time, an EAR
 * wrapping that WAR, and an unpacked folder. It posts them to the create, deploy, edit and remove
 * pages and checks the page text and local.properties. It then starts the default server, restarts
 * it after the edits, and checks that the old URLs give 404 and that the EAR's directory is gone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console's web application pages: list, create, deploy a WAR, a folder in place and an EAR,
 * edit and remove, then the server restarted on what they wrote.
 */
public class ConsoleAppsTest {

    private TestInstall install;
    private JRun admin;

    @Before
    public void setUp() throws Exception {
        install = new TestInstall();
        admin = install.start("admin");
        install.login(admin, "admin", "admin");
    }

    @After
    public void tearDown() throws Exception {
        install.close();
    }

    /**
     * fields are name/value pairs in order, and only the values are URL-encoded: ("a", "x y", "b",
     * "1") becomes a=x+y&b=1. Element 2 of the request result is the body; in the test, element 0
     * is read as the status code.
     */
    private String post(String path, String... fields) throws Exception {
        StringBuffer form = new StringBuffer();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return install.request(admin, path, form.toString())[2];
    }

    /** A zip archive of name/content pairs. */
    private static byte[] zip(Object... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                out.write(entries[i + 1] instanceof String ? ((String) entries[i + 1]).getBytes("UTF-8") : (byte[]) entries[i + 1]);
            }
        }
        return bytes.toByteArray();
    }

    /** A WAR with a static page and a servlet compiled here, on no class path of the server. */
    private byte[] war(Path work) throws Exception {
        // The servlet is compiled during the test, so its class exists only inside the WAR. It
        // answers "hello", the who parameter and its greeting init parameter.
        Path src = Files.writeString(work.resolve("Hello.java"), "package demo; public class Hello extends"
            + " javax.servlet.http.HttpServlet { protected void doGet(javax.servlet.http.HttpServletRequest q,"
            + " javax.servlet.http.HttpServletResponse r) throws java.io.IOException {"
            + " r.getWriter().print(\"hello \" + q.getParameter(\"who\") + \" \" + getInitParameter(\"greeting\")); } }");
        // Zero means the compiler succeeded. The test's own class path lets it resolve the servlet
        // API.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", work.toString(),
            "-cp", System.getProperty("java.class.path"), src.toString()));
        // web.xml maps the servlet to /hello with greeting=hi, which is why later requests expect
        // "hello bob hi" and "hello ann hi".
        return zip("WEB-INF/web.xml", "<web-app><display-name>Shop</display-name><servlet><servlet-name>hello</servlet-name>"
                   + "<servlet-class>demo.Hello</servlet-class><init-param><param-name>greeting</param-name>"
                   + "<param-value>hi</param-value></init-param></servlet><servlet-mapping><servlet-name>hello"
                   + "</servlet-name><url-pattern>/hello</url-pattern></servlet-mapping></web-app>",
                   "WEB-INF/classes/demo/Hello.class", Files.readAllBytes(work.resolve("demo/Hello.class")),
                   "page.html", "static page");
    }

    @Test
    public void createDeployEditAndRemoveApplications() throws Exception {
        Path work = Files.createDirectories(install.root.resolve("work"));
        Path server = install.root.resolve("default");
        Path war = Files.write(work.resolve("shop.war"), war(work));
        // application.xml puts estore.war at context root estore, so the same servlet answers
        // under /estore.
        Path ear = Files.write(work.resolve("estore.ear"), zip("META-INF/application.xml", "<application><module><web>"
            + "<web-uri>estore.war</web-uri><context-root>estore</context-root></web></module></application>",
            "estore.war", Files.readAllBytes(war)));

        // Creates an empty application named blank at /blank, with no archive.
        assertTrue(post("/jvm/appCreate.jsp", "jrun_j", "default", "app_name", "blank", "app_host", "", "app_URL", "/blank",
                        "app_rootdir", server.resolve("blank").toString()).contains("Success."));
        // Element 11 is the war_path value. It first names a WAR that doesn't exist, to check the
        // error message, and is then replaced with the real WAR and posted again.
        String[] deploy = {"jrun_j", "default", "app_name", "shop", "app_host", "", "app_URL", "/shop",
                           "app_rootdir", server.resolve("shop").toString(), "war_path", work.resolve("no.war").toString()};
        assertTrue(post("/jvm/appDeploy.jsp", deploy).contains(deploy[11] + " does not exist"));
        deploy[11] = war.toString();
        assertTrue(post("/jvm/appDeploy.jsp", deploy).contains("Success."));
        // a folder without .war: the page's script makes it the root too
        Path folder = Files.createDirectories(work.resolve("folder/WEB-INF")).getParent();
        Files.writeString(folder.resolve("WEB-INF/web.xml"), "<web-app/>");
        Files.writeString(folder.resolve("page.html"), "in place");
        String dir = folder.toString();
        assertTrue(post("/jvm/appDeploy.jsp", "jrun_j", "default", "app_name", "folder", "app_host", "", "app_URL", "/folder",
                        "app_rootdir", dir, "war_path", dir).contains("Success."));
        // The EAR page answers with the fixed message checked here; the next request checks that a
        // missing EAR path is reported as not existing.
        assertTrue(post("/jvm/earDeploy.jsp?jrun_j=default", "ear_path", ear.toString()).contains("\u516c\u958b\u3057\u307e\u3057\u305f"));
        String missing = work.resolve("missing.ear").toString();
        assertTrue(post("/jvm/earDeploy.jsp?jrun_j=default", "ear_path", missing).contains(missing + " does not exist"));
        String list = install.request(admin, "/jvm/webAppFolder.jsp?jrun_j=default", null)[2];
        // The list must show the created application by name and the deployed ones by URL.
        assertTrue(list, list.contains("blank") && list.contains("/shop") && list.contains("/estore"));

        // Starting the default server after the deploys makes it read what the pages wrote, so
        // each of the three deployments must answer.
        JRun def = install.start("default");
        assertEquals("static page", install.request(def, "/shop/page.html", null)[2]);
        assertEquals("hello bob hi", install.request(def, "/estore/hello?who=bob", null)[2]);
        assertEquals("in place", install.request(def, "/folder/page.html", null)[2]);

        // name, description, host, URL and root; then the EAR's application goes
        String edited = post("/jvm/appEdit.jsp?jrun_j=default&jrun_wa=shop", "appDisplayName", "Shop Two",
            "appDescription", "Moved", "app_host", "localhost", "app_URL", "/store", "app_rootDir", server.resolve("store").toString());
        // The edit page answers with the form refilled from the new values.
        assertTrue(edited, edited.contains("VALUE='/store'") && edited.contains("VALUE='Moved'"));
        // Host and URL are joined into the mapping key, so localhost and /store give
        // webapp.mapping.//localhost/store=shop.
        assertTrue(Files.readString(server.resolve("local.properties")).contains("webapp.mapping.//localhost/store=shop"));
        // A path parameter holding quotes comes back in the form ACTION with each quote written as
        // &#39;.
        assertTrue(install.request(admin, "/jvm/appEdit.jsp;v='1'?jrun_j=default", null)[2].contains("ACTION=\"/jvm/appEdit.jsp;v=&#39;1&#39;\""));
        assertTrue(install.request(admin, "/jvm/appRemove.jsp;v='1'?jrun_j=default", null)[2].contains("ACTION=\"/jvm/appRemove.jsp;v=&#39;1&#39;\""));
        assertTrue(post("/jvm/appRemove.jsp", "jrun_j", "default", "jrun_wa", "estore").contains("Success."));
        list = install.request(admin, "/jvm/webAppFolder.jsp?jrun_j=default", null)[2];
        assertTrue(list, list.contains("Shop Two") && list.contains("Moved") && !list.contains("/estore"));

        // A restart makes the server read the edited configuration: shop now answers only at
        // /store, /shop and /estore give 404, and the EAR's unpacked directory has been deleted.
        def.stop();
        def = install.start("default");
        assertEquals("static page", install.request(def, "/store/page.html", null)[2]);
        assertEquals("hello ann hi", install.request(def, "/store/hello?who=ann", null)[2]);
        assertEquals("404", install.request(def, "/shop/page.html", null)[0]);
        assertEquals("404", install.request(def, "/estore/hello", null)[0]);
        assertFalse(Files.exists(server.resolve("estore")));
    }
}
