package cydarex.jrun.util;

/**
 * Traditional 13-character DES crypt(3): two salt characters followed by eleven of hash. The DES
 * work is done by commons-codec; only the salt handling is done here.
 */
public class UnixCrypt {

    private static final String SALT_CHARS =
        "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * Encrypts plain with the first two characters of salt, which also start the result. Any
     * character may serve as salt: it is reduced to six bits the way classic crypt does it, so
     * "x_" hashes like "xY" but the result still starts with "x_". A salt shorter than two
     * characters is padded with 'A'.
     */
    public static String crypt(String salt, String plain) {
        // Padding goes onto salt itself, so "x" yields a result starting with "xA".
        while (salt.length() < 2) {
            salt += "A";
        }
        String s = "" + saltChar(salt.charAt(0)) + saltChar(salt.charAt(1));
        String hash = org.apache.commons.codec.digest.UnixCrypt.crypt(plain, s);
        // The codec's result starts with the reduced salt, and that is replaced by the salt as
        // given.
        return salt.substring(0, 2) + hash.substring(2);
    }

    /** True when plain encrypts, with the salt at the start of encrypted, to encrypted. */
    public static boolean matches(String encrypted, String plain) {
        if (encrypted == null || encrypted.length() < 2 || plain == null) {
            return false;
        }
        // The result always starts with encrypted's first two characters, so only the hash part
        // decides.
        return encrypted.equals(crypt(encrypted.substring(0, 2), plain));
    }

    private static char saltChar(char c) {
        int v = c;
        if (v > 'Z') {
            v -= 6;
        }
        if (v > '9') {
            v -= 7;
        }
        // For example, 'x' is 120, minus 6 and 7 gives 107, and 107 - '.' = 61 is 'x'. '_' gives
        // 36, which is 'Y'. Characters below '.' wrap by the six-bit mask.
        return SALT_CHARS.charAt((v - '.') & 0x3f);
    }
}
