package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A queue (entity bean "default.MessageQueueHome", by QueueKey): its messages by priority, from 9
 * down, and within one priority in the order they came; each is taken by one consumer. An
 * expired message is dropped. int[] lastSeen holds, for each priority, the id of the last message
 * a reader saw; it reads the ones after.
 */
public interface MessageQueue extends EJBObject {

    /**
     * Reads, without taking it, the first message after lastSeen that the filter selects; with
     * none, a filter whose receive still waits (_expiration) is kept and given the first such
     * message that comes (_Filter._send). A result array of this VM gets the message's id.
     */
    Message _get(_Filter filter, int[] lastSeen, int[] result) throws RemoteException;

    /** Adds a message; a result array of this VM gets its id. */
    void _add(Message message, int[] result) throws JMSException, RemoteException;

    /**
     * This is the same as _add with a null result, so no message id is returned.
     */
    void _add(Message message) throws JMSException, RemoteException;

    /** Takes the first message after lastSeen that the filter selects, or null. */
    Message _remove(_Filter filter, int[] lastSeen) throws JMSException, RemoteException;

    /** Removes the messages of those ids. */
    void _remove(int[] ids) throws RemoteException;

    /** The multicaster of the queue, made if lookup is set and there is none. */
    Multicaster _getMulticaster(boolean lookup) throws JMSException, RemoteException;
}
