/*
 * Handles both the display and the POST update of a form that edits one web application's display
 * name, description, host binding, context path and root directory on a chosen server. Each
 * request first loads, or reuses from the session, the configuration, the property manager, the
 * optional EJB configuration and the description and default dictionaries. It then checks
 * authentication and, for non-admin users, that the requested server is one assigned to them. On
 * POST it commits the display name and description, passes the remaining fields to a redeploy
 * call, and refreshes the property manager. Finally it writes the HTML form, whose inline script
 * swaps help blocks msg0 to msg6 as fields are hovered or focused.
 */
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;
import cydarex.jrun.tools.WarDeploy;
import cydarex.jrun.util.HTMLTools;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * A single service method does all the work; the accessor methods expose the page's source files
 * and their recorded modification times, paired by array index.
 */
public class jrun__jvm__appEdit2ejsp10 extends HttpJSPServlet implements JRunJspPage {

  /**
   * Filled on the first request by _jspService and then reused by every later request to this
   * instance.
   */
  private ServletConfig config;
  private ServletContext application;
  private java.lang.Object page = this;
  /**
   * Obtained once per instance; each request borrows a PageContext from this factory and hands it
   * back in the finally block of _jspService.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Each entry pairs with the entry at the same index in lastModifiedTimes, and both arrays hold
   * five entries, ending in null and 0L.
   */
  private static final String[] dependencies =
      new String[]{"/jvm/appEdit.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null};
  private static final long[] lastModifiedTimes =
      new long[]{968628867000L, 968842914000L, 967400888000L, 967400888000L, 0L};

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later call sees.
   */
  public String[] __getDependencies() {
    return dependencies;
  }

  /**
   * Same index order as __getDependencies, so element i here belongs to path i there.
   */
  public long[] __getLastModifiedTimes() {
    return lastModifiedTimes;
  }

  /**
   * Fixed value returned with the dependency data; nothing else in this class reads it.
   */
  public int __getTranslationVersion() {
    return 14;
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
      throws ServletException, IOException {
    // The null check runs on every request, but the servlet config and context are only looked up
    // on the first one.
    if (config == null) {
      config = getServletConfig();
      application = config.getServletContext();
    }
    // Set before the writer is obtained from the page context so the page goes out as SJIS, the
    // same charset used below to decode the jrun_encoded_jsAlert parameter.
    response.setContentType("text/html; charset=SJIS");
    // Arguments: no error page URL, a session is required, an 8192-byte output buffer and
    // automatic flushing when that buffer fills.
    PageContext pageContext = jspFactory.getPageContext(this, request, response,
        null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();

    try {

      out.print("\r\n");
      out.print("\r\n\r\n");

      //*******************************************************//
      //*** read in required objects and vars from session ****//
      //***** set up vars, objects for use on this page  ******//
      //*******************************************************//
      cydarex.jrun.LogManager logs=null;

      logs=cydarex.jrun.LogManager.getLogger("jmc");

      JRun30Configuration Config=null;
      JRun30PropertyManager PropMgr=null;
      EjbConfiguration EjbConf=null;

      // Config and PropMgr are created at most once per session and then read back from the
      // session attributes "Config" and "PropMgr"; any exception here is only printed to standard
      // error and the page carries on with whatever was assigned.
      try {

        if(session.getAttribute("Config")==null) {
          Config=(JRun30Configuration)Configuration.getConfiguration("JRun30");
          // The server root directory comes from the servlet context attribute "jrun.rootdir" and
          // is set on the new configuration before it is stored in the session.
          Config.setJRunRoot((String)((GenericServlet)this).getServletContext().getAttribute("jrun.rootdir"));
          session.setAttribute("Config", Config);
        }
        else {
          Config=(JRun30Configuration)session.getAttribute("Config");
        }

        if(session.getAttribute("PropMgr")==null) {
          // The property manager is taken from the session's Config, so the cached pair always
          // comes from the same configuration object.
          PropMgr=(JRun30PropertyManager)Config.getPropertyManager();
          session.setAttribute("PropMgr", PropMgr);
        }
        else {
          PropMgr=(JRun30PropertyManager)session.getAttribute("PropMgr");
        }
      }
      catch (Exception cnfe) {
        System.err.println(cnfe.getMessage());
      }

      Authentication auserAuth=null;
      try {
        // Authentication state is read for this session; if the lookup throws, the message is
        // written into the page output, the stack trace goes to standard error, and auserAuth
        // keeps its null value.
        auserAuth=Config.getAuthentication(session);
      }
      catch (Exception Ex) {
        out.println(Ex.getMessage());
        Ex.printStackTrace();
      }

      // IsJava becomes 1 for a minor version of 2 or more, or for any version string not starting
      // with "1."; for example "1.3.1" gives firstperiod 1, secondperiod 3, minorVer 3, so IsJava
      // is 1, while "1.1.8" gives minorVer 1 and keeps 0.
      int IsJava = 0;
      String version = java.lang.System.getProperty("java.version");
      try {
        int firstperiod = version.indexOf(".");
        int majorVer = (new Integer (version.substring(0, firstperiod))).intValue();
        int secondperiod = version.indexOf('.', firstperiod + 1);
        // With a string such as "1.4" there is no second period, so the minor part runs to the
        // end: substring(2, 3) gives 4.
        if (secondperiod == -1) {
          secondperiod = version.length();
        }
        int minorVer = (new Integer (version.substring(firstperiod + 1, secondperiod))).intValue();
        if (minorVer >= 2 || !System.getProperty("java.version").startsWith("1.")) {
          IsJava = 1;
        }
      }
      catch (Exception nfe) {
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        IsJava = 1;
      }

      // by referencing Ejipt class we should fail if it is not installed
      int JRunEjb = 0;
      // EJB support is switched on only when IsJava is 1 and the DeployAdmin class can be loaded;
      // Class.forName throws ClassNotFoundException otherwise, which leaves JRunEjb at 0.
      if (IsJava == 1) {
        try {
          Class ejiptClass = Class.forName("cydarex.ejipt.tools.DeployAdmin");
          JRunEjb = 1;
        }
        catch (Exception cnfe) {
          System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + cnfe.getMessage());
        }
      }

      // Reads the serial_number property of the "serial" section; if its sixth character (index 5)
      // is "p" in either case, EJB support is turned off again, so "abcdeP99" disables it while
      // "abcdef99" leaves the flag unchanged.
      String IsMach = "";
      IsMach = PropMgr.getPropertyValue("serial", "serial.serial_number");
      if (IsMach != null) {
        // The length test comes first so that a value shorter than six characters never reaches
        // substring(5, 6), which would throw.
        if ( (IsMach.length() >= 6) && ( (IsMach.substring(5, 6).toLowerCase()).equals("p"))) {
          JRunEjb = 0;
          System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
        }
      }

      // The EJB configuration is fetched and cached in the session under "EjbConfig" only while
      // EJB support is enabled; otherwise EjbConf stays null.
      if (JRunEjb == 1) {
        if (session.getAttribute("EjbConfig") == null) {
          EjbConf=Config.getEjbConfiguration();
          session.setAttribute("EjbConfig", EjbConf);
        }
        else {
          EjbConf=(EjbConfiguration)session.getAttribute("EjbConfig");
        }
      }


      //the following variables are used to send the user back to this page after logging in
      String ThisPageURI=request.getRequestURI();
      // An absent query string becomes the empty string so the return URL built below never
      // contains the text "null".
      String ThisPageArgs="";
      if(request.getQueryString()==null) ThisPageArgs="";
      else ThisPageArgs=request.getQueryString();

      //redirect to the login page unless the user is authenticated
      if (!auserAuth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
        String msgType="";
        if(!ThisPageURI.startsWith("/index.jsp"))
          msgType="2";
        response.setStatus(response.SC_MOVED_TEMPORARILY);
        // The return address is URL-encoded as one parameter value; for
        // /jvm/appEdit.jsp?jrun_j=default the Location is
        // /security/login.jsp?jrun_msg=2&jrun_ref=%2Fjvm%2FappEdit.jsp%3Fjrun_j%3Ddefault, and
        // with no query string a bare "?" is still appended before encoding.
        response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msgType+"&jrun_ref="+java.net.URLEncoder.encode(ThisPageURI+"?"+ThisPageArgs)));
        // Returning here skips all page output; the finally block below still releases the page
        // context.
        return;
      }

      // The admin role is decided by user name alone, compared without case, so "Admin" and
      // "ADMIN" both count.
      java.lang.String _userName = auserAuth.getUserName();
      boolean _isRoleAdmin=false;
      if (_userName!=null) {
        if(_userName.toLowerCase().equals("admin"))
          _isRoleAdmin=true;
      }

      // Starts as an empty array, so if the lookup throws, the membership loop below matches
      // nothing and a non-admin request naming a server is redirected to the error page.
      String[] jvmList = new String[0];
      try {
        jvmList=auserAuth.getAvailableJvms();
      }
      catch (Exception Ex) {
        System.out.println(Ex.getMessage());
      }

      //local host name
      String ThisHost=java.net.InetAddress.getLocalHost().getHostName();

      String _home="/index.jsp";
      java.lang.String _queryString="";
      java.lang.String _returnURL="";
      java.lang.String _action="";
      java.lang.String _moduleURL="";
      java.lang.String _env="";
      java.lang.String _propSetID="";
      java.lang.String _savedSuccessMsg="";
      java.lang.String _jrunJar="";
      java.lang.String _jrunEjb="";

      java.lang.String _JVM_j = "";
      java.lang.String _app_wa = "";
      java.lang.String jsCallFunc = "";
      java.lang.String jsAlert = "";


      // Each parameter is read through getParameterWithEncoding and trimmed; an absent parameter
      // leaves its variable at the empty string.
      if(request.getParameter("jrun_ref")!=null) _returnURL=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();

      if(request.getParameter("jrun_a")!=null) _action=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();

      String _moduleIndex="";
      if(request.getParameter("jrun_m")!=null) _moduleIndex=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();

      //the JVM this page works on
      if(request.getParameter("jrun_j")!=null) _JVM_j=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();

      if(request.getParameter("jrun_wa")!=null){
       _app_wa=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
      }

      if(request.getParameter("jrun_p")!=null) _propSetID=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
      if(request.getParameter("jrun_jsCallFunction")!=null) jsCallFunc=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
      // Unlike the other parameters, this one is read straight from the request without the
      // encoding helper.
      if(request.getParameter("jrun_jsAlert")!=null) jsAlert=request.getParameter("jrun_jsAlert").trim();
      // The encoded form is URL-decoded, turned back into its raw bytes through ISO-8859-1, and
      // those bytes are decoded as SJIS; when both alert parameters are sent, this one wins
      // because it is assigned second.
      if(request.getParameter("jrun_encoded_jsAlert")!=null)
        jsAlert=new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();

      if(request.getParameter("jrun_jar")!=null) _jrunJar=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
      if(request.getParameter("jrun_ejb")!=null) _jrunEjb=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

      //if jvm name selected is like  "default|*|", then just the "default" part is required
      if (_JVM_j.indexOf("|") != -1) {
        StringTokenizer vals = new StringTokenizer(_JVM_j, "|");
        _JVM_j = vals.nextToken();
      }
      _queryString = "jrun_j=" + _JVM_j;

      //a non-admin user may only request one of the JVMs assigned to them
      if(auserAuth.getUserName()!=null) {
        if(!_isRoleAdmin && !_JVM_j.equals("")) {
          boolean _bogusRequest=true;
          for ( int m=0; m<jvmList.length; m++ ) {
            if(jvmList[m].equals(_JVM_j)) _bogusRequest=false;
          }
          if(_JVM_j.equals("serial")) _bogusRequest=true;
          if(_bogusRequest) {
            // Redirects to /jvmError.jsp and stops; nothing of the form is written.
            response.sendRedirect("/jvmError.jsp");
            return;
          }
        }
      }

      java.lang.String _jrunInnerTab="";

      // When both jrun_p and jrun_propSet are present, jrun_propSet replaces the value read
      // earlier.
      if(request.getParameter("jrun_propSet")!=null) _propSetID=JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();

      Vector ListPropsVector=new Vector();
      Vector EditPropsVector=new Vector();
      Vector BothPropsVector=new Vector();

      java.lang.String SectionClassName="";

      boolean firstReadOfTwoReadAndWrites=false;

        //session data block
        Dictionary descriptions=null;
        Dictionary defaults=null;
        if(session.getAttribute("jrun_desc")==null) {
          descriptions = PropMgr.getDescriptions();
          session.setAttribute("jrun_desc", PropMgr.getDescriptions());
        }
        else {
          descriptions=(Dictionary)session.getAttribute("jrun_desc");
        }
        if(session.getAttribute("jrun_def")==null) {
          defaults = PropMgr.getGlobals();
          session.setAttribute("jrun_def", PropMgr.getGlobals());
        }
        else {
          defaults=(Dictionary)session.getAttribute("jrun_def");
        }


      int urlWindowHeight=175;
      int urlWindowWidth=40;
      boolean isIE=false;
      boolean isWin=true;
      // The user agent decides the styling: containing "MSIE" (exact case) links the external
      // stylesheet, otherwise an agent whose lower-cased text contains "win" gets the inline 9pt
      // sheet and any other agent the inline 12pt sheet.
      String exploringBrowser = request.getHeader("USER-AGENT");

      if (exploringBrowser.indexOf("MSIE") != -1) {
        isIE= true;
      }
      if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
        isWin = false;
      }

      if(!isIE) {
        int infoXoffset=30;
      }

      String userTestMsg="";

      java.lang.String _testing="";
      java.lang.String _bodyOnLoad="";
      java.lang.String _bodyOnUnload="";

      if(_action.equals("edit")) _bodyOnUnload="onUnLoad='openerReload();'";
      java.lang.String _bodyBgImage="";
      String _jrunErrorFragmentName="";
      String _checkBoxVal="";
      String _contentMain="";
      String _contentExtra="";

      out.print("\r\n");
      // The HTML helper bean lives in session scope; getAndSetBean is asked to create and store it
      // when it is missing, and the bean is then also placed in page scope under the same name.
      JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
      if (HTML == null) {
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209)) {
          HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
        }
        else {
          HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
        }
      }
      pageContext.setAttribute("HTML", HTML);
      out.print("\r\n\r\n");
      out.print("\r\n");

      String appHost = "";
      String mappingKey = "";
      String statusMsg = "";

      // Per-application properties live in a section keyed by server and application joined with
      // "|", for example "default|myapp"; a missing or blank value becomes "".
      String displayName = PropMgr.getPropertyValue(_JVM_j + "|" + _app_wa, "web-app.display-name");
      if (displayName == null || displayName.trim().equals("")) {
        displayName = "";
      }
      String description = PropMgr.getPropertyValue(_JVM_j + "|" + _app_wa, "web-app.description");
      if (description == null || description.trim().equals("")) {
        description = "";
      }

      //the context path is stored as the key of the mapping whose value is the application name
      String mappingPrefix = "webapp.mapping.";
      // The keys under "webapp.mapping." whose value equals the application name are scanned, and
      // the loop leaves mappingKey at the last one; with no match it stays "" and the context path
      // below is also "".
      String[] mappingKeys = PropMgr.getPropertyKeysByValue(_JVM_j, mappingPrefix, _app_wa);
      for (int keyIndex = 0; keyIndex < mappingKeys.length; keyIndex++) {
        mappingKey = String.valueOf(mappingKeys[keyIndex]);
      }
      // Stripping the prefix turns "webapp.mapping./myapp" into "/myapp".
      String contextPath = JRunAdminHTML.searchAndReplace(mappingKey, mappingPrefix, "");
      //a context path like "//host/path" is bound to a single host
      if (contextPath.startsWith("//")) {
        // For "//host1/myapp" the next slash after index 2 is at 7, so appHost becomes "host1" and
        // contextPath becomes "/myapp".
        int hostEnd = contextPath.indexOf("/", 2);
        appHost = contextPath.substring(2, hostEnd);
        contextPath = contextPath.substring(hostEnd);
      }

      // The root directory is read from the server's own section under the key
      // "<application>.rootdir".
      String rootDir = PropMgr.getPropertyValue(_JVM_j, _app_wa + ".rootdir");
      if (rootDir == null || rootDir.trim().equals("")) {
        rootDir = "";
      }
      // Captured before a POST overwrites rootDir, so the redeploy below gets the current
      // directory as its source and the submitted one as its target.
      String oldRootDir = rootDir;
      boolean appUpdated = false;

      // On POST the five form fields replace the values loaded above; application name, context
      // path and root directory must all be non-empty before anything is written.
      if ("POST".equals(request.getMethod())) {
        displayName = JRunAdminHTML.getParameterWithEncoding(request, response, "appDisplayName").trim();
        description = JRunAdminHTML.getParameterWithEncoding(request, response, "appDescription").trim();
        appHost = JRunAdminHTML.getParameterWithEncoding(request, response, "app_host").trim();
        contextPath = JRunAdminHTML.getParameterWithEncoding(request, response, "app_URL").trim();
        rootDir = JRunAdminHTML.getParameterWithEncoding(request, response, "app_rootDir").trim();
        if (_app_wa != null && !_app_wa.equals("") && contextPath != null && !contextPath.equals("")
            && rootDir != null && !rootDir.equals("")) {
          try {
            // Display name and description are committed before the redeploy runs, so they stay
            // saved even when the redeploy throws.
            PropMgr.setPropertyValue(_JVM_j + "|" + _app_wa, "web-app.display-name", displayName);
            PropMgr.setPropertyValue(_JVM_j + "|" + _app_wa, "web-app.description", description);
            PropMgr.commit();
            String deployContextPath = contextPath;
            // Rebuilds the host-bound form split apart above: host "host1" with "/myapp" gives
            // "//host1/myapp", while an empty host leaves "/myapp" unchanged.
            if (!appHost.equals("")) {
              deployContextPath = "//" + appHost + contextPath;
            }
            Properties deployProps = new Properties();
            deployProps.put("deploy.war.path", oldRootDir);
            deployProps.put("deploy.server.name", _JVM_j);
            deployProps.put("deploy.webapp.name", _app_wa);
            deployProps.put("deploy.context.path", deployContextPath);
            deployProps.put("deploy.webapp.rootdir", rootDir);
            // The server root directory again comes from the servlet context attribute, the same
            // value used to configure Config.
            deployProps.put("deploy.jrun.rootdir",
                (String)((GenericServlet)this).getServletContext().getAttribute("jrun.rootdir"));
            WarDeploy.redeploy(deployProps);
            appUpdated = true;
          }
          catch (Exception deployEx) {
            // The exception text is escaped because statusMsg is later written into the page
            // without further escaping.
            statusMsg = "<LI>" + escapeHtml(deployEx.getMessage());
          }
        }
        else {
          // Appended to statusMsg so it takes the same path as a redeploy error in the check
          // below.
          statusMsg = statusMsg + "<LI>アプリケーション名、アプリケーション URL、アプリケーション ルート ディレクトリはすべて必須です。";
        }
        // Any non-empty message gets an instruction prefix telling the user to correct the errors;
        // an empty one, reached only after a redeploy that did not throw, gets the success line
        // and sets appUpdated.
        if (!statusMsg.equals("") && !statusMsg.startsWith("Success.")) {
          statusMsg = "以下のエラーを修正し、[更新] をもう一度クリックしてください。<BR>" + statusMsg;
        }
        else {
          statusMsg = statusMsg + "<B>アプリケーション " + escapeHtml(_app_wa) + " の情報を更新しました。</B>\n";
          appUpdated = true;
        }
        // Runs after every POST, whether the update succeeded or not, before the form re-reads
        // values from the property manager.
        PropMgr.refresh();
      }

      out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>Web アプリケーションの更新</TITLE>\r\n");
      if(isIE) {
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
      }
      else if(isWin) {
        out.print("\r\n                ");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
        out.print("\r\n        ");
      }
      else {
        out.print("\r\n                ");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
        out.print("\r\n        ");
      }
      // The help blocks msg0 to msg6 start hidden and absolutely positioned; their font size
      // follows the same Windows test as the stylesheets.
      out.print(" <STYLE> A { COLOR : black; } #msg0, #msg1, #msg2, #msg3, #msg4, #msg5, #msg6 { FONT-FAMILY : arial,verdana,helvetica; ");
      if (isWin) out.print(" FONT-SIZE : 9pt; ");
      else out.print(" FONT-SIZE : 12pt; ");
      out.print("\r\n                POSITION : absolute;\r\n                Z-INDEX : 1;\r\n                VISIBILITY : hidden; }\r\n        #holder { TEXT-ALIGN : left;\r\n                FONT-FAMILY : arial,verdana,helvetica;\r\n                FONT-SIZE : 9pt; }\r\n        </STYLE>\r\n        <SCRIPT SRC=\"");
      out.print(response.encodeURL("/includes/JS_functions.js"));
      out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        var d = document;\r\n        var layerLen;\r\n        var coll = \"\", style = \"\", focusMsg = -1;\r\n        function init() {\r\n                if( IE ) {\r\n                        coll = \".all\";\r\n                } else if( NS ) {\r\n                        coll = \".layers\";\r\n                        layerLen = d.layers.length;\r\n                }\r\n                showMsg(0);\r\n                ");
      // Only after a successful update does init() also call navRefresh().
      if (appUpdated) out.println("navRefresh();");
      // The generated getAppItems reloads this page with jrun_j and the chosen application as
      // jrun_wa, so choosing a name in the list loads that application's values.
      out.print("\r\n        }\r\n        function showMsg( m, setFocusMsg ) {\r\n                if( setFocusMsg != null ) {\r\n                        focusMsg = m;\r\n                }\r\n                //alert(focusEl);\r\n                var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n                if( NS ) {\r\n                        for( i=0; i<layerLen; i++ ) {\r\n                                if( d.layers[i] == obj ) {\r\n                                        obj.x = d.layerImg.x;\r\n                                        obj.y = d.layerImg.y;\r\n                                        obj.visibility = 'show';\r\n                                } else {\r\n                                        d.layers[i].visibility = 'hidden';\r\n                                }\r\n                        } // for\r\n                } else if( IE ) {\r\n                        document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n                }\r\n        } //showMsg()\r\n        function setFocusEl(msgID) {\r\n                focusEl = msgID;\r\n                alert(msgID);\r\n        }\r\n        function noFocus() {\r\n                focusMsg = -1;\r\n                showMsg(0);\r\n        }\r\n        function mOut() {\r\n                if( focusMsg != -1 ) {\r\n                        showMsg(focusMsg);\r\n                } else {\r\n                        showMsg(0);\r\n                }\r\n        }\r\n        function getAppItems(selObj) {\r\n                app = document.edit_form.jrun_wa.options[selObj.selectedIndex].text;\r\n                self.location=\"");
      out.print(escapeHtml(ThisPageURI));
      out.print("?jrun_j=\" + escape(\"");
      out.print(escapeHtml(_JVM_j));
      out.print("\") + \"&jrun_wa=\" + escape(app);\r\n        }\r\n        </SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'>\r\n\r\n<FORM NAME=\"edit_form\" ACTION=\"");
      out.print(escapeHtml(ThisPageURI));
      // The hidden jrun_j field carries the server through the POST; the application name comes
      // from the jrun_wa list below.
      out.print("\" METHOD='post'> <INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
      out.print(escapeHtml(_JVM_j));
      out.print("'>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n        <TD HEIGHT=700></TD>\r\n        <TD VALIGN='top'>\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n                <TR>\r\n                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n                                <BR>\r\n                                <H2>Web アプリケーションの編集</H2><BR> <A HREF='/jvm/webAppFolder.jsp?jrun_j=");
      out.print(escapeHtml(_JVM_j));
      out.print("' STYLE='color:224400;'>メイン ページに戻る</A><BR> <SPAN STYLE='color:999999;font-weight:bold;'>アプリケーションの編集</SPAN><BR> <A HREF='/jvm/appCreate.jsp?jrun_j=");
      out.print(escapeHtml(_JVM_j));
      out.print("' STYLE='color:224400;'>アプリケーションの作成</A><BR> <A HREF='/jvm/appDeploy.jsp?jrun_j=");
      out.print(escapeHtml(_JVM_j));
      out.print("' STYLE='color:224400;'>アプリケーションの公開</A><BR> <A HREF='/jvm/appRemove.jsp?jrun_j=");
      out.print(escapeHtml(_JVM_j));
      out.print("' STYLE='color:224400;'>アプリケーションの削除</A><BR>\r\n                                <P ALIGN='left'><BR> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>Web アプリケーションへの変更を有効にするには、JRun サーバーを再起動する必要があります。</SPAN></B> </P>\r\n                                <BR>\r\n                                <DIV CLASS='errorMsg'>");
      // Written without escaping because it carries the list and bold markup built above, whose
      // dynamic parts were escaped when they were added.
      out.print(statusMsg);
      out.print("</DIV>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n        <TD></TD>\r\n        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n                <BR>\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR='#779900'>\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n                                                <TR>\r\n                                                        <TD><P CLASS=\"highlight\">Web アプリケーションの情報</P></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n                <TR>\r\n                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n                                <TR BGCOLOR=\"ffffee\">\r\n                                        <TD HEIGHT=100>\r\n                                                <TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>アプリケーション名:</SPAN></TD>\r\n                                                        <TD><SELECT NAME='jrun_wa' SIZE=5 onFocus='showMsg(1, true);' onBlur='noFocus();' onChange='getAppItems(this);'>\r\n                                                                ");
      // Application names come from the comma-separated "servlet.webapps" property; a null result
      // becomes an empty list, and the entry equal to jrun_wa is marked SELECTED.
      String[] AppNames=JRunAdminHTML.getArrayList(PropMgr.getPropertyValue(_JVM_j, "servlet.webapps"), ",");
      if(AppNames==null) AppNames=new String[0];
      for(int appIndex=0; appIndex<AppNames.length; appIndex++) {
        String selected="";
        if(_app_wa.equals(AppNames[appIndex])) selected=" SELECTED";
        out.println("<OPTION VALUE='" + AppNames[appIndex] + "' " + selected + ">" + AppNames[appIndex] + "\n");
      }
      out.print("\r\n                                                                </SELECT></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>アプリケーションの表示名:</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='appDisplayName' VALUE='");
      out.print(escapeHtml(displayName));
      out.print("' onFocus='showMsg(2, true);' onBlur='noFocus();'></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(3);' onMouseOut='mOut();'>アプリケーションの説明:</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='appDescription' VALUE='");
      out.print(escapeHtml(description));
      out.print("' onFocus='showMsg(3, true);' onBlur='noFocus();'></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(4);' onMouseOut='mOut();'>アプリケーション ホスト:</SPAN></TD>\r\n                                                        <TD><SELECT NAME='app_host' onFocus='showMsg(4, true);' onBlur='noFocus();'>\r\n                                                        ");
      // Host options are the keys starting with "webapp.host." plus a leading empty entry for all
      // hosts; for keys {"webapp.host.h1"} the list becomes "", "h1".
      String[] prophosts = PropMgr.getPropertyKeys(_JVM_j, "webapp.host.");
      if(prophosts==null) prophosts=new String[0];
      //the first entry stands for all hosts
      String[] hosts=new String[prophosts.length+1];
      System.arraycopy(prophosts, 0, hosts, 1, prophosts.length);
      hosts[0]="";
      for(int hostnum=0; hostnum<hosts.length; hostnum++) {
        String hostname="";
        String hostNameKey="";
        String selected="";
        String hostCheckbox;
        if(hosts[hostnum].equals("")) {
          hostCheckbox="All Hosts &nbsp;";
        }
        else {
          hostNameKey=hosts[hostnum];
          hostname=JRunAdminHTML.searchAndReplace(hostNameKey, "webapp.host.", "");
          hostCheckbox=hostname;
        }
        // An application with no host binding has appHost "", so the all-hosts entry is the one
        // selected.
        if(hostname.equals(appHost)) selected=" SELECTED";
        out.println("<OPTION VALUE='" + hostname + "'" + selected + ">" + hostCheckbox + "\n");
      }
      out.print("\r\n                                                                </SELECT></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(5);' onMouseOut='mOut();'>アプリケーションの URL:</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='app_URL' VALUE='");
      out.print(escapeHtml(contextPath));
      out.print("' onFocus='showMsg(5, true);' onBlur='noFocus();'></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(6);' onMouseOut='mOut();'>アプリケーションのルート ディレクトリ:</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='app_rootDir' VALUE='");
      out.print(escapeHtml(rootDir));
      out.print("' onFocus='showMsg(6, true);' onBlur='noFocus();'><INPUT TYPE=\"button\" NAME=\"browse_button\" VALUE=\"参照\" onClick=\"browseWindow('app_rootdir'),stopUpdating();\"></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                <TR BGCOLOR='#e1e8c8'>\r\n                                        <TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='更新' CLASS='buttons'></TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n                <P ALIGN='left'>\r\n                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n                <DIV ID='holder'></DIV>\r\n                </P>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n");
      out.flush();
      pageContext.include("/includes/copyright.html");
      // Each DIV id matches a showMsg(m) call made by the fields above, and msg0 is the one shown
      // by default on load.
      out.print("\r\n\r\n<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P> このウィザードは、Web アプリケーション情報を更新します。 </DIV>\r\n\r\n<DIV ID='msg1'><!--Application Name--> <B>アプリケーション名</B> <P> 更新する Web アプリケーションの名前を指定します。</DIV>\r\n\r\n<DIV ID='msg2'><!--Application DisplayName--> <B>アプリケーションの表示名</B> <P> アプリケーションの表示名を指定できます。<BR> この表示名は、JMC 全体で一貫して使用されます。 </DIV>\r\n\r\n<DIV ID='msg3'><!--Application Description--> <B>アプリケーションの説明</B> <P> アプリケーションの説明を定義できます。この説明により、<BR> JMC でアプリケーションに関するより詳細な情報を提供できます。</DIV>\r\n\r\n<DIV ID='msg4'><!--Application Host--> <B>アプリケーション ホスト</B> <P> すでに定義されているホスト以外のすべてのホスト。</DIV>\r\n\r\n<DIV ID='msg5'><!--Application URL--> <B>アプリケーションの URL</B> <P> この Web アプリケーションにアクセスするために、クライアントによって使用される <BR> URL 接頭辞を指定します。 <P> 例: <TABLE BORDER=1 CELLPADDING=2 CELLSPACING=0>\r\n<TR>\r\n        <TD><P><B>値</B></P></TD>\r\n        <TD><P><B>URL の有効性</B></P></TD>\r\n        <TD><P><B>コメント</B></P></TD>\r\n</TR>\r\n<TR BGCOLOR='#e1e8c8' VALIGN='top'>\r\n        <TD><CODE>/myapp</CODE></TD>\r\n        <TD><P>http://myHost1/myapp または <P>http://myHost2/myapp または <P>http://myHostN/myapp</P> </TD>\r\n        <TD><P>パス「/myapp」を使用して、 <BR> どのホストからでもアプリケーションを <BR> 要求できるようにします。</P></TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n        <TD><CODE>//myHost1/myapp</CODE></TD>\r\n        <TD><P>http://myHost1/myapp のみ</P></TD>\r\n        <TD><P>このアプリケーションにアクセスするには、 <BR> 「http://myHost1」という名前のホストを <BR> 経由する必要があります。</P></TD>\r\n</TR>\r\n</TABLE>\r\n</DIV>\r\n\r\n<DIV ID='msg6'><!--Application Root Dir/Target Root--> <B>アプリケーション ルート ディレクトリ</B> <P> これは、Web アプリケーションの内容が公開されるディレクトリで、JRun はこのディレクトリ <BR> を使って、アプリケーションを使用したり、修正したりします。ただし、このディレクトリにある <BR> 既存のファイルは上書きされます。 </DIV>\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      // Servlet, I/O and runtime exceptions are rethrown unchanged; any other Throwable is
      // converted by handleException and thrown.
      if (t instanceof ServletException) throw (ServletException) t;
      if (t instanceof IOException) throw (IOException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    } finally {
      // Runs on every exit, including the early redirect returns, so each borrowed PageContext
      // goes back to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }

  // escapes text written into HTML attribute values and script strings
  private static String escapeHtml(String text) {
    // A null input is returned as null, not turned into the text "null" or "".
    if (text == null) return text;
    StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Each character is handled once, so "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;", and an
      // ampersand already in the input is escaped again rather than kept.
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

}
