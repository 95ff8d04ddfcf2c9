/*
 * Binds at most one transaction to each calling thread through a ThreadLocal: begin binds a new
 * _Transaction, commit and rollback first unbind it through _end and then complete it, and suspend
 * and resume move it off and back onto a thread. Each _Transaction keeps its enlisted XA resources
 * in parallel vectors with one branch Xid each. It also records which resources were ended or
 * suspended, and calls its synchronizations before and after completion. Commit with exactly one
 * resource uses one-phase commit; otherwise it prepares each resource and commits those that voted
 * XA_OK. Transaction numbers come from a static counter shared by every instance of the manager.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Vector;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The server's transaction manager ("TransactionManager" in its naming context): transactions of
 * one thread each, over the XA resources enlisted in them, in this VM and kept in memory only. A
 * transaction with one resource commits it in one phase, one with more prepares them all first.
 * No transaction times out.
 */
public final class _TransactionManager implements TransactionManager {

    /**
     * Holds the calling thread's _Transaction, or null; because it is an instance field, threads
     * see only transactions begun through the same manager instance.
     */
    private final ThreadLocal _current = new ThreadLocal();
    /**
     * Last transaction number handed out; it is shared by all instances and only changed inside
     * the class-synchronized _nextId.
     */
    private static long _next;

    public void begin() throws NotSupportedException, SystemException {
        // Any bound transaction blocks begin, including one marked rollback-only or one resumed
        // onto this thread, so transactions never nest.
        if (_current.get() != null) {
            throw new NotSupportedException(RB.getString(_TransactionManager.class, "_TransactionManager.nested"));
        }
        _current.set(new _Transaction());
    }

    public Transaction getTransaction() {
        // Null when the thread has no transaction; the thread keeps its binding.
        return (Transaction) _current.get();
    }

    public int getStatus() {
        _Transaction t = (_Transaction) _current.get();
        // Reports STATUS_NO_TRANSACTION rather than throwing when nothing is bound.
        return t == null ? Status.STATUS_NO_TRANSACTION : t._status;
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
                                SystemException {
        // The thread is unbound before the commit runs, so even when commit throws a rollback or
        // heuristic exception the thread has no transaction left and may begin a new one.
        _Transaction t = _end();
        t.commit();
    }

    public void rollback() throws SystemException {
        // Same order as commit: unbind first, then roll back, so a failing rollback still leaves
        // the thread free.
        _Transaction t = _end();
        t.rollback();
    }

    public void setRollbackOnly() throws SystemException {
        // Throws IllegalStateException when the thread has no transaction; the binding itself is
        // kept.
        _get().setRollbackOnly();
    }

    public void setTransactionTimeout(int seconds) {
    }

    public Transaction suspend() {
        Transaction t = (Transaction) _current.get();
        // After this the thread has no transaction; the returned one, or null, is what resume
        // expects back.
        _current.remove();
        return t;
    }

    public void resume(Transaction t) throws InvalidTransactionException {
        // Only this manager's own transaction type, or null, is accepted; resuming null leaves the
        // thread unbound.
        if (t != null && !(t instanceof _Transaction)) {
            throw new InvalidTransactionException();
        }
        // A thread that already has a transaction cannot take another; the one bound stays bound.
        if (_current.get() != null) {
            throw new IllegalStateException(RB.getString(_TransactionManager.class, "_TransactionManager.nested"));
        }
        if (t != null) {
            _current.set(t);
        }
    }

    private _Transaction _get() {
        _Transaction t = (_Transaction) _current.get();
        if (t == null) {
            throw new IllegalStateException(RB.getString(_TransactionManager.class, "_TransactionManager.none"));
        }
        return t;
    }

    /** The thread's transaction, which the thread leaves. */
    private _Transaction _end() {
        // _get throws when the thread has none, so commit or rollback without begin fail before
        // anything is unbound.
        _Transaction t = _get();
        _current.remove();
        return t;
    }

    private static synchronized long _nextId() {
        // Pre-increment under the class lock: the first transaction is numbered 1 and no two get
        // the same number.
        return ++_next;
    }

    /** One transaction and the resources enlisted in it. */
    static final class _Transaction implements Transaction {

        /**
         * Root id of the transaction, with branch qualifier {1}; each enlisted resource gets a
         * branch id built from it in enlistResource.
         */
        private final _Xid _xid = new _Xid(_nextId());
        /**
         * Parallel to _xids: entry i of _xids is the branch of resource i, which _xidOf relies on;
         * lookups use contains and indexOf, so the resources' equals decides which resource is
         * meant.
         */
        private final Vector _resources = new Vector();
        private final Vector _xids = new Vector();
        /**
         * Resources whose work was ended, by delist or by _endAll; _suspended is the part of them
         * ended with TMSUSPEND, so a later enlist resumes them instead of joining.
         */
        private final Vector _ended = new Vector();
        private final Vector _suspended = new Vector();
        private final Vector _synchronizations = new Vector();
        /**
         * Package-visible so the manager's getStatus can read it directly.
         */
        int _status = Status.STATUS_ACTIVE;

        public synchronized boolean enlistResource(XAResource r) throws RollbackException, SystemException {
            // Rollback-only is tested before _checkActive, so a marked transaction answers with
            // RollbackException rather than IllegalStateException.
            if (_status == Status.STATUS_MARKED_ROLLBACK) {
                throw new RollbackException(RB.getString(_TransactionManager.class, "_TransactionManager.rollbackOnly"));
            }
            _checkActive();
            // A resource already enlisted and not ended needs no new start; the call just returns
            // true.
            if (_resources.contains(r)) {
                if (!_ended.contains(r)) {
                    return true;
                }
                try {
                    // Re-enlisting an ended resource restarts its existing branch; the ended and
                    // suspended marks are cleared only after start succeeds, so a failed start
                    // leaves them as they were.
                    r.start(_xidOf(r), _suspended.contains(r) ? XAResource.TMRESUME : XAResource.TMJOIN);
                }
                catch (XAException e) {
                    throw _failed(e);
                }
                _ended.removeElement(r);
                _suspended.removeElement(r);
                return true;
            }
            // Branches are numbered by order of enlistment: with two resources already enlisted,
            // the third gets branch 3, whose qualifier is {3}.
            _Xid xid = new _Xid(_xid, _resources.size() + 1);
            try {
                // If start fails, the resource is not recorded and the XAException comes back
                // wrapped in a SystemException.
                r.start(xid, XAResource.TMNOFLAGS);
            }
            catch (XAException e) {
                throw _failed(e);
            }
            _resources.addElement(r);
            _xids.addElement(xid);
            return true;
        }

        public synchronized boolean delistResource(XAResource r, int flag) throws SystemException {
            _checkActive();
            // A resource that is unknown or already ended returns false without any end call.
            if (!_resources.contains(r) || _ended.contains(r)) {
                return false;
            }
            try {
                r.end(_xidOf(r), flag);
            }
            catch (XAException e) {
                throw _failed(e);
            }
            _ended.addElement(r);
            // TMSUSPEND is remembered so the next enlist resumes the branch; TMFAIL marks the
            // whole transaction rollback-only, so a later commit rolls back.
            if (flag == XAResource.TMSUSPEND) {
                _suspended.addElement(r);
            }
            if (flag == XAResource.TMFAIL) {
                _status = Status.STATUS_MARKED_ROLLBACK;
            }
            return true;
        }

        public synchronized void registerSynchronization(Synchronization s) throws RollbackException, SystemException {
            // Same order of checks as enlistResource.
            if (_status == Status.STATUS_MARKED_ROLLBACK) {
                throw new RollbackException(RB.getString(_TransactionManager.class, "_TransactionManager.rollbackOnly"));
            }
            _checkActive();
            _synchronizations.addElement(s);
        }

        public synchronized int getStatus() {
            return _status;
        }

        public synchronized void setRollbackOnly() {
            // Marking twice is allowed; once preparing, committing or completed, the call throws.
            if (_status == Status.STATUS_ACTIVE || _status == Status.STATUS_MARKED_ROLLBACK) {
                _status = Status.STATUS_MARKED_ROLLBACK;
            }
            else {
                throw new IllegalStateException(RB.getString(_TransactionManager.class, "_TransactionManager.notActive"));
            }
        }

        private void _checkActive() {
            // ACTIVE and MARKED_ROLLBACK are the only states in which work may go on; after
            // completion every enlist, delist, register, commit or rollback throws here.
            if (_status != Status.STATUS_ACTIVE && _status != Status.STATUS_MARKED_ROLLBACK) {
                throw new IllegalStateException(RB.getString(_TransactionManager.class, "_TransactionManager.notActive"));
            }
        }

        /** Ends the work of every resource still enlisted. */
        private void _endAll(int flag) {
            // A failed end marks rollback but still records the resource as ended and goes on with
            // the others, so each branch gets one end call.
            for (int i = 0; i < _resources.size(); i++) {
                XAResource r = (XAResource) _resources.elementAt(i);
                if (!_ended.contains(r)) {
                    try {
                        r.end(_xidOf(r), flag);
                    }
                    catch (XAException e) {
                        _status = Status.STATUS_MARKED_ROLLBACK;
                    }
                    _ended.addElement(r);
                }
            }
        }

        public synchronized void commit() throws RollbackException, HeuristicMixedException,
                                                 HeuristicRollbackException, SystemException {
            _checkActive();
            // Stops calling beforeCompletion as soon as the status leaves ACTIVE: a transaction
            // already marked runs none of them, and one that throws a RuntimeException marks
            // rollback and skips the rest.
            for (int i = 0; i < _synchronizations.size() && _status == Status.STATUS_ACTIVE; i++) {
                try {
                    ((Synchronization) _synchronizations.elementAt(i)).beforeCompletion();
                }
                catch (RuntimeException e) {
                    _status = Status.STATUS_MARKED_ROLLBACK;
                }
            }
            // Branches are ended with TMSUCCESS before the outcome is decided; a failed end turns
            // this into a rollback too.
            _endAll(XAResource.TMSUCCESS);
            if (_status == Status.STATUS_MARKED_ROLLBACK) {
                // Rolls back every resource and calls afterCompletion with STATUS_ROLLEDBACK
                // before the exception reaches the caller.
                _rollback();
                throw new RollbackException(RB.getString(_TransactionManager.class, "_TransactionManager.rolledBack"));
            }
            // prepare when more than one resource takes part; one that votes no rolls all back
            boolean onePhase = _resources.size() == 1;
            // Holds the resources to commit: all of them in one phase, otherwise only those whose
            // prepare returned XA_OK, so a resource answering any other vote is left out of the
            // commit loop.
            Vector prepared = new Vector();
            // With no resources onePhase is false; both loops run zero times, prepared stays
            // empty, and the transaction ends COMMITTED without any XA call.
            if (!onePhase) {
                _status = Status.STATUS_PREPARING;
                for (int i = 0; i < _resources.size(); i++) {
                    XAResource r = (XAResource) _resources.elementAt(i);
                    try {
                        if (r.prepare(_xidOf(r)) == XAResource.XA_OK) {
                            prepared.addElement(r);
                        }
                    }
                    catch (XAException e) {
                        // A prepare that throws rolls back every resource, including those already
                        // prepared, and no commit is attempted.
                        _rollback();
                        throw new RollbackException(RB.getString(_TransactionManager.class, "_TransactionManager.rolledBack"));
                    }
                }
                _status = Status.STATUS_PREPARED;
            }
            else {
                prepared.addAll(_resources);
            }
            _status = Status.STATUS_COMMITTING;
            int committed = 0;
            for (int i = 0; i < prepared.size(); i++) {
                try {
                    XAResource r = (XAResource) prepared.elementAt(i);
                    // The onePhase flag is true only for the single-resource case, which skipped
                    // prepare.
                    r.commit(_xidOf(r), onePhase);
                    committed++;
                }
                catch (XAException e) {
                    // In one phase a failed commit means the resource's work did not commit, so it
                    // is reported as a rollback after the synchronizations are told.
                    if (onePhase) {
                        _status = Status.STATUS_ROLLEDBACK;
                        _after();
                        throw new RollbackException(RB.getString(_TransactionManager.class, "_TransactionManager.rolledBack"));
                    }
                    // In two phases the loop goes on committing the rest; for example, with three
                    // prepared and the second failing, committed ends at 2 of 3.
                    _status = Status.STATUS_UNKNOWN;
                }
            }
            // Any shortfall throws HeuristicMixedException, and afterCompletion sees
            // STATUS_UNKNOWN instead of COMMITTED.
            if (committed < prepared.size()) {
                _after();
                throw new HeuristicMixedException(RB.getString(_TransactionManager.class, "_TransactionManager.mixed"));
            }
            _status = Status.STATUS_COMMITTED;
            _after();
        }

        public synchronized void rollback() throws SystemException {
            _checkActive();
            // Ends still-open branches with TMFAIL before rolling each back.
            _endAll(XAResource.TMFAIL);
            _rollback();
        }

        private void _rollback() {
            _status = Status.STATUS_ROLLING_BACK;
            for (int i = 0; i < _resources.size(); i++) {
                try {
                    XAResource r = (XAResource) _resources.elementAt(i);
                    r.rollback(_xidOf(r));
                }
                catch (XAException e) {
                    // the others are rolled back all the same
                }
            }
            // Set only after every resource was tried, whatever each one answered.
            _status = Status.STATUS_ROLLEDBACK;
            _after();
        }

        private void _after() {
            // Each synchronization is called with the final status; a RuntimeException from one
            // does not keep the later ones from being told.
            for (int i = 0; i < _synchronizations.size(); i++) {
                try {
                    ((Synchronization) _synchronizations.elementAt(i)).afterCompletion(_status);
                }
                catch (RuntimeException e) {
                    // completion is over
                }
            }
        }

        /** The id of the branch of an enlisted resource. */
        private Xid _xidOf(XAResource r) {
            // Callers pass only enlisted resources; the resource's index in _resources picks its
            // branch from _xids.
            return (Xid) _xids.elementAt(_resources.indexOf(r));
        }

        private static SystemException _failed(XAException e) {
            // The XAException's text becomes the message, and the XAException itself is kept as
            // the cause.
            SystemException ex = new SystemException(e.toString());
            ex.initCause(e);
            return ex;
        }

        public String toString() {
            // Shows the transaction number only, not a branch.
            return _xid.toString();
        }
    }

    /** The id of a transaction branch: the transaction's number in this VM and the branch's. */
    static final class _Xid implements Xid, java.io.Serializable {

        /**
         * Branch qualifier of every root id.
         */
        private static final byte[] _BRANCH = new byte[] {1};
        private final byte[] _gtrid;
        private final byte[] _branch;

        _Xid(long n) {
            // The global id is the characters of the decimal number, so transaction 42 gives the
            // bytes of "42".
            _gtrid = Long.toString(n).getBytes();
            _branch = _BRANCH;
        }

        _Xid(_Xid x, int branch) {
            // Shares the parent's array; the getters return clones, so callers cannot change it.
            _gtrid = x._gtrid;
            // toByteArray gives the shortest two's-complement form: branch 3 gives {3}, and branch
            // 128 gives {0, -128}.
            _branch = BigInteger.valueOf(branch).toByteArray();
        }

        public int getFormatId() {
            return 0x656a6970;
        }

        public byte[] getGlobalTransactionId() {
            // A clone, so a caller's change cannot alter this id or its equals and hash code.
            return _gtrid.clone();
        }

        public byte[] getBranchQualifier() {
            return _branch.clone();
        }

        public boolean equals(Object o) {
            // Equal when both the global id and the branch bytes match; the format id is the same
            // for every instance and is not compared.
            return o instanceof _Xid && Arrays.equals(((_Xid) o)._gtrid, _gtrid)
                && Arrays.equals(((_Xid) o)._branch, _branch);
        }

        public int hashCode() {
            // Hashes the global id only, so every branch of one transaction hashes alike, which
            // still agrees with equals.
            return Arrays.hashCode(_gtrid);
        }

        public String toString() {
            // Branches of one transaction print alike, because only the global id is shown.
            return "Xid[" + new String(_gtrid) + "]";
        }
    }
}
