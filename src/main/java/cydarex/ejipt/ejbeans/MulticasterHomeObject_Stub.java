/*
 * Client-side proxy for the multicaster home. Each of the six home methods packs its arguments
 * into an Object array and passes them, with a fixed Long id, to the inherited _call, then casts
 * the reply to its declared type. Every method handles failures through the same catch chain: the
 * target of an InvocationTargetException is rethrown when it is a checked type the method
 * declares, runtime and remote exceptions pass through unchanged, and anything else is wrapped in
 * UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._ReferenceableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public final class MulticasterHomeObject_Stub extends _ReferenceableStub
	implements cydarex.ejipt.ejbeans.MulticasterHome
{

	// static fields
	private static final Long _id0 = new Long(984607997187L);
	/**
	 * Each id is one more than the one before, so _id5 is _id0 + 5, and _id0 equals
	 * MulticasterObject._base; each id must stay paired with the method that sends it.
	 */
	private static final Long _id1 = new Long(984607997188L);
	private static final Long _id2 = new Long(984607997189L);
	private static final Long _id3 = new Long(984607997190L);
	private static final Long _id4 = new Long(984607997191L);
	private static final Long _id5 = new Long(984607997192L);


	// constructors
	public MulticasterHomeObject_Stub() {
		super();
	}

	/**
	 * Hands the remote reference to _ReferenceableStub unchanged.
	 */
	public MulticasterHomeObject_Stub(RemoteRef rref) {
		super(rref);
	}


	// instance methods
	public void remove(Handle handle)
		throws RemoteException, RemoveException
	{
		// The handle is the only argument, in slot 0, and the result of _call is discarded because
		// the method is void.
		try {
			Object[] _params = new Object[1];
			_params[0] = handle;
			_call(_id0, _params);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Only RemoteException and RemoveException are rethrown as themselves; any other
			// target is cast to Exception and wrapped in UnexpectedException.
			if (t instanceof RemoteException)
				throw (RemoteException) t;
			else if (t instanceof RemoveException)
				throw (RemoveException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			// Placed before the catch of Exception so that unchecked exceptions escape unwrapped.
			throw e;
		}catch(RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	
	public void remove(Object key)
		throws RemoteException, RemoveException
	{
		try {
			Object[] _params = new Object[1];
			_params[0] = key;
			_call(_id1, _params);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof RemoteException)
				throw (RemoteException) t;
			else if (t instanceof RemoveException)
				throw (RemoveException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			throw e;
		}catch(RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	
	public EJBMetaData getEJBMetaData()
		throws RemoteException
	{
		try {
			// There are no arguments, so the shared _noParams array is sent; the cast expects an
			// EJBMetaData or null in reply.
			return (EJBMetaData)_call(_id2, _CallableStub._noParams);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof RemoteException)
				throw (RemoteException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			throw e;
		}catch (RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	
	public HomeHandle getHomeHandle()
		throws RemoteException
	{
		try {
			return (HomeHandle)_call(_id3, _CallableStub._noParams);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof RemoteException)
				throw (RemoteException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			throw e;
		}catch (RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	
	public cydarex.ejipt.ejbeans.Multicaster findByPrimaryKey(String key)
		throws FinderException, RemoteException
	{
		try {
			Object[] _params = new Object[1];
			_params[0] = key;
			// The key travels as a String, and a FinderException from the lookup is rethrown as is
			// by the first instanceof test below.
			return (cydarex.ejipt.ejbeans.Multicaster)_call(_id4, _params);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof FinderException)
				throw (FinderException) t;
			else if (t instanceof RemoteException)
				throw (RemoteException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			throw e;
		}catch(RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	
	public cydarex.ejipt.ejbeans.Multicaster create(String caster,
		int bufferCommitLimit, int bufferCommitTimeLimit, int bufferSize)
		throws CreateException, RemoteException
	{
		try {
			Object[] _params = new Object[4];
			_params[0] = caster;
			// The int arguments are boxed into Integer because the array holds only objects, and
			// they keep the signature's order, e.g. create("x", 10, 500, 64) sends {"x", 10, 500,
			// 64}.
			_params[1] = new Integer(bufferCommitLimit);
			_params[2] = new Integer(bufferCommitTimeLimit);
			_params[3] = new Integer(bufferSize);
			return (cydarex.ejipt.ejbeans.Multicaster)
				_call(_id5, _params);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof CreateException)
				throw (CreateException) t;
			else if (t instanceof RemoteException)
				throw (RemoteException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			throw e;
		}catch(RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	

}
