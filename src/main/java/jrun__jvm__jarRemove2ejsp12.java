/*
 * Serves an admin page that removes an EJB jar from one server and shows the form for choosing it.
 * Each request first loads per-session objects (configuration, property manager and, when EJBs are
 * supported, an EJB configuration) and caches them in the session. It then checks the VM version
 * and installation to decide EJB support. Unauthenticated visitors are redirected to the login
 * page, and non-admin users asking for a server outside their list go to an error page. On POST
 * the chosen jar is removed, dropped from the server's deploy property list and the remaining jars
 * redeployed, and the result becomes a message on the rendered form.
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
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__jarRemove2ejsp12 extends HttpJSPServlet implements JRunJspPage {

    /**
     * Filled on the first request by the lazy check at the top of _jspService; null until then.
     */
    private javax.servlet.ServletConfig config = null;
    private javax.servlet.ServletContext application = null;
   
    /**
     * Holds this servlet instance, matching the implicit JSP page object.
     */
    private Object page = this;
    /**
     * Supplies the PageContext for each request; every context obtained from it is handed back in
     * the finally block of _jspService.
     */
    private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();


    /////////////////////////////////////////////////////////////////////////////////////////
    //
    //   Dependencies and their last-modified times
    //
    /////////////////////////////////////////////////////////////////////////////////////////
    private static final String[] dependencies = new String[] {
        "/jvm/jarRemove.jsp",
        "/includes/setVars.inc",
        "/includes/JRunAdmin.css",
        "/includes/JRunAdmin_nonWin.css",
        null };
    /**
     * Each entry is the last-modified time, in milliseconds, of the dependency at the same index.
     */
    private static final long[] lastModifiedTimes = new long[] {
        968788114000L,
        968842914000L,
        967400888000L,
        967400888000L,
        0L };


    /**
     * Returns the shared static array itself, so a caller that changes it changes it for every
     * instance.
     */
    public String[] __getDependencies()
    {
        return dependencies;
    }

    public long[] __getLastModifiedTimes()
    {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion()
    {
        return 14;
    }

    /* Escapes text for output inside HTML content or attribute values */
    private static String escapeHtml(String s) {
        // A null input returns null rather than "", so callers printing the result would output
        // the text "null". Each special character maps to its entity, e.g. a<b"c becomes
        // a&lt;b&quot;c; all other characters are copied unchanged.
        if (s == null) return s;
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
    
public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {
                
                
                // The servlet config and context are fetched once and kept in fields, so later
                // requests skip this step.
                if (config == null)
                {
                        config = getServletConfig();
                        application = config.getServletContext();
                }

                /* --- Regular JSP setup stuff --- */
                response.setContentType("text/html; charset=SJIS");

          /* get context variables */
        javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        // The page context is created with a session, an 8192-byte buffer and auto-flush, so out
        // buffers markup until it is full or flushed.
        JspWriter out = pageContext.getOut();
        javax.servlet.http.HttpSession session = pageContext.getSession();

        try {
                out.print("\r\n\r\n");

LogManager.getLogger("jmc");
JRun30Configuration jc = null;
JRun30PropertyManager pm = null;
EjbConfiguration ejbConf = null;
try {
        // Configuration and property manager are built once per session and reused from session
        // attributes "Config" and "PropMgr" on later requests. The property manager is taken from
        // the configuration, so this order matters.
        if(session.getAttribute("Config" ) == null) {
                jc = (JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration( "JRun30" );
                jc.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                session.setAttribute("Config", jc );
        } else { jc = (JRun30Configuration) session.getAttribute("Config" ); }
        if(session.getAttribute("PropMgr") == null ) { 
                pm = (JRun30PropertyManager) jc.getPropertyManager(); 
                session.setAttribute("PropMgr", pm); 
        } else { pm = (JRun30PropertyManager) session.getAttribute("PropMgr"); }
} catch (Exception e){
        // On failure only the message is logged. jc and pm may then stay null, and the code below
        // uses them without a further check.
        System.err.println( e.getMessage());
}

Authentication auth = null;
try {
        // Authentication is looked up from the session through the configuration obtained above; a
        // failure prints its message into the page and leaves auth null.
        auth = jc.getAuthentication(session);
} catch (Exception e) {
        out.println(e.getMessage());
        e.printStackTrace();
}

/**
 * detect a 1.2+ JVM
 */
boolean isJDK12 = false;
String javaver = System.getProperty("java.version");
try {
//      first go to first dot, and get the integer up to it
        int dotIndex = javaver.indexOf(".");
        // The integer before the first dot is parsed first; a version string with no dot (e.g.
        // "17") makes substring(0, -1) throw, and the catch below then treats it as 1.2+.
        int iVer = new Integer(javaver.substring(0, dotIndex)).intValue();

        dotIndex++;
        int dotIndex2 = javaver.indexOf('.', dotIndex);
        if (dotIndex2 == -1) dotIndex2 = javaver.length();
        // The second number is read up to the next dot or the end. For "1.8.0_292" this gives 8,
        // so the check passes. For "1.1.8" it gives 1, and because the string starts with "1." the
        // flag stays false. For "11.0.2" the second number is 0, but the string does not start
        // with "1.", so it passes.
        iVer = new Integer(javaver.substring(dotIndex, dotIndex2)).intValue();

        if (iVer >= 2 || !System.getProperty("java.version").startsWith("1.")) { isJDK12 = true; }
} catch (Exception e) {
        isJDK12 = true;  //default on unrecognised versions
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
}

boolean isEjbSupported = false;
if (isJDK12) {
        try {
                // Loading the class only tests that it is on the classpath; the result is not
                // used. A ClassNotFoundException leaves EJB support off, and this probe runs only
                // on a 1.2+ VM.
                Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
                isEjbSupported = true;
        } catch (Exception e) {
                System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
        }
}

/*
 * EJBs supported in Enterprise only
*/
String serialNum = pm.getPropertyValue("serial", "serial.serial_number");
// The sixth character of the serial number, compared case-insensitively, turns EJB support off:
// for "ABCDEp123" that character is "p". Serials shorter than six characters, or a null value,
// skip this check.
if(serialNum != null && serialNum.length() >= 6 && serialNum.substring(5,6).toLowerCase().equals("p")) {
        isEjbSupported = false;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
}
if (isEjbSupported) {
        // The EJB configuration is cached under "EjbConfig" only when support is on. Otherwise
        // ejbConf stays null, and the jar list further down falls back to an empty array.
        if(session.getAttribute("EjbConfig" ) == null) {
                ejbConf = jc.getEjbConfiguration();
                session.setAttribute("EjbConfig", ejbConf);
        } else { ejbConf = (EjbConfiguration) session.getAttribute("EjbConfig"); }
}

String thisPage = request.getRequestURI();
String query = request.getQueryString() == null ? "" : request.getQueryString();
// The login page itself and any path containing "/installer/" are exempt, so they can be served
// without authentication.
if(!auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {//Doc cannot be served after redirect
        String msg = "";
        // jrun_msg is "2" for every page except one whose URI starts with "/index.jsp". The return
        // address is the URI plus "?" plus the query, URL-encoded as one value. For example,
        // "/jvm/jarRemove.jsp" with query "jrun_j=default" becomes
        // "%2Fjvm%2FjarRemove.jsp%3Fjrun_j%3Ddefault".
        if(!thisPage.startsWith("/index.jsp")  ) { msg = "2" ; }
        response.setStatus( 302 );
        response.setHeader("Location",
                response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msg+"&jrun_ref="+URLEncoder.encode(thisPage + "?" + query)));
} else {
/** VARIABLES **/
        // isAdmin - boolean for username == admin
        boolean isAdmin = false;
        // Only the user name "admin", in any letter case, counts as admin and bypasses the server
        // check below.
        if(auth.getUserName()!= null && auth.getUserName().toLowerCase().equals("admin")) {
                isAdmin = true;
        } // if

        // get list of available jvms to current user
        String[] availableJvms = {};
        try {
                // If the lookup fails, the list stays empty, so a non-admin user asking for any
                // server is then redirected.
                availableJvms = auth.getAvailableJvms();
        } catch (Exception e) {
                System.out.println(e.getMessage());
        } // catch

/** default values **/
        String INDEX =  "/index.jsp";
        String hostNm = InetAddress.getLocalHost().getHostName();
        String qString_in = "";
        String qString_out = "";
        String httpRef = "";
        String jrun_a="";
        String jrun_m="";
        String jrun_j="";
        String jrun_wa="";
        String jrun_p="";
        String jrun_jsCallFunction="";
        String jrun_jsAlert="";
        String jrun_encoded_jsAlert="";
        String jrun_ejb="";
        String jrun_jar="";

        // Each optional parameter is read only when present and trimmed; a missing parameter keeps
        // its "" default, so later equals() calls never see null.
        if(request.getParameter("jrun_ref") != null ) {
                httpRef = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_ref" ).trim();
        } // if - httpRef
        if(request.getParameter("jrun_a") != null ) {
                jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a" ).trim();
        } // if - jrun_a
        if(request.getParameter("jrun_m") != null ) {
                jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_m" ).trim();
        } // if - jrun_m
        if(request.getParameter("jrun_j") != null ) {
                jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_j" ).trim();
        } // if - jrun_j
        if(request.getParameter("jrun_wa") != null ) {
                jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_wa" ).trim();
        } // if - jrun_wa
        if(request.getParameter("jrun_p") != null ) {
                jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_p" ).trim();
        } // if - jrun_p
        if(request.getParameter("jrun_jsCallFunction") != null ) {
                jrun_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_jsCallFunction" ).trim();
        } // if - jrun_jsCallFunction
        if(request.getParameter("jrun_jsAlert") != null ) {
                // This parameter is read directly from the request, without the encoding helper
                // used for the others.
                jrun_jsAlert = (request.getParameter("jrun_jsAlert" )).trim();
        } // if - jrun_jsAlert
		if(request.getParameter("jrun_encoded_jsAlert") != null ) {
			// The URL-decoded text is turned back into its raw bytes with ISO-8859-1, which maps
			// each char 0–255 to one byte. Those bytes are then decoded as Shift_JIS, so the
			// result holds the Japanese characters the bytes encode.
			jrun_encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert" )).getBytes("ISO-8859-1"),"SJIS").trim();
		} // if - encoded message
       if(request.getParameter("jrun_jar") != null ) {
                jrun_jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar" ).trim();
        } // if - jrun_jar
        if(request.getParameter("jrun_ejb") != null ) {
                jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_ejb" ).trim();
        } // if - jrun_ejb

        // A server id with a pipe keeps only its first token: "default|extra" becomes "default".
        if (jrun_j.indexOf("|") != -1) {
           StringTokenizer st = new StringTokenizer(jrun_j, "|");
           jrun_j = st.nextToken();
        } // if

        String parms = "jrun_j=" + jrun_j;

        // Check jvm cfg. for currently logged in user
        if( auth.getUserName() != null ) {
                // if jvm set for user and user can open this page
                if(!isAdmin && !jrun_j.equals("")) {
                        // The server must appear exactly (case-sensitive) in the user's list, and
                        // the id "serial" is refused even if listed. The redirect returns from
                        // inside the outer try, so the finally block still releases the page
                        // context.
                        boolean jvm_ok = false;
                        for( int i=0;i<availableJvms.length;i++ ) {
                                if( availableJvms[i].equals(jrun_j)) { jvm_ok = true; }
                        } // for
                        if( jrun_j.equals("serial")) { jvm_ok = false; }
                        //User has set to a jvm thats assigned to him server as been changed
                        if( jvm_ok == false) { response.sendRedirect("/jvmError.jsp"); return; }
                } // if !isAdmin
        } // if auth


/** properties **/
        String      storeVal = "";
        String      value = "";
        String      help = "";
        String      onClick = "";
        String      onFocus = "";
        String      onBlur = "";
        String      onChange = "";
        String      propSet = "";
        String      PROPERTIES = "";
        if(request.getParameter("jrun_propSet") != null ) {
                propSet = JRunAdminHTML.getParameterWithEncoding(request, response,"jrun_propSet" ).trim();
        } // if - propSet
        Vector Properties, Values, helpVec;
        Properties = new Vector();
        Values     = new Vector();
        helpVec    = new Vector();
        String tmp = "";

        int qInd = 0;
        Dictionary desc = null;
        Object thesePropKeys = null;
        Object tmpFavs = null;

        // no jvm, so get desc.
        if(session.getAttribute("jrun_desc") == null) {
                Dictionary descDict = pm.getDescriptions();
                session.setAttribute("jrun_desc", pm.getDescriptions()); // set as session var
        } else { desc = (Dictionary) session.getAttribute("jrun_desc"); } //else

        // Get global props
        Dictionary gProps = null;
        // Global properties follow the same once-per-session pattern under the "jrun_def"
        // attribute.
        if(session.getAttribute("jrun_def") == null) {
                Dictionary globalDict = pm.getGlobals();
                session.setAttribute("jrun_def", pm.getGlobals()); // no jvm set
        } else { gProps = (Dictionary) session.getAttribute("jrun_def"); } // else


/** display vars **/
                int ADJ1 = 175;
                int ADJ2 =  40;

        boolean isIE = false;
        boolean isWin = true;

        // The browser is detected from the User-Agent header: "MSIE" marks Internet Explorer, and
        // a missing "win" (any case) marks a non-Windows client. These two flags choose the
        // stylesheet and font sizes emitted below.
        if(request.getHeader("USER-AGENT").indexOf("MSIE")!= -1) {
                isIE = true;
        } // if IE
        if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win")== -1) {
                isWin = false;
        } // if Win

        // init vars
                if( !isIE ) {
                        // Non-IE browsers get a smaller second layout adjustment (30 instead of
                        // 40).
                        ADJ2 = 30;
                } // if !isIE
                String js4NavRefresh = "";
                String js4NavREOPEN = "";

                // if we are editing a prop. in the iframe we need to refresh the opener's nav. page
                if(jrun_a.equals("edit")) {
                        js4NavREOPEN = "onUnLoad='openerReload();'";
                } // if


                String GETVAL  = "";
                String tmheight = "";
                String taheight = "";
                String theight = "";
                String iheight = "";

                out.print("\r\n");
        // The HTML helper bean is kept in session scope; when absent it is created and stored
        // there, then also set as a page-scope attribute for this request.
        JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
        if (HTML == null) {
                JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209);
                HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
        }
        pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n");
out.print("\r\n");

        String ERROR = "";
        int reload = 0;
        // Only a POST performs a removal; a GET renders the empty form with no message.
        if( "POST".equals( request.getMethod() ) ) {
                // Validation stops at the first missing value: a missing jar is reported before a
                // missing server, so only one message appears.
                if( jrun_jar==null || jrun_jar.equals("")) {
                        ERROR = ERROR + "<LI>削除する Jar を選択してください。";
                } else if(jrun_j==null || jrun_j.equals("")) {
                        ERROR = ERROR + "<LI>Jar を削除するサーバーを定義してください。";
                } else {
                        // The server's display name falls back to its id when the property is null
                        // or blank. The success message is built before the removal runs, and the
                        // catch below replaces it if removal fails.
                        String displayName = pm.getPropertyValue(jrun_j, "jrun.server.displayname");
                        if(displayName == null || displayName.trim().equals("")) displayName = jrun_j;
                        ERROR = ERROR + "Success.<br>" + escapeHtml(displayName) +
                                        " サーバーから <B>"+escapeHtml(jrun_jar)+" </B>を正しく<SPAN STYLE='color:red;'>削除</SPAN>しました。";

                          try {
                             // Removal takes three steps for the chosen server: remove the jar,
                             // rewrite the "ejipt.ejbJars" deploy property without it, then
                             // redeploy all jars with that server's "java.exe" property and this
                             // VM's class path.
                             ejbConf.removeJar(jrun_j, jrun_jar);

                             // Mod new jars
                             Properties deployProps = ejbConf.getDeployProperties(jrun_j);
                             String allJars = "";
                             allJars = deployProps.getProperty("ejipt.ejbJars");
                             // set jars
                             if (allJars != null) {
                                 // The comma-suffixed name is tried first so the separator goes
                                 // with it when the jar is not last. With "a.jar,b.jar", removing
                                 // "a.jar" leaves "b.jar". Removing "b.jar" finds no "b.jar," and
                                 // strips the bare name, leaving "a.jar,".
                                 if (allJars.indexOf(jrun_jar + ",") != -1) {  //match with comma first
                                     allJars = JRunAdminHTML.searchAndReplace(allJars, jrun_jar + ",", "");
                                 } else if (allJars.indexOf(jrun_jar) != -1) {  //else just delete it
                                     allJars = JRunAdminHTML.searchAndReplace(allJars, jrun_jar, "");
                                 }
                                 // The property is written back only when it existed; if
                                 // "ejipt.ejbJars" was absent the deploy properties are left
                                 // untouched.
                                 deployProps.setProperty("ejipt.ejbJars", allJars);
                                 ejbConf.setDeployProperties(jrun_j, deployProps);
                             }
                             ejbConf.redeployAllJars(jrun_j, 
                               pm.getPropertyValue(jrun_j, "java.exe"), 
                               System.getProperty("java.class.path")
                               );


                          } catch (Exception e) {
                            // An exception whose message starts with the
                            // jar-not-specified-or-not-found text keeps the success message. Any
                            // other failure replaces the whole message with its escaped text as a
                            // list item.
                            if (!e.getMessage().startsWith("エラー: jar が指定されていないか、見つかりません。")) {
                              ERROR = "<LI>" + escapeHtml(e.getMessage());
                            }
                          }
                }


                // Any message not starting with "Success." gets the instruction to fix the errors
                // and click Remove again as its heading. A success sets reload, which makes init()
                // below call navRefresh() so the navigation pane shows the change.
                if(!ERROR.equals("") && !ERROR.startsWith("Success.")) {
                        ERROR = "以下のエラーを修正し、[削除] をもう一度クリックしてください。<BR>" + ERROR;
                } else {
                        reload=1;
                } // if
                // The property manager is refreshed after every POST, whether the removal
                // succeeded or not.
                pm.refresh();

	    } // if action=POST


                out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>アプリケーションの削除</TITLE>\r\n");

                // IE loads the shared stylesheet file. Windows browsers other than IE get inline
                // styles at Windows font sizes, and all other clients get the same rules with
                // larger sizes (mostly 11–12pt).
                if(isIE) {
                        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
                } else if (isWin) {
                        out.print("\r\n\t\t");
                        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");

                        out.print("\r\n\t");
                } else {
                        out.print("\r\n\t\t");
                        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                        out.print("\r\n\t");
                } // if isIE
                // msg0 and msg1 are absolutely positioned, hidden help blocks. Their font size
                // follows the Windows check: 9pt on Windows, 12pt elsewhere.
                out.print(" <STYLE> A { COLOR : black; } #msg0, #msg1 { FONT-FAMILY : arial,verdana,helvetica; ");
                if( isWin ) {
                        out.print(" FONT-SIZE : 9pt; ");
                } else {
                        out.print(" FONT-SIZE : 12pt; ");
                } // if isWin
                out.print("\r\n\t\tPOSITION : absolute;\r\n\t\tZ-INDEX : 1;\r\n\t\tVISIBILITY : hidden; }\r\n\t#holder { TEXT-ALIGN : left;\r\n\t\tFONT-FAMILY : arial,verdana,helvetica;\r\n\t\tFONT-SIZE : 9pt; }\r\n\t</STYLE>\r\n\t<SCRIPT SRC=\"");
                out.print(response.encodeURL("/includes/JS_functions.js"));
                // The inline script picks the DOM collection for IE (".all") or Netscape
                // (".layers") and then shows help block 0. showMsg either moves the matching layer
                // onto layerImg or copies its HTML into the holder DIV.
                out.print("\"></SCRIPT>\r\n\t<SCRIPT>\r\n\tvar d = document;\r\n\tvar layerLen;\r\n\tvar coll = \"\", style = \"\", focusMsg = -1;\r\n\tfunction init() {\r\n\t\tif( IE ) {\r\n\t\t\tcoll = \".all\";\r\n\t\t} else if( NS ) {\r\n\t\t\tcoll = \".layers\";\r\n\t\t\tlayerLen = d.layers.length;\r\n\t\t}\r\n\t\tshowMsg(0);\r\n\t\t");
                if( reload == 1 ) {
                        out.println("navRefresh();");
                } // if
                out.print("\r\n\t}\r\n\tfunction showMsg( m, setFocusMsg ) {\r\n\t\tif( setFocusMsg != null ) {\r\n\t\t\tfocusMsg = m;\r\n\t\t}\r\n\t\t//alert(focusEl);\r\n\t\tvar obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n\t\tif( NS ) {\r\n\t\t\tfor( i=0; i<layerLen; i++ ) {\r\n\t\t\t\tif( d.layers[i] == obj ) {\r\n\t\t\t\t\tobj.x = d.layerImg.x;\r\n\t\t\t\t\tobj.y = d.layerImg.y;\r\n\t\t\t\t\tobj.visibility = 'show';\r\n\t\t\t\t} else {\r\n\t\t\t\t\td.layers[i].visibility = 'hidden';\r\n\t\t\t\t}\r\n\t\t\t} // for\r\n\t\t} else if( IE ) {\r\n\r\n\t\t\tdocument.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n\t\t}\r\n\t} //showMsg()\r\n\tfunction setFocusEl(msgID) {\r\n\t\tfocusEl = msgID;\r\n\t\talert(msgID);\r\n\t}\r\n\tfunction noFocus() {\r\n\t\tfocusMsg = -1;\r\n\t\tshowMsg(0);\r\n\t}\r\n\tfunction mOut() {\r\n\t\tif( focusMsg != -1 ) {\r\n\t\t\tshowMsg(focusMsg);\r\n\t\t} else {\r\n\t\t\tshowMsg(0);\r\n\t\t}\r\n\t}\r\n\t</SCRIPT>\r\n\t\r\n</HEAD>\r\n\r\n<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'>\r\n\r\n<FORM NAME=\"remove_form\" ACTION=\"");
                // The form posts back to the same URI without its query string, so the server id
                // travels in the hidden jrun_j field instead.
                out.print(escapeHtml(thisPage));
                out.print("\" METHOD='post'> <INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
                out.print(escapeHtml(jrun_j));
                out.print("'>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n<TR>\r\n\t<TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n\t<TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n\t<TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n\t<TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n</TR>\r\n<TR>\r\n\t<TD HEIGHT=700></TD>\r\n\t<TD VALIGN='top'>\r\n\t\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n\t\t<TR>\r\n\t\t\t<TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n\t\t\t\t<BR>\r\n\t\t\t\t<H2>Enterprise JavaBeansコンテナ を削除します。</H2><BR> <B></B> <P ALIGN='left'><BR> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>Jar を削除した後は、JRun を再起動する必要があります。</SPAN></B> </P>\r\n\t\t\t\t<BR>\r\n\t\t\t\t<DIV CLASS='errorMsg'>");
                // ERROR is printed without escaping because it holds markup; the user-supplied
                // parts inside it were escaped when the message was built.
                out.print(ERROR);
                out.print("</DIV>\t\t\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t</TD>\r\n\t<TD></TD>\r\n\t<TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n\t\t<BR>\r\n\t\t<TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n\t\t<TR>\r\n\t\t\t<TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n\t\t\t\t<TR BGCOLOR='#779900'>\r\n\t\t\t\t\t<TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n\t\t\t\t\t\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n\t\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t\t<TD><P CLASS=\"highlight\">EJB Jar 削除の情報</P></TD>\r\n\t\t\t\t\t\t</TR>\r\n\t\t\t\t\t\t</TABLE>\r\n\t\t\t\t\t</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t\t</TABLE>\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\r\n\t\t<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n\t\t<TR>\r\n\t\t\t<TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n\t\t\t\t<TR BGCOLOR=\"ffffee\">\r\n\t\t\t\t\t<TD HEIGHT=100>\r\n\t\t\t\t\t\t<TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n\t\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t\t<TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>Jar:</SPAN></TD>\r\n\t\t\t\t\t\t\t<TD><SELECT NAME='jrun_jar' SIZE=6 onFocus='showMsg(1, true);' onBlur='noFocus();'>\r\n\t\t\t\t\t\t\t");
                
                    String sel = "";
                    // When EJB support is off, ejbConf is null and the list renders with no
                    // options. An entry equal to the submitted jar name is marked SELECTED.
                    String[] allJars = (ejbConf == null) ? new String[0] : ejbConf.getJarNames(jrun_j);
                    for (int k=0; k < allJars.length; k++) {
                       sel = "";
                       if (jrun_jar.equals(allJars[k])) { sel = " SELECTED"; }
                       out.println("<OPTION VALUE='" + escapeHtml(allJars[k]) + "' " + sel + ">" + escapeHtml(allJars[k]) + "\n");
                    }


                out.print("\r\n\t\t\t\t\t\t\t\t</SELECT></TD>\r\n\t\t\t\t\t\t</TR>\r\n\t\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t\t<TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n\t\t\t\t\t\t\t<TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n\t\t\t\t\t\t</TR>\r\n\t\t\t\t\t\t</TABLE>\r\n\t\t\t\t\t</TD>\r\n\t\t\t\t</TR>\r\n\t\t\t\t<TR BGCOLOR='#e1e8c8'>\r\n\t\t\t\t\t<TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='削除' CLASS='buttons'></TD>\r\n\t\t\t\t</TR>\r\n\t\t\t\t</TABLE>\r\n\t\t\t</TD>\r\n\t\t</TR>\r\n\t\t</TABLE>\r\n\t\t<P ALIGN='left'>\r\n\t\t<IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n\t\t<DIV ID='holder'></DIV>\r\n\t\t</P>\r\n\t</TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</FORM>\r\n\r\n");
out.flush();
pageContext.include("/includes/copyright.html");
out.print("\r\n\r\n");
// These DIVs are the hover help texts that showMsg(0) and showMsg(1) display; they come after the
// body content so they are present before init() runs on load.
out.print("<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n<DIV ID='msg1'><!--Application--> <B>EJB Jar</B><P> いったん削除すると、この EJB コンテナを使用できなくなります。</DIV>\r\n\r\n<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P> ウィザードを使用して、EJB をこのサーバーから <SPAN STYLE='color:red;'>削除</SPAN>します。</DIV>\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");

                // ** end of HTML **
} // if /authenticated

        } catch (Throwable t) {
                // Servlet, I/O and runtime exceptions are rethrown unchanged. Any other Throwable
                // goes to handleException, whose returned exception is thrown. In every case the
                // finally block releases the page context.
                if (t instanceof ServletException) throw (ServletException) t;
;
                if (t instanceof java.io.IOException) throw (java.io.IOException) t;
;
                if (t instanceof RuntimeException) throw (RuntimeException) t;
;
                throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
                // clean up context variables
                jspFactory.releasePageContext(pageContext);
        }
}

} // class end
