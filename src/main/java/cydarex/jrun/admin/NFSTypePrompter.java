/*
 * Reuses the NES type check, which turns 1 or 2 into a type name, but shows its own prompt and
 * stores the result under "nfs.type".
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class NFSTypePrompter extends NESTypePrompter {

    public NFSTypePrompter(Configuration c, Hashtable h) {
        super(c,h);
    }

    public String getDisplay() throws Exception
    {
        return RB.getString(this,"NFSTypePrompter.Display",getDefault());
    }

    public void setData() {
        hash.put("nfs.type",input);
    }

}
