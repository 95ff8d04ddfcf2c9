package cydarex.ejipt.ejbeans;

import cydarex.ejipt.DefaultStore;
import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.transaction.Transaction;

/**
 * The MessageQueue entity bean, on the message store of _DestinationBean. A message taken from
 * the queue is removed in a transaction of the server's transaction manager of its own.
 */
public class MessageQueueBean extends _DestinationBean {

    /** The names of the queues made in this VM. */
    static final Set _names = Collections.synchronizedSet(new HashSet());

    public QueueKey ejbCreate(String name) throws CreateException {
        // A null or blank name is refused.
        if (name == null || name.trim().length() == 0) {
            throw new CreateException(RB.getString(MessageQueueBean.class, "MessageQueueBean.noName"));
        }
        this.name = name;
        // The name is recorded so the finder sees the queue before any message is stored.
        _names.add(name);
        return new QueueKey(name);
    }

    /** A queue made before, in this VM or (its messages stored) by a server before. */
    public QueueKey ejbFindByPrimaryKey(QueueKey key) throws ObjectNotFoundException {
        // A null key is never found.
        if (key != null && (_names.contains(key.name) || _isStored(key))) {
            return key;
        }
        throw new ObjectNotFoundException(RB.getString(MessageQueueBean.class, "MessageQueueBean.notFound", key));
    }

    static boolean _isStored(Object key) {
        try {
            return DefaultStore.getStore("ejipt.cache").retrieve(key) != null;
        }
        catch (Exception e) {
            // Any failure of the store reads as not stored.
            return false;
        }
    }

    public void ejbActivate() throws RemoteException {
        super.ejbActivate();
        // The name is set after the superclass has activated the bean, from the primary key.
        name = ((QueueKey) context.getPrimaryKey()).name;
    }

    /** The multicaster's registrations do not outlive the server: it is not stored. */
    public void ejbPassivate() throws RemoteException {
        if (_state != null) {
            // The multicaster is dropped before the superclass stores the state.
            _state._multicaster = null;
        }
        super.ejbPassivate();
    }

    public void ejbRemove() throws RemoveException, RemoteException {
        super.ejbRemove();
        // The name is dropped only after the removal succeeds; a failed removal leaves it
        // findable.
        _names.remove(name);
    }

    /** lastSeen with a place for each of the ten priorities. */
    static int[] _lastSeen(int[] lastSeen) {
        // There are always ten places: missing ones are 0 and extra ones are dropped. {5, 7}
        // becomes {5, 7, 0, 0, 0, 0, 0, 0, 0, 0}.
        int[] l = new int[10];
        if (lastSeen != null) {
            System.arraycopy(lastSeen, 0, l, 0, Math.min(10, lastSeen.length));
        }
        return l;
    }

    /** The message's own copy of its destination, which takes the id the store gives it. */
    static _Destination _ownDestination(Message message, _Destination defaultDestination) throws JMSException {
        Destination d = message.getJMSDestination();
        _Destination own = (d instanceof _Destination ? (_Destination) d : defaultDestination)._copy();
        // The message carries the copy, so the id the store gives does not land on the caller's
        // destination.
        message.setJMSDestination(own);
        return own;
    }

    public Message _get(_Filter filter, int[] lastSeen, int[] result) {
        Message m = _state._get(filter, _lastSeen(lastSeen), result != null);
        // An id is given only into a non-empty array.
        if (m != null && result != null && result.length > 0) {
            try {
                result[0] = ((_Destination) m.getJMSDestination())._getMessageId();
            }
            catch (JMSException e) {
                // no id to give
            }
        }
        return m;
    }

    public void _add(Message message) throws JMSException {
        _add(message, null);
    }

    /**
     * Stores the message; one that went straight to a waiting receive is taken out again at
     * once.
     */
    public void _add(Message message, int[] result) throws JMSException {
        _Destination d = _ownDestination(message, new _Destination._Queue(name));
        long expiration = _getExpiration(message);
        // An expiration of 0 means never, which is stored as Long.MAX_VALUE.
        _state._add(message, _getPriority(message), expiration == 0 ? Long.MAX_VALUE : expiration);
        if (d._isDelivered()) {
            _state._remove(new int[] {d._getMessageId()});
        }
        if (result != null && result.length > 0) {
            result[0] = d._getMessageId();
        }
    }

    /** Takes the first message the filter selects, in a transaction of its own. */
    public Message _remove(_Filter filter, int[] lastSeen) throws JMSException {
        Transaction outer = null;
        try {
            // The caller's transaction is set aside, so the take commits alone whatever the
            // caller's transaction later does.
            outer = _manager.suspend();
            _manager.begin();
            boolean committed = false;
            try {
                // The store is the sole resource, so it commits in one phase.
                _manager.getTransaction().enlistResource(_state);
                Message m = _state._remove(filter, _lastSeen(lastSeen));
                _manager.commit();
                committed = true;
                return m;
            }
            finally {
                // A failure before commit rolls back if the transaction is still on the thread.
                // commit takes it off even when it fails.
                if (!committed && _manager.getTransaction() != null) {
                    _manager.rollback();
                }
            }
        }
        catch (RuntimeException e) {
            // Runtime exceptions pass through as they are; checked ones become a JMSException with
            // the cause linked.
            throw e;
        }
        catch (Exception e) {
            JMSException ex = new JMSException(e.toString());
            ex.setLinkedException(e);
            throw ex;
        }
        finally {
            // The caller's transaction is resumed only if there was one, since suspend returns
            // null otherwise.
            if (outer != null) {
                try {
                    _manager.resume(outer);
                }
                catch (Exception e) {
                    // the caller's transaction is lost
                }
            }
        }
    }

    public void _remove(int[] ids) {
        _state._remove(ids);
    }
}
