/*
 * Renders a sign-in-guarded popup that lets a user browse the server's filesystem and send a
 * chosen directory or file path back to the window that opened it. Each request first loads or
 * reuses the configuration objects cached in the session, then checks the user's login and the
 * requested JVM, and redirects away if either check fails. Next it lists either the filesystem
 * roots (when p is blank) or the entries of the directory named by p. Subdirectories become select
 * options whose value is the next p to request, and matching files share one marker value. The
 * emitted JavaScript resubmits for directories, copies file names into a text field, and writes
 * the final choice into the opener's form element named by jrun_target_element. The helpers escape
 * output and handle drives and parent paths on runtimes older than Java 1.2.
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

import java.io.File;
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

public class jrun__includes__dirReader2ejsp17 extends HttpJSPServlet implements JRunJspPage {

    /**
     * Filled on the first request in _jspService, not in the constructor, and then shared by every
     * later request to this instance.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Obtained once per instance. Each request borrows a PageContext from this factory and hands
     * it back in the finally block of _jspService.
     */
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Parallel to lastModifiedTimes, so entry i of one array pairs with entry i of the other. Both
     * arrays end with a null/0L pair and must keep the same length, five each, when entries
     * change.
     */
    private static final String dependencies[] = new String[] {
        "/includes/dirReader.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        null
    };
    private static final long lastModifiedTimes[] = new long[] {
        968628867000L,
        968842914000L,
        967400888000L,
        967400888000L,
        0L
    };
    /**
     * Holds the helper bean's class once loadClass resolves it. loadClass is called only while
     * this is still null, on a request that has to create the bean in its session.
     */
    static Class jrunAdminHTMLClass;

    public jrun__includes__dirReader2ejsp17() {
    }

    /**
     * Returns the static array itself, so a caller sees, and could change, the shared contents.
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
     * Everything from session setup to the closing HTML runs in one try, so both early redirect
     * returns still reach the finally that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // The servlet config is available only after init, so it is fetched on the first request
        // that finds this field still null.
        if(config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }

        // Set before the page context and its writer are created, so the Shift-JIS charset applies
        // to the Japanese text printed below.
        response.setContentType("text/html; charset=SJIS");
        // Requests a session-bound context with an 8192-character buffer that flushes
        // automatically. With the session flag true, getSession below returns a session rather
        // than null.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            out.print("\r\n\r\n");
        
/***************
	***************
	*
	*     Authenticate the User
	*
	***************
	***************/

		LogManager.getLogger("jmc");
		
	// Get things going right with session Config Info
		JRun30Configuration jrun30Config = null;
		JRun30PropertyManager propMgr = null;
		EjbConfiguration ejbConfig = null;
		
		// Each session builds its configuration and property manager once and stores them under
		// Config and PropMgr, and later requests in that session reuse them. An exception here is
		// only logged, and the page carries on.
		try {
			// if config is not set in session
			if (session.getAttribute("Config") == null)
			{
				jrun30Config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
				((Configuration)jrun30Config).setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));

				session.setAttribute("Config", jrun30Config);
			}
			else
			{
				jrun30Config = (JRun30Configuration)session.getAttribute("Config");
			}

			// if property manager is not set in session
			if (session.getAttribute("PropMgr") == null)
			{
				// Taken from the session's configuration object, so it stays consistent with the
				// Config attribute stored beside it.
				propMgr = (JRun30PropertyManager)((Configuration)jrun30Config).getPropertyManager();
				session.setAttribute("PropMgr", propMgr);
			}
			else
			{
				propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
			}
			
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		
		
		// Do Authentication here
		Authentication authentication = null;
		
		// A failure here is printed into the page itself and to the error stream, and rendering
		// continues.
		try {
			authentication = ((Configuration)jrun30Config).getAuthentication(session);
		} catch (Exception e) {
			out.println(e.getMessage());
			e.printStackTrace();
		}
		
		
		// Java version check
		boolean anotherJava = false;
		// Traces: "1.8.0_292" gives major 1 and minor 8. "11.0.2" gives major 11, with end at
		// index 4, and minor 0. "1.1.8" gives major 1 and minor 1 and leaves anotherJava false. A
		// value with no dot, such as "17", makes substring(0, -1) throw, and the catch also treats
		// it as 1.2+.
		String javaVer = System.getProperty("java.version");
		try {
			int start = javaVer.indexOf(".");
			int major = new Integer(javaVer.substring(0, start)).intValue();
			start += 1;
			int end = javaVer.indexOf('.', start);
			// A two-part version such as "1.4" has no second dot, so minor runs to the end of the
			// string.
			if (end == -1) {
				end = javaVer.length();
			}
			int minor = new Integer(javaVer.substring(start, end)).intValue();
			// "1.2" and later, or "9" and later (major.minor.security)
			if (minor >= 2 || major > 1) {
				anotherJava = true;
			}
		} catch (Exception e) { 
			// An unreadable version falls back to 1.2+ behaviour, which later selects
			// File.listRoots and File.getParent instead of getDrives and getParent_JRun.
			System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
			anotherJava = true;
		}
		

		// install EJPT
		boolean installEjpt = false;
		// The lookup only probes whether the deployment tool class is on the classpath. If it is
		// absent, ClassNotFoundException is caught below and installEjpt stays false. The probe is
		// skipped entirely on pre-1.2 runtimes.
		try {
			if (anotherJava) {
				Class.forName("cydarex.ejipt.tools.DeployAdmin");
				installEjpt = true;
			}
		} catch (Exception e1) {
			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e1.getMessage());
		}

		
		String serialNo = "";

		// Only the sixth character (index 5) of the serial number counts. For "12345P789" it
		// lowercases to "p" and turns EJB support off. A null value, or one shorter than six
		// characters, leaves the earlier decision unchanged.
		serialNo = propMgr.getPropertyValue("serial", "serial.serial_number");
		if (serialNo != null && serialNo.length() >= 6) {
		serialNo = serialNo.substring(5, 6);
		serialNo = serialNo.toLowerCase();
		if (serialNo.equals("p")) {
			installEjpt = false; // turn off Ejipt
			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
			}
		}

		// The EJB configuration is built once per session, and only when EJB support survived both
		// checks above. Otherwise ejbConfig stays null.
		if (installEjpt) {
			// check to see if the Admin objects are already in the session
			if (session.getAttribute("EjbConfig") == null) {
				ejbConfig = jrun30Config.getEjbConfiguration();
				session.setAttribute("EjbConfig", ejbConfig);
			} else {
				ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
			}
		}

		Dictionary descriptions = null;
		Dictionary globals = null;
		
	// Session Management
		String originalURL = "";
		String QueryString = "";
		originalURL = request.getRequestURI();
		QueryString = request.getQueryString();

		// A request without a query string returns null here. Using "" keeps the redirect below
		// from embedding the text "null".
		if (QueryString == null) {
			QueryString = "";
		}
		
			// If they are not logged in ... send them to the log in page
		if((!authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp")) && request.getServletPath().indexOf("/installer/") == -1) {
					String msgStr = "";
					if (!originalURL.startsWith("/index.jsp")) {
						msgStr = "2";
					}
					// The 302 status and Location header are set by hand. The return stops any
					// page output, and the finally block still runs.
					response.setStatus(response.SC_MOVED_TEMPORARILY);
					// The URI and query are encoded together as one jrun_ref value. For example,
					// /includes/dirReader.jsp with query p=C:\ becomes
					// %2Fincludes%2FdirReader.jsp%3Fp%3DC%3A%5C, and a "?" is appended even when
					// the query is empty. jrun_msg is empty only for targets that start with
					// /index.jsp. encodeRedirectURL lets the container add the session ID when
					// needed.
					response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msgStr+"&jrun_ref="+URLEncoder.encode(originalURL+"?"+QueryString)));
					return;
		}
	
	// Authentication
		// setup parms
		boolean allAuthenticated = false;
		boolean tf = true;
		// check name
		if (authentication.getUserName() != null) {
			// The name is compared case-insensitively, so "Admin" or "ADMIN" also skips the JVM
			// check below.
			if (authentication.getUserName().toLowerCase().equals("admin")) {
				allAuthenticated = true;
			}
		}

		// check for available jvms
		String availableJvms[] = new String[0];

		try {
			// If the lookup throws, the empty array stays in place, so a non-admin who names any
			// JVM fails the check below.
			availableJvms = authentication.getAvailableJvms();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	// Page Vars Defaults
		String servername = InetAddress.getLocalHost().getHostName();
		String jrun_msg = "";
		String jrun_m = "";
		String jrun_u = "";
		String jrun_jsAlert = "";
		String jrun_jsCallFunction = "";
		String jrun_propSet = "";
		String jrun_jar = "";
		String jrun_ejb = "";
		String jrun_ret_URL = "/index.jsp";
		String jrun_a = "";
		String jrun_j = "";
		String jrun_wa = "";
		String jrun_p = "";
		String jrun_ref = "";
	
		// Get values from querystring if present
			if (request.getParameter("jrun_ref") != null) {
				// Each parameter keeps its "" default unless present. All are read through
				// getParameterWithEncoding except jrun_jsAlert, which is read raw.
				jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref");
				jrun_ref = jrun_ref.trim();
			}
		
			if (request.getParameter("jrun_a") != null) {
				jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a");
				jrun_a = jrun_a.trim();
			}
	
			if (request.getParameter("jrun_m") != null) {
				jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m");
				jrun_m = jrun_m.trim();
			}
		
			if (request.getParameter("jrun_j") != null) {
			jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j");
				jrun_j = jrun_j.trim();
			}

			if (request.getParameter("jrun_wa") != null) {
				jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa");
				jrun_wa = jrun_wa.trim();
				}

			if (request.getParameter("jrun_p") != null) {
			jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p");
				jrun_p = jrun_p.trim();
			}

			if (request.getParameter("jrun_jsCallFunction") != null) {
				jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction");
				jrun_jsCallFunction = jrun_jsCallFunction.trim();
			}
			
			if (request.getParameter("jrun_jsAlert") != null) {
				jrun_jsAlert = request.getParameter("jrun_jsAlert");
				jrun_jsAlert = jrun_jsAlert.trim();
			}
		
		
			// Runs after the plain jrun_jsAlert read, so an encoded alert overrides it. The
			// URL-decoded characters are turned back into bytes one for one as ISO-8859-1, then
			// re-read as Shift-JIS to rebuild the multibyte text.
			if (request.getParameter("jrun_encoded_jsAlert") != null) {
				jrun_jsAlert = HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"));
				jrun_jsAlert = new String(jrun_jsAlert.getBytes("ISO-8859-1"), "SJIS");
				jrun_jsAlert = jrun_jsAlert.trim();
			}
			
			if (request.getParameter("jrun_jar") != null) {
				jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar");
				jrun_jar = jrun_jar.trim();
			}
			
			if (request.getParameter("jrun_ejb") != null) {
				jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb");
				jrun_ejb = jrun_ejb.trim();
			}
			// keep only the first JVM if several are given
			if (jrun_j.indexOf("|") != -1) {
				// For jrun_j = "main|backup" the tokenizer returns "main", and that single name is
				// what the JVM check and jrun_ret_URL use.
				StringTokenizer st = new StringTokenizer(jrun_j, "|");
				jrun_j = st.nextToken();
			}
		// reset URL
			jrun_ret_URL = "jrun_j=" + jrun_j;

	// Check for non-allAuthenticated & wrong jvm
			if (authentication.getUserName() != null) {
				if (!allAuthenticated) {
					if (!jrun_j.equals("")) {
						tf = false;
						for (int k=0; k<availableJvms.length; k++) {
							if (availableJvms[k].equals(jrun_j)) {
								tf = true;
							}
						}
						if (jrun_j.equals("serial")) {
							tf = false;
						}
						if (!tf) {
							// sendRedirect commits the response, and returning at once keeps the
							// page body from being written after it.
							response.sendRedirect("/jvmError.jsp");
							return;
						}
					}
				}
			}

	// Handling for posts
			String fName = "";
			String uName = "";
			if (request.getParameter("jrun_propSet") != null) {
				jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet");
				jrun_propSet = jrun_propSet.trim();
			}

	
	// Variables to Return here.
	
			Vector webServersSession = new Vector();
			Vector serversSession = new Vector();
			Vector clurstersSession = new Vector();
			String xmlGenerator = "";
			
	// Get Descriptions & Globals
	
			if(session.getAttribute("jrun_desc") == null)
			{
				descriptions = propMgr.getDescriptions();
				session.setAttribute("jrun_desc", propMgr.getDescriptions());
			}
			else
			{
				descriptions = (Dictionary)session.getAttribute("jrun_desc");
			}
			if(session.getAttribute("jrun_def") == null)
			{
				globals = propMgr.getGlobals();
				session.setAttribute("jrun_def", propMgr.getGlobals());
			}
			else
			{
				globals = (Dictionary)session.getAttribute("jrun_def");
			}
		
		
	// Get the browser variable
			int myWidth = 175;
			int myHeight = 40;
			boolean isIE = false;
			boolean isWin = true;
			// The User-Agent header drives styling. "MSIE" anywhere marks Internet Explorer, and
			// "win" anywhere, ignoring case, marks Windows. Non-IE browsers get a height of 30
			// instead of 40.
			if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
				isIE = true;
			}
			if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
				isWin = false;
			}
			if (!isIE) {
				myHeight = 30;
			}
			String header = "";
			String onLoad = "";
			String formParms = "";	
			if (jrun_a.equals("edit")) {
				onLoad = "onUnLoad='openerReload();'";	
			}
			String onUnLoad = "";

			String serverName = "";
			String webaName = "";
			String engineName = "";
			String workerName = "";

        out.print("\r\n");
	
	// Standard JSP Bean Loading (session scope)

        JRunAdminHTML HTML = null; HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); 
	 // The helper bean lives in session scope and is reused if present. Otherwise getAndSetBean
	 // creates it from the class cached in jrunAdminHTMLClass, loading that class on first use.
	 // Either branch then rereads the session attribute.
	 if (HTML == null)  { if( JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHTMLClass!=null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = loadClass("cydarex.jrun.admin.JRunAdminHTML"))), PageContext.SESSION_SCOPE, 209 )) HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); else HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); } 
	 // Also exposes the same bean in page scope for the rest of this request.
	 pageContext.setAttribute("HTML", HTML);

        out.print("\r\n\r\n");
        out.print("\r\n");
        
/***************
	***************
	*
	*     Include Code Here
	*
	***************
	***************/


/************************
	*
	*    This page requires at least one parameter to work: jrun_target_element.
	*    Send this parameter from the page that calls this utility. A description
	*    of JRun_target_element follows...
	*
	*    The JRun_target_element will be the name of the object on the calling FORM that
	*    the selected "path" (including file name where applicable) will be returned to.
	*
	*    Optional Parameters (send them via querystrings)...
	*    p=the_path_desired
	*    fromRoot=yes (p was picked from the base listing, whose entries already end with a separator. The base listing holds the drives on win32, and '/' on unix)
	*    jrun_file_ext=.jsp (extension of files to display if selecting files as well as dirs)
	*
	*    i.e. 'the_path_desired' might look like this: c:\jrun\servers
	*
	************************/

	
	  	// value of the select options that stand for files; picking one only fills the text field
	  	String fileMarker = "|||||";
	  	// Initial text of the currentDir field while the root list is shown. It is replaced by the
	  	// directory path once p names a directory.
	  	String directoryContents = "ルート レベルで";
	  	String parent = "";
	  	String options = "";
	  	// A placeholder that is neither yes nor no. It is echoed in the hidden fromRoot field when
	  	// the directory was reached from something other than the root list.
	  	String fromRoot = "なし";

		String jrun_target_element = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_target_element");
		jrun_target_element = jrun_target_element.trim();
		
		String dir = "";
		// Appended to each subdirectory option and to the displayed path. It is cleared further
		// down when the chosen entry came from the root list.
		String separator = File.separator;

		// A p that is missing or only whitespace means the root listing. A non-blank p is used
		// untrimmed, so any leading spaces stay part of the path.
		if ((request.getParameter("p") != null) && !request.getParameter("p").trim().equals("")) {
			dir = JRunAdminHTML.getParameterWithEncoding(request, response, "p");
		}
		
		String ext = "";
		// The same blank rule applies to the extension. While ext is "", files are left out and
		// only directories are offered.
		if ((request.getParameter("jrun_file_ext") != null) && !request.getParameter("jrun_file_ext").trim().equals("")) {
			ext = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_file_ext");
		}

        out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>ディレクトリ リーダー</TITLE>\r\n");
             			
		// Three stylesheet choices: Internet Explorer links the external sheet, other Windows
		// browsers get an inline sheet with mostly 8–9pt fonts, and all other browsers an inline
		// sheet with mostly 11–12pt fonts.
		if (isIE) {

/*
	*     IE uses the external style sheet
	*/

        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");

             			}
		else if (isWin) {

        out.print("\r\n\t\t");

/*
	***************
	***************
	*
	*     Style Sheet for NN on Windows
	*
	***************
	***************
	*/

        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");

        out.print("\r\n\t");

             			}
		else {

        out.print("\r\n\t\t");

/*
	***************
	***************
	*
	*     Style Sheet for Navigator Other than Win32
	*
	***************
	***************
	*/

        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");

        out.print("\r\n\t");

             			}
        
/***************
	***************
	*
	*     Include Javascript
	*
	***************
	***************/
	
        out.print("\r\n\t<SCRIPT>\r\n\tfunction checkSelect() {\r\n\t\tvar f = document.forms[0];\r\n\t\tif( f.p.options[f.p.selectedIndex].value == \"ディレクトリを選択してください。\" ) {\r\n\t\t\talert(\"ディレクトリを選択してください。\");\r\n\t\t} else if( f.p.options[f.p.selectedIndex].value == \"");
        // The same fileMarker variable fills each file option's value, so checkSelect recognises a
        // file pick and only copies its text into currentDir. A directory or PARENT pick submits
        // the form with that value as p, and the placeholder pick triggers an alert.
        out.print(fileMarker);
        out.print("\" ) {\r\n\t\t\t// it's a file don't do anything except update the input field\r\n\t\t\tf.currentDir.value = f.p.options[f.p.selectedIndex].text;\r\n\t\t} else {\r\n\t\t\tf.submit();\r\n\t\t}\r\n\t}\r\n\tfunction useThisDir() {\r\n\t\tvar f = document.forms[0];\r\n\t\tif( (f.currentDir.value.indexOf(\"/\") == -1) && (f.currentDir.value.indexOf(\"\\\\\") == -1) ) {\r\n\t\t\talert(\"選択したディレクトリには、少なくとも 1 つの「/」または「\\\\」が必要です。正しいディレクトリを入力してください。\");\r\n\t\t} else {\r\n\t\t\topener.document.forms[0].");
        // The target name sits inside a single-quoted JavaScript string within a script block,
        // hence escapeJs. useThisDir writes currentDir into that opener element only if the value
        // contains a "/" or "\".
        out.print("elements['" + escapeJs(jrun_target_element) + "']");
        out.print(".value = f.currentDir.value;\r\n\t\t\topener.document.forms[0].");
        out.print("elements['" + escapeJs(jrun_target_element) + "']");
        out.print(".focus();\r\n\t\t\tself.close();\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n");
        out.print("<BODY BGCOLOR=\"#ffffff\" LEFTMARGIN=0 TOPMARGIN=0>\r\n\r\n");
	try 
	{ 
  
		// A non-blank p lists that directory. If p is not a directory that can be listed, list()
		// returns null, rl.length throws NullPointerException, and the handler below prints the
		// invalid-path message instead of the form.
		if (!dir.equals("")) {
		File f = new File(dir);
		String rl[] = f.list();
	  	File f2[] = new File[rl.length];
		for (int i=0; i<rl.length; i++) {
			// Child paths are joined by plain concatenation, which works because each directory
			// option ends in a separator. With p "C:\jrun\", a subdirectory servers and a file
			// a.jsp, and ext ".jsp", the options are "C:\jrun\servers\" (as both value and text)
			// and "|||||" with text "C:\jrun\a.jsp".
			f2[i]=new File(dir+rl[i]);
			if (f2[i].isDirectory()) {
			options = options + "<OPTION VALUE='"+escapeHtml(f2[i]+separator)+"'>"+escapeHtml(f2[i]+separator)+"\n";
		} else if (f2[i].isFile() && !ext.equals("")) {
			if (f2[i].toString().endsWith(ext)) {
			options = options + "<OPTION VALUE='"+fileMarker+"'>"+escapeHtml(f2[i].toString())+"\n";
	  		}
	  	}
		}

            // entries of the base listing already end with a separator
            if(request.getParameter("fromRoot") != null && JRunAdminHTML.getParameterWithEncoding(request, response, "fromRoot").trim().equals("yes"))
            {
                fromRoot = "no";
                separator = "";
            }

			// File.toString drops the trailing separator of a non-root path, so it is appended
			// back. "C:\jrun\servers\" displays as "C:\jrun\servers\", with parent "C:\jrun\". For
			// "C:\", getParent returns null, so no PARENT option appears.
			if(anotherJava)
			{
				directoryContents = f.toString() + separator;
				if(f.getParent() != null) {
					parent = f.getParent() + separator;
				}
			}
			else
			{
				// On pre-1.2 runtimes the path is shown as given, and getParent_JRun strips the
				// last segment. Both calls receive the same inputs and return the same result.
				directoryContents = f.toString();
				if(getParent_JRun(f, separator) != null) {
					parent = getParent_JRun(f, separator) + separator;
				}
			}
		} 
		else {
			// The root list uses File.listRoots on 1.2+ runtimes and getDrives otherwise. fromRoot
			// becomes yes, so the next request knows its p came from this list.
			if(anotherJava)
			{
				File f2[] = File.listRoots();
		
				for (int i=0; i<f2.length; i++) {
				options = options + "<OPTION VALUE='"+escapeHtml(f2[i].toString())+"'>"+escapeHtml(f2[i].toString())+"\n";
				}
			}
			else
			{
				String rl[] = getDrives(separator);
			
				for (int i=0; i<rl.length; i++) {
				options = options + "<OPTION VALUE='"+escapeHtml(rl[i])+"'>"+escapeHtml(rl[i])+"\n";
			
			}
			}
			fromRoot = "yes";
		}
        // These hidden fields carry fromRoot, the target element name and the extension into the
        // next GET, so they survive every resubmission that checkSelect triggers.
        out.print("\r\n\t<FORM NAME='thisForm' METHOD='get'> <INPUT TYPE='hidden' NAME='fromRoot' VALUE='");
        out.print(fromRoot);
        out.print("'>\r\n\t<INPUT TYPE='hidden' NAME='jrun_target_element' VALUE='");
        out.print(escapeHtml(jrun_target_element));
        out.print("'>\r\n\t<INPUT TYPE='hidden' NAME='jrun_file_ext' VALUE='");
        out.print(escapeHtml(ext));
        out.print("'>\r\n\t\r\n\t<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=100%>\r\n\t<TR>\r\n\t\t<TD NOWRAP CLASS='contentList'><B>現在の ディレクトリ");
        if (!ext.equals("")) {
        out.print("/ファイル");
        }
        out.print(": &nbsp;</B></TD>\r\n\t\t<TD><INPUT TYPE='text' NAME='currentDir' VALUE='");
        out.print(escapeHtml(directoryContents));
        out.print("' SIZE=40></TD>\r\n\t</TR>\r\n\t<TR>\r\n\t\t<TD><INPUT TYPE='button' CLASS='button' NAME='use' VALUE='この値を使用' onClick='useThisDir();'></TD>\r\n\t\t<TD><SELECT NAME='p' onChange='checkSelect();'>\r\n\t\t\t\t<OPTION VALUE=''>ルート ");
        // PARENT appears only when a parent path was computed, and its value is resubmitted as p
        // like any directory.
        if (!parent.equals("")) {
        out.print("<OPTION VALUE='"+escapeHtml(parent)+"'>PARENT\n");
        }
        // This option is preselected, so any real choice fires onChange. Its value is the exact
        // string checkSelect compares against to reject a placeholder pick.
        out.print("\r\n\t\t\t\t<OPTION VALUE='ディレクトリを選択してください。' SELECTED>ディレクトリ");
        if (!ext.equals("")) {
        out.print("または ");
        out.print(escapeHtml(ext));
        out.print("ファイルを選択してください。");
        }
        out.print("\r\n\t\t\t\t");
        out.print(options);
        out.print("\r\n\t\t\t</SELECT></TD>\r\n\t</TR>\r\n\t</TABLE>\r\n\t</FORM>\t\t\r\n\t\t\r\n");
	} catch (NullPointerException e) {
		// Echoes the raw p, HTML-escaped, in the message, and offers a history-back link to choose
		// another drive.
		out.print("<B>"+escapeHtml(JRunAdminHTML.getParameterWithEncoding(request, response, "p"))+"</B> が有効でないか、またはドライブが使用可能ではありません。"
		+"<P><A HREF='javascript:history.back(-1);'>別のドライブ</A> "
		+"を選択してください。");
	} catch (Exception e) {
		// Any other failure, such as a SecurityException from listing, shows only its escaped
		// message.
		out.print("例外 = "+escapeHtml(e.getMessage())+"!");
	}
			
        
        out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");        
        out.print("\r\n\r\n");
        } catch(Throwable __jslet_exception__) {
            // Servlet, IO and runtime exceptions propagate unchanged. Any other Throwable, errors
            // included, goes through handleException, and the exception it returns is thrown.
            if(__jslet_exception__ instanceof ServletException)
                throw (ServletException)__jslet_exception__;
            if(__jslet_exception__ instanceof IOException)
                throw (IOException)__jslet_exception__;
            if(__jslet_exception__ instanceof RuntimeException)
                throw (RuntimeException)__jslet_exception__;
            else
                throw JRunJSPStaticHelpers.handleException(__jslet_exception__, pageContext);
        } finally {
            // Runs on every exit, including both redirect returns, so the borrowed page context is
            // always handed back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Converts a missing class into NoClassDefFoundError, an unchecked Error, so this call can sit
     * inside the bean-loading expression without a try block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    // Escapes text for HTML element content and quoted attribute values
    private static String escapeHtml(String s) {
        // A null input stays null, whereas escapeJs turns null into "".
        if (s == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                // Single quotes need escaping because the options and hidden fields on this page
                // use single-quoted attribute values.
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    // Escapes text for use inside a single- or double-quoted JavaScript string literal
    private static String escapeJs(String s) {
        // Null becomes "", so the generated script still contains a well-formed empty string.
        if (s == null)
            return "";
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '/'
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                buf.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    public String[] getDrives(String separator)
      {
	// Any separator other than "\" is treated as a single-root system, returning the separator
	// itself as the only root, for example {"/"}.
	if (!separator.equals("\\")) {
		String[] ret = new String[1];
		ret[0] = separator;
		return ret;
	}
        Vector drives = new Vector();
        // Probes C: through Z: in order and keeps each root that exists. A: and B: are never
        // tried, and the result is empty if no root exists.
        for(int i= (int) 'C'; i<= (int) 'Z'; i++){
          if (new File(new StringBuffer().append((char) i).append(":\\").toString()).exists())
            drives.addElement(new StringBuffer().append((char) i).append(":\\").toString());
        }
        String[] ret = new String[drives.size()];
        drives.copyInto(ret);
        return ret;
    }

    /**
     * Expects a path that ends with the separator. Returns the parent without its trailing
     * separator, or null at a root.
     */
    public String getParent_JRun(File f, String separator) {
        String pathInReturned = f.toString();
        // Traces with "\": "C:\jrun\servers\" loses index 15 onward to give "C:\jrun\servers",
        // then is cut at index 7 to "C:\jrun". "C:\jrun\" becomes "C:\jrun", which reaches the
        // single-separator case. "C:\" becomes "C:" with no separator left and returns null.
        int endIndex = pathInReturned.lastIndexOf( separator );

        // IF this is the root of this drive
        // THEN return null
        if( endIndex == 3 )
            return null;

        pathInReturned = pathInReturned.substring( 0, endIndex );
        endIndex = pathInReturned.lastIndexOf( separator );

        // If not even able to find one more
        // then we are COMPLETELY at the end
        if( endIndex < 0)
            return null;

        // Absolute path with only one separator left
    	if ((f.isAbsolute()) && (pathInReturned.indexOf( separator ) == endIndex)) {
    	    // An absolute path with only one separator left keeps the text before it, so "C:\jrun"
    	    // yields "C:", which the caller extends to "C:\". If that separator is the last
    	    // character, null is returned.
    	    if(endIndex < pathInReturned.length()-1)
    	        pathInReturned = pathInReturned.substring( 0, endIndex );
    	    else
    	        return null;
    	} else {
    	    // Relative paths, and paths that still have several separators, simply lose their
    	    // final segment.
    	    pathInReturned = pathInReturned.substring( 0, endIndex );
    	}

        return pathInReturned;
    }

}
