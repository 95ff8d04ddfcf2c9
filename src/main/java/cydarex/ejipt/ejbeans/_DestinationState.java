/*
 * In-memory message store for a destination that also acts as its XA resource. Messages sit in ten
 * priority buckets, each a singly linked list of _Entry objects appended at the tail in id order,
 * and every scan prunes entries whose message is null or whose expiration has passed. Between
 * start and commit or rollback, additions and removals are recorded in _updates, and they are
 * delivered or undone only when the transaction ends. Outside a transaction a new message goes
 * straight to a waiting filter or to the multicaster. Receivers that find nothing may leave their
 * filter in _filters, and _respond hands the next matching message to it.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.jms.Message;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * This class represents the message repository used by both queues and
 * topics.
 */

final class _DestinationState implements XAResource, Serializable {

    //-------------------------------------------------------------------------
    // Serializable fields
    //-------------------------------------------------------------------------

    private final _Entry[] _entries = new _Entry[ 10 ]; // Resize!!!
    /**
     * Filters of receivers waiting for a matching message; each one is used at most once and is
     * dropped once its own expiration passes.
     */
    private final ArrayList _filters = new ArrayList();
    /**
     * Upper bound on _size; a constructor argument of 0 or less becomes Integer.MAX_VALUE, so
     * there is no limit.
     */
    final private int _capacity;
    Multicaster _multicaster;
    /**
     * Count of entries linked into the buckets; each unlink decrements it.
     */
    private int _size;
    /**
     * Static, so ids stay distinct across every destination; _Entry shifts it left four bits and
     * adds the bucket index.
     */
    static volatile int _nextMessageId = 1;
    
    //-------------------------------------------------------------------------
    // Transient fields
    //-------------------------------------------------------------------------
    private transient ArrayList _updates;
    
    //-------------------------------------------------------------------------
    // Public methods
    //-------------------------------------------------------------------------

    _DestinationState(int capacity) {
        _capacity = (capacity <= 0)? Integer.MAX_VALUE : capacity;
    }

    public final boolean isSameRM(XAResource xar) throws XAException {
        // Only start, end, prepare, commit and rollback take part in transactions; the other XA
        // operations throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public final Xid[] recover(int flags) throws XAException {
        throw new UnsupportedOperationException();
    }

    public final int getTransactionTimeout() throws XAException {
        throw new UnsupportedOperationException();
    }

    public final boolean setTransactionTimeout(int seconds) throws XAException {
        throw new UnsupportedOperationException();
    }
    
    public final void start(Xid xid, int flags) 
        throws XAException {
        // A non-null _updates marks an open transaction: _add then defers delivery, and
        // _remove(_Filter, int[]) depends on it because it adds to the list without a null check.
        _updates = new ArrayList();
    }
    
    public final void end(Xid xid, int flags) 
        throws XAException {}
    
    public final int prepare(Xid xid) 
        throws XAException {
        // Always votes OK; the work is applied in commit.
        return XA_OK;
    }
    
    public void commit(Xid xid, boolean onePhase) 
        throws XAException {

        // Without a start nothing was recorded, so there is nothing to apply.
        if (_updates == null)
            return;

        // Stage 1: post messages to in-process listeners.
        for (Iterator i = _updates.iterator(); i.hasNext(); ) {
            _Entry entry = (_Entry) i.next();
            // A self-linked entry was taken by a consumer and needs no delivery, and an added
            // entry taken by a waiting local filter is dropped too, so only the remaining entries
            // reach the multicaster.
            if (entry == entry._next || _respond(entry))
                i.remove();
        }

        // Stage 2: multicast messages to remote listeners.
        for (Iterator i = _updates.iterator(); i.hasNext(); )
            _multicast((_Entry) i.next());

        _updates = null;
    }
    
    public void rollback(Xid xid) 
        throws XAException {
        if (_updates == null)
            return;

        // Walks the updates newest first, relinking consumed entries and voiding added ones.
        for (int i = _updates.size() ; i-- > 0; ) {
            _Entry entry = (_Entry) _updates.get(i);
            if (entry == entry._next) {
                // The low four bits of the id give the bucket, so id 19 = (1 << 4) + 3 goes back
                // to bucket 3. It is placed before the first entry with a larger id, which keeps
                // the list in id order.
                int loc = entry._id;
                _Entry insertionPt = _entries[ loc & 0xF ];

                // Special case: bucket is empty or entry is oldest.
                if (insertionPt == null || loc < insertionPt._id) {
                    _entries[ loc & 0xF ] = entry;
                    entry._next = insertionPt;
                }

                // Standard case.
                else {
                    _Entry prevEntry = insertionPt;
                    for (insertionPt = prevEntry._next; insertionPt != null && 
                        loc >= insertionPt._id; insertionPt = insertionPt._next)
                        prevEntry = insertionPt;
                    prevEntry._next = entry;
                    entry._next = insertionPt;
                }

                _size++;
            }
            else {
                // An added message is not unlinked here; clearing it lets the next scan of its
                // bucket prune the entry.
                entry._message = null;
            }
        }

        _updates = null;
    }
    
    public final void forget(Xid xid) 
        throws XAException {
        throw new UnsupportedOperationException();
    }
    
    //-------------------------------------------------------------------------
    // _Entry management methods
    //-------------------------------------------------------------------------

    final void _add(Message message, int priority, long expiration) {
        // Keep priority within the available buckets.
        if (priority < 0)
            priority = 0;
        else if (priority >= _entries.length)
            priority = _entries.length - 1;

        // Prevent overflow.
        if (_size >= _capacity)
            _clean();
        
        // Find loc to add (to tail of bucket for priority).
        _Entry prevEntry, entry = _entries[ priority ];
        // Walks the whole bucket and prunes dead entries, leaving prevEntry on the last live
        // entry, the tail where the new one is appended.
        if (entry != null) {
            long now = System.currentTimeMillis();
            prevEntry = null;
            
            // Clean out dead or expired entries.
            while (entry != null) {
                if (entry._message == null || entry._expiration <= now) {
                    if (prevEntry == null) _entries[ priority ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                }
                else
                    prevEntry = entry;
                entry = entry._next;
            }
            
            entry = prevEntry;
        }
        
        // Create a new _Entry for the message.
        _Entry newEntry;
        // If the bucket was empty or every entry was pruned, the new entry becomes the head.
        if (entry == null)
            newEntry = _entries[ priority ] = 
                new _Entry(message, priority, expiration);
        else {
            newEntry = entry._next = new _Entry(message, priority, expiration);
        }
        _size++;
        
        // Schedule a post to a local consumer.
        if (_updates == null) {
            // Outside a transaction a waiting local receiver gets the message first, and it is
            // multicast only if none takes it.
            if (!_respond(newEntry))
                _multicast(newEntry);
        }
        else
            _updates.add(newEntry);
    }
    
    /**
     * Consumes the first matching message. Buckets are scanned from 9 down to 0, so higher
     * priority wins, and within a bucket the oldest wins. Ids at or below lastSeen for that bucket
     * are skipped, so lastSeen needs at least ten slots.
     */
    final Message _remove(_Filter filter, int[] lastSeen) {
        Message message;
        long now = System.currentTimeMillis();
        
        for (int loc = 10; loc-- > 0;) {
            _Entry prevEntry = null;
            
            // Scan entries for match.
            for (_Entry entry = _entries[ loc ]; entry != null; entry = entry._next) {
                message = entry._message;
                if (message == null || entry._expiration <= now) {
                    if (prevEntry == null) _entries[ loc ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                }
                else if (entry._id <= lastSeen[ loc ] || !filter._isMatching(message))
                    prevEntry = entry;
                else {
                    if (prevEntry == null) _entries[ loc ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                    entry._expiration = Long.MAX_VALUE;
                    // The self link tells commit that the entry was consumed and tells rollback to
                    // relink it; the maximal expiration keeps it from being treated as expired
                    // meanwhile.
                    entry._next = entry; // Use special marker for _entries to be removed.
                    _updates.add(entry); // Schedule removal on end of transaction.
                    return entry._message;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Same scan as _remove but leaves the entry linked, and with consume set its expiration
     * becomes Long.MAX_VALUE. When nothing matches, a filter whose expiration is still ahead is
     * kept in _filters so _respond can serve it when a message arrives.
     */
    final Message _get(_Filter filter, int[] lastSeen, boolean consume) {
        Message message;
        long now = System.currentTimeMillis();
        
        for (int loc = 10; loc-- > 0;) {
            _Entry prevEntry = null;
            
            // Scan entries for match.
            for (_Entry entry = _entries[ loc ]; entry != null; entry = entry._next) {
                message = entry._message;
                if (message == null || entry._expiration <= now) {
                    if (prevEntry == null) _entries[ loc ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                }
                else if (entry._id <= lastSeen[ loc ] || !filter._isMatching(message))
                    prevEntry = entry;
                else {
                    if (consume) entry._expiration = Long.MAX_VALUE;
                    return entry._message;
                }
            }
        }
        
        // Save filter for subsequent scan when message arrives.
        if (System.currentTimeMillis() < filter._expiration)
            _filters.add(filter);
        
        return null;
    }
    
    /**
     * Removes messages by id and returns an array aligned with messageIds that holds null where an
     * id is not found. An id whose low four bits name bucket 10 to 15 is skipped.
     */
    final Message[] _remove(int[] messageIds) {
        Message[] rval = new Message[ messageIds.length ];
        
        long now = System.currentTimeMillis();
        for (int i = 0; i < messageIds.length; i++) {
            int messageId = messageIds[ i ];
            _Entry prevEntry = null;
            if ((messageId & 0xF) >= _entries.length)
                continue;
            
            // Scan entries for match.
            for (_Entry entry = _entries[ messageId & 0xF ];
                entry != null; entry = entry._next) {

                if (entry._message == null || entry._expiration <= now) {
                    if (prevEntry == null) _entries[ messageId & 0xF ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                }
                else if (entry._id != messageId)
                    prevEntry = entry;
                else {
                    if (prevEntry == null) _entries[ messageId & 0xF ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                    rval[ i ] = entry._message;
                }
            }
        }
        
        return rval;
    }
    
    //-------------------------------------------------------------------------
    // Miscellaneous methods
    //-------------------------------------------------------------------------

    private boolean _respond(_Entry entry) {
        // Drops expired filters as they are met. The first live filter that matches the message
        // and accepts it through _send receives it and is removed.
        for (Iterator i = _filters.iterator(); i.hasNext(); ) {
            _Filter filter = (_Filter) i.next();
            if (filter._expiration <= System.currentTimeMillis())
                i.remove();
            else {
                Message message = entry._message;
                if (filter._isMatching(message) && filter._send(message)) {
                    entry._expiration = Long.MAX_VALUE; // Use special marker for expired _Entrys.
                    i.remove();
                    return true;
                }
            }
        }
        
        return false;
    }

    private void _multicast(_Entry entry) {
        if (_multicaster != null) {
            try {
                // Send message to remote listeners.
                if (_multicaster._multicast(entry._message))
                    entry._expiration = Long.MAX_VALUE; // Use special marker for expired _Entrys.
            }
            catch (_NoListenersException e) {
                // With no listeners the multicaster reference is dropped, so later entries are not
                // multicast until _DestinationBean._getMulticaster with lookup creates a new one;
                // any other failure leaves the entry unchanged.
                _multicaster = null;
            }
            catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Called from _add once _size reaches _capacity.
     */
    private void _clean() {
        // Remove old entries.
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            _Entry prevEntry = null;
            for (_Entry entry = _entries[ i ]; entry != null; entry = entry._next) {
                if (entry._message == null || entry._expiration <= now) {
                    if (prevEntry == null) _entries[ i ] = entry._next;
                    else prevEntry._next = entry._next;
                    _size--;
                }
                else
                    prevEntry = entry;
            }
        }
        
        // If pruning freed nothing, the head of the lowest non-empty bucket goes. With capacity 3,
        // bucket 2 holding a and bucket 7 holding b then c, entry a is dropped.
        if (_size >= _capacity) {
            // Remove the earliest entry of the earliest non-empty bucket.
            for (int i = 0; i < 10; i++) {
                _Entry entry = _entries[ i ];
                if (entry != null) {
                    _entries[ i ] = entry._next;
                    _size--;
                    break;
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------
    // Nested classes
    //-------------------------------------------------------------------------

    private static final class _Entry implements Serializable {
        // Serializable fields.
        Message _message;
        final int _id;
        long _expiration;
        _Entry _next;
        
        _Entry(Message message, int loc, long expiration) {
            _message = message;
            // Id counter 1 at bucket 3 gives (1 << 4) + 3 = 19. The id is also pushed into the
            // message's destination, and any failure there is ignored.
            _id = (_nextMessageId++ << 4) + loc;
            _expiration = expiration;
            try {
                ((_Destination)  message.getJMSDestination())._setMessageId(_id);
            } catch (Exception e) {}
        }
    }
    
}
