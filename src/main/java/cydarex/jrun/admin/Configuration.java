package cydarex.jrun.admin;

import javax.servlet.http.HttpSession;

/**
 * Base class for version-specific configurations. Each helper class is loaded by reflection as
 * cydarex.jrun.admin.<version><Name>; for example, JRun30 loads JRun30Configuration.
 */
public abstract class Configuration {
	/** The Version of Configuration. */
	public String version;

	/** Status indicating that processes are running. */
	public final static int RUNNING = 0;
	/** Status indicating that processes are stopped. */
	public final static int STOPPED = 1;
	/** Status indicating that the process state is unknown. */
	public final static int UNKNOWN = 2;

	protected Configuration() {}

	/**
	 * Retrieves a Configuration object.
	 *
	 * @param version the JRun version.
	 *
	 * @exception AdminException If version not applicable.
	 *
	 * @return the Configuration object.
	 */
	public static Configuration getConfiguration(String version) throws AdminException {
		try {
			// Any failure, including a missing class or one that is not a Configuration, is
			// reported as the same AdminException.
			Configuration config = (Configuration)Class.forName("cydarex.jrun.admin." + version +
												  			  "Configuration").newInstance();
			config.version = version;
			return config;
		} catch(Exception e) {
			throw new AdminException("Version not applicable");
		}
	}

    /**
     * Retrieves the authentication object of the session, creating it
     * according to the version if needed.
     *
     * @param session The HTTP session.
     *
     * @return The authentication object.
     *
     * @exception AdminException if authentication class not available.
     */
	public Authentication getAuthentication(HttpSession session) throws AdminException {
		// One Authentication is kept per session. Storing it fires valueBound, which records the
		// session.
		if (session.getAttribute(Authentication.AUTH_KEY) == null) {
			try {
				Authentication auth =
					(Authentication)Class.forName("cydarex.jrun.admin." + version + "Authentication").newInstance();
				auth.setConfiguration(this);
				session.setAttribute(Authentication.AUTH_KEY, auth);
				return auth;
			} catch (Exception e) {
				throw new AdminException("Authentication class not available");
			}
		} else {
			return (Authentication)(session.getAttribute(Authentication.AUTH_KEY));
		}
	}

	/**
	 * Retrieves the propertyManager class according to the version.
	 *
	 * @return the property manager.
	 *
	 * @exception AdminException if property manager not available.
	 */
	public PropertyManager getPropertyManager() throws AdminException {
		// The property manager and its lock are static, so all Configuration instances share one
		// manager. It keeps the configuration and version of the first caller.
		Object syncObj = lock;
		synchronized(syncObj) {
			try {
				if (propertyManager != null) {
					return propertyManager;
				}
	
				propertyManager =
					(PropertyManager)Class.forName("cydarex.jrun.admin." + version + "PropertyManager").newInstance();
				propertyManager.setConfiguration(this);
				return propertyManager;
			} catch (Exception e) {
				throw new AdminException("Property Manager not available");
			}
		}
	}

	/**
	 * Returns the <code>Installer</code> class according to the version.
	 *
	 * @return the installer.
	 *
	 * @exception AdminException if installer not available.
	 */
	public Installer getInstaller() throws AdminException {
		// A new Installer is made on every call, unlike the shared property manager.
		try {
			Installer installer =
				(Installer)Class.forName("cydarex.jrun.admin." + version + "Installer").newInstance();
			installer.setConfiguration(this);
			return installer;
		} catch (Exception e) {
			throw new AdminException("Installer not available");
		}
	}

	/**
	 * Gets the server status according to the server name (main or
	 * service).
	 *
	 * @param serverName the server name.
	 *
	 * @return the server status according to the server name.
	 */
	public abstract int getStatus(String serverName);

	private String jrun_rootdir = null;
	private static PropertyManager propertyManager = null;
	private static Object lock = new Object();

	public void setJRunRoot(String rootdir) {
		jrun_rootdir = rootdir;
	}

	public String getJRunRoot() {
		return jrun_rootdir;
	}

	/**
	 * Gets path to the jvm.
	 *
	 * @return path to the jvm.
	 */
	public abstract String getJvmRoot(String jvmName);

	/**
	 * Gets the list of JVMs.
	 *
	 * @return the list of JVMs.
	 */
	public abstract String[] getJvms();

	/**
	 * Gets all service names running with this jvm.
	 *
	 * @return all service names running with this jvm.
	 */
	public abstract String[] getServiceNames(String jvmName);
}
