package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

/*
    Prompts the user for the IIS scripts directory.
 */
class IISDirPrompter extends Step {
    
    public IISDirPrompter (Configuration config,Hashtable hash) {
        super(config, hash);
    }
    public String getDefault()
    {
        return null;
    }
    
    public String getDisplay () throws Exception {
        return RB.getString(this,"IISDirPrompter.Display");
    }
    
    public String getErrorMessage () {
        return RB.getString(this,"Generic.InputError3");
    }
    
    /**
     * Any input is accepted, including an empty answer.
     */
    public boolean validateData () {
        // TODO: verify that the dir exists.
        return true;
    }

    public void setData () {
        // Read later by IISInstallerPrompter as the scripts directory.
        hash.put("iis.scriptsdir",input);
    }
}
