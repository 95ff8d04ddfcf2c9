/*
 * Represents one client connection to the message service and routes every session call through a
 * _Connector made by the ConnectorHome bean. The connector is made lazily by _connector(), kept
 * alive by a shared daemon Timer that calls _validate, and dropped by vResetConnector when it
 * fails or is found gone, so the next call builds a new one. Subscribers whose registration names
 * a multicast group get a loopback socket and a daemon thread that passes each received message to
 * the filters it names. Start, stop and close share the object's monitor with _awaitStart, which
 * waits for start or close.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._CallableStub;
import cydarex.ejipt._util.RB;
import cydarex.ejipt.ejbeans.ConnectorHome;
import cydarex.ejipt.ejbeans.LoginSession;
import cydarex.ejipt.ejbeans.LoginSessionHome;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.IllegalStateException;
import javax.jms.JMSException;
import javax.jms.JMSSecurityException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/**
 * A connection to the message service: the client end of a Connector bean, which it creates
 * (and creates again when the container removed it) and keeps from timing out. Sent to the
 * server from another VM, a connection is remote (isRemote): the server then multicasts topic
 * messages to it on this machine's loopback interface, where the connection listens.
 */
public class _Connection implements Connection, QueueConnection, TopicConnection, Serializable {

    /** The connections of this VM by id, for their connectors. */
    public static final Map _connections = new Hashtable();

    /**
     * Starts at a random int and is incremented under the class lock, giving each connection of
     * this VM its own id.
     */
    private static int _nextId = new Random().nextInt();
    /**
     * One daemon timer for the keep-alive tasks of all connections, made on first use by _timer().
     */
    private static Timer _timer;

    /**
     * Key of this connection in _connections.
     */
    public final Integer _connectionId;

    /** True where the connection was made; false in a copy sent to another VM. */
    private transient boolean _local;
    /**
     * All transient fields are lost on serialization, so a copy in another VM has _local false and
     * these fields null.
     */
    private transient _ConnectionFactory _factory;
    private transient _Connector _connector;
    private transient TimerTask _keepAlive;
    private transient String _clientId;
    private transient boolean _started;
    private transient boolean _closed;
    private transient Vector _sessions;
    private transient ExceptionListener _exceptionListener;
    /** Multicast sockets by "group:port", and the filters of this VM's subscribers by id. */
    private transient Hashtable _sockets;
    private transient Hashtable _filters;

    _Connection(_ConnectionFactory factory, String user, String password) throws JMSException {
        // _nextId is static, so the id is taken under the class lock.
        synchronized (_Connection.class) {
            _connectionId = new Integer(_nextId++);
        }
        _local = true;
        _factory = factory;
        _sessions = new Vector();
        _sockets = new Hashtable();
        _filters = new Hashtable();
        // With no user, no password is checked.
        if (user != null) {
            _login(user, password);
        }
        // Registered before the connector is made and taken out again if that fails, so a failed
        // constructor leaves no entry behind.
        _connections.put(_connectionId, this);
        try {
            _connector();
        }
        catch (JMSException e) {
            _connections.remove(_connectionId);
            throw e;
        }
    }

    /** Checks the user's password with the container's LoginSession bean. */
    private void _login(String user, String password) throws JMSException {
        try {
            // A session made only to check the credentials; it is removed at once.
            LoginSession s = ((LoginSessionHome) _factory._lookup("default.LoginSessionHome")).create(user, password);
            s.remove();
        }
        catch (SecurityException e) {
            // A refused login keeps its message as a JMSSecurityException; any other failure goes
            // through _failed.
            throw new JMSSecurityException(e.getMessage());
        }
        catch (Exception e) {
            throw _failed(e);
        }
    }

    public boolean isRemote() {
        return !_local;
    }

    /** The connector is gone (removed by the container): the next call makes a new one. */
    public synchronized void vResetConnector() {
        // Cancelling the keep-alive stops the timer from validating a connector that is gone.
        _connector = null;
        if (_keepAlive != null) {
            _keepAlive.cancel();
            _keepAlive = null;
        }
    }

    /** The connector, created when there is none. */
    synchronized _Connector _connector() throws JMSException {
        // A closed connection gets no new connector.
        _checkOpen();
        if (_connector == null) {
            try {
                _Connector c = ((ConnectorHome) _factory._lookup("default.ConnectorHome")).create(this);
                // The interval is read before the connector is kept, so if that call fails
                // _connector stays null and the next call tries again.
                int interval = c._getTimeOutInterval();
                _connector = c;
                if (interval > 0) {
                    // Validates the connector every interval * 500 ms: an interval of 60 gives a
                    // task every 30000 ms, the first 30000 ms from now. An interval of zero or
                    // less schedules nothing.
                    _keepAlive = new TimerTask() {
                        public void run() {
                            // Read once into a local, since vResetConnector may null the field
                            // from another thread between the check and the call.
                            _Connector c = _connector;
                            try {
                                if (c != null) {
                                    c._validate();
                                }
                            }
                            catch (RemoteException e) {
                                // A failed validation drops the connector, so the next session
                                // call creates a new one.
                                vResetConnector();
                            }
                        }
                    };
                    _timer().schedule(_keepAlive, interval * 500L, interval * 500L);
                }
            }
            catch (Exception e) {
                throw _failed(e);
            }
        }
        return _connector;
    }

    /**
     * Synchronized on the class so two first callers cannot make two timers.
     */
    private static synchronized Timer _timer() {
        if (_timer == null) {
            // the thread is the VM's, not of the web application that happens to start it
            Thread t = Thread.currentThread();
            ClassLoader loader = t.getContextClassLoader();
            // The timer's thread takes its context class loader from the creating thread, so this
            // class's loader is set for construction and the caller's own is restored in the
            // finally, even if construction fails.
            t.setContextClassLoader(_Connection.class.getClassLoader());
            try {
                _timer = new Timer("jms keep-alive", true);
            }
            finally {
                t.setContextClassLoader(loader);
            }
        }
        return _timer;
    }

    /** The JMSException for a failed call; a connector that is no more is forgotten. */
    JMSException _failed(Exception e) {
        // A JMSException, such as the IllegalStateException of a closed connection, passes through
        // unchanged.
        if (e instanceof JMSException) {
            return (JMSException) e;
        }
        if (e instanceof NoSuchObjectException) {
            // NoSuchObjectException means the remote connector no longer exists, so it is dropped
            // and recreated on the next call.
            vResetConnector();
        }
        JMSException ex = new JMSException(e.toString());
        ex.setLinkedException(e);
        return ex;
    }

    void _checkOpen() throws IllegalStateException {
        if (_closed) {
            throw new IllegalStateException(RB.getString(_Connection.class, "_Connection.closed"));
        }
    }

    /** Whether the connector is an object of this VM (the server runs here). */
    synchronized boolean _isServerLocal() {
        // True only when the connector is a stub with a non-null callable; a null connector or any
        // other kind of object gives false.
        return _connector instanceof _CallableStub && ((_CallableStub) _connector)._callable != null;
    }

    synchronized boolean _isStarted() {
        return _started;
    }

    synchronized boolean _isClosed() {
        return _closed;
    }

    /** Waits until the connection is started or closed, or the time is up; whether it started. */
    synchronized boolean _awaitStart(long deadline) {
        // Loops because wait can return early, recomputing the remaining time each round; e.g. a
        // deadline 500 ms away, after 200 ms of waiting, waits 300 ms more.
        while (!_started && !_closed) {
            long wait = deadline - System.currentTimeMillis();
            if (wait <= 0) {
                return false;
            }
            try {
                wait(wait);
            }
            catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the wait counts as not
                // started.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // False when the loop ended because the connection closed.
        return _started;
    }

    //-------------------------------------------------------------------------
    // Calls of the sessions
    //-------------------------------------------------------------------------

    void _produce(Message m) throws JMSException {
        try {
            // Each session call goes through _connector(), so a connector dropped by an earlier
            // failure is recreated here and a closed connection fails before any remote call.
            _connector()._produce(m);
        }
        catch (Exception e) {
            throw _failed(e);
        }
    }

    Message _consume(_Filter f, int[] lastSeen) throws JMSException {
        try {
            return _connector()._consume(f, lastSeen);
        }
        catch (Exception e) {
            throw _failed(e);
        }
    }

    Message _browse(_Filter f, int[] lastSeen) throws JMSException {
        try {
            // Same as _consume apart from the added null argument to the connector.
            return _connector()._consume(f, lastSeen, null);
        }
        catch (Exception e) {
            throw _failed(e);
        }
    }

    Queue _createQueue(String name) throws JMSException {
        try {
            return _connector()._createQueue(name);
        }
        catch (Exception e) {
            throw _failed(e);
        }
    }

    Topic _createTopic(String name) throws JMSException {
        try {
            return _connector()._createTopic(name);
        }
        catch (Exception e) {
            throw _failed(e);
        }
    }

    /** Registers a subscriber's filter; one in another VM than the server listens for it. */
    void _register(_Filter f) throws JMSException {
        String registration;
        try {
            registration = _connector()._register(f);
        }
        catch (Exception e) {
            throw _failed(e);
        }
        // A registration of the form "group:port/rest" means this VM must listen itself: the part
        // before the first '/' is the group and port. A null or a string without '/' needs no
        // socket.
        if (registration != null && registration.indexOf('/') != -1) {
            _listen(registration.substring(0, registration.indexOf('/')), f);
        }
    }

    void _unregister(_Filter f) {
        // Removed locally first, so the receiving thread stops delivering to this filter even if
        // the connector call fails.
        _filters.remove(f._id);
        try {
            // The field is read rather than calling _connector(), so unregistering never creates a
            // new connector.
            _Connector c = _connector;
            if (c != null) {
                c._unregister(f);
            }
        }
        catch (Exception e) {
            // the connector is gone, and the registration with it
        }
    }

    //-------------------------------------------------------------------------
    // Multicast
    //-------------------------------------------------------------------------

    /** The loopback interface, the only one the message service multicasts on. */
    public static NetworkInterface _loopback() throws IOException {
        NetworkInterface lo = NetworkInterface.getByInetAddress(InetAddress.getByName("127.0.0.1"));
        if (lo == null) {
            throw new SocketException(RB.getString(_Connection.class, "_Connection.noLoopback"));
        }
        return lo;
    }

    /** Joins the multicast group ("group:port") on the loopback interface, for the filter. */
    private void _listen(String address, _Filter f) throws JMSException {
        // The filter is added even when the group is already joined, so the thread already running
        // for that address serves it too.
        _filters.put(f._id, f);
        // Holding the _sockets lock keeps two subscribers from opening two sockets for the same
        // address.
        synchronized (_sockets) {
            if (_sockets.containsKey(address)) {
                return;
            }
            try {
                // The split is at the last colon, so the port is what follows it and the group is
                // everything before.
                int colon = address.lastIndexOf(':');
                InetAddress group = InetAddress.getByName(address.substring(0, colon));
                // bound to the group, the socket takes no other datagram to the port
                final MulticastSocket socket = new MulticastSocket(
                    new InetSocketAddress(group, Integer.parseInt(address.substring(colon + 1))));
                NetworkInterface lo = _loopback();
                socket.setNetworkInterface(lo);
                socket.joinGroup(new InetSocketAddress(group, 0), lo);
                _sockets.put(address, socket);
                Thread t = new Thread("jms multicast " + address) {
                    public void run() {
                        _receive(socket);
                    }
                };
                // A daemon thread, so listening does not keep the VM alive; it ends when close
                // closes the socket.
                t.setDaemon(true);
                t.start();
            }
            catch (Exception e) {
                // On failure the filter is taken back out, so no filter is left registered without
                // a socket.
                _filters.remove(f._id);
                throw _failed(e);
            }
        }
    }

    /** Hands each message multicast to the filters of this VM it names, until the socket closes. */
    private void _receive(MulticastSocket socket) {
        // 65536 bytes covers the largest UDP datagram; the buffer is reused, so each packet's
        // bytes are copied out before decoding.
        byte[] buffer = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buffer, buffer.length);
            Object[] data;
            try {
                socket.receive(p);
                byte[] bytes = new byte[p.getLength()];
                System.arraycopy(p.getData(), p.getOffset(), bytes, 0, bytes.length);
                data = (Object[]) _Message._read(bytes);
            }
            catch (Exception e) {
                // A failed receive or a datagram that cannot be decoded is skipped; after close,
                // receive fails and the loop test ends the thread.
                continue;
            }
            // data[0] holds the ids of the filters the message is for and data[1] the message; ids
            // not in this connection's _filters are skipped.
            String[] ids = (String[]) data[0];
            for (int i = 0; i < ids.length; i++) {
                _Filter f = (_Filter) _filters.get(ids[i]);
                if (f != null) {
                    f._send((Message) data[1]);
                }
            }
        }
    }

    //-------------------------------------------------------------------------
    // Connection
    //-------------------------------------------------------------------------

    public Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
        // Sessions are kept so close can close them.
        _checkOpen();
        _Session s = new _Session(this, transacted, acknowledgeMode);
        _sessions.addElement(s);
        return s;
    }

    public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (QueueSession) createSession(transacted, acknowledgeMode);
    }

    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (TopicSession) createSession(transacted, acknowledgeMode);
    }

    void _removeSession(_Session s) {
        _sessions.removeElement(s);
    }

    public String getClientID() {
        return _clientId;
    }

    public void setClientID(String clientId) throws JMSException {
        _checkOpen();
        // The client id can be set only once; a second call fails even with the same value.
        if (_clientId != null) {
            throw new IllegalStateException(RB.getString(_Connection.class, "_Connection.clientIdSet"));
        }
        _clientId = clientId;
    }

    public ConnectionMetaData getMetaData() {
        // Fixed values; no JMSX properties are reported.
        return new ConnectionMetaData() {
            public String getJMSVersion() {
                return "1.1";
            }

            public int getJMSMajorVersion() {
                return 1;
            }

            public int getJMSMinorVersion() {
                return 1;
            }

            public String getJMSProviderName() {
                return "cydarex ejipt";
            }

            public String getProviderVersion() {
                return "1.0";
            }

            public int getProviderMajorVersion() {
                return 1;
            }

            public int getProviderMinorVersion() {
                return 0;
            }

            public Enumeration getJMSXPropertyNames() {
                return Collections.enumeration(Collections.EMPTY_LIST);
            }
        };
    }

    public ExceptionListener getExceptionListener() {
        return _exceptionListener;
    }

    public void setExceptionListener(ExceptionListener listener) {
        _exceptionListener = listener;
    }

    public synchronized void start() throws JMSException {
        _checkOpen();
        _started = true;
        // Wakes threads blocked in _awaitStart.
        notifyAll();
    }

    public synchronized void stop() throws JMSException {
        _checkOpen();
        // No notify here: threads in _awaitStart keep waiting until start, close or their
        // deadline.
        _started = false;
    }

    /** Closes the sessions, stops listening and removes the connector. */
    public void close() throws JMSException {
        synchronized (this) {
            // A second close returns at once.
            if (_closed) {
                return;
            }
        }
        // A clone is walked, since _removeSession can change _sessions while the sessions close.
        Vector sessions = (Vector) _sessions.clone();
        for (int i = 0; i < sessions.size(); i++) {
            ((_Session) sessions.elementAt(i)).close();
        }
        _Connector c;
        synchronized (this) {
            _closed = true;
            _started = false;
            // The connector is kept in c before vResetConnector clears the field, so it can still
            // be removed below; notifyAll releases _awaitStart waiters, which then see the
            // connection closed.
            c = _connector;
            vResetConnector();
            notifyAll();
        }
        // Closing the sockets ends each receiving thread's loop.
        synchronized (_sockets) {
            for (Enumeration e = _sockets.elements(); e.hasMoreElements(); ) {
                ((MulticastSocket) e.nextElement()).close();
            }
            _sockets.clear();
        }
        _connections.remove(_connectionId);
        if (c != null) {
            try {
                // Called outside the object's monitor, so the remote call does not hold up other
                // synchronized calls.
                c.remove();
            }
            catch (Exception e) {
                // removed already
            }
        }
    }

    /** Connection consumers (for application servers) are not supported. */
    public ConnectionConsumer createConnectionConsumer(Destination destination, String selector,
                                                       ServerSessionPool pool, int maxMessages) throws JMSException {
        // Every variant, durable one included, ends in this exception; the durable variant's name
        // is not used.
        throw new JMSException(RB.getString(_Connection.class, "_Connection.notSupported", "ConnectionConsumer"));
    }

    public ConnectionConsumer createConnectionConsumer(Queue queue, String selector, ServerSessionPool pool,
                                                       int maxMessages) throws JMSException {
        return createConnectionConsumer((Destination) queue, selector, pool, maxMessages);
    }

    public ConnectionConsumer createConnectionConsumer(Topic topic, String selector, ServerSessionPool pool,
                                                       int maxMessages) throws JMSException {
        return createConnectionConsumer((Destination) topic, selector, pool, maxMessages);
    }

    public ConnectionConsumer createDurableConnectionConsumer(Topic topic, String name, String selector,
                                                              ServerSessionPool pool, int maxMessages) throws JMSException {
        return createConnectionConsumer((Destination) topic, selector, pool, maxMessages);
    }
}
