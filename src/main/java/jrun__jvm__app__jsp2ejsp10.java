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
 * <B>JVM Property File Editor</B>
 * <P>Displays and allows editing of properties
 * using an html form
 */

public class jrun__jvm__app__jsp2ejsp10
    extends HttpJSPServlet
    implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;

    private JspFactory __jspFactory=JspFactory.getDefaultFactory();

    private static final String[] __dependencies__={
        "/jvm/app/jsp.jsp",
		"/includes/setVars.inc",
		"/includes/JRunAdmin.css",
		"/includes/JRunAdmin_nonWin.css",
		"/includes/properties_display.inc",
		null};

    private static final long[] __times__={
        968409198000L,
        968842914000L,
        967400888000L,
        967400888000L,
        968628867000L,
	    0L
    };


    public String[] __getDependencies()
    {
        return __dependencies__;
    }
    /*----------------------------------------*/

    public long[] __getLastModifiedTimes()
    {
        return __times__;
    }
    /*----------------------------------------*/

    public int __getTranslationVersion()
    {
        return 14;
    }
    /*----------------------------------------*/

    private static String htmlEscape(String s)
    {
        if (s == null) {
            return s;
        }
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
    /*----------------------------------------*/

    private static String jsEscape(String s)
    {
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c < 0x80 && Character.isLetterOrDigit(c))
                    || (c >= 0x80 && c != 0x2028 && c != 0x2029)) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
    /*----------------------------------------*/
   

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

      if(config == null){
       config=getServletConfig();
       application=config.getServletContext();
       }
      
      
      response.setContentType("text/html; charset=SJIS");
      
PageContext pageContext=__jspFactory.getPageContext(this, request, response, null, true, 8192, true);
JspWriter out=pageContext.getOut();
HttpSession session=pageContext.getSession();


 try {

      
 out.print("\r\n\r\n") ;
 LogManager.getLogger("jmc");

/**
 *
 * JVM ファイル エディタ
 *
 */

    String sectionName = "" ;
    String sectionDescription = "" ;
    String editDescription = "" ;

    // Keys, Form Field Names
    String[] currentKeys = {};


// Default Info - Always Loaded
    JRun30Configuration Config = null;
    JRun30PropertyManager PropMgr = null;

    try {
            if( session.getAttribute( "Config" ) == null ) {
                Config = (JRun30Configuration) Configuration.getConfiguration("JRun30") ;
                Config.setJRunRoot( (String) getServletContext().getAttribute("jrun.rootdir") ) ;
                session.setAttribute( "Config", Config );
            } else {
                Config = (JRun30Configuration) session.getAttribute( "Config" );
            }

            if( session.getAttribute( "PropMgr" ) == null ) {
                PropMgr = (JRun30PropertyManager) Config.getPropertyManager() ;
                session.setAttribute( "PropMgr", PropMgr );
            } else {
                PropMgr = (JRun30PropertyManager) session.getAttribute( "PropMgr" );
            }

    } catch (Exception ex) {
      System.err.println(ex.getMessage());
    }


    Authentication jrun_user = null;
    try {
            jrun_user = Config.getAuthentication(session);
        } catch (Exception ex) {
            out.println(ex.getMessage());
            ex.printStackTrace( );
        }


    boolean jvm1_2 = false ;
    String jvmV = System.getProperty("java.version") ;
    try {
        int fIndex = jvmV.indexOf( "." ) ;
        int iMajor = new Integer( jvmV.substring( 0, fIndex ) ).intValue() ;
        int eIndex = jvmV.indexOf( '.', fIndex+1 ) ;
        if( eIndex == -1 ) {
            eIndex = jvmV.length();
        }
        int iMinor = new Integer( jvmV.substring( fIndex+1, eIndex ) ).intValue() ;
        if( iMinor >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
            jvm1_2 = true;
        }
    } catch (Exception ex) {
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        jvm1_2 = true;
    }

    // Check for EJB Support
    boolean isEnabled = false;

    if( jvm1_2 ) {
        try {
            Class.forName("cydarex.ejipt.tools.DeployAdmin");
            isEnabled = true;
        } catch (Exception ex) {
            System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + ex.getMessage());
        }
    }

    // Check serial number for Enterprise Level...
    String sSerial = "" ;
    String serialNum = PropMgr.getPropertyValue( "serial", "serial.serial_number" );
    if( serialNum != null && serialNum.length() >= 6 ) {
        if( serialNum.substring(5,6).toLowerCase().equals("p") ) {
            isEnabled = false;
            System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
        }
    }

    if( isEnabled ) {
        if( session.getAttribute( "EjbConfig" ) == null ) {
            session.setAttribute( "EjbConfig", Config.getEjbConfiguration() );
        } else {
            EjbConfiguration EjbConfig = (EjbConfiguration) session.getAttribute( "EjbConfig" );
        }
    }

    // Get referer if we're not logged in
    String requestURI = request.getRequestURI();
    String queryString = ((request.getQueryString() == null) ? "" : request.getQueryString());
    if( (!jrun_user.isAuthenticated()) && (!request.getServletPath().endsWith( "login.jsp" ))
            && (request.getServletPath().indexOf( "/installer/" ) == -1) ) {
        // If the file was index.jsp... no error
        String msgNum = "";
        if(!requestURI.startsWith("/index.jsp")) {
            msgNum = "2";
        }
        response.setStatus( 302 );
        response.setHeader( "Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgNum + "&jrun_ref=" + URLEncoder.encode(requestURI + "?" + queryString)) );
        return;
    }

    // but if we find out our username is admin....
    boolean administrator = false;
    if( jrun_user.getUserName() != null ) {
        if( jrun_user.getUserName().toLowerCase().equals(
            "admin"
        ) ) {
            administrator = true;
        }
    }

    String[] listJVMs = new String[0] ;
    try {
      listJVMs = jrun_user.getAvailableJvms() ;
    } catch (Exception ex) {
        System.out.println(ex.getMessage());
    }

    String localHostName = InetAddress.getLocalHost().getHostName();

    // Specific info for this page...
    String referer = "";
    String welcomePage = "/index.jsp";
    String propertyName = "";
    String action = "";
    String jvm = "";
    String webapp = "";
    String propertySet = "";
    String calledFunction = "";
    String newAlert = "";
    String jar = "";
    String Ejb = "";
    String whichButton = "";

    if( request.getParameter( "jrun_ref" ) != null ) {
        referer = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" ).trim();
    }
    if( request.getParameter( "jrun_a" ) != null ) {
        action = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" ).trim();
    }
    if( request.getParameter( "jrun_m" ) != null ) {
        whichButton = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" ).trim();
    }
    if( request.getParameter( "jrun_j" ) != null ) { // マルチプル JVM 
      jvm = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" ).trim();
    }
    if( request.getParameter( "jrun_wa" ) != null ) {
        webapp = ( JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" ).trim() );
    }
    if( request.getParameter( "jrun_p" ) != null ) {
        propertyName = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" ).trim();
    }
    if( request.getParameter( "jrun_jsCallFunction" ) != null ) {
        calledFunction = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" ).trim();
    }
    if( request.getParameter( "jrun_jsAlert" ) != null ) {
        newAlert = request.getParameter( "jrun_jsAlert" ).trim();
    }
    if( request.getParameter( "jrun_encoded_jsAlert" ) != null ) {
        newAlert = new String( HTMLTools.urlDecode( request.getParameter( "jrun_encoded_jsAlert" ) ).getBytes( "ISO-8859-1" ), "SJIS" ).trim();
    }
    if( request.getParameter( "jrun_jar" ) != null ) {
        jar = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" ).trim();
    }
    if( request.getParameter( "jrun_ejb" ) != null ) {
        Ejb = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" ).trim();
    }

    if( jvm.indexOf("|") != -1 ) { // Multiple Instance
        jvm = new StringTokenizer(jvm, "|").nextToken();
    }

    String jvmQuery = "jrun_j=" + jvm;

    // Non-admin users may only open the JVMs assigned to them
    if( jrun_user.getUserName() != null && !administrator && !jvm.equals("") ) {
        boolean allowed = false;
        for( int i = 0; i < listJVMs.length; i++ ) {
            if( listJVMs[i].equals( jvm ) ) {
                allowed = true;
            }
        }
        if( jvm.equals( "serial" ) ) {
            allowed = false;
        }
        if( !allowed ) {
            response.sendRedirect( "/jvmError.jsp" );
            return;
        }
    }

    if( request.getParameter( "jrun_propSet" ) != null ) {
        propertySet = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet" ).trim();
    }

    // Property descriptions and defaults are cached in the session
    Dictionary descriptions;
    if( session.getAttribute( "jrun_desc" ) == null ) {
        descriptions = PropMgr.getDescriptions();
        session.setAttribute( "jrun_desc", PropMgr.getDescriptions() );
    } else {
        descriptions = (Dictionary) session.getAttribute( "jrun_desc" );
    }
    Dictionary globals;
    if( session.getAttribute( "jrun_def" ) == null ) {
        globals = PropMgr.getGlobals();
        session.setAttribute( "jrun_def", PropMgr.getGlobals() );
    } else {
        globals = (Dictionary) session.getAttribute( "jrun_def" );
    }

    // Love/hate for IE/NS4...
    boolean isIE4;
    boolean pc   = true;
    if( (request.getHeader( "USER-AGENT" ).indexOf( "MSIE" ) == (-1)) ) {
        isIE4 = false;
    }  else // or by default: isIE4 = true;
    {
        isIE4 = true;
    }
    // Is this funky os software?
    if( (request.getHeader( "USER-AGENT" ).toLowerCase().indexOf( "win" ) == (-1)) ) {
        pc = false;
    }
    int tWidth = 0;
    int stretchFactor = 175;
    int lWidth = 40;
    if( !isIE4 ) {
        tWidth = 30;
    }

    // Body attributes and onLoad script
    String helpJS = "";
    String bodyAtt = "";
    String timeToRunOnLoad = "";

    if( action.equals("edit") ) {
        bodyAtt = "onUnLoad='openerReload();'";
    }

    String currentKeyDesc = "";
    String dirReqString = "";
    String dirCalledByFunc = "";
    String readmeName = "";

 out.print("\r\n") ;
 JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
 if( HTML == null ) {
     if( JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209) ) {
         HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
     } else {
         HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
     }
 }
 pageContext.setAttribute("HTML", HTML);
 out.print("\r\n\r\n") ;
 out.print("\r\n\r\n") ;


        sectionName = "JavaServerPages の設定"; // Prop section name
        sectionDescription = "アプリケーションの JSP コンパイラを変更するための設定を行います。"; // Prop section : FYI

        editDescription = ( "さまざまな編集を行います。" );

        Vector primaryArray  = new Vector();
        Vector removeKeys    = new Vector();
        Vector addKeys       = new Vector();
        String  propertyGroup = "";
        int     tableType     = 0;
        boolean forFuture     = false;

        String legacyKey   = "";
        String legacyValue = "";

 
           if( !jvm.endsWith( webapp ) ) { // Webapp dependent property
           jvm = jvm + "|" + webapp;
        }

        primaryArray.addElement( "jsp." );

        // Build the list of keys shown on this page
        Vector finalGroup = JRunAdminHTML.getFinalKeyList( jvm, primaryArray, removeKeys, addKeys, PropMgr );

       
 out.print("\r\n\r\n") ;
 String siteTitle = "";

         if( !webapp.trim().equals("") ) {
            String newName = PropMgr.getPropertyValue(jvm, "web-app.display-name");
            if( newName == null || newName.trim().equals("") ) {
                newName = webapp;
            }
            siteTitle = ("> Web Applications > " + newName);
         }
    

 out.print("\r\n\r\n") ;

        String updateMsg = "";

        if( action.equals("edit") && request.getMethod().equals( "POST" ) ) {
            if( tableType == 0 ) {
                updateMsg = JRunAdminHTML.validate( request, response );
            }
            if( updateMsg.equals("") ) {
                String setMsg = JRunAdminHTML.setValues( tableType, jvm, webapp, PropMgr, propertyGroup, request, response, forFuture );
                if( setMsg.equals("") ) {
                    response.sendRedirect( "/properties/closer.jsp" );
                } else {
                    timeToRunOnLoad = ("showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(setMsg,"\\","/"), "\r\n", "\\r\\n"),"'","`"),"\"","\\u0022"),"&","\\u0026") + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。" + "\")");
                }
            } else {
                timeToRunOnLoad = "showUpdateErrors(\"" + updateMsg + "\")";
            }
        }
    

 out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>") ;
 out.print("JVM :プロパティ" + " ファイル") ;
 out.print("</TITLE>\r\n") ;


      if(isIE4) {
            out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
          } else if( pc ) {
out.print("\r\n                ") ;
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n") ;
out.print("\r\n        ") ;
} else {
out.print("\r\n                ") ;
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n") ;
out.print("\r\n        ") ;
}
out.print("\r\n") ;
if(action.equals("edit")) { 
out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ") ;
 } 
out.print("\r\n        ") ;
 String serverName = PropMgr.getPropertyValue(jvm, "jrun.server.displayname");
            if( serverName == null || serverName.trim().equals("") ) {
               serverName = jvm;
            }
out.print("\r\n        <SCRIPT SRC=\"") ;
String file1 = "/includes/JS_functions.js"; 
out.print(response.encodeURL(file1) );
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('") ;
 out.print( jsEscape( jvm ) ) ;
out.print("') + '&jrun_section=' + escape('") ;
 out.print( sectionName ) ;
out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n") ;
 	    if( !timeToRunOnLoad.equals("") ) {
            timeToRunOnLoad += ","; // separates it from setEditHeader()
 	        }
            String onLoadStr = "onLoad='" + timeToRunOnLoad + "setEditHeader();'";
out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ") ;
out.print( onLoadStr ) ;
out.print(" ") ;
out.print(bodyAtt ) ;
out.print(">\r\n\r\n") ;


if(action.equals("edit")) { 
out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"") ;
out.print(htmlEscape( requestURI )) ;
out.print("?jrun_a=edit&jrun_j=") ;
out.print( htmlEscape( jvm ) ) ;
out.print("&jrun_wa=") ;
out.print( htmlEscape( webapp ) ) ;
out.print("\" METHOD=\"post\">\r\n        ") ;
 if(currentKeys.length != 0) {
        String headerSection = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
            if(tableType == 5){
              headerSection="";
            }
            int colSpan=4;
            int x=0;
            for(x=0; x<currentKeys.length; x++) {
               String wide = "";
               if(tableType == 2) {
                 if(x == currentKeys.length-2) {
                   wide=" WIDTH='100%'";
                 }
               } else {
                 if(x == currentKeys.length-1) {
                   wide=" WIDTH='100%'";
                 }
               }
               if(! currentKeys[x].endsWith(" ")) {
                  headerSection += "<TD NOWRAP" + wide + "><P>&nbsp;" + currentKeys[x] +"&nbsp;</P></TD>\n";
               }
            }
            if(tableType == 2 || tableType == 5) {
              colSpan=x;
            } else {
              colSpan=x+1;
            }
            String trString = "<TR BGCOLOR='#e1e8c8'>\n" + headerSection + "</TR>\n" ;
out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=") ;
out.print( colSpan ) ;
out.print(" VALIGN=bottom><P CLASS='highlight'>") ;
out.print(editDescription ) ;
out.print("</P></TD>\r\n                </TR>\r\n                ") ;
out.print( trString ) ;
out.print("\r\n                ") ;
out.print(JRunAdminHTML.getValues( tableType, finalGroup, jvm, webapp, descriptions, globals, PropMgr, requestURI, propertyGroup, true, request, response, propertyName, updateMsg ) ) ;
out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ") ;
out.print( colSpan ) ;
out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ") ;
} else { // No keys, so no table around the values
out.print("\r\n\r\n                ") ;
out.print(JRunAdminHTML.getValues( tableType, finalGroup, jvm, webapp, descriptions, globals, PropMgr, requestURI, propertyGroup, true, request, response, propertyName, updateMsg ) ) ;
out.print("\r\n\r\n        ") ;
}
out.print("\r\n\r\n        </FORM>\r\n\r\n") ;
} else { 
out.print("\r\n\r\n        ") ;
 String headerSection = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
int colSpan=4;

            if(currentKeys.length != 0) { // get desc, default or value
              int x;
              for(x=0; x<currentKeys.length; x++) {
                   String wide = "";
                   if((tableType == 3 || tableType == 6) ) {
                     if(x == currentKeys.length-5) {
                       wide=" WIDTH='100%'";
                     }
                   } else {
                     if(x == currentKeys.length-1) {
                       wide=" WIDTH='100%'";
                     }
                   }

                   if(! currentKeys[x].endsWith("&nbsp;")) {
                      String cutField = JRunAdminHTML.searchAndReplace(currentKeys[x],"*","");
                      headerSection += "<TD VALIGN='bottom' NOWRAP" + wide + "><P CLASS='small'>&nbsp;"+cutField+"</P></TD>\n";
                   }
               }
               if(tableType == 3) {
                 colSpan=x-2;
               } else {
                 colSpan=x+1;
               }
            } else {
               headerSection += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
            }

            String trContent = "<TR BGCOLOR='#e1e8c8'>\n" + headerSection + "</TR>\n" ;
out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ") ;
 serverName = PropMgr.getPropertyValue(jvm, "jrun.server.displayname");
            if( serverName == null || serverName.trim().equals("") ) {
               serverName = jvm;
            }
out.print(" <TD HEIGHT=30 COLSPAN=") ;
out.print( colSpan ) ;
out.print(" VALIGN='bottom'><P CLASS='highlight'><B>") ;
out.print( htmlEscape( serverName ) ) ;
out.print(" ") ;
out.print( htmlEscape( siteTitle ) ) ;
out.print(" > ") ;
out.print( sectionName ) ;
out.print("</B> <BR><BR>") ;
out.print(sectionDescription ) ;
out.print("</P></TD>\r\n                        </TR>\r\n                        ") ;
out.print( trContent ) ;
out.print("\r\n                        ") ;
out.print(JRunAdminHTML.getValues( tableType, finalGroup, jvm, webapp, descriptions, globals, PropMgr, requestURI, propertyGroup ) ) ;
out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ") ;
 String checked = "";
                        String data = PropMgr.getPropertyValue(
                        "admin",
                        jrun_user.getUserName()+".jmcLink." + jvm + "." + JRunAdminHTML.searchAndReplace(sectionName," ","_"));
                        if( data != null ) {
                            checked = " CHECKED";
                        }
out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ") ;
out.print( checked ) ;
out.print(" onClick='addToWelcomePage(\"") ;
out.print( jsEscape( jvm ) ) ;
out.print("\", \"") ;
out.print( jsEscape( webapp ) ) ;
out.print("\", \"") ;
out.print( jsEscape( sectionName ) ) ;
out.print("\", \"") ;
out.print( jsEscape( requestURI ) ) ;
out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ") ;
String file28 = "/includes/copyright.html"; 
out.flush();
pageContext.include(file28);
out.print("\r\n") ;
}
out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n") ;
 out.print("\r\n\r\n\r\n\r\n") ; 
      }
      catch(Throwable e)
        {
            // Rethrow servlet, I/O and runtime exceptions; anything else goes through the JSP helper
            if(e instanceof ServletException)
                throw (ServletException) e;
            else if(e instanceof IOException)
                throw (IOException) e;
            else if(e instanceof RuntimeException)
                throw (RuntimeException) e;
            else
              throw JRunJSPStaticHelpers.handleException(e, pageContext);
        }
        finally
        {
            // Release the page context obtained from the factory
            __jspFactory.releasePageContext(pageContext);
        }

}
}
