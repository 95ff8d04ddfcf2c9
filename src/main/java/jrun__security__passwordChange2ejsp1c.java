/*
 * Serves a page that shows the signed-in user and lets that user change their own password. Each
 * request loads or reuses configuration, property-manager, description, default-value and
 * HTML-helper objects kept in the session, and checks the Java runtime and the optional EJB
 * classes. It then redirects unauthenticated callers to the login page, and sends non-admin
 * callers who name an instance outside their allowed list to an error page. A POST compares the
 * trimmed new password with its confirmation, calls Authentication.changePassword, commits the
 * property manager and turns the outcome into a result message. The page then writes HTML with a
 * browser-dependent style block and a form that posts back to the same URI, and the finally block
 * releases the page context before rethrowing any captured failure.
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

/**
 * JMC : パスワード変更画面
 */
public class jrun__security__passwordChange2ejsp1c extends HttpJSPServlet implements JRunJspPage
{

  /**
   * Filled only on the first request, when it is still null. Inside _jspService a local variable
   * of the same name hides it once the configuration block starts.
   */
  private ServletConfig config;
  /**
   * Servlet context taken from config on that same first request. It is assigned and is not read
   * again in this class.
   */
  private ServletContext application;
  /**
   * Holds a reference to this servlet.
   */
  private Object page = this;
  /**
   * Factory that hands out and takes back the PageContext used for each request.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths this page depends on, ending with a null entry. Each index matches the same index in
   * lastModifiedTimes, so both arrays must grow or shrink together.
   */
  private static final String[] dependencies = new String[] {
  /* 0 */   "/security/passwordChange.jsp",
  /* 1 */   "/includes/setVars.inc",
  /* 2 */   "/includes/JRunAdmin.css",
  /* 3 */   "/includes/JRunAdmin_nonWin.css",
  /* 4 */   null };

  /**
   * Timestamps paired by index with dependencies. The trailing 0L lines up with the trailing null
   * path.
   */
  private static final long[] lastModifiedTimes = new long[] {
  /* 0 */   975942551000L,
  /* 1 */   968842914000L,
  /* 2 */   967400888000L,
  /* 3 */   967400888000L,
  /* 4 */   0L };


  /**
   * Returns the shared static array itself, so a caller that writes into it changes it for every
   * instance.
   */
  public String[] __getDependencies()
  {
    return dependencies;
  }
  /**
   * Returns the shared static array itself, in the same order as __getDependencies.
   */
  public long[] __getLastModifiedTimes()
  {
    return lastModifiedTimes;
  }
  /**
   * Returns a fixed constant. Nothing in this class reads it.
   */
  public int __getTranslationVersion()
  {
    return 14;
  }

  /**
   * Cache for the loaded JRunAdminHTML class. It is filled lazily by the conditional expression in
   * _jspService, so loadClass runs only while the cache is still null.
   */
  static Class jrunAdminHTMLClass;

 /**
  * メイン処理
  * @param request
  * @param response
  * @exception javax.servlet.ServletException
  * @exception java.io.IOException
  */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    // The null check makes the field setup run once per servlet instance, not once per request.
    if(config == null) {
      config = getServletConfig();
      application = config.getServletContext();
    }

    // レスポンスのエンコード設定
    response.setContentType("text/html; charset=SJIS");

    // Arguments in order: no error page URL, a session is required, an 8192-character buffer, and
    // autoflush on. Because a session is required, the session below exists for all the
    // session-scope caching that follows.
    PageContext pageContext =
      jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();

    Throwable pageException = null;
    try{

      out.print("\r\n\r\n");

      LogManager.getLogger("jmc");

    // Configuration の各オブジェクトをセッションスコープに保持
    JRun30Configuration config = null;
    // The local config declared just above hides the field of the same name inside this method.
    // From here on, config means the configuration object, not the ServletConfig.
    JRun30PropertyManager propertyManager = null;
    Object jvmObjName = null;

    // Creates the configuration and property manager on the first visit of a session and reuses
    // the cached objects after that. Any exception only prints its message to standard error, and
    // the page goes on.
    try
    {
      // Configuration オブジェクトの生成 or 参照
      if (session.getAttribute("Config") == null)
      {
        config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
        // The root directory comes from the servlet context attribute jrun.rootdir. It is set
        // before the object goes into the session, so later requests reuse a configured instance.
        config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
        session.setAttribute("Config",config);
      }
      else
      {
        config = (JRun30Configuration)session.getAttribute("Config");
      }

      // Properties 参照オブジェクトの生成 or 参照
      if (session.getAttribute("PropMgr") == null)
      {
        // The property manager comes from the configuration, so it must be resolved after config
        // above.
        propertyManager = (JRun30PropertyManager)config.getPropertyManager();
        session.setAttribute("PropMgr",propertyManager);
      }
      else
      {
        propertyManager = (JRun30PropertyManager)session.getAttribute("PropMgr");
      }
  }
  catch (Exception e)
  {
    System.err.println(e.getMessage());
  }

  Authentication auth = null;

  try
  {
    // Authentication state is derived from the session. A failure writes its message into the page
    // output and prints the stack trace.
    auth = config.getAuthentication(session);
  }
  catch (Exception req_e)
  {
    out.println(req_e.getMessage());
    req_e.printStackTrace();
  }

  // JDK 1.2+ チェック
  boolean boolUseNewFeatures = false;
  String javaVersion  = System.getProperty("java.version");
  // Worked examples: for "1.8.0_201", tmpPos1 is 1 and the minor part between the dots is 8, which
  // is at least 2, so the flag becomes true. For "1.1.8" the minor part is 1 and the string starts
  // with "1.", so the flag stays false. For "11.0.2" the minor part is 0, but the string does not
  // start with "1.", so the flag becomes true.
  try
  {
    int tmpPos1 = javaVersion.indexOf(".");
    int javaMajorVersion = new Integer(javaVersion.substring(0,tmpPos1)).intValue();
    int tmpPos2 = javaVersion.indexOf('.', tmpPos1+1);
    // When there is no second dot, the minor part runs to the end of the string. Given "1.3", that
    // yields 3.
    if ( tmpPos2 == -1 ) tmpPos2 = javaVersion.length();
    int javaMinorVersion = new Integer(javaVersion.substring(tmpPos1+1,tmpPos2)).intValue();
    if ( javaMinorVersion >= 2 || !System.getProperty("java.version").startsWith("1.")) boolUseNewFeatures = true;
  }
  catch (Exception ex)
  {
    // A string with no dot, such as "17", makes substring(0,-1) throw. That lands here and turns
    // the newer-feature flag on.
    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
    boolUseNewFeatures = true;
  }

  // Ejipt 存在チェック
  boolean boolHasEjipt = false;
  // The EJB tool class is probed only when the newer-feature flag is set. On an older runtime
  // boolHasEjipt stays false.
  if ( boolUseNewFeatures )
  {
    try
    {
      String testCompoent = "cydarex.ejipt.tools.DeployAdmin";
      // Only whether loading succeeds matters. The returned Class is not used, and a failed load
      // leaves boolHasEjipt false.
      Class test_cls = Class.forName(testCompoent);
      boolHasEjipt = true;
    }
    catch (Exception eject)
    {
      System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+eject.getMessage());
    }
  }

  String productType = "";

  // シリアルナンバーの 6 文字目が "p" の場合は EJB サポートなし
  String serialNumber = propertyManager.getPropertyValue("serial","serial.serial_number");
  // Index 5 is the sixth character. A serial shorter than 6 characters, or a null serial, skips
  // this check.
  if ( serialNumber != null && serialNumber.length() >= 6 &&
       serialNumber.substring(5,6).toLowerCase().equals("p") )
  { boolHasEjipt = false; System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。"); }

  // The EJB configuration is cached in the session only when the EJB classes were found and the
  // serial check did not rule them out.
  if (boolHasEjipt) {
    if (session.getAttribute("EjbConfig") == null)
    {
      session.setAttribute("EjbConfig",config.getEjbConfiguration());
    }
    else
    {
      EjbConfiguration ejbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
    }
  }

  // The raw request URI. It is used as the login return target and, escaped, as the form action.
  String workingURI = request.getRequestURI();

  // 認証状態チェック
  String queryParams = request.getQueryString();
  // A null query string becomes empty, so the return target still ends in "?". Example:
  // "/security/passwordChange.jsp" is encoded as "%2Fsecurity%2FpasswordChange.jsp%3F".
  if (queryParams == null) queryParams = "";
  // The redirect is skipped for the login page itself and for any path containing /installer/, so
  // those pages can render without a session login.
  if ( !auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") &&
            request.getServletPath().indexOf("/installer/")==-1 )
  {
    String msgCode=""; // login.jsp 画面で表示するメッセージ
    if (!workingURI.startsWith("/index.jsp"))
    {
      msgCode="2"; // 未認証参照時
    }

    // A manual 302 with a Location header. The return below still runs the finally block, which
    // releases the page context.
    response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
    response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msgCode+"&jrun_ref="+URLEncoder.encode(workingURI+"?"+queryParams)));
    return;
  }

  // 認証レベル設定
  int isAdmin = 0;
  // Matching ignores case, so "Admin" and "ADMIN" also get admin rights.
  if( (auth.getUserName()!=null) && auth.getUserName().toLowerCase().equals("admin") ){
    isAdmin = 1;
  }

  // 利用可能なインスタンス
  String[] availableJvms = new String[0];
  try
  {
    // If listing the instances fails, the empty array remains. A non-admin who names an instance
    // is then always sent to the error page.
    availableJvms = auth.getAvailableJvms();
  }
  catch (Exception jvm_e)
  {
    System.out.println(jvm_e.getMessage());
  }

  String hostName = InetAddress.getLocalHost().getHostName();

  // Defaults that apply when a parameter is missing. Each present parameter is read through
  // getParameterWithEncoding and trimmed.
  String jrun_ref = "/index.jsp";
  String jrun_a = "";
  String workingJVM = "";
  String jrun_m = "";
  String jrun_wa = "";
  String jrun_p = "";
  String jsCallFunction = "";
  String jsAlert = "";
  String jar = "";
  String ejb = "";

  if (request.getParameter("jrun_ref") != null)
    jrun_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
  if (request.getParameter("jrun_a") != null)
    jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
  if (request.getParameter("jrun_m") != null)
    jrun_m = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
  if (request.getParameter("jrun_j") != null)
    workingJVM = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
  if (request.getParameter("jrun_wa") != null)
    jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
  if (request.getParameter("jrun_p") != null)
    jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
  if (request.getParameter("jrun_jsCallFunction") != null)
    jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
  if (request.getParameter("jrun_jsAlert") != null)
    jsAlert = request.getParameter("jrun_jsAlert").trim();
  // This check runs after the plain jrun_jsAlert one, so the encoded form wins when both are sent.
  // After URL decoding, the text is re-read from its ISO-8859-1 bytes as Shift-JIS.
  if (request.getParameter("jrun_encoded_jsAlert") != null)
    jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
  if (request.getParameter("jrun_jar") != null)
    jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
  if (request.getParameter("jrun_ejb") != null)
    ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();

  // "|" 区切りの場合は先頭のインスタンス名のみ使用
  if (workingJVM.indexOf("|") != -1)
    workingJVM = new StringTokenizer(workingJVM, "|").nextToken();
  // Example: jrun_j "a|b" is cut to "a" above, so jvmParam becomes "jrun_j=a".
  String jvmParam = "jrun_j=" + workingJVM;

  // admin 以外のユーザは利用可能なインスタンスのみ操作可能
  if (auth.getUserName() != null && isAdmin == 0 && !workingJVM.equals(""))
  {
    // Becomes 1 when workingJVM matches any entry exactly. The match is case-sensitive.
    int isValidJvm = 0;
    for (int i = 0; i < availableJvms.length; i++)
    {
      if (availableJvms[i].equals(workingJVM)) isValidJvm = 1;
    }
    // "serial" is rejected for non-admins even when it appears in their allowed list.
    if (workingJVM.equals("serial")) isValidJvm = 0;
    if (isValidJvm == 0)
    {
      response.sendRedirect("/jvmError.jsp");
      return;
    }
  }

  String propSet = "";
  String propFilter = "";
  if (request.getParameter("jrun_propSet") != null)
    propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();

  Vector propNames = new Vector();
  Vector propValues = new Vector();
  Vector propDescs = new Vector();
  String propPrefix = "";
  int propCount = 0;
  Object propKey = null;
  Object propValue = null;

  // プロパティ説明・デフォルト値をセッションに保持
  Dictionary descriptions;
  // Descriptions and global defaults are fetched once per session. The session stores the result
  // of a second call to the same getter, while the local variable keeps the first result.
  if (session.getAttribute("jrun_desc") == null)
  {
    descriptions = propertyManager.getDescriptions();
    session.setAttribute("jrun_desc", propertyManager.getDescriptions());
  }
  else
  {
    descriptions = (Dictionary)session.getAttribute("jrun_desc");
  }
  Dictionary globals;
  if (session.getAttribute("jrun_def") == null)
  {
    globals = propertyManager.getGlobals();
    session.setAttribute("jrun_def", propertyManager.getGlobals());
  }
  else
  {
    globals = (Dictionary)session.getAttribute("jrun_def");
  }

  // Layout
  int menuWidth = 175;   // ナビゲーションパネル width
  int layoutHeight = 40; // ヘッダー部の height

  // ブラウザ情報
  int isIE = 0;
  int isWin = 1;
  // Any user agent containing MSIE selects the linked stylesheet below. Otherwise isWin decides
  // between the two inline style blocks.
  if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) isIE = 1;
  if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) isWin = 0;
  if (isIE == 0) { int navOffset = 30; }

  String thisEvents = "";
  String bodyEvents = "";
  String bodyAttributes = "";
  // Only jrun_a equal to "edit" adds an unload handler to the BODY tag.
  if (jrun_a.equals("edit"))
    bodyEvents = "onUnLoad='openerReload();'";

  String javaScript = "";
  String nextStepURL = "";
  String refFunc = "";
  String messageJS = "";
  String reqMessageHTML = "";

      out.print("\r\n");

      // Takes the HTML helper bean from session scope, creating it on first use. The class is
      // loaded through the cached jrunAdminHTMLClass. Both branches then read the session
      // attribute back, so the bean used is always the one stored in the session.
      JRunAdminHTML _jrun_admin_html_jsp_HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
      if (_jrun_admin_html_jsp_HTML == null){
        if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", (jrunAdminHTMLClass == null) ? (jrunAdminHTMLClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")) : jrunAdminHTMLClass, PageContext.SESSION_SCOPE, 209))
          _jrun_admin_html_jsp_HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
        else
          _jrun_admin_html_jsp_HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
      }
      // Also exposes the helper under "HTML" in page scope for the rest of this request.
      pageContext.setAttribute("HTML",_jrun_admin_html_jsp_HTML);

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");

      // パスワード変更処理 (POST 時)
      String resutlPages = "";
      // A GET only renders the empty form. The password change runs only on a POST back to this
      // same URI.
      if (request.getMethod().equals("POST")) {
        String oldPwd = "";
        String newPwd = "";
        String newPwd2 = "";
        if (request.getParameter("oldP") != null)
          oldPwd = JRunAdminHTML.getParameterWithEncoding(request, response, "oldP").trim();
        if (request.getParameter("newP") != null)
          newPwd = JRunAdminHTML.getParameterWithEncoding(request, response, "newP").trim();
        if (request.getParameter("newP2") != null)
          newPwd2 = JRunAdminHTML.getParameterWithEncoding(request, response, "newP2").trim();

        String resultMsg;
        // Values are compared after trimming, so "abc" and "abc " count as a match, and all-blank
        // input becomes "" and is rejected below.
        if (newPwd.equals(newPwd2)) {
          if (!newPwd.equals("") && newPwd != null) {
            try {
              // The property manager is committed only after changePassword returns without
              // throwing. An AdminException skips the commit and shows its message instead.
              auth.changePassword(oldPwd, newPwd);
              propertyManager.commit();
              resultMsg = "パスワードを変更しました。この変更は、 次回 JMC にログインしたときに有効になります。";
            } catch (AdminException admex) {
              resultMsg = admex.getMessage();
            }
          } else {
            resultMsg = "パスワードを空白に設定することはできません。空白でないパスワードを設定してください。";
          }
        } else {
          resultMsg = "新規パスワードと、確認パスワードが一致しません。値を入力し直して、 もう一度送信してください。";
        }
        // Stays empty on a GET, so the result area renders blank.
        resutlPages = "<P><B>結果: </B>" + resultMsg;
      }

      out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JRun Admin : パスワードの変更</TITLE>\r\n");

    // MSIE gets the external stylesheet. Windows browsers without MSIE get the inline block with
    // 8–9pt sizes, and all other platforms get the block with larger 11–12pt sizes.
    if (isIE != 0) out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
    else if (isWin != 0) {
      out.print("\r\n                ");
      out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
      out.print("\r\n        ");
    }
    else {
      out.print("\r\n                ");
      out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
      out.print("\r\n        ");
    }

      // checkPasswords always returns true, so the browser never blocks submission. Every check
      // happens in the POST branch on the server.
      out.print("\r\n        <SCRIPT>\r\n        function checkPasswords(f) {\r\n                return true;\r\n                //return false;\r\n        }\r\n        </SCRIPT>\r\n</HEAD>");
      out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
      // Always empty in this page. bodyEvents holds the unload handler only when jrun_a is "edit".
      out.print( bodyAttributes);
      out.print(" ");
      out.print( bodyEvents);
      out.print(">");
      out.print("\r\n\r\n<FORM NAME='thisForm' ACTION='");
      // The URI is escaped because it sits inside a single-quoted attribute. A quote in the path
      // becomes &#39;.
      out.print( escapeHtml(workingURI));
      out.print("' METHOD='post' onSubmit=\"return checkPasswords(this);\">");
      out.print("\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>");
      out.print("\r\n<TR>");
      out.print("\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>");
      out.print("\r\n        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>");
      out.print("\r\n        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>");
      out.print("\r\n        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>");
      out.print("\r\n</TR>");
      out.print("\r\n<TR>");
      out.print("\r\n        <TD HEIGHT=700></TD>");
      out.print("\r\n        <TD VALIGN='top'>");
      out.print("\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>");
      out.print("\r\n                <TR>");
      out.print("\r\n                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">");
      out.print("\r\n                                <BR>");
      out.print("\r\n                                <H2>パスワードの変更リクエスト</H2>");
      out.print("\r\n                                <P ALIGN='left'><BR>右のフォームで、現在ログインしているユーザのパスワードを変更します。<BR><BR> <B>注意:</B><BR> <SPAN STYLE='COLOR:#662200;'>新しいパスワードを空白にすることはできません。</SPAN> <DIV CLASS='errorMsg'>");
      // The result message is written as built by the POST branch. It is empty on a GET.
      out.print( resutlPages);
      out.print("</DIV>");
      out.print("\r\n                                </DIV>");
      out.print("\r\n                                </P>");
      out.print("\r\n                        </TD>");
      out.print("\r\n                </TR>");
      out.print("\r\n                </TABLE>");
      out.print("\r\n        </TD>");
      out.print("\r\n        <TD></TD>");
      out.print("\r\n        <TD VALIGN=\"top\" CLASS=\"cydarex\">");
      out.print("\r\n                <BR>");
      out.print("\r\n                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">");
      out.print("\r\n                <TR>");
      out.print("\r\n                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">");
      out.print("\r\n                                <TR BGCOLOR='#779900'>");
      out.print("\r\n                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>");
      out.print("\r\n                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">");
      out.print("\r\n                                                <TR>");
      out.print("\r\n                                                        <TD><P CLASS=\"highlight\">現在有効な JMC ユーザ</P></TD>");
      out.print("\r\n                                                </TR>");
      out.print("\r\n                                                </TABLE>");
      out.print("\r\n                                        </TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                </TABLE>");
      out.print("\r\n                        </TD>");
      out.print("\r\n                </TR>");
      out.print("\r\n                </TABLE>");
      out.print("\r\n");
      out.print("\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='90%' BGCOLOR='#386427'>");
      out.print("\r\n                <TR>");
      out.print("\r\n                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>");
      out.print("\r\n                                <TR BGCOLOR='#e1e8c8'>");
      out.print("\r\n                                        <TD WIDTH=20 NOWRAP ALIGN='center'>&nbsp;</TD>");
      out.print("\r\n                                        <TD NOWRAP><P>フィールド</P></TD>");
      out.print("\r\n                                        <TD WIDTH='100%' NOWRAP><P>値</P></TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                <TR BGCOLOR='#ffffee'>");
      out.print("\r\n                                        <TD WIDTH=20 NOWRAP ALIGN='center'>&nbsp;</TD>");
      out.print("\r\n                                        <TD NOWRAP><P>現在のユーザ</P></TD>");
      out.print("\r\n                                        <TD WIDTH='100%' NOWRAP><P>");
      // Name of the user whose password the form changes, taken from the same Authentication
      // object used for the change.
      out.print( auth.getUserName());
      out.print("</P></TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                <TR BGCOLOR='#ffffee'>");
      out.print("\r\n                                        <TD WIDTH=20 NOWRAP ALIGN='center'>&nbsp;</TD>");
      out.print("\r\n                                        <TD NOWRAP><P>サーバー アクセス権</P></TD>");
      out.print("\r\n                                        <TD WIDTH='100%' NOWRAP><P>");
      out.print( auth.getPermission());
      out.print("</P></TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                <TR BGCOLOR='#ffffee'>");
      out.print("\r\n                                        <TD WIDTH=20 NOWRAP ALIGN='center'>&nbsp;</TD>");
      out.print("\r\n                                        <TD NOWRAP><P>古いパスワード</P></TD>");
      // The oldP, newP and newP2 field names must match the parameters read in the POST branch.
      out.print("\r\n                                        <TD WIDTH='100%' NOWRAP><INPUT CLASS='contentEdit' TYPE='password' NAME='oldP' SIZE=15></TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                <TR BGCOLOR='#ffffee'>");
      out.print("\r\n                                        <TD WIDTH=20 NOWRAP ALIGN='center'>&nbsp;</TD>");
      out.print("\r\n                                        <TD NOWRAP><P>新規パスワード</P></TD>");
      out.print("\r\n                                        <TD WIDTH='100%' NOWRAP><INPUT CLASS='contentEdit' TYPE='password' NAME='newP' SIZE=15></TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                <TR BGCOLOR='#ffffee'>");
      out.print("\r\n                                        <TD WIDTH=20 NOWRAP ALIGN='center'>&nbsp;</TD>");
      out.print("\r\n                                        <TD NOWRAP><P>新規 パスワード 再入力</P></TD>");
      out.print("\r\n                                        <TD WIDTH='100%' NOWRAP><INPUT CLASS='contentEdit' TYPE='password' NAME='newP2' SIZE=15></TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                <TR BGCOLOR='#e1e8c8' VALIGN='top'>");
      out.print("\r\n                                        <TD COLSPAN=3 ALIGN='left' HEIGHT=35>");
      out.print("\r\n                                                <TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0>");
      out.print("\r\n                                                <TR VALIGN='top'>");
      out.print("\r\n                                                        <TD><INPUT CLASS='buttonsWide' NAME='submit' TYPE='submit' VALUE='変更の送信'></TD>");
      out.print("\r\n                                                </TR>");
      out.print("\r\n                                                </TABLE>");
      out.print("\r\n                                        </TD>");
      out.print("\r\n                                </TR>");
      out.print("\r\n                                </TABLE>");
      out.print("\r\n                        </TD>");
      out.print("\r\n                </TR>");
      out.print("\r\n                </TABLE>");
      out.print("\r\n                <P ALIGN='left'>");
      out.print("\r\n                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>");
      out.print("\r\n                </P>");
      out.print("\r\n        </TD>");
      out.print("\r\n</TR>");
      out.print("\r\n</TABLE>");
      out.print("\r\n</FORM>");
      out.print("\r\n\r\n");
      out.flush();
      pageContext.include("/includes/copyright.html");
      out.print("\r\n");

      out.print("\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");

    }

    catch(Throwable t)
    {
    	// Every failure, including errors, is held here, so the finally block can release the page
    	// context before anything is rethrown.
    	pageException = t;
    }
    finally
    {
      // Runs on success, on failure and on the early returns after redirects, so each request's
      // page context goes back to the factory.
      jspFactory.releasePageContext(pageContext);

      if(pageException != null)
      {
        // Checked types are rethrown unchanged. Any other Throwable, such as an Error, is handed
        // to handleException, and the exception it returns is thrown.
        if (pageException instanceof ServletException)
          throw (ServletException)pageException;

        if (pageException instanceof IOException)
          throw (IOException)pageException;

        if (pageException instanceof RuntimeException)
          throw (RuntimeException)pageException;
        else
          throw JRunJSPStaticHelpers.handleException(pageException, pageContext);
      }
    }
  }

  /**
   * This escapes the five HTML-significant characters, including both quote types, so the value is
   * safe inside single- or double-quoted attributes. null gives "". For example, a'b becomes
   * a&#39;b.
   */
  private static String escapeHtml(String s) {
    if (s == null) return "";
    // The length of s is only the starting capacity. The buffer grows as entities expand, so "<a>"
    // becomes "&lt;a&gt;" at 9 characters.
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

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError. This lets the
   * call sit inside the conditional expression in _jspService without its own try block.
   */
  static Class loadClass(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
