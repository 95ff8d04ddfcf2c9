package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.util.LinkedList;

import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/**
 * Receives the messages of a destination for a session. A queue receiver takes them from the
 * queue as it asks; while a receive of it waits, a message the queue gets goes to it at once
 * when the server runs in this VM (else the receiver asks again now and then). A topic subscriber
 * is registered with its topic and gets each message published while it is open, in its buffer.
 * A listener is served by a thread of the consumer's own. Nothing is received while the
 * connection is stopped.
 */
public class _Consumer implements QueueReceiver, TopicSubscriber {

    /** How often a receive in a VM without the server asks the queue again (milliseconds). */
    private static final long _POLL = 250;

    final _Session _session;
    final _Destination _destination;
    private final _Filter _filter;
    private final boolean _noLocal;
    /** Messages given to this consumer and not yet received. */
    private final LinkedList _buffer = new LinkedList();
    /**
     * True only while _receiveQueue runs. A queue receiver's _deliver accepts a pushed message
     * only while this is set.
     */
    private boolean _waiting;
    private boolean _closed;
    private MessageListener _listener;
    private Thread _thread;

    _Consumer(_Session session, _Destination destination, String selector, boolean noLocal) throws JMSException {
        _session = session;
        _destination = destination;
        _noLocal = noLocal;
        // The filter carries the connection id, so a no-local subscriber can skip its own
        // connection's messages.
        _filter = new _Filter(destination, selector, noLocal, session._connection._connectionId, this);
        // Only a topic filter is registered up front. A queue receiver's filter goes to the queue
        // with each _consume call.
        if (destination._isTopic()) {
            session._connection._register(_filter);
        }
    }

    private void _checkOpen() throws JMSException {
        if (_closed) {
            throw new IllegalStateException(RB.getString(_Consumer.class, "_Consumer.closed"));
        }
        _session._checkOpen();
    }

    /**
     * A message for this consumer (see _Filter._send): a subscriber takes every one, a queue
     * receiver one while a receive waits.
     */
    synchronized boolean _deliver(_Message m) {
        // A queue receiver takes at most one pushed message, and only while a receive waits, so
        // the queue keeps messages nobody asked for. A refused message stays with its destination,
        // because _send then returns false.
        if (_closed || (!_destination._isTopic() && (!_waiting || !_buffer.isEmpty()))) {
            return false;
        }
        _buffer.addLast(m);
        notifyAll();
        return true;
    }

    /** A message given again (a subscriber's, redelivered), to be received first. */
    synchronized void _putBack(_Message m) {
        if (!_closed) {
            // Put at the head, so a redelivered message is received before newer ones.
            _buffer.addFirst(m);
            notifyAll();
        }
    }

    public Message receive() throws JMSException {
        return _receive(Long.MAX_VALUE, true);
    }

    public Message receive(long timeout) throws JMSException {
        // A timeout of 0 means waiting with no limit, the same as receive().
        if (timeout == 0) {
            return receive();
        }
        long now = System.currentTimeMillis();
        // This keeps now + timeout from overflowing. With now near 1.7e12, a timeout of
        // Long.MAX_VALUE would wrap negative, so the deadline is clamped to Long.MAX_VALUE.
        return _receive(timeout > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + timeout, true);
    }

    public Message receiveNoWait() throws JMSException {
        // A deadline of 0 means no waiting at all.
        return _receive(0, true);
    }

    /** The next message by the deadline (0: only one there is now), or null. */
    private Message _receive(long deadline, boolean byCaller) throws JMSException {
        _checkOpen();
        // The listener thread passes byCaller false. Only a caller's receive is refused while a
        // listener is set.
        if (byCaller && _listener != null) {
            throw new IllegalStateException(RB.getString(_Consumer.class, "_Consumer.hasListener"));
        }
        _Connection connection = _session._connection;
        // When the connection is stopped, a no-wait receive returns null at once. Any other
        // receive waits for start, but no longer than its deadline.
        if (!connection._isStarted() && (deadline == 0 || !connection._awaitStart(deadline))) {
            return null;
        }
        _Message m = _destination._isTopic() ? _receiveTopic(deadline) : _receiveQueue(deadline);
        if (m != null) {
            // The session records the receipt, for acknowledge.
            _session._received(this, m);
        }
        return m;
    }

    /** The next message of the buffer; one that expired while it waited there is dropped. */
    private synchronized _Message _receiveTopic(long deadline) throws JMSException {
        while (true) {
            while (!_buffer.isEmpty()) {
                _Message m = (_Message) _buffer.removeFirst();
                // An expiration of 0 means the message never expires.
                if (m.getJMSExpiration() == 0 || m.getJMSExpiration() > System.currentTimeMillis()) {
                    return m;
                }
            }
            long wait = deadline - System.currentTimeMillis();
            if (_closed || wait <= 0) {
                return null;
            }
            _wait(wait);
        }
    }

    private _Message _receiveQueue(long deadline) throws JMSException {
        synchronized (this) {
            // This returns a message left over by an earlier receive. That happens when a pushed
            // message and a polled one arrived together.
            if (!_buffer.isEmpty()) {
                return (_Message) _buffer.removeFirst();
            }
            // Set before the first poll, so a message the queue gets meanwhile can be pushed
            // through _deliver.
            _waiting = true;
        }
        try {
            while (true) {
                // the queue keeps a receive of this VM waiting until the deadline
                _filter._expiration = deadline;
                // A fresh array each time, one slot for each of the ten priorities.
                _Message m = (_Message) _session._connection._consume(_filter, new int[10]);
                synchronized (this) {
                    if (m != null) {
                        _buffer.addLast(m);
                    }
                    long now = System.currentTimeMillis();
                    if (_buffer.isEmpty() && !_closed && deadline > now) {
                        // With the server in this VM, a push wakes the wait through notifyAll, so
                        // it can last the whole remaining time. Otherwise the receiver polls: with
                        // 1000 ms left it waits 250 ms, then asks again.
                        _wait(_session._connection._isServerLocal() ? deadline - now : Math.min(deadline - now, _POLL));
                    }
                    if (!_buffer.isEmpty()) {
                        return (_Message) _buffer.removeFirst();
                    }
                    // The wait can end early, after a close, a notify or a spurious wakeup, so the
                    // deadline is checked again.
                    if (_closed || System.currentTimeMillis() >= deadline) {
                        return null;
                    }
                }
            }
        }
        finally {
            // Cleared on every exit, so the queue no longer holds this receive waiting.
            _filter._expiration = 0;
            synchronized (this) {
                _waiting = false;
            }
        }
    }

    private void _wait(long millis) throws JMSException {
        try {
            wait(millis);
        }
        catch (InterruptedException e) {
            // The interrupt flag is restored before the JMSException is thrown, so the caller can
            // still see it.
            Thread.currentThread().interrupt();
            throw new JMSException(e.toString());
        }
    }

    public String getMessageSelector() throws JMSException {
        _checkOpen();
        return _filter._selector;
    }

    public MessageListener getMessageListener() throws JMSException {
        _checkOpen();
        return _listener;
    }

    /** A listener gets the messages in a thread of the consumer's, while the connection runs. */
    public synchronized void setMessageListener(MessageListener listener) throws JMSException {
        _checkOpen();
        _listener = listener;
        // One thread per consumer. Setting another listener reuses the running thread, and a null
        // listener makes it exit on its next turn.
        if (listener != null && _thread == null) {
            _thread = new Thread("jms listener " + _destination) {
                public void run() {
                    _listen();
                }
            };
            // A daemon thread, so it never keeps the VM alive.
            _thread.setDaemon(true);
            _thread.start();
        }
    }

    private void _listen() {
        while (true) {
            MessageListener l;
            synchronized (this) {
                l = _listener;
                if (l == null || _closed) {
                    // Cleared under the lock, so a later setMessageListener starts a new thread.
                    _thread = null;
                    return;
                }
            }
            try {
                // The 500 ms deadline means a listener change or a close is noticed within about
                // half a second.
                Message m = _receive(System.currentTimeMillis() + 500, false);
                if (m != null) {
                    l.onMessage(m);
                }
            }
            catch (JMSException e) {
                // Any other JMSException is dropped and the loop tries again.
                if (_closed || _session._connection._isClosed()) {
                    synchronized (this) {
                        _thread = null;
                    }
                    return;
                }
            }
            catch (RuntimeException e) {
                // the listener's fault: the next message goes to it all the same
            }
        }
    }

    public Queue getQueue() throws JMSException {
        _checkOpen();
        return (Queue) _destination;
    }

    public Topic getTopic() throws JMSException {
        _checkOpen();
        return (Topic) _destination;
    }

    public boolean getNoLocal() throws JMSException {
        _checkOpen();
        return _noLocal;
    }

    /** A queue receiver's messages not yet received go back to the queue. */
    public void close() throws JMSException {
        LinkedList left;
        synchronized (this) {
            if (_closed) {
                return;
            }
            _closed = true;
            _listener = null;
            // The buffer is copied under the lock. The messages are sent back outside it.
            left = new LinkedList(_buffer);
            _buffer.clear();
            notifyAll();
        }
        // This stops any receive of this consumer that is waiting at the queue.
        _filter._expiration = 0;
        _session._removeConsumer(this);
        if (_destination._isTopic()) {
            _session._connection._unregister(_filter);
        }
        else if (!_session._connection._isClosed()) {
            for (int i = 0; i < left.size(); i++) {
                _Message m = (_Message) left.get(i);
                // A fresh destination copy, so the id and delivered flag from the message's
                // earlier storing are not carried over.
                m.setJMSDestination(_destination._copy());
                _session._connection._produce(m);
            }
        }
    }
}
