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
 * _jspService handles each request. The dependency accessors report which resources feed the page
 * and their modification times, and the static helpers at the end support bean lookup, escaping
 * and exception propagation.
 */
public class jrun__jvm__app__index2ejsp12
  extends HttpJSPServlet
  implements JRunJspPage
{
  /**
   * Set by the first request that reaches _jspService and reused after that; application holds the
   * servlet context taken from config.
   */
  private ServletConfig config;
  private ServletContext application;
  /**
   * Holds this instance as the page object.
   */
  private Object page = this;
  /**
   * Default factory that supplies a PageContext at the start of each request and takes it back in
   * the finally block.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();
  /**
   * Resource paths the page depends on, ending with a null entry; each position matches the same
   * position in __lastModifieds.
   */
  private static final String __dependencies[] = {
"/jvm/app/index.jsp", 
"/includes/setVars.inc", 
"/includes/JRunAdmin.css", 
"/includes/JRunAdmin_nonWin.css", 
null
  };
  /**
   * Modification times paired by index with __dependencies; the trailing 0 lines up with the null
   * terminator, so both arrays have five slots.
   */
  private static final long __lastModifieds[] = {
970670782000L, 
968842914000L, 
967400888000L, 
967400888000L, 
0L
  };

  /**
   * Returns the shared static array itself, so a caller that changes an element changes it for
   * every later caller.
   */
  public String[] __getDependencies()
  {
    return __dependencies;
  }
  public long[] __getLastModifiedTimes()
  {
    return __lastModifieds;
  }
    public int __getTranslationVersion() {
	return 14;
    }

  /**
   * Runs the whole request in a fixed order: session setup, authentication gate, parameter
   * reading, then HTML output. The early returns for redirects still pass through the inner
   * finally block, so the page context is released on those paths too.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
// Outer guard: any Throwable that escapes the inner handlers goes to rethrow unchanged, including
// one thrown by setup before the page context exists.
try {
    // Only the first request finds config null and stores the config and context; later requests
    // skip this block.
    if (config == null) {
  config = getServletConfig();
  application = config.getServletContext();
  }
    // Set before the page context and its writer are obtained, so output is encoded as SJIS, which
    // the localized labels below need.
    response.setContentType("text/html; charset=SJIS");
    JspWriter out=null;
    // Arguments: no error page, a session is required, an 8192-character buffer, and auto-flush
    // when the buffer fills.
    PageContext 
      pageContext=jspFactory.getPageContext(this, request, 
                response, null, true, 8192, true);
    out=pageContext.getOut();
    // Not null here, because the page context was requested with a session.
    HttpSession session=pageContext.getSession();
    // Inner try covers everything after the page context exists, so its finally block can always
    // release it.
    try {

    request.setAttribute("title","EJB \u30d5\u30a9\u30eb\u30c0");

      out.print("\r\n");
      out.print("\r\n\r\n");

	LogManager.getLogger("jmc");	

	JRun30Configuration MyConfig = null;
	JRun30PropertyManager Mypr = null;

// -------------------------------------------------------------------------- 
//
// Setup this session's unique configuration
//
// -------------------------------------------------------------------------- 
      
	try {
	    // Each session gets its own configuration object, created on the first visit and reused
	    // after that. The root directory from the context attribute jrun.rootdir is set before the
	    // object is stored, so later requests see it already set. Exceptions here are written to
	    // standard error and processing continues.
	    if( session.getAttribute("Config") == null ) {
		MyConfig = (JRun30Configuration) Configuration.getConfiguration("JRun30");
		
		MyConfig.setJRunRoot( (String) this.getServletContext().getAttribute("jrun.rootdir") );

	    	session.setAttribute( "Config", MyConfig );
	    } else {
		MyConfig = (JRun30Configuration) session.getAttribute("Config");
	    }
		
	    // The property manager comes from MyConfig, so this block must follow the one above; it is
	    // likewise created once per session and stored under PropMgr.
	    if( session.getAttribute("PropMgr") == null ) {
		Mypr = (JRun30PropertyManager) MyConfig.getPropertyManager();
	    	session.setAttribute("PropMgr", Mypr);
	    } else {
		Mypr = (JRun30PropertyManager) session.getAttribute("PropMgr");
	    }

	} catch( Exception e ){System.err.println( e.getMessage() );}

	// Authentication is read from the session through MyConfig on every request. A failure writes
	// its message into the page output and prints the stack trace.
	Authentication auth = null;
	try { auth = MyConfig.getAuthentication(session); }
	catch(Exception e){
		out.println( e.getMessage() );
		e.printStackTrace();
	}

// -------------------------------------------------------------------------- 
//
// Check for JVM version
//
// -------------------------------------------------------------------------- 

	boolean MyJavaSupported = false;
	// The minor number is the text between the first and second dot. For "1.3.0" the first dot is
	// at index 1 and the next at index 3, so the minor is "3" and the JVM counts as supported.
	// "1.1.8" gives minor 1 and starts with "1.", so it does not.
	String MyJava = System.getProperty("java.version");

	try {
	    // Throws when the version has no dot, because indexOf returns -1 and substring(0, -1)
	    // fails; the catch then treats the JVM as supported. A non-numeric minor, as in
	    // "1.4-beta", also throws and lands in the same catch.
	    int MyJavaMajor = new Integer( MyJava.substring(0, MyJava.indexOf(".")) ).intValue();
	    int MyJavaMinor = 0;
	    int MyIndex = -1;
	    int MyNextIndex = -1;

	    // When there is only one dot, as in "1.2", the minor runs to the end of the string.
	    if((MyIndex = MyJava.indexOf(".")) != -1){
		if((MyNextIndex = MyJava.indexOf('.',MyIndex+1)) == -1)
		    MyNextIndex = MyJava.length();
		MyJavaMinor = new Integer( MyJava.substring(MyIndex+1, MyNextIndex) ).intValue();
	    }

	    // Any version not starting with "1." passes whatever its minor, so "11.0.2" passes with
	    // minor 0. Within 1.x, a minor of 2 or higher passes, which includes "1.10" with minor 10.
	    if( MyJavaMinor >= 2 || !System.getProperty("java.version").startsWith("1.") )
		MyJavaSupported = true;
	    else
		MyJavaSupported = false;
	} catch( Exception j ) {System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002" ); MyJavaSupported = true;}



// -------------------------------------------------------------------------- 
//
// See if Ejipt is available
//
// -------------------------------------------------------------------------- 

	boolean useEjb = false;


	// only look for Ejipt on a 1.2+ JVM
	if(MyJavaSupported)
		try {
			// Loading the class by name tests only that it is on the class path. An Exception such
			// as ClassNotFoundException leaves useEjb false and prints a localized message. The
			// probe runs only when the JVM check passed.
			Class.forName("cydarex.ejipt.tools.DeployAdmin");
			useEjb = true;
		} catch( Exception e ) { System.err.println( new StringBuffer(	"JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002" )
									.append(  "Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>")
									.append( e.getMessage() ).toString() ); }
	String ejiptServerName = "";
		

// determine if the user has the Enterprise version, which covers EJB
	
	String serial = Mypr.getPropertyValue("serial","serial.serial_number");
	// Looks at the sixth character of the serial, lowercased. A serial of six or more characters
	// with 'p' or 'P' there turns EJB support off, even after a successful class probe. A null or
	// shorter serial leaves useEjb as it was.
	if (serial != null)
		if (serial.length() >= 6) {
			String probv;
			probv = serial.substring(5,6).toLowerCase();	
			if (probv.equals("p")) {
				useEjb = false;
				System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
			}
		}
	
	// When EJB support applies, the EJB configuration is fetched from MyConfig once per session
	// and stored under EjbConfig.
	if( useEjb ) {
		if( session.getAttribute("EjbConfig") == null ) {
			session.setAttribute( "EjbConfig", MyConfig.getEjbConfiguration() );
		} else {
			EjbConfiguration c = (EjbConfiguration)session.getAttribute("EjbConfig");
		}
	}


// -------------------------------------------------------------------------- 
//
// Redirect unauthenticated users to the login page
//
// -------------------------------------------------------------------------- 

	String requestedPage 		= request.getRequestURI();
	// A missing query string becomes empty, so the login reference below always has the form
	// path?query. When there was no query, that form ends in a bare "?".
	String queryString			= (request.getQueryString() != null) ? request.getQueryString():"";
	boolean IsAuthenticated 	= auth.isAuthenticated();
	// getServletPath leaves out the context path and path info, so the login.jsp and /installer/
	// tests see only the servlet part of the URL.
	String checkedPage = request.getServletPath();

	// A request passes when the user is authenticated, or when the servlet path ends in login.jsp
	// or contains /installer/. Any other request is redirected, and the rest of the page is
	// skipped.
	if( !( IsAuthenticated || checkedPage.endsWith("login.jsp") || checkedPage.indexOf("/installer/") != -1) ) { 
		String coreRef = "";
		if (!(requestedPage.startsWith("/index.jsp")))
			coreRef = "2";	// login.jsp message code
		// The temporary redirect is built by hand: status 302 plus a Location header, with
		// encodeRedirectURL allowed to add session tracking to the login URL.
		response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY); 
		// Example: a request for /jvm/app/index.jsp with query jrun_j=default gives jrun_msg=2,
		// because the URI does not start with /index.jsp. It also gives
		// jrun_ref=%2Fjvm%2Fapp%2Findex.jsp%3Fjrun_j%3Ddefault; encoding path and query together
		// keeps their '?' and '=' inside one parameter.
		String myresponse = response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + coreRef + "&jrun_ref=" + URLEncoder.encode(requestedPage + "?" + queryString));

		response.setHeader("Location",myresponse); 
		// Returning here still runs the finally block that releases the page context.
		return;
	}

	// Only a user name equal to "admin", ignoring case, sets IsAdmin; a null name leaves it false.
	boolean IsAdmin = false;
	if (auth.getUserName() != null) 
		if (auth.getUserName().toLowerCase().equals("admin"))
			IsAdmin = true;
	// Starts as an empty array, so if the lookup fails the membership check below finds no match.
	String JvmArray[] = new String[0];
	try{ JvmArray = auth.getAvailableJvms(); }
	catch(Exception es){
		System.out.println( es.getMessage() );
	}

	// Resolving the local host name can throw UnknownHostException. It is not caught here, so as
	// an IOException it is rethrown unchanged by the handler at the end.
	String thisServer = InetAddress.getLocalHost().getHostName();

// -------------------------------------------------------------------------- 
//
// Read the request parameters
//
// -------------------------------------------------------------------------- 
	String jvm         = "";
	String propName    = "";
	String AttrName    = "";
	String moreRef     = "";
	String ref         = "";

// Key search code
	String Action      = "";

// Web App code
	String webAppName      = "";

// Flow Control code
	String page				= "/index.jsp";
	String moreUrl			= "";
	String moreWaArg		= "";

// JavaScript alert/locater code
	String jsAlert          = "";
	String jsCallFunction   = "";
	String encoded_jsAlert  = "";

// jar search code
	String Jar			= "";

// EJB code
	String EJB			= "";

  	// Each parameter is read only when present, decoded through
  	// JRunAdminHTML.getParameterWithEncoding and trimmed. An absent parameter keeps its
  	// empty-string default.
  	if(request.getParameter("jrun_ref") != null    ) ref       = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();

  	if(request.getParameter("jrun_a")   != null    ) Action    = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
  	if(request.getParameter("jrun_m")   != null    ) moreRef   = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
  	if(request.getParameter("jrun_j")   != null    ) jvm       = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
  	if(request.getParameter("jrun_wa")   != null    ) webAppName   = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
  	if(request.getParameter("jrun_p")   != null    ) propName  = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();

  	if(request.getParameter("jrun_jsCallFunction")   != null ) jsCallFunction  = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
 	// jrun_jsAlert is read with plain getParameter, unlike its neighbours. The encoded variant
 	// that follows is URL-decoded, turned back into bytes with ISO-8859-1 (which maps each char
 	// from 0 to 255 to the byte of the same value), and those bytes are read again as SJIS text.
 	if(request.getParameter("jrun_jsAlert")   != null ) jsAlert  = request.getParameter("jrun_jsAlert").trim();
// URL-encoded SJIS alert text
 	if(request.getParameter("jrun_encoded_jsAlert") != null ) encoded_jsAlert  = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();


// jar search code
	if(request.getParameter("jrun_jar") != null    ) Jar       = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
// EJB code
	if(request.getParameter("jrun_ejb") != null    ) EJB       = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

	String jvmParam = "";

	// A jrun_j value may carry more text after a '|'; only the first token is kept, so "default|x"
	// becomes "default". Because StringTokenizer skips empty tokens, "|x" becomes "x".
	if( jvm.indexOf("|") != -1 ) {
		StringTokenizer st1 = new StringTokenizer(jvm, "|");
		jvm = st1.nextToken();
	} 

	// Example: jvm "default" gives "jrun_j=default", which starts the query of every menu link.
	jvmParam = "jrun_j=" + jvm;

	// The check applies only when a user name is known and a server was named; an empty jrun_j
	// skips it, and so does an admin user.
	if( auth.getUserName() != null )
		if (!IsAdmin && !jvm.equals("")) {

			// a non-admin user may only view the JVMs available to him, never the serial info

			boolean ok = false;
			// Exact, case-sensitive match against the names from getAvailableJvms; duplicates in
			// the list make no difference.
			for(int i=0;i < JvmArray.length;i++) {
				if (JvmArray[i].equals(jvm))
					ok = true;
			}

			// "serial" is refused even if it appears in the allowed list, so this test must come
			// after the loop.
			if (jvm.equals("serial"))
				ok = false;
			if (!ok) {
				// Uses sendRedirect rather than the hand-built login redirect; returning skips all
				// page output.
				response.sendRedirect("/jvmError.jsp");
				return;
			}
		}

	String propSet = "";

  	if(request.getParameter("jrun_propSet")  != null) propSet   = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();

	Vector both = new Vector();
	Vector old = new Vector();
	Vector fresh = new Vector();

	String msg = "";
// -----------------------------------------------------
//
// put descriptions into session
//

	int HeightToSub = 0;


	Dictionary global = null;
	Dictionary desc = null;
	// Descriptions and globals are stored per session under jrun_desc and jrun_def. Later requests
	// cast the stored values back to Dictionary instead of asking Mypr again.
	if( session.getAttribute("jrun_desc") == null ) {
		desc = Mypr.getDescriptions();
		session.setAttribute("jrun_desc", Mypr.getDescriptions() );
	} else {
		desc = (Dictionary) session.getAttribute("jrun_desc");
	}

	if( session.getAttribute("jrun_def") == null ) {
		global = Mypr.getGlobals();
		session.setAttribute("jrun_def", Mypr.getGlobals() );
	} else {
		global = (Dictionary) session.getAttribute("jrun_def");
	}


	int treeFrameWidth = 175;
	int fontSizeAdjust = 40;
	boolean ie = false;
	boolean win = true;
	
	// Both flags come from the User-Agent header. "MSIE" anywhere sets ie, and the absence of
	// "win" in any letter case clears win. Together they choose one of three stylesheet paths in
	// the HEAD.
	if(request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
		ie = true;
	if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 )
		win = false;
	
	if (!ie)
		fontSizeAdjust = 30;

	// setup onload and onunloads
	String extra11 = "";
	String extra12 = "";

	String tn = "";
	// In edit mode the BODY tag gets an onUnLoad handler that calls openerReload(); otherwise
	// extra12 stays empty.
	if (Action.equals("edit"))
		extra12 = "onUnLoad='openerReload();'";

    String fontSize = "";

	String ext = "";
	String ext2 = "";
	String ext3 = "";
	String eventNext = "";
	out.print("\r\n");

	// session-scoped JRunAdminHTML bean
	JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	// The JRunAdminHTML bean lives in session scope. When it is absent,
	// JRunJSPStaticHelpers.getAndSetBean is asked to supply it, and the session attribute is read
	// back whichever result it gives. The Class object is resolved once and kept in the static
	// field.
	if (HTML == null) {
		if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
				jrunAdminHtmlClass != null ? jrunAdminHtmlClass
				: (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
				PageContext.SESSION_SCOPE, 209)) {
			HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
		} else {
			HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
		}
	}
	// Also stores the session bean in page scope under the same name, HTML.
	pageContext.setAttribute("HTML", HTML);
	out.print("\r\n\r\n");
	out.print("\r\n");
	if(true) {
  // menu entries: url|icon|name|description
  Vector menuItemArray = new Vector();
  String currentPageParams;
  // Every menu link carries the server and the application. Example: jvm "default" and webAppName
  // "shop" give "jrun_j=default&jrun_wa=shop". The names are appended without URL-encoding, so a
  // '|' in either would split the menu entry at that point.
  currentPageParams = jvmParam + "&jrun_wa=" + webAppName;
  // Entries use the url|icon|name|description layout, and all eleven use the same icon. The loop
  // below relies on each entry having these four non-empty fields in this order.
  menuItemArray.addElement("/jvm/app/appVars.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u5909\u6570|\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 \u30b9\u30b3\u30fc\u30d7\u5909\u6570\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/file.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30d5\u30a1\u30a4\u30eb\u306e\u8a2d\u5b9a|\u65e2\u5b9a\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304a\u3088\u3073\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u53c2\u7167\u8a2d\u5b9a\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/jsp.jsp?"+ currentPageParams +"|iApplicationAttribute|JavaServer Pages|JavaServer Pages \u30a8\u30f3\u30b8\u30f3\u306e\u8a2d\u5b9a\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/appLogging.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30ed\u30b0 \u30d5\u30a1\u30a4\u30eb\u306e\u8a2d\u5b9a|\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 \u30ed\u30b0 \u30d5\u30a1\u30a4\u30eb\u306e\u8a2d\u5b9a\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/mimeChaining.jsp?"+ currentPageParams +"|iApplicationAttribute|MIME \u30c1\u30a7\u30fc\u30f3\u5316|MIME \u30bf\u30a4\u30d7\u306b\u3088\u308a\u30c8\u30ea\u30ac\u30fc\u3055\u308c\u308b\u30d5\u30a3\u30eb\u30bf \u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/mimeTypes.jsp?"+ currentPageParams +"|iApplicationAttribute|MIME \u30bf\u30a4\u30d7\u306e\u30de\u30c3\u30d4\u30f3\u30b0|\u30d5\u30a1\u30a4\u30eb\u62e1\u5f35\u5b50\u3068 MIME \u30bf\u30a4\u30d7\u306e\u30de\u30c3\u30d4\u30f3\u30b0\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/ssi.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30b5\u30fc\u30d0\u30fc\u30b5\u30a4\u30c9 \u30a4\u30f3\u30af\u30eb\u30fc\u30c9|.shtml \u30d5\u30a1\u30a4\u30eb (\u6291\u5236) \u306e\u30bf\u30b0\u30ec\u30c3\u30c8\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/aliases.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u5b9a\u7fa9|\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8 \u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3068\u521d\u671f\u5316\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/mappings.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8 URL \u306e\u30de\u30c3\u30d4\u30f3\u30b0|URL \u30d1\u30bf\u30fc\u30f3\u3068\u76ee\u6a19\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8 \u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306e\u30de\u30c3\u30d4\u30f3\u30b0\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/cookies.jsp?"+ currentPageParams +"|iApplicationAttribute|\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u8a2d\u5b9a|\u30bb\u30c3\u30b7\u30e7\u30f3 \u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u3068\u30af\u30c3\u30ad\u30fc\u8a2d\u5b9a\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
  menuItemArray.addElement("/jvm/app/virtualMappings.jsp?"+ currentPageParams +"|iApplicationAttribute|\u4eee\u60f3\u30de\u30c3\u30d4\u30f3\u30b0|\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 \u30d1\u30b9\u3068\u7269\u7406\u30d1\u30b9\u306e\u30de\u30c3\u30d4\u30f3\u30b0\u3092\u5b9a\u7fa9\u3057\u307e\u3059\u3002");
out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n");
out.print("        <TITLE>Enterprise JavaBean \u306e\u60c5\u5831</TITLE>\r\n");

	


	// MSIE agents get the shared stylesheet by link. Other Windows agents get an inline copy with
	// small sizes, mostly 8 and 9pt, and all other agents get an inline copy with mostly 11 and
	// 12pt. Changing a style for those agents means editing both inline copies.
	if ( ie ) {
		out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
	} else if ( win ) {

	// The inline rules for non-MSIE Windows agents sit inside an HTML comment, so an agent that
	// does not read STYLE does not show them as text.
	out.print("\r\n                ");
    out.print("<STYLE>\r\n");
    out.print("<!-- Netscape does NOT accept underscore -->\r\n");
    out.print("<!--\r\n");
    out.print("A { TEXT-DECORATION : none }\r\n");
    out.print("A:hover { COLOR : #996600;\r\n");
    out.print("\tTEXT-DECORATION : underline; }\r\n");
    out.print("BODY { BACKGROUND-COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 10pt; }\r\n");
    out.print("BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 10pt; }\r\n");
    out.print(".cydarex,P  {\r\n");
    out.print("   \tFONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px; }\r\n");
    out.print(".blueBG { BACKGROUND-COLOR : #006043; }\r\n");
    out.print(".header  { FONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 10pt; }\r\n");
    out.print("H2 { FONT-SIZE : 13pt;\r\n");
    out.print("\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n");
    out.print("\tFONT-WEIGHT : bold;\r\n");
    out.print("\tLINE-HEIGHT : 20px; }\r\n");
    out.print(".spacer10pt { FONT-SIZE : 10pt }\r\n");
    out.print(".copyright  { COLOR : black;\r\n");
    out.print("   \tFONT-SIZE : 8pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n");
    out.print(".inverseText { COLOR : #ffffee; }\r\n");
    out.print(".small { FONT-SIZE : 8pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 15px; }\r\n");
    out.print(".infoHeader { COLOR :#006043;\r\n");
    out.print("\tFONT-FAMILY : verdana, arial, helvetica;\r\n");
    out.print("\tFONT-SIZE : 20pt; }\r\n");
    out.print(".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n");
    out.print("\tFONT-SIZE : 9pt; }\r\n");
    out.print("#currentUser  { COLOR : #996633;\r\n");
    out.print("   \tFONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : bold; }\r\n");
    out.print("#brandingLogin { COLOR : 006043;\r\n");
    out.print("\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt; }\r\n");
    out.print("#sectHead { COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 10pt;\r\n");
    out.print("\tFONT-WEIGHT : bold; }\r\n");
    out.print("#sectDesc { COLOR : black;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt; }\r\n");
    out.print("\t\r\n");
    out.print("<!-- Field Heading -->\r\n");
    out.print(".field { BACKGROUND-COLOR : silver;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt; }\r\n");
    out.print("\t\r\n");
    out.print("<!-- Property List/Edit -->\r\n");
    out.print(".contentList { COLOR : #006043;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt; }\r\n");
    out.print(".contentEdit { COLOR : #6B8E23;\r\n");
    out.print("\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 9pt;  }\r\n");
    out.print(".inputStatic { WIDTH:265px;\r\n");
    out.print("   \tFONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px;}\r\n");
    out.print(".inputShort { WIDTH:165px;\r\n");
    out.print("   \tFONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px;}\r\n");
    out.print("\t\r\n");
    out.print("<!-- Key Search -->\r\n");
    out.print(".contentListBlack { COLOR : black;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt; }\r\n");
    out.print(".contentListWhite { COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt; }\r\n");
    out.print("\r\n");
    out.print("<!-- Nav Page Body -->\r\n");
    out.print(".nav { COLOR : blue;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 8pt;  }\r\n");
    out.print("\t\r\n");
    out.print("<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n");
    out.print(".button { BACKGROUND : #006043;\r\n");
    out.print("\tCOLOR : white;\r\n");
    out.print("\tFONT-SIZE : 9pt;\r\n");
    out.print("\tFONT-WEIGHT : bold; }\r\n");
    out.print("\r\n");
    out.print(".highlight { COLOR : #ffffee;}\r\n");
    out.print("\r\n");
    out.print("<!-- Left area error msg for wizards & tools -->\r\n");
    out.print(".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tTEXT-ALIGN : left;\r\n");
    out.print("\tCOLOR : red;\r\n");
    out.print("\tFONT-WEIGHT : normal; }\r\n");
    out.print("\r\n");
    out.print("<!-- Connector Wizard -->\r\n");
    out.print(".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 9pt;\r\n");
    out.print("\tFONT-WEIGHT : normal; }\r\n");
    out.print(".conWhiteFonts { COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 9pt; }\r\n");
    out.print(".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 7pt;\r\n");
    out.print("\tTEXT-INDENT : 0px;\r\n");
    out.print("\tLINE-HEIGHT : 15px; }\r\n");
    out.print(".buttons  {\tWIDTH :70px;\r\n");
    out.print("   \tFONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px; }\r\n");
    out.print(".buttonsWide  { WIDTH : 200px;\r\n");
    out.print("\tFONT-SIZE : 9pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px; }\r\n");
    out.print("-->\r\n");
    out.print("</STYLE>\r\n");
    out.print("\r\n");
    out.print("\r\n        ");
   } else { 
    // Same selectors with larger sizes for non-Windows agents. Unlike the Windows copy, these
    // rules are not wrapped in an HTML comment, and .buttonsWide has no fixed width.
    out.print("\r\n                ");
    out.print("<STYLE>\r\n");
    out.print("<!-- Netscape does NOT accept underscore -->\r\n");
    out.print("A { TEXT-DECORATION : none }\r\n");
    out.print("A:hover { COLOR : #996600;\r\n");
    out.print("\tTEXT-DECORATION : underline; }\r\n");
    out.print("BODY { BACKGROUND-COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 10pt; }\r\n");
    out.print("BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 10pt; }\r\n");
    out.print(".cydarex,P  {\r\n");
    out.print("   \tFONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px; }\r\n");
    out.print(".blueBG { BACKGROUND-COLOR : #006043; }\r\n");
    out.print(".header  { FONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 10pt; }\r\n");
    out.print("H2 { FONT-SIZE : 13pt;\r\n");
    out.print("\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n");
    out.print("\tFONT-WEIGHT : bold;\r\n");
    out.print("\tLINE-HEIGHT : 20px; }\r\n");
    out.print(".spacer10pt { FONT-SIZE : 10pt }\r\n");
    out.print(".copyright  { COLOR : black;\r\n");
    out.print("   \tFONT-SIZE : 11pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n");
    out.print(".inverseText { COLOR : #ffffee; }\r\n");
    out.print(".small { FONT-SIZE : 11pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 15px; }\r\n");
    out.print(".infoHeader { COLOR :#006043;\r\n");
    out.print("\tFONT-FAMILY : verdana, arial, helvetica;\r\n");
    out.print("\tFONT-SIZE : 20pt; }\r\n");
    out.print(".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n");
    out.print("\tFONT-SIZE : 12pt; }\r\n");
    out.print("#currentUser  { COLOR : #996633;\r\n");
    out.print("   \tFONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : bold; }\r\n");
    out.print("#brandingLogin { COLOR : 006043;\r\n");
    out.print("\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt; }\r\n");
    out.print("#sectHead { COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 10pt;\r\n");
    out.print("\tFONT-WEIGHT : bold; }\r\n");
    out.print("#sectDesc { COLOR : black;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt; }\r\n");
    out.print("\t\r\n");
    out.print("<!-- Field Heading -->\r\n");
    out.print(".field { BACKGROUND-COLOR : silver;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt; }\r\n");
    out.print("\t\r\n");
    out.print("<!-- Property List/Edit -->\r\n");
    out.print(".contentList { COLOR : #006043;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt; }\r\n");
    out.print(".contentEdit { COLOR : #6B8E23;\r\n");
    out.print("\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 12pt;  }\r\n");
    out.print(".inputStatic { WIDTH:265px;\r\n");
    out.print("   \tFONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px;}\r\n");
    out.print(".inputShort { WIDTH:165px;\r\n");
    out.print("   \tFONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px;}\r\n");
    out.print("\t\r\n");
    out.print("<!-- Key Search -->\r\n");
    out.print(".contentListBlack { COLOR : black;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt; }\r\n");
    out.print(".contentListWhite { COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt; }\r\n");
    out.print("\r\n");
    out.print("<!-- Nav Page Body -->\r\n");
    out.print(".nav { COLOR : blue;\r\n");
    out.print("\tFONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tFONT-SIZE : 11pt;  }\r\n");
    out.print("\t\r\n");
    out.print("<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n");
    out.print(".button { BACKGROUND : #006043;\r\n");
    out.print("\tCOLOR : white;\r\n");
    out.print("\tFONT-SIZE : 12pt;\r\n");
    out.print("\tFONT-WEIGHT : bold; }\r\n");
    out.print("\r\n");
    out.print(".highlight { COLOR : #ffffee;}\r\n");
    out.print("\r\n");
    out.print("<!-- Left area error msg for wizards & tools -->\r\n");
    out.print(".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n");
    out.print("\tTEXT-ALIGN : left;\r\n");
    out.print("\tCOLOR : red;\r\n");
    out.print("\tFONT-WEIGHT : normal; }\r\n");
    out.print("\r\n");
    out.print("<!-- Connector Wizard -->\r\n");
    out.print(".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 12pt;\r\n");
    out.print("\tFONT-WEIGHT : normal; }\r\n");
    out.print(".conWhiteFonts { COLOR : white;\r\n");
    out.print("\tFONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 12pt; }\r\n");
    out.print(".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n");
    out.print("\tFONT-SIZE : 7pt;\r\n");
    out.print("\tTEXT-INDENT : 0px;\r\n");
    out.print("\tLINE-HEIGHT : 15px; }\r\n");
    out.print(".buttons  {\tWIDTH:70px;\r\n");
    out.print("   \tFONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px; }\r\n");
    out.print(".buttonsWide  { FONT-SIZE : 12pt;\r\n");
    out.print("   \tFONT-FAMILY : arial,sans-serif;\r\n");
    out.print("   \tFONT-WEIGHT : normal;\r\n");
    out.print("   \tFONT-STYLE : normal;\r\n");
    out.print("   \tTEXT-INDENT : 0px;\r\n");
    out.print("   \tLINE-HEIGHT : 17px; }\r\n");
    out.print("\t\r\n");
    out.print("</STYLE>\r\n");
    out.print("\r\n");
    out.print("\r\n        ");
    }
    out.print("\r\n</HEAD> ");
    // extra11 is only ever empty and extra12 holds the optional unload handler. Both are fixed
    // strings, so they go into the BODY tag without escaping.
    out.print("<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 "); out.print(extra11); out.print(" "); out.print(extra12); out.print(">\r\n");
    out.print("\r\n");
    // Layout table with three columns: a 100-pixel icon column, then two columns sharing the rest
    // at 90% and 10%.
    out.print("<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n");
    out.print("<TR>\r\n");

    out.print("        ");
    out.print("<TD WIDTH=\"100\" NOWRAP>&nbsp;</TD>\r\n");
    out.print("        ");
    out.print("<TD WIDTH=\"90%\">&nbsp;</TD>\r\n");
    out.print("        ");
    out.print("<TD WIDTH=\"10%\" NOWRAP>&nbsp;</TD>\r\n");
    out.print("</TR>\r\n");
    out.print("<TR>\r\n");
    out.print("        ");
    // ------------------------------------------------------
    // web application details
    String aliasServer = Mypr.getPropertyValue(jvm, "jrun.server.displayname");
    // The server label falls back to the raw jvm name when jrun.server.displayname is missing or
    // blank.
    if ((aliasServer == null) || (aliasServer.trim().equals("")))
        aliasServer = jvm;

    // Application properties are looked up under the key "jvm|webAppName", for example
    // "default|shop". A blank display name falls back to the application name, and a blank
    // description becomes empty.
    String displaynameProp = Mypr.getPropertyValue(jvm + "|" + webAppName, "web-app.display-name");
    if ((displaynameProp == null) || (displaynameProp.trim().equals("")))
        displaynameProp = webAppName;

    String descriptionProp = Mypr.getPropertyValue(jvm + "|" + webAppName, "web-app.description");
    if ((descriptionProp == null) || (descriptionProp.trim().equals("")))
        descriptionProp = "";

    String mappingPrefix="webapp.mapping.";
    // Asks the property manager for keys under webapp.mapping. matched against webAppName, and
    // joins them with a space after each. Example: keys webapp.mapping./shop and
    // webapp.mapping./store give "webapp.mapping./shop webapp.mapping./store ". The call below is
    // then given the prefix with an empty replacement.
    String[] mappingKeys=Mypr.getPropertyKeysByValue(jvm,mappingPrefix, webAppName);
    String mappings = "";

    for (int i=0;i<mappingKeys.length;i++) {
        mappings = mappings + mappingKeys[i] + " ";
        }
    String mappingsToShow = JRunAdminHTML.searchAndReplace(mappings,mappingPrefix,"");


    out.print("\r\n");
    out.print("        ");
    out.print("<TD ALIGN=\"center\" VALIGN=\"top\"><IMG SRC=\"/images/jmc_icons/iApplication72x72.gif\" WIDTH=\"72\" HEIGHT=\"72\" ALT=\"\" BORDER=\"0\"></TD>\r\n");
    out.print("        ");
    out.print("<TD COLSPAN=2 VALIGN=\"top\">\r\n");
    out.print("                ");
    out.print("<P><H2>");
    // Display name, server, application name, root directory, mappings and description are all
    // passed through htmlEscape, because they come from request parameters or stored properties.
    out.print( htmlEscape(displaynameProp) );
    // The edit and delete links appear twice: as icons beside the title and as bracketed text
    // links. Both pairs put the escaped jrun_j and jrun_wa values inside single-quoted HREF
    // attributes, which htmlEscape covers by also escaping apostrophes.
    out.print(" <A HREF='/jvm/appEdit.jsp?jrun_j="); out.print( htmlEscape(jvm) ); out.print("&jrun_wa="); out.print( htmlEscape(webAppName) ); out.print("'><IMG SRC='/images/jmc_icons/iEditAttribute.gif' BORDER=0 HSPACE=5 ALT='\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u7de8\u96c6'></A>"); out.print(" "); out.print("<A HREF='/jvm/appRemove.jsp?jrun_j="); out.print( htmlEscape(jvm) ); out.print("&jrun_wa="); out.print( htmlEscape(webAppName) ); out.print("'><IMG SRC='/images/jmc_icons/iDelete.gif' BORDER=0 HSPACE=0 ALT='\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u524a\u9664'></A>");
   out.print("\r\n");
    out.print("                ");
    out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH=\"100%\">\r\n");
    out.print("                ");
    out.print("<TR BGCOLOR='#996600'>\r\n");
    out.print("                        ");
    out.print("<TD WIDTH=\"100%\" HEIGHT=1><IMG SRC='/images/clear.gif' HEIGHT=1 WIDTH='100%'></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("</TABLE>");
    out.print(" <SPAN CLASS=\"cydarex\" STYLE=\"color:blue;\">");
    out.print("&nbsp; ");
    out.print("[ <A HREF='/jvm/appEdit.jsp?jrun_j="); out.print( htmlEscape(jvm) ); out.print("&jrun_wa="); out.print( htmlEscape(webAppName) ); out.print("'>\u7de8\u96c6</A> ]");
    out.print(" &nbsp; ");
    out.print("[ <A HREF='/jvm/appRemove.jsp?jrun_j="); out.print( htmlEscape(jvm) ); out.print("&jrun_wa="); out.print( htmlEscape(webAppName) ); out.print("'>\u524a\u9664</A> ]");
    out.print(" &nbsp; ");
   out.print("</SPAN>");
   out.print(" ");
   out.print("</H2></P>\r\n");
    out.print("\r\n");
    out.print("                ");
    out.print("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P><B>\u30b5\u30fc\u30d0\u30fc</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P>"); out.print( htmlEscape(aliasServer) ); out.print("</P></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD HEIGHT=3></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P><B>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u540d</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P>"); out.print( htmlEscape(webAppName) ); out.print("</P></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD HEIGHT=3></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P><B>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30eb\u30fc\u30c8 \u30c7\u30a3\u30ec\u30af\u30c8\u30ea</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
    out.print("                        ");
    // The root directory is read and trimmed inline; unlike the values above, it has no fallback.
    out.print("<TD NOWRAP><P>"); out.print( htmlEscape(Mypr.getPropertyValue(jvm, webAppName+".rootdir").trim())); out.print("</P></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD HEIGHT=3></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P><B>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 \u30d1\u30b9\u306e\u30de\u30c3\u30d4\u30f3\u30b0</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P>"); out.print( htmlEscape(mappingsToShow)); out.print("</P></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD HEIGHT=3></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P><B>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u8aac\u660e</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n");
    out.print("                        ");
    out.print("<TD NOWRAP><P>"); out.print( htmlEscape(descriptionProp) ); out.print("</P></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD HEIGHT=20></TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("</TABLE>\r\n");
    out.print("        ");
    out.print("</TD>\r\n");
    out.print("</TR>\r\n");
    out.print("<TR>\r\n");
    out.print("        ");
    out.print("<TD></TD>\r\n");
    out.print("        ");
    out.print("<TD COLSPAN=2>");
    out.print("\r\n");
    out.print("                ");
    // Coloured header bar above the menu table, spanning both right-hand columns.
    out.print("<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD>\r\n");
    out.print("                                ");
    out.print("<TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
    out.print("                                ");
    out.print("<TR BGCOLOR=\"779900\">\r\n");
    out.print("                                        ");
    out.print("<TD HEIGHT=\"25\" COLSPAN=\"4\" VALIGN=\"bottom\"><P CLASS=\"highlight\">&nbsp;\u30d5\u30a9\u30eb\u30c0 \u30aa\u30d7\u30b7\u30e7\u30f3</P></TD>\r\n");
    out.print("                                ");
    out.print("</TR>\r\n");
    out.print("                                ");
    out.print("</TABLE>\r\n");
    out.print("                        ");
    out.print("</TD>\r\n");
    out.print("                ");
    out.print("</TR>\r\n");
    out.print("                ");
    out.print("</TABLE>\r\n");
    out.print("        ");
    out.print("</TD>\r\n");
    out.print("</TR>\r\n");
    out.print("<TR>\r\n");
    out.print("        ");
    out.print("<TD></TD>\r\n");
    out.print("        ");
    out.print("<TD VALIGN=\"top\"><P>\r\n");
    out.print("                ");
    out.print("<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
    out.print("                ");
    out.print("<TR>\r\n");
    out.print("                        ");
    out.print("<TD>\r\n");
    out.print("                                ");
    out.print("<TABLE BORDER=\"0\" CELLPADDING=\"2\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n");
    out.print("                                ");
    out.print("<TR BGCOLOR=\"E1E8C8\">\r\n");
    out.print("                                        ");
    out.print("<TD WIDTH=\"30\" VALIGN=\"bottom\" NOWRAP HEIGHT=\"25\">&nbsp;</TD>\r\n");
    out.print("                                        ");
    out.print("<TD VALIGN=\"bottom\" NOWRAP><P CLASS=\"small\">&nbsp;\u9805\u76ee</P></TD>\r\n");
    out.print("                                        ");
    out.print("<TD WIDTH=\"100%\" VALIGN=\"bottom\"><P CLASS=\"small\">&nbsp;\u8aac\u660e</P></TD>\r\n");
    out.print("                                ");
    out.print("</TR>\r\n");
    out.print("                                ");

		String itemName = "";
		String itemDesc = "";
		String itemIcon = "";

// Renders one table row for each menu entry, in the order they were added. Each entry is split on
// '|', so an entry with fewer than four non-empty fields would throw an index error here.
for ( int i = 0; i < menuItemArray.size(); i++ ) {
	String curString = (String) menuItemArray.elementAt(i);
	StringTokenizer tokens = new StringTokenizer(curString,"|");
	// countTokens is taken before any nextToken call, so it gives the full field count and sizes
	// the array exactly.
	int numTokens = tokens.countTokens();
	String[] tokenString = new String[numTokens];
	for (int j = 0; j< numTokens; j++) {
		tokenString[j] = tokens.nextToken();
	}
	// default to current window; "url^target" opens the link in the named frame
	String strWindow = "";
	// A '^' in the URL field splits it into the link and a frame name. The frame name is escaped
	// and placed in a TARGET attribute. The fixed parts of the eleven entries contain no '^'.
	if ( tokenString[0].indexOf("^") != -1 ) {
		StringTokenizer tokens1 = new StringTokenizer(tokenString[0],"^");
		tokenString[0] = tokens1.nextToken();
		strWindow = "TARGET='" + htmlEscape(tokens1.nextToken()) + "'";
	}
	itemName = tokenString[2];
	itemDesc = tokenString[3];
	// Example: icon field iApplicationAttribute gives /images/jmc_icons/iApplicationAttribute.gif.
	itemIcon = "/images/jmc_icons/" + tokenString[1] + ".gif";

// Each URL goes through encodeURL first and htmlEscape second, so every '&' in the query,
// including one added by session encoding, becomes &amp; inside the attribute. The icon cell and
// the name cell link to the same URL.
out.print("\r\n                                ");
// The item name and description are HTML-escaped when written into the page.
out.print("<TR BGCOLOR='#ffffee'>\r\n                                        <TD HEIGHT=\"25\" ALIGN=\"center\"><A HREF='"); out.print( htmlEscape(response.encodeURL(tokenString[0]))); out.print("' "); out.print( strWindow ); out.print("><IMG SRC='"); out.print( htmlEscape(response.encodeURL(itemIcon)) ); out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'></A></TD>\r\n                                        <TD NOWRAP><A HREF='"); out.print( htmlEscape(response.encodeURL(tokenString[0]))); out.print("' "); out.print( strWindow ); out.print("><P CLASS=\"small\">&nbsp;"); out.print( htmlEscape(itemName) ); out.print("&nbsp;&nbsp;</P></A></TD>\r\n                                        <TD NOWRAP><P CLASS=\"small\">&nbsp;"); out.print( htmlEscape(itemDesc) ); out.print("&nbsp;</P></TD>\r\n                                </TR>");
out.print("\r\n                                ");
}
out.print("\r\n                                ");
out.print("</TABLE>\r\n");
out.print("                        ");
out.print("</TD>\r\n");
out.print("                ");
out.print("</TR>\r\n");
out.print("                ");
out.print("</TABLE>\r\n");
out.print("        ");
out.print("</TD>\r\n");
out.print("</TR>\r\n");
out.print("</TABLE>\r\n");
out.print("\r\n");
out.flush();
pageContext.include("/includes/copyright.html");
out.print("\r\n");
out.print("\r\n");
out.print("</BODY>\r\n");
out.print("</HTML>\r\n");
out.print("\r\n");
				}
			out.print("\r\n");
		} catch( Throwable e1 ) {
			// ServletException, IOException and any RuntimeException leave unchanged. Any other
			// Throwable, such as an Error, goes to JRunJSPStaticHelpers.handleException with the
			// page context, and whatever it returns is thrown.
			if (e1 instanceof ServletException) throw (ServletException) e1;
			if (e1 instanceof IOException) throw (IOException) e1;
			if (e1 instanceof RuntimeException) throw (RuntimeException) e1;
			throw JRunJSPStaticHelpers.handleException(e1, pageContext);
		} finally {
			// Runs on every exit from the inner try, including the early returns after redirects,
			// so the PageContext obtained above is released each time.
			jspFactory.releasePageContext(pageContext);
		}
} catch (Throwable tx) {
// Anything reaching here, checked or not, is thrown as it is through rethrow.
throw rethrow(tx);
}
}
/**
 * Holds the bean's Class once the session-bean lookup has resolved it; later lookups reuse it.
 */
static Class jrunAdminHtmlClass;
/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
 * message, so the conditional expression that calls it needs no try block.
 */
static Class classForName(String name) {
    try {
        return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
        throw new NoClassDefFoundError(cnfe.getMessage());
    }
}

	// escape text for use in HTML content and attribute values
	static String htmlEscape(String s) {
		// Null input returns null, not an empty string. Example: a<b & 'c' becomes a&lt;b &amp;
		// &#39;c&#39;. Escaping all five characters lets the result go into element text and into
		// single- or double-quoted attributes.
		if (s == null)
			return null;
		// The input length is only the starting capacity; each escaped character adds three to
		// five characters, and the buffer grows as needed.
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

	// return buttons to allow user to restart/start server
	String getRestart(String serverName, int type) {
		// type 1 selects the label "start"; any other value keeps the localized default label.
		String restartString = "\u518d\u8d77\u52d5";
		if (type == 1)
			restartString = "start";
		// Builds a one-button form that posts to /restart.jsp with jrun_j set to serverName.
		// Example: getRestart("default", 1) gives <FORM ACTION='/restart.jsp?jrun_j=default'
		// METHOD='post'><INPUT TYPE='submit' VALUE='start server'></FORM>.
		String  stringToReturn = new StringBuffer("<FORM ACTION='/")
			.append( "restart.jsp" ).append("?" ).append( "jrun_j=" ).append(serverName).append( "' METHOD='post'><INPUT TYPE='submit' VALUE='")
			.append( restartString ).append( " server'></FORM>").toString();
	return stringToReturn;
	} // getRestart


/**
 * Throws its argument after an unchecked cast to T. At the call site T is inferred as an unchecked
 * type, so a checked Throwable can leave _jspService without being wrapped or declared. The method
 * never returns normally; callers write throw rethrow(x) so the statement is known to end there.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T  {
   throw (T)throwable;
}
}
