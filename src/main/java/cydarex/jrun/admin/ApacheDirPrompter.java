package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

/**
 * Prompts for the Apache configuration directory. There is no default, and validateData accepts
 * any input, including an empty one.
 */
class ApacheDirPrompter extends Step {

	/**
	 * Constructor.
	 *
	 * @param c the configuration.
	 * @param h the properties hash.
	 *
	 * @return void
	 */
	public ApacheDirPrompter(Configuration c, Hashtable h) {
		super(c, h);
	}

	/**
	 * Retrieves the default data.
	 *
	 * @return a default value.
	 */
	public String getDefault() {
		return null;
	}

	/**
	 * Retrieves the formatted text to be displayed to the user.
	 *
	 * @return the formatted text to display.
	 *
	 * @exception Exception if unexpected error occurs.
	 */
	public String getDisplay() throws Exception {
		return RB.getString(this, "ApacheDirPrompter.Display");
	}

	/**
	 * Retrieves the formatted error message.
	 *
	 * @return the formatted error message.
	 */
	public String getErrorMessage() {
		return RB.getString(this, "Generic.InputError3");
	}

	/**
	 * Validates the user data
	 *
	 * @return true if the data is valid, otherwise false.
	 */
	public boolean validateData() {

		return true;
	}

	/**
	 * Sets the data on the properties hash.
	 *
	 * @return void.
	 */
	public void setData() {

		// ApacheInstallerPrompter reads this key later as the configuration directory.
		hash.put("apache.confdir", input);
	}
}
