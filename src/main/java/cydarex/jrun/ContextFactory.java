/*
 * Keeps one static tree of Nodes and hands out NamingContext views of it, so a name bound through
 * any context is found through every other. getInitialContext wraps the root with an empty path. A
 * lookup that reaches a subcontext wraps that Node in a new NamingContext whose path is the names
 * walked so far; any other bound object is returned as it is. Each name is split by components,
 * parent walks or makes the Nodes before its last part, and the Node's own methods hold the
 * binding. Changes to the tree lock on the root Node, while lookups and listings take no lock.
 */
package cydarex.jrun;

import cydarex.jrun.util.HashtableNS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.spi.InitialContextFactory;

/**
 * The JNDI initial context factory of a server (java.naming.factory.initial). Every context it
 * gives out views one in-memory tree of names kept for the whole JVM, so what the server binds
 * when it starts (its data sources under java:comp/env/jdbc) is found by the code of its web
 * applications. Names are composite names ("java:comp/env/jdbc/pubs"); a leading "java:" is
 * dropped, so "java:comp/env" and "comp/env" are the same context. Binding a name creates the
 * contexts on its way.
 */
public class ContextFactory implements InitialContextFactory {

    /** The root of the tree; a context is a Node, any other bound object is a leaf. */
    private static final Node root = new Node();

    /**
     * The returned context starts at the root with an empty path, so getNameInNamespace gives ""
     * and toString gives "java:".
     */
    public Context getInitialContext(Hashtable environment) {
        return new NamingContext(root, "", environment);
    }

    /** The names bound in one context. */
    static class Node extends HashtableNS {
    }

    /** A view of one Node of the tree; names given to it are relative to that node. */
    static class NamingContext implements Context {

        private Node node;
        private String path;
        private Hashtable env;

        /**
         * The environment is copied, so addToEnvironment on one context never changes another
         * context made from the same table.
         */
        NamingContext(Node node, String path, Hashtable environment) {
            this.node = node;
            this.path = path;
            env = new Hashtable();
            if (environment != null) {
                env.putAll(environment);
            }
        }

        /** The components of a name, without a leading "java:" and without empty ones. */
        private static Vector components(Name name) {
            // For example "java:comp/env/jdbc/pubs" gives [comp, env, jdbc, pubs], and "java:comp"
            // gives [comp]. A first part of just "java:" becomes empty and is dropped, so it names
            // this context itself.
            Vector v = new Vector();
            for (int i = 0; i < name.size(); i++) {
                String c = name.get(i);
                if (i == 0 && c.startsWith("java:")) {
                    c = c.substring(5);
                }
                if (c.length() > 0) {
                    v.addElement(c);
                }
            }
            return v;
        }

        private static Name parse(String name) throws NamingException {
            return new CompositeName(name);
        }

        /**
         * Joins this context's path with the first count names. With path "comp" and names [env,
         * jdbc], a count of 2 gives "comp/env/jdbc"; with an empty path there is no leading slash.
         */
        private String childPath(Vector names, int count) {
            StringBuffer sb = new StringBuffer(path);
            for (int i = 0; i < count; i++) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(names.elementAt(i));
            }
            return sb.toString();
        }

        /**
         * The node holding the last component of names: the nodes on the way are walked, or made
         * when create is set.
         */
        private Node parent(Vector names, boolean create) throws NamingException {
            // An empty list has no last component to bind or unbind, so every caller of parent
            // fails here on an empty name.
            if (names.size() == 0) {
                throw new InvalidNameException("empty name");
            }
            Node n = node;
            // Stops one short of the end, because the last component is the caller's to resolve,
            // bind or unbind. Binding "jdbc/pubs" on an empty comp/env context makes a jdbc Node
            // and returns it.
            for (int i = 0; i < names.size() - 1; i++) {
                String c = (String) names.elementAt(i);
                Object o = n.resolveName(c);
                if (o == null && create) {
                    o = new Node();
                    n.bindName(c, o);
                }
                if (o == null) {
                    throw new NameNotFoundException(childPath(names, i + 1) + " is not bound");
                }
                if (!(o instanceof Node)) {
                    throw new NotContextException(childPath(names, i + 1) + " is not a context");
                }
                n = (Node) o;
            }
            return n;
        }

        private static String last(Vector names) {
            return (String) names.lastElement();
        }

        /** The object bound to names, a context given as its Node. */
        private Object resolve(Vector names) throws NamingException {
            // An empty name resolves to this context's own Node, so lookup("") gives a new view of
            // the same context.
            if (names.size() == 0) {
                return node;
            }
            Object o = parent(names, false).resolveName(last(names));
            if (o == null) {
                throw new NameNotFoundException(childPath(names, names.size()) + " is not bound");
            }
            return o;
        }

        private Node resolveContext(Vector names) throws NamingException {
            Object o = resolve(names);
            if (!(o instanceof Node)) {
                throw new NotContextException(childPath(names, names.size()) + " is not a context");
            }
            return (Node) o;
        }

        public Object lookup(Name name) throws NamingException {
            Vector names = components(name);
            Object o = resolve(names);
            if (o instanceof Node) {
                // Subcontexts are never handed out as raw Nodes; each lookup builds a fresh
                // NamingContext carrying this context's environment.
                return new NamingContext((Node) o, childPath(names, names.size()), env);
            }
            return o;
        }

        public Object lookup(String name) throws NamingException {
            return lookup(parse(name));
        }

        public void bind(Name name, Object obj) throws NamingException {
            Vector names = components(name);
            // Walking and binding under one lock on the root keeps two binds of the same name from
            // both passing the already-bound check.
            synchronized (root) {
                Node n = parent(names, true);
                if (n.resolveName(last(names)) != null) {
                    throw new NameAlreadyBoundException(childPath(names, names.size()) + " is already bound");
                }
                n.bindName(last(names), obj);
            }
        }

        public void bind(String name, Object obj) throws NamingException {
            bind(parse(name), obj);
        }

        public void rebind(Name name, Object obj) throws NamingException {
            Vector names = components(name);
            synchronized (root) {
                // Unlike bind, an existing binding is replaced without an error, and missing
                // contexts on the way are still created.
                parent(names, true).bindName(last(names), obj);
            }
        }

        public void rebind(String name, Object obj) throws NamingException {
            rebind(parse(name), obj);
        }

        /** Unbinding a name that is not bound does nothing, as JNDI asks. */
        public void unbind(Name name) throws NamingException {
            Vector names = components(name);
            synchronized (root) {
                // Only the last component may be missing; a missing or non-context component
                // before it makes parent throw.
                parent(names, false).unbindName(last(names));
            }
        }

        public void unbind(String name) throws NamingException {
            unbind(parse(name));
        }

        public void rename(Name oldName, Name newName) throws NamingException {
            // Holding the root lock across bind and unbind keeps others from seeing the object
            // under both names. newName is resolved against this context, and bind throws if it is
            // already taken, which leaves oldName bound.
            synchronized (root) {
                Object o = resolve(components(oldName));
                bind(newName, o);
                unbind(oldName);
            }
        }

        public void rename(String oldName, String newName) throws NamingException {
            rename(parse(oldName), parse(newName));
        }

        public NamingEnumeration list(Name name) throws NamingException {
            return list(components(name), false);
        }

        public NamingEnumeration list(String name) throws NamingException {
            return list(parse(name));
        }

        public NamingEnumeration listBindings(Name name) throws NamingException {
            return list(components(name), true);
        }

        public NamingEnumeration listBindings(String name) throws NamingException {
            return listBindings(parse(name));
        }

        private NamingEnumeration list(Vector names, boolean withObjects) throws NamingException {
            Node n = resolveContext(names);
            String base = childPath(names, names.size());
            // The entries are copied into a local Vector, so the enumeration returned is a
            // snapshot and later binds or unbinds do not show in it.
            Vector v = new Vector();
            Enumeration e = n.getNames();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                Object o = n.resolveName(key);
                // A subcontext is reported with the NamingContext class name, because listBindings
                // gives it as a NamingContext rather than as its Node.
                String className = o instanceof Node ? NamingContext.class.getName() : o.getClass().getName();
                if (!withObjects) {
                    v.addElement(new NameClassPair(key, className));
                } else if (o instanceof Node) {
                    v.addElement(new Binding(key, className,
                        new NamingContext((Node) o, base.length() == 0 ? key : base + "/" + key, env)));
                } else {
                    v.addElement(new Binding(key, className, o));
                }
            }
            return new ListEnumeration(v.elements());
        }

        public void destroySubcontext(Name name) throws NamingException {
            Vector names = components(name);
            synchronized (root) {
                Node n = parent(names, false);
                Object o = n.resolveName(last(names));
                // A name that is not bound is ignored, as in unbind.
                if (o == null) {
                    return;
                }
                if (!(o instanceof Node)) {
                    throw new NotContextException(childPath(names, names.size()) + " is not a context");
                }
                // Only an empty context may be destroyed, so bound objects are never dropped along
                // with their context.
                if (((Node) o).getNameCount() > 0) {
                    throw new ContextNotEmptyException(childPath(names, names.size()) + " is not empty");
                }
                n.unbindName(last(names));
            }
        }

        public void destroySubcontext(String name) throws NamingException {
            destroySubcontext(parse(name));
        }

        public Context createSubcontext(Name name) throws NamingException {
            // bind throws NameAlreadyBoundException when anything already holds the name. The
            // lookup that follows turns the new Node into a context view.
            bind(name, new Node());
            return (Context) lookup(name);
        }

        public Context createSubcontext(String name) throws NamingException {
            return createSubcontext(parse(name));
        }

        /** Links are not followed: no link objects are bound here. */
        public Object lookupLink(Name name) throws NamingException {
            return lookup(name);
        }

        public Object lookupLink(String name) throws NamingException {
            return lookup(name);
        }

        public NameParser getNameParser(Name name) {
            // The name argument is ignored: every context of the tree parses names the same way,
            // as composite names.
            return new NameParser() {
                public Name parse(String n) throws NamingException {
                    return new CompositeName(n);
                }
            };
        }

        public NameParser getNameParser(String name) {
            return getNameParser((Name) null);
        }

        public Name composeName(Name name, Name prefix) throws NamingException {
            // The prefix is cloned so the caller's Name is left unchanged. Prefix "comp/env" with
            // name "jdbc" gives "comp/env/jdbc". A leading "java:" is kept here, since only
            // components strips it.
            return ((Name) prefix.clone()).addAll(name);
        }

        public String composeName(String name, String prefix) throws NamingException {
            return composeName(parse(name), parse(prefix)).toString();
        }

        public Object addToEnvironment(String propName, Object propVal) {
            return env.put(propName, propVal);
        }

        public Object removeFromEnvironment(String propName) {
            return env.remove(propName);
        }

        public Hashtable getEnvironment() {
            // A copy is returned, so a caller editing it does not change this context's
            // environment.
            return (Hashtable) env.clone();
        }

        public void close() {
        }

        public String getNameInNamespace() {
            return path;
        }

        public String toString() {
            return "java:" + path;
        }
    }

    /** A NamingEnumeration over a snapshot of a context's entries. */
    static class ListEnumeration implements NamingEnumeration {

        /**
         * Each method here delegates to this one enumeration, so calls through the
         * NamingEnumeration methods and the Enumeration methods advance the same position.
         */
        private Enumeration e;

        ListEnumeration(Enumeration e) {
            this.e = e;
        }

        public boolean hasMore() {
            return e.hasMoreElements();
        }

        public Object next() {
            return e.nextElement();
        }

        public boolean hasMoreElements() {
            return e.hasMoreElements();
        }

        public Object nextElement() {
            return e.nextElement();
        }

        public void close() {
        }
    }
}
