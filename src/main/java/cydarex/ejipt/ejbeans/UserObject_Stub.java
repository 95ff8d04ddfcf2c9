/*
 * Client-side proxy for the User interface. Each method calls the base class's _call with a fixed
 * Long ID for that method and its arguments, then casts the returned Object to the declared return
 * type. When _call reports an exception through InvocationTargetException, the method unwraps the
 * target and rethrows it if it matches a type the method declares. Otherwise it wraps the target
 * in java.rmi.UnexpectedException. The stub keeps no state of its own beyond what it hands to the
 * base class, and its methods need no particular call order.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

import java.rmi.server.RemoteRef;

public final class UserObject_Stub
  extends _CallableStub
	implements User
{
    /**
     * Call IDs, one per method, used in declaration order from remove (_id0) to checkPassword
     * (_id8). The values run consecutively, and each method must keep passing the one assigned to
     * it.
     */
    private static final java.lang.Long _id0 = new java.lang.Long(984607997187L);
    private static final java.lang.Long _id1 = new java.lang.Long(984607997188L);
    private static final java.lang.Long _id2 = new java.lang.Long(984607997189L);
    private static final java.lang.Long _id3 = new java.lang.Long(984607997190L);
    private static final java.lang.Long _id4 = new java.lang.Long(984607997191L);
    private static final java.lang.Long _id5 = new java.lang.Long(984607997192L);
    private static final java.lang.Long _id6 = new java.lang.Long(984607997193L);
    private static final java.lang.Long _id7 = new java.lang.Long(984607997194L);
    private static final java.lang.Long _id8 = new java.lang.Long(984607997195L);

    public UserObject_Stub ()
    {
			super();
    }

    public UserObject_Stub (RemoteRef ref)
    {
			// Passes the remote reference on to the base class constructor; the stub itself stores
			// nothing.
			super(ref);
    }

    public void remove ()
      throws java.rmi.RemoteException,
      javax.ejb.RemoveException
    {
			try
			{
			    // With no arguments, the base class's _noParams is passed instead of a new array,
			    // and any result is ignored.
			    _call(_id0, _noParams); //  request by ID
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    // The target is the exception reported for the invoked method. Only
			    // RemoteException and RemoveException, the two types remove declares, are rethrown
			    // as they are.
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;
			    else if (_exception instanceof javax.ejb.RemoveException)
				throw (javax.ejb.RemoveException)_exception;

			    // Any other target is wrapped in UnexpectedException. That type extends
			    // RemoteException, so the throws clause still holds.
			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    // Caught before the generic Exception handler so that runtime exceptions are not
			    // wrapped. Catch clauses are tried top to bottom, so moving this one below that
			    // handler would not compile.
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    // A RemoteException thrown by _call directly, not through
			    // InvocationTargetException, also passes through unwrapped.
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    // Any checked exception left over from _call is wrapped, so callers only ever see
			    // the declared types.
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public javax.ejb.EJBHome getEJBHome ()
      throws java.rmi.RemoteException
    {
			try
			{
			    java.lang.Object _result = _call(_id1, _noParams); //  request by ID

			    // If the result is not an EJBHome, the ClassCastException is raised inside the try
			    // and leaves unchanged through the RuntimeException handler.
			    return (javax.ejb.EJBHome)_result;
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public javax.ejb.Handle getHandle ()
      throws java.rmi.RemoteException
    {
			try
			{
			    java.lang.Object _result = _call(_id2, _noParams); //  request by ID

			    // The cast to Handle follows the same rule: a mismatch surfaces as an unwrapped
			    // ClassCastException.
			    return (javax.ejb.Handle)_result;
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public java.lang.Object getPrimaryKey ()
      throws java.rmi.RemoteException
    {
			try
			{
			    java.lang.Object _result = _call(_id3, _noParams); //  request by ID

			    // Returned without a cast, because the declared type is Object.
			    return _result;
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public boolean isIdentical (javax.ejb.EJBObject object)
      throws java.rmi.RemoteException
    {
			// The single argument goes in a one-element array at index 0, the order in which _call
			// receives arguments.
			java.lang.Object[] _params = new java.lang.Object[1];
			_params[0] = object;

			try
			{
			    java.lang.Object _result = _call(_id4, _params); //  request by ID

			    // A Boolean result is unboxed. A null result would throw NullPointerException,
			    // which the RuntimeException handler rethrows as it is.
			    return ((java.lang.Boolean)_result).booleanValue();
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public java.lang.String getName ()
      throws java.rmi.RemoteException
    {
			try
			{
			    java.lang.Object _result = _call(_id5, _noParams); //  request by ID

			    // The cast is to String; a null result passes the cast and is returned as null.
			    return (java.lang.String)_result;
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public java.util.Map getProperties ()
      throws java.rmi.RemoteException
    {
			try
			{
			    java.lang.Object _result = _call(_id6, _noParams); //  request by ID

			    // The Map is returned as _call produced it; this method does no copying or
			    // checking.
			    return (java.util.Map)_result;
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public void setProperties (java.util.Map map)
      throws java.rmi.RemoteException
    {
			java.lang.Object[] _params = new java.lang.Object[1];
			// The map is sent as the single argument, and nothing is returned.
			_params[0] = map;

			try
			{
			    _call(_id7, _params); //  request by ID
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }

    public void checkPassword (java.lang.String string)
      throws java.lang.SecurityException,
      java.rmi.RemoteException
    {
			java.lang.Object[] _params = new java.lang.Object[1];
			// The password string is sent as the only array element, unchecked, so a null is sent
			// as-is.
			_params[0] = string;

			try
			{
			    _call(_id8, _params); //  request by ID
			}
			catch (java.lang.reflect.InvocationTargetException exception)
			{
			    java.lang.Throwable _exception = exception.getTargetException();
			    // SecurityException is tested first and rethrown unwrapped. Because it is a
			    // runtime exception rather than a RemoteException, it would otherwise fall through
			    // to the UnexpectedException wrapper below.
			    if (_exception instanceof java.lang.SecurityException)
				throw (java.lang.SecurityException)_exception;
			    else if (_exception instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException)_exception;

			    // Other targets, including runtime exceptions other than SecurityException, are
			    // wrapped here as UnexpectedException.
			    throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception)_exception);
			}
			catch (java.lang.RuntimeException exception)
			{
			    throw exception;
			}
			catch (java.rmi.RemoteException exception)
			{
			    throw exception;
			}
			catch (java.lang.Exception exception)
			{
			    throw new java.rmi.UnexpectedException("Unexpected exception", exception);
			}
    }
}
