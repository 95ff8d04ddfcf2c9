package cydarex.taglib;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base of the library's body tags: the scope attribute (page, request, session or application;
 * page by default) where a tag stores what it makes under its id, and lenient parsing of text
 * attribute values.
 */
public abstract class GenericBodyTag extends BodyTagSupport {

    private int scope = PageContext.PAGE_SCOPE;

    public void setScope(String s) {
        // Matching ignores case. Any other value selects page scope, and null throws
        // NullPointerException.
        if (s.equalsIgnoreCase("request")) {
            scope = PageContext.REQUEST_SCOPE;
        } else if (s.equalsIgnoreCase("session")) {
            scope = PageContext.SESSION_SCOPE;
        } else if (s.equalsIgnoreCase("application")) {
            scope = PageContext.APPLICATION_SCOPE;
        } else {
            scope = PageContext.PAGE_SCOPE;
        }
    }

    /** One of PageContext's scope constants. */
    public int getScope() {
        return scope;
    }

    public void release() {
        // Scope goes back to page so a reused instance starts from the default.
        scope = PageContext.PAGE_SCOPE;
        super.release();
    }

    /** The int in s, or def if s is null or no number. */
    protected static int parseInt(String s, int def) {
        try {
            // For example, " 12 " gives 12. RuntimeException covers both a null s and
            // NumberFormatException.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** true or false in any case, or def for anything else. */
    protected static boolean parseBoolean(String s, boolean def) {
        // For example, " TRUE " gives true.
        if (s != null && s.trim().equalsIgnoreCase("true")) {
            return true;
        } else if (s != null && s.trim().equalsIgnoreCase("false")) {
            return false;
        }
        return def;
    }

    /**
     * The nearest enclosing tag of from that is an instance of the class named, or null, also
     * when no such class can be loaded.
     */
    public static final Tag findAncestorWithClass(Tag from, String className) {
        try {
            // The class is loaded through from's class loader and is not initialized.
            return TagSupport.findAncestorWithClass(from, Class.forName(className, false, from.getClass().getClassLoader()));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
