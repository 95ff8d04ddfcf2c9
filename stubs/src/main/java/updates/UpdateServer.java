package updates;

// Stand-in for the maker's update server, which can't be had: it answers the console's welcome
// page when that asks whether a newer version is out.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.StringTokenizer;

/**
 * Stand-in for the maker's update server, which the console's welcome page asks for updates
 * (GET http://syndication.examplesoft.example/servlet/Update?version=3.0) and which cannot be had.
 * It answers "true" when its latest version is newer than the version sent, else "false".
 * The host name is pointed at this machine by install/lib/hosts (see install/bin/jrun); the page
 * calls port 80, which needs root or the right to bind low ports (for example
 * sysctl net.ipv4.ip_unprivileged_port_start=80, or setcap cap_net_bind_service on java).
 *
 * java updates.UpdateServer [port [latest-version]]   (defaults: 80 and 3.0, no newer release)
 */
public class UpdateServer implements HttpHandler {

    private String latest;

    public UpdateServer(String latest) {
        this.latest = latest;
    }

    /** Serves on 127.0.0.1:port (0 = a free port) until stopped. */
    public static HttpServer start(int port, String latest) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/servlet/Update", new UpdateServer(latest));
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String version = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            StringTokenizer st = new StringTokenizer(query, "&");
            while (st.hasMoreTokens()) {
                String pair = st.nextToken();
                if (pair.startsWith("version=")) {
                    version = pair.substring(8);
                }
            }
        }
        int status = 200;
        String reply;
        if (version == null) {
            status = 400;
            reply = "no version\n";
        } else {
            reply = (compare(latest, version) > 0) + "\n";
        }
        byte[] body = reply.getBytes("ISO-8859-1");
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Compares dotted versions part by part as numbers ("3.1" > "3.0.2"); other text counts as 0. */
    static int compare(String a, String b) {
        StringTokenizer sa = new StringTokenizer(a, ".");
        StringTokenizer sb = new StringTokenizer(b, ".");
        while (sa.hasMoreTokens() || sb.hasMoreTokens()) {
            int d = number(sa) - number(sb);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(StringTokenizer st) {
        if (!st.hasMoreTokens()) {
            return 0;
        }
        try {
            return Integer.parseInt(st.nextToken().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        String latest = args.length > 1 ? args[1] : "3.0";
        HttpServer server = start(port, latest);
        System.out.println("UpdateServer: http://127.0.0.1:" + server.getAddress().getPort()
                           + "/servlet/Update, latest version " + latest);
    }
}
