/*
 * Renders a Shift_JIS HTML form for searching JRun property key names. Each request first loads or
 * reuses session-cached configuration and property-manager objects, checks the JVM version and
 * whether EJB support is present, and then gates access. Unauthenticated users are redirected to
 * the login page, and non-admin users who name a server outside their allowed list are sent to an
 * error page. The page then reads its jrun_* parameters, picks a stylesheet by browser and
 * platform, and writes a form that posts to /keySearch_bottom.jsp in the ksBottom frame, listing
 * every available server as a pre-selected option. The page context is taken at the start of each
 * request and released in a finally block, so it is returned even on redirect or error.
 */
import cydarex.jrun.LogManager;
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

public class jrun__keySearch_top2ejsp12
    extends HttpJSPServlet
    implements JRunJspPage
{
    /**
     * Filled lazily on the first request, not at construction. Inside _jspService a local named
     * config, of a different type, shadows this field from the configuration lookup onward.
     */
    private ServletConfig config; private ServletContext appl; 
    /**
     * Refers to the servlet instance itself.
     */
    private Object page = this;
                /**
                 * Obtained once per instance and used to take and release a PageContext on every
                 * request.
                 */
                private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

    //___JRun_Static_Start
    private static final String[] dependencies = { "/keySearch_top.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null };
    /**
     * Parallel to dependencies: index i here pairs with path i there, and the trailing 0L lines up
     * with the trailing null.
     */
    private static final long[] times = { 983211335000L, 968842914000L, 967400888000L, 967400888000L, 0L };

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * later caller.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    /**
     * Returns the shared static times array, indexed in step with the dependency list.
     */
    public long[] __getLastModifiedTimes() {
        return times;
    }

    /**
     * Returns a fixed constant that is independent of any request.
     */
    public int __getTranslationVersion() {
        return 14;
    }
    //___JRun_Static_End

    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException
    {
                                                                                
                        // The null check makes the config and context lookup run only once per
                        // instance; later requests reuse the cached values.
                        if (this.config == null) {
            this.config = getServletConfig();
            this.appl = config.getServletContext();
        } 
        
        // Set before the writer is obtained, so output is encoded as Shift_JIS, matching the
        // Japanese text written below.
        response.setContentType("text/html; charset=SJIS");


        // The arguments are: no error page URL, a session is required, an 8192-byte buffer, and
        // autoflush on. Because a session is required, session below is non-null.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        
        try {
        
out.print("\r\n"); out.print("\r\n");    LogManager.getLogger("jmc");

// for each request, initialize the configuration object for JMC

cydarex.jrun.admin.JRun30Configuration config = null;
cydarex.jrun.admin.JRun30PropertyManager pmgr = null;

// The configuration and property manager are built once per session, stored under "Config" and
// "PropMgr", and read back on later requests. Any exception here is only printed to standard
// error, and the variable it was filling stays null.
try{
	if(session.getAttribute("Config") == null){
		config = (cydarex.jrun.admin.JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
		config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
		session.setAttribute("Config", config);
	}
	else{
		config = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
	}
	if(session.getAttribute("PropMgr") == null){
		pmgr = (cydarex.jrun.admin.JRun30PropertyManager) config.getPropertyManager();
		session.setAttribute("PropMgr", pmgr);
	}else{
		pmgr = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
	}
}
catch(Exception e){System.err.println(e.getMessage());}

cydarex.jrun.admin.Authentication authentication = null;

try{
	// If the authentication lookup fails, the message is written into the page output itself and
	// the stack trace goes to standard error.
	authentication = config.getAuthentication(session);
}catch(Exception e){out.println(e.getMessage());e.printStackTrace();}

// Starts false and is set true by the version check below, or by its fallback when the version
// string cannot be parsed.
boolean jdk12Supported = false;
{ String version = java.lang.System.getProperty("java.version");	try{    // Put the version string in a form that can be directly cast to an integer
    // Parses the java.version property. For "1.3.1": firstdot=1, major=1, seconddot=3, minor=3,
    // and 3 >= 2 gives true. For "1.1.8" the minor part is 1 and the string starts with "1.", so
    // the flag stays false. For "11.0.2" the minor part is 0 but there is no "1." prefix, so the
    // flag is true. For "9" there is no dot, so substring(0,-1) throws and the catch sets true.
    int firstdot = version.indexOf(".");    int majorVer = (new Integer(version.substring(0, firstdot))).intValue();    int seconddot = version.indexOf((int)'.', firstdot+1);    if( seconddot == -1 )      seconddot = version.length();    int minorVer = (new Integer(version.substring(firstdot+1, seconddot))).intValue();    if( minorVer >= 2 || !System.getProperty("java.version").startsWith("1.") )      jdk12Supported = true;}catch (Exception ver) {System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");                            jdk12Supported = true;    // default to 1.2+
}}
boolean ejbFeatureSupported = false;
// EJB support is detected by whether the DeployAdmin class can be loaded. A failed load leaves the
// flag false and logs the reason; the check is skipped entirely on older JVMs.
if(jdk12Supported) {	try{	  Class.forName("cydarex.ejipt.tools.DeployAdmin");	  ejbFeatureSupported = true;	}	catch(Exception e){	  System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());	}}
   // Reads the serial number from the property set named "serial".
   String serial = "";   serial = pmgr.getPropertyValue("serial", "serial.serial_number");
   // A serial whose sixth character is "p" or "P" turns EJB support back off. Serials shorter than
   // six characters, or a null serial, are left alone.
   if(serial != null && serial.length() >= 6 && serial.substring(5,6).toLowerCase().equals("p")){      ejbFeatureSupported = false;      System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");   }
//check to see if we need to set up the EJB config object
if(ejbFeatureSupported && session.getAttribute("EjbConfig") == null){	session.setAttribute("EjbConfig", config.getEjbConfiguration());} else if(ejbFeatureSupported){ cydarex.jrun.admin.EjbConfiguration ejbConfig = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig"); }

//check to see if we're authenticated before proceeding further

String requestURI = request.getRequestURI();
// getQueryString returns null when there is no query, so it is normalized to "" to keep the built
// string free of "null".
String requestQueryString = request.getQueryString();
if(requestQueryString == null) requestQueryString = "";
// The URL to return to after login. With URI /keySearch_top.jsp and no query it becomes
// "/keySearch_top.jsp?".
String redirectingPage = requestURI + "?" + requestQueryString;

// make sure we are authenticated, unless we're already at the login page!
if(!authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && (request.getServletPath().indexOf("/installer/") == -1)){
	// retrieve the authentication problem, if there was one
	String errMsg = "";    if(!requestURI.startsWith("/index.jsp")){	    errMsg = "2";	    }	response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);	response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp"+"?jrun_msg="+errMsg+"&jrun_ref="+URLEncoder.encode(redirectingPage)));	return;}
boolean adminParticipant = false;
// The user name is compared case-insensitively, so "Admin" and "ADMIN" also count as admin.
if(authentication.getUserName() != null && authentication.getUserName().toLowerCase().equals("admin")){adminParticipant = true;}
// Starts as an empty array, so the checks and the option loop below run zero times if the lookup
// fails.
String[] jvmList = new String[0];
// retrieve the current list of available JVMs
try{	jvmList = authentication.getAvailableJvms();}catch(Exception e){System.out.println(e.getMessage());}
// getLocalHost can throw UnknownHostException, an IOException, which the outer catch rethrows
// unchanged. The other strings default to empty, except refPage, which defaults to "/index.jsp".
String hostName = InetAddress.getLocalHost().getHostName();String refPage = "/index.jsp";String mode = "";String jvmName = "";String appName = "";String wizardAction = "";String propertySet = "";String jsAlert = "";String jsCallFunction = "";String errorMsg = "";String javaClassName = "";String javaClassJar = "";String encodedMessage = "";String doit = "";
// Each parameter overrides its default only when present, and every value is trimmed. jrun_jsAlert
// is read raw rather than through the encoding helper. jrun_encoded_jsAlert is URL-decoded, turned
// back into bytes as ISO-8859-1, and those bytes are reread as Shift_JIS.
if(request.getParameter("jrun_ref") != null) refPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();if(request.getParameter("jrun_a") != null) mode = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();if(request.getParameter("jrun_m") != null) appName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();if(request.getParameter("jrun_j") != null) jvmName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();if(request.getParameter("jrun_wa") != null) wizardAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();if(request.getParameter("jrun_p") != null) propertySet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();if(request.getParameter("jrun_jsCallFunction") != null) jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();if(request.getParameter("jrun_jsAlert") != null) jsAlert = request.getParameter("jrun_jsAlert").trim();if(request.getParameter("jrun_encoded_jsAlert") != null) encodedMessage = new String((HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"))).getBytes("ISO-8859-1"), "SJIS").trim();if(request.getParameter("jrun_jar") != null) javaClassJar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();if(request.getParameter("jrun_ejb") != null) javaClassName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
// Keeps only the text before the first "|", so "srv1|extra" becomes "srv1". A value that starts
// with "|" yields its next token instead.
if(jvmName.indexOf("|") != -1){ jvmName = (new StringTokenizer(jvmName, "|")).nextToken();}String jvmParam = "jrun_j=" + jvmName;
// Applies only to signed-in non-admin users who named a server. The name must match an entry of
// jvmList exactly, and "serial" is always refused. A miss redirects to /jvmError.jsp and ends the
// request.
if(authentication.getUserName() != null && !adminParticipant && !jvmName.equals("")){	boolean foundIt = false;	for(int i = 0; i < jvmList.length; i++){		if(jvmList[i].equals(jvmName))foundIt = true;	}	if(jvmName.equals("serial"))foundIt = false;  	if(!foundIt){ response.sendRedirect("/jvmError.jsp");return;}}		
// jrun_propSet is read after jrun_p, so when both are sent the jrun_propSet value wins.
if(request.getParameter("jrun_propSet") != null) propertySet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();String msgName = ""; String tmpMsg = "";String logName = "";Vector adminPages = new java.util.Vector();Vector unit = new java.util.Vector();Vector logContent = new java.util.Vector();String propLoc = ""; String reqField = ""; boolean descFile = false;cydarex.jrun.admin.JRunAdminHTML aHTML = null;    
Dictionary description;
// On the first visit the descriptions are fetched and stored in the session under "jrun_desc". The
// local description is assigned only on later visits, from that cached copy.
if(session.getAttribute("jrun_desc") == null) {pmgr.getDescriptions();  session.setAttribute("jrun_desc", pmgr.getDescriptions());} else {description = (Dictionary) session.getAttribute("jrun_desc");}
Dictionary globals;
// Uses the same caching pattern as descriptions: globals are stored once per session under
// "jrun_def" and read back afterwards.
if(session.getAttribute("jrun_def") == null) {pmgr.getGlobals();   session.setAttribute("jrun_def", pmgr.getGlobals());} else {globals = (Dictionary) session.getAttribute("jrun_def");}
int height = 175;int width = 40;boolean isIE = false;boolean isWindows = true;
// The browser counts as IE when the User-Agent contains "MSIE". It counts as non-Windows when the
// lowercased agent has no "win" anywhere.
if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1){	isIE = true;}if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1){	isWindows = false;	   }
int tabWidth;
// tabWidth is assigned only for non-IE browsers.
if(isIE == false){	tabWidth = 30;}

String javaScriptString = "";
String bodyFocus = "";
String bodyBackground = "";
String bodyLove = "";
// Holds an onUnLoad handler only in "edit" mode; in any other mode it stays empty.
if(mode.equals("edit")){	bodyLove = "onUnLoad='openerReload();'";}
String jsBodyString = "";
String jsHeadString = "";
String metaString = "";
String headString = "";
String tagString = "";

out.print("\r\n");
{
    // The JRunAdminHTML class is loaded once and cached in the static field, so later requests
    // skip Class.forName.
    jrunAdminHTMLClass = (jrunAdminHTMLClass != null ? jrunAdminHTMLClass : classForName("cydarex.jrun.admin.JRunAdminHTML"));
 // Looks for the "HTML" bean in session scope. If it is absent, the helper is asked to create and
 // store one, and the bean is then read back from session scope.
 cydarex.jrun.admin.JRunAdminHTML HTML;HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE); if( HTML==null ) if( JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML", jrunAdminHTMLClass, 3,209) ) HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE); else HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE); 
 // The two-argument setAttribute stores the bean in page scope as well, under the same name.
 pageContext.setAttribute("HTML", HTML);
}
out.print("\r\n\r\n");

// keyTypeSelect(0) checks the first keyType radio ("preset"); any other argument checks the second
// ("user"). The form below calls it when the preset list is clicked or the text field gains focus.
out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>キー検索</TITLE>\r\n\t");out.print("<SCRIPT>\r\n\tfunction keyTypeSelect(type) {\r\n\t\tif( type == 0 ) {\r\n\t\t\tdocument.forms[0].keyType[0].checked = true;\r\n\t\t} else {\r\n\t\t\tdocument.forms[0].keyType[1].checked = true;\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>");out.print("\r\n");
// if browser is not IE, then include the stylesheet inline
if( isIE ) {
    // IE gets the shared stylesheet by link. The two inline branches below differ mainly in font
    // sizes, with the non-Windows branch using larger ones.
    out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
} else if ( isWindows ) {
out.print("\r\n\t\t");out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");out.print("\r\n\t");
} else {
out.print("\r\n\t\t");out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");out.print("\r\n\t");
} // end if (isIE)
out.print("\r\n</HEAD>\r\n\r\n");out.print("<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 MARGINHEIGHT=0 MARGINWIDTH=0>");out.print("\r\n");
// Column widths start at their Windows values.
int c2Width = 10;
int c1Width = 150;
if( isWindows == false ) {
    // Integer division: 10/3 gives 3.
    c2Width = c2Width/3;
    // The label column narrows from 150 to 100 on non-Windows.
    c1Width = c1Width-50;
}
// Posts to /keySearch_bottom.jsp and loads the response into the frame named ksBottom, so this
// page stays in place. The "preset" radio is checked by default.
out.print("\r\n\r\n<FORM ACTION='/keySearch_bottom.jsp' METHOD='post' TARGET='ksBottom'>\r\n<TABLE BORDER=0 CELLPADDING=1 CELLSPACING=0 WIDTH='100%' BGCOLOR='#779900'>\r\n<TR>\r\n\t<TD><TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%' BGCOLOR='white'>\r\n\t\t<TR VALIGN='top'>\r\n\t\t\t<TD WIDTH=200 CLASS='contentListBlack' NOWRAP><IMG SRC=\"/images/keySearchFull.GIF\" WIDTH=200 HEIGHT=100 ALT=\"\" BORDER=\"0\"><BR> <B>JRun プロパティ キー名の検索</B><BR><BR></TD>\r\n\t\t\t<TD WIDTH=1 BGCOLOR='#779900'><IMG SRC=\"/images/clear.gif\" BORDER=0></TD>\r\n\t\t\t<TD BGCOLOR='#f1f8d8' WIDTH='100%'>\r\n\t\t\t\t\t<TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0 WIDTH='100%'>\r\n\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t<TD WIDTH=10 ALIGN='center'><INPUT TYPE='radio' NAME='keyType' VALUE='preset' CHECKED></TD> <TD WIDTH=");
// The same c1Width is printed for all four label cells, keeping them aligned.
out.print(c1Width);
// Each preset option value ends with "|", for example '.classpath|'.
out.print(" ALIGN='right' CLASS='contentList' NOWRAP>よく使われるキー:&nbsp;</TD>\r\n\t\t\t\t\t\t<TD WIDTH='100%'>&nbsp;<SELECT NAME='presetKey' CLASS='contentList' onClick=\"keyTypeSelect(0);\">\r\n\t\t\t\t\t\t\t\t<OPTION VALUE='.classpath|'>すべてのクラスパス <OPTION VALUE='.port|'>すべてのポート \r\n\t\t\t\t\t\t\t</SELECT></TD>\r\n\t\t\t\t\t</TR>\r\n\t\t\t\t\t<TR VALIGN='center'>\r\n\t\t\t\t\t\t<TD WIDTH=10 ALIGN='center' ROWSPAN=2><INPUT TYPE='radio' NAME='keyType' VALUE='user'></TD> <TD WIDTH=");
out.print(c1Width);
out.print(" ALIGN='right' CLASS='contentList' NOWRAP>ユーザ定義キー:&nbsp;</TD>\r\n\t\t\t\t\t\t<TD>&nbsp;<INPUT TYPE='text' NAME='userKey' VALUE='' CLASS='contentList' onFocus=\"keyTypeSelect(1);\"></TD>\r\n\t\t\t\t\t</TR>\r\n\t\t\t\t\t<TR VALIGN='top'> <TD WIDTH=");
out.print(c1Width);
// bySuffix defaults to "false", meaning a prefix match.
out.print(" ALIGN='right' CLASS='contentList' NOWRAP>ユーザの文字列の検索:&nbsp;</TD>\r\n\t\t\t\t\t\t<TD CLASS='contentList'><INPUT TYPE='radio' NAME='bySuffix' VALUE='false' CHECKED>接頭辞 <INPUT TYPE='radio' NAME='bySuffix' VALUE='true'>接尾辞</TD>\r\n\t\t\t\t\t</TR>\r\n\t\t\t\t\t<TR VALIGN='center'>\r\n\t\t\t\t\t\t<TD WIDTH=10>&nbsp;</TD> <TD WIDTH=");
out.print(c1Width);
out.print(" ALIGN='right' CLASS='contentList' NOWRAP>サーバーの選択:&nbsp;</TD>\r\n\t\t\t\t\t\t<TD>&nbsp;<SELECT NAME='jvmSearch' SIZE=3 MULTIPLE CLASS='contentList'>\r\n\t\t\t\t\t\t");


// One option is written per available server, and all are pre-selected. The label is the server's
// jrun.server.displayname, or its id when that is null or blank.
for(int i = 0; i < jvmList.length; i++){   String tmpName = pmgr.getPropertyValue(jvmList[i], "jrun.server.displayname");
   if(tmpName == null || tmpName.trim().equals("")) tmpName = jvmList[i];
   out.print(" <OPTION VALUE='");
   // Server ids and display names are printed as-is inside the attribute and the option text.
   out.print(jvmList[i]);
   out.print("' SELECTED>");
   out.print(tmpName);
   out.print("\r\n\t\t\t\t\t\t");
} 

// Closes the server list and adds the submit button. It also writes a header row with server, key
// name and value columns, then ends the form and the document.
out.print("\r\n\t\t\t\t\t\t\t</SELECT>&nbsp; <INPUT TYPE='submit' VALUE='検索' CLASS='button'>\r\n\t\t\t\t\t\t</TD>\r\n\t\t\t\t\t</TR>\r\n\t\t\t\t\t</TABLE>\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n<TR BGCOLOR='silver'><TD WIDTH='100%' HEIGHT=1><IMG SRC='/images/clear.gif' BORDER=0></TD></TR>\r\n<TR BGCOLOR='#386427'>\r\n\t<TD><TABLE BORDER=0 CELLPADDING=2 CELLSPACING=1 WIDTH='100%'>\r\n\t\t<TR BGCOLOR='#779900'>\r\n\t\t\t<!--TD WIDTH=20 NOWRAP>&nbsp;</TD-->\r\n\t\t\t<TD WIDTH=160 CLASS='contentListWhite' NOWRAP>&nbsp;サーバー</TD>\r\n\t\t\t<TD WIDTH=160 CLASS='contentListWhite' NOWRAP>&nbsp;キー名</TD>\r\n\t\t\t<TD WIDTH='100%' CLASS='contentListWhite' NOWRAP>&nbsp;値</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        }
        catch (Throwable t) {
            // Servlet, I/O and runtime exceptions are rethrown unchanged. Any other Throwable is
            // handed to handleException, and whatever that returns is thrown.
            if (t instanceof ServletException) throw (ServletException) t;
            if (t instanceof IOException) throw (IOException) t;
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // Runs on every exit, including the early returns after redirects, so the page context
            // is always handed back to the factory.
            jspFactory.releasePageContext(pageContext);
        }

    }

    /**
     * Loads a class by name, turning the checked ClassNotFoundException into a
     * NoClassDefFoundError. Callers therefore need no try/catch.
     */
    static  java.lang.Class classForName(
        java.lang.String className)
    {
        // Uses Class.forName with its default loader.
        try{
            return java.lang.Class.forName(className);
        }catch(java.lang.ClassNotFoundException classExc){
            throw new java.lang.NoClassDefFoundError(classExc.getMessage());
        }
    }
    /**
     * Cache for the loaded JRunAdminHTML class. It stays null until the first request reaches the
     * bean lookup.
     */
    static java.lang.Class jrunAdminHTMLClass;
}
