/*
 * Client-side proxy for the Connector remote object, covering the EJBObject calls plus messaging
 * operations: registering and unregistering filters, creating queues and topics, producing,
 * consuming and acknowledging messages, and reading a time-out interval. Every method follows one
 * path: build an Object array of its arguments (or use the inherited _noParams), call the
 * inherited _call with that method's Long id, then cast or unbox the result. An
 * InvocationTargetException target is rethrown as is only if it is one of the method's declared
 * checked exceptions, and anything else becomes java.rmi.UnexpectedException. The stub keeps no
 * state of its own between calls.
 */
package cydarex.ejipt.ejbeans;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

public final class ConnectorObject_Stub extends cydarex.ejipt._CallableStub implements Connector {

    public ConnectorObject_Stub() {
    }

    /**
     * Hands ref to the _CallableStub constructor. The no-argument constructor above leaves setup
     * to the superclass's default.
     */
    public ConnectorObject_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Removes the remote object, sent under _id0 with no arguments.
     */
    public void remove() throws RemoteException, RemoveException {
        try {
            this._call(_id0, _noParams);
        }
        catch (InvocationTargetException e) {
            // A RemoveException target is rethrown as is because remove declares it. Every other
            // target that is not a RemoteException, including an unchecked one, is wrapped as an
            // undeclared checked exception.
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            if (e0 instanceof javax.ejb.RemoveException) {
                throw (javax.ejb.RemoveException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * getEJBHome, getHandle and getPrimaryKey differ only in their id (_id1, _id2, _id3) and in
     * the cast applied to the result.
     */
    public javax.ejb.EJBHome getEJBHome() throws RemoteException {
        try {
            return (javax.ejb.EJBHome)this._call(_id1, _noParams);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    public javax.ejb.Handle getHandle() throws RemoteException {
        try {
            return (javax.ejb.Handle)this._call(_id2, _noParams);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    public java.lang.Object getPrimaryKey() throws RemoteException {
        try {
            // The cast to Object cannot fail, so whatever _call returns, including null, is handed
            // back as the key.
            return (java.lang.Object)this._call(_id3, _noParams);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * The object to compare is sent as the sole argument under _id4, and the answer comes back
     * boxed.
     */
    public boolean isIdentical(EJBObject obj) throws RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = obj;
            // Unboxing expects a Boolean from _call. A null result throws NullPointerException and
            // any other type throws ClassCastException, and the RuntimeException clause passes
            // both through.
            return ((Boolean)this._call(_id4, paramList)).booleanValue();
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Same boxed-Boolean return path as isIdentical, but with no arguments and id _id5.
     */
    public boolean _validate() throws RemoteException {
        try {
            return ((Boolean)this._call(_id5, _noParams)).booleanValue();
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Sends the filter under _id6 and returns the String that comes back, or null if _call yields
     * null.
     */
    public java.lang.String _register(cydarex.ejipt._jms._Filter fil0) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = fil0;
            return (java.lang.String)this._call(_id6, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            // JMSException and RemoteException are unrelated types, so the order of these two
            // checks does not change which branch fires.
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Queue and topic creation share one shape: the name is the only argument and the result is
     * cast to the JMS interface. _createQueue uses _id7 and _createTopic uses _id8.
     */
    public javax.jms.Queue _createQueue(java.lang.String str1) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = str1;
            return (javax.jms.Queue)this._call(_id7, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    public javax.jms.Topic _createTopic(java.lang.String str1) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = str1;
            return (javax.jms.Topic)this._call(_id8, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * One-argument produce, sent under _id9. The two-argument overload below uses its own id,
     * _id10, so the overloads are told apart by id and not by argument count.
     */
    public void _produce(javax.jms.Message msg0) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = msg0;
            this._call(_id9, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Two-argument produce sends the message and the results array reference together under _id10
     * and returns nothing.
     */
    public void _produce(javax.jms.Message msg0, int[] results) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[2];
            paramList[0] = msg0;
            paramList[1] = results;
            this._call(_id10, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Three-argument consume sends the filter and both int arrays, in that order, under _id11. The
     * result is cast to Message, so a null return reaches the caller as null.
     */
    public javax.jms.Message _consume(cydarex.ejipt._jms._Filter f, int[] results0, int[] results1) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[3];
            paramList[0] = f;
            paramList[1] = results0;
            paramList[2] = results1;
            return (javax.jms.Message)this._call(_id11, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Two-argument consume uses _id12, distinct from the three-argument overload's _id11.
     */
    public javax.jms.Message _consume(cydarex.ejipt._jms._Filter f, int[] result) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[2];
            paramList[0] = f;
            paramList[1] = result;
            return (javax.jms.Message)this._call(_id12, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Acknowledge declares only RemoteException. A JMSException target coming back from the far
     * side is therefore not rethrown as is but wrapped in UnexpectedException by the line below
     * the RemoteException test.
     */
    public void _acknowledge(javax.jms.Destination d, int[] ids) throws RemoteException {
        try {
            Object paramList[] = new Object[2];
            paramList[0] = d;
            paramList[1] = ids;
            this._call(_id13, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * The result is expected as an Integer and unboxed. A null or another type raises a
     * RuntimeException that passes straight through.
     */
    public int _getTimeOutInterval() throws RemoteException {
        try {
            return ((Integer)this._call(_id14, _noParams)).intValue();
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }
    /**
     * Counterpart to _register, sending the filter under _id15. The method returns void, so any
     * value _call yields is discarded.
     */
    public void _unregister(cydarex.ejipt._jms._Filter fil0) throws javax.jms.JMSException, RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = fil0;
            this._call(_id15, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException)e0;
            }
            if (e0 instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)e0;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)e0);
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", e);
        }
    }

    /**
     * Ids run consecutively from _id0 to _id15, one per method. _id0 through _id4 carry the same
     * numeric values as the ids in the two home stubs, though each class ties them to its own
     * methods.
     */
    private static final java.lang.Long _id0 = new java.lang.Long(0x000000e53f35bd03L);
    private static final java.lang.Long _id1 = new java.lang.Long(0x000000e53f35bd04L);
    private static final java.lang.Long _id2 = new java.lang.Long(0x000000e53f35bd05L);
    private static final java.lang.Long _id3 = new java.lang.Long(0x000000e53f35bd06L);
    private static final java.lang.Long _id4 = new java.lang.Long(0x000000e53f35bd07L);
    private static final java.lang.Long _id5 = new java.lang.Long(0x000000e53f35bd08L);
    private static final java.lang.Long _id6 = new java.lang.Long(0x000000e53f35bd09L);
    private static final java.lang.Long _id7 = new java.lang.Long(0x000000e53f35bd0aL);
    private static final java.lang.Long _id8 = new java.lang.Long(0x000000e53f35bd0bL);
    private static final java.lang.Long _id9 = new java.lang.Long(0x000000e53f35bd0cL);
    private static final java.lang.Long _id10 = new java.lang.Long(0x000000e53f35bd0dL);
    private static final java.lang.Long _id11 = new java.lang.Long(0x000000e53f35bd0eL);
    private static final java.lang.Long _id12 = new java.lang.Long(0x000000e53f35bd0fL);
    private static final java.lang.Long _id13 = new java.lang.Long(0x000000e53f35bd10L);
    private static final java.lang.Long _id14 = new java.lang.Long(0x000000e53f35bd11L);
    private static final java.lang.Long _id15 = new java.lang.Long(0x000000e53f35bd12L);
}
