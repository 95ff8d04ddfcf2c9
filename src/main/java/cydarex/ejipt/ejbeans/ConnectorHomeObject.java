/*
 * Declares a session home class that hands its configuration Properties, and optionally
 * constructor arguments, straight to _SessionHomeObject, and builds a five-entry method table in
 * _createMethods. Each entry is looked up on this class by method name and a list of parameter
 * type names. The class reference used for every lookup is resolved by reflection on first need
 * and kept in a static field.
 */
package cydarex.ejipt.ejbeans;

import java.util.Properties;

public final class ConnectorHomeObject extends cydarex.ejipt._SessionHomeObject implements java.rmi.Remote
{
    /**
     * Holds the same value as the _base field of every other home and object class in this
     * package.
     */
    public static final long   _base     = 984607997187L;
    /**
     * Null until the first lookup in _createMethods stores the result of loadClass here; each
     * later lookup reuses it.
     */
    static Class connectorHomeObjectClass;
    
    public ConnectorHomeObject(Properties properties) throws Exception
    {
        super(properties);
    }
    
    public ConnectorHomeObject(Properties properties, Object[] constructorParams) throws Exception
    {
        super(properties, constructorParams);
    }
    public static cydarex.ejipt._BeanMethod[] _createMethods(Properties properties)
    {
        // Size 5 matches the five slots filled below; a larger size would leave null entries at
        // the end.
        cydarex.ejipt._BeanMethod[] methods = new cydarex.ejipt._BeanMethod[5];
        String[] _params;
        
        // remove
        _params = new String[] {
                "javax.ejb.Handle"
        };
        // The two remove entries differ only in parameter type, Handle here and Object in slot 1,
        // so the type list is what keeps the overloads apart.
        methods[0] = cydarex.ejipt._AbstractHomeObject._getMethod((connectorHomeObjectClass != null ? connectorHomeObjectClass : (connectorHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorHomeObject"))), "remove", _params, properties, 2);
    
        // remove
        _params = new String[] {
                "java.lang.Object"
        };
        methods[1] = cydarex.ejipt._AbstractHomeObject._getMethod((connectorHomeObjectClass != null ? connectorHomeObjectClass : (connectorHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorHomeObject"))), "remove", _params, properties, 2);
    
        // getEJBMetaData
        _params = new String[]
        {
        };
        methods[2] = cydarex.ejipt._AbstractHomeObject._getMethod((connectorHomeObjectClass != null ? connectorHomeObjectClass : (connectorHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorHomeObject"))), "getEJBMetaData", _params, properties, 2);
    
        // getHomeHandle
        _params = new String[]
        {
        };
        methods[3] = cydarex.ejipt._AbstractHomeObject._getMethod((connectorHomeObjectClass != null ? connectorHomeObjectClass : (connectorHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorHomeObject"))), "getHomeHandle", _params, properties, 2);
    
        // ejbCreate
        _params = new String[] {
                "cydarex.ejipt._jms._Connection"
        };
        // This ejbCreate entry passes 1 as the last argument, where the four entries above pass 2;
        // its single parameter is the _Connection type.
        methods[4] = cydarex.ejipt._AbstractHomeObject._getMethod((connectorHomeObjectClass != null ? connectorHomeObjectClass : (connectorHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.ConnectorHomeObject"))), "ejbCreate", _params, properties, 1);
    
        return methods;
    }
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that carries only the message, so
     * _createMethods need not declare a checked exception.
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
