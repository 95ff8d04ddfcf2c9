/*
 * Lets the user pick a JVM by number from the configuration's list and stores the chosen name
 * under "jrun.server.name" in the shared hash. getDisplay must run before validateData, because it
 * fills jvmlist. validateData must succeed before setData, which reads choice.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class JvmPrompter extends Step {

    public JvmPrompter(Configuration c, Hashtable h) {
        super(c,h);
    }

    public String getDefault() {
        return "1";
    }

    private String[] jvmlist = null;
    private String errmsg = null;
    private int choice;

    public String getDisplay() throws Exception
    {
        jvmlist = this.config.getJvms();

        String jvmLines = "";
        if (jvmlist == null)
            throw new Exception(RB.getString(this,"JvmPrompter.DisplayError"));

        // Numbering starts at 1, so two JVMs show as "1. first" and "2. second".
        for (int i=0; i<jvmlist.length;i++) {
            jvmLines += (i+1) + ". " + jvmlist[i] + "\n";
        }

        return RB.getString(this,"JvmPrompter.Display",jvmLines,getDefault());
    }

    public String getErrorMessage() {
        return errmsg;
    }

    public boolean validateData() {
        try {
           choice = Integer.parseInt(input);

           int min = 1;
           int max = jvmlist.length;
           if( (choice >= min) && (choice <= max) ) {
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
        // choice is 1-based, so entering 1 stores jvmlist[0].
        hash.put("jrun.server.name",jvmlist[choice-1]);
    }

}
