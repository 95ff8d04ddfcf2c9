/*
 * Keeps one file per key in a directory, holding the serialized key followed by its value.
 * getStore hands out a single instance per absolute directory from a shared table, so that
 * instance's synchronized methods order all access to that directory within this VM. The file name
 * is computed by _file from the key's serialized bytes. store writes a temporary file and moves it
 * over the old one, and retrieve reads the key back before the value.
 */
package cydarex.ejipt;

import cydarex.ejipt._util.RB;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

/**
 * The container's store: the directory store/&lt;name&gt; under the server's root, with one file
 * per key holding the key and its value serialized. A file is named after the SHA-1 of the
 * serialized key.
 */
public class DefaultStore implements Store {

    /** Directory to its store. */
    private static final Hashtable _stores = new Hashtable();

    private final File _dir;

    DefaultStore(File dir) {
        _dir = dir;
    }

    /** The store of the given name under the root of the server the container runs for. */
    public static Store getStore(String name) throws IOException {
        String root = _Runtime._getRootDir();
        if (root == null) {
            throw new IOException(RB.getString(DefaultStore.class, "DefaultStore.noRoot", name));
        }
        // The path is made absolute so that relative and absolute forms of the same root share one
        // table entry and one lock.
        File dir = new File(new File(root, "store"), name).getAbsoluteFile();
        synchronized (_stores) {
            Store s = (Store) _stores.get(dir);
            if (s == null) {
                s = new DefaultStore(dir);
                _stores.put(dir, s);
            }
            return s;
        }
    }

    public synchronized Object retrieve(Object key) throws IOException, ClassNotFoundException {
        File f = _file(key);
        // A key that was never stored, or was removed, yields null rather than an exception.
        if (!f.isFile()) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(f)));
        try {
            // The stored key is compared before the value is read, so a different key behind the
            // same digest name yields null; the read order matches the write order in store.
            return key.equals(in.readObject()) ? in.readObject() : null;
        }
        finally {
            in.close();
        }
    }

    public synchronized void store(Object key, Object value) throws IOException {
        File f = _file(key);
        // The result of mkdirs is not checked; a directory that cannot be made shows up as an
        // IOException when the output stream opens.
        _dir.mkdirs();
        File tmp = new File(_dir, f.getName() + ".tmp");
        ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
        try {
            out.writeObject(key);
            out.writeObject(value);
        }
        finally {
            out.close();
        }
        // The move happens only after the stream is closed, so the target is replaced by a fully
        // written file.
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    public synchronized void remove(Object key) throws IOException {
        File f = _file(key);
        if (f.exists() && !f.delete()) {
            throw new IOException(RB.getString(DefaultStore.class, "DefaultStore.cannotRemove", f));
        }
    }

    private File _file(Object key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(key);
        out.close();
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-1").digest(bytes.toByteArray());
        }
        catch (NoSuchAlgorithmException e) {
            // Wrapped so that callers deal only with IOException.
            throw new IOException(e.toString());
        }
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Each byte becomes two lowercase hex digits, high nibble first; masking with 0xf
            // drops the sign, so byte -1 gives 15 twice, "ff". The 20 SHA-1 bytes give 40
            // characters.
            name.append(Character.forDigit((digest[i] >> 4) & 0xf, 16)).append(Character.forDigit(digest[i] & 0xf, 16));
        }
        return new File(_dir, name.append(".ser").toString());
    }
}
