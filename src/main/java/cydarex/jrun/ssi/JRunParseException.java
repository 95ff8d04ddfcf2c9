package cydarex.jrun.ssi;

import javax.servlet.ServletException;

/**
 * Thrown when a tag of a page can't be handled; carries the line of the page
 * the tag starts on (the first line is 1).
 */
public class JRunParseException extends ServletException
{
    private int lineNumber;

    /**
     * The line is kept apart from the message, so msg need not repeat it.
     */
    public JRunParseException(String msg, int line) {
        super(msg);
        lineNumber = line;
    }

    public int getLineNumber() {
        return lineNumber;
    }
}
