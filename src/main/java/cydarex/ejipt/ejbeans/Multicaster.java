package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Filter;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Gives the messages of a destination to the consumers registered with it (entity bean
 * "default.MulticasterHome", by "group:port/n"): those of connections in the server's VM directly,
 * those of connections in other VMs by IP multicast to its group, on the loopback interface only.
 */
public interface Multicaster extends EJBObject {

    /** Registers the filter of a connection in another VM; returns "group:port/" and the filter's id. */
    String _addConnector(Connector connector, _Filter filter) throws RemoteException;

    /** Registers the filter of a connection in this VM; returns the filter's id. */
    String _addConnection(_Connection connection, _Filter filter) throws RemoteException;

    /**
     * Drops every registration of an equal filter from the other VMs' list; the connector is not
     * compared.
     */
    void _removeConnector(Connector connector, _Filter filter) throws RemoteException;

    /**
     * Drops every registration of an equal filter from this VM's list; the connection is not
     * compared.
     */
    void _removeConnection(_Connection connection, _Filter filter) throws RemoteException;

    /**
     * Gives the message to the registered filters that select it; whether any took it.
     * _NoListenersException when none is registered.
     */
    boolean _multicast(Message message) throws _NoListenersException, JMSException, RemoteException;
}
