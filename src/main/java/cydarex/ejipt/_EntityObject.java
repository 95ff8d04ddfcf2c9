package cydarex.ejipt;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * The server object of one entity, keyed by its primary key. While it is ready it has a bean
 * instance of its own.
 */
public abstract class _EntityObject extends _AbstractObject {

    /** The instance serving this entity, or null. */
    _Context _instance;

    /**
     * An object built without factories.
     */
    public _EntityObject(_EntityHomeObject home, Object primaryKey) throws RemoteException {
        this(home, primaryKey, null);
    }

    public _EntityObject(_EntityHomeObject home, Object primaryKey, Object[] factories) throws RemoteException {
        super(home, primaryKey, factories);
    }

    public void remove() throws RemoteException, RemoveException {
        ((_EntityHomeObject) _home)._remove(this);
    }
}
