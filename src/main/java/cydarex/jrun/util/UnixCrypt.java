package cydarex.jrun.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.apache.commons.codec.digest.Sha2Crypt;

/**
 * Password hashes in crypt(3) form. New hashes are SHA-512 crypt ("$6$") with a random salt;
 * traditional 13-character DES crypt, two salt characters followed by eleven of hash, is still
 * matched. The hashing is done by commons-codec; only the salt handling is done here.
 */
public class UnixCrypt {

    private static final String SALT_CHARS =
        "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A SHA-512 crypt hash of plain, "$6$rounds=100000$" and a random 16-character salt. */
    public static String hash(String plain) {
        StringBuffer salt = new StringBuffer("$6$rounds=100000$");
        for (int i = 0; i < 16; i++) {
            salt.append(SALT_CHARS.charAt(RANDOM.nextInt(SALT_CHARS.length())));
        }
        return Sha2Crypt.sha512Crypt(plain.getBytes(StandardCharsets.UTF_8), salt.toString());
    }

    /**
     * Encrypts plain with the first two characters of salt, which also start the result. Any
     * character may serve as salt: it is reduced to six bits the way classic crypt does it, so
     * "x_" hashes like "xY" but the result still starts with "x_". A salt shorter than two
     * characters is padded with 'A'.
     */
    public static String crypt(String salt, String plain) {
        while (salt.length() < 2) {
            salt += "A";
        }
        String s = "" + saltChar(salt.charAt(0)) + saltChar(salt.charAt(1));
        String hash = org.apache.commons.codec.digest.UnixCrypt.crypt(plain, s);
        return salt.substring(0, 2) + hash.substring(2);
    }

    /** True when plain encrypts, with the salt at the start of encrypted, to encrypted. */
    public static boolean matches(String encrypted, String plain) {
        if (encrypted == null || encrypted.length() < 2 || plain == null) {
            return false;
        }
        if (encrypted.startsWith("$6$")) {
            return encrypted.equals(Sha2Crypt.sha512Crypt(plain.getBytes(StandardCharsets.UTF_8), encrypted));
        }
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
        return SALT_CHARS.charAt((v - '.') & 0x3f);
    }
}
