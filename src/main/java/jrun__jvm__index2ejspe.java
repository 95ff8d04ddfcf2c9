/*
 * Serves an administration page for one managed server, chosen by the "jrun_j" request parameter.
 * _jspService keeps per-session objects under the keys "Config", "PropMgr", "EjbConfig",
 * "jrun_desc", "jrun_def" and "HTML". It checks that the user is logged in and may see the
 * requested server. It then writes HTML with the server's name, root directory, description,
 * status, a start/restart form and a menu of settings links. getRestart and htmlEscape build and
 * escape parts of that output. The page context is taken near the start and released on the
 * normal, early-return and error paths.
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
 * Handles each request in _jspService; the three double-underscore methods report fixed data about
 * the paths this page draws on.
 */
public class jrun__jvm__index2ejspe extends HttpJSPServlet implements JRunJspPage {
	/**
	 * Filled on the first request and reused afterwards; inside _jspService a local variable with
	 * the same name hides this field from the session block onward.
	 */
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
	/**
	 * Supplies the PageContext at the start of each request and takes it back through
	 * releasePageContext on each exit path.
	 */
	private JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Read together with lastModifiedTimes by index, so both arrays must keep the same length and
	 * order; the trailing null is paired with 0L.
	 */
	private static final String[] dependencies = { "/jvm/index.jsp", "/includes/setVars.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null };
	/**
	 * One entry per path in dependencies, matched by index.
	 */
	private static final long[] lastModifiedTimes = { 972999168000L, 968842914000L, 967400888000L, 967400888000L, 0L };

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what later
	 * callers see.
	 */
	public String[] __getDependencies() {
		return dependencies;
	}

	/**
	 * Returns the shared static array itself, as __getDependencies does.
	 */
	public long[] __getLastModifiedTimes() {
		return lastModifiedTimes;
	}

	public int __getTranslationVersion() {
		return 14;
	}

	/**
	 * Runs the whole page in order: session setup, authentication, JVM and EJB detection, then
	 * either a login redirect or the rendered page. Anything thrown is passed on unchanged through
	 * rethrow, even checked types this method does not declare.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// Lazy setup on the first call; application is set together with the field config so
			// the two always agree.
			if (config == null) {
				config = getServletConfig();
				application = config.getServletContext();
			}

			// Must run before getPageContext, which creates the writer. The SJIS charset matches
			// the SJIS decoding of jrun_encoded_jsAlert further down.
			response.setContentType("text/html; charset=SJIS");

			// Arguments follow the JspFactory contract: no error page, a session is needed, an
			// 8192-character buffer, and autoflush on.
			PageContext _jspxFactory = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

			JspWriter out = _jspxFactory.getOut();

			// Never null here, because getPageContext was asked to create a session.
			HttpSession session = _jspxFactory.getSession();
			try {
				request.setAttribute("title", "EJB フォルダ");
				out.print("\r\n");
				out.print("\r\n\r\n");
				// フィールド定義
				LogManager.getLogger("jmc");
				JRun30Configuration config = null;
				JRun30PropertyManager ConfigPropMgr = null;
				String eleText = null;
				// Each object is built only when its session key is missing and is stored for
				// later requests. If this block throws, only the message reaches stderr, and any
				// of the two that is still null stays null for the steps below.
				try {
					// セッション保持
					if (session.getAttribute("Config") == null) {
						config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
						config.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
						session.setAttribute("Config", config);
					} else {
						config = (JRun30Configuration) session.getAttribute("Config");
					}
					if (session.getAttribute("PropMgr") == null) {
						ConfigPropMgr = (JRun30PropertyManager) config.getPropertyManager();
						session.setAttribute("PropMgr", ConfigPropMgr);
					} else {
						ConfigPropMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
					}
				} catch (Exception e) {
					System.err.println(e.getMessage());
				}
				// 認証機能セットアップ
				Authentication ConfigAuth = null;
				// An authentication failure is written into the page itself and to the stack
				// trace, and ConfigAuth then stays null.
				try {
					ConfigAuth = config.getAuthentication(session);
				} catch (Exception e) {
					out.println(e.getMessage());
					e.printStackTrace();
				}
				boolean JVMFlag12 = false; // Java 2
				// Example "1.2.2": firstIndex 1, primary 1, secondIndex 3, secondary 2, so the
				// flag is set. With "1.1.8", secondary is 1 and the text starts with "1.", so the
				// flag stays false. With "11.0.2", the text does not start with "1.", so the flag
				// is set.
				String JVMVersion = System.getProperty("java.version");
				try {
					// 最初の "." を検索
					int firstIndex = JVMVersion.indexOf(".");
					// Parsing the leading part has no other use than to send a non-numeric prefix,
					// or a version with no dot (substring(0, -1) throws), into the catch that
					// assumes 1.2+.
					int primary = new Integer(JVMVersion.substring(0, firstIndex)).intValue();// E.g. 1.2.2の1の部分
					int secondIndex = JVMVersion.indexOf('.', firstIndex + 1); // E.g. 1.2.2の2番目の "."
					if (secondIndex == -1) {
						secondIndex = JVMVersion.length();
					}
					int secondary = new Integer(JVMVersion.substring(firstIndex + 1, secondIndex)).intValue();// E.g. 1.2
					if (secondary >= 2 || !System.getProperty("java.version").startsWith("1.")) {
						JVMFlag12 = true; // JVMVersion 1.2+
					}
				} catch (Exception e) {
					// Version could not be parsed, so assume 1.2+
					System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
					JVMFlag12 = true; // JVMVersion 1.2+
				}
				// EJB フォルダ
				boolean ejbExists = false;
				// The EJB classes are probed only on 1.2+ VMs. A missing class throws
				// ClassNotFoundException, and the page is then rendered without EJB features.
				if (JVMFlag12) {
					try {
						Class.forName("cydarex.ejipt.tools.DeployAdmin");
						ejbExists = true;
					} catch (Exception e) {
						System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + e.getMessage());
					}
				}
				// シリアル番号による EJB サポートの確認
				String role = "";
				// Only the sixth character of the serial is checked, without regard to case.
				// Example: "ABCDEp123" turns EJB support off, while "ABCDEx123" or a serial
				// shorter than six characters leaves it as detected.
				String serial = ConfigPropMgr.getPropertyValue("serial", "serial.serial_number");
				if (serial != null && serial.length() >= 6) {
					if (serial.substring(5, 6).toLowerCase().equals("p")) {
						ejbExists = false;
						System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
					}
				}
				// EJB コンフィグレーション
				if (ejbExists) {
					// The EJB configuration is built at most once per session, and only while
					// ejbExists is true.
					if (session.getAttribute("EjbConfig") == null) {
						session.setAttribute("EjbConfig", config.getEjbConfiguration());
					} else {
						EjbConfiguration ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
					}
				}
				String currentUrl = request.getRequestURI();
				String allParameters = (request.getQueryString() == null) ? "" : request.getQueryString();
				// 認証されていない場合はログイン ページにリダイレクト
				if (!ConfigAuth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1) {
					String loginMSG = "";
					// index.jsp では メッセージは空です
					if (!currentUrl.startsWith("/index.jsp"))
						loginMSG = "2";
					// The 302 status and Location header are set by hand; this branch writes no
					// page body.
					response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
					response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + loginMSG + "&jrun_ref=" + URLEncoder.encode(currentUrl + "?" + allParameters)));
				} else {
					boolean isAdministrator = false;
					// The user counts as administrator only when the name is "admin", in any
					// letter case.
					if (ConfigAuth.getUserName() != null && ConfigAuth.getUserName().toLowerCase().equals("admin")) {
						isAdministrator = true;
					}
					// Get list of authorized JVMs
					String[] userJVms = new String[0];
					try {
						userJVms = ConfigAuth.getAvailableJvms();
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
					// An unresolvable local host throws here and ends the request through the
					// outer catch.
					String host = InetAddress.getLocalHost().getHostName();
					String jrun_ref = "/index.jsp";
					String jrun_ref_null = "";
					String jrun_ref_url_asb = "";
					String http_path = "";
					String server_port = "";
					String path_info = "";
					String jvm_ref = "";
					String jrun_wa = "";
					String jrun_p = "";
					String _jsCallFunction = "";
					String _jsAlert = "";
					String _jsAlert_encoded = "";
					String jrun_a = "";
					String jrun_j_null = "";
					if (request.getParameter("jrun_ref") != null) {
						JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
					}
					if (request.getParameter("jrun_a") != null) {
						jrun_a = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
					}
					if (request.getParameter("jrun_m") != null) {
						// Each parameter is read only when present and trimmed. jrun_m fills
						// http_path, jrun_j fills jvm_ref, jrun_jar fills path_info and jrun_ejb
						// fills server_port; the rest keep their empty defaults.
						http_path = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
					}
					if (request.getParameter("jrun_j") != null) {
						jvm_ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
					}
					if (request.getParameter("jrun_wa") != null) {
						jrun_wa = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
					}
					if (request.getParameter("jrun_p") != null) {
						jrun_p = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
					}
					if (request.getParameter("jrun_jsCallFunction") != null) {
						_jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
					}
					if (request.getParameter("jrun_jsAlert") != null) {
						// This parameter is read raw, not through getParameterWithEncoding.
						_jsAlert = request.getParameter("jrun_jsAlert").trim();
					}
					if (request.getParameter("jrun_encoded_jsAlert") != null) {
						// Re-encodes the URL-decoded text as ISO-8859-1, which gives back one byte
						// per character. It then decodes those bytes as SJIS, so multibyte
						// characters that arrived as separate bytes are rejoined.
						_jsAlert_encoded = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
					}
					if (request.getParameter("jrun_jar") != null) {
						path_info = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
					}
					if (request.getParameter("jrun_ejb") != null) {
						server_port = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
					}
					// Workaround for multiple jvm names
					if (jvm_ref.indexOf("|") != -1) {
						// Keeps only the first name: "default|admin" becomes "default".
						// StringTokenizer skips empty tokens, so "|admin" becomes "admin", and a
						// value of only "|" throws NoSuchElementException.
						StringTokenizer st = new StringTokenizer(jvm_ref, "|");
						jvm_ref = st.nextToken();
					}
					// Built after the split, so every menu link below carries a single server
					// name.
					String jrun_jParam = "jrun_j=" + jvm_ref;
					// セキュアな JVM アクセス
					if (ConfigAuth.getUserName() != null && !isAdministrator && !jvm_ref.equals("")) {
						boolean isJvmUserAvailable = false;
						// A linear scan with no early exit; duplicate names in the list make no
						// difference.
						for (int idxJVM = 0; idxJVM < userJVms.length; idxJVM++) {
							if (userJVms[idxJVM].equals(jvm_ref)) {
								isJvmUserAvailable = true;
							}
						}
						// "serial" is refused to every non-admin, even when it appears in the
						// user's list.
						if (jvm_ref.equals("serial"))
							isJvmUserAvailable = false;
						if (!isJvmUserAvailable) {
							response.sendRedirect("/jvmError.jsp");
							// Needed because the return skips the release at the end of the outer
							// try.
							jspFactory.releasePageContext(_jspxFactory);
							return;
						}
					}
					String jvm_name = jvm_ref;
					String deployedJvm = "";
					String propSet = "";
					if (request.getParameter("jrun_propSet") != null) {
						propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
					}
					java.util.Vector propGroups = new java.util.Vector(); // プロパティ グループ
					java.util.Vector propNames = new java.util.Vector(); // プロパティ名
					java.util.Vector propValues = new java.util.Vector(); // プロパティ値
					String propGroup;
					int actionRet;
					// コントロール制約変数
					Dictionary jrun_desc = null; // プロパティ説明
					Dictionary jrun_def = null; // デフォルト
					// jrun_desc の作成
					if (session.getAttribute("jrun_desc") == null) {
						ConfigPropMgr.getDescriptions();
						session.setAttribute("jrun_desc", ConfigPropMgr.getDescriptions());
					} else {
						jrun_desc = (Dictionary) session.getAttribute("jrun_desc");
					}
					// jrun_def の作成
					if (session.getAttribute("jrun_def") == null) {
						ConfigPropMgr.getGlobals();
						session.setAttribute("jrun_def", ConfigPropMgr.getGlobals());
					} else {
						jrun_def = (Dictionary) session.getAttribute("jrun_def");
					}
					// ブラウザ検出機能
					int WIDTH = 175;
					int WIDTHDETMAX = 40;
					boolean isMSIE = false;
					boolean isWindows = true;
					// "MSIE" must match in exact case, while "win" is matched case-insensitively.
					if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1)
						isMSIE = true;
					if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1)
						isWindows = false;
					// Netscape ブラウザ用にワークアラウンドの調整
					if (!isMSIE)
						WIDTHDETMAX = 30;
					String firstConLoc = "";
					String onloadStatus = "";
					String jrun_serial = "";
					// 独自状態設定
					if (jrun_a.equals("edit"))
						onloadStatus = "onUnLoad='openerReload();'";
					String jrun_navNowOnlyNow = "";
					String jrun_navNowOnly = "";
					String firstConJSP = "";
					String lastConJSP = "";
					String nextConWiz = "";
					// 手動で includes/setVars.inc 変数を設定
					out.print("\r\n");
					// Reuses the session-scoped bean if there is one. Otherwise getAndSetBean
					// creates it, and both branches read it back from session scope.
					JRunAdminHTML HTML = (JRunAdminHTML) _jspxFactory.getAttribute("HTML", PageContext.SESSION_SCOPE);
					if (HTML == null) {
						// The class object is cached in the static jrunAdminHtmlClass, so
						// loadClass runs only while that field is still null.
						if (JRunJSPStaticHelpers.getAndSetBean(_jspxFactory, "HTML", jrunAdminHtmlClass == null ? (jrunAdminHtmlClass = loadClass("cydarex.jrun.admin.JRunAdminHTML")) : jrunAdminHtmlClass, 3, 209)) {
							HTML = (JRunAdminHTML) _jspxFactory.getAttribute("HTML", PageContext.SESSION_SCOPE);
						} else {
							HTML = (JRunAdminHTML) _jspxFactory.getAttribute("HTML", PageContext.SESSION_SCOPE);
						}
					}
					// The two-argument setAttribute stores into page scope, so the bean is also
					// reachable there for this request.
					_jspxFactory.setAttribute("HTML", HTML); // インスタンス化 JRunAdminHTML
					out.print("\r\n\r\n");
					out.print("\r\n");
					// Each entry is "URL|icon|title|description". A URL may end in "^target" to
					// name a frame. StringTokenizer drops empty fields, so no field may be empty
					// or contain '|', or the later fields shift.
					Vector vectItemList = new Vector(); // メニュー項目のリスト
					// URL|アイコン|タイトル|説明
					vectItemList.addElement("/jvm/jdbc.jsp?" + jrun_jParam + "|iJvmAttribute|JDBC データ ソース|Web アプリケーションで使用される JDBC データ ソースを定義します。");
					vectItemList.addElement("/jvm/jvmSettings.jsp?" + jrun_jParam + "|iJvmAttribute|Java の設定|Java Virtual Machine の設定を定義します。");
					vectItemList.addElement("/jvm/logging.jsp?" + jrun_jParam + "|iJvmAttribute|ログ ファイルの設定|ログ ファイルの設定を定義します。");
					vectItemList.addElement("/jvm/hosts.jsp?" + jrun_jParam + "|iJvmAttribute|アプリケーション ホスト|Web アプリケーションの提供で利用可能な仮想ホストを定義します。");
					vectItemList.addElement("/jvm/webserver/jcpSettings.jsp?" + jrun_jParam + "|iWebServerAttribute|外部 Web サーバー|JRun が外部 Web サーバーに接続する方法を定義します。");
					vectItemList.addElement("/jvm/webserver/jwsSettings.jsp?" + jrun_jParam + "|iWebServerAttribute|JRun Web サーバー|組み込み JRun Web サーバーを定義します。");
					vectItemList.addElement("/jvm/webAppFolder.jsp?" + jrun_jParam + "|iApplicationFolder|Web アプリケーション|<B>Web アプリケーションを管理します。</B>");
					// The EJB menu entry appears only when the class probe and the serial check
					// both allowed it.
					if (ejbExists) {
						vectItemList.addElement("/jvm/ejb/index.jsp?" + jrun_jParam + "|iEjbFolder|Enterprise JavaBeans|<B>Enterprise JavaBeans を管理します。</B>");
					}
					out.print("\r\n\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>Enterprise JavaBean の情報</TITLE>\r\n");
					// スタイルシートの挿入
					if (isMSIE) {
						out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
					} else {
						if (isWindows) { // Netscape on Windows
							out.print("\r\n                ");
							out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
							out.print("\r\n        ");
						} else { // UNIX Netscape
							out.print("\r\n                ");
							out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
							out.print("\r\n        ");
						}
					}
					// firstConLoc and onloadStatus are printed into the BODY tag unescaped, so
					// they must hold whole attribute text or be empty.
					out.print("\r\n<SCRIPT>\r\n    function checkAdmin() {\r\n        if (confirm('Admin サーバーの設定を変更します。このサーバーの設定を変更すると、\\nインストールされている JRun が正しく機能しなくなることがあります。ほとんどの場合、ユーザによる変更は \\n\\'デフォルト サーバー\\' などのユーザ サーバーに対して行ってください。続行するには [OK] をクリックしま')) { }\r\n    }\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
					out.print(firstConLoc);
					out.print(" ");
					out.print(onloadStatus);
					out.print(" ");
					// Opening the server named "admin" triggers the checkAdmin confirmation on
					// load.
					if (jvm_name.equals("admin"))
						out.println(" onLoad='checkAdmin()'");
					out.print("\r\n>\r\n\r\n<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n        <TD WIDTH=\"100\" NOWRAP>&nbsp;</TD>\r\n        <TD WIDTH=\"90%\">&nbsp;</TD>\r\n        <TD WIDTH=\"10%\" NOWRAP>&nbsp;</TD>\r\n</TR>\r\n<TR>\r\n        ");
					// Falls back to the raw server name when the display name is missing or blank.
					String jrun_name = ConfigPropMgr.getPropertyValue(jvm_name, "jrun.server.displayname");
					if (jrun_name == null || jrun_name.trim().equals(""))
						jrun_name = jvm_name;
					// A single space keeps the description cell from being empty.
					String jrun_desc_this = ConfigPropMgr.getPropertyValue(jvm_name, "jrun.server.description");
					if (jrun_desc_this == null || jrun_desc_this.trim().equals(""))
						jrun_desc_this = " ";
					String jrun_running = "";
					int stateStartFolder = config.getStatus(jvm_name);
					String jrun_startcolor = "";
					// Status 0 is running, 1 stopped and 2 unknown. Any other value leaves
					// jrun_running empty, so the status cell shows nothing.
					switch (stateStartFolder) {
					case 0:
						jrun_running = " <SPAN STYLE='color:green'>running</SPAN>";
						break;
					case 1:
						jrun_running = " <SPAN STYLE='color:red'>stopped</SPAN>";
						break;
					case 2:
						jrun_running = " <SPAN STYLE='color:blue'>unknown</SPAN>";
						break;
					}
					out.print("\r\n        <TD ALIGN=\"center\" VALIGN=\"top\"><IMG SRC=\"/images/jmc_icons/iServer72x72.gif\" WIDTH=\"72\" HEIGHT=\"72\" ALT=\"\" BORDER=\"0\"></TD>\r\n        <TD COLSPAN=2 VALIGN=\"top\">\r\n                <P><H2>");
					// Every value that comes from configuration or the request is passed through
					// htmlEscape before it is written into markup or attributes.
					out.print(htmlEscape(jrun_name));
					out.print("\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH=\"100%\">\r\n                <TR BGCOLOR='#996600'>\r\n                        <TD WIDTH=\"100%\" HEIGHT=1><IMG SRC='/images/clear.gif' HEIGHT=1 WIDTH='100%'></TD>\r\n                </TR>\r\n                </TABLE> <SPAN CLASS=\"cydarex\" STYLE=\"color:blue;\">&nbsp; [ <A HREF='/jvm/appDeploy.jsp?jrun_j=");
					out.print(htmlEscape(jvm_name));
					out.print("'>WAR 公開</A> ] &nbsp; ");
					if (ejbExists) {
						out.print(" [ <A HREF='/jvm/jarDeploy.jsp?jrun_j=");
						out.print(htmlEscape(jvm_name));
						out.print("'>EJB 公開</A> ] &nbsp; [ <A HREF='/jvm/earDeploy.jsp?jrun_j=");
						out.print(htmlEscape(jvm_name));
						out.print("'>EAR 公開</A> ] &nbsp; ");
					}
					out.print(" </SPAN> </H2></P>\r\n\r\n                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>\r\n                <TR>\r\n                        <TD NOWRAP><P><B>サーバー名</B></P></TD>\r\n                        <TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n                        <TD><P>");
					out.print(htmlEscape(jvm_name));
					out.print("</P></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD HEIGHT=3></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD NOWRAP><P><B>サーバーのルート ディレクトリ</B></P></TD>\r\n                        <TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n                        <TD NOWRAP><P>");
					out.print(htmlEscape(config.getJvmRoot(jvm_name)));
					out.print("</P></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD HEIGHT=3></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD NOWRAP><P><B>サーバーの説明</B></P></TD>\r\n                        <TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n                        <TD NOWRAP><P>");
					out.print(htmlEscape(jrun_desc_this));
					out.print("</P></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD HEIGHT=3></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD NOWRAP><P><B>サーバーの状態</B></P></TD>\r\n                        <TD><P><B>&nbsp; : &nbsp;</B></P></TD>\r\n                        <TD NOWRAP><P>");
					out.print(jrun_running);
					out.print("</P></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD HEIGHT=10></TD>\r\n                </TR>\r\n                <TR>\r\n                        <TD NOWRAP COLSPAN=3>");
					// The name is escaped before getRestart, which inserts it into the form action
					// unchanged. Status 1 makes the button read "start".
					out.print(getRestart(htmlEscape(jvm_name), stateStartFolder));
					out.print("</TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n</TR>\r\n<TR>\r\n        <TD></TD>\r\n        <TD COLSPAN=2>\r\n                <TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD>\r\n                                <TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR=\"779900\">\r\n                                        <TD HEIGHT=\"25\" COLSPAN=\"4\" VALIGN=\"bottom\"><P CLASS=\"highlight\">&nbsp;フォルダ オプション</P></TD>\r\n                                </TR>\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n</TR>\r\n<TR>\r\n        <TD></TD>\r\n        <TD VALIGN=\"top\"><P>\r\n                <TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                <TR>\r\n                        <TD>\r\n                                <TABLE BORDER=\"0\" CELLPADDING=\"2\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n                                <TR BGCOLOR=\"E1E8C8\">\r\n                                        <TD WIDTH=\"30\" VALIGN=\"bottom\" NOWRAP HEIGHT=\"25\">&nbsp;</TD>\r\n                                        <TD VALIGN=\"bottom\" NOWRAP><P CLASS=\"small\">&nbsp;項目</P></TD>\r\n                                        <TD WIDTH=\"100%\" VALIGN=\"bottom\"><P CLASS=\"small\">&nbsp;説明</P></TD>\r\n                                </TR>\r\n                                ");
					// Splits each menu entry into an array with one slot per non-empty field.
					for (int v = 0; v < vectItemList.size(); v++) {
						eleText = ((String) vectItemList.elementAt(v)); // メニューアイテム
						StringTokenizer details = new StringTokenizer(eleText, "|");
						// メニューテーブル用パラメータ
						int elemCount = details.countTokens();
						String elemArray[] = new String[elemCount];
						for (int i = 0; i < elemCount; i++) {
							elemArray[i] = details.nextToken();
						}
						String targetWin = "";
						// Example: "/x.jsp^main" becomes the URL "/x.jsp" and TARGET='main'. Text
						// after a second '^' is ignored.
						if (elemArray[0].indexOf("^") != -1) {
							StringTokenizer frames = new StringTokenizer(elemArray[0], "^");
							elemArray[0] = frames.nextToken();
							targetWin = "TARGET='" + htmlEscape(frames.nextToken()) + "'";
						}
						String imageSrc = "/images/jmc_icons/" + elemArray[1] + ".gif";
						out.print("\r\n                                <TR BGCOLOR='#ffffee'>\r\n                                        <TD HEIGHT=\"25\" ALIGN=\"center\"><A HREF='");
						// encodeURL may add a session id; the result is then escaped because it
						// sits inside a single-quoted attribute.
						out.print(htmlEscape(response.encodeURL(elemArray[0])));
						out.print("' ");
						out.print(targetWin);
						out.print("><IMG SRC='");
						out.print(response.encodeURL(imageSrc));
						out.print("' WIDTH=16 HEIGHT=16 BORDER=0 ALIGN='top'></A></TD>\r\n                                        <TD NOWRAP><A HREF='");
						out.print(htmlEscape(response.encodeURL(elemArray[0])));
						out.print("' ");
						out.print(targetWin);
						out.print("><P CLASS=\"small\">&nbsp;");
						// Titles and descriptions are printed unescaped because some carry markup
						// such as <B>.
						out.print(elemArray[2]);
						out.print("&nbsp;&nbsp;</P></A></TD>\r\n                                        <TD NOWRAP><P CLASS=\"small\">&nbsp;");
						out.print(elemArray[3]);
						out.print("&nbsp;</P></TD>\r\n                                </TR>\r\n                                ");
					}
					out.print("\r\n                                </TABLE>\r\n                        </TD>\r\n                </TR>\r\n                </TABLE>\r\n        </TD>\r\n</TR>\r\n</TABLE>\r\n\r\n");
					out.flush();
					_jspxFactory.include("/includes/copyright.html");
					out.print("\r\n\r\n</BODY>\r\n</HTML>\r\n\r\n");
					out.print("\r\n");
				}
			} catch (Throwable _jspx_exception) {
				// ServletException, IOException and RuntimeException are rethrown as they are;
				// anything else goes through handleException. The finally releases the page
				// context on each of these paths.
				try {
					if (_jspx_exception instanceof ServletException)
						throw (ServletException) _jspx_exception;
					if (_jspx_exception instanceof IOException)
						throw (IOException) _jspx_exception;
					if (_jspx_exception instanceof RuntimeException)
						throw (RuntimeException) _jspx_exception;
					throw JRunJSPStaticHelpers.handleException(_jspx_exception, _jspxFactory);
				} finally {
					jspFactory.releasePageContext(_jspxFactory);
				}
			}
			// Normal-path release, reached after either the rendered page or the login redirect.
			jspFactory.releasePageContext(_jspxFactory);
		} catch (Throwable undeclared) {
			// rethrow lets a checked Throwable escape even though this method declares only
			// ServletException and IOException.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError, an Error, so callers need no
	 * try/catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}

	/**
	 * Builds a one-button POST form whose target is restart.jsp with the given name. Example:
	 * ("default", 1) gives ACTION='/restart.jsp?jrun_j=default' and a "start" label, and any other
	 * status gives "restart". JVM is inserted as given.
	 */
	String getRestart(String JVM, int jvmStatus) {
		String restartText = "再起動";
		if (jvmStatus == 1) { // 停止中
			restartText = "開始";
		}
		return "<FORM ACTION='/restart.jsp?jrun_j=" + JVM + "' METHOD='post'><INPUT TYPE='submit' VALUE='サーバー " + restartText + "'></FORM>";
	}

	// HTML の特殊文字をエスケープ
	private static String htmlEscape(String text) {
		// A null input returns null. JspWriter.print writes a null String as "null".
		if (text == null)
			return null;
		// The initial capacity equals the input length; the buffer grows when entities make the
		// output longer.
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Replaces the five characters that can break HTML text or quoted attributes. Example:
			// a<'b' becomes a&lt;&#39;b&#39;.
			switch (c) {
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '&':
				buf.append("&amp;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&#39;");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Starts null and is set the first time the HTML bean has to be created.
	 */
	static Class jrunAdminHtmlClass;

	/**
	 * The unchecked cast to T is erased, so any Throwable is thrown without a checked-exception
	 * declaration. The return type lets callers write "throw rethrow(t)", but the method never
	 * returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
