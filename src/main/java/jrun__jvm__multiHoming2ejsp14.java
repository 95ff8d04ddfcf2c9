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

public class jrun__jvm__multiHoming2ejsp14 extends HttpJSPServlet implements JRunJspPage {

    private ServletConfig config;
    private ServletContext application;
    private Object page = this;

    private javax.servlet.jsp.JspFactory jspFactory =
            JspFactory.getDefaultFactory();

    /**
     * Dependencies and their times let the container tell when this page must be rebuilt.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    public void _jspService(HttpServletRequest req, HttpServletResponse res)
            throws IOException, ServletException {
        JspWriter out = null;
        // Config and application are filled on the first request only and reused after that.
        if (config == null) {
            this.config = getServletConfig();
            this.application = config.getServletContext();
        }

        // The content type with the SJIS charset is set before the page context and its writer are
        // created, so the Japanese text is encoded in that charset.
        res.setContentType("text/html; charset=SJIS");
        
        PageContext pageContext = jspFactory.getPageContext(
                this, req, res, null, true, 8192, true);
        out = pageContext.getOut();

        HttpSession session = pageContext.getSession();
                    
 		try {

 			out.print("\r\n\r\n");
 			 // Sets up per-session state and the request gate in this order. Config and PropMgr
 			 // are built once per session, then reused from the session. The major.minor Java
 			 // version is parsed, so "1.3.0" gives minor 3 and "1.2" uses the whole tail as minor
 			 // 2; any parse failure assumes 1.2 or later. EJB support needs that version and a
 			 // loadable DeployAdmin class, and is turned off when the serial number's sixth
 			 // character is "p" or "P". Unauthenticated requests are sent with a 302 to the login
 			 // page, carrying the original URI and query. Requests for login.jsp or any
 			 // /installer/ path are exempt, which avoids a redirect loop. Any jrun_j value is cut
 			 // at its first "|", so "a|b" becomes "a". A named user other than "admin" may only
 			 // pick a JVM in their available list, and never "serial"; otherwise they are sent to
 			 // /jvmError.jsp. The descriptions and globals dictionaries are cached in the session
 			 // the same way. The HTML bean is fetched from session scope and created there only
 			 // when absent.
 			 LogManager.getLogger("jmc"); JRun30Configuration j30Config = null; JRun30PropertyManager propMgr = null; try { if (session.getAttribute("Config") == null) { j30Config = (JRun30Configuration)Configuration.getConfiguration("JRun30"); j30Config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir")); session.setAttribute( "Config", j30Config); } else j30Config = (JRun30Configuration)session.getAttribute("Config"); if (session.getAttribute("PropMgr") == null) { propMgr = (JRun30PropertyManager)j30Config.getPropertyManager(); session.setAttribute("PropMgr", propMgr); } else propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr"); } catch( Exception cex ) { System.err.println(cex.getMessage()); } Authentication auth = null; try { auth = j30Config.getAuthentication(session); } catch( Exception eax ) { out.println( eax.getMessage()); eax.printStackTrace(); } boolean hasjdk12 = false; String javaVM = System.getProperty("java.version"); try { String javaMVers = javaVM.substring(0, javaVM.indexOf( "." ) ); int javaFirstVers = javaVM.indexOf( "." ); int javaSecondVers = javaVM.indexOf( '.', javaFirstVers+1 ); if( javaSecondVers == -1 ) javaSecondVers = javaVM.length(); String javaNVers = javaVM.substring(javaFirstVers+1, javaSecondVers); int javaMajor = new Integer( javaMVers ).intValue(); int javaMinor = new Integer( javaNVers ).intValue(); if( javaMinor >= 2 || !System.getProperty("java.version").startsWith("1.") ) { hasjdk12 = true; } } catch( Exception jvex ) { System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。"); hasjdk12 = true; } boolean hasEjbSupport = false; if( hasjdk12 ) { try { Class.forName("cydarex.ejipt.tools.DeployAdmin"); hasEjbSupport = true; } catch( Exception iex ) { System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + iex.getMessage()); } } String jvmName = ""; final String liteDescription = "serial.serial_number"; final String SERIAL_NUMBER_KEY = "serial"; String serialNumber = propMgr.getPropertyValue( SERIAL_NUMBER_KEY, liteDescription ); if( serialNumber != null && serialNumber.length() >= 6 && serialNumber.substring(5, 6).toLowerCase().equals("p") ) { hasEjbSupport = false; System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。"); } EjbConfiguration ejb = null; if( hasEjbSupport ) { if( session.getAttribute("EjbConfig") == null ) { ejb = j30Config.getEjbConfiguration(); session.setAttribute( "EjbConfig", ejb ); } else ejb = (EjbConfiguration)session.getAttribute("EjbConfig"); } String reqUri = req.getRequestURI(); String qs = (req.getQueryString() == null) ? "" : req.getQueryString(); if( !auth.isAuthenticated() && !req.getServletPath().endsWith("login.jsp") && req.getServletPath().indexOf("/installer/") == -1 ) { String msgID = ""; if( !reqUri.startsWith("/index.jsp") ) msgID = "2"; res.setStatus( 302 ); res.setHeader( "Location", res.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgID + "&jrun_ref=" + URLEncoder.encode(reqUri + "?" + qs)) ); return; } boolean isAdmin = false; if( auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin") ) isAdmin = true; String[] availableJvms = new String[0]; try { availableJvms = auth.getAvailableJvms(); } catch( Exception allEx ) { System.out.println(allEx.getMessage()); } String localHost = InetAddress.getLocalHost().getHostName(); int openedAt = 0; String urlReferer = "/index.jsp"; String jrun_a = ""; String jrun_j = ""; String jrun_wa = ""; String jrun_m = ""; String jrun_jar = ""; String jrun_ejb = ""; String jrun_propSet = ""; if( req.getParameter("jrun_ref") != null ) { urlReferer = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_ref" ).trim(); } if( req.getParameter("jrun_a") != null ) { jrun_a = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_a" ).trim(); } if( req.getParameter("jrun_m") != null ) { jrun_m = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_m" ).trim(); } if( req.getParameter("jrun_j") != null ) { jrun_j = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_j" ).trim(); } if( req.getParameter("jrun_wa") != null ) { jrun_wa = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_wa" ).trim(); } String jrun_p = ""; if( req.getParameter("jrun_p") != null ) { jrun_p = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_p" ).trim(); } String jrun_jsCallFunction = ""; if( req.getParameter("jrun_jsCallFunction") != null ) { jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_jsCallFunction" ).trim(); } String jrun_jsAlert = ""; if( req.getParameter("jrun_jsAlert") != null ) { jrun_jsAlert = req.getParameter("jrun_jsAlert").trim(); } String jrun_jsAlertEncoded = ""; if( req.getParameter("jrun_encoded_jsAlert") != null ) { jrun_jsAlertEncoded = req.getParameter("jrun_encoded_jsAlert"); jrun_jsAlertEncoded = HTMLTools.urlDecode( jrun_jsAlertEncoded ); jrun_jsAlertEncoded = new String( jrun_jsAlertEncoded.getBytes("ISO-8859-1"), "SJIS" ); jrun_jsAlertEncoded = jrun_jsAlertEncoded.trim(); } if( req.getParameter("jrun_jar") != null ) { jrun_jar = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_jar" ).trim(); } if( req.getParameter("jrun_ejb") != null ) { jrun_ejb = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_ejb" ).trim(); } if( jrun_j.indexOf("|") != -1 ) jrun_j = new StringTokenizer( jrun_j, "|" ).nextToken(); String methodJvm = "jrun_j=" + jrun_j; if( auth.getUserName() != null && isAdmin == false && !jrun_j.equals("") ) { boolean hasAccess = false; for( int i = 0; i < availableJvms.length; i++ ) { if( availableJvms[i].equals(jrun_j) ) hasAccess = true; } if( jrun_j.equals("serial") ) { hasAccess = false; } if( !hasAccess ) { res.sendRedirect("/jvmError.jsp"); return; } } String errMsg = ""; String alertMsg = ""; String propSet = ""; if( req.getParameter("jrun_propSet") != null ) { propSet = JRunAdminHTML.getParameterWithEncoding( req, res, "jrun_propSet" ).trim(); } Vector displayGuys = new Vector(); Vector defaultValues = new Vector(); Vector rawtypes = new Vector(); boolean autoUpdate = false; String getFriendlyNamesFromDefault = ""; Dictionary descriptions = null; Dictionary defaultValues_placeHolder = null; if( session.getAttribute("jrun_desc") == null ) { descriptions = propMgr.getDescriptions(); session.setAttribute( "jrun_desc", propMgr.getDescriptions() ); } else descriptions = (Dictionary)session.getAttribute("jrun_desc"); if( session.getAttribute("jrun_def") == null ) { defaultValues_placeHolder = propMgr.getGlobals(); session.setAttribute( "jrun_def", propMgr.getGlobals() ); } else defaultValues_placeHolder = (Dictionary)session.getAttribute("jrun_def"); final int id = 175; final int ih = 40; boolean ieBrowser = false; boolean Win32bProps = true; if( req.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) ieBrowser = true; if( req.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) Win32bProps = false; if( !ieBrowser ) openedAt = 30; String jmcLinks = ""; String bodyOnUnload = ""; String onLoadAction = ""; if( jrun_a.equals("edit") ) { bodyOnUnload = "onUnLoad='openerReload();'"; } String updateErrMsg = ""; String cUrl = ""; String currentVersion = ""; String versionOnFile = ""; String filePath = ""; out.print("\r\n"); JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute( "HTML", PageContext.SESSION_SCOPE); if (HTML == null){ JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass!=null?jrunAdminHtmlClass:(jrunAdminHtmlClass=loadClass("cydarex.jrun.admin.JRunAdminHTML")) , 3, 209); HTML = (JRunAdminHTML)pageContext.getAttribute( "HTML", PageContext.SESSION_SCOPE); }
  pageContext.setAttribute( "HTML", HTML); 






			out.print("\r\n\r\n");
			 /* DISPLAY NAME/TITLE */  String pageTitle = "マルチホーム機能"; String pageDescription = "JRun を使用すると、仮想ホストの代わりとなるサーブレットやログ ディレクトリを 指定することができます。1 つの位置に複数の URL を関連付けることができます。JRun では、 ブラウザのホスト ヘッダで、使用するサーブレット ディレクトリが決まります。";  

			out.print("\r\n\r\n");
			 /* BODY SETTINGS */  String objectAdd = "ここに追加します。"; String addHereText = objectAdd; String[] columnNames = {"ホスト名", "サーブレット ディレクトリ", "ログ ディレクトリ"}; int headerStyle = 10; String nodeKey = "jrun.host"; displayGuys.addElement(nodeKey);  Vector finalKeyList = JRunAdminHTML.getFinalKeyList( jrun_j, displayGuys, defaultValues, rawtypes, propMgr );  

			out.print("\r\n\r\n");
			 /* BREAD CRUMBS */  String bcTxtName = ""; String bcTxtValue = ""; String appDisplayName = ""; String breadCrumb = ""; if( !jrun_wa.trim().equals("") ) { appDisplayName = propMgr.getPropertyValue( jrun_j, "web-app.display-name" ); if( appDisplayName == null || appDisplayName.trim().equals("") ) appDisplayName = jrun_wa; breadCrumb = "> Web Applications > " + appDisplayName; }  

			out.print("\r\n\r\n");
  		
			// Saves only on a POST with jrun_a=edit. With headerStyle 10 the validate step is
			// skipped, so updateErrMsg stays empty and setValues runs. On success the browser is
			// redirected to closer.jsp. On failure, backslashes become "/", CRLF becomes a literal
			// \r\n, single quotes become backticks, and double quotes and ampersands become
			// Unicode escapes. The message can then sit inside showUpdateErrors("...") within the
			// single-quoted onLoad attribute.
			if( jrun_a.equals("edit") && req.getMethod().equals("POST") ) { if( headerStyle == 0 ) { updateErrMsg = JRunAdminHTML.validate( req, res ); } if( updateErrMsg.equals("") ) { String setErrMsg = JRunAdminHTML.setValues(headerStyle, jrun_j, jrun_wa, propMgr, nodeKey, req, res, autoUpdate ); if( setErrMsg.equals("") ) { res.sendRedirect("/properties/closer.jsp"); } else { bcTxtName = "更新中に以下のエラーが発生しました。\\n\\n"; bcTxtValue = JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( JRunAdminHTML.searchAndReplace( setErrMsg, "\\", "/" ), "\r\n", "\\r\\n" ), "'", "`" ), "\"", "\\u0022" ), "&", "\\u0026" ); bcTxtValue = bcTxtName + bcTxtValue + "\\n\\nエディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。"; onLoadAction = "showUpdateErrors(\"" + bcTxtValue + "\")"; } } else { onLoadAction = "showUpdateErrors(\"" + updateErrMsg + "\")"; } }  

			out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
 			// Internet Explorer gets the linked stylesheet. Other Windows browsers get inline
 			// small-font styles, and everything else gets inline larger-font styles.
 			if( ieBrowser ) { out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>"); } else if( Win32bProps ) {  

			out.print("\r\n                ");
			 out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
 out.print("\r\n        "); } else {  

			out.print("\r\n                ");
			 out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
 out.print("\r\n        "); } 

			out.print("\r\n");

  // Edit mode overrides the body background colour set by the stylesheet above.
  if( jrun_a.equals("edit") ) { 

			out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
 } 

			out.print("\r\n        ");
			
                        // Falls back to the raw JVM name when no display name is set or it is
                        // blank.
                        String servletDisplayName = propMgr.getPropertyValue( jrun_j, "jrun.server.displayname" );
                        if( servletDisplayName == null || servletDisplayName.trim().equals("") ) servletDisplayName = jrun_j;
  
			out.print("\r\n        <SCRIPT SRC=\"");
			out.print(res.encodeURL("/includes/JS_functions.js"));
			out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
			// escapeJs keeps the JVM name inside the quoted escape('...') argument.
			out.print(escapeJs(jrun_j));
			out.print("') + '&jrun_section=' + escape('");
			// pageTitle is a fixed string with no quote characters, so it goes into the script as
			// is.
			out.print(pageTitle);
			out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");

			out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
			 // Prepends any error call to setEditHeader with a comma separator. For example,
			 // showUpdateErrors("x") gives onLoad='showUpdateErrors("x"),setEditHeader();'. With
			 // no error it is just onLoad='setEditHeader();'.
			 onLoadAction = (onLoadAction.equals("")) ? "" : (onLoadAction + ","); onLoadAction = "onLoad='" + onLoadAction + "setEditHeader();'"; 

			out.print(onLoadAction);
			out.print(" ");
			out.print(bodyOnUnload);
			out.print(">\r\n\r\n");
  /***************************************************************************
                        EDIT =======================================================>
                ***************************************************************************/ if( jrun_a.equals("edit") ) { 

			out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
			// Values echoed into the form action are HTML-escaped, since they come from the
			// request.
			out.print(escapeHtml(reqUri));
			out.print("?jrun_a=edit&jrun_j=");
			out.print(escapeHtml(jrun_j));
			out.print("&jrun_wa=");
			out.print(escapeHtml(jrun_wa));
			out.print("\" METHOD=\"post\">\r\n        ");
  // With no column names, the rows from getValues are written without a surrounding table.
  if( columnNames.length != 0 ) {
                                        StringBuffer hRows = new StringBuffer("");
                                        StringBuffer hTitleRow = new StringBuffer("");
                                        String deleteField = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
                                        // headerStyle 5 drops the delete column; with the current
                                        // style 10 it is kept.
                                        if( headerStyle == 5 ) deleteField = "";
                                        hTitleRow.append( deleteField );
                                        int columns = 4;
                                        int i = 0;
                                        for( i = 0; i < columnNames.length; i++ ) {
                                                String endCell = "";
                                                if( headerStyle == 2 ) {
                                                        // Only the last column (or the second-to-last for
                                                        // style 2) stretches to full width, so the header
                                                        // fills the table.
                                                        if( i == columnNames.length-2 ) endCell = " WIDTH='100%'";
                                                } else {
                                                        if( i == columnNames.length-1 ) endCell = " WIDTH='100%'";
                                                } // if
                                                // Column names ending in a space are left out of the
                                                // header row.
                                                if( columnNames[i].endsWith(" ") == false ) {
                                                        hTitleRow.append( "<TD NOWRAP" + endCell + "><P>&nbsp;" + columnNames[i] + "&nbsp;</P></TD>\n" );
                                                } // if
                                        } // for
                                        // Styles 2 and 5 have no extra delete column. Otherwise
                                        // the span counts it, so three names give columns = 4.
                                        if( headerStyle == 2 || headerStyle == 5 ) { // 2 or 5
                                                columns = i;
                                        } else {
                                                columns = i+1;
                                        } // if
                                        hTitleRow.append( "</TR>\n" );
                                        hRows.append( "<TR BGCOLOR='#e1e8c8'>\n" + hTitleRow.toString() );
					out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
					out.print(columns);
					out.print(" VALIGN=bottom><P CLASS='highlight'>");
					out.print(addHereText);
					out.print("</P></TD>\r\n                </TR>\r\n                ");
					out.print(hRows.toString());
					out.print("\r\n                ");
					// The edit form of getValues; the extra arguments carry jrun_p and any
					// validation message into the form.
					out.print(JRunAdminHTML.getValues( headerStyle, finalKeyList, jrun_j, jrun_wa, descriptions, defaultValues_placeHolder, propMgr, reqUri, nodeKey, true, req, res, jrun_p, updateErrMsg ));
					out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
					out.print(columns);
					out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
                                } else {

			out.print("\r\n\r\n                ");
			out.print(JRunAdminHTML.getValues( headerStyle, finalKeyList, jrun_j, jrun_wa, descriptions, defaultValues_placeHolder, propMgr, reqUri, nodeKey, true, req, res, jrun_p, updateErrMsg ));
			out.print("\r\n\r\n        ");
			} 

			out.print("\r\n\r\n        </FORM>\r\n\r\n");
  /***************************************************************************
                        LIST =======================================================>
                ***************************************************************************/ } else { 

			out.print("\r\n\r\n        ");
			 // List view header: a 30-pixel blank first cell, then one cell per name with "*"
			 // removed. Names ending in "&nbsp;" are skipped. Style 3 spans i-2 columns; otherwise
			 // i+1, so 4 here. Without names, a fixed three-cell header is used.
			 StringBuffer headerRows = new StringBuffer(""); StringBuffer headerTitleRow = new StringBuffer("<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n"); int columns = 4; if( columnNames.length != 0 ) { int i = 0; for( i = 0; i < columnNames.length; i++ ) { String cellWidth = ""; if( headerStyle == 3 || headerStyle == 6 ) { if( i == columnNames.length-5 ) { cellWidth = " WIDTH='100%'"; } } else { if( i == columnNames.length-1 ) { cellWidth = " WIDTH='100%'"; } } if( columnNames[i].endsWith("&nbsp;") == false ) { String cellText = ""; cellText = JRunAdminHTML.searchAndReplace( columnNames[i], "*", "" ); headerTitleRow.append( "<TD VALIGN='bottom' NOWRAP" + cellWidth + "><P CLASS='small'>&nbsp;" + cellText + "</P></TD>\n" ); } } if( headerStyle == 3 ) { columns = i-2; } else { columns = i+1; } } else { headerTitleRow.append( "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n" ); } headerTitleRow.append( "</TR>\n" ); headerRows.append( "<TR BGCOLOR='#e1e8c8'>\n" + headerTitleRow.toString() ); 

			out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
                                // Reread here so the list header shows the current display name.
                                servletDisplayName = propMgr.getPropertyValue( jrun_j, "jrun.server.displayname" );
                                if( servletDisplayName == null || servletDisplayName.trim().equals("") ) servletDisplayName = jrun_j;

			out.print(" <TD HEIGHT=30 COLSPAN=");
			out.print(columns);
			out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
			// Display name and breadcrumb can come from properties or the request, so they are
			// HTML-escaped.
			out.print(escapeHtml(servletDisplayName));
			out.print(" ");
			out.print(escapeHtml(breadCrumb));
			out.print(" > ");
			out.print(pageTitle);
			out.print("</B> <BR><BR>");
			out.print(pageDescription);
			out.print("</P></TD>\r\n                        </TR>\r\n                        ");
			out.print(headerRows.toString());
			out.print("\r\n                        ");
			out.print(JRunAdminHTML.getValues( headerStyle, finalKeyList, jrun_j, jrun_wa, descriptions, defaultValues_placeHolder, propMgr, reqUri, nodeKey ));
			out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
  // Key for the welcome-page link. For example, user "admin" and JVM "default" give
  // "admin.jmcLink.default." followed by the title, with spaces turned into "_".
  String commitName = auth.getUserName() + ".jmcLink." + jrun_j + "." + JRunAdminHTML.searchAndReplace( pageTitle, " ", "_" );
                                String commit = "admin";
                                String amAdded = "";
                                // The box starts checked only when that key already exists under
                                // "admin".
                                if( propMgr.getPropertyValue( commit, commitName) != null ) amAdded = " CHECKED";
                                
			out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
			out.print(amAdded);
			out.print(" onClick='addToWelcomePage(\"");
			// Each argument sits in a double-quoted JS string inside a single-quoted onClick
			// attribute, so every part from the request is escapeJs-encoded.
			out.print(escapeJs(jrun_j));
			out.print("\", \"");
			out.print(escapeJs(jrun_wa));
			out.print("\", \"");
			out.print(pageTitle);
			out.print("\", \"");
			out.print(escapeJs(reqUri));
			out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
			out.flush();
pageContext.include("/includes/copyright.html");
			out.print("\r\n");
  } 

			out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
		} catch (Throwable t) {
			// Servlet, IO and runtime exceptions are rethrown unchanged. Any other Throwable is
			// converted through handleException.
			if (t instanceof ServletException) throw (ServletException) t;
			if (t instanceof IOException) throw (IOException) t;
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			throw JRunJSPStaticHelpers.handleException(t, pageContext);
		} finally {
			// Releases the page context on every path, including the early returns for redirects.
			jspFactory.releasePageContext(pageContext);
		}
	}

    /**
     * Paired by index with lastModifiedTimes; both arrays hold six entries and end with a null / 0
     * pair.
     */
    private static final String[] dependencies = {
"/jvm/multiHoming.jsp",
"/includes/setVars.inc",
"/includes/JRunAdmin.css",
"/includes/JRunAdmin_nonWin.css",
"/includes/properties_display.inc",
(String)null};
    /**
     * Each entry is the modification time in milliseconds for the dependency at the same index.
     */
    private static final long[] lastModifiedTimes = {
967400888000L, 968842914000L, 967400888000L, 967400888000L, 968628867000L, 0L};

    /**
     * Filled lazily by loadClass the first time the HTML bean has to be created.
     */
    static Class jrunAdminHtmlClass;
    /**
     * A missing class surfaces as NoClassDefFoundError, an Error rather than a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Escapes text for HTML content and attribute values.
    private static String escapeHtml(String text) {
        // A null input returns null rather than an empty string.
        if (text == null) return text;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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

    // Escapes text for a quoted JavaScript string, also when inside an HTML attribute.
    private static String escapeJs(String text) {
        // A null input returns null rather than an empty string.
        if (text == null) return text;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20) {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int p = hex.length(); p < 4; p++) buf.append('0');
                buf.append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }
}
