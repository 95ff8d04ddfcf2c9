package cydarex.jrun.ssi;

/**
 * Thrown when the text of a tag can't be parsed.
 */
public class HtmlException extends Exception
{
    /**
     * ParseTag passes the offending tag text as the message.
     */
    public HtmlException(String msg) {
        super(msg);
    }
}
