/*
 * Renders the last step of a wizard that sets up a JDBC connection: it works out a driver class
 * and connection URL from setup values kept in the HTTP session and shows them in an editable form
 * that posts to jdbc5.jsp. The _jspService method first loads or creates per-session configuration
 * objects, then checks login and JVM access, reads request parameters, and merges the pooling,
 * timeout and interval fields into the session's JDBCSetupInfo table. After that it picks a driver
 * row from a vendor table and writes the HTML. Session attributes carry state between requests and
 * wizard steps, so JDBCSetupInfo must already be in the session before this page runs. escapeHtml
 * encodes values written into attributes, and loadClass supplies the lazily cached bean class.
 */
import cydarex.jrun.LogManager;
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

/**
 * Servlet generated for a JSP page; all output is written in _jspService, with the two static
 * helpers below it.
 */
public class jrun__jvm__jdbc__jdbc42ejsp13 extends HttpJSPServlet
  implements JRunJspPage
{
  /**
   * Filled on the first request rather than in the constructor, because the servlet config is only
   * available once the container has initialised the servlet.
   */
  private ServletConfig config = null;
  private ServletContext application = null;
  private Object page;
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Parallel to lastModifiedTimes index by index; both arrays hold seven entries, and the last
   * pair is a null path with a 0L time.
   */
  private static final String[] dependencies = { "/jvm/jdbc/jdbc4.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/connector_steps.inc", "/includes/jdbc_buttons.inc", null };

  private static final long[] lastModifiedTimes = { 980797942000L, 968842914000L, 967400888000L, 967400888000L, 967400888000L, 980797942000L, 0L };

  // Cached class object for the "HTML" page bean
  static Class jrunAdminHTMLClass;

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * instance reports.
   */
  public String[] __getDependencies()
  {
    return dependencies;
  }

  /**
   * Same sharing as __getDependencies: the static array is handed out directly.
   */
  public long[] __getLastModifiedTimes() {
    return lastModifiedTimes;
  }

  public int __getTranslationVersion() {
    return 14;
  }

  public jrun__jvm__jdbc__jdbc42ejsp13()
  {
    // page refers to this servlet instance, following the usual JSP implicit-object convention.
    this.page = this;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Lazy setup: config stays null until the first request, and later requests reuse the cached
    // config and context.
    if (this.config == null) {
      this.config = getServletConfig();
      this.application = this.config.getServletContext();
    }
    // The content type is set before the page context is created, so the writer obtained from it
    // encodes output as SJIS.
    response.setContentType("text/html; charset=SJIS");
    // The JspFactory arguments mean no error page URL, a session is required, an 8192-byte output
    // buffer, and autoflush on.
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
        // The configuration object is created once per session and stored under "Config"; later
        // requests in the same session reuse that instance.
        if (session.getAttribute("Config") == null) {
          jrunConfig = (JRun30Configuration)Configuration.getConfiguration("JRun30");
          // The server root directory comes from the "jrun.rootdir" servlet context attribute,
          // which must be set before this page is first used in a session.
          jrunConfig.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));

          session.setAttribute("Config", jrunConfig);
        }
        else {
          jrunConfig = (JRun30Configuration)session.getAttribute("Config");
        }

        // The property manager is taken from the configuration and cached under "PropMgr".
        // Creating it depends on jrunConfig, so this block must stay after the one above.
        if (session.getAttribute("PropMgr") == null) {
          srcProps = (JRun30PropertyManager)jrunConfig.getPropertyManager();

          session.setAttribute("PropMgr", srcProps);
        }
        else {
          srcProps = (JRun30PropertyManager)session.getAttribute("PropMgr");
        }
      }
      catch (Exception e) {
        // A failure while loading configuration is only printed to standard error, and the page
        // continues with whatever values were assigned before the failure.
        System.err.println(e.getMessage());
      }

      Authentication auth = null;
      try
      {
        // Authentication state is looked up per session. On failure, the message goes into the
        // page output and the stack trace is printed.
        auth = jrunConfig.getAuthentication(session);
      }
      catch (Exception e)
      {
        out.println(e.getMessage());
        e.printStackTrace();
      }

      // Example traces: "1.3.1" gives firstDot 1, minor 3, so iJava12 becomes 1. "1.1.8" gives
      // minor 1 and starts with "1.", so it stays 0. "11.0.2" does not start with "1.", so it
      // becomes 1. "9" has no dot, substring(0, -1) throws, and the catch sets it to 1.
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
        // Reached whenever the version string cannot be parsed; the page then treats the JVM as
        // supporting the newer feature level.
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");

        iJava12++;
      }

      int iEjbSupportSet = 0;
      // EJB support needs both the newer-JVM flag and a loadable DeployAdmin class. If the class
      // lookup throws, iEjbSupportSet stays 0 and only a message is logged.
      if (iJava12 != 0) {
        try { Class.forName("cydarex.ejipt.tools.DeployAdmin");
          iEjbSupportSet++; }
        catch (Exception e) {
          System.err.println(new StringBuffer().append("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>").append(e.getMessage()).toString());
        }
      }
      String sSN = "";
      sSN = srcProps.getPropertyValue("serial", "serial.serial_number");
      // If the serial number has at least six characters and its sixth character is 'p' in either
      // case, EJB support is switched off even when the class above loaded.
      if ((sSN != null) && (sSN.length() >= 6) && (sSN.substring(5, 6).toLowerCase().equals("p")))
      {
        iEjbSupportSet = 0;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
      }
      EjbConfiguration ejbConfig;
      if (iEjbSupportSet != 0)
      {
        // With EJB support on, the EJB configuration is created once per session and cached under
        // "EjbConfig".
        if (session.getAttribute("EjbConfig") == null) {
          session.setAttribute("EjbConfig", jrunConfig.getEjbConfiguration());
        }
        else {
          ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        }
      }

      String jrun_requestURI = request.getRequestURI();
      String jrun_queryString = request.getQueryString() == null ? "" : request.getQueryString();
      // Unauthenticated requests are redirected to the login page. Servlet paths ending in
      // login.jsp, or containing "/installer/", are exempt so those pages can still be reached.
      if ((!auth.isAuthenticated()) && (!request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/") == -1))
      {
        String refURI = jrun_requestURI;
        String sMsg = "";
        // jrun_msg stays empty only when the request URI starts with "/index.jsp"; every other
        // page passes "2".
        if (!refURI.startsWith("/index.jsp")) sMsg = "2";

        response.setStatus(302);
        // jrun_ref carries the original URI plus "?" plus the query, URL-encoded. For example,
        // /jvm/jdbc/jdbc4.jsp with query jrun_j=default becomes
        // %2Fjvm%2Fjdbc%2Fjdbc4.jsp%3Fjrun_j%3Ddefault. The ? is appended even when the query is
        // empty.
        response.setHeader("Location", response.encodeRedirectURL(new StringBuffer().append("/security/login.jsp?jrun_msg=").append(sMsg).append("&jrun_ref=").append(URLEncoder.encode(new StringBuffer().append(refURI).append("?").append(jrun_queryString).toString())).toString()));

        return;
      }

      int intIsAdmin = 0;
      // A user counts as admin when the user name equals "admin" ignoring case; intIsAdmin ends up
      // as 0 or 1.
      if ((auth.getUserName() != null) && (auth.getUserName().toLowerCase().equals("admin"))) intIsAdmin++;

      String[] jvmList = new String[0];
      try {
        // These are the JVM ids this user may manage. If the lookup fails, the list stays empty,
        // so a non-admin request that names a JVM is rejected below.
        jvmList = auth.getAvailableJvms();
      } catch (Exception e) {
        System.out.println(e.getMessage());
      }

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

      // Each parameter is read through the admin helper so its encoding is handled, then trimmed.
      // Absent parameters keep their empty-string defaults.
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
        // jrun_jsAlert is read raw from the request, without the encoding helper used for the
        // other parameters.
        jsAlert = ((ServletRequest)request).getParameter("jrun_jsAlert").trim();
      }
      if (((ServletRequest)request).getParameter("jrun_encoded_jsAlert") != null) {
        // The URL-decoded text is turned back into its raw bytes through ISO-8859-1, then decoded
        // as SJIS. This restores multibyte characters that had been decoded one byte per
        // character.
        encodedJSAlert = new String(HTMLTools.urlDecode(((ServletRequest)request).getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
      }

      if (((ServletRequest)request).getParameter("jrun_jar") != null) jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();

      if (((ServletRequest)request).getParameter("jrun_ejb") != null) ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

      // Only the part before the first '|' identifies the JVM
      if (jvmId.indexOf("|") != -1) {
        // Example: "default|x" becomes "default". StringTokenizer skips leading delimiters, so
        // "|x" becomes "x".
        StringTokenizer stzer = new StringTokenizer(jvmId, "|");
        jvmId = stzer.nextToken();
      }
      // Builds the jrun_j=<id> query fragment from the id after it has been cut at the first '|'.
      String jvmIdParam = new StringBuffer().append("jrun_j=").append(jvmId).toString();

      // The JVM access check applies only when a user name exists, the user is not admin, and a
      // JVM id was given. In that case the id must appear in jvmList.
      if ((auth.getUserName() != null) && (intIsAdmin == 0) && (!jvmId.equals("")))
      {
        boolean bContinue = false;
        for (int i = 0; i < jvmList.length; i++) {
          if (jvmList[i].equals(jvmId)) bContinue = true;
        }

        // The id "serial" is refused for non-admin users even if it appears in their list.
        if (jvmId.equals("serial")) bContinue = false;

        if (!bContinue) {
          // sendRedirect is followed by return, so none of the page below is written for a refused
          // request.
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

      // Property descriptions and global defaults are each cached in the session on first use,
      // under "jrun_desc" and "jrun_def".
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
      // The browser check looks for "MSIE" in the User-Agent header and, case-insensitively, for
      // "win". The header must be present because it is dereferenced directly.
      if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) bIE_FLAG = 1;

      if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) bWIN_FLAG = 0;

      int nCellSpace = 1;
      if (bIE_FLAG == 0) nCellSpace = 30;

      String bodyAttr = "";
      String onUnloadAttr = "";

      String reloadString = "";

      // In edit mode the body gets an unload handler that calls openerReload, which refreshes the
      // opening window when this one closes.
      if (action.equals("edit")) onUnloadAttr = "onUnLoad='openerReload();'";

      String scriptMsg = "";

      String styleId = "";

      out.print("\r\n");
      // Scope 3 is PageContext.SESSION_SCOPE, so one JRunAdminHTML bean is shared by every page in
      // the same session.
      JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
      if (HTML == null) {
        // The bean's Class object is loaded once and kept in the static field. Both branches then
        // read the bean back from session scope.
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")), 3, 209))
        {
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
        } else {
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
        }
      }
      // The bean is also stored in page scope, so lookups limited to this page find it as well.
      pageContext.setAttribute("HTML", HTML);
      out.print("\r\n\r\n");
      out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>コネクタ ウィザード</TITLE>\r\n");

      // Internet Explorer gets the linked stylesheet. Other Windows browsers get an inline style
      // with 8 to 9pt text, and all remaining browsers get an inline style with mostly 11 to 12pt
      // text.
      if (bIE_FLAG != 0)
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
      else {
        if (bWIN_FLAG != 0) {
          out.print("\r\n\t\t");
          out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
          out.print("\r\n\t");
        } else {
          out.print("\r\n\t\t");
          out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
          out.print("\r\n\t");
        }
      }out.print("\r\n\t<SCRIPT SRC=\"");
      out.print(response.encodeURL("/includes/JS_functions.js"));
      // checkCon only submits the form it is given; both the next and finish buttons call it with
      // the first form on the page.
      out.print("\"></SCRIPT>\r\n\t<SCRIPT>\r\n\tfunction checkCon( f ) {\r\n\t\tf.submit();\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");

      out.print(bodyAttr);
      out.print(" ");
      out.print(onUnloadAttr);
      out.print(">\r\n");

      // JDBCSetupInfo must already be in the session, placed there by earlier wizard steps,
      // because it is read without a null check. The name, address, port and database values all
      // come from it.
      Hashtable JDBCSetupInfo = (Hashtable)session.getAttribute("JDBCSetupInfo");
      String jdbc_name = (String)JDBCSetupInfo.get("jdbc_name");
      String jdbc_ip = (String)JDBCSetupInfo.get("jdbc_ip");
      String jdbc_port = (String)JDBCSetupInfo.get("jdbc_port");
      String jdbc_user = (String)JDBCSetupInfo.get("jdbc_user");
      String jdbc_password = (String)JDBCSetupInfo.get("jdbc_password");
      String jdbc_database_name = (String)JDBCSetupInfo.get("jdbc_database_name");
      String jdbc_server = (String)JDBCSetupInfo.get("jdbc_server");
      String jdbc_desc = (String)JDBCSetupInfo.get("jdbc_desc");
      String jdbc_pooling = "";
      // Pooling is taken only when the parameter is present and not empty; otherwise an empty
      // string is stored.
      if ((((ServletRequest)request).getParameter("jdbc_pooling") != null) && (!((ServletRequest)request).getParameter("jdbc_pooling").equals("")))
      {
        jdbc_pooling = ((ServletRequest)request).getParameter("jdbc_pooling").trim();
      }
      // Timeout and interval are trimmed directly, so the request must carry both parameters.
      String jdbc_timeout = ((ServletRequest)request).getParameter("jdbc_timeout").trim();
      String jdbc_interval = ((ServletRequest)request).getParameter("jdbc_interval").trim();
      String vendor_parameter = "";
      // Vendor parameters get a leading colon. For example, jdbc_vendorParams "a=b" gives ":a=b",
      // which is appended to every generated URL; an empty or absent value adds nothing.
      if ((((ServletRequest)request).getParameter("jdbc_vendorParams") != null) && (!((ServletRequest)request).getParameter("jdbc_vendorParams").equals("")))
      {
        vendor_parameter = new StringBuffer().append(":").append(((ServletRequest)request).getParameter("jdbc_vendorParams").trim()).toString();
      }
      String selected = (String)JDBCSetupInfo.get("jdbc_vendor1");
      String vendor2 = (String)JDBCSetupInfo.get("jdbc_vendor2");

      // The three request fields are written back into the session table, so the following step
      // sees them with the values gathered earlier.
      JDBCSetupInfo.put("jdbc_pooling", jdbc_pooling);
      JDBCSetupInfo.put("jdbc_timeout", jdbc_timeout);
      JDBCSetupInfo.put("jdbc_interval", jdbc_interval);

      // Both values stay empty when the selected vendor matches no row. In the table below,
      // address and port are joined with no separator added by this code.
      String jdbc_url = "";
      String jdbc_driver = "";

      // Vendor key, driver class and connection URL; the "end" row terminates the lookup
      String[][] driverTable = { { "jrun_sybase", "cydarex.jrun.jdbc.JRunDriver", new StringBuffer().append("jdbc:jrun:sybase://").append(jdbc_ip).append(jdbc_port).append(";databaseName=").append(jdbc_database_name).append(vendor_parameter).toString() }, { "jrun_db2", "cydarex.jrun.jdbc.JRunDriver", new StringBuffer().append("jdbc:jrun:db2://").append(jdbc_ip).append(jdbc_port).append(";databaseName=").append(jdbc_database_name).append(vendor_parameter).toString() }, { "jrun_sqlserver", "cydarex.jrun.jdbc.JRunDriver", new StringBuffer().append("jdbc:jrun:sqlserver://").append(jdbc_ip).append(jdbc_port).append(";databaseName=").append(jdbc_database_name).append(vendor_parameter).toString() }, { "mysql", "org.gjt.mm.mysql.Driver", new StringBuffer().append("jdbc:mysql://").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor_parameter).toString() }, { "db2", "COM.ibm.db2.jdbc.app.DB2Driver", new StringBuffer().append("jdbc:db2://").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor_parameter).toString() }, { "postgresql", "org.postgresql.Driver", new StringBuffer().append("jdbc:postgresql://").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor_parameter).toString() }, { "informix", "com.informix.jdbc.IfxDriver", new StringBuffer().append("jdbc:informix-sqli://").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor2).append(vendor_parameter).toString() }, { "oracle_thin", "oracle.jdbc.driver.OracleDriver", new StringBuffer().append("jdbc:oracle:thin:@").append(jdbc_ip).append(jdbc_port).append(":").append(jdbc_database_name).append(vendor_parameter).toString() }, { "oracle_oci8", "oracle.jdbc.driver.OracleDriver", new StringBuffer().append("jdbc:oracle:oci8:@").append(jdbc_database_name).append(vendor_parameter).toString() }, { "sybase_4.2", "com.sybase.jdbc.SybDriver", new StringBuffer().append("jdbc:sybase:Tds:").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor_parameter).toString() }, { "sybase_5.2", "com.sybase.jdbc2.jdbc.SybDriver", new StringBuffer().append("jdbc:sybase:Tds:").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor_parameter).toString() }, { "interbase", "interbase.interclient.driver", new StringBuffer().append("jdbc:interbase://").append(jdbc_ip).append(jdbc_port).append("/").append(jdbc_database_name).append(vendor_parameter).toString() }, { "jdbc_odbc", "sun.jdbc.odbc.JdbcOdbcDriver", new StringBuffer().append("jdbc:odbc:").append(jdbc_database_name).append(vendor_parameter).toString() }, { "not_list", (String)JDBCSetupInfo.get("jdbc_driver"), (String)JDBCSetupInfo.get("jdbc_url") }, { "end", "", "" } };

      int nCnt = 0;
      while (!driverTable[nCnt][0].equals("end")) {
        if (driverTable[nCnt][0].equals(selected)) {
          jdbc_driver = driverTable[nCnt][1];
          jdbc_url = driverTable[nCnt][2];
        }
        nCnt++;
      }

      // The form posts to jdbc5.jsp and carries the escaped JVM id in a hidden field, so the next
      // step keeps the JVM selection.
      out.print("\r\n\r\n<FORM NAME=\"jdbc_form\" ACTION=\"jdbc5.jsp\" METHOD=\"POST\">\r\n<INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
      out.print(escapeHtml(jvmId));
      out.print("'>\r\n\r\n<BR>\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n</TR>\r\n<TR>\r\n\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD VALIGN='top' ALIGN='right' CLASS='confonts'>\r\n\t\t<H2>コネクタ ウィザード</H2>\r\n\t\t<B>手順 4 / 4</B>\r\n\t\t<P ALIGN='left'>\r\n\t\tドライバと URL を確認し、[完了] をクリックしてください。\r\n\t\t</P>\r\n\t</TD>\r\n\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n\t\t");
      out.print("<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 WIDTH='100%' BGCOLOR='#386427'>\r\n<TR BGCOLOR='#779900'>\r\n<TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n\t<TR>\r\n\t\t<TD CLASS='conWhiteFonts'>現在の手順 &nbsp;&nbsp;&nbsp;</TD>\r\n");

      // Highlight the step whose number appears in the request URI
      for (int i = 1; i < 5; i++) {
        String fontColor = "#e1e8c8";
        // A step is highlighted when its digit appears anywhere in the request URI. For
        // /jvm/jdbc/jdbc4.jsp only 4 matches, so step 4 is shown in the highlight colour.
        if (jrun_requestURI.indexOf(String.valueOf(i)) != -1)
          fontColor = "#ffe077";
        out.print("\r\n\t\t<TD WIDTH='20' NOWRAP>\t\t\t\t\r\n\t\t\t<TABLE BORDER=0 CELLPADDING='0' CELLSPACING=1 BGCOLOR='#386427'>\r\n\t\t\t<TR VALIGN='center'><TD WIDTH=15 ALIGN='center' NOWRAP BGCOLOR='");
        out.print(fontColor);
        out.print("' CLASS='conSteps'>");
        out.print(i);
        out.print("</TD></TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n");
      }
      out.print("\t\t\r\n\t</TR>\r\n\t</TABLE>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n");

      out.print("\r\n\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n\t\t<TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>インストールの状態</TD></TR>\r\n\t\t<TR BGCOLOR='#ffffee'>\r\n\t\t\t<TD>\r\n\t\t\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=65 NOWRAP CLASS='confonts'>ドライバ:</TD>\r\n                                        <TD WIDTH='100%'><INPUT TYPE='text' NAME='jdbc_driver' VALUE='");

      // Driver and URL are escaped because they sit inside single-quoted value attributes; a quote
      // in a stored URL would otherwise end the attribute early. Both fields stay editable before
      // submitting.
      out.print(escapeHtml(jdbc_driver));
      out.print("' SIZE=50></TD>\r\n                                </TR>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=65 NOWRAP CLASS='confonts'>URL:</TD>\r\n                                        <TD WIDTH='100%'><INPUT TYPE='text' NAME='jdbc_url' VALUE='");

      out.print(escapeHtml(jdbc_url));
      out.print("' SIZE=50></TD>                                </TR>\r\n\t\t\t\t</TABLE>\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n\t\t<TR BGCOLOR='#e1e8c8'>\r\n\t\t\t<TD NOWRAP>");
      out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n<TR>\r\n");
      // The back button is left out when the URI contains jdbc1.jsp or index.jsp, which treats
      // those as the first step.
      if ((jrun_requestURI.indexOf("jdbc1.jsp") == -1) && (jrun_requestURI.indexOf("index.jsp") == -1)) {
        out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='&lt; 戻る' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n");
      }

      // On a URI containing jdbc4.jsp only a finish button is shown; any other step gets next and
      // cancel buttons instead.
      if (jrun_requestURI.indexOf("jdbc4.jsp") == -1) {
        out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='進む &gt;' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n\t<TD><INPUT TYPE='button' VALUE='キャンセル' CLASS='buttons' onClick='jdbcCancel();'>&nbsp;</TD>\r\n");
      }
      else {
        out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='完了' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;</TD>\r\n");
      }out.print("\r\n</TR>\r\n</TABLE>\r\n");
      out.print("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n                <B>注意:</B><BR>\r\n                Java Settings の Admin および使用中の JRun サーバーのクラスパス\r\n                にデータベース ドライバの jar ファイルを追加する必要が生じるこ\r\n                とがあります。\r\n                </P>\t\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
    }
    catch (Throwable t)
    {
      // Servlet, I/O and runtime exceptions are rethrown unchanged. Any other Throwable is passed
      // to the JSP helper, which turns it into something this method can throw.
      if (t instanceof ServletException) throw (ServletException)t;
      if (t instanceof IOException) throw (IOException)t;
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    }
    finally
    {
      // The page context is released in finally, so it is returned to the factory on normal
      // completion, on early return after a redirect, and on exceptions.
      this.jspFactory.releasePageContext(pageContext);
    }
  }

  // Escapes characters that are special in HTML text and quoted attribute values
  private static String escapeHtml(String value)
  {
    // Null input returns null, so callers can pass missing session values straight through. The
    // buffer starts at the input length and grows as entities are added.
    if (value == null) return null;
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      // Both quote kinds are encoded because output is used in single-quoted attributes. For
      // example, a'<b becomes a&#39;&lt;b.
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Used to load the bean class on its first use. The checked ClassNotFoundException is turned
   * into an unchecked error.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      // The NoClassDefFoundError keeps only the original exception's message, not its cause or
      // stack trace.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
}
