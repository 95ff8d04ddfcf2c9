/*
 * Renders an administration page with three deployment links for one selected JVM, after loading
 * per-session configuration objects and checking who may see that JVM. _jspService gets a page
 * context, then builds or reuses the configuration, property manager, optional EJB configuration,
 * descriptions and defaults, each stored in the session under a fixed key. It then redirects users
 * who are not logged in to the login page and sends non-admin users without a role for the
 * requested JVM to an error page. Only after these checks does it write HTML, with a stylesheet
 * chosen from the user agent. The dependency and timestamp arrays are paired by index for the
 * container.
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

public class jrun__jvm__addComponent2ejsp15
    extends HttpJSPServlet
    implements JRunJspPage
{

    /**
     * Set on the first request from getServletConfig. Inside the page's try block a local variable
     * with the same name hides this field, so only the lazy setup reads it.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Supplies the page context at the start of each request; the finally block hands that context
     * back to it.
     */
    private JspFactory __jspFactory =
        JspFactory.getDefaultFactory ();

    /**
     * Source paths the page reports to the container, ending with a null. Each index lines up with
     * the same index in __times__.
     */
    private static final String __dependencies__ [] =
    {
        "/jvm/addComponent.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        null
    };

    /**
     * One timestamp per entry in __dependencies__, by position; the trailing 0 pairs with the null
     * entry.
     */
    private static final long __times__ [] = 
    {
        967400888000L,
        968842914000L,
        967400888000L,
        967400888000L,
        0L
    };
    public String [] __getDependencies ()
    {
        // Returns the shared static array itself, so a caller that changes an element changes it
        // for every later call.
        return __dependencies__;
    }

    public long [] __getLastModifiedTimes ()
    {
        // Like __getDependencies, this hands out the shared array rather than a copy.
        return __times__;
    }
    
    public int __getTranslationVersion ()
    {
        // A fixed value that does not depend on the request.
        return 14;
    }

    // escapes text for use inside a single-quoted HTML attribute value
    private static String escapeHtml (String text)
    {
        // Each of & < > ' " becomes an entity; for example "a'b" becomes "a&#39;b". A null text
        // throws a NullPointerException.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\'': sb.append("&#39;"); break;
                case '"': sb.append("&quot;"); break;
                // Every other character, including non-ASCII ones, is copied unchanged; an empty
                // string gives an empty result.
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // ======================================================================
    // Emit the page service method
    // ======================================================================

    public void _jspService (HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        
        // Runs only while the field is null, so the servlet config and context are fetched once
        // per instance instead of on every request.
        if (config == null) {
            config = getServletConfig ();
            application = config.getServletContext ();
        }
    
        // The content type, with its SJIS charset, is set before getPageContext, and so before the
        // writer exists; the page text is therefore encoded as SJIS.
        response.setContentType ("text/html; charset=SJIS");

        // ----- Initialize the intrinsics.
    
        PageContext pageContext = __jspFactory.getPageContext (this, request, response, null, true, 8192, true);
        // The page context was requested with a session, an 8192-character buffer and autoflush,
        // so output is buffered until it fills or the page ends.
        JspWriter out = pageContext.getOut ();
        // Because the page context was created with a session, getSession returns one and the
        // attribute calls below can use it directly.
        HttpSession session = pageContext.getSession ();
        
        try
        {
            out.print ("\r\n\r\n");
    
            LogManager.getLogger("jmc");
    
            // ---------------- create or reuse the Configuration object ----------------
            JRun30Configuration config = null;
            JRun30PropertyManager pm = null;
    
            try {
                // On a session's first visit the configuration is created and given the root
                // directory from the servlet context. Later requests in the same session reuse the
                // stored object, so setJRunRoot runs once per session.
                if (session.getAttribute("Config") == null) {
                    config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                    config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                    session.setAttribute("Config", config);
                } else {
                    config = (JRun30Configuration)session.getAttribute("Config");
                }
                // The property manager is taken from the configuration only when none is stored
                // yet; later requests reuse the stored one.
                if (session.getAttribute("PropMgr") == null) {
                    pm = (JRun30PropertyManager)config.getPropertyManager();
                    session.setAttribute("PropMgr", pm);
                } else {
                    pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
                }
            } catch (Exception e) {
                // A failure is only printed. Execution continues with whatever config and pm hold
                // at that point, which may be null.
                System.err.println(e.getMessage());
            }
    
            // User Data
            Authentication auth = null;
            try {
                // An exception here is written into the page and its stack trace printed; auth
                // then stays null for the session check below.
                auth = config.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }
    
            // check the JVM version for EJB support
            boolean ejbCapable=false;
            // The version string from the running JVM decides whether EJB deployment is considered
            // at all.
            String vmVersion = System.getProperty("java.version");
    
            try {
                    // Worked cases: "1.3.1" gives idx 1, major "1", ix 3 and minor 3, so the
                    // result is true. "1.1.8" gives minor 1 and starts with "1.", so it is false.
                    // "11.0.2" gives minor 0 but does not start with "1.", so it is true.
                    int idx = vmVersion.indexOf(".");
                    // the major version must be numeric
                    new Integer(vmVersion.substring(0,idx)).intValue();
                    int ix=vmVersion.indexOf('.',idx+1);
                    // With only one dot, as in "1.2", the minor part runs to the end of the
                    // string: ix becomes 3 and the minor version is 2.
                    if (ix==-1) ix=vmVersion.length();
                    int vMinor=(new Integer(vmVersion.substring(idx+1,ix))).intValue();
                    ejbCapable=(vMinor>=2 || !System.getProperty("java.version").startsWith("1."));
            } catch (Exception ex) {
                    // Any parse failure lands here and enables EJB support. A version with no dot,
                    // such as "9", is one case: idx is -1, so substring(0, -1) throws.
                    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                    ejbCapable=true;
            }
    
            // are EJBs available with this product license ?
            if (ejbCapable) {
                    try {
                            // Loading this class by name is the availability test; if it cannot be
                            // found, EJB support is turned off and the reason is printed.
                            Class.forName("cydarex.ejipt.tools.DeployAdmin");
                            ejbCapable=true;
                    } catch (Exception e) {
                            ejbCapable=false;
                            System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
                    }
            }
    
            String additionalMsg="";
            // A serial number whose sixth character (index 5) is p or P turns EJB support off. A
            // null serial, or one shorter than six characters, leaves the flag as it is.
            String serNo = pm.getPropertyValue("serial", "serial.serial_number");
            if (serNo != null && serNo.length()>=6) {
                    String proVersion = serNo.substring(5,6);
                    if (proVersion.toLowerCase().equals("p")) {
                            ejbCapable=false;
                            System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
                    }
            }
    
            if(ejbCapable) {
                    // The EJB configuration is created once per session and stored, and only when
                    // EJB support survived all three checks above.
                    if (session.getAttribute("EjbConfig") == null) {
                        EjbConfiguration ejbc = config.getEjbConfiguration();
                        session.setAttribute("EjbConfig", ejbc);
                    } else {
                        EjbConfiguration ejbc =(EjbConfiguration)session.getAttribute("EjbConfig");
                    }
            }
    
            // ---------- Verify session ----------
    
            // check url - if uri ends with login.jsp or is a file in an /installer/ context
            // then allow the user to proceed
    
            String currPage = request.getRequestURI();
            // A missing query string becomes empty so that the redirect target below can be built
            // by concatenation.
            String uriParms = (request.getQueryString() == null ? "" : request.getQueryString());
    
            // Users who are not logged in may still reach pages whose servlet path ends in
            // login.jsp or contains /installer/. Everyone else is redirected.
            if (!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
                String loginmsg="";
    
                // if /index.jsp DONT send back additional error msg
                if (!currPage.startsWith("/index.jsp")) {
                    // The message code "2" goes to every page except those whose URI starts with
                    // /index.jsp.
                    loginmsg="2";
                }
    
                // The "?" is added even when the query is empty, so the return target becomes
                // something like "/jvm/addComponent.jsp?".
                currPage += "?" + uriParms;
                // The 302 and Location header are set by hand. The return still runs the finally
                // block, so the page context is released.
                response.setStatus (302);
                response.setHeader ("Location",
                                    response.encodeRedirectURL ("/security/login.jsp?jrun_msg=" + loginmsg + "&jrun_ref=" + URLEncoder.encode(currPage)));
                return;
            }
            
            boolean adminUser=false;
            // The comparison ignores case, so "Admin" and "ADMIN" also count as the admin user.
            if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
                adminUser=true;
            }
    
            String roles[] = {};
            try {
                // If this call throws, roles stays an empty array, and a non-admin user who names
                // any JVM is then denied below.
                roles = auth.getAvailableJvms();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
    
            String hostname="";
    
            InetAddress address;
            // getLocalHost may throw UnknownHostException, an IOException, which the outer catch
            // rethrows unchanged.
            address = InetAddress.getLocalHost();
            hostname=address.getHostName();
            String ctxt = "/index.jsp";
            String instancesXML = "";
            String bndDir = "";
            String serialNumber="";
            String security ="";
            String servlets ="";
            String roleSecurity="";
            String userManagerClass="";
    
            String ref="";
            // Each parameter is read through the helper only when the raw value is present; it is
            // then trimmed, and an absent parameter stays empty.
            if ( request.getParameter("jrun_ref") != null ) ref    = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
    
            String action="";
            if ( request.getParameter("jrun_a") != null )   action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
    
            String msg="";
            if ( request.getParameter("jrun_m") != null )   msg    = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
            
            // ---------- Selected JVM
            String jvm="";
            if ( request.getParameter("jrun_j") != null ) jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
         
            String wizardAction = "";
            if ( request.getParameter("jrun_wa") != null ) wizardAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
            
            // used for Tabs to remember what tab we were on
            String tabpage="";
            if ( request.getParameter("jrun_p") != null) tabpage = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
    
            String jsCallFunction="";
            if ( request.getParameter("jrun_jsCallFunction") != null) jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
    
            // This is for javascript msgBox string - CAREFUL WITH THIS!!
            String jsAlert="";
            // The raw value is used here without going through the helper the other parameters
            // use.
            if ( request.getParameter("jrun_jsAlert") != null) jsAlert = request.getParameter("jrun_jsAlert").trim();
    
            // If both forms are present, the encoded one wins. It is URL-decoded, turned back into
            // its ISO-8859-1 bytes, and those bytes are read again as SJIS.
            if ( request.getParameter("jrun_encoded_jsAlert") != null) jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
           
            String jar="";
            if ( request.getParameter("jrun_jar") != null ) jar    = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
    
            String ejb="";
            if ( request.getParameter("jrun_ejb") != null ) ejb    = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
    
            // Only the first non-empty token is kept: "a|b" and "|a" both give "a". A value made
            // only of "|" has no token, and nextToken throws a runtime exception.
            if (jvm.indexOf("|") != -1) {
                StringTokenizer stJVM = new StringTokenizer(jvm, "|");
                // keep only the first entry of a "|"-separated list
                jvm = stJVM.nextToken();
            }
            // the JVM name is written into HTML links below
            String makePropertyParam = "jrun_j="+escapeHtml(jvm);
 
            // Check access rights to jvm.
            // admin can see all the components
            if (auth.getUserName() != null && !adminUser && !jvm.equals("")) {
                // A non-admin user passes only if one of the roles equals the selected JVM
                // exactly. Duplicate roles make no difference, and an empty JVM name skips the
                // check entirely.
                boolean right = false;
                for (int indx=0; indx<roles.length; indx++){
                   if (roles[indx].equals(jvm)) right = true;
                }
                // The name "serial" is denied to non-admin users even when it appears among their
                // roles.
                if (jvm.equals("serial")) right = false; // for not choosing Server-Instance
                if (!right){
                   // sendRedirect commits the response, so the method returns at once; the finally
                   // block still releases the page context.
                   response.sendRedirect("/jvmError.jsp");
                   return;
                }
             }

            String curPage = "";
            String guiLang="";
            // The value is trimmed like the others and stays empty when the parameter is absent.
            if ( request.getParameter("jrun_propSet") != null ) guiLang = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
           
            // for Tabbed nav HTML class
            Vector tabTitle = new Vector();
            Vector tabTitleLink = new Vector();
            Vector tabTitleAlt = new Vector();
    
            String html = "";
            int execCount=0;
            Dictionary runningJVMs = null;
    
            // DescriptionReader obj so all pages can use the same obj.
            Dictionary desc = null;
            // Descriptions are loaded once per session and shared through the "jrun_desc"
            // attribute, so later requests reuse the same dictionary.
            if(session.getAttribute("jrun_desc") == null) {
                desc = pm.getDescriptions();
                desc = pm.getDescriptions();
                session.setAttribute("jrun_desc",desc);
            } else {
                desc = (Dictionary)session.getAttribute("jrun_desc");
            }
    
            // Default Parms obj so all pages can use the same obj.
            Dictionary dfltParms = null;
            // Default parameters follow the same once-per-session pattern under the "jrun_def"
            // key.
            if(session.getAttribute("jrun_def") == null) {
                dfltParms = pm.getGlobals();
                dfltParms = pm.getGlobals();
                session.setAttribute("jrun_def", dfltParms);
            } else {
                dfltParms = (Dictionary)session.getAttribute("jrun_def");
            }
    
            // indent is fixed at 175; tabIndent starts at 40 and drops to 30 when is_msie is
            // false.
            int indent = 175;
            int tabIndent = 40;
            boolean is_msie = false;
            boolean is_win = true;
            // A request without a user-agent header makes getHeader return null, and the call
            // throws a NullPointerException, which the outer catch rethrows as a runtime
            // exception.
            if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
                is_msie=true;
            }
            // The "win" check ignores case, while the is_msie check above is case-sensitive.
            if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
                is_win=false;
            }
            if (!is_msie) {
               tabIndent = 30;
            }
    
            String onLoad="";
            String authKey="";
            String propMap="";
    
            // Only the action value "edit" sets the unload handler; any other value leaves onLoad
            // empty.
            if (action.equals("edit")) onLoad = "onUnLoad='openerReload();'";
            
            String propFile="";
            String doc_base = "";
            String home_dir = "";
            String adminguiRelease = "";
            String onUload = "";

            out.print ("\r\n");

            // The HTML bean is kept in session scope. If none is stored yet, the helper is asked
            // to create it, and either way it is read back from the session.
            JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            if (HTML == null) {
                if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209)) {
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                } else {
                    HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                }
            }
            // A page-scope copy lets later page code find the same bean without a session-scope
            // lookup.
            pageContext.setAttribute("HTML", HTML);

            out.print ("\r\n\r\n");
            out.print ("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>タイトルなし</TITLE>\r\n");
            // When is_msie is true the shared stylesheet file is linked. Otherwise a stylesheet is
            // embedded in the page: the Windows version uses the smaller point sizes, and the
            // other version the larger ones.
            if (is_msie) {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else if (is_win) {
                out.print ("\r\n\t\t");
                out.print ("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print ("\r\n\t");
            } else {
                out.print ("\r\n\t\t");
                out.print ("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print ("\r\n\t");
            }
            out.print ("\r\n</HEAD>\r\n\r\n<BODY LEFTMARGIN=3 TOPMARGIN=3>\r\n\r\n<H2>コンポーネントの追加</H2>\r\n\r\n");
            // Each link target gets the selected JVM through makePropertyParam. The attributes use
            // single quotes, which is why escapeHtml also turns ' into an entity.
            out.print (" <A HREF='/jvm/earDeploy.jsp?");
            out.print (makePropertyParam);
            out.print ("'>Ear 公開</A><P></P> <A HREF='/jvm/appDeploy.jsp?");
            out.print (makePropertyParam);
            out.print ("'>Web アプリケーション</A><P></P> <A HREF='/jvm/ejbDeploy.jsp?");
            out.print (makePropertyParam);
            out.print ("'>EJB 公開</A><P></P>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        }
        catch (Throwable pageError)
        {
            // Servlet, I/O and runtime exceptions are rethrown as they are, so they keep their
            // declared type.
            if (pageError instanceof ServletException) {
                throw (ServletException) pageError;
            }
            if (pageError instanceof IOException) {
                throw (IOException) pageError;
            }
            if (pageError instanceof RuntimeException) {
                throw (RuntimeException) pageError;
            }
            // Any other Throwable, such as an Error, goes to the helper, whose result is thrown.
            throw JRunJSPStaticHelpers.handleException(pageError, pageContext);
        }
        finally
        {
            // Runs on normal completion, on both early returns and on every exception, so the page
            // context is always given back to the factory.
            __jspFactory.releasePageContext (pageContext);
        }
    } 

}
