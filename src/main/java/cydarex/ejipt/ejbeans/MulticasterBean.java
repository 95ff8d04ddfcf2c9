/*
 * Keeps a static table of multicast targets, keyed group:port/n, each with its local and remote
 * filter registrations, and delivers messages through _multicast. That method first drops local
 * registrations whose connection is no longer in _Connection._connections. It then hands the
 * message to each matching local filter, and sends the matching remote filters' ids with the
 * message, serialized, as one datagram to the group. All state is static, so every bean instance
 * in the VM shares it and passivation keeps it. ejbLoad and ejbStore do nothing; ejbCreate adds an
 * entry and only ejbRemove takes it out.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._jms._Connection;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * The Multicaster entity bean. Its registrations live as long as the VM, by key; the datagrams to
 * other VMs (the ids of the filters that select a message, and the message, serialized) go out on
 * the loopback interface only, so they reach this machine and no other.
 */
public class MulticasterBean implements EntityBean {

    /** Key to its _Caster. */
    private static final Hashtable _casters = new Hashtable();
    /**
     * A sequence shared by all creates, incremented under the _casters lock, so two multicasters
     * to the same group and port still get distinct keys, such as group:port/1 and then
     * group:port/2.
     */
    private static int _count;
    /**
     * One socket serves every multicaster. The first send makes it, and the class lock guards it
     * because its TTL is set for each send.
     */
    private static MulticastSocket _socket;

    private EntityContext _context;

    /** What one multicaster has. */
    private static final class _Caster {
        final InetAddress _group;
        final int _port;
        final int _bufferSize;
        final int _ttl;
        /** Filters of connections of this VM, and of other VMs': pairs of connection or connector and filter. */
        final Vector _local = new Vector();
        final Vector _remote = new Vector();

        _Caster(InetAddress group, int port, int bufferSize, int ttl) {
            _group = group;
            _port = port;
            _bufferSize = bufferSize;
            _ttl = ttl;
        }
    }

    /**
     * Checks the group and port, then registers a new _Caster under a new key. That key is the
     * entity's primary key, so findByPrimaryKey succeeds only while the key is in _casters.
     */
    public String ejbCreate(String group, int port, int bufferSize, int ttl) throws CreateException {
        InetAddress address;
        try {
            address = InetAddress.getByName(group);
        }
        catch (IOException e) {
            // A name that cannot be resolved is treated like a non-multicast address, so both end
            // in the same CreateException.
            address = null;
        }
        // Port 0 is refused as well, because datagrams are sent to this port rather than bound on
        // it.
        if (address == null || !address.isMulticastAddress() || port <= 0 || port > 65535) {
            throw new CreateException(RB.getString(MulticasterBean.class, "MulticasterBean.badGroup", group + ":" + port));
        }
        String key;
        synchronized (_casters) {
            key = group + ":" + port + "/" + (++_count);
            _casters.put(key, new _Caster(address, port, bufferSize, ttl));
        }
        return key;
    }

    public void ejbPostCreate(String group, int port, int bufferSize, int ttl) {
    }

    public String ejbFindByPrimaryKey(String key) throws ObjectNotFoundException {
        // A key exists only if ejbCreate produced it in this VM and ejbRemove has not dropped it,
        // so finds fail after a restart.
        if (key != null && _casters.containsKey(key)) {
            return key;
        }
        throw new ObjectNotFoundException(RB.getString(MulticasterBean.class, "MulticasterBean.notFound", key));
    }

    private _Caster _caster() throws RemoteException {
        // The primary key is the one ejbCreate returned; once ejbRemove has dropped it, every
        // business method fails with RemoteException.
        _Caster c = (_Caster) _casters.get(_context.getPrimaryKey());
        if (c == null) {
            throw new RemoteException(RB.getString(MulticasterBean.class, "MulticasterBean.notFound", _context.getPrimaryKey()));
        }
        return c;
    }

    public String _addConnector(Connector connector, _Filter filter) throws RemoteException {
        _Caster c = _caster();
        c._remote.addElement(new Object[] {connector, filter});
        // The returned string holds the resolved numeric group address, not the name passed to
        // create, followed by the filter id that datagrams carry in their id list.
        return c._group.getHostAddress() + ":" + c._port + "/" + filter._getId();
    }

    public String _addConnection(_Connection connection, _Filter filter) throws RemoteException {
        // Returns only the filter id, because a connection in this VM gets messages through direct
        // _send calls rather than from the group.
        _caster()._local.addElement(new Object[] {connection, filter});
        return filter._getId();
    }

    public void _removeConnector(Connector connector, _Filter filter) throws RemoteException {
        // The connector is not compared; every pair whose filter equals the given one is removed.
        _remove(_caster()._remote, filter);
    }

    public void _removeConnection(_Connection connection, _Filter filter) throws RemoteException {
        _remove(_caster()._local, filter);
    }

    /**
     * Walks backwards so that removing an element does not shift the ones still to be visited, and
     * removes every equal filter, not just the first.
     */
    private static void _remove(Vector pairs, _Filter filter) {
        synchronized (pairs) {
            for (int i = pairs.size() - 1; i >= 0; i--) {
                if (((Object[]) pairs.elementAt(i))[1].equals(filter)) {
                    pairs.removeElementAt(i);
                }
            }
        }
    }

    /**
     * Gives the message to each filter of this VM that selects it, and sends it to the group for
     * those of other VMs. The filters of connections closed since are dropped.
     */
    public boolean _multicast(Message message) throws _NoListenersException, JMSException, RemoteException {
        _Caster c = _caster();
        Vector local, remote;
        // Pruning and copying happen under the Vector's lock so a concurrent add or remove cannot
        // interleave; the filters are then called on the copy without holding that lock.
        synchronized (c._local) {
            for (int i = c._local.size() - 1; i >= 0; i--) {
                _Connection connection = (_Connection) ((Object[]) c._local.elementAt(i))[0];
                // A connection whose id is no longer in _Connection._connections counts as closed,
                // and its pair is dropped for good.
                if (!_Connection._connections.containsKey(connection._connectionId)) {
                    c._local.removeElementAt(i);
                }
            }
            local = (Vector) c._local.clone();
        }
        // Remote pairs are not pruned here; they leave only through _removeConnector.
        remote = (Vector) c._remote.clone();
        // Thrown only when nothing is registered at all; when registered filters simply don't
        // match, the method returns false instead.
        if (local.isEmpty() && remote.isEmpty()) {
            throw new _NoListenersException();
        }
        boolean sent = false;
        for (int i = 0; i < local.size(); i++) {
            _Filter f = (_Filter) ((Object[]) local.elementAt(i))[1];
            // _send is called only for matching filters, and sent becomes true if any of them
            // accepted the message.
            if (f._isMatching(message) && f._send(message)) {
                sent = true;
            }
        }
        // All matching remote filters share one datagram: with three of them, names holds three
        // ids and the message is serialized once.
        Vector ids = new Vector();
        for (int i = 0; i < remote.size(); i++) {
            _Filter f = (_Filter) ((Object[]) remote.elementAt(i))[1];
            if (f._isMatching(message)) {
                ids.addElement(f._getId());
            }
        }
        if (!ids.isEmpty()) {
            String[] names = new String[ids.size()];
            ids.copyInto(names);
            // A datagram dropped for its size leaves sent unchanged, so the result then reflects
            // local deliveries alone.
            if (_send(c, new Object[] {names, message})) {
                sent = true;
            }
        }
        return sent;
    }

    /** Sends one datagram; one larger than the buffer size is not sent. */
    private static boolean _send(_Caster c, Object data) throws JMSException {
        try {
            // Serializes the data into memory first so its size can be checked before anything is
            // sent; for example, 70000 bytes against a buffer size of 65000 returns false.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(data);
            out.close();
            byte[] b = bytes.toByteArray();
            if (b.length > c._bufferSize) {
                _Runtime._logWarning(RB.getString(MulticasterBean.class, "MulticasterBean.tooLarge",
                                                  new Integer(b.length), new Integer(c._bufferSize)));
                return false;
            }
            synchronized (MulticasterBean.class) {
                if (_socket == null) {
                    _socket = new MulticastSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
                    _socket.setNetworkInterface(_Connection._loopback());
                }
                // The TTL is set anew for each send because the shared socket serves casters whose
                // TTLs may differ.
                _socket.setTimeToLive(c._ttl);
                _socket.send(new DatagramPacket(b, b.length, c._group, c._port));
            }
            return true;
        }
        catch (IOException e) {
            // Any IOException, including one from creating the socket, reaches the caller as a
            // JMSException with the cause linked.
            JMSException ex = new JMSException(e.toString());
            ex.setLinkedException(e);
            throw ex;
        }
    }

    public void setEntityContext(EntityContext context) {
        _context = context;
    }

    public void unsetEntityContext() {
        _context = null;
    }

    public void ejbRemove() {
        // Drops only this key's registrations; the shared socket stays open.
        _casters.remove(_context.getPrimaryKey());
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void ejbLoad() {
    }

    public void ejbStore() {
    }
}
