/*
 * Expands "{name}" references in property values in place. expandVariables visits each name, and
 * expand rewrites a value left to right, putting in each referenced property's own expanded value.
 * leadsBack walks the references depth-first to see whether a name's chain reaches that name
 * again.
 */
package cydarex.jrun.util;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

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
            String name = v.substring(open + 1, close);
            String ref = p.getProperty(name);
            b.append(v, i, open);
            // For a="{b}" and b="{a}", leadsBack from b reaches "{b}" through a, so a keeps "{b}"
            // literally. Nesting deeper than 16 is also left as written.
            if (ref == null || depth > 16 || leadsBack(p, name, name, new HashSet())) {
                b.append(v, open, close + 1);
            } else {
                b.append(expand(p, ref, depth + 1));
            }
            i = close + 1;
        }
        b.append(v.substring(i));
        return b.toString();
    }

    private static boolean leadsBack(Properties p, String name, String target, Set seen) {
        // seen stops revisiting names, so a loop that never reaches target still ends, returning
        // false.
        if (!seen.add(name)) {
            return false;
        }
        // Callers pass only names with a value, so v is not null here.
        String v = p.getProperty(name);
        int i = 0;
        int open;
        while ((open = v.indexOf('{', i)) != -1) {
            int close = v.indexOf('}', open + 1);
            if (close == -1) {
                break;
            }
            String n = v.substring(open + 1, close);
            if (n.equals(target) || (p.getProperty(n) != null && leadsBack(p, n, target, seen))) {
                return true;
            }
            i = close + 1;
        }
        return false;
    }
}
