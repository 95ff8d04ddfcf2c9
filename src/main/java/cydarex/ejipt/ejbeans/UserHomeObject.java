/*
 * Home-side bean class for the user entity. Its static _createMethods builds the table of
 * _BeanMethod descriptors, looking up each operation by name and parameter type names on this
 * class, which is loaded through a lazily filled static Class field. The constructors only forward
 * their Properties, and optionally an Object array, to _EntityHomeObject.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

public final class UserHomeObject extends _EntityHomeObject implements java.rmi.Remote
{
    public final static long _base = 984607997187L;

    public UserHomeObject(java.util.Properties properties) throws java.lang.Exception
    {
        super(properties);
    }

    public UserHomeObject(java.util.Properties properties, java.lang.Object[] objectArray) throws java.lang.Exception
    {
        super(properties, objectArray);
    }

    /**
     * Entries are filled in a fixed order: the two remove overloads, then getEJBMetaData,
     * getHomeHandle, ejbFindByPrimaryKey and ejbCreate. The array length 6 must match the number
     * of entries, since a seventh store would throw ArrayIndexOutOfBoundsException and one entry
     * fewer would leave a null at the end.
     */
    public static _BeanMethod[] _createMethods(java.util.Properties properties)
    {
        _BeanMethod[] methodArray = new _BeanMethod[6];
        int i = 0;

        // Parameter types are given as class names, so the two remove overloads are told apart
        // only by Handle versus Object.
        String[] stringArray0 = {"javax.ejb.Handle"};
        // The Class is loaded on first use and cached in userHomeObjectClass, so the later lookups
        // here skip Class.forName.
        Class c0 = userHomeObjectClass;
        if (c0 == null)
            userHomeObjectClass = c0 = classForName("cydarex.ejipt.ejbeans.UserHomeObject");

        // The last argument to _getMethod is 2 for the four standard home operations, 0 for
        // ejbFindByPrimaryKey and 1 for ejbCreate.
        methodArray[i++] = _AbstractHomeObject._getMethod(c0, "remove", stringArray0, properties, 2);
        String[] stringArray1 = {"java.lang.Object"};
        Class c1 = userHomeObjectClass;
        if (c1 == null)
            userHomeObjectClass = c1 = classForName("cydarex.ejipt.ejbeans.UserHomeObject");

        methodArray[i++] = _AbstractHomeObject._getMethod(c1, "remove", stringArray1, properties, 2);
        String[] stringArray2 = {};
        Class c2 = userHomeObjectClass;
        if (c2 == null)
            userHomeObjectClass = c2 = classForName("cydarex.ejipt.ejbeans.UserHomeObject");

        methodArray[i++] = _AbstractHomeObject._getMethod(c2, "getEJBMetaData", stringArray2, properties, 2);
        String[] stringArray3 = {};
        Class c3 = userHomeObjectClass;
        if (c3 == null)
            userHomeObjectClass = c3 = classForName("cydarex.ejipt.ejbeans.UserHomeObject");

        methodArray[i++] = _AbstractHomeObject._getMethod(c3, "getHomeHandle", stringArray3, properties, 2);
        String[] stringArray4 = {"java.lang.String"};
        Class c4 = userHomeObjectClass;
        if (c4 == null)
            userHomeObjectClass = c4 = classForName("cydarex.ejipt.ejbeans.UserHomeObject");

        methodArray[i++] = _AbstractHomeObject._getMethod(c4, "ejbFindByPrimaryKey", stringArray4, properties, 0);
        String[] stringArray5 = {"java.lang.String","java.lang.String"};
        Class c5 = userHomeObjectClass;
        if (c5 == null)
            userHomeObjectClass = c5 = classForName("cydarex.ejipt.ejbeans.UserHomeObject");

        methodArray[i++] = _AbstractHomeObject._getMethod(c5, "ejbCreate", stringArray5, properties, 1);

        return methodArray;
    }
    static java.lang.Class userHomeObjectClass; 

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
     * _createMethods need not declare a checked exception; only the message is kept, not the
     * original exception as cause.
     */
    static java.lang.Class classForName(java.lang.String name)
    {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException cnfe) {
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
