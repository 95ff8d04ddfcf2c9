package cydarex.jrun.util;

import java.io.File;
import java.io.IOException;

public class Utils {

    /**
     * The canonical form of path, with "." and ".." resolved; when that can't be worked out the
     * absolute path is returned.
     */
    public static String getCanonicalPath(String path) {
        File f = new File(path);
        try {
            // Resolving symbolic links can need file system access and throw IOException.
            return f.getCanonicalPath();
        } catch (IOException e) {
            return f.getAbsolutePath();
        }
    }
}
