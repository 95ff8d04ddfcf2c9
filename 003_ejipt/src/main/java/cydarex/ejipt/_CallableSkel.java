package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;

/**
 * The base of the generated skeletons, the server end of a call that comes over the network.
 * Calls are served within the server's VM only: a call from elsewhere is refused.
 */
public class _CallableSkel implements Skeleton {

    private static final Operation[] _operations = new Operation[0];

    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
        throw new UnmarshalException(RB.getString(_CallableSkel.class, "_CallableSkel.notServed", obj.getClass().getName()));
    }

    public Operation[] getOperations() {
        return _operations;
    }
}
