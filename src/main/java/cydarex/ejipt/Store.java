package cydarex.ejipt;

import java.io.IOException;

/**
 * A named store of serializable values by key, kept across server starts (DefaultStore.getStore).
 */
public interface Store {

    /** The value stored under the key, or null. */
    Object retrieve(Object key) throws IOException, ClassNotFoundException;

    /**
     * Replaces any value already under the key.
     */
    void store(Object key, Object value) throws IOException;

    /** Removes the value under the key, if there is one. */
    void remove(Object key) throws IOException;
}
