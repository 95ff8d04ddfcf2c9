/*
 * Serves an admin page that shows and edits the product serial number and the license details kept
 * in the "serial" property section. Each request first gets or creates session-cached
 * configuration, property-manager, description and default objects. It also checks the JVM version
 * and whether an EJB deployment class loads. It then redirects unauthenticated users to the login
 * page, and logs out and redirects any user who is not "admin". On POST it builds a Properties set
 * from the submitted serial fields, validates it through LicenseManager, and only when it is valid
 * replaces every key of the section and commits. It then rereads the stored section, builds a
 * License from it and renders an HTML form whose stylesheet depends on the User-Agent.
 */
import cydarex.jrun.License;
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;
import cydarex.jrun.license.JRun30License;
import cydarex.jrun.license.LicenseManager;
import cydarex.jrun.util.HTMLTools;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Page servlet whose _jspService renders one request. The two static arrays report the page's
 * source files and their modification times through the JRunJspPage accessors.
 */
public class jrun__serial2ejspb extends HttpJSPServlet implements JRunJspPage {

	/**
	 * config and application stay null until the first _jspService call fills them from the
	 * servlet config; later calls reuse them.
	 */
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	/**
	 * Refers to the servlet instance itself, like the JSP implicit page object.
	 */
	private Object page = this;

	/**
	 * Taken once from the default factory and used to obtain and then release the PageContext of
	 * every request.
	 */
	private javax.servlet.jsp.JspFactory _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Paths of the page and its included files, ending in a null entry. __getDependencies returns
     * this shared array directly, so a caller that changes it changes it for every later call.
     */
    private final static String[] __dependencies__ = {
	new String("/serial.jsp"),
	new String("/includes/setVars.inc"),
	new String("/includes/JRunAdmin.css"),
	new String("/includes/JRunAdmin_nonWin.css"),
	null };

    public String[] __getDependencies() {
		return __dependencies__;
    }

    /**
     * One modification time per entry of __dependencies__, in the same order; the final 0L pairs
     * with the null terminator.
     */
    private final static long[] __times__ = {
	980797942000L,
	968842914000L,
	967400888000L,
	967400888000L,
	0L,
    };

    public long[] __getLastModifiedTimes() {
	return __times__;
    }

    public int __getTranslationVersion() {
		return 14;
    }


    /**
     * Every exit path goes through the finally block at the end, so the PageContext is released.
     * This includes the early redirects that return from inside the try block.
     */
    public void _jspService(HttpServletRequest request,
    			          HttpServletResponse response)
			    throws java.io.IOException, ServletException {
	// Runs only while config is unset, so the servlet config and context are looked up once per
	// servlet instance.
	if (this.config == null) {
	    this.config = super.getServletConfig();
	    this.application = this.config.getServletContext();
	}

	// locals
	javax.servlet.jsp.JspWriter out = null;
	javax.servlet.http.HttpSession session = null;
	javax.servlet.jsp.PageContext pageContext = null;

    // The content type is set before the PageContext creates its writer, so the page output uses
    // the SJIS charset.
    response.setContentType("text/html; charset=SJIS");
	// Passes no error page, a required session, an 8192-byte buffer and autoflush. Because the
	// page requires a session, the session read below is available for the attribute caching that
	// follows.
	pageContext = _jspFactory.getPageContext(this, request, response,
						 null, true, 8192, true);
	out = pageContext.getOut();
	session = pageContext.getSession();

	try {
		out.print("\r\n");
		out.print("\r\n\r\n");

		String refPage;

        // ----------------------------------------------------------
        // get/set log manager
		LogManager admLog = LogManager.getLogger("jmc");


		// ----------------------------------------------------------
		// COMMON INCLUDES FOR JRun Admin
			// ----------------------------------------------------------
			// get/set objects in session scope
			cydarex.jrun.admin.JRun30Configuration cConf = null;  // centralized configuration
			cydarex.jrun.admin.JRun30PropertyManager props = null; // property file helper
			cydarex.jrun.admin.Authentication security = null;

			// Config and PropMgr are cached in the session, so all pages of one session share one
			// configuration and one property manager. Any exception here is only written to
			// stderr, and the page goes on.
			try {

				// check to see if these objects already exist in session scope
				// if not, create them
				if ( session.getAttribute( "Config" ) == null ) {
					// configuration instance
					cConf = (cydarex.jrun.admin.JRun30Configuration)cydarex.jrun.admin.Configuration.
							getConfiguration("JRun30");
					//set the JRun root from the servlet context
					cConf.setJRunRoot(((String) getServletContext().getAttribute("jrun.rootdir")));
					session.setAttribute("Config", cConf);
				} else
					cConf = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute( "Config" );

				// property manager instance - helper class
				if ( session.getAttribute( "PropMgr" ) == null ) {
					// The property manager comes from the configuration, so Config must be
					// resolved before PropMgr.
					props = (cydarex.jrun.admin.JRun30PropertyManager)cConf.getPropertyManager();
					session.setAttribute( "PropMgr", props );
				} else
					props = (cydarex.jrun.admin.JRun30PropertyManager)
							session.getAttribute( "PropMgr" );
			} catch ( Exception e) {
				System.err.println( e.getMessage() );
			}
			// authentication object
			try {
				// Authentication is fetched again on every request. A failure prints its message
				// into the page output and its stack trace to stderr.
				security = cConf.getAuthentication(session);
			} catch(Exception ex) {
				out.println(ex.getMessage());
				ex.printStackTrace();
			}

			// Both flags use 0 for no and 1 for yes; providerOK ends at 1 only when every check
			// below passes.
			int jdkOK=0;
			int providerOK=0;

			String jdkVersion = System.getProperty("java.version");
			try {
				// Example: "1.3.1" gives firststop 1, major 1, nextstop 3 and minor 3. A version
				// with no dot, such as "9", makes substring(0, -1) throw, which the catch treats
				// as a 1.2+ JVM.
				int firststop = jdkVersion.indexOf(".");               // find first .
				Integer jdkMajor = new Integer(jdkVersion.substring(0, firststop)); // determine major ver

				int nextstop = jdkVersion.indexOf('.', firststop+1);      // find next .
				// A version with a single dot, such as "1.4", has no second dot, so the minor part
				// runs to the end of the string.
				if(nextstop==-1) nextstop=jdkVersion.length();
				Integer jdkMinor = new Integer(jdkVersion.substring(firststop+1, nextstop)); // determine minor ver
				// "1.1.8" gives minor 1 and starts with "1.", so jdkOK stays 0. "11.0.2" gives
				// minor 0 but does not start with "1.", so jdkOK becomes 1.
				if(jdkMinor.intValue()>=2 || !System.getProperty("java.version").startsWith("1.")) jdkOK=1;
			} catch (Exception e) {
				System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
				jdkOK=1;
			}

			// EJB support needs both the JDK check and a successful load of the deployment class;
			// the loaded Class is only used to prove that the class is present.
			if(jdkOK==1) {
				try {
					Class ejbClass =  Class.forName("cydarex.ejipt.tools.DeployAdmin");
					providerOK=1;
				} catch ( Exception e ) {
					System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage());
					providerOK=0;
				}
			}else{
				providerOK=0;
			}
			String serialNumber = "";
			// The sixth character of the stored serial, compared case-insensitively, decides the
			// edition. "p" at index 5 turns EJB support off, while a missing serial or one shorter
			// than 6 characters leaves providerOK as it was.
			serialNumber = props.getPropertyValue("serial","serial.serial_number");
			if(serialNumber ==null || serialNumber .length() <6) {
			} else {
				if (serialNumber .substring(5,6).toLowerCase().equals("p")) {
					providerOK=0;
					System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
				}
			}
			//Check for license and set JSP EJB variable
			if(providerOK==1){
					// EJB configuration, kept in the session
					if ( session.getAttribute( "EjbConfig" ) == null ) {
						// The EJB configuration is created once per session, and only while
						// providerOK is 1.
						cydarex.jrun.admin.EjbConfiguration ejbConfig = cConf.getEjbConfiguration();
						session.setAttribute( "EjbConfig", ejbConfig );
					} else {
						cydarex.jrun.admin.EjbConfiguration ejbConfig = (cydarex.jrun.admin.EjbConfiguration)
								session.getAttribute( "EjbConfig" );
					}
			}// provider Valid

			// ----------------------------------------------------------
			// get client side request info
			String refPage2 = request.getRequestURI(); // /index.jsp
			// A missing query string becomes "", so the login reference below reads "uri?" rather
			// than "uri?null".
			String queryString = request.getQueryString()==null? "":request.getQueryString();

			// ----------------------------------------------------------
			// re-validate user on EVERY page
			if ( !security.isAuthenticated() &&
				!request.getServletPath().endsWith( "login.jsp" ) &&
				request.getServletPath().indexOf( "/installer/" ) == -1 ) {

				// Reached only for unauthenticated requests outside login pages and the installer
				// path. jrun_msg stays empty when the request came from /index.jsp and is "2"
				// otherwise, and jrun_ref carries the URL-encoded original URI plus its query.
				String msg3check = "";
				if(!refPage2.startsWith("/index.jsp")){
					msg3check = "2";
				}
				// A 302 status and a Location header are set by hand. encodeRedirectURL may add
				// the session id to the login URL, and the return below skips all page output.
				response.setStatus( response.SC_MOVED_TEMPORARILY );
				response.setHeader( "Location", response.encodeRedirectURL( "/security/login.jsp" +
						"?jrun_msg=" + msg3check + "&jrun_ref=" + URLEncoder.encode(refPage2 + "?"+queryString) ) );

				return;
			}


			// ----------------------------------------------------------
			// security - check for valid JVM's
			boolean isAdmin=false;
			// Only the user name "admin", compared case-insensitively, counts as the
			// administrator.
			if ( security.getUserName() != null &&
					security.getUserName().toLowerCase().equals( "admin" ) )
				isAdmin=true;

			// Starts empty, so a failing getAvailableJvms leaves a zero-length list and the jvm
			// check below then finds no match.
			String[] jvms = new String[0];
			try {
				jvms=security.getAvailableJvms();
			} catch (Exception e) {System.out.println(e.getMessage());}

			// ----------------------------------------------------------
			// set jvm vars
			String hostname = java.net.InetAddress.getLocalHost ().getHostName () ;
			String JmcServlet = "/index.jsp";



			// values passed in with the request
			String siteMsg = "";

			String actionPassed = "";
			String jvmPassed = "";
			String ssIndex = "";
			String mPassed = "";
			String pPassed = "";
			String jsCallFunction = "";
			String jsAlerts = "";
			String jarPassed = "";
			String ejbPassed = "";

			// Each request parameter is read only when present and is trimmed; absent parameters
			// keep their "" default.
			if ( request.getParameter("jrun_ref") != null )
				refPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
			if ( request.getParameter("jrun_a") != null )
				actionPassed = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
			if ( request.getParameter("jrun_m") != null )
				mPassed = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
			if ( request.getParameter("jrun_j") != null )
				jvmPassed = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
			if ( request.getParameter("jrun_wa") != null )
				ssIndex = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
			if ( request.getParameter("jrun_p")  != null )
				pPassed = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
			if ( request.getParameter("jrun_jsCallFunction") != null )
				jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();

			// ----------------------------------------------------------
			// used to pass alert mssgs back to the browser window
			if ( request.getParameter("jrun_jsAlert") != null ) {
				// The raw alert text is read without the encoding helper; the encoded variant
				// below replaces it when both are sent.
				jsAlerts = request.getParameter("jrun_jsAlert").trim();
			}
			// ----------------------------------------------------------
			// this is for multi-byte characters
			if ( request.getParameter("jrun_encoded_jsAlert") != null ) {
				// The value is URL-decoded and its ISO-8859-1 bytes are reread as SJIS, so
				// multibyte alert text survives the query string.
				jsAlerts = new String( HTMLTools.urlDecode(
					request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS").trim();
			}

			if ( request.getParameter("jrun_jar") != null )
				jarPassed = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
			if ( request.getParameter("jrun_ejb") != null )
				ejbPassed = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

			// keep only the first jvm of a '|' separated list
			if ( jvmPassed.indexOf( "|" ) != -1 ) {
				// Example: "main|backup" yields "main". A value that is only "|" has no token, and
				// nextToken would throw.
				StringTokenizer st = new StringTokenizer( jvmPassed , "|");
				jvmPassed = st.nextToken();
			}
			// ----------------------------------
			// jrun_j url parameter
			String msg2Url = "jrun_j=" + jvmPassed;

			// ------------------------------------
			// non-admin user without access to the passed JVM
			if ( security.getUserName() != null &&
					!isAdmin &&
					!jvmPassed.equals("") ) {
				// Applies only to non-admin users who passed a jvm: access needs an exact match in
				// the user's jvm list. A repeated entry only sets access to true again.
				boolean access = false;
				for ( int i=0; i< jvms.length; i++ ) {
					if ( jvms[i].equals(jvmPassed) )
						access = true;
				}

				// "serial" is never accepted as a jvm name
				if ( jvmPassed.equals("serial") )
					access = false;

				// The redirect and return end the request before any page HTML is written.
				if ( !access ) {
					response.sendRedirect( "/jvmError.jsp" );
					return;
				}
			}

			// ----------------------------------
			// property set the page was submitted from
			String propSetValue = "";
			// Read when present, like the other parameters, but the value does not take part in
			// the serial handling below.
			if ( request.getParameter("jrun_propSet") != null ) {
				propSetValue = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
			}

			// ----------------------------------------------------------
			String header1 = "";
			String header2 = "";
			// ----------------------------------------------------------
			// set directory reader vars
			String defaultDir = "";
			Vector elements = new Vector(); // elements from directory reader
			Vector filteredElements = new Vector(); // filter elements by ext.
			Vector finalElements = new Vector(); // selected elements for final processing
			String filterPattern = ""; // dummy wildcard
			String rSelPath = ""; // root path of selected file
			boolean isFile = false;
			String rSelDir = null;

			// property descriptions and defaults, kept in the session
			Dictionary descriptions = null;
			// Descriptions are cached per session. On a first visit getDescriptions is called a
			// second time for the stored copy, so the local value and the session value come from
			// separate calls.
			if ( session.getAttribute( "jrun_desc" ) == null ) {
				descriptions = props.getDescriptions();
				session.setAttribute( "jrun_desc", props.getDescriptions() );
			} else
				descriptions = (Dictionary) session.getAttribute( "jrun_desc" );

			Dictionary defaults = null;
			// Defaults are cached the same way, with a separate getGlobals call for the session
			// copy.
			if ( session.getAttribute( "jrun_def" ) == null ) {
				defaults = props.getGlobals();
				session.setAttribute( "jrun_def", props.getGlobals() );
			} else
				defaults = (Dictionary) session.getAttribute( "jrun_def" );


		// ----------------------------------------------------------
		// browser detection
		int frameWidth = 175;
		int descriptionIndent = 40;
		int isIE = 0;
		int isWindows = 1;

		// isIE is set when the User-Agent contains "MSIE". isWindows drops to 0 when the
		// lowercased User-Agent lacks "win", and together they pick the stylesheet below.
		if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 )
			isIE = 1;
		if ( !(request.getHeader("USER-AGENT").toLowerCase().indexOf("win") != -1) )
			isWindows =0;

		// Browsers other than IE get a smaller indent of 30.
		if ( isIE == 0 ) {
			descriptionIndent=30;
		}

		String parms = "";
		String bodyEvents = "";
		String JS_call = "";
		String msg3 = "";

			if (actionPassed.equals("edit")) {
			 	bodyEvents = "onUnLoad='openerReload();'";
			 }

		bodyEvents = "";
		String sslText = "";
		String pageTitle = "";
		String extraJS = "";
		String serverRoot = "";
		String padding = "";

out.print("\r\n");
JRunAdminHTML HTML = null;
// The HTML helper bean lives in session scope. When it is absent, getAndSetBean creates it from
// the class that loadClass loads once and caches in __jsp_bean_type__HTML, and both branches then
// reread the session attribute.
HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            if (HTML == null){
                if (cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", __jsp_bean_type__HTML == null ?
			    (__jsp_bean_type__HTML = loadClass("cydarex.jrun.admin.JRunAdminHTML")) : __jsp_bean_type__HTML,
			    PageContext.SESSION_SCOPE, 209 )) {

			    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
			}else {
				HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
			}
			}
// Copies the session bean into page scope so later lookups by name in this page find it.
pageContext.setAttribute("HTML", HTML);

		out.print("\r\n\r\n");
		out.print("\r\n\r\n");

		// Any authenticated user other than "admin" is logged out and sent to the login page with
		// jrun_msg=3, so the rest of the page runs only for the administrator.
		if ( isAdmin==false ) {
				// clear invalid session
				security.logout();
				response.sendRedirect( "/security/login.jsp?jrun_msg=3" );
				return;
			}

		out.print("\r\n\r\n");

    // leftFrameMsg is printed in the error area at the bottom of the page. A failed commit sets
    // it, and an invalid stored license replaces it.
    String leftFrameMsg = "";
	String rightFrameMsg = "";


    // page name
    String header = "製品シリアル番号";

    // name of keys in properties files
    String property = "serial";

	// display name
	String attribute = "製品シリアル番号";

	// errorMsg is initially blank
	String errorMsg = "";
	String type = "";
	String val = "";
	String val_2x = "";
	String edition = "";
	String licenseType = "";
	String maxConcurrency = "";
	String expiration = "";

	// ----------------------------------------------------------
	// validate any form elements that we may have
	if ("POST".equals( request.getMethod()) ) {
		val = JRunAdminHTML.assignValue( (String)JRunAdminHTML.getParameterWithEncoding(request, response, "serial"), "" );
		val_2x = JRunAdminHTML.assignValue( JRunAdminHTML.getParameterWithEncoding(request, response, "serial_2x"), "" );
		// prop collects exactly the keys that will replace the section, starting with the
		// submitted serial.
		Properties prop = new Properties();
		prop.put("serial.serial_number",val);
		// An install time already stored is kept. When none is stored, a new one is recorded only
		// when the serial has at least 12 characters and its twelfth character is 3, 6 or 9; for
		// example "...6" at index 11 gets getNewInstallDate, and an 11-character serial gets none.
		String val1 = (String) props.getPropertyValue(property, "serial.installtime");
		if (val1==null)
		{
			// the serial type at position 11 decides whether an install time is recorded
			if (!val.equals("") && val.length() >= 12)
			{
				char serialptype = val.charAt(11);
				switch (serialptype) {
					case '3':
					case '6':
					case '9':
						prop.put("serial.installtime", String.valueOf(JRun30License.getNewInstallDate()));
						break;
					default: ;
				};
			}
		} else {
				// Keeps the stored install time, so resubmitting a serial does not reset it.
				prop.put("serial.installtime", val1);
		}
		// upgrade serials take the 2.x serial as well
		if (!val.equals("") && val.length() >= 11 && (val.substring(10,11)).equals("1")) {
			if (!val_2x.equals("")) {
				if (val_2x.indexOf("JSM.UL") != -1) {
					prop.put("JSM.UL", val_2x);
				} else if (val_2x.indexOf("JSM.5") != -1) {
					prop.put("JSM.5", val_2x);
				} else { // Otherwise, we don't know what it is, so just put whatever they typed in
					prop.put("license", val_2x);
				}
				// Once an older serial is given, no install time is written, even one copied from
				// the stored section.
				prop.remove("serial.installtime");
			}
		}
		if ( val.equals("") ) {
			// An empty serial is dropped so the license is judged only on the older-serial key, if
			// one was given.
			prop.remove("serial.serial_number");
		}
		// An invalid set writes nothing; its message goes to jsAlerts and is shown by the onLoad
		// alert.
		License lm = LicenseManager.create(prop);
		if ( !lm.isValid() ) {
			jsAlerts = "入力したシリアル番号は無効です。シリアル番号を確認してもう 1 度入力してください。";
		} else {
			try {
				// ----------------------------------------------------------
				// delete all the props for this section
				String[] keys = props.getPropertyKeys( property, "" );
				// Every existing key of the section is removed first. Keys from an earlier serial,
				// such as an old install time or older-serial key, therefore do not survive next
				// to the new ones.
				for ( int x=0; x<keys.length; x++){
					props.removePropertyValue( property, keys[x] );
				}
				// iterate thru all the properties passed & add them to the PropertyManager
				Enumeration e = prop.propertyNames();
				String key;
				while (e.hasMoreElements()) {
					key = (String)e.nextElement();
					// Writes each collected key into the section; the commit below persists them
					// together.
					props.setPropertyValue( property, key, prop.getProperty(key) );
				}
				// ----------------------------------------------------------
				// write out
				props.commit();
			}catch ( cydarex.jrun.admin.AdminException ex) {
				// leftFrameMsg gets first priority
				if ( leftFrameMsg.equals("") )
					leftFrameMsg += ( "<LI>" +ex.getMessage() );
			}finally{
				// reload the PropertyManager
				props.refresh();
			}
		}
	}

	// ----------------------------------------------------------
	// rebuild the array to necessary Properties object
	String[] keys = props.getPropertyKeys( property, "" );
	// Rebuilt from the stored section rather than from the submission. After an invalid or failed
	// submit, the form therefore shows the values that are actually stored.
	Properties prop = new Properties();
	for ( int x=0; x<keys.length; x++){
		prop.put(keys[x], props.getPropertyValue( property, keys[x] ) );
	}

	// Shows the stored serial, or an empty field when none is stored.
	if (prop.containsKey("serial.serial_number")) {
		val = prop.getProperty("serial.serial_number");
	} else {
		val = "";
	}

	// The older-serial field shows the first key present, in the order JSM.UL, JSM.5, license.
	if (prop.containsKey("JSM.UL")) {
		val_2x = prop.getProperty("JSM.UL");
	} else if (prop.containsKey("JSM.5")) {
		val_2x = prop.getProperty("JSM.5");
	} else if (prop.containsKey("license")) {
		val_2x = prop.getProperty("license");
	} else {
		val_2x = "";
	}

	// The displayed details come from a license built from the stored properties, not from the
	// submitted ones.
	License lic = cydarex.jrun.license.LicenseManager.create(prop);
	if (!lic.isValid()) {
		leftFrameMsg = "ライセンスが無効です。Example 社に有効なライセンスをお尋ねください。";
	} else {

		// The license type is shown only for JRun30License instances; for any other License it
		// stays "".
		if (lic instanceof JRun30License) {
			JRun30License jrl = (JRun30License) lic;
			licenseType = jrl.getLicenseType();
		}

		// A maximum of 0 is shown as "unlimited"; any other number is shown as it is.
		int concurrency = lic.getMaxConcurrency();
		if ( concurrency == 0 )
			maxConcurrency = "unlimited";
		else
			maxConcurrency = String.valueOf(lic.getMaxConcurrency());

		// UNLIMITED_EXPIRATION shows a fixed no-limit text. Otherwise the raw getExpirationDate
		// value is followed by " ---" and a suffix chosen by isExpired, and getEvalDaysLeft
		// appears only in the not-expired branch.
		if ( lic.getExpirationDate() == License.UNLIMITED_EXPIRATION ) {
			expiration = "なし";
		} else {
			expiration = String.valueOf(lic.getExpirationDate())
					+ " ---";
			if ( lic.isExpired() ) {
				expiration += "ありません。";
			} else {
				expiration += lic.getEvalDaysLeft() + "(期限切れ) ";
			}
		}

		edition = lic.getEdition();
		// The edition gets a suffix only when the expiration text ends with the ASCII "(expired)".
		if (expiration.endsWith("(expired)")) {
			edition = edition + " (expired) - reverting to Developer Edition";
		}
	}

out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JRun 3.0 シリアル番号</TITLE>\r\n");
	// IE links the external stylesheet. Other Windows browsers get an inline style with smaller
	// font sizes, and all other browsers get an inline style with larger sizes.
	if ( isIE!=0 ){
out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
 	}else if ( isWindows!=0 ){
out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
out.print("\r\n        ");
	}else{
out.print("\r\n                ");
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
out.print("\r\n        ");
	}//end if style scheme
// jsAlerts is placed inside a single-quoted script string in onLoad, so it passes through
// escapeJsString first.
out.print("\r\n        <SCRIPT SRC=\"/includes/JS_functions.js\"></SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 onLoad=\"adminAlert('");
 out.print(escapeJsString(jsAlerts));
out.print("');\"> <FORM ACTION='");
 // The form posts back to the same request URI, HTML-escaped for the attribute.
 out.print(JRunAdminHTML.escapeHtml(refPage2));
out.print("' METHOD='post'>\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n<TR>\r\n        <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'>\r\n                        <TD HEIGHT=30 COLSPAN=3 VALIGN='bottom'>\r\n                                <P CLASS='highlight'><B>製品シリアル番号</B> <BR><BR> JRun を購入したときに付いていたシリアル番号を入力してください。シリアル番号を入力した後に JRun を再起動すると、JRun Professional、JRun Advanced、または JRun Enterprise の各機能が有効になります。</P></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\r\n                        <TD NOWRAP><P CLASS='small'>&nbsp;シリアル番号&nbsp;&nbsp;</P></TD>\r\n                        <TD WIDTH='100%' NOWRAP>&nbsp;<INPUT TYPE='text' CLASS='inputStatic' NAME='serial' VALUE='");
 out.print(val); 
out.print("' SIZE=20></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\r\n                        <TD NOWRAP><P CLASS='small'>&nbsp;2.x シリアル番号 (アップグレードに必要)&nbsp;&nbsp;</P></TD>\r\n                        <TD WIDTH='100%' NOWRAP>&nbsp;<INPUT TYPE='text' CLASS='inputStatic' NAME='serial_2x' VALUE='");
 out.print(val_2x); 
out.print("' SIZE=20></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\r\n                        <TD NOWRAP><P CLASS='small'>&nbsp;エディション&nbsp;&nbsp;</P></TD>\r\n                        <TD WIDTH='100%' NOWRAP><P CLASS='small'>&nbsp;");
 out.print(edition); 
out.print("</P></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\r\n                        <TD NOWRAP><P CLASS='small'>&nbsp;ライセンス タイプ&nbsp;&nbsp;</P></TD>\r\n                        <TD WIDTH='100%' NOWRAP><P CLASS='small'>&nbsp;");
 out.print(licenseType); 
out.print("</P></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\r\n                        <TD NOWRAP><P CLASS='small'>&nbsp;最大同時要求数&nbsp;&nbsp;</P></TD>\r\n                        <TD WIDTH='100%' NOWRAP><P CLASS='small'>&nbsp;");
 out.print(maxConcurrency); 
out.print("</P></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#ffffee'>\r\n                        <TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\r\n                        <TD NOWRAP><P CLASS='small'>&nbsp;有効期限&nbsp;&nbsp;</P></TD>\r\n                        <TD WIDTH='100%' NOWRAP><P CLASS='small'>&nbsp;");
 out.print(expiration); 
out.print("</P></TD>\r\n                </TR>\r\n                <TR BGCOLOR='#e1e8c8'>\r\n                        <TD COLSPAN=3 ALIGN='left' HEIGHT=35>\r\n                                <TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0>\r\n                                <TR VALIGN='top'>\r\n                                        <TD><INPUT TYPE='submit' CLASS='buttons' VALUE='&nbsp;&nbsp; 更新 &nbsp;&nbsp;'>&nbsp;&nbsp;&nbsp;</TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n</TR>\r\n<TR BGCOLOR='white'>\r\n        <TD ALIGN='right'>\r\n                ");

                // 'add to welcome'
                String addToWelcomeChecked = "";
				// The checkbox starts checked when the admin section holds a key of the form user
				// + ".jmcLink." + property + "." + header, with any spaces in the header turned
				// into underscores.
				if ( props.getPropertyValue( "admin", security.getUserName() + ".jmcLink." + property + "." + JRunAdminHTML.searchAndReplace( header, " ", "_" ) ) != null )
						addToWelcomeChecked = " CHECKED";
out.print("\r\n                <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
 out.print(addToWelcomeChecked); 
// The onClick call passes the section name, the escaped jrun_wa value, the display name and the
// escaped request URI as four quoted script arguments.
out.print(" onClick='addToWelcomePage(\"");
 out.print(property); 
out.print("\", \"");
 out.print(escapeJsString(ssIndex));
out.print("\", \"");
 out.print(attribute);
out.print("\", \"");
 out.print(escapeJsString(refPage2));
out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n</TR>\r\n<TR BGCOLOR='white'>\r\n        <TD CLASS='cydarex'><DIV CLASS='errorMsg'>&nbsp;&nbsp;&nbsp;");
 out.print(leftFrameMsg);
out.print("</DIV></TD>\r\n</TR>\r\n\r\n</TABLE>\r\n</FORM>\r\n\r\n");
		out.flush();
	    pageContext.include( "/includes/copyright.html" );
out.print("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
out.print("\r\n");
        } catch (Throwable ex) {
		// Servlet, IO and runtime exceptions are rethrown unchanged. Any other Throwable,
		// including the NoClassDefFoundError from loadClass, goes to handleException, whose result
		// is thrown.
		if (ex instanceof ServletException) throw (ServletException) ex;
		if (ex instanceof IOException) throw (IOException) ex;
		if (ex instanceof RuntimeException) throw (RuntimeException) ex;
		throw JRunJSPStaticHelpers.handleException(ex, pageContext);
	} finally {
	// Runs on every path, including the early returns after a redirect, so each PageContext taken
	// from the factory is released.
	_jspFactory.releasePageContext(pageContext);
	}
    }

	/**
	 * Static, so the bean class is loaded once and then shared by all requests and sessions.
	 */
	private static Class __jsp_bean_type__HTML = null;

    private static String escapeJsString(String s) {
            if (s == null) return "";
            StringBuffer sb = new StringBuffer(s.length());
            for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20
                                    || c == '\u2028' || c == '\u2029') {
                            String hex = Integer.toHexString(c);
                            sb.append("\\u");
                            // Pads the hex to four digits: '\n' gives "a", which becomes "000a".
                            for (int p = hex.length(); p < 4; p++) sb.append('0');
                            sb.append(hex);
                    } else {
                            sb.append(c);
                    }
            }
            return sb.toString();
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError. That is an Error, not an Exception, so
     * catch blocks for Exception do not stop it.
     */
    static Class loadClass(String pClassName) {
            try {
                    return Class.forName(pClassName);
            }catch (java.lang.ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }
    }


	  /**
	   * Builds a message as an HTML list item. A key that starts with the fixed evaluation prefix
	   * gets the evaluation-limit text, and any other key gets the invalid-license text; the
	   * lowercasing only affects letters that have case.
	   */
	  public String licenseCheck(String licenseKey) {
          String msg = "";
          if ( licenseKey.toLowerCase().startsWith("評価") )
 	        msg = "JRun の評価版では、同時要求は 2 つに制限されています。同時要求を無制限にするには、ライセンス版をご購入ください。";
          else
            msg = "入力したライセンスは無効です。デフォルトにより、サーバーは評価モードに設定され、同時要求は 2 つに制限されます。";
	      return ("<LI>" + msg);
	}


}
