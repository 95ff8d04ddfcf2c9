/*
 * Holds the JMS header fields and properties that every message type shares, together with the
 * body's read or write state that subclasses check. _received makes a message read-only and ties
 * it to the session that acknowledge uses. Copies are made by Java serialization, with class
 * resolution that tries the thread's context loader first; a message of another provider is
 * rebuilt field by field as the matching type here. Static helpers turn stored property, map and
 * stream values into the requested type, allowing only widening conversions or parsing from
 * strings.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

/**
 * A message without a body, and the base of the others: header fields and properties. Sent, a
 * message travels as a serialized copy; received, its properties and body are read-only until
 * cleared.
 */
public class _Message implements Message, Serializable {

    /**
     * Null until set; toString shows it.
     */
    private String _messageId;
    private long _timestamp;
    private String _correlationId;
    private Destination _replyTo;
    private Destination _destination;
    /**
     * A new message defaults to persistent delivery and to DEFAULT_PRIORITY from the Message
     * interface.
     */
    private int _deliveryMode = DeliveryMode.PERSISTENT;
    private boolean _redelivered;
    private String _type;
    private long _expiration;
    private int _priority = DEFAULT_PRIORITY;
    /**
     * A LinkedHashMap keeps property names in the order they were first set, and getPropertyNames
     * reports that order.
     */
    private final Map _properties = new LinkedHashMap();

    /**
     * These two flags are independent: clearProperties resets only the first and clearBody only
     * the second, while _received sets both. They are not transient, so a serialized copy keeps
     * them.
     */
    boolean _readOnlyProperties;
    boolean _readOnlyBody;
    /** The connection that sent the message (for subscribers that take no local messages). */
    Integer _connectionId;
    /** The session of a received message, for acknowledge. */
    transient _Session _session;

    //-------------------------------------------------------------------------
    // Header fields
    //-------------------------------------------------------------------------

    public String getJMSMessageID() {
        return _messageId;
    }

    public void setJMSMessageID(String id) {
        _messageId = id;
    }

    public long getJMSTimestamp() {
        return _timestamp;
    }

    public void setJMSTimestamp(long timestamp) {
        _timestamp = timestamp;
    }

    public byte[] getJMSCorrelationIDAsBytes() {
        // Both directions use the platform default charset: bytes set here are held as a decoded
        // String and encoded back the same way.
        return _correlationId == null ? null : _correlationId.getBytes();
    }

    public void setJMSCorrelationIDAsBytes(byte[] id) {
        _correlationId = id == null ? null : new String(id);
    }

    public String getJMSCorrelationID() {
        return _correlationId;
    }

    public void setJMSCorrelationID(String id) {
        _correlationId = id;
    }

    public Destination getJMSReplyTo() {
        return _replyTo;
    }

    public void setJMSReplyTo(Destination replyTo) {
        _replyTo = replyTo;
    }

    public Destination getJMSDestination() {
        return _destination;
    }

    public void setJMSDestination(Destination destination) {
        _destination = destination;
    }

    public int getJMSDeliveryMode() {
        return _deliveryMode;
    }

    public void setJMSDeliveryMode(int mode) {
        _deliveryMode = mode;
    }

    public boolean getJMSRedelivered() {
        return _redelivered;
    }

    public void setJMSRedelivered(boolean redelivered) {
        _redelivered = redelivered;
    }

    public String getJMSType() {
        return _type;
    }

    public void setJMSType(String type) {
        _type = type;
    }

    public long getJMSExpiration() {
        return _expiration;
    }

    public void setJMSExpiration(long expiration) {
        _expiration = expiration;
    }

    public int getJMSPriority() {
        return _priority;
    }

    public void setJMSPriority(int priority) {
        _priority = priority;
    }

    //-------------------------------------------------------------------------
    // Properties
    //-------------------------------------------------------------------------

    public void clearProperties() {
        // Makes properties writable again, even on a received message; the body's state is left
        // untouched.
        _properties.clear();
        _readOnlyProperties = false;
    }

    public boolean propertyExists(String name) {
        return _properties.containsKey(name);
    }

    public boolean getBooleanProperty(String name) throws JMSException {
        // An absent property is null, which Boolean.valueOf reads as false.
        return _toBoolean(_properties.get(name));
    }

    public byte getByteProperty(String name) throws JMSException {
        // An absent property passes null to the parse method, which throws NumberFormatException;
        // the short, int and long getters behave the same way.
        return _toByte(_properties.get(name));
    }

    public short getShortProperty(String name) throws JMSException {
        return _toShort(_properties.get(name));
    }

    public int getIntProperty(String name) throws JMSException {
        return _toInt(_properties.get(name));
    }

    public long getLongProperty(String name) throws JMSException {
        return _toLong(_properties.get(name));
    }

    public float getFloatProperty(String name) throws JMSException {
        return _toFloat(_properties.get(name));
    }

    public double getDoubleProperty(String name) throws JMSException {
        return _toDouble(_properties.get(name));
    }

    public String getStringProperty(String name) throws JMSException {
        return _toString(_properties.get(name));
    }

    public Object getObjectProperty(String name) {
        // Returns the stored object unconverted, or null when the property is absent.
        return _properties.get(name);
    }

    public Enumeration getPropertyNames() {
        // Takes a snapshot of the names, so later sets do not disturb the enumeration.
        return Collections.enumeration(new java.util.ArrayList(_properties.keySet()));
    }

    public void setBooleanProperty(String name, boolean value) throws JMSException {
        _setProperty(name, Boolean.valueOf(value));
    }

    public void setByteProperty(String name, byte value) throws JMSException {
        _setProperty(name, new Byte(value));
    }

    public void setShortProperty(String name, short value) throws JMSException {
        _setProperty(name, new Short(value));
    }

    public void setIntProperty(String name, int value) throws JMSException {
        _setProperty(name, new Integer(value));
    }

    public void setLongProperty(String name, long value) throws JMSException {
        _setProperty(name, new Long(value));
    }

    public void setFloatProperty(String name, float value) throws JMSException {
        _setProperty(name, new Float(value));
    }

    public void setDoubleProperty(String name, double value) throws JMSException {
        _setProperty(name, new Double(value));
    }

    public void setStringProperty(String name, String value) throws JMSException {
        _setProperty(name, value);
    }

    public void setObjectProperty(String name, Object value) throws JMSException {
        // Accepts only the listed wrappers and String, so a Character or a byte[] is refused here.
        if (value != null && !(value instanceof Boolean || value instanceof Byte || value instanceof Short
                               || value instanceof Integer || value instanceof Long || value instanceof Float
                               || value instanceof Double || value instanceof String)) {
            throw new MessageFormatException(RB.getString(_Message.class, "_Message.badType", value.getClass().getName()));
        }
        _setProperty(name, value);
    }

    private void _setProperty(String name, Object value) throws JMSException {
        // The read-only check comes before the name check.
        if (_readOnlyProperties) {
            throw new MessageNotWriteableException(RB.getString(_Message.class, "_Message.readOnlyProperties"));
        }
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(RB.getString(_Message.class, "_Message.noName"));
        }
        _properties.put(name, value);
    }

    //-------------------------------------------------------------------------
    // Body
    //-------------------------------------------------------------------------

    public void acknowledge() throws JMSException {
        // Null for a message that never went through _received, in which case acknowledge does
        // nothing.
        _Session s = _session;
        if (s != null) {
            s._acknowledge();
        }
    }

    public void clearBody() throws JMSException {
        // Subclasses override this method to empty their own body; this part only restores write
        // access.
        _readOnlyBody = false;
    }

    /**
     * Setters of the body call this check; it fails once _received has run, until clearBody.
     */
    final void _checkWrite() throws MessageNotWriteableException {
        if (_readOnlyBody) {
            throw new MessageNotWriteableException(RB.getString(_Message.class, "_Message.readOnlyBody"));
        }
    }

    /**
     * A body is readable only while it is read-only; a freshly built message throws
     * MessageNotReadableException when read.
     */
    final void _checkRead() throws MessageNotReadableException {
        if (!_readOnlyBody) {
            throw new MessageNotReadableException(RB.getString(_Message.class, "_Message.writeOnlyBody"));
        }
    }

    /** Made read-only as a consumer receives it; bytes and stream messages read from the start. */
    void _received(_Session session) throws JMSException {
        // The session is transient, so any serialized copy of this message loses it.
        _session = session;
        _readOnlyProperties = true;
        _readOnlyBody = true;
    }

    //-------------------------------------------------------------------------
    // Copies
    //-------------------------------------------------------------------------

    /** A copy of a message of this provider, or one of this provider made from another's. */
    public static _Message _copyOf(Message m) throws JMSException {
        // A message of this provider is deep-copied; any other message is rebuilt by _convert.
        if (m instanceof _Message) {
            return (_Message) _copy((_Message) m);
        }
        return _convert(m);
    }

    /** A deep copy, by serialization, with the classes of the caller's context. */
    static Object _copy(Serializable o) throws JMSException {
        try {
            // The round trip through bytes drops transient fields such as _session. Any failure,
            // such as an unserializable body or a class that is not found, becomes a
            // MessageFormatException with the cause linked.
            return _read(_write(o));
        }
        catch (Exception e) {
            JMSException ex = new MessageFormatException(e.toString());
            ex.setLinkedException(e);
            throw ex;
        }
    }

    static byte[] _write(Object o) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // Closing flushes the object stream before the bytes are taken.
        out.writeObject(o);
        out.close();
        return bytes.toByteArray();
    }

    static Object _read(byte[] data) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new _ObjectInput(new ByteArrayInputStream(data));
        // The stream is closed even when readObject fails.
        try {
            return in.readObject();
        }
        finally {
            in.close();
        }
    }

    /** Reads classes with the thread's context class loader (a web application's), then ours. */
    static final class _ObjectInput extends ObjectInputStream {

        _ObjectInput(InputStream in) throws IOException {
            super(in);
        }

        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            // The context loader is tried first; when it is null or lacks the class, the stream's
            // default resolution is used.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader != null) {
                try {
                    return Class.forName(desc.getName(), false, loader);
                }
                catch (ClassNotFoundException e) {
                }
            }
            return super.resolveClass(desc);
        }
    }

    /** A message of another provider as one of these, with its headers, properties and body. */
    private static _Message _convert(Message m) throws JMSException {
        _Message c;
        // The first interface that matches decides the body type.
        if (m instanceof TextMessage) {
            c = new _TextMessage(((TextMessage) m).getText());
        }
        else if (m instanceof ObjectMessage) {
            c = new _ObjectMessage(((ObjectMessage) m).getObject());
        }
        else if (m instanceof MapMessage) {
            _MapMessage map = new _MapMessage();
            for (Enumeration e = ((MapMessage) m).getMapNames(); e.hasMoreElements(); ) {
                String name = (String) e.nextElement();
                // setObject checks the value's type and copies byte arrays.
                map.setObject(name, ((MapMessage) m).getObject(name));
            }
            c = map;
        }
        else if (m instanceof BytesMessage) {
            _BytesMessage bytes = new _BytesMessage();
            BytesMessage b = (BytesMessage) m;
            // reset rewinds the source so its whole body is read; for 10000 bytes the loop reads
            // 4096, 4096 and 1808, then stops when readBytes returns -1.
            b.reset();
            byte[] buf = new byte[4096];
            int n;
            while ((n = b.readBytes(buf)) > 0) {
                bytes.writeBytes(buf, 0, n);
            }
            c = bytes;
        }
        else if (m instanceof StreamMessage) {
            _StreamMessage stream = new _StreamMessage();
            StreamMessage s = (StreamMessage) m;
            s.reset();
            while (true) {
                Object o;
                try {
                    // Values are read until MessageEOFException marks the end of the stream.
                    o = s.readObject();
                }
                catch (javax.jms.MessageEOFException e) {
                    break;
                }
                stream.writeObject(o);
            }
            c = stream;
        }
        else {
            // A message with no recognised body type becomes a plain message.
            c = new _Message();
        }
        // Headers are written straight into the fields, and properties go straight into the map
        // without _setProperty's checks. The read-only flags keep their false default, so the
        // converted message is writable.
        c._messageId = m.getJMSMessageID();
        c._timestamp = m.getJMSTimestamp();
        c._correlationId = m.getJMSCorrelationID();
        c._replyTo = m.getJMSReplyTo();
        c._destination = m.getJMSDestination();
        c._deliveryMode = m.getJMSDeliveryMode();
        c._redelivered = m.getJMSRedelivered();
        c._type = m.getJMSType();
        c._expiration = m.getJMSExpiration();
        c._priority = m.getJMSPriority();
        for (Enumeration e = m.getPropertyNames(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            c._properties.put(name, m.getObjectProperty(name));
        }
        return c;
    }

    //-------------------------------------------------------------------------
    // Conversions of property, map and stream values (JMS 1.1, 3.5.4)
    //-------------------------------------------------------------------------

    static MessageFormatException _badConversion(Object value, String to) {
        // The message names the source value's class, or "null".
        return new MessageFormatException(RB.getString(_Message.class, "_Message.badConversion",
                                                       value == null ? "null" : value.getClass().getName(), to));
    }

    static boolean _toBoolean(Object v) throws MessageFormatException {
        // Only a Boolean or a String converts; any other type throws MessageFormatException.
        if (v instanceof Boolean) return ((Boolean) v).booleanValue();
        if (v == null || v instanceof String) return Boolean.valueOf((String) v).booleanValue();
        throw _badConversion(v, "boolean");
    }

    static byte _toByte(Object v) throws MessageFormatException {
        if (v instanceof Byte) return ((Byte) v).byteValue();
        if (v == null || v instanceof String) return Byte.parseByte((String) v);
        throw _badConversion(v, "byte");
    }

    static short _toShort(Object v) throws MessageFormatException {
        // A Byte or a Short widens, so Byte 5 gives 5, but an Integer is refused.
        if (v instanceof Byte || v instanceof Short) return ((Number) v).shortValue();
        if (v == null || v instanceof String) return Short.parseShort((String) v);
        throw _badConversion(v, "short");
    }

    static char _toChar(Object v) throws MessageFormatException {
        if (v instanceof Character) return ((Character) v).charValue();
        // A null char throws NullPointerException instead of reaching a parse.
        if (v == null) throw new NullPointerException();
        throw _badConversion(v, "char");
    }

    static int _toInt(Object v) throws MessageFormatException {
        if (v instanceof Byte || v instanceof Short || v instanceof Integer) return ((Number) v).intValue();
        if (v == null || v instanceof String) return Integer.parseInt((String) v);
        throw _badConversion(v, "int");
    }

    static long _toLong(Object v) throws MessageFormatException {
        if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        if (v == null || v instanceof String) return Long.parseLong((String) v);
        throw _badConversion(v, "long");
    }

    static float _toFloat(Object v) throws MessageFormatException {
        if (v instanceof Float) return ((Float) v).floatValue();
        // Null throws NullPointerException for float and double, whereas null reaches parsing in
        // the integer conversions.
        if (v == null) throw new NullPointerException();
        if (v instanceof String) return Float.parseFloat((String) v);
        throw _badConversion(v, "float");
    }

    static double _toDouble(Object v) throws MessageFormatException {
        // A Float widens to double.
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v == null) throw new NullPointerException();
        if (v instanceof String) return Double.parseDouble((String) v);
        throw _badConversion(v, "double");
    }

    static String _toString(Object v) throws MessageFormatException {
        // Null stays null; any other value except a byte array uses toString, so Integer 7 gives
        // "7".
        if (v == null || v instanceof String) return (String) v;
        if (v instanceof byte[]) throw _badConversion(v, "String");
        return v.toString();
    }

    static byte[] _toBytes(Object v) throws MessageFormatException {
        // Only null or a byte array passes; strings are not converted.
        if (v == null || v instanceof byte[]) return (byte[]) v;
        throw _badConversion(v, "byte[]");
    }

    public String toString() {
        // Gives the simple class name and the id, for example "_MapMessage[ID:1]", or
        // "_MapMessage[null]" before an id is set.
        return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + "[" + _messageId + "]";
    }
}
