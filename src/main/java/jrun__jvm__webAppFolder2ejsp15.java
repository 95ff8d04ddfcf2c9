/*
 * Renders an admin page listing the web applications configured for one server instance, chosen by
 * the jrun_j request parameter, with links to edit, create, deploy and remove them. Each request
 * first loads or reuses the configuration, property manager and authentication objects cached in
 * the session. It then works out EJB support from the java.version property, a class lookup and
 * the serial number, and redirects unauthenticated or unauthorized users before any HTML is
 * written. Next it reads the request parameters and picks a stylesheet from the User-Agent header.
 * Finally, for each name in the instance's servlet.webapps property, it prints the display name,
 * description, root directory and URL mappings.
 */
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
import java.util.ResourceBundle;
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
 * Page servlet whose three __get methods expose the static dependency paths, their paired time
 * values and a translation version.
 */
public class jrun__jvm__webAppFolder2ejsp15 extends HttpJSPServlet implements JRunJspPage
{
	
	/**
	 * Filled with the servlet context on the first request; later requests reuse both fields.
	 */
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
	/**
	 * Supplies a PageContext for each request in _jspService, which hands it back to the same
	 * factory in the finally block.
	 */
	private JspFactory  jspFactory = JspFactory.getDefaultFactory();
	
	/**
	 * Matched to times by index, so both arrays must keep the same length and order; the trailing
	 * null entry pairs with the trailing 0L.
	 */
	private static final String[] dependencies = {
		"/jvm/webAppFolder.jsp", 
		"/includes/setVars.inc", 
		"/includes/JRunAdmin.css", 
		"/includes/JRunAdmin_nonWin.css", 
		null
	};
	
	/**
	 * One value per entry of dependencies, in the same order; the values are returned unchanged by
	 * __getLastModifiedTimes.
	 */
	private static final long[] times = {
		968409198000L, 
		968842914000L, 
		967400888000L, 
		967400888000L,
		0L
	};
	
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes it for every
	 * instance.
	 */
	public String[] __getDependencies() { return dependencies; }
	
	/**
	 * Returns the shared static array itself, like __getDependencies.
	 */
	public long[] __getLastModifiedTimes() { return times; }
	
	public int __getTranslationVersion() { return 14; }
	
	/**
	 * Handles every request: it authenticates and authorizes the user, collects parameters, then
	 * streams the page through the JspWriter. It returns early after any redirect; the inner
	 * finally still releases the page context on that path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		PageContext pageContext = null;
		try {
			/* init the servlet field */
			if (config == null) {
				config = getServletConfig();
				application = config.getServletContext();
			}
			
			// Set before the page context obtains its writer, so the SJIS charset applies to all
			// output, including the literal text.
			response.setContentType("text/html; charset=SJIS");
			// Standard JspFactory arguments: no error page URL, a session is required, an
			// 8192-byte buffer, and autoflush enabled.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			JspWriter out = pageContext.getOut();
			// Because the page context was created with a session required, this session is
			// present for all the attribute lookups below.
			HttpSession session = pageContext.getSession();
			try {
				// Define Global View Helpers
				
				request.setAttribute("title","EJB フォルダ");
				
				out.print("\r\n");
				
				// Check Administrator Authentication
				
				out.print("\r\n\r\n");
				
				LogManager.getLogger("jmc");
				
				//Automatically Inserted Core Config
				
				// Configuration Instance
				JRun30Configuration configObj = null;
				// Property Manager
				JRun30PropertyManager PropMgr = null;
				// Authentication
				Authentication auth = null;
				JRun30PropertyManager temp2 = null;
				// Each object is created on the first request of a session, stored under "Config"
				// or "PropMgr", and read back on later requests. If either step throws, only the
				// message goes to standard error and the affected variable stays null.
				try	{
					if(session.getAttribute("Config") == null)
					{
						// get configuration
						configObj = (JRun30Configuration)Configuration.getConfiguration("JRun30");
						// set jrun.rootdir
						configObj.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
						// store the configuration in the session
						session.setAttribute("Config",configObj);
					}else {
						// already defined and saves time
						configObj = (JRun30Configuration)session.getAttribute("Config");
					}
					// check to see if JRun PropertyManager instance has been created or not
					if(session.getAttribute("PropMgr") == null)
					{
						// create a PropertyManager instance
						PropMgr = (JRun30PropertyManager)((Configuration)configObj).getPropertyManager();
						// add it to session storage
						session.setAttribute("PropMgr",PropMgr);
					}else 
						// get already created PropertyManager instance
						PropMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
				}catch(Exception e){
						System.err.println(e.getMessage());	
				}
				
				// Builds the authentication view for this session; a failure writes its message
				// into the page and prints a stack trace, leaving auth null.
				try	{
					// get the authentication for this session
					auth = ((Configuration)configObj).getAuthentication(session);
				}catch(Exception ex){
					out.println(ex.getMessage());
					ex.printStackTrace();
				}
				
				boolean EJB_VERSION = false;
				String java_version = System.getProperty("java.version");
				// Reads the second number of java.version. For "1.3.0": dotLoc1=1, the leading
				// number is 1, dotLoc2=3 and the second number is 3, so 3 >= 2 sets the flag. For
				// "1.1.8" the second number is 1 and the string starts with "1.", so the flag
				// stays false.
				try	{
					int dotLoc1 = java_version.indexOf( "." );
					// Parsed only for its side effect: a non-numeric leading part throws here and
					// lands in the catch, which turns the flag on.
					int JAJadoneNumber = (new Integer(java_version.substring(0,dotLoc1))).intValue();
					int dotLoc2 = java_version.indexOf( ".", dotLoc1+1);
					// With a single dot, such as "1.2", the second number runs to the end of the
					// string.
					if(dotLoc2 == -1)
						dotLoc2 = java_version.length();
					int JAVAdoneNumber = (new Integer(java_version.substring(dotLoc1+1, dotLoc2))).intValue();
					// A version that does not start with "1.", such as "11.0.2" (second number 0),
					// also enables the flag.
					if(JAVAdoneNumber >= 2 || !System.getProperty("java.version").startsWith("1."))
						EJB_VERSION = true;
				}catch(Exception e){
					// Reached, for example, when java.version has no dot: indexOf returns -1 and
					// substring(0,-1) throws, so the code defaults to the newer feature set.
					System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
					EJB_VERSION = true;
				}
				
				// Read ejipt admin class to determine whether installed or not
				
				boolean Ejipt_flag = false;
				// The class lookup is tried only when the JVM check passed; Class.forName throws
				// if the class is absent, leaving Ejipt_flag false.
				if(EJB_VERSION) {
					try	{
						// Verify class exists
						Class checkClass = Class.forName("cydarex.ejipt.tools.DeployAdmin");
						Ejipt_flag = true;
					}catch(Exception e){
						System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
					}
				}
				
				//Checks for EJB feature support
				String msg = "";
				String serial = PropMgr.getPropertyValue("serial","serial.serial_number");
				// The length check keeps substring(5,6) in range. It compares the sixth character
				// case-insensitively with "p"; for example, "ABCDEpXYZ" has 'p' at index 5 and
				// turns the EJB flag off.
				if (serial != null && serial.length() >= 6 && serial.substring(5,6).toLowerCase().equals("p")) {
					Ejipt_flag = false;
					System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
				}
				
				// Automatically Inserted EJB Config 
				EjbConfiguration ejbConfig = null;
				// On a session's first pass the EJB configuration is stored under "EjbConfig"
				// without being assigned to ejbConfig; later passes read it into ejbConfig.
				if(Ejipt_flag) {
					// store the EJB configuration in the session
					if(session.getAttribute("EjbConfig") == null)
						session.setAttribute("EjbConfig",configObj.getEjbConfiguration());
					else
						ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
				}
				
				//Check Security
				String requestURI = request.getRequestURI();
				// A missing query string becomes "", so the redirect reference below always has
				// the form URI + "?" + query.
				String queryString = (request.getQueryString() == null ? "" : request.getQueryString());
				
				// Unauthenticated requests are redirected unless the servlet path ends with
				// login.jsp or contains /installer/.
				if(!auth.isAuthenticated() && ( 	!request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1 ))	{
					String jrunMsg = "";
					// For example, /jvm/webAppFolder.jsp does not start with /index.jsp, so the
					// login page receives jrun_msg=2; requests under /index.jsp send an empty
					// value.
					if(!requestURI.startsWith("/index.jsp")) {
						jrunMsg = "2";
					}
					response.setStatus(302);//302 is the value for temporarily moved
					// jrun_ref carries the original URI and query, URL-encoded:
					// "/jvm/webAppFolder.jsp?jrun_j=x" becomes
					// "%2Fjvm%2FwebAppFolder.jsp%3Fjrun_j%3Dx".
					response.setHeader("Location",response.encodeRedirectURL("/security/login.jsp?jrun_msg="+jrunMsg+
					"&jrun_ref="+ URLEncoder.encode(requestURI + "?" + queryString ) ) );
					// Nothing has been sent to the client apart from buffered line breaks, so the
					// 302 status and Location header can still be set.
					return;
				}
				
				/***********************************************
				* JVM security.
				***********************************************/
				
				boolean unrestricted = false;
				
				// the admin user may access every JVM
				if((auth.getUserName() != null) && (auth.getUserName()).toLowerCase().equals("admin")){	
					// The user name is compared case-insensitively, so "Admin" or "ADMIN" also
					// skip the per-JVM check below.
					unrestricted = true;
				}
				
				String[] jvmArray = new String[0];
				try	{	
					// If the lookup throws, the array stays empty, so a user who is not admin and
					// names a JVM is sent to the error page at the clearance check.
					jvmArray = auth.getAvailableJvms();
				}catch(Exception ex)	{
					System.out.println(ex.getMessage());
				}
				
				// getLocalHost can throw UnknownHostException, an IOException, which the catch
				// below rethrows unchanged.
				String hostName = InetAddress.getLocalHost().getHostName();
				//Pagelocation variable . . .
				String pageLocation = "/index.jsp";
				
				//PARAMATERS
				// Reference param | used to check when the calling file is connecting to this file
				String jrunRef = ""; // location/way you came to this page
				// Action param to choose an Action to execute | used to both Requesting and posting
				String jrunA = ""; // How to go about manipulating the chosen property
				// Module param to choose what module (such as the module for jvm editing)
				String jrunM = "";
				// JVM param to choose which jvm in jvmarray
				String jrunJ = ""; // name of jvm to modify
				// Web App param | Used to choose a certain webapp to edit
				String jrunWA = "";  // chosen web app from JMC web_apps page 
				// Property to set
				String jrunP = "";
				String jrunJSCallFunction = "";
				// JSAlert Value
				String jrunJSAlert = "";
				
				String error = "";
				String formValue = "";
				// check for passed parameters
				if( request.getParameter("jrun_ref") != null )	{
					// Each parameter is only null-checked in its raw form, then read through the
					// encoding-aware helper and trimmed; an absent parameter keeps its "" default.
					jrunRef = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" ).trim();
				}
				if( request.getParameter("jrun_a") != null ) {
					jrunA = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" ).trim();
				}
				if( request.getParameter("jrun_m") != null )	{
					jrunM = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" ).trim();
				}
				if( request.getParameter("jrun_j") != null ) {
					jrunJ = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" ).trim() ;
				}
				if( request.getParameter("jrun_wa") != null ) {
					jrunWA = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" ).trim();
				}
				if( request.getParameter("jrun_p") != null )	{
					jrunP = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" ).trim();
				}
				if( request.getParameter("jrun_jsCallFunction") != null ) {
					jrunJSCallFunction = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" ).trim();
				}
				if( request.getParameter("jrun_jsAlert") != null )	{
					// Read raw, without the encoding helper; the encoded variant below overrides
					// it when both are present.
					jrunJSAlert = request.getParameter("jrun_jsAlert").trim();
				}
				if( request.getParameter("jrun_encoded_jsAlert") != null ) {
					// URL-decodes the value, turns it back into the bytes it came from through
					// ISO-8859-1, and decodes those bytes as SJIS.
					jrunJSAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
				}
				String jar = "";
				if( request.getParameter("jrun_jar") != null ) {
					jar = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" ).trim();
				}
				String ejb = "";
				if( request.getParameter("jrun_ejb") != null ) {
					ejb = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" ).trim();
				}
				
				//Server|jvm passed in url ?jrun_j=|
				boolean allowedJvm = false;
				// A value of the form "server|jvm" keeps only the part before the first bar, so
				// "main|other" becomes "main". A value of only "|" has no token, and nextToken
				// throws NoSuchElementException, which the catch rethrows.
				if(jrunJ.indexOf("|") != -1) {
					jrunJ = new StringTokenizer(jrunJ,"|").nextToken();
				}
				// Starts the query fragment that the web-app loop extends with one jrun_wa pair
				// per application.
				String selectedJvm = "jrun_j="+ jrunJ;
				
				//check for JVM clearance
				if((auth.getUserName() != null) && (unrestricted == false) && !jrunJ.equals("")){
					for(int i = 0; i < jvmArray.length; i++){
						if(jvmArray[i].equals(jrunJ)) allowedJvm = true;
					}
					// disallow serial access
					if(jrunJ.equals("serial")) allowedJvm = false;
					if(allowedJvm == false ){
						// sendRedirect followed by return stops the page before any HTML; the
						// finally block still releases the page context.
						response.sendRedirect("/jvmError.jsp");
						return;
					}
				}
				
				// Result messages for form/property modification
				String strMsg = "";
				String jrunErrorMsg = "";
				String[] cmdArray = {};
				if( request.getParameter("jrun_propSet") != null ) {
					jrunErrorMsg = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet" ).trim();
				}
				
				// VECTORS FOR DETERMINING WHAT TYPE OF PROPERTIES TO DISPLAY //
				Vector targetVec = new Vector();
				Vector definitionVec = new Vector();
				Vector targetDefinitionVec = new Vector();
				String[] propertyKeys;
				int newConnector = 0;
				String serialRef = "";
				ResourceBundle res = null;
				
				//Get stored descriptions if they don't exist
				Dictionary jrunDescription;
				Dictionary jrunGlobals;
				
				// Descriptions and globals are loaded from the property manager on a session's
				// first request, stored under "jrun_desc" and "jrun_def", and read back from the
				// session afterwards.
				if(session.getAttribute("jrun_desc") ==  null)
				{
					jrunDescription = PropMgr.getDescriptions();
					// store the descriptions in the session
					session.setAttribute("jrun_desc",PropMgr.getDescriptions());
				}else
					jrunDescription = (Dictionary)session.getAttribute("jrun_desc");
				if(session.getAttribute("jrun_def") ==  null) {
					jrunGlobals = PropMgr.getGlobals();
					// store the globals in the session
					session.setAttribute("jrun_def",PropMgr.getGlobals());
				} else
					jrunGlobals = (Dictionary)session.getAttribute("jrun_def");
				
				// for browser detection
				boolean netscapeCheck = true;
				int cellHeight = 175;
				int graphicNoData = 40;
				boolean doze = false;
					
				// doze is set when the User-Agent contains the exact substring "MSIE";
				// netscapeCheck is cleared when the lower-cased User-Agent lacks "win".
				if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1){
					doze =true;
				}
				
				if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1){
					netscapeCheck = false;
				}
				
				// graphicNoData is 40 when doze is set and 30 otherwise.
				if(!doze){
					graphicNoData = 30;
				}
				
				// parameters for formatting
				String AttrParam = "";
				String onloadParam = "";
				String bodyParam = "";
				// Only jrun_a=edit puts an onUnLoad handler into the BODY tag printed below; every
				// other action leaves it empty.
				if(jrunA.equals("edit")) onloadParam = "onUnLoad='openerReload();'" ;
				
				
				//Get Selected Web App Name
				
				String webAppName = "";
				String strDefAppPath = "";
				String refreshTime = "";
				String loadTest = "";
				
				
				// define helpers
				
				String helperType = "";
				
				out.print("\r\n");
				
				// Scope 3 is the session scope, so each session keeps one JRunAdminHTML bean and
				// creates it the first time.
				JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
				
				if(HTML == null)
				{
					// The Class object is resolved once and cached in the static
					// jrunAdminHtmlClass; classForName turns a missing class into
					// NoClassDefFoundError.
					JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), 3, 209);
					HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
				}
				
				// Also placed in page scope, so page-level lookups of "HTML" find the same bean.
				pageContext.setAttribute("HTML", HTML);
				
				
				// Global Security Check Done
				
				out.print("\r\n\r\n");
								
				out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>Enterprise JavaBean の情報</TITLE>\r\n");
				
				
				//Add appropriate CSS LINK
				
				if(doze) {
					out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
				} else {
					if(netscapeCheck){
					out.print("\r\n                ");
					out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
					out.print("\r\n        ");
					} else{
					out.print("\r\n                ");
					out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
					out.print("\r\n        ");
					}
				}
				out.print("\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
				out.print(bodyParam);
				out.print(" ");
				out.print(onloadParam);
				// Each action link carries the escaped JVM name, so quotes or angle brackets in
				// jrun_j cannot break out of the HREF attribute.
				out.print(">\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n        <TD HEIGHT=700></TD>\r\n        <TD VALIGN='top'>\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n                <TR>\r\n                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n                                <BR>\r\n                                <H2>アプリケーションの編集&nbsp;/&nbsp;作成&nbsp;/&nbsp;公開<BR>/&nbsp;削除</H2> <A HREF='/jvm/appEdit.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("' STYLE='color:224400;'>アプリケーションの編集</A><BR> <A HREF='/jvm/appCreate.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("' STYLE='color:224400;'>アプリケーションの作成</A><BR> <A HREF='/jvm/appDeploy.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("' STYLE='color:224400;'>アプリケーションの公開</A><BR> <A HREF='/jvm/appRemove.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("' STYLE='color:224400;'>アプリケーションの削除</A><BR>\r\n                                <P ALIGN='left'><BR>このインタフェースでは、サーバー環境に対して新しいアプリケーションの追加、削除、または公開を実行します。また、サーバー上で現在実行中のアプリケーションに対してクイック アクセスを提供することもできます。</P>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n        <TD></TD>\r\n        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n                <BR>\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR='#779900'>\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n                                                <TR>\r\n                                                        <TD><P CLASS=\"highlight\">このサーバーで現在利用可能なアプリケーション</P></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n                <TR>\r\n                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n                                ");
				
				//GET WEB APPS
				
				String[] myarray = new String[0];
				String tmpString = "";
				String editThisWebApp = "";
				String strWebAppRef = "";
				
				// The instance's servlet.webapps value is split on commas; a null result becomes
				// an empty array, which skips the loop and leaves the table without rows.
				tmpString = PropMgr.getPropertyValue(jrunJ, "servlet.webapps");
				myarray =  HTML.getArrayList(tmpString,",");
				if(myarray == null) myarray = new String[0];
				for(int i=0;i < myarray.length; i++)	{ //walk through the webapps stored in the Arraylist vector
				
				// webAppName first holds the application name, used as the fallback display name,
				// and is then replaced by the description.
				editThisWebApp = myarray[i];
				webAppName =  myarray[i];
				
				// get display name
				strDefAppPath = PropMgr.getPropertyValue(jrunJ+"|"+editThisWebApp, "web-app.display-name");
				// A missing or blank display name falls back to the application's own name.
				if(strDefAppPath == null || strDefAppPath.trim().equals("")) strDefAppPath = webAppName;
				
				// get description
				webAppName =  PropMgr.getPropertyValue(jrunJ+"|"+editThisWebApp, "web-app.description");
				// A missing or blank description is replaced by a fixed message.
				if(webAppName == null || webAppName.trim().equals("")) webAppName = "有効な説明はありません。";
				
				// append the web app to the query string
				selectedJvm = selectedJvm +"&jrun_wa="+ myarray[i];
				
				out.print("\r\n                                <TR BGCOLOR='#e1e8c8'>\r\n                                        <TD WIDTH=350 NOWRAP><P> <A HREF='/jvm/app/index.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("&jrun_wa=");
				out.print(myarray[i]);
				out.print("' STYLE='color:002266;'>");
				out.print(strDefAppPath);
				out.print("</A> <A HREF='/jvm/appEdit.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("&jrun_wa=");
				out.print(myarray[i]);
				out.print("'><IMG SRC='/images/jmc_icons/iEditAttribute.gif' BORDER=0 HSPACE=5 ALT='アプリケーションの編集'></A> <A HREF='/jvm/appRemove.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("&jrun_wa=");
				out.print(myarray[i]);
				out.print("'><IMG SRC='/images/jmc_icons/iDelete.gif' BORDER=0 HSPACE=0 ALT='アプリケーションの削除'></A>\r\n                                                </P>\r\n                                        </TD>\r\n                                </TR>\r\n                                <TR BGCOLOR='#ffffee' NOWRAP>\r\n                                        <TD><TABLE>\r\n                                                <TR>\r\n                                                        <TD ALIGN='left' COLSPAN=2><P STYLE='font-style:italic;color:#779900;'>");
				out.print(webAppName);
				out.print("</P></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right'><P>ルート ディレクトリ:</TD>\r\n                                                        <TD><P> <A HREF='/jvm/app/index.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("&jrun_wa=");
				out.print(myarray[i]);
				out.print("' STYLE='color:#002266;'>\r\n                                                                ");
				// The root directory is read from the instance itself, under the key
				// "<application>.rootdir", and trimmed before printing.
				out.print(PropMgr.getPropertyValue(jrunJ, myarray[i]+".rootdir").trim());
				out.print("</A><BR>\r\n                                                        </TD>\r\n                                                </TR>\r\n                                                ");
				
				//Get URL Mapping Values
				
				String strKey = "webapp.mapping.";
				int nbrMappings;
				String[] arrMappings = new String[0];
				String strMappings = "";
				// Collects the keys under the prefix "webapp.mapping." whose value is this
				// application's name.
				arrMappings = PropMgr.getPropertyKeysByValue(jrunJ, strKey, myarray[i]);
				nbrMappings = arrMappings.length;
				for(int mCount=0;mCount < nbrMappings;mCount++){
					strMappings += arrMappings[mCount]+" ";
				}
				// The joined string is passed to searchAndReplace with the key prefix and an empty
				// replacement before it is printed.
				strMappings = HTML.searchAndReplace(strMappings,strKey,"");
				
				out.print("\r\n                                                <TR VALIGN='top'>\r\n                                                        <TD ALIGN='right' HEIGHT=35><P>URL マッピング:</td>\r\n                                                        <TD><P><A HREF='/jvm/app/index.jsp?jrun_j=");
				out.print(htmlEscape(jrunJ));
				out.print("&jrun_wa=");
				out.print(myarray[i]);
				out.print("' STYLE='color:#002266;'>");
				out.print(strMappings);
				out.print("</A><BR></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n\r\n                                ");
				}
				out.print("\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n                <P ALIGN='left'>\r\n                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n                </P>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n");
				out.flush();
				pageContext.include("/includes/copyright.html");
				out.print("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
			}
			catch(Throwable t) // servlet, I/O and runtime errors pass through, others go to the JSP error handling
			{
				// Servlet, I/O and runtime exceptions propagate unchanged. Anything else, such as
				// the NoClassDefFoundError from classForName, goes to handleException, whose
				// result is thrown.
				if (t instanceof ServletException) throw (ServletException) t;
				if (t instanceof IOException) throw (IOException) t;
				if (t instanceof RuntimeException) throw (RuntimeException) t;
				throw JRunJSPStaticHelpers.handleException(t, pageContext);
			}
			finally
			{
				// Runs on every exit from the inner try, including both redirect returns, so each
				// page context taken from the factory is handed back.
				jspFactory.releasePageContext(pageContext);
			}
			return;
		}
		catch (Throwable t)
		{
			// Rethrows whatever the inner handling let through, unchanged.
			throw t;
		}
	}
	
	/**
	 * Lazily set the first time the HTML bean has to be created, then reused by all instances.
	 */
	static Class jrunAdminHtmlClass;
	
	/**
	 * Escapes the five HTML-sensitive characters and copies all others; for example, "a<b&'c"
	 * becomes "a&lt;b&amp;&#39;c". A null argument throws at s.length(); jrunJ, the only argument
	 * passed here, starts as "" and is never null.
	 */
	private static String htmlEscape(String s)
	{
		// Sized to the input length; the buffer grows when any character expands into an entity.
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
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so callers need no
	 * checked-exception handling.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
