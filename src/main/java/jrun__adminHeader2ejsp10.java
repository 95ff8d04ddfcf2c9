/*
 * Renders the header frame of the administration console as a Shift_JIS HTML page, after checking
 * that the caller is logged in and allowed to see the requested JVM. One request runs straight
 * through _jspService. It loads or reuses per-session configuration objects, probes the Java
 * version and the EJB deployment class, and reads the request parameters into local strings. It
 * then either redirects and returns early, or writes the page: the stylesheet chosen by browser,
 * the title banner, and a link bar whose admin-only links depend on the user name. The finally
 * block releases the PageContext on every path, including the early redirects.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.util.HTMLTools;

import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Container-invoked page servlet: each request enters through _jspService, and the three __get
 * methods report the page's translation data back to the JSP runtime.
 */
public class jrun__adminHeader2ejsp10 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {

	/**
	 * Filled lazily by the first request to reach _jspService, together with application, so both
	 * stay null until then.
	 */
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	private Object page = this;
	/**
	 * One factory is shared by every request; each request borrows its own PageContext from it and
	 * hands it back in the finally block.
	 */
	private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	//	JSP Dependencies
	private static final String _jspx_dependants[] = {
		"/adminHeader.jsp",
		"/includes/setVars.inc",
		"/includes/JRunAdmin.css",
		"/includes/JRunAdmin_nonWin.css",
		null
	};

	//	JSP Dependency Dates
	private static final long _jspx_dependantTimes[] = {
		968409198000L,
		968842914000L,
		967400888000L,
		967400888000L,
		0L
	};
	/**
	 * Parallel arrays: the entry at index i of _jspx_dependantTimes belongs to the path at index i
	 * of _jspx_dependants, and both end with a null or 0L entry.
	 */
	public String[] __getDependencies()	{ return _jspx_dependants; }
	public long[]	__getLastModifiedTimes()	{ return _jspx_dependantTimes; }
	/**
	 * The runtime reads this fixed value as part of the page's translation data.
	 */
	public int __getTranslationVersion()	{ return 14; }

	//	_jspService method
	public void _jspService(	javax.servlet.http.HttpServletRequest request,
								javax.servlet.http.HttpServletResponse response )
				throws javax.servlet.ServletException, java.io.IOException {

		// Only the first request sees config as null, so getServletConfig runs once and later
		// requests reuse the cached config and context.
		if( config==null ) { config = getServletConfig(); application = config.getServletContext(); }
		// The charset has to be set before the writer is obtained from the PageContext below, or
		// the page text would not be written as SJIS.
		response.setContentType("text/html; charset=SJIS");
		// Arguments: no error page, a session is required, an 8 KB output buffer (8*1024 = 8192
		// bytes), and auto-flush when that buffer fills.
		javax.servlet.jsp.PageContext pageContext =	jspFactory.getPageContext( this, request, response, null, true, 8*1024, true);
 		javax.servlet.jsp.JspWriter out = pageContext.getOut();
 		// Because the PageContext was requested with needsSession true, this session exists, so
 		// the getAttribute calls below can rely on it.
 		javax.servlet.http.HttpSession session = pageContext.getSession();


		try {
		//	start user-written code block
			out.print( "\r\n\r\n" );
			LogManager.getLogger("jmc");

			// Both start as null and get assigned inside the try below; if that block throws,
			// whatever had been assigned before the failure is what the rest of the page uses.
			JRun30Configuration cfg = null;
			JRun30PropertyManager propMgr = null;

			try {
				// Per-session cache: the first request of a session builds the configuration and
				// stores it under "Config", and later requests cast the stored object back.
				if ( session.getAttribute("Config") == null ) {
					cfg = (JRun30Configuration) Configuration.getConfiguration("JRun30");
					// The JRun root directory comes from the servlet context attribute
					// "jrun.rootdir", so it must be set before the configuration is first built.
					cfg.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
					session.setAttribute("Config", cfg);
				} else {
					cfg = (JRun30Configuration) session.getAttribute("Config");
				}

				// The property manager comes from the configuration just obtained, so this step
				// has to follow the "Config" lookup; it is cached under "PropMgr" the same way.
				if ( session.getAttribute("PropMgr") == null ) {
					propMgr = (JRun30PropertyManager) cfg.getPropertyManager();
					session.setAttribute("PropMgr", propMgr);
				} else {
					propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
				}
			} catch (Exception e) {
				// Only the exception message reaches stderr; the page carries on and does not stop
				// here.
				System.err.println(e.getMessage());
			}

			Authentication mgr = null;
			try {
				// Authentication state is resolved from the current session, and it drives the
				// login redirect and the user-name checks further down.
				mgr = cfg.getAuthentication(session);
			} catch(Exception e) {
				// The failure message is written into the page output as well as to the stack
				// trace.
				out.println(e.getMessage());
				e.printStackTrace();
			}

			// jdk12 acts as a 0/1 flag; the braces that follow scope the version-parsing variables
			// to this block.
			int jdk12=0;{
				/* check for valid JVM version */
				String javaVersion=System.getProperty("java.version");
				int majVer=0;
				int minVer=0;
				try{
					// Worked example: "1.8.0_292" gives index 1, majVer 1, nextIndex 3, minVer 8.
					// "1.1.8" gives minVer 1.
					int index = javaVersion.indexOf(".");
					majVer = new Integer(javaVersion.substring(0,index)).intValue();
					int nextIndex = javaVersion.indexOf('.',index+1);
					// With only one dot, as in "11.0", there is no second dot, so the minor part
					// runs to the end of the string.
					if(nextIndex == -1){
						nextIndex= javaVersion.length();
					}
					minVer =  new Integer(javaVersion.substring(index+1,nextIndex)).intValue();
					// Flag is 1 when the minor number is at least 2 or the version does not start
					// with "1.". So "1.8.0" gives 1, "11.0.2" gives 1 through the prefix test, and
					// "1.1.8" gives 0.
					jdk12= ((minVer>=2 || !System.getProperty("java.version").startsWith("1."))?1:0);
				} catch(Exception e){
					System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002");
					// Any parse failure counts as 1.2 or later. For example "17" has no dot, so
					// substring(0,-1) throws and jdk12 becomes 1.
					jdk12=1;
				}
			}

			boolean isEjbEnabled = false;
			// The EJB probe runs only when the version check passed; otherwise isEjbEnabled stays
			// false.
			if(jdk12!=0){
				try {
					// Loading the class by name only tests whether it is on the classpath; a
					// ClassNotFoundException leaves isEjbEnabled false and logs the message.
					Class.forName("cydarex.ejipt.tools.DeployAdmin");
					isEjbEnabled = true;
				} catch(Exception e) {
					System.err.println("JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>" + e.getMessage());
				}
			}

			// Reads the serial number from the "serial" property set. propMgr comes from the
			// session cache above.
			String serialNum = propMgr.getPropertyValue("serial","serial.serial_number");

			// The length test keeps substring(5,6) in range. The sixth character, compared in
			// lower case, decides the product type, so "ABCDEP1234" yields "p" and turns EJB
			// support off.
			if ( serialNum != null && serialNum.length() >= 6 ) {
				String prodType = serialNum.substring(5,6).toLowerCase();
				if ( prodType.equals("p") ) {
					isEjbEnabled = false;
					System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
				}
			}

			EjbConfiguration ejbConfig = null;
			// EJB configuration is fetched only when EJB stayed enabled, and is cached in the
			// session under "EjbConfig" like the other objects; otherwise ejbConfig remains null.
			if ( isEjbEnabled ) {
				if ( session.getAttribute("EjbConfig") == null ) {
					ejbConfig = cfg.getEjbConfiguration();
					session.setAttribute("EjbConfig", ejbConfig);
				} else {
					ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
				}
			}

			String reqURI = request.getRequestURI();
			// A missing query string becomes "", so the redirect reference built below always has
			// a "?" even when there was no query.
			String queryStr = (request.getQueryString()==null) ? "" : request.getQueryString();

			boolean isAuthenticated = mgr.isAuthenticated();
			String servletPath = request.getServletPath();
			// Unauthenticated requests are redirected unless they target a path ending in
			// login.jsp or containing "/installer/", so the login and installer pages can still
			// load without a login.
			if ( isAuthenticated == false && !servletPath.endsWith("login.jsp") && servletPath.indexOf("/installer/")==-1 ) {

				String msgCode = "";
				// msgCode stays empty only when the URI starts with "/index.jsp"; every other page
				// passes "2" to the login page.
				if ( !reqURI.startsWith("/index.jsp") ) {
					msgCode = "2";
				}
				response.setStatus(302);
				// Example: reqURI "/jvm/x.jsp" with no query gives jrun_ref "/jvm/x.jsp?",
				// URL-encoded to "%2Fjvm%2Fx.jsp%3F". encodeRedirectURL may append the session id
				// when cookies are not in use.
				response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp" + "?jrun_msg=" + msgCode + "&jrun_ref=" + URLEncoder.encode(reqURI+"?"+queryStr)));
				// Returning here sends only the status and Location header; the finally block
				// still releases the PageContext.
				return;
			}

			boolean adminRole = false;
			// The role test ignores case, so a user named "Admin" or "ADMIN" also gets adminRole;
			// a null user name never does.
			if ( mgr.getUserName() != null ) {
				if ( mgr.getUserName().toLowerCase().equals("admin") ) {
					adminRole = true;
				}
			}

			// Starts as an empty array, so if the lookup throws, the JVM check below finds no
			// match.
			String[] jvmName = new String[0];
			try {
				jvmName = mgr.getAvailableJvms();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}

			String hostname="";
			// getLocalHost can throw UnknownHostException, which is an IOException and is rethrown
			// as-is by the outer catch.
			hostname = java.net.InetAddress.getLocalHost().getHostName();

			// Each parameter holder starts as "" rather than null, so the equals and indexOf calls
			// below need no null checks when a parameter is absent.
			String homepage = "/index.jsp";

			String jrun_ref = "";

			String jrun_j = "";
			String jrun_m = "";
			String jrun_a = "";

			String jrun_p = "";

			String jrun_wa = "";

			String jrun_jsCallFunction = "";

			String jrun_jsAlert = "";
			// Each parameter is decoded through JRunAdminHTML only when present, then trimmed of
			// surrounding whitespace.
			if ( request.getParameter("jrun_ref") != null ) {
				jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
			}

			if ( request.getParameter("jrun_a") != null ) {
				jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
			}

			if ( request.getParameter("jrun_m") != null ) {
				jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
			}

			if ( request.getParameter("jrun_j") != null ) {
				jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
			}

			if ( request.getParameter("jrun_wa") != null ) {
				jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
			}

			if ( request.getParameter("jrun_p") != null ) {
				jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
			}

			if ( request.getParameter("jrun_jsCallFunction") != null ) {
				jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
			}

			if ( request.getParameter("jrun_jsAlert") != null ) {
				// Unlike the other parameters, the plain alert text is read raw, without
				// JRunAdminHTML's decoding.
				jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
			}

			// When both alert parameters are sent, the encoded one wins because it is read last.
			// Its decoded characters are turned back into raw bytes through ISO-8859-1 and then
			// read again as SJIS text.
			if ( request.getParameter("jrun_encoded_jsAlert") != null ) {
				jrun_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
			}

			String jrun_jar = "";
			if ( request.getParameter("jrun_jar") != null ) {
				jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
			}

			String jrun_ejb = "";
			if ( request.getParameter("jrun_ejb") != null ) {
				jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
			}

			// Keeps only the text before the first "|", so "main|x" becomes "main".
			// StringTokenizer skips leading delimiters, so "|main" also gives "main". A value made
			// only of "|" has no token, so nextToken throws NoSuchElementException, which the
			// outer catch rethrows.
			if (jrun_j.indexOf("|") != -1) {
				StringTokenizer st = new StringTokenizer(jrun_j, "|");
				jrun_j = st.nextToken();
			}

			String jrun_j_param = "jrun_j=" + jrun_j;

			// Only logged-in users other than admin who name a JVM are checked; admin and requests
			// with an empty jrun_j skip this block.
			if ( mgr.getUserName() != null && adminRole == false && !jrun_j.equals("") ) {
				boolean jvmFound = false;
				// Linear scan over the JVM names this user may reach; the loop does not break, so
				// any match sets the flag.
				for ( int i=0 ; i < jvmName.length ; i++ ) {
					if ( jvmName[i].equals(jrun_j) ) {
						jvmFound = true;
					}
				}

				// "serial" is rejected for non-admin users even when it appears in their JVM list.
				if ( jrun_j.equals("serial") ) {
					jvmFound = false;
				}

				if ( jvmFound == false ) {
					// Unlike the login redirect, this one goes through sendRedirect, and the
					// return below keeps the header from being rendered.
					response.sendRedirect("/jvmError.jsp");
					return;
				}
			}

			String jrun_jm = "";
			String jrun_propSet = "";

			if ( request.getParameter("jrun_propSet") != null ) {
				jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
			}

			Vector contentList = new Vector();
			Vector cList1 = new Vector();
			Vector cList2 = new Vector();
			String propSetComment = "";
			int numJvms = 0;

			Dictionary jrun_desc = null;
			Dictionary jrun_def = null;

			// Property descriptions and global defaults are cached per session under "jrun_desc"
			// and "jrun_def"; only the first request of a session asks propMgr for them.
			if ( session.getAttribute("jrun_desc") == null ) {
				jrun_desc = propMgr.getDescriptions();
				session.setAttribute("jrun_desc", propMgr.getDescriptions());
			} else {
				jrun_desc = (Dictionary) session.getAttribute("jrun_desc");
			}

			if ( session.getAttribute("jrun_def") == null ) {
				jrun_def = propMgr.getGlobals();
				session.setAttribute("jrun_def", propMgr.getGlobals());
			} else {
				jrun_def = (Dictionary) session.getAttribute("jrun_def");
			}

			int minimumButtonWidth = 175;

			String  bodyFormEvent = "";
			if ( jrun_a.equals("edit") ) {
				bodyFormEvent = "onUnLoad='openerReload();'";
			}

			boolean isIExplore = false;
			boolean isWindows = false;

			// Browser detection is a plain substring test on the User-Agent header: "MSIE" for
			// Internet Explorer, and "win" in any case for Windows, matching "Windows NT" for
			// example.
			if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
				isIExplore = true;
			}

			if ( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1 ) {
				isWindows = true;
			}

			// start admin page template
			out.print( "\r\n" );
			// Scope 3 is PageContext.SESSION_SCOPE, so one JRunAdminHTML bean is shared across a
			// session's pages. When it is missing, getAndSetBean is asked to create it, and both
			// branches then read it back from session scope.
			JRunAdminHTML htmlObj = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
			if(htmlObj==null){
				if(cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",JRunAdminHTML.class,3,209)){
					htmlObj = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
				}else{
					htmlObj = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
				}
			}
			// The bean is also placed in page scope under the same "HTML" name, so it can be
			// looked up there during this request.
			pageContext.setAttribute("HTML", htmlObj);
			out.print( "\r\n\r\n" );
			out.print( "\r\n" );
			String tourJavaScript="";
			// The tour popup is added only when no alert is shown and the "showTour" admin
			// property is absent or exactly "true". Any other value, such as "false", turns it
			// off.
			if ( jrun_jsAlert.equals("") && (propMgr.getPropertyValue("admin","showTour")==null || propMgr.getPropertyValue("admin","showTour").equals("true"))) {
				tourJavaScript= ",popUp(\"/quickStart/index.jsp\", 600, 420)";
			}
			out.print( "\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JRun \u7ba1\u7406\u30b3\u30f3\u30bd\u30fc\u30eb:\u30d8\u30c3\u30c0" );
			out.print( "</TITLE>\r\n" );
				// Internet Explorer is tested first, so it gets the linked stylesheet on any OS.
				// Other Windows browsers get the inline 9pt-based styles, and all remaining
				// browsers get the inline variant with larger fonts.
				if ( isIExplore ) {
					out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
				} else if ( isWindows ) {
					out.print( "\r\n                " );
					out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n" );
					out.print( "\r\n        " );
				} else {
					out.print( "\r\n                " );
					out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n" );
					out.print( "\r\n        " );
				}
				// This second STYLE block comes after the stylesheet above, so its BODY background
				// colour overrides the earlier BODY rule for this frame.
				out.print( "\r\n        <STYLE>\r\n                BODY { BACKGROUND-COLOR : #386427; }\r\n        </STYLE>\r\n        <SCRIPT SRC=\"/includes/JS_functions.js\"></SCRIPT>\r\n</HEAD><BODY" );
				out.print( " TEXT='#ffffcc' LINK='#663300' VLINK='#003399' ALINK='#cc9900'" );
				// The onLoad handler calls adminAlert with the alert text as a double-quoted
				// JavaScript string inside the single-quoted attribute. That is why the text goes
				// through escapeAlertText first.
				out.print( " LEFTMARGIN=0 TOPMARGIN=0 onLoad='adminAlert(\"" );
				out.print( escapeAlertText(jrun_jsAlert) );
				out.print( "\")" );
				// Either empty or ",popUp(...)" appended after the adminAlert call. Example:
				// onLoad='adminAlert("")' followed by ,popUp("/quickStart/index.jsp", 600, 420);
				// runs both calls in a single expression.
				out.print(  tourJavaScript );
				out.print( ";'>\r\n\r\n<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n<TR VALIGN='bottom'>\r\n        <TD CLASS='spacer10pt'>&nbsp;&nbsp;</TD>\r\n        <TD><IMG SRC=\"/images/admin_header_JRun_trans.gif\" WIDTH=96 HEIGHT=40 BORDER=0></TD>\r\n        <TD CLASS='spacer10pt'>&nbsp;&nbsp;</TD>\r\n        <TD CLASS='header'>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u7ba1\u7406\u30b3\u30f3\u30bd\u30fc\u30eb<br> \u304a\u3088\u3073\u30b5\u30fc\u30d0\u30fc\u7ba1\u7406\u8005" );
				out.print( "</TD>\r\n</TR>\r\n<TR VALIGN='bottom'>\r\n        <TD COLSPAN=4><IMG SRC=\"/images/clear.gif\" HEIGHT=5 BORDER=0></TD>\r\n</TR>\r\n</TABLE>\r\n" );
				out.print( "\r\n<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n<TR BGCOLOR='#99ffcc'><TD WIDTH='100%' COLSPAN=3><IMG SRC='/images/clear.gif' HEIGHT=1></TD></TR>\r\n<TR BGCOLOR='#ffcc66'><TD WIDTH='100%' COLSPAN=3><IMG SRC='/images/clear.gif' HEIGHT=1></TD></TR>\r\n<TR BGCOLOR='#ffcc66'>\r\n        <TD ALIGN='center' ID='currentUser' WIDTH='15%' NOWRAP>(" );
				// The user name is printed without escaping; a null name prints as the text
				// "null".
				out.print( mgr.getUserName() );
				out.print( ")</TD>\r\n        <TD NOWRAP><TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n                <TR BGCOLOR='#ffe066' VALIGN='center' ALIGN='center'>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1 HEIGHT=25></TD>\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/welcome.jsp' TARGET='content' onMouseOver='winStatus(\"JMC \u306e\u958b\u59cb\u30da\u30fc\u30b8\"); return true;'>\u3088\u3046\u3053\u305d</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/jvm/webserver/connectors/' TARGET='content' onMouseOver='winStatus(\"JRun \u3092\u5916\u90e8 Web \u30b5\u30fc\u30d0\u30fc\u306b\u63a5\u7d9a\u3057\u307e\u3059\u3002\"); return true;'>\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/security/passwordChange.jsp' TARGET='content' onMouseOver='winStatus(\"\u73fe\u5728\u306e\u30e6\u30fc\u30b6\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5909\u66f4\u3057\u307e\u3059\u3002\"); return true;'>\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        " );
				// The two extra links in this branch, to jmcUsers.jsp and serial.jsp, are emitted
				// only for the admin role; every user gets the links before and after them.
				if ( adminRole ) {
					out.print( "\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/security/jmcUsers.jsp' TARGET='content' onMouseOver='winStatus(\"JMC \u30e6\u30fc\u30b6\u304a\u3088\u3073\u305d\u306e\u30a2\u30af\u30bb\u30b9\u6a29\u9650\u3092\u8ffd\u52a0\u3001\u4fee\u6b63\u3001\u307e\u305f\u306f\u524a\u9664\u3057\u307e\u3059\u3002\"); return true;'>JMC \u30e6\u30fc\u30b6\u306e\u7ba1\u7406</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/serial.jsp' TARGET='content' onMouseOver='winStatus(\"\u30b7\u30ea\u30a2\u30eb\u756a\u53f7\u3092\u5165\u529b\u3001\u307e\u305f\u306f\u4fee\u6b63\u3057\u307e\u3059\u3002\"); return true;'>\u30b7\u30ea\u30a2\u30eb\u756a\u53f7</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        " );
				}
				// The logout link targets "_top" so it replaces the whole frameset, while the
				// other links load into the "content" frame.
				out.print( "\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/keySearchFr.jsp' TARGET='content' onMouseOver='winStatus(\"\u30b5\u30fc\u30d0\u30fc \u30ec\u30d9\u30eb\u3067\u30d7\u30ed\u30d1\u30c6\u30a3 \u30ad\u30fc\u3092\u691c\u7d22\u3057\u307e\u3059\u3002\"); return true;'>\u30ad\u30fc\u691c\u7d22</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        <TD ALIGN='center' NOWRAP CLASS='header'>&nbsp;&nbsp;<A HREF='/security/logout.jsp' TARGET='_top' onMouseOver='winStatus(\"\u73fe\u5728\u306e JMC \u30bb\u30c3\u30b7\u30e7\u30f3\u304b\u3089\u30ed\u30b0\u30a2\u30a6\u30c8\u3057\u307e\u3059\u3002\"); return true;'>\u30ed\u30b0\u30a2\u30a6\u30c8</A>&nbsp;&nbsp;</TD>\r\n                        <TD BGCOLOR='#996633' WIDTH=1><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                        <TD BGCOLOR='#ffcc66' WIDTH=1 ALIGN='right'><IMG SRC='/images/clear.gif' WIDTH=1></TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n        <TD CLASS='spacer10pt' NOWRAP WIDTH='10%'>&nbsp;</TD>\r\n</TR>\r\n<tr><td height=\"2\" colspan=\"5\"></td></tr>\r\n<TR BGCOLOR='#779900'><TD WIDTH='100%' COLSPAN=3><IMG SRC='/images/clear.gif' HEIGHT=1></TD></TR>\r\n<TR BGCOLOR='#99ffcc'><TD WIDTH='100%' COLSPAN=3><IMG SRC='/images/clear.gif' HEIGHT=1></TD></TR>\r\n<TR BGCOLOR='#779900'><TD WIDTH='100%' COLSPAN=3><IMG SRC='/images/clear.gif' HEIGHT=15></TD></TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>\r\n" );
		//	end user-written code block
			return;
		} catch ( Throwable t ) {
			// ServletException, IOException and RuntimeException are rethrown unchanged, so
			// _jspService's declared throws clause still holds.
			if (t instanceof javax.servlet.ServletException)
				throw (javax.servlet.ServletException) t;
			if (t instanceof java.io.IOException)
				throw (java.io.IOException) t;
			if (t instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) t;
			// Any other Throwable is passed to the helper together with the PageContext, and what
			// it returns is thrown.
			throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(t, pageContext);
		} finally {
			// Runs on every exit, including the two redirect returns and exceptions, so each
			// PageContext borrowed from the factory is handed back.
			jspFactory.releasePageContext(pageContext);
		}
	}

	// Keeps request text inside the double-quoted JavaScript string of the single-quoted onLoad attribute.
	private static String escapeAlertText(String text) {
		// Order matters here: "&" is replaced first so the entities added by the later
		// replacements are not escaped a second time. The double quote becomes the JavaScript
		// escape \x22 rather than an HTML entity, because the browser decodes HTML entities in the
		// attribute before the script runs, and a decoded quote would end the string. Example:
		// a"b<c becomes a\x22b&lt;c.
		return text.replace("&", "&amp;").replace("\"", "\\x22").replace("'", "&#39;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
