/*
 * Serves an HTML page that lists the beans in one jar of one JVM as linked table rows. _jspService
 * runs in a fixed order. It first loads or reuses configuration, property-manager and
 * EJB-configuration objects cached in the session, and works out from the Java version and class
 * availability whether bean listing is enabled. It then redirects unauthenticated or unauthorized
 * users and returns early. Otherwise it reads trimmed request parameters and writes the head, a
 * browser-dependent stylesheet and a two-column table. Each bean name becomes a pipe-delimited
 * record, which the render loop splits into link, icon, title and description and passes through
 * htmlEscape.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__ejb__jarInfo2ejsp14 extends HttpJSPServlet
    implements JRunJspPage {

  /**
   * Filled lazily on the first request that finds it null, together with application, and then
   * shared by every later request to this instance.
   */
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  /**
   * Obtained once per instance; each request takes a page context from it and must hand that
   * context back in the finally block.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();
  /**
   * Paths this page depends on, index-aligned with __times__. The last slot is left null, and
   * __getDependencies returns this same static array.
   */
  private static final String[] __dependencies__;
  static {
    __dependencies__ = new String[7];
    __dependencies__[0] = "/jvm/ejb/jarInfo.jsp";
    __dependencies__[1] = "/includes/setVars.inc";
    __dependencies__[2] = "/includes/JRunAdmin.css";
    __dependencies__[3] = "/includes/JRunAdmin_nonWin.css";
    __dependencies__[4] = "/includes/contentHeader1.inc";
    __dependencies__[5] = "/includes/contentFooter1.inc";
    __dependencies__[6] = null;
  }
  /**
   * Holds one value per entry of __dependencies__ at the same index. Slot 6 is never assigned, so
   * it keeps the Java default of 0.
   */
  private static final long[] __times__;
  static {
    __times__ = new long[7];
    __times__[0] = 967400888000L;
    __times__[1] = 968842914000L;
    __times__[2] = 967400888000L;
    __times__[3] = 967400888000L;
    __times__[4] = 967400888000L;
    __times__[5] = 967400888000L;
  }

  /**
   * Returns the static array itself, so a caller that writes into it changes what every later call
   * sees.
   */
  public String[] __getDependencies() {
    return this.__dependencies__;
  }

  public long[] __getLastModifiedTimes() {
    return this.__times__;
  }

  public int __getTranslationVersion() {
    return 14;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response) throws
      ServletException, IOException {
    // Only a call that finds config still null reads the servlet config and its context; later
    // calls reuse both fields.
    if (this.config == null) {
      this.config = this.getServletConfig();
      this.application = this.config.getServletContext();
    }
    // Set before the page context creates its writer, because a response charset only applies to a
    // writer obtained afterwards.
    response.setContentType("text/html; charset=SJIS");
    // Arguments in order: no error page URL, a session is required, an 8192-byte buffer, and
    // auto-flush on, so output beyond the buffer is sent rather than failing.
    PageContext pageContext = this.jspFactory.getPageContext(this, request,
        response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();

    try {
      //$JSP-BEGIN$
      request.setAttribute("title", "Jar フォルダ");
      out.print("\r\n");

      out.print("\r\n\r\n");

      // get log
      cydarex.jrun.LogManager.getLogger("jmc");

      // Instantiate config manager
      cydarex.jrun.admin.JRun30Configuration config = null;
      cydarex.jrun.admin.JRun30PropertyManager propMgr = null;
      cydarex.jrun.admin.EjbConfiguration ejbConfig = null;
      // Config and PropMgr are built once per session and then reused. If anything here throws,
      // only the message is printed and either variable may stay null.
      try {
        if (session.getAttribute("Config") == null) {
          config = (cydarex.jrun.admin.JRun30Configuration)
              cydarex.jrun.admin.Configuration.getConfiguration(
              "JRun30");
          // The root directory comes from the servlet context attribute jrun.rootdir, and is set
          // before the object is cached so later requests get it already configured.
          config.setJRunRoot( (String) getServletContext().
                             getAttribute("jrun.rootdir"));
          session.setAttribute("Config", config);
        }
        else {
          config = (cydarex.jrun.admin.JRun30Configuration)
              session.getAttribute("Config");
        }

        if (session.getAttribute("PropMgr") == null) {
          propMgr = (cydarex.jrun.admin.JRun30PropertyManager) (Object)
              config.getPropertyManager();
          session.setAttribute("PropMgr", propMgr);
        }
        else {
          propMgr = (cydarex.jrun.admin.JRun30PropertyManager)
              session.getAttribute("PropMgr");
        }
      }
      catch (Exception e) {
        System.err.println(e.getMessage());
      }

      cydarex.jrun.admin.Authentication auth = null;
      try {
        // An exception here is written into the page output as well as to the stack trace, and
        // auth then stays null.
        auth = config.getAuthentication(session);
      } catch (Exception e) {
        out.println(e.getMessage());
        e.printStackTrace();
      }

      String jvmversion = "";

      // check for a 1.2+ JVM
      boolean jvmgood = false;
      // Parses major and minor from java.version. For "1.2.2": i=1, Major=1, j=3, minor=2, so the
      // JVM passes. For "1.3", no second dot is found, so j becomes the length 3 and minor=3. For
      // "1.1.8", minor=1 and Major=1, so it fails. Any parse error, such as a version with no dot,
      // makes substring throw, and the catch treats the JVM as capable.
      jvmversion = System.getProperty("java.version");
      try {
        int i = jvmversion.indexOf(".");
        int Major = (new Integer(jvmversion.substring(0, i))).intValue();
        int j = jvmversion.indexOf('.', i + 1);
        if (j == -1) {
          j = jvmversion.length();
        }
        int minor = (new Integer(jvmversion.substring(i + 1, j))).intValue();
        if (Major > 1 || minor >= 2) {
          jvmgood = true;
        }
      }
      catch (Exception ex) {
        System.err.println(
            "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        jvmgood = true;
      }

      // Bean support is on only when the JVM passes and the DeployAdmin class can be loaded;
      // Class.forName throws if that class is absent, and the catch leaves ejbgood false.
      boolean ejbgood = false;
      if (jvmgood) {

        // check for Ejipt if 1.2+
        try {
          Class.forName("cydarex.ejipt.tools.DeployAdmin");
          ejbgood = true;
        }
        catch (Exception uc) {
          System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" +
                             uc.getMessage());
        }
      }

      // check for JRun Professional
      String serial = "";
      // A serial number whose sixth character (index 5) is p or P turns bean support off even when
      // the earlier checks passed. For "ABCDEp123", substring(5,6) is "p". Null serials and
      // serials shorter than six characters leave the flag as it was.
      serial = propMgr.getPropertyValue("serial", "serial.serial_number");
      if ( (serial != null) && (serial.length() >= 6)) {
        if (serial.substring(5, 6).toLowerCase().equals("p")) {
          ejbgood = false;
          System.err.println(
              "EJB サポートは、JRun Enterprise でのみ有効です。");
        }
      }

      // get the EJB configuration, cached in the session
      if (ejbgood) {
        // The EJB configuration is cached in the session only when bean support is on; otherwise
        // ejbConfig stays null and the bean list further down comes out empty.
        if (session.getAttribute("EjbConfig") == null) {
          ejbConfig = config.getEjbConfiguration();
          session.setAttribute("EjbConfig", ejbConfig);
        }
        else {
          ejbConfig = (cydarex.jrun.admin.EjbConfiguration)
              session.getAttribute("EjbConfig");
        }
      }

      // catch non-login redirects
      String requestURI = request.getRequestURI ();
      // An absent query string becomes "" so the return reference below never contains the text
      // "null".
      String qString = request.getQueryString()==null? "":request.getQueryString();
      // The page continues for authenticated users, for any servlet path ending in login.jsp, and
      // for paths containing /installer/; everyone else is redirected.
      if (auth.isAuthenticated() || (request.getServletPath().endsWith("login.jsp")) ||
          (request.getServletPath().indexOf("/installer/") != -1)) {
        ;
      }
      else {
        // jrun_msg is "2" unless the request URI starts with /index.jsp. The reference always
        // carries "?", even with an empty query. For example, /jvm/ejb/jarInfo.jsp with query
        // jrun_j=a is sent as the URL-encoded form of "/jvm/ejb/jarInfo.jsp?jrun_j=a".
        String msg = "";
        if (! requestURI.startsWith("/index.jsp")) {
          msg = "2";
        }
        response.setStatus(302);
        response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msg + "&jrun_ref=" + java.net.URLEncoder.encode(requestURI + "?" + qString)));

        // Returning here skips all page output; the finally block still releases the page context.
        return;
      }

      // check if user is admin
      boolean userIsAdmin = false;
      // Admin status is a case-insensitive match of the user name against "admin", so "Admin" also
      // qualifies.
      if ( ( (auth.getUserName() != null) && auth.getUserName().toLowerCase().equals("admin"))) {
        userIsAdmin = true;
      }

      // get array of jvm names for non-admin mode
      String[] jvmNames = new String[0];
      // If the lookup fails, jvmNames stays an empty array, so a non-admin user then matches no
      // JVM in the check below.
      try {
        jvmNames = auth.getAvailableJvms();
      }
      catch (Exception e) {
        System.out.println(e.getMessage());
      }

      // obtain name of the servlet host
      java.net.InetAddress myHost = java.net.InetAddress.getLocalHost();
      String servletHostName = myHost.getHostName();

      // Defaults used when a parameter is absent. A parameter that is present but blank also ends
      // up as "" after trim.
      String jrun_ref = "/index.jsp";
      String jrun_a = "";
      String jrun_m = "";
      String jrun_j = "";
      String jrun_wa = "";
      String jrun_p = "";
      String jrun_jsCallFunction = "";
      String jrun_jsAlert = "";
      String jrun_jar = "";
      String jrun_ejb = "";

      // get query string
      if (request.getParameter("jrun_ref") != null) {
        // Each parameter is decoded through getParameterWithEncoding and then trimmed, so
        // surrounding spaces never reach comparisons or generated links.
        jrun_ref = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_ref").trim();
      }
      if (request.getParameter("jrun_a") != null) {
        jrun_a = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_a").trim();
      }
      if (request.getParameter("jrun_m") != null) {
        jrun_m = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_m").trim();
      }
      if (request.getParameter("jrun_j") != null) {
        jrun_j = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_j").trim();
      }
      if (request.getParameter("jrun_wa") != null) {
        jrun_wa = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_wa").trim();
      }
      if (request.getParameter("jrun_p") != null) {
        jrun_p = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_p").trim();
      }

      // used for redirects after property set or error
      if (request.getParameter("jrun_jsCallFunction") != null) {
        jrun_jsCallFunction = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_jsCallFunction").
            trim();
      }

      // used to return any alert message to be shown using alert()
      if (request.getParameter("jrun_jsAlert") != null) {
        // The plain alert is read directly from the request, without the encoding helper.
        jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
      }

      // used to return any alert message to be shown using alert() - escaped
      if (request.getParameter("jrun_encoded_jsAlert") != null) {
        // The encoded alert is URL-decoded, and its characters are then re-read as ISO-8859-1
        // bytes and decoded as SJIS to recover multibyte text. Because it is assigned after the
        // plain alert, it wins when both are present.
        jrun_jsAlert = new String(
            cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter(
            "jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
      }

      // get EJB names
      if (request.getParameter("jrun_jar") != null) {
        jrun_jar = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_jar").trim();
      }
      if (request.getParameter("jrun_ejb") != null) {
        jrun_ejb = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_ejb").trim();
      }

      // check to see if non-admin mode is accessing server settings jvm
      // redirect if this is the case
      if (jrun_j.indexOf("|") != -1) {
        java.util.StringTokenizer st = new java.util.StringTokenizer(jrun_j,
            "|");
        jrun_j = st.nextToken();
      }
      String jrunJParam = "jrun_j=" + jrun_j;

      // Only a named non-admin with a non-empty jrun_j is checked. The name must appear in
      // jvmNames, and "serial" is refused even when listed; otherwise the user is sent to
      // /jvmError.jsp and nothing is rendered.
      if ( (auth.getUserName() != null) && (userIsAdmin == false)) {
        if (!jrun_j.equals("")) {
          boolean isAuthorized = false;
          for (int j = 0; j < jvmNames.length; j++) {
            if (jvmNames[j].equals(jrun_j)) {
              isAuthorized = true;
            }
          }
          if (jrun_j.equals("serial")) {
            isAuthorized = false;
          }

          // if user is not authorized for this jvm, then return to error page
          if (isAuthorized == false) {
            response.sendRedirect("/jvmError.jsp");
            return;
          }
        }
        // else user has admin rights
      }

      // decoded property value for setting from search
      String propSet = "";
      if (request.getParameter("jrun_propSet") != null) {
        propSet = cydarex.jrun.admin.JRunAdminHTML.
            getParameterWithEncoding(request, response, "jrun_propSet").trim();
      }

      // property arrays
      Vector vectorNames = new Vector();
      Vector vectorValues = new Vector();
      Vector vectorDesc = new Vector();

      // create table vars
      String infoTitle = "";
      int infoHPSize = 0;
      String leftPanel = "";
      Object jvmObj = null;
      Object connObj = null;

      // JRun Default Descriptions and Properties
      if (session.getAttribute("jrun_desc") == null) {
        propMgr.getDescriptions();
        session.setAttribute("jrun_desc", propMgr.getDescriptions());
      }
      else {
        java.util.Dictionary dic = (java.util.Dictionary) session.getAttribute(
            "jrun_desc");
      }
      if (session.getAttribute("jrun_def") == null) {
        propMgr.getGlobals();
        session.setAttribute("jrun_def", propMgr.getGlobals());
      }
      else {
        java.util.Dictionary dic = (java.util.Dictionary) session.
            getAttribute("jrun_def");
      }

      // get table heights according to OS and browser sniff
      int panelWidth = 175;
      int tabHPSize = 40;
      boolean isIE = false;
      boolean isWIN = true;
      if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
        isIE = true;
      }
      if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
        isWIN = false;
      }
      if (!isIE) {
        tabHPSize = 30;
      }
      String bodyTag = "";
      String bodyStatusMessage = "";
      String jrun_msg = "";
      // In edit mode the body gets an onUnLoad handler that calls openerReload.
      if (jrun_a.equals("edit")) {
        bodyTag = "onUnLoad='openerReload();'";
      }

      // get nav includes
      String theCsswap = "";
      String theChecks = "";
      String theLinks = "";
      String theTree = "";
      out.print("\r\n");

      // The HTML helper bean lives in session scope. When it is absent, getAndSetBean creates it
      // from the class held in jrunAdminHTMLClass, and both branches then read the stored bean
      // back from the session.
      cydarex.jrun.admin.JRunAdminHTML HTML =
          (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML",
          PageContext.SESSION_SCOPE);
      if (HTML == null) {
        // The class is looked up only the first time; the result is kept in the static field and
        // reused by later requests.
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
                                               (jrunAdminHTMLClass != null) ?
                                               jrunAdminHTMLClass :
                                               (jrunAdminHTMLClass = classForName(
            "cydarex.jrun.admin.JRunAdminHTML")),
                                               PageContext.SESSION_SCOPE,
                                               209)) {
          HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute(
              "HTML", PageContext.SESSION_SCOPE);
        }
        else {
          HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute(
              "HTML", PageContext.SESSION_SCOPE);
        }
      }
      // Copied into page scope as well, so page-scope lookups also find it.
      pageContext.setAttribute("HTML", HTML);
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      out.print(
          "<HTML>\r\n<HEAD>\r\n\t<TITLE>Jrun 管理コンソール: "
          );
      out.print(request.getAttribute("title"));
      out.print("</TITLE>\r\n");
      // IE links the external stylesheet. Other browsers get an inline style block instead: the
      // Windows variant uses 9pt text for most classes, and the non-Windows variant uses 12pt for
      // the same classes.
      if (isIE) {
        out.println(
            "\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
      }
      else {
        if (isWIN) {
          out.print("\r\n\t\t");
          out.print(
              "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
          out.print("\r\n\t");
        }
        else {
          out.print("\r\n\t\t");
          out.print(
              "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
          out.print("\r\n\t");
        }
      }
      // encodeURL lets the container append a session id when the client does not accept cookies.
      out.print("\r\n\t<SCRIPT SRC=\"");
      out.print(response.encodeURL("/includes/JS_functions.js"));
      out.print(
          "\"></SCRIPT>\r\n</HEAD>"
          +
          " <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 "
          );
      out.print(bodyTag);
      out.print(">\r\n\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\r\n");
      // The header row with infoTitle and the left panel is written only when leftPanel is
      // non-empty; otherwise an empty leading cell keeps the table at two columns.
      if (!leftPanel.equals("")) {
        out.print(
            "\r\n<TR>\r\n\t<TD COLSPAN=2 WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR>\r\n\t\t\t<TD ROWSPAN=2 WIDTH=85><IMG SRC='/images/bigFolderTop.gif' WIDTH=85 HEIGHT=60 BORDER=0></TD>\r\n\t\t\t<TD WIDTH='100%' VALIGN='top' CLASS='infoHeader'>&nbsp;&nbsp;"
            );
        out.print(infoTitle);
        out.print(
            "<BR><HR SIZE=1> </TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n\t<TD WIDTH=150 CLASS='leftInfoArea' NOWRAP><IMG SRC='/images/bigFolderBottom.gif' WIDTH=84 HEIGHT=30 BORDER=0><BR><BR>\r\n\t\t"
            );
        out.print(leftPanel);
        out.print("</TD>\r\n\r\n");
      }
      else {
        out.print("\r\n<TR VALIGN='top'>\r\n\t<TD></TD>\r\n");
      }
      out.print(
          "\r\n\r\n\t<TD WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP>"
          );
      out.print(cydarex.jrun.admin.JRunAdminHTML.getFieldHeading("名前", isIE));
      out.print("</TD>\r\n\t\t\t<TD NOWRAP>");
      out.print(cydarex.jrun.admin.JRunAdminHTML.getFieldHeading("説明", isIE));
      out.print("</TD>\r\n\t\t</TR>");
      out.print("\r\n\r\n");

      // grab final list of search results
      Vector allResults = new Vector();

      // build JMC table vector output: url|icon type|title|description
      try {
        // Each record has the form url|icon|title|description. For bean Acct in JVM d and jar
        // x.jar it reads
        // /jvm/ejb/beanInfo.jsp?jrun_j=d&jrun_jar=x.jar&jrun_ejb=Acct|iEjbProperties|Acct| and
        // ends in a space. The space matters because StringTokenizer drops empty tokens, and
        // without it iconVars[3] would not exist.
        String[] beanNames = (ejbConfig != null) ?
            ejbConfig.getBeanNames(jrun_j, jrun_jar) : new String[0];
        for (int i = 0; i < beanNames.length; i++) {
          allResults.addElement("/jvm/ejb/beanInfo.jsp?jrun_j=" + jrun_j +
                                "&jrun_jar=" + jrun_jar +
                                "&jrun_ejb=" + beanNames[i] + "|" +
                                "iEjbProperties|" + beanNames[i] + "| ");
        }
      }
      catch (IOException ioe) {
        // A listing failure is only logged, and the table is closed with no bean rows.
        System.err.println(ioe.getMessage());
      }
      out.print("\r\n\r\n");

      // render the bean rows
      String linkTarget = "";
      out.print("\t\t");


      for (int i = 0; i < allResults.size(); i++) {

        String st = (String) allResults.elementAt(i);
        StringTokenizer stz = new StringTokenizer(st, "|");

        // Tokens are copied in order: index 0 is the URL, 1 the icon type, 2 the title and 3 the
        // description.
        int numTokens = stz.countTokens();
        String[] iconVars = new String[numTokens];
        for (int k = 0; k < numTokens; k++) {
          iconVars[k] = stz.nextToken();
        }

        // parse out target triggers
        if (iconVars[0].indexOf("^") != -1) {
          StringTokenizer stt = new StringTokenizer(iconVars[0], "^");
          iconVars[0] = stt.nextToken();
          String targetName = stt.nextToken();
          linkTarget = "TARGET='" + htmlEscape(targetName) + "'";
        }
        else {
          linkTarget = "";
        }

        // assemble icon to pass in
        String userIcon = "/images/jmc_icons/" +
            iconVars[1] + // type ID
            ".gif"; // icon

        out.print("\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp; <A HREF='");
        // Escaping runs after encodeURL, so any session id the container appends is escaped too.
        // Ampersands in the query become &amp;, which browsers turn back into & inside attributes.
        out.print(htmlEscape(response.encodeURL(iconVars[0])));
        out.print("' ");
        out.print(linkTarget);
        out.print(
            ">\r\n\t\t\t\t<IMG SRC='");
        out.print(htmlEscape(response.encodeURL(userIcon)));
        out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'>\r\n\t\t\t");
        out.print(htmlEscape(iconVars[2])); // title
        out.print(
            "</A>&nbsp;</TD>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp;");
        out.print(htmlEscape(iconVars[3])); // description
        out.print("&nbsp;</TD>\r\n\t\t</TR>\r\n\t\t");
      }
      out.print("\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n");

      out.print("\r\n</BODY>\r\n</HTML>");

      //$JSP-END$
    }
    catch (Throwable t) {
      if (t instanceof ServletException) {
        throw (ServletException) t;
      }
      if (t instanceof IOException) {
        throw (IOException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    }
    finally {
      // Runs on every exit, including the early redirect returns and the rethrows, so the page
      // context is always returned to the factory.
      this.jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Returns "" for null and replaces the five characters that are special in HTML text and quoted
   * attributes; all other characters are copied unchanged. For example, "a<b&'c" becomes
   * "a&lt;b&amp;&#39;c".
   */
  private static String htmlEscape(String s) {
    if (s == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError, which
   * lets the lookup sit inside the conditional expression in _jspService.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  /**
   * Starts null and is filled by the first request that needs to create the HTML bean; the field
   * is static, so every instance of this class shares it.
   */
  static Class jrunAdminHTMLClass = null;
}
