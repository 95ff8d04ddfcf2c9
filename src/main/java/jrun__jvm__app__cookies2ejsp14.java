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

public class jrun__jvm__app__cookies2ejsp14 extends HttpJSPServlet implements JRunJspPage {

	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static final String dependencies[] = {
		"/jvm/app/cookies.jsp",
		"/includes/setVars.inc",
		"/includes/JRunAdmin.css",
		"/includes/JRunAdmin_nonWin.css",
		"/includes/properties_display.inc",
		null
	};
	public String[] __getDependencies() { return dependencies; }

	private static final long lastModifiedTimes[] = {
        968409198000L,
		968842914000L,
		967400888000L,
		967400888000L,
		968628867000L,
		0L
	};
	public long[] __getLastModifiedTimes() { return lastModifiedTimes; }

	public int __getTranslationVersion() { return 14; }

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (config == null)
		{
			config = getServletConfig();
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
    Authentication auth = null;
    
    try{
        if ( session.getAttribute("Config") == null ) {
            config = ((JRun30Configuration) Configuration.getConfiguration( "JRun30" ));
            config.setJRunRoot( (String)getServletContext().getAttribute("jrun.rootdir") );
            session.setAttribute( "Config", config );
        }else{
            config = ((JRun30Configuration) session.getAttribute("Config"));
        }
        // Set Property Manager
        if ( session.getAttribute("PropMgr") == null ) {
            propMgr = (JRun30PropertyManager) (Object) ((Configuration) config).getPropertyManager();
            session.setAttribute("PropMgr", propMgr );
        }else{
            propMgr = ((JRun30PropertyManager) session.getAttribute("PropMgr"));
        }// if
    }catch( Exception e ){
        System.err.println( e.getMessage() );
    }// try
    
    try{
        auth = ((Configuration) config).getAuthentication( session );
    }catch( Exception e ){
        out.println( e.getMessage() ); 
        e.printStackTrace();
    }// try
    
    boolean isJvm12Plus = false;
    java.lang.String strVersion = java.lang.System.getProperty("java.version");
    try{
        // Parses the major and minor parts of "java.version". For example "1.3.0" gives major 1
        // and minor 3, and "1.2" has no second dot, so the minor runs to the end of the string. A
        // version with no dot at all makes substring throw, which lands in the catch below.
        Integer major = new Integer( strVersion.substring( 0, strVersion.indexOf(".") ));
        int idxMinor = strVersion.indexOf ( '.', strVersion.indexOf(".")+1 );
        if ( idxMinor == -1 ) {
            idxMinor = strVersion.length();
        }
        
        Integer minor = new Integer( strVersion.substring( strVersion.indexOf(".")+1, idxMinor ) );
        
        // Only the minor number is compared, so the major value is parsed but never checked. "1.2"
        // and above pass, and so does "2.0" only if its minor is 2 or more.
        if ( minor.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.")  ) {
            isJvm12Plus = true;
        }// if
        
    }catch( Exception e ){
        System.err.println( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
        // When the version string cannot be parsed, the page assumes a 1.2+ JVM instead of
        // disabling features.
        isJvm12Plus = true;
    }// try
	
	boolean isEjbSupported = false;
    if ( isJvm12Plus ) {
        try{
            // The class is loaded only to test that it is on the classpath. Any exception,
            // including ClassNotFoundException, leaves EJB support off.
            Class  ejiptClass = Class.forName( "cydarex.ejipt.tools.DeployAdmin" );
            isEjbSupported = true;
        }catch( Exception e ){
            System.err.println( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage() );
        }// if
    }// if
	
	String prodEdition = "";
	
    // propMgr is null here if the session setup above failed, because that catch only logs. This
    // line would then throw a NullPointerException.
    prodEdition = propMgr.getPropertyValue("serial", "serial.serial_number");
    if ( ( prodEdition != null ) && ( prodEdition.length() >= 6 ) ) {
        // The sixth character of the serial number, compared case-insensitively, decides the
        // edition. A "p" there turns EJB support off even when the class was found.
        if ( prodEdition.substring(5,6).toLowerCase().equals("p") ) {
            isEjbSupported = false;
            System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
        }// if
    }// if
    
    if ( isEjbSupported ) {
        // The EJB configuration is cached in the session on first use. Later requests read it back
        // without using the value.
        if ( session.getAttribute("EjbConfig") == null ) {
            
            session.setAttribute("EjbConfig", config.getEjbConfiguration() );
            
        }else{
            
            EjbConfiguration ejbConfig =  (EjbConfiguration) session.getAttribute("EjbConfig");
            
        }// if
    }// if
    
    java.lang.String currentURI      = request.getRequestURI();
    java.lang.String currentQuery    = "";
    
    if (request.getQueryString() != null )
    {
        currentQuery = request.getQueryString();
    }// if    
        
    
    // AUTHENTICATOR
    if( !auth.isAuthenticated() && (! request.getServletPath().endsWith("login.jsp") ) && request.getServletPath().indexOf("/installer/") == -1 ) {

        String msgValue = "";

        // An empty jrun_msg is sent only for requests to /index.jsp. Every other page sends "2".
        if (currentURI.startsWith("/index.jsp")) {
            msgValue = "";
        } else {
            msgValue = "2";
        }
        
        // -- Set the 'unauthenticated' header response:
        response.setStatus(302);
        // The original URI and query string are URL-encoded into jrun_ref so login can return
        // here. With no query string the value still ends in a bare "?".
        response.setHeader( "Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgValue + "&jrun_ref=" + URLEncoder.encode( currentURI + "?" + currentQuery )));
        return;
    }// if
    
    // Only the 'admin' user may see every JVM
    boolean isServerAdmin = false;
    // The name check is case-insensitive, so "Admin" also counts as the server admin.
    if ( ( auth.getUserName() != null ) && ( auth.getUserName().toLowerCase().equals("admin") ) ) {
        isServerAdmin = true;
    }// if
    
    // Get all the authorized JVMs
    String[] authorizedJvms = new String[] {};
    try{
        authorizedJvms = auth.getAvailableJvms();
    }catch( Exception e ){
        System.out.println( e.getMessage() );
    }// try


    // The local host name is looked up on every request. An UnknownHostException escapes through
    // the outer IOException catch.
    String currentServer = InetAddress.getLocalHost().getHostName();
    
    String referrerPath = "/index.jsp";
    java.lang.String action                 = "";                   // What is the action?
    java.lang.String steParam               = "";                   // jrun_m parameter
    java.lang.String currentJVM             = "";                   // What JVM?
    java.lang.String currentWebApp          = "";                   // jrun_wa value
    java.lang.String propertySetToChange    = "";                   // Section
    java.lang.String propertyFilter         = "";                   // Property Filter
    java.lang.String jrunAlert              = "";                   // Display alert?
    java.lang.String newAuthPath            = "";
    java.lang.String jarPath                = "";
    java.lang.String ejbName                = "";

	
    /* ---------------------- GET INBOUND DATA --------------------- */
    if( request.getParameter("jrun_ref") != null ) {
        referrerPath = ((JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_ref" )).trim());
    }// if
    if( request.getParameter("jrun_a") != null ) {
        action = ((JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_a" )).trim());
        
    }// if
    if( request.getParameter("jrun_m") != null ) {
        steParam = ((JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_m" )).trim());
    }// if
    if( request.getParameter("jrun_j") != null ) {
        currentJVM = ((JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_j" )).trim());
    }// if
    if( request.getParameter("jrun_wa") != null ) {
        currentWebApp = ((JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_wa" )).trim());
    }// if
    if( request.getParameter("jrun_p") != null ) {
        propertyFilter = (JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_p" )).trim();
    }// if
    if( request.getParameter("jrun_jsCallFunction") != null ) {
        newAuthPath = (JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_jsCallFunction" )).trim();
    }// if
    if( request.getParameter("jrun_jsAlert") != null ) {
        jrunAlert = (request.getParameter("jrun_jsAlert")).trim();
    }// if
	
	if( request.getParameter("jrun_encoded_jsAlert") != null ) {
        // -- Decode URL-encoded inbound string
        jrunAlert = new String( HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
    }// if
	
    if( request.getParameter("jrun_jar") != null ) {
        jarPath = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" )).trim();
    }// if
    if( request.getParameter("jrun_ejb") != null ) {
        ejbName = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" )).trim();
    }// if
    
    // A jrun_j of the form "jvm|webapp" is cut to its first token, so authorization below checks
    // only the JVM part.
    if( currentJVM.indexOf("|") != -1 ) { // contains
        StringTokenizer stTok = new StringTokenizer(currentJVM,"|");
        currentJVM = stTok.nextToken();
    }// if
    String linkBack = "jrun_j=" + currentJVM;
    
    // Non-admin users may only view JVMs in their authorized list. An empty jrun_j skips the
    // check, and so does a null user name.
    if ( ( auth.getUserName() != null ) && ( !isServerAdmin ) && !currentJVM.equals("") ) {
        boolean isAuthorizedToView = false;
        for( int x=0; x<authorizedJvms.length; x++ ) {
            // The match is exact and case-sensitive. The loop keeps going after a match, but the
            // result stays the same.
            if( authorizedJvms[x].equals(currentJVM) ) {
                isAuthorizedToView = true;
            }// if
        }// x
        
        // If not an Admin then cannot see SERIAL section
        if( currentJVM.equals("serial") ) {
            isAuthorizedToView = false;
        }// if
        
        if( isAuthorizedToView == false ) {
            // -- Unauthorized
            response.sendRedirect( "/jvmError.jsp" );
            return; // SKIP
        }// if
    }// is

    String whichServletPage = "";
    String configFilePath = "";
       
    /* -------------------- GET INBOUND DATA BY FORM ---------------------- */
    if( request.getParameter("jrun_propSet") != null ) {
        propertySetToChange = ((JRunAdminHTML.getParameterWithEncoding( request,response, "jrun_propSet" )).trim());
    }// if
        
    Vector prefixWhiteList = new Vector();
    Vector prefixExclusionListTopLevel = new Vector();
    Vector prefixExclusionList = new Vector();
    
    String filterHY = "";
    boolean showOpenButtonAtBottom = false;
        
    Dictionary desc = null;
    Dictionary def = null;
        
    // Descriptions and globals are fetched once per session and then reused. Note that
    // getDescriptions and getGlobals are each called twice on first load.
    if ( session.getAttribute("jrun_desc") == null ) {
        desc = propMgr.getDescriptions();
        session.setAttribute("jrun_desc", propMgr.getDescriptions());
    }else{
        desc = (Dictionary) session.getAttribute("jrun_desc");
    }// if
    
    if ( session.getAttribute("jrun_def") == null ) {
        def = propMgr.getGlobals();
        session.setAttribute("jrun_def", propMgr.getGlobals());
    }else{
        def = (Dictionary) session.getAttribute("jrun_def");
    }// if
    
    // Browser Specifc Settings
    int textareaWidth = 175;
    int sizeHtmlFilex = 40;
         
    boolean isMicrosoftIE = false;
    boolean isWindows = true;
    // The page throws a NullPointerException if the request has no User-Agent header.
    if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
        isMicrosoftIE = true;
    }// if
    
    // Any "win" in the lowercased agent string counts as Windows. IE is checked first when the
    // stylesheet is chosen.
    if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
        isWindows = false;
    }// if


    if( ! isMicrosoftIE ) {
        sizeHtmlFilex = 30;
    }// if

    
    String font_fam = "";
    String editHeaderParam = "";
    String failureJsVal = "";
    if( action.equals("edit") ) {
        editHeaderParam = "onUnLoad='openerReload();'";
     }// if

    String jsFailureVal = "";
    
    out.print("\r\n");

        // Retrieve or create bean 
        cydarex.jrun.admin.JRunAdminHTML cfJspPage_HTML = 
            (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); 
        if(cfJspPage_HTML == null) 
        { 
            // The bean is looked up in session scope and created only when absent. The class
            // reference is loaded lazily once and cached in the static jrunAdminHtmlClass. Either
            // branch re-reads the session attribute.
            if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML"))), PageContext.SESSION_SCOPE, 209)) 
                cfJspPage_HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); 
            else 
            { 
                cfJspPage_HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); 
            } 
        } 
        
        // The session bean is also exposed in page scope under the same name "HTML".
        pageContext.setAttribute("HTML", cfJspPage_HTML); 
 

    out.print("\r\n\r\n");
    out.print("\r\n\r\n");
       
    String keySectionName                   = "セッションの設定";
    String keySectionDescription            = "セッション プロパティは統合された JRun セッションのパーシスタンスを制御します。 " +
        "エンジン、サーバーの停止時や再起動時に、ユーザ セッションの情報を保存もしくは再ロードするために、" +
        "JRun によって使用されます。 ";
    
    String keySectionLead                   = "それぞれの編集を行い、送信します。";
    
    String[] columnHeaders = new String[] {}; // Table column titles
    int propertyCatg = 0;
    // Rebuilds the "jvm|webapp" key the property manager expects. For example jrun_j "default"
    // with jrun_wa "demo" becomes "default|demo". When the web app is empty, endsWith("") is true
    // and the key stays unchanged.
    if( ! currentJVM.endsWith(currentWebApp) ) {
        currentJVM += "|" + currentWebApp;
    }// if
    
    // FULL FILTER
    prefixWhiteList.addElement("session."); // ALL Session variables
    // Every "session." property is listed except the invalidation time.
    prefixExclusionList.addElement("session.invalidationtime"); // except the invalidation time
    
    Vector sessionFullList = JRunAdminHTML.getFinalKeyList( currentJVM, prefixWhiteList, prefixExclusionListTopLevel, prefixExclusionList, propMgr );
    
 

    out.print("\r\n\r\n");

    // Breadcrumb part for the web application, if any
    String JVM_name_postfix = "";
    if( ! currentWebApp.trim().equals("") ) {
        String webAppName = propMgr.getPropertyValue(currentJVM, "web-app.display-name");
        if( (webAppName == null) || webAppName.trim().equals("") ) {
            webAppName = currentWebApp;
        }// if
        // The web app name is HTML-escaped because it may come from the request. The result is
        // later printed without escaping.
        JVM_name_postfix = "> Web Applications > " + htmlEscape(webAppName);
    }// if

    out.print("\r\n\r\n");

    // -- ACTION from the UPDATE
    if( action.equals("edit") && request.getMethod().equals("POST") ) {
        // propertyCatg is always 0 on this page, so validation always runs before values are set.
        if( propertyCatg == 0 ) {
            jsFailureVal = JRunAdminHTML.validate(request, response);
        }// if
        if( jsFailureVal.equals("") ) {
            String updateErrors = JRunAdminHTML.setValues(propertyCatg, currentJVM, currentWebApp, propMgr, filterHY, request, response, showOpenButtonAtBottom);
            if( updateErrors.equals("") ) {
                // On a successful save the page redirects to the closer page. It does not return,
                // so the rest of the page is still rendered into the response.
                response.sendRedirect("/properties/closer.jsp");
            } else {
                // Backslashes, CRLFs, single quotes, double quotes and ampersands in the error
                // text are rewritten so the message can sit inside a double-quoted JS string,
                // which itself sits inside a single-quoted onLoad attribute.
                failureJsVal = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n"
                    + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(updateErrors, "\\", "/"), "\r\n", "\\r\\n"), "'", "`"), "\"", "\\u0022"), "&", "\\u0026")
                    + "\\n\\n"
                    + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
            }// if
        } else {
            failureJsVal = "showUpdateErrors(\"" + jsFailureVal + "\")";
        }// if
    }// if

    out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
    if( isMicrosoftIE ) {
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
    } else if( isWindows ) {
        out.print("\r\n                ");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
        out.print("\r\n        ");
    } else {
        out.print("\r\n                ");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
        out.print("\r\n        ");
    }// if

    out.print("\r\n");
if( action.equals("edit") ) {
    out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");      //  dark green
}// if
    out.print("\r\n        ");

    String propertyDescShort = propMgr.getPropertyValue(currentJVM, "jrun.server.displayname");
    if( (propertyDescShort == null) || propertyDescShort.trim().equals("") ) {
        propertyDescShort = currentJVM;
    }// if
    out.print("\r\n        <SCRIPT SRC=\"");
    out.print( response.encodeURL("/includes/JS_functions.js") );
    out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = \'/properties/editHeader.jsp?\' +\r\n                                \'jrun_j=\' + escape(\'");
    out.print(jsEscape(currentJVM));
    out.print("\') + \'&jrun_section=\' + escape(\'");
    out.print(keySectionName);
    out.print("\');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

// A trailing comma separates the failure call from setEditHeader() in the onLoad handler. The
// comma expression runs both calls in order.
if (!failureJsVal.equals("")) failureJsVal += ",";

String bodyOnLoadEvent = "onLoad='" + failureJsVal + "setEditHeader();'";

    out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
    out.print(bodyOnLoadEvent);
    out.print(" ");
    out.print(editHeaderParam);
    out.print(">\r\n\r\n");

    if( action.equals("edit") ) {
        out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
        out.print(htmlEscape(currentURI));
        out.print("?jrun_a=edit&jrun_j=");
        out.print(htmlEscape(currentJVM));
        out.print("&jrun_wa=");
        out.print(htmlEscape(currentWebApp));
        out.print("\" METHOD=\"post\">\r\n        ");
        
        // columnHeaders is always empty on this page, so the else branch always renders the values
        // without a header table.
        if( columnHeaders.length != 0 ) {
            String includeHeaderExp = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
            
            if( propertyCatg == 5 ) { // EB EDIT MODE
                includeHeaderExp = "";
            }// if
            int numColumns = 4;
            
            int colspanCell;
            int weirdCount = 0;
            
            for( weirdCount=0; weirdCount<columnHeaders.length; weirdCount++ ) {
                String widthTd = "";
                if( propertyCatg == 2 ) {
                    // For category 2 the wide column is the second-to-last one, and the Delete
                    // column is folded into the colspan.
                    if( weirdCount == (columnHeaders.length - 2) ) { // Add WIDTH='100%'
                        widthTd = " WIDTH='100%'";
                    }// if
                } else {
                    // Last column indent
                    if( weirdCount == (columnHeaders.length - 1) ) { // Add WIDTH='100%'
                        widthTd = " WIDTH='100%'";
                    }// if
                }// if
                // Titles ending with a blank get no column
                if( ! columnHeaders[weirdCount].endsWith(" ") ) {
                    includeHeaderExp += "<TD NOWRAP" + widthTd + "><P>&nbsp;" + columnHeaders[weirdCount] + "&nbsp;</P></TD>\n";
                }// if
            }// W
            if( (propertyCatg == 2) || (propertyCatg == 5) )  { // 2=Sec Props: Even though there is 1 extra param, we want the 'Delete' column to fit the row.
                colspanCell = weirdCount;
            } else {
                colspanCell = weirdCount+1;
            }// if
            
            String headerTmpHTML = "<TR BGCOLOR='#e1e8c8'>\n" + includeHeaderExp + "</TR>\n";
            out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
            out.print(colspanCell);
            out.print(" VALIGN=bottom><P CLASS='highlight'>");
            out.print(keySectionLead);
            out.print("</P></TD>\r\n                </TR>\r\n                ");
            out.print(headerTmpHTML);
            out.print("\r\n                ");
            out.print(JRunAdminHTML.getValues(propertyCatg, sessionFullList, currentJVM, currentWebApp, desc, def, propMgr, currentURI, filterHY, true, request, response, propertyFilter, jsFailureVal));
            out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
            out.print(colspanCell);
            out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
        } else {
            out.print("\r\n\r\n                ");
            out.print(JRunAdminHTML.getValues(propertyCatg, sessionFullList, currentJVM, currentWebApp, desc, def, propMgr, currentURI, filterHY, true, request, response, propertyFilter, jsFailureVal));
            out.print("\r\n\r\n        ");
        }// if
        
        out.print("\r\n\r\n        </FORM>\r\n\r\n");
    } else {
        out.print("\r\n\r\n        ");
        
        String includeHeaderExp = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
        int numColumns = 4;
        
        int weirdCount = 0;
        if( columnHeaders.length != 0 ) {
            for( weirdCount=0; weirdCount<columnHeaders.length; weirdCount++ ) {
                String widthTd = "";
                if( (propertyCatg == 3) || (propertyCatg == 6) ) {
                    if( weirdCount == (columnHeaders.length - 5) ) { // Add WIDTH='100%'
                        widthTd = " WIDTH='100%'";
                    }// if
                } else {
                    // Last column indent
                    if( weirdCount == (columnHeaders.length - 1) ) { // Add WIDTH='100%'
                        widthTd = " WIDTH='100%'";
                    }// if
                }// if
                // Titles ending in "&nbsp;" are hidden in view mode. Asterisks that mark required
                // fields are stripped from the display.
                if( ! columnHeaders[weirdCount].endsWith("&nbsp;") ) {
                    // -- Remove possible asterisks
                    String shortTitle = JRunAdminHTML.searchAndReplace( columnHeaders[weirdCount],"*","");
                    includeHeaderExp += "<TD VALIGN='bottom' NOWRAP" + widthTd + "><P CLASS='small'>&nbsp;" + shortTitle + "</P></TD>\n";
                    
                }// if
            }// W
            
            // For category 3 the colspan is two less than the header count. For others it is one
            // more, to cover the leading spacer cell.
            if( propertyCatg == 3 ) {
                numColumns = (weirdCount-2);
            } else {
                numColumns = (weirdCount+1);
            }// if
            
        } else {
            // Name, Value and Description columns
            includeHeaderExp += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" +
            "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" +
            "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
        } // top
        
        String headerTmpHTML = "<TR BGCOLOR='#e1e8c8'>\n" + includeHeaderExp + "</TR>\n";
        out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
        String currentServerName = propMgr.getPropertyValue(currentJVM, "jrun.server.displayname");
        if( (currentServerName == null) || currentServerName.trim().equals("") ) {
            currentServerName = currentJVM;
        }// if
        
        out.print(" <TD HEIGHT=30 COLSPAN=");
        out.print(numColumns);
        out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
        out.print(htmlEscape(currentServerName));
        out.print(" ");
        out.print(JVM_name_postfix);
        out.print(" > ");
        out.print(keySectionName);
        out.print("</B> <BR><BR>");
        out.print(keySectionDescription);
        out.print("</P></TD>\r\n                        </TR>\r\n                        ");
        out.print(headerTmpHTML);
        out.print("\r\n                        ");
        out.print(JRunAdminHTML.getValues(propertyCatg, sessionFullList, currentJVM,currentWebApp, desc, def, propMgr, currentURI, filterHY));
        out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
        
        // The welcome-link key is "<user>.jmcLink.<jvm>.<section>" with spaces in the section name
        // turned into underscores. Any stored value, even an empty one, marks the checkbox as
        // checked.
        String ekeyname = propMgr.getPropertyValue( "admin", auth.getUserName() + ".jmcLink." + currentJVM + "." + JRunAdminHTML.searchAndReplace(keySectionName," ","_") );
        String isChecked = "";
        if( ekeyname != null ) {
            isChecked = " CHECKED";
        }// if
        out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
        out.print(isChecked);
        out.print(" onClick='addToWelcomePage(\"");
        out.print(jsEscape(currentJVM));
        out.print("\", \"");
        out.print(jsEscape(currentWebApp));
        out.print("\", \"");
        out.print(keySectionName);
        out.print("\", \"");
        out.print(jsEscape(currentURI));
        out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
        out.flush();
        pageContext.include("/includes/copyright.html");
        out.print("\r\n");
    }// if
    

    out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
    out.print("\r\n\r\n\r\n\r\n");
        } catch (ServletException servletexception) { 
            throw servletexception;
        } catch (IOException ioexception) { 
            throw ioexception;
        } catch (RuntimeException runtimeexception) { 
            throw runtimeexception;
        } catch (Throwable t) {
            // Checked exceptions that are not servlet or IO exceptions are passed to the JRun
            // helper, which returns the throwable to raise.
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // The page context is always released, even when the page returns early from the login
            // or unauthorized redirects.
            jspFactory.releasePageContext(pageContext);
        }

	}
			

    /**
     * A missing class is turned into a NoClassDefFoundError, so a missing bean class fails as a
     * linkage error instead of a checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }     
    /**
     * Escapes the five HTML-special characters for use in element text and quoted attributes. Null
     * gives "".
     */
    private static String htmlEscape(String s) {
        if (s == null) return "";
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

    private static String jsEscape(String s) {
        if (s == null) return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&') {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static Class jrunAdminHtmlClass;
}
