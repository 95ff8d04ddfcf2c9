/*
 * Home interface for users: finds a User by name, and creates one from a name and its password.
 */
package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The users, by name ("default.UserHome").
 */
public interface UserHome extends EJBHome {

    User findByPrimaryKey(String name) throws FinderException, RemoteException;

    User create(String name, String password) throws CreateException, RemoteException;
}
