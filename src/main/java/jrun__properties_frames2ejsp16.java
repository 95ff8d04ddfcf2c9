/*
 * Serves a property-editing window as a servlet and writes an HTML frameset with three frames: a
 * header, the chosen property-set page and a button bar. Each request first loads or reuses
 * per-session objects (configuration, property manager, optional EJB configuration, descriptions
 * and globals) stored under fixed session keys. Next it checks login and JVM access, and redirects
 * before any page output if either check fails. It then reads the request parameters, limits the
 * property-set target to relative URLs through isRelativeUrl, and passes every value written into
 * markup through escapeHtml.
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

public class jrun__properties_frames2ejsp16 extends HttpJSPServlet
    implements JRunJspPage
{

    /**
     * The trailing null path pairs with the 0L entry in lastModifiedTimes, so the two arrays stay
     * aligned by index.
     */
    public String[] __getDependencies()
    {
        return jrun__properties_frames2ejsp16.dependencies;
    }

    public long[] __getLastModifiedTimes()
    {
        return jrun__properties_frames2ejsp16.lastModifiedTimes;
    }

    public int __getTranslationVersion()
    {
        return 14;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // The constructor leaves config and application null, so they are filled on the first
        // request and reused after that.
        if(config == null)
        {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // The content type is set before the writer is obtained, so the SJIS charset covers all
        // output, including the Japanese literals.
        response.setContentType("text/html; charset=SJIS");
        // This requests a session-enabled context with an 8192-byte autoflushing buffer; the
        // finally block must release it on every path.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try
        {
            out.print("\r\n\r\n");
        
	LogManager.getLogger("jmc");

    // コンフィグの取得
    JRun30Configuration jrun30Configuration = null;
  	JRun30PropertyManager jrun30PropertyManager = null;
    EjbConfiguration ejbConfiguration = null;
	// Failures here are only printed to stderr; the later steps run with whatever values were
	// assigned before the failure.
	try {
    	// 設定共有のため、セッション内でコンフィグとプロパティマネージャーのプールを持っておく
	 	if (session.getAttribute("Config") == null) {
		 	jrun30Configuration = (JRun30Configuration)Configuration.getConfiguration("JRun30");

		 	// このコンフィグ値は必要なため、取得しておく
		 	jrun30Configuration.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));

		 	// The object is stored only after setJRunRoot, so every later request in the session
		 	// sees the root directory already set.
		 	session.setAttribute("Config", jrun30Configuration);
		} else {
		  jrun30Configuration = (JRun30Configuration) session.getAttribute("Config");
		}
		if (session.getAttribute("PropMgr") == null) {
		    // The property manager comes from the configuration cached above and is then reused
		    // from "PropMgr" on later requests.
		    jrun30PropertyManager = (JRun30PropertyManager)jrun30Configuration.getPropertyManager();
		    session.setAttribute("PropMgr", jrun30PropertyManager);
		 } else {
		    jrun30PropertyManager = (JRun30PropertyManager)session.getAttribute("PropMgr");
		 }
	} catch (Exception e) {
	 	System.err.println(e.getMessage());
	}

    // 認証の取得
    Authentication authentication = null;
    try {
    	authentication = jrun30Configuration.getAuthentication(session);
    } catch (Exception e) {
    	out.println(e.getMessage());
    	e.printStackTrace();
    }

    // JDK 1.2 以上かのチェック (EJB の為)
    int JDK12 = 0;
    String version = System.getProperty("java.version");
    // Example "1.3.1": the major part "1" parses, start becomes 2, end becomes 3, ver is 3 and
    // JDK12 is 1. For "1.1.8", ver is 1 and the string starts with "1.", so JDK12 is 0. For "9"
    // there is no dot, substring(0,-1) throws, and the catch sets JDK12 to 1.
    try {
      int start = 0;
      int end = version.indexOf(".");
      // The parsed value is discarded; the call only makes a non-numeric major part throw into the
      // catch.
      new Integer((version.substring(start, end))).intValue();
      start = end+1;
      end = version.indexOf('.', start);
      if (end == -1)
        end = version.length();
      int ver = new Integer((version.substring(start, end))).intValue();
      JDK12 = ver >=2 || !System.getProperty("java.version").startsWith("1.") ? 1 : 0;
    } catch(Exception ev) {
        System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
        JDK12 = 1;
    }

  	// Ejipt がインストールされているかのチェック
  	boolean useEjb = false;
  	if (JDK12 == 1) {
  			try {
    			// Only whether the class loads matters: success enables EJB, and any exception
    			// disables it.
    			Class dastClazz = Class.forName("cydarex.ejipt.tools.DeployAdmin");
    			useEjb = true;
    		} catch (Exception e) {
    			System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされていませんでした。>>" + e.getMessage());
    			useEjb = false;
    		}

  	}
        
    // シリアル番号の 6 文字目が p の場合は EJB を使用しない
	String serialNumber = "";
	serialNumber = jrun30PropertyManager.getPropertyValue("serial","serial.serial_number");
	// The check looks at index 5. A serial that is null or shorter than six characters leaves
	// useEjb unchanged, and a match overrides the Ejipt detection.
	if(serialNumber != null && serialNumber.length() >= 6){
		if (serialNumber.substring(5, 6).toLowerCase().equals("p")) {
	  		useEjb = false;
			System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
		}
	}

	if (useEjb == true) {
		// セッションに EJB 設定を保持しておく
    	if (session.getAttribute("EjbConfig") == null) {
		    ejbConfiguration = jrun30Configuration.getEjbConfiguration();
		    session.setAttribute("EjbConfig", ejbConfiguration);
		} else {
		   ejbConfiguration = (EjbConfiguration)session.getAttribute("EjbConfig");
		}
	}

	// ログインチェック && セットアップのチェック
	String inPageURI = request.getRequestURI();
	String inPageQS = request.getQueryString() == null ? "" : request.getQueryString() ;
	// The earlier output is still only in the 8192-byte buffer, so the status and Location header
	// can still be set here.
	if (!authentication.isAuthenticated())
	{
		if(!request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/")==-1) {
			String jrun_msg = "";
			if (!inPageURI.startsWith("/index.jsp")) {
				jrun_msg = "2";
			}
            response.setStatus(302);
			// jrun_msg stays empty only for URIs starting with "/index.jsp". jrun_ref always ends
			// in "?" plus the query, so an absent query leaves a trailing "?".
			response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + jrun_msg + "&jrun_ref=" + URLEncoder.encode( inPageURI + "?" + inPageQS)));
			return;
		}
	}
	
	// admin ユーザのチェック
	boolean bAdmin = false ;
	if (authentication.getUserName()!=null){
	  	// The comparison ignores case, so "Admin" also counts as admin.
	  	if (authentication.getUserName().toLowerCase().equals("admin"))
	  		bAdmin = true ;
	}
	
	// アクセスロールを満たす JVM を取得
	String allowed_access_jvms[] = new String[0];
    try {
     // If this call fails the array stays empty, so a non-admin user who names any JVM is sent to
     // the error page.
     allowed_access_jvms = authentication.getAvailableJvms();
    } catch (Exception e) {
    System.out.println(e.getMessage());
    }        
	
	// ローカルホスト名を取得
	String local_host = "";
	InetAddress inetaddress = InetAddress.getLocalHost();
    local_host=inetaddress.getHostName();

	// 付加的初期値の設定
	String jrun_a = "";
	String jrun_p = "";
	String jrun_m = "";
	String jrun_j = "";
	String jrun_wa = "";
	String jrun_ref = "/index.jsp";
	String jrun_jar = "";
	String jrun_ejb = "";
	String propSet = "";
	String jrun_jsCallFunction = "";
	String jrun_jsAlert = "";
	String jrun_alert = "";

	// パラメータのセット
	if (request.getParameter("jrun_ref") !=null)
		jrun_ref = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" )).trim();
	if (request.getParameter("jrun_a") !=null)
		jrun_a = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" )).trim();
	if (request.getParameter("jrun_m") !=null)
		jrun_m = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" )).trim();
	if (request.getParameter("jrun_j") !=null)
		jrun_j = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" )).trim();
	if (request.getParameter("jrun_wa") !=null)
		jrun_wa = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" )).trim();
	if (request.getParameter("jrun_p") !=null)
		jrun_p = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" )).trim();
	if (request.getParameter("jrun_jsCallFunction") !=null)
		jrun_jsCallFunction = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" )).trim();
	if (request.getParameter("jrun_jsAlert") !=null)
		jrun_jsAlert = request.getParameter("jrun_jsAlert").trim();
	if (request.getParameter("jrun_encoded_jsAlert") !=null)
		jrun_alert = new String(HTMLTools.urlDecode( request.getParameter("jrun_encoded_jsAlert")).getBytes( "ISO-8859-1" ), "SJIS").trim();
	if (request.getParameter("jrun_jar") !=null)
		jrun_jar = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" )).trim();
	if (request.getParameter("jrun_ejb") !=null)
		jrun_ejb = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" )).trim();

	// JVM 名に "|" が含まれる場合は、最初の部分のみを使う。
	if(jrun_j.indexOf("|") != -1) {
		StringTokenizer fa = new StringTokenizer(jrun_j, "|");
	    jrun_j = fa.nextToken();
	}

	String jrun_j_URL = "jrun_j=" + jrun_j;

 	// This check applies only to logged-in non-admin users who name a JVM. "serial" is refused
 	// even when it is in the allowed list.
 	if (authentication.getUserName()!= null && !bAdmin && !jrun_j.equals("")) {
	 	boolean bFound = false ;
	 	for (int i=0; i<allowed_access_jvms.length; i++)
	 	{
	 		if (allowed_access_jvms[i].equals(jrun_j))
	 			bFound = true ;
	 	}
	 	if (jrun_j.equals("serial"))
	 		bFound = false;
 		if (bFound ==false) {
	 		response.sendRedirect("/jvmError.jsp");
	 			return;
	 	}
 	}

	// PropertySet ページ
	if (request.getParameter("jrun_propSet")!=null)
		propSet = (JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet")).trim();
	// A rejected value becomes empty, so the body frame source then starts with "?jrun_a=edit" and
	// resolves against the current page.
	if (!isRelativeUrl(propSet))
		propSet = "";

	Vector sortedLabels = new Vector();
	Vector sortedKeys = new Vector();
	Vector sortedValues = new Vector();

	String jvmStatus = "";
	int pid = 0;
	Object PropLoader = null;
	Object InitialProperties = null;

	// プロパティーのデスクリプションを取得（ハッシュ）
		Dictionary descriptions = null;
        // On the first request getDescriptions is called twice, so the local value and the cached
        // value come from separate calls.
        if (session.getAttribute("jrun_desc") == null) {
			descriptions = jrun30PropertyManager.getDescriptions();
 			session.setAttribute("jrun_desc", jrun30PropertyManager.getDescriptions());
        } else {
			descriptions = (Dictionary)session.getAttribute("jrun_desc");
		}

		Dictionary globals = null;
	 	// The same caching pattern applies to globals under "jrun_def", including the double call
	 	// on first fill.
	 	if (session.getAttribute("jrun_def") == null) {
			globals = jrun30PropertyManager.getGlobals();
	 		session.setAttribute("jrun_def", jrun30PropertyManager.getGlobals());
	 	} else {
			globals = (Dictionary)session.getAttribute("jrun_def");
	 	}

	// ウィンドウサイズの調整値の設定（縦）
	int WinSizeY =  175;
	int WinSizeX =  40;
   	boolean IE = false;
	int useFB = 1;
	int WinAdjust;

   	if(request.getHeader("USER-AGENT").indexOf("MSIE")  != -1) {
   		IE = true;
   	}
  	if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win")  == -1) {
	   	WinAdjust = 0;
 	}
 	if(!IE) {
   		WinAdjust = 30;
  	}

	String scroll ="";
	String scrollAd ="";
	String frameborder = "";
	// The unload handler is set only for the edit action.
	if(jrun_a.equals("edit")) { 
		scrollAd = "onUnLoad='openerReload();'";
	}

	String frame_size = "";
	String frame_size2 = "";
	String additional_description = "";

        out.print("\r\n");

        // セッションスコープの HTML ビーンを取得（なければ作成）
        JRunAdminHTML HTML = (JRunAdminHTML)pageContext.getAttribute("HTML", 3);
 if(HTML == null) {
            if (jrunAdminHtmlClass == null) {
        jrunAdminHtmlClass = jrun__properties_frames2ejsp16.loadClass("cydarex.jrun.admin.JRunAdminHTML");
      }

  // Both branches read the bean back from session scope, so HTML ends up as whatever getAndSetBean
  // left under "HTML".
  if(JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass, 3, 209))
  {
   Object o = pageContext.getAttribute("HTML", 3);
            HTML = (JRunAdminHTML)o;  
  } else
  {
            Object o = pageContext.getAttribute("HTML", 3);
            HTML = (JRunAdminHTML)o;  
  }                
 }                
            // The two-argument setAttribute stores the bean at page scope as well.
            pageContext.setAttribute("HTML", HTML);
        out.print("\r\n\r\n");

        out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>");
        out.print(escapeHtml(jrun_j));
        out.print(" : [編集] ウィンドウ</TITLE>\t\t\r\n</HEAD>\r\n\t\r\n<FRAMESET ROWS='25,*,46' FRAMEBORDER=0 BORDER=0>\r\n\t<FRAME NAME='editHeader' SRC='/properties/editHeader.jsp' MARGINWIDTH=0 SCROLLING='no' FRAMEBORDER=0 NORESIZE> <FRAME NAME='editBody' SRC='");
        // Query values are joined without URL-encoding, then passed to encodeURL, then
        // HTML-escaped. Example: propSet "/p/set.jsp" with jrun_p "port" yields
        // "/p/set.jsp?jrun_a=edit&jrun_p=port&..." with each & written as &amp; in the attribute,
        // and "#port" then scrolls the body frame to that property.
        out.print(escapeHtml(response.encodeURL( propSet + "?jrun_a=edit&jrun_p=" + jrun_p + "&jrun_j=" + jrun_j + "&jrun_wa=" + jrun_wa + "&jrun_jar=" + jrun_jar + "&jrun_ejb=" + jrun_ejb)));
        out.print("#");
        out.print(escapeHtml(jrun_p));
        out.print("' SCROLLING=\"auto\" FRAMEBORDER='no' MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\t<FRAME NAME='editButtons' SRC='");
        // The button frame receives only the JavaScript callback name, passed through the same
        // encodeURL and escapeHtml steps.
        out.print(escapeHtml(response.encodeURL("/properties/buttons.jsp?jrun_jsCallFunction=" + jrun_jsCallFunction)) );
        out.print("'  SCROLLING='no' FRAMEBORDER='no' MARGINHEIGHT=0 MARGINWIDTH=0>\r\n</FRAMESET>\r\n\r\n</HTML>");
        }
        catch(Throwable e)
        {
            // Servlet, IO and runtime exceptions propagate unchanged; any other Throwable goes
            // through handleException, whose return value is thrown.
            if(e instanceof ServletException)
                throw (ServletException)e;
            if(e instanceof IOException)
                throw (IOException)e;
            if(e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw JRunJSPStaticHelpers.handleException(e, pageContext);
        }
        finally
        {
          // This also runs on the redirect paths that return early.
          jspFactory.releasePageContext(pageContext);
        }    
    }

    // スキームやホストを含まない、サーバー内の相対 URL かどうか
    private static boolean isRelativeUrl(String value)
    {
        // Protocol-relative "//host", the "/\" variant and a leading backslash are all refused
        // before the scan below.
        if (value.startsWith("//") || value.startsWith("/\\") || value.startsWith("\\"))
            return false;
        // Browsers drop tabs and line breaks inside URLs, so values containing them are rejected too.
        if (value.indexOf('\t') != -1 || value.indexOf('\n') != -1 || value.indexOf('\r') != -1)
            return false;
        // The first '/', '?' or '#' accepts the value, and a ':' or '\' met earlier rejects it. So
        // "/a:b" passes, "x:y" fails, and "page.jsp" and "" pass.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '/' || c == '?' || c == '#')
                return true;
            if (c == ':' || c == '\\')
                return false;
        }
        return true;
    }

    // HTML 属性値・テキストとして出力する文字列のエスケープ
    private static String escapeHtml(String value)
    {
        // Each of the five markup characters becomes an entity, for example a"b becomes a&quot;b;
        // other characters are copied unchanged.
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '&': buf.append("&amp;"); break;
            case '"': buf.append("&quot;"); break;
            case '\'': buf.append("&#39;"); break;
            default: buf.append(c);
            }
        }
        return buf.toString();
    }

    private static final String dependencies[] = {
        "/properties_frames.jsp", "/includes/setVars.inc", null
    };
    private static final long lastModifiedTimes[] = {
        967400888000L, 968842914000L, 0L
    };
    /**
     * This field is null until the first request that must create the session bean loads it, and
     * it is reused after that.
     */
    static Class jrunAdminHtmlClass;

    /**
     * The checked ClassNotFoundException is converted into an unchecked NoClassDefFoundError that
     * carries the same message.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * The JSP factory is fetched once here and used for every request's page context.
     */
    public jrun__properties_frames2ejsp16()
    {
        config = null;
        application = null;
        page = this;
        jspFactory = JspFactory.getDefaultFactory();
    }

    private ServletConfig config;
    private ServletContext application;
    private Object page;
    private JspFactory jspFactory;
}
