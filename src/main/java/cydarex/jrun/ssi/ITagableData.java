package cydarex.jrun.ssi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * The text of one tag handled by a Tagable: from its start pattern up to and
 * including the end pattern that closed it.
 */
public interface ITagableData
{
    /** The value of an attribute of the start tag; the name is looked up in lower case. */
    public String getParameter(String param);
    /** The attribute names of the start tag, in lower case. */
    public Enumeration getParameterNames();
    /** The whole text of the tag. */
    public InputStream getInputStream();
    /** The text between the start tag and the end pattern. */
    public String getTagBody() throws IOException;
    /** The end pattern that actually ended the tag. */
    public String getUsedEndPattern();
    public char[] toCharArray();
    /** The line of the page the tag starts on. */
    public int getHandledLineNumber();
    public int getLineCount();
}
