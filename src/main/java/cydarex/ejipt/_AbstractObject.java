package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * The server object of one bean identity, the base of the generated object classes: the
 * EJBObject methods are the container's, any other runs on a bean instance that the home
 * provides.
 */
public abstract class _AbstractObject extends _CallableObject {

    public final _AbstractHomeObject _home;

    /** Set once the object is removed; a call then fails with NoSuchObjectException. */
    boolean _removed;

    _AbstractObject(_AbstractHomeObject home, Object key, Object[] factories) {
        super(key, factories);
        _home = home;
        // All objects of one home share the home's object table and base.
        _offset = home._objectOffset;
        _methods = home._objectMethods;
    }

    public static _BeanMethod _getMethod(Class c, String name, String[] typeNames, Properties properties, int kind) {
        return _BeanMethod._create(c, _AbstractObject.class, name, typeNames, properties, kind);
    }

    Object _invoke(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException {
        // Checked before anything else, so after removal even getHandle or getPrimaryKey fails.
        if (_removed) {
            throw _noSuchObject();
        }
        if (m._isContainer) {
            return _invokeContainer(m, args);
        }
        return _home._business(this, m, args);
    }

    final NoSuchObjectException _noSuchObject() {
        return new NoSuchObjectException(RB.getString(_AbstractObject.class, "_AbstractObject.removed", toString()));
    }

    //-------------------------------------------------------------------------
    // EJBObject
    //-------------------------------------------------------------------------

    public abstract void remove() throws RemoteException, RemoveException;

    public EJBHome getEJBHome() {
        return (EJBHome) _home._getStub();
    }

    public Handle getHandle() throws RemoteException {
        // A handle is identified by the home key and the object key. isIdentical therefore
        // compares exactly these.
        return new _Handle(_home._key, _key, true);
    }

    public Object getPrimaryKey() throws RemoteException {
        return _key;
    }

    public boolean isIdentical(EJBObject object) throws RemoteException {
        // A null object is never identical.
        return object != null && getHandle().equals(object.getHandle());
    }
}
