/*
 * Command-line entry point that loads the JRun30 configuration and shares one hash across a fixed
 * chain of prompters, which it then runs.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

public class ConnectorInstaller extends StepGroup {
	public ConnectorInstaller(Configuration c, Hashtable h) {
		super(c, h);

		prompters.addElement(new WelcomePrompter(c, h));
		prompters.addElement(new JvmPrompter(c, h));
		prompters.addElement(new WebServerPrompter(c, h));
		prompters.addElement(new ProxyPrompter(c, h));
		prompters.addElement(new ConfigPrompter(c, h));
	}

	public static void main(String[] args) {
		try {
			Configuration config = Configuration.getConfiguration("JRun30");
			Hashtable hash = new Hashtable();
			StepGroup group = new ConnectorInstaller(config, hash);

			// Only a single argument, the JRun root, is accepted; otherwise the usage text is
			// printed and the process exits with status 0.
			if (args.length == 0 || args.length > 1) {
				System.err.println(RB.getString(group,
						"ConnectorInstaller.Usage"));
				System.exit(0);
			}
			config.setJRunRoot(args[0]);

			group.fetchDataFromUser();

		} catch (Exception ex) {
			// Any exception ends the run with status 1 without printing anything.
			System.exit(1);
		}

		System.exit(0);
	}
}
