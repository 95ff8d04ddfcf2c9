/*
 * Keeps each role in a Store as a Vector of member Handles. ejbLoad reads the list, ejbStore
 * writes it back, and ejbCreate writes the empty list straight away. Membership is checked
 * transitively by asking each member that is a Role. addMember refuses any principal that would
 * make a role contain itself, directly or through other roles. Read-only methods call
 * InstanceManager.setDirty(false), and removeMember passes it whether anything was removed.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.DefaultStore;
import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.Store;
import cydarex.ejipt._util.RB;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

/**
 * The Role entity bean, keyed by the role's name. A role is kept in the store ejipt.roles as the
 * handles of its members. A role is never made a member of itself, directly or through other
 * roles.
 */
public class RoleBean implements EntityBean {

    static final String STORE = "ejipt.roles";

    EntityContext _context;
    String _name;
    /** The handles of the members. */
    Vector _members;

    /**
     * Any store failure becomes an EJBException, so callers see an unchecked system exception.
     */
    static Store _getStore() {
        try {
            return DefaultStore.getStore(STORE);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * Returns null when no role of that name is stored; create and find rely on that to test
     * existence.
     */
    static Vector _retrieve(Store store, String name) {
        try {
            return (Vector) store.retrieve(name);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    private void _save(Store store) {
        try {
            store.store(_name, _members);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    //-------------------------------------------------------------------------
    // Home methods
    //-------------------------------------------------------------------------

    public String ejbCreate(String name) throws CreateException {
        if (name == null || name.length() == 0) {
            throw new CreateException(RB.getString(RoleBean.class, "RoleBean.noName"));
        }
        Store store = _getStore();
        // The duplicate check and the save run under the store's lock, so two creates of one name
        // cannot both pass when they get the same Store object.
        synchronized (store) {
            if (_retrieve(store, name) != null) {
                throw new DuplicateKeyException(RB.getString(RoleBean.class, "RoleBean.exists", name));
            }
            _name = name;
            _members = new Vector();
            _save(store);
        }
        return name;
    }

    public void ejbPostCreate(String name) {
    }

    public String ejbFindByPrimaryKey(String name) throws FinderException {
        // Only checks that a stored record exists; nothing is loaded here.
        if (name == null || _retrieve(_getStore(), name) == null) {
            throw new ObjectNotFoundException(RB.getString(RoleBean.class, "RoleBean.notFound", name));
        }
        return name;
    }

    //-------------------------------------------------------------------------
    // Role
    //-------------------------------------------------------------------------

    public String getName() {
        InstanceManager.setDirty(false);
        return _name;
    }

    public boolean isMember(Principal principal) throws RemoteException {
        InstanceManager.setDirty(false);
        Handle h = principal.getHandle();
        // A direct member is found by handle equality before any remote call is made.
        if (_members.contains(h)) {
            return true;
        }
        // Recurses into member roles, and the recursion ends because addMember never lets a role
        // contain itself. For example, if A contains B and B contains user u, A.isMember(u) asks
        // B, which finds u directly.
        for (int i = 0; i < _members.size(); i++) {
            try {
                EJBObject member = ((Handle) _members.elementAt(i)).getEJBObject();
                if (member instanceof Role && ((Role) member).isMember(principal)) {
                    return true;
                }
            }
            catch (NoSuchObjectException e) {
                // a member removed since it was added
            }
        }
        return false;
    }

    public boolean addMember(Principal principal) throws RemoteException {
        Handle h = principal.getHandle();
        // Refuses the role itself and any role that already has this one as a member, since either
        // would close a cycle; if B contains A, A.addMember(B) returns false.
        Role self = (Role) _context.getEJBObject();
        if (_members.contains(h) || h.equals(self.getHandle())
            || (principal instanceof Role && ((Role) principal).isMember(self))) {
            InstanceManager.setDirty(false);
            return false;
        }
        // The new member reaches the store only when ejbStore later saves the whole Vector.
        _members.addElement(h);
        return true;
    }

    public boolean removeMember(Principal principal) throws RemoteException {
        boolean removed = _members.removeElement(principal.getHandle());
        // Reports the instance dirty only when a handle was actually removed.
        InstanceManager.setDirty(removed);
        return removed;
    }

    public Enumeration members() throws RemoteException {
        InstanceManager.setDirty(false);
        Vector v = new Vector();
        // Members whose objects no longer exist are skipped, so the enumeration can be shorter
        // than the stored list, and those stale handles remain stored.
        for (int i = 0; i < _members.size(); i++) {
            try {
                v.addElement(((Handle) _members.elementAt(i)).getEJBObject());
            }
            catch (NoSuchObjectException e) {
            }
        }
        return v.elements();
    }

    //-------------------------------------------------------------------------
    // Life cycle
    //-------------------------------------------------------------------------

    public void setEntityContext(EntityContext context) {
        _context = context;
    }

    public void unsetEntityContext() {
        _context = null;
    }

    public void ejbActivate() {
        // Only the name is restored here; the members come from ejbLoad.
        _name = (String) _context.getPrimaryKey();
    }

    public void ejbPassivate() {
        // Cleared so that a pooled instance holds no other role's data.
        _name = null;
        _members = null;
    }

    public void ejbLoad() {
        _name = (String) _context.getPrimaryKey();
        // A missing record means the role was removed in the meantime, and NoSuchEntityException
        // reports that to the container.
        _members = _retrieve(_getStore(), _name);
        if (_members == null) {
            throw new NoSuchEntityException(RB.getString(RoleBean.class, "RoleBean.notFound", _name));
        }
    }

    public void ejbStore() {
        // Writes the entire member list under the name, overwriting the previous record.
        _save(_getStore());
    }

    public void ejbRemove() {
        try {
            // Removes only this role's record; isMember and members skip the handles to it that
            // other roles still hold.
            _getStore().remove(_name);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }
}
