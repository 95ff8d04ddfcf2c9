/*
 * Server-side home object for the role bean: it is constructed from properties and otherwise
 * inherits from _EntityHomeObject. Its static _createMethods builds six _BeanMethod descriptors,
 * the four EJBHome methods followed by a finder and a creator. Each descriptor is found through
 * _AbstractHomeObject._getMethod with this class, a name, the parameter type names and the
 * properties.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

public final class RoleHomeObject extends _EntityHomeObject
	implements Remote
{

	// static fields
	public static final long _base = 984607997187L;

	/**
	 * Cache for this class's Class object, filled through class$ on the first _getMethod call in
	 * _createMethods.
	 */
	static Class class$cydarex$ejipt$ejbeans$RoleHomeObject;


	// constructors
	public RoleHomeObject(Properties props)
		throws Exception
	{
		super(props);
	}


	/**
	 * Also hands a classes array to _EntityHomeObject; like the other constructor, it is declared
	 * to throw any Exception.
	 */
	public RoleHomeObject(Properties props, Object[] classes)
		throws Exception
	{
		super(props, classes);
	}


	// static methods
	public static _BeanMethod[] _createMethods(Properties props) {

		// create method descriptions

		_BeanMethod[] _methods = new _BeanMethod[6];

		// __declaring class javax.ejb.EJBHome
		// __public abstract void javax.ejb.EJBHome.remove(javax.ejb.Handle) throws
		//		java.rmi.RemoteException, javax.ejb.RemoveException;
		String[] _args = new String[] {"javax.ejb.Handle"};
		// Both remove entries share a name and differ only in their parameter type: Handle here
		// and Object in the next entry.
		_methods[0] =  _AbstractHomeObject._getMethod((class$cydarex$ejipt$ejbeans$RoleHomeObject == null ? (class$cydarex$ejipt$ejbeans$RoleHomeObject = class$("cydarex.ejipt.ejbeans.RoleHomeObject")) : class$cydarex$ejipt$ejbeans$RoleHomeObject), "remove", _args, props, 2);

		// __declaring class javax.ejb.EJBHome
		// __public abstract void javax.ejb.EJBHome.remove(java.lang.Object)
		//		throws java.rmi.RemoteException, javax.ejb.RemoveException;
		_args = new String[] {"java.lang.Object"};
		_methods[1] =  _AbstractHomeObject._getMethod((class$cydarex$ejipt$ejbeans$RoleHomeObject == null ? (class$cydarex$ejipt$ejbeans$RoleHomeObject = class$("cydarex.ejipt.ejbeans.RoleHomeObject")) : class$cydarex$ejipt$ejbeans$RoleHomeObject), "remove", _args, props, 2);

		// __public abstract javax.ejb.EJBMetaData
		//		javax.ejb.EJBHome.getEJBMetaData() throws java.rmi.RemoteException;
		_args = new String[0];
		_methods[2] =  _AbstractHomeObject._getMethod((class$cydarex$ejipt$ejbeans$RoleHomeObject == null ? (class$cydarex$ejipt$ejbeans$RoleHomeObject = class$("cydarex.ejipt.ejbeans.RoleHomeObject")) : class$cydarex$ejipt$ejbeans$RoleHomeObject), "getEJBMetaData", _args, props, 2);

		// __public abstract javax.ejb.HomeHandle
		//		javax.ejb.EJBHome.getHomeHandle() throws java.rmi.RemoteException;
		_args = new String[0];
		_methods[3] =  _AbstractHomeObject._getMethod((class$cydarex$ejipt$ejbeans$RoleHomeObject == null ? (class$cydarex$ejipt$ejbeans$RoleHomeObject = class$("cydarex.ejipt.ejbeans.RoleHomeObject")) : class$cydarex$ejipt$ejbeans$RoleHomeObject), "getHomeHandle", _args, props, 2);

		// __finder ejbFindByPrimaryKey(java.lang.String)
		_args = new String[] {"java.lang.String"};
		// The last argument is 0 here and 1 for the creator, while entries 0 to 3, which EJBHome
		// declares, pass 2.
		_methods[4] =  _AbstractHomeObject._getMethod((class$cydarex$ejipt$ejbeans$RoleHomeObject == null ? (class$cydarex$ejipt$ejbeans$RoleHomeObject = class$("cydarex.ejipt.ejbeans.RoleHomeObject")) : class$cydarex$ejipt$ejbeans$RoleHomeObject), "ejbFindByPrimaryKey", _args, props, 0);

		// __creator ejbCreate(java.lang.String)
		_args = new String[] {"java.lang.String"};
		// The creator takes a single String, unlike the four-argument create on the multicaster
		// home.
		_methods[5] =  _AbstractHomeObject._getMethod((class$cydarex$ejipt$ejbeans$RoleHomeObject == null ? (class$cydarex$ejipt$ejbeans$RoleHomeObject = class$("cydarex.ejipt.ejbeans.RoleHomeObject")) : class$cydarex$ejipt$ejbeans$RoleHomeObject), "ejbCreate", _args, props, 1);

		return _methods;

	}

	static Class class$(String className) {
		try {
			return Class.forName(className);
		}catch(ClassNotFoundException e) {
			// A name that cannot be resolved surfaces as an unchecked NoClassDefFoundError, which
			// keeps _createMethods free of checked exceptions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
