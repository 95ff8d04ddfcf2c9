package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.InvocationTargetException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * A server object that calls reach by id: a home or one bean's object. The id of a call is the
 * generated class's _base plus the index of its entry in the table that the class's static
 * _createMethods builds; the object's stub is the generated class named after it plus "_Stub".
 */
public abstract class _CallableObject implements _Constants {

    /** The home's name ("default.UserHome"), an entity's primary key or a session's id. */
    public final Object _key;

    /** RMI socket factories the object is exported with, or null. */
    final Object[] _factories;

    long _offset;
    _BeanMethod[] _methods;

    private _CallableStub _stub;
    private Remote _remoteStub;

    _CallableObject(Object key, Object[] factories) {
        _key = key;
        _factories = factories;
    }

    /**
     * Runs the method with the given id. Whatever the method throws comes back wrapped in an
     * InvocationTargetException; a failure of the container itself is a RemoteException.
     */
    public Object _call(Long id, Object[] args) throws InvocationTargetException, RemoteException {
        // For example, with _base 1000 and a table of 5 entries, ids 1000 to 1004 are valid and
        // 1005 is refused.
        long i = id.longValue() - _offset;
        if (i < 0 || i >= _methods.length) {
            throw new RemoteException(RB.getString(_CallableObject.class, "_CallableObject.noSuchMethod",
                                                   id, getClass().getName()));
        }
        // The range check makes the int cast lossless. Null arguments become an empty array.
        return _invoke(_methods[(int) i], args == null ? _CallableStub._noParams : args);
    }

    abstract Object _invoke(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException;

    /** Runs one of the container's own methods on this object. */
    final Object _invokeContainer(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException {
        try {
            // Invoked on this container object, not on a bean instance.
            return m._method.invoke(this, args);
        }
        catch (IllegalAccessException e) {
            throw new RemoteException(e.toString(), e);
        }
        catch (IllegalArgumentException e) {
            throw new RemoteException(e.toString(), e);
        }
    }

    /**
     * The stub that calls this object within this VM; one per object. (Not made under the
     * object's own lock, which the calls of an entity or a stateful session hold.)
     */
    public _CallableStub _getStub() {
        // A lock shared by all such objects, so the stub is made at most once without taking the
        // object's own lock.
        synchronized (_CallableObject.class) {
            if (_stub == null) {
                String name = getClass().getName() + "_Stub";
                try {
                    _stub = (_CallableStub) Class.forName(name, true, getClass().getClassLoader())
                        .getDeclaredConstructor().newInstance();
                }
                catch (Exception e) {
                    throw _Runtime._createException(RB.getString(_CallableObject.class, "_CallableObject.noStub",
                                                                  name, e.toString()));
                }
                // The stub is bound to this object before any caller can get it.
                _stub._callable = this;
            }
            return _stub;
        }
    }

    /**
     * The stub that calls this object from another VM; the object is exported over RMI the first
     * time (see _Registry). A stub made by _getStub is replaced by it when it is sent out.
     */
    public final Remote _getRemoteStub() throws RemoteException {
        synchronized (_CallableObject.class) {
            if (_remoteStub == null) {
                // Exported only the first time; later calls return the same remote stub.
                _remoteStub = _Registry._export(this);
            }
            return _remoteStub;
        }
    }

    /** The method table of a generated class, from its static _createMethods(Properties). */
    static _BeanMethod[] _loadMethods(Class c, Properties properties) {
        try {
            return (_BeanMethod[]) c.getMethod("_createMethods", new Class[] {Properties.class})
                .invoke(null, new Object[] {properties});
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            // Runtime exceptions and errors from _createMethods are rethrown as they are; only
            // checked ones are wrapped.
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw _Runtime._createException(t.toString());
        }
        catch (Exception e) {
            // A class without a public static _createMethods(Properties) is not a generated class.
            throw _Runtime._createException(RB.getString(_CallableObject.class, "_CallableObject.notGenerated",
                                                          c.getName(), e.toString()));
        }
    }

    /** The first call id of a generated class, its static _base. */
    static long _loadBase(Class c) {
        try {
            // _base must be a public static field readable as a long.
            return c.getField("_base").getLong(null);
        }
        catch (Exception e) {
            throw _Runtime._createException(RB.getString(_CallableObject.class, "_CallableObject.notGenerated",
                                                          c.getName(), e.toString()));
        }
    }

    public String toString() {
        return getClass().getName() + "[" + _key + "]";
    }
}
