/*
 * Serves the administration console's welcome page as a servlet. Each request first loads the
 * server configuration and property manager and caches them in the HTTP session, then checks
 * authentication. An unauthenticated request is sent to the login page with a return URL.
 * Otherwise the request parameters are parsed, and non-admin users are held to the JVMs they may
 * administer. The page is then written out: a stylesheet picked from the browser's user agent, an
 * optional update popup, license details built from the "serial" properties, documentation links,
 * and the links this user has saved.
 */
import cydarex.jrun.License;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.license.JRun30License;
import cydarex.jrun.license.LicenseManager;
import cydarex.jrun.util.HTMLTools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Page servlet whose _jspService builds the whole response. The two static arrays pair each source
 * path with a modification time by index, and the accessor methods expose them.
 */
public class jrun__welcome2ejspc extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
    /**
     * Filled lazily on the first request, because getServletConfig is only usable after the
     * container has initialised the servlet. Inside the request's main try block a local variable
     * of the same name hides this field.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = this;
    private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * Entries line up index by index with the times array. Both arrays end with a null or zero
     * sentinel, so their lengths must stay equal.
     */
    private static final String[] dependencies = {"/welcome.jsp","/includes/setVars.inc","/includes/JRunAdmin.css","/includes/JRunAdmin_nonWin.css",null};
    private static final long[] times = { 980797942000l,968842914000l,967400888000l,967400888000l,0l };

    @Override
    public String[] __getDependencies() {
        // Returns the shared static array itself, so any change a caller makes to it is seen by
        // every later call.
        return dependencies;
    }
    @Override
    public long[] __getLastModifiedTimes() {
        return times;
    }
    @Override
	public int __getTranslationVersion() {return 14;}
    @Override
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException 
    {

        // Runs once per servlet instance, and again only if the field is ever cleared.
        if (config == null) {
        	config = getServletConfig();
			application = config.getServletContext();
		}
		// Set before the page context and writer are created, so the writer uses the SJIS charset
		// for all output.
		response.setContentType("text/html; charset=SJIS");

        // Arguments: no error page, a session is required, 8192-byte buffer, autoflush on. Because
        // a session is required, getSession below returns a session rather than null.
        javax.servlet.jsp.PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        
        try {
        
			out.print("\r\n");
			out.print( "\r\n\r\n" );
			// Load the Logger
			cydarex.jrun.Logger log = cydarex.jrun.LogManager.getLogger("jmc");

	
			// These locals hide the servlet fields of the same name. From here to the end of the
			// try block, config means the session-cached configuration, not the ServletConfig.
			cydarex.jrun.admin.JRun30Configuration config = null;
			cydarex.jrun.admin.JRun30PropertyManager pm = null;
			cydarex.jrun.admin.EjbConfiguration ejbcfg = null;
			
			// The first request in a session builds the configuration, points it at the root
			// directory taken from the servlet context attribute "jrun.rootdir", and stores it as
			// "Config". Later requests reuse that object. Any exception is only printed to stderr.
			try
			{
				// Load the Configuration and save it to the session
				if( session.getAttribute("Config") == null )
				{
					// Set the Configuration Reference
					config = (cydarex.jrun.admin.JRun30Configuration) Configuration.getConfiguration("JRun30");
			
					// Set the JRun Root
					config.setJRunRoot( (String) getServletContext().getAttribute("jrun.rootdir") );
			
					session.setAttribute("Config", config);
				}
				else
				{
					config = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
				}
				// Load the PropertyManager and save it to the session
				if( session.getAttribute("PropMgr") == null )
				{
					// Obtained from the configuration, so the configuration must already be
					// loaded; it is then cached in the session as "PropMgr".
					pm  = (cydarex.jrun.admin.JRun30PropertyManager) config.getPropertyManager();
					
					// Load it into the session
					session.setAttribute("PropMgr", pm);
				}
				else
				{
					pm = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
				}
			}
			catch(Exception e)
			{
				System.err.println(e.getMessage());
			}

			cydarex.jrun.admin.Authentication auth = null;
			try
			{
				// The authentication state is looked up for this session. A failure prints its
				// message into the page and its stack trace to stderr.
				auth = config.getAuthentication( session );
			}
			catch( Exception e )
			{
				out.println( e.getMessage() );
				e.printStackTrace();
			}

     		// majorGreater turns true when the runtime is at least 1.2 or does not use the "1.x"
     		// numbering. For "1.3.1": pos=1, pos2=3, minor=3, true. For "1.1.8": minor=1 and the
     		// string starts with "1.", false. For "11.0.2": minor=0, but it doesn't start with
     		// "1.", so true.
     		boolean	majorGreater = false;
			String vmv = System.getProperty("java.version");
		
			try
			{
				// If there is no dot, indexOf gives -1 and substring throws. The catch below then
				// treats the runtime as new.
				int pos = vmv.indexOf(".");		// Find a period
				int Major = new Integer( vmv.substring(0, pos) ).intValue();
				pos++;	// Jump past the decimal
				int pos2 = vmv.indexOf('.', pos);	// Find the next one (if it is there)
				// Handles a version with one dot, e.g. "1.2", where the minor part runs to the end
				// of the string.
				if( pos2 == -1 )
					pos2 = vmv.length();
				int minor = new Integer( vmv.substring(pos,pos2) ).intValue();
				
				if( minor >= 2 || !System.getProperty("java.version").startsWith("1.") )
					majorGreater = true;
			}
			catch( Exception e )
			{
				// Any failure in parsing the version falls back to enabling the 1.2+ features.
				majorGreater = true;
				System.err.println( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
			}
			
			boolean ejbIsInstalled = false;
			
			if( majorGreater )
			{
				// If we can load the DeployAdmin class, then we have Ejipt installed
				try
				{
					// Only checks whether the class can be loaded. A ClassNotFoundException leaves
					// ejbIsInstalled false and logs a message to stderr.
					Class.forName("cydarex.ejipt.tools.DeployAdmin");
					ejbIsInstalled = true;
				}
				catch( Exception e )
				{
					System.err.println( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
				}
			}
			
			// Get the serial to determine EJB Config status
			String eVal = "";
			// The sixth character of the serial number, checked case-insensitively, can turn EJB
			// support off. For "12345P789", substring(5,6) gives "P", which lowercases to "p", so
			// EJB is disabled. A null serial, or one shorter than six characters, skips the check.
			String newSerialNumber = pm.getPropertyValue( "serial", "serial.serial_number" );
			if( newSerialNumber != null )
				if( newSerialNumber.length() >= 6 )
					if( newSerialNumber.substring(5,6).toLowerCase().equals("p") )
					{
						ejbIsInstalled = false;
						System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
					}

			// The else binds to the inner if. On the request that first stores "EjbConfig" in the
			// session, ejbcfg stays null. Later requests read it back from the session.
			if ( ejbIsInstalled )
				if( session.getAttribute("EjbConfig") == null )
					session.setAttribute("EjbConfig", config.getEjbConfiguration());
				else
					ejbcfg = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");

			String curURL = request.getRequestURI();
			// Normalised to "" so the return URL built below never contains the text "null".
			String pQS = request.getQueryString()==null?"":request.getQueryString();
			
			// Use the Authentication object to see if we must redirect to the security page
			// First check to see if we are already on the security page
			// OR on the installer directory
			if( !auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1 )
			{
				// We must add the current page and query to the security / login so we can return to it
				String jrunErrorNumber = "";
				
				// The login and installer paths are excluded from the redirect, so the login page
				// does not send itself to itself. A jrun_msg of "2" is added unless the URI starts
				// with "/index.jsp".
				if( !curURL.startsWith("/index.jsp") )
					jrunErrorNumber = "2";
				
				response.setStatus( 302 );
				// The return URL is the URI, "?", then the query, encoded as one value.
				// "/welcome.jsp" with "jrun_j=default" becomes
				// jrun_ref=%2Fwelcome.jsp%3Fjrun_j%3Ddefault. With no query it still ends in "?".
				// Nothing else is written, so the response is just the 302.
				response.setHeader( "Location",response.encodeRedirectURL( "/security/login.jsp?jrun_msg=" +jrunErrorNumber +"&jrun_ref="+URLEncoder.encode(curURL+"?"+pQS) ) );
			}
			else
			{
				boolean isAdmin = false;
				
				// Only a user name equal to "admin", ignoring case, gets unrestricted JVM access.
				if( auth.getUserName() != null )
					if( auth.getUserName().toLowerCase().equals("admin") )
						isAdmin = true;
						
				// Starts empty, so if the lookup below throws, a non-admin user has no permitted
				// JVMs and any JVM they select is redirected away.
				String[] availableJVMs = new String[0];
			
				// The JVMs this user may administer
				try
				{
					availableJVMs = auth.getAvailableJvms();
				}
				catch( Exception e )
				{
					System.out.println(e.getMessage());
				}
				
				String localName = null;
				
				// A failed host lookup throws UnknownHostException, an IOException, which the
				// outer catch rethrows unchanged.
				localName = java.net.InetAddress.getLocalHost().getHostName();
				
				String logoutURL = "/index.jsp";
				
				String selAction = "";	// The requested action
				String selJVM = "";		// The current JVM
				String selWebApp = "";	// The current Web Application
				String classPath = "";
				String jsCallFunction = "";
				String jsAlert = "";
				String selJar = "";
				String selectedEJB = "";
				String ref = "";
				String selPropSet = "";
				
				// Previous selections
				String priorModule = "";
				String priorJVM = "";
				String priorWebApp = "";
				
				String curModule = "";
				
				{
					// Parse the Name/Value Pairs from the URL
					if( request.getParameter("jrun_ref") != null )
							JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref").trim();
					// Each parameter is read through the admin helper only when present; absent
					// ones keep their "" default. Values are trimmed.
					if( request.getParameter("jrun_a") != null )
						selAction = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a").trim();
					if( request.getParameter("jrun_m") != null )
						priorModule = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m").trim();
					if( request.getParameter("jrun_j") != null )
						selJVM = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j").trim();
					if( request.getParameter("jrun_wa") != null )
						selWebApp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa").trim();
					if( request.getParameter("jrun_p") != null )
						classPath = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p").trim();
					if( request.getParameter("jrun_jsCallFunction") != null )
						jsCallFunction = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction").trim();
					// Read raw, without the helper's decoding.
					if( request.getParameter("jrun_jsAlert") != null )
						jsAlert = request.getParameter("jrun_jsAlert").trim();	// NOT encoded
					// Checked after the raw alert, so it wins when both are sent. The URL-decoded
					// text is turned back into bytes as ISO-8859-1 and read again as SJIS.
					if( request.getParameter("jrun_encoded_jsAlert") != null )
						jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();	// Is encoded
					if( request.getParameter("jrun_jar") != null )
						selJar = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar").trim();
					if( request.getParameter("jrun_ejb") != null )
						selectedEJB = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb").trim();
					
					// Enforce the JVM filter - only the JVM part of a JVM|WebApp value is used
					if( selJVM.indexOf("|") != -1 )
					{
						StringTokenizer st = new StringTokenizer(selJVM, "|" );
						selJVM = st.nextToken();
					}
					
					// Populate the Reference
					ref = "jrun_j=" +selJVM;
					
					// Applies only to a logged-in non-admin user who named a JVM. An empty
					// selection is never checked here.
					if( ( auth.getUserName() != null )
						&&
						( isAdmin == false )
						&&
						( !selJVM.equals("") )
					)
					{
						boolean foundJVM = false;
						
						for( int i = 0; i < availableJVMs.length; i++ )
						{
							// A linear search with exact, case-sensitive string matches.
							if( availableJVMs[i].equals( selJVM ) )
								foundJVM = true;
						}
						
						// "serial" is always refused for non-admins, even when it appears in their
						// list.
						if( selJVM.equals("serial") )
							foundJVM = false;
							
						if( !foundJVM )
						{
							// Returning right after sendRedirect stops any page output. The
							// finally block still releases the page context.
							response.sendRedirect("/jvmError.jsp");
							return;
						}
					}
					
					// Read after the JVM check, so a refused request never parses this parameter.
					if( request.getParameter("jrun_propSet") != null )
						selPropSet = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet").trim();
				}
	
				String verbiage = "";
				int rVal = 0;
				
				Properties infoParamsProps;		// JProperties
				Vector	infoParamNames;			// Param Name:Value Pairs
				Vector	infoParamDefaults;		// Default
				Vector	infoParamDescriptions;	// Description
					infoParamNames = new Vector();				// Param Names
					infoParamDefaults = new Vector();			// Defaults
					infoParamDescriptions = new Vector();		// Descriptions
	
				int paramCount = 0;
				Dictionary paramNames;
				Dictionary descs;
				
				// Cache the property descriptions and defaults in the session
				if( session.getAttribute("jrun_desc") == null )
				{
					// Descriptions are fetched from the property manager once per session and
					// cached as "jrun_desc". The cached copy comes from a second call to
					// getDescriptions.
					descs = pm.getDescriptions();	// Get all of the descs
					session.setAttribute("jrun_desc", pm.getDescriptions());
				}
				else
				{
					descs = (Dictionary) session.getAttribute("jrun_desc");
				}
	
				if( session.getAttribute("jrun_def") == null )
				{
					// The global defaults are cached the same way, under "jrun_def".
					paramNames = pm.getGlobals();	// Get all of the defaults
					session.setAttribute("jrun_def", pm.getGlobals());
				}
				else
				{
					paramNames = (Dictionary) session.getAttribute("jrun_def");
				}
				
				// Sizes for the branding logos
				int barHeight = 40;	// Space for the Logo
				int barWidth = 175; // Admin Logo Width
	
				boolean isIE = false;
				boolean isWin = true;
	
				// isIE is set when the user agent contains "MSIE". isWin is cleared when the
				// lowercased agent lacks "win". Together they pick the stylesheet written in the
				// page head.
				if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 )
					isIE = true;
	
				if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 )
					isWin = false;
				
				int fontSize;
				
				if( isIE == false )
					fontSize = 30;
				
				String actionLabel = "", opType = "", updateField = "";
	
				String unLoad;
				if( selAction.equals("edit") )
					unLoad = "onUnLoad='openerReload();'";

				String confirmVal = "";
				String FRAMELINK = "";
				String SWINDOWNAME = "";
				String actionForm = "";
			
			out.print("\r\n");



	

	// Scope 3 is the session scope, so one HTML helper bean is shared by all pages in a session.
	// The helper class is loaded once and kept in a static field. Both branches re-read the
	// session attribute once the helper has run.
	cydarex.jrun.admin.JRunAdminHTML JRun = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3);
	if(JRun == null) {
	if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")), 3, 209))
	{
		JRun = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3);
	}
	 else {
		JRun = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", 3);
	}
	}
	// The bean is also bound in page scope under the same name.
	pageContext.setAttribute("HTML", JRun);

			
			out.print("\r\n\r\n");
			out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JRun 管理コンソールの紹介ページ</TITLE>\r\n");
	 	// IE links the external stylesheet. Other Windows browsers get an inline sheet with mostly
	 	// 8–10pt text. All other platforms get an inline sheet that raises most sizes to 11–12pt.
	 	if (isIE ) { 
		out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>"); 
		}
		else if (isWin) { 
			out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
out.print("\r\n        ");
 } 
 else { 
 		out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
out.print("\r\n        ");
 } 
			out.print("\r\n        <SCRIPT SRC=\"");
			// encodeURL can add the session ID for clients that don't accept cookies.
			out.print( response.encodeURL("/includes/JS_functions.js") );
			out.print( "\"></SCRIPT>\r\n</HEAD>\r\n\r\n");
			
	
		// The version and long name come from the property manager's resources. They are stored in
		// the session next to the update host under "server", "version" and "sp".
		String JRunVersion = pm.getResourceString("JRun.Version");
		String JRunLongName = pm.getResourceString("JRun.LongName");
		String STUpdateURL = "syndication.examplesoft.example"; 

	
		session.setAttribute("server", STUpdateURL );
		session.setAttribute("version", JRunVersion );
		session.setAttribute("sp", JRunLongName );
	
		// The update check runs when the "checkForUpdates" admin property is missing or exactly
		// "true". Any other value, such as "false", skips the network call.
		if( pm.getPropertyValue("admin", "checkForUpdates") == null || pm.getPropertyValue("admin", "checkForUpdates").equals("true") )
		{
			try
			{
				// Sends the current version in the query. Only a first response line of exactly
				// "true" adds the popup script.
				java.net.URL verURL = new java.net.URL("http://"+STUpdateURL+"/servlet/Update?version="+JRunVersion);
				BufferedReader verServRead = new BufferedReader(new InputStreamReader(verURL.openStream()));
				if( verServRead.readLine().equals("true") )
				{
				
					out.print("\r\n<SCRIPT>\r\n");
out.print("popUp(\"/updates/\", 500, 200);");
out.print("\r\n</SCRIPT>\r\n");

				}
			}
			catch( Exception e )
			{
				// Every failure here is logged as a warning and the page continues without the
				// popup. This includes network errors and an empty response whose readLine returns
				// null.
				log.logWarning("Unable to connect back to Examplesoft to check for JRun updates.");
			}
		}
	
			out.print("\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0 LINK='#224400' VLINK='#668866'>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n        <TD></TD>\r\n        <TD VALIGN='top'>\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n                <TR>\r\n                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n");
 	
					// Builds the license summary. sLevel, sVersion and devVal are printed below,
					// so they default to "" for an invalid license.
					String serialPrefix = "serial";
					String licIPSet = "";
					String sVersion = "";
					String sLevel = "";
					String sVal = "";
					String devVal = "";
					{
						// Every key under the "serial" prefix is copied with its value into a
						// Properties object, which the license manager turns into a License.
						String vals[] = pm.getPropertyKeys( serialPrefix, "" );
						Properties licParams = new Properties();
						
						// Loop through the Serial Parameters and store to the Properties
						for( int i = 0; i < vals.length; i++ )
						{
							licParams.put( vals[i], pm.getPropertyValue(serialPrefix, vals[i]));
						}
					
						License lic = LicenseManager.create( licParams );
						
						if( !lic.isValid() )
						{
							licIPSet = "ライセンスが無効です。Examplesoft 社に有効なライセンスをお尋ねください。";
						}
						else
						{
							// Get the edition
							sLevel = lic.getEdition();
							
							// Cast to the JRun license
							if( lic instanceof JRun30License )
							{
								JRun30License jRun = (JRun30License) lic;
								// Only this license subtype adds a type line, with a trailing
								// break.
								sVersion = String.valueOf(jRun.getLicenseType()) + "<BR>";
							}
							
							// Get the maximum concurrency
							if( lic.getMaxConcurrency() == 0 )
								sVal = "unlimited";
							else
								sVal = String.valueOf(lic.getMaxConcurrency());
	
							// Check for Developer Profile Expiration / Days Left
							if( lic.getExpirationDate() != License.UNLIMITED_EXPIRATION )
							{
								String sLeft = "<SPAN STYLE='color:red;'>Evaluation : ";
								
								// Check to see if the evaluation has expired
								if( lic.isExpired() )
								{
									devVal = sLeft + "(期限切れ)<BR>Developer Edition に復帰しています。</SPAN><BR>";
								}				
								else
								{
									sLeft += lic.getEvalDaysLeft() + " 残り日数</SPAN><BR>";
									devVal = sLeft;
								}
							}
						}
					} 
				out.print("\r\n                                <BR>\r\n                                <H2>JRun へようこそ</H2> <B>");
out.print( sLevel);
out.print("エディション</B><BR>\r\n                                ");
out.print( sVersion);
out.print("<BR>\r\n                                ");
out.print( JRunLongName);
out.print("<BR>\r\nバージョン ");
out.print( JRunVersion);
out.print("<BR>\r\n                                ");
out.print( devVal );
out.print("\r\n                                <HR NOSHADE SIZE=1 WIDTH=180>\r\n                                <P> <B>ドキュメント<BR></B> <A HREF='javascript:popUpLarge(\"/relnotes.htm\", true);' onMouseOver='winStatus(\"リリース ノートを表示\");return true;'>リリース ノート</A><BR>\r\n                        <A HREF='javascript:popUpLarge(\"/docs/dochome.htm\", true);' onMouseOver='winStatus(\"JRun 製品マニュアルの参照 (インストールされていなければなりません)\");return true;'>製品マニュアル</A><BR>\r\n                        <A HREF='javascript:popUp(\"/quickStart/index.jsp\", 600, 420, true);' onMouseOver='winStatus(\"クイック スタート ツアーの実行\");return true;'>クイック スタート ツアー</A><BR>\r\n                        <A HREF='javascript:popUpLarge(\"http://");
// The demo link points at this host by name, using the port stored as "web.endpoint.main.port" in
// the "default" property group.
out.print( InetAddress.getLocalHost().getHostName() );
out.print(":");
out.print( pm.getPropertyValue("default", "web.endpoint.main.port") );
out.print("/demo\", true);' onMouseOver='winStatus(\"JRun デモ の実行 (インストールされてなければなりません。\\\"default\\\" サーバーは実行中でなければなりません)\");return true;'>アプリケーションの例</A><BR>\r\n                                <BR> <B> オンライン リソース<BR></B> <A HREF='javascript:popUpLarge(\"http://www.examplesoft.example/register\", true);' onMouseOver='winStatus(\"JRun の登録\");return true;'>製品登録</A><BR>\r\n                                <A HREF='javascript:popUpLarge(\"http://forums.examplesoft.example/jrunconf/\", true);' onMouseOver='winStatus(\"サポート フォーラムを訪問\");return true;'>サポート フォーラム</A><BR>\r\n                        <A HREF='javascript:popUpLarge(\"http://www.examplesoft.example/Support/KnowledgeBase/SearchForm.cfm\", true);' onMouseOver='winStatus(\"JRun ナレッジ ベースの情報にアクセス\");return true;'>ナレッジ ベース</A><BR>\r\n                        <A HREF='javascript:popUpLarge(\"http://www.examplesoft.example/developer/jrunreferencedesk/\", true);' onMouseOver='winStatus(\"開発者センター\");return true;'>開発者センター</A><BR>\r\n                                <A HREF='javascript:popUpLarge(\"http://");
// The update-search link uses the same host and version as the background check.
out.print( STUpdateURL );
out.print("/products/jrun/updates.jsp?version=");
out.print( JRunVersion);
out.print("\", true);' onMouseOver='winStatus(\"最新バージョンへのアップデートを検索\");return true;'>アップデートの検索</A><BR>\r\n\r\n                                </P>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n        <TD></TD>\r\n        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n                <BR>\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR='#779900'>\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n                                                <TR>\r\n                                                        <TD><P CLASS=\"highlight\">JRun 管理コンソールについて</P></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n                <TR>\r\n                        <TD><TABLE BORDER=0 CELLPADDING=12 CELLSPACING=1 BGCOLOR='#386427' WIDTH='100%'>\r\n                                <TR BGCOLOR='#ffffee'>\r\n                                        <TD>\r\n                                                <P>このコンソールは JRun のさまざまな環境を設定できる HTML ツールです。</P>\r\n                                                <P>このウィンドウには 2 つのペインがあります。左のペインには、JRun 管理コンソールのツリー ビューがルート レベルから表示されます。右のペインには、ツリーで選択されているフォルダまたはオブジェクトの内容が表示されます。オブジェクトとは、関数 (Logout など) やプロパティ グループ (MIME Filters など) のことです。</P>\r\n                                                <P> フォルダの内容を左のペインでプレビューするには、フォルダの前の + 記号をクリックします。 左のペインで開いているフォルダを閉じるには、- 記号をクリックします。 オブジェクトを選択するには、そのオブジェクトをクリックします。すると、右のペインに対応するデータが表示されます。表示されたデータを編集するには、[編集] ボタンをクリックするか、プロパティをクリックします。それから、表示されるエディタ ウィンドウで変更を加えます。 ほとんどの場合、変更後には JRun を再起動する必要があります。</P>\r\n                                                <A HREF='javascript:popUpLarge(\"http://www.examplesoft.example/Products/JRun/\");' onMouseOver='winStatus(\"JRun ホーム ページを訪問\");return true;'><IMG SRC='/images/PoweredByJRungreen.gif' WIDTH=88 HEIGHT='36' BORDER=0></A><BR>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                <TR BGCOLOR='white'><TD><IMG SRC='' HEIGHT=1 WIDTH=1 HSPACE=175><BR></TD></TR>\r\n                </TABLE>\r\n\r\n                <BR>\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR='#779900'>\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n                                                <TR>\r\n                                                        <TD><P CLASS=\"highlight\">保存された JMC リンク</P></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n                <TR>\r\n                        <TD><TABLE BORDER=0 CELLPADDING=12 CELLSPACING=1 BGCOLOR='#386427' WIDTH='100%'>\r\n                                <TR BGCOLOR='#ffffee'>\r\n                                        <TD><P>\r\n                                                ");
		
	
				// List the JMC links saved for this user
				Dictionary dLinks = pm.getPropertyValues("admin", auth.getUserName()+".jmcLink.");
			
				// Saved links are admin properties whose keys start with "<user>.jmcLink.". Each
				// key is split on "." and read four tokens at a time: name, type, target, label.
				// "admin.jmcLink.default|demo.My_Link" gives JVM "default", app "demo", label "My
				// Link". A token count that isn't a multiple of four makes nextToken throw.
				if( dLinks.size() > 0 )
				{
					Enumeration eLinks = dLinks.keys();
					
					while( eLinks.hasMoreElements() )
					{
						// We have a certain pattern we follow, split off by "."
						String javaToken = (String) eLinks.nextElement();
						StringTokenizer StokR;  
						StokR = new StringTokenizer(javaToken, ".");  
						
						String labelText = "";
						String jvmName = "";
						String appName = "";
						
						while( StokR.hasMoreTokens() )
						{
							String name = StokR.nextToken();
							String type = StokR.nextToken();
							// Figure out if we must interpret this as a JVM|Web-App string
							String toParse = StokR.nextToken();
							
							int loc = toParse.indexOf("|");
							
							// A pipe splits the target into JVM and web app. "default|" gives an
							// empty app name. With no pipe the whole token is the JVM, and appName
							// stays "".
							if( toParse.length() > loc && loc != -1 )
							{
								// pipe
								jvmName = toParse.substring(0,loc);
								appName = toParse.substring(loc+1);
							}
							else
							{
								jvmName = toParse;
							}
						
							// Underscores in the label token stand for spaces.
							labelText = JRunAdminHTML.searchAndReplace( StokR.nextToken(), "_", " " );
						}

						// The stored value is the target page. For a value "/props.jsp" and the
						// key above, the link is "/props.jsp?jrun_j=default&jrun_wa=demo".
						String refer = (String) dLinks.get(javaToken) + "?" + "jrun_j=" + jvmName + "&" + "jrun_wa="+appName;
					
						String jvm = "";
						
						// Get the server display name
						jvm = pm.getPropertyValue( jvmName, "jrun.server.displayname" );
						// Falls back to the raw JVM name when no display name is set, or when it
						// is blank.
						if( jvm == null || jvm.trim().equals("") )
							jvm = jvmName;
						
						String wan = "";
						
						// Web-app properties are addressed by the combined "JVM|app" group name.
						wan = pm.getPropertyValue( jvmName + "|" +appName, "web-app.display-name" ); 
						
						if( wan == null || wan.trim().equals("") )
							wan = appName;
						
						// Each part comes from stored properties, so every part is HTML-escaped
						// before it goes inside the tag and attribute.
						out.println( "<A HREF='"+htmlEscape(refer)+"'>"+htmlEscape(jvm)+"[" + htmlEscape(appName) + "]" + " -- " + htmlEscape(labelText) + "</A><BR>");
					}
				}
				else
				{
					out.println("保存された JMC リンクは見つかりませんでした。");
				}
			
			out.print("\r\n                                                </P>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                <TR BGCOLOR='white'><TD><IMG SRC='' HEIGHT=1 WIDTH=1 HSPACE=175><BR></TD></TR>\r\n                </TABLE>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n");
out.flush();
pageContext.include("/includes/copyright.html");
out.print("\r\n\r\n</BODY>\r\n</HTML>\r\n");
			}
        
        } catch (Throwable throwable0) {
			// ServletException, IOException and runtime exceptions are rethrown unchanged. Any
			// other Throwable goes to the helper, which turns it into something this method can
			// throw.
			if (throwable0 instanceof javax.servlet.ServletException) throw (javax.servlet.ServletException)throwable0;
			if (throwable0 instanceof java.io.IOException) throw (java.io.IOException)throwable0;
			if (throwable0 instanceof RuntimeException) throw (RuntimeException)throwable0;
			
			throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(throwable0,pageContext);
        }
        finally {
         	// Runs on every path, including the early return after the JVM redirect, so the
         	// factory gets back each page context it handed out.
         	jspFactory.releasePageContext(pageContext);
        }
    }




	/**
	 * Escapes the five characters that can break HTML text or a quoted attribute. "a<b&'c" becomes
	 * "a&lt;b&amp;&#39;c". A null input becomes "null", because of String.valueOf.
	 */
	private static String htmlEscape(String s) {
		String value = String.valueOf(s);
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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

	/**
	 * Turns a missing class into NoClassDefFoundError with the same message. Other errors from
	 * Class.forName pass through unchanged.
	 */
	private static Class loadClass(String className) {
		Throwable throwable = null;
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throwable = e;
		}
		NoClassDefFoundError error = new NoClassDefFoundError(throwable.getMessage());
		throw error;
	}

/**
 * Filled the first time the session bean lookup needs the helper class, then reused by later
 * requests.
 */
static Class jrunAdminHtmlClass;
}
