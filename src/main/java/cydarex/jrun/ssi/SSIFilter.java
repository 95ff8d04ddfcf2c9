/*
 * Serves server-side include pages. Each request reads the file that its servlet path, mapped by
 * SSITags.MapPath, names in the web application, and gives its characters to a
 * GenericTagableHandler, which writes the page to the response writer with the registered taglets
 * applied. init builds the taglet list once: the built-in ServletTag first, then one instance of
 * each class named under a key ending in .SSITaglet in WEB-INF/webapp.properties, in sorted key
 * order. Every request shares that combined list, so init must finish before service runs. A
 * missing page gives a 404, and a taglet class that cannot be loaded or built makes init fail.
 */
package cydarex.jrun.ssi;

import cydarex.jrun.util.RB;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet for server-side include pages (.shtml).  The page is the
 * document at the request's path; a request body is never taken as a page.  Its &lt;SERVLET&gt;
 * tags and the tags of the SSI taglets the application registers
 * (<code>&lt;name&gt;.SSITaglet=&lt;class&gt;</code> in its WEB-INF/webapp.properties)
 * are handled; everything else is written unchanged.
 */
public class SSIFilter extends HttpServlet implements TagletAggregate
{
    private static final String TAGLET_SUFFIX = ".SSITaglet";

    /**
     * The three vectors are filled once in init and only read afterwards.
     */
    private Vector internalTaglets;
    private Vector userTaglets;
    private Vector allTaglets;

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        internalTaglets = new Vector();
        internalTaglets.addElement(new ServletTag());
        userTaglets = loadTaglets(config.getServletContext());

        // Built-in taglets come before the application's, and the handler receives them in this
        // order.
        allTaglets = new Vector();
        for (int i = 0; i < internalTaglets.size(); i++) {
            allTaglets.addElement(internalTaglets.elementAt(i));
        }
        for (int i = 0; i < userTaglets.size(); i++) {
            allTaglets.addElement(userTaglets.elementAt(i));
        }
    }

    /**
     * These return the live vectors, not copies, so a caller that changes one changes what service
     * uses.
     */
    public Vector getAllTaglets()      { return allTaglets; }
    public Vector getInternalTaglets() { return internalTaglets; }
    public Vector getUserTaglets()     { return userTaglets; }

    public void service(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
        ServletContext context = getServletContext();
        // The page comes only from the mapped servlet path; the request body is never read as a
        // document.
        char[] doc = loadDocument(context, SSITags.MapPath(req.getServletPath(), req));
        if (doc == null) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        // The response is always labelled text/html, whatever the file holds.
        resp.setContentType("text/html");
        // A new handler is made for each request because it holds that request's document.
        TagableHandler h = new GenericTagableHandler(resp.getWriter());
        h.setTagables(allTaglets);
        h.setDataSource(doc);
        h.handleData(context, req, resp);
    }

    /**
     * The document at path in the web application, or null if there is no
     * such file.
     */
    public static char[] loadDocument(ServletContext context, String path) throws IOException {
        String realPath = context.getRealPath(path);
        // getRealPath returns null when the container cannot turn the path into a file-system
        // path, and that case is also answered with a 404.
        if (realPath == null) {
            return null;
        }
        File f = new File(realPath);
        // Directories and files that don't exist both give null.
        if (!f.isFile()) {
            return null;
        }
        return TagableHandler.readChars(f, null);
    }

    /** Everything the reader gives; an empty array if nothing. */
    public static char[] readDocument(Reader reader) throws IOException {
        // Reads up to 512 characters a pass until read returns -1. For example, 1300 characters
        // could arrive as 512, 512 and 276. A reader with nothing in it gives an empty array.
        StringBuffer buf = new StringBuffer();
        char[] chars = new char[512];
        int read;
        while ((read = reader.read(chars)) != -1) {
            buf.append(chars, 0, read);
        }
        return buf.toString().toCharArray();
    }

    /** One instance of each taglet class the application's webapp.properties names. */
    private Vector loadTaglets(ServletContext context) throws ServletException {
        Vector taglets = new Vector();
        String realPath = context.getRealPath("/WEB-INF/webapp.properties");
        // An application without webapp.properties simply has no user taglets; this is not an
        // error.
        if (realPath == null || !new File(realPath).isFile()) {
            return taglets;
        }

        Properties props = new Properties();
        try {
            InputStream in = new FileInputStream(realPath);
            try {
                props.load(in);
            } finally {
                // The stream is closed even when load throws, and the IOException is then rethrown
                // as a ServletException.
                in.close();
            }
        } catch (IOException e) {
            throw new ServletException(e);
        }

        // The context class loader is tried first, so that classes on the web application's own
        // class path can be found.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        // Sorting the keys makes the order fixed: "a.SSITaglet" is built before "b.SSITaglet",
        // whatever order Properties iterates in.
        for (Iterator it = new TreeSet(props.keySet()).iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if (!key.endsWith(TAGLET_SUFFIX)) {
                continue;
            }
            // The value is trimmed, so trailing spaces after the class name in the file do no
            // harm.
            String className = props.getProperty(key).trim();
            try {
                Class c = Class.forName(className, true, loader);
                // The class needs a no-argument constructor that can be reached, and it must be an
                // SSITaglet, or the cast fails.
                taglets.addElement((SSITaglet) c.getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                // Any failure stops init. The message names the taglet by its key without the
                // suffix, so "clock.SSITaglet" is reported as "clock".
                throw new ServletException(RB.getString(this, "SSIFilter.BadTaglet",
                    key.substring(0, key.length() - TAGLET_SUFFIX.length()), className), e);
            }
        }
        return taglets;
    }
}
