/*
 * Renders an admin form for choosing which servlets of one web application are preloaded, and in
 * what order. _jspService first restores or builds per-session admin objects (configuration,
 * property manager, descriptions, defaults), then sends unauthenticated users to the login page
 * and non-admin users without rights to the requested JVM to an error page. It reads the servlet
 * keys under "web-app.servlet.", splits them into entries carrying a "^" load number and plain
 * ones, sorts the former with getPreLoad and getPreLoadName, and writes both as OPTION lists. A
 * POST first stores the submitted values through setValues. The page context is released on each
 * return and again in the exception path.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;
import java.net.InetAddress;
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

public class jrun__jvm__app__servlet_preload2ejsp1c extends HttpJSPServlet implements JRunJspPage {

    /**
     * Filled lazily on the first request rather than in the constructor; application is the
     * servlet context taken from it.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory;
    /**
     * Resource paths listed in the static block, ending in a null slot; returned by
     * __getDependencies as the shared array itself.
     */
    private static final String[] dependencies;
    /**
     * One entry per slot of dependencies, in the same order, with 0 paired with the trailing null
     * path.
     */
    private static final long[] lastModifiedTimes;

    public jrun__jvm__app__servlet_preload2ejsp1c() {
        // The factory is fetched once per instance and used both to obtain and to release each
        // request's page context.
        jspFactory = JspFactory.getDefaultFactory();
    }

    /**
     * Hands out the static array itself, so a caller that writes into it changes what every later
     * call sees.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    /**
     * Like __getDependencies, returns the shared static array rather than a copy.
     */
    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Runs the whole request: session setup, access checks, optional save of a POST, then HTML
     * output. Early exits release the page context themselves because the closing finally block
     * only covers the exception path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Caching happens on the first call only, so later requests reuse the same config and
        // context references.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // Set before the page context and writer are created so the writer encodes all page text
        // as SJIS.
        response.setContentType("text/html; charset=SJIS");
        // No error page, a session is required, an 8192-byte buffer and auto-flush on; because a
        // session is required, getSession below returns a session for the rest of the method.
        PageContext __jrunPageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = __jrunPageContext.getOut();
        HttpSession session = __jrunPageContext.getSession();
        Throwable failure;
        try {
            cydarex.jrun.admin.JRun30Configuration cfg;
            cydarex.jrun.admin.Authentication auth;
            String jdk12;
            out.print("\r\n\r\n" + "");
            LogManager.getLogger("jmc");
            cfg = null;
            cydarex.jrun.admin.JRun30PropertyManager pm = null;
            Vector v = null;
            // Any exception while building or reading the cached objects is only printed to
            // standard error, leaving cfg or pm null for the rest of the request.
            try {
                // The configuration is built once per session under the "Config" attribute and
                // reused on later requests of that session.
                if (session.getAttribute("Config") == null) {
                    cfg = (cydarex.jrun.admin.JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
                    // The root directory comes from the servlet context attribute "jrun.rootdir";
                    // a missing attribute passes null through.
                    cfg.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", cfg);
                } else {
                    cfg = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
                }
                // The property manager is taken from the session configuration and cached under
                // "PropMgr", so every later key lookup in this request goes through it.
                if (session.getAttribute("PropMgr") == null) {
                    pm = (cydarex.jrun.admin.JRun30PropertyManager) cfg.getPropertyManager();
                    session.setAttribute("PropMgr", pm);
                } else {
                    pm = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }
            auth = null;
            // Authentication state is derived from the session; a failure writes its message into
            // the page body and its stack trace to standard error.
            try {
                auth = cfg.getAuthentication(session);
            } catch (Exception eInitAuth) {
                out.println(eInitAuth.getMessage());
                eInitAuth.printStackTrace();
            }
            // The flag ends up 1 when the minor number is at least 2 or the version does not start
            // with "1.". Example: "1.3.1" gives first=1, minor=3, flag 1; "1.1.8" gives minor 1
            // and starts with "1.", flag 0; "11.0.2" does not start with "1.", flag 1.
            jdk12 = System.getProperty("java.version");
            int bJDK12Available = 0;
            try {
                int first = jdk12.indexOf(".");
                int major = (new Integer(jdk12.substring(0, first))).intValue();
                int second = jdk12.indexOf('.', first + 1);
                // A version with a single dot, such as "1.4", has no second dot, so the minor part
                // runs to the end of the string.
                if (second == -1) {
                    second = jdk12.length();
                }
                int minor = (new Integer(jdk12.substring(first + 1, second))).intValue();
                if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
                    bJDK12Available = 1;
                }
            } catch (Exception e) {
                System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002");
                bJDK12Available = 1;
            }
            int bEjiptAvailable = 0;
            String sErrMsg = "";
            // The class probe only runs when the version check passed; a ClassNotFoundException
            // leaves bEjiptAvailable at 0 and only logs.
            if (bJDK12Available != 0) {
                try {
                    Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    bEjiptAvailable = 1;
                } catch (Exception eLoadEjipt) {
                    System.err.println((new StringBuffer()).append("JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>").append(eLoadEjipt.getMessage()).toString());
                }
            }
            // The serial-number property is read through pm; the test looks at the sixth character
            // only.
            String serialNumber = pm.getPropertyValue("serial", "serial.serial_number");
            // Example: "ABCDEpXYZ" has substring(5, 6) equal to "p", so EJB support is switched
            // off; "P" matches too because of toLowerCase, and values shorter than 6 characters
            // are left alone.
            if (serialNumber != null && serialNumber.length() >= 6 && serialNumber.substring(5, 6).toLowerCase().equals("p")) {
                bEjiptAvailable = 0;
                System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
            }
            if (bEjiptAvailable != 0) {
                // The EJB configuration is stored once per session under "EjbConfig" and only when
                // the flags above allowed it.
                if (session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", cfg.getEjbConfiguration());
                } else {
                    cydarex.jrun.admin.EjbConfiguration ec = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }
            String requestURI = request.getRequestURI();
            // An absent query string becomes "", so the redirect target below always carries a "?"
            // after the URI.
            String queryString = request.getQueryString() != null ? request.getQueryString() : "";
            // The login and installer pages are exempt so that a redirect to login does not loop
            // back onto itself.
            if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
                String sMsg = "";
                // jrun_msg is "2" for every URI except those starting with "/index.jsp", where it
                // stays empty.
                if (!requestURI.startsWith("/index.jsp")) {
                    sMsg = "2";
                }
                response.setStatus(302);
                // Example: URI "/a.jsp" with query "x=1" becomes jrun_ref "%2Fa.jsp%3Fx%3D1" after
                // URLEncoder.encode; the whole Location is passed through encodeRedirectURL for
                // session tracking.
                response.setHeader("Location", response.encodeRedirectURL((new StringBuffer()).append("/security/login.jsp?jrun_msg=").append(sMsg).append("&jrun_ref=").append(java.net.URLEncoder.encode((new StringBuffer()).append(requestURI).append("?").append(queryString).toString())).toString()));
                // The release must happen here because this return leaves the method before the
                // finally block further down.
                jspFactory.releasePageContext(__jrunPageContext);
                return;
            }
            int bAdmin = 0;
            // Only a user named "admin", compared case-insensitively, skips the per-JVM
            // entitlement check below.
            if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
                bAdmin = 1;
            }
            // Starts empty so that a failure in getAvailableJvms leaves a non-admin user entitled
            // to no JVM at all.
            String sAuthJrunJvms[] = new String[0];
            try {
                sAuthJrunJvms = auth.getAvailableJvms();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            String sHostname = InetAddress.getLocalHost().getHostName();
            String sReferer = "/index.jsp";
            String jrun_ref = "";
            String jrun_j = "";
            String jrun_a = "";
            String jrun_m = "";
            String jrun_p = "";
            String jrun_jar = "";
            String jrun_ejb = "";
            String jrun_wa = "";
            String jrun_s = "";
            // Each parameter is read through getParameterWithEncoding only when present and
            // trimmed; an absent parameter keeps its default of "".
            if (request.getParameter("jrun_ref") != null) {
                jrun_ref = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            }
            if (request.getParameter("jrun_a") != null) {
                jrun_a = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
            }
            if (request.getParameter("jrun_m") != null) {
                jrun_m = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            }
            if (request.getParameter("jrun_j") != null) {
                jrun_j = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
            }
            if (request.getParameter("jrun_wa") != null) {
                jrun_wa = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            }
            if (request.getParameter("jrun_p") != null) {
                jrun_p = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
            }
            if (request.getParameter("jrun_jsCallFunction") != null) {
                cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
            }
            String jrun_jsAlert;
            String jrun_jsAlertEnc;
            if (request.getParameter("jrun_jsAlert") != null) {
                jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
            }
            // The encoded alert is URL-decoded, its characters turned back into ISO-8859-1 bytes,
            // and those bytes read as SJIS; being assigned after the plain parameter, it takes
            // precedence when both are sent.
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                jrun_jsAlertEnc = new String(cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS");
                jrun_jsAlert = jrun_jsAlertEnc.trim();
            }
            if (request.getParameter("jrun_jar") != null) {
                jrun_jar = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            }
            if (request.getParameter("jrun_ejb") != null) {
                jrun_ejb = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            }
            // Only the part before the first "|" is kept: "default|myapp" becomes "default". The
            // form below posts back the combined form, so this split undoes it on the next
            // request; a value made only of "|" makes nextToken throw.
            int tmpIndex = jrun_j.indexOf("|");
            if (tmpIndex != -1) {
                StringTokenizer st = new StringTokenizer(jrun_j, "|");
                jrun_j = st.nextToken();
            }
            StringBuffer jvmParam = new StringBuffer("jrun_j=");
            jvmParam.append(jrun_j).toString();
            // The check applies only to a named, non-admin user who asked for a specific JVM; an
            // empty jrun_j skips it.
            if (auth.getUserName() != null && bAdmin == 0 && !jrun_j.equals("")) {
                boolean bEntitled = false;
                for (int auth_index = 0; auth_index < sAuthJrunJvms.length; auth_index++) {
                    if (sAuthJrunJvms[auth_index].equals(jrun_j)) {
                        bEntitled = true;
                    }
                }
                // "serial" is refused for non-admin users even when it appears in their list of
                // available JVMs.
                if (jrun_j.equals("serial")) {
                    bEntitled = false;
                }
                if (!bEntitled) {
                    // Redirects to the error page and returns before any property is read or
                    // written for the requested JVM.
                    response.sendRedirect("/jvmError.jsp");
                    jspFactory.releasePageContext(__jrunPageContext);
                    return;
                }
            }
            String sSelectedJVM = "";
            String sMgntPage = "";
            String jrun_propSet = "";
            if (request.getParameter("jrun_propSet") != null) {
                jrun_propSet = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }
            Vector vKeyPrefixes = new Vector();
            Vector vAutoListKeys = new Vector();
            Vector vKeyNames = new Vector();
            String sGenErrMsg = "";
            boolean bScannerDetectedChanges = false;
            Object rdrInput = null;
            Object wrtrScannerOutput = null;
            Dictionary dDescriptions;
            // The descriptions are fetched once per session; on that first request getDescriptions
            // runs twice and the session keeps the second result.
            if (session.getAttribute("jrun_desc") == null) {
                dDescriptions = pm.getDescriptions();
                session.setAttribute("jrun_desc", pm.getDescriptions());
            } else {
                dDescriptions = (Dictionary) session.getAttribute("jrun_desc");
            }
            Dictionary dDefs;
            // Global defaults follow the same once-per-session pattern under "jrun_def".
            if (session.getAttribute("jrun_def") == null) {
                dDefs = pm.getGlobals();
                session.setAttribute("jrun_def", pm.getGlobals());
            } else {
                dDefs = (Dictionary) session.getAttribute("jrun_def");
            }
            int BTN_WIDTH = 175;
            int BTN_HEIGHT = 40;
            int bIE = 0;
            int bW32 = 1;
            // A missing User-Agent header is treated as empty, which counts as neither MSIE nor a
            // Windows agent.
            String sUserAgent = request.getHeader("USER-AGENT");
            if (sUserAgent == null) {
                sUserAgent = "";
            }
            // The "MSIE" match is case-sensitive, while the "win" test below lowercases the header
            // first; the two flags pick the stylesheet branch further down.
            if (sUserAgent.indexOf("MSIE") != -1) {
                bIE = 1;
            }
            if (sUserAgent.toLowerCase().indexOf("win") == -1) {
                bW32 = 0;
            }
            if (bIE == 0) {
                int WIDTH = 30;
            }
            String onLoadFn = "";
            String onUnloadFn = "";
            String selLink = "";
            // In edit mode, leaving the page calls openerReload() in the browser.
            if (jrun_a.equals("edit")) {
                onUnloadFn = "onUnLoad='openerReload();'";
            }
            String oncontextmenu = "";
            String drag = "";
            String leftColor = "";
            String navClass = "";
            String addQuickLinkCl = "";
            out.print("\r\n");
            // Scope 3 is the session scope, so one HTML bean is shared by all requests of the
            // session and created only when missing.
            cydarex.jrun.admin.JRunAdminHTML html = (cydarex.jrun.admin.JRunAdminHTML) __jrunPageContext.getAttribute("HTML", 3);
            if (html == null) {
                JRunJSPStaticHelpers.getAndSetBean(__jrunPageContext, "HTML", classForName("cydarex.jrun.admin.JRunAdminHTML"), 3, 209);
                html = (cydarex.jrun.admin.JRunAdminHTML) __jrunPageContext.getAttribute("HTML", 3);
            }
            // The session-scoped bean is also exposed under the same name in page scope for this
            // request.
            __jrunPageContext.setAttribute("HTML", html);
            out.print("\r\n\r\n" + "");
            out.print("\r\n");
            // iSection is passed to both setValues and getValues, and sectionName goes into the
            // edit-header URL below.
            int iSection = 4;
            String sectionName = "Servlet preLoad";
            // The web-app name is appended after a "|" unless already at the end: jrun_j "default"
            // with jrun_wa "myapp" gives "default|myapp". An empty jrun_wa matches endsWith("")
            // and leaves jrun_j unchanged.
            if (!jrun_j.endsWith(jrun_wa)) {
                jrun_j = (new StringBuffer()).append(jrun_j).append("|").append(jrun_wa).toString();
            }
            Vector vFinalKeyList = null;
            String sKeyPrefix = "web-app.servlet.";
            vKeyPrefixes.addElement(sKeyPrefix);
            // The key list is built for the combined "jvm|webapp" value and the single
            // "web-app.servlet." prefix.
            vFinalKeyList = cydarex.jrun.admin.JRunAdminHTML.getFinalKeyList(jrun_j, vKeyPrefixes, vAutoListKeys, vKeyNames, pm);
            // Because of short-circuit evaluation, setValues runs only for POST requests;
            // oncontextmenu is still "" here. An empty result from setValues sends the browser to
            // the closer page.
            if (request.getMethod().equals("POST") && oncontextmenu.equals("") && cydarex.jrun.admin.JRunAdminHTML.setValues(iSection, jrun_j, jrun_wa, pm, sKeyPrefix, request, response, bScannerDetectedChanges).equals("")) {
                response.sendRedirect("/properties/closer.jsp");
            }
            String sYAttr = "";
            String sNAttr = "";
            java.util.Hashtable hYAllkeys = new java.util.Hashtable();
            String YItems[] = new String[0];
            String NItems[] = new String[0];
            String sAutoList = "";
            // getValues returns one comma-separated string, which getArrayList splits into
            // entries; entries holding "^" have the form name^loadNumber.
            String sEntries = cydarex.jrun.admin.JRunAdminHTML.getValues(iSection, vFinalKeyList, jrun_j, jrun_wa, dDescriptions, dDefs, pm, requestURI, sKeyPrefix, true, request, response, jrun_p, oncontextmenu);
            String[] sEntryList = cydarex.jrun.admin.JRunAdminHTML.getArrayList(sEntries, ",");
            // Sized to the total entry count so it can hold every entry even if all are preloaded;
            // aryCount tracks how many slots are filled.
            String preLoadArray[] = new String[sEntryList.length];
            int aryCount = 0;
            for (int x = 0; x < sEntryList.length; x++) {
                String sItemDesc = "";
                String sItemName = "";
                String sItemValue = "";
                String sItem = sEntryList[x];
                // Entries with a load number are set aside for sorting; the rest go straight into
                // the nonLoad list.
                if (sItem.indexOf("^") != -1) {
                    preLoadArray[aryCount] = sEntryList[x];
                    aryCount++;
                    continue;
                }
                // The OPTION label comes from assignValue over the entry's ".display-name"
                // property and the entry name, while the VALUE is always the entry name.
                sItemValue = cydarex.jrun.admin.JRunAdminHTML.assignValue(pm.getPropertyValue(jrun_j, (new StringBuffer()).append(sKeyPrefix).append(sEntryList[x]).append(".display-name").toString()), sEntryList[x]);
                sNAttr = (new StringBuffer()).append(sNAttr).append("<OPTION VALUE='").append(escapeHtml(sEntryList[x])).append("'>").append(escapeHtml(sItemValue)).append("\n").toString();
                sItemName = sEntryList[x];
            }

            // order the preloaded servlets by their load number
            String childNodeTag = "^";
            // An exchange sort in ascending load number. Example: [b^3, a^1, c^2]: x=0 swaps with
            // y=1 to give [a^1, b^3, c^2]; x=1 swaps with y=2 to give [a^1, c^2, b^3]. Equal
            // numbers are never swapped, and when x reaches aryCount the inner loop does not run.
            for (int x = 0; x <= aryCount; x++) {
                for (int y = x + 1; y < aryCount; y++) {
                    if (getPreLoad(preLoadArray[x], childNodeTag) > getPreLoad(preLoadArray[y], childNodeTag)) {
                        String temp = preLoadArray[x];
                        preLoadArray[x] = preLoadArray[y];
                        preLoadArray[y] = temp;
                    }
                }
            }
            // Builds the preload list in sorted order, using only the name part before "^" for
            // both the VALUE and the display-name lookup.
            for (int x = 0; x < aryCount; x++) {
                String sItemDesc = "";
                String sItemName = "";
                String sItemValue = "";
                sItemName = getPreLoadName(preLoadArray[x], childNodeTag);
                sItemValue = cydarex.jrun.admin.JRunAdminHTML.assignValue(pm.getPropertyValue(jrun_j, (new StringBuffer()).append(sKeyPrefix).append(getPreLoadName(preLoadArray[x], childNodeTag)).append(".display-name").toString()), getPreLoadName(preLoadArray[x], childNodeTag));
                sYAttr = (new StringBuffer()).append(sYAttr).append("<OPTION VALUE='").append(escapeHtml(getPreLoadName(preLoadArray[x], childNodeTag))).append("'>").append(escapeHtml(sItemValue)).append("\n").toString();
            }

            out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u306e\u30d7\u30ea\u30ed\u30fc\u30c9\u306e\u9806\u756a</TITLE>\r\n");
            // MSIE gets the linked stylesheet, other Windows agents get an inline sheet with
            // smaller point sizes, and all other agents an inline sheet with larger ones.
            if (bIE != 0) {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (bW32 != 0) {
                out.print("\r\n\t\t");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            } else {
                out.print("\r\n\t\t");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            }
            // The later inline rule overrides the body background from whichever sheet was chosen;
            // script URLs go through encodeURL so the session survives when cookies are off.
            out.print("\r\n\t<STYLE>\r\n\tBODY { BACKGROUND-COLOR : #386427; }\r\n\t</STYLE>\r\n\t<SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n\t<SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/servlet_preload.js"));
            out.print("\"></SCRIPT>\r\n" + "\t<SCRIPT>\r\n" + "\t\t// NS REQUIRES that these variables be on THIS page\r\n" + "\t\tvar fakeLine = \"___________________\";\r\n" + "\t\tvar NLoad, YLoad;\r\n" + "\t\tvar collection = \"forms[0].\";\r\n" + "\t\tvar objStyle = \"");
            // The header frame is reloaded only when this page sits inside a parent frame named
            // "editWin"; jrun_j is HTML-escaped before it goes into the script.
            out.print("\";\r\n" + "\t\tfunction setEditHeader() {\r\n" + "\t\t\tif( parent.name == \"editWin\" ) {\r\n" + "\t\t\t\t// Need to set the header section caption\r\n" + "\t\t\t\tparent.editHeader.location = '/properties/editHeader.jsp?jrun_j=");
            out.print(escapeHtml(jrun_j));
            out.print("&jrun_section=");
            out.print(sectionName);
            out.print("';\r\n" + "\t\t\t}\r\n" + "\t\t}\r\n" + "\t\t\r\n" + "\t\tfunction validate() {\r\n" + "\t\t\tselectAll();\r\n" + "\t\t\treturn true;\r\n" + "\t\t}\r\n" + "\t</SCRIPT>\r\n" + "</HEAD> <BODY onLoad='init(),setEditHeader();' ");
            out.print(onUnloadFn);
            // The form posts back to the same URI with jrun_j and jrun_wa in the query, so the
            // POST request selects the same JVM and web app.
            out.print(">\r\n" + "\r\n" + "<FORM NAME='sel' ACTION='");
            out.print(escapeHtml(requestURI));
            out.print("?jrun_j=");
            out.print(escapeHtml(jrun_j));
            out.print("&jrun_wa=");
            out.print(escapeHtml(jrun_wa));
            out.print("' METHOD='post'>\r\n" + "\r\n" + "\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" + "\t<TR>\r\n" + "\t\t<TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" + "\t\t\t<TR BGCOLOR='#779900'>\r\n" + "\t\t\t\t<TD COLSPAN=4 VALIGN='bottom'><P CLASS='highlight'> \u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u306e");
            out.print("\u30d7\u30ea\u30ed\u30fc\u30c9\u306e\u9806\u756a\u3092\u8a2d\u5b9a\u3059\u308b\u306b\u306f\u3001\u79fb\u52d5\u306e\u6b04\u306b");
            out.print("\u3042\u308b\u77e2\u5370\u30dc\u30bf\u30f3\u3092\u4f7f\u7528\u3057\u3066\u3001[\u30d7\u30ea\u30ed\u30fc\u30c9\u306a\u3057] \u30ea\u30b9");
            out.print("\u30c8\u3068 [\u30d7\u30ea\u30ed\u30fc\u30c9] \u30ea\u30b9\u30c8\u306e\u9593\u3067\u4efb\u610f\u306e\u6570\u3060\u3051\u30b5\u30fc\u30d6");
            out.print("\u30ec\u30c3\u30c8\u3092\u79fb\u52d5\u3057\u307e\u3059\u3002[\u30d7\u30ea\u30ed\u30fc\u30c9] \u306e\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u306e\u30ed\u30fc\u30c9\u9806\u3092\u8abf\u7bc0\u3059\u308b\u306b\u306f\u3001\u53f3\u5074\u306e\u6b04\u306b\u3042\u308b\u4e0a\u5411\u77e2\u5370");
            out.print("\u3068\u4e0b\u5411\u77e2\u5370\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002</P></TD>\r\n" + "\t\t\t</TR>\r\n" + "\t\t\t<TR BGCOLOR='#e1e8c8'>\r\n" + "\t\t\t\t<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp;\u30d7\u30ea\u30ed\u30fc\u30c9\u306a\u3057</P></TD>\r\n" + "\t\t\t\t<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp;\u79fb\u52d5</P></TD>\r\n" + "\t\t\t\t<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp;\u30d7\u30ea\u30ed\u30fc\u30c9</P></TD>\r\n" + "\t\t\t\t<TD VALIGN='bottom' NOWRAP WIDTH='100%'><P CLASS='small'>&nbsp;\u30ed\u30fc\u30c9\u9806\u306e\u8abf\u7bc0</P></TD>\r\n" + "\t\t\t</TR>\r\n" + "\t\t\t<TR BGCOLOR='#ffffee'>\r\n" + "\t\t\t\t<TD><SELECT NAME='nonLoad' SIZE=7 MULTIPLE>\r\n" + "\t\t\t\t\t");
            out.print(sNAttr);
            // The reset button reloads the page with the same jrun_j and jrun_wa, discarding
            // unsaved moves between the lists.
            out.print("\r\n" + "\t\t\t\t\t</SELECT></TD>\r\n" + "\t\t\t\t<TD ALIGN='center'>\r\n" + "\t\t\t\t\t<INPUT TYPE='button' VALUE='&nbsp;&gt;&nbsp;' onClick='move( \"nonLoad\", \"preLoad\" );'><BR><BR>\r\n" + "\t\t\t\t\t<INPUT TYPE='button' VALUE='&nbsp;&lt;&nbsp;' onClick='move( \"preLoad\", \"nonLoad\" );'><BR><BR>\r\n" + "\t\t\t\t\t<INPUT TYPE='button' VALUE='\u30ea\u30bb\u30c3\u30c8' onClick='self.location=");
            out.print("\"");
            // escapeJs runs first and escapeHtml second because the browser decodes the attribute
            // before parsing the script: a"b becomes a\"b, then a\&quot;b, which reads back as
            // a\"b in the script and a"b as a string.
            out.print(escapeHtml(escapeJs(request.getRequestURI())));
            out.print("?jrun_j=");
            out.print(escapeHtml(escapeJs(jrun_j)));
            out.print("&jrun_wa=");
            out.print(escapeHtml(escapeJs(jrun_wa)));
            // A script-written separator option is placed before the preloaded servlets in the
            // preload list.
            out.print("\";'>\r\n" + "\t\t\t\t\t</TD>\r\n" + "\t\t\t\t<TD><SELECT NAME='preLoad' SIZE=7 MULTIPLE>\r\n" + "\t\t\t\t\t<SCRIPT>document.write(\"<OPTION>\" + fakeLine);</SCRIPT>\r\n" + "\t\t\t\t\t");
            out.print(sYAttr);
            out.print("\r\n" + "\t\t\t\t\t</SELECT></TD>\r\n" + "\t\t\t\t<TD ALIGN='center'><INPUT TYPE='button' VALUE=' \u2227' onClick='moveUp();'><BR><BR><INPUT TYPE='button' VALUE=' \u2228' onClick='moveDown();'></TD>\r\n" + "\t\t\t</TR>\r\n" + "\t\t\t</TABLE>\r\n" + "\t\t</TD>\r\n" + "\t</TR>\r\n" + "\t</TABLE>\r\n" + "</FORM>\r\n" + "\r\n" + "</BODY>\r\n" + "</HTML>\r\n" + "\r\n" + "");
            out.print("\r\n" + "");
            // Normal completion releases the context and returns directly, so the finally block
            // below runs only after a failure.
            jspFactory.releasePageContext(__jrunPageContext);
            return;
        } catch (Throwable __localThrowable) {
            failure = __localThrowable;
        }
        try {
            // Servlet, I/O and runtime exceptions are rethrown unchanged; any other Throwable goes
            // to handleException, and whatever that returns is thrown.
            if (failure instanceof ServletException) {
                throw (ServletException) failure;
            }
            if (failure instanceof IOException) {
                throw (IOException) failure;
            }
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            throw JRunJSPStaticHelpers.handleException(failure, __jrunPageContext);
        } finally {
            // Releases the context on the exception path; the normal and redirect paths released
            // it before returning.
            jspFactory.releasePageContext(__jrunPageContext);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so that the lookup can be
     * used inside an expression, as in the bean creation above.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ce) {
            throw new NoClassDefFoundError(ce.getMessage());
        }
    }

    // Escapes text for use inside a quoted JavaScript string literal.
    private static String escapeJs(String s) {
        // Null is returned unchanged. Example: O'Neil becomes O\'Neil, and "<" and ">" become \x3c
        // and \x3e, so a value cannot end an enclosing SCRIPT block.
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                case '<': sb.append("\\x3c"); break;
                case '>': sb.append("\\x3e"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // Escapes request- and property-derived text before it is written into the page markup.
    private static String escapeHtml(String s) {
        // Null passes through unchanged. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;; the
        // single quote becomes &#39;, which matters because the OPTION values are written in
        // single-quoted attributes.
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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
     * Reads the load number from a name^number entry: "servletA^5" gives 5, and null gives -1.
     * StringTokenizer treats each character of childNodeTag as a delimiter; a missing second token
     * throws NoSuchElementException and a non-numeric one throws NumberFormatException.
     */
    public int getPreLoad(String sItem, String childNodeTag) {
        int aryCount = 0;
        if (sItem == null) {
            return -1;
        }
        String sSnapshot = sItem;
        StringTokenizer stk = new StringTokenizer(sSnapshot, childNodeTag);
        String sTmpname = stk.nextToken();
        String sTmpval = stk.nextToken();
        return Integer.parseInt(sTmpval);
    }

    /**
     * Returns the text before the first delimiter: "servletA^5" gives "servletA", and null gives
     * "". Leading delimiters are skipped, so "^5" would give "5", and an entry with no tokens
     * makes nextToken throw.
     */
    public String getPreLoadName(String sItem, String childNodeTag) {
        int aryCount = 0;
        if (sItem == null) {
            return "";
        }
        String sSnapshot = sItem;
        StringTokenizer stk = new StringTokenizer(sSnapshot, childNodeTag);
        String sTmpname = stk.nextToken();
        return sTmpname;
    }

    static {
        // Both arrays are filled once when the class loads and stay paired by index, each ending
        // in an empty slot (null path, 0 time).
        dependencies = (new String[] {
            "/jvm/app/servlet_preload.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null
        });
        lastModifiedTimes = (new long[] {
            968628867000L, 968842914000L, 967400888000L, 967400888000L, 0L
        });
    }
}
