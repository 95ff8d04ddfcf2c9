/*
 * Copies a file in 1 KB chunks and reports every failure as an AdminException. It first requires
 * the destination's directory to be writable. After the streams close, it throws if the
 * destination's last-modified time equals dstlastmodtime; a destination that does not exist
 * afterwards reads as time 0.
 */
package cydarex.jrun.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static void copyFile(String src, String dst) 
	throws AdminException {

	File inputFile  = new File(src);
	long dstlastmodtime = 0;
	File destFile = new File(dst);
	
	if (destFile.exists()) {
	    destFile.lastModified();
	}
	
	File destFileDir = new File(destFile.getParent());
	if (!destFileDir.canWrite()) {
	    throw new AdminException("Cannot write to directory " +
				     destFileDir.getPath());
	}
	FileInputStream in = null;
	FileOutputStream out = null;
	try {
	    in = new FileInputStream (src);
	    out = new FileOutputStream (dst);
	    
	    byte[] buf = new byte[1024];
	    int i = 0;
	    // read returns -1 at end of file, and only i bytes are written, because the last chunk is
	    // usually shorter than 1024.
	    while ((i = in.read(buf)) != -1) {
		out.write(buf, 0, i);
	    }
	} catch (IOException ex) {
	    throw new AdminException("Error copying file to destination.");
	} finally {
	    // Each close has its own try, so a failure closing the input still lets the output close.
	    try { if (in != null) in.close();} catch (IOException ex) {}
	    try { if (out != null) out.close();} catch (IOException ex) {}
	}

	long newdstlastmodtime = 0;
	if (destFile.exists()) {
	    newdstlastmodtime = destFile.lastModified();
	}
        
	if (newdstlastmodtime == dstlastmodtime) {
	    throw new AdminException("Error copying file to destination.");
	}
    }
}
