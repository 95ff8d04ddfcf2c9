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

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Renders the admin page listing a server's web server services, as a read-only table or, with
 * jrun_a=edit, as an editable form.
 */
public class jrun__jvm__webserver__active2ejsp19 extends HttpJSPServlet implements JRunJspPage {

    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Pairs index by index with times, and both arrays hold six entries. The last slot is null
     * here and 0 in times.
     */
    private static final String[] dependencies = {
        "/jvm/webserver/active.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/properties_display.inc",
        null
    };

    /**
     * times[i] is the last-modified value reported for dependencies[i].
     */
    private static final long[] times = new long[6];

    static {
        times[0] = 967400888000L;
        times[1] = 968842914000L;
        times[2] = 967400888000L;
        times[3] = 967400888000L;
        times[4] = 968628867000L;
        times[5] = 0L;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public long[] __getLastModifiedTimes() {
        return times;
    }

    public int __getTranslationVersion() {
        return 14;
    }


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // Filled on the first request rather than at init.
        if (this.config == null) {
            this.config = getServletConfig();
            this.application = config.getServletContext();
        }
        // Set before any output so the writer and the browser both use Shift_JIS. The decoding at
        // line 225 relies on that charset.
        response.setContentType("text/html; charset=SJIS");
        // Arguments: the page joins the session, has an 8192-character buffer, and flushes
        // automatically when the buffer fills.
        final PageContext pageContext = jspFactory.getPageContext(this, (ServletRequest) request, (ServletResponse) response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            out.print("\r\n\r\n");
            LogManager.getLogger("jmc");
            JRun30Configuration theConfiguration = null ;
            JRun30PropertyManager theManager = null ;
            EjbConfiguration theEjbConfig = null ;
            try {
                // The configuration and property manager are built once per session and reused
                // from the session on later requests. Failures are only logged, leaving the local
                // null.
                if (session.getAttribute("Config") == null) {
                    theConfiguration = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    theConfiguration.setJRunRoot((String) ((GenericServlet) this).getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", theConfiguration);
                } else {
                    theConfiguration = (JRun30Configuration) session.getAttribute("Config");
                }
                if (session.getAttribute("PropMgr") == null) {
                    theManager = (JRun30PropertyManager) theConfiguration.getPropertyManager();
                    session.setAttribute("PropMgr", theManager);
                } else {
                    theManager = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception ex10) {
                System.err.println(ex10.getMessage());
            } finally {            }
            Authentication theAuthentication = null;
            try {
                theAuthentication = theConfiguration.getAuthentication(session);
            } catch (Exception ex10) {
                out.println(ex10.getMessage());
                ex10.printStackTrace();
            } finally {            }
            boolean havejdk12 = false;
            String strSysJdk = System.getProperty("java.version");
            try {
                // Parses the minor version from java.version. "1.3.1" gives firstDot=1, nextDot=3,
                // minor=3, so 1.2+ features are on. "1.1.8" gives minor=1, so they are off. "1.2"
                // has no second dot, so nextDot becomes the length and minor=2.
                int firstDot  = strSysJdk.indexOf(".");
                int major     = (new Integer(strSysJdk.substring(0, firstDot))).intValue();
                int nextDot   = strSysJdk.indexOf('.',firstDot+1);
                if (nextDot == -1)
                    nextDot = strSysJdk.length();
                int minor     = (new Integer(strSysJdk.substring(firstDot+1,nextDot ))).intValue();
                if (minor >= 2 || !System.getProperty("java.version").startsWith("1."))
                    havejdk12 = true;
            } catch(Exception e) {
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                havejdk12 = true;
            }
            boolean isEjbSupported = false;
            if (havejdk12) {
                try {
                    // Only checks that the class can be loaded. Any exception, most likely
                    // ClassNotFoundException, leaves EJB support off.
                    Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    isEjbSupported = true;
                } catch (Exception ex10) {
                    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。" + ">>" + ex10.getMessage());
                }
            }
            String errorMsgs = "";
            String licenseString = theManager.getPropertyValue("serial", "serial.serial_number");
            boolean proServer = false;
            // The sixth character (index 5) of the serial marks the edition. A serial shorter than
            // six characters is never treated as "p", so substring(5,6) cannot go out of range.
            if (licenseString != null && licenseString.length() >= 6) {
                String prodEnt = licenseString.substring(5,6);
                if (prodEnt.toLowerCase().equals("p")) {
                    proServer = true;
                }
            }
            // The "p" edition turns EJB support off even when the Ejipt class was found above.
            if (proServer) {
                isEjbSupported = false;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }

            if (isEjbSupported) {
                if (session.getAttribute("EjbConfig") == null) {
                    theEjbConfig = theConfiguration.getEjbConfiguration();
                    session.setAttribute("EjbConfig", theEjbConfig);
                } else {
                    theEjbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }
            String requestedPage = request.getRequestURI(); // requestedPage with beginning slash
            String requestedParams = request.getQueryString() == null ? "" : request.getQueryString();
            // Unauthenticated requests are redirected, except for login pages and anything under
            // /installer/. Without those exceptions the login page would redirect to itself.
            String checkedPage = request.getServletPath();
            if (theAuthentication.isAuthenticated() == false &&
                checkedPage.endsWith("login.jsp") == false &&
                checkedPage.indexOf("/installer/") == -1) {

                String itsJrun_msg = "";

                // jrun_msg stays empty only for paths starting with /index.jsp. Every other page
                // passes "2".
                if (requestedPage.startsWith("/index.jsp") == false) {
                    itsJrun_msg = "2";
                }

                String redirectURL = "/security/login.jsp";
                // jrun_ref carries the original path and query so the caller can return after
                // login. "/jvm/webserver/active.jsp" with query "jrun_j=default" encodes to
                // "%2Fjvm%2Fwebserver%2Factive.jsp%3Fjrun_j%3Ddefault". A "?" is appended even
                // when there is no query.
                String fullRequest = redirectURL + "?jrun_msg=" + itsJrun_msg + "&jrun_ref=" + URLEncoder.encode(requestedPage + "?" + requestedParams);
                // The 302 and its Location header are set by hand, and this branch writes no body.
                // The finally block still releases the page context.
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                response.setHeader("Location", response.encodeRedirectURL(fullRequest));
            } else {
                boolean isAdmin = false;
                // The admin check ignores case. A null user name is never admin.
                if (theAuthentication.getUserName() != null && theAuthentication.getUserName().toLowerCase().equals("admin")) {
                    isAdmin = true;
                }
                String[] theServers = {};
                try {
                    theServers = theAuthentication.getAvailableJvms();
                } catch (Exception ex10) {
                    System.out.println(ex10.getMessage());
                } finally {                }
                String hostStr = InetAddress.getLocalHost().getHostName();
                String haveServer = "";
                String succFail = "";
                String haveSucc = "";
                String threadNum = "";
                String msgs = "";
                String itsAlert = "";
                String itsPackageName = "";
                String itserverName = "";
                String itfile = "/index.jsp";
                String itdoc = "";
                // Each optional parameter is read through getParameterWithEncoding and trimmed.
                // Absent parameters keep the defaults set above.
                if (request.getParameter("jrun_ref") != null) {
                    itfile = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
                }
                if (request.getParameter("jrun_a") != null) {
                    itdoc = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
                }
                if (request.getParameter("jrun_m") != null) {
                    msgs = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
                }
                if (request.getParameter("jrun_j") != null) {
                    haveServer = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
                }
                if (request.getParameter("jrun_wa") != null) {
                    succFail = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
                }
                if (request.getParameter("jrun_p") != null) {
                    threadNum = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
                }
                if (request.getParameter("jrun_jsCallFunction") != null) {
                    haveSucc = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
                }
                if (request.getParameter("jrun_jsAlert") != null) {
                    itsAlert = request.getParameter("jrun_jsAlert");
                    itsAlert = itsAlert.trim();
                }
                if (request.getParameter("jrun_encoded_jsAlert") != null) {
                    itsAlert = HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"));
                    // Decoding to ISO-8859-1 bytes gets back the raw bytes, one per char, which
                    // are then read as Shift_JIS to match the page charset. This parameter is
                    // checked after jrun_jsAlert, so it wins when both are sent.
                    itsAlert = new String(itsAlert.getBytes("ISO-8859-1"), "SJIS");
                    itsAlert = itsAlert.trim();
                }
                if (request.getParameter("jrun_jar") != null) {
                    itsPackageName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
                }
                if (request.getParameter("jrun_ejb") != null) {
                    itserverName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
                }
                // Keeps only the text before the first "|", so "default|x" becomes "default".
                // StringTokenizer skips empty tokens, so "|x" becomes "x".
                if (haveServer.indexOf("|") != -1) {
                    StringTokenizer toke = new StringTokenizer(haveServer, "|");
                    haveServer = toke.nextToken();
                }
                String fullRequest = "jrun_j=" + haveServer;
                // Non-admin users may only address a server returned by getAvailableJvms. If that
                // call failed, theServers stays empty and every named server is refused. An empty
                // jrun_j skips the check.
                if (theAuthentication.getUserName() != null && isAdmin == false && (haveServer.equals("") == false)) {
                    boolean validServer = false;
                    for (int q = 0; q < theServers.length; q++) {
                        if (theServers[q].equals(haveServer)) {
                            validServer = true;
                        }
                    }
                    // "serial" is refused for non-admin users even when it appears in the
                    // available list.
                    if (haveServer.equals("serial")) {
                        validServer = false;
                    }
                    if (validServer == false) {
                        // The return skips all rendering. The finally block below still releases
                        // the page context.
                        response.sendRedirect("/jvmError.jsp");
                        return;
                    }
                }
                String searchKey = "";
                String newJsResponse = "";
                if (request.getParameter("jrun_propSet") != null) {
                    searchKey = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
                }
                Vector displays = new Vector();
                Vector kf1 = new Vector();
                Vector kf2 = new Vector();
                String output = "";
                boolean showlog = false;
                Dictionary descriptions = null ;

                // Descriptions and globals are cached per session. On the first request the
                // session stores the result of a second manager call, not the local copy, and
                // later requests read that stored value.
                if (session.getAttribute("jrun_desc") == null) {
                    descriptions = theManager.getDescriptions();
                    session.setAttribute("jrun_desc", theManager.getDescriptions());
                } else {
                    descriptions = (Dictionary) session.getAttribute("jrun_desc");
                }
                Dictionary defaults = null ;
                if (session.getAttribute("jrun_def") == null) {
                    defaults = theManager.getGlobals();
                    session.setAttribute("jrun_def", theManager.getGlobals());
                } else {
                    defaults = (Dictionary) session.getAttribute("jrun_def");
                }
                int isInputWidth = 175;
                int isInputHeight = 40;
                boolean isMSIE = false;

                boolean isWin = true;
                // getHeader returns null when there is no User-Agent header, so such a request
                // throws here.
                if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
                    isMSIE = true;
                }
                // A plain substring match on "win" in the lowercased agent decides whether the
                // Windows stylesheet is used.
                if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
                    isWin = false;
                }
                if (isMSIE == false) {
                    isInputWidth = 30;
                }
                String urlForm = "";
                String jsOnLoad = "";
                String bodyAttributes = "";
                // In edit mode, unloading the page reloads the window that opened it.
                if (itdoc.equals("edit")) {
                    bodyAttributes = "onUnLoad='openerReload();'";
                }
                String javascript_IDLoginPostToJmc = "";
                String validationError = "";
                String categoryDesc = "";
                String submitUrl = "";
                String categoryDescVarsets = "";
                out.print("\r\n");

                // In both branches the bean is read back from session scope, where getAndSetBean
                // creates it when absent. Line 314 then also places it in page scope under the
                // same name.
                JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                if (HTML == null) {
                    // The Class object is looked up on first use and kept in jrunAdminHtmlClass
                    // for later requests.
                    if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = class$("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209)) {
                        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                    } else {
                        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                    }
                }
                pageContext.setAttribute("HTML", (Object) HTML);
                out.print("\r\n\r\n");
                out.print("\r\n\r\n");
                String curTitle = "アクティブ Web サーバー サービス";
                String caption = "JRun が起動時に実行する Web サーバー サービスを選択することができます。";
                String instructions = "実行するサービスをチェックします。";
                String[] headings = {"Web サーバー サービス", "アクティブ"};
                // 5 sets the table layout. In edit mode it drops the delete column and the span
                // equals the heading count (2). In view mode the span is the heading count plus
                // the spacer cell (3).
                int colToDisp = 5;
                Vector displays1 = JRunAdminHTML.getFinalKeyList(haveServer, displays, kf1, kf2, theManager);
                out.print("\r\n\r\n");
                String beSucc = succFail ;

                String previousTitle = "";
                if (beSucc.trim().equals("") == false) {
                    // The breadcrumb shows the web application's display name, falling back to the
                    // raw jrun_wa value.
                    String display_webapp = theManager.getPropertyValue(haveServer, "web-app.display-name");
                    if (display_webapp == null || display_webapp.trim().equals("")) {
                        display_webapp = beSucc;
                    }
                    previousTitle = "> Web Applications > " + display_webapp;
                }
                out.print("\r\n\r\n");
                if (itdoc.equals("edit") && request.getMethod().equals("POST") ) {
                    // Field validation runs only for layout 0. With 5, validationError stays ""
                    // and setValues runs straight away.
                    if (colToDisp == 0) {
                        validationError = JRunAdminHTML.validate(request, response) ;
                    }
                    if( validationError.equals("") ) {
                        // An empty updateError means every value was stored, and the editor is
                        // sent to closer.jsp.
                        String updateError = JRunAdminHTML.setValues(colToDisp, haveServer, succFail, theManager, output, request, response, showlog);
                        if( updateError.equals("") ) {
                            response.sendRedirect("/properties/closer.jsp");
                        } else {
                            // Backslashes are replaced first so the backslashes added for CRLF are
                            // not turned into slashes. Apostrophes become backticks because the
                            // message ends up inside the single-quoted onLoad attribute. Double
                            // quotes and ampersands become Unicode escapes so they cannot end the
                            // double-quoted JavaScript string. For
                            // example, "C:\a'b" followed by CRLF becomes "C:/a`b\r\n" written as
                            // literal text.
                            updateError = JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(updateError,"\\","/"),"\r\n","\\r\\n"),"'","`"),"\"","\\u0022"),"&","\\u0026");
                            jsOnLoad = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + updateError + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを" + "表示ウィンドウで確認します。\")";
                        }
                    } else {
                        jsOnLoad = "showUpdateErrors(\"" + validationError + "\")";
                    }
                }
                out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
                // MSIE loads the external stylesheet. Other browsers get it inline, and the
                // non-Windows copy uses larger point sizes.
                if (isMSIE) {
                    out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
                } else {
                    if (isWin) {
                        out.print("\r\n                ");
                        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                        out.print("\r\n        ");
                    } else {
                        out.print("\r\n                ");
                        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                        out.print("\r\n        ");
                    }
                }
                out.print("\r\n");
                // Edit mode overrides the body background after the shared stylesheet.
                if (itdoc.equals("edit")) {
                    out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
                }
                out.print("\r\n        ");
                String lblTitle = theManager.getPropertyValue(haveServer, "jrun.server.displayname");
                if (lblTitle == null || lblTitle.trim().equals("")) {
                    lblTitle = haveServer;
                }
                out.print("\r\n        <SCRIPT SRC=\"");
                out.print(response.encodeURL("/includes/JS_functions.js"));
                // haveServer is escaped because it sits inside a single-quoted JavaScript string.
                // curTitle is a constant without quotes or backslashes, so it is printed as is.
                out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
                out.print(jsEscape(haveServer));
                out.print("') + '&jrun_section=' + escape('");
                out.print(curTitle);
                out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
                // A comma joins the two calls into one expression. With no error the result is
                // onLoad='setEditHeader();'. With an error it is
                // onLoad='showUpdateErrors("..."),setEditHeader();'.
                if (jsOnLoad.equals("") == false) {
                    jsOnLoad += ",";
                }
                jsOnLoad = "onLoad='" + jsOnLoad + "setEditHeader();'";
                out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
                out.print(jsOnLoad);
                out.print(" ");
                out.print(bodyAttributes);
                out.print(">\r\n\r\n");
                if (itdoc.equals("edit")) {
                    out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
                    // These values go into a double-quoted ACTION attribute, so they are
                    // HTML-escaped.
                    out.print(htmlEscape(requestedPage));
                    out.print("?jrun_a=edit&jrun_j=");
                    out.print(htmlEscape(haveServer));
                    out.print("&jrun_wa=");
                    out.print(htmlEscape(succFail));
                    out.print("\" METHOD=\"post\">\r\n        ");
                    if (headings.length != 0) {
                        String delCol = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
                        if (colToDisp == 5) {
                            delCol = "";
                        }
                        int c = 4;
                        int idx = 0;
                        for (idx = 0; idx < headings.length; ++idx) {
                            String widthStr = "";
                            if (colToDisp == 2) {
                                if (idx == headings.length - 2) {
                                    widthStr = " WIDTH='100%'";
                                }
                            } else if (idx == headings.length - 1) {
                                widthStr = " WIDTH='100%'";
                            }
                            // Headings ending in a space are left out of the edit header row.
                            if (headings[idx].endsWith(" ") == false) {
                                delCol = delCol + "<TD NOWRAP" + widthStr + "><P>&nbsp;" + headings[idx] + "&nbsp;</P></TD>\n";
                            }
                        }
                        // Layouts 2 and 5 have no delete column, so the span equals the number of
                        // headings. Other layouts add one cell for it.
                        if (colToDisp == 2 || colToDisp == 5) {
                            c = idx;
                        } else {
                            c = idx + 1;
                        }
                        String headingRow = "<TR BGCOLOR='#e1e8c8'>\n" + delCol + "</TR>\n";
                        out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
                        out.print(c);
                        out.print(" VALIGN=bottom><P CLASS='highlight'>");
                        out.print(instructions);
                        out.print("</P></TD>\r\n                </TR>\r\n                ");
                        out.print(headingRow);
                        out.print("\r\n                ");
                        out.print(JRunAdminHTML.getValues(colToDisp, displays1, haveServer, succFail, descriptions, defaults, theManager, requestedPage, output, true, request, response, threadNum, validationError));
                        out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
                        out.print(c);
                        out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
                    } else {
                        out.print("\r\n\r\n                ");
                        out.print(JRunAdminHTML.getValues(colToDisp, displays1, haveServer, succFail, descriptions, defaults, theManager, requestedPage, output, true, request, response, threadNum, validationError));
                        out.print("\r\n\r\n        ");
                    }
                    out.print("\r\n\r\n        </FORM>\r\n\r\n");
                } else {
                    out.print("\r\n\r\n        ");
                    // The view table always starts with a 30-pixel spacer cell, which is why the
                    // span below is idx+1.
                    String delCol = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
                    int c = 4;
                    if (headings.length != 0) {
                        int idx = 0;
                        for (idx = 0; idx < headings.length; ++idx) {
                            String widthStr = "";
                            if (colToDisp == 3 || colToDisp == 6) {
                                if (idx == headings.length - 5) {
                                    widthStr = " WIDTH='100%'";
                                }
                            } else if (idx == headings.length - 1) {
                                widthStr = " WIDTH='100%'";
                            }
                            // Headings ending in "&nbsp;" are skipped, and asterisks are stripped
                            // from the rest.
                            if (headings[idx].endsWith("&nbsp;") == false) {
                                String str = JRunAdminHTML.searchAndReplace(headings[idx], "*", "");
                                delCol = delCol + "<TD VALIGN='bottom' NOWRAP" + widthStr + "><P CLASS='small'>&nbsp;" + str + "</P></TD>\n";
                            }
                        }
                        // Layout 3 spans two columns fewer than the heading count. For layout 5
                        // with two headings, c = 3.
                        if (colToDisp == 3) {
                            c = idx - 2;
                        } else {
                            c = idx + 1;
                        }
                    } else {
                        // Without headings the row falls back to three fixed columns after the
                        // spacer.
                        delCol = delCol + "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" + "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" + "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
                    }
                    String headingRow = "<TR BGCOLOR='#e1e8c8'>\n" + delCol + "</TR>\n";
                    out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
                    String haveServerName = theManager.getPropertyValue(haveServer, "jrun.server.displayname");
                    if (haveServerName == null || haveServerName.trim().equals("")) {
                        haveServerName = haveServer;
                    }
                    out.print(" <TD HEIGHT=30 COLSPAN=");
                    out.print(c);
                    out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
                    out.print(htmlEscape(haveServerName));
                    out.print(" ");
                    out.print(htmlEscape(previousTitle));
                    out.print(" > ");
                    out.print(curTitle);
                    out.print("</B> <BR><BR>");
                    out.print(caption);
                    out.print("</P></TD>\r\n                        </TR>\r\n                        ");
                    out.print(headingRow);
                    out.print("\r\n                        ");
                    out.print(JRunAdminHTML.getValues(colToDisp, displays1, haveServer, succFail, descriptions, defaults, theManager, requestedPage, output));
                    out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
                    String iconEntry = "";
                    // The checkbox is checked when the admin properties hold a key like
                    // "<user>.jmcLink.<server>.<title>", with the title's spaces turned into
                    // underscores. For example, "admin.jmcLink.default.アクティブ_Web_サーバー_サービス".
                    if (theManager.getPropertyValue("admin", theAuthentication.getUserName() + ".jmcLink." + haveServer + "." + JRunAdminHTML.searchAndReplace(curTitle, " ", "_")) != null) {
                        iconEntry = " CHECKED";
                    }
                    out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
                    out.print(iconEntry);
                    out.print(" onClick='addToWelcomePage(\"");
                    out.print(jsEscape(haveServer));
                    out.print("\", \"");
                    out.print(jsEscape(succFail));
                    out.print("\", \"");
                    out.print(curTitle);
                    out.print("\", \"");
                    out.print(jsEscape(requestedPage));
                    out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
                    out.flush();
                    pageContext.include("/includes/copyright.html");
                    out.print("\r\n");
                }
                out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
            }
            return;
        } catch (Throwable throwable) {
            if (throwable instanceof ServletException) {
                throw (ServletException)throwable;
            } else if (throwable instanceof IOException) {
                throw (IOException)throwable;
            } else if (throwable instanceof RuntimeException) {
                throw (RuntimeException)throwable;
            } else {
                throw JRunJSPStaticHelpers.handleException(throwable, pageContext);
            }
        } finally {
            // Runs on every path, including the redirects and the early return, so each page
            // context obtained above is released.
            jspFactory.releasePageContext(pageContext);
        }
    }


    /**
     * Cached Class for JRunAdminHTML, filled on first use at line 308.
     */
    static Class jrunAdminHtmlClass;

	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class class$(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	// Encodes text for output in HTML content or a quoted attribute
	private static String htmlEscape(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	// Encodes text for output inside a quoted JavaScript string
	private static String jsEscape(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\\' || ch == '\'' || ch == '"') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20 || ch == '<' || ch == '>' || ch == '&' || ch == 0x2028 || ch == 0x2029) {
				String hex = Integer.toHexString(ch);
				sb.append("\\u");
				for (int p = hex.length(); p < 4; p++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

}
