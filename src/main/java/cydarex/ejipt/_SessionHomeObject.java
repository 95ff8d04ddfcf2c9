/*
 * Runs the calls that a session bean's home, its objects and their stubs receive, keeping stateful
 * and stateless beans apart. Stateful sessions live in _sessions by key; each one's instance is
 * touched only while its _SessionObject is locked, which orders calls, removal, expiry and
 * undeploy on it. The single stateless object is made lazily under the home's own lock, and its
 * calls borrow pooled instances instead of holding one. Expiry is checked on each call to a
 * session in _check, and all sessions are swept when any create arrives.
 */
package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.RemoveException;
import javax.ejb.SessionBean;

/**
 * The home of a session bean. A stateful session (ejb.stateManagementType stateful_session) gets
 * an instance of its own when it is created, by ejbCreate with the create arguments, keeps it
 * until it is removed (ejbRemove) and runs its calls one at a time; one unused for longer than
 * ejb.sessionTimeout seconds is removed. Stateless sessions are one object, whose calls each take
 * a pooled instance (made by ejbCreate()).
 */
public abstract class _SessionHomeObject extends _AbstractHomeObject {

    /**
     * True only when ejb.stateManagementType, trimmed, equals _STATEFUL ignoring case; a missing
     * or other value makes the bean stateless.
     */
    final boolean _isStateful;

    /** Milliseconds a stateful session may stay unused; 0 is for ever. */
    private final long _timeout;

    /** Id to the _SessionObject of each stateful session. */
    private final Hashtable _sessions = new Hashtable();

    /** The object of all stateless sessions. */
    private _SessionObject _stateless;

    /**
     * Constructor of the generated object class; it also takes the factories array when the home
     * was given factories, and _newObject passes arguments to match.
     */
    private final Constructor _objectConstructor;

    /** The ejbCreate() of a stateless bean. */
    private final Method _ejbCreate;

    public _SessionHomeObject(Properties properties) throws Exception {
        this(properties, null);
    }

    public _SessionHomeObject(Properties properties, Object[] factories) throws Exception {
        super(properties, factories);
        _isStateful = _STATEFUL.equalsIgnoreCase(properties.getProperty(_STATE_MANAGEMENT, "").trim());
        long timeout = 0;
        try {
            // Seconds to milliseconds: "30" gives 30000. A non-number leaves 0 after the warning,
            // and a negative value also never expires, since _isExpired and _removeExpired both
            // need a positive timeout.
            timeout = Long.parseLong(properties.getProperty(_SESSION_TIMEOUT, "0").trim()) * 1000;
        }
        catch (NumberFormatException e) {
            _Runtime._logWarning(RB.getString(_SessionHomeObject.class, "_SessionHomeObject.badTimeout",
                                              _key, properties.getProperty(_SESSION_TIMEOUT)));
        }
        _timeout = timeout;
        // getConstructor or getMethod throw if the generated or bean class lacks the member, so
        // construction fails and the bean is not deployed.
        _objectConstructor = factories == null
            ? _objectClass.getConstructor(new Class[] {_SessionHomeObject.class})
            : _objectClass.getConstructor(new Class[] {_SessionHomeObject.class, Object[].class});
        // Only stateless beans need a public no-argument ejbCreate; stateful ones are created
        // through their create methods with the client's arguments.
        _ejbCreate = _isStateful ? null : _beanClass.getMethod("ejbCreate", new Class[0]);
    }

    void _setContext(_Context c) throws RemoteException {
        // The instance runs with c as the current context; _leave restores whatever context the
        // thread had before, even on failure.
        _Context previous = _Context._enter(c);
        try {
            ((SessionBean) c._bean).setSessionContext(c);
        }
        catch (RuntimeException e) {
            throw _systemException(e);
        }
        finally {
            _Context._leave(previous);
        }
        if (!_isStateful) {
            try {
                // Pooled stateless instances get their ejbCreate() here, and any exception from
                // it, application ones included, is turned into a system exception.
                _invokeBean(c, _ejbCreate, _CallableStub._noParams);
            }
            catch (InvocationTargetException e) {
                throw _systemException(e.getTargetException());
            }
        }
    }

    /** Calls ejbRemove of an instance; a failure is logged. */
    private static void _ejbRemove(_Context c) {
        // Failures are only logged so that removal, expiry and undeploy carry on with the other
        // sessions.
        _Context previous = _Context._enter(c);
        try {
            ((SessionBean) c._bean).ejbRemove();
        }
        catch (Exception e) {
            _Runtime._logException(e);
        }
        finally {
            _Context._leave(previous);
        }
    }

    private _SessionObject _newObject() throws RemoteException {
        try {
            return (_SessionObject) _objectConstructor.newInstance(_factories == null
                ? new Object[] {this} : new Object[] {this, _factories});
        }
        catch (InvocationTargetException e) {
            throw _systemException(e.getTargetException());
        }
        catch (Exception e) {
            throw _systemException(e);
        }
    }

    _AbstractObject _getObject(Object key) throws RemoteException {
        // The stateful table is checked first without the home's lock; only when it misses is
        // _stateless read under the lock that _create sets it under.
        _SessionObject o = (_SessionObject) _sessions.get(key);
        if (o == null) {
            synchronized (this) {
                if (_stateless != null && _stateless._key.equals(key)) {
                    return _stateless;
                }
            }
            throw new NoSuchObjectException(RB.getString(_SessionHomeObject.class, "_SessionHomeObject.noSession", key));
        }
        return o;
    }

    /** The stateful sessions now. */
    final int _getSessionCount() {
        return _sessions.size();
    }

    /** A session has no primary key to remove it by. */
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        throw new RemoveException(RB.getString(_SessionHomeObject.class, "_SessionHomeObject.removeByKey"));
    }

    //-------------------------------------------------------------------------
    // Calls
    //-------------------------------------------------------------------------

    Object _create(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException {
        // Sessions that nobody calls again are only removed by this sweep, so an idle home keeps
        // them until the next create.
        _removeExpired();
        if (!_isStateful) {
            synchronized (this) {
                if (_stateless == null) {
                    // Made once and shared: every create of a stateless bean returns the same
                    // stub.
                    _stateless = _newObject();
                }
                return _stateless._getStub();
            }
        }
        _SessionObject o = _newObject();
        _Context c = _newInstance();
        c._object = o;
        try {
            // An application exception from the create method is rethrown unchanged; in both
            // failure cases the session is never registered.
            _invokeBean(c, m._method, args);
        }
        catch (InvocationTargetException e) {
            if (_isSystem(e.getTargetException())) {
                throw _systemException(e.getTargetException());
            }
            throw e;
        }
        // The instance, timestamp and table entry are set only after create succeeds, so a failed
        // create leaves nothing behind.
        o._instance = c;
        o._lastUsed = System.currentTimeMillis();
        _sessions.put(o._key, o);
        return o._getStub();
    }

    Object _find(_BeanMethod m, Object[] args) throws RemoteException {
        throw new RemoteException(RB.getString(_AbstractHomeObject.class, "_AbstractHomeObject.notHomeMethod", m));
    }

    Object _business(_AbstractObject object, _BeanMethod m, Object[] args)
        throws InvocationTargetException, RemoteException {
        _SessionObject o = (_SessionObject) object;
        if (_isStateful) {
            // Locking the session object makes its calls run one at a time and excludes a
            // concurrent _remove, sweep or undeploy on it.
            synchronized (o) {
                _check(o);
                try {
                    return _invokeBean(o._instance, m._method, args);
                }
                catch (InvocationTargetException e) {
                    if (_isSystem(e.getTargetException())) {
                        // After a system exception the session is dropped without ejbRemove; later
                        // calls through its stub fail in _check.
                        _forget(o);
                        throw _systemException(e.getTargetException());
                    }
                    throw e;
                }
                finally {
                    // Updated in finally, so idle time counts from the end of the last call,
                    // failed ones included.
                    o._lastUsed = System.currentTimeMillis();
                }
            }
        }
        // A pooled instance is bound to the shared stateless object for this one call, then handed
        // back to the pool.
        _Context c = _getInstance();
        c._object = o;
        Object result = _invokePooled(c, m._method, args);
        _putInstance(c);
        return result;
    }

    /** Removes a stateful session (ejbRemove); the object of stateless sessions stays. */
    void _remove(_SessionObject o) throws RemoteException {
        if (_isStateful) {
            synchronized (o) {
                _check(o);
                _ejbRemove(o._instance);
                _forget(o);
            }
        }
    }

    /** Fails for a session that is removed or has timed out; one that has is removed. */
    private void _check(_SessionObject o) throws RemoteException {
        // With a timeout of 60000 and a session last used 100 seconds ago, it is removed here and
        // the NoSuchObjectException below follows.
        if (!o._removed && _isExpired(o)) {
            _ejbRemove(o._instance);
            _forget(o);
        }
        if (o._removed) {
            throw o._noSuchObject();
        }
    }

    private boolean _isExpired(_SessionObject o) {
        // Strictly greater: a session idle for exactly the timeout still lives.
        return _timeout > 0 && System.currentTimeMillis() - o._lastUsed > _timeout;
    }

    private void _forget(_SessionObject o) {
        o._removed = true;
        o._instance = null;
        _sessions.remove(o._key);
    }

    /** Removes the sessions that have timed out. */
    private void _removeExpired() {
        if (_timeout <= 0) {
            return;
        }
        // Iterates a copy so that _forget may take entries out of _sessions; expiry is checked
        // again under the lock because a call may have just used the session.
        Vector sessions = new Vector(_sessions.values());
        for (int i = 0; i < sessions.size(); i++) {
            _SessionObject o = (_SessionObject) sessions.elementAt(i);
            if (_isExpired(o)) {
                synchronized (o) {
                    if (!o._removed && _isExpired(o)) {
                        _ejbRemove(o._instance);
                        _forget(o);
                    }
                }
            }
        }
    }

    void _undeploy() {
        Vector sessions = new Vector(_sessions.values());
        for (int i = 0; i < sessions.size(); i++) {
            _SessionObject o = (_SessionObject) sessions.elementAt(i);
            synchronized (o) {
                if (!o._removed) {
                    _ejbRemove(o._instance);
                    _forget(o);
                }
            }
        }
        synchronized (this) {
            if (_stateless != null) {
                // Stateless calls take pooled instances, so the shared object is only flagged; the
                // drained pool instances each get ejbRemove below.
                _stateless._removed = true;
            }
        }
        Vector instances = _drainPool();
        for (int i = 0; i < instances.size(); i++) {
            _ejbRemove((_Context) instances.elementAt(i));
        }
    }
}
