package cydarex.jrun.admin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an input stream to its end on a separate thread, so the stream's producer is not blocked
 * while the caller waits.
 */
class AsyncStreamCapture implements Runnable {
	InputStream _in;
	ByteArrayOutputStream _out;
	Throwable _error;

	/**
	 * Constructor.
	 * Creates an async stream capture wrapper around an input stream.
	 *
	 * @param in the stream to capture.
	 *
	 * @return void
	 */
	AsyncStreamCapture(InputStream in) {
		_in = in;
		_out = new ByteArrayOutputStream();
		// The thread starts in the constructor, so reading begins before the caller gets the
		// object.
		new Thread(this).start();
	}

	/**
	 * Reads the input stream and stores the data to a buffer.
	 * If an error occurs while reading, it is saved into the
	 * <code>_error</code> variable.
	 *
	 * @return void
	 */
	public synchronized void run() {
		try {
			byte[] buf = new byte[255];
			int bytesRead = _in.read(buf);
			while (bytesRead != -1) {
				_out.write(buf, 0, bytesRead);
				bytesRead = _in.read(buf);
			}
		} catch (IOException e) {
			_error = e;
		}
	}

	/**
	 * Checks if a read error has occured.
	 *
	 * @return true if an error has occured, otherwise false.
	 */
	public synchronized boolean isErrorPending() {
		return _error != null;
	}

	/**
	 * Retrieves the error.
	 *
	 * @return the error.
	 */
	public synchronized Throwable getError() {
		return _error;
	}

	/**
	 * Retrieves the content of the stream.
	 *
	 * @return a byte array containing the stream content.
	 */
	public synchronized byte[] getContent() {
		// Once run holds the lock, this and the other getters wait until the stream ends or a read
		// fails, because run keeps the lock for the whole read.
		return _out.toByteArray();
	}
}
