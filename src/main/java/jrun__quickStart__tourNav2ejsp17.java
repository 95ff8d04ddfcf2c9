/*
 * Renders the navigation column of a quick-start tour as a Shift_JIS HTML page, after a shared
 * setup sequence. Each request loads or reuses admin configuration objects cached in the HTTP
 * session. It decides from the Java version, a class probe and the serial number whether EJB
 * support is on. It redirects to the login page when the session is not authenticated, or to an
 * error page when a non-admin names a JVM they may not use. It then reads request parameters into
 * locals, picks one of three stylesheet forms from the User-Agent header, and writes a table of
 * links that open tour pages in the frame named tourContent.
 */
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet with a single request handler, _jspService, that does all the work. The instance fields
 * hold per-servlet state filled once and reused across requests. The two static arrays and the
 * version number are exposed through the double-underscore accessors.
 */
public class jrun__quickStart__tourNav2ejsp17
    extends cydarex.jrun.jsp.HttpJSPServlet
    implements cydarex.jrun.jsp.JRunJspPage
{
    /**
     * Stays null until the first request, which fills it and application together, so code in the
     * handler must not read either field before that check has run.
     */
    private javax.servlet.ServletConfig config;
    /**
     * Servlet context taken from config on the first request; set in the same block as config so
     * the two are never out of step.
     */
    private javax.servlet.ServletContext application;
    private Object page = this;
    
    /**
     * Obtained once in the constructor and used for every request both to create and to release
     * the PageContext, so each getPageContext call is paired with releasePageContext on the same
     * factory.
     */
    private javax.servlet.jsp.JspFactory jspFactory;
    /**
     * Resource paths this page is built from, in a fixed order; the array has five slots and the
     * last one holds null.
     */
    private static final java.lang.String[] dependencies;
    static
    {
        dependencies = new java.lang.String[] {
            "/quickStart/tourNav.jsp",
            "/includes/setVars.inc",
            "/includes/JRunAdmin.css",
            "/includes/JRunAdmin_nonWin.css",
            null
        };
    }
    
    /**
     * Five slots, of which only the first four are assigned below; the fifth keeps the long
     * default of zero.
     */
    private static final long[] lastModifiedTimes;
    static
    {
        lastModifiedTimes = new long[5];
        lastModifiedTimes[0] = 967400888000L;
        lastModifiedTimes[1] = 968842914000L;
        lastModifiedTimes[2] = 967400888000L;
        lastModifiedTimes[3] = 967400888000L;
    }
    
    /**
     * Gets the default JspFactory when the servlet is constructed, so _jspService can rely on
     * jspFactory being non-null from the first request on.
     */
    public jrun__quickStart__tourNav2ejsp17()
    {
        super();
        this.jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    }
    
    /**
     * Returns the static array itself rather than a copy, so any change a caller makes is seen by
     * every later caller.
     */
    public java.lang.String[] __getDependencies()
    {
        return dependencies;
    }
    
    /**
     * Returns the shared static array, not a copy, just as __getDependencies does.
     */
    public long[] __getLastModifiedTimes()
    {
        return lastModifiedTimes;
    }
    
    /**
     * Reports a fixed integer; nothing in this class reads it.
     */
    public int __getTranslationVersion()
    {
        return 14;
    }
    
    /**
     * Runs the setup steps in order: configuration, authentication, feature flags, login and
     * JVM-access redirects, parameter parsing, style choice. Only then does it write the page, and
     * the two early returns leave nothing of the page body in the response.
     */
    public void _jspService(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response
    )
        throws
            javax.servlet.ServletException,
            java.io.IOException
    {
        // Lazy initialisation on the first request, because getServletConfig only has a value once
        // the container has initialised the servlet.
        if (this.config == null)
        {
            this.config = this.getServletConfig();
            this.application = this.config.getServletContext();
        }
        // Set before getPageContext so that the JspWriter created next encodes the Japanese text
        // below as SJIS rather than the container default.
        response.setContentType("text/html; charset=SJIS");
        // Arguments are: no error page, a session is required, an 8192-character buffer, and
        // autoflush on. Because of the buffer, headers can still be changed after the first prints
        // as long as under 8192 characters have been written.
        javax.servlet.jsp.PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Never null here, because getPageContext was asked to create a session when none exists.
        javax.servlet.http.HttpSession session = pageContext.getSession();
        try
        {
            // Goes into the buffer only; the login redirect further down can still replace the
            // status and headers, because this output has not been flushed.
            out.print("\r\n\r\n");
            java.lang.Object request_vars = null;
            cydarex.jrun.LogManager.getLogger("jmc");
            
            cydarex.jrun.admin.JRun30Configuration config30 = null;
            cydarex.jrun.admin.JRun30PropertyManager propMgr = null;
            cydarex.jrun.admin.EjbConfiguration config_ejb = null;
            try
            {
                // The first request in a session builds the configuration and stores it under
                // "Config"; later requests reuse that object. Changes made to it therefore last
                // for the whole session.
                if(session.getAttribute("Config") == null)
                {
                    config30 = (cydarex.jrun.admin.JRun30Configuration)cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
                    // The root directory comes from a servlet-context attribute named
                    // "jrun.rootdir" and must be set before the object is cached, so that every
                    // later reuse sees it.
                    config30.setJRunRoot((java.lang.String)getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", config30);
                } else {
                    config30 = (cydarex.jrun.admin.JRun30Configuration)session.getAttribute("Config");
                }
                // Same get-or-create pattern for the property manager, which is obtained from the
                // configuration object just resolved above.
                if(session.getAttribute("PropMgr") == null)
                {
                    propMgr = (cydarex.jrun.admin.JRun30PropertyManager)config30.getPropertyManager();
                    session.setAttribute("PropMgr", propMgr);
                } else {
                    propMgr = (cydarex.jrun.admin.JRun30PropertyManager)session.getAttribute("PropMgr");
                }
            }
            catch(Exception error)
            {
                // Only the message is logged to stderr and the request carries on, so config30 or
                // propMgr may be null for the rest of this request.
                System.err.println(error.getMessage());
            }
            cydarex.jrun.admin.Authentication authentication = null;
            try
            {
                // Authentication state is resolved per session by the configuration object; this
                // is needed by the login check and the JVM access check below.
                authentication = config30.getAuthentication(session);
            }
            catch(Exception ex)
            {
                // A failure is written into the page output as well as printed with its stack
                // trace, and processing continues.
                out.println(ex.getMessage());
                ex.printStackTrace();
            }
            boolean enableJVM12 = false;
            // Parses the running Java version to decide whether 1.2-level features are on. For
            // "1.3.0", pos is 1 and the major part is "1". pos2 is then the index of the second
            // dot, so minor is 3 and the flag is set.
            java.lang.String jvm_version = System.getProperty("java.version");
            try
            {
                int pos = jvm_version.indexOf(".");
                
                int major = new Integer(jvm_version.substring(0,pos)).intValue();
                pos++;
                int pos2 = jvm_version.indexOf('.',pos);
                
                // With no second dot, as in "1.4", the minor part runs to the end of the string,
                // giving 4.
                if(pos2 == -1)
                    pos2 = jvm_version.length();
                int minor = new Integer(jvm_version.substring(pos,pos2)).intValue();
                // "1.1.8" gives minor 1 and starts with "1.", so the flag stays false. "11.0.2"
                // gives minor 0 but does not start with "1.", so the flag is set.
                if(minor >= 2 || !System.getProperty("java.version").startsWith("1."))
                    enableJVM12 = true;
            }
            catch(Exception ve)
            {
                // Reached when the string has no dot, as in "9": indexOf returns -1 and
                // substring(0,-1) throws. Any parse failure of this kind turns the features on.
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                enableJVM12 = true;
            }
            boolean enableEjipt = false;
            // 1.2以上以外はEJP生成機能を無効にする。
            if(enableJVM12)
            {
                try
                {
                    // Support is on only if this class can be loaded by name; a
                    // ClassNotFoundException leaves the flag false and logs the message.
                    Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    enableEjipt = true;
                } catch (Exception ex) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+ex.getMessage());
                }
            }
            
            java.lang.String serial_num = "";
            // The serial number is read from the "serial" property set. A null or a value shorter
            // than six characters skips the edition check.
            serial_num = propMgr.getPropertyValue("serial","serial.serial_number");
            if(serial_num != null && serial_num.length() >= 6)
            {
                // Takes the sixth character (index 5) in lower case, so "abcdeP" and "abcdep" both
                // give "p". The length test above guarantees index 5 exists.
                java.lang.String edition = serial_num.substring(5,6).toLowerCase();
                
                if(edition.equals("p"))    // エディション文字が p ならば EJB を無効にする
                {
                    enableEjipt = false;
                    System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
                }
            }
            // EJB Configターゲットをチェック
            if(enableEjipt)
            {
                
                // The EJB configuration is fetched and cached in the session only when support
                // survived the version, class and edition checks; otherwise config_ejb stays null.
                if(session.getAttribute("EjbConfig") == null)
                {
                    config_ejb = config30.getEjbConfiguration();
                    session.setAttribute("EjbConfig", config_ejb);
                } else {
                    config_ejb = (cydarex.jrun.admin.EjbConfiguration)session.getAttribute("EjbConfig");
                }
            }
            
            java.lang.String setVars_request_file = request.getRequestURI();
            // An absent query string becomes empty, so the redirect target below always ends in
            // "?", possibly with nothing after it.
            java.lang.String setVars_request_qs = (request.getQueryString() == null) ? "" : request.getQueryString();
            // check authentication
            if(!authentication.isAuthenticated() && !(request.getServletPath().endsWith("login.jsp")) && request.getServletPath().indexOf("/installer/") == -1)
            {
                // The message code is "2" for every path except one starting with /index.jsp,
                // where it is left empty.
                java.lang.String msgtemp = "";
                if(!setVars_request_file.startsWith("/index.jsp"))
                    msgtemp = "2";
                // The 302 status and Location header are set by hand. For URI
                // /quickStart/tourNav.jsp with no query, the header becomes
                // /security/login.jsp?jrun_msg=2&jrun_ref=%2FquickStart%2FtourNav.jsp%3F, which
                // encodeRedirectURL may extend with a session id.
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                response.setHeader("Location" , response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msgtemp+"&jrun_ref="+java.net.URLEncoder.encode(setVars_request_file+"?"+setVars_request_qs)));
                // Returns before any HTML is written. The finally block still releases the page
                // context.
                return;
            }
            // Check if user is an Administrator or not
            boolean userIsAdministrator = false;
            // The user name is compared in lower case, so "Admin" and "ADMIN" are treated as
            // administrators too. A null name never is.
            if(authentication.getUserName() != null && (authentication.getUserName()).toLowerCase().equals("admin"))
                userIsAdministrator = true;
            // Starts as an empty array so that, if the lookup below throws, the access loop finds
            // no match instead of failing on null.
            java.lang.String[] availableJvms = new java.lang.String[]{}; ;
            try
            {
                availableJvms = authentication.getAvailableJvms();
            }
            catch(Exception ex)
            {
                System.out.println(ex.getMessage());
            }
            java.lang.String hostName = "";
            java.lang.String httpPort = "";
            java.lang.String servletPort = "";
            java.lang.String ajpPort = "";
            java.lang.String rmiPort = "";
            java.lang.String ejbPort = "";
            java.lang.String cmPort = "";
            java.lang.String c_jvm = "";
            // Looks up the local host name on every request. An UnknownHostException, which is an
            // IOException, is passed through unchanged by the catch at the end.
            hostName = java.net.InetAddress.getLocalHost().getHostName();
            // actions on our pages
            java.lang.String setVars_homePage = "/index.jsp";
            java.lang.String setVars_administratorPage = "";
            java.lang.String setVars_topPage = "";
            java.lang.String setVars_savePropertiesFileNow = "";
            java.lang.String setVars_javaProperties = "";
            java.lang.String setVars_globalProperties = "";
            java.lang.String setVars_propertiesList = "";
            java.lang.String setVars_editPropertyContentList = "";
            java.lang.String setVars_nextAction = "";
            java.lang.String setVars_addVirtualServerForm = "";
            java.lang.String setVars_chooseJvm = "";
            java.lang.String setVars_loggingInfo = "";
            java.lang.String setVars_server = "";
            java.lang.String setVars_virtualServerList = "";
            java.lang.String setVars_virtualServerPage = "";
            java.lang.String setVars_error = "";
            java.lang.String setVars_mappings = "";
            java.lang.String setVars_wizards = "";
            java.lang.String setVars_edit = "";
            // Parse values from the request
            java.lang.String setVars_ref = "";
            
            java.lang.String setVars_jrunAction = "";
            java.lang.String setVars_jrunA = "";
            java.lang.String setVars_jrunMsg = "";
            java.lang.String setVars_jrunJvm = "";
            java.lang.String setVars_jrunW = "";
            java.lang.String setVars_jrunP = "";
            java.lang.String setVars_jrunJSCallFunction = "";
            java.lang.String jrun_jsAlert = "";
            java.lang.String jrun_encoded_jsAlert = "";
            java.lang.String jrun_jar = "";
            java.lang.String jrun_ejb = "";
            
            // Each parameter is read only when present, so absent ones keep their empty-string
            // defaults. The values are fetched through the helper and trimmed.
            if(request.getParameter("jrun_ref") != null)
                setVars_ref = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
            if(request.getParameter("jrun_a") != null)
                setVars_jrunA = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim();
            if(request.getParameter("jrun_m") != null)
                setVars_jrunMsg = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim();
            if(request.getParameter("jrun_j") != null)
                setVars_jrunJvm = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
            if(request.getParameter("jrun_wa") != null)
                setVars_jrunW = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim();
            if(request.getParameter("jrun_p") != null)
                setVars_jrunP = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p").trim();
            if(request.getParameter("jrun_jsCallFunction") != null)
                setVars_jrunJSCallFunction = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim();
            if(request.getParameter("jrun_jsAlert") != null)
                jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
            if(request.getParameter("jrun_encoded_jsAlert") != null)
            {

                // URL-decodes the raw value, then re-reads its characters as ISO-8859-1 bytes and
                // decodes them as SJIS. A two-byte SJIS character that arrived as two one-byte
                // chars is thus joined back into a single char.
                jrun_encoded_jsAlert= cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"));
                jrun_encoded_jsAlert = new String(jrun_encoded_jsAlert.getBytes("ISO-8859-1"),"SJIS").trim();
            }
            if(request.getParameter("jrun_jar") != null)
                jrun_jar = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim();
            if(request.getParameter("jrun_ejb") != null)
                jrun_ejb = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim();
            // keep only the JVM name before the first "|"
            if(setVars_jrunJvm.indexOf("|") != -1){
                // StringTokenizer skips empty tokens, so "|a|b" yields "a" here rather than an
                // empty name. A value made only of "|" characters throws NoSuchElementException,
                // which the outer catch rethrows.
                java.util.StringTokenizer st = new java.util.StringTokenizer(setVars_jrunJvm,"|");
                setVars_jrunJvm = st.nextToken();
            }
            // Builds a query fragment carrying the selected JVM, e.g. "jrun_j=main", or just
            // "jrun_j=" when none was given.
            java.lang.String setVars_jrunAll = "jrun_j="+setVars_jrunJvm;
            // ***** check if we need to send redirect. **************
            // ***** if we are logged in to a server, and we are not an administrator don't allow access to other servers. **********
            if(authentication.getUserName() != null && userIsAdministrator == false && !(setVars_jrunJvm.equals("")))
            {
                // Access is granted only if the requested name matches an entry in availableJvms
                // exactly; the comparison is case-sensitive.
                boolean use = false;
                for(int i = 0; i < availableJvms.length; i++)
                    if(availableJvms[i].equals(setVars_jrunJvm)) use = true;
                // "serial" is never an accessible JVM
                if(setVars_jrunJvm.equals("serial")) use = false;
                if(!use)
                {
                    // sendRedirect replaces the buffered output; the return keeps anything else
                    // from being written, and the finally block still runs.
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }

            // **************************************
            java.lang.String setVars_navPath = "";
            // **** ********
            java.lang.String st_keys = "";
            // property set requested by the page
            if(request.getParameter("jrun_propSet") != null)
                cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();
            
            java.util.Vector fields = new java.util.Vector();
            java.util.Vector values = new java.util.Vector();
            java.util.Vector defaults = new java.util.Vector();
            java.lang.String errVector = "";
            
            // Now here we rely on JRun30PropertyManager to be a Session Value
            
            
            java.util.Dictionary global_prop_descs = null;
            java.util.Dictionary global_prop_defaults = null;
            // Property descriptions are cached in the session on first use, so later requests see
            // the same dictionary even if the manager's data changes.
            if(session.getAttribute("jrun_desc") == null)
            {
                global_prop_descs = propMgr.getDescriptions();
                session.setAttribute("jrun_desc", propMgr.getDescriptions());
            } else {
                global_prop_descs = (java.util.Dictionary)session.getAttribute("jrun_desc");
            }
            // Global defaults follow the same session-caching pattern under "jrun_def".
            if(session.getAttribute("jrun_def") == null)
            {
                global_prop_defaults = propMgr.getGlobals();
                session.setAttribute("jrun_def", propMgr.getGlobals());
            } else {
                global_prop_defaults = (java.util.Dictionary)session.getAttribute("jrun_def");
            }
            int maxCharWidth = 175;
            int defaultWidth = 40;
            boolean msie = false;
            boolean winPlatform = true;
            // ***************** Booleans for JavaScript
            // Are we using IE?
            if(request.getHeader("USER-AGENT").indexOf("MSIE")!= -1)
            {
                // The header lookup ignores case, so "USER-AGENT" matches the standard User-Agent
                // header. Any agent string containing "MSIE" sets this flag.
                msie = true;
            }
            // The match is made on the lowercased agent, so any occurrence of "win", such as in
            // "Windows", keeps winPlatform true.
            if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1)
                winPlatform = false;
            // Takes the value 30 when the agent is not MSIE and stays 40 when it is.
            int rollOverJs = 40;
            if(msie == false) rollOverJs = 30;
            // *****************
            java.lang.String bodyJsLoad = ""; // javascript that is executed on load
            java.lang.String bodyJsUnLoad = ""; // javascript that is executed on unload
            // Only the action value "edit" adds an unload handler; every other value leaves the
            // body attributes blank.
            if(setVars_jrunA.equals("edit")) bodyJsUnLoad = "onUnLoad='openerReload();'";
            // With action "edit" this yields " onUnLoad='openerReload();'", whose leading space
            // comes from the empty load part.
            java.lang.String setVars_bodyOnLoad = bodyJsLoad+" "+bodyJsUnLoad;
            java.lang.String setVars_jrunWILoad = "";
            java.lang.String setVars_jrunGoTo = "";
            java.lang.String setVars_navPageNum = "";
            java.lang.String wiSubmitTp = "";
            java.lang.String isDeleted = "";
            // end setVars Inc
            
            out.print("\r\n\r\n");
            // Looks for a shared helper bean in session scope, so one instance serves every page
            // in the session.
            cydarex.jrun.admin.JRunAdminHTML HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
            if(HTML == null) {
                // The Class object is resolved once and kept in the static field, so later
                // sessions skip the lookup. The helper either finds or creates the bean in session
                // scope.
                if (cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean(pageContext,
               "HTML",
               jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
               javax.servlet.jsp.PageContext.SESSION_SCOPE, 209)) {
                    // Both branches read the bean back from session scope, because the helper
                    // stores it there rather than returning it.
                    HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
                else {
                    HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
            }
            // Also exposes the bean at page scope under the same name, where page-scope lookups
            // can find it.
            pageContext.setAttribute("HTML",HTML);
            out.print("\r\n\r\n");
            // Begins the document head; the stylesheet inserted next depends on the browser flags
            // computed earlier.
            out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>ツアー ナビゲーション</TITLE>\r\n");
            if(msie){
                // MSIE agents get a link to the external stylesheet instead of inline rules.
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");/* for IE */
            } else if(winPlatform) {/* for Win/Netscape */
                out.print("\r\n\t\t");
                // Non-MSIE agents on Windows get inline rules wrapped in an HTML comment, with
                // smaller sizes (mostly 8–9pt) than the other branch.
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            } else {
                out.print("\r\n\t\t");
                // All remaining agents get the same selectors inline at larger sizes (mostly
                // 11–12pt), without the surrounding comment wrapper.
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            }
            // Writes eleven navigation rows. Each row holds a text link and an icon link to the
            // same tour page, targeting the frame named tourContent. Rows are separated by 2-pixel
            // spacer rows and followed by an 800-pixel filler row.
            out.print("\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#224400\" LEFTMARGIN=\"0\" STYLE=\"BACKGROUND-COLOR: #224400\" TOPMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\">\r\n<TABLE BGCOLOR=\"#759704\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\" WIDTH=\"100%\">\r\n\t\t<A HREF='/quickStart/tourHome.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>JRun へようこそ&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP WIDTH=\"1\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/tourHome.jsp' TARGET='tourContent'><IMG ALT=\"ようこそ\" BORDER=\"0\" HEIGHT=\"16\" SRC=\"/images/quickStart/iWelcome.gif\" WIDTH=\"16\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP WIDTH=\"1\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/usingJmc.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>JMC の使用&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/usingJmc.jsp' TARGET='tourContent'><IMG ALT=\"JMC の使用\" BORDER=\"0\" HEIGHT=\"18\" SRC=\"/images/quickStart/iUsingJMC.gif\" WIDTH=\"18\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/whatsNew.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>新機能&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/whatsNew.jsp' TARGET='tourContent'><IMG ALT=\"新機能\" BORDER=\"0\" HEIGHT=\"18\" SRC=\"/images/quickStart/iWhatsNew.gif\" WIDTH=\"18\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/connector.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>Web サーバー コネクタ&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/connector.jsp' TARGET='tourContent'><IMG ALT=\"Web サーバー\" BORDER=\"0\" HEIGHT=\"17\" SRC=\"/images/quickStart/iWebServer.gif\" WIDTH=\"17\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/classFiles.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>クラス ファイルの管理&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/classFiles.jsp' TARGET='tourContent'><IMG ALT=\"クラス ファイル\" BORDER=\"0\" HEIGHT=\"17\" SRC=\"/images/quickStart/iClassFile.gif\" WIDTH=\"17\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/servlets.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>サーブレットと JSP ページ&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/servlets.jsp' TARGET='tourContent'><IMG ALT=\"サーブレット\" BORDER=\"0\" HEIGHT=\"18\" SRC=\"/images/quickStart/iServlets.gif\" WIDTH=\"18\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/ejbs.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B> Enterprise JavaBeans&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/ejbs.jsp' TARGET='tourContent'><IMG ALT=\"EJB\" BORDER=\"0\" HEIGHT=\"18\" SRC=\"/images/quickStart/iEJB.gif\" WIDTH=\"18\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/deployment.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>アプリケーションの公開&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/deployment.jsp' TARGET='tourContent'><IMG ALT=\"アプリケーション\" BORDER=\"0\" HEIGHT=\"17\" SRC=\"/images/quickStart/iApplication.gif\" WIDTH=\"17\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/serverCreation.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>サーバーの作成&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/serverCreation.jsp' TARGET='tourContent'><IMG ALT=\"サーバー\" BORDER=\"0\" HEIGHT=\"18\" SRC=\"/images/quickStart/iServer.gif\" WIDTH=\"18\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/jdbcSettings.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>JDBC の設定&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"middle\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/jdbcSettings.jsp' TARGET='tourContent'><IMG ALT=\"JDBC\" BORDER=\"0\" HEIGHT=\"18\" SRC=\"/images/quickStart/iJDBC.gif\" WIDTH=\"18\"></A><BR>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR BGCOLOR=\"#f0f0dd\">\r\n\t<TD ALIGN=\"right\" HEIGHT=\"24\">\r\n\t\t<A HREF='/quickStart/users.jsp' TARGET='tourContent'><P STYLE=\"COLOR: #155500\"><B>ユーザとセキュリティ&nbsp;&nbsp;</B></P></A>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n\t<TD ALIGN=\"center\" BGCOLOR=\"#ffffee\">\r\n\t\t<A HREF='/quickStart/users.jsp' TARGET='tourContent'><IMG ALT=\"ユーザとセキュリティ \" BORDER=\"0\" HEIGHT=\"16\" SRC=\"/images/quickStart/iUsers.gif\" WIDTH=\"17\"></A><br>\r\n\t</TD>\r\n\t<TD BGCOLOR=\"#759704\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=\"2\"></TD>\r\n</TR>\r\n<TR>\r\n\t<TD BGCOLOR=\"#e1e8c8\" HEIGHT=\"800\">&nbsp;</TD>\r\n\t<TD BGCOLOR=\"#cbd6a5\"></TD>\r\n\t<TD BGCOLOR=\"#cbd6a5\">&nbsp;</TD>\r\n\t<TD BGCOLOR=\"#cbd6a5\"></TD>\r\n</TR>\r\n</TABLE>\r\n</BODY>\r\n</HTML>\r\n");
        }
        catch (java.lang.Throwable throwable)
        {
            // The checked and unchecked types the method may throw are rethrown as they are, so
            // callers see the original exception.
            if (throwable instanceof javax.servlet.ServletException)
                throw (javax.servlet.ServletException)throwable;
            if (throwable instanceof java.io.IOException)
                throw (java.io.IOException)throwable;
            if (throwable instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)throwable;
            // Any other Throwable, such as a NoClassDefFoundError from classForName, is handed to
            // the helper together with the page context, and whatever it returns is thrown.
            throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(throwable, pageContext);
        }
        finally
        {
            // Runs on every exit, including both redirect returns and rethrown exceptions, so
            // every page context obtained above is released.
            this.jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Caches the resolved bean class across requests; it is null until the first session that
     * needs to create the bean.
     */
    static Class jrunAdminHTMLClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so it can be called inline
     * in an expression without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            // Keeps only the original message; the error then reaches the catch in _jspService,
            // which hands it to handleException.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    
    
}
