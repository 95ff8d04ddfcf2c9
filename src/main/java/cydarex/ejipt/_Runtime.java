package cydarex.ejipt;

import cydarex.ejipt._util.RB;
import cydarex.ejipt.ejbeans.RoleHome;
import cydarex.ejipt.ejbeans.UserHome;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The container of a server: its log, and its start and stop. Started, it runs ResourceManager's
 * auto-callers and has the built-in beans (those ejipt.beans of cydarex/ejipt/ejbeans/beans.properties
 * names, each with its properties in cydarex/ejipt/ejbeans/&lt;name&gt;.properties) deployed: each
 * home is registered in _HomeObjectFactory._homes and its stub bound in the server's naming
 * context, both under "default." and its bean home name. Then come the beans that the deploy tool
 * (cydarex.ejipt.tools.Deploy) packed into the server's deploy/deployed/ejipt_deployed.jar, loaded
 * by a class loader over that jar. Clients in other VMs reach the homes through _Registry.
 */
public final class _Runtime implements _Constants {

    public static final Logger _logger = new Logger("ejipt");

    /** The server's naming context (java.naming.factory.initial). */
    static final String _CONTEXT_FACTORY = "cydarex.jrun.ContextFactory";

    private static final String _BEANS = "cydarex/ejipt/ejbeans/";

    private static String _rootDir;
    private static boolean _isRunning;
    /** The deployed homes, in the order they were deployed. */
    private static final Vector _deployed = new Vector();
    /** The class loader of the deployed jar, or null. */
    private static URLClassLoader _loader;

    private _Runtime() {
    }

    /**
     * Starts the container for the server with the given root directory, where the beans keep
     * their stores. Returns false if it runs already.
     */
    public static synchronized boolean _start(String rootDir) {
        // A second start changes nothing.
        if (_isRunning) {
            return false;
        }
        _rootDir = rootDir;
        _isRunning = true;
        // code of the server's applications finds the homes through new InitialContext()
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, _CONTEXT_FACTORY);
        }
        ResourceManager._start();
        cydarex.ejipt._jms._ConnectionFactory._bind();
        // The registry must run before the homes are deployed, because _deploy binds each home in
        // it only when it exists.
        _Registry._start(rootDir);
        // Names are separated by commas or spaces. A missing beans.properties throws
        // IllegalArgumentException out of _start.
        StringTokenizer st = new StringTokenizer(_loadProperties(_BEANS + "beans.properties").getProperty("ejipt.beans", ""), ", ");
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            try {
                // A bean that fails is logged, and the rest are still deployed.
                _deploy(_loadProperties(_BEANS + name + ".properties"), _Runtime.class.getClassLoader());
            }
            catch (Exception e) {
                _logWarning(RB.getString(_Runtime.class, "_Runtime.notDeployed", name, e.toString()));
            }
        }
        // The jar's beans come after the built-in ones, so a jar bean that reuses a built-in name
        // is refused as already deployed.
        _deployJar(rootDir);
        _logMessage(RB.getString(_Runtime.class, "_Runtime.started", rootDir));
        return true;
    }

    /** Stops the container: the auto-callers end, the homes are undeployed. */
    public static synchronized void _stop() {
        if (!_isRunning) {
            return;
        }
        ResourceManager._stop();
        // Homes are undeployed in the reverse of deployment order, the last deployed first.
        for (int i = _deployed.size() - 1; i >= 0; i--) {
            _undeploy((String) ((_AbstractHomeObject) _deployed.elementAt(i))._key);
        }
        cydarex.ejipt._jms._ConnectionFactory._unbind();
        // The registry stops after the homes, because _unbind still needs it.
        _Registry._stop();
        if (_loader != null) {
            try {
                // The loader is closed only once the homes it loaded are undeployed.
                _loader.close();
            }
            catch (IOException e) {
                _logException(e);
            }
            _loader = null;
        }
        _isRunning = false;
        _rootDir = null;
        _logMessage(RB.getString(_Runtime.class, "_Runtime.stopped"));
    }

    public static synchronized boolean _isRunning() {
        return _isRunning;
    }

    /**
     * Deploys a bean from its properties: its home is the generated class named after the home
     * interface (ejb.homeInterfaceClassName) plus "Object", loaded by the given loader.
     */
    public static synchronized _AbstractHomeObject _deploy(Properties properties, ClassLoader loader) throws Exception {
        String homeInterface = properties.getProperty(_HOME_INTERFACE);
        if (homeInterface == null) {
            throw _createException(RB.getString(_BeanMethod.class, "_BeanMethod.noProperty", _HOME_INTERFACE));
        }
        // For example, "cydarex.ejipt.ejbeans.UserHome" loads
        // "cydarex.ejipt.ejbeans.UserHomeObject", and its static initializers run.
        Class c = Class.forName(homeInterface.trim() + "Object", true, loader);
        _AbstractHomeObject home;
        try {
            home = (_AbstractHomeObject) c.getConstructor(new Class[] {Properties.class}).newInstance(new Object[] {properties});
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw (Error) t;
        }
        // The name is checked only after the home is built, so a duplicate's constructor has
        // already run.
        if (_HomeObjectFactory._homes.containsKey(home._key)) {
            throw _createException(RB.getString(_Runtime.class, "_Runtime.alreadyDeployed", home._key));
        }
        // The home goes into _homes before it is bound, so the naming factory can resolve a
        // reference to it at once.
        _HomeObjectFactory._homes.put(home._key, home);
        _deployed.addElement(home);
        try {
            // A binding failure is only logged, and the home stays deployed.
            _getContext().rebind((String) home._key, home._getStub());
        }
        catch (NamingException e) {
            _logWarning(RB.getString(_Runtime.class, "_Runtime.notBound", home._key, e.toString()));
        }
        _Registry._bind(home);
        return home;
    }

    /** Undeploys the home of a bean by its name ("default.UserHome"). */
    public static synchronized void _undeploy(String name) {
        // An unknown name does nothing.
        _AbstractHomeObject home = (_AbstractHomeObject) _HomeObjectFactory._homes.remove(name);
        if (home == null) {
            return;
        }
        _deployed.removeElement(home);
        try {
            _getContext().unbind(name);
        }
        catch (NamingException e) {
        }
        // The home is unbound before it undeploys, so other VMs stop reaching it first.
        _Registry._unbind(home);
        home._undeploy();
    }

    /**
     * Deploys the beans of the server's deployed jar, as its list names them; the jar is read
     * directly, the classes through a loader of their own.
     */
    private static void _deployJar(String rootDir) {
        File file = new File(new File(new File(rootDir, _DEPLOY_DIR), _DEPLOYED_DIR), _DEPLOYED_JAR);
        if (!file.isFile()) {
            return;
        }
        Vector beans = new Vector();
        try {
            JarFile jar = new JarFile(file);
            try {
                // Each listed name is an entry of the jar holding one bean's properties.
                StringTokenizer st = new StringTokenizer(_loadProperties(jar, _DEPLOYED_BEANS).getProperty("ejipt.beans", ""), ", ");
                while (st.hasMoreTokens()) {
                    beans.addElement(_loadProperties(jar, st.nextToken()));
                }
            }
            finally {
                // The jar is read in full and closed before a loader is made over it.
                jar.close();
            }
            _loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, _Runtime.class.getClassLoader());
        }
        catch (Exception e) {
            // Any failure here deploys none of the jar's beans.
            _logWarning(RB.getString(_Runtime.class, "_Runtime.jarNotDeployed", file, e.toString()));
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            Properties p = (Properties) beans.elementAt(i);
            try {
                _deploy(p, _loader);
            }
            catch (Exception e) {
                // The log names the bean by its home name, which may be null.
                _logWarning(RB.getString(_Runtime.class, "_Runtime.notDeployed", p.getProperty(_HOME_NAME), e.toString()));
            }
        }
    }

    private static Properties _loadProperties(JarFile jar, String entry) throws IOException {
        if (jar.getEntry(entry) == null) {
            throw _createException(RB.getString(_Runtime.class, "_Runtime.noResource", entry));
        }
        Properties p = new Properties();
        InputStream in = jar.getInputStream(jar.getEntry(entry));
        try {
            p.load(in);
        }
        finally {
            in.close();
        }
        return p;
    }

    /**
     * The class loader of the server's web applications: that of the deployed beans, so that their
     * pages see the beans' interfaces, else the container's own.
     */
    public static synchronized ClassLoader _getClassLoader() {
        return _loader != null ? _loader : _Runtime.class.getClassLoader();
    }

    private static Context _getContext() throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, _CONTEXT_FACTORY);
        return new InitialContext(env);
    }

    private static Properties _loadProperties(String resource) {
        Properties p = new Properties();
        // The container's own loader is used, not the thread's context loader.
        InputStream in = _Runtime.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw _createException(RB.getString(_Runtime.class, "_Runtime.noResource", resource));
        }
        try {
            try {
                p.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (IOException e) {
            throw _createException(e.toString());
        }
        return p;
    }

    /**
     * The server root the container runs for, else the system property ejipt.ejbDirectory (as
     * the deploy tool is given it), or null.
     */
    static synchronized String _getRootDir() {
        return _rootDir != null ? _rootDir : System.getProperty("ejipt.ejbDirectory");
    }

    /** Whether the caller is a member of the role of the built-in Role bean by that name. */
    static boolean _isInRole(Object caller, String role) {
        // Null while the built-in beans are not deployed, and the answer is then false.
        UserHome users = (UserHome) ResourceManager.getLocalEJBHome(_NAMESPACE + ".UserHome");
        RoleHome roles = (RoleHome) ResourceManager.getLocalEJBHome(_NAMESPACE + ".RoleHome");
        if (caller == null || role == null || users == null || roles == null) {
            return false;
        }
        try {
            // The role is found by name and the user by the caller's string form; an unknown role
            // or user gives false.
            return roles.findByPrimaryKey(role).isMember(users.findByPrimaryKey(caller.toString()));
        }
        catch (FinderException e) {
            return false;
        }
        catch (RemoteException e) {
            throw new EJBException(e);
        }
    }

    public static void _logMessage(String message) {
        _logger.logMessage(message);
    }

    public static void _logWarning(String message) {
        _logger.logWarning(message);
    }

    public static void _logException(Throwable t) {
        _logger.logException(t);
    }

    /** The exception for a fault found by a method that declares none. */
    public static RuntimeException _createException(String message) {
        // Unchecked, so methods that declare no exceptions can throw it.
        return new IllegalArgumentException(message);
    }
}
