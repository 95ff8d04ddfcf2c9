package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.NoSuchEntityException;
import javax.ejb.RemoveException;

/**
 * The server object of a deployed bean's home, the base of the generated home classes. It is
 * made from the bean's properties: the bean class (ejb.enterpriseBeanClassName), the name it is
 * registered under ("default." plus ejb.beanHomeName) and the class of the bean's objects (the
 * remote interface, ejb.remoteInterfaceClassName, plus "Object"). It keeps the pool of bean
 * instances that have no identity.
 */
public abstract class _AbstractHomeObject extends _CallableObject {

    final Properties _properties;
    final Class _beanClass;
    final Class _objectClass;
    final long _objectOffset;
    final _BeanMethod[] _objectMethods;

    /** Pooled instances, as their _Context. */
    private final Vector _pool = new Vector();
    /** Instances made so far. */
    private int _instances;

    /**
     * The order matters. The bean and object classes are resolved first, then the home's own call
     * table, then the table that every object of this home shares.
     */
    _AbstractHomeObject(Properties properties, Object[] factories) throws Exception {
        super(_getName(properties), factories);
        _properties = properties;
        ClassLoader loader = getClass().getClassLoader();
        _beanClass = _BeanMethod._getBeanClass(properties, loader);
        _objectClass = _getObjectClass(properties, loader);
        _offset = _loadBase(getClass());
        _methods = _loadMethods(getClass(), properties);
        _objectOffset = _loadBase(_objectClass);
        _objectMethods = _loadMethods(_objectClass, properties);
    }

    public static _BeanMethod _getMethod(Class c, String name, String[] typeNames, Properties properties, int kind) {
        return _BeanMethod._create(c, _AbstractHomeObject.class, name, typeNames, properties, kind);
    }

    private static String _getName(Properties properties) {
        String name = properties.getProperty(_HOME_NAME);
        // A missing or blank home name stops deployment; the name is trimmed before the prefix is
        // added.
        if (name == null || name.trim().length() == 0) {
            throw _Runtime._createException(RB.getString(_BeanMethod.class, "_BeanMethod.noProperty", _HOME_NAME));
        }
        return _NAMESPACE + "." + name.trim();
    }

    private Class _getObjectClass(Properties properties, ClassLoader loader) {
        String remote = properties.getProperty(_REMOTE_INTERFACE);
        String name;
        if (remote != null && remote.trim().length() > 0) {
            name = remote.trim() + "Object";
        }
        else {
            // UserHomeObject serves UserObject
            name = getClass().getName();
            // The generated class name must end in "HomeObject"; a remote interface property
            // overrides this.
            name = name.substring(0, name.length() - "HomeObject".length()) + "Object";
        }
        return _BeanMethod._getType(name, loader);
    }

    /** The id of the call of a handle in another VM (_Handle) for the stub of the object with a key. */
    static final Long _HANDLE_CALL = Long.valueOf(-1);

    public Object _call(Long id, Object[] args) throws InvocationTargetException, RemoteException {
        // The handle call is answered before the table lookup, so it never reaches the method
        // table. args[0] is the object's key.
        return _HANDLE_CALL.equals(id) ? _getObject(args[0])._getStub() : super._call(id, args);
    }

    Object _invoke(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException {
        // Container methods such as remove or getEJBMetaData run on the home itself, not on a bean
        // instance.
        if (m._isContainer) {
            return _invokeContainer(m, args);
        }
        switch (m._kind) {
        case _CREATE:
            return _create(m, args);
        case _FINDER:
        case _COLLECTION_FINDER:
        case _ENUMERATION_FINDER:
            return _find(m, args);
        // Any other kind of method reaching a home's table is refused.
        default:
            throw new RemoteException(RB.getString(_AbstractHomeObject.class, "_AbstractHomeObject.notHomeMethod", m));
        }
    }

    abstract Object _create(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException;

    abstract Object _find(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException;

    /** Runs a business method of a bean's object. */
    abstract Object _business(_AbstractObject o, _BeanMethod m, Object[] args)
        throws InvocationTargetException, RemoteException;

    /** The object with the given key, for a handle. */
    abstract _AbstractObject _getObject(Object key) throws RemoteException;

    /** Gives the instance its context, as it is made. */
    abstract void _setContext(_Context c) throws RemoteException;

    /** Lets go of the instances and objects; the home is being undeployed. */
    abstract void _undeploy();

    //-------------------------------------------------------------------------
    // EJBHome
    //-------------------------------------------------------------------------

    public void remove(Handle handle) throws RemoteException, RemoveException {
        // Only a handle made by this home, with the same home key, is accepted. A null handle
        // fails the instanceof test and is refused too.
        if (!(handle instanceof _Handle) || !_key.equals(((_Handle) handle)._homeKey)) {
            throw new RemoveException(RB.getString(_AbstractHomeObject.class, "_AbstractHomeObject.notThisHome", _key));
        }
        _getObject(((_Handle) handle)._key).remove();
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        _getObject(primaryKey).remove();
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        return new _MetaData(getHomeHandle(), _getInterface(getClass(), EJBHome.class),
                             _getInterface(_objectClass, EJBObject.class), this instanceof _EntityHomeObject
                             ? _BeanMethod._getType(_properties.getProperty(_PRIMARY_KEY_CLASS, "").trim(), getClass().getClassLoader())
                             : null,
                             this instanceof _SessionHomeObject, this instanceof _SessionHomeObject
                             && !((_SessionHomeObject) this)._isStateful);
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return new _HomeHandle(_key, true);
    }

    /** The interface below top that the stub of a generated class implements. */
    private static Class _getInterface(Class generated, Class top) {
        // Takes the first interface of the stub below top, such as the bean's own home interface.
        // Top itself is the fallback.
        Class[] interfaces = _BeanMethod._getType(generated.getName() + "_Stub", generated.getClassLoader()).getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            if (top.isAssignableFrom(interfaces[i])) {
                return interfaces[i];
            }
        }
        return top;
    }

    //-------------------------------------------------------------------------
    // Instances
    //-------------------------------------------------------------------------

    /** A pooled instance, or a new one when the pool is empty. */
    final _Context _getInstance() throws RemoteException {
        // The lock covers only the pool. A new instance is made outside it, so a slow bean
        // constructor does not hold up other threads.
        synchronized (_pool) {
            if (!_pool.isEmpty()) {
                // The last instance returned is reused first.
                _Context c = (_Context) _pool.lastElement();
                _pool.removeElementAt(_pool.size() - 1);
                return c;
            }
        }
        return _newInstance();
    }

    /** Returns an instance to the pool. */
    final void _putInstance(_Context c) {
        // Clears per-call state, so the next user starts dirty, uncached and bound to no object.
        c._object = null;
        c._dirty = true;
        c._cached = false;
        _pool.addElement(c);
    }

    /** Takes all pooled instances out of the pool. */
    final Vector _drainPool() {
        // This holds the Vector's own monitor, which addElement also takes. No instance can be
        // added between the copy and the clear and then lost.
        synchronized (_pool) {
            Vector v = (Vector) _pool.clone();
            _pool.removeAllElements();
            return v;
        }
    }

    final int _getPoolSize() {
        return _pool.size();
    }

    final _Context _newInstance() throws RemoteException {
        Object bean;
        try {
            // Requires an accessible no-argument constructor. What the constructor throws is
            // unwrapped, logged and becomes a RemoteException.
            bean = _beanClass.getDeclaredConstructor().newInstance();
        }
        catch (InvocationTargetException e) {
            throw _systemException(e.getTargetException());
        }
        catch (Exception e) {
            throw _systemException(e);
        }
        boolean first;
        synchronized (this) {
            // The count rises only after construction succeeds. It is kept under the home's lock,
            // so exactly one instance is first even when instances are made concurrently.
            first = ++_instances == 1;
        }
        _Context c = new _Context(this, bean, first);
        _setContext(c);
        return c;
    }

    /** Runs a method of a bean instance with its context current. */
    static Object _invokeBean(_Context c, Method m, Object[] args) throws InvocationTargetException, RemoteException {
        // The previous context is restored in finally, so a nested call into another bean on this
        // thread leaves the outer context current again.
        _Context previous = _Context._enter(c);
        try {
            // Exceptions from the bean stay wrapped in InvocationTargetException; only reflection
            // failures become RemoteException.
            return m.invoke(c._bean, args);
        }
        catch (IllegalAccessException e) {
            throw new RemoteException(e.toString(), e);
        }
        catch (IllegalArgumentException e) {
            throw new RemoteException(e.toString(), e);
        }
        finally {
            _Context._leave(previous);
        }
    }

    /**
     * Whether a bean threw a system exception: the instance is dropped and the caller gets a
     * RemoteException. Any other exception is the bean's answer to the caller.
     */
    /**
     * Calls a method of a pooled instance: an application exception gives the instance back to
     * the pool and is thrown; a system exception discards the instance.
     */
    final Object _invokePooled(_Context c, Method m, Object[] args) throws InvocationTargetException, RemoteException {
        try {
            // On success the instance is not put back here.
            return _invokeBean(c, m, args);
        }
        catch (InvocationTargetException e) {
            if (_isSystem(e.getTargetException())) {
                // The instance is not returned to the pool, so it is dropped.
                throw _systemException(e.getTargetException());
            }
            _putInstance(c);
            throw e;
        }
        catch (RemoteException e) {
            // A reflection failure is not the bean's fault, so the instance is kept.
            _putInstance(c);
            throw e;
        }
    }

    static boolean _isSystem(Throwable t) {
        // Only these count as system exceptions. Any other exception, even an unchecked one,
        // reaches the caller as thrown and leaves the instance usable.
        return t instanceof EJBException || t instanceof RemoteException || t instanceof Error;
    }

    /** The RemoteException a system exception of a bean becomes; it is logged. */
    static RemoteException _systemException(Throwable t) {
        // A RemoteException passes through unlogged.
        if (t instanceof RemoteException) {
            return (RemoteException) t;
        }
        // A missing entity is the caller's concern, not a server fault, so it is not logged.
        if (t instanceof NoSuchEntityException) {
            return new NoSuchObjectException(t.getMessage());
        }
        _Runtime._logException(t);
        return new RemoteException(RB.getString(_AbstractHomeObject.class, "_AbstractHomeObject.systemException", t.toString()), t);
    }

    /** The metadata of a home. */
    static final class _MetaData implements EJBMetaData, Serializable {

        private final HomeHandle _home;
        private final Class _homeInterface;
        private final Class _remoteInterface;
        private final Class _primaryKeyClass;
        private final boolean _isSession;
        private final boolean _isStateless;

        _MetaData(HomeHandle home, Class homeInterface, Class remoteInterface, Class primaryKeyClass,
                  boolean isSession, boolean isStateless) {
            _home = home;
            _homeInterface = homeInterface;
            _remoteInterface = remoteInterface;
            _primaryKeyClass = primaryKeyClass;
            _isSession = isSession;
            _isStateless = isStateless;
        }

        public EJBHome getEJBHome() {
            try {
                // EJBMetaData.getEJBHome declares no checked exception, so a RemoteException is
                // wrapped.
                return _home.getEJBHome();
            }
            catch (RemoteException e) {
                throw new EJBException(e);
            }
        }

        public Class getHomeInterfaceClass() {
            return _homeInterface;
        }

        public Class getRemoteInterfaceClass() {
            return _remoteInterface;
        }

        public Class getPrimaryKeyClass() {
            return _primaryKeyClass;
        }

        public boolean isSession() {
            return _isSession;
        }

        public boolean isStatelessSession() {
            return _isStateless;
        }
    }
}
