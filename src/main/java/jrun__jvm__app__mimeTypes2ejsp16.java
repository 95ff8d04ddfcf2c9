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

public class jrun__jvm__app__mimeTypes2ejsp16 extends HttpJSPServlet
    implements JRunJspPage
{
    private ServletConfig                           __jrun_config;
    private ServletContext                          __jrun_application;
    private Object                                  __jrun_page = this;
	private JspFactory                              __jrun_jspFactory = JspFactory.getDefaultFactory();
    /**
     * The dependency paths and the modification times below are parallel arrays that end with a
     * null path paired with 0.
     */
    private static final String __jsp_dependencies[] = {"/jvm/app/mimeTypes.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/properties_display.inc", null, };
    private static final long __jsp_lastModified[] = {967400888000L, 968842914000L, 967400888000L, 967400888000L, 968628867000L, 0L, };
    public String[] __getDependencies() { return __jsp_dependencies; }
    public long[] __getLastModifiedTimes() { return __jsp_lastModified; }
    public int __getTranslationVersion() { return 14; }
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            // The config and context are fetched on the first request and kept in fields for later
            // ones.
            if (__jrun_config == null) {
                __jrun_config = ((GenericServlet) this).getServletConfig();
                __jrun_application = __jrun_config.getServletContext(); 
            }
            // The charset is set before the page context is created, so the writer it hands out
            // encodes the page's Japanese text as SJIS.
            response.setContentType("text/html; charset=SJIS");
            PageContext __jrun_pageContext = __jrun_jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            JspWriter out = __jrun_pageContext.getOut();
            HttpSession session = __jrun_pageContext.getSession();
            Throwable __jrun_t = null;
            try {

out.print("\r\n\r\n");
LogManager.getLogger("jmc");
JRun30Configuration config = null;
JRun30PropertyManager propMgr = null;
cydarex.ejipt.tools.DeployAdmin ejbAdmin = null;
try {
	// Configuration and property manager are cached per session. Later requests reuse the same
	// objects and do not rebuild them. A failure here is only printed.
	if ( session.getAttribute( "Config" ) == null ) {
		config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
		config.setJRunRoot(
			(String) ((GenericServlet) this).getServletContext().getAttribute("jrun.rootdir") );
		session.setAttribute( "Config", config );
	} else {
		config = (JRun30Configuration) session.getAttribute("Config");
	} // if
	if ( session.getAttribute( "PropMgr" ) == null ) {
		propMgr = (JRun30PropertyManager) config.getPropertyManager();
		session.setAttribute( "PropMgr", propMgr );
	} else {
		propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
	} // if
} catch (Exception e) {
	System.err.println( e.getMessage() );
}
Authentication auth = null;
try {
	auth = config.getAuthentication( session );
} catch (Exception e) { // getAuthentication() will throw exceptions
	out.println( e.getMessage() );
	e.printStackTrace();
}
// Check JVM version to see if EJB module should be enabled
boolean enableEjb = false;
String jvmVersion = System.getProperty("java.version");
try {
	// The major number is the text before the first dot. If there is no dot, substring(0, -1)
	// throws and the catch below turns EJB on. Only the minor number decides, so "1.3.1" gives
	// minor 3 and enables EJB, while "1.1.8" gives minor 1 and leaves it off.
	int majorVersionCurrent = Integer.valueOf(jvmVersion.substring(0,jvmVersion.indexOf("."))).intValue();
	int majorVersionIndex = jvmVersion.indexOf(".");
	int minorVersionIndex = jvmVersion.indexOf('.', majorVersionIndex+1);

	// A version with a single dot, such as "1.2", has no second dot. The minor part then runs to
	// the end of the string and is read as 2.
	if ( minorVersionIndex==-1 )
		minorVersionIndex = jvmVersion.length();
	int minorVersionCurrent = Integer.valueOf(jvmVersion.substring(majorVersionIndex+1, minorVersionIndex)).intValue();
	if (minorVersionCurrent >= 2 || !System.getProperty("java.version").startsWith("1."))
		enableEjb = true;
} catch (Exception e) {
	System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
	// If the version cannot be parsed, the page falls back to treating the JVM as having the newer
	// features.
	enableEjb = true;
}
// Check to see if Ejipt is available & EJB adminstration is enabled
if ( enableEjb ) {
	try {
		// EJB stays on only if the DeployAdmin class can be loaded. Any failure turns it off,
		// whatever the version check decided.
		Class.forName( "cydarex.ejipt.tools.DeployAdmin" );
		enableEjb = true;
	} catch (Exception e) {
		enableEjb = false;
		System.err.println( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage() );
	} // try
} // if
String serialType = "";
serialType = propMgr.getPropertyValue( "serial", "serial.serial_number");
// Check to see if this is a Professional license
if (serialType != null) {
	// Only the sixth character of the serial number is checked. A 'p' or 'P' there turns EJB off.
	// A null serial, or one shorter than six characters, leaves the earlier decision as it is.
	if (serialType.length() >= 6) {
		if (serialType.substring( 5, 6 ).toLowerCase().equals("p")) {
			enableEjb = false;
			System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
		} // if
	} // if
} // if
if ( enableEjb ) {
	// The EJB configuration is built once per session and reused on later requests.
	if ( session.getAttribute( "EjbConfig" ) == null ) {
		session.setAttribute( "EjbConfig", config.getEjbConfiguration() );
	} else {
		EjbConfiguration ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
	} // if
} // if
String jrun_refer = request.getRequestURI();					// Page to return to
String jrun_queryString = (request.getQueryString()==null) ? "" : request.getQueryString();
// If not authenticated and not to the login page, redirect to login page
String msgSet = "";
// Requests to the login page and the installer are let through without authentication, so the
// redirect to login cannot loop.
if ( (auth == null || !auth.isAuthenticated())
	&& (!request.getServletPath().endsWith( "login.jsp" ))
		&& (request.getServletPath().indexOf( "/installer/" ) == -1) ) {
				// if not authenticated ...
	if (!jrun_refer.startsWith("/index.jsp")) 
		msgSet = "2";
	response.setStatus( 302 );	// Status temp redirect
	// The return target is the URI, then "?", then the query string. With no query this gives, for
	// example, "/jvm/app/mimeTypes.jsp?" with a trailing "?". The whole target is URL-encoded into
	// jrun_ref.
	response.setHeader("Location", response.encodeRedirectURL(
		"/security/login.jsp?jrun_msg=" + msgSet + "&jrun_ref=" + URLEncoder.encode( jrun_refer + "?" + jrun_queryString) ) );
	} else { // If authenticated
//-------------------------------------------------------------
	boolean isAdmin = false;		// Determine if this is a user "admin"
	// Admin status comes only from the user name, compared without regard to case, so "Admin" and
	// "ADMIN" also count.
	if ((auth.getUserName() != null) && (auth.getUserName().toLowerCase().equals("admin"))) {
		isAdmin = true;
	} // if 
	// Determine JVMs to which user has access 
	String allowedJVMs[] = new String[0];
	try {
		// If listing the JVMs fails, the list stays empty. A non-admin named user asking for any
		// JVM is then redirected to the error page.
		allowedJVMs = auth.getAvailableJvms();
	} catch (Exception e) {
		System.out.println(e.getMessage());
	} // try

	String jrun_server = InetAddress.getLocalHost().getHostName();
	String jrun_file = "/index.jsp";				// Default filename 
	
	String jrun_errorMsg = "";						// JS Alert for special notices
	String jrun_a = "";								// Action to execute 
	String jrun_jvm = "";							// JVM to work with
	String jrun_addPath = "";						// Additional path for navigation 
	String jrun_ejb = "", jrun_jar = "";

	String jrun_dataSource = "";					// Used for DataSources section only
	String jrun_label = "";							// Used for DataSources section only
	String jrun_wa = "";							// Used to support Web Apps
	String jrun_p = "";								// Used to support "ver"
	String jrun_ver_propSet = "";
	String jrun_jsCallFunction = "", jrun_jsAlert = "", jrun_encoded_jsAlert = "";	// JS Edit Alert & execute
	
	if (request.getParameter( "jrun_ref" ) != null) {
		JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
	} // if
	if (request.getParameter( "jrun_a" ) != null) {
		jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
	} // if
	if (request.getParameter( "jrun_m" ) != null) {
		jrun_addPath = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
	} // if
	if (request.getParameter( "jrun_j" ) != null) {
		jrun_jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
	} // if
	if (request.getParameter( "jrun_wa" ) != null) {
		jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
	} // if
	if (request.getParameter( "jrun_p" ) != null) {
		jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
	} // if
	if (request.getParameter( "jrun_jsCallFunction" ) != null) {
		jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
	} // if
	if (request.getParameter( "jrun_jsAlert" ) != null) {
		jrun_jsAlert = request.getParameter( "jrun_jsAlert" ).trim();
	} // if
	if (request.getParameter( "jrun_encoded_jsAlert" ) != null) {
		// Treat bytes as ISO-8859-1
		jrun_encoded_jsAlert = new String( HTMLTools.urlDecode( request.getParameter( "jrun_encoded_jsAlert" ) ).getBytes("ISO-8859-1"), "SJIS").trim();
	} // if
	if (request.getParameter( "jrun_jar" ) != null) {
		// ejb-jar registration page 
		jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
	} // if
	if (request.getParameter( "jrun_ejb" ) != null) {
		jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
	} // if
	
	// In case we land here directly, set default to first JVM in list 
	if ( jrun_jvm.indexOf("|") != -1 ) { 
		// A value like "a|b" keeps only "a". The web-app part is added back later from jrun_wa.
		StringTokenizer tokens = new StringTokenizer( jrun_jvm, "|" );
		jrun_jvm = tokens.nextToken();
	} // if
	String jvmParam = "jrun_j=" + jrun_jvm;
	// The check applies only to a named, non-admin user who asked for a JVM. Admins and requests
	// with an empty jrun_j skip it.
	if ((auth.getUserName() != null) && (isAdmin == false) && (!jrun_jvm.equals( "" ))) {
		boolean goodToGo = false;
		for (int i=0; i < allowedJVMs.length; i++) {
			if (allowedJVMs[i].equals(jrun_jvm)) 
				goodToGo = true;
		} // for
		// The "serial" entry is always refused to non-admins, even if it appears in their allowed
		// list.
		if (jrun_jvm.equals("serial"))
			goodToGo = false;
		if (goodToGo == false) {
			response.sendRedirect( "/jvmError.jsp" );
			// The return stops the page right after the redirect, so nothing is written under it.
			return;
		} // if
	} // if
	
	String jrun_style = "";
	String jrun_tfwAttributes = "";		// text field width attributes

	if (request.getParameter( "jrun_propSet" ) != null) {
		jrun_ver_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
	} // if

	Vector keyNamesVector = new Vector();
	Vector typeVector = new Vector();
	Vector editRulesVector = new Vector();
	Vector finalKeysVector = null;
	boolean disableFieldForEdit = false;
	Dictionary descrTable = null;
	Dictionary defaultsTable = null;

	// Get a hash from the master array of all the descriptions
	if ( session.getAttribute( "jrun_desc" ) == null ) {
		descrTable = propMgr.getDescriptions();
		session.setAttribute( "jrun_desc", propMgr.getDescriptions() );
	} else {
		descrTable = (Dictionary) session.getAttribute("jrun_desc");
	} // if
	
	// Get a hash from the master array of all the defaults 
	if ( session.getAttribute( "jrun_def" ) == null ) {
		defaultsTable = propMgr.getGlobals();
		session.setAttribute( "jrun_def", propMgr.getGlobals() );
	} else {
		defaultsTable = (Dictionary) session.getAttribute("jrun_def");
	} // if
			
	int windowWidth = 175;		// Window width to fix size
	int windowHeight = 40;		// Window height to fix size (with header section set)
	boolean isIE = false;		// Determine if this is IE or NS
	boolean isWindows = true;	// Determine if Windows or UNIX 
	int heightDelta = 30;		// Increase window height on UNIX
	String userAgent = request.getHeader("USER-AGENT");
	if ( userAgent == null ) {
		userAgent = "";
	} // if
	if ( userAgent.indexOf("MSIE") != -1 ) {
		isIE = true;
	} // if 
	// Any user agent without "win" in it is treated as non-Windows and gets the alternate inline
	// stylesheet below.
	if ( userAgent.toLowerCase().indexOf("win") == -1 ) {
		isWindows = false;
		heightDelta = 30;
	} // if 
	String reloadOpener = "";
	String onUnLoad = "";

	// if jrun_a=edit then this is for the PROPERTIES page
	if ( jrun_a.equals( "edit" ) ) {
		onUnLoad = "onUnLoad='openerReload();'";
	} // if
	String showErrorsJS = "";		// JS to show update errors
	
	String jrun_maxLength = "";
	String jrun_maxLengthDB = "";
	String jrun_dsLabel = "";

	String versionTestError = "";

out.print("\r\n");
JRunAdminHTML HTML = (JRunAdminHTML) __jrun_pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if (HTML == null) {
    // The admin HTML bean lives in session scope. It is created only when it is missing and is
    // then mirrored into page scope.
    JRunJSPStaticHelpers.getAndSetBean(__jrun_pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209);
    HTML = (JRunAdminHTML) __jrun_pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}
__jrun_pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n\r\n");

							String pageTitle = "MIME タイプのマッピング";
							String pageDescription = "MIME タイプのマッピングを設定します。";
String helpIntro = "応答の内容タイプを設定できるよう、ファイル拡張子と特定の MIME タイプを関連付けます。";
							String columnNames[] = {"MIME タイプ拡張子*", "MIME タイプ*"};
							int ruleNumber = 1;
							
							// Hard code a few key and value names in here 
							if (!jrun_jvm.endsWith( jrun_wa )) {
								jrun_jvm += "|" + jrun_wa;
							} // if
// The trailing dot makes this a prefix, so every key under the mime-mapping section is listed.
keyNamesVector.addElement( "web-app.mime-mapping." );

							finalKeysVector = JRunAdminHTML.getFinalKeyList(jrun_jvm, keyNamesVector, typeVector, editRulesVector, propMgr); 
							
out.print("\r\n\r\n");

// SECTION FORMATTING CONTENT FOR THE TOP OF EACH PAGE 

// Add value back to breadcrumb so that admin knows where (s)he is
String breadCrumb = "";
if (!jrun_wa.trim().equals("")) {
    String webAppProperty = "web-app.display-name";
    String webAppName = propMgr.getPropertyValue(jrun_jvm, webAppProperty);
    // A web app with no display name, or a blank one, is shown by its jrun_wa identifier.
    if (webAppName == null || webAppName.trim().equals(""))
        webAppName = jrun_wa;
    breadCrumb = "> Web Applications > " + webAppName;
} // if 

out.print("\r\n\r\n");

// EDIT Save the page
	if ( jrun_a.equals( "edit" ) 							// on init screen don't do these tests
		&& ( request.getMethod().equals( "POST" ) ) ) {		// confirm request is POST not GET 
		// validate(); here only if there is an error (javascript should already do this)  
		if ( ruleNumber == 0 ) {
			versionTestError = JRunAdminHTML.validate(request, response);
		} // if not required
		if (versionTestError.equals("")) {
			String updateErrors = JRunAdminHTML.setValues(
				ruleNumber, jrun_jvm, jrun_wa, propMgr, 
				"web-app.mime-mapping.", request, response, disableFieldForEdit ); 
			if (updateErrors.equals("")) {
				// A save with no errors sends the browser to the closer page rather than redrawing
				// this one.
				response.sendRedirect( "/properties/closer.jsp" ); // set
			} else {
				// Update errors are made safe for a JS string inside a single-quoted onLoad
				// attribute. Backslashes become '/', CRLF becomes a literal \r\n escape,
				// apostrophes become backticks so they cannot close the attribute, and double
				// quotes and ampersands become Unicode escapes so they cannot end the string.
				showErrorsJS = "showUpdateErrors(\""
					+ "更新中に以下のエラーが発生しました。\\n\\n"
				    + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(
							JRunAdminHTML.searchAndReplace(
								JRunAdminHTML.searchAndReplace( updateErrors, "\\", "/" ), 
								"\r\n", "\\" + "r" + "\\" + "n" ), "'", "`" ), "\"", "\\u0022" ), "&", "\\u0026" )
				    + "\\n\\n"
				    + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。"
					+ "\")";
			} // if
		} else {
			showErrorsJS = "showUpdateErrors(\"" + versionTestError + "\")";
		} // if
	} // POST requests 

out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
	if ( isIE == true ) { 
		out.println( "\t<LINK HREF='" + "/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>" );
	} else { // NON-IE 
		if (isWindows) {
			out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n"); // integrate style sheet from JRunAdmin.css
out.print("\r\n        ");
		} else { // Unix Style Sheet 
			out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n"); // integrate style sheet from JRunAdmin_nonWin.css
out.print("\r\n        ");
		} // if isWindows
	}
out.print("\r\n");
	if ( jrun_a.equals( "edit" ) ) {
		out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
	} // if
out.print("\r\n        ");

			String jvmNameProperty = "jrun.server.displayname";
			String jvmName = propMgr.getPropertyValue(jrun_jvm, jvmNameProperty); 
			// A missing or blank display name falls back to the JVM key.
			if (jvmName == null || jvmName.trim().equals("")) {
				jvmName = jrun_jvm;
			}

out.print("\r\n        <SCRIPT SRC=\"");
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
out.print(jsEncode(jrun_jvm));
out.print("') + '&jrun_section=' + escape('");
out.print(pageTitle);
out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

	if ( !showErrorsJS.equals( "" ) ) {
		// The trailing comma chains the two calls in onLoad. For example,
		// onLoad='showUpdateErrors("..."),setEditHeader();'.
		showErrorsJS = showErrorsJS + ",";
	} // if

String onLoad = "onLoad='" + showErrorsJS + "setEditHeader();'";
out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print(onLoad);
out.print(" ");
out.print(onUnLoad);
out.print(">\r\n\r\n");

	if ( jrun_a.equals( "edit" ) ) {
			// "EDIT" Property page 
	
out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
out.print(htmlEncode(jrun_refer));
out.print("?jrun_a=edit&jrun_j=");
out.print(htmlEncode(jrun_jvm));
out.print("&jrun_wa=");
out.print(htmlEncode(jrun_wa));
out.print("\" METHOD=\"post\">\r\n        ");

		if (columnNames.length != 0) {
			int x = 0;
			// Edit view headings start with a delete column unless ruleNumber is 5.
			String extraHeading = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
			if (ruleNumber == 5) { 
				extraHeading = ""; 
			} // if 
			int colSpanValue = 4;
			for (x=0; x < columnNames.length; x++) {
				String widthAttr = "";
				// Rule 2 widens the second-to-last column. Every other rule widens the last one.
				if (ruleNumber == 2) {
					if (x == columnNames.length-2) {
						widthAttr = " WIDTH='100%'";
					} // if
				} else if (x == columnNames.length-1) {
					widthAttr = " WIDTH='100%'";
				} // if 
				
				// Column names ending in a space get no heading cell.
				if (!columnNames[x].endsWith(" ")) {
					extraHeading += "<TD NOWRAP" + widthAttr + "><P>&nbsp;" + columnNames[x] + "&nbsp;</P></TD>\n";
				} // if
			} // for
			if (ruleNumber == 2 || ruleNumber == 5) {
				colSpanValue = x;
			} else {
				// With the two columns here and rule 1, the span is 2 + 1 = 3, which covers the
				// delete column plus the two named columns.
				colSpanValue = x+1;
			}
			extraHeading = "<TR BGCOLOR='#e1e8c8'>\n" + extraHeading + "</TR>\n";

out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
out.print(colSpanValue);
out.print(" VALIGN=bottom><P CLASS='highlight'>");
out.print(helpIntro);
out.print("</P></TD>\r\n                </TR>\r\n                ");
out.print(extraHeading);
out.print("\r\n                ");
out.print(JRunAdminHTML.getValues(ruleNumber, finalKeysVector, jrun_jvm, jrun_wa, descrTable, defaultsTable, propMgr, jrun_refer, "web-app.mime-mapping.", true, request, response, jrun_p, versionTestError));
out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
out.print(colSpanValue);
out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");

		} else { // no section name 
out.print("\r\n\r\n                ");
out.print(JRunAdminHTML.getValues(ruleNumber, finalKeysVector, jrun_jvm, jrun_wa, descrTable, defaultsTable, propMgr, jrun_refer, "web-app.mime-mapping.", true, request, response, jrun_p, versionTestError));
out.print("\r\n\r\n        ");
		} // if 
out.print("\r\n\r\n        </FORM>\r\n\r\n");

	} else { // not "EDIT"
			// This page is for the VIEW page -- layout table for defaults, description and value 
out.print("\r\n\r\n        ");

			// The view table starts with a 30-pixel spacer column. Its span is x + 1 = 3 here, for
			// the spacer plus the two named columns.
			String extraHeading = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
			int colSpanValue = 4;
			if (columnNames.length != 0) {
				int x = 0;
				for (x=0; x < columnNames.length; x++) {
					String widthAttr = "";
					if (ruleNumber == 3 || ruleNumber == 6) {
						if (x == columnNames.length-5) {
							widthAttr = " WIDTH='100%'";
						} // if
					} else if (x == columnNames.length-1) {
						widthAttr = " WIDTH='100%'";
					} // if 
	
					if (!columnNames[x].endsWith( "&nbsp;")) {
						// Asterisks only mark required fields on the edit form, so they are
						// stripped from view headings.
						String cleanName = JRunAdminHTML.searchAndReplace( columnNames[x], "*", "" ); 	// Remove * from value
						extraHeading += "<TD VALIGN='bottom' NOWRAP" + widthAttr + "><P CLASS='small'>&nbsp;" + cleanName + "</P></TD>\n";
					} // if
				} // for
				if (ruleNumber == 3) {
					colSpanValue = x-2;
				} else {
					colSpanValue = x+1;
				} // if
			} else { // no section name
				extraHeading += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
			} // if
			extraHeading = "<TR BGCOLOR='#e1e8c8'>\n" + extraHeading + "</TR>\n";

out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
			
			String displayNameProperty = "jrun.server.displayname";
			String displayName = propMgr.getPropertyValue(jrun_jvm, displayNameProperty); 
			if (displayName == null || displayName.trim().equals("")) {
				displayName = jrun_jvm; 
			}

out.print(" <TD HEIGHT=30 COLSPAN=");
out.print(colSpanValue);
out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
out.print(htmlEncode(displayName));
out.print(" ");
out.print(htmlEncode(breadCrumb));
out.print(" > ");
out.print(pageTitle);
out.print("</B> <BR><BR>");
out.print(pageDescription);
out.print("</P></TD>\r\n                        </TR>\r\n                        ");
out.print(extraHeading);
out.print("\r\n                        ");
out.print(JRunAdminHTML.getValues(ruleNumber, finalKeysVector, jrun_jvm, jrun_wa, descrTable, defaultsTable, propMgr, jrun_refer, "web-app.mime-mapping." ));
out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");

			String jrun_named = auth.getUserName();
			// The welcome-page link is stored under the "admin" properties as
			// "<user>.jmcLink.<jvm>.<title>", with spaces in the title turned into '_'. The box is
			// ticked whenever that key has a value.
			String propVal = propMgr.getPropertyValue("admin", jrun_named + ".jmcLink." +
				jrun_jvm + "." + JRunAdminHTML.searchAndReplace( pageTitle, " ", "_" ) );
			String isChecked = "";
			if (propVal != null) {
				isChecked = " CHECKED";
			} // if

out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
out.print(isChecked);
out.print(" onClick='addToWelcomePage(\"");
// The order of encoders matters. The browser decodes HTML entities in the attribute first and then
// parses the JavaScript, so the value is JS-escaped first and HTML-escaped on the outside.
out.print(htmlEncode(jsEncode(jrun_jvm)));
out.print("\", \"");
out.print(htmlEncode(jsEncode(jrun_wa)));
out.print("\", \"");
out.print(pageTitle);
out.print("\", \"");
out.print(htmlEncode(jsEncode(jrun_refer)));
out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
out.flush();
__jrun_pageContext.include("/includes/copyright.html");
out.print("\r\n");
	} // if Edit = true
out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");

		  } // Security check -- redirect to login if not authenticated 
				
            } catch (Throwable pageExceptionT) {
                __jrun_t = pageExceptionT;
            } finally {
                try {
                if (__jrun_t != null) {
                    if (__jrun_t instanceof ServletException) {
                        throw (ServletException) __jrun_t;
                    } else if (__jrun_t instanceof IOException) {
                        throw (IOException) __jrun_t;
                    } else if (__jrun_t instanceof RuntimeException) {
                        throw (RuntimeException) __jrun_t;
                    } else {
                        // Only ServletException, IOException and RuntimeException pass through
                        // unchanged; any other Throwable, such as an Error, is turned into an
                        // exception by the JRun helper before it leaves.
                        throw JRunJSPStaticHelpers.handleException(__jrun_t, __jrun_pageContext);
                    }
                }
                } finally {
                    // This inner finally releases the page context even when one of the throws
                    // above fires, so every request gives its PageContext back to the factory.
                    __jrun_jspFactory.releasePageContext(__jrun_pageContext);
                }
            }
        } catch (Throwable __jrun_t_outer) {
                // Anything that escapes, including the release above, is rethrown unchanged rather
                // than wrapped.
                throw rethrow(__jrun_t_outer);
        }
    }

    // Rethrows any throwable unchanged, without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable, checked or not,
        // leaves this method as it is. The declared RuntimeException return only lets callers
        // write "throw rethrow(...)"; the method never returns.
        throw (T) thrown;
    }

    // Escapes text for use in HTML content and quoted attribute values
    private static String htmlEncode(String s) {
        // Null passes through as null rather than as an empty string.
        if (s == null) return null;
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

    // Escapes text for use inside a quoted JavaScript string literal
    private static String jsEncode(String s) {
        // Null passes through as null rather than as an empty string.
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quotes, the backslash and control characters would end or bend a JS string literal.
            // U+2028 and U+2029 also end a JS line. '<', '>' and '&' are escaped so a value such
            // as "</SCRIPT>" cannot close the enclosing script block.
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) sb.append('0');
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
