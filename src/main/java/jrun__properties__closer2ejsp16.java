/*
 * Serves a page with an empty body: each request sets an ISO-8859-1 HTML content type, takes a
 * page context with a session and an 8192-byte buffer, prints an empty string, then releases the
 * context in a finally block.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * JRun generated Servlet from /properties/closer.jsp.
 */
public class jrun__properties__closer2ejsp16 extends HttpJSPServlet
  implements JRunJspPage {

  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  private JspFactory __jspFactory = JspFactory.getDefaultFactory();
	private static final String[] __dependencies__ = {"/properties/closer.jsp", null};
	/**
	 * Each time lines up by index with an entry of __dependencies__, and the trailing null entry
	 * is matched by 0.
	 */
	private static final long[] __times__ = {967400888000L, 0};

  public String[] __getDependencies() {
    return __dependencies__;
  }
  
  public long[] __getLastModifiedTimes() {
	return __times__;
  }
  
  public int __getTranslationVersion() {
	return 14;
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    // The config and application fields are filled only on the first request; later requests reuse
    // them.
    if (config == null) {
      config = getServletConfig();
      application = config.getServletContext();
    }
    response.setContentType("text/html; charset=ISO-8859-1");

        // Variable Setup
        PageContext pageContext = __jspFactory.getPageContext(this, request, 
				response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        pageContext.getSession();

    try {
    // HTML // Template Text

        out.print("");
    } catch (Throwable e) {
      // Servlet, I/O and runtime exceptions are rethrown with their own type; any other throwable
      // goes to handleException, and its result is thrown.
      if (e instanceof ServletException) {
        throw (ServletException) e;
      }
      if (e instanceof IOException) {
        throw (IOException) e;
      }
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw JRunJSPStaticHelpers.handleException(e, pageContext);
    } finally {
      // This runs on success and on every throw, so the page context is released on every path.
      __jspFactory.releasePageContext(pageContext);
    }
        }
}
