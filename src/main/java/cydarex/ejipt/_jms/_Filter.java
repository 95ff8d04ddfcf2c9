package cydarex.ejipt._jms;

import cydarex.ejipt._util._Id;

import java.io.Serializable;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * What one consumer takes from a destination: the messages its selector selects (and, for a
 * topic subscriber that asked for no local messages, none its own connection sent). It is also
 * the consumer's receive waiting at a destination until _expiration: a message given to _send
 * goes to the consumer, in this VM; a copy of a filter sent to another VM has no consumer and
 * takes nothing.
 */
public final class _Filter implements Serializable {

    /** The destination the consumer reads. */
    final _Destination _destination;
    final String _selector;
    final boolean _noLocal;
    /**
     * A null id turns off the no-local check.
     */
    final Integer _connectionId;
    /** Identifies the filter wherever it is copied to. */
    final String _id = new _Id().toString();

    /** When a waiting receive gives up (milliseconds); 0 when no receive waits. */
    public volatile long _expiration;

    /**
     * Transient, so a filter deserialized in another VM parses its selector again, lazily, in
     * _isMatching.
     */
    private transient _Selector _parsed;
    /** The consumer in this VM. */
    transient _Consumer _consumer;

    _Filter(_Destination destination, String selector, boolean noLocal, Integer connectionId, _Consumer consumer)
        throws InvalidSelectorException {
        _destination = destination;
        // A blank or all-whitespace selector counts as no selector.
        _selector = selector == null || selector.trim().length() == 0 ? null : selector;
        _noLocal = noLocal;
        _connectionId = connectionId;
        _consumer = consumer;
        if (_selector != null) {
            // Parsed at once, so a bad selector fails when the consumer is made, with
            // InvalidSelectorException.
            _parsed = new _Selector(_selector);
        }
    }

    public String _getId() {
        return _id;
    }

    public _Destination _getDestination() {
        return _destination;
    }

    /** Whether the consumer takes the message. */
    public boolean _isMatching(Message message) {
        if (message == null) {
            return false;
        }
        if (_noLocal && message instanceof _Message && _connectionId != null
            && _connectionId.equals(((_Message) message)._connectionId)) {
            return false;
        }
        if (_selector == null) {
            return true;
        }
        _Selector s = _parsed;
        if (s == null) {
            try {
                s = _parsed = new _Selector(_selector);
            }
            catch (InvalidSelectorException e) {
                // A selector that fails to parse here selects nothing.
                return false;
            }
        }
        return s.matches(message);
    }

    /**
     * Hands a message to the consumer; false when it takes none now (no consumer in this VM, or
     * a queue receiver that is not waiting). The consumer gets a copy; the message's destination
     * records that it was delivered.
     */
    public boolean _send(Message message) {
        _Consumer c = _consumer;
        if (c == null) {
            return false;
        }
        try {
            // The consumer gets a copy, so receiving and reading it never touch the stored
            // message.
            if (!c._deliver(_Message._copyOf(message))) {
                return false;
            }
            // Marked delivered only after the consumer accepted the message.
            if (message.getJMSDestination() instanceof _Destination) {
                ((_Destination) message.getJMSDestination())._delivered = true;
            }
            return true;
        }
        catch (JMSException e) {
            return false;
        }
    }

    public boolean equals(Object o) {
        // Equality uses only _id, so a copy in another VM matches the original, for example when
        // it is unregistered.
        return o instanceof _Filter && ((_Filter) o)._id.equals(_id);
    }

    public int hashCode() {
        return _id.hashCode();
    }

    public String toString() {
        return _destination + (_selector == null ? "" : " [" + _selector + "]");
    }
}
