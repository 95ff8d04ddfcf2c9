/*
 * Keeps an ObjectMessage body as the bytes that _write makes from the object, and rebuilds the
 * object through _read on every getObject call, so each reader gets its own instance. A null body
 * skips both calls and stays null. A failure in either direction is raised as
 * MessageFormatException, with the cause linked.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.io.IOException;
import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;

/**
 * A message whose body is a serializable object, kept serialized: setObject takes a copy of the
 * object as it is then, getObject gives a new copy each time.
 */
public class _ObjectMessage extends _Message implements ObjectMessage {

    private byte[] _object;

    public _ObjectMessage() {
    }

    public _ObjectMessage(Serializable object) throws JMSException {
        setObject(object);
    }

    public void setObject(Serializable object) throws JMSException {
        // _checkWrite runs before any serializing, so if it throws, the current body is left as it
        // was.
        _checkWrite();
        try {
            // The field is assigned only after _write returns, so an IOException keeps the
            // previous body in place.
            _object = object == null ? null : _write(object);
        }
        catch (IOException e) {
            JMSException ex = new MessageFormatException(RB.getString(_ObjectMessage.class, "_ObjectMessage.notSerializable", e.toString()));
            ex.setLinkedException(e);
            throw ex;
        }
    }

    public Serializable getObject() throws JMSException {
        if (_object == null) {
            return null;
        }
        try {
            // The catch takes any Exception, so a ClassCastException from this cast and whatever
            // _read throws both become MessageFormatException.
            return (Serializable) _read(_object);
        }
        catch (Exception e) {
            JMSException ex = new MessageFormatException(RB.getString(_ObjectMessage.class, "_ObjectMessage.notSerializable", e.toString()));
            ex.setLinkedException(e);
            throw ex;
        }
    }

    public void clearBody() throws JMSException {
        super.clearBody();
        // The parent's clearBody runs first; if it throws, the serialized body is not dropped.
        _object = null;
    }
}
