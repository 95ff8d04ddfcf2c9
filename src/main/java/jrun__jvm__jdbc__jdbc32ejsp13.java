/*
 * Renders step 3 of 4 of a JDBC data-source wizard: it loads configuration objects cached in the
 * session, checks that the caller is logged in and may manage the requested JVM, copies the
 * connection fields of the request into the session's JDBCSetupInfo table, and writes an HTML form
 * for pooling, timeout, interval and vendor arguments that posts to jdbc4.jsp. All request work
 * happens in _jspService, which reads and writes session attributes (Config, PropMgr, EjbConfig,
 * jrun_desc, jrun_def, HTML, JDBCSetupInfo) that other pages can also see. The static dependency
 * and timestamp tables reach the container through the __get methods. The page context taken at
 * the start of each request is released in a finally block, however the request ends, including
 * the early redirect returns.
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
import java.util.Hashtable;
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
 * Page servlet whose single request entry point is _jspService; its fields hold the servlet config
 * and context, filled on first use, plus the factory that supplies and releases a PageContext for
 * each request.
 */
public class jrun__jvm__jdbc__jdbc32ejsp13 extends HttpJSPServlet implements JRunJspPage {
    /**
     * Null until the first request; _jspService sets it and application together, so later
     * requests skip the lookup.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Default JSP factory, taken once per servlet instance and used both to obtain and to release
     * each request's PageContext.
     */
    private javax.servlet.jsp.JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Paths of the page and its included resources; index i here pairs with index i of
     * lastModifiedTimes.
     */
    private static final String[] dependencies;
    /**
     * Timestamps aligned by index with dependencies, so both arrays must keep the same length and
     * order.
     */
    private static final long[] lastModifiedTimes;
    static {
        // Both arrays have seven slots but only six paths; the last slot stays null in
        // dependencies and 0 in lastModifiedTimes.
        dependencies = new String[7];
        lastModifiedTimes = new long[7];
        dependencies[0] = "/jvm/jdbc/jdbc3.jsp";
        lastModifiedTimes[0] = 980797942000L;
        dependencies[1] = "/includes/setVars.inc";
        lastModifiedTimes[1] = 968842914000L;
        dependencies[2] = "/includes/JRunAdmin.css";
        lastModifiedTimes[2] = 967400888000L;
        dependencies[3] = "/includes/JRunAdmin_nonWin.css";
        lastModifiedTimes[3] = 967400888000L;
        dependencies[4] = "/includes/connector_steps.inc";
        lastModifiedTimes[4] = 967400888000L;
        dependencies[5] = "/includes/jdbc_buttons.inc";
        lastModifiedTimes[5] = 980797942000L;
        // Explicit null in the final slot; any code that walks the array must stop at or skip this
        // entry.
        dependencies[6] = null;
    }
    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later call sees.
     */
    public String[] __getDependencies() {
        return dependencies;
    }
    /**
     * Same sharing as __getDependencies: the returned array is the static table, not a copy made
     * here.
     */
    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }
    /**
     * Fixed value reported to the container through the JRunJspPage interface.
     */
    public int __getTranslationVersion() {
        return 14;
    }
    /**
     * Handles one request from top to bottom: setup and access checks first, then parameter
     * reading, then HTML output; any early return still passes through the finally block that
     * releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Lazy one-time capture of config and application; a race between two first requests only
        // repeats the same assignments.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        HttpSession session = null;
        // The content type is set before the page context is created, so the writer returned by
        // getOut uses the SJIS character set for every byte printed below.
        response.setContentType("text/html; charset=SJIS");
        // Arguments ask for a session, an 8192-character output buffer and automatic flushing when
        // that buffer fills.
        pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();
        session = pageContext.getSession();
        try {
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            // The returned logger is not kept; the call only looks it up.
            LogManager.getLogger("jmc");
            JRun30Configuration jrun_config = null;
            JRun30PropertyManager pm = null;
            EjbConfiguration ejb_config = null;
            try {
                // Each session builds its configuration once, tells it the root directory stored
                // in the servlet context under jrun.rootdir, and caches it; later requests reuse
                // the cached object.
                if (session.getAttribute("Config") == null) {
                    jrun_config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    jrun_config.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", jrun_config);
                } else {
                    jrun_config = (JRun30Configuration) session.getAttribute("Config");
                }
                // The property manager comes from the configuration above and is cached under
                // PropMgr, so every request in a session reads properties through the same
                // instance.
                if (session.getAttribute("PropMgr") == null) {
                    pm = (JRun30PropertyManager) jrun_config.getPropertyManager();
                    session.setAttribute("PropMgr", pm);
                } else {
                    pm = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception ee) {
                // A failure here is only printed; jrun_config and pm may then still be null when
                // the code below uses them.
                System.err.println(ee.getMessage());
            }
            Authentication auth = null;
            try {
                // Authentication state is looked up per session; on failure the message goes into
                // the page output as well as to the stack trace.
                auth = jrun_config.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }
            // Becomes 1 when the running JVM is version 1.2 or later, or when the version string
            // cannot be parsed.
            int java_version12 = 0;
            String ver = System.getProperty("java.version");
            try {
                // Example: "1.3.1" gives startIndex 1, firstVer 1, endIndex 3 and secondVer 3, so
                // the flag is set; "1.1.8" gives secondVer 1 with a "1." prefix, so the flag stays
                // 0.
                int startIndex = ver.indexOf(".");
                int firstVer = new Integer(ver.substring(0, startIndex)).intValue();
                int endIndex = ver.indexOf('.', startIndex + 1);
                // With only one dot, as in "1.4", the minor number runs to the end of the string.
                if (endIndex == -1) {
                    endIndex = ver.length();
                }
                int secondVer = new Integer(ver.substring(startIndex + 1, endIndex)).intValue();
                // The prefix test covers major versions above 1: "11.0.2" has secondVer 0 but does
                // not start with "1.", so the flag is still set.
                if (secondVer >= 2 || !System.getProperty("java.version").startsWith("1.")) {
                    java_version12 = 1;
                }
            } catch (Exception e) {
                // A version with no dot makes substring(0, -1) throw, so it lands here; the
                // message says the JVM could not be identified and 1.2+ features are assumed.
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                java_version12 = 1;
            }
            // EJB support is turned on only when the JVM is 1.2+ and the class named below can be
            // loaded.
            int useEjb = 0;
            if (java_version12 != 0) {
                try {
                    // Loading the class is only a presence probe; the Class object is not kept.
                    Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    useEjb = 1;
                } catch (Exception e) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
                }
            }
            String jvmName = "";
            // The character at index 5 of the serial number, lowercased, decides EJB support: "p"
            // turns it off. Serials shorter than six characters, or a missing one, leave useEjb
            // unchanged.
            String sn = pm.getPropertyValue("serial", "serial.serial_number");
            if (sn != null && sn.length() >= 6) {
                String sType = sn.substring(5, 6).toLowerCase();
                if (sType.equals("p")) {
                    useEjb = 0;
                    // The message says EJB support is only available in the enterprise edition.
                    System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
                }
            }
            if (useEjb != 0) {
                // The EJB configuration is cached once per session, and only when EJB support
                // survived the checks above.
                if (session.getAttribute("EjbConfig") == null) {
                    ejb_config = jrun_config.getEjbConfiguration();
                    session.setAttribute("EjbConfig", ejb_config);
                } else {
                    ejb_config = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }
            String thisServletUrl = request.getRequestURI();
            // Null query strings become "" so the redirect target below never contains the text
            // "null".
            String queryString = request.getQueryString() == null ? "" : request.getQueryString();
            // Unauthenticated callers are redirected to the login page unless this is the login
            // page itself; paths containing /installer/ fall through and continue rendering.
            if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp")) {
                if (request.getServletPath().indexOf("/installer/") != -1) {
                } else {
                    String msgCode = "";
                    // msgCode stays "" only when the URI starts with /index.jsp; every other page
                    // sends "2" to the login page.
                    if (!thisServletUrl.startsWith("/index.jsp")) {
                        msgCode = "2";
                    }
                    response.setStatus(302);
                    // The original URI and query are URL-encoded into jrun_ref so the login page
                    // can send the user back here.
                    response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgCode + "&jrun_ref=" + URLEncoder.encode(thisServletUrl + "?" + queryString)));
                    // Returning here still runs the finally block, so the page context is
                    // released.
                    return;
                }
            }
            boolean isAdmin = false;
            // Only the user name "admin", in any letter case, counts as administrator and skips
            // the JVM check below.
            if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
                isAdmin = true;
            }
            // Starts as an empty array so that, if the lookup fails, the membership loop below
            // finds no JVM and a non-admin is redirected.
            String[] availableJvms = new String[0];
            try {
                availableJvms = auth.getAvailableJvms();
            } catch (Exception je) {
                System.out.println(je.getMessage());
            }
            // Name of the machine running this servlet, resolved on every request.
            String host = InetAddress.getLocalHost().getHostName();
            String SRC = "";
            // Defaults to /index.jsp when the request carries no jrun_ref.
            String REF = "/index.jsp";
            String DEST = "";
            String A = "";
            String M = "";
            String J = "";
            String WA = "";
            String P = "";
            String jsCallFunction = "";
            String jsAlert = "";
            String jsAlert_support = "";
            String JAR = "";
            String EJB = "";
            // Each optional parameter is read through JRunAdminHTML.getParameterWithEncoding and
            // trimmed; an absent parameter leaves the "" default set above.
            if (request.getParameter("jrun_ref") != null) {
                REF = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            }
            if (request.getParameter("jrun_a") != null) {
                A = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
            }
            if (request.getParameter("jrun_m") != null) {
                M = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            }
            if (request.getParameter("jrun_j") != null) {
                J = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
            }
            if (request.getParameter("jrun_wa") != null) {
                WA = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            }
            if (request.getParameter("jrun_p") != null) {
                P = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
            }
            if (request.getParameter("jrun_jsCallFunction") != null) {
                jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
            }
            if (request.getParameter("jrun_jsAlert") != null) {
                // Unlike the others, jrun_jsAlert is read raw, without getParameterWithEncoding.
                jsAlert = request.getParameter("jrun_jsAlert").trim();
            }
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                // The encoded alert is URL-decoded, its characters are taken back as ISO-8859-1
                // bytes, and those bytes are read again as SJIS text.
                jsAlert_support = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
            }
            if (request.getParameter("jrun_jar") != null) {
                JAR = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            }
            if (request.getParameter("jrun_ejb") != null) {
                EJB = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            }
            // Only the text before the first "|" is kept: "main|x" becomes "main". StringTokenizer
            // skips leading delimiters, so "|x" becomes "x".
            if (J.indexOf("|") != -1) {
                StringTokenizer mt = new StringTokenizer(J, "|");
                J = mt.nextToken();
            }
            String global_args = "jrun_j=" + J;
            // Runs only for a logged-in non-admin who named a JVM; an empty J skips the check
            // entirely.
            if (auth.getUserName() != null && !isAdmin && !J.equals("")) {
                boolean isValidJvm = false;
                for (int i = 0; i < availableJvms.length; i++) {
                    if (availableJvms[i].equals(J)) {
                        isValidJvm = true;
                    }
                }
                // The name "serial" is always rejected, even when it appears in the available
                // list.
                if (J.equals("serial")) {
                    isValidJvm = false;
                }
                if (!isValidJvm) {
                    // sendRedirect followed by return ends the page; the finally block still
                    // releases the page context.
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }
            String A_JS = "";
            String requestDest = "";
            if (request.getParameter("jrun_propSet") != null) {
                requestDest = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }
            Vector key_vector = new Vector();
            Vector value_vector = new Vector();
            Vector options_vector = new Vector();
            String jspName = null;
            boolean activeEjbsOnly = false;
            String propHeader = "";
            String propFooter = "";
            // Descriptions and global defaults are fetched from the property manager once per
            // session and cached under jrun_desc and jrun_def.
            if (session.getAttribute("jrun_desc") == null) {
                Dictionary setting_desc = pm.getDescriptions();
                session.setAttribute("jrun_desc", pm.getDescriptions());
            } else {
                Dictionary setting_desc = (Dictionary) session.getAttribute("jrun_desc");
            }
            if (session.getAttribute("jrun_def") == null) {
                Dictionary defValues = pm.getGlobals();
                session.setAttribute("jrun_def", pm.getGlobals());
            } else {
                Dictionary defValues = (Dictionary) session.getAttribute("jrun_def");
            }
            String iframe_height = "175";
            // Button width is 40 for browsers whose user agent contains "MSIE" and 30 for all
            // others.
            String submit_button_size = "40";
            boolean ie = false;
            boolean win = true;
            // The MSIE test is case-sensitive, while the Windows test lowercases the header first,
            // so "Windows" and "WIN" both match "win".
            if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
                ie = true;
            }
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
                win = false;
            }
            if (!ie) {
                submit_button_size = "30";
            }
            String propMsg = "";
            String unloadHandler = "";
            String bodyAttr = "";
            // In edit mode the body tag gets an unload handler that calls openerReload.
            if (A.equals("edit")) {
                unloadHandler = "onUnLoad='openerReload();'";
            }
            String backTo = "";
            String backToPage = "";
            String backToPageTOC = "";
            String docLink = "";
            String docInfo = "";
            out.print("\r\n");
            JRunAdminHTML HTML;
            {
                // The HTML bean is shared across the session: it is looked up in session scope,
                // created there by getAndSetBean if absent, and then also placed in page scope for
                // this request.
                HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                if (HTML == null) {
                    // The bean class is loaded once and kept in the static jrunAdminHTMLClass for
                    // later requests.
                    if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHTMLClass == null ? jrunAdminHTMLClass = loadClass("cydarex.jrun.admin.JRunAdminHTML") : jrunAdminHTMLClass, PageContext.SESSION_SCOPE, 209)) {
                        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                    } else {
                        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                    }
                }
                pageContext.setAttribute("HTML", HTML);
            }
            ;
            out.print("\r\n\r\n");
            ;
            out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JDBC ウィザード</TITLE>\r\n");
            ;
            // One of three style choices: IE links the external stylesheet; non-IE on Windows gets
            // inline styles at mostly 9pt; every other browser gets the inline set with larger
            // sizes, mostly 11 to 12pt.
            if (ie) {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (win) {
                ;
                out.print("\r\n\t\t");
                ;
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                ;
                out.print("\r\n\t");
                ;
            } else {
                ;
                out.print("\r\n\t\t");
                ;
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                ;
                out.print("\r\n\t");
                ;
            }
            ;
            out.print("\r\n        <STYLE>\r\n        A { COLOR : black; }\r\n        #msg0, #msg1, #msg2, #msg3, #msg4 {\r\n                FONT-FAMILY : arial,verdana,helvetica;\r\n");
            ;
            // Help-text layers use 9pt on Windows and 12pt elsewhere, matching the stylesheet
            // choice above.
            if (win) {
                out.print("\r\n                FONT-SIZE : 9pt;\r\n");
            } else {
                out.print("\r\n                FONT-SIZE : 12pt;\r\n");
            }
            ;
            // The inline script shows help layer msg0 on load; for IE showMsg copies a layer's
            // HTML, with "<BR>" removed, into the holder DIV; focusMsg keeps a focused field's
            // help visible after the mouse leaves.
            out.print("\r\n                POSITION : absolute;\r\n                Z-INDEX : 1;\r\n                VISIBILITY : hidden; }\r\n        #holder { TEXT-ALIGN : left;\r\n                FONT-FAMILY : arial,verdana,helvetica;\r\n                FONT-SIZE : 9pt; }\r\n        </STYLE>\r\n\r\n        <SCRIPT>\r\n        var d = document;\r\n        var layerLen;\r\n        var coll = \"\", style = \"\", focusMsg = -1;\r\n\r\n        function init() {\r\n                if( IE ) {\r\n                        coll = \".all\";\r\n                } else if( NS ) {\r\n                        coll = \".layers\";\r\n                        layerLen = d.layers.length;\r\n                }\r\n                showMsg(0);\r\n        }\r\n        function showMsg( m, setFocusMsg ) {\r\n                if( setFocusMsg != null ) {\r\n                        focusMsg = m;\r\n                }\r\n                //alert(focusEl);\r\n                var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n                if( NS ) {\r\n                        for( i=0; i<layerLen; i++ ) {\r\n                                if( d.layers[i] == obj ) {\r\n                                        obj.x = d.layerImg.x;\r\n                                        obj.y = d.layerImg.y;\r\n                                        obj.visibility = 'show';\r\n                                } else {\r\n                                        d.layers[i].visibility = 'hidden';\r\n                                }\r\n                        } // for\r\n                } else if( IE ) {\r\n\r\n                        document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n                }\r\n        } //showMsg()\r\n        function setFocusEl(msgID) {\r\n                focusEl = msgID;\r\n                alert(msgID);\r\n        }\r\n        function noFocus() {\r\n                focusMsg = -1;\r\n                showMsg(0);\r\n        }\r\n        function mOut() {\r\n                if( focusMsg != -1 ) {\r\n                        showMsg(focusMsg);\r\n                } else {\r\n                        showMsg(0);\r\n                }\r\n        }\r\n        </SCRIPT>\r\n\r\n\r\n\r\n\t<SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            // checkCon demands a non-blank jdbc_dir only when the form has that field; this page's
            // form has none, so it submits directly.
            out.print("\"></SCRIPT>\r\n\t<SCRIPT>\r\n\tfunction checkCon( f ) {\r\n\t\tvar msg = \"コネクタ ウィザード エラー:\\n\" +\r\n\t\t\t\"___________________________________\\n\\n\"\r\n\t\tif( f.jdbc_dir && trim(f.jdbc_dir.value) == \"\" ) {\r\n\t\t\talert( msg + \"ディレクトリを入力してください。\");\r\n\t\t\tf.jdbc_dir.focus();\r\n\t\t} else {\r\n\t\t\tf.submit();\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            ;
            // bodyAttr is always "" here; unloadHandler carries the edit-mode handler when set.
            out.print(bodyAttr);
            ;
            out.print(" ");
            ;
            out.print(unloadHandler);
            ;
            out.print(" onLoad='init();'>\r\n");
            ;
            String rdbms_ip = "";
            String jdbc_driver = "";
            String jdbc_url = "";
            String jdbc_port = "";
            String jdbc_user = "";
            String jdbc_password = "";
            String jdbc_vendor1 = "";
            String jdbc_vendor2 = "";
            String jdbc_database_name = "";
            // The table is read from the session and overwritten key by key below; nothing on this
            // page creates it.
            Hashtable jdbcSetupInfo = (Hashtable) session.getAttribute("JDBCSetupInfo");
            // A non-empty address gets a trailing colon, so "db1" is stored as "db1:"; an empty or
            // missing one stays "".
            if (request.getParameter("jdbc_ip") != null) {
                if (!request.getParameter("jdbc_ip").equals("")) {
                    rdbms_ip = request.getParameter("jdbc_ip").trim() + ":";
                }
            }
            if (request.getParameter("jdbc_user") != null) {
                jdbc_user = request.getParameter("jdbc_user").trim();
            }
            if (request.getParameter("jdbc_password") != null) {
                jdbc_password = request.getParameter("jdbc_password").trim();
            }
            if (request.getParameter("jdbc_vendor1") != null) {
                if (!request.getParameter("jdbc_vendor1").equals("")) {
                    jdbc_vendor1 = request.getParameter("jdbc_vendor1").trim();
                }
            }
            // A non-empty second vendor value becomes a URL fragment: "srv" is stored as
            // ":INFORMIXSERVER=srv".
            if (request.getParameter("jdbc_vendor2") != null) {
                if (!request.getParameter("jdbc_vendor2").equals("")) {
                    jdbc_vendor2 = ":" + "INFORMIXSERVER" + "=" + request.getParameter("jdbc_vendor2").trim();
                }
            }
            if (request.getParameter("jdbc_port") != null) {
                jdbc_port = request.getParameter("jdbc_port").trim();
            }
            if (request.getParameter("jdbc_url") != null) {
                jdbc_url = request.getParameter("jdbc_url").trim();
            }
            if (request.getParameter("jdbc_driver") != null) {
                jdbc_driver = request.getParameter("jdbc_driver").trim();
            }
            if (request.getParameter("jdbc_database_name") != null) {
                jdbc_database_name = request.getParameter("jdbc_database_name").trim();
            }
            // All nine keys are always written, so a field missing from this request replaces any
            // earlier value with "".
            jdbcSetupInfo.put("jdbc_ip", rdbms_ip);
            jdbcSetupInfo.put("jdbc_user", jdbc_user);
            jdbcSetupInfo.put("jdbc_password", jdbc_password);
            jdbcSetupInfo.put("jdbc_database_name", jdbc_database_name);
            jdbcSetupInfo.put("jdbc_port", jdbc_port);
            jdbcSetupInfo.put("jdbc_url", jdbc_url);
            jdbcSetupInfo.put("jdbc_driver", jdbc_driver);
            jdbcSetupInfo.put("jdbc_vendor1", jdbc_vendor1);
            jdbcSetupInfo.put("jdbc_vendor2", jdbc_vendor2);
            // J is HTML-escaped before going into the single-quoted hidden field, so a quote or
            // angle bracket in the parameter cannot end the attribute.
            out.print("\r\n\r\n<FORM NAME=\"jdbc_form\" ACTION=\"jdbc4.jsp\" METHOD=\"POST\">\r\n<INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
            out.print(escapeHtml(J));
            out.print("'>\r\n\r\n<BR>\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='27%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='4%'><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD WIDTH='65%'><IMG SRC='/images/clear.gif'></TD>\r\n</TR>\r\n<TR>\r\n\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD VALIGN='top' ALIGN='left' CLASS='confonts'>\r\n\t\t<DIV ALIGN='right'>\r\n\t\t<H2>JDBC ウィザード</H2>\r\n\t\t<B>手順 3 / 4</B>\r\n\t\t</DIV>\r\n\r\n\t\t<P></P>\r\n\t\t<DIV ALIGN='left'>\r\n\t\tフィールドに入力後、[次へ] をクリックして手順 4 に進んでください。\r\n\t\t</DIV>\r\n                <P></P>\r\n                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n                <DIV ALIGN='left' ID='holder'></DIV>\r\n\r\n\r\n\r\n\r\n\t</TD>\r\n\t<TD><IMG SRC='/images/clear.gif'></TD>\r\n\t<TD VALIGN='top' CLASS='confonts' WIDTH='65%'>\r\n\t\t");
            ;
            out.print("<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 WIDTH='100%' BGCOLOR='#386427'>\r\n<TR BGCOLOR='#779900'>\r\n<TD HEIGHT=25 COLSPAN=4 VALIGN='bottom'>\r\n\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n\t<TR>\r\n\t\t<TD CLASS='conWhiteFonts'>現在の手順 &nbsp;&nbsp;&nbsp;</TD>\r\n");
            // Draws step boxes 1 to 4 and highlights any step whose digit occurs anywhere in the
            // request URI; for /jvm/jdbc/jdbc3.jsp only "3" matches, but other digits in a path
            // would highlight more boxes.
            for (int i = 1; i < 5; i++) {
                String numberBGColor = "#e1e8c8";
                if (thisServletUrl.indexOf(String.valueOf(i)) != -1) {
                    numberBGColor = "#ffe077";
                }
                out.print("\r\n\t\t<TD WIDTH='20' NOWRAP>\t\t\t\t\r\n\t\t\t<TABLE BORDER=0 CELLPADDING='0' CELLSPACING=1 BGCOLOR='#386427'>\r\n\t\t\t<TR VALIGN='center'><TD WIDTH=15 ALIGN='center' NOWRAP BGCOLOR='" + numberBGColor + "' CLASS='conSteps'>" + i + "</TD></TR>\r\n\t\t\t</TABLE>\r\n\t\t</TD>\r\n");
            }
            out.print("\t\t\r\n\t</TR>\r\n\t</TABLE>\r\n</TD>\r\n</TR>\r\n</TABLE>\r\n");
            ;
            // Form defaults: pooling checked, timeout 5 minutes, interval 60 seconds, empty vendor
            // arguments; each field's focus and hover handlers show help layers 1 to 4.
            out.print("\r\n\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=1 BGCOLOR='#386427' WIDTH='75%'>\r\n\t\t<TR BGCOLOR='#e1e8c8'><TD CLASS='confonts'>拡張設定</TD></TR>\r\n\t\t<TR BGCOLOR='#ffffee'>\r\n\t\t\t<TD>\r\n\t\t\t\t<TABLE BORDER=0 CELLPADDING=4 CELLSPACING=0 WIDTH='100%'>\r\n\r\n\t\t\t\t<TR VALIGN='top'>\r\n\t\t\t\t\t<TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>プール:</SPAN></TD>\r\n\t\t\t\t\t<TD WIDTH='100%'><INPUT TYPE='checkbox' NAME='jdbc_pooling' CHECKED onFocus='showMsg(1, true);' onBlur='noFocus();'></TD>\r\n\t\t\t\t</TR>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>タイムアウト (分):</SPAN></TD>\r\n                                        <TD WIDTH='100%'><INPUT TYPE='text' NAME='jdbc_timeout' VALUE='5' SIZE=10 onFocus='showMsg(2, true);' onBlur='noFocus();'></TD>\r\n                                </TR>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'><SPAN onMouseOver='showMsg(3);' onMouseOut='mOut();'>間隔 (秒):</SPAN></TD>\r\n                                        <TD WIDTH='100%'><INPUT TYPE='text' NAME='jdbc_interval' VALUE='60' SIZE=10 onFocus='showMsg(3, true);' onBlur='noFocus();'></TD>\r\n                                </TR>\r\n                                <TR VALIGN='top'>\r\n                                        <TD ALIGN='right' WIDTH=165 NOWRAP CLASS='confonts'><SPAN onMouseOver='showMsg(4);' onMouseOut='mOut();'>ベンダ引数:</SPAN></TD>\r\n                                        <TD WIDTH='100%'><TEXTAREA NAME='jdbc_vendorParams' COLS=20 ROWS=3 WRAP='off' onFocus='showMsg(4, true);' onBlur='noFocus();'></TEXTAREA></TD>\r\n                                </TR>\r\n\t\t\t\t</TABLE>\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n\t\t<TR BGCOLOR='#e1e8c8'>\r\n\t\t\t<TD NOWRAP>");
            ;
            out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 HEIGHT=20>\r\n<TR>\r\n");
            ;
            // A Back button appears unless the URI names jdbc1.jsp or index.jsp, so this step
            // shows one.
            if ((thisServletUrl.indexOf("jdbc1.jsp") == -1) && (thisServletUrl.indexOf("index.jsp") == -1)) {
                ;
                out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='&lt; 戻る' CLASS='buttons' onClick=\"history.back(-1);\">&nbsp;</TD>\r\n");
                ;
            }
            ;
            // Pages other than jdbc4.jsp get Next and Cancel; jdbc4.jsp gets a single Finish
            // button that runs the same checkCon.
            if (thisServletUrl.indexOf("jdbc4.jsp") == -1) {
                ;
                out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='進む &gt;' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;&nbsp;&nbsp;&nbsp;</TD>\r\n\t<TD><INPUT TYPE='button' VALUE='キャンセル' CLASS='buttons' onClick='jdbcCancel();'>&nbsp;</TD>\r\n");
                ;
            } else {
                ;
                out.print("\r\n\t<TD><INPUT TYPE='button' VALUE='完了' CLASS='buttons' onClick='checkCon(document.forms[0]);'>&nbsp;</TD>\r\n");
                ;
            }
            ;
            out.print("\r\n</TR>\r\n</TABLE>\r\n");
            ;
            // The msg0 to msg4 layers hold the help text that showMsg moves into the holder; msg0
            // is empty and is shown by default, and the others describe pooling, timeout, interval
            // and vendor arguments.
            out.print("</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n<DIV ID='msg0'><!--Default-->\r\n</DIV>\r\n\r\n<DIV ID='msg1'><!--RDBMS Server Name-->\r\n[プール] チェックボックスを<BR>\r\nオンにすると、JDBC データ <BR>\r\nソースの JRun 接続プールが<BR>\r\n有効になります。パフォーマンス<BR>\r\nが向上するため、オンにすること<BR>\r\nをお勧めします。\r\n</DIV>\r\n\r\n<DIV ID='msg2'><!--Default-->\r\n時間 (分) を入力してください。<BR>\r\nアクティブでない状態が継続して<BR>\r\nいるデータ ソース接続を閉じる<BR>\r\nまでの継続時間です。\r\n</DIV>\r\n\r\n<DIV ID='msg3'><!--Default-->\r\n時間 (秒) を入力してください。<BR>\r\n有効時間が満了したデータ ソース<BR>\r\n接続を閉じるまでの待機時間です。\r\n\r\n</DIV>\r\n\r\n<DIV ID='msg4'><!--Default-->\r\nベンダ固有の引数に対する名前と<BR>\r\n値を入力します。たとえば、データ<BR>\r\nベース ベンダの中には、接続<BR>\r\nプール パラメータを設定する引数<BR>\r\nを渡せるものもあります。<BR>\r\n書式は、name=value です。\r\n</DIV>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable t) {
            // Servlet, I/O and runtime exceptions are rethrown unchanged; anything else goes to
            // handleException, whose returned throwable is thrown.
            if (t instanceof ServletException) {
                throw (ServletException) t;
            } else if (t instanceof IOException) {
                throw (IOException) t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            } else {
                throw JRunJSPStaticHelpers.handleException(t, pageContext);
            }
        } finally {
            // Runs on every exit, including the early redirect returns, so each request releases
            // the page context it obtained.
            jspFactory.releasePageContext(pageContext);
        }
    }
    // Escapes text for use inside a quoted HTML attribute value.
    private static String escapeHtml(String text) {
        // Ampersands are replaced first so the entities added later are not escaped again; "a<'b"
        // becomes "a&lt;&#39;b".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
    /**
     * Cache for the bean class; stays null until the first request that has to create the
     * session's HTML bean.
     */
    static Class jrunAdminHTMLClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the page's catch passes to
     * handleException.
     */
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
