/*
 * Renders the first of four steps of a web-server connector wizard as an HTML page in the SJIS
 * character set. On each request it reuses session-cached configuration, property-manager and
 * authentication objects, or creates and caches them. It redirects anyone who is not logged in to
 * the login page, and redirects non-admin users who name a server they may not use. It then emits
 * a form with a server list, web-server type, version and platform selects, plus client-side
 * scripts that refill the version and platform selects from per-server arrays written by the
 * installer loop. Submitting the form sends its fields by GET to connector2.jsp, and every exit
 * path releases the page context in the finally block.
 */
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Installer;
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

/**
 * Serves requests through _jspService and exposes the dependency list, modification times and
 * translation version through the three accessor methods.
 */
public class jrun__jvm__webserver__connectors__connector12ejsp28 extends HttpJSPServlet implements JRunJspPage {
    /**
     * Filled lazily on the first request, together with the application context, because both
     * depend on the servlet config being available.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Shared factory that hands out a PageContext per request and must get each one back through
     * releasePageContext.
     */
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Paths this page depends on, read through __getDependencies; entry i pairs with entry i of
     * lastModifiedTimes, and both arrays end with a null or zero entry.
     */
    private static final String[] dependencies = new String[] {
        "/jvm/webserver/connectors/connector1.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/connector_steps.inc",
        "/includes/connector_buttons.inc",
        null
    };
    /**
     * Modification times in milliseconds, parallel to the dependencies array and ending with 0 to
     * match its null terminator.
     */
    private static final long[] lastModifiedTimes = new long[] { 
        970670782000L,
        968842914000L,
        967400888000L,
        967400888000L,
        967400888000L,
        968409198000L,
        0
    };
    /**
     * Class object for the HTML helper bean, loaded by loadClass on first need and then reused by
     * every instance because the field is static.
     */
    static Class jrunAdminHtmlClass;
    public String[] __getDependencies() { return dependencies; }
    public long[] __getLastModifiedTimes() { return lastModifiedTimes; }
    public int __getTranslationVersion() { return 14; }
    /**
     * Runs the request in fixed order: session setup, authentication and access checks that may
     * redirect and return early, then page output; any return or throw still reaches the finally
     * block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {    
        if (this.config == null) {
            this.config = getServletConfig();
            this.application = config.getServletContext();
        }
       
        // The charset has to be set before the page context obtains the writer, or the SJIS text
        // below would be encoded differently.
        response.setContentType("text/html; charset=SJIS");
        // begin jsp page
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        // Outer try: the catch below rethrows servlet, I/O and runtime exceptions unchanged and
        // passes anything else to the shared exception handler.
        try {
        out.print("\r\n");
        out.print("\r\n\r\n");
 
 // set the variables based on properties //

cydarex.jrun.LogManager.getLogger("jmc");

// Load the configuration, property manager and authentication
cydarex.jrun.admin.JRun30Configuration cfgObj = null;
cydarex.jrun.admin.JRun30PropertyManager pmgr = null;
cydarex.jrun.admin.Authentication auth = null;
cydarex.jrun.admin.EjbConfiguration ejbConfig = null;

try {
  // The configuration is created once per session, rooted at the "jrun.rootdir" context attribute,
  // and later requests read it back from the "Config" attribute.
  if (session.getAttribute("Config") == null) {
	cfgObj = (cydarex.jrun.admin.JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
	((cydarex.jrun.admin.Configuration)cfgObj).setJRunRoot((String)(this.getServletContext()).getAttribute("jrun.rootdir"));
	session.setAttribute("Config", cfgObj);
  } else {
	cfgObj = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
  }
  
  // The property manager comes from the session's configuration and is cached as "PropMgr", so it
  // must be set up after cfgObj.
  if (session.getAttribute("PropMgr") == null) {
	pmgr = (cydarex.jrun.admin.JRun30PropertyManager)((cydarex.jrun.admin.Configuration)cfgObj).getPropertyManager();
	session.setAttribute("PropMgr", pmgr);
  } else {
	pmgr = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
  }
  
}catch (Exception e) { 
	// A failure here is only logged to stderr, and the page goes on with whatever cfgObj and pmgr
	// were set before the exception.
	System.err.println(e.getMessage());
}

try {
	// Authentication state is read from the session on each request; a failure prints its message
	// into the page and a stack trace, then processing continues.
	auth = ((cydarex.jrun.admin.Configuration)cfgObj).getAuthentication(session);
}catch (Exception e) {
	out.println(e.getMessage());
	e.printStackTrace();
}

// Verify Java 1.2 or newer
int isJava12 = 0;
// Splits the version at its dots: for "1.3.1" the first dot is at 1, the major part is "1", the
// next dot is at 3, and the minor part "3" gives 3.
String javaVersion = System.getProperty("java.version");
try {
	int packetVersion = javaVersion.indexOf(".");
	int majorVersion = new Integer(javaVersion.substring(0, packetVersion)).intValue();
	int minorVersion = javaVersion.indexOf('.', packetVersion+1);
	
	// in case the version string is 1.2 exactly
	if (minorVersion == -1) {
		// For "1.2" no second dot exists, so the minor part runs to the end: substring(2, 3) is
		// "2".
		minorVersion = javaVersion.length();
	} 

	int minor = new Integer(javaVersion.substring(packetVersion+1, minorVersion)).intValue();

	// Minor 2 or more passes, and so does any version not starting with "1."; "1.1.8" gives minor
	// 1 with a "1." prefix, so the flag stays 0.
	if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
		isJava12 = 1;
	} else {
		isJava12 = 0;
	}
} catch (Exception e) {
	// trap it and set to 1
	isJava12 = 1;
	// Reached on any parse failure, for example a version with no dot such as "9", where
	// substring(0, -1) throws; the flag defaults to 1.
	System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
}

// Check whether Ejipt is available
int EjiptOk = 0;
// The deployment tool class is only probed when the version check passed; if it loads, EJB support
// is turned on.
if (isJava12 != 0 ) {
	try {
		Class newC = Class.forName("cydarex.ejipt.tools.DeployAdmin");
		EjiptOk = 1;
	} catch (Exception e) {
		System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());
	}
}

// just an error message
String errorMsg = "";

// EJB support is disabled when the serial number is marked 'p' at position 6
String custInfo = pmgr.getPropertyValue("serial", "serial.serial_number");
// Looks at the sixth character of the serial number, case-insensitively: for "ABCDEpX",
// substring(5, 6) is "p", so EJB support is turned off and the message is logged.
if (custInfo != null && custInfo.length() >= 6 && custInfo.substring(5,6).toLowerCase().equals("p")) {
	errorMsg = "EJB サポートは、JRun Enterprise でのみ有効です。";
	EjiptOk = 0;
	System.err.println(errorMsg);
}

// On the first request only the configuration is stored in the session; ejbConfig is read back
// only on later requests.
if (EjiptOk != 0) {
	if (session.getAttribute("EjbConfig") == null)  {
		session.setAttribute("EjbConfig", cfgObj.getEjbConfiguration());
	} else {
		ejbConfig = (cydarex.jrun.admin.EjbConfiguration)session.getAttribute("EjbConfig");
	}
}

String jmcRef = request.getRequestURI();
String qString = (request.getQueryString()==null)?"":request.getQueryString();
// The servlet path plus any path info is tested below, so the login page and anything under
// "/installer/" are exempt from the login check.
String jmcPath = request.getServletPath() + ((request.getPathInfo()==null)?"":request.getPathInfo());

// Unauthenticated requests are redirected with status 302 to the login page, and the return skips
// all page output.
if (!(auth.isAuthenticated()) && !jmcPath.endsWith("login.jsp") && jmcPath.indexOf("/installer/") == -1) {	

	String loginErrorMsg = "";
	// no message for /index.jsp, otherwise report a failed login (2)
	if (!jmcRef.startsWith("/index.jsp")) {
		// The "/index.jsp" entry point gets an empty message; any other page asks the login page
		// to show message "2".
		loginErrorMsg = "2";
	}
	response.setStatus(302);
	// The original URI and query are URL-encoded into jrun_ref; with no query string the value
	// still ends in "?", because qString is empty rather than null.
	response.setHeader("Location",response.encodeRedirectURL("/security/login.jsp?jrun_msg="+loginErrorMsg+"&jrun_ref="+URLEncoder.encode(jmcRef+"?"+qString)));
	return;
}


// Find if this is admin
boolean isAdmin = false;
// Only the user name "admin", in any letter case, counts as admin.
if (auth.getUserName() != null ) {
	if (auth.getUserName().toLowerCase().equals("admin")) {
		isAdmin = true;
	}
}

// Get available JVMS
String[] JVM_LIST = null;
// Starts as an empty array, so the loops below run zero times if fetching the user's servers
// throws.
JVM_LIST = new String[0];

try {
	JVM_LIST = auth.getAvailableJvms();
} catch (Exception e) {
	System.out.println(e.getMessage());
}

// Any exception from resolving the local host propagates to the outer catch, and I/O exceptions
// there are rethrown as they are.
String HOSTNAME = InetAddress.getLocalHost().getHostName();

String CURRENT_TEMPLATE = "/index.jsp";
String cmd = "";
String jvm = "";
String jrunRef = "";
String jrunModule = "";
String WEB_APP_NAME = "";
String pwd = "";
String jsCallFunc = "";
String jsAlert = "";
String jarName = "";
String ejbName = "";

// Each request parameter keeps its empty-string default unless present, and is trimmed after being
// read through the admin helper's encoding-aware getter.
if ((request.getParameter("jrun_ref")) != null ) 
	jrunRef = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
	
if ((request.getParameter("jrun_a")) != null ) 
	cmd = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
	
if (request.getParameter("jrun_m") != null )
	jrunModule =  JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();

if ((request.getParameter("jrun_j")) != null ) 
	jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();

if (request.getParameter("jrun_wa") != null )
	WEB_APP_NAME = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
	
if (request.getParameter("jrun_p") != null )
	pwd = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
	
if (request.getParameter("jrun_jsCallFunction") != null )
	jsCallFunc = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
	
if (request.getParameter("jrun_jsAlert") != null )
	jsAlert = request.getParameter("jrun_jsAlert").trim();

// Runs after jrun_jsAlert, so when both are sent this decoded value replaces the plain one.
if (request.getParameter("jrun_encoded_jsAlert") != null ) {
	String encodedStr = request.getParameter("jrun_encoded_jsAlert");
	String tempStr = HTMLTools.urlDecode(encodedStr);
	// After URL decoding, each char is taken as one ISO-8859-1 byte and the bytes are decoded
	// again as SJIS, which turns byte-per-char text into Shift-JIS characters.
	byte[] byteStr = tempStr.getBytes("ISO-8859-1");
	tempStr = new String(byteStr, "SJIS");
	jsAlert = tempStr.trim();
}

if (request.getParameter("jrun_jar") != null )
	jarName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();

if (request.getParameter("jrun_ejb") != null )
	ejbName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

// keep only the part before the first '|'
if (jvm.indexOf("|") != -1) {
	// Only the first token is kept: "main|other" becomes "main".
	StringTokenizer jvmToken = new StringTokenizer(jvm, "|");
	jvm = jvmToken.nextToken();
}

String jrunParamJVM = "jrun_j="+jvm;


//CHECK WHETHER USER IS NOT ADMIN AND HAS A SERVER VAR BUT LOGGED IN NOT TO THAT SERVER!
if (auth.getUserName() != null && (!(isAdmin) && !( jvm.equals("") ) ) ) {
	// A non-admin who names a server must find it in the list returned by getAvailableJvms, and
	// "serial" is refused even if it is listed.
	boolean hasServerAllowed = false;
	for (int j=0; j < JVM_LIST.length; j++) {
		if (JVM_LIST[j].equals(jvm)) hasServerAllowed = true;
	}
	
	if (jvm.equals("serial")) hasServerAllowed = false;
	
	if (!(hasServerAllowed)) {
		// sendRedirect goes to the error page and the return skips rendering; the finally block
		// still releases the page context.
		response.sendRedirect("/jvmError.jsp");
		return;
	}
}

// Form Vars
String WEB_APP_REF = "";
String objs = "";
String propSet = "";

if (request.getParameter("jrun_propSet") != null)
	propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
	

Vector sectionNameVector = new Vector();
Vector propNameVector = new Vector();
Vector propValueVector = new Vector();

String formLineInput= "";

int propNumber = 0;

String locator = null;
Dictionary configItems = null;

// Descriptions and global defaults are cached per session under "jrun_desc" and "jrun_def"; the
// local Dictionary is assigned only when the cached value already exists.
if (session.getAttribute("jrun_desc") == null) {
	pmgr.getDescriptions();
	session.setAttribute("jrun_desc",pmgr.getDescriptions());
} else {
	configItems =(Dictionary)session.getAttribute("jrun_desc");
}

Dictionary configDefault = null;
if (session.getAttribute("jrun_def") == null) {
	pmgr.getGlobals();
	session.setAttribute("jrun_def",pmgr.getGlobals());
} else {
	configDefault =(Dictionary)session.getAttribute("jrun_def");				
}

int MAX_COL_WIDTH = 175;
int modRows = 40;

// Check for IE
boolean isIE = false;
// "MSIE" in the User-Agent selects the linked stylesheet below, and non-matching browsers get 10
// fewer rows (40 becomes 30).
if ((request.getHeader("USER-AGENT")).indexOf("MSIE") != -1) isIE = true;

// Check for Windows
boolean isWin = true;
// A lowercase "win" anywhere in the User-Agent picks the inline style block with 9pt fonts;
// without it the 12pt block is used.
if ((request.getHeader("USER-AGENT")).toLowerCase().indexOf("win") == -1 ) isWin = false;

// non-IE browsers use fewer rows
if (!isIE) modRows -= 10;

String onloadScript = "";

String onunloadScript = "";
// Only the "edit" command adds an unload handler to the body tag.
if (cmd.equals("edit")) onunloadScript = "onUnLoad='openerReload();'";

	JRunAdminHTML HTML = null;
    // The helper bean is looked up in session scope; if it is missing, getAndSetBean creates and
    // stores it, and the value is then read back.
    HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    if ( HTML == null ) {
    	if (JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")),PageContext.SESSION_SCOPE,209)) {
		 HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	} else {
		 HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	}
    }
    // Also stored in page scope under the same name, so page-scope lookups of "HTML" find the
    // session bean.
    pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n");

// The body's onLoad calls update(), which fills the version and platform selects for the first web
// server.
onloadScript = "onLoad='update();'";

out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>コネクタ ウィザード</TITLE>\r\n");

// Three style branches: a linked stylesheet for "MSIE", an inline block for other Windows agents,
// and an inline block with larger fonts for everything else.
if (isIE) {  
	out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
} else if (isWin) { 
	out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
	out.print("\r\n        ");
}else {
	out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
	out.print("\r\n        ");
}
// The script URL goes through encodeURL, so a session ID can be added when cookies are
// unavailable.
out.print("\r\n        <SCRIPT SRC=\"");
out.print( response.encodeURL("/includes/JS_functions.js") );
out.print("\"></SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print( onloadScript );
out.print(" ");
out.print( onunloadScript );
out.print(">\r\n");

        try {
	    
            // The installer is stored in the session for the later wizard steps.
            JRun30Installer installer = (JRun30Installer) ((Configuration)cfgObj).getInstaller();
            session.setAttribute("JRun30Installer", installer);
            // A new empty table replaces any previous one on every render of this step, so setup
            // values left by an earlier wizard run are dropped.
            session.setAttribute("ConnectorSetupInfo", new Hashtable());
            Hashtable connectorSetupInfo = (Hashtable) session.getAttribute("ConnectorSetupInfo");

            // The order of this array sets both the script arrays' indexes and the option order in
            // con_ws_code, so selectedIndex in update() matches versions_N and platforms_N.
            String[] webServers = installer.getSupportedWebServers();
    
            // On its first call update() selects web server 0; after that it uses whichever index
            // the user picked.
            out.print("\r\n\r\n        <SCRIPT>\r\n        var initOptions = true;\r\n        function update() {\r\n        var f = document.forms[0];\r\n        var wsIdx = 0;\r\n\r\n        if( initOptions ) { //populate the options with web Server 0 first\r\n                f.con_ws_code.options[ 0 ].selected = true;  // select first item\r\n                initOptions = false;\r\n        } else {\r\n                wsIdx = f.con_ws_code.selectedIndex;\r\n        }\r\n\r\n        ");

            for (int wsIdx = 0; wsIdx < webServers.length; wsIdx++) {
	        out.println("var versions_"+ wsIdx +"= new Array();"); 
	        // Versions are written in reverse: for ["a", "b", "c"], versions_0[0] is 'c', so the
	        // last reported version is the first option.
	        String supportedVersions[] = installer.getSupportedVersion(webServers[wsIdx]);
	        for (int vIdx = 0; vIdx < supportedVersions.length; vIdx++)
                    out.println("versions_"+ wsIdx +"["+ vIdx +"] = '"+ supportedVersions[supportedVersions.length - 1 - vIdx] +"';");

                try {
	            out.println("var platforms_"+ wsIdx +"= new Array();");
 	            String supportedPlatforms[] = installer.getSupportedPlatform(webServers[wsIdx]);
 	            for (int pIdx = 0; pIdx < supportedPlatforms.length; pIdx++) 
                        out.println("platforms_"+ wsIdx +"["+ pIdx +"] = '"+ supportedPlatforms[pIdx] +"';");
                    out.println();
                } catch (Exception pe) {
	            // If fetching the platforms throws, the already declared empty array gets one
	            // fallback entry at index 0, so update() still has an option to show.
	            out.println("platforms_"+ wsIdx +"[0] = '該当しません。';");
                    out.println();
                }
            }
    
            // update() cuts each select to one option and then overwrites it from the chosen
            // arrays; checkCon() requires a server to be picked, shows a stop-the-web-server
            // notice (with an extra note for "isapi"), then submits.
            out.print("\r\n\r\n        f.con_ws_version.options.length = 1;  //reset the option size\r\n        for( i=0; i<eval(\"versions_\" + wsIdx).length; i++ ) //loop through the evaluated array object length to populate the options\r\n                f.con_ws_version.options[ i ] = new Option( eval(\"versions_\" + wsIdx)[i] + \"   \",  eval(\"versions_\" + wsIdx)[i] );\r\n        f.con_ws_version.options[ 0 ].selected = true;  // select first item\r\n\r\n        f.con_ws_platform.options.length = 1;\r\n        for( i=0; i<eval(\"platforms_\" + wsIdx).length; i++ )\r\n                f.con_ws_platform.options[ i ] = new Option( eval(\"platforms_\" + wsIdx)[i] + \"   \",  eval(\"platforms_\" + wsIdx)[i] );\r\n        f.con_ws_platform.options[ 0 ].selected = true;\r\n        } //update()\r\n\r\n        function checkCon( f ) {\r\n                var msg = \"コネクタ ウィザード エラー:\\n\" +\r\n                        \"___________________________________\\n\\n\"\r\n                if( f.jrun_j.selectedIndex == -1 ) {\r\n                        alert( msg + \"JRun サーバーの名前を選択してください。\");\r\n                        f.jrun_j.focus();\r\n                } else {\r\n                        msg = \"注意:\\n\\n\" +\r\n                                \"-Web サーバーを停止してから、次に進んでください。\\n\";\r\n                        if( f.con_ws_code.options[f.con_ws_code.selectedIndex].value.toLowerCase() == \"isapi\" ) {\r\n                                msg += \"-\\'World Wide Web Publishing Service'\\ を停止してから、次に進んでください。\\n\" +\r\n                                        \"このサービスを停止するには、[コントロール パネル] > [サービス] を使用します。\";\r\n                        }\r\n                        alert(msg);\r\n                        f.submit();\r\n                }\r\n        }\r\n        </SCRIPT>\r\n\r\n        <FORM NAME=\"con_form\" ACTION=\"connector2.jsp\" METHOD=\"GET\">\r\n\r\n        <BR>\r\n        <TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n        <TR>\r\n                <TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n                <TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n                <TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n                <TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n        </TR>\r\n        <TR>\r\n                <TD><IMG SRC='/images/clear.gif'></TD>\r\n                <TD VALIGN='top' ALIGN='right' CLASS='conFonts'>\r\n                        <H2>コネクタ ウィザード</H2> <B>手順 1 / 4</B> <P> <B>JRun と外部 Web サーバーの間の接続を設定します。</B> <P></P>\r\n                        <DIV ALIGN='left'>これは、JRun サーバーをサードパーティの Web サーバーに接続するまでの過程をサポートするウィザードの 4 段階のうちの最初の手順です。接続する JRun サーバーとサードパーティの Web サーバーを選択してください。</DIV>\r\n\r\n                </TD>\r\n                <TD><IMG SRC='/images/clear.gif'></TD>\r\n                <TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n                        ");
 
				out.print("<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 WIDTH='100%' BGCOLOR='#386427'>\r\n<TR BGCOLOR='#779900'>\r\n<TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n\t<TR>\r\n\t\t<TD CLASS='conWhiteFonts'>現在の手順 &nbsp;&nbsp;&nbsp;</TD>\r\n");
				// Draws step boxes 1 to 4 and highlights any box whose digit appears anywhere in
				// the request URI; for connector1.jsp that is box 1.
				for (int x=1; x < 5; x++) {
				
					String stepsColor = "#e1e8c8";
					
					// The match is a plain substring search, so a digit elsewhere in the URI would
					// highlight its box as well.
					if (request.getRequestURI().indexOf(String.valueOf(x)) != -1 ) stepsColor = "#ffe077";
					
					out.print("\r\n\t\t<TD WIDTH='20' NOWRAP>\t\t\t\t\r\n\t\t\t<TABLE BORDER=0 CELLPADDING='0' CELLSPACING=1 BGCOLOR='#386427'>\r\n\t\t\t<TR VALIGN='center'><TD WIDTH=15 ALIGN='center' NOWRAP BGCOLOR='");
					out.print( stepsColor );
					out.print("' CLASS='conSteps'>");
					out.print( x );
					out.print("</TD></TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n");
				}
				out.print("\t\t\r\n\t</TR>\r\n\t</TABLE>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n");
			
             	out.print("\r\n                        <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n                        <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>JRun Server に関する情報</TD></TR>\r\n                        <TR BGCOLOR='#ffffee'>\r\n                                <TD>\r\n                                        <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n                                        <TR VALIGN='top'>\r\n                                                <TD ALIGN='right' WIDTH=165 CLASS='confonts' NOWRAP>JRun サーバーの名前:</TD>\r\n                                                <TD WIDTH='100%' ALIGN='left'><SELECT NAME='jrun_j' SIZE=3>\r\n");
			
					// One option per allowed server; the value is the server's ID, and the option
					// is marked SELECTED when it equals the jrun_j parameter.
					for (int x=0;x < JVM_LIST.length; x++) {
					
						String selectedStr = "";
						if ( jvm.equals(JVM_LIST[x]) ) selectedStr = " SELECTED";
		
						// A blank or missing display name falls back to the server ID.
						String srcName = pmgr.getPropertyValue(JVM_LIST[x], "jrun.server.displayname");
						if (srcName == null || (srcName.trim()).equals(""))  {
							srcName = JVM_LIST[x];
						}
									  				
						out.println("<OPTION VALUE='"+ JVM_LIST[x] +"' "+selectedStr+">"+srcName+"\n");   
					}
					
                out.print("\r\n                                                        </SELECT>\r\n                                                </TD>\r\n                                        </TR>\r\n                                        </TABLE>\r\n                                </TD>\r\n                        </TR>\r\n                        <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>サードパーティの Web サーバーに関する情報</TD></TR>\r\n                        <TR BGCOLOR='#ffffee'>\r\n                                <TD>\r\n                                        <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n                                        <TR>\r\n                                                <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web サーバーの種類:</TD>\r\n                                                <TD WIDTH='100%' ALIGN='left'><SELECT NAME=\"con_ws_code\" onChange=\"update();\">\r\n                                                        ");

            // Each option's value is the installer's code, which checkCon() compares, and its
            // label comes from getWebServerName.
            for (int wsIdx = 0; wsIdx < webServers.length; wsIdx++) {
	        out.print(" <OPTION VALUE='");
                out.print(webServers[wsIdx]);
	        out.print("'>\r\n                                                                ");
                out.print(installer.getWebServerName(webServers[wsIdx]));
	        out.print("\r\n                                                        ");
            }
    
            out.print("\r\n                                                        </SELECT>\r\n                                                </TD>\r\n                                        </TR>\r\n                                        <TR>\r\n                                                <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web サーバーのバージョン:</TD>\r\n                                                <TD WIDTH='100%'><SELECT NAME='con_ws_version'>\r\n                                                        ");

            // Six placeholder options give the select its width before update() replaces them with
            // real entries.
            for (int rIdx = 0; rIdx < 6; rIdx++) out.println("<OPTION VALUE=''>_______________");
    
            out.print("\r\n                                                        </SELECT>\r\n                                                </TD>\r\n                                        </TR>\r\n                                        <TR>\r\n                                                <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web サーバーのプラットフォーム:</TD>\r\n                                                <TD WIDTH='100%'><SELECT NAME='con_ws_platform'>\r\n                                                        ");
            for (int rIdx = 0; rIdx < 6; rIdx++) out.println("<OPTION VALUE=''>_______________");
    
            out.print("\r\n                                                        </SELECT>\r\n                                                </TD>\r\n                                        </TR>\r\n                                        </TABLE>\r\n                                </TD>\r\n                        </TR>\r\n                        <TR BGCOLOR='#e1e8c8'>\r\n                                <TD NOWRAP>");
				
				out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n<TR>\r\n        <TD><INPUT TYPE='button' VALUE='&lt; 戻る' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n");
				// Every page except connector4.jsp shows Next and Cancel; connector4.jsp shows a
				// single finish button.
				if ( request.getRequestURI().indexOf("connector4.jsp") == -1 ) {
				out.print("\r\n        <TD><INPUT TYPE='button' VALUE='次へ &gt;' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n        <TD><INPUT TYPE='button' VALUE='キャンセル' CLASS='buttons' onClick='connectorCancel();'>&nbsp;</TD>\r\n");
				} else {
				out.print("\r\n        <TD><INPUT TYPE='button' VALUE='終了' CLASS='buttons' onClick='connectorDone();'>&nbsp;</TD>\r\n");
				}
				out.print("\r\n</TR>\r\n</TABLE>\r\n");
				out.print("</TD>\r\n                        </TR>\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        </TABLE>\r\n\r\n        ");
                
                out.flush();	
                pageContext.include("/includes/copyright.html");
            
    
                out.print("\r\n\r\n        </FORM>\r\n");
            } catch (Exception e) {
                // Any failure while building the wizard form is printed as text in the page, and
                // the closing body and html tags are still written.
                out.println(e.getMessage());
            }
out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable ie) {
		// Checked servlet and I/O exceptions and runtime exceptions keep their type; anything else
		// goes through the shared handler, and rethrow throws what it returns.
		if (ie instanceof ServletException) throw (ServletException) ie;
		if (ie instanceof IOException) throw (IOException) ie;
		if (ie instanceof RuntimeException) throw (RuntimeException) ie;
		throw rethrow(JRunJSPStaticHelpers.handleException(ie, pageContext));
        } finally {
            // Runs on every path, including both redirect returns and rethrown exceptions, so each
            // page context obtained above is returned to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error that keeps only the
     * message, so callers need no checked-exception handling.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

    // throws the given throwable unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast to T is erased, so the throwable passes unchecked; the declared RuntimeException
	// return type lets callers write "throw rethrow(...)" and satisfy the compiler.
	throw (T) thrown;
    }
}
