package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * The deploy tool. Run without arguments, with the system property ejipt.ejbDirectory naming the
 * server's root directory (the current directory when it is not set):
 *
 * <pre>
 *     java -Dejipt.ejbDirectory=&lt;server root&gt; -cp &lt;classes&gt; cydarex.ejipt.tools.Deploy
 * </pre>
 *
 * For each jar that ejipt.ejbJars of &lt;server root&gt;/deploy/deploy.properties lists (jars of that
 * folder, separated by commas) it reads the beans the jar's manifest names (see DeployAdmin),
 * generates for each bean its home object, its object and the stubs and skeletons of both from its
 * home and remote interfaces, compiles them with javac (the JDK's that runs the tool) and checks
 * that the bean class has the methods they call. Then it writes into deploy/deployed:
 * <ul>
 * <li>ejipt_deployed.jar, what the server deploys the beans from when it starts: the entries of the
 * listed jars, the generated classes and ejipt_deployed.properties, whose ejipt.beans lists the
 * paths of the beans' properties in the order they are deployed;</li>
 * <li>ejipt_exports.jar, what a client needs on its class path besides the product's classes: the
 * classes of the listed jars but the bean classes, the generated stubs, and the entries of
 * deploy/extra_exports.jar if there is one.</li>
 * </ul>
 * With no jar listed both are removed: no bean is deployed. A failure leaves what was deployed
 * before as it was, and ends the tool with exit code 1 and its message on standard error.
 */
public class Deploy implements _Constants {

    static final String _EJB_JARS = "ejipt.ejbJars";
    /**
     * This jar is looked up in the deploy folder, and its entries go only into the exports jar.
     */
    static final String _EXTRA_EXPORTS = "extra_exports.jar";

    private final File _deployDir;
    private final File _outDir;
    /** The first call id of the generated classes. */
    private final long _hash = System.currentTimeMillis();

    Deploy(String serverRootDir) {
        _deployDir = new File(serverRootDir, _DEPLOY_DIR);
        _outDir = new File(_deployDir, _DEPLOYED_DIR);
    }

    public static void main(String[] args) {
        try {
            // When ejipt.ejbDirectory is unset, the current directory is the server root.
            new Deploy(System.getProperty("ejipt.ejbDirectory", System.getProperty("user.dir"))).deploy();
        }
        catch (Exception e) {
            // Only the message is printed, not the stack trace. Exit code 1 marks the failure.
            System.err.println(e.getMessage() != null ? e.getMessage() : e.toString());
            System.exit(1);
        }
    }

    void deploy() throws Exception {
        if (!new File(_deployDir, _DEPLOY_PROPERTIES).isFile()) {
            throw _error("Deploy.noDeployProperties", new File(_deployDir, _DEPLOY_PROPERTIES), null);
        }
        DeployAdmin admin = new DeployAdmin(_deployDir.getParent());
        Vector names = new Vector();
        // Names are split at commas and trimmed, and blanks and repeats are dropped. For example,
        // "a.jar, ,a.jar,b.jar" gives a.jar and b.jar.
        StringTokenizer st = new StringTokenizer(admin.getValue(_EJB_JARS) == null ? "" : admin.getValue(_EJB_JARS), ",");
        while (st.hasMoreTokens()) {
            String name = st.nextToken().trim();
            if (name.length() > 0 && !names.contains(name)) {
                names.addElement(name);
            }
        }
        // With nothing listed, the old outputs are removed so the server deploys no beans. Delete
        // failures are ignored.
        if (names.isEmpty()) {
            new File(_outDir, _DEPLOYED_JAR).delete();
            new File(_outDir, _EXPORTS_JAR).delete();
            _Runtime._logMessage(RB.getString(this, "Deploy.nothing", _deployDir));
            return;
        }
        File[] jars = new File[names.size()];
        // The extra slot is for the classes folder, which is filled in once the work folder
        // exists.
        URL[] urls = new URL[jars.length + 1];
        for (int i = 0; i < jars.length; i++) {
            jars[i] = new File(_deployDir, (String) names.elementAt(i));
            // Comparing the file name rejects listed names that are paths, such as "sub/a.jar" or
            // "../a.jar", so every jar must lie directly in the deploy folder.
            if (!jars[i].isFile() || !jars[i].getName().equals(names.elementAt(i))) {
                throw _error("Deploy.noJar", names.elementAt(i), _deployDir);
            }
            urls[i] = jars[i].toURI().toURL();
        }

        File work = Files.createTempDirectory("ejipt-deploy").toFile();
        try {
            File src = new File(work, "src");
            File classes = new File(work, "classes");
            classes.mkdirs();
            urls[jars.length] = classes.toURI().toURL();
            // The tool's own loader is the parent, so bean interfaces can see the product classes.
            // Generated classes are loadable only once _compile has filled the classes folder.
            URLClassLoader loader = new URLClassLoader(urls, Deploy.class.getClassLoader());
            try {
                // each bean: {jar, bean, properties}
                Vector beans = new Vector();
                Vector sources = new Vector();
                Hashtable homes = new Hashtable();
                for (int i = 0; i < jars.length; i++) {
                    DeployAdmin.Bean[] b = admin.getBeans(jars[i].getName());
                    if (b.length == 0) {
                        throw _error("Deploy.noBeans", jars[i].getName(), null);
                    }
                    for (int j = 0; j < b.length; j++) {
                        Properties p = new Properties();
                        String[] keys = b[j].getPropertyNames();
                        for (int k = 0; k < keys.length; k++) {
                            // The bean's settings are copied into plain Properties, which both the
                            // generators and _check read.
                            p.setProperty(keys[k], b[j].getValue(keys[k]));
                        }
                        try {
                            _generate(p, loader, src, sources);
                        }
                        catch (RuntimeException e) {
                            // Runtime failures are reported with the jar and bean name. Checked
                            // exceptions such as IOException pass through unchanged.
                            throw _beanError(jars[i], b[j], e);
                        }
                        // Home names must be unique across all jars. The error names the home and
                        // where it was first declared. _generate has already ensured the property
                        // is non-blank.
                        String home = p.getProperty(_HOME_NAME).trim();
                        if (homes.containsKey(home)) {
                            throw _error("Deploy.sameHome", home, homes.get(home));
                        }
                        homes.put(home, jars[i].getName() + ": " + b[j].getName());
                        beans.addElement(new Object[] {jars[i], b[j], p});
                    }
                }
                // One javac run compiles every bean's sources, so any compile error stops the
                // whole deploy.
                _compile(sources, classes, jars);
                // The check must follow compilation, because it loads the generated Object
                // classes.
                for (int i = 0; i < beans.size(); i++) {
                    Object[] bean = (Object[]) beans.elementAt(i);
                    try {
                        _check((Properties) bean[2], loader);
                    }
                    catch (RuntimeException e) {
                        throw _beanError((File) bean[0], (DeployAdmin.Bean) bean[1], e);
                    }
                }
                // Packaging comes last, so any failure above leaves the previously deployed jars
                // untouched.
                _package(jars, beans, classes, loader);
            }
            finally {
                // The loader is closed before the work folder is deleted, so the jar and class
                // files it opened are released first.
                loader.close();
            }
        }
        finally {
            // The work folder is removed whether the deploy succeeds or fails.
            _delete(work);
        }
        _Runtime._logMessage(RB.getString(this, "Deploy.deployed", names, _outDir));
    }

    /** Generates the classes of one bean from its interfaces. */
    private void _generate(Properties p, ClassLoader loader, File src, Vector sources) throws IOException {
        // When _STATE_MANAGEMENT is set, the loop skips the last name, so _PRIMARY_KEY_CLASS is
        // required only when it is unset.
        boolean entity = p.getProperty(_STATE_MANAGEMENT) == null;
        String[] required = {_HOME_NAME, _BEAN_CLASS, _HOME_INTERFACE, _REMOTE_INTERFACE, _PRIMARY_KEY_CLASS};
        for (int i = 0; i < (entity ? required.length : required.length - 1); i++) {
            if (p.getProperty(required[i], "").trim().length() == 0) {
                throw _Runtime._createException(RB.getString(this, "Deploy.noProperty", required[i]));
            }
        }
        // The bean class is loaded only so that a missing class fails here. The result is not
        // used.
        _loadClass(p.getProperty(_BEAN_CLASS), loader);
        Class home = _loadClass(p.getProperty(_HOME_INTERFACE), loader);
        Class remote = _loadClass(p.getProperty(_REMOTE_INTERFACE), loader);
        // a stub and its object are generated from the same method list
        sources.addElement(new _HomeGenerator(home, p, _hash)._generate(src));
        sources.addElement(new _StubGenerator(home, _hash)._generate(src));
        sources.addElement(new _SkelGenerator(home, _hash)._generate(src));
        sources.addElement(new _ObjectGenerator(remote, p, _hash)._generate(src));
        sources.addElement(new _StubGenerator(remote, _hash)._generate(src));
        sources.addElement(new _SkelGenerator(remote, _hash)._generate(src));
    }

    private Class _loadClass(String name, ClassLoader loader) {
        try {
            // Classes are loaded without initializing them, so no static initializer runs at
            // deploy time. Linkage errors are reported like missing classes.
            return Class.forName(name.trim(), false, loader);
        }
        catch (ClassNotFoundException | LinkageError e) {
            throw _Runtime._createException(RB.getString(this, "Deploy.noClass", name.trim(), e.toString()));
        }
    }

    /** Compiles the generated sources with javac, which _Monitor listens to. */
    private void _compile(Vector sources, File classes, File[] jars) throws Exception {
        // The javac beside the running Java is preferred; otherwise the first javac on the PATH is
        // used.
        File javac = new File(System.getProperty("java.home"), "bin" + File.separator + "javac");
        StringBuffer cp = new StringBuffer();
        for (int i = 0; i < jars.length; i++) {
            // The listed jars come before the tool's class path, so their classes are found first
            // on a name clash.
            cp.append(jars[i].getPath()).append(File.pathSeparator);
        }
        cp.append(System.getProperty("java.class.path"));
        Vector command = new Vector();
        command.addElement(javac.isFile() ? javac.getPath() : "javac");
        command.addElement("-nowarn");
        command.addElement("-Xlint:none");
        command.addElement("-d");
        command.addElement(classes.getPath());
        command.addElement("-classpath");
        command.addElement(cp.toString());
        for (int i = 0; i < sources.size(); i++) {
            command.addElement(((File) sources.elementAt(i)).getPath());
        }
        // Only standard output goes to the console; standard error stays a pipe for _Monitor.
        Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        _Monitor monitor = new _Monitor(process);
        int exit = process.waitFor();
        monitor._close();
        // A failed compile aborts before anything is written to the deployed folder.
        if (exit != 0) {
            throw _error("Deploy.notCompiled", monitor._getMessage().trim(), null);
        }
    }

    /**
     * Makes the generated classes' method tables as the server will: a bean class that lacks a
     * method the interfaces call fails here, not when the server starts.
     */
    private static void _check(Properties p, ClassLoader loader) throws Exception {
        // Names are trimmed as in _generate, and the generated class is the interface name plus
        // "Object". For example, a.UserHome gives a.UserHomeObject.
        String[] interfaces = {p.getProperty(_HOME_INTERFACE), p.getProperty(_REMOTE_INTERFACE)};
        for (int i = 0; i < interfaces.length; i++) {
            try {
                // The class must be initialized, because _createMethods is static and is invoked
                // with a null target.
                Class.forName(interfaces[i].trim() + "Object", true, loader)
                    .getMethod("_createMethods", new Class[] {Properties.class}).invoke(null, new Object[] {p});
            }
            catch (InvocationTargetException e) {
                Throwable t = e.getTargetException();
                // A RuntimeException from the bean check is rethrown as is, so its message reaches
                // _beanError. Other throwables are wrapped using their text.
                throw t instanceof RuntimeException ? (RuntimeException) t : _Runtime._createException(t.toString());
            }
        }
    }

    /** Writes the server's and the clients' jars beside each other, replacing the old ones. */
    private void _package(File[] jars, Vector beans, File classes, ClassLoader loader) throws IOException {
        // Keys are each bean's properties entry and its class file. The value for a class is its
        // path without ".class", so com.x.FooBean gives key "com/x/FooBean.class" and value
        // "com/x/FooBean", which _isBean matches inner classes against.
        Hashtable beanClasses = new Hashtable();
        StringBuffer list = new StringBuffer();
        for (int i = 0; i < beans.size(); i++) {
            Object[] bean = (Object[]) beans.elementAt(i);
            String entry = ((DeployAdmin.Bean) bean[1]).getEntry();
            String beanClass = ((Properties) bean[2]).getProperty(_BEAN_CLASS).trim().replace('.', '/');
            beanClasses.put(entry, entry);
            beanClasses.put(beanClass + ".class", beanClass);
            // The comma-separated entries record the order in which the beans are deployed.
            list.append(i == 0 ? "" : ",").append(entry);
        }
        _outDir.mkdirs();
        // Both jars are written under .tmp names and moved over the old ones only after both are
        // complete.
        File server = new File(_outDir, _DEPLOYED_JAR + ".tmp");
        File client = new File(_outDir, _EXPORTS_JAR + ".tmp");
        JarOutputStream sout = _open(server);
        JarOutputStream cout = _open(client);
        try {
            Hashtable sdone = new Hashtable();
            Hashtable cdone = new Hashtable();
            Properties index = new Properties();
            index.setProperty("ejipt.beans", list.toString());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            index.store(bytes, _DEPLOYED_BEANS);
            // The index goes in first, and _put keeps the first entry of a name, so no jar entry
            // can replace it.
            _put(sout, sdone, _DEPLOYED_BEANS, bytes.toByteArray());
            Vector generated = new Vector();
            // Generated classes are added before the jars' entries, so on a name clash the
            // generated class is kept.
            _list(classes, "", generated);
            for (int i = 0; i < generated.size(); i++) {
                String name = (String) generated.elementAt(i);
                byte[] b = Files.readAllBytes(new File(classes, name).toPath());
                _put(sout, sdone, name, b);
                // Clients get only the files ending in "Object_Stub.class"; everything else
                // generated stays in the server jar.
                if (name.endsWith("Object_Stub.class")) {
                    _put(cout, cdone, name, b);
                }
            }
            for (int i = 0; i < jars.length; i++) {
                JarFile jf = new JarFile(jars[i]);
                try {
                    for (Enumeration e = jf.entries(); e.hasMoreElements(); ) {
                        JarEntry je = (JarEntry) e.nextElement();
                        String name = je.getName();
                        // Each output jar already has its own manifest from _open. Directory
                        // entries are not needed, because file entries carry full paths.
                        if (je.isDirectory() || name.equalsIgnoreCase(JarFile.MANIFEST_NAME)) {
                            continue;
                        }
                        byte[] b = _read(jf.getInputStream(je));
                        _put(sout, sdone, name, b);
                        // Bean properties and bean classes, including inner classes, stay out of
                        // the client jar.
                        if (!_isBean(name, beanClasses)) {
                            _put(cout, cdone, name, b);
                        }
                    }
                }
                finally {
                    jf.close();
                }
            }
            // Extra exports come last, so they cannot replace an entry already in the client jar.
            File extra = new File(_deployDir, _EXTRA_EXPORTS);
            if (extra.isFile()) {
                JarFile jf = new JarFile(extra);
                try {
                    for (Enumeration e = jf.entries(); e.hasMoreElements(); ) {
                        JarEntry je = (JarEntry) e.nextElement();
                        if (!je.isDirectory() && !je.getName().equalsIgnoreCase(JarFile.MANIFEST_NAME)) {
                            _put(cout, cdone, je.getName(), _read(jf.getInputStream(je)));
                        }
                    }
                }
                finally {
                    jf.close();
                }
            }
        }
        finally {
            sout.close();
            cout.close();
        }
        Files.move(server.toPath(), new File(_outDir, _DEPLOYED_JAR).toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.move(client.toPath(), new File(_outDir, _EXPORTS_JAR).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** A bean's properties or one of its bean class's classes (inner ones too). */
    private static boolean _isBean(String name, Hashtable beanClasses) {
        if (beanClasses.containsKey(name)) {
            return true;
        }
        int dollar = name.indexOf('$');
        // For example, "a/B$C.class" matches when "a/B" is a bean class. The check dollar > 0
        // excludes names that start with '$'.
        return dollar > 0 && name.endsWith(".class") && beanClasses.contains(name.substring(0, dollar));
    }

    private static JarOutputStream _open(File file) throws IOException {
        Manifest mf = new Manifest();
        // Each output jar gets a new manifest that holds only the version.
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        return new JarOutputStream(new FileOutputStream(file), mf);
    }

    /** Adds an entry unless one of that name is in already (the first jar's wins). */
    private static void _put(JarOutputStream out, Hashtable done, String name, byte[] b) throws IOException {
        // A duplicate name would make putNextEntry throw, so repeats are skipped here.
        if (done.put(name, name) == null) {
            out.putNextEntry(new JarEntry(name));
            out.write(b);
            out.closeEntry();
        }
    }

    private static byte[] _read(InputStream in) throws IOException {
        try {
            // The stream is closed even when the read fails.
            return in.readAllBytes();
        }
        finally {
            in.close();
        }
    }

    /** The files below a folder, as jar entry names. */
    private static void _list(File dir, String prefix, Vector names) {
        String[] files = dir.list();
        // A null listing is taken as empty. Entry names always use '/', whatever the platform
        // separator.
        for (int i = 0; files != null && i < files.length; i++) {
            File f = new File(dir, files[i]);
            if (f.isDirectory()) {
                _list(f, prefix + files[i] + "/", names);
            }
            else {
                names.addElement(prefix + files[i]);
            }
        }
    }

    private static void _delete(File f) {
        // listFiles returns null for a plain file, so a file is deleted directly. Delete failures
        // are ignored.
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            _delete(files[i]);
        }
        f.delete();
    }

    private Exception _error(String key, Object arg0, Object arg1) {
        return new Exception(RB.getString(this, key, arg0, arg1));
    }

    private Exception _beanError(File jar, DeployAdmin.Bean bean, RuntimeException e) {
        return _error("Deploy.beanFailed", jar.getName() + ": " + bean.getName(), e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
