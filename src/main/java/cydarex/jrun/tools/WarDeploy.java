package cydarex.jrun.tools;

import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.util.PropertiesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Deploys, redeploys and removes the web applications of a server. The server finds an
 * application at start through its local.properties: the name in servlet.webapps, the root
 * directory in &lt;app&gt;.rootdir and the context path in webapp.mapping.&lt;[//host]/url&gt;=&lt;app&gt;.
 * <p>
 * Every call takes the properties the console pages pass:
 * <pre>
 * deploy.war.path        WAR file (or application directory) to install
 * deploy.server.name     server name in lib/jvms.properties
 * deploy.webapp.name     application name
 * deploy.context.path    context path, "/url" or "//host/url"
 * deploy.webapp.rootdir  application root directory
 * deploy.jrun.rootdir    installation root
 * </pre>
 * remove needs only the server, application and installation root. Paths may hold {jrun.rootdir},
 * {jrun.server.rootdir} and {jrun.server.name}; a relative one is under the server's root, as
 * the server reads them.
 */
public class WarDeploy {

    static final String WEB_XML = "WEB-INF/web.xml";
    static final String MAPPING = "webapp.mapping.";

    /**
     * Installs the WAR in the application root and adds the application to the server.
     * @exception Exception when a property is missing, the server is unknown, the name or the
     * context path is taken, or the WAR can not be read or unpacked.
     */
    public static void deploy(Properties props) throws Exception {
        // Reading every required property and resolving the server happen before any file or
        // property is touched, so a missing setting fails with nothing changed.
        Target t = new Target(props, true);
        if (t.isListed()) {
            throw new AdminException("An application named " + t.app + " already exists on server " + t.server);
        }
        // A mapping already owned by this same name is accepted; only another application's
        // mapping blocks the call.
        t.checkContextPath();
        File source = t.getSource();
        // Recorded before installing so that a failure deletes only a root directory this call
        // created.
        boolean existed = t.appRoot.exists();
        try {
            // When the source already is the root, nothing is copied; otherwise install would
            // reject copying a directory into itself.
            if (!canonical(source).equals(canonical(t.appRoot))) {
                install(source, t.appRoot);
            }
            // With a null argument getWebapps appends the name; isListed was false above, so it is
            // not listed twice.
            t.pm.setPropertyValue(t.server, "servlet.webapps", t.getWebapps(null));
            t.pm.setPropertyValue(t.server, t.app + ".rootdir", t.rootDir);
            t.pm.setPropertyValue(t.server, MAPPING + t.context, t.app);
            t.pm.commit();
        } catch (Exception e) {
            // an application that could not be added leaves no root behind
            if (!existed && t.appRoot.exists()) {
                // A root that existed before the call is left in place, even if the install partly
                // overwrote it.
                delete(t.appRoot);
            }
            throw e;
        }
    }

    /**
     * Updates an application of the server: its context path and root directory. A WAR given in
     * deploy.war.path is unpacked into the root; a directory (the application's former root) is
     * copied there when the root moves.
     */
    public static void redeploy(Properties props) throws Exception {
        Target t = new Target(props, true);
        if (!t.isListed()) {
            throw new AdminException("There is no application " + t.app + " on server " + t.server);
        }
        t.checkContextPath();
        File source = t.getSource();
        // Installing comes before any property change, so a failed unpack leaves the server's
        // settings as they were.
        if (!canonical(source).equals(canonical(t.appRoot))) {
            install(source, t.appRoot);
        }
        // Every mapping pointing at this application is dropped, so a changed context path leaves
        // no old entry behind.
        String[] old = t.pm.getPropertyKeysByValue(t.server, MAPPING, t.app);
        for (int i = 0; i < old.length; i++) {
            t.pm.removePropertyValue(t.server, old[i]);
        }
        // The unresolved string is stored, so variables such as {jrun.server.rootdir} stay for the
        // server to expand.
        t.pm.setPropertyValue(t.server, t.app + ".rootdir", t.rootDir);
        t.pm.setPropertyValue(t.server, MAPPING + t.context, t.app);
        t.pm.commit();
    }

    /**
     * Takes the application off the server and deletes its root directory, unless that directory
     * holds the installation or a server.
     */
    public static void remove(Properties props) throws Exception {
        Target t = new Target(props, false);
        if (!t.isListed()) {
            throw new AdminException("There is no application " + t.app + " on server " + t.server);
        }
        String rootDir = t.pm.getPropertyValue(t.server, t.app + ".rootdir");
        File appRoot = rootDir == null ? null : t.resolve(rootDir);
        String[] mappings = t.pm.getPropertyKeysByValue(t.server, MAPPING, t.app);
        for (int i = 0; i < mappings.length; i++) {
            t.pm.removePropertyValue(t.server, mappings[i]);
        }
        t.pm.removePropertyValue(t.server, t.app + ".rootdir");
        // isListed held above, so this list is never null; it is the list without the application.
        t.pm.setPropertyValue(t.server, "servlet.webapps", t.getWebapps(t.app));
        t.pm.commit();
        // A failing delete throws after the server has stopped listing the application.
        if (appRoot != null && appRoot.isDirectory() && !t.holdsServer(appRoot)) {
            delete(appRoot);
        }
    }

    /** The server's root directory; a relative one in jvms.properties is under the installation root. */
    static File getServerRoot(Configuration config, String server) throws AdminException {
        String dir = config.getJvmRoot(server);
        if (dir == null) {
            throw new AdminException("There is no server " + server + " in "
                    + new File(new File(config.getJRunRoot(), "lib"), "jvms.properties"));
        }
        File f = new File(dir);
        if (!f.isAbsolute()) {
            // For example "servers/default" becomes <installation root>/servers/default.
            f = new File(config.getJRunRoot(), dir);
        }
        return f;
    }

    /** Unpacks a WAR file, or copies a directory, into the directory dir. */
    static void install(File source, File dir) throws IOException {
        if (source.isDirectory()) {
            // The separator keeps a sibling such as /apps/foo2 from counting as inside /apps/foo.
            if ((canonical(dir) + File.separator).startsWith(canonical(source) + File.separator)) {
                throw new IOException("Can not copy " + source + " into itself: " + dir);
            }
            copy(source, dir);
        } else {
            // Anything that is not a directory is read as a zip archive and must contain
            // WEB-INF/web.xml.
            unzip(source, dir, WEB_XML);
        }
    }

    /** Unpacks the zip archive into dir; it must hold the entry required, unless null. */
    static void unzip(File source, File dir, String required) throws IOException {
        ZipFile zip;
        try {
            zip = new ZipFile(source);
        } catch (ZipException e) {
            throw new IOException(source + " is not a zip archive: " + e.getMessage());
        }
        try {
            // Checked before any entry is written, so an archive without it leaves dir untouched.
            if (required != null && zip.getEntry(required) == null) {
                throw new IOException(source + " is not a web application: it has no " + required);
            }
            Enumeration e = zip.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                File f = new File(dir, entry.getName());
                String base = canonical(dir);
                String p = canonical(f);
                // An entry such as "../x" resolves outside dir and is rejected. Entries before it
                // stay written. A base that already ends in a separator is a filesystem root.
                if (!p.equals(base) && !p.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                    throw new IOException(source + " has an entry outside the application root: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(f);
                } else {
                    // Archives may list a file without its directory entries, so parents are
                    // created here.
                    mkdirs(f.getParentFile());
                    InputStream in = zip.getInputStream(entry);
                    try {
                        write(in, f);
                    } finally {
                        in.close();
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /** Copies the directory from into the directory to. */
    static void copy(File from, File to) throws IOException {
        mkdirs(to);
        String[] names = from.list();
        for (int i = 0; i < names.length; i++) {
            File f = new File(from, names[i]);
            File g = new File(to, names[i]);
            if (f.isDirectory()) {
                copy(f, g);
            } else {
                InputStream in = new FileInputStream(f);
                try {
                    write(in, g);
                } finally {
                    in.close();
                }
            }
        }
    }

    static void delete(File f) throws IOException {
        File[] files = f.listFiles();
        // a symbolic link to a directory is deleted, not followed
        if (files != null && !Files.isSymbolicLink(f.toPath())) {
            for (int i = 0; i < files.length; i++) {
                delete(files[i]);
            }
        }
        // A directory is deleted only after its content; the first failure stops the walk.
        if (!f.delete()) {
            throw new IOException("Can not delete " + f);
        }
    }

    private static void write(InputStream in, File f) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
        }
    }

    private static void mkdirs(File dir) throws IOException {
        // An existing directory is accepted; an existing plain file at that path fails.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can not create directory " + dir);
        }
    }

    static String canonical(File f) throws IOException {
        return f.getCanonicalPath();
    }

    /** The server, application and paths of one call, with the property manager of the installation. */
    static class Target {
        String server;
        String app;
        String context;
        String rootDir;
        File appRoot;
        String warPath;
        File jrunRoot;
        File serverRoot;
        Configuration config;
        JRun30PropertyManager pm;

        Target(Properties props, boolean full) throws AdminException {
            jrunRoot = new File(get(props, "deploy.jrun.rootdir"));
            server = get(props, "deploy.server.name");
            app = get(props, "deploy.webapp.name");
            config = Configuration.getConfiguration("JRun30");
            // Must come before getServerRoot, which resolves a relative server root against this
            // path.
            config.setJRunRoot(jrunRoot.getPath());
            serverRoot = getServerRoot(config, server);
            pm = (JRun30PropertyManager) config.getPropertyManager();
            // another page or process may have changed the files since they were read
            pm.refresh();
            if (full) {
                warPath = get(props, "deploy.war.path");
                rootDir = get(props, "deploy.webapp.rootdir");
                appRoot = resolve(rootDir);
                context = get(props, "deploy.context.path");
                // Both "/url" and "//host/url" pass.
                if (!context.startsWith("/")) {
                    throw new AdminException("The context path " + context + " does not start with /");
                }
            }
        }

        private static String get(Properties props, String key) throws AdminException {
            String v = props.getProperty(key);
            // A value of only blanks counts as missing; returned values are trimmed.
            if (v == null || v.trim().length() == 0) {
                throw new AdminException(key + " is not set");
            }
            return v.trim();
        }

        /** The path as the server reads it: variables expanded, relative to the server's root. */
        File resolve(String path) {
            Properties vars = new Properties();
            vars.setProperty("jrun.rootdir", jrunRoot.getPath());
            vars.setProperty("jrun.server.rootdir", serverRoot.getPath());
            vars.setProperty("jrun.server.name", server);
            // The path is expanded with the other variables, e.g. "{jrun.server.rootdir}/apps/x".
            vars.setProperty("path", path);
            PropertiesUtil.expandVariables(vars);
            File f = new File(vars.getProperty("path"));
            // For example "apps/x" becomes <server root>/apps/x.
            return f.isAbsolute() ? f : new File(serverRoot, f.getPath());
        }

        File getSource() throws AdminException {
            File f = resolve(warPath);
            if (!f.exists()) {
                throw new AdminException("The file " + f + " does not exist");
            }
            return f;
        }

        boolean isListed() {
            // getWebapps returns null only when a non-null except is given and app is not in the
            // list.
            return getWebapps(app) != null;
        }

        /**
         * servlet.webapps with app added (except null), or without the application except; null
         * when except is not listed.
         */
        String getWebapps(String except) {
            String webapps = pm.getPropertyValue(server, "servlet.webapps");
            StringBuffer b = new StringBuffer();
            boolean found = false;
            // Names are trimmed and empty ones dropped, e.g. "a, b,,c" with app "d" and except
            // null gives "a,b,c,d". except is only tested for null; the name left out is always
            // app.
            StringTokenizer st = new StringTokenizer(webapps == null ? "" : webapps, ",");
            while (st.hasMoreTokens()) {
                String name = st.nextToken().trim();
                if (name.equals(app)) {
                    found = true;
                    if (except != null) {
                        continue;
                    }
                }
                if (name.length() > 0) {
                    b.append(b.length() > 0 ? "," : "").append(name);
                }
            }
            if (except == null) {
                b.append(b.length() > 0 ? "," : "").append(app);
            } else if (!found) {
                return null;
            }
            return b.toString();
        }

        void checkContextPath() throws AdminException {
            String owner = pm.getPropertyValue(server, MAPPING + context);
            // An empty value counts as a free context path.
            if (owner != null && owner.length() > 0 && !owner.equals(app)) {
                throw new AdminException("The context path " + context + " is already used by the application "
                        + owner + " on server " + server);
            }
        }

        /** True when dir is, or lies above, the installation root or a server root. */
        boolean holdsServer(File dir) throws IOException {
            Vector roots = new Vector();
            roots.addElement(jrunRoot);
            String[] jvms = config.getJvms();
            for (int i = 0; i < jvms.length; i++) {
                try {
                    // A server whose root can not be resolved is left out of the check.
                    roots.addElement(getServerRoot(config, jvms[i]));
                } catch (AdminException e) {
                    // not listed any more
                }
            }
            String d = canonical(dir);
            for (int i = 0; i < roots.size(); i++) {
                String r = canonical((File) roots.elementAt(i));
                // Equal, or d is an ancestor: e.g. d=/opt/jrun/servers holds
                // r=/opt/jrun/servers/default.
                if (r.equals(d) || r.startsWith(d.endsWith(File.separator) ? d : d + File.separator)) {
                    return true;
                }
            }
            return false;
        }
    }
}
