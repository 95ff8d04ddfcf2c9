package cydarex.jrun.jsp;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;
import javax.servlet.jsp.JspFactory;

/**
 * Base class of the translated pages. Every request, whatever its method, goes to _jspService.
 */
public abstract class HttpJSPServlet extends HttpServlet implements HttpJspPage {

    static {
        // Pages read the default factory in their field initialisers and constructors, so it
        // must be set before the first page is created.
        if (JspFactory.getDefaultFactory() == null) {
            JspFactory.setDefaultFactory(new org.apache.jasper.runtime.JspFactoryImpl());
        }
    }

    public HttpJSPServlet() {
    }

    public final void init(ServletConfig config) throws ServletException {
        super.init(config);
        jspInit();
    }

    public void destroy() {
        jspDestroy();
    }

    public void jspInit() {
    }

    public void jspDestroy() {
    }

    protected final void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        _jspService(request, response);
    }

    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;
}
