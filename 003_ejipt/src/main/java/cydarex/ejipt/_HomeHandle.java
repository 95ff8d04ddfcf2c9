package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

/**
 * A handle of a home: its name.
 */
public final class _HomeHandle implements HomeHandle {

    final Object _key;
    /** False for a handle made for use within the server's VM. */
    final boolean _isRemote;

    public _HomeHandle(Object key, boolean isRemote) throws RemoteException {
        _key = key;
        _isRemote = isRemote;
    }

    public EJBHome getEJBHome() throws RemoteException {
        _CallableObject home = (_CallableObject) _HomeObjectFactory._homes.get(_key);
        if (home == null) {
            throw new NoSuchObjectException(RB.getString(_Handle.class, "_Handle.noHome", _key));
        }
        return (EJBHome) home._getStub();
    }

    public boolean equals(Object o) {
        return o instanceof _HomeHandle && ((_HomeHandle) o)._key.equals(_key);
    }

    public int hashCode() {
        return _key.hashCode();
    }

    public String toString() {
        return _key.toString();
    }
}
