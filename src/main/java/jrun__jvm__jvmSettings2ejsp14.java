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

public class jrun__jvm__jvmSettings2ejsp14 extends HttpJSPServlet implements JRunJspPage {
    private ServletConfig config;

    private ServletContext application;

    private Object page = this;

    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static final String[] dependencies = { "/jvm/jvmSettings.jsp", "/includes/setVars.inc",
            "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/properties_display.inc", null };

    private static final long[] times = { 967400888000L, 968842914000L, 967400888000L, 967400888000L, 968628867000L, 0L };

    public String[] __getDependencies() {
        return dependencies;
    }

    public long[] __getLastModifiedTimes() {
        return times;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    private static String htmlEncode(String s) {
        if (s == null) return s;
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
        if (s == null) return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&') {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) sb.append('0');
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        response.setContentType("text/html; charset=SJIS");
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            out.print("\r\n\r\n");
            LogManager.getLogger("jmc");
            JRun30Configuration config = null;
            JRun30PropertyManager propMgr = null;
            String jmcPath = null;
            try {
                if (session.getAttribute("Config") == null) {
                    config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    config.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", config);
                } else {
                    config = (JRun30Configuration) session.getAttribute("Config");
                }
                if (session.getAttribute("PropMgr") == null) {
                    propMgr = (JRun30PropertyManager) config.getPropertyManager();
                    session.setAttribute("PropMgr", propMgr);
                } else {
                    propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception ex) {
                System.err.println(ex.getMessage());
            }
            Authentication auth = null;
            try {
                auth = config.getAuthentication(session);
            } catch (Exception ex) {
                out.println(ex.getMessage());
                ex.printStackTrace();
            }
            boolean isJDK12 = false;
            String vmVersion = System.getProperty("java.version");
            try {
                int idx1 = vmVersion.indexOf(".");
                Integer majorV = new Integer(vmVersion.substring(0, idx1));
                int idx2 = vmVersion.indexOf('.', idx1 + 1);
                if (idx2 == -1) idx2 = vmVersion.length();
                Integer subV = new Integer(vmVersion.substring(idx1 + 1, idx2));
                if (subV.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.")) isJDK12 = true;
            } catch (Exception ex) {
                System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                isJDK12 = true;
            }
            boolean ejbSupported = false;
            if (isJDK12) {
                try {
                    Class ejb = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    ejbSupported = true;
                } catch (Exception ex) {
                    System.err.println(new StringBuffer().append(
                            "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>").append(ex.getMessage())
                            .toString());
                }
            }
            String ejbSections = "";
            String serialNo = propMgr.getPropertyValue("serial", "serial.serial_number");
            if (serialNo != null && (serialNo.length() >= 6) && (serialNo.substring(5, 6).toLowerCase().equals("p"))) {
                ejbSupported = false;
                System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
            }
            if (ejbSupported) {
                if (session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", config.getEjbConfiguration());
                } else {
                    EjbConfiguration eConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }
            String currentURL = request.getRequestURI();
            String queryString = (request.getQueryString() == null) ? "" : request.getQueryString();
            if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp")
                    && request.getServletPath().indexOf("/installer/") == -1) {
                String msgNum = "";
                if (!currentURL.startsWith("/index.jsp")) msgNum = "2";
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgNum
                        + "&jrun_ref=" + URLEncoder.encode(currentURL + "?" + queryString)));
                return;
            }
            boolean isAdmin = false;
            if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) isAdmin = true;
            String[] jvms = new String[0];
            try {
                jvms = auth.getAvailableJvms();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            InetAddress localhost = InetAddress.getLocalHost();
            String hostName = localhost.getHostName();
            String indexURL = "/index.jsp";
            String section = "";
            String refURL = "";
            String action = "";
            String memento = "";
            String jvmid = "";
            String waName = "";
            String propSetName = "";
            String defaultJsAlert = "";
            String pName = "";
            String servlet = "";
            String jsCallFunction = "";
            String jsAlert = "";
            String encodedJSAlertMsg = "";
            String listPropName = "";
            String staticPropName = "";
            if (request.getParameter("jrun_ref") != null) {
                refURL = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            }
            if (request.getParameter("jrun_a") != null) {
                action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
            }
            if (request.getParameter("jrun_m") != null) {
                memento = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            }
            if (request.getParameter("jrun_j") != null) {
                jvmid = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
            }
            if (request.getParameter("jrun_wa") != null) {
                waName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            }
            if (request.getParameter("jrun_p") != null) {
                pName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
            }
            if (request.getParameter("jrun_jsCallFunction") != null) {
                jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction")
                        .trim();
            }
            if (request.getParameter("jrun_jsAlert") != null) {
                jsAlert = request.getParameter("jrun_jsAlert").trim();
            }
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                encodedJSAlertMsg = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"))
                        .getBytes("ISO-8859-1"), "SJIS");
                encodedJSAlertMsg = encodedJSAlertMsg.trim();
            }
            if (request.getParameter("jrun_jar") != null) {
                listPropName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            }
            if (request.getParameter("jrun_ejb") != null) {
                staticPropName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            }
            if (jvmid.indexOf("|") != -1) {
                jvmid = new StringTokenizer(jvmid, "|").nextToken();
            }
            String jvmURL = "jrun_j=" + jvmid;
            if ((auth.getUserName() != null) && !isAdmin) {
                if (!jvmid.equals("")) {
                    boolean authenticated = false;
                    for (int i = 0; i < jvms.length; i++) {
                        if (jvms[i].equals(jvmid)) {
                            authenticated = true;
                        }
                    }
                    if (jvmid.equals("serial")) {
                        authenticated = false;
                    }
                    if (!authenticated) {
                        response.sendRedirect("/jvmError.jsp");
                        return;
                    }
                }
            }
            String propGroup = "";
            String docType = "";
            if (request.getParameter("jrun_propSet") != null) {
                propSetName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            }
            Vector prefixes = new Vector();
            Vector keys = new Vector();
            Vector hidePatterns = new Vector();
            String currentJVMVersion = "";
            boolean currentJVMAllowHotSwap = false;
            String currentProp = null;
            String currentSelected = null;
            Dictionary descriptions;
            if (session.getAttribute("jrun_desc") == null) {
                descriptions = propMgr.getDescriptions();
                session.setAttribute("jrun_desc", propMgr.getDescriptions());
            } else {
                descriptions = (Dictionary) session.getAttribute("jrun_desc");
            }
            Dictionary defaults;
            if (session.getAttribute("jrun_def") == null) {
                defaults = propMgr.getGlobals();
                session.setAttribute("jrun_def", propMgr.getGlobals());
            } else {
                defaults = (Dictionary) session.getAttribute("jrun_def");
            }
            int fontSize = 175;
            int correction = 40;
            boolean isInternetExplorer = false;
            boolean isWindows = true;
            if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) isInternetExplorer = true;
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) isWindows = false;
            int divWd = fontSize;
            if (!isInternetExplorer) divWd = divWd - 30;
            String onLoadEvent = "";
            String bodyAttrs = "";
            String onLoadCalls = "";
            if (action.equals("edit")) bodyAttrs = "onUnLoad='openerReload();'";
            String errors = "";
            String menuLevel = "";
            String winSize = "";
            String currProp = "";
            String currListProp = "";
            out.print("\r\n");
            // Looks up the shared "HTML" helper bean in session scope
            JRunAdminHTML htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            if (htmlBean == null) {
                JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class,
                        PageContext.SESSION_SCOPE, 209);
                htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            }
            pageContext.setAttribute("HTML", htmlBean);
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            String pageTitle = "";
            String pageDescription = "";
            String pageNotice = "";
            String[] mainHeaders = new String[0];
            int shape = 0;
            prefixes.addElement("java.");
            keys.addElement("control.endpoint.main.port");
            keys.addElement("user.classpath");
            keys.addElement("user.javaargs");
            keys.addElement("user.jnipath");
            pageTitle = "Java の設定";
            pageDescription = "このサーバーに対する Java Virtual Machine の設定";
            pageNotice = "さまざまな編集を行います。";
            Vector titles = JRunAdminHTML.getFinalKeyList(jvmid, prefixes, keys, hidePatterns, propMgr);
            out.print("\r\n\r\n");
            String wa = "";
            if (!waName.trim().equals("")) {
                wa = propMgr.getPropertyValue(jvmid, "web-app.display-name");
                if (wa == null || wa.trim().equals("")) wa = waName;
                wa = "> Web Applications > " + wa;
            }
            out.print("\r\n\r\n");
            if (action.equals("edit") && request.getMethod().equals("POST")) {
                if (shape == 0) errors = JRunAdminHTML.validate(request, response);
                if (errors.equals("")) {
                    String ret = JRunAdminHTML.setValues(shape, jvmid, waName, propMgr, currentJVMVersion, request,
                            response, false);
                    if (ret.equals("")) {
                        response.sendRedirect("/properties/closer.jsp");
                    } else {
                        ret = JRunAdminHTML.searchAndReplace(ret, "\\", "/");
                        ret = JRunAdminHTML.searchAndReplace(ret, "\r\n", "\\r\\n");
                        ret = JRunAdminHTML.searchAndReplace(ret, "'", "`");
                        ret = JRunAdminHTML.searchAndReplace(ret, "\"", "\\u0022");
                        ret = JRunAdminHTML.searchAndReplace(ret, "&", "\\u0026");
                        onLoadCalls = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n"
                                + ret
                                + "\\n\\nエディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
                    }
                } else {
                    onLoadCalls = "showUpdateErrors(\"" + errors + "\")";
                }
            }
            out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
            if (isInternetExplorer) out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            else if (isWindows) {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            } else {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            }
            out.print("\r\n");
            if (action.equals("edit")) out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
            out.print("\r\n        ");
            String jName = propMgr.getPropertyValue(jvmid, "jrun.server.displayname");
            if (jName == null || jName.trim().equals("")) jName = jvmid;
            out.print("\r\n        <SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
            out.print(jsEncode(jvmid));
            out.print("') + '&jrun_section=' + escape('");
            out.print(pageTitle);
            out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
            if (!onLoadCalls.equals("")) onLoadCalls = onLoadCalls + ",";
            String bodyStuff = "onLoad='" + onLoadCalls + "setEditHeader();'";
            out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            out.print(bodyStuff);
            out.print(" ");
            out.print(bodyAttrs);
            out.print(">\r\n\r\n");
            if (action.equals("edit")) {
                out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
                out.print(htmlEncode(currentURL));
                out.print("?jrun_a=edit&jrun_j=");
                out.print(htmlEncode(jvmid));
                out.print("&jrun_wa=");
                out.print(htmlEncode(waName));
                out.print("\" METHOD=\"post\">\r\n        ");
                if (mainHeaders.length != 0) {
                    int i = 0;
                    String sHeaders = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
                    if (shape == 5) sHeaders = "";
                    int colspan = 4;
                    for (i = 0; i < mainHeaders.length; i++) {
                        String addColspaner = "";
                        if (shape == 2) {
                            if (i == mainHeaders.length - 2) addColspaner = " WIDTH='100%'";
                        } else {
                            if (i == mainHeaders.length - 1) addColspaner = " WIDTH='100%'";
                        }
                        if (!mainHeaders[i].endsWith(" ")) sHeaders += "<TD NOWRAP" + addColspaner + "><P>&nbsp;" + mainHeaders[i]
                                + "&nbsp;</P></TD>\n";
                    }
                    if (shape == 2 || shape == 5) colspan = i;
                    else colspan = i + 1;
                    sHeaders = "<TR BGCOLOR='#e1e8c8'>\n" + sHeaders + "</TR>\n";
                    out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
                    out.print(colspan);
                    out.print(" VALIGN=bottom><P CLASS='highlight'>");
                    out.print(pageNotice);
                    out.print("</P></TD>\r\n                </TR>\r\n                ");
                    out.print(sHeaders);
                    out.print("\r\n                ");
                    out.print(JRunAdminHTML.getValues(shape, titles, jvmid, waName, descriptions, defaults, propMgr,
                            currentURL, currentJVMVersion, true, request, response, pName, errors));
                    out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
                    out.print(colspan);
                    out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
                } else {
                    out.print("\r\n\r\n                ");
                    out.print(JRunAdminHTML.getValues(shape, titles, jvmid, waName, descriptions, defaults, propMgr,
                            currentURL, currentJVMVersion, true, request, response, pName, errors));
                    out.print("\r\n\r\n        ");
                }
                out.print("\r\n\r\n        </FORM>\r\n\r\n");
            } else {
                out.print("\r\n\r\n        ");
                String sHeaders = "";
                sHeaders = "<TD WIDTH=" + 30 + " VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
                int colspan = 4;
                if (mainHeaders.length != 0) {
                    int i = 0;
                    for (i = 0; i < mainHeaders.length; i++) {
                        String addColspaner = "";
                        if (shape == 3 || shape == 6) {
                            if (i == mainHeaders.length - 5) addColspaner = " WIDTH='100%'";
                        } else {
                            if (i == mainHeaders.length - 1) addColspaner = " WIDTH='100%'";
                        }
                        if (!mainHeaders[i].endsWith("&nbsp;")) {
                            String col = JRunAdminHTML.searchAndReplace(mainHeaders[i], "*", "");
                            sHeaders += "<TD VALIGN='bottom' NOWRAP" + addColspaner + "><P CLASS='small'>&nbsp;" + col
                                    + "</P></TD>\n";
                        }
                    }
                    if (shape == 3) colspan = i - 2;
                    else colspan = i + 1;
                } else {
                    sHeaders += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n"
                            + "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n"
                            + "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
                }
                sHeaders = "<TR BGCOLOR='#e1e8c8'>\n" + sHeaders + "</TR>\n";
                out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
                String jLoc = propMgr.getPropertyValue(jvmid, "jrun.server.displayname");
                if (jLoc == null || jLoc.trim().equals("")) jLoc = jvmid;
                out.print(" <TD HEIGHT=30 COLSPAN=");
                out.print(colspan);
                out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
                out.print(htmlEncode(jLoc));
                out.print(" ");
                out.print(htmlEncode(wa));
                out.print(" > ");
                out.print(pageTitle);
                out.print("</B> <BR><BR>");
                out.print(pageDescription);
                out.print("</P></TD>\r\n                        </TR>\r\n                        ");
                out.print(sHeaders);
                out.print("\r\n                        ");
                out.print(JRunAdminHTML.getValues(shape, titles, jvmid, waName, descriptions, defaults, propMgr,
                        currentURL, currentJVMVersion));
                out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
                String checked = "";
                String hasJmcLinkValue = propMgr.getPropertyValue("admin", auth.getUserName() + ".jmcLink." + jvmid
                        + "." + JRunAdminHTML.searchAndReplace(pageTitle, " ", "_"));
                if (hasJmcLinkValue != null) checked = " CHECKED";
                out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
                out.print(checked);
                out.print(" onClick='addToWelcomePage(\"");
                out.print(jsEncode(jvmid));
                out.print("\", \"");
                out.print(jsEncode(waName));
                out.print("\", \"");
                out.print(jsEncode(pageTitle));
                out.print("\", \"");
                out.print(jsEncode(currentURL));
                out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
                out.flush();
                pageContext.include("/includes/copyright.html");
                out.print("\r\n");
            }
            out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
            out.print("\r\n\r\n\r\n\r\n");
        } catch (Throwable t) {
            if ((t instanceof ServletException))
                throw (ServletException) t;
            else if ((t instanceof IOException))
                throw (IOException) t;
            else if ((t instanceof RuntimeException))
                throw (RuntimeException) t;
            else
                throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            jspFactory.releasePageContext(pageContext);
        }
    }
}
