/*
 * A Step that lists the platforms the installer supports for the hash's webserver.code and stores
 * the chosen one as webserver.platform; getDisplay fills plist, which validateData and setData
 * then read.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class ServerPlatformPrompter extends Step {

	public ServerPlatformPrompter(Configuration config, Hashtable hash) {
		super(config, hash);
	}
	
	public String getDefault() {
		return null; // no default
	}
		

	private String[] plist = null;
	
	public String getDisplay() throws Exception {

		// A null list aborts display with an exception instead of showing an empty menu.
		plist = config.getInstaller().getSupportedPlatform((String)hash.get("webserver.code"));

		String text = "";
		if(plist != null) {
			for(int i = 0; i < plist.length; i++)
				text += (i+1) + ". " + plist[i] + "\n";
		}
		else
			throw new Exception(RB.getString(this, "ServerPlatformPrompter.DisplayError"));

		return RB.getString(this, "ServerPlatformPrompter.Display", text);
	}


	private String errmsg = null;
	
	public String getErrorMessage() {
		return errmsg;
	}
	
	private int choice;
	
	/**
	 * Choices are 1-based: with three platforms, input 3 picks plist[2], input 4 fails with
	 * InputError1, and non-numeric input fails with InputError2.
	 */
	public boolean validateData() {
		try {
			choice = Integer.parseInt(input);
			int min = 1;
			int max = plist.length;
			if (choice < min || choice > max) { 
				errmsg = RB.getString(this, "Generic.InputError1");
				return false;
			}
		}
		catch(Exception ex) {
			errmsg = RB.getString(this, "Generic.InputError2");
			return false;
		}
		return true;
	}

	public void setData() {
		hash.put("webserver.platform", plist[choice-1]);
	}	
}
