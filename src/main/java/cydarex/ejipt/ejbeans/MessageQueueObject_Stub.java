/*
 * Implements MessageQueue by forwarding every call through the inherited _call, with a Long id and
 * an Object array of arguments, and then casting or unboxing the reply. The ids are one shared
 * base plus offsets 0 to 10, in the same order as the entries that
 * MessageQueueObject._createMethods builds, so the two lists have to stay aligned. Each method
 * unwraps an InvocationTargetException to the failure raised remotely, rethrows the checked types
 * its own signature declares, and wraps any other failure in UnexpectedException. Unchecked
 * exceptions and RemoteExceptions thrown locally by _call pass through unchanged.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._jms._Filter;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;

public final
    class MessageQueueObject_Stub extends _CallableStub
    implements MessageQueue {

    /**
     * Offset n here matches index n of MessageQueueObject._createMethods. For example, addId at
     * offset 7 pairs with entry 7, which is _add taking a single Message. The overloads of _add
     * and _remove are told apart by this id.
     */
    private static final java.lang.Long removeId = new Long(984607997187L + 0);
    private static final java.lang.Long getEJBHomeId = new Long(984607997187L + 1);
    private static final java.lang.Long getHandleId = new Long(984607997187L + 2);
    private static final java.lang.Long getPrimaryKeyId = new Long(984607997187L + 3);
    private static final java.lang.Long isIdenticalId = new Long(984607997187L + 4);
    private static final java.lang.Long getFilteredId = new Long(984607997187L + 5);
    private static final java.lang.Long addWithIdsId = new Long(984607997187L + 6);
    private static final java.lang.Long addId = new Long(984607997187L + 7);
    private static final java.lang.Long removeFilterId = new Long(984607997187L + 8);
    private static final java.lang.Long removeIdsId = new Long(984607997187L + 9);
    private static final java.lang.Long getMulticasterId = new Long(984607997187L + 10);

    public
        MessageQueueObject_Stub() {
        }
    
    /**
     * Hands the RemoteRef to _CallableStub; the no-argument constructor above passes none.
     */
    public
        MessageQueueObject_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }
    
    /**
     * Sends no arguments, reusing _noParams, under removeId. RemoteException and RemoveException
     * raised remotely come back as themselves.
     */
    public
        void remove()
        throws RemoteException,
    RemoveException {
        try {
            Object args[] = _noParams;
            this._call(removeId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof java.rmi.RemoteException)
                throw (java.rmi.RemoteException)t;
            if (t instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException)t;
            // The caller gets an UnexpectedException whose cause is the original target, even when
            // that target is unchecked.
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
     * Makes a no-argument call under getEJBHomeId and casts the reply to EJBHome; a null reply
     * yields null.
     */
    public
        EJBHome getEJBHome()
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = _noParams;
            ret = (Object)this._call(getEJBHomeId, args);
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
        return (EJBHome)ret;
    }
    
    /**
     * Follows the same flow as getEJBHome under getHandleId, casting the reply to Handle instead.
     */
    public
        Handle getHandle()
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = _noParams;
            ret = (Object)this._call(getHandleId, args);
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
        return (Handle)ret;
    }
    
    /**
     * Returns the reply as a plain Object with no checking cast, so whatever type comes back
     * reaches the caller unchanged.
     */
    public
        Object getPrimaryKey()
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = _noParams;
            ret = (Object)this._call(getPrimaryKeyId, args);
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
        return (Object)ret;
    }
    
    /**
     * Sends the other EJBObject as the only argument. The answer comes back boxed as a Boolean and
     * is unboxed on return.
     */
    public
        boolean isIdentical(
        EJBObject object
        )
        throws RemoteException {
        Object ret = null;
        try {
            Object args[] = new Object[ 1 ];
            args[0] = object;
            ret = (Object)this._call(isIdenticalId, args);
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
        // Because the cast sits outside the try block, a reply that is not a Boolean throws
        // ClassCastException directly rather than being wrapped in UnexpectedException. The same
        // holds for the casts in the other methods.
        return ((Boolean)ret).booleanValue();
    }
    
    /**
     * Sends the filter and both int arrays under getFilteredId and casts the reply to Message.
     * Only RemoteException is declared, so a JMSException raised remotely arrives wrapped in
     * UnexpectedException.
     */
    public
        Message _get(
        _Filter filter,
        int ids[],
        int ids2[]
        )
        throws RemoteException {
        Object ret = null;
        try {
            // Positions 0 to 2 follow the parameter order of entry 5 in _createMethods: _Filter,
            // int[], int[].
            Object args[] = new Object[ 3 ];
            args[0] = filter;
            args[1] = ids;
            args[2] = ids2;
            ret = (Object)this._call(getFilteredId, args);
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
        return (Message)ret;
    }
    
    /**
     * Sends the message and the id array under addWithIdsId. A JMSException raised remotely is
     * rethrown as itself.
     */
    public
        void _add(
        Message message,
        int ids[]
        )
        throws JMSException,
    RemoteException {
        try {
            Object args[] = new Object[ 2 ];
            args[0] = message;
            args[1] = ids;
            this._call(addWithIdsId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            // JMSException and RemoteException are unrelated types, so the order of these two
            // checks does not change the outcome.
            if (t instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException)t;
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
        return;
    }
    
    /**
     * This single-argument overload uses addId; apart from the id and the array length, it matches
     * _add(Message, int[]) step for step.
     */
    public
        void _add(
        Message message
        )
        throws JMSException,
    RemoteException {
        try {
            Object args[] = new Object[ 1 ];
            args[0] = message;
            this._call(addId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException)t;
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
        return;
    }
    
    /**
     * Sends the filter and the id array under removeFilterId and returns the reply cast to
     * Message. JMSException and RemoteException raised remotely come back as themselves.
     */
    public
        Message _remove(
        _Filter filter,
        int ids[]
        )
        throws JMSException,
    RemoteException {
        Object ret = null;
        try {
            Object args[] = new Object[ 2 ];
            args[0] = filter;
            args[1] = ids;
            ret = (Object)this._call(removeFilterId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException)t;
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
        return (Message)ret;
    }
    
    /**
     * Sends only the id array under removeIdsId and returns nothing. Unlike the filtered overload
     * it declares no JMSException, so one raised remotely arrives wrapped in UnexpectedException.
     */
    public
        void _remove(
        int ids[]
        )
        throws RemoteException {
        try {
            Object args[] = new Object[ 1 ];
            args[0] = ids;
            this._call(removeIdsId, args);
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
        return;
    }
    
    /**
     * Asks for a Multicaster under getMulticasterId and casts the reply to that type. JMSException
     * and RemoteException raised remotely are rethrown as themselves.
     */
    public
        Multicaster _getMulticaster(
        boolean flag
        )
        throws JMSException,
    RemoteException {
        Object ret = null;
        try {
            Object args[] = new Object[ 1 ];
            // The argument array holds only objects, so the boolean is boxed before it is sent.
            args[0] = new Boolean(flag);
            ret = (Object)this._call(getMulticasterId, args);
        }
        catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();                
            if (t instanceof javax.jms.JMSException)
                throw (javax.jms.JMSException)t;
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
        return (Multicaster)ret;
    }
    
}
