package cydarex.jrun.ssi;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayInputStream;
import java.util.Enumeration;

public class TagableData implements ITagableData 
{

	protected TagableData(String dataVal, 
						String startPat,
						String eDPat,
						int lineNum)
						throws IOException, HtmlException
	{
		stringVal = dataVal;
		start	  	  = startPat;
		end       	  = eDPat;	
		lineNumber = lineNum;
		
		// The tag is parsed once here from the first token, so parameter lookups need no more
		// reading; getTagBody goes on from the tokenizer's position after that token.
		tok = new HtmlStreamTokenizer(getInputStream());
		tok.NextToken();
		tag = HtmlTag.ParseTag(tok.GetStringValue());
	}	

	/* 
    * The Tag Data is the SHTML tag that started the whole process
	 * in the first place, and the matching Terminal String.
	 * This returns the terminal pattern that actually ended the tag.
	 */

	public String getUsedEndPattern()		 { return end;	}

	/**
	 * Each call gives a fresh stream over the UTF-8 bytes, so readers never share a position.
	 */
	public InputStream getInputStream() { return new ByteArrayInputStream(stringVal.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
	/**
	 * The name is lowercased before the lookup.
	 */
	public String getParameter(String param) { return tag.GetParam(param.toLowerCase()); }
	public Enumeration getParameterNames()	{ return tag.GetParamKeys(); }
	/**
	 * When the end pattern is not an HTML tag, the body is cut by length: a 6-character start and
	 * the end "-->" (3 characters) leave everything between them.
	 */
	public String getTagBody() throws IOException
	{ 
		// strip off the tags!
        // if the end string is not a true HTML tag, we can't just use the
        // HTML tokenizer to peel off the attribs

        if (end.startsWith("<") && end.endsWith(">"))
        {
  		    return HtmlTag.getTagBody(tok, end);
        }
        else
        {
            // return everything not in the first or second pattern (length-wise)
            return stringVal.substring(start.length(), stringVal.length() - end.length()); 
        }				
    			
	}
	public String toString() { return stringVal; }
	public char[] toCharArray() { return stringVal.toCharArray(); }
	public int getHandledLineNumber() { return lineNumber; }
	public int getLineCount() { return tok.getCurrentLineNumber(); }

	private HtmlStreamTokenizer	tok;
	private HtmlTag					tag;
	private String						stringVal;
	private String						start;
	private String						end;
	private int								lineNumber;
}
