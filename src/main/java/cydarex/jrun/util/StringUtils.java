package cydarex.jrun.util;

public class StringUtils {

    /** Joins the elements with sep between them; {"a","b"} and ' ' give "a b". */
    public static String arrayToString(String[] a, char sep) {
        StringBuffer b = new StringBuffer();
        // An empty array gives "", and a null element is appended as "null".
        for (int i = 0; i < a.length; i++) {
            if (i > 0) {
                b.append(sep);
            }
            b.append(a[i]);
        }
        return b.toString();
    }
}
