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

public class jrun__jvm__app__aliases2ejsp14 extends HttpJSPServlet implements JRunJspPage {

    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static final String[] dependencies = {
        "/jvm/app/aliases.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/properties_display.inc",
        null
    };

    private static final long[] lastModifiedTimes = {
        968409198000L,
        968842914000L,
        967400888000L,
        967400888000L,
        968628867000L,
        0L
    };

    public String[] __getDependencies() {
        return dependencies;
    }

    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    private static String htmlEscape(String s) {
        if (s == null) return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String jsString(String s) {
        if (s == null) return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20) {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        if (config == null) {
            config = super.getServletConfig();
            application = config.getServletContext();
        }

        response.setContentType("text/html; charset=SJIS");

        PageContext pageContext = jspFactory.getPageContext(this, request, response,
            null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();

        try {
        try {
            out.print("\r\n\r\n");

        //-----[ Logger ]-----
        LogManager.getLogger("jmc");

        //-----[ Config and Property Manager ]-----
        JRun30Configuration conf = null;
        JRun30PropertyManager propMgr = null;
        JRun30PropertyManager staticProps = null;

        try {
            // See if the Configuration is not already defined, if not, then create it.
            // From there, get the Property Manager.
            if( session.getAttribute("Config") == null ) {
                conf = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                conf.setJRunRoot((String)super.getServletContext().getAttribute("jrun.rootdir"));
                session.setAttribute( "Config", conf );
            } else {
                conf = (JRun30Configuration) session.getAttribute( "Config" );
            }

            if( session.getAttribute("PropMgr") == null ) {
                propMgr = (JRun30PropertyManager) conf.getPropertyManager();
                session.setAttribute( "PropMgr", propMgr );
            } else {
                propMgr = (JRun30PropertyManager) session.getAttribute( "PropMgr" );
            }
        } catch (Exception e) {
            System.err.println( e.getMessage() );
        }

        //~~~~~ Authentication ~~~~~
        Authentication authn = null;

        try {
            authn = conf.getAuthentication( session );
        } catch (Exception e) {
            out.println(e.getMessage());
            e.printStackTrace();
        }

        //~~~~~ JVM Version helper ~~~~~
        boolean jvmRecognizeOK   = false;
        String  jvmVersionString = System.getProperty("java.version");
        try {
            int dotIndex         = jvmVersionString.indexOf(".");
            int jvmMajor         = new Integer(jvmVersionString.substring(0,dotIndex)).intValue();
            int nextDotIndex     = jvmVersionString.indexOf('.', dotIndex+1);
            if( nextDotIndex == -1 )
                nextDotIndex    = jvmVersionString.length();
            int jvmMinor         = new Integer(jvmVersionString.substring(dotIndex+1,nextDotIndex)).intValue();

            // RMI call features in JMC need a JVM of at least 1.2
            if( jvmMinor >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
                jvmRecognizeOK = true;
            }
        } catch( Exception e ) {
            // Version not recognized, so default to the 1.2+ features
            System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
            jvmRecognizeOK = true;
        }

        //~~~~~ Ejipt Check ~~~~~
        boolean ejbSupport = false;
        if( jvmRecognizeOK ) {
            // Make sure the DeployAdmin class exists...
            try {
                Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                ejbSupport = true;
            } catch( Exception e ) {
                String errMsg = "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage();
                System.err.println( errMsg );
            }
        } //if jvm recognized, then check for Ejipt
        String ejiptMsg = "";

        // A "p" as sixth character of the serial number turns EJB support off
        String serial = propMgr.getPropertyValue( "serial", "serial.serial_number" );
        if( serial != null && serial.length() >= 6 && serial.substring(5,6).toLowerCase().equals("p") ) {
            ejbSupport = false;
            System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
        }

        if( ejbSupport ) {
            // Create the ejt admin configuration object
            if( session.getAttribute("EjbConfig") == null ) {
                session.setAttribute( "EjbConfig", conf.getEjbConfiguration() );
            } else {
                EjbConfiguration ejtConf = (EjbConfiguration) session.getAttribute( "EjbConfig" );
            }
        } // if ejipt support

        //-----[ Request URI & QueryStrings ]-----
        // Get the full URL ... path + ? + querystring
        String requestURI = request.getRequestURI();
        String queryString = (request.getQueryString() == null) ? ""
                : request.getQueryString();

        //-----[ Authentication Check ]-----
        // The login page and the installer are reachable without login
        if ( ! authn.isAuthenticated() && ! request.getServletPath().endsWith("login.jsp") &&
             request.getServletPath().indexOf("/installer/") == -1 ) {
            String loginMsg = "";
            if( ! requestURI.startsWith("/index.jsp") ) {
                loginMsg = "2";
            }

            // not logged in so take him to the login page
            response.setStatus(HttpServletResponse.SC_FOUND);
            String urlToLoginPage =
                "/security/login.jsp?jrun_msg=" + loginMsg + "&jrun_ref=" +
                    URLEncoder.encode( requestURI + "?" + queryString );
            response.setHeader("Location", response.encodeRedirectURL(urlToLoginPage));
            return;
        }

        boolean isAdmin = false;
        if( authn.getUserName() != null && authn.getUserName().toLowerCase().equals("admin") )
            isAdmin = true;

        // serverList is an array of servers the user has permission on
        String serverList[] = new String[0];

        try
        {
            serverList = authn.getAvailableJvms();
        }
        catch( Exception e )
        {
            System.out.println( e.getMessage() );
        }

        // -----[ Parameters ]-----
        String hostName = InetAddress.getLocalHost().getHostName();
        String topLevelPage = "/index.jsp";
        String referrer = topLevelPage;

        // Action and menu items
        String action = "";
        String topMenu = "";
        String currentJVM = "";
        String webApp = "";
        String contextPath = "";

        // misc
        String tempRef = "";
        String baseQueryString = "";
        String validationText = "";

        if( request.getParameter("jrun_ref") != null ) { referrer = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim(); }
        if( request.getParameter("jrun_a") != null ) { action = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim(); }
        if( request.getParameter("jrun_m") != null ) { topMenu = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim(); }
        if( request.getParameter("jrun_j") != null ) { currentJVM = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim(); }
        if( request.getParameter("jrun_wa") != null ) { webApp = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim(); }
        if( request.getParameter("jrun_p") != null ) { contextPath = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p").trim(); }
        if( request.getParameter("jrun_jsCallFunction") != null ) { tempRef = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim(); }
        if( request.getParameter("jrun_jsAlert") != null ) { tempRef = request.getParameter("jrun_jsAlert").trim(); }
        if( request.getParameter("jrun_encoded_jsAlert") != null ) { tempRef = new String( HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS" ).trim(); }
        if( request.getParameter("jrun_jar") != null ) { baseQueryString = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim(); }
        if( request.getParameter("jrun_ejb") != null ) { tempRef = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim(); }

        if( currentJVM.indexOf("|") != -1 ) { // Web app servlet, then need to get the server name from this
            // The server name is always before the | sign...
            StringTokenizer st = new StringTokenizer( currentJVM, "|");
            currentJVM = st.nextToken();
        }
        baseQueryString = "jrun_j=" + currentJVM;

        //-----[ Check against security after getting current JVM ]-----
        if( ! ( authn.getUserName()==null  ) && isAdmin == false && ! currentJVM.equals("") ) // must be a JVM
        {
            boolean goodServer = false;

            for(int i=0; i<serverList.length;i++)
                if( serverList[i].equals(currentJVM))
                    goodServer=true;

            if(currentJVM.equals("serial")) goodServer=false;

            if( ! goodServer )
            {
                response.sendRedirect( "/jvmError.jsp" );
                return;
            }
        }

        //-----[ More Parameters, for Properties ]-----
        String propertyPrefix = "";
        String webAppUserURL = "";
        if( request.getParameter("jrun_propSet") != null ) { propertyPrefix = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim(); }

        //-----[ Properties ]-----
        Vector mappingCategories = new Vector();
        Vector mappingDisplayNames = new Vector();
        Vector mappingNameConverter = new Vector();
        String instructionText = "";

        boolean testForAdmin = false;

        // For saving properties...
        Object obSaver = null;
        Object obValueSaver = null;

        // Keep descriptions and defaults in the session
        Dictionary propDescriptions = null;
        Dictionary defaultProps = null;

        if( session.getAttribute("jrun_desc") == null ) {
            propDescriptions = propMgr.getDescriptions();
            session.setAttribute( "jrun_desc", propMgr.getDescriptions() );
        } else {
            propDescriptions = (Dictionary) session.getAttribute( "jrun_desc" );
        }
        if( session.getAttribute("jrun_def") == null ) {
            defaultProps = propMgr.getGlobals();
            session.setAttribute( "jrun_def", propMgr.getGlobals() );
        } else {
            defaultProps = (Dictionary) session.getAttribute( "jrun_def" );
        }

        int inputLabelColumnWidthIE = 175;
        int inputLabelColumnWidthNS = 40;

        //set up tests for ie or netscape relative to the platform so we can render the appropriate style sheet
        boolean isIe = false;
        boolean isWindows = true;

        if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
          isIe = true;
        }

        if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
          isWindows = false;
        }

        if( ! isIe ) {
          int inputLabelColumnWidth = 30;
        }

    String includes = "";
    String onUnLoadAction = "";
    String updateErrors = "";

    if( action.equals("edit") ) {
        onUnLoadAction = "onUnLoad='openerReload();'";
    }


            out.print("\r\n");

  JRunAdminHTML html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
  if( html == null ) {
    JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209);
    html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
  }
  pageContext.setAttribute("HTML", html);

            out.print("\r\n\r\n");
            out.print("\r\n\r\n");

  String headerTitle = "サーブレット定義";

  String directions = "JRun では、サーブレットに別名、つまりエイリアスを定義できます。 また、サーブレットの初期化引数を定義できます。さらには、JRun サーバーを起動するときにサーブレットをロードするかどうかを指定することも可能です。";

  String editDirections = "サーブレット名を更新するには、新規エントリに入力し、古い名前の [削除] をオンにします。";

  // Text for the column headers
  // Headings ending in " " are left out of the edit table,
  // headings ending in "&nbsp;" are left out of the list view
String columnHeadings[] = {
        "名前*", "クラス名*", "表示名&nbsp;", "プリロード ", "説明",
        "小さなアイコン&nbsp;", "大きなアイコン&nbsp;", "Init 引数&nbsp;"
};

  // 'mode' indicates the type of table / view to display
  int propDisplayMode = 3;

  if(!currentJVM.endsWith(webApp)) {    // not a web app servlet
    currentJVM += "|" + webApp;
  }

    String servletNamesPrefix = "web-app.servlet.";
    mappingCategories.addElement( servletNamesPrefix );

    Vector finalKeyList = JRunAdminHTML.getFinalKeyList( currentJVM , mappingCategories, mappingDisplayNames, mappingNameConverter, propMgr );

            out.print("\r\n\r\n");

  // Navigation path for web application servlets
  String navPathPrefix = "";

  if( ! webApp.trim().equals("") ) {
    String webAppDispName = propMgr.getPropertyValue( currentJVM, "web-app.display-name" );
    if(webAppDispName == null || webAppDispName.trim().equals(""))
      webAppDispName = webApp;
    navPathPrefix = "> Web Applications > " + webAppDispName;
  }

            out.print("\r\n\r\n");

  if ( action.equals("edit") && request.getMethod().equals("POST"))
  {
    if ( propDisplayMode == 0 )
       validationText = JRunAdminHTML.validate( request, response );

    if (validationText.equals(""))
    {
      String updateResult = JRunAdminHTML.setValues( propDisplayMode, currentJVM, webApp, propMgr, servletNamesPrefix, request, response, testForAdmin );

      if ( updateResult.equals("") )
      {
        // Saved, hand over to the closer page
        response.sendRedirect("/properties/closer.jsp");
      } else {
        // Make the error text usable inside the JavaScript alert
        updateErrors = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" +
                JRunAdminHTML.searchAndReplace(
                JRunAdminHTML.searchAndReplace(
                JRunAdminHTML.searchAndReplace(
                JRunAdminHTML.searchAndReplace(
                JRunAdminHTML.searchAndReplace(updateResult, "\\", "/"),
                "\r\n", "\\r\\n"), "'", "`"), "\"", "\\u0022"), "&", "\\u0026") +
            "\\n\\n" +
            "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
      }
    } else {
      updateErrors = "showUpdateErrors(\"" + validationText + "\")";
    }
  }

            out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");

  if(isIe)
  {
    out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
  } else {
    if (isWindows)
    {

            out.print("\r\n                ");

            out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
            out.print("\r\n        ");

    }
    else
    {

            out.print("\r\n                ");

            out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
            out.print("\r\n        ");

    }
  }

            out.print("\r\n");

  if( action.equals("edit") )
   out.print( " <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");

            out.print("\r\n        ");

   // Display the JVM name instead of the real name
   String tmpJVMName = propMgr.getPropertyValue( currentJVM, "jrun.server.displayname" );
   if(tmpJVMName == null || tmpJVMName.trim().equals(""))
      tmpJVMName = currentJVM;

            out.print("\r\n        <SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
            out.print(jsString(currentJVM));
            out.print("') + '&jrun_section=' + escape('");
            out.print(headerTitle);
            out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

  // Update any errors for this form
  if( ! updateErrors.equals("") )
    updateErrors += ",";
  String onLoadAction = "onLoad='" + updateErrors + "setEditHeader();'";

            out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            out.print(onLoadAction );
            out.print(" ");
            out.print( onUnLoadAction );
            out.print(">\r\n\r\n");

  if( action.equals("edit") )
  {

            out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
            out.print(htmlEscape(requestURI) );
            out.print("?jrun_a=edit&jrun_j=");
            out.print(htmlEscape(currentJVM) );
            out.print("&jrun_wa=");
            out.print(htmlEscape(webApp) );
            out.print("\" METHOD=\"post\">\r\n        ");

    if ( columnHeadings.length != 0 )
    {
      // Header row starts with the delete column
      String applyButton = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";

      if ( propDisplayMode == 5 )
      {
        applyButton = "";
      }

      int colSpan   = 4;
      int buttonSpan = 0;
      String attribs  = "";
      String colHeader = "";

      for (colSpan = 0; colSpan < columnHeadings.length; colSpan++ )
      {
        attribs = "";
        if (propDisplayMode == 2) {

           if ( colSpan == (columnHeadings.length - 2) )
             attribs = " WIDTH='100%'";
        } else
        { if ( colSpan == (columnHeadings.length - 1) )
            attribs = " WIDTH='100%'";
        }

        if( ! columnHeadings[colSpan].endsWith(" ") ) {
          colHeader = columnHeadings[colSpan];
          applyButton += "<TD NOWRAP" + attribs + "><P>&nbsp;" + colHeader + "&nbsp;</P></TD>\n";
        }
      }

      if ((propDisplayMode == 2) || (propDisplayMode == 5)) {
        buttonSpan = colSpan;
      } else {
        buttonSpan = colSpan + 1;    // one more column for delete
      }

      applyButton  = "<TR BGCOLOR='#e1e8c8'>\n" + applyButton + "</TR>\n";

            out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
            out.print(buttonSpan);
            out.print(" VALIGN=bottom><P CLASS='highlight'>");
            out.print(editDirections);
            out.print("</P></TD>\r\n                </TR>\r\n                ");
            out.print(applyButton);
            out.print("\r\n                ");

      // get the proper set of fields for the property table selected
      out.print(JRunAdminHTML.getValues(propDisplayMode, finalKeyList, currentJVM, webApp, propDescriptions, defaultProps, propMgr, requestURI, servletNamesPrefix, true, request, response, contextPath, validationText));

            out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
            out.print(buttonSpan);
            out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");

    }
    else
    {

            out.print("\r\n\r\n                ");

      // get the proper set of fields for the property table selected
      out.print(JRunAdminHTML.getValues(propDisplayMode, finalKeyList, currentJVM, webApp, propDescriptions, defaultProps, propMgr, requestURI, servletNamesPrefix, true, request, response, contextPath, validationText));

            out.print("\r\n\r\n        ");

    }

            out.print("\r\n\r\n        </FORM>\r\n\r\n");

  } else {  // If action == view

            out.print("\r\n\r\n        ");

    String applyButton = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";

    int colSpan   = 4;
    int buttonSpan = 4;
    String attribs  = "";
    String colHeader = "";

  if ( columnHeadings.length != 0 )
  {
    for (colSpan = 0; colSpan < columnHeadings.length; colSpan++ )
    {
      attribs = "";
      if ((propDisplayMode == 3) || (propDisplayMode == 6)) {

         if ( (colSpan + 5) ==  columnHeadings.length )
           attribs = " WIDTH='100%'";
      } else
      { if  ( colSpan ==  (columnHeadings.length - 1) )
          attribs = " WIDTH='100%'";
      }

      if( ! columnHeadings[colSpan].endsWith("&nbsp;") ) {
        colHeader = columnHeadings[colSpan];
        colHeader = JRunAdminHTML.searchAndReplace(colHeader, "*", "");
        applyButton += "<TD VALIGN='bottom' NOWRAP" + attribs +
            "><P CLASS='small'>&nbsp;" + colHeader + "</P></TD>\n";
      }
    }

    if( propDisplayMode == 3 )
      buttonSpan = colSpan-2;
    else
      buttonSpan = colSpan + 1;    // one more column for delete
  } else {
      applyButton += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n";
      applyButton += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n";
      applyButton += "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
  }

  applyButton  = "<TR BGCOLOR='#e1e8c8'>\n" + applyButton + "</TR>\n";

            out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
     // Display the JVM name instead of the real name
     String tmpJVMName2 = propMgr.getPropertyValue( currentJVM, "jrun.server.displayname" );
     if(tmpJVMName2 == null || tmpJVMName2.trim().equals(""))
         tmpJVMName2 = currentJVM;

            out.print(" <TD HEIGHT=30 COLSPAN=");
            out.print(buttonSpan );
            out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
            out.print(htmlEscape(tmpJVMName2));
            out.print(" ");
            out.print(htmlEscape(navPathPrefix));
            out.print(" > ");
            out.print(headerTitle);
            out.print("</B> <BR><BR>");
            out.print(directions);
            out.print("</P></TD>\r\n                        </TR>\r\n                        ");
            out.print(applyButton);
            out.print("\r\n                        ");

      // get the proper set of fields for the property table selected
      out.print(JRunAdminHTML.getValues(propDisplayMode, finalKeyList, currentJVM, webApp, propDescriptions, defaultProps, propMgr, requestURI, servletNamesPrefix));

            out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");

    String checkedAttrib = "";
    if( propMgr.getPropertyValue( "admin", authn.getUserName() + ".jmcLink." + currentJVM + "." + JRunAdminHTML.searchAndReplace(headerTitle," ", "_") ) != null ) {
      checkedAttrib = " CHECKED";
    }

            out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
            out.print(checkedAttrib );
            out.print(" onClick='addToWelcomePage(\"");
            out.print(jsString(currentJVM) );
            out.print("\", \"");
            out.print(jsString(webApp) );
            out.print("\", \"");
            out.print(headerTitle );
            out.print("\", \"");
            out.print(jsString(requestURI) );
            out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");

            out.flush();
            pageContext.include("/includes/copyright.html");
            out.print("\r\n");

  }

            out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
            out.print("\r\n");

        } catch( Throwable t ) {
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
        }
        } finally {
            jspFactory.releasePageContext(pageContext);
        }
    }
}
