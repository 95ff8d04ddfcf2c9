package cydarex.ejipt._jms;

import cydarex.ejipt._Runtime;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Makes connections to the message service of a server's container. The one the server binds in
 * its naming context (java:comp/env/jms/QueueConnectionFactory, .../TopicConnectionFactory and
 * .../ConnectionFactory) finds the container's homes there; a client in another VM makes one with
 * the naming environment that reaches the server's homes (see _Registry).
 */
public class _ConnectionFactory implements ConnectionFactory, QueueConnectionFactory, TopicConnectionFactory,
                                           Serializable {

    /** The server's naming context. */
    static final String _CONTEXT_FACTORY = "cydarex.jrun.ContextFactory";
    /**
     * Every name bound under this prefix, or as _TRANSACTION_MANAGER, goes through _rebind and is
     * recorded, so _unbind removes it when the container stops.
     */
    static final String _JMS = "java:comp/env/jms/";
    static final String _TRANSACTION_MANAGER = "TransactionManager";
    /**
     * All three names are bound to the same factory instance, so queue, topic and plain connection
     * lookups share one factory.
     */
    private static final String[] _NAMES = {"QueueConnectionFactory", "TopicConnectionFactory", "ConnectionFactory"};

    /** The names this VM's server bound, to be unbound when it stops. */
    private static final Vector _bound = new Vector();

    /**
     * Null means lookups go to the naming context of this VM's server. Otherwise this is this
     * factory's own copy of the caller's table.
     */
    private final Hashtable _environment;

    /** A factory that finds the homes in the naming context of this VM's server. */
    public _ConnectionFactory() {
        this(null);
    }

    /** A factory that finds the homes with the given naming environment. */
    public _ConnectionFactory(Hashtable environment) {
        // The table is cloned, so later changes the caller makes to its table don't change where
        // this factory looks up homes.
        _environment = environment == null ? null : (Hashtable) environment.clone();
    }

    public Connection createConnection() throws JMSException {
        // All six create methods make the same _Connection, with or without credentials, so a
        // _Connection serves as a queue, topic or plain connection.
        return new _Connection(this, null, null);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return new _Connection(this, user, password);
    }

    public QueueConnection createQueueConnection() throws JMSException {
        return new _Connection(this, null, null);
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return new _Connection(this, user, password);
    }

    public TopicConnection createTopicConnection() throws JMSException {
        return new _Connection(this, null, null);
    }

    public TopicConnection createTopicConnection(String user, String password) throws JMSException {
        return new _Connection(this, user, password);
    }

    /** A home (or another object) by name. */
    Object _lookup(String name) throws NamingException {
        // A fresh table is made for each lookup when no environment was given, so nothing is
        // shared between calls.
        Hashtable env = _environment;
        if (env == null) {
            env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, _CONTEXT_FACTORY);
        }
        // Each lookup opens its own context and closes it in the finally, even when the lookup
        // throws, so no context is held between calls.
        InitialContext c = new InitialContext(env);
        try {
            return c.lookup(name);
        }
        finally {
            c.close();
        }
    }

    //-------------------------------------------------------------------------
    // The server's bindings
    //-------------------------------------------------------------------------

    private static Context _context() throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, _CONTEXT_FACTORY);
        return new InitialContext(env);
    }

    /**
     * Binds the transaction manager and the connection factories in the server's naming
     * context, as the container starts.
     */
    public static void _bind() {
        try {
            // The transaction manager is bound first. A NamingException here also skips the three
            // factory names, because one catch covers both steps.
            _rebind(_TRANSACTION_MANAGER, new _TransactionManager());
            _ConnectionFactory f = new _ConnectionFactory();
            for (int i = 0; i < _NAMES.length; i++) {
                _rebind(_JMS + _NAMES[i], f);
            }
        }
        catch (NamingException e) {
            // The failure is logged, not thrown, so the container goes on starting without these
            // bindings.
            _Runtime._logException(e);
        }
    }

    /** Binds a queue or topic under java:comp/env/jms/ and its name. */
    public static void _bindDestination(_Destination d) throws NamingException {
        _rebind(_JMS + d._name, d);
    }

    private static void _rebind(String name, Object o) throws NamingException {
        // rebind replaces an earlier binding of the same name. The name is recorded only after it
        // succeeds.
        _context().rebind(name, o);
        synchronized (_bound) {
            // A name is recorded once, however often it is rebound, so _unbind tries it only once.
            if (!_bound.contains(name)) {
                _bound.addElement(name);
            }
        }
    }

    /** Unbinds all it bound, as the container stops. */
    public static void _unbind() {
        Vector names;
        synchronized (_bound) {
            // The list is copied and cleared under the lock, and the unbinds run outside it. A
            // _rebind that runs meanwhile is recorded for the next _unbind.
            names = (Vector) _bound.clone();
            _bound.removeAllElements();
        }
        for (int i = 0; i < names.size(); i++) {
            try {
                // Each name is unbound on its own, so a name that fails is skipped and the rest
                // are still unbound.
                _context().unbind((String) names.elementAt(i));
            }
            catch (NamingException e) {
                // gone already
            }
        }
    }
}
