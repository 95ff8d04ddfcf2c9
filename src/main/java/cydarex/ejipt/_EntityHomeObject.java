/*
 * Runs the entities of one bean-managed entity home. It keeps one _EntityObject per primary key in
 * a table guarded by the home's lock, and binds at most one bean instance (_Context) to each
 * object while that object is ready. Create, find, business and remove calls each take a pooled
 * instance or ready the entity's own, run the bean method with its context current, and then store
 * the state or discard the instance after a system exception. NoSuchEntityException and
 * NoSuchObjectException make the home forget the entity. Any other system exception discards only
 * the instance, so the next call activates a fresh one.
 */
package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EntityBean;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * The home of an entity bean (bean-managed persistence). An instance goes from the pool to an
 * entity by ejbCreate and ejbPostCreate, or by ejbActivate and ejbLoad when the entity is first
 * called, and back by ejbRemove; finders run on pooled instances. The calls of one entity are run
 * one at a time, each followed by ejbStore unless the bean said its state did not change
 * (InstanceManager.setDirty). When the home is undeployed, the entities are stored and
 * passivated.
 */
public abstract class _EntityHomeObject extends _AbstractHomeObject {

    /** Primary key to its _EntityObject. */
    private final Hashtable _objects = new Hashtable();

    private final Constructor _objectConstructor;

    public _EntityHomeObject(Properties properties) throws Exception {
        this(properties, null);
    }

    public _EntityHomeObject(Properties properties, Object[] factories) throws Exception {
        super(properties, factories);
        // The constructor is looked up once here. _getObject picks its argument array by whether
        // _factories is null, in the same two shapes: home and key, plus factories when there are
        // any.
        _objectConstructor = factories == null
            ? _objectClass.getConstructor(new Class[] {_EntityHomeObject.class, Object.class})
            : _objectClass.getConstructor(new Class[] {_EntityHomeObject.class, Object.class, Object[].class});
    }

    void _setContext(_Context c) throws RemoteException {
        // The context is current while setEntityContext runs, so the bean can already use it. A
        // RuntimeException from the bean is turned into the home's system exception.
        _Context previous = _Context._enter(c);
        try {
            ((EntityBean) c._bean).setEntityContext(c);
        }
        catch (RuntimeException e) {
            throw _systemException(e);
        }
        finally {
            _Context._leave(previous);
        }
    }

    /**
     * Codes for _callback. Any code other than 0 to 3 falls through to unsetEntityContext.
     */
    private static final int _ACTIVATE = 0;
    private static final int _LOAD = 1;
    private static final int _STORE = 2;
    private static final int _PASSIVATE = 3;
    private static final int _UNSET = 4;

    /** Calls a life-cycle method of an instance with its context current. */
    private static void _callback(_Context c, int callback) throws RemoteException {
        _Context previous = _Context._enter(c);
        try {
            EntityBean bean = (EntityBean) c._bean;
            switch (callback) {
            case _ACTIVATE:
                bean.ejbActivate();
                break;
            case _LOAD:
                bean.ejbLoad();
                break;
            case _STORE:
                bean.ejbStore();
                break;
            case _PASSIVATE:
                bean.ejbPassivate();
                break;
            default:
                bean.unsetEntityContext();
            }
        }
        catch (RuntimeException e) {
            throw _systemException(e);
        }
        finally {
            _Context._leave(previous);
        }
    }

    //-------------------------------------------------------------------------
    // Objects
    //-------------------------------------------------------------------------

    /** The object of an entity; made (not yet ready) when it has none. */
    _AbstractObject _getObject(Object key) throws RemoteException {
        // A null key cannot name an entity, and Hashtable would reject it anyway.
        if (key == null) {
            throw new NoSuchObjectException(RB.getString(_EntityHomeObject.class, "_EntityHomeObject.noPrimaryKey"));
        }
        // Lookup and insertion run under the home's lock, so two callers asking for the same new
        // key get the same object.
        synchronized (this) {
            _EntityObject o = (_EntityObject) _objects.get(key);
            if (o == null) {
                try {
                    o = (_EntityObject) _objectConstructor.newInstance(_factories == null
                        ? new Object[] {this, key} : new Object[] {this, key, _factories});
                }
                catch (InvocationTargetException e) {
                    // A failure inside the object's constructor is reported by its own cause, not
                    // by the reflection wrapper.
                    throw _systemException(e.getTargetException());
                }
                catch (Exception e) {
                    throw _systemException(e);
                }
                _objects.put(key, o);
            }
            return o;
        }
    }

    /** The entities that have an object now. */
    final int _getObjectCount() {
        return _objects.size();
    }

    /**
     * The instance of an entity, activated (and loaded) when it has none. Called holding the
     * object; an entity that is no more is forgotten.
     */
    private _Context _ready(_EntityObject o) throws RemoteException {
        // A call through a reference to an entity that was removed, forgotten or undeployed fails
        // here.
        if (o._removed) {
            throw o._noSuchObject();
        }
        if (o._instance != null) {
            return o._instance;
        }
        _Context c = _getInstance();
        // _object is set before activation, so getEJBObject and getPrimaryKey work inside
        // ejbActivate and ejbLoad.
        c._object = o;
        try {
            _callback(c, _ACTIVATE);
            if (!c._cached) {
                _callback(c, _LOAD);
            }
        }
        catch (RemoteException e) {
            // the instance is dropped
            c._object = null;
            // Only an entity shown to be missing is forgotten. After any other failure the object
            // stays in the table, and the next call tries a new instance.
            if (e instanceof NoSuchObjectException) {
                _forget(o);
            }
            throw e;
        }
        // Right after activation and load the state matches storage, so the instance starts clean
        // and the cached flag is used up.
        c._cached = false;
        c._dirty = false;
        o._instance = c;
        return c;
    }

    /** Stores the state of an entity's instance if it changed; a failure drops the instance. */
    private void _store(_EntityObject o, _Context c) throws RemoteException {
        if (c._dirty) {
            try {
                _callback(c, _STORE);
            }
            catch (RemoteException e) {
                _drop(o, e);
                throw e;
            }
            // Cleared only after ejbStore succeeds. A failed store has already discarded the
            // instance, so it never looks clean.
            c._dirty = false;
        }
    }

    /** Drops the instance of an entity after a system exception. */
    private void _drop(_EntityObject o, Throwable t) {
        // These two exceptions mean the entity is gone, so its object goes too. For any other
        // throwable only the instance is discarded, and the object stays for a later activation.
        if (t instanceof NoSuchEntityException || t instanceof NoSuchObjectException) {
            _forget(o);
        }
        else {
            o._instance = null;
        }
    }

    /** The entity is no more: its object is removed. */
    private void _forget(_EntityObject o) {
        o._removed = true;
        o._instance = null;
        synchronized (this) {
            // The identity check stops a late _forget from removing a newer object under the same
            // key. For example, if object A is forgotten and create then makes B for that key, a
            // second _forget(A) leaves B in place.
            if (_objects.get(o._key) == o) {
                _objects.remove(o._key);
            }
        }
    }

    //-------------------------------------------------------------------------
    // Calls
    //-------------------------------------------------------------------------

    Object _create(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException {
        _Context c = _getInstance();
        // The pooled instance runs ejbCreate with no object bound, and its return value is the new
        // entity's primary key.
        Object key = _invokePooled(c, m._method, args);
        if (key == null) {
            // The instance goes back to the pool before the CreateException, which reaches the
            // caller as an application exception.
            _putInstance(c);
            throw new InvocationTargetException(new CreateException(
                RB.getString(_EntityHomeObject.class, "_EntityHomeObject.noPrimaryKey")));
        }
        _EntityObject o = (_EntityObject) _getObject(key);
        synchronized (o) {
            // A ready object means the key is taken. _removed catches an object that another
            // thread forgot between _getObject and taking this lock.
            if (o._instance != null || o._removed) {
                _putInstance(c);
                throw new InvocationTargetException(new DuplicateKeyException(
                    RB.getString(_EntityHomeObject.class, "_EntityHomeObject.duplicateKey", key)));
            }
            // The instance is bound before ejbPostCreate so that method can reach its object. It
            // is marked dirty so the first store always writes the new entity.
            o._instance = c;
            c._object = o;
            c._dirty = true;
            try {
                _invokeBean(c, m._postCreate, args);
            }
            catch (InvocationTargetException e) {
                Throwable t = e.getTargetException();
                // A system exception discards the instance and surfaces as the home's system
                // exception. An application exception still stores the state before it is
                // rethrown, so work done before the bean threw is kept.
                if (_isSystem(t)) {
                    _drop(o, t);
                    throw _systemException(t);
                }
                _store(o, c);
                throw e;
            }
            _store(o, c);
        }
        return o._getStub();
    }

    Object _find(_BeanMethod m, Object[] args) throws InvocationTargetException, RemoteException {
        _Context c = _getInstance();
        Object result = _invokePooled(c, m._method, args);
        // The finder's instance goes back to the pool before its keys are turned into objects.
        _putInstance(c);
        // Each returned key is mapped to its object's stub. A result that is neither a Collection
        // nor an Enumeration, null included, gives an empty result. For example, keys [7, 9] give
        // a Vector of two stubs to a collection finder, and that Vector's elements to an
        // enumeration finder.
        if (m._kind == _COLLECTION_FINDER || m._kind == _ENUMERATION_FINDER) {
            Vector objects = new Vector();
            if (result instanceof Collection) {
                for (Iterator i = ((Collection) result).iterator(); i.hasNext(); ) {
                    objects.addElement(_getObject(i.next())._getStub());
                }
            }
            else if (result instanceof Enumeration) {
                for (Enumeration e = (Enumeration) result; e.hasMoreElements(); ) {
                    objects.addElement(_getObject(e.nextElement())._getStub());
                }
            }
            return m._kind == _COLLECTION_FINDER ? (Object) objects : objects.elements();
        }
        // A single-object finder that returns null reports ObjectNotFoundException as an
        // application exception.
        if (result == null) {
            throw new InvocationTargetException(new ObjectNotFoundException(
                RB.getString(_EntityHomeObject.class, "_EntityHomeObject.notFound", m._name)));
        }
        return _getObject(result)._getStub();
    }

    Object _business(_AbstractObject object, _BeanMethod m, Object[] args)
        throws InvocationTargetException, RemoteException {
        _EntityObject o = (_EntityObject) object;
        // Holding the object's lock for the whole call keeps a remove or undeploy of this entity
        // from running in the middle of it.
        synchronized (o) {
            _Context c = _ready(o);
            // Marked dirty before every business call, so ejbStore follows unless the flag is
            // cleared during the call.
            c._dirty = true;
            Object result;
            try {
                result = _invokeBean(c, m._method, args);
            }
            catch (InvocationTargetException e) {
                Throwable t = e.getTargetException();
                if (_isSystem(t)) {
                    _drop(o, t);
                    throw _systemException(t);
                }
                _store(o, c);
                throw e;
            }
            _store(o, c);
            return result;
        }
    }

    /** Removes an entity (ejbRemove); its instance goes back to the pool. */
    void _remove(_EntityObject o) throws RemoteException, RemoveException {
        synchronized (o) {
            _Context c = _ready(o);
            _Context previous = _Context._enter(c);
            try {
                ((EntityBean) c._bean).ejbRemove();
            }
            catch (RuntimeException e) {
                _drop(o, e);
                throw _systemException(e);
            }
            catch (RemoteException e) {
                _drop(o, e);
                throw e;
            }
            finally {
                _Context._leave(previous);
            }
            // Reached only when ejbRemove returns normally. A RemoveException thrown by the bean
            // leaves the entity and its instance in place.
            _forget(o);
            _putInstance(c);
        }
    }

    void _undeploy() {
        Vector objects;
        // Swapping out the table under the home's lock means later lookups start from an empty
        // table. Each object is then marked removed under its own lock, so a call waiting on that
        // lock fails in _ready.
        synchronized (this) {
            objects = new Vector(_objects.values());
            _objects.clear();
        }
        Vector instances = new Vector();
        for (int i = 0; i < objects.size(); i++) {
            _EntityObject o = (_EntityObject) objects.elementAt(i);
            synchronized (o) {
                _Context c = o._instance;
                o._removed = true;
                o._instance = null;
                if (c != null) {
                    try {
                        _store(o, c);
                        _callback(c, _PASSIVATE);
                        instances.addElement(c);
                    }
                    catch (RemoteException e) {
                        // A failed store or passivate is logged and that instance is left out, so
                        // one failing entity does not stop the rest.
                        _Runtime._logException(e);
                    }
                }
            }
        }
        // Pooled instances never had an object, but they still get unsetEntityContext, so they
        // join the list.
        instances.addAll(_drainPool());
        for (int i = 0; i < instances.size(); i++) {
            _Context c = (_Context) instances.elementAt(i);
            c._object = null;
            try {
                _callback(c, _UNSET);
            }
            catch (RemoteException e) {
                _Runtime._logException(e);
            }
        }
    }
}
