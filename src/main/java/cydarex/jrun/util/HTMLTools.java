package cydarex.jrun.util;

public class HTMLTools {

    /**
     * Decodes a URL-encoded string byte-wise: "+" gives a space and "%xx" the char with that code
     * (0-255), so callers can take getBytes("ISO-8859-1") and decode them in the real charset. A
     * '%' not followed by two hex digits is kept as is; null gives null.
     */
    public static String urlDecode(String s) {
        if (s == null) {
            return null;
        }
        int n = s.length();
        StringBuffer b = new StringBuffer(n);
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            if (c == '+') {
                c = ' ';
            } else if (c == '%' && i + 2 < n) {
                int hi = Character.digit(s.charAt(i + 1), 16);
                int lo = Character.digit(s.charAt(i + 2), 16);
                if (hi >= 0 && lo >= 0) {
                    // For example "%E9" gives the char 0xE9.
                    c = (char) ((hi << 4) | lo);
                    i += 2;
                }
            }
            b.append(c);
        }
        return b.toString();
    }
}
