/*
 * Serves an admin console page that writes a two-row frameset for a key search view. It first
 * loads or reuses a configuration object and a property manager cached in the HTTP session. With
 * these it checks authentication and redirects unauthenticated users to the login page. It then
 * works out JVM-version and EJB support, reads the request parameters, and sends a non-admin user
 * who asks for an unlisted JVM to an error page. The frameset's top-row height depends on the
 * browser and the OS. Any Throwable is caught and rethrown in the finally block, and the page
 * context is always released.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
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
 * Page servlet whose _jspService builds the whole response. The class fields config and
 * application are filled lazily on the first request.
 */
public class jrun__keySearchFr2ejsp10 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage
{private ServletConfig config;private ServletContext application;private Object page = this;private JspFactory jspFactory = JspFactory.getDefaultFactory();private static final String _jspx_html_encoding = "SJIS";private static final long[] times;private static final String[] dependencies;static{long[] mytimes = new long[3];mytimes[0] = 967400888000l;mytimes[1] = 968842914000l;
// times and dependencies are parallel three-entry arrays, returned by the getters below. The third
// dependency is null and its time stays at the default 0.
times = mytimes;String[] mydependencies = new String[3];mydependencies[0] = "/keySearchFr.jsp";mydependencies[1] = "/includes/setVars.inc";mydependencies[2] = null;dependencies = mydependencies;};public String[] __getDependencies(){ return dependencies; };public long[] __getLastModifiedTimes(){ return times; };public int __getTranslationVersion(){ return 14; };public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
{if(this.config == null){this.config = getServletConfig();this.application = this.config.getServletContext();}response.setContentType("text/html; charset=SJIS");PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192,true);JspWriter out = pageContext.getOut();HttpSession session = pageContext.getSession();Throwable _jspx_thrown = null;try{out.print("\r\n\r\n");

        // 初期化
        final String _jrun_ref_parm = "jrun_ref";
    LogManager.getLogger("jmc");

    cydarex.jrun.admin.JRun30Configuration _jrun30Config = null;
    cydarex.jrun.admin.JRun30PropertyManager propMgr = null;
    cydarex.jrun.admin.EjbConfiguration ejbConfig = null;

    try {
        // The first request in a session builds the configuration, sets its root directory from
        // the servlet context attribute "jrun.rootdir", and caches it under "Config". Later
        // requests reuse that cached instance.
        if ( session.getAttribute("Config") == null ) {
            _jrun30Config = (cydarex.jrun.admin.JRun30Configuration)Configuration.getConfiguration("JRun30");
            _jrun30Config.setJRunRoot( (String)this.getServletContext().getAttribute("jrun.rootdir") );
            session.setAttribute("Config", _jrun30Config);
        } else {
            _jrun30Config = (cydarex.jrun.admin.JRun30Configuration)session.getAttribute("Config");
        }
        // The property manager comes from the configuration and is cached under "PropMgr" on the
        // same first-request pattern.
        if ( session.getAttribute("PropMgr") == null ) {
            propMgr = (cydarex.jrun.admin.JRun30PropertyManager)_jrun30Config.getPropertyManager();
            session.setAttribute("PropMgr", propMgr);
        } else {
            propMgr = (cydarex.jrun.admin.JRun30PropertyManager)session.getAttribute("PropMgr");
        }
    } catch ( Exception e ) {
        // Failures here are only printed to stderr, and processing continues with whatever was
        // assigned.
        System.err.println(e.getMessage());
    }

    //Authentication クラスでセッションを認証する
    //認証されていない場合は、ログインページに返す
    Authentication auth = null;
    try {
        // The authentication object checks this session. The redirect further down relies on its
        // isAuthenticated result.
        auth = _jrun30Config.getAuthentication(session);
    } catch(Exception authExp) {
        out.println(authExp.getMessage());
        authExp.printStackTrace();
    }

    // JVM 確認 (JDK1.2+ 機能が使用可能か確認する)
    boolean j12_plus = false;
    // The version string is split into a major and a minor number. For "1.8.0" this gives pos=1,
    // major=1, endPos=3, minor=8, so j12_plus is true. For "1.1.8" the minor is 1 and the string
    // starts with "1.", so it stays false.
    String vm = System.getProperty("java.version");
    try {
        int pos = vm.indexOf(".");
        int major = new Integer(vm.substring(0, pos)).intValue();
        int endPos = vm.indexOf('.',pos+1);
        if ( endPos == -1 ) {
            endPos = (vm.toString()).length();
        }
        int minor = new Integer(vm.substring(pos+1, endPos)).intValue();
        // Any version not starting with "1." counts as 1.2+. For "11.0.2" the major is 11 and the
        // minor is 0, yet the test is still true.
        if ( minor >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
            j12_plus = true;
        }
    } catch ( Exception x ) {
        // V1.2+ 機能が使用可能どうか正確に確認できないため、デフォルトで 1.2 プラス機能有効にします。
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        // A string with no '.', such as "11", makes substring(0,-1) throw, which lands here and
        // defaults to true.
        j12_plus = true;
    }


    // Ejipt サポート確認
    boolean isEjbSupport = false;
    if ( j12_plus ) {
        try {
            // Only a successful load of this class marks EJB as supported. Any exception leaves
            // the flag false.
            Class.forName("cydarex.ejipt.tools.DeployAdmin");
            isEjbSupport = true;
        } catch ( Exception x ) {
            System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。" + ">>" + x.getMessage());
        }
    }

    // シリアル番号の 6 文字目が p の場合 EJB サポートはできない
    String serialNum = "";
    serialNum = propMgr.getPropertyValue("serial","serial.serial_number");
    // The sixth character (index 5) of the serial number is compared case-insensitively with "p".
    // Serials shorter than six characters never disable EJB.
    if ( serialNum != null && serialNum.length() >= 6 && serialNum.substring(5,6).toLowerCase().equals("p") ) {
        isEjbSupport = false;
        System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
    }

    // EJB のサポート有無を判断
    // EJB のサポートがある場合セッションを定義する
    if ( isEjbSupport ) {
        // The EJB configuration is stored in the session only on the first supported request.
        // Later requests read it back from "EjbConfig".
        if ( session.getAttribute("EjbConfig") == null ) {
            session.setAttribute("EjbConfig", _jrun30Config.getEjbConfiguration() );
        } else {
            ejbConfig = (cydarex.jrun.admin.EjbConfiguration)session.getAttribute("EjbConfig");
        }
    }

    // JMC のリクエストパスを取得
    String reqPage = request.getRequestURI();

    // An absent query string becomes empty, so the login redirect below still appends "?" after
    // the path.
    String queryStr = request.getQueryString() == null ? "" : request.getQueryString();

    // Login pages and paths containing "/installer/" are exempt. Anything else is sent to the
    // login page with jrun_ref set to the URL-encoded original URI plus query.
    if ( !auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
        String msgID = "";
        // msgID stays empty only when the request URI starts with "/index.jsp". Otherwise message
        // "2" is passed to the login page.
        if ( !reqPage.startsWith("/index.jsp") ) {
            msgID = "2";
        }
        response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
        response.setHeader("Location",response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + msgID + "&jrun_ref=" + URLEncoder.encode(reqPage + "?" + queryStr)));
        return;
    }


    // Admin 権限を持っているか確認
    boolean isAdminRole = false;
    // Admin rights rest only on the user name equalling "admin", ignoring case.
    if ( auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin") ) {
        isAdminRole = true;
    }

    // ユーザーが使用できる JVM リストを取得する
    String[] availJvm = new String[0];
    try {
        // If this fails, availJvm stays an empty array. A non-admin who then names any JVM gets
        // redirected to the error page below.
        availJvm = auth.getAvailableJvms();
    } catch ( Exception e ) {
        System.out.println(e.getMessage());
    }

    // ホスト名を取得
    String hostname = InetAddress.getLocalHost().getHostName();

    String _redirect = "/index.jsp";
    String _action = "";
    String _jvm = "";
    String _mapPath = "";

    String _jwa = "";
    String _jws = "";
    String _jar = "";
    String _ejb = "";
    String _jsCallFunction = "";
    String _jsAlert ="";
    String _encodedJsAlert ="";

    // リクエストパラメータを処理する。
    if ( request.getParameter(_jrun_ref_parm) != null ) {
        // Each parameter replaces its default only when present and is trimmed. Most go through
        // the console's encoding-aware getter.
        _redirect = JRunAdminHTML.getParameterWithEncoding(request, response, _jrun_ref_parm).trim();
    }

    if ( request.getParameter("jrun_a") != null ) {
        _action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
    }

    if ( request.getParameter("jrun_m") != null ) {
        _mapPath = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
    }

    if ( request.getParameter("jrun_j") != null ) {
        _jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
    }

    if ( request.getParameter("jrun_wa") != null ) {
        _jwa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
    }

    if ( request.getParameter("jrun_p") != null ) {
        _jws = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
    }

    if ( request.getParameter("jrun_jsCallFunction") != null ) {
        _jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
    }

    if ( request.getParameter("jrun_jsAlert") != null ) {
        // Unlike the others, jrun_jsAlert is read with the plain getParameter, without the
        // encoding helper.
        _jsAlert = request.getParameter("jrun_jsAlert").trim();
    }

    if ( request.getParameter("jrun_encoded_jsAlert") != null ) {
        // The value is URL-decoded, turned back into bytes as ISO-8859-1, and rebuilt using the
        // page encoding. This recovers multibyte text passed through the URL.
        _encodedJsAlert = new String ( HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), _jspx_html_encoding ).trim();
    }

    if ( request.getParameter("jrun_jar") != null ) {
        _jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
    }

    if ( request.getParameter("jrun_ejb") != null ) {
        _ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
    }

    // JVMの初期化
    if ( _jvm.indexOf("|") != -1 ) {
        final StringTokenizer stTmp = new StringTokenizer(_jvm,"|");
        _jvm = stTmp.nextToken();
    }
    String initJVM = "jrun_j=" + _jvm ;

    // Admin 権限なしで、JVM が指定されておりユーザーが使用
    // できない JVM を選択した場合は、エラーページにリダイレクト
    // すらなり
    if ( auth.getUserName() != null && isAdminRole == false && !_jvm.equals("") ) {
        // This check applies only to a named non-admin user who chose a JVM. The choice must
        // exactly match an available JVM, and the name "serial" is rejected even when listed.
        boolean isFound = false;
        for ( int i = 0; i < availJvm.length; i++ ) {
            if ( availJvm[i].equals(_jvm) ) {
                isFound = true;
            }
        }

        if (_jvm.equals("serial")) {
            isFound = false;
        }

        if ( isFound == false ){
            response.sendRedirect("/jvmError.jsp");
            return;
        }
    }


    // JVMサーバリスト関連
    String jvmList = "";
    String jvmList2 = "";

    String _propSet = "";
    String _menuList = "";
    String dispPropName = "";
    if ( request.getParameter("jrun_propSet") != null ) {
        _propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
    }

    Vector v = new Vector();
    Vector v2 = new Vector();
    Vector v3 = new Vector();


    // JMC Descriptions
    java.util.Dictionary jmc_desc = null;

    // Descriptions are fetched once per session and cached under "jrun_desc". On later requests
    // they are read back from the session.
    if (session.getAttribute("jrun_desc") == null) {
        propMgr.getDescriptions();
        session.setAttribute("jrun_desc",propMgr.getDescriptions());
    } else {
        jmc_desc = (Dictionary)session.getAttribute("jrun_desc");
    }

    //JMC Global Dictionary
    // JMC Global Defaults
    java.util.Dictionary jmc_global = null;
    // Global defaults follow the same session caching, under "jrun_def".
    if (session.getAttribute("jrun_def") == null) {
        propMgr.getGlobals();
        session.setAttribute("jrun_def",propMgr.getGlobals());
    } else {
        jmc_global = (Dictionary)session.getAttribute("jrun_def");
    }


    // Tree Tool Bar初期値
    int treeW = 40;        // ツリーの幅初期値
    int treeBarT = 175;    // ツリーのＹ軸初期値

    // ブラウザが MSIE かどうか判断
    boolean isMsie = false;
    // MSIE detection is a case-sensitive substring test on the User-Agent header.
    if ( request.getHeader("USER-AGENT").indexOf("MSIE") != -1 ) {
        isMsie = true;
    }

    // OSがWinかどうか
    boolean isWin = true;
    // Windows detection is a case-insensitive "win" substring test on the User-Agent header.
    if ( request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1 ) {
        isWin = false;
    }

    // IE4のスクロール変更
    if ( isMsie == false ) {
        // Non-MSIE browsers get a tree Y offset of 30 instead of 175.
        treeBarT = 30;
    }

    String _onLoadSet = "";
    String _encode = "";

    String jsInitName = "";
    String jsInitValue = "";

    // Only the "edit" action sets an onUnLoad handler string.
    if ( _action.equals("edit")) {
        _onLoadSet = "onUnLoad='openerReload();'";
    }

    String _onLoad = "";
    String addFilePath = "";

    String jwa = "";
    String jws = "";
    String jar = "";
    String ejb = "";

            // ＰＯＳＴのハンドラクラスを生成する
    cydarex.jrun.admin.JRunAdminHTML jrun_admin = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML",PageContext.SESSION_SCOPE);
        // When no console HTML bean is in session scope, getAndSetBean creates one there. The
        // class is loaded once and kept in the static jrunAdminHTMLClass. Both branches then read
        // the bean back from the session.
        if( jrun_admin == null ) {
            if ( JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),PageContext.SESSION_SCOPE, 209) ) {
               jrun_admin = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML",PageContext.SESSION_SCOPE);
            }
            else {
               jrun_admin = (cydarex.jrun.admin.JRunAdminHTML)pageContext.getAttribute("HTML",PageContext.SESSION_SCOPE);
            }
        } // end if

        // The session bean is also exposed in page scope under the same name.
        pageContext.setAttribute("HTML",jrun_admin);
        out.print("\r\n\r\n");
out.print("\r\n");

// The top frame height starts at 170, adds 1 for non-MSIE browsers and 53 for non-Windows systems.
// For example, a non-MSIE browser on a non-Windows system gets 224.
int hidden_height = 170;

if ( !isMsie ) {
    hidden_height ++;
}

if (!isWin) {
    hidden_height = hidden_height + 53;
}
out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun 管理コンソール:KeySearch</TITLE>\t\t\r\n</HEAD>\r\n\t\r\n\t<FRAMESET ROWS=\"");
// This value becomes the fixed height of the first frameset row. The second row takes the rest.
out.print(hidden_height );
out.print(",*\" FRAMEBORDER=\"yes\">\r\n\r\n\t\t<FRAME NAME=\"ksTop\" SRC=\"/keySearch_top.jsp\" SCROLLING=\"no\" FRAMEBORDER=\"yes\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\t\t<FRAME NAME=\"ksBottom\" SRC=\"/keySearch_bottom.jsp\"  SCROLLING=\"auto\" FRAMEBORDER=\"yes\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\r\n\t</FRAMESET>\r\n\r\n</HTML>");
// Returning here still runs the finally block below, which releases the page context.
return;
}catch( Throwable t )
{
   //Could not process the page
   _jspx_thrown = t;
}
finally
{
   try {
      // A caught Throwable is rethrown directly when it is a ServletException, IOException or
      // RuntimeException. Any other type is wrapped through the helper.
      if(_jspx_thrown != null){
         if(_jspx_thrown instanceof ServletException){ throw ((ServletException)_jspx_thrown); }
         if(_jspx_thrown instanceof IOException){ throw ((IOException)_jspx_thrown); }
         if(_jspx_thrown instanceof RuntimeException){throw ((RuntimeException)_jspx_thrown); }
         throw JRunJSPStaticHelpers.handleException(_jspx_thrown, pageContext);
      }
   } finally {
      // This inner finally releases the page context even while an exception is being rethrown.
      jspFactory.releasePageContext(pageContext);
   }
}
}
/**
 * Holds the class loaded for the session bean, so later requests skip the lookup.
 */
static Class jrunAdminHTMLClass;
/**
 * A ClassNotFoundException becomes a NoClassDefFoundError carrying the same message.
 */
static Class classForName(String name) {try{return Class.forName(name); }catch(java.lang.ClassNotFoundException _jspx_exception){ throw new NoClassDefFoundError(_jspx_exception.getMessage()); }}
}
