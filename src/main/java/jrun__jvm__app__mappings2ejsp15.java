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
 * Renders the servlet URL mapping page for one JVM, optionally scoped to a web application. It has
 * two modes: a read-only listing, and an edit form when jrun_a=edit. A POST in edit mode saves the
 * submitted values before anything is rendered.
 */
public class jrun__jvm__app__mappings2ejsp15 extends HttpJSPServlet
  implements JRunJspPage
{
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;

  private JspFactory jspFactory = JspFactory.getDefaultFactory();
  /**
   * Files the page is built from. Each entry pairs by index with lastModifiedTimes, so adding,
   * removing or reordering an entry means changing the static block to match. The trailing null
   * lines up with slot 5, which the static block never sets.
   */
  private static final String[] dependencies = { "/jvm/app/mappings.jsp", "/includes/setVars.inc",
    "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/properties_display.inc", null };
  private static final long[] lastModifiedTimes;
  static Class jrunAdminHtmlClass;

  public String[] __getDependencies()
  {
    // Returns the shared static array itself, so callers must not modify it.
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

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Fills the cached config on first use. Concurrent first requests each compute the same values
    // from getServletConfig.
    if (this.config == null) {
      this.config = getServletConfig();
      this.application = this.config.getServletContext();
    }
    // The content type has to be set before getPageContext obtains the writer, or the SJIS charset
    // would not apply to the output. The page context asks for a session, an 8192-byte buffer and
    // autoflush.
    response.setContentType("text/html; charset=SJIS");
    PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);

    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();

    try {
    // The inner catch passes ServletException, IOException and RuntimeException through unchanged
    // and hands every other Throwable to handleException. The outer finally releases the page
    // context on every path, including the early returns after a redirect.
    try {
      out.print("\r\n\r\n");

      LogManager.getLogger("jmc");

      JRun30Configuration config = null;
      JRun30PropertyManager propMgr = null;
      EjbConfiguration ejbConfig = null;

      try
      {
        // Config and PropMgr are created once per session and reused on later requests. An
        // exception here is only logged, so the page carries on with whatever was assigned before
        // the failure.
        if (session.getAttribute("Config") == null)
        {
          config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
          config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));

          session.setAttribute("Config", config);
        }
        else
        {
          config = (JRun30Configuration)session.getAttribute("Config");
        }

        if (session.getAttribute("PropMgr") == null)
        {
          propMgr = (JRun30PropertyManager)config.getPropertyManager();
          session.setAttribute("PropMgr", propMgr);
        }
        else
        {
          propMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
        }
      }
      catch (Exception err)
      {
        System.err.println(err.getMessage());
      }

      Authentication auth = null;

      try
      {
        auth = config.getAuthentication(session);
      }
      catch (Exception e) {
        out.println(e.getMessage());
        e.printStackTrace(); } String msg = "";

       boolean isJdk12 = false;
      boolean doEjb = false;

      String tempVers = System.getProperty("java.version");
      try
      {
        // Example: "1.2.2" gives firstDot 1, secondDot 3 and minor "2", so isJdk12 is true. "1.3"
        // has no second dot, so the length is used and the minor is "3". A version with no dot
        // makes substring(0, -1) throw, and the catch assumes 1.2+.
        int firstDot = tempVers.indexOf(".");
        // The parsed major number is discarded. The parse only makes a non-numeric prefix throw,
        // which routes to the 1.2+ fallback.
        new Integer(tempVers.substring(0, firstDot)).intValue();
        int secondDot = tempVers.indexOf('.', firstDot + 1);
        if (secondDot == -1) {
          secondDot = tempVers.length();
        }

        String secondDigit = tempVers.substring(firstDot + 1, secondDot);
        int jvmMinor = new Integer(secondDigit).intValue();
        if (jvmMinor >= 2 || !System.getProperty("java.version").startsWith("1."))
          isJdk12 = true;
      }
      catch(Exception e) {
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        isJdk12 = true;
      }

      if (isJdk12)
      {
        try
        {
          // EJB support is enabled only when this class can be loaded. A ClassNotFoundException is
          // caught below and leaves doEjb false.
          Class.forName("cydarex.ejipt.tools.DeployAdmin");
          doEjb = true;
        } catch (Exception e) {
          System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
        }
      }

      // A 'p' in the sixth position of the serial number disables EJB support
      String serial = "";
      serial = propMgr.getPropertyValue("serial", "serial.serial_number");
      // substring(5, 6) is the sixth character. The length check keeps shorter serials from
      // throwing, and the match ignores case, so "P" also disables EJB.
      if ((serial != null) && (serial.length() >= 6) && (serial.substring(5, 6).toLowerCase().equals("p"))) {
        doEjb = false;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
      }

      if (doEjb)
      {
        // The EJB configuration is fetched once per session. The local variable is assigned only
        // from the session copy.
        if (session.getAttribute("EjbConfig") == null)
        {
          session.setAttribute("EjbConfig", config.getEjbConfiguration());
        }
        else {
          ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
        }
      }

      String uri = request.getRequestURI();

      String params = request.getQueryString() == null ? "" : request.getQueryString();
      // The login page and installer paths are exempt, so an unauthenticated request to them is
      // not sent back to login in a loop.
      if ((!auth.isAuthenticated()) && (!request.getServletPath().endsWith("login.jsp")) && (request.getServletPath().indexOf("/installer/") == -1))
      {
        String msgUrl = "";
        if (!uri.startsWith("/index.jsp"))
        {
          msgUrl = "2";
        }
        response.setStatus(302);
        // jrun_msg is empty for /index.jsp and "2" for any other page. jrun_ref carries the
        // original URI plus "?" and the query, URL-encoded, even when the query is empty, for
        // example "/jvm/app/mappings.jsp?".
        response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgUrl + "&jrun_ref=" + URLEncoder.encode(uri + "?" + params)));
        return;
      }

      boolean isAdmin = false;
      // The user name is compared ignoring case, so "Admin" also counts as the administrator.
      if ((auth.getUserName() != null) && (auth.getUserName().toLowerCase().equals("admin")))
      {
        isAdmin = true;
      }

      // Starts empty so that a failed lookup leaves a non-admin with no permitted JVMs.
      String[] availableJvms = new String[0];
      try
      {
        availableJvms = auth.getAvailableJvms();
      }
      catch (Exception e) {
        System.out.println(e.getMessage());
      }

      // getLocalHost can throw UnknownHostException, an IOException, which the catch below
      // rethrows.
      String myName = InetAddress.getLocalHost().getHostName();
      String redirectURL = "/index.jsp";
      String action = "";
      String jvm = "";
      String serv = "";
      String method = "";

      String cFilter = "";
      String jsCall = "";
      String jsAlert = "";
      String path = "";
      String jar = "";
      String ejb = "";
      String queryInfo = "";

      String ref = "";
      if (request.getParameter("jrun_ref") != null)
      {
        ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
      }

      if (request.getParameter("jrun_a") != null)
      {
        action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
      }

      if (request.getParameter("jrun_m") != null)
      {
        method = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
      }

      if (request.getParameter("jrun_j") != null)
      {
        jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
      }

      if (request.getParameter("jrun_wa") != null)
      {
        serv = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
      }

      if (request.getParameter("jrun_p") != null)
      {
        path = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
      }

      if (request.getParameter("jrun_jsCallFunction") != null)
      {
        jsCall = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
      }

      if (request.getParameter("jrun_jsAlert") != null)
      {
        jsAlert = request.getParameter("jrun_jsAlert").trim();
      }

      // This is read after jrun_jsAlert, so it wins when both are sent. The ISO-8859-1 round trip
      // turns each decoded char (0 to 255) back into its raw byte so that the bytes can be re-read
      // as SJIS.
      if (request.getParameter("jrun_encoded_jsAlert") != null)
      {
        jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
      }

      if (request.getParameter("jrun_jar") != null)
      {
        jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
      }

      if (request.getParameter("jrun_ejb") != null)
      {
        ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
      }

      // jrun_j may arrive as "jvm|webapp". Only the first token is kept here, so "default|demo"
      // becomes "default"; StringTokenizer skips empty tokens, so "|demo" becomes "demo". The pair
      // is rebuilt further down.
      if (jvm.indexOf("|") != -1)
      {
        StringTokenizer st = new StringTokenizer(jvm, "|");
        jvm = st.nextToken();
      }

      // Built from the bare JVM name, before the web application is appended again.
      queryInfo = "jrun_j=" + jvm;

      // Non-admin users may only open the JVMs assigned to them
      if ((auth.getUserName() != null) && (isAdmin == false) && (!jvm.equals("")))
      {
        boolean redirUser = false;
        // The user's list must contain the exact name. An empty jvm skips this whole check, and so
        // does a null user name.
        for (int i3 = 0; i3 < availableJvms.length; i3++)
        {
          if (availableJvms[i3].equals(jvm))
          {
            redirUser = true;
          }

        }

        // "serial" is refused to non-admins even when it appears in their list.
        if (jvm.equals("serial"))
        {
          redirUser = false;
        }
        if (!redirUser)
        {
          response.sendRedirect("/jvmError.jsp");
          return;
        }
      }

      String currGroup = "";
      String currGroupTitle = "";
      if (request.getParameter("jrun_propSet") != null)
      {
        currGroup = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
      }
      Vector propertyNames = new Vector();
      Vector propDescriptions = new Vector();
      Vector propDefaultValues = new Vector();
      String listStr = "";

      boolean isPG = false;
      String propList = null;
      String keyValueList = null;

      Dictionary globalDescriptions = null;
      Dictionary globalDefaults = null;
      // Descriptions and global defaults are cached per session under jrun_desc and jrun_def, so
      // later requests read the session copy.
      if (session.getAttribute("jrun_desc") == null)
      {
        globalDescriptions = propMgr.getDescriptions();
        session.setAttribute("jrun_desc", propMgr.getDescriptions());
      }
      else
      {
        globalDescriptions = (Dictionary)session.getAttribute("jrun_desc");
      }

      if (session.getAttribute("jrun_def") == null)
      {
        globalDefaults = propMgr.getGlobals();
        session.setAttribute("jrun_def", propMgr.getGlobals());
      }
      else
      {
        globalDefaults = (Dictionary)session.getAttribute("jrun_def");
      }

      int widthCol = 175;
      int heightCol = 40;
      boolean isMSIE = false;
      boolean isWin = true;
      // Both tests read the User-Agent header. "MSIE" is matched case-sensitively, while "win" is
      // matched after lowercasing.
      if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
      {
        isMSIE = true;
      }

      if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1)
      {
        isWin = false;
      }
      if (isMSIE == false)
        heightCol = 30;
      String univDisp = "";
      String onLoadMethod = "";
      String onUnloadStr = "";
      // In edit mode, leaving the page reloads the window that opened it.
      if (action.equals("edit")) {
        onUnloadStr = "onUnLoad='openerReload();'";
      }

      String cons1 = "";
      String cons2 = "";
      String cons3 = "";
      String cons4 = "";
      out.print("\r\n");

      JRunAdminHTML html = null;
      // Scope 3 is PageContext.SESSION_SCOPE, so the HTML helper bean is shared across the session
      // and created only when absent. The line after the if mirrors it into page scope.
      html = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
      if (html == null)
      {
        // The Class is cached in a static field after the first lookup. classForName turns a
        // missing class into NoClassDefFoundError.
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")), 3, 209))
        {
          html = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
        }
        else html = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);

      }

      pageContext.setAttribute("HTML", html);
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");

      String pageTitle = "サーブレット URL のマッピング";
      String descText = "JRun を使用して、サーブレットに接頭辞マッピング、および接尾辞マッピングを定義できます。 たとえば、接頭辞マッピングを定義する場合、要求に /servlet/ 接頭辞が含まれるかどうかを指定します。この場合、この接頭辞を持つ HTTP 要求はすべて、 サーブレット要求として扱われなければなりません。つまり、ブラウザで次の URL を要求すると、 SnoopServlet サーブレットが実行されます。<BR>&nbsp;&nbsp;&nbsp;<B>http://www.yourdomain.com/servlet/SnoopServlet</B><BR>接頭辞に続く情報は、追加パス情報としてサーブレットに送信 されます。例 :<BR>&nbsp;&nbsp;&nbsp;<B>http://www.yourdomain.com/servlet/SnoopServlet?name=value</B><BR>接尾辞マッピングでは、サーブレットを呼び出すファイル拡張子を定義することが可能です。たとえば、SnoopServlet が実行されるように、拡張子 .snoop をマップすることができます。実際の例としては、 拡張子 .jsp が挙げられます。要求された JSP を処理するために、JRun は JSP サーブレットを呼び出します。  呼び出されたサーブレットは、実際のサーブレットのエイリアスである場合があります。<BR>JRun では、サーブレットのチェーン化もサポートされています。これは、あるサーブレットの出力を 別のサーブレットの入力に接続する機能です。チェーン化は要求を作成するときに、サーブレットのリストをコンマで区切ることにより行ないます。たとえば、次の要求では、SnoopServlet が実行され、その出力が UpperCaseFilter サーブレットに送信されます。<BR>&nbsp;&nbsp;&nbsp;<B>http://www.yourdomain.com/servlet/SnoopServlet,UpperCaseFilter</B>";
        String actionText = "呼び出すパス/拡張子とサーブレットを入力します。";
        String[] fieldHeads = { "仮想パス/拡張子*", "呼び出されるサーブレット*" };

        int layoutType = 1;
        // With jvm "default" and serv "demo", this yields "default|demo", the key form the
        // property calls below use. An empty serv leaves jvm bare, because every string ends with
        // "".
        if (!jvm.endsWith(serv))
        {
          jvm = jvm + "|" + serv;
        }
        // This prefix selects the servlet-mapping keys. It is also passed to setValues and
        // getValues, so all three must agree.
        String listTag = "web-app.servlet-mapping.";

        propertyNames.addElement(listTag);
        Vector filterList = JRunAdminHTML.getFinalKeyList(jvm, propertyNames, propDescriptions, propDefaultValues, propMgr);
        out.print("\r\n\r\n");

        String crumbTrail = "";
          String breadcrumbReplaceString = "";
        // With no web application the breadcrumb stays empty. Otherwise it shows the display name,
        // falling back to serv when that is blank.
        if (!serv.trim().equals(""))
        {
          breadcrumbReplaceString = "> Web Applications > ";
          String servTitle = propMgr.getPropertyValue(jvm, "web-app.display-name");
          if ((servTitle == null) || (servTitle.trim().equals("")))
          {
            servTitle = serv;
          }
          breadcrumbReplaceString = breadcrumbReplaceString + servTitle;

        }
        crumbTrail = breadcrumbReplaceString;
        out.print("\r\n\r\n");

        if ((action.equals("edit")) && (request.getMethod().equals("POST")))
        {
          // layoutType is fixed at 1, so this server-side check does not run. Input is checked by
          // the validate() script emitted into the page.
          if (layoutType == 0)
          {
            msg = JRunAdminHTML.validate(request, response);
          }
          if (msg.equals(""))
          {
            String updateMsg = JRunAdminHTML.setValues(layoutType, jvm, serv, propMgr, listTag, request, response, isPG);

            // An empty result means the save succeeded and the editor window is sent to the closer
            // page.
            if (updateMsg.equals(""))
            {
              response.sendRedirect("/properties/closer.jsp");
            }
            else
              onLoadMethod = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(JRunAdminHTML.searchAndReplace(updateMsg, "\\", "/"), "\r\n", "\\r\\n"), "'", "`"), "\"", "\\u0022"), "&", "\\u0026") + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。" + "\")";
          }
          else {
            onLoadMethod = "showUpdateErrors(\"" + msg + "\")";
          }
        }

        out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
        // MSIE gets the linked stylesheet. Other Windows browsers get an inline copy with 9pt
        // fonts, and everything else gets an inline copy with mostly 12pt fonts.
        if (isMSIE == true)
        {
          out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
        }
        else if (isWin == true)
        {
          out.print("\r\n                ");
          out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
          out.print("\r\n        ");
        }
        else
        {
          out.print("\r\n                ");
          out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
          out.print("\r\n        ");
        }
        out.print("\r\n");
        if (action.equals("edit"))
        {
          // A dark background marks the page as the editor.
          out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
        }

        out.print("\r\n        ");
        String propertyName = propMgr.getPropertyValue(jvm, "jrun.server.displayname");
        if ((propertyName == null) || (propertyName.trim().equals("")))
          propertyName = jvm;
        out.print("\r\n        <SCRIPT SRC=\"");
        out.print(response.encodeURL("/includes/JS_functions.js"));
        out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
        // jvm is user-supplied and sits inside a single-quoted JS string, so it goes through
        // jsEscape. pageTitle is a fixed constant.
        out.print(jsEscape(jvm));
        out.print("') + '&jrun_section=' + escape('");
        out.print(pageTitle);
        out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
        // The trailing comma makes the onLoad body a JS comma expression, so the error alert runs
        // first and setEditHeader still runs after it.
        if (!onLoadMethod.equals(""))
          onLoadMethod = onLoadMethod + ",";
        String bodyOnLoad = "onLoad='" + onLoadMethod + "setEditHeader();'";
        out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
        out.print(bodyOnLoad);
        out.print(" ");
        out.print(onUnloadStr);
        out.print(">\r\n\r\n");
        if (action.equals("edit"))
        {
          out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
          // The form posts back to this same URI with jrun_a=edit, which is what triggers the save
          // branch on submit. Each value is HTML-escaped for the attribute.
          out.print(htmlEscape(uri));
          out.print("?jrun_a=edit&jrun_j=");
          out.print(htmlEscape(jvm));
          out.print("&jrun_wa=");
          out.print(htmlEscape(serv));
          out.print("\" METHOD=\"post\">\r\n        ");
          if (fieldHeads.length != 0)
          {
            String fieldHeadEdit = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
            // Layout 5 has no delete column, so its header cell is dropped.
            if (layoutType == 5) { fieldHeadEdit = ""; }

            String fieldHead2 = fieldHeadEdit;
            int ii = 0;
            String colSpan2 = "";
            for (ii = 0; ii < fieldHeads.length; ii++)
            {
              colSpan2 = "";
              if (layoutType == 2)
              {
                if (ii == fieldHeads.length - 2)
                {
                  colSpan2 = " WIDTH='100%'";
                }
              }
              else {
                if (ii == fieldHeads.length - 1)
                {
                  colSpan2 = " WIDTH='100%'";
                }
              }
              // Headers ending in a space are left out of the header row but still count toward
              // colSpan.
              if (!fieldHeads[ii].endsWith(" "))
              {
                fieldHead2 = fieldHead2 + "<TD NOWRAP" + colSpan2 + "><P>&nbsp;" + fieldHeads[ii] + "&nbsp;</P></TD>\n";
              }
            }

            int colSpan;
            if ((layoutType == 2) || (layoutType == 5)) {
              colSpan = ii;
            }
            else {
              // The extra column is the delete cell. With two field heads, colSpan is 3.
              colSpan = ii + 1;
            }
            fieldHead2 = "<TR BGCOLOR='#e1e8c8'>\n" + fieldHead2 + "</TR>\n";
            out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
            out.print(colSpan);
            out.print(" VALIGN=bottom><P CLASS='highlight'>");
            out.print(actionText);
            out.print("</P></TD>\r\n                </TR>\r\n                ");
            out.print(fieldHead2);
            out.print("\r\n                ");
            out.print(JRunAdminHTML.getValues(layoutType, filterList, jvm, serv, globalDescriptions, globalDefaults, propMgr, uri, listTag, true, request, response, path, msg));
            out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
            out.print(colSpan);
            out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
          }
          else {
            out.print("\r\n\r\n                ");
            out.print(JRunAdminHTML.getValues(layoutType, filterList, jvm, serv, globalDescriptions, globalDefaults, propMgr, uri, listTag, true, request, response, path, msg));
            out.print("\r\n\r\n        ");
          }

          out.print("\r\n\r\n        </FORM>\r\n\r\n");
        }
        else {
          out.print("\r\n\r\n        ");
          // The leading 30-pixel blank cell is counted in keyValSpan below.
          String fieldHeadRow = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";

          String colSpan = "";
          int keyValSpan = 4;
          int ii = 0;
          if (fieldHeads.length != 0)
          {
            for (ii = 0; ii < fieldHeads.length; ii++)
            {
              colSpan = "";
              if ((layoutType == 3) || (layoutType == 6))
              {
                if (ii == fieldHeads.length - 5)
                {
                  colSpan = " WIDTH='100%'";
                }
              }
              else {
                if (ii == fieldHeads.length - 1)
                {
                  colSpan = " WIDTH='100%'";
                }
              }
              // Headers ending in "&nbsp;" are skipped, and the required-field asterisks are
              // stripped for the read-only view.
              if (!fieldHeads[ii].endsWith("&nbsp;"))
                fieldHeadRow = fieldHeadRow + "<TD VALIGN='bottom' NOWRAP" + colSpan + "><P CLASS='small'>&nbsp;" + JRunAdminHTML.searchAndReplace(fieldHeads[ii], "*", "") + "</P></TD>\n";
            }
            if (layoutType == 3) { keyValSpan = ii - 2; }
            else {
              // The blank cell plus two headers gives a keyValSpan of 3.
              keyValSpan = ii + 1;
            }
          }
          else fieldHeadRow = fieldHeadRow + "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";

          fieldHeadRow = "<TR BGCOLOR='#e1e8c8'>\n" + fieldHeadRow + "</TR>\n";

          out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");

          String serverName = propMgr.getPropertyValue(jvm, "jrun.server.displayname");
          if ((serverName == null) || (serverName.trim().equals("")))
          {
            serverName = jvm;
          }
          out.print(" <TD HEIGHT=30 COLSPAN=");
          out.print(keyValSpan);
          out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
          // serverName and crumbTrail come from properties and request input, so they are escaped.
          // descText is printed raw because it carries intended markup.
          out.print(htmlEscape(serverName));
          out.print(" ");
          out.print(htmlEscape(crumbTrail));
          out.print(" > ");
          out.print(pageTitle);
          out.print("</B> <BR><BR>");
          out.print(descText);
          out.print("</P></TD>\r\n                        </TR>\r\n                        ");
          out.print(fieldHeadRow);
          out.print("\r\n                        ");
          out.print(JRunAdminHTML.getValues(layoutType, filterList, jvm, serv, globalDescriptions, globalDefaults, propMgr, uri, listTag));
          out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
          String startAdminChecked = "";
          // The checkbox is pre-checked when the admin property "<user>.jmcLink.<jvm>.<title with
          // spaces as underscores>" exists. For example, user "admin" with jvm "default" checks
          // "admin.jmcLink.default.サーブレット_URL_のマッピング".
          if (propMgr.getPropertyValue("admin", auth.getUserName() + ".jmcLink." + jvm + "." + JRunAdminHTML.searchAndReplace(pageTitle, " ", "_")) != null)
          {
            startAdminChecked = " CHECKED";
          }
          out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
          out.print(startAdminChecked);
          out.print(" onClick='addToWelcomePage(\"");
          out.print(jsEscape(jvm));
          out.print("\", \"");
          out.print(jsEscape(serv));
          out.print("\", \"");
          out.print(pageTitle);
          out.print("\", \"");
          out.print(jsEscape(uri));
          out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
          out.flush();
          pageContext.include("/includes/copyright.html");
          out.print("\r\n");
        }

        out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch (Throwable __exception) {
      if ((__exception instanceof ServletException))
        throw ((ServletException)__exception);
      if ((__exception instanceof IOException))
        throw ((IOException)__exception);
      if ((__exception instanceof RuntimeException)) {
        throw ((RuntimeException)__exception);
      }
      throw JRunJSPStaticHelpers.handleException(__exception, pageContext);
    }
    } finally {
      this.jspFactory.releasePageContext(pageContext);
    }
  }

  static
  {
    // The length of 6 must equal dependencies.length. Only slots 0 to 4 are filled, so slot 5,
    // which pairs with the null dependency, stays 0.
    long[] lm = new long[6];
    lm[0] = 968409198000L;
    lm[1] = 968842914000L;
    lm[2] = 967400888000L;
    lm[3] = 967400888000L;
    lm[4] = 968628867000L;
    lastModifiedTimes = lm;
  }

  /**
   * Escapes the five HTML-significant characters for use in text and quoted attributes. Every
   * other character is copied as is.
   */
  private static String htmlEscape(String s)
  {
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

  private static String jsEscape(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c < 0x20) || (c == '\\') || (c == '\'') || (c == '"') || (c == '<') || (c == '>') || (c == '&') || (c == '\u2028') || (c == '\u2029')) {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Converts the checked ClassNotFoundException into an Error so that the bean lookup can be
   * written as a single expression.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
