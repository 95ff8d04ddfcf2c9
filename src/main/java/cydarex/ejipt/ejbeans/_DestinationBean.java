/*
 * Base entity bean for queues and topics whose in-memory message store lives in a
 * _DestinationState rather than in persistent fields. The first instance to receive a context
 * fills shared statics that every instance then uses: the cache store, the multicaster home, the
 * transaction manager and the jms.* defaults. The state is fetched from the shared cache by
 * primary key on post-create and on activation, written back on passivation and deleted on
 * removal, while ejbLoad and ejbStore do nothing. Subclasses feed messages through loadMessages,
 * which stamps a default priority and expiration before adding them, and obtain a lazily created
 * multicaster for remote delivery.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.DefaultStore;
import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.ResourceManager;
import cydarex.ejipt.Store;
import cydarex.ejipt._Constants;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.ejb.EJBContext;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.InitialContext;
import javax.transaction.TransactionManager;

/**
 * This is the base class for Queues and Topics.
 */

public abstract class _DestinationBean implements EntityBean, _Constants {

    // Context fields.
    protected EntityContext context;
    protected String name;

    // Transaction manager.
    static TransactionManager _manager;

    // Destination state.
    transient _DestinationState _state;
    
    // Set of created destinations.
    private final static Set _set = new HashSet();

    // Static fields.
    private static Store _cache;
    /**
     * Creates Multicaster beans in _getMulticaster; like the other statics it is set only by the
     * first instance's setEntityContext, so it stays null until then.
     */
    private static MulticasterHome _home;
    /**
     * Used when a message reports priority -1.
     */
    private static int _defaultPriority;
    private static int _defaultDelivery;
    /**
     * Milliseconds added to the current time when a message carries expiration -1.
     */
    private static long _defaultTTL;
    /**
     * Passed to each new _DestinationState as its message limit; 0 or less means no limit there.
     */
    private static int _capacity;

    //-------------------------------------------------------------------------
    // Lifecycle methods
    //-------------------------------------------------------------------------

    // Every instance of every subclass does this.
    public void setEntityContext(EntityContext context) 
        throws RemoteException {
        this.context = context;

        // Shared resources and defaults are initialized by the first instance only.
        if (InstanceManager.isFirst()) {
            // Any failure, including a malformed number in a jms.* property, aborts context setup
            // as an EJBException.
            try {
                 _cache = DefaultStore.getStore("ejipt.cache");
                 _home = (MulticasterHome)
                    ResourceManager.getLocalEJBHome("default.MulticasterHome");
                InitialContext ctx = new InitialContext();
                _manager = (TransactionManager) ctx.lookup("TransactionManager");
                Properties env = ((EJBContext) context).getEnvironment();
                _defaultPriority = Integer.parseInt(
                    env.getProperty("jms.defaultPriority", "5"));
                _defaultDelivery = Integer.parseInt(
                    env.getProperty("jms.defaultDeliveryMode", "0"));
                _defaultTTL = Long.parseLong(
                    env.getProperty("jms.defaultTimeToLive", "300000"));
                _capacity = Integer.parseInt(
                    env.getProperty("jms.messageCapacity", "0"));
            } catch (Exception e) {
                throw new EJBException(e);
            }
        }
    }
    
    public void unsetEntityContext() 
        throws RemoteException {
        context = null;
    }
    
    // Create instance of a destination (queue or topic).
    public void ejbPostCreate(String destinationName) 
        throws RemoteException {
        
        try {
            _state = (_DestinationState) _cache.retrieve(
                context.getPrimaryKey());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        // A state cached by an earlier passivation is reused; otherwise the destination starts
        // empty with the shared capacity.
        if (_state == null)
            _state = new _DestinationState(_capacity);

        // Records the EJBObject in the class-wide set shared by every destination instance.
        _set.add(context.getEJBObject());
        InstanceManager.setDirty(false);
    }

    // Remove instance of a destination (queue or topic).
    public void ejbRemove() 
        throws RemoveException, RemoteException {
        try { _cache.remove(context.getPrimaryKey()); }
        catch (Exception e) { throw new EJBException(e); }
        finally {_state = null;}
    }

    // Activate an instance of a destination (queue or topic).
    public void ejbActivate() 
        throws RemoteException {
        try {
            _state = (_DestinationState)_cache.retrieve(
                context.getPrimaryKey());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        
        // Unlike post-create, finding a cached state here is reported to InstanceManager through
        // setCached.
        if (_state == null)
            _state = new _DestinationState(_capacity);
        else
            InstanceManager.setCached(true);
    }

    // Passivate an instance of a destination (queue or topic).
    public void ejbPassivate() 
        throws RemoteException {
        // The finally clause drops the reference even when storing fails, so the instance never
        // keeps a state the cache may not hold.
        try { _cache.store(context.getPrimaryKey(), _state); }
        catch (Exception e) { throw new EJBException(e); }
        finally { _state = null;}
    }
    
    // Load "persistent" state (does nothing).
    public void ejbLoad() throws RemoteException {}
    
    // Store "persistent" state (does nothing).
    public void ejbStore() throws RemoteException {}
    
    //-------------------------------------------------------------------------
    // Miscellaneous methods
    //-------------------------------------------------------------------------
    
    public void loadMessages(Message[] messages) 
        throws JMSException {

        if (messages != null) {
            for (int i = 0; i < messages.length; ++i) {
                Message msg = messages[i];

                int priority = _getPriority(msg);
                long expiration = _getExpiration(msg);
                // An expiration of 0 is stored as Long.MAX_VALUE, so the message never expires;
                // _getExpiration has already turned -1 into now plus the default TTL.
                _state._add(msg, priority, expiration == 0? Long.MAX_VALUE : expiration);
            }
        }
    }

    public final Multicaster _getMulticaster(boolean lookup) 
        throws JMSException, RemoteException {

        // The multicaster is kept in the state, so it is built once per state and moves with it
        // through the cache; with lookup false a missing one yields null.
        if (_state._multicaster == null && lookup) {
            try {            
                Properties env = ((EJBContext) context).getEnvironment();
                String groupAddress = env.getProperty("jms.multicast.groupAddress", 
                                                      "224.0.0.1");
                int port = Integer.parseInt(env.getProperty("jms.multicast.port", 
                                                            "2343"));
                int bufsize = Integer.parseInt(env.getProperty("jms.multicast.bufferSize", 
                                                               "4096"));
                int ttl = Integer.parseInt(env.getProperty("jms.multicast.ttl", 
                                                           "0"));

                _state._multicaster = _home.create(groupAddress, port, 
                                                   bufsize, ttl);
            } catch (Exception e) {
                // The original failure, such as an unparsable port, travels as the linked
                // exception.
                JMSException ex = new JMSException(
                    RB.getString(this, "_DestinationBean.failedToCreateMulticaster"));
                ex.setLinkedException(e);
                throw ex;
            }
        }

        return _state._multicaster;
    }

    final int _getPriority(Message msg)
        throws JMSException {

        int priority = msg.getJMSPriority();
        // -1 selects the configured default; the value is then clamped to 0..9, so 12 becomes 9
        // and -3 becomes 0.
        if (priority == -1)
            priority = _defaultPriority;
        if (priority < 0)
            priority = 0;
        else if (priority > 9)
            priority = 9;
        return priority;
    }

    final int _getDelivery(Message msg)
        throws JMSException {

        int delivery = msg.getJMSDeliveryMode();
        // -1 selects the configured default mode; any other value passes through unchanged.
        if (delivery == -1)
            delivery = _defaultDelivery;
        return delivery;
    }

    final long _getExpiration(Message msg)
        throws JMSException {

        long expiration = msg.getJMSExpiration();
        // The computed time is written back to the message, so later reads see an absolute
        // expiration: with the default 300000 and now at 1000 it becomes 301000.
        if (expiration == -1L) {
            expiration = System.currentTimeMillis() + _defaultTTL;
            msg.setJMSExpiration(expiration);
        }

        return expiration;
    }

} // End _DestinationBean
