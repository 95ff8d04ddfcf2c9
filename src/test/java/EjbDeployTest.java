/*
 * Builds a small stateful session bean and a client program from sources compiled once per class,
 * packs them into bean jars, and drives deployment three ways: through the console pages, through
 * the Deploy tool run in a child JVM, and as a standalone engine. The static work folder holds the
 * compiled classes and jars that every test reuses, and removeWork deletes it after the last test.
 * Each test makes its own TestInstall, directly or through deploy, and tearDown closes it.
 * deployFails writes into the install's deploy folder, so a test must create the install before
 * calling it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A bean jar made here, deployed from the console and by the deploy tool, then called from a page
 * of the default server, from a client in another VM (through handles too), and through the
 * standalone engine.
 */
public class EjbDeployTest {

    /** The classes of the bean and of the client program, compiled here; the jars. */
    private static Path work;
    /**
     * The jar with the stateful bean, deployed in most tests.
     */
    private static Path hello;
    /**
     * The same classes declared stateless, which Deploy must reject because create takes an
     * argument.
     */
    private static Path bad;
    /**
     * Folder holding only HelloClient.class, put first on the client's class path.
     */
    private static Path client;

    /**
     * Stays null if a test fails before creating an install, so tearDown checks it.
     */
    private TestInstall install;

    /**
     * Bean properties packed into each jar; the page and the client both look up
     * default.HelloHome, which matches this home name on the server default.
     */
    private static final String PROPERTIES = "ejb.beanHomeName=HelloHome\nejb.enterpriseBeanClassName=hello.HelloBean\n"
        + "ejb.homeInterfaceClassName=hello.HelloHome\nejb.remoteInterfaceClassName=hello.Hello\n"
        + "ejb.stateManagementType=stateful_session\n";

    /**
     * Runs once: writes the bean and client sources, compiles them against the test class path,
     * and builds both jars from the same classes.
     */
    @BeforeClass
    public static void makeJars() throws Exception {
        // Shared by all tests and deleted in removeWork.
        work = Files.createTempDirectory("ejb-deploy-test");
        Path src = Files.createDirectories(work.resolve("src/hello"));
        Files.writeString(src.resolve("Hello.java"), "package hello; public interface Hello extends javax.ejb.EJBObject {"
            + " String greet(String name) throws java.rmi.RemoteException; int count() throws java.rmi.RemoteException; }");
        Files.writeString(src.resolve("HelloHome.java"), "package hello; public interface HelloHome extends javax.ejb.EJBHome {"
            + " Hello create(String greeting) throws javax.ejb.CreateException, java.rmi.RemoteException; }");
        // count rises by one per greet, so one greet gives 1 on the page and two greets give 2 for
        // the client; an empty greeting makes ejbCreate throw, and the client prints that message.
        Files.writeString(src.resolve("HelloBean.java"), "package hello; public class HelloBean implements javax.ejb.SessionBean {"
            + " String greeting; int count;"
            + " public void ejbCreate(String g) throws javax.ejb.CreateException {"
            + "  if (g.length() == 0) throw new javax.ejb.CreateException(\"no greeting\"); greeting = g; }"
            + " public String greet(String name) { count++; return greeting + \", \" + name; }"
            + " public int count() { return count; }"
            + " public void setSessionContext(javax.ejb.SessionContext c) {} public void ejbRemove() {}"
            + " public void ejbActivate() {} public void ejbPassivate() {} }");
        // The client gets the home through the registry at the port in a[0], then again through
        // its home handle, greets once directly and once through the object handle (count 2),
        // removes the bean, expects NoSuchObjectException, and finally tries an empty greeting;
        // each runClient call expects "Hello, remote Hello, again 2\nremoved\nno greeting\n".
        Files.writeString(work.resolve("src/HelloClient.java"), "public class HelloClient {"
            + " public static void main(String[] a) throws Exception {"
            + " java.util.Hashtable env = new java.util.Hashtable();"
            + " env.put(\"java.naming.factory.initial\", \"com.sun.jndi.rmi.registry.RegistryContextFactory\");"
            + " env.put(\"java.naming.provider.url\", \"rmi://127.0.0.1:\" + a[0]);"
            + " hello.HelloHome home = (hello.HelloHome) new javax.naming.InitialContext(env).lookup(\"default.HelloHome\");"
            + " home = (hello.HelloHome) home.getHomeHandle().getEJBHome();"
            + " hello.Hello h = home.create(\"Hello\");"
            + " System.out.println(h.greet(\"remote\") + \" \" + ((hello.Hello) h.getHandle().getEJBObject()).greet(\"again\")"
            + "  + \" \" + h.count());"
            + " h.remove();"
            + " try { h.count(); } catch (java.rmi.NoSuchObjectException e) { System.out.println(\"removed\"); }"
            + " try { home.create(\"\"); } catch (javax.ejb.CreateException e) { System.out.println(e.getMessage()); } } }");
        Path classes = work.resolve("classes");
        // The test class path lets javax.ejb resolve; the compiler returns 0 only when every
        // source compiles.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", classes.toString(),
            "-cp", System.getProperty("java.class.path"), src.resolve("Hello.java").toString(),
            src.resolve("HelloHome.java").toString(), src.resolve("HelloBean.java").toString(),
            work.resolve("src/HelloClient.java").toString()));
        client = Files.createDirectories(work.resolve("client"));
        // Moving the client out of classes gives it its own class-path folder, apart from the bean
        // classes packed into the jars.
        Files.move(classes.resolve("HelloClient.class"), client.resolve("HelloClient.class"));
        hello = jar("hello.jar", classes, PROPERTIES);
        // a stateless session bean may not be created with arguments
        bad = jar("bad.jar", classes, PROPERTIES.replace("stateful", "stateless").replace("=HelloHome", "=BadHome"));
    }

    /** A bean jar: the compiled classes, the bean's properties and the manifest naming them. */
    private static Path jar(String name, Path classes, String properties) throws Exception {
        // The named section for hello/Hello.properties, with Enterprise-Bean: True, marks that
        // properties file as a bean descriptor.
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        Attributes bean = new Attributes();
        bean.putValue("Enterprise-Bean", "True");
        mf.getEntries().put("hello/Hello.properties", bean);
        // Written into work under the given name, so a second call with the same name overwrites
        // the earlier jar.
        Path jar = work.resolve(name);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar.toFile()), mf)) {
            for (String c : new String[] {"Hello", "HelloHome", "HelloBean"}) {
                out.putNextEntry(new ZipEntry("hello/" + c + ".class"));
                out.write(Files.readAllBytes(classes.resolve("hello/" + c + ".class")));
            }
            out.putNextEntry(new ZipEntry("hello/Hello.properties"));
            // Written as ISO-8859-1, the charset entry() uses to read properties back.
            out.write(properties.getBytes("ISO-8859-1"));
        }
        return jar;
    }

    @AfterClass
    public static void removeWork() throws Exception {
        try (Stream<Path> files = Files.walk(work)) {
            // Reverse order visits files before the folders that hold them, so each folder is
            // empty when it is deleted; failed deletes are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @After
    public void tearDown() throws Exception {
        if (install != null) {
            install.close();
        }
    }

    /** The default server's deploy folder with the hello jar listed, deployed by the tool as the console runs it. */
    private Path deploy(int port) throws Exception {
        // A fresh install per call; the home port written here is the one the client and the
        // engine later connect to.
        install = new TestInstall();
        Path deploy = Files.createDirectories(install.root.resolve("default/deploy"));
        Files.copy(hello, deploy.resolve("hello.jar"));
        Files.writeString(deploy.resolve("deploy.properties"), "ejipt.ejbJars=hello.jar\nejipt.homePort=" + port + "\n");
        // run asserts exit code 0; the returned deployed folder holds ejipt_exports.jar, which
        // runClient puts on the client's path.
        run(java("", "-Dejipt.ejbDirectory=" + install.root.resolve("default"), "cydarex.ejipt.tools.Deploy"));
        return deploy.resolve("deployed");
    }

    /** Deploy's message and exit code for a server whose deploy folder lists the given jars. */
    private String deployFails(String jars) throws Exception {
        // Replaces the whole deploy.properties and names no home port.
        Files.writeString(install.root.resolve("default/deploy/deploy.properties"), "ejipt.ejbJars=" + jars + "\n");
        // Standard output is discarded and errors kept apart, so only Deploy's error text comes
        // back, for example "1 Error: the jar gone.jar is not in ...".
        Process p = java("", "-Dejipt.ejbDirectory=" + install.root.resolve("default"), "cydarex.ejipt.tools.Deploy")
            .redirectErrorStream(false).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Read before waitFor so the child cannot block on a full error pipe.
        String err = new String(p.getErrorStream().readAllBytes()).trim();
        return p.waitFor() + " " + err;
    }

    /** A java command on the tests' class path, with the given entries before it. */
    private static ProcessBuilder java(String path, String... args) {
        // Prefers surefire.test.class.path when set, else java.class.path; path is joined with no
        // separator, so a non-empty prefix must end with File.pathSeparator, as runClient's does.
        List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            path + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
        command.addAll(Arrays.asList(args));
        // Merges errors into standard output so run reads one stream.
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    private static String run(ProcessBuilder pb) throws Exception {
        Process p = pb.start();
        // Reads all output before waitFor; on a non-zero exit the output becomes the assertion
        // message.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The client program, on the client jar, against the registry at the port. */
    private static String runClient(Path deployed, int port) throws Exception {
        // Class path order: client folder, the exported stubs jar, then the test class path.
        return run(java(client + File.pathSeparator + deployed.resolve("ejipt_exports.jar") + File.pathSeparator,
                        "HelloClient", String.valueOf(port)));
    }

    private static String entry(Path jar, String name) throws Exception {
        try (JarFile jf = new JarFile(jar.toFile())) {
            // null when the jar lacks the entry, else its text as ISO-8859-1.
            return jf.getEntry(name) == null ? null : new String(jf.getInputStream(jf.getEntry(name)).readAllBytes(), "ISO-8859-1");
        }
    }

    @Test
    public void consoleDeploysListsEditsRedeploysAndRemovesAJar() throws Exception {
        install = new TestInstall();
        JRun admin = install.start("admin");
        install.login(admin, "admin", "admin");
        Path deploy = install.root.resolve("default/deploy");
        // Starts with no jars listed and a free home port; the console writes these properties
        // before deploying.
        String props = URLEncoder.encode("ejipt.ejbJars=\nejipt.homePort=" + TestInstall.freePort() + "\n", "UTF-8");

        assertTrue(install.request(admin, "/jvm/jarDeploy.jsp", "jrun_j=default&jar_path="
                                   + URLEncoder.encode(hello.toString(), "UTF-8") + "&deploy_props=" + props)[2].contains("Success."));
        // The deployed jar's own properties list the bean's descriptor path.
        assertTrue(entry(deploy.resolve("deployed/ejipt_deployed.jar"), "ejipt_deployed.properties")
                   .contains("ejipt.beans=hello/Hello.properties"));
        String index = install.request(admin, "/jvm/ejb/index.jsp?jrun_j=default", null)[2];
        assertTrue(index, index.contains("jarInfo.jsp?jrun_j=default&jrun_jar=hello.jar")
                   && index.contains("beanInfo.jsp?jrun_j=default&jrun_jar=hello.jar&jrun_ejb=Hello"));
        assertTrue(install.request(admin, "/jvm/ejb/jarInfo.jsp?jrun_j=default&jrun_jar=hello.jar", null)[2].contains("Hello"));
        String bean = "/jvm/ejb/beanInfo.jsp?jrun_j=default&jrun_jar=hello.jar&jrun_ejb=Hello";
        assertTrue(install.request(admin, bean, null)[2].contains("hello.HelloBean"));

        // a property changed, then all jars deployed again with it
        assertTrue(install.request(admin, "/jvm/ejb/beanInfo.jsp", "jrun_a=edit&jrun_j=default&jrun_jar=hello.jar"
            + "&jrun_ejb=Hello&keyList=ejb.beanHomeName|&ejb.beanHomeName=GreeterHome")[1].endsWith("/properties/closer.jsp"));
        assertTrue(install.request(admin, bean, null)[2].contains("GreeterHome"));
        // Redeploy rebuilds ejipt_deployed.jar from the edited properties, so it now carries
        // GreeterHome.
        install.request(admin, "/jvm/jarRedeploy.jsp?jrun_j=default", null);
        assertTrue(entry(deploy.resolve("deployed/ejipt_deployed.jar"), "hello/Hello.properties").contains("ejb.beanHomeName=GreeterHome"));

        // a jar that fails to deploy: Deploy's message on the page, the deployed beans as they were
        String page = install.request(admin, "/jvm/jarDeploy.jsp", "jrun_j=default&jar_path=" + URLEncoder.encode(bad.toString(), "UTF-8")
            + "&deploy_props=" + URLEncoder.encode(Files.readString(deploy.resolve("deploy.properties")), "UTF-8"))[2];
        // Deploy's error reaches the page and ejipt_deployed.jar keeps the earlier beans.
        assertTrue(page, page.contains("bad.jar: Hello: Only stateful session beans may have create methods with arguments."));
        assertTrue(entry(deploy.resolve("deployed/ejipt_deployed.jar"), "hello/Hello.properties").contains("GreeterHome"));

        // bad.jar is removed as well, and both removals must report Success.
        assertTrue(install.request(admin, "/jvm/jarRemove.jsp", "jrun_j=default&jrun_jar=bad.jar")[2].contains("Success."));
        assertTrue(install.request(admin, "/jvm/jarRemove.jsp", "jrun_j=default&jrun_jar=hello.jar")[2].contains("Success."));
        assertFalse(install.request(admin, "/jvm/ejb/index.jsp?jrun_j=default", null)[2].contains("hello.jar"));
        // With every jar removed, no deployed jar remains and the list in deploy.properties is
        // empty.
        assertFalse(Files.exists(deploy.resolve("deployed/ejipt_deployed.jar")));
        assertTrue(Files.readString(deploy.resolve("deploy.properties")).contains("ejipt.ejbJars=\n"));
    }

    @Test
    public void pageAndClientOfTheDefaultServerCallTheBean() throws Exception {
        int port = TestInstall.freePort();
        Path deployed = deploy(port);
        // The page creates a bean, greets once so count is 1, and removes it, giving "Good day,
        // page 1".
        Files.writeString(install.root.resolve("default/default-app/hello.jsp"), "<%@ page import=\"hello.*\" %><%"
            + " Hello h = ((HelloHome) new javax.naming.InitialContext().lookup(\"default.HelloHome\")).create(\"Good day\"); %>"
            + "<%= h.greet(request.getParameter(\"name\")) %> <%= h.count() %><% h.remove(); %>");
        JRun server = install.start("default");
        assertEquals("Good day, page 1", install.request(server, "/hello.jsp?name=page", null)[2].trim());
        // The client in another JVM reaches the same running server through the registry at the
        // deployed home port.
        assertEquals("Hello, remote Hello, again 2\nremoved\nno greeting\n", runClient(deployed, port));
    }

    /** The bean class must have the methods the interfaces call; a listed jar must be there. */
    @Test
    public void deployRefusesBrokenJars() throws Exception {
        install = new TestInstall();
        // Object replaces the bean class, so the interfaces' ejbCreate(String) has no matching
        // method and Deploy exits with 1.
        jar("nobean.jar", work.resolve("classes"), PROPERTIES.replace("hello.HelloBean", "java.lang.Object"));
        Files.copy(work.resolve("nobean.jar"), install.root.resolve("default/deploy/nobean.jar"));
        assertEquals("1 Error: nobean.jar: Hello: The bean class java.lang.Object has no public method"
                     + " java.lang.Object.ejbCreate(java.lang.String).", deployFails("nobean.jar"));
        // A listed jar that is missing fails the run before any deployed jar is written, as the
        // next line checks.
        assertEquals("1 Error: the jar gone.jar is not in " + install.root.resolve("default/deploy") + ".", deployFails("nobean.jar, gone.jar"));
        assertFalse(Files.exists(install.root.resolve("default/deploy/deployed/ejipt_deployed.jar")));
    }

    @Test
    public void standaloneEngineServesTheBean() throws Exception {
        int port = TestInstall.freePort();
        Path deployed = deploy(port);
        Path log = install.root.resolve("engine.log");
        // The engine is given the server's root folder; its output goes to the log, which is
        // polled below.
        Process engine = java("", "cydarex.ejipt.tools.Server", install.root.resolve("default").toString())
            .redirectOutput(log.toFile()).start();
        try {
            String text = "";
            // Polls every 100 ms, at most 300 times (about 30 s), until the engine logs the
            // registry URL with the home port.
            for (int i = 0; i < 300 && !text.contains("rmi://127.0.0.1:" + port); i++) {
                Thread.sleep(100);
                text = Files.readString(log);
            }
            assertTrue(text, text.contains("rmi://127.0.0.1:" + port));
            assertEquals("Hello, remote Hello, again 2\nremoved\nno greeting\n", runClient(deployed, port));
        } finally {
            // destroy must let the engine shut down in time: waitFor allows 30 s, and the log must
            // then report that the container stopped.
            engine.destroy();
            assertTrue(engine.waitFor(30, TimeUnit.SECONDS));
        }
        assertTrue(Files.readString(log), Files.readString(log).contains("The EJB container stopped."));
    }
}
