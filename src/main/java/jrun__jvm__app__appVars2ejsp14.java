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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__app__appVars2ejsp14 extends HttpJSPServlet implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;

    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static final String[] dependencies = new String[] {
"/jvm/app/appVars.jsp", 
"/includes/setVars.inc", 
"/includes/JRunAdmin.css",
"/includes/JRunAdmin_nonWin.css",
"/includes/properties_display.inc",
null};
    private static final long[] lastModifiedTimes = new long[] {967400888000l, 968842914000l, 967400888000l, 967400888000l, 968628867000l, 0l};
    public String[] __getDependencies()
    {
   		return dependencies;
    }
    public long[] __getLastModifiedTimes()
    {
    	return lastModifiedTimes;
    }
    public int __getTranslationVersion()
    {
    	return 14;
    }
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
		if (config == null)
		{
	    	config = super.getServletConfig();
	    	application = config.getServletContext();
		}
        response.setContentType("text/html; charset=SJIS");
PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();

try {
out.print("\r\n\r\n");
LogManager.getLogger("jmc");

	JRun30Configuration config = null;
	JRun30PropertyManager propMgr = null;

	// Instantiate the tool configuration and add it to the session object if it's not there
	try {
	if (session.getAttribute("Config") == null) {
		config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
		config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
		session.setAttribute("Config", config);
	} else {
		config = (JRun30Configuration)session.getAttribute("Config");
	}

	if ( session.getAttribute("PropMgr") == null) {
		propMgr = (JRun30PropertyManager)config.getPropertyManager();
		session.setAttribute("PropMgr", propMgr);
	} else {
		propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
	}

	}
	catch (Exception e) { System.err.println(e.getMessage()); } // Exception

	// Authentication for the current session
	Authentication authentication = null;
	try {
	authentication = config.getAuthentication(session);
	} // try
	catch (Exception ex) {
	out.println(ex.getMessage());
	ex.printStackTrace();
	} // catch

	/*--------------------------
	Determine JVM version type
	---------------------------*/
	int jvm12x = 0;
	String jvmVer = System.getProperty("java.version");
	try {
		int majorVerPt = jvmVer.indexOf(".");
        	Integer major = new Integer(jvmVer.substring(0,majorVerPt));
        	int minorVerPt = jvmVer.indexOf('.',majorVerPt+1);
        	if( minorVerPt == -1 )
            		minorVerPt = jvmVer.length();
            	Integer minor = new Integer(jvmVer.substring(majorVerPt+1,minorVerPt));
        	if (minor.intValue() >= 2 || !System.getProperty("java.version").startsWith("1."))
        		jvm12x = 1; // True
	} catch( Exception e ) {
		System.err.println( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
		jvm12x = 1; // Default to the 1.2+ features
	} // try

	/*----------------------------------------------------
	On 1.2+ JVMs, check whether Ejipt is installed
	----------------------------------------------------*/
	int isEjbInst = 0;
	if (jvm12x == 1) {
		try {
		    Class.forName("cydarex.ejipt.tools.DeployAdmin");
		    isEjbInst = 1;
		}
		catch (Exception exception) {
		    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + exception.getMessage());
		}
	}

	String checkLicense = "";
	String checkLicenseToUse = null;

	// Toss the EJB Stuff if serial doesn't support it
	checkLicenseToUse = propMgr.getPropertyValue("serial", "serial.serial_number");
	if (checkLicenseToUse != null && checkLicenseToUse.length() >= 6) {
		checkLicense = checkLicenseToUse.substring(5, 6);
		checkLicense = checkLicense.toLowerCase();
		if (checkLicense.equals("p")) {
			isEjbInst = 0;
			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
		} // if
	} // if

	/*----------------------
	Instantiate EJB config
	----------------------*/
	if (isEjbInst == 1) {
		// Instantiate EJB configuration object if not there at all
		if (session.getAttribute("EjbConfig") == null) {
			session.setAttribute("EjbConfig", config.getEjbConfiguration());
		}
		else {
			EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
		} // if
	} // if

	/*----------------------------
	Check to see if logged in...
	----------------------------*/
	String requestURI = request.getRequestURI(); // URI of this page
	String queryString = request.getQueryString();
	if( queryString == null )
	queryString = "";

	if (!authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) { // Force them to login
		String msgNum = "";

		if( !requestURI.startsWith( "/index.jsp" ))
			msgNum = "2";

		// Redirect them to the login page
		response.setStatus(302);
		response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgNum +
			"&jrun_ref=" + URLEncoder.encode(requestURI + "?" + queryString)));
		return; // Force the page to be re-routed if they are not authenticated
	} // if

	/*---------------------------------------------------
	Determine if the user is logged on as the admin user
	---------------------------------------------------*/
	boolean isAdmin = false;
	if (authentication.getUserName() != null && authentication.getUserName().toLowerCase().equals("admin"))
		isAdmin = true;

	/*----------------------------------
	Provide a list of JVMs to choose from
	-----------------------------------*/
	String[] jvms = new String[0];
	try {
		jvms = authentication.getAvailableJvms();
	} // try
	catch (Exception ex) {
	System.out.println(ex.getMessage());
	} // catch

	String hostName = InetAddress.getLocalHost().getHostName();

	/*----------------------
	Define default redirect
	-----------------------*/
	String redirectPage = "/index.jsp";

	/*------------------------------
	Init these for use later on.
	-------------------------------*/
    String action = "";
	String referrer = "";
	String modSec = "";
	String jvm = "";
	String webAppName = "";
	String jarFile = "";
	String ejbApp = "";
	String findStr = "";
	String keywordStr = "";
	String excludeStr = "";
	String colsStr = "";
	String jsFunction = "";
	String jsAlert = "";

	/*-------------------------------------------
	Decode the parameters only if they are there
	-------------------------------------------*/
	if (( request.getParameter("jrun_ref") != null ))
	referrer = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
	if (( request.getParameter("jrun_a") != null ))
	action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
	if (( request.getParameter("jrun_m") != null ))
	modSec = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
	if (( request.getParameter("jrun_j") != null ))
	jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
	if (( request.getParameter("jrun_wa") != null ))
	webAppName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
	String pageOffset = "";
	if (( request.getParameter("jrun_p") != null ))
	pageOffset = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
	if (( request.getParameter("jrun_jsCallFunction") != null ))
	jsFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
	if (( request.getParameter("jrun_jsAlert") != null ))
	jsAlert = request.getParameter("jrun_jsAlert").trim();
	if (( request.getParameter("jrun_encoded_jsAlert") != null ))
	jsAlert = new String(HTMLTools.urlDecode((request.getParameter("jrun_encoded_jsAlert"))).getBytes("ISO-8859-1"),"SJIS").trim();
	if (( request.getParameter("jrun_jar") != null ))
	jarFile = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
	if (( request.getParameter("jrun_ejb") != null ))
	ejbApp = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

	/*-----------------------------------------------
	Keep only the JVM name before the first |
	-----------------------------------------------*/
	if (jvm.indexOf("|") != -1) {
	StringTokenizer strTok = new StringTokenizer(jvm, "|");
	jvm = strTok.nextToken();
	}

	/*------------------------------------
	Create Admin page return string 
	-------------------------------------*/
	String adminPageParam = "jrun_j=" + jvm;

	/*--------------------------------
	Verify that they're not trying
	to be nosey and check out a jvm
	that they don't have permission to.
	--------------------------------*/
	if (authentication.getUserName() != null && !isAdmin && jvm.equals("") == false) {
		boolean breakOut = false;
		for (int i = 0; i < jvms.length; i++) {
		if (jvms[i].equals(jvm))
			breakOut = true;

		} // for

		/*-----------------------
		Don't allow serial!!!
		-----------------------*/
		if (jvm.equals("serial"))
		breakOut = false;

		if (!breakOut) {
		response.sendRedirect("/jvmError.jsp");
		return;
		} // if
	} // if

	String propToProcess = "";
	String conToProcess = "";
	if (( request.getParameter("jrun_propSet") != null ))
	propToProcess = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();

	/*--------------------------------------
	Init vars for property holders
	---------------------------------------*/
	Vector keys1 = new Vector();
	Vector keys1b = new Vector();
	Vector keys2 = new Vector();

	String tagsLabel = "";
	boolean noNav = false;

	/*-------------------------------------------------------
	Property descriptions and global defaults, cached in the session
	--------------------------------------------------------*/

	Dictionary properties = null;
	Dictionary globals = null;
	if (session.getAttribute("jrun_desc") == null) {
	properties = propMgr.getDescriptions();
	session.setAttribute("jrun_desc", propMgr.getDescriptions());
	} else {
	properties = (Dictionary)session.getAttribute("jrun_desc");
	}

	if (session.getAttribute("jrun_def") == null) {
	globals = propMgr.getGlobals();
	session.setAttribute("jrun_def", propMgr.getGlobals());
	} else {
	globals = (Dictionary)session.getAttribute("jrun_def");
	}

/*-------------------------------------
* Variables for width settings
---------------------------------------*/
int tableWidth = 175;
int fontOffset = 40; // Offsets for windows
int isIE = 0;
int isWin = 1;

String userAgent = request.getHeader("USER-AGENT");
if( userAgent == null )
	userAgent = "";

if( userAgent.indexOf("MSIE") != -1)
	isIE = 1;
if( userAgent.toLowerCase().indexOf("win") == -1)
	isWin = 0;

// Non-IE browsers get a smaller font offset
if (isIE == 0)
	fontOffset = 30;

String selectedPropsForJMCWP = "";
String onLoad = "";
String updateScript = "";
if( action.equals( "edit" )) // Reload the opener when the edit window closes
	onLoad = "onUnLoad='openerReload();'";

String validationError = "";
String modCLRepicate = "";
String modWJRepicate = "";
String breadCrumbName = "";
String welcomeName = "";

out.print("\r\n");

// Session-scoped JRunAdminHTML bean
JRunAdminHTML html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if( html == null ) {
	JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
		jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
		PageContext.SESSION_SCOPE, 209);
	html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}
pageContext.setAttribute("HTML", html);
out.print("\r\n\r\n"); out.print("\r\n\r\n");

	// Section captions and column headers
	String sectionName = "アプリケーション変数";
	String sectionDesc = "ServletContext.getInitParameter() で使用されるアプリケーション変数を指定します。";
	String headerText = "空白のスペースに新しいアプリケーション変数を追加してください。";
	String[] colNames = { "変数名*", "変数値*" };
	int viewType = 1;

	if( !jvm.endsWith( webAppName ))
		jvm = jvm + "|" + webAppName;

	String propPrefix = "web-app.context-param.";
	keys1.addElement( propPrefix );
	Vector keysToUse = JRunAdminHTML.getFinalKeyList( jvm, keys1, keys1b, keys2, propMgr );
	out.print("\r\n\r\n");

	String breadCrumb = "";
	if( !webAppName.trim().equals( "" )) {
		String appDisplayName = propMgr.getPropertyValue( jvm, "web-app.display-name" );
		if( appDisplayName == null || appDisplayName.trim().equals( "" ))
			appDisplayName = webAppName;
		breadCrumb = "> Web Applications > " + appDisplayName;
	} // if
	out.print("\r\n\r\n");

	/*---------------------
	* Save the posted values
	---------------------*/
	if( action.equals( "edit" ) && request.getMethod().equals( "POST" )) {
		if( viewType == 0 )
			validationError = JRunAdminHTML.validate( request, response );

		if( validationError.equals( "" )) {
			String updateError = JRunAdminHTML.setValues( viewType, jvm, webAppName, propMgr, propPrefix, request, response, noNav );
			if( updateError.equals( "" )) {
				response.sendRedirect( "/properties/closer.jsp" );
			} else {
				updateScript = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" +
					JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( updateError, "\\", "/" ), "\r\n", "\\r\\n" ), "'", "`" ), "\"", "\\u0022" ), "&", "\\u0026" ) +
					"\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
			} // if
		} else {
			updateScript = "showUpdateErrors(\"" + validationError + "\")";
		} // if
	} // if

	/*---------------------
	* Print out header
	---------------------*/
	out.print( "\r\n<HTML>\r\n" +
				"<HEAD>\r\n" +
				"        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n" );

		/*-----------------
		IE Visual Styles
		-----------------*/
		if( isIE == 1 ) {
	out.println( "\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>" );

		/*---------------------
		Netscape Visual Style
		---------------------*/
		} else if( isWin == 1 ) {
			 out.print("\r\n                ");  out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n" ); out.print("\r\n        ");
		} else { // Non-Windows visual style
			out.print("\r\n                ");  out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n" ); out.print("\r\n        ");
		} //if

	out.print("\r\n");
	// Additional Test for edit - overwrite background color
	if( action.equals( "edit" )) { out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> "); } out.print("\r\n        ");

	String pretName = propMgr.getPropertyValue( jvm, "jrun.server.displayname" );
	if( pretName == null || pretName.trim().equals( "" )) {
		pretName = jvm;
	} // if

	out.print("\r\n        <SCRIPT SRC=\""); out.print( response.encodeURL( "/includes/JS_functions.js" ) ); out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('"); out.print( jsEscape( jvm ) ); out.print("') + '&jrun_section=' + escape('"); out.print( sectionName ); out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n"); if( !updateScript.equals( "" )) { updateScript += ","; } // if
String addOnLoad = "onLoad='" + updateScript + "setEditHeader();'"; out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 "); out.print( addOnLoad ); out.print(" "); out.print( onLoad ); out.print(">\r\n\r\n");
/*--------------------------
Edit form
--------------------------*/
if (action.equals("edit")) { out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\""); out.print( JRunAdminHTML.escapeHtml( requestURI ) ); out.print("?jrun_a=edit&jrun_j="); out.print( JRunAdminHTML.escapeHtml( jvm ) ); out.print("&jrun_wa="); out.print( JRunAdminHTML.escapeHtml( webAppName ) ); out.print("\" METHOD=\"post\">\r\n        "); if( colNames.length == 0 ) { out.print("\r\n\r\n                "); out.print( JRunAdminHTML.getValues(viewType, keysToUse, jvm, webAppName, properties, globals, propMgr, requestURI, propPrefix, true, request, response, pageOffset, validationError) ); out.print("\r\n\r\n        "); } else {

	// No delete column for view type 5
	String hdrRow = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
	if( viewType == 5 )
		hdrRow = "";

	int colspan = 4;

int i;
for (i=0; i<colNames.length; i++) {
	String widthToUse = "";
	if( viewType == 2 ) { // Second to last is wide field
		if( i == colNames.length-2 )
			widthToUse = " WIDTH='100%'";
	} else {
		if( i == colNames.length-1 ) // Last is wide field
			widthToUse = " WIDTH='100%'";
	} // if
	if( !colNames[i].endsWith( " " ))
		hdrRow += "<TD NOWRAP" + widthToUse + "><P>&nbsp;" + colNames[i] + "&nbsp;</P></TD>\n";
} // for

// Column count for the table rows
int depth = i;
if( viewType != 2 && viewType != 5 )
	depth += 1;

String hdrRowCols = "<TR BGCOLOR='#e1e8c8'>\n" + hdrRow + "</TR>\n"; out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN="); out.print(depth);  out.print(" VALIGN=bottom><P CLASS='highlight'>");  out.print( headerText ); out.print("</P></TD>\r\n                </TR>\r\n                "); out.print( hdrRowCols ); out.print("\r\n                "); out.print( JRunAdminHTML.getValues(viewType, keysToUse, jvm, webAppName, properties, globals, propMgr, requestURI, propPrefix, true, request, response, pageOffset, validationError) ); out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= "); out.print(depth); out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        "); } out.print("\r\n\r\n        </FORM>\r\n\r\n"); }

/*--------------------------
Show multiple items
--------------------------*/
else {
out.print("\r\n\r\n        ");
	String headRowItems = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
	int colspan = 4;

	if( colNames.length == 0 ) {
		headRowItems += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" +
						"<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" +
						"<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
	} else {
		int i;
		for( i=0; i<colNames.length; i++) {
			String hiliteWide = "";
			if( viewType == 3 || viewType == 6 ) {
				if( i == colNames.length-5 )
					hiliteWide = " WIDTH='100%'";
			} else {
				if( i == colNames.length-1 )
					hiliteWide = " WIDTH='100%'";
			} // if

			if( !colNames[i].endsWith( "&nbsp;" )) {
				String colHeader = JRunAdminHTML.searchAndReplace( colNames[i], "*", "" );
				headRowItems += "<TD VALIGN='bottom' NOWRAP" + hiliteWide + "><P CLASS='small'>&nbsp;" + colHeader + "</P></TD>\n";
			} // if
		} // for

		if( viewType == 3 ) {
			colspan = i-2;
		} else {
			colspan = i+1;
		} // if
	} // if

	String headRowCols = "<TR BGCOLOR='#e1e8c8'>\n" + headRowItems + "</TR>\n"; out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                "); String servName = propMgr.getPropertyValue(jvm, "jrun.server.displayname");
			if( servName == null || servName.trim().equals( "" )) {
				servName = jvm;
			}  out.print(" <TD HEIGHT=30 COLSPAN="); out.print(colspan); out.print(" VALIGN='bottom'><P CLASS='highlight'><B>"); out.print( JRunAdminHTML.escapeHtml( servName ) ); out.print(" ");  out.print( JRunAdminHTML.escapeHtml( breadCrumb ) ); out.print(" > "); out.print(sectionName ); out.print("</B> <BR><BR>"); out.print(sectionDesc); out.print("</P></TD>\r\n                        </TR>\r\n                        "); out.print( headRowCols ); out.print("\r\n                        "); out.print( JRunAdminHTML.getValues(viewType, keysToUse, jvm, webAppName, properties, globals, propMgr, requestURI, propPrefix) ); out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");

		// Set the checked option (add to welcome page)
		String welcomePageProp = propMgr.getPropertyValue( "admin", authentication.getUserName() + ".jmcLink." + jvm + "." + JRunAdminHTML.searchAndReplace( sectionName, " ", "_" ) );
		String isChecked = "";

		if( welcomePageProp != null ) {
			isChecked = " CHECKED";
		} // if

		out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' "); out.print( isChecked ); out.print(" onClick='addToWelcomePage(\""); out.print( JRunAdminHTML.escapeHtml( jsEscape( jvm ) ) ); out.print("\", \""); out.print(  JRunAdminHTML.escapeHtml( jsEscape( webAppName ) ) ); out.print("\", \"" ); out.print( sectionName ); out.print("\", \"" ); out.print( JRunAdminHTML.escapeHtml( jsEscape( requestURI ) ) ); out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        "); out.flush(); pageContext.include( "/includes/copyright.html" ); out.print("\r\n"); }
out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n"); out.print("\r\n\r\n\r\n\r\n");
			 } catch( Throwable t ) {
				if( t instanceof ServletException )
					throw (ServletException) t;
				if( t instanceof IOException )
					throw (IOException) t;
				if( t instanceof RuntimeException )
					throw (RuntimeException) t;
				throw JRunJSPStaticHelpers.handleException( t, pageContext );
			 } finally {
				jspFactory.releasePageContext( pageContext );
			 }
	}



    private static String jsEscape(String s) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
		case '\\': sb.append("\\\\"); break;
		case '"': sb.append("\\\""); break;
		case '\'': sb.append("\\'"); break;
		case '\r': sb.append("\\r"); break;
		case '\n': sb.append("\\n"); break;
		case '<': sb.append("\\u003c"); break;
		default: sb.append(c);
		}
	}
	return sb.toString();
    }

    static Class jrunAdminHtmlClass;

    static Class classForName(String className) throws NoClassDefFoundError {
	try
	{
    	   return Class.forName (className);
    	}
    	catch (ClassNotFoundException e)
	{
    	   throw new NoClassDefFoundError (e.getMessage());
    	}
    }

}
