/*
 * Runs ConnectorInstaller in a child JVM whose working folder is a copy of the sample
 * installation, feeding menu answers on standard input. It checks the files the wizard edits: the
 * web server's configuration, kept in a sibling temporary folder, and the chosen server's
 * local.properties. setUp puts back the committed lib/jvms.properties, with relative server roots,
 * after copyInstall made them absolute. The answer lists follow the wizard's prompts in order, so
 * a new or moved prompt shifts every list.
 */
package cydarex.jrun.admin;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The console connector wizard, run as its own program in a copy of the sample installation and
 * answered on standard input, as the README tells.
 */
public class ConnectorInstallerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File root;
    private String rootPath;

    /**
     * A minimal httpd.conf; the first run must keep it whole as the start of the file and add its
     * block after it.
     */
    static final String HTTPD_CONF =
        "ServerRoot \"/usr/local/apache\"\n"
        + "Port 80\n"
        + "LoadModule env_module libexec/mod_env.so\n"
        + "DocumentRoot \"/usr/local/apache/htdocs\"\n";

    /**
     * An obj.conf with a default object, a java-init classpath and a servlets object: the places
     * where the native and Java connectors insert their lines or rewrite existing ones.
     */
    static final String OBJ_CONF =
        "Init fn=\"load-types\" mime-types=\"mime.types\"\n"
        + "Init fn=\"java-init\" classpath=\"/ns/bin/https/jar/servlets.jar\"\n"
        + "\n"
        + "<Object name=\"default\">\n"
        + "NameTrans fn=\"pfx2dir\" from=\"/servlet\" dir=\"/ns/docs/servlet\" name=\"servlets\"\n"
        + "NameTrans fn=\"document-root\" root=\"/ns/docs\"\n"
        + "PathCheck fn=\"unix-uri-clean\"\n"
        + "Service method=\"(GET|HEAD)\" type=\"*~magnus-internal/*\" fn=\"send-file\"\n"
        + "</Object>\n"
        + "\n"
        + "<Object name=\"servlets\">\n"
        + "ObjectType fn=\"force-type\" type=\"magnus-internal/servlet\"\n"
        + "Service type=\"magnus-internal/servlet\" fn=\"NSServletService\"\n"
        + "</Object>\n";

    @Before
    public void setUp() throws Exception {
        // the committed copy: server roots relative to the installation root, the working folder
        root = ConfigModelTest.copyInstall(tmp.newFolder("jrun"));
        // REPLACE_EXISTING, because copyInstall has just written an absolute version of this file.
        Files.copy(new File(System.getProperty("basedir", "."), "install/lib/jvms.properties").toPath(),
                new File(root, "lib/jvms.properties").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Canonical, because the assertions compare the paths the wizard writes literally against
        // this form.
        rootPath = root.getCanonicalPath();
    }

    /** Runs the wizard on root with the answers, one a line; returns exit code and output. */
    private String[] wizard(String... args) throws Exception {
        return wizard(args, new String[0]);
    }

    private String[] wizard(String[] args, String[] answers) throws Exception {
        // the wizard runs in the installation root, so the class path is made absolute
        StringBuilder cp = new StringBuilder();
        // surefire.test.class.path is taken first; java.class.path is the fallback when the tests
        // do not run under surefire.
        for (String e : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
            cp.append(new File(e).getAbsolutePath()).append(File.pathSeparator);
        }
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", cp.toString(),
                ConnectorInstaller.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // Standard error is merged in, so the returned output holds the wizard's messages from
        // both streams.
        Process p = new ProcessBuilder(cmd).directory(root).redirectErrorStream(true).start();
        // Closing standard input after the answers ends the input, so a wizard that asks for more
        // reaches end of input instead of waiting.
        try (OutputStream in = p.getOutputStream()) {
            // The trailing newline ends the last answer; with no answers a single empty line is
            // sent.
            in.write((String.join("\n", answers) + "\n").getBytes());
        }
        // All output is read before waitFor, so a full pipe cannot stall the child.
        String out = new String(p.getInputStream().readAllBytes());
        return new String[] {"" + p.waitFor(), out};
    }

    private String install(String... answers) throws Exception {
        String[] r = wizard(new String[] {rootPath}, answers);
        // The output is the failure message, so a failed run shows what the wizard printed.
        assertEquals(r[1], "0", r[0]);
        return r[1];
    }

    private String read(String path) throws IOException {
        return Files.readString(new File(root, path).toPath());
    }

    /**
     * Each server folder is a sibling of jrun in the temporary folder, which is why the tests read
     * it as ../name.
     */
    private File serverDir(String name, String file, String text) throws IOException {
        File dir = tmp.newFolder(name);
        File f = new File(dir, file);
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), text);
        return dir;
    }

    @Test
    public void usage() throws Exception {
        // The root path is the only argument the wizard takes; any other count gets the usage
        // text, with exit code 0 either way.
        String[] none = wizard();
        String[] two = wizard("a", "b");
        assertEquals("0", none[0]);
        assertEquals("0", two[0]);
        assertTrue(none[1].trim().length() > 0);
        assertEquals(none[1], two[1]);
    }

    @Test
    public void apache() throws Exception {
        File conf = serverDir("apache", "httpd.conf", HTTPD_CONF);
        // The module file the wizard is expected to name for platform 1, inside the copied
        // installation.
        File module = new File(root, "connectors/apache/intel-linux/mod_jrun.so");
        // welcome, server 1 (default), web server 9 (refused) then 1 (Apache), version 4 (1.3.9+),
        // platform 1, proxy host default, port 8101, the conf dir,
        // DSO yes, install
        install("", "1", "9", "1", "4", "1", "", "8101", conf.getPath(), "1", "1");
        String httpd = read("../apache/httpd.conf");
        // The original text is kept as a prefix, with the settings heading right after it.
        assertTrue(httpd, httpd.startsWith(HTTPD_CONF + "# JRun Settings\n"));
        assertTrue(httpd, httpd.contains("LoadModule jrun_module136 \"" + module.getCanonicalPath() + "\"\n"));
        assertTrue(httpd, httpd.contains("<IfModule mod_jrun.c>\nJRunConfig jrun.rootdir \"" + rootPath + "\"\n"
                + "JRunConfig jvmlist default\nJRunConfig Verbose false\nJRunConfig ProxyHost 127.0.0.1\n"
                + "JRunConfig ProxyPort 8101\nJRunConfig Mappings \"" + rootPath + "/default/local.properties\"\n"
                + "</IfModule>\n"));
        String local = read("default/local.properties");
        // The wizard also sets the chosen server's jcp port, leaves its bind address at {default}
        // and adds jcp to the servlet services.
        assertTrue(local, local.contains("jcp.endpoint.main.port=8101\n"));
        assertTrue(local, local.contains("jcp.endpoint.main.bindaddress={default}\n"));
        assertTrue(local, local.contains("servlet.services=web,jcp\n"));

        // again for the admin server, without DSO: one block, the earlier block's jvmlist skipped with it
        install("", "2", "1", "4", "1", "", "8001", conf.getPath(), "2", "1");
        httpd = read("../apache/httpd.conf");
        // indexOf equal to lastIndexOf means at most one block; the jvmlist check below shows it
        // is the new one.
        assertEquals(httpd, httpd.indexOf("<IfModule mod_jrun.c>"), httpd.lastIndexOf("<IfModule mod_jrun.c>"));
        // Without DSO the LoadModule line is written commented out, with a placeholder path.
        assertTrue(httpd, httpd.contains("# LoadModule jrun_module136 /path/to/mod_jrun.so\n"));
        assertTrue(httpd, httpd.contains("JRunConfig jvmlist admin\n"));
        assertTrue(read("admin/local.properties").contains("jcp.endpoint.main.port=8001\n"));
    }

    @Test
    public void netscapeNativeAndJava() throws Exception {
        // Enterprise Server 3.5, native connector
        File nes = serverDir("nes", "config/obj.conf", OBJ_CONF);
        // Same order as the first run, with the answer before install choosing the connector kind:
        // 1, native, here and 2, Java, below.
        install("", "1", "2", "3", "1", "", "8102", nes.getPath(), "1", "1");
        String obj = read("../nes/config/obj.conf");
        String lib = rootPath + "/connectors/nsapi/intel-linux/libjrun_nsapi35.so";
        assertTrue(obj, obj.contains("Init fn=\"load-modules\" shlib=\"" + lib + "\" funcs=\"jruninit,jrunfilter,jrunservice\"\n"
                + "Init jrun.rootdir=\"" + rootPath + "\""));
        // The Init lines go just before the default object, with a blank line between.
        assertTrue(obj, obj.contains("fn=\"jruninit\"\n\n<Object name=\"default\">"));
        assertTrue(obj, obj.contains("jvmlist=\"default\""));
        assertTrue(obj, obj.contains("proxyport=\"8102\""));
        assertTrue(obj, obj.contains("rulespath=\"" + rootPath + "/default/local.properties\""));
        // jrunfilter becomes the first directive of the default object, ahead of its NameTrans
        // lines.
        assertTrue(obj, obj.contains("<Object name=\"default\">\nNametrans fn=\"jrunfilter\"\n"));
        assertTrue(obj, obj.contains("<Object name=\"jrun\">\nPathCheck fn=\"jrunfilter\"\nService fn=\"jrunservice\"\n</Object>"));
        assertTrue(read("default/local.properties").contains("jcp.endpoint.main.port=8102\n"));

        // FastTrack, Java connector: needs lib/jrun.jar, refused without it
        File ft = serverDir("fasttrack", "config/obj.conf", OBJ_CONF);
        // Without lib/jrun.jar the wizard still exits 0, but it reports the class path and leaves
        // obj.conf as it was.
        String out = install("", "1", "3", "1", "1", "", "8102", ft.getPath(), "2", "1");
        assertTrue(out, out.contains("Classpath is invalid"));
        assertEquals(OBJ_CONF, read("../fasttrack/config/obj.conf"));
        // An empty file is enough for the wizard to accept the class path.
        Files.writeString(new File(root, "lib/jrun.jar").toPath(), "");
        install("", "1", "3", "1", "1", "", "8102", ft.getPath(), "2", "1");
        obj = read("../fasttrack/config/obj.conf");
        // The jar is put ahead of the existing classpath entry, joined by the platform's path
        // separator.
        assertTrue(obj, obj.contains("Init fn=\"java-init\" classpath=\"" + rootPath + "/lib/jrun.jar" + File.pathSeparator
                + "/ns/bin/https/jar/servlets.jar\""));
        // The servlets object is kept but commented out.
        assertTrue(obj, obj.contains("#<Object name=\"servlets\">"));
        assertTrue(obj, obj.contains("NameTrans name=\"jrun\" from=\"*.jsp\" fn=\"assign-name\""));
        assertTrue(obj, obj.contains("<Object name=\"jrun\">\nService fn=\"java-run\" class=\"cydarex.jrun.connector.JRunConnector\""));
    }

    @Test
    public void zeus() throws Exception {
        // No configuration folder is asked for this web server, so the list is shorter: port 8103,
        // then install.
        install("", "1", "7", "1", "1", "", "8103", "1");
        String local = read("default/local.properties");
        assertTrue(local, local.contains("servlet.services=web,zeus\n"));
        assertTrue(local, local.contains("# Zeus Service\nzeus.class={default}\n"));
        assertTrue(local, local.contains("zeus.endpoint.main.port=8103\n"));
        // This connector writes its own service settings instead of the jcp ones.
        assertFalse(local, local.contains("jcp."));
    }
}
