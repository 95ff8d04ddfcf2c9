/*
 * Per-instance bean class for the user entity, identified by a primary key and tied to its
 * _EntityHomeObject; the constructors forward both, plus an optional Object array, to
 * _EntityObject. Its static _createMethods builds the _BeanMethod table for the five standard
 * EJBObject operations followed by getName, getProperties, setProperties and checkPassword. Each
 * entry is resolved by name and parameter type names on this class, which is loaded once through a
 * static Class field.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

public final class UserObject extends _EntityObject implements java.rmi.Remote
{
    public final static long _base = 984607997187L;

    public UserObject(_EntityHomeObject home, java.lang.Object primaryKey) throws java.rmi.RemoteException
    {
        super(home, primaryKey);
    }

    public UserObject(_EntityHomeObject home, java.lang.Object primaryKey, java.lang.Object[] objectArray) throws java.rmi.RemoteException
    {
        super(home, primaryKey, objectArray);
    }

    public static _BeanMethod[] _createMethods(java.util.Properties properties)
    {
        // Nine slots for nine entries; adding an operation needs both a larger array and a new
        // lookup, or the extra store throws ArrayIndexOutOfBoundsException.
        _BeanMethod[] methodArray = new _BeanMethod[9];
        int i = 0;

        String[] stringArray0 = {};
        // userObjectClass is loaded by name on first use and reused by the later lookups in this
        // method and by later calls.
        Class c0 = userObjectClass;
        if (c0 == null)
            userObjectClass = c0 = classForName("cydarex.ejipt.ejbeans.UserObject");

        // Every entry in this table passes 2 as the last argument to _getMethod, unlike the home
        // table, where the finder and create methods pass 0 and 1.
        methodArray[i++] = _AbstractObject._getMethod(c0, "remove", stringArray0, properties, 2);
        String[] stringArray1 = {};
        Class c1 = userObjectClass;
        if (c1 == null)
            userObjectClass = c1 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c1, "getEJBHome", stringArray1, properties, 2);
        String[] stringArray2 = {};
        Class c2 = userObjectClass;
        if (c2 == null)
            userObjectClass = c2 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c2, "getHandle", stringArray2, properties, 2);
        String[] stringArray3 = {};
        Class c3 = userObjectClass;
        if (c3 == null)
            userObjectClass = c3 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c3, "getPrimaryKey", stringArray3, properties, 2);
        String[] stringArray4 = {"javax.ejb.EJBObject"};
        Class c4 = userObjectClass;
        if (c4 == null)
            userObjectClass = c4 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c4, "isIdentical", stringArray4, properties, 2);
        String[] stringArray5 = {};
        Class c5 = userObjectClass;
        if (c5 == null)
            userObjectClass = c5 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c5, "getName", stringArray5, properties, 2);
        String[] stringArray6 = {};
        Class c6 = userObjectClass;
        if (c6 == null)
            userObjectClass = c6 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c6, "getProperties", stringArray6, properties, 2);
        // setProperties is the only operation here taking a parameter, a java.util.Map, apart from
        // isIdentical and checkPassword.
        String[] stringArray7 = {"java.util.Map"};
        Class c7 = userObjectClass;
        if (c7 == null)
            userObjectClass = c7 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c7, "setProperties", stringArray7, properties, 2);
        String[] stringArray8 = {"java.lang.String"};
        Class c8 = userObjectClass;
        if (c8 == null)
            userObjectClass = c8 = classForName("cydarex.ejipt.ejbeans.UserObject");

        methodArray[i++] = _AbstractObject._getMethod(c8, "checkPassword", stringArray8, properties, 2);

        return methodArray;
    }
    static java.lang.Class userObjectClass; 

    /**
     * Same conversion as in UserHomeObject: ClassNotFoundException becomes NoClassDefFoundError
     * carrying only the message.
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
