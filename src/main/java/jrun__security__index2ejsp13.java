/*
 * Builds the security section's index page of an admin console and writes it as Shift-JIS HTML.
 * Per-session objects for configuration, the property manager, EJB configuration, descriptions,
 * globals and the HTML helper are created on first use and then reused from the session on later
 * requests. The property manager comes from the configuration, and the authentication object is
 * read after both. An unauthenticated request is redirected to the login page, and a non-admin
 * user asking for a JVM outside their list is redirected to an error page. The page then writes a
 * browser-dependent stylesheet and a table of menu links, adding a user-management link only for
 * the user named admin.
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__security__index2ejsp13 extends HttpJSPServlet implements JRunJspPage {
    /**
     * Null until the first request; _jspService fills this and application once, then reuses them
     * on every later call.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Taken once per instance; it hands out a page context at the start of each request, and the
     * finally block gives it back.
     */
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Paths of this page and the files it includes; entry i pairs with entry i of
     * lastModifiedTimes, and the trailing null lines up with the trailing 0 there.
     */
    private static final String[] dependencies = new String[] {
        "/security/index.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/contentHeader1.inc",
        "/includes/contentFooter1.inc",
        null
    };
    /**
     * One timestamp per path in dependencies at the same index, ending with 0 opposite the null
     * entry.
     */
    private static final long[] lastModifiedTimes = new long[] {
        967400888000L,
        968842914000L,
        967400888000L,
        967400888000L,
        967400888000L,
        967400888000L,
        0
    };

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * what every later call sees.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    /**
     * Returns a fixed value that nothing else in this class reads.
     */
    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Runs the steps in a fixed order: session objects, a JVM version probe, EJB availability, an
     * authentication redirect, request parameters, a JVM access check, and then the HTML output.
     * Either redirect returns early, and the finally block still releases the page context.
     */
    public void _jspService(HttpServletRequest _request, HttpServletResponse _response) throws ServletException, IOException {
        HttpServletRequest request;
        HttpServletResponse response;
        JspWriter out;
        PageContext pageContext;
        HttpSession session;

        request = _request;
        response = _response;
        out = null;

        // Lazy setup is safe to repeat, because it only stores values the container already holds.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }

        // Must come before getPageContext and getOut, since the writer's charset is fixed when the
        // writer is obtained; otherwise the Japanese text would be written in the wrong encoding.
        response.setContentType("text/html; charset=SJIS");
        // Arguments in order: this servlet, the request and response, no error page, a session is
        // required, an 8192-byte buffer, and autoflush on. Because a session is required, the
        // session read below exists for every request.
        pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();
        session = pageContext.getSession();

        try {

            // Stored as a request attribute so that the TITLE element written further down can
            // print it.
            request.setAttribute("title","Security");

            out.print("\r\n");
            out.print("\r\n\r\n");

            LogManager.getLogger("jmc");

            JRun30Configuration 	cfg = null;
            JRun30PropertyManager	mgr = null;
            Authentication			auth = null;
			
            try
            {
                // The first request in a session builds the configuration and stores it under
                // "Config"; later requests cast the stored object back instead of building a new
                // one.
                if (session.getAttribute("Config") == null) 
                {
                    cfg = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                    cfg.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config",cfg);
                } 
                else 
                {
                    cfg = (JRun30Configuration)session.getAttribute("Config");
                }
                // PropertyManagerインスタンス設定
                if (session.getAttribute("PropMgr") == null) 
                {
                    // The property manager is taken from cfg, so this block has to follow the
                    // configuration lookup; it is cached under "PropMgr" the same way.
                    mgr = (JRun30PropertyManager)cfg.getPropertyManager();
                    session.setAttribute("PropMgr",mgr);			
                } 
                else 
                {
                    mgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
                }
            }
            catch(Exception e) 
            {
                // On any failure only the message is logged to stderr, and the page carries on
                // with whatever cfg and mgr hold at that point.
                System.err.println(e.getMessage());
            }
	
            try
            {
                // Authentication state is derived from the session, so each browser session has
                // its own login status.
                auth = cfg.getAuthentication(session);
            }
            catch (Exception e) {
                // The failure message is written into the page body itself, while the stack trace
                // goes to stderr; auth then stays null.
                out.println(e.getMessage());
                e.printStackTrace();
            }

            // Detect a JDK 1.2 or later from java.version; if it can't be parsed, assume 1.2+
            boolean jvm12 = false;
			
            // The version is parsed as first number, dot, second number. For "1.3.1": the first
            // dot is at 1, the next at 3, the substring (2,3) is "3", and 3 >= 2 sets jvm12.
            String jvmVer = System.getProperty("java.version");
            try
            {
                int pos = jvmVer.indexOf(".");
                int jvmVer1 = (new Integer(jvmVer.substring(0, pos))).intValue();
                pos = jvmVer.indexOf('.', pos+1);
                // With only one dot, as in "1.1", the second number runs to the end of the string:
                // substring (2,3) gives "1", which is below 2 and starts with "1.", so jvm12 stays
                // false.
                if (pos == -1) { pos = jvmVer.length(); }
                int jvmVer2 = (new Integer(jvmVer.substring(jvmVer.indexOf(".")+1, pos))).intValue();
                // A version not starting with "1." counts as 1.2 or later whatever its second
                // number is.
                if (jvmVer2 >= 2 || !System.getProperty("java.version").startsWith("1.")) { jvm12 = true; }
            } 
            catch (Exception e) 
            {
                // A version string with no dot makes substring(0, -1) throw, which lands here and
                // turns the 1.2+ features on.
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                jvm12 = true;
            }

            boolean ejbflag = false;
                                
            if (jvm12) 
            {
                try
                {
                    // Are the right classes for detecting the 
                    // Ejipt Admin Tool available on the classpath?
                    // (On Fail, display message & disable EJB support)
                    Class ejipt = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    // Reached only when the class loads; Class.forName throws for a missing class,
                    // which leaves ejbflag false.
                    ejbflag = true;
                }
                catch (Exception e) 
                {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());
                }
            }
            String ejipt_version = "";
	
			// Runs after the class probe, so it can switch EJB support off even when the class was
			// found. A sixth character (index 5) of 'p' or 'P' disables it; a value that is null
			// or shorter than six characters leaves the flag unchanged.
			String sn = mgr.getPropertyValue("serial","serial.serial_number");
			if ((sn != null) && (sn.length() >= 6) )
			{
				String s = sn.substring(5,6);
				if ( s.toLowerCase().equals("p") )
				{
					ejbflag = false;
					System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
				}
			}
            if (ejbflag) 
            {
                // The EJB configuration is fetched from cfg once per session and only while
                // ejbflag is true, so a session never gets an "EjbConfig" entry when support is
                // off.
                if (session.getAttribute("EjbConfig") == null) 
                {
                    session.setAttribute("EjbConfig",cfg.getEjbConfiguration());
                } 
                else 
                {
		    EjbConfiguration ejbConf = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }

            String urlLoc 	= request.getRequestURI();
            // An absent query string becomes "", so the login reference below is built from the
            // path plus "?" even with no parameters.
            String query	= (request.getQueryString() == null) ? "" : request.getQueryString();
            // The check is skipped for any servlet path ending in login.jsp and for any path
            // containing "/installer/", so those pages stay reachable without logging in.
            if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && (request.getServletPath().indexOf("/installer/") == -1) ) 
            {
                String msg = "";
                // jrun_msg is empty only for request URIs starting with "/index.jsp"; every other
                // page, including this one, passes "2".
                if (!urlLoc.startsWith("/index.jsp")) msg = "2";
                // The 302 and Location header are set by hand, and the return inside the try still
                // runs the finally block that releases the page context.
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                // The original path and query are URL-encoded into jrun_ref so that the login page
                // can send the user back. For example, "/security/index.jsp" with no query gives
                // "%2Fsecurity%2Findex.jsp%3F".
                response.setHeader("Location" , response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msg+"&jrun_ref="+URLEncoder.encode(urlLoc+"?"+query)));
                return;
            }
            
			boolean isAdmin = false;
			// A user counts as admin only when the name equals "admin" in any letter case, for
			// example "Admin"; a null name is never admin.
			if (auth.getUserName() != null)
				if (auth.getUserName().toLowerCase().equals("admin"))
					isAdmin = true;
					
            // Starts as an empty array, so if the lookup throws, a non-admin naming any JVM
            // matches nothing below and is redirected.
            String[] jvms = new String[0];
            try
            {
                jvms = auth.getAvailableJvms();
            }
            catch (Exception e)
            {
                System.out.println(e.getMessage());
            }

            // UTILITY VARIABLE STORAGE
            String server 	  = InetAddress.getLocalHost().getHostName();
            // Default reference when no jrun_ref parameter is sent.
            String ref    	  = "/index.jsp";
            String action 	  = "";
            String menu   	  = "";
            String jvm    	  = "";
            String property   = "";
            String template	  = "";
            String jarFile    = "";
            String ejbName	  = "";
            String exported	  = "";
            String deploymentFile = "";
            String newURL	  = "";
			String loc_encoding	= "";

            /** ******************************************** */
            /**   Assign paramaters values to variables:		*/
            /** ******************************************** */
            if (request.getParameter("jrun_ref") != null)
            	ref = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
            if (request.getParameter("jrun_a") != null) 
            	action = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim();
            if (request.getParameter("jrun_m") != null) 
            	menu = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim();
            if (request.getParameter("jrun_j") != null) 
            	jvm = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
            if (request.getParameter("jrun_wa") != null) 
            	property = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim();
            if (request.getParameter("jrun_p") != null)
            	template = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p").trim();
			if (request.getParameter("jrun_jsCallFunction") != null) 
            	exported = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim();
			// Parameters later in this sequence overwrite exported: jrun_encoded_jsAlert wins over
			// jrun_jsAlert, which wins over jrun_jsCallFunction. Unlike the others, jrun_jsAlert
			// is read raw, without getParameterWithEncoding.
			if (request.getParameter("jrun_jsAlert") != null)
            	exported = request.getParameter("jrun_jsAlert").trim();
			if (request.getParameter("jrun_encoded_jsAlert") != null)
            	exported = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
            if (request.getParameter("jrun_jar") != null) 
            	jarFile = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim();
			if (request.getParameter("jrun_ejb") != null) 
            	ejbName = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim();
				
            // A pipe-separated list is cut down to its first entry, so "a|b" becomes "a".
            if (jvm.indexOf("|") != -1) 
            {
                    StringTokenizer st = new StringTokenizer(jvm,"|");
                    // use the first jvm in the list
                    jvm = st.nextToken();
            }
            // Built from the trimmed first JVM name; for "a|b" this gives "jrun_j=a".
            String jvmQuery = "jrun_j="+jvm;

            /** Make sure User is allowed to access this JVM ------ */
            if (auth.getUserName() != null) {
            	// Runs only for a named, non-admin user who sent a non-empty jrun_j; admins and
            	// requests without a JVM skip the check entirely.
            	if (!isAdmin) {
		    if (!jvm.equals("")) {
                        // look for jvm among the jvms available to this user
                        boolean found = false;
                        // A linear scan with exact, case-sensitive string matching; duplicates in
                        // the list do not matter.
                        for (int i=0; i < jvms.length; i++) if (jvms[i].equals(jvm)) found = true;
                        // Applied after the scan, so "serial" is refused even when it appears in
                        // the user's list.
                        if (jvm.equals("serial")) found = false;	// no one can access the serial jvm thru Jmc
                        if (!found) 
                        {
                            // Uses sendRedirect, unlike the hand-built 302 above; returning here
                            // still releases the page context in the finally block.
                            response.sendRedirect("/jvmError.jsp");
                            return;
                        }
                    }
                }
            }
            String title = "";
            String leftContent = "";
            String propSet = "";
            if (request.getParameter("jrun_propSet") != null) 
            	propSet=JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();

            java.util.Vector categories = new java.util.Vector();
            java.util.Vector overview = new java.util.Vector();
            java.util.Vector secondary = new java.util.Vector();

            String lcAll = "";
            int curLoc=0;
            Vector allCon=null;
            String allConServers = null;
			// Descriptions are fetched from the property manager only on the session's first
			// request and are stored under "jrun_desc".
			if (session.getAttribute("jrun_desc") == null)
			{
				mgr.getDescriptions();
				session.setAttribute("jrun_desc", mgr.getDescriptions());
			}
			else
			{
				Dictionary descriptions = (Dictionary) session.getAttribute("jrun_desc");
			}
	
			// Globals follow the same pattern, stored under "jrun_def".
			if (session.getAttribute("jrun_def") == null)
			{
				mgr.getGlobals();
				session.setAttribute("jrun_def", mgr.getGlobals());
			}
			else
			{
				Dictionary defs = (Dictionary) session.getAttribute("jrun_def");
			}
            
            
		int desc_size = 175;
        	int txt_size = 40;

        	// Check for Internet Explorer Browser
		boolean isNetScape = false;
        	boolean isWin = true;
        	// The flag named isNetScape is set when the user agent contains "MSIE", and it later
        	// chooses the linked stylesheet and is passed to getFieldHeading.
        	if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) 
        	{
            	isNetScape = true; // Is MS I.E. Browser
		}
        	// A user agent containing "win" in any case keeps isWin true; it only decides which
        	// inline stylesheet non-MSIE browsers get.
        	if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) 
        	{
            	isWin = false; // Is NOT Windows Platform
		}

		if (!isNetScape) 
		{
            	int df2 = 30;
		}
		
		String loc_caller = "";
		String bodyOnLoadFunction = "";
		String loc_sl = "";
 
		// In edit mode, reload the opener when this page unloads
		if (action.equals("edit")) 
		{
			bodyOnLoadFunction = "onUnLoad='openerReload();'";
		}
		String loc_nl = "";
		String headerError = "";
		String pageHeaderTitle = "";
		String pageLeftContent = "";
		String pageTitle = "";

            out.print("\r\n");

            // The helper bean lives in session scope; when it is missing, getAndSetBean creates
            // and stores it, and it is read back from the session so that both paths end with the
            // same object.
            JRunAdminHTML html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            if (html == null) {
                JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209);
                html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            }
            // The two-argument setAttribute uses page scope, which makes the bean visible to
            // page-level lookups for this request as well.
            pageContext.setAttribute("HTML", html);

            out.print("\r\n\r\n");
            out.print("\r\n");
            out.print("<HTML>\r\n<HEAD>\r\n\t<TITLE>Jrun 管理コンソール: ");
            out.print(request.getAttribute("title"));
            out.print("</TITLE>\r\n");
            // IE gets the linked stylesheet, other browsers an inline one
            if (isNetScape) {
                // The linked file is /includes/JRunAdmin.css, one of the paths listed in
                // dependencies.
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (isWin) {
                out.print("\r\n\t\t");
                // Inline styles for Windows browsers other than MSIE, which use the smaller text
                // sizes, for example 9pt for .cydarex and 8pt for .small.
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            } else {
                out.print("\r\n\t\t");
                // Inline styles for browsers other than MSIE on platforms other than Windows, with
                // larger sizes, for example 12pt for .cydarex and 11pt for .small.
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            }
            out.print("\r\n\t<SCRIPT SRC=\"");
            // encodeURL may add the session ID to the script path when the client does not accept
            // cookies.
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            // Inserted into the BODY tag without changes; it is empty unless jrun_a was "edit", in
            // which case it adds the onUnLoad handler.
            out.print(bodyOnLoadFunction);
            out.print(">\r\n\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\r\n");
            // A non-empty pageLeftContent gives a folder-graphic header row and a left information
            // column; otherwise the first cell of the row is left empty.
            if (!pageLeftContent.equals("")) {
                out.print("\r\n<TR>\r\n\t<TD COLSPAN=2 WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR>\r\n\t\t\t<TD ROWSPAN=2 WIDTH=85><IMG SRC='/images/bigFolderTop.gif' WIDTH=85 HEIGHT=60 BORDER=0></TD>\r\n\t\t\t<TD WIDTH='100%' VALIGN='top' CLASS='infoHeader'>&nbsp;&nbsp;");
                out.print(pageTitle);
                out.print("<BR><HR SIZE=1> </TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n\t<TD WIDTH=150 CLASS='leftInfoArea' NOWRAP><IMG SRC='/images/bigFolderBottom.gif' WIDTH=84 HEIGHT=30 BORDER=0><BR><BR>\r\n\t\t");
                out.print(pageLeftContent);
                out.print("</TD>\r\n\r\n");
            } else {
                out.print("\r\n<TR VALIGN='top'>\r\n\t<TD></TD>\r\n");
            }
            out.print("\r\n\r\n\t<TD WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP>");
            // The two column headings, with the browser flag passed so that the helper can vary
            // its markup.
            out.print(JRunAdminHTML.getFieldHeading("名前", isNetScape));
            out.print("</TD>\r\n\t\t\t<TD NOWRAP>");
            out.print(JRunAdminHTML.getFieldHeading("説明", isNetScape));
            out.print("</TD>\r\n\t\t</TR>");
            out.print("\r\n\r\n");

            // Each entry: url[^target]|icon|label|description
            Vector menuItems = new Vector();
            // Every entry must have at least four fields after tokenizing, since the loop below
            // reads indexes 0 to 3.
            menuItems.addElement("/security/passwordChange.jsp|key|パスワードの変更|現在のユーザ パスワードの変更");
            if (isAdmin) {
                // Added only for the admin user, so other users see just the password entry.
                menuItems.addElement("/security/jmcUsers.jsp|doc|JMC ユーザの管理|JMC ユーザ情報を追加、削除、変更する");
            }
            out.print("\r\n\r\n");
            out.print("\t\t");
            // Each entry is split into its fields, an optional target is pulled off the URL, and a
            // two-cell table row is written with the linked icon and label, then the description.
            for (int n = 0; n < menuItems.size(); n++) {
                String item = (String) menuItems.elementAt(n);
                // StringTokenizer skips empty tokens, so an empty field such as "||" would shift
                // the later fields down one index.
                StringTokenizer st = new StringTokenizer(item, "|");
                int count = st.countTokens();
                String[] fields = new String[count];
                for (int k = 0; k < count; k++) {
                    fields[k] = st.nextToken();
                }
                String target = "";
                // A "^" splits the URL from the window target. For example, "/x.jsp^_top" gives
                // the URL "/x.jsp" and the target "TARGET='_top'"; without "^" the target stays
                // empty.
                if (fields[0].indexOf("^") != -1) {
                    StringTokenizer targetSt = new StringTokenizer(fields[0], "^");
                    fields[0] = targetSt.nextToken();
                    target = "TARGET='" + targetSt.nextToken() + "'";
                }
                // The icon field names a GIF in the icons folder; "key" becomes
                // "/images/jmc_icons/key.gif".
                String icon = "/images/jmc_icons/" + fields[1] + ".gif";
                out.print("\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp; <A HREF='");
                // The link and the icon both go through encodeURL, so the session can carry on
                // when cookies are off.
                out.print(response.encodeURL(fields[0]));
                out.print("' ");
                out.print(target);
                out.print(">\r\n\t\t\t\t<IMG SRC='");
                out.print(response.encodeURL(icon));
                out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'>\r\n\t\t\t");
                // The label and description are printed exactly as stored in the entry, with no
                // HTML escaping.
                out.print(fields[2]);
                out.print("</A>&nbsp;</TD>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp;");
                out.print(fields[3]);
                out.print("&nbsp;</TD>\r\n\t\t</TR>\r\n\t\t");
            }
            out.print("\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>");
 
        } catch ( Throwable t ) {
            // ServletException, IOException and unchecked exceptions are rethrown unchanged, so
            // the declared throws clause covers them.
            if (t instanceof ServletException) {
                throw (ServletException) t;
            }
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // Any other Throwable is handed to the helper together with the page context, and
            // whatever it returns is thrown.
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // Runs on every path, including both redirect returns and exceptions, so each page
            // context taken from the factory is given back.
            jspFactory.releasePageContext(pageContext);
        }
    }
}
