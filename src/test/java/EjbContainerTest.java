/*
 * Tests the EJB container of a default server that runs in this JVM and lives for the whole class.
 * Setup adds an in-memory H2 data source to local.properties and replaces web.xml so that /jobs
 * runs the Jobs servlet. The users, roles, login and resource tests fetch a job and compare its
 * plain-text transcript line by line. membersInAnotherVM starts a second JVM that reaches the
 * homes through the server's RMI registry, and the rule tests deploy extra homes with
 * _Runtime._deploy and call them directly. Because the server and its stores are shared, each test
 * creates its own user and role names.
 */
import static org.junit.Assert.*;

import cydarex.ejipt.DefaultStore;
import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.ResourceManager;
import cydarex.ejipt._Runtime;
import cydarex.ejipt.ejbeans.LoginSession;
import cydarex.ejipt.ejbeans.LoginSessionHome;
import cydarex.ejipt.ejbeans.Principal;
import cydarex.ejipt.ejbeans.Role;
import cydarex.ejipt.ejbeans.RoleHome;
import cydarex.ejipt.ejbeans.User;
import cydarex.ejipt.ejbeans.UserBean;
import cydarex.ejipt.ejbeans.UserHome;
import cydarex.ejipt.ejbeans.UserHomeObject_Stub;
import cydarex.ejipt.ejbeans.UserObject_Stub;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The EJB container in the default server of a copy of install/, started in this JVM: the jobs
 * run in a servlet of the server's application (Jobs), the rules are driven directly.
 */
public class EjbContainerTest {

    private static TestInstall install;
    private static JRun server;

    @BeforeClass
    public static void startServer() throws Exception {
        install = new TestInstall();
        Path local = install.root.resolve("default/local.properties");
        // Appended rather than written over, so the server keeps its other settings.
        // DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive between connections, and the
        // resources job reaches it as jdbc/ejbtest.
        Files.writeString(local, Files.readString(local)
            + "jdbc.ejbtest.driver=org.h2.Driver\njdbc.ejbtest.url=jdbc:h2:mem:ejbtest;DB_CLOSE_DELAY=-1\n");
        // The application's web.xml is replaced whole, leaving /jobs as its only mapped servlet.
        Files.writeString(install.root.resolve("default/default-app/WEB-INF/web.xml"), "<?xml version=\"1.0\"?>\n<web-app>\n"
            + "<servlet><servlet-name>jobs</servlet-name><servlet-class>" + Jobs.class.getName() + "</servlet-class></servlet>\n"
            + "<servlet-mapping><servlet-name>jobs</servlet-name><url-pattern>/jobs</url-pattern></servlet-mapping>\n"
            + "</web-app>\n");
        // Started only after both files are written, so the server sees the data source and the
        // mapping.
        server = install.start("default");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        install.close();
    }

    private static String job(String name) throws Exception {
        // Jobs prints any failure into the body, so a broken job still answers 200 and shows up as
        // a transcript mismatch that carries the stack trace.
        String[] page = install.request(server, "/jobs?job=" + name, null);
        assertEquals("200", page[0]);
        // println ends lines with the platform's separator. Dropping carriage returns lets the
        // expected strings use bare newlines.
        return page[2].replace("\r", "");
    }

    @Test
    public void users() throws Exception {
        // One line per step of Jobs.users: creation, lookup, both password checks, the stored
        // properties and the three expected failures, each named by exception class.
        assertEquals("created alice\nfound alice\nright password: accepted\nwrong password: SecurityException\n"
                     + "properties: {mail=alice@example.com}\ncreate again: DuplicateKeyException\n"
                     + "find missing: ObjectNotFoundException\nremoved: ObjectNotFoundException\n", job("users"));
    }

    @Test
    public void roles() throws Exception {
        // addMember answers false for bob's second addition. After bob is removed, only carol is
        // left in the list.
        assertEquals("created admins\nadd bob: true\nadd bob again: false\nadd carol: true\nbob is member: true\n"
                     + "members: [bob, carol]\nremove bob: true\nbob is member: false\nmembers: [carol]\n", job("roles"));
    }

    @Test
    public void loginSessions() throws Exception {
        assertEquals("login dave: dave\nwrong password: SecurityException\nunknown user: SecurityException\n"
                     + "login from environment: dave\n", job("login"));
    }

    @Test
    public void resourceManager() throws Exception {
        // Covers local lookups, handle round trips, the local-only checks on stubs, the H2
        // connection, the logger, and the auto-caller's start and stop.
        assertEquals("home: UserHome\nunknown home: null\nhome handle: true\nhandle: true\n"
                     + "home not local: The EJBHome is not a local object.\nobject not local: The EJBObject is not a local object.\n"
                     + "connection: 42\nunknown data source: SQLException\nlogger: true\n"
                     + "auto-caller called: true\nremoved: true\nstopped: true\nremoved again: false\n", job("resources"));
    }

    /** A role's members reach a client in another VM, which finds the homes in the server's RMI registry. */
    @Test
    public void membersInAnotherVM() throws Exception {
        Properties deploy = new Properties();
        // The registry port comes from the deployed server's ejipt.homePort setting and is handed
        // to the child as its only argument.
        deploy.load(Files.newBufferedReader(install.root.resolve("default/deploy/deploy.properties")));
        // The child uses this JVM's java binary and class path. Its error stream is merged, so a
        // stack trace lands in the assertion message.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                                       System.getProperty("java.class.path"), RemoteRoles.class.getName(),
                                       deploy.getProperty("ejipt.homePort")).redirectErrorStream(true).start();
        try {
            // waitFor returns false if the child runs past 60 seconds. The output is read only
            // after the child ends.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            String out = new String(p.getInputStream().readAllBytes()).replace("\r", "");
            assertEquals(out, "members: [gina, hugo]\n", out);
        } finally {
            // Runs on every path, so a hung child is not left running after the test.
            p.destroyForcibly();
        }
    }

    /**
     * Runs in the child JVM, which starts no server of its own. The homes come from the RMI
     * registry, and each call on them is remote.
     */
    public static class RemoteRoles {

        public static void main(String[] args) throws Exception {
            Hashtable env = new Hashtable();
            // Names carry the server's name as a prefix, here default.UserHome, just as they do
            // inside the server.
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
            env.put(Context.PROVIDER_URL, "rmi://127.0.0.1:" + args[0]);
            UserHome users = (UserHome) new InitialContext(env).lookup("default.UserHome");
            Role role = ((RoleHome) new InitialContext(env).lookup("default.RoleHome")).create("remote");
            role.addMember(users.create("gina", "pw"));
            role.addMember(users.create("hugo", "pw"));
            // This is the child's only output line, so the test can compare the whole output at
            // once.
            System.out.println("members: " + Jobs.members(role));
        }
    }

    /** The jobs, as code of the server's application runs them. */
    public static class Jobs extends HttpServlet {

        /**
         * Dispatches on the job parameter. Any value other than users, roles or login runs
         * resources, and a missing parameter fails with NullPointerException. Exceptions are
         * printed into the body instead of failing the request.
         */
        protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
            res.setContentType("text/plain; charset=UTF-8");
            PrintWriter out = res.getWriter();
            try {
                String job = req.getParameter("job");
                if (job.equals("users")) {
                    users(out);
                } else if (job.equals("roles")) {
                    roles(out);
                } else if (job.equals("login")) {
                    login(out);
                } else {
                    resources(out);
                }
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }

        /**
         * The simple class name keeps package names out of the transcripts.
         */
        private static String name(Exception e) {
            return e.getClass().getSimpleName();
        }

        private void users(PrintWriter out) throws Exception {
            UserHome home = (UserHome) new InitialContext().lookup("default.UserHome");
            User user = home.create("alice", "secret123");
            out.println("created " + user.getName());
            user = home.findByPrimaryKey("alice");
            out.println("found " + user.getName());
            // Returns normally on the right password; a wrong one throws SecurityException.
            user.checkPassword("secret123");
            out.println("right password: accepted");
            try {
                user.checkPassword("secret129");
            } catch (SecurityException e) {
                out.println("wrong password: " + name(e));
            }
            Map props = new HashMap();
            props.put("mail", "alice@example.com");
            user.setProperties(props);
            // Looked up afresh, so the printed map is the one the entity kept.
            out.println("properties: " + home.findByPrimaryKey("alice").getProperties());
            try {
                // A second create with an existing key throws DuplicateKeyException, caught here
                // as its supertype CreateException.
                home.create("alice", "other");
            } catch (CreateException e) {
                out.println("create again: " + name(e));
            }
            try {
                home.findByPrimaryKey("nobody");
            } catch (FinderException e) {
                out.println("find missing: " + name(e));
            }
            // After removal, the same finder throws ObjectNotFoundException for the key.
            user.remove();
            try {
                home.findByPrimaryKey("alice");
            } catch (FinderException e) {
                out.println("removed: " + name(e));
            }
        }

        private void roles(PrintWriter out) throws Exception {
            UserHome users = (UserHome) new InitialContext().lookup("default.UserHome");
            RoleHome home = (RoleHome) new InitialContext().lookup("default.RoleHome");
            // Both users are created here, and the job leaves them and the role in the server's
            // stores.
            User bob = users.create("bob", "pw");
            User carol = users.create("carol", "pw");
            Role role = home.create("admins");
            out.println("created " + role.getName());
            out.println("add bob: " + role.addMember(bob));
            out.println("add bob again: " + role.addMember(bob));
            out.println("add carol: " + role.addMember(carol));
            // Found again by key, so membership is read through a new reference rather than the
            // one that changed it.
            role = home.findByPrimaryKey("admins");
            out.println("bob is member: " + role.isMember(bob));
            out.println("members: " + members(role));
            out.println("remove bob: " + role.removeMember(bob));
            out.println("bob is member: " + role.isMember(bob));
            out.println("members: " + members(role));
        }

        /**
         * Collects the names of the role's principals in enumeration order. Vector's toString
         * gives the transcript's [bob, carol] form, and RemoteRoles reuses this method in the
         * child JVM.
         */
        private static Vector members(Role role) throws RemoteException {
            Vector v = new Vector();
            for (Enumeration e = role.members(); e.hasMoreElements(); ) {
                v.addElement(((Principal) e.nextElement()).getName());
            }
            return v;
        }

        private void login(PrintWriter out) throws Exception {
            ((UserHome) new InitialContext().lookup("default.UserHome")).create("dave", "letmein");
            LoginSessionHome home = (LoginSessionHome) new InitialContext().lookup("default.LoginSessionHome");
            // dave is created as a User first, because the session's create takes a name and
            // password that the transcript shows are checked. A wrong password and an unknown user
            // both end in SecurityException.
            LoginSession session = home.create("dave", "letmein");
            out.println("login dave: " + session.getUser().getName());
            session.remove();
            try {
                home.create("dave", "guessed");
            } catch (SecurityException e) {
                out.println("wrong password: " + name(e));
            }
            try {
                home.create("nobody", "letmein");
            } catch (SecurityException e) {
                out.println("unknown user: " + name(e));
            }
            // The second form of create reads the name and password from a JNDI environment under
            // SECURITY_PRINCIPAL and SECURITY_CREDENTIALS.
            Hashtable env = new Hashtable();
            env.put(Context.SECURITY_PRINCIPAL, "dave");
            env.put(Context.SECURITY_CREDENTIALS, "letmein");
            out.println("login from environment: " + home.create(env).getUser().getName());
        }

        private void resources(PrintWriter out) throws Exception {
            // The local lookup gives the home object itself, and null for a name that is not
            // deployed, as the next line prints.
            UserHome home = (UserHome) ResourceManager.getLocalEJBHome("default.UserHome");
            out.println("home: " + home.getEJBMetaData().getHomeInterfaceClass().getSimpleName());
            out.println("unknown home: " + ResourceManager.getLocalEJBHome("default.NoSuchHome"));
            // Both handles must lead back: the home handle to this very home object, and the
            // object handle to a User identical to erin.
            out.println("home handle: " + (ResourceManager.getLocalHomeHandle(home).getEJBHome() == home));
            User erin = home.create("erin", "pw");
            out.println("handle: " + ResourceManager.getLocalHandle(erin).getEJBObject().isIdentical(erin));
            try {
                // A stub made here is not one of the container's own objects, so both handle calls
                // reject it with IllegalArgumentException.
                ResourceManager.getLocalHomeHandle(new UserHomeObject_Stub());
            } catch (IllegalArgumentException e) {
                out.println("home not local: " + e.getMessage());
            }
            try {
                ResourceManager.getLocalHandle(new UserObject_Stub());
            } catch (IllegalArgumentException e) {
                out.println("object not local: " + e.getMessage());
            }
            // jdbc/ejbtest matches the jdbc.ejbtest settings added in startServer. The query's 6 *
            // 7 yields the 42 in the transcript, and try-with-resources closes both the result set
            // and the connection.
            try (Connection c = ResourceManager.getConnection("jdbc/ejbtest");
                 ResultSet rs = c.createStatement().executeQuery("SELECT 6 * 7")) {
                rs.next();
                out.println("connection: " + rs.getInt(1));
            }
            try {
                // An unknown data source name throws SQLException rather than returning null.
                ResourceManager.getConnection("jdbc/nosuch");
            } catch (SQLException e) {
                out.println("unknown data source: " + name(e));
            }
            ResourceManager.getLogger().logMessage("ContainerTest: a message");
            out.println("logger: " + (ResourceManager.getLogger() != null));
            Counter counter = new Counter();
            // Registers tick on counter to be called over and over with no arguments. The returned
            // id is what removeAutoCaller takes.
            Integer id = ResourceManager.createAutoCaller(counter, Counter.class.getMethod("tick"), null, 50);
            Thread.sleep(600);
            // Asks for at least three ticks in 600 ms rather than an exact count, since timer
            // timing varies.
            out.println("auto-caller called: " + (counter.count >= 3));
            out.println("removed: " + ResourceManager.removeAutoCaller(id));
            // A snapshot taken after removal. If the caller kept running, the count would grow
            // during the sleep below.
            int count = counter.count;
            Counter early = new Counter();
            // Removed right after creation, so early is expected to stay at zero.
            ResourceManager.removeAutoCaller(ResourceManager.createAutoCaller(early, Counter.class.getMethod("tick"), null, 50));
            Thread.sleep(300);
            out.println("stopped: " + (counter.count == count && early.count == 0));
            // A second removal of the same id answers false.
            out.println("removed again: " + ResourceManager.removeAutoCaller(id));
        }
    }

    /**
     * count is volatile because tick runs on the auto-caller's thread while the job reads it from
     * the request thread.
     */
    public static class Counter {
        volatile int count;

        public void tick() {
            count++;
        }
    }

    //-------------------------------------------------------------------------
    // Rules, driven directly
    //-------------------------------------------------------------------------

    /** A User bean that logs what the container calls, by instance. */
    public static class LoggingUserBean extends UserBean {
        /**
         * Shared by all instances and never cleared, so the expected log in
         * entityLifeCycleAndPooling assumes no other test deploys this bean.
         */
        static Vector log = new Vector();
        static int made;
        /**
         * Numbers instances 1, 2, 3 and so on in construction order. The number prefixes each log
         * entry.
         */
        final int n = ++made;
        /**
         * Kept so the later callbacks can log the primary key through the context.
         */
        EntityContext ctx;

        void log(String s) {
            log.addElement(n + ":" + s);
        }

        public void setEntityContext(EntityContext c) {
            ctx = c;
            // The expected log shows isFirst true for the first instance after each deployment (1
            // and 3) and false for instance 2.
            log("setEntityContext" + (InstanceManager.isFirst() ? " first" : ""));
            super.setEntityContext(c);
        }

        public void unsetEntityContext() {
            log("unsetEntityContext");
            super.unsetEntityContext();
        }

        public String ejbCreate(String name, String password) throws CreateException {
            log("ejbCreate " + name);
            return super.ejbCreate(name, password);
        }

        public void ejbPostCreate(String name, String password) {
            log("ejbPostCreate " + ctx.getPrimaryKey());
        }

        public String ejbFindByPrimaryKey(String name) throws FinderException {
            log("ejbFindByPrimaryKey " + name);
            return super.ejbFindByPrimaryKey(name);
        }

        public void ejbActivate() {
            log("ejbActivate " + ctx.getPrimaryKey());
            super.ejbActivate();
        }

        public void ejbPassivate() {
            log("ejbPassivate " + ctx.getPrimaryKey());
            super.ejbPassivate();
        }

        public void ejbLoad() {
            log("ejbLoad " + ctx.getPrimaryKey());
            super.ejbLoad();
        }

        public void ejbStore() {
            log("ejbStore " + ctx.getPrimaryKey());
            super.ejbStore();
        }

        public void ejbRemove() {
            log("ejbRemove " + ctx.getPrimaryKey());
            super.ejbRemove();
        }
    }

    /**
     * Builds deploy properties and takes the interfaces from the ejbeans package by name; for
     * example, remote "User" gives cydarex.ejipt.ejbeans.UserHome and cydarex.ejipt.ejbeans.User.
     */
    private static Properties props(String homeName, String bean, String remote) {
        Properties p = new Properties();
        p.setProperty("ejb.beanHomeName", homeName);
        p.setProperty("ejb.enterpriseBeanClassName", bean);
        p.setProperty("ejb.homeInterfaceClassName", "cydarex.ejipt.ejbeans." + remote + "Home");
        p.setProperty("ejb.remoteInterfaceClassName", "cydarex.ejipt.ejbeans." + remote);
        return p;
    }

    private static UserHome deployLogging() throws Exception {
        Properties p = props("LifeCycleHome", LoggingUserBean.class.getName(), "User");
        p.setProperty("ejb.primaryKeyClassName", "java.lang.String");
        // Deployed with this class's loader so the container can load LoggingUserBean. The home is
        // then found under the server prefix as default.LifeCycleHome.
        _Runtime._deploy(p, EjbContainerTest.class.getClassLoader());
        return (UserHome) ResourceManager.getLocalEJBHome("default.LifeCycleHome");
    }

    /**
     * Contexts, create and post-create, a store after each call that changed the state, remove
     * back to the pool, finders on pooled instances, passivation when the home goes, activation
     * and load on the next call; an entity gone from its store is no more.
     */
    @Test
    public void entityLifeCycleAndPooling() throws Exception {
        UserHome home = deployLogging();
        // Instance 1 gets its context, then ejbCreate, ejbPostCreate and a store. getName below
        // adds no store, setProperties adds one, and remove logs ejbRemove.
        User u = home.create("lc1", "pw");
        u.getName();
        u.setProperties(new HashMap());
        // After remove, the same reference throws NoSuchObjectException. Instance 1 goes back to
        // the pool and is reused for lc2 without a new context.
        u.remove();
        try {
            u.getName();
            fail();
        } catch (NoSuchObjectException e) {
        }
        Handle lc2 = home.create("lc2", "pw").getHandle();
        // Instance 1 still holds lc2, so the finder runs on a new pooled instance 2.
        home.findByPrimaryKey("lc2");
        // Undeploying passivates instance 1 and unsets both contexts. After that, the home lookup
        // yields null.
        _Runtime._undeploy("default.LifeCycleHome");
        assertNull(ResourceManager.getLocalEJBHome("default.LifeCycleHome"));
        // The redeploy starts a new pool: instance 3 is first, runs the finder, and is activated
        // and loaded for lc2 before getName answers.
        home = deployLogging();
        assertEquals("lc2", home.findByPrimaryKey("lc2").getName());
        assertEquals("[1:setEntityContext first, 1:ejbCreate lc1, 1:ejbPostCreate lc1, 1:ejbStore lc1, 1:ejbStore lc1, "
                     + "1:ejbRemove lc1, 1:ejbCreate lc2, 1:ejbPostCreate lc2, 1:ejbStore lc2, "
                     + "2:setEntityContext, 2:ejbFindByPrimaryKey lc2, 1:ejbPassivate lc2, 1:unsetEntityContext, "
                     + "2:unsetEntityContext, 3:setEntityContext first, 3:ejbFindByPrimaryKey lc2, 3:ejbActivate lc2, "
                     + "3:ejbLoad lc2]", LoggingUserBean.log.toString());

        // gone from the store behind the container's back
        _Runtime._undeploy("default.LifeCycleHome");
        // Done while the home is undeployed, so no live instance holds lc2 when its entry
        // disappears.
        DefaultStore.getStore("ejipt.users").remove("lc2");
        home = deployLogging();
        // The handle taken before the redeploys no longer reaches a live object.
        try {
            ((User) lc2.getEJBObject()).getName();
            fail();
        } catch (NoSuchObjectException e) {
        }
        try {
            home.findByPrimaryKey("lc2");
            fail();
        } catch (ObjectNotFoundException e) {
        }
        // Undeployed at the end, so the other tests see only the server's own homes.
        _Runtime._undeploy("default.LifeCycleHome");
    }

    /**
     * Stateful sessions: identity, no primary key, removal by handle but not by key, and the
     * timeout; handles of another home are refused.
     */
    @Test
    public void sessionRules() throws Exception {
        // The login session bean is deployed as stateful under its own home, with a timeout that
        // the sleep below waits out.
        Properties p = props("TimedLoginHome", "cydarex.ejipt.ejbeans.LoginSessionBean", "LoginSession");
        p.setProperty("ejb.stateManagementType", "stateful_session");
        p.setProperty("ejb.sessionTimeout", "1");
        _Runtime._deploy(p, EjbContainerTest.class.getClassLoader());
        try {
            LoginSessionHome home = (LoginSessionHome) ResourceManager.getLocalEJBHome("default.TimedLoginHome");
            UserHome users = (UserHome) ResourceManager.getLocalEJBHome("default.UserHome");
            users.create("sess", "pw");
            LoginSession a = home.create("sess", "pw");
            LoginSession b = home.create("sess", "pw");
            // Each create gives a distinct session that is identical only to itself.
            assertTrue(a.isIdentical(a));
            assertFalse(a.isIdentical(b));
            assertTrue(home.getEJBMetaData().isSession());
            assertFalse(home.getEJBMetaData().isStatelessSession());
            try {
                // A session has no primary key, so asking for one throws RemoteException.
                a.getPrimaryKey();
                fail();
            } catch (RemoteException e) {
            }
            try {
                // Removal by key is refused for a session with RemoveException.
                home.remove("sess");
                fail();
            } catch (RemoveException e) {
            }
            try {
                // A handle can be removed only through the home it came from; the User home
                // refuses it.
                users.remove(a.getHandle());
                fail();
            } catch (RemoveException e) {
            }
            // Removing a through its own handle ends a, while b keeps working.
            home.remove(a.getHandle());
            try {
                a.getUser();
                fail();
            } catch (NoSuchObjectException e) {
            }
            assertEquals("sess", b.getUser().getName());
            // The sleep has to outlast the timeout set at deploy. Afterwards b is gone.
            Thread.sleep(1500);
            try {
                b.getUser();
                fail();
            } catch (NoSuchObjectException e) {
            }
            users.findByPrimaryKey("sess").remove();
        } finally {
            // Undeployed even when an assertion fails, so the home never outlives the test.
            _Runtime._undeploy("default.TimedLoginHome");
        }
    }

    /** A role holds its members' members; it cannot become a member of itself. */
    @Test
    public void roleNesting() throws Exception {
        UserHome users = (UserHome) ResourceManager.getLocalEJBHome("default.UserHome");
        RoleHome roles = (RoleHome) ResourceManager.getLocalEJBHome("default.RoleHome");
        User x = users.create("nested", "pw");
        Role outer = roles.create("outer");
        Role inner = roles.create("inner");
        assertTrue(inner.addMember(x));
        assertTrue(outer.addMember(inner));
        // Membership is transitive: x reaches outer through inner.
        assertTrue(outer.isMember(x));
        // x is not a direct member of outer, so removing it there answers false.
        assertFalse(outer.removeMember(x));
        // Either addition would make outer a member of itself, through inner or directly, so both
        // are refused with false.
        assertFalse(inner.addMember(outer));
        assertFalse(outer.addMember(outer));
        try {
            roles.create("outer");
            fail();
        } catch (DuplicateKeyException e) {
        }
        // With inner removed, outer's path to x is gone.
        inner.remove();
        assertFalse(outer.isMember(x));
    }
}
