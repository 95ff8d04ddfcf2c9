/*
 * Holds a string body that the constructors and setText assign and clearBody empties; setText
 * calls _checkWrite first, so if that throws the text stays as it was.
 */
package cydarex.ejipt._jms;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * A message whose body is a string.
 */
public class _TextMessage extends _Message implements TextMessage {

    private String _text;

    public _TextMessage() {
    }

    public _TextMessage(String text) {
        _text = text;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) throws JMSException {
        _checkWrite();
        _text = text;
    }

    public void clearBody() throws JMSException {
        super.clearBody();
        // Runs after the superclass has cleared its own part, so getText then returns null.
        _text = null;
    }
}
