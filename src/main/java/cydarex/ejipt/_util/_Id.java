package cydarex.ejipt._util;

import java.io.Serializable;
import java.rmi.server.UID;

/**
 * An identifier unique on this host, e.g. of a session object or a caller.
 */
public final class _Id implements Serializable {

    /**
     * Equality and hash follow the UID, so a serialized copy stays equal to the id it came from.
     */
    private final UID _uid = new UID();

    public boolean equals(Object o) {
        return o instanceof _Id && ((_Id) o)._uid.equals(_uid);
    }

    public int hashCode() {
        return _uid.hashCode();
    }

    public String toString() {
        return _uid.toString();
    }
}
