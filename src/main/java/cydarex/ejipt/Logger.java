package cydarex.ejipt;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The container's log, as ResourceManager.getLogger() hands it to beans: messages go to the
 * server's standard output, warnings and errors to its standard error, each line stamped with
 * the time.
 */
public final class Logger {

    private final String _name;

    Logger(String name) {
        _name = name;
    }

    public void logMessage(String message) {
        System.out.println(_line(message));
    }

    public void logWarning(String message) {
        System.err.println(_line(message));
    }

    public void logError(String message) {
        System.err.println(_line(message));
    }

    public void logException(Throwable t) {
        // The lock keeps the stamped line and its stack trace together when several threads log at
        // once.
        synchronized (System.err) {
            System.err.println(_line(t.toString()));
            t.printStackTrace();
        }
    }

    private String _line(String message) {
        // A fresh formatter for every line, because SimpleDateFormat cannot be shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + _name + ": " + message;
    }
}
