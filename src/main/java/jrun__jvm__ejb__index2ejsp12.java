/*
 * Builds an HTML page listing the EJB jars and beans deployed on one server, chosen by the jrun_j
 * request parameter. Each request loads or reuses session-cached configuration, property-manager,
 * authentication and EJB-configuration objects, in that order, since each is obtained from the one
 * before. It then redirects unauthenticated users to the login page and non-admin users whose
 * requested server is not in their list to an error page. Otherwise it writes a browser-specific
 * stylesheet, a header with deploy, remove and redeploy-all links, and one table row per jar. The
 * pageContext is taken at the start of each request and released in a finally block.
 */
import cydarex.jrun.admin.JRunAdminHTML;

import java.util.Dictionary;
import java.util.Vector;

public class jrun__jvm__ejb__index2ejsp12 extends cydarex.jrun.jsp.HttpJSPServlet
		implements cydarex.jrun.jsp.JRunJspPage
{
    /**
     * Both fields start null and are filled on the first request by _jspService; application is
     * read from config, so config must be set first.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private java.lang.Object  page = this;
    private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * Files this page depends on, paired by index with __times__; the array ends with a null
     * entry, just as __times__ ends with 0.
     */
    private final static java.lang.String[]  __dependencies__ = {
		"/jvm/ejb/index.jsp",
		"/includes/setVars.inc",
		"/includes/JRunAdmin.css",
		"/includes/JRunAdmin_nonWin.css",
	null};
    /**
     * Timestamps matching __dependencies__ entry for entry; keep both arrays the same length and
     * in the same order when editing either.
     */
    private final static long[] __times__ = { 968409198000L,
		968842914000L,
		967400888000L,
		967400888000L,
	0};
    public String[] __getDependencies() { return __dependencies__; }
    public long[] __getLastModifiedTimes() { return __times__; }
    /**
     * Returns a fixed version number; it is not computed from anything on the page.
     */
    public int __getTranslationVersion() { return 14;}
    /**
     * Handles one request: it takes a pageContext, runs checks that may redirect and return early,
     * renders the page, and releases the pageContext in finally even after an early return or an
     * exception.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest  request, javax.servlet.http.HttpServletResponse  response) throws javax.servlet.ServletException, java.io.IOException {  
        // The config check is not synchronized, so two first requests may both assign it; both get
        // the same ServletConfig, so the outcome is the same.
        if (this.config == null) {
            this.config = getServletConfig();
            this.application = this.config.getServletContext();
        }

        // SJIS here matches the SJIS decoding applied to jrun_encoded_jsAlert further down.
        response.setContentType("text/html; charset=SJIS");
        // The arguments are: no error page, a session is required, an 8192-character buffer, and
        // autoflush on. Because a session is required, pageContext.getSession() returns one on the
        // next lines.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this,request, response,null, true, 8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.http.HttpSession session = pageContext.getSession();

        try {
    request.setAttribute("title","EJB フォルダ");
    
    out.print("\r\n");
out.print("\r\n");
out.print("\r\n");
 
	cydarex.jrun.LogManager.getLogger("jmc");
	
	// load JRun Properties
	cydarex.jrun.admin.JRun30Configuration jc = null;
	cydarex.jrun.admin.JRun30PropertyManager pm = null;
	cydarex.jrun.admin.EjbConfiguration jr = null;
	
	// Creates each object once per session and stores it under a fixed attribute name. The
	// property manager is taken from the configuration object, so the Config block must run before
	// the PropMgr block. Any exception is only logged, which leaves jc or pm null for the rest of
	// the request.
	try
	{
		// Get configuration handler object
		if (session.getAttribute("Config")==null){
			jc = (cydarex.jrun.admin.JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
			jc.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
			session.setAttribute("Config",jc);
		}else{
			jc = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
		}
		if (session.getAttribute("PropMgr")==null){
			pm = (cydarex.jrun.admin.JRun30PropertyManager)jc.getPropertyManager();
			session.setAttribute("PropMgr",pm);
		}else{
			pm = (cydarex.jrun.admin.JRun30PropertyManager)session.getAttribute("PropMgr");
		}
	}
	catch (Exception e)
	{
		System.err.println(e.getMessage());
	}
	
	// get authentication object
	cydarex.jrun.admin.Authentication auth = null;
	// The authentication object comes from the configuration for this session; a failure writes
	// its message into the page output and continues with auth still null.
	try
	{
		auth = jc.getAuthentication(session);
	}
	catch (Exception e)
	{
		out.println(e.getMessage());
		e.printStackTrace();
	}
	 
	// check to see if VM is at 1.2+
	boolean atLeastJDK12 = false;
	// Parses the minor version between the first and second dots. Trace for "1.3.1": dot=1, the
	// major "1" parses, v=indexOf(".",2)=3, the minor "3" gives v=3, and 3>=2 sets the flag.
	String jdkVersion = System.getProperty("java.version");
	try
	{
		int dot = jdkVersion.indexOf(".");
		// The parsed value is discarded; the parse is there so that a non-numeric major part
		// throws and falls through to the catch.
		new Integer(jdkVersion.substring(0,dot)).intValue();
		
		int v;
		if ((v=jdkVersion.indexOf(".",dot+1))==-1)
			v = jdkVersion.length();
		v = (new Integer(jdkVersion.substring(dot+1,v))).intValue();
			
		// A version that does not start with "1." counts as 1.2 or later whatever its minor part.
		// For "11.0.2", the minor is 0 but the prefix test passes, so the flag is set.
		if (v >= 2 || !System.getProperty("java.version").startsWith("1."))
			atLeastJDK12 = true;
	}
	catch (Exception ver)
	{
		System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
		atLeastJDK12 = true;
	}

	// check to see if Ejipt module is available
	boolean haveEjipt = false;
	// EJB support is only probed on 1.2 or later; the check is the presence of the deploy admin
	// class, and a missing class leaves haveEjipt false.
	if (atLeastJDK12){
		try
		{
			java.lang.Class.forName("cydarex.ejipt.tools.DeployAdmin");
			haveEjipt = true;
		}
		catch (Exception je)
		{
			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + je.getMessage());
		}
	}
	
	String serialnum = ""; 
	// Even with the class present, a serial number whose sixth character is "p" or "P" turns EJB
	// support off. The length check of at least 6 stops substring(5,6) from throwing on shorter
	// values.
	serialnum = pm.getPropertyValue("serial","serial.serial_number"); 
	if (serialnum!=null && serialnum.length() >=6){
		if (serialnum.substring(5,6).toLowerCase().equals("p")){
			haveEjipt = false;
			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
		}
	}
	
	// jr stays null when EJB support is off, and the jar listing below then shows no rows.
	if (haveEjipt)
	{
		if (session.getAttribute("EjbConfig")==null){
			// Init Ejipt related functions
			jr = jc.getEjbConfiguration();
			session.setAttribute("EjbConfig",jr);
		}else{
			jr = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");
		}
	}

	String selfurl = request.getRequestURI();
	// A missing query string becomes "", so the return URL built below ends in a bare "?".
	String qs = (request.getQueryString()==null)?"":request.getQueryString();
	
	// Login pages and installer paths are exempt from the check, so the redirect does not loop
	// back to the login page.
	if (! auth.isAuthenticated()  && ! request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1)
	{
		String msgid = "";
		// msgid stays empty only for URIs starting with "/index.jsp". For this page's URI it
		// becomes "2", and the return URL "/jvm/ejb/index.jsp?" is encoded as
		// "%2Fjvm%2Fejb%2Findex.jsp%3F" in jrun_ref.
		if (! selfurl.startsWith("/index.jsp")){
			msgid = "2";
		}
		// The 302 status and Location header are set by hand, and the return still passes through
		// the finally block that releases the pageContext.
		response.setStatus(302);
		response.setHeader("Location",
			response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgid + "&jrun_ref=" + 
				java.net.URLEncoder.encode((selfurl + "?" + qs))));
		return;
	}

	// separate roles and jvm lists
	boolean isAdmin = false;
	// The admin test compares the user name with "admin" ignoring case; admins skip the per-server
	// access check below.
	if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin"))
		isAdmin = true;
	
	String[] jvms = {};
	// If the server list cannot be fetched, jvms stays empty, so any non-admin request naming a
	// server is redirected below.
	try { jvms = auth.getAvailableJvms(); } catch (Exception e) { System.out.println(e.getMessage()); }

	java.net.InetAddress.getLocalHost().getHostName();

	String thisfile = "/index.jsp";
	String jsalert = "";
	String jvm = "";
	String action = "";
	String session_note = "";
	String axw="",axh="",inspectPackPathClass="",inspectPath="";
	String replstr="",replfrom="",replto="";
	// Each optional parameter is read only when present and is trimmed, so an absent parameter
	// leaves its variable as "".
	if (request.getParameter("jrun_ref") != null)
		jsalert = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
	String backto = jsalert;
	if (request.getParameter("jrun_a") != null)
		action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
	if (request.getParameter("jrun_m") != null)
		axw = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
	if (request.getParameter("jrun_j") != null)
		jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
	if (request.getParameter("jrun_wa") != null)
		axh = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
	String passed_alert = "";
	if (request.getParameter("jrun_p") != null)
		replstr = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
    // jrun_jsCallFunction is read after jrun_m and writes the same variable, so when both are sent
    // it wins.
    if (request.getParameter("jrun_jsCallFunction") != null)
		axw = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
    if (request.getParameter("jrun_jsAlert") != null)
		passed_alert = request.getParameter("jrun_jsAlert").trim();
	// The encoded alert is read last and overrides jrun_jsAlert. After URL decoding, its
	// characters are taken back to bytes as ISO-8859-1 and decoded again as SJIS, which rebuilds
	// multi-byte text sent as raw bytes.
	if (request.getParameter("jrun_encoded_jsAlert") != null)
		passed_alert = new String(cydarex.jrun.util.HTMLTools.urlDecode(
		request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
	String jar = "";
	String jarfile = "";
	if (request.getParameter("jrun_jar") != null)
		jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
	String bean = "";
	if (request.getParameter("jrun_ejb") != null)
		bean = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

	// Only the part before the first "|" is kept, so "main|x" becomes "main". A value like "|x"
	// becomes "x", because StringTokenizer skips the leading delimiter.
	if(jvm.indexOf("|") != -1)
		jvm = new java.util.StringTokenizer(jvm, "|").nextToken();

	// This query fragment is reused in every link on the page, so the chosen server carries over
	// to the jar, deploy and remove pages.
	String jvmTarget = "jrun_j=" + java.net.URLEncoder.encode(jvm);
	String alertMsg = "";
   
	// Is the requested jvm in my list?
	if (auth.getUserName() != null && ! isAdmin && ! jvm.equals(""))
	{
		// This check runs only for a logged-in non-admin user who named a server. The name must
		// match an entry of jvms exactly, and "serial" is always rejected even if listed.
		boolean foundJvm = false;
		for (int ii = 0; ii < jvms.length; ii++)
			if (jvms[ii].equals(jvm))
				foundJvm = true;
           
		// remove serial from this function
		if (jvm.equals("serial"))
			foundJvm = false;
                    
		if (! foundJvm)
		{
			response.sendRedirect("/jvmError.jsp");
			return;
		}
	}
	
	String propset = "";
	String override_alertMsg = "";
	if (request.getParameter("jrun_propSet") != null)
		propset = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
	Vector vec = new Vector();
	Vector packages = new Vector();
	Vector directories = new Vector();
	String msg = "";
	Object value = null, prop = null;
	
	// Descriptions and defaults are fetched from pm only once per session and then read back from
	// the session, so later property changes do not show up in them until the session ends.
	Dictionary descriptions;
    
    // store this in the session
	if (session.getAttribute("jrun_desc") == null){
		descriptions = pm.getDescriptions();
		session.setAttribute("jrun_desc",pm.getDescriptions());
	}else{
		descriptions = (Dictionary) session.getAttribute("jrun_desc");
	}
		
	Dictionary defaults;
    
    // store this in the session
	if (session.getAttribute("jrun_def") == null){
		defaults = pm.getGlobals();
		session.setAttribute("jrun_def",pm.getGlobals());
	}else{
		defaults = (Dictionary) session.getAttribute("jrun_def");
	}
		
	int winDefaultHeight = 175;
	int macDefaultHeight = 40;
	boolean bIE = false;
	boolean bWin = true;
	String s = "";
	
	// The User-Agent header picks the stylesheet: "MSIE" anywhere selects the linked CSS file, and
	// otherwise any case of "win" selects the smaller inline fonts.
	if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1) bIE = true;
	if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) bWin = false;
	
	
	int height;
	String prefValue = "";
	if(bIE == false)
		height = 30;

	String onClick = "";
	String bodyStyle = "";

	// For action "edit", the body gets an onUnLoad handler calling openerReload, defined in the
	// included script file; bodyStyle stays empty.
	if(action.equals("edit"))
		onClick = "onUnLoad='openerReload();'";



	String title = "";

	String message = "";
	String tmphref = "";
     
    out.print("\r\n");

// The HTML helper bean lives in session scope. If it is missing, getAndSetBean is asked to create
// it from the class loaded lazily into jrunAdminHTMLClass. Both branches then re-read the session
// attribute, and the result is copied into page scope.
cydarex.jrun.admin.JRunAdminHTML HTML=(cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML",pageContext.SESSION_SCOPE);
if(HTML==null){
  if(cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",
     (jrunAdminHTMLClass!=null)? jrunAdminHTMLClass: (jrunAdminHTMLClass=loadClass("cydarex.jrun.admin.JRunAdminHTML")),
  pageContext.SESSION_SCOPE,209))HTML=(cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML",pageContext.SESSION_SCOPE);
else HTML=(cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML",pageContext.SESSION_SCOPE);
    }pageContext.setAttribute("HTML",HTML);

    out.print("\r\n");
out.print("\r\n");
out.print("\r\n");
out.print("<HTML>\r\n");
out.print("<HEAD>\r\n");
out.print("        <TITLE>Enterprise JavaBean の情報</TITLE>\r\n");
// Three stylesheets are possible: IE links the shared CSS file, Windows non-IE browsers get an
// inline block with 8–9pt text, and all other browsers get the inline block below with mostly
// 11–12pt text.
if(bIE)
	out.println("	<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
else if (bWin) {
    out.print("\r\n");
out.print("                ");
out.print("<STYLE>\r\n");
out.print("<!-- Netscape does NOT accept underscore -->\r\n");
out.print("<!--\r\n");
out.print("A { TEXT-DECORATION : none }\r\n");
out.print("A:hover { COLOR : #996600;\r\n");
out.print("	TEXT-DECORATION : underline; }\r\n");
out.print("BODY { BACKGROUND-COLOR : white;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 10pt; }\r\n");
out.print("BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 10pt; }\r\n");
out.print(".cydarex,P  {\r\n");
out.print("   \tFONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px; }\r\n");
out.print(".blueBG { BACKGROUND-COLOR : #006043; }\r\n");
out.print(".header  { FONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 10pt; }\r\n");
out.print("H2 { FONT-SIZE : 13pt;\r\n");
out.print("	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n");
out.print("	FONT-WEIGHT : bold;\r\n");
out.print("	LINE-HEIGHT : 20px; }\r\n");
out.print(".spacer10pt { FONT-SIZE : 10pt }\r\n");
out.print(".copyright  { COLOR : black;\r\n");
out.print("   \tFONT-SIZE : 8pt;\r\n");
out.print("   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n");
out.print(".inverseText { COLOR : #ffffee; }\r\n");
out.print(".small { FONT-SIZE : 8pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 15px; }\r\n");
out.print(".infoHeader { COLOR :#006043;\r\n");
out.print("	FONT-FAMILY : verdana, arial, helvetica;\r\n");
out.print("	FONT-SIZE : 20pt; }\r\n");
out.print(".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n");
out.print("	FONT-SIZE : 9pt; }\r\n");
out.print("#currentUser  { COLOR : #996633;\r\n");
out.print("   \tFONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : bold; }\r\n");
out.print("#brandingLogin { COLOR : 006043;\r\n");
out.print("	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt; }\r\n");
out.print("#sectHead { COLOR : white;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 10pt;\r\n");
out.print("	FONT-WEIGHT : bold; }\r\n");
out.print("#sectDesc { COLOR : black;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt; }\r\n");
out.print("	\r\n");
out.print("<!-- Field Heading -->\r\n");
out.print(".field { BACKGROUND-COLOR : silver;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt; }\r\n");
out.print("	\r\n");
out.print("<!-- Property List/Edit -->\r\n");
out.print(".contentList { COLOR : #006043;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt; }\r\n");
out.print(".contentEdit { COLOR : #6B8E23;\r\n");
out.print("	FONT-FAMILY : times,verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 9pt;  }\r\n");
out.print(".inputStatic { WIDTH:265px;\r\n");
out.print("   \tFONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px;}\r\n");
out.print(".inputShort { WIDTH:165px;\r\n");
out.print("   \tFONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px;}\r\n");
out.print("	\r\n");
out.print("<!-- Key Search -->\r\n");
out.print(".contentListBlack { COLOR : black;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt; }\r\n");
out.print(".contentListWhite { COLOR : white;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt; }\r\n");
out.print("\r\n");
out.print("<!-- Nav Page Body -->\r\n");
out.print(".nav { COLOR : blue;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 8pt;  }\r\n");
out.print("	\r\n");
out.print("<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n");
out.print(".button { BACKGROUND : #006043;\r\n");
out.print("	COLOR : white;\r\n");
out.print("	FONT-SIZE : 9pt;\r\n");
out.print("	FONT-WEIGHT : bold; }\r\n");
out.print("\r\n");
out.print(".highlight { COLOR : #ffffee;}\r\n");
out.print("\r\n");
out.print("<!-- Left area error msg for wizards & tools -->\r\n");
out.print(".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	TEXT-ALIGN : left;\r\n");
out.print("	COLOR : red;\r\n");
out.print("	FONT-WEIGHT : normal; }\r\n");
out.print("\r\n");
out.print("<!-- Connector Wizard -->\r\n");
out.print(".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 9pt;\r\n");
out.print("	FONT-WEIGHT : normal; }\r\n");
out.print(".conWhiteFonts { COLOR : white;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 9pt; }\r\n");
out.print(".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 7pt;\r\n");
out.print("	TEXT-INDENT : 0px;\r\n");
out.print("	LINE-HEIGHT : 15px; }\r\n");
out.print(".buttons  {	WIDTH :70px;\r\n");
out.print("   \tFONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px; }\r\n");
out.print(".buttonsWide  { WIDTH : 200px;\r\n");
out.print("	FONT-SIZE : 9pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px; }\r\n");
out.print("-->\r\n");
out.print("</STYLE>\r\n");
out.print("\r\n");

    out.print("\r\n");
out.print("        ");
;
}else{
    // This variant matches the Windows one except for larger font sizes and no width on
    // .buttonsWide.
    out.print("\r\n");
out.print("                ");
out.print("<STYLE>\r\n");
out.print("<!-- Netscape does NOT accept underscore -->\r\n");
out.print("A { TEXT-DECORATION : none }\r\n");
out.print("A:hover { COLOR : #996600;\r\n");
out.print("	TEXT-DECORATION : underline; }\r\n");
out.print("BODY { BACKGROUND-COLOR : white;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 10pt; }\r\n");
out.print("BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 10pt; }\r\n");
out.print(".cydarex,P  {\r\n");
out.print("   \tFONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px; }\r\n");
out.print(".blueBG { BACKGROUND-COLOR : #006043; }\r\n");
out.print(".header  { FONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 10pt; }\r\n");
out.print("H2 { FONT-SIZE : 13pt;\r\n");
out.print("	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n");
out.print("	FONT-WEIGHT : bold;\r\n");
out.print("	LINE-HEIGHT : 20px; }\r\n");
out.print(".spacer10pt { FONT-SIZE : 10pt }\r\n");
out.print(".copyright  { COLOR : black;\r\n");
out.print("   \tFONT-SIZE : 11pt;\r\n");
out.print("   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n");
out.print(".inverseText { COLOR : #ffffee; }\r\n");
out.print(".small { FONT-SIZE : 11pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 15px; }\r\n");
out.print(".infoHeader { COLOR :#006043;\r\n");
out.print("	FONT-FAMILY : verdana, arial, helvetica;\r\n");
out.print("	FONT-SIZE : 20pt; }\r\n");
out.print(".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n");
out.print("	FONT-SIZE : 12pt; }\r\n");
out.print("#currentUser  { COLOR : #996633;\r\n");
out.print("   \tFONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : bold; }\r\n");
out.print("#brandingLogin { COLOR : 006043;\r\n");
out.print("	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt; }\r\n");
out.print("#sectHead { COLOR : white;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 10pt;\r\n");
out.print("	FONT-WEIGHT : bold; }\r\n");
out.print("#sectDesc { COLOR : black;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt; }\r\n");
out.print("	\r\n");
out.print("<!-- Field Heading -->\r\n");
out.print(".field { BACKGROUND-COLOR : silver;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt; }\r\n");
out.print("	\r\n");
out.print("<!-- Property List/Edit -->\r\n");
out.print(".contentList { COLOR : #006043;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt; }\r\n");
out.print(".contentEdit { COLOR : #6B8E23;\r\n");
out.print("	FONT-FAMILY : times,verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 12pt;  }\r\n");
out.print(".inputStatic { WIDTH:265px;\r\n");
out.print("   \tFONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px;}\r\n");
out.print(".inputShort { WIDTH:165px;\r\n");
out.print("   \tFONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px;}\r\n");
out.print("	\r\n");
out.print("<!-- Key Search -->\r\n");
out.print(".contentListBlack { COLOR : black;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt; }\r\n");
out.print(".contentListWhite { COLOR : white;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt; }\r\n");
out.print("\r\n");
out.print("<!-- Nav Page Body -->\r\n");
out.print(".nav { COLOR : blue;\r\n");
out.print("	FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	FONT-SIZE : 11pt;  }\r\n");
out.print("	\r\n");
out.print("<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n");
out.print(".button { BACKGROUND : #006043;\r\n");
out.print("	COLOR : white;\r\n");
out.print("	FONT-SIZE : 12pt;\r\n");
out.print("	FONT-WEIGHT : bold; }\r\n");
out.print("\r\n");
out.print(".highlight { COLOR : #ffffee;}\r\n");
out.print("\r\n");
out.print("<!-- Left area error msg for wizards & tools -->\r\n");
out.print(".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n");
out.print("	TEXT-ALIGN : left;\r\n");
out.print("	COLOR : red;\r\n");
out.print("	FONT-WEIGHT : normal; }\r\n");
out.print("\r\n");
out.print("<!-- Connector Wizard -->\r\n");
out.print(".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 12pt;\r\n");
out.print("	FONT-WEIGHT : normal; }\r\n");
out.print(".conWhiteFonts { COLOR : white;\r\n");
out.print("	FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 12pt; }\r\n");
out.print(".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n");
out.print("	FONT-SIZE : 7pt;\r\n");
out.print("	TEXT-INDENT : 0px;\r\n");
out.print("	LINE-HEIGHT : 15px; }\r\n");
out.print(".buttons  {	WIDTH:70px;\r\n");
out.print("   \tFONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px; }\r\n");
out.print(".buttonsWide  { FONT-SIZE : 12pt;\r\n");
out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
out.print("   \tFONT-WEIGHT : normal;\r\n");
out.print("   \tFONT-STYLE : normal;\r\n");
out.print("   \tTEXT-INDENT : 0px;\r\n");
out.print("   \tLINE-HEIGHT : 17px; }\r\n");
out.print("	\r\n");
out.print("</STYLE>\r\n");
out.print("\r\n");

    out.print("\r\n");
out.print("        ");
;
}

out.print("\r\n");
// The script URL goes through encodeURL so the session id can be carried when cookies are off.
out.print("        <SCRIPT SRC=\"");
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n");
out.print("</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print(bodyStyle);
out.print(" ");
out.print(onClick);
out.print(">\r\n");
out.print("\r\n");
out.print("<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n");
out.print("<TR>\r\n");
out.print("        <TD WIDTH=\"100\" NOWRAP>&nbsp;</TD>\r\n");
out.print("        <TD WIDTH=\"90%\">&nbsp;</TD>\r\n");
out.print("        <TD WIDTH=\"10%\" NOWRAP>&nbsp;</TD>\r\n");
out.print("</TR>\r\n");
out.print("<TR>\r\n");
out.print("        <TD ALIGN=\"center\" VALIGN=\"top\"><IMG SRC=\"/images/jmc_icons/iEjb72x72.gif\" WIDTH=\"72\" HEIGHT=\"72\" ALT=\"\" BORDER=\"0\"></TD>\r\n");
out.print("        <TD COLSPAN=2 VALIGN=\"top\">\r\n");
out.print("                <P><H2>Enterprise JavaBeans <A HREF='/jvm/jarDeploy.jsp?");
	out.print(jvmTarget);
out.print("'><IMG SRC=\"/images/jmc_icons/D.gif\" WIDTH=\"16\" HEIGHT=\"16\" ALT=\"Jar を公開\" BORDER=\"0\" HSPACE=\"3\"></A> <A HREF='/jvm/jarRemove.jsp?");
	out.print(jvmTarget);
out.print("'><IMG SRC=\"/images/jmc_icons/iDelete.gif\" WIDTH=\"16\" HEIGHT=\"16\" ALT=\"\" BORDER=\"0\"></A>\r\n");
// jvm is passed through jsString because it lands inside a double-quoted JavaScript string in an
// href; without it, a quote in the value would end the string.
out.print("                <A HREF='javascript:redeployAllJarsConfirm(\"");
		out.print(jsString(jvm));
out.print("\");'><IMG SRC=\"/images/jmc_icons/R.gif\" WIDTH=\"16\" HEIGHT=\"16\" ALT=\"すべての Jar を再公開\" BORDER=\"0\"></A>\r\n");
out.print("                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH=\"100%\">\r\n");
out.print("                <TR BGCOLOR='#996600'>\r\n");
out.print("                        <TD WIDTH=\"100%\" HEIGHT=1><IMG SRC='/images/clear.gif' HEIGHT=1 WIDTH='100%'></TD>\r\n");
out.print("                </TR>\r\n");
out.print("                </TABLE> <SPAN CLASS=\"cydarex\" STYLE=\"color:blue;\">&nbsp; [ <A HREF='/jvm/jarDeploy.jsp?");
		out.print(jvmTarget);
out.print("'>公開</A> ] &nbsp; [ <A HREF='/jvm/jarRemove.jsp?");
		out.print(jvmTarget);
out.print("'>削除</A> ] &nbsp; [ <A HREF='javascript:redeployAllJarsConfirm(\"");
		out.print(jsString(jvm));
out.print("\");'>すべての Jar を再公開</A> ] &nbsp; </SPAN> </H2></P>\r\n");
out.print("\r\n");
out.print("                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n");
out.print("                ");
	// The server's display-name property is shown when set; a null or blank value falls back to
	// the raw server name, which is HTML-escaped before output.
	String jvmDisplayName = pm.getPropertyValue(jvm,"jrun.server.displayname");
	if (jvmDisplayName == null || jvmDisplayName.trim().equals("")) jvmDisplayName = jvm;
out.print("\r\n");
out.print("                <TR>\r\n");
out.print("                        <TD NOWRAP><P><B>サーバー</B></P></TD>\r\n");
out.print("                        <TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
out.print("                        <TD><P>");
		out.print(htmlText(jvmDisplayName));
out.print("</P></TD>\r\n");
out.print("                </TR>\r\n");
out.print("                <TR>\r\n");
out.print("                        <TD HEIGHT=3></TD>\r\n");
out.print("                </TR>\r\n");
out.print("                <TR>\r\n");
out.print("                        <TD NOWRAP><P><B>サーバーのルート ディレクトリ</B></P></TD>\r\n");
out.print("                        <TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
out.print("                        <TD NOWRAP><P>");
		out.print(jc.getJvmRoot(jvm));
out.print("</P></TD>\r\n");
out.print("                </TR>\r\n");
out.print("                <TR>\r\n");
out.print("                        <TD HEIGHT=20></TD>\r\n");
out.print("                </TR>\r\n");
out.print("                </TABLE>\r\n");
out.print("        </TD>\r\n");
out.print("</TR>\r\n");
out.print("<TR>\r\n");
out.print("        <TD></TD>\r\n");
out.print("        <TD COLSPAN=2>\r\n");
out.print("                <TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
out.print("                <TR>\r\n");
out.print("                        <TD>\r\n");
out.print("                                <TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
out.print("                                <TR BGCOLOR=\"779900\">\r\n");
out.print("                                        <TD HEIGHT=\"25\" COLSPAN=\"4\" VALIGN=\"bottom\"><P CLASS=\"highlight\">&nbsp;利用可能な EJB コンテナ</P></TD>\r\n");
out.print("                                </TR>\r\n");
out.print("                                </TABLE>\r\n");
out.print("                        </TD>\r\n");
out.print("                </TR>\r\n");
out.print("                </TABLE>\r\n");
out.print("        </TD>\r\n");
out.print("</TR>\r\n");
out.print("<TR>\r\n");
out.print("        <TD></TD>\r\n");
out.print("        <TD VALIGN=\"top\"><P>\r\n");
out.print("                <TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
out.print("                <TR>\r\n");
out.print("                        <TD>\r\n");
out.print("                                <TABLE BORDER=\"0\" CELLPADDING=\"2\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
out.print("                                <TR BGCOLOR=\"E1E8C8\">\r\n");
out.print("                                        <TD WIDTH=\"30\" VALIGN=\"bottom\" NOWRAP HEIGHT=\"25\">&nbsp;</TD>\r\n");
out.print("                                        <TD VALIGN=\"bottom\" NOWRAP><P CLASS=\"small\">&nbsp;コンテナ</P></TD>\r\n");
out.print("                                        <TD WIDTH=\"100%\" VALIGN=\"bottom\"><P CLASS=\"small\">&nbsp; beans</P></TD>\r\n");
out.print("                                </TR>\r\n");
out.print("                                ");
	// With EJB support off, jr is null and an empty array gives a header row with no jar rows.
	// Each jar gets one row linking to its jar page, with its beans listed in the third cell.
	String[] allJarNames = (jr == null) ? new String[0] : jr.getJarNames(jvm);
	for (int jj = 0; jj < allJarNames.length; jj++)
	{
out.print("\r\n");
out.print("                                <TR BGCOLOR=\"ffffee\" VALIGN='top'>\r\n");
out.print("                                        <TD HEIGHT=\"25\" ALIGN=\"center\"><A HREF='/jvm/ejb/jarInfo.jsp?");
			out.print(jvmTarget);
out.print("&jrun_jar=");
			out.print(allJarNames[jj]);
out.print("'><IMG SRC=\"/images/jmc_icons/iEditAttribute.gif\" WIDTH=\"16\" HEIGHT=\"16\" ALT=\"編集\" BORDER=\"0\"></A></TD>\r\n");
out.print("                                        <TD NOWRAP><A HREF='/jvm/ejb/jarInfo.jsp?");
			out.print(jvmTarget);
out.print("&jrun_jar=");
			out.print(allJarNames[jj]);
out.print("'><P CLASS=\"small\">&nbsp;");
			out.print(allJarNames[jj]);
out.print("&nbsp;&nbsp;</P></A></TD>\r\n");
out.print("                                        <TD NOWRAP><P CLASS=\"small\">&nbsp; ");
					// Errors listing one jar's beans are caught here, so only the message appears
					// in that cell and the other rows still render.
					try { 
						String[] allBeans = jr.getBeanNames(jvm,allJarNames[jj]);
						for (int kk = 0; kk < allBeans.length; kk++)
							out.println("<A HREF='/jvm/ejb/beanInfo.jsp?" + jvmTarget + "&jrun_jar=" + allJarNames[jj] + "&jrun_ejb=" + allBeans[kk] + "'>" + allBeans[kk] + "</A><BR> &nbsp; ");
					}
					catch (Exception ee) {
						out.println(ee.getMessage());
					}
out.print(" &nbsp;&nbsp;</P></TD>\r\n");
out.print("                                        </TR>\r\n");
out.print("                                ");
	}
out.print("\r\n");
out.print("                                </TABLE>\r\n");
out.print("                        </TD>\r\n");
out.print("                </TR>\r\n");
out.print("                </TABLE>\r\n");
out.print("        </TD>\r\n");
out.print("</TR>\r\n");
out.print("</TABLE>\r\n");
out.print("\r\n");
out.flush(); pageContext.include("/includes/copyright.html");
out.print("\r\n");
out.print("\r\n");
out.print("</BODY>\r\n");
out.print("</HTML>\r\n");
} catch (Throwable _ee_) {
      // ServletException, IOException and RuntimeException are rethrown unchanged; any other
      // Throwable is passed to handleException, and the Throwable it returns is thrown.
      if (_ee_ instanceof javax.servlet.ServletException) {
        throw (javax.servlet.ServletException) _ee_;
      }
      else if (_ee_ instanceof java.io.IOException) {
        throw (java.io.IOException) _ee_;
      }
      else if (_ee_ instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException) _ee_;
      }
      else {
          throw (cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(_ee_,pageContext));
      }
        }
      finally {
        // Releasing here returns the pageContext obtained at the start, on every exit path.
        __jspFactory.releasePageContext(pageContext);
      }
    }
/**
 * Replaces the five HTML-special characters with entities and copies all others. For example
 * "<a&b>" becomes "&lt;a&amp;b&gt;". The buffer starts at the input length and grows as entities
 * are added; a null argument throws at s.length().
 */
private static String htmlText(String s) {
	StringBuffer b = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '&': b.append("&amp;"); break;
			case '"': b.append("&quot;"); break;
			case '\'': b.append("&#39;"); break;
			default: b.append(c);
		}
	}
	return b.toString();
}
private static String jsString(String s) {
	StringBuffer b = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
			b.append(c);
		} else {
			String h = Integer.toHexString(c);
			b.append("\\u");
			for (int k = h.length(); k < 4; k++) b.append('0');
			b.append(h);
		}
	}
	return b.toString();
}
/**
 * Holds the helper bean class once it has been loaded, shared by all instances; it stays null
 * until the first session needs the bean.
 */
static java.lang.Class  jrunAdminHTMLClass;
/**
 * Turns a checked ClassNotFoundException into NoClassDefFoundError, so the lookup can sit inside
 * an expression and a missing class still fails the request.
 */
static java.lang.Class loadClass(java.lang.String name){
try{return java.lang.Class.forName(name);}catch(java.lang.ClassNotFoundException $e){throw new java.lang.NoClassDefFoundError($e.getMessage());}
}}
