package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

/**
 * A handle of a home: its name, and for use in other VMs the URL of the RMI registry of the
 * server it was made in (_Registry), where it looks the home up when this VM has none by the name.
 */
public final class _HomeHandle implements HomeHandle {

    final Object _key;
    /** False for a handle made for use within the server's VM. */
    final boolean _isRemote;
    final String _url;

    public _HomeHandle(Object key, boolean isRemote) throws RemoteException {
        _key = key;
        _isRemote = isRemote;
        // Null when no registry runs; such a handle then finds its home only in this VM.
        _url = isRemote ? _Registry._getURL() : null;
    }

    public EJBHome getEJBHome() throws RemoteException {
        _CallableObject home = (_CallableObject) _HomeObjectFactory._homes.get(_key);
        // A home deployed in this VM is used before any registry lookup.
        if (home == null && _url != null) {
            return (EJBHome) _lookup(_url, _key);
        }
        if (home == null) {
            throw new NoSuchObjectException(RB.getString(_Handle.class, "_Handle.noHome", _key));
        }
        return (EJBHome) home._getStub();
    }

    /** The stub of a home in the registry at the URL. */
    static _CallableStub _lookup(String url, Object key) throws RemoteException {
        try {
            return (_CallableStub) Naming.lookup(url + "/" + key);
        }
        catch (NotBoundException | MalformedURLException e) {
            // An unbound name and a bad URL both read as no such home; a registry that cannot be
            // reached still throws its own RemoteException.
            throw new NoSuchObjectException(RB.getString(_Handle.class, "_Handle.noHome", key));
        }
    }

    public boolean equals(Object o) {
        // Only the name counts, not whether the handle carries a URL.
        return o instanceof _HomeHandle && ((_HomeHandle) o)._key.equals(_key);
    }

    public int hashCode() {
        return _key.hashCode();
    }

    public String toString() {
        return _key.toString();
    }
}
