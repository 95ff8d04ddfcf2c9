/*
 * Runs the WAR and EAR deployment tools against a fresh copy of the install tree in a temporary
 * folder. It checks the files they unpack and the keys they write to the default server's
 * local.properties. setUp copies the tree, points lib/jvms.properties at the copied server
 * directories and clears the cached property manager, so each test starts from the same state.
 * Small helpers build zip archives, WARs and the property sets the tools read. EarDeploy runs as a
 * separate Java process through ProgramLauncher.
 */
package cydarex.jrun.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.ProgramLauncher;

/**
 * WarDeploy as the console's application pages call it, and EarDeploy as earDeploy.jsp runs
 * it, on a copy of the sample installation.
 */
public class DeployToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;
    private File server;

    @Before
    public void setUp() throws Exception {
        root = tmp.newFolder("jrun");
        // The basedir system property names the project directory when set; otherwise the working
        // directory is used.
        Path from = new File(System.getProperty("basedir", "."), "install").toPath();
        try (Stream<Path> s = Files.walk(from)) {
            // The method reference is cast to Iterable so the stream can feed a for-each loop; the
            // walk visits a directory before its contents, so each target directory exists before
            // files are copied in.
            for (Path p : (Iterable<Path>) s::iterator) {
                // Going through a string lets the relative path resolve under the temporary root;
                // the start directory itself relativizes to an empty path and maps to root.
                Path to = root.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        server = new File(root, "default");
        // Both server names are mapped to directories of the copy, so the tools and the console
        // work inside the temporary folder.
        Files.writeString(new File(root, "lib/jvms.properties").toPath(),
                "default=" + server.getAbsolutePath() + "\nadmin=" + new File(root, "admin").getAbsolutePath() + "\n");
        // The property manager is one per process, bound to the first root; start afresh.
        Field f = Configuration.class.getDeclaredField("propertyManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A zip archive of name=content pairs. */
    private File zip(String name, String... entries) throws IOException {
        File f = new File(tmp.getRoot(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            // Entries alternate name and content; an odd count fails with an index out of bounds
            // after the last name.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes("UTF-8"));
            }
        }
        return f;
    }

    private File war(String name, String page) throws IOException {
        // The page content marks which WAR a later read of index.html came from, and the display
        // name lets the console's reading of web.xml be checked.
        return zip(name, "WEB-INF/web.xml", "<web-app><display-name>Shop</display-name></web-app>", "index.html", page);
    }

    private Properties props(String war, String app, String context, String rootDir) {
        Properties p = new Properties();
        p.put("deploy.war.path", war);
        p.put("deploy.server.name", "default");
        p.put("deploy.webapp.name", app);
        p.put("deploy.context.path", context);
        p.put("deploy.webapp.rootdir", rootDir);
        p.put("deploy.jrun.rootdir", root.getPath());
        return p;
    }

    private Properties local() throws IOException {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(server, "local.properties"))) {
            p.load(in);
        }
        return p;
    }

    private static String read(File f) throws IOException {
        return Files.readString(f.toPath());
    }

    @Test
    public void deployRedeployAndRemoveAWar() throws Exception {
        File shop = new File(server, "shop");
        // A first deploy unpacks the WAR into the given root, appends the application after
        // default-app in servlet.webapps, and records its root and its context mapping.
        WarDeploy.deploy(props(war("shop.war", "v1").getPath(), "shop", "/shop", shop.getPath()));
        assertEquals("v1", read(new File(shop, "index.html")));
        Properties p = local();
        assertEquals("default-app,shop", p.getProperty("servlet.webapps"));
        assertEquals(shop.getPath(), p.getProperty("shop.rootdir"));
        assertEquals("shop", p.getProperty("webapp.mapping./shop"));
        assertEquals("default-app", p.getProperty("webapp.mapping./"));
        // the console reads it back, web.xml included
        JRun30PropertyManager pm = (JRun30PropertyManager) Configuration.getConfiguration("JRun30").getPropertyManager();
        // Because setUp cleared the cached manager, this one is built on the temporary root; the
        // key joins server and application with '|'.
        assertEquals("Shop", pm.getPropertyValue("default|shop", "web-app.display-name"));

        // appEdit: the old root is the source, the root and the context path move
        File store = new File(server, "store");
        // The root is stored as given, variable and all, while the files land in the server's
        // store directory, and the mapping for /shop is dropped.
        WarDeploy.redeploy(props(shop.getPath(), "shop", "//localhost/store", "{jrun.server.rootdir}/store"));
        assertEquals("v1", read(new File(store, "index.html")));
        p = local();
        assertEquals("shop", p.getProperty("webapp.mapping.//localhost/store"));
        assertNull(p.getProperty("webapp.mapping./shop"));
        assertEquals("{jrun.server.rootdir}/store", p.getProperty("shop.rootdir"));
        // a new WAR over the same root
        WarDeploy.redeploy(props(war("shop2.war", "v2").getPath(), "shop", "/store", "store"));
        // The relative root "store" resolved against the server directory, so v2 replaced v1 in
        // the same store directory.
        assertEquals("v2", read(new File(store, "index.html")));

        // appCreate: the console's empty application
        File blank = new File(server, "blank");
        WarDeploy.deploy(props(new File(root, "admin/jmc-app/WEB-INF/lib/empty.war").getPath(), "blank", "/blank",
                blank.getPath()));
        assertTrue(new File(blank, "WEB-INF/web.xml").isFile());

        Properties r = new Properties();
        r.put("deploy.server.name", "default");
        r.put("deploy.webapp.name", "shop");
        r.put("deploy.jrun.rootdir", root.getPath());
        // Removal needs only the server, the application and the install root.
        WarDeploy.remove(r);
        assertFalse(store.exists());
        p = local();
        assertEquals("default-app,blank", p.getProperty("servlet.webapps"));
        assertNull(p.getProperty("shop.rootdir"));
        // containsValue checks that no key, mapping or otherwise, still names shop.
        assertFalse(p.containsValue("shop"));
        assertTrue(shop.isDirectory()); // the old root, left when the root moved
    }

    @Test
    public void refusesWhatWouldBreakTheServer() throws Exception {
        String war = war("shop.war", "v1").getPath();
        String before = read(new File(server, "local.properties"));
        // Each row holds the WAR path, application name, context path, root and a fragment of the
        // expected message. The rows cover a missing file, a zip without web.xml, a file that is
        // not a zip, a taken name, a taken context path, and a context path without its leading
        // slash.
        String[][] bad = {
            // wrong WAR path, as the page reports it
            {new File(tmp.getRoot(), "nowhere.war").getPath(), "shop", "/shop", "shop", "nowhere.war does not exist"},
            {zip("plain.zip", "a.txt", "a").getPath(), "shop", "/shop", "shop", "has no WEB-INF/web.xml"},
            {new File(server, "local.properties").getPath(), "shop", "/shop", "shop", "is not a zip archive"},
            {war, "default-app", "/shop", "shop", "already exists"},
            {war, "shop", "/", "shop", "already used by the application default-app"},
            {war, "shop", "shop", "shop", "does not start with /"},
        };
        for (String[] b : bad) {
            try {
                WarDeploy.deploy(props(b[0], b[1], b[2], b[3]));
                fail("deployed " + String.join(" ", b));
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().contains(b[4]));
            }
        }
        // Every refusal must leave the text of local.properties unchanged and create no root
        // directory.
        assertEquals(before, read(new File(server, "local.properties")));
        assertFalse(new File(server, "shop").exists());

        Properties r = new Properties();
        r.put("deploy.server.name", "default");
        r.put("deploy.webapp.name", "shop");
        r.put("deploy.jrun.rootdir", root.getPath());
        try {
            WarDeploy.remove(r);
            fail("removed an application that is not there");
        } catch (Exception e) {
            // Removing an unknown application fails with this exact message.
            assertEquals("There is no application shop on server default", e.getMessage());
        }
    }

    private ProgramLauncher earDeploy(String ear) throws IOException {
        // The child uses this JVM's java binary and the Surefire test class path, falling back to
        // java.class.path outside Surefire.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProgramLauncher launcher = new ProgramLauncher();
        // The arguments pass the archive after -d, the install root after -j and the server name
        // after -s.
        launcher.launchJavaCommand("cydarex.jrun.tools.EarDeploy",
                new String[] {"-d", ear, "-j", root.getPath(), "-s", "default"}, java, cp);
        return launcher;
    }

    @Test
    public void earDeployInstallsWebAndEjbModules() throws Exception {
        File war = war("shop.war", "v1");
        File ear = new File(tmp.getRoot(), "estore.ear");
        // The EAR holds an application.xml declaring the WAR with context root estore and the jar
        // as an EJB module, plus both archives.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(ear))) {
            out.putNextEntry(new ZipEntry("META-INF/application.xml"));
            out.write(("<?xml version=\"1.0\"?>\n<!DOCTYPE application PUBLIC \"-//Sun Microsystems, Inc.//DTD J2EE"
                    + " Application 1.2//EN\" \"http://java.sun.com/j2ee/dtds/application_1_2.dtd\">\n<application>"
                    + "<display-name>estore</display-name>"
                    + "<module><web><web-uri>shop.war</web-uri><context-root>estore</context-root></web></module>"
                    + "<module><ejb>beans.jar</ejb></module></application>").getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("shop.war"));
            out.write(Files.readAllBytes(war.toPath()));
            out.putNextEntry(new ZipEntry("beans.jar"));
            out.write(Files.readAllBytes(zip("beans.jar", "META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n").toPath()));
        }
        ProgramLauncher l = earDeploy(ear.getPath());
        // The child's error output becomes the failure message when the exit code is not 0.
        assertEquals(l.getErrorString(), 0, l.getExitCode());
        assertEquals("v1", read(new File(server, "shop/index.html")));
        Properties p = local();
        // The context root, given without a slash, is registered as /estore.
        assertEquals("shop", p.getProperty("webapp.mapping./estore"));
        assertEquals("default-app,shop", p.getProperty("servlet.webapps"));
        // The EJB jar is copied to the server's deploy directory and listed under ejipt.ejbJars.
        assertTrue(new File(server, "deploy/beans.jar").isFile());
        Properties d = new Properties();
        try (FileInputStream in = new FileInputStream(new File(server, "deploy/deploy.properties"))) {
            d.load(in);
        }
        assertEquals("beans.jar", d.getProperty("ejipt.ejbJars"));

        String missing = new File(tmp.getRoot(), "missing.ear").getPath();
        // A missing EAR makes the process exit non-zero with the path in its error output.
        l = earDeploy(missing);
        assertNotEquals(0, l.getExitCode());
        assertTrue(l.getErrorString(), l.getErrorString().contains(missing));
    }
}
