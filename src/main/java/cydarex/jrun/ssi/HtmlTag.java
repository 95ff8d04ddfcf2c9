package cydarex.jrun.ssi;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One parsed tag: its name, whether it is an end tag, and its attributes
 * (names in lower case, in the order written; an attribute without a value
 * has the value "").  A '/' just before the closing '&gt;' outside a value marks
 * an empty element.
 */
public class HtmlTag
{
    public static final int T_UNKNOWN = 0;
    public static final int T_PARAM   = 74;
    public static final int T_SERVLET = 104;

    private static Hashtable tagTypes = new Hashtable();
    static {
        tagTypes.put("PARAM", Integer.valueOf(T_PARAM));
        tagTypes.put("SERVLET", Integer.valueOf(T_SERVLET));
    }

    private String text;
    private String name;
    private Hashtable params = new Hashtable();
    private Vector paramKeys = new Vector();

    private HtmlTag(String text) {
        this.text = text;
    }

    /**
     * Parses the whole text of a tag, from its '&lt;' to its '&gt;'.
     * @throws HtmlException if the text is no well-formed tag
     */
    public static HtmlTag ParseTag(String s) throws HtmlException {
        // The shortest accepted text is one like "<a>"; null gives the message "null".
        if (s == null || s.length() < 3 || s.charAt(0) != '<' || s.charAt(s.length() - 1) != '>') {
            throw new HtmlException(String.valueOf(s));
        }
        HtmlTag tag = new HtmlTag(s);
        int end = s.length() - 1;
        int i = 1;
        if (s.charAt(i) == '/') {
            i++;
        }
        int start = i;
        // The name stops at white space or '/', so "<br/>" has the name "br".
        while (i < end && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '/') {
            i++;
        }
        if (i == start) {
            throw new HtmlException(s);
        }
        tag.name = s.substring(start, i);

        while (i < end) {
            char c = s.charAt(i);
            // A stray '/' between attributes is skipped like white space.
            if (Character.isWhitespace(c) || c == '/') {
                i++;
                continue;
            }
            start = i;
            while (i < end && (c = s.charAt(i)) != '=' && c != '/'
                   && c != '"' && c != '\'' && !Character.isWhitespace(c)) {
                i++;
            }
            if (i == start) {
                throw new HtmlException(s);
            }
            // For example, NAME=x is stored under "name"; values keep their case.
            String key = s.substring(start, i).toLowerCase();
            while (i < end && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            String value = "";
            if (i < end && s.charAt(i) == '=') {
                i++;
                while (i < end && Character.isWhitespace(s.charAt(i))) {
                    i++;
                }
                if (i < end && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
                    char quote = s.charAt(i);
                    // The value runs to the next matching quote; if that quote is missing before
                    // the final '>', the tag is invalid.
                    int close = s.indexOf(quote, i + 1);
                    if (close < 0 || close >= end) {
                        throw new HtmlException(s);
                    }
                    value = s.substring(i + 1, close);
                    i = close + 1;
                } else {
                    // An unquoted value runs to white space, so in "<x a=b/>" the value is "b/".
                    start = i;
                    while (i < end && !Character.isWhitespace(s.charAt(i))) {
                        i++;
                    }
                    value = s.substring(start, i);
                }
            }
            // The first of a repeated attribute wins, and later ones are dropped.
            if (!tag.params.containsKey(key)) {
                tag.params.put(key, value);
                tag.paramKeys.addElement(key);
            }
        }
        return tag;
    }

    /** T_SERVLET, T_PARAM (for start and end tags alike), else T_UNKNOWN. */
    public int GetTagType() {
        // Looked up in upper case, so "servlet" and "Servlet" both give T_SERVLET.
        Integer type = (Integer) tagTypes.get(name.toUpperCase());
        return (type == null) ? T_UNKNOWN : type.intValue();
    }

    public String GetParam(String key) {
        return (String) params.get(key.toLowerCase());
    }

    public Enumeration GetParamKeys() {
        return paramKeys.elements();
    }

    /** The whole text of the tag as it was parsed. */
    public String toString() {
        return text;
    }

    /**
     * Reads the tokens after a start tag up to the matching end tag; returns
     * their text without the end tag.  Tags of the same name nested inside
     * are kept in the body with their own end tags.
     */
    public static String getTagBody(HtmlStreamTokenizer tok, String endTag) throws IOException {
        // For example, "</SERVLET>" gives endName "SERVLET"; an endTag not starting with "</"
        // tracks no nesting.
        String endName = endTag.startsWith("</") ? endTag.substring(2, endTag.length() - 1).trim() : "";
        StringBuffer body = new StringBuffer();
        int depth = 0;
        while (tok.NextToken() != HtmlStreamTokenizer.TT_EOF) {
            String s = tok.GetStringValue();
            if (tok.GetTokenType() == HtmlStreamTokenizer.TT_TAG) {
                // Compared whole, ignoring case only, so "</servlet >" doesn't match "</SERVLET>".
                if (s.equalsIgnoreCase(endTag)) {
                    if (depth == 0) {
                        break;
                    }
                    depth--;
                } else if (endName.length() > 0 && startsElement(s, endName)) {
                    depth++;
                }
            }
            // Nested tags go into the body; at the end of the stream, whatever was read is
            // returned without an end tag.
            body.append(s);
        }
        return body.toString();
    }

    private static boolean startsElement(String tag, String name) {
        int n = name.length() + 1;
        // The name must follow '<' directly and be followed by '>', '/' or white space, so
        // "<SERVLETX>" doesn't count, and "<SERVLET/>" is empty and adds no depth.
        if (!tag.regionMatches(true, 1, name, 0, name.length()) || tag.length() <= n) {
            return false;
        }
        char c = tag.charAt(n);
        return (c == '>' || c == '/' || Character.isWhitespace(c)) && !tag.endsWith("/>");
    }
}
