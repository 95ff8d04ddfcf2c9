/*
 * Lists the versions the installer supports for the server code that an earlier step stored under
 * "webserver.code", takes a 1-based number and saves the matching version under
 * "webserver.version". That key must already be in the hashtable when getDisplay runs. getDisplay
 * fills versionlist, which validateData and setData then read.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class ServerVersionPrompter extends Step
{
    public ServerVersionPrompter(Configuration config, Hashtable hash)
    {
	super(config, hash);
    }

    public String getDefault()
    {
	return null;
    }
    
    private String []versionlist = null;
    private String errmsg = null;
    private int choice;

    public String getDisplay() throws Exception
    {
	String out = "";
	Installer installer = config.getInstaller();
	versionlist = installer.getSupportedVersion((String)
						    hash.get("webserver.code"));
	if(versionlist != null && versionlist.length != 0) {
	    for(int i=0; i<versionlist.length; i++) {
		out += ((i+1) + 
			". " + 
			versionlist[i] + "\n");
	    }
	} else {
	    throw new Exception(RB.getString(this, "ServerVersionPrompter.DisplayError"));
	}
	return RB.getString(this, "ServerVersionPrompter.Display", out);
    }

    public String getErrorMessage()
    {
	return errmsg;
    }   

    public boolean validateData()
    {
	try {
	    choice = Integer.parseInt(input);
	} catch (Exception e) {
	    errmsg = RB.getString(this, "Generic.InputError2");
	    return false;
	}
	// A number outside 1..length, such as 0 or length+1, gets the range message rather than the
	// parse message.
	if(choice < 1 || choice > versionlist.length) {
            errmsg = RB.getString(this, "Generic.InputError1");
	    return false;
	}
	return true;
    }

    public void setData()
    {
	hash.put("webserver.version", versionlist[choice-1]);	
    }
}
