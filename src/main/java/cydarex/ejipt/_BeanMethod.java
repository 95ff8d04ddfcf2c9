package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * One entry of a home's or an object's method table: the method a call id runs, either the
 * container's own (remove, getHandle, ...) or the bean's, with its kind and, for the create
 * methods of an entity bean, the matching ejbPostCreate.
 */
public final class _BeanMethod implements _Constants {

    final String _name;
    final int _kind;
    final Method _method;
    final boolean _isContainer;
    final Method _postCreate;

    private _BeanMethod(String name, int kind, Method method, boolean isContainer, Method postCreate) {
        _name = name;
        _kind = kind;
        _method = method;
        _isContainer = isContainer;
        _postCreate = postCreate;
    }

    /**
     * The entry for a method by name and parameter type names. A public method that base (or a
     * core class below it) declares on the container class is the container's; any other is
     * looked up on the bean class that the properties name.
     */
    static _BeanMethod _create(Class containerClass, Class base, String name, String[] typeNames,
                               Properties properties, int kind) {
        ClassLoader loader = containerClass.getClassLoader();
        Class[] types = new Class[typeNames.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = _getType(typeNames[i], loader);
        }
        try {
            Method m = containerClass.getMethod(name, types);
            // Only non-static public methods of base or a subclass are the container's. Static
            // ones such as _getMethod fall through to the bean lookup.
            if (base.isAssignableFrom(m.getDeclaringClass()) && !Modifier.isStatic(m.getModifiers())) {
                return new _BeanMethod(name, kind, m, true, null);
            }
        }
        catch (NoSuchMethodException e) {
        }
        Class bean = _getBeanClass(properties, loader);
        try {
            Method m = bean.getMethod(name, types);
            Method post = null;
            // Only a create method gets an ejbPostCreate, and only without a state management
            // property. It needs the same parameter types, or deployment fails with noSuchMethod.
            if (kind == _CREATE && properties.getProperty(_STATE_MANAGEMENT) == null) {
                post = bean.getMethod("ejbPostCreate", types);
            }
            return new _BeanMethod(name, kind, m, false, post);
        }
        catch (NoSuchMethodException e) {
            throw _Runtime._createException(RB.getString(_BeanMethod.class, "_BeanMethod.noSuchMethod",
                                                          bean.getName(), e.getMessage()));
        }
    }

    static Class _getBeanClass(Properties properties, ClassLoader loader) {
        String name = properties.getProperty(_BEAN_CLASS);
        if (name == null) {
            throw _Runtime._createException(RB.getString(_BeanMethod.class, "_BeanMethod.noProperty", _BEAN_CLASS));
        }
        return _getType(name.trim(), loader);
    }

    /** A class by its binary name, as Class.getName gives it: "int", "[I", "java.lang.String". */
    static Class _getType(String name, ClassLoader loader) {
        // Class.forName cannot load primitive names, so they are matched first. Array names such
        // as "[I" do go through forName.
        if (name.equals("boolean")) return Boolean.TYPE;
        if (name.equals("byte")) return Byte.TYPE;
        if (name.equals("char")) return Character.TYPE;
        if (name.equals("short")) return Short.TYPE;
        if (name.equals("int")) return Integer.TYPE;
        if (name.equals("long")) return Long.TYPE;
        if (name.equals("float")) return Float.TYPE;
        if (name.equals("double")) return Double.TYPE;
        try {
            // Loads without initializing, so a looked-up class's static initializers do not run
            // yet.
            return Class.forName(name, false, loader);
        }
        catch (ClassNotFoundException e) {
            throw _Runtime._createException(RB.getString(_BeanMethod.class, "_BeanMethod.noClass", name));
        }
    }

    public String toString() {
        return _method.toString();
    }
}
