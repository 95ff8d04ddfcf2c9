package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.locks.LockSupport;

/**
 * How clients in other VMs reach the container, over RMI on this machine only (127.0.0.1). When
 * the server's deploy/deploy.properties sets ejipt.homePort, an RMI registry listens on that port
 * and each deployed home's stub is bound in it under the home's name ("default.UserHome").
 * Clients look homes up with the JDK's naming provider for RMI registries:
 * java.naming.factory.initial=com.sun.jndi.rmi.registry.RegistryContextFactory and
 * java.naming.provider.url=rmi://127.0.0.1:&lt;ejipt.homePort&gt;. The homes and the beans' objects
 * are exported on the same port (on one the system picks when none is set) the first time a stub
 * of theirs is sent out of the VM; the generated stubs and skeletons carry the calls.
 */
final class _Registry implements _Constants {

    static final String _HOME_PORT = "ejipt.homePort";

    /**
     * One factory for every export. Its equals lets RMI serve the registry and all exports with
     * equal factories on the same port.
     */
    private static final RMIServerSocketFactory _SOCKETS = new _LoopbackSockets();

    private static Registry _registry;
    /**
     * Volatile because _getURL reads it without the class lock.
     */
    private static volatile int _port;

    /** The objects exported, to be unexported when the container stops. */
    private static final WeakHashMap _exported = new WeakHashMap();

    private _Registry() {
    }

    /** Starts the registry if the server's deploy.properties names a home port. */
    static synchronized void _start(String rootDir) {
        // A missing or blank property means no registry runs.
        String port = _readDeployProperties(rootDir).getProperty(_HOME_PORT, "").trim();
        if (port.length() == 0) {
            return;
        }
        try {
            // A bad number or a port in use ends up here.
            _port = Integer.parseInt(port);
            // The host name must be set before the registry is made, so that its stub names
            // 127.0.0.1.
            _setHostName();
            _registry = LocateRegistry.createRegistry(_port, null, _SOCKETS);
        }
        catch (Exception e) {
            // Set back to 0 after a failure: _getURL then gives null, and exports take ports the
            // system picks.
            _port = 0;
            _Runtime._logWarning(RB.getString(_Registry.class, "_Registry.notStarted", port, e.toString()));
        }
    }

    /** Unbinds and unexports everything, the registry last; returns once its port is free. */
    static synchronized void _stop() {
        Vector objects;
        synchronized (_exported) {
            // The map is copied and cleared under its lock; the unexporting then runs without
            // holding that lock.
            objects = new Vector(_exported.keySet());
            _exported.clear();
        }
        for (int i = 0; i < objects.size(); i++) {
            _unexport((Remote) objects.elementAt(i));
        }
        if (_registry != null) {
            _unexport(_registry);
            _registry = null;
            // RMI's accept thread lets the port go a moment later: stopped, the port is free again
            for (int i = 0; i < 500; i++) {
                try {
                    // This binds the same loopback address the registry used, so success means the
                    // port can be taken again.
                    _SOCKETS.createServerSocket(_port).close();
                    break;
                }
                catch (IOException e) {
                    LockSupport.parkNanos(10000000L);
                }
            }
        }
        // Reset even when no registry ran, so later exports use ports the system picks and _getURL
        // gives null.
        _port = 0;
    }

    /** The registry's URL, where handles made for other VMs find their homes; null when there is none. */
    static String _getURL() {
        return _port == 0 ? null : "rmi://127.0.0.1:" + _port;
    }

    /** Binds a home's stub in the registry, if there is one. */
    static synchronized void _bind(_CallableObject home) {
        if (_registry == null) {
            return;
        }
        try {
            _registry.rebind(home._key.toString(), home._getRemoteStub());
        }
        catch (Exception e) {
            _Runtime._logWarning(RB.getString(_Runtime.class, "_Runtime.notBound", home._key, e.toString()));
        }
    }

    /** Unbinds an undeployed home; calls from other VMs no longer reach it. */
    static synchronized void _unbind(_CallableObject home) {
        if (_registry != null) {
            try {
                _registry.unbind(home._key.toString());
            }
            catch (Exception e) {
                // not bound
            }
        }
        synchronized (_exported) {
            // A home whose stub never left the VM was never exported and has nothing to unexport.
            if (_exported.remove(home) == null) {
                return;
            }
        }
        _unexport((Remote) home);
    }

    /**
     * Exports an object of the container (a generated class, so a Remote whose stub and skeleton
     * are the generated ones); its calls run with its own class loader as the context loader.
     */
    static Remote _export(_CallableObject o) throws RemoteException {
        // Stubs carry the host name from when they are exported, so it must be set first.
        _setHostName();
        Thread t = Thread.currentThread();
        ClassLoader previous = t.getContextClassLoader();
        // RMI takes the context loader current at export for the object's calls, so the bean
        // classes of a deployed jar resolve in them.
        t.setContextClassLoader(o.getClass().getClassLoader());
        try {
            // A _port of 0 lets the system pick the port.
            Remote stub = UnicastRemoteObject.exportObject((Remote) o, _port, null, _SOCKETS);
            synchronized (_exported) {
                _exported.put(o, Boolean.TRUE);
            }
            return stub;
        }
        finally {
            t.setContextClassLoader(previous);
        }
    }

    private static void _unexport(Remote o) {
        try {
            // Forced: the object is unexported even while calls to it are still running.
            UnicastRemoteObject.unexportObject(o, true);
        }
        catch (NoSuchObjectException e) {
            // not exported
        }
    }

    /** Stubs name this machine as 127.0.0.1, unless the host name is set otherwise. */
    private static void _setHostName() {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        }
    }

    /** The server's deploy/deploy.properties; empty when it has none. */
    static Properties _readDeployProperties(String rootDir) {
        Properties p = new Properties();
        File file = new File(new File(rootDir, _DEPLOY_DIR), _DEPLOY_PROPERTIES);
        // A missing file gives empty properties. A read failure is logged, and whatever was read
        // before it is kept.
        if (file.isFile()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    p.load(in);
                }
                finally {
                    in.close();
                }
            }
            catch (IOException e) {
                _Runtime._logWarning(e.toString());
            }
        }
        return p;
    }

    /** Server sockets on 127.0.0.1 only; all of them alike, so that exports share a port. */
    static final class _LoopbackSockets implements RMIServerSocketFactory {

        public ServerSocket createServerSocket(int port) throws IOException {
            // 50 is the backlog; the socket accepts only loopback connections.
            return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }

        public boolean equals(Object o) {
            // All instances are equal, so RMI treats every export as using the same factory.
            return o instanceof _LoopbackSockets;
        }

        public int hashCode() {
            return _LoopbackSockets.class.hashCode();
        }
    }
}
