/*
 * Implements one JMS session that serves the generic, queue and topic session interfaces through a
 * single class built on its connection. Messages go out through _send, which stamps headers and
 * hands a copy to the connection, or buffers it in _sent when the session is transacted. Consumers
 * report each delivery through _received, which keeps it in _received when it may have to be given
 * again. commit, rollback, recover and _acknowledge then clear or replay these two buffers, and a
 * Vector guarded by synchronized (this) holds each buffer. close shuts the consumers, rolls back
 * an open transaction and detaches the session from the connection.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;
import cydarex.ejipt._util._Id;

import java.io.Serializable;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.IllegalStateException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

/**
 * A session of a connection. A transacted session keeps the messages it sends until commit
 * (rollback drops them) and the messages it receives until commit too: rollback, like recover in
 * a session that acknowledges by client, gives them again (redelivered), a queue's back to the
 * queue and a topic's to the subscriber. Durable subscriptions and temporary destinations are
 * not supported.
 */
public class _Session implements Session, QueueSession, TopicSession {

    /**
     * Owning connection; its own open check, message delivery, destination lookup and session
     * removal are all used from here.
     */
    final _Connection _connection;
    private final boolean _transacted;
    private final int _acknowledgeMode;
    /**
     * Consumers created here, kept so close can shut each one; _removeConsumer takes one out
     * again.
     */
    private final Vector _consumers = new Vector();
    private final Vector _producers = new Vector();
    /** Sent in the transaction, not yet delivered. */
    private final Vector _sent = new Vector();
    /** Received and not yet committed or acknowledged: pairs of consumer and message. */
    private final Vector _received = new Vector();
    private MessageListener _listener;
    private boolean _closed;

    _Session(_Connection connection, boolean transacted, int acknowledgeMode) {
        _connection = connection;
        _transacted = transacted;
        // A transacted session reports SESSION_TRANSACTED whatever mode was asked for, so later
        // checks against CLIENT_ACKNOWLEDGE never match in a transacted session.
        _acknowledgeMode = transacted ? SESSION_TRANSACTED : acknowledgeMode;
    }

    /**
     * Guard run by nearly every public method: fails once this session is closed, then defers to
     * the connection so a closed connection also blocks the session.
     */
    void _checkOpen() throws JMSException {
        if (_closed) {
            throw new IllegalStateException(RB.getString(_Session.class, "_Session.closed"));
        }
        _connection._checkOpen();
    }

    //-------------------------------------------------------------------------
    // Messages
    //-------------------------------------------------------------------------

    public BytesMessage createBytesMessage() throws JMSException {
        _checkOpen();
        return new _BytesMessage();
    }

    public MapMessage createMapMessage() throws JMSException {
        _checkOpen();
        return new _MapMessage();
    }

    public Message createMessage() throws JMSException {
        _checkOpen();
        return new _Message();
    }

    public ObjectMessage createObjectMessage() throws JMSException {
        _checkOpen();
        return new _ObjectMessage();
    }

    public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
        _checkOpen();
        return new _ObjectMessage(object);
    }

    public StreamMessage createStreamMessage() throws JMSException {
        _checkOpen();
        return new _StreamMessage();
    }

    public TextMessage createTextMessage() throws JMSException {
        _checkOpen();
        return new _TextMessage();
    }

    public TextMessage createTextMessage(String text) throws JMSException {
        _checkOpen();
        return new _TextMessage(text);
    }

    //-------------------------------------------------------------------------
    // Sending and receiving
    //-------------------------------------------------------------------------

    /**
     * Sends a message: the headers are set on it, a copy goes to the destination (at commit in a
     * transacted session).
     */
    void _send(Message m, Destination destination, int deliveryMode, int priority, long timeToLive,
               boolean disableId, boolean disableTimestamp) throws JMSException {
        _checkOpen();
        if (!(destination instanceof _Destination)) {
            throw new InvalidDestinationException(RB.getString(_Session.class, "_Session.badDestination", destination));
        }
        // One clock reading feeds both expiration and timestamp so they agree; for example now
        // 1000 and timeToLive 5000 give expiration 6000, while a timeToLive of 0 or less gives 0,
        // meaning no expiry.
        long now = System.currentTimeMillis();
        m.setJMSDestination(destination);
        m.setJMSDeliveryMode(deliveryMode);
        m.setJMSPriority(priority);
        m.setJMSExpiration(timeToLive > 0 ? now + timeToLive : 0);
        m.setJMSTimestamp(disableTimestamp ? 0 : now);
        // With IDs disabled the message ID is cleared rather than left from an earlier send of the
        // same object.
        m.setJMSMessageID(disableId ? null : "ID:" + new _Id());
        m.setJMSRedelivered(false);
        // Headers are written on the caller's message as well, but only the copy travels, so the
        // caller can change and resend its object without affecting what was sent.
        _Message copy = _Message._copyOf(m);
        copy.setJMSDestination(((_Destination) destination)._copy());
        // The sending connection's id is recorded on the copy; consumers on other paths can
        // compare against it.
        copy._connectionId = _connection._connectionId;
        if (_transacted) {
            // Only the buffering is locked; in a transacted session nothing reaches the connection
            // until commit.
            synchronized (this) {
                _sent.addElement(copy);
            }
        }
        else {
            _connection._produce(copy);
        }
    }

    /** A message a consumer received: kept until commit or acknowledge where they apply. */
    void _received(_Consumer c, _Message m) throws JMSException {
        // The message is told which session received it before it is kept; a stream message uses
        // this to rewind for reading.
        m._received(this);
        // Auto and dups-ok acknowledgement keep nothing, so rollback and recover have nothing to
        // replay for such a session.
        if (_transacted || _acknowledgeMode == CLIENT_ACKNOWLEDGE) {
            synchronized (this) {
                _received.addElement(new Object[] {c, m});
            }
        }
    }

    /** Acknowledges every message the session received (client acknowledge). */
    void _acknowledge() throws JMSException {
        // In any other mode this returns at once, without even the open check.
        if (_acknowledgeMode == CLIENT_ACKNOWLEDGE) {
            _checkOpen();
            synchronized (this) {
                _received.removeAllElements();
            }
        }
    }

    /** Gives the messages received and not committed or acknowledged again, marked redelivered. */
    private void _redeliver() throws JMSException {
        Vector received;
        // The snapshot is taken and the buffer cleared under the lock, and the replay runs outside
        // it, so deliveries arriving during the replay start a fresh list.
        synchronized (this) {
            received = (Vector) _received.clone();
            _received.removeAllElements();
        }
        // a topic's go back to the front of their subscriber's, last first; a queue's to the
        // queue, first first
        Vector queued = new Vector();
        // Walks from newest to oldest; for received [a, b, c] a topic consumer gets c, b, a put
        // back at its front, leaving a first again.
        for (int i = received.size() - 1; i >= 0; i--) {
            Object[] pair = (Object[]) received.elementAt(i);
            _Consumer c = (_Consumer) pair[0];
            // A fresh copy is marked redelivered, so the instance the application already holds is
            // left unchanged.
            _Message m = _Message._copyOf((Message) pair[1]);
            m.setJMSRedelivered(true);
            if (c._destination._isTopic()) {
                c._putBack(m);
            }
            else {
                // A queue message is re-addressed to the consumer's queue so the connection routes
                // it back there.
                m.setJMSDestination(c._destination._copy());
                // Inserting at the front while walking backwards restores arrival order: c, then b
                // before it, then a, giving [a, b, c].
                queued.insertElementAt(m, 0);
            }
        }
        for (int i = 0; i < queued.size(); i++) {
            _connection._produce((Message) queued.elementAt(i));
        }
    }

    public boolean getTransacted() throws JMSException {
        _checkOpen();
        return _transacted;
    }

    public int getAcknowledgeMode() throws JMSException {
        _checkOpen();
        return _acknowledgeMode;
    }

    /** Delivers the messages sent in the transaction, in order, and keeps those received. */
    public void commit() throws JMSException {
        _checkOpen();
        if (!_transacted) {
            throw new IllegalStateException(RB.getString(_Session.class, "_Session.notTransacted"));
        }
        Vector sent;
        // Both buffers are emptied together under the lock, so the received messages count as
        // consumed and the sent ones leave this session before delivery starts.
        synchronized (this) {
            sent = (Vector) _sent.clone();
            _sent.removeAllElements();
            _received.removeAllElements();
        }
        // Delivery runs outside the lock and in send order; if a produce fails partway, the
        // remaining messages of the snapshot are not sent and are not retried.
        for (int i = 0; i < sent.size(); i++) {
            _connection._produce((Message) sent.elementAt(i));
        }
    }

    /** Drops the messages sent in the transaction and gives those received again. */
    public void rollback() throws JMSException {
        _checkOpen();
        if (!_transacted) {
            throw new IllegalStateException(RB.getString(_Session.class, "_Session.notTransacted"));
        }
        synchronized (this) {
            // Sent messages are simply discarded; none of them ever reached the connection.
            _sent.removeAllElements();
        }
        _redeliver();
    }

    public void recover() throws JMSException {
        _checkOpen();
        if (_transacted) {
            throw new IllegalStateException(RB.getString(_Session.class, "_Session.transacted"));
        }
        // For a session with auto or dups-ok acknowledgement, the received buffer is always empty
        // here, so recover replays nothing.
        _redeliver();
    }

    /** Closes the consumers and producers; a transaction still open is rolled back. */
    public void close() throws JMSException {
        synchronized (this) {
            if (_closed) {
                return;
            }
        }
        // A clone is walked so the loop is not disturbed if closing a consumer takes it out of
        // _consumers through _removeConsumer.
        Vector consumers = (Vector) _consumers.clone();
        for (int i = 0; i < consumers.size(); i++) {
            ((_Consumer) consumers.elementAt(i)).close();
        }
        _producers.removeAllElements();
        JMSException failed = null;
        // Rollback must run before _closed is set, because its own open check would fail
        // afterwards; it is skipped when the connection is already closed for the same reason.
        if (_transacted && !_connection._isClosed()) {
            try {
                rollback();
            }
            catch (JMSException e) {
                // A rollback failure is held until the session has finished closing, then
                // rethrown.
                failed = e;
            }
        }
        synchronized (this) {
            _closed = true;
            _sent.removeAllElements();
            _received.removeAllElements();
        }
        _connection._removeSession(this);
        if (failed != null) {
            throw failed;
        }
    }

    /**
     * Removes a consumer from the list that close walks.
     */
    void _removeConsumer(_Consumer c) {
        _consumers.removeElement(c);
    }

    /** The session's own listener serves connection consumers, which are not supported. */
    public MessageListener getMessageListener() throws JMSException {
        _checkOpen();
        return _listener;
    }

    public void setMessageListener(MessageListener listener) throws JMSException {
        _checkOpen();
        _listener = listener;
    }

    public void run() {
    }

    //-------------------------------------------------------------------------
    // Producers, consumers, destinations
    //-------------------------------------------------------------------------

    public MessageProducer createProducer(Destination destination) throws JMSException {
        // A null destination is accepted, giving a producer with no fixed destination; any other
        // destination must be this provider's own type.
        _checkOpen();
        if (destination != null && !(destination instanceof _Destination)) {
            throw new InvalidDestinationException(RB.getString(_Session.class, "_Session.badDestination", destination));
        }
        _Producer p = new _Producer(this, (_Destination) destination);
        _producers.addElement(p);
        return p;
    }

    public QueueSender createSender(Queue queue) throws JMSException {
        return (QueueSender) createProducer(queue);
    }

    public TopicPublisher createPublisher(Topic topic) throws JMSException {
        return (TopicPublisher) createProducer(topic);
    }

    public MessageConsumer createConsumer(Destination destination) throws JMSException {
        return createConsumer(destination, null, false);
    }

    public MessageConsumer createConsumer(Destination destination, String selector) throws JMSException {
        return createConsumer(destination, selector, false);
    }

    public MessageConsumer createConsumer(Destination destination, String selector, boolean noLocal) throws JMSException {
        _checkOpen();
        if (!(destination instanceof _Destination)) {
            throw new InvalidDestinationException(RB.getString(_Session.class, "_Session.badDestination", destination));
        }
        _Consumer c = new _Consumer(this, (_Destination) destination, selector, noLocal);
        _consumers.addElement(c);
        return c;
    }

    public QueueReceiver createReceiver(Queue queue) throws JMSException {
        return (QueueReceiver) createConsumer(queue, null, false);
    }

    public QueueReceiver createReceiver(Queue queue, String selector) throws JMSException {
        return (QueueReceiver) createConsumer(queue, selector, false);
    }

    public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
        return (TopicSubscriber) createConsumer(topic, null, false);
    }

    public TopicSubscriber createSubscriber(Topic topic, String selector, boolean noLocal) throws JMSException {
        return (TopicSubscriber) createConsumer(topic, selector, noLocal);
    }

    public QueueBrowser createBrowser(Queue queue) throws JMSException {
        return createBrowser(queue, null);
    }

    public QueueBrowser createBrowser(Queue queue, String selector) throws JMSException {
        _checkOpen();
        if (!(queue instanceof _Destination)) {
            throw new InvalidDestinationException(RB.getString(_Session.class, "_Session.badDestination", queue));
        }
        return new _Browser(this, (_Destination) queue, selector);
    }

    public Queue createQueue(String name) throws JMSException {
        _checkOpen();
        return _connection._createQueue(name);
    }

    public Topic createTopic(String name) throws JMSException {
        _checkOpen();
        return _connection._createTopic(name);
    }

    /**
     * Always fails, and the four-argument form and unsubscribe fail the same way.
     */
    public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException {
        throw new JMSException(RB.getString(_Connection.class, "_Connection.notSupported", "DurableSubscriber"));
    }

    public TopicSubscriber createDurableSubscriber(Topic topic, String name, String selector, boolean noLocal)
        throws JMSException {
        return createDurableSubscriber(topic, name);
    }

    public void unsubscribe(String name) throws JMSException {
        throw new JMSException(RB.getString(_Connection.class, "_Connection.notSupported", "DurableSubscriber"));
    }

    public TemporaryQueue createTemporaryQueue() throws JMSException {
        throw new JMSException(RB.getString(_Connection.class, "_Connection.notSupported", "TemporaryQueue"));
    }

    public TemporaryTopic createTemporaryTopic() throws JMSException {
        throw new JMSException(RB.getString(_Connection.class, "_Connection.notSupported", "TemporaryTopic"));
    }
}
