package cydarex.ejipt._jms;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.Queue;
import javax.jms.Topic;

/**
 * A queue or a topic by name. A message that a destination stores carries a copy of its
 * destination, which keeps the id the destination gave the message (_setMessageId) and whether
 * the message went straight to a waiting consumer.
 */
public abstract class _Destination implements Destination, Serializable, Cloneable {

    final String _name;
    /**
     * Meaningful only in a per-message copy. _copy resets it to 0.
     */
    private int _messageId;
    /** Set on the server while a message is handed to a consumer; never sent. */
    transient boolean _delivered;

    _Destination(String name) {
        _name = name;
    }

    public final String _getName() {
        return _name;
    }

    public abstract boolean _isTopic();

    /** The id of the message whose destination this copy is. */
    public final void _setMessageId(int id) {
        _messageId = id;
    }

    public final int _getMessageId() {
        return _messageId;
    }

    /** Whether the message of this copy was handed to a consumer as it was stored. */
    public final boolean _isDelivered() {
        return _delivered;
    }

    /** A copy for one message. */
    public final _Destination _copy() {
        try {
            _Destination d = (_Destination) clone();
            // Per-message state is reset, so the copy starts with no id and not delivered.
            d._messageId = 0;
            d._delivered = false;
            return d;
        }
        catch (CloneNotSupportedException e) {
            // clone cannot fail here, because the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        // Equality uses only the kind and the name, so every per-message copy equals its
        // destination. hashCode uses the name alone to stay consistent with this.
        return o instanceof _Destination && ((_Destination) o)._isTopic() == _isTopic()
            && ((_Destination) o)._name.equals(_name);
    }

    public int hashCode() {
        return _name.hashCode();
    }

    public String toString() {
        return _name;
    }

    /** A queue. */
    public static final class _Queue extends _Destination implements Queue {

        public _Queue(String name) {
            super(name);
        }

        public boolean _isTopic() {
            return false;
        }

        public String getQueueName() {
            return _name;
        }
    }

    /** A topic. */
    public static final class _Topic extends _Destination implements Topic {

        public _Topic(String name) {
            super(name);
        }

        public boolean _isTopic() {
            return true;
        }

        public String getTopicName() {
            return _name;
        }
    }
}
