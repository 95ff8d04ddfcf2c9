/*
 * Client-side proxy for the LoginSessionHome remote interface: the four EJBHome methods plus two
 * create overloads, one taking two strings and one a Hashtable. Each call packs its arguments into
 * an Object array, passes it with a fixed Long id to the inherited _call of _ReferenceableStub,
 * and casts the result. Exceptions carried back in an InvocationTargetException are rethrown if
 * the method declares them and wrapped in java.rmi.UnexpectedException otherwise.
 */
package cydarex.ejipt.ejbeans;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;

import javax.ejb.Handle;
import javax.ejb.RemoveException;

public final class LoginSessionHomeObject_Stub extends cydarex.ejipt._ReferenceableStub implements LoginSessionHome {

    public LoginSessionHomeObject_Stub() {
    }

    public LoginSessionHomeObject_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Removal by handle, sent under _id0. RemoteException and RemoveException targets are rethrown
     * as is, and other targets are wrapped.
     */
    public void remove(Handle h) throws RemoteException, RemoveException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = h;
            this._call(_id0, paramList);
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
    /**
     * Removal by primary key follows the same path under _id1.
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
    /**
     * The metadata and home-handle lookups take no arguments and pass the inherited _noParams.
     * They differ only in id (_id2, _id3) and in the result cast.
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws RemoteException {
        try {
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
     * Sends both strings in declared order under _id4 and casts the reply to LoginSession. The two
     * create overloads are told apart by id, not by argument count.
     */
    public cydarex.ejipt.ejbeans.LoginSession create(java.lang.String str0, java.lang.String str1) throws javax.ejb.CreateException, java.lang.SecurityException, RemoteException {
        try {
            Object paramList[] = new Object[2];
            paramList[0] = str0;
            paramList[1] = str1;
            return (cydarex.ejipt.ejbeans.LoginSession)this._call(_id4, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            // CreateException, SecurityException and RemoteException are not subtypes of one
            // another, so the order of these checks does not change which branch fires.
            if (e0 instanceof javax.ejb.CreateException) {
                throw (javax.ejb.CreateException)e0;
            }
            // SecurityException is unchecked, yet it is listed in the throws clause and tested
            // here. A security failure on the far side therefore reaches the caller as itself
            // instead of falling through to the wrapping line below.
            if (e0 instanceof java.lang.SecurityException) {
                throw (java.lang.SecurityException)e0;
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
     * Hashtable form of create, sent under _id5 as the single argument, with the same exception
     * mapping as the two-string form.
     */
    public cydarex.ejipt.ejbeans.LoginSession create(java.util.Hashtable hash) throws javax.ejb.CreateException, java.lang.SecurityException, RemoteException {
        try {
            Object paramList[] = new Object[1];
            paramList[0] = hash;
            return (cydarex.ejipt.ejbeans.LoginSession)this._call(_id5, paramList);
        }
        catch (InvocationTargetException e) {
            Throwable e0 = e.getTargetException();
            if (e0 instanceof javax.ejb.CreateException) {
                throw (javax.ejb.CreateException)e0;
            }
            if (e0 instanceof java.lang.SecurityException) {
                throw (java.lang.SecurityException)e0;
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
     * Consecutive method ids _id0 to _id5. The numeric values match those used by the other stub
     * classes for their own methods.
     */
    private static final java.lang.Long _id0 = new java.lang.Long(0x000000e53f35bd03L);
    private static final java.lang.Long _id1 = new java.lang.Long(0x000000e53f35bd04L);
    private static final java.lang.Long _id2 = new java.lang.Long(0x000000e53f35bd05L);
    private static final java.lang.Long _id3 = new java.lang.Long(0x000000e53f35bd06L);
    private static final java.lang.Long _id4 = new java.lang.Long(0x000000e53f35bd07L);
    private static final java.lang.Long _id5 = new java.lang.Long(0x000000e53f35bd08L);
}
