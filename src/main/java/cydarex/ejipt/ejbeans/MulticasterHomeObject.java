/*
 * An _EntityHomeObject subclass whose _createMethods builds a six-entry table of bean methods,
 * each resolved against this class by name and parameter type names through
 * _AbstractHomeObject._getMethod. Entries 0 to 3 are the home operations remove, remove,
 * getEJBMetaData and getHomeHandle. Entry 4 is a finder taking a String, and entry 5 is a creator
 * taking a String and three ints. The class is loaded on first use through classForName and kept
 * in a static field.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

public final
    class MulticasterHomeObject extends _EntityHomeObject
    implements Remote {
    /**
     * Holds the same value that the MessageQueue stubs in this package use as their id base.
     */
    public static final long _base = 984607997187L;
    static Class multicasterHomeObjectClass;
    
    
    public
        MulticasterHomeObject(java.util.Properties props)
        throws Exception {
        super(props);
    }
    
    public
        MulticasterHomeObject(java.util.Properties props, Object[] param)
        throws Exception {
        super(props, param);
    }
    
    
    /**
     * The last argument to _getMethod is 2 for entries 0 to 3, 0 for ejbFindByPrimaryKey and 1 for
     * ejbCreate. Entries 4 and 5 name ejb-prefixed methods rather than the interface names.
     */
    public static
        _BeanMethod[] _createMethods(java.util.Properties properties) {
        _BeanMethod m[] = new _BeanMethod[ 6 ];
        java.lang.String args[] = new java.lang.String[ 1 ];
        // Entries 0 and 1 are both remove, told apart only by the type names Handle and Object.
        args[0] = "javax.ejb.Handle";
        m[0] = (_BeanMethod) _AbstractHomeObject._getMethod((multicasterHomeObjectClass == null ? (multicasterHomeObjectClass = classForName("cydarex.ejipt.ejbeans.MulticasterHomeObject")) : multicasterHomeObjectClass), "remove", args, properties, 2);
    
        java.lang.String args1[] = new java.lang.String[ 1 ];
        args1[0] = "java.lang.Object";
        m[1] = (_BeanMethod) _AbstractHomeObject._getMethod((multicasterHomeObjectClass == null ? (multicasterHomeObjectClass = classForName("cydarex.ejipt.ejbeans.MulticasterHomeObject")) : multicasterHomeObjectClass), "remove", args1, properties, 2);
    
        java.lang.String args2[] = new java.lang.String[ 0 ];
        m[2] = (_BeanMethod) _AbstractHomeObject._getMethod((multicasterHomeObjectClass == null ? (multicasterHomeObjectClass = classForName("cydarex.ejipt.ejbeans.MulticasterHomeObject")) : multicasterHomeObjectClass), "getEJBMetaData", args2, properties, 2);
    
        java.lang.String args3[] = new java.lang.String[ 0 ];
        m[3] = (_BeanMethod) _AbstractHomeObject._getMethod((multicasterHomeObjectClass == null ? (multicasterHomeObjectClass = classForName("cydarex.ejipt.ejbeans.MulticasterHomeObject")) : multicasterHomeObjectClass), "getHomeHandle", args3, properties, 2);
    
        java.lang.String args4[] = new java.lang.String[ 1 ];
        args4[0] = "java.lang.String";
        m[4] = (_BeanMethod) _AbstractHomeObject._getMethod((multicasterHomeObjectClass == null ? (multicasterHomeObjectClass = classForName("cydarex.ejipt.ejbeans.MulticasterHomeObject")) : multicasterHomeObjectClass), "ejbFindByPrimaryKey", args4, properties, 0);
    
        // The type names must list the ejbCreate parameters in order: a String, then three ints.
        java.lang.String args5[] = new java.lang.String[ 4 ];
        args5[0] = "java.lang.String";
        args5[1] = "int";
        args5[2] = "int";
        args5[3] = "int";
        m[5] = (_BeanMethod) _AbstractHomeObject._getMethod((multicasterHomeObjectClass == null ? (multicasterHomeObjectClass = classForName("cydarex.ejipt.ejbeans.MulticasterHomeObject")) : multicasterHomeObjectClass), "ejbCreate", args5, properties, 1);
    
        return m;
    }

    /**
     * Performs the same conversion as in MessageQueueObject: a missing class becomes
     * NoClassDefFoundError, so _createMethods declares no checked exception.
     */
    static Class classForName(String className) {
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
 
}
