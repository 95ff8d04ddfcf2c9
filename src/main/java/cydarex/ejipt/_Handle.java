package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * A handle of a bean's object: the name of its home and the object's key, and for use in other
 * VMs the URL of the server's RMI registry, where it finds the home as _HomeHandle does.
 */
public final class _Handle implements Handle {

    /** Handles are kept in stores (a role's members): their form stays. */
    private static final long serialVersionUID = 1L;

    /**
     * The home's name, the key of its entry in _HomeObjectFactory._homes.
     */
    final Object _homeKey;
    final Object _key;
    /** False for a handle made for use within the server's VM. */
    final boolean _isRemote;
    final String _url;

    public _Handle(Object homeKey, Object key, boolean isRemote) throws RemoteException {
        _homeKey = homeKey;
        _key = key;
        _isRemote = isRemote;
        // _getURL gives null when no registry runs, so a handle made then works only in the
        // server's VM, even when isRemote is true.
        _url = isRemote ? _Registry._getURL() : null;
    }

    public EJBObject getEJBObject() throws RemoteException {
        _AbstractHomeObject home = (_AbstractHomeObject) _HomeObjectFactory._homes.get(_homeKey);
        // This VM has no home by the name but the handle carries a registry URL: the server's home
        // is asked over RMI for the object of the key.
        if (home == null && _url != null) {
            try {
                return (EJBObject) _HomeHandle._lookup(_url, _homeKey)._call(_AbstractHomeObject._HANDLE_CALL, new Object[] {_key});
            }
            catch (InvocationTargetException e) {
                // The home's call reports its own failure wrapped; the cause is rethrown as a
                // RemoteException.
                throw (RemoteException) e.getTargetException();
            }
        }
        if (home == null) {
            throw new NoSuchObjectException(RB.getString(_Handle.class, "_Handle.noHome", _homeKey));
        }
        return (EJBObject) home._getObject(_key)._getStub();
    }

    public boolean equals(Object o) {
        // Only the home and key count: a local and a remote handle of one object are equal.
        return o instanceof _Handle && ((_Handle) o)._homeKey.equals(_homeKey) && ((_Handle) o)._key.equals(_key);
    }

    public int hashCode() {
        return _homeKey.hashCode() ^ _key.hashCode();
    }

    public String toString() {
        return _homeKey + "[" + _key + "]";
    }
}
