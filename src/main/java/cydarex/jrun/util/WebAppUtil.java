/*
 * Parses a deployment descriptor and copies the settings it recognizes into the caller's
 * Properties under keys starting with "web-app.". Both public entry points wrap their input in an
 * InputSource and share one private parser, which walks the root element's direct children and
 * dispatches on each tag name. Small helpers find a child element, collect its trimmed text and
 * store a value only when it is non-empty. Keys are written with put, so a repeated element
 * replaces the earlier value.
 */
package cydarex.jrun.util;

import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Flattens a web.xml deployment descriptor into "web-app." properties.
 */
public class WebAppUtil {

    public static void deploymentDescriptorToProperties(InputStream in, Properties props) throws Exception {
        deploymentDescriptorToProperties(new InputSource(in), props);
    }

    public static void deploymentDescriptorToProperties(Reader in, Properties props) throws Exception {
        deploymentDescriptorToProperties(new InputSource(in), props);
    }

    /**
     * Puts, in document order, for the children of the root element:
     * web-app.small-icon, .large-icon, .display-name, .description, .distributable,
     * .context-param.&lt;name&gt;,
     * .servlet.&lt;name&gt;.{servlet-class, jsp-file, display-name, description, small-icon,
     * large-icon, load-on-startup, init-param.&lt;name&gt;},
     * .servlet-mapping.&lt;url-pattern&gt; = servlet name, .session-config.session-timeout,
     * .mime-mapping.&lt;extension&gt; = mime type and .welcome-file-list = comma-separated files.
     * Texts are trimmed; empty ones are left out. Parameter descriptions are left out too: the
     * console lists every key under a servlet's "init-param." as a parameter. Other elements are
     * ignored. A DOCTYPE's DTD is not read.
     */
    private static void deploymentDescriptorToProperties(InputSource src, Properties props) throws Exception {
        // A fresh factory with default settings is made on each call, so the parse is not
        // validating or namespace-aware and tag names are compared as written, prefix included.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        db.setEntityResolver(new SAXReader(null));
        // Parsing finishes before any key is put, so a malformed document throws out of this
        // method and leaves props unchanged.
        Document doc = db.parse(src);

        String p = "web-app.";
        // Only direct children of the root are visited, and the root's own tag name is never
        // checked; comments and whitespace text are skipped below.
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element e = (Element) n;
            String tag = e.getTagName();
            if (tag.equals("icon")) {
                set(props, p + "small-icon", child(e, "small-icon"));
                set(props, p + "large-icon", child(e, "large-icon"));
            } else if (tag.equals("display-name") || tag.equals("description")) {
                set(props, p + tag, text(e));
            } else if (tag.equals("distributable")) {
                // an empty <distributable/> means true
                String v = text(e);
                // Unlike the other elements this one bypasses set, so the key is always written:
                // <distributable>false</distributable> gives "false".
                props.put(p + tag, (v.length() == 0) ? "true" : v);
            } else if (tag.equals("context-param")) {
                String name = child(e, "param-name");
                // A context-param without a param-name adds nothing; one with a name but an empty
                // value is dropped by set.
                if (name != null) {
                    set(props, p + "context-param." + name, child(e, "param-value"));
                }
            } else if (tag.equals("servlet")) {
                servlet(e, props);
            } else if (tag.equals("servlet-mapping")) {
                // Keyed by url-pattern with the servlet name as value, so one pattern maps to one
                // servlet and a repeated pattern keeps the last.
                String pattern = child(e, "url-pattern");
                if (pattern != null) {
                    set(props, p + "servlet-mapping." + pattern, child(e, "servlet-name"));
                }
            } else if (tag.equals("session-config")) {
                set(props, p + "session-config.session-timeout", child(e, "session-timeout"));
            } else if (tag.equals("mime-mapping")) {
                String ext = child(e, "extension");
                if (ext != null) {
                    set(props, p + "mime-mapping." + ext, child(e, "mime-type"));
                }
            } else if (tag.equals("welcome-file-list")) {
                // Joins the non-empty welcome-file texts in document order, with a comma only
                // between two kept values: index.jsp, a blank entry and a.html give
                // "index.jsp,a.html"; a list with no usable file gives "" and so no key.
                StringBuffer b = new StringBuffer();
                for (Node f = e.getFirstChild(); f != null; f = f.getNextSibling()) {
                    if (f.getNodeType() == Node.ELEMENT_NODE
                        && ((Element) f).getTagName().equals("welcome-file")) {
                        String v = text(f);
                        if (v.length() > 0) {
                            if (b.length() > 0) {
                                b.append(',');
                            }
                            b.append(v);
                        }
                    }
                }
                set(props, p + "welcome-file-list", b.toString());
            }
        }
    }

    private static final String[] SERVLET_TAGS = {
        "servlet-class", "jsp-file", "display-name", "description", "load-on-startup"
    };

    private static void servlet(Element e, Properties props) {
        String name = child(e, "servlet-name");
        // Without a servlet-name there is no key to store under, so the whole servlet is skipped.
        if (name == null) {
            return;
        }
        String p = "web-app.servlet." + name + ".";
        for (int i = 0; i < SERVLET_TAGS.length; i++) {
            set(props, p + SERVLET_TAGS[i], child(e, SERVLET_TAGS[i]));
        }
        Element icon = childElement(e, "icon");
        if (icon != null) {
            set(props, p + "small-icon", child(icon, "small-icon"));
            set(props, p + "large-icon", child(icon, "large-icon"));
        }
        // Unlike the single-valued tags, every init-param is visited: servlet "s" with param-name
        // "debug" gives web-app.servlet.s.init-param.debug, and a repeated name keeps the last
        // value.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE
                && ((Element) n).getTagName().equals("init-param")) {
                String param = child((Element) n, "param-name");
                if (param != null) {
                    set(props, p + "init-param." + param, child((Element) n, "param-value"));
                }
            }
        }
    }

    /** Puts key only for a non-empty value. */
    private static void set(Properties props, String key, String value) {
        // A missing element (null from child) and an empty one are treated alike, so neither
        // leaves a key behind.
        if (value != null && value.length() > 0) {
            props.put(key, value);
        }
    }

    /**
     * Finds the first direct child element whose tag name equals tag exactly, case included;
     * deeper descendants are not searched.
     */
    private static Element childElement(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && ((Element) n).getTagName().equals(tag)) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Trimmed text of the first child element with that tag; null when there is none. */
    private static String child(Element parent, String tag) {
        Element e = childElement(parent, tag);
        return (e == null) ? null : text(e);
    }

    /**
     * Only the node's direct text and CDATA children are joined before trimming, so text inside
     * nested elements is lost: <description> a <b>x</b> c </description> gives "a  c".
     */
    private static String text(Node e) {
        StringBuffer b = new StringBuffer();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                b.append(n.getNodeValue());
            }
        }
        return b.toString().trim();
    }
}
