/*
 * Forwards each request to jdbc1.jsp and writes nothing itself, so that page answers it; the page
 * context made for the forward is released in the finally block even when forwarding throws.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * Generated Servlet from /jvm/jdbc/index.jsp: the data source list's add button opens the
 * wizard here; its first step, jdbc1.jsp, makes the log-in and permission checks of every page.
 */
public class jrun__jvm__jdbc__index2ejsp13 extends HttpJSPServlet
  implements JRunJspPage {

  private JspFactory __jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Each path pairs with the long at the same index in __times__, and both arrays end with a
	 * null or 0 entry.
	 */
	private static final String[] __dependencies__ = {"/jvm/jdbc/index.jsp", null};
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
        // Arguments: no error page URL, a session required, an 8192-byte buffer and autoflush on.
        PageContext pageContext = __jspFactory.getPageContext(this, request,
				response, null, true, 8192, true);
    try {
        pageContext.forward("jdbc1.jsp");
    } catch (Throwable e) {
      // Declared and unchecked types are rethrown unchanged; any other throwable is passed to
      // handleException and the result is thrown.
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
      __jspFactory.releasePageContext(pageContext);
    }
  }
}
