package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Logs users in ("default.LoginSessionHome"): a wrong name or password is refused with a
 * SecurityException.
 */
public interface LoginSessionHome extends EJBHome {

    /**
     * A refusal is an unchecked SecurityException. CreateException comes when users cannot be
     * looked up at all.
     */
    LoginSession create(String name, String password) throws CreateException, SecurityException, RemoteException;

    /**
     * Logs in with the name and password of a naming environment (java.naming.security.principal
     * and java.naming.security.credentials).
     */
    LoginSession create(Hashtable environment) throws CreateException, SecurityException, RemoteException;
}
