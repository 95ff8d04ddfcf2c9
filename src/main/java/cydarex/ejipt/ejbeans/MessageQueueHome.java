/*
 * Home interface for queues: finds a MessageQueue by its QueueKey and creates one from a queue
 * name.
 */
package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The queues ("default.MessageQueueHome").
 */
public interface MessageQueueHome extends EJBHome {

    MessageQueue findByPrimaryKey(QueueKey key) throws FinderException, RemoteException;

    MessageQueue create(String name) throws RemoteException;
}
