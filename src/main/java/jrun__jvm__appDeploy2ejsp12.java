/*
 * Serves a web-application deploy form: a GET renders it, and a POST checks the submitted fields
 * and hands them to WarDeploy.deploy as a Properties set. _jspService first loads or reuses
 * per-session objects (Config, PropMgr, EjbConfig, descriptions, globals). It then redirects users
 * who are not logged in to the login page, and sends non-admin users who pick a server outside
 * their allowed list to an error page. After reading the request parameters, it builds the server
 * option list and a JavaScript array of per-server root directories, then streams the HTML, CSS
 * and script that keep the deploy-directory field in step with the chosen server and application
 * name. htmlEscape and jsEscape encode values before they go into HTML attributes and JavaScript
 * string literals, and the finally block releases the page context on every path.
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
import java.util.Properties;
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
 * A page servlet whose whole response is produced by _jspService; the instance fields hold only
 * lazily fetched container objects and fixed dependency data, so per-request values live in local
 * variables.
 */
public class jrun__jvm__appDeploy2ejsp12 extends HttpJSPServlet implements JRunJspPage {
    /**
     * Filled in on the first request by _jspService, together with application, and reused after
     * that.
     */
    private ServletConfig config;

    private ServletContext application;

    private Object page = this;

    /**
     * The factory that hands out the PageContext at the start of each request and takes it back in
     * the finally block.
     */
    private JspFactory __jspFactory = JspFactory
            .getDefaultFactory();

    /**
     * The page source and included files this servlet depends on, read through __getDependencies;
     * the list ends with a null entry.
     */
    private static final java.lang.String[] __dependencies__ = {
            "/jvm/appDeploy.jsp",
            "/includes/setVars.inc",
            "/includes/JRunAdmin.css",
            "/includes/JRunAdmin_nonWin.css",
            null
    };

    /**
     * Timestamps paired by index with __dependencies__, so both arrays must keep the same length
     * and order; the final 0L pairs with the null entry.
     */
    private static final long[] __times__ = {
            968628867000L,
            968842914000L,
            967400888000L,
            967400888000L,
            0L
    };

    /**
     * Returns the shared static array itself, so any change a caller makes to it is seen by every
     * later call.
     */
    public java.lang.String[] __getDependencies() {
        return __dependencies__;
    }

    /**
     * Returns the shared static array of times that matches __getDependencies index for index.
     */
    public long[] __getLastModifiedTimes() {
        return __times__;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Handles every request in one pass: session setup, authentication and server-access checks,
     * parameter reading, an optional deploy on POST, and then the full HTML page. Redirects end
     * the method early with a return, and the finally block still releases the page context.
     */
    public void _jspService(
            HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {
        // The config and application fields are filled lazily on the first request, because
        // getServletConfig is only usable once the servlet has been initialised.
        if (config == null) {
            config = this.getServletConfig();
            application = config.getServletContext();
        }
        // SJIS is also the charset used to re-read the encoded JavaScript alert parameter further
        // down, so response text and that decoded text share one encoding.
        response.setContentType("text/html; charset=SJIS");
        // The page context asks for a session, an 8192-byte buffer and auto-flush, so
        // pageContext.getSession below returns a session rather than null.
        PageContext pageContext = __jspFactory
                .getPageContext(this, request, response, null, true, 8192,
                        true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();

        try {
            out.print("\r\n");
            out.print("\r\n\r\n");


            LogManager.getLogger("jmc");
            JRun30Configuration jrConfig = null;
            JRun30PropertyManager pM = null;
            String strServer = null;
            try {
                // The configuration object is built once per session, with its root directory
                // taken from the servlet context attribute jrun.rootdir, and then reused from the
                // session on later requests.
                if (session.getAttribute("Config") == null) {
                    jrConfig = (JRun30Configuration) Configuration
                            .getConfiguration("JRun30");
                    jrConfig
                            .setJRunRoot((String) getServletContext()
                                    .getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", jrConfig);
                } else {
                    jrConfig = (JRun30Configuration) session
                            .getAttribute("Config");
                }
		
                // The property manager is taken from the session's configuration the first time
                // and cached under PropMgr, so each later request in that session shares the same
                // instance.
                if (session.getAttribute("PropMgr") == null) 
                {
                    pM = (JRun30PropertyManager) jrConfig.getPropertyManager();
                    session.setAttribute("PropMgr", pM);
                }
                else
                {
                    pM = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }

            } catch (Exception e) 
            {
                // Any failure in the setup above is only printed to stderr, and the request goes
                // on with whatever values were assigned before the failure.
                System.err.println(e.getMessage());
            }


            Authentication authObj = null;
            try {
                // The authentication state is looked up per session; if that fails, the message is
                // written into the page and the stack trace is printed.
                authObj = jrConfig.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }
            boolean jdk12Plus = false;
            String strJVMVersion = System.getProperty("java.version");
            try {
                // Reads the minor version as the number between the first and second dots. For
                // "1.8.0_292": decPos is 1, decSubver is 3, the minor is 8, and the result is
                // true. For "1.1.8" the minor is 1 and the string starts with "1.", so the result
                // is false. For "11.0.2" the minor is 0, but the string does not start with "1.",
                // so the result is true.
                int decPos = strJVMVersion.indexOf(".");
                int jvmMajor = (new Integer(strJVMVersion
                        .substring(0, decPos))).intValue();
                int jvmMinor;
                int decSubver = strJVMVersion.indexOf('.', decPos + 1);
                // With a single dot, as in "1.2", there is no second dot, so the minor part runs
                // to the end of the string.
                if (decSubver == -1)
                    decSubver = strJVMVersion.length();
                jvmMinor = (new Integer(strJVMVersion.substring(decPos + 1,
                        decSubver))).intValue();

                jdk12Plus = jvmMinor >= 2 || !System.getProperty("java.version").startsWith("1.");
            } catch (Exception ex) {
                System.err
                        .println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                jdk12Plus = true;
            }

            boolean isEjbJRun = false;
            if (jdk12Plus) {
                try {
                    // Only checks whether the class can be loaded; the loaded Class is not used. A
                    // load failure leaves isEjbJRun false and logs the message.
                    Class dummy = Class.forName("cydarex.ejipt.tools.DeployAdmin"); // Test just to see if this class is available
                    isEjbJRun = true;
                } catch (Exception e) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());
                }
            }

            String msg = "";
            // A serial number whose sixth character (index 5) is p or P turns EJB support off,
            // even when the class check above succeeded. A serial shorter than six characters or a
            // null one leaves the flag unchanged.
            String strSerial = pM.getPropertyValue("serial",
                    "serial.serial_number");
            if ((strSerial != null) && (strSerial.length() >= 6)
                    && (strSerial.substring(5, 6).toLowerCase().equals("p"))) {
                isEjbJRun = false;
                System.err
                        .println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }
            EjbConfiguration ejbConfig;
            // The EJB configuration is only fetched and cached in the session when EJB support
            // survived both checks; otherwise ejbConfig stays unassigned.
            if (isEjbJRun) {
                if (session.getAttribute("EjbConfig") == null) {
                    ejbConfig = jrConfig.getEjbConfiguration();
                    session.setAttribute("EjbConfig", ejbConfig);
                } else {
                    ejbConfig = (EjbConfiguration) session
                            .getAttribute("EjbConfig");
                }
                ;
            }
            ;

            String reqURI = request.getRequestURI();
            // A missing query string becomes "", so the login redirect below always has text to
            // join.
            String reqQuery = (request.getQueryString() == null ? ""
                    : request.getQueryString());

            // Pages whose servlet path ends in login.jsp, and anything under /installer/, are
            // exempt, so the login page itself cannot redirect back into a loop.
            if (!authObj.isAuthenticated()
                    && (!request.getServletPath().endsWith("login.jsp"))
                    && (request.getServletPath().indexOf("/installer/") == -1)) {
                // Not logged in: send to the login page, passing the requested URL as jrun_ref.
                if (reqURI.startsWith("/index.jsp"))
                    msg = "";
                else
                    msg = "2";

                // The 302 status and Location header are set by hand. The return value passed as
                // jrun_ref is the URI, a "?" and the query, all URL-encoded; for example
                // /jvm/appDeploy.jsp with no query is sent as %2Fjvm%2FappDeploy.jsp%3F.
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                response
                        .setHeader(
                                "Location",
                                response
                                        .encodeRedirectURL("/security/login.jsp?jrun_msg="
                                                + msg
                                                + "&jrun_ref="
                                                + URLEncoder
                                                        .encode(reqURI + "?"
                                                                + reqQuery)));
                return;
            }
            ;
            boolean isUserAdmin = false;
            String authUserName = authObj.getUserName();
            // The admin check ignores case, so "Admin" and "ADMIN" also skip the per-server access
            // check below.
            if ((authUserName != null)
                    && (authUserName.toLowerCase().equals("admin")))
                isUserAdmin = true;
            // Starts as an empty array so that, if getAvailableJvms throws, the server loops below
            // run zero times instead of failing.
            String strJVMsArray[] = {};

            try {
                strJVMsArray = authObj.getAvailableJvms();

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            ;

    /*Collect params*/
            String strServerHostName;
            // Needs a resolvable local host; an UnknownHostException is an IOException, so the
            // outer catch rethrows it unchanged.
            strServerHostName = InetAddress.getLocalHost()
                    .getHostName();
            String strAction = "";
            String jrunj = "";
            String warPath = "";
            String appName = "";
            String appHost = "";
            String appURL = "";
            String rootDir = "";
            String jrun_desc = "";
            String jrun_def = "";
            String jrun_js_alert = "";
            String strCurrentPage = "/index.jsp";

            String handlePageArgument = "";

            String strMode = "";

            handlePageArgument = "";

            //refURL
            if (request.getParameter("jrun_ref") != null) {
                strCurrentPage = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_ref").trim();
            }
            ;

            //strAction
            if (request.getParameter("jrun_a") != null) {
                strAction = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_a").trim();
            }
            ;


            // Mode
            if (request.getParameter("jrun_m") != null) {
                strMode = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_m").trim();
            }
            ;


            //JVM name
            if (request.getParameter("jrun_j") != null) {
                jrunj = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_j").trim();
            }
            ;

            if (request.getParameter("jrun_wa") != null) {
                handlePageArgument = JRunAdminHTML
                        .getParameterWithEncoding(request, response, "jrun_wa")
                        .trim();
            }
            ;

            if (request.getParameter("jrun_p") != null) {
                JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_p").trim();
            }
            ;

            // Three parameters can set jrun_js_alert, and the later checks win:
            // jrun_encoded_jsAlert over jrun_jsAlert over jrun_jsCallFunction.
            if (request.getParameter("jrun_jsCallFunction") != null) {
                jrun_js_alert = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_jsCallFunction").trim();
            }
            ;
            if (request.getParameter("jrun_jsAlert") != null) {
                jrun_js_alert = request.getParameter("jrun_jsAlert").trim();
            }
            ;
            if (request.getParameter("jrun_encoded_jsAlert") != null) { // URL Encoded value message to display in JS alert()
                // The URL-decoded text is turned back into bytes with ISO-8859-1, which maps chars
                // 0 to 255 one to one, and those bytes are read again as SJIS, so multi-byte SJIS
                // sequences become proper characters.
                jrun_js_alert = new String(HTMLTools.urlDecode(request
                        .getParameter("jrun_encoded_jsAlert")).getBytes(
                        "ISO-8859-1"), "SJIS").trim();
            }
            ;

            // This rootDir is replaced on a POST by the app_rootdir field, so it only lasts for
            // GET requests.
            if (request.getParameter("jrun_jar") != null) {
                rootDir = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_jar").trim();
            }
            ;
            if (request.getParameter("jrun_ejb") != null) {
                jrun_desc = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_ejb").trim();
            }
            ;
            // jrunj can be passed originally as a delimited piece. Following block
            // deals with this to set the specific server from the pieces in the
            // array.
            String delim;
            delim = new String("|");
            // Keeps only the first token of a pipe-separated server value; for example
            // "main|extra" becomes "main". StringTokenizer skips leading delimiters, so "|main"
            // also becomes "main".
            int delimInd = jrunj.indexOf(delim);
            if (delimInd != -1) {
                StringTokenizer st = new StringTokenizer(jrunj, delim);
                jrunj = st.nextToken();
            }
            ;
            String paramJrunJ = "jrun_j=" + jrunj;
            // Only a logged-in non-admin who named a server is checked: the server must appear in
            // the list returned by getAvailableJvms. Admins, a null user name and an empty jrun_j
            // skip the check.
            if ((authObj.getUserName() != null) && (!isUserAdmin)
                    && (!jrunj.equals(""))) {
                boolean allowedJVM = false;
                for (int i = 0; i < strJVMsArray.length; i++) {
                    if (strJVMsArray[i].equals(jrunj))
                        allowedJVM = true;
                }
                // The name "serial" is refused even when it appears in the allowed list.
                if (jrunj.equals("serial")) {
                    allowedJVM = false;
                }

                if (allowedJVM == false) {
                    // sendRedirect commits the response, so the method must return here before
                    // anything else is written.
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }
            ;


            String strWarning = "";
            String strError = "";
            String propSet = "";

            if (request.getParameter("jrun_propSet") != null) {
                propSet = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "jrun_propSet").trim();
            }
            ;
            Vector vecProperties = new Vector();
            Vector vecDescriptions = new Vector();
            Vector vecGlobals = new Vector();
            String strPageSubTitle;
            String infoHTML = "";


            Dictionary dict;
            // Descriptions and globals are each fetched and cached in the session on that
            // session's first request. Because the second block assigns dict again, dict always
            // ends up holding the globals.
            if (session.getAttribute("jrun_desc") == null) {
                dict = pM.getDescriptions();
                session.setAttribute("jrun_desc", pM.getDescriptions());
            } else {
                dict = (Dictionary) session.getAttribute("jrun_desc");
                ;
            }
            ;
            if ((session.getAttribute("jrun_def") == null)) {
                dict = pM.getGlobals();
                session.setAttribute("jrun_def", pM.getGlobals());
            } else {
                dict = (Dictionary) session.getAttribute("jrun_def");
                ;
            }
            ;

            int SELECT_HEIGHT = 175;
            int textFieldSize = 40;
            boolean ie = false;
            boolean win = true;
            // The user-agent header chooses the styling: MSIE gets the linked stylesheet, and win
            // is false only when the lowercased header has no "win" in it.
            if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
                ie = true;
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1)
                win = false;

            // Non-IE browsers get a select height of 30 instead of 175.
            if (!ie) {
                SELECT_HEIGHT = 30;
            }
            ;
            String log = "";
            String jrun_m = "";
            String passToNextPage = "";
            // For the edit action, the unload handler string makes the opening window reload;
            // other actions leave it empty.
            if (strAction.equals("edit")) {
                passToNextPage = "onUnLoad='openerReload();'";
            }

            String subPageTitle = "";
            String currentServer = "";
            String selectedOptions = "";
            String allServers = "";

            String paramAction = "";
            String propName = "";
            String propDesc = "";

            String formPutToURL = "";
            String formServer = "";
            String formWebAppName = "";
            String formWebAppHost = "";
            String formWebAppURL = "";
            String formContextRootDir = "";

            out.print("\r\n");
            // The HTML helper bean is kept in session scope; when it is missing, getAndSetBean is
            // asked to create it, and both branches then read the session attribute again.
            JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML",
                    PageContext.SESSION_SCOPE);
            if (HTML == null) {
                if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
                        jrunAdminHtmlClass != null ? jrunAdminHtmlClass
                                : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
                        PageContext.SESSION_SCOPE, 209))
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML",
                            PageContext.SESSION_SCOPE);
                else
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML",
                            PageContext.SESSION_SCOPE);
            }
            // Also placed in page scope so includes running under this page context can find it.
            pageContext.setAttribute("HTML", HTML);
            out.print("\r\n\r\n");
            out.print("\r\n");


            String strDefaultServerRoot = "";
            String strDefaultDeployDir = "";
            boolean successfullyDeployed = false;
            // The default deploy directory is the chosen server's root; a null root, for example
            // when no server is selected, becomes "" so htmlEscape and the form field get text.
            strDefaultServerRoot = jrConfig.getJvmRoot(jrunj);
            if (strDefaultServerRoot == null)
                strDefaultServerRoot = "";
            // On POST the five form fields replace the defaults, and the submitted root directory
            // becomes the value shown again in the form.
            if ("POST".equals(request.getMethod())) { // posting
                warPath = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "war_path").trim();
                appName = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "app_name").trim();
                appHost = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "app_host").trim();
                appURL = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "app_URL").trim();
                rootDir = JRunAdminHTML.getParameterWithEncoding(request,
                        response, "app_rootdir").trim();
                strDefaultServerRoot = rootDir;

                // check that all fields are filled in & validate data
                if ((warPath == null) || (warPath.equals(""))
                        || (appName == null) || (appName.equals(""))
                        || (jrunj == null) || (jrunj.equals(""))
                        || (appURL == null) || (appURL.equals(""))
                        || (rootDir == null) || (rootDir.equals("")))
                    strWarning += "<LI>アプリケーションを公開するにはすべてのフィールドが必要です。";
                else if (!appURL.startsWith("/"))
                    strWarning += "<LI>アプリケーションの URL は「/」で始める必要があります。";
                else {
                    // The message starts with "Success." as a marker; the check below uses that
                    // prefix to tell a success from an error list. The directory and name are
                    // HTML-escaped because they come from the form.
                    strWarning += "Success."
                            + "<br><B>"
                            + htmlEscape(rootDir)
                            + "</B> に <B>"
                            + htmlEscape(appName)
                            + "</B> を公開しました。\n";
                    String targetContextURL = appURL;
                    // A chosen host turns the context path into host form; for example host
                    // "host1" and URL "/app" give "//host1/app", the form shown in the page's help
                    // text. An empty host keeps "/app", which serves from any host.
                    if (!appHost.equals(""))
                        targetContextURL = "//" + appHost + appURL;

                    Properties props = new Properties();
                    props.put("deploy.war.path", warPath);
                    props.put("deploy.server.name", jrunj);
                    props.put("deploy.webapp.name", appName);
                    props.put("deploy.context.path", targetContextURL);
                    props.put("deploy.webapp.rootdir", rootDir);
                    props.put("deploy.jrun.rootdir", (String) getServletContext()
                            .getAttribute("jrun.rootdir"));

                    try {
                        // successfullyDeployed is set only when deploy returns normally, and it
                        // later adds the navigation refresh to init().
                        WarDeploy.deploy(props);
                        successfullyDeployed = true;
                    } catch (Exception ex) {
                        // A failed deploy replaces the success text with the escaped exception
                        // message, so the error header below is then added.
                        strWarning = "<LI>" + htmlEscape(ex.getMessage());
                    }
                    ;
                }
                ;

                // display all warnings
                if (!strWarning.equals("") && !strWarning.startsWith("Success."))
                    strWarning = "以下のエラーを修正し、[公開] をもう一度クリックしてください:<BR>"
                            + strWarning;
                // Runs after every POST, valid or not, so the server names and host keys read
                // below come from the reloaded property data.
                pM.refresh();
            }
            ; // end posting

            String serverRootsArray = "";
            // Options and arrServerRoots entries are written in the same order, so option index i
            // matches array index i. The page script depends on this when it looks up
            // arrServerRoots[selectedIndex]; reordering either one would fill in the wrong
            // server's directory.
            for (int i = 0; i < strJVMsArray.length; i++) {

                String strSelectedServer = "";
                if (jrunj.equals(strJVMsArray[i]))
                    strSelectedServer = " SELECTED";

                String nameProp = pM.getPropertyValue(strJVMsArray[i],
                        "jrun.server.displayname");
                // A missing or blank display name falls back to the server id itself.
                if ((nameProp == null) || (nameProp.trim().equals("")))
                    nameProp = strJVMsArray[i];
                selectedOptions += "<OPTION VALUE='" + strJVMsArray[i] + "' "
                        + strSelectedServer + ">" + nameProp + "\n";


                // The root is placed inside a double-quoted JavaScript string, so jsEscape doubles
                // backslashes and escapes quotes; for example C:\srv is written as C:\\srv.
                serverRootsArray += "	arrServerRoots[" + i + "] = \""
                        + jsEscape(jrConfig.getJvmRoot(strJVMsArray[i])) + "\"\n";

            }
            ;

            // With two servers this starts with "var arrServerRoots = new Array(2);", followed by
            // the two assignment lines built above.
            String curServerRoot = "var arrServerRoots = new Array("
                    + strJVMsArray.length + ");\n" + serverRootsArray;


            out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n	<TITLE>Web アプリケーション公開ツール</TITLE>\r\n");
            // There are three stylesheet paths: IE links the shared CSS file, other Windows
            // browsers get an inline sheet with small point sizes, and all remaining browsers get
            // an inline sheet with larger sizes.
            if (ie) {
                out.println("	<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (win) {
                out.print("\r\n		");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH :70px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n	");
            } else {
                out.print("\r\n		");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH:70px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n	\r\n</STYLE>\r\n\r\n");
                out.print("\r\n	");
            }
            ;
            out.print(" <STYLE> A { COLOR : black; } #msg0, #msg1, #msg2, #msg3, #msg4, #msg5, #msg6 { FONT-FAMILY : arial,verdana,helvetica; ");
            // Help-message text is 9pt on Windows and 12pt elsewhere, in line with the inline
            // stylesheets above.
            if (win) {
                out.print(" FONT-SIZE : 9pt; ");
            } else {
                out.print(" FONT-SIZE : 12pt; ");
            }
            ;
            out.print("\r\n		POSITION : absolute;\r\n		Z-INDEX : 1;\r\n		VISIBILITY : hidden; }\r\n	#holder { TEXT-ALIGN : left;\r\n		FONT-FAMILY : arial,verdana,helvetica;\r\n		FONT-SIZE : 9pt; }\r\n	</STYLE>\r\n	<SCRIPT SRC=\"");
            // encodeURL can add the session id for clients that do not keep cookies.
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n	<SCRIPT>\r\n	var d = document;\r\n	var layerLen;\r\n	var coll = \"\", style = \"\", focusMsg = -1;\r\n	var noUpdate = false; // Only update the field if the user hasn't touched the deploy dir manually\r\n	var originalVal = \"\"; // Original val of the deploy directory\r\n	");
            out.print(curServerRoot);
            out.print("\r\n	\r\n	function init() {\r\n		if( IE ) {\r\n			coll = \".all\";\r\n		} else if( NS ) {\r\n			coll = \".layers\";\r\n			layerLen = d.layers.length;\r\n		}\r\n		showMsg(0);\r\n		");
            // navRefresh() is written into init() only after a successful deploy, so other pages
            // showing the application list can update.
            if (successfullyDeployed) {
                out.println("navRefresh();");
            } // SUCCESS - REFRESH NAV
            out.print("\r\n	}\r\n	\r\n	function showMsg( m, setFocusMsg ) {\r\n		if( setFocusMsg != null ) {\r\n			focusMsg = m;\r\n		}\r\n		//alert(focusEl);\r\n		var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n		if( NS ) {\r\n			for( i=0; i<layerLen; i++ ) {\r\n				if( d.layers[i] == obj ) {\r\n					obj.x = d.layerImg.x;\r\n					obj.y = d.layerImg.y;\r\n					obj.visibility = 'show';\r\n				} else {\r\n					d.layers[i].visibility = 'hidden';\r\n				}\r\n			} // for\r\n		} else if( IE ) {\r\n\r\n			document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n		}\r\n	} //showMsg()\r\n	\r\n	function setFocusEl(msgID) {\r\n		focusEl = msgID;\r\n		alert(msgID);\r\n	}\r\n	\r\n	function noFocus() {\r\n		focusMsg = -1;\r\n		showMsg(0);\r\n	}\r\n	\r\n	function mOut() {\r\n		if( focusMsg != -1 ) {\r\n			showMsg(focusMsg);\r\n		} else {\r\n			showMsg(0);\r\n		}\r\n	}\r\n");
            // The separator ends up inside a JavaScript string literal, so a single backslash must
            // be written as two characters; the Java literal "\\\\" is exactly those two
            // backslashes. The slash separator is written unchanged.
            String delimDir = File.separator;
            if (delimDir.equals("\\"))
                delimDir = "\\\\";
            // The generated script builds the deploy directory as the selected server's root, the
            // separator and the application name, and stops doing so once the user edits or
            // browses the directory field.
            out.print("\r\n	function updateDeployDir( server ) { // Updates App Deploy Dir to be current server path\r\n		if( !noUpdate ) { \r\n			d.forms[0].app_rootdir.value = arrServerRoots[server.selectedIndex] + \"");
            out.print(delimDir);
            out.print("\" + d.forms[0].app_name.value;\r\n		}\r\n	}\r\n	\r\n	function writeDeployDir( appName ) { // Appends App Name to App Root Dir\r\n		if( !noUpdate ) { \r\n			d.forms[0].app_rootdir.value = arrServerRoots[d.forms[0].jrun_j.selectedIndex] + \"");
            out.print(delimDir);
            out.print("\" + d.forms[0].app_name.value;\r\n		}\r\n	}\r\n	function writeDeployDir2( warDir ) { // If it doesn't end in .war then set the deploy dir to the same value\r\n		if( !noUpdate ) {\r\n			if( warDir.value.indexOf(\".war\") == -1 ) { // No .war in path\r\n				d.forms[0].app_rootdir.value = warDir.value;\r\n				stopUpdating();\r\n			}\r\n		}\r\n	}\r\n	\r\n	function stopUpdating() {\r\n		noUpdate = true;\r\n	}\r\n	</SCRIPT>\r\n	\r\n</HEAD>\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'> <FORM NAME='deploy_form' ACTION='");
            // The form posts back to this same URI, escaped because it comes from the request.
            out.print(htmlEscape(reqURI));
            out.print("' METHOD='post'>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n	<TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n	<TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n	<TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n	<TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n	<TD HEIGHT=700></TD>\r\n	<TD VALIGN='top'>\r\n		<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n		<TR>\r\n			<TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n				<BR>\r\n				<H2> Web アプリケーションの公開</H2><BR> <A HREF='/jvm/webAppFolder.jsp?jrun_j=");
            // The server id is URL-encoded in each link because it comes from request input.
            out.print(URLEncoder.encode(jrunj));
            out.print("' STYLE='color:224400;'>メイン ページに戻る</A><BR> <A HREF='/jvm/appEdit.jsp?jrun_j=");
            out.print(URLEncoder.encode(jrunj));
            out.print("' STYLE='color:224400;'>アプリケーションの編集</A><BR> <A HREF='/jvm/appCreate.jsp?jrun_j=");
            out.print(URLEncoder.encode(jrunj));
            out.print("' STYLE='color:224400;'>アプリケーションの作成</A><BR> <SPAN STYLE='color:999999;font-weight:bold;'>アプリケーションの公開</SPAN><BR> <A HREF='/jvm/appRemove.jsp?jrun_j=");
            out.print(URLEncoder.encode(jrunj));
            out.print("' STYLE='color:224400;'>アプリケーションの削除</A><BR>\r\n				<P ALIGN='left'><BR> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>アプリケーションを公開するたびに、JRun サーバーを再起動する必要が あります。</SPAN></B> </P>\r\n				<BR>\r\n				<DIV CLASS='errorMsg'>");
            // Written unescaped because it holds markup; the form values it includes were escaped
            // when the message was built.
            out.print(strWarning);
            out.print("</DIV>		\r\n			</TD>\r\n		</TR>\r\n		</TABLE>\r\n	</TD>\r\n	<TD></TD>\r\n	<TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n		<BR>\r\n		<TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n		<TR>\r\n			<TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n				<TR BGCOLOR='#779900'>\r\n					<TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n						<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n						<TR>\r\n							<TD><P CLASS=\"highlight\">Web アプリケーションの情報</P></TD>\r\n						</TR>\r\n						</TABLE>\r\n					</TD>\r\n				</TR>\r\n				</TABLE>\r\n			</TD>\r\n		</TR>\r\n		</TABLE>\r\n	\r\n		<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n		<TR>\r\n			<TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n				<TR BGCOLOR=\"ffffee\">\r\n					<TD HEIGHT=100>\r\n						<TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n						<TR>\r\n							<TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>サーブレット War ファイルまたはディレクトリ:</SPAN></TD>\r\n							<TD><INPUT TYPE='text' NAME='war_path' VALUE='");
            out.print(htmlEscape(warPath));
            out.print("' onFocus='showMsg(1, true);' onBlur='noFocus(),writeDeployDir2(this);'><INPUT TYPE=\"button\" NAME=\"browse_button\" VALUE=\"参照\" onClick=\"browseWindow('war_path', '.war');\"></TD>\r\n						</TR>\r\n						<TR>\r\n							<TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>JRun サーバー名:</SPAN></TD>\r\n							<TD><SELECT NAME='jrun_j' SIZE=3 onFocus='showMsg(2, true);' onBlur='noFocus();' onChange='updateDeployDir(this);'>\r\n								");
            out.print(selectedOptions);
            out.print("\r\n								</SELECT></TD>\r\n						</TR>\r\n						<TR>\r\n							<TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(3);' onMouseOut='mOut();'>アプリケーション名:</SPAN></TD>\r\n							<TD><INPUT TYPE='text' NAME='app_name' VALUE='");
            out.print(htmlEscape(appName));
            out.print("' onFocus='showMsg(3, true);' onBlur='noFocus(),writeDeployDir(this);'></TD>\r\n						</TR>\r\n						<TR>\r\n							<TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(4);' onMouseOut='mOut();'>アプリケーション ホスト:</SPAN></TD>\r\n							<TD><SELECT NAME='app_host' onFocus='showMsg(4, true);' onBlur='noFocus();'>\r\n							");
            // Host entries are property keys that start with "webapp.host."; a null result is
            // treated as no hosts.
            String webAppHosts[] = pM
                    .getPropertyKeys(jrunj, "webapp.host.");
            if (webAppHosts == null) {
                webAppHosts = new String[0];
            }
            ;
            String webAppHostsN[] = new String[webAppHosts.length + 1];
            ;

            // Shifts the keys up one place so slot 0 can hold the empty any-host entry; for
            // example ["webapp.host.a"] becomes ["", "webapp.host.a"].
            System.arraycopy(webAppHosts, 0, webAppHostsN, 1,
                    webAppHosts.length);

            webAppHostsN[0] = "";
            webAppHosts = webAppHostsN;

            for (int i = 0; i < webAppHosts.length; i++) {
                String strHost = "";
                String strHostValue = "";
                String strSelected = "";
                // The empty entry gets the any-host label and an empty value; other keys lose
                // their prefix, so "webapp.host.a" gives value and label "a".
                if (webAppHosts[i].equals("")) {
                    strHost = "すべてのホスト &nbsp;";
                } else { // 'webapp.host.'
                    strHost = JRunAdminHTML.searchAndReplace(webAppHosts[i],
                            "webapp.host.", "");
                    ;
                    strHostValue = strHost;
                }
                ;

                // On a GET appHost is empty, so the any-host option is the one selected; after a
                // POST the submitted host stays selected.
                if (strHostValue.equals(appHost))
                    strSelected = " SELECTED";
                out
                        .println("<OPTION VALUE='"
                                + strHostValue
                                + "'"
                                + strSelected
                                + ">"
                                + strHost
                                + "\n");
            }
            ;

            out.print("\r\n								</SELECT></TD>\r\n						</TR>\r\n						<TR>\r\n							<TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(5);' onMouseOut='mOut();'>アプリケーションの URL:</SPAN></TD>\r\n							<TD><INPUT TYPE='text' NAME='app_URL' VALUE='");
            out.print(htmlEscape(appURL));
            out.print("' onFocus='showMsg(5, true);' onBlur='noFocus();'></TD>\r\n						</TR>\r\n						<TR>\r\n							<TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(6);' onMouseOut='mOut();'>アプリケーションの 公開 ディレクトリ:</SPAN></TD>\r\n							<TD><INPUT TYPE='text' NAME='app_rootdir' VALUE='");
            out.print(htmlEscape(strDefaultServerRoot));
            out.print("' onFocus='showMsg(6, true),stopUpdating();' onBlur='noFocus();'><INPUT TYPE=\"button\" NAME=\"browse_button\" VALUE=\"参照\" onClick=\"browseWindow('app_rootdir'),stopUpdating();\"></TD>\r\n						</TR>\r\n						<TR>\r\n							<TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n							<TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n						</TR>\r\n						</TABLE>\r\n					</TD>\r\n				</TR>\r\n				<TR BGCOLOR='#e1e8c8'>\r\n					<TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='公開' CLASS='buttons'></TD>\r\n				</TR>\r\n				</TABLE>\r\n			</TD>\r\n		</TR>\r\n		</TABLE>\r\n		<P ALIGN='left'>\r\n		<IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n		<DIV ID='holder'></DIV>\r\n		</P>\r\n	</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n");
            out.flush();
            pageContext.include("/includes/copyright.html");
            // The msg0 to msg6 blocks are the help texts that showMsg(m) shows by number; msg0 is
            // the default shown by init() and noFocus().
            out.print("\r\n\r\n<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P> このウィザードでは、新しいサーブレット 2.2 Web アプリケーションを公開します。</DIV>\r\n\r\n<DIV ID='msg1'><!--War Path--> <B>サーブレット War ファイルまたはディレクトリ</B> <P> サーバーに公開する Web アプリケーションの絶対パスを入力します。<BR>  このパスは、サーブレット 2.2 仕様で定義されている Web アーカイブ ディレクトリ構造<BR> が含まれる war ファイルまたはディレクトリでなければなりません。</P>\r\n</DIV>\r\n\r\n<DIV ID='msg2'><!--Server Name--> <B>JRun サーバーの名前</B> <P> この Web アプリケーションの公開先の JRun サーバー インスタンスの名前を <BR>指定します。</DIV>\r\n\r\n<DIV ID='msg3'><!--Application Name--> <B>アプリケーション名</B> <P> Web アプリケーションの固有名を定義します。この名前は、<BR> JRun Management Console、およびランタイムに作成されるロギング エントリで<BR> この Web アプリケーションを識別するために使用されます。</DIV>\r\n\r\n<DIV ID='msg4'><!--Application Host--> <B>アプリケーション ホスト</B> <P> すでに定義されているホスト以外のすべてのホスト。</DIV>\r\n\r\n<DIV ID='msg5'><!--Application URL--> <B>アプリケーションの URL</B> <P> この Web アプリケーションにアクセスするために、クライアントによって使用される <BR> URL 接頭辞を指定します。 <P> 例: <TABLE BORDER=1 CELLPADDING=2 CELLSPACING=0>\r\n<TR>\r\n	<TD><P><B>値</B></P></TD>\r\n	<TD><P><B>URL の有効性</B></P></TD>\r\n	<TD><P><B>コメント</B></P></TD>\r\n</TR>\r\n<TR BGCOLOR='#e1e8c8' VALIGN='top'>\r\n	<TD><CODE>/myapp</CODE></TD>\r\n	<TD><P>http://myHost1/myapp または <P>http://myHost2/myapp または <P>http://myHostN/myapp</P> </TD>\r\n	<TD><P>パス「/myapp」を使用して、 <BR> どのホストからでもアプリケーションを <BR> 要求できるようにします。</P></TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n	<TD><CODE>//myHost1/myapp</CODE></TD>\r\n	<TD><P>http://myHost1/myapp のみ</P></TD>\r\n	<TD><P>このアプリケーションにアクセスするには、 <BR> 「http://myHost1」という名前のホストを <BR> 経由する必要があります。</P></TD>\r\n</TR>\r\n</TABLE>\r\n</DIV>\r\n\r\n<DIV ID='msg6'><!--Application Root Dir/Target Root--> <B>アプリケーション ルート ディレクトリ</B> <P> これは、Web アプリケーションの内容が公開されるディレクトリで、JRun はこのディレクトリ <BR> を使って、アプリケーションを使用したり、修正したりします。ただし、このディレクトリにある <BR> 既存のファイルは上書きされます。 </DIV>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable _e) {
            // ServletException, IOException and RuntimeException are rethrown unchanged; any other
            // Throwable is passed to handleException, and the exception that call returns is
            // thrown in its place.
            try {
                if (_e instanceof ServletException)
                    throw (ServletException) _e;
                if (_e instanceof IOException)
                    throw (IOException) _e;
                if (_e instanceof RuntimeException)
                    throw (RuntimeException) _e;
                throw JRunJSPStaticHelpers.handleException(_e,
                        pageContext);
            } catch (Throwable t) {
                throw t;
            }
        } finally {
            // Runs on every exit, including the early redirects, so the page context is always
            // handed back to the factory.
            __jspFactory.releasePageContext(pageContext);

        }
    }

    /**
     * Encodes the five characters that can break out of HTML text or quoted attributes; a null
     * input returns null. Escaping the single quote matters because this page's attributes use
     * single quotes. For example a<b' becomes a&lt;b&#39;.
     */
    private static String htmlEscape(String s) {
        if (s == null)
            return s;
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
     * Backslashes are doubled before quotes are escaped; in the other order, the backslash added
     * in front of each quote would be doubled as well. For example a"b becomes a\"b. A null input
     * returns null.
     */
    private static String jsEscape(String s) {
        if (s == null)
            return s;
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Caches the loaded JRunAdminHTML class so that classForName runs only while this field is
     * still null.
     */
    static java.lang.Class jrunAdminHtmlClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers do not have
     * to declare it.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
