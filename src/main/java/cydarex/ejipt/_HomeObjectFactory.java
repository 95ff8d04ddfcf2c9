package cydarex.ejipt;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * The deployed homes by name ("default.UserHome"), and the naming factory that turns a reference
 * to a home (_ReferenceableStub.getReference) back into the home's stub.
 */
public final class _HomeObjectFactory implements ObjectFactory {

    /** Home name to its _AbstractHomeObject. */
    public static final Map _homes = new Hashtable();

    /**
     * The address type under which _ReferenceableStub stores the home's name.
     */
    static final String _ADDRESS_TYPE = "ejipt.home";

    public Object getObjectInstance(Object obj, Name name, Context ctx, Hashtable environment) {
        if (obj instanceof Reference) {
            RefAddr addr = ((Reference) obj).get(_ADDRESS_TYPE);
            if (addr != null) {
                // _homes is a Hashtable, so this lookup needs no lock of its own.
                _CallableObject home = (_CallableObject) _homes.get(addr.getContent());
                if (home != null) {
                    return home._getStub();
                }
            }
        }
        // Null tells the naming service that this factory cannot make the object. This is the case
        // for a foreign reference or a home no longer deployed.
        return null;
    }
}
