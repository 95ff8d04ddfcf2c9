package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The topics ("default.TopicDispatcherHome").
 */
public interface TopicDispatcherHome extends EJBHome {

    /**
     * Finds topics made in this VM or stored in the message store.
     */
    TopicDispatcher findByPrimaryKey(TopicKey key) throws FinderException, RemoteException;

    TopicDispatcher create(String name) throws RemoteException;

    /** The topics there are whose names lead the key's ("a.b" and "a" of "a.b.c"). */
    Collection findSuperTopics(TopicKey key) throws RemoteException;
}
