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

public class jrun__jvm__hosts2ejspe extends HttpJSPServlet implements JRunJspPage {
    private ServletConfig config;

    private ServletContext application;

    private Object page = this;

    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * The entries are matched by index with the modification times below. The final null and 0 end
     * both lists.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    private static final String[] dependencies = new String[] {
        "/jvm/hosts.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/properties_display.inc", null
    };

    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    private static final long[] lastModifiedTimes = new long[] {
        967400888000L, 968842914000L, 967400888000L, 967400888000L, 968628867000L, 0L
    };

    public int __getTranslationVersion() {
        return 14;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The servlet config and context are fetched once, on the first request, and kept in
        // fields for later calls.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        response.setContentType("text/html; charset=SJIS");
        // The page uses a session, an 8192-character output buffer and autoflush. Output beyond
        // the buffer is sent as it is written.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            out.print("\r\n" + "\r\n" + "");
            //############################
            //default: header START
            //############################

            //logger
            LogManager.getLogger("jmc");

            //Configuration
            JRun30Configuration cf = null;
            JRun30PropertyManager pm = null;
            EjbConfiguration ejbc = null;

            try {
                // The configuration and property manager are cached per session. If creating them
                // throws, the error is only printed, and both stay null for the rest of the
                // request.
                if (session.getAttribute("Config") == null) {
                    cf = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    cf.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", cf);
                } else {
                    cf = (JRun30Configuration) session.getAttribute("Config");
                }

                if (session.getAttribute("PropMgr") == null) {
                    pm = (JRun30PropertyManager) cf.getPropertyManager();
                    session.setAttribute("PropMgr", pm);
                } else {
                    pm = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            //Authentication check AND redirect if not auth unless installer
            Authentication authentication = null;
            try {
                // If authentication fails, the exception message is written into the page output,
                // not stopped.
                authentication = cf.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }

            //check for ejbEnabled
            boolean ejbEnabled = false;
            String jvmVersion = System.getProperty("java.version");
            try {
                int idx = jvmVersion.indexOf(".");
                // Only the minor number decides EJB support; the major number is parsed but never
                // compared. For "1.3.0": idx=1, idx2=3, min=3, so EJB is on. For "1.1.8": min=1,
                // so it stays off.
                int maj = (new Integer(jvmVersion.substring(0, idx))).intValue();
                int idx2 = jvmVersion.indexOf('.', idx + 1);
                // A version with one dot, like "1.2", has no second dot, so the minor number runs
                // to the end of the string: "1.2" gives min=2.
                if (idx2 == -1) { // no second dot
                    idx2 = jvmVersion.length();
                }
                int min = (new Integer(jvmVersion.substring(idx + 1, idx2))).intValue();
                if (min >= 2 || !System.getProperty("java.version").startsWith("1.")) {
                    ejbEnabled = true;
                }
            } catch (Exception e) {
                // If the version string cannot be parsed (no dot, or a part that is not a number),
                // EJB support is switched on by default.
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                ejbEnabled = true;
            }

            //see if Ejipt is available
            if (ejbEnabled) {
                try {
                    // The class is loaded only to see if it exists. The result is never used, and
                    // any failure to load it turns EJB support off.
                    Class ejiptDeployAdminClass = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                } catch (Exception ex1) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。" + ">>" + ex1.getMessage());
                    ejbEnabled = false;
                }
            }

            //check to see if EJB pricing allows EJB tab
            String myVal = pm.getPropertyValue("serial", "serial.serial_number");
            String epSer = "";
            // A serial number whose sixth character is "p" or "P" turns EJB support off, even when
            // the JVM and the class check allowed it. Serials shorter than six characters, or a
            // null value, skip this check.
            if ((myVal != null) && (myVal.length() >= 6) && myVal.substring(5, 6).toLowerCase().equals("p")) {
                ejbEnabled = false;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }

            //handle EJB admin
            if (ejbEnabled) {
                // The EJB configuration is cached in the session and built only on the first
                // request where EJB support is on.
                if (session.getAttribute("EjbConfig") == null) {
                    ejbc = cf.getEjbConfiguration();
                    session.setAttribute("EjbConfig", ejbc);
                } else {
                    ejbc = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }

            //need the "current" jsp name to encode for login redir
            String jspPage = request.getRequestURI();
            String jspQS = "";
            if (request.getQueryString() != null) {
                jspQS = request.getQueryString();
            }

            // The login page and anything under /installer/ are exempt, so they never redirect to
            // the login page themselves.
            if (!authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && (request.getServletPath().indexOf("/installer/") == -1)) {
                String msg = "";
                // jrun_msg stays empty only when the URI starts with /index.jsp. Every other page
                // sends "2".
                if (!jspPage.startsWith("/index.jsp")) {
                    msg = "2";
                }
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);//302
                // The return reference is always the URI plus "?" plus the query, so a request
                // with no query still ends in "?". For example, /jvm/hosts.jsp with jrun_j=default
                // becomes the encoded form of "/jvm/hosts.jsp?jrun_j=default".
                String loginPage = "/security/login.jsp?jrun_msg=" + msg + "&jrun_ref=" + URLEncoder.encode(jspPage + "?" + jspQS);
                String url = response.encodeRedirectURL(loginPage);
                response.setHeader("Location", url);
                // The response carries only a status and a Location header. Nothing else on the
                // page is written.
                return;
            }

            //role check: for user/admin; role type
            boolean isAdmin = false;
            // Admin rights come only from the user name matching "admin", ignoring case.
            if ((authentication.getUserName() != null) && authentication.getUserName().toLowerCase().equals("admin")) {
                isAdmin = true;
            }

            //get jvm list for later role validation
            String allJVMs[] = new String[0];
            try {
                allJVMs = authentication.getAvailableJvms();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            //get machine name
            InetAddress me = InetAddress.getLocalHost();
            String myhost = me.getHostName();

            //page vars
            //header jsp or form jsp to send back to
            String headerJSP = "/index.jsp"; //root frame
            String contentJSP = "";
            String thisSection = "";
            String thisSectionDesc = "";
            String thisSectionHelp = "";
            String section = "";
            String nextSection = "";
            String jrun_private = "";
            String jvmAlias = "";
            String props = "";
            String jvmURL = ""; // for props, if needed
            String icFlag = ""; //for direct call to IC tab, from app pg links

            //cf, session vars
            if (request.getParameter("jrun_ref") != null) {
                // jrun_ref replaces the default /index.jsp target, trimmed of surrounding white
                // space.
                headerJSP = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            }

            //query string vars
            String jvm = ""; //required

            String action = ""; //delete
            if (request.getParameter("jrun_a") != null) {
                action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
            }

            String matt = "";
            if (request.getParameter("jrun_m") != null) {
                matt = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            }
            //Get jvm even if m exists
            if (request.getParameter("jrun_j") != null) {
                jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
            }

            String webApp = "";
            if (request.getParameter("jrun_wa") != null) {
                webApp = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            }

            if (request.getParameter("jrun_p") != null) {
                props = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
            }

            // call JS function from main > contentFrame page
            String jsCallFxn = "";
            if (request.getParameter("jrun_jsCallFunction") != null) {
                jsCallFxn = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
            }

            // JS alert in the main page frame
            String jsAlert = "";
            if (request.getParameter("jrun_jsAlert") != null) {
                jsAlert = request.getParameter("jrun_jsAlert").trim();
            }
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                // When both parameters are present, the encoded form wins. Its URL-decoded text is
                // turned back into ISO-8859-1 bytes and read again as SJIS, so multibyte text
                // survives the round trip.
                jsAlert = (new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS")).trim();
            }

            //for import
            String jar = "";
            if (request.getParameter("jrun_jar") != null) {
                jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            }

            //for ejb
            String ejb = "";
            if (request.getParameter("jrun_ejb") != null) {
                ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            }

            //fix for jrun_j vs. jrun_jvm.servlet=servlet.op
            //must be done before role check
            //check for "|" and if found, split
            if (jvm.indexOf("|") != -1) {
                StringTokenizer st = new StringTokenizer(jvm, "|");
                jvm = st.nextToken();
            }

            //build return URL w/o j=
            String qs = "jrun_j=" + jvm; //default for err msg link

            //role check: non-admin user for other jvm
            if ((authentication.getUserName() != null) && (isAdmin == false) && !jvm.equals("")) {
                //verify non-admins jvm
                boolean jvmOK = false;
                // Every entry is scanned without an early exit. A single exact, case-sensitive
                // match allows the JVM.
                for (int i = 0; i < allJVMs.length; i++) {
                    if (allJVMs[i].equals(jvm)) {
                        jvmOK = true;
                    }
                }
                //if serial number & no jvm in list, bad for us
                if (jvm.equals("serial")) {
                    jvmOK = false;
                }
                if (!jvmOK) { //non-admin user using wrong jvm or a jsp requiring a jvm w/o one
                    //go to error handling
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
            }

            boolean winNT = false;
            boolean onWindows = true;

            //if all ok, setup content
            String propSet = "";
            if (request.getParameter("jrun_propSet") != null) {
                propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }

            Vector keyList = new Vector();
            Vector finalKeyList = null;
            Vector finealKeyListAttrs = new Vector();
            Vector finalKeyListLabels = new Vector();
            String finalSearch = "";
            boolean disable = false;
            Dictionary desc = null;
            Dictionary def = null;
            // The descriptions and globals are stored in the session on first use, so later
            // requests in the same session reuse those dictionaries and do not read them again.
            if (session.getAttribute("jrun_desc") == null) {
                desc = pm.getDescriptions();
                session.setAttribute("jrun_desc", pm.getDescriptions());
            } else {
                desc = (Dictionary) session.getAttribute("jrun_desc");
            }
            if (session.getAttribute("jrun_def") == null) {
                def = pm.getGlobals();
                session.setAttribute("jrun_def", pm.getGlobals());
            } else {
                def = (Dictionary) session.getAttribute("jrun_def");
            }

            //css ver of popup size
            int popWidth = 175;
            int popHeight = 40;
            boolean isNS4 = false;
            boolean onLinux = false;
            // Any browser whose User-Agent lacks "MSIE" is treated as Netscape 4. Only those
            // browsers can have onWindows turned off, when the agent also lacks "win" in any case.
            if (request.getHeader("USER-AGENT").indexOf("MSIE") == -1) {
                isNS4 = true;
                if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
                    onWindows = false;
                }
            }
            if (isNS4) { // netscape
                int popWidth2 = 30;
            }

            int localToolID = 0;
            String localQS = "";
            String localPropMgr = "";

            String insertAMS = "";

            String onUnLoad = "";
            // In edit mode, the window reloads its opener when it closes.
            if (action.equals("edit")) {
                onUnLoad = "onUnLoad='openerReload();'";
            }

            String clientResponse = "";
            String validationError = "";

            out.print("" + "\r\n" + "");
            JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            if (HTML == null) {
                // The class object is looked up once and kept in a static field. The bean is
                // created in session scope if it is missing, and then read back from the session
                // either way.
                if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHTMLClass != null) ? jrunAdminHTMLClass : (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209)) {
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                } else {
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                }
            }
            // The session bean is also put in page scope, so includes and helpers can find it
            // under "HTML".
            pageContext.setAttribute("HTML", HTML);
            out.print("" + "\r\n" + "\r\n" + "");
            //############################
            //default: header END
            //############################
            out.print("" + "\r\n" + "" + "" + "\r\n" + "");
            /* page specific vars, our vars for this page and its title */
            String sectionTitle = "アプリケーション ホスト";//"Host";
            String sectionDesc = "Web アプリケーションには、そのアプリケーションのホストを通じてアクセスします。アプリケーション ホストは、2 つ以上の Web サイト ホスト名 (www.site.example, www2.site.example など) に対してマッピングされます。<BR>この機能は、主に複数のドメインやクラスタを管理する管理者が使用します。";
            String sectionHelp = "<B>アプリケーション ホスト名</B> - スペースを入れずに固有名を入力します。Web  アプリケーションを定義するときは、アプリケーションのホスト名が必要です。<BR><B>Web サイトのホスト名</B> - Web サイトのホスト名をコンマで区切って入力します。たとえば、「machine1, machine1.site.example, machine1.site.example:8000, www.server.example」のように入力します。";
            String[] colHeads = {"アプリケーション ホスト名*","Web サイトのホスト名*"} ; // column headings, * marks required fields
            /* get params for later display */
            int propSetID = 1;
            // Every key read or written on this page starts with this prefix. getFinalKeyList
            // expands it into the concrete keys for the chosen JVM.
            String thisProp = "webapp.host.";
            keyList.addElement(thisProp);
            finalKeyList = JRunAdminHTML.getFinalKeyList(jvm, keyList, finealKeyListAttrs, finalKeyListLabels, pm);

            /* bread crumb trail at top of page, uses the web app display name */
            String wapp = "";
            if (!webApp.trim().equals("")) {
                String defaultName = pm.getPropertyValue(jvm, "web-app.display-name");
                // The display name falls back to the raw jrun_wa value when it is missing or
                // blank. It is HTML-encoded in both cases because it goes into markup.
                if (defaultName == null || defaultName.trim().equals("")) {
                    defaultName = webApp;
                }
                wapp = "> Web Applications > " + htmlEncode(defaultName); //get name
            }
            out.print("" + "\r\n" + "\r\n" + "");

            //check to see if an update has occured
            if (action.equals("edit") && (request.getMethod().equals("POST"))) { // update clicked, verify required & int fields
                /* Validate Update */
                if (propSetID == 0) {
                    validationError = JRunAdminHTML.validate(request, response);
                }

                if (validationError.equals("")) { // ok to show next step
                    // An empty result from setValues means every update succeeded. Any text
                    // returned is the list of errors.
                    clientResponse = JRunAdminHTML.setValues(propSetID, jvm, webApp, pm, thisProp, request, response, disable); // updates
                    if (clientResponse.equals("")) {
                        response.sendRedirect("/properties/closer.jsp");
                    } else {
                        // The message is placed inside a double-quoted JS string within a
                        // single-quoted onLoad attribute. So backslashes become slashes, CR/LF
                        // becomes the literal two-character escape, single quotes become
                        // backticks, which would otherwise end the attribute, and double quotes
                        // and ampersands become Unicode escapes, which would otherwise end the
                        // string.
                        clientResponse = JRunAdminHTML.searchAndReplace(clientResponse, "\\", "/"); // for directory paths
                        clientResponse = JRunAdminHTML.searchAndReplace(clientResponse, "\r\n", "\\r\\n"); // JS on single line, can't use \r\n
                        clientResponse = JRunAdminHTML.searchAndReplace(clientResponse, "'", "`"); // JS single quote issue
                        clientResponse = JRunAdminHTML.searchAndReplace(clientResponse, "\"", "\\u0022"); // JS double quote issue
                        clientResponse = JRunAdminHTML.searchAndReplace(clientResponse, "&", "\\u0026"); // HTML entity issue
                        clientResponse = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + clientResponse + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
                    } // ok to show
                } else {
                    // The validation text goes into the JS call as it is, with none of the
                    // replacements made above.
                    clientResponse = "showUpdateErrors(\"" + validationError + "\")";
                } //validate
            } // if for update
            out.print("" + "\r\n" + "<HTML>\r\n" + "<HEAD>\r\n" + "        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n" + "");
            //CYDAREX CSS
            if (!isNS4) { //IE
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (onWindows) { //NS4 for Windows
                out.print("\r\n" + "                ");
                out.print("<STYLE>\r\n" + "<!-- Netscape does NOT accept underscore -->\r\n" + "<!--\r\n" + "A { TEXT-DECORATION : none }\r\n" + "A:hover { COLOR : #996600;\r\n" + "\tTEXT-DECORATION : underline; }\r\n" + "BODY { BACKGROUND-COLOR : white;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 10pt; }\r\n" + "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 10pt; }\r\n" + ".cydarex,P  {\r\n" + "   \tFONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px; }\r\n" + ".blueBG { BACKGROUND-COLOR : #006043; }\r\n" + ".header  { FONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 10pt; }\r\n" + "H2 { FONT-SIZE : 13pt;\r\n" + "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n" + "\tFONT-WEIGHT : bold;\r\n" + "\tLINE-HEIGHT : 20px; }\r\n" + ".spacer10pt { FONT-SIZE : 10pt }\r\n" + ".copyright  { COLOR : black;\r\n" + "   \tFONT-SIZE : 8pt;\r\n" + "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n" + ".inverseText { COLOR : #ffffee; }\r\n" + ".small { FONT-SIZE : 8pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 15px; }\r\n" + ".infoHeader { COLOR :#006043;\r\n" + "\tFONT-FAMILY : verdana, arial, helvetica;\r\n" + "\tFONT-SIZE : 20pt; }\r\n" + ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n" + "\tFONT-SIZE : 9pt; }\r\n" + "#currentUser  { COLOR : #996633;\r\n" + "   \tFONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : bold; }\r\n" + "#brandingLogin { COLOR : 006043;\r\n" + "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt; }\r\n" + "#sectHead { COLOR : white;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 10pt;\r\n" + "\tFONT-WEIGHT : bold; }\r\n" + "#sectDesc { COLOR : black;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt; }\r\n" + "\t\r\n" + "<!-- Field Heading -->\r\n" + ".field { BACKGROUND-COLOR : silver;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt; }\r\n" + "\t\r\n" + "<!-- Property List/Edit -->\r\n" + ".contentList { COLOR : #006043;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt; }\r\n" + ".contentEdit { COLOR : #6B8E23;\r\n" + "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 9pt;  }\r\n" + ".inputStatic { WIDTH:265px;\r\n" + "   \tFONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px;}\r\n" + ".inputShort { WIDTH:165px;\r\n" + "   \tFONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px;}\r\n" + "\t\r\n" + "<!-- Key Search -->\r\n" + ".contentListBlack { COLOR : black;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt; }\r\n" + ".contentListWhite { COLOR : white;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt; }\r\n" + "\r\n" + "<!-- Nav Page Body -->\r\n" + ".nav { COLOR : blue;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 8pt;  }\r\n" + "\t\r\n" + "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n" + ".button { BACKGROUND : #006043;\r\n" + "\tCOLOR : white;\r\n" + "\tFONT-SIZE : 9pt;\r\n" + "\tFONT-WEIGHT : bold; }\r\n" + "\r\n" + ".highlight { COLOR : #ffffee;}\r\n" + "\r\n" + "<!-- Left area error msg for wizards & tools -->\r\n" + ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tTEXT-ALIGN : left;\r\n" + "\tCOLOR : red;\r\n" + "\tFONT-WEIGHT : normal; }\r\n" + "\r\n" + "<!-- Connector Wizard -->\r\n" + ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 9pt;\r\n" + "\tFONT-WEIGHT : normal; }\r\n" + ".conWhiteFonts { COLOR : white;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 9pt; }\r\n" + ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 7pt;\r\n" + "\tTEXT-INDENT : 0px;\r\n" + "\tLINE-HEIGHT : 15px; }\r\n" + ".buttons  {\tWIDTH :70px;\r\n" + "   \tFONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px; }\r\n" + ".buttonsWide  { WIDTH : 200px;\r\n" + "\tFONT-SIZE : 9pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px; }\r\n" + "-->\r\n" + "</STYLE>\r\n" + "\r\n" + "");
                out.print("\r\n" + "        ");
            } else { //NS4 for Mac,UNix,etc
                out.print("\r\n" + "                ");
                out.print("<STYLE>\r\n" + "<!-- Netscape does NOT accept underscore -->\r\n" + "A { TEXT-DECORATION : none }\r\n" + "A:hover { COLOR : #996600;\r\n" + "\tTEXT-DECORATION : underline; }\r\n" + "BODY { BACKGROUND-COLOR : white;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 10pt; }\r\n" + "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 10pt; }\r\n" + ".cydarex,P  {\r\n" + "   \tFONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px; }\r\n" + ".blueBG { BACKGROUND-COLOR : #006043; }\r\n" + ".header  { FONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 10pt; }\r\n" + "H2 { FONT-SIZE : 13pt;\r\n" + "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n" + "\tFONT-WEIGHT : bold;\r\n" + "\tLINE-HEIGHT : 20px; }\r\n" + ".spacer10pt { FONT-SIZE : 10pt }\r\n" + ".copyright  { COLOR : black;\r\n" + "   \tFONT-SIZE : 11pt;\r\n" + "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n" + ".inverseText { COLOR : #ffffee; }\r\n" + ".small { FONT-SIZE : 11pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 15px; }\r\n" + ".infoHeader { COLOR :#006043;\r\n" + "\tFONT-FAMILY : verdana, arial, helvetica;\r\n" + "\tFONT-SIZE : 20pt; }\r\n" + ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n" + "\tFONT-SIZE : 12pt; }\r\n" + "#currentUser  { COLOR : #996633;\r\n" + "   \tFONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : bold; }\r\n" + "#brandingLogin { COLOR : 006043;\r\n" + "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt; }\r\n" + "#sectHead { COLOR : white;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 10pt;\r\n" + "\tFONT-WEIGHT : bold; }\r\n" + "#sectDesc { COLOR : black;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt; }\r\n" + "\t\r\n" + "<!-- Field Heading -->\r\n" + ".field { BACKGROUND-COLOR : silver;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt; }\r\n" + "\t\r\n" + "<!-- Property List/Edit -->\r\n" + ".contentList { COLOR : #006043;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt; }\r\n" + ".contentEdit { COLOR : #6B8E23;\r\n" + "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 12pt;  }\r\n" + ".inputStatic { WIDTH:265px;\r\n" + "   \tFONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px;}\r\n" + ".inputShort { WIDTH:165px;\r\n" + "   \tFONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px;}\r\n" + "\t\r\n" + "<!-- Key Search -->\r\n" + ".contentListBlack { COLOR : black;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt; }\r\n" + ".contentListWhite { COLOR : white;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt; }\r\n" + "\r\n" + "<!-- Nav Page Body -->\r\n" + ".nav { COLOR : blue;\r\n" + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tFONT-SIZE : 11pt;  }\r\n" + "\t\r\n" + "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n" + ".button { BACKGROUND : #006043;\r\n" + "\tCOLOR : white;\r\n" + "\tFONT-SIZE : 12pt;\r\n" + "\tFONT-WEIGHT : bold; }\r\n" + "\r\n" + ".highlight { COLOR : #ffffee;}\r\n" + "\r\n" + "<!-- Left area error msg for wizards & tools -->\r\n" + ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n" + "\tTEXT-ALIGN : left;\r\n" + "\tCOLOR : red;\r\n" + "\tFONT-WEIGHT : normal; }\r\n" + "\r\n" + "<!-- Connector Wizard -->\r\n" + ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 12pt;\r\n" + "\tFONT-WEIGHT : normal; }\r\n" + ".conWhiteFonts { COLOR : white;\r\n" + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 12pt; }\r\n" + ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n" + "\tFONT-SIZE : 7pt;\r\n" + "\tTEXT-INDENT : 0px;\r\n" + "\tLINE-HEIGHT : 15px; }\r\n" + ".buttons  {\tWIDTH:70px;\r\n" + "   \tFONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px; }\r\n" + ".buttonsWide  { FONT-SIZE : 12pt;\r\n" + "   \tFONT-FAMILY : arial,sans-serif;\r\n" + "   \tFONT-WEIGHT : normal;\r\n" + "   \tFONT-STYLE : normal;\r\n" + "   \tTEXT-INDENT : 0px;\r\n" + "   \tLINE-HEIGHT : 17px; }\r\n" + "\t\r\n" + "</STYLE>\r\n" + "\r\n" + "");
                out.print("\r\n" + "        ");
            }
            out.print("\r\n" + "");
            if (action.equals("edit")) {
                // edit window background
                out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
            }
            out.print("\r\n" + "        ");

            // The JVM display name falls back to the raw JVM id when it is missing or blank.
            jvmAlias = pm.getPropertyValue(jvm, "jrun.server.displayname");
            if (jvmAlias == null || jvmAlias.trim().equals("")) {
                jvmAlias = jvm;
            }
            out.print("\r\n" + "        <SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n" + "        <SCRIPT>\r\n" + "        function setEditHeader() {\r\n" + "                if( parent.name == \"editWin\" ) {\r\n" + "                        // Need to set the header section caption, escape the section name ONLY\r\n" + "                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n" + "                                'jrun_j=' + escape('");
            // The JVM name is JS-escaped before being placed in the single-quoted script literal.
            // sectionTitle is a fixed string here and is written as it is.
            out.print(jsEncode(jvm));
            out.print("') + '&jrun_section=' + escape('");
            out.print(sectionTitle);
            out.print("');\r\n" + "                }\r\n" + "        }\r\n" + "\r\n" + "        function showUpdateErrors( msg ) {\r\n" + "                if( trim(msg) != \"\" ) {\r\n" + "                        alert( msg );\r\n" + "                }\r\n" + "        }\r\n" + "\r\n" + "        function validate() {\r\n" + "                var doSubmit = true;\r\n" + "                if( document.forms[0].propList ) { // If list exists\r\n" + "                        var checkElements = document.forms[0].propList.value;\r\n" + "                        var msg = \"\";\r\n" + "                        arr_elements = checkElements.split(\"|\");\r\n" + "                        for (var e=0; e<arr_elements.length; e++) {\r\n" + "                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n" + "                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n" + "                                        fType = arr_elementStuff[2]; // Form input type\r\n" + "                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n" + "                                        //alert(fType);\r\n" + "                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n" + "                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n" + "                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n" + "                                                        doSubmit = false;\r\n" + "                                                }\r\n" + "                                        } else if( fType == \"int\" ) {\r\n" + "                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n" + "                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n" + "                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n" + "                                                        doSubmit = false;\r\n" + "                                                }\r\n" + "                                        }\r\n" + "                                }\r\n" + "                        }\r\n" + "                        if( !doSubmit ) {\r\n" + "                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n" + "                                alert(msg);\r\n" + "                        }\r\n" + "                        return doSubmit;\r\n" + "                } else {\r\n" + "                        return doSubmit;\r\n" + "                } // if\r\n" + "        }\r\n" + "        </SCRIPT>\r\n" + "</HEAD>\r\n" + "\r\n" + "");
            // The two onLoad calls are joined with a comma, for example
            // onLoad='showUpdateErrors("…"),setEditHeader();'. With no message, only
            // setEditHeader() runs.
            if (!clientResponse.equals("")) {
                clientResponse += ",";
            }
            String bodyTag = "onLoad='" + clientResponse + "setEditHeader();'";
            out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            out.print(bodyTag);
            out.print(" ");
            out.print(onUnLoad);
            out.print(">\r\n" + "\r\n" + "");
            if (action.equals("edit")) {
                out.print("\r\n" + "\r\n" + "        <FORM NAME=\"thisForm\" ACTION=\"");
                // The form action repeats jrun_a=edit, so the POST comes back to the update branch
                // above. The JVM and web-app values are HTML-encoded because they sit inside the
                // attribute.
                out.print(htmlEncode(request.getRequestURI()));
                out.print("?jrun_a=edit&jrun_j=");
                out.print(htmlEncode(jvm));
                out.print("&jrun_wa=");
                out.print(htmlEncode(webApp));
                out.print("\" METHOD=\"post\">\r\n" + "        ");
                if (colHeads.length != 0) { // custom headings (array)
                    // The delete column comes first in the header row, unless propSetID is 5.
                    String headings = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n"; // delete column
                    if (propSetID == 5) { // no delete button for test input page
                        headings = "";
                    }
                    int tmpColSpan = 4;
                    int ch = 0;
                    for (ch = 0; ch < colHeads.length; ch++) {
                        String tmpWidth = "";
                        if (propSetID == 2) { // jdbc auth
                            // With propSetID 2, the second-to-last column takes the full width.
                            // Otherwise the last one does.
                            if (ch == colHeads.length - 2) { // page header section, jdbc wide
                                tmpWidth = " WIDTH='100%'";
                            }
                        } else if (ch == colHeads.length - 1) {
                            tmpWidth = " WIDTH='100%'";
                        }
                        // A heading that ends in a space is left out of the row, but it still
                        // counts toward ch and so toward the column span.
                        if (!colHeads[ch].endsWith(" ")) { // disregard listed blanks
                            headings += "<TD NOWRAP" + tmpWidth + "><P>&nbsp;" + colHeads[ch] + "&nbsp;</P></TD>\n";
                        }
                    }
                    // The span is one more than the number of headings, to cover the delete
                    // column. With the two headings here, propSetID 1 gives a span of 3.
                    if (propSetID != 2 && propSetID != 5) { // extra column for delete
                        tmpColSpan = ch + 1;
                    } else {
                        tmpColSpan = ch;
                    }
                    headings = "<TR BGCOLOR='#e1e8c8'>\n" + headings + "</TR>\n";

                    out.print("\r\n" + "\r\n" + "                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" + "                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
                    out.print(tmpColSpan);
                    out.print(" VALIGN=bottom><P CLASS='highlight'>");
                    out.print(sectionHelp);
                    out.print("</P></TD>\r\n" + "                </TR>\r\n" + "                ");
                    out.print(headings);
                    out.print("\r\n" + "                ");
                    // This form of getValues renders editable inputs, because of the true
                    // argument, and shows validationError next to them.
                    out.print(JRunAdminHTML.getValues(propSetID, finalKeyList, jvm, webApp, desc, def, pm, request.getRequestURI(), thisProp, true, request, response, props, validationError));
                    out.print("\r\n" + "                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
                    out.print(tmpColSpan);
                    out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n" + "                </TR>\r\n" + "                </TABLE>\r\n" + "        ");
                } else {
                    out.print("\r\n" + "\r\n" + "                ");
                    out.print(JRunAdminHTML.getValues(propSetID, finalKeyList, jvm, webApp, desc, def, pm, request.getRequestURI(), thisProp, true, request, response, props, validationError)); // edit values
                    out.print("\r\n" + "\r\n" + "        ");
                }
                out.print("\r\n" + "\r\n" + "        </FORM>\r\n" + "\r\n" + "");
            } else { // nav page
                out.print("\r\n" + "\r\n" + "        ");
                /* custom headings (array) */
                String headings = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n"; // space, page name, green link icon
                int tmpColSpan = 4;
                if (colHeads.length != 0) {
                    int ch = 0;
                    for (ch = 0; ch < colHeads.length; ch++) {
                        String tmpWidth = "";
                        if ((propSetID == 3) || (propSetID == 6)) { // jdbc auth
                            if (ch == colHeads.length - 5) { // page header section, jdbc wide
                                tmpWidth = " WIDTH='100%'";
                            }
                        } else if (ch == colHeads.length - 1) { // last column wide
                            tmpWidth = " WIDTH='100%'";
                        }
                        // In the navigation view, headings that end in "&nbsp;" are skipped, and
                        // the "*" marks for required fields are removed from the text. "アプリケーション
                        // ホスト名*" is shown without its star.
                        if (!colHeads[ch].endsWith("&nbsp;")) { // disregard listed blanks
                            String hdr = JRunAdminHTML.searchAndReplace(colHeads[ch], "*", "");
                            headings += "<TD VALIGN='bottom' NOWRAP" + tmpWidth + "><P CLASS='small'>&nbsp;" + hdr + "</P></TD>\n"; // leadin space already there, trailing not so extra blank
                        }
                    }
                    // With propSetID 3 the span is the heading count minus two. In every other
                    // case it is the count plus one, so the two headings here give a span of 3.
                    if (propSetID == 3) {
                        tmpColSpan = ch - 2;
                    } else {
                        tmpColSpan = ch + 1;
                    }
                } else {
                    // With no custom headings, three fixed name, value and summary columns are
                    // used, and the span keeps its default of 4.
                    headings += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
                }
                headings = "<TR BGCOLOR='#e1e8c8'>\n" + headings + "</TR>\n";
                out.print("\r\n" + "        <FORM onSubmit='return false;'>\r\n" + "        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" + "        <TR>\r\n" + "                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" + "                        <TR BGCOLOR='#779900'>\r\n" + "                                ");
                String tableHead = " <TD HEIGHT=30 COLSPAN=";
                jvmAlias = pm.getPropertyValue(jvm, "jrun.server.displayname");
                if (jvmAlias == null || jvmAlias.trim().equals("")) {
                    jvmAlias = jvm;
                }
                // The JVM alias is HTML-encoded here. wapp was already encoded when it was built,
                // and the title and description are fixed strings.
                tableHead += tmpColSpan + " VALIGN='bottom'><P CLASS='highlight'><B>" + htmlEncode(jvmAlias) + " " + wapp + " > " + sectionTitle + "</B> <BR><BR>" + sectionDesc + "</P></TD>\r\n";
                out.print(tableHead);
                out.print("                        </TR>\r\n" + "                        ");
                out.print(headings);
                out.print("\r\n" + "                        ");
                out.print(JRunAdminHTML.getValues(propSetID, finalKeyList, jvm, webApp, desc, def, pm, request.getRequestURI(), thisProp));
                out.print("\r\n" + "                        </TABLE>\r\n" + "                </TD>\r\n" + "        </TR>\r\n" + "        <TR BGCOLOR='white'>\r\n" + "                <TD ALIGN='right'>\r\n" + "                        ");
                String chkd = "";
                // welcome page links are stored per user as userName.jmcLink.jvm.pgName
                if (pm.getPropertyValue("admin", authentication.getUserName() + ".jmcLink." + jvm + "." + JRunAdminHTML.searchAndReplace(sectionTitle, " ", "_")) != null) {
                    chkd = " CHECKED";
                }
                out.print("\r\n" + "                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
                out.print(chkd);
                out.print(" onClick='addToWelcomePage(\"");
                // Values passed into the double-quoted JS call inside the single-quoted onClick
                // attribute are JS-escaped, so quotes cannot end either one.
                out.print(jsEncode(jvm));
                out.print("\", \"");
                out.print(jsEncode(webApp));
                out.print("\", \"");
                out.print(sectionTitle);
                out.print("\", \"");
                out.print(jsEncode(request.getRequestURI()));
                out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n" + "        </TR>\r\n" + "        </TABLE>\r\n" + "        </FORM>\r\n" + "\r\n" + "        ");
                out.flush();
                pageContext.include("/includes/copyright.html");
                out.print("\r\n" + "");
            }
            out.print("" + "" + "\r\n" + "" + "" + "\r\n" + "" + "" + "\r\n" + "</BODY>\r\n" + "</HTML>\r\n" + "");
        } catch (Throwable t) {
            // Servlet, IO and runtime exceptions are rethrown unchanged. Only other throwables are
            // handed to the helper, which turns them into an exception to throw.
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
            // The page context is released on every path, including the early returns for the
            // login and error redirects.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * This replaces &, <, >, " and ' with entities, so the text is safe to place in element
     * content and in either kind of quoted attribute. A null argument throws NullPointerException.
     */
    private static String htmlEncode(String s) {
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

    private static String jsEncode(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&') {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static Class jrunAdminHTMLClass;

    /**
     * A missing class is turned into NoClassDefFoundError, so the caller needs no
     * checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
