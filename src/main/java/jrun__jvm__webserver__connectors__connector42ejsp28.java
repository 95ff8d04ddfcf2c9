/*
 * Serves the last page of a four-step web-server connector wizard: it installs a connector using
 * setup values that earlier steps left in the session, then renders a result page with the outcome
 * and a summary of every step. Each request first gets the configuration, property manager and
 * user object, caching them in the session. It then redirects unauthenticated users to the login
 * page and sends non-admin users to an error page if they request a JVM they may not manage. Next
 * it emits a stylesheet chosen by browser, dispatches on the stored web-server type code to one
 * installer method, and records "ranConnector" as "yes" for the requested JVM. Install failures do
 * not abort the page; they turn the status text into an escaped red error message.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.AdminException;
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

/**
 * Servlet code template for JSP : /jvm/webserver/connectors/connector4.jsp
 */

public class jrun__jvm__webserver__connectors__connector42ejsp28 extends HttpJSPServlet implements JRunJspPage
{

/**
 * Filled in on the first _jspService call rather than in a constructor, because getServletConfig
 * only returns a value once the container has initialised the servlet.
 */
private ServletConfig config;
private ServletContext application;
private Object page = this;

/**
 * Caches the Class used to create the session bean "HTML", so classForName runs at most once per
 * loaded class rather than on every request that needs a new bean.
 */
static Class jrunAdminHtmlClass;

public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
{
	// Lazy set-up of the servlet config and context; config stays non-null after the first call,
	// so later requests skip this block.
	if (config == null) {
		config = getServletConfig();
		application = config.getServletContext();
	}
	// The content type, with its SJIS charset, must be set before the page context hands out its
	// writer, because that writer's character encoding is fixed from the response at that point.
	response.setContentType("text/html; charset=SJIS");
	JspFactory _jspFactory = JspFactory.getDefaultFactory();
	// Arguments ask for a session (so session below is non-null), an 8192-character output buffer
	// and auto-flush when that buffer fills.
	PageContext pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	JspWriter out = pageContext.getOut();
	HttpSession session = pageContext.getSession();
	try{

	out.print("\r\n" );



out.print("\r\n\r\n" );



	///////////
	// ジャーナルのオペレータを取得する
	///////////
	LogManager.getLogger("jmc");
	
	///////////////
	// 必要な変数
	///////////////
	// 管理システムの保持
	JRun30Configuration serverConfig = null;
		
	// プロパティ マネージャの保持
	JRun30PropertyManager pm = null;
	
	// カレントユーザのクラス
	Authentication authenticatedUsr = null;
	
	Object X = null;
									
	// もし前に定義されていれば、見つからなければ、configuration を設定します
	try {
		// The configuration object is cached under the session key "Config"; only the first
		// request in a session builds it and sets its root directory from the "jrun.rootdir"
		// context attribute, and later requests reuse that instance.
		if (session.getAttribute("Config") == null) {
				
			serverConfig = (JRun30Configuration) Configuration.getConfiguration("JRun30");
			serverConfig.setJRunRoot((String)this.getServletContext().getAttribute("jrun.rootdir"));

			session.setAttribute("Config", serverConfig);
		}
		else {
			serverConfig = (JRun30Configuration) session.getAttribute("Config");
		}
	
		// もし前に定義されていれば、見つからなければ、property manager を設定します
		if (session.getAttribute("PropMgr") == null) {
				
			// The property manager comes from the configuration object just resolved, so this
			// block relies on serverConfig having been set by the block above.
			pm = (JRun30PropertyManager) serverConfig.getPropertyManager();
			session.setAttribute("PropMgr", pm);
		}
		else {   
			pm = (JRun30PropertyManager) session.getAttribute("PropMgr");
		}
	}
	catch (Exception ex) {
		// A failure here is only logged, so execution continues to the authentication step with
		// whatever was assigned before the exception.
		System.err.println((ex).getMessage());
	}
	    
    // 上記の情報を元に、カレントユーザのクラスを生成します
	try {
		// The user object is built from the session, so login state carried by the session decides
		// isAuthenticated below.
		authenticatedUsr = serverConfig.getAuthentication(session);
	} catch (Exception ex) {
		out.println((ex).getMessage());
		ex.printStackTrace();
	}
	
	///////////////////////////////
	// JVM のバージョンを判別
	///////////////////////////////
	// まず、バージョン情報を得ます
	boolean androidCompatible = false;
	
	// Parses "major.minor" from the java.version property. Trace "1.8.0_292": the first '.' is at
	// index 1, so major is 1; the minor runs from index 2 to the next '.' at 3, giving 8, which is
	// at least 2, so the flag is set. "1.1.8" gives minor 1 and starts with "1.", leaving the flag
	// false. "17" has no '.', so substring(0, -1) throws and the catch below sets the flag.
	final String vsys = System.getProperty ("java.version");
	int start = 0;
	int fin   = 0;

	try {
		fin = vsys.indexOf(".");
		int vmajor = new Integer(vsys.substring(start,fin)).intValue();
		
		start = fin + 1;
		// When there is no second '.', as in "1.8", the minor part runs to the end of the string.
		fin = vsys.indexOf('.', start);
		if (fin == -1)
			fin = vsys.length();
		
		int vminor = new Integer(vsys.substring(start,fin)).intValue();
		// Versions not starting with "1.", such as "11.0.2" whose minor is 0, also set the flag,
		// so only 1.0 and 1.1 style versions leave it false.
		if (vminor >= 2 || !System.getProperty("java.version").startsWith("1."))
			androidCompatible = true;
	}
	
	catch(Exception ex) {
        // Any parse failure is treated the same as a newer JVM.
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        androidCompatible = true;
	}
	
	///////////////////////////////////////
	// 結果として EJB にアクセスが可能か
	///////////////////////////////////////
	boolean showEJB = false;
	
	if (true == androidCompatible) {
		try {
			// Probes the classpath for the deployment class; EJB support is shown only when the
			// class loads, and a missing class is just logged.
			Class.forName("cydarex.ejipt.tools.DeployAdmin");
			showEJB = true;
		} 
		catch(Exception ex) {
	   		System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + ex.getMessage());
		}
	}
	// シリアル番号を得ます
	String majorVersion	= "";
	// The sixth character of the serial number decides EJB support: for example "12345P7" has 'P'
	// at index 5, which lower-cases to "p" and turns EJB off even if the class probe above
	// succeeded. Serials shorter than six characters are skipped by the length check.
	String serialNumber = pm.getPropertyValue("serial", "serial.serial_number");
	String sstr  = "";
	
	if (serialNumber != null && serialNumber.length() >= 6
		&& serialNumber.substring(5, 6).toLowerCase().equals("p")) {
	
	   	showEJB = false;
	   	System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
	}
	
	// 次にEJB のコンフィグレーションを設定します
	EjbConfiguration ejbConfig = null;
		
	// The EJB configuration is fetched and cached in the session only when EJB support survived
	// both checks; otherwise ejbConfig stays null.
	if (showEJB == true) {
		if (session.getAttribute("EjbConfig") == null) {
			ejbConfig = serverConfig.getEjbConfiguration();
			session.setAttribute("EjbConfig", ejbConfig);
		}
		else {
			ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
		}
	}
	
	///////////////////////////////////////////
	// カレントユーザが保持されているかを判断
	// できなければ log in にリダイレクト
	///////////////////////////////////////////
	String thisPage = request.getRequestURI();
	// A missing query string becomes "" so it can be appended to the return URL below without
	// producing the text "null".
	if (request.getQueryString() == null) {
		sstr = "";
	}
	else {
		sstr = request.getQueryString();
	}
	
	String thisServletPath = request.getServletPath();
	if (thisServletPath == null) {
		thisServletPath = "";
	}
	
	// The login page itself and any path containing "/installer/" are let through without
	// authentication, so those pages do not redirect to themselves.
	if (!( authenticatedUsr.isAuthenticated() || thisServletPath.endsWith("login.jsp") || thisServletPath.indexOf("/installer/") != -1)) {
		String msgCode = "";
		
		// msgCode stays empty only for URIs starting with "/index.jsp"; every other page passes
		// "2" to the login page.
		if (!thisPage.startsWith("/index.jsp")) {
			msgCode = "2";
		}
		/****************************************
		* login.jsp へリダイレクト
		****************************************/
		response.setStatus(302);
		// The original URI and query are URL-encoded into jrun_ref. For URI "/a/b.jsp" with query
		// "x=1" the Location becomes
		// "/security/login.jsp?jrun_msg=2&jrun_ref=%2Fa%2Fb.jsp%3Fx%3D1". encodeRedirectURL may
		// add a session id when cookies are not in use.
		response.setHeader("Location", response.encodeRedirectURL(
	  		"/security/login.jsp" + "?" + "jrun_msg" + "=" + msgCode + "&" + "jrun_ref" + "=" + URLEncoder.encode(thisPage+"?"+sstr)));
		// Returning here still runs the finally block below, so the page context is released.
		return;
	}

	//////////////////////////////
	// 現ユーザは管理者か ?
	//////////////////////////////
	boolean adminStatus = false;
	
	if (authenticatedUsr.getUserName() != null) {
		// The admin test ignores case, so "Admin" or "ADMIN" also count as the administrator.
		if (authenticatedUsr.getUserName().toLowerCase().equals("admin")) { 
			adminStatus = true;
		}
	}
	//////////////////////////////////////
	// 現ユーザに管理が許可されたJVM を取得
	//////////////////////////////////////
	String[] allowedJvms = {};
	
	try {
		// If the lookup throws, allowedJvms keeps its empty default, so a non-admin user is denied
		// any named JVM below.
		allowedJvms = authenticatedUsr.getAvailableJvms();
	}
	catch(Exception e) {
		System.out.println(e.getMessage());
	}

	//////////////////////////////////////
	// 特定のパラメータを準備
	//////////////////////////////////////
	final String thisHostname = InetAddress.getLocalHost().getHostName();
	
	String redirectURL = "/index.jsp";
	
	String reqUrl = "";
	
	String currentURL = "";
	String mid = "";
	String jvm = "";
	String thisServer = "";
	
	String wsInstall = "";
	String adminPg = "";
	String msg = "";
	String PROPERTY_DESCRIPTION = "";
	String defaults = "";
	
	String jsAlert = "";
	String jsAlertMsg = "";
	String jsCallFunction = "";
	
	String archive = "";
	String shutdown = "";
	
	// Each wizard parameter is read only when present and trimmed, so an absent parameter leaves
	// its variable as "" rather than null.
	if (request.getParameter("jrun_ref") != null) {
		reqUrl = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
	}

	if (request.getParameter("jrun_a") != null) {
		mid = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim();	
	}
	
	if (request.getParameter("jrun_m") != null) {
		currentURL = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim();
	}
	
	if (request.getParameter("jrun_j") != null) {
		jvm = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
	}

	if (request.getParameter("jrun_wa") != null) {
		wsInstall = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim();
	}
	
	if (request.getParameter("jrun_p") != null) {
		shutdown	= JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();	
	}
	
	if (request.getParameter("jrun_jsCallFunction") != null) {
		jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim();
	}
	
	// これは、現在の使われてないので使わない
	if (request.getParameter("jrun_jsAlert") != null) {
		jsAlert = request.getParameter("jrun_jsAlert").trim();
	}
	
	if (request.getParameter("jrun_encoded_jsAlert") != null) {
		// Decodes the parameter, treats each resulting char as one ISO-8859-1 byte, and rebuilds
		// the string from those bytes as Shift_JIS, so a multi-byte Shift_JIS value that was
		// percent-encoded byte by byte comes back as proper characters.
		jsAlertMsg =  new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
	}

	if (request.getParameter("jrun_jar") != null) {
		archive = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim();
	}

	// 現在使われていない
	if (request.getParameter("jrun_ejb") != null) {
		thisServer = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim();
	}
	
	// 最初のトークンだけを JVM 名として使う
	if (jvm.indexOf("|") != -1) {
    	// StringTokenizer skips leading delimiters, so "main|other" yields "main" and "|main" also
    	// yields "main".
    	StringTokenizer st = new StringTokenizer(jvm,"|");
    	jvm = st.nextToken();
    }
	
	String thisJvm = "jrun_j" + "=" + jvm;
	
	/////////////////////////////
	// 「現ユーザの allowJVM」と、
	// 現JVM を比較
	/////////////////////////////
	if (authenticatedUsr.getUserName() != null) {
		// Admins and requests without a jrun_j value skip this check; a non-admin must find the
		// exact JVM name in their allowed list.
		if (!adminStatus && !jvm.equals("")) {
			boolean allowAccess = false;
			for (int i = 0; i < allowedJvms.length; i++) {
				if (allowedJvms[i].equals(jvm)) {
					allowAccess = true;
				}
			}
			// The name "serial" is refused for non-admins even when it appears in their allowed
			// list, because this assignment runs after the loop.
			if (jvm.equals("serial")) {
				allowAccess = false;
			}
			if (!allowAccess) {
				/**************************
				* エラー画面にリダイレクト
				**************************/
				response.sendRedirect("/jvmError.jsp");
				return;
			}
		}
	}
	
	//////////////////////////////////////////////////////
	// Property Manager に必要ないくつかのパラメータがある
	//////////////////////////////////////////////////////
	String groupName = "";
	String propertyName = "";

	if (request.getParameter("jrun_propSet") != null) {
		groupName = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();
	}
		
	Vector messageVector = new Vector();
	Vector propVector = new Vector();
	Vector descVector = new Vector();
	
	String fileRead = "";
	int entIndex = 0;
	
	Dictionary descriptions = null;
	Dictionary defaultVals = null;
	
	// プロパティの説明をセッションに保持
	if (session.getAttribute("jrun_desc") == null) {
		// Descriptions and defaults are cached under "jrun_desc" and "jrun_def", so a session
		// keeps the values read on its first request even if the property manager's data changes
		// later.
		descriptions = pm.getDescriptions();
		session.setAttribute("jrun_desc", pm.getDescriptions());
	}
	else {
		descriptions = (Dictionary) session.getAttribute("jrun_desc");
	}
	
	// デフォルト値を保持
	if (session.getAttribute("jrun_def") == null) {
		defaultVals = pm.getGlobals();
		session.setAttribute("jrun_def", pm.getGlobals());
	}
	else {
		defaultVals = (Dictionary) session.getAttribute("jrun_def");
	}
	
	final int inputStaticWidth = 175;
	final int inputShortWidth  = 40;
	
	int buttonsWidth = 70;
	
	// ブラウザ判別
	boolean isIE = false;
	boolean isWindows = true;
	
	// Header lookup in the servlet API ignores case, so "USER-AGENT" matches the usual
	// "User-Agent" header.
	if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
		isIE = true;
	}
	
	if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
		isWindows = false;
	}
	
	// Non-IE browsers get narrower buttons: 30 instead of 70.
	if (!isIE) {
		buttonsWidth = 30;
	}
		
	String bodyAttributes = "";
	String bodyEvents = "";
	
	// 編集モードでは、閉じるときに呼び出し元の画面を再読み込みする
	if (mid.equals("edit")) {
		// In edit mode the body's unload handler calls openerReload so the window that opened this
		// one refreshes when this page closes.
		bodyEvents = "onUnLoad='openerReload();'";
	}
	
	String adminInstall = "";
	String netInstall = "";
	String netInstall_nesapi = "";

	
	

out.print("\r\n" );
// The admin HTML helper is a session-scoped bean: if none exists, getAndSetBean creates one from
// the cached class and stores it in the session. Either way, the value is then re-read from
// session scope and copied into page scope.
JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute ("HTML", PageContext.SESSION_SCOPE);
if (HTML == null && JRunJSPStaticHelpers.getAndSetBean (pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209))
	HTML = (JRunAdminHTML) pageContext.getAttribute ("HTML", PageContext.SESSION_SCOPE);
else HTML = (JRunAdminHTML) pageContext.getAttribute ("HTML", PageContext.SESSION_SCOPE);
pageContext.setAttribute ("HTML", HTML);
out.print("\r\n\r\n" );



out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n" +
"        <TITLE>" );
out.print("\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9" );
out.print("</TITLE>\r\n" );



// 画面をコントロールするスタイルシート
if (isIE) {
	// IE gets the shared stylesheet by link; the other two branches inline a full stylesheet
	// instead.
	out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
}
else if (isWindows) {

out.print("\r\n                " );
// The inline stylesheet for Windows non-IE browsers uses mostly 8–9pt text; the non-Windows copy
// further down uses 11–12pt sizes for the same classes.
out.print("<STYLE>\r\n" +
"<!-- Netscape does NOT accept underscore -->\r\n" +
"<!--\r\n" +
"A { TEXT-DECORATION : none }\r\n" +
"A:hover { COLOR : #996600;\r\n" +
"	TEXT-DECORATION : underline; }\r\n" +
"BODY { BACKGROUND-COLOR : white;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 10pt; }\r\n" +
"BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 10pt; }\r\n" +
".cydarex,P  {\r\n" +
"   	FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px; }\r\n" +
".blueBG { BACKGROUND-COLOR : #006043; }\r\n" +
".header  { FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 10pt; }\r\n" +
"H2 { FONT-SIZE : 13pt;\r\n" +
"	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n" +
"	FONT-WEIGHT : bold;\r\n" +
"	LINE-HEIGHT : 20px; }\r\n" +
".spacer10pt { FONT-SIZE : 10pt }\r\n" +
".copyright  { COLOR : black;\r\n" +
"   	FONT-SIZE : 8pt;\r\n" +
"   	FONT-FAMILY : arial,verdana,helvetica; }\r\n" +
".inverseText { COLOR : #ffffee; }\r\n" +
".small { FONT-SIZE : 8pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 15px; }\r\n" +
".infoHeader { COLOR :#006043;\r\n" +
"	FONT-FAMILY : verdana, arial, helvetica;\r\n" +
"	FONT-SIZE : 20pt; }\r\n" +
".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n" +
"	FONT-SIZE : 9pt; }\r\n" +
"#currentUser  { COLOR : #996633;\r\n" +
"   	FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : bold; }\r\n" +
"#brandingLogin { COLOR : 006043;\r\n" +
"	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt; }\r\n" +
"#sectHead { COLOR : white;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 10pt;\r\n" +
"	FONT-WEIGHT : bold; }\r\n" +
"#sectDesc { COLOR : black;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt; }\r\n" +
"	\r\n" +
"<!-- Field Heading -->\r\n" +
".field { BACKGROUND-COLOR : silver;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt; }\r\n" +
"	\r\n" +
"<!-- Property List/Edit -->\r\n" +
".contentList { COLOR : #006043;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt; }\r\n" +
".contentEdit { COLOR : #6B8E23;\r\n" +
"	FONT-FAMILY : times,verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 9pt;  }\r\n" +
".inputStatic { WIDTH:265px;\r\n" +
"   	FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px;}\r\n" +
".inputShort { WIDTH:165px;\r\n" +
"   	FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px;}\r\n" +
"	\r\n" +
"<!-- Key Search -->\r\n" +
".contentListBlack { COLOR : black;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt; }\r\n" +
".contentListWhite { COLOR : white;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt; }\r\n" +
"\r\n" +
"<!-- Nav Page Body -->\r\n" +
".nav { COLOR : blue;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 8pt;  }\r\n" +
"	\r\n" +
"<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n" +
".button { BACKGROUND : #006043;\r\n" +
"	COLOR : white;\r\n" +
"	FONT-SIZE : 9pt;\r\n" +
"	FONT-WEIGHT : bold; }\r\n" +
"\r\n" +
".highlight { COLOR : #ffffee;}\r\n" +
"\r\n" +
"<!-- Left area error msg for wizards & tools -->\r\n" +
".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	TEXT-ALIGN : left;\r\n" +
"	COLOR : red;\r\n" +
"	FONT-WEIGHT : normal; }\r\n" +
"\r\n" +
"<!-- Connector Wizard -->\r\n" +
".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 9pt;\r\n" +
"	FONT-WEIGHT : normal; }\r\n" +
".conWhiteFonts { COLOR : white;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 9pt; }\r\n" +
".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 7pt;\r\n" +
"	TEXT-INDENT : 0px;\r\n" +
"	LINE-HEIGHT : 15px; }\r\n" +
".buttons  {	WIDTH :70px;\r\n" +
"   	FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px; }\r\n" +
".buttonsWide  { WIDTH : 200px;\r\n" +
"	FONT-SIZE : 9pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px; }\r\n" +
"-->\r\n" +
"</STYLE>\r\n" +
"\r\n" +
"" );
out.print("\r\n        " );

}
else {

out.print("\r\n                " );
// Same class set as the Windows copy with larger font sizes and no wrapping comment markers, and
// here the buttonsWide class has no width.
out.print("<STYLE>\r\n" +
"<!-- Netscape does NOT accept underscore -->\r\n" +
"A { TEXT-DECORATION : none }\r\n" +
"A:hover { COLOR : #996600;\r\n" +
"	TEXT-DECORATION : underline; }\r\n" +
"BODY { BACKGROUND-COLOR : white;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 10pt; }\r\n" +
"BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 10pt; }\r\n" +
".cydarex,P  {\r\n" +
"   	FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px; }\r\n" +
".blueBG { BACKGROUND-COLOR : #006043; }\r\n" +
".header  { FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 10pt; }\r\n" +
"H2 { FONT-SIZE : 13pt;\r\n" +
"	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n" +
"	FONT-WEIGHT : bold;\r\n" +
"	LINE-HEIGHT : 20px; }\r\n" +
".spacer10pt { FONT-SIZE : 10pt }\r\n" +
".copyright  { COLOR : black;\r\n" +
"   	FONT-SIZE : 11pt;\r\n" +
"   	FONT-FAMILY : arial,verdana,helvetica; }\r\n" +
".inverseText { COLOR : #ffffee; }\r\n" +
".small { FONT-SIZE : 11pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 15px; }\r\n" +
".infoHeader { COLOR :#006043;\r\n" +
"	FONT-FAMILY : verdana, arial, helvetica;\r\n" +
"	FONT-SIZE : 20pt; }\r\n" +
".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n" +
"	FONT-SIZE : 12pt; }\r\n" +
"#currentUser  { COLOR : #996633;\r\n" +
"   	FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : bold; }\r\n" +
"#brandingLogin { COLOR : 006043;\r\n" +
"	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt; }\r\n" +
"#sectHead { COLOR : white;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 10pt;\r\n" +
"	FONT-WEIGHT : bold; }\r\n" +
"#sectDesc { COLOR : black;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt; }\r\n" +
"	\r\n" +
"<!-- Field Heading -->\r\n" +
".field { BACKGROUND-COLOR : silver;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt; }\r\n" +
"	\r\n" +
"<!-- Property List/Edit -->\r\n" +
".contentList { COLOR : #006043;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt; }\r\n" +
".contentEdit { COLOR : #6B8E23;\r\n" +
"	FONT-FAMILY : times,verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 12pt;  }\r\n" +
".inputStatic { WIDTH:265px;\r\n" +
"   	FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px;}\r\n" +
".inputShort { WIDTH:165px;\r\n" +
"   	FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px;}\r\n" +
"	\r\n" +
"<!-- Key Search -->\r\n" +
".contentListBlack { COLOR : black;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt; }\r\n" +
".contentListWhite { COLOR : white;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt; }\r\n" +
"\r\n" +
"<!-- Nav Page Body -->\r\n" +
".nav { COLOR : blue;\r\n" +
"	FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	FONT-SIZE : 11pt;  }\r\n" +
"	\r\n" +
"<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n" +
".button { BACKGROUND : #006043;\r\n" +
"	COLOR : white;\r\n" +
"	FONT-SIZE : 12pt;\r\n" +
"	FONT-WEIGHT : bold; }\r\n" +
"\r\n" +
".highlight { COLOR : #ffffee;}\r\n" +
"\r\n" +
"<!-- Left area error msg for wizards & tools -->\r\n" +
".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"	TEXT-ALIGN : left;\r\n" +
"	COLOR : red;\r\n" +
"	FONT-WEIGHT : normal; }\r\n" +
"\r\n" +
"<!-- Connector Wizard -->\r\n" +
".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 12pt;\r\n" +
"	FONT-WEIGHT : normal; }\r\n" +
".conWhiteFonts { COLOR : white;\r\n" +
"	FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 12pt; }\r\n" +
".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"	FONT-SIZE : 7pt;\r\n" +
"	TEXT-INDENT : 0px;\r\n" +
"	LINE-HEIGHT : 15px; }\r\n" +
".buttons  {	WIDTH:70px;\r\n" +
"   	FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px; }\r\n" +
".buttonsWide  { FONT-SIZE : 12pt;\r\n" +
"   	FONT-FAMILY : arial,sans-serif;\r\n" +
"   	FONT-WEIGHT : normal;\r\n" +
"   	FONT-STYLE : normal;\r\n" +
"   	TEXT-INDENT : 0px;\r\n" +
"   	LINE-HEIGHT : 17px; }\r\n" +
"	\r\n" +
"</STYLE>\r\n" +
"\r\n" +
"" );
out.print("\r\n        " );

}

out.print("\r\n        <SCRIPT SRC=\"" );
// encodeURL may append the session id so the script request stays in the same session when cookies
// are off.
out.print(response.encodeURL("/includes/JS_functions.js"));
// checkCon blocks the form only when it has a con_dir field whose trimmed value is empty; it then
// alerts, focuses that field and returns false, and returns true otherwise.
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n" +
"        function checkCon( f ) {\r\n" +
"                var msg = \"" );
out.print("\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9 \u30a8\u30e9\u30fc:");
out.print("\\n\" +\r\n" +
"                        \"" );
out.print("___________________________________");
out.print("\\n\\n\"\r\n" +
"                if( f.con_dir && trim(f.con_dir.value) == \"\" ) {\r\n" +
"                        alert( msg + \"" );
out.print("\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
out.print("\");\r\n" +
"                        f.con_dir.focus();\r\n" +
"                        return false;\r\n" +
"                }\r\n" +
"                return true;\r\n" +
"        }\r\n" +
"        " );
out.print("</SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print(bodyAttributes);
out.print(" ");
out.print(bodyEvents);
out.print(">\r\n" );



	// コネクタインストールに必要なパラメータを準備
	JRun30Installer installer = (JRun30Installer) session.getAttribute("JRun30Installer");
	// Setup values chosen in earlier wizard steps are read back from the session Hashtable; the
	// proxy port is stored there as an Integer and unboxed here.
	Hashtable con_setupinfo = (Hashtable) session.getAttribute("ConnectorSetupInfo");
	
	String jrunServer = (String) con_setupinfo.get("con_jvm");
	String wsType = (String) con_setupinfo.get("con_ws_code");
	String wsVersion = (String) con_setupinfo.get("con_ws_version");
	String wsPlatform = (String) con_setupinfo.get("con_ws_platform");
	
	String proxyHost = (String) con_setupinfo.get("con_proxyhost");
	int proxyPort = ((Integer) con_setupinfo.get("con_proxyport")).intValue();
	
	// 条件処理に使われる変数を準備
	String currentDir = "";
	String extModule_label = "";
	boolean extModule = false;
	
	String installValue = "";
	String posted_extModule_label = "";
	String posted_extModule = "";
	
	String conPlatform = "";
	
	/* SUCCESS, ERROR 画面を表示する */
	// 手順 3 の要約欄
	String conStepSummary = "<TD ALIGN='center' COLSPAN=2 CLASS='conFonts'><B>" +
								"\u3053\u306e\u624b\u9806\u3067\u306f\u4f55\u3082\u5fc5\u8981\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" +
								"</B></TD>";
	// インストールの状態に表示するメッセージ
	String conInstallStatus = "";
	
	// Every installer call sits in this try, so an install failure is caught below and shown on
	// the page instead of reaching the page-level handler.
	try {
		// あとで必要されるコンたクタの参照場所(目的地)
		String con_webserver_dest = "";
		
		// For "wsapi" and "zeus" no destination directory is read; the first passes host and port,
		// the second passes the port only.
		if (wsType.equals("wsapi") || wsType.equals("zeus")) {
			if (wsType.equals("wsapi")) {
				installer.installWS(jrunServer, proxyHost, proxyPort);
			}
			else if (wsType.equals("zeus")) {
				installer.installZeus(jrunServer, proxyPort);
			}
		}
		else {
			// 目的地 を取得する
			con_webserver_dest = JRunAdminHTML.getParameterWithEncoding(request, response, "con_dir");
			
			if (wsType.equals("apache")) {
				// Apache
				posted_extModule = JRunAdminHTML.getParameterWithEncoding(request,response,"con_dso");
				
				// The option counts as on whenever the con_dso parameter is present at all,
				// whatever its value, so installValue below becomes "true" or "false".
				if (posted_extModule != null) {
					extModule = true;
				}
				
				extModule_label = "Apache の conf ディレクトリ ";
								
				posted_extModule_label = "DSO サポート";				
				installValue = String.valueOf(extModule);
				
				//////////////
				// 実際のインストール
				//////////////
				installer.installApache(jrunServer, con_webserver_dest, proxyHost, proxyPort, wsVersion, wsPlatform, extModule);
			} //end if apache
				
			else if (wsType.equals("nsapi")) {
				// netscape
				conPlatform = JRunAdminHTML.getParameterWithEncoding(request,response, "con_type").trim();
	
				extModule_label = "Netscape の httpd-xxx ディレクトリ";
				
				posted_extModule_label = "ネイティブ コネクタ、または Java コネクタ";
				// For both Netscape types the posted con_type string is passed straight to the
				// installer and shown as the option value.
				installValue = String.valueOf(conPlatform);
				
				//////////////
				// 実際のインストール
				//////////////
				installer.installNES(jrunServer, con_webserver_dest, conPlatform, wsPlatform, proxyHost, proxyPort, wsVersion);
			} //end else if nsapi
			
			else if (wsType.equals("nsapi_fasttrack")) {
				// netscape
				conPlatform = JRunAdminHTML.getParameterWithEncoding(request,response, "con_type").trim();
	
				extModule_label = "Netscape の httpd-xxx ディレクトリ";
				
				posted_extModule_label = "ネイティブ コネクタ、または Java コネクタ";
				installValue = String.valueOf(conPlatform);
				
				//////////////
				// 実際のインストール
				//////////////
				installer.installNFS(jrunServer, con_webserver_dest, conPlatform, wsPlatform, proxyHost, proxyPort, wsVersion);
			} //end else if nsapi_fasttrack
				
			else if (wsType.equals("isapi")) {
				// iis
				posted_extModule = JRunAdminHTML.getParameterWithEncoding(request, response, "con_filter");
				
				// As with con_dso, mere presence of con_filter turns the global-filter option on.
				if (posted_extModule != null) {
					extModule = true;
				}
				
				extModule_label = "IIS scripts ディレクトリ ";
				
				posted_extModule_label = "グローバル フィルタとしてのインストール";
				installValue = String.valueOf(extModule);
				
				//////////////
				// 実際のインストール
				//////////////
				installer.installIIS(jrunServer, con_webserver_dest, wsPlatform, extModule, proxyHost, proxyPort);
			} //end else if iis
			
			else if (wsType.equals("pws")) {
				// PWS
				posted_extModule = JRunAdminHTML.getParameterWithEncoding(request, response, "con_filter");
				
				if (posted_extModule != null) {
					extModule = true;
				}
				
				extModule_label = "PWS スクリプト ディレクトリ ";
				
				posted_extModule_label = "グローバル フィルタとしてのインストール";
				installValue = String.valueOf(extModule);
				
				//////////////
				// 実際のインストール (PWS も IIS 用のインストーラを使う)
				//////////////
				installer.installIIS(jrunServer, con_webserver_dest, wsPlatform, extModule, proxyHost, proxyPort);
			} //end else if pws

			// The directory and option value come from the request, so both pass through
			// escapeHtml; the labels are fixed strings. A wsType outside the listed codes reaches
			// here with empty labels and no installer call.
			conStepSummary = "<TD><TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'><TR>" +
								"<TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>" +
								extModule_label + ":</TD>" +
								"<TD ALIGN='left' CLASS='confonts'>" + escapeHtml(con_webserver_dest) + "</TD></TR>" +
								"<TR><TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>" +
								posted_extModule_label + ":</TD>" +
								"<TD ALIGN='left' CLASS='confonts'>" + escapeHtml(installValue) + "</TD></TR>" +
								"</TABLE></TD>";
		} //end else if wsType
		
		/* SUCCESS ! */
		String conExtModule = "Web サーバー";
		
		if (wsType.equals("pws")) {
			// Changes the word inserted into the restart message for the "pws" type only.
			conExtModule = "machine";
		}
		
		conInstallStatus = "こ" + "れ" + "で" + "、<FONT COLOR='red'>" + "正" + "常" + 
							"</FONT>に<FONT COLOR='red'>" + installer.getWebServerName(wsType) + "</FONT>用コネクタのインストールが終了しました。";
		
		if (wsType.equals("wsapi")) {

			conInstallStatus += "残りの設定を行うには、WebSite Server Properties アプリケーションを実行する必要があります。" +
				"詳細については、『JRun セットアップ ガイド』を参照してください。";
		}
		else if (wsType.equals("zeus")) {
			conInstallStatus += "残りの設定を行うには、Zeus Web Server Administrator を実行する必要があります。" +
				"詳細については、『JRun セットアップ ガイド』を参照してください。";
		}	
		
		else {
			// Types other than "wsapi" and "zeus" get a restart notice in which conExtModule fills
			// the blank.
			conInstallStatus += "JRun Connection Module のインストールを完了するには、" +
				conExtModule + "Web サーバーを再起動する必要があります。 ";
		}
	/***** update ranConnector property ************/	
		try {
			// Marks the requested JVM as having run the connector wizard and commits at once; only
			// AdminException is caught here, so any other exception from these calls falls to the
			// outer catch and replaces the success message with an error.
			pm.setPropertyValue (jvm, "ranConnector","yes");
			//入力した値をコミットする
			pm.commit();
	
		} catch (AdminException ex) {
			System.out.println("コネクタ手順 4>> コミット エラー"+ ((Throwable) ex).getMessage());
		}

	} //end try
	
	catch(Exception ex) {
		// The message may be null, which escapeHtml passes through, so the page would show the
		// text "null" in that case.
		conInstallStatus = "<FONT COLOR='red'>" + escapeHtml(((Throwable) ex).getMessage()) + "</FONT>";
		conStepSummary = "<TD ALIGN='center' COLSPAN=2 CLASS='conFonts'>" +
						"<B>このステップでエラーが発生しました。</B></TD>";
	}

out.print("\r\n\r\n" +
"<FORM NAME=\"con_form\">\r\n" +
"\r\n" +
"<BR>\r\n" +
"<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n" +
"<TR>\r\n" +
"        <TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n" +
"        <TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n" +
"        <TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n" +
"        <TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n" +
"</TR>\r\n" +
"<TR>\r\n" +
"        <TD><IMG SRC='/images/clear.gif'></TD>\r\n" +
"        <TD VALIGN='top' ALIGN='right' CLASS='confonts'>\r\n" +
"                <H2>コネクタ ウィザード</H2> <B>手順 4 / 4</B> <P ALIGN='left'> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>Web サーバーを再起動する必要があります。</SPAN></B> </P>\r\n" +
"\r\n" +
"        </TD>\r\n" +
"        <TD><IMG SRC='/images/clear.gif'></TD>\r\n" +
"        <TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n" +
"                " );
out.print("<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 WIDTH='100%' BGCOLOR='#386427'>\r\n" +
"<TR BGCOLOR='#779900'>\r\n" +
"<TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n" +
"	<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n" +
"	<TR>\r\n" +
"		<TD CLASS='conWhiteFonts'>現在の手順 &nbsp;&nbsp;&nbsp;</TD>\r\n" +
"" );
// Draws boxes for steps 1 to 4; a step is highlighted when its digit appears anywhere in the
// request URI. For ".../connector4.jsp" only "4" matches, so steps 1–3 get the complete colour and
// step 4 the active one.
int curStep=1;
String complete = "#e1e8c8";
String active = "#ffe077";
		
// Display Installation-Wizard Steps
while( curStep <= 4 ) {
	String style = complete;
	if( thisPage.indexOf(String.valueOf(curStep)) != -1 ) {
		style = active;
	}
	
out.print("\r\n		<TD WIDTH='20' NOWRAP>				\r\n			<TABLE BORDER=0 CELLPADDING='0' CELLSPACING=1 BGCOLOR='#386427'>\r\n" +
"			<TR VALIGN='center'><TD WIDTH=15 ALIGN='center' NOWRAP BGCOLOR='" );
out.print(style);
out.print("' CLASS='conSteps'>" );
out.print(curStep);
out.print("</TD></TR>\r\n" +
"			</TABLE>\r\n" +
"		</TD>\r\n" +
"" );
curStep++;
}

out.print("		\r\n	</TR>\r\n	</TABLE>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n" );

out.print("\r\n                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n" +
"                <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>インストールの状態</TD></TR>\r\n" +
"                <TR BGCOLOR='#ffffee'>\r\n" +
"                        <TD>\r\n" +
"                                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n" +
"                                <TR VALIGN='top'>\r\n" +
"                                        <TD COLSPAN=2 CLASS='confonts'><B>" );
out.print(conInstallStatus);
out.print("</B></TD>\r\n" +
"                                </TR>\r\n" +
"                                </TABLE>\r\n" +
"                        </TD>\r\n" +
"                </TR>\r\n" +
"                <TR BGCOLOR='#e1e8c8'>\r\n" +
"                        <TD NOWRAP>" );
out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n" +
"<TR>\r\n" +
"        <TD><INPUT TYPE='button' VALUE='&lt; 戻る' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n" +
"" );
// The final step shows only a Finish button; any other page URI gets Next (which runs checkCon)
// and Cancel.
if( thisPage.indexOf("connector4.jsp") == -1 ) { //最後のステップでないと
out.print("\r\n        <TD><INPUT TYPE='button' VALUE='次へ &gt;' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n        <TD><INPUT TYPE='button' VALUE='キャンセル' CLASS='buttons' onClick='connectorCancel();'>&nbsp;</TD>\r\n" +
"" );
}
else { 	//最後のステップで
out.print("\r\n        <TD><INPUT TYPE='button' VALUE='終了' CLASS='buttons' onClick='connectorDone();'>&nbsp;</TD>\r\n" +
"" );
}
out.print("\r\n</TR>\r\n</TABLE>\r\n" );
out.print("</TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <!--WIZARD SUMMARY-->\r\n                <P>\r\n                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='100%'>\r\n                <TR BGCOLOR='#779900'>\r\n                <TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n                        <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n                        <TR>\r\n                                <TD CLASS='conwhiteFonts'>ウィザードの要約</TD>\r\n                        </TR>\r\n                        </TABLE>\r\n                </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n                <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>手順 1</TD></TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD>\r\n                                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>JRun サーバーの名前:</TD>\r\n                                        <TD WIDTH='100%' CLASS='confonts'>\r\n                                                " );
// Falls back to the raw server id when the display-name property is null or blank.
String jrunServerDisplay = pm.getPropertyValue(jrunServer, "jrun.server.displayname");
if( jrunServerDisplay == null || jrunServerDisplay.trim().equals("") ) {
	jrunServerDisplay = jrunServer;
}

out.print("\r\n                                                " );
out.print(jrunServerDisplay);
out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                <TR>\r\n" +
"                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web サーバーの種類:</TD>\r\n" +
"                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
out.print(installer.getWebServerName(wsType));
out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                <TR>\r\n" +
"                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web サーバーのバージョン:</TD>\r\n" +
"                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
out.print(wsVersion);
out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                <TR>\r\n" +
"                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>Web サーバーのプラットフォーム:</TD>\r\n" +
"                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
out.print(wsPlatform);
out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                </TABLE>\r\n" +
"                        </TD>\r\n" +
"                </TR>\r\n" +
"                <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>手順 2</TD></TR>\r\n" +
"                <TR BGCOLOR='#ffffee'>\r\n" +
"                        <TD>\r\n" +
"                                <TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n" +
"                                <TR>\r\n" +
"                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>JRun サーバーの IP アドレス:</TD>\r\n" +
"                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
out.print(proxyHost);
out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                <TR>\r\n" +
"                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'>JRun サーバー コネクタ ポート:</TD>\r\n" +
"                                        <TD WIDTH='100%' ALIGN='left' CLASS='confonts'>" );
out.print(proxyPort);
out.print("</TD>\r\n" +
"                                </TR>\r\n" +
"                                </TABLE>\r\n" +
"                        </TD>\r\n" +
"                </TR>\r\n" +
"                <TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>手順 3</TD></TR>\r\n" +
"                <TR BGCOLOR='#ffffee'>\r\n" +
"                        " );
out.print(conStepSummary);
out.print("\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n" );

out.flush();
	pageContext.include("/includes/copyright.html");
out.print("\r\n\r\n</FORM>\r\n\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n" );


	}
	catch(Throwable ___jsp_t) 
	{
		Throwable ___jsp_fe = ___jsp_t;
		if (pageContext != null) {
			// Servlet, I/O and runtime exceptions propagate unchanged; any other throwable is
			// first passed to handleException with the page context, and whatever it returns is
			// thrown.
			if (___jsp_fe instanceof ServletException) 
				throw (ServletException) ___jsp_fe;
			else if (___jsp_fe instanceof IOException) 
				throw (IOException) ___jsp_fe;
			else if (___jsp_fe instanceof RuntimeException) 
				throw (RuntimeException) ___jsp_fe;
			else
				throw rethrow(JRunJSPStaticHelpers.handleException(___jsp_fe, pageContext));
		}
		else throw rethrow(___jsp_fe);
	}
	finally {
		// Runs on every exit, including the early redirects and thrown errors, so each page
		// context from getPageContext is given back to the factory.
		_jspFactory.releasePageContext(pageContext);
	}
}

// HTML に出力する前に特殊文字をエスケープする
private static String escapeHtml(String s) {
	// Null input returns null; otherwise the five HTML-special characters are replaced, e.g. "a<b
	// & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
	if (s == null) {
		return s;
	}
	StringBuffer buf = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '&': buf.append("&amp;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
		}
	}
	return buf.toString();
}

/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers such as
 * the bean set-up in _jspService need no throws clause for it.
 */
static Class classForName(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

// チェック例外を宣言なしで再スローする
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// Erasure makes the cast to T unchecked at run time, so any Throwable, checked ones included,
	// is thrown without being declared. The RuntimeException return type lets callers write "throw
	// rethrow(...)", which the language treats as a statement that cannot complete normally.
	throw (T) thrown;
}

// DEPENDENCIES
private static final String[] dependencies = new String[]{
	"/jvm/webserver/connectors/connector4.jsp", 
	"/includes/setVars.inc", 
	"/includes/JRunAdmin.css", 
	"/includes/JRunAdmin_nonWin.css", 
	"/includes/connector_steps.inc", 
	"/includes/connector_buttons.inc", 
	null 
};
// LAST-MODIFIED TIMES
private static final long[] lastModifiedTimes = {
	976645154000L, // /jvm/webserver/connectors/connector4.jsp
	968842914000L, // /includes/setVars.inc
	967400888000L, // /includes/JRunAdmin.css
	967400888000L, // /includes/JRunAdmin_nonWin.css
	967400888000L, // /includes/connector_steps.inc
	968409198000L, // /includes/connector_buttons.inc
	0L 
};

/**
 * Returns the shared array itself rather than a copy; each index lines up with the same index of
 * lastModifiedTimes, and both arrays end with a null or 0L entry.
 */
public String[] __getDependencies() { return dependencies; }
public long[] __getLastModifiedTimes() { return lastModifiedTimes; }
public int __getTranslationVersion() { return 14; } 
}
