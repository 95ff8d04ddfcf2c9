package cydarex.jrun;

/**
 * A named log of debug, warning and error messages.
 */
public interface Logger {

    /**
     * Lets callers skip building debug text that would not be written.
     */
    public boolean isDebugEnabled();

    public boolean isErrorEnabled();

    public void logDebug(String msg);

    public void logDebug(String msg, Throwable t);

    public void logWarning(String msg);

    public void logError(String msg);

    public void logError(String msg, Throwable t);

}
