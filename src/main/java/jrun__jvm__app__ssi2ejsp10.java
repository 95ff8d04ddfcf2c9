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

/* JSP engine generated Servlet class */

public class jrun__jvm__app__ssi2ejsp10 extends HttpJSPServlet implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static final String[] dependencies =
    {
        "/jvm/app/ssi.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        "/includes/properties_display.inc",
        null
    };

    private static final long[] times = { 967400888000L,968842914000L,967400888000L,967400888000L,968628867000L,0L };

    public String[] __getDependencies()
    {
        return dependencies;
    }

    public long[] __getLastModifiedTimes()
    {
        return times;
    }

    public int __getTranslationVersion()
    {
        return 14;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws ServletException, java.io.IOException
    {
        JspWriter out = null;

        if (config == null)
        {
            config = getServletConfig();
            application = config.getServletContext();
        }

        response.setContentType("text/html; charset=SJIS");

        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();

        HttpSession session = pageContext.getSession();

        try
        {

        out.print("\r\n\r\n");


// ssi.jsp

LogManager.getLogger("jmc");

/**** Load configuration and property manager ****/
JRun30Configuration config = null;
JRun30PropertyManager propMgr = null;
Authentication auth = null;
try {
	if( session.getAttribute("Config") == null ) {
		config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
		config.setJRunRoot( (String)(getServletContext()).getAttribute("jrun.rootdir") );
		session.setAttribute( "Config", config );
	} else {
		config = (JRun30Configuration)session.getAttribute("Config");
	}

	if( session.getAttribute("PropMgr") == null ) {
		propMgr = (JRun30PropertyManager)config.getPropertyManager();
		session.setAttribute( "PropMgr", propMgr );
	} else {
		propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
	}

} catch (Exception e) {
	System.err.println( e.getMessage() );
}

// Make sure login is OK
try {
	auth = config.getAuthentication(session);
} catch (Exception ex) {
	out.println( ex.getMessage() );
	ex.printStackTrace();
}

/**** Check the JVM to see if it's valid ****/
boolean isValidJVM = false;
//The property returns in the format: Major.Minor.Other
String jvmVersion = System.getProperty("java.version");
try {
	int major = 0;
	int min = 0;
	int firstPeriodIndex = jvmVersion.indexOf(".");
	major = new Integer( jvmVersion.substring(0, firstPeriodIndex)).intValue();
	int nextPeriodIndex = jvmVersion.indexOf('.', (firstPeriodIndex+1) );
	if( nextPeriodIndex == -1 ) {
		nextPeriodIndex = jvmVersion.length();
	}
	min = new Integer( jvmVersion.substring(firstPeriodIndex+1,nextPeriodIndex)).intValue();

	if( min >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
		isValidJVM = true; //Ejipt only runs on 1.2+
	}
} catch( Exception e ) {
	System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002");
	isValidJVM = true;
}

/**** Enterprise - Ejipt - Check for valid Ejipt install ****/
boolean hasEjipt = false;
if( isValidJVM ) {
	try {
		Class.forName("cydarex.ejipt.tools.DeployAdmin");
		hasEjipt = true;
	} catch( Exception e ) {
		System.err.println("JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>"+e.getMessage());
	}
}

/**** Make sure it's an Enterprise Version ****/
String serialNum = "";
serialNum = (String)propMgr.getPropertyValue( "serial", "serial.serial_number" );
if( serialNum != null && (serialNum.length() >= 6) ) {
	if( serialNum.substring( 5, 6 ).toLowerCase().equals("p") ) {
		hasEjipt = false;
		System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
	}
}

/**** Enterprise ****/
EjbConfiguration ejbConfig = null;
if( hasEjipt ) {
	if( session.getAttribute("EjbConfig") == null ) {
		ejbConfig = config.getEjbConfiguration();
		session.setAttribute( "EjbConfig", ejbConfig );
	} else {
		ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
	}
}

// If user is not logged in, redirect to the login page.
String requestURI = request.getRequestURI();
String uuriquery = "";
if( request.getQueryString() != null ) {
	uuriquery = request.getQueryString();
}

if( ( auth.isAuthenticated() != true )
		&&
		!request.getServletPath().endsWith("login.jsp")
		&&
		request.getServletPath().indexOf("/installer/") == -1
) {
	// Redirect to login page
	String loginCancelMsg = "";
	if( !requestURI.startsWith("/index.jsp") ) {
		loginCancelMsg = "2";
	}

	response.setStatus(302);
	response.setHeader("Location", response.encodeRedirectURL( "/security/login.jsp?jrun_msg="+loginCancelMsg+"&jrun_ref="+URLEncoder.encode(requestURI+"?"+uuriquery) ) );

	return;
}

//Determine if user is admin or not
String userName = "";
boolean isAdmin = false;
if( auth.getUserName() != null ) {
	userName = auth.getUserName();
	if( userName.toLowerCase().equals("admin") ) {
		isAdmin = true;
	}
}

/*** Used for access control of users ***
 * If user is admin, he can access all jvms.
 * Other users may only access the jvms returned here.
 ***/
String[] availableJVM = new String[0];
try {
	availableJVM = auth.getAvailableJvms();
} catch( Exception e ) {
	System.out.println( e.getMessage() );
}

// Set up hostname.
InetAddress localhost = InetAddress.getLocalHost();
String remoteHost = localhost.getHostName();

/**** Query String Param ****/
String indexReturn = "/index.jsp";
String action = "";
String jonly = "";
String webonly = "";
String msg = "";
String jsCallFunction = "";
String propParam = "";
String jsAlert = "";
String encodedJsAlert = "";
String jar = "";
String ejb = "";


if( request.getParameter("jrun_ref") != null ) {
	indexReturn = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" ).trim();
}

if( request.getParameter("jrun_a") != null ) {
	action = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" ).trim();
}

if( request.getParameter("jrun_m") != null ) {
	msg = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" ).trim();
}

if( request.getParameter("jrun_j") != null ) {
	jonly = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" ).trim();
}

if( request.getParameter("jrun_wa") != null ) {
	webonly = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" ).trim();
}

if( request.getParameter("jrun_p") != null ) {
	propParam = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" ).trim();
}

if( request.getParameter("jrun_jsCallFunction") != null ) {
	jsCallFunction = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" ).trim();
}

if( request.getParameter("jrun_jsAlert") != null ) {
	jsAlert = request.getParameter("jrun_jsAlert").trim();
}

if( request.getParameter("jrun_encoded_jsAlert") != null ) {
	encodedJsAlert =  new String( HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
}

if( request.getParameter("jrun_jar") != null ) {
	jar = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" ).trim();
}

if( request.getParameter("jrun_ejb") != null ) {
	ejb = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" ).trim();
}

//Used with JRunServer tools
if( jonly.indexOf("|") != -1 ) {
	StringTokenizer t1 = new StringTokenizer( jonly, "|" );
	jonly = t1.nextToken();
}
String jsStr = "jrun_j="+jonly;

if( auth.getUserName() != null ) {
	if( isAdmin == false ) {
		if( !jonly.equals("") ) {
			boolean foundJvm = false;
			for( int i = 0; i < availableJVM.length; i++ ) {
				if( availableJVM[i].equals(jonly) ) {
					foundJvm = true;
				}
			}
			//Force redirect even if 'serial' was found.
			if( jonly.equals("serial") ) {
				foundJvm = false;
			}
			
			if( foundJvm == false ) {
				response.sendRedirect("/jvmError.jsp");
				return;
			}
		} //if
	} //if
} //if

/**** Get available propertySets ****/

String propVal = "";
String param = "";

if( ( request.getParameter("jrun_propSet") ) != null ) {
	param = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet" ).trim();
}

//Key vectors passed to getFinalKeyList
Vector groupKeys = new Vector();
Vector lVector = new Vector();
Vector rVector = new Vector();

//Property descriptions and defaults, cached in the session
Dictionary globals;
Dictionary desc;
if( session.getAttribute("jrun_desc") == null ) {
	desc = propMgr.getDescriptions();
	session.setAttribute( "jrun_desc", propMgr.getDescriptions() );
} else {
	desc = (Dictionary)session.getAttribute("jrun_desc");
}
if( session.getAttribute("jrun_def") == null ) {
	globals = propMgr.getGlobals();
	session.setAttribute( "jrun_def", propMgr.getGlobals() );
} else {
	globals = (Dictionary)session.getAttribute("jrun_def");
}

//Holds the properties for the selected property group
Vector finalKeyList;

/**** Determine type of browser ****/
int boxWidth = 175;
int boxHeight = 40;
boolean isIE = false;
boolean isWindows = true;

if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
	isIE = true;
}

if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
	isWindows = false;
}

//Default row height is 40. Compensate for Netscape behavior
int rowH = boxHeight;
if( !isIE ) {
	rowH = 30;
}

String onLoad = "";
String onUnload = "";

if( action.equals("edit") ) {
	onUnload = "onUnLoad='openerReload();'";
}

//Used for validating user property entries
String validateError = "";

out.print("\r\n");
// SECTION TEXT
	JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	if (HTML == null){
		JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209);
		HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	}
	pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n\r\n");
String SECTION_TITLE = "\u30b5\u30fc\u30d0\u30fc\u30b5\u30a4\u30c9 \u30a4\u30f3\u30af\u30eb\u30fc\u30c9\u306e\u8a2d\u5b9a";
String SPECIAL_MSG = "\u6ce8\u610f: SSI \u306f <A HREF='http://java.sun.com/products/jsp/taglibraries.html' CLASS='highlight' STYLE='text-decoration:underline' TARGET=_new>Sun \u30bf\u30b0 \u30e9\u30a4\u30d6\u30e9\u30ea</A> \u306e\u305f\u3081\u306b\u6291\u5236\u3055\u308c\u3066\u3044\u307e\u3059\u3002";

// RECOMMENDED_MSG holds information about this section
String RECOMMENDED_MSG = "\u30bf\u30b0\u30ec\u30c3\u30c8\u540d\u3068\u3001\u8d77\u52d5\u3059\u308b\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u3092\u5165\u529b\u3057\u307e\u3059\u3002";

// COLUMN_FIELDS holds the column names of the table; an asterisk marks a required field
String[] COLUMN_FIELDS = new String[]{
"\u30bf\u30b0\u30ec\u30c3\u30c8\u540d*",
"\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8 \u30de\u30c3\u30d4\u30f3\u30b0*"
};

// ***********************
// Define Attributes
// ***********************

// PAGE_TYPE - usually defaulted to 1 unless user needs some other look; see getValues method
int PAGE_TYPE = 1;

boolean KEY_TYPE = true;
String SUFFIX = ".SSITaglet";

if( !jonly.endsWith(webonly) ) {
	jonly += "|"+webonly;
} 
groupKeys.addElement(SUFFIX);
finalKeyList = JRunAdminHTML.getFinalKeyList(jonly,groupKeys,lVector,rVector,propMgr,KEY_TYPE);

out.print("\r\n\r\n");
//Setup header if the props have a caption
String webAppName = "";

if( !webonly.trim().equals("") ) {
	final String WEB_APP_PREFIX = "web-app.";
	final String DISPLAY_NAME = "display-name";

	//Get the display name
	String fullKeyName = WEB_APP_PREFIX+DISPLAY_NAME;
	webAppName = propMgr.getPropertyValue( jonly, fullKeyName );
	if( (webAppName == null) || webAppName.trim().equals("") ) {
		webAppName = webonly;
	}
	webAppName = "> Web Applications > "+webAppName;
}

out.print("\r\n\r\n");

if( action.equals("edit") ) {
	String modErrors = "";

	if( request.getMethod().equals("POST") ) {
		if( PAGE_TYPE == 0) {
			validateError = JRunAdminHTML.validate( request, response  );
		}

		//If there are no pre-set validation errors
		if( validateError.equals("") ) {
			modErrors = JRunAdminHTML.setValues( PAGE_TYPE, jonly, webonly, propMgr, SUFFIX, request, response, KEY_TYPE );
			if( modErrors.equals("") ) {
				response.sendRedirect( "/properties/closer.jsp" );
			} else {
				onLoad += "showUpdateErrors(\""+"\u66f4\u65b0\u4e2d\u306b\u4ee5\u4e0b\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\\n\\n"+JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(modErrors,"\\","/"),"\r\n","\\r\\n"),"'","`"),"\"","\\u0022"),"&","\\u0026")+"\\n\\n\u30a8\u30c7\u30a3\u30bf \u30a6\u30a3\u30f3\u30c9\u30a6\u3092\u9589\u3058\u3001\u66f4\u65b0\u304c\u53cd\u6620\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u8868\u793a\u30a6\u30a3\u30f3\u30c9\u30a6\u3067\u78ba\u8a8d\u3057\u307e\u3059\u3002"+"\")";
			} //if
		} else {
			//There were preset validation errors
			onLoad += "showUpdateErrors(\""+validateError+"\")";
		} // if
	} // if
} // if
out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :\u30d7\u30ed\u30d1\u30c6\u30a3 \u30d5\u30a1\u30a4\u30eb</TITLE>\r\n");

if( isIE ) {
	out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
} else {
	if( isWindows ) {
		//for Windows Netscape
		out.print("\r\n                ");
		out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
		out.print("\r\n        ");
	} else {
		//for non-Windows Netscape
		out.print("\r\n                ");
		out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
		out.print("\r\n        ");
	} //End if Windows
} //End if IE
out.print("\r\n");
/** Setup background color for if action is edit */
if( action.equals("edit") ) {
	out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
}
out.print("\r\n        ");
//Setup jvm name
String displayName = propMgr.getPropertyValue( jonly, "jrun.server.displayname" );
if( (displayName == null) || displayName.trim().equals("") ) {
	displayName = jonly;
}
out.print("\r\n        <SCRIPT SRC=\"");
out.print( response.encodeURL( "/includes/JS_functions.js" ) );
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
out.print( jsEncode( jonly ) );
out.print("') + '&jrun_section=' + escape('");
out.print( SECTION_TITLE );
out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u7a7a\u767d\u306b\u8a2d\u5b9a\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" \u6574\u6570\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"\u4ee5\u4e0b\u306e\u9805\u76ee\u3092\u4fee\u6b63\u3057\u3066\u304b\u3089\u3001\u3082\u3046\u4e00\u5ea6\u9001\u4fe1\u3057\u3066\u304f\u3060\u3055\u3044\u3002\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
//Setup OnLoad
if( onLoad.equals("") != true ) {
	onLoad += ",";
}
onLoad = "onLoad='"+onLoad+"setEditHeader();'";

out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
out.print( onLoad );
out.print(" ");
out.print( onUnload );
out.print(">\r\n\r\n");
if( action.equals("edit") ) {
	//Edit - editing properties. Draws an OK button that saves the changes
	out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
	out.print( htmlEncode( requestURI ) );
	out.print("?jrun_a=edit&jrun_j=");
	out.print( htmlEncode( jonly ) );
	out.print("&jrun_wa=");
	out.print( htmlEncode( webonly ) );
	out.print("\" METHOD=\"post\">\r\n        ");
	if( COLUMN_FIELDS.length != 0 ) {
		String lastRowNoWidth = null;
		String firstRow = null;
		if( PAGE_TYPE == 5 ) {
			firstRow = "";
		} else {
			firstRow = "<TD ALIGN='center'  NOWRAP><P>\u524a\u9664</P></TD>\n";
		}
		String textStyle, columnName;

		int colCount = 4;
		int i = 0;
		for( ; i < COLUMN_FIELDS.length; i++ ) {
			lastRowNoWidth = "";
			if( PAGE_TYPE == 2 ) {
				if( i == (COLUMN_FIELDS.length-2) ) {
					lastRowNoWidth = " WIDTH='100%'";
				}
			} else {
				if( i == (COLUMN_FIELDS.length-1) ) {
					lastRowNoWidth = " WIDTH='100%'";
				}
			}
			textStyle = " NOWRAP"+lastRowNoWidth;
			columnName = COLUMN_FIELDS[i];
			if( !COLUMN_FIELDS[i].endsWith(" ") )  {
				firstRow += "<TD"+textStyle+"><P>&nbsp;"+columnName+"&nbsp;</P></TD>\n";
			} //if
		} //for

		if( (PAGE_TYPE != 2) && (PAGE_TYPE != 5) ) {
			colCount = i+1;
		} else {
			colCount = i;
		} //if
		firstRow = "<TR BGCOLOR='#e1e8c8'>\n"+firstRow+"</TR>\n";
		out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
		out.print( colCount );
		out.print(" VALIGN=bottom><P CLASS='highlight'>");
		out.print( RECOMMENDED_MSG );
		out.print("</P></TD>\r\n                </TR>\r\n                ");
		out.print( firstRow );
		out.print("\r\n                ");
		out.print(JRunAdminHTML.getValues( PAGE_TYPE, finalKeyList, jonly, webonly, desc, globals, propMgr, requestURI, SUFFIX, true, request, response, propParam, validateError ));
		out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
		out.print( colCount );
		out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;\u30a2\u30b9\u30bf\u30ea\u30b9\u30af\u300c * \u300d\u306e\u3064\u3044\u305f\u30d5\u30a3\u30fc\u30eb\u30c9\u304c\u5fc5\u8981\u3067\u3059\u3002</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
	} //if
	else {
		// NO column fields; allows for property list tables turned off
		out.print("\r\n\r\n                ");
		out.print(JRunAdminHTML.getValues( PAGE_TYPE, finalKeyList, jonly, webonly, desc, globals, propMgr, requestURI, SUFFIX, true, request, response, propParam, validateError ));
		out.print("\r\n\r\n        ");
	}	// No column fields; allows for property list tables turned off
	out.print("\r\n\r\n        </FORM>\r\n\r\n");
} else {
	//Draw the default jsp
	out.print("\r\n\r\n        ");
	String firstRow = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
	int colCount = 4;
	String textStyle, lastColumnWidth, columnName;

	if( COLUMN_FIELDS.length != 0 ) {
		int i = 0;
		for( ; i < COLUMN_FIELDS.length; i++ ) {
			lastColumnWidth = "";
			if( (PAGE_TYPE== 3) || (PAGE_TYPE == 6)) {
				if( i == (COLUMN_FIELDS.length-5) ) {
					lastColumnWidth = " WIDTH='100%'";
				}
			} else {
				if( i == (COLUMN_FIELDS.length-1) ) {
					lastColumnWidth = " WIDTH='100%'";
				}
			}
			textStyle = " VALIGN='bottom' NOWRAP"+lastColumnWidth;
			if( !COLUMN_FIELDS[i].endsWith("&nbsp;") ) {
				columnName = JRunAdminHTML.searchAndReplace(COLUMN_FIELDS[i], "*", "");
				firstRow += "<TD"+textStyle+"><P CLASS='small'>&nbsp;"+columnName+"</P></TD>\n";
			}
		}
		if( PAGE_TYPE == 3 ) {
			colCount = i - 2;
		} else {
			colCount = i+1;
		} //if
	} else{
		firstRow += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; \u540d\u524d</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; \u5024</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; \u8981\u7d04</P></TD>\n";
	}
	firstRow = "<TR BGCOLOR='#e1e8c8'>\n"+firstRow+"</TR>\n";
	out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
	String serverName = propMgr.getPropertyValue( jonly, "jrun.server.displayname" );
	if( (serverName == null) || serverName.trim().equals("") ) {
		serverName = jonly;
	}
	out.print(" <TD HEIGHT=30 COLSPAN=");
	out.print( colCount );
	out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
	out.print( htmlEncode( serverName ) );
	out.print(" ");
	out.print( htmlEncode( webAppName ) );
	out.print(" > ");
	out.print( SECTION_TITLE );
	out.print("</B> <BR><BR>");
	out.print(SPECIAL_MSG);
	out.print("</P></TD>\r\n                        </TR>\r\n                        ");
	out.print( firstRow );
	out.print("\r\n                        ");
	out.print(JRunAdminHTML.getValues(PAGE_TYPE, finalKeyList, jonly, webonly, desc, globals, propMgr, requestURI, SUFFIX));
	out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
	String addToWelcomeCheck = "";
	String addToWelcomeText = propMgr.getPropertyValue("admin", auth.getUserName()+".jmcLink."+jonly+"."+JRunAdminHTML.searchAndReplace(SECTION_TITLE," ","_"));
	if( addToWelcomeText != null ) {
		addToWelcomeCheck = " CHECKED";
	}
	out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
	out.print( addToWelcomeCheck );
	out.print(" onClick='addToWelcomePage(\"");
	out.print( jsEncode( jonly ) );
	out.print("\", \"");
	out.print( jsEncode( webonly ) );
	out.print("\", \"");
	out.print( SECTION_TITLE );
	out.print("\", \"");
	out.print( jsEncode( requestURI ) );
	out.print("\", this );'>\u300c\u3088\u3046\u3053\u305d\u300d\u30da\u30fc\u30b8\u306b\u8ffd\u52a0</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
	out.flush();
	pageContext.include("/includes/copyright.html");
	out.print("\r\n");
}
out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");

        }
        catch (Throwable __ex)
        {
            if (__ex instanceof ServletException)
            {
                throw (ServletException) __ex;
            }
            if (__ex instanceof IOException)
            {
                throw (IOException) __ex;
            }
            if (__ex instanceof RuntimeException)
            {
                throw (RuntimeException) __ex;
            }
            throw JRunJSPStaticHelpers.handleException(__ex, pageContext);
        }
        finally
        {
            jspFactory.releasePageContext(pageContext);
        }
    }

    private static String htmlEncode(String s)
    {
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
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

    private static String jsEncode(String s)
    {
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((c < 128 && !Character.isLetterOrDigit(c)) || c == (char) 0x2028 || c == (char) 0x2029)
            {
                String hex = Integer.toHexString(c);
                buf.append('\\').append('u');
                for (int p = hex.length(); p < 4; p++)
                {
                    buf.append('0');
                }
                buf.append(hex);
            }
            else
            {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    static java.lang.Class jrunAdminHTMLClass;
    static java.lang.Class classForName(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException __ex)
        {
            throw new java.lang.NoClassDefFoundError(__ex.getMessage());
        }
    }

}
