/*
 * An installer step whose setData calls installZeus with the stored server name and proxy port,
 * unless the inherited choice is 2. It prints the message of any exception instead of propagating
 * it.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class ZeusInstallerPrompter extends InstallerPrompter
{
    public ZeusInstallerPrompter(Configuration config, Hashtable hash)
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
	    installer.installZeus((String)hash.get("jrun.server.name"),
				  (Integer)hash.get("proxy.port"));
	} catch (Exception exception) {
	    System.out.println(exception.getMessage());
	}
    }
}
