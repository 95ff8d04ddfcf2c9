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

public class jrun__jvm__app__virtualMappings2ejsp1c extends HttpJSPServlet implements JRunJspPage {
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
	private JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Parallel to times by index; each path's entry in times sits at the same position, and both
	 * arrays end with a null/0 pair.
	 */
	private static final String[] dependencies = new String[] { "/jvm/app/virtualMappings.jsp", "/includes/setVars.inc",
			"/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", "/includes/properties_display.inc", null };
	/**
	 * Same length and order as dependencies, so entry i belongs to dependencies[i].
	 */
	private static final long[] times = new long[] { 967400888000L, 968842914000L, 967400888000L, 967400888000L,
			968628867000L, 0L };

	/**
	 * Returns the shared static array itself, so a caller that writes to it changes what every
	 * later call sees.
	 */
	public String[] __getDependencies() {
		return dependencies;
	}

	public long[] __getLastModifiedTimes() {
		return times;
	}

	public int __getTranslationVersion() {
		return 14;
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The servlet config and context are captured on the first request and reused after that.
		if (this.config == null) {
			this.config = ((GenericServlet) this).getServletConfig();
			this.application = this.config.getServletContext();
		}

		// The Shift_JIS content type matches the decoding applied to jrun_encoded_jsAlert below.
		response.setContentType("text/html; charset=SJIS");
		// Asks for a session and an 8192-character buffer with autoflush on. Because the page is
		// buffered, the redirects and status changes further down can still take effect after some
		// output has been printed.
		PageContext pageContext = this.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
		JspWriter out = pageContext.getOut();
		HttpSession session = pageContext.getSession();

		try {
			out.print("\r\n\r\n");
			LogManager.getLogger("jmc");
			JRun30Configuration config = null;
			JRun30PropertyManager propMan = null;
			EjbConfiguration ejbConfig = null;

			try {
				// The configuration and property manager are built once per session and stored
				// under "Config" and "PropMgr". Later requests in the same session reuse those
				// instances.
				if (session.getAttribute("Config") == null) {
					config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
					config.setJRunRoot((String) ((GenericServlet) this).getServletContext()
							.getAttribute("jrun.rootdir"));
					session.setAttribute("Config", config);
				} else {
					config = (JRun30Configuration) session.getAttribute("Config");
				}

				if (session.getAttribute("PropMgr") == null) {
					propMan = (JRun30PropertyManager) config.getPropertyManager();
					session.setAttribute("PropMgr", propMan);
				} else {
					propMan = (JRun30PropertyManager) session.getAttribute("PropMgr");
				}
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}

			Authentication auth = null;

			try {
				auth = config.getAuthentication(session);
			} catch (Exception e) {
				out.println(e.getMessage());
				e.printStackTrace();
			}

			// EJB support needs a 1.2+ JVM; unparsable versions are treated as 1.2+
			boolean isJava2 = false;
			String javaVersion = System.getProperty("java.version");
			try {
				// Worked example: "1.2.2" gives firstDot=1 and major "1", then secondDot=3 and
				// minor "2", so isJava2 is set. For "1.10" there is no second dot, secondDot falls
				// back to the length, and the minor part is 10. The major part is parsed only to
				// make a malformed version throw; only the minor number is compared.
				int firstDot = javaVersion.indexOf(".");
				Integer.parseInt(javaVersion.substring(0, firstDot));
				int secondDot = javaVersion.indexOf('.', firstDot + 1);
				// A version with just one dot has no second dot, so the minor number runs to the
				// end of the string.
				if (secondDot == -1) {
					secondDot = javaVersion.length();
				}

				if (Integer.parseInt(javaVersion.substring(firstDot + 1, secondDot)) >= 2 || !System.getProperty("java.version").startsWith("1.")) {
					isJava2 = true;
				}
			} catch (Exception e) {
				System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
				isJava2 = true;
			}

			boolean ejbSupported = false;
			if (isJava2) {
				try {
					// EJB support is detected by whether this class can be loaded. A missing class
					// leaves ejbSupported false.
					Class.forName("cydarex.ejipt.tools.DeployAdmin");
					ejbSupported = true;
				} catch (Exception e) {
					System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"
							+ e.getMessage());
				}
			}

			// EJB support is turned off when the sixth character of the serial number is 'p'
			String serialNumber = propMan.getPropertyValue("serial", "serial.serial_number");
			// Index 5 is the sixth character; for example, "ABCDEp123" matches. Serials shorter
			// than six characters are never restricted.
			if (serialNumber != null && serialNumber.length() >= 6
					&& serialNumber.substring(5, 6).toLowerCase().equals("p")) {
				ejbSupported = false;
				System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
			}

			if (ejbSupported) {
				// On the request that first stores the EJB configuration, the local ejbConfig
				// stays null. Only later requests read it back from the session.
				if (session.getAttribute("EjbConfig") == null) {
					session.setAttribute("EjbConfig", config.getEjbConfiguration());
				} else {
					ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
				}
			}

			String requestUri = request.getRequestURI();
			String requestQuery = request.getQueryString() == null ? "" : request.getQueryString();
			// Unauthenticated requests get through only for login.jsp or any URI containing
			// "/installer/". Every other request falls through to the login redirect at the end.
			if (auth.isAuthenticated() || request.getServletPath().endsWith("login.jsp")
					|| request.getServletPath().indexOf("/installer/") != -1) {
				boolean isAdmin = false;
				// The user name "admin" is matched case-insensitively, and that user skips the
				// per-JVM grant check below.
				if (auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) {
					isAdmin = true;
				}

				String[] grantedJvms = new String[0];

				try {
					// If the grant list cannot be read, it stays empty, so every non-empty JVM
					// request from a non-admin is refused.
					grantedJvms = auth.getAvailableJvms();
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}

				InetAddress addr = InetAddress.getLocalHost();
				String serverName = addr.getHostName();
				String referer = "/index.jsp";
				String submitType = "";
				String actionParam = "";
				String jvmParam = "";
				String appParam = "";
				String methodParam = "";
				String propertyName = "";
				String jsFunction = "";
				String exJsFunction = "";
				String encodedJsFunction = "";
				if (request.getParameter("jrun_ref") != null) {
					referer = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
				}

				if (request.getParameter("jrun_a") != null) {
					actionParam = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
				}

				if (request.getParameter("jrun_m") != null) {
					submitType = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
				}

				if (request.getParameter("jrun_j") != null) {
					jvmParam = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
				}

				if (request.getParameter("jrun_wa") != null) {
					appParam = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
				}

				if (request.getParameter("jrun_p") != null) {
					propertyName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
				}

				if (request.getParameter("jrun_jsCallFunction") != null) {
					jsFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction")
							.trim();
				}

				if (request.getParameter("jrun_jsAlert") != null) {
					// Unlike the other parameters, this one is read raw, without
					// getParameterWithEncoding.
					exJsFunction = request.getParameter("jrun_jsAlert").trim();
				}

				if (request.getParameter("jrun_encoded_jsAlert") != null) {
					// The decoded bytes are taken as ISO-8859-1 and reinterpreted as Shift_JIS,
					// which turns the URL-decoded byte sequence back into Japanese text.
					encodedJsFunction = new String(
							HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),
							"SJIS").trim();
				}

				String jar = "";
				if (request.getParameter("jrun_jar") != null) {
					jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
				}

				String ejbName = "";
				if (request.getParameter("jrun_ejb") != null) {
					ejbName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
				}

				String tempJvmParam;
				// jrun_j may carry "server|app". Only the first token is used for the permission
				// check; for example, "s1|app" yields "s1". Because StringTokenizer skips empty
				// tokens, "|app" yields "app".
				if (jvmParam.indexOf("|") != -1) {
					tempJvmParam = new StringTokenizer(jvmParam, "|").nextToken();
				} else {
					tempJvmParam = jvmParam;
				}

				String paramString = "jrun_j=" + tempJvmParam;
				// Admins and requests with an empty JVM parameter skip this check. For everyone
				// else, the JVM must be in the granted list.
				if (auth.getUserName() != null && isAdmin == false && tempJvmParam.equals("") == false) {
					boolean jvmGranted = false;

					for (int i = 0; i < grantedJvms.length; ++i) {
						if (grantedJvms[i].equals(tempJvmParam)) {
							jvmGranted = true;
						}
					}

					// The "serial" section is always refused for non-admins, even when it appears
					// in the granted list.
					if (tempJvmParam.equals("serial")) {
						jvmGranted = false;
					}

					if (jvmGranted == false) {
						response.sendRedirect("/jvmError.jsp");
						return;
					}
				}

				String requestParam = "";
				String cacheParam = "";
				String propSet = "";
				if (request.getParameter("jrun_propSet") != null) {
					propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
				}

				boolean includeProtectedKeys = false;
				Dictionary descriptions;
				Dictionary defaults;
				// Descriptions and global defaults are cached per session under "jrun_desc" and
				// "jrun_def". On a miss, the property manager is queried twice and the second
				// result is the one stored.
				if (session.getAttribute("jrun_desc") == null) {
					descriptions = propMan.getDescriptions();
					session.setAttribute("jrun_desc", propMan.getDescriptions());
				} else {
					descriptions = (Dictionary) session.getAttribute("jrun_desc");
				}

				if (session.getAttribute("jrun_def") == null) {
					defaults = propMan.getGlobals();
					session.setAttribute("jrun_def", propMan.getGlobals());
				} else {
					defaults = (Dictionary) session.getAttribute("jrun_def");
				}

				int fullHeight = 175;
				int connectorHeight = 40;
				boolean isIE = false;
				boolean isWindows = true;
				if (request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
					isIE = true;
				}

				if (request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1) {
					isWindows = false;
				}

				byte lBoxHeightIE;
				if (isIE == false) {
					lBoxHeightIE = 30;
				} else {
					lBoxHeightIE = 0;
				}

				String onSubmit = "";
				String onUnload = "";
				String funcType = "";
				if (actionParam.equals("edit")) {
					onUnload = "onUnLoad='openerReload();'";
				}

				String errorMessage = "";
				out.print("\r\n");
				// Scope 3 is PageContext.SESSION_SCOPE, so a single JRunAdminHTML bean is shared
				// across the whole session.
				JRunAdminHTML HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
				if (HTML == null) {
					if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML",
							jrunAdminHTMLClass != null ? jrunAdminHTMLClass
									: (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
							3, 209)) {
						HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
					} else {
						HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", 3);
					}
				}

				// This copies the session bean into page scope as well, so page-scope lookups of
				// "HTML" find it.
				pageContext.setAttribute("HTML", HTML);
				out.print("\r\n\r\n");
				out.print("\r\n\r\n");
				String pageName = "仮想マッピング";
				String description = "セキュリティと利便性のため、 URL の一部を実際のディレクトリへ変換するマッピングを設定することができます。たとえば、 ハード ドライブにある仮想パス /foo を実際のディレクトリ パス c:/mydocs/foo に変換するように マッピングを設定することができます。このマッピングにより、URL のサイズを小さくし、実装の詳細を クライアントに対して非表示にすることができます。";
				String inputHint = "仮想パスと、そのパスがマップするディレクトリ、または仮想ディレクトリを入力してください。";
				String[] columnNames = new String[] { "仮想パス*", "マッピング*" };
				int maxKeys = 1;
				// Rebuilds the "server|app" form for property lookups. For example, "s1" with app
				// "web" becomes "s1|web". An empty appParam leaves the value unchanged because
				// every string ends with "".
				if (tempJvmParam.endsWith(appParam) == false) {
					tempJvmParam = tempJvmParam + "|" + appParam;
				}

				// All properties shown and edited on this page live under this key prefix.
				String keyPrefix = "webapp.path-mapping.";
				Vector keyListVector = new Vector();
				keyListVector.addElement(keyPrefix);
				Vector excludedKeys = new Vector();
				Vector requiredKeys = new Vector();
				Vector finalKeys = JRunAdminHTML.getFinalKeyList(tempJvmParam, keyListVector, excludedKeys,
						requiredKeys, propMan);
				out.print("\r\n\r\n");
				String breadCrumb = "";
				// The breadcrumb appears only when a web application is selected. It falls back to
				// the raw app parameter when the display name is blank.
				if (appParam.trim().equals("") == false) {
					String appName = propMan.getPropertyValue(tempJvmParam, "web-app.display-name");
					if (appName == null || appName.trim().equals("")) {
						appName = appParam;
					}

					breadCrumb = "> Web Applications > " + htmlEncode(appName);
				}

				out.print("\r\n\r\n");
				// Updates happen only on a POST with jrun_a=edit. A GET in edit mode only renders
				// the form.
				if (actionParam.equals("edit") && request.getMethod().equals("POST")) {
					// With maxKeys fixed at 1, server-side validation is skipped and errorMessage
					// stays empty.
					if (maxKeys == 0) {
						errorMessage = JRunAdminHTML.validate(request, response);
					}

					if (errorMessage.equals("")) {
						String updateErrors = JRunAdminHTML.setValues(maxKeys, tempJvmParam, appParam, propMan,
								keyPrefix, request, response, includeProtectedKeys);
						if (updateErrors.equals("")) {
							// Success sends the editor to closer.jsp. Errors are instead shown
							// through an alert when the page loads.
							response.sendRedirect("/properties/closer.jsp");
						} else {
							// The error text ends up inside a JavaScript string within a
							// single-quoted onLoad attribute. Backslashes become '/', CRLF becomes
							// a literal \r\n escape, single quotes become backticks, and double
							// quotes and ampersands become Unicode escapes so neither the string
							// nor the attribute is cut short.
							updateErrors = JRunAdminHTML.searchAndReplace(updateErrors, "\\", "/");
							updateErrors = JRunAdminHTML.searchAndReplace(updateErrors, "\r\n", "\\r\\n");
							updateErrors = JRunAdminHTML.searchAndReplace(updateErrors, "\'", "`");
							updateErrors = JRunAdminHTML.searchAndReplace(updateErrors, "\"", "\\u0022");
							updateErrors = JRunAdminHTML.searchAndReplace(updateErrors, "&", "\\u0026");
							funcType = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n"
									+ updateErrors + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを"
									+ "表示ウィンドウで確認します。" + "\")";
						}
					} else {
						funcType = "showUpdateErrors(\"" + errorMessage + "\")";
					}
				}

				out.print(
						"\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
				if (isIE) {
					out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
				} else if (isWindows) {
					out.print("\r\n                ");
					out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
					out.print("\r\n        ");
				} else {
					out.print("\r\n                ");
					out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
					out.print("\r\n        ");
				}

				out.print("\r\n");
				if (actionParam.equals("edit")) {
					out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
				}

				out.print("\r\n        ");
				String tempTable = propMan.getPropertyValue(tempJvmParam, "jrun.server.displayname");
				if (tempTable == null || tempTable.trim().equals("")) {
					tempTable = tempJvmParam;
				}

				out.print("\r\n        <SCRIPT SRC=\"");
				out.print(response.encodeURL("/includes/JS_functions.js"));
				out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
				out.print(jsEncode(tempJvmParam));
				out.print("') + '&jrun_section=' + escape('");
				out.print(pageName);
				out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
				// The comma lets funcType and setEditHeader() run as one expression inside onLoad.
				if (funcType.equals("") == false) {
					funcType = funcType + ",";
				}

				// setEditHeader() always runs on load. Any error alert runs before it.
				String onLoad = "onLoad='" + funcType + "setEditHeader();'";
				out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 " + onLoad
						+ " " + onUnload + ">\r\n\r\n");
				if (actionParam.equals("edit")) {
					out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
					out.print(htmlEncode(requestUri));
					out.print("?jrun_a=edit&jrun_j=");
					out.print(htmlEncode(tempJvmParam));
					out.print("&jrun_wa=");
					out.print(htmlEncode(appParam));
					out.print("\" METHOD=\"post\">\r\n        ");
					// columnNames is never empty here, so the branch below is always the one
					// taken.
					if (columnNames.length == 0) {
						out.print("\r\n\r\n                ");
						out.print(JRunAdminHTML.getValues(maxKeys, finalKeys, tempJvmParam, appParam,
								descriptions, defaults, propMan, requestUri, keyPrefix, true, request, response,
								propertyName, errorMessage));
						out.print("\r\n\r\n        ");
					} else {
						int colSpan = 0;
						// Edit mode adds a leading "delete" column. Whichever column comes last
						// (second-to-last when maxKeys is 2) gets WIDTH 100% so it absorbs the
						// spare width.
						String colHeadings = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
						if (maxKeys == 5) {
							colHeadings = "";
						}

						colSpan = 4;

						int index;
						for (index = 0; index < columnNames.length; ++index) {
							String extra = "";
							if (maxKeys == 2) {
								if (index == columnNames.length - 2) {
									extra = " WIDTH='100%'";
								}
							} else if (index == columnNames.length - 1) {
								extra = " WIDTH='100%'";
							}

							// Column names ending in a space are left out of the header row.
							if (columnNames[index].endsWith(" ") == false) {
								colHeadings = colHeadings + "<TD NOWRAP" + extra + "><P>&nbsp;" + columnNames[index]
										+ "&nbsp;</P></TD>\n";
							}
						}

						// Worked example: with two column names and maxKeys 1, index ends at 2 and
						// colSpan is 3, which covers the delete column plus both names.
						if (maxKeys != 2 && maxKeys != 5) {
							colSpan = index + 1;
						} else {
							colSpan = index;
						}

						colHeadings = "<TR BGCOLOR='#e1e8c8'>\n" + colHeadings + "</TR>\n";
						out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
						out.print(colSpan);
						out.print(" VALIGN=bottom><P CLASS='highlight'>");
						out.print(inputHint);
						out.print("</P></TD>\r\n                </TR>\r\n                ");
						out.print(colHeadings);
						out.print("\r\n                ");
						out.print(JRunAdminHTML.getValues(maxKeys, finalKeys, tempJvmParam, appParam,
								descriptions, defaults, propMan, requestUri, keyPrefix, true, request, response,
								propertyName, errorMessage));
						out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
						out.print(colSpan);
						out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
					}

					out.print("\r\n\r\n        </FORM>\r\n\r\n");
				} else {
					out.print("\r\n\r\n        ");
					// View mode starts with a blank 30-pixel column. Header names are shown with
					// their "*" required-field markers removed.
					String columnHeadings = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
					int colSpan = 4;
					if (columnNames.length == 0) {
						columnHeadings = columnHeadings
								+ "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
					} else {
						int index;
						for (index = 0; index < columnNames.length; ++index) {
							String extra = "";
							if (maxKeys != 3 && maxKeys != 6) {
								if (index == columnNames.length - 1) {
									extra = " WIDTH='100%'";
								}
							} else if (index == columnNames.length - 5) {
								extra = " WIDTH='100%'";
							}

							if (columnNames[index].endsWith("&nbsp;") == false) {
								String cName = columnNames[index];
								cName = JRunAdminHTML.searchAndReplace(cName, "*", "");
								columnHeadings = columnHeadings + "<TD VALIGN='bottom' NOWRAP" + extra + "><P CLASS='small'>&nbsp;" + cName
										+ "</P></TD>\n";
							}
						}

						// With maxKeys 1 and two names, colSpan is 3: the blank leading column
						// plus the two names.
						if (maxKeys == 3) {
							colSpan = index - 2;
						} else {
							colSpan = index + 1;
						}
					}

					columnHeadings = "<TR BGCOLOR='#e1e8c8'>\n" + columnHeadings + "</TR>\n";
					out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
					String myServer = propMan.getPropertyValue(tempJvmParam, "jrun.server.displayname");
					if (myServer == null || myServer.trim().equals("")) {
						myServer = tempJvmParam;
					}

					out.print(" <TD HEIGHT=30 COLSPAN=");
					out.print(colSpan);
					out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
					out.print(htmlEncode(myServer));
					out.print(" ");
					out.print(breadCrumb);
					out.print(" > ");
					out.print(pageName);
					out.print("</B> <BR><BR>");
					out.print(description);
					out.print("</P></TD>\r\n                        </TR>\r\n                        ");
					out.print(columnHeadings);
					out.print("\r\n                        ");
					out.print(JRunAdminHTML.getValues(maxKeys, finalKeys, tempJvmParam, appParam,
							descriptions, defaults, propMan, requestUri, keyPrefix));
					out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
					String checkedMsg = "";
					// The welcome-page checkbox is ticked when an admin property named
					// "<user>.jmcLink.<jvm>.<pageName with spaces turned to _>" exists.
					if (propMan.getPropertyValue("admin", auth.getUserName() + ".jmcLink." + tempJvmParam + "."
							+ JRunAdminHTML.searchAndReplace(pageName, " ", "_")) != null) {
						checkedMsg = " CHECKED";
					}

					out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
					out.print(checkedMsg);
					out.print(" onClick='addToWelcomePage(\"");
					out.print(jsEncode(tempJvmParam));
					out.print("\", \"");
					out.print(jsEncode(appParam));
					out.print("\", \"");
					out.print(pageName);
					out.print("\", \"");
					out.print(jsEncode(requestUri));
					out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
					out.flush();
					pageContext.include("/includes/copyright.html");
					out.print("\r\n");
				}

				out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
			} else {
				String actionParameter = "";
				// jrun_msg is "2" for every page except /index.jsp, where it is left empty.
				if (requestUri.startsWith("/index.jsp") == false) {
					actionParameter = "2";
				}

				response.setStatus(302);
				// The original URI and query are passed as jrun_ref so the user can return after
				// logging in. An empty query still leaves a trailing "?".
				response.setHeader("Location",
						response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + actionParameter + "&jrun_ref="
								+ URLEncoder.encode(requestUri + "?" + requestQuery)));
			}
		} catch (Throwable t) {
			// Servlet, I/O and runtime exceptions are rethrown unchanged. Any other Throwable is
			// handed to handleException and whatever it returns is thrown.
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
			// The page context is released on every path, including the early return after the
			// grant redirect.
			this.jspFactory.releasePageContext(pageContext);
		}

	}

	/**
	 * Escapes the five HTML-special characters, for example "a<b" becomes "a&lt;b". All other
	 * characters pass through unchanged, and a null argument throws.
	 */
	private static String htmlEncode(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); ++i) {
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

	private static String jsEncode(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20
					|| c == 0x2028 || c == 0x2029) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; ++j) {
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
	 * Filled lazily by the bean lookup in _jspService so the class is resolved only once.
	 */
	static Class jrunAdminHTMLClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
	 * be called inline inside an expression.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
