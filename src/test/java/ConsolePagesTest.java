/*
 * Exercises the admin console's configuration pages over HTTP against a fresh TestInstall, logged
 * in as admin before each test and closed after it. get and post return the response as a string
 * array: the status at index 0, the body at index 2, and at index 1 a target path that the tests
 * compare with pages such as closer.jsp, jvmError.jsp and login.jsp. Each test checks page text
 * together with the files the pages write under the install root, such as local.properties,
 * web.xml, webapp.properties, lib/hosts and lib/serial_number.properties. Several tests create a
 * user bob who may see only the default server, and log in as him to check what is refused. The
 * update test points the JVM's HTTP proxy properties at a local HttpServer from UpdateServer and
 * clears them again afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import cydarex.jrun.admin.JRun30PropertyManager;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import updates.UpdateServer;

/**
 * The console's pages that read and write the servers' configuration: the property pages and
 * their edit popup, key search, the welcome page, the update check, the serial page and the
 * directory browser, driven over HTTP as a browser does.
 */
public class ConsolePagesTest {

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

    private String[] get(String path) throws Exception {
        return install.request(admin, path, null);
    }

    /**
     * Builds a form body from name/value pairs, encoding only the values: ("keyType", "user",
     * "userKey", "web.") becomes keyType=user&userKey=web. and so on. A name may repeat, as
     * jvmSearch does in keySearch.
     */
    private String[] post(String path, String... fields) throws Exception {
        StringBuffer form = new StringBuffer();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return install.request(admin, path, form.toString());
    }

    /**
     * Reads a file by its path relative to the install root, for example
     * "default/local.properties".
     */
    private String file(String path) throws Exception {
        return Files.readString(install.root.resolve(path));
    }

    @Test
    public void propertyPages() throws Exception {
        // Server-level pages sit under /jvm/, and the per-application pages under /jvm/app/ are
        // requested for default-app.
        String[] pages = {"jvmSettings", "logging", "hosts", "multiHoming", "jdbc", "webserver/jcpSettings",
                          "webserver/jwsSettings", "webserver/paths", "webserver/active", "appMappings"};
        String[] appPages = {"appVars", "file", "jsp", "appLogging", "mimeTypes", "ssi", "aliases",
                             "servlet_preload", "mappings", "session", "cookies", "virtualMappings"};
        // Each page is fetched in view mode and in edit mode. It must return 200 and a closing
        // HTML tag, compared in upper case so either case passes.
        for (String edit : new String[] {"", "&jrun_a=edit"}) {
            for (String p : pages) {
                String[] page = get("/jvm/" + p + ".jsp?jrun_j=default" + edit);
                assertTrue(p + edit + page[2], page[0].equals("200") && page[2].toUpperCase().contains("</HTML>"));
            }
            for (String p : appPages) {
                String[] page = get("/jvm/app/" + p + ".jsp?jrun_j=default&jrun_wa=default-app" + edit);
                assertTrue(p + edit + page[2], page[0].equals("200") && page[2].toUpperCase().contains("</HTML>"));
            }
        }
        // values with their summaries; in the editor with descriptions and global defaults
        String page = get("/jvm/jvmSettings.jsp?jrun_j=default")[2];
        assertTrue(page, page.contains("Control port") && page.contains("Port on which the server takes control requests"));
        assertTrue(get("/jvm/app/session.jsp?jrun_j=default&jrun_wa=default-app")[2].contains("&nbsp;30</P>"));
        // The edit frameset must load the header, the buttons, and the property page itself in
        // edit mode.
        String frames = get("/properties_frames.jsp?jrun_j=default&jrun_wa=&jrun_propSet=/jvm/jvmSettings.jsp&jrun_a=edit")[2];
        assertTrue(frames, frames.contains("/properties/editHeader.jsp") && frames.contains("/properties/buttons.jsp")
                   && frames.contains("/jvm/jvmSettings.jsp?jrun_a=edit"));
        page = get("/jvm/jvmSettings.jsp?jrun_a=edit&jrun_j=default")[2];
        assertTrue(page, page.contains("Java executable used to run tools for the server.") && page.contains("[ Default: java ]"));

        // a value JRunAdminHTML.validate refuses is reported and nothing is saved
        String local = file("default/local.properties");
        // propList names the submitted fields, separated by |, each as name~label~type.
        // Underscores in a name become dots in the file: user_javaargs is saved as user.javaargs.
        String list = "java_exe~Java executable~text_nb|control_endpoint_main_port~Control port~int|user_javaargs~Java arguments~text|";
        String save = "/jvm/jvmSettings.jsp?jrun_a=edit&jrun_j=default&jrun_wa=";
        // An empty value for an int field is refused, and the page reports it through
        // showUpdateErrors under the field name with _e added.
        page = post(save, "propList", list, "java_exe", "java", "control_endpoint_main_port", "", "user_javaargs", "-Xmx64m")[2];
        assertTrue(page, page.contains("showUpdateErrors(\"control_endpoint_main_port_e="));
        assertEquals(local, file("default/local.properties"));
        // a changed value lands in local.properties and shows on reload
        String[] saved = post(save, "propList", list, "java_exe", "java", "control_endpoint_main_port", "53999",
                              "user_javaargs", "-Xmx64m");
        // A save that passes validation sends the browser to closer.jsp.
        assertTrue(saved[1], saved[1].endsWith("/properties/closer.jsp"));
        assertTrue(file("default/local.properties").contains("user.javaargs=-Xmx64m"));
        assertTrue(get("/jvm/jvmSettings.jsp?jrun_j=default")[2].contains("53999"));

        // name/value pairs: added, then one changed and one deleted (local.properties, web.xml)
        String hosts = "/jvm/hosts.jsp?jrun_a=edit&jrun_j=default&jrun_wa=";
        // For name/value pages, propList lists indexed slots: param<N> holds a name and
        // param<N>_val its value. The second post changes one.test to /uno and sets
        // param1_delete=on, which drops two.test entirely and leaves webapp.host.one.test=/uno.
        post(hosts, "propList", "param0|param1|", "param0", "one.test", "param0_val", "/one", "param1", "two.test", "param1_val", "/two");
        saved = post(hosts, "propList", "param0|param1|", "param0", "one.test", "param0_val", "/uno",
                     "param1", "two.test", "param1_val", "/two", "param1_delete", "on");
        assertTrue(saved[1], saved[1].endsWith("/properties/closer.jsp"));
        local = file("default/local.properties");
        assertTrue(local, local.contains("webapp.host.one.test=/uno") && !local.contains("two.test"));
        assertTrue(get("/jvm/hosts.jsp?jrun_j=default")[2].contains("/uno"));
        // A path parameter with quotes is echoed inside a script string, with each quote as a
        // backslash and &#39;.
        assertTrue(get("/jvm/app/appVars.jsp;v='1'?jrun_j=default&jrun_wa=default-app")[2].contains("appVars.jsp;v=\\&#39;1\\&#39;\", this"));
        // Application-level edits pass jrun_j as server|application, with the | written as %7C.
        String vars = "/jvm/app/appVars.jsp?jrun_a=edit&jrun_j=default%7Cdefault-app&jrun_wa=default-app";
        post(vars, "propList", "param0|param1|", "param0", "color", "param0_val", "blue", "param1", "size", "param1_val", "10");
        assertTrue(post(vars, "propList", "param0|param1|", "param0", "color", "param0_val", "red",
                        "param1", "size", "param1_val", "10", "param1_delete", "on")[1].endsWith("/properties/closer.jsp"));
        // Application variables land in web.xml as param-name/param-value pairs, so after the
        // second post only color=red remains.
        String webXml = file("default/default-app/WEB-INF/web.xml");
        assertTrue(webXml, webXml.contains("<param-name>color</param-name><param-value>red</param-value>")
                   && !webXml.contains("size"));
        // the session settings of the application: web.xml and webapp.properties
        post("/jvm/app/session.jsp?jrun_a=edit&jrun_j=default%7Cdefault-app&jrun_wa=default-app",
             "propList", "web-app_session-config_session-timeout~Session timeout~int|session_persistence~Session persistence~checkbox|",
             "web-app_session-config_session-timeout", "45", "session_persistence", "on");
        // The timeout goes to session-timeout in web.xml. The checkbox value "on" becomes
        // session.persistence=true in webapp.properties.
        assertTrue(file("default/default-app/WEB-INF/web.xml").contains("<session-timeout>45</session-timeout>"));
        assertTrue(file("default/default-app/WEB-INF/webapp.properties").contains("session.persistence=true"));
    }

    @Test
    public void keySearch() throws Exception {
        // The key search is a frameset of a form frame and a results frame.
        String frames = get("/keySearchFr.jsp")[2];
        assertTrue(frames, frames.contains("/keySearch_top.jsp") && frames.contains("/keySearch_bottom.jsp"));
        // a preset key is a suffix, over both servers
        String page = post("/keySearch_bottom.jsp", "keyType", "preset", "presetKey", ".port|",
                           "jvmSearch", "admin", "jvmSearch", "default")[2];
        assertTrue(page, page.contains("Admin Server</TD>") && page.contains("Default Server</TD>")
                   && page.contains("control.endpoint.main.port") && page.contains("jcp.endpoint.main.port"));
        // With bySuffix false, the key "web.endpoint" finds web.endpoint.main.bindaddress and none
        // of the control.endpoint keys.
        page = post("/keySearch_bottom.jsp", "keyType", "user", "userKey", "web.endpoint", "bySuffix", "false",
                    "jvmSearch", "default")[2];
        assertTrue(page, page.contains("web.endpoint.main.bindaddress") && !page.contains("control.endpoint"));
        // keySearch.jsp accepts the same form. With bySuffix true, ".displayname" finds
        // jrun.server.displayname, whose value is the server's display name.
        page = post("/keySearch.jsp", "keyType", "user", "userKey", ".displayname", "bySuffix", "true", "jvmSearch", "admin")[2];
        assertTrue(page, page.contains("jrun.server.displayname") && page.contains("Admin Server"));

        // bob may see the server default only
        post("/security/newUser.jsp", "new_user_name", "bob", "new_user_pass", "pw", "new_user_pass2", "pw", "user_perm", "default");
        install.login(admin, "bob", "pw");
        // A search over the default server alone is allowed for bob.
        assertTrue(post("/keySearch_bottom.jsp", "keyType", "user", "userKey", "web.", "jvmSearch", "default")[2]
                   .contains("web.endpoint.main.port"));
        // Adding the admin or serial server to the search sends him to jvmError.jsp, so the whole
        // search is refused and not just trimmed.
        for (String jvm : new String[] {"admin", "serial"}) {
            String[] refused = post("/keySearch_bottom.jsp", "keyType", "user", "userKey", "s", "jvmSearch", "default", "jvmSearch", jvm);
            assertTrue(jvm, refused[1] != null && refused[1].endsWith("/jvmError.jsp"));
        }
    }

    @Test
    public void welcomePage() throws Exception {
        String page = get("/welcome.jsp")[2];
        // The welcome page must show the product name and version and its fixed Japanese labels.
        // With no bookmarks saved, it shows the message for that case.
        assertTrue(page, page.contains("Java Application Server 3.0") && page.contains("バージョン 3.0")
                   && page.contains("<B>エディション</B>") && page.contains("保存された JMC リンクは見つかりませんでした。"));
        // a bookmark of the user admin, under the key the welcome page lists, to the session
        // settings of default-app
        JRun30PropertyManager pm = (JRun30PropertyManager) JRun.getConfiguration(install.root.toString()).getPropertyManager();
        // The key has the form admin.jmcLink.<server>|<application>.<label>, and its value is a
        // page path. The welcome page turns that into the page path with jrun_j and jrun_wa added
        // and a caption built from the server's display name, the application and the label, with
        // the underscore shown as a space.
        pm.setPropertyValue("admin", "admin.jmcLink.default|default-app.Session_Settings", "/jvm/app/session.jsp");
        pm.commit();
        page = get("/welcome.jsp")[2];
        assertTrue(page, page.contains("<A HREF='/jvm/app/session.jsp?jrun_j=default&amp;jrun_wa=default-app'>"
                                       + "Default Server[default-app] -- Session Settings</A>"));

        // the tour and the update check are preferences of the admin server
        assertTrue(get("/adminHeader.jsp")[2].contains("popUp(\"/quickStart/index.jsp\""));
        // process=yes on the tour footer writes showTour=false into the admin server's
        // local.properties, and the header stops opening the tour.
        post("/quickStart/tourFooter.jsp", "process", "yes");
        assertTrue(file("admin/local.properties").contains("showTour=false"));
        assertFalse(get("/adminHeader.jsp")[2].contains("popUp(\"/quickStart/index.jsp\""));
        assertTrue(get("/quickStart/tourFooter.jsp")[2].contains("submit();'>"));
        // The update-check checkbox is saved the same way and is shown CHECKED on the next visit.
        post("/updates/footer.jsp", "process", "yes", "checkForUpdates", "true");
        assertTrue(file("admin/local.properties").contains("checkForUpdates=true"));
        assertTrue(get("/updates/footer.jsp")[2].contains(" CHECKED>"));
    }

    @Test
    public void updateCheck() throws Exception {
        // Update checks are turned on first; without that the welcome page would not be expected
        // to ask.
        post("/updates/footer.jsp", "process", "yes", "checkForUpdates", "true");
        // the page's request for the update host goes to the stand-in (bin/jrun maps the name
        // with lib/hosts; here the JVM's proxy setting takes it to the stand-in's port)
        for (String latest : new String[] {"3.1", "3.0"}) {
            // Port 0 lets the server take any free port, which is then read back for the proxy
            // setting.
            HttpServer updates = UpdateServer.start(0, latest);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(updates.getAddress().getPort()));
            try {
                String page = get("/welcome.jsp")[2];
                assertEquals(page, latest.equals("3.1"), page.contains("popUp(\"/updates/\", 500, 200);"));
            } finally {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
                updates.stop(0);
            }
        }
        String hosts = file("lib/hosts");
        // lib/hosts must send the update host's name to the loopback address.
        assertTrue(hosts, hosts.contains("127.0.0.1\tsyndication.examplesoft.example"));
    }

    @Test
    public void serialPage() throws Exception {
        String page = get("/serial.jsp")[2];
        // With no licence, the page shows its not-licensed message and a serial field.
        assertTrue(page, page.contains("ライセンスが無効です。") && page.contains("NAME='serial'"));
        // A serial the page rejects brings an alert, and serial_number.properties stays empty.
        page = post("/serial.jsp", "serial", "JR30E-123456-78901-23456", "serial_2x", "")[2];
        assertTrue(page, page.contains("adminAlert('入力したシリアル番号は無効です。"));
        assertEquals("", file("lib/serial_number.properties"));

        post("/security/newUser.jsp", "new_user_name", "bob", "new_user_pass", "pw", "new_user_pass2", "pw", "user_perm", "default");
        install.login(admin, "bob", "pw");
        // bob is not allowed on the serial page and is sent to the login page with jrun_msg=3.
        assertTrue(get("/serial.jsp")[1].endsWith("/security/login.jsp?jrun_msg=3"));
    }

    @Test
    public void directoryBrowser() throws Exception {
        // The directory holds a subfolder, a .war file and a .txt file, to show which entries the
        // browser lists.
        File dir = install.root.resolve("browse").toFile();
        new File(dir, "sub").mkdirs();
        new File(dir, "app.war").createNewFile();
        new File(dir, "notes.txt").createNewFile();
        String page = get("/includes/dirReader.jsp?jrun_target_element=war_path&jrun_file_ext=.war")[2];
        // Without a starting path the browser lists from the file-system root "/".
        assertTrue(page, page.contains("<OPTION VALUE='/'>/"));
        // With fromRoot=no and p set to the directory, the page lists the current directory, a
        // PARENT entry, the subfolder, and the .war file under the value '|||||'. notes.txt is
        // left out because only the extension in jrun_file_ext is shown.
        page = get("/includes/dirReader.jsp?jrun_target_element=war_path&jrun_file_ext=.war&fromRoot=no&p=" + dir + "/")[2];
        assertTrue(page, page.contains("NAME='currentDir' VALUE='" + dir + "/'")
                   && page.contains("<OPTION VALUE='" + dir.getParent() + "/'>PARENT")
                   && page.contains("<OPTION VALUE='" + dir + "/sub/'>")
                   && page.contains("<OPTION VALUE='|||||'>" + dir + "/app.war") && !page.contains("notes.txt"));
        // the chosen path goes back to the field of the opener's form
        assertTrue(page, page.contains("opener.document.forms[0].elements['war_path'].value = f.currentDir.value;"));
    }
}
