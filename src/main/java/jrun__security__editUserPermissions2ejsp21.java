/*
 * Serves an admin page that shows and changes which JVMs a console user may reach. Each request
 * loads or reuses configuration, property-manager and authentication objects kept in the HTTP
 * session. It redirects unauthenticated callers to the login page and sends non-admin callers who
 * name a JVM outside their allowed list to an error page. It then builds a user dropdown and a
 * multi-select of available JVMs, and reads the chosen user's current permission string. On POST
 * it joins the selected JVMs into one string, saves it through the authentication object and
 * commits the property manager, before the HTML form is written out.
 */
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

public class jrun__security__editUserPermissions2ejsp21 extends HttpJSPServlet
  implements JRunJspPage
{
  /**
   * Filled lazily on the first request that finds it null, together with application, rather than
   * in a constructor.
   */
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  /**
   * Supplies and later reclaims the PageContext each request uses; the finally block at the end of
   * _jspService must hand it back.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Source page plus its include and stylesheet files, in the same order as lastModifiedTimes; the
   * arrays are matched by index, so adding a file means adding a time at the same position.
   */
  private static final String[] dependencies = { "/security/editUserPermissions.jsp", "/includes/setVars.inc", "/includes/jvmOptions.inc", "/includes/getUsersOptions.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null };
  /**
   * Filled once by the static block below; index i holds the recorded modification time of
   * dependencies[i].
   */
  private static final long[] lastModifiedTimes;

  static
  {
    // Sized to match the seven-slot dependencies array; slots not assigned below keep Java's
    // default of zero.
    long[] times = new long[7];

    times[0] = 968642489000L;

    times[1] = 968842914000L;

    times[2] = 967400888000L;

    times[3] = 968628867000L;

    times[4] = 967400888000L;

    times[5] = 967400888000L;

    lastModifiedTimes = times;
  }

  /**
   * Hands the container the shared static array itself, so callers see the same list for every
   * instance.
   */
  public String[] __getDependencies()
  {
    return dependencies;
  }

  /**
   * Returns the shared times array built in the static initializer, paired by index with
   * __getDependencies.
   */
  public long[] __getLastModifiedTimes()
  {
    return lastModifiedTimes;
  }

  public int __getTranslationVersion()
  {
    return 14;
  }

  /**
   * Runs the whole page per request: setup and session caching, authentication redirect,
   * JVM-access check, building the selects, the optional POST update, then writing the HTML.
   * Returns early after either redirect.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Caches the servlet config and context on the first call; later requests skip this because
    // config is then non-null.
    if (config == null)
    {
      config = getServletConfig();
      application = config.getServletContext();
    }
    // Shift_JIS is declared because the page text and the decoded alert parameter are Japanese; it
    // must be set before the writer is obtained below.
    response.setContentType("text/html; charset=SJIS");

    // Arguments request a session, an 8192-byte output buffer and autoflush, with no error page
    // URL.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();
    try
    {
      out.print("\r\n\r\n");

      LogManager.getLogger("jmc");

      JRun30Configuration jc = null;
      JRun30PropertyManager pm = null;
      EjbConfiguration ejbConfig = null;

      // The first request in a session builds the configuration, points it at the root directory
      // held in the servlet context attribute "jrun.rootdir", and stores it as "Config"; the
      // property manager is derived from it and stored as "PropMgr". Later requests reuse both, so
      // they persist for the session's life. Any exception here is only logged to stderr.
      try {
        if (session.getAttribute("Config") == null) {
          jc = (JRun30Configuration)Configuration.getConfiguration("JRun30");

          jc.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
          session.setAttribute("Config", jc);
        } else {
          jc = (JRun30Configuration)session.getAttribute("Config");
        }
        if (session.getAttribute("PropMgr") == null) {
          pm = (JRun30PropertyManager)jc.getPropertyManager();
          session.setAttribute("PropMgr", pm);
        } else {
          pm = (JRun30PropertyManager)session.getAttribute("PropMgr");
        }
      }
      catch (Exception e) {
        System.err.println(e.getMessage());
      }

      Authentication auth = null;
      try {
        // The authentication state is looked up per session, so isAuthenticated, getUserName and
        // the JVM list below all reflect the logged-in session user.
        auth = jc.getAuthentication(session);
      } catch (Exception e) {
        out.println(e.getMessage());
        e.printStackTrace();
      }

      boolean jvm12 = false;

      // Parses java.version to decide whether 1.2-level features exist. Example "1.3.1": firstDot
      // is 1, major is 1, secondDot is 3, minor is 3, so jvm12 becomes true. "1.1.8" gives minor 1
      // with a "1." prefix, so it stays false. "9" has no dot, substring(0, -1) throws, and the
      // catch defaults to true.
      String jvmVer = System.getProperty("java.version");
      try {
        int firstDot = jvmVer.indexOf(".");
        int major = new Integer(jvmVer.substring(0, firstDot)).intValue();
        int secondDot = jvmVer.indexOf('.', firstDot + 1);
        if (secondDot == -1)
          secondDot = jvmVer.length();
        int minor = new Integer(jvmVer.substring(firstDot + 1, secondDot)).intValue();
        if (minor >= 2 || !System.getProperty("java.version").startsWith("1."))
          jvm12 = true;
      } catch (Exception e) {
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        jvm12 = true;
      }

      // EJB support turns on only when the JVM check passed and the deploy-admin class can be
      // loaded; a ClassNotFoundException just leaves the flag false.
      boolean ejbFlag = false;
      if (jvm12) {
        try {
          Class ej = Class.forName("cydarex.ejipt.tools.DeployAdmin");
          ejbFlag = true;
        } catch (Exception e) {
          System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
        }

      }

      String jvms = "";
      String serialNumber = pm.getPropertyValue("serial", "serial.serial_number");

      // EJB support is only available with JRun Enterprise serial numbers
      if ((serialNumber != null) && (serialNumber.length() >= 6) && (serialNumber.substring(5, 6).toLowerCase().equals("p")))
      {
        ejbFlag = false;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
      }
      // Caches the EJB configuration in the session on first use; later requests read it from the
      // "EjbConfig" attribute instead.
      if (ejbFlag) {
        if (session.getAttribute("EjbConfig") == null)
          session.setAttribute("EjbConfig", jc.getEjbConfiguration());
        else {
          ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        }
      }

      String reqUri = request.getRequestURI();
      String queryStr = request.getQueryString() == null ? "" : request.getQueryString();
      // Login and installer pages are exempt so they can be reached before login. Example: reqUri
      // "/security/editUserPermissions.jsp" with query "user_name=bob" redirects to
      // "/security/login.jsp?jrun_msg=2&jrun_ref=" followed by the URL-encoded
      // "/security/editUserPermissions.jsp?user_name=bob". jrun_msg stays empty only when reqUri
      // starts with "/index.jsp". With no query string, the ref still ends in "?".
      if ((!auth.isAuthenticated()) && (!request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/") == -1)) {
        String msg = "";

        if (!reqUri.startsWith("/index.jsp")) {
          msg = "2";
        }
        response.setStatus(302);

        response.setHeader("Location", response.encodeRedirectURL(new StringBuffer("/security/login.jsp?jrun_msg=").append(msg).append("&jrun_ref=").append(URLEncoder.encode(new StringBuffer(String.valueOf(reqUri)).append("?").append(queryStr).toString())).toString())); return;
      }

      // The admin test ignores case, so "Admin" or "ADMIN" also skip the JVM check below.
      boolean isAdmin = false;
      if ((auth.getUserName() != null) && 
        (auth.getUserName().toLowerCase().equals("admin"))) {
        isAdmin = true;
      }

      // Starts as an empty array so a failing lookup leaves no JVMs. The option list is then
      // empty, and a non-admin naming any JVM is redirected.
      String[] server = new String[0];
      try {
        server = auth.getAvailableJvms();
      } catch (Exception e) {
        System.out.println(e.getMessage());
      }

      String inetAddr = InetAddress.getLocalHost().getHostName();

      String jrun_ref = "/index.jsp";

      String jrun_a = "";
      String jrun_j = "";

      String jrun_w = "";
      String jrun_p = "";
      String jrun_jsCall = "";
      String jrun_jsAlert = "";
      String jrun_encoded_jsAlert = "";

      String jrun_jar = "";
      String jrun_ejb = "";
      // jrun_ref keeps its "/index.jsp" default unless the request supplies one, which is then
      // decoded and trimmed.
      if (request.getParameter("jrun_ref") != null)
        jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
      if (request.getParameter("jrun_a") != null) {
        jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
      }

      if (request.getParameter("jrun_m") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
      }

      if (request.getParameter("jrun_j") != null) {
        jrun_j = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
      }

      if (request.getParameter("jrun_wa") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
      }

      if (request.getParameter("jrun_p") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
      }

      if (request.getParameter("jrun_jsCallFunction") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
      }

      if (request.getParameter("jrun_jsAlert") != null) {
        request.getParameter("jrun_jsAlert").trim();
      }

      if (request.getParameter("jrun_encoded_jsAlert") != null) {
        // Undoes a Latin-1 reading of Shift_JIS bytes. After URL-decoding, each char is turned
        // back into its original byte through ISO-8859-1, and those bytes are re-read as SJIS to
        // rebuild the Japanese text.
        jrun_encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
      }

      if (request.getParameter("jrun_jar") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
      }

      if (request.getParameter("jrun_ejb") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
      }

      // Keeps only the part before the first '|', so "main|extra" becomes "main".
      if (jrun_j.indexOf("|") != -1) {
        jrun_j = new StringTokenizer(jrun_j, "|").nextToken();
      }

      String jrun_j_qs = new StringBuffer("jrun_j=").append(jrun_j).toString();
      if (auth.getUserName() != null)
      {
        // Applies only to logged-in non-admin users who name a JVM: it must equal an entry from
        // getAvailableJvms. The name "serial" is refused even when listed. A failure redirects to
        // /jvmError.jsp and ends the request.
        if ((!isAdmin) && (!jrun_j.equals(""))) {
          boolean verified = false;
          for (int i = 0; i < server.length; i++) {
            if (server[i].equals(jrun_j)) {
              verified = true;
            }
          }
          if (jrun_j.equals("serial")) {
            verified = false;
          }
          if (!verified) {
            response.sendRedirect("/jvmError.jsp"); return;
          }
        }
      }

      String jrun_vm = "";
      String jrun_env = "";

      if (request.getParameter("jrun_propSet") != null) {
        JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
      }

      Vector jarSet = new Vector();
      Vector ejbSet = new Vector();
      Vector ipOrNameList = new Vector();

      String key = "";

      boolean bAsCluster = false;

      Dictionary des = null;
      Dictionary def = null;

      // The property descriptions and globals are fetched once per session and stored as
      // "jrun_desc" and "jrun_def"; later requests read the session entries and do not query the
      // property manager again.
      if (session.getAttribute("jrun_desc") == null) {
        des = pm.getDescriptions();
        session.setAttribute("jrun_desc", pm.getDescriptions());
      } else {
        des = (Dictionary)session.getAttribute("jrun_desc");
      }
      if (session.getAttribute("jrun_def") == null) {
        def = pm.getGlobals();
        session.setAttribute("jrun_def", pm.getGlobals());
      } else {
        def = (Dictionary)session.getAttribute("jrun_def");
      }

      int cols = 175;
      int rows = 40;
      boolean isIE = false;
      boolean isWin = true;

      // A user agent containing "MSIE" counts as Internet Explorer, and one lacking "win" in any
      // case counts as non-Windows. Together these pick one of the three stylesheet branches in
      // the HEAD output.
      if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
        isIE = true;
      }
      if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
        isWin = false;
      }
      if (!isIE) {
        int colWidth = 30;
      }

      String jsAction = "";
      String newElement = "";
      String jvmType = "";
      if (jrun_a.equals("edit")) {
        jsAction = "onUnLoad='openerReload();'";
      }
      String msg = "";
      String msgHeading = "";
      String propsNotSet = "";

      String border = "";

      String jrunTimestamp = "";

      out.print("\r\n");

      JRunAdminHTML HTML = null;
      // Scope 3 is the JSP session scope, so the JRunAdminHTML bean is created once per session by
      // getAndSetBean and re-read from there. The line after the if also republishes it at page
      // scope.
      HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
      if (HTML == null) {
        // The Class object is loaded on first use and kept in the static jrunAdminHtmlClass field,
        // so later requests skip loadClass.
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")), 3, 209))
        {
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
        } else
          HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
      }
      pageContext.setAttribute("HTML", HTML);

      out.print("\r\n\r\n");

      out.print("\r\n\r\n");

      String userName = "";
      String permission = "";
      String usrSelectList = "";
      String existingPermissions = "";
      String mesg = "";
      String jvmSelect = "";

      out.print("\r\n");

      String jvmList = "";
      // Builds one OPTION per available JVM, using the name as both value and label; an empty
      // server array yields an empty string.
      for (int i = 0; i < server.length; i++) {
        jvmList = new StringBuffer(String.valueOf(jvmList)).append("<OPTION VALUE='").append(server[i]).append("'>").append(server[i]).append("\n").toString();
      }

      // The multi-select named user_perm always offers '*' first, ahead of the listed JVMs; the
      // page text states that '*' grants every JVM. Its selected values are what the POST branch
      // joins.
      jvmSelect = new StringBuffer("<SELECT NAME='user_perm' CLASS='contentEdit' MULTIPLE>\n<OPTION VALUE='*'>すべての JVM\n").append(jvmList).append("</SELECT>\n").toString();

      out.print("\r\n");

      String[] usersList = new String[0];
      try {
        // When getUsers returns null, usrSelectList stays empty and no user dropdown is rendered.
        // An exception leaves its message in mesg for display at the bottom of the form.
        if (auth.getUsers() != null) {
          usersList = auth.getUsers();
          for (int i = 0; i < usersList.length; i++) {
            String selectSnippet = "";

            // Marks the option SELECTED when the submitted user_name matches this user, so the
            // dropdown keeps its choice after a reload or POST.
            if ((request.getParameter("user_name") != null) && (!request.getParameter("user_name").trim().equals("")) && (JRunAdminHTML.getParameterWithEncoding(request, response, "user_name").equals(usersList[i])))
            {
              selectSnippet = " SELECTED";
            }

            // Users named admin, in any case, are left out, so the admin account's permissions
            // cannot be picked on this form.
            if (!usersList[i].toLowerCase().equals("admin")) {
              usrSelectList = new StringBuffer(String.valueOf(usrSelectList)).append("<OPTION VALUE='").append(usersList[i]).append("'").append(selectSnippet).append(">").append(usersList[i]).append("\n").toString();
            }
          }

          usrSelectList = new StringBuffer("<SELECT CLASS='contentEdit' NAME='user_name' onChange='checkUser(this)';>\n<OPTION VALUE=''>ユーザ名を選択してください&nbsp;\n").append(usrSelectList).append("&nbsp;</SELECT>\n").toString();
        }
      }
      catch (Exception e) {
        mesg = e.getMessage();
      }
      out.print("\r\n");

      out.print("\r\n");

      existingPermissions = "";
      // Reads the chosen user's permission string before any POST update, so after a successful
      // change this row still shows the previous value.
      if (request.getParameter("user_name") != null) {
        userName = JRunAdminHTML.getParameterWithEncoding(request, response, "user_name").trim();
        if (!userName.equals("")) {
          try {
            existingPermissions = auth.getPermission(userName);
          } catch (Exception e) {
            mesg = e.getMessage();
          }
        }
      }

      // Only POST changes anything; a GET just shows the form and current permissions. Missing
      // user name or an empty selection sets an error message and leaves permissions untouched.
      if (request.getMethod().equals("POST")) {
        String[] permValues = new String[0];
        if (request.getParameterValues("user_perm") != null) {
          permValues = JRunAdminHTML.getParameterValuesWithEncoding(request, response, "user_perm");
        }

        if ((userName.equals("")) || (permValues.length == 0)) {
          mesg = "ユーザ名とアクセス権限、またはいずれか一方を空白にすることはできません。";
        }
        else
          try {
            // Each selected value gets a trailing comma: ["main", "dev"] becomes "main,dev,", and
            // ["*"] becomes "*,".
            for (int i = 0; i < permValues.length; i++) {
              permission = new StringBuffer(String.valueOf(permission)).append(permValues[i]).append(",").toString();
            }

            // The change is written through the authentication object first and then committed by
            // the property manager. An AdminException from either call replaces mesg with its
            // message.
            auth.changePermission(userName, permission);
            pm.commit();
            // Both the user name and the permission string pass through escapeHtml before they
            // join the message, since mesg is printed without further escaping.
            mesg = new StringBuffer("のアクセス権限を正常に").append(escapeHtml(userName)).append("に変更しました。 ").append(escapeHtml(permission)).append("<BR>このアクセス権限の変更は、上記のユーザが次回ログインするまで、あるいは管理サーバーを再起動するまで有効にはなりません。").toString();
          }
          catch (AdminException a_EX) {
            mesg = a_EX.getMessage();
          }
      }
      out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun 管理 : ユーザ アクセス権限の編集</TITLE>\r\n");

      // IE gets the linked stylesheet. Other Windows browsers get an inline block with smaller
      // point sizes, and all remaining browsers get an inline block with larger sizes.
      if (isIE)
        out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
      else if (isWin){
        out.print("\r\n\t\t");

        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");

        out.print("\r\n\t");
      }
      else {
        out.print("\r\n\t\t");

        out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");

        out.print("\r\n\t");
      }

      out.print("\r\n\t<SCRIPT SRC=\"");

      // encodeURL may append a session id, so script and image URLs keep working for clients
      // without cookies.
      out.print(response.encodeURL("/includes/security.js"));

      out.print("\"></SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0> <FORM NAME='thisForm' ACTION='");

      // The form posts back to this same URI, escaped for use inside the single-quoted ACTION
      // attribute.
      out.print(escapeHtml(reqUri));

      out.print("' METHOD='post' onSubmit=\"return check(this);\">\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=450>\r\n<TR BGCOLOR='darkGray'>\r\n\t<TD WIDTH=3>&nbsp;</TD>\r\n\t<TD><DIV ID='sectHead'>JMC ユーザ アクセス権限のフォームの編集</DIV></TD>\r\n</TR>\r\n<TR>\r\n\t<TD COLSPAN=2><IMG SRC='");

      out.print(response.encodeURL("/images/blueSquare_2x2.gif"));

      out.print("' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n<TR>\r\n\t<TD WIDTH=3>&nbsp;</TD>\r\n\t<TD><DIV ID='sectDesc'>ユーザ名、およびそのユーザに対して新しく設定するアクセス権限を入力します。ユーザ名およびアクセス権限を空白にすることはできません。ユーザがすべての JVM にアクセスできるようにするには、アクセス権限を「*」に設定します。 <TR>\r\n\t<TD COLSPAN=2><IMG SRC='");

      out.print(response.encodeURL("/images/blueSquare_2x2.gif"));

      out.print("' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=450>\r\n<TR>\r\n\t<TD NOWRAP>");

      out.print(JRunAdminHTML.getFieldHeading("名前", isIE));

      out.print("</TD>\r\n\t<TD NOWRAP>");

      out.print(JRunAdminHTML.getFieldHeading("値", isIE));

      out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;ユーザ名</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;");

      out.print(usrSelectList);

      out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;現在のアクセス権限</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;");

      // Escaped because the stored permission string is shown inside the table cell as text.
      out.print(escapeHtml(existingPermissions));

      out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;アクセス権</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;");

      out.print(jvmSelect);

      out.print("</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD COLSPAN=2><BR>&nbsp;<INPUT CLASS='button' TYPE='submit' VALUE='変更の送信'></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD COLSPAN=2 ALIGN='center'><BR><DIV ALIGN='center' STYLE=\"COLOR : red; FONT-WEIGHT : bold;\">");

      out.print(mesg);

      out.print("</DIV></TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n\r\n\r\n\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable t) {
      if (t instanceof ServletException) {
        throw (ServletException) t;
      }
      if (t instanceof IOException) {
        throw (IOException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    } finally {
      // Runs on every exit, including the early returns after the login and JVM-error redirects,
      // so each page context is given back to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Lazily set class reference for the bean type, shared by all requests; it stays null until the
   * first session needs a new bean.
   */
  static Class jrunAdminHtmlClass;

  /**
   * Replaces the five characters that matter in HTML text and attributes with entities, and treats
   * null as the empty string. Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Other
   * characters, including Japanese text, are copied unchanged.
   */
  private static String escapeHtml(String s) {
    if (s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * A missing class is reported as NoClassDefFoundError, an unchecked error, so the bean-creation
   * call needs no try block; in _jspService it reaches handleException.
   */
  static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}
