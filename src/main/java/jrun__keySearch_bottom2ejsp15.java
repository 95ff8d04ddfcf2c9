/*
 * Serves the result part of a property key search: each request loads or reuses configuration and
 * property-manager objects kept in the session, checks login and JVM access, and on a POST looks
 * the requested key up in each selected JVM's properties. The matches are gathered into one HTML
 * table string, one striped row per property, and that string is written between a
 * browser-dependent stylesheet block and the closing tags. Session attributes "Config", "PropMgr",
 * "jrun_desc" and "jrun_def" are created only when absent, so later requests in the same session
 * reuse them. The escaping helper at the end is applied to every name and value placed in the
 * table, except the classpath list, which is built from parts escaped one by one.
 */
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
import java.util.Enumeration;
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

public class jrun__keySearch_bottom2ejsp15 extends HttpJSPServlet implements JRunJspPage {

    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Source paths this page depends on, in the same order as the timestamps in __times__; the
     * trailing null entry pairs with the trailing 0L there.
     */
    private static final String[] __dependencies__ = {
        "/keySearch_bottom.jsp", 
        "/includes/setVars.inc", 
        "/includes/JRunAdmin.css", 
        "/includes/JRunAdmin_nonWin.css", 
        null, 
    
    };
    /**
     * One timestamp per entry of __dependencies__, matched by index, so both arrays must be kept
     * the same length and order.
     */
    private static final long[] __times__ = {
        968628867000L, 
        968842914000L, 
        967400888000L, 
        967400888000L, 
        0L, 
    
    };

    public String[] __getDependencies() {
        return __dependencies__;
    }

    public long[] __getLastModifiedTimes() {
        return __times__;
    }

    public int __getTranslationVersion() {
        return 14;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // The config and context are fetched lazily on the first request and then kept in fields
        // for every later request.
        if (this.config == null) {
            this.config = this.getServletConfig();
            this.application = config.getServletContext();
        }
        JspWriter out = null;
        PageContext pageContext = null;
        HttpSession session = null;
        response.setContentType("text/html; charset=SJIS");
        // Arguments are: no error page, a session is needed, an 8192-byte buffer, and autoflush
        // on; the context made here is released in the finally block at the end.
        pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();

session = pageContext.getSession();

try {

out.print("\r\n\r\n");

// Obtain the jmc logger
LogManager.getLogger("jmc");

final int MsgRelogin = 2;

JRun30Configuration cfg = null;
JRun30PropertyManager pmg = null;
EjbConfiguration ejbcfg = null;

try {
	// The configuration object is built once per session, given the root directory from the
	// servlet context attribute "jrun.rootdir", and stored under "Config".
	if (session.getAttribute("Config") == null) {
		cfg = (JRun30Configuration)Configuration.getConfiguration("JRun30");
		cfg.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
		session.setAttribute("Config", cfg);
	}
	else {
		cfg = (JRun30Configuration)session.getAttribute("Config");
	}
	
	// The property manager comes from the session's configuration and is cached under "PropMgr";
	// an exception in either step is only logged, so cfg or pmg can stay null.
	if (session.getAttribute("PropMgr") == null) {
		pmg = (JRun30PropertyManager)cfg.getPropertyManager();
		session.setAttribute("PropMgr", pmg);
	}
	else {
		pmg = (JRun30PropertyManager)session.getAttribute("PropMgr");
	}
}
catch (Exception e) {
	System.err.println(e.getMessage());
}

Authentication auth = null;
try {
	// Failures here are printed into the page and to the error stream, and the request carries on.
	auth = cfg.getAuthentication(session);
}
catch (Exception e) {
	out.println(e.getMessage());
	e.printStackTrace();
}

// check for a 1.2 or higher Java VM as the active VM
String version = null;
boolean versionGE12 = false;
version = System.getProperty("java.version");
try {
	// Sets versionGE12 from "java.version": "1.8.0" gives minor 8, so true; "11.0.2" gives minor 0
	// but does not start with "1.", so true; "1.1.8" gives minor 1 and starts with "1.", so false.
	int firstdotpos = version.indexOf(".");
	int majorVers = new Integer(version.substring(0, firstdotpos)).intValue();
	int secondDotPos = version.indexOf('.', firstdotpos+1); 
	if (secondDotPos == -1)
		secondDotPos = version.length();
	// With no second dot, as in "1.2", the minor part runs to the end of the string.
	int minorVers = new Integer(version.substring(firstdotpos+1, secondDotPos)).intValue();
	if (minorVers >= 2 || !System.getProperty("java.version").startsWith("1."))
		versionGE12=true;
}
catch (Exception e) {
	// A version with no dot, such as "17", makes indexOf return -1 and substring throw, so the
	// catch defaults to treating the VM as 1.2 or later.
	System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
	versionGE12=true;
}

// Check whether the Ejipt classes are available
int isEjbSupport = 0;
String serial = "";

if (versionGE12){
	try {
		// Support is detected only by whether this class can be loaded; the loaded class itself is
		// not used.
		Class ejipt = Class.forName("cydarex.ejipt.tools.DeployAdmin");	
		isEjbSupport = 1;
	}catch(Exception e){
		System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
	}
}

// Only the sixth character of the serial number is checked; serials shorter than six characters
// leave isEjbSupport unchanged.
serial = pmg.getPropertyValue("serial", "serial.serial_number");
if (serial == null || serial.length() < 6) {
	// do nothing
}
else if (serial.substring(5,6).toLowerCase().equals("p")){
	isEjbSupport = 0;
	System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
}
if  (isEjbSupport == 1) {
	// On the first request the EJB configuration is only stored in the session; ejbcfg is read
	// back from the session on later requests.
	if (session.getAttribute("EjbConfig") == null)	
		session.setAttribute("EjbConfig", cfg.getEjbConfiguration());
	else
		ejbcfg = (EjbConfiguration)session.getAttribute("EjbConfig");
}

// Process authentication

String jrun_ref = request.getRequestURI();
String jrun_qs = "";

if (request.getQueryString() != null)
	jrun_qs = request.getQueryString();

// Unauthenticated requests are redirected to the login page, except for the login page itself and
// any path containing "/installer/".
if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
	String msg = "";
	// Requests under "/index.jsp" get an empty message; any other page passes code 2, so
	// "/keySearch_bottom.jsp?a=1" redirects with jrun_msg=2 and jrun_ref set to the encoded
	// "/keySearch_bottom.jsp?a=1".
	if (!jrun_ref.startsWith("/index.jsp"))
		msg = String.valueOf(MsgRelogin);
	response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
	// The original URI and query are URL-encoded into jrun_ref so the login page can send the user
	// back; with no query string the value still ends in "?".
	response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msg + "&jrun_ref=" + URLEncoder.encode(jrun_ref + "?" + jrun_qs)));
	return;
}

boolean isAdmin = false;
// Only the user name "admin", compared without regard to case, gets unrestricted JVM access.
if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin"))
	isAdmin=true;

// To support JVM-based User

String[] avlJvms = { };
try {
	// JVMs this user may see; if the lookup fails the array stays empty, so a restricted user then
	// passes no JVM check.
	avlJvms = auth.getAvailableJvms();
}
catch (Exception e1) {
	System.out.println(e1.getMessage());
}

String host = InetAddress.getLocalHost().getHostName();
String menuUrl = "/index.jsp";
String refUrl = "";
String action = "";
String module = "";
String jvmName = "";
String wizardAction = "";
String propName = "";
String jsCallFunction = "";
String jsAlert = "";
String jarName = "";
String ejbName = "";

// Each optional parameter is read through the encoding-aware helper and trimmed; absent parameters
// keep their empty-string defaults.
if (request.getParameter("jrun_ref") != null)
	refUrl = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
if (request.getParameter("jrun_a") != null)
	action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
if (request.getParameter("jrun_m") != null)
	module = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
if (request.getParameter("jrun_j") != null)
	jvmName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
if (request.getParameter("jrun_wa") != null)
	wizardAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
if (request.getParameter("jrun_p") != null)
	propName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
if (request.getParameter("jrun_jsCallFunction") != null)
	jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
if (request.getParameter("jrun_jsAlert") != null)
	jsAlert = request.getParameter("jrun_jsAlert").trim();
// The encoded alert is URL-decoded, its chars are turned back into bytes as ISO-8859-1 and re-read
// as Shift-JIS; it is read after jrun_jsAlert, so it wins when both are present.
if (request.getParameter("jrun_encoded_jsAlert") != null)
	jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
if (request.getParameter("jrun_jar") != null)
	jarName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
if (request.getParameter("jrun_ejb") != null)
	ejbName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

// only the part before the first "|" names the JVM
if (jvmName.indexOf("|") != -1)
	jvmName = new StringTokenizer(jvmName, "|").nextToken();
// Holds just the JVM name left after any "|" suffix is cut off, for example "jrun_j=server1" for
// "server1|x".
String menuParms = "jrun_j=" + jvmName;

// A logged-in user who is not admin and names a JVM must have it in the allowed list, and "serial"
// is refused even when listed; anyone else skips this check.
if (auth.getUserName() != null && !isAdmin && !jvmName.equals("")) {
	boolean valid = false;
	for (int i = 0; i < avlJvms.length; i++)
		if (avlJvms[i].equals(jvmName))
			valid = true;
	if (jvmName.equals("serial"))
		valid = false; // do not authorize the "serial" section
	if (!valid) {
		response.sendRedirect("/jvmError.jsp");
		return;
	}
}

String ct = "";
String title= "";
String propSet = "";
if (request.getParameter("jrun_propSet") != null)
	propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
Vector<String> valid_m = new Vector<String>();
Vector<String> valid_j = new Vector<String>();
Vector<String> valid_jar = new Vector<String>();
String modulename = "";

//check Property Sets
int moduleIsPropSet = 0;
Dictionary descriptions = null;
Dictionary defaults = null;

// Descriptions and global defaults are fetched once per session; the session gets the result of a
// second call to the same getter, not the local reference.
if (session.getAttribute("jrun_desc") == null) {
	descriptions = pmg.getDescriptions();
	session.setAttribute("jrun_desc", pmg.getDescriptions());
}
else
	descriptions = (Dictionary)session.getAttribute("jrun_desc");
if (session.getAttribute("jrun_def") == null) {
	defaults = pmg.getGlobals();
	session.setAttribute("jrun_def", pmg.getGlobals());
}
else
	defaults = (Dictionary)session.getAttribute("jrun_def");

int heightBrowserGap = 175;
int heightBrowserGap2 = 40;
boolean MSIE=false;
boolean windowsOS=true;

// Check browser type
String ua = request.getHeader("USER-AGENT");
if (ua == null)
	ua = "";
// Browser and OS are guessed from the User-Agent text; a missing header counts as a non-MSIE,
// non-Windows browser.
if (ua.indexOf("MSIE") != -1)
    MSIE=true;
if (ua.toLowerCase().indexOf("win") == -1 )
    windowsOS=false;
if (!MSIE) {
	heightBrowserGap2 = 30;
}
String tokenWelcome = "";
String refreshInv="";

// Only the "edit" action sets an unload handler string.
if (action.equals("edit"))
	refreshInv = "onUnLoad='openerReload();'";

String reloadJvm = "";
String keepAlive = "";
String mScriptSel = "";
String langScript = "";

out.print("\r\n");

// Looks up the shared HTML helper bean in session scope (scope 3) and creates it through
// getAndSetBean when missing, then also stores it in page scope.
JRunAdminHTML JRun_Admin_HTML = (JRunAdminHTML) pageContext.getAttribute("HTML",3);
if (JRun_Admin_HTML==null) {
// The Class object is loaded once and kept in the static jrunAdminHTMLClass field for later
// requests.
if (JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",jrunAdminHTMLClass==null?(jrunAdminHTMLClass=classForName("cydarex.jrun.admin.JRunAdminHTML")):jrunAdminHTMLClass,3,209))
JRun_Admin_HTML = (JRunAdminHTML) pageContext.getAttribute("HTML",3);
else 
JRun_Admin_HTML = (JRunAdminHTML) pageContext.getAttribute("HTML",3);
}
pageContext.setAttribute("HTML", JRun_Admin_HTML);

out.print("\r\n\r\n");
out.print("\r\n\r\n");

String key_type = "";
String pre_key = "";
String user_key = "";
String table = "";
String req_table = "";
String[] jvms = { };
boolean cflg=false;
// Row colour state and the running row count cnt are shared across all JVMs, so striping continues
// from one JVM's rows into the next.
String bgcolor = "#f1f8d8";
int cnt=0;

// The table is built only for POST requests; any other method renders the page with an empty table
// cell.
if (request.getMethod().equals("POST")) {
	if (request.getParameter("keyType") != null )
		key_type = JRunAdminHTML.getParameterWithEncoding(request, response, "keyType");
	if (request.getParameter("presetKey") != null )
		pre_key = JRunAdminHTML.getParameterWithEncoding(request, response, "presetKey");
	if (request.getParameter("userKey") != null )
		user_key = JRunAdminHTML.getParameterWithEncoding(request, response, "userKey");
	if (request.getParameter("jvmSearch") != null)
		jvms = JRunAdminHTML.getParameterValuesWithEncoding(request, response, "jvmSearch");
	if (request.getParameter("bySuffix") != null )
		cflg = (new Boolean(JRunAdminHTML.getParameterWithEncoding(request, response, "bySuffix"))).booleanValue();
	if (auth.getUserName() != null && !isAdmin) {
		for (int i = 0; i < jvms.length; i++) {
			boolean validSearch = false;
			for (int j = 0; j < avlJvms.length; j++)
				if (avlJvms[j].equals(jvms[i]))
					validSearch = true;
			if (jvms[i].equals("serial"))
				validSearch = false; // do not authorize the "serial" section
			if (!validSearch) {
				response.sendRedirect("/jvmError.jsp");
				return;
			}
		}
	}
	// A preset key always loses its last character; a trailing "|" also forces a suffix search, so
	// preset "log.level|" searches by suffix for "log.level".
	if (key_type.equals("preset")) {
		if (pre_key.endsWith("|")) {
			cflg = true;
		}
		user_key = pre_key.substring(0, pre_key.length()-1);
	}
	// a blank key string is replaced by a placeholder key
	if (user_key.equals("") || user_key == null)
		user_key = "xxxxxxxxxxxxxxxxxxxxxxxx";
	for (int i= 0; i < jvms.length; i++) {
		// The display name falls back to the raw JVM name when it is missing or blank, and is then
		// HTML-escaped once for the cells below.
		String jvmdisplayname = pmg.getPropertyValue(jvms[i], "jrun.server.displayname");
		if (jvmdisplayname == null || jvmdisplayname.trim().equals(""))
			jvmdisplayname = jvms[i];
		jvmdisplayname = escapeHtml(jvmdisplayname);
		Dictionary jvmDictionary=null;
		// A suffix search uses getPropertyValuesBySuffix; otherwise getPropertyValues is called
		// with the key as given.
		if (cflg) {
			jvmDictionary=pmg.getPropertyValuesBySuffix(jvms[i], user_key);
		}
		else // no get by suffix
			jvmDictionary=pmg.getPropertyValues(jvms[i], user_key);
		if (jvmDictionary != null && jvmDictionary.size() > 0) {
			for (Enumeration e = jvmDictionary.keys() ; e.hasMoreElements() ; ) {
				String k = (String) e.nextElement();
				String v = (String) jvmDictionary.get(k);
				// A classpath value is split on ";" and shown as a drop-down with one escaped
				// option per entry, for example "a.jar;b.jar" becomes two options.
				if (k.equals("java.classpath")) {
					String t = "";
					StringTokenizer tc = new StringTokenizer(v, ";");
					while (tc.hasMoreElements()) {
						t += "<OPTION>" + escapeHtml(tc.nextToken()) + "\n";
					}
					v = "<SELECT CLASS='contentList'>" + t + "</SELECT>";
				}
				// Even counts get the first colour and odd ones the second, so rows 0, 1, 2 are
				// coloured #f1f8d8, #ffffee, #f1f8d8.
				if (cnt % 2 == 0)
					bgcolor = "#f1f8d8";
				else
					bgcolor = "#ffffee";
				// tally the rows
				cnt++;
				// add row with the values
				table += 	"<TR BGCOLOR='" + bgcolor + "'>" +
							"<!--TD WIDTH=20 NOWRAP>&nbsp;</TD-->\n" + 
							"<TD WIDTH=160 CLASS='contentList' NOWRAP>" + jvmdisplayname + "</TD>\n" + 
							"<TD WIDTH=160 CLASS='contentList' NOWRAP>" + escapeHtml(k) + "</TD>\n" + 
							"<TD WIDTH='100%' CLASS='contentList' NOWRAP>" + (k.equals("java.classpath") ? v : escapeHtml(v)) + "</TD></TR>\n";
			}
		}
		else {
			// A JVM with no matching key, or a null result, adds one red row naming that JVM
			// instead of property rows.
			table += "<TR BGCOLOR='#f1f8d8'><TD COLSPAN=3 CLASS='contentList' STYLE='COLOR:red;'>&nbsp;検索条件に一致するキーが<B>" + 
						jvmdisplayname + "</B>に見つかりませんでした。</TD></TR>";
		}
		// Collects the searched JVM names as a comma list with a trailing comma, for example
		// "a,b,".
		req_table +=jvms[i] + ",";
	}
	// The rows are wrapped in a table element only when at least one row exists, so a POST with no
	// JVMs selected leaves table empty.
	if (!table.equals(""))
		table = "<TABLE BORDER=0 CELLPADDING=2 CELLSPACING=1 WIDTH='100%'>" + table + "</TABLE>";
}

out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>キー検索</TITLE>\r\n");

// Internet Explorer gets a linked stylesheet; other browsers get inline styles, with the smaller
// font sizes on Windows and the larger ones elsewhere.
if (MSIE)
	{
	out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
	}
else if (windowsOS){
	out.print("\r\n                ");
	out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
	out.print("\r\n        ");
}
else{
	out.print("\r\n                ");
	out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
	out.print("\r\n        ");

}

out.print("\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0>\r\n");

int topBrGap=10;
int topBrGap2=150;
// Integer division on non-Windows systems turns 150 into 50 and 10 into 3.
if (!windowsOS){
	topBrGap2=topBrGap2/3;
	topBrGap=topBrGap/3;
}

out.print("\r\n\r\n<TABLE BORDER=0 CELLPADDING=1 CELLSPACING=0 WIDTH='100%' BGCOLOR='#779900'>\r\n<TR BGCOLOR='#386427'>\r\n        <TD>");
// The prebuilt result table is written as is, since its names and values were escaped when each
// row was built.
out.print(table);
out.print("</TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n</BODY>\r\n</HTML>\r\n");

}
catch (Throwable t) {
	// Servlet, I/O and runtime exceptions are rethrown unchanged; any other throwable is passed to
	// handleException, which builds what is thrown.
	if (t instanceof ServletException)
		throw (ServletException) t;
	if (t instanceof IOException)
		throw (IOException) t;
	if (t instanceof RuntimeException)
		throw (RuntimeException) t;
	throw JRunJSPStaticHelpers.handleException(t, pageContext);
}
finally {
	jspFactory.releasePageContext(pageContext);
}
    }
    static Class jrunAdminHTMLClass;
/**
 * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no checked
 * exception handling.
 */
static Class classForName(String name) {
    try {
        return Class.forName(name);
    } catch( ClassNotFoundException notFound ) {
        throw new NoClassDefFoundError(notFound.getMessage());
    }
}
// escapes HTML markup characters for output in the result table
private static String escapeHtml(String text) {
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < text.length(); i++) {
		char c = text.charAt(i);
		switch (c) {
		case '<': buf.append("&lt;"); break;
		case '>': buf.append("&gt;"); break;
		case '&': buf.append("&amp;"); break;
		case '"': buf.append("&quot;"); break;
		case '\'': buf.append("&#39;"); break;
		default: buf.append(c);
		}
	}
	return buf.toString();
}
}
