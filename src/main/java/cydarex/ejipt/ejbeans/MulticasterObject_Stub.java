/*
 * Client-side proxy for a multicaster entity, covering five EJBObject methods plus five connector,
 * connection and multicast methods. Each method sends its arguments and a fixed Long id through
 * the inherited _call and casts the reply to its declared type; the Boolean replies of isIdentical
 * and _multicast are unboxed. Failures are handled the same way in every method: a target carried
 * by InvocationTargetException is rethrown when it is a declared checked type, runtime and remote
 * exceptions propagate unchanged, and anything else becomes an UnexpectedException.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Filter;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.Message;

public final class MulticasterObject_Stub extends _CallableStub
	implements cydarex.ejipt.ejbeans.Multicaster
{

	// static fields
	private static final Long _id0 = new Long(984607997187L);
	/**
	 * The ids are consecutive, so _id9 is _id0 + 9, and each must keep the same index as its
	 * method in MulticasterObject._createMethods.
	 */
	private static final Long _id1 = new Long(984607997188L);
	private static final Long _id2 = new Long(984607997189L);
	private static final Long _id3 = new Long(984607997190L);
	private static final Long _id4 = new Long(984607997191L);
	private static final Long _id5 = new Long(984607997192L);
	private static final Long _id6 = new Long(984607997193L);
	private static final Long _id7 = new Long(984607997194L);
	private static final Long _id8 = new Long(984607997195L);
	private static final Long _id9 = new Long(984607997196L);


	// constructors
	public MulticasterObject_Stub() {
		super();
	}

	/**
	 * Passes the remote reference on to _CallableStub.
	 */
	public MulticasterObject_Stub(RemoteRef rref) {
		super(rref);
	}


	// instance methods
	public void remove()
		throws RemoteException, RemoveException
	{
		try {
			// There are no arguments, so the shared _noParams array is sent, and whatever _call
			// returns is dropped.
			_call(_id0, _CallableStub._noParams);
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof RemoteException)
				throw (RemoteException) t;
			else if (t instanceof RemoveException)
				throw (RemoveException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			// Caught ahead of Exception so that unchecked exceptions are not wrapped in
			// UnexpectedException.
			throw e;
		}catch(RemoteException e) {
			throw e;
		}catch(Exception e) {
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	
	public EJBHome getEJBHome()
		throws RemoteException
	{
		try {
			return (EJBHome)_call(_id1, _CallableStub._noParams);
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
	
	public Handle getHandle()
		throws RemoteException
	{
		try {
			return (Handle)_call(_id2, _CallableStub._noParams);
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
	
	public Object getPrimaryKey()
		throws RemoteException
	{
		try {
			// Returned without a cast because the declared type is Object.
			return _call(_id3, _CallableStub._noParams);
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
	
	public boolean isIdentical(EJBObject obj)
		throws RemoteException
	{
		try {
			Object[] _params = new Object[1];
			_params[0] = obj;
			// Unboxing needs a Boolean reply; a null reply would raise NullPointerException, which
			// the RuntimeException catch rethrows.
			return ((Boolean)_call(_id4, _params)).booleanValue();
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
	
	public String _addConnector(cydarex.ejipt.ejbeans.Connector connector,
		_Filter filter)
		throws RemoteException
	{
		try {
			Object[] _params = new Object[2];
			_params[0] = connector;
			_params[1] = filter;
			// The connector goes in slot 0 and the filter in slot 1, and the String reply is
			// returned as is.
			return (String)_call(_id5, _params);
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
	
	public String _addConnection(_Connection connection, _Filter filter)
		throws RemoteException
	{
		try {
			Object[] _params = new Object[2];
			_params[0] = connection;
			_params[1] = filter;
			// Uses the same two-slot layout as _addConnector but with a _Connection in slot 0 and
			// the id _id6.
			return (String)_call(_id6, _params);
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
	
	public void _removeConnector(cydarex.ejipt.ejbeans.Connector connector,
		_Filter filter)
		throws RemoteException
	{
		try {
			Object[] _params = new Object[2];
			_params[0] = connector;
			_params[1] = filter;
			// Uses the same argument layout as _addConnector but with _id7, and no result is
			// returned.
			_call(_id7, _params);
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
	
	public void _removeConnection(_Connection connection, _Filter filter)
		throws RemoteException
	{
		try {
			Object[] _params = new Object[2];
			_params[0] = connection;
			_params[1] = filter;
			_call(_id8, _params);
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
	
	public boolean _multicast(Message message)
		throws _NoListenersException, JMSException, RemoteException
	{
		try {
			Object[] _params = new Object[1];
			_params[0] = message;
			// The message is the only argument, and the Boolean reply is unboxed into the return
			// value.
			return ((Boolean)_call(_id9, _params)).booleanValue();
		}catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// The three checked types this method declares are tested in turn:
			// _NoListenersException, then JMSException, then RemoteException; any other target is
			// wrapped.
			if (t instanceof _NoListenersException)
				throw (_NoListenersException) t;
			else if (t instanceof JMSException)
				throw (JMSException) t;
			else if (t instanceof RemoteException)
				throw (RemoteException) t;
			else
				throw new UnexpectedException("Undeclared checked exception",(Exception) t);
		}catch (RuntimeException e) {
			throw e;
		}catch (RemoteException e) {
			throw e;
		}catch(Exception e) {
			// Reached only by checked exceptions that _call itself throws other than
			// InvocationTargetException and RemoteException.
			throw new UnexpectedException("Unexpected exception", e);
		}
	}
	

}
