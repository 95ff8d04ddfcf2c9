package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * The base of the generated stubs. A stub made by the object it calls (_CallableObject._getStub)
 * calls it directly; what the called method throws comes back wrapped in an
 * InvocationTargetException, which the generated method unwraps. A stub in another VM (made by
 * RMI with the object's remote reference) sends the call to the object's skeleton
 * (_CallableSkel), which answers the same way.
 */
public class _CallableStub extends RemoteStub {

    /**
     * A shared empty argument array for methods without parameters.
     */
    public static final Object[] _noParams = new Object[0];

    /** The object this stub calls within this VM; null in a stub that was sent elsewhere. */
    public transient _CallableObject _callable;

    public _CallableStub() {
    }

    public _CallableStub(RemoteRef ref) {
        super(ref);
    }

    public Object _call(Long id, Object[] args) throws InvocationTargetException, RemoteException {
        // Read once, so a concurrent change of _callable cannot switch paths midway.
        _CallableObject callable = _callable;
        if (callable != null) {
            return callable._call(id, args);
        }
        RemoteRef r = ref;
        // Neither a local object nor a remote reference: the stub cannot reach anything.
        if (r == null) {
            throw new RemoteException(RB.getString(_CallableStub.class, "_CallableStub.notLocal", getClass().getName()));
        }
        try {
            // Operation 0 and _HASH must match what _CallableSkel.dispatch checks, or the skeleton
            // refuses the call.
            RemoteCall call = r.newCall(this, _CallableSkel._operations, 0, _CallableSkel._HASH);
            try {
                ObjectOutput out = call.getOutputStream();
                out.writeObject(id);
                out.writeObject(args);
            }
            catch (IOException e) {
                throw new MarshalException(RB.getString(_CallableStub.class, "_CallableStub.marshal"), e);
            }
            // the object's InvocationTargetException and RuntimeExceptions are thrown from here
            r.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                return in.readObject();
            }
            catch (IOException | ClassNotFoundException e) {
                throw new UnmarshalException(RB.getString(_CallableStub.class, "_CallableStub.unmarshal"), e);
            }
            finally {
                // Runs even when reading the result fails, so the call is always released.
                r.done(call);
            }
        }
        catch (InvocationTargetException | RemoteException | RuntimeException e) {
            // MarshalException and UnmarshalException are RemoteExceptions and pass through here
            // unchanged.
            throw e;
        }
        catch (Exception e) {
            // Any other checked exception from the RMI calls is reported as an
            // UnexpectedException.
            throw new UnexpectedException(e.toString(), e);
        }
    }

    /** Sent out of the VM, a stub made here becomes the stub that reaches its object over RMI. */
    protected Object writeReplace() throws ObjectStreamException {
        _CallableObject callable = _callable;
        // A stub already using RMI is sent as it is.
        if (callable == null) {
            return this;
        }
        try {
            return callable._getRemoteStub();
        }
        catch (RemoteException e) {
            // writeReplace may only throw ObjectStreamException, so an export failure is
            // converted.
            throw new NotSerializableException(e.toString());
        }
    }

    public String toString() {
        _CallableObject callable = _callable;
        // A local stub shows its object's key instead of the remote reference.
        return callable == null ? super.toString() : getClass().getName() + "[" + callable._key + "]";
    }
}
