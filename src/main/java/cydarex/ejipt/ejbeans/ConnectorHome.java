package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Connector;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

/**
 * Makes the connector of a JMS connection ("default.ConnectorHome").
 */
public interface ConnectorHome extends EJBHome {

    /**
     * The given connection is the one this connector serves.
     */
    _Connector create(_Connection connection) throws RemoteException;
}
