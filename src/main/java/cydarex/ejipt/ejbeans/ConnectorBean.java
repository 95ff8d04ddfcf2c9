/*
 * Serves a JMS connection's requests by resolving destination names to MessageQueue and
 * TopicDispatcher entity beans through local homes. Each look-up finds the bean or creates it,
 * under one static lock, so two calls in this VM do not both create the same name. Producing adds
 * to a queue or publishes to a topic, and consuming takes from or reads a queue or topic. Topic
 * subscriptions are registered with the topic's multicaster, using the in-VM connection object
 * when _connection is set and the connector's reference otherwise.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.ResourceManager;
import cydarex.ejipt._jms._ConnectionFactory;
import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.naming.NamingException;

/**
 * The Connector stateful session bean: the server end of one JMS connection. It finds (or makes)
 * the queues and topics the connection names, and registers its topic subscribers with the
 * topics' multicasters, directly for a connection of this VM.
 */
public class ConnectorBean extends _ConnectorBean {

    /**
     * One lock serves both queues and topics, so any two look-ups in this VM run one after the
     * other.
     */
    private static final Object _lock = new Object();

    /** The queue of that name, made when there is none. */
    static MessageQueue _queue(String name) throws RemoteException {
        MessageQueueHome home = (MessageQueueHome) _home("default.MessageQueueHome");
        synchronized (_lock) {
            try {
                // A FinderException means no such queue yet; creating it while still holding the
                // lock makes find-then-create a single step.
                return home.findByPrimaryKey(new QueueKey(name));
            }
            catch (FinderException e) {
                return home.create(name);
            }
        }
    }

    /** The topic of that name, made when there is none. */
    static TopicDispatcher _topic(String name) throws RemoteException {
        TopicDispatcherHome home = (TopicDispatcherHome) _home("default.TopicDispatcherHome");
        synchronized (_lock) {
            try {
                return home.findByPrimaryKey(new TopicKey(name));
            }
            catch (FinderException e) {
                return home.create(name);
            }
        }
    }

    private static Object _home(String name) throws RemoteException {
        Object home = ResourceManager.getLocalEJBHome(name);
        if (home == null) {
            // A missing home is reported as a RemoteException naming that home.
            throw new RemoteException(RB.getString(ConnectorBean.class, "ConnectorBean.noHome", name));
        }
        return home;
    }

    private static _Destination _destination(Destination d) throws InvalidDestinationException {
        if (!(d instanceof _Destination)) {
            throw new InvalidDestinationException(RB.getString(ConnectorBean.class, "ConnectorBean.badDestination", d));
        }
        return (_Destination) d;
    }

    private static String _checkName(String name) throws InvalidDestinationException {
        // Null, empty and all-blank names are refused; any other name is used untrimmed, so " a "
        // and "a" are different destinations.
        if (name == null || name.trim().length() == 0) {
            throw new InvalidDestinationException(RB.getString(MessageQueueBean.class, "MessageQueueBean.noName"));
        }
        return name;
    }

    private static void _bind(_Destination d) throws JMSException {
        try {
            _ConnectionFactory._bindDestination(d);
        }
        catch (NamingException e) {
            // The NamingException is kept as the linked exception.
            JMSException ex = new JMSException(e.toString());
            ex.setLinkedException(e);
            throw ex;
        }
    }

    public Queue _createQueue(String name) throws JMSException, RemoteException {
        // The queue bean is found or made before binding, so if binding fails the bean still
        // exists.
        _queue(_checkName(name));
        _Destination._Queue q = new _Destination._Queue(name);
        _bind(q);
        return q;
    }

    public Topic _createTopic(String name) throws JMSException, RemoteException {
        _topic(_checkName(name));
        _Destination._Topic t = new _Destination._Topic(name);
        _bind(t);
        return t;
    }

    /** A topic subscriber's filter goes to the topic's multicaster; a queue's needs nothing. */
    public String _register(_Filter filter) throws JMSException, RemoteException {
        _Destination d = filter._getDestination();
        if (!d._isTopic()) {
            // Queue consumers need no registration; null is returned and nothing is registered.
            return null;
        }
        // Asks with true when registering, while _unregister asks with false and treats a null
        // multicaster as nothing to remove.
        Multicaster m = _topic(d._getName())._getMulticaster(true);
        // The return value is whatever the multicaster gives for the added registration.
        return _connection != null ? m._addConnection(_connection, filter) : m._addConnector(_getConnector(), filter);
    }

    public void _unregister(_Filter filter) throws JMSException, RemoteException {
        _Destination d = filter._getDestination();
        if (d._isTopic()) {
            Multicaster m = _topic(d._getName())._getMulticaster(false);
            if (m != null) {
                if (_connection != null) {
                    m._removeConnection(_connection, filter);
                }
                else {
                    m._removeConnector(_getConnector(), filter);
                }
            }
        }
    }

    public void _produce(Message message) throws JMSException, RemoteException {
        _produce(message, null);
    }

    public void _produce(Message message, int[] result) throws JMSException, RemoteException {
        // A destination of any other type throws InvalidDestinationException before any bean is
        // looked up.
        _Destination d = _destination(message.getJMSDestination());
        if (d._isTopic()) {
            _topic(d._getName())._publish(message, true);
        }
        else {
            // result is null when called through the one-argument form.
            _queue(d._getName())._add(message, result);
        }
    }

    /**
     * Takes a message from a queue; with none, a receive of this VM that still waits is left
     * waiting at the queue. From a topic, reads the next message after lastSeen.
     */
    public Message _consume(_Filter filter, int[] lastSeen) throws JMSException, RemoteException {
        _Destination d = filter._getDestination();
        if (d._isTopic()) {
            Message m = _topic(d._getName())._get(filter, lastSeen);
            _receiveMessage(m);
            return m;
        }
        MessageQueue q = _queue(d._getName());
        while (true) {
            Message m = q._remove(filter, lastSeen);
            // A receive stops here when a message was taken, when the connection is not in this VM
            // (_connection null), or when its expiration time has passed; only a waiting in-VM
            // receive goes on.
            if (m != null || _connection == null || filter._expiration <= System.currentTimeMillis()) {
                _receiveMessage(m);
                return m;
            }
            // one that came meanwhile is taken, else the receive waits
            if (q._get(filter, lastSeen, null) == null) {
                // _get is given a null result and, finding nothing, keeps the filter waiting at
                // the queue, so null is returned; if it finds a message that came meanwhile, the
                // loop takes it with _remove on the next pass.
                return null;
            }
        }
    }

    /** Reads a message without taking it. */
    public Message _consume(_Filter filter, int[] lastSeen, int[] result) throws JMSException, RemoteException {
        _Destination d = filter._getDestination();
        // Only the queue look-up receives result; for a topic the array is left untouched.
        Message m = d._isTopic() ? _topic(d._getName())._get(filter, lastSeen)
            : _queue(d._getName())._get(filter, lastSeen, result);
        _receiveMessage(m);
        return m;
    }

    public void _acknowledge(Destination destination, int[] ids) throws RemoteException {
        // Only queue acknowledgements remove messages; topics and destinations of another type are
        // ignored.
        if (destination instanceof _Destination && !((_Destination) destination)._isTopic()) {
            _queue(((_Destination) destination)._getName())._remove(ids);
        }
    }
}
