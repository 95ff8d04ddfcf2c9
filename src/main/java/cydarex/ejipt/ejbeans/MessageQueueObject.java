/*
 * An _EntityObject subclass whose _createMethods builds the table of eleven bean methods. Each
 * entry is resolved against this class through _AbstractObject._getMethod, by method name and
 * parameter type names. The index of each entry equals the offset that MessageQueueObject_Stub
 * adds to the shared base for the method of the same name, so the two lists must change together.
 * The class object is loaded on first use through classForName and kept in a static field.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

public final
    class MessageQueueObject extends _EntityObject
    implements Remote {
    /**
     * Holds the same base that MessageQueueObject_Stub adds its offsets 0 to 10 to; entry i of
     * _createMethods pairs with stub id _base + i.
     */
    public static final long _base = 984607997187L;
    /**
     * Null until the first _createMethods call assigns it, which is why the field is not final.
     */
    static Class messageQueueObjectClass;
    
    
    public
        MessageQueueObject(_EntityHomeObject homeObject, Object primaryKey)
        throws RemoteException {
        super(homeObject, primaryKey);
    }
    
    public
        MessageQueueObject(_EntityHomeObject homeObject, Object primaryKey, Object params[])
        throws RemoteException {
        super(homeObject, primaryKey, params);
    }
    
    
    /**
     * Builds a fresh array on each call and passes properties through unchanged. The final
     * argument to _getMethod is 2 for every entry. Keep the index order in step with the stub's
     * ids.
     */
    public static
        _BeanMethod[] _createMethods(java.util.Properties properties) {
        _BeanMethod m[] = new _BeanMethod[ 11 ];
        // An empty type-name array selects the no-argument method of that name.
        java.lang.String args[] = new java.lang.String[ 0 ];
        // The conditional loads the class on first use; every later entry reuses the stored Class.
        m[0] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "remove", args, properties, 2);
    
        java.lang.String args1[] = new java.lang.String[ 0 ];
        m[1] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "getEJBHome", args1, properties, 2);
    
        java.lang.String args2[] = new java.lang.String[ 0 ];
        m[2] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "getHandle", args2, properties, 2);
    
        java.lang.String args3[] = new java.lang.String[ 0 ];
        m[3] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "getPrimaryKey", args3, properties, 2);
    
        java.lang.String args4[] = new java.lang.String[ 1 ];
        args4[0] = "javax.ejb.EJBObject";
        m[4] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "isIdentical", args4, properties, 2);
    
        java.lang.String args5[] = new java.lang.String[ 3 ];
        args5[0] = "cydarex.ejipt._jms._Filter";
        // "[I" is the name Class.getName reports for int[], so int array parameters are matched by
        // that form.
        args5[1] = "[I";
        args5[2] = "[I";
        m[5] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "_get", args5, properties, 2);
    
        java.lang.String args6[] = new java.lang.String[ 2 ];
        args6[0] = "javax.jms.Message";
        args6[1] = "[I";
        m[6] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "_add", args6, properties, 2);
    
        // Entries 6 and 7 are both _add and differ only in their type names: Message with int[],
        // and Message alone.
        java.lang.String args7[] = new java.lang.String[ 1 ];
        args7[0] = "javax.jms.Message";
        m[7] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "_add", args7, properties, 2);
    
        java.lang.String args8[] = new java.lang.String[ 2 ];
        args8[0] = "cydarex.ejipt._jms._Filter";
        args8[1] = "[I";
        m[8] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "_remove", args8, properties, 2);
    
        // Entries 8 and 9 are both _remove; this one takes only an int[], while entry 8 also takes
        // a _Filter.
        java.lang.String args9[] = new java.lang.String[ 1 ];
        args9[0] = "[I";
        m[9] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "_remove", args9, properties, 2);
    
        java.lang.String args10[] = new java.lang.String[ 1 ];
        // Primitive parameters are named by their keyword, here boolean.
        args10[0] = "boolean";
        m[10] = (_BeanMethod) _AbstractObject._getMethod((messageQueueObjectClass == null ? (messageQueueObjectClass = classForName("cydarex.ejipt.ejbeans.MessageQueueObject")) : messageQueueObjectClass), "_getMulticaster", args10, properties, 2);
    
        return m;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * _createMethods needs no throws clause. Only the message is carried over; the original
     * exception is not attached as the cause.
     */
    static Class classForName(String className) {
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
 
}
