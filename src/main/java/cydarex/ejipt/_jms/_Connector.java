package cydarex.ejipt._jms;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.Topic;

/**
 * The server end of one JMS connection (the Connector bean): what the connection's sessions ask
 * of the queues and topics. An int[] lastSeen holds, for each of the ten priorities, the id of the
 * last message a consumer saw; an int[] result, when given by a caller in the server's VM, gets
 * the id a destination gave a message.
 */
public interface _Connector extends EJBObject {

    /** True while the connector serves; a connection calls it to keep its connector. */
    boolean _validate() throws RemoteException;

    /** The seconds the connector may stay unused before it is removed; 0 for ever. */
    int _getTimeOutInterval() throws RemoteException;

    /**
     * Registers a topic subscriber's filter: the messages published to the topic are multicast
     * to it. Returns the filter's registration ("group:port/id" for a subscriber in another VM,
     * which listens on that multicast group), or null for a queue.
     */
    String _register(_Filter filter) throws JMSException, RemoteException;

    /**
     * Counterpart of _register. A closing topic subscriber calls it through its connection with
     * the same filter, matched by the filter's id.
     */
    void _unregister(_Filter filter) throws JMSException, RemoteException;

    /** The queue of that name, made if it does not exist; bound under java:comp/env/jms/. */
    Queue _createQueue(String name) throws JMSException, RemoteException;

    /** The topic of that name, made if it does not exist; bound under java:comp/env/jms/. */
    Topic _createTopic(String name) throws JMSException, RemoteException;

    /** Sends a message to its destination (JMSDestination). */
    void _produce(Message message) throws JMSException, RemoteException;

    /**
     * Like _produce(Message). A caller in the server's VM also passes result, which gets the id
     * the destination gave the message.
     */
    void _produce(Message message, int[] result) throws JMSException, RemoteException;

    /**
     * Takes the first message of the filter's queue that the filter selects, by priority, or
     * reads the next one of its topic after lastSeen; null when there is none now. A receive of
     * this VM that waits (_expiration ahead) is left waiting at the queue.
     */
    Message _consume(_Filter filter, int[] lastSeen) throws JMSException, RemoteException;

    /** Reads, without taking it, the first message of a queue after lastSeen that the filter selects. */
    Message _consume(_Filter filter, int[] lastSeen, int[] result) throws JMSException, RemoteException;

    /** Removes the messages of those ids from a queue. */
    void _acknowledge(Destination destination, int[] ids) throws RemoteException;
}
