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
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__app__appLogging2ejsp17 extends HttpJSPServlet implements JRunJspPage {

	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	
	private java.lang.Object page = this;
	private JspFactory __jspFactory = JspFactory.getDefaultFactory();

	/**
	 * The dependency paths and their times are parallel arrays. Each ends with a null or 0 entry
	 * at the same index.
	 */
	private static final String[] __dependencies__ =  {  "/jvm/app/appLogging.jsp",  "/includes/setVars.inc",  "/includes/JRunAdmin.css",  "/includes/JRunAdmin_nonWin.css",  "/includes/properties_display.inc",  null,  };
	private static final long[] __times__ =  {   967400888000L,   968842914000L,   967400888000L,   967400888000L,   968628867000L, 0L,   };

	/**
	 * Returns the shared array itself, so a caller that changes it changes it for every later
	 * call.
	 */
	public String[] __getDependencies() { return __dependencies__; }
	public long[] __getLastModifiedTimes() { return __times__; }
	
	public int __getTranslationVersion() { return 14; }

	private static String htmlEncode(String s) {
		if (s == null) return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each input character is examined exactly once, so an '&' produced by an earlier
			// replacement is never encoded a second time.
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

	private static String jsEncode(String s) {
		if (s == null) return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == '\u2028' || c == '\u2029') {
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

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		try{
			PageContext pageContext = null;

		// The config and context are fetched on the first request and kept in fields for later
		// requests.
		if( this.config == null ){
			this.config = getServletConfig();
			this.application = this.config.getServletContext();
		}

		ServletResponse _jspResponse = response; 
		ServletRequest _jspRequest = request;

			// The charset has to be set before the page context creates the writer. Every byte
			// written below is encoded as SJIS, and line 266 decodes the incoming alert text with
			// the same charset.
			_jspResponse.setContentType( "text/html; charset=SJIS" );

		// The page uses the session and an 8192-byte buffer with auto-flush. The error-page
		// argument is null.
		pageContext = __jspFactory.getPageContext(this, _jspRequest, _jspResponse, null, true, 8192, true);
		
		JspWriter out = pageContext.getOut();
		HttpSession session = pageContext.getSession();

		try { // to detect error
		
		out.print( "\r\n\r\n");

	LogManager.getLogger("jmc");
	/* Variables */
	JRun30Configuration jrunConfig = null;
  	JRun30PropertyManager propMgr = null;
  	boolean EjbSupported    = false;

	try{
		// The configuration and property manager are cached in the session. Later requests in the
		// same session reuse them rather than loading them again.
		if(session.getAttribute("Config") == null){
			jrunConfig = (JRun30Configuration)Configuration.getConfiguration("JRun30");
			jrunConfig.setJRunRoot((String)this.getServletContext().getAttribute("jrun.rootdir"));
			session.setAttribute("Config", jrunConfig);
	    }else{
			jrunConfig = (JRun30Configuration)session.getAttribute("Config");
	    }
	    
	    if(session.getAttribute("PropMgr") == null){
	    	propMgr = (JRun30PropertyManager)((Configuration)jrunConfig).getPropertyManager();
	    	session.setAttribute("PropMgr", propMgr);
	    }else{
	    	propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
	    }
	}catch(Exception eeeSc){
		// A failure here is only logged. jrunConfig or propMgr may then still be null when they
		// are used below.
		System.err.println(eeeSc.getMessage());
	}

  	Authentication authentication = null;
	try{
  		/* check for user credentials */
  		authentication = ((Configuration)jrunConfig).getAuthentication(session);
  	}catch(Exception e){
    	out.println(e.getMessage());
    	e.printStackTrace();
  	}
  	
  	/* JDK version */
		boolean jdk12 = false;
		String jvmDecimal   = System.getProperty("java.version");
		try {
			// Parsing examples: "1.3.1" gives begPos 1, endPos 3, minor 3, so jdk12 is true. "1.2"
			// has no second dot, so endPos becomes the length and minor is 2. A version string
			// with no dot makes substring(0, -1) throw, which lands in the catch.
			int begPos = jvmDecimal.indexOf(".");
			// the major version is parsed only to validate it
			new Integer(jvmDecimal.substring(0, begPos)).intValue();
			int endPos = jvmDecimal.indexOf('.', begPos+1);
			if(endPos == -1){
				endPos = jvmDecimal.length();
			}
	
			Integer minor = new Integer(jvmDecimal.substring(begPos+1, endPos ));
			if(minor.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.")){
				jdk12 = true;
			}
		}catch(Exception e){
			System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
			// Any version that cannot be parsed is treated as 1.2 or later.
			jdk12 = true;
		}

  	/* check if Ejipt is on the java class path */
	if(jdk12){
		try{
    		java.lang.Class.forName("cydarex.ejipt.tools.DeployAdmin");
    		EjbSupported = true;
    	}catch(Exception e){
    		System.err.println(("JMC は Ejipt をサポートしません。") + "Ejipt はインストールされませんでした。>>" + e.getMessage());
    	}
	} 
    
    /* check if EJB is supported */
	String serialNumber = "";
  	// The serial number is read from the "serial" section. The 'p' test below only runs when the
  	// value has at least six characters.
  	serialNumber = propMgr.getPropertyValue("serial", "serial.serial_number");
  	
  	// EJB support is switched off when the 6th character of the serial number is 'p'
	if (serialNumber != null && serialNumber.length() >= 6
			&& (serialNumber.substring(5,6).toLowerCase()).equals("p")) {
    	EjbSupported = false;
    	System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
	}		
	
	/* get JRun configuration information */
	if(EjbSupported){
		if(session.getAttribute("EjbConfig") == null){
			session.setAttribute("EjbConfig", jrunConfig.getEjbConfiguration());
		}else{
			EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
		}
	}
	
	/* check MC authentication */
	String currentScript = request.getRequestURI();
	String currentParams = (request.getQueryString() == null) ? "" : request.getQueryString();
	// Unauthenticated requests are redirected to the login page, except for the login page itself
	// and anything under /installer/. The original URI and query are URL-encoded into jrun_ref so
	// login can return here.
	if(!(authentication.isAuthenticated()) && !(request.getServletPath()).endsWith("login.jsp") && (request.getServletPath().indexOf("/installer/")==-1)){
		String theMessage = "";
		// The message code "2" is sent for every page except those starting with /index.jsp. For
		// /index.jsp, jrun_msg is left empty.
		if(!(currentScript).startsWith("/index.jsp")){
			theMessage = "2";
		}
		response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
   		response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+theMessage+"&jrun_ref="+URLEncoder.encode((currentScript+"?"+currentParams))));
   		return;
	}
	boolean isAdmin = false; // Admin user
	if(authentication.getUserName() != null) {
		// The admin check compares the user name in lower case, so "Admin" and "ADMIN" also count.
		if(authentication.getUserName().toLowerCase().equals("admin")) {
			isAdmin = true;
		}
	}
	
	String jvmID = ""; // Jvm ID from the query string
	String actionID = ""; // Action ID from the query string
	
	String[] jvmArr = new String[0];
	try{
		jvmArr = authentication.getAvailableJvms();
	}catch(Exception ee){
		System.out.println(ee.getMessage());
	}
	InetAddress.getLocalHost().getHostName();

   	String redirectPage = "/index.jsp"; // Default redirect
	
	String theRef = "";
	jvmID = "";
	actionID = "";
	String appID = "";
	String pageID = "";
	String sectionID = ""; // Section ID from the query string
	String jarFile	 = "";
  	String ejbID 	 = "";	
    	
  	// Every parameter is trimmed. An absent parameter leaves its variable as the empty string,
  	// never null.
  	if(request.getParameter("jrun_ref")!=null) {
		theRef = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_ref").trim();
  	}
  	if(request.getParameter("jrun_a")!=null) {
		actionID = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_a").trim();
  	}
  	if(request.getParameter("jrun_m")!=null) {
		sectionID = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_m").trim();
  	}
  	if(request.getParameter("jrun_j")!=null) {
		jvmID = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_j").trim();
  	}
  	if(request.getParameter("jrun_wa")!=null) {
		appID = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_wa").trim();
  	}
	if(request.getParameter("jrun_p") !=null){
		pageID = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_p").trim();
	}
	
	String jsCallFunction = "";
	if(request.getParameter("jrun_jsCallFunction") != null) {
		jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_jsCallFunction").trim();
	}
	
	String jsAlert = "";
	if(request.getParameter("jrun_jsAlert") != null) {
		// Unlike its neighbours, this value is read straight from the request without the encoding
		// helper.
		jsAlert = request.getParameter("jrun_jsAlert").trim();
	}
	
	String encoded_jsAlert = "";
	if(request.getParameter("jrun_encoded_jsAlert") != null) {		
		// The value is URL-decoded byte by byte into ISO-8859-1 characters, then re-read as SJIS
		// so multibyte characters come back whole. ISO-8859-1 maps every byte to one char, so the
		// round trip loses no bytes.
		encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
	}
	
  	if(request.getParameter("jrun_jar")!=null) {
		jarFile = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_jar").trim();
  	}
	
	if (request.getParameter("jrun_ejb") != null) {
		ejbID = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
	}
	
	/* get first JVM id when combination JVM and Web App name are passed */
	int jvmPipe = jvmID.indexOf("|");
	if(jvmPipe != -1) {
		StringTokenizer st = new StringTokenizer(jvmID, "|");
		jvmID = st.nextToken();
	}
	
	// This is built from the JVM id before the application id is added back on.
	String jvmQuery = "jrun_j=" + jvmID;
	
	/* Verify correct JVM user for non-admin */
	
	if(authentication.getUserName() != null) {
	   	boolean verifyID = false;
    	// This check applies only to non-admin users who passed a JVM id. An empty jrun_j skips
    	// it.
    	if(!isAdmin & !(jvmID.equals(""))) {
    		for(int i=0;i<jvmArr.length;i++){
    			if(jvmArr[i].equals(jvmID)) verifyID = true;
    		}
    		// The id "serial" is always rejected for non-admin users, even when it appears in the
    		// available list.
    		if(jvmID.equals("serial")) verifyID = false;
    		if(!verifyID) {
    			/* JVM ID mismatched so redirect to error page */
				response.sendRedirect("/jvmError.jsp");
				return;
    		}
    	}
	}
	
	/* propertySet String */
	String propertySet = "";
	if(request.getParameter("jrun_propSet") != null) {
		propertySet = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_propSet").trim();
	}
	
	// Keys to use when writing the properties
	Vector propKeys = new Vector();
	/* Vector of properties that are input files */
	Vector inputKeys = new Vector();
	Vector ignoreKeys = new Vector();	// Properties to ignore
	String helpKey = "";
	boolean displayHelp = false;
	
	/* descriptions */
	Dictionary descriptions = null;
	// Descriptions and globals are cached per session, so changes made to them after the first
	// request are not seen until a new session.
	if(session.getAttribute("jrun_desc") == null) {
		descriptions = propMgr.getDescriptions();
		session.setAttribute("jrun_desc", propMgr.getDescriptions());
	}else{
		descriptions = (Dictionary)session.getAttribute("jrun_desc");
	}
	
	/* globals */
	Dictionary allGlobals = null;
	if(session.getAttribute("jrun_def") == null) {
		allGlobals = propMgr.getGlobals();
		session.setAttribute("jrun_def", propMgr.getGlobals());
	}else{
		allGlobals = (Dictionary)session.getAttribute("jrun_def");
	}
	
	int popUpHeightBuffer = 175;
	int	popUpTableWidth = 40; 
	boolean isIE = false;
	boolean isWin = true;
	if(request.getHeader("USER-AGENT").indexOf("MSIE")!= -1) { 
		isIE = true;
	} 

	if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win")== -1) { 
		isWin = false;
	}
	/* extra margin for non-IE browsers */
	if(!isIE) {
		// Non-IE browsers get a table width of 30 instead of 40.
		popUpTableWidth = popUpTableWidth - 10;
	}
	String onLoadUpdateError = "";
	String onUnLoad = "";
	if(actionID.equals("edit")) {
		onUnLoad = "onUnLoad='openerReload();'";
	}
	// Error message after form validation
	String formValidateError = "";

		out.print( "\r\n");

	// The HTML bean lives in session scope and is created only when the session has none. It is
	// then also put into page scope under the same name.
	JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	if(HTML == null) {
		// create the session-scoped bean when it does not exist yet
		JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209);
		HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	}
	pageContext.setAttribute( "HTML", HTML);

		out.print( "\r\n\r\n");
		out.print( "\r\n\r\n");

	/* set the title as the first line of description */
	String adminTitle = "ログの設定";
	String adminDesc = "このアプリケーションで使用するログ ファイルの設定。";
	String desc = "ログ レベル - アクティブ化するログ レベルをオンにします。";
	
	String[] columns = new String[0];
	int actionType = 0;
	
	// The application id is joined back onto the JVM id with '|' for property lookups, unless it
	// already ends with it. When appID is empty, endsWith("") is true, so nothing is added.
	if(!jvmID.endsWith(appID)){
		jvmID += "|" + appID;
	}
	
	// Only the log level is shown as a property key. The log file name is listed as an input key,
	// and the helper merges the two into the final list.
	propKeys.addElement("logging.loglevel");
	
	inputKeys.addElement("logging.filelogwriter.filename");
	
	Vector finalPropKeys = JRunAdminHTML.getFinalKeyList(jvmID,propKeys,inputKeys,ignoreKeys,propMgr);

		out.print( "\r\n\r\n");

	String breadCrumbs = "";
	// The breadcrumb falls back to the application id when the display name is missing or blank.
	if(!appID.trim().equals("")) {
		String appDisplayKey = "web-app.display-name";
			String appDisplayName = propMgr.getPropertyValue(jvmID, appDisplayKey);
			if((appDisplayName == null) || (appDisplayName.trim().equals(""))) appDisplayName = appID;
			breadCrumbs = "> Web Applications > " + appDisplayName;
	}

		out.print( "\r\n\r\n");

	// Values are validated and saved only when an edit form is posted. A GET with jrun_a=edit just
	// renders the form.
	if(actionID.equals("edit") && request.getMethod().equals("POST")){
		
		if(actionType==0){
			// form input type
			formValidateError = JRunAdminHTML.validate(request, response);
	   	}
		
		if(formValidateError.equals("")){
			
    		String updateError = JRunAdminHTML.setValues(actionType, jvmID, appID, propMgr, helpKey, request, response, displayHelp);
		    
		    // When the save succeeds the response is redirected to the closer page, and the rest
		    // of the page is still rendered into the response.
		    if(updateError.equals("")){
		    	// redirect to closer.jsp 
				response.sendRedirect("/properties/closer.jsp");
			}else{
				// Format error message
			    updateError = "showUpdateErrors(\"" + 
			     "更新中に以下のエラーが発生しました。\\n\\n" + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(updateError,"\\","/"), "\r\n", "\\r\\n"), "'", "`"), "\"", "\\u0022"), "&", "\\u0026") + "\\n\\n" + 
			     "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。" + 
			     "\")";
			    onLoadUpdateError = updateError;
			}
		}else{
			// Format error message
			onLoadUpdateError = "showUpdateErrors(\"" + formValidateError + "\")";
		}
	}

		out.print( "\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");

	     // IE gets the linked stylesheet. Other Windows browsers get the smaller-font inline
	     // styles, and everything else the larger-font ones.
	     if(isIE) {
		out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
	     } else if(isWin) {
		out.print( "\r\n                ");
		out.print( "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
		out.print( "\r\n        ");
	     } else {
		out.print( "\r\n                ");
		out.print( "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
		out.print( "\r\n        ");
	     } // if

		out.print( "\r\n");
	     // The edit view overrides the body background colour.
	     if(actionID.equals("edit")) {
		out.print( " <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
			} // if

		out.print( "\r\n        ");

	String jvmDisplayKey= "jrun.server.displayname";
	String jvmDisplayName = propMgr.getPropertyValue(jvmID, jvmDisplayKey);
	// The display name falls back to the JVM id when the property is missing or blank.
	if((jvmDisplayName == null) || (jvmDisplayName.trim().equals(""))) jvmDisplayName = jvmID;

		out.print( "\r\n        <SCRIPT SRC=\"");
			out.print(response.encodeURL("/includes/JS_functions.js"));
		out.print( "\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
			out.print(jsEncode(jvmID));
		out.print( "') + '&jrun_section=' + escape('");
			out.print(adminTitle);
		out.print( "');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

	// put comma after 1st function (for script)
	if(!onLoadUpdateError.equals("")) {
		onLoadUpdateError += ",";
	}
	onLoadUpdateError += "setEditHeader()";
	onLoadUpdateError = "onLoad='" + onLoadUpdateError + ";'";

		out.print( " <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
			out.print(onLoadUpdateError);
		out.print( " ");
			out.print(onUnLoad);
		out.print( ">\r\n\r\n");
	    if(actionID.equals("edit")){
		out.print( "\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
			// The form action repeats the edit action, JVM id and application id, so a post comes
			// back to this page in edit mode.
			out.print(htmlEncode(currentScript));
		out.print( "?jrun_a=edit&jrun_j=");
			out.print(htmlEncode(jvmID));
		out.print( "&jrun_wa=");
			out.print(htmlEncode(appID));
		out.print( "\" METHOD=\"post\">\r\n        ");
	    if(columns.length!=0){

	String headerColumn = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
	// For actionType 5 the header has no delete column.
	if(actionType == 5) headerColumn = "";

	int numCols = 4;	// Cols used in header row for consecutive fields
	int i;
	for(i=0;i<columns.length;i++) {
		String colSpec = "";
		if(actionType == 2){
			// For actionType 2 the width-filling column is the second to last. For every other
			// type it is the last one.
			if(i == columns.length-2){
				colSpec = " WIDTH='100%'";
			}
		} else {
			if(i == columns.length-1){
				colSpec = " WIDTH='100%'";
			}
		}
		// Don't display the empty tokens
		if(!columns[i].endsWith(" ")){
			headerColumn += "<TD NOWRAP" + colSpec + "><P>&nbsp;" + columns[i] + "&nbsp;</P></TD>\n";
		}
	}
	// Add 1 to numCols for buttons
	if(actionType == 2 || actionType == 5) {
		numCols = i;
	} else {
		numCols = i+1;
	}
	
	headerColumn = "<TR BGCOLOR='#e1e8c8'>\n" + headerColumn + "</TR>\n";

		out.print( "\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
			out.print(numCols);
		out.print( " VALIGN=bottom><P CLASS='highlight'>");
			out.print(desc);
		out.print( "</P></TD>\r\n                </TR>\r\n                ");
			out.print(headerColumn);
		out.print( "\r\n                ");
			out.print(JRunAdminHTML.getValues(actionType,finalPropKeys,jvmID,appID,descriptions,allGlobals,propMgr, currentScript,helpKey,true,request,response, pageID,formValidateError));
		out.print( "\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
			out.print(numCols);
		out.print( " VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
	     } else {
		out.print( "\r\n\r\n                ");
			out.print(JRunAdminHTML.getValues(actionType,finalPropKeys,jvmID,appID,descriptions,allGlobals,propMgr, currentScript,helpKey,true,request,response, pageID,formValidateError));
		out.print( "\r\n\r\n        ");
    } // if-else

		out.print( "\r\n\r\n        </FORM>\r\n\r\n");
	     } else {
		out.print( "\r\n\r\n        ");

    String headerColumn = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
    int numCols = 4;
    if(columns.length!=0){
	    
	    int i;
	    for(i=0;i<columns.length;i++) {
	    	String colSpec = "";
	    	// For types 3 and 6, the column five places from the end takes the remaining width.
	    	if((actionType == 3) || (actionType == 6)){
	    		if(i == columns.length-5){
	    			colSpec = " WIDTH='100%'";
	    		}
	    	} else {
	    		if(i == columns.length-1){
	    			colSpec = " WIDTH='100%'";
	    		}
	    	}
	    	// Don't display the empty tokens
			if(!columns[i].endsWith("&nbsp;")){
				String column = JRunAdminHTML.searchAndReplace(columns[i],"*","");
		    	headerColumn += "<TD VALIGN='bottom' NOWRAP" + colSpec +
		    		"><P CLASS='small'>&nbsp;" + column + "</P></TD>\n";	
			}	
    	}
    	// Add 1 to numCols for buttons
    	if(actionType == 3) {
	    	numCols = i-2;
	    } else {
	    	numCols = i+1;
	    }
	    
    } else {
		// With no column list, a fixed header of name, value and summary is used after the leading
		// blank cell.
		headerColumn +=	"<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" +
			"<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" +
			"<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
	}
	headerColumn = "<TR BGCOLOR='#e1e8c8'>\n" + headerColumn + "</TR>\n";

		out.print( "\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");

		jvmDisplayKey= "jrun.server.displayname";
		jvmDisplayName = propMgr.getPropertyValue(jvmID, jvmDisplayKey);
		if((jvmDisplayName == null) || (jvmDisplayName.trim().equals(""))) jvmDisplayName = jvmID;

		out.print( " <TD HEIGHT=30 COLSPAN=");
			out.print(numCols);
		out.print( " VALIGN='bottom'><P CLASS='highlight'><B>");
			out.print(htmlEncode(jvmDisplayName));
		out.print( " ");
			out.print(htmlEncode(breadCrumbs));
		out.print( " > ");
			out.print(adminTitle);
		out.print( "</B> <BR><BR>");
			out.print(adminDesc);
		out.print( "</P></TD>\r\n                        </TR>\r\n                        ");
			out.print(headerColumn);
		out.print( "\r\n                        ");
			out.print(JRunAdminHTML.getValues(actionType,finalPropKeys,jvmID,appID,descriptions,allGlobals,propMgr, currentScript,helpKey));
		out.print( "\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");

			 String addToWelcomeCheckbox = "";
				// checked when this page is already linked on the user's welcome page
				if(propMgr.getPropertyValue("admin", authentication.getUserName() + ".jmcLink." + jvmID + "." +
				JRunAdminHTML.searchAndReplace(adminTitle," ","_")) != null)
					addToWelcomeCheckbox = " CHECKED";

			out.print( "\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
				out.print(addToWelcomeCheckbox);
			out.print( " onClick='addToWelcomePage(\"");
				out.print(htmlEncode(jsEncode(jvmID)));
			out.print( "\", \"");
				out.print(htmlEncode(jsEncode(appID)));
			out.print( "\", \"");
				out.print(adminTitle);
			out.print( "\", \"");
				out.print(htmlEncode(jsEncode(currentScript)));
			out.print( "\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
				out.flush();
				pageContext.include("/includes/copyright.html" );
			out.print( "\r\n");
    }

		out.print( "\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
		out.print( "\r\n\r\n\r\n\r\n");

		} catch (Throwable t) { // catch and do error page processing...
			// Servlet, I/O and runtime exceptions are rethrown unchanged. Any other Throwable is
			// handed to the error-page helper.
			if( t instanceof ServletException ) throw (ServletException)t;
			if( t instanceof java.io.IOException ) throw (java.io.IOException)t;
			if( t instanceof RuntimeException ) throw (RuntimeException)t;
			throw JRunJSPStaticHelpers.handleException(t, pageContext);
		 } finally {
			 // The page context is released whether the page finishes, returns early after a
			 // redirect, or throws.
			 __jspFactory.releasePageContext(pageContext); 
		 }

} catch(Throwable failure) {
throw failure;
}
}
}
