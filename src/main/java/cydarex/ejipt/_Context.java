/*
 * Serves as the EJB context a bean sees, for both entity and session beans, and holds the state
 * the entity home keeps for one bean instance. A per-thread slot marks which context's instance is
 * being called. Callers pair _enter with _leave in a finally block so the previous context comes
 * back, as the entity home does around each life-cycle call. Home, object and key queries are
 * answered from the fields here, caller questions from _LocalCaller, and environment names through
 * a new InitialContext. Transaction, timer and local-view queries throw IllegalStateException.
 */
package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.io.Serializable;
import java.security.Identity;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityContext;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.UserTransaction;
import javax.xml.rpc.handler.MessageContext;

/**
 * The context of one bean instance, and the container's record of it: its home, the object it
 * serves while it has an identity, and what the bean said through InstanceManager. The context of
 * the instance the container is calling is the thread's current one.
 */
final class _Context implements EntityContext, SessionContext {

    /**
     * One slot per thread, empty while no instance is being called on that thread.
     */
    private static final ThreadLocal _current = new ThreadLocal();

    final _AbstractHomeObject _home;
    final Object _bean;
    /** The first instance its home made. */
    final boolean _first;
    /** The object the instance serves, or null while it is pooled. */
    _AbstractObject _object;
    /**
     * Starts true. The entity home sets it before a business call or ejbPostCreate, and clears it
     * after activation or a successful ejbStore; _store calls ejbStore only while it is true.
     */
    boolean _dirty = true;
    /**
     * When true at activation, _ready skips ejbLoad and then clears it, so a later activation
     * loads again.
     */
    boolean _cached;

    _Context(_AbstractHomeObject home, Object bean, boolean first) {
        _home = home;
        _bean = bean;
        _first = first;
    }

    /** Makes c the current context and returns the one it replaces. */
    static _Context _enter(_Context c) {
        // Calls nest: the caller keeps the returned context and hands it to _leave, so a callback
        // made while another instance is current restores that one afterwards.
        _Context previous = (_Context) _current.get();
        _current.set(c);
        return previous;
    }

    static void _leave(_Context previous) {
        if (previous == null) {
            // With no outer context, the slot is removed rather than set to null, which frees the
            // thread's entry.
            _current.remove();
        }
        else {
            _current.set(previous);
        }
    }

    static _Context _get() {
        return (_Context) _current.get();
    }

    public EJBHome getEJBHome() {
        return (EJBHome) _home._getStub();
    }

    public Properties getEnvironment() {
        // The home's Properties object is returned as is, so a change made by one bean is seen by
        // every instance of that home.
        return _home._properties;
    }

    public EJBObject getEJBObject() {
        // Read once into a local, so a concurrent reset of _object to null between the check and
        // the use cannot cause a NullPointerException.
        _AbstractObject object = _object;
        if (object == null) {
            throw new IllegalStateException(RB.getString(_Context.class, "_Context.noObject"));
        }
        return (EJBObject) object._getStub();
    }

    public Object getPrimaryKey() {
        _AbstractObject object = _object;
        // A session object is refused here too: only an entity object answers with a primary key.
        if (object == null || !(object instanceof _EntityObject)) {
            throw new IllegalStateException(RB.getString(_Context.class, "_Context.noObject"));
        }
        return object._key;
    }

    public Principal getCallerPrincipal() {
        Object key = _LocalCaller._get()._getAliasedKey();
        // A caller with no key is reported under the anonymous name; any other key becomes the
        // principal's name through toString.
        return new _Principal(key == null ? _Constants._ANONYMOUS : key.toString());
    }

    public boolean isCallerInRole(String role) {
        return _Runtime._isInRole(_LocalCaller._get()._getAliasedKey(), role);
    }

    public boolean isCallerInRole(Identity role) {
        // Only the role's name is used, so this gives the same answer as the String form.
        return isCallerInRole(role.getName());
    }

    public Identity getCallerIdentity() {
        throw new UnsupportedOperationException(RB.getString(_Context.class, "_Context.useCallerPrincipal"));
    }

    /** A name of the bean's environment in the server's naming context (java:comp/env). */
    public Object lookup(String name) {
        // Each lookup builds a new InitialContext with the runtime's factory and prefixes the
        // name, so "jdbc/Users" is looked up as "java:comp/env/jdbc/Users".
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, _Runtime._CONTEXT_FACTORY);
        try {
            return new InitialContext(env).lookup("java:comp/env/" + name);
        }
        catch (NamingException e) {
            // A naming failure becomes an unchecked exception that carries the failure's text.
            throw new IllegalArgumentException(e.toString());
        }
    }

    /** Transactions are the container's: beans have none of their own. */
    public UserTransaction getUserTransaction() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.noTransaction"));
    }

    public void setRollbackOnly() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.noTransaction"));
    }

    public boolean getRollbackOnly() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.noTransaction"));
    }

    public TimerService getTimerService() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.notSupported", "TimerService"));
    }

    public EJBLocalHome getEJBLocalHome() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.notSupported", "EJBLocalHome"));
    }

    public EJBLocalObject getEJBLocalObject() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.notSupported", "EJBLocalObject"));
    }

    public MessageContext getMessageContext() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.notSupported", "MessageContext"));
    }

    public Object getBusinessObject(Class businessInterface) {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.notSupported", "getBusinessObject"));
    }

    public Class getInvokedBusinessInterface() {
        throw new IllegalStateException(RB.getString(_Context.class, "_Context.notSupported", "getInvokedBusinessInterface"));
    }

    /** A caller's principal: its name. */
    static final class _Principal implements Principal, Serializable {

        private final String _name;

        _Principal(String name) {
            _name = name;
        }

        public String getName() {
            return _name;
        }

        public boolean equals(Object o) {
            // Equality and the hash use only the name, so principals made on separate calls for
            // the same caller compare equal.
            return o instanceof _Principal && ((_Principal) o)._name.equals(_name);
        }

        public int hashCode() {
            return _name.hashCode();
        }

        public String toString() {
            return _name;
        }
    }
}
