/*
 * Renders an administration page that lists each server JVM the signed-in user may see, with a
 * status label, a display name and a description, in a page encoded as Shift_JIS. Per session it
 * builds and caches a configuration object, a property manager, description and default
 * dictionaries and an HTML helper bean, then reuses them on later requests. Users who are not
 * authenticated are redirected to the login page. Users other than admin who ask for a JVM outside
 * their permitted list go to an error page. Each JVM row is first packed into a pipe-delimited
 * string and then split again to write the HTML table.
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

/**
 * JSP processed precompile static class
 *
 */

public class jrun__machine2ejspc extends HttpJSPServlet implements JRunJspPage {

    /**
     * Servlet configuration, filled lazily on the first request. Inside the inner try block of
     * _jspService the name config refers to a local JRun30Configuration that shadows this field.
     */
    private ServletConfig config;
    /**
     * Servlet context, set in the same first-request block as config. The two fields are always
     * assigned together.
     */
    private ServletContext application;
    private Object page = this;
    /**
     * Factory that hands out a PageContext at the start of each request and takes it back in the
     * finally block.
     */
    private JspFactory __jspFactory = JspFactory.getDefaultFactory();

    /**
     * Paths of the page and its included files. The array ends with a null entry, and each index
     * lines up with the same index in __times__.
     */
    private static final String[] __dependencies__;
    /**
     * Last-modified times paired by index with __dependencies__. The final 0 matches the trailing
     * null path.
     */
    private static final long __times__[];
    /**
     * Lazily cached Class for the HTML helper bean. It is filled through classForName the first
     * time a session has no bean.
     */
    static Class jrunAdminHTMLClass;

    static {
        // Seven slots: six real paths plus a null terminator. __times__ must keep the same length
        // so that the indexes stay paired.
        __dependencies__ = new String[7];
        __dependencies__[0] = "/machine.jsp";
        __dependencies__[1] = "/includes/setVars.inc";
        __dependencies__[2] = "/includes/JRunAdmin.css";
        __dependencies__[3] = "/includes/JRunAdmin_nonWin.css";
        __dependencies__[4] = "/includes/contentHeader1.inc";
        __dependencies__[5] = "/includes/contentFooter1.inc";
        __dependencies__[6] = null;


        // Sized to match __dependencies__. Each value is the recorded modification time of the
        // path at the same index.
        __times__ = new long[7];
        __times__[0] = 967400888000L;
        __times__[1] = 968842914000L;
        __times__[2] = 967400888000L;
        __times__[3] = 967400888000L;
        __times__[4] = 967400888000L;
        __times__[5] = 967400888000L;
        __times__[6] = 0L;

    }

    /**
     * Returns the shared static array itself, not a copy, so any change a caller makes would
     * affect every instance.
     */
    public String[] __getDependencies() {
        return __dependencies__;
    }

    /**
     * Returns the shared static times array, index-aligned with __getDependencies().
     */
    public long[] __getLastModifiedTimes() {
        return __times__;
    }

	public int __getTranslationVersion() {
		return 14;
	}

    /**
     * Handles one request in this order: lazy init, page context, session-cached setup,
     * authentication and redirects, parameter parsing, then HTML output. Either redirect returns
     * early, and the finally block still releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
      try {

        // Only the first request reaches this branch; later requests reuse the stored config and
        // application fields.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // The content type is set before the page context and writer are created, so the writer
        // encodes output as SJIS.
        response.setContentType("text/html; charset=SJIS");
        // Arguments: no error page, session required, an 8192-character buffer and autoflush.
        // Because a session is required, getSession below returns a session rather than null.
        PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try {
            // Stored as a request attribute so that the TITLE element further down can print it.
            request.setAttribute("title", "\u30b3\u30f3\u30d4\u30e5\u30fc\u30bf");
            out.print("\r\n");
            out.print("\r\n\r\n");
            LogManager.getLogger("jmc");
            // These locals are filled either freshly or from the session. Any exception while
            // filling them is only printed to stderr, and the request carries on.
            JRun30Configuration config = null;
            JRun30PropertyManager globals = null;
            javax.servlet.ServletContext servCon = null;
            String jrunRoot  = null;

            try {
                // On the first request of a session, builds the JRun30 configuration, points it at
                // the root directory published in the servlet context attribute jrun.rootdir, and
                // caches it in the session under "Config".
                if(session.getAttribute("Config") == null) {
                    config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                    servCon = getServletContext();
                    jrunRoot = (String)servCon.getAttribute("jrun.rootdir"); 
                    config.setJRunRoot(jrunRoot);
                            session.setAttribute("Config", config); //config
                } else {
                        config = (JRun30Configuration)session.getAttribute("Config");
                }
                // The property manager comes from the configuration just resolved and is cached
                // under "PropMgr". Later requests in the same session read both from the session.
                if(session.getAttribute("PropMgr") == null) {
                    globals = (JRun30PropertyManager)config.getPropertyManager();
                        session.setAttribute("PropMgr", globals); //globals
                    } else {
                        globals = (JRun30PropertyManager)session.getAttribute("PropMgr"); 
                    }
                } catch(Exception e) {
                    System.err.println(e.getMessage());
            }


            Authentication auth = null;

            try {
                 // Authentication is resolved against the session. A failure here prints its
                 // message into the page body and a stack trace to stderr, and leaves auth null.
                 auth = config.getAuthentication(session);
            }
            catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }

            // If the version of our JVM  is 1.2 or greater, show EJBs tab.
            boolean jvm12Ok = false;
            // The java.version string decides whether the EJB probe below runs at all.
            String jvmVer = System.getProperty("java.version");

            try
            {
                // check the version...
                int offset = 0;
                // Trace for "1.3.1": idx1=1, major=1, idx2=3, minor=3, so jvm12Ok is true. For
                // "1.1.8" minor is 1 and the string starts with "1.", so it stays false. A version
                // with no dot, such as "17", makes substring(0,-1) throw, and the catch sets
                // jvm12Ok to true.
                int idx1 = jvmVer.indexOf( "." );
                int major = 0, minor = 0;

                    // get major
                    major = (new Integer( jvmVer.substring( offset, idx1 ))).intValue();

                    // get minor
                    int idx2 = jvmVer.indexOf( '.', idx1 + 1 );
                    // If there is only one dot, as in "1.2", the minor part runs to the end of the
                    // string.
                    if ( idx2 == -1 )
                        idx2 = jvmVer.length();
                    minor = (new Integer( jvmVer.substring( idx1 + 1, idx2 ))).intValue();

                    // check
                if ( minor >= 2 || !System.getProperty("java.version").startsWith("1.") )
                        jvm12Ok = true;
            }
            catch ( Exception e )
            {
                // unknown version string: fall back to 1.2+ features
                System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002");
                jvm12Ok = true;
            }

            // EJB detection
            String ejtVersion = "";
            // Becomes true only if the JVM check passed and the DeployAdmin class can be loaded.
            // The serial check below can still clear it.
            boolean ejipt = false;
            if (jvm12Ok) {
                try{
                    // The class is loaded only to test that it is present; the reference is not
                    // used afterwards.
                    Class clazz = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    ejipt = true;
                }catch(Exception e){
                    System.err.println("JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" +
                            ">>" + e.getMessage());
                    ejipt = false;
                }
            }

            // Reads the serial number property from the "serial" property group.
            String serial = globals.getPropertyValue("serial","serial.serial_number");
                    if (serial != null) {
                        if ((serial.length() >= 6)) {
                            // Compares the sixth character, ignoring case. For a serial such as
                            // "ABCDEp123", substring(5,6) is "p", so EJB support is turned off.
                            // Serials shorter than six characters skip the test.
                            if (serial.substring(5,6).toLowerCase().equals("p")) {
                                ejipt = false;
                                System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
                            }
                        }
                    }

            if (ejipt) {
                // The EJB configuration is created once per session and cached under "EjbConfig".
                if(session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", config.getEjbConfiguration());
                } else {
                    EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
                }
            }

            //get servlet full request path
            String servletRequestUri = request.getRequestURI();
            //get servlet args
            String argQueryString;
            // A missing query string becomes "" so that the login redirect can append it without
            // printing "null".
            if(request.getQueryString() == null) {
                argQueryString = "";
            } else {
                argQueryString = request.getQueryString();
            }

            // Send unauthenticated users to the login screen (jrun_msg=2 unless coming from /index.jsp)
                    if( (!auth.isAuthenticated()) && (!request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/")==-1)) {
                            // Empty by default. It becomes "2" unless the request URI starts with
                            // /index.jsp.
                            String loginMsg = "";
                            if (!servletRequestUri.startsWith("/index.jsp"))
                                            loginMsg = "2";
                                            // Only this assignment depends on the URI test.
                                            // setStatus, the Location header and the return run
                                            // for every unauthenticated request that is not for a
                                            // login or installer page.
                                            response.setStatus(302);
                                            // Example: a request for /machine.jsp?a=b gives
                                            // Location /security/login.jsp?jrun_msg=2&jrun_ref=
                                            // followed by the URL-encoded "/machine.jsp?a=b". With
                                            // no query string, jrun_ref ends in an encoded "?".
                                            response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp"+"?jrun_msg=" + loginMsg + "&jrun_ref=" + URLEncoder.encode(servletRequestUri + "?" + argQueryString)));
                                            return;
                    }
            boolean isUserAdmin = false;
            // The user name is compared with "admin" ignoring case, so "Admin" and "ADMIN" also
            // count as the administrator.
            if (auth.getUserName() != null) {
                if ( auth.getUserName().toLowerCase().equals("admin") )
                    isUserAdmin = true;
            }

            // only allow the user to see the JVMs assoc with the permission, not CREATE or DELETE
            String jvms[] = new String[0];
            try {
                // If this throws, jvms stays the empty array. The table then has no rows, and a
                // non-admin user who names a JVM is sent to the error page.
                jvms = auth.getAvailableJvms();
            }
            catch (Exception e) {
                System.out.println(e.getMessage());
            }
            

            // getLocalHost can throw UnknownHostException, which is an IOException and is passed
            // through unchanged by the handler below.
            InetAddress localhost = InetAddress.getLocalHost();
            String hostName = localhost.getHostName();
            String sRet = "/index.jsp";
            String jrunAction = "";        // a
            String jvm = "";            // j
            String mode = "";
            String earName = "";        //ear
            String jrunWA = "";            // wa
            String jrunPage = "";        // p
            String jrunJSCallFunction = "";// jsCallFunction
            String jrunJSAlert = "";    // jsAlert 
            String jrunEncodedJSAlert = "";    // jsAlert 
            String jarName = "";
            String ejbName = "";
            if (request.getParameter("jrun_ref") != null) {
                String fwdRef = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            }
            // Each jrun_* parameter is optional. A missing one leaves the default empty string,
            // and a present one is decoded through the helper and trimmed.
            if (request.getParameter("jrun_a") != null)
                jrunAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();    // page (ie. edit, list, etc)
            if (request.getParameter("jrun_m") != null)
                mode = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();        // current jmc layout mode (basic, advanced)
            if (request.getParameter("jrun_j") != null)
                jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();            // current jvm
            if (request.getParameter("jrun_wa") != null)
                jrunWA = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();        // sub page action (add, remove, etc)
            if (request.getParameter("jrun_p") != null)
                jrunPage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();        // sub page (ie. services, iisconnectors, etc)
            if (request.getParameter("jrun_jsCallFunction") != null)
                jrunJSCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();    // javascript pop up call
            // Unlike its neighbours, this parameter is read raw with getParameter rather than
            // through getParameterWithEncoding.
            if (request.getParameter("jrun_jsAlert") != null)
                jrunJSAlert = request.getParameter("jrun_jsAlert").trim();                            // javascript pop up alert
            if (request.getParameter("jrun_encoded_jsAlert") != null) {
                // The URL-decoded text is turned back into raw bytes with ISO-8859-1, which maps
                // one char to one byte. Those bytes are then read as SJIS, so multibyte characters
                // come through intact.
                byte b[] = HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1");
                jrunEncodedJSAlert = new String(b,"SJIS").trim();                                                            // decode javascript pop up alert
            }
            if (request.getParameter("jrun_jar") != null)
                jarName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();        // jar (WEB-INF/classes) and util folders
            if (request.getParameter("jrun_ejb") != null)
                ejbName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();        // ejb (EJB-INF) container

                        
            // strip off description (use jvmName ONLY)
            if (jvm.indexOf("|") != -1)
                    jvm = new StringTokenizer(jvm,"|").nextToken();   //get the first tok string
            // Only the part before the first "|" remains, for example "default|Default Server"
            // becomes "default".
            String linkJvm = "jrun_j=" + jvm;

            // if jvm is in request and user is anyone other than admin, check if user has access to jvm
            if(auth.getUserName() != null) {
                // Applies only to a signed-in user who is not admin and who named a JVM. Admin and
                // requests without jrun_j skip the check.
                if ( (isUserAdmin == false) && (jvm.equals("") == false ) ) {
                    boolean jvmAuthOk = false;

                    // Linear scan of the permitted list. An exact, case-sensitive match grants
                    // access.
                    for (int i=0;i<jvms.length;i++) {
                        if ( jvms[i].equals(jvm) )
                            jvmAuthOk = true;
                    }
                    // A JVM named "serial" is refused for non-admin users even if it appears in
                    // the permitted list.
                    if ( jvm.equals("serial") )
                        jvmAuthOk = false;

                    if (jvmAuthOk == false) {
                        // sendRedirect commits the response. Returning right away keeps any HTML
                        // from being written after it.
                        response.sendRedirect("/jvmError.jsp");
                        return;
                    }
                }
            }

            String webapp = "";
            String jrunEar = "";
            String jrunPropertySet = "";
            Vector v = new Vector();
            Vector jvmNameDescList = new Vector();
            Vector priorities = new Vector();


            // Optional property-set selector, read the same way as the other jrun_* parameters.
            if (request.getParameter("jrun_propSet") != null)
                jrunPropertySet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();        // properties page

            // get descriptions list or globals from session, otherwise get from PropertyManger
            String globalName = "";
            int priority = 0;
            Dictionary jrun_desc = null;
            Dictionary jrun_def = null;    // defaults

            // Descriptions are fetched from the property manager once per session.
            // globals.getDescriptions() is called a second time to supply the cached value.
            if(session.getAttribute("jrun_desc") == null) {
                jrun_desc = globals.getDescriptions();
                session.setAttribute("jrun_desc", globals.getDescriptions());
            } else {
                jrun_desc = (Dictionary) session.getAttribute("jrun_desc");
            }
             
            // Defaults are cached once per session from globals.getGlobals(). On later requests
            // the session copy is used.
            if(session.getAttribute("jrun_def") == null){
                if (jvm != null) {      
                    jrun_def = globals.getGlobals();
                }
                session.setAttribute("jrun_def", globals.getGlobals());
            } 
            else {
                jrun_def = (Dictionary) session.getAttribute("jrun_def");
            }
                
            int tableWidthLimit = 175;    // table width (without menu system)
            // Starts at 40 and drops to 30 when the user agent does not contain "MSIE".
            int tableHeightLimit = 40;
            boolean isIE4 = false;
            boolean isWindows = true;
            // A request without a User-Agent header makes getHeader return null, and indexOf then
            // throws.
            if( (request.getHeader("USER-AGENT").indexOf("MSIE")) != -1)
                    isIE4 = true;
            // The lowercase check means "Windows" or "WIN" both count. Any agent without "win"
            // takes the non-Windows stylesheet.
            if( (request.getHeader("USER-AGENT").toLowerCase().indexOf("win")) == -1 )
                    isWindows = false;
            if(!isIE4)
                    tableHeightLimit = 30;

            String jrunBanner = "";
            String onUnLoadReload = "";
            String debugData = "";

            // For the edit action the BODY tag gets an onUnLoad handler that calls openerReload().
            if (jrunAction.equals("edit"))
                    onUnLoadReload = "onUnLoad='openerReload();'";

            // JRun heading banner variables
            boolean showInfo = false;
            String info = "";
            String bigHeader = "";
            String sideBar = "";
            String title = "";
            out.print("\r\n");
            // The helper bean lives in session scope. When it is missing, getAndSetBean is asked
            // to create and store it, and both branches then read it back from the session.
            JRunAdminHTML htmldoc = (JRunAdminHTML) pageContext.getAttribute("HTML",PageContext.SESSION_SCOPE);
            if (htmldoc == null) {
                // The class is resolved once and kept in jrunAdminHTMLClass. classForName turns
                // ClassNotFoundException into an Error so that it can be used inside this
                // expression.
                if (JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML", jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), PageContext.SESSION_SCOPE, 209)) {
                    htmldoc = (JRunAdminHTML) pageContext.getAttribute("HTML",PageContext.SESSION_SCOPE);
                } else {
                    htmldoc = (JRunAdminHTML) pageContext.getAttribute("HTML",PageContext.SESSION_SCOPE);
                }
            }
            // Also exposed in page scope under the same name "HTML".
            pageContext.setAttribute("HTML", htmldoc);
            out.print("\r\n\r\n");
            out.print("\r\n");
            out.print("<HTML>\r\n<HEAD>\r\n\t<TITLE>Jrun \u7ba1\u7406\u30b3\u30f3\u30bd\u30fc\u30eb: ");
            // Prints the title request attribute set at the start of the page.
            out.print( request.getAttribute("title") );
            out.print("</TITLE>\r\n");
            // Three stylesheet choices: IE links the external CSS file, other Windows browsers get
            // an inline block with small fonts, and all remaining browsers get the inline block
            // with larger fonts.
            if (isIE4) {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if ( isWindows ) {
                out.print("\r\n\t\t");
                // Inline copy of the Windows styles used for browsers other than IE. Fonts are
                // mostly 8 to 10pt here, against 11 to 12pt in the non-Windows block.
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            } else {
                // non-Windows browsers get larger font sizes
                out.print("\r\n\t\t");
                // Same classes as the Windows block with larger font sizes. .buttonsWide has no
                // WIDTH in this variant.
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n\t");
            }
            out.print("\r\n\t<SCRIPT SRC=\"");
            // encodeURL can add the session ID to the script URL when the client does not keep
            // session cookies.
            out.print(response.encodeURL("/includes/JS_functions.js"));
            out.print("\"></SCRIPT>\r\n</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
            // Either empty or the onUnLoad attribute chosen for the edit action.
            out.print(onUnLoadReload);
            out.print(">\r\n\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\r\n");
            // A non-empty sideBar gives a header row with bigHeader and a left sidebar column. An
            // empty sideBar emits only an empty leading cell.
            if ( (sideBar.equals("")) == false ) {
            out.print("\r\n<TR>\r\n\t<TD COLSPAN=2 WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR>\r\n\t\t\t<TD ROWSPAN=2 WIDTH=85><IMG SRC='/images/bigFolderTop.gif' WIDTH=85 HEIGHT=60 BORDER=0></TD>\r\n\t\t\t<TD WIDTH='100%' VALIGN='top' CLASS='infoHeader'>&nbsp;&nbsp;");
            out.print(bigHeader);
            out.print("<BR><HR SIZE=1> </TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n<TR VALIGN='top'>\r\n\t<TD WIDTH=150 CLASS='leftInfoArea' NOWRAP><IMG SRC='/images/bigFolderBottom.gif' WIDTH=84 HEIGHT=30 BORDER=0><BR><BR>\r\n\t\t");
            out.print(sideBar);
            out.print("</TD>\r\n\r\n");
            } else {
            out.print("\r\n<TR VALIGN='top'>\r\n\t<TD></TD>\r\n");
            }
            // Opens the inner table and writes its two column headings, built by getFieldHeading
            // with the browser flag.
            out.print("\r\n\r\n\t<TD WIDTH='100%'>\r\n\t\t<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=100%>\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP>");
            out.print(JRunAdminHTML.getFieldHeading("\u540d\u524d", isIE4));
            out.print("</TD>\r\n\t\t\t<TD NOWRAP>");
            out.print(JRunAdminHTML.getFieldHeading("\u8aac\u660e", isIE4));
            out.print("</TD>\r\n\t\t</TR>");
            out.print("\r\n\r\n");
            // get jvm names and current status (running/stopped)
            // display installed instances in jvm
            String jvmName = "";
            int jvmStatus = -97;
            String jvmStatusString = "";
            String jvmDisplayName = "";
            // Holds one pipe-delimited string per JVM: link|icon|name plus status|description. The
            // render loop below splits it again.
            Vector tableModel = new Vector();
            for (int i=0;i<jvms.length;i++) {
                // This first value is overwritten further down before it is stored.
                jvmName = "?jrun_j=" + jvms[i];

                // jvm status
                jvmStatus = config.getStatus( jvms[i] );
                // Reset for each JVM so that a status code outside 0 to 2 does not carry over the
                // previous row's label.
                jvmStatusString = "";
                // Status codes other than 0, 1 and 2 leave the status string empty. The status
                // text follows the display name in the packed row data.
                switch (jvmStatus) {
                                case 0:
                                    jvmStatusString = " <FONT COLOR='green'>running</FONT>";
                                    break;
                                case 1:
                                    jvmStatusString = " <FONT COLOR='red'>stopped</FONT>";
                                    break;
                                case 2:
                                    jvmStatusString = " <FONT COLOR='blue'>unknown</FONT>";
                                    break;
                }

                // Falls back to the raw JVM id when the display name is missing or blank.
                jvmDisplayName = globals.getPropertyValue( jvms[i], "jrun.server.displayname" );

                if (jvmDisplayName == null || jvmDisplayName.trim().equals("")) {
                    jvmDisplayName = jvms[i];
                }

                String description = globals.getPropertyValue(jvms[i], "jrun.server.description");
                // A blank description becomes a single space. StringTokenizer skips empty tokens,
                // so an empty last field would yield only three tokens and tok[3] would fail.
                if (description == null || description.trim().equals("")) {
                    description = " ";
                }               

                // Example: JVM "default", display name "Default Server", status 0, description
                // "Main" gives "/jvm/index.jsp?jrun_j=default|iJvmFolder|Default Server <FONT
                // COLOR='green'>running</FONT>|Main".
                jvmName = "/jvm/index.jsp?jrun_j=" + jvms[i] + "|iJvmFolder|" + jvmDisplayName + jvmStatusString + "|" + description;

                tableModel.addElement(jvmName);
            }
            out.print("\r\n\r\n");
            out.print("\t\t");

            int nodes = tableModel.size();
            String nodeInfo = "";
            StringTokenizer st;
            int tokens;
            String tok[];
            String icon = "", className = "";

            // Writes one table row per packed string, in the same order as jvms.
            for (int i=0;i<nodes;i++) {
                nodeInfo = (String) tableModel.elementAt(i);
                st = new StringTokenizer(nodeInfo,"|");
                // Rows built above give four tokens: link, icon name, label and description.
                tokens = st.countTokens();
                tok = new String[tokens];
                for (int j=0;j<tokens;j++)
                    tok[j] = st.nextToken();
                // if substring ^ is present, then it means we want to use TARGET=substring
                className = "";
                // The link is split at "^": the first part stays the URL and the second becomes a
                // TARGET attribute. A row without "^" gets no attribute.
                if (tok[0].indexOf("^") != -1) {
                    st = new StringTokenizer(tok[0],"^");
                    tok[0] = st.nextToken();
                    className = "TARGET='" + st.nextToken() + "'";
                }

                // The icon token becomes a GIF path, for example iJvmFolder gives
                // /images/jmc_icons/iJvmFolder.gif.
                icon = "/images/jmc_icons/" + tok[1] + ".gif";
                
        out.print("\r\n\t\t<TR  VALIGN='top'>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp; <A HREF='");
        // Both the link and the icon path go through encodeURL so that session IDs are kept
        // without cookies.
        out.print(response.encodeURL(tok[0]));
        out.print("' ");
        out.print(className);
        out.print(">\r\n\t\t\t\t<IMG SRC='");
        out.print(response.encodeURL(icon));
        out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'>\r\n\t\t\t");
        // The label is printed unescaped because it carries the FONT markup for the status.
        out.print(tok[2]);
        out.print("</A>&nbsp;</TD>\r\n\t\t\t<TD NOWRAP CLASS='contentList'>&nbsp;");
        // The description is HTML-escaped, unlike the label in the first column.
        out.print(JRunAdminHTML.escapeHtml(tok[3]));
        out.print("&nbsp;</TD>\r\n\t\t</TR>\r\n\t\t");
        }// end node for loop
        // Closes the inner table, the outer cell and row, the layout table and the document.
        out.print("\r\n\t\t</TABLE>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>");
        out.print("\r\n");
        } catch (Throwable __exception) {
        // ServletException, IOException and RuntimeException are rethrown unchanged. Any other
        // Throwable is passed to handleException together with the page context.
        if (__exception instanceof ServletException)
            throw (ServletException) __exception;
        if (__exception instanceof IOException)
            throw (IOException) __exception;
        if (__exception instanceof RuntimeException)
            throw (RuntimeException) __exception;
        throw JRunJSPStaticHelpers.handleException(__exception, pageContext);
        }
        finally {
        // Runs on normal completion, on both early redirects and on exceptions, so each
        // PageContext is returned to the factory.
        __jspFactory.releasePageContext(pageContext);
        }
  } catch (Throwable __error) {
    // Passes any Throwable up without wrapping it, including checked ones that the method does not
    // declare.
    rethrow(__error);
  }

    }

    /**
     * Used in the bean lookup to load the helper class by name. A missing class surfaces as
     * NoClassDefFoundError carrying the original message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

    /**
     * The unchecked cast to T is erased, so the compiler lets any Throwable through as if it were
     * unchecked. The declared RuntimeException return is never produced; the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T)error;
    }
}
