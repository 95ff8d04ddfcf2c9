/*
 * Renders the first of four steps of a web wizard that adds a JDBC data source, served as a JSP
 * servlet. Each request first loads or reuses per-session configuration objects and checks the
 * login, redirecting to the login page if needed. For non-admin users it then checks that the
 * requested JVM is one of theirs. It then writes an HTML form whose list of database servers
 * depends on the license edition; the form submits by GET to jdbc2.jsp once a client-side check
 * finds a data source name. The page context is taken at the start of the request and released in
 * a finally block on every path, early redirects included, while the static dependency arrays are
 * exposed through the JRunJspPage accessors.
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
import cydarex.jrun.license.LicenseManager;
import cydarex.jrun.util.HTMLTools;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The fields config and application are filled once, on the first request, and then reused; all
 * other request state lives in local variables inside _jspService or in the HTTP session.
 */
public class jrun__jvm__jdbc__jdbc12ejsp13 extends HttpJSPServlet implements JRunJspPage {

		private javax.servlet.ServletConfig config;
		private javax.servlet.ServletContext application;
		private Object page = this;
		/**
		 * One factory per servlet instance, used both to obtain a PageContext at the start of each
		 * request and to release it in the finally block.
		 */
		private JspFactory __jspFactory = JspFactory.getDefaultFactory();
			/**
			 * __dependencies__ and __times__ are parallel arrays: the entry at index i of one
			 * belongs with index i of the other, and both end with a terminating entry (null and
			 * 0L), so seven slots hold six real pairs.
			 */
			private static final String[] __dependencies__;
			private static final long[] __times__;
			/**
			 * Caches the Class object for JRunAdminHTML; it starts null and is filled by class$
			 * the first time the HTML bean has to be created.
			 */
			static Class class$cydarex$jrun$admin$JRunAdminHTML;
			
			static {
				__dependencies__ = new String[] {
				"/jvm/jdbc/jdbc1.jsp",
				"/includes/setVars.inc",
				"/includes/JRunAdmin.css",
				"/includes/JRunAdmin_nonWin.css",
				"/includes/connector_steps.inc",
				"/includes/jdbc_buttons.inc",
				null };
				__times__ = new long[] {
				980797942000L,
				968842914000L,
				967400888000L,
				967400888000L,
				967400888000L,
				980797942000L,
				0L,
				}; 
			}
	
	/**
	 * Returns the shared static array itself rather than a copy, so any change a caller makes is
	 * seen by every later caller.
	 */
	public String[] __getDependencies() {
		return __dependencies__;
	}
	
	public long[] __getLastModifiedTimes() {
		return __times__;
	}
	
	public int __getTranslationVersion() {
		return 14;
	}
	
	/**
	 * Control can leave early in two places, the login redirect and the invalid-JVM redirect. Both
	 * return from inside the try, so the finally block still releases the page context.
	 */
	public void _jspService(HttpServletRequest request,HttpServletResponse response)
		throws ServletException,IOException
	{
		// Filled lazily on the first request, and later requests reuse the stored values. Further
		// down, a local variable named config shadows this field.
		if (config == null) {
				config = getServletConfig();
				application = config.getServletContext();
		}	
				response.setContentType
("text/html; charset=SJIS");
				// The arguments are: this servlet, no error page URL, a session required, an
				// 8192-character output buffer and autoflush on; the session is needed because
				// most state below is cached in it.
				PageContext pageContext = __jspFactory.getPageContext(this, request, response, null,true, 8192, true);
JspWriter out = pageContext.getOut();
HttpSession session = pageContext.getSession();

						try {
out.print("\r\n");
out.print("\r\n\r\n");
var log = LogManager.getLogger("jmc");
// From here on, config names this local JRun30Configuration, not the ServletConfig field.
JRun30Configuration config = null;
JRun30PropertyManager proper = null;
Object authenData = null;
												try {
// The configuration and property manager are built once per session under the keys Config and
// PropMgr; later requests in the same session read them back. The JRun root directory is taken
// from the servlet context attribute jrun.rootdir before the configuration is cached.
if( session.getAttribute("Config") == null ) {
config = (JRun30Configuration) Configuration.getConfiguration( "JRun30" );
config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
session.setAttribute("Config",config);
} else {
config = (JRun30Configuration) session.getAttribute("Config");
}
if( session.getAttribute("PropMgr") == null ) {
proper = (JRun30PropertyManager) config.getPropertyManager();
session.setAttribute ("PropMgr",proper);
} else {
proper = (JRun30PropertyManager) session.getAttribute ("PropMgr");
}
} catch( Exception pme ) {
// A failure here is only printed to standard error, and the page then goes on with whatever config
// and proper hold at that point.
System.err.println(pme.getMessage());
}
Authentication authen = null;
try {
// Any failure to read the authentication from the session has its message written into the page
// output and its stack trace printed.
authen = config.getAuthentication(session);
} catch( Exception ex ) {
out.println(ex.getMessage());
ex.printStackTrace();
}
// VerErr stays 1 unless the JVM is 1.2 or later
var VerErr = 1;
var jvmVersion = System.getProperty("java.version");
try {
												// Worked example: for "1.3.1", firstPeriod is 1,
												// major is 1, secondPeriod is 3 and minor is 3, so
												// VerErr becomes 0. For "1.1.8", minor is 1 and the
												// string starts with "1.", so VerErr stays 1. A
												// string with no period makes substring(0,-1) throw,
												// which ends in the catch.
												int firstPeriod = jvmVersion.indexOf(".");
int major = new Integer(jvmVersion.substring(0,firstPeriod)).intValue();
int secondPeriod;
int minor;
secondPeriod = jvmVersion.indexOf('.', firstPeriod + 1); 
if(secondPeriod != -1) {
minor = new Integer(jvmVersion.substring(firstPeriod + 1, secondPeriod)).intValue(); 
}
else {
minor = new Integer(jvmVersion.substring(firstPeriod + 1, jvmVersion.length())).intValue();
}
// A JVM counts as 1.2 or later if the minor number is at least 2, or if the version string does
// not start with "1." at all. For example, "17.0.2" has minor 0 but still passes.
if(minor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
VerErr = 0;
}
} catch( Exception ex ) {
// A version string that cannot be parsed is treated as 1.2 or later, so VerErr is set to 0 and the
// EJB check below still runs.
System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
VerErr = 0;
}
var ejbAllowed = 0;
if( VerErr == 0 ) {
// EJB support is enabled only if the DeployAdmin class can be loaded; if it cannot, ejbAllowed
// stays 0 and the message is printed to standard error.
try {
Class.forName("cydarex.ejipt.tools.DeployAdmin");
ejbAllowed = 1;
} catch( Exception ex ) {
System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + ex. getMessage());
}
}
var NotEq = "";
// Reads the serial number from the serial property set. If it has at least six characters and the
// sixth, compared case-insensitively, is "p", EJB support is switched off even when DeployAdmin
// loaded.
var sNum = proper.getPropertyValue ("serial","serial.serial_number");
if( sNum != null && sNum.length() >= 6 ) {
var ed = sNum.substring(5,6).toLowerCase();
if( ed.equals("p") ) { 
ejbAllowed = 0;
System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
}
}
if( ejbAllowed != 0 ) {
// The EJB configuration is stored in the session only on the first allowed request; later requests
// just read the stored value back.
if( session.getAttribute("EjbConfig") == null ) {
session.setAttribute("EjbConfig",config.getEjbConfiguration());
} else {
var ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");	
}
}
var reqURI = request.getRequestURI();
// An absent query string becomes "", so jrun_ref below still ends in "?" even when the request had
// no query.
var queryStr = (request.getQueryString()==null)?"":request.getQueryString();
// Unauthenticated users are redirected unless the servlet path ends in login.jsp or contains
// /installer/. Example: /jvm/jdbc/jdbc1.jsp?jrun_j=x redirects to
// /security/login.jsp?jrun_msg=2&jrun_ref= followed by the URL-encoded
// "/jvm/jdbc/jdbc1.jsp?jrun_j=x".
if( !authen.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1 ) {
var msgNum = "";
// jrun_msg is left empty only when the URI starts with /index.jsp; any other page gets message
// number 2.
if( reqURI.startsWith("/index.jsp") == false ) {
msgNum = "2";
}
// The redirect is built by hand as a 302 status plus a Location header, and encodeRedirectURL may
// add session tracking to that URL.
response.setStatus(302);
response.setHeader("Location",response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msgNum+"&jrun_ref="+java.net.URLEncoder.encode(reqURI+"?"+ queryStr)));
return;
}
var admin = false;
// Only the user name "admin", in any letter case, counts as admin, and admins skip the JVM
// membership check below.
if( authen.getUserName() != null && authen.getUserName().toLowerCase().equals("admin") ) {
admin = true;
}
var availableJvms = new String[0];
try {
// If the user's JVM list cannot be read, the message goes to standard output and the list stays
// empty. For a non-admin with a non-empty jrun_j, the check below then fails.
availableJvms = authen.getAvailableJvms();
} catch( Exception e ) {
System.out.println(e.getMessage());
}
// Looking up the local host can throw UnknownHostException, which is an IOException and so is
// rethrown unchanged by the outer catch.
var serverName = java.net.InetAddress.getLocalHost().getHostName();
var defaultPage = "/index.jsp";
var referer = "";
var action = "";
var message = "";
var jvm = "";
var service = "";
var property = "";
var jsCallFunction = "";
var jsAlert = "";
var encoded_jsAlert = "";
var jar = "";
var ejb = "";
// Each parameter defaults to "" and is read through JRunAdminHTML.getParameterWithEncoding, then
// trimmed. jrun_jsAlert and jrun_encoded_jsAlert are the only ones read differently.
if( request.getParameter("jrun_ref") != null ) {
referer = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
}
if( request.getParameter("jrun_a") != null ) {
action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
}
if( request.getParameter("jrun_m") != null ) {
message = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
}
if( request.getParameter("jrun_j") != null ) {
jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
}
if( request.getParameter("jrun_wa") != null ) {
service = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
}
if( request.getParameter("jrun_p") != null ) {
property = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
}
if( request.getParameter("jrun_jsCallFunction") != null ) {
jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
}
if( request.getParameter("jrun_jsAlert") != null ) {
jsAlert = request.getParameter("jrun_jsAlert").trim();
}
if( request.getParameter("jrun_encoded_jsAlert") != null ) {
// After URL decoding, each char is turned back into one byte through ISO-8859-1, and those bytes
// are decoded as Shift_JIS. A Shift_JIS message that was percent-encoded byte by byte is rebuilt
// this way.
encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
}
if( request.getParameter("jrun_jar") != null ) {
jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
}
if( request.getParameter("jrun_ejb") != null ) {
ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
}
// Only the part before the first "|" is kept: "jvmA|x" becomes "jvmA". A value that starts with
// "|" yields the first non-empty token after it.
if( jvm.indexOf("|") != -1 ) {
jvm = new StringTokenizer(jvm,"|").nextToken();
}
var jvmStr = "jrun_j=" + jvm;
// For a signed-in non-admin with a non-empty JVM name, the name must match an entry of
// availableJvms exactly. The name "serial" is always refused, and any refusal redirects to
// /jvmError.jsp.
if( authen.getUserName() != null && admin == false && !jvm.equals("") ) {
var validJvm = false;
for( var i=0; i < availableJvms.length; i++ ) {
if( availableJvms[i].equals(jvm) ) {
validJvm = true;
}
}
if( jvm.equals("serial") ) {
validJvm = false;
}
if( validJvm == false ) {
response.sendRedirect("/jvmError.jsp");
return;
}
}
// Whatever jrun_wa supplied is cleared here, and defaultPage is replaced by the jrun_propSet
// parameter, or by "" if that parameter is absent.
defaultPage = "";
service = "";
if( request.getParameter("jrun_propSet") != null ) {
defaultPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
}
var allOverrides = new java.util.Vector();
var serialOverrides = new java.util.Vector();
var overrides = new java.util.Vector();
var fullOverrides = "";
var firstTime = 0;
Dictionary descHash = null;
Dictionary defHash = null;
// Property descriptions and globals are cached per session under jrun_desc and jrun_def. On the
// first request the session receives the result of a separate call to the property manager, not
// the local variable.
if( session.getAttribute("jrun_desc") == null ) {
descHash = proper.getDescriptions();
session.setAttribute("jrun_desc",proper.getDescriptions());
} else {
descHash = (Dictionary) session.getAttribute("jrun_desc");
}
if( session.getAttribute("jrun_def") == null ) {
defHash = proper.getGlobals();
session.setAttribute("jrun_def",proper.getGlobals());
} else {
defHash = (Dictionary) session.getAttribute("jrun_def");
}
var layerWidth = 175;
var layerHeight = 40;
var IE = false;
var Win32 = true;
// The User-Agent header picks the look of the page: "MSIE" anywhere selects the IE path, and a
// header without "win", in any case, marks the client as non-Windows.
if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 )
IE = true;
if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 )
Win32 = false;
if( IE == false )
layerHeight = 30;
var blinky = "";
var onUnload = "";
var onLoad = "";
// Only action "edit" adds an onUnLoad handler to BODY; on every other request the body tag gets no
// unload handler.
if( action.equals("edit") ) {

onUnload = "onUnLoad='openerReload();'";
}
var c = "";
var c2 = "";
var c3 = "";
var c4 = "";
var c5 = "";
out.print("\r\n");
JRunAdminHTML HTML = null;    
// Looks for the HTML bean in session scope. If it is missing, getAndSetBean is asked to create and
// store it, and both branches then read it back from session scope so HTML holds the stored
// instance.
HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if (HTML == null){   
if( JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (((class$cydarex$jrun$admin$JRunAdminHTML != null) ? class$cydarex$jrun$admin$JRunAdminHTML : (class$cydarex$jrun$admin$JRunAdminHTML = class$("cydarex.jrun.admin.JRunAdminHTML")))), PageContext.SESSION_SCOPE, 209) ) {
HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}else{
HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}
}     
// Also stores the bean in page scope, so other page-level lookups for HTML find the same object.
pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n");
// Every render of this step puts a new, empty Hashtable in the session under JDBCSetupInfo,
// replacing anything stored there before.
session.setAttribute("JDBCSetupInfo", new java.util.Hashtable());
out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JDBC ウィザード</TITLE>\r\n");
// IE browsers get the linked stylesheet. Other browsers get an inline style block: the Windows
// version uses mostly 8 to 9pt fonts, and the non-Windows version uses mostly 11 to 12pt.
if( IE ) {
out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>"); 
} else {
if( Win32 )
{
out.print("\r\n\t\t");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
out.print("\r\n\t");
} else {
out.print("\r\n\t\t");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
out.print("\r\n\t");
}
}
out.print("\r\n\t<STYLE>\r\n\tA { COLOR : black; }\r\n\t#msg0, #msg1, #msg2, #msg3 {\r\n\t\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
// The help-message layers use the same font-size split, 9pt on Windows and 12pt elsewhere.
if( Win32 ) {
out.print("\r\n\t\tFONT-SIZE : 9pt;\r\n");
} else {
out.print("\r\n\t\tFONT-SIZE : 12pt;\r\n");
}
// The script shows one of the hidden DIVs msg0 to msg3. In IE it copies the chosen DIV's HTML into
// the holder DIV with BR tags removed; with layers it moves the chosen layer to the layerImg
// position and hides the others. focusMsg keeps a focused field's message shown after mouse-out.
out.print("\r\n\t\tPOSITION : absolute;\r\n\t\tZ-INDEX : 1;\r\n\t\tVISIBILITY : hidden; }\r\n\t#holder { TEXT-ALIGN : left;\r\n\t\tFONT-FAMILY : arial,verdana,helvetica;\r\n\t\tFONT-SIZE : 9pt; }\r\n\t</STYLE>\r\n\r\n\t<SCRIPT>\r\n\tvar d = document;\r\n\tvar layerLen;\r\n\tvar coll = \"\", style = \"\", focusMsg = -1;\r\n\t\r\n\tfunction init() {\r\n\t\tif( IE ) {\r\n\t\t\tcoll = \".all\";\r\n\t\t} else if( NS ) {\r\n\t\t\tcoll = \".layers\";\r\n\t\t\tlayerLen = d.layers.length;\r\n\t\t}\r\n\t\tshowMsg(0);\r\n\t}\r\n\tfunction showMsg( m, setFocusMsg ) {\r\n\t\tif( setFocusMsg != null ) {\r\n\t\t\tfocusMsg = m;\r\n\t\t}\r\n\t\t//alert(focusEl);\r\n\t\tvar obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n\t\tif( NS ) {\r\n\t\t\tfor( i=0; i<layerLen; i++ ) {\r\n\t\t\t\tif( d.layers[i] == obj ) {\r\n\t\t\t\t\tobj.x = d.layerImg.x;\r\n\t\t\t\t\tobj.y = d.layerImg.y;\r\n\t\t\t\t\tobj.visibility = 'show';\r\n\t\t\t\t} else {\r\n\t\t\t\t\td.layers[i].visibility = 'hidden';\r\n\t\t\t\t}\r\n\t\t\t} // for\r\n\t\t} else if( IE ) {\r\n\r\n\t\t\tdocument.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n\t\t}\r\n\t} //showMsg()\r\n\tfunction setFocusEl(msgID) {\r\n\t\tfocusEl = msgID;\r\n\t\talert(msgID);\r\n\t}\r\n\tfunction noFocus() {\r\n\t\tfocusMsg = -1;\r\n\t\tshowMsg(0);\r\n\t}\r\n\tfunction mOut() {\r\n\t\tif( focusMsg != -1 ) {\r\n\t\t\tshowMsg(focusMsg);\r\n\t\t} else {\r\n\t\t\tshowMsg(0);\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>\r\n\r\n\t<SCRIPT SRC=\"");
// encodeURL may add session tracking to the script URL.
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 onLoad='init();' ");
// Empty unless the action is edit, so the BODY tag normally closes with no unload handler.
out.print(onUnload);
out.print(">\r\n\r\n\t<SCRIPT>\r\n\tfunction checkCon( f ) {\r\n\t\tvar msg = \"JDBC ウィザード エラー:\\n\" +\r\n\t\t\t\"___________________________________\\n\\n\"\r\n");
// checkCon blocks submission while jdbc_name is empty, shows an alert and focuses that field;
// otherwise it submits con_form to jdbc2.jsp.
out.print("\t\tif( f.jdbc_name.value == \"\" ) {\r\n\t\t\talert( msg + \"データ ソース名を記入してください。\");\r\n\t\t\tf.jdbc_name.focus();\r\n\t\t} else {\r\n\t\t\tf.submit();\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>\r\n\r\n\t<FORM NAME=\"con_form\" ACTION=\"jdbc2.jsp\" METHOD=\"GET\">\r\n\t<input type=\"hidden\" name=\"jrun_j\" value=\"");
// The JVM name comes from the request, so it is escaped before going into the quoted value
// attribute; the hidden field carries it on to the next step.
out.print(escapeHtml(jvm));
out.print("\">\r\n\t<BR>\r\n\t<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n\t<TR>\r\n\t\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t\t<TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n\t\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t\t<TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n\t</TR>\r\n\t<TR>\r\n\t\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t\t<TD VALIGN='top' ALIGN='left' CLASS='conFonts'>\r\n\t\t\t<DIV ALIGN='right'>\r\n\t\t\t<H2>JDBC ウィザード</H2>\r\n\r\n\t\t\t<B>手順 1 / 4</B>\r\n\t\t\t</DIV>\r\n\r\n\t\t\t<P></P>\r\n\t\t\t<DIV ALIGN='left'>\r\n\t\t\t\tこれは、JRun サーバーにデータ ソースを追加するまでの過程をサポートするウィザードの 4 段階のうちの最初の手順です。\r\n\t\t\t</DIV>\r\n\t\t\t<P></P>\r\n                        <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n                        <DIV ALIGN='left' ID='holder'></DIV>\r\n\r\n\r\n\r\n\t\t</TD>\r\n\t\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t\t<TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n\t\t\t");
out.print("<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 WIDTH='100%' BGCOLOR='#386427'>\r\n<TR BGCOLOR='#779900'>\r\n<TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n\t<TR>\r\n\t\t<TD CLASS='conWhiteFonts'>現在の手順 &nbsp;&nbsp;&nbsp;</TD>\r\n");
var steps = 4;
var curr = reqURI;
// Draws boxes for steps 1 to 4 and highlights each step whose digit appears anywhere in the
// request URI. For /jvm/jdbc/jdbc1.jsp only step 1 contains a matching digit, so only step 1 is
// highlighted.
for( var i=1; i < (steps + 1); i++ ) {
var color = "#e1e8c8";
if( curr.indexOf(String.valueOf(i)) != -1 ) {
color = "#ffe077";
}
out.print("\r\n\t\t<TD WIDTH='20' NOWRAP>\t\t\t\t\r\n\t\t\t<TABLE BORDER=0 CELLPADDING='0' CELLSPACING=1 BGCOLOR='#386427'>\r\n\t\t\t<TR VALIGN='center'><TD WIDTH=15 ALIGN='center' NOWRAP BGCOLOR='");
out.print(color);
out.print("' CLASS='conSteps'>");
out.print(i);
out.print("</TD></TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n");
}
out.print("\t\t\r\n\t</TR>\r\n\t</TABLE>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n");
out.print("\r\n\t\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n\t\t\t<TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>RDBMS サーバー情報</TD></TR>\r\n\t\t\t<TR BGCOLOR='#ffffee'>\r\n\t\t\t\t<TD>\r\n\t\t\t\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n\t\t\t\t\t<TR VALIGN='top'>\r\n\t\t\t\t\t\t<TD ALIGN='right' WIDTH=165 CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>RDBMS サーバー名:</SPAN></TD>\r\n\t\t\t\t\t\t<TD WIDTH='100%' ALIGN='left'><SELECT NAME='jdbc_server' onFocus='showMsg(1, true);' onBlur='noFocus();'>\r\n");
// Copies every key of the serial property set, with its value, into a Properties object. The
// license edition is then derived from that object by LicenseManager.create.
var tokens = proper.getPropertyKeys("serial", "");
var configProp = new Properties();
for( var vI=0; vI < tokens.length; vI++ ) {
configProp.put(tokens[vI], proper.getPropertyValue("serial", tokens[vI]));
}
var license = LicenseManager.create(configProp);
var edition = license.getEdition();
out.print("\r\n\t\t\t\t\t\t\t<OPTION VALUE=\"Not Listed\" SELECTED>Not Listed</OPTION>\r\n\t\t\t\t\t\t\t<OPTION VALUE=\"DB2\">DB2</OPTION>\r\n                                                        <OPTION VALUE=\"Informix\">Informix</OPTION>\r\n                                                        <OPTION VALUE=\"Interbase\">Interbase</OPTION>\r\n                                                        <OPTION VALUE=\"JDBC to ODBC Bridge\">JDBC to ODBC Bridge</OPTION>\r\n");
// The SQL Server option is added only when the edition string exactly equals "Advanced" or
// "Enterprise"; the comparison is case-sensitive.
if( edition.equals("Advanced") || edition.equals("Enterprise") ) {
out.print("\r\n\t\t\t\t\t\t\t<OPTION VALUE=\"SqlServer\">Microsoft SQL Server</OPTION>\r\n");
}
out.print("\r\n                                                        <OPTION VALUE=\"MySql\">MySql</OPTION>\r\n                                                        <OPTION VALUE=\"Oracle\">Oracle</OPTION>\r\n                                                        <OPTION VALUE=\"PostgreSql\">PostgreSql</OPTION>\r\n                                                        <OPTION VALUE=\"Sybase\">Sybase</OPTION>\r\n\t\t\t\t\t\t\t</SELECT>\r\n\t\t\t\t\t\t</TD>\r\n\t\t\t\t\t</TR>\r\n\r\n\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t<TD ALIGN='right' WIDTH=165 NOWRAP CLASS='cydarex'><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>データ ソース名:</SPAN></TD>\r\n\t\t\t\t\t\t<TD WIDTH='100%'><INPUT TYPE='text' name='jdbc_name' onFocus='showMsg(2, true);' onBlur='noFocus();'></TD>\r\n\t\t\t\t\t</TR>\r\n\r\n\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t<TD ALIGN='right' WIDTH=165 NOWRAP CLASS='cydarex'><SPAN onMouseOver='showMsg(3);' onMouseOut='mOut();'>説明:</SPAN></TD>\r\n\t\t\t\t\t\t<TD WIDTH='100%'><INPUT TYPE='text' name='jdbc_desc' onFocus='showMsg(3, true);' onBlur='noFocus();'></TD>\r\n\t\t\t\t\t</TR>\r\n\t\t\t\t\t</TABLE>\r\n\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n\t\t\t<TR BGCOLOR='#e1e8c8'>\r\n\t\t\t\t<TD NOWRAP>");
out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n<TR>\r\n");
// The Back button appears only when the URI contains neither jdbc1.jsp nor index.jsp, so it is
// left out when this page is reached as jdbc1.jsp.
if( reqURI.indexOf("jdbc1.jsp") == -1  && reqURI.indexOf("index.jsp") == -1 ) { //Not displayed on the first step or the index page.
out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='&lt; 戻る' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n");
}
// Next and Cancel are shown unless the URI contains jdbc4.jsp; only then is a Finish button shown
// instead. Both Next and Finish run checkCon on the first form.
if( reqURI.indexOf("jdbc4.jsp") == -1 ) {
out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='進む &gt;' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n\t<TD><INPUT TYPE='button' VALUE='キャンセル' CLASS='buttons' onClick='jdbcCancel();'>&nbsp;</TD>\r\n");
} else {
out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='完了' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;</TD>\r\n");
}
out.print("\r\n</TR>\r\n</TABLE>\r\n");
// The IDs msg0 to msg3 must match the numbers passed to showMsg in the handlers above: 1 for the
// server list, 2 for the data source name and 3 for the description. msg0 is the empty default
// that init shows.
out.print("</TD>\r\n\t\t\t</TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n\t</TR>\r\n\t</TABLE>\r\n\t\r\n\t</FORM>\r\n<DIV ID='msg0'><!--Default-->\r\n</DIV>\r\n\r\n<DIV ID='msg1'><!--RDBMS Server Name-->\r\nインストールする JDBC ドラ<BR>\r\nイバを選択してください。\r\n</DIV>\r\n\r\n<DIV ID='msg2'><!--JDBC Name-->\r\nJDBC データ ソース名を入力<BR>\r\nしてください。この名前は、<BR>\r\nデータベースへの接続時にサーブ<BR>\r\nレットのコードで使用されます。\r\n\r\n\r\n</DIV>\r\n\r\n<DIV ID='msg3'><!--Description-->\r\nこのJDBC データ ソースの<BR>\r\n説明を入力してください。<BR>\r\nこの説明は、JRun JMC のみ<BR>\r\nです。\r\n</DIV>\r\n\r\n</BODY>\r\n</HTML>\r\n");
						} catch( Throwable _ex ) {
								// ServletException, IOException and RuntimeException are rethrown
								// unchanged. Any other Throwable is passed to handleException and
								// the result is thrown.
								if( _ex instanceof ServletException )
									throw (ServletException) _ex;
								if( _ex instanceof IOException )
									throw (IOException) _ex;
								if( _ex instanceof RuntimeException )
									throw (RuntimeException) _ex;
								throw JRunJSPStaticHelpers.handleException( _ex, pageContext );
						} finally {
								// Runs on every exit, normal return, redirect or exception, so the
								// page context taken at the start is always handed back to the
								// factory.
								__jspFactory.releasePageContext(pageContext);
						}
	}

		// Escapes characters that are special inside HTML attribute values.
		private static String escapeHtml( String s ) {
			// Replaces each of & < > " and ' with its entity, for example a"b< becomes
			// a&quot;b&lt;. Other characters are copied unchanged, and a null argument throws
			// NullPointerException at s.length().
			StringBuffer sb = new StringBuffer(s.length());
			for( int i = 0; i < s.length(); i++ ) {
				char ch = s.charAt(i);
				switch( ch ) {
					case '&': sb.append("&amp;"); break;
					case '<': sb.append("&lt;"); break;
					case '>': sb.append("&gt;"); break;
					case '"': sb.append("&quot;"); break;
					case '\'': sb.append("&#39;"); break;
					default: sb.append(ch);
				}
			}
			return sb.toString();
		}

		/**
		 * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError. It is
		 * used together with the class$cydarex$jrun$admin$JRunAdminHTML field so that the lookup
		 * happens only once.
		 */
		static Class class$( String name ) {
			try {
				return Class.forName(name);
			} catch( ClassNotFoundException ex ) {
				throw new NoClassDefFoundError( ex.getMessage() );
			}
		}

}
