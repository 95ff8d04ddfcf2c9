package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Enumeration;

/**
 * A role: a named group of principals, users and other roles.
 */
public interface Role extends Principal {

    /** Whether the principal is a member of the role or of a role that is a member. */
    boolean isMember(Principal principal) throws RemoteException;

    /** Adds a member; false if it is one already. */
    boolean addMember(Principal principal) throws RemoteException;

    /** Removes a member; false if it was none. */
    boolean removeMember(Principal principal) throws RemoteException;

    /** The members, as Principals. */
    Enumeration members() throws RemoteException;
}
