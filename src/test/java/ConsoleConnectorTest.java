/*
 * Drives the console's connector wizard over HTTP against a freshly started admin server, then
 * checks both the pages and the files the last step writes. setUp starts an install, logs in as
 * admin and writes an Apache httpd.conf and a Netscape obj.conf under the install's web directory.
 * The tests go through steps for pages 1 to 3 and finish for page 4. They then read httpd.conf,
 * obj.conf and the default server's local.properties. tearDown closes the install after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console's connector wizard (connector1 to connector4) connecting the server default to an
 * Apache, a Netscape Enterprise and a Zeus web server, on configuration files made here.
 */
public class ConsoleConnectorTest {

    /**
     * The whole Apache file. The test later expects the JRun settings to be appended after it,
     * leaving it unchanged at the start.
     */
    static final String HTTPD_CONF =
        "ServerRoot \"/usr/local/apache\"\n"
        + "Port 80\n"
        + "DocumentRoot \"/usr/local/apache/htdocs\"\n";

    /**
     * Contains a default object. The native connector is expected to insert a jrunfilter NameTrans
     * as its first line.
     */
    static final String OBJ_CONF =
        "Init fn=\"load-types\" mime-types=\"mime.types\"\n"
        + "\n"
        + "<Object name=\"default\">\n"
        + "NameTrans fn=\"document-root\" root=\"/ns/docs\"\n"
        + "Service method=\"(GET|HEAD)\" type=\"*~magnus-internal/*\" fn=\"send-file\"\n"
        + "</Object>\n";

    private TestInstall install;
    private JRun admin;
    private Path web;

    @Before
    public void setUp() throws Exception {
        install = new TestInstall();
        admin = install.start("admin");
        install.login(admin, "admin", "admin");
        web = install.root.resolve("web");
        Files.createDirectories(web.resolve("apache"));
        Files.writeString(web.resolve("apache/httpd.conf"), HTTPD_CONF);
        Files.createDirectories(web.resolve("nes/config"));
        Files.writeString(web.resolve("nes/config/obj.conf"), OBJ_CONF);
    }

    @After
    public void tearDown() throws Exception {
        install.close();
    }

    /**
     * Index 0 of the result is the status code and index 2 is the page body, as the tests read
     * them.
     */
    private String[] get(String path) throws Exception {
        return install.request(admin, path, null);
    }

    /**
     * Paths and versions go into query strings. For example, a path containing a space comes out
     * with a plus sign.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * The wizard records the connector port, ranConnector and the service list for the default
     * server in this file.
     */
    private String local() throws Exception {
        return Files.readString(install.root.resolve("default/local.properties"));
    }

    /** Steps 1 to 3 for the server default, with the JRun port given at step 2. */
    private void steps(String code, String version, String port) throws Exception {
        // Step 1 must offer the given web server code and post to step 2.
        String page = get("/jvm/webserver/connectors/")[2];
        assertTrue(page, page.contains("ACTION=\"connector2.jsp\"") && page.contains("<OPTION VALUE='" + code + "'>"));
        page = get("/jvm/webserver/connectors/connector2.jsp?jrun_j=default&con_ws_code=" + code + "&con_ws_version="
                   + enc(version) + "&con_ws_platform=intel-linux")[2];
        // The server named at step 1 is carried forward as a hidden field, and the proxy host
        // defaults to 127.0.0.1.
        assertTrue(page, page.contains("ACTION=\"connector3.jsp\"") && page.contains("NAME='jrun_j' VALUE='default'"));
        assertTrue(page, page.contains("NAME='con_proxyhost' CLASS='inputShort' SIZE=20 VALUE='127.0.0.1'"));
        get("/jvm/webserver/connectors/connector3.jsp?jrun_j=default&con_proxyhost=127.0.0.1&con_proxyport=" + port);
    }

    private String finish(String fields) throws Exception {
        return get("/jvm/webserver/connectors/connector4.jsp?jrun_j=default" + fields)[2];
    }

    @Test
    public void apacheNesAndZeus() throws Exception {
        // Apache: a wrong directory is reported and marks no connector as run
        steps("apache", "1.3.6", "8181");
        // A directory without httpd.conf must be reported.
        assertTrue(finish("&con_dso=true&con_dir=" + enc(web.resolve("nowhere").toString())).contains("httpd.conf not accessible"));
        // The failed attempt must not record that a connector has run.
        assertFalse(local(), local().contains("ranConnector"));
        String page = finish("&con_dso=true&con_dir=" + enc(web.resolve("apache").toString()));
        assertTrue(page, page.contains("Apache Web Server"));
        String httpd = Files.readString(web.resolve("apache/httpd.conf"));
        // The original file must be left intact, with the settings added after it under a marker
        // line.
        assertTrue(httpd, httpd.startsWith(HTTPD_CONF + "# JRun Settings\n"));
        assertTrue(httpd, httpd.contains("JRunConfig jvmlist default\n") && httpd.contains("JRunConfig ProxyPort 8181\n"));
        assertTrue(local(), local().contains("jcp.endpoint.main.port=8181\n") && local().contains("ranConnector=yes\n"));
        assertTrue(local(), local().contains("servlet.services=web,jcp\n"));

        // step 2 offers the server's connector port from then on
        get("/jvm/webserver/connectors/");
        // Step 2 is requested without a port, so the 8181 shown here must come from the server's
        // saved configuration.
        page = get("/jvm/webserver/connectors/connector2.jsp?jrun_j=default&con_ws_code=nsapi&con_ws_version=3.6")[2];
        assertTrue(page, page.contains("NAME='con_proxyport' CLASS='inputShort' SIZE=20 VALUE='8181'"));

        // NES, native connector
        steps("nsapi", "3.6", "8181");
        // The web root has no config/obj.conf, so loading fails.
        assertTrue(finish("&con_type=Native+Connector&con_dir=" + enc(web.toString())).contains("Could not load obj.conf"));
        finish("&con_type=Native+Connector&con_dir=" + enc(web.resolve("nes").toString()));
        String obj = Files.readString(web.resolve("nes/config/obj.conf"));
        assertTrue(obj, obj.contains("proxyport=\"8181\"") && obj.contains("jvmlist=\"default\"") && obj.contains("fn=\"jruninit\""));
        assertTrue(obj, obj.contains("<Object name=\"default\">\nNametrans fn=\"jrunfilter\"\n"));

        // Zeus: no directory; the port goes to the zeus service
        steps("zeus", "3.0", "8282");
        // Zeus needs no directory, so step 4 is sent with no extra fields.
        assertTrue(finish("").contains("Zeus Web Server"));
        // zeus is added to the service list, and the step 3 port 8282 goes to the zeus endpoint.
        assertTrue(local(), local().contains("servlet.services=web,jcp,zeus\n") && local().contains("zeus.endpoint.main.port=8282\n"));
    }

    @Test
    public void stepTwoNeedsStepOne() throws Exception {
        String step2 = "/jvm/webserver/connectors/connector2.jsp?con_ws_code=apache&con_ws_version=1.3.6";
        // In a fresh session step 2 is reached without step 1, so the page asks to start again
        // from step 1.
        assertTrue(get(step2 + "&jrun_j=default")[2].contains("手順 1 からやり直してください"));
        // Loading step 1 here makes the following step 2 requests valid.
        assertEquals("200", get("/jvm/webserver/connectors/index.jsp")[0]);
        // no server chosen (the list sends nothing), or one that is not there
        assertTrue(get(step2)[2].contains("JRun サーバーの名前を選択してください"));
        assertTrue(get(step2 + "&jrun_j=nosuch")[2].contains("JRun サーバーの名前を選択してください"));
        // An unknown server code such as gopher is rejected with a request to choose a web server
        // type.
        assertTrue(get(step2.replace("apache", "gopher") + "&jrun_j=default")[2].contains("Web サーバーの種類を選択してください"));
        // With a valid server and code, no selection error of any kind appears.
        assertFalse(get(step2 + "&jrun_j=default")[2].contains("選択してください"));
    }
}
