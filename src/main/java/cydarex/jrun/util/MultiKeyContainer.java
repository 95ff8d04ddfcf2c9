/*
 * Multi-valued table: a key holds a single String until a second value is added, and then a
 * String[] of all its values in the order they were added. get hides this by returning the first
 * value, while getAll returns every value. addQueryString parses a URL-encoded query string into
 * the table through add, decoding each part in place with unescape in the shared buffer sb.
 */
package cydarex.jrun.util;

import java.util.Enumeration;
import java.util.Hashtable;

public class MultiKeyContainer extends HashtableNS {

    public MultiKeyContainer() {
        super();
    }

    /**
     * Returns the previous value. For example, add("a","1") stores "1", add("a","2") turns it into
     * {"1","2"} and add("a","3") into {"1","2","3"}; the second put replaces the single value that
     * the first put wrote.
     */
    public synchronized Object add(Object key, String value) {
        Object v = put(key, value);
        if (v != null) {
            if (v instanceof String[]) {
                String[] a = (String[]) v;
                String[] a2 = new String[a.length + 1];
                System.arraycopy(a, 0, a2, 0, a.length);
                a2[a.length] = value;
                put(key, a2);
                return v;
            } else {
                String[] a2 = new String[2];
                a2[0] = (String) v;
                a2[1] = value;
                put(key, a2);
                return v;
            }
        }
        return v;
    }

    public synchronized void add(Hashtable other) {
        Enumeration e = other.keys();
        while (e.hasMoreElements()) {
            Object k = e.nextElement();
            Object v = other.get(k);
            // Values of other types in the source table are ignored.
            if (v instanceof String[]) {
                String[] a = (String[]) v;
                for (int i = 0; i < a.length; i++) {
                    add(k, a[i]);
                }
            } else if (v instanceof String) {
                add(k, (String) v);
            }
        }
    }

    public Object get(Object key) {
        Object v = super.get(key);
        if (v instanceof String[])
            return ((String[]) v)[0];
        return v;
    }

    /**
     * Returns the stored array itself when there are several values, a fresh one-element array for
     * one value, and null when the key is absent.
     */
    public String[] getAll(Object key) {
        Object v = super.get(key);
        if (v instanceof String[]) {
            return ((String[]) v);
        } else if (v != null) {
            return new String[] {(String)v};
        } else {
            return null;
        }
    }

    /**
     * Scratch buffer, grown to the longest query string seen and reused by later calls.
     */
    private char[] sb;

    /**
     * Decodes s[start, end) into the same array from start onward. This works because each escape
     * shrinks the text, so writes never overtake reads. '+' becomes a space, "%41" becomes one
     * char and "%u0041" one 16-bit char, while a '%' too near the end to hold its digits is kept
     * as is.
     */
    private String unescape(int start, int end, char[] s) {

        end--;
        int x = start;

        int c;
        for (int i = start; i <= end; i++) {
            c = s[i];
            if (c == '+') {
                c = ' ';
            } else if (c == '%') {
                if ((i + 5) <= end && s[i+1] == 'u') {
                    c = (char)
                        (((Character.digit(s[i + 2], 16) << 4 |
                           Character.digit(s[i + 3], 16)) << 4 |
                          Character.digit(s[i + 4], 16)) << 4 |
                         Character.digit(s[i + 5], 16));
                    i += 5;
                } else if ((i + 2) <= end) {
                    c = (char) (Character.digit(s[i + 1], 16) << 4 |
                                Character.digit(s[i + 2], 16));
                    i += 2;
                }
            }
            s[x++] = (char) c;
        }

        return String.copyValueOf(s, start, x - start);
    }

    public void addQueryString(String qs) {
        if (qs == null) {
            return;
        }

        int end = qs.length();
        if (sb == null || sb.length < end) {
            sb = new char[end];
        }
        qs.getChars(0, end, sb, 0);

        int amp;
        String k, v;
        String emsg = "";

        // Each pass takes one segment up to the next raw '&'. The first '=' splits key from value,
        // later '=' stay in the value, a segment with no '=' is a key with value "", and an empty
        // key is dropped. So "a=1&b&=c&a=2" gives a={"1","2"} and b="".
        int i = 0;
        while (i < end) {
            k = null;
            v = emsg;
            for (amp = i; amp < end && sb[amp] != '&'; amp++) {
                if (sb[amp] == '=') {
                    if (k == null) {
                        k = unescape(i, amp, sb);
                        i = amp + 1;
                    }
                }
            }

            if (k == null) {
                k = unescape(i, amp, sb);
            } else {
                v = unescape(i, amp, sb);
            }

            if (k.length() > 0) {
                add(k, v);
            }

            i = amp + 1;
        }
    }

}
