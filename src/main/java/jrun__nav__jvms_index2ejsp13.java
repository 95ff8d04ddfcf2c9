/*
 * Renders an admin page, in Shift-JIS HTML, that lists the JVMs the logged-in user may see, with
 * each JVM's status and service names. Each request first loads a configuration object and a
 * property manager and caches both in the HTTP session. The property manager comes from the
 * configuration, so that step must run second. The page then decides whether EJB support is on,
 * redirects requests that are not logged in to the login page, and reads and trims the request
 * parameters. It sends non-admin users who name a JVM outside their allowed list to an error page,
 * then writes the listing and the JRun root directory.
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

public class jrun__nav__jvms_index2ejsp13 extends HttpJSPServlet implements JRunJspPage {
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
	private JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Matched by index with lastModifiedTimes, so both arrays hold three entries and the trailing
	 * null pairs with 0L.
	 */
	private static final String[] dependencies = {
		"/nav/jvms_index.jsp",
		"/includes/setVars.inc",
		null,
	};
		
	public String[] __getDependencies() {
		return dependencies;
	}


	private static final long[] lastModifiedTimes = new long[] {
		967400888000L,
		968842914000L,
		0L,
	};

	public long[] __getLastModifiedTimes() {
		return lastModifiedTimes;
	}

	public int __getTranslationVersion() {
		return 14;
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
	{
		// The servlet config and context are instance fields, fetched once on the first request
		// and then shared by later requests.
		if (config == null) {
			config = getServletConfig();
			application = config.getServletContext();
		}
		response.setContentType("text/html; charset=SJIS");
		// Asks for a page context that needs a session, with an 8192-byte buffer and auto-flush;
		// the finally block releases it.
		PageContext pageContext = jspFactory.getPageContext(this, request, response,
					null, true, 8192, true);
		JspWriter out = pageContext.getOut();
		HttpSession session = pageContext.getSession();
		try {
			out.print("\r\n\r\n");

LogManager.getLogger("jmc");

// This local shadows the config field and holds the admin configuration used for the rest of the
// request.
JRun30Configuration config = null; 
JRun30PropertyManager pm = null;
EjbConfiguration ejbconfig = null;
try {
	// The first request in a session builds the configuration, sets its root from the
	// "jrun.rootdir" context attribute and stores it; later requests reuse the stored object. Any
	// exception here is only printed to stderr and the page carries on.
	if(session.getAttribute("Config") == null)
	{
		config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
		config.setJRunRoot((String)getServletContext()
					.getAttribute("jrun.rootdir"));
		session.setAttribute("Config", config);
	}
	else
		config = (JRun30Configuration)session.getAttribute("Config");


	if(session.getAttribute("PropMgr") == null)
	{
		pm = (JRun30PropertyManager) config.getPropertyManager();
		session.setAttribute("PropMgr", pm);
	}
	else
		pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
	
	
} catch (Exception e) {
	System.err.println(e.getMessage());
}

Authentication auth = null;
try {
  auth = config.getAuthentication(session);
} catch (Exception e) {
  out.println(e.getMessage());
  e.printStackTrace();
}


// Jdk 1.2 check
boolean Jdk12Enabled = false;
// Reads the number after the first dot. For "1.3.1", pos=1, pos2=3 and minorVer=3, so 1.2+
// features are on. For "1.2", the second dot is missing, so pos2 becomes the length 3 and
// minorVer=2. A version with no dot throws in substring, and the catch turns the features on
// anyway.
String jdkVersion = System.getProperty("java.version");
try {
	int pos	= jdkVersion.indexOf(".");
	int majorVer = (new Integer(jdkVersion.substring(0, pos))).intValue();
	
	int pos2	= jdkVersion.indexOf('.', pos + 1);
	if(pos2 == -1)
		pos2		= jdkVersion.length();
	int minorVer = (new Integer(jdkVersion.substring(pos+1, pos2)).intValue());

	// Any version that does not start with "1." also counts as 1.2 or later.
	if (minorVer >= 2 || !System.getProperty("java.version").startsWith("1."))
		Jdk12Enabled = true;

} catch (Exception e) {
	System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
	Jdk12Enabled = true;
}



// EJB
boolean ejbEnabled = false;
if (Jdk12Enabled)
{
	try
	{
		// Only probes whether the deploy tool class can be loaded. If it can't, ejbEnabled stays
		// false and a message goes to stderr.
		Class.forName("cydarex.ejipt.tools.DeployAdmin");
		ejbEnabled = true;
	}
	
	catch (Exception e)
	{
		System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
	}
}

String serialNumber = "";
serialNumber = pm.getPropertyValue("serial", "serial.serial_number");
// Looks at the sixth character of the serial number, lower-cased. A serial whose index-5 character
// is 'P' or 'p' turns EJB off even when the class above loaded; serials shorter than six
// characters leave the flag as it is.
if ((serialNumber != null) && (serialNumber.length() >= 6))
{
	serialNumber = serialNumber.substring(5, 6).toLowerCase();
	if (serialNumber.equals("p"))
	{
		ejbEnabled = false;
		System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
	}
}


if (ejbEnabled)
{
	// The EJB configuration is built and cached in the session only while EJB is enabled.
	if(session.getAttribute("EjbConfig") == null)
	{

		ejbconfig = config.getEjbConfiguration();
		session.setAttribute("EjbConfig", ejbconfig);
	}
	else
		ejbconfig = (EjbConfiguration)session.getAttribute("EjbConfig"); 
}






// **********************************************************************
//** auth checking

String reqURI = request.getRequestURI();
String reqQ = ((request.getQueryString() == null) ? "" : request.getQueryString());
String reqPath = request.getServletPath();

// The login page and installer paths are exempt; without this, the login page would redirect to
// itself.
if (auth.isAuthenticated() || reqPath.endsWith("login.jsp") || reqPath.indexOf("/installer/") != -1) {
	;
} else {
	String msg = ""; 
	if (!reqURI.startsWith("/index.jsp"))
		msg = "2";
	response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
	// The original URI and query are URL-encoded into jrun_ref so the login page can send the user
	// back. With no query, "/nav/jvms_index.jsp" becomes "/nav/jvms_index.jsp?" before encoding.
	// msg is "2" unless the URI starts with "/index.jsp".
	response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msg + "&jrun_ref=" + URLEncoder.encode(reqURI + "?" + reqQ)));
	return;
}




//** JVM へのアクセス権をチェックします
boolean admin = false;
// The check ignores case, so "Admin" and "ADMIN" also get admin rights.
if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin"))
	admin = true;


// Starts as an empty array, so the loops below run zero times if the lookup fails.
String[] validJvms = new String[0];
// ユーザで固有のJVMに絞り込む処理を入れる
try {
	validJvms = auth.getAvailableJvms(); 
} catch(Exception e) {
	System.out.println(e.getMessage());
}

// getLocalHost can throw UnknownHostException; as an IOException, the outer handler rethrows it
// unchanged.
String host = InetAddress.getLocalHost().getHostName();

String referer = "/index.jsp";
String action = "";
String mode = "";
String jvm = "";
String _application = "";
String wa = "";
String page = "";
String jsCallFunction = "";
String jsAlert = "";
String encodJsAlert = "";
String jar = "";
String ejb = "";

// Each parameter goes through the encoding-aware helper and is trimmed; a parameter that is absent
// keeps its default.
if (request.getParameter("jrun_ref") != null) {
	referer = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref");
	referer = referer.trim();
}
if (request.getParameter("jrun_a") != null) {
	action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a");
	action = action.trim();
}
if (request.getParameter("jrun_m") != null) {
	mode = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m");
	mode = mode.trim();
}
if (request.getParameter("jrun_j") != null) {
	jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j");
	jvm = jvm.trim();
}
if (request.getParameter("jrun_wa") != null) {
	wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa");
	wa = wa.trim();
}
if (request.getParameter("jrun_p") != null) {
	page = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p");
	page = page.trim();
}
if (request.getParameter("jrun_jsCallFunction") != null) {
	jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction");
	jsCallFunction = jsCallFunction.trim();
}
if (request.getParameter("jrun_jsAlert") != null) {
	jsAlert = request.getParameter("jrun_jsAlert");
	jsAlert = jsAlert.trim();
}
if (request.getParameter("jrun_encoded_jsAlert") != null) {
	// URL-decodes the value, treats its characters as ISO-8859-1 bytes and decodes those bytes as
	// SJIS, the same charset as the response.
	encodJsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS");
	encodJsAlert = encodJsAlert.trim();
}
if (request.getParameter("jrun_jar") != null) {
	jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar");
	jar = jar.trim();
}
if (request.getParameter("jrun_ejb") != null) {
	ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb");
	ejb = ejb.trim();
}

// Only the part before the first '|' names the JVM
if (jvm.indexOf("|") != -1)
{
	// Keeps only the first token, so "main|extra" becomes "main".
	StringTokenizer st = new StringTokenizer(jvm, "|");
	jvm = st.nextToken();
}
String jvm_key = "jrun_j=" + jvm;


// Checked only for a named user who is not admin and who passed a JVM. "serial" is always refused,
// even when it is in the allowed list, and a refused JVM redirects to the error page.
if (auth.getUserName() != null && !admin && !jvm.equals("")) {
	int i;
	boolean isValidJvm = false;
	for (i = 0; i<validJvms.length; i++) {
		if (validJvms[i].equals(jvm))
			isValidJvm = true;
	}
	
	// ServerManager の処理を除外，JVM としては認容しない
	if (jvm.equals("serial")) {
		isValidJvm = false;
	}

	if (!isValidJvm) {
		// JvmError
		response.sendRedirect("/jvmError.jsp");
		return;
	}
}


// **********************************************************************

String propSet = "";
if (request.getParameter("jrun_propSet") != null) {
	propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet");
	propSet = propSet.trim();
}

String lastProp = propSet;

Vector allactivePropertyNames, activePropertyNames, propertyValues;

allactivePropertyNames	= new Vector();
activePropertyNames 	= new Vector();
propertyValues 			= new Vector();

Dictionary jrun_default;
Dictionary jrun_desc;



String PREFIX = "";

// Descriptions and global defaults are fetched from the property manager once per session and then
// cached.
if(session.getAttribute("jrun_desc") == null)
{
	pm.getDescriptions();
	session.setAttribute("jrun_desc", pm.getDescriptions());
}
else
	jrun_desc = (Dictionary)session.getAttribute("jrun_desc");

if(session.getAttribute("jrun_def") == null)
{
	pm.getGlobals();
	session.setAttribute("jrun_def", pm.getGlobals());
}
else
	jrun_default = (Dictionary)session.getAttribute("jrun_def");




// Geometry
int navWidth = 175;
int alfaControl = 40;
int ynModeYAlfa = 30;
boolean ie50 = true;
int ynModeY = 1;

// ie50 is true when the user agent contains "MSIE". ynModeYAlfa is 0 for agents that contain "win"
// in any case, and 30 otherwise.
if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
	ie50 = true;
else
	ie50 = false;

// Select Alfa 
if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1)
	ynModeYAlfa = 0;
else
	ynModeYAlfa = 30;
	
if (!ie50)
	ynModeY = 0;


String buff2 = "";

String jsCallBackTarget = "";
String jsCallBackFlag = "";
String jsCallBackFunction = "";

if (action.equals("edit")) {
	// Only the "edit" action sets this unload handler markup.
	jsCallBackTarget = "onUnLoad='openerReload();'";
}

String start = "";

			out.print("\r\n");
// Reuses the session-scoped HTML bean, creating it through the helper when absent, then also
// exposes it in page scope.
JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
if (HTML == null) {
JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209);
HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
}
pageContext.setAttribute("HTML", HTML);

			out.print("\r\n\r\n");
			out.print("\r\n<HTML>\r\n<HEAD>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0>\r\n");

            
// For each allowed JVM, prints its status and one line per service name; the configuration
// supplies both.
for(int i=0; i<validJvms.length; i++)
{   
    out.println("<P><B>"+ validJvms[i] +"</B> ステート = " + config.getStatus(validJvms[i]));
	String [] services = config.getServiceNames(validJvms[i]);
	for(int j=0; j<services.length; j++)
    {
	    out.println("<P><I>"+ services[j] + "</I>");
	}
}

			out.print("\r\n \r\n <P>");
			out.print( config.getJRunRoot());
			out.print("\r\n</HTML>\r\n\r\n ");
		} catch (Throwable t) {
			// ServletException, IOException and runtime exceptions are rethrown unchanged; any
			// other Throwable is passed to the helper, which converts it to an exception that is
			// thrown.
			if (t instanceof ServletException)
				throw (ServletException) t;
			if (t instanceof IOException)
				throw (IOException) t;
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			throw JRunJSPStaticHelpers.handleException(t, pageContext);
		} finally {
			jspFactory.releasePageContext(pageContext);
		}
	}
	
	/**
	 * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, which
	 * is unchecked, so callers need no try block.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
