import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs the admin server of a copy of install/ on free ports inside this JVM. */
public class JRunTest {

    private Path root;
    private JRun server;

    @Before
    public void setUp() throws Exception {
        root = Files.createTempDirectory("jrun-test");
        Path install = Paths.get("install");
        try (Stream<Path> files = Files.walk(install)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                if (p.toString().contains("logs")) {
                    continue;
                }
                Path to = root.resolve(install.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Files.write(root.resolve("lib/jvms.properties"),
                    ("admin=" + root.resolve("admin") + "\n").getBytes("ISO-8859-1"));
        Path local = root.resolve("admin/local.properties");
        List<String> lines = Files.readAllLines(local).stream()
            .filter(l -> !l.startsWith("web.endpoint.main.port") && !l.startsWith("control.endpoint.main.port"))
            .collect(Collectors.toList());
        lines.add("web.endpoint.main.port=" + freePort());
        lines.add("control.endpoint.main.port=" + freePort());
        Files.write(local, lines);
        resetPropertyManager();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        resetPropertyManager();
        System.clearProperty("jrun.rootdir");
        try (Stream<Path> files = Files.walk(root)) {
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }

    /** The property manager is one per JVM, bound to the first root it read. */
    private static void resetPropertyManager() throws Exception {
        Field f = Configuration.class.getDeclaredField("propertyManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private int get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection)
            new URL("http://127.0.0.1:" + server.getWebPort() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        int code = c.getResponseCode();
        if (code == 200) {
            try (InputStream in = c.getInputStream()) {
                String page = new String(in.readAllBytes(), "SJIS");
                assertTrue(page, page.contains("User_Name"));
            }
        }
        return code;
    }

    @Test
    public void serveStatusAndStop() throws Exception {
        server = JRun.start(root.toString(), "admin");
        assertEquals(200, get("/security/login.jsp"));
        assertEquals(404, get("/no/such/page.jsp"));
        // the welcome page of the console's root is /index.jsp, which asks for a log-in
        assertEquals(302, get("/"));

        JRun30Configuration config = JRun.getConfiguration(root.toString());
        assertEquals(Configuration.RUNNING, config.getStatus("admin"));

        // -stop, naming the server by its root directory, returns once it has stopped
        System.setProperty("jrun.rootdir", root.toString());
        assertEquals(0, JRun.run(new String[] {"-stop", root.resolve("admin").toString()}));
        assertEquals(Configuration.STOPPED, config.getStatus("admin"));
        assertEquals(1, JRun.run(new String[] {"-stop", "admin"}));
        assertEquals(1, JRun.run(new String[] {"-stop", "nosuch"}));
        server = null;
    }
}
