/*
 * Runs JSPServlet.main with the command-line arguments, printing any exception's stack trace.
 */
import cydarex.jrun.jsp.JSPServlet;

public class JSPC 
{
	public static void main( String[] args )
	{
	    try
	    {
            JSPServlet.main(args);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}

}
