package cydarex.taglib;

/**
 * A message selector that SqlSelectParser cannot read.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        // Only a message is kept. It names what was expected and often quotes the text.
        super(message);
    }
}
