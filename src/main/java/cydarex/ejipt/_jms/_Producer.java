/*
 * Holds per-producer send defaults and ID and timestamp flags for a _Session, and hands each send
 * to the session's _send after checking the delivery mode and priority. A producer built with a
 * destination accepts only sends that name none, and one built without a destination accepts only
 * sends that name one. The Queue, Topic and publish forms all lead into those two send methods.
 * Every operation except close first checks that both this producer and its session are open.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.IllegalStateException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

/**
 * Sends messages of a session, to its destination or, when it has none, to the one each send
 * names.
 */
public class _Producer implements QueueSender, TopicPublisher {

    /**
     * The session that every open check and every send goes through.
     */
    private final _Session _session;
    /**
     * Null makes this an unidentified producer; the value is fixed for the producer's life and
     * decides which send forms are allowed.
     */
    private final _Destination _destination;
    private boolean _disableId;
    private boolean _disableTimestamp;
    /**
     * Defaults used by the short send forms: PERSISTENT, priority 4 and time-to-live 0, which JMS
     * reads as no expiry.
     */
    private int _deliveryMode = DeliveryMode.PERSISTENT;
    private int _priority = Message.DEFAULT_PRIORITY;
    private long _timeToLive = Message.DEFAULT_TIME_TO_LIVE;
    private boolean _closed;

    _Producer(_Session session, _Destination destination) {
        _session = session;
        _destination = destination;
    }

    /**
     * The producer's own flag is tested first, then the session's, so a closed session also blocks
     * this producer even though close here never touches the session.
     */
    private void _checkOpen() throws JMSException {
        if (_closed) {
            throw new IllegalStateException(RB.getString(_Producer.class, "_Producer.closed"));
        }
        _session._checkOpen();
    }

    public void setDisableMessageID(boolean value) throws JMSException {
        _checkOpen();
        _disableId = value;
    }

    public boolean getDisableMessageID() throws JMSException {
        _checkOpen();
        return _disableId;
    }

    public void setDisableMessageTimestamp(boolean value) throws JMSException {
        _checkOpen();
        _disableTimestamp = value;
    }

    public boolean getDisableMessageTimestamp() throws JMSException {
        _checkOpen();
        return _disableTimestamp;
    }

    public void setDeliveryMode(int deliveryMode) throws JMSException {
        _checkOpen();
        // An invalid mode throws before the assignment, so the old mode stays in effect.
        _deliveryMode = _checkDeliveryMode(deliveryMode);
    }

    public int getDeliveryMode() throws JMSException {
        _checkOpen();
        return _deliveryMode;
    }

    public void setPriority(int priority) throws JMSException {
        _checkOpen();
        // For example, 0 and 9 are accepted, while -1 and 10 throw and leave the previous
        // priority.
        _priority = _checkPriority(priority);
    }

    public int getPriority() throws JMSException {
        _checkOpen();
        return _priority;
    }

    public void setTimeToLive(long timeToLive) throws JMSException {
        _checkOpen();
        // Not range-checked; any long, negative included, is passed to _session._send as it is.
        _timeToLive = timeToLive;
    }

    public long getTimeToLive() throws JMSException {
        _checkOpen();
        return _timeToLive;
    }

    public Destination getDestination() throws JMSException {
        _checkOpen();
        return _destination;
    }

    public Queue getQueue() throws JMSException {
        // With no destination, null passes through the cast; a destination that is not a Queue
        // gives a ClassCastException.
        return (Queue) getDestination();
    }

    public Topic getTopic() throws JMSException {
        return (Topic) getDestination();
    }

    public void close() {
        // Only sets the flag, and calling it again does nothing more; after this, every method
        // that calls _checkOpen throws IllegalStateException.
        _closed = true;
    }

    private static int _checkDeliveryMode(int mode) {
        if (mode != DeliveryMode.PERSISTENT && mode != DeliveryMode.NON_PERSISTENT) {
            // This is an IllegalArgumentException, not a JMSException, so callers that catch only
            // JMSException will not see it.
            throw new IllegalArgumentException(RB.getString(_Producer.class, "_Producer.badDeliveryMode", new Integer(mode)));
        }
        return mode;
    }

    private static int _checkPriority(int priority) {
        if (priority < 0 || priority > 9) {
            throw new IllegalArgumentException(RB.getString(_Producer.class, "_Producer.badPriority", new Integer(priority)));
        }
        return priority;
    }

    public void send(Message message) throws JMSException {
        // Reads the defaults at call time, so a later setPriority affects later sends only.
        send(message, _deliveryMode, _priority, _timeToLive);
    }

    public void send(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
        _checkOpen();
        // The message-only form needs the fixed destination; an unidentified producer must use the
        // overloads that take a Destination.
        if (_destination == null) {
            throw new UnsupportedOperationException(RB.getString(_Producer.class, "_Producer.noDestination"));
        }
        // Mode is checked before priority, so when both are bad, the mode error is the one
        // reported; the disable flags travel with each message to the session.
        _session._send(message, _destination, _checkDeliveryMode(deliveryMode), _checkPriority(priority), timeToLive,
                       _disableId, _disableTimestamp);
    }

    public void send(Destination destination, Message message) throws JMSException {
        send(destination, message, _deliveryMode, _priority, _timeToLive);
    }

    public void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive)
        throws JMSException {
        _checkOpen();
        // The reverse rule: a producer bound to a destination may not send elsewhere, even to the
        // same destination.
        if (_destination != null) {
            throw new UnsupportedOperationException(RB.getString(_Producer.class, "_Producer.hasDestination"));
        }
        if (destination == null) {
            // A null destination is reported with the session's bad-destination message.
            throw new InvalidDestinationException(RB.getString(_Session.class, "_Session.badDestination", destination));
        }
        _session._send(message, destination, _checkDeliveryMode(deliveryMode), _checkPriority(priority), timeToLive,
                       _disableId, _disableTimestamp);
    }

    public void send(Queue queue, Message message) throws JMSException {
        // The cast picks the Destination overload; without it, the call would resolve to this same
        // method and recurse without end.
        send((Destination) queue, message);
    }

    public void send(Queue queue, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
        send((Destination) queue, message, deliveryMode, priority, timeToLive);
    }

    public void publish(Message message) throws JMSException {
        // The publish forms are aliases of send, so a topic publisher follows the same destination
        // rules as a queue sender.
        send(message);
    }

    public void publish(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
        send(message, deliveryMode, priority, timeToLive);
    }

    public void publish(Topic topic, Message message) throws JMSException {
        send((Destination) topic, message);
    }

    public void publish(Topic topic, Message message, int deliveryMode, int priority, long timeToLive)
        throws JMSException {
        send((Destination) topic, message, deliveryMode, priority, timeToLive);
    }
}
