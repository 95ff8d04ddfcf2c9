package cydarex.jrun.config;

/**
 * A configuration that can't be read, built or changed as asked.
 */
public class ConfigException extends Exception {

    /**
     * The message is the only content; no cause exception is attached.
     */
    public ConfigException(String msg) {
        super(msg);
    }

}
