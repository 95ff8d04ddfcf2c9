/*
 * Serves the admin console's login page. Each request loads or reuses session-held configuration,
 * property-manager and authentication objects, works out whether EJB support applies, and then
 * either redirects or writes an HTML login form. An unauthenticated request for another page is
 * sent to /security/login.jsp with its original URI carried in jrun_ref. A POST here calls login
 * and, on success, follows jrun_ref only when isLocalPath accepts it. A failed login renders the
 * form again with a message code that the page's script turns into an alert, and request values
 * and the user name placed in the form or script pass through escapeHtml or escapeJs.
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

/**
 * Works as a servlet whose _jspService handles both GET and POST. The static arrays below are
 * returned through the __get accessors that JRunJspPage requires.
 */
public class jrun__security__login2ejsp13
  extends HttpJSPServlet
  implements JRunJspPage
{
  /**
   * Filled on the first request that reaches this instance. Inside the try block of _jspService, a
   * local JRun30Configuration also named config hides this field, so config there means the
   * session configuration.
   */
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  /**
   * The default JspFactory supplies the PageContext for each request, and the finally block of
   * _jspService hands it back.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Parallel to lastModifiedTimes: entry i of one array pairs with entry i of the other. Both end
   * in a sentinel (null here, 0L there), so four real entries are listed.
   */
  private static final String[] dependencies = new String[] {
    "/security/login.jsp",
    "/includes/setVars.inc",
    "/includes/JRunAdmin.css",
    "/includes/JRunAdmin_nonWin.css",
    null
  };
  /**
   * Holds the times for the files listed in dependencies, at the same positions; the trailing 0L
   * matches the null entry.
   */
  private static final long[] lastModifiedTimes = new long[] {
    970670782000L,
    968842914000L,
    967400888000L,
    967400888000L,
    0L
  };

  /**
   * Both accessors return the static arrays themselves rather than copies, so a caller that writes
   * into them changes what every later call returns.
   */
  public String[] __getDependencies() { return dependencies; }
  public long[] __getLastModifiedTimes() { return lastModifiedTimes; }
  public int __getTranslationVersion() { return 14; }

  /**
   * Entry point into service.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Get servlet context, session, and web application/virtual server info
    if( config == null) {
      config = getServletConfig();
      application = config.getServletContext();
    }

    // The content type is set before the PageContext exists so that the JspWriter taken from it
    // encodes the page's Japanese text as SJIS.
    response.setContentType("text/html; charset=SJIS");
    // The arguments mean no error page, a required session, an 8192-byte output buffer and
    // automatic flushing. This context is released in the finally block, including after the early
    // returns taken for redirects.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    // Because the context was created with a session required, this returns the request's session
    // and creates one if needed, so session is not null below.
    HttpSession session = pageContext.getSession();
    try {
      out.print("\r\n\r\n");
      LogManager.getLogger( "jmc" );
      // Check for Config Object in Session. Create if needed.
      JRun30Configuration config = null;
      JRun30PropertyManager propMgr = null;
      try {
        // Config is built once per session from the servlet context's jrun.rootdir attribute and
        // then reused. A later change to that attribute therefore does not reach sessions that
        // already hold a Config.
        if( session.getAttribute("Config") == null ) {
          config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
          config.setJRunRoot( (String) getServletContext().getAttribute("jrun.rootdir") );
          session.setAttribute("Config", config);
        }
        else {
          config = (JRun30Configuration) session.getAttribute("Config");
        }
        // Check for Prop Mgr
        if( session.getAttribute("PropMgr") == null ) {
          // The property manager is taken from the Config chosen just above, so this step must
          // come after that one.
          propMgr = (JRun30PropertyManager)config.getPropertyManager();
          session.setAttribute("PropMgr", propMgr);
        }
        else {
          propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
        }
      }
      catch( Exception e ) {
        // A failure in the lookups above is only written to standard error, and the page carries
        // on.
        System.err.println( e.getMessage() );
      }

      // Check for Authentication Object in Session.
      Authentication auth = null;
      try {
        // The Authentication object is looked up for this session. If that fails, the message is
        // printed into the page body itself and the stack trace goes to standard error.
        auth = config.getAuthentication(session);
      }
      catch( Exception e ) {
        out.println(e.getMessage());
        e.printStackTrace();
      }

      // JVM 1.2+ is required for the EJB feature
      boolean jvm = false;
      // Reads the number between the first and second dots of java.version. For 1.3.1, dot1 is 1,
      // dot2 is 3 and decPart is 3, so jvm becomes true. For 1.1.8, decPart is 1 and the string
      // starts with 1., so jvm stays false. For 11.0.2, decPart is 0 but the 1. prefix is absent,
      // so jvm is true.
      String version = System.getProperty("java.version");
      try {
        int dot1 = version.indexOf(".");
        Integer intPart = new Integer(version.substring(0, dot1));
        int dot2 = version.indexOf('.', dot1+1);
        if ( dot2 == -1 ) dot2 = version.length();
        Integer decPart = new Integer(version.substring(dot1+1, dot2));
        if ( decPart.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.") ) jvm = true;
      }
      catch( Exception e ) {
        // Default in case the JVM version detection fails. Allow all functionality.
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        // A version with no dot makes substring(0, -1) throw, and a non-numeric part makes the
        // Integer constructor throw, so both kinds of version end up here and count as 1.2 or
        // later.
        jvm = true;
      }

      // Enable the EJB feature?
      // If detecting jvm 1.2, then check for Ejipt
      boolean useEjipt = false;
      if( jvm == true) {
        try {
          // Only whether the class can be loaded matters. A ClassNotFoundException leaves useEjipt
          // false and is logged.
          Class.forName("cydarex.ejipt.tools.DeployAdmin");
          useEjipt = true;
        }
        catch( Exception e) {
          System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
        }
      }
      String sn = "";
      // Enterprise Edition only can run EJB
      sn = propMgr.getPropertyValue( "serial", "serial.serial_number");
      // The sixth character of the serial number decides this. For a value such as ABCDEPQ,
      // substring(5,6) is P, which lowercases to p, so EJB support is turned off even if the class
      // above loaded. A null serial or one shorter than six characters leaves useEjipt as it was.
      if( ( sn != null ) && ( sn.length() >= 6 ) && ( sn.substring(5,6).toLowerCase() ).equals("p") ) {
        useEjipt = false;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
      }
      if( useEjipt == true ) {
        // Set the EJB config here
        if( session.getAttribute("EjbConfig") == null ) {
          // The EJB configuration is put in the session once, and only while EJB support is on;
          // later requests find it already there.
          session.setAttribute("EjbConfig", config.getEjbConfiguration());
        }
        else {
          EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        }
      }

      // Set the current URL to coming from browser
      String fromUrl = request.getRequestURI();
      // A missing query string becomes empty, so the concatenation below never contains the text
      // null.
      String queryString = ( request.getQueryString() == null ) ? "" : request.getQueryString();

      // Be sure the user has been authenticated & login.jsp has not been supplied
      if( !( auth.isAuthenticated() ) && !( request.getServletPath().endsWith("login.jsp") ) && request.getServletPath().indexOf("/installer/") == -1 ) {
        // Requests for pages other than the index get login message 2
        String dim = "";
        // The check above exempts any servlet path ending in login.jsp and any path containing
        // /installer/. Among the pages it does catch, only paths starting with /index.jsp keep dim
        // empty, and all others get message code 2.
        if( fromUrl.startsWith( "/index.jsp" ) == false ) { dim = "2"; }
        // Example: an unauthenticated GET of /server/props.jsp?a=1 produces Location
        // /security/login.jsp?jrun_msg=2&jrun_ref=%2Fserver%2Fprops.jsp%3Fa%3D1. With no query
        // string, the encoded value still ends in %3F because the ? is added every time. The
        // return then skips all page output.
        response.setStatus( 302 );
        response.setHeader( "Location", response.encodeRedirectURL( "/security/login.jsp" + "?jrun_msg=" + dim + "&jrun_ref=" + URLEncoder.encode( fromUrl + "?" + queryString )));
        return;
      }

      boolean isAdmin = false;
      // The comparison ignores case, so Admin and ADMIN also count; a null user name is never
      // admin.
      if( ( auth.getUserName() != null ) && ( auth.getUserName().toLowerCase().equals("admin") ) ) {
        isAdmin = true;
      }

      // Starts as an empty array rather than null, so the access loop below can run even when the
      // lookup fails.
      String[] jvmArray = new String[]{};
      try {
        // If the JVM list cannot be fetched, jvmArray stays empty. The access check below then
        // refuses every non-empty jrun_j sent by a non-admin user.
        jvmArray = auth.getAvailableJvms();
      }
      catch( Exception e ) {
        System.out.println(e.getMessage());
      }

      // An UnknownHostException from this lookup is an IOException, so the outer catch rethrows it
      // unchanged and the page is not written.
      String hostname = InetAddress.getLocalHost().getHostName();

      // Job: Send the browser to the specified refID
      String redirect = "/index.jsp";
      // Action: Used in JVM/SERVER/WEBAPP scope
      String resiA = "";
      // The JVM to be administered
      String resiJ = "";
      String resiM = "";
      String resiWA = "";
      String resiP = "";
      String resiJsCallFunction = "";
      String resiJSAlert = "";
      String resiEncodedJSAlert = "";
      String resiJAR = "";
      String resiEJB = "";

      // Most of these parameters are read through getParameterWithEncoding and trimmed. Absent
      // ones keep the defaults above, so redirect falls back to /index.jsp.
      if( request.getParameter("jrun_ref") != null ) redirect = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
      if( request.getParameter("jrun_a") != null ) resiA = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
      if( request.getParameter("jrun_m") != null ) resiM = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
      if( request.getParameter("jrun_j") != null ) resiJ = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
      if( request.getParameter("jrun_wa") != null ) resiWA = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
      if( request.getParameter("jrun_p") != null ) resiP = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
      if( request.getParameter("jrun_jsCallFunction") != null ) resiJsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
      // jrun_jsAlert, like jrun_encoded_jsAlert after it, is read with plain getParameter rather
      // than through the encoding-aware helper.
      if( request.getParameter("jrun_jsAlert") != null ) resiJSAlert = request.getParameter("jrun_jsAlert").trim();
      // Encoded js error message for display
      if( request.getParameter("jrun_encoded_jsAlert") != null ) resiEncodedJSAlert = new String( HTMLTools.urlDecode( request.getParameter("jrun_encoded_jsAlert") ).getBytes("ISO-8859-1"), "SJIS" ).trim();
      if( request.getParameter("jrun_jar") != null ) resiJAR = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
      if( request.getParameter("jrun_ejb") != null ) resiEJB = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

      // Only the part before the first pipe is kept, so main|extra becomes main. A value without a
      // pipe is left as it is.
      if( resiJ.indexOf("|") != -1 ) {
        resiJ = new StringTokenizer( resiJ, "|" ).nextToken();
      }
      String jvmParam = "jrun_j=" + resiJ;

      // Determine if user trying to access a JVM they aren't allowed to
      if( ( auth.getUserName() != null ) && !isAdmin && !resiJ.equals("") ) {
        // For a signed-in non-admin who names a JVM, the name must exactly equal an entry of
        // jvmArray, and the match is case-sensitive. serial is refused even when it is listed.
        // Admins, and requests with an empty jrun_j, skip this check.
        boolean validJvm = false;
        for( int i = 0; i < jvmArray.length; i++ ) {
          if( jvmArray[i].equals( resiJ ) ) {
            validJvm = true;
          }
        }
        if( resiJ.equals("serial") ) {
          validJvm = false;
        }
        if( !validJvm ) {
          // sendRedirect commits the response, so the method returns at once and writes no page
          // markup.
          response.sendRedirect( "/jvmError.jsp" );
          return;
        }
      }

      // System Wide Property Set here
      String globalPropSet = "";
      String propSet = "";
      if( request.getParameter("jrun_propSet") != null ) propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
      Vector propNames = new Vector();
      Vector propValues = new Vector();
      Vector propDescs = new Vector();

      // The property descriptions and globals are fetched from propMgr on a session's first
      // request and kept under jrun_desc and jrun_def. Later requests find them there and do not
      // go back to propMgr.
      if( session.getAttribute("jrun_desc") == null ) {
        Dictionary descriptions = propMgr.getDescriptions();
        session.setAttribute("jrun_desc", propMgr.getDescriptions());
      }
      else {
        Dictionary descriptions = (Dictionary) session.getAttribute("jrun_desc");
      }
      if( session.getAttribute("jrun_def") == null ) {
        Dictionary globals = propMgr.getGlobals();
        session.setAttribute("jrun_def", propMgr.getGlobals());
      }
      else {
        Dictionary globals = (Dictionary) session.getAttribute("jrun_def");
      }

      // Grid Layout for List Control
      int rowWidth = 175;
      int fsize = 40;
      boolean IE = false;
      boolean win = true;
      // A missing User-Agent header is treated as empty, so the checks below cannot throw. With no
      // header, IE stays false and win becomes false.
      String userAgent = request.getHeader("USER-AGENT");
      if( userAgent == null ) userAgent = "";
      if( userAgent.indexOf("MSIE") != -1 ) { IE = true; }
      // Any agent string lacking win in any letter case takes the larger-font inline stylesheet
      // branch further down.
      if( userAgent.toLowerCase().indexOf("win") == -1 ) { win = false; }
      int leftInset = ( IE ) ? 0 : 30;
      String editUnload = "";
      if( resiA.equals("edit") ) { editUnload = "onUnLoad='openerReload();'"; }

      out.print("\r\n");
      // The HTML helper lives in session scope. When it is absent, getAndSetBean creates it there
      // and it is read back; it is then also stored in page scope under the same name.
      JRunAdminHTML html = (JRunAdminHTML) pageContext.getAttribute( "HTML", PageContext.SESSION_SCOPE );
      if( html == null ) {
        JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209 );
        html = (JRunAdminHTML) pageContext.getAttribute( "HTML", PageContext.SESSION_SCOPE );
      }
      pageContext.setAttribute( "HTML", html );
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");

      String preFill_User_Name = "";
      String preFill_Password = "";
      String loginMsg = "";

      // Each of these three values is used only if its raw parameter is non-blank after trimming.
      // A value made only of spaces leaves the empty default.
      if( request.getParameter("jrun_msg") != null && ( request.getParameter("jrun_msg").trim() ).equals("") == false ) loginMsg = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_msg").trim();
      if( request.getParameter("User_Name") != null && ( request.getParameter("User_Name").trim() ).equals("") == false ) preFill_User_Name = JRunAdminHTML.getParameterWithEncoding(request, response, "User_Name").trim();
      if( request.getParameter("Password") != null && ( request.getParameter("Password").trim() ).equals("") == false ) preFill_Password = JRunAdminHTML.getParameterWithEncoding(request, response, "Password").trim();

      // Only a POST tries to log in. A GET carrying User_Name just prefills the name field, and
      // the form never echoes the password back.
      if( request.getMethod().equals("POST") ) {
        try {
          auth.login(preFill_User_Name, preFill_Password);
          if( !redirect.equals("") && isLocalPath( redirect ) ) {
            response.sendRedirect( redirect );
          }
          else {
            response.sendRedirect( "/index.jsp" );
          }
          return;
        }
        catch( AdminException e ) {
          // An AdminException whose lowercased message is already logon. selects code 4, and any
          // other AdminException selects code 5; the form is then rendered again. Other exception
          // types leave through the outer catch.
          if( ( e.getMessage().toLowerCase() ).equals("already logon.") ) {
            loginMsg = "4";
          }
          else {
            loginMsg = "5";
          }
        }
      }

      out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JRun 管理コンソール:ログイン</TITLE>\r\n        <!--LINK HREF='/includes/JRunAdmin.css' REL='stylesheet'-->\r\n");
      // IE is checked first and gets the external stylesheet. Other Windows browsers get the rules
      // inline with smaller point sizes, and non-Windows browsers get an inline copy with larger
      // sizes.
      if( IE ) {
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
      }
      else if( win ) {
        out.print("\r\n                ");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
        out.print("\r\n        ");
      }
      else {
        out.print("\r\n                ");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
        out.print("\r\n        ");
      }
      // This later STYLE block overrides the BODY background color from whichever stylesheet came
      // before it, because it appears after that stylesheet in the page.
      out.print("\r\n        <STYLE>\r\n        BODY { BACKGROUND-COLOR : #eab729; }\r\n        </STYLE>\r\n        <SCRIPT SRC=\"");
      out.print(response.encodeURL( "/includes/JS_functions.js" ));
      out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        //Will do hide for Netscape, since layer position is absolute and will distort\r\n        //page depending on resize\r\n        var doc = document;\r\n        function init() {\r\n                self.focus();\r\n                // Do not allow security login in the edit Frame\r\n                if( parent.name == \"editWin\" ) {\r\n                        parent.close();\r\n                        parent.opener.location.reload();\r\n                        return;\r\n                }\r\n                // Netscape doesn't see the form inside the div and thinks there are ZERO forms on the page\r\n                if( document.loginForm ) { document.loginForm.User_Name.focus(); }\r\n                else if( document.login.document.loginForm ) { document.login.document.loginForm.User_Name.focus(); }\r\n                loginMsg('");
      // loginMsg becomes the argument of the script's loginMsg function. Codes 1, 3, 4 and 5 show
      // fixed alerts, and 4 also moves to /index.jsp. Code 2 and the empty string show nothing.
      // Any other value is shown word for word in an alert, so it has to be escaped for a
      // JavaScript string.
      out.print(escapeJs(loginMsg));
      out.print("');\r\n        }\r\n        function loginMsg( msgNum ) {\r\n                switch( msgNum ) {\r\n                case \"1\":\r\n                        alert('ログアウトしました。');\r\n                        break;\r\n                case \"2\":\r\n//                        alert('このページにアクセスするには、最初にログインしてください。\\n' +\r\n//                                '既にログインしているにもかかわらずこのメッセージが表示された場合は、\\n' +\r\n//                                'そのセッションがタイム アウトになっている可能性があります。このような場合は、再ログインする必要があります。');\r\n                        break;\r\n                case \"3\":\r\n                        alert('アクセスしようとしているページは、管理者のみに対して確保されています。\\n' +\r\n                                'この領域にアクセスする必要がある場合は、管理者に問い合わせてください。\\n\\n' +\r\n                                'ログアウトしました。');\r\n                        break;\r\n                case \"4\":\r\n                        alert('");
      // Only case 4 uses the user name. A null name passes through escapeJs as null, and JspWriter
      // prints it as the text null.
      out.print(escapeJs(auth.getUserName()));
      out.print("としてすでにログオンしています。\\n\\n'+\r\n                                'このメッセージが表示された場合、アクセスはメイン ページに制限されます。');\r\n                                location.href = \"/index.jsp\";\r\n                        break;\r\n                case \"5\":\r\n                        alert('入力されたユーザ名とパスワード、またはいずれか一方は無効です。\\n' +\r\n                                '入力したユーザ名およびパスワードを確認し、やり直してください。');\r\n                        break;\r\n                case \"\":\r\n                        break;\r\n                default:\r\n                        alert( msgNum );\r\n                        // + ' The JRun message ID was not recognized, please contact the administrator for assistance.');\r\n                        break;\r\n                }\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n<BODY LEFTMARGIN=0 TOPMARGIN=0  onLoad='init();' marginheight='0' marginwidth='0' background=\"/images/login/loginMainBG.gif\">\r\n\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n<tr>\r\n        <td width=\"40%\">&nbsp;</td>\r\n        <td><img src=\"/images/login/_liTopLeft.gif\" width=\"82\" height=\"161\" border=\"0\" alt=\"\"><br></td>\r\n        <td><img src=\"/images/login/_liTopCenter.gif\" width=\"498\" height=\"161\" border=\"0\" alt=\"Cydarex JRun :::Application Management Console および Server Administrator\"><br></td>\r\n        <td width=\"60%\">&nbsp;</td>\r\n</tr>\r\n<tr>\r\n        <td background=\"/images/login/_liMiddleRibon.gif\">&nbsp;</td>\r\n        <td><img src=\"/images/login/_liMiddleLeft.gif\" width=\"82\" height=\"134\" alt=\"\" border=\"0\"><br></td>\r\n        <td><A HREF=\"javascript:popUp('/credits.jsp', 350, 400)\"><img src=\"/images/login/_liMiddleCenter.jpg\" width=\"498\" height=\"134\" alt=\"The Fastest. JRun 3.0\" border=\"0\"></A><br></td>\r\n        <td background=\"/images/login/_liMiddleRibon.gif\">&nbsp;</td>\r\n</tr>\r\n<tr>\r\n        <td background=\"/images/login/_liBottomRibon.gif\">&nbsp;</td>\r\n        <td background=\"/images/login/_liBottomRibon.gif\" align=\"right\"><img src=\"/images/login/_liBottomRibon.gif\" width=\"1\"><br></td>\r\n        <td valign=\"top\" bgcolor=\"White\"><img src=\"/images/login/_liBottomCenter.gif\" width=\"498\" height=\"91\" border=\"0\" alt=\"詳細については、上の項目をクリックしてください。\" usemap=\"#JRunLink\"><br></td>\r\n        <td background=\"/images/login/_liBottomRibon.gif\">&nbsp;</td>\r\n</tr>\r\n<tr>\r\n        <td>&nbsp;</td>\r\n        <td>&nbsp;</td>\r\n        <td width=\"498\" nowrap bgcolor=\"white\" height=\"70\">&nbsp;</td>\r\n</tr>\r\n</table>\r\n\r\n\r\n<div style=\"position:absolute; top:330px; left:54%; z-index:1;\" ID=\"login\">\r\n<TABLE border=\"0\" cellpadding=\"1\" cellspacing=\"0\" bgcolor=\"004422\">\r\n<FORM NAME=\"loginForm\" ACTION=\"");
      // The form posts back to the URI it was served from. The hidden jrun_ref field carries the
      // redirect target into that POST, where the code above reads it again.
      out.print(escapeHtml(fromUrl));
      out.print("\" METHOD=\"post\"> <INPUT TYPE='hidden' NAME='jrun_ref' VALUE='");
      out.print(escapeHtml(redirect));
      out.print("'>\r\n<tr>\r\n        <td>\r\n                <TABLE border=\"0\" cellpadding=\"2\" cellspacing=\"0\" bgcolor=\"557733\" width=\"100%\">\r\n                <tr><td class=\"cydarex\"><p class=\"highlight\">&nbsp;ユーザ ログイン</td></tr>\r\n                </table>\r\n        </td>\r\n</tr>\r\n<TR>\r\n        <TD valign=\"top\">\r\n                <table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" align=\"center\" bgcolor=\"bbcc99\">\r\n                <tr><td colspan=\"3\" height=\"15\"><img src=\"/images/clear.gif\" height=\"1\" width=\"1\"><br></td></tr>\r\n                <tr>\r\n                        <td nowrap align=\"right\" class=\"cydarex\">&nbsp; &nbsp; ユーザ名</th>\r\n                        <td><INPUT TYPE='text' NAME='User_Name' VALUE='");
      // The user name goes into a single-quoted attribute, so escapeHtml has to encode the
      // apostrophe as well as the double quote.
      out.print(escapeHtml(preFill_User_Name));
      out.print("' SIZE=14 MAXLENGTH=255 class=\"inputShort\"><br></td>\r\n                        <td>&nbsp;</td>\r\n                </tr>\r\n                <tr>\r\n                        <td align=\"right\" class=\"cydarex\">パスワード</th>\r\n                        <td><INPUT TYPE='password' NAME='Password' SIZE=14 MAXLENGTH=255 class=\"inputShort\"><br></td>\r\n                        <td>&nbsp;</td>\r\n                </tr>\r\n                <tr>\r\n                        <td>&nbsp;</td>\r\n                        <td><INPUT TYPE='submit' VALUE='&nbsp; ログイン &nbsp;' CLASS='buttons'>&nbsp;</td>\r\n                        <td>&nbsp;</td>\r\n                </tr>\r\n                <tr><td colspan=\"3\" height=\"15\"><img src=\"/images/clear.gif\" height=\"1\" width=\"1\"><br></td></tr>\r\n                </table>\r\n        </td>\r\n</tr>\r\n</FORM>\r\n</table>\r\n</div>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
    }
    catch( Throwable t ) {
      // ServletException, IOException and runtime exceptions are rethrown as they are. Anything
      // else, such as an Error, goes to handleException, and the result of that call is thrown.
      if( t instanceof ServletException ) throw (ServletException) t;
      if( t instanceof IOException ) throw (IOException) t;
      if( t instanceof RuntimeException ) throw (RuntimeException) t;
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    }
    finally {
      // Runs on every exit, including the redirect returns, so each PageContext taken from
      // jspFactory above is handed back.
      jspFactory.releasePageContext(pageContext);
    }
  }

  // Returns true if the value is a path on this server (no scheme, no host)
  private static boolean isLocalPath(String s) {
    if( s == null || !s.startsWith("/") ) return false;
    for( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt(i);
      // Characters below 0x20, and 0x7f, are control characters. One of them anywhere rejects the
      // whole value, which keeps CR and LF out of the redirect target.
      if( c < 0x20 || c == 0x7f ) return false;
    }
    // A length of 1 means the path is just /, so charAt(1) is read only when a second character
    // exists.
    return s.length() == 1 || ( s.charAt(1) != '/' && s.charAt(1) != '\\' );
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String s) {
    // Null maps to null. Otherwise the buffer starts at the input length and grows as entities are
    // added; for example, a'b<c becomes a&#39;b&lt;c.
    if( s == null ) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt(i);
      switch( c ) {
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

  // Escapes text for use inside a quoted JavaScript string within a SCRIPT block
  private static String escapeJs(String s) {
    // Quotes and angle brackets become hex escapes, so neither quote style can end the string and
    // the text </script> cannot appear in the output; O'Neil</ becomes O\x27Neil\x3c/. A backslash
    // in the input is doubled so it cannot combine with the next character into an escape.
    if( s == null ) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt(i);
      switch( c ) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\x27"); break;
        case '"': sb.append("\\x22"); break;
        case '<': sb.append("\\x3c"); break;
        case '>': sb.append("\\x3e"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
