/*
 * Client-side proxy for the UserHome interface, with the same structure as the role home proxy
 * except that a user is created from a name and a password. Each operation puts its arguments in a
 * new Object array in parameter order, calls the inherited _call with its own Long id, and casts
 * the reply to User, EJBMetaData or HomeHandle. Causes arriving inside InvocationTargetException
 * are rethrown when declared, and other checked failures become UnexpectedException. Runtime and
 * remote exceptions pass through unchanged.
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

public final class UserHomeObject_Stub
	extends _ReferenceableStub
	implements UserHome
{
	/**
	 * The ids follow the order of use below: remove(Handle), remove(Object), getEJBMetaData,
	 * getHomeHandle, findByPrimaryKey, then create.
	 */
	private static final Long _id0 = new Long( 984607997187L );
	private static final Long _id1 = new Long( 984607997188L );
	private static final Long _id2 = new Long( 984607997189L );
	private static final Long _id3 = new Long( 984607997190L );
	private static final Long _id4 = new Long( 984607997191L );
	private static final Long _id5 = new Long( 984607997192L );

	public UserHomeObject_Stub()
	{
		return;
	}

	/**
	 * The ref is handed up to _ReferenceableStub; this class keeps no field of its own for it.
	 */
	public UserHomeObject_Stub( RemoteRef ref )
	{
		super( ref );
		return;
	}

	public void remove( Handle handle )
		throws RemoteException, RemoveException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = handle;
			// The reply is discarded because remove is void, so success is signalled only by the
			// absence of an exception.
			super._call( _id0, _args );
		}
		catch ( InvocationTargetException e )
		{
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

	public void remove( Object primaryKey )
		throws RemoteException, RemoveException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = primaryKey;
			super._call( _id1, _args );
		}
		catch ( InvocationTargetException e )
		{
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

	public EJBMetaData getEJBMetaData()
		throws RemoteException
	{
		try
		{

			return (EJBMetaData) super._call( _id2, _CallableStub._noParams );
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

	public HomeHandle getHomeHandle()
		throws RemoteException
	{
		try
		{

			return (HomeHandle) super._call( _id3, _CallableStub._noParams );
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

	public User findByPrimaryKey( String name )
		throws FinderException, RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = name;
			// For example, findByPrimaryKey("guest") sends _id4 with the array ["guest"] and casts
			// whatever comes back to User.
			return (User) super._call( _id4, _args );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof FinderException )
			{
				throw (FinderException) _e;
			}
			else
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

	public User create( String name, String password )
		throws CreateException, RemoteException
	{
		try
		{
			// The array has two slots, the name at index 0 and the password at index 1, matching
			// the parameter order; swapping them would send each value in the other's place.
			Object _args[] = new Object[ 2 ];
			_args[ 0 ] = name;
			_args[ 1 ] = password;
			return (User) super._call( _id5, _args );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			// CreateException and RemoteException are unrelated types, so testing CreateException
			// first does not hide a remote failure.
			if ( _e instanceof CreateException )
			{
				throw (CreateException) _e;
			}
			else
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
			// This is reached for a checked exception thrown by _call itself that is neither
			// InvocationTargetException nor RemoteException; the original is kept as the cause.
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}
}
