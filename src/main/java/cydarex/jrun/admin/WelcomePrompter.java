/*
 * Shows the welcome text and accepts any reply, including an empty line. The inherited setData
 * stores nothing.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

class WelcomePrompter extends Step
{
    public WelcomePrompter(Configuration config, Hashtable hash)
    {
	super(config, hash);
    }

    public String getDisplay() throws Exception
    {
	return RB.getString(this, "WelcomePrompter.Display");
    }

    public boolean validateData()
    {
	return true;
    }
}
