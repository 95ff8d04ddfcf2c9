package cydarex.jrun.jsp;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Keeps the first error or fatal error of a stylesheet run for XT to throw; warnings are
 * dropped.
 */
public class XTErrorHandler implements ErrorHandler {

    /**
     * Set by the first error or fatal error only; later reports never replace it.
     */
    private SAXException exception;

    public void warning(SAXParseException e) {
    }

    public void error(SAXParseException e) {
        if (exception == null) {
            exception = e;
        }
    }

    public void fatalError(SAXParseException e) {
        if (exception == null) {
            exception = e;
        }
    }

    /** The first error reported, or null. */
    public SAXException getException() {
        return exception;
    }
}
