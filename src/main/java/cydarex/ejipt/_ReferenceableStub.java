package cydarex.ejipt;

import java.rmi.server.RemoteRef;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;

/**
 * The base of the generated home stubs: a naming service that keeps references stores a home as
 * a reference to its name, which _HomeObjectFactory turns back into the home's stub. A stub in
 * another VM (as a client looks it up in the server's RMI registry) has a reference that names no
 * factory: the naming service hands out the stub itself.
 */
public class _ReferenceableStub extends _CallableStub implements Referenceable {

    public _ReferenceableStub() {
    }

    public _ReferenceableStub(RemoteRef ref) {
        super(ref);
    }

    public Reference getReference() throws NamingException {
        _CallableObject callable = _callable;
        // A stub without its callable names only its class and no factory.
        if (callable == null) {
            return new Reference(getClass().getName());
        }
        // The home's name as a string address. _HomeObjectFactory turns it back into a stub only
        // in a VM where that name is in _homes.
        return new Reference(getClass().getName(),
                             new StringRefAddr(_HomeObjectFactory._ADDRESS_TYPE, callable._key.toString()),
                             _HomeObjectFactory.class.getName(), null);
    }
}
