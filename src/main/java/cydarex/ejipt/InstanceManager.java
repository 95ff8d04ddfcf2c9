package cydarex.ejipt;

/**
 * What a bean tells the container about the instance the container is calling on this thread
 * (from a life-cycle method or a business method).
 */
public final class InstanceManager {

    private InstanceManager() {
    }

    /** True for the first instance its home made: the one that sets up what instances share. */
    public static boolean isFirst() {
        // With no instance being called on this thread, the answer is false.
        _Context c = _Context._get();
        return c != null && c._first;
    }

    /**
     * Whether the instance's state changed in this call. It is taken to have; one that is not
     * dirty is not stored (ejbStore) after the call.
     */
    public static void setDirty(boolean dirty) {
        _Context c = _Context._get();
        // Off a container call there is no context, and the setting is ignored.
        if (c != null) {
            c._dirty = dirty;
        }
    }

    /**
     * Said from ejbActivate: the instance found its state in a cache, so the container does not
     * load it (ejbLoad).
     */
    public static void setCached(boolean cached) {
        _Context c = _Context._get();
        // With no context on this thread, this does nothing.
        if (c != null) {
            c._cached = cached;
        }
    }
}
