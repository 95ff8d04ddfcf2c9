/*
 * Renders an administration page for publishing an enterprise application archive to a chosen
 * server, and on a POST runs the deployment. Each request first builds or reuses per-session
 * objects: the configuration, the property manager, the EJB configuration, and the description and
 * default dictionaries. It then checks login state, reads request parameters and checks that a
 * non-admin user may use the requested server. On a valid POST it starts
 * cydarex.jrun.tools.EarDeploy as a separate Java program and refreshes the property manager. The
 * HTML it writes offers a file field, a server list and help texts that swap in on hover or focus,
 * and escapeAttribute encodes values placed in attributes.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.admin.ProgramLauncher;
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

public class jrun__jvm__earDeploy2ejsp12 extends HttpJSPServlet implements JRunJspPage
{
	/**
	 * Filled on the first request by _jspService rather than in a constructor, so both stay null
	 * until a request arrives.
	 */
	private ServletConfig config;
	private ServletContext application;
private Object page = this;	
	/**
	 * Shared across requests; each request takes a PageContext from this factory and hands it back
	 * in the finally block of _jspService.
	 */
	private JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Paths this page depends on; the list ends in a null entry, which __getLastModifiedTimes
	 * pairs with a 0.
	 */
	private static final String[] dependencies = new String[] {
		"/jvm/earDeploy.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null
	};
	public String [] __getDependencies() { return dependencies; }
	
	/**
	 * One timestamp per entry of dependencies, in the same order, with a trailing 0 matching the
	 * trailing null path.
	 */
	private static final long[] times = new long[] {
		968628867000L, 968842914000L, 967400888000L, 967400888000L, 0
	};
	public long[] __getLastModifiedTimes() { return times; }
	public int __getTranslationVersion() { return 14; }
	
	/**
	 * Handles every request in one pass, top to bottom: session setup, version and feature checks,
	 * then a login redirect or a server-access redirect (either ends the method early), then the
	 * optional POST deploy, then page output. Any Throwable from the body is sorted into a rethrow
	 * at the end, and the page context is released whatever the outcome.
	 */
	public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
		throws ServletException, IOException
	{
		// Lazy setup; the first request stores the servlet config and its context, and later
		// requests skip this block.
		if(this.config == null)
 {
 this.config = getServletConfig();
 this.application = this.config.getServletContext();
}		
// Set before the page context is created, so the writer it hands out encodes the Japanese text in
// SJIS.
response.setContentType("text/html; charset=SJIS");		
 // Arguments are no error page, session needed, an 8192-character buffer and autoflush, so session
 // below is not null.
 PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
		JspWriter out = pageContext.getOut();
		HttpSession session = pageContext.getSession();
		
		// Holds whatever the body throws, so that after the inner try the code can decide which
		// exception type to rethrow.
		Throwable page$Throwable = null;
		try
		{
		try
		{
			out.print("\r\n");
out.print("\r\n");

LogManager.getLogger("jmc");
JRun30Configuration jmc30Config = null;
JRun30PropertyManager pm = null;
EjbConfiguration ejbConfig = null;

// Setup [Configuration] object and [PropertyManager] for this request.
try  {
	// **** IF Config & PropMgr not created
	if (session.getAttribute("Config") == null) {
	    // First request in a session: builds the configuration, points it at the root directory
	    // held in the servlet context, and caches it under Config; later requests reuse the cached
	    // object.
	    jmc30Config =(JRun30Configuration)Configuration.getConfiguration("JRun30");
	    jmc30Config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
	    session.setAttribute("Config", jmc30Config);
	// **** ELSE get
	} else {
	    jmc30Config = (JRun30Configuration)session.getAttribute("Config");
	}
	// The property manager is cached separately under PropMgr and comes from the configuration
	// found just above. Errors in this block are only printed, so pm and jmc30Config may be left
	// unset.
	if(session.getAttribute("PropMgr") == null) {
	    pm = (JRun30PropertyManager) jmc30Config.getPropertyManager();
	    session.setAttribute("PropMgr", pm);
	} else {pm = (JRun30PropertyManager)session.getAttribute("PropMgr");}
    
} catch(Exception e) {
    System.err.println(e.getMessage());
}

// **** CHECK if authenticated ****
Authentication authentication = null;
// A failure here writes the escaped message into the page and prints the stack trace, then
// execution continues.
try {
      authentication = jmc30Config.getAuthentication(session);
} catch(Exception e) {
   out.println(escapeAttribute(String.valueOf(e.getMessage())));
   e.printStackTrace();
} 

// **** Is the JVM 1.2 or later? ****
boolean JVM12 = false;
// Works out whether the runtime counts as 1.2 or later from the java.version text, using the parts
// before and after the first dot.
String strJavaVersion = System.getProperty("java.version");

try
{
	// Trace for "1.3.1": periodLoc is 1, major is 1, periodLoc2 is 3, minor is 3, so JVM12 becomes
	// true. For "1.1" there is no second dot, so periodLoc2 becomes the length 3 and minor is 1.
	int periodLoc = strJavaVersion.indexOf(".");
	int major = (new Integer(strJavaVersion.substring(0, periodLoc))).intValue();
	int periodLoc2 = strJavaVersion.indexOf('.', periodLoc+1);
	if (periodLoc2 == -1) {
		periodLoc2 = strJavaVersion.length();
	}
	int minor = (new Integer(strJavaVersion.substring(periodLoc+1, periodLoc2))).intValue();
	// A version not starting with "1." counts as new enough whatever its minor part; "11.0.2"
	// gives minor 0 but still sets JVM12. "1.1" fails both tests and leaves it false.
	if (minor >= 2 || !System.getProperty("java.version").startsWith("1."))
	{	JVM12 = true;	}
}
catch (Exception e) {
  // Reached when the version text has no dot (substring(0, -1) throws) or a part is not a number;
  // the page then assumes 1.2+ features.
  System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
  JVM12 = true;
}

// **** Ejipt jar is where DeployAdmin class is... ****
boolean EJIPT = false;
// EJIPT is set only when the runtime counts as 1.2+ and cydarex.ejipt.tools.DeployAdmin can be
// loaded. A missing class is logged, and the flag stays false.
if (JVM12) 
{
  try	{
	  Class.forName("cydarex.ejipt.tools.DeployAdmin");
	  EJIPT = true;
  } catch(Exception e) {
	  System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+
		e.getMessage());
  }
}

String sn = "";

// The serial number is read from the property manager's "serial" entry.
sn = pm.getPropertyValue("serial","serial.serial_number");


// Turns EJB support off when the sixth character of the serial is "p" in either case. A serial
// "ABCDEp123" has substring(5,6) equal to "p", so EJIPT becomes false; serials shorter than six
// characters are not tested.
if (sn!=null && sn.length()>=6 && sn.substring(5,6).toLowerCase().equals("p")) {
	EJIPT = false;
	System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
}

// When EJIPT is still on, the first request stores the EJB configuration in the session; later
// requests copy it into ejbConfig.
if (EJIPT) {
	if(session.getAttribute("EjbConfig") == null) {
	  session.setAttribute("EjbConfig", jmc30Config.getEjbConfiguration());
	} else {
	  ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
	}
}

// **** [REDIR] on request case... ****
String strQueryStr = "";
String requestURI = request.getRequestURI();
// A missing query string becomes "", so the login redirect below never builds "null" into
// jrun_ref.
strQueryStr = (request.getQueryString() == null ) ? "" : request.getQueryString();

// Unauthenticated requests go to the login page, except requests already for a login.jsp path and
// any servlet path containing /installer/.
if (!(authentication.isAuthenticated()) &&   // Not authenticated yet
	!request.getServletPath().endsWith("login.jsp") &&           // Not already going to login page
	request.getServletPath().indexOf("/installer/") == -1) 	 // except for installer
{
	// Go to login page
	String msgCode = "";
	// Message code "2" goes with every redirected URI except those starting with /index.jsp, which
	// send an empty code.
	if (!requestURI.startsWith("/index.jsp"))
		msgCode = "2";
	response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
	// The original URI and query travel in jrun_ref for the login page's use. For
	// /jvm/earDeploy.jsp with query "a=1", the URL-encoded value of "/jvm/earDeploy.jsp?a=1" is
	// sent. The 302 status and Location header are set by hand before the method returns.
	response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msgCode+"&jrun_ref="+URLEncoder.encode(requestURI+"?"+strQueryStr)));
	return;
}

boolean isAdmin = false; // Default use is NOT admin
// A user counts as admin only when the name equals "admin" ignoring case; a null name is never
// admin.
if ((authentication.getUserName() != null) && (authentication.getUserName().toLowerCase().equals("admin"))) {
	isAdmin = true;
}
// Starts as an empty array, so if getAvailableJvms throws, the loops below run zero times and a
// non-admin with a named server is redirected.
String[] jvms = new String [0];
try {
	jvms = authentication.getAvailableJvms();
} catch(Exception e) {
    System.out.println(e.getMessage());
}


String hostname = InetAddress.getLocalHost().getHostName();

String strStartPage = "/index.jsp";

// Each of these request parameters becomes "" when absent and is trimmed otherwise, so the checks
// that follow compare against "" and never against null.
String strRefPage = (request.getParameter("jrun_ref") == null ) ? "" : 
	JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_ref").trim();


//look for these in request...
String strAction = (request.getParameter("jrun_a") == null ) ? "" : JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_a").trim();

String strMessage = (request.getParameter("jrun_m") == null ) ? "" : JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_m").trim();

String strJVM = (request.getParameter("jrun_j") == null ) ? "" : JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_j").trim();


String strWildSearchTxt = (request.getParameter("jrun_wa") == null ) ? "" : JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_wa").trim();

String strPrevious = (request.getParameter("jrun_p") == null ) ? "" : JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_p").trim();

String strJsFunction = (request.getParameter("jrun_jsCallFunction") == null) ? "" : JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_jsCallFunction").trim();

// This value is replaced on the next line, which reads jrun_encoded_jsAlert instead.
String strJsAlert = (request.getParameter("jrun_jsAlert") == null) ? "" : request.getParameter("jrun_jsAlert").trim();

// The parameter is URL-decoded, then its characters are turned back into ISO-8859-1 bytes and
// decoded again as SJIS. An absent parameter gives "".
strJsAlert = (request.getParameter("jrun_encoded_jsAlert") == null) ? "" : new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
	
String strJar = (request.getParameter("jrun_jar") == null) ? "" : 
                JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_jar").trim();

String strEJB = (request.getParameter("jrun_ejb") == null) ? "" :
				JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_ejb").trim();

//if jvm has a | delimited suffix, then keep the first token as the name
if (strJVM.indexOf("|") != -1) {
	// Keeps only the text before the first "|", so "server1|x" becomes "server1".
	StringTokenizer stok = new StringTokenizer(strJVM, "|");
	strJVM = stok.nextToken();
}

// **** URL hack check ****
// check for jvm not part of user's jvm list and not being admin user
// send err page
if ((authentication.getUserName() != null) && !isAdmin && !strJVM.equals("")) {
	// For a logged-in non-admin naming a server, the name must match one entry of that user's
	// server list exactly.
	boolean serverMatch = false;
	for (int i=0; i<jvms.length; i++)
	{
		if (jvms[i].equals(strJVM)) {
			serverMatch = true;
		}
	}
	// The name "serial" is rejected even when it appears in the list, because serverMatch is
	// cleared after the loop.
	if (strJVM.equals("serial"))
		serverMatch = false;

	// An unmatched server ends the request with a redirect to /jvmError.jsp before any page
	// output.
	if (!serverMatch) {
		// Send to JVM error
		response.sendRedirect("/jvmError.jsp");
		return;
	}
}

// **** FOR Properties save ****
String strProperty = "";
String flag = "";

//values derived from form submission 
String key = (request.getParameter("jrun_propSet") == null) ? "" : 
	JRunAdminHTML.getParameterWithEncoding(request,response, "jrun_propSet").trim();
Vector properties = new Vector();
Vector descriptions = new Vector();
Vector defaults = new Vector();
String returnVal = "";

int editableTableFlag = 0;
String descItem = null, defaultItem = null;


// The description and default dictionaries are read from the property manager once per session and
// cached under jrun_desc and jrun_def.
if (session.getAttribute("jrun_desc") == null) {
	Dictionary jrun_desc = pm.getDescriptions();
	session.setAttribute("jrun_desc", pm.getDescriptions());
} else {
	Dictionary jrun_desc = (Dictionary)session.getAttribute("jrun_desc");
}
if (session.getAttribute("jrun_def") == null) {
	Dictionary jrun_def = pm.getGlobals();
	session.setAttribute("jrun_def", pm.getGlobals());
} else {	
	Dictionary jrun_def = (Dictionary)session.getAttribute("jrun_def");
}

int wSize = 175, hSize = 40;
// IE is set when the User-Agent contains "MSIE", and WINDOWS when it contains "win" in any case.
// These two flags pick the stylesheet and font sizes written below.
boolean IE = false;
boolean WINDOWS = true;

// **** Who are we - Browser? ****
IE = (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) ? true : false;
WINDOWS = (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1) ? true : false;

String currUserID = "";
String leftBacking = "";
String forgetFirstNav = "";

String onUnLoad = "";

// Only the "edit" action adds an onUnLoad handler that calls openerReload().
if (strAction.equals("edit"))
	onUnLoad = "onUnLoad='openerReload();'";
else
	onUnLoad = "";

String onLoad = "";
String errorURL = "";
String returnForm = "";
String output = "";
String margin = "";

out.print("\r\n");


JRunAdminHTML HTML = null;
// Looks for a JRunAdminHTML bean in session scope. If it is missing, getAndSetBean is called with
// the class, loaded once and cached in jrunAdminHtmlClass, and the session attribute is read again
// whatever getAndSetBean returns.
HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if (HTML == null){
	if (JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML", (jrunAdminHtmlClass != null) ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), 3, 209) ) {
		HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	}
	else {
		HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	}
}
// Copies the bean into page scope under the same name "HTML".
pageContext.setAttribute("HTML", HTML );
out.print("\r\n\r\n");
out.print("\r\n");

// **** Deploy the EAR on form submission ****
String earPath = "";
String deployMsg = "";
boolean published = false;
// Deployment runs only on POST; a GET just renders the form, with deployMsg empty.
if ("POST".equals(request.getMethod())) {
	earPath = JRunAdminHTML.getParameterWithEncoding(request,response, "ear_path").trim();
	// Both the archive path and a server name are needed; if either is empty the else branch adds
	// the "all fields required" line.
	if (earPath != null && !earPath.equals("") && strJVM != null && !strJVM.equals("")) {
		try {
			// Arguments for the deploy program: -d the archive path, -j the root directory from
			// the servlet context, -s the chosen server name. It runs with the java.exe configured
			// for that server and this process's class path.
			String[] deployArgs = {"-d", earPath, "-j", (String)getServletContext().getAttribute("jrun.rootdir"), "-s", strJVM};
			String javaExe = pm.getPropertyValue(strJVM, "java.exe");
			ProgramLauncher launcher = new ProgramLauncher();
			launcher.launchJavaCommand("cydarex.jrun.tools.EarDeploy", deployArgs, javaExe, System.getProperty("java.class.path"));
			// A nonzero exit code becomes an exception carrying the launcher's error text, so it
			// takes the same path as a launch failure.
			if (launcher.getExitCode() != 0) {
				throw new Exception(launcher.getErrorString());
			}
			deployMsg = deployMsg + "エンタープライズ アプリケーションを公開しました。\n";
			published = true;
		} catch(Exception e) {
			// Errors from the launch are written straight into the response as a list item, ahead
			// of the page markup, while deployMsg stays empty and published stays false.
			out.println("<LI>" + escapeAttribute(String.valueOf(e.getMessage())));
		}
	} else {
		deployMsg = deployMsg + "<LI>アプリケーションを公開するにはすべてのフィールドが必要です。";
	}
	// The "fix the errors below and click publish again" header is added only when there is a
	// message and nothing was published, which is the missing-fields case here.
	if (!deployMsg.equals("") && !published) {
		deployMsg = "以下のエラーを修正し、[公開] をもう一度クリックしてください。<BR>" + deployMsg;
	}
	// Runs after every POST, whether or not the deploy succeeded.
	pm.refresh();
}

String jvmOptions = "";
String strJS = "";
String selected = "";
// Builds the OPTION list for the server select. The entry matching strJVM gets SELECTED, so after
// a POST the chosen server stays selected.
for (int i=0; i<jvms.length; i++)
{
	selected = "";
	if (strJVM.equals(jvms[i])) {
		selected = " SELECTED";
	}

	// Shows the server's jrun.server.displayname when it has one, and falls back to the server's
	// id when that value is null or blank.
	String tempFull = pm.getPropertyValue(jvms[i], "jrun.server.displayname");
	if (tempFull == null || tempFull.trim().equals("")) { 
		tempFull = jvms[i];
	}

	// Server ids and display names go into the markup as they are; escapeAttribute is not applied
	// here.
	jvmOptions = jvmOptions + "<OPTION VALUE='"+jvms[i]+"' "+selected+">"+tempFull+"\n";
}  // for jvms

out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>エンタープライズ アプリケーションの公開ツール</TITLE>\r\n");

// IE gets the shared stylesheet file. Other Windows browsers get an inline copy with 8 to 9pt
// fonts, and everything else gets one with mostly 11 to 12pt fonts.
if (IE)
	out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
else if (WINDOWS) {
	
out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
out.print("\r\n        ");
} else {
out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
out.print("\r\n        ");
}
// Styles the three help blocks msg0 to msg2 as hidden absolutely placed layers, with the font size
// following the WINDOWS flag.
out.print(" <STYLE> A { COLOR : black; } #msg0, #msg1, #msg2 { FONT-FAMILY : arial,verdana,helvetica; ");	
	if (WINDOWS) 
		out.print(" FONT-SIZE : 9pt; ");
	else 		
		out.print(" FONT-SIZE : 12pt; ");
out.print("\r\n                POSITION : absolute;\r\n                Z-INDEX : 1;\r\n                VISIBILITY : hidden; }\r\n        #holder { TEXT-ALIGN : left;\r\n                FONT-FAMILY : arial,verdana,helvetica;\r\n                FONT-SIZE : 9pt; }\r\n        </STYLE>\r\n        <SCRIPT SRC=\"");
// Passes the script URL through encodeURL so the session id can be added when cookies are not in
// use.
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        var d = document;\r\n        var layerLen;\r\n        var coll = \"\", style = \"\", focusMsg = -1;\r\n        ");
out.print(strJS); 
// The emitted init() sets up the layer lookup for the browser, shows help message 0 and, after a
// successful deploy, also calls navRefresh().
out.print("\r\n\r\n        function init() {\r\n                if( IE ) {\r\n                        coll = \".all\";\r\n                } else if( NS ) {\r\n                        coll = \".layers\";\r\n                        layerLen = d.layers.length;\r\n                }\r\n                showMsg(0);\r\n                ");
		// refresh the navigation frame after a successful deploy
		if (published)
			out.println("navRefresh();");
out.print("\r\n        }\r\n\r\n        function showMsg( m, setFocusMsg ) {\r\n                if( setFocusMsg != null ) {\r\n                        focusMsg = m;\r\n                }\r\n                //alert(focusEl);\r\n                var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n                if( NS ) {\r\n                        for( i=0; i<layerLen; i++ ) {\r\n                                if( d.layers[i] == obj ) {\r\n                                        obj.x = d.layerImg.x;\r\n                                        obj.y = d.layerImg.y;\r\n                                        obj.visibility = 'show';\r\n                                } else {\r\n                                        d.layers[i].visibility = 'hidden';\r\n                                }\r\n                        } // for\r\n                } else if( IE ) {\r\n\r\n                        document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n                }\r\n        } //showMsg()\r\n\r\n        function setFocusEl(msgID) {\r\n                focusEl = msgID;\r\n                alert(msgID);\r\n        }\r\n\r\n        function noFocus() {\r\n                focusMsg = -1;\r\n                showMsg(0);\r\n        }\r\n\r\n        function mOut() {\r\n                if( focusMsg != -1 ) {\r\n                        showMsg(focusMsg);\r\n                } else {\r\n                        showMsg(0);\r\n                }\r\n        }\r\n        </SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'>\r\n\r\n<FORM NAME=\"deploy_form\" ACTION=\"");
// The form posts back to this same URI, escaped because it sits inside a double-quoted attribute.
out.print(escapeAttribute(requestURI));
out.print("\" METHOD='post'>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n        <TD HEIGHT=700></TD>\r\n        <TD VALIGN='top'>\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n                <TR>\r\n                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n                                <BR>\r\n                                <H2>J2EE アプリケーションの公開</H2><BR> <B>JRun にアプリケーションを公開します。</B> <P ALIGN='left'><BR> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>実際の公開処理には時間がかかります。しばらくお待ちください。<BR><BR>アプリケーションを公開するたびに JRun サーバーを再起動する必要があります。</SPAN></B> </P>\r\n                                <BR>\r\n                                <DIV CLASS='errorMsg'>");
// deployMsg is written without escaping; on a GET it is empty.
out.print(deployMsg);
out.print("</DIV>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n        <TD></TD>\r\n        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n                <BR>\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR='#779900'>\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n                                                <TR>\r\n                                                        <TD><P CLASS=\"highlight\">エンタープライズ アプリケーションの情報</P></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n                <TR>\r\n                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n                                <TR BGCOLOR=\"ffffee\">\r\n                                        <TD HEIGHT=100>\r\n                                                <TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>Ear ファイル:</SPAN></TD>\r\n                                                        <TD>\r\n                                                        ");
 // When the client's address equals this host's address, the page shows a file input. Otherwise it
 // shows a text field with a browse button that calls browseWindow('ear_path', '.ear'). In both
 // cases the last posted path is filled back in, escaped.
 if (request.getRemoteAddr().equals(InetAddress.getLocalHost().getHostAddress())) { 
out.print(" <INPUT TYPE='file' NAME='ear_path' VALUE='");
out.print(escapeAttribute(earPath));
out.print("' onFocus='showMsg(1, true);' onBlur='noFocus();'>\r\n                                                        ");
} else { 
out.print(" <INPUT TYPE='text' NAME='ear_path' VALUE='");
out.print(escapeAttribute(earPath));
out.print("' onFocus='showMsg(1, true);' onBlur='noFocus();'><INPUT TYPE=\"button\" NAME=\"browse_button\" VALUE=\"参照\" onClick=\"browseWindow('ear_path', '.ear');\">\r\n                                                        ");
}  // remote
out.print("\r\n                                                        </TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>JRun サーバー名:</SPAN></TD>\r\n                                                        <TD><SELECT NAME='jrun_j' SIZE=3 onFocus='showMsg(2, true);' onBlur='noFocus();'>\r\n                                                                ");
// The server options built in the loop above fill the select named jrun_j, which is the parameter
// read back as strJVM on the next POST.
out.print(jvmOptions);
out.print("\r\n                                                                </SELECT></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                <TR BGCOLOR='#e1e8c8'>\r\n                                        <TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='公開' CLASS='buttons'></TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n                <P ALIGN='left'>\r\n                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n                <DIV ID='holder'></DIV>\r\n                </P>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n");
out.flush(); pageContext.include("/includes/copyright.html");
// These three DIVs hold the help texts that showMsg(0), showMsg(1) and showMsg(2) display: the
// default welcome, the archive path field and the server name field.
out.print("\r\n\r\n<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P>このツールを使用して新しい J2EE アプリケーションを公開します。</DIV>\r\n\r\n<DIV ID='msg1'><!--Ear Path--> <B>Ear ファイルまたはディレクトリ</B> <P> サーバーに公開する Web アプリケーションの絶対パスを入力します。 <BR>このパスは、J2EE に準拠している .ear ファイルでなければなりません。<BR>\r\n</P>\r\n</DIV>\r\n\r\n<DIV ID='msg2'><!--Server Name--> <B>JRun サーバーの名前</B> <P>この J2EE アプリケーションの公開先の JRun サーバー インスタンスの名前を<BR>指定します。</DIV>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
		}
		catch ( Throwable t )
		{
			// Any Throwable from the page body, including errors, is caught here so the checks
			// below can choose how to rethrow it.
			page$Throwable = t;
		}
		// Normal completion; the finally block still releases the page context after this return.
		if ( page$Throwable == null )
		{
			return;
		}
		// ServletException, IOException and RuntimeException are rethrown unchanged, which fits
		// the method's throws clause.
		if ( page$Throwable instanceof ServletException )
		{
			throw ((ServletException)page$Throwable);
		}
		if ( page$Throwable instanceof IOException )
		{
			throw ((IOException)page$Throwable);
		}
		if ( page$Throwable instanceof RuntimeException )
		{
			throw ((RuntimeException)page$Throwable);
		}
		// Any other Throwable is passed to handleException along with the page context, and what
		// that call returns is thrown.
		throw JRunJSPStaticHelpers.handleException( page$Throwable, pageContext );
		}
		finally
		{
			// Runs on every exit, including the early returns for redirects, so the page context
			// always goes back to the factory.
			this.jspFactory.releasePageContext(pageContext);
		}
	}
	// escapes a value for use inside a quoted HTML attribute
	static java.lang.String escapeAttribute( java.lang.String value )
	{
		// Builds a new string one character at a time, replacing the five characters that matter
		// in a quoted attribute. For example "a<'b" becomes "a&lt;&#39;b". Callers wrap messages
		// in String.valueOf, so a null message is passed as the text "null".
		StringBuffer escaped = new StringBuffer();
		for ( int i = 0; i < value.length(); i++ )
		{
			char c = value.charAt( i );
			switch ( c )
			{
				case '&': escaped.append( "&amp;" ); break;
				case '<': escaped.append( "&lt;" ); break;
				case '>': escaped.append( "&gt;" ); break;
				// The single quote is encoded as well, because several attributes on this page are
				// wrapped in single quotes.
				case '\'': escaped.append( "&#39;" ); break;
				case '"': escaped.append( "&quot;" ); break;
				default: escaped.append( c );
			}
		}
		return escaped.toString();
	}
	/**
	 * Holds the loaded JRunAdminHTML class so that later requests skip the lookup in classForName.
	 */
	static java.lang.Class jrunAdminHtmlClass;
	/**
	 * Loads a class by name and turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError with the same message, so the call can be used inline inside an
	 * expression.
	 */
	static java.lang.Class classForName( java.lang.String className )
	{
		try
		{
			return java.lang.Class.forName( className );
		}
		catch ( java.lang.ClassNotFoundException cnfe )
		{
			throw new java.lang.NoClassDefFoundError( cnfe.getMessage() );
		}
	}
}
