/*
 * Prompt step for a choice between 1 and 2, with 1 as the default. validateData parses the input
 * into the protected choice field that subclasses read in their setData; this class's own setData
 * does nothing.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class InstallerPrompter extends Step {
    
    protected int choice;    // choice to let the user specify, 1 or 2.
    
    private String  errmsg;
    protected JRun30Installer installer;
    
    public InstallerPrompter (Configuration config,Hashtable hash) {
        super(config, hash);
        try {
           // If fetching the installer or casting it to JRun30Installer throws, installer stays
           // null.
           installer = (JRun30Installer)config.getInstaller();
        }
        catch (Exception e) {}
    }
    
    public String getDefault() {
        return "1";
    }
    
     public String getDisplay () throws Exception {
        return RB.getString(this,"InstallerPrompter.Display", getDefault());
    }
    
    public String getErrorMessage () {
        return errmsg;
    }
    
    public boolean validateData () {
        try {
            // choice keeps the parsed number even when it is out of range and rejected.
            choice = Integer.parseInt(input);
            if (choice < 1 || choice > 2) {
                errmsg = RB.getString(this,"Generic.InputError1");
                return false;
            }
            return true;
        }
        catch (Exception e) {
            errmsg = RB.getString(this,"Generic.InputError2");
            return false;
        }
    }

    public void setData () {
        
    }
}
