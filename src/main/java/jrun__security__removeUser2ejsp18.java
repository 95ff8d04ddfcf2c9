/*
 * Serves the page that removes a management-console user and redraws the removal form. Each
 * request to _jspService first loads or reuses the session's cached configuration, property
 * manager and authentication, then works out JVM and EJB support and redirects unauthenticated
 * callers to the login page. It then reads the jrun_* parameters, rejects a jrun_j JVM the user
 * does not administer, builds a drop-down of users, and on a POST removes the chosen user and
 * commits the property manager. Last it writes the HTML form, with styles chosen by browser and
 * platform, and shows the result message after passing it through escapeHtml.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.AdminException;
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

/**
 * Compiled page for /security/removeUser.jsp: removes a JMC user.
 */
public class jrun__security__removeUser2ejsp18 extends HttpJSPServlet implements JRunJspPage {


    /**
     * Filled in on the first request rather than in a constructor; application is its servlet
     * context.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Supplies and releases the PageContext that _jspService wraps around every request.
     */
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    
    /**
     * Source files this page depends on, index-aligned with lastModifiedTimes and ending in a null
     * entry that pairs with the trailing 0L there.
     */
    private static final String[] dependencies = {
        "/security/removeUser.jsp",
        "/includes/setVars.inc",
        "/includes/getUsersOptions.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        null
    };
    /**
     * Modification times in milliseconds, one per entry of dependencies at the same index; the
     * last 0L matches the null sentinel.
     */
    private static final long[] lastModifiedTimes = {
        968628867000L,
        968842914000L,
        968628867000L,
        967400888000L,
        967400888000L,
        0L
    };

    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    /**
     * Like __getDependencies, returns the shared array, whose order must stay aligned with
     * dependencies.
     */
    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    /**
     * Returns a fixed number that is not derived from any state of the page.
     */
    public int __getTranslationVersion() {
        return 14;
    }


    /**
     * Handles GET and POST alike; only a POST with a non-blank user_name changes anything, and
     * every other request just renders the form.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PageContext pageContext;
        JspWriter out;
        HttpSession session;

        // config is null only before the first request, so getServletConfig and getServletContext
        // run once and their results are reused afterwards.
        if (this.config == null) {
            this.config = getServletConfig();
            this.application = this.config.getServletContext();
        }
        // The content type is set before the page context and writer are created, so the SJIS
        // charset applies to everything printed below, including the Japanese text.
        response.setContentType("text/html; charset=SJIS");
        // The arguments give no error page, require a session, an 8192-character buffer and
        // autoflush; the session obtained here carries all the cached admin objects.
        pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();
        session = pageContext.getSession();
        try {
            out.print("\r\n\r\n");
            LogManager.getLogger("jmc");
            JRun30Configuration conf = null;
            JRun30PropertyManager pm = null;
            Object unused = null;
            try {
                // The JRun30 configuration is built once per session, given the jrun.rootdir
                // context attribute as its root, and stored under Config; later requests reuse the
                // stored object.
                if (session.getAttribute("Config") == null) {
                    conf = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    conf.setJRunRoot((String) this.getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", conf);
                } else {
                    conf = (JRun30Configuration) session.getAttribute("Config");
                }
                // The property manager comes from the session's configuration and is cached under
                // PropMgr, so the lookups, removeUser commit and serial check below all use one
                // manager per session.
                if (session.getAttribute("PropMgr") == null) {
                    pm = (JRun30PropertyManager) conf.getPropertyManager();
                    session.setAttribute("PropMgr", pm);
                } else {
                    pm = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }
            Authentication authentication = null;
            try {
                // Authentication is tied to the session; if getting it fails, the message is
                // written into the page output as well as the stack trace to the log.
                authentication = conf.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }
            boolean useJVM12Features = false;
            String JVMVersion = System.getProperty("java.version");
            String majorVersion = "";
            String minorVersion = "";
            int nextDot = -1;
            // A minor version of 2 or more means a 1.2+ JVM.
            try {
                // Worked example for 1.3.1: the first dot is at 1, so majorVersion is "1"; the
                // next dot is at 3, so minorVersion is substring(2, 3), which is "3", and 3 >= 2
                // turns on the 1.2+ features.
                nextDot = JVMVersion.indexOf(".");
                majorVersion = JVMVersion.substring(0, nextDot);
                int majorInt = new Integer(majorVersion).intValue();
                nextDot = JVMVersion.indexOf('.', nextDot + 1);
                // For a version with only one dot, such as 1.2, no second dot exists, so the minor
                // part runs to the end of the string.
                if (nextDot == -1) {
                    nextDot = JVMVersion.length();
                }
                minorVersion = JVMVersion.substring(majorVersion.length() + 1, nextDot);
                int minorInt = new Integer(minorVersion).intValue();
                // The second test covers versions not starting with "1.": for 11.0.2 the minor is
                // 0, but the prefix check makes it count as 1.2+. A string with no dot makes
                // substring(0, -1) throw, and the catch below also enables the features.
                if (minorInt >= 2 || !System.getProperty("java.version").startsWith("1.")) {
                    useJVM12Features = true;
                }
            } catch (Exception e) {
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                useJVM12Features = true;
            }
            boolean supports_EJB = false;
            if (useJVM12Features) {
                try {
                    // EJB support is decided only by whether this class can be loaded; the loaded
                    // Class is not used further. On a JVM judged older than 1.2 the check is
                    // skipped and supports_EJB stays false.
                    Class deployAdmin = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    supports_EJB = true;
                } catch (Exception e) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
                }
            }
            String serial = "";
            // The serial number is read from the serial property group; if it is null or shorter
            // than six characters, the following test leaves EJB support as decided above.
            serial = pm.getPropertyValue("serial", "serial.serial_number");
            // Only the sixth character is compared, case-insensitively; for a serial like
            // ABCDEpXYZ, substring(5, 6) is "p", so EJB support is turned off whatever the class
            // check found.
            if (serial != null && serial.length() >= 6 && serial.substring(5, 6).toLowerCase().equals("p")) {
                supports_EJB = false;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }
            if (supports_EJB) {
                // The EJB configuration is fetched once per session and cached under EjbConfig;
                // later requests find it already there.
                if (session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", conf.getEjbConfiguration());
                } else {
                    EjbConfiguration ejbConf = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }
            String URI = request.getRequestURI();
            // A missing query string becomes empty, so the login return address below is URI
            // followed by "?" and nothing.
            String queryString = (request.getQueryString() == null ? "" : request.getQueryString());
            // Requests for the login page itself or for any servlet path containing /installer/
            // pass through unauthenticated; without that exclusion, the login page would redirect
            // to itself.
            if (!authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
                String redir = "";
                // jrun_msg is empty only when the URI starts with /index.jsp, and is "2" for every
                // other page, including this one.
                if (!URI.startsWith("/index.jsp")) {
                    redir = "2";
                }
                response.setStatus(HttpServletResponse.SC_FOUND);
                // Sends a 302 to the login page with the full original URI and query URL-encoded
                // as jrun_ref; returning here still runs the finally block that releases the page
                // context.
                response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp" + "?jrun_msg=" + redir + "&jrun_ref=" + URLEncoder.encode(URI + "?" + queryString)));
                return;
            }
            // True when the logged-in user name is admin in any letter case; such a user skips the
            // JVM check below.
            boolean adminRO = false;
            if (authentication.getUserName() != null && authentication.getUserName().toLowerCase().equals("admin")) {
                adminRO = true;
            }
            // Starts as an empty array so that, if the lookup fails, the loop below finds no match
            // and any non-empty jrun_j leads to the JVM error page.
            String[] jvms = new String[0];
            try {
                jvms = authentication.getAvailableJvms();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            
            // UnknownHostException is an IOException, so a failed local host lookup is rethrown
            // unchanged by the outer catch.
            String FQDN = InetAddress.getLocalHost().getHostName();
            
            String indexPage = "/index.jsp";
            // Each parameter defaults to an empty string, so the equals calls below never see null
            // when the parameter is absent.
            String ref = "",
                    action = "", jvm = "",
                    msg2 = "", webApp = "",
                    param = "", jsCallFunction = "", jsAlert = "",
                    jar = "", ejb = "";

            // Each parameter goes through JRunAdminHTML.getParameterWithEncoding and is trimmed;
            // it is read only when present, so an absent parameter keeps its empty default.
            if (request.getParameter("jrun_ref") != null) {
                ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            }
            if (request.getParameter("jrun_a") != null) {
                action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
            }
            if (request.getParameter("jrun_m") != null) {
                msg2 = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            }
            if (request.getParameter("jrun_j") != null) {
                jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
            }
            if (request.getParameter("jrun_wa") != null) {
                webApp = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            }
            if (request.getParameter("jrun_p") != null) {
                param = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
            }
            if (request.getParameter("jrun_jsCallFunction") != null) {
                jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
            }
            if (request.getParameter("jrun_jsAlert") != null) {
                // jrun_jsAlert is read raw without the encoding helper, and jrun_encoded_jsAlert,
                // checked next, replaces it when both are sent.
                jsAlert = request.getParameter("jrun_jsAlert").trim();
            }
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                // The URL-decoded text is turned back into bytes as ISO-8859-1 and read again as
                // SJIS, so Japanese bytes sent percent-encoded come out as the right characters.
                jsAlert = new java.lang.String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
            }
            if (request.getParameter("jrun_jar") != null) {
                jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            }
            if (request.getParameter("jrun_ejb") != null) {
                ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            }
            // Of a pipe-separated list of JVMs only the first one is used.
            if (jvm.indexOf("|") != -1) {
                // For jrun_j=main|backup the tokenizer returns main, and only main is validated
                // and used.
                StringTokenizer st = new StringTokenizer(jvm, "|");
                jvm = st.nextToken();
            }
            String localVars = "jrun_j=" + jvm;
            // Validation runs only when a user name is known, the user is not admin and a JVM was
            // named; an empty jrun_j is never checked.
            if (authentication.getUserName() != null && adminRO == false && !jvm.equals("")) {
                boolean validInstance = false;
                // We would like to be sure that the specified JVM is valid.
                // Check to see if it is administered by the current user.
                for (int i = 0; i < jvms.length; i++) {
                    // The loop does not stop at the first match; a duplicate entry in jvms makes
                    // no difference.
                    if (jvms[i].equals(jvm)) {
                        validInstance = true;
                    }
                }
                
                // The name serial is refused even when getAvailableJvms lists it, so it always
                // leads to the JVM error page for a non-admin user.
                if (jvm.equals("serial")) {
                    validInstance = false;
                }
                
                // sendRedirect plus return ends the request before any HTML is written.
                if (!validInstance) {
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }
            String propSetValue = "";
            String propSetName = "";
            if (request.getParameter("jrun_propSet") != null) {
                propSetName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }
            java.util.Vector currProps = new java.util.Vector();
            java.util.Vector currDefs = new java.util.Vector();
            java.util.Vector currDescs = new java.util.Vector();
            String currProp = "";
            int x 	= 0;
            java.util.Dictionary desc = null;
            java.util.Dictionary def = null;
            // Cache the property descriptions and globals in the session.
            if (session.getAttribute("jrun_desc") == null) {
                // On the first request the descriptions are fetched for the local variable and
                // fetched again for the session; later requests read only the session copy, so
                // changes in the manager are not seen for the rest of the session.
                desc = pm.getDescriptions();
                session.setAttribute("jrun_desc", pm.getDescriptions());
            } else {
                desc = (java.util.Dictionary) session.getAttribute("jrun_desc");
            }
            if (session.getAttribute("jrun_def") == null) {
                // Same caching as the descriptions, stored under jrun_def.
                def = pm.getGlobals();
                session.setAttribute("jrun_def", pm.getGlobals());
            } else {
                def = (java.util.Dictionary) session.getAttribute("jrun_def");
            }
            int bodyWidth = 175;
            int tbHeight = 40;
            boolean isIE = false;
            boolean isWin = true;
            // isIE picks the linked stylesheet in the HEAD below; any user agent containing MSIE
            // counts as IE.
            if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
                isIE = true;
            }
            
            
            // A case-insensitive win anywhere in the user agent keeps isWin true; for non-IE
            // browsers this chooses the small-font inline styles over the larger-font set.
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
                isWin = false;
            }

            if (!isIE) {
                int bodyHeight = 30;
            }
            String objParams = "";
            String jvmVar = "";
            String addMsg = "";
            String onLoadFunction = "";
            // Only action edit sets an onUnLoad handler string.
            if (action.equals("edit")) {
                onLoadFunction = "onUnLoad='openerReload();'";
            }

            String idProps = "";
            String welcomeText = "";
            String userName = "";
            String userAdmin = "";
            String logoutPrompt = "";
            out.print("\r\n");
            // Session-scoped JRunAdminHTML bean "HTML"
            JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            // When the session has no HTML bean yet, getAndSetBean creates one in session scope;
            // the class object is loaded on first use and kept in the static jrunAdminHtmlClass so
            // later requests skip Class.forName.
            if (HTML == null) {
                JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
                        jrunAdminHtmlClass != null
                        ? jrunAdminHtmlClass
                        : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
                        PageContext.SESSION_SCOPE, 209);
                // Read back after creation so the local variable points at the very object now
                // held by the session.
                HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            }
            // Also puts the session bean into page scope under the same name.
            pageContext.setAttribute("HTML", HTML);
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            String user_name = "";
            String errMsg = "";
            out.print("\r\n");
            // get the users off the admin component            
            String[] users = new String[0];
            // Stays empty when getUsers returns null, so the Value cell then shows no drop-down.
            String pullDown = "";
            try {
                // getUsers is called twice, once for the null test and once for the array; an
                // exception from either is kept as errMsg and shown on the page.
                if (authentication.getUsers() != null) {
                    users = authentication.getUsers();
                    for (int jj = 0; jj < users.length; jj++) {
                        String USERselected = "";
                        // The posted user_name, if not blank, marks the matching option SELECTED,
                        // so after a submit the list shows the name just acted on.
                        if (request.getParameter("user_name") != null && !request.getParameter("user_name").trim().equals("")) {
                            if (JRunAdminHTML.getParameterWithEncoding(request, response, "user_name").equals(users[jj])) {
                                USERselected = " SELECTED";
                            }
                        }
                        // Every user whose name is admin in any case is left out of the list, so
                        // it cannot be picked for removal here.
                        if (!users[jj].toLowerCase().equals("admin")) {
                            // Names are escaped both as the attribute value and as the shown text,
                            // since they are placed inside single quotes.
                            pullDown += "<OPTION VALUE='" + escapeHtml(users[jj]) + "'" + USERselected + ">" + escapeHtml(users[jj]) + "\n";
                        }
                    }
                    // The list is wrapped in a SELECT named user_name, whose first option has an
                    // empty value; choosing it posts a blank name, which is rejected below.
                    pullDown = "<SELECT CLASS='contentEdit' NAME='user_name' onChange='checkUser(this)';>\n" +
                            "<OPTION VALUE=''>ユーザ名を選択してください&nbsp;\n" +
                            pullDown + "&nbsp;</SELECT>\n";

                }
            } catch (Exception e) {
                errMsg = e.getMessage();
            }
            out.print("\r\n");
            out.print("\r\n");
            // The drop-down was built before this removal runs, so a user removed by this POST
            // still appears in the list; the red notice in the page description says so.
            if (request.getMethod().equals("POST")) {
                if (request.getParameter("user_name") != null) {
                    user_name = JRunAdminHTML.getParameterWithEncoding(request, response, "user_name").trim();
                }
                // A blank or missing user_name never reaches removeUser and gives the empty-name
                // error message.
                if (!user_name.equals("")) {
                    try {
                        // The removal is followed by pm.commit; an AdminException from either step
                        // replaces the message, while any other exception goes to the outer catch
                        // and no success message is set.
                        authentication.removeUser(user_name);
                        pm.commit();
                        errMsg = "JMC ユーザを正常に " + user_name + "削除しました。" + "削除は、そのユーザがログアウトしたときに有効になります。";
                    } catch (AdminException e) {
                        errMsg = e.getMessage();
                    }
                } else {
                    errMsg = "ユーザ名を空白に設定することはできません。";
                }
            }
            out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JRun Admin : ユーザの削除</TITLE>\r\n");
            // IE gets the external stylesheet, non-IE Windows browsers get inline styles at 8 to 9
            // pt, and all other browsers get a second inline set with mostly 11 to 12 pt fonts.
            if (isIE) {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else // nav and moz win
                if (isWin) {
                    out.print("\r\n                ");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n        ");
                } else // non-IE browsers on other platforms
                {
                    out.print("\r\n                ");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n        ");
                }
            out.print("\r\n        <SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/security.js"));
            out.print("\"></SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0> ");
            // The form posts back to this same request URI, escaped because it is placed in a
            // quoted attribute; the POST handling above then runs.
            out.print("<FORM NAME='thisForm' ACTION='" + escapeHtml(URI) + "' METHOD='post'>\r\n");
            out.print("<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=");
            out.print(450);
            out.print(">\r\n<TR BGCOLOR='darkGray'>\r\n        <TD WIDTH=3>&nbsp;</TD>\r\n        <TD><DIV ID='sectHead'>JMC ユーザ フォームの削除</DIV></TD>\r\n</TR>\r\n<TR>\r\n        <TD COLSPAN=2><IMG SRC='/images/blueSquare_2x2.gif' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n<TR>\r\n        <TD WIDTH=3>&nbsp;</TD>\r\n        <TD><DIV ID='sectDesc'>削除するユーザ名を入力します。ユーザを削除すると、 パスワード、アクセス権などの関連情報も削除されます。 ");
            out.print("<LI><FONT COLOR='red'>削除した直後は、そのユーザ名がドロップ ダウン リストに表示されます。</FONT> ");
            out.print("</DIV></TD>\r\n</TR>\r\n<TR>\r\n        <TD COLSPAN=2><IMG SRC='/images/blueSquare_2x2.gif' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n");
            out.print("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=");
            out.print(450);
            out.print(">\r\n<TR>\r\n        <TD NOWRAP>");
            out.print(JRunAdminHTML.getFieldHeading("名前", isIE));
            out.print("</TD>\r\n        <TD NOWRAP>");
            out.print(JRunAdminHTML.getFieldHeading("値", isIE));
            out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n        <TD NOWRAP CLASS='contentList'>&nbsp;削除するユーザ</TD>\r\n        <TD NOWRAP CLASS='contentList'>&nbsp;");
            // Printed without escaping because it is markup built above, where each user name was
            // already escaped.
            out.print(pullDown);
            out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n        <TD COLSPAN=2><BR>&nbsp;<INPUT CLASS='button' TYPE='submit' VALUE='ユーザの削除'></TD>\r\n</TR>\r\n");
            out.print("<TR VALIGN='center'>\r\n        <TD COLSPAN=2 ALIGN='center'><BR><DIV ALIGN='center' STYLE=\"COLOR : red; FONT-WEIGHT : bold;\">");
            // errMsg may carry exception text or the posted user name, so it is escaped before
            // output.
            out.print(escapeHtml(errMsg));
            out.print("</DIV></TD>\r\n</TR>\r\n");
            out.print("</TABLE>\r\n");
            out.print("</FORM>\r\n\r\n\r\n\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable ex) {
            // ServletException, IOException and RuntimeException pass through unchanged; anything
            // else, such as an Error, goes to handleException, and the throwable it returns is
            // thrown.
            if (ex instanceof ServletException) {
                throw (ServletException) ex;
            }
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            throw JRunJSPStaticHelpers.handleException(ex, pageContext);
        } finally {
            // Runs on every exit, including the login and JVM-error redirects, so the page context
            // is always given back to the factory.
            this.jspFactory.releasePageContext(pageContext);
        }
    }

    // Escapes text for output inside HTML content or quoted attributes.
    private static String escapeHtml(String text) {
        // Null in gives null out, not an empty string.
        if (text == null) {
            return null;
        }
        // Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;; the buffer starts at the input
        // length and grows for each entity.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Lazily filled cache for the JRunAdminHTML class used when creating the session bean; null
     * until the first request that must create it.
     */
    static java.lang.Class jrunAdminHtmlClass;

    /**
     * Wraps Class.forName so it can sit inside the conditional expression that fills
     * jrunAdminHtmlClass.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException x) {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, which
            // in _jspService reaches the outer catch as a Throwable and goes to handleException.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
