/*
 * Client-side proxy for the LoginSession interface. Each method sends a fixed Long method id and
 * an argument array to the inherited _call, then casts the returned Object to its declared type.
 * Failures are sorted the same way in every method: the cause inside an InvocationTargetException
 * is rethrown when declared, runtime and remote exceptions pass through, and any other exception
 * is wrapped in java.rmi.UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public final class LoginSessionObject_Stub
	extends _CallableStub
	implements LoginSession
{
	/**
	 * Each method passes one of these ids as the first argument to _call, so the pairing of id and
	 * method must stay one to one; the same six values recur in the other stubs, so an id is
	 * distinct only within one class.
	 */
	private static final Long _id0 = new Long( 984607997187L );
	private static final Long _id1 = new Long( 984607997188L );
	private static final Long _id2 = new Long( 984607997189L );
	private static final Long _id3 = new Long( 984607997190L );
	private static final Long _id4 = new Long( 984607997191L );
	private static final Long _id5 = new Long( 984607997192L );

	/**
	 * Only the superclass no-argument constructor runs, and no RemoteRef is supplied.
	 */
	public LoginSessionObject_Stub()
	{
		return;
	}

	public LoginSessionObject_Stub( RemoteRef ref )
	{
		super( ref );
		return;
	}

	public void remove()
		throws RemoteException, RemoveException
	{
		try
		{

			// With no arguments, the shared _noParams array is sent. The reply is discarded
			// because remove is void, so only the exception path matters.
			super._call( _id0, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			// The cause raised on the far side decides the branch. RemoteException and
			// RemoveException are unrelated types, so the order of the two checks never changes
			// the outcome.
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}
			else
			if ( _e instanceof RemoveException )
			{
				throw (RemoveException) _e;
			}

			throw new UnexpectedException(
				"Undeclared checked exception", (Exception) _e );
		}
		catch ( RuntimeException e )
		{
			// This catch must stay ahead of the Exception catch below, or unchecked exceptions
			// would be wrapped as unexpected ones.
			throw e;
		}
		catch ( RemoteException e )
		{
			// RemoteException is itself an Exception, so without this rethrow the final catch
			// would wrap it.
			throw e;
		}
		catch ( Exception e )
		{
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}

	public EJBHome getEJBHome()
		throws RemoteException
	{
		try
		{

			return (EJBHome) super._call( _id1, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}

			throw new UnexpectedException(
				"Undeclared checked exception", (Exception) _e );
		}
		catch ( RuntimeException e )
		{
			throw e;
		}
		catch ( RemoteException e )
		{
			throw e;
		}
		catch ( Exception e )
		{
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}

	public Handle getHandle()
		throws RemoteException
	{
		try
		{

			return (Handle) super._call( _id2, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}

			throw new UnexpectedException(
				"Undeclared checked exception", (Exception) _e );
		}
		catch ( RuntimeException e )
		{
			throw e;
		}
		catch ( RemoteException e )
		{
			throw e;
		}
		catch ( Exception e )
		{
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}

	public Object getPrimaryKey()
		throws RemoteException
	{
		try
		{

			return super._call( _id3, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}

			throw new UnexpectedException(
				"Undeclared checked exception", (Exception) _e );
		}
		catch ( RuntimeException e )
		{
			throw e;
		}
		catch ( RemoteException e )
		{
			throw e;
		}
		catch ( Exception e )
		{
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}

	public boolean isIdentical( EJBObject object )
		throws RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = object;
			// The reply is cast to Boolean and unboxed. A reply of another type raises
			// ClassCastException and a null reply raises NullPointerException, and both leave
			// through the RuntimeException catch unchanged.
			return ( (Boolean) super._call( _id4, _args ) ).booleanValue();
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}

			throw new UnexpectedException(
				"Undeclared checked exception", (Exception) _e );
		}
		catch ( RuntimeException e )
		{
			throw e;
		}
		catch ( RemoteException e )
		{
			throw e;
		}
		catch ( Exception e )
		{
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}

	public User getUser()
		throws RemoteException
	{
		try
		{

			// For example, if _call returns an object that does not implement User, the cast
			// throws ClassCastException, which is rethrown unwrapped.
			return (User) super._call( _id5, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}

			throw new UnexpectedException(
				"Undeclared checked exception", (Exception) _e );
		}
		catch ( RuntimeException e )
		{
			throw e;
		}
		catch ( RemoteException e )
		{
			throw e;
		}
		catch ( Exception e )
		{
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}
}
