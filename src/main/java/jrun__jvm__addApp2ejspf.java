/*
 * Serves an admin page that adds a web application to one JVM's configuration. A GET shows an
 * empty three-field form, and a POST with name, root directory and URL validates them and writes
 * three properties. Each request first loads or reuses per-session configuration, property-manager
 * and authentication objects, works out Java-version and EJB availability, and sends
 * unauthenticated callers to the login page. The target JVM comes from the jrun_j parameter, and
 * non-admin users may only pick JVMs their authentication lists. The page is then written as
 * Shift_JIS HTML that echoes the escaped field values and a status message.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.util.HTMLTools;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every request runs _jspService from the top. The only per-instance state is the lazily filled
 * servlet config and context plus the shared factory, so all request data lives in locals.
 */
public class jrun__jvm__addApp2ejspf extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = this;
    /**
     * Obtained once per instance; each request borrows a page context from this factory and hands
     * it back in the finally block.
     */
    private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * Parallel to lastModifiedTimes: the time at index i belongs to the path at index i, and both
     * arrays end with a null or 0 entry.
     */
    private static final String dependencies[];
    private static final long lastModifiedTimes[];

    /**
     * Both accessors return the static arrays themselves rather than copies, so callers must not
     * modify them.
     */
    public String[] __getDependencies() { return dependencies; }
    public long[] __getLastModifiedTimes() { return lastModifiedTimes; }
    public int __getTranslationVersion() { return  14; }

    static
    {
        // Page source and included files, closed by a null entry that pairs with the trailing 0L
        // below.
        dependencies = new String[] {
            "/jvm/addApp.jsp",
            "/includes/setVars.inc",
            "/includes/JRunAdmin.css",
            "/includes/JRunAdmin_nonWin.css",
            null
        };

        // Each value is parsed from a decimal string with new Long(String); order must match the
        // paths above.
        lastModifiedTimes = new long[] {
            new Long("968628867000").longValue(),
            new Long("968842914000").longValue(),
            new Long("967400888000").longValue(),
            new Long("967400888000").longValue(),
            0L,
        };
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException {
        // Filled on the first request only; later requests reuse the same ServletConfig and
        // ServletContext.
        if (config == null)
        {
            config = getServletConfig();
            application = config.getServletContext();
        }

        // Set before the page context exists; Shift_JIS here matches the Shift_JIS decoding of
        // jrun_encoded_jsAlert further down.
        response.setContentType("text/html; charset=SJIS");
        // No error-page URL, a session is required, the output buffer holds 8192 characters, and
        // it flushes automatically, so the session fetched next is non-null.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192 , true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        javax.servlet.http.HttpSession session = pageContext.getSession();
        try {
            out.print("\r\n\r\n");
                    
                    LogManager.getLogger("jmc"); 
            
            // ////////////////////////////////////////////////////////////
            // PRIVILEGED USERS PAGE
            // ////////////////////////////////////////////////////////////
            JRun30Configuration config = null;
            JRun30PropertyManager pm = null;
            EjbConfiguration ecConfig = null;
            
            // From here on `config` is the local configuration, not the ServletConfig field.
            // Config and PropMgr are cached in the session, so the first request builds them and
            // later requests reuse them. The configuration must exist before its property manager
            // is asked for.
            try
            {
                if (session.getAttribute("Config") == null)
                {
                    config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                    config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", config);
                }
                else
                    config = (JRun30Configuration)session.getAttribute("Config");
                
                if (session.getAttribute("PropMgr") == null)
                {
                    pm = (JRun30PropertyManager)config.getPropertyManager();
                    session.setAttribute("PropMgr", pm);
                }
                else
                    pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
            }
            catch (Exception ex)
            {
                // A failure is only logged to stderr; config and pm then stay null for the rest of
                // the request.
                System.err.println(ex.getMessage());
            }
            //Authenticates user
            Authentication authentication = null;
            try
            {
                // A failure here writes its message into the page output and prints a stack trace,
                // and the request continues.
                authentication = config.getAuthentication(session);
            }
            catch (Exception ex)
            {
                out.println(ex.getMessage());
                ex.printStackTrace();        
            }
            
            
            // ////////////////////////////////////////////////////////////
            // SHOW/HIDE BASED ON FEATURES (VERSION AND JAVA)
            // ////////////////////////////////////////////////////////////
            boolean isJava12Plus = false;
            // Parses major and minor from java.version: "1.3.1" gives pos1=1, major=1, pos2=3,
            // minor=3. "1.2" has no second dot, so pos2 becomes the length and minor=2.
            String ver = System.getProperty("java.version");
            try
            {
                int pos1 = ver.indexOf(".");
                int major = (new Integer(ver.substring(0, pos1))).intValue();
                int pos2 = ver.indexOf('.', pos1+1);
                if (pos2 == -1)
                {
                    pos2 = ver.length();
                }
                int minor = (new Integer(ver.substring(pos1+1, pos2))).intValue();
                // Counts as 1.2+ when the minor number is at least 2 or the version does not begin
                // with "1.", so "1.1.8" is the only style that yields false.
                if (minor >= 2 || !System.getProperty("java.version").startsWith("1."))
                {
                    isJava12Plus = true;
                }
            }
            catch (Exception ex)
            {
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                // A version with no dot, such as "9", makes substring(0,-1) throw and lands here,
                // so it is treated as 1.2+.
                isJava12Plus = true; // defaults to 1.2+ capabilities
            }
            boolean isEjbAvail = false;
            if (isJava12Plus)
            {
                try
                {
                    // EJB support is detected only by whether this class can be loaded; any
                    // failure leaves isEjbAvail false and logs the reason.
                    Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    isEjbAvail = true;
                }
                catch (Exception ex)
                {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + ex.getMessage());
                }
            }
            String serial = "";
            // A serial number whose sixth character is 'p' or 'P' turns EJB support off even when
            // the class above was found; values shorter than six characters are ignored.
            serial = pm.getPropertyValue("serial", "serial.serial_number");
            if (serial != null && serial.length() >= 6 && serial.substring(5,6).toLowerCase().equals("p"))
            {
                isEjbAvail = false;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }
            if (isEjbAvail)
            {
                // The EJB configuration is cached in the session. ecConfig is read from the
                // session only on later requests; on the first one it stays null.
                if (session.getAttribute("EjbConfig") == null)
                {
                    session.setAttribute("EjbConfig", config.getEjbConfiguration());
                }
                else
                {
                    ecConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
                }
            }
            // ////////////////////////////////////////////////////////////
            // SECURITY
            // ////////////////////////////////////////////////////////////
            String mainQueryString;
            String reqUrl = request.getRequestURI();
            // An absent query string becomes "" so the redirect target below never contains the
            // text "null".
            mainQueryString = (request.getQueryString() == null) ? "" : request.getQueryString();
            // Login and installer pages are exempt so they can be reached before signing in. Every
            // other unauthenticated request is redirected.
            if (!authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) 
            {
                String strMsg = "";
                // jrun_msg is "2" unless the URI starts with /index.jsp, where it stays empty.
                if (reqUrl.startsWith("/index.jsp") == false) {
                    strMsg = "2";
                }
                response.setStatus(response.SC_MOVED_TEMPORARILY);
                // jrun_ref carries the full original URL, encoded: /jvm/addApp.jsp with query
                // jrun_j=default becomes %2Fjvm%2FaddApp.jsp%3Fjrun_j%3Ddefault. The early return
                // still runs the finally block.
                response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+strMsg+"&jrun_ref="+URLEncoder.encode(reqUrl+"?"+mainQueryString)));
                return;
            }
            boolean isAdmin = false;
            // Only the user name "admin", compared case-insensitively, gets unrestricted JVM
            // access.
            if (authentication.getUserName() != null && authentication.getUserName().toLowerCase().equals("admin") == true) {
                isAdmin = true;
            }
            String[] jvms = new String[0];
            try
            {
                // If the lookup fails, jvms stays an empty array, so a non-admin then matches no
                // JVM.
                jvms = authentication.getAvailableJvms();
            }
            catch (Exception ex)
            {
                System.out.println(ex.getMessage());
            }
            InetAddress inetAddress = InetAddress.getLocalHost();
            String serverName = inetAddress.getHostName();
            // ////////////////////////////////////////////////////////////
            // get request params
            // ////////////////////////////////////////////////////////////
            String    _backHome            = "/index.jsp";
            String    _a                   = "";
            String    _j                   = "";
            String    _requrl                = "";
            String    _jvms                = "";
            String    _ma                  = "";
            String    _m                   = "";
            String    _wa                  = "";
            String    _propSet             = "";
            String    _propType            = "";
            String  _props               = "";
            String  _ejb                 = "";
            String  jsCallFunction        = "";
            String    jsAlert                = "";
            String    jsAlert_encoded        = "";
            // Only the next statement depends on this test; the reads that follow run on every
            // request despite their indentation.
            if (request.getParameter("jrun_ref") != null)
                _backHome = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
                if (request.getParameter("jrun_a") != null)
                    _a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
                if (request.getParameter("jrun_m") != null)
                    _m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
                if (request.getParameter("jrun_j") != null)
                    _j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
                if (request.getParameter("jrun_wa") != null)
                    _wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
                if (request.getParameter("jrun_p") != null)
                    _props = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
                if (request.getParameter("jrun_jsCallFunction") != null)
                    jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
                if (request.getParameter("jrun_jsAlert") != null)
                    jsAlert = request.getParameter("jrun_jsAlert").trim();
                // The decoded text's characters are turned back into raw bytes with ISO-8859-1 and
                // re-read as Shift_JIS to recover the original Japanese text. jrun_jsAlert, by
                // contrast, is taken as-is.
                if (request.getParameter("jrun_encoded_jsAlert") != null)
                    jsAlert_encoded = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
                if (request.getParameter("jrun_jar") != null)
                    _ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
                // Read after jrun_jar, so when both are present jrun_ejb wins.
                if (request.getParameter("jrun_ejb") != null)
                    _ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
                // Keeps only the text before the first '|': "default|other" becomes "default".
                if (_j.indexOf("|") != -1)
                {
                    StringTokenizer st = new StringTokenizer(_j, "|");
                    _j = st.nextToken();    // keep only the first token
                }
                // Carried into the form's action URL so the POST goes back to the same JVM.
                String    requrl            = "jrun_j=" + _j;
            // Admins, requests with no user name and requests without jrun_j skip this check.
            // Otherwise jrun_j must equal one of the user's available JVMs.
            if (authentication.getUserName() != null && isAdmin == false && _j.equals("") == false)
            {
                boolean hasAccess = false;
                for (int i = 0; i < jvms.length; i++)
                {
                    if (jvms[i].equals(_j))
                    {
                        hasAccess = true;
                    }
                }
                // The name "serial" is refused to non-admins even if it appears in their JVM list.
                if (_j.equals("serial"))
                    hasAccess = false;
                if (hasAccess == false)
                {
                    // Leaves through the try, so the finally block still releases the page
                    // context.
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }
            // /////////////////////////////////////////////////////////////
            
            // JVM Properties
            String  jvmmang_jar = "";
            if (request.getParameter("jrun_propSet") != null)
            {
                _propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }
            Vector    jvmmang_pvec = new Vector();
            Vector    jvmmang_dvec    = new Vector();
            Vector    jvmmang_vvec    = new Vector();
            String    jvmoptions = "";
            boolean _isEJB = false;
            Dictionary rtDict = null;
            Dictionary descDict = null;
            
            // Descriptions are fetched and stored in the session on the first request. descDict is
            // filled only on later requests, from the session copy.
            if (session.getAttribute("jrun_desc") == null)
            {
                rtDict = pm.getDescriptions();
                session.setAttribute("jrun_desc", pm.getDescriptions());
            }
            else
                descDict = (Dictionary)session.getAttribute("jrun_desc");
            
            // Global defaults follow the same pattern: fetched and cached on the first request,
            // read from the session afterwards. rtDict ends up holding them in both cases.
            if (session.getAttribute("jrun_def") == null)
            {
                rtDict = pm.getGlobals();
                session.setAttribute("jrun_def", pm.getGlobals());
            }
            else
                rtDict = (Dictionary)session.getAttribute("jrun_def");
            
            // Default width 175 and height 40; non-IE browsers get a height of 30 instead.
            int   mw = 175;
            int   mh = 40;
            boolean isIE = false;
            boolean isWin = true;
            // isIE needs "MSIE" with exact case. isWin is false only when "win" appears nowhere in
            // the lower-cased user agent.
            if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
            {
                isIE = true;
            }
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1)
            {
                isWin = false;
            }
            if (!isIE)
            {
                mh = 30;
            }
            String ss = "";
            String es = "";
            String ssNoBR = "";
            String esNoBR = "";
            if (_a.equals("edit"))
            {
                ss = "";
                es = "";
                ssNoBR = "";
                esNoBR = "";
            }
            String _autoLoad = "";
            String pencil = "";
            String q = "";
            String b = "";
            String c = "";
            out.print("\r\n");
            JRunAdminHTML HTML = null;
            // The admin HTML helper bean lives in session scope and is created through
            // getAndSetBean only when missing. Either branch re-reads it from the session, and the
            // class object is loaded once and kept in jrunAdminHtmlClass.
            if ((HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", pageContext.SESSION_SCOPE)) == null) {
    if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), pageContext.SESSION_SCOPE, 209)) {
              HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", pageContext.SESSION_SCOPE);
            }
    else {
              HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", pageContext.SESSION_SCOPE);
            }
}
// Also exposed in page scope so the rest of the page finds it under the same name.
pageContext.setAttribute("HTML", HTML);
            out.print("\r\n\r\n");
    
            // ///////////////////////////////////////////////////////////////
            // HEADER CUSTOMIZATION
            // ///////////////////////////////////////////////////////////////
            String headerA = "";
            String headerB = "";
            String headerC = "";
            
            // Only the "edit" action adds an onUnLoad handler that calls openerReload().
            if (_a.equals("edit"))
            {
                headerA = "onUnLoad='openerReload();'";
            }
            out.print("\r\n\r\n");
    
            String onLoad = "";

    
            String onLoadJS = "";
            
            // ////////////////////////////////////////////////////////////
            // NEW APPLICATION FORM VALUES
            // ////////////////////////////////////////////////////////////
            String message = "";
            String appName = "";
            String approot = "";
            String appurl = "";
            
            // GET requests skip straight to rendering an empty form with no message.
            if (request.getMethod().equals("POST"))
            {
                if (request.getParameter("appName") != null)
                    appName = JRunAdminHTML.getParameterWithEncoding(request, response, "appName").trim();
                if (request.getParameter("appRoot") != null)
                    approot = JRunAdminHTML.getParameterWithEncoding(request, response, "appRoot").trim();
                if (request.getParameter("appURL") != null)
                    appurl = JRunAdminHTML.getParameterWithEncoding(request, response, "appURL").trim();
                
                // All three fields are required after trimming; whitespace-only input counts as
                // empty.
                if (appName.equals("") == true || approot.equals("") == true || appurl.equals("") == true)
                {
                    message = "作業を続けるには、3 つのフィールドすべてを指定する必要があります。";
                }
                else
                {
                    String servwebapps[] = new String[0];
                    String mapping[] = new String[0];
                    String currentApps = "";
                    
                    try
                    {
                        // Reads the JVM's current application list and mapping keys. An exception
                        // puts its text into message, which then blocks the write further down.
                        currentApps = pm.getPropertyValue(_j, "servlet.webapps");
                        mapping = pm.getPropertyKeys(_j, "jvm.mapping.");
                        servwebapps = JRunAdminHTML.getArrayList(currentApps, ",");
                    }
                    catch (Exception ex)
                    {
                        message = ex.getMessage();
                    }
                    
                    // Null results become empty arrays so the duplicate loops simply find nothing.
                    if (servwebapps == null)
                        servwebapps = new String[0];
                    if (mapping == null)
                        mapping = new String[0];
                    // check duplicates naming
                    for (int i = 0; i < servwebapps.length; i++)
                    {
                        // Exact, case-sensitive comparison against each comma-separated entry of
                        // servlet.webapps.
                        if (servwebapps[i].equals(appName))
                        {
                            message = "指定したアプリケーション名はすでに存在します。 別の名前を選択してください。";
                            break;
                        }
                    }
                    
                    // check mapping duplicates
                    for (int i = 0; i < mapping.length; i++)
                    {
                        // The URL is checked as a full property key: appURL "/shop" is compared
                        // with "jvm.mapping./shop".
                        if (mapping[i].equals("jvm.mapping." + appurl))
                        {
                            message = "指定したアプリケーション名の URL はすでに存在します。 別の URL を選択してください。";
                            break;
                        }
                    }
                    
                    // Writes happen only when no earlier step set a message, whether an error or a
                    // duplicate.
                    if (message.equals(""))
                    {
                        try
                        {
                            
                            // The new name is put in front of the existing list: with currentApps
                            // "default,demo" and appName "shop", servlet.webapps becomes
                            // "shop,default,demo".
                            pm.setPropertyValue(_j, "servlet.webapps", appName + "," + currentApps);
                            pm.setPropertyValue(_j, appName + ".rootdir", approot);
                            // Maps the URL key to the application name, for example
                            // jvm.mapping./shop = shop.
                            pm.setPropertyValue(_j, "jvm.mapping." + appurl, appName);
                            
                            // Commit runs only after all three values are set; an AdminException
                            // from any step skips the success message.
                            pm.commit();
                            // The name is escaped because it is user input echoed inside the red
                            // FONT markup.
                            message = "<FONT COLOR='red'>" + escapeHtml(appName) + "</FONT> は、アプリケーションのリストに " +
                                "正常に追加されました。";
                        }
                        catch (AdminException adminEx)
                        {
                            // Only AdminException is caught here; any other exception goes to the
                            // outer handler.
                            message = adminEx.getMessage();
                        }
                    }
                }
            }
            out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun Admin :アプリケーションの追加</TITLE>\r\n");
            // style sheet link for IE, inline styles otherwise
            if (isIE)
            {
                
                // IE links the external stylesheet, while other browsers get one of the two inline
                // blocks below.
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            }
            else if (isWin)
            {
                // Windows, non-IE: inline styles with the smaller 8-9pt sizes.
                out.print("\r\n\t\t");
    
                
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            }
            else
            {    // non-Windows user agent
                // Non-Windows: the same rules with larger 11-12pt font sizes.
                out.print("\r\n\t\t");
    
                
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            }
            // checkPasswords always returns true, so the form's onSubmit never blocks submission.
            out.print("\r\n\t<SCRIPT>\r\n\tfunction checkPasswords(f) {\r\n\t\treturn true;\r\n\t\t//return false;\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0> <FORM NAME='thisForm' ACTION='");
            // The request URI and the jrun_j query are both HTML-escaped because they are placed
            // inside a single-quoted attribute.
            out.print(escapeHtml(reqUrl));
            out.print("?");
            out.print(escapeHtml(requrl));
            out.print("' METHOD='post' onSubmit=\"return checkPasswords(this);\">\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=450>\r\n<TR BGCOLOR='darkGray'>\r\n\t<TD WIDTH=3>&nbsp;</TD>\r\n\t<TD><DIV ID='sectHead'>アプリケーションの追加</DIV></TD>\r\n</TR>\r\n<TR>\r\n\t<TD COLSPAN=2><IMG SRC='");
            out.print(response.encodeURL("/images/blueSquare_2x2.gif"));
            out.print("' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n<TR>\r\n\t<TD WIDTH=3>&nbsp;</TD>\r\n\t<TD><DIV ID='sectDesc'>新規アプリケーションを追加するには、下のフォームを使用してください。アプリケーションを追加したら、 JVM のアプリケーション マッピング パネルを使用して変更することができます。<BR> 注意： 新規アプリケーション名と URL 値に、既存の名前や URL を使用することはできません。</DIV></TD>\r\n</TR>\r\n<TR>\r\n\t<TD COLSPAN=2><IMG SRC='");
            out.print(response.encodeURL("/images/blueSquare_2x2.gif"));
            out.print("' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=450>\r\n<TR>\r\n\t<TD NOWRAP>");
            // Column headings are built by JRunAdminHTML, whose output depends on isIE.
            out.print( JRunAdminHTML.getFieldHeading("名前", isIE) );
            out.print("</TD>\r\n\t<TD NOWRAP>");
            out.print( JRunAdminHTML.getFieldHeading("値", isIE) );
            out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;新規アプリケーション名</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;<INPUT CLASS='contentEdit' TYPE='text' NAME='appName' VALUE='");
            // Submitted values are echoed back escaped, so after a failed POST the user sees what
            // they typed.
            out.print(escapeHtml(appName));
            out.print("' SIZE=30></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;アプリケーションのルート ディレクトリ</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;<INPUT CLASS='contentEdit' TYPE='text' NAME='appRoot' VALUE='");
            out.print(escapeHtml(approot));
            out.print("' SIZE=30></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;URL マッピングの初期値</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;<INPUT CLASS='contentEdit' TYPE='text' NAME='appURL' VALUE='");
            out.print(escapeHtml(appurl));
            out.print("' SIZE=30></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD COLSPAN=2>&nbsp;<INPUT CLASS='button' TYPE='submit' VALUE='追加'></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD COLSPAN=2 ALIGN='center'><BR><DIV ALIGN='center' STYLE=\"COLOR : red; FONT-WEIGHT : bold;\">");
            // Written without escaping, so the FONT markup of the success message renders as HTML.
            out.print(message);
            out.print("</DIV></TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        }
        catch (Throwable t) {
            // ServletException, IOException and runtime exceptions are rethrown unchanged. Any
            // other Throwable goes to handleException, whose result is thrown.
            if (t instanceof javax.servlet.ServletException) throw (javax.servlet.ServletException)t;
            if (t instanceof java.io.IOException) throw (java.io.IOException)t;
            if (t instanceof RuntimeException) throw (RuntimeException)t;
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        }
        finally {
        // Runs on every exit, including the redirect returns, so each borrowed page context goes
        // back to the factory.
        jspFactory.releasePageContext(pageContext);
        }
    }

    // Escapes text for output inside HTML markup and quoted attributes
    private static String escapeHtml(String s) {
        // Null comes back as null. Otherwise five characters are replaced: "a<b>&'" becomes
        // "a&lt;b&gt;&amp;&#39;".
        if (s == null) return s;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /* JSP Bean Variables defined below. */
    
    static Class jrunAdminHtmlClass;
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
     * need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
