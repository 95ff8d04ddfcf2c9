package cydarex.jrun.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message look-up. The static forms pick the bundle by the package of the context: ctx itself
 * when it is a Class, otherwise its class, so a class in cydarex.jrun.admin reads
 * cydarex/jrun/admin/resource.properties. With arguments the message is a MessageFormat pattern.
 * A missing bundle or key throws MissingResourceException.
 */
public class RB {

    private String base;

    /** A look-up in one named bundle, e.g. "cydarex/jrun/resource". */
    public RB(String base) {
        // getBundle takes a dot-separated base name, so "cydarex/jrun/resource" becomes
        // "cydarex.jrun.resource".
        this.base = base.replace('/', '.');
    }

    public String getString(String key) {
        return ResourceBundle.getBundle(base, Locale.getDefault(), loader(getClass())).getString(key);
    }

    public static String getString(Object ctx, String key, Object... args) {
        return getString(ctx, Locale.getDefault(), key, args);
    }

    public static String getString(Object ctx, Locale locale, String key, Object... args) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // A null ctx throws NullPointerException here.
        Class c = (ctx instanceof Class) ? (Class) ctx : ctx.getClass();
        String name = c.getName();
        int dot = name.lastIndexOf('.');
        // A class in the default package reads the bundle "resource".
        String bundle = ((dot == -1) ? "" : name.substring(0, dot + 1)) + "resource";
        String msg = ResourceBundle.getBundle(bundle, locale, loader(c)).getString(key);
        // Without arguments the message is returned raw, so quotes and braces in it are not
        // treated as MessageFormat syntax.
        if (args == null || args.length == 0) {
            return msg;
        }
        return new MessageFormat(msg, locale).format(args);
    }

    private static ClassLoader loader(Class c) {
        ClassLoader l = c.getClassLoader();
        // Classes from the bootstrap loader, such as String.class, have a null loader, so RB's own
        // loader is used instead.
        return (l != null) ? l : RB.class.getClassLoader();
    }
}
