/*
 * Renders the small header frame of a property edit window: a one-row table that shows a server's
 * display name and the requested section name, followed by "編集ウィンドウ". Before writing that table,
 * _jspService takes the admin configuration, property manager, optional EJB configuration,
 * property descriptions and defaults from the HTTP session, creating and caching each one on the
 * first request. It then checks the login, redirecting unauthenticated users to the login page and
 * non-admin users who name an unlisted JVM to an error page. The User-Agent header chooses between
 * a linked stylesheet and one of two inline style blocks. The configuration must exist before the
 * property manager and authentication can be fetched from it, so the order of those steps matters.
 */
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.util.HTMLTools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__properties__editHeader2ejsp1a extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {

    /**
     * Set on the first request by _jspService; inside the page body the name config is shadowed by
     * a local admin configuration variable, so this field is only read at the top of the method.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = (Object) this;
    private javax.servlet.jsp.JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Paths this page depends on, paired by index with _jrunDependTimes; both arrays end with a
     * null or 0 entry.
     */
    private static final String [] _jrunDependants = {"/properties/editHeader.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null};
    private static final long [] _jrunDependTimes = {967400888000L, 968842914000L, 967400888000L, 967400888000L, 0L};
    public  String[] __getDependencies() { return _jrunDependants;}
    public  long[] __getLastModifiedTimes() { return _jrunDependTimes;}
    public  int __getTranslationVersion() { return 14;}
    /**
     * Runs once per request; every early return and every exception still passes through the
     * finally block that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Lazily captures the servlet config and context on the first request and reuses them
        // afterwards.
        if (config == null) { config = getServletConfig(); application=config.getServletContext(); }
        // SJIS here matches the byte re-decoding applied to jrun_encoded_jsAlert further down.
        response.setContentType("text/html; charset=SJIS");
        // Arguments are: no error page, a session is required, an 8192-character buffer, and
        // autoflush on.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
    out.print("\r\n\r\n");
// Get the log manager
		cydarex.jrun.LogManager jmcLog = cydarex.jrun.LogManager.getLogger("jmc");
	 	cydarex.jrun.admin.JRun30Configuration config = null;
	 	cydarex.jrun.admin.JRun30PropertyManager propMgr = null;
	 	cydarex.jrun.admin.EjbConfiguration ejbConfig = null;
	 	
	 	// Create a configuration object for use with this session
	 	try {
	 		// The admin configuration is cached in the session under "Config", so later requests
	 		// in the same session reuse one object and its root directory.
	 		if ( (session.getAttribute("Config") == null) ) {
	  		 	config=(cydarex.jrun.admin.JRun30Configuration)cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
				// Get the root directory from the context
				String root = (String) ((GenericServlet)this).getServletContext().getAttribute("jrun.rootdir");
				((cydarex.jrun.admin.Configuration)config).setJRunRoot(root);
				session.setAttribute("Config", config);
			} else {
				config = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
			}
			// The property manager comes from the configuration above, so this block needs config
			// to be set first; failures in either step are only logged to stderr.
			if ( (session.getAttribute("PropMgr") == null) ) {
				propMgr = (cydarex.jrun.admin.JRun30PropertyManager) ((cydarex.jrun.admin.Configuration) config).getPropertyManager();
				session.setAttribute("PropMgr", propMgr);
			} else {
				propMgr = (cydarex.jrun.admin.JRun30PropertyManager)session.getAttribute("PropMgr");
			}
		} catch ( Exception e) { System.err.println(e.getMessage()); }
		cydarex.jrun.admin.Authentication login = null;
		
		try {
			// Authentication state is read per session from the configuration; an exception here
			// is written into the page output and its stack trace printed.
			login = ((cydarex.jrun.admin.Configuration) config).getAuthentication(session);
		} catch (Exception e) { out.println(e.getMessage()); e.printStackTrace(); }
		
		boolean allowEJB     = false;
		
		///////////////////////////////////////////////////////
		// Add support for JVM's below 1.2
		///////////////////////////////////////////////////////
		int jvm12Plus = 0;
		String jVer = System.getProperty("java.version");
		try {
			// Parses java.version: "1.8.0_292" gives major 1, first is the index of the second dot
			// (3), and minor is "8", so jvm12Plus becomes 1.
			int major = new Integer(jVer.substring(0, jVer.indexOf("."))).intValue();
			int first = jVer.indexOf(".", jVer.indexOf(".") + 1 );
			if ( first == -1 ) first = jVer.length();
			// The minor version decides whether 1.2+ features are available
			int minor = new Integer( jVer.substring(jVer.indexOf(".")+1, first) ).intValue();
			// "1.1.8" yields minor 1 and starts with "1.", so jvm12Plus stays 0; "11.0.2" yields
			// minor 0 but does not start with "1.", so it becomes 1.
			if ( minor >= 2 || !System.getProperty("java.version").startsWith("1.") ) jvm12Plus = 1;
		} catch ( Exception e ) { 
			// A version with no dot, such as "17", makes substring(0, -1) throw, and the catch
			// treats that JVM as 1.2 or later.
			jvm12Plus = 1;
			System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
		}		
	  	// Check for Ejipt availability
	  	if ( jvm12Plus == 1 ) {
			// EJB support is enabled only when this class can be loaded; the loaded class itself
			// is not used.
			try { Class test = Class.forName("cydarex.ejipt.tools.DeployAdmin"); allowEJB = true;
			} catch ( Exception e ) {
				allowEJB = false;
				System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());
			}
		} 
		String pSN = "";
		pSN = propMgr.getPropertyValue("serial", "serial.serial_number");
		// If the sixth character of the serial number is "p" in either case, EJB support is turned
		// off again; serial numbers shorter than six characters skip this check.
		if (pSN != null && pSN.length() >= 6 && pSN.substring(5, 6).toLowerCase().equals("p") ) {
			allowEJB = false;
			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
		}
		
		// The EJB configuration is fetched from the admin configuration and cached under
		// "EjbConfig" only when EJB support stayed enabled.
		if ( allowEJB ) {
			// Set up the EjbConfiguration object
			if ( session.getAttribute("EjbConfig") == null ) {
				ejbConfig = config.getEjbConfiguration();
				session.setAttribute("EjbConfig", ejbConfig);
			} else {
				ejbConfig = (cydarex.jrun.admin.EjbConfiguration)session.getAttribute("EjbConfig");
			}
		}
		String jsp = request.getRequestURI();
		String query_string = (request.getQueryString() == null ) ? "" : request.getQueryString();

		// Redirects any unauthenticated request except the login page itself and installer paths,
		// which would otherwise loop back to the login page.
		if ( !login.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1 ) {
			String msg = "";
			// jrun_msg is left empty only when the request URI starts with /index.jsp; every other
			// page passes "2".
			if ( !jsp.startsWith("/index.jsp") ) msg = "2";
			response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
			// jrun_ref carries the URL-encoded original URI and query string, for example
			// "/properties/editHeader.jsp?jrun_j=default" becomes
			// "%2Fproperties%2FeditHeader.jsp%3Fjrun_j%3Ddefault".
			response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msg + "&jrun_ref=" + URLEncoder.encode(jsp + "?" + query_string)));
			return;
		}
		
		boolean jrunAdmin = false;
		// The user name is compared case-insensitively, so "Admin" and "ADMIN" also get full
		// rights.
		if ( (login.getUserName()!=null) && (login.getUserName().toLowerCase().equals("admin")) ) {
			jrunAdmin = true;
		}
		// Get available JVMs because this information will be useful
		// in the enforcement of admin rights on a per JVM basis
		String[] jvms = new String[0];
		try {
			// The JVM names this login may access; if the call fails the list stays empty, so a
			// non-admin naming any JVM is refused below.
			jvms = login.getAvailableJvms();
		} catch (Exception e) { System.out.println(e.getMessage()); }
	   	
		String localHost = "";
		localHost = InetAddress.getLocalHost().getHostName();
		
		String jrun_ref	= "/index.jsp";
		String jrun_ref2	= "";		
		String jrun_a	    = "";
		String jrun_j	    = "";
		String jrun_p	    = "";
		String errMsg     = "";
		String jrun_jar   = "";
		String jrun_ejb	= "";
		String jrun_serverState	= "";
		// Each optional parameter is read through JRunAdminHTML with the response encoding and
		// trimmed; a missing parameter leaves the default above.
		if ( request.getParameter("jrun_ref") != null ) jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
		if ( request.getParameter("jrun_a") != null ) jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
		if ( request.getParameter("jrun_m") != null ) jrun_serverState = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
		if ( request.getParameter("jrun_j") != null ) jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
		if ( request.getParameter("jrun_wa") != null ) JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
		if ( request.getParameter("jrun_p") != null ) jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
		if ( request.getParameter("jrun_jsCallFunction") != null ) JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
		if ( request.getParameter("jrun_jsAlert") != null ) {
			errMsg = request.getParameter("jrun_jsAlert").trim();
		}
		// Takes precedence over jrun_jsAlert because it is read later; the URL-decoded text is
		// turned back into bytes with ISO-8859-1 and reread as SJIS, so percent-escaped SJIS bytes
		// become proper characters.
		if ( request.getParameter("jrun_encoded_jsAlert") != null ) {
			String msg = request.getParameter("jrun_encoded_jsAlert");
			msg = HTMLTools.urlDecode(msg);
			msg = new String(msg.getBytes("ISO-8859-1"), "SJIS");
			errMsg = msg.trim();
		}
		
		if ( request.getParameter("jrun_jar") != null ) jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
		if ( request.getParameter("jrun_ejb") != null ) jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
		
		// Keeps only the first "|"-separated token, so "default|extra" becomes "default".
		if ( jrun_j.indexOf("|") != -1 ) jrun_j = new StringTokenizer(jrun_j, "|").nextToken();
		String sid = "jrun_j="+jrun_j;
		// Non-admin users who name a JVM must find it in their available list; the name "serial"
		// is refused even when listed.
		if ( (login.getUserName()!=null) && (!jrunAdmin) && ( !jrun_j.equals("") ) ) {
			boolean authJvm = false;
			for (int i=0; i < jvms.length; i++) {
				if (jvms[i].equals(jrun_j)) {
					authJvm = true;
				}
			}
			if (jrun_j.equals("serial")) {
				authJvm = false;
			}
			
			if (!authJvm) {
				response.sendRedirect("/jvmError.jsp");
				return;
			}
		}
		
		String jrun_favProps = "";
		String jrun_propSet  = "";
		if ( request.getParameter("jrun_propSet") != null ) jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
		
		Vector atts = new Vector();
		Vector vals = new Vector();
		Vector names = new Vector();
		String propValue = "";
	
	   	boolean hasPickedServerTypeOnce = false;
	   	
	   	Dictionary propDesc = null;
		Dictionary propDef = null;
		
		// Check if the descriptions are in session
		// If not, lookup the attribute descriptions and cache them.
		if ( session.getAttribute("jrun_desc") == null ) {
			propDesc = propMgr.getDescriptions();
			session.setAttribute("jrun_desc", propMgr.getDescriptions());
		} else {
			propDesc = (Dictionary) session.getAttribute("jrun_desc");
		}
		
		// Check if the default values are in session
		// If not, lookup the default values and cache them.
		if ( session.getAttribute("jrun_def") == null ) {
			propDef = propMgr.getGlobals();
			session.setAttribute("jrun_def", propMgr.getGlobals());
		} else {
			propDef = (Dictionary) session.getAttribute("jrun_def");
		}
		
		int SM_NORMAL_FRAME_WIDTH	= 175;
		int SM_NORMAL_FRAME_HEIGHT	= 40;
		int SM_SMALL_FRAME;
		boolean isMSIE = false;
		boolean isWin = true;
		// MSIE in the User-Agent selects the linked stylesheet; a User-Agent without "win" in any
		// case selects the non-Windows inline styles.
		if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) isMSIE = true;
		if ( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) isWin = false;
		if (!isMSIE) {
			SM_SMALL_FRAME = 30;
		}
		
		String colspan = "";
		String statusMsg = "";
		String subSection = "";
		String addServerOnLoadFunc = "";
		String onLoadFunc = "";
		// In edit mode the body handler string asks the opener window to reload when this window
		// unloads.
		if ( jrun_a.equals("edit") ) {
			onLoadFunc = "onUnLoad='openerReload();'";
		}
	    
	    String description = "";
	    String sectdesc = "";
		String subsectdesc = "";
	    String mapInstr = "";
      out.print("\r\n");

JRunAdminHTML HTML = null;

// The JRunAdminHTML bean lives in session scope; it is created through getAndSetBean only when
// absent, using the class cached in jrunAdminHtmlClass.
HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if(HTML == null){
	if ( cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML"))), PageContext.SESSION_SCOPE, 209)) HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	// Reads the session attribute again whether or not getAndSetBean reported creating it.
	HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}
// Copies the session bean into page scope so page-level lookups of "HTML" find the same object.
pageContext.setAttribute("HTML", HTML);
      out.print("\r\n\r\n");
      out.print("\r\n");

	String section = "";
	// The section name is taken raw from the request and is escaped only when written into the
	// header.
	if (request.getParameter("jrun_section") != null ) {
		section = request.getParameter("jrun_section").trim();
	}
      out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>タイトルなし</TITLE>\r\n");
// MSIE gets the external stylesheet; other browsers get one of two inline style blocks, the
// non-Windows one using larger font sizes for most classes.
if (isMSIE) {
		out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
	} else {
		// Netscape Style
	 	if (isWin) {
      out.print("\r\n\t\t");
      out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
      out.print("\r\n\t");

		} else { 
      out.print("\r\n\t\t");
      out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
      out.print("\r\n\t");
 
		} } 
      // The background colour is overridden after either style choice so the header frame always
      // uses the same dark green.
      out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> </HEAD>\r\n\r\n<BODY MARGINHEIGHT=0 MARGINWIDTH=0>\r\n");
     	String serverDescriptiveName = "";
     	// Falls back to the raw jrun_j value when the server has no display name or only
     	// whitespace, for example "default" stays "default".
     	serverDescriptiveName = propMgr.getPropertyValue(jrun_j, "jrun.server.displayname");  
		if ( serverDescriptiveName==null || serverDescriptiveName.trim().equals("") ) {
			serverDescriptiveName = jrun_j;
		}
      out.print("\r\n<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n<TR>\r\n\t<TD CLASS='cydarex' HEIGHT=26 VALIGN='bottom'> &nbsp;<SPAN CLASS='highlight'>");
      // Both the display name and the section pass through escapeHtml before output, since both
      // come from request parameters or stored properties.
      out.print(escapeHtml(serverDescriptiveName));
      out.print(" / ");
      out.print(escapeHtml(section));
      out.print(" : 編集ウィンドウ</SPAN></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable t) {
            // Servlet, IO and runtime exceptions are rethrown unchanged; any other Throwable, such
            // as the NoClassDefFoundError from loadClass, is handed to
            // JRunJSPStaticHelpers.handleException with this page context.
            if (t instanceof ServletException) throw (ServletException) t;
            if (t instanceof IOException) throw (IOException) t;
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally { jspFactory.releasePageContext(pageContext); }
    }

    // Escapes request-derived text before it is written into the page
    private static String escapeHtml(String text) {
        // A null input returns null rather than an empty string.
        if (text == null) return null;
        // Sized to the input length; escaped entities grow the buffer past it as needed, e.g.
        // "a<b" becomes "a&lt;b".
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '&': escaped.append("&amp;"); break;
                // Quotes and apostrophes are escaped too, so the result can also be placed inside
                // quoted HTML attribute values.
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Loaded on first use by the bean lookup and then reused for later requests.
     */
    private static Class jrunAdminHtmlClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
