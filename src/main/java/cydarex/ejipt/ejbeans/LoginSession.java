package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The session of a user who logged in with a password.
 */
public interface LoginSession extends EJBObject {

    /**
     * This returns the user whose name and password made this session.
     */
    User getUser() throws RemoteException;
}
