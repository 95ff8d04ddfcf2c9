/*
 * Lets a client enumerate the messages of a queue that match a selector, without consuming them.
 * The browser holds the session, the queue and a _Filter built from the selector. Each
 * hasMoreElements call asks the session's connection for the next message through _browse, passing
 * the ids already handed out. The browser and its session must both be open when the queue, the
 * selector or an enumeration is asked for.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueBrowser;

/**
 * Looks at the messages of a queue without taking them, by priority, each once.
 */
public class _Browser implements QueueBrowser {

    private final _Session _session;
    private final _Destination _queue;
    private final _Filter _filter;
    private boolean _closed;

    _Browser(_Session session, _Destination queue, String selector) throws JMSException {
        _session = session;
        _queue = queue;
        _filter = new _Filter(queue, selector, false, null, null);
    }

    /**
     * A browser is usable only while both it and its session are open.
     */
    private void _checkOpen() throws JMSException {
        if (_closed) {
            throw new IllegalStateException(RB.getString(_Browser.class, "_Browser.closed"));
        }
        _session._checkOpen();
    }

    public Queue getQueue() throws JMSException {
        _checkOpen();
        return (Queue) _queue;
    }

    public String getMessageSelector() throws JMSException {
        _checkOpen();
        return _filter._selector;
    }

    /** The messages from now on; each is read from the queue as the enumeration gets to it. */
    public Enumeration getEnumeration() throws JMSException {
        _checkOpen();
        return new Enumeration() {
            // Ids of messages already handed out, sent along with each _browse call; each
            // enumeration has its own array, so two enumerations see the queue independently.
            private final int[] _lastSeen = new int[10];
            private Message _next;
            private boolean _done;

            public boolean hasMoreElements() {
                // Reads at most one message ahead; once _done is set no further reads are made, so
                // the enumeration stays ended.
                if (_next == null && !_done) {
                    try {
                        _next = _session._connection._browse(_filter, _lastSeen);
                        if (_next != null) {
                            _next = _Message._copyOf(_next);
                        }
                    }
                    catch (JMSException e) {
                        // A failed read ends the enumeration quietly, since Enumeration methods
                        // cannot throw JMSException.
                        _next = null;
                    }
                    if (_next == null) {
                        _done = true;
                    }
                    else {
                        // The message's id, taken from its destination, is recorded in _lastSeen
                        // before the message is returned.
                        int id = ((_Destination) ((_Message) _next).getJMSDestination())._getMessageId();
                        _lastSeen[id & 0xF] = id;
                        try {
                            ((_Message) _next)._received(null);
                        }
                        catch (JMSException e) {
                            // read-only it is not: no matter for a look
                        }
                    }
                }
                return _next != null;
            }

            // nextElement reads ahead itself when hasMoreElements was not called, and clears _next
            // so the following call fetches a new message.
            public Object nextElement() {
                if (!hasMoreElements()) {
                    throw new NoSuchElementException();
                }
                Message m = _next;
                _next = null;
                return m;
            }
        };
    }

    /**
     * Only marks the browser closed; later getQueue, getMessageSelector and getEnumeration calls
     * then fail.
     */
    public void close() {
        _closed = true;
    }
}
