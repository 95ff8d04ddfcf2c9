package cydarex.jrun.jsp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * What the translation of one page works with: the web application's root directory, the page's
 * path in it, the class loader of the application (for the page's beans and tag handlers), the
 * page's character encoding, and the files read so far, the page and its static includes, with
 * their modification times when they were read.
 */
public class TranslationContext {

    private File webRoot;
    private String path;
    private ClassLoader loader;
    private String encoding = "ISO-8859-1";
    private Vector dependencies = new Vector();
    private Vector times = new Vector();

    /** path is the page's path in the application, with its leading '/'. */
    public TranslationContext(File webRoot, String path, ClassLoader loader) {
        this.webRoot = webRoot;
        this.path = path;
        this.loader = loader;
    }

    public String getPath() {
        return path;
    }

    public String getClassName() {
        return JSPServlet.getClassName(path);
    }

    public File getWebRoot() {
        return webRoot;
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    public String getCharacterEncoding() {
        return encoding;
    }

    public void setCharacterEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** The file of a path of the application. */
    public File getFile(String path) {
        // path must start with '/', which is dropped; for example "/WEB-INF/a.jsp" becomes
        // webRoot/WEB-INF/a.jsp with the platform's separators.
        return new File(webRoot, path.substring(1).replace('/', File.separatorChar));
    }

    /**
     * Reads a file of the application and records it as a dependency of the page, with its
     * modification time.
     */
    public byte[] read(String path) throws IOException {
        File f = getFile(path);
        // The time is taken before the bytes are read, so a change made during the read leaves a
        // newer time on disk than the one recorded.
        long time = f.lastModified();
        byte[] bytes = Files.readAllBytes(f.toPath());
        // A file read twice keeps its first position and time.
        if (!dependencies.contains(path)) {
            dependencies.addElement(path);
            times.addElement(new Long(time));
        }
        return bytes;
    }

    /** The files read, the page first; the last entry is null. */
    public String[] getDependencies() {
        // copyInto fills only the first size entries, so the extra slot stays null.
        String[] deps = new String[dependencies.size() + 1];
        dependencies.copyInto(deps);
        return deps;
    }

    /** The modification times of the files read, in the same order; the last entry is 0. */
    public long[] getLastModifiedTimes() {
        long[] t = new long[times.size() + 1];
        for (int i = 0; i < times.size(); i++) {
            t[i] = ((Long) times.elementAt(i)).longValue();
        }
        return t;
    }

    /**
     * The path of relative seen from the file at path from: a path with a leading '/' is taken
     * from the application's root, any other from from's directory. "." and ".." are resolved;
     * null if the path leaves the application.
     */
    public static String resolve(String from, String relative) {
        // For example, from "/a/b/c.jsp" and relative "d.jsp" this gives "/a/b/d.jsp". If from has
        // no '/', relative is used as it is.
        String p = relative.startsWith("/") ? relative
            : from.substring(0, from.lastIndexOf('/') + 1) + relative;
        Vector parts = new Vector();
        // Empty segments are never returned as tokens, so "//" and a trailing '/' disappear.
        StringTokenizer st = new StringTokenizer(p, "/");
        while (st.hasMoreTokens()) {
            String part = st.nextToken();
            if (part.equals("..")) {
                // A ".." above the root, as in "/x.jsp" with "../y", gives null.
                if (parts.isEmpty()) {
                    return null;
                }
                parts.removeElementAt(parts.size() - 1);
            } else if (!part.equals(".")) {
                parts.addElement(part);
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.size(); i++) {
            sb.append('/').append(parts.elementAt(i));
        }
        // When every segment cancels out, as in "a/..", the result is the root "/".
        return sb.length() == 0 ? "/" : sb.toString();
    }
}
