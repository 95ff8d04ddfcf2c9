package cydarex.ejipt;

import cydarex.ejipt._util.RB;
import cydarex.ejipt._util._Id;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 * The server object of one session, keyed by an id of its own. A stateful session has its bean
 * instance for its whole life; a stateless one takes a pooled instance for each call.
 */
public abstract class _SessionObject extends _AbstractObject {

    /** The instance of a stateful session. */
    _Context _instance;
    /** When the session was last called, for its timeout. */
    long _lastUsed = System.currentTimeMillis();

    /**
     * Takes no factories; the same as the two-argument constructor with null.
     */
    public _SessionObject(_SessionHomeObject home) throws RemoteException {
        this(home, null);
    }

    public _SessionObject(_SessionHomeObject home, Object[] factories) throws RemoteException {
        // The id is made here, once, and stays the session's key for its whole life.
        super(home, new _Id(), factories);
    }

    public void remove() throws RemoteException, RemoveException {
        ((_SessionHomeObject) _home)._remove(this);
    }

    /** A session has no primary key. */
    public Object getPrimaryKey() throws RemoteException {
        // Always throws, for stateful and stateless sessions alike.
        throw new RemoteException(RB.getString(_SessionObject.class, "_SessionObject.noPrimaryKey"));
    }
}
