import cydarex.jrun.admin.Configuration;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A copy of install/ whose servers listen on free ports, the servers started in this JVM, and a
 * browser's cookies for the console.
 */
public class TestInstall implements AutoCloseable {

    public final Path root;
    /** The default server's ejipt.homePort. */
    public final int homePort = freePort();
    private final List<JRun> servers = new ArrayList<>();
    private final Map<String, String> cookies = new HashMap<>();

    public TestInstall() throws Exception {
        root = Files.createTempDirectory("jrun-test");
        Path install = Paths.get("install");
        try (Stream<Path> files = Files.walk(install)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = root.resolve(install.relativize(p).toString());
                // Any path containing "logs" is skipped. Files below a skipped directory contain
                // it too, so none is copied into a directory that was not made.
                if (p.toString().contains("logs")) {
                    continue;
                } else if (Files.isDirectory(p)) {
                    // Files.walk lists a directory before its contents, so it exists before their
                    // copies.
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        // Files.copy without COPY_ATTRIBUTES need not keep the execute permission.
        root.resolve("bin/jrun").toFile().setExecutable(true);
        for (String server : new String[] {"admin", "default"}) {
            Path local = root.resolve(server + "/local.properties");
            // Every web and control port line becomes 0 first, so the replaceFirst calls below
            // find them whatever install/ holds. Only the first line of each kind gets a free
            // port.
            String text = Files.readString(local)
                .replaceAll("(?m)^(web|control)\\.endpoint\\.main\\.port=.*$", "$1.endpoint.main.port=0");
            for (String kind : new String[] {"web", "control"}) {
                text = text.replaceFirst(kind + "\\.endpoint\\.main\\.port=0", kind + ".endpoint.main.port=" + freePort());
            }
            Files.writeString(local, text);
        }
        Path deploy = root.resolve("default/deploy/deploy.properties");
        Files.writeString(deploy, Files.readString(deploy).replaceAll("(?m)^ejipt\\.homePort=.*$",
                                                                      "ejipt.homePort=" + homePort));
        // This must come before this JVM reads the new root; see resetPropertyManager.
        resetPropertyManager();
        System.setProperty("jrun.rootdir", root.toString());
    }

    /** The property manager is one per JVM, bound to the first root it read. */
    static void resetPropertyManager() throws Exception {
        Field f = Configuration.class.getDeclaredField("propertyManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * A random start in 20000-27999 makes two test JVMs on one machine unlikely to try the same
     * ports. The counter never hands out a port twice in this JVM.
     */
    private static int nextPort = 20000 + new java.util.Random().nextInt(8000);

    /**
     * A free port below the range the system hands out for outgoing connections: a port from
     * that range may be taken by a client's connection before the server binds it.
     */
    static synchronized int freePort() throws Exception {
        while (true) {
            // The socket is closed on return, so the port is free but not held until the server
            // binds it.
            try (ServerSocket s = new ServerSocket(nextPort++)) {
                return s.getLocalPort();
            } catch (java.io.IOException e) {
                // taken: the next one
            }
        }
    }

    /** Starts a server of the copy; a port its last run held may take a moment to be free again. */
    public JRun start(String server) throws Exception {
        // Up to 26 tries, 200 ms apart, give an old port about 5 s to be released.
        for (int i = 0; ; i++) {
            try {
                JRun s = JRun.start(root.toString(), server);
                servers.add(s);
                return s;
            } catch (java.net.BindException e) {
                if (i == 25) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Sends a request to a server of the copy (GET without a body, else a form POST); returns
     * the status, the redirect and the page: {code, location, text}.
     */
    public String[] request(JRun server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection)
            new URL("http://127.0.0.1:" + server.getWebPort() + path).openConnection();
        // Redirects are not followed, so the Location header can be returned.
        c.setInstanceFollowRedirects(false);
        if (!cookies.isEmpty()) {
            c.setRequestProperty("Cookie", String.join("; ", cookies.values()));
        }
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The body is sent as given, so the caller passes it already form-encoded.
                out.write(form.getBytes("ISO-8859-1"));
            }
        }
        int code = c.getResponseCode();
        List<String> set = c.getHeaderFields().get("Set-Cookie");
        if (set != null) {
            for (String cookie : set) {
                // Only name=value is kept, and a later cookie of the same name replaces the
                // earlier one.
                String pair = cookie.split(";")[0];
                cookies.put(pair.substring(0, pair.indexOf('=')), pair);
            }
        }
        String text;
        // getInputStream throws for an error status. getErrorStream may give null, which reads as
        // "".
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The page is decoded as SJIS whatever charset the response names.
            text = in == null ? "" : new String(in.readAllBytes(), "SJIS");
        }
        return new String[] {String.valueOf(code), c.getHeaderField("Location"), text};
    }

    /** Logs in to the console of this server; returns where the log-in page sends the browser. */
    public String[] login(JRun server, String user, String password) throws Exception {
        // The GET starts without cookies and gets a fresh session cookie, which the POST then
        // carries.
        cookies.clear();
        request(server, "/security/login.jsp", null);
        return request(server, "/security/login.jsp",
                       "jrun_ref=/welcome.jsp&User_Name=" + user + "&Password=" + password);
    }

    public void close() throws Exception {
        for (JRun s : servers) {
            s.stop();
        }
        // This leaves the next TestInstall free to bind the property manager to its own root.
        resetPropertyManager();
        System.clearProperty("jrun.rootdir");
        try (Stream<Path> files = Files.walk(root)) {
            // Reverse order puts each file before its directory, so every directory is empty when
            // deleted.
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }
}
