package cydarex.jrun.admin;

/**
 * Checked exception for admin failures; the message says which check failed.
 */
public class AdminException extends Exception {

	/**
	 * Constructor.
	 * @return void
	 */
	public AdminException() {
		super();
	}

	/**
	 * Constructor.
	 *
	 * @param s the detail message.
	 *
	 * @return void
	 */
	public AdminException(String s) {
		super(s);
	}
}
