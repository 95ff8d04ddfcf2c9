/*
 * Asks for the NFS configuration directory and stores whatever was typed under "nfs.confdir" in
 * the shared hash. Any input passes validation, and there is no default.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class NFSDirPrompter extends Step {

    public NFSDirPrompter(Configuration c, Hashtable h) {
        super(c,h);
    }

    public String getDefault() {
        return null;
    }

    public String getDisplay() throws Exception
    {
        return RB.getString(this,"NFSDirPrompter.Display");
    }

    public String getErrorMessage() {
        return RB.getString(this,"Generic.InputError3");
    }

    public boolean validateData() {
        return true;
    }

    public void setData() {
        hash.put("nfs.confdir",input);
    }

}
