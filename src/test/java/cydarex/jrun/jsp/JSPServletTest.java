package cydarex.jrun.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class JSPServletTest {

    /** Every page's class is named after its own path, its first dependency. */
    @Test
    public void pageClassNames() throws Exception {
        assertEquals("jrun__security__login2ejsp13", JSPServlet.getClassName("/security/login.jsp"));
        int pages = 0;
        for (String f : new File("011_part/src/main/java").list()) {
            if (!f.startsWith("jrun__")) {
                continue;
            }
            String name = f.substring(0, f.length() - ".java".length());
            Class c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue; // left out of the build
            }
            JRunJspPage page = (JRunJspPage) c.getDeclaredConstructor().newInstance();
            assertEquals(name, JSPServlet.getClassName(page.__getDependencies()[0]));
            assertEquals(JSPServlet.TRANSLATION_VERSION, page.__getTranslationVersion());
            pages++;
        }
        assertTrue("pages found: " + pages, pages > 90);
    }

    /** A path without a page answers 404; inside an include, the included path counts. */
    @Test
    public void missingPage() throws Exception {
        Hashtable attributes = new Hashtable();
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
            (p, m, a) -> m.getName().equals("getServletPath") ? "/security/login.jsp"
                : m.getName().equals("getAttribute") ? attributes.get(a[0]) : null);
        int[] status = new int[1];
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletResponse.class},
            (p, m, a) -> {
                if (m.getName().equals("sendError")) {
                    status[0] = (Integer) a[0];
                }
                return null;
            });

        JSPServlet servlet = new JSPServlet();
        attributes.put("javax.servlet.include.servlet_path", "/missing.jsp");
        try {
            servlet.service(request, response);
            fail("included a missing page");
        } catch (FileNotFoundException e) {
            assertEquals("/missing.jsp", e.getMessage());
        }
        HttpServletRequest missing = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletRequest.class},
            (p, m, a) -> m.getName().equals("getServletPath") ? "/missing.jsp" : null);
        servlet.service(missing, response);
        assertEquals(404, status[0]);
    }
}
