/*
 * Renders the left-hand navigation tree of an administration console as an HTML page whose script
 * builds the tree through calls to gFld, insFld, insDoc and gLnk from ftiens4.js. Each request
 * first loads or reuses session-cached configuration, property manager, authentication and, when
 * EJB support is on, EJB configuration objects. Unauthenticated users are redirected to the login
 * page, and a non-admin user who names a JVM outside their list is sent to an error page. The page
 * then writes a stylesheet chosen by browser and OS, and for each visible JVM a folder with
 * settings links, a folder per web application and a folder per EJB jar holding its beans. JVM,
 * application, jar and bean names pass through htmlEscape and then jsEscape before they land in
 * JavaScript string literals.
 */
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.util.HTMLTools;

import java.net.InetAddress;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

/**
 * Compiled JSP file '/nav/index.jsp'
 * @class jrun__nav__index2ejspe
 */
public class jrun__nav__index2ejspe extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {

    // Begin JRun code
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = this;

    /**
     * One factory per servlet instance; each _jspService call borrows a PageContext from it and
     * hands it back in the finally block.
     */
    private javax.servlet.jsp.JspFactory _jspFactory 
        = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // end JRun code
	
    //
    // JSP DEPENDENCY INFO
    //
    private static final String []__dependencies = {
        "/nav/index.jsp", "/includes/setVars.inc", 
        "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", 
        null        
    };   



    /**
     * Entry k is the recorded modification time of __dependencies[k]; the trailing 0 pairs with
     * the null end marker, so both arrays keep the same length.
     */
    private static final long []__lastModifiedTimes = {
        968409198000L, 968842914000L, 967400888000L, 967400888000L, 
        0
    };   

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later caller sees.
     */
    public String[] __getDependencies() {
        return __dependencies;
    }
    public long[] __getLastModifiedTimes() {
        return __lastModifiedTimes;
    }
    /** @return translator version number */
    public int __getTranslationVersion() {
        return 14;
    }


    /**
     * JSP service method which attempts to isolate page changes.
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request,
                            javax.servlet.http.HttpServletResponse response)
            throws java.io.IOException,
        javax.servlet.ServletException {
        // Initialize implicit objects
        if (config == null) {
            // These are instance fields, so they are filled once on the first request and reused
            // afterwards; the local named config declared further down shadows this field inside
            // the try block.
            config = getServletConfig();
            application = config.getServletContext();
        }
        // Set before the PageContext and its writer exist so the Shift_JIS charset applies to all
        // output, including the Japanese labels written into the tree.
        response.setContentType("text/html; charset=SJIS");
        // Arguments request a session (true), an 8192-character buffer and auto flush (true); no
        // error page URL is given (null).
        javax.servlet.jsp.PageContext pageContext = _jspFactory.getPageContext(
            this, request, response, null, true, 8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Because the context was created with needsSession true, the code below uses session
        // without a null check.
        javax.servlet.http.HttpSession session = pageContext.getSession();
        try {
            //
            // Process request using generated code
            //
			out.print("\r\n\r\n" );
			
	
	/********************************************************************/
	/*                                                                  */
	/* nav/index.jsp                                                    */
	/*                                                                  */
	/* ・ファンクションをセットし、画面左サイドに表示されるnav Treeをレンダリング */
	/*                                                                  */
	/********************************************************************/

    // Obtain the jmc logger
    cydarex.jrun.LogManager.getLogger("jmc");
    // From here on config means the admin configuration object, not the ServletConfig field.
    cydarex.jrun.admin.JRun30Configuration config = null;
    cydarex.jrun.admin.JRun30PropertyManager pm = null;
    cydarex.jrun.admin.EjbConfiguration ejbConfig = null;

    // BASIC SETUP & INITIALIZATION
    try {
	    // The configuration is built once per session and cached under "Config"; its root
	    // directory comes from the servlet context attribute jrun.rootdir.
	    if(session.getAttribute("Config") == null)  {
	      config =
		(cydarex.jrun.admin.JRun30Configuration)cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
	      config.setJRunRoot((String)((javax.servlet.GenericServlet)this).getServletContext().getAttribute("jrun.rootdir"));
	      session.setAttribute("Config", config);
	    } else {
	      config = (cydarex.jrun.admin.JRun30Configuration)session.getAttribute("Config");
	    }


	    // The property manager comes from the configuration obtained just above, so this step
	    // depends on the Config step running first.
	    if(session.getAttribute("PropMgr") == null)  {
	      pm = (cydarex.jrun.admin.JRun30PropertyManager)config.getPropertyManager();
	      session.setAttribute("PropMgr", pm);
	    } else {
	      pm = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
	    }
    } catch (Exception e) {
      // A failure in either step is only written to standard error; processing continues with
      // whatever was assigned before the exception.
      System.err.println(e.getMessage());
    }

    cydarex.jrun.admin.Authentication auth = null;

    try  {
      // Authentication state is derived from the session through the configuration; a failure
      // prints its message into the page body and processing continues.
      auth = config.getAuthentication(session);
    }  catch (Exception e) {
      out.println(e.getMessage());
      e.printStackTrace();
    }

    //check JVM version
    String ver = System.getProperty("java.version");
    boolean isJavaTwoPlus = false;

    try  {
      //major
      int firstPosition = ver.indexOf(".");
      // Example: for "1.3.1" firstPosition is 1, major is 1, secondPosition is 3 and minor is 3;
      // for "1.1.8" minor is 1.
      int major = new Integer(ver.substring(0, firstPosition)).intValue();
      //minor
      int secondPosition = ver.indexOf('.', firstPosition + 1);
      // A two-part version such as "1.2" has no second dot, so the minor part runs to the end of
      // the string.
      if (secondPosition == -1) {
	secondPosition = ver.length();
      }
      int minor = new Integer(ver.substring(firstPosition + 1, secondPosition)).intValue();

      // "1.3.1" passes on minor >= 2, "1.1.8" fails both tests and stays false, and "11.0.2"
      // passes because it does not start with "1.".
      if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
	isJavaTwoPlus = true;
      }
    }   catch (Exception e) {
      // Any parse failure, including a version string with no dot (substring(0, -1) throws), falls
      // back to treating the runtime as 1.2 or later.
      System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
      isJavaTwoPlus = true;
    }

    //ejb support needs Java 2 and the Ejipt classes
    boolean isEjbSupported = false;

    if (isJavaTwoPlus) {
      try  {
	// EJB support is detected only by whether this class can be loaded; a missing class turns the
	// feature off without failing the page.
	Class.forName("cydarex.ejipt.tools.DeployAdmin");
	isEjbSupported = true;
      }  catch (Exception e) {
	System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
      }
    }

    String key = "";

    //By-Pass EJB for Standard Server.
    key = pm.getPropertyValue("serial", "serial.serial_number");

    // The sixth character of the serial number, compared case-insensitively against p, switches
    // EJB support off; a null key or one shorter than six characters leaves the flag as it was.
    if (key != null && key.length() >= 6) {
      String product = key.substring(5,6);
      if (product.toLowerCase().equals("p")) {
	isEjbSupported = false;
	System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
      }
    }

    // ejbConfig is assigned only in this branch, and the EJB part of the tree below runs under the
    // same flag, so it reads ejbConfig only when this step ran.
    if (isEjbSupported) {
      if(session.getAttribute("EjbConfig") == null)  {
        ejbConfig = config.getEjbConfiguration();
        session.setAttribute("EjbConfig", ejbConfig);
      } else {
        ejbConfig = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");
      }
   }
   
   String requestedURI = request.getRequestURI();
   // A missing query string becomes empty, so the jrun_ref value built below ends in a bare ? when
   // the request had none.
   String queryString  = (request.getQueryString() == null) ? "" : request.getQueryString();
   
   //NOTE: query string parameters are appended to the redirect URL

   // Check for log in (login.jsp and installer pages are exempt)
   if ( !auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
   
   	String jrun_msg = "";
   	// jrun_msg stays empty only when the requested URI starts with /index.jsp; any other page
   	// passes 2 to the login page.
   	if (!requestedURI.startsWith("/index.jsp")) {
   		jrun_msg = "2";
   	} 
    response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
    // Path and query are URL-encoded together into one jrun_ref value, e.g. /nav/index.jsp with
    // query jrun_j=x becomes %2Fnav%2Findex.jsp%3Fjrun_j%3Dx; encodeRedirectURL may add the
    // session id.
    response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" 
    							+ jrun_msg + "&jrun_ref=" + java.net.URLEncoder.encode(requestedURI + "?" + queryString)));
   
       // Returning here sends only the redirect status and header; no tree markup is written, and
       // the finally block still releases the page context.
       return;
   
   }
   
   // Jrun Admin User
   boolean isAdmin = false;
      
   // Admin is a case-insensitive match of the user name against admin; such users skip the per-JVM
   // permission check below.
   if(auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
       isAdmin = true;
   }		
	
	// AVAILABLE JVMs
	String[] availableJvms = new String[0];
	
	try {
		// On failure the list stays empty, so the tree shows only the machine root and any
		// non-admin request naming a JVM fails the check below.
		availableJvms = auth.getAvailableJvms();
	} catch (Exception e) {
		System.out.println(e.getMessage());
	}
	
	// The host name is the default label of the tree root and is replaced by a jrun_m parameter;
	// an UnknownHostException here is an IOException and is rethrown by the outer handler.
	InetAddress localhost = InetAddress.getLocalHost();
	String localHostName = localhost.getHostName();
           
	String redirectPage = "/index.jsp";
	String action = "";
	String jvmName = "";
	String webAppName = "";
	String jarName = "";
	String beanName = "";
	String colNum = "";
	String rowNum = "";
	String openerPage = "";
	String jsAlert = "";
	
	// INITIALIZE REQUEST PARAMS
	if (request.getParameter("jrun_ref") != null) {	redirectPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim(); }
	if (request.getParameter("jrun_a") != null) {	action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim(); }
	if (request.getParameter("jrun_m") != null) {	localHostName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim(); }
	if (request.getParameter("jrun_j") != null) {	jvmName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim(); }
	if (request.getParameter("jrun_wa") != null) {	webAppName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim(); }
	if (request.getParameter("jrun_p") != null) {	colNum = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim(); }
	if (request.getParameter("jrun_jsCallFunction") != null) { openerPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim(); }
	if (request.getParameter("jrun_jsAlert") != null) {	jsAlert = request.getParameter("jrun_jsAlert").trim(); }
	// jrun_jsAlert is taken raw, while this parameter is URL-decoded and its chars are turned back
	// into ISO-8859-1 bytes that are then decoded as Shift_JIS; when both are given, this one wins
	// because it is read last.
	if (request.getParameter("jrun_encoded_jsAlert") != null) {
		String encodedJsAlert = HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"));
		jsAlert = new String(encodedJsAlert.getBytes("ISO-8859-1"),"SJIS").trim();
	}
	if (request.getParameter("jrun_jar") != null) {	jarName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim(); }
	if (request.getParameter("jrun_ejb") != null) {	beanName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim(); }

	//Parameters may be pipe-separated; keep only the first jvmName.
	if (jvmName.indexOf("|") != -1) {
		StringTokenizer st = new StringTokenizer(jvmName, "|");
		// Example: jrun_j=a|b yields a, and |a also yields a because StringTokenizer skips empty
		// tokens between delimiters.
		jvmName = st.nextToken();
	}

	// This value is replaced at the top of each JVM iteration below before any link uses it.
	String queryStr = "jrun_j=" + jvmName;
	
	//PERFORM SECURITY CHECKS
	if(auth.getUserName() != null && (isAdmin == false) && !jvmName.equals("")) {
	  // Runs only for a named non-admin user who asks for a specific JVM; the name must equal an
	  // entry of availableJvms exactly, case included.
	  boolean isValidUser = false;
		  
	  for(int jvmIndex = 0; jvmIndex < availableJvms.length; jvmIndex++)  {
		if(availableJvms[jvmIndex].equals(jvmName))  {
			isValidUser = true;
		}
	  }
			
	  //extra security check, we do not allow a user to
	  //make a connection to the serial servlet
	  if(jvmName.equals("serial")) {
	    isValidUser = false;
	  }
		  
	  if (isValidUser == false) {
	        // The redirect is followed by return, so none of the page body is written.
	        response.sendRedirect("/jvmError.jsp");
	        return;
	  }
	}

	String step = "";

	String propertySet = "";
	if (request.getParameter("jrun_propSet") != null) {	 propertySet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim(); }
	 
	Vector selectedSections = new Vector();
	Vector selectedColumns = new Vector();
	Vector displayColumns = new Vector();
	String selectedReport = "";
	boolean isReportContext = false;
	Object rpt = null;
	Object rptData = null;
	 
	 // get all the property descriptions.
	if(session.getAttribute("jrun_desc") == null)  {
	    // Property descriptions are fetched once per session and cached under jrun_desc; later
	    // requests take them from the session.
	    Dictionary jrunDesc = pm.getDescriptions();
		session.setAttribute("jrun_desc", pm.getDescriptions());
	} else {
		Dictionary jrunDesc = (Dictionary) session.getAttribute("jrun_desc");
	}
		 
	// get all the global property values
	if(session.getAttribute("jrun_def") == null)  {
	    // Global property values are cached the same way under jrun_def.
	    Dictionary jrunMgrDefaults = pm.getGlobals();
		session.setAttribute("jrun_def", pm.getGlobals());
	} else {
		Dictionary jrunMgrDefaults = (Dictionary) session.getAttribute("jrun_def");
	}

	int IE_HEIGHT = 40;
	int jdbc_text_area_width_pixels = 175;
	boolean isIE = false;
	boolean isWindows = true;		

	//
	// Detect browser and OS from the user agent
	//
	if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1) { isIE = true; }
	// Any user agent without win, in any case, counts as non-Windows, which picks the larger-font
	// inline stylesheet below.
	if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) { isWindows = false; }
	// IE_HEIGHT starts at 40 and drops to 30 for user agents lacking the MSIE token.
	if(isIE == false) { IE_HEIGHT = 30; }

	String additionalStyle = "";
	String javaPackage = "";
	String tabNavigation = "";
	String onContentLoad;

	if (action.equals("edit")) {
	    onContentLoad = "onUnLoad='openerReload();'";
	}

	onContentLoad = "";
	String onKeyPressHandler = "";
	String onKeyDownHandler = "";
	
	String okButtonClass = "";
	String cancelButtonClass = "";
 
		// Select correct CSS depending on the Browser & OS
	   
		out.print("\r\n" );
			cydarex.jrun.admin.JRunAdminHTML  htmlBean = null;
		
		
		// The HTML bean lives in session scope: it is looked up there first, and only when absent
		// does getAndSetBean create and store one, after which it is read back from the session in
		// either outcome.
		htmlBean = (cydarex.jrun.admin.JRunAdminHTML ) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
		if (htmlBean == null) {
			// The Class object is loaded on first use and cached in the static field so later
			// requests skip the lookup.
			if (cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
				jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), 
				javax.servlet.jsp.PageContext.SESSION_SCOPE, 209)) {
			htmlBean = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} else {
				htmlBean = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
			}
		}
		// Also exposed at page scope under the same name, so page-level lookups find the session
		// instance.
		pageContext.setAttribute("HTML", htmlBean);
		out.print("\r\n\r\n" );
			out.print("\r\n<HTML>\r\n<HEAD>\r\n" );
			// A user agent with MSIE gets the external stylesheet; others get an inline STYLE
			// block, with 8 to 9pt fonts on Windows and 11 to 12pt fonts elsewhere.
			if( isIE ) {
			out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
			} else if (isWindows) {
			out.print("\r\n\t\t" );
			out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n" );
			out.print("\r\n\t" );
			} else {
			out.print("\r\n\t\t" );
			out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n" );
			out.print("\r\n\t" );
			} 
			// Opens the tree script: foldersTree is the root folder, labelled with the host name
			// and linked to machine.jsp, and every JVM folder below is inserted under it.
			out.print("\r\n<!-- Infrastructure code for the tree -->\r\n<SCRIPT SRC=\"ftiens4.js\"></SCRIPT>\r\n<SCRIPT SRC=\"/includes/JS_functions.js\"></SCRIPT>\r\n\r\n<SCRIPT>\r\nfoldersTree = gFld('" );
			out.print(jsEscape(localHostName) );
			out.print("|iGeneric', '" );
			out.print(response.encodeURL("/machine.jsp?")) ;
			out.print("')\r\n\r\n" );
	  
	// Dynamically pull together all the relevant data to create nav tree
	for (int i = 0; i < availableJvms.length; i++) {
		// The display name falls back to the JVM id when the property is missing or blank.
		String displayName = pm.getPropertyValue(availableJvms[i], "jrun.server.displayname");
		if (displayName == null || displayName.trim().equals("") ) { displayName = availableJvms[i]; }
		// Unlike its first value, queryStr now starts with ? because it is appended directly to
		// page paths.
		queryStr = "?jrun_j=" + availableJvms[i];

		// get application(s)
		String[] jvmApps = JRunAdminHTML.getArrayList(pm.getPropertyValue(availableJvms[i], "servlet.webapps"), ",");
		// A null list becomes empty so the application loop simply does not run for this JVM.
		if (jvmApps == null) { jvmApps = new String[0]; }	

		// aux2, aux3 and aux4 are script variables reused across iterations: each newly inserted
		// folder overwrites one of them, so the insDoc calls that follow attach to the most recent
		// folder of that level.
		out.print("\r\n\t\taux2 = insFld(foldersTree, gFld(\"<FONT COLOR=#006043><B>" );
			// HTML escaping comes first so markup characters in the name show as text inside the
			// FONT label, then jsEscape keeps quotes from ending the string; e.g. a<b becomes
			// a&lt;b, which jsEscape leaves unchanged.
			out.print(jsEscape(htmlEscape(displayName)) );
			out.print("</B></FONT>|iJvm\", \"" );
			out.print(response.encodeURL("/jvm/index.jsp?jrun_j=" + availableJvms[i] )) ;
			//JVM MENU
			out.print("\"))\r\n\t\t\tinsDoc(aux2, gLnk(2, \"JDBC データ ソース^iJvmAttribute.gif\", \"" );
			// Each JVM settings link is the same query string appended to a different page under
			// /jvm/.
			out.print(response.encodeURL("/jvm/jdbc.jsp" + queryStr)) ;
			out.print("\"))\r\n\t\t\tinsDoc(aux2, gLnk(2, \"Java の設定^iJvmAttribute.gif\", \"" );
			out.print(response.encodeURL("/jvm/jvmSettings.jsp" + queryStr)) ;
			out.print("\"))\r\n\t\t\tinsDoc(aux2, gLnk(2, \"ログ ファイルの設定^iJvmAttribute.gif\", \"" );
			out.print(response.encodeURL("/jvm/logging.jsp" + queryStr)) ;
			out.print("\"))\r\n\t\t\tinsDoc(aux2, gLnk(2, \"アプリケーション ホスト^iJvmAttribute.gif\", \"" );
			out.print(response.encodeURL("/jvm/hosts.jsp" + queryStr)) ;
			out.print("\"))\r\n\t\t\t\r\n\t\t\tinsDoc(aux2, gLnk(2, \"外部 Web サーバー^iWebServerAttribute.gif\", \"" );
			out.print(response.encodeURL("/jvm/webserver/jcpSettings.jsp" + queryStr)) ;
			out.print("\"))\r\n\t\t\tinsDoc(aux2, gLnk(2, \"JRun Web サーバー^iWebServerAttribute.gif\", \"" );
			out.print(response.encodeURL("/jvm/webserver/jwsSettings.jsp" + queryStr)) ;
			//WEB APPLICATION(s)
			out.print("\"))\r\n\t\t\t\r\n\t\t\taux3 = insFld(aux2, gFld(\"Web アプリケーション|iApplication\", \"" );
			out.print(response.encodeURL("/jvm/webAppFolder.jsp" + queryStr)) ;
			out.print("\"))\r\n\t\t" );
		
				for ( int j = 0; j < jvmApps.length; j++ ) {
					// Each application link carries both jrun_j and jrun_wa, e.g.
					// ?jrun_j=jvm1&jrun_wa=app1.
					String appQueryStr = queryStr + "&jrun_wa=" + jvmApps[j];
					// The application display name is looked up under the combined key jvm|app,
					// e.g. jvm1|app1, and falls back to the bare application name when missing or
					// blank.
					displayName = pm.getPropertyValue(availableJvms[i] + "|" + jvmApps[j], "web-app.display-name");
					if (displayName == null || displayName.trim().equals("")) { displayName = jvmApps[j]; }
				out.print("\r\n\t\t\t\taux4 = insFld(aux3, gFld( \"<FONT COLOR=#006043><I>" );
					out.print(jsEscape(htmlEscape(displayName)) );
					out.print("</I></FONT>|iApplication\", \"" );
					// Inside this loop the encoded URLs also pass through jsEscape because they
					// are written into double-quoted script strings.
					out.print(jsEscape(response.encodeURL("/jvm/app/index.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"アプリケーション変数^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/appVars.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"ファイルの設定^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/file.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"JavaServerPages^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/jsp.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"ログ ファイルの設定^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/appLogging.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"MIME タイプのチェーン化^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/mimeChaining.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"MIME タイプのマッピング^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/mimeTypes.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"サーバーサイド インクルード^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/ssi.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"サーブレット定義^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/aliases.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"サーブレット URL のマッピング^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/mappings.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"セッションの設定^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/session.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t\t\t\tinsDoc(aux4, gLnk(2, \"仮想マッピング^iApplicationAttribute.gif\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/app/virtualMappings.jsp" + appQueryStr))) ;
					out.print("\"))\r\n\t\t" );
			 
			} 
		out.print("\r\n\t\t\r\n\t" );
			// The EJB folder is stored in aux3, replacing the web application folder reference,
			// then one folder per jar and one link per bean is inserted under it.
			if (isEjbSupported) {
		out.print("\r\n\t\t\t\taux3 = insFld(aux2, gFld(\"Enterprise JavaBeans|iEjb\", \"" );
				out.print(response.encodeURL("/jvm/ejb/index.jsp" + queryStr)) ;
				out.print("\"))\r\n\t\t" );
				// Find EJB Jars folder
				String[] jarNames = ejbConfig.getJarNames( availableJvms[i] );
		
			// queryStr is overwritten with jar and bean values here; it is rebuilt at the start of
			// the next JVM iteration, so later JVM links are not affected.
			for ( int x = 0; x < jarNames.length; x++ ) {
				queryStr = "?jrun_j=" + availableJvms[i] + "&jrun_jar=" + jarNames[x];		
		out.print("\r\n\t\t\t\t\taux4 = insFld(aux3, gFld(\"" );
					out.print(jsEscape(htmlEscape(jarNames[x])) );
					out.print("|iEjb\", \"" );
					out.print(jsEscape(response.encodeURL("/jvm/ejb/jarInfo.jsp" + queryStr))) ;
					out.print("\"))\r\n\t\t\t" );
				
				// An IOException while listing the beans of one jar is logged and that jar just
				// has no bean links; other jars and JVMs still render.
				try {
					// Find EJBs within Jar files
					String[] beanNames = ejbConfig.getBeanNames( availableJvms[i], jarNames[x] );
			
				for ( int b = 0; b < beanNames.length; b++) {
					// Each bean link carries three parameters, e.g.
					// ?jrun_j=jvm1&jrun_jar=a.jar&jrun_ejb=B.
					queryStr = "?jrun_j=" + availableJvms[i] + "&jrun_jar=" + jarNames[x] + "&jrun_ejb=" + beanNames[b];					
		out.print("\r\n\t\t\t\t\t\tinsDoc(aux4, gLnk(2, \"" );
						out.print(jsEscape(htmlEscape(beanNames[b])) );
						out.print("^iEjbProperties.gif\", \"" );
						out.print(jsEscape(response.encodeURL("/jvm/ejb/beanInfo.jsp" + queryStr))) ;
						out.print("\"))\r\n\t\t\t" );
				} // end for loop for ejb beans
				}	catch (java.io.IOException e) {
					System.err.println(e.getMessage());
			}
			} // end for loop for ejb jars
	} // end if ejb supported
	} // end for loop for / jvms
		// Closes the tree script and then calls initializeDocument in the HEAD, after every insFld
		// and insDoc call has run.
		out.print("\r\n\r\n</SCRIPT>\r\n\r\n<!-- Execution of the code that actually builds the specific tree -->\r\n\r\n\r\n<SCRIPT>\r\ninitializeDocument()\r\n</SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS='nav' TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=3 TOPMARGIN=5>\r\n\r\n</HTML>\r\n" );
        } catch (Throwable t) {
            // IOException, RuntimeException and ServletException are rethrown unchanged; anything
            // else, such as an Error, goes to handleException, and its result is thrown.
            if (t instanceof java.io.IOException)
                throw (java.io.IOException)t;
            if (t instanceof RuntimeException)
                throw (RuntimeException)t;
            if (t instanceof javax.servlet.ServletException)
                throw (javax.servlet.ServletException)t;
            throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // Runs on normal completion, on the early returns and on exceptions alike, so the
            // borrowed page context goes back to the factory.
            _jspFactory.releasePageContext(pageContext);
        }
    }
    static Class jrunAdminHtmlClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so the call can sit inside an expression without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    // Escapes plain text for display as HTML
    private static String htmlEscape(String value) {
        // null passes through as null; each of & < > " ' becomes its entity and all other
        // characters are copied, e.g. a & "b" becomes a &amp; &quot;b&quot;.
        if (value == null) {
            return null;
        }
        // Single pass over the input, so entities appended here are never scanned again and & in
        // them is not escaped twice.
        StringBuffer escaped = new StringBuffer();
        for (int k = 0; k < value.length(); k++) {
            char c = value.charAt(k);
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

    // Escapes a value for use inside a JavaScript string literal
    static String jsEscape(String value) {
        // null is returned unchanged; the work is one pass over the input, so escapes appended
        // here are never scanned again and a backslash is doubled exactly once.
        if (value == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int k = 0; k < value.length(); k++) {
            char c = value.charAt(k);
            switch (c) {
                case '\\': escaped.append("\\\\"); break;
                case '\'': escaped.append("\\'"); break;
                case '"': escaped.append("\\\""); break;
                // Angle brackets become hex escapes, so no literal < or > from the value reaches
                // the page, e.g. </x> becomes \x3c/x\x3e.
                case '<': escaped.append("\\x3c"); break;
                case '>': escaped.append("\\x3e"); break;
                // CR and LF become two-character escapes, because a raw line break is not allowed
                // inside a JavaScript string literal.
                case '\r': escaped.append("\\r"); break;
                case '\n': escaped.append("\\n"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
