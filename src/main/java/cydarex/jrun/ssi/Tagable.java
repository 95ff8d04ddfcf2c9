package cydarex.jrun.ssi;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One kind of tag. Its start and end patterns bound the text given to handleTag; TagableHandler
 * matches them ignoring case.
 */
public abstract class Tagable {

	public	 abstract char[]	getStartPattern();
	public	 abstract char[]	getEndPattern();
	public	 abstract void		handleTag(ITagableData data,
						  ServletContext sContext,
						  HttpServletRequest sRequest, 
						  HttpServletResponse sResponse)
					throws ServletException, IOException;

	protected static final String EOL		 = "\n";
	
	/* A secondary terminal pattern - used by certain Taglets
	 * that don't conform to the Standard HTML parsing rules.
	 */
	protected char[] getSecondaryEndPattern() { return secondaryEndPat; }
	protected void   setSecondaryEndPattern(String pat) 
		{ secondaryEndPat = pat.toCharArray(); }

	/**
	 * Null means only the primary end pattern closes the tag.
	 */
	private char[] secondaryEndPat = null;
}
