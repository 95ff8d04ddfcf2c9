/*
 * Client-side proxy for the RoleHome interface, built on _ReferenceableStub but calling the same
 * inherited _call as the object stubs. Each home operation sends a Long method id and an argument
 * array, then casts the reply to Role, EJBMetaData or HomeHandle. The cause inside an
 * InvocationTargetException is rethrown when it is RemoteException or the operation's declared EJB
 * exception, and is otherwise wrapped in UnexpectedException. RuntimeException and RemoteException
 * thrown by _call itself pass straight through.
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

public final class RoleHomeObject_Stub
	extends _ReferenceableStub
	implements RoleHome
{
	/**
	 * These are method ids for _call. _id0 and _id1 select the two remove overloads, and since
	 * each overload sends a one-element array, the id is the only thing that tells them apart.
	 */
	private static final Long _id0 = new Long( 984607997187L );
	private static final Long _id1 = new Long( 984607997188L );
	private static final Long _id2 = new Long( 984607997189L );
	private static final Long _id3 = new Long( 984607997190L );
	private static final Long _id4 = new Long( 984607997191L );
	private static final Long _id5 = new Long( 984607997192L );

	public RoleHomeObject_Stub()
	{
		return;
	}

	public RoleHomeObject_Stub( RemoteRef ref )
	{
		super( ref );
		return;
	}

	public void remove( Handle handle )
		throws RemoteException, RemoveException
	{
		try
		{
			// A fresh one-element array is built per call, and the handle is placed in it as
			// given, with no check on the stub side.
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = handle;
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
			// The array has the same shape as in the Handle overload; only _id1 instead of _id0
			// separates the two calls.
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

			// This is a zero-argument call, so the shared _noParams constant from _CallableStub is
			// passed instead of a new empty array.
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

	public Role findByPrimaryKey( String name )
		throws FinderException, RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = name;
			return (Role) super._call( _id4, _args );
		}
		catch ( InvocationTargetException e )
		{
			// FinderException is tested first, but it and RemoteException are unrelated types, so
			// either order yields the same branch.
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
			// This catch is reached only for a checked exception thrown by _call itself that is
			// neither InvocationTargetException nor RemoteException.
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}

	public Role create( String name )
		throws CreateException, RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = name;
			return (Role) super._call( _id5, _args );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			// A CreateException from the far side is rethrown as declared. By contrast, a target
			// that is a plain IOException, and not a RemoteException, falls through to the wrap
			// below as "Undeclared checked exception".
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
			throw new UnexpectedException( "Unexpected exception", e );
		}
	}
}
