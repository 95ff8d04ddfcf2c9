package cydarex.ejipt.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Manages the deploy folder of one server ("<server root>/deploy") for the console: the EJB jars
 * in it, the beans of each jar, and the folder's deploy.properties. A bean is a properties file in
 * the jar that the manifest marks with "Enterprise-Bean: True"; the bean's name is the file name
 * without its package path and ".properties". Edits are kept in memory until save(), which writes
 * deploy.properties and rewrites each jar whose bean properties changed, so that Deploy reads the
 * new values from the jar.
 */
public class DeployAdmin {

    private File        _deployDir;

    private File        _deployFile;

    /** deploy.properties as last read or set; null until first needed. */
    private Properties  _deployProps;

    /**
     * This is set by setValue and setDeployProperties. While it is set, deployProperties does not
     * reread the file, so the edits are kept.
     */
    private boolean     _deployChanged;

    /** Jar name to its Jar record (beans read from it). */
    private Hashtable   _jars = new Hashtable();


    public DeployAdmin (String serverRootDir) {
        _deployDir = new File (serverRootDir, "deploy");
        _deployFile = new File (_deployDir, "deploy.properties");
    }

    /**
     * Names of the jar files in the deploy folder, sorted; empty when the folder is missing.
     */
    public String[] getJars() {
        String[] names = _deployDir.list();
        Vector jars = new Vector();
        for (int i = 0; names != null && i < names.length; i++) {
            // The ".jar" check ignores case, so "A.JAR" counts. Folders named like jars are
            // skipped.
            if (names[i].toLowerCase().endsWith (".jar") && new File (_deployDir, names[i]).isFile()) {
                jars.addElement (names[i]);
            }
        }
        String[] result = new String[jars.size()];
        jars.copyInto (result);
        Arrays.sort (result);
        return result;
    }

    /**
     * The beans of a jar in the deploy folder, sorted by their entry names. The beans are read
     * once and kept with any unsaved edits; a jar changed on disk is read again unless it has
     * unsaved edits.
     */
    public Bean[] getBeans (String jar) throws IOException {
        Jar j = (Jar) _jars.get (jar);
        File file = jarFile (jar);
        // A jar with unsaved edits keeps its in-memory beans even if the file changed on disk.
        // save() then copies the current file with those edits applied.
        if (j == null || (!j.isChanged() && j.lastModified != file.lastModified())) {
            j = readJar (file);
            _jars.put (jar, j);
        }
        // This returns the cached array, not a copy, so setValue on these beans marks the jar as
        // changed.
        return j.beans;
    }

    /** Names of the deploy.properties settings. */
    public String[] getPropertyNames() {
        return sortedNames(deployProperties());
    }

    static String[] sortedNames(Properties p) {
        Vector names = new Vector();
        for (Enumeration e = p.propertyNames(); e.hasMoreElements(); ) {
            names.addElement (e.nextElement());
        }
        String[] result = new String[names.size()];
        names.copyInto (result);
        Arrays.sort (result);
        return result;
    }

    /** A deploy.properties setting, or null when unset. */
    public String getValue (String name) {
        return deployProperties().getProperty (name);
    }

    public void setValue (String name, String value) {
        // deployProperties runs first, so the file is loaded before the edit is applied.
        deployProperties().setProperty (name, value);
        _deployChanged = true;
    }

    /**
     * A copy of deploy.properties, including ejipt.ejbJars; empty when the file is missing or
     * unreadable. Changing the copy changes nothing until it is given to setDeployProperties.
     */
    public Properties getDeployProperties() {
        Properties copy = new Properties();
        copy.putAll (deployProperties());
        return copy;
    }

    /** Replaces the whole of deploy.properties; save() writes it. */
    public void setDeployProperties (Properties props) {
        Properties p = new Properties();
        // A null argument gives empty settings, which save() writes as a file with no settings.
        if (props != null) {
            p.putAll (props);
        }
        _deployProps = p;
        _deployChanged = true;
    }

    /**
     * Deletes a jar from the deploy folder and drops its unsaved bean edits. The jar's entry in
     * ejipt.ejbJars is left to the caller.
     */
    public void removeJar (String jar) {
        File file = jarFile (jar);
        if (!file.isFile()) {
            throw new IllegalArgumentException ("No such jar in " + _deployDir + ": " + jar);
        }
        if (!file.delete()) {
            throw new IllegalStateException ("Can not delete " + file);
        }
        // Dropping the record makes a later jar of the same name be read fresh.
        _jars.remove (jar);
    }

    /**
     * Writes deploy.properties if it was set or edited, and rewrites every jar whose bean
     * properties were edited.
     */
    public void save() throws IOException {
        // _deployProps is non-null here, because both setters assign or load it before setting the
        // flag.
        if (_deployChanged) {
            _deployDir.mkdirs();
            OutputStream out = new FileOutputStream (_deployFile);
            try {
                _deployProps.store (out, "deploy.properties");
            } finally {
                out.close();
            }
            _deployChanged = false;
        }
        // Only jars with edits are rewritten; the others keep their files and timestamps.
        for (Enumeration e = _jars.keys(); e.hasMoreElements(); ) {
            String jar = (String) e.nextElement();
            Jar j = (Jar) _jars.get (jar);
            if (j.isChanged()) {
                writeJar (jarFile (jar), j);
            }
        }
    }

    ////////////
    //  private
    ////////////

    private File jarFile (String jar) {
        return new File (_deployDir, jar);
    }

    private Properties deployProperties() {
        // The file is reread when it was never read, or when there are no unsaved edits and it
        // exists. If the file is deleted, the last values are kept.
        if (_deployProps == null || (!_deployChanged && _deployFile.exists())) {
            Properties p = new Properties();
            if (_deployFile.exists()) {
                try {
                    InputStream in = new FileInputStream (_deployFile);
                    try {
                        p.load (in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // Values loaded before the failure are discarded, so an unreadable file counts
                    // as empty.
                    p = new Properties();
                }
            }
            _deployProps = p;
        }
        return _deployProps;
    }

    private static Jar readJar (File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException ("No such jar: " + file);
        }
        Jar j = new Jar();
        // The timestamp is taken before reading, so a change during the read makes the next
        // getBeans read the jar again.
        j.lastModified = file.lastModified();
        JarFile jf = new JarFile (file);
        try {
            Manifest mf = jf.getManifest();
            Vector entries = new Vector();
            if (mf != null) {
                // "jar cfm" puts a manifest file's first section, when it is not preceded by a
                // main section, into the main attributes; a bean named there counts as well.
                Attributes main = mf.getMainAttributes();
                if (main.getValue ("Name") != null) {
                    mf.getEntries().put (main.getValue ("Name"), main);
                }
                for (Iterator it = mf.getEntries().entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry me = (Map.Entry) it.next();
                    String name = (String) me.getKey();
                    String flag = ((Attributes) me.getValue()).getValue ("Enterprise-Bean");
                    // The flag is trimmed and compared ignoring case, so "TRUE " counts. Entries
                    // not ending in ".properties" are skipped.
                    if ("true".equalsIgnoreCase (flag == null ? null : flag.trim()) && name.endsWith (".properties")) {
                        entries.addElement (name);
                    }
                }
            }
            String[] names = new String[entries.size()];
            entries.copyInto (names);
            // Sorting fixes the order of getBeans, and with it the order in which Deploy deploys
            // the jar's beans.
            Arrays.sort (names);

            Vector beans = new Vector();
            for (int i = 0; i < names.length; i++) {
                ZipEntry ze = jf.getEntry (names[i]);
                // A listed entry that is missing fails the whole jar, not just that bean.
                if (ze == null) {
                    throw new IOException ("Bean properties " + names[i] + " named in the manifest are missing from " + file);
                }
                Properties props = new Properties();
                InputStream in = jf.getInputStream (ze);
                try {
                    props.load (in);
                } finally {
                    in.close();
                }
                beans.addElement (new Bean (names[i], props));
            }
            j.beans = new Bean[beans.size()];
            beans.copyInto (j.beans);
        } finally {
            jf.close();
        }
        return j;
    }

    /**
     * Copies the jar entry by entry into a temporary file beside it, with the edited beans'
     * properties in place of their old entries, then replaces the jar with it.
     */
    private static void writeJar (File file, Jar j) throws IOException {
        Hashtable edited = new Hashtable();
        for (int i = 0; i < j.beans.length; i++) {
            if (j.beans[i]._changed) {
                edited.put (j.beans[i]._entry, j.beans[i]);
            }
        }
        // The temporary file sits in the same folder, so renameTo stays within one file system.
        File tmp = new File (file.getParentFile(), file.getName() + ".tmp");
        JarFile jf = new JarFile (file);
        ZipOutputStream out = new ZipOutputStream (new FileOutputStream (tmp));
        try {
            byte[] buf = new byte[4096];
            for (Enumeration e = jf.entries(); e.hasMoreElements(); ) {
                ZipEntry ze = (ZipEntry) e.nextElement();
                // A new entry is made instead of reusing the old one, whose recorded sizes and
                // checksum would not match rewritten content.
                ZipEntry copy = new ZipEntry (ze.getName());
                copy.setTime (ze.getTime());
                out.putNextEntry (copy);
                Bean bean = (Bean) edited.get (ze.getName());
                if (bean != null) {
                    // store writes the bean name and a timestamp as comment lines. The entry's old
                    // comments and layout are not kept.
                    bean._props.store (out, bean.getName());
                } else {
                    InputStream in = jf.getInputStream (ze);
                    try {
                        for (int n = in.read (buf); n != -1; n = in.read (buf)) {
                            out.write (buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                }
                out.closeEntry();
            }
        } finally {
            out.close();
            jf.close();
        }
        // The old jar is deleted before the rename, which may not replace an existing file. If the
        // delete fails, the temp copy is removed and the jar stays as it was.
        if (!file.delete()) {
            tmp.delete();
            throw new IOException ("Can not replace " + file);
        }
        if (!tmp.renameTo (file)) {
            throw new IOException ("Can not replace " + file + "; its contents are in " + tmp);
        }
        for (int i = 0; i < j.beans.length; i++) {
            j.beans[i]._changed = false;
        }
        // The new timestamp is recorded so getBeans does not reread the jar it just wrote.
        j.lastModified = file.lastModified();
    }

    private static class Jar {
        long    lastModified;
        Bean[]  beans;

        boolean isChanged() {
            for (int i = 0; i < beans.length; i++) {
                if (beans[i]._changed) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * One bean of a jar: its properties file, read from the jar and edited in memory.
     */
    public static class Bean {

        private String      _entry;

        private String      _name;

        private Properties  _props;

        private boolean     _changed;

        Bean (String entry, Properties props) {
            _entry = entry;
            // For example, "com/x/User.properties" gives "User"; readJar passes only names ending
            // in ".properties".
            String name = entry.substring (entry.lastIndexOf ('/') + 1);
            _name = name.substring (0, name.length() - ".properties".length());
            _props = props;
        }

        public String getName() {
            return _name;
        }

        /** The path of the bean's properties in its jar. */
        String getEntry() {
            return _entry;
        }

        /** The property names, sorted. */
        public String[] getPropertyNames() {
            return sortedNames(_props);
        }

        /** A property, or null when unset. */
        public String getValue (String name) {
            return _props.getProperty (name);
        }

        public void setValue (String name, String value) {
            _props.setProperty (name, value);
            // Any set marks the bean changed, even one that stores the same value.
            _changed = true;
        }
    }
}
