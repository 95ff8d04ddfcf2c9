/*
 * Tests the configuration model on a fresh copy of the project's install folder for each test.
 * setUp copies the tree with copyInstall, which also rewrites lib/jvms.properties with absolute
 * server roots. It then clears the process-wide property manager by reflection, points a new
 * configuration at the copy and only then fetches its property manager. serverValues checks how a
 * server's value falls back to the global one and that edits stay in memory until commit writes
 * local.properties; webAppValues checks where an application's values are written and that they
 * read back.
 */
package cydarex.jrun.admin;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cydarex.jrun.config.WebAppProperties;

/**
 * The configuration model as the console uses it, on a copy of the sample installation.
 */
public class ConfigModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;
    private Configuration config;
    private JRun30PropertyManager pm;

    /** Copies install/ into dir, its server roots made absolute in lib/jvms.properties. */
    static File copyInstall(File dir) throws IOException {
        // basedir falls back to the working folder, so the copy is taken from the project's
        // install folder however the tests are started.
        Path from = new File(System.getProperty("basedir", "."), "install").toPath();
        try (Stream<Path> s = Files.walk(from)) {
            // The stream is walked with for-each rather than forEach, so the IOException of
            // Files.copy can leave the method.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path to = dir.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    // Files.walk yields a folder before its contents, so each file's parent
                    // already exists; Files.copy fails if the target already does.
                    Files.copy(p, to);
                }
            }
        }
        // Forward slashes, because Properties.load would read backslashes as escapes.
        String abs = dir.getAbsolutePath().replace('\\', '/');
        // Overwrites the copied file, giving both servers, default and admin, absolute roots under
        // the copy.
        Files.writeString(new File(dir, "lib/jvms.properties").toPath(),
                "default=" + abs + "/default\nadmin=" + abs + "/admin\n");
        return dir;
    }

    static String read(File root, String path) throws IOException {
        return Files.readString(new File(root, path).toPath());
    }

    @Before
    public void setUp() throws Exception {
        root = copyInstall(tmp.newFolder());
        // The property manager is one per process, bound to the first root; start afresh.
        Field f = Configuration.class.getDeclaredField("propertyManager");
        f.setAccessible(true);
        // The field is static, so it is set with a null target; renaming it breaks this line only
        // at run time.
        f.set(null, null);
        config = Configuration.getConfiguration("JRun30");
        config.setJRunRoot(root.getPath());
        pm = (JRun30PropertyManager) config.getPropertyManager();
    }

    @Test
    public void serverValues() throws Exception {
        // local value, global default, and a key neither has
        assertEquals("8100", pm.getPropertyValue("default", "web.endpoint.main.port"));
        assertEquals("8000", pm.getPropertyValue("admin", "web.endpoint.main.port"));
        assertEquals("servlet", pm.getPropertyValue("default", "jrun.services"));
        assertNull(pm.getPropertyValue("default", "no.such.key"));
        assertEquals(Arrays.asList("servlet"), Arrays.asList(((JRun30Configuration) config).getServiceNames("default")));

        pm.setPropertyValue("default", "jrun.server.description", "Test server");
        // java.exe is given its global value, so commit writes it as {default} rather than as
        // text.
        pm.setPropertyValue("default", "java.exe", "java");          // equal to the global value
        // demo.setting has no global value, so removing it later drops the line instead of writing
        // {default}.
        pm.setPropertyValue("default", "demo.setting", "/opt/lib/x.jar");
        assertEquals("Test server", pm.getPropertyValue("default", "jrun.server.description"));
        // Setting a value only changes the model; the file holds nothing new until commit.
        assertTrue(read(root, "default/local.properties").indexOf("Test server") < 0);
        pm.commit();
        String local = read(root, "default/local.properties");
        assertTrue(local, local.contains("jrun.server.description=Test server"));
        assertTrue(local, local.contains("java.exe={default}"));
        // The file's first line is still first, so commit keeps the order of existing keys.
        assertTrue(local, local.startsWith("jrun.server.displayname=Default Server"));
        // commit keeps the previous file as local.properties.bak.
        assertTrue(new File(root, "default/local.properties.bak").exists());
        // Edits to the default server leave the admin server's file alone.
        assertFalse(read(root, "admin/local.properties").contains("Test server"));

        // removing: a globally known key goes back to {default}, another key goes
        pm.removePropertyValue("default", "jrun.server.description");
        pm.removePropertyValue("default", "demo.setting");
        pm.commit();
        local = read(root, "default/local.properties");
        assertTrue(local, local.contains("jrun.server.description={default}"));
        assertFalse(local, local.contains("demo.setting"));
        // With the local value gone, the read falls back to the global description.
        assertEquals("A server", pm.getPropertyValue("default", "jrun.server.description"));
    }

    @Test
    public void webAppValues() throws Exception {
        // An application is named by its server and its folder, joined by a bar.
        String app = "default|default-app";
        // inherited from the server and the globals until the application sets its own
        assertEquals("8100", pm.getPropertyValue(app, "web.endpoint.main.port"));
        // display-name has no value at server or global level.
        assertNull(pm.getPropertyValue(app, "web-app.display-name"));

        pm.setPropertyValue(app, "web-app.display-name", "Default Application");
        pm.setPropertyValue(app, "web-app.context-param.greeting", "hello");
        // A servlet-mapping key carries the URL pattern after its dot; its value is the servlet
        // name.
        pm.setPropertyValue(app, "web-app.servlet-mapping./hello", "HelloServlet");
        pm.setPropertyValue(app, "web-app.servlet.HelloServlet.servlet-class", "demo.Hello");
        pm.setPropertyValue(app, "session.persistence", "true");
        assertEquals("Default Application", pm.getPropertyValue(app, "web-app.display-name"));
        pm.commit();

        // Keys starting web-app. become web.xml elements, while session.persistence goes to
        // webapp.properties and stays out of the server's local.properties.
        String xml = read(root, "default/default-app/WEB-INF/web.xml");
        assertTrue(xml, xml.contains("<display-name>Default Application</display-name>"));
        assertTrue(xml, xml.contains("<param-name>greeting</param-name>"));
        assertTrue(xml, xml.contains("<servlet-class>demo.Hello</servlet-class>"));
        assertTrue(xml, xml.contains("<url-pattern>/hello</url-pattern>"));
        assertTrue(read(root, "default/default-app/WEB-INF/webapp.properties").contains("session.persistence=true"));
        assertFalse(read(root, "default/local.properties").contains("session.persistence"));

        // read back from the files, directly and through the model
        WebAppProperties web = new WebAppProperties();
        web.load(new File(root, "default/default-app/WEB-INF/web.xml"));
        assertEquals("hello", web.getProperty("web-app.context-param.greeting"));
        assertEquals("HelloServlet", web.getProperty("web-app.servlet-mapping./hello"));
        // removing a servlet leaves one whose name it begins
        web.setProperty("web-app.servlet.Hello.servlet-class", "demo.Other");
        // web is only loaded, never saved, so this change leaves the application's files and the
        // model's values as they were.
        web.removeServlet("Hello");
        assertNull(web.getProperty("web-app.servlet.Hello.servlet-class"));
        assertEquals("demo.Hello", web.getProperty("web-app.servlet.HelloServlet.servlet-class"));
        assertEquals("Default Application", pm.getPropertyValue(app, "web-app.display-name"));
        assertEquals("true", pm.getPropertyValue(app, "session.persistence"));

        // {default} drops the application's own value: the global one shows again
        pm.setPropertyValue(app, "session.persistence", "{default}");
        pm.commit();
        assertEquals("false", pm.getPropertyValue(app, "session.persistence"));
    }
}
