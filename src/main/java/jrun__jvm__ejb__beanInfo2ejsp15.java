/*
 * Serves an admin page that lists the properties of one Enterprise JavaBean, chosen by the jrun_j,
 * jrun_jar and jrun_ejb request parameters, and lets the user edit and save them. Each request
 * first loads or reuses configuration objects cached in the session. It decides from the Java
 * version, a loadable deploy class and the serial number whether EJB support is on.
 * Unauthenticated users are redirected to login, and non-admin users naming a server they may not
 * use go to an error page. A POST in edit mode writes the submitted values back; the page then
 * reads the current properties and renders either an editable form or a read-only table with popup
 * links to that form.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;

import java.net.InetAddress;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extends the container's JSP servlet base. All page work happens in _jspService, and the instance
 * fields below are shared by every request this instance handles.
 */
public class jrun__jvm__ejb__beanInfo2ejsp15 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {

    /**
     * Set lazily on the first request in _jspService and kept for later ones. The local variable
     * named config declared inside _jspService is a different variable that shadows this field.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;

    private java.lang.Object page = this;
        private javax.servlet.jsp.JspFactory jspFactory;

    {
        // Runs once per instance. The factory hands out a PageContext for each request and takes
        // it back when it is released.
        jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    }

    /**
     * Returns the shared static array itself, not a copy. Its entries line up index by index with
     * __getLastModifiedTimes, and its final entry is null.
     */
    public String[] __getDependencies() {
        return __dependencies__;
    }

    /**
     * Parallel to __getDependencies: element i is a millisecond timestamp for dependency i. The
     * last element is 0, matching the trailing null there.
     */
    public long[] __getLastModifiedTimes() {
        return __times__;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * This returns null for null input. Otherwise it replaces & < > " and ' with entities. For
     * example, a<'b' becomes a&lt;&#39;b&#39;.
     */
    private static String htmlEscape(String s) {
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

    /**
     * Returns null for null input. Otherwise it rewrites backslash, both quote kinds, angle
     * brackets, ampersand, percent, CR and LF as backslash escapes, so the text can sit inside a
     * quoted JavaScript string within an HTML attribute without ending the string, the attribute
     * or a script block. For example, a'b<c becomes a\x27b\x3Cc, and a line break becomes the two
     * characters \n.
     */
    private static String jsEscape(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // A backslash in the input is doubled, so it stays a literal backslash instead of
                // starting an escape in the output.
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\x27"); break;
                case '"': sb.append("\\x22"); break;
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                case '&': sb.append("\\x26"); break;
                case '%': sb.append("\\x25"); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
             throws javax.servlet.ServletException, java.io.IOException {

        // The servlet config and context are fetched only on the first request; later requests
        // skip this branch.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }

        // Set before the page context and writer are obtained, so the body is written in
        // Shift_JIS, the encoding of the Japanese text this page prints.
        response.setContentType("text/html; charset=SJIS");

        // Requests a page context that takes part in the session, with an 8 KB buffer that flushes
        // automatically when full. It is released in the finally block at the end.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        // All output and every early return happen inside this try, so the finally block always
        // releases the page context.
        try {
            out.print("\r\n\r\n");
LogManager.getLogger("jmc");
// Declaring objects/variables
JRun30Configuration config = null;
JRun30PropertyManager propMgr = null;
EjbConfiguration eConfig = null;
Authentication authInfo = null;

// Looks up the configuration and the property manager once per session and caches them under
// Config and PropMgr. A failure only prints its message, which leaves the locals null for the
// steps that follow.
try {
    // Get the configuration file
    if( session.getAttribute("Config") == null ) {
        // The root directory comes from a servlet context attribute. It is set before the object
        // is cached, so later requests in the session get it already set.
        config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
        ((Configuration)config).setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
        session.setAttribute("Config", config);
    } else {
        config = (JRun30Configuration)session.getAttribute("Config");
    }

    // Get the propMgr from the global session
    if( session.getAttribute("PropMgr") == null ) {
        propMgr = (JRun30PropertyManager) ((Configuration)config).getPropertyManager();
        session.setAttribute("PropMgr", propMgr);
    } else {
        propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
    }
} catch( Exception ce ) {
    System.err.println( ce.getMessage() );
}

// Authentication info is derived from the session on every request instead of being cached. A
// failure writes its message into the page and prints the stack trace.
try {
    // Create the authInfo object for most of the scripts to use
    authInfo = ((Configuration)config).getAuthentication(session);
} catch( Exception ae ) {
    out.println( ae.getMessage() );
    ae.printStackTrace();
}

// See if JDK version > = 1.2+
String jdkVersion = System.getProperty("java.version");
// Parses the first two dot-separated numbers of java.version. For 1.8.0_292 the first is 1 and the
// second is 8. For a version with no dot, such as 9, end is -1, so substring throws and the catch
// below takes over.
int end = jdkVersion.indexOf(".");
boolean jdk_ejb = false;
try {
    int firstVersionDigit  = new Integer(jdkVersion.substring(0, end)).intValue();
    int start = end + 1;
    end = jdkVersion.indexOf('.', start);
    if (end == -1) end = jdkVersion.length();
    int secondVersionDigit = new Integer(jdkVersion.substring(start, end)).intValue();
	// A 1.x version needs a minor number of at least 2, so 1.1.8 gives false and 1.3.1 gives true.
	// Any string that does not start with 1. passes, so 11.0.2 is enabled even though its second
	// number is 0.
	if( secondVersionDigit >= 2 || !System.getProperty("java.version").startsWith("1.") ) jdk_ejb = true;
} catch( Exception nfe ) {
    // Any parse failure, including a missing dot or a non-numeric part, falls back to enabling the
    // newer feature set.
    System.err.println( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
    jdk_ejb = true;
}
                
// EJB Support only if using jdk_ejb above
boolean hasEjb = false;
// EJB support also needs the deploy tool class to be loadable. Class.forName throws when it is
// absent, which leaves hasEjb false.
if( jdk_ejb ) {
	try {
		Class.forName("cydarex.ejipt.tools.DeployAdmin");
		hasEjb=true;
	} catch (Exception e) {
		System.err.println( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
	}
}

String serialNumber = "";
serialNumber = propMgr.getPropertyValue("serial","serial.serial_number");
// A "p" as the sixth serial number character means no Enterprise licence, so EJB support is turned off
if( serialNumber != null && serialNumber.length() >= 6 && serialNumber.substring(5,6).toLowerCase().equals("p") ) { 
	hasEjb = false;
        System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
}

// EJB Configuration
if( hasEjb ) {
	// The EJB configuration is cached per session like the others. When EJB support is off,
	// eConfig stays null.
	if( session.getAttribute("EjbConfig") == null ) {
		eConfig = config.getEjbConfiguration();
		session.setAttribute("EjbConfig", eConfig);
	} else {
        eConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
    }
}

// Redirect to the login page if not authenticated,
// unless this already is the login page or an installer page
String fullUri = request.getRequestURI();
String thisQS = (request.getQueryString() != null)? request.getQueryString():"";
String checkUri = request.getServletPath();
// The servlet path, not the full URI, decides whether this is the login page or an installer page;
// those two are exempt from the redirect.
if( !authInfo.isAuthenticated() && !checkUri.endsWith("login.jsp") && checkUri.indexOf("/installer/") == -1 ) {
        String msgId = "";     // Have to account for index.jsp at this point
        // msgId stays empty only when the URI starts with /index.jsp; every other page passes 2 to
        // the login page.
        if( !fullUri.startsWith("/index.jsp") ) msgId = "2";
        response.setStatus(response.SC_MOVED_TEMPORARILY); // Redirect
        // The original URI and query string travel as jrun_ref. For /jvm/ejb/beanInfo.jsp with
        // query jrun_j=default, jrun_ref is the URL-encoded form of
        // /jvm/ejb/beanInfo.jsp?jrun_j=default. With no query string, the value ends in a bare
        // question mark.
        String URLString = "/security/login.jsp?jrun_msg=" + msgId + "&" + "jrun_ref=" + java.net.URLEncoder.encode(fullUri + "?" + thisQS);
        // encodeRedirectURL may append the session ID for clients without cookies, so the session
        // survives the redirect.
        URLString = response.encodeRedirectURL(URLString);
        response.setHeader("Location", URLString);
        // Returning here skips all rendering, and the finally block still releases the page
        // context.
        return;
}

// Check if authInfo.getUserName() is admin - Full access privleges
boolean hasFullAccess = false; // If user is "admin" on login screen then this is true
// Only the user name admin, in any letter case, gets full access and skips the per-server check
// below.
if( authInfo.getUserName() != null && authInfo.getUserName().toLowerCase().equals("admin") ) hasFullAccess = true;

String[] availableVms = new String[0];
try { 
	// If the server list cannot be fetched, availableVms stays empty. A non-admin request that
	// names any server then fails the check below.
	availableVms = authInfo.getAvailableJvms();  
} catch( Exception avm ) { 
	System.out.println( avm.getMessage() ); 
}

InetAddress.getLocalHost().getHostName();

// This is the index to return to
String homeUrl = "/index.jsp";

// Need a "ref" that remembers what the previous page was
// Grab any vars we need on the url or passed in as parameters
String ref = "";
String a = "";
String j = "";
String wa = "";
String p = "";
String jsCallFunction = "";
String jsAlert = "";
String jar = ""; //EJB Stuff
String ejb = ""; //EJB Stuff

// Each optional parameter defaults to the empty string and is trimmed. Most are read through
// getParameterWithEncoding rather than plain getParameter.
if( request.getParameter("jrun_ref")!= null ) ref = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref").trim();
if( request.getParameter("jrun_a")!= null ) a = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a").trim();
String m = "";
if( request.getParameter("jrun_m")!= null ) m = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m").trim();
if( request.getParameter("jrun_j")!= null ) j = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j").trim();
if( request.getParameter("jrun_wa")!= null ) wa = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa").trim();
if( request.getParameter("jrun_p")!= null ) p = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p").trim();
if( request.getParameter("jrun_jsCallFunction")!= null ) jsCallFunction = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction").trim();
if( request.getParameter("jrun_jsAlert")!= null ) jsAlert = request.getParameter("jrun_jsAlert").trim();
if( request.getParameter("jrun_encoded_jsAlert")!= null ) jsAlert = new String(cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
if( request.getParameter("jrun_jar")!= null ) jar = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar").trim(); //EJB Stuff
if( request.getParameter("jrun_ejb")!= null ) ejb = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb").trim(); //EJB Stuff

// Only the part before the first pipe names the server, so default|x becomes default.
if( j.indexOf("|") != -1 ) j = new StringTokenizer(j, "|").nextToken();

String qs = "jrun_j=" + j; 
        
/* ********* Avail JVM security check **********************
   NOTE: This will work fine for all non-server specific pages.
   To make a page server-specific, you need to make sure that you
   are passing "jrun_j=---" in the url or for a form on a page ensure you
   have <INPUT TYPE='hidden' NAME='jrun_j' VALUE='---'> 
*/

if( authInfo.getUserName() != null && !hasFullAccess && !j.equals("") ) {
        // Check to see if jvm passed in on the querystring is allowed
        boolean jvmgood = false;
        // A non-admin user may name only a server listed in availableVms. Matching is exact and
        // case-sensitive, and the loop does not stop early.
        for( int i = 0; i < availableVms.length; i++ ) {
                if( availableVms[i].equals(j) ) jvmgood = true;
        }

        // The serial section is never accepted as a jvm
        if( j.equals("serial") ) jvmgood = false;

        // If bad jvm then redirect to information page
        if( !jvmgood ) {
                response.sendRedirect("/jvmError.jsp");
                return;
        }
}

String propSet = "";
if( request.getParameter("jrun_propSet")!= null ) propSet = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();

Vector key_vec = new Vector ();
Vector def_vec = new Vector ();
Vector desc_vec = new Vector ();
int defNameCount = 0;
Dictionary description = null;
Dictionary def = null;

// Cache the property descriptions in the session
if( session.getAttribute("jrun_desc") == null ) {
        // Descriptions and global defaults are read once per session under jrun_desc and jrun_def;
        // later requests reuse the cached dictionaries.
        description = propMgr.getDescriptions();
        session.setAttribute("jrun_desc", propMgr.getDescriptions());
} else {
        description = (Dictionary)session.getAttribute("jrun_desc");
}

// Cache the global default values in the session
if( session.getAttribute("jrun_def") == null ) {
        def = propMgr.getGlobals();
        session.setAttribute("jrun_def", propMgr.getGlobals());
} else {
        def = (Dictionary)session.getAttribute("jrun_def");
}

// Grab the additional browser info and sizing
int browserWidth  = 175;
int bodyHeight, editHeight = 40;
boolean isWin = true;
boolean isMSIE = false;
// These two flags pick the stylesheet further down. isWin is false when win appears nowhere in the
// lower-cased user-agent header.
if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) isMSIE = true;   
if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) isWin = false;

if (isMSIE) {
	bodyHeight = 0;
}
else bodyHeight = 30;

// General JS
String unloadWin = "";
String onError = "";

// In edit mode, the body gets an onUnLoad handler that calls openerReload().
if( a.equals("edit") ) {
    unloadWin = "onUnLoad='openerReload();'";
}

// Table stuff
String tr = "";
String trA = "";
String trB = "";
String thA = "";
String thB = "";

            out.print("\r\n");
// The admin HTML helper bean lives in session scope. If it is missing, it is created there and
// read back, and it is then also put in page scope under the same name.
cydarex.jrun.admin.JRunAdminHTML HTML = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML", pageContext.SESSION_SCOPE);
if( HTML == null ) {
    JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, pageContext.SESSION_SCOPE, 209);
    HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", pageContext.SESSION_SCOPE);
}
pageContext.setAttribute("HTML", HTML);


            out.print("\r\n\r\n");
            out.print("\r\n");

String description1 = "";
String helpCaption = "Bean プロパティ";
String instructions = "この bean のプロパティを編集します。";	
String warnings = " bean の公開プロパティを編集できます。値を変更すると、bean 情報は deploy.properties に保存されます。いずれかの bean プロパティを変更した場合は、<B>Enterprise JavaBeans >すべての Jar の再公開</B> をクリックする必要があります。";
String[] arr_headers = {"プロパティ名", "プロパティ値"};
int cellpadding = 4;
String headers = "";
String results = "";
String results1 = "";
String background = "ffffff";
String errors = "";
String stupidCrud = "";
String tagLine = "";
String pCol = "";
String pWid = "";

// Saving happens only for a POST in edit mode. A GET with jrun_a=edit just shows the form.
if( a.equals("edit") && request.getMethod().equals("POST") ) {
	Properties updateProps = new Properties();
	// keyList is the hidden field this page writes into its edit form: the property names, each
	// followed by a pipe, such as timeout|poolSize|. Each token names a form field whose value is
	// read back. A missing field is stored as the empty string, so every listed property goes into
	// the update.
	tagLine = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "keyList");
	if( tagLine == null ) tagLine = "";
	// Get plist from JMC1 to tokenize
	StringTokenizer st1 = new StringTokenizer(tagLine,"|");
	while( st1.hasMoreTokens() ) {
		stupidCrud = st1.nextToken();
		tagLine = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, stupidCrud);
		if( tagLine == null ) tagLine = "";
		updateProps.put(stupidCrud,tagLine);
	}
	
	try {
		// All submitted values go to the bean in one call, and the message of any exception
		// becomes the error text.
		eConfig.setBeanProperties(j,jar,ejb,updateProps);
	} catch( Exception ae ) {
		errors = ae.getMessage();
		ae.printStackTrace();
	}
	// Check for update errors
	
	if( errors.equals("") ) {
		// With no error, the browser is sent to the closer page.
		response.sendRedirect("/properties/closer.jsp");
	} else {
		// Show the errors in an alert when the page loads
		String strVar = "更新中に以下のエラーが発生しました。\\n\\n" + jsEscape(cydarex.jrun.admin.JRunAdminHTML.searchAndReplace(cydarex.jrun.admin.JRunAdminHTML.searchAndReplace(errors,"\\","/"),"'","`")) + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。";
		// The message sits in double quotes inside the single-quoted onLoad attribute. jsEscape
		// has already turned both quote kinds into \x escapes, so neither ends the string early.
		onError = "showUpdateErrors(\"" + strVar + "\")";
	}
}

try {
	// Properties are read after any save, so the page shows what the configuration returns now.
	// Their order follows propertyNames, which Properties does not define.
	Properties ejbProps = eConfig.getBeanProperties(j, jar, ejb);
	Enumeration enum1 = ejbProps.propertyNames();
	tagLine = "";
	while( enum1.hasMoreElements() ) {
		String jefName = (String)enum1.nextElement();
		String jefVal = ejbProps.getProperty(jefName);
		// Edit mode builds one text input per property, named after that property, and collects
		// the names into tagLine for the next POST. View mode builds rows whose icon and name both
		// open the edit form in a popup.
		if( a.equals("edit") ) {
			results = results + "<TR BGCOLOR='#ffffee'>\n<TD><P CLASS='small'>&nbsp;" + htmlEscape(jefName) + "</P></TD>\n<TD>&nbsp;<INPUT CLASS='inputShort' TYPE='text' NAME='" + htmlEscape(jefName) + "' VALUE='"+ htmlEscape(jefVal) + "' SIZE=25></TD>\n</TR>";
			tagLine = tagLine + jefName + "|";
		} else {
			results1 = results1 + "<TR BGCOLOR='#ffffee'>\n<TD ALIGN='center' NOWRAP><A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j="+ jsEscape(j) + "&jrun_jar=" + jsEscape(jar) + "&jrun_ejb=" + jsEscape(ejb) + "&jrun_propSet=/jvm/ejb/beanInfo.jsp&jrun_a=edit\");'><IMG SRC='/images/edit.gif' WIDTH=16 HEIGHT=16 BORDER=0></TD></A></P></TD>\n" 
+ "<TD NOWRAP><A HREF='javascript:popUp(\"/properties_frames.jsp?jrun_j=" + jsEscape(j) + "&jrun_jar=" + jsEscape(jar) + "&jrun_ejb=" + jsEscape(ejb) + "&jrun_propSet=/jvm/ejb/beanInfo.jsp&jrun_a=edit\");'><P CLASS='small'>&nbsp;" + htmlEscape(jefName) + "</P></A></TD>\n" 
+ "<TD NOWRAP><P CLASS='small'>&nbsp;" + htmlEscape(jefVal) + "</P></TD>\n" + "</TR>";
		}		
	}
	// The hidden keyList field is appended after the rows. With no properties its value is empty,
	// and a later POST updates nothing.
	results = results + "<INPUT TYPE='hidden' NAME='keyList' VALUE='" + htmlEscape(tagLine) + "'>";
} catch( Exception ae ) {
	// A load failure replaces any save error in onError, so only the load message is shown.
	errors = "プロパティ ロードの" +  jsEscape(ejb) + " エラー:\\n" + jsEscape(ae.getMessage());
	ae.printStackTrace();
	onError = "showUpdateErrors(\"" + errors + "\")";
}
            out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>Enterprise JavaBean の情報</TITLE>\r\n");
// The MSIE user-agent token gets the linked CSS file. Other Windows agents get an inline sheet
// with mostly 9pt text, and all remaining agents get one with mostly 11 to 12pt text.
if( isMSIE ) {
	out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
} else if( isWin ) {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
} else {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
}
            out.print("\r\n");
// The edit window gets a dark green body background in place of the white one.
if( a.equals("edit") ) {
            out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
}
            out.print("\r\n        ");
// The display name falls back to the raw server ID when the property is missing or blank.
String currentJvm = propMgr.getPropertyValue(j, "jrun.server.displayname");
if( (currentJvm == null) || currentJvm.trim().equals("") ) currentJvm = j;

            out.print("\r\n        <SCRIPT SRC=\"");
            out.print(response.encodeURL("/includes/JS_functions.js"));
            // setEditHeader acts only when this page sits in a frame named editWin. It reloads the
            // sibling editHeader frame with the server name and a section label of the form jar /
            // ejb / caption.
            out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
            out.print(jsEscape(currentJvm));
            out.print("') + '&jrun_section=' + escape('");
            out.print(jsEscape(jar));
            out.print(" / ");
            out.print(jsEscape(ejb));
            out.print(" / ");
            out.print(helpCaption);
            out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
// With a pending error, the handler becomes onLoad='showUpdateErrors("..."),setEditHeader();', the
// two calls joined by the JavaScript comma operator. Without one, it is just setEditHeader();.
if( !onError.equals("") ) onError += ",";
onError = "onLoad='" + onError + "setEditHeader();'";
            out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            out.print(onError);
            out.print(" ");
            out.print(unloadWin);
            out.print(">\r\n\r\n");
if( a.equals("edit") ) {
            // The form posts back to this page's URI with jrun_a, jrun_j, jrun_jar and jrun_ejb as
            // hidden fields, which is what triggers the save branch above.
            out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
            out.print(htmlEscape(fullUri));
            out.print("\" METHOD=\"post\">\r\n        <INPUT TYPE='hidden' NAME='jrun_a' VALUE='edit'> <INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
            out.print(htmlEscape(j));
            out.print("'>\r\n        <INPUT TYPE='hidden' NAME='jrun_jar' VALUE='");
            out.print(htmlEscape(jar));
            out.print("'>\r\n        <INPUT TYPE='hidden' NAME='jrun_ejb' VALUE='");
            out.print(htmlEscape(ejb));
            out.print("'>\r\n        ");
// Only the last header cell gets WIDTH='100%'. With the two headers here, the name column stays
// narrow and the value column takes the rest.
for(int zz = 0; zz < arr_headers.length; zz++) {
				pWid = "";
				if( zz == (arr_headers.length-1) ) pWid = " WIDTH='100%'";
				headers += "<TD NOWRAP" + pWid + "><P>&nbsp;" + arr_headers[zz] + "&nbsp;</P></TD>\n";
		}
		headers = "<TR BGCOLOR='#e1e8c8'>\n" + headers + "</TR>\n";
            out.print("\r\n\r\n        <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR BGCOLOR='#779900'>\r\n                <TD HEIGHT=30 COLSPAN=2 VALIGN=bottom><P CLASS='highlight'>");
            out.print(warnings);
            out.print("</P></TD>\r\n        </TR>\r\n        ");
            out.print(headers);
            out.print("\r\n        ");
            out.print(results);
            out.print("\r\n        </TABLE>\r\n        </FORM>\r\n\r\n");
} else {
            out.print("\r\n\r\n        ");
                // View mode starts the header row with a blank 30-pixel cell above the edit-icon
                // column, and strips any * from the header text.
                thA = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
		for(int zz = 0; zz < arr_headers.length; zz++) {
			pWid = "";
			if( zz == (arr_headers.length-1) ) pWid = " WIDTH='100%'";
			arr_headers[zz] = cydarex.jrun.admin.JRunAdminHTML.searchAndReplace(arr_headers[zz],"*","");
                        thA += "<TD VALIGN='bottom' NOWRAP" + pWid + "><P CLASS='small'>&nbsp;" + arr_headers[zz] + "</P></TD>\n";
		}
		headers = "<TR BGCOLOR='#e1e8c8'>\n" + thA + "</TR>\n";
            out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
                                String windowTitle = propMgr.getPropertyValue(j, "jrun.server.displayname");
                                if( (windowTitle == null) || windowTitle.trim().equals("") ) windowTitle = j;
            out.print("\r\n                                <TD HEIGHT=30 COLSPAN=3 VALIGN='bottom'><P CLASS='highlight'><B>");
            out.print(htmlEscape(windowTitle));
            out.print(" > Enterprise JavaBeans > ");
            out.print(htmlEscape(jar));
            out.print(" > ");
            out.print(htmlEscape(ejb));
            out.print(" > ");
            out.print(helpCaption);
            out.print("</B> <BR><BR>");
            out.print(instructions);
            out.print("</P></TD>\r\n                        </TR>\r\n                        ");
            out.print(headers);
            out.print("\r\n                        ");
            out.print(results1);
            // The Edit button opens the same popup URL as the links in each row.
            out.print("\r\n                        <TR BGCOLOR='#ffffee'><TD COLSPAN=3 ALIGN='left'><INPUT TYPE='button' CLASS='buttons' VALUE='&nbsp;&nbsp;編集&nbsp;&nbsp;' onClick='popUp(\"/properties_frames.jsp?jrun_j=");
            out.print(jsEscape(j));
            out.print("&jrun_jar=");
            out.print(jsEscape(jar));
            out.print("&jrun_ejb=");
            out.print(jsEscape(ejb));
            out.print("&jrun_propSet=/jvm/ejb/beanInfo.jsp&jrun_a=edit\");'>&nbsp;&nbsp;&nbsp;</TD></TR>\r\n\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
// Put the override check here on the initial page load
                        String eventOverride = propMgr.getPropertyValue("admin",authInfo.getUserName()+".jmcLink."+j+"."+cydarex.jrun.admin.JRunAdminHTML.searchAndReplace(helpCaption," ","_"));
                        String ov = "";
                        if( eventOverride != null ) ov = " CHECKED";
            out.print("\r\n                        \r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
            out.flush();
            pageContext.include("/includes/copyright.html");
            out.print("\r\n");
}
            out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch( Throwable t ) {

            // Servlet, I/O and runtime exceptions are rethrown unchanged. Anything else, such as
            // an Error, goes to handleException, and its return value is thrown.
            if( t instanceof javax.servlet.ServletException ) throw (javax.servlet.ServletException)t;
            if( t instanceof java.io.IOException ) throw (java.io.IOException)t;
            if( t instanceof java.lang.RuntimeException ) throw (java.lang.RuntimeException)t;
            throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // Runs on every exit path, including the early returns after redirects.
            jspFactory.releasePageContext(pageContext);
        }
    }
    /**
     * Lists the page source together with its include and stylesheet files. The trailing null ends
     * the list and pairs with the trailing 0 in __times__.
     */
    private static final String[] __dependencies__={
        "/jvm/ejb/beanInfo.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        null};
    private static final long[] __times__={
        968628867000L
        ,968842914000L
        ,967400888000L
        ,967400888000L
        ,0L
        };

}
