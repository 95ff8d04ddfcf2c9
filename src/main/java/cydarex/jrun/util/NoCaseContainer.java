/*
 * Header-style table whose keys match regardless of case. find is overridden to hash and compare
 * keys case-insensitively, so lookups that go through find treat "Content-Type" and "content-type"
 * as one key. commitTo then writes each value of each key to a servlet response.
 */
package cydarex.jrun.util;

import javax.servlet.http.HttpServletResponse;

public class NoCaseContainer extends MultiKeyContainer {

    static private byte[] codes;
    static {
        // Holds the lowercase form of each char 0-255, cast to byte. The hash masks chars to 8
        // bits before indexing, so beyond Latin-1 only the low byte counts.
        codes = new byte[256];
        char c;
        for (c = 0; c < 256; c++) {
            codes[c] = (byte) Character.toLowerCase(c);
        }
    }

    public NoCaseContainer() {
        super();
    }

    /**
     * Mixes the lowercased chars at positions 0, n/4, 2n/4 and 3n/4: for "Host" these are H, o, s
     * and t, while keys shorter than 4 use position 0 four times. An empty key throws from
     * charAt(0).
     */
    private int noCaseHashCode(String key) {
        // Use quartiles for key selection to minimize recalculation overhead
        int cursor = key.length() / 4;
        int h = ((((codes[(int)key.charAt(0) & 0xff] << 1) ^
                   (int)codes[(int)key.charAt(cursor) & 0xff]) << 1) ^
                 (int)codes[(int)key.charAt(cursor + cursor) & 0xff]) << 1;
        return h ^
            (int)codes[(int)key.charAt(cursor + cursor + cursor) & 0xff];
    }

    protected synchronized int find(Object key) {

        if (key == null) {
            throw new NullPointerException();
        }
        String cmpKey = (String)key;

        int h = noCaseHashCode(cmpKey);
        int prime = 0;
        // Probes by double hashing up to keys.length times, returning the first empty slot or the
        // slot whose String key equals cmpKey ignoring case. REMOVED slots are passed over, not
        // reused.
        int index = (h & 0x7fffffff) % keys.length;
        Object current;

        // double-hash collision resolution
        while (prime++ < keys.length) {
            current = keys[index];
            if (current == null ||
                (!current.equals(REMOVED) &&
                 (current == cmpKey || ((String)current).equalsIgnoreCase(cmpKey)))) {
                return index;
            }

            h = index << 1 ^ prime ^ h;
            index = (h & 0x7fffffff) % keys.length;
        }

        // costly linear search just in case
        while (prime-- > 0) {
            current = keys[index];
            if (current == null ||
                (!current.equals(REMOVED) &&
                 (current == cmpKey || ((String)current).equalsIgnoreCase(cmpKey)))) {
                return index;
            }
            index = (index + 1) % keys.length;
        }

        throw new IllegalStateException();
    }

    /**
       commit the header entries
    */

    public synchronized void commitTo(HttpServletResponse res) {
        // Slots are visited in table order, so headers go out in hash order, not insertion order;
        // null entries inside a value array are skipped.
        int n = keys.length;
        for (int k = 0; k < n; k++) {
            if (keys[k] == null || keys[k].equals(REMOVED)) {
                continue;
            }
            if (values[k] instanceof String[]) {
                String[] v = (String[])values[k];
                for (int i = 0; i < v.length; i++) {
                    if (v[i] != null) {
                        res.addHeader((String) keys[k], v[i]);
                    }
                }
            } else if (values[k] != null) {
                res.addHeader((String) keys[k], (String) values[k]);
            }
        }
    }

}
