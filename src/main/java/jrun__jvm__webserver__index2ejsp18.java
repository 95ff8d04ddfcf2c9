/*
 * Renders an admin page, sent as Shift-JIS HTML, that lists five web-server settings links for a
 * chosen JVM. _jspService first loads or reuses configuration, property-manager and authentication
 * objects kept in the HTTP session. It then decides whether EJB support is on from the running
 * Java version, a class lookup and a serial-number property. Unauthenticated users are redirected
 * to a login page, and non-admin users asking for a JVM not assigned to them are sent to an error
 * page; both exits happen before the HTML is written. Otherwise it reads the request parameters,
 * picks a stylesheet by user agent and writes a table from a pipe-delimited menu list, releasing
 * the page context in a finally block.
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
 * Requests are served through _jspService, while the three __get methods report the page's
 * dependency paths, their stored times and a translation number to the container.
 */
public class jrun__jvm__webserver__index2ejsp18 extends HttpJSPServlet implements JRunJspPage {

    /**
     * Filled on the first request rather than in the constructor, because getServletConfig returns
     * a value only once the container has initialised the servlet; application is set in the same
     * step.
     */
    private ServletConfig config;
    private ServletContext application;
    /**
     * Refers to this servlet; inside _jspService a local String named page, filled from the jrun_p
     * parameter, shadows this field.
     */
    private Object page = this;
    /**
     * Obtained once in the constructor and used on every request to create and later release a
     * PageContext.
     */
    private JspFactory _jspxFactory;

    /**
     * Six resource paths followed by a null entry; index i lines up with index i of _jspx_lmtimes.
     */
    private static final String[] _jspx_dependants = {
            "/jvm/webserver/index.jsp",
            "/includes/setVars.inc",
            "/includes/JRunAdmin.css",
            "/includes/JRunAdmin_nonWin.css",
            "/includes/contentHeader1.inc",
            "/includes/contentFooter1.inc",
            null
    };
    private static final long[] _jspx_lmtimes;

    public String[] __getDependencies() {
        // Returns the shared static array itself, so writing into the result changes what every
        // later call returns.
        return _jspx_dependants;
    }

    static {
        // Seven slots to match _jspx_dependants; only indexes 0 to 5 are assigned, so slot 6,
        // paired with the null path, keeps the default 0.
        _jspx_lmtimes = new long[7];
        _jspx_lmtimes[0] = 967400888000L;
        _jspx_lmtimes[1] = 968842914000L;
        _jspx_lmtimes[2] = 967400888000L;
        _jspx_lmtimes[3] = 967400888000L;
        _jspx_lmtimes[4] = 967400888000L;
        _jspx_lmtimes[5] = 967400888000L;
    }

    public long[] __getLastModifiedTimes() {
        return _jspx_lmtimes;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    public jrun__jvm__webserver__index2ejsp18() {
        this._jspxFactory = JspFactory.getDefaultFactory();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Runs on the first request only; later requests find config already set and skip both
        // lookups.
        if (this.config == null) {
            this.config = getServletConfig();
            this.application = this.config.getServletContext();
        }
        // Set before the page context and its writer are created, so the writer encodes the
        // Japanese text of the page as Shift-JIS.
        response.setContentType("text/html; charset=SJIS");
        // Arguments are: no error page, a session is required, an 8192-byte buffer and auto-flush.
        // The buffer is what lets the redirects below still set the status and headers after the
        // first newlines have been printed.
        PageContext pageContext = this._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            try {
                request.setAttribute("title", "Root");
                out.print("\r\n");
                out.print("\r\n\r\n");

                LogManager.getLogger("jmc");
                JRun30Configuration cfg = null;
                JRun30PropertyManager prop = null;
                Dictionary desc = null;
                Dictionary defaults = null;
                Authentication auth = null;
                try {
                    // The configuration and property manager are built once per session and cached
                    // under "Config" and "PropMgr", so later requests reuse them. Any exception
                    // here is only logged, leaving cfg or prop null for the steps below.
                    if (session.getAttribute("Config") == null) {
                        cfg = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                        ((Configuration) cfg).setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
                        session.setAttribute("Config", cfg);
                    } else {
                        cfg = (JRun30Configuration) session.getAttribute("Config");
                    }
                    if (session.getAttribute("PropMgr") == null) {
                        prop =
                                (JRun30PropertyManager) ((Configuration) cfg).getPropertyManager();
                        session.setAttribute("PropMgr", prop);
                    } else {
                        prop = (JRun30PropertyManager) session.getAttribute("PropMgr");
                    }
                } catch (Exception e) {
                    System.err.println(e.getMessage());
                }
                try {
                    // Authentication is asked of cfg on every request, using the session. A
                    // failure prints its message into the page body and leaves auth null.
                    auth = ((Configuration)
                            cfg).getAuthentication(session);
                } catch (Exception e) {
                    out.println(e.getMessage());
                    e.printStackTrace();
                }
                // Java 1.2 or later is detected by the minor version number
                boolean isJVM12;
                String jvmVersion = System.getProperty("java.version");
                try {
                    // For "1.8.0_292", i is 1, j is 3 and minor is 8, so isJVM12 is true. For
                    // "1.1.8", minor is 1 and the string starts with "1.", so it is false. For
                    // "11.0.2", minor is 0 but the prefix is not "1.", so it is true. A version
                    // with no dot, such as "9", makes substring(0, -1) throw, which lands in the
                    // catch below.
                    int i = jvmVersion.indexOf(".");
                    int major = (new Integer(jvmVersion.substring(0, i))).intValue();
                    int j = jvmVersion.indexOf('.', i + 1);
                    if (j == -1) {
                        j = jvmVersion.length();
                    }
                    int minor = (new Integer(jvmVersion.substring(i + 1, j))).intValue();
                    if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
                        isJVM12 = true;
                    } else {
                        isJVM12 = false;
                    }
                } catch (Exception e) {
                    // The Japanese message says the JVM cannot be identified and that 1.2+
                    // features are assumed by default.
                    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                    isJVM12 = true;
                }
                boolean hasEjipt = false;
                if (isJVM12) {
                    try {
                        // Only whether the class can be loaded matters. On failure hasEjipt stays
                        // false and a Japanese message is logged.
                        Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                        hasEjipt = true;
                    } catch (Exception e) {
                        System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
                    }
                }
                String sn = "";
                String sn1 = "";
                sn1 = prop.getPropertyValue("serial", "serial.serial_number");
                // a 'p' as the sixth character of the serial number disables EJB support
                if (sn1 != null
                        &&
                        sn1.length()
                                >= 6 && sn1.substring(5, 6).toLowerCase().equals("p")) {
                    // Case is ignored through toLowerCase, so "ABCDEp1234" and "ABCDEP1234" both
                    // turn EJB support off even when the class was found. Null serials and serials
                    // shorter than six characters leave hasEjipt unchanged.
                    hasEjipt = false;
                    System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
                }
                EjbConfiguration ejbCfg = null;

                // On the first request with EJB support, the result of getEjbConfiguration is
                // cached in the session while ejbCfg stays null; only later requests read it back
                // into ejbCfg.
                if (hasEjipt) {
                    if (session.getAttribute("EjbConfig") == null) {
                        session.setAttribute("EjbConfig", cfg.getEjbConfiguration());
                    } else {
                        ejbCfg = (EjbConfiguration) session.getAttribute("EjbConfig");
                    }
                }
                String currentpage = request.getRequestURI();
                String currentpageQueryString = request.getQueryString() != null ? request.getQueryString() : "";
                String checkPage = request.getServletPath();
                // The check is skipped when the servlet path ends with login.jsp or contains
                // /installer/, so the login and installer pages stay reachable without a login.
                if ((!auth.isAuthenticated() && (!checkPage.endsWith("login.jsp") && checkPage.indexOf("/installer/") == -1))) {
                    String doLogin = "";

                    // jrun_msg stays empty only when the URI starts with /index.jsp; for this
                    // page's own URI under /jvm/webserver it is "2".
                    if (!currentpage.startsWith("/index.jsp")) {
                        doLogin = "2";
                    }

                    response.setStatus(302);
                    // With URI /jvm/webserver/index.jsp and query jrun_j=default, jrun_ref becomes
                    // %2Fjvm%2Fwebserver%2Findex.jsp%3Fjrun_j%3Ddefault. With no query string the
                    // value still ends in %3F, because "?" is always appended.
                    response.setHeader(
                            "Location",
                            response.encodeRedirectURL(
                                    "/security/login.jsp?jrun_msg=" + doLogin + "&jrun_ref=" + URLEncoder.encode(currentpage + "?" + currentpageQueryString)));
                    // Returning here still runs the outer finally block, which releases the page
                    // context.
                    return;
                }
                boolean bAdmin = false;
                // Admin is recognised by user name alone and without regard to case, so "Admin"
                // and "ADMIN" match as well.
                if ((auth.getUserName() != null) && (auth.getUserName().toLowerCase().equals("admin"))) {
                    bAdmin = true;
                }
                String[] userJVMs = new String[0];
                try {
                    // If this fails the list stays empty, so a non-admin user who asks for any JVM
                    // is sent to the error page below.
                    userJVMs = auth.getAvailableJvms();
                } catch (Exception e1) {
                    System.out.println(e1.getMessage());
                }
                // An UnknownHostException from this lookup is an IOException, so the outer catch
                // rethrows it unchanged.
                String domainName = InetAddress.getLocalHost().getHostName();
                String ref = "/index.jsp";
                String query = "";
                String type = "";
                String mode = "";
                String action = "";
                String jvm = "";
                String page = "";
                String jsCallFunction = "";
                String jsAlert = "";
                String encoded_jsAlert = "";
                String jar = "";
                String ejb = "";
                // Each optional parameter is read through getParameterWithEncoding and trimmed.
                // Absent parameters keep their defaults: an empty string, or /index.jsp for ref.
                if (request.getParameter("jrun_ref") != null) {
                    ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
                }
                if (request.getParameter("jrun_a") != null) {
                    action =
                            JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
                }
                if (request.getParameter("jrun_m") != null) {
                    mode =
                            JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
                }
                if (request.getParameter("jrun_j") != null) {
                    jvm =
                            JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
                }
                if (request.getParameter("jrun_wa") != null) {
                    type =
                            JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
                }
                if (request.getParameter("jrun_p") != null) {
                    page =
                            JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
                }
                if (request.getParameter("jrun_jsCallFunction") != null) {
                    jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
                }
                if (request.getParameter("jrun_jsAlert") != null) {
                    // Only this parameter is read with plain getParameter, without the encoding
                    // helper.
                    jsAlert = request.getParameter("jrun_jsAlert").trim();
                }
                if (request.getParameter("jrun_encoded_jsAlert") != null) {
                    // The URL-decoded text is turned back into bytes, one per character, through
                    // ISO-8859-1, and those bytes are decoded again as Shift-JIS. A Japanese
                    // message that arrived as raw Shift-JIS bytes therefore comes out as proper
                    // characters.
                    encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
                }
                if (request.getParameter("jrun_jar") != null) {
                    jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
                }
                if (request.getParameter("jrun_ejb") != null) {
                    ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
                }
                // Only the text before the first "|" is kept, so "default|extra" becomes
                // "default". A value made only of "|" characters has no token, so nextToken throws
                // NoSuchElementException, which the outer catch rethrows as a RuntimeException.
                if (jvm.indexOf("|") != -1) {
                    StringTokenizer jvm_stoken = new StringTokenizer(jvm, "|");
                    jvm = jvm_stoken.nextToken();
                }
                // For jvm "default" this gives "jrun_j=default". The encoding turns characters
                // such as "&" or "|" into %XX escapes, so they cannot split the menu entries or
                // the links built from urlParam.
                String urlParam = "jrun_j=" + URLEncoder.encode(jvm);
                // non-admin users may only open the JVMs assigned to them
                if (auth.getUserName() != null && bAdmin == false && !jvm.equals("")) {
                    boolean bJvm = false;
                    // An exact, case-sensitive comparison against each JVM name assigned to the
                    // user.
                    for (int i = 0; i < userJVMs.length; i++) {
                        if (userJVMs[i].equals(jvm)) {
                            bJvm = true;
                        }
                    }
                    // The name "serial" is refused to non-admin users even when it appears in
                    // their list.
                    if (jvm.equals("serial")) {
                        bJvm = false;
                    }
                    // The whole check is skipped when no user name is known, when the user is
                    // admin, or when no jvm was requested.
                    if (bJvm == false) {
                        response.sendRedirect("/jvmError.jsp");
                        return;
                    }
                }
                String propertySet = "";
                String viewType = "";
                if (request.getParameter("jrun_propSet") != null) {
                    propertySet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
                }
                Vector titleStack = new Vector();
                Vector srcStack = new Vector();
                Vector urlStack = new Vector();
                String propertySetFilename = "";
                int stackIndex = 0;
                String jvmTree = null;
                String webServerTree = null;
                // Descriptions and global defaults are also cached per session, under "jrun_desc"
                // and "jrun_def". On first use, the value stored in the session comes from a
                // second call to the property manager, not from the value assigned to desc or
                // defaults.
                if (session.getAttribute("jrun_desc") == null) {
                    desc = prop.getDescriptions();
                    session.setAttribute("jrun_desc", prop.getDescriptions());
                } else {
                    desc = (Dictionary) session.getAttribute("jrun_desc");
                }
                if (session.getAttribute("jrun_def") == null) {
                    defaults = prop.getGlobals();
                    session.setAttribute("jrun_def", prop.getGlobals());
                } else {
                    defaults = (Dictionary) session.getAttribute("jrun_def");
                }
                int fieldHeight = 40;
                int fieldWidth = 175;
                boolean isIE = false;
                boolean isNTorWin200 = true;
                // Both browser checks are plain substring tests on the User-Agent header. For
                // example, "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0)" sets both isIE and
                // isNTorWin200.
                if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
                    isIE = true;
                }
                if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1) {
                    isNTorWin200 = true;
                } else {
                    isNTorWin200 = false;
                }
                if (!isIE) {
                    fieldHeight = 30;
                }
                String bgColor = "";
                String defaultValue = "";
                String valueExists = "";
                if (action.equals("edit")) {
                    // This handler is written into the BODY tag below, so an edit page calls
                    // openerReload when it unloads.
                    defaultValue = "onUnLoad='openerReload();'";
                }
                String menu = "";
                String submenu = "";
                String tab = "";
                String pageTitle = "";
                String headerText = "";
                out.print("\r\n");

                // The HTML bean is looked up in session scope and created through getAndSetBean
                // when it is missing. It is then also stored in page scope under the same name.
                JRunAdminHTML HTML = ((JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE));
                if (HTML == null) {
                    // The Class object is looked up once and kept in the static jrunAdminHtmlClass
                    // for later requests.
                    if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML"))), PageContext.SESSION_SCOPE, 209)) {
                        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                    } else {
                        HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                    }
                }
                pageContext.setAttribute("HTML", HTML);
                out.print("\r\n\r\n");
                out.print("\r\n");
                out.print("<HTML>\r\n<HEAD>\r\n\t<TITLE>Jrun 管理コンソール: ");
                out.print(request.getAttribute("title"));
                out.print("</TITLE>\r\n");
                // IE gets the linked stylesheet. Other browsers get an inline style block: the
                // first block, with fonts around 8 to 9pt, when "win" appears in the agent, and
                // the second block, with fonts around 11 to 12pt, otherwise.
                if (isIE) {
                    out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
                } else if (isNTorWin200) {
                    out.print("\r\n\t\t");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n\t");
                } else {
                    out.print("\r\n\t\t");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n\t");
                }
                out.print("\r\n\t<SCRIPT SRC=\"");
                out.print(response.encodeURL("/includes/JS_functions.js"));
                out.print("\"></SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
                out.print(defaultValue);
                out.print(">\r\n\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\r\n");
                // submenu and headerText are set to empty strings above and not changed, so with
                // this page's values the else branch runs and only an empty left cell is written.
                if (!(submenu.equals(""))) {
                    out.print("\r\n<TR>\r\n\t<TD COLSPAN=2 WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR>\r\n\t\t\t<TD ROWSPAN=2 WIDTH=85><IMG SRC='/images/bigFolderTop.gif' WIDTH=85 HEIGHT=60 BORDER=0></TD>\r\n\t\t\t<TD WIDTH='100%' VALIGN='top' CLASS='infoHeader'>&nbsp;&nbsp;");
                    out.print(headerText);
                    out.print("<BR><HR SIZE=1> </TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n\t<TD WIDTH=150 CLASS='leftInfoArea' NOWRAP><IMG SRC='/images/bigFolderBottom.gif' WIDTH=84 HEIGHT=30 BORDER=0><BR><BR>\r\n\t\t");
                    out.print(submenu);
                    out.print("</TD>\r\n\r\n");
                } else {
                    out.print("\r\n<TR VALIGN='top'>\r\n\t<TD></TD>\r\n");
                }
                out.print("\r\n\r\n\t<TD WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP>");
                // Column headings "名前" and "説明" (name and description), built by getFieldHeading
                // with the IE flag.
                out.print(JRunAdminHTML.getFieldHeading("名前", isIE));
                out.print("</TD>\r\n\t\t\t<TD NOWRAP>");
                out.print(JRunAdminHTML.getFieldHeading("説明", isIE));
                out.print("</TD>\r\n\t\t</TR>");
                out.print("\r\n\r\n");
                // each entry: url[^target]|icon|title|description
                Vector MENU = new Vector();
                // Every URL carries urlParam, so each target page receives the same JVM. None of
                // the five entries uses the optional ^target part.
                MENU.addElement("/jvm/webserver/active.jsp?" + urlParam + "|iWebServerAttribute|アクティブ サービス|実行する JRun Web サーバー サービスを選択します。");
                MENU.addElement("/jvm/webserver/connectors/index.jsp?" + urlParam + "|iWebServerAttribute|コネクタ ウィザード (JCP)|外部 Web サーバーとの接続を確立します。");
                MENU.addElement("/jvm/webserver/jcpSettings.jsp?" + urlParam + "|iWebServerAttribute|JCP の設定|ルート ディレクトリおよび仮想ディレクトリへのパス");
                MENU.addElement("/jvm/webserver/endpoints.jsp?" + urlParam + "|iWebServerAttribute|JWS の設定|JSE、ポート、IP、およびハンドラの設定");
                MENU.addElement("/jvm/webserver/paths.jsp?" + urlParam + "|iWebServerAttribute|JWS パス|ルート ディレクトリおよび仮想ディレクトリへのパス");
                out.print("\r\n\r\n");
                out.print("\t\t");
                int n;
                String element;
                StringTokenizer stoken;
                String[] ITEMS;
                String urlTarget;
                String imageSrc;
                for (n = 0; n < MENU.size(); n++) {
                    element = (String) MENU.elementAt(n);
                    // The tokenizer yields four items for each entry here. StringTokenizer skips
                    // empty fields, so an entry with an empty field would shift the later items
                    // one place left.
                    stoken = new StringTokenizer(element, "|");
                    int count = stoken.countTokens();
                    ITEMS = new String[count];
                    for (int i = 0; i < count; i++) {
                        ITEMS[i] = stoken.nextToken();
                    }
                    urlTarget = "";
                    // A URL of the form "page.jsp^frameName" would be split into the link
                    // "page.jsp" and TARGET='frameName'.
                    if (ITEMS[0].indexOf("^") != -1) {
                        StringTokenizer _stoken = new StringTokenizer(ITEMS[0], "^");
                        ITEMS[0] = _stoken.nextToken();
                        urlTarget =
                                "TARGET='" + _stoken.nextToken() + "'";
                    }
                    // For every entry here ITEMS[1] is iWebServerAttribute, which gives
                    // /images/jmc_icons/iWebServerAttribute.gif.
                    imageSrc = "/images/jmc_icons/" + ITEMS[1] + ".gif";
                    out.print("\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp; <A HREF='");
                    // Both the link and the icon go through encodeURL, so a session ID can be
                    // added to them when cookies are not in use.
                    out.print(response.encodeURL(ITEMS[0]));
                    out.print("' ");
                    out.print(urlTarget);
                    out.print(">\r\n\t\t\t\t<IMG SRC='");
                    out.print(response.encodeURL(imageSrc));
                    out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'>\r\n\t\t\t");
                    out.print(ITEMS[2]);
                    out.print("</A>&nbsp;</TD>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp;");
                    out.print(ITEMS[3]);
                    out.print("&nbsp;</TD>\r\n\t\t</TR>\r\n\t\t");
                }
                out.print("\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>");
                out.print("\r\n");
            } catch (Throwable t) {
                try {
                    // ServletException, IOException and RuntimeException pass through unchanged.
                    // Anything else, such as an Error, is handed to handleException, and whatever
                    // it returns is thrown.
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
                } catch (Throwable t2) {
                    throw t2;
                }
            }
        } finally {
            // Runs on every exit from the main try, including the login and JVM-access redirects.
            this._jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Null until the first request that has to create the HTML bean; it then holds the Class
     * object for all later requests.
     */
    static Class jrunAdminHtmlClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no handling for
     * checked exceptions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }
}
