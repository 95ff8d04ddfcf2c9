package cydarex.jrun;

import java.util.Enumeration;

/**
 * A flat space of names, each bound to one object.
 */
public interface NameSpace {

    /**
     * ContextFactory treats a null result as "not bound".
     */
    public Object resolveName(String n);

    public void bindName(String name, Object obj);

    public void unbindName(String name);

    public int getNameCount();

    public Enumeration getNames();

    public boolean containsName(String name);

}
