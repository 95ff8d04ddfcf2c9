package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connector;

/**
 * The server end of one JMS connection (stateful session bean "default.ConnectorHome"); its
 * methods are those of _Connector, which the connection calls.
 */
public interface Connector extends _Connector {
}
