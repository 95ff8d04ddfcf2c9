package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The multicasters ("default.MulticasterHome"), one per destination that has consumers registered.
 */
public interface MulticasterHome extends EJBHome {

    /**
     * Finds only multicasters made since this VM started; keys are "group:port/n".
     */
    Multicaster findByPrimaryKey(String key) throws FinderException, RemoteException;

    /** A multicaster to the group and port, with datagrams of up to bufferSize bytes and that TTL. */
    Multicaster create(String group, int port, int bufferSize, int ttl) throws CreateException, RemoteException;
}
