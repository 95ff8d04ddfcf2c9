/*
 * Client-side proxy for TopicDispatcherHome. Each method puts its arguments into an Object array,
 * calls the inherited _call with a fixed Long id and casts the reply to the declared return type.
 * Exceptions are then translated. A cause thrown by the remote method arrives wrapped in
 * InvocationTargetException; it is rethrown as-is when the method declares its type, and otherwise
 * wrapped in UnexpectedException. RuntimeException and RemoteException from _call pass through
 * unchanged.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._ReferenceableStub;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.util.Collection;

import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public final class 
TopicDispatcherHomeObject_Stub
	extends
		_ReferenceableStub
	implements
		TopicDispatcherHome

{
   /**
    * The ids run consecutively from 984607997187, the _base of TopicDispatcherHomeObject, in the
    * order of its _createMethods table; this one is position 0.
    */
   private static final Long removeHandleId =
		new Long( 984607997187l );

   private static final Long removeObjectId =
		new Long( 984607997188l );

   private static final Long getEJBMetaDataId =
		new Long( 984607997189l );

   private static final Long getHomeHandleId =
		new Long( 984607997190l );

   private static final Long findByPrimaryKeyId =
		new Long( 984607997191l );

   /**
    * 984607997192 = _base + 5, the ejbCreate slot.
    */
   private static final Long createId =
		new Long( 984607997192l );

   private static final Long findSuperTopicsId =
		new Long( 984607997193l );


	   public
	   TopicDispatcherHomeObject_Stub()
	{
	   super();
	}

	   /**
	    * Binds the stub to the given remote reference.
	    */
	   public
	   TopicDispatcherHomeObject_Stub(
		RemoteRef ref )
	{
	   super( ref );
	}

	   public void
	   remove( 

		Handle handle )

			throws
				RemoteException,
				RemoveException
	{
		try
		{
			Object[] values 
				= new Object[ 1 ];
			values[ 0 ] = handle;
			_call( removeHandleId, values );
		}
		catch (
			InvocationTargetException x )
		{
			// Unwraps what the remote method threw; the two declared checked types are rethrown as
			// they are.
			Throwable      cause = x.getTargetException();
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			if (cause instanceof RemoveException)
			   throw (RemoveException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			// Rethrown unchanged, so the catch-all below does not wrap unchecked exceptions.
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			// A RemoteException raised by _call itself, rather than by the remote method, also
			// passes through unwrapped.
			throw x;
		}
		catch (
		   Exception		x )
		{
		// Any other checked exception from _call becomes UnexpectedException, with the original as
		// its cause.
		throw new UnexpectedException("Unexpected exception", x);
		}
	}

	   public void
	   remove( 

		java.lang.Object primaryKey )

			throws
				RemoteException,
				RemoveException
	{
		try
		{
			Object[] values 
				= new Object[ 1 ];
			values[ 0 ] = primaryKey;
			// Same exchange as remove(Handle), but sent under removeObjectId with the primary key
			// in slot 0.
			_call( removeObjectId, values );
		}
		catch (
			InvocationTargetException x )
		{
			Throwable      cause = x.getTargetException();
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			if (cause instanceof RemoveException)
			   throw (RemoveException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			throw x;
		}
		catch (
		   Exception		x )
		{
		throw new UnexpectedException("Unexpected exception", x);
		}
	}

	   public EJBMetaData
	   getEJBMetaData(
		)

			throws
				RemoteException
	{
		try
		{
			// With no arguments, the inherited _noParams is passed in place of a new array. A
			// reply of another type throws ClassCastException, which the RuntimeException clause
			// rethrows.
			return (EJBMetaData) _call( getEJBMetaDataId, _noParams );
		}
		catch (
			InvocationTargetException x )
		{
			Throwable      cause = x.getTargetException();
			// Only RemoteException is declared, so every other checked cause is wrapped.
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			throw x;
		}
		catch (
		   Exception		x )
		{
		throw new UnexpectedException("Unexpected exception", x);
		}
	}

	   public HomeHandle
	   getHomeHandle(
		)

			throws
				RemoteException
	{
		try
		{
			return (HomeHandle) _call( getHomeHandleId, _noParams );
		}
		catch (
			InvocationTargetException x )
		{
			Throwable      cause = x.getTargetException();
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			throw x;
		}
		catch (
		   Exception		x )
		{
		throw new UnexpectedException("Unexpected exception", x);
		}
	}


	   public TopicDispatcher
	   findByPrimaryKey( 

		cydarex.ejipt.ejbeans.TopicKey key )

			throws
				FinderException,
				RemoteException
	{
		try
		{
			Object[] values 
				= new Object[ 1 ];
			values[ 0 ] = key;
			return (TopicDispatcher)_call( findByPrimaryKeyId, values );
		}
		catch (
			InvocationTargetException x )
		{
			Throwable      cause = x.getTargetException();
			// FinderException is checked first and passed through, so a failed lookup reaches the
			// caller as itself rather than wrapped.
			if (cause instanceof FinderException)
			   throw (FinderException) (cause);
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			throw x;
		}
		catch (
		   Exception		x )
		{
		throw new UnexpectedException("Unexpected exception", x);
		}
	}

	   public TopicDispatcher
	   create( 

		java.lang.String name )

			throws
				RemoteException
	{
		try
		{
			Object[] values 
				= new Object[ 1 ];
			values[ 0 ] = name;
			// A null reply casts to null without error.
			return (TopicDispatcher)_call( createId, values );
		}
		catch (
			InvocationTargetException x )
		{
			Throwable      cause = x.getTargetException();
			// create declares only RemoteException, so any other checked cause from the remote
			// method arrives as UnexpectedException.
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			throw x;
		}
		catch (
		   Exception		x )
		{
		throw new UnexpectedException("Unexpected exception", x);
		}
	}

	   public Collection
	   findSuperTopics( 

		cydarex.ejipt.ejbeans.TopicKey key )

			throws
				RemoteException
	{
		try
		{
			Object[] values 
				= new Object[ 1 ];
			values[ 0 ] = key;
			// The raw Collection is returned as received; element types are not checked here.
			return (Collection)_call( findSuperTopicsId, values );
		}
		catch (
			InvocationTargetException x )
		{
			Throwable      cause = x.getTargetException();
			// Unlike findByPrimaryKey, no FinderException is passed through; any checked cause
			// other than RemoteException is wrapped.
			if (cause instanceof RemoteException)
			   throw (RemoteException) (cause);
			throw new UnexpectedException(
					"Undeclared checked exception",
						(Exception) (cause));
		}
		catch (
		   RuntimeException       x )
		{
			throw x;
		}
		catch (
		   RemoteException       x )
		{
			throw x;
		}
		catch (
		   Exception		x )
		{
		throw new UnexpectedException("Unexpected exception", x);
		}
	}

}
