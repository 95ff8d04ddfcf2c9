/*
 * Keeps a map message's body as an insertion-ordered map of names to values. Each getter hands the
 * stored value to the base class's shared conversion helpers, and each setter goes through one
 * checked put. Byte arrays are copied both when stored and when returned, so the stored array is
 * never shared with a caller. clearBody empties the map and, through the base class, makes the
 * body writable again.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;

/**
 * A message whose body is a map of names to primitive values, strings and byte arrays.
 */
public class _MapMessage extends _Message implements MapMessage {

    /**
     * A LinkedHashMap returns names from getMapNames in the order they were first set; setting an
     * existing name again replaces its value without moving it.
     */
    private final Map _map = new LinkedHashMap();

    public boolean getBoolean(String name) throws JMSException {
        // An absent name yields null, which _toBoolean reads as false.
        return _toBoolean(_map.get(name));
    }

    public byte getByte(String name) throws JMSException {
        // An absent name passes null to Byte.parseByte, which throws NumberFormatException; the
        // short, int and long getters behave the same way.
        return _toByte(_map.get(name));
    }

    public short getShort(String name) throws JMSException {
        return _toShort(_map.get(name));
    }

    public char getChar(String name) throws JMSException {
        // An absent name throws NullPointerException, because _toChar refuses null.
        return _toChar(_map.get(name));
    }

    public int getInt(String name) throws JMSException {
        return _toInt(_map.get(name));
    }

    public long getLong(String name) throws JMSException {
        return _toLong(_map.get(name));
    }

    public float getFloat(String name) throws JMSException {
        // An absent name throws NullPointerException here and in getDouble, not a parse error.
        return _toFloat(_map.get(name));
    }

    public double getDouble(String name) throws JMSException {
        return _toDouble(_map.get(name));
    }

    public String getString(String name) throws JMSException {
        return _toString(_map.get(name));
    }

    public byte[] getBytes(String name) throws JMSException {
        byte[] b = _toBytes(_map.get(name));
        return b == null ? null : b.clone();
    }

    public Object getObject(String name) {
        Object o = _map.get(name);
        // Wrapper and String values are returned as stored; only a byte array is copied.
        return o instanceof byte[] ? ((byte[]) o).clone() : o;
    }

    public Enumeration getMapNames() {
        // Takes a snapshot of the names, so a set during enumeration does not disturb it.
        return Collections.enumeration(new ArrayList(_map.keySet()));
    }

    public boolean itemExists(String name) {
        return _map.containsKey(name);
    }

    public void setBoolean(String name, boolean value) throws JMSException {
        _put(name, Boolean.valueOf(value));
    }

    public void setByte(String name, byte value) throws JMSException {
        _put(name, new Byte(value));
    }

    public void setShort(String name, short value) throws JMSException {
        _put(name, new Short(value));
    }

    public void setChar(String name, char value) throws JMSException {
        _put(name, new Character(value));
    }

    public void setInt(String name, int value) throws JMSException {
        _put(name, new Integer(value));
    }

    public void setLong(String name, long value) throws JMSException {
        _put(name, new Long(value));
    }

    public void setFloat(String name, float value) throws JMSException {
        _put(name, new Float(value));
    }

    public void setDouble(String name, double value) throws JMSException {
        _put(name, new Double(value));
    }

    public void setString(String name, String value) throws JMSException {
        _put(name, value);
    }

    public void setBytes(String name, byte[] value) throws JMSException {
        // Copies the array so that later changes by the caller do not alter the body.
        _put(name, value == null ? null : value.clone());
    }

    public void setBytes(String name, byte[] value, int offset, int length) throws JMSException {
        // Copies length bytes starting at offset; for example, offset 2 and length 3 on a six-byte
        // array stores elements 2, 3 and 4.
        byte[] b = new byte[length];
        System.arraycopy(value, offset, b, 0, length);
        _put(name, b);
    }

    public void setObject(String name, Object value) throws JMSException {
        // Accepts only the eight primitive wrappers, String and byte[]; null is stored as it is.
        if (value != null && !(value instanceof Boolean || value instanceof Byte || value instanceof Short
                               || value instanceof Character || value instanceof Integer || value instanceof Long
                               || value instanceof Float || value instanceof Double || value instanceof String
                               || value instanceof byte[])) {
            throw new MessageFormatException(RB.getString(_Message.class, "_Message.badType", value.getClass().getName()));
        }
        _put(name, value instanceof byte[] ? ((byte[]) value).clone() : value);
    }

    private void _put(String name, Object value) throws JMSException {
        // The write check comes first, so a read-only body throws MessageNotWriteableException
        // even when the name is bad.
        _checkWrite();
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(RB.getString(_Message.class, "_Message.noName"));
        }
        _map.put(name, value);
    }

    public void clearBody() throws JMSException {
        // The super call clears the read-only flag, so the emptied map can be filled again.
        super.clearBody();
        _map.clear();
    }
}
