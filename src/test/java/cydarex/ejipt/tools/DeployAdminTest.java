/*
 * Tests the deploy-folder administration two ways: through the console's EjbConfiguration, reached
 * by pointing a Configuration at a temporary installation root, and directly through DeployAdmin
 * on a server folder. The first test builds a deploy folder holding one jar and its settings. It
 * then edits a bean inside the jar, replaces the settings and removes the jar, checking each step
 * with a new DeployAdmin or by reading files, so that only what reached disk counts. The second
 * test starts from a server with no deploy folder and checks what save creates and which calls are
 * refused.
 */
package cydarex.ejipt.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;

/**
 * A server's deploy folder as the console manages it, through EjbConfiguration.
 */
public class DeployAdminTest {

    /**
     * JUnit makes a new empty folder for each test and deletes it afterwards, so both tests start
     * from nothing on disk.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A jar with two beans named in the manifest, a properties file that is no bean, and a class.
     * The first bean is named in the main section, as "jar cfm" leaves a manifest file's first
     * section when nothing precedes it.
     */
    static void makeJar(File jar) throws Exception {
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        mf.getMainAttributes().putValue("Name", "demo/Account.properties");
        mf.getMainAttributes().putValue("Enterprise-Bean", "True");
        Attributes a = new Attributes();
        a.putValue("Enterprise-Bean", "True");
        // Teller is marked in its own per-entry section, so the jar names its beans in both places
        // a manifest can hold them.
        mf.getEntries().put("demo/Teller.properties", a);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf)) {
            // Notes.properties is left out of the manifest, so it must not count as a bean; the
            // class entry holds characters above 0x7F, to check that its bytes survive a rewrite
            // of the jar.
            String[][] entries = {
                {"demo/Account.properties", "ejb.beanHomeName=AccountHome\nejb.primaryKeyClassName=java.lang.String\n"},
                {"demo/Teller.properties", "ejb.stateManagementType=stateless_session\n"},
                {"demo/Notes.properties", "not=a bean\n"},
                {"demo/Account.class", "\u00ca\u00fe\u00ba\u00be bytes"},
            };
            for (String[] e : entries) {
                out.putNextEntry(new ZipEntry(e[0]));
                // ISO-8859-1 turns each char from 0 to 255 into one byte, so entry reads back
                // exactly the string written here.
                out.write(e[1].getBytes("ISO-8859-1"));
                out.closeEntry();
            }
        }
    }

    static String entry(File jar, String name) throws Exception {
        try (JarFile jf = new JarFile(jar); InputStream in = jf.getInputStream(jf.getEntry(name))) {
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }

    @Test
    public void jarsBeansAndDeployProperties() throws Exception {
        File root = tmp.newFolder("root");
        File server = new File(root, "default");
        File deploy = new File(server, "deploy");
        deploy.mkdirs();
        new File(root, "lib").mkdir();
        // Forward slashes, because Properties.load reads a backslash as an escape and would drop
        // the separators of a Windows path.
        Files.writeString(new File(root, "lib/jvms.properties").toPath(), "default=" + server.getPath().replace('\\', '/') + "\n");
        File jar = new File(deploy, "bank.jar");
        makeJar(jar);
        // The settings already list bank.jar and a port; readme.txt sits beside them to show that
        // only the jar is listed.
        Files.writeString(new File(deploy, "deploy.properties").toPath(), "ejipt.ejbJars=bank.jar\nejipt.homePort=2323\n");
        Files.writeString(new File(deploy, "readme.txt").toPath(), "x");

        Configuration c = Configuration.getConfiguration("JRun30");
        c.setJRunRoot(root.getPath());
        EjbConfiguration ejb = ((JRun30Configuration) c).getEjbConfiguration();

        assertEquals(Arrays.asList("bank.jar"), Arrays.asList(ejb.getJarNames("default")));
        // Account then Teller: the two entries the manifest marks, named without folder or
        // .properties; Notes is not among them.
        assertEquals(Arrays.asList("Account", "Teller"), Arrays.asList(ejb.getBeanNames("default", "bank.jar")));
        Properties bean = ejb.getBeanProperties("default", "bank.jar", "Account");
        assertEquals("AccountHome", bean.getProperty("ejb.beanHomeName"));

        // an edit is written into the jar; the other entries are kept as they were
        Properties edit = new Properties();
        edit.setProperty("ejb.beanHomeName", "BankAccountHome");
        // An empty value is a removal: after saving, the key is absent from the bean, as the null
        // check below shows.
        edit.setProperty("ejb.transactionAttribute", "");
        ejb.setBeanProperties("default", "bank.jar", "Account", edit);
        // A new DeployAdmin reads the jar from disk, so these checks see what setBeanProperties
        // wrote rather than anything held in memory.
        DeployAdmin fresh = new DeployAdmin(server.getPath());
        DeployAdmin.Bean account = fresh.getBeans("bank.jar")[0];
        assertEquals("BankAccountHome", account.getValue("ejb.beanHomeName"));
        assertNull(account.getValue("ejb.transactionAttribute"));
        // A key the edit does not name keeps its old value, so the edit merges into the bean's
        // properties.
        assertEquals("java.lang.String", account.getValue("ejb.primaryKeyClassName"));
        assertEquals("\u00ca\u00fe\u00ba\u00be bytes", entry(jar, "demo/Account.class"));
        assertEquals("ejb.stateManagementType=stateless_session\n", entry(jar, "demo/Teller.properties"));
        assertEquals("True", new JarFile(jar).getManifest().getAttributes("demo/Teller.properties").getValue("Enterprise-Bean"));

        // deploy.properties: read, replaced whole, saved by commit
        Properties dp = ejb.getDeployProperties("default");
        assertEquals("bank.jar", dp.getProperty("ejipt.ejbJars"));
        dp.remove("ejipt.homePort");
        dp.setProperty("ejipt.ejbJars", "");
        // Replacing the settings writes nothing yet: a fresh reader still finds the old port until
        // commit.
        ejb.setDeployProperties("default", dp);
        assertEquals("2323", new DeployAdmin(server.getPath()).getValue("ejipt.homePort"));
        ejb.commit();
        Properties saved = new Properties();
        try (InputStream in = Files.newInputStream(new File(deploy, "deploy.properties").toPath())) {
            saved.load(in);
        }
        // Unlike a bean edit, an empty deploy setting is saved as an empty value.
        assertEquals("", saved.getProperty("ejipt.ejbJars"));
        assertNull(saved.getProperty("ejipt.homePort"));

        // removeJar deletes the file at once, with no commit after it.
        ejb.removeJar("default", "bank.jar");
        assertFalse(jar.exists());
        assertEquals(0, ejb.getJarNames("default").length);
    }

    @Test
    public void refusals() throws Exception {
        File server = tmp.newFolder("server");
        DeployAdmin da = new DeployAdmin(server.getPath());
        // no deploy folder yet: no jars, empty settings; save creates the folder
        assertEquals(0, da.getJars().length);
        assertEquals(0, da.getDeployProperties().size());
        da.setValue("ejipt.ejbJars", "a.jar");
        da.save();
        // Read back with a new DeployAdmin, so the value is known to come from the saved file.
        assertEquals("a.jar", new DeployAdmin(server.getPath()).getValue("ejipt.ejbJars"));

        try {
            // a.jar is named in the settings but no such file exists, so the removal is refused.
            da.removeJar("a.jar");
            fail("removed a missing jar");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Reading the beans of the same missing file fails with an IOException instead.
            da.getBeans("a.jar");
            fail("beans of a missing jar");
        } catch (java.io.IOException expected) {
        }
        // Neither refused call removed the settings file that save created.
        assertTrue(new File(server, "deploy/deploy.properties").exists());
    }
}
