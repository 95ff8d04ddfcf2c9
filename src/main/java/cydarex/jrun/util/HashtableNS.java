/*
 * Exposes FlatHashtable as a NameSpace by forwarding each name operation to the matching table
 * call, so subclasses that override get or put change name resolution too.
 */
package cydarex.jrun.util;

import cydarex.jrun.NameSpace;

import java.util.Enumeration;

public class HashtableNS extends FlatHashtable implements NameSpace {

    public HashtableNS() {
        super();
    }

    public HashtableNS(int initialCapacity) {
        super(initialCapacity);
    }

    public Object resolveName(String n) {
        return get(n);
    }

    public void bindName(String name, Object obj) {
        put(name, obj);
    }

    public void unbindName(String name) {
        remove(name);
    }

    public int getNameCount() {
        return size();
    }

    /**
     * Enumerates the table keys, so the names are the objects stored as keys.
     */
    public Enumeration getNames() {
        return keys();
    }

    public boolean containsName(String name) {
        // a name bound to a null value is reported as absent
        return (get(name) != null);
    }

  }
