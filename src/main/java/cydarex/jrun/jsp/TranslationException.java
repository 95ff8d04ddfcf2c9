package cydarex.jrun.jsp;

import javax.servlet.ServletException;

/**
 * A page that cannot be translated or compiled; the message starts with the file (its path in the
 * web application) and the line where the fault is: "/a.jsp:12: ...".
 */
public class TranslationException extends ServletException {

    public TranslationException(String file, int line, String message) {
        super(file + ":" + line + ": " + message);
    }
}
