/*
 * Implements MessageQueueHome by forwarding each call through the inherited _call, with a fixed
 * Long id and an Object array of arguments, and then casting the reply to the declared return
 * type. The ids are one shared base plus offsets 0 to 5, one for each method. When the invoked
 * method fails, the failure comes back inside an InvocationTargetException. Each method unwraps
 * it, rethrows the checked types its own signature declares, and wraps anything else in
 * UnexpectedException, so callers only ever see the interface's throws clauses.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._ReferenceableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public final
    class MessageQueueHomeObject_Stub extends _ReferenceableStub
    implements MessageQueueHome {

    /**
     * Each id is the shared base plus a distinct offset. Keep them distinct: _call receives only
     * the id and the argument array, and both remove overloads send a one-element array, so the id
     * is all that tells them apart.
     */
    private static final java.lang.Long removeHandleId = new Long(984607997187L + 0);
    private static final java.lang.Long removeObjectId = new Long(984607997187L + 1);
    private static final java.lang.Long getEJBMetaDataId = new Long(984607997187L + 2);
    private static final java.lang.Long getHomeHandleId = new Long(984607997187L + 3);
    private static final java.lang.Long findByPrimaryKeyId = new Long(984607997187L + 4);
    private static final java.lang.Long createId = new Long(984607997187L + 5);

    public
        MessageQueueHomeObject_Stub() {
        }
    
    /**
     * Hands the RemoteRef to _ReferenceableStub; the no-argument constructor above passes none.
     */
    public
        MessageQueueHomeObject_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }
    
    /**
     * Sends the handle as the only argument under removeHandleId and returns nothing.
     */
    public
        void remove(
        Handle handle
        )
        throws RemoteException,
    RemoveException {
        // An exception thrown from one catch clause is not caught by the clauses after it. The
        // exceptions rethrown after unwrapping therefore leave the method directly instead of
        // being caught again below.
        try {
            Object args[] = new Object[ 1 ];
            args[0] = handle;
            ((_CallableStub) this)._call(removeHandleId, args);
        }
        catch (InvocationTargetException e) {
            // The target is the exception raised by the invoked method. RemoteException and
            // RemoveException are rethrown as themselves, and any other target, including an
            // unchecked one, is wrapped in UnexpectedException with the original as its cause.
            Throwable t = e.getTargetException();                
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            if (t instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException)t;
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)t);
        }
        catch (java.lang.RuntimeException ex) {
            // Unchecked exceptions thrown locally by _call pass through unwrapped instead of
            // reaching the final Exception clause.
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            throw ex;
        }
        catch (Exception e) {
            // Any remaining checked exception from _call becomes an UnexpectedException. That type
            // is itself a RemoteException, so it fits the throws clause.
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        return;
    }
    
    /**
     * Follows the same steps as remove(Handle); only the id, removeObjectId, differs.
     */
    public
        void remove(
        Object primaryKey
        )
        throws RemoteException,
    RemoveException {
        try {
            Object args[] = new Object[ 1 ];
            args[0] = primaryKey;
            ((_CallableStub) this)._call(removeObjectId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            if (t instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException)t;
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)t);
        }
        catch (java.lang.RuntimeException ex) {
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        return;
    }
    
    /**
     * Passes _noParams instead of allocating an empty array. The reply is cast to EJBMetaData
     * after the try block, so a null reply yields null.
     */
    public
        EJBMetaData getEJBMetaData()
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = _CallableStub._noParams;
            ret = (Object)((_CallableStub) this)._call(getEJBMetaDataId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)t);
        }
        catch (java.lang.RuntimeException ex) {
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        return (EJBMetaData)ret;
    }
    
    /**
     * Takes the same no-argument path as getEJBMetaData under getHomeHandleId, casting the reply
     * to HomeHandle.
     */
    public
        HomeHandle getHomeHandle()
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = _CallableStub._noParams;
            ret = (Object)((_CallableStub) this)._call(getHomeHandleId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)t);
        }
        catch (java.lang.RuntimeException ex) {
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        return (HomeHandle)ret;
    }
    
    /**
     * Sends the QueueKey under findByPrimaryKeyId and casts the reply to MessageQueue.
     */
    public
        MessageQueue findByPrimaryKey(
        QueueKey key
        ) 
        throws FinderException,
    RemoteException {
        Object ret = null;
        try {
            Object args[] = new Object[ 1 ];
            args[0] = key;
            ret = (Object)((_CallableStub) this)._call(findByPrimaryKeyId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            // FinderException and RemoteException are unrelated types, so the order of these two
            // checks does not change the outcome.
            if (t instanceof javax.ejb.FinderException)
                throw (javax.ejb.FinderException)t;
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)t);
        }
        catch (java.lang.RuntimeException ex) {
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        return (MessageQueue)ret;
    }
    
    /**
     * Sends the name under createId. Only RemoteException is declared, so any other checked
     * failure raised remotely reaches the caller as an UnexpectedException.
     */
    public
        MessageQueue create(
        java.lang.String name
        )
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = new Object[ 1 ];
            args[0] = name;
            ret = (Object)((_CallableStub) this)._call(createId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)t);
        }
        catch (java.lang.RuntimeException ex) {
            throw ex;
        }
        catch (java.rmi.RemoteException ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
        return (MessageQueue)ret;
    }
    
}
