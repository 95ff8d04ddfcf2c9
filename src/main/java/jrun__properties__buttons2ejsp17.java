/*
 * Serves the button strip of a property edit page that shares a parent frameset with a frame named
 * editBody. Each request first loads or reuses the configuration, property manager and EJB
 * configuration kept in the session, checks JVM and EJB support, and then checks that the user is
 * logged in and may use the requested JVM. Failing either check ends the request with a redirect.
 * Otherwise it writes an HTML page with three buttons, update, cancel and key search. The update
 * button passes a filtered jrun_jsCallFunction value to a script that calls that function in
 * editBody, validates the form there and submits it.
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

/**
 * Page servlet whose _jspService does all request work; the static tables below list the page's
 * source files and their recorded times for the __get methods.
 */
public class jrun__properties__buttons2ejsp17 extends HttpJSPServlet implements JRunJspPage {

    /**
     * Filled lazily on the first request, not in the constructor, so it is null until _jspService
     * runs once.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Default JSP factory, used to obtain and later release a PageContext for each request.
     */
    private JspFactory __jspFactory = JspFactory.getDefaultFactory();
    /**
     * Source paths; index i matches __times__[i], and the fifth slot is null.
     */
    private static final String[] __dependencies__;
    /**
     * Modification times in milliseconds; the fifth slot is never assigned and stays 0.
     */
    private static final long[] __times__;

    /**
     * Returns the shared static array itself, so any change made through the result is seen by
     * every later caller.
     */
    public String[] __getDependencies() {
	return __dependencies__;
    }

    /**
     * Returns the shared static times array; entries line up with __getDependencies by index.
     */
    public long[] __getLastModifiedTimes() {
	return __times__;
    }

    /**
     * Fixed number reported to the page container; keep it unchanged unless the container expects
     * a different value.
     */
    public int __getTranslationVersion() {
	return 14;
    }

    /**
     * Runs the whole request: session setup, capability checks, access checks, parameter reading,
     * then HTML output, all inside one try whose finally releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
	    // The first request caches the ServletConfig and ServletContext in fields; later requests
	    // reuse them.
	    if (this.config == null) {
		    this.config = getServletConfig();
		    this.application = this.config.getServletContext();
	    }
	// Must be set before getPageContext creates the writer so that the Japanese labels in the
	// output are encoded as SJIS.
	response.setContentType("text/html; charset=SJIS");
	// Arguments: no error page, session required, 8192-byte buffer, autoflush on; the session is
	// therefore never null below.
	PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	JspWriter out = pageContext.getOut();
	HttpSession session = pageContext.getSession();
 
	try {

    out.print("\r\n\r\n");
 
    LogManager.getLogger("jmc");
  
    JRun30Configuration config = null;
    JRun30PropertyManager Mgr = null; 

    // Each object is created on the first request of a session and then read back from the
    // session, so all later pages in that session share one configuration and one manager.
    try {
        // Allow persistent config sessions 
        if (session.getAttribute("Config") == null) {

            // Assign a configuration and a property manager to the current session
            // to enable persistent configuration
    		config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
    		
    		// Set the JRun root from the servlet context
    		config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
    		
			// Enable persistent configuration settings
			session.setAttribute("Config", config);
        }
        else {
			config = (JRun30Configuration)session.getAttribute("Config");
        }
	
        // The property manager is taken from the session's configuration, so it always belongs to
        // the same configuration object.
        if (session.getAttribute("PropMgr") == null) {
    		Mgr = (JRun30PropertyManager)config.getPropertyManager();
			session.setAttribute("PropMgr", Mgr);
        }
        else {
			Mgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
        }

    }
    catch (Exception e) {
        // Setup failures are only logged; config and Mgr then keep whatever values they had before
        // the failure.
        System.err.println( e.getMessage() );
    }
  
	Authentication authentication = null;
	try{
	        // Authentication is built from the session, which lets the login state persist across
	        // requests.
	        authentication = config.getAuthentication(session);
	}catch( Exception exception){
		out.println(exception.getMessage());
		exception.printStackTrace();
	}

    // Detect whether the JVM is 1.2 or later
    int Is12Plus = 0;        // Default to 1.1.x 
    // Parses java.version into major and minor numbers to decide whether the JVM counts as 1.2 or
    // later (Is12Plus = 1).
    String version = System.getProperty("java.version");
    try { 
        // Examples: "1.8.0_191" gives major 1 and minor 8, so the flag is 1; "1.1" gives minor 1,
        // so it stays 0; "11.0.2" gives major 11, so it is 1.
        int majorStart = version.indexOf(".");
        int major = new Integer( version.substring(0,majorStart) ).intValue(); 
        
        int minorStart = majorStart + 1;
        // With no second dot, as in "1.1", the minor number runs to the end of the string.
        int minorEnd = version.indexOf('.', minorStart );
        if (minorEnd == -1) {
            // address cases like: 1.1
            minorEnd = version.length();
        }
        int minor = new Integer( version.substring(minorStart,minorEnd)).intValue(); 
        
        // A major above 1 covers version strings that do not start with "1.".
        if (major > 1 || minor >= 2) {                           
            Is12Plus = 1;
        }
    }
    catch (Exception e) {
        // A version with no dot, such as "17", makes substring(0,-1) throw; this catch then logs
        // the problem and sets the flag to 1.
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        Is12Plus = 1;
    }
    
    int Ejipt = 0;

    if (Is12Plus != 0) {

        // check whether Ejipt is supported
        try {
        // EJB support is switched on only when this class can be loaded; any failure leaves Ejipt
        // at 0 and is logged.
        Class.forName("cydarex.ejipt.tools.DeployAdmin");
        Ejipt = 1;
        }
        catch (Exception e) {
        System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage() );
        }
    }

    // Check EJB license (sixth character of the serial number)
    String ejbSerial = "";
    // The serial number can switch off EJB support even when the class loaded.
    String serial = Mgr.getPropertyValue("serial", "serial.serial_number");
    if (serial != null) {
        // Only the sixth character matters, compared without case: a serial such as "ABCDEp1" or
        // "ABCDEP1" sets Ejipt to 0, while serials shorter than six characters are not checked.
        if ((serial.length() >= 6) && (serial.substring(5,6).toLowerCase().equals("p") )) {
            Ejipt = 0;
            System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
        }
    }

    // Do not attempt to support EJB if the JVM is < 1.2x
    // Also do not support EJB on non-EE versions of JRun
    if (Ejipt != 0) {
        // The EJB configuration is stored once per session; on later requests the session copy is
        // kept and not fetched again.
        if (session.getAttribute("EjbConfig") == null) {
    		session.setAttribute("EjbConfig", config.getEjbConfiguration() );
        } else {
            EjbConfiguration EjbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        }   
    }    
    
    /////////////////////////////////////////////////////////////
    //verify that the user is authenticated
    //  You are logged in or you are on the Login page or you are in the installer pages.
    
    String loginUrl = request.getRequestURI();
    // A missing query string becomes "", so the return address below may end in a bare "?".
    String loginQueryString = request.getQueryString() == null? "":request.getQueryString();
    // Redirects unless the user is authenticated, the page is login.jsp, or the path lies under
    // /installer/.
    if( !authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
             
        String jrun_msg = "";
        
        // jrun_msg stays empty when the URI starts with /index.jsp and is "2" for any other page.
        if( !loginUrl.startsWith("/index.jsp") ) {
            jrun_msg = "2"; // Friendly
        }
        
        // Send them to the Login page with a friendly message if they are trying to get beyond the splash page
        response.setStatus( response.SC_MOVED_TEMPORARILY );
        // Example: URI /properties/buttons.jsp with query jrun_j=a gives
        // jrun_ref=%2Fproperties%2Fbuttons.jsp%3Fjrun_j%3Da, because '/', '?' and '=' are encoded.
        response.setHeader( "Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + jrun_msg + "&jrun_ref=" + java.net.URLEncoder.encode(loginUrl + "?" + loginQueryString) ) );
        // The return still passes through the finally block, so the page context is released here
        // too.
        return;
    }
    boolean isAdmin =false;
    
    // Treat the user named admin as administrator
    if( authentication.getUserName() != null &&  (authentication.getUserName().toLowerCase()).equals("admin") ) {
        // The name is lowercased before the check, so "Admin" and "ADMIN" also get admin rights.
        isAdmin = true;
    }
      
    // JVMs the user has rights to
    String[] availableJvms = new String[0];
    try {
        // If this throws, the list stays empty, and a non-admin then fails the JVM check below for
        // any non-empty jrun_j.
        availableJvms = authentication.getAvailableJvms();
    }
    catch( Exception exception){
        System.out.println( exception.getMessage() );
    } 
    
    //variables for login JSPs to indicate which page is calling this page with what function
    String successPage = "/index.jsp";
    
    // An UnknownHostException here is an IOException, so the outer catch rethrows it unchanged.
    java.net.InetAddress addr = java.net.InetAddress.getLocalHost();
    String myHost = addr.getHostName();
    
    String mode = "";
    String actionParam = "";
    String jvmNameParam = "";
    String emailParam = "";
    String selectedJvms = "";
    String jsCallFunction = "";
    String jsAlert = "";
    String formEncAlert = "";
    String jarName = "";
    String ejbName = "";    
    String wa = "";
    String p = "";
    String successParam = "";
    // Each parameter is read only when present and is then trimmed; an absent one keeps its
    // default: "/index.jsp" for successPage and "" for the rest.
    if( request.getParameter("jrun_ref") != null ){
        successPage = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_ref").trim();
    }
    if( request.getParameter("jrun_a") != null ){
        actionParam = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_a").trim();
    }
    if( request.getParameter("jrun_m") != null ){
        mode = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_m").trim();
    }
    if( request.getParameter("jrun_j") != null ){
        jvmNameParam = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_j").trim();
    }
    if( request.getParameter("jrun_wa") != null ){
        wa = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_wa").trim();
    }
    if( request.getParameter("jrun_p") != null ){
        p = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_p").trim();
    }
    if( request.getParameter("jrun_jsCallFunction") != null ){
        // The value is later written into the update button's onClick and evaluated in the
        // editBody frame, so only a restricted form is kept.
        jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_jsCallFunction").trim();
        // Only a plain function reference, optionally called without arguments, is accepted
        if( !jsCallFunction.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*(\\(\\))?") ) {
            // Accepted: a dotted identifier path, optionally followed by empty parentheses, such
            // as "check" or "form.fill()"; anything else, such as "f(1)" or "a;b", becomes "", and
            // then frameSubmit calls nothing before validating.
            jsCallFunction = "";
        }
    }
    if( request.getParameter("jrun_jsAlert") != null ){
        jsAlert = request.getParameter("jrun_jsAlert").trim();
    }
    if( request.getParameter("jrun_encoded_jsAlert") != null ){
        // The decoded characters are turned back into bytes with ISO-8859-1, one byte per
        // character in the range 0 to 255, and those bytes are read as SJIS; when both alert
        // parameters are present, this one wins.
        jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
    }
    if( request.getParameter("jrun_jar") != null ){
        jarName = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_jar").trim();
    }
    if( request.getParameter("jrun_ejb") != null ){
        ejbName = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_ejb").trim();
    }
    
    boolean authorizedToUseJvm = false;
    
    // Some pages pass multiple jvmNameParam's delimited by |'s.
    // Here we take the first one.
    if( jvmNameParam.indexOf("|") != -1 ) {
        // For "a|b|c" only "a" is kept; a value that is only "|" has no tokens, so nextToken
        // throws.
        StringTokenizer jvmHolder = new StringTokenizer( jvmNameParam, "|" );
        jvmNameParam = jvmHolder.nextToken();
    }
    // Uses the JVM name after the split, so "jrun_j=a" for input "a|b".
    selectedJvms = "jrun_j="+jvmNameParam;
    
    // Check that a non-admin user may use the requested JVM
    if( authentication.getUserName() != null &&  !isAdmin && !(jvmNameParam).equals("") ) {
        // See if the current jvm is one of the jvms he has access to
        for( int i = 0; i < availableJvms.length; i++ ) {
            // Exact, case-sensitive match against each JVM the user may use; the loop does not
            // stop at the first match, but the outcome is the same.
            if( (availableJvms[i]).equals(jvmNameParam) ) {
                authorizedToUseJvm = true;
            }
        }
        // The serial pseudo-JVM is never allowed here
        if( (jvmNameParam).equals("serial") ) {
            // Set after the loop, so "serial" is refused even when it appears in availableJvms.
            authorizedToUseJvm = false;
        }
        
        // Not allowed: redirect to the JVM error page
        if( !authorizedToUseJvm ) {
            // Applies only to named users who are not admins and who pass a non-empty JVM name;
            // admins and requests without jrun_j skip the check.
            response.sendRedirect("/jvmError.jsp");
            return;
        }
    }
    
    String propertySet = "";
    String actionHeader = "";
    
    if( request.getParameter("jrun_propSet") != null ){
        propertySet = JRunAdminHTML.getParameterWithEncoding(request,response ,"jrun_propSet").trim();
    }
    
    
    Vector descriptions = new Vector();
    Vector globalVector = new Vector();
    Vector sectionNames = new Vector();
    
    String sectionName = "";
    Dictionary globalsDescription = null;
    Dictionary globals = null;
    
    
    // The descriptions and globals are taken from the manager once per session; later requests use
    // the session copies and do not see changes made to the manager afterwards.
    if( session.getAttribute("jrun_desc") == null ) {
        globalsDescription = Mgr.getDescriptions();
        session.setAttribute("jrun_desc",Mgr.getDescriptions());
    } else {
        globalsDescription = (Dictionary)session.getAttribute("jrun_desc");
    }
    
    if( session.getAttribute("jrun_def") == null ) {
        globals = Mgr.getGlobals();
        session.setAttribute("jrun_def",Mgr.getGlobals());
    } else {
        globals = (Dictionary)session.getAttribute("jrun_def");
    }
    
    
    
    int iconColumnWidth = 175;
    int iconWidth = 40;
    // Browser detection
    int isMicrosoft = 0;
    int isWindows = 1;
    
    // USER-AGENT is checked for "MSIE" (case-sensitive) and for "win" (any case); together they
    // pick one of three stylesheet branches below.
    if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
        isMicrosoft = 1;
    }
    if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
        isWindows = 0;
    }
    if( isMicrosoft == 0 ) {
        int imgBorder = 30;
    }
    
    String keySearchOptions = "";
    String anOnLoad = "";
    String myInfo = "";
    String addJvmShadow = "";
    
    if( actionParam.equals("edit") ) {
        anOnLoad = "onUnLoad='openerReload();'";
    }
    
    String polName = "";
    String startJvmParam = "";
    String trueName = "";
    String jvmStartAction = "";
    String imageRoot = "";
    
    
    // Commence html display

   out.print("\r\n");

                                    // Reuses the session-scoped HTML bean; on the first request
                                    // getAndSetBean creates and stores it, and it is then read
                                    // back from the session.
                                    JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                                    if ( HTML == null)  {
                                            // The class object is loaded on first use and cached
                                            // in the static jrunAdminHTMLClass for later requests.
                                            if ( JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", ( jrunAdminHTMLClass != null ? jrunAdminHTMLClass : ( jrunAdminHTMLClass = loadClass("cydarex.jrun.admin.JRunAdminHTML") ) ), PageContext.SESSION_SCOPE, 209)) {
                                                HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                                            } else {
                                                HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                                            }
                                          
                                    }

   // Copies the session bean into page scope so that the page can look it up by name.
   pageContext.setAttribute("HTML", HTML);
   out.print("\r\n\r\n");
    out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>[編集] ボタン</TITLE>\r\n");

    // MSIE gets the linked stylesheet; other browsers get one of the inline style blocks.
    if( isMicrosoft != 0 ) {
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
    } 
    else {
    
    
        // The Windows block uses mostly 8 to 9 pt fonts; the non-Windows block below uses mostly
        // 11 to 12 pt for the same classes.
        if( isWindows != 0 ) {
        out.print("\r\n\t\t");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
        out.print("\r\n\t");
    } else {
        out.print("\r\n\t\t");
        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
        out.print("\r\n\t");
    }
    }
    
    // This style and the scripts are written for every browser, after whichever stylesheet branch
    // ran.
    out.print("\r\n\t<STYLE>\r\n\tBODY { BACKGROUND-COLOR : #386427 }\r\n\t</STYLE>\r\n\t<SCRIPT SRC=\"");
out.print(response.encodeURL("/includes/JS_functions.js"));
   out.print("\"></SCRIPT>\r\n\t<SCRIPT>\r\n\tfunction keySearchPopUp() {\r\n\t\tkeySearchWin = self.open('");
out.print(response.encodeURL("/keySearchFr.jsp"));
   // frameSubmit first calls parent.editBody.<callFunction> when one was given, then submits
   // editBody's first form only if editBody's validate() returns true.
   out.print("','keyWin','resizable,scrollbars,width=620,height=250');\r\n\t\tkeySearchWin.focus();\r\n\t}\r\n\t\r\n\tvar addCount = 1;\r\n\tfunction frameSubmit( callFunction ) {\r\n\t\tif( callFunction != null && callFunction != '' ) {\r\n\t\t\teval(\"parent.editBody.\" + callFunction);\r\n\t\t}\r\n\t\t\r\n\t\tif( parent.editBody.validate() ) {\r\n\t\t\tparent.editBody.document.forms[0].submit();\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\r\n<FORM>\r\n\r\n<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n<TR VALIGN='center'>\r\n\t<TD><TABLE CELLSPACING=0 CELLPADDING=8 BORDER=0>\r\n\t\t<TR>\r\n\t\t\t<TD><INPUT TYPE='button' VALUE='更新' CLASS='buttons' onClick=\"frameSubmit('");
// Only the filtered value can reach this point: either "" or an identifier path with optional
// empty parentheses.
out.print( jsCallFunction );
   out.print("');\">&nbsp;</TD>\r\n\t\t\t<TD><INPUT TYPE='button' VALUE='キャンセル' CLASS='buttons' onClick=\"closeMe();\">&nbsp;</TD>\r\n\t\t\t<TD><INPUT TYPE='button' VALUE='キー検索' CLASS='buttons' onClick=\"keySearchPopUp();\">&nbsp;</TD>\r\n\t\t\t<!--TD><INPUT TYPE='reset' VALUE='戻る' CLASS='buttons' onClick=\"parent.editBody.document.forms[0].reset();\">&nbsp;</TD-->\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n");

	}
	catch (Throwable t)
	{
		// Servlet, I/O and runtime exceptions are rethrown unchanged; any other throwable goes
		// through handleException, which returns the exception that is thrown.
		if (t instanceof ServletException)
		    throw (ServletException)t;
		if (t instanceof IOException)
		    throw (IOException)t;
		if (t instanceof RuntimeException)
		    throw (RuntimeException)t;
		throw JRunJSPStaticHelpers.handleException(t, pageContext);
	}
	finally
	{
		// Runs on every exit path, including both redirect returns, so each PageContext obtained
		// above is released exactly once.
		__jspFactory.releasePageContext(pageContext);
	}
    }

	/**
	 * Cache for the HTML bean's class, filled on first use by the lookup in _jspService.
	 */
	static Class jrunAdminHTMLClass;
	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError, so a missing class fails as an
	 * Error rather than a checked exception.
	 */
	static Class loadClass(String cname)
	{
	    try { return Class.forName(cname); }
	    catch (ClassNotFoundException cnfe)
	    { throw new NoClassDefFoundError(cnfe.getMessage());	}
	}
    static {
	// Five slots, of which four are used; the last is explicitly null.
	String[] deps = new String[5];
	deps[0] = "/properties/buttons.jsp";
	deps[1] = "/includes/setVars.inc";
	deps[2] = "/includes/JRunAdmin.css";
	deps[3] = "/includes/JRunAdmin_nonWin.css";
	deps[4] = null;
        __dependencies__ = deps;
    }
    static {
	// Each value is the recorded time for the path at the same index in deps; slot 4 keeps the
	// default 0.
	long[] times = new long[5];
	times[0] = 967400888000L;
	times[1] = 968842914000L;
	times[2] = 967400888000L;
	times[3] = 967400888000L;
        // Assigned once in this static block, before any instance can call __getLastModifiedTimes.
        __times__ = times;	
    }
}
