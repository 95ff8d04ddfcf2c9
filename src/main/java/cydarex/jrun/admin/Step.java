/*
 * Base class for one console prompt. fetchDataFromUser prints getDisplay, reads a line from
 * standard input into input, and uses getDefault when the line is empty. The caller then checks
 * validateData and, if it passes, calls setData to copy the result into the hashtable shared by
 * all steps. By default the hooks return resource-bundle messages, accept any input and store
 * nothing.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

class Step
{    
    /**
     * Static, so every step reads from one buffered standard input and no typed-ahead lines are
     * lost between prompts.
     */
    static BufferedReader buffer = new BufferedReader(new InputStreamReader(System.in));
    protected String input;
    protected Configuration config;
    protected Hashtable hash;

    protected Step(Configuration config, Hashtable hash)
    {
	this.config = config;
	this.hash = hash;
	this.input = getDefault();
    }
    
    public String getDisplay() throws Exception
    {
	return RB.getString(this, "Step.DefaultMessage");
    }

    public String getErrorMessage()
    {
	return RB.getString(this, "Step.DefaultErrorMessage");
    }


    public String getDefault()
    {
	return RB.getString(this, "Step.DefaultValue");
    }

    public String getUserResponse(String display) throws IOException
    {
	System.out.print(display);
	System.out.flush();
	String input = buffer.readLine();
	// End of input ends the process with status 1, so callers never receive null.
	if(input == null) {
	    System.exit(1);
	}
	return input;
    }

    public boolean validateData()
    {
	return true;
    }

    public void fetchDataFromUser() throws IOException
    {
	String display = null;
	try {
	    display = getDisplay();
	} catch (Exception e) {
	    System.err.println(e.getMessage());
	    System.exit(1);
	}
	String ln = getUserResponse(display);
	if(!"".equals(ln)) {
	    input = ln;
	} else {
	    input = getDefault();
	}
    }

    public void setData()
    {
    }
}
