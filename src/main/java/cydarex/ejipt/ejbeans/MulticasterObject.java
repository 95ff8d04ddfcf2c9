/*
 * Server-side entity object for the multicaster bean: it is built from a home and a primary key
 * and otherwise inherits its behaviour from _EntityObject. Its static _createMethods turns the ten
 * remote methods into an array of _BeanMethod descriptors. Each descriptor is looked up through
 * _AbstractObject._getMethod with this class, a method name, its parameter type names and the
 * given properties. The array order matches the ids in MulticasterObject_Stub, whose _idN equals
 * _base + N.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

public final class MulticasterObject extends _EntityObject
	implements Remote
{

	// static fields
	public static final long _base = 984607997187L;

	/**
	 * Lazily filled cache of this class's Class object, read and set by every _getMethod call in
	 * _createMethods, and null until the first of those calls.
	 */
	static Class class$cydarex$ejipt$ejbeans$MulticasterObject;


	// constructors
	public MulticasterObject(_EntityHomeObject home, Object key)
		throws RemoteException
	{
		super(home, key);
	}


	/**
	 * This variant also passes an argument array to _EntityObject along with the home and key.
	 */
	public MulticasterObject(_EntityHomeObject home, Object key, Object[] params)
		throws RemoteException
	{
		super(home, key, params);
	}


	// static methods
	public static _BeanMethod[] _createMethods(Properties props) {

		// create method descriptions

		_BeanMethod[] _methods = new _BeanMethod[10];

		// __declaring class javax.ejb.EJBObject
		// __public abstract void javax.ejb.EJBObject.remove() throws
		//		java.rmi.RemoteException, javax.ejb.RemoveException;
		String[] _args = new String[0];
		// On first use the cache is null, so class$ loads the class by name and the result is
		// stored; later entries reuse the stored Class. An empty _args array marks a method with
		// no parameters.
		_methods[0] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "remove", _args, props, 2);

		// __public abstract javax.ejb.EJBHome javax.ejb.EJBObject.getEJBHome()
		//		throws java.rmi.RemoteException
		_args = new String[0];
		_methods[1] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "getEJBHome", _args, props, 2);

		// __public abstract javax.ejb.Handle javax.ejb.EJBObject.getHandle()
		//		throws java.rmi.RemoteException
		_args = new String[0];
		_methods[2] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "getHandle", _args, props, 2);

		// __public abstract java.lang.Object
		//		javax.ejb.EJBObject.getPrimaryKey() throws
		//		java.rmi.RemoteException;
		_args = new String[0];
		_methods[3] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "getPrimaryKey", _args, props, 2);

		// __public abstract boolean
		//		javax.ejb.EJBObject.isIdentical(javax.ejb.EJBObject) throws
		//		java.rmi.RemoteException;
		_args = new String[] {"javax.ejb.EJBObject"};
		// Each parameter gets one fully qualified type name, in declaration order.
		_methods[4] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "isIdentical", _args, props, 2);

		// __public java.lang.String
		//		_addConnector(cydarex.ejipt.ejbeans.Connector,
		//		cydarex.ejipt._jms._Filter) throws java.rmi.RemoteException;
		_args = new String[] {"cydarex.ejipt.ejbeans.Connector", "cydarex.ejipt._jms._Filter"};
		// _addConnector and _removeConnector have the same two parameter types, so only the name
		// tells entries 5 and 7 apart; the same holds for entries 6 and 8.
		_methods[5] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "_addConnector", _args, props, 2);

		// __public java.lang.String
		//		_addConnection(cydarex.ejipt._jms._Connection,
		//		cydarex.ejipt._jms._Filter) throws java.rmi.RemoteException;
		_args = new String[] {"cydarex.ejipt._jms._Connection", "cydarex.ejipt._jms._Filter"};
		_methods[6] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "_addConnection", _args, props, 2);

		// __public void
		//		_removeConnector(cydarex.ejipt.ejbeans.Connector,
		//		cydarex.ejipt._jms._Filter) throws java.rmi.RemoteException;
		_args = new String[] {"cydarex.ejipt.ejbeans.Connector", "cydarex.ejipt._jms._Filter"};
		_methods[7] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "_removeConnector", _args, props, 2);

		// __public void
		//		_removeConnection(cydarex.ejipt._jms._Connection,
		//		cydarex.ejipt._jms._Filter) throws java.rmi.RemoteException;
		_args = new String[] {"cydarex.ejipt._jms._Connection", "cydarex.ejipt._jms._Filter"};
		_methods[8] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "_removeConnection", _args, props, 2);

		// __public boolean
		//		_multicast(javax.jms.Message)
		//		throws _NoListenersException, javax.jms.JMSException,
		//		java.rmi.RemoteException;
		_args = new String[] {"javax.jms.Message"};
		// This fills index 9, the last slot of the ten-element array, so adding a remote method
		// means growing the array and keeping the stub's ids in step.
		_methods[9] =  _AbstractObject._getMethod((class$cydarex$ejipt$ejbeans$MulticasterObject == null ? (class$cydarex$ejipt$ejbeans$MulticasterObject = class$("cydarex.ejipt.ejbeans.MulticasterObject")) : class$cydarex$ejipt$ejbeans$MulticasterObject), "_multicast", _args, props, 2);

		// All slots from 0 to 9 are filled by the time the array is returned.
		return _methods;

	}

	/**
	 * Loads a class by name with Class.forName for the cached lookups above.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		}catch(ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so
			// that _createMethods declares no checked exception; the message is kept but the cause
			// is not.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
