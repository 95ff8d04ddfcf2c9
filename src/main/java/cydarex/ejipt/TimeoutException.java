package cydarex.ejipt;

/**
 * A resource, such as a data source connection, could not be had within its time limit.
 */
public class TimeoutException extends Exception {

    public TimeoutException() {
    }

    /**
     * Carries the detail of which resource ran out of time.
     */
    public TimeoutException(String message) {
        super(message);
    }
}
