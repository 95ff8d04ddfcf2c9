/*
 * An installer step whose setData calls installWS with the server name, proxy host and proxy port
 * from the shared hashtable, unless the inherited choice is 2. Any exception is printed rather
 * than propagated.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class WSInstallerPrompter extends InstallerPrompter
{
    public WSInstallerPrompter(Configuration config, Hashtable hash)
    {
	super(config, hash);
    }

    public String getDisplay() throws Exception {
	String out = super.getDisplay();
	return "" + out;
    }

    public void setData()
    {
	if(choice == 2) {
	    return;
	}
	try {
	    installer.installWS((String)hash.get("jrun.server.name"),
				(String)hash.get("proxy.host"),
				((Integer)hash.get("proxy.port")).intValue());
	} catch (Exception exception) {
	    System.out.println(exception.getMessage());
	}
    }
}
