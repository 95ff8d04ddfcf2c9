package cydarex.jrun.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Properties that remember the order their keys were first added in, and the comment lines read
 * or given above each key. Storing writes the keys in that order, each under its comment, and the
 * comment lines that followed the last key at the end, so a file read and stored again keeps its
 * layout. Setting an existing key keeps its place.
 */
public class OrderedProperties extends Properties {

    /** keys in insertion order */
    private Vector order = new Vector();
    /** key -> comment text (whole lines) written above it */
    private Hashtable comments = new Hashtable();
    /** comment lines after the last key */
    private String trailer = "";

    public OrderedProperties() {
        super();
    }

    public synchronized Object put(Object key, Object value) {
        Object old = super.put(key, value);
        // Setting an existing key keeps its place; only a new key is appended.
        if (old == null) {
            order.addElement(key);
        }
        return old;
    }

    /**
     * Goes through put so new keys join the order, in t's iteration order.
     */
    public synchronized void putAll(Map t) {
        Iterator i = t.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            put(e.getKey(), e.getValue());
        }
    }

    public synchronized Object remove(Object key) {
        return removeEntry(key);
    }

    /** Drops the entry and its comment without going through an overridden remove. */
    private synchronized Object removeEntry(Object key) {
        // Hashtable.remove is called directly, so a subclass overriding remove is not re-entered.
        Object old = super.remove(key);
        if (old != null) {
            order.removeElement(key);
            comments.remove(key);
        }
        return old;
    }

    public synchronized void clear() {
        super.clear();
        order.removeAllElements();
        comments.clear();
        trailer = "";
    }

    public synchronized Object clone() {
        OrderedProperties c = (OrderedProperties) super.clone();
        c.order = (Vector) order.clone();
        // The copy gets its own order and comments; the trailer is an immutable String and is
        // shared.
        c.comments = (Hashtable) comments.clone();
        return c;
    }

    /**
     * Declared so that calls with a String key bind here, where subclasses can override them.
     */
    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    public synchronized Enumeration keys() {
        return ((Vector) order.clone()).elements();
    }

    public synchronized Enumeration elements() {
        Vector v = new Vector(order.size());
        for (int i = 0; i < order.size(); i++) {
            // super.get reads the table directly, as the other lookups here do.
            v.addElement(super.get(order.elementAt(i)));
        }
        return v.elements();
    }

    /** Own keys in order, then the keys of the defaults not set here. */
    public synchronized Enumeration propertyNames() {
        Vector v = (Vector) order.clone();
        // Default keys set here are skipped, so each name comes once.
        if (defaults != null) {
            Enumeration e = defaults.propertyNames();
            while (e.hasMoreElements()) {
                Object k = e.nextElement();
                if (!v.contains(k)) {
                    v.addElement(k);
                }
            }
        }
        return v.elements();
    }

    public Set stringPropertyNames() {
        Set s = new LinkedHashSet();
        Enumeration e = propertyNames();
        while (e.hasMoreElements()) {
            Object k = e.nextElement();
            // Keys with non-String values give null from getProperty and are left out.
            if (k instanceof String && getProperty((String) k) != null) {
                s.add(k);
            }
        }
        return Collections.unmodifiableSet(s);
    }

    public Set keySet() {
        return new AbstractSet() {
            public Iterator iterator() {
                return new Walk(0);
            }
            public int size() {
                return OrderedProperties.this.size();
            }
            public boolean contains(Object o) {
                return OrderedProperties.this.containsKey(o);
            }
            public boolean remove(Object o) {
                // Removal goes through removeEntry so order and comment are dropped together.
                return removeEntry(o) != null;
            }
        };
    }

    public Set entrySet() {
        return new AbstractSet() {
            public Iterator iterator() {
                return new Walk(1);
            }
            public int size() {
                return OrderedProperties.this.size();
            }
        };
    }

    public Collection values() {
        return new AbstractCollection() {
            public Iterator iterator() {
                return new Walk(2);
            }
            public int size() {
                return OrderedProperties.this.size();
            }
        };
    }

    /** Iterates a copy of the key order giving keys (0), entries (1) or values (2). */
    private class Walk implements Iterator {
        private final int what;
        private final Vector keys;
        private int next = 0;
        private Object last;

        Walk(int what) {
            this.what = what;
            synchronized (OrderedProperties.this) {
                // A snapshot taken under the lock; values are read when next is called, so a key
                // removed meanwhile gives null.
                keys = (Vector) order.clone();
            }
        }

        public boolean hasNext() {
            return next < keys.size();
        }

        public Object next() {
            if (next >= keys.size()) {
                throw new NoSuchElementException();
            }
            last = keys.elementAt(next++);
            if (what == 0) {
                return last;
            }
            final Object k = last;
            final Object v = OrderedProperties.super.get(k);
            if (what == 2) {
                return v;
            }
            return new AbstractMap.SimpleEntry(k, v) {
                public Object setValue(Object value) {
                    // Writes through to the table; the key keeps its place.
                    put(k, value);
                    return super.setValue(value);
                }
            };
        }

        public void remove() {
            // Only once per call to next; the entry is removed from the table too.
            if (last == null) {
                throw new IllegalStateException();
            }
            removeEntry(last);
            last = null;
        }
    }

    /**
     * Sets a property with a comment written above it; a null comment keeps the key's current
     * one. The comment is whole lines, e.g. "# Zeus Service" plus a line separator.
     */
    public Object putProperty(String comment, String key, String value) {
        Object old = setProperty(key, value);
        if (comment != null) {
            // A comment given for a new or an existing key replaces any earlier one.
            comments.put(key, comment);
        }
        return old;
    }

    public Object putProperty(String key, String value) {
        return putProperty(null, key, value);
    }

    /** Changes the value of a key already present, keeping its place; an absent key is ignored. */
    public synchronized void replaceProperty(String key, String value) {
        // super.containsKey checks only this table, not the defaults.
        if (super.containsKey(key)) {
            put(key, value);
        }
    }

    /** Sets every property of p, in p's order. */
    public synchronized void setProperties(Properties p) {
        Enumeration e = p.propertyNames();
        while (e.hasMoreElements()) {
            String k = (String) e.nextElement();
            setProperty(k, p.getProperty(k));
        }
    }

    /**
     * The properties whose keys match pattern: a trailing '*' matches any rest of the key,
     * otherwise the key must be equal. They come back in this set's order.
     */
    public synchronized Properties getProperties(String pattern) {
        OrderedProperties p = new OrderedProperties();
        for (int i = 0; i < order.size(); i++) {
            Object k = order.elementAt(i);
            if (matches(pattern, k)) {
                p.put(k, super.get(k));
            }
        }
        return p;
    }

    /** Drops the properties getProperties(pattern) would return. */
    public synchronized void removeProperties(String pattern) {
        // Walks a copy because removeEntry changes order.
        Vector v = (Vector) order.clone();
        for (int i = 0; i < v.size(); i++) {
            if (matches(pattern, v.elementAt(i))) {
                removeEntry(v.elementAt(i));
            }
        }
    }

    private static boolean matches(String pattern, Object key) {
        if (!(key instanceof String)) {
            return false;
        }
        if (pattern.endsWith("*")) {
            // "webapp.mapping.*" matches every key starting with "webapp.mapping."; a lone "*"
            // matches all.
            return ((String) key).startsWith(pattern.substring(0, pattern.length() - 1));
        }
        return pattern.equals(key);
    }

    public void load(Reader r) throws IOException {
        load2((r instanceof BufferedReader) ? (BufferedReader) r : new BufferedReader(r));
    }

    /** Streams are read as ISO-8859-1, as java.util.Properties reads them. */
    public void load(InputStream in) throws IOException {
        load(new InputStreamReader(in, "ISO-8859-1"));
    }

    /**
     * Reads properties in the java.util.Properties syntax. Comment ('#' or '!') and blank lines
     * are kept with the key that follows them, or at the end when no key follows.
     */
    public synchronized void load2(BufferedReader in) throws IOException {
        StringBuffer comment = new StringBuffer();
        String line;
        while ((line = in.readLine()) != null) {
            int i = 0;
            // Leading spaces, tabs and form feeds decide whether a line is blank or a comment.
            while (i < line.length() && " \t\f".indexOf(line.charAt(i)) != -1) {
                i++;
            }
            if (i == line.length() || line.charAt(i) == '#' || line.charAt(i) == '!') {
                // The raw line is kept, indentation included, and belongs to the next key.
                comment.append(line).append('\n');
                continue;
            }
            StringBuffer logical = new StringBuffer(line);
            // Continued lines are joined with '\n' so Properties sees the same text as in the
            // file; a line after a continuation is never taken as a comment.
            while (continues(line) && (line = in.readLine()) != null) {
                logical.append('\n').append(line);
            }
            // one logical line: let Properties do the unescaping and splitting
            Properties one = new Properties();
            // Unescaping and the key/value split follow java.util.Properties exactly.
            one.load(new StringReader(logical.toString()));
            Enumeration e = one.keys();
            while (e.hasMoreElements()) {
                Object k = e.nextElement();
                put(k, one.get(k));
                if (comment.length() > 0) {
                    // A key met again keeps its place, but its comment is replaced by the new one.
                    comments.put(k, comment.toString());
                }
            }
            comment.setLength(0);
        }
        if (comment.length() > 0) {
            // The trailer changes only when comment lines follow the last key; otherwise an
            // earlier one stays.
            trailer = comment.toString();
        }
    }

    /** True when the line ends in an odd number of backslashes. */
    private static boolean continues(String line) {
        int n = 0;
        for (int i = line.length() - 1; i >= 0 && line.charAt(i) == '\\'; i--) {
            n++;
        }
        // "a=b\" continues on the next line; "a=b\\" ends in an escaped backslash and does not.
        return (n % 2) == 1;
    }

    /**
     * Writes the properties in order, each under its comment, then the trailing comment lines.
     * Characters outside printable ASCII are written as \\uXXXX escapes.
     */
    public synchronized void store(PrintWriter out) {
        for (int i = 0; i < order.size(); i++) {
            Object k = order.elementAt(i);
            writeComment(out, (String) comments.get(k));
            out.println(escape(String.valueOf(k), true) + "="
                        + escape(String.valueOf(super.get(k)), false));
        }
        writeComment(out, trailer);
        out.flush();
    }

    public void store(OutputStream out, String header) throws IOException {
        PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "ISO-8859-1")));
        if (header != null) {
            // The header gets one "#"; writeComment prefixes each further line of it.
            writeComment(pw, "#" + header);
        }
        store(pw);
        // PrintWriter hides write errors; checkError flushes and reports them.
        if (pw.checkError()) {
            throw new IOException("Can not write properties");
        }
    }

    /** As store(out, header), ignoring write errors. */
    public void save(OutputStream out, String header) {
        try {
            store(out, header);
        } catch (IOException e) {
        }
    }

    /** Lines that are neither blank nor comments get a "#" so they read back as comments. */
    private static void writeComment(PrintWriter out, String comment) {
        if (comment == null || comment.length() == 0) {
            return;
        }
        // -1 keeps empty pieces, so inner blank lines survive; a final line break gives no extra
        // blank line.
        String[] lines = comment.split("\r\n|\r|\n", -1);
        int n = lines.length;
        if (lines[n - 1].length() == 0) {
            n--;
        }
        for (int i = 0; i < n; i++) {
            String l = lines[i];
            String t = l.trim();
            // Blank lines are written as they are and read back as comment lines.
            if (t.length() > 0 && t.charAt(0) != '#' && t.charAt(0) != '!') {
                l = "#" + l;
            }
            out.println(l);
        }
    }

    private static String escape(String s, boolean isKey) {
        StringBuffer b = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\': b.append("\\\\"); break;
            case '\n': b.append("\\n"); break;
            case '\r': b.append("\\r"); break;
            case '\t': b.append("\\t"); break;
            case '\f': b.append("\\f"); break;
            case ' ':
                // Load strips leading whitespace of a value and ends a key at a space, so spaces
                // are escaped in keys everywhere and in values only first.
                b.append((isKey || i == 0) ? "\\ " : " ");
                break;
            case '=': case ':':
                // An unescaped '=' or ':' would end the key on load.
                if (isKey) {
                    b.append('\\');
                }
                b.append(c);
                break;
            case '#': case '!':
                // A key starting with '#' or '!' would read back as a comment line.
                if (isKey && i == 0) {
                    b.append('\\');
                }
                b.append(c);
                break;
            default:
                if (c < 0x20 || c > 0x7e) {
                    String h = Integer.toHexString(c);
                    b.append("\\u");
                    for (int j = h.length(); j < 4; j++) {
                        b.append('0');
                    }
                    b.append(h);
                } else {
                    b.append(c);
                }
            }
        }
        return b.toString();
    }
}
