/*
 * Serves an administration page that deploys an EJB jar to a chosen server instance and lets the
 * user edit that instance's deploy properties. Every request goes through _jspService, which first
 * loads or reuses session-cached configuration, property-manager and EJB-configuration objects. It
 * then sends users who are not logged in to the login page, and sends non-admin users to an error
 * page when their target server is not in their allowed list. A POST checks the jar path, adds the
 * jar name to the submitted properties and calls deployJar; a GET, or a POST whose deploy
 * succeeded, refills the properties text from the server. The page then writes HTML whose styles
 * depend on the user agent, passing the path, server name, properties text, form action and error
 * text through escapeHtml first.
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Properties;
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
 * The three __get methods return fixed tables for the HttpJSPServlet and JRunJspPage contract; all
 * request handling happens in _jspService, which keeps per-user state in the HTTP session rather
 * than in fields.
 */
public class jrun__jvm__jarDeploy2ejsp12 extends HttpJSPServlet
    implements JRunJspPage {

    /**
     * Left null until the first request, when _jspService fills it; inside _jspService a local
     * variable also named config hides this field, so the field is reached only in the first few
     * lines of that method.
     */
    private ServletConfig config;
    /**
     * Set together with config on the first request from config.getServletContext(); the later
     * code reaches the context through getServletContext() instead.
     */
    private ServletContext application;
    private Object page = this;
    /**
     * Obtained once per servlet instance; _jspService uses it to get one PageContext per request
     * and to release that context in its finally block.
     */
    private JspFactory jspFactory =
        JspFactory.getDefaultFactory();
    /**
     * Lists the page and the files it depends on, ending with a null entry that acts as a
     * terminator; lastModifiedTimes must keep the same length and order.
     */
    private static final String[] dependencies = {
        "/jvm/jarDeploy.jsp", 
        "/includes/setVars.inc", 
        "/includes/JRunAdmin.css", 
        "/includes/JRunAdmin_nonWin.css", 
        null
    };
    /**
     * Parallel to dependencies: the value at index i belongs to dependencies[i], and the trailing
     * 0L pairs with the null terminator, so adding or removing a path means editing both arrays at
     * the same index.
     */
    private static final long[] lastModifiedTimes = {
        968788114000L, 968842914000L, 967400888000L, 967400888000L, 0L
    };

    /**
     * Returns the shared static array itself rather than a copy, so any caller that writes into it
     * changes what every later call sees.
     */
    public String[] __getDependencies() {
        return dependencies;
    }

    /**
     * Returns the shared static array itself, in the same order as __getDependencies, so the two
     * results can be walked together by index.
     */
    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    /**
     * Returns a fixed constant to the caller; nothing in this class reads it.
     */
    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Runs the whole page in a fixed order: session setup, the authentication redirect, parameter
     * reading, the server-visibility check, the optional deploy on POST, and only then HTML
     * output. Both early returns happen before any HTML body is written, and the finally block
     * still releases the page context on those paths.
     */
    public void _jspService(HttpServletRequest request, 
                            HttpServletResponse response)
        throws ServletException, IOException {
        // Fills the servlet-config fields lazily, on the first request that reaches this method;
        // every later request skips this block.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // Sets the Shift_JIS content type before the page context and its writer exist, because a
        // servlet response fixes its character encoding once the writer has been obtained.
        response.setContentType("text/html; charset=SJIS");

        // The arguments ask for no error page, a session (needsSession true), an 8192-character
        // buffer and autoflush. Because of the session request, pageContext.getSession() below
        // returns a live session.
        PageContext pageContext =
            jspFactory.getPageContext(this,
                                      request,
                                      response,
                                      null,
                                      true,
                                      8192,
                                      true);

        JspWriter out = pageContext.getOut();
        // Never null here because the page context was created with needsSession true; all the
        // cached admin objects below are stored in it.
        HttpSession session = pageContext.getSession();

        try {
            out.print("\r\n\r\n");

            LogManager.getLogger("jmc");

            //  Config
            JRun30Configuration config  = null;
            JRun30PropertyManager propMgr = null;
            EjbConfiguration ejbConfig = null;

            // From here on, config means the local JRun30Configuration declared just above, not
            // the ServletConfig field, which is why the context root is read through
            // getServletContext().
            try {
                // Creates the configuration once per session and stores it under "Config"; later
                // requests in the same session reuse that object, so changes made to it persist
                // until the session ends.
                if( session.getAttribute("Config") == null ) {
                    config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
                    // Sets the root directory from the servlet-context attribute "jrun.rootdir"
                    // before caching, so the cached object already carries the root.
                    config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));

                    session.setAttribute("Config", config);
                } else {
                    config = (JRun30Configuration) session.getAttribute("Config");
                }

                // property manager
                if( session.getAttribute("PropMgr") == null ) {
                    // Derived from the session's configuration object on the first request of a
                    // session and cached under "PropMgr"; later requests read the cached manager
                    // and never call getPropertyManager again.
                    propMgr = (JRun30PropertyManager) config.getPropertyManager();
                    session.setAttribute( "PropMgr", propMgr );
                } else {
                    propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
                }
            } catch (Exception e) {
                // A failure here only prints the message to standard error; the page keeps running
                // with whatever config and propMgr held when the exception was thrown.
                System.err.println(e.getMessage());
            }

            // auth bean
            Authentication authentication = null;
            try {
                // Authentication is looked up from the session on every request. On failure, the
                // message is written into the page output as well as the stack trace to standard
                // error.
                authentication = config.getAuthentication(session);
            } catch (Exception e) {
                out.println(e.getMessage());
                e.printStackTrace();
            }

            // Starts as false and is set to true either by the version test below or by its catch
            // path.
            boolean jdk12Flag = false;
            String jvmVersion = System.getProperty("java.version");
            try {
                // Splits java.version at its first two dots. For "1.3.1": loc is 1, major is
                // parsed from "1", loc becomes 2, loc2 is the dot at index 3, and minor is parsed
                // from "3".
                int loc = jvmVersion.indexOf(".");
                Integer major = new Integer( jvmVersion.substring(0, loc) );
                loc++;
                int loc2 = jvmVersion.indexOf('.', loc);

                // With only one dot, as in "1.4", the minor part runs to the end of the string, so
                // minor is parsed from "4".
                if( loc2 == -1 ) {
                    loc2 = jvmVersion.length();
                }
                Integer minor = new Integer( jvmVersion.substring(loc, loc2) );
                // True when the minor number is at least 2, or when the version does not begin
                // with "1.". For example, "1.3.1" gives true, "1.1.8" gives false, and "10.0.2"
                // gives true through the second test even though its minor is 0.
                if( minor.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
                    jdk12Flag = true;
                }
            } catch (Exception e) {
                // Reached when the version text cannot be split or parsed, for example "9", where
                // indexOf returns -1 and substring(0, -1) throws. The message says the JVM could
                // not be identified and 1.2+ features are assumed, which matches jdk12Flag being
                // set to true.
                System.err.println( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
                jdk12Flag = true;
            }


            // check if ejipt exists
            boolean eJb = false;
            // The EJB probe runs only when 1.2+ features are on; otherwise eJb stays false and no
            // EJB configuration is loaded for this request.
            if( jdk12Flag == true ) {
                try {
                    // Only checks that the class can be loaded; the loaded class is not used. A
                    // ClassNotFoundException leaves eJb false and logs the reason to standard
                    // error.
                    Class.forName( "cydarex.ejipt.tools.DeployAdmin" );
                    eJb = true;
                } catch ( Exception e ) {
                    System.err.println( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+ e.getMessage() );
                }

            }

            String serialNumber = "";
            // Reads the "serial.serial_number" key from the section named "serial"; the same
            // getPropertyValue call takes a server name as its first argument at the deploy and
            // display-name lookups below.
            serialNumber = propMgr.getPropertyValue("serial", "serial.serial_number");

            // The length guard makes substring(5, 6) safe. It takes the sixth character, so a
            // serial number whose sixth character is "p" or "P" turns EJB support off, with a
            // message that EJB support is available only in the enterprise edition.
            if( serialNumber != null && serialNumber.length() >= 6 ) {
                if( serialNumber.substring(5,6).toLowerCase().equals("p") ) {
                    eJb = false;
                    System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
                }
            }

            // When eJb is false, ejbConfig stays null; the property refill block further down then
            // does nothing, and the textarea keeps only what was posted.
            if( eJb == true ) {
                if( session.getAttribute("EjbConfig") == null ) {
                    ejbConfig = config.getEjbConfiguration();
                    session.setAttribute("EjbConfig", ejbConfig);
                } else {
                    ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
                }
            }

            // Redirect login page if user is not logged in
            String URI = request.getRequestURI();
            // A missing query string becomes "", so the redirect target below still gets a
            // trailing "?".
            String query = (request.getQueryString()==null) ? "" : request.getQueryString();
            // Only requests that are not authenticated, are not for a path ending in login.jsp,
            // and do not contain "/installer/" in the servlet path are sent to the login page.
            if( (!authentication.isAuthenticated())
                 &&(!request.getServletPath().endsWith("login.jsp"))
                 &&(request.getServletPath().indexOf("/installer/")==-1)){
                String loginFlag = "";
                // The jrun_msg flag is empty only when the request URI starts with "/index.jsp";
                // any other page sends "2".
                if( !URI.startsWith("/index.jsp") ) {
                    loginFlag = "2";
                }
                // Sets the 302 status and Location header by hand instead of calling sendRedirect;
                // encodeRedirectURL may add the session id when cookies are not in use.
                response.setStatus(302);
                // The return address is URL-encoded whole. For URI "/jvm/jarDeploy.jsp" and query
                // "jrun_j=a", jrun_ref becomes "%2Fjvm%2FjarDeploy.jsp%3Fjrun_j%3Da".
                String path = response.encodeRedirectURL("/security/login.jsp?jrun_msg="+loginFlag+"&jrun_ref="+URLEncoder.encode(URI+"?"+query));
                response.setHeader("Location", path);
                // Leaves without writing any page body; the finally block at the end still
                // releases the page context.
                return;
            }

            // check if admin
            boolean isAdmin = false;
            // The admin test ignores case, so "Admin" and "ADMIN" also count; a null user name is
            // never admin.
            if( authentication.getUserName() != null ) {
                if( authentication.getUserName().toLowerCase().equals("admin")) {
                    isAdmin = true;
                }
            }
            // If getAvailableJvms throws, the list stays empty, so a non-admin user who names any
            // server is later redirected to the error page.
            String[] availableJVMs = new String[0];
            try {
                availableJVMs = authentication.getAvailableJvms();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

            String machineName = InetAddress.getLocalHost().getHostName();
            // Defaults to "/index.jsp" and is replaced only when jrun_ref is present.
            String URL = "/index.jsp";
            String action = "";
            String mode = "";
            String jvm = "";

            String wrapAction = "";

            String parameters = "";

            String jsCallFunc = "";
            String jsAlert = "";
            String jsEncodedAlert = "";

            String jar = "";
            String ejb = "";

            // Each optional parameter follows the same pattern: it is read through
            // getParameterWithEncoding only when present, then trimmed, and otherwise its variable
            // keeps the "" default set above.
            if( request.getParameter("jrun_ref") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" ).trim();
                URL = tmp;
            }
            if( request.getParameter("jrun_a") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" ).trim();
                action = tmp;
            }
            if( request.getParameter("jrun_m") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" ).trim();
                mode = tmp;
            }
            if( request.getParameter("jrun_j") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" ).trim();
                jvm = tmp;
            }
            if( request.getParameter("jrun_wa") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" ).trim();
                wrapAction = tmp;
            }
            if( request.getParameter("jrun_p") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" ).trim();
                parameters = tmp;
            }
            if( request.getParameter("jrun_jsCallFunction") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" ).trim();
                jsCallFunc = tmp;
            }
            if( request.getParameter("jrun_jsAlert") != null ){
                // Unlike the parameters around it, this one is read with plain getParameter, so it
                // gets the container's default decoding rather than getParameterWithEncoding.
                String tmp = request.getParameter("jrun_jsAlert").trim();
                jsAlert = tmp;
            }
            if( request.getParameter("jrun_encoded_jsAlert") != null ){
                // getBytes("ISO-8859-1") turns each char below 256 into one byte with the same
                // value, so characters left as raw bytes by the URL decoding are rebuilt here into
                // multi-byte Shift_JIS text.
                String tmpStr = HTMLTools.urlDecode( request.getParameter("jrun_encoded_jsAlert"));
                // re-read the decoded bytes as Shift_JIS
                tmpStr = new String( tmpStr.getBytes("ISO-8859-1"), "SJIS" ).trim();
                jsEncodedAlert = tmpStr;
            }
            if( request.getParameter("jrun_jar") != null ){
                jar = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" ).trim();
            }
            if( request.getParameter("jrun_ejb") != null ){
                ejb = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" ).trim();
            }

            // Keeps only the text before the first "|", so a value such as "default|extra" becomes
            // "default"; the visibility check and all later lookups use that shortened name.
            if( jvm.indexOf("|") != -1 ) {
                jvm = new StringTokenizer(jvm, "|").nextToken();
            }

            // See if target JVM is visible to this user
            if( authentication.getUserName() != null && isAdmin == false ) {
                // The check applies only to named non-admin users, and it is skipped when no
                // server was given, so an empty jvm passes through to the form.
                if( !jvm.equals("") ) {
                    boolean foundJVM = false;

                    // Compares with case-sensitive equals and does not stop at the first match;
                    // one exact match is enough to set foundJVM.
                    for(int i=0; i<availableJVMs.length; i++) {
                        if( availableJVMs[i].equals( jvm ) ) {
                            foundJVM = true;
                        }
                    }
                    // "serial" is the section read for the serial number above, so a non-admin
                    // user is refused that name even when it appears in their list.
                    if( jvm.equals("serial") ) {
                        foundJVM = false;
                    }
                    if( foundJVM == false ) {
                        // sendRedirect commits the response, and the return stops all further
                        // output; the finally block still releases the page context.
                        response.sendRedirect( "/jvmError.jsp" );
                        return;
                    }
                }
            }

            String propset      = "";
            String propselect   = "";

            // Read in the same way as the other optional parameters; the value is stored in
            // propset, which nothing later on this page reads.
            if( request.getParameter("jrun_propSet") != null ){
                String tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet" ).trim();
                propset = tmp;
            }

            Vector vDescs = new Vector();
            Vector vDefaults = new Vector();
            Vector vValues = new Vector();
            String q = "";
            int val = 0;

            Dictionary jrunDescs = null;
            Dictionary jrunDefaults = null;
            // The descriptions are fetched once per session and cached under "jrun_desc"; the
            // session gets the result of a second getDescriptions call, while the local variable
            // holds the first.
            if( session.getAttribute("jrun_desc") == null ) {
                jrunDescs = propMgr.getDescriptions();
                session.setAttribute("jrun_desc", propMgr.getDescriptions() );
            } else {
                jrunDescs = (Dictionary)session.getAttribute("jrun_desc");
            }

            // Same once-per-session pattern for the global defaults under "jrun_def", again with a
            // separate getGlobals call for the stored value.
            if( session.getAttribute("jrun_def") == null ) {
                jrunDefaults = propMgr.getGlobals();
                session.setAttribute("jrun_def", propMgr.getGlobals() );
            } else {
                jrunDefaults = (Dictionary)session.getAttribute("jrun_def");
            }

            // check browser
            boolean isIE = false;
            boolean isWin = true;
            int addHeight = 175;
            int addWidth = 40;
            // The test for "MSIE" is case-sensitive; it decides between the linked stylesheet and
            // the inline styles written later.
            if( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
                isIE = true;
            }
            // isWin stays true only when "win" appears in the lowercased user agent. It chooses
            // the font sizes and the HTML-comment wrapping of the inline styles.
            if( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
                isWin = false;
            }

            // Non-MSIE browsers get 30 instead of 175, while addWidth stays at 40 for every
            // browser.
            if( !isIE ) {
                addHeight = 30;
            }

            String onUnLoadTag = "";
            // Only the "edit" action fills in the unload attribute; every other action leaves it
            // empty.
            if( action.equals("edit") ) {
                onUnLoadTag = "onUnLoad='openerReload();'";
            }

            String clearAndApply  = "";
            String passivateAndQuit = "";

            out.print("\r\n");

            // Looks up the session-scoped "HTML" bean; when it is missing, getAndSetBean is asked
            // to create it in session scope.
            JRunAdminHTML htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
            if( htmlBean == null ) {
                // Both branches read the bean back from session scope, so htmlBean is whatever
                // getAndSetBean left there, whatever its boolean result.
                if( JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class, PageContext.SESSION_SCOPE, 209) ) {
                    htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                } else {
                    htmlBean = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
                }
            }
            // Also exposes the bean under "HTML" at page scope, so page-scope lookups of "HTML"
            // find the same object.
            pageContext.setAttribute("HTML", htmlBean);

            out.print("\r\n\r\n");
            out.print("\r\n");

            String jarPath = "";
            String propFile = "";
            config.getJvmRoot( jvm );

            String msg2user = "";
            String jarExt = ".jar";
            boolean success = false;

            // Only a POST tries a deploy; a GET skips straight to filling the properties text.
            if( "POST".equals(request.getMethod())){
                // jar_path and deploy_props come from the form this page writes, so a POST from
                // that form always includes them.
                jarPath = (JRunAdminHTML.getParameterWithEncoding( request, response, "jar_path" )).trim();
                propFile = (JRunAdminHTML.getParameterWithEncoding( request, response, "deploy_props" )).trim();

                // Both the jar path and a server name are required; if either is empty, only the
                // missing-fields message is added and nothing is deployed.
                if( jarPath != null && ! jarPath.equals("") && jvm != null && !jvm.equals("") ) {
                    // The suffix check is case-sensitive, so "/opt/beans/shop.JAR" is rejected
                    // with the message asking for a name that ends in ".jar".
                    if( jarPath.endsWith(jarExt) ) {
                        // The success text is added before the deploy is tried; the catch block
                        // below replaces it if deployJar throws.
                        msg2user += "Success.<BR>次のパスに beans を正常に公開しました。<B>"+escapeHtml(jarPath)+"</B>.\n";

                        Properties p = new Properties();
                        // getBytes uses the platform default charset, while
                        // Properties.load(InputStream) reads bytes as ISO-8859-1, so characters
                        // outside that range in the textarea may not survive the load.
                        byte[] ba = propFile.getBytes();    

                        p.load(new ByteArrayInputStream(ba));
                        // File.getName keeps only the last path element, so "/opt/beans/shop.jar"
                        // gives "shop.jar".
                        String jarName = new File(jarPath).getName();

                        String jars = "";

                        jars = p.getProperty("ejipt.ejbJars");

                        // Adds the jar name in front of an existing list that does not already
                        // contain it. For example, ejipt.ejbJars "cart.jar" becomes
                        // "shop.jar,cart.jar"; when the key is absent, nothing is added.
                        if( jars != null && (jars.indexOf(jarName) == -1) ) {
                            p.setProperty( "ejipt.ejbJars", jarName+","+jars );
                        }
                        try{
                            // Passes the target server, that server's "java.exe" setting, this
                            // process's class path, the jar path and the edited properties;
                            // success is set only if no exception escapes.
                            ejbConfig.deployJar(jvm, propMgr.getPropertyValue(jvm, "java.exe"), System.getProperty("java.class.path"), jarPath, p);
                            success = true;
                            // Clearing propFile lets the refill block below rebuild the textarea
                            // from the server's properties as they stand after the deploy.
                            propFile = "";
                        } catch (Exception e) {
                            // Plain assignment, not +=, so the earlier success text is dropped,
                            // and the check below then prepends the error header.
                            msg2user = ("<LI>"+ escapeHtml(e.getMessage()));
                            e.printStackTrace();
                        }
                    } else {
                        msg2user += "<LI>指定するファイルが次の文字で終わるようにしてください。'"+jarExt+"'.";
                    }
                } else {
                    msg2user += "<LI>アプリケーションを公開するにはすべてのフィールドが必要です。";
                }

                // Any message that does not start with "Success." gets the header asking the user
                // to correct the errors and click the deploy button again. For example,
                // "<LI>...fields required" becomes that header, a <BR>, then the item.
                if( !msg2user.equals("") ) {
                    if( !msg2user.startsWith("Success.") ) {
                        msg2user = "以下のエラーを修正し、[公開] をもう一度クリックしてください。<BR>"+msg2user;
                    }
                }

                // The property manager is refreshed after every POST, whether or not the deploy
                // happened or succeeded.
                propMgr.refresh();
            }

            // The textarea is rebuilt from the server on GET or after a successful deploy; after a
            // failed POST it keeps the submitted text so the user can correct it.
            if( ejbConfig != null && ("GET".equals(request.getMethod()) || success == true) ){
                Properties p = ejbConfig.getDeployProperties( jvm );
                // propertyNames comes from Properties, so the key order in the textarea is not
                // sorted and can change between requests.
                Enumeration enum1 = p.propertyNames();
                while(enum1.hasMoreElements()){
                    String key = (String)enum1.nextElement();
                    String value = p.getProperty(key);
                    // Each entry is written as key=value plus a newline, appended to propFile
                    // (which is empty at this point on the GET and success paths).
                    propFile += key + "=" + value + "\n";
                }
            }

            String jvmOptionsTags = "";

            // Uses the server's display name when it is set and not blank; otherwise the server's
            // own name is shown.
            String desc = propMgr.getPropertyValue( jvm, "jrun.server.displayname" );
            if( desc==null || desc.trim().equals("") ) {
                desc = jvm;    // no description? default to use name as desc
            }
            // The select offers only the current server, marked SELECTED, so a POST from this form
            // sends that same name back in jrun_j.
            jvmOptionsTags += "<OPTION VALUE='" + escapeHtml(jvm) + "' SELECTED>" + escapeHtml(desc) + "\n";

            // Begin HTML ------------------------------------------------
            out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>EJB 公開ツール</TITLE>\r\n");

            // MSIE gets the shared stylesheet by link; other browsers get the inline style block
            // built below.
            if( isIE ) {
                out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
            } else {
                // The inline block is built as one string and printed after the platform branch
                // has added its rules.
                String txtCss = "<STYLE>\r\n"+
                    "<!-- Netscape does NOT accept underscore -->\r\n";
                // On Windows the rules are wrapped in an HTML comment opener, and only the Windows
                // branch ends its text with the matching "-->".
                if( isWin ) {
                    txtCss += "<!--\r\n";
                }
                txtCss += "A { TEXT-DECORATION : none }\r\n"+
                    "A:hover { COLOR : #996600;\r\n"+
                    "\tTEXT-DECORATION : underline; }\r\n"+
                    "BODY { BACKGROUND-COLOR : white;\r\n"+
                    "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
                    "\tFONT-SIZE : 10pt; }\r\n"+
                    "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n"+
                    "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
                    "\tFONT-SIZE : 10pt; }\r\n";

                // The non-Windows rules use larger sizes, mostly 11 to 12pt where the Windows
                // branch uses 8 to 9pt.
                if( !isWin ) {   // Unix non-ie
                    txtCss += ".cydarex,P  {\r\n"+
                        "   \tFONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px; }\r\n"+
                        ".blueBG { BACKGROUND-COLOR : #006043; }\r\n"+
                        ".header  { FONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 10pt; }\r\n"+
                        "H2 { FONT-SIZE : 13pt;\r\n"+
                        "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n"+
                        "\tFONT-WEIGHT : bold;\r\n"+
                        "\tLINE-HEIGHT : 20px; }\r\n"+
                        ".spacer10pt { FONT-SIZE : 10pt }\r\n"+
                        ".copyright  { COLOR : black;\r\n"+
                        "   \tFONT-SIZE : 11pt;\r\n"+
                        "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n"+
                        ".inverseText { COLOR : #ffffee; }\r\n"+
                        ".small { FONT-SIZE : 11pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 15px; }\r\n"+
                        ".infoHeader { COLOR :#006043;\r\n"+
                        "\tFONT-FAMILY : verdana, arial, helvetica;\r\n"+
                        "\tFONT-SIZE : 20pt; }\r\n"+
                        ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n"+
                        "\tFONT-SIZE : 12pt; }\r\n"+
                        "#currentUser  { COLOR : #996633;\r\n"+
                        "   \tFONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : bold; }\r\n"+
                        "#brandingLogin { COLOR : 006043;\r\n"+
                        "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt; }\r\n"+
                        "#sectHead { COLOR : white;\r\n"+
                        "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 10pt;\r\n"+
                        "\tFONT-WEIGHT : bold; }\r\n"+
                        "#sectDesc { COLOR : black;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt; }\r\n"+
                        "\t\r\n"+
                        "<!-- Field Heading -->\r\n"+
                        ".field { BACKGROUND-COLOR : silver;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt; }\r\n"+
                        "\t\r\n"+
                        "<!-- Property List/Edit -->\r\n"+
                        ".contentList { COLOR : #006043;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt; }\r\n"+
                        ".contentEdit { COLOR : #6B8E23;\r\n"+
                        "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 12pt;  }\r\n"+
                        ".inputStatic { WIDTH:265px;\r\n"+
                        "   \tFONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px;}\r\n"+
                        ".inputShort { WIDTH:165px;\r\n"+
                        "   \tFONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px;}\r\n"+
                        "\t\r\n"+
                        "<!-- Key Search -->\r\n"+
                        ".contentListBlack { COLOR : black;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt; }\r\n"+
                        ".contentListWhite { COLOR : white;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt; }\r\n"+
                        "\r\n"+
                        "<!-- Nav Page Body -->\r\n"+
                        ".nav { COLOR : blue;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 11pt;  }\r\n"+
                        "\t\r\n"+
                        "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n"+
                        ".button { BACKGROUND : #006043;\r\n"+
                        "\tCOLOR : white;\r\n"+
                        "\tFONT-SIZE : 12pt;\r\n"+
                        "\tFONT-WEIGHT : bold; }\r\n"+
                        "\r\n"+
                        ".highlight { COLOR : #ffffee;}\r\n"+
                        "\r\n"+
                        "<!-- Left area error msg for wizards & tools -->\r\n"+
                        ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tTEXT-ALIGN : left;\r\n"+
                        "\tCOLOR : red;\r\n"+
                        "\tFONT-WEIGHT : normal; }\r\n"+
                        "\r\n"+
                        "<!-- Connector Wizard -->\r\n"+
                        ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 12pt;\r\n"+
                        "\tFONT-WEIGHT : normal; }\r\n"+
                        ".conWhiteFonts { COLOR : white;\r\n"+
                        "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 12pt; }\r\n"+
                        ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 7pt;\r\n"+
                        "\tTEXT-INDENT : 0px;\r\n"+
                        "\tLINE-HEIGHT : 15px; }\r\n"+
                        ".buttons  {\tWIDTH:70px;\r\n"+
                        "   \tFONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px; }\r\n"+
                        ".buttonsWide  { FONT-SIZE : 12pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px; }\r\n"+
                        "\t\r\n"+
                        "</STYLE>\r\n\r\n";
                } else {                            // Win non-ie
                    // The Windows rules use 8 to 9pt for body text and controls, give .buttonsWide
                    // a 200px width, and close the comment opened above.
                    txtCss += ".cydarex,P  {\r\n"+
                        "   \tFONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px; }\r\n"+
                        ".blueBG { BACKGROUND-COLOR : #006043; }\r\n"+
                        ".header  { FONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 10pt; }\r\n"+
                        "H2 { FONT-SIZE : 13pt;\r\n"+
                        "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n"+
                        "\tFONT-WEIGHT : bold;\r\n"+
                        "\tLINE-HEIGHT : 20px; }\r\n"+
                        ".spacer10pt { FONT-SIZE : 10pt }\r\n"+
                        ".copyright  { COLOR : black;\r\n"+
                        "   \tFONT-SIZE : 8pt;\r\n"+
                        "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n"+
                        ".inverseText { COLOR : #ffffee; }\r\n"+
                        ".small { FONT-SIZE : 8pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 15px; }\r\n"+
                        ".infoHeader { COLOR :#006043;\r\n"+
                        "\tFONT-FAMILY : verdana, arial, helvetica;\r\n"+
                        "\tFONT-SIZE : 20pt; }\r\n"+
                        ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n"+
                        "\tFONT-SIZE : 9pt; }\r\n"+
                        "#currentUser  { COLOR : #996633;\r\n"+
                        "   \tFONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : bold; }\r\n"+
                        "#brandingLogin { COLOR : 006043;\r\n"+
                        "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt; }\r\n"+
                        "#sectHead { COLOR : white;\r\n"+
                        "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 10pt;\r\n"+
                        "\tFONT-WEIGHT : bold; }\r\n"+
                        "#sectDesc { COLOR : black;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt; }\r\n"+
                        "\t\r\n"+
                        "<!-- Field Heading -->\r\n"+
                        ".field { BACKGROUND-COLOR : silver;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt; }\r\n"+
                        "\t\r\n"+
                        "<!-- Property List/Edit -->\r\n"+
                        ".contentList { COLOR : #006043;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt; }\r\n"+
                        ".contentEdit { COLOR : #6B8E23;\r\n"+
                        "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 9pt;  }\r\n"+
                        ".inputStatic { WIDTH:265px;\r\n"+
                        "   \tFONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px;}\r\n"+
                        ".inputShort { WIDTH:165px;\r\n"+
                        "   \tFONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px;}\r\n"+
                        "\t\r\n"+
                        "<!-- Key Search -->\r\n"+
                        ".contentListBlack { COLOR : black;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt; }\r\n"+
                        ".contentListWhite { COLOR : white;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt; }\r\n"+
                        "\r\n"+
                        "<!-- Nav Page Body -->\r\n"+
                        ".nav { COLOR : blue;\r\n"+
                        "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tFONT-SIZE : 8pt;  }\r\n"+
                        "\t\r\n"+
                        "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n"+
                        ".button { BACKGROUND : #006043;\r\n"+
                        "\tCOLOR : white;\r\n"+
                        "\tFONT-SIZE : 9pt;\r\n"+
                        "\tFONT-WEIGHT : bold; }\r\n"+
                        "\r\n"+
                        ".highlight { COLOR : #ffffee;}\r\n"+
                        "\r\n"+
                        "<!-- Left area error msg for wizards & tools -->\r\n"+
                        ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n"+
                        "\tTEXT-ALIGN : left;\r\n"+
                        "\tCOLOR : red;\r\n"+
                        "\tFONT-WEIGHT : normal; }\r\n"+
                        "\r\n"+
                        "<!-- Connector Wizard -->\r\n"+
                        ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 9pt;\r\n"+
                        "\tFONT-WEIGHT : normal; }\r\n"+
                        ".conWhiteFonts { COLOR : white;\r\n"+
                        "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 9pt; }\r\n"+
                        ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
                        "\tFONT-SIZE : 7pt;\r\n"+
                        "\tTEXT-INDENT : 0px;\r\n"+
                        "\tLINE-HEIGHT : 15px; }\r\n"+
                        ".buttons  {\tWIDTH :70px;\r\n"+
                        "   \tFONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px; }\r\n"+
                        ".buttonsWide  { WIDTH : 200px;\r\n"+
                        "\tFONT-SIZE : 9pt;\r\n"+
                        "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
                        "   \tFONT-WEIGHT : normal;\r\n"+
                        "   \tFONT-STYLE : normal;\r\n"+
                        "   \tTEXT-INDENT : 0px;\r\n"+
                        "   \tLINE-HEIGHT : 17px; }\r\n"+
                        "-->\r\n"+
                        "</STYLE>\r\n\r\n";
                }
                // Writes the inline block only on the non-MSIE path; MSIE has already received the
                // link tag.
                out.print("\r\n                ");
                out.print( txtCss );
                out.print("\r\n        ");
            }

            // Styles for the four help-message blocks msg0 to msg3: they are absolutely positioned
            // and hidden until the scripts show one of them.
            out.print(" <STYLE> A { COLOR : black; } #msg0, #msg1, #msg2, #msg3 { FONT-FAMILY : arial,verdana,helvetica; ");
            // Message font size follows the platform: 9pt for Windows user agents and 12pt for all
            // others.
            if( isWin ) {                   // Win browser
                out.print(" FONT-SIZE : 9pt; ");
            } else {                        // Unix browser
                out.print(" FONT-SIZE : 12pt; ");
            }
            out.print("\r\n"+
                "                POSITION : absolute;\r\n"+
                "                Z-INDEX : 1;\r\n"+
                "                VISIBILITY : hidden; }\r\n"+
                "        #holder { TEXT-ALIGN : left;\r\n"+
                "                FONT-FAMILY : arial,verdana,helvetica;\r\n"+
                "                FONT-SIZE : 9pt; }\r\n"+
                "        </STYLE>\r\n"+
                "        <SCRIPT SRC=\"");
            // encodeURL may add the session id to the script URL when cookies are not in use.
            out.print(response.encodeURL("/includes/JS_functions.js"));
            // init chooses the element collection (".all" or ".layers") from the IE and NS flags,
            // which the external script presumably defines, and then shows the default message 0.
            out.print("\"></SCRIPT>\r\n"+
                "        <SCRIPT>\r\n"+
                "        var d = document;\r\n"+
                "        var layerLen;\r\n"+
                "        var coll = \"\", style = \"\", focusMsg = -1;\r\n"+
                "\r\n"+
                "        function init() {\r\n"+
                "                if( IE ) {\r\n"+
                "                        coll = \".all\";\r\n"+
                "                } else if( NS ) {\r\n"+
                "                        coll = \".layers\";\r\n"+
                "                        layerLen = d.layers.length;\r\n"+
                "                }\r\n"+
                "                showMsg(0);\r\n"+
                "                ");
            // The navigation refresh call goes into init only after a successful deploy.
            if( success ) {
                out.println("navRefresh();");
            }
            // showMsg either moves the chosen layer to the layerImg image and hides every other
            // layer, or copies the message's HTML without <BR> tags into the holder block.
            // focusMsg remembers the focused field's message, so mOut returns to it instead of the
            // default.
            out.print("\r\n"+
                "        }\r\n"+
                "\r\n"+
                "        function showMsg( m, setFocusMsg ) {\r\n"+
                "                if( setFocusMsg != null ) {\r\n"+
                "                        focusMsg = m;\r\n"+
                "                }\r\n"+
                "                //alert(focusEl);\r\n"+
                "                var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n"+
                "                if( NS ) {\r\n"+
                "                        for( i=0; i<layerLen; i++ ) {\r\n"+
                "                                if( d.layers[i] == obj ) {\r\n"+
                "                                        obj.x = d.layerImg.x;\r\n"+
                "                                        obj.y = d.layerImg.y;\r\n"+
                "                                        obj.visibility = 'show';\r\n"+
                "                                } else {\r\n"+
                "                                        d.layers[i].visibility = 'hidden';\r\n"+
                "                                }\r\n"+
                "                        } // for\r\n"+
                "                } else if( IE ) {\r\n"+
                "\r\n"+
                "                        document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n"+
                "                }\r\n"+
                "        } //showMsg()\r\n"+
                "\r\n"+
                "        function setFocusEl(msgID) {\r\n"+
                "                focusEl = msgID;\r\n"+
                "                alert(msgID);\r\n"+
                "        }\r\n"+
                "\r\n"+
                "        function noFocus() {\r\n"+
                "                focusMsg = -1;\r\n"+
                "                showMsg(0);\r\n"+
                "        }\r\n"+
                "\r\n"+
                "        function mOut() {\r\n"+
                "                if( focusMsg != -1 ) {\r\n"+
                "                        showMsg(focusMsg);\r\n"+
                "                } else {\r\n"+
                "                        showMsg(0);\r\n"+
                "                }\r\n"+
                "        }\r\n"+
                "        </SCRIPT>\r\n"+
                "\r\n"+
                "</HEAD>\r\n"+
                "\r\n"+
                "<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'>\r\n"+
                "\r\n"+
                "<FORM NAME=\"deploy_form\" ACTION=\"");
            // The form posts back to this same page, so a submit comes back to the POST branch
            // above.
            out.print(escapeHtml(URI));
            out.print("\" METHOD='post'>\r\n"+
                "\r\n"+
                "<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n"+
                "<TR>\r\n"+
                "        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n"+
                "        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n"+
                "        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n"+
                "        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n"+
                "</TR>\r\n"+
                "<TR>\r\n"+
                "        <TD HEIGHT=700></TD>\r\n"+
                "        <TD VALIGN='top'>\r\n"+
                "                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n"+
                "                <TR>\r\n"+
                "                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n"+
                "                                <BR>\r\n"+
                "                                <H2>Enterprise JavaBeans の公開</H2><BR> <B>JRun に EJB を公開します</B> <P ALIGN='left'><BR> <B>注意:<BR> <SPAN STYLE='COLOR:#662200;'>EJB を公開するたびに JRun サーバーを再起動する必要があります。</SPAN></B> </P>\r\n"+
                "                                <BR>\r\n"+
                "                                <DIV CLASS='errorMsg'>");
            // msg2user is written as HTML without further escaping; the parts taken from the
            // request, the jar path and the exception text, were already escaped when they were
            // added.
            out.print(msg2user);
            out.print("</DIV>\r\n"+
                "                        </TD>\r\n"+
                "                </TR>\r\n"+
                "                </TABLE>\r\n"+
                "        </TD>\r\n"+
                "        <TD></TD>\r\n"+
                "        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n"+
                "                <BR>\r\n"+
                "                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n"+
                "                <TR>\r\n"+
                "                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n"+
                "                                <TR BGCOLOR='#779900'>\r\n"+
                "                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n"+
                "                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n"+
                "                                                <TR>\r\n"+
                "                                                        <TD><P CLASS=\"highlight\">Enterprise JavaBeans の公開に関する情報</P></TD>\r\n"+
                "                                                </TR>\r\n"+
                "                                                </TABLE>\r\n"+
                "                                        </TD>\r\n"+
                "                                </TR>\r\n"+
                "                                </TABLE>\r\n"+
                "                        </TD>\r\n"+
                "                </TR>\r\n"+
                "                </TABLE>\r\n"+
                "\r\n"+
                "                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n"+
                "                <TR>\r\n"+
                "                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n"+
                "                                <TR BGCOLOR=\"ffffee\">\r\n"+
                "                                        <TD HEIGHT=100>\r\n"+
                "                                                <TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n"+
                "                                                <TR>\r\n"+
                "                                                        <TD ALIGN='right' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>EJB Jar ファイル:</SPAN></TD>\r\n"+
                "                                                        <TD>\r\n"+
                "                                                        ");

            // A file chooser gives a path on the browser's machine, and that path matches the
            // server's files only when the request comes from the server's own address. Only that
            // case gets a file input.
            if( request.getRemoteAddr().equals(InetAddress.getLocalHost().getHostAddress()) ) {
                out.print( " <INPUT TYPE='file' NAME='jar_path' VALUE='"+ escapeHtml(jarPath) +"' onFocus='showMsg(1, true);' onBlur='noFocus();'>\r\n"+
                    "                                                        " );
            } else {
                // Remote clients get a text field plus a browse button that calls browseWindow
                // with the field name and the ".jar" extension.
                out.print(" <INPUT TYPE='text' NAME='jar_path' VALUE='" + escapeHtml(jarPath) + "' onFocus='showMsg(1, true);' onBlur='noFocus();'>" +
                    "<INPUT TYPE=\"button\" NAME=\"browse_button\" VALUE=\"参照...\" onClick=\"browseWindow('jar_path', '"+jarExt+"');\">\r\n"+
                    "                                                        ");
            }

            out.print("\r\n"+
                "                                                        </TD>\r\n"+
                "                                                </TR>\r\n"+
                "                                                <TR>\r\n"+
                "                                                        <TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(2);' onMouseOut='mOut();'>JRun サーバー名:</SPAN></TD>\r\n"+
                "                                                        <TD><SELECT NAME='jrun_j' onFocus='showMsg(2, true);' onBlur='noFocus();'>\r\n"+
                "                                                                ");
            // Writes the single pre-built option for the current server.
            out.print(jvmOptionsTags);
            out.print("\r\n"+
                "                                                                </SELECT></TD>\r\n"+
                "                                                </TR>\r\n"+
                "                                                <TR>\r\n"+
                "                                                        <TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(3);' onMouseOut='mOut();'>公開プロパティ:</SPAN></TD>\r\n"+
                "                                                        <TD><TEXTAREA NAME='deploy_props' COLS=30 ROWS=17 WRAP='off' onFocus='showMsg(3, true);' onBlur='noFocus();'>");
            // Escaping keeps characters such as "<" or "&" in property values from ending the
            // TEXTAREA or being read as markup.
            out.print(escapeHtml(propFile));
            out.print("</TEXTAREA></TD>\r\n"+
                "                                                </TR>\r\n"+
                "                                                <TR>\r\n"+
                "                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n"+
                "                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n"+
                "                                                </TR>\r\n"+
                "                                                </TABLE>\r\n"+
                "                                        </TD>\r\n"+
                "                                </TR>\r\n"+
                "                                <TR BGCOLOR='#e1e8c8'>\r\n"+
                "                                        <TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='公開' CLASS='buttons'></TD>\r\n"+
                "                                </TR>\r\n"+
                "                                </TABLE>\r\n"+
                "                        </TD>\r\n"+
                "                </TR>\r\n"+
                "                </TABLE>\r\n"+
                "                <P ALIGN='left'>\r\n"+
                "                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n"+
                "                <DIV ID='holder'></DIV>\r\n"+
                "                </P>\r\n"+
                "        </TD>\r\n"+
                "</TR>\r\n"+
                "</TABLE>\r\n"+
                "\r\n"+
                "</FORM>\r\n"+
                "\r\n");

            out.flush();
            pageContext.include("/includes/copyright.html");

            // The hidden message blocks come after the included fragment; their ids msg1, msg2 and
            // msg3 match the numbers passed to showMsg by the jar-path, server-name and properties
            // fields.
            out.print("\r\n\r\n<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n"+
                "<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P>このツールを使用して新しい Enterprise JavaBeans を公開します。</DIV>\r\n"+
                "\r\n"+
                "<DIV ID='msg1'><!--Jar Path--> <B>EJB Jar ファイル</B> <P>サーバーに公開する EJB 1.1 準拠の .jar ファイルの絶対パスを<BR>入力します。</P>\r\n"+
                "</DIV>\r\n"+
                "\r\n"+
                "<DIV ID='msg2'><!--Server Name--> <B>JRun サーバーの名前</B> <P>この EJB jar の公開先の JRun サーバー インスタンスの名前を<BR>指定します。</DIV>\r\n"+
                "\r\n"+
                "<DIV ID='msg3'><!--Application Name--> <B>公開プロパティ</B> <P>このサーバーの EJB 公開プロパティ (deploy.properties) を更新します。<BR>これらのプロパティでは、EJB のデータ ソース、セキュリティ、およびパーシスタンスなどのアイテムをセットアップします。<BR>詳細については、EJB 公開に関するマニュアルを参照してください。</DIV>\r\n"+
                "\r\n"+
                "\r\n"+
                "</BODY>\r\n"+
                "</HTML>\r\n");

        } catch (ServletException e) {
            // Servlet, I/O and runtime exceptions are rethrown unchanged, so only other throwables
            // reach handleException.
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            // Any other throwable is given to handleException together with the page context, and
            // whatever it returns is thrown.
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } finally {
            // Runs on every exit, including the login redirect and the visibility redirect, so
            // each request's page context is released exactly once.
            jspFactory.releasePageContext( pageContext );
        }
    }

    // Escapes text written into HTML content or single/double quoted attributes.
    private static String escapeHtml(String s) {
        // A null input gives back null rather than an empty string, so callers that concatenate
        // the result would print "null".
        if (s == null) {
            return null;
        }
        // Starts with the input length as capacity; each escaped character adds four to five more
        // characters, and the buffer grows as needed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each of the five special characters becomes an entity; for example, a<b & 'c'
            // becomes a&lt;b &amp; &#39;c&#39;, and every other character is copied unchanged.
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
}
