package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

/**
 * Asks whether Apache loads the connector as a DSO: 1 means yes, 2 means no, and the default is 1.
 */
class ApacheDsoPrompter extends Step {
	private boolean dso;
	private String errmsg;

	/**
	 * Constructor.
	 *
	 * @param c the configuration.
	 * @param h the properties hash.
	 *
	 * @return void
	 */
	public ApacheDsoPrompter(Configuration c, Hashtable h) {
		super(c, h);
	}

	/**
	 * Retrieves the default data.
	 *
	 * @return a default value.
	 */
	public String getDefault() {
		return "1";
	}

	/**
	 * Retrieves the formatted text to be displayed to the user.
	 *
	 * @return the formatted text to display.
	 *
	 * @exception Exception if unexpected error occurs.
	 */
	public String getDisplay() throws Exception {
		return RB.getString(this, "ApacheDsoPrompter.Display", getDefault());
	}

	/**
	 * Retrieves the formatted error message.
	 *
	 * @return the formatted error message.
	 */
	public String getErrorMessage() {
		return errmsg;
	}

	/**
	 * Validates the user data
	 *
	 * @return true if the data is valid, otherwise false.
	 */
	public boolean validateData() {
		int choice;

		try {
			choice = Integer.parseInt(input);
			// Numbers outside 1..2 get InputError1 and non-numeric input gets InputError2, so
			// errmsg holds the reason for the last failed validation.
			if (choice < 1 || choice > 2) {
				errmsg = RB.getString(this, "Generic.InputError1");
				return false;
			}
			dso = (choice == 1);
			return true;
		} catch (Exception ex) {
			errmsg = RB.getString(this, "Generic.InputError2");
			return false;
		}
	}

	/**
	 * Sets the data on the properties hash.
	 *
	 * @return void.
	 */
	public void setData() {

		// Stored as a Boolean because ApacheInstallerPrompter casts it back to Boolean.
		hash.put("apache.dso", new Boolean(dso));
	}

}
