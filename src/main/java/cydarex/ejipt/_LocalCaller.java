package cydarex.ejipt;

import cydarex.ejipt._util._Id;

/**
 * The caller a thread runs calls for: its id and key (the caller's identity), and the key it runs
 * as when that differs. A thread without one runs as the anonymous caller.
 */
public final class _LocalCaller {

    /**
     * One chain per thread: each caller keeps the one it replaced, so nested calls unwind in
     * order.
     */
    private static final ThreadLocal _current = new ThreadLocal();

    /**
     * Every field is null, so _getAliasedKey gives null for a thread with no caller.
     */
    private static final _LocalCaller _anonymous = new _LocalCaller(null, null, null, null);

    private final _Id _id;
    private final Object _key;
    private final Object _alias;
    /** The caller this one replaced on its thread, restored by _recycle. */
    private final _LocalCaller _previous;

    private _LocalCaller(_Id id, Object key, Object alias, _LocalCaller previous) {
        _id = id;
        _key = key;
        _alias = alias;
        _previous = previous;
    }

    /** Makes a caller the current thread's until it is recycled. */
    public static _LocalCaller _create(_Id id, Object key, Object alias) {
        // The previous caller is null for the outermost caller on the thread.
        _LocalCaller caller = new _LocalCaller(id, key, alias, (_LocalCaller) _current.get());
        _current.set(caller);
        return caller;
    }

    /** The current thread's caller; never null. */
    public static _LocalCaller _get() {
        _LocalCaller caller = (_LocalCaller) _current.get();
        return caller == null ? _anonymous : caller;
    }

    public _Id _getId() {
        return _id;
    }

    public Object _getKey() {
        return _key;
    }

    /** The key the caller runs as: its alias if it has one, else its own key. */
    public Object _getAliasedKey() {
        return _alias != null ? _alias : _key;
    }

    /** Ends this caller on its thread; the one it replaced is current again. */
    public void _recycle() {
        // Only the thread's current caller can be recycled. Recycling any other caller, or
        // recycling one twice, leaves the current caller as it is.
        if (_current.get() == this) {
            if (_previous == null) {
                // The entry is removed rather than set to null, so the thread holds nothing after
                // the outermost caller ends; _get then gives _anonymous.
                _current.remove();
            }
            else {
                _current.set(_previous);
            }
        }
    }
}
