package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * The base of the generated stubs. A stub made by the object it calls (_CallableObject._getStub)
 * calls it directly; what the called method throws comes back wrapped in an
 * InvocationTargetException, which the generated method unwraps.
 */
public class _CallableStub extends RemoteStub {

    public static final Object[] _noParams = new Object[0];

    /** The object this stub calls within this VM; null in a stub that was sent elsewhere. */
    public transient _CallableObject _callable;

    public _CallableStub() {
    }

    public _CallableStub(RemoteRef ref) {
        super(ref);
    }

    public Object _call(Long id, Object[] args) throws InvocationTargetException, RemoteException {
        _CallableObject callable = _callable;
        if (callable == null) {
            throw new RemoteException(RB.getString(_CallableStub.class, "_CallableStub.notLocal", getClass().getName()));
        }
        return callable._call(id, args);
    }

    public String toString() {
        _CallableObject callable = _callable;
        return callable == null ? super.toString() : getClass().getName() + "[" + callable._key + "]";
    }
}
