/*
 * Declares the remote session object class; its _createMethods builds a sixteen-entry method
 * table, and each entry is found on this class by name and a list of parameter type names. Both
 * constructors hand the owning session home, plus any constructor arguments, to _SessionObject.
 * The first five entries are the standard javax.ejb.EJBObject calls. The other eleven name
 * connector operations whose parameters are filters, Strings, JMS messages, destinations and int
 * arrays. The class reference used for every lookup is resolved by reflection once and kept in a
 * static field.
 */
package cydarex.ejipt.ejbeans;

import java.util.Properties;

public final class ConnectorObject extends cydarex.ejipt._SessionObject implements java.rmi.Remote
{
    /**
     * Holds the same value as the _base field of every other bean class in this package.
     */
    public static final long   _base        = 984607997187L;
    /**
     * Null until the first lookup stores the result of loadClass here; each later lookup reuses
     * the cached Class.
     */
    static Class connectorObjectClass;

    public ConnectorObject(cydarex.ejipt._SessionHomeObject sessionHomeObject) throws java.rmi.RemoteException
    {
        super(sessionHomeObject);
    }

    public ConnectorObject(cydarex.ejipt._SessionHomeObject sessionHomeObject, Object[] constructorParams) throws java.rmi.RemoteException
    {
        super(sessionHomeObject, constructorParams);
    }

    public static cydarex.ejipt._BeanMethod[] _createMethods(Properties properties)
    {
        // Sixteen slots, indices 0 to 15, one per lookup below; adding or removing a lookup means
        // changing this size to match, or slots go null or the index overflows.
        cydarex.ejipt._BeanMethod[] methods = new cydarex.ejipt._BeanMethod[16];
        String[] _params;

        // remove
        _params = new String[]
        {
        };
        // Every entry in this table passes 2 as the last argument; the home classes pass other
        // values only for their ejbCreate and finder entries.
        methods[0] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "remove", _params, properties, 2);

        // getEJBHome
        _params = new String[]
        {
        };
        methods[1] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "getEJBHome", _params, properties, 2);

        // getHandle
        _params = new String[]
        {
        };
        methods[2] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "getHandle", _params, properties, 2);

        // getPrimaryKey
        _params = new String[]
        {
        };
        methods[3] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "getPrimaryKey", _params, properties, 2);

        // isIdentical
        _params = new String[]
        {
            "javax.ejb.EJBObject"
        };
        methods[4] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "isIdentical", _params, properties, 2);

        // _validate
        _params = new String[]
        {
        };
        // _validate takes no parameters, so its type list is empty, like remove and the getters
        // above.
        methods[5] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_validate", _params, properties, 2);

        // _register
        _params = new String[]
        {
            "cydarex.ejipt._jms._Filter"
        };
        methods[6] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_register", _params, properties, 2);

        // _createQueue
        _params = new String[]
        {
            "java.lang.String"
        };
        methods[7] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_createQueue", _params, properties, 2);

        // _createTopic
        _params = new String[]
        {
            "java.lang.String"
        };
        methods[8] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_createTopic", _params, properties, 2);

        // _produce
        _params = new String[]
        {
            "javax.jms.Message"
        };
        // First of two _produce overloads; this one takes only a Message, and the one in slot 10
        // adds an int array.
        methods[9] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_produce", _params, properties, 2);

        // _produce
        _params = new String[]
        {
            "javax.jms.Message", "[I"
        };
        // "[I" is the JVM binary name Class.forName uses for int[], so this entry describes
        // _produce(Message, int[]).
        methods[10] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_produce", _params, properties, 2);

        // _consume
        _params = new String[]
        {
            "cydarex.ejipt._jms._Filter", "[I", "[I"
        };
        // _consume also has two overloads, a filter with two int arrays here and a filter with one
        // int array in slot 12; only the parameter lists tell them apart.
        methods[11] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_consume", _params, properties, 2);

        // _consume
        _params = new String[]
        {
            "cydarex.ejipt._jms._Filter", "[I"
        };
        methods[12] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_consume", _params, properties, 2);

        // _acknowledge
        _params = new String[]
        {
            "javax.jms.Destination", "[I"
        };
        // _acknowledge pairs a JMS Destination with an int array.
        methods[13] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_acknowledge", _params, properties, 2);

        // _getTimeOutInterval
        _params = new String[]
        {
        };
        methods[14] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_getTimeOutInterval", _params, properties, 2);

        // _unregister
        _params = new String[]
        {
            "cydarex.ejipt._jms._Filter"
        };
        // _unregister takes the same _Filter parameter type as _register in slot 6.
        methods[15] = cydarex.ejipt._AbstractObject._getMethod((connectorObjectClass != null ? connectorObjectClass : (connectorObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorObject"))), "_unregister", _params, properties, 2);

        return methods;
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that carries only the message, so
     * the lookups above need no checked exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
