import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console's JDBC data sources of the server default, on an H2 database: the new-source
 * wizard, the data source list, its editor and test button, and the sources found by a page of
 * the server's application (/jdbctest.jsp) once the server has restarted.
 */
public class ConsoleJdbcTest {

    private TestInstall install;
    private JRun admin;
    private JRun server;
    private String url;

    @Before
    public void setUp() throws Exception {
        install = new TestInstall();
        admin = install.start("admin");
        install.login(admin, "admin", "admin");
        // This is a file database under the install root. H2 creates it on first connection, and
        // the wizard reuses sa/pw as its credentials.
        url = "jdbc:h2:" + install.root.resolve("db/pubs");
        // lists the titles of the books table of the source named by ds
        Files.writeString(install.root.resolve("default/default-app/jdbctest.jsp"),
            "<%@ page session=\"false\" import=\"java.sql.*,javax.naming.*\" %><% response.setContentType(\"text/plain\");\n"
            + "try { javax.sql.DataSource ds = (javax.sql.DataSource) new InitialContext().lookup(\"java:comp/env/jdbc/\""
            + " + request.getParameter(\"ds\"));\n  Connection c = ds.getConnection();\n"
            + "  ResultSet rs = c.createStatement().executeQuery(\"SELECT title FROM books ORDER BY id\");\n"
            + "  out.println(ds.getClass().getName());\n  while (rs.next()) { out.println(rs.getString(1)); }\n  c.close();\n"
            + "} catch (NamingException | SQLException e) { response.setStatus(500); out.println(e); } %>");
        try (Connection c = DriverManager.getConnection(url, "sa", "pw");
             Statement st = c.createStatement()) {
            // With these two rows, every successful query ends in "Walden\nMoby Dick\n".
            st.execute("CREATE TABLE books (id INT PRIMARY KEY, title VARCHAR(80))");
            st.execute("INSERT INTO books VALUES (1, 'Walden'), (2, 'Moby Dick')");
        }
    }

    @After
    public void tearDown() throws Exception {
        install.close();
    }

    private String[] get(String path) throws Exception {
        return install.request(admin, path, null);
    }

    private String[] post(String path, String form) throws Exception {
        return install.request(admin, path, form);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private String local() throws Exception {
        return Files.readString(install.root.resolve("default/local.properties"));
    }

    /** Steps 1 to 4 of the wizard for a source not listed (driver and URL given); returns step 4. */
    private String[] wizard(String name, String user) throws Exception {
        get("/jvm/jdbc/jdbc1.jsp?jrun_j=default");
        get("/jvm/jdbc/jdbc2.jsp?jrun_j=default&jdbc_server=Not+Listed&jdbc_name="
            + enc(name) + "&jdbc_desc=Books");
        get("/jvm/jdbc/jdbc3.jsp?jrun_j=default&jdbc_database_name=not_list&jdbc_vendor1=not_list&jdbc_user=" + user
            + "&jdbc_password=pw&jdbc_driver=org.h2.Driver&jdbc_url=" + enc(url));
        // pooling=on, timeout 5 and interval 60 are saved as jdbc.<name>.pooling=true, timeout=5
        // and interval=60.
        return post("/jvm/jdbc/jdbc4.jsp", "jrun_j=default&jdbc_pooling=on&jdbc_timeout=5&jdbc_interval=60&jdbc_vendorParams=");
    }

    /** Stops the server default if it runs, starts it again and fetches the test page for a source. */
    private String[] restartAndQuery(String name) throws Exception {
        // server is null on the first call. The old server is stopped before the new start so that
        // the new one reads local.properties afresh.
        if (server != null) {
            server.stop();
        }
        server = install.start("default");
        return install.request(server, "/jdbctest.jsp?ds=" + name, null);
    }

    /** A row of the data source editor's form, as a browser posts it. */
    private String editorRow(int n, String name, String pooling, String delete) throws Exception {
        // Fields are named jdbc<n>.<field>. pooling and delete are whole "&..." fragments or "",
        // and a missing pooling field saves as false.
        return "&jdbc" + n + ".name=" + name + "&jdbc" + n + ".display=" + name + "&jdbc" + n + ".driver=org.h2.Driver"
            + "&jdbc" + n + ".url=" + enc(url) + "&jdbc" + n + ".desc=Books" + pooling + "&jdbc" + n + ".timeout=5"
            + "&jdbc" + n + ".interval=60&jdbc" + n + ".user=sa&jdbc" + n + ".password=pw&jdbc" + n + ".vendorParams="
            + delete;
    }

    /** Empty rows from to count - 1 of the editor's form. */
    private String editorBlankRows(int from, int count) {
        // Unused rows carry empty values and the display text New Data Source; jdbcCount in each
        // form equals the total number of rows.
        String rows = "";
        for (int n = from; n < count; n++) {
            rows += "&jdbc" + n + ".name=&jdbc" + n + ".display=New+Data+Source&jdbc" + n + ".driver=&jdbc" + n + ".url="
                + "&jdbc" + n + ".desc=&jdbc" + n + ".timeout=&jdbc" + n + ".interval=&jdbc" + n + ".user=&jdbc" + n
                + ".password=&jdbc" + n + ".vendorParams=";
        }
        return rows;
    }

    @Test
    public void defineChangeDeleteAndUse() throws Exception {
        // the list's add button opens the wizard; the databases offered follow the edition
        String list = get("/jvm/jdbc.jsp?jrun_j=default")[2];
        assertTrue(list, list.contains("jdbc/index.jsp?jrun_j=default&jrun_wa=&jrun_propSet=/jvm/jdbc.jsp&jrun_a=add"));
        String step1 = get("/jvm/jdbc/index.jsp?jrun_j=default&jrun_wa=&jrun_propSet=/jvm/jdbc.jsp&jrun_a=add")[2];
        assertTrue(step1, step1.contains("ACTION=\"jdbc2.jsp\"") && step1.contains("\"PostgreSql\""));
        // The databases offered depend on the edition.
        assertFalse(step1, step1.contains("SqlServer"));

        String step4 = wizard("pubs", "sa")[2];
        assertTrue(step4, step4.contains("VALUE='org.h2.Driver'") && step4.contains("VALUE='" + url + "'"));
        // jdbc5 saves the source, and its page names the JNDI name java:comp/env/jdbc/pubs.
        String[] done = post("/jvm/jdbc/jdbc5.jsp", "jrun_j=default&jdbc_driver=org.h2.Driver&jdbc_url=" + enc(url));
        assertEquals("200", done[0]);
        assertTrue(done[2], done[2].contains("java:comp/env/jdbc/pubs"));
        // The keys must appear in this order, one after another, with the user and password saved
        // as param entries.
        assertTrue(local(), local().contains("jdbc.pubs.driver=org.h2.Driver\njdbc.pubs.url=" + url
            + "\njdbc.pubs.description=Books\njdbc.pubs.pooling=true\njdbc.pubs.timeout=5\njdbc.pubs.interval=60\n"
            + "jdbc.pubs.param.user=sa\njdbc.pubs.param.password=pw\n"));
        list = get("/jvm/jdbc.jsp?jrun_j=default")[2];
        assertTrue(list, list.contains(url));

        String[] page = restartAndQuery("pubs");
        assertEquals(page[2], "200", page[0]);
        assertEquals("cydarex.jrun.sql.PooledDataSource\nWalden\nMoby Dick\n", page[2]);
        // (the servers share this JVM's naming context)
        assertArrayEquals(new String[] {"pubs"}, JRun.getConfiguration(install.root.toString()).getActiveDataSources());

        // changed in the editor: no pooling; a second source, with a driver parameter, in an empty row
        String form = "jdbcCount=3" + editorRow(0, "pubs", "", "")
            + editorRow(1, "pubs2", "&jdbc1.pooling=on", "").replace("vendorParams=", "vendorParams=IFEXISTS%3DTRUE%0D%0AINIT%3DSET+MODE%3DRegular")
            + editorBlankRows(2, 3);
        // vendorParams holds CRLF-separated KEY=VALUE lines, each saved as jdbc.pubs2.param.KEY.
        // INIT=SET MODE=Regular keeps everything after the first '=' as the value.
        assertTrue(post("/jvm/jdbc.jsp?jrun_a=edit&jrun_j=default&jrun_wa=", form)[1].endsWith("/properties/closer.jsp"));
        assertTrue(local(), local().contains("jdbc.pubs.pooling=false") && local().contains("jdbc.pubs2.param.IFEXISTS=TRUE")
                   && local().contains("jdbc.pubs2.param.INIT=SET MODE=Regular"));
        // pubs is now non-pooled and pubs2 pooled; the second query uses the same running server.
        assertEquals("cydarex.jrun.sql.NonPooledDataSource\nWalden\nMoby Dick\n", restartAndQuery("pubs")[2]);
        assertEquals("cydarex.jrun.sql.PooledDataSource\nWalden\nMoby Dick\n",
                     install.request(server, "/jdbctest.jsp?ds=pubs2", null)[2]);

        // deleted in the editor: gone after the next restart
        form = "jdbcCount=4" + editorRow(0, "pubs", "", "") + editorRow(1, "pubs2", "", "&jdbc1_delete=on") + editorBlankRows(2, 4);
        post("/jvm/jdbc.jsp?jrun_a=edit&jrun_j=default&jrun_wa=", form);
        // The keys leave local.properties at once, but the running server still holds the source
        // until it restarts.
        assertFalse(local(), local().contains("pubs2"));
        page = restartAndQuery("pubs2");
        assertEquals("500", page[0]);
        assertTrue(page[2], page[2].contains("NameNotFoundException"));
    }

    @Test
    public void testButtonConnectsOrShowsTheDriversMessage() throws Exception {
        wizard("pubs", "sa");
        post("/jvm/jdbc/jdbc5.jsp", "jrun_j=default&jdbc_driver=org.h2.Driver&jdbc_url=" + enc(url));
        // IFEXISTS=TRUE makes H2 refuse a missing database instead of creating it, so the test
        // fails and no file appears.
        url = "jdbc:h2:" + install.root.resolve("db/none") + ";IFEXISTS=TRUE";
        wizard("none", "sa");
        post("/jvm/jdbc/jdbc5.jsp", "jrun_j=default&jdbc_driver=org.h2.Driver&jdbc_url=" + enc(url));
        String list = get("/jvm/jdbc.jsp?jrun_j=default")[2];
        // The test button loads jdbcTest.jsp into the header frame.
        assertTrue(list, list.contains("top.adminHeader.location=\"/jvm/jdbcTest.jsp?jrun_j=default&jdbc_src=pubs\""));

        // the result shows in the header frame, where the button loads the page
        String header = get("/jvm/jdbcTest.jsp?jrun_j=default&jdbc_src=pubs")[2];
        assertTrue(header, header.contains("adminAlert(\"データ ソース &#39;pubs&#39; に接続しました。\")"));
        header = get("/jvm/jdbcTest.jsp?jrun_j=default&jdbc_src=none")[2];
        // On failure the driver's own message follows the source name.
        assertTrue(header, header.contains("&#39;none&#39; に接続できません: Database") && header.contains("not found"));
        assertFalse(Files.exists(install.root.resolve("db/none.mv.db")));
    }

    @Test
    public void wizardRefusesWhatItCannotSave() throws Exception {
        String jdbc5 = "/jvm/jdbc/jdbc5.jsp";
        String save = "jrun_j=default&jdbc_driver=org.h2.Driver&jdbc_url=" + enc(url);
        // reached without the steps before it
        assertTrue(post(jdbc5, save)[2].contains("手順 1 からやり直してください"));

        wizard("pubs", "sa");
        // no URL: the user goes back, fills it in and finishes
        assertTrue(post(jdbc5, "jrun_j=default&jdbc_driver=org.h2.Driver&jdbc_url=")[2].contains("URL を記入してください"));
        assertFalse(local().contains("jdbc.pubs."));
        post(jdbc5, save);
        assertTrue(local().contains("jdbc.pubs.driver="));

        // a name taken, or not fit for a key and a JNDI name
        wizard("pubs", "other");
        // A taken name is refused, and the existing entry keeps user sa.
        assertTrue(post(jdbc5, save)[2].contains("既にあります"));
        assertTrue(local(), local().contains("jdbc.pubs.param.user=sa\n"));
        wizard("my/pubs", "sa");
        // A slash cannot appear in a property key or JNDI name here, so the name is refused.
        assertTrue(post(jdbc5, save)[2].contains("使用できません"));
        assertFalse(local().contains("my/pubs"));
    }
}
