package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBContext;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.StreamMessage;
import javax.jms.Topic;

/**
 * This is the base superclass for all <code>ConnectorBean</code>s.
 */

public abstract class _ConnectorBean implements SessionBean {
    SessionContext _context;
    Integer _connectionId;
    transient _Connection _connection;
    Integer _jmsSessionTimeOut;

    //-------------------------------------------------------------------------
    // Lifecycle methods
    //-------------------------------------------------------------------------
    
    public void setSessionContext(SessionContext context) 
        throws RemoteException {
        // The context is kept so that the timeout lookup can read the bean environment and
        // _getConnector can reach the EJB object.
        _context = context;
    }
    
    /**
     * A remote connection is dropped here, so _connection and _connectionId are either both null
     * or both taken from one local connection.
     */
    public final void ejbCreate(_Connection connection) 
        throws RemoteException {

        // ignore the connection if it is remote
        if (connection != null && connection.isRemote())
            connection = null;

        // Clearing the cached timeout makes the next _getTimeOutInterval call read the environment
        // again.
        _jmsSessionTimeOut = null;
        _connectionId = ((connection == null) ? null : connection._connectionId);
        _connection = connection;
    }

    /**
     * Only a local connection is reset on removal; a bean created without one has nothing to
     * release.
     */
    public final void ejbRemove() 
        throws RemoteException {
        if ( _connection != null ) {
            _connection.vResetConnector();
        }
    }
    
    /**
     * _connection is transient, so after passivation it is found again through the stored
     * _connectionId.
     */
    public final void ejbActivate() 
        throws RemoteException {
        // Look up active _Connection given stored id if necessary.
        _connection = (_Connection) _Connection._connections.get(_connectionId);
    }
    
    /**
     * The live connection is dropped before serialization; only _connectionId survives and
     * ejbActivate uses it.
     */
    public final void ejbPassivate() 
        throws RemoteException {
        // Don't serialize a local connection.
        _connection = null;
    }

    public boolean _validate() 
        throws RemoteException {
        return true;
    }
    
    public int _getTimeOutInterval() 
        throws RemoteException {
        // The environment is read once per bean; later calls return the cached value until
        // ejbCreate clears it.
        if (_jmsSessionTimeOut == null) {

            // Get the value in the environment.
            Properties env = ((EJBContext) _context).getEnvironment();
            String value = env.getProperty("ejb.sessionTimeout");

            // check in the depreciated place
            if (value == null) {
                value = env.getProperty("ejipt.defaultSessionTimeout", 
                                                          "900");
            }
            
            // A value that is not an integer falls back to 900 instead of failing the call.
            try {
                _jmsSessionTimeOut = new Integer(value);
            }
            catch (NumberFormatException nfe) {
                // set to default
                _jmsSessionTimeOut = new Integer(900);
            }
        } 
        return _jmsSessionTimeOut.intValue();
    }
    
    //-------------------------------------------------------------------------
    // utility and implementation methods
    //-------------------------------------------------------------------------

    public Queue _createQueue(String queueName) 
        throws JMSException, RemoteException {
        // Queue creation is not supported by this base class and always throws.
        throw new javax.jms.IllegalStateException("");
    }

    public Topic _createTopic(String topicName) 
        throws JMSException, RemoteException {
        // Topic creation is not supported by this base class and always throws.
        throw new javax.jms.IllegalStateException("");
    }

    Connector _getConnector() {
        return (Connector) _context.getEJBObject();
    }

    /**
     * Called by subclasses in onMessage methods.
     *
     * For messages that are rewound and retried, we need to reset them so
     * the next read on message will read beginning from the start of
     * the message.
     */
    protected void _receiveMessage(Message message) 
        throws JMSException {
        // A null message is ignored so that callers need not check before passing it on.
        if (message == null) 
            return;
        // Only bytes and stream messages have a read position; other message types need no reset.
        if (message instanceof BytesMessage) 
            ((BytesMessage) message).reset();
        else if (message instanceof StreamMessage) 
            ((StreamMessage) message).reset();
    }

} // End _ConnectorBean
