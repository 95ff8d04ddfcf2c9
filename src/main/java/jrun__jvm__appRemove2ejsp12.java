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
import cydarex.jrun.tools.WarDeploy;
import cydarex.jrun.util.HTMLTools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.GenericServlet;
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
 * A servlet page whose only request entry point is _jspService. The three __get methods implement
 * JRunJspPage and report the source files this page depends on, their recorded modification times
 * and a fixed translation number.
 */
public class jrun__jvm__appRemove2ejsp12 extends HttpJSPServlet
    implements JRunJspPage {

  /**
   * Both config and application start null and are filled on the first request by _jspService.
   * Every later request to this instance then reuses them.
   */
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  /**
   * The default JSP factory. It hands out a PageContext at the start of each request, and that
   * context is handed back in the finally block of _jspService.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Source paths this page depends on. The array runs parallel to lastModifiedTimes, so entry i of
   * one matches entry i of the other. Both arrays end with a sentinel slot, null here and 0L
   * there.
   */
  private static final String[] dependencies = { "/jvm/appRemove.jsp",
      "/includes/setVars.inc", "/includes/JRunAdmin.css",
      "/includes/JRunAdmin_nonWin.css", null };

  /**
   * One recorded time per entry of dependencies, in the same order, ending with the 0L that pairs
   * with the null path.
   */
  private static final long[] lastModifiedTimes = { 968409198000L,
      968842914000L, 967400888000L, 967400888000L, 0L };

  /**
   * Returns the shared static array itself. A caller that writes into it changes what every later
   * call and every instance sees.
   */
  public String[] __getDependencies() {
    return dependencies;
  }

  public long[] __getLastModifiedTimes() {
    return lastModifiedTimes;
  }

  /**
   * Returns a constant; the result depends neither on the request nor on the dependency arrays.
   */
  public int __getTranslationVersion() {
    return 14;
  }

  /**
   * Runs the whole page for any request method in a fixed order: session setup, authentication
   * redirect, server authorization, the removal on a POST, then rendering. The writer is buffered
   * (8192) and is not flushed before the checks, so the early redirects can still set headers even
   * though blank lines were already printed.
   */
  public void _jspService(HttpServletRequest request,
      final HttpServletResponse response) throws ServletException, IOException {
    // Lazy initialisation of the shared fields, done on whichever request arrives first.
    if (this.config == null) {
      this.config = ((GenericServlet) this).getServletConfig();
      this.application = this.config.getServletContext();
    }
    // The content type is set before the page context and its writer are created. This way the
    // Shift-JIS charset covers the Japanese text written later.
    response.setContentType("text/html; charset=SJIS");
    // Arguments: no error page URL, a session is required (so pageContext.getSession() below
    // returns one), an 8192-character buffer, and autoflush on.
    final PageContext pageContext = this.jspFactory.getPageContext(this,
        request, response, (String) null, true, 8192, true);

    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();
    JRunAdminHTML htmlJspBean;

    try {
      {
        {
          // Template whitespace from the page source; it stays in the buffer and is harmless if a
          // redirect follows.
          out.print("\r\n");
          out.print("\r\n" + "\r\n");

          LogManager log = LogManager.getLogger("jmc");

          // set the JRun object from Session, set it in
          // Configuration object
          JRun30Configuration jRunStat = null;
          JRun30PropertyManager propMgr = null;
          Object ec = null;

          // On a session's first request this loads the "JRun30" configuration, gives it the root
          // directory from the context attribute "jrun.rootdir", and stores it as "Config". Later
          // requests reuse the stored object. The property manager comes from that configuration
          // and is cached as "PropMgr" in the same way.
          try {
            if (session.getAttribute("Config") == null) {
              jRunStat = (JRun30Configuration) Configuration
                  .getConfiguration("JRun30");

              // set the JRun Root Variable
              jRunStat.setJRunRoot((String) this.getServletContext()
                  .getAttribute("jrun.rootdir"));

              // set the Config Object
              session.setAttribute("Config", jRunStat);
            } else {
              jRunStat = (JRun30Configuration) session.getAttribute("Config");
            }

            if (session.getAttribute("PropMgr") == null) {
              propMgr = (JRun30PropertyManager) jRunStat.getPropertyManager();
              // cache the property manager in the session
              session.setAttribute("PropMgr", propMgr);
            } else {
              propMgr = (JRun30PropertyManager) session
                  .getAttribute("PropMgr");
            }

          } catch (Exception e) {
            // A failure here is only printed to standard error. The request then goes on with
            // whatever jRunStat and propMgr hold at that point.
            System.err.println(e.getMessage());
          }

          Authentication auth = null;

          try {
            // The authentication state is resolved from the session through the configuration. On
            // failure the exception message is written into the page output and the stack trace is
            // printed.
            auth = jRunStat.getAuthentication(session);
          } catch (Exception e) {
            out.println(e.getMessage());
            e.printStackTrace();
          }

          // ** ----------------------------
          // **    Check JVM Version above JRun Version
          // **    Set ejiptExist if 1.2 or above
          String jvmVersion = System.getProperty("java.version");
          // Example: "1.3.1" gives dot1=1, major=1, dot2=3 and minor=3, so j12 becomes true. A
          // version with no dot makes substring(0, -1) throw, and the catch defaults j12 to true.
          boolean j12 = false;
          try {
            // get major version
            int dot1 = jvmVersion.indexOf(".");
            int major = new Integer(jvmVersion.substring(0, dot1))
                .intValue();

            // get minor version
            int dot2 = jvmVersion.indexOf('.', dot1 + 1);
            // With no second dot the minor part runs to the end. For "1.1", dot2 becomes 3 and
            // minor is 1.
            if (dot2 == -1) {
              dot2 = jvmVersion.length();
            }
            int minor = new Integer(jvmVersion.substring(dot1 + 1, dot2))
                .intValue();

            // j12 is false only for a "1."-prefixed version whose minor number is below 2. For
            // example, "1.1.8" gives false and "1.2.2" gives true.
            if (minor < 2 && System.getProperty("java.version").startsWith("1.")) {
              j12 = false;
            } else {
              j12 = true;
            }

          } catch (Exception ex) {
            // The message says the JVM could not be identified and the 1.2+ features are assumed.
            System.err
                .println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
            j12 = true;
          }

          // ** ----------------------------
          // **    Check if Ejipt Product exists
          boolean ejiptExist = false;
          // Probes for the DeployAdmin class only when j12 holds. Any failure to load it leaves
          // ejiptExist false and prints the exception message.
          if (j12) {
            try {
              Class mgrClass;
              mgrClass = Class
                  .forName("cydarex.ejipt.tools.DeployAdmin");
              ejiptExist = true;
            } catch (Exception e) {
              ejiptExist = false;
              System.err
                  .println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"
                      + e.getMessage());
            }
          }

          String ejbName = "";

          // ** ----------------------------
          // **    Check Product Edition
          String edition = propMgr.getPropertyValue("serial",
              "serial.serial_number");
          // Reads the serial number under the "serial" section. If its sixth character (index 5)
          // is "p" or "P", ejiptExist is forced off. A null value, or one shorter than six
          // characters, leaves the flag as it was.
          if (edition != null && edition.length() >= 6
              && edition.substring(5, 6).toLowerCase().equals("p")) {
            ejiptExist = false;
            System.err.println("EJB サポートは、JRun Enterprise での" + "み有効です。");
          }

          // Get a default EJBConfiguration Object if
          // EJIPT exists
          EjbConfiguration ejbConfig;

          // The EJB configuration is loaded from jRunStat once per session and cached as
          // "EjbConfig". It is fetched only when ejiptExist survived the two checks above.
          if (ejiptExist) {
            if (session.getAttribute("EjbConfig") == null) {
              ejbConfig = jRunStat.getEjbConfiguration();
              session.setAttribute("EjbConfig", ejbConfig);
            } else {
              ejbConfig = (EjbConfiguration) session
                  .getAttribute("EjbConfig");
            }
          }

          /********************************** ** CHECK AUTHENTICATION
           **********************************/
          String q = request.getQueryString() == null ? "" : request
              .getQueryString();
          // The request URI carries no query string. The query is kept separately in q, as "" when
          // absent, so the login redirect can rebuild the full address.
          String currentPage = request.getRequestURI();

          // Unauthenticated requests are redirected, except for paths ending in "login.jsp" and
          // paths under "/installer/". Example: URI "/jvm/appRemove.jsp" with query
          // "jrun_j=default" redirects to "/security/login.jsp?jrun_msg=2&jrun_ref=" followed by
          // the URL-encoded "/jvm/appRemove.jsp?jrun_j=default", with "/", "?" and "=" encoded as
          // %2F, %3F and %3D.
          if (!auth.isAuthenticated()
              && !request.getServletPath().endsWith("login.jsp")
              && request.getServletPath().indexOf("/installer/") == -1) {
            String msg = "";

            // jrun_msg is "2" for every page except URIs starting with "/index.jsp", which send an
            // empty value.
            if (!currentPage.startsWith("/index.jsp")) {
              msg = "2";
            }
            // Status and Location are set by hand rather than with sendRedirect. encodeRedirectURL
            // may add the session identifier when the container rewrites URLs.
            response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
            response
                .setHeader(
                    "Location",
                    response.encodeRedirectURL("/security/login.jsp?jrun_msg="
                        + msg
                        + "&jrun_ref="
                        + URLEncoder
                            .encode(currentPage + "?" + q)));
            // Returning here skips all page output. The finally block still releases the page
            // context.
            return;
          }

          boolean isAdmin = false;

          // The user name is lowercased before the comparison, so "Admin" and "ADMIN" both count
          // as the administrator.
          if (auth.getUserName() != null
              && auth.getUserName().toLowerCase().equals("admin")) {
            isAdmin = true;
          }

          // Starts as an empty array. If getAvailableJvms throws, the authorization loop below has
          // nothing to match, and a non-admin user asking for a server is refused.
          String[] jvmPrm = new String[0];
          try {
            jvmPrm = auth.getAvailableJvms();
          } catch (Exception e) {
            System.out.println(e.getMessage());
          }

          // local host name
          String hostAdd = InetAddress.getLocalHost().getHostName();

          // Each request value below replaces its default only when the parameter is present, and
          // it is trimmed. jrun_ref falls back to "/index.jsp"; the rest fall back to "".
          String jrun_ref = "/index.jsp";
          String jrun_a = "";
          String jrun_m = "";
          String jrun_jsAlert = "";
          String jrun_p = "";
          String jrun_wa = "";
          String jrun_j = "";
          String jrun_jvm = "";
          String jrun_jar = "";
          String jrun_ejb = "";

          if (request.getParameter("jrun_ref") != null) {
            jrun_ref = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_ref").trim();
          }
          if (request.getParameter("jrun_a") != null) {
            jrun_a = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_a").trim();
          }
          if (request.getParameter("jrun_m") != null) {
            jrun_m = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_m").trim();
          }
          if (request.getParameter("jrun_j") != null) {
            jrun_j = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_j").trim();
          }
          if (request.getParameter("jrun_wa") != null) {
            jrun_wa = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_wa").trim();
          }
          if (request.getParameter("jrun_p") != null) {
            jrun_p = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_p").trim();
          }
          if (request.getParameter("jrun_jsCallFunction") != null) {
            String jsCallOnLoad = JRunAdminHTML.getParameterWithEncoding(
                request, response, "jrun_jsCallFunction").trim();
          }
          if (request.getParameter("jrun_jsAlert") != null) {
            // This plain alert text is read straight from the request, without the encoding helper
            // used for the other parameters.
            jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
          }
          // This check runs after the plain one, so when both parameters are sent the encoded one
          // wins. The text is URL-decoded, turned back into bytes as ISO-8859-1, and read again as
          // SJIS.
          if (request.getParameter("jrun_encoded_jsAlert") != null) {
            jrun_jsAlert = new String(HTMLTools
                .urlDecode(
                    request.getParameter("jrun_encoded_jsAlert"))
                .getBytes("ISO-8859-1"), "SJIS").trim();
          }
          if (request.getParameter("jrun_jar") != null) {
            jrun_jar = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_jar").trim();
          }
          if (request.getParameter("jrun_ejb") != null) {
            jrun_ejb = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_ejb").trim();
          }

          // Keep only the server part of a "server|app" value
          if (jrun_j.indexOf("|") != -1) {
            // Example: "default|shop" becomes "default". StringTokenizer skips a leading
            // delimiter, so "|shop" becomes "shop".
            StringTokenizer st = new StringTokenizer(jrun_j, "|");
            jrun_j = st.nextToken();
          }
          // Query fragment naming the selected server, built from the already trimmed and split
          // value.
          String jvmParam = "jrun_j=" + jrun_j;

          // non-admin users may only reach the servers they were granted

          if ((auth.getUserName() != null)
              && (isAdmin == false)
              && !jrun_j.equals("")) {
            boolean allowed = false;
            // The loop keeps scanning after a match; a later entry can only set allowed to true
            // again.
            for (int i = 0; i < jvmPrm.length; i++) {
              if (jvmPrm[i].equals(jrun_j)) {
                allowed = true;
              }
            }
            // the serial entry is never accessible to non-admins
            if (jrun_j.equals("serial")) {
              allowed = false;
            }

            if (allowed == false) {
              // sendRedirect commits the response, so the method must return before any page
              // output.
              response.sendRedirect("/jvmError.jsp");
              return;
            }
          }

          /** Local Variables **/

          String propPack = "";
          String propSet = "";
          // Optional property-set name, trimmed like the other parameters.
          if (request.getParameter("jrun_propSet") != null) {
            propSet = JRunAdminHTML.getParameterWithEncoding(request,
                response, "jrun_propSet").trim();
          }
          Vector warFiles = new Vector();
          Vector directory = new Vector();
          Vector jarFiles = new Vector();

          String serverFile = "";
          int failOnError = 0;
          Object value = null;
          Object value_ = null;

          // Property descriptions and global defaults are loaded from propMgr once per session and
          // cached as "jrun_desc" and "jrun_def". Later requests take them from the session.
          if (session.getAttribute("jrun_desc") == null) {
            Dictionary desc = propMgr.getDescriptions();
            session.setAttribute("jrun_desc", propMgr
                .getDescriptions());
          } else {
            Dictionary desc = (Dictionary) session
                .getAttribute("jrun_desc");
          }

          if (session.getAttribute("jrun_def") == null) {
            Dictionary defs = propMgr.getGlobals();
            session.setAttribute("jrun_def", propMgr
                .getGlobals());
          } else {
            Dictionary defs = (Dictionary) session
                .getAttribute("jrun_def");
          }

          // for alert box sizing
          int boxWidth = 175;
          // Default alert box height; it drops to 30 for user agents without "MSIE".
          int boxHeight = 40;

          boolean isIE = false;
          boolean isWin = true;
          // The user-agent header drives two flags: isIE when it contains "MSIE", and isWin when
          // its lowercase form contains "win". These choose the stylesheet and font sizes below.
          String userAgent = request.getHeader("USER-AGENT");

          if (userAgent.indexOf("MSIE") != -1) {
            isIE = true;
          }
          if (userAgent.toLowerCase().indexOf("win") == -1) {
            isWin = false;
          }

          if (isIE == false) {
            boxHeight = 30;
          }

          String dir = "";
          String manualEncode = "";
          String nameProp = "";

          String onFinish = "";
          // Only the "edit" action sets an unload handler. This page never writes onFinish into
          // the markup it produces.
          if (jrun_a.equals("edit")) {
            onFinish = "onUnLoad='openerReload();'";
          }

          String sessionID = "";

          String ie_text = "";

          out.print("\r\n");
          // The JRunAdminHTML bean lives in session scope under "HTML". When it is missing,
          // getAndSetBean is asked to create and store it. Either way the attribute is read back
          // from the session afterwards.
          htmlJspBean = (JRunAdminHTML) pageContext
              .getAttribute("HTML",
                  PageContext.SESSION_SCOPE);
          if (htmlJspBean == null) {
            if (JRunJSPStaticHelpers
                .getAndSetBean(
                    pageContext,
                    "HTML",
                    JRunAdminHTML.class,
                    PageContext.SESSION_SCOPE,
                    209)) {

              htmlJspBean = (JRunAdminHTML) pageContext
                  .getAttribute("HTML",
                      PageContext.SESSION_SCOPE);
            } else {
              htmlJspBean = (JRunAdminHTML) pageContext
                  .getAttribute("HTML",
                      PageContext.SESSION_SCOPE);
            }
          }
          // Mirrors the session bean into page scope under the same name, so page-scoped lookups
          // in this request find it.
          pageContext.setAttribute("HTML", htmlJspBean);
          out.print("\r\n" + "\r\n");
          out.print("\r\n");
          /*********************************** * FORM COMMANDS ***********************************/
          String error1 = "";
          String loadOpener = "";

          // The removal runs only on a POST. Any other method just renders the form with the
          // current application list.
          if ("POST".equals(request.getMethod())) {

            // the application must be one of the server's configured web apps
            boolean appListed = false;
            // The comma-separated "servlet.webapps" value of the chosen server is split. A null
            // result counts as an empty list, leaving appListed false.
            String[] listedApps = JRunAdminHTML.getArrayList(
                propMgr.getPropertyValue(jrun_j, "servlet.webapps"), ",");
            if (listedApps != null) {
              for (int k = 0; k < listedApps.length; k++) {
                if (listedApps[k] != null && listedApps[k].equals(jrun_wa)) {
                  appListed = true;
                }
              }
            }

            // Three outcomes. An empty application gives "select an application". A named
            // application not in the server's list gives the same message. An unnamed server gives
            // "define a server". Only a listed application on a named server reaches the removal.
            if (jrun_wa != null && !jrun_wa.equals("")) {
              if (jrun_j != null && !jrun_j.equals("") && !appListed) {
                error1 += "<LI>削除するアプリケーションを選択する必要があります。";
              } else if (jrun_j != null && !jrun_j.equals("")) {
                /** ------------------------------------------ **/

                String appName = jrun_j + "|" + jrun_wa;
                // A blank or missing display name falls back to the server key itself.
                String serverName = propMgr.getPropertyValue(
                    jrun_j, "jrun.server.displayname");

                if (serverName == null
                    || serverName.trim().equals("")) {
                  serverName = jrun_j;
                }

                String appDispName = propMgr.getPropertyValue(
                    appName, "web-app.display-name");
                if (appDispName == null) {
                  appDispName = "";
                }

                // The success text is written before the removal runs. The request value jrun_wa
                // is escaped, and the leading "Success." is the marker tested further down.
                error1 += "Success.<br>"
                    + serverName
                    + " サーバーから <B>"
                    + appDispName
                    + "("
                    + escapeHtml(jrun_wa)
                    + ")</B> を<SPAN STYLE='color:red;'>削除</SPAN>しました。";

                // Describes the removal for WarDeploy: server key, application name and the root
                // directory taken from the context attribute "jrun.rootdir".
                Properties serverInfo = new Properties();
                serverInfo.put("deploy.server.name", jrun_j);
                serverInfo.put("deploy.webapp.name", jrun_wa);
                serverInfo.put("deploy.jrun.rootdir",
                    (String) this.getServletContext()
                        .getAttribute("jrun.rootdir"));
                try {
                  WarDeploy
                      .remove(serverInfo);
                } catch (Exception e) {
                  // The failure replaces the success text instead of adding to it. Without the
                  // "Success." prefix, the check below treats the result as an error.
                  error1 = "<LI>" + e.getMessage();
                }
              } else {
                error1 += "<LI>Jar を削除するサーバーを定義してください。";
              } // server check

            } else {
              error1 += "<LI>削除するアプリケーションを選択する必要があります。";
            } // empty values check

            // Every POST branch leaves error1 non-empty. So this either puts the correction header
            // in front of an error, or, after a success, sets loadOpener so the page script calls
            // navRefresh().
            if (!error1.equals("")
                && !error1.startsWith("Success.")) {
              error1 = "以下のエラーを修正し、[削除] をもう一度クリックしてください。<BR>"
                  + error1;
            } else {
              loadOpener = "navRefresh();";
            } // if there's an error message
            // Runs after every POST, successful or not, before the selection list below reads
            // "servlet.webapps" from the same manager.
            propMgr.refresh();
          } // form handling if

          /**********************************
           *
           * Presentation Logic
           **********************************/
          out
              .print("\r\n"
                  + "<HTML>\r\n"
                  + "<HEAD>\r\n"
                  + "        <TITLE>アプリケーションの削除</TITLE>\r\n");

          // Three-way stylesheet choice. "MSIE" agents link the external sheet. Other Windows
          // agents get an inline sheet with mostly 8 to 10pt fonts. All remaining agents get an
          // inline sheet with mostly 11 to 12pt fonts.
          if (isIE == true) {

          out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");

          } else if (isWin == true) {

          out.print("\r\n                ");
          out.print("<STYLE>\r\n"
              + "<!-- Netscape does NOT accept underscore -->\r\n"
              + "<!--\r\n"
              + "A { TEXT-DECORATION : none }\r\n"
              + "A:hover { COLOR : #996600;\r\n"
              + "\tTEXT-DECORATION : underline; }\r\n"
              + "BODY { BACKGROUND-COLOR : white;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 10pt; }\r\n"
              + "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 10pt; }\r\n"
              + ".cydarex,P  {\r\n"
              + "   \tFONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px; }\r\n"
              + ".blueBG { BACKGROUND-COLOR : #006043; }\r\n"
              + ".header  { FONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 10pt; }\r\n"
              + "H2 { FONT-SIZE : 13pt;\r\n"
              + "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n"
              + "\tFONT-WEIGHT : bold;\r\n"
              + "\tLINE-HEIGHT : 20px; }\r\n"
              + ".spacer10pt { FONT-SIZE : 10pt }\r\n"
              + ".copyright  { COLOR : black;\r\n"
              + "   \tFONT-SIZE : 8pt;\r\n"
              + "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n"
              + ".inverseText { COLOR : #ffffee; }\r\n"
              + ".small { FONT-SIZE : 8pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 15px; }\r\n"
              + ".infoHeader { COLOR :#006043;\r\n"
              + "\tFONT-FAMILY : verdana, arial, helvetica;\r\n"
              + "\tFONT-SIZE : 20pt; }\r\n"
              + ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n"
              + "\tFONT-SIZE : 9pt; }\r\n"
              + "#currentUser  { COLOR : #996633;\r\n"
              + "   \tFONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : bold; }\r\n"
              + "#brandingLogin { COLOR : 006043;\r\n"
              + "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt; }\r\n"
              + "#sectHead { COLOR : white;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 10pt;\r\n"
              + "\tFONT-WEIGHT : bold; }\r\n"
              + "#sectDesc { COLOR : black;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt; }\r\n" + "\t\r\n"
              + "<!-- Field Heading -->\r\n"
              + ".field { BACKGROUND-COLOR : silver;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt; }\r\n" + "\t\r\n"
              + "<!-- Property List/Edit -->\r\n"
              + ".contentList { COLOR : #006043;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt; }\r\n"
              + ".contentEdit { COLOR : #6B8E23;\r\n"
              + "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 9pt;  }\r\n"
              + ".inputStatic { WIDTH:265px;\r\n"
              + "   \tFONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px;}\r\n"
              + ".inputShort { WIDTH:165px;\r\n"
              + "   \tFONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px;}\r\n" + "\t\r\n"
              + "<!-- Key Search -->\r\n"
              + ".contentListBlack { COLOR : black;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt; }\r\n"
              + ".contentListWhite { COLOR : white;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt; }\r\n"
              + "\r\n"
              + "<!-- Nav Page Body -->\r\n"
              + ".nav { COLOR : blue;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 8pt;  }\r\n" + "\t\r\n"
              + "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n"
              + ".button { BACKGROUND : #006043;\r\n"
              + "\tCOLOR : white;\r\n"
              + "\tFONT-SIZE : 9pt;\r\n"
              + "\tFONT-WEIGHT : bold; }\r\n"
              + "\r\n"
              + ".highlight { COLOR : #ffffee;}\r\n"
              + "\r\n"
              + "<!-- Left area error msg for wizards & tools -->\r\n"
              + ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tTEXT-ALIGN : left;\r\n"
              + "\tCOLOR : red;\r\n"
              + "\tFONT-WEIGHT : normal; }\r\n" + "\r\n"
              + "<!-- Connector Wizard -->\r\n"
              + ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 9pt;\r\n"
              + "\tFONT-WEIGHT : normal; }\r\n"
              + ".conWhiteFonts { COLOR : white;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 9pt; }\r\n"
              + ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 7pt;\r\n"
              + "\tTEXT-INDENT : 0px;\r\n"
              + "\tLINE-HEIGHT : 15px; }\r\n"
              + ".buttons  {\tWIDTH :70px;\r\n"
              + "   \tFONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px; }\r\n"
              + ".buttonsWide  { WIDTH : 200px;\r\n"
              + "\tFONT-SIZE : 9pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px; }\r\n" + "-->\r\n"
              + "</STYLE>\r\n" + "\r\n");
          out.print("\r\n        ");
          } else // if it's anything but Windows
          {
          out.print("\r\n                ");
          out.print("<STYLE>\r\n"
              + "<!-- Netscape does NOT accept underscore -->\r\n"
              + "A { TEXT-DECORATION : none }\r\n"
              + "A:hover { COLOR : #996600;\r\n"
              + "\tTEXT-DECORATION : underline; }\r\n"
              + "BODY { BACKGROUND-COLOR : white;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 10pt; }\r\n"
              + "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 10pt; }\r\n"
              + ".cydarex,P  {\r\n"
              + "   \tFONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px; }\r\n"
              + ".blueBG { BACKGROUND-COLOR : #006043; }\r\n"
              + ".header  { FONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 10pt; }\r\n"
              + "H2 { FONT-SIZE : 13pt;\r\n"
              + "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n"
              + "\tFONT-WEIGHT : bold;\r\n"
              + "\tLINE-HEIGHT : 20px; }\r\n"
              + ".spacer10pt { FONT-SIZE : 10pt }\r\n"
              + ".copyright  { COLOR : black;\r\n"
              + "   \tFONT-SIZE : 11pt;\r\n"
              + "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n"
              + ".inverseText { COLOR : #ffffee; }\r\n"
              + ".small { FONT-SIZE : 11pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 15px; }\r\n"
              + ".infoHeader { COLOR :#006043;\r\n"
              + "\tFONT-FAMILY : verdana, arial, helvetica;\r\n"
              + "\tFONT-SIZE : 20pt; }\r\n"
              + ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n"
              + "\tFONT-SIZE : 12pt; }\r\n"
              + "#currentUser  { COLOR : #996633;\r\n"
              + "   \tFONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : bold; }\r\n"
              + "#brandingLogin { COLOR : 006043;\r\n"
              + "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt; }\r\n"
              + "#sectHead { COLOR : white;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 10pt;\r\n"
              + "\tFONT-WEIGHT : bold; }\r\n"
              + "#sectDesc { COLOR : black;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt; }\r\n" + "\t\r\n"
              + "<!-- Field Heading -->\r\n"
              + ".field { BACKGROUND-COLOR : silver;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt; }\r\n" + "\t\r\n"
              + "<!-- Property List/Edit -->\r\n"
              + ".contentList { COLOR : #006043;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt; }\r\n"
              + ".contentEdit { COLOR : #6B8E23;\r\n"
              + "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 12pt;  }\r\n"
              + ".inputStatic { WIDTH:265px;\r\n"
              + "   \tFONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px;}\r\n"
              + ".inputShort { WIDTH:165px;\r\n"
              + "   \tFONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px;}\r\n" + "\t\r\n"
              + "<!-- Key Search -->\r\n"
              + ".contentListBlack { COLOR : black;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt; }\r\n"
              + ".contentListWhite { COLOR : white;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt; }\r\n"
              + "\r\n"
              + "<!-- Nav Page Body -->\r\n"
              + ".nav { COLOR : blue;\r\n"
              + "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tFONT-SIZE : 11pt;  }\r\n" + "\t\r\n"
              + "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n"
              + ".button { BACKGROUND : #006043;\r\n"
              + "\tCOLOR : white;\r\n"
              + "\tFONT-SIZE : 12pt;\r\n"
              + "\tFONT-WEIGHT : bold; }\r\n"
              + "\r\n"
              + ".highlight { COLOR : #ffffee;}\r\n"
              + "\r\n"
              + "<!-- Left area error msg for wizards & tools -->\r\n"
              + ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n"
              + "\tTEXT-ALIGN : left;\r\n"
              + "\tCOLOR : red;\r\n"
              + "\tFONT-WEIGHT : normal; }\r\n" + "\r\n"
              + "<!-- Connector Wizard -->\r\n"
              + ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 12pt;\r\n"
              + "\tFONT-WEIGHT : normal; }\r\n"
              + ".conWhiteFonts { COLOR : white;\r\n"
              + "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 12pt; }\r\n"
              + ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "\tFONT-SIZE : 7pt;\r\n"
              + "\tTEXT-INDENT : 0px;\r\n"
              + "\tLINE-HEIGHT : 15px; }\r\n"
              + ".buttons  {\tWIDTH:70px;\r\n"
              + "   \tFONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px; }\r\n"
              + ".buttonsWide  { FONT-SIZE : 12pt;\r\n"
              + "   \tFONT-FAMILY : arial,sans-serif;\r\n"
              + "   \tFONT-WEIGHT : normal;\r\n"
              + "   \tFONT-STYLE : normal;\r\n"
              + "   \tTEXT-INDENT : 0px;\r\n"
              + "   \tLINE-HEIGHT : 17px; }\r\n"
              + "\t\r\n" + "</STYLE>\r\n" + "\r\n");
          out.print("\r\n        ");
          } // determine browser type CSS


          // The message layers msg0 and msg1 take a 9pt font on Windows and 12pt elsewhere; the
          // rest of their style follows.
          out.print(" <STYLE> A { COLOR : black; } #msg0, #msg1 { FONT-FAMILY : arial,verdana,helvetica; ");

          if( isWin == true )
          {
          out.print(" FONT-SIZE : 9pt; ");
          }
          else
          {
          out.print(" FONT-SIZE : 12pt; ");
          }

          // The message DIVs are absolutely positioned and hidden. The page script shows one at a
          // time, either as a layer or by copying its content into the "holder" DIV.
          out.print("\r\n                POSITION : absolute;\r\n"
              + "                Z-INDEX : 1;\r\n"
              + "                VISIBILITY : hidden; }\r\n"
              + "        #holder { TEXT-ALIGN : left;\r\n"
              + "                FONT-FAMILY : arial,verdana,helvetica;\r\n"
              + "                FONT-SIZE : 9pt; }\r\n"
              + "        </STYLE>\r\n"
              + "        <SCRIPT SRC=\"");
          // encodeURL may add the session identifier to the script address when URLs are
          // rewritten.
          out.print(response.encodeURL("/includes/JS_functions.js"));
          // init() picks the document collection (".all" or ".layers"), records the layer count in
          // the layer case, and shows message 0 once the page loads.
          out.print("\"></SCRIPT>\r\n"
              + "        <SCRIPT>\r\n"
              + "        var d = document;\r\n"
              + "        var layerLen;\r\n"
              + "        var coll = \"\", style = \"\", focusMsg = -1;\r\n"
              + "        function init() {\r\n"
              + "                if( IE ) {\r\n"
              + "                        coll = \".all\";\r\n"
              + "                } else if( NS ) {\r\n"
              + "                        coll = \".layers\";\r\n"
              + "                        layerLen = d.layers.length;\r\n"
              + "                }\r\n"
              + "                showMsg(0);\r\n"
              + "                ");
          // The navRefresh() call is written into init() only when the POST above succeeded.
          if (loadOpener
              .equals("navRefresh();")) {
            out.println("navRefresh();");
          }

          // showMsg(m) finds the element "msg"+m. In the layer case it moves that layer to the
          // position of layerImg, makes it visible and hides every other layer. Otherwise it
          // copies the element's HTML, with "<BR>" removed, into the holder DIV. mOut returns to
          // the focused message, or to message 0 when none is focused.
          out.print("\r\n        }\r\n"
              + "        function showMsg( m, setFocusMsg ) {\r\n"
              + "                if( setFocusMsg != null ) {\r\n"
              + "                        focusMsg = m;\r\n"
              + "                }\r\n"
              + "                //alert(focusEl);\r\n"
              + "                var obj = eval( \"document\" + coll + \".msg\" + m + style);\r\n"
              + "                if( NS ) {\r\n"
              + "                        for( i=0; i<layerLen; i++ ) {\r\n"
              + "                                if( d.layers[i] == obj ) {\r\n"
              + "                                        obj.x = d.layerImg.x;\r\n"
              + "                                        obj.y = d.layerImg.y;\r\n"
              + "                                        obj.visibility = 'show';\r\n"
              + "                                } else {\r\n"
              + "                                        d.layers[i].visibility = 'hidden';\r\n"
              + "                                }\r\n"
              + "                        } // for\r\n"
              + "                } else if( IE ) {\r\n"
              + "\r\n"
              + "                        document.all.holder.innerHTML = strReplace(obj.innerHTML, \"<BR>\", \"\");\r\n"
              + "                }\r\n"
              + "        } //showMsg()\r\n"
              + "        function setFocusEl(msgID) {\r\n"
              + "                focusEl = msgID;\r\n"
              + "                alert(msgID);\r\n"
              + "        }\r\n"
              + "        function noFocus() {\r\n"
              + "                focusMsg = -1;\r\n"
              + "                showMsg(0);\r\n"
              + "        }\r\n"
              + "        function mOut() {\r\n"
              + "                if( focusMsg != -1 ) {\r\n"
              + "                        showMsg(focusMsg);\r\n"
              + "                } else {\r\n"
              + "                        showMsg(0);\r\n"
              + "                }\r\n"
              + "        }\r\n"
              + "        </SCRIPT>\r\n"
              + "\r\n"
              + "</HEAD>\r\n"
              + "\r\n"
              + "<BODY TOPMARGIN=0 LEFTMARGIN=0 onLoad='init();'>\r\n"
              + "\r\n"
              + "<FORM NAME=\"remove_form\" ACTION=\"");
          // The form posts back to the same URI. The hidden jrun_j field keeps the server key, so
          // the POST handler knows which server the chosen application belongs to.
          out.print(escapeHtml(currentPage));
          out.print("\" METHOD='post'> <INPUT TYPE='hidden' NAME='jrun_j' VALUE='");
          out.print(escapeHtml(jrun_j));
          out.print("'>\r\n\r\n"
              + "<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n"
              + "<TR>\r\n"
              + "        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n"
              + "        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n"
              + "        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n"
              + "        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n"
              + "</TR>\r\n"
              + "<TR>\r\n"
              + "        <TD HEIGHT=700></TD>\r\n"
              + "        <TD VALIGN='top'>\r\n"
              + "                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n"
              + "                <TR>\r\n"
              + "                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n"
              + "                                <BR>\r\n"
              + "                                <H2>Web アプリケーションの削除</H2><BR> <A HREF='" + "/jvm/webAppFolder.jsp?jrun_j=");

          // Each navigation link carries the escaped server key, so the related pages open on the
          // same server.
          out.print(escapeHtml(jrun_j));

          out.print("' STYLE='color:224400;'>メイン ページに戻る</A><BR> <A HREF='"
              + "/jvm/appEdit.jsp?jrun_j=");
          out.print(escapeHtml(jrun_j));
          out.print("' STYLE='color:224400;'>アプリケーションの編集</A><BR> <A HREF='"
              + "/jvm/appCreate.jsp?jrun_j=");
          out.print(escapeHtml(jrun_j));
          out.print("' STYLE='color:224400;'>アプリケーションの作成</A><BR> <A HREF='"
              + "/jvm/appDeploy.jsp?jrun_j=");
          out.print(escapeHtml(jrun_j));
          out.print("' STYLE='color:224400;'>アプリケーションの公開</A><BR> <SPAN STYLE='color:999999;font-weight:bold;'>アプリケーションの削除</SPAN><BR>\r\n"
              + "                                <P ALIGN='left'><BR> <B>注意:"
              + "<BR> <SPAN STYLE='COLOR:#662200;'>アプリケーションを削除した後は、JRun サーバを再起動する必要があります。</SPAN></B> "
              + "</P>\r\n"
              + "                                <BR>\r\n"
              + "                                <DIV CLASS='errorMsg'>");

          // error1 is written unescaped because it carries its own markup (<LI>, <B>, <SPAN>). The
          // application name inside it was escaped when the message was built.
          out.print(error1);

          out.print("</DIV>\r\n"
              + "                        </TD>\r\n"
              + "                </TR>\r\n"
              + "                </TABLE>\r\n"
              + "        </TD>\r\n"
              + "        <TD></TD>\r\n"
              + "        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n"
              + "                <BR>\r\n"
              + "                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n"
              + "                <TR>\r\n"
              + "                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n"
              + "                                <TR BGCOLOR='#779900'>\r\n"
              + "                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n"
              + "                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n"
              + "                                                <TR>\r\n"
              + "                                                        <TD><P CLASS=\"highlight\">アプリケーション削除の情報</P></TD>\r\n"
              + "                                                </TR>\r\n"
              + "                                                </TABLE>\r\n"
              + "                                        </TD>\r\n"
              + "                                </TR>\r\n"
              + "                                </TABLE>\r\n"
              + "                        </TD>\r\n"
              + "                </TR>\r\n"
              + "                </TABLE>\r\n"
              + "\r\n"
              + "                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='75%' BGCOLOR='#386427'>\r\n"
              + "                <TR>\r\n"
              + "                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n"
              + "                                <TR BGCOLOR=\"ffffee\">\r\n"
              + "                                        <TD HEIGHT=100>\r\n"
              + "                                                <TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n"
              + "                                                <TR>\r\n"
              + "                                                        <TD ALIGN='right' VALIGN='top' CLASS='cydarex' NOWRAP><SPAN onMouseOver='showMsg(1);' onMouseOut='mOut();'>アプリケーション:</SPAN></TD>\r\n"
              + "                                                        <TD><SELECT NAME='jrun_wa' SIZE=6 onFocus='showMsg(1, true);' onBlur='noFocus();'>\r\n"
              + "                                                        ");

          // Get the list of appnames
          String jmcWA = propMgr.getPropertyValue(jrun_j,
              "servlet.webapps");
          // The list is read after propMgr.refresh() on a POST. A null split result becomes an
          // empty array, so the loop writes no options.
          String[] apps = JRunAdminHTML
              .getArrayList(jmcWA, ",");
          if (apps == null) {
            apps = new String[0];
          }

          String appSel;
          String aName;
          String tmp;
          // One OPTION per listed application. Example: with jrun_j "default" and the list "a,b",
          // the label for "a" is the "web-app.display-name" of "default|a", or "a" itself when
          // that value is blank or missing.
          for (int k = 0; k < apps.length; ++k) {
            appSel = "";
            // The application named in the request is preselected, so after a failed POST the
            // user's choice is still highlighted.
            if( apps[k].equals(jrun_wa) == true ) { appSel = " SELECTED"; };
            aName = propMgr.getPropertyValue(jrun_j + "|" +
                apps[k], "web-app.display-name");
            if( aName == null || aName.trim().equals("") ) {
            aName = apps[k]; };
            tmp = "<OPTION VALUE='" + apps[k] + "' " +  appSel + ">" + aName;

            out.println(tmp + "\n");
          }

          out.print("\r\n                                                                "
              + "</SELECT></TD>\r\n"
              + "                                                </TR>\r\n"
              + "                                                <TR>\r\n"
              + "                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=62><BR></TD>\r\n"
              + "                                                        <TD><IMG SRC='' WIDTH=1 HEIGHT=1 BORDER=0 HSPACE=105><BR></TD>\r\n"
              + "                                                </TR>\r\n"
              + "                                                </TABLE>\r\n"
              + "                                        </TD>\r\n"
              + "                                </TR>\r\n"
              + "                                <TR BGCOLOR='#e1e8c8'>\r\n"
              + "                                        <TD WIDTH=350 NOWRAP><INPUT TYPE='submit' VALUE='削除' CLASS='buttons'></TD>\r\n"
              + "                                </TR>\r\n"
              + "                                </TABLE>\r\n"
              + "                        </TD>\r\n"
              + "                </TR>\r\n"
              + "                </TABLE>\r\n"
              + "                <P ALIGN='left'>\r\n"
              + "                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n"
              + "                <DIV ID='holder'></DIV>\r\n"
              + "                </P>\r\n"
              + "        </TD>\r\n"
              + "</TR>\r\n"
              + "</TABLE>\r\n"
              + "\r\n" + "</FORM>\r\n"
              + "\r\n");

          out.flush();
          pageContext
              .include("/includes/copyright.html");
          // These DIVs are the msg1 and msg0 elements that showMsg looks up. msg0 is the default
          // welcome text, and msg1 is shown while the application list has focus or is under the
          // pointer.
          out.print("\r\n"
              + "\r\n"
              + "<!--Netscape doesn't know to wrap text, use <BR>, IE will use innerText-->\r\n"
              + "<DIV ID='msg1'><!--Application--> <B>アプリケーション</B> <P> いったん削除してしまうと、このアプリケーションを使用できなくなります。 "
              + "</DIV>\r\n" + "\r\n"
              + "<DIV ID='msg0'><!--Default--> <B>ようこそ</B> <P> このウィザードを使用して、アプリケーションをこのサーバーから<SPAN STYLE='color:red;'>削除</SPAN>します。" + "</DIV>\r\n\r\n\r\n");

          out.print("</BODY>\r\n"
              + "</HTML>\r\n");

        }
      }
    } catch (Throwable t) {
      // ServletException, IOException and RuntimeException are rethrown unchanged. Any other
      // Throwable goes to handleException, and the value it returns is thrown.
      if (t instanceof ServletException) {
        throw (ServletException) t;
      } else if (t instanceof IOException) {
        throw (IOException) t;
      } else if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }

      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    } finally {
      // Runs on every exit, including the early returns after the redirects, so each PageContext
      // obtained above goes back to the factory.
      this.jspFactory.releasePageContext(pageContext);
    }
  }

  /** Escapes HTML special characters so request values can be written into markup. */
  private static String escapeHtml(String text) {
    // A null input gives back null rather than an empty string.
    if (text == null) {
      return null;
    }
    // The buffer starts at the input length and grows as entities lengthen the text.
    StringBuffer escaped = new StringBuffer(text.length());
    for (int k = 0; k < text.length(); k++) {
      char c = text.charAt(k);
      // Escapes the five characters that matter in element content and quoted attributes. Example:
      // "O'Brien & <x>" becomes "O&#39;Brien &amp; &lt;x&gt;".
      switch (c) {
        case '&':
          escaped.append("&amp;");
          break;
        case '<':
          escaped.append("&lt;");
          break;
        case '>':
          escaped.append("&gt;");
          break;
        case '"':
          escaped.append("&quot;");
          break;
        case '\'':
          escaped.append("&#39;");
          break;
        default:
          escaped.append(c);
      }
    }
    return escaped.toString();
  }
}
