import cydarex.jrun.LogManager;
import cydarex.jrun.admin.AdminException;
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
 * JRun generated Servlet from /properties/addToWelcomePage.jsp.
 */
public class jrun__properties__addToWelcomePage2ejsp20 extends HttpJSPServlet
  implements JRunJspPage {

  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  private JspFactory __jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Dependencies and times pair by index. The trailing null lines up with the trailing 0.
	 */
	private static final String[] __dependencies__ = {"/properties/addToWelcomePage.jsp", "/includes/setVars.inc", null};
	private static final long[] __times__ = {969554075000L, 968842914000L, 0};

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
    // The servlet fields are filled once, on the first request.
    if (config == null) {
      config = getServletConfig();
      application = config.getServletContext();
    }
    response.setContentType("text/html; charset=SJIS");

        // Variable Setup
        PageContext pageContext = __jspFactory.getPageContext(this, request, 
				response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();

    try {
    // HTML // Template Text

        out.print("\r\n\r\n");
	// get configuration from session

	LogManager.getLogger("");
	// This local config hides the servlet field of the same name for the rest of the method.
	JRun30Configuration config = null;
	JRun30PropertyManager      propertyManager = null;
	EjbConfiguration   ejbConfig = null;

	try {
		// get handle on the configuration
		if (session.getAttribute("Config") == null) {
			config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
			config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
			session.setAttribute("Config", config);
		}
		else {
			config = (JRun30Configuration)session.getAttribute("Config");
		}

		// get the JRun property manager
		if (session.getAttribute("") == null) {
			propertyManager = (JRun30PropertyManager)config.getPropertyManager();
			session.setAttribute("", propertyManager);
		}
		else {
			propertyManager = (JRun30PropertyManager)session.getAttribute("");
		}
	}
	catch (Exception ex) {
		System.err.println(ex.getMessage());
		// allow the authentication call below do its job
	}

	// get handle on authentication object
	Authentication auth = null;
	try {
		auth = config.getAuthentication(session);
	}
	catch(Exception ex) {
		out.println(ex.getMessage());
		ex.printStackTrace();
	}

	// determine JRE version
	boolean jre12 = false;
	String version = System.getProperty("java.version");
	try {
		int i = version.indexOf(".");
		// the major version must be numeric
		new Integer(version.substring(0,i)).intValue();
		int next = version.indexOf('.',i+1);
		if (next == -1) {
			next = version.length();
		}
		int minor = new Integer(version.substring(i+1,next)).intValue();
		// "1.2.2" gives minor 2 and turns the flag on, and "1.1.8" leaves it off. Any version not
		// starting with "1." turns it on.
		if (minor >= 2 || !System.getProperty("java.version").startsWith("1.")) {
			jre12 = true;
		}
	}
	catch (Exception ex) {
		System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
		jre12 = true;
	}

	// LINK: EJBTools jar is in JVM's classpath -- JRE 1.2+ and not Express edition
	// check that EJBTools exists on classpath
	boolean ejbtools_exist = false;
	if (jre12) {
		try {
			Class.forName("cydarex.ejipt.tools.DeployAdmin");
			ejbtools_exist = true;
		}
		catch (Exception e) {
			System.err.println(""+e.getMessage());
		}
	}

    // LINK: no EJBTools if Express edition
	String express = "";
	String localSerial = propertyManager.getPropertyValue("serial", "serial.serial_number");
	// Only the sixth character of the serial is read. A null serial, or one shorter than six
	// characters, is skipped.
	if (localSerial != null && localSerial.length() >= 6) {
		express = localSerial.substring(5,6);
		if (express.toLowerCase().equals("")) {
			// express variant of JRun
			ejbtools_exist = false;
			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
		}
	}

    if (ejbtools_exist) {
		if (session.getAttribute("EjbConfig") == null) {
			ejbConfig = config.getEjbConfiguration();
			session.setAttribute("EjbConfig",ejbConfig);
		}
		else {
			ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
		}
	}

	// ----------------- Login Check ---------------------------
	// HLINK: cancel operation unless user is authenticated or already at login page
	String thisPage = "";
	thisPage = request.getRequestURI();
	String queryString = "";
	if (request.getQueryString() != null) {
		queryString = request.getQueryString();
	}

 	// A user who is not logged in is sent to the login page, unless the request is already for
 	// login.jsp or is under /installer/.
 	if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
     
		String err = "";
		// unauthenticated user did something other than request index.jsp
		if (!thisPage.startsWith("/index.jsp")) {
			// jrun_ref below is the URI, a "?" and the query, so with no query it ends in "?".
			err = "2";
		}

		// send redirect to login.jsp resetting the msg parameter for failure branching
		String redirectURL = "/security/login.jsp?jrun_msg=" + err + "&jrun_ref=" + URLEncoder.encode(thisPage+"?"+queryString);

   	 // 302 is the same status as SC_MOVED_TEMPORARILY. The return still runs the finally block
   	 // that releases the page context.
   	 response.setStatus(302);
		response.setHeader("Location",response.encodeRedirectURL(redirectURL));
    	 return;
 	}
		
	// LINK: user is admin or non-admin?
	boolean admin = false;
	// Only the name "admin", in any case, counts as administrator.
	if (auth.getUserName() != null) {
		if (auth.getUserName().toLowerCase().equals("admin")) {
			admin = true;
		}
	}
      
	// LINK: get the JVMs this user is allowed access to

	String []jvmsSplit = new String[0];
	try {
	// On failure the list stays empty, so a non-admin user naming a JVM is redirected below.
	jvmsSplit = auth.getAvailableJvms();
	}catch(Exception ex){
		System.out.println(ex.getMessage());
	}

	// LINK: local system family
	String hostname = InetAddress.getLocalHost().getHostName();

	String localpath = "/index.jsp";	// default local path

 
    // ----------------------- Get Parameters ------------------
	String jsAlert = "";	// default no javascript alert message pop-up

	String parentJspRef = "";
	if(request.getParameter("jrun_ref") != null) {
		parentJspRef = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_ref").trim();
	}
	String parentJspAction = "";
	if(request.getParameter("jrun_a") != null) {
		parentJspAction = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_a").trim();
	}
	String parentJRunName = "";
	if(request.getParameter("jrun_m") != null) {
		parentJRunName = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_m").trim();
	}
	String parentJRun = "";
	if(request.getParameter("jrun_j") != null) {
		parentJRun = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_j").trim();
	}
	String parentJRunWebapp = "";
	if(request.getParameter("jrun_wa") != null) {
		parentJRunWebapp = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_wa").trim();
	}
	String parentJRunPropSet = "";
	if(request.getParameter("jrun_p") != null) {
		parentJRunPropSet = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_p").trim();
	}
	String jsCallFunction = "";
	if(request.getParameter("jrun_jsCallFunction") != null) {
		jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_jsCallFunction").trim();
	}
	if(request.getParameter("jrun_jsAlert") != null) {
		jsAlert = request.getParameter("jrun_jsAlert").trim();
	}
	if(request.getParameter("jrun_encoded_jsAlert") != null) {
		// When both alert parameters are present, the decoded one wins because it is read second.
		// The ISO-8859-1 round trip turns each decoded char back into one byte, and those bytes
		// are then read as Shift_JIS.
		jsAlert = new String((HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert"))).getBytes("ISO-8859-1"),"SJIS").trim();
	}

	// TODO: validate each value entered by the user before setting the new value
	String parentJRunJar = "";
	if(request.getParameter("jrun_jar") != null) {
		parentJRunJar = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_jar").trim();
	}
	String parentJRunProp = "";
	if(request.getParameter("") != null) {
		parentJRunProp = JRunAdminHTML.getParameterWithEncoding(request, response,"").trim();
	}
	// set param parentJRun to only JVM name -- without domain
	String parentJRun_jvm = parentJRun;
	if (parentJRun_jvm.indexOf("|") != -1) {
		// StringTokenizer skips leading delimiters. "main|web" and "|main" both give "main".
		parentJRun_jvm = new StringTokenizer(parentJRun_jvm, "|").nextToken();
	}
	String jrun_j = "jrun_j=" + parentJRun_jvm;
	
	// --------------------- Security -------------------------
	// if this is a non-admin user then check that this user can access the given JVM
	if (auth.getUserName() != null && !admin && !parentJRun_jvm.equals("")) {
		// errJVM becomes true when the JVM is in the user's list, so true here means access is
		// allowed. "serial" is always refused.
		boolean errJVM = false;
		for (int i=0; i<jvmsSplit.length; ++i) {
			if (jvmsSplit[i].equals(parentJRun_jvm)) {
				errJVM = true;
			}
		}
		if (parentJRun_jvm.equals("serial")) {
			errJVM = false;
		}

		if (!errJVM) {
			response.sendRedirect("/jvmError.jsp");
 			return;
		}
    }

	// request to set a single hashed property, as usual for hash properties, 
	// is "var=value"
	String thisVar = "";
	String thisVal = "";
	String propSet = "";
	if(request.getParameter("jrun_propSet") != null) {
		propSet = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_propSet").trim();
	}
        
	// --------------------- Other housekeeping --------------------------

	Vector propertyCategories = new Vector();
	Vector propertyKeys = new Vector();
	Vector propertyValues = new Vector();
	
	// LINK: default description message if the user actually wants the description
	String descKey = "";
	boolean desc = false;
	Dictionary descriptions = null;
	Dictionary globals = null;

	if (session.getAttribute("jrun_desc") == null) {
		descriptions = propertyManager.getDescriptions();
		session.setAttribute("jrun_desc",  propertyManager.getDescriptions());
	}
	else {
		descriptions = (Dictionary)session.getAttribute("jrun_desc");
	}

	if (session.getAttribute("") == null) {
		globals = propertyManager.getGlobals();
		session.setAttribute("",  propertyManager.getGlobals());
	}
	else {
		globals = (Dictionary)session.getAttribute("");
	}

	// ------------------ Set some HTML defaults ---------------------
	int NSwidth		= 175;
	int NSheight	= 40;
	int MSwidth;
	boolean msie		= false;
	boolean win		= true;


	if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
		msie = true;
	}

	// check for windows
	// WARNING: other versions of windows may report different strings via user-agent
    if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
		MSwidth = 0;
	}

	// LINK: de facto support for Browsers --
	if (!msie) {
		MSwidth = 30;
	}
	
	String widthAdjustment = "";
	String heightAdjustment = "";
	String currNameOffset = "";

	// reload the opener when an edit window is closed
	String js;
	if (parentJspAction.equals("edit")) {
		js = "onUnLoad='openerReload();'";
	}
	String bodyTags = "";					// Reset Head Information
	String tableAttributes = "";			// Width, border in Table, etc.
	String tableRowAttributes = "";
	String colAttributes  = "";
	String formAttributes = "";

    // HTML // Template Text

        out.print("\r\n");

	// Instantiate the JSP JRunAdminHTML Bean
        {
          JRunAdminHTML HTML = null;
          // Scope 3 is PageContext.SESSION_SCOPE, so the bean lives in the session.
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
          if (HTML == null) {
            
		  // Both outcomes read the bean back from session scope. The class is loaded on first use
		  // and kept in jRunAdminHtmlClass.
		  if(JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",jRunAdminHtmlClass != null?jRunAdminHtmlClass:(jRunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")),3,209))
                 {
                    HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
		}else{
                    HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
		}
	  }
          pageContext.setAttribute("HTML", HTML);
	}

        out.print("\r\n\r\n");

    // HTML // Template Text

        out.print("\r\n");

	// ----------------------- add to welcomelist ------------
	String sectionName		= JRunAdminHTML.searchAndReplace(request.getParameter("sectionName")," ","_");
	String jmcLinkURL		= request.getParameter("jmcLinkURL");
	// new Boolean(String) is true only for "true" in any case. A missing or different value gives
	// false, and the entry is removed.
	boolean checkOn = new Boolean(request.getParameter("checkOn")).booleanValue(); 

	// append the web application to the JVM name
	if(!parentJRun_jvm.endsWith(parentJRunWebapp)) {
		parentJRun_jvm = parentJRun_jvm + "|" + parentJRunWebapp;
	}

	try {
		if (checkOn) {
			// The key is the user name, the JVM, a dot and the section. User "bob", "main|web" and
			// "My_Page" give "bobmain|web.My_Page". The removal below must build the same key.
			propertyManager.setPropertyValue("admin", auth.getUserName() + "" + parentJRun_jvm + "." + sectionName,jmcLinkURL);
			jsAlert = "このページはウェルカム ページに正常に追加されました。";
		}
		else {
			propertyManager.removePropertyValue("admin", auth.getUserName() + "" + parentJRun_jvm + "." + sectionName);
			jsAlert = "このページはウェルカム ページから正常に削除されました。";
		}

		// commit the change
		propertyManager.commit();
	} catch (AdminException sys) {
		jsAlert = "" + sys.getMessage();
		System.out.println(thisPage + ">> コミット エラー " + sys.getMessage());
	}

	// The alert text travels to adminHeader.jsp as the jrun_jsAlert parameter.
	String nextForward = "/adminHeader.jsp?jrun_jsAlert="+jsAlert;

        out.print("\r\n\r\n");
	// The forward replaces this page's output. The short template text printed above is still in
	// the 8192-byte buffer, and the forward discards it.
	pageContext.forward(nextForward);
    } catch (Throwable e) {
      if (e instanceof ServletException) {
        throw (ServletException) e;
      }
      if (e instanceof IOException) {
        throw (IOException) e;
      }
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw JRunJSPStaticHelpers.handleException(e, pageContext);
    } finally {
      __jspFactory.releasePageContext(pageContext);
    }
  }
	/**
	 * Filled on first use by loadClass and reused by later requests.
	 */
	static Class jRunAdminHtmlClass;
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so callers need not handle a checked
	 * exception.
	 */
	static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

}
