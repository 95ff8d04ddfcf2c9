package cydarex.ejipt.ejbeans;

/**
 * This class represents a multicasting failure used in the
 * <code>_DestinationState</code> class.
 */

public final class _NoListenersException extends Exception {}
