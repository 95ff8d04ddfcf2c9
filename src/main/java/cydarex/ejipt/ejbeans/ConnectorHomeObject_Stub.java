/*
 * Client-side proxy for the ConnectorHome remote interface. Each method copies its arguments into
 * an Object array, hands that array and a fixed Long id to the inherited _call, and casts whatever
 * comes back to the declared return type. Failures carried in an InvocationTargetException are
 * rethrown when they match a declared exception type and wrapped in java.rmi.UnexpectedException
 * otherwise. No state is kept beyond what the superclass holds.
 */
package cydarex.ejipt.ejbeans;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;

import javax.ejb.Handle;
import javax.ejb.RemoveException;

public final class ConnectorHomeObject_Stub extends cydarex.ejipt._ReferenceableStub implements ConnectorHome {

    /**
     * The no-argument form relies on the superclass's no-argument constructor, while the RemoteRef
     * form passes ref up to the superclass.
     */
    public ConnectorHomeObject_Stub() {
    }

    public ConnectorHomeObject_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Removes by handle, with the handle as the only element of the parameter list, sent under
     * _id0.
     */
    public void remove(Handle h) throws RemoteException, RemoveException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = h;
            this._call(_id0, paramList);
        }
        catch (InvocationTargetException e) {
            // Unwraps the exception raised on the far side. RemoteException and RemoveException
            // are declared by this method, so they reach the caller unchanged, and any other
            // target, checked or not, is wrapped.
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
     * Same flow as remove(Handle), but the primary key is sent under _id1.
     */
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = primaryKey;
            this._call(_id1, paramList);
        }
        catch (InvocationTargetException e) {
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
    public javax.ejb.EJBMetaData getEJBMetaData() throws RemoteException {
        try {
            // With no arguments, the inherited _noParams array is passed instead of a fresh one.
            return (javax.ejb.EJBMetaData)this._call(_id2, _noParams);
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
    public javax.ejb.HomeHandle getHomeHandle() throws RemoteException {
        try {
            return (javax.ejb.HomeHandle)this._call(_id3, _noParams);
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
     * The connection is sent as the single argument under _id4. A result of the wrong type makes
     * the cast throw ClassCastException inside the try, and the RuntimeException clause lets that
     * through.
     */
    public cydarex.ejipt._jms._Connector create(cydarex.ejipt._jms._Connection conn0) throws RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = conn0;
            return (cydarex.ejipt._jms._Connector)this._call(_id4, paramList);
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
     * Method ids passed to _call, one per method, running consecutively from _id0 to _id4. The
     * same numeric values recur in the other stub classes for their own methods.
     */
    private static final java.lang.Long _id0 = new java.lang.Long(0x000000e53f35bd03L);
    private static final java.lang.Long _id1 = new java.lang.Long(0x000000e53f35bd04L);
    private static final java.lang.Long _id2 = new java.lang.Long(0x000000e53f35bd05L);
    private static final java.lang.Long _id3 = new java.lang.Long(0x000000e53f35bd06L);
    private static final java.lang.Long _id4 = new java.lang.Long(0x000000e53f35bd07L);
}
