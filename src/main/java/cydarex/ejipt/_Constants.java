package cydarex.ejipt;

/**
 * Codes and names shared by the container, the classes generated for each bean and the deploy
 * tools.
 */
public interface _Constants {

    /** Kinds of a method table entry (the last argument of _getMethod): a finder of one object. */
    int _FINDER = 0;
    /** A create method of a home. */
    int _CREATE = 1;
    /** Any other method. */
    int _METHOD = 2;
    /** A finder returning a Collection. */
    int _COLLECTION_FINDER = 3;
    /** A finder returning an Enumeration. */
    int _ENUMERATION_FINDER = 4;

    /** Bean properties. */
    String _HOME_NAME = "ejb.beanHomeName";
    /**
     * These properties hold fully qualified class names.
     */
    String _BEAN_CLASS = "ejb.enterpriseBeanClassName";
    String _HOME_INTERFACE = "ejb.homeInterfaceClassName";
    String _REMOTE_INTERFACE = "ejb.remoteInterfaceClassName";
    String _PRIMARY_KEY_CLASS = "ejb.primaryKeyClassName";
    /** Set only for session beans; an entity bean has none. */
    String _STATE_MANAGEMENT = "ejb.stateManagementType";
    /**
     * The value of _STATE_MANAGEMENT for a stateful session bean.
     */
    String _STATEFUL = "stateful_session";
    /** Seconds a stateful session may stay unused before the container removes it; 0 is never. */
    String _SESSION_TIMEOUT = "ejb.sessionTimeout";

    /**
     * The container's naming context: a home is registered and bound under this name, a dot and
     * its bean home name, e.g. "default.UserHome".
     */
    String _NAMESPACE = "default";

    /** The name of the caller without an identity. */
    String _ANONYMOUS = "anonymous";

    /** A server's deploy folder, below its root, and its settings file in it. */
    String _DEPLOY_DIR = "deploy";
    /**
     * Read from the _DEPLOY_DIR folder.
     */
    String _DEPLOY_PROPERTIES = "deploy.properties";

    /**
     * What the deploy tool makes of the jars of a deploy folder, in this folder of it: the jar the
     * server deploys the beans from, the list of those beans in that jar (ejipt.beans, the paths
     * of their properties), and the jar for clients.
     */
    String _DEPLOYED_DIR = "deployed";
    /**
     * These three files are written into the _DEPLOYED_DIR folder.
     */
    String _DEPLOYED_JAR = "ejipt_deployed.jar";
    String _DEPLOYED_BEANS = "ejipt_deployed.properties";
    String _EXPORTS_JAR = "ejipt_exports.jar";
}
