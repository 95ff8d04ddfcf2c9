/*
 * Home interface for roles: finds a Role by its name and creates a new, empty role under a given
 * name.
 */
package cydarex.ejipt.ejbeans;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The roles, by name ("default.RoleHome").
 */
public interface RoleHome extends EJBHome {

    Role findByPrimaryKey(String name) throws FinderException, RemoteException;

    Role create(String name) throws CreateException, RemoteException;
}
