/*
 * Client-side proxy for one Role. Besides the five EJBObject methods, it forwards getName,
 * isMember, addMember, removeMember and members, each under its own Long id through the inherited
 * _call. Arguments go out in an Object array, and replies come back as Object and are cast, with
 * boolean results unboxed from Boolean. In every method, the cause of an InvocationTargetException
 * is rethrown if it is RemoteException or a declared RemoveException and is otherwise wrapped in
 * UnexpectedException. RuntimeException and RemoteException thrown by _call directly are rethrown
 * untouched, and any other Exception is wrapped.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.util.Enumeration;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public final class RoleObject_Stub
	extends _CallableStub
	implements Role
{
	/**
	 * There are ten ids, _id0 to _id9, one per interface method. _id0 to _id5 hold the same values
	 * the other stubs use, so an id is unique only within one stub, and it must stay paired with
	 * its method below.
	 */
	private static final Long _id0 = new Long( 984607997187L );
	private static final Long _id1 = new Long( 984607997188L );
	private static final Long _id2 = new Long( 984607997189L );
	private static final Long _id3 = new Long( 984607997190L );
	private static final Long _id4 = new Long( 984607997191L );
	private static final Long _id5 = new Long( 984607997192L );
	private static final Long _id6 = new Long( 984607997193L );
	private static final Long _id7 = new Long( 984607997194L );
	private static final Long _id8 = new Long( 984607997195L );
	private static final Long _id9 = new Long( 984607997196L );

	/**
	 * Only the superclass no-argument constructor runs; unlike the other constructor, this one
	 * supplies no RemoteRef.
	 */
	public RoleObject_Stub()
	{
		return;
	}

	public RoleObject_Stub( RemoteRef ref )
	{
		super( ref );
		return;
	}

	public void remove()
		throws RemoteException, RemoveException
	{
		try
		{

			super._call( _id0, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			// The exception carried by the InvocationTargetException is what the type tests below
			// inspect; the wrapper itself is never rethrown.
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
			// The comparison is done on the far side; the stub only sends the other EJBObject and
			// unboxes the Boolean it gets back.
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

	public String getName()
		throws RemoteException
	{
		try
		{

			// A null reply passes the String cast and is returned as null; any non-String reply
			// raises ClassCastException.
			return (String) super._call( _id5, _CallableStub._noParams );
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

	public boolean isMember( Principal principal )
		throws RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = principal;
			// The Principal fills the single array slot. The reply must be a non-null Boolean,
			// because unboxing a null throws NullPointerException.
			return ( (Boolean) super._call( _id6, _args ) ).booleanValue();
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

	public boolean addMember( Principal principal )
		throws RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = principal;
			// This has the same shape as isMember but uses _id7. Only the id separates adding from
			// testing membership, so swapping the constants would silently call the other
			// operation.
			return ( (Boolean) super._call( _id7, _args ) ).booleanValue();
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

	public boolean removeMember( Principal principal )
		throws RemoteException
	{
		try
		{
			Object _args[] = new Object[ 1 ];
			_args[ 0 ] = principal;
			// A remote failure can arrive as a RemoteException directly or wrapped in
			// InvocationTargetException, and in both cases it leaves this method as
			// RemoteException.
			return ( (Boolean) super._call( _id8, _args ) ).booleanValue();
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

	public Enumeration members()
		throws RemoteException
	{
		try
		{

			// The received Enumeration is returned as it stands; the stub itself builds no copy of
			// the members.
			return (Enumeration) super._call( _id9, _CallableStub._noParams );
		}
		catch ( InvocationTargetException e )
		{
			Throwable _e = e.getTargetException();
			if ( _e instanceof RemoteException )
			{
				throw (RemoteException) _e;
			}

			// Any other checked cause, for example an IOException that is not a RemoteException,
			// is reported as UnexpectedException with the cause attached.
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
