import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;

import org.junit.After;
import org.junit.Test;

/** Runs the admin server of a copy of install/ on free ports inside this JVM. */
public class JRunTest {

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
        assertEquals("404", install.request(server, "/no/such/page.jsp", null)[0]);
        // the welcome page of the console's root is /index.jsp, which asks for a log-in
        assertEquals("302", install.request(server, "/", null)[0]);

        JRun30Configuration config = JRun.getConfiguration(root);
        assertEquals(Configuration.RUNNING, config.getStatus("admin"));

        // -stop, naming the server by its root directory, returns once it has stopped
        assertEquals(0, JRun.run(new String[] {"-stop", install.root.resolve("admin").toString()}));
        assertEquals(Configuration.STOPPED, config.getStatus("admin"));
        assertEquals(1, JRun.run(new String[] {"-stop", "admin"}));
        assertEquals(1, JRun.run(new String[] {"-stop", "nosuch"}));
    }
}
