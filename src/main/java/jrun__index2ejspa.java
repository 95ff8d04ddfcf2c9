/*
 * Serves the JRun admin console's top page. _jspService loads or reuses the configuration,
 * property manager and EJB configuration kept in the HTTP session. It probes the Java version and
 * whether an EJB deploy tool class loads. It then gates the request: unauthenticated users go to
 * /security/login.jsp with a return reference, and non-admin users naming a JVM outside their
 * allowed list go to /jvmError.jsp. Requests that pass get a fixed HTML frameset of header,
 * navigation and welcome frames, and the accessors return the static dependency and timestamp
 * arrays.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.Configuration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;
import cydarex.jrun.util.HTMLTools;

import java.net.InetAddress;
import java.net.URLEncoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__index2ejspa extends HttpJSPServlet implements JRunJspPage
{
    /**
     * Filled on the first request rather than at construction, because getServletConfig() has no
     * value until the container has initialised the servlet.
     */
    private ServletConfig config;
    private ServletContext application;
    private java.lang.Object page = this;
    private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * Paths of the page sources, ending in a null entry; the array has the same length as
     * __times__, whose last entry is 0L.
     */
    private static final String __dependencies__[] = 
	{
	    "/index.jsp",
	    "/includes/setVars.inc",
	    null,
	};
    
    private static final long __times__[] = {967400888000L, 968842914000L, 0L, };
    
    public String [] __getDependencies() 
	{
	    return __dependencies__;
	}
    
    public long[] __getLastModifiedTimes() 
	{
	    return __times__;
	}
    
    public int __getTranslationVersion() 
	{
	    return 14;
	}
    
    public jrun__index2ejspa() 
	{
	}
    
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws javax.servlet.ServletException, java.io.IOException
	{
	    if (config == null) 
		{
		    config = getServletConfig();
		    application = config.getServletContext();
		}
	    // Set before the page context is created so the writer obtained from it already uses
	    // Shift_JIS, which the Japanese page text needs.
	    response.setContentType("text/html; charset=SJIS");
	    // No error page, a session is required, and an 8192-byte buffer with auto-flush; the
	    // finally block must release this context.
	    javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	    JspWriter out = pageContext.getOut();
	    javax.servlet.http.HttpSession session = pageContext.getSession();
	    
	    try 
		{
		    out.print("\r\n\r\n");
		    
		    // ログ、設定、認証関連
		    LogManager.getLogger("");
		    // This local shadows the config field, so from here on config means the JRun30
		    // configuration, not the ServletConfig.
		    JRun30Configuration config = null;
		    JRun30PropertyManager JRun30PropertyManager = null;
		    
		    // Any exception here is printed to stderr, and execution continues with whatever was
		    // assigned before it.
		    try 
			{

			    // セッション中に config が存在しなければ設定する。
			    if (session.getAttribute("Config") == null)
				{
				    // On the first visit in a session, the JRun30 configuration gets its root from
				    // the jrun.rootdir context attribute and is stored under Config, so later
				    // requests reuse that object.
				    config = (JRun30Configuration) Configuration
					.getConfiguration("JRun30");
				    
				    
				    config.setJRunRoot((String) this
						       .getServletContext()
						       .getAttribute("jrun.rootdir"));
				    session.setAttribute("Config", config);
				}
			    else
				{
				    config = (JRun30Configuration) session.getAttribute("Config");
				}
			    
			    if (session.getAttribute("") == null)
				{
				    JRun30PropertyManager = (JRun30PropertyManager) config
					.getPropertyManager();
				    session.setAttribute("", JRun30PropertyManager);
				}
			    else
				{
				    JRun30PropertyManager = (JRun30PropertyManager) session.getAttribute(
													 "");
				}                
			}
		    catch( Exception e )
			{
			    System.err.println( e.getMessage() );
			}
		    
		    Authentication authBean = null;
		    try 
			{
			    // If this throws, the message is written into the page output and authBean stays
			    // null.
			    authBean = config.getAuthentication(session);
			}
		    catch( Exception e )
			{
			    out.println( e.getMessage() );
			    e.printStackTrace();
			}
					
		    // JDK-1.2.xを持っていますか?
		    boolean useXML = false;
		    String javaVersion = System.getProperty( "java.version" );
		    try 
			{
			    // Traces: "1.2.2" gives point 1, point2 3 and minor 2, so useXML is true; "1.1.8"
			    // gives minor 1 and useXML stays false; "11.0.2" gives minor 0 but does not start
			    // with "1.", so useXML is true; "9" has no dot, so substring(0, -1) throws and the
			    // catch sets useXML.
			    int point	= javaVersion.indexOf( "." );
			    int major	= new Integer( javaVersion.substring( 0, point ) ).intValue();
			    int point2	= javaVersion.indexOf( (int)'.', point+1 );
			    if ( point2 == -1 ) point2 = javaVersion.length();
			    int minor	= new Integer( javaVersion.substring( point+1, point2 ) ).intValue();
			    if ( minor >= 2 || !System.getProperty("java.version").startsWith("1.") ) useXML = true;
			}
		    catch( Exception e )
			{
			    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
			    useXML = true;
			}			
		    
		    // EJBツールがあるかどうかを調べる。
		    boolean useEjbDeploy = false;
		    if ( useXML )
			{
			    try 
				{                    
				    // Only whether the class loads matters; a missing class throws
				    // ClassNotFoundException, which is logged and leaves useEjbDeploy false.
				    Class c = Class.forName("cydarex.ejipt.tools.DeployAdmin");
				    useEjbDeploy = true;
				}
			    catch(Exception e)
				{			    
				    System.err.println( e.getMessage() );
				}
			}

		    // get serial
		    String serial_num = JRun30PropertyManager.getPropertyValue(
									       "serial", "serial.serial_number");
		    if ( ( serial_num != null ) 
			 && ( serial_num.length() >= 6 ) 
			 && ( serial_num
			      .substring(5,6)
			      .toLowerCase()
			      .equals("")) ) 
			{
			    // EJB のサポートは JRunEnterprise でのみサポートしている
			    useEjbDeploy = false;
			    System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );						
			}
				

		    if ( (useEjbDeploy) )
			{
			    // With EJB deploy support on, the EJB configuration from config is stored under
			    // EjbConfig on the first visit of a session.
			    if (session.getAttribute("EjbConfig") == null) 
				{
				    session.setAttribute(
							 "EjbConfig", 
							 config.getEjbConfiguration());
				}
			    else 
				{
				    cydarex.jrun.admin.EjbConfiguration EjbConfig = 
					(cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");
				}
			}
		    
		    
		    String Path,Query;
		    
		    Path = request.getRequestURI();
		    // A missing query string becomes "" so the return reference never contains the text
		    // null.
		    Query = (request.getQueryString() == null) ? "" : request.getQueryString();

		    // 認証されていないなら認証させる
		    if(!authBean.isAuthenticated()
		       && !request.getServletPath().endsWith("login.jsp") 
		       && (request.getServletPath().indexOf("/installer/") == -1)) 
			{
			    // Redirects unless the user is authenticated, the servlet path ends in login.jsp,
			    // or the path lies under /installer/, which keeps the login page from redirecting
			    // to itself. jrun_msg is 2 unless the URI starts with /index.jsp. jrun_ref is the
			    // URL-encoded path and query; for example, /index.jsp with no query becomes
			    // %2Findex.jsp%3F.
			    String redirectKey = "";
			    if (!Path.startsWith("/index.jsp")){redirectKey = "2";};
			    response.setStatus(302);
			    response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg=" 
										      + redirectKey 
										      + "&jrun_ref=" 
										      + URLEncoder.encode( Path + "?" + Query ) ));
			    return;
			    
			}

				
		    // RemoteDeploy...
		    boolean isDeployAdmin = false;
		    
						
		    // Get the logged user's userName...
		    String userName = (authBean.getUserName() == null) ? "" : authBean.getUserName();
		    // Only the user name admin, in any letter case, skips the JVM check below; a null user
		    // name counts as "".
		    isDeployAdmin = (userName.toLowerCase().equals("admin")) ? true : false;
					
					
					
		    // Get (remote) JVMs
		    String[] JvmNames = new String[0];
		    try 
			{		
			    // If the lookup fails, JvmNames stays empty, so any JVM selection by a non-admin
			    // fails the check below.
			    JvmNames = authBean.getAvailableJvms();
			}
		    catch( Exception e )
			{
			    System.out.println(e.getMessage());
			}
					
		    InetAddress IP = InetAddress.getLocalHost();
		    String hostname = IP.getHostName();

		    // スタートUrl
		    String TopURL                = "/index.jsp";
		    String returnPage            = "";
		    String Origin                = "";
		    String mode                  = "";
		    String packages              = "";
		    String directories           = "";
		    String debugOptions          = "";
		    String forceDeployResult     = "";
		    String deploy_jar_name       = "";
		    String ejb_debugOptions      = "";
		    cydarex.jrun.admin.EjbConfiguration EjbConfig = null;   
		    String jsCallFunction        = "";
		    String jsAlert               = "";

		
		
		    // デフォルトのJVM、ならびに選択しているjvm.
		    String selectedJvm = "";	
		    String requestSelectedJvm = "";

		    // Each optional parameter is read through getParameterWithEncoding and trimmed; an
		    // absent one keeps its "" default.
		    if (request.getParameter("jrun_ref") != null)
			{			
			    returnPage = JRunAdminHTML.getParameterWithEncoding(request, response, 
										"jrun_ref").trim();
			}
		    if (request.getParameter("jrun_a") != null)
			{
			    Origin = JRunAdminHTML.getParameterWithEncoding(request, response, 
									    "jrun_a").trim();
			}
		    if (request.getParameter("jrun_m") != null)
			{	
			    mode = JRunAdminHTML.getParameterWithEncoding(request, response, 
									  "jrun_m").trim();
			}
		    if (request.getParameter("jrun_j") != null)
			{	
			    selectedJvm = JRunAdminHTML.getParameterWithEncoding(request, response, 
										 "jrun_j").trim();
			}
		    if (request.getParameter("jrun_wa") != null)
			{	
			    packages = JRunAdminHTML.getParameterWithEncoding(request, response, 
									      "jrun_wa").trim();

			}
		    // Read after jrun_wa, so when both parameters are present jrun_p decides packages.
		    if (request.getParameter("jrun_p") != null)
			{	
			    packages = JRunAdminHTML.getParameterWithEncoding(request, response, 
									      "jrun_p").trim();

			}
		    if (request.getParameter("jrun_jsCallFunction") != null)
			{	
			    jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request, response, 
										    "jrun_jsCallFunction").trim();
			}
		    if (request.getParameter("jrun_jsAlert") != null)
			{	
			    jsAlert = request.getParameter("jrun_jsAlert").trim();
			}
		    // Overrides jrun_jsAlert when present: the URL-decoded text is turned back into
		    // ISO-8859-1 bytes and reread as Shift_JIS, recovering Japanese text that arrived as
		    // one char per byte.
		    if (request.getParameter("jrun_encoded_jsAlert") != null)
			{	 
			    jsAlert = new String( HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS" ).trim();
			}
		    if (request.getParameter("jrun_jar") != null)
			{
			    deploy_jar_name = JRunAdminHTML.getParameterWithEncoding(request, response, 
										       "jrun_jar").trim();
			}
		    if (request.getParameter("") != null)
			{
			    forceDeployResult = JRunAdminHTML.getParameterWithEncoding(request, response, 
										 "").trim();
			}

		    // Keeps the text before the first |, so "jvm1|extra" becomes "jvm1".
		    if( selectedJvm.indexOf("|") != -1 )
			{
			    java.util.StringTokenizer stdDelimiter = new java.util.StringTokenizer(selectedJvm, "|");
			    selectedJvm = stdDelimiter.nextToken();
			}
		    String selectedJvm_parameter = "jrun_j=" + selectedJvm;
		    
		    
		    // A logged-in non-admin who names a JVM must name one from getAvailableJvms, and the
		    // name serial is rejected even when listed; an empty selection skips the check.
		    if ( ( authBean.getUserName() != null ) 
			 && !isDeployAdmin
			 && !selectedJvm.equals("") ) 
			{
			    boolean jvmFound = false;
			    for (int i = 0; i < JvmNames.length; i++)
				{
				    if (JvmNames[i].equals(selectedJvm))
					jvmFound = true;
				}
			    if (selectedJvm.equals( "serial" )) 
				jvmFound = false;
			    if (!jvmFound) 
				{
				    response.sendRedirect("/jvmError.jsp"); 
				    return;
				}
			}
		    
		    String defaultJvm    = "";
		    String parentJvm     = "";
		    String singleJvmMode = "";
		    
		    if (request.getParameter("jrun_propSet") != null)
			{	
			    singleJvmMode = JRunAdminHTML.getParameterWithEncoding(request, response, 
										     "jrun_propSet").trim();
			}
		    
		    java.util.Vector debugPort = new java.util.Vector();
		    java.util.Vector heapSize = new java.util.Vector();
		    java.util.Vector debugType = new java.util.Vector();    
		    String encoding = "";
		    boolean bUseServerURL = false;
		    
		    java.util.Dictionary propDescDic = null, externals = null;

		    if (session.getAttribute("jrun_desc") == null)
			{
			    JRun30PropertyManager.getDescriptions();
			    session.setAttribute("jrun_desc", JRun30PropertyManager.getDescriptions());
			}
		    else 
			{
			    propDescDic = (java.util.Dictionary) session.getAttribute("jrun_desc");
			}
		    
		    if (session.getAttribute("") == null)
			{
			    JRun30PropertyManager.getGlobals();
			    session.setAttribute("", JRun30PropertyManager.getGlobals());    
			}
		    else 
			{
			    externals = (java.util.Dictionary) session.getAttribute("");
			}    
		    
		    int leftFrameWidth = 175;
		    int headerFrameHeight = 40;
		    int isIE = 0;
		    int linenumberWidth = 1;
		    
		    int scrollBarWidth;
		
		    // Requests without a User-Agent header are treated as an unknown browser
		    String userAgent = request.getHeader("USER-AGENT");
		    // Substituting "" keeps the indexOf calls below from throwing on a missing header.
		    if (userAgent == null)
			userAgent = "";
		
		    if (userAgent.indexOf("MSIE") != -1)
			isIE = 1;
		
		    if (userAgent.toLowerCase().indexOf("win") == -1)
			scrollBarWidth = 0;
		    
		    if (isIE == 0)
			scrollBarWidth = 30;
		    
		    String onloadJsCallFunction = "";

		    if (Origin.equals("edit"))
			{
			    onloadJsCallFunction = "onUnLoad='openerReload();'";
			}
		    
		    String onloadAlert = "";
		    
		    
		    out.print("\r\n");
		    
		    // Look up the session-scoped admin HTML bean, creating it if needed
		    JRunAdminHTML html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
		    // When the session has no bean yet, getAndSetBean creates and stores one in session
		    // scope, and it is read back so that html is the stored instance.
		    if (html == null)
			{
			    JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", JRunAdminHTML.class,
							       PageContext.SESSION_SCOPE, 209);
			    html = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
			}
		    pageContext.setAttribute("HTML", html);
		    
		    out.print("\r\n\r\n");
		    
		    // The browser computes the header frame height: 85, plus 9 where document.layers
		    // exists, giving 94. Below it, the nav frame loads /nav/index.jsp beside the content
		    // frame on /welcome.jsp.
		    out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun 管理コンソール</TITLE>\r\n\t<SCRIPT>\r\n\tvar iHeaderFrameHeight = 85;\r\n\tvar iNavFrameWidth = 175;\r\n\tif( document.layers ) { iHeaderFrameHeight += 9; }\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<SCRIPT>document.write(\"<FRAMESET ROWS='\" + iHeaderFrameHeight + \",*'>\");</SCRIPT>\r\n\t<FRAME NAME=\"adminHeader\" SRC=\"adminHeader.jsp\" FRAMEBORDER=0 NORESIZE SCROLLING=\"no\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\r\n<FRAMESET COLS='230,*' FRAMEBORDER='yes'>\r\n\t\t<FRAME NAME=\"nav\" SRC=\"/nav/index.jsp\" SCROLLING=\"auto\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\t\t<FRAME NAME=\"content\" SRC=\"/welcome.jsp\" SCROLLING=\"auto\" MARGINHEIGHT=0 MARGINWIDTH=0>\r\n\t</FRAMESET>\r\n\r\n</FRAMESET>\r\n\r\n\r\n</HTML>\r\n\r\n");
		    
		}
	    catch (Throwable exception)
		{
		    // ServletException, IOException and runtime exceptions are rethrown unchanged; any
		    // other Throwable, including an Error, goes to handleException, and whatever it
		    // returns is thrown.
		    if (exception instanceof ServletException)
			{
			    throw (ServletException) exception;
			}
		    if (exception instanceof java.io.IOException)
			{
			    throw (java.io.IOException) exception;
			}
		    if (exception instanceof RuntimeException)
			{
			    throw (RuntimeException) exception;
			}
		    throw JRunJSPStaticHelpers.handleException(exception, pageContext);
		}
	    finally
		{
		    // Runs on every exit, including both redirect returns, so the page context is released
		    // exactly once per request.
		    __jspFactory.releasePageContext(pageContext);
		}
	}
 }
