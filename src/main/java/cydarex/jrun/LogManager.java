package cydarex.jrun;

import java.util.Hashtable;
import java.util.logging.Level;

/**
 * Hands out the server's loggers by name, one per name, each writing through the JDK's
 * java.util.logging under the same name: its levels and handlers set what is written.
 */
public class LogManager implements Logger {

    private static Hashtable loggers = new Hashtable();

    private java.util.logging.Logger log;

    private LogManager(String name) {
        log = java.util.logging.Logger.getLogger(name);
    }

    /**
     * Synchronized so that concurrent callers of one name get the same instance; the cache is
     * never emptied.
     */
    public static synchronized LogManager getLogger(String name) {
        LogManager lm = (LogManager) loggers.get(name);
        if (lm == null) {
            lm = new LogManager(name);
            loggers.put(name, lm);
        }
        return lm;
    }

    /**
     * Debug maps to FINE, which the JDK's default INFO level does not write.
     */
    public boolean isDebugEnabled() {
        return log.isLoggable(Level.FINE);
    }

    /**
     * SEVERE is the highest standard level, so this is false only when the level is set to OFF.
     */
    public boolean isErrorEnabled() {
        return log.isLoggable(Level.SEVERE);
    }

    public void logDebug(String msg) {
        log.fine(msg);
    }

    public void logDebug(String msg, Throwable t) {
        log.log(Level.FINE, msg, t);
    }

    public void logWarning(String msg) {
        log.warning(msg);
    }

    public void logError(String msg) {
        log.severe(msg);
    }

    public void logError(String msg, Throwable t) {
        log.log(Level.SEVERE, msg, t);
    }

}
