/*
 * Declares the login session object class; both constructors hand the owning session home, plus
 * any constructor arguments, to _SessionObject. Its _createMethods builds a six-entry table: the
 * five standard javax.ejb.EJBObject calls, then getUser. Each entry is found by name and parameter
 * type names on this class, which is loaded once and cached in a static field.
 */
package cydarex.ejipt.ejbeans;

import java.util.Properties;

public final class LoginSessionObject extends cydarex.ejipt._SessionObject implements java.rmi.Remote
{
    /**
     * Holds the same value as the _base field of every other bean class in this package.
     */
    public static final long   _base        = 984607997187L;
    /**
     * Null until the first lookup stores the result of loadClass here; each later lookup reuses
     * it.
     */
    static Class loginSessionObjectClass;

    public LoginSessionObject(cydarex.ejipt._SessionHomeObject sessionHomeObject) throws java.rmi.RemoteException
    {
        super(sessionHomeObject);
    }

    public LoginSessionObject(cydarex.ejipt._SessionHomeObject sessionHomeObject, Object[] constructorParams) throws java.rmi.RemoteException
    {
        super(sessionHomeObject, constructorParams);
    }

    public static cydarex.ejipt._BeanMethod[] _createMethods(Properties properties)
    {
        // Six slots for six lookups, indices 0 to 5; the size must match the number of entries
        // filled below.
        cydarex.ejipt._BeanMethod[] methods = new cydarex.ejipt._BeanMethod[6];
        String[] _params;

        // remove
        _params = new String[]
        {
        };
        // This remove takes no parameters, unlike the home classes' remove overloads, which take a
        // Handle or an Object.
        methods[0] = cydarex.ejipt._AbstractObject._getMethod((loginSessionObjectClass != null ? loginSessionObjectClass : (loginSessionObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionObject"))), "remove", _params, properties, 2);

        // getEJBHome
        _params = new String[]
        {
        };
        methods[1] = cydarex.ejipt._AbstractObject._getMethod((loginSessionObjectClass != null ? loginSessionObjectClass : (loginSessionObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionObject"))), "getEJBHome", _params, properties, 2);

        // getHandle
        _params = new String[]
        {
        };
        methods[2] = cydarex.ejipt._AbstractObject._getMethod((loginSessionObjectClass != null ? loginSessionObjectClass : (loginSessionObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionObject"))), "getHandle", _params, properties, 2);

        // getPrimaryKey
        _params = new String[]
        {
        };
        methods[3] = cydarex.ejipt._AbstractObject._getMethod((loginSessionObjectClass != null ? loginSessionObjectClass : (loginSessionObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionObject"))), "getPrimaryKey", _params, properties, 2);

        // isIdentical
        _params = new String[]
        {
            "javax.ejb.EJBObject"
        };
        methods[4] = cydarex.ejipt._AbstractObject._getMethod((loginSessionObjectClass != null ? loginSessionObjectClass : (loginSessionObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionObject"))), "isIdentical", _params, properties, 2);

        // getUser
        _params = new String[]
        {
        };
        // getUser takes no parameters, and like every entry in this table it passes 2 as the last
        // argument.
        methods[5] = cydarex.ejipt._AbstractObject._getMethod((loginSessionObjectClass != null ? loginSessionObjectClass : (loginSessionObjectClass = loadClass("cydarex.ejipt.ejbeans.LoginSessionObject"))), "getUser", _params, properties, 2);

        return methods;
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that carries only the message, so
     * the lookups need no checked exception handling.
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
