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

public class jrun__jvm__app__file2ejsp11 
    extends HttpJSPServlet
    implements JRunJspPage     
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private javax.servlet.jsp.JspFactory 
	jspFactory = JspFactory.getDefaultFactory();
    private static final String dependencies[] = {
        "/jvm/app/file.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/properties_display.inc",
        null
    };

    static private final long _jspx_dependants[] ={ 
        967400888000l,
        968842914000l,
        967400888000l,
        967400888000l,
        968628867000l, 
        0l
    };
    public String[] __getDependencies() { return dependencies; }
    public long[] __getLastModifiedTimes() { return _jspx_dependants; }
    public int __getTranslationVersion() { return 14; }
    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException 
    {
        if (config == null) {
            config = super.getServletConfig();
            application = config.getServletContext();
        }

        {
            response.setContentType("text/html; charset=SJIS");
        }
        PageContext pageContext = 
	    jspFactory.getPageContext(this,request,response,null,true,8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            out.print("\r\n\r\n");

	LogManager.getLogger("jmc");
	// Set Variables
	JRun30Configuration jconfig = null;
	JRun30PropertyManager propMgr = null;
	Authentication auth = null;
    
   	// Config Stuff
	try {
   
	// Configuration object
	if ( session.getAttribute("Config") == null ) { // Not initialized yet
		jconfig = (JRun30Configuration) Configuration.getConfiguration("JRun30");
		String jr = (String) getServletContext().getAttribute("jrun.rootdir");
		jconfig.setJRunRoot( jr );
		
		session.setAttribute("Config", jconfig);
	} else {
		jconfig = (JRun30Configuration) session.getAttribute("Config");
	}

	// Property Manager
	if( session.getAttribute("PropMgr") == null ) {
		propMgr = (JRun30PropertyManager) jconfig.getPropertyManager();
		session.setAttribute( "PropMgr", propMgr );
	} else {
		propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
	}

	} catch( Exception ce ) {
		System.err.println( ce.getMessage());
	}
    
	// Authentication
	try {
		auth = jconfig.getAuthentication( session );
	} catch ( Exception e ) {
		out.println( e.getMessage() );
		e.printStackTrace();
	}
   
	// JVM version
	boolean jdk12Plus = false;
	String version = System.getProperty("java.version"); // Ex: 1.3.0
	try {
		// Get major integer
		int index = version.indexOf(".");
		int major = new Integer( version.substring( 0, index ) ).intValue();
		// Get minor integer
		index++;
		int index2 = version.indexOf('.', index );
		// If at end of string and there was no second index
		index2 = ( index2 == -1 ) ? version.length() : index2;
		int minor = new Integer( version.substring(index, index2) ).intValue();
		// See if at least 1.2
		if ( minor >= 2 || !System.getProperty("java.version").startsWith("1.") ) { jdk12Plus = true; }
	} catch ( Exception ve ) {
		System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");

		// Default to 1.2+
		jdk12Plus = true;    
	}
   
	// ***** EJB Stuff *****
	// EJB module is not supported for Pro.
   
	// Determine if Ejipt is installed and if support is available
	boolean ejipt = false;
	if ( jdk12Plus ) {
		try {
			Class.forName("cydarex.ejipt.tools.DeployAdmin");
			ejipt = true;
		} catch ( Exception ee ) {
			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + ee.getMessage());
		}
	}
    
	String productId = "";
	String serialNum = propMgr.getPropertyValue("serial","serial.serial_number");
	
	// Pro serial numbers have no EJB support
	if ( serialNum != null && serialNum.length() >= 6 && serialNum.substring(5,6).toLowerCase().equals("p") ) {
		ejipt = false;
		System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
	}
    
	// Keep the Ejipt Configuration object in the session
	if ( ejipt ) {
		// Ejipt Configuration object
		if ( session.getAttribute("EjbConfig") == null ) { // Not initialized yet
			session.setAttribute("EjbConfig", jconfig.getEjbConfiguration() );
		} else {
			EjbConfiguration ejbConfig = 
				(EjbConfiguration) session.getAttribute("EjbConfig");
		}
	}        
    
	// End ejb check
   
	// Determine if page has loaded after login or if login is trying to be bypassed.
	String jmcVirtualRoot = request.getRequestURI();
	String jmcCheckPath = request.getServletPath() + ( request.getPathInfo() == null ? "" : request.getPathInfo() );
	String allQueries = request.getQueryString() == null ? "" : request.getQueryString();
	
	// Ensure that user is logged in before proceeding ( except login.jsp and the JRun installer )
	if( ( !auth.isAuthenticated() && !(jmcCheckPath.endsWith("login.jsp") )) &&
	    jmcCheckPath.indexOf("/installer/") == -1 ) { 
    
		// Set up redirect to login and set a reference for it to get back here.
		String jrunMsg = "";
		if ( ! jmcVirtualRoot.startsWith("/index.jsp") ) {
			jrunMsg = "2";
		}
    		response.setStatus( response.SC_MOVED_TEMPORARILY );
		response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + jrunMsg + "&jrun_ref=" + URLEncoder.encode(jmcVirtualRoot + "?" + allQueries ) ) );
    		return;
	} 
    
	// Get Admin status
	boolean admin = false;
	if ( auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin") ) {
		admin = true;
	}
    
	String jvmPropFile = "";
	String jvmLinks = "";
	
	// Get Authorized List of JVMs 
	String[] usersJvms = new String[0];
	try {
		// Get list of JVMs that the logged user is valid for
		usersJvms = auth.getAvailableJvms();
	} catch ( Exception e ) {
		System.out.println( e.getMessage() );
	}
    
	// Host Name
	String host = InetAddress.getLocalHost().getHostName();

	// Default page
	String defaultPage = "/index.jsp";
	
	String jrunRef = ""; // Return reference
	String jrunAction = ""; // The JRun generic action... not = to jsp action
	String jrunMode = ""; // Display mode
	String jrunJvmName = ""; // JVM to display properties for
	String jrunWebApp = ""; // Currently selected webapp
	String jrunPres = ""; // Presentation name
	String jrunJSCall = ""; // JS function to call on post process
	String jlertDirect = ""; // Message to display directly
	String encodedAlert = "";
	String jrunJar = ""; 
	String jrunEjb = "";

	// Return reference
	if ( request.getParameter("jrun_ref") != null ) {
	    	jrunRef = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" ).trim();
	}
	
	// jClick Action 
	if ( request.getParameter("jrun_a") != null ) {
	    	jrunAction = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" ).trim();
	}
	
	// jClick Mode 
	if ( request.getParameter("jrun_m") != null ) {
	    	jrunMode = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" ).trim();
	}
   
	// jClick JVM
	if ( request.getParameter("jrun_j") != null ) {
	    	jrunJvmName = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" ).trim();
	}
	
	// WebApp
	if ( request.getParameter("jrun_wa") != null ) {
	    	jrunWebApp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" ).trim();
    	}
   
	// Presentation
	if ( request.getParameter("jrun_p") != null ) {
	    	jrunPres = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" ).trim();
    	}
   
	// JS Function to call on submit
	if ( request.getParameter("jrun_jsCallFunction") != null ) {
	    	jrunJSCall = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" ).trim();
	}
	
	// Alert message to show directly
	if ( request.getParameter("jrun_jsAlert") != null ) {
	    	jlertDirect = request.getParameter("jrun_jsAlert").trim();
	}
	
	// URL-encoded alert message
	if ( request.getParameter("jrun_encoded_jsAlert") != null ) {
	    	encodedAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
	} 
	
	// Selected Jar file
	if ( request.getParameter("jrun_jar") != null ) {
	    	jrunJar = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" ).trim();
	}
   
	// Selected EJB
	if ( request.getParameter("jrun_ejb") != null ) {
	    	jrunEjb = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" ).trim();
	}  

	// Web apps pass jvm|webapp : keep only the JVM name
	if ( jrunJvmName.indexOf("|") != -1 ) {
	    	StringTokenizer st = new StringTokenizer( jrunJvmName, "|");
	    	jrunJvmName =  st.nextToken();
	}
	
	String jvmLinks_a = "jrun_j=" + jrunJvmName;
	
	// User JVM check
	if( auth.getUserName() != null && !admin ) { // A guest
	    	boolean hasAccess = false;
	    	for ( int k = 0; k < usersJvms.length; k++ ) {
			if ( usersJvms[k].equals( jrunJvmName ) ) {
		    		hasAccess = true;
			}
	    	}
	    
	    	// The serial section is never accessible to guests
	    	if ( jrunJvmName.equals("serial") ) {
			hasAccess = false;
		}
	    
		// Send guests that don't have access elsewhere
	    	if ( ! hasAccess && !jrunJvmName.equals("") ) {
			response.sendRedirect("/jvmError.jsp");
			return;
		}
	}
   
	// jClick Prop Location
	if ( request.getParameter("jrun_propSet") != null ) {
		jvmPropFile = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet" ).trim();		
	}

	// Key lists handed to getFinalKeyList
	Vector jrunKeys = new Vector();
	Vector jrunWebAppKeys = new Vector();
	Vector jrunOtherKeys = new Vector();
	String noDescriptions = "";
	boolean consolidated = false;
	
	// Set the descriptions
	Dictionary descs = null;
	if ( session.getAttribute("jrun_desc") == null ) {
		descs = propMgr.getDescriptions();
		session.setAttribute("jrun_desc", propMgr.getDescriptions() ); // Default descriptions
	} else {
		descs = (Dictionary) session.getAttribute("jrun_desc");
	}
    
	// Set the defaults
	Dictionary defs = null;
	if ( session.getAttribute("jrun_def") == null ) {
		defs= propMgr.getGlobals();
		session.setAttribute("jrun_def", propMgr.getGlobals() );
	} else {
		defs = (Dictionary) session.getAttribute("jrun_def");
	}

	// Default Height and Width
	int defaultWidth = 175;
	int defaultHeight = 40;
	    
	// Browser type and OS
	boolean isIE = false;
	boolean isWindows = true;
	int popCrop = 0;
	if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
		isIE = true;
	} 
   
	// Browser OS
	if ( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
		isWindows = false;
	}
    
	if ( !isIE ) {
		popCrop = 30;
	}
    
	// Set up error messaging
	String loadErrors = "";
	String fcpStartup = "";
	String includeUrlPiece = "";
	
	if ( jrunAction.equals("edit") ) {
		fcpStartup = "onUnLoad='openerReload();'";
	}   

	// Validation errors
	String err_msg = "";

            out.print("\r\n");

	// HTML bean ( session scope )
	JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	if ( HTML == null ) {
		if ( jrunAdminHtmlClass == null ) {
			jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML");
		}
		JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", jrunAdminHtmlClass, PageContext.SESSION_SCOPE, 209 );
		HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	}
	pageContext.setAttribute("HTML", HTML);

            out.print("\r\n\r\n");
            out.print("\r\n\r\n");

	// Page Title and Section
	String pageTitle = "ファイルの設定";
    
	// Section description text
	String description = "ディレクトリ参照の切り替え、および組み込み JRun Web サーバーの既定マニュアルを設定できます。";

	// Edit table description text
	String editDescription = "さまざまな編集を行います。";

	// Column labels for the property table
	String[] jrunKey = new String[0];
	int jrunQSMode = 0;

	// Web apps are addressed as jvm|webapp
	if ( !jrunJvmName.endsWith( jrunWebApp ) ) {
		jrunJvmName = jrunJvmName + "|" + jrunWebApp;
	}

	jrunKeys.addElement("file.browsedirs");
	jrunWebAppKeys.addElement("web-app.welcome-file-list");
	Vector finalKeys = JRunAdminHTML.getFinalKeyList( jrunJvmName, jrunKeys, jrunWebAppKeys, jrunOtherKeys, propMgr );

            out.print("\r\n\r\n");

	// Breadcrumb for the selected web app
	String sect = "";
	if ( !jrunWebApp.trim().equals("") ) {
		String waName = propMgr.getPropertyValue( jrunJvmName, "web-app.display-name" );
		if ( waName == null || waName.trim().equals("") ) {
			waName = jrunWebApp;
		}
		sect = "> Web Applications > " + waName;
	}

            out.print("\r\n\r\n");

	if ( jrunAction.equals("edit") && request.getMethod().equals("POST") ) {
	    
		// Validate what is required
		if ( jrunQSMode == 0 ) {
			err_msg = JRunAdminHTML.validate( request, response );
		}
	    
		if( err_msg.equals("") ) {
	    
			String setErrors = JRunAdminHTML.setValues( jrunQSMode, jrunJvmName, jrunWebApp, propMgr, noDescriptions, request, response, consolidated );
			if( setErrors.equals("") ) { // It was successful
				// Close popup
				response.sendRedirect("/properties/closer.jsp");
	    		} else {
				loadErrors = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + 
					JRunAdminHTML.searchAndReplace( 
					JRunAdminHTML.searchAndReplace( 
					JRunAdminHTML.searchAndReplace( 
					JRunAdminHTML.searchAndReplace( 
					JRunAdminHTML.searchAndReplace( setErrors, "\\","/" ), "\r\n", "\\r\\n"), "'","`"), "\"","\\u0022"), "&","\\u0026")
					+ "\\n\\n"
					+ "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
			}
	    	} else {
			// Invalid Data... Build error msgs
			loadErrors = "showUpdateErrors(\"" + err_msg + "\")";
	   	}
	}

            out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");

		if ( isIE ) {
			out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
		} else if ( isWindows ) {
            out.print("\r\n                ");
            out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
            out.print("\r\n        ");
		} else {
            out.print("\r\n                ");
            out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
            out.print("\r\n        ");
		}
            out.print("\r\n");
if ( jrunAction.equals("edit") ) {

            out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
}

            out.print("\r\n        ");

	// JVM Pretty name
	String pName = propMgr.getPropertyValue( jrunJvmName, "jrun.server.displayname" );
	pName = ( pName == null || pName.trim().equals("") ) ? jrunJvmName : pName;
    
            out.print("\r\n        <SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
            out.print( jsEscape( jrunJvmName ) );
            out.print("') + '&jrun_section=' + escape('");
            out.print( pageTitle );
            out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

	//start of body
	String bOnLoad = "";
	if ( !loadErrors.equals("") ) {
		loadErrors = loadErrors + ",";
	}

	bOnLoad = "onLoad='" + loadErrors + "setEditHeader();'";
	
            out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            out.print( bOnLoad );
            out.print(" ");
            out.print( fcpStartup );
            out.print(">\r\n\r\n");
 	
	if ( jrunAction.equals("edit") ) { 

            out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
            out.print( htmlEscape( jmcVirtualRoot ) );
            out.print("?jrun_a=edit&jrun_j=");
            out.print( htmlEscape( jrunJvmName ) );
            out.print("&jrun_wa=");
            out.print( htmlEscape( jrunWebApp ) );
            out.print("\" METHOD=\"post\">\r\n        ");

			if ( jrunKey.length != 0 ) {

				String pkSelectStr = "";
				int spanCount = 0;

				if ( jrunQSMode != 5 ) {
					pkSelectStr = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";				
				}
			
				int p = 0;				
				for ( p = 0; p < jrunKey.length; p++  ) {
		
					String temp = "";
					if ( jrunQSMode == 2 ) { 
						if ( p == (jrunKey.length - 2) ) {
							temp = " WIDTH='100%'";
						} 
					} else {
						if ( p == (jrunKey.length - 1) ) {
							temp = " WIDTH='100%'";
						}
					}
					
						if ( ! jrunKey[p].endsWith(" ") ) {
							pkSelectStr += "<TD NOWRAP" + temp + "><P>&nbsp;" + jrunKey[p] + "&nbsp;</P></TD>\n";
						}
				} // Loop
				
				if ( jrunQSMode == 2 || jrunQSMode == 5 ) {
					spanCount = p;
				} else {
					spanCount = p + 1;
				}
	
				pkSelectStr = "<TR BGCOLOR='#e1e8c8'>\n" + pkSelectStr + "</TR>\n";

            out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
            out.print( spanCount );
            out.print(" VALIGN=bottom><P CLASS='highlight'>");
            out.print( editDescription );
            out.print("</P></TD>\r\n                </TR>\r\n                ");
            out.print( pkSelectStr );
            out.print("\r\n                ");

		String edits = JRunAdminHTML.getValues( jrunQSMode, finalKeys, jrunJvmName, jrunWebApp, descs, defs, propMgr, jmcVirtualRoot, noDescriptions, true, request, response, jrunPres, err_msg );
		out.print( edits );
	
            out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
            out.print( spanCount );
            out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
			
			} else { // No Key selection
				
            out.print("\r\n\r\n                ");

		String edits = JRunAdminHTML.getValues( jrunQSMode, finalKeys, jrunJvmName, jrunWebApp, descs, defs, propMgr, jmcVirtualRoot, noDescriptions, true, request, response, jrunPres, err_msg );
		out.print( edits );

            out.print("\r\n\r\n        ");
 			}

            out.print("\r\n\r\n        </FORM>\r\n\r\n");

	} else { 
	  // Property list view : no remove button

            out.print("\r\n\r\n        ");

		// Header for the list
		String pkSelectStr = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";

		int spanCount = 4;

		if ( jrunKey.length != 0 ) {

			int p = 0;
			for ( p = 0; p < jrunKey.length; p++  ) {
			String temp = "";
			if ( jrunQSMode == 3 || jrunQSMode == 6 ) {
				if ( p == (jrunKey.length - 5) ) {
					temp = " WIDTH='100%'";
				}
			} else {
				if ( p == (jrunKey.length - 1) ) {
					temp = " WIDTH='100%'";
				}
			} // If Overrides
			if ( ! jrunKey[p].endsWith("&nbsp;") ) {

				String jrunKeyP = jrunKey[p];
				jrunKeyP = JRunAdminHTML.searchAndReplace( jrunKeyP, "*", "" );

				pkSelectStr += "<TD VALIGN='bottom' NOWRAP" + temp + "><P CLASS='small'>&nbsp;" + jrunKeyP + "</P></TD>\n";

			} // Don't show blanks
			} // Loop through labels
			
			// Make doubly sure the spanCount is right
			if ( jrunQSMode == 3 ) {
				spanCount = p - 2;
			} else {
				spanCount = p + 1;
			}

		} else { // columns
			pkSelectStr += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n";
			pkSelectStr += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n";
			pkSelectStr += "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
		}
	
		// Finalize
		pkSelectStr = "<TR BGCOLOR='#e1e8c8'>\n" + pkSelectStr + "</TR>\n";

            out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");

	String pName1 = propMgr.getPropertyValue( jrunJvmName, "jrun.server.displayname" );
	if ( pName1 == null || pName1.trim().equals("") ) pName1 = jrunJvmName;

            out.print(" <TD HEIGHT=30 COLSPAN=");
            out.print( spanCount );
            out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
            out.print( htmlEscape( pName1 ) );
            out.print(" ");
            out.print( htmlEscape( sect ) );
            out.print(" > ");
            out.print( pageTitle );
            out.print("</B> <BR><BR>");
            out.print( description );
            out.print("</P></TD>\r\n                        </TR>\r\n                        ");
            out.print( pkSelectStr );
            out.print("\r\n                        ");

			String edits = JRunAdminHTML.getValues( jrunQSMode, finalKeys, jrunJvmName, jrunWebApp, descs, defs, propMgr, jmcVirtualRoot, noDescriptions );

            out.print( edits );
            out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
			// Checkbox for "Add to Welcome Page"			
			String checkBox = "";
			String tempUser = propMgr.getPropertyValue( "admin", auth.getUserName() + ".jmcLink." + jrunJvmName  + "." + JRunAdminHTML.searchAndReplace( pageTitle, " ", "_" ) );
			if( tempUser != null ) {
				checkBox = " CHECKED";
			}

            out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
            out.print( checkBox );
            out.print(" onClick='addToWelcomePage(\"");
            out.print( jsEscape( jrunJvmName ) );
            out.print("\", \"");
            out.print( jsEscape( jrunWebApp ) );
            out.print("\", \"");
            out.print( pageTitle );
            out.print("\", \"");
            out.print( jsEscape( jmcVirtualRoot ) );
            out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");

			// Copyright Footer
            out.flush(); pageContext.include("/includes/copyright.html");

            out.print("\r\n");
 }

            out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");

            out.print("\r\n\r\n\r\n\r\n");

            return;
        } catch (Throwable t) {
                if (t instanceof ServletException) throw (ServletException) t;
                if (t instanceof IOException) throw (IOException) t;
                if (t instanceof RuntimeException) throw (RuntimeException) t;
		throw JRunJSPStaticHelpers.handleException(t, pageContext);
    	} finally {
	    jspFactory.releasePageContext( pageContext );
	}
    }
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
	    if (Character.isLetterOrDigit(c) || "-_./|: ".indexOf(c) >= 0) {
		sb.append(c);
	    } else {
		String hex = Integer.toHexString(c);
		sb.append("\\u");
		for (int j = hex.length(); j < 4; j++) sb.append('0');
		sb.append(hex);
	    }
	}
	return sb.toString();
    }
    private static Class jrunAdminHtmlClass;
    static Class loadClass(String className) {
	try {
            return Class.forName(className);
	} catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
