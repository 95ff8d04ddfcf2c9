/*
 * Publishes a message by adding it to the inherited message state and at once removing it by its
 * message id. It then copies the message to each queue added to the topic and, when asked,
 * publishes copies to every existing super topic. Topic names and the topic-to-queue lists are
 * static, so every instance shares them for the VM's life. A topic exists if this VM created it or
 * MessageQueueBean reports it stored, and each added queue is named topic/queue.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.ResourceManager;
import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._jms._Message;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * The TopicDispatcher entity bean, on the message store of _DestinationBean: a message published
 * goes through the store to the topic's multicaster and is taken out again, so the topic keeps
 * none. The queues added to a topic are kept for the VM's life.
 */
public class TopicDispatcherBean extends _DestinationBean {

    /** The names of the topics made in this VM. */
    static final Set _names = Collections.synchronizedSet(new HashSet());
    /** Topic name to the names of the queues added to it. */
    private static final Hashtable _queues = new Hashtable();

    /**
     * Refuses blank names, including all-space ones, and records the name in _names before
     * returning the key, so finds succeed straight away.
     */
    public TopicKey ejbCreate(String name) throws CreateException {
        if (name == null || name.trim().length() == 0) {
            throw new CreateException(RB.getString(MessageQueueBean.class, "MessageQueueBean.noName"));
        }
        this.name = name;
        _names.add(name);
        return new TopicKey(name);
    }

    public TopicKey ejbFindByPrimaryKey(TopicKey key) throws ObjectNotFoundException {
        if (key != null && _exists(key.name)) {
            return key;
        }
        throw new ObjectNotFoundException(RB.getString(TopicDispatcherBean.class, "TopicDispatcherBean.notFound", key));
    }

    private static boolean _exists(String name) {
        // A topic also counts as existing when MessageQueueBean has it stored, which covers topics
        // this VM did not create.
        return _names.contains(name) || MessageQueueBean._isStored(new TopicKey(name));
    }

    /** The keys of the topics whose names lead the key's at a dot, nearest first. */
    public Collection ejbFindSuperTopics(TopicKey key) {
        // Strips one trailing segment at a time: for a.b.c it tries a.b, then a, and keeps those
        // that exist. A leading dot stops the loop, because lastIndexOf must be above 0.
        Vector keys = new Vector();
        String n = key.name;
        int dot;
        while ((dot = n.lastIndexOf('.')) > 0) {
            n = n.substring(0, dot);
            if (_exists(n)) {
                keys.addElement(new TopicKey(n));
            }
        }
        return keys;
    }

    public void ejbActivate() throws RemoteException {
        super.ejbActivate();
        // Restores the name from the key once the superclass has activated.
        name = ((TopicKey) context.getPrimaryKey()).name;
    }

    /** The multicaster's registrations do not outlive the server: it is not stored. */
    public void ejbPassivate() throws RemoteException {
        // Drops the multicaster reference before the superclass passivates, because its
        // registrations do not outlive the VM.
        if (_state != null) {
            _state._multicaster = null;
        }
        super.ejbPassivate();
    }

    public void ejbRemove() throws RemoveException, RemoteException {
        super.ejbRemove();
        _names.remove(name);
        // Runs only if the superclass removal succeeded; if that throws, the name and the queue
        // list both stay.
        _queues.remove(name);
    }

    public Message _get(_Filter filter, int[] lastSeen) throws JMSException {
        return _state._get(filter, MessageQueueBean._lastSeen(lastSeen), false);
    }

    public void _publish(Message message, boolean toSuperTopics) throws JMSException, RemoteException {
        // d supplies the message id that the add and remove pair below uses.
        _Destination d = MessageQueueBean._ownDestination(message, new _Destination._Topic(name));
        long expiration = _getExpiration(message);
        // An expired message is dropped silently, with no delivery, no queue copies and no
        // super-topic publishing. An expiration of zero means the message never expires.
        if (expiration != 0 && expiration <= System.currentTimeMillis()) {
            return;
        }
        // A zero expiration is stored as Long.MAX_VALUE, and the message is removed again right
        // after being added, so the topic keeps none.
        _state._add(message, _getPriority(message), expiration == 0 ? Long.MAX_VALUE : expiration);
        _state._remove(new int[] {d._getMessageId()});
        Vector queues = (Vector) _queues.get(name);
        if (queues != null) {
            for (int i = 0; i < queues.size(); i++) {
                // Each queue gets its own copy under the key topic/queue; for example, queue q1 on
                // topic news becomes news/q1.
                ConnectorBean._queue(_queueName((String) queues.elementAt(i)))._add(_Message._copyOf(message));
            }
        }
        if (toSuperTopics) {
            // Super topics get copies with toSuperTopics false, because the list already holds
            // every ancestor; a.b.c publishes once to a.b and once to a.
            TopicDispatcherHome home = (TopicDispatcherHome) context.getEJBHome();
            for (Iterator i = home.findSuperTopics(new TopicKey(name)).iterator(); i.hasNext(); ) {
                ((TopicDispatcher) i.next())._publish(_Message._copyOf(message), false);
            }
        }
    }

    private String _queueName(String queue) {
        return name + "/" + queue;
    }

    public MessageQueue _addQueue(String queue) throws RemoteException {
        MessageQueue q = ConnectorBean._queue(_queueName(queue));
        // Finding or creating the list and the duplicate check share one lock, so concurrent adds
        // never make two lists; adding an existing name again just returns its queue.
        synchronized (_queues) {
            Vector queues = (Vector) _queues.get(name);
            if (queues == null) {
                _queues.put(name, queues = new Vector());
            }
            if (!queues.contains(queue)) {
                queues.addElement(queue);
            }
        }
        return q;
    }

    public MessageQueue _findQueue(String queue) throws FinderException, RemoteException {
        Vector queues = (Vector) _queues.get(name);
        // Only queues added through _addQueue in this VM are found.
        if (queues == null || !queues.contains(queue)) {
            throw new ObjectNotFoundException(RB.getString(MessageQueueBean.class, "MessageQueueBean.notFound", _queueName(queue)));
        }
        return _findQueueEntity(queue);
    }

    public void _removeQueue(String queue) throws RemoteException {
        Vector queues = (Vector) _queues.get(name);
        // The name leaves the list first. A queue entity that is already gone is ignored, but a
        // failed removal is rethrown as RemoteException after the name has been dropped.
        if (queues != null && queues.removeElement(queue)) {
            try {
                _findQueueEntity(queue).remove();
            }
            catch (FinderException e) {
                // gone already
            }
            catch (RemoveException e) {
                throw new RemoteException(e.toString(), e);
            }
        }
    }

    private MessageQueue _findQueueEntity(String queue) throws FinderException, RemoteException {
        // Looks up the local home by its fixed name and finds the entity by the topic/queue key.
        MessageQueueHome home = (MessageQueueHome) ResourceManager.getLocalEJBHome("default.MessageQueueHome");
        return home.findByPrimaryKey(new QueueKey(_queueName(queue)));
    }
}
