/*
 * Renders a property key search page for a server administration console: it finds the session's
 * login state, loads configuration and property-manager objects, and on a POST looks up the
 * matching property keys on each chosen server, rendering them as HTML table rows. The session
 * attributes "Config", "PropMgr", "jrun_desc", "jrun_def", "EjbConfig" and the "HTML" bean are
 * created on the first request of a session and reused on later ones. Unauthenticated requests are
 * redirected to the login page. A non-admin user who names a server outside their allowed list is
 * sent to /jvmError.jsp. The stylesheet depends on the User-Agent header.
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
import java.util.Enumeration;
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

public class jrun__keySearch2ejspe extends HttpJSPServlet implements JRunJspPage
{
    /**
     * Filled in lazily on the first request by _jspService, together with application, from the
     * servlet's own config.
     */
    private ServletConfig config;
    private ServletContext application;
    private java.lang.Object page = this;
    /**
     * Supplies and later releases the PageContext for each request; the finally block in
     * _jspService depends on it.
     */
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Both arrays are filled once in the static initializer and handed out by the two getters
     * below without copying.
     */
    private static final String[] dependencies;
    private static final long[] lastModified;
    
    public jrun__keySearch2ejspe() {
    }
    
    public String[] __getDependencies() {
        return jrun__keySearch2ejspe.dependencies;
    }
    
    public long[] __getLastModifiedTimes() {
        return jrun__keySearch2ejspe.lastModified;
    }
    
    public int __getTranslationVersion() {
        return 14;
    }
    
    /**
     * Runs in order: session-scoped setup, the login check, parameter parsing, the JVM access
     * checks, the optional POST search, and then the HTML output. Every path, including the early
     * redirects, ends by releasing the page context in the finally block.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        if (this.config == null) {
            this.config = super.getServletConfig();
            this.application = this.config.getServletContext();
        }
        // The content type is set before the PageContext is created, so the JspWriter it hands out
        // writes Shift_JIS.
        response.setContentType("text/html; charset=SJIS");
        // The arguments ask for no error page, a session that must exist, an 8192-byte output
        // buffer and automatic flushing, so getSession below always has a session to return.
        final PageContext pageContext = this.jspFactory.getPageContext((javax.servlet.Servlet)this, request, response, (String)null, true, 8192, true);
        try {
            final JspWriter out = pageContext.getOut();
            final HttpSession session = pageContext.getSession();
            out.print("\r\n\r\n");
            LogManager.getLogger("jmc");
            JRun30Configuration Config = null;
            JRun30PropertyManager PropMgr = null;
            EjbConfiguration ecfg = null;
            try {
                // The first request in a session builds the configuration object, points it at the
                // root directory taken from the servlet context attribute "jrun.rootdir", and
                // stores it in the session. Later requests reuse the stored object.
                if (session.getAttribute("Config") == null) {
                    Config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                    Config.setJRunRoot((String)this.getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", (java.lang.Object)Config);
                }
                else {
                    Config = (JRun30Configuration)session.getAttribute("Config");
                }
                // The property manager comes from the configuration object and is cached in the
                // session the same way. Any exception in this block is only written to standard
                // error, and the page goes on.
                if (session.getAttribute("PropMgr") == null) {
                    PropMgr = (JRun30PropertyManager)(java.lang.Object)Config.getPropertyManager();
                    session.setAttribute("PropMgr", (java.lang.Object)PropMgr);
                }
                else {
                    PropMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
                }
            }
            catch (Exception ce) {
                System.err.println(ce.getMessage());
            }
            Authentication auth = null;
            try {
                // Authentication is looked up per session. If that fails, the message is printed
                // into the page itself, and the stack trace goes to standard error.
                auth = Config.getAuthentication(session);
            }
            catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }
            boolean isJDK12 = false;
            // Sets isJDK12 from the java.version string. For "1.3.1", firstDot is 1 and secondDot
            // is 3, so the minor part is 3 and the flag is true. "1.1.8" gives minor 1 with a "1."
            // prefix, so the flag stays false. "11.0.2" does not start with "1.", so the flag is
            // true.
            final String jvm_ver = System.getProperty("java.version");
            try {
                int firstDot = jvm_ver.indexOf(".");
                // The major part is only parsed. A non-numeric major part, or a version with no
                // dot at all (indexOf gives -1, so substring throws), falls into the catch, which
                // defaults to true.
                Integer int_jvmVerMajor = new Integer(jvm_ver.substring(0, firstDot));
                // The character code 46 is '.', so this finds the second dot after the first. If
                // there is none, the minor part runs to the end of the string.
                int secondDot = jvm_ver.indexOf(46, firstDot + 1);
                if (secondDot == -1) {
                    secondDot = jvm_ver.length();
                }
                Integer int_jvmVerMinor = new Integer(jvm_ver.substring(firstDot + 1, secondDot));
                if (int_jvmVerMinor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
                    isJDK12 = true;
                }
            }
            catch (Exception e2) {
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                isJDK12 = true;
            }
            // Set to 1 only when the runtime counts as 1.2 or later and the named deploy tool
            // class can be loaded. Any failure leaves it at 0 and logs a message.
            int isEjipt = 0;
            if (isJDK12) {
                try {
                    Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    isEjipt = 1;
                }
                catch (Exception e2) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e2.getMessage());
                }
            }
            String ejbIcon = "";
            final String sn = PropMgr.getPropertyValue("serial", "serial.serial_number");
            // Support is turned off again when the sixth character of the serial number property
            // is 'p' in either case. For example, a serial with "P" at index 5 sets isEjipt back
            // to 0. Serials shorter than six characters, or a missing serial, leave it unchanged.
            if (sn != null && sn.length() >= 6 && sn.substring(5, 6).toLowerCase().equals("p")) {
                isEjipt = 0;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }
            // The EJB configuration is stored in the session only once, and only while support is
            // enabled.
            if (isEjipt != 0) {
                if (session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", (java.lang.Object)Config.getEjbConfiguration());
                }
                else {
                    final EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
                }
            }
            final String refPage = request.getRequestURI();
            final String refParams = (request.getQueryString() == null) ? "" : request.getQueryString();
            // The redirect is skipped for paths ending in login.jsp and for anything under
            // /installer/. For /keySearch.jsp?jrun_j=a, the Location is
            // /security/login.jsp?jrun_msg=2&jrun_ref=%2FkeySearch.jsp%3Fjrun_j%3Da. The message
            // parameter is empty only for URIs starting with /index.jsp.
            if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
                final String msg = refPage.startsWith("/index.jsp") ? "" : "2";
                response.setStatus(302);
                response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msg + "&jrun_ref=" + URLEncoder.encode(refPage + "?" + refParams)));
            }
            else {
                boolean isAdmin = false;
                // The admin test ignores case, so "Admin" also counts. Admins skip both JVM access
                // checks below.
                if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
                    isAdmin = true;
                }
                // Starts as an empty array, so if getAvailableJvms throws, the server list and the
                // access checks see no JVMs.
                String[] Jvms = new String[0];
                try {
                    Jvms = auth.getAvailableJvms();
                }
                catch (Exception e3) {
                    System.out.println(e3.getMessage());
                }
                final String hostname = InetAddress.getLocalHost().getHostName();
                String ref_page = "/index.jsp";
                String jrun_a = "";
                String jrun_m = "";
                String jrun_j = "";
                String jrun_wa = "";
                String jrun_p = "";
                String jrun_jsCallFunction = "";
                final String jrun_jsAlert = "";
                String jrun_encoded_jsAlert = "";
                String jrun_jar = "";
                String jrun_ejb = "";
                // Each optional parameter is read through the encoding helper and trimmed only
                // when present; absent parameters keep the defaults above.
                if (request.getParameter("jrun_ref") != null) {
                    ref_page = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
                }
                if (request.getParameter("jrun_a") != null) {
                    jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
                }
                if (request.getParameter("jrun_m") != null) {
                    jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
                }
                if (request.getParameter("jrun_j") != null) {
                    jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
                }
                if (request.getParameter("jrun_wa") != null) {
                    jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
                }
                if (request.getParameter("jrun_p") != null) {
                    jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
                }
                if (request.getParameter("jrun_jsCallFunction") != null) {
                    jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
                }
                if (request.getParameter("jrun_jsAlert") != null) {
                    final String jrun_jsAlert_raw = request.getParameter("jrun_jsAlert").trim();
                }
                if (request.getParameter("jrun_encoded_jsAlert") != null) {
                    // The value is URL-decoded, and its characters are then turned back into raw
                    // bytes with ISO-8859-1 and re-read as Shift_JIS. This rebuilds multi-byte
                    // characters that arrived split into single-byte characters.
                    jrun_encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
                }
                if (request.getParameter("jrun_jar") != null) {
                    jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
                }
                if (request.getParameter("jrun_ejb") != null) {
                    jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
                }
                // Keeps only the text before the first '|', so "main|extra" becomes "main".
                // StringTokenizer skips leading delimiters, so "|main" also becomes "main".
                if (jrun_j.indexOf("|") != -1) {
                    jrun_j = new StringTokenizer(jrun_j, "|").nextToken();
                }
                final String jparam = "jrun_j=" + jrun_j;
                // A logged-in non-admin who names a JVM must find it in their available list.
                // "serial" is refused even when listed, matching isAvailableJvm. After
                // sendRedirect the method returns, and the finally block still releases the page
                // context.
                if (auth.getUserName() != null && !isAdmin && !jrun_j.equals("")) {
                    boolean clear = false;
                    for (int i = 0; i < Jvms.length; ++i) {
                        if (Jvms[i].equals(jrun_j)) {
                            clear = true;
                        }
                    }
                    if (jrun_j.equals("serial")) {
                        clear = false;
                    }
                    if (!clear) {
                        response.sendRedirect("/jvmError.jsp");
                        return;
                    }
                }
                String clrJvm = "";
                String jrun_propSet = "";
                if (request.getParameter("jrun_propSet") != null) {
                    jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
                }
                final Vector propSets = new Vector();
                final Vector orderedProps = new Vector();
                final Vector JrunRt = new Vector();
                String clustName = "";
                boolean authLock = false;
                Vector clSet = null;
                Vector svrSet = null;
                Dictionary jrun_desc = null;
                // Property descriptions and global defaults are fetched from the property manager
                // once per session and kept as session attributes.
                if (session.getAttribute("jrun_desc") == null) {
                    PropMgr.getDescriptions();
                    session.setAttribute("jrun_desc", PropMgr.getDescriptions());
                }
                else {
                    jrun_desc = (Dictionary)session.getAttribute("jrun_desc");
                }
                Dictionary jrun_def;
                if (session.getAttribute("jrun_def") == null) {
                    PropMgr.getGlobals();
                    session.setAttribute("jrun_def", PropMgr.getGlobals());
                }
                else {
                    jrun_def = (Dictionary)session.getAttribute("jrun_def");
                }
                final int alertPos = 175;
                int indent = 40;
                boolean isIE = false;
                boolean isWin = true;
                // isIE is true when the User-Agent contains "MSIE". isWin is true when it contains
                // "win" in any case. Both drive the stylesheet choice and the widths further down.
                if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
                    isIE = true;
                }
                if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
                    isWin = false;
                }
                // For User-Agents without "MSIE", indent drops from 40 to 30.
                if (!isIE) {
                    indent -= 10;
                }
                clustName = "";
                String ces = "";
                String cms = "";
                if (jrun_a.equals("edit")) {
                    String onUnload = "onUnLoad='openerReload();'";
                }
                String AdvancedMode = "";
                String AdvancedCheck = "";
                String HelpForKey = "";
                String HelpForVal = "";
                String EnableEdit = "";
                out.print("\r\n");
                // the HTML bean lives in session scope (3)
                JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
                // When the session has no bean yet, the helper creates one of the loaded class and
                // stores it. The Class object is cached in a static field after the first load,
                // and the bean is then read back from session scope.
                if (HTML == null) {
                    JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrun__keySearch2ejspe.cachedJrunAdminHtmlClass != null) ? jrun__keySearch2ejspe.cachedJrunAdminHtmlClass : (jrun__keySearch2ejspe.cachedJrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")), 3, 209);
                    HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
                }
                // The call without a scope stores the same bean in page scope as well, so
                // page-scope lookups of "HTML" find it.
                pageContext.setAttribute("HTML", (java.lang.Object)HTML);
                out.print("\r\n\r\n");
                out.print("\r\n\r\n");
                String PCMD = "";
                String presetKey = "";
                String userKey = "";
                String searchHdr = "";
                String presetKeyChk = " CHECKED";
                String userKeyChk = "";
                String byPrefixChk = " CHECKED";
                String bySuffixChk = "";
                String selectedJvms = "";
                String[] selJvarray = new String[0];
                boolean bySuffix = false;
                // Only a POST runs the search. A GET renders the empty form with the preset-key
                // and prefix radios checked and no result rows.
                if (request.getMethod().equals("POST")) {
                    if (request.getParameter("keyType") != null) {
                        PCMD = JRunAdminHTML.getParameterWithEncoding(request, response, "keyType");
                    }
                    if (request.getParameter("presetKey") != null) {
                        presetKey = JRunAdminHTML.getParameterWithEncoding(request, response, "presetKey");
                    }
                    if (request.getParameter("userKey") != null) {
                        userKey = JRunAdminHTML.getParameterWithEncoding(request, response, "userKey");
                    }
                    if (request.getParameter("jvmSearch") != null) {
                        selJvarray = JRunAdminHTML.getParameterValuesWithEncoding(request, response, "jvmSearch");
                    }
                    // For a logged-in non-admin, every server picked in the multi-select must pass
                    // isAvailableJvm. The first one that fails redirects to /jvmError.jsp before
                    // any lookup is done.
                    if (auth.getUserName() != null && !isAdmin) {
                        for (int i = 0; i < selJvarray.length; ++i) {
                            if (!isAvailableJvm(Jvms, selJvarray[i])) {
                                response.sendRedirect("/jvmError.jsp");
                                return;
                            }
                        }
                    }
                    if (request.getParameter("bySuffix") != null) {
                        // The Boolean string constructor gives true only for "true", ignoring
                        // case. Any other value, such as "false", leaves a prefix search.
                        bySuffix = new Boolean(JRunAdminHTML.getParameterWithEncoding(request, response, "bySuffix"));
                    }
                    // Only "user" moves the checked radio. Any other keyType, including a missing
                    // one, keeps preset checked. The search below, however, uses the preset key
                    // only when keyType is exactly "preset".
                    if (PCMD.equals("user")) {
                        presetKeyChk = "";
                        userKeyChk = " CHECKED";
                    }
                    if (bySuffix) {
                        byPrefixChk = "";
                        bySuffixChk = " CHECKED";
                    }
                    // Runs one lookup per selected server and appends its rows to searchHdr. The
                    // server name falls back to the raw JVM id when its display-name property is
                    // missing or blank.
                    for (int i = 0; i < selJvarray.length; ++i) {
                        String serverName = PropMgr.getPropertyValue(selJvarray[i], "jrun.server.displayname");
                        if (serverName == null || serverName.trim().equals("")) {
                            serverName = selJvarray[i];
                        }
                        try {
                            Dictionary foundKeys;
                            // With the preset ".port|", the trailing character is cut off and a
                            // suffix lookup for ".port" runs. Presets such as "web.paths." go to
                            // getPropertyValues unchanged.
                            if (PCMD.equals("preset")) {
                                // a trailing '|' on a preset key means match by suffix
                                if (presetKey.endsWith("|")) {
                                    foundKeys = PropMgr.getPropertyValuesBySuffix(selJvarray[i], presetKey.substring(0, presetKey.length() - 1));
                                }
                                else {
                                    foundKeys = PropMgr.getPropertyValues(selJvarray[i], presetKey);
                                }
                            }
                            else if (bySuffix) {
                                foundKeys = PropMgr.getPropertyValuesBySuffix(selJvarray[i], userKey);
                            }
                            else {
                                foundKeys = PropMgr.getPropertyValues(selJvarray[i], userKey);
                            }
                            // A null result from the property manager makes keys() throw
                            // NullPointerException, which the catch below turns into a red
                            // not-found row for that server. An empty dictionary adds no rows and
                            // no message.
                            final Enumeration e5 = foundKeys.keys();
                            while (e5.hasMoreElements()) {
                                String key = (String)e5.nextElement();
                                String val = (String)foundKeys.get(key);
                                // The classpath value is split on ';' into a drop-down:
                                // "a.jar;b.jar" becomes two OPTION entries, each escaped
                                // separately. For this reason that cell is not escaped again when
                                // the row is built.
                                if (key.equals("java.classpath")) {
                                    final StringBuffer cpbuf = new StringBuffer();
                                    final StringTokenizer strcp = new StringTokenizer(val, ";");
                                    while (strcp.hasMoreElements()) {
                                        cpbuf.append("<OPTION>" + escapeHtml((String)strcp.nextElement()) + "\n");
                                    }
                                    val = "<SELECT CLASS='contentList'>" + cpbuf.toString() + "</SELECT>";
                                }
                                // Each match adds one row with three cells (server, key, value) to
                                // the HTML that is printed later inside the results table.
                                searchHdr = searchHdr + "<TR>";
                                searchHdr = searchHdr + "<TD CLASS='contentList'>" + escapeHtml(serverName) + "</TD>";
                                searchHdr = searchHdr + "<TD CLASS='contentList'>" + escapeHtml(key) + "</TD>";
                                searchHdr = searchHdr + "<TD CLASS='contentList'>" + (key.equals("java.classpath") ? val : escapeHtml(val)) + "</TD>";
                                searchHdr += "</TR>";
                            }
                        }
                        catch (NullPointerException npe) {
                            // The Japanese message says that no key matching the search was found
                            // on the named server. It spans all three columns.
                            searchHdr = searchHdr + "<TR><TD COLSPAN=3 CLASS='contentList' STYLE='COLOR:red;'>&nbsp;検索条件に一致するキーが<B>" + escapeHtml(serverName) + "</B>に見つかりませんでした。<" + "/" + "TD><" + "/" + "TR>";
                        }
                        // Builds a comma-joined list of the searched JVM ids. The option loop
                        // below marks an option SELECTED when its id occurs anywhere in this
                        // string, found by substring search.
                        selectedJvms += selJvarray[i];
                        selectedJvms += ",";
                    }
                }
                String jvmSearchItems = "";
                // Builds the multi-select options from every available JVM: the value is the JVM
                // id, and the label is its display name, or the id when the name is blank.
                for (int j = 0; j < Jvms.length; ++j) {
                    String serverName2 = PropMgr.getPropertyValue(Jvms[j], "jrun.server.displayname");
                    if (serverName2 == null || serverName2.trim().equals("")) {
                        serverName2 = Jvms[j];
                    }
                    String selete = "";
                    if (selectedJvms.indexOf(Jvms[j]) != -1) {
                        selete = " SELECTED";
                    }
                    jvmSearchItems = jvmSearchItems + "<OPTION VALUE='" + Jvms[j] + "'";
                    jvmSearchItems += selete;
                    jvmSearchItems = jvmSearchItems + ">" + serverName2 + "\n";
                }
                out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>キー検索</TITLE>\r\n");
                // Browsers reporting MSIE get the linked stylesheet. Others on Windows get an
                // inline style with small point sizes, and the rest get an inline style with
                // larger sizes.
                if (isIE) {
                    out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
                }
                else if (isWin) {
                    out.print("\r\n                ");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n        ");
                }
                else {
                    out.print("\r\n                ");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n        ");
                }
                out.print("\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0>\r\n");
                final int spacing = 10;
                final int formFieldWidth = 150;
                // On non-Windows User-Agents, both widths are divided by 3 with integer division:
                // 10 becomes 3 and 150 becomes 50. descSize is the width of the label cells in the
                // form.
                int indentSize = spacing;
                int descSize = formFieldWidth;
                if (!isWin) {
                    indentSize /= 3;
                    descSize /= 3;
                }
                out.print("\r\n\r\n<FORM METHOD='post'>\r\n<TABLE BORDER=0 CELLPADDING=1 CELLSPACING=0 WIDTH='100%' BGCOLOR='#779900'>\r\n<TR>\r\n        <TD><TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%' BGCOLOR='white'>\r\n                <TR VALIGN='top'>\r\n                        <TD WIDTH=200 CLASS='contentListBlack' NOWRAP><IMG SRC=\"/images/keySearchFull.GIF\" WIDTH=200 HEIGHT=100 ALT=\"\" BORDER=\"0\"><BR> <B>JRun プロパティ キー名の検索");
                out.print("</B><BR><BR></TD>\r\n                        <TD WIDTH=1 BGCOLOR='#779900'><IMG SRC=\"/images/clear.gif\" BORDER=0></TD>\r\n                        <TD BGCOLOR='#f1f8d8' WIDTH='100%'>\r\n                                        <TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0 WIDTH='100%'>\r\n                                        <TR>\r\n                                                <TD WIDTH=10><INPUT TYPE='radio' NAME='keyType' VALUE='preset' ");
                // Prints " CHECKED" or an empty string, so the radio chosen in the last POST stays
                // selected.
                out.print(presetKeyChk);
                out.print("></TD> <TD WIDTH=");
                out.print(descSize);
                out.print(" ALIGN='right' CLASS='contentList'>よく使われるキー:&nbsp;</TD>\r\n                                                <TD>&nbsp;<SELECT NAME='presetKey' CLASS='contentList'>\r\n                                                                <OPTION VALUE='.port|'>すべてのポート <OPTION VALUE='webapp.mime-mapping.'>MIME タイプ<OPTION VALUE='web.paths.'>JWS パス <OPTION VALUE='java.classpath'>Java クラスパス <OPTION VALUE='jvm.mapping.'>アプリケーションのマッピング </SELECT></TD>\r\n                                        </TR>\r\n                                        <TR VALIGN='center'>\r\n                                                <TD WIDTH=10 ROWSPAN=2><INPUT TYPE='radio' NAME='keyType' VALUE='user'");
                out.print(userKeyChk);
                out.print("></TD> <TD WIDTH=");
                out.print(descSize);
                out.print(" ALIGN='right' CLASS='contentList'>ユーザ定義キー:&nbsp;</TD>\r\n                                                <TD>&nbsp;<INPUT TYPE='text' NAME='userKey' VALUE='");
                // The user key is echoed back escaped, inside a single-quoted attribute.
                out.print(escapeHtml(userKey));
                out.print("' CLASS='contentList'></TD>\r\n                                        </TR>\r\n                                        <TR VALIGN='top'> <TD WIDTH=");
                out.print(descSize);
                out.print(" ALIGN='right' CLASS='contentList'>ユーザの文字列の検索:&nbsp;</TD>\r\n                                                <TD CLASS='contentList'><INPUT TYPE='radio' NAME='bySuffix' VALUE='false'");
                out.print(byPrefixChk);
                out.print(">接頭辞 <INPUT TYPE='radio' NAME='bySuffix' VALUE='true'");
                out.print(bySuffixChk);
                out.print(">接尾辞</TD>\r\n                                        </TR>\r\n                                        <TR VALIGN='center'>\r\n                                                <TD WIDTH=10>&nbsp;</TD> <TD WIDTH=");
                out.print(descSize);
                out.print(" ALIGN='right' CLASS='contentList'>サーバーの選択:&nbsp;</TD>\r\n                                                <TD>&nbsp;<SELECT NAME='jvmSearch' SIZE=3 MULTIPLE CLASS='contentList'>\r\n                                                        ");
                // Inserts the server options built above. Their ids and display names are printed
                // as they are.
                out.print(jvmSearchItems);
                out.print("\r\n                                                        </SELECT>&nbsp; <INPUT TYPE='submit' VALUE='検索' CLASS='button'>\r\n                                                </TD>\r\n                                        </TR>\r\n                                        </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE></TD>\r\n</TR>\r\n\r\n<TR><TD WIDTH='100%' HEIGHT=1 BGCOLOR='silver'><IMG SRC='/images/clear.gif' BORDER=0></TD></TR>\r\n\r\n\r\n</TABLE>\r\n\r\n\r\n<table border=\"0\" cellpadding=\"2\" cellspacing=\"1\" width=\"100%\" bgcolor=\"386427\">\r\n<tr bgcolor=\"779900\">\r\n        <td width=\"31\" valign=\"bottom\" nowrap height=\"25\">&nbsp;</td>\r\n        <td width=\"125\" valign=\"bottom\" nowrap><p class=\"highlight\">&nbsp;JVM</b></td>\r\n        <td width=\"125\" valign=\"bottom\" nowrap><p class=\"highlight\">&nbsp;キー名</p></td>\r\n        <td width=\"100%\" valign=\"bottom\"><p class=\"highlight\">&nbsp;値</p></td>\r\n</tr>\r\n<tr><td height=\"25\"></td></tr>\r\n</table>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=600>\r\n<TR>\r\n        <TD COLSPAN=3><IMG SRC='/images/greenSquare_2x2.gif' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n<TR  VALIGN='top'>\r\n        <TD NOWRAP>");
                out.print(JRunAdminHTML.getFieldHeading("サーバー", isIE));
                out.print("</TD>\r\n        <TD NOWRAP>");
                out.print(JRunAdminHTML.getFieldHeading("キー名", isIE));
                out.print("</TD>\r\n        <TD NOWRAP>");
                out.print(JRunAdminHTML.getFieldHeading("値", isIE));
                out.print("</TD>\r\n</TR>\r\n");
                // Prints the result rows gathered during the POST search, or nothing for a GET.
                out.print(searchHdr);
                out.print("\r\n<" + "/" + "TABLE>\r\n\r\n");
                out.print("<" + "/" + "FORM>\r\n\r\n<" + "/" + "BODY>\r\n<" + "/" + "HTML>\r\n");
            }
        }
        catch (Throwable t) {
            // ServletException, IOException and runtime exceptions are rethrown unchanged. Any
            // other Throwable is passed to the helper, which returns the exception to throw, using
            // the page context.
            if (t instanceof ServletException) {
                throw (ServletException)t;
            }
            if (t instanceof IOException) {
                throw (IOException)t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            }
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        }
        finally {
            // Runs on every exit, including the early returns after a redirect, so each
            // PageContext obtained above is released exactly once.
            this.jspFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Holds the bean class after its first load, so later requests that create the bean skip
     * Class.forName.
     */
    static Class cachedJrunAdminHtmlClass;
    
    /**
     * Turns a missing class into NoClassDefFoundError, an Error rather than a checked exception.
     * The catch in _jspService then passes it to the exception helper.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    
    /**
     * Returns false for "serial" before any lookup, and otherwise reports whether the name exactly
     * matches an entry in the list. For example, ("serial", list containing "serial") is false,
     * and ("a", {"a","b"}) is true.
     */
    private static boolean isAvailableJvm(final String[] jvms, final String name) {
        if ("serial".equals(name)) {
            return false;
        }
        for (int i = 0; i < jvms.length; ++i) {
            if (jvms[i].equals(name)) {
                return true;
            }
        }
        return false;
    }
    
    // escapes text for use inside an HTML attribute value
    private static String escapeHtml(final String value) {
        // Returns null unchanged. Otherwise it replaces the five characters &, <, >, " and ' with
        // entities, so "a<b&'c" becomes "a&lt;b&amp;&#39;c".
        if (value == null) {
            return value;
        }
        final StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); ++i) {
            final char c = value.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
    
    static {
        // Both arrays have five entries, and the last ones are null and 0. __getDependencies and
        // __getLastModifiedTimes return these exact arrays.
        dependencies = new String[] { "/keySearch.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null };
        lastModified = new long[] { 983194482000L, 968842914000L, 967400888000L, 967400888000L, 0L };
    }
}
