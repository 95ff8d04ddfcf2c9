/*
 * Calls JSPServlet.service directly with a request built as a dynamic proxy, whose include
 * attribute names a page that does not exist while getServletPath names another, and expects a
 * FileNotFoundException carrying the included path.
 */
package cydarex.jrun.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class JSPServletTest {

    /** Inside an include, a missing page is the included path, reported as not found. */
    @Test
    public void missingPage() throws Exception {
        Hashtable attributes = new Hashtable();
        // The proxy answers getServletPath and getAttribute, and gives null for every other
        // method.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
            (p, m, a) -> m.getName().equals("getServletPath") ? "/security/login.jsp"
                : m.getName().equals("getAttribute") ? attributes.get(a[0]) : null);
        JSPServlet servlet = new JSPServlet();
        attributes.put("javax.servlet.include.servlet_path", "/missing.jsp");
        try {
            servlet.service(request, null);
            fail("included a missing page");
        } catch (FileNotFoundException e) {
            assertEquals("/missing.jsp", e.getMessage());
        }
    }
}
