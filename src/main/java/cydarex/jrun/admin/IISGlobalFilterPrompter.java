/*
 * Prompt step asking whether the IIS filter is installed globally, with 1 as the shown default.
 * validateData parses the input and accepts only 1 or 2, keeping an error message for the other
 * cases; setData then stores true for 1 and false for 2 as a Boolean under iis.global in the
 * shared hash.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

/*
    Prompts the user for if we install the IIS filter globally or not
    (1 = global, 2 = not global).
 */
class IISGlobalFilterPrompter extends Step {
    
    private boolean global;
    private String errmsg;
    
    public IISGlobalFilterPrompter (Configuration config,Hashtable hash) {
        super(config, hash);
    }
    public String getDefault()
    {
        return "1";
    }
    
    public String getDisplay () throws Exception {
        return RB.getString(this,"IISGlobalFilterPrompter.Display", getDefault());
    }
    
    public String getErrorMessage () {
        return errmsg;
    }
    
    public boolean validateData () {
        try {
            // Non-numeric input throws here and gets a different error message from an
            // out-of-range number.
            int iChoice = Integer.parseInt(input);
            if (iChoice < 1 || iChoice > 2) {
                errmsg = RB.getString(this,"Generic.InputError1");
                return false;
            }
            global = iChoice==1;
        }
        catch (Exception e) {
            errmsg = RB.getString(this,"Generic.InputError2");
            return false;
        }
        return true;
    }
    
    public void setData () {
        hash.put("iis.global", new Boolean(global));
    }
}
