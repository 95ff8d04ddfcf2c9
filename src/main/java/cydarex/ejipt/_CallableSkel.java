package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * The base of the generated skeletons, the server end of a call that comes over the network: the
 * stub (_CallableStub) sends the call's id and arguments as the one operation of this protocol,
 * the skeleton runs it on the exported object (_CallableObject._call) and sends back the result.
 * What the object throws goes back as it is, a RemoteException of the container wrapped in an
 * InvocationTargetException so that the stub rethrows it unchanged. An Enumeration (a finder's,
 * a bean method's) goes as the elements it has left.
 */
public class _CallableSkel implements Skeleton {

    static final Operation[] _operations = {new Operation("java.lang.Object _call(java.lang.Long, java.lang.Object[])")};

    /** Tells a stub of this protocol from others. */
    static final long _HASH = 0x5f43616c6c61626cL;

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        // Only operation 0 with this protocol's hash is served; the stub's newCall passes exactly
        // these two values.
        if (opnum != 0 || hash != _HASH) {
            throw new UnmarshalException(RB.getString(_CallableSkel.class, "_CallableSkel.notServed", obj.getClass().getName()));
        }
        Long id;
        Object[] args;
        try {
            ObjectInput in = call.getInputStream();
            id = (Long) in.readObject();
            args = (Object[]) in.readObject();
        }
        catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new UnmarshalException(RB.getString(_CallableStub.class, "_CallableStub.unmarshal"), e);
        }
        finally {
            // The input stream is released before the result stream is opened, and also when
            // reading the arguments fails.
            call.releaseInputStream();
        }
        Object result;
        try {
            // obj must be a _CallableObject; the cast is not guarded.
            result = ((_CallableObject) obj)._call(id, args);
        }
        catch (RemoteException e) {
            // Wrapped so that the stub's r.invoke throws an InvocationTargetException and the
            // generated method unwraps it to the container's RemoteException.
            throw new InvocationTargetException(e);
        }
        // Collections.list drains the Enumeration, so only its remaining elements are sent; a
        // Serializable Enumeration goes unchanged.
        if (result instanceof Enumeration && !(result instanceof Serializable)) {
            result = new _Elements(Collections.list((Enumeration) result));
        }
        try {
            // true marks a normal return to the caller.
            call.getResultStream(true).writeObject(result);
        }
        catch (IOException e) {
            throw new MarshalException(RB.getString(_CallableStub.class, "_CallableStub.marshal"), e);
        }
    }

    public Operation[] getOperations() {
        // A copy, so callers cannot change the shared array the stubs pass to newCall.
        return _operations.clone();
    }

    /** An Enumeration that can be sent to another VM. */
    static final class _Elements implements Enumeration, Serializable {

        private final ArrayList _elements;
        /**
         * Starts at 0 and is serialized with the list, so a receiver continues from the same
         * position.
         */
        private int _next;

        _Elements(ArrayList elements) {
            _elements = elements;
        }

        public boolean hasMoreElements() {
            return _next < _elements.size();
        }

        public Object nextElement() {
            return _elements.get(_next++);
        }
    }
}
