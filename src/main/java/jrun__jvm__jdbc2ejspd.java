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

public class jrun__jvm__jdbc2ejspd extends HttpJSPServlet implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory __jspFactory = JspFactory.getDefaultFactory();

    private static final String[] __dependencies__;
    private static final long[] __times__;

    public String[] __getDependencies()
    {
        return __dependencies__;
    }

    public long[] __getLastModifiedTimes()
    {
        return __times__;
    }

    static
    {
        __dependencies__ = new String[6];
        __dependencies__[0] = "/jvm/jdbc.jsp";
        __dependencies__[1] = "/includes/setVars.inc";
        __dependencies__[2] = "/includes/JRunAdmin.css";
        __dependencies__[3] = "/includes/JRunAdmin_nonWin.css";
        __dependencies__[4] = "/includes/properties_display.inc";
        __dependencies__[5] = null;
        __times__ = new long[6];
        __times__[0] = 980278007000L;
        __times__[1] = 968842914000L;
        __times__[2] = 967400888000L;
        __times__[3] = 967400888000L;
        __times__[4] = 968628867000L;
    }

    public int __getTranslationVersion()
    {
        return 14;
    }

    public jrun__jvm__jdbc2ejspd()
    {
    }

    private static String htmlEscape(String s)
    {
        if(s == null)
            return s;
        StringBuffer sb = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    private static String jsEscape(String s)
    {
        if(s == null)
            return s;
        StringBuffer sb = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
            case '\\': sb.append("\\\\"); break;
            case '\'': sb.append("\\'"); break;
            case '"': sb.append("\\\""); break;
            case '<': sb.append("\\x3C"); break;
            case '>': sb.append("\\x3E"); break;
            case '\r': sb.append("\\r"); break;
            case '\n': sb.append("\\n"); break;
            default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        if(config == null)
        {
            config = getServletConfig();
            application = config.getServletContext();
        }
        response.setContentType("text/html; charset=SJIS");
        PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try
        {
            out.print("\r\n\r\n");
            LogManager.getLogger("jmc");
            JRun30Configuration config = null;
            JRun30PropertyManager propMgr = null;
            try
            {
                if(session.getAttribute("Config") == null)
                {
                    config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                    config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", config);
                } else
                {
                    config = (JRun30Configuration)session.getAttribute("Config");
                }
                if(session.getAttribute("PropMgr") == null)
                {
                    propMgr = (JRun30PropertyManager)config.getPropertyManager();
                    session.setAttribute("PropMgr", propMgr);
                } else
                {
                    propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
                }
            }
            catch(Exception e)
            {
                System.err.println(e.getMessage());
            }
            Authentication auth = null;
            try
            {
                auth = config.getAuthentication(session);
            }
            catch(Exception e)
            {
                out.println(e.getMessage());
                e.printStackTrace();
            }
            int disableJvmCombo = 0;
            int jdkVer = 0;
            String jdk = System.getProperty("java.version");
            try
            {
                int dot1 = jdk.indexOf(".");
                jdkVer = (new Integer(jdk.substring(0, dot1))).intValue();
                int dot2 = jdk.indexOf('.', dot1 + 1);
                if(dot2 == -1)
                    dot2 = jdk.length();
                jdkVer = (new Integer(jdk.substring(dot1 + 1, dot2))).intValue();
                if(jdkVer >= 2 || !System.getProperty("java.version").startsWith("1."))
                    disableJvmCombo = 1;
            }
            catch(Exception e)
            {
                System.err.println("JVM \u3092\u8B58\u5225\u3067\u304D\u307E\u305B\u3093\u3002\u30C7\u30D5\u30A9\u30EB\u30C8\u3067 1.2+ \u6A5F\u80FD\u306B\u8A2D\u5B9A\u3055\u308C\u307E\u3059\u3002");
                disableJvmCombo = 1;
            }
            int ejbJVM = 0;
            if(disableJvmCombo != 0)
                try
                {
                    Class dc = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    ejbJVM = 1;
                }
                catch(Exception e)
                {
                    System.err.println((new StringBuffer()).append("JMC \u306F Ejipt \u3092\u30B5\u30DD\u30FC\u30C8\u3057\u307E\u305B\u3093\u3002Ejipt \u306F\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u3055\u308C\u307E\u305B\u3093\u3067\u3057\u305F\u3002>>").append(e.getMessage()).toString());
                }
            String serialNumber = propMgr.getPropertyValue("serial", "serial.serial_number");
            // EJB support is switched off for serial numbers with 'p' in the sixth position
            if(serialNumber != null && serialNumber.length() >= 6 && serialNumber.substring(5, 6).toLowerCase().equals("p"))
            {
                ejbJVM = 0;
                System.err.println("EJB \u30B5\u30DD\u30FC\u30C8\u306F\u3001JRun Enterprise \u3067\u306E\u307F\u6709\u52B9\u3067\u3059\u3002");
            }
            if(ejbJVM != 0)
            {
                if(session.getAttribute("EjbConfig") == null)
                {
                    session.setAttribute("EjbConfig", config.getEjbConfiguration());
                } else
                {
                    EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
                }
            }
            String thisPage = request.getRequestURI();
            String thisQuery = request.getQueryString() != null ? request.getQueryString() : "";
            String servletPath = request.getServletPath() != null ? request.getServletPath() : "";
            if(auth.isAuthenticated() || servletPath.endsWith("login.jsp") || servletPath.indexOf("/installer/") != -1)
            {
                int isAdminUser = 0;
                if(auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin"))
                    isAdminUser = 1;
                String jvms[] = new String[0];
                try
                {
                    jvms = auth.getAvailableJvms();
                }
                catch(Exception e)
                {
                    System.out.println(e.getMessage());
                }
                String machine = InetAddress.getLocalHost().getHostName();
                String jrun_ref = "/index.jsp";
                String jrun_m = "";
                String jrun_jar = "";
                String jrun_p = "";
                String jrun_jsCallFunction = "";
                String jrun_jsAlert = "";
                String jrun_encoded_jsAlert = "";
                String jrun_ejb = "";
                String jrun_a = "";
                if(request.getParameter("jrun_ref") != null)
                    jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
                if(request.getParameter("jrun_a") != null)
                    jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
                if(request.getParameter("jrun_m") != null)
                    jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
                String jrun_j = "";
                if(request.getParameter("jrun_j") != null)
                    jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
                String jrun_wa = "";
                if(request.getParameter("jrun_wa") != null)
                    jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
                if(request.getParameter("jrun_p") != null)
                    jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
                if(request.getParameter("jrun_jsCallFunction") != null)
                    jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
                if(request.getParameter("jrun_jsAlert") != null)
                    jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
                if(request.getParameter("jrun_encoded_jsAlert") != null)
                {
                    jrun_encoded_jsAlert = HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"));
                    jrun_encoded_jsAlert = (new String(jrun_encoded_jsAlert.getBytes("ISO-8859-1"), "SJIS")).trim();
                }
                if(request.getParameter("jrun_jar") != null)
                    jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
                if(request.getParameter("jrun_ejb") != null)
                    jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
                if(jrun_j.indexOf("|") != -1)
                    jrun_j = (new StringTokenizer(jrun_j, "|")).nextToken();
                String jvmQuery = (new StringBuffer()).append("jrun_j=").append(jrun_j).toString();
                if(auth.getUserName() != null && isAdminUser == 0 && !jrun_j.equals(""))
                {
                    int matchFound = 0;
                    for(int n = 0; n < jvms.length; n++)
                        if(jvms[n].equals(jrun_j))
                            matchFound = 1;

                    if(jrun_j.equals("serial"))
                        matchFound = 0;
                    if(matchFound == 0)
                    {
                        response.sendRedirect("/jvmError.jsp");
                        return;
                    }
                }
                String jrun_propSet = "";
                String jrun_webAppDir = "";
                if(request.getParameter("jrun_propSet") != null)
                    jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
                Vector path = new Vector();
                Vector show = new Vector();
                Vector hide = new Vector();
                String listStr = "";
                boolean userDef = false;
                String parsedKey = null;
                Dictionary descriptions = null;
                if(session.getAttribute("jrun_desc") == null)
                {
                    descriptions = propMgr.getDescriptions();
                    session.setAttribute("jrun_desc", propMgr.getDescriptions());
                } else
                {
                    descriptions = (Dictionary)session.getAttribute("jrun_desc");
                }
                Dictionary defaultVal = null;
                if(session.getAttribute("jrun_def") == null)
                {
                    defaultVal = propMgr.getGlobals();
                    session.setAttribute("jrun_def", propMgr.getGlobals());
                } else
                {
                    defaultVal = (Dictionary)session.getAttribute("jrun_def");
                }
                int propValWidth = 175;
                int propListWidth = 40;
                int isMSIE = 0;
                int isWin = 1;
                if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
                    isMSIE = 1;
                if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1)
                    isWin = 0;
                int propFrameHeight;
                if(isMSIE == 0)
                    propFrameHeight = 30;
                String jpage = "";
                String onUnLoad = "";
                String multiErrorMsg = "";
                if(jrun_a.equals("edit"))
                    onUnLoad = "onUnLoad='openerReload();'";
                String msg = "";
                String webAppDesc = "";
                String sourcePath = "";
                out.print("\r\n");
                JRunAdminHTML HTML = null;
                HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
                if(HTML == null)
                    if(JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, 3, 209))
                        HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
                    else
                        HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
                pageContext.setAttribute("HTML", HTML);
                out.print("\r\n\r\n");
                out.print("\r\n\r\n");
                if(jrun_a.equals("add"))
                {
                    out.print("\r\n\t");
                    pageContext.forward("jdbc/jdbc1.jsp");
                    return;
                }
                String section = "JDBC \u30C7\u30FC\u30BF \u30BD\u30FC\u30B9";
                String sectionDesc = (new StringBuffer()).append("Web \u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u3067\u73FE\u5728\u5229\u7528\u53EF\u80FD\u306A JDBC \u30C7\u30FC\u30BF\u30BD\u30FC\u30B9<BR>JDBC \u30C9\u30E9\u30A4\u30D0\u304C <B>").append(htmlEscape(jrun_j)).append("</B> \u30B5\u30FC\u30D0\u30FC\u306E\u30AF\u30E9\u30B9\u30D1\u30B9\u306B\u542B\u307E\u308C\u3066\u3044\u308B\u3053\u3068\u3092\u78BA\u8A8D\u3057\u307E\u3059\u3002").append("\u542B\u307E\u308C\u3066\u3044\u306A\u3044\u5834\u5408\u306F\u3001<A CLASS='highlight' HREF='/jvm/jvmSettings.jsp?jrun_j=").append(htmlEscape(jrun_j)).append("'>Java \u306E\u8A2D\u5B9A</A> \u30D1\u30CD\u30EB\u3067\u542B\u3081\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002<BR> ").append("\u307E\u305F\u3001\u30C7\u30FC\u30BF \u30BD\u30FC\u30B9\u306E\u8A2D\u5B9A\u3092\u30C6\u30B9\u30C8\u3059\u308B\u5834\u5408\u306F\u3001admin \u30B5\u30FC\u30D0\u30FC (JMC) \u306E\u30AF\u30E9\u30B9\u30D1\u30B9\u306B\u3082 JDBC \u30C9\u30E9\u30A4\u30D0\u304C\u542B\u307E\u308C\u3066\u3044\u306A\u3051\u308C\u3070\u306A\u308A\u307E\u305B\u3093\u3002").toString();
                String instruction = "Web \u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u5185\u3067\u4F7F\u7528\u3059\u308B JDBC \u30C7\u30FC\u30BF\u30BD\u30FC\u30B9\u3092\u5B9A\u7FA9\u3057\u307E\u3059\u3002<BR>&nbsp;<B>\u6CE8\u610F:</B> \u30C7\u30FC\u30BF\u30BD\u30FC\u30B9\u540D\u3092\u66F4\u65B0\u3059\u308B\u306B\u306F\u3001\u65B0\u898F\u30A8\u30F3\u30C8\u30EA\u306B\u5165\u529B\u3057\u3001\u53E4\u3044\u540D\u524D\u306E [\u524A\u9664] \u3092\u30AA\u30F3\u306B\u3057\u307E\u3059\u3002";
                String labels[] = {
                    "\u540D\u524D*", "\u8868\u793A\u540D&nbsp;", "\u30C9\u30E9\u30A4\u30D0*", "URL*", "\u8AAC\u660E", "\u30D7\u30FC\u30EB&nbsp;", "\u30BF\u30A4\u30E0\u30A2\u30A6\u30C8 (\u5206)&nbsp;", "\u9593\u9694 (\u79D2)&nbsp;", "\u30E6\u30FC\u30B6\u540D&nbsp;", "\u30D1\u30B9\u30EF\u30FC\u30C9&nbsp;", 
                    "\u30D9\u30F3\u30C0\u5F15\u6570&nbsp;", "\u30C6\u30B9\u30C8 JDBC "
                };
                // list layout type handed to JRunAdminHTML
                int type = 6;
                if(!jrun_j.endsWith(jrun_wa))
                    jrun_j = (new StringBuffer()).append(jrun_j).append("|").append(jrun_wa).toString();
                jpage = "jdbc.";
                path.addElement(jpage);
                Vector finalKeyList = JRunAdminHTML.getFinalKeyList(jrun_j, path, show, hide, propMgr);
                out.print("\r\n\r\n");
                String returnLink = "";
                if(!jrun_wa.trim().equals(""))
                {
                    String webAppName = propMgr.getPropertyValue(jrun_j, "web-app.display-name");
                    if(webAppName == null || webAppName.trim().equals(""))
                        webAppName = jrun_wa;
                    returnLink = (new StringBuffer()).append("> Web Applications > ").append(htmlEscape(webAppName)).toString();
                }
                out.print("\r\n\r\n");
                if(jrun_a.equals("edit") && request.getMethod().equals("POST"))
                {
                    if(type == 0)
                        msg = JRunAdminHTML.validate(request, response);
                    if(msg.equals(""))
                    {
                        String error = JRunAdminHTML.setValues(type, jrun_j, jrun_wa, propMgr, jpage, request, response, userDef);
                        if(error.equals(""))
                        {
                            response.sendRedirect("/properties/closer.jsp");
                        } else
                        {
                            multiErrorMsg = (new StringBuffer()).append("showUpdateErrors(\"").append("\u66F4\u65B0\u4E2D\u306B\u4EE5\u4E0B\u306E\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\\n\\n").append(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(error, "\\", "/"), "\r\n", "\\r\\n"), "'", "`"), "\"", "\\u0022"), "&", "\\u0026")).append("\\n\\n").append("\u30A8\u30C7\u30A3\u30BF \u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u9589\u3058\u3001\u66F4\u65B0\u304C\u53CD\u6620\u3055\u308C\u3066\u3044\u308B\u3053\u3068\u3092\u8868\u793A\u30A6\u30A3\u30F3\u30C9\u30A6\u3067\u78BA\u8A8D\u3057\u307E\u3059\u3002\")").toString();
                        }
                    } else
                    {
                        multiErrorMsg = (new StringBuffer()).append("showUpdateErrors(\"").append(msg).append("\")").toString();
                    }
                }
                out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :\u30D7\u30ED\u30D1\u30C6\u30A3 \u30D5\u30A1\u30A4\u30EB</TITLE>\r\n");
                if(isMSIE != 0)
                {
                    out.println("	<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
                } else
                if(isWin != 0)
                {
                    out.print("\r\n                ");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH :70px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n        ");
                } else
                {
                    out.print("\r\n                ");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH:70px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n	\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n        ");
                }
                out.print("\r\n");
                if(jrun_a.equals("edit"))
                    out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
                out.print("\r\n        ");
                String sourceName = propMgr.getPropertyValue(jrun_j, "jrun.server.displayname");
                if(sourceName == null || sourceName.trim().equals(""))
                    sourceName = jrun_j;
                out.print("\r\n        <SCRIPT SRC=\"");
                out.print(response.encodeURL("/includes/JS_functions.js"));
                out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
                out.print(jsEscape(jrun_j));
                out.print("') + '&jrun_section=' + escape('");
                out.print(section);
                out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u7A7A\u767D\u306B\u8A2D\u5B9A\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u6574\u6570\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"\u4EE5\u4E0B\u306E\u9805\u76EE\u3092\u4FEE\u6B63\u3057\u3066\u304B\u3089\u3001\u3082\u3046\u4E00\u5EA6\u9001\u4FE1\u3057\u3066\u304F\u3060\u3055\u3044\u3002\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
                if(!multiErrorMsg.equals(""))
                    multiErrorMsg = (new StringBuffer()).append(multiErrorMsg).append(",").toString();
                String onLoad = (new StringBuffer()).append("onLoad='").append(multiErrorMsg).append("setEditHeader();").append("'").toString();
                out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
                out.print(onLoad);
                out.print(" ");
                out.print(onUnLoad);
                out.print(">\r\n\r\n");
                if(jrun_a.equals("edit"))
                {
                    out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
                    out.print(htmlEscape(thisPage));
                    out.print("?jrun_a=edit&jrun_j=");
                    out.print(htmlEscape(jrun_j));
                    out.print("&jrun_wa=");
                    out.print(htmlEscape(jrun_wa));
                    out.print("\" METHOD=\"post\">\r\n        ");
                    if(labels.length != 0)
                    {
                        String th = "<TD ALIGN='center'  NOWRAP><P>\u524A\u9664</P></TD>\n";
                        if(type == 5)
                            th = "";
                        int columns = 4;
                        for(int i = 0; i < labels.length; i++)
                        {
                            String style = "";
                            if(type == 2)
                            {
                                if(i == labels.length - 2)
                                    style = " WIDTH='100%'";
                            } else
                            {
                                if(i == labels.length - 1)
                                    style = " WIDTH='100%'";
                            }
                            if(!labels[i].endsWith(" "))
                                th = (new StringBuffer()).append(th).append("<TD NOWRAP").append(style).append("><P>&nbsp;").append(labels[i]).append("&nbsp;</P></TD>\n").toString();
                        }

                        int spans = type != 2 && type != 5 ? labels.length + 1 : labels.length;
                        th = (new StringBuffer()).append("<TR BGCOLOR='#e1e8c8'>\n").append(th).append("</TR>\n").toString();
                        out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
                        out.print(spans);
                        out.print(" VALIGN=bottom><P CLASS='highlight'>");
                        out.print(instruction);
                        out.print("</P></TD>\r\n                </TR>\r\n                ");
                        out.print(th);
                        out.print("\r\n                ");
                        out.print(JRunAdminHTML.getValues(type, finalKeyList, jrun_j, jrun_wa, descriptions, defaultVal, propMgr, thisPage, jpage, true, request, response, jrun_p, msg));
                        out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
                        out.print(spans);
                        out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;\u30A2\u30B9\u30BF\u30EA\u30B9\u30AF\u300C * \u300D\u306E\u3064\u3044\u305F\u30D5\u30A3\u30FC\u30EB\u30C9\u304C\u5FC5\u8981\u3067\u3059\u3002</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
                    } else
                    {
                        out.print("\r\n\r\n                ");
                        out.print(JRunAdminHTML.getValues(type, finalKeyList, jrun_j, jrun_wa, descriptions, defaultVal, propMgr, thisPage, jpage, true, request, response, jrun_p, msg));
                        out.print("\r\n\r\n        ");
                    }
                    out.print("\r\n\r\n        </FORM>\r\n\r\n");
                } else
                {
                    out.print("\r\n\r\n        ");
                    String th = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
                    int columns = 4;
                    if(labels.length != 0)
                    {
                        int i;
                        for(i = 0; i < labels.length; i++)
                        {
                            String style = "";
                            if(type != 3 && type != 6)
                            {
                                if(i == labels.length - 1)
                                    style = " WIDTH='100%'";
                            } else
                            if(i == labels.length - 5)
                                style = " WIDTH='100%'";
                            if(!labels[i].endsWith("&nbsp;"))
                            {
                                String label = JRunAdminHTML.searchAndReplace(labels[i], "*", "");
                                th = (new StringBuffer()).append(th).append("<TD VALIGN='bottom' NOWRAP").append(style).append("><P CLASS='small'>&nbsp;").append(label).append("</P></TD>\n").toString();
                            }
                        }

                        columns = type == 3 ? i - 2 : i + 1;
                    } else
                    {
                        th = (new StringBuffer()).append(th).append("<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; \u540D\u524D</P></TD>\n").append("<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; \u5024</P></TD>\n").append("<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; \u8981\u7D04</P></TD>\n").toString();
                    }
                    th = (new StringBuffer()).append("<TR BGCOLOR='#e1e8c8'>\n").append(th).append("</TR>\n").toString();
                    out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
                    sourceName = propMgr.getPropertyValue(jrun_j, "jrun.server.displayname");
                    if(sourceName == null || sourceName.trim().equals(""))
                        sourceName = jrun_j;
                    out.print(" <TD HEIGHT=30 COLSPAN=");
                    out.print(columns);
                    out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
                    out.print(htmlEscape(sourceName));
                    out.print(" ");
                    out.print(returnLink);
                    out.print(" > ");
                    out.print(section);
                    out.print("</B> <BR><BR>");
                    out.print(sectionDesc);
                    out.print("</P></TD>\r\n                        </TR>\r\n                        ");
                    out.print(th);
                    out.print("\r\n                        ");
                    out.print(JRunAdminHTML.getValues(type, finalKeyList, jrun_j, jrun_wa, descriptions, defaultVal, propMgr, thisPage, jpage));
                    out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
                    String checked = "";
                    String iTest = propMgr.getPropertyValue("admin", (new StringBuffer()).append(auth.getUserName()).append(".jmcLink.").append(jrun_j).append(".").append(JRunAdminHTML.searchAndReplace(section, " ", "_")).toString());
                    if(iTest != null)
                        checked = " CHECKED";
                    out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
                    out.print(checked);
                    out.print(" onClick='addToWelcomePage(\"");
                    out.print(htmlEscape(jsEscape(jrun_j)));
                    out.print("\", \"");
                    out.print(htmlEscape(jsEscape(jrun_wa)));
                    out.print("\", \"");
                    out.print(section);
                    out.print("\", \"");
                    out.print(htmlEscape(jsEscape(thisPage)));
                    out.print("\", this );'>\u300C\u3088\u3046\u3053\u305D\u300D\u30DA\u30FC\u30B8\u306B\u8FFD\u52A0</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
                    out.flush();
                    pageContext.include("/includes/copyright.html");
                    out.print("\r\n");
                }
            } else
            {
                String loginMsg = "";
                if(!thisPage.startsWith("/index.jsp"))
                    loginMsg = "2";
                response.setStatus(302);
                response.setHeader("Location", response.encodeRedirectURL((new StringBuffer()).append("/security/login.jsp?jrun_msg=").append(loginMsg).append("&jrun_ref=").append(URLEncoder.encode((new StringBuffer()).append(thisPage).append("?").append(thisQuery).toString())).toString()));
                return;
            }
            out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
            out.print("\r\n\r\n");
            out.print("\r\n");
        }
        catch(Throwable t)
        {
            if(t instanceof ServletException)
                throw (ServletException)t;
            if(t instanceof IOException)
                throw (IOException)t;
            if(t instanceof RuntimeException)
                throw (RuntimeException)t;
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        }
        finally
        {
            __jspFactory.releasePageContext(pageContext);
        }
    }
}
