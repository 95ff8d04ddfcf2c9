package cydarex.jrun.admin;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An ordered list of class path entries, held as Files, parsed from a list split by the platform
 * path separator.
 */
public class ClassPath {
	private Vector paths = null;
	private String classpath = null;

	public ClassPath(String classpath) {
		paths = new Vector();
		this.classpath = classpath;
		// StringTokenizer drops empty entries, so a doubled separator adds nothing.
		StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
		while (st.hasMoreTokens()) {
			File f = new File(st.nextToken());
			paths.addElement(f);
		}
	}

	/**
	 * Verifies the existence of jar files.
	 *
	 * @param jars the jar files to verify, each entry is separated by comma (,).
	 *
	 * @return the indices of the entries that do not exist.
	 */
	public int[] verifyPaths(String jars) {
		Vector results = new Vector();

		// This list is split on commas, not the path separator. Indices count only non-empty
		// tokens: "a.jar,b.jar" with b.jar missing gives [1]. Relative names are checked against
		// the working directory.
		StringTokenizer st = new StringTokenizer(jars, ",");
		int i = 0;
		while (st.hasMoreTokens()) {
			File f = new File(st.nextToken());
			if (!f.exists()) {
				results.addElement(new Integer(i));
			}
			i++;
		}

		// The array is empty, never null, when every jar exists.
		int[] indices = new int[0];
		if (results.size() > 0) {
			indices = new int[results.size()];
			for (i = 0; i < results.size(); i++) {
				indices[i] = ((Integer) results.elementAt(i)).intValue();
			}
			return indices;
		}
		return indices;
	}
	/**
	 * Gets a list of class paths.
	 *
	 * @return a list of class paths.
	 */
	public Enumeration paths() {
		return paths.elements();
	}

	/**
	 * Adds one or more class paths.
	 *
	 * @param paths One or more class paths to add, separated by a comma (,).
	 */
	public void addPath(String paths) {
		// add and skip duplicates
		StringTokenizer st = new StringTokenizer(paths, ",");
		int i;
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			if ((i = pathIndexAt(s)) < 0) {
				// Each new path goes to the front, so adding "x,y" leaves y before x. A name
				// repeated in one call is added once, since the first copy is already in the list
				// when the second is checked.
				this.paths.insertElementAt(new File(s), 0);
			}
		}
	}

	public int pathIndexAt(String p) {
		for (int i = 0; i < paths.size(); i++) {
			// Compared ignoring case and surrounding spaces, against the stored entry's absolute
			// path.
			if (((File) paths.elementAt(i)).getAbsolutePath().trim().equalsIgnoreCase(p.trim())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * replace path.
	 *
	 * @param ptnToRemove a pattern contained in the path to replace.
	 * @param ptnToAdd the replacement path.
	 *
	 * @return true if a path was replaced, otherwise false.
	 */
	public boolean replacePathContaining(String ptnToRemove, String ptnToAdd) {
		int i;
		if ((i = pathContainedAt(ptnToRemove)) >= 0) {
			replacePathAt(i, ptnToAdd);
			return true;
		}
		return false;
	}

	/**
	 * remove path.
	 *
	 * @param pathPtn a pattern contained in the path to remove.
	 */
	public void removePathContaining(String pathPtn) {
		int i;
		if ((i = pathContainedAt(pathPtn)) >= 0) {
			paths.removeElementAt(i);
		}
	}

	private int pathContainedAt(String p) {
		for (int i = 0; i < paths.size(); i++) {
			// Only the first entry whose absolute path contains the pattern, ignoring case, is
			// acted on.
			if (((File) paths.elementAt(i)).getAbsolutePath().toLowerCase().indexOf(
					p.toLowerCase())
				>= 0) {
				return i;
			}
		}
		return -1;
	}

	public void replacePathAt(int i, String p) {
		paths.removeElementAt(i);
		paths.insertElementAt(new File(p), i);
	}

	public int pathPosition(String path) {
		for (int i = 0; i < paths.size(); i++) {
			// File.equals compares the paths as given, not resolved to absolute ones.
			if (((File) paths.elementAt(i)).equals(new File(path)))
				return i;
		}
		return -1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		int size = this.paths.size();
		for (int i = 0; i < size; i ++) {
			// Separators go between entries only, never after the last.
			if (i == size - 1) {
				sb.append(((File)this.paths.elementAt(i)).getAbsolutePath());
			} else {
				sb.append(this.paths.elementAt(i) + File.pathSeparator);
			}
		}
		return sb.toString();
	}
}
