/*
 * Checks a name and password against the User entity bean of that name and keeps that user's
 * handle, which getUser turns back into a User reference. An unknown name and a failed password
 * check throw the same SecurityException, naming only the login name.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.ResourceManager;
import cydarex.ejipt._util.RB;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;

/**
 * The LoginSession stateful session bean: it is created only for a user's right name and
 * password, and keeps the user's handle.
 */
public class LoginSessionBean implements SessionBean {

    SessionContext _context;
    /**
     * A handle rather than the reference itself; getUser resolves it on each call.
     */
    Handle _user;

    public void ejbCreate(String name, String password) throws CreateException, RemoteException {
        UserHome users = (UserHome) ResourceManager.getLocalEJBHome("default.UserHome");
        if (users == null) {
            // Without the user home no session can be made, so creation fails with a
            // CreateException.
            throw new CreateException(RB.getString(LoginSessionBean.class, "LoginSessionBean.noUsers"));
        }
        User user;
        try {
            user = users.findByPrimaryKey(name);
            user.checkPassword(password);
        }
        catch (FinderException e) {
            throw new SecurityException(RB.getString(LoginSessionBean.class, "LoginSessionBean.refused", name));
        }
        catch (SecurityException e) {
            // Same message as for an unknown name, so a caller cannot tell which check failed.
            throw new SecurityException(RB.getString(LoginSessionBean.class, "LoginSessionBean.refused", name));
        }
        _user = user.getHandle();
    }

    public void ejbCreate(Hashtable environment) throws CreateException, RemoteException {
        // The environment's principal and credentials go through _string, so a char[] password
        // works the same as a String.
        ejbCreate(_string(environment.get(Context.SECURITY_PRINCIPAL)),
                  _string(environment.get(Context.SECURITY_CREDENTIALS)));
    }

    private static String _string(Object o) {
        if (o instanceof char[]) {
            // A char[] becomes the String of its characters, any other object its toString, and
            // null stays null.
            return new String((char[]) o);
        }
        return o == null ? null : o.toString();
    }

    public User getUser() throws RemoteException {
        return (User) _user.getEJBObject();
    }

    public void setSessionContext(SessionContext context) {
        _context = context;
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
