package cydarex.jrun.admin;

import cydarex.jrun.util.UnixCrypt;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public abstract class Authentication implements HttpSessionBindingListener {
	public final static String AUTH_KEY = "JRunAdminAuth";
	private Configuration config = null;
	private HttpSession session = null;
	private String username = null;
	private String permission = null;
	private boolean isLogon = false;

	protected Authentication() {
	}


	protected void setConfiguration(Configuration config) {
		this.config = config;
	}

	/**
	 * Creates a binding with the current session.
	 * 
	 * @param event the session binding event.
	 * 
	 * @return void
	 */
	public void valueBound(HttpSessionBindingEvent event) {
		session = event.getSession();
	}

	/**
	 * Reset value when unbinded.
	 * 
	 * @param event the session binding event.
	 * 
	 * @return void
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		session = null;
		username = null;
		permission = null;
		isLogon = false;
	}

	/**
	 * Retrieves the current user name.
	 *
	 * @return the user name.
	 */
	public String getUserName() {
		return username;
	}

	/**
	 * Retrieves the user's permission.
	 *
	 * @return the permission element(s).
	 */
	public String getPermission() {
		return permission;
	}

	/**
	 * Retrieves user permission of a user account.
	 *
	 * @return the permission element(s).
	 *
	 * @exception AdminException if administrator is not logon.
	 */
	public String getPermission(String username) throws AdminException {
		if (!getUserName().equals("admin")) {
			throw new AdminException("Not administrator");
		}
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		PropertyManager pm = config.getPropertyManager();
		String value = pm.getPropertyValue("pass", "permission.login." + username);
		if (value == null) {
			return null;
		} else {
			return value;
		}
	}

	/**
	 * Checks if the user is logged-on.
	 *
	 * @return true if the user is logged-on, otherwise false.
	 */
	public boolean isAuthenticated() {
		return isLogon;
	}

	/**
	 * Logs the user on.
	 *
	 * @param username the user name.
	 * @param password the password for the corresponding user.
	 *
	 * @exception AdminException if already logon, if the user was not registered, or
	 *  if the password was incorrect.
	 *
	 * @return void
	 */
	public void login(String username, String password) throws AdminException {
		if (isLogon) {
			throw new AdminException("Already logon.");
		}
		this.username = username;

		PropertyManager pm = config.getPropertyManager();
		String value = pm.getPropertyValue("pass", "password.login." + username);
		if (value == null || value.trim().length() == 0) {
			throw new AdminException("User not registered");
		}
		if (UnixCrypt.matches(value, password)) {
			permission = pm.getPropertyValue("pass", "permission.login." + username);
			isLogon = true;
		} else {
			permission = null;
			isLogon = false;
			throw new AdminException("Password incorrect");
		}
	}
	
	/**
	 * Logs the user out.
	 *
	 * @return void
	 */
	public void logout() {
		try {
			session.invalidate();
		}
		catch (Exception e) {}
	}
	
	/**
	 * Creates a new user account and store it to the property manager.
	 *
	 * @param username the user name.
	 * @param password the password.
	 *
	 * @exception AdminException if administrator is not logon.
	 *
	 * @return void
	 */
	public void addUser(String username, String password) throws AdminException
	{
		if (!getUserName().equals("admin")) {
			throw new AdminException("Not administrator");
		}
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		PropertyManager pm = config.getPropertyManager();
		pm.setPropertyValue("pass", "password.login." + username, UnixCrypt.hash(password));
		pm.setPropertyValue("pass", "permission.login." + username, "*");
	}

	/**
	 * Retrieves the list of registered user accounts.
	 *
	 * @return the list of registered user accounts, or null if no user accounts found.
	 *
	 * @exception AdminException if administrator is not logon.
	 */
	public String[] getUsers() throws AdminException {
		if (!getUserName().equals("admin")) {
			throw new AdminException("Not administrator");
		}
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		PropertyManager pm = config.getPropertyManager();
		String users[] = pm.getPropertyKeys("pass", "password.login.");
		if (users == null) {
			return null;
		} else {
			for (int i = 0; i < users.length; i++) {
				users[i] = users[i].substring("password.login.".length());
			}
			return users;
		}
	}

	/**
	 * Removes a user account.
	 *
	 * @param username the user name.
	 *
	 * @exception AdminException if administrator is not logon.
	 *
	 * @return void
	 */
	public void removeUser(String username) throws AdminException {
		if (!getUserName().equals("admin")) {
			throw new AdminException("Not administrator");
		}
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		PropertyManager pm = config.getPropertyManager();
		pm.removePropertyValue("pass", "password.login." + username);
		pm.removePropertyValue("pass", "permission.login." + username);
	}

	/**
	 * Changes the password of the current user.
	 *
	 * @param oldPwd the old password.
	 * @param newPwd the new password.
	 *
	 * @exception AdminException if the user is not logon, if user account is not
	 *  registered and if the old password is incorrect.
	 *
	 * @return void
	 */
	public void changePassword(String oldPwd, String newPwd) throws AdminException {
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		PropertyManager pm = config.getPropertyManager();
		String value = pm.getPropertyValue("pass", "password.login." + username);

		if (value == null || value.trim().length() == 0) {
			throw new AdminException("User not registered");
		}
		if (UnixCrypt.matches(value, oldPwd)) {
			pm.setPropertyValue("pass", "password.login." + username, UnixCrypt.hash(newPwd));
		} else {
			throw new AdminException("Password incorrect");
		}
	}

	/**
	 * Changes user permission of a user account.
	 *
	 * @param username the user name.
	 * @param permission the permission element(s).
	 *
	 * @exception AdminException if administrator is not logon.
	 *
	 * @return void
	 */
	public void changePermission(String username, String permission)
		throws AdminException {
		if (!getUserName().equals("admin")) {
			throw new AdminException("Not administrator");
		}
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		PropertyManager pm = config.getPropertyManager();
		pm.setPropertyValue("pass", "permission.login." + username, permission);
		if (username.equals("admin"))
			this.permission = permission;
	}

	/**
	 * Retrieves the list of available JVMs to the user.
	 *
	 * @return the list of available JVMs to the user.
	 *
	 * @exception AdminException if the user is not logon.
	 */
	public String[] getAvailableJvms() throws AdminException {
		if (!isLogon) {
			throw new AdminException("not logon.");
		}
		String[] jvms = null;
		int index;
		String server;
		String servers = getPermissionToken(permission, 0, ":");

		// A wildcard grants access to any JVM
		if (servers.equals("*") || servers.equals("*,"))
			return config.getJvms();

		Vector jvmVector = new Vector();

		// otherwise build list of available JVMs to user
		index = 0;
		while ((server = getPermissionToken(servers, index++, ",")) != null) {
			jvmVector.addElement(server);
		}
		if (jvmVector.size() != 0) {
			jvms = new String[jvmVector.size()];
			jvmVector.copyInto(jvms);
		}
		return jvms;
	}

	private String getPermissionToken(String perm, int index, String delimiter) {
		StringTokenizer st = new StringTokenizer(perm, delimiter);
		int count = 0;

		while (st.hasMoreTokens()) {
			String value = st.nextToken();
			if (count == index) {
				return value;
			} else {
				count ++;
			}
		}
		return null;
	}
}
