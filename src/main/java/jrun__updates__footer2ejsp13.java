/*
 * Renders the footer of an updates page: a close link and a checkbox that shows the
 * "checkForUpdates" property of the "admin" section and lets the user change it. Before any page
 * output, _jspService runs a shared admin preamble. It caches the configuration, property manager
 * and EJB configuration in the session, gets the session's authentication, and redirects
 * unauthenticated users to the login page. It also sends non-admin users to an error page if they
 * name a JVM they may not use. The form posts back to the same page, and the hidden "process"
 * field tells a submission apart from a first view. The dependency and time arrays are exposed to
 * the base class through the __get methods.
 */
import cydarex.jrun.admin.JRunAdminHTML;

import java.net.InetAddress;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each request goes through _jspService, which always releases its page context in a finally
 * block, including on the early redirect returns.
 */
public class jrun__updates__footer2ejsp13 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
    /**
     * Filled lazily on the first request together with application; inside _jspService a local
     * variable of the same name shadows this field.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private java.lang.Object page = this;
    /**
     * Obtained once per instance when the object is built, then used to create and release a page
     * context around every request.
     */
    private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    
    /**
     * Parallel to times: times[i] belongs to dependencies[i], and both arrays end with a null path
     * paired with 0.
     */
    private static final String[] dependencies =  {
           "/updates/footer.jsp", 
           "/includes/setVars.inc", 
           "/includes/JRunAdmin.css", 
           "/includes/JRunAdmin_nonWin.css", 
           null};
    
    private static final long[] times =  {967400888000L,
               968842914000L,
               967400888000L,
               967400888000L,
               0L};
    
    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later call sees.
     */
    public String[] __getDependencies() {
        return dependencies;
    }
    
    /**
     * Returns the shared static times array, indexed the same way as the array from
     * __getDependencies.
     */
    public long[] __getLastModifiedTimes() {
        return times;
    }
    
    
    /**
     * Returns a fixed value that does not depend on any request or state.
     */
    public int __getTranslationVersion() {
        return 14;
    }
    
    
    
    /**
     * The order matters: session caches first, then authentication and its redirect, then
     * parameter reading and the JVM permission check, then the property update, and only then the
     * HTML. Any redirect happens before HTML is written to the buffered writer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws ServletException, java.io.IOException {
        // Only the first request that finds config null fills both fields; later requests reuse
        // them.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        
        // Set before the page context and its writer exist, because a response charset only takes
        // effect if it is set before a writer is obtained.
        response.setContentType ("text/html; charset=SJIS");
        // Arguments are: no error page URL, a session is required, an 8192-byte buffer, and
        // autoflush on. Because a session is required, the session read on the next lines is
        // available for the session caches below.
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext (this, request, response, null, true, 8192, true);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        
        String theError = "";
        try {
            
            
            out.print("\r\n\r\n");
            
            // Used only for the warning logged when committing the updates property fails.
            cydarex.jrun.Logger thisPage = cydarex.jrun.LogManager.getLogger("jmc");
            
            cydarex.jrun.admin.JRun30Configuration config = null;
            cydarex.jrun.admin.JRun30PropertyManager propMgr = null;
            cydarex.jrun.admin.Authentication auth = null;
            
            try
            {
                // set cydarex.jrun.admin.Configuration as session variable
                if (session.getAttribute("Config") == null) {
                    // On the first request of a session, the configuration is created, given the
                    // root directory from the servlet context attribute "jrun.rootdir", and stored
                    // under "Config". Later requests reuse that same object.
                    config = (cydarex.jrun.admin.JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
                    config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", config);
                } else
                    config = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
                
                // set JRun30PropertyManager as session variable
                if (session.getAttribute("PropMgr") == null) {
                    // If "Config" is cached but "PropMgr" is not, the manager comes from the
                    // cached configuration. Any exception here is only printed to standard error,
                    // which leaves config or propMgr null, so a later call on them throws and the
                    // outer catch rethrows it.
                    propMgr = (cydarex.jrun.admin.JRun30PropertyManager) config.getPropertyManager();
                    session.setAttribute("PropMgr", propMgr);
                } else
                    propMgr = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
                
            } catch (Exception exp) { System.err.println(exp.getMessage()); }
            
            try
            {
                // A failure here is written into the page output and to the stack trace. auth then
                // stays null, and the isAuthenticated call further down throws.
                auth = config.getAuthentication(session);
                
            } catch (Exception exp) { out.println(exp.getMessage()); exp.printStackTrace(); }
            
            //------------------------------------------------------------------
            
            
            // Validate the JRE version (must be 1.2 to support ejipt)
            boolean JREisOK = false;
            // jre12plus records that the version check passed. JREisOK can still be set to false
            // by the class probe or the serial check that follow.
            boolean jre12plus = false;
            String jreVersion = java.lang.System.getProperty("java.version");
            // Worked cases: "1.3.1" gives second part 3, so it passes. "1.1.8" gives 1 and starts
            // with "1.", so it fails. "11.0.2" gives 0 but does not start with "1.", so it passes.
            // "9" has no dot, so substring(0, -1) throws, and the catch treats it as passing.
            try {
                int firstDotIndex = jreVersion.indexOf(".");
                Integer firstElement = new Integer(jreVersion.substring(0 , firstDotIndex ));
                int nextDotIndex = jreVersion.indexOf('.', firstDotIndex+1);
                // With a version such as "1.4" there is no second dot, so the second part runs to
                // the end of the string.
                if( nextDotIndex == -1 ) nextDotIndex = jreVersion.length();
                Integer secondElement = new Integer(jreVersion.substring(firstDotIndex+1 , nextDotIndex) );
                // When the version cannot be parsed, for example a non-numeric part or a missing
                // dot, the catch prints a message to standard error and sets both flags to true.
                if(  secondElement.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.")) {JREisOK = true;jre12plus=true;}
            } catch (Exception err) { System.err.println("JVM \u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u3067 1.2+ \u6a5f\u80fd\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002"); jre12plus=true;JREisOK=true;}
            
            
            // The class probe runs only when the version passed. If DeployAdmin cannot be loaded,
            // a message with the exception text goes to standard error and JREisOK becomes false.
            if(jre12plus){
                try {
                    Class AdminHorton = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                    JREisOK = true;
                } catch (Exception ex1) {
                    System.err.println("JMC \u306f Ejipt \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u307e\u305b\u3093\u3002Ejipt \u306f\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002>>"+ex1.getMessage());
                    JREisOK = false;
                }
            }
            String error = "";
            
            // The length check keeps substring(5, 6) in range. For "ABCDEpXYZ" the sixth character
            // is "p", in either case, so JREisOK becomes false and a message is printed to
            // standard error.
            String thisSerial = propMgr.getPropertyValue("serial", "serial.serial_number");
            if (((thisSerial != null) && (thisSerial.length() >= 6)) && (thisSerial.substring(5, 6).toLowerCase().equals("p"))) {
                JREisOK = false;
                System.err.println("EJB \u30b5\u30dd\u30fc\u30c8\u306f\u3001JRun Enterprise \u3067\u306e\u307f\u6709\u52b9\u3067\u3059\u3002");
            }
            
            
            // "EjbConfig" is cached only when every earlier check left JREisOK true. Otherwise the
            // session attribute is neither created nor read.
            if (JREisOK) {
                // set EJBConfiguration as session variable
                
                if (session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", config.getEjbConfiguration());
                } else {
                    cydarex.jrun.admin.EjbConfiguration ejbConfig = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");
                }
                
            }
            
            //----------------------------------------------------------
            //Check for registered user or not
            // If not, redirect to the login page for registered user.
            String sLoginRef = request.getRequestURI();
            // With no query string, jrun_ref becomes the URI plus a trailing "?", for example
            // "/updates/footer.jsp?".
            String sQueryString = (request.getQueryString() == null) ? "" : request.getQueryString();
            
            // The login page itself and any path containing "/installer/" are exempt. Without the
            // login.jsp exemption, an unauthenticated request for the login page would redirect to
            // itself.
            if (
            (!auth.isAuthenticated()) &&
            (!request.getServletPath().endsWith("login.jsp")) &&
            (request.getServletPath().indexOf("/installer/") == -1)
            )
            {
                String loginMsg = "";
                
                // jrun_msg is empty only when the requested URI starts with "/index.jsp"; every
                // other page sends "2".
                if (!sLoginRef.startsWith("/index.jsp"))
                    loginMsg = "2";
                
                // Sends a 302 with a Location header. encodeRedirectURL is applied to the whole
                // login URL, and the return URL is encoded by the one-argument URLEncoder.encode
                // with the platform default charset. For example, "/updates/footer.jsp?x=1"
                // becomes "%2Fupdates%2Ffooter.jsp%3Fx%3D1".
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" +
                loginMsg +
                "&jrun_ref=" +
                URLEncoder.encode(sLoginRef+"?"+sQueryString)));
                // Returning here still runs the finally block, so the page context is released.
                return;
                //----------------------------------------------------------------------
                
            }
            
            //----------------------------------------------------------------------
            // * check if userName is Admin or not
            boolean userIsAdmin = false;
            
            // The match ignores case, so "Admin" and "ADMIN" also count as the admin user.
            if (
            (!(auth.getUserName() == null)) &&
            (auth.getUserName().toLowerCase().equals("admin"))
            )
                userIsAdmin = true;
            
            // * Get all available JVMs
            String availableJvms[] = new String[0];
            
            // If the lookup fails, the empty array stays, so a non-admin user naming any JVM is
            // refused below.
            try { availableJvms = auth.getAvailableJvms(); }
            catch (Exception esPa) { System.out.println(esPa.getMessage()); }
            
            
            // default values of the request parameters
            String theContext = "";
            // getLocalHost can throw UnknownHostException, which is an IOException, so the outer
            // catch rethrows it unchanged.
            String jrunIPs = InetAddress.getLocalHost().getHostName();
            String jrunReferer = "/index.jsp";
            String jrun_a = "";
            String jrunJVMarg = "";
            String jrunMode = "";
            String jsCallFunction = "";
            String jrunAdminContext = "";
            String jrunPath = "";
            String jrunPageTitle = "";
            String jrunAppName = "";
            String jrun_jar_path = "";
            String ejb_xml_path ="";
            
            
            // Each optional parameter follows the same pattern: test the raw value for null, then
            // read it through getParameterWithEncoding and trim it. An absent parameter keeps the
            // default set above.
            if (request.getParameter("jrun_ref")  != null )
                jrunReferer = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
            
            if (request.getParameter("jrun_a")  != null )
                jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
            
            if (request.getParameter("jrun_m")  != null )
                jrunMode = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            
            if (request.getParameter("jrun_j")  != null )
                jrunJVMarg = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
            
            if (request.getParameter("jrun_wa")  != null )
                theContext = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            
            if (request.getParameter("jrun_p")  != null )
                jrunPath = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
            
            if (request.getParameter("jrun_jsCallFunction")  != null )
                jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
            
            if (request.getParameter("jrun_jsAlert")  != null )
                theError = request.getParameter("jrun_jsAlert").trim();
            
            // This runs after the plain jrun_jsAlert read, so it wins when both are sent. The
            // URL-decoded text is turned back into bytes through ISO-8859-1, which maps each char
            // 0-255 to one byte, and those bytes are then read as SJIS.
            if (request.getParameter("jrun_encoded_jsAlert") != null)
                theError = new String(cydarex.jrun.util.HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
            
            if (request.getParameter("jrun_jar")  != null )
                jrun_jar_path = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
            
            if (request.getParameter("jrun_ejb")  != null )
                ejb_xml_path = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
            
            
            // only the part before the first '|' names the JVM
            if (jrunJVMarg.indexOf("|") != -1) {
                // StringTokenizer skips leading delimiters. So "main|x" gives "main", but "|main"
                // also gives "main", not the empty text before the first bar.
                java.util.StringTokenizer st = new java.util.StringTokenizer(jrunJVMarg, "|");
                jrunJVMarg = st.nextToken();
            }
            
            // string version of jrun_j
            String jrun_j_arg = "jrun_j="+jrunJVMarg;
            
            // loginName good and Admin != Yes
            if (
            (!(auth.getUserName() == null)) &&
            (userIsAdmin == false) &&
            (!jrunJVMarg.equals(""))
            )
            {
                // This check runs only for a named, non-admin user who passed a non-empty JVM.
                // Admins and requests without jrun_j skip it entirely.
                boolean jvmPermission = false;
                
                // seek the JVM in the user's permitted jvms
                for (int count = 0; count < availableJvms.length; count++)
                    if (availableJvms[count].equals(jrunJVMarg)) jvmPermission = true;
                
                // trying to access the serial number!
                if (jrunJVMarg.equals("serial")) jvmPermission = false;
                
                // the user can't have access to this JVM
                if (jvmPermission == false) {
                    // Unlike the login redirect, this uses sendRedirect. The return then skips all
                    // page output.
                    response.sendRedirect("/jvmError.jsp");
                    return;
                }
                
            } // End of: loginName good and Admin != Yes
            //----------------------------------------------------------------------
            
            
            String BGColor="";
            String inSection = "";
            if (request.getParameter("jrun_propSet") != null)
                inSection = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
            java.util.Vector keyToSplit = new java.util.Vector();
            java.util.Vector groupToSplit = new java.util.Vector();
            java.util.Vector onlyOneKey = new java.util.Vector();
            String hashKeyGroup = "";
            int objectValuesLength = 0;
            java.util.Dictionary descSet = null;
            java.util.Dictionary defSet = null;
            
            // cache the property descriptions and defaults in the session
            if (session.getAttribute("jrun_desc") == null) {
                // On a cache miss, getDescriptions is called twice and only the second result is
                // stored. descSet is assigned only on requests where the attribute is already
                // present. The same pattern applies to getGlobals and defSet below.
                propMgr.getDescriptions();
                session.setAttribute("jrun_desc", propMgr.getDescriptions());
            } else
                descSet = (java.util.Dictionary) session.getAttribute("jrun_desc");
            
            if (session.getAttribute("jrun_def") == null) {
                propMgr.getGlobals();
                session.setAttribute("jrun_def", propMgr.getGlobals());
            } else
                defSet = (java.util.Dictionary) session.getAttribute("jrun_def");
            
            int lableWidth = 175;
            int tabHeight = 40;
            
            // set browser stuff (IE || NAV)
            boolean isIE = false;
            boolean isWin = true;
            
            
            // A request without a USER-AGENT header makes getHeader return null. The resulting
            // NullPointerException is rethrown by the outer catch. isWin is true when the
            // lowercased agent contains "win" anywhere.
            if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) isIE = true;
            
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) isWin = false;
            
            
            
            // set the fixed tab height according to the browser type
            if (!isIE) tabHeight = 30;
            
            String leftTable = "";
            String midTable = "";
            String rightTable = "";
            String bodyAttributes = "";
            
            String jvmName = "";
            
            String msgData = "";
            
            // Adds an onUnLoad handler only when the action parameter jrun_a is exactly "edit".
            String reloadPage = (jrun_a.equals("edit")) ? "onUnLoad='openerReload();'" : "";
            bodyAttributes = "";
            
            String margin_or_leading = "";
            
            
            leftTable = "";
            rightTable = "";
            midTable = "";
            
            
            out.print("\r\n");
            // The bean is looked up in session scope first, so one instance serves every page of a
            // session. Only when it is missing is it created through getAndSetBean, and both
            // branches then re-read the same session attribute.
            cydarex.jrun.admin.JRunAdminHTML __HTML_0 =
            (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
            if (__HTML_0 == null) {
                // The Class object is loaded on first use and kept in the static
                // jrunAdminHtmlClass, so later requests skip Class.forName.
                if (cydarex.jrun.jsp.JRunJSPStaticHelpers.
                        getAndSetBean(pageContext, "HTML",
                        (jrunAdminHtmlClass != null) ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
                        javax.servlet.jsp.PageContext.SESSION_SCOPE, 209))
                {
                    __HTML_0 = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
                else {
                    __HTML_0 = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
            } // end useBean
            // The bean is also stored in page scope, in addition to the session scope entry.
            pageContext.setAttribute("HTML", __HTML_0);
            out.print("\r\n\r\n");
            out.print("\r\n");
            
            String checked = "";
            // The box starts checked when the property is missing or exactly "true". "false"
            // leaves it unchecked, and so does "TRUE", because equals is case-sensitive.
            if ((propMgr.getPropertyValue("admin", "checkForUpdates") == null) ||
            (propMgr.getPropertyValue("admin", "checkForUpdates").equals("true")))
            {
                checked = " CHECKED";
            }
            // "process" comes from the hidden field in the form below, so its presence marks a
            // form submission. A browser sends no parameter for an unchecked box, which is why
            // null here means "false".
            if (request.getParameter("process") != null)
            {
                try
                {
                    if (request.getParameter("checkForUpdates") == null)
                    {
                        propMgr.setPropertyValue("admin","checkForUpdates", "false");
                        checked = "";
                    } else
                    {
                        propMgr.setPropertyValue("admin","checkForUpdates", "true");
                        checked = " CHECKED";
                    }
                    // The new value is written through commit only after it is set. An
                    // AdminException anywhere in this block is logged as a warning, and checked
                    // keeps whatever value it had reached, so the page may show the submitted
                    // state even if the commit failed.
                    propMgr.commit();
                } catch (cydarex.jrun.admin.AdminException e5)
                {
                    thisPage.logWarning("thisPage>> commit error " + e5.getMessage());
                } //end of catch
            }
            
            
            out.print("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>Updates Footer</TITLE>\r\n");
            // IE gets the linked stylesheet. Other browsers get inline styles: one set for Windows
            // agents and one for all other agents, differing mainly in font sizes, for example 9pt
            // versus 12pt for the paragraph and header classes.
            if (isIE)
            {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else
            {
                if (isWin)
                {
                    out.print("\r\n\t\t");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n\t");
                } else
                {
                    out.print("\r\n\t\t");
                    out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                    out.print("\r\n\t");
                } //end if
                
            } //end if

            // The form has no ACTION, so it posts back to this page. The checkbox submits it on
            // every click, which makes each toggle a round trip that runs the update block above.
            out.print("\r\n</HEAD>\r\n<BODY BACKGROUND=\"/images/quickStart/FooterBG.gif\" BGCOLOR=\"#759705\">\r\n<FORM METHOD=\"post\" NAME=\"updates_form\">\r\n<INPUT TYPE=\"hidden\" NAME=\"process\" VALUE=\"yes\">\r\n<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD HEIGHT=4></TD>\r\n</TR>\r\n<TR VALIGN='middle'>\r\n        <TD NOWRAP>\r\n        \t<A HREF=\"javascript:top.close();\" STYLE=\"color:#ffffcc; font-family:arial,geneva,helvetica,sans-serif; font-size:8pt;\">[ close ]</A>\r\n        </TD>\r\n        <TD ALIGN=\"right\" WIDTH=\"100%\">\r\n\t\tContinue to check for updates\r\n\t\t<INPUT TYPE=\"checkbox\" NAME=\"checkForUpdates\" VALUE=\"true\" onClick=\"document.updates_form.submit();\" ");
            // checked is either empty or " CHECKED" with a leading space, so the attribute stays
            // separated from the onClick attribute before it.
            out.print(checked);
            out.print(">\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
            
            
            
        }
        catch (Throwable pageError){
            // ServletException, IOException and RuntimeException are rethrown unchanged. Any other
            // Throwable, such as an Error, goes to handleException, and what that returns is
            // thrown.
            if (pageError instanceof javax.servlet.ServletException)
                throw (javax.servlet.ServletException) pageError;
            if (pageError instanceof java.io.IOException)
                throw (java.io.IOException) pageError;
            if (pageError instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) pageError;
            throw cydarex.jrun.jsp.JRunJSPStaticHelpers.
                    handleException(pageError, pageContext);
        } finally{
            // Runs on every path, including both early redirect returns, so each page context
            // obtained above is released exactly once.
            jspFactory.releasePageContext(pageContext);
        }
        
    }
    
    
    // begin custom tag helper methods
    static Class jrunAdminHtmlClass;
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the inline expression
     * in the bean lookup needs no checked-exception handling. Inside _jspService that Error
     * reaches the handleException branch of the catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
    
    // end custom tag helper methods
    
}
