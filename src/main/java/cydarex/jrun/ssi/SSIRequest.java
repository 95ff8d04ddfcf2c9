package cydarex.jrun.ssi;

import cydarex.jrun.util.MultiKeyContainer;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The request a servlet included by a server-side include page sees: the
 * including request with the parameters of the include added.  An added
 * parameter comes before the request's own values of the same name.
 */
public class SSIRequest extends HttpServletRequestWrapper
{
    private MultiKeyContainer params = new MultiKeyContainer();

    public SSIRequest(HttpServletRequest req) {
        super(req);
    }

    /** Adds a value to the parameter name; a null value is taken as "". */
    public void addParameter(String name, String value) {
        params.add(name, (value == null) ? "" : value);
    }

    public String getParameter(String name) {
        // An added value hides the request's own value of the same name.
        String value = (String) params.get(name);
        return (value != null) ? value : super.getParameter(name);
    }

    public String[] getParameterValues(String name) {
        String[] added = params.getAll(name);
        String[] own = super.getParameterValues(name);
        if (added == null) {
            return own;
        }
        if (own == null) {
            // Cloned, so a caller changing the array can't reach what getAll returned.
            return added.clone();
        }
        // For example, added {"x"} and own {"a","b"} give {"x","a","b"}.
        String[] all = new String[added.length + own.length];
        System.arraycopy(added, 0, all, 0, added.length);
        System.arraycopy(own, 0, all, added.length, own.length);
        return all;
    }

    public Enumeration getParameterNames() {
        Vector names = new Vector();
        for (Enumeration e = params.keys(); e.hasMoreElements(); ) {
            names.addElement(e.nextElement());
        }
        for (Enumeration e = super.getParameterNames(); e.hasMoreElements(); ) {
            Object name = e.nextElement();
            // A name in both lists appears once, in the place of the added one.
            if (!names.contains(name)) {
                names.addElement(name);
            }
        }
        return names.elements();
    }

    public Map getParameterMap() {
        Hashtable map = new Hashtable();
        for (Enumeration e = getParameterNames(); e.hasMoreElements(); ) {
            String name = (String) e.nextElement();
            map.put(name, getParameterValues(name));
        }
        // A new map on each call, handed out as a read-only view.
        return Collections.unmodifiableMap(map);
    }
}
