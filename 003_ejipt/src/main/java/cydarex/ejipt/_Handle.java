package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * A handle of a bean's object: the name of its home and the object's key.
 */
public final class _Handle implements Handle {

    /** Handles are kept in stores (a role's members): their form stays. */
    private static final long serialVersionUID = 1L;

    final Object _homeKey;
    final Object _key;
    /** False for a handle made for use within the server's VM. */
    final boolean _isRemote;

    public _Handle(Object homeKey, Object key, boolean isRemote) throws RemoteException {
        _homeKey = homeKey;
        _key = key;
        _isRemote = isRemote;
    }

    public EJBObject getEJBObject() throws RemoteException {
        _AbstractHomeObject home = (_AbstractHomeObject) _HomeObjectFactory._homes.get(_homeKey);
        if (home == null) {
            throw new NoSuchObjectException(RB.getString(_Handle.class, "_Handle.noHome", _homeKey));
        }
        return (EJBObject) home._getObject(_key)._getStub();
    }

    public boolean equals(Object o) {
        return o instanceof _Handle && ((_Handle) o)._homeKey.equals(_homeKey) && ((_Handle) o)._key.equals(_key);
    }

    public int hashCode() {
        return _homeKey.hashCode() ^ _key.hashCode();
    }

    public String toString() {
        return _homeKey + "[" + _key + "]";
    }
}
