package cydarex.jrun.util;

import java.util.Enumeration;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * Replaces, in every value of p, each "{name}" naming another property of p with that
     * property's (itself expanded) value. Names p does not hold, such as "{default}", stay as
     * they are; so does a reference that leads back to itself.
     */
    public static void expandVariables(Properties p) {
        Enumeration e = p.propertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String v = p.getProperty(key);
            if (v != null && v.indexOf('{') != -1) {
                p.setProperty(key, expand(p, v, 0));
            }
        }
    }

    private static String expand(Properties p, String v, int depth) {
        StringBuffer b = new StringBuffer();
        int i = 0;
        int open;
        while ((open = v.indexOf('{', i)) != -1) {
            int close = v.indexOf('}', open + 1);
            if (close == -1) {
                break;
            }
            String ref = p.getProperty(v.substring(open + 1, close));
            b.append(v, i, open);
            if (ref == null || depth > 16) {
                b.append(v, open, close + 1);
            } else {
                b.append(expand(p, ref, depth + 1));
            }
            i = close + 1;
        }
        b.append(v.substring(i));
        return b.toString();
    }
}
