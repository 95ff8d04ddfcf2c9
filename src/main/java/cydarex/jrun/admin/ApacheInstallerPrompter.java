package cydarex.jrun.admin;

import java.util.Hashtable;

class ApacheInstallerPrompter extends InstallerPrompter {
	/**
	 * Constructor.
	 *
	 * @param c the configuration.
	 * @param h the properties hash.
	 *
	 * @return void
	 */
	public ApacheInstallerPrompter(Configuration c, Hashtable h) {
		super(c, h);
	}

	/**
	 * Retrieves the formatted text to be displayed to the user.
	 *
	 * @return the formatted text to display.
	 *
	 * @exception Exception if unexpected error occurs.
	 */
	public String getDisplay() throws Exception {

		return "" + super.getDisplay();
	}

	/**
	 * Sets the data on the properties hash.
	 *
	 * @return void.
	 */
	public void setData() {
		// Choice 2 skips installation.
		if (choice == 2)
			return;

		try {
			// These values come from earlier steps. A missing proxy.port or apache.dso makes the
			// unboxing throw, which is caught below.
			installer.installApache(
					(String) hash.get("jrun.server.name"),
					(String) hash.get("apache.confdir"),
					(String) hash.get("proxy.host"),
					((Integer) hash.get("proxy.port")).intValue(),
					(String) hash.get("webserver.version"),
					(String) hash.get("webserver.platform"),
					((Boolean) hash.get("apache.dso")).booleanValue());
		} catch (Exception ex) {
			// Failures are only printed, and the step still returns normally.
			System.out.println(ex.getMessage());
		}
	}
}
