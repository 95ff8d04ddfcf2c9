package cydarex.jrun.ssi;

import cydarex.jrun.util.RB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <T>TagableHandler</T> is the abstract superclass for the library that allows 
 * multiple flavors of SSI processing to be used in an elegant way.
 * Rather than litter the processing app with multiple parsing
 * engines, the idea is to define a subclass of Tagable for each
 * shtml tag that will be processed in a particular stream.
 * Thus if ONLY <INCLUDE> is used, we have one Tagable.
 * If more SSI data is added, then as required, additional Tagables
 * can be added to the mix and the output is of the same form
 * regardless.  Any errors are reported by throwing a new JRunParseException
 * The type of tag that was attempted to be parsed is contained within the
 * Exception string.  All exceptions thrown will have the line number encoded.
 */
public abstract class TagableHandler 
{
    /* Define the first line of the file as line 1 */
	private static final int init_line_position = 1;
    /**
     * The 1-based line where the next unhandled data starts. It is passed to each tag and used in
     * parse errors.
     */
    private int         m_currentHandledPosition;

/**
 * Creates a handler positioned at the first line.
 */
	public TagableHandler() {
                super();
                m_currentHandledPosition = init_line_position;
     }

     protected int getCurrentHandledPosition(){
         return m_currentHandledPosition;
     }

     protected void setCurrentHandledPosition(int l) {
        m_currentHandledPosition = l;
     }

/**
 * Resets the TagHandler object
 */
	public void reset()
	{
		// This also drops the tagables, so they must be added again before reuse.
		m_tagables = new Vector();
		m_data     = null;
                m_currentHandledPosition = init_line_position;
	}

/**
 * Returns the underlying Vector of Tagable objects for this object 
 * @return java.util.Vector
 */

	protected Vector getTagables() { return m_tagables; }

/**
 * Adds a Tagable to those used for handling this data.
 */
	public void addTagable(Tagable listener) { m_tagables.addElement(listener); }
/**
 * Sets the Vector of Tagables that should be used for handling this data.
 * @param	tagables  java.util.Vector
 */
	public void setTagables(Vector tagables) { m_tagables = tagables; }

/**
 * Sets the underlying data source that will be tokenized
 * @param src File containing the data elements
 * @param charset String representing the character set encoding
 * @throws IOException 
 */
 
 public void setDataSource(File src, String charset) throws IOException {
 	m_data = readChars(src, charset);
 }
	
/**
 * Sets the underlying data source that will be tokenized
 * @param data a character array to process
 */
 
	public void setDataSource(char[] data) { m_data = data; }

/**
 * This is the main handler method that should be called
 * to get the data processed, and sent out to the client.  This
 * method be called once for this object.
 *
 * @param sc Servlet Context
 * @param sReq Servlet Request
 * @param sRes Servlet Response
 * @throws JRunParseException Error processing unexpected element
 * @throws IOException 
 */
	public void handleData(ServletContext sc,
						   HttpServletRequest sReq, 
						   HttpServletResponse sRes)
				throws JRunParseException, ServletException, IOException
	{
		// Without a data source, nothing is written.
		if (m_data == null) {
			return;
		}
         
		int rawIdx = 0;
		int matchingTagIdx = -1;
		int startPatIdx = 0;
		int nestedTagCount = 0;
        	int currentHandledDefaultTokenPosition = 0;
		char[] startPat;
		char[] endPat;
		Tagable matchedTagable = null;

        // The tagables are copied once, so changes to the Vector during this pass have no effect.
        int tagableCount = m_tagables.size();
        Tagable[] tagables = new Tagable[tagableCount];
        m_tagables.copyInto(tagables);

		/*********************************************************************
		*
		* This section of code is the core tagable algoritm.  
		* Every character is checked for an instance of a Tagable.  If
		* one is found, the start pattern is saved off, and parsing continues.
		*
		* As long as there were no nesting conflitcs, the next pattern received
		* (whether its the same or another tagable type) ends the first object, and
		* it can be handled.
		*
		*********************************************************************/

		// Iterate through the entire dataset (character array)
		// Given that there are a handfull of TaglibTypes, poll each one of them
		// to see if any of its start characters match or if an end tag was found.
	FOR_BUFFER_LENGTH:	
		for (rawIdx = 0; rawIdx < m_data.length; rawIdx++)
		{
		// While a tag is open the loop runs once, for the matched tagable only. A start pattern of
		// another tagable inside it is treated as content.
		FOR_EACH_TAGABLE:
			for(int k = 0; k < (nestedTagCount > 0 ? 1 : tagableCount); k++)
			{
				/* If we are in the middle of finding a match
				 * for an already started tag, then only
				 * process that particular tag again.
				 * Once there are no nesting
				 * conflicts, the handler can be properly called.
                 */

				if (nestedTagCount == 0) {
					matchedTagable = tagables[k];
				}

				// Does the current rawIdx pointer match the start pattern
				// of any of the current tagables?
				startPat = matchedTagable.getStartPattern();
                char c;
				// The first character must match exactly; the rest of the pattern is compared
				// ignoring case.
				if ( ((c = m_data[rawIdx]) == startPat[0] ) &&
					  charArrayCompare(m_data, rawIdx, startPat, 0, startPat.length) )
				{
					// Send any leftover up the chain
					if (nestedTagCount == 0)
					{
						startPatIdx = rawIdx;

						// Plain text between the end of the last tag and this start is flushed
						// first, and the line counter moves past its newlines.
						handleDefaultOutput(m_data, currentHandledDefaultTokenPosition, 
										    startPatIdx - currentHandledDefaultTokenPosition);

                        m_currentHandledPosition += CountLines(m_data, currentHandledDefaultTokenPosition,
                                                               (startPatIdx - currentHandledDefaultTokenPosition));

					}

					// A tagable whose start and end patterns are the same
					// cannot nest; otherwise count one more open start pattern.
					if (startPat.length == matchedTagable.getEndPattern().length &&
						charArrayCompare(startPat, 
										 0, 
										 matchedTagable.getEndPattern(), 
										 0, 
										 matchedTagable.getEndPattern().length))
					{
						// When start and end are the same, nesting stays at 1, so the next
						// occurrence closes the tag.
						nestedTagCount = 1; //We have quasi ending match
					}
					else
					{
						nestedTagCount++; //we have the known start match
					}

					break; //out of FOR_EACH_TAGABLE
				}
			} // end of the for FOR_EACH_TAGABLE

			// The end search also runs at the index where a start was just matched; the rawIdx ==
			// startPatIdx check keeps such a tag from closing on itself.
			if ( nestedTagCount > 0 )
			{
				/* Start looking at the remaining part of the buffer
				* for any not nested (regardless of handled TagableType)
				* pattern that has now ended.
				* Then call the respective tagable for that tag end
				* pattern.
				*/

				boolean patternFound = false;
				startPat = null;
				endPat = matchedTagable.getEndPattern();
				char[] secondaryEndDPat = matchedTagable.getSecondaryEndPattern();

				char c = m_data[rawIdx];

				// Note that we search using the first character of one of
				// the TWO END patterns (typical end pattern, or a taglet-
				// identified secondary end pattern
				if (c == endPat[0]) { startPat = endPat;           patternFound = true; }
				else if (secondaryEndDPat != null &&
						 c == secondaryEndDPat[0])	{ startPat = secondaryEndDPat; patternFound = true; }

				//if the start character of one of the two pattern is found
				//then chk for a full match
				if ( patternFound )
				{
					if (charArrayCompare(m_data, rawIdx, startPat, 0, startPat.length)) {

						// an end pattern at the tag's own start position doesn't close it
						if (rawIdx == startPatIdx) 
							continue;

						// Nested starts of the same tagable need their own ends:
						// "<SERVLET>a<SERVLET>b</SERVLET>c</SERVLET>" goes 1, 2, 1, 0 and is
						// handled as one tag at the last end.
						nestedTagCount--;
						// handle the tag once all nested start patterns are closed
						if ( nestedTagCount == 0 ) 
						{ 
							// everything up to the end of the terminal pattern is now handled
							currentHandledDefaultTokenPosition = rawIdx + startPat.length;
							// The tag text includes both patterns. For example, a start at 10 and
							// a one-char end at 20 give 11 characters from index 10.
							String tagData = new String(m_data, startPatIdx, rawIdx + startPat.length - startPatIdx);
							String tagableStartPat = new String(matchedTagable.getStartPattern());
							String tagableEndDPat   = new String(startPat);

							try {
                                // Lines are counted before the call but added only after it
                                // succeeds, so the tag receives, and errors report, the line where
                                // the tag starts.
                                int lineCount = CountLines(m_data, startPatIdx, 
                                                        rawIdx + startPat.length - startPatIdx);
								matchedTagable.handleTag(
									new TagableData(tagData, tagableStartPat, tagableEndDPat, m_currentHandledPosition),
									sc, sReq, sRes);

                                m_currentHandledPosition += lineCount;
							} 
							catch (HtmlException he) 
							{
								// A parse failure inside the tag is reported with the tag text and
								// its start line.
								throw new JRunParseException(
									RB.getString(this,(sReq).getLocale(), 
									"TagableHandler.ParseError", tagData), m_currentHandledPosition);
							}
							
							/* Reset the start index now that the tag has been handled. */
							startPatIdx = -1;
						}

					} //end if found match
				} // end if end patern start character was found
			} // if a matched nested tag count (tagable start pattern) was found
		} // end of the for fundamental mail bufferIdx array
	
		/**************************************************
		 * Spit out any remaining unparsed characters in the input buffer.
		 */
		if (currentHandledDefaultTokenPosition < rawIdx) {
			// After the loop rawIdx equals m_data.length. This flushes the text after the last
			// handled tag, including any tag that was never closed.
			handleDefaultOutput(m_data, 
								currentHandledDefaultTokenPosition, 
								rawIdx-currentHandledDefaultTokenPosition);
		}
	}


    /**
    * Handle any data that needs to be sent out that is NOT contained
    * in a tagable pattern.  Subclasses should choose where to send
    * the data.
    * @param c Character Array
    * @param start The starting array position
    * @param length How much data to write out 
    * @throws IOException
    */
    
	public abstract void	handleDefaultOutput(char[] c, int start, int length) 
									throws IOException;

   /**
    * Count the number of line separators contained in the character array
    * from the start position for length characters.
    * @param c Character Array
    * @param start The starting array position
    * @param length How much data to count over 
    */
    
    private static int CountLines(char[] c, int start, int length) {
        // Only '\n' is counted: "\r\n" counts once and a lone '\r' counts nothing.
        int lines=0;
        for (int i=start; i < start+length; i++) {
            if (c[i] == '\n') lines++;
        }
        return lines;
    }        


    /**
    * Insert the contents of a file into a character array, using the provided
    * character set, if not null.
    * @param src File to read characters from
    * @param charset String representing the character set encoding
    * @throws IOException
    */
 
    public static char[] readChars(File src, String charset) throws IOException {
			// The stream is closed by the reader once it has been read.
			return readChars(new FileInputStream(src), charset);
    }
     
   /**
    * Insert the contents of a data stream into a character array, using the provided
    * character set, if not null.
    * @param in Input Stream to read characters from
    * @param charset String representing the character set encoding
    * @throws IOException
    */
 
	public static char[] readChars(InputStream in, String charset) throws IOException 
	{
		Reader reader = null;
			if (charset == null)
			{
		        // A null charset means the platform default encoding.
		        reader = new BufferedReader(new InputStreamReader(in));
			}
		    else
			{
		        reader = new BufferedReader(new InputStreamReader(in, charset));
			}

        StringBuffer buf = new StringBuffer();
        try	{

        	char[] chars = new char[512];
        	int read = 0;
        	while ( (read = reader.read(chars)) != -1)
            {
                               buf.append(chars, 0, read);
            }
        } catch (IOException ioe)
        {
        	// The exception is rethrown after the finally block closes the reader; errors while
        	// closing are ignored.
        	throw ioe;
        } finally {

			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ioe) { }
			}
        }
        return buf.toString().toCharArray();
	}

    /**
    * shorthand if we happen to already know we shouldn't bother with an encoding scheme.
    * @param in InputStream containing the data
    * @throws IOException
    */

    public static char[] readChars(InputStream in) throws IOException 
	{
        return readChars(in, null);
    }
    

     
/**
 * Function compares 2 char arrays case-insensitively, with positional offsets
 */
	private static final boolean charArrayCompare(char[] arr1, int offset1, char[] arr2, int offset2, int length)
	{
		// a pattern running past the end of either array can't match
		if (offset1 + length > arr1.length || offset2 + length > arr2.length) return false;

		int first = offset1;
		int mid   = offset2;
		int last  = offset1 + length;

		while (first < last) { if (Character.toUpperCase(arr1[first++]) !=
								   Character.toUpperCase(arr2[mid++])) return false;
								   }// END WHILE LOOP
		//All matched!
		return true;
	}

// MEMBERS

 private Vector 	m_tagables = new Vector();
 /**
  * Null until a data source is set.
  */
 private char[]		m_data;

}
