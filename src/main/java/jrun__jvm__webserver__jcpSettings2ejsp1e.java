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

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

@SuppressWarnings("unchecked")
public class jrun__jvm__webserver__jcpSettings2ejsp1e extends HttpJSPServlet implements JRunJspPage {

    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    public String[] __getDependencies() {
        return dependencies;
    }

    private static final String[] dependencies = {
        "/jvm/webserver/jcpSettings.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/properties_display.inc",
        null,
    };

    private static final long[] lastModifiedTimes = {
        967400888000L,
        968842914000L,
        967400888000L,
        967400888000L,
        968628867000L,
        0L,
    };

    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        if (this.config == null) {
            this.config = ((GenericServlet) this).getServletConfig();
            this.application = this.config.getServletContext();
        }
        response.setContentType("text/html; charset=SJIS");

        javax.servlet.jsp.PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true,
                8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.http.HttpSession session = pageContext.getSession();

        Throwable pageError = null;
        Throwable fatalError = null;
        try {
            try {
                out.print("\r\n\r\n");
                LogManager.getLogger("jmc");

                JRun30Configuration _cfg = null;
                JRun30PropertyManager pm = null;

                EjbConfiguration ejbCfg = null;

                try {
                    if (session.getAttribute("Config") == null) {
                        _cfg = (JRun30Configuration) Configuration.getConfiguration("JRun30");

                        _cfg.setJRunRoot((String) ((GenericServlet) this).getServletContext()
                                .getAttribute("jrun.rootdir"));
                        session.setAttribute("Config", _cfg);
                    } else {
                        _cfg = (JRun30Configuration) session.getAttribute("Config");
                    }

                    if (session.getAttribute("PropMgr") == null) {
                        pm = (JRun30PropertyManager) _cfg.getPropertyManager();
                        session.setAttribute("PropMgr", pm);
                    } else {
                        pm = (JRun30PropertyManager) session.getAttribute("PropMgr");
                    }

                } catch (Exception e) {
                    System.err.println(e.getMessage());
                }

                Authentication authObj = null;
                try {
                    authObj = _cfg.getAuthentication(session);
                } catch (Exception e) {
                    out.println(e.getMessage());
                    e.printStackTrace();
                }

                // EJB support needs a 1.2+ JVM
                boolean jvmSupportsEjbs = false;
                String jvmVersion = java.lang.System.getProperty("java.version");
                int jvmMajor;
                int jvmMinor;
                try {
                    int nextDot = jvmVersion.indexOf(".");
                    jvmMajor = (new Integer(jvmVersion.substring(0, nextDot))).intValue();
                    int minorEnd = jvmVersion.indexOf('.', nextDot + 1);
                    if (minorEnd == -1) {
                        minorEnd = jvmVersion.length();
                    }

                    jvmMinor = (new Integer(jvmVersion.substring(nextDot + 1, minorEnd))).intValue();
                    jvmSupportsEjbs = jvmMinor >= 2 || !System.getProperty("java.version").startsWith("1.");
                } catch (Exception e) {
                    System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002");
                    jvmSupportsEjbs = true;
                }

                boolean bEjiptAvail = false;
                if (jvmSupportsEjbs) {
                    try {
                        Class.forName("cydarex.ejipt.tools.DeployAdmin");
                        bEjiptAvail = true;
                    } catch (Exception e) {
                        System.err.println(
                                "JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>"
                                        + e.getMessage());
                    }
                }

                String msg = "";

                String serialNum = pm.getPropertyValue("serial", "serial.serial_number");

                if (serialNum != null && serialNum.length() >= 6 && serialNum.substring(5, 6).toLowerCase().equals("p")) {
                    bEjiptAvail = false;
                    System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
                }

                if (bEjiptAvail) {
                    if (session.getAttribute("EjbConfig") == null) {
                        session.setAttribute("EjbConfig", _cfg.getEjbConfiguration());
                    } else {
                        ejbCfg = (EjbConfiguration) session.getAttribute("EjbConfig");
                    }
                }

                String thisPageJsp = request.getRequestURI();

                String queryStringOrg = request.getQueryString() == null ? "" : request.getQueryString();

                String loginMsg = "";
                if (!(authObj.isAuthenticated())
                        && (!(request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/") == -1))) {
                    if (!(thisPageJsp.startsWith("/index.jsp"))) {
                        loginMsg = "2";
                    }

                    response.setStatus(302);
                    javax.servlet.http.HttpServletResponse resp = response;
                    javax.servlet.http.HttpServletResponse encodedResp = resp;
                    resp.setHeader("Location",
                            encodedResp.encodeRedirectURL(
                                    "/security/login.jsp?jrun_msg=" + loginMsg + "&jrun_ref="
                                            + URLEncoder.encode(thisPageJsp + "?" + queryStringOrg)));
                } else {
                    boolean isAdminUser = false;
                    if ((authObj.getUserName() != null) && (authObj.getUserName().toLowerCase().equals("admin"))) {
                        isAdminUser = true;
                    }

                    String[] availableJvms = {};
                    try {
                        availableJvms = authObj.getAvailableJvms();
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }

                    String serverName = InetAddress.getLocalHost().getHostName();

                    String thisPage = "/index.jsp";

                    String jvmName = "";
                    String webAppName = "";
                    String pageParam = "";
                    String refUrl = "";
                    String jsCallFunction = "";
                    String jsAlert = "";
                    String encoded_jsAlert = "";
                    String jar = "";
                    String ejb = "";
                    String serialNo = "";

                    String action = "";

                    if (request.getParameter("jrun_ref") != null) {
                        refUrl = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
                    }
                    if (request.getParameter("jrun_a") != null) {
                        action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
                    }

                    if (request.getParameter("jrun_m") != null) {
                        serialNo = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
                    }
                    if (request.getParameter("jrun_j") != null) {
                        jvmName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
                    }
                    if (request.getParameter("jrun_wa") != null) {
                        webAppName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
                    }
                    if (request.getParameter("jrun_p") != null) {
                        pageParam = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
                    }
                    if (request.getParameter("jrun_jsCallFunction") != null) {
                        jsCallFunction = JRunAdminHTML
                                .getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
                    }
                    if (request.getParameter("jrun_jsAlert") != null) {
                        jsAlert = request.getParameter("jrun_jsAlert").trim();
                    }
                    if (request.getParameter("jrun_encoded_jsAlert") != null) {
                        encoded_jsAlert = new String(
                                HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),
                                "SJIS").trim();
                    }
                    if (request.getParameter("jrun_jar") != null) {
                        jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
                    }
                    if (request.getParameter("jrun_ejb") != null) {
                        ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
                    }

                    if (jvmName.indexOf("|") != -1) {
                        java.util.StringTokenizer st = new java.util.StringTokenizer(jvmName, "|");
                        jvmName = st.nextToken();
                    }

                    String thisPageAndParams = "jrun_j=" + jvmName;

                    if (authObj.getUserName() != null && isAdminUser == false && !(jvmName.equals(""))) {
                        boolean validJvm = false;
                        for (int i = 0; i < availableJvms.length; i++) {
                            if (availableJvms[i].equals(jvmName)) {
                                validJvm = true;
                            }
                        }

                        if (jvmName.equals("serial")) {
                            validJvm = false;
                        }

                        if (validJvm == false) {
                            response.sendRedirect("/jvmError.jsp");
                            return;
                        }
                    }

                    String currentMode = "";
                    String activeCategory = "";
                    if (request.getParameter("jrun_propSet") != null) {
                        activeCategory = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet");
                        activeCategory = activeCategory.trim();
                    }

                    java.util.Vector keyPrefixArr = new java.util.Vector();
                    java.util.Vector prefixSearchKeys = new java.util.Vector();
                    java.util.Vector prefixRemoveKeys = new java.util.Vector();

                    String pwObfuscName = "";
                    boolean pwExists = false;

                    Object sc = null;
                    Object ic = null;

                    Dictionary jrunDesc = null;
                    if (session.getAttribute("jrun_desc") == null) {
                        jrunDesc = pm.getDescriptions();
                        session.setAttribute("jrun_desc", pm.getDescriptions());
                    } else {
                        jrunDesc = (Dictionary) session.getAttribute("jrun_desc");
                    }

                    Dictionary jrunDef = null;
                    if (session.getAttribute("jrun_def") == null) {
                        jrunDef = pm.getGlobals();
                        session.setAttribute("jrun_def", pm.getGlobals());
                    } else {
                        jrunDef = (Dictionary) session.getAttribute("jrun_def");
                    }

                    int listSize = 175;
                    int listRows = 40;

                    boolean isIE = false;
                    boolean isWin = true;

                    if ((request.getHeader("USER-AGENT")).indexOf("MSIE") != -1) {
                        isIE = true;
                    }

                    if ((request.getHeader("USER-AGENT")).toLowerCase().indexOf("win") == -1) {
                        isWin = false;
                    }

                    if (isIE == false) {
                        listRows = 30;
                    }

                    String defaultFunction = "";
                    String onUnLoad = "";
                    String onLoad = "";

                    if (action.equals("edit")) {
                        onUnLoad = "onUnLoad='openerReload();'";
                    }

                    String error = "";
                    String contentDetail = "";

                    int modeAttr = 0;
                    String sectionId = "";
                    String jsSectionId = "";
                    String title = "";

                    // Setup HTML TOOLS Include
                    out.print("\r\n");
                    JRunAdminHTML htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
                    if (htmlBean == null) {
                        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
                                (jrunadminhtmlClass == null
                                        ? (jrunadminhtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML"))
                                        : jrunadminhtmlClass),
                                3, 209)) {
                            htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
                        } else {
                            htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
                        }
                    }
                    pageContext.setAttribute("HTML", htmlBean);
                    out.print("\r\n\r\n");

                    out.print("\r\n\r\n");

                    if (pm.getPropertyValue(jvmName, "ranConnector") == null) {
                        onLoad = "connectorWizardPrompt(\"" + jsEncode(jvmName) + "\")";
                    } // end ranConnector

                    out.print("\r\n\r\n");

                    String itemDescription;

                    String propSetId;
                    String infoHeading;
                    String infoDescription;
                    String breadCrumb = "";

                    infoHeading = "\u5916\u90e8 Web \u30b5\u30fc\u30d0\u30fc";
                    infoDescription = "\u5916\u90e8 Web \u30b5\u30fc\u30d0\u30fc\u3078\u63a5\u7d9a\u3059\u308b\u305f\u3081\u306b\u5fc5\u8981\u306a\u8a2d\u5b9a\u3092\u884c\u3044\u307e\u3059\u3002JRun \u306f\u3001Java Servlet \u304a\u3088\u3073 JavaServer Pages \u30b5\u30dd\u30fc\u30c8\u306b\u3088\u308a\u3001\u3055\u307e\u3056\u307e\u306a\u30b5\u30fc\u30c9\u30d1\u30fc\u30c6\u30a3 Web \u30b5\u30fc\u30d0\u30fc\u3092\u62e1\u5f35\u3059\u308b\u3088\u3046\u306b\u69cb\u6210\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u4ee5\u4e0b\u306e\u30b5\u30fc\u30c9\u30d1\u30fc\u30c6\u30a3 Web \u30b5\u30fc\u30d0\u30fc\u304c\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u3059\u3002"
                            + "<LI CLASS='highlight'><DIV CLASS='cydarex'><SPAN CLASS='highlight'>Microsoft Personal Web Server / Internet Information Server</SPAN></DIV>"
                            + "<LI CLASS='highlight'><DIV CLASS='cydarex'><SPAN CLASS='highlight'>Netscape Fast Track / Enterprise / iPlanet Servers</SPAN></DIV>"
                            + "<LI CLASS='highlight'><DIV CLASS='cydarex'><SPAN CLASS='highlight'>Apache Server</SPAN></DIV>"
                            + "<LI CLASS='highlight'><DIV CLASS='cydarex'><SPAN CLASS='highlight'>O'Reilly WebSite Pro</SPAN></DIV>"
                            + "<LI CLASS='highlight'><DIV CLASS='cydarex'><SPAN CLASS='highlight'>Zeus Web Server</SPAN></DIV>";
                    itemDescription = "JCP \u30b5\u30fc\u30d3\u30b9\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u5909\u66f4\u3059\u308b\u306b\u306f\u3001\u3053\u308c\u3089\u306e\u8a2d\u5b9a\u3092\u7de8\u96c6\u3057\u307e\u3059\u3002";
                    String[] propHeaders = {};

                    modeAttr = 0;
                    propSetId = "jcp.";

                    keyPrefixArr.addElement(propSetId);
                    prefixSearchKeys.addElement("servlet.services");

                    java.util.Vector keyArr = JRunAdminHTML.getFinalKeyList(jvmName, keyPrefixArr, prefixSearchKeys,
                            prefixRemoveKeys, pm);

                    out.print("\r\n\r\n");

                    String breadCrumbTemp = "";

                    // Add breadcrumbs to item description. If there are breadcrumbs
                    if (!webAppName.trim().equals("")) {
                        breadCrumbTemp = pm.getPropertyValue(jvmName, "web-app.display-name");
                        if ((breadCrumbTemp == null) || breadCrumbTemp.trim().equals("")) {
                            breadCrumbTemp = webAppName;
                        }

                        breadCrumb = "> Web Applications > " + htmlEncode(breadCrumbTemp);
                    }

                    out.print("\r\n\r\n");

                    // Do the update gig
                    if ((action.equals("edit")) && (request.getMethod().equals("POST"))) {

                        // Validate form input if applicable
                        if (modeAttr == 0) {
                            error = JRunAdminHTML.validate(request, response);

                        }
                        if (error.equals("")) {
                            String result = JRunAdminHTML.setValues(modeAttr, jvmName, webAppName, pm, propSetId,
                                    request, response, pwExists);
                            // If no errors in update (result = ""), close the editor

                            if (result.equals("")) {
                                response.sendRedirect("/properties/closer.jsp");
                            }
                            // Else, show the errors
                            else {
                                onLoad = "showUpdateErrors(\"\u66f4\u65b0\u4e2d\u306b\u4ee5\u4e0b\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\\n\\n"
                                        + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML
                                                .searchAndReplace(
                                                        JRunAdminHTML
                                                                .searchAndReplace(
                                                                        JRunAdminHTML
                                                                                .searchAndReplace(
                                                                                        result, "\\",
                                                                                        "/"),
                                                                        "\r\n", "\\r\\n"),
                                                        "'", "`"), "\"", "\\u0022"), "&", "\\u0026")
                                        + "\\n\\n"
                                        + "\u30a8\u30c7\u30a3\u30bf \u30a6\u30a3\u30f3\u30c9\u30a6\u3092\u9589\u3058\u3001\u66f4\u65b0\u304c\u53cd\u6620\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u8868\u793a\u30a6\u30a3\u30f3\u30c9\u30a6\u3067\u78ba\u8a8d\u3057\u307e\u3059\u3002\")";
                            } // end if no error

                        }
                        // Else, show validation errors
                        else {
                            onLoad = "showUpdateErrors(\"" + error + "\")";

                        } // end if no validation error
                    }

                    out.print(
                            "\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :\u30d7\u30ed\u30d1\u30c6\u30a3 \u30d5\u30a1\u30a4\u30eb</TITLE>\r\n");

                    if (isIE) {
                        out.println(
                                "	<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
                    } else if (isWin) {
                        out.print("\r\n                ");
                        out.print(
                                "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH :70px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                        out.print("\r\n        ");

                    } else {
                        out.print("\r\n                ");
                        out.print(
                                "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH:70px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n	\r\n</STYLE>\r\n\r\n");
                        out.print("\r\n        ");
                    } // End browser specific CSS

                    out.print("\r\n");

                    if (action.equals("edit")) {
                        out.print(
                                " <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
                    } // end if editing

                    out.print("\r\n        ");

                    // Possible display name in the jvm.config
                    String jvmDisplayName = pm.getPropertyValue(jvmName, "jrun.server.displayname");
                    if ((jvmDisplayName == null) || (jvmDisplayName.trim().equals(""))) {
                        jvmDisplayName = jvmName;
                    }

                    // JavaScript to handle validation of form fields
                    out.print("\r\n        <SCRIPT SRC=\"");
                    out.print(response.encodeURL("/includes/JS_functions.js"));
                    out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
                    out.print(jsEncode(jvmName));
                    out.print("') + '&jrun_section=' + escape('");
                    out.print(infoHeading);
                    out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u6574\u6570\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"\u4ee5\u4e0b\u306e\u9805\u76ee\u3092\u4fee\u6b63\u3057\u3066\u304b\u3089\u3001\u3082\u3046\u4e00\u5ea6\u9001\u4fe1\u3057\u3066\u304f\u3060\u3055\u3044\u3002\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

                    if (!(onLoad.equals(""))) {
                        onLoad += ",";
                    }
                    onLoad = "onLoad='" + onLoad + "setEditHeader();'";

                    out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
                    out.print(onLoad);
                    out.print(" ");
                    out.print(onUnLoad);
                    out.print(">\r\n\r\n");

                    if (action.equals("edit")) {
                        // Show editable fields if single || multi propset
                        out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
                        out.print(htmlEncode(thisPageJsp));
                        out.print("?jrun_a=edit&jrun_j=");
                        out.print(htmlEncode(jvmName));
                        out.print("&jrun_wa=");
                        out.print(htmlEncode(webAppName));
                        out.print("\" METHOD=\"post\">\r\n        ");

                        if (propHeaders.length != 0) {
                            String headersRow = "<TD ALIGN='center'  NOWRAP><P>\u524a\u9664</P></TD>\n";
                            if (modeAttr == 5) {
                                headersRow = "";

                            }

                            String colspanNum = "4";

                            for (int i = 0; i < propHeaders.length; i++) {
                                String width = "";
                                if (modeAttr == 2) {
                                    if (i == (propHeaders.length - 2)) {
                                        width = " WIDTH='100%'";
                                    }
                                } else {
                                    if (i == (propHeaders.length - 1)) {
                                        width = " WIDTH='100%'";
                                    }
                                }

                                if (!(propHeaders[i].endsWith(" "))) {
                                    headersRow += "<TD NOWRAP" + width + "><P>&nbsp;" + propHeaders[i]
                                            + "&nbsp;</P></TD>\n";
                                }
                            }

                            // Add one since going up to propHeaders.length
                            if ((modeAttr == 2) || (modeAttr == 5)) {
                                colspanNum = String.valueOf(propHeaders.length);
                            } else {
                                colspanNum = String.valueOf(propHeaders.length + 1);
                            }

                            headersRow = "<TR BGCOLOR='#e1e8c8'>\n" + headersRow + "</TR>\n";

                            out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
                            out.print(colspanNum);
                            out.print(" VALIGN=bottom><P CLASS='highlight'>");
                            out.print(itemDescription);
                            out.print("</P></TD>\r\n                </TR>\r\n                ");
                            out.print(headersRow);
                            out.print("\r\n                ");
                            out.print(JRunAdminHTML.getValues(modeAttr, keyArr, jvmName, webAppName, jrunDesc,
                                    jrunDef, pm, thisPageJsp, propSetId, true, request, response, pageParam, error));
                            out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
                            out.print(colspanNum);
                            out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;\u30a2\u30b9\u30bf\u30ea\u30b9\u30af\u300c * \u300d\u306e\u3064\u3044\u305f\u30d5\u30a3\u30fc\u30eb\u30c9\u304c\u5fc5\u8981\u3067\u3059\u3002</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
                        }
                        // Just print table rows
                        else {
                            out.print("\r\n\r\n                ");
                            out.print(JRunAdminHTML.getValues(modeAttr, keyArr, jvmName, webAppName, jrunDesc,
                                    jrunDef, pm, thisPageJsp, propSetId, true, request, response, pageParam, error));
                            out.print("\r\n\r\n        ");
                        } // if

                        out.print("\r\n\r\n        </FORM>\r\n\r\n");
                    } else {
                        out.print("\r\n\r\n        ");
                        // Show table catprop table
                        int colspanNum = 4;
                        String headersRow = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";

                        if (propHeaders.length != 0) {
                            for (int i = 0; i < propHeaders.length; i++) {
                                String width = "";
                                // Add width to the key value column on key search
                                if ((modeAttr == 3) || (modeAttr == 6)) {
                                    if (i == (propHeaders.length - 5)) {
                                        width = " WIDTH='100%'";
                                    }
                                } else {
                                    if (i == (propHeaders.length - 1)) {
                                        width = " WIDTH='100%'";
                                    }
                                }

                                if (!(propHeaders[i].endsWith("&nbsp;"))) {
                                    String propNewHeader = JRunAdminHTML.searchAndReplace(propHeaders[i], "*", "");
                                    headersRow += "<TD VALIGN='bottom' NOWRAP" + width
                                            + "><P CLASS='small'>&nbsp;" + propNewHeader
                                            + "</P></TD>\n";
                                }
                            }

                            // Add one since going up to propHeaders.length
                            if (modeAttr == 3) {
                                colspanNum = (propHeaders.length) - 2;
                            } else {
                                colspanNum = propHeaders.length + 1;
                            }
                        } // end if property headers given
                        else { // Alter Headers TO Servlet Headers
                            colspanNum = 4;
                            headersRow += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; \u540d\u524d</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; \u5024</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; \u8981\u7d04</P></TD>\n";
                        } // end if noPropSet

                        headersRow = "<TR BGCOLOR='#e1e8c8'>\n" + headersRow + "</TR>\n";

                        // Start main table
                        out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
                        String jvmNiceName = pm.getPropertyValue(jvmName, "jrun.server.displayname");

                        if ((jvmNiceName == null) || (jvmNiceName.trim().equals(""))) {
                            jvmNiceName = jvmName;
                        }

                        out.print(" <TD HEIGHT=30 COLSPAN=");
                        out.print(colspanNum);
                        out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
                        out.print(htmlEncode(jvmNiceName));
                        out.print(" ");
                        out.print(breadCrumb);
                        out.print(" > ");
                        out.print(infoHeading);
                        out.print("</B> <BR><BR>");
                        out.print(infoDescription);
                        out.print("</P></TD>\r\n                        </TR>\r\n                        ");
                        out.print(headersRow);
                        out.print("\r\n                        ");
                        out.print(JRunAdminHTML.getValues(modeAttr, keyArr, jvmName, webAppName, jrunDesc, jrunDef,
                                pm, thisPageJsp, propSetId));
                        out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");

                        String addWelcome = "";
                        String allJvmLinksEntries = pm.getPropertyValue("admin",
                                authObj.getUserName() + ".jmcLink." + jvmName + "."
                                        + JRunAdminHTML.searchAndReplace(infoHeading, " ", "_"));

                        if (allJvmLinksEntries != null) {
                            addWelcome = " CHECKED";
                        } // end if entry in jmcLinks

                        out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
                        out.print(addWelcome);
                        out.print(" onClick='addToWelcomePage(\"");
                        out.print(jsEncode(jvmName));
                        out.print("\", \"");
                        out.print(jsEncode(webAppName));
                        out.print("\", \"");
                        out.print(infoHeading);
                        out.print("\", \"");
                        out.print(jsEncode(thisPageJsp));
                        out.print("\", this );'>\u300c\u3088\u3046\u3053\u305d\u300d\u30da\u30fc\u30b8\u306b\u8ffd\u52a0</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
                        out.flush();
                        pageContext.include("/includes/copyright.html");
                        out.print("\r\n");
                    } // if action
                    out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
                } // end if /login.jsp
            } catch (Throwable t) {
                pageError = t;
            }

            if (pageError != null) {
                try {
                    if (pageError instanceof ServletException)
                        throw (ServletException) pageError;
                    else if (pageError instanceof IOException)
                        throw (IOException) pageError;
                    else if (pageError instanceof RuntimeException)
                        throw (RuntimeException) pageError;
                    else
                        throw JRunJSPStaticHelpers.handleException(pageError, pageContext);
                } catch (Throwable t) {
                    fatalError = t;
                }
            }
        } catch (Throwable t) {
            fatalError = t;
        } finally {
            this.jspFactory.releasePageContext(pageContext);
        }
        if (fatalError != null) {
            throw rethrow(fatalError);
        }
    }

    static Class jrunadminhtmlClass;

    private static String htmlEncode(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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

    private static String jsEncode(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                buf.append("\\\\");
            } else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    buf.append('0');
                }
                buf.append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException err) {
            throw new NoClassDefFoundError(err.getMessage());
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
