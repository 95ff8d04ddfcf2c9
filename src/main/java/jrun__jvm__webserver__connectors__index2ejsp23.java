/*
 * Serves an administration request about web server connectors and ends by forwarding to
 * connector1.jsp. It first loads the configuration and property manager, or reuses the copies
 * cached in the HTTP session, and decides whether EJB support is on from the Java version, a class
 * lookup and a serial-number property. An unauthenticated user is redirected to the login page. An
 * authenticated user has the jrun_* request parameters read, and a non-admin user must be allowed
 * the requested JVM. Property descriptions, globals and a session-scoped HTML helper bean are then
 * made ready before the forward.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;

import java.io.IOException;
import java.net.InetAddress;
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

public class jrun__jvm__webserver__connectors__index2ejsp23  extends cydarex.jrun.jsp.HttpJSPServlet
implements cydarex.jrun.jsp.JRunJspPage {
  private ServletConfig  config;
  private ServletContext application;

  private Object         page = this;
  private JspFactory   jspFactory = JspFactory.getDefaultFactory();

    /**
     * Matched index by index with times, so each path's entry in times is what
     * __getLastModifiedTimes reports for it.
     */
    private static final java.lang.String[] dependencies = new java.lang.String[]{"/jvm/webserver/connectors/index.jsp", "/includes/setVars.inc",
    null};

  private static final long[] times = new long[]{968628867000L, 968842914000L, 0L};

  public java.lang.String[] __getDependencies() { return dependencies; }
  public long[] __getLastModifiedTimes() { return times; }
  public int __getTranslationVersion() { return 14; }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
    throws ServletException, IOException {

    // Set on the first request only; later requests reuse the stored config and context.
    if (config == null) {
      config = getServletConfig();
      application = config.getServletContext();
    }
    // The SJIS charset matches the SJIS decoding applied to jrun_encoded_jsAlert further down.
    response.setContentType("text/html; charset=SJIS");

    // Creates a page context with a session, an 8192-byte buffer and autoflush, so the whitespace
    // printed before the forward stays uncommitted.
    final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

    final JspWriter out = pageContext.getOut();
    final HttpSession session = pageContext.getSession();

    Throwable _jsp_fake_throwable    = null;

    try {
      out.print("\r\n\r\n");;
      {

LogManager.getLogger("jmc");


	// This local config hides the config field for the rest of the block.
	JRun30Configuration config = null;
	JRun30PropertyManager pm = null;
	Authentication am = null;

	try{
		// The configuration is built once per session and reused on later requests from the same
		// session.
		if(session.getAttribute("Config")==null){
			config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
			config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
	    session.setAttribute("Config", config);
	  }else{
	  	config = (JRun30Configuration)session.getAttribute("Config");
	  }

		// The property manager comes from the session's configuration and is cached under PropMgr
		// in the same way.
		if(session.getAttribute("PropMgr") == null) {
	 		pm = (JRun30PropertyManager)config.getPropertyManager();
	    session.setAttribute("PropMgr", pm);
		}else{
			pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
		}
	}catch (Exception e){
	 System.err.println(e.getMessage());
	}

	try{
		am = config.getAuthentication(session);
	} catch (Exception ex){
		out.println(ex.getMessage());
		ex.printStackTrace();
	}

	//***************************************
	/////////////////////////// BEGIN JVM checking  for 1.2+
	//******************************************
	//determine Java version
	boolean bJRE12 = false;
	String szVer = System.getProperty("java.version");
	// Parses the minor number: "1.3.0" gives a major of 1 and a minor of 3, so bJRE12 is true.
	// "1.1.8" gives a minor of 1 with a "1." prefix, so it stays false. A version with no dot
	// makes substring(0, -1) throw, and the catch then assumes 1.2+.
	try{
		int vj = szVer.indexOf(".");
		new Integer(szVer.substring(0, vj)).intValue(); // major version must be numeric
		int vi = szVer.indexOf('.', (vj+1)); // search the next dot
		if(vi == -1) vi = szVer.length();
		int nMinor = new Integer(szVer.substring((vj+1), vi)).intValue();
		// Any version not starting with "1.", such as "11.0.2", counts as 1.2+ even though its
		// minor number is 0.
		if(nMinor >= 2 || !System.getProperty("java.version").startsWith("1."))
			bJRE12 = true;
	}catch(Exception ex){
		System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
		bJRE12 = true;
	}

	//check EJB (ejipt)
 	boolean bEJB = false;
 	if(bJRE12){
 		try{
 			// Only checks whether the class can be loaded, and only when bJRE12 is true. Failure
 			// leaves bEJB false.
 			Class checkCls = Class.forName("cydarex.ejipt.tools.DeployAdmin");
 			bEJB = true;
 		}catch(Exception ex){
 			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+ex.getMessage());
 		}
 	}
 	String subTitle = "";

 	String srNumber = pm.getPropertyValue("serial","serial.serial_number");
 	// A serial number whose sixth character (index 5) is P or p turns EJB support off even if the
 	// class was found. Shorter serial numbers are ignored.
 	if(srNumber!= null && (srNumber.length()>= 6)) {
 		if(srNumber.substring(5,6).toLowerCase().equals("p")){
 			bEJB = false;
 			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
 		}
 	}
 	if(bEJB){
 		// The EJB configuration is stored once per session when EJB support is on.
 		if(session.getAttribute("EjbConfig")==null){
 			session.setAttribute("EjbConfig",config.getEjbConfiguration());
 		}else{
 			EjbConfiguration ecfg = (EjbConfiguration)session.getAttribute("EjbConfig");
 		}
 	}

 	String jrunURL = request.getRequestURI();
 	// A missing query string becomes "" so the return URL below can always be built.
 	String szParms = request.getQueryString() == null ? "" : request.getQueryString();

	//***************************************
	///////////////////////////// END
	//******************************************

 	if( (!am.isAuthenticated()) && (!request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/")==-1) ){

 		String szMsg = "";
 		// jrun_msg is "2" unless the requested URI starts with /index.jsp.
 		if( !jrunURL.startsWith("/index.jsp") ) szMsg = "2";
 		response.setStatus(302);
 		// The original URI and query go URL-encoded into jrun_ref so the login page can send the
 		// user back. For example, /a.jsp?jrun_j=x becomes %2Fa.jsp%3Fjrun_j%3Dx. A '?' is appended
 		// even when the query is empty.
 		response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+szMsg+"&jrun_ref="+java.net.URLEncoder.encode(jrunURL+"?"+szParms)));

 	}else{

 		//***************************************
 	  /////////////////////////// BEGIN Admin Role
 	  //******************************************
 	  boolean isAdminUser = false;
		// The admin role is given only to the user name "admin", in any letter case.
		if( am.getUserName()!= null && am.getUserName().toLowerCase().equals("admin")){
			isAdminUser = true;
		}

		// Stays an empty array if the lookup throws, so the membership loop below finds no match.
		String[] szJvmList = new String[0];
		try{
			szJvmList = am.getAvailableJvms();
		}catch(Exception ex){
			System.out.println(ex.getMessage());
		}
 		//get jrunhost name.
		
		InetAddress inetAddr = java.net.InetAddress.getLocalHost();
		String sJrunHost = inetAddr.getHostName();// node name

 		String request_uri="/index.jsp";
 		String szMsg    = "";
 		String job      = "";
 		String item     = "";
 		String item_url = "";
 		String mode     = "";
 		String node     = "";
 		String jsCall   = "";
 		String jsAlert  = "";
 		String jar		= "";

 		// Each parameter defaults to "" when absent and is otherwise read through the
 		// encoding-aware helper and trimmed.
 		if (request.getParameter("jrun_ref") != null){
 			request_uri = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_ref").trim();
 		}

 		if (request.getParameter("jrun_a") != null){ // job
 			job = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_a").trim();
 		}

 		if (request.getParameter("jrun_m") != null){ // mode
 			mode = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_m").trim();
 		}

 		if (request.getParameter("jrun_j") != null){ // jvm
	 		node = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_j").trim();
 		}

		if (request.getParameter("jrun_wa") != null){ // web alias
	 		item = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_wa").trim();
 		}

 		if (request.getParameter("jrun_p") != null){ // web alias URL
	 		item_url = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_p").trim();
 		}

 		if (request.getParameter("jrun_jsCallFunction") != null){ // js call function
	 		jsCall = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_jsCallFunction").trim();
 		}

		if (request.getParameter("jrun_jsAlert") != null){ // js alert
		    // Read raw, without the encoding helper.
		    jsAlert = request.getParameter("jrun_jsAlert").trim();
		}

		if (request.getParameter("jrun_encoded_jsAlert") != null){ // js alert
		    String jsAlert_t = request.getParameter("jrun_encoded_jsAlert");
			jsAlert_t = cydarex.jrun.util.HTMLTools.urlDecode(jsAlert_t);
			// The URL-decoded characters are treated as ISO-8859-1 bytes and re-read as SJIS. When
			// both alert parameters are sent, this one wins.
			jsAlert = new String(jsAlert_t.getBytes("ISO-8859-1"), "SJIS").trim();
		}

        if (request.getParameter("jrun_jar") != null){ // jar
		    jar = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_jar").trim();
		}

		if (request.getParameter("jrun_ejb") != null){ // jrun_ejb
		    String jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_ejb").trim();
		}

 		// Keeps only the text before the first '|': "main|extra" becomes "main".
 		if(node.indexOf("|")!=-1){
 			StringTokenizer st = new StringTokenizer(node,"|");
 			node = st.nextToken();
 		}

 		String szJ = "jrun_j="+node;

 		// A named non-admin user may only reach a node listed in szJvmList. The node "serial" is
 		// always refused, and an empty node is not checked.
 		if(am.getUserName() != null && !isAdminUser){
 			if(!node.equals("")){
 				boolean isNodeUser = false;
				for(int i=0; i<szJvmList.length; i++){
					if(szJvmList[i].equals(node)){
						isNodeUser = true;
					}
				}
				if(node.equals("serial"))isNodeUser = false;
				if(!isNodeUser){
					response.sendRedirect("/jvmError.jsp");

					// Returning skips the forward, but the finally block still releases the page
					// context.
					return;
				}
 			}
 		}

 	  //******************************************
 	  /////////////////////////// END Admin Role
 	  //***************************************//***************************************
 	  /////////////////////////// BEGIN Set Properties
 	  //******************************************

 		// Default settings

 		String szMethod = "";
 		String jvmInstance = "";
 		if (request.getParameter("jrun_propSet") != null){
	 		jvmInstance = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_propSet").trim();
 		}

 		Vector extVec = new Vector();
 		Vector rdVec = new Vector();
 		Vector spVec = new Vector();
 		String connectorName="";
 		int releaserc = 0;

 		Object[] arrSPValue = null;
 		Object[] arrEXTValue = null;

	 	// Property descriptions and globals are fetched from the property manager once per session
	 	// and kept under jrun_desc and jrun_def.
	 	if(session.getAttribute("jrun_desc") == null) {
	 		Dictionary propDesc = pm.getDescriptions();
	    		session.setAttribute("jrun_desc", pm.getDescriptions());
			}else{
				Dictionary propDesc = (Dictionary)session.getAttribute("jrun_desc");
			}

		if(session.getAttribute("jrun_def") == null) {
				Dictionary propDef = pm.getGlobals();
	    	session.setAttribute("jrun_def", pm.getGlobals());
			}else{
				Dictionary propDef = (Dictionary)session.getAttribute("jrun_def");
			}

		//pop up window size
		int nWidth = 175, nHeight = 40;
		String szProp1 = "";
		String szProp2 = "";
		String szProp3 = "";

 		boolean isIE = false;
 		boolean isWin = true;
 		// The pop-up height is 40 for user agents containing MSIE and 30 for all others.
 		if (request.getHeader("USER-AGENT").indexOf("MSIE")!=-1) isIE =  true;
 		if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win")==-1) isWin = false;
 		if(!isIE) nHeight = 30;

 		String onUnLoad = "";
 		String onReset  = "";

	// Only the edit job sets an unload handler that reloads the opener window.
	if(job.equals("edit")){
			onUnLoad = "onUnLoad='openerReload();'";
	}


 		String onQueryString = "";
 		String onResize = "";
    String scrollJs = "";

out.print("\r\n");

//Tag name : HTML
cydarex.jrun.admin.JRunAdminHTML HTML;
// Looks for the HTML bean in session scope first.
HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
if(HTML == null) {
    // If the bean is absent, the helper is asked to create it in session scope. Either branch then
    // re-reads it from the session. The Class object is cached in jrunAdminHtmlClass after the
    // first lookup.
    if(JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", (jrunAdminHtmlClass!=null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML"))), javax.servlet.jsp.PageContext.SESSION_SCOPE, 209 )) {
        HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
    } else {
        HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
    }
}
// Also exposes the session bean under the same name in page scope for the forwarded page.
pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n");

 if (request.getParameter("jrun_j") != null){
	 			// Unlike the earlier read, this value is not trimmed and replaces the node that
	 			// had '|' stripped.
	 			node = JRunAdminHTML.getParameterWithEncoding(request, response,  "jrun_j");
 		}

out.print("\r\n\r\n");

// The output so far is only buffered whitespace, so the forward to connector1.jsp can still
// replace it.
pageContext.forward("connector1.jsp");
 	}
      }
    }
    catch (Throwable t) {
      _jsp_fake_throwable = t;
      // ServletException, IOException and RuntimeException are rethrown unchanged. Any other
      // Throwable is passed to handleException, and whatever that returns is thrown.
      if (_jsp_fake_throwable instanceof ServletException) throw (ServletException) _jsp_fake_throwable;
      else if (_jsp_fake_throwable instanceof java.io.IOException) throw (java.io.IOException) _jsp_fake_throwable;
      else if (_jsp_fake_throwable instanceof RuntimeException) throw (RuntimeException) _jsp_fake_throwable;
      else throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(_jsp_fake_throwable, pageContext);
    } finally {
        // Runs on every path, including the redirect, the early return and exceptions.
        jspFactory.releasePageContext(pageContext);
    }

  }

    /**
     * Holds the loaded class once classForName has been called, so later requests skip the lookup.
     */
    static Class jrunAdminHtmlClass;
  static Class classForName(java.lang.String name) {
    try { return Class.forName(name); }
    catch (ClassNotFoundException e) {
      // Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError
      // carrying the same message.
      throw new NoClassDefFoundError(e.getMessage()); }}
}
