/*
 * Renders the root menu page of an administration console as a servlet. _jspService first resolves
 * the configuration, property manager, optional EJB configuration and authentication objects,
 * caching the first three in the HttpSession under fixed keys. It then redirects unauthenticated
 * callers to a login page, and redirects named non-admin users asking for a JVM outside their
 * allowed list to an error page. Otherwise it writes an HTML document whose stylesheet depends on
 * the User-Agent header, followed by a table of four menu entries. The dependencies and
 * lastModifiedTimes arrays are paired by index, escapeHtml escapes the host-name label, and
 * classForName loads the bean class cached in jrunAdminHtmlClass.
 */
import cydarex.jrun.jsp.JRunJSPStaticHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 * The container calls _jspService once per request, so instance fields here are shared by every
 * request the servlet instance serves.
 */
public class jrun__root2ejsp9 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage
{
/**
 * Filled lazily by the first request, when it is still null, together with application; later
 * requests reuse both values.
 */
private javax.servlet.ServletConfig config;
private javax.servlet.ServletContext application;
private java.lang.Object page = this;
/**
 * Obtained once per instance; each request borrows a PageContext from it and returns it in the
 * finally block of _jspService.
 */
private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
/**
 * Paired by index with lastModifiedTimes: both arrays have seven entries, and the final null here
 * lines up with the final 0L there.
 */
private static final String[] dependencies =
{
"/root.jsp",
"/includes/setVars.inc",
"/includes/JRunAdmin.css",
"/includes/JRunAdmin_nonWin.css",
"/includes/contentHeader1.inc",
"/includes/contentFooter1.inc",
null};

/**
 * Entry i is the stored time for dependencies[i]; the trailing 0L belongs to the null end marker.
 */
private static final long[] lastModifiedTimes =
{
967400888000L,
968842914000L,
967400888000L,
967400888000L,
967400888000L,
967400888000L,
0L};



/**
 * Returns the static array itself, so a caller that writes into it changes what later callers see.
 */
public String[] __getDependencies()
{
return dependencies;
}

/**
 * Returns the static array itself, like __getDependencies, so writes by a caller persist.
 */
public long[] __getLastModifiedTimes()
{
return lastModifiedTimes;
}


/**
 * Class of the page bean, loaded on first use at the getAndSetBean call and then reused by all
 * instances; it is static and unsynchronized, so concurrent first requests may each load it.
 */
static java.lang.Class jrunAdminHtmlClass;

public int __getTranslationVersion()
{
return 14;
}
/**
 * Steps run in order: resolve session objects, compute JVM and EJB flags, enforce login and JVM
 * access with early returns, parse request parameters, then write the page.
 */
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)  throws javax.servlet.ServletException,  java.io.IOException
{
javax.servlet.http.HttpSession session = null;

if (config == null)
{
config = getServletConfig();
application = config.getServletContext();
}
// Set before the page context and its writer are created, so output is produced with this content
// type and charset.
response.setContentType("text/html; charset=SJIS");
// Arguments are: no error page URL, session required, an 8192-character buffer, and auto-flush on.
javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
javax.servlet.jsp.JspWriter out = pageContext.getOut();

// Because the page context was requested with a session, this session exists and is used below as
// the per-user cache.
session=pageContext.getSession();
try {
	// Read back when the TITLE element is written, so the title flows through the request rather
	// than a local variable.
	request.setAttribute("title","Root");
out.print("\r\n");

out.print("\r\n\r\n");

	cydarex.jrun.LogManager lm = cydarex.jrun.LogManager.getLogger("jmc");
	
	// *** Get JRun Config & PropertyManager objects for class instance ***
	cydarex.jrun.admin.JRun30Configuration jrunConfig = null;
	cydarex.jrun.admin.JRun30PropertyManager propMgr = null;
	cydarex.jrun.admin.EjbConfiguration ejbConfig = null;
	// Any exception here is only printed to standard error, and processing continues with whatever
	// jrunConfig and propMgr already hold.
	try {
		if(session.getAttribute("Config")==null) {
			// Check for a config in the session
			// Creates/Stores the config obj once per session
			jrunConfig = (cydarex.jrun.admin.JRun30Configuration)cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
			// The root directory comes from the servlet-context attribute jrun.rootdir and is set
			// once, when the configuration is first cached in the session.
			jrunConfig.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
			session.setAttribute("Config",jrunConfig);
		} else {
			jrunConfig = (cydarex.jrun.admin.JRun30Configuration)session.getAttribute("Config");
		}
		
		// The property manager is taken from the configuration, so the cached manager comes from
		// whichever configuration the session held at that moment.
		if(session.getAttribute("PropMgr")==null) {
			// Check if a propMgr obj is in the session
			// Creates/Stores the propMgr obj once per session
			propMgr = (cydarex.jrun.admin.JRun30PropertyManager)jrunConfig.getPropertyManager();
			session.setAttribute("PropMgr",propMgr);
		} else {
			propMgr = (cydarex.jrun.admin.JRun30PropertyManager)session.getAttribute("PropMgr");
		}
	} catch(Exception ex) {
		System.err.println(ex.getMessage());
	}

	
	cydarex.jrun.admin.Authentication auth = null;	

	try{
		// Authentication state is resolved per session by the configuration; it is not cached
		// here.
		auth = jrunConfig.getAuthentication(session);
	}catch(Exception ex) {
		// The exception message is written into the page output as well as printed as a stack
		// trace.
		out.println(ex.getMessage());		
		ex.printStackTrace();
	}
	
	// **** Check if JVM is at least 1.2.x ****
	boolean jvmAtLeast12 = false;
	// Decides whether the JVM counts as 1.2 or later. Examples: "1.3.1" gives minor 3, so true;
	// "1.1.8" gives minor 1 and starts with "1.", so false; "11.0.2" gives minor 0 but does not
	// start with "1.", so true.
	String jVer = System.getProperty("java.version");
	try {
		int jmajor,jminor;
		int firstDot = jVer.indexOf(".");
		jmajor = (new Integer(jVer.substring(0,firstDot))).intValue();
		
		int secondDot = jVer.indexOf('.',firstDot+1);
		// With only one dot, as in "1.2", the minor part runs to the end of the string: positions
		// 2 to 3 give 2.
		secondDot = (secondDot==-1)?jVer.length():secondDot;
		jminor = (new Integer(jVer.substring(firstDot+1,secondDot))).intValue();
		if(jminor>=2 || !System.getProperty("java.version").startsWith("1.")) jvmAtLeast12 = true;
	} catch(Exception ex) {
		// Any version string this parsing cannot handle, such as one with no dot, falls through to
		// here and is treated as 1.2 or later.
		System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
		jvmAtLeast12 = true;
	}
	
	// **** Check if EJBs are supported (Ejipt is installed & JVM is at least 1.2.x) ****
	boolean ejbSupport = false;
	if(jvmAtLeast12) {
		try {
			// Only whether the class can be loaded matters; the Class object itself is not used
			// afterwards.
			Class deployClass = Class.forName("cydarex.ejipt.tools.DeployAdmin");
			ejbSupport = true;
		} catch(Exception ex) {
			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + ex.getMessage());
		}
	} 
	
	
	String prodType = "";
	String serialNum = propMgr.getPropertyValue("serial","serial.serial_number");
	// A serial number of at least six characters whose character at index 5 is p or P turns EJB
	// support off; shorter or missing serials skip this check.
	if(serialNum!=null && serialNum.length()>=6 && serialNum.substring(5,6).toLowerCase().equals("p")) {
		ejbSupport = false;
		System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
	}
	
	if(ejbSupport) {
			// The EJB configuration is fetched and cached in the session only when support
			// survived both the JVM check and the serial check.
			if(session.getAttribute("EjbConfig")==null) {
				// Check for a config in the session
				// Creates/Stores the ejbConfig obj once per session
				ejbConfig = jrunConfig.getEjbConfiguration();
				session.setAttribute("EjbConfig",ejbConfig);
			} else {
				ejbConfig = (cydarex.jrun.admin.EjbConfiguration)session.getAttribute("EjbConfig");			
			}
	}
		
	// *** Grab URI for login auth redirect ***
	String reqURI = request.getRequestURI();
	// A missing query string becomes empty, so the redirect target below always ends in a question
	// mark.
	String reqQString = ((request.getQueryString()==null)?"":request.getQueryString());	

	// Redirects only when the caller is unauthenticated, the servlet path does not end in
	// login.jsp, and the path contains no /installer/ segment.
	if(!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/")==-1) {
		// Send user to login page if they aren't authenticated
		
		String reF = "";
		// jrun_msg is 2 unless the URI begins with /index.jsp. For a request to /root.jsp with no
		// query, the Location is /security/login.jsp?jrun_msg=2&jrun_ref=%2Froot.jsp%3F.
		if(!reqURI.startsWith("/index.jsp"))
			reF = "2";	


		// The carriage returns printed earlier are still in the 8192-character buffer, so the
		// status and header can still be set; the finally block releases the page context after
		// the return.
		response.setStatus(302);
		response.setHeader("Location",response.encodeRedirectURL("/security/login.jsp?jrun_msg="+reF+"&jrun_ref=" + java.net.URLEncoder.encode(reqURI + "?" + reqQString)));
		
		return;
	}
	
	// *** Check if user is admin account ***
	boolean adminAccount = false;
	// The user name is compared case-insensitively, so "Admin" and "ADMIN" also count as the admin
	// account.
	if(auth.getUserName()!=null && auth.getUserName().toLowerCase().equals("admin")) {
		adminAccount = true;
	}
	
	// *** Get the JVMs available to this user ***
	String jvmAllowed[] = new String[0];
	
	try {
		// If this fails, jvmAllowed stays an empty array, so a named non-admin user asking for any
		// non-empty JVM is redirected to the error page.
		jvmAllowed = auth.getAvailableJvms();
	} catch(Exception ex) {
		System.out.println(ex.getMessage());
	}
	
		
	// The local host name is the default machine label; a jrun_m parameter replaces it, and the
	// result is later HTML-escaped in the menu.
	String machine 	= InetAddress.getLocalHost().getHostName(); 
	String referer = "/index.jsp";	
	String action = "";
	String jvm = "";
	String serverAction = "";
	String path = "";
	String copyFrom = "";
	String copyTo = "";
	String adhocHost = "";
	String proxyPort = ""; 
	String proxyHost = "";
	
	
	// Each parameter below is read only when present and trimmed; absent ones keep the defaults
	// set above.
	if(request.getParameter("jrun_ref")!=null) {
		referer = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
	}
		
	if(request.getParameter("jrun_a")!=null) {
		action = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim(); 
	}
	
	if(request.getParameter("jrun_m")!=null) {
		machine = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim();
	}
	
	if(request.getParameter("jrun_j")!=null) {
		jvm = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
	}
	
	if(request.getParameter("jrun_wa")!=null) {
		serverAction = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim(); 
	}
		
	if(request.getParameter("jrun_p")!=null) {
		path = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p").trim();	
	}

	if(request.getParameter("jrun_jsCallFunction")!=null) {
		String callFunction = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim();
	}

	if(request.getParameter("jrun_jsAlert")!=null) {
		String jsAlert = request.getParameter("jrun_jsAlert").trim();
	}

	if(request.getParameter("jrun_encoded_jsAlert")!=null) {
		String jsAlert = new String( cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS" ).trim();
	}

	if(request.getParameter("jrun_jar")!=null) {
		String jrunJar = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim();
	}	
	
	if(request.getParameter("jrun_ejb")!=null) {
		String deployName = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim(); 
	}
	
	// Only the part before the first pipe is kept: "main|x" becomes "main". StringTokenizer skips
	// empty tokens, so "|main" also becomes "main".
	if(jvm.indexOf("|")!=-1) {
		StringTokenizer st = new StringTokenizer(jvm,"|");
		jvm = st.nextToken();
	}
	
	String jvmParam = "jrun_j="+jvm;
	
		// The access check applies only to a named user who is not admin, and only when a JVM was
		// requested; "serial" is refused even when it appears in the allowed list.
		if(auth.getUserName()!=null && adminAccount==false) { 
		if(!jvm.equals("")) {	
			boolean allowed = false;
			for(int i=0;i<jvmAllowed.length;i++) {
				if(jvmAllowed[i].equals(jvm)) {
					allowed = true;
				}
			}
			if(jvm.equals("serial")) allowed=false;
			
			if(!allowed) {
				// Returns at once, so none of the page below is written; the page context is still
				// released in the finally block.
				response.sendRedirect("/jvmError.jsp");
				return ;
			}
		}
	}
	
	String propSet = "";
	String propSetParam = "";
		
	if(request.getParameter("jrun_propSet")!=null) {
		propSet = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();
	}
	
	Vector inputAttrs = new Vector();
	Vector inputParams = new Vector();
	Vector inputOptions = new Vector();
	String searchVal = "";
	int numFields = 0;

	
	Dictionary descriptions = null;
	Dictionary defaults = null;
	
	// *** Set up Dictionaries for descriptions & defaults (if necessary) ***
	if(session.getAttribute("jrun_desc")==null) {
			descriptions = propMgr.getDescriptions();
			session.setAttribute("jrun_desc",propMgr.getDescriptions());
	} else {
			descriptions = (Dictionary)session.getAttribute("jrun_desc");
	}
	
	// Defaults follow the same pattern under jrun_def, using the property manager's globals.
	if(session.getAttribute("jrun_def")==null) {
			defaults = propMgr.getGlobals();
			session.setAttribute("jrun_def", propMgr.getGlobals());
	} else { 
			defaults = (Dictionary)session.getAttribute("jrun_def");
	}
	
	int tableWidth = 175;
	int tdHeight = 40;
	
	// *** Compute with an actual MS browser ID string ***
	boolean msBrowser = false;
	boolean isWinOS = true;
	// A User-Agent containing MSIE selects the linked stylesheet and is passed to the field
	// headings; the separate Windows test below is case-insensitive.
	if(request.getHeader("USER-AGENT").indexOf("MSIE")!=-1) {
		msBrowser = true;
	}
	
	if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win")==-1) {
		isWinOS = false;
	} 

	if(!msBrowser) {
		tdHeight = 30;
	}

	String checkBox = "";

	String onLoad = "";
	String extFunc = "";
	
	// *** If action equals edit, add on unLoad to refresh opener ***
	if(action.equals("edit")) {
		onLoad = "onUnLoad='openerReload();'";
	}
		
	String msgOnly = "";	
	// leftInfoArea is never reassigned in this method, so the page always takes the branch that
	// writes an empty left cell.
	String leftInfoArea = "";
	String infoHeader = "";
	String cojsFunc = "";

out.print("\r\n");
// 3 is the session scope in the JSP API, so one bean instance is shared by every page request in a
// session.
cydarex.jrun.admin.JRunAdminHTML HTML = null;
HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3);
if (HTML == null){
// When the bean is missing, getAndSetBean receives the cached class, or loads it on first use, and
// the attribute is then read back from session scope in either branch.
if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), 3, 209))
HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3);
else
HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3);
}
// This two-argument form sets the attribute in page scope as well, alongside the session-scope
// copy.
pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n");
out.print("<HTML>\r\n<HEAD>\r\n\t<TITLE>Jrun 管理コンソール: ");
out.print(request.getAttribute("title"));
out.print("</TITLE>\r\n");
// There are three stylesheet variants: MSIE gets the external file, other Windows browsers get
// inline styles with mostly 8 to 9 pt text, and everything else gets inline styles with mostly 11
// to 12 pt text.
if(msBrowser) {
out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
} else if(isWinOS) {
out.print("\r\n\t\t");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
out.print("\r\n\t");
} else {
out.print("\r\n\t\t");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
out.print("\r\n\t");
}
out.print("\r\n\t<SCRIPT SRC=\"");
// encodeURL adds the session identifier to the script URL when the container decides the session
// cannot travel in a cookie.
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print(onLoad);
out.print(">\r\n\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\r\n");

	if(!leftInfoArea.equals("")) {
		
out.print("\r\n<TR>\r\n\t<TD COLSPAN=2 WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR>\r\n\t\t\t<TD ROWSPAN=2 WIDTH=85><IMG SRC='/images/bigFolderTop.gif' WIDTH=85 HEIGHT=60 BORDER=0></TD>\r\n\t\t\t<TD WIDTH='100%' VALIGN='top' CLASS='infoHeader'>&nbsp;&nbsp;");
out.print(infoHeader);
out.print("<BR><HR SIZE=1> </TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n\t<TD WIDTH=150 CLASS='leftInfoArea' NOWRAP><IMG SRC='/images/bigFolderBottom.gif' WIDTH=84 HEIGHT=30 BORDER=0><BR><BR>\r\n\t\t");
out.print(leftInfoArea);
out.print("</TD>\r\n\r\n");
} else {
out.print("\r\n<TR VALIGN='top'>\r\n\t<TD></TD>\r\n");
 } 
out.print("\r\n\r\n\t<TD WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP>");
// Column headings come from the session bean, which is also told whether the browser matched MSIE.
out.print(HTML.getFieldHeading("名前", msBrowser));
out.print("</TD>\r\n\t\t\t<TD NOWRAP>");
out.print(HTML.getFieldHeading("説明", msBrowser));
out.print("</TD>\r\n\t\t</TR>");
out.print("\r\n\r\n");

	// Each entry is URL|icon|label|description, and the URL may carry a ^target suffix. Only the
	// machine label comes from outside the code, so it is the only value escaped here.
	Vector menuItems = new Vector();
	menuItems.addElement("/machine.jsp|folder|" + escapeHtml(machine) + "|Machine #1");
	menuItems.addElement("/keySearch.jsp|search|キー検索|キーの接頭辞または接尾辞で JVM 全体を検索することができます。");
	menuItems.addElement("/security/logout.jsp^_top|ログアウト|ログ アウト|Admin セッション変数を無効にします。");
	menuItems.addElement("/about.jsp|doc|JMC について|管理者に関する情報");


out.print("\r\n\r\n");
out.print("\t\t");
// StringTokenizer drops empty fields, so an entry with an empty field would shift later indices;
// each of the four entries has four non-empty fields.
for(int i=0; i<menuItems.size(); i++) {
		String menuItem = (String)menuItems.elementAt(i);
	
		StringTokenizer st = new StringTokenizer(menuItem,"|");
		int numToks = st.countTokens();
		String data[] = new String[numToks];
		for(int j=0; j<numToks; j++) {
			data[j]=st.nextToken();
		}
		
		String targetStr = "";
		
		// URL^TARGET
		if(data[0].indexOf("^")!=-1) {
			StringTokenizer st1 = new StringTokenizer(data[0],"^");
			data[0] = st1.nextToken();
			targetStr = "TARGET='" + st1.nextToken() + "'";
		}
		
		// The icon name in the second field maps straight to a GIF under /images/jmc_icons/.
		String imgFile = "/images/jmc_icons/"+data[1]+".gif";
	
out.print("\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp; <A HREF='");
out.print(response.encodeURL(data[0]));
out.print("' ");
out.print(targetStr);
out.print(">\r\n\t\t\t\t<IMG SRC='");
out.print(response.encodeURL(imgFile));
out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'>\r\n\t\t\t");
// Label and description are printed without escaping, which is why the one value taken from
// outside the code is escaped before it is added to the list.
out.print(data[2]);
out.print("</A>&nbsp;</TD>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp;");
out.print(data[3]);
out.print("&nbsp;</TD>\r\n\t\t</TR>\r\n\t\t");
}
out.print("\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>");
out.print("\r\n");

}
catch (Throwable __exception)
{
// ServletException, IOException and RuntimeException are rethrown unchanged; any other Throwable
// goes to handleException, and whatever it returns is thrown.
if (__exception instanceof ServletException) throw (ServletException)__exception;
if (__exception instanceof IOException) throw (IOException)__exception;
if (__exception instanceof RuntimeException) throw (RuntimeException)__exception;
throw JRunJSPStaticHelpers.handleException(__exception, pageContext);
}
finally
{
// Runs on every exit, including both early redirect returns, so each borrowed page context goes
// back to the factory.
jspFactory.releasePageContext(pageContext);
}
}

// Escapes HTML special characters in text written into the page
private static String escapeHtml(String text) {
// Replaces each of the five characters with its entity and copies the rest: "a<b&c" becomes
// "a&lt;b&amp;c".
StringBuffer escaped = new StringBuffer();
for (int i = 0; i < text.length(); i++) {
char c = text.charAt(i);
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

/**
 * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so the inline call in the bean
 * lookup needs no try block; the message is kept.
 */
static java.lang.Class classForName(String className) {
try {
return java.lang.Class.forName(className);
} catch (java.lang.ClassNotFoundException x) {
throw new java.lang.NoClassDefFoundError(x.getMessage());
}
}
}
