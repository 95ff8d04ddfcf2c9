package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Who may be a member of a role: a user or another role.
 */
public interface Principal extends EJBObject {

    /**
     * The user's or role's name, which is also its primary key.
     */
    String getName() throws RemoteException;
}
