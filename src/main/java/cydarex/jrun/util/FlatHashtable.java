package cydarex.jrun.util;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Open-addressing hash table: keys and values sit in two parallel arrays. A removed entry leaves
 * the REMOVED marker in its key slot so later probes go on past it; markers are dropped when the
 * table grows. The table grows before it gets full, so find always has an empty slot to return.
 */
public class FlatHashtable extends Dictionary {

    /** Marks the key slot of a removed entry; compared with equals. */
    protected static final Object REMOVED = new Object();

    /**
     * Both arrays always have the same length; a null key slot is empty.
     */
    protected Object[] keys;
    protected Object[] values;

    /** live entries */
    private int count;
    /** slots holding a key or REMOVED */
    private int used;

    public FlatHashtable() {
        this(17);
    }

    public FlatHashtable(int initialCapacity) {
        // Below 3 slots the growth rule in put could not leave an empty slot.
        if (initialCapacity < 3) {
            initialCapacity = 3;
        }
        keys = new Object[initialCapacity];
        values = new Object[initialCapacity];
    }

    /**
     * Returns the slot holding an equal key or the first empty slot; REMOVED slots are passed
     * over, not reused. Throws when neither is found.
     */
    protected synchronized int find(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        int h = key.hashCode();
        int prime = 0;
        // The mask clears the sign bit so the index is never negative.
        int index = (h & 0x7fffffff) % keys.length;
        Object current;

        // double-hash collision resolution
        while (prime++ < keys.length) {
            current = keys[index];
            if (current == null ||
                (!current.equals(REMOVED) && (current == key || current.equals(key)))) {
                return index;
            }
            // Each probe mixes the previous index, the probe count and the hash; at most
            // keys.length probes are made.
            h = index << 1 ^ prime ^ h;
            index = (h & 0x7fffffff) % keys.length;
        }

        // linear search for what the probes missed
        while (prime-- > 0) {
            current = keys[index];
            if (current == null ||
                (!current.equals(REMOVED) && (current == key || current.equals(key)))) {
                return index;
            }
            // After the probes prime is keys.length + 1, so this pass wraps around and reaches
            // every slot.
            index = (index + 1) % keys.length;
        }

        // Reached only when no slot is empty, which the growth rule in put prevents.
        throw new IllegalStateException();
    }

    public synchronized Object get(Object key) {
        int i = find(key);
        return (keys[i] == null) ? null : values[i];
    }

    public synchronized Object put(Object key, Object value) {
        int i = find(key);
        if (keys[i] != null) {
            Object old = values[i];
            values[i] = value;
            return old;
        }
        // keep at least a quarter of the slots empty
        if ((used + 1) * 4 > keys.length * 3) {
            // Sized from the live count, so REMOVED markers are dropped; never smaller than now
            // and always odd, e.g. count 12 gives 27.
            rehash(count * 2 + 3);
            // The slot found before belongs to the old arrays.
            i = find(key);
        }
        keys[i] = key;
        values[i] = value;
        count++;
        used++;
        return null;
    }

    public synchronized Object remove(Object key) {
        int i = find(key);
        if (keys[i] == null) {
            return null;
        }
        Object old = values[i];
        // The marker keeps probes going past this slot; used is not decreased, so markers count
        // toward growth.
        keys[i] = REMOVED;
        values[i] = null;
        count--;
        return old;
    }

    private void rehash(int minCapacity) {
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int n = Math.max(minCapacity, oldKeys.length);
        keys = new Object[n | 1];
        values = new Object[n | 1];
        count = 0;
        used = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldKeys[i] != null && !oldKeys[i].equals(REMOVED)) {
                // The new arrays hold no markers yet, so find returns an empty slot or the key.
                int j = find(oldKeys[i]);
                keys[j] = oldKeys[i];
                values[j] = oldValues[i];
                count++;
                used++;
            }
        }
    }

    public synchronized int size() {
        return count;
    }

    public synchronized boolean isEmpty() {
        return count == 0;
    }

    public synchronized void clear() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = null;
            values[i] = null;
        }
        count = 0;
        used = 0;
    }

    public synchronized Enumeration keys() {
        return new Slots(true);
    }

    public synchronized Enumeration elements() {
        return new Slots(false);
    }

    /** Walks the live slots of the arrays in use when it was made. */
    private class Slots implements Enumeration {
        /**
         * Later puts into these arrays are seen; after a rehash the enumeration still walks the
         * old arrays.
         */
        private final Object[] k = keys;
        private final Object[] v = values;
        private final boolean giveKeys;
        private int next = -1;

        Slots(boolean giveKeys) {
            this.giveKeys = giveKeys;
            advance();
        }

        private void advance() {
            do {
                next++;
            } while (next < k.length && (k[next] == null || k[next].equals(REMOVED)));
        }

        public boolean hasMoreElements() {
            return next < k.length;
        }

        public Object nextElement() {
            if (next >= k.length) {
                throw new NoSuchElementException();
            }
            Object o = giveKeys ? k[next] : v[next];
            advance();
            return o;
        }
    }
}
