package cydarex.ejipt.ejbeans;

import java.io.Serializable;

/**
 * The primary key of a topic: its name, whose dots part it from its super topics ("a.b" of "a.b.c").
 */
public final class TopicKey implements Serializable {

    public final String name;

    public TopicKey(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        // The name must not be null. Equality is on the whole name, so "a.b" and "a.b." are
        // different topics.
        return o instanceof TopicKey && ((TopicKey) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
