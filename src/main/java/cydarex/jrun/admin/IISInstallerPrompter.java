/*
 * Prompt step that, when the user picks 1, runs the IIS installation with values that earlier
 * steps stored in the shared hash; choice 2 skips it. Its display text is the parent's prompt
 * unchanged.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class IISInstallerPrompter extends InstallerPrompter {
    
    public IISInstallerPrompter (Configuration config,Hashtable hash) {
        super(config, hash);
    }
    
    public String getDisplay () throws Exception {
        StringBuffer display = new StringBuffer();
        display .append("");
        display .append(super.getDisplay());
        return display.toString();
    }
    
    public void setData () {
        if (choice == 2) return;
        
        // Any failure, including a missing hash entry unboxed below, is printed to standard output
        // instead of being thrown.
        try {
            // run the IIS installer with the collected settings.
            installer.installIIS((String)hash.get("jrun.server.name"),
                    (String)hash.get("iis.scriptsdir"),
                    (String)hash.get("webserver.platform"),
                    ((Boolean)hash.get("iis.global")).booleanValue(),
                    (String)hash.get("proxy.host"),
                    ((Integer)hash.get("proxy.port")).intValue());
            
            return;
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
