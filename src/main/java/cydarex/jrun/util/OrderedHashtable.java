/*
 * Keeps the Hashtable's entries plus a Vector of keys in the order they were first put. Only put,
 * remove and clear update that Vector, so entries changed in other ways fall out of step with it.
 */
package cydarex.jrun.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Hashtable whose keys() and elements() follow the order the keys were first put in.
 */
public class OrderedHashtable extends Hashtable {

    private Vector order = new Vector();

    public OrderedHashtable() {
        super();
    }

    public synchronized Object put(Object key, Object value) {
        Object old = super.put(key, value);
        // Hashtable rejects null values, so a null old value means the key was new. Putting an
        // existing key again keeps its first place.
        if (old == null) {
            order.addElement(key);
        }
        return old;
    }

    public synchronized Object remove(Object key) {
        Object old = super.remove(key);
        if (old != null) {
            order.removeElement(key);
        }
        return old;
    }

    public synchronized void clear() {
        super.clear();
        order.removeAllElements();
    }

    public synchronized Object clone() {
        OrderedHashtable c = (OrderedHashtable) super.clone();
        c.order = (Vector) order.clone();
        return c;
    }

    public synchronized Enumeration keys() {
        // The cloned Vector is a snapshot, so later puts and removes do not change what this
        // enumeration yields.
        return ((Vector) order.clone()).elements();
    }

    public synchronized Enumeration elements() {
        Vector v = new Vector(order.size());
        for (int i = 0; i < order.size(); i++) {
            v.addElement(get(order.elementAt(i)));
        }
        return v.elements();
    }
}
