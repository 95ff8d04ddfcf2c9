/*
 * Shows a numbered menu of the web servers the installer supports, reads the user's 1-based pick
 * and stores the chosen server code under "webserver.code" in the shared hashtable. getDisplay
 * must run before validateData and setData, because it fills webcodelist, which both of them
 * index. An empty or null list from the installer makes getDisplay throw, and
 * Step.fetchDataFromUser turns that into a process exit.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class ServerTypePrompter extends Step
{
    public ServerTypePrompter(Configuration config, Hashtable hash)
    {
	super(config, hash);
    }

    public String getDefault()
    {
	return null;
    }
    
    private String []webcodelist = null;
    private String errmsg = null;
    private int choice;

    public String getDisplay() throws Exception
    {
	String out = "";
	Installer installer = config.getInstaller();
	webcodelist = installer.getSupportedWebServers();
	if(webcodelist != null && webcodelist.length != 0) {
	    for(int i=0; i<webcodelist.length; i++) {
		out += ((i+1) + ". " + 
			installer.getWebServerName(webcodelist[i]) + "\n");
	    }
	} else {
	    throw new Exception(RB.getString(this, "ServerTypePrompter.DisplayError"));
	}
	return RB.getString(this, "ServerTypePrompter.Display", out);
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
	// Parsing worked, so only the range is left to check: with three servers, "0" and "4" fail
	// here, while "abc" already failed with the parse message above.
	if(choice < 1 || choice > webcodelist.length) {
            errmsg = RB.getString(this, "Generic.InputError1");
	    return false;
	}
	return true;
    }

    public void setData()
    {
	// The menu numbers from 1, so input "2" stores webcodelist[1].
	hash.put("webserver.code", webcodelist[choice-1]);	
    }
}
