/*
 * Drives the admin server's console over HTTP as a browser would. Each test gets a fresh
 * TestInstall with the admin server started, logs in through install.login, and then checks
 * redirects, page bodies and the lib/pass.properties file that the console rewrites. The tests
 * read element 0 of a reply as the status code, element 1 as the redirect target and element 2 as
 * the body. The default server, which shellAndServers starts through the console, is stopped from
 * the command line in tearDown before the install is closed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The console's shell, log-in, users and server status, driven over HTTP as a browser does. */
public class ConsoleTest {

    private TestInstall install;
    private JRun admin;

    @Before
    public void setUp() throws Exception {
        install = new TestInstall();
        admin = install.start("admin");
    }

    @After
    public void tearDown() throws Exception {
        // The exit code is ignored here, so tearDown also gets through tests that never started
        // the default server.
        JRun.run(new String[] {"-stop", "default"});
        install.close();
    }

    /**
     * Sends no form, unlike post. Both go to the admin server, where the most recent log-in
     * through install.login is still in force.
     */
    private String[] get(String path) throws Exception {
        return install.request(admin, path, null);
    }

    private String[] post(String path, String form) throws Exception {
        return install.request(admin, path, form);
    }

    private String pass() throws Exception {
        // Read afresh on each call, so every assertion sees the file as the console last wrote it.
        // The tests also pass it as the failure message, so a mismatch shows the whole file.
        return Files.readString(install.root.resolve("lib/pass.properties"));
    }

    @Test
    public void logInAndOut() throws Exception {
        // Not yet logged in, so the page redirects to the login form with jrun_msg=2. A wrong
        // password then returns the form with loginMsg('5') in its body.
        String[] page = get("/machine.jsp");
        assertEquals("302", page[0]);
        assertTrue(page[1], page[1].contains("/security/login.jsp") && page[1].contains("jrun_msg=2"));
        assertTrue(install.login(admin, "admin", "wrong")[2].contains("loginMsg('5')"));
        page = install.login(admin, "admin", "admin");
        assertTrue(page[1], page[1].endsWith("/welcome.jsp"));
        assertEquals("200", get("/welcome.jsp")[0]);
        // Logging out redirects with jrun_msg=1. The welcome page then redirects again, which
        // shows the session no longer counts as logged in.
        page = get("/security/logout.jsp");
        assertTrue(page[1], page[1].endsWith("/security/login.jsp?jrun_msg=1"));
        assertEquals("302", get("/welcome.jsp")[0]);
    }

    @Test
    public void users() throws Exception {
        install.login(admin, "admin", "admin");
        post("/security/newUser.jsp", "new_user_name=bob&new_user_pass=password1&new_user_pass2=password1&user_perm=default");
        // Each user's line lists the permissions with a trailing comma; for example, default and
        // then admin gives default,admin,.
        assertTrue(pass(), pass().contains("permission.login.bob=default,"));
        post("/security/editUserPermissions.jsp", "user_name=bob&user_perm=default&user_perm=admin");
        assertTrue(pass(), pass().contains("permission.login.bob=default,admin,"));
        // Five stars keep bob's password, as his log-in with password1 below shows, while the
        // permission list is replaced. The newline right after default proves admin is gone.
        post("/security/jmcUsers.jsp", "paramCount=1&param0_name=bob&param0_pass=*****&param0_perms=default");
        assertTrue(pass(), pass().contains("permission.login.bob=default,\n"));
        post("/security/jmcUsers.jsp", "paramCount=1&param0_name=carol&param0_pass=pw&param0_perms=admin");
        assertTrue(pass(), pass().contains("permission.login.carol=admin,"));
        // param0_delete=on drops carol's entries entirely, so the name appears nowhere in the
        // file.
        post("/security/jmcUsers.jsp", "paramCount=1&param0_name=carol&param0_pass=*****&param0_delete=on");
        assertFalse(pass(), pass().contains("carol"));

        // bob: his own server only, no admin pages; his password is his to change
        assertTrue(install.login(admin, "bob", "password9")[2].contains("loginMsg('5')"));
        assertTrue(install.login(admin, "bob", "password1")[1].endsWith("/welcome.jsp"));
        assertTrue(get("/jvm/index.jsp?jrun_j=admin")[1].endsWith("/jvmError.jsp"));
        assertEquals("200", get("/jvm/index.jsp?jrun_j=default")[0]);
        assertTrue(post("/security/passwordChange.jsp", "oldP=nope&newP=pw2&newP2=pw2")[2].contains("Password incorrect"));
        post("/security/passwordChange.jsp", "oldP=password1&newP=pw2&newP2=pw2");
        // After a successful change the session no longer holds, so the next page redirects with
        // jrun_msg=3. From then on only the new password logs in.
        assertTrue(get("/security/jmcUsers.jsp")[1].endsWith("/security/login.jsp?jrun_msg=3"));
        assertTrue(install.login(admin, "bob", "password1")[2].contains("loginMsg('5')"));
        assertTrue(install.login(admin, "bob", "pw2")[1].endsWith("/welcome.jsp"));

        // The session is bob's now, so the admin logs in again before removing him.
        install.login(admin, "admin", "admin");
        post("/security/removeUser.jsp", "user_name=bob");
        assertFalse(pass(), pass().contains("bob"));
    }

    @Test
    public void shellAndServers() throws Exception {
        install.login(admin, "admin", "admin");
        assertTrue(get("/adminHeader.jsp")[2].contains("/security/logout.jsp"));
        String nav = get("/nav/index.jsp")[2];
        assertTrue(nav, nav.contains("Default Server") && nav.contains("default-app") && nav.contains("jmc-app"));
        // The default server starts out stopped, which the machine page shows in red.
        assertTrue(get("/machine.jsp")[2].contains("Default Server <FONT COLOR='red'>stopped"));

        // start and restart the default server from its page, stop it from the command line
        assertTrue(get("/jvm/index.jsp?jrun_j=default")[2].contains("/restart.jsp?jrun_j=default"));
        // The empty form is enough to start the stopped server. Its status is then read through
        // the configuration of the install's root, not just from the page.
        post("/restart.jsp?jrun_j=default", "");
        JRun30Configuration config = JRun.getConfiguration(install.root.toString());
        assertEquals(Configuration.RUNNING, config.getStatus("default"));
        assertTrue(get("/machine.jsp")[2].contains("Default Server <FONT COLOR='green'>running"));
        // The same configuration object still reports running after a second restart. The
        // command-line stop must return 0 and turn the machine page back to red.
        post("/restart.jsp?jrun_j=default", "");
        assertEquals(Configuration.RUNNING, config.getStatus("default"));
        assertEquals(0, JRun.run(new String[] {"-stop", "default"}));
        assertTrue(get("/machine.jsp")[2].contains("Default Server <FONT COLOR='red'>stopped"));
    }
}
