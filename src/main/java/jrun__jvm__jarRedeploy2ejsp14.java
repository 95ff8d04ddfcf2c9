/*
 * Redeploys every EJB jar of one named server JVM and then returns a script-only HTML page that
 * reports the result. Each request reuses or creates the configuration, property manager and EJB
 * configuration kept in the HTTP session, then checks login and JVM ownership before reading its
 * parameters. The redeploy goes through the EJB configuration, after which the property manager is
 * refreshed. The page script sends the result message to the admin header frame and moves this
 * frame to the EJB index for that JVM. The page context is taken at the start of each request and
 * released in the finally block.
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

/*
 * Generated from:
 * /jvm/jarRedeploy.jsp
 */
public class jrun__jvm__jarRedeploy2ejsp14 extends HttpJSPServlet implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory __jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Parallel to __times__ by index, and both arrays end with a null or zero entry.
	 */
	private static final String __dependencies__[] = {
		"/jvm/jarRedeploy.jsp", 
		"/includes/setVars.inc", 
		null	};

	private static final long __times__[] = {
		968842914000L, 
		968842914000L, 
		0L		};


    /**
     * Hands back the static array itself, so every caller shares the same instance.
     */
    public String[]
    __getDependencies()
    {
		return __dependencies__;
    }

    public long[]
    __getLastModifiedTimes()
    {
		return __times__;
    }

	public int
	__getTranslationVersion()
	{
		return 14;
	}

	public void
	_jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
    if ( config == null) {
        config = getServletConfig();
        application = config.getServletContext();
    }
    // Set before the page context is created so that the writer obtained from it encodes output as
    // SJIS.
    response.setContentType("text/html; charset=SJIS");

    // Arguments ask for a session, an 8192-byte buffer and autoflush; the context must be
    // released, which the finally block at the end does.
    PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();
    try{
      out.print("\r\n\r\n");
LogManager.getLogger("jmc");

/**** test auth start ****/	
	
JRun30Configuration config = null;
JRun30PropertyManager pm = null;
EjbConfiguration ejbconfig = null;
try{
	// The first request of a session builds the configuration and stores it under "Config"; later
	// requests reuse that object, and "PropMgr" is cached the same way.
	if(session.getAttribute("Config")==null){
		config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
		config.setJRunRoot((String)this.getServletContext().getAttribute("jrun.rootdir"));
		session.setAttribute("Config", config);
	}else{
		config = (JRun30Configuration) session.getAttribute("Config");
	}
	if(session.getAttribute("PropMgr")==null){
		pm = (JRun30PropertyManager) config.getPropertyManager();
		session.setAttribute("PropMgr", pm);
	}else{
		pm = (JRun30PropertyManager) session.getAttribute("PropMgr");
	}
}catch(Exception ex){
	System.err.println(ex.getMessage());
}
Authentication auth = null;
try{
	auth = config.getAuthentication(session);
 }
 catch(Exception exAuth){
	out.println(exAuth.getMessage());
	exAuth.printStackTrace();
 }

/**** The following part is used for JVM1.2 support. It is a workaround for getting JVM version. ****/
boolean jvm_1_2_or_more;
jvm_1_2_or_more = false;
String jvmVerLine = System.getProperty("java.version");
int firstPeriod, secondPeriod;
int major, minor;
try {
    // Worked cases: "1.3.0" gives minor 3 and sets the flag; "1.1.8" gives minor 1 and leaves it
    // false; "1.2" has no second period, so the end of the string is used and minor is 2; a value
    // with no period makes substring(0, -1) throw, and the catch sets the flag.
    firstPeriod = jvmVerLine.indexOf('.');
    Integer mMajor = new Integer( jvmVerLine.substring( 0, firstPeriod ) );
    major = mMajor.intValue();

    secondPeriod = jvmVerLine.indexOf('.', firstPeriod+1);
    if(secondPeriod==-1){
        secondPeriod = jvmVerLine.length();
    }
    Integer mMinor = new Integer( jvmVerLine.substring( firstPeriod+1, secondPeriod ) );
    minor = mMinor.intValue();
    if(minor >=2 || !System.getProperty("java.version").startsWith("1.")){
        jvm_1_2_or_more = true;
    }
}catch(Exception ex){
    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
    jvm_1_2_or_more = true;
}
boolean ejipt;
ejipt = false;
if(jvm_1_2_or_more){
try {
    // Only the presence of this class is tested; if the lookup fails, ejipt stays false.
    Class ejiptInfo= Class.forName("cydarex.ejipt.tools.DeployAdmin");
    ejipt = true;
}  catch (Exception e) {
    System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
}
}

String unsupportedEdition = "";
String localEdition = "";
String serialNum = pm.getPropertyValue("serial", "serial.serial_number");
// The sixth character (index 5) of the serial number is read; a lowercase or uppercase "p" turns
// EJB support off for this request.
if(serialNum != null && serialNum.length() >= 6) {
    		localEdition = serialNum.substring(5, 6).toLowerCase();
    		if(localEdition.equals("p")) {
    			ejipt = false;
				System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
    		}
}

if(ejipt){
	if(session.getAttribute("EjbConfig")==null){
		ejbconfig = config.getEjbConfiguration();
		session.setAttribute("EjbConfig", ejbconfig);
	}else{
		ejbconfig = (EjbConfiguration) session.getAttribute("EjbConfig");
	}
}
String requestURI = request.getRequestURI();
String query = (request.getQueryString()==null)?"":request.getQueryString();
// Unauthenticated users are redirected unless the servlet path ends in login.jsp or contains
// /installer/. The original URI and query are passed as jrun_ref, and msgId is empty only for
// /index.jsp.
if( !auth.isAuthenticated() && (!request.getServletPath().endsWith("login.jsp")) && request.getServletPath().indexOf("/installer/")==-1){
	String msgId = "";
	if(requestURI.startsWith("/index.jsp")){
		msgId = "";
	}else{
		msgId = "2";
	}
	response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
	response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgId + "&jrun_ref=" + URLEncoder.encode(requestURI + "?" + query)));
	return;
}
// The admin check compares the user name with "admin" without regard to case.
boolean isJRunAdmin = false;
if(auth.getUserName() != null){
	if(auth.getUserName().toLowerCase().equals("admin")){
		isJRunAdmin = true;
	}
}
// Starts empty, so if the lookup fails the ownership loop below finds no match.
String[] availableJvms = new String[0];
try {
	availableJvms = auth.getAvailableJvms();
} catch(Exception ex) {
	System.out.println(ex.getMessage());
}
String serverName = InetAddress.getLocalHost().getHostName();
String url = "/index.jsp"; 
String action = "";
String qs = "";
String logType = "";
String jrun_ref = "";
String jvmName = "";
String method = "";
String wa ="";
String propSet = "";
String description = "";
String jsCallFunction = "";
String jsAlert = "";
String jarPath = "";
String jarChanged = "";
String resURLEncoded;

if(request.getParameter("jrun_ref")!=null) { jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim(); }
if(request.getParameter("jrun_a")!=null) { action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim(); }
if(request.getParameter("jrun_m")!=null) { method = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim(); }
if(request.getParameter("jrun_j")!=null) { jvmName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim(); }
if(request.getParameter("jrun_wa")!=null) { wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim(); }
if(request.getParameter("jrun_p")!=null) { propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim(); }
if(request.getParameter("jrun_jsCallFunction")!=null) { jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim(); }
if(request.getParameter("jrun_jsAlert")!=null) { jsAlert = request.getParameter("jrun_jsAlert").trim(); }
if(request.getParameter("jrun_encoded_jsAlert")!=null) {
	jsAlert = new String (HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
}
if(request.getParameter("jrun_jar")!=null) { jarPath = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim(); }
if(request.getParameter("jrun_ejb")!=null) { jarChanged = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim(); }


// Only the text before the first "|" is kept, so "main|x" becomes "main".
if(jvmName.indexOf("|")!= -1){
	StringTokenizer stCache = new StringTokenizer(jvmName, "|");
	jvmName = stCache.nextToken();
	resURLEncoded = "jrun_j=" + jvmName;
}else{
	resURLEncoded = "jrun_j=" + jvmName;
}
// The empty branch means that a user with no name, the admin, or a request with no JVM skips the
// check; any other user must have the JVM in availableJvms, and the name "serial" is rejected even
// when it is listed.
if(auth.getUserName()==null || isJRunAdmin || jvmName.equals("")){
}else{
	boolean isMyJvm = false;
	for(int i=0; i< availableJvms.length; i++) {
		if(availableJvms[i].equals(jvmName)) {
			isMyJvm = true;
		}
	}

	if(jvmName.equals("serial")){
		isMyJvm = false;
	}
	
	if(!isMyJvm){
		response.sendRedirect("/jvmError.jsp");
		return;
	}
}

String page_title = "";
String server_name="";
if(request.getParameter("jrun_propSet")!=null) { propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim(); }
Vector jvmInfo = new Vector();
Vector jvmName_ADD_En = new Vector();
Vector jvmName_ADD = new Vector();
String parent_key = "";
int jvm_counter = 0;
Object config_object=null;
Object config_adminsocket=null;
// Descriptions and globals are fetched once per session and cached; the local Dictionary variables
// go out of scope at the end of each branch.
if(session.getAttribute("jrun_desc")==null){
	Dictionary jrun_desc = pm.getDescriptions();
	session.setAttribute("jrun_desc", pm.getDescriptions());
}else{
	// get object from session
	Dictionary jrun_desc = (Dictionary) session.getAttribute("jrun_desc");
}
if(session.getAttribute("jrun_def")==null){
	Dictionary jrun_def = pm.getGlobals();
	session.setAttribute("jrun_def", pm.getGlobals());
}else{
	// get object from session 
	Dictionary jrun_def = (Dictionary)session.getAttribute("jrun_def");
}

int elementWidth = 175;
int elementHeight = 40;
int isIE = 0; // ie=1 or other=0
boolean isWindows = true;
// "MSIE" in the user agent marks Internet Explorer; every other browser gets elementHeight 30.
if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1) isIE = 1;
if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) isWindows = false;
if(isIE==0){
	elementHeight = 30;
}

String table_ST="";
String table_ED="";
String display_span ="";
String lowLine="";
String function_Script = "";

if (action.equals("edit")) function_Script = "onUnLoad='openerReload();'";

String ID_bgColor=""; 
String label_1="";
String label_2="";
String label_3="";
String label_4="";

      out.print("\r\n");
      JRunAdminHTML htmlBean = null;
      // The bean named "HTML" is looked up; if it is absent, getAndSetBean creates it, and both
      // branches then read it back from the same scope before it is stored in page scope.
      if ((htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", 3)) == null) {
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHtmlClass != null) ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classFor("cydarex.jrun.admin.JRunAdminHTML")), 3, 209)) 
        	htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
        else htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
      }
      pageContext.setAttribute("HTML", htmlBean);
      out.print("\r\n\r\n");
      out.print("\r\n");
      int dirEnd = 0;
      String message = "";
// The redeploy uses the java.exe property from the JVM's own property section and this process's
// classpath. On success the message is the incoming jsAlert text followed by the success notice;
// on failure jsAlert is dropped and the exception text is used instead.
if((jvmName != null) && (!jvmName.equals(""))){
	message = jsAlert + "このサーバーのすべての Jar が正常に再公開されました。\n";
	try{
		// redeployAllJars(String, String, String);
		// 第一引数 - Jar を撤回/再公開させるためのJVM 名。
			// 第二引数 - サーバーに使用されている java.exe のフルパス。
			// 第三引数 - classpath。
	  	ejbconfig.redeployAllJars(jvmName, pm.getPropertyValue(jvmName, "java.exe") , System.getProperty("java.class.path"));
	}catch(Exception e){
		message = "このサーバーのすべての Jar の再公開中に、次のエラーが発生しました: \\n\\n" + e.getMessage();
		e.printStackTrace();
	}
}else{
	message = jsAlert + "Jar 再公開用のサーバーが指定されていません。";
}
// Runs whether or not a redeploy was attempted, so later reads see fresh properties.
pm.refresh();

      // The message travels URL-encoded in jrun_encoded_jsAlert, and the JVM name is URL-encoded
      // into the EJB index link.
      out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>すべての Jar の結果の再公開</TITLE>\r\n\t<SCRIPT>\r\n\t// Display redeploy results\r\n\ttop.adminHeader.location = \"/adminHeader.jsp?jrun_encoded_jsAlert=");
      out.print(URLEncoder.encode(message));
      out.print("\";\r\n\tself.location = \"/jvm/ejb/index.jsp?jrun_j=");
      out.print(URLEncoder.encode(jvmName));
      out.print("\";\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
    }catch(Throwable t){
      // ServletException, IOException and RuntimeException are rethrown unchanged; any other
      // Throwable, such as an Error, is converted by handleException using the page context.
      try {
        throw t;
      }catch(ServletException e ){ throw e;
      }catch(IOException e ){ throw e;
      }catch(RuntimeException e ){ throw e;
      }catch(Throwable t2 ){
        throw JRunJSPStaticHelpers.handleException(t2, pageContext);
      }
    }finally{__jspFactory.releasePageContext(pageContext);}
	}

  /**
   * Holds the resolved JRunAdminHTML class once it is first needed; classFor turns a
   * ClassNotFoundException into a NoClassDefFoundError that keeps the same message.
   */
  static Class jrunAdminHtmlClass;
  static Class classFor( String name ){
    try{ return Class.forName(name);
    }catch( ClassNotFoundException cnfe ){ throw new NoClassDefFoundError(cnfe.getMessage()); }
  }
}
