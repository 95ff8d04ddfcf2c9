import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * Generated Servlet from /jvm/jdbcTest.jsp: the test button of a row of the data source list
 * (/jvm/jdbc.jsp) loads it into the header frame. It opens a connection to the data source
 * jdbc_src of the server jrun_j, from its jdbc.&lt;name&gt;.* keys, and shows the result in the
 * header (/adminHeader.jsp?jrun_jsAlert=...). Of the shared header (setVars.inc) it holds the
 * log-in and server checks.
 */
public class jrun__jvm__jdbcTest2ejsp11 extends HttpJSPServlet
  implements JRunJspPage
{
  private ServletConfig config = null;
  private ServletContext application = null;
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static final String[] dependencies = { "/jvm/jdbcTest.jsp", "/includes/setVars.inc", null };

  private static final long[] lastModifiedTimes = { 968842914000L, 968842914000L, 0L };

  public String[] __getDependencies()
  {
    return dependencies;
  }

  public long[] __getLastModifiedTimes() {
    return lastModifiedTimes;
  }

  public int __getTranslationVersion() {
    return 14;
  }

  /**
   * Tests one data source and always ends by forwarding to the header with a message, unless a
   * log-in or server-access redirect returns first.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    if (this.config == null) {
      this.config = getServletConfig();
      this.application = this.config.getServletContext();
    }
    response.setContentType("text/html; charset=SJIS");
    PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);

    HttpSession session = pageContext.getSession();
    try {
      // Configuration and the property manager are kept in the session, as setVars.inc keeps them.
      JRun30Configuration jrunConfig = (JRun30Configuration)session.getAttribute("Config");
      if (jrunConfig == null) {
        jrunConfig = (JRun30Configuration)Configuration.getConfiguration("JRun30");
        jrunConfig.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
        session.setAttribute("Config", jrunConfig);
      }
      JRun30PropertyManager srcProps = (JRun30PropertyManager)session.getAttribute("PropMgr");
      if (srcProps == null) {
        srcProps = (JRun30PropertyManager)jrunConfig.getPropertyManager();
        session.setAttribute("PropMgr", srcProps);
      }

      Authentication auth = jrunConfig.getAuthentication(session);
      String jrun_queryString = request.getQueryString() == null ? "" : request.getQueryString();
      if (!auth.isAuthenticated()) {
        response.sendRedirect(response.encodeRedirectURL(new StringBuffer().append("/security/login.jsp?jrun_msg=2&jrun_ref=").append(URLEncoder.encode(new StringBuffer().append(request.getRequestURI()).append("?").append(jrun_queryString).toString())).toString()));
        return;
      }

      String jvmId = "";
      if (((ServletRequest)request).getParameter("jrun_j") != null) jvmId = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
      // Only the part before the first '|' identifies the JVM
      if (jvmId.indexOf("|") != -1) {
        // StringTokenizer skips empty tokens, so "|x" gives "x". A value made only of '|' has no
        // token, so nextToken throws and the request reaches the outer handler.
        jvmId = new StringTokenizer(jvmId, "|").nextToken();
      }
      // Users other than admin may only use a server of their list, never "serial".
      if (!auth.getUserName().toLowerCase().equals("admin")) {
        // Unlike the wizard's check, an empty jrun_j is not exempt here: it passes only if the
        // list holds an empty name. Matching is exact and case-sensitive.
        boolean bContinue = false;
        String[] jvmList = auth.getAvailableJvms();
        for (int i = 0; i < jvmList.length; i++) {
          if (jvmList[i].equals(jvmId)) bContinue = true;
        }
        if (!bContinue || jvmId.equals("serial")) {
          response.sendRedirect("/jvmError.jsp");
          return;
        }
      }

      String jdbc_src = "";
      if (((ServletRequest)request).getParameter("jdbc_src") != null) jdbc_src = JRunAdminHTML.getParameterWithEncoding(request, response, "jdbc_src").trim();

      // The keys the data source page and the wizard write, and the server binds the source from.
      String prefix = new StringBuffer().append("jdbc.").append(jdbc_src).append(".").toString();
      // For jdbc_src "pool" the keys are "jdbc.pool.driver", "jdbc.pool.url",
      // "jdbc.pool.param.user" and "jdbc.pool.param.password", all read from the jvmId property
      // set.
      String jdbc_driver = srcProps.getPropertyValue(jvmId, prefix + "driver");
      String jsAlert;
      // A missing driver key or an empty name gives the not-found message with no connection
      // attempt. The url, user and password are passed as read and may be null.
      if ((jdbc_driver == null) || jdbc_src.equals("")) {
        jsAlert = new StringBuffer().append("サーバー '").append(jvmId).append("' にデータ ソース '").append(jdbc_src).append("' がありません。").toString();
      } else {
        try {
          jrunConfig.testConnection(jdbc_driver, srcProps.getPropertyValue(jvmId, prefix + "url"), srcProps.getPropertyValue(jvmId, prefix + "param.user"), srcProps.getPropertyValue(jvmId, prefix + "param.password"));
          jsAlert = new StringBuffer().append("データ ソース '").append(jdbc_src).append("' に接続しました。").toString();
        } catch (AdminException e) {
          jsAlert = new StringBuffer().append("データ ソース '").append(jdbc_src).append("' に接続できません: ").append(e.getMessage()).toString();
        }
      }

      // The message is URL-encoded as UTF-8, although the page's content type names SJIS.
      pageContext.forward("/adminHeader.jsp?jrun_jsAlert=" + URLEncoder.encode(jsAlert, "UTF-8"));
    }
    catch (Throwable t)
    {
      if (t instanceof ServletException) throw (ServletException)t;
      if (t instanceof IOException) throw (IOException)t;
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    }
    finally
    {
      // Runs on every path, including the early redirect returns.
      this.jspFactory.releasePageContext(pageContext);
    }
  }
}
