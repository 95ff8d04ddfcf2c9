/*
 * Serves the admin console's body page: on each request it loads or reuses session-cached
 * configuration objects, reads the login state, and then either redirects to the login page or
 * writes a two-frame HTML frameset with a nav frame and a content frame. Along the way it checks
 * the JVM version and whether the optional EJB deployment class can be loaded and is allowed by
 * the product serial. It also decodes the request parameters and sends a non-admin user who names
 * a JVM outside their list to an error page. The session holds the shared state: Config, PropMgr,
 * EjbConfig, jrun_desc, jrun_def and the HTML helper bean, each created only when absent. The page
 * context is taken at the start and released in the finally block.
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

public class jrun__body2ejsp9 extends HttpJSPServlet implements JRunJspPage {
   private ServletConfig config;
   private ServletContext application;
   private Object page = this;
   private JspFactory __jspFactory;
   /**
    * Paired by index with __times__; both arrays have three entries, and the last entry is null
    * here and 0 there.
    */
   private static final String[] __dependencies__ = new String[]{"/body.jsp", "/includes/setVars.inc", (String)null};
   private static final long[] __times__ = new long[]{967400888000L, 968842914000L, 0L};
   /**
    * Filled lazily by classForName the first time a session lacks the "HTML" bean, then reused by
    * every later request.
    */
   static Class jrunAdminHTMLClass;

   /**
    * Returns the shared static array itself, so a caller that writes into it changes what every
    * later call sees.
    */
   public String[] __getDependencies() {
      return __dependencies__;
   }

   public long[] __getLastModifiedTimes() {
      return __times__;
   }

   public int __getTranslationVersion() {
      return 14;
   }

   public jrun__body2ejsp9() {
      this.__jspFactory = JspFactory.getDefaultFactory();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      // Only the first request on this instance fetches config and context; later requests reuse
      // the fields.
      if(this.config == null) {
         this.config = ((GenericServlet)this).getServletConfig();
         this.application = this.config.getServletContext();
      }

      // Set before the page context and writer exist so the Shift_JIS charset applies to all page
      // text.
      response.setContentType("text/html; charset=SJIS");
      // Arguments: no error page, a session is required, an 8192-byte buffer, and autoflush on.
      PageContext pageContext = this.__jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
      JspWriter out = pageContext.getOut();
      HttpSession session = pageContext.getSession();


      try {
         out.print("\r\n\r\n");
         LogManager.getLogger("jmc");
         
         //JMC管理用オブジェクト
         JRun30Configuration Config = null;
         JRun30PropertyManager PropMgr = null;
         EjbConfiguration EjbConfig = null;
         //--------------------------------------------------------------------
         //管理オブジェクト遣り取り
         try{
            
            //JMCの管理画面を操作したときのオブジェクトを格納
            Object asConfig = session.getAttribute("Config");
            // The first request of a session builds the configuration, sets its root from the
            // jrun.rootdir context attribute and stores it, so later pages of the same session
            // share one object.
            if(asConfig == null){  
                Config = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                Config.setJRunRoot((String)((GenericServlet)this).getServletContext().getAttribute("jrun.rootdir"));
                session.setAttribute("Config",Config);
            }else{
                Config = (JRun30Configuration)session.getAttribute("Config");
            }
            //プロパティオブジェクトの退避
            Object aPropMgr = session.getAttribute("PropMgr");
            // PropMgr is derived from Config, so this must follow the block above; it is then kept
            // once per session.
            if(aPropMgr == null){
                PropMgr = (JRun30PropertyManager)Config.getPropertyManager();
                session.setAttribute("PropMgr",PropMgr);
            }else{
                PropMgr = (JRun30PropertyManager)session.getAttribute("PropMgr");
            }
            

		} catch (Exception e){
            // Errors are only printed, and processing continues with whatever was assigned before
            // the failure.
            System.err.println(e.getMessage());
		}
        
        //--------------------------------------------------------------------
        //認証情報を取得
         Authentication auth = null;
         try{
            auth = Config.getAuthentication(session);
         }catch(Exception ed){
            // On failure the message goes into the response body and the stack trace to stderr.
            out.println(ed.getMessage());
            ed.printStackTrace();
         }
         
         //-------------------------------------------------------------------------------------
         //Javaの仕様のバージョンを取得＆チェック
         boolean isJava12Plus = false;

         //サポートされているJavaのバーションを取得
         String verString = System.getProperty("java.version");
         // Example: "1.3.1" gives major "1" up to the first dot and minor "3" up to the second
         // dot, and 3 >= 2 sets the flag. "1.1" has no second dot, so the minor runs to the end,
         // becomes 1, and the flag stays false.
         String aMajorVerInt = "0";
         String aMinorVerInt = "0";
         int aMajorVer = 0;
         int aMinorVer = 0;
         int aEndIndex = 0;
         try{
            aEndIndex = verString.indexOf(".");
            aMajorVerInt = verString.substring(0,aEndIndex);
            aMajorVer = (new Integer(aMajorVerInt)).intValue();
            
            int anIndex = verString.indexOf('.',(aEndIndex + 1));
            if(anIndex == -1){
               anIndex = verString.length();
            }
            aMinorVerInt = verString.substring(aEndIndex + 1,anIndex);  
            aMinorVer = (new Integer(aMinorVerInt)).intValue();
            
            //マイナーバージョンが2以上なら1.2以上とみなす
            if(aMinorVer >= 2 || !System.getProperty("java.version").startsWith("1.")){
               isJava12Plus = true;
            }
         }catch (Exception e){
            // A version with no dot, or with non-numeric parts, lands here, and the flag defaults
            // to true.
            System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
            isJava12Plus = true;
         }       
         
		//Ejipt読み込み可否
		boolean hasEjipt = false;
		// A missing class throws ClassNotFoundException, which is an Exception, so hasEjipt simply
		// stays false.
		if(isJava12Plus){
			try{
               //classForNameとして読み込み。hasEjipt = trueにする。
               Class.forName ("cydarex.ejipt.tools.DeployAdmin");				 
               hasEjipt = true;
			}catch(Exception err){
               System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + err.getMessage());
			}
		}
		
		//エディションによるEjipt読み込みの可否判別
		String serialKey ="";
		// Example: serial "ABCDEp123" has "p" at index 5, so hasEjipt is forced off; "P" matches
		// too because of toLowerCase. A null or shorter serial leaves hasEjipt unchanged.
		String productSerial = PropMgr.getPropertyValue("serial","serial.serial_number");
		if(productSerial != null){
			if(productSerial.length() >= 6){
				if(productSerial.substring(5,6).toLowerCase().equals("p")){ //シリアル番号の6文字目がpの場合はEJBサポートを無効にする
					hasEjipt = false;
					System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
				}	
			}
		}

		if(hasEjipt){
			// On the first request the EJB configuration is only stored in the session; the local
			// EjbConfig is read back from the session on later requests.
			if(session.getAttribute("EjbConfig") == null){							
               session.setAttribute("EjbConfig", Config.getEjbConfiguration());
			}else{
               EjbConfig = (EjbConfiguration)session.getAttribute("EjbConfig");
			}
		}
		
		String reqURI = request.getRequestURI();
		String servletPath = request.getServletPath();
		// A null servlet path and query string become "" so that endsWith and the concatenation
		// below never see null.
		if(servletPath == null) servletPath = "";
		String queryString = request.getQueryString();
		if(queryString == null) queryString = "";

		// Login and /installer/ pages are exempt, so an unauthenticated user reaching them is not
		// redirected again.
		if(!auth.isAuthenticated() 
               && (!servletPath.endsWith("login.jsp") && !servletPath.startsWith("/installer/") )
               ){
			
			String jrunMsg = "";
			// Example: /body.jsp?x=1 gives Location
			// /security/login.jsp?jrun_msg=2&jrun_ref=%2Fbody.jsp%3Fx%3D1; an empty query still
			// adds an encoded trailing "?".
			if(reqURI.startsWith("/index.jsp")){
				jrunMsg = "";
			}else{
				jrunMsg = "2";			
			}
			response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
			response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" + jrunMsg + "&jrun_ref=" +  URLEncoder.encode(reqURI + "?" + queryString)));
			
			
		}else{
            
			boolean isAdmin = false;
			// Only the user name "admin", in any letter case, counts as admin.
			if(auth.getUserName() != null && auth.getUserName().toLowerCase().equals("admin")) isAdmin = true;

			//ログイン中のユーザーが参照できるサーバーのみを配列に代入。
			String userServers[] = new String[0];
			// If the lookup fails, userServers stays an empty array, so a non-admin who names any
			// JVM fails the check below.
			try{
               userServers = auth.getAvailableJvms();
			}catch(Exception ee){
               System.out.println(ee.getMessage());
			}
			
			//ホスト名の取得
			String localHostName = InetAddress.getLocalHost().getHostName();
			
			String page = "/index.jsp";
			
			//ブラウザからのパラメータを保存する変数
			String ref = "";
			String encoded_ref ="";
			String action = "";
			String encoded_action ="";
			String currMenu = "";
			String encoded_currMenu = "";
			String jvm = "";
			String waAction = "";
			String serial = "";
			String properties = "";
			String jsCallFunction = "";
			String jsAlert ="";
			String encoded_jsAlert ="";
			String jar = "";
			String ejb = "";


			
			//ユーザーの操作によるjrun_refをデコード
			if (request.getParameter("jrun_ref") != null) 
			{
               // Each parameter is trimmed after decoding; absent parameters stay "".
               ref = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();

			} 
			//ユーザーの操作によるjrun_aをデコード
			if (request.getParameter("jrun_a") != null) 
			{
                     action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
}
           //ユーザーの操作によるjrun_mをデコード	
			if (request.getParameter("jrun_m") != null) 
			{
               currMenu = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
			}

           //ユーザーの操作によるjrun_jをデコード
			if (request.getParameter("jrun_j") != null) 
			{
               jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
			}

           //ユーザーの操作によるjrun_waをデコード
			if (request.getParameter("jrun_wa") != null) 
			{
               waAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
			}
			//ユーザーの操作によるjrun_pをデコード
			if (request.getParameter("jrun_p") != null) 
			{
               properties = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
			}
			//ユーザーの操作によるjrun_jsCallFunctionをデコード
			if (request.getParameter("jrun_jsCallFunction") != null) 
			{
               jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
			}
			//ユーザーの操作によるjrun_jsAlertをデコード
			if (request.getParameter("jrun_jsAlert") != null) 
			{
               // Unlike its neighbours, this value is taken raw, without getParameterWithEncoding.
               jsAlert = request.getParameter("jrun_jsAlert").trim();
			}
			//ユーザーの操作によるencode_jrun_jsAlertをデコード
			if (request.getParameter("jrun_encoded_jsAlert") != null) 
				encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
			//ユーザーの操作によるjrun_jarをデコード
			if (request.getParameter("jrun_jar") != null) 
			{
               jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
			}
           //ユーザーの操作によるjrun_ejbをデコード
			if (request.getParameter("jrun_ejb") != null) 
			{
               ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
			}


			
			/*
             * JVMパラメータの整形（"|"区切りの場合は先頭のみ使用）
             */
			String encoded_jvm_param = "";
			// Only the first "|"-separated token is kept; for example "srv1|srv2" becomes "srv1".
			if(jvm.indexOf("|") != -1){
				StringTokenizer jvmArray = new StringTokenizer(jvm, "|");
				jvm = jvmArray.nextToken();
			}
			encoded_jvm_param = "jrun_j=" + jvm;
			
			//	許可されていないサーバーを表示しようとしたら、
			//	エラーページへリダイレクトする。
			boolean isPrivileged = false;
             		// The check runs only for logged-in non-admin users who named a JVM. The name
             		// "serial" is rejected even when it appears in their list. The early return
             		// still passes through the finally block, which releases the page context.
             		if(auth.getUserName() != null && isAdmin == false && !jvm.equals("")){
				for(int i=0;i<userServers.length;i++){
					if(userServers[i].equals(jvm)) isPrivileged = true;
				}
				if(jvm.equals("serial")){ 
					isPrivileged = false;
				}					
				if(!isPrivileged) {
					response.sendRedirect("/jvmError.jsp");
					return;
				}
			}
            
			String jrun_propSet="";	
			if(request.getParameter("jrun_propSet") != null){
               jrun_propSet = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet").trim();
			}	

			//プロパティの説明とデフォルト値をセッションに保持
			if(session.getAttribute("jrun_desc") == null){
               PropMgr.getDescriptions();
               session.setAttribute("jrun_desc", PropMgr.getDescriptions());
			}else{
               Dictionary descriptions = (Dictionary)session.getAttribute("jrun_desc");
			}
			if(session.getAttribute("jrun_def") == null){
               PropMgr.getGlobals();
               session.setAttribute("jrun_def", PropMgr.getGlobals());
			}else{
               Dictionary globals = (Dictionary)session.getAttribute("jrun_def");
			}
			
			
			//編集ウィンドウ用のイベント属性
			String editForm1 = "";
			String editForm2 = "";

			if(action.equals("edit")){
				editForm1 = "onUnLoad='openerReload();'";
			}
			
			String statusForm ="";
			String bodyOnLoadObj = "";

out.print("\r\n");
// JRun Library tags        
	JRunAdminHTML HTML5 = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
	// Both branches re-read the session attribute, which getAndSetBean fills when it is missing;
	// the bean is then also placed in page scope.
	if (HTML5 == null) {
		// The class is resolved once and cached in the static field for all later requests.
		if(JRunJSPStaticHelpers.getAndSetBean(pageContext,"HTML",jrunAdminHTMLClass != null ? jrunAdminHTMLClass : (jrunAdminHTMLClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),PageContext.SESSION_SCOPE, 209)){
			HTML5 = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
		} else {
			HTML5 = (JRunAdminHTML)pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
		}
	}
	pageContext.setAttribute("HTML", HTML5);

out.print("\r\n\r\n");

         boolean isMSIE = false;
         boolean isWindows = true;

         // The left frame width goes into COLS as "175,*", and the content frame takes the
         // remaining width.
         int framesetCol = 175;                //左フレームの幅（ピクセル単位）
         int navHeight = 40;
         int framesetCol2 = 1;  
        
         String userAgent = request.getHeader("USER-AGENT");
         if(userAgent == null) userAgent = "";
         // Any User-Agent containing "MSIE" counts as Internet Explorer; a missing header counts
         // as neither IE nor Windows.
         if(userAgent.indexOf("MSIE") != -1) isMSIE = true;
         if(!(userAgent.toLowerCase().indexOf("win") != -1)) isWindows = false;
         if(isMSIE == false){
         	framesetCol2 = 0;
            isWindows = false;
         }

out.print("\r\n<HTML>\r\n<HEAD>\r\n");
         out.print("\t<TITLE>JRun 管理コンソール:本文</TITLE>\t\t\r\n");
         out.print("</HEAD>\r\n");
out.print("\t\r\n\t<FRAMESET COLS=\"");
 out.print(framesetCol); 
out.print(",*\" FRAMEBORDER=\"yes\">\r\n");
out.print("\r\n");
out.print("\t\t<FRAME NAME=\"nav\" SRC=\"/nav/index.jsp\" SCROLLING=\"auto\" FRAMEBORDER=\"yes\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n");
out.print("\t\t<FRAME NAME=\"content\" SRC=\"/machine.jsp\"  SCROLLING=\"auto\" FRAMEBORDER=\"yes\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n");

out.print("\r\n");
out.print("\t</FRAMESET>\r\n\r\n</HTML>");
		}

      } catch (Throwable e) {
         // Servlet, IO and runtime exceptions propagate unchanged; any other Throwable is wrapped
         // by handleException.
         if (e instanceof ServletException) throw (ServletException) e;
         if (e instanceof IOException) throw (IOException) e;
         if (e instanceof RuntimeException) throw (RuntimeException) e;
         throw JRunJSPStaticHelpers.handleException(e, pageContext);
      } finally {
         // Runs on every path, including the redirect branches and the early return.
         __jspFactory.releasePageContext(pageContext);
      }

   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so callers need no try
    * block; inside _jspService it reaches the outer Throwable handler and handleException.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
