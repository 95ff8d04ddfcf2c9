/*
 * Keeps each user as a Hashtable record in the ejipt.users store, keyed by name, that holds a
 * crypt-form password hash and a property map, and runs it through the EJB entity life cycle.
 * ejbCreate checks its arguments, refuses an existing key and writes the first record while
 * holding the store's lock. ejbFindByPrimaryKey only tests that a record exists. The container
 * then calls ejbLoad to fill the fields from the record and ejbStore to write them all back
 * through _save, and ejbRemove deletes the record. getName, getProperties and checkPassword call
 * InstanceManager.setDirty(false); setProperties does not.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt.DefaultStore;
import cydarex.ejipt.InstanceManager;
import cydarex.ejipt.Store;
import cydarex.ejipt._util.RB;
import cydarex.jrun.util.UnixCrypt;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

/**
 * The User entity bean, keyed by the user's name. A user is kept in the store ejipt.users: its
 * password as a salted SHA-512 crypt(3) hash, and its properties.
 */
public class UserBean implements EntityBean {

    /**
     * The one store every user shares; the static helpers and every instance method open it by
     * this name.
     */
    static final String STORE = "ejipt.users";

    EntityContext _context;
    String _name;
    /**
     * Holds the crypt hash, never the plain text: ejbCreate hashes before saving, and
     * checkPassword compares through UnixCrypt.matches.
     */
    String _password;
    /**
     * Must be a HashMap, because ejbLoad casts the stored value to HashMap.
     */
    HashMap _properties;

    /**
     * Any failure to open the store becomes an EJBException, so callers need no checked-exception
     * handling.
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
     * Returns null when the store has no record under name, and callers read null as "no such
     * user". The cast is inside the try, so a stored value of another type also surfaces as
     * EJBException.
     */
    static Hashtable _retrieve(Store store, String name) {
        try {
            return (Hashtable) store.retrieve(name);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * Replaces the whole record each time with a fresh Hashtable of both fields. Hashtable refuses
     * null values, so a null field throws NullPointerException from put before the store is
     * reached.
     */
    private void _save(Store store) {
        Hashtable record = new Hashtable();
        record.put("password", _password);
        record.put("properties", _properties);
        try {
            store.store(_name, record);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    //-------------------------------------------------------------------------
    // Home methods
    //-------------------------------------------------------------------------

    public String ejbCreate(String name, String password) throws CreateException {
        // An empty password is accepted; only a null password, or a null or empty name, is
        // refused.
        if (name == null || name.length() == 0 || password == null) {
            throw new CreateException(RB.getString(UserBean.class, "UserBean.noNameOrPassword"));
        }
        Store store = _getStore();
        // The existence check and the write run under the store's monitor, so two creates that
        // lock the same Store object cannot both pass the check.
        synchronized (store) {
            if (_retrieve(store, name) != null) {
                throw new DuplicateKeyException(RB.getString(UserBean.class, "UserBean.exists", name));
            }
            _name = name;
            // Each hash gets a random salt, so two users with the same password get different
            // stored values.
            _password = UnixCrypt.hash(password);
            _properties = new HashMap();
            _save(store);
        }
        return name;
    }

    public void ejbPostCreate(String name, String password) {
    }

    public String ejbFindByPrimaryKey(String name) throws FinderException {
        // Tests existence only, and a null name is refused before the store is read; the fields
        // are filled later by ejbLoad.
        if (name == null || _retrieve(_getStore(), name) == null) {
            throw new ObjectNotFoundException(RB.getString(UserBean.class, "UserBean.notFound", name));
        }
        return name;
    }

    //-------------------------------------------------------------------------
    // User
    //-------------------------------------------------------------------------

    public String getName() {
        InstanceManager.setDirty(false);
        return _name;
    }

    public Map getProperties() {
        InstanceManager.setDirty(false);
        // Returns a copy, so changes to the map a caller gets never reach the bean.
        return new HashMap(_properties);
    }

    public void setProperties(Map properties) {
        // A null map resets the properties to an empty map, and any other map is copied. The
        // change reaches the store only when the container calls ejbStore.
        _properties = properties == null ? new HashMap() : new HashMap(properties);
    }

    public void checkPassword(String password) throws SecurityException {
        InstanceManager.setDirty(false);
        // Failure is signalled only by the unchecked SecurityException; a null password never
        // matches. Both "$6$" hashes and older two-character-salt hashes are checked by matches.
        if (password == null || !UnixCrypt.matches(_password, password)) {
            throw new SecurityException(RB.getString(UserBean.class, "UserBean.wrongPassword", _name));
        }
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
        // Only the key comes back here; password and properties stay null until ejbLoad reads the
        // record.
        _name = (String) _context.getPrimaryKey();
    }

    public void ejbPassivate() {
        _name = null;
        _password = null;
        _properties = null;
    }

    public void ejbLoad() {
        _name = (String) _context.getPrimaryKey();
        Hashtable record = _retrieve(_getStore(), _name);
        if (record == null) {
            // The record can be gone if it was removed after this instance was bound to the key.
            throw new NoSuchEntityException(RB.getString(UserBean.class, "UserBean.notFound", _name));
        }
        _password = (String) record.get("password");
        _properties = (HashMap) record.get("properties");
    }

    public void ejbStore() {
        // Writes every field back, whether or not anything changed.
        _save(_getStore());
    }

    public void ejbRemove() {
        try {
            _getStore().remove(_name);
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }
}
