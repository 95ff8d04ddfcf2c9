/*
 * Renders step 2 of the four-step connector wizard. After the shared page setup, which caches the
 * configuration and property manager in the session, redirects visitors who are not logged in and
 * checks a non-admin's access to the named server, it validates the web server code, version and
 * platform posted from step 1 against the JRun30Installer and ConnectorSetupInfo session
 * attributes. When they are valid it records them with the server id in that hash. On success it
 * offers a host and port form that posts by GET to connector3.jsp, plus a summary of step 1; on
 * failure it shows the error with only Back and Cancel.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30Installer;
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

public class jrun__jvm__webserver__connectors__connector22ejsp28
    extends HttpJSPServlet
    implements JRunJspPage
{
    /**
     * Inside _jspService a local JRun30Configuration named config hides this field once it is
     * declared, so config there means the server configuration.
     */
    private ServletConfig config;
    private ServletContext application;
    /**
     * The JSP page object is the servlet itself.
     */
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    
    /**
     * Paired by index with __times__; the trailing null matches the trailing zero there.
     */
    private static final String __dependencies__[] = {
        "/jvm/webserver/connectors/connector2.jsp", 
        "/includes/setVars.inc", 
        "/includes/JRunAdmin.css", 
        "/includes/JRunAdmin_nonWin.css", 
        "/includes/connector_steps.inc", 
        "/includes/connector_buttons.inc", 
        null
    };
    
    private static final long __times__[] = {
        969554075000L, 
        968842914000L, 
        967400888000L, 
        967400888000L, 
        967400888000L, 
        968409198000L, 
        0x00000000L
    };
    
    /**
     * Returns the static array itself, not a copy, so every caller sees the same instance.
     */
    public String[] __getDependencies()
    {
        return __dependencies__;
    }
    
    public long[] __getLastModifiedTimes()
    {
        return __times__;
    }
    
    public int __getTranslationVersion()
    {
        return 14;
    }
    
    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws javax.servlet.ServletException, java.io.IOException
    {
        
        // Set on the first request only and reused afterwards.
        if( config == null )
        {
            config      = getServletConfig();
            application = config.getServletContext();
        }
        PageContext pageContext = null;
        JspWriter out = null;
        // Set before the page context is made, since a charset set after the response writer has
        // been obtained is ignored.
        response.setContentType( "text/html; charset=SJIS" );
        // No error page URL, session required, 8192-byte buffer, autoflush on.
        pageContext = jspFactory.getPageContext( this, request, response, null, true, 8192, true );
        out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        
        try
        {
            out.print( "\r\n" );
            out.print( "\r\n\r\n" );
  LogManager.getLogger("jmc");

  // if Configuration & PropertyManager objects not already in session scope
  // get new objects
  JRun30Configuration config = null;
  JRun30PropertyManager pm = null;
  Authentication adminAuth = null;
  EjbConfiguration ejbConfig = null;

  // Builds the configuration and property manager once per session, under Config and PropMgr, with
  // the root directory from the jrun.rootdir context attribute; failures are only logged.
  try {
    if(session.getAttribute("Config") == null) {
      config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
      String jrunRoot = (String) getServletContext().getAttribute("jrun.rootdir");
      config.setJRunRoot(jrunRoot);
      session.setAttribute("Config", config);
    }
    else config = (JRun30Configuration)session.getAttribute("Config");

    if(session.getAttribute("PropMgr") == null) {
      pm = (JRun30PropertyManager)config.getPropertyManager();
      session.setAttribute("PropMgr",pm);
    }
    else pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
  } catch(Exception e){
    System.err.println(e.getMessage());
  }

  // get Authentication object from Configuration object
  try {
    // If the lookup throws, its message is written into the page and the request goes on.
    adminAuth = config.getAuthentication(session);
  } catch(Exception e){
    out.println(e.getMessage());
    e.printStackTrace();
  }

  // is the java version at least 1.2
  boolean java2 = false;
  // For "1.2.2": pos is 1, pos2 (46 being the char code of '.') is 3 and minorVersion 2, so java2
  // is true; "1.1.7" stays false. Any version not starting with "1.", or one that fails to parse,
  // counts as 1.2 or later.
  String jversion = System.getProperty("java.version");
  try{
    int pos = jversion.indexOf(".");
    int majorVersion = (new Integer(jversion.substring(0,pos))).intValue();
    int pos2 = jversion.indexOf(46,pos+1);
    if ( pos2 == -1 ) pos2 = jversion.length();
    int minorVersion = (new Integer(jversion.substring(pos+1,pos2))).intValue();
    if (minorVersion >= 2 || !System.getProperty("java.version").startsWith("1.")) java2 = true;
  }catch(Exception e){
    System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002");
    java2 = true;
  }

  // eJipt is true only when java2 holds and the class cydarex.ejipt.tools.DeployAdmin loads.
  boolean eJipt = false;
  if (java2) {
    try {
      Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
      eJipt = true;
    } catch(Exception ex) {
      eJipt = false;
      System.err.println("JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>"+ex.getMessage());
    }
  }

  String productLevel = "";
  productLevel=pm.getPropertyValue("serial", "serial.serial_number");
  // A serial number whose character at index 5 is p or P clears eJipt; a null or shorter serial
  // leaves it unchanged.
  if(productLevel!=null && productLevel.length()>=6 && (productLevel.substring(5,6)).toLowerCase().equals("p")) {
    eJipt = false;
    System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
  }

  // The EJB configuration is stored once per session, and only while eJipt is true; on later
  // requests it is read back into ejbConfig.
  if( eJipt ) {
  // if EJB Configuration object not already in session scope
  // set EJB config object
  if(session.getAttribute("EjbConfig") == null) {
    session.setAttribute("EjbConfig",config.getEjbConfiguration());
  }
  else ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
  }

  String URI = request.getRequestURI();
  String query = request.getQueryString()==null?"":request.getQueryString();

  // Visitors without a login are redirected unless the servlet path ends in login.jsp or contains
  // /installer/. jrun_msg is empty only for URIs starting with /index.jsp, and jrun_ref is URI +
  // "?" + query, URL-encoded: /jvm/webserver/connectors/connector2.jsp with query jrun_j=a gives
  // %2Fjvm%2Fwebserver%2Fconnectors%2Fconnector2.jsp%3Fjrun_j%3Da, and an empty query leaves a
  // trailing %3F.
  if( !adminAuth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
    String jrun_msg = "";
    if( !URI.startsWith("/index.jsp") ) jrun_msg = "2";

    // SC_MOVED_TEMPORARILY is the constant 302, read here through the instance; the return keeps
    // any page from being written.
    response.setStatus(response.SC_MOVED_TEMPORARILY);
    response.setHeader( "Location", response.encodeRedirectURL( "/security/login.jsp?jrun_msg="+ jrun_msg +"&jrun_ref=" + URLEncoder.encode(URI + "?" + query ) ) );

    return;
  }

  // check if user is admin, and get user's available jvm's
  boolean admin = false;
  // Admin is decided only by the user name admin, compared in lower case.
  if( adminAuth.getUserName() != null && adminAuth.getUserName().toLowerCase().equals("admin") ) {
    admin = true;
  }
  //get list of jvm's to which the user has access permission
  String[] jvms = new String[0];
  try {
    // If this throws, jvms stays empty, so a non-admin naming any server will be redirected.
    jvms = adminAuth.getAvailableJvms();
  } catch(Exception e){
    System.out.println(e.getMessage());
  }

  // getLocalHost may throw UnknownHostException, an IOException the outer catch rethrows.
  String host = InetAddress.getLocalHost().getHostName();

  // jrun_ref defaults to /index.jsp here and the others to empty strings; each parameter that is
  // present is read through getParameterWithEncoding and trimmed.
  String jrun_ref = "/index.jsp";
  String jrun_a = "";
  String jrun_m = "";
  String jrun_j = "";
  String jrun_wa = "";
  String jrun_p = "";
  String jrun_jsCallFunction = "";
	String jrun_jsAlert = "";
	String jrun_encoded_jsAlert = "";
	String jar = "";
  String ejb = "";

  // initialize variables from query string params
  if(request.getParameter("jrun_ref") != null) 
    jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
  if(request.getParameter("jrun_a") != null) 
    jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
  if(request.getParameter("jrun_m") != null) 
    jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
  if(request.getParameter("jrun_j") != null) 
    jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
  if(request.getParameter("jrun_wa") != null) 
    jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
  if(request.getParameter("jrun_p") != null) 
    jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
  if(request.getParameter("jrun_jsCallFunction") != null) 
    jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
	// jrun_jsAlert is read as sent; jrun_encoded_jsAlert is URL-decoded, turned back into
	// ISO-8859-1 bytes and decoded as SJIS.
	if(request.getParameter("jrun_jsAlert") != null)
		jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
	if(request.getParameter("jrun_encoded_jsAlert") != null)
		jrun_encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
  if(request.getParameter("jrun_jar") != null)  
    jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
  if(request.getParameter("jrun_ejb") != null)  
    ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

  // Keeps the text before the first '|': "main|x" becomes "main".
  if(jrun_j.indexOf("|") != -1)
    jrun_j = (new StringTokenizer(jrun_j, "|")).nextToken();
  String jrun_n = "jrun_j=" + jrun_j;

  // non-admin users may only open jvm's they have access permission for
  if (adminAuth.getUserName() != null && !admin && !jrun_j.equals("")) {
    // error ends up true when the server is in the user's list, so despite its name it means
    // access is allowed; a false value redirects to /jvmError.jsp.
    boolean error = false;
    for(int i = 0; i < jvms.length; i++){
      if (jvms[i].equals(jrun_j)){
        error = true;
      }
    }
    // the serial entry is never accessible to non-admin users
    if(jrun_j.equals("serial")) error = false;

    if(!error){
      response.sendRedirect("/jvmError.jsp");
      return;
    }
  }

  String jrun_msg = "";
  String jrun_propSet = "";
  if(request.getParameter("jrun_propSet") != null) 
    jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();

  Dictionary properties = null;
  // get the current jvm's properties
  if( session.getAttribute( "jrun_desc" ) == null ) {
    // On the first visit the dictionary is fetched and a separately fetched copy is stored under
    // jrun_desc; later requests read the stored one.
    properties = pm.getDescriptions();
    session.setAttribute( "jrun_desc", pm.getDescriptions() );
  } else {
    properties = (Dictionary)session.getAttribute( "jrun_desc" );
  }

  Dictionary properties_default = null;
  // get the default values of the jvm's properties
  if( session.getAttribute( "jrun_def" ) == null ) {
    // The same caching applies to the global defaults under jrun_def.
    properties_default = pm.getGlobals();
    session.setAttribute( "jrun_def", pm.getGlobals() );
  } else {
    properties_default = (Dictionary)session.getAttribute( "jrun_def" );
  }

  // string that is inserted into body tag with onLoad() and onUnload()
  // event handlers
  String eventf = "";
  String margin = "";
  // An edit action makes the body call openerReload when the page unloads.
  if ( jrun_a.equals("edit") ) {
      eventf = "onUnLoad='openerReload();'";
  }

  out.print( "\r\n" );

JRunAdminHTML HTML = null;
// The HTML bean lives in session scope; getAndSetBean is asked for one when it is missing, the
// session is read again either way, and the bean is also set in page scope below.
HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if (HTML == null) {
    if (JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",(class$cydarex$jrun$admin$JRunAdminHTML != null) ? class$cydarex$jrun$admin$JRunAdminHTML : 
(class$cydarex$jrun$admin$JRunAdminHTML = class$("cydarex.jrun.admin.JRunAdminHTML")),PageContext.SESSION_SCOPE,209))  
        HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    else
        HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}
pageContext.setAttribute("HTML", HTML);
    out.print( "\r\n\r\n" );
            out.print( "\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9</TITLE>\r\n" );
            out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            out.print( "        <SCRIPT SRC=\"" );
            out.print( response.encodeURL("/includes/JS_functions.js") );
            // checkCon lets the form go only with a numeric port.
            out.print( "\"></SCRIPT>\r\n        <SCRIPT>\r\n        function checkCon( f ) {\r\n                var msg = \"\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9 \u30a8\u30e9\u30fc:\\n\" +\r\n                        \"___________________________________\\n\\n\"\r\n                if( isNaN(parseInt(trim(f.con_proxyport.value))) ) {\r\n                        alert( msg + \"\u30dd\u30fc\u30c8\u756a\u53f7\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002\");\r\n                        f.con_proxyport.focus();\r\n                } else {\r\n                        f.submit();\r\n                }\r\n        }\r\n        </SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 " );
            // margin and eventf are spliced into the BODY tag; margin is always empty here.
            out.print( margin );
            out.print( " " );
            out.print( eventf );
            out.print( ">\r\n" );

  //
  // Store the choices of step 1 for steps 3 and 4
  //
  JRun30Installer installer = (JRun30Installer)session.getAttribute("JRun30Installer");
  // Step-1 choices arrive as the con_ws_code, con_ws_version and con_ws_platform parameters,
  // trimmed, or empty when absent.
  Hashtable install_info = (Hashtable)session.getAttribute("ConnectorSetupInfo");
  String code = "";
  String version = "";
  String platform = "";
  if (request.getParameter("con_ws_code") != null) code = request.getParameter("con_ws_code").trim();
  if (request.getParameter("con_ws_version") != null) version = request.getParameter("con_ws_version").trim();
  if (request.getParameter("con_ws_platform") != null) platform = request.getParameter("con_ws_platform").trim();

  String errorMsg = "";
  // The first failing check wins: a missing installer or setup hash, then an empty or unknown
  // server id, then a code for which getWebServerName returns null. Only if all pass are the
  // server id and the three choices put in the hash, replacing any earlier values.
  if (installer == null || install_info == null) {
    errorMsg = "\u30a6\u30a3\u30b6\u30fc\u30c9\u306e\u60c5\u5831\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u624b\u9806 1 \u304b\u3089\u3084\u308a\u76f4\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
  } else if (jrun_j.equals("") || config.getJvmRoot(jrun_j) == null) {
    errorMsg = "JRun \u30b5\u30fc\u30d0\u30fc\u306e\u540d\u524d\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
  } else if (installer.getWebServerName(code) == null) {
    errorMsg = "Web \u30b5\u30fc\u30d0\u30fc\u306e\u7a2e\u985e\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
  } else {
    install_info.put("con_jvm", jrun_j);
    install_info.put("con_ws_code", code);
    install_info.put("con_ws_version", version);
    install_info.put("con_ws_platform", platform);
  }

  // The connector reaches the server at its JCP address; the server's port is offered, else the
  // usual 8081.
  String proxy_host = "127.0.0.1";
  String proxy_port = "8081";
  // The port is looked up only when the checks passed, since jrun_j is then a known server.
  if (errorMsg.equals("")) {
    // A value such as " 8100 " is trimmed and reparsed to "8100"; a missing or non-numeric value
    // throws and the 8081 default stays.
    String jcpPort = pm.getPropertyValue(jrun_j, "jcp.endpoint.main.port");
    try {
      proxy_port = String.valueOf(Integer.parseInt(jcpPort.trim()));
    } catch (Exception e) {
    }
  }

            // The form posts by GET to connector3.jsp and carries the server id, escaped, as a
            // hidden jrun_j field.
            out.print( "\r\n\r\n<FORM NAME=\"con_form\" ACTION=\"connector3.jsp\" METHOD=\"GET\"> <INPUT TYPE='hidden' NAME='jrun_j' VALUE='" );
            out.print( escapeHtml( jrun_j ) );
            out.print( "'>\r\n\r\n<BR>\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n        <TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n        <TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n        <TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n        <TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n</TR>\r\n<TR>\r\n        <TD><IMG SRC='/images/clear.gif'></TD>\r\n        <TD VALIGN='top' ALIGN='right' CLASS='confonts'>\r\n                <H2>\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9</H2> <B>\u624b\u9806 2 / 4</B> <P ALIGN='left'> \u30b3\u30cd\u30af\u30bf\u304c\u63a5\u7d9a\u3059\u308b JRun \u30b5\u30fc\u30d0\u30fc\u306e IP \u30a2\u30c9\u30ec\u30b9\u3068\u30dd\u30fc\u30c8\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002</P>\r\n        </TD>\r\n        <TD><IMG SRC='/images/clear.gif'></TD>\r\n        <TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n                " );
            out.print( "<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 WIDTH='100%' BGCOLOR='#386427'>\r\n<TR BGCOLOR='#779900'>\r\n<TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n\t<TR>\r\n\t\t<TD CLASS='conWhiteFonts'>\u73fe\u5728\u306e\u624b\u9806 &nbsp;&nbsp;&nbsp;</TD>\r\n" );

    // highlight the step whose number appears in the request URI
    for(int step=1;step<5;step++) {
	  // For /jvm/webserver/connectors/connector2.jsp only the digit 2 occurs, so step 2 alone is
	  // highlighted; the query string is not part of getRequestURI and cannot add a match.
	  String conBgColor = "#e1e8c8";
	  if (URI.indexOf(String.valueOf(step)) != -1) conBgColor = "#ffe077";
            out.print( "\r\n\t\t<TD WIDTH='20' NOWRAP>\t\t\t\t\r\n\t\t\t<TABLE BORDER=0 CELLPADDING='0' CELLSPACING=1 BGCOLOR='#386427'>\r\n\t\t\t<TR VALIGN='center'><TD WIDTH=15 ALIGN='center' NOWRAP BGCOLOR='" );
            out.print( conBgColor );
            out.print( "' CLASS='conSteps'>" );
            // The step number itself is the cell text, 1 to 4.
            out.print( step );
            out.print( "</TD></TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n" );
     }
            out.print( "\t\t\r\n\t</TR>\r\n\t</TABLE>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n" );
            out.print( "\r\n                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n                <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>JRun \u30b5\u30fc\u30d0\u30fc\u306e\u63a5\u7d9a\u60c5\u5831</TD></TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD>\r\n                                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n" );
 // errorMsg is only ever one of the fixed messages set above, so it is printed without escaping.
 if (!errorMsg.equals("")) {
            out.print( "                                <TR VALIGN='top'>\r\n                                        <TD COLSPAN=2 CLASS='confonts'><B><FONT COLOR='red'>" );
            out.print( errorMsg );
            out.print( "</FONT></B></TD>\r\n                                </TR>\r\n" );
 } else {
            // The host and port fields are filled with the escaped defaults; the user may change
            // both before checkCon submits.
            out.print( "                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>JRun \u30b5\u30fc\u30d0\u30fc\u306e IP \u30a2\u30c9\u30ec\u30b9:</TD>\r\n                                        <TD WIDTH='100%'><INPUT TYPE='text' NAME='con_proxyhost' CLASS='inputShort' SIZE=20 VALUE='" );
            out.print( escapeHtml( proxy_host ) );
            out.print( "'></TD>\r\n                                </TR>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>JRun \u30b5\u30fc\u30d0\u30fc \u30b3\u30cd\u30af\u30bf \u30dd\u30fc\u30c8:</TD>\r\n                                        <TD WIDTH='100%'><INPUT TYPE='text' NAME='con_proxyport' CLASS='inputShort' SIZE=20 VALUE='" );
            out.print( escapeHtml( proxy_port ) );
            out.print( "'></TD>\r\n                                </TR>\r\n" );
 }
            out.print( "                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                <TR BGCOLOR='#e1e8c8'>\r\n                        <TD NOWRAP>" );
            out.print( "<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n<TR>\r\n        <TD><INPUT TYPE='button' VALUE='&lt; \u623b\u308b' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n" );
 // The Next button exists only without an error; Back and Cancel are always shown.
 if (errorMsg.equals("")) {
            out.print( "\r\n        <TD><INPUT TYPE='button' VALUE='\u6b21\u3078 &gt;' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n" );
 }
            out.print( "        <TD><INPUT TYPE='button' VALUE='\u30ad\u30e3\u30f3\u30bb\u30eb' CLASS='buttons' onClick='connectorCancel();'>&nbsp;</TD>\r\n" );
            out.print( "\r\n</TR>\r\n</TABLE>\r\n" );
            out.print( "</TD>\r\n                </TR>\r\n                </TABLE>\r\n" );

 // The summary appears only when the checks passed, which also means installer is non-null and
 // getWebServerName(code) gives a name.
 if (errorMsg.equals("")) {
	  String Jserverlabel = pm.getPropertyValue(jrun_j, "jrun.server.displayname");
	  // The server is shown by its display name, falling back to its id when that is missing or
	  // blank.
	  if(Jserverlabel == null || Jserverlabel.trim().equals("")) Jserverlabel = jrun_j;

            out.print( "\r\n                <!--WIZARD SUMMARY-->\r\n                <P>\r\n                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='100%'>\r\n                <TR BGCOLOR='#779900'>\r\n                <TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n                        <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n                        <TR>\r\n                                <TD CLASS='conwhiteFonts'>\u30a6\u30a3\u30b6\u30fc\u30c9\u306e\u8981\u7d04</TD>\r\n                        </TR>\r\n                        </TABLE>\r\n                </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n                <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>\u624b\u9806 1</TD></TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD>\r\n                                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>JRun \u30b5\u30fc\u30d0\u30fc\u306e\u540d\u524d:</TD>\r\n                                        <TD WIDTH='100%' CLASS='confonts'>" );
            out.print( escapeHtml( Jserverlabel ) );
            out.print( "</TD>\r\n                                </TR>\r\n                                <TR>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web \u30b5\u30fc\u30d0\u30fc\u306e\u7a2e\u985e:</TD>\r\n                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
            // Printed without escaping, as the installer returns it for the validated code.
            out.print( installer.getWebServerName( code ) );
            out.print( "</TD>\r\n                                </TR>\r\n                                <TR>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web \u30b5\u30fc\u30d0\u30fc\u306e\u30d0\u30fc\u30b8\u30e7\u30f3:</TD>\r\n                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
            out.print( escapeHtml( version ) );
            out.print( "</TD>\r\n                                </TR>\r\n                                <TR>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web \u30b5\u30fc\u30d0\u30fc\u306e\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0:</TD>\r\n                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
            out.print( escapeHtml( platform ) );
            out.print( "</TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n" );
 }
            out.print( "        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n" );

            out.flush();
 pageContext.include("/includes/copyright.html");
            out.print( "\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n" );

        }
        catch ( Throwable tr )
        {
            // Servlet, I/O and unchecked exceptions propagate unchanged; any other throwable is
            // converted by handleException and thrown.
            if(tr instanceof javax.servlet.ServletException) throw (javax.servlet.ServletException)tr;
            if(tr instanceof java.io.IOException) throw (java.io.IOException)tr;
            if(tr instanceof RuntimeException) throw (RuntimeException)tr;
            throw JRunJSPStaticHelpers.handleException( tr, pageContext );
        }
        finally
        {
            // Runs on every exit, including the returns after a redirect.
            jspFactory.releasePageContext( pageContext );
        }
    }

    // escapes characters that would break out of HTML text or a quoted attribute
    private static String escapeHtml( String value )
    {
        // null comes back as null; otherwise, for example, it's "a"&b becomes it&#39;s
        // &quot;a&quot;&amp;b.
        if( value == null )
        {
            return value;
        }
        StringBuffer escaped = new StringBuffer( value.length() );
        for( int i = 0; i < value.length(); i++ )
        {
            char c = value.charAt( i );
            switch( c )
            {
                case '&':  escaped.append( "&amp;" );  break;
                case '<':  escaped.append( "&lt;" );   break;
                case '>':  escaped.append( "&gt;" );   break;
                case '\'': escaped.append( "&#39;" );  break;
                case '"':  escaped.append( "&quot;" ); break;
                default:   escaped.append( c );
            }
        }
        return escaped.toString();
    }

    /**
     * Loads the named class for the bean cache field; ClassNotFoundException is rethrown as
     * NoClassDefFoundError with the same message.
     */
    static Class class$( String ClassName )
    {
        try
        {
            return( Class.forName( ClassName ) );
        }
        catch ( java.lang.ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * Filled by class$ on the first bean lookup that finds no session bean, then reused by later
     * requests.
     */
    static Class class$cydarex$jrun$admin$JRunAdminHTML;
}
