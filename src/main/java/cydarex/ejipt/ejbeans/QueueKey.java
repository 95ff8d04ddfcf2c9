/*
 * Serializable primary key wrapping a queue name. Equality, hash code and string form all come
 * from the name, so a null name fails in equals and hashCode.
 */
package cydarex.ejipt.ejbeans;

import java.io.Serializable;

/**
 * The primary key of a queue: its name.
 */
public final class QueueKey implements Serializable {

    public final String name;

    public QueueKey(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof QueueKey && ((QueueKey) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
