/*
 * Declares an entity home class, unlike the session homes in this package; it passes Properties
 * and optional constructor arguments to _EntityHomeObject. Its _createMethods builds a six-entry
 * table: two remove overloads, the metadata and home handle lookups, a primary key finder and an
 * ejbCreate. Each entry is looked up on this class by name and parameter type names, with the
 * class loaded once and cached in a static field.
 */
package cydarex.ejipt.ejbeans;

import java.util.Properties;

public final class MessageQueueHomeObject extends cydarex.ejipt._EntityHomeObject implements java.rmi.Remote
{
    /**
     * Holds the same value as the _base field of every other bean class in this package.
     */
    public static final long   _base     = 984607997187L;
    /**
     * Null until the first lookup in _createMethods stores the loaded Class here; each later
     * lookup reuses it.
     */
    static Class messageQueueHomeObjectClass;
    
    public MessageQueueHomeObject(Properties properties) throws Exception 
    {
        super(properties);
    }
    
    public MessageQueueHomeObject(Properties properties, Object[] constructorParams) throws Exception 
    {
        super(properties, constructorParams);
    }
    
    public static cydarex.ejipt._BeanMethod[] _createMethods(Properties properties)
    {
        // Six slots for six lookups, indices 0 to 5; the size must track the number of entries
        // filled below.
        cydarex.ejipt._BeanMethod[] methods = new cydarex.ejipt._BeanMethod[6];
        String[] _params;
        
        // remove
        _params = new String[] {
                "javax.ejb.Handle"
        };
        // The remove overloads differ only by parameter type, Handle here and Object in slot 1.
        methods[0] = cydarex.ejipt._AbstractHomeObject._getMethod((messageQueueHomeObjectClass != null ? messageQueueHomeObjectClass : (messageQueueHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.MessageQueueHomeObject"))), "remove", _params, properties, 2);
    
        // remove
        _params = new String[] {
                "java.lang.Object"
        };
        methods[1] = cydarex.ejipt._AbstractHomeObject._getMethod((messageQueueHomeObjectClass != null ? messageQueueHomeObjectClass : (messageQueueHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.MessageQueueHomeObject"))), "remove", _params, properties, 2);
    
        // getEJBMetaData
        _params = new String[]
        {
        };
        methods[2] = cydarex.ejipt._AbstractHomeObject._getMethod((messageQueueHomeObjectClass != null ? messageQueueHomeObjectClass : (messageQueueHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.MessageQueueHomeObject"))), "getEJBMetaData", _params, properties, 2);
    
        // getHomeHandle
        _params = new String[]
        {
        };
        methods[3] = cydarex.ejipt._AbstractHomeObject._getMethod((messageQueueHomeObjectClass != null ? messageQueueHomeObjectClass : (messageQueueHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.MessageQueueHomeObject"))), "getHomeHandle", _params, properties, 2);
    
        // ejbFindByPrimaryKey
        _params = new String[] {
                "cydarex.ejipt.ejbeans.QueueKey"
        };
        // The finder is the only entry in this package that passes 0 as the last argument; its key
        // type is QueueKey.
        methods[4] = cydarex.ejipt._AbstractHomeObject._getMethod((messageQueueHomeObjectClass != null ? messageQueueHomeObjectClass : (messageQueueHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.MessageQueueHomeObject"))), "ejbFindByPrimaryKey", _params, properties, 0);
    
        // ejbCreate
        _params = new String[] {
                "java.lang.String"
        };
        // ejbCreate passes 1 as the last argument, like the ejbCreate entries of the session
        // homes; here it takes a single String.
        methods[5] = cydarex.ejipt._AbstractHomeObject._getMethod((messageQueueHomeObjectClass != null ? messageQueueHomeObjectClass : (messageQueueHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.MessageQueueHomeObject"))), "ejbCreate", _params, properties, 1);
    
        return methods;
    }
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that carries only the message, so
     * _createMethods declares no checked exception.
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
