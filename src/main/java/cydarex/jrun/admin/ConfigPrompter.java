/*
 * Picks the prompters for the web server named by the "webserver.code" value in the shared hash,
 * then hands them to the inherited StepGroup flow. Each server gets a directory prompter, a second
 * option prompter and an installer prompter, except wsapi and zeus, which get only an installer
 * prompter.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class ConfigPrompter extends StepGroup {

	/**
	 * Constructor.
	 * @return void
	 */
	public ConfigPrompter(Configuration c, Hashtable h) {
		super(c, h);
	}

	/**
	 * Adds the prompters for the chosen web server and runs them.
	 *
	 * @return void
	 */
	public void fetchDataFromUser() {

		// A missing or unknown code matches no branch, so no prompters are added before the
		// inherited call.
		String code = (String)hash.get("webserver.code");
		if ("apache".equals(code)) {
			prompters.addElement(new ApacheDirPrompter(config, hash));
			prompters.addElement(new ApacheDsoPrompter(config, hash));
			// The installer is added after the other two Apache prompters because its setData
			// reads the apache.confdir and apache.dso entries that their setData methods put into
			// the hash.
			prompters.addElement(new ApacheInstallerPrompter(config, hash));
		}
		else if ("nsapi".equals(code)) {
			prompters.addElement(new NESDirPrompter(config, hash));
			prompters.addElement(new NESTypePrompter(config, hash));
			prompters.addElement(new NESInstallerPrompter(config, hash));
		}
		else if ("nsapi_fasttrack".equals(code)) {
			prompters.addElement(new NFSDirPrompter(config, hash));
			prompters.addElement(new NFSTypePrompter(config, hash));
			prompters.addElement(new NFSInstallerPrompter(config, hash));
		}
		else if ("isapi".equals(code)) {
			prompters.addElement(new IISDirPrompter(config, hash));
			prompters.addElement(new IISGlobalFilterPrompter(config, hash));
			prompters.addElement(new IISInstallerPrompter(config, hash));
		}
		else if ("pws".equals(code)) {
			prompters.addElement(new PWSDirPrompter(config, hash));
			prompters.addElement(new PWSGlobalFilterPrompter(config, hash));
			prompters.addElement(new PWSInstallerPrompter(config, hash));
		}
		else if ("wsapi".equals(code)) {
			prompters.addElement(new WSInstallerPrompter(config, hash));
		}
		else if ("zeus".equals(code)) {
			prompters.addElement(new ZeusInstallerPrompter(config, hash));
		}
		super.fetchDataFromUser();
	}
}
