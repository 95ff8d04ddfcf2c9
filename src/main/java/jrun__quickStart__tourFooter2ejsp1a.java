/*
 * Serves the footer frame of a quick-start tour window. It loads admin configuration objects and
 * caches them in the session, redirects unauthenticated users to the login page, and rejects
 * non-admin users who ask for a JVM not assigned to them. Only then does it render a small form
 * whose checkbox shows and updates the admin showTour property. Configuration, property manager,
 * EJB configuration, descriptions and defaults are built once per session and reused as session
 * attributes by later requests. A nested try funnels errors to the caller, and a finally block
 * releases the page context.
 */
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;

import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.StringTokenizer;

public class jrun__quickStart__tourFooter2ejsp1a extends cydarex.jrun.jsp.HttpJSPServlet
    implements cydarex.jrun.jsp.JRunJspPage
{
  /**
   * Filled lazily on the first request in _jspService, together with application; both stay null
   * until then.
   */
  private javax.servlet.ServletConfig config;
  private javax.servlet.ServletContext application;
  private Object page = this;
  private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
  /**
   * Paths of the resources this page depends on; entry i pairs with lastModifiedTimes[i], and both
   * arrays end with a null/0L entry.
   */
  private static final String[] dependencies = {
    "/quickStart/tourFooter.jsp",
    "/includes/setVars.inc",
    "/includes/JRunAdmin.css",
    "/includes/JRunAdmin_nonWin.css",
    null
  };
  /**
   * Modification stamps in milliseconds, kept index-aligned with dependencies, so adding or
   * removing a path needs the matching change here.
   */
  private static final long[] lastModifiedTimes = {
    967400888000L,
    968842914000L,
    967400888000L,
    967400888000L,
    0L
  };

/**
 * Returns the static array itself, not a copy, so a caller writing into it changes what every
 * later caller sees.
 */
public String[] __getDependencies() {
    return dependencies;
}

public long[] __getLastModifiedTimes() {
    return lastModifiedTimes;
}

public int __getTranslationVersion() {
    return 14;
}

/**
 * Handles each request in a fixed order: session setup, Java and EJB probing, login redirect, JVM
 * permission check, optional showTour update, then HTML output. Both early exits return before any
 * markup is printed.
 */
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws javax.servlet.ServletException, java.io.IOException
	{
		try {
			// auto-generated JSP support
			if (this.config == null) {
				this.config = getServletConfig();
				this.application = this.config.getServletContext();
			}
			// Set before the page context and writer are obtained, so the Shift_JIS charset
			// applies to the page's Japanese text.
			response.setContentType("text/html; charset=SJIS");
			// Arguments mean no error page and a required session, so session below is non-null,
			// plus an 8192-byte buffer with autoflush.
			final javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response , null, true, 8192, true);
			final javax.servlet.jsp.JspWriter out = pageContext.getOut();
			final javax.servlet.http.HttpSession session = pageContext.getSession();
			try {
			// initialize jmc

			// missing session attributes are created and stored in the session

			cydarex.jrun.LogManager logMgr = cydarex.jrun.LogManager.getLogger("jmc");

			cydarex.jrun.admin.JRun30Configuration jrunConf = null ;  //JRun 3.0
			cydarex.jrun.admin.JRun30PropertyManager pm = null;  //JRun 3.0

			cydarex.jrun.admin.Authentication authn = null;
			try {
				if (session.getAttribute("Config") == null ) {
					// Built once per session; the root directory comes from the servlet context
					// attribute jrun.rootdir.
					jrunConf = (cydarex.jrun.admin.JRun30Configuration)cydarex.jrun.admin.Configuration.getConfiguration("JRun30") ;
					jrunConf.setJRunRoot((String)(this.getServletContext().getAttribute("jrun.rootdir"))) ;
					session.setAttribute("Config", jrunConf);
				} else
					jrunConf = (cydarex.jrun.admin.JRun30Configuration)session.getAttribute("Config");

				// Config must be resolved first, because a missing property manager is obtained
				// from jrunConf.
				if ( session.getAttribute( "PropMgr" ) == null ) {
					pm = (cydarex.jrun.admin.JRun30PropertyManager)jrunConf.getPropertyManager() ;
					session.setAttribute( "PropMgr", pm );
				} else
					pm = (cydarex.jrun.admin.JRun30PropertyManager)session.getAttribute( "PropMgr" );
			} catch (Exception e) {
				// Failures are only logged to stderr, which leaves jrunConf or pm null for the
				// steps below.
				System.err.println( e.getMessage() );
			}

			try {
				// An authentication error is printed into the page output and to stderr, and
				// execution continues.
				authn = jrunConf.getAuthentication( session );
				} catch (Exception ex) {
				out.println(ex.getMessage());
				ex.printStackTrace();
			}
																							
			// detect whether the JVM is version 1.2 or later
			boolean isJava12Plus = false;
			int majorJavaVersion;
			int minorJavaVersion;
			String javaVersion = System.getProperty("java.version");
			try {
				// Example: "1.3.1" gives first dot 1, major 1, second dot 3, minor 3. "1.2" has no
				// second dot, so the end of the string is used and minor is 2.
				int firstDotLocation = javaVersion.indexOf(".");
				majorJavaVersion = new Integer( javaVersion.substring(0, firstDotLocation) ).intValue();
				int secondDotLocation = javaVersion.indexOf('.', firstDotLocation+1);
				if (secondDotLocation == -1)
					secondDotLocation = javaVersion.length();
				minorJavaVersion = new Integer( javaVersion.substring(firstDotLocation+1, secondDotLocation) ).intValue();
				// Versions not starting with "1.", such as "11.0.2", count as 1.2+ whatever their
				// minor number; "1.1.8" gives minor 1 and stays false.
				if ( minorJavaVersion >= 2 || !System.getProperty("java.version").startsWith("1.") )
					isJava12Plus = true;

			} catch (Exception ex) {
				// A version with no dot, such as "9", makes substring(0, -1) throw, so it lands
				// here and is treated as 1.2+.
				System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
				isJava12Plus = true;  // defaulting to 1.2+
			}

			// set isEjbsupported
			boolean isEjbSupported = false;
			if ( isJava12Plus ) {
				try {
					// Only the presence of the class is tested; the loaded Class is not used
					// further, and any failure leaves EJB support off.
					Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
					isEjbSupported = true;
				} catch ( Exception e ) {
					System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());
				}
			}

			// serial numbers with 'p' as the sixth character disable EJB support
			String validEjbSerialID = "";
			validEjbSerialID = pm.getPropertyValue( "serial", "serial.serial_number" );
			// Missing serials and serials shorter than six characters never disable support. Index
			// 5 is compared case-insensitively, so "ABCDEP1" disables it.
			if ( validEjbSerialID != null && validEjbSerialID.length() >= 6 ) {
				if ( validEjbSerialID.substring(5,6).toLowerCase().equals("p") ) {
					isEjbSupported = false;
					System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
				}
			}
																							
			if ( isEjbSupported ) {
				// The EJB configuration is cached in the session only when support is on; an
				// existing entry is read but left unchanged.
				if ( session.getAttribute("EjbConfig") == null )
					session.setAttribute( "EjbConfig", jrunConf.getEjbConfiguration() );
				else {
					EjbConfiguration ejbConf = (EjbConfiguration)session.getAttribute("EjbConfig");
				}
			}

			// redirect to login.jsp if user is not authenticated
																							
			// the request URI and query string are URL-encoded into the jrun_ref parameter

			String trueUri = request.getRequestURI();
			// A missing query string becomes empty, so the redirect below still appends "?" to the
			// URI; "/a.jsp" becomes "/a.jsp?".
			String trueParms = (request.getQueryString() == null) ? "" : request.getQueryString();
																							
			// The login page itself and anything under /installer/ are exempt, which keeps the
			// login page from redirecting to itself.
			if ( !authn.isAuthenticated() && (
				!request.getServletPath().endsWith( "login.jsp" ) && (request.getServletPath().indexOf("/installer/")==-1) ) ) {
				String jrun_msg = "";
				// jrun_msg is empty only for URIs starting with /index.jsp and "2" for all others;
				// login.jsp receives it as a parameter.
				if ( trueUri.startsWith("/index.jsp") )
					jrun_msg = "";
				else
				{ jrun_msg = "2"; }
																							
				// Status and Location are set by hand, and encodeRedirectURL may add a session id.
				// Example: URI /quickStart/tourFooter.jsp with query process=yes gives
				// jrun_ref=%2FquickStart%2FtourFooter.jsp%3Fprocess%3Dyes.
				response.setStatus(302);
																							
				response.setHeader("Location",
							response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + jrun_msg + "&jrun_ref=" +
				URLEncoder.encode(trueUri + "?" + trueParms) ) );

				// Returning here skips all output; the finally block below still releases the page
				// context.
				return ;
			}

			// users named admin are super users
																							
			boolean isSuperUser = false;

			// The comparison ignores case, so "Admin" and "ADMIN" are super users too.
			if ( authn.getUserName() != null && authn.getUserName().toLowerCase().equals("admin") )
				isSuperUser = true;

			// JVMs the user is allowed to manage
			String[] userJvms = new String[0];
			try {
				// If the lookup fails, the empty array remains, so a non-admin user is then denied
				// every non-empty jvm.
				userJvms = authn.getAvailableJvms();
			} catch (Exception e) {System.out.println(e.getMessage());}

			// Resolved on every request; an UnknownHostException is an IOException, so the handler
			// below rethrows it unchanged.
			String hostName = java.net.InetAddress.getLocalHost().getHostName();
																							
			// assign parms
			String loginReferrer = "/index.jsp";
			String action = "";
			String module = "";
			String jvm = "";
			String webapp = "";
			String project = "";
			String callFunction = "";
			String jsAlert = "";
			String encoded_jsAlert = "";

			// name of a JAR file
			String jar = "";

			// Name of EJB Container (not an actual "Configuration" object)
			String ejb = "";

			// Each parameter keeps its default when absent; present values are read through
			// getParameterWithEncoding and trimmed.
			if ( request.getParameter("jrun_ref") != null ) {
				loginReferrer = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
			}
			if ( request.getParameter("jrun_a") != null ) {
				action = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
			}
			if ( request.getParameter("jrun_m") != null ) {
				module = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
			}
			if ( request.getParameter("jrun_j") != null ) {
				jvm = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
			}
			if ( request.getParameter("jrun_wa") != null ) {
				webapp = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
			}
			if ( request.getParameter("jrun_p") != null ) {
				project = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
			}
			if ( request.getParameter("jrun_jsCallFunction") != null ) {
				callFunction = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
			}
			if ( request.getParameter("jrun_jsAlert") != null )
				jsAlert = request.getParameter("jrun_jsAlert").trim(); // no longer used
			
			// The URL-decoded text is turned back into raw bytes with ISO-8859-1, which maps each
			// char to one byte, and then reread as Shift_JIS to recover multi-byte Japanese text.
			if ( request.getParameter("jrun_encoded_jsAlert") != null )
				encoded_jsAlert = new String( cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert") ).getBytes("ISO-8859-1"), "SJIS" ).trim();
			

			if ( request.getParameter("jrun_jar") != null )
				jar = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
																							
			if ( request.getParameter("jrun_ejb") != null )
				ejb = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
																							
			// some viewers send two JVM values separated by '|'; keep the first one
			if ( jvm.indexOf("|") != -1 ) {
				// Example: "main|default" yields "main". A value made only of '|' has no token, so
				// nextToken throws NoSuchElementException.
				StringTokenizer st = new StringTokenizer( jvm, "|" );

				jvm = st.nextToken();
			}

			// Built after the '|' split, so it carries only the first JVM name.
			String encodingString = "jrun_j="+jvm;

			// non-admin users may only access JVMs assigned to them
			if ( authn.getUserName() != null && !isSuperUser && !jvm.equals("") ) {
				boolean isAllowed = false;
				// The loop keeps scanning after a match; the outcome is the same, since any match
				// sets isAllowed.
				for ( int i = 0; i < userJvms.length; i++ ) {
					if ( userJvms[i].equals(jvm) )
						isAllowed = true;
				}

				// the serial pseudo-JVM is never allowed here
				if ( jvm.equals("serial") )
					isAllowed = false;
																							
				// Unlike the login case this uses sendRedirect, and it returns before any markup.
				if ( !isAllowed ) {
					response.sendRedirect("/jvmError.jsp");
					return;
				}
			}

			String jrun_propSet = "";
			if ( request.getParameter("jrun_propSet") != null ) {
				jrun_propSet = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
			}
			java.util.Vector props = new java.util.Vector();
			java.util.Vector fieldNames = new java.util.Vector();
			java.util.Vector keysAndValues = new java.util.Vector();
																							
			String thisPropSet = "";
			int lastProp = 0;
			String error = null;
			java.lang.reflect.Method x;
																							
			// property descriptions and defaults are cached in the session
			java.util.Dictionary _descDic = null;
			java.util.Dictionary _globalsDic = null;

			// Descriptions and globals are fetched from pm on first use in a session and reused
			// under jrun_desc and jrun_def afterwards.
			if ( session.getAttribute("jrun_desc") == null ) {
				_descDic = pm.getDescriptions();
				session.setAttribute("jrun_desc", pm.getDescriptions());
			} else
				_descDic = (Dictionary)session.getAttribute("jrun_desc");
																							
			if ( session.getAttribute("jrun_def") == null ) {
				_globalsDic = pm.getGlobals();
				session.setAttribute("jrun_def", pm.getGlobals());
			} else
				_globalsDic = (Dictionary)session.getAttribute("jrun_def");

			//// IE vs. Netscape check for CSS styles
			int width = 175;	// default width
			int height = 40;	// default height
																							
			boolean isIE = false;
			boolean isWindows = false;
			isWindows = true; 	// default to windows
																							
			String userOsVersion ="";
			String ieVersion = "";

			// A missing User-Agent header becomes empty, which selects the non-IE, non-Windows
			// style branch below.
			String userAgent = request.getHeader( "USER-AGENT" );
			if ( userAgent == null )
				userAgent = "";
																							
			// The MSIE test is case-sensitive, while the win test lowercases the agent first.
			if ( userAgent.indexOf( "MSIE" ) != -1 )
				isIE = true;
																							
			if ( userAgent.toLowerCase().indexOf( "win" ) == -1 )
				isWindows = false;

			int leftStuffWideness = 30;

			String actionDesc = "";
			actionDesc = "";

			String returnValue = "";
			if ( action.equals("edit") ) {
				returnValue = "onUnLoad='openerReload();'";
			}

			String onLoad = "";
			String browserType = "";
			String ns4Style = "";
			String ns6Style = "";
			browserType = "";
			ns4Style = "";
			ns6Style = "";
			 
			String bg4color = "";
																							
			out.print("\r\n");
																							
			cydarex.jrun.admin.JRunAdminHTML HTML = null;
			// Scope 3 is PageContext.SESSION_SCOPE, so one JRunAdminHTML bean is shared per
			// session. The attribute is read again after getAndSetBean, whichever boolean it
			// returns.
			HTML = ((cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3));
			if (HTML == null){
				// The Class is loaded once and kept in the static jrunAdminHTMLClass for later
				// requests.
				if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHTMLClass!=null?jrunAdminHTMLClass:(jrunAdminHTMLClass=loadClass("cydarex.jrun.admin.JRunAdminHTML")), 3, 209)) {
					HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", 3);
				} else {
					HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", 3);
				}
			}
			// Also stored under the same name in page scope, the scope used by the two-argument
			// setAttribute.
			pageContext.setAttribute("HTML", HTML);
																							
			out.print("\r\n\r\n");
																							
			out.print("\r\n");

			String chkChecked = "";

			// checkbox state follows the showTour property
			if ( pm.getPropertyValue( "admin", "showTour" ) == null ||
				pm.getPropertyValue( "admin", "showTour" ).equals("true") )
				chkChecked = " CHECKED";

			// process comes from the hidden form field, so this runs only when the form posts
			// back. Browsers omit an unchecked checkbox, so a missing showTour means false.
			if ( request.getParameter("process") != null ) {
				try {
					if ( request.getParameter("showTour") == null ) {
						pm.setPropertyValue("admin", "showTour", "false");
						chkChecked = "";
					} else {
						pm.setPropertyValue("admin", "showTour", "true");
						chkChecked = " CHECKED";
					}
					// commit persists the change; only AdminException is caught and logged, and
					// other exception types propagate to the handler below.
					pm.commit();
				} catch ( cydarex.jrun.admin.AdminException ae ) {
					System.out.println("thisPage>> コミット エラー "+ae.getMessage());
				}
			}

			out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>ツアー フッター</TITLE>\r\n");
																							
			// IE gets the external stylesheet. Other Windows browsers get an inline copy with
			// small point sizes, and all remaining browsers the same rules with larger sizes.
			if (isIE) {
			out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
			} else if (isWindows) {
			out.print("\r\n\t\t");
			out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
			out.print("\r\n\t");
			} else {
			out.print("\r\n\t\t");
			out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
			out.print("\r\n\t");
			}
			// Clicking the checkbox submits the form; the back, forward and close links script the
			// top window and a frame named tourContent.
			out.print("\r\n\t<SCRIPT>\r\n\tfunction saveTourResponse( item ) {\r\n\t\talert(item.checked);\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n<BODY BACKGROUND='/images/quickStart/FooterBG.gif' BGCOLOR=\"#759705\">\r\n\r\n<FORM NAME='tour_form' METHOD='post'>\r\n<INPUT TYPE='hidden' NAME='process' VALUE='yes'>\r\n<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD HEIGHT=4></TD>\r\n</TR>\r\n<TR VALIGN='middle'>\r\n\t<TD NOWRAP><P>&nbsp; <A HREF='javascript:top.tourContent.history.back();' STYLE='color:#ffffcc; font-family:arial,geneva,helvetica,sans-serif; font-size:8pt;'>&lt; 戻る</A>&nbsp; <A HREF='javascript:top.tourContent.history.forward();' STYLE='color:#ffffcc; font-family:arial,geneva,helvetica,sans-serif; font-size:8pt;'>進む &gt;</A>&nbsp;&nbsp;&nbsp;<A HREF='javascript:top.close();' STYLE='color:#ffffcc; font-family:arial,geneva,helvetica,sans-serif; font-size:8pt;'>[閉じる]</A>&nbsp; </P></TD>\r\n\t<TD ALIGN=\"right\" WIDTH=\"100%\">\r\n\t\t<P><SPAN STYLE='color:#ffffcc; font-family:arial,geneva,helvetica,sans-serif; font-size:8pt;'>次のログインのときにこのウィンドウを表示する</SPAN> <INPUT TYPE='checkbox' NAME='showTour' VALUE='true' onClick='document.tour_form.submit();'");
			// Either empty or " CHECKED", completing the open INPUT tag.
			out.print(chkChecked);
			out.print("></P>\r\n\t</TD>\r\n\t<TD NOWRAP WIDTH=\"57\"></TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n");
			} catch (Throwable t) {
			// Declared exception types and unchecked ones pass through unchanged. Any other
			// Throwable, such as an Error, goes to handleException with the page context, and its
			// result is thrown.
			if (t instanceof javax.servlet.ServletException) {
				throw (javax.servlet.ServletException) t;
			} else if (t instanceof java.io.IOException) {
				throw (java.io.IOException) t;
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw JRunJSPStaticHelpers.handleException(t, pageContext);
			}
			} finally {
			// Runs on the normal path, on both early returns and on every exception, so the page
			// context is handed back each time.
			jspFactory.releasePageContext(pageContext);
			}
		} catch (Throwable undeclared_) {
			// Also catches failures outside the inner try, such as from getPageContext, and passes
			// them on unchanged through rethrow.
			throw rethrow(undeclared_);
		}
	}
	static Class jrunAdminHTMLClass;
	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so callers need no checked-exception
	 * handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * The cast to T is unchecked, so the original Throwable, checked or not, is thrown as-is
	 * without wrapping. The RuntimeException return type only lets callers write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
