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

public class jrun__jvm__app__session2ejsp14 extends HttpJSPServlet implements JRunJspPage
{
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  
  //Factory that hands out and releases the page contexts.
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  //the following are the static list of dependencies of this page.
  private static final String[] dependencies = {
     "/jvm/app/session.jsp",
     "/includes/setVars.inc",
     "/includes/JRunAdmin.css",
     "/includes/JRunAdmin_nonWin.css",
     "/includes/properties_display.inc",
     null
     };

  //the following lists out the last modified times of each dependent file.
  private static final long[] times = {
     967400888000L,
     968842914000L,
     967400888000L,
     967400888000L,
     968628867000L,
     (long)0
     };

  //Used by the container to determine if the page sources were modified.
  public String[] __getDependencies() {  return this.dependencies; }

  //Used by the container to determine if the page sources were modified.
  public long[] __getLastModifiedTimes() {  return this.times; }

  public int __getTranslationVersion() { return 14; }

  //Writes a value as HTML text or attribute content.
  private static String htmlEncode(String s) {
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

  //Writes a value as the content of a JavaScript string literal.
  private static String jsEncode(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (Character.isLetterOrDigit(ch) || ch == ' ' || ch == '.' || ch == '-' ||
          ch == '_' || ch == '|' || ch == '/') {
        sb.append(ch);
      } else {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      }
    }
    return sb.toString();
  }
  
  //Now to the meat of the page.
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
      throws ServletException, IOException {
    if (config == null) {
      //setup the application context and config
      config = getServletConfig();
      //get the application context
      application = config.getServletContext();
    }
    //Now setup the response content type of the doc
    response.setContentType("text/html; charset=SJIS");

    //Now setup the page context from the jsp factory
    PageContext pageContext =
       jspFactory.getPageContext(this, request, response,
                                  null, true, 8192, true);
    //Now set the output buffer and the session.
    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();

    try {      

    //Write the text markup
    out.print("\r\n\r\n");
 
    // declaration 
    
 LogManager.getLogger("jmc");
 JRun30Configuration c = null;
 JRun30PropertyManager mgr = null;
 String sessid = null;

  try
  {
    if(session.getAttribute("Config") == null) {
      c = (JRun30Configuration) Configuration.getConfiguration("JRun30");
      c.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
      session.setAttribute("Config", c);
    } else {
      c = (JRun30Configuration) session.getAttribute("Config");
    }

    if(session.getAttribute("PropMgr") == null) {
      mgr = (JRun30PropertyManager) c.getPropertyManager();
      session.setAttribute("PropMgr", mgr);
    } else {
      mgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
    }
  } catch (Exception e) {
    System.err.println(e.getMessage());
  }

  Authentication auth = null;
  try {
    auth = c.getAuthentication(session);
  } catch(Exception e) {
    out.println(e.getMessage());
    e.printStackTrace();
  }


    //  JVM 1.2 or later ?
    //
    boolean isJVM12 = false;
    String version = System.getProperty("java.version");
    try {
      int indexOfFirstDecimal = version.indexOf(".");
      int major = new Integer(version.substring(0, indexOfFirstDecimal)).intValue();
      int indexOfSecondDecimal = version.indexOf('.', indexOfFirstDecimal + 1);
      if(indexOfSecondDecimal == -1) {
        indexOfSecondDecimal = version.length();
      } // if

      Integer minor = new Integer(version.substring(indexOfFirstDecimal + 1, indexOfSecondDecimal));
      if(minor.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.")) {
        isJVM12 = true;
      }
    } catch(Exception e) {
      System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
      isJVM12 = true;
    } // try

    //  EJB support available ?
    //
    
    boolean doEJB = false;       
    if(isJVM12) {        
      try { // ejipt is available
        Class.forName("cydarex.ejipt.tools.DeployAdmin");
        doEJB = true;
      } catch(Exception e) {
        System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
      } // try
    } // if
    
    String serial = "";
    serial = mgr.getPropertyValue("serial", "serial.serial_number");
    if(serial != null && serial.length() >= 6) {
        if(serial.substring(5,6).toLowerCase().equals("p")) {
          doEJB = false;
          System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
        }
    }
    if(doEJB) {
      if(session.getAttribute("EjbConfig") == null) {
        session.setAttribute("EjbConfig", c.getEjbConfiguration());
      } else {
        EjbConfiguration ec = (EjbConfiguration) session.getAttribute("EjbConfig");
      }
    }                 
  
    String requestURI = request.getRequestURI();
    String requestQuery = request.getQueryString() == null ? "" : request.getQueryString();

    if(!auth.isAuthenticated() &&
       !request.getServletPath().endsWith("login.jsp") &&
       request.getServletPath().indexOf("/installer/") == -1) 
    {
      String nlsCode = "";
      if(!requestURI.startsWith("/index.jsp")) {
        nlsCode = "2";
      }  // if

      response.setStatus(302);
      response.setHeader("Location", 
                         response.encodeRedirectURL("/security/login.jsp?jrun_msg=" +
                                                    nlsCode + "&jrun_ref=" + 
                                                    URLEncoder.encode(requestURI + "?" + requestQuery)));
      return;
    } // if
  
  //
  // 以下の処理で必要なローカル変数です。

    boolean isAdmin = false;
    if(auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
      isAdmin = true;
    } // if
    String jvmAvailable[] = new String[0];

    try {
      jvmAvailable = auth.getAvailableJvms();  
    } catch(Exception e) {
      System.out.println(e.getMessage());
    } // try

    String nextURL = "/index.jsp";
    String ref = "";
    String action = ""; 
    String module = "";
    String jvm = "";
    String webApp = "";
    String section = "";
    String jvmFolder = "";
    String prop = "";
    String jsCallFunction = "";
    String jsAlert = "";
    String encoded_jsAlert = "";
    String jar = "";
    String ejb = "";

    // serverName
    //
    String serverName = InetAddress.getLocalHost().getHostName();

    // return to a specified URL
    if(request.getParameter("jrun_ref") != null) {
      ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
    }

    // Get the Admin Action
    if(request.getParameter("jrun_a") != null) {
      action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
    }

    // Get this module
    if(request.getParameter("jrun_m") != null) {
      module = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
    }

    // Get JVM label, if exists
    if(request.getParameter("jrun_j") != null) {
      jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
    }

    // Get WebApp, if exists
    if(request.getParameter("jrun_wa") != null) {
      webApp = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
    }

    // Get section, if exists
    if(request.getParameter("jrun_p") != null) {
      section = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
    }

    // Get jsCallFunction, if exists
    if(request.getParameter("jrun_jsCallFunction") != null) {
      jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
    }

    // Get jsAlert, if exists
    if(request.getParameter("jrun_jsAlert") != null) {
      jsAlert = request.getParameter("jrun_jsAlert").trim();
    }

    // Get URL-encoded jsAlert, if exists
    if(request.getParameter("jrun_encoded_jsAlert") != null) {
      encoded_jsAlert = HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"));
      encoded_jsAlert = new String(encoded_jsAlert.getBytes("ISO-8859-1"), "SJIS").trim();
    }

    // Get JAR Filename, if exists
    if(request.getParameter("jrun_jar") != null) {
      jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
    }
    // Get EJB Filename, if exists
    if(request.getParameter("jrun_ejb") != null) {
      ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
    }

    // Remove Web App from Server Name
    //
    if(jvm.indexOf("|") != -1) {
      StringTokenizer st = new StringTokenizer(jvm, "|");
      jvm = st.nextToken();
    } // if

    jvmFolder = "jrun_j=" + jvm;

    if((auth.getUserName() != null)  &&
       (isAdmin == false)            &&
       (!jvm.equals("")))            {
      boolean permitted = false;
      // the jvm must match the one user is permitted to modify.
      for(int i = 0; i < jvmAvailable.length; i++) {
        if(jvmAvailable[i].equals(jvm)) {
          permitted = true;
        } // if
      } // for

      // serial key is not available for others.
      if(jvm.equals("serial")) {
        permitted = false;
      } // if

      if(permitted == false) {
        response.sendRedirect("/jvmError.jsp");
        return;
      } // if
    } // if

    //
    //
    String JRunDir = "";
    String actionMessage = "";

    // Get the property set message, if exists
    if(request.getParameter("jrun_propSet") != null) {
      actionMessage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
    }

    // Display web.xml section
    Vector keyTypes = new Vector();
    Vector keys = new Vector();

    Vector exceptionKeys = new Vector();
    String requestKey = "";
    boolean formSubmitted = false;

    String servletName = null;
    String param = null;

    // property descriptions, cached in the session
    //
    Dictionary desc = null;

    if(session.getAttribute("jrun_desc") == null) {
      desc = mgr.getDescriptions();
      session.setAttribute("jrun_desc", mgr.getDescriptions());
    } else {
      desc  = (Dictionary) session.getAttribute("jrun_desc"); // descriptions
    }

    // global defaults, cached in the session
    //
    Dictionary defaults = null;
    if(session.getAttribute("jrun_def") == null) {
      defaults = mgr.getGlobals();
      session.setAttribute("jrun_def", mgr.getGlobals());
    }
    else {
      defaults = (Dictionary)session.getAttribute("jrun_def");
    }

    // Figure out text area dimensions
    //
    int cols = 175;
    int rows = 40;

    boolean isIE = false;
    boolean isWindows = false;
    isIE = ((request.getHeader("USER-AGENT").indexOf("MSIE") != -1) ? true : false);
    isWindows = ((request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1) ? true : false);


    if(!isIE) {
      cols = 30;
    }
    String err = "";
    String errorLine = "";
    String refDiv = "";
    String feature = "";

    if(action.equals("edit")) {
      errorLine = "onUnLoad='openerReload();'";
    }
    String validateNew = "";
    String autoStart = "";

  String valuesList = "";
  String pageTitle = "";
  String sectionTitle = "";
  String colHeading = "";
  String[] labels = new String[0];
  int mode = 0;

out.print("\r\n");
JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute( "HTML", PageContext.PAGE_SCOPE );
//Allow the Bean to be Null, at which point we'll try to instantiate.
if( HTML == null ) {
    if ( JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", JRunAdminHTML.class, PageContext.PAGE_SCOPE, 209 ) )
        HTML = (JRunAdminHTML)pageContext.getAttribute( "HTML", PageContext.PAGE_SCOPE );
    else
        HTML = (JRunAdminHTML)pageContext.getAttribute( "HTML", PageContext.PAGE_SCOPE );
}
//replace the bean in it's container
pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n\r\n");
 pageTitle = "Web アプリケーション セッション";
    String sectionDesc = "web.xml セッションの設定を編集します。";
    String addGroupLabel = "整数値を分単位で入力してください。";

    if(!jvm.endsWith(webApp)) {
      jvm += "|" + webApp;
    }

    keyTypes.addElement("session.");
    exceptionKeys.addElement("session.invalidationtime");
    exceptionKeys.addElement("session.persistence");
    keys.addElement("web-app.session-config.session-timeout");
    keys.addElement("session.persistence");

      Vector resultKeys = JRunAdminHTML.getFinalKeyList(jvm, keyTypes, keys, exceptionKeys, mgr);

out.print("\r\n\r\n");
 

    String webAppDisplayName = "";
    String currentLoc = "";

    if(!webApp.trim().equals("")) {
    webAppDisplayName = mgr.getPropertyValue(jvm, "web-app.display-name");
    if( (webAppDisplayName == null) || (webAppDisplayName.trim().equals("")) )
    {
        webAppDisplayName = webApp;
    } // if

    currentLoc="> Web Applications > " + webAppDisplayName;
  } // if
out.print("\r\n\r\n");
      
      if(action.equals("edit") && request.getMethod().equals("POST")) {

        if(mode == 0) validateNew = JRunAdminHTML.validate(request, response);
        if(!validateNew.equals("")) {
          err = "showUpdateErrors(\"" + validateNew + "\")";
        } else {
          String errMsg = JRunAdminHTML.setValues(mode, jvm, webApp, mgr, requestKey, request, response, formSubmitted);
          if(!errMsg.equals("")) {
            errMsg = JRunAdminHTML.searchAndReplace(errMsg, "\\", "/");
            errMsg = JRunAdminHTML.searchAndReplace(errMsg, "\r\n", "\\r\\n");

            err = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(errMsg, "'", "`"), "\"", "\\u0022"), "&", "\\u0026") + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
          } else {
            response.sendRedirect("/properties/closer.jsp");
          }
        } // if
      } // if

out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");


    if(isIE) {
    out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");

    } 

    else if(isWindows) {
    out.print("\r\n                ");
 // other browsers on Windows
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");

out.print("\r\n        ");

    } 

    else {
    out.print("\r\n                ");
 // other browsers on other platforms
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");

out.print("\r\n        ");

    } // if

out.print("\r\n");

    if(action.equals("edit")) {
out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
 
    } // if

out.print("\r\n        ");
 
    String realServerName = mgr.getPropertyValue(jvm, "jrun.server.displayname");
    if( (realServerName == null) || (realServerName.trim().equals("")) )
    {
        realServerName = jvm;
    } // if
out.print("\r\n        <SCRIPT SRC=\"");
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
out.print(jsEncode(jvm));
out.print("') + '&jrun_section=' + escape('");
out.print(pageTitle);
out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
if( !err.equals("") ) {err += ","; }; String bodyOnLoad = "onLoad='" + err + "setEditHeader();'";
out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print(bodyOnLoad);
out.print(" ");
out.print(errorLine);
out.print(">\r\n\r\n");
if(action.equals("edit")) {

out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
out.print(htmlEncode(requestURI));
out.print("?jrun_a=edit&jrun_j=");
out.print(htmlEncode(jvm));
out.print("&jrun_wa=");
out.print(htmlEncode(webApp));
out.print("\" METHOD=\"post\">\r\n        ");

        if(labels.length != 0) {

          String tableHeading;
          if(mode != 5) tableHeading = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
          else tableHeading = "";
          int x;
          for(x = 0; x < labels.length; x++) {
            String size = "";
            if(mode == 2) {
              if(x == labels.length - 2)
                size =" WIDTH='100%'";
            } else {
              if(x == labels.length - 1)
                size =" WIDTH='100%'";
            } // if

            if(!labels[x].endsWith(" ")) {
              tableHeading += "<TD NOWRAP" + size + "><P>&nbsp;" + labels[x] + "&nbsp;</P></TD>\n";
            } // if
          } // for

          String contentData = tableHeading;
          int colSpan;
          if(mode != 2 && mode != 5) colSpan = x+1;
          else colSpan = x; // no delete column

          tableHeading = "<TR BGCOLOR='#e1e8c8'>\n" + 
                         contentData +
                         "</TR>\n";

out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
out.print(colSpan);
out.print(" VALIGN=bottom><P CLASS='highlight'>");
out.print(addGroupLabel);
out.print("</P></TD>\r\n                </TR>\r\n                ");
out.print(tableHeading);
out.print("\r\n                ");
out.print(JRunAdminHTML.getValues(mode, resultKeys, jvm, webApp, desc, defaults, mgr, requestURI, requestKey, true, request, response, section, validateNew));
out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
out.print(colSpan);
out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");

        } else {
out.print("\r\n\r\n                ");
out.print(JRunAdminHTML.getValues(mode, resultKeys, jvm, webApp, desc, defaults, mgr, requestURI, requestKey, true, request, response, section, validateNew));
out.print("\r\n\r\n        ");

        } // if

out.print("\r\n\r\n        </FORM>\r\n\r\n");

}

else { // Display


out.print("\r\n\r\n        ");
            String tableHeading = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
            int colSpan = 4;
            if(labels.length != 0) {
              int x;
              for(x = 0; x < labels.length; x++) {
                String size = "";
                if(mode != 3 && mode != 6) {
                  if(x == labels.length - 1)
                    size =" WIDTH='100%'";
                } else {
                  if(x == labels.length - 5)
                    size =" WIDTH='100%'";
                } // if

                if(!labels[x].endsWith("&nbsp;")) {
                  String label = JRunAdminHTML.searchAndReplace(labels[x], "*", "");
                  tableHeading += "<TD VALIGN='bottom' NOWRAP" + size + "><P CLASS='small'>&nbsp;" + label + "</P></TD>\n";
                } // if
              } // for

              if(mode == 3) colSpan = x-2;
              else colSpan = x+1;
            } else {
              tableHeading += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" +
                              "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" +
                              "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
            } // if

            tableHeading = "<TR BGCOLOR='#e1e8c8'>\n" + 
                           tableHeading +
                           "</TR>\n";
out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
 
                    String theServer = mgr.getPropertyValue(jvm, "jrun.server.displayname");
                    if( (theServer == null) || (theServer.trim().equals("")) )
                    {
                        theServer = jvm;
                    } // if
out.print(" <TD HEIGHT=30 COLSPAN=");
out.print(colSpan);
out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
out.print(htmlEncode(theServer));
out.print(" ");
out.print(htmlEncode(currentLoc));
out.print(" > ");
out.print(pageTitle);
out.print("</B> <BR><BR>");
out.print(sectionDesc);
out.print("</P></TD>\r\n                        </TR>\r\n                        ");
out.print(tableHeading);
out.print("\r\n                        ");
out.print(JRunAdminHTML.getValues(mode, resultKeys, jvm, webApp, desc, defaults, mgr, requestURI, requestKey));
out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
String addForeverBoxName = auth.getUserName() + ".jmcLink." + jvm + "." +
JRunAdminHTML.searchAndReplace(pageTitle, " ", "_");
String addForeverValue = mgr.getPropertyValue("admin", addForeverBoxName); String checkIt = ((addForeverValue != null) ? " CHECKED" : "");
out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
out.print(checkIt);
out.print(" onClick='addToWelcomePage(\"");
out.print(jsEncode(jvm));
out.print("\", \"");
out.print(jsEncode(webApp));
out.print("\", \"");
out.print(pageTitle);
out.print("\", \"");
out.print(jsEncode(requestURI));
out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
out.flush();  pageContext.include("/includes/copyright.html"); 
out.print("\r\n");

} // if

out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
out.print("\r\n\r\n\r\n\r\n");
    }
    catch (Throwable t) {
       if (t instanceof ServletException) throw (ServletException) t;
       if (t instanceof IOException) throw (IOException) t;
       if (t instanceof RuntimeException) throw (RuntimeException) t;
       throw JRunJSPStaticHelpers.handleException(t, pageContext);
    }
    finally {
       //release the page context now.
       jspFactory.releasePageContext(pageContext);
    }
  }

}
