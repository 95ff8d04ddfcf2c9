/*
 * Runs its child steps in insertion order. Each one is asked again until its input validates, and
 * only then does setData store the result. The group itself always validates.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

class StepGroup extends Step
{
    protected Vector prompters = new Vector();

    public StepGroup(Configuration config, Hashtable hash)
    {
	super(config, hash);
    }

    public void fetchDataFromUser()
    {
	for(int i=0; i<prompters.size(); i++) {
	    try {
		Step step = (Step)prompters.elementAt(i);
		step.fetchDataFromUser();
		if(!step.validateData()) {
		    System.err.println(step.getErrorMessage());
		    // Lowering i makes the loop's i++ land on the same step again, so a bad entry or a
		    // read error re-prompts instead of moving on.
		    i--;
		} else {
		    step.setData();
		}
	    } catch (IOException e) { 
		System.err.println(RB.getString(this, "StepGroup.ReadError"));
		i--;
	    }
	}
    }

    public boolean validateData()
    {
	return true;
    }
}
