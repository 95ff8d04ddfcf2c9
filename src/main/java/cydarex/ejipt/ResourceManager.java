package cydarex.ejipt;

import cydarex.ejipt._ejb._DataSource;
import cydarex.ejipt._util.RB;
import cydarex.ejipt._util._Id;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/**
 * <code>ResourceManager</code> contains utility methods for managing resources.
 **/
public final class ResourceManager
{
    /**
     * Returns the <code>EJBHome</code> for the specified EJB name.
     *
     * @param name Piecewise JNDI's default compound name for the EJB.
     * @return Local <code>EJBHome</code> object, or <code>null</code> if the
     *         name is unbound.
     **/
    public static EJBHome getLocalEJBHome(String name)
    {
        _CallableObject h = (_AbstractHomeObject)
            _HomeObjectFactory._homes.get(name);
        return h == null ? null : (EJBHome)h._getStub();
    }

    /**
     * Returns a <code>HomeHandle</code> for the specified
     * <code>EJBHome</code>.
     *
     * @param home Local <code>EJBHome</code> object.
     * @return Local <code>HomeHandle</code> object.
     * @exception IllegalArgumentException The <code>EJBHome</code> object is
     *            not a local object.
     **/
    public static HomeHandle getLocalHomeHandle(EJBHome home)
    {
        if (home instanceof _CallableStub) {
            // The stub's callable is cast to the home type, so a non-home stub fails with
            // ClassCastException rather than IllegalArgumentException.
            _CallableObject h = (_AbstractHomeObject)((_CallableStub)home)._callable;
            // A null callable or a RemoteException while building the handle falls through to the
            // same not-local error.
            if (h != null) try {
                return new _HomeHandle(h._key, false);
            }
            catch (RemoteException e) {}
        }
        // The message class is resolved lazily and cached in resourceManagerClass. Without
        // synchronization two threads may both resolve it, which is harmless.
        throw new IllegalArgumentException(RB.getString(
            resourceManagerClass == null ?
                (resourceManagerClass= classForName("cydarex.ejipt.ResourceManager")) :
                resourceManagerClass, "ResourceManager.ejbHomeNotLocal"));
    }

    /**
     * Returns a <code>Handle</code> for the specified <code>EJBObject</code>.
     *
     * @param object Local <code>EJBObject</code> object.
     * @return Local <code>Handle</code> object.
     * @exception IllegalArgumentException The <code>EJBObject</code> object is
     *            not a local object.
     **/
    public static Handle getLocalHandle(EJBObject object)
    {
        if (object instanceof _CallableStub) {
            _AbstractObject o = (_AbstractObject)
                ((_CallableStub)object)._callable;
            if (o != null) try {
                // The handle pairs the home's key with the object's own key. The final argument is
                // false here just as for home handles.
                return new _Handle(((_CallableObject)o._home)._key,
                    ((_CallableObject)o)._key, false);
            }
            catch (RemoteException e) {}
        }
        throw new IllegalArgumentException(RB.getString(
            resourceManagerClass == null ?
            (resourceManagerClass = classForName("cydarex.ejipt.ResourceManager")) :
            resourceManagerClass, "ResourceManager.ejbObjectNotLocal"));
    }

    /**
     * Obtains a <code>java.sql.Connection</code> object from the named data
     * source.
     *
     * @param dsName Name of the data source (piecewise JNDI name, which is
     *        &quot;java:comp/env/&quot;&lt;Resource Name in Deployment
     *        Descriptor&gt;).
     * @return A <code>java.sql.Connection</code> object representing a
     *        connection to the requested data source.
     * @exception SQLException A connection could not be obtained to the
     *            requested data source.
     * @exception TimeoutException A connection could not be obtained within
     *            the timeout period.
     * @see #getConnection(String)
     **/
    public static Connection getConnection(String dsName)
        throws SQLException, TimeoutException
    {
        return _DataSource._getConnection(dsName);
    }

    /**
     * Retrieves the <code>Logger</code> object for this J2EE container.
     *
     * @return <code>Logger</code> object.
     **/
    public static Logger getLogger()
    {
        return _Runtime._logger;
    }

    /**
     * Creates an <i>auto-caller</i>; a thread used to invoke an object's
     * method, much like a timer/event.
     *
     * @param object The method belongs to this object.
     * @param method A <code>java.lang.reflect.Method</code> object
     *        representing the method to be invoked.
     * @param parameters An array of <code>java.lang.Object</code>s that
     *        contains the method's parameters, in order
     *        (<code>null</code> if the method has no parameters).
     * @param interval The time interval after which the method is invoked, in
     *        milliseconds.
     * @return Identifier that can be used with the
     *         {@link #removeAutoCaller(Integer) removeAutoCaller} method to
     *         stop the auto-caller, or <code>null</code> if the container is
     *         no longer running, and thus cannot create an auto-caller.
     **/
    public static Integer createAutoCaller(Object object, Method method,
        Object[] parameters, long interval)
    {
        synchronized (_callers) {
            if (_isRunning) {
                // Ids come from a counter that is only advanced under the _callers lock, so they
                // are unique while the int has not wrapped; the first id is 1.
                Integer id= new Integer(++_id);
                _callers.put(id, new _AutoCaller(object, method, parameters,
                    interval));
                return id;
            }
            else return null;
        }
    }

    /**
     * Removes an <i>auto-caller</i>; a thread used to invoke an object's
     * method, created using the {@link #createAutoCaller(Object, Method,
     * Object[], long) createAutoCaller} method.
     *
     * @param id Reference to the auto-caller obtained when the auto-caller
     *        was created.
     * @return <code>true</code> if the specified auto-caller was removed.
     **/
    public static boolean removeAutoCaller(Integer id)
    {
        // The map itself is synchronized, so remove is atomic without the outer lock. Only the
        // caller that removes the entry deactivates it, so a duplicate or unknown id returns
        // false.
        _AutoCaller ac= (_AutoCaller)_callers.remove(id);
        if (ac != null) {
            ac._deactivate();
            return true;
        }
        else return false;
    }

    static void _start()
    {
        // Written without the _callers lock, unlike in _stop.
        _isRunning= true;
    }

    static void _stop()
    {
        // Holds the same lock as createAutoCaller, so no new auto-caller can be added between
        // clearing the flag and clearing the map.
        synchronized (_callers) {
            _isRunning= false;
            for (Iterator i= _callers.values().iterator(); i.hasNext(); ) {
                ((_AutoCaller)i.next())._deactivate();
            }
            _callers.clear();
        }
    }

    private static final class _AutoCaller extends Thread
    {
        _AutoCaller(Object object, Method method, Object[] parameters,
            long interval)
        {
            _object= object;
            _method= method;
            _params= parameters;
            _interval= interval;
            setDaemon(true);
            // Active from here, so a _deactivate that arrives before run holds the monitor still
            // ends the loop.
            _isActive= true;
            // The thread starts inside the constructor, after every field is assigned. It is a
            // daemon, so a leftover auto-caller never keeps the JVM alive.
            start();
        }

        public synchronized void run()
        {
            _LocalCaller caller= _LocalCaller._create(new _Id(), _key, null);
            while (_isActive) try {
                // Waits on this thread's own monitor, so a notify from _deactivate ends the wait
                // early. The loop then sees _isActive false and exits without invoking the method.
                wait(_interval);
                if (_isActive) _method.invoke(_object, _params);
            }
            catch (InterruptedException e) {}
            catch (Exception e) {
                _Runtime._logException(e);
                _isActive= false;
            }
            // The thread leaves the map only through removeAutoCaller or _stop. An auto-caller
            // that stopped itself after an exception stays registered until then.
            caller._recycle();
            notify();
        }

        synchronized void _deactivate()
        {
            if (_isActive) {
                _isActive= false;
                notify();
                // Gives run() up to 500 ms to reach its final notify after recycling its caller.
                // If it does not finish in time, the wait just ends and deactivation returns
                // anyway.
                try {
                    wait(500L);
                }
                catch (InterruptedException e) {}
            }
        }

        /**
         * Evaluated on the creating thread while the constructor runs, so the auto-caller later
         * runs under the caller identity of whoever called createAutoCaller, not its own.
         */
        private final Object _key= _LocalCaller._get()._getAliasedKey();
        private final Object _object;
        private final Method _method;
        private final Object[] _params;
        private final long _interval;
        private boolean _isActive;
    }

    private ResourceManager() {};

    /* Resolves the class whose resource bundle supplies the messages. */

    static Class classForName(String n)
    {
        try {
            return Class.forName(n);
        }
        catch (ClassNotFoundException e) {
            // Converts the checked lookup failure into an Error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static final Map _callers= Collections
        .synchronizedMap(new HashMap());
    private static boolean _isRunning;
    private static int _id;
    static Class resourceManagerClass;
}
