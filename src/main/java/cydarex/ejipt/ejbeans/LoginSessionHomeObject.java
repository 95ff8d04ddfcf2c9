/*
 * Declares the login session home class; it passes Properties and optional constructor arguments
 * to _SessionHomeObject and builds a six-entry method table in _createMethods. Four entries are
 * the standard home calls: two remove overloads plus the metadata and home handle lookups. The
 * last two are ejbCreate overloads, one taking two Strings and one taking a Hashtable. Every
 * lookup resolves this class once through loadClass and then reuses it from a static field.
 */
package cydarex.ejipt.ejbeans;

import java.util.Properties;

public final class LoginSessionHomeObject extends cydarex.ejipt._SessionHomeObject implements java.rmi.Remote
{
    /**
     * Holds the same value as the _base field of every other bean class in this package.
     */
    public static final long   _base     = 984607997187L;
    /**
     * Null until the first lookup in _createMethods stores the loaded Class here; each later
     * lookup reuses it.
     */
    static Class loginSessionHomeObjectClass;
    
    public LoginSessionHomeObject(Properties properties) throws Exception 
    {
        super(properties);
    }
    
    public LoginSessionHomeObject(Properties properties, Object[] constructorParams) throws Exception 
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
        methods[0] = cydarex.ejipt._AbstractHomeObject._getMethod((loginSessionHomeObjectClass != null ? loginSessionHomeObjectClass : (loginSessionHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionHomeObject"))), "remove", _params, properties, 2);
    
        // remove
        _params = new String[] {
                "java.lang.Object"
        };
        methods[1] = cydarex.ejipt._AbstractHomeObject._getMethod((loginSessionHomeObjectClass != null ? loginSessionHomeObjectClass : (loginSessionHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionHomeObject"))), "remove", _params, properties, 2);
    
        // getEJBMetaData
        _params = new String[]
        {
        };
        methods[2] = cydarex.ejipt._AbstractHomeObject._getMethod((loginSessionHomeObjectClass != null ? loginSessionHomeObjectClass : (loginSessionHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionHomeObject"))), "getEJBMetaData", _params, properties, 2);
    
        // getHomeHandle
        _params = new String[]
        {
        };
        methods[3] = cydarex.ejipt._AbstractHomeObject._getMethod((loginSessionHomeObjectClass != null ? loginSessionHomeObjectClass : (loginSessionHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionHomeObject"))), "getHomeHandle", _params, properties, 2);
    
        // ejbCreate
        _params = new String[] {
                "java.lang.String", "java.lang.String"
        };
        // ejbCreate entries pass 1 as the last argument, where the other home entries pass 2; this
        // overload takes two Strings.
        methods[4] = cydarex.ejipt._AbstractHomeObject._getMethod((loginSessionHomeObjectClass != null ? loginSessionHomeObjectClass : (loginSessionHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionHomeObject"))), "ejbCreate", _params, properties, 1);
    
        // ejbCreate
        _params = new String[] {
                "java.util.Hashtable"
        };
        // Second ejbCreate overload, told apart from slot 4 only by its single Hashtable
        // parameter.
        methods[5] = cydarex.ejipt._AbstractHomeObject._getMethod((loginSessionHomeObjectClass != null ? loginSessionHomeObjectClass : (loginSessionHomeObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionHomeObject"))), "ejbCreate", _params, properties, 1);
    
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
