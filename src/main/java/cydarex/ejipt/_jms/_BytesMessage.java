/*
 * Holds the body of a bytes message in _data and serves it through DataOutputStream writes and
 * DataInputStream reads. Writes go to a buffer that starts as a copy of _data; _flush copies the
 * buffer back into _data, and reset, serialization and delivery (through reset) each trigger it.
 * Reads run over _data from a reader made on the first read and dropped by reset and clearBody, so
 * the body is read from its start after either. Stream failures become JMSExceptions, with running
 * past the end reported as MessageEOFException.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;

/**
 * A message whose body is a stream of bytes, written and read as DataOutput and DataInput do.
 */
public class _BytesMessage extends _Message implements BytesMessage {

    /** The body written so far; current whenever the message is serialized or reset. */
    private byte[] _data = new byte[0];
    private transient ByteArrayOutputStream _bytes;
    private transient DataOutputStream _out;
    private transient DataInputStream _in;

    /**
     * _checkWrite comes first, so a read-only body fails before anything is buffered; the buffer
     * starts with the bytes of _data, so writes after a flush append. E.g. 4 bytes in _data and
     * then writeShort give a 6-byte body.
     */
    private DataOutputStream _out() throws JMSException {
        _checkWrite();
        if (_out == null) {
            _bytes = new ByteArrayOutputStream();
            _bytes.write(_data, 0, _data.length);
            _out = new DataOutputStream(_bytes);
        }
        return _out;
    }

    /**
     * The reader sees _data as it is when the reader is made; bytes written later are seen only
     * after reset flushes them and drops the reader.
     */
    private DataInputStream _in() throws JMSException {
        _checkRead();
        if (_in == null) {
            _in = new DataInputStream(new ByteArrayInputStream(_data));
        }
        return _in;
    }

    /**
     * Does nothing when nothing was written since the last flush; otherwise _data becomes the
     * whole body, old bytes and new.
     */
    private void _flush() {
        if (_out != null) {
            _data = _bytes.toByteArray();
            _out = null;
            _bytes = null;
        }
    }

    /**
     * Flushes first because the buffer and streams are transient: bytes still in the buffer would
     * otherwise be missing from the serialized message.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        _flush();
        s.defaultWriteObject();
    }

    /**
     * An EOFException means a read ran past the body and becomes MessageEOFException; any other
     * IOException becomes a plain JMSException, each with the IOException linked.
     */
    private static JMSException _failed(IOException e) {
        JMSException ex = e instanceof EOFException
            ? new MessageEOFException(RB.getString(_BytesMessage.class, "_BytesMessage.end"))
            : new JMSException(e.toString());
        ex.setLinkedException(e);
        return ex;
    }

    /**
     * _checkRead makes this fail while the body is writable; once read-only, _data holds the whole
     * body because reset flushed it.
     */
    public long getBodyLength() throws JMSException {
        _checkRead();
        return _data.length;
    }

    /**
     * Dropping the reader makes the next read start again at byte 0.
     */
    public void reset() throws JMSException {
        _flush();
        _readOnlyBody = true;
        _in = null;
    }

    /**
     * A delivered message therefore comes with a read-only body positioned at its start.
     */
    void _received(_Session session) throws JMSException {
        super._received(session);
        reset();
    }

    /**
     * Drops the buffer and both streams too, so the next write starts from zero bytes and the next
     * read sees an empty body.
     */
    public void clearBody() throws JMSException {
        super.clearBody();
        _data = new byte[0];
        _out = null;
        _bytes = null;
        _in = null;
    }

    public boolean readBoolean() throws JMSException {
        try { return _in().readBoolean(); } catch (IOException e) { throw _failed(e); }
    }

    public byte readByte() throws JMSException {
        try { return _in().readByte(); } catch (IOException e) { throw _failed(e); }
    }

    public int readUnsignedByte() throws JMSException {
        try { return _in().readUnsignedByte(); } catch (IOException e) { throw _failed(e); }
    }

    public short readShort() throws JMSException {
        try { return _in().readShort(); } catch (IOException e) { throw _failed(e); }
    }

    public int readUnsignedShort() throws JMSException {
        try { return _in().readUnsignedShort(); } catch (IOException e) { throw _failed(e); }
    }

    public char readChar() throws JMSException {
        try { return _in().readChar(); } catch (IOException e) { throw _failed(e); }
    }

    public int readInt() throws JMSException {
        try { return _in().readInt(); } catch (IOException e) { throw _failed(e); }
    }

    public long readLong() throws JMSException {
        try { return _in().readLong(); } catch (IOException e) { throw _failed(e); }
    }

    public float readFloat() throws JMSException {
        try { return _in().readFloat(); } catch (IOException e) { throw _failed(e); }
    }

    public double readDouble() throws JMSException {
        try { return _in().readDouble(); } catch (IOException e) { throw _failed(e); }
    }

    public String readUTF() throws JMSException {
        try { return _in().readUTF(); } catch (IOException e) { throw _failed(e); }
    }

    /** Reads up to value.length bytes; -1 at the end of the body. */
    public int readBytes(byte[] value) throws JMSException {
        // The whole length of value is the limit; value must not be null.
        return readBytes(value, value.length);
    }

    public int readBytes(byte[] value, int length) throws JMSException {
        // A length outside 0..value.length is refused before anything is read.
        if (length < 0 || length > value.length) {
            throw new IndexOutOfBoundsException();
        }
        try {
            int n = _in().read(value, 0, length);
            // Returns the count read, and 0 for a request of length 0. E.g. with 3 bytes left and
            // length 5 it returns 3, and a further call then returns -1.
            return n == 0 && length > 0 ? -1 : n;
        }
        catch (IOException e) {
            throw _failed(e);
        }
    }

    public void writeBoolean(boolean value) throws JMSException {
        try { _out().writeBoolean(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeByte(byte value) throws JMSException {
        try { _out().writeByte(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeShort(short value) throws JMSException {
        try { _out().writeShort(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeChar(char value) throws JMSException {
        try { _out().writeChar(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeInt(int value) throws JMSException {
        try { _out().writeInt(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeLong(long value) throws JMSException {
        try { _out().writeLong(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeFloat(float value) throws JMSException {
        try { _out().writeFloat(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeDouble(double value) throws JMSException {
        try { _out().writeDouble(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeUTF(String value) throws JMSException {
        try { _out().writeUTF(value); } catch (IOException e) { throw _failed(e); }
    }

    public void writeBytes(byte[] value) throws JMSException {
        writeBytes(value, 0, value.length);
    }

    public void writeBytes(byte[] value, int offset, int length) throws JMSException {
        // Offset and length are checked by the underlying write, which throws
        // IndexOutOfBoundsException for a range outside the array.
        try { _out().write(value, offset, length); } catch (IOException e) { throw _failed(e); }
    }

    /** Writes a primitive wrapper, a String or a byte array as its own write method does. */
    public void writeObject(Object value) throws JMSException {
        // An Integer 7 goes out through writeInt as four bytes, and a byte[] is written whole
        // without its length. A null fails with NullPointerException and any other type with
        // MessageFormatException naming its class; neither writes anything.
        if (value instanceof Boolean) writeBoolean(((Boolean) value).booleanValue());
        else if (value instanceof Byte) writeByte(((Byte) value).byteValue());
        else if (value instanceof Short) writeShort(((Short) value).shortValue());
        else if (value instanceof Character) writeChar(((Character) value).charValue());
        else if (value instanceof Integer) writeInt(((Integer) value).intValue());
        else if (value instanceof Long) writeLong(((Long) value).longValue());
        else if (value instanceof Float) writeFloat(((Float) value).floatValue());
        else if (value instanceof Double) writeDouble(((Double) value).doubleValue());
        else if (value instanceof String) writeUTF((String) value);
        else if (value instanceof byte[]) writeBytes((byte[]) value);
        else if (value == null) throw new NullPointerException();
        else throw new MessageFormatException(RB.getString(_Message.class, "_Message.badType", value.getClass().getName()));
    }
}
