/*
 * Renders the per-JVM menu page of an admin console as Shift_JIS HTML, after gating the request on
 * a session login and on JVM authorization. _jspService first caches configuration,
 * property-manager, description and bean objects in the HTTP session, so later requests in the
 * same session reuse them. It then checks the Java version, class availability and serial number
 * to set an EJB flag. Unauthenticated users are redirected to a login page, and non-admin users
 * naming an unapproved JVM are redirected to an error page. Otherwise it picks a stylesheet by
 * browser and prints a table of links built from pipe-delimited menu entries.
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
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.GenericServlet;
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
 * Generated page servlet: the container drives it through _jspService, and the three __get methods
 * report the source files it was built from, each paired with a stored modification time.
 */
public class jrun__jvm2ejsp8
    extends HttpJSPServlet
    implements JRunJspPage
{

    /**
     * Returns the shared static array itself, whose last slot is null; entries pair
     * index-for-index with __getLastModifiedTimes.
     */
    public String[] __getDependencies()
    {
        return dependencies;
    }

    /**
     * Parallel to __getDependencies: element i holds the stored time for dependency i, and the
     * trailing 0L matches the trailing null.
     */
    public long[] __getLastModifiedTimes()
    {
        return times;
    }

    public int __getTranslationVersion()
    {
        return 14;
    }

    /**
     * Runs per request, in this order: page context setup, session caching, version and EJB
     * checks, the login redirect, JVM authorization, then HTML output; any return on a redirect
     * path still reaches the finally that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // The config and application fields start null and are filled on the first request; the
        // later local named config hides this field only inside the inner try block scope and
        // after its declaration.
        if(config == null){
                config = ((GenericServlet)this).getServletConfig();
                application = config.getServletContext();
        }
        // Set before anything is written, so the SJIS charset applies to the writer used for the
        // Japanese text below.
        response.setContentType("text/html; charset=SJIS");
        PageContext pageContext;
        JspWriter out; 
        // Arguments follow the standard JspFactory order: no error page, session required, an
        // 8192-byte buffer, and autoflush on.
        pageContext = jspFactory.getPageContext(this, request, response, null,true, 8192, true);
        out=pageContext.getOut();
        // Non-null here because the page context was requested with needsSession set to true.
        HttpSession session = pageContext.getSession();
        try {
                // Read back when the TITLE element is printed.
                request.setAttribute("title", "Root");
               
     out.print ("\r\n");
out.print ("\r\n");
out.print ("\r\n");
     // get logger 
    LogManager.getLogger("jmc");

    // variables 
    String wa,ref,action,method,jvm,param;
    String jsCallFunction, jsAlert, encodedJsAlert;
    // These flags are used as 0/1 integers rather than booleans; only isIe is a real boolean.
    int ejbEnabled = 0;
    int isWindows = 0;
    boolean isIe;
    int isAdmin = 0, jvmGood = 0;

    // configuration prop mgr 
    JRun30Configuration config = null;
    JRun30PropertyManager pm = null;
    EjbConfiguration ejbConfig = null;
    
    // try to create the configuration objects 
    try
    {
        // The configuration object is created once per session and stored under "Config"; later
        // requests reuse it, so changes to jrun.rootdir after the first request do not reach an
        // existing session.
        if ( session.getAttribute("Config") == null )
        {
            config = (JRun30Configuration)Configuration.getConfiguration("JRun30");

            // The root directory comes from a servlet context attribute, so this step depends on
            // that attribute having been set before the page runs.
            config.setJRunRoot ( (String)this.getServletContext().getAttribute("jrun.rootdir") );
            session.setAttribute("Config",config);
        }
        else
        {
            config = (JRun30Configuration)session.getAttribute("Config");
        }

        // The property manager is obtained from the configuration only when the session lacks one,
        // and is stored under "PropMgr" to be reused by later requests.
        if ( session.getAttribute("PropMgr") == null )
        {
            pm =  (JRun30PropertyManager)config.getPropertyManager();
            session.setAttribute("PropMgr",pm);
        }
        else
        {
            pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
        }
    }
    catch ( Exception e )
    {
        // A failure here is only logged to stderr, so config and pm can still be null when the
        // steps below run.
        System.err.println ( e.getMessage() );
    }

        // create the authentication object 
    Authentication lock = null;
    try
    {
        // The authentication object is tied to the session and is consulted later for the login
        // state, the user name and the list of permitted JVMs.
        lock = config.getAuthentication(session);
    }
    catch(Exception e) {
        // The exception message goes into the buffered page output, not just to the log.
        out.println(e.getMessage());
        e.printStackTrace();
    }

    // Ejipt is only supported starting at jvm 1.2 
    String version = System.getProperty("java.version");
    try {
        // Worked trace for "1.8.0_202": firstDot=1, the first parse gives 1, nextDot=3, and the
        // second parse gives 8, so minversion ends at 8.
        int firstDot = version.indexOf(".");
        // This first parse only fails fast when no dot exists (for example "17", since
        // substring(0,-1) throws); its value is overwritten on the next step.
        int minversion = Integer.parseInt ( version.substring ( 0, firstDot ) );
        int nextDot = version.indexOf ( '.', firstDot + 1 );
        // With no second dot, as in "1.2", the minor number runs to the end of the string.
        if ( nextDot == -1 ) nextDot = version.length();
        minversion = Integer.parseInt ( version.substring ( firstDot + 1, nextDot ) );
        // For "11.0.2" the minor value is 0, but the string does not start with "1.", so it still
        // counts as 1.2 or later.
        if ( minversion >= 2 || !System.getProperty("java.version").startsWith("1.") ) jvmGood = 1;
    }
    catch ( Exception e ) {
        System.err.println ( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
        // Any parse failure, such as a version string with no dot, falls back to enabling the 1.2+
        // features.
        jvmGood = 1;
    }

    // enable ejb stuff if exception test goes by 
    if ( jvmGood == 1 )
    {
        try {
            // A probe only: loading succeeds when the class is on the classpath, and a
            // ClassNotFoundException leaves ejbEnabled at 0.
            Class ejipt = Class.forName ( "cydarex.ejipt.tools.DeployAdmin" );
            ejbEnabled = 1;
        }
        catch ( Exception e )
        {
            System.err.println ( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage() );
        }
    }
        
    // test serial to enable ejb 
    String SN = "";
    // The serial is looked up under the "serial" group with the key "serial.serial_number".
    SN = pm.getPropertyValue("serial","serial.serial_number");
        if ( SN != null && SN.length() >= 6 )
    {
        // Example: for a serial whose sixth character is "P" or "p" (index 5), EJB support is
        // switched off even when the class probe succeeded; serials shorter than 6 characters skip
        // this test.
        if ( SN.substring(5,6).toLowerCase().equals("p") )
        {
            ejbEnabled = 0; // ejb only for Enterprise 
            System.err.println ("EJB サポートは、JRun Enterprise でのみ有効です。");
        }
    }

    if ( ejbEnabled == 1 )
    {
        // On the request that first stores EjbConfig, the local ejbConfig stays null; only later
        // requests in the session read it back from the attribute.
        if ( session.getAttribute("EjbConfig") == null )
        {
            session.setAttribute("EjbConfig",config.getEjbConfiguration());
        }
        else
        {
            ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
        }
    }

    // send unauthenticated users to the login page 
    String URL = request.getRequestURI();
    // Normalized to "" so the redirect below can concatenate it without printing "null".
    String QS = request.getQueryString();
    if ( QS == null ) QS = "";

    // The login page itself and anything under /installer/ are exempt, which keeps the redirect
    // from looping back onto the login page.
    if ( !lock.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1 )
    {
        String loginmsg = "";
        // message "2" unless the request is for /index.jsp 
        if ( !URL.startsWith("/index.jsp") ) loginmsg = "2";
        // send an http 302 "forward" 
        response.setStatus ( 302 );
        // Example: URL "/jvm/index.jsp" with QS "jrun_j=a" gives jrun_msg=2 and
        // jrun_ref=%2Fjvm%2Findex.jsp%3Fjrun_j%3Da; an empty QS still leaves a trailing "?" inside
        // the ref.
        response.setHeader ( "Location", response.encodeRedirectURL( "/security/login.jsp?jrun_msg=" + loginmsg + "&jrun_ref=" + URLEncoder.encode ( URL + "?" + QS ))); 
        // Returning from inside the try still runs the finally block, so the page context is
        // released on this path too.
        return;
    }

    // determine if authenticated user is named "admin" 
    if ( lock.getUserName() != null && lock.getUserName().toLowerCase().equals("admin") )
    {
        isAdmin = 1;
    }

    // get all jvm names 
    String[] allJvms = new String[0];
    try
    {
        // If this call throws, allJvms stays empty, and every non-empty JVM name then fails the
        // non-admin check below.
        allJvms = lock.getAvailableJvms();
    }
    catch ( Exception e )
    {
        System.out.println ( e.getMessage() );
    }

    // An unresolvable local host raises UnknownHostException, an IOException that the outer catch
    // rethrows unchanged.
    String Local = InetAddress.getLocalHost().getHostName();
    String fileName = "/index.jsp";
    
    String defaultFilePath = "";
    ref = "";
    action = "";
    method = "";
    jvm = "";
    wa = "";
    param = "";
    jsCallFunction = "";
    jsAlert = "";
    encodedJsAlert = "";
    String sqlQuery = "";

    // use form or url 
    if ( request.getParameter("jrun_ref") != null ) {
        ref = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
    }
    if ( request.getParameter("jrun_a") != null ) {
        action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
    }
    if ( request.getParameter("jrun_m") != null ) {
        method = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
    }   
    if ( request.getParameter("jrun_j") != null ) {
        jvm = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
    }
    if ( request.getParameter("jrun_wa") != null ) {
        wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
    }
    if ( request.getParameter("jrun_p") != null ) {
        param = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
    }      
    if ( request.getParameter("jrun_jsCallFunction") != null ) {
        jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
    }      

    // Unlike the other parameters, this one skips the encoding helper and is taken exactly as the
    // container decoded it.
    if ( request.getParameter("jrun_jsAlert") != null ) 
    {
        // raw value, not decoded 
        jsAlert = request.getParameter("jrun_jsAlert").trim();        
    }
    if ( request.getParameter("jrun_encoded_jsAlert") != null ) 
    {
        // URL decode, then read the ISO-8859-1 bytes as SJIS 
        encodedJsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
    }      
        
    // keep only the jvm name before any "|" 
    if ( jvm.indexOf("|") != -1 )
    {
        StringTokenizer st = new StringTokenizer ( jvm, "|" );
        jvm = st.nextToken ();
    }
    // URLEncoder turns "|" and "^" into %7C and %5E, so a JVM name cannot add fields to the
    // pipe-delimited menu entries built from this argument.
    String jvmjarg = "jrun_j=" + URLEncoder.encode ( jvm );  // query argument naming the jvm 

    // if not administrator, check if administrator authorized the jvm 
    if ( lock.getUserName() != null && isAdmin == 0 && !jvm.equals("") )
    {
        jvmGood = 0;
        // check if jvm is in the allowed jvms 
        for ( int i = 0; i <  allJvms.length; i++ )
        {
            // An exact, case-sensitive match against any permitted name is enough; the loop does
            // not stop early.
            if ( allJvms[i].equals( jvm ) ) jvmGood = 1;
        }
        // serial number jvm is never allowed to non admin 
        if ( jvm.equals("serial") ) jvmGood = 0;

        if ( jvmGood == 0 )
        {
            // Unlike the login redirect, this uses sendRedirect, and the return again passes
            // through the finally block.
            response.sendRedirect(  "/jvmError.jsp" );
            return;
        }
    }

    String propSet = "", propSetValue = "";
    if ( request.getParameter("jrun_propSet") != null ) {
        propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
    }
    
    Vector errNumbers = new Vector();
    Vector theHtml = new Vector();
    Vector errList = new Vector();
    String errText = "";
    int numErr = 0;
    Dictionary dDescriptions = null;
    Dictionary dGlobals = null;

    
    // The first visit stores a second getDescriptions() result in the session, not the same object
    // held in dDescriptions; later visits read the session copy. The globals below follow the same
    // pattern.
    if ( session.getAttribute("jrun_desc") == null )
    {
        dDescriptions = pm.getDescriptions();
        session.setAttribute("jrun_desc", pm.getDescriptions() );
    }
    else
    {
        dDescriptions = ( Dictionary ) session.getAttribute("jrun_desc");
    }
    if ( session.getAttribute("jrun_def") == null )
    {
        dGlobals= pm.getGlobals();
        session.setAttribute("jrun_def", pm.getGlobals() );
    }
    else
    {
        dGlobals = ( Dictionary ) session.getAttribute("jrun_def");
    }   
    

    int textBoxWidth = 175;
    int textBoxHeight = 40;

    // isIe is true whenever the User-Agent contains "MSIE"; isWindows matches "win" in any letter
    // case.
    isIe = ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 );
    isWindows = ( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1 ) ? 1 : 0;

    // extend the width of text boxes for browsers other than IE 
    int browserWidthCorrection;
    if ( !isIe ) browserWidthCorrection = 30;

    String headerOptions = "";
    String bodyOptions="";
    String findBarOpts="";   // what method to use to find the page within the page 

    // reload the opener page when leaving edit mode 
    if ( action.equals("edit") ) 
    {

        // This text is inserted into the BODY tag, so leaving an edit page runs the openerReload
        // script function.
        bodyOptions = "onUnLoad='openerReload();'";
    }
    
    String helpFileDoc = "";
    String servletTitle = "";
     // vars to create the standard header 
    String pageDesc = "",leftSide="";
    String headingText = "";

     out.print ("\r\n");
    // HTML helper bean in session scope 
    cydarex.jrun.admin.JRunAdminHTML HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    if (HTML == null) {
    // The bean class is loaded on first use and cached in the static jrunAdminHtmlClass field;
    // both branches then re-read the attribute from session scope.
    if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHtmlClass!=null)?jrunAdminHtmlClass:(jrunAdminHtmlClass=loadClass("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209)) {
    HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    } else{
    HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    }
    }
     // Also placing the bean in page scope lets lookups by the name "HTML" at page scope find the
     // same instance.
     pageContext.setAttribute("HTML",HTML); 

     out.print ("\r\n\r\n");
     out.print ("\r\n");
     out.print ("<HTML>\r\n");
     out.print ("<HEAD>\r\n");
     out.print ("\t<TITLE>Jrun 管理コンソール: ");
     // Prints the "title" request attribute set at the start of the try block.
     out.print (request.getAttribute("title"));
     out.print ("</TITLE>\r\n");
 // IE gets the external stylesheet; other browsers get an inline STYLE block, with smaller font
 // sizes on Windows than elsewhere.
 if (isIe) { 
out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>"); 
} else if (isWindows == 1 ) { // other browser on Windows  
     out.print ("\r\n\t\t");
     out.print ("<STYLE>\r\n");
     out.print ("<!-- Netscape does NOT accept underscore -->\r\n");
     out.print ("<!--\r\n");
     out.print ("A { TEXT-DECORATION : none }\r\n");
     out.print ("A:hover { COLOR : #996600;\r\n");
     out.print ("\tTEXT-DECORATION : underline; }\r\n");
     out.print ("BODY { BACKGROUND-COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 10pt; }\r\n");
     out.print ("BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 10pt; }\r\n");
     out.print (".cydarex,P  {\r\n");
     out.print ("   \tFONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px; }\r\n");
     out.print (".blueBG { BACKGROUND-COLOR : #006043; }\r\n");
     out.print (".header  { FONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 10pt; }\r\n");
     out.print ("H2 { FONT-SIZE : 13pt;\r\n");
     out.print ("\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n");
     out.print ("\tFONT-WEIGHT : bold;\r\n");
     out.print ("\tLINE-HEIGHT : 20px; }\r\n");
     out.print (".spacer10pt { FONT-SIZE : 10pt }\r\n");
     out.print (".copyright  { COLOR : black;\r\n");
     out.print ("   \tFONT-SIZE : 8pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n");
     out.print (".inverseText { COLOR : #ffffee; }\r\n");
     out.print (".small { FONT-SIZE : 8pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 15px; }\r\n");
     out.print (".infoHeader { COLOR :#006043;\r\n");
     out.print ("\tFONT-FAMILY : verdana, arial, helvetica;\r\n");
     out.print ("\tFONT-SIZE : 20pt; }\r\n");
     out.print (".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n");
     out.print ("\tFONT-SIZE : 9pt; }\r\n");
     out.print ("#currentUser  { COLOR : #996633;\r\n");
     out.print ("   \tFONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : bold; }\r\n");
     out.print ("#brandingLogin { COLOR : 006043;\r\n");
     out.print ("\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt; }\r\n");
     out.print ("#sectHead { COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 10pt;\r\n");
     out.print ("\tFONT-WEIGHT : bold; }\r\n");
     out.print ("#sectDesc { COLOR : black;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt; }\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Field Heading -->\r\n");
     out.print (".field { BACKGROUND-COLOR : silver;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt; }\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Property List/Edit -->\r\n");
     out.print (".contentList { COLOR : #006043;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt; }\r\n");
     out.print (".contentEdit { COLOR : #6B8E23;\r\n");
     out.print ("\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 9pt;  }\r\n");
     out.print (".inputStatic { WIDTH:265px;\r\n");
     out.print ("   \tFONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px;}\r\n");
     out.print (".inputShort { WIDTH:165px;\r\n");
     out.print ("   \tFONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px;}\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Key Search -->\r\n");
     out.print (".contentListBlack { COLOR : black;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt; }\r\n");
     out.print (".contentListWhite { COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt; }\r\n");
     out.print ("\r\n");
     out.print ("<!-- Nav Page Body -->\r\n");
     out.print (".nav { COLOR : blue;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 8pt;  }\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n");
     out.print (".button { BACKGROUND : #006043;\r\n");
     out.print ("\tCOLOR : white;\r\n");
     out.print ("\tFONT-SIZE : 9pt;\r\n");
     out.print ("\tFONT-WEIGHT : bold; }\r\n");
     out.print ("\r\n");
     out.print (".highlight { COLOR : #ffffee;}\r\n");
     out.print ("\r\n");
     out.print ("<!-- Left area error msg for wizards & tools -->\r\n");
     out.print (".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tTEXT-ALIGN : left;\r\n");
     out.print ("\tCOLOR : red;\r\n");
     out.print ("\tFONT-WEIGHT : normal; }\r\n");
     out.print ("\r\n");
     out.print ("<!-- Connector Wizard -->\r\n");
     out.print (".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 9pt;\r\n");
     out.print ("\tFONT-WEIGHT : normal; }\r\n");
     out.print (".conWhiteFonts { COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 9pt; }\r\n");
     out.print (".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 7pt;\r\n");
     out.print ("\tTEXT-INDENT : 0px;\r\n");
     out.print ("\tLINE-HEIGHT : 15px; }\r\n");
     out.print (".buttons  {\tWIDTH :70px;\r\n");
     out.print ("   \tFONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px; }\r\n");
     out.print (".buttonsWide  { WIDTH : 200px;\r\n");
     out.print ("\tFONT-SIZE : 9pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px; }\r\n");
     out.print ("-->\r\n");
     out.print ("</STYLE>\r\n");
     out.print ("\r\n");
     out.print ("\r\n");
     out.print ("\t");
} else { // other browser, not Windows  
     out.print ("\r\n\t\t");
     out.print ("<STYLE>\r\n");
     out.print ("<!-- Netscape does NOT accept underscore -->\r\n");
     out.print ("A { TEXT-DECORATION : none }\r\n");
     out.print ("A:hover { COLOR : #996600;\r\n");
     out.print ("\tTEXT-DECORATION : underline; }\r\n");
     out.print ("BODY { BACKGROUND-COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 10pt; }\r\n");
     out.print ("BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 10pt; }\r\n");
     out.print (".cydarex,P  {\r\n");
     out.print ("   \tFONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px; }\r\n");
     out.print (".blueBG { BACKGROUND-COLOR : #006043; }\r\n");
     out.print (".header  { FONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 10pt; }\r\n");
     out.print ("H2 { FONT-SIZE : 13pt;\r\n");
     out.print ("\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n");
     out.print ("\tFONT-WEIGHT : bold;\r\n");
     out.print ("\tLINE-HEIGHT : 20px; }\r\n");
     out.print (".spacer10pt { FONT-SIZE : 10pt }\r\n");
     out.print (".copyright  { COLOR : black;\r\n");
     out.print ("   \tFONT-SIZE : 11pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n");
     out.print (".inverseText { COLOR : #ffffee; }\r\n");
     out.print (".small { FONT-SIZE : 11pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 15px; }\r\n");
     out.print (".infoHeader { COLOR :#006043;\r\n");
     out.print ("\tFONT-FAMILY : verdana, arial, helvetica;\r\n");
     out.print ("\tFONT-SIZE : 20pt; }\r\n");
     out.print (".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n");
     out.print ("\tFONT-SIZE : 12pt; }\r\n");
     out.print ("#currentUser  { COLOR : #996633;\r\n");
     out.print ("   \tFONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : bold; }\r\n");
     out.print ("#brandingLogin { COLOR : 006043;\r\n");
     out.print ("\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt; }\r\n");
     out.print ("#sectHead { COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 10pt;\r\n");
     out.print ("\tFONT-WEIGHT : bold; }\r\n");
     out.print ("#sectDesc { COLOR : black;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt; }\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Field Heading -->\r\n");
     out.print (".field { BACKGROUND-COLOR : silver;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt; }\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Property List/Edit -->\r\n");
     out.print (".contentList { COLOR : #006043;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt; }\r\n");
     out.print (".contentEdit { COLOR : #6B8E23;\r\n");
     out.print ("\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 12pt;  }\r\n");
     out.print (".inputStatic { WIDTH:265px;\r\n");
     out.print ("   \tFONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px;}\r\n");
     out.print (".inputShort { WIDTH:165px;\r\n");
     out.print ("   \tFONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px;}\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Key Search -->\r\n");
     out.print (".contentListBlack { COLOR : black;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt; }\r\n");
     out.print (".contentListWhite { COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt; }\r\n");
     out.print ("\r\n");
     out.print ("<!-- Nav Page Body -->\r\n");
     out.print (".nav { COLOR : blue;\r\n");
     out.print ("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 11pt;  }\r\n");
     out.print ("\t\r\n");
     out.print ("<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n");
     out.print (".button { BACKGROUND : #006043;\r\n");
     out.print ("\tCOLOR : white;\r\n");
     out.print ("\tFONT-SIZE : 12pt;\r\n");
     out.print ("\tFONT-WEIGHT : bold; }\r\n");
     out.print ("\r\n");
     out.print (".highlight { COLOR : #ffffee;}\r\n");
     out.print ("\r\n");
     out.print ("<!-- Left area error msg for wizards & tools -->\r\n");
     out.print (".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n");
     out.print ("\tTEXT-ALIGN : left;\r\n");
     out.print ("\tCOLOR : red;\r\n");
     out.print ("\tFONT-WEIGHT : normal; }\r\n");
     out.print ("\r\n");
     out.print ("<!-- Connector Wizard -->\r\n");
     out.print (".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 12pt;\r\n");
     out.print ("\tFONT-WEIGHT : normal; }\r\n");
     out.print (".conWhiteFonts { COLOR : white;\r\n");
     out.print ("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 12pt; }\r\n");
     out.print (".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n");
     out.print ("\tFONT-SIZE : 7pt;\r\n");
     out.print ("\tTEXT-INDENT : 0px;\r\n");
     out.print ("\tLINE-HEIGHT : 15px; }\r\n");
     out.print (".buttons  {\tWIDTH:70px;\r\n");
     out.print ("   \tFONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px; }\r\n");
     out.print (".buttonsWide  { FONT-SIZE : 12pt;\r\n");
     out.print ("   \tFONT-FAMILY : arial,sans-serif;\r\n");
     out.print ("   \tFONT-WEIGHT : normal;\r\n");
     out.print ("   \tFONT-STYLE : normal;\r\n");
     out.print ("   \tTEXT-INDENT : 0px;\r\n");
     out.print ("   \tLINE-HEIGHT : 17px; }\r\n");
     out.print ("\t\r\n");
     out.print ("</STYLE>\r\n");
     out.print ("\r\n");
     out.print ("\r\n");
     out.print ("\t");
} 
     out.print ("\r\n\t<SCRIPT SRC=\"");
     // encodeURL can add the session id to the script URL when the client does not keep cookies.
     out.print (response.encodeURL("/includes/JS_functions.js"));
     out.print ("\"></SCRIPT>\r\n");
     out.print ("</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
     // Empty unless jrun_a was "edit", in which case it carries the onUnLoad handler.
     out.print (bodyOptions);
     out.print (">\r\n");
     out.print ("\r\n");
     out.print ("<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n");
     out.print ("\r\n");
 // leftSide is set to "" and never reassigned in this method, so the else branch runs and the row
 // opens with an empty cell.
 if ( !leftSide.equals("") ) { 
     out.print ("\r\n");
     out.print ("<TR>\r\n");
     out.print ("\t<TD COLSPAN=2 WIDTH='100%'>\r\n");
     out.print ("\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n");
     out.print ("\t\t<TR>\r\n");
     out.print ("\t\t\t<TD ROWSPAN=2 WIDTH=85><IMG SRC='/images/bigFolderTop.gif' WIDTH=85 HEIGHT=60 BORDER=0></TD>\r\n");
     out.print ("\t\t\t<TD WIDTH='100%' VALIGN='top' CLASS='infoHeader'>&nbsp;&nbsp;");
     out.print (headingText);
     out.print ("<BR><HR SIZE=1> </TD>\r\n");
     out.print ("\t\t</TR>\r\n");
     out.print ("\t\t</TABLE>\r\n");
     out.print ("\t</TD>\r\n");
     out.print ("</TR>\r\n");
     out.print ("<TR VALIGN='top'>\r\n");
     out.print ("\t<TD WIDTH=150 CLASS='leftInfoArea' NOWRAP><IMG SRC='/images/bigFolderBottom.gif' WIDTH=84 HEIGHT=30 BORDER=0><BR><BR>\r\n");
     out.print ("\t\t");
     out.print (leftSide);
     out.print ("</TD>\r\n");
     out.print ("\r\n");
 } else { 
     out.print ("\r\n");
     out.print ("<TR VALIGN='top'>\r\n");
     out.print ("\t<TD></TD>\r\n");
 } 
     out.print ("\r\n");
     out.print ("\r\n");
     out.print ("\t<TD WIDTH='100%'>\r\n");
     out.print ("\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n");
     out.print ("\t\t<TR  VALIGN='top'>\r\n");
     out.print ("\t\t\t<TD NOWRAP>");
     // Column headings for the name and description columns, rendered by the helper according to
     // the browser flag.
     out.print (JRunAdminHTML.getFieldHeading("名前",isIe));
        
     out.print ("</TD>\r\n");
     out.print ("\t\t\t<TD NOWRAP>");
     out.print (JRunAdminHTML.getFieldHeading("説明",isIe));
        
     out.print ("</TD>\r\n");
     out.print ("\t\t</TR>");
     out.print ("\r\n");
     out.print ("\r\n");
      
    // pages and description to display 
    // syntax: link + "|" + icon to display + "|" + name + "|" + description 
    Vector vLinks = new Vector();
    vLinks.addElement ( "/jvm/jvm.jsp" + "?" + jvmjarg + "|doc|JVM Settings|Java Virtual Machine の設定" ); 
    vLinks.addElement ( "/jvm/file.jsp" + "?" + jvmjarg + "|doc|ファイル|ファイルの設定" );
    vLinks.addElement ( "/jvm/session.jsp" + "?" + jvmjarg + "|doc|セッション|セッション管理の設定" );
    vLinks.addElement ( "/jvm/connectors/index.jsp" + "?" + jvmjarg + "|doc|コネクタ ウィザード(JCP)|ほかの Web サーバーへの接続を確立します。" );
    // The icon field names a GIF file, so "フォルダ" resolves to /images/jmc_icons/フォルダ.gif.
    vLinks.addElement ( "/jvm/jws/index.jsp" + "?" + jvmjarg + "|フォルダ|JRun Web サーバー(JWS)|Jrun の軽量 Web サーバー" );
    vLinks.addElement ( "/jvm/jse/index.jsp" + "?" + jvmjarg + "|フォルダ|サーブレット エンジン|ここで、すべてのサーブレット エンジンを設定!" );
    vLinks.addElement ( "/jvm/scripting/index.jsp" + "?" + jvmjarg + "|フォルダ|スクリプト|すべてのスクリプト コンポーネントの設定" );

     out.print ("\r\n");
     out.print ("\r\n");
     out.print ("\t\t");
  // One table row is printed per menu entry, in the order the entries were added.
  for( int row = 0; row < vLinks.size(); row++ ){
   String menuItem = (String) vLinks.elementAt(row);
   StringTokenizer tokenizer = null;
   tokenizer = new StringTokenizer ( menuItem, "|" );
   // The token count sets the array size; every entry here yields exactly 4 tokens, so tokens[0]
   // through tokens[3] are present.
   int tokenCount = tokenizer.countTokens();
   String [] tokens = new String[tokenCount];
   for ( int i = 0; i < tokenCount; i++ )
   {
    tokens[i] = tokenizer.nextToken();
   }
   
   String linkto = tokens[0];
   String theAttribs = "";
   // append target attribute if found in link in var tokens[0] 
   if ( tokens[0].indexOf("^") != -1 )
   {
    tokenizer = null;
    tokenizer = new StringTokenizer ( tokens[0], "^" );
    linkto = tokenizer.nextToken();
    theAttribs = "TARGET='" + tokenizer.nextToken() + "'";
   }
   // display image 
   String icon = "/images/jmc_icons/" + tokens[1] + ".gif";
  
     out.print ("\r\n");
     out.print ("\t\t<TR  VALIGN='top'>\r\n");
     out.print ("\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp; <A HREF='");
     // Links and icons both go through encodeURL so session tracking survives without cookies.
     out.print (response.encodeURL(linkto));
     out.print ("' ");
     out.print (theAttribs);
     out.print (">\r\n");
     out.print ("\t\t\t\t<IMG SRC='");
     out.print (response.encodeURL(icon));
     out.print ("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'>\r\n");
     out.print ("\t\t\t");
     // The name and description are printed as is, with no HTML escaping.
     out.print (tokens[2]);
     out.print ("</A>&nbsp;</TD>\r\n");
     out.print ("\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp;");
     out.print (tokens[3]);
     out.print ("&nbsp;</TD>\r\n");
     out.print ("\t\t</TR>\r\n");
     out.print ("\t\t");
}  // for loop that prints out all contents specified in vLinks 
     out.print ("\r\n");
     out.print ("\t\t</TABLE>\r\n");
     out.print ("\t</TD>\r\n");
     out.print ("</TR>\r\n");
     out.print ("</TABLE>\r\n");
     out.print ("\r\n");
     out.print ("</BODY>\r\n");
     out.print ("</HTML>");
     out.print ("\r\n");

   } catch (Throwable t) {
       // Servlet, I/O and runtime exceptions are rethrown unchanged; any other Throwable is handed
       // to the helper together with the page context, and the exception it returns is thrown.
       if (t instanceof ServletException) throw (ServletException) t;
       if (t instanceof IOException) throw (IOException) t;
       if (t instanceof RuntimeException) throw (RuntimeException) t;
       throw JRunJSPStaticHelpers.handleException(t, pageContext);
   } finally {
       // Runs on every exit path, including the early returns after redirects, so each page
       // context obtained above is released.
       jspFactory.releasePageContext(pageContext);
   }
    }

    /**
     * Cache for the bean class used by the session bean setup; it is filled on the first lookup
     * and shared by all instances.
     */
    static Class jrunAdminHtmlClass;

    /**
     * The servlet's own config, filled lazily in _jspService; it is unrelated to the console
     * configuration object stored in the session.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Taken once per instance from the default factory; used to obtain and release the page
     * context on each request.
     */
    private JspFactory jspFactory =
         JspFactory.getDefaultFactory();
    /**
     * The trailing null and its matching 0L in times pad both arrays to the same length.
     */
    private static final String [] dependencies = {
    "/jvm.jsp",
    "/includes/setVars.inc",
    "/includes/JRunAdmin.css",
    "/includes/JRunAdmin_nonWin.css",
    "/includes/contentHeader1.inc",
    "/includes/contentFooter1.inc",
    null
    };
    /**
     * Each value lines up by index with an entry in dependencies.
     */
    private static final long [] times = {
    967400888000L,
    968842914000L,
    967400888000L,
    967400888000L,
    967400888000L,
    967400888000L,
    0L
    };

    /**
     * Converts a missing class into NoClassDefFoundError, an Error, so callers such as the bean
     * lookup need no checked-exception handling.
     */
    static Class loadClass(String className) {
    try {
    return  Class.forName(className);
    } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
    }
    }
}
