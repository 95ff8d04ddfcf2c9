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

public class jrun__jvm__logging2ejsp10 extends HttpJSPServlet implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory __jspFactory =  JspFactory.getDefaultFactory();
    /**
     * Parallel to __times__ by index. The trailing null here and the trailing 0L there mark the
     * end, so the two arrays must keep the same length.
     */
    private static final String []__dependencies__ = { "/jvm/logging.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/properties_display.inc", null };
    private static final long [] __times__ = new long []{ 967400888000L, 968842914000L, 967400888000L, 967400888000L, 968628867000L, 0L };

    public String[] __getDependencies() { return __dependencies__; }
    public long[] __getLastModifiedTimes() { return __times__;   }
    public int __getTranslationVersion()   { return 14;          }
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws ServletException, IOException
    {
    try {
    // The config and context are fetched lazily on the first request and reused afterwards.
    if (this.config == null) {
      this.config = getServletConfig();
      this.application = config.getServletContext();
    }
    // Must come before getPageContext, because the writer is created from the response and its
    // encoding has to be fixed first.
    response.setContentType("text/html; charset=SJIS");
    // No error page, a session is required, the buffer is 8192 bytes and autoflush is on.
    PageContext pageContext = __jspFactory.getPageContext(this,
                                                          request,
                                                          response,
                                                          null,
                                                          true,
                                                          8192,
                                                          true);
    JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
      try {
        try {
              out.print("\r\n\r\n");
    LogManager.getLogger("jmc");
    JRun30Configuration l_JRunConfig = null;
    JRun30PropertyManager l_PropMgr = null;
    Authentication l_Authentication = null;
    try {
        // The configuration and the property manager are created once per session and reused on
        // later requests.
        if( session.getAttribute("Config") == null ) {
            l_JRunConfig = (JRun30Configuration)Configuration.getConfiguration( "JRun30" );
            l_JRunConfig.setJRunRoot( (String)getServletContext().getAttribute("jrun.rootdir") );
            session.setAttribute ("Config", l_JRunConfig );
        } else {
            l_JRunConfig = (JRun30Configuration)session.getAttribute("Config");
        } // if-else
        // Only update the page configuration if it does not exist in the current session
        if( session.getAttribute("PropMgr") == null ) {
            l_PropMgr = (JRun30PropertyManager)l_JRunConfig.getPropertyManager();
            session.setAttribute( "PropMgr", l_PropMgr );
        } else { // if-else
            l_PropMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
        } // if-else
    } catch( Exception e ) {
        // Failures here are only logged. The page continues with whatever variables were already
        // set.
        System.err.println( e.getMessage() );
    } // try-catch
    try {
        // An authentication failure is printed into the page and the request goes on.
        l_Authentication = l_JRunConfig.getAuthentication( session );
    } catch( Exception e ) {
        out.println( e.getMessage() );
        e.printStackTrace();
    } // try-catch

    // Check to see if the current JVM is sufficient for Code Launcher / Ejipt Support
    // JVM needs to be 1.2 or higher
    boolean canEjipt = false;
    String javaVersion = System.getProperty("java.version");
    try {
        // Get the first dot;
        int iFirstDot = javaVersion.indexOf(".");
        // Fails when the major version is not numeric
        new Integer(javaVersion.substring(0,iFirstDot) ).intValue();
        // With no second dot, the minor part runs to the end of the string. For example, "1.2.2"
        // gives "2" and "1.1" gives "1". Only the number after the first dot is compared with 2,
        // so "1.2", "1.3" and "1.4" pass.
        int iIndex2 = javaVersion.indexOf('.',iFirstDot+1);
        if( iIndex2 == -1 ) { iIndex2 = javaVersion.length(); }
        Integer iMajLtr = new Integer(javaVersion.substring(iFirstDot+1,iIndex2) );
        if( iMajLtr.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
            canEjipt = true;
        } // if
    } catch( Exception e ) {
        // If we can't determine the JVM Version, we'll show it anyway
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        // An unparsable version enables Ejipt rather than hiding it.
        canEjipt = true;
    } // try-catch
    // Determine if Ejipt (Code Launcher) Exists
    boolean showEjipt = false;
    if( canEjipt ) {
        try {
            // Only checks that the class can be loaded. Any failure leaves showEjipt false.
            Class.forName("cydarex.ejipt.tools.DeployAdmin");
            showEjipt = true;
        } catch( Exception e ) {
            System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage() );
        } // try-catch
    } // if
    // Determine if current server is JREE
    String JREE_flag = "";
    String l_SerialNum = l_PropMgr.getPropertyValue("serial", "serial.serial_number");
    // Looks at the sixth character, index 5, without regard to case. A 'p' or 'P' there turns
    // Ejipt off. The length check keeps substring(5,6) in range.
    if( l_SerialNum != null && l_SerialNum.length() >= 6 && l_SerialNum.substring(5,6).toLowerCase().equals("p") ) {
        showEjipt = false;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
    }
    // Determine if EJB Exists and create Session
    if( showEjipt ) {
        // The EJB configuration is created only when none is cached in the session. The else
        // branch only reads it.
        if( session.getAttribute("EjbConfig") == null ) {
            session.setAttribute("EjbConfig",l_JRunConfig.getEjbConfiguration() );
        } else {
            EjbConfiguration laEjbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        } // if
    } // if-EJB Session Exists

    /*
     * Quick Check for SECURITY!!
     */
    String realPath = request.getRequestURI();
    // A missing query string becomes "", so the return reference ends in "?" with nothing after
    // it.
    String queryString = request.getQueryString() == null ? "" : request.getQueryString();

    // ************************************
    // isAuthenticated() Handles OEM Version
    // ************************************
    if( !l_Authentication.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1 ) {
        String message = "";
        // jrun_msg stays empty for /index.jsp and is "2" for any other page.
        if( !realPath.startsWith("/index.jsp") ) { message = "2"; } // Request for Non Index Page

        // The 302 and Location header are set by hand. jrun_ref carries the URL-encoded original
        // path and query, so login can return to it.
        response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
        response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?"
                                                                  + "jrun_msg="
                                                                  + message
                                                                  + "&jrun_ref="
                                                                  + URLEncoder.encode( realPath + "?" + queryString )) );

        return;
    } // if-authentication

    /*
     *  VALIDATE USER
     * Check to see if the user is supposed to be in this JVM or
     *    if they entered a URL that isn't allowed for them
     */
    String l_UserName = l_Authentication.getUserName();
    boolean bIsAdmin = false;
    // The user named "admin", in any case, skips the per-JVM check below.
    if( l_UserName != null && l_UserName.toLowerCase().equals("admin") ) { bIsAdmin = true; }

    // Defaults to an empty array, so if the lookup fails, a non-admin matches no JVM and is
    // redirected.
    String[] availableJvms = new String [0];
    try {
        availableJvms = l_Authentication.getAvailableJvms();
    } catch( Exception auth_e ) {
        System.out.println( auth_e.getMessage() );
    } // try-catch
    InetAddress.getLocalHost().getHostName();
            String l_Desc = "";
            String l_Value = "";
            String l_JMCLinks = "";
            String l_ConfigLinks5 = "";
            String l_j = "";
            String l_wa = "";
            String l_m = "";
            String l_a = "";
            String l_p = "";

            String l_propList = "";
            String l_Reference = "/index.jsp";
            String l_jsAlert = "";
            String l_jsCallFunction = "";
            String l_jar = "";
            String l_ejb = "";
            // JVMs, WebApps, Modules and JMC Links
            if( request.getParameter("jrun_ref") != null ) {
                l_Reference = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
            }
            if( request.getParameter("jrun_a") != null ) {
                l_a = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim();
            }
            if( request.getParameter("jrun_m") != null ) {
                l_m = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim();
            }
            if( request.getParameter("jrun_j") != null ) {
                l_j = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
            }
            if( request.getParameter("jrun_wa") != null ) {
                l_wa = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim();
            }
            if( request.getParameter("jrun_p") != null ) {
                l_p = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p").trim();
            }
            if( request.getParameter("jrun_jsCallFunction") != null ) {
                l_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim();
            }
            if( request.getParameter("jrun_jsAlert") != null ) {
                // The plain alert text is taken as is. If jrun_encoded_jsAlert is also sent, it
                // replaces this value.
                l_jsAlert = request.getParameter("jrun_jsAlert").trim();
            }
            if( request.getParameter("jrun_encoded_jsAlert") != null ) {
                // The URL-decoded string is taken back to raw bytes through ISO-8859-1, one byte
                // per char, and those bytes are read again as SJIS.
                l_jsAlert = (new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS")).trim();
            }
            if( request.getParameter("jrun_jar") != null ) {
                l_jar = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim();
            }
            if( request.getParameter("jrun_ejb") != null ) {
                l_ejb = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim();
            }
            // Keep only the JVM name of a jvm|GroupName value
            if( l_j.indexOf("|") != -1 ) {
                // For example, "default|GroupA" becomes "default".
                StringTokenizer st = new StringTokenizer(l_j,"|");
                l_j = st.nextToken();
            } // if
            // Applies only to a logged-in non-admin who named a JVM. An empty jrun_j skips the
            // check.
            if( l_Authentication.getUserName() != null && !bIsAdmin && !l_j.equals("") ) {
                boolean validJVM = false;
                for ( int index = 0; index < availableJvms.length; index ++ ) {
                    if( availableJvms[index].equals( l_j ) ) {
                        validJVM = true;
                    } // if
                } // for-each server instance
                // "serial" is rejected even when it appears in the available list.
                if( l_j.equals("serial") ) { validJVM = false; }
                // If they try to break in, redirect to an error message
                if( !validJVM ) {
                    response.sendRedirect( "/jvmError.jsp" );
                    return;
                } // if
            } // if
            if( request.getParameter("jrun_propSet") != null ) {
                l_propList = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();
            }

        // Popup Window Settings
        Vector c_JRunRequired = new Vector();
        Vector c_JRunImportant = new Vector();
        Vector c_JRunAdditional = new Vector();
        String searchWord = "";
        boolean doSearch = false;
        Vector c_searchResults = null;
        Vector c_keyList = null;
        Dictionary c_Dictionary = null;
        Dictionary c_DictionaryDescs = null;
        // Property descriptions and defaults are cached in the session
        if( session.getAttribute("jrun_desc") == null ) {
            // The descriptions and global defaults are fetched once per session. Later requests
            // read the cached dictionaries.
            c_DictionaryDescs = l_PropMgr.getDescriptions();
            session.setAttribute( "jrun_desc", l_PropMgr.getDescriptions() );
        } else {
            c_DictionaryDescs = (Dictionary)session.getAttribute("jrun_desc");
        } // if-else
        if( session.getAttribute("jrun_def") == null ) {
            c_Dictionary = l_PropMgr.getGlobals();
            session.setAttribute( "jrun_def", l_PropMgr.getGlobals() );
        } else {
            c_Dictionary = (Dictionary)session.getAttribute("jrun_def");
        } // if-else
        int sWidth = 175;
        int nh = 40; // In pixels
        boolean ie = false;
        boolean winPlat = true;
        if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) { ie = true; }

        if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) { winPlat = false; }
        if( !ie ) {
            // Non-IE browsers get a 30-pixel height instead of 40.
            nh = 30;
        } // Adjust screen height
        String l_jvmDateFlag = "";
        String l_onUnload = "";
        String l_onLoad = "";
        if( l_a.equals("edit") ) {
            // Only edit mode reloads the opener window when the page unloads.
            l_onUnload = "onUnLoad='"+ "openerReload();" +"'";
        } // if
        String l_msg = "";
        String l_msg1 = "";
        String l_msg2 = "";
        String l_msg3 = "";
        String l_msg4 = "";

        out.print("\r\n");
  JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
  if (HTML == null) {
    // The class is looked up once and kept in the static field. Two first requests at the same
    // time may both look it up, but they get the same Class. Both branches then read the session
    // attribute that getAndSetBean is expected to have filled.
    if (JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209 ) )
      HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    else
      HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
  }
  pageContext.setAttribute("HTML", HTML);
  out.print("\r\n\r\n");
        out.print("\r\n\r\n");

    String l_pretty = "ログ ファイルの設定";
    String l_desc = "このサーバーで使用するログ ファイルの設定。";
    String l_table_ref = "ログ レベル - アクティブ化するログ レベルをオンにします。";
    String [] columnNames = new String [0];
    // 0 selects the property table. Every intPrintTables branch below is decided by this value.
    int intPrintTables = 0; // 0=property

    c_JRunRequired.addElement("logging.loglevel");
    c_JRunImportant.addElement("logging.filelogwriter.filename");
    c_JRunImportant.addElement("java.System.out");
    c_JRunImportant.addElement("java.System.err");
    // Builds the key list for the chosen JVM from the required, important and additional groups.
    c_keyList = JRunAdminHTML.getFinalKeyList( l_j, c_JRunRequired, c_JRunImportant, c_JRunAdditional, l_PropMgr );

        out.print("\r\n\r\n");

        String l_VHost_App = "";
        // A web-app label is added only when jrun_wa is given. The app name is used when it has no
        // display name.
        if( !l_wa.trim().equals("") ) {
            String l_wa_DisplayName = l_PropMgr.getPropertyValue(l_j,"web-app.display-name");
            if( l_wa_DisplayName == null || l_wa_DisplayName.trim().equals("") ) { l_wa_DisplayName = l_wa; }
            l_VHost_App = "> Web Applications > " + l_wa_DisplayName;
        } // if-Web Application

        out.print("\r\n\r\n");
                // ** TABLE **
                if( l_a.equals("edit") && request.getMethod().equals("POST") ) {
                    // Validates fields. If no errors occur, validate equals ""
                    if( intPrintTables == 0 ) {
                        // An empty result means validation passed. Any other text is shown in the
                        // onLoad alert.
                        l_msg = JRunAdminHTML.validate( request, response );
                    } // if-Table
                    // *******************************************
                    // If no errors occurred set values accordingly
                    // *******************************************
                    if( l_msg.equals("") ) {
                        // An empty error string means every value was saved, and the window is
                        // sent to the closer page.
                        String l_ErrorMsgs = JRunAdminHTML.setValues( intPrintTables, l_j, l_wa, l_PropMgr, searchWord, request, response, doSearch );
                        if( l_ErrorMsgs.equals("") ) {
                            /* Close the Window */
                            response.sendRedirect( "/properties/closer.jsp" );
                        } else {
                            // Make the messages safe for the JavaScript alert
                            l_ErrorMsgs = JRunAdminHTML.searchAndReplace( l_ErrorMsgs, "\\" , "/" );
                            l_ErrorMsgs = JRunAdminHTML.searchAndReplace( l_ErrorMsgs, "\r\n" , "\\r\\n" );
                            l_ErrorMsgs = JRunAdminHTML.searchAndReplace( l_ErrorMsgs, "'" , "`" );
                            l_ErrorMsgs = JRunAdminHTML.searchAndReplace( l_ErrorMsgs, "\"" , "\\u0022" );
                            l_ErrorMsgs = JRunAdminHTML.searchAndReplace( l_ErrorMsgs, "&" , "\\u0026" );
                            l_onLoad = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + l_ErrorMsgs + "\\n\\n" +
                                "エディタ ウィンドウを閉じ、更新が反映されている" +
                                "ことを表示ウィンドウで確認します。\")";
                        } // if-Process Next Request
                    } else {
                        l_onLoad = "showUpdateErrors(\"" + l_msg + "\")";
                    } // if-set Values
                } // if-POST Request

        out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
    //StyleSheet Selector
    if( ie ) {
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
        }
        else if( winPlat ) {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            } // if-winPlat
        else {
            // ns/unix
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            } // if-ie || winPlat
        out.print("\r\n");

        if( l_a.equals("edit") ) { out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> "); }

        out.print("\r\n        ");
        // Falls back to the raw JVM name when it has no display name.
        String l_JVM_DisplayName = l_PropMgr.getPropertyValue( l_j, "jrun.server.displayname" );
        if( l_JVM_DisplayName == null || l_JVM_DisplayName.trim().equals("") ) {
            l_JVM_DisplayName = l_j;
        } // if
        out.print("\r\n        <SCRIPT SRC=\"");
        out.print(response.encodeURL( "/includes/JS_functions.js" ));
        out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
        out.print( jsEncode( l_j ) );
        out.print("') + '&jrun_section=' + escape('");
        out.print( l_pretty );
        out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u6574\u6570\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"\u4ee5\u4e0b\u306e\u9805\u76ee\u3092\u4fee\u6b63\u3057\u3066\u304b\u3089\u3001\u3082\u3046\u4e00\u5ea6\u9001\u4fe1\u3057\u3066\u304f\u3060\u3055\u3044\u3002\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

        // A comma separates any error call from setEditHeader. For example,
        // onLoad='showUpdateErrors("x"),setEditHeader();'. With no error it is
        // onLoad='setEditHeader();'.
        if( !l_onLoad.equals("") ) { l_onLoad += ","; }

        l_onLoad = "onLoad='" + l_onLoad + "setEditHeader();'";

        out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
        out.print( l_onLoad );
        out.print(" ");
        out.print( l_onUnload );
        out.print(">\r\n\r\n");

            // If the user is editing the option, let's show to a different page
            if( l_a.equals("edit") ) {
                out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
                // The form posts back to this same path with edit mode, JVM and web app in the
                // query, so the POST branch above handles it.
                out.print( htmlEncode( realPath ) );
                out.print("?jrun_a=edit&jrun_j=");
                out.print( htmlEncode( l_j ) );
                out.print("&amp;jrun_wa=");
                out.print( htmlEncode( l_wa ) );
                out.print("\" METHOD=\"post\">\r\n        ");
                    // columnNames is always empty on this page, so the else branch below runs.
                    if( columnNames.length != 0 ) {
                        String l_columnHeaders = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
                        if( intPrintTables == 5 ) { l_columnHeaders = ""; } // Only Dirlistings

                        int l_colSpanNum = 4;
                        int i;
                        for( i = 0; i < columnNames.length; i++ ) {
                            String l_width = "";

                            if( (intPrintTables == 2) ) { // Only Table 2 has Rule but don't print last column
                                if( i == columnNames.length - 2 ) {
                                    l_width = " WIDTH='100%'";
                                }
                            } else {
                                if( i == columnNames.length - 1 ) { // Put the % edit box in the size
                                    l_width = " WIDTH='100%'";
                                } // if
                            } // if-delete field or process examples
                            if( !columnNames[i].endsWith(" ") ) {
                                l_columnHeaders += "<TD NOWRAP" + l_width + "><P>&nbsp;" + columnNames[i] + "&nbsp;</P></TD>\n";
                            } // if-ends with space
                        } // for-each column name
                        // Sets the header colspan. Tables 2 and 5 use the column count, and the
                        // others add one for the delete column.
                        if( intPrintTables == 2 || intPrintTables == 5 ) { i = i; }
                        else { i = i + 1; }
                        l_columnHeaders = "<TR BGCOLOR='#e1e8c8'>\n" + l_columnHeaders + "</TR>\n";
        out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
        out.print( i );
        out.print(" VALIGN=bottom><P CLASS='highlight'>");
        out.print( l_table_ref );
        out.print("</P></TD>\r\n                </TR>\r\n                ");
        out.print( l_columnHeaders );
        out.print("\r\n                ");
        out.print(
                    JRunAdminHTML.getValues(intPrintTables,c_keyList,l_j,l_wa,c_DictionaryDescs,c_Dictionary,l_PropMgr,realPath,searchWord,true,request,response,l_p,l_msg)
                                );
        out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
        out.print( i );
        out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
                    } else  {
                        // No Column Names
        out.print("\r\n\r\n                ");
        out.print(
                    JRunAdminHTML.getValues(intPrintTables,c_keyList,l_j,l_wa,c_DictionaryDescs,c_Dictionary,l_PropMgr,realPath,searchWord,true,request,response,l_p,l_msg)
                                );
        out.print("\r\n\r\n        ");
                    } // if
        out.print("\r\n\r\n        </FORM>\r\n\r\n");
            } else {
        out.print("\r\n\r\n        ");
                // ** THIS IS IF THE FORM IS ONLY A LIST **
                String l_columnHeaders = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
                int l_colSpanNum = 4;
                if( columnNames.length != 0 ) { // if-column names
                    int i;
                    for( i = 0; i < columnNames.length; i++ ) {
                        String l_width = "";
                        if( (intPrintTables == 3 || intPrintTables == 6) ) {
                            if( i == columnNames.length - 5 ) {// Processes want to size last Cell
                                l_width = " WIDTH='100%'";
                            } // if
                        } else { // if-process titles
                            if( i == columnNames.length - 1 ) { // Put the % edit box in the size
                                l_width = " WIDTH='100%'";
                            } // if
                        } // if-all other tables
                        if( !columnNames[i].endsWith("&nbsp;") ) {

                            String l_columnString = JRunAdminHTML.searchAndReplace( columnNames[i], "*", "" );
                            l_columnHeaders += "<TD VALIGN='bottom' NOWRAP" + l_width + "><P CLASS='small'>&nbsp;" + l_columnString + "</P></TD>\n";
                        } // if-end with space
                    } // for-each column name
                    // Table 3 drops its last two cells from the span. The others add one for the
                    // leading spacer cell.
                    if( intPrintTables == 3 ) { l_colSpanNum = i - 2; } // Subtract out last two cells
                    else { l_colSpanNum = i + 1; }
                } else {
                    l_columnHeaders += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" +
                        "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" +
                        "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
                } // if-no Column Names

                l_columnHeaders = "<TR BGCOLOR='#e1e8c8'>\n" + l_columnHeaders + "</TR>\n";
        out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
        // Uses the display name when it has one and the raw JVM name otherwise.
        String l_localJvmName = l_PropMgr.getPropertyValue( l_j, "jrun.server.displayname" );
        if( l_localJvmName == null || l_localJvmName.trim().equals("") ) {
            l_localJvmName = l_j;
        } // if
        out.print(" <TD HEIGHT=30 COLSPAN=");
        out.print( l_colSpanNum );
        out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
        out.print( htmlEncode( l_localJvmName ) );
        out.print(" ");
        out.print( htmlEncode( l_VHost_App ) );
        out.print(" > ");
        out.print( l_pretty );
        out.print("</B> <BR><BR>");
        out.print( l_desc );
        out.print("</P></TD>\r\n                        </TR>\r\n                        ");
        out.print( l_columnHeaders );
        out.print("\r\n                        ");

                        out.print(
                                        JRunAdminHTML.getValues(intPrintTables,c_keyList,l_j,l_wa,c_DictionaryDescs,c_Dictionary,l_PropMgr,realPath,searchWord)
                                        );
                out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
                String l_JMC_Link_final = "";
                // The key combines user, JVM and section, with spaces in the section turned into
                // underscores. Any stored value, even an empty one, pre-checks the box.
                String l_JMC_Link_temp = l_PropMgr.getPropertyValue("admin", l_UserName + ".jmcLink." + l_j + "." + JRunAdminHTML.searchAndReplace( l_pretty, " ", "_") );
                if( l_JMC_Link_temp != null ) { l_JMC_Link_final = " CHECKED"; }
                out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
                out.print( l_JMC_Link_final );
                out.print(" onClick='addToWelcomePage(\"");
                out.print( htmlEncode( jsEncode( l_j ) ) );
                out.print("\", \"");
                out.print( htmlEncode( jsEncode( l_wa ) ) );
                out.print("\", \"");
                out.print( l_pretty );
                out.print("\", \"");
                out.print( htmlEncode( jsEncode( realPath ) ) );
                out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
        out.flush();
        pageContext.include("/includes/copyright.html");
        out.print("\r\n");
            } // if-edit page
        out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");

        out.print("\r\n\r\n\r\n\r\n");
        } catch (Throwable pendingError) {
          // Rethrows ServletException, IOException and RuntimeException unchanged. Only other
          // Throwables go through handleException.
          if ( pendingError instanceof ServletException) throw (ServletException) pendingError;
          else if (pendingError instanceof IOException) throw (IOException) pendingError;
          else if (pendingError instanceof RuntimeException) throw (RuntimeException) pendingError;
          else throw JRunJSPStaticHelpers.handleException(pendingError, pageContext );
        }
      } finally {
        // Runs on every exit, including the early redirects and returns, so the page context is
        // always given back to the factory.
        __jspFactory.releasePageContext(pageContext);
      }
    } catch (Throwable t) {
      // Anything that escapes, including checked exceptions from handleException, is rethrown as
      // is through the unchecked helper.
      throw rethrow(t);
    }
    }
    /**
     * Escapes the five HTML-significant characters so the text is safe inside element content and
     * inside single- or double-quoted attributes. Null gives "". Output is never shorter than the
     * input, so the buffer starts at the input length.
     */
    private static String htmlEncode(String s) {
      if (s == null) return "";
      StringBuffer sb = new StringBuffer(s.length());
      for (int k = 0; k < s.length(); k++) {
        char c = s.charAt(k);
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
      if (s == null) return "";
      StringBuffer sb = new StringBuffer(s.length());
      for (int k = 0; k < s.length(); k++) {
        char c = s.charAt(k);
        if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20) {
          String hex = Integer.toHexString(c);
          sb.append("\\u");
          // Integer.toHexString gives no leading zeros, so the hex is padded to exactly four
          // digits. Every escaped character is below 0x100 and fits.
          for (int p = hex.length(); p < 4; p++) sb.append('0');
          sb.append(hex);
        } else {
          sb.append(c);
        }
      }
      return sb.toString();
    }
    static Class jrunAdminHtmlClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so it can be used
     * inside an expression.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    /**
     * Lets a checked Throwable leave _jspService without wrapping. T is inferred as
     * RuntimeException at the call site, so the compiler needs no throws clause, and the unchecked
     * cast is erased at run time. The method never returns normally. The return type exists only
     * so the caller can write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t;
    } }
