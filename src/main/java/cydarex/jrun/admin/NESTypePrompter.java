/*
 * Asks for NES type 1 or 2, with default 1, and stores the matching localized type name under
 * "nes.type". validateData replaces input with that name, so setData must follow a successful
 * validateData.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class NESTypePrompter extends Step {

    public NESTypePrompter(Configuration c, Hashtable h) {
        super(c,h);
    }

    public String getDefault() {
        return "1";
    }

    public String getDisplay() throws Exception
    {
        return RB.getString(this,"NESTypePrompter.Display",getDefault());
    }

    /**
     * Stays null until a validateData call fails.
     */
    private String errmsg;

    public String getErrorMessage() {
        return errmsg;
    }

    public boolean validateData() {
        try {
           int i = Integer.parseInt(input);

           int min = 1;
           int max = 2;
           if( (i >= min) && (i <= max) ) {
               // Input "1" becomes the NESTypePrompter.Native text, and "2" becomes the
               // NESTypePrompter.Java text.
               input = (i == 1) ? RB.getString(this,"NESTypePrompter.Native") :
                       RB.getString(this,"NESTypePrompter.Java");
               return true;
           }

           errmsg = RB.getString(this,"Generic.InputError1");
           return false;

        } catch (Exception e) {
           errmsg = RB.getString(this,"Generic.InputError2");
           return false;
        }
    }
    public void setData() {
        hash.put("nes.type",input);
    }

}
