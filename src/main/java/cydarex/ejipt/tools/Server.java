package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * The standalone EJB engine: the container without a web server, on a server root whose deploy
 * folder the deploy tool has made ready. It deploys the built-in beans and those of
 * deploy/deployed/ejipt_deployed.jar, and serves them to clients in other VMs through the RMI
 * registry on 127.0.0.1 at the home port, ejipt.homePort of deploy/deploy.properties (which it
 * needs). It runs until it is stopped (Ctrl-C, or a kill):
 *
 * <pre>
 *     java -cp &lt;classes&gt; cydarex.ejipt.tools.Server [&lt;server root&gt;]
 * </pre>
 *
 * The server root is the system property ejipt.ejbDirectory when none is given, else the current
 * directory.
 */
public class Server implements _Constants {

    /**
     * The key in deploy/deploy.properties that holds the home port; main refuses to start without
     * it.
     */
    static final String _HOME_PORT = "ejipt.homePort";

    public Server() {
    }

    /** Starts the container on a server root; false if it runs in this VM already. */
    public boolean start(String rootDir) {
        return _Runtime._start(rootDir);
    }

    /** Stops the container: the beans are undeployed, the registry closed. */
    public void stop() {
        _Runtime._stop();
    }

    public static void main(String[] args) throws InterruptedException {
        String root = args.length > 0 ? args[0] : System.getProperty("ejipt.ejbDirectory", System.getProperty("user.dir"));
        // Made absolute so the root in the "serving" message and the deploy properties path do not
        // depend on the working directory.
        root = new File(root).getAbsolutePath();
        int port;
        try {
            // A missing key gives "", and parseInt then throws NumberFormatException, an
            // IllegalArgumentException. A port outside 0-65535 makes ServerSocket throw one too,
            // so both end in the "no home port" message.
            port = Integer.parseInt(_readDeployProperties(root).getProperty(_HOME_PORT, "").trim());
            // the port must be free: the registry is the engine's only door
            new ServerSocket(port, 1, InetAddress.getLoopbackAddress()).close();
        }
        catch (IllegalArgumentException e) {
            System.err.println(RB.getString(Server.class, "Server.noHomePort", new File(new File(root, _DEPLOY_DIR), _DEPLOY_PROPERTIES)));
            System.exit(1);
            // Unreachable after exit, but it lets the compiler see port as assigned at the
            // "serving" message.
            return;
        }
        catch (IOException e) {
            System.err.println(RB.getString(Server.class, "Server.portInUse", e.toString()));
            System.exit(1);
            return;
        }
        final Server server = new Server();
        // The hook runs on Ctrl-C or a normal kill, so the beans are undeployed and the registry
        // closed before the VM ends.
        Runtime.getRuntime().addShutdownHook(new Thread("EJB engine stop") {
            public void run() {
                server.stop();
            }
        });
        server.start(root);
        _Runtime._logMessage(RB.getString(Server.class, "Server.serving", root, "rmi://127.0.0.1:" + port));
        // Keeps the main thread parked forever; nothing in this class notifies server, and the
        // loop absorbs spurious wakeups.
        synchronized (server) {
            while (true) {
                server.wait();
            }
        }
    }

    private static Properties _readDeployProperties(String root) {
        Properties p = new Properties();
        try {
            // A missing or unreadable file leaves p empty, which main reports as "no home port".
            InputStream in = new FileInputStream(new File(new File(root, _DEPLOY_DIR), _DEPLOY_PROPERTIES));
            try {
                p.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (IOException e) {
            // no settings
        }
        return p;
    }
}
