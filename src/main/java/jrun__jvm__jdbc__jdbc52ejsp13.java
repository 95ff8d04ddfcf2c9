/*
 * Completes the data source wizard: the values earlier steps kept in the session under
 * JDBCSetupInfo are joined with the driver and URL posted here. If the name, target server, inputs
 * and uniqueness checks pass, they are written as jdbc.<name>.* properties of that server and
 * committed. Before that it runs the shared page setup, caching configuration, property manager
 * and description dictionaries in the session and redirecting users who are not logged in or may
 * not open the named server. Finally it renders a single status table, with a summary of the saved
 * values on success or a Back button on failure.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;
import cydarex.jrun.util.HTMLTools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__jdbc__jdbc52ejsp13 extends HttpJSPServlet
  implements JRunJspPage
{
  /**
   * Filled from getServletConfig on the first request rather than at construction, and reused
   * afterwards.
   */
  private ServletConfig config = null;
  private ServletContext application = null;
  private Object page;
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paired by index with lastModifiedTimes; the trailing null here matches the trailing 0L there.
   */
  private static final String[] dependencies = { "/jvm/jdbc/jdbc5.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/connector_steps.inc", null };

  private static final long[] lastModifiedTimes = { 980797942000L, 968842914000L, 967400888000L, 967400888000L, 967400888000L, 0L };

  // Cached class object for the "HTML" page bean
  static Class jrunAdminHTMLClass;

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

  public jrun__jvm__jdbc__jdbc52ejsp13()
  {
    // The page object of the JSP model is the servlet itself.
    this.page = this;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    if (this.config == null) {
      this.config = getServletConfig();
      this.application = this.config.getServletContext();
    }
    // Set before the page context and its writer exist, because the servlet API ignores a charset
    // set after the response writer has been obtained.
    response.setContentType("text/html; charset=SJIS");
    // No error page URL, a session required, an 8192-byte buffer and autoflush on.
    PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);

    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();
    try { out.print("\r\n");
      out.print("\r\n\r\n");

      LogManager.getLogger("jmc");

      JRun30Configuration jrunConfig = null;
      JRun30PropertyManager srcProps = null;
      Object registry = null;
      try {
        // The configuration and property manager are built once per session and then reused from
        // the Config and PropMgr attributes; the root directory comes from the jrun.rootdir
        // context attribute.
        if (session.getAttribute("Config") == null) {
          jrunConfig = (JRun30Configuration)Configuration.getConfiguration("JRun30");
          jrunConfig.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));

          session.setAttribute("Config", jrunConfig);
        }
        else {
          jrunConfig = (JRun30Configuration)session.getAttribute("Config");
        }

        if (session.getAttribute("PropMgr") == null) {
          srcProps = (JRun30PropertyManager)jrunConfig.getPropertyManager();

          session.setAttribute("PropMgr", srcProps);
        }
        else {
          srcProps = (JRun30PropertyManager)session.getAttribute("PropMgr");
        }
      }
      catch (Exception e) {
        // A failure is only logged to stderr, and the page carries on with whatever was assigned
        // before it.
        System.err.println(e.getMessage());
      }

      Authentication auth = null;
      try
      {
        // Authentication is resolved from the session; if that throws, the message goes into the
        // page output and processing continues.
        auth = jrunConfig.getAuthentication(session);
      }
      catch (Exception e)
      {
        out.println(e.getMessage());
        e.printStackTrace();
      }

      // Decides whether the VM is at least 1.2: for "1.3.1" firstDot is 1, secondDot 3 and minor
      // 3, so the flag is set; "1.1.8" gives minor 1 and starts with "1.", leaving it 0. Any
      // version not starting with "1." also sets it, and a parse failure, such as a version with
      // no dot, defaults to set.
      int iJava12 = 0;
      String javaVersion = System.getProperty("java.version");
      try {
        int firstDot = javaVersion.indexOf(".");
        int major = new Integer(javaVersion.substring(0, firstDot)).intValue();
        int secondDot = javaVersion.indexOf('.', firstDot + 1);
        if (secondDot == -1) secondDot = javaVersion.length();
        int minor = new Integer(javaVersion.substring(firstDot + 1, secondDot)).intValue();
        if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) iJava12++;
      } catch (Exception e) {
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");

        iJava12++;
      }

      // EJB support stays on only if the flag above is set and cydarex.ejipt.tools.DeployAdmin can
      // be loaded; a load failure is logged.
      int iEjbSupportSet = 0;
      if (iJava12 != 0) {
        try { Class.forName("cydarex.ejipt.tools.DeployAdmin");
          iEjbSupportSet++; }
        catch (Exception e) {
          System.err.println(new StringBuffer().append("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>").append(e.getMessage()).toString());
        }
      }
      String sSN = "";
      sSN = srcProps.getPropertyValue("serial", "serial.serial_number");
      // A serial number whose sixth character (index 5) is p or P turns EJB support off; a missing
      // or shorter serial leaves it as it is.
      if ((sSN != null) && (sSN.length() >= 6) && (sSN.substring(5, 6).toLowerCase().equals("p")))
      {
        iEjbSupportSet = 0;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
      }
      EjbConfiguration ejbConfig;
      // With EJB support the EJB configuration is stored in the session under EjbConfig the first
      // time only.
      if (iEjbSupportSet != 0)
      {
        if (session.getAttribute("EjbConfig") == null) {
          session.setAttribute("EjbConfig", jrunConfig.getEjbConfiguration());
        }
        else {
          ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        }
      }

      String jrun_requestURI = request.getRequestURI();
      String jrun_queryString = request.getQueryString() == null ? "" : request.getQueryString();
      // Requests without a login are redirected unless the servlet path ends in login.jsp or
      // contains /installer/. jrun_msg is 2 for any URI not starting with /index.jsp, and jrun_ref
      // is the URI, a '?' and the query, URL-encoded: /jvm/jdbc/jdbc5.jsp with query jrun_j=a
      // becomes %2Fjvm%2Fjdbc%2Fjdbc5.jsp%3Fjrun_j%3Da.
      if ((!auth.isAuthenticated()) && (!request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/") == -1))
      {
        String refURI = jrun_requestURI;
        String sMsg = "";
        if (!refURI.startsWith("/index.jsp")) sMsg = "2";

        // A 302 with a Location header, then return so no page body is rendered.
        response.setStatus(302);
        response.setHeader("Location", response.encodeRedirectURL(new StringBuffer().append("/security/login.jsp?jrun_msg=").append(sMsg).append("&jrun_ref=").append(URLEncoder.encode(new StringBuffer().append(refURI).append("?").append(jrun_queryString).toString())).toString()));

        return;
      }

      int intIsAdmin = 0;
      // Only the user name admin, in any letter case, counts as administrator.
      if ((auth.getUserName() != null) && (auth.getUserName().toLowerCase().equals("admin"))) intIsAdmin++;

      String[] jvmList = new String[0];
      try {
        // If the list can't be fetched it stays empty, so a non-admin who names a server is
        // redirected to the error page below.
        jvmList = auth.getAvailableJvms();
      } catch (Exception e) {
        System.out.println(e.getMessage());
      }

      // getLocalHost can throw UnknownHostException, an IOException that the outer catch rethrows.
      InetAddress inet = InetAddress.getLocalHost();
      String host = inet.getHostName();
      String homePage = "/index.jsp";

      String ref = "";
      String relURI = "";
      String authPage = "";
      String paramSet = "";
      String page = "";
      String action = "";
      String module = "";
      String jvmId = "";
      String webApp = "";
      String errMsg = "";
      String jsCallFunction = "";
      String jsAlert = "";
      String encodedJSAlert = "";
      String jar = "";
      String ejb = "";

      // Each parameter is read only when present, through getParameterWithEncoding, and trimmed;
      // absent ones stay empty strings.
      if (((ServletRequest)request).getParameter("jrun_ref") != null) ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();

      if (((ServletRequest)request).getParameter("jrun_a") != null) action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();

      if (((ServletRequest)request).getParameter("jrun_m") != null) module = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();

      if (((ServletRequest)request).getParameter("jrun_j") != null) jvmId = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();

      if (((ServletRequest)request).getParameter("jrun_wa") != null) webApp = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();

      if (((ServletRequest)request).getParameter("jrun_p") != null) {
        page = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
      }
      if (((ServletRequest)request).getParameter("jrun_jsCallFunction") != null) jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();

      if (((ServletRequest)request).getParameter("jrun_jsAlert") != null) {
        // Unlike the others, this one is taken as sent, without getParameterWithEncoding.
        jsAlert = ((ServletRequest)request).getParameter("jrun_jsAlert").trim();
      }
      if (((ServletRequest)request).getParameter("jrun_encoded_jsAlert") != null) {
        // The URL-decoded text is turned back into its ISO-8859-1 bytes and those bytes are
        // decoded again as SJIS.
        encodedJSAlert = new String(HTMLTools.urlDecode(((ServletRequest)request).getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
      }

      if (((ServletRequest)request).getParameter("jrun_jar") != null) jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();

      if (((ServletRequest)request).getParameter("jrun_ejb") != null) ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

      // Only the part before the first '|' identifies the JVM
      if (jvmId.indexOf("|") != -1) {
        // For "main|2" the first token is "main"; a value that begins with '|' yields its first
        // non-empty token.
        StringTokenizer stzer = new StringTokenizer(jvmId, "|");
        jvmId = stzer.nextToken();
      }
      String jvmIdParam = new StringBuffer().append("jrun_j=").append(jvmId).toString();

      // Applies only to a logged-in non-admin who names a server: the server must appear in their
      // list, and the entry named serial is refused even when listed.
      if ((auth.getUserName() != null) && (intIsAdmin == 0) && (!jvmId.equals("")))
      {
        boolean bContinue = false;
        for (int i = 0; i < jvmList.length; i++) {
          if (jvmList[i].equals(jvmId)) bContinue = true;
        }

        if (jvmId.equals("serial")) bContinue = false;

        if (!bContinue) {
          response.sendRedirect("/jvmError.jsp");
          return;
        }
      }

      String tempRef = "";
      String tempErr = "";
      String propSet = "";
      if (((ServletRequest)request).getParameter("jrun_propSet") != null) propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();

      String moduleHeader = "";
      int bUseInherited = 0;
      String subTitle = "";
      String[] contextName = new String[3];
      String[] contextHref = new String[3];

      // Description and global dictionaries are put in the session on the first visit, under
      // jrun_desc and jrun_def, for reuse by later requests.
      if (session.getAttribute("jrun_desc") == null) {
        srcProps.getDescriptions();
        session.setAttribute("jrun_desc", srcProps.getDescriptions());
      }
      else {
        Dictionary dict = (Dictionary)session.getAttribute("jrun_desc");
      }

      if (session.getAttribute("jrun_def") == null) {
        srcProps.getGlobals();
        session.setAttribute("jrun_def", srcProps.getGlobals());
      }
      else {
        Dictionary dict = (Dictionary)session.getAttribute("jrun_def");
      }

      int nCellWidth = 175;
      int nCellHeight = 40;
      int bIE_FLAG = 0;
      int bWIN_FLAG = 1;
      // A User-Agent containing MSIE sets the IE flag, and one without win, in any case, clears
      // the Windows flag; without IE the cell spacing becomes 30 instead of 1.
      if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) bIE_FLAG = 1;

      if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) bWIN_FLAG = 0;

      int nCellSpace = 1;
      if (bIE_FLAG == 0) nCellSpace = 30;

      String bodyAttr = "";
      String onUnloadAttr = "";

      String reloadString = "";

      // Editing adds an unload handler that calls openerReload.
      if (action.equals("edit")) onUnloadAttr = "onUnLoad='openerReload();'";

      String scriptMsg = "";

      String styleId = "";

      out.print("\r\n");
      // Looks for the HTML bean in session scope (3); when absent, getAndSetBean is asked for it,
      // the scope is read again either way, and the bean is then also set in page scope.
      JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
      if (HTML == null) {
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")), 3, 209))
        {
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
        } else {
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
        }
      }
      pageContext.setAttribute("HTML", HTML);
      out.print("\r\n\r\n");
      out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JDBC ウィザード</TITLE>\r\n");
      out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
      out.print("\t<SCRIPT SRC=\"");
      out.print(response.encodeURL("/includes/JS_functions.js"));
      out.print("\"></SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
      out.print(bodyAttr);
      out.print(" ");
      out.print(onUnloadAttr);
      out.print(">\r\n");

      // The wizard's values: name and description from step 1, user and password from step 2,
      // pooling, timeout and interval from step 3, and the driver and URL posted by step 4.
      Hashtable JDBCSetupInfo = (Hashtable)session.getAttribute("JDBCSetupInfo");
      // Unlike the step values, the driver and URL come from this request's parameters.
      String jdbc_driver = "";
      String jdbc_url = "";
      if (((ServletRequest)request).getParameter("jdbc_driver") != null) jdbc_driver = ((ServletRequest)request).getParameter("jdbc_driver").trim();
      if (((ServletRequest)request).getParameter("jdbc_url") != null) jdbc_url = ((ServletRequest)request).getParameter("jdbc_url").trim();

      String jdbc_name = "";
      String jdbc_desc = "";
      String jdbc_user = "";
      String jdbc_password = "";
      String jdbc_pooling = "false";
      String jdbc_timeout = "";
      String jdbc_interval = "";
      String status = "";
      boolean saved = false;

      // Only the jdbc_name and jdbc_timeout entries are checked for presence; without them, or
      // without the hash, the status asks to restart from step 1 and nothing is saved.
      if ((JDBCSetupInfo == null) || (JDBCSetupInfo.get("jdbc_name") == null) || (JDBCSetupInfo.get("jdbc_timeout") == null)) {
        status = "ウィザードの情報がありません。手順 1 からやり直してください。";
      } else {
        jdbc_name = ((String)JDBCSetupInfo.get("jdbc_name")).trim();
        jdbc_desc = (String)JDBCSetupInfo.get("jdbc_desc");
        jdbc_user = (String)JDBCSetupInfo.get("jdbc_user");
        jdbc_password = (String)JDBCSetupInfo.get("jdbc_password");
        // The pooling checkbox of step 3 sends "on" when it is checked, nothing otherwise.
        if (!((String)JDBCSetupInfo.get("jdbc_pooling")).equals("")) jdbc_pooling = "true";
        jdbc_timeout = (String)JDBCSetupInfo.get("jdbc_timeout");
        jdbc_interval = (String)JDBCSetupInfo.get("jdbc_interval");

        // The name is a key part (jdbc.<name>.driver) and a JNDI name (java:comp/env/jdbc/<name>).
        boolean nameOk = !jdbc_name.equals("");
        // Any '.', '/', '=', ':' or whitespace rejects the name, as does an empty one: "my db" and
        // "a.b" fail, "orders_db" passes.
        for (int i = 0; i < jdbc_name.length(); i++) {
          char c = jdbc_name.charAt(i);
          if ((c == '.') || (c == '/') || (c == '=') || (c == ':') || Character.isWhitespace(c)) nameOk = false;
        }
        // The checks run in order and the first failure sets the status: name, then a known
        // server, then a non-empty driver and URL, then no jdbc.<name>.driver property already on
        // that server.
        if (!nameOk) {
          status = new StringBuffer().append("データ ソース名 '").append(escapeHtml(jdbc_name)).append("' は使用できません。ピリオド、スラッシュ、空白を含まない名前を記入してください。").toString();
        } else if (jvmId.equals("") || (jrunConfig.getJvmRoot(jvmId) == null)) {
          status = new StringBuffer().append("JRun サーバー '").append(escapeHtml(jvmId)).append("' がありません。").toString();
        } else if (jdbc_driver.equals("") || jdbc_url.equals("")) {
          status = "ドライバと URL を記入してください。";
        } else if (srcProps.getPropertyValue(jvmId, new StringBuffer().append("jdbc.").append(jdbc_name).append(".driver").toString()) != null) {
          status = new StringBuffer().append("データ ソース '").append(escapeHtml(jdbc_name)).append("' は既にあります。別の名前を記入してください。").toString();
        } else {
          // The keys the data source page (JRunAdminHTML.setValues_jdbc) writes and the server
          // binds its data sources from.
          String prefix = new StringBuffer().append("jdbc.").append(jdbc_name).append(".").toString();
          try {
            // For name orders the nine keys run from jdbc.orders.display-name to
            // jdbc.orders.param.password, all set on the chosen server before the single commit.
            srcProps.setPropertyValue(jvmId, prefix + "display-name", jdbc_name);
            srcProps.setPropertyValue(jvmId, prefix + "driver", jdbc_driver);
            srcProps.setPropertyValue(jvmId, prefix + "url", jdbc_url);
            srcProps.setPropertyValue(jvmId, prefix + "description", jdbc_desc);
            srcProps.setPropertyValue(jvmId, prefix + "pooling", jdbc_pooling);
            srcProps.setPropertyValue(jvmId, prefix + "timeout", jdbc_timeout);
            srcProps.setPropertyValue(jvmId, prefix + "interval", jdbc_interval);
            srcProps.setPropertyValue(jvmId, prefix + "param.user", jdbc_user);
            srcProps.setPropertyValue(jvmId, prefix + "param.password", jdbc_password);
            // Only after commit returns is saved set and the wizard data dropped from the session;
            // an AdminException in this block keeps that data and shows the message instead.
            srcProps.commit();
            saved = true;
            session.removeAttribute("JDBCSetupInfo");
            // The message names the server by its display name, or by its id when that is missing
            // or blank.
            String serverName = srcProps.getPropertyValue(jvmId, "jrun.server.displayname");
            if ((serverName == null) || serverName.trim().equals("")) serverName = jvmId;
            status = new StringBuffer().append("データ ソース <FONT COLOR='red'>").append(escapeHtml(jdbc_name)).append("</FONT> を <FONT COLOR='red'>").append(escapeHtml(serverName)).append("</FONT> に追加しました。サーバーを再起動すると、Web アプリケーションから java:comp/env/jdbc/").append(escapeHtml(jdbc_name)).append(" で使用できます。").toString();
          } catch (AdminException e) {
            status = escapeHtml(e.getMessage());
          }
        }
      }
      // Failure text is wrapped in red; the success text already marks the names in red itself.
      if (!saved) status = new StringBuffer().append("<FONT COLOR='red'>").append(status).append("</FONT>").toString();

      out.print("\r\n\r\n<FORM NAME=\"jdbc_form\">\r\n<INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
      out.print(escapeHtml(jvmId));
      out.print("'>\r\n\r\n<BR>\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n</TR>\r\n<TR>\r\n\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD VALIGN='top' ALIGN='right' CLASS='confonts'>\r\n\t\t<H2>JDBC ウィザード</H2>\r\n\t\t<B>完了</B>\r\n\t</TD>\r\n\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n\t\t");

      out.print("\r\n\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n\t\t<TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>インストールの状態</TD></TR>\r\n\t\t<TR BGCOLOR='#ffffee'>\r\n\t\t\t<TD CLASS='confonts'><B>");
      // Printed without escaping, as every value that went into status was escaped when it was
      // built.
      out.print(status);
      out.print("</B></TD>\r\n\t\t</TR>\r\n");
      if (saved) {
        // A summary of what was saved; the password is not shown.
        String[][] summary = { { "データ ソース名", jdbc_name }, { "説明", jdbc_desc }, { "ドライバ", jdbc_driver }, { "URL", jdbc_url }, { "プール", jdbc_pooling }, { "タイムアウト (分)", jdbc_timeout }, { "間隔 (秒)", jdbc_interval }, { "ユーザ", jdbc_user } };
        out.print("\t\t<TR BGCOLOR='#ffffee'>\r\n\t\t\t<TD>\r\n\t\t\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n");
        // Labels are fixed and printed as they are; each value is escaped, with null shown as
        // empty.
        for (int i = 0; i < summary.length; i++) {
          out.print("\t\t\t\t<TR VALIGN='top'><TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>");
          out.print(summary[i][0]);
          out.print(":</TD><TD WIDTH='100%' CLASS='confonts'>");
          out.print(escapeHtml(summary[i][1] == null ? "" : summary[i][1]));
          out.print("</TD></TR>\r\n");
        }
        out.print("\t\t\t\t</TABLE>\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n");
      }
      out.print("\t\t<TR BGCOLOR='#e1e8c8'>\r\n\t\t\t<TD NOWRAP><TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n<TR>\r\n");
      // Back is offered only on failure; after a save the wizard data is gone from the session.
      if (!saved) {
        out.print("\t<TD><INPUT TYPE='button' VALUE='&lt; 戻る' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n");
      }
      // Back to the server's data source list, as the wizard's cancel button does.
      out.print("\t<TD><INPUT TYPE='button' VALUE='終了' CLASS='buttons' onClick='jdbcCancel();'>&nbsp;</TD>\r\n</TR>\r\n</TABLE></TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    }
    catch (Throwable t)
    {
      // ServletException, IOException and unchecked exceptions pass through unchanged; any other
      // throwable is handed to handleException and its result thrown.
      if (t instanceof ServletException) throw (ServletException)t;
      if (t instanceof IOException) throw (IOException)t;
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    }
    finally
    {
      // Runs on every exit path, including the early returns after a redirect.
      this.jspFactory.releasePageContext(pageContext);
    }
  }

  // Escapes characters that are special in HTML text and quoted attribute values
  private static String escapeHtml(String value)
  {
    // null is returned as is; otherwise, for example, <a href='x'> becomes &lt;a
    // href=&#39;x&#39;&gt;.
    if (value == null) return null;
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Resolves the bean class by name for the jrunAdminHTMLClass cache; a missing class is rethrown
   * as NoClassDefFoundError with the same message.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
}
