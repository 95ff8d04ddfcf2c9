/*
 * Serves a Shift_JIS admin page that lets a logged-in user create an empty web application on one
 * of the server instances they may manage. Each request first loads or reuses configuration,
 * property-manager and optional EJB objects cached in the HTTP session. It then sends
 * unauthenticated users to the login page, and sends non-admin users to an error page when the
 * requested server is not in their list. On POST it validates the form and passes a Properties set
 * to WarDeploy.deploy. Finally it writes the form, a JavaScript array of server root directories
 * and the help layers, escaping user values through the two private helpers.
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
import cydarex.jrun.tools.WarDeploy;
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

/**
 * Page servlet for the create-application form; all request work happens in _jspService, with
 * escapeHtml and escapeJsString as the only helpers it calls.
 */
public class jrun__jvm__appCreate2ejsp12 extends HttpJSPServlet implements JRunJspPage {
    /**
     * Set on the first request that finds it null and reused afterwards, together with the servlet
     * context held in application.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Source files this page was built from, in the same order as lastModifiedTimes; each array
     * ends with a null / 0L entry.
     */
    private static final String dependencies[] = { "/jvm/appCreate.jsp",
            "/includes/setVars.inc", "/includes/JRunAdmin.css",
            "/includes/JRunAdmin_nonWin.css", null };
    /**
     * Modification times in milliseconds, one per entry in dependencies at the same index, so the
     * two arrays must stay the same length.
     */
    private static final long lastModifiedTimes[] = new long[] { 968628867000L,
            968842914000L, 967400888000L, 967400888000L, 0L };
    /**
     * Class of the JRunAdminHTML bean, loaded on first use through classForName and then reused by
     * every later request.
     */
    static Class HTML_1_Class;

    /**
     * Returns the shared static array itself, so a caller that changed an element would change it
     * for every instance.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    /**
     * Fixed format number for the page translation; it returns 14 on every call.
     */
    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Handles GET and POST the same way until the POST-only block: set up context, authenticate,
     * authorize, read parameters, process a POST, then write the HTML. Both early returns (login
     * redirect and jvmError redirect) still pass through the finally block that releases the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, java.io.IOException {
        // The servlet config is fetched on the first request only; later requests reuse the saved
        // config and context.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // The content type with its SJIS charset is set before getPageContext, so the writer it
        // creates encodes the Japanese text in Shift_JIS.
        response.setContentType("text/html; charset=SJIS");
        // Arguments: no error page, a session is required, an 8192-character output buffer, and
        // autoFlush on, so a full buffer is flushed instead of throwing.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();

        try {
            out.print("\r\n");
            out.print("\r\n\r\n");

            LogManager.getLogger("jmc");
            JRun30Configuration jmc = null;
            JRun30PropertyManager pmgr = null;

            EjbConfiguration ejbc = null;

            try {
                // The configuration object is created once per session under "Config" and its root
                // directory is taken from the context attribute "jrun.rootdir"; later requests in
                // the same session reuse it.
                if (session.getAttribute("Config") == null) {
                    jmc = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    jmc.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", jmc);
                } else {
                    jmc = (JRun30Configuration) session.getAttribute("Config");
                }

                // The property manager is created from jmc once per session and stored as
                // "PropMgr"; the rest of the page reads all server properties through it.
                if (session.getAttribute("PropMgr") == null) {
                    pmgr = (JRun30PropertyManager) jmc.getPropertyManager();
                    session.setAttribute("PropMgr", pmgr);
                } else {
                    pmgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            Authentication auth = null;

            try {
                // The authentication state is looked up for this session; a failure prints its
                // message into the page and the stack trace to the server log.
                auth = jmc.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }

            // minJdk becomes true for a Java 1.2 or later runtime, and it is the only gate for
            // trying to enable EJB support.
            boolean minJdk = false;
            String vm = System.getProperty("java.version");

            try {
                // Parse out major and minor number codes
                int first, second;
                int major, minor;

                // major is parsed here but no later line reads it; only minor and the "1." prefix
                // decide the result.
                first = vm.indexOf(".");
                major = (new Integer(vm.substring(0, first))).intValue();

                // With no second dot, the minor part runs to the end of the string, so "1.3" gives
                // minor 3 and "1.2.2" gives minor 2.
                second = vm.indexOf(".", first + 1);
                if (second == -1)
                    second = vm.length();

                minor = (new Integer(vm.substring(first + 1, second))).intValue();

                // Examples: "1.1.8" has minor 1 and starts with "1.", so minJdk stays false.
                // "11.0.2" has minor 0 but does not start with "1.", so it is true. "17" has no
                // dot, so the substring call throws and the catch sets true.
                if (minor >= 2 || !System.getProperty("java.version").startsWith("1."))
                    minJdk = true;
            } catch (Exception e) {
                // Logs a Japanese notice and falls back to treating the runtime as 1.2 or later.
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                minJdk = true;
            }

            boolean ejbEnabled = false;

            if (minJdk == true) {
                try {
                    // Loading the class only tests that it is on the classpath; the Class object
                    // is never used. Any failure leaves ejbEnabled false and logs the exception
                    // message.
                    Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    ejbEnabled = true;
                } catch (Exception e) {
                    System.err
                            .println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"
                                    + e.getMessage());
                }
            }

            String flavor = "";
            // Reads serial_number from the "serial" property set; a null or short value skips the
            // check below.
            String serial = pmgr.getPropertyValue("serial", "serial.serial_number");

            // The sixth character (index 5) of the serial decides the next step: a serial of at
            // least six characters whose sixth character is p or P turns EJB support off, even if
            // the class load above succeeded.
            if (serial != null && serial.length() >= 6 && serial.substring(5, 6).toLowerCase().equals("p")) {
                ejbEnabled = false;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }

            // The EJB configuration is cached per session under "EjbConfig", but only when support
            // is enabled; otherwise ejbc stays null.
            if (ejbEnabled) {
                if (session.getAttribute("EjbConfig") == null) {
                    ejbc = jmc.getEjbConfiguration();
                    session.setAttribute("EjbConfig", ejbc);
                } else {
                    ejbc = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }

            String requestURI = request.getRequestURI();
            // A missing query string becomes "", so the login redirect below still builds a
            // well-formed "uri?" reference.
            String queryString = (request.getQueryString() == null) ? "" : request.getQueryString();

            // Only unauthenticated requests are redirected, and never for a login.jsp servlet path
            // or a path containing "/installer/".
            if (!(auth.isAuthenticated()) && !(request.getServletPath().endsWith("login.jsp"))
                    && request.getServletPath().indexOf("/installer/") == -1) {
                String jrun_msg = "";

                // jrun_msg stays empty only when the URI starts with "/index.jsp"; every other
                // page sends "2".
                if (!(requestURI.startsWith("/index.jsp"))) {
                    jrun_msg = "2";
                }

                response.setStatus(302);
                // Example: for /jvm/appCreate.jsp with query jrun_j=default, Location is
                // /security/login.jsp?jrun_msg=2&jrun_ref=%2Fjvm%2FappCreate.jsp%3Fjrun_j%3Ddefault.
                // The whole URI and query are encoded into one parameter so that they come back
                // intact after login.
                response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + jrun_msg
                        + "&jrun_ref=" + URLEncoder.encode(requestURI + "?" + queryString)));
                return;
            }

            boolean bAdmin = false; //this is true if the admin user is logged in

            // The admin check ignores case, so "Admin" and "ADMIN" also count; a null user name
            // leaves bAdmin false.
            if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
                bAdmin = true;
            }

            // Starts as an empty array so that, if the lookup below fails, the server list is
            // empty and every non-empty jrun_j fails the access check.
            String jvmUsers[] = new String[0];

            try {
                jvmUsers = auth.getAvailableJvms();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            /* Section to read in URL parameters */
            String jrun_host = InetAddress.getLocalHost().getHostName();
            String jrun_ref = "/index.jsp";
            String jrun_a = "";
            String jrun_m = "";
            String jrun_j = "";
            String jrun_wa = "";
            String jrun_p = "";
            String jrun_jsCallFunction = "";
            String jrun_jsAlert = "";
            String jrun_encoded_jsAlert = "";
            String jrun_jar = "";
            String jrun_ejb = "";

            // Each optional parameter is read only when present and then trimmed; absent ones keep
            // the defaults above, and jrun_ref defaults to "/index.jsp".
            if (request.getParameter("jrun_ref") != null) {
                jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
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

            // This is the only parameter here read with plain getParameter instead of
            // getParameterWithEncoding, so it gets no extra charset handling.
            if (request.getParameter("jrun_jsAlert") != null) {
                jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
            }

            // The URL-decoded text is turned back into bytes one character per byte through
            // ISO-8859-1, and those bytes are decoded as Shift_JIS. This recovers Japanese text
            // that arrived byte-encoded.
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                jrun_encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"))
                        .getBytes("ISO-8859-1"), "SJIS").trim();
            }

            if (request.getParameter("jrun_jar") != null) {
                jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            }

            if (request.getParameter("jrun_ejb") != null) {
                jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            }

            // If server name contains "|", only its first token is the server name

            if (jrun_j.indexOf("|") != -1) {
                // Keeps the first token only: "default|x" becomes "default". StringTokenizer skips
                // leading delimiters, so "|default" also gives "default". A value made only of "|"
                // characters would make nextToken throw.
                jrun_j = new StringTokenizer(jrun_j, "|").nextToken();
            }

            // Built after the "|" split so that it carries the bare server name.
            String jrun_jstring = "jrun_j=" + jrun_j; //this value will have the correct jvm name

            // This code block tests if the user is admin and will redirect if not allowed to see info.

            if (auth.getUserName() != null && bAdmin == false && !jrun_j.equals("")) // only non-admin user's get tested
            {
                // Reached only for a logged-in non-admin user who named a server. Access is
                // granted only when the name exactly matches (case-sensitive) one of the servers
                // returned for that user.
                boolean bJvmOK = false;

                for (int u = 0; u < jvmUsers.length; u++) {
                    if (jvmUsers[u].equals(jrun_j)) {
                        bJvmOK = true;
                    }
                }

                // The name "serial" is refused even when it appears in the user's list.
                if (jrun_j.equals("serial")) { // the serial property set is never open to non-admin users
                    bJvmOK = false;
                }

                // sendRedirect commits the response, and the return stops the page from writing
                // anything more.
                if (bJvmOK == false) {
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }

            String errMsg = "";
            String jrun_propSet = "";

            // jrun_propSet and the three vectors below are not read again in the rest of this
            // method.
            if (request.getParameter("jrun_propSet") != null) {
                jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }

            Vector jrun_vPgroups = new Vector();
            Vector jrun_vPtargets = new Vector();
            Vector jrun_vPids = new Vector();

            String action = "";

            String file_reload = "";

            Object jmcPropManager = null;
            Object jmcPropWriter = null;

            // Descriptions are fetched into the session once under "jrun_desc", and the getter is
            // called twice on that first request. The else branch only casts the cached value into
            // a local that is never used.
            if (session.getAttribute("jrun_desc") == null) // special get on property set
            {
                pmgr.getDescriptions();
                session.setAttribute("jrun_desc", pmgr.getDescriptions());
            } else {
                Dictionary jrun_desc = (Dictionary) session.getAttribute("jrun_desc");
            }

            // Global defaults follow the same once-per-session pattern under "jrun_def".
            if (session.getAttribute("jrun_def") == null) // special get on property set
            {
                pmgr.getGlobals();
                session.setAttribute("jrun_def", pmgr.getGlobals());
            } else {
                Dictionary jrun_def = (Dictionary) session.getAttribute("jrun_def");
            }

            int popWidth = 175;
            int popHeight = 40;
            boolean bIE = false;
            boolean bWin = true;

            // bIE and bWin pick among the three style blocks written into the head and the font
            // size of the help layers. Any user agent without "win" (case-insensitive) counts as
            // non-Windows.
            if ((request.getHeader("USER-AGENT").indexOf("MSIE")) != -1) {
                bIE = true;
            }

            if ((request.getHeader("USER-AGENT").toLowerCase().indexOf("win")) == -1) {
                bWin = false;
            }

            if (bIE == false) {
                popHeight = popHeight - 10;
            }

            // onUnLoad handler that reloads the opener window when editing
            String onUnLoad = "";
            if (jrun_a.equals("edit")) {
                onUnLoad = "onUnLoad='openerReload();'";
            }

            out.print("\r\n");

            int ixHTML = 209;
            // Scope 3 is PageContext.SESSION_SCOPE, so the JRunAdminHTML bean is shared by all
            // pages in the same session.
            JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);

            // When the session has no bean yet, getAndSetBean is asked to create and store one;
            // both outcomes then read it back from session scope.
            if (HTML == null) {
                if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
                        (HTML_1_Class != null) ? HTML_1_Class : (HTML_1_Class = classForName("cydarex.jrun.admin.JRunAdminHTML")),
                        3, ixHTML)) {
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
                } else {
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
                }
            }

            // The bean is also exposed in page scope, which is the default scope of this
            // two-argument setAttribute.
            pageContext.setAttribute("HTML", HTML);
            out.print("\r\n\r\n");
            out.print("\r\n");

            String app_name = "";
            String app_host = "";
            String app_URL = "";
            // On a GET the root-directory field is pre-filled with the selected server's root; a
            // null result becomes "" so that escapeHtml and the form get a string.
            String app_rootdir = jmc.getJvmRoot(jrun_j);
            String cwi_msg = "";
            boolean deploySuccess = false;

            if ((app_rootdir == null))
                app_rootdir = "";

            // Only POST requests try to create an application; a GET just renders the form with
            // the defaults above.
            if ("POST".equals(request.getMethod())) {
                // The template war is the file empty.war under WEB-INF/lib of the admin
                // application's root directory, joined with the platform file separator.
                String warPath = pmgr.getPropertyValue("admin", "jmc-app.rootdir").trim() + File.separator
                        + "WEB-INF" + File.separator + "lib" + File.separator + "empty.war";
                // The four form fields replace the defaults. jrun_j itself comes from the server
                // SELECT in the form, which was read and checked above.
                app_name = JRunAdminHTML.getParameterWithEncoding(request, response, "app_name").trim();
                app_host = JRunAdminHTML.getParameterWithEncoding(request, response, "app_host").trim();
                app_URL = JRunAdminHTML.getParameterWithEncoding(request, response, "app_URL").trim();
                app_rootdir = JRunAdminHTML.getParameterWithEncoding(request, response, "app_rootdir").trim();

                // Every field except app_host must be non-empty; an empty host is allowed and
                // means all hosts.
                if (warPath == null || warPath.equals("") || app_name == null || app_name.equals("") || jrun_j == null
                        || jrun_j.equals("") || app_URL == null || app_URL.equals("") || app_rootdir == null
                        || app_rootdir.equals("")) {
                    cwi_msg += "<LI>アプリケーションを作成するにはすべてのフィールドが必要です。";
                } else if (!app_URL.startsWith("/")) {
                    // Each problem is added as an HTML list item; an error preface is prepended
                    // later.
                    cwi_msg += "<LI>アプリケーションの URL は「/」で始める必要があります。";
                } else {
                    // All settings valid for war file, so create it.
                    cwi_msg += "Success.<br><B>" + escapeHtml(app_rootdir) + "</B> に新しいアプリケーション <B>"
                            + escapeHtml(app_name) + "</B> を作成しました。\n";

                    // prepend host to context
                    String context = app_URL;
                    // Example: host "myHost1" and URL "/myapp" give context "//myHost1/myapp";
                    // with no host the context is just "/myapp".
                    if (!app_host.equals("")) {
                        context = "//" + app_host + app_URL;
                    }

                    // Each input of the deploy is passed as a named property, including the
                    // server's root directory taken from the servlet context attribute.
                    java.util.Properties props = new java.util.Properties();
                    
                    props.put("deploy.war.path", warPath);
                    props.put("deploy.server.name", jrun_j);
                    props.put("deploy.webapp.name", app_name);
                    props.put("deploy.context.path", context);
                    props.put("deploy.webapp.rootdir", app_rootdir);
                    props.put("deploy.jrun.rootdir", (String) getServletContext().getAttribute("jrun.rootdir"));

                    // The success message was written before this call. If deploy throws, the
                    // whole message is replaced by the exception text, so no success text survives
                    // a failure.
                    try {
                        WarDeploy.deploy(props);
                        deploySuccess = true;
                    } catch (Exception e) {
                        cwi_msg = "<LI>" + e.getMessage();
                    }
                }

                // Only error messages, which never start with "Success.", get the preface asking
                // the user to fix the errors and press Create again.
                if (!cwi_msg.equals("") && !cwi_msg.startsWith("Success.")) {
                    cwi_msg = "以下のエラーを修正し、[作成] をもう一度クリックしてください。<BR>" + cwi_msg;
                }

                // Reloads properties after the POST whether or not the deploy worked, so the
                // server list and host keys below reflect any change.
                pmgr.refresh();
            }

            // Servers that the user has access to
            int jvmLen = jvmUsers.length;
            String serversList = "";

            // This block adds all server names to server list and root dirs to array for viewing later
            String rootsArray = "";
            // Options and arrServerRoots entries are written in the same order, so a SELECT's
            // selectedIndex points at the matching root in the JavaScript array.
            for (int v = 0; v < jvmLen; v++) {
                String selected = "";
                // The server named in jrun_j is pre-selected; jvmUsers that do not match are left
                // unselected.
                if (jrun_j.equals(jvmUsers[v])) {
                    selected = " SELECTED";
                }

                // A missing or blank display name falls back to the server's own name.
                String dispName = pmgr.getPropertyValue(jvmUsers[v], "jrun.server.displayname");
                if (dispName == null || dispName.trim().equals(""))
                    dispName = jvmUsers[v];

                serversList += "<OPTION VALUE='" + jvmUsers[v] + "' " + selected + ">" + dispName + "\n";
                // Example: root C:\srv\default is written as arrServerRoots[0] =
                // "C:\\srv\\default", which JavaScript reads back as the original path.
                rootsArray += "\tarrServerRoots[" + v + "] = \"" + escapeJsString(jmc.getJvmRoot(jvmUsers[v])) + "\"\n";
            }

            // Example with two servers: "var arrServerRoots = new Array(2);" followed by one
            // assignment line for each index.
            String serverRootList = "var arrServerRoots = new Array(" + jvmLen + ");\n" + rootsArray;

            out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>Web アプリケーション作成ツール</TITLE>\r\n");

            // IE gets the linked stylesheet; other Windows browsers get inline styles with smaller
            // fonts; all other platforms get the inline set with larger point sizes.
            if (bIE) {
                out
                        .println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (bWin) {
                out.print("\r\n                ");
                out
                        .print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            } else {
                out.print("\r\n                ");
                out
                        .print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            }

            out
                    .print(" <STYLE> A { COLOR : black; } #msg0, #msg1, #msg2, #msg3, #msg4, #msg5 { FONT-FAMILY : arial,verdana,helvetica; ");

            // Font size of the help layers (#msg0 to #msg5) follows the same Windows rule as the
            // stylesheet choice.
            if (bWin) {
                out.print(" FONT-SIZE : 9pt; ");
            } else {
                out.print(" FONT-SIZE : 12pt; ");
            }

            out
                    .print("\r\n                POSITION : absolute;\r\n                Z-INDEX : 1;\r\n                VISIBILITY : hidden; }\r\n        #holder { TEXT-ALIGN : left;\r\n                FONT-FAMILY : arial,verdana,helvetica;\r\n                FONT-SIZE : 9pt; }\r\n        </STYLE>\r\n        <SCRIPT SRC=\"");
            // encodeURL can add the session id for clients that do not use cookies.
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out
                    .print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        var d = document;\r\n        var layerLen;\r\n        var coll = \"\", style = \"\", focusMsg = -1;\r\n        ");
            // The server-root array must be defined before the functions below that index it.
            out.print(serverRootList);
            out
                    .print("\r\n\r\n        function init() {\r\n                if( IE ) {\r\n                        coll = \".all\";\r\n                } else if( NS ) {\r\n                        coll = \".layers\";\r\n                        layerLen = d.layers.length;\r\n                }\r\n                showMsg(0);\r\n                ");
            // After a successful deploy, the page's init() also calls navRefresh().
            if (deploySuccess)
                out.println("navRefresh();");
            out
                    .print("\r\n        }\r\n        function showMsg( m, setFocusMsg ) {\r\n                if( setFocusMsg != null ) {\r\n                        focusMsg = m;\r\n                }\r\n                //alert(focusEl);\r\n                var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n                if( NS ) {\r\n                        for( i=0; i<layerLen; i++ ) {\r\n                                if( d.layers[i] == obj ) {\r\n                                        obj.x = d.layerImg.x;\r\n                                        obj.y = d.layerImg.y;\r\n                                        obj.visibility = 'show';\r\n                                } else {\r\n                                        d.layers[i].visibility = 'hidden';\r\n                                }\r\n                        } // for\r\n                } else if( IE ) {\r\n\r\n                        document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n                }\r\n        } //showMsg()\r\n        function setFocusEl(msgID) {\r\n                focusEl = msgID;\r\n                alert(msgID);\r\n        }\r\n        function noFocus() {\r\n                focusMsg = -1;\r\n                showMsg(0);\r\n        }\r\n        function mOut() {\r\n                if( focusMsg != -1 ) {\r\n                        showMsg(focusMsg);\r\n                } else {\r\n                        showMsg(0);\r\n                }\r\n        }\r\n");

            String separator = File.separator;

            // On Windows the single backslash would begin an escape inside the JavaScript string
            // literal, so it is written as two; the browser then joins root and name with one
            // backslash.
            if (separator.equals("\\"))
                separator = "\\\\"; // JavaScript requires this to be escaped for correct display

            // Changing the server rebuilds the root directory as that server's root plus separator
            // plus the typed application name.
            out.print("\r\n        function updateRootDir( server ) { // Updates App Root Dir to be current server path\r\n                d.forms[0].app_rootdir.value = arrServerRoots[server.selectedIndex] + \"");
            out.print(separator);
            out.print("\" + d.forms[0].app_name.value;\r\n        }\r\n\r\n        function writeRootDir( appName ) { // Appends App Name to App Root Dir\r\n\r\n                d.forms[0].app_rootdir.value = arrServerRoots[d.forms[0].jrun_j.selectedIndex] + \"");
            out.print(separator);
            out.print("\" + d.forms[0].app_name.value;\r\n        }\r\n        </SCRIPT>\r\n\r\n</HEAD>\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'>\r\n\r\n<FORM NAME=\"create_form\" ACTION=\"");
            // The form posts back to this same URI, so the POST block above handles the submission
            // and the page re-renders with the result.
            out.print(escapeHtml(requestURI));
            out.print("\" METHOD='post'>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n        <TD HEIGHT=700></TD>\r\n        <TD VALIGN='top'>\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n                <TR>\r\n                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n                                <BR>\r\n                                <H2>Web アプリケーションの作成</H2><BR> <A HREF='/jvm/webAppFolder.jsp?jrun_j=");
            out.print(escapeHtml(jrun_j));
            out
                    .print("' STYLE='color:224400;'>メイン ページに戻る</A><BR> <A HREF='/jvm/appEdit.jsp?jrun_j=");
            out.print(escapeHtml(jrun_j));
            out
                    .print("' STYLE='color:224400;'>アプリケーションの編集</A><BR> <SPAN STYLE='color:999999;font-weight:bold;'>アプリケーションの作成</SPAN><BR> <A HREF='/jvm/appDeploy.jsp?jrun_j=");
            out.print(escapeHtml(jrun_j));
            out
                    .print("' STYLE='color:224400;'>アプリケーションの公開</A><BR> <A HREF='/jvm/appRemove.jsp?jrun_j=");
            out.print(escapeHtml(jrun_j));
            out
                    .print("' STYLE='color:224400;'>アプリケーションの削除</A><BR>\r\n                                <P ALIGN='left'><BR> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>新しい Web アプリケーションを有効にするには、JRun サーバーを再起動する必要があります。</SPAN></B> </P>\r\n                                <BR>\r\n                                <DIV CLASS='errorMsg'>");
            // cwi_msg is written without escaping; the user values it contains were escaped with
            // escapeHtml when it was built.
            out.print(cwi_msg);
            out
                    .print("</DIV>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n        <TD></TD>\r\n        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n                <BR>\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR='#779900'>\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n                                                <TR>\r\n                                                        <TD><P CLASS=\"highlight\">Web アプリケーションの情報</P></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n                <TR>\r\n                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n                                <TR BGCOLOR=\"ffffee\">\r\n                                        <TD HEIGHT=100>\r\n                                                <TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>JRun サーバーの名前:</SPAN></TD>\r\n                                                        <TD><SELECT NAME='jrun_j' SIZE=3 onFocus='showMsg(1, true);' onBlur='noFocus();' onChange='updateRootDir(this);'>\r\n                                                                ");
            // The option list built above fills the SELECT named jrun_j, so the chosen server
            // comes back as the jrun_j parameter on POST.
            out.print(serversList);
            out
                    .print("\r\n                                                                </SELECT></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>アプリケーション名:</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='app_name' VALUE='");
            out.print(escapeHtml(app_name));
            out
                    .print("' onFocus='showMsg(2, true);' onBlur='noFocus(),writeRootDir(this);'></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(3);' onMouseOut='mOut();'>アプリケーション ホスト:</SPAN></TD>\r\n                                                        <TD><SELECT NAME='app_host' onFocus='showMsg(3, true);' onBlur='noFocus();'>\r\n                                                        ");
            // Host choices come from this server's property keys that start with "webapp.host."; a
            // null result is treated as no hosts.
            String[] allHosts = pmgr.getPropertyKeys(jrun_j, "webapp.host.");
            if (allHosts == null)
                allHosts = new String[0];
            // Index 0 is reserved for the empty "all hosts" entry, and the keys are shifted one
            // place right behind it.
            String[] hosts = new String[allHosts.length + 1];
            System.arraycopy(allHosts, 0, hosts, 1, allHosts.length);
            hosts[0] = "";

            for (int h = 0; h < hosts.length; h++) {
                String host = "";
                String hostDisplay = "";
                String selected = "";

                // The empty entry posts "" with a Japanese "all hosts" label. For the others, host
                // and label are what searchAndReplace returns for the key with the prefix and an
                // empty replacement, e.g. "webapp.host.myHost1" to "myHost1".
                if (hosts[h].equals(""))
                    hostDisplay = "すべてのホスト &nbsp;";
                else
                    hostDisplay = host = JRunAdminHTML.searchAndReplace(hosts[h], "webapp.host.", "");
                // The posted app_host is pre-selected; on a GET it is "", so the all-hosts entry
                // is selected.
                if (host.equals(app_host)) {
                    selected = " SELECTED";
                }
                out.println("<OPTION VALUE='" + host + "'" + selected + ">" + hostDisplay + "\n");
            }

            out
                    .print("\r\n                                                                </SELECT></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(4);' onMouseOut='mOut();'>アプリケーションの URL :</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='app_URL' VALUE='");
            out.print(escapeHtml(app_URL));
            out
                    .print("' onFocus='showMsg(4, true);' onBlur='noFocus();'></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(5);' onMouseOut='mOut();'>アプリケーションのルート ディレクトリ:</SPAN></TD>\r\n                                                        <TD><INPUT TYPE='text' NAME='app_rootdir' VALUE='");
            out.print(escapeHtml(app_rootdir));
            out
                    .print("' onFocus='showMsg(5, true);' onBlur='noFocus();'><INPUT TYPE=\"button\" NAME=\"browse_button\" VALUE=\"参照\" onClick=\"browseWindow('app_rootdir');\"></TD>\r\n                                                </TR>\r\n                                                <TR>\r\n                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n                                                </TR>\r\n                                                </TABLE>\r\n                                        </TD>\r\n                                </TR>\r\n                                <TR BGCOLOR='#e1e8c8'>\r\n                                        <TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='作成' CLASS='buttons'></TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n                <P ALIGN='left'>\r\n                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n                <DIV ID='holder'></DIV>\r\n                </P>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n");
            out.flush();
            // The include path is fixed; it renders inside the same response before the hidden
            // help layers.
            pageContext.include("/includes/copyright.html");
            out.print("\r\n\r\n<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P> このウィザードでは空の Web アプリケーションを作成します。</DIV>\r\n\r\n<DIV ID='msg1'><!--Server Name--> <B>JRun サーバーの名前</B> <P> この Web アプリケーションの公開先の JRun サーバー インスタンスの名前を <BR>指定します。</DIV>\r\n\r\n<DIV ID='msg2'><!--Application Name--> <B>アプリケーション名</B> <P> Web アプリケーションの固有名を定義します。この名前は、<BR> JRun 管理コンソール、およびランタイムに作成されるロギング エントリで<BR> この Web アプリケーションを識別するために使用されます。</DIV>\r\n\r\n<DIV ID='msg3'><!--Application Host--> <B>アプリケーション ホスト</B> <P> すでに定義されているホスト以外のすべてのホスト。</DIV>\r\n\r\n<DIV ID='msg4'><!--Application URL--> <B>アプリケーションの URL</B> <P> この Web アプリケーションにアクセスするために、クライアントによって使用される <BR> URL 接頭辞を指定します。 <P> 例: <TABLE BORDER=1 CELLPADDING=2 CELLSPACING=0>\r\n<TR>\r\n        <TD><P><B>値</B></P></TD>\r\n        <TD><P><B>URL の有効性</B></P></TD>\r\n        <TD><P><B>コメント</B></P></TD>\r\n</TR>\r\n<TR BGCOLOR='#e1e8c8' VALIGN='top'>\r\n        <TD><CODE>/myapp</CODE></TD>\r\n        <TD><P>http://myHost1/myapp または <P>http://myHost2/myapp または <P>http://myHostN/myapp</P> </TD>\r\n        <TD><P>パス「/myapp」を使用して、 <BR> どのホストからでもアプリケーションを <BR> 要求できるようにします。</P></TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n        <TD><CODE>//myHost1/myapp</CODE></TD>\r\n        <TD><P>http://myHost1/myapp のみ</P></TD>\r\n        <TD><P>このアプリケーションにアクセスするには、 <BR> 「http://myHost1」という名前のホストを <BR> 経由する必要があります。</P></TD>\r\n</TR>\r\n</TABLE>\r\n</DIV>\r\n\r\n<DIV ID='msg5'><!--Application Root Dir/Target Root--> <B>アプリケーション ルート ディレクトリ</B> <P> これは、Web アプリケーションの内容が公開されるディレクトリで、JRun はこのディレクトリ <BR> を使って、アプリケーションを使用したり、修正したりします。ただし、このディレクトリにある <BR> 既存のファイルは上書きされます。 </DIV>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable t) {
            // Servlet, I/O and runtime exceptions are rethrown unchanged; every other Throwable
            // goes to handleException, whose result is thrown.
            if (t instanceof ServletException) {
                throw (ServletException) t;
            }
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // Runs on normal end, after both redirect returns and after any exception, so the page
            // context is always given back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    // Escapes characters that have a meaning in HTML text and quoted attributes
    private static String escapeHtml(String s) {
        // A null input gives null back instead of an empty string.
        if (s == null) {
            return null;
        }
        // Sized to the input length; each escaped character makes the output longer than that, and
        // the buffer grows.
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&':
                buf.append("&amp;");
                break;
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            // The single quote is escaped too, because the form writes values into single-quoted
            // attributes. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
            case '\'':
                buf.append("&#39;");
                break;
            default:
                buf.append(c);
            }
        }
        return buf.toString();
    }

    // Escapes backslashes and double quotes for a JavaScript string literal
    private static String escapeJsString(String s) {
        // Same null rule as escapeHtml; only backslash and double quote are escaped, which is
        // enough inside a double-quoted literal but does not handle newlines.
        if (s == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash is put before the character itself, so \ becomes \\ and " becomes \".
            if (c == '\\' || c == '"') {
                buf.append('\\');
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the bean lookup
     * needs no checked-exception handling.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {
            // Only the message of the ClassNotFoundException is kept; its stack trace is not
            // chained to the new error.
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
