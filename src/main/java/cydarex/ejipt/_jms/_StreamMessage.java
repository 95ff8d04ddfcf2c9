/*
 * Stores a stream message body as an ordered list of boxed values and reads it back through a
 * cursor into that list. Writes append values while the body is writable, and reset, also run on
 * receipt, switches to reading from the first value. Each typed read looks at the current value
 * through _peek, converts it with the inherited converters and advances only when the conversion
 * succeeds. readBytes instead works through one byte array in several calls, and _bytesRead blocks
 * the typed reads until it finishes.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.util.ArrayList;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.StreamMessage;

/**
 * A message whose body is a sequence of typed values, read back in order with the conversions
 * JMS allows. A value that cannot be converted stays to be read by another method.
 */
public class _StreamMessage extends _Message implements StreamMessage {

    /**
     * Values in write order; byte arrays are stored as private copies so later changes by the
     * caller do not show here.
     */
    private final ArrayList _values = new ArrayList();
    /**
     * Index of the next value to read; transient, so it is not part of the serialized form.
     */
    private transient int _position;
    /** How far the byte array being read by readBytes is read; -1 when none is. */
    private transient int _bytesRead = -1;

    private Object _peek() throws JMSException {
        _checkRead();
        // While a byte array is partly read, any typed read is refused until readBytes returns -1.
        if (_bytesRead >= 0) {
            throw new MessageFormatException(RB.getString(_StreamMessage.class, "_StreamMessage.inBytes"));
        }
        if (_position >= _values.size()) {
            throw new MessageEOFException(RB.getString(_StreamMessage.class, "_StreamMessage.end"));
        }
        return _values.get(_position);
    }

    public boolean readBoolean() throws JMSException {
        // The cursor moves only after the conversion returns, so a MessageFormatException leaves
        // the same value for another read method.
        boolean v = _toBoolean(_peek());
        _position++;
        return v;
    }

    public byte readByte() throws JMSException {
        byte v = _toByte(_peek());
        _position++;
        return v;
    }

    public short readShort() throws JMSException {
        short v = _toShort(_peek());
        _position++;
        return v;
    }

    public char readChar() throws JMSException {
        char v = _toChar(_peek());
        _position++;
        return v;
    }

    public int readInt() throws JMSException {
        int v = _toInt(_peek());
        _position++;
        return v;
    }

    public long readLong() throws JMSException {
        long v = _toLong(_peek());
        _position++;
        return v;
    }

    public float readFloat() throws JMSException {
        float v = _toFloat(_peek());
        _position++;
        return v;
    }

    public double readDouble() throws JMSException {
        double v = _toDouble(_peek());
        _position++;
        return v;
    }

    public String readString() throws JMSException {
        String v = _toString(_peek());
        _position++;
        return v;
    }

    public Object readObject() throws JMSException {
        Object v = _peek();
        _position++;
        // A byte array is handed out as a copy so the reader cannot change the stored body.
        return v instanceof byte[] ? ((byte[]) v).clone() : v;
    }

    /**
     * Reads a byte array value in pieces of up to value.length bytes; -1 once it is all read (and
     * for a null value), after which the next value is read.
     */
    public int readBytes(byte[] value) throws JMSException {
        _checkRead();
        if (_position >= _values.size()) {
            throw new MessageEOFException(RB.getString(_StreamMessage.class, "_StreamMessage.end"));
        }
        Object v = _values.get(_position);
        if (v == null) {
            _position++;
            return -1;
        }
        byte[] b = _toBytes(v);
        // A new array starts at offset 0, and a partly read one continues where the last call
        // stopped.
        int from = _bytesRead < 0 ? 0 : _bytesRead;
        // For a 10-byte value and a 4-byte buffer the calls return 4, 4, 2 and then -1, which
        // moves on to the next value; an empty array returns 0 once and then -1.
        if (from >= b.length && _bytesRead >= 0) {
            _bytesRead = -1;
            _position++;
            return -1;
        }
        // Copies only as much as fits in the caller's buffer.
        int n = Math.min(value.length, b.length - from);
        System.arraycopy(b, from, value, 0, n);
        _bytesRead = from + n;
        return n;
    }

    public void writeBoolean(boolean value) throws JMSException {
        _add(Boolean.valueOf(value));
    }

    public void writeByte(byte value) throws JMSException {
        _add(new Byte(value));
    }

    public void writeShort(short value) throws JMSException {
        _add(new Short(value));
    }

    public void writeChar(char value) throws JMSException {
        _add(new Character(value));
    }

    public void writeInt(int value) throws JMSException {
        _add(new Integer(value));
    }

    public void writeLong(long value) throws JMSException {
        _add(new Long(value));
    }

    public void writeFloat(float value) throws JMSException {
        _add(new Float(value));
    }

    public void writeDouble(double value) throws JMSException {
        _add(new Double(value));
    }

    public void writeString(String value) throws JMSException {
        _add(value);
    }

    public void writeBytes(byte[] value) throws JMSException {
        _add(value == null ? null : value.clone());
    }

    public void writeBytes(byte[] value, int offset, int length) throws JMSException {
        // Only the slice from offset for length bytes is stored, as a new array.
        byte[] b = new byte[length];
        System.arraycopy(value, offset, b, 0, length);
        _add(b);
    }

    public void writeObject(Object value) throws JMSException {
        // Only null, the boxed primitives, String and byte[] are accepted; anything else fails
        // before the body changes.
        if (value != null && !(value instanceof Boolean || value instanceof Byte || value instanceof Short
                               || value instanceof Character || value instanceof Integer || value instanceof Long
                               || value instanceof Float || value instanceof Double || value instanceof String
                               || value instanceof byte[])) {
            throw new MessageFormatException(RB.getString(_Message.class, "_Message.badType", value.getClass().getName()));
        }
        _add(value instanceof byte[] ? ((byte[]) value).clone() : value);
    }

    private void _add(Object value) throws JMSException {
        // Every write goes through here, so a body in read mode refuses writes.
        _checkWrite();
        _values.add(value);
    }

    /**
     * Switches to read mode and rewinds both the value cursor and any byte array being read.
     */
    public void reset() throws JMSException {
        _readOnlyBody = true;
        _position = 0;
        _bytesRead = -1;
    }

    void _received(_Session session) throws JMSException {
        super._received(session);
        // A received message is rewound so its receiver reads from the first value.
        reset();
    }

    public void clearBody() throws JMSException {
        super.clearBody();
        // Drops all values and rewinds, so a cleared body starts empty.
        _values.clear();
        _position = 0;
        _bytesRead = -1;
    }
}
