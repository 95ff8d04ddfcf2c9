package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * A user of the container's security: a name, a password and properties of its own.
 */
public interface User extends Principal {

    /** A copy of the user's properties. */
    Map getProperties() throws RemoteException;

    /** Replaces the user's properties. */
    void setProperties(Map properties) throws RemoteException;

    /** Throws SecurityException unless the password is the user's. */
    void checkPassword(String password) throws SecurityException, RemoteException;
}
