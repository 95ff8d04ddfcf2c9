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

public class jrun__jvm__webserver__paths2ejsp18 extends HttpJSPServlet implements JRunJspPage { 
	private ServletConfig config;  
	private ServletContext application;  
	private Object page = this;  
	private JspFactory jspFactory = JspFactory.getDefaultFactory();  

	private static final String[] dependencies;  

	static { 
		String []tmp = new String[6];
		tmp[0] = "/jvm/webserver/paths.jsp";
		tmp[1] = "/includes/setVars.inc";
		tmp[2] = "/includes/JRunAdmin.css";
		tmp[3] = "/includes/JRunAdmin_nonWin.css";
		tmp[4] = "/includes/properties_display.inc";
		tmp[5] = null;
		dependencies = tmp;
	}  

	public String[] __getDependencies() { 
		return dependencies;
	}  

	private static final long[] lastModifiedTimes;  

	static { 
		long[] tmp = new long[6];
		tmp[0] = 967400888000L;
		tmp[1] = 968842914000L;
		tmp[2] = 967400888000L;
		tmp[3] = 967400888000L;
		tmp[4] = 968628867000L;
		lastModifiedTimes = tmp;
	}  

	
public long[] __getLastModifiedTimes() { 
	return lastModifiedTimes;
}  

 public int __getTranslationVersion(){ return 14;} 
			

				public void _jspService(HttpServletRequest request , HttpServletResponse response) 
					throws ServletException,java.io.IOException{
				if(config == null){
					config = getServletConfig();
					application = config.getServletContext();
				}
			response.setContentType("text/html; charset=SJIS");
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null,true, 8192, true);
			Object session = pageContext.getSession();
			JspWriter out = pageContext.getOut();
			try {
				
		out.print("\r\n" +
"\r\n" +
"");
 
	LogManager.getLogger("jmc");
	JRun30Configuration config   = null;
	JRun30PropertyManager pMgr = null;
	Authentication authenticate = null;
	// Re-use the configuration kept in the session if there is one
	try {
		Object confObj = ((HttpSession)session).getAttribute("Config");
		if( confObj == null ) {
			config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
			config.setJRunRoot( (String)application.getAttribute("jrun.rootdir") );
			
			((HttpSession)session).setAttribute( "Config", config );
		} else {
			config = (JRun30Configuration)confObj;
		}

		Object propMgrObj = ((HttpSession)session).getAttribute("PropMgr");
		if( propMgrObj == null ) {
			pMgr         = (JRun30PropertyManager)config.getPropertyManager();
 			
			((HttpSession)session).setAttribute( "PropMgr", pMgr );
		} else {
			pMgr         = (JRun30PropertyManager)propMgrObj;
		}

	} catch(Exception e) {
		System.err.println( e.getMessage() );
	}
	try {
		authenticate = config.getAuthentication(((HttpSession)session));
	} catch( Exception e ) {
		out.println(e.getMessage());
		e.printStackTrace();
	}

	boolean enableJava12 = false;
	// Retrieve the running JVM's version
	String javaVersion = System.getProperty("java.version");
	try {
		// e.g. 1.2.2 ==> major 1, minor 2
		int firstperiod = javaVersion.indexOf(".");
		int major = new Integer(javaVersion.substring(0,firstperiod)).intValue();
		int secondperiod = javaVersion.indexOf('.', firstperiod+1);
		if (secondperiod == -1)
			secondperiod = javaVersion.length();
		int minor = new Integer(javaVersion.substring(firstperiod+1, secondperiod)).intValue();
		
		if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) 
		  enableJava12 = true;
	} catch(Exception e) {
		System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
		enableJava12 = true;
	}
	boolean enableEjb = false;
	if (enableJava12) {
		try {
			Class deployAdmin = Class.forName("cydarex.ejipt.tools.DeployAdmin");
			enableEjb = true;
		}   
		catch(Exception e){
			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" 
					   + e.getMessage());
		}   
	}   
	String manifestSN;
	// A 'p' as the sixth character of the serial number disables EJB support
	manifestSN = "";
	manifestSN = pMgr.getPropertyValue("serial","serial.serial_number");
	if(manifestSN != null && manifestSN.length() >= 6
				&& (manifestSN.substring(5,6).toLowerCase()).equals("p")){
		enableEjb = false;
		System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
	}
	JRun30Configuration currentConfig = config;
        if( enableEjb ) {
		if( ((HttpSession)session).getAttribute("EjbConfig") == null ) {
			((HttpSession)session).setAttribute("EjbConfig",currentConfig.getEjbConfiguration());
		} else {
			EjbConfiguration ejbC = (EjbConfiguration)((HttpSession)session).getAttribute("EjbConfig");
		}
        }
 

	// Get the Request URI and Query String
	String rURI = request.getRequestURI();
	String qString = request.getQueryString()==null?"":request.getQueryString();
 

	if(!authenticate.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") 
			   && request.getServletPath().indexOf("/installer/") == -1) {
		String referer = "";
		// Only show the login message for pages other than index.jsp
		if(!rURI.startsWith("/index.jsp")) {
			referer = "2";
		}
	    response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
		response.setHeader("Location", 
			response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + referer + "&jrun_ref=" + URLEncoder.encode(rURI+"?"+qString)));
	} else {
		boolean userIsAdmin = false;
                // A user named "admin" may access every JVM
		if( authenticate.getUserName() != null &&
                    authenticate.getUserName().toLowerCase().equals("admin") ) {
                    userIsAdmin = true;
                }
		String[] jvms = new String[0];
		try {
			jvms = authenticate.getAvailableJvms();
		} catch( Exception e ) {
			System.out.println( e.getMessage() );
		}
		String thisURI = "";
		String localHostName = InetAddress.getLocalHost().getHostName();
		String default_jvm_name = ""; 
		String temp_action = ""; 
		String refPage = ""; 
		String webapp_name = "";
		String mapping = "";
		String prop = "";
		String selectedJar = "";
		String selectedBean = "";
		String tmpStr = "";
		String jsCallFunction = "";
		String jsAlertOnceMsg = "";
		String jsAlertEncodedMsg = "";
		String redirectURL = "/index.jsp";
 

		if( request.getParameter("jrun_ref") != null ) {
			refPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
			thisURI = refPage;  
		} if( request.getParameter("jrun_a") != null ) { 
			// ------ determine action
			refPage = "";
			temp_action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim(); 
		} if( request.getParameter("jrun_m") != null ) {
			refPage = "";
			mapping = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
			thisURI = refPage + "?jrun_m=" + mapping;  
		} if( request.getParameter("jrun_j") != null ) {
			refPage = "";
			default_jvm_name = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
			thisURI = refPage + "?jrun_j=" + default_jvm_name;  
		} if( request.getParameter("jrun_wa") != null ) {
			refPage = "";
			webapp_name = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
			thisURI = refPage + "?jrun_wa=" + webapp_name;  
		} if( request.getParameter("jrun_p") != null ) {
			refPage = "";
			prop = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
			thisURI = refPage + "?jrun_p=" + prop;  
		} if( request.getParameter("jrun_jsCallFunction") != null ) {
			refPage = "";
			jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
			thisURI = refPage + "?jrun_jsCallFunction=" + jsCallFunction;  
		} if( request.getParameter("jrun_jsAlert") != null ) {
			jsAlertOnceMsg = request.getParameter("jrun_jsAlert").trim();
		} if( request.getParameter("jrun_encoded_jsAlert") != null ) {
			byte[] latin1 = HTMLTools.urlDecode(
				request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1");
			jsAlertEncodedMsg = new String(latin1,"SJIS").trim();
		} if( request.getParameter("jrun_jar") != null ) {
			refPage = "";
        		selectedJar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
			thisURI = refPage + "?jrun_jar=" + selectedJar;  
		} if( request.getParameter("jrun_ejb") != null ) {
			refPage = "";
        		selectedBean = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
			thisURI = refPage + "?jrun_ejb=" + selectedBean;  
		}

		if(default_jvm_name.indexOf("|") != -1) {
			StringTokenizer st = new StringTokenizer(default_jvm_name,"|");
			default_jvm_name = st.nextToken();
		}  
		tmpStr = "jrun_j=" + default_jvm_name;

		if(authenticate.getUserName() != null
                    && userIsAdmin == false
                    && !default_jvm_name.equals("")
                   ) {
			// Other users may only open the JVMs assigned to them
			boolean ok = false;
			for( int j=0; j<jvms.length; j++ ) {
				if( jvms[j].equals(default_jvm_name)) {
					ok = true;
				}
			}
			if( default_jvm_name.equals("serial") ) {ok = false;}
			if(!ok) {
			response.sendRedirect("/jvmError.jsp");
			return;
		}

		}

		String dynJsAlert = ""; 

		String jwsPage = ""; 

		if( request.getParameter("jrun_propSet") != null ) {
			jwsPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
		}

		Vector prefix 		= new Vector();
		Vector filter 		= new Vector();
		Vector fixedKeys	= new Vector();
		String backURL		= ""; 
		boolean editable	= false; 

		// Cache the property descriptions and global defaults in the session
		Dictionary desc = null;
		Object descObj = ((HttpSession)session).getAttribute("jrun_desc");
		if( descObj == null ) {
			desc = pMgr.getDescriptions();

			((HttpSession)session).setAttribute( "jrun_desc", pMgr.getDescriptions() );
		} else {
			desc = (Dictionary)descObj;
		}
		Dictionary globalDef 	= null;
		Object defObj = ((HttpSession)session).getAttribute("jrun_def");
		if( defObj == null ) {
			globalDef = pMgr.getGlobals();

			((HttpSession)session).setAttribute( "jrun_def", pMgr.getGlobals() );
		} else {
			globalDef = (Dictionary)defObj;
		} 

		int getButtonWidth = 175;
		int getButtonHeight = 40;
		boolean getIE = false;
		if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
			getIE = true;
		}
		boolean getWin = false;
		if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1) {
			getWin = true;
		}
		if(!getIE) {
			getButtonHeight = 30;
		} 

		String onUnloadInstructions = "";
		String errorInfo = "";
		String artificialError = "";

		if( temp_action.equals("edit") ) {
			onUnloadInstructions = "onUnLoad='openerReload();'";
		}

		String alreadyAdded = "";

		out.print("\r\n");
Object __JRun_jsp_HTML_11 = null;
if ((__JRun_jsp_HTML_11 = pageContext.getAttribute("HTML",3)) == null){
	if (jrunAdminHTMLClass == null) {
		jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML");
	}
	JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",jrunAdminHTMLClass,3,209);
	__JRun_jsp_HTML_11 = pageContext.getAttribute("HTML",3);
}
JRunAdminHTML HTML = (JRunAdminHTML)__JRun_jsp_HTML_11;
pageContext.setAttribute("HTML",HTML);

		out.print("\r\n" +
"\r\n");
		out.print("\r\n" +
"\r\n");
 
			String view_title 		= "JWS パスの設定";
			String view_description 	= "セキュリティと利便性のため、 URL の一部を実際のディレクトリへ変換するマッピングを設定することができます。たとえば、 ハード ドライブにある仮想パス /foo を実際のディレクトリ パス c:/mydocs/foo に変換するように マッピングを設定することができます。このマッピングにより、URL のサイズを小さくし、実装の詳細を クライアントに対して非表示にすることができます。";
			String delete_instructions = "エントリを削除するには、[削除] ボックスをオンにします。";
			String[] fields = {"仮想パス", "実際のパス"};
			int view_type		= 1; 
			String key_prefix		= "web.paths."; 

			prefix.addElement(key_prefix);
			fixedKeys = JRunAdminHTML.getFinalKeyList( default_jvm_name, prefix, filter, fixedKeys, pMgr );

		out.print("\r\n" +
"\r\n");
 
	String breadcrumb = "";
	if( !webapp_name.trim().equals("") ) {
		String dispWebAppName = ""; 
		dispWebAppName = pMgr.getPropertyValue( default_jvm_name, "web-app.display-name" );
		if( dispWebAppName == null || dispWebAppName.trim().equals("") ) { dispWebAppName = webapp_name; }
		breadcrumb = "> Web Applications > "+dispWebAppName;
	}

		out.print("\r\n" +
"\r\n");
 
	if(temp_action.equals("edit") && request.getMethod().equals("POST")) {
		if(view_type == 0) {
			// Only view type 0 is validated before saving
			artificialError = JRunAdminHTML.validate(request,response);
		}
		if(artificialError.equals("")) {
			// Check for no errors
			errorInfo = "";
			errorInfo=JRunAdminHTML.setValues( view_type, default_jvm_name, webapp_name, pMgr, key_prefix, request, response, editable );
			if(errorInfo.equals("")) {
				response.sendRedirect("/properties/closer.jsp");
			} else {				
				errorInfo = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n"+
					JRunAdminHTML.searchAndReplace(
					JRunAdminHTML.searchAndReplace(
					JRunAdminHTML.searchAndReplace(
					JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(errorInfo,"\\", "/"), "\r\n", "\\r\\n"),"'", "`"),"\"", "\\u0022"),"&", "\\u0026")
					+ "\\n\\n"
					+ "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
			}
		} else {
			errorInfo = "showUpdateErrors(\""+artificialError + "\")";
		}
	}
	

		out.print("\r\n" +
"<HTML>\r\n" +
"<HEAD>\r\n" +
"        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n" +
"");
 if(getIE) { 
		out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>"); 
	} else if(getWin) {
		out.print("\r\n" +
"                ");
	out.print("<STYLE>\r\n" +
"<!-- Netscape does NOT accept underscore -->\r\n" +
"<!--\r\n" +
"A { TEXT-DECORATION : none }\r\n" +
"A:hover { COLOR : #996600;\r\n" +
"\tTEXT-DECORATION : underline; }\r\n" +
"BODY { BACKGROUND-COLOR : white;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 10pt; }\r\n" +
"BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 10pt; }\r\n" +
".cydarex,P  {\r\n" +
"   \tFONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px; }\r\n" +
".blueBG { BACKGROUND-COLOR : #006043; }\r\n" +
".header  { FONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 10pt; }\r\n" +
"H2 { FONT-SIZE : 13pt;\r\n" +
"\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n" +
"\tFONT-WEIGHT : bold;\r\n" +
"\tLINE-HEIGHT : 20px; }\r\n" +
".spacer10pt { FONT-SIZE : 10pt }\r\n" +
".copyright  { COLOR : black;\r\n" +
"   \tFONT-SIZE : 8pt;\r\n" +
"   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n" +
".inverseText { COLOR : #ffffee; }\r\n" +
".small { FONT-SIZE : 8pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 15px; }\r\n" +
".infoHeader { COLOR :#006043;\r\n" +
"\tFONT-FAMILY : verdana, arial, helvetica;\r\n" +
"\tFONT-SIZE : 20pt; }\r\n" +
".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n" +
"\tFONT-SIZE : 9pt; }\r\n" +
"#currentUser  { COLOR : #996633;\r\n" +
"   \tFONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : bold; }\r\n" +
"#brandingLogin { COLOR : 006043;\r\n" +
"\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt; }\r\n" +
"#sectHead { COLOR : white;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 10pt;\r\n" +
"\tFONT-WEIGHT : bold; }\r\n" +
"#sectDesc { COLOR : black;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt; }\r\n" +
"\t\r\n" +
"<!-- Field Heading -->\r\n" +
".field { BACKGROUND-COLOR : silver;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt; }\r\n" +
"\t\r\n" +
"<!-- Property List/Edit -->\r\n" +
".contentList { COLOR : #006043;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt; }\r\n" +
".contentEdit { COLOR : #6B8E23;\r\n" +
"\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 9pt;  }\r\n" +
".inputStatic { WIDTH:265px;\r\n" +
"   \tFONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px;}\r\n" +
".inputShort { WIDTH:165px;\r\n" +
"   \tFONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px;}\r\n" +
"\t\r\n" +
"<!-- Key Search -->\r\n" +
".contentListBlack { COLOR : black;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt; }\r\n" +
".contentListWhite { COLOR : white;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt; }\r\n" +
"\r\n" +
"<!-- Nav Page Body -->\r\n" +
".nav { COLOR : blue;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 8pt;  }\r\n" +
"\t\r\n" +
"<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n" +
".button { BACKGROUND : #006043;\r\n" +
"\tCOLOR : white;\r\n" +
"\tFONT-SIZE : 9pt;\r\n" +
"\tFONT-WEIGHT : bold; }\r\n" +
"\r\n" +
".highlight { COLOR : #ffffee;}\r\n" +
"\r\n" +
"<!-- Left area error msg for wizards & tools -->\r\n" +
".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tTEXT-ALIGN : left;\r\n" +
"\tCOLOR : red;\r\n" +
"\tFONT-WEIGHT : normal; }\r\n" +
"\r\n" +
"<!-- Connector Wizard -->\r\n" +
".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 9pt;\r\n" +
"\tFONT-WEIGHT : normal; }\r\n" +
".conWhiteFonts { COLOR : white;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 9pt; }\r\n" +
".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 7pt;\r\n" +
"\tTEXT-INDENT : 0px;\r\n" +
"\tLINE-HEIGHT : 15px; }\r\n" +
".buttons  {\tWIDTH :70px;\r\n" +
"   \tFONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px; }\r\n" +
".buttonsWide  { WIDTH : 200px;\r\n" +
"\tFONT-SIZE : 9pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px; }\r\n" +
"-->\r\n" +
"</STYLE>\r\n" +
"\r\n");
		out.print("\r\n" +
"        ");
	} else {
		out.print("\r\n" +
"                ");
	out.print("<STYLE>\r\n" +
"<!-- Netscape does NOT accept underscore -->\r\n" +
"A { TEXT-DECORATION : none }\r\n" +
"A:hover { COLOR : #996600;\r\n" +
"\tTEXT-DECORATION : underline; }\r\n" +
"BODY { BACKGROUND-COLOR : white;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 10pt; }\r\n" +
"BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 10pt; }\r\n" +
".cydarex,P  {\r\n" +
"   \tFONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px; }\r\n" +
".blueBG { BACKGROUND-COLOR : #006043; }\r\n" +
".header  { FONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 10pt; }\r\n" +
"H2 { FONT-SIZE : 13pt;\r\n" +
"\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n" +
"\tFONT-WEIGHT : bold;\r\n" +
"\tLINE-HEIGHT : 20px; }\r\n" +
".spacer10pt { FONT-SIZE : 10pt }\r\n" +
".copyright  { COLOR : black;\r\n" +
"   \tFONT-SIZE : 11pt;\r\n" +
"   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n" +
".inverseText { COLOR : #ffffee; }\r\n" +
".small { FONT-SIZE : 11pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 15px; }\r\n" +
".infoHeader { COLOR :#006043;\r\n" +
"\tFONT-FAMILY : verdana, arial, helvetica;\r\n" +
"\tFONT-SIZE : 20pt; }\r\n" +
".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n" +
"\tFONT-SIZE : 12pt; }\r\n" +
"#currentUser  { COLOR : #996633;\r\n" +
"   \tFONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : bold; }\r\n" +
"#brandingLogin { COLOR : 006043;\r\n" +
"\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt; }\r\n" +
"#sectHead { COLOR : white;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 10pt;\r\n" +
"\tFONT-WEIGHT : bold; }\r\n" +
"#sectDesc { COLOR : black;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt; }\r\n" +
"\t\r\n" +
"<!-- Field Heading -->\r\n" +
".field { BACKGROUND-COLOR : silver;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt; }\r\n" +
"\t\r\n" +
"<!-- Property List/Edit -->\r\n" +
".contentList { COLOR : #006043;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt; }\r\n" +
".contentEdit { COLOR : #6B8E23;\r\n" +
"\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 12pt;  }\r\n" +
".inputStatic { WIDTH:265px;\r\n" +
"   \tFONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px;}\r\n" +
".inputShort { WIDTH:165px;\r\n" +
"   \tFONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px;}\r\n" +
"\t\r\n" +
"<!-- Key Search -->\r\n" +
".contentListBlack { COLOR : black;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt; }\r\n" +
".contentListWhite { COLOR : white;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt; }\r\n" +
"\r\n" +
"<!-- Nav Page Body -->\r\n" +
".nav { COLOR : blue;\r\n" +
"\tFONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tFONT-SIZE : 11pt;  }\r\n" +
"\t\r\n" +
"<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n" +
".button { BACKGROUND : #006043;\r\n" +
"\tCOLOR : white;\r\n" +
"\tFONT-SIZE : 12pt;\r\n" +
"\tFONT-WEIGHT : bold; }\r\n" +
"\r\n" +
".highlight { COLOR : #ffffee;}\r\n" +
"\r\n" +
"<!-- Left area error msg for wizards & tools -->\r\n" +
".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n" +
"\tTEXT-ALIGN : left;\r\n" +
"\tCOLOR : red;\r\n" +
"\tFONT-WEIGHT : normal; }\r\n" +
"\r\n" +
"<!-- Connector Wizard -->\r\n" +
".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 12pt;\r\n" +
"\tFONT-WEIGHT : normal; }\r\n" +
".conWhiteFonts { COLOR : white;\r\n" +
"\tFONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 12pt; }\r\n" +
".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n" +
"\tFONT-SIZE : 7pt;\r\n" +
"\tTEXT-INDENT : 0px;\r\n" +
"\tLINE-HEIGHT : 15px; }\r\n" +
".buttons  {\tWIDTH:70px;\r\n" +
"   \tFONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px; }\r\n" +
".buttonsWide  { FONT-SIZE : 12pt;\r\n" +
"   \tFONT-FAMILY : arial,sans-serif;\r\n" +
"   \tFONT-WEIGHT : normal;\r\n" +
"   \tFONT-STYLE : normal;\r\n" +
"   \tTEXT-INDENT : 0px;\r\n" +
"   \tLINE-HEIGHT : 17px; }\r\n" +
"\t\r\n" +
"</STYLE>\r\n" +
"\r\n");
		out.print("\r\n" +
"        ");
	} 
		out.print("\r\n" +
"");
 if(temp_action.equals("edit")) { 
		out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
	} 
		out.print("\r\n" +
"        ");
 
	String main_title = pMgr.getPropertyValue(default_jvm_name,"jrun.server.displayname");
	if( (main_title == null) || (main_title.trim().equals("")) ) {
		main_title = default_jvm_name;
	}

		out.print("\r\n" +
"        <SCRIPT SRC=\"");
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n" +
"        <SCRIPT>\r\n" +
"        function setEditHeader() {\r\n" +
"                if( parent.name == \"editWin\" ) {\r\n" +
"                        // Need to set the header section caption, escape the section name ONLY\r\n" +
"                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n" +
"                                'jrun_j=' + escape('");
out.print( jsEscape(default_jvm_name) );
out.print("') + '&jrun_section=' + escape('");
out.print( view_title );
out.print("');\r\n" +
"                }\r\n" +
"        }\r\n" +
"\r\n" +
"        function showUpdateErrors( msg ) {\r\n" +
"                if( trim(msg) != \"\" ) {\r\n" +
"                        alert( msg );\r\n" +
"                }\r\n" +
"        }\r\n" +
"\r\n" +
"        function validate() {\r\n" +
"                var doSubmit = true;\r\n" +
"                if( document.forms[0].propList ) { // If list exists\r\n" +
"                        var checkElements = document.forms[0].propList.value;\r\n" +
"                        var msg = \"\";\r\n" +
"                        arr_elements = checkElements.split(\"|\");\r\n" +
"                        for (var e=0; e<arr_elements.length; e++) {\r\n" +
"                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n" +
"                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n" +
"                                        fType = arr_elementStuff[2]; // Form input type\r\n" +
"                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n" +
"                                        //alert(fType);\r\n" +
"                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n" +
"                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n" +
"                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n" +
"                                                        doSubmit = false;\r\n" +
"                                                }\r\n" +
"                                        } else if( fType == \"int\" ) {\r\n" +
"                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n" +
"                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n" +
"                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n" +
"                                                        doSubmit = false;\r\n" +
"                                                }\r\n" +
"                                        }\r\n" +
"                                }\r\n" +
"                        }\r\n" +
"                        if( !doSubmit ) {\r\n" +
"                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n" +
"                                alert(msg);\r\n" +
"                        }\r\n" +
"                        return doSubmit;\r\n" +
"                } else {\r\n" +
"                        return doSubmit;\r\n" +
"                } // if\r\n" +
"        }\r\n" +
"        </SCRIPT>\r\n" +
"</HEAD>\r\n" +
"\r\n" +
"");
 if( !errorInfo.equals("")) { errorInfo += ","; }
	String loadInstructions = "onLoad='"+errorInfo+"setEditHeader();'"; 

		out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 "+loadInstructions+" "+onUnloadInstructions+">"); 
	
		out.print("\r\n" +
"\r\n" +
"");
 if(temp_action.equals("edit")) { 
		out.print("\r\n" +
"\r\n" +
"        <FORM NAME=\"thisForm\" ACTION=\"");
out.print( htmlEscape(rURI) ); 
		out.print("?jrun_a=edit&jrun_j=");
out.print(htmlEscape(default_jvm_name));
		out.print("&jrun_wa=");
out.print(htmlEscape(webapp_name));
		out.print("\" METHOD=\"post\">\r\n" +
"        ");
 if(fields.length != 0) {
		String columnHeads = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
		if(view_type == 5) {columnHeads = "";}
		int cSpan = 4;
		int bb;
		for(bb=0;bb<fields.length;bb++) {
			String buttonWidth = "";
			switch (view_type) { 
				case 2: 
					if(bb == (fields.length-2)) {
						buttonWidth = " WIDTH='100%'";
					} 
					break; 
					default:  
					if(bb == (fields.length-1)) {
						buttonWidth = " WIDTH='100%'";
					} 
				} 
				if(!fields[bb].endsWith(" ")) {
					columnHeads += "<TD NOWRAP"+buttonWidth+"><P>&nbsp;"+fields[bb]+"&nbsp;</P></TD>\n";
				}
			}
			if(view_type==2 || view_type==5) {
				// These view types get no extra column
				cSpan = bb;
			} else {
				cSpan = bb+1;
			}
			columnHeads = "<TR BGCOLOR='#e1e8c8'>\n"+columnHeads+"</TR>\n";
	
 

		out.print("\r\n" +
"\r\n" +
"                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" +
"                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
out.print( cSpan );
		out.print(" VALIGN=bottom><P CLASS='highlight'>");
out.print(delete_instructions);
		out.print("</P></TD>\r\n" +
"                </TR>\r\n" +
"                ");
out.print( columnHeads );
		out.print("\r\n" +
"                ");
out.print( JRunAdminHTML.getValues(view_type, fixedKeys, default_jvm_name, webapp_name, desc, globalDef, pMgr, rURI, key_prefix, true, request, response, prop, artificialError) );
		out.print("\r\n" +
"                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
out.print( cSpan );
		out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n" +
"                </TR>\r\n" +
"                </TABLE>\r\n" +
"        ");
 } else { 
		out.print("\r\n" +
"\r\n" +
"                ");
out.print( JRunAdminHTML.getValues(view_type, fixedKeys, default_jvm_name, webapp_name, desc, globalDef, pMgr, rURI, key_prefix, true, request, response, prop, artificialError) );
		out.print("\r\n" +
"\r\n" +
"        ");
} 
		out.print("\r\n" +
"\r\n" +
"        </FORM>\r\n" +
"\r\n" +
"");
} else { 
		out.print("\r\n" +
"\r\n" +
"        ");
 
	String columnHeads = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
	int cSpan = 4;
	String cClass;
	String cTitle;
	
	if(fields.length != 0) {
		int bb;
		for(bb=0;bb<fields.length;bb++) {
			String buttonWidth = "";
			switch (view_type) { 
			case 3:
			case 6:				
				if(bb == (fields.length-5)) {
					buttonWidth = " WIDTH='100%'";
				} 
				break;

			default: 
				if(bb == (fields.length-1)) {
					buttonWidth = " WIDTH='100%'";
				} 
			} 
			if(!fields[bb].endsWith("&nbsp;")) {
				cClass = "";
				cTitle = JRunAdminHTML.searchAndReplace(fields[bb],"*","");
				if(cClass.equals("")) { cClass = "small"; }
				columnHeads += "<TD VALIGN='bottom' NOWRAP"+buttonWidth+"><P CLASS='"+cClass+"'>&nbsp;"+cTitle+"</P></TD>\n";
			}
		}
		if(view_type==3) {
			cSpan = bb-2;
		} else {
			cSpan = bb+1;
		}
	} else {
		columnHeads += "<TD VALIGN='bottom' NOWRAP>"+
		"<P CLASS='small'>&nbsp; 名前</P></TD>\n"+
		"<TD VALIGN='bottom' NOWRAP>"+
		"<P CLASS='small'>&nbsp; 値</P></TD>\n"+
		"<TD WIDTH='100%' VALIGN='bottom'>"+
		"<P CLASS='small'>&nbsp; 要約</P></TD>\n";
	}
	columnHeads = "<TR BGCOLOR='#e1e8c8'>\n"+columnHeads+"</TR>\n";

		out.print("\r\n" +
"        <FORM onSubmit='return false;'>\r\n" +
"        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" +
"        <TR>\r\n" +
"                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n" +
"                        <TR BGCOLOR='#779900'>\r\n" +
"                                ");
 
	String disp_nm = pMgr.getPropertyValue( default_jvm_name, "jrun.server.displayname" );
	if( disp_nm == null || disp_nm.trim().equals("") ) { disp_nm = default_jvm_name; }

		out.print(" <TD HEIGHT=30 COLSPAN=");
out.print( cSpan );
		out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
out.print( htmlEscape(disp_nm) );
		out.print(" ");
out.print( htmlEscape(breadcrumb) );
		out.print(" > ");
out.print(view_title);
		out.print("</B> <BR><BR>");
out.print( view_description );
		out.print("</P></TD>\r\n" +
"                        </TR>\r\n" +
"                        ");
out.print( columnHeads );
		out.print("\r\n" +
"                        ");
out.print( JRunAdminHTML.getValues(view_type, fixedKeys, default_jvm_name, webapp_name, desc, globalDef, pMgr, rURI, key_prefix) );
		out.print("\r\n" +
"                        </TABLE>\r\n" +
"                </TD>\r\n" +
"        </TR>\r\n" +
"        <TR BGCOLOR='white'>\r\n" +
"                <TD ALIGN='right'>\r\n" +
"                        ");
 

				/* Welcome page Add */
				alreadyAdded = "";
				if( pMgr.getPropertyValue( "admin", authenticate.getUserName()+".jmcLink."+default_jvm_name+"."+JRunAdminHTML.searchAndReplace( view_title, " ", "_" ) ) != null ) {
					alreadyAdded = " CHECKED";
				}

		out.print("\r\n" +
"                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
out.print(alreadyAdded);
		out.print(" onClick='addToWelcomePage(\"");
out.print(jsEscape(default_jvm_name));
		out.print("\", \"");
out.print(jsEscape(webapp_name));
		out.print("\", \"");
out.print( view_title );
		out.print("\", \"");
out.print(jsEscape(rURI));
		out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n" +
"        </TR>\r\n" +
"        </TABLE>\r\n" +
"        </FORM>\r\n" +
"\r\n" +
"        ");
out.flush();
pageContext.include("/includes/copyright.html");

		out.print("\r\n" +
"");
} 
		out.print("\r\n" +
"\r\n" +
"\r\n" +
"</BODY>\r\n" +
"</HTML>\r\n");
   
  }
            }
 catch(Throwable __jspex) {
				if (__jspex instanceof ServletException) {
					throw (ServletException) __jspex;
				}
				if (__jspex instanceof java.io.IOException) {
					throw (java.io.IOException) __jspex;
				}
				if (__jspex instanceof RuntimeException) {
					throw (RuntimeException) __jspex;
				}
				throw JRunJSPStaticHelpers.handleException(__jspex,pageContext); 
			} finally {
				jspFactory.releasePageContext(pageContext);
			}
		}  
							

			
	static Class jrunAdminHTMLClass;
static Class classForName(String className)
{
    try {
	return Class.forName(className);
    } catch(ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}

private static String htmlEscape(String s)
{
    if (s == null) return null;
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

private static String jsEscape(String s)
{
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
	char c = s.charAt(i);
	if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&') {
	    String hex = Integer.toHexString(c);
	    sb.append("\\u").append("0000".substring(hex.length())).append(hex);
	} else {
	    sb.append(c);
	}
    }
    return sb.toString();
}

}
