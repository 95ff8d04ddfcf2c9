package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A topic (entity bean "default.TopicDispatcherHome", by TopicKey): a message published to it goes
 * to the subscribers registered with its multicaster, to the queues added to it, and to its super
 * topics' subscribers. It keeps none of them.
 */
public interface TopicDispatcher extends EJBObject {

    /** Reads the first message after lastSeen that the filter selects, of those the topic holds. */
    Message _get(_Filter filter, int[] lastSeen) throws JMSException, RemoteException;

    /** The multicaster of the topic, made if lookup is set and there is none. */
    Multicaster _getMulticaster(boolean lookup) throws RemoteException;

    /** The queue of that name that gets a copy of each message published, made if needed. */
    MessageQueue _addQueue(String name) throws RemoteException;

    /**
     * The queue added under that name; ObjectNotFoundException unless _addQueue added it in this
     * VM.
     */
    MessageQueue _findQueue(String name) throws FinderException, RemoteException;

    /**
     * Forgets the queue and removes its entity. A name that was never added does nothing.
     */
    void _removeQueue(String name) throws RemoteException;

    /** Publishes a message; toSuperTopics also publishes it to the super topics there are. */
    void _publish(Message message, boolean toSuperTopics) throws JMSException, RemoteException;
}
