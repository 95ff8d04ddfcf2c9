/*
 * Serves an admin page that adds a login user and grants that user a set of JVMs. Each request
 * first loads or reuses session-held configuration, property manager and authentication objects,
 * checks the Java version and EJB tooling, and redirects visitors who are not logged in to the
 * login page. It then reads the shared query parameters, sends a non-admin user who names a JVM
 * outside their list to an error page, and builds a JVM multi-select and a user list. On POST it
 * checks the new name, the matching passwords and the chosen JVMs, then adds the user, sets
 * permissions and commits. Last it writes the HTML form and any message, with stylesheet rules
 * picked by browser and platform.
 */
import cydarex.jrun.LogManager;
import cydarex.jrun.admin.AdminException;
import cydarex.jrun.admin.Authentication;
import cydarex.jrun.admin.EjbConfiguration;
import cydarex.jrun.admin.JRun30Configuration;
import cydarex.jrun.admin.JRun30PropertyManager;
import cydarex.jrun.admin.JRunAdminHTML;
import cydarex.jrun.util.HTMLTools;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Dictionary;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Runs as a servlet; every request enters through _jspService, and escapeHtml and classForName are
 * its helpers.
 */
public class jrun__security__newUser2ejsp15 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage
{


  /**
   * Filled on the first request, not in a constructor, and kept for later requests.
   */
  private javax.servlet.ServletConfig config;
  private javax.servlet.ServletContext application;
  private java.lang.Object page = this;		
  private javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Paths of the page and the files it pulls in; index i here pairs with index i of
	 * _jspx_CMTimes, and both arrays end with a null or 0 entry.
	 */
	private final static java.lang.String  _jspx_includeNames[] = { "/security/newUser.jsp", "/includes/setVars.inc", "/includes/jvmOptions.inc", "/includes/getUsersOptions.inc", "/includes/JRunAdmin.css", "/includes/JRunAdmin_nonWin.css", null };

	/**
	 * Modification times in milliseconds, one per entry of _jspx_includeNames at the same index.
	 */
	private final static long _jspx_CMTimes []  = { 968642489000L, 968842914000L, 967400888000L, 968628867000L, 967400888000L, 967400888000L, 0L };

	/**
	 * Hands out the static array itself, so a caller that writes into it changes it for every
	 * later call.
	 */
	public java.lang.String[] __getDependencies() {
		return _jspx_includeNames;
	}
	
	public long[] __getLastModifiedTimes() {
		return _jspx_CMTimes;
	}

	public int __getTranslationVersion() {
		return 14;
	}

	/**
	 * Any exception below is either rethrown as it is or passed to handleException, and the page
	 * context is released on every way out, including the two early returns.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws	javax.servlet.ServletException, java.io.IOException
	{
		// ServletConfig and ServletContext are fetched once here and reused by later requests.
		if (this.config == null) {
			this.config = getServletConfig();
			this.application = this.config.getServletContext();
		}
		
      // The content type and SJIS charset are set before the page context and writer exist, so all
      // output is encoded as SJIS.
      response.setContentType("text/html; charset=SJIS");
      // Arguments are servlet, request, response, no error page URL, session required, an
      // 8192-byte buffer and auto-flush on; session is therefore never null below.
      javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      javax.servlet.http.HttpSession session = pageContext.getSession();
		try {

		out.print( "\r\n\r\n" );

//	**************************************************
//	Misc. Variables that are used across multiple files
//	**************************************************
	LogManager.getLogger("jmc");
	JRun30Configuration conf = null;
	JRun30PropertyManager mgr = null;
	EjbConfiguration ejbConf = null;
	//This 'zeroLen' var is used for funcs arguments and returns that don't need 'em.
	String[] zeroLen = new String[0];

	try
	{
		// Config, PropMgr and later EjbConfig are built once per session and taken from the
		// session on later requests, so every page in the session shares the same objects.
		if (session.getAttribute("Config")==null)
		{
			conf = (JRun30Configuration)JRun30Configuration.getConfiguration( "JRun30" );
			// The root directory comes from the servlet context attribute jrun.rootdir and is set
			// before the configuration is stored in the session.
			conf.setJRunRoot((String)this.getServletContext().getAttribute("jrun.rootdir"));
			session.setAttribute("Config", conf);
		}
		else
		{
			conf=(JRun30Configuration)session.getAttribute("Config");
		}
		if (session.getAttribute("PropMgr")==null)
		{
			mgr = (JRun30PropertyManager)conf.getPropertyManager();
			session.setAttribute("PropMgr",mgr);
		}
		else
		{
			mgr=(JRun30PropertyManager)session.getAttribute("PropMgr");
		}
	}
	catch (Exception mgrError)
	{
		// A failure here is only logged, and the code continues with whatever conf and mgr already
		// hold.
		System.err.println(mgrError.getMessage());
	}
	Authentication auth = null;
	try
	{
		// Authentication is tied to the HTTP session; on failure the message goes into the page
		// body and the stack trace to standard error, and auth stays null.
		auth = conf.getAuthentication( session );
	}
	catch( Exception pmE )
	{
		out.println( pmE.getMessage() );
		pmE.printStackTrace();
	}

	/* - - - - - - - - - - - - - - - - - - - 
	 	Version check
	- - - - - - - - - - - - - - - - - - - */
	boolean jvmValid = false;
	// Parses the major and minor numbers from java.version; for example 1.3.1 gives major 1 and
	// minor 3, and 1.4 with no second period gives minor 4.
	String javaVersion = System.getProperty( "java.version" );
	try 
	{
		int major = 0;
		int minor = 0;
		// A version string with no period makes indexOf return -1, so substring throws and the
		// catch below treats the JVM as valid.
		major = (new Integer(javaVersion.substring(0,javaVersion.indexOf(".")) )).intValue();
		minor =	(new Integer( 	javaVersion.substring(	javaVersion.indexOf(".") + 1, 
				( javaVersion.indexOf( '.', javaVersion.indexOf(".")+1 )   	!= -1? 
						javaVersion.indexOf( '.', javaVersion.indexOf(".")+1 ) : 	// if there is a second period assume based on 'x.y.z'
						javaVersion.length() ) 	// if there is no second period, take the rest of the string
			) // end substring	
		) ).intValue();
		// only the minor version decides
		if ( minor >= 2 || !System.getProperty("java.version").startsWith("1.") )
			jvmValid=true;
	}
	catch( Exception e )
	{
		// Any parse failure, number format included, falls back to treating the JVM as valid.
		System.err.println( "JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。" );
		jvmValid=true;
	}
	
	// Turns true only when the JVM check passed and the deploy tool class loads; the serial check
	// below can turn it back off.
	boolean supportsEbJs = false;

	String jsAlert = "";
	/* - - - - - - - - - - - - -
		EJB tools check
	- - - - - - - - - - - - - - - */
	if( jvmValid == true )
	{
		try
		{
			// Only tests that the class can be found on the classpath; no instance is made.
			Class.forName("cydarex.ejipt.tools.DeployAdmin");
			supportsEbJs = true;      
		}
		catch( Exception eE )
		{
			System.err.println( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>" + eE.getMessage() );
	
		}
	}
	String serial = "";
	String edition ="";
	// Reads the serial number property; a value shorter than six characters leaves edition empty
	// and EJB support unchanged.
	serial = mgr.getPropertyValue( "serial", "serial.serial_number" );
	if( serial != null && serial.length() >= 6)
	{
		// The sixth character, lowercased, is the edition letter; for a serial whose sixth
		// character is P or p, EJB support is turned off.
		edition = serial.substring( 5, 6 ).toLowerCase();
		if( edition.equals( "p" ))
		{
			supportsEbJs = false;
			System.err.println( "EJB サポートは、JRun Enterprise でのみ有効です。" );
		}	
	}
	
	// The EJB configuration is loaded or reused only when support survived both checks; otherwise
	// ejbConf stays null.
	if( supportsEbJs )
	{
		if( session.getAttribute( "EjbConfig" ) == null )
		{
			ejbConf = conf.getEjbConfiguration();
			session.setAttribute("EjbConfig", ejbConf);
		}
		else
		{
			ejbConf = (EjbConfiguration) session.getAttribute( "EjbConfig" );
		}	// check for ejbconfiguration
	}	// end ejb support






		/* URI and QueryString of the page. */
	  	String pageURI = request.getRequestURI();
		// An absent query string becomes empty, so the redirect below still appends a bare
		// question mark.
		String pageQuery = (request.getQueryString()==null)?"":request.getQueryString();
		//check to see if the user is authenticated/has session started.
		if ((!auth.isAuthenticated()) && 
			(!request.getServletPath().endsWith( "login.jsp")) &&
			(request.getServletPath().indexOf("/installer/")==-1))
		{
			// msg stays empty for index.jsp and is 2 for any other page; it travels to the login
			// page as jrun_msg.
			String msg ="";
			if (!pageURI.startsWith("/index.jsp"))
			{
				msg = "2";
			}
			// Sends a 302 with a Location header; for /security/newUser.jsp with no query,
			// jrun_ref becomes the URL-encoded form of /security/newUser.jsp? so login can send
			// the user back.
			response.setStatus(302); // SC_MOVED_TEMPORARILY

    			response.setHeader("Location", response.encodeRedirectURL("/security/login.jsp?jrun_msg="+msg+"&jrun_ref="+URLEncoder.encode(pageURI+"?"+pageQuery)));
			return;
		}

		/* isAdmin is true only for the admin user. */
		boolean isAdmin = false;
		// The match ignores case, so a user named Admin or ADMIN counts as admin too.
		if ((auth.getUserName()!=null) && (auth.getUserName().toLowerCase().equals("admin")))
		{
			isAdmin=true;
		}
		//get a list of the JVMs on the machine for this server
		String[] jvms = zeroLen;
		try
		{
			// The JVMs this user may work with; on failure the message goes to standard output and
			// the list stays empty, which leaves the permission select with only the all-JVMs
			// option.
			jvms = auth.getAvailableJvms();
		}
		catch( Exception e )
		{
			System.out.println( e.getMessage() );
		}

		String host = InetAddress.getLocalHost().getHostName(); //Get the name of the server machine.
		/* Attempt to get query string values. */
		/* some initial vars used in this page.  */
		String nextMainPage = "/index.jsp";
		String jsCall = "";
		String ref = "";
		String mode = "";
		String jvm = "";
		String workingPath = "";
		String propSet = "";
		String jsWindowAttr = "";
		String xmlPath = "";
		String tmp = "";	
		String encodedTmp = "";
		String decodedTmp = "";
		
	 	// Each parameter is read only when present, trimmed, and otherwise keeps its default;
	 	// nextMainPage defaults to /index.jsp.
	 	if( request.getParameter("jrun_ref") != null )
		{
			ref = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ref" ).trim();
		}
		if( request.getParameter("jrun_a") != null )
		{
			mode = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_a" ).trim();
		}
		if( request.getParameter("jrun_m") != null )
		{
			nextMainPage=JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_m" ).trim();
		}
		if( request.getParameter("jrun_j") != null )
		{
			jvm = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_j" ).trim();
		}
		if( request.getParameter("jrun_wa") != null )
		{
			workingPath = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_wa" ).trim();
		}
		if( request.getParameter("jrun_p") != null )
		{
			xmlPath = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_p" ).trim();
		}
		if( request.getParameter("jrun_jsCallFunction") != null )
		{
			jsCall= JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jsCallFunction" ).trim();
		}
		if( request.getParameter( "jrun_jsAlert" ) != null )
		{
			// The plain jrun_jsAlert value is read without the encoding helper; when
			// jrun_encoded_jsAlert is also sent it replaces this value.
			jsAlert = request.getParameter( "jrun_jsAlert" ).trim();
		}
		if( request.getParameter( "jrun_encoded_jsAlert" ) != null )
		{
			// After URL decoding, each char holds one raw byte; taking the bytes as ISO-8859-1
			// gets those bytes back unchanged, and reading them as SJIS rebuilds the multibyte
			// Japanese text.
			jsAlert = new String( HTMLTools.urlDecode(request.getParameter( "jrun_encoded_jsAlert")).getBytes("ISO-8859-1"),"SJIS" ).trim();
		}
		if( request.getParameter("jrun_jar") != null )
		{
			tmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_jar" ).trim();
		}
		if( request.getParameter("jrun_ejb") != null )
		{
			encodedTmp = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_ejb" ).trim();
		}

			
	/* Because jrun_j may be passed in as 
		a list separated by pipe chars, setup the first token of it. */
		if( jvm.indexOf( "|" ) != -1)
		{
			// Only the first token is kept; jvmA|jvmB becomes jvmA.
			StringTokenizer tokens = new StringTokenizer( jvm, "|" );
			jvm = tokens.nextToken();
		}
	/* Keep the jrun_j parameter around. */
		tmp = "jrun_j="+ jvm;


	/* if the user is logged in and NOT admin, 
		make sure the requested JVM is one they are permitted to access. */
		if( (auth.getUserName()!=null)&&  (!isAdmin) && (! jvm.equals( "" ) ) )
		{
			boolean validJvm = false;
			//check the list of JVMs passed in to make sure it's one of jvms the user can use.
			String[] usersJvms = zeroLen;
			usersJvms = jvms;
			for( int i =0; i<usersJvms.length;i++ )
			{
				if( usersJvms[i].equals( jvm ))
				{
					validJvm = true;	
				}
			}
		
			// The name serial is rejected even when it appears in the user's list.
			if( jvm.equals( "serial" ))
			{
				validJvm = false;
			}

			if( validJvm	==	false	)
			{
				// sendRedirect commits the response, so the return stops any further output.
				response.sendRedirect( "/jvmError.jsp" );
				return;
			}
		}
	
		/* check for the propertySet */


		if( request.getParameter("jrun_propSet") != null )
		{
			propSet = JRunAdminHTML.getParameterWithEncoding( request, response, "jrun_propSet" ).trim();
		}

		Vector jars = new Vector();
		Vector ejbs = new Vector();
		Vector tsss = new Vector();

		boolean showMessage=false;

		Dictionary desc=null;
		Dictionary def=null;		
		
		// Descriptions and global defaults are fetched once per session and stored; on later
		// requests they are read back into desc and def.
		if( session.getAttribute( "jrun_desc" ) == null )
		{
			mgr.getDescriptions();
			session.setAttribute("jrun_desc", mgr.getDescriptions());
		}
		else
		{
			desc=(Dictionary)session.getAttribute("jrun_desc");
		}
		if( session.getAttribute( "jrun_def" ) == null )
		{
			mgr.getGlobals();
			session.setAttribute("jrun_def", mgr.getGlobals());
		}
		else
		{
			def=(Dictionary)session.getAttribute("jrun_def");
		}

		int wc=175;
		int tw=40;
		boolean isIE = false;
		boolean isWindows = true;

		// Both flags come from the USER-AGENT header: MSIE marks Internet Explorer, and win in any
		// case marks Windows.
		isIE = (request.getHeader("USER-AGENT").indexOf("MSIE") != -1);
		isWindows = (request.getHeader("USER-AGENT").toLowerCase().indexOf("win")!=-1);
		if( !isIE )
		{
			// Non-IE browsers get a narrower width value, 30 instead of 40.
			tw = 30;
		}

		//if in edit mode turn onUnLoad into true 
		String onUnLoadFunctions = "";
		if( mode.equals( "edit" ))
		{
			// In edit mode this holds a body attribute that calls openerReload when the page
			// unloads.
			onUnLoadFunctions = "onUnLoad='openerReload();'";
		}
		
		String bodyTag="";
		String utilMsg = "";
		String tipOfTheDay = "";
		String perfMon = "";
		String ejb_minSize = "";


		out.print( "\r\n" );
	    cydarex.jrun.admin.JRunAdminHTML htmlBean;
				// The HTML bean lives in session scope; it is looked up first and only created
				// when absent, then also stored in page scope under the same name.
				htmlBean=( cydarex.jrun.admin.JRunAdminHTML ) pageContext.getAttribute( "HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE );
				if( htmlBean==null )
				{
					// The JRunAdminHTML class is loaded once and kept in jrunAdminHTMLClass; both
					// branches read the bean back from the session afterwards.
					if ( cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", (jrunAdminHTMLClass != null ? jrunAdminHTMLClass : ( jrunAdminHTMLClass = classForName( "cydarex.jrun.admin.JRunAdminHTML" ) )), javax.servlet.jsp.PageContext.SESSION_SCOPE, 209 ) )
						htmlBean=( cydarex.jrun.admin.JRunAdminHTML ) pageContext.getAttribute( "HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE );
					else
					{
						htmlBean=( cydarex.jrun.admin.JRunAdminHTML ) pageContext.getAttribute( "HTML", javax.servlet.jsp.PageContext.SESSION_SCOPE );

					}
				}
				pageContext.setAttribute( "HTML", htmlBean );
//	**************************************************

		out.print( "\r\n\r\n" );
		out.print( "\r\n\r\n" );

//	**************************************************
//	Page-specific Variables that are used across multiple files
//	**************************************************
	
	String usr = "";
	String pwd = "";
	String confPwd = "";
	String perm = "";
	String fullHTMLForm = "";
	String loopedText = "";
	
	out.print( "\r\n" );
 // Each available JVM becomes one option, with the name as both value and label.
 for( int i=0; i<jvms.length; i++ ) 
	{
		loopedText = jvms[i];
		fullHTMLForm +=	"<OPTION VALUE='"+	loopedText	+"'>"+	loopedText	+"\n"; 
	}
	
		// The multi-select is named user_perm, the same name the POST branch reads; the first
		// option has value * for all JVMs, and the others follow in list order.
		fullHTMLForm="<SELECT NAME='user_perm' CLASS='contentEdit' MULTIPLE>\n"+
		"<OPTION VALUE='*'>すべての JVM\n"+
		fullHTMLForm+"</SELECT>\n";

//	**************************************************

		/* pull the list of usernames from JRun. 
			Generate the HTML Form for selecting them. */
		out.print( "\r\n" );
 
		String[] users = zeroLen;
		String displayUsersOptions = "";
		String usersLinesOfOptions = "";
		String options="";
		String listnames = "";
		String msg = "";

		try
		{
			// Builds the user name select: every user except admin, matched without case, becomes
			// an option, and the one equal to the submitted user_name is marked SELECTED.
			if( auth.getUsers() != null )
			{
				users = auth.getUsers();
				for( int j=0; j<users.length; j++ )
				{
					options="";
					if(	(request.getParameter("user_name")	!=	null)	&&	(! request.getParameter("user_name").trim().equals("" )) )
					{
						if( JRunAdminHTML.getParameterWithEncoding( request, response, "user_name").equals( users[j] ) )
						{
							options=" SELECTED";
						}
					} 
					if( ! users[j].toLowerCase().equals( "admin" ) )
					{
						usersLinesOfOptions += "<OPTION VALUE='"+users[j]+"'"+options+">"+users[j]+"\n";
					}
				}
				// The list starts with an empty-valued prompt option, so no real user is selected
				// by default.
				listnames= "<SELECT CLASS='contentEdit' NAME='user_name' onChange='checkUser(this)';>\n<OPTION VALUE=''>ユーザ名を選択してください&nbsp;\n"+usersLinesOfOptions+"&nbsp;</SELECT>\n";
			}
			//end whether auth.getusers != null
		}
		catch( Exception e )
		{
			// A failure while listing users puts its message into msg, which is printed under the
			// form; users stays empty.
			msg = e.getMessage();
		}
			
			
		out.print( "\r\n" );

	/*
		process fields submitted by the user
	*/	
		out.print( "\r\n" );

		// Form fields are only processed on POST; a GET just shows the empty form.
		if( request.getMethod().equals("POST") )
		{
			String userList[] = zeroLen;
			if( request.getParameter( "new_user_name") != null )
			{
				usr = JRunAdminHTML.getParameterWithEncoding( request, response, "new_user_name").trim();
			}
			if( request.getParameter( "new_user_pass") != null )
			{
				pwd = JRunAdminHTML.getParameterWithEncoding( request, response, "new_user_pass" ).trim();
			}
			if( request.getParameter( "new_user_pass2" ) != null )
			{
				confPwd = JRunAdminHTML.getParameterWithEncoding( request, response, "new_user_pass2" ).trim();
			}
			if( request.getParameterValues( "user_perm") != null )
			{
				userList = JRunAdminHTML.getParameterValuesWithEncoding( request, response, "user_perm" );
			}


			// Checks run in this order: passwords must match, then must not be empty, then at
			// least one JVM must be chosen, then the name must be new. Values are trimmed first,
			// so a password of spaces counts as empty.
			if( pwd.equals( confPwd ))
			{
				if(	(pwd.equals("") )||	(	pwd	==	null)	)
				{
					msg ="ユーザのパスワードを空白に設定することはできません。空白のないパスワードを設定してください。";
				} 
				else if( userList.length != 0)
				{
					// The name is compared without case against every existing user, admin
					// included; Bob is rejected when bob exists. If listing users failed above,
					// the array is empty and nothing is flagged.
					for ( int i=0; i<users.length; i++ )
					{
						if( users[ i ].toLowerCase().equals( usr.toLowerCase() ) )
						{
							msg = "'"+escapeHtml(usr)+"' は、ユーザ名としてすでに存在しています。このユーザのアクセス権を "+
							"編集するか、別のユーザ名を選択してください。";
						}
					}
					// Only an empty msg, meaning no duplicate was found, lets the add go ahead.
					if( msg.equals( "" ))
					{
						try
						{
							// Joins the chosen JVMs with a comma after each one; choosing main and
							// dev gives main,dev, with a trailing comma, and * alone gives *,.
							for ( int i=0; i<userList.length; i++ )
							{
								perm += userList[i] + ",";
							}
							// The user is added, then given permissions, then the property manager
							// commits; an AdminException at any step stops the rest and its
							// message becomes msg.
							auth.addUser( usr, pwd );
							auth.changePermission( usr, perm );
							mgr.commit();
							msg = "'<I>"+ escapeHtml(usr) +"</I>'を新規ユーザとして追加しました。このユーザは、 JMC に初めてログインしたときに有効になります。.";
						}
						catch( AdminException e )
						{
							msg = e.getMessage();
						}
					}	// check users against new one
				}	// user permissions vals
				else 
				{
					msg = "ユーザのアクセス権を空白に設定することはできません。ユーザがアクセスすることができる JVM を指定してください。";
				}
			} 
			else
			{
				msg = "ユーザのパスワードと、確認のパスワードが一致しません。値を入力し直して、 もう一度送信してください。";
			}
		}


		out.print( "\r\n\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun Admin : 新規ユーザの追加</TITLE>\r\n" );

		// IE gets the external stylesheet; other Windows browsers get inline rules with sizes of
		// about 8 to 10pt; all other platforms get the same rules with larger sizes of about 11 to
		// 12pt.
		if( isIE ) 
		{
			out.println( "\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
		} 
		else if( isWindows)
		{
			out.print( "\r\n\t\t" );
			out.print( "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n" );
			out.print( "\r\n\t" );

		} 
		else
		{
			out.print( "\r\n\t\t" );
			out.print( "<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n" );
			out.print( "\r\n\t" );

		}
		out.print( "\r\n\t<SCRIPT SRC=\"" );
		// encodeURL can add the session ID to the link when the client does not use cookies.
		out.print( response.encodeURL("/includes/security.js") );
		out.print( "\"></SCRIPT>\r\n</HEAD>\r\n\r\n<BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0> <FORM NAME='thisForm' ACTION='" );
		// The form posts back to this same page, with the URI escaped so it cannot break out of
		// the quoted ACTION attribute.
		out.print( escapeHtml(pageURI) );
		// onSubmit passes the form to a script function named check, and the form submits only
		// when it returns true.
		out.print( "' METHOD='post' onSubmit=\"return check(this);\">\r\n<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH=450>\r\n<TR BGCOLOR='darkGray'>\r\n\t<TD WIDTH=3>&nbsp;</TD>\r\n\t<TD><DIV ID='sectHead'>新規 JMC ユーザのフォーム</DIV></TD>\r\n</TR>\r\n<TR>\r\n\t<TD COLSPAN=2><IMG SRC='" );
		out.print( response.encodeURL("/images/blueSquare_2x2.gif") );
		out.print( "' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n<TR>\r\n\t<TD WIDTH=3>&nbsp;</TD>\r\n\t<TD><DIV ID='sectDesc'>名前、パスワード、およびアクセス権など、新規ユーザの情報を入力します。<BR> ユーザのアクセス権およびパスワードを空白に設定することはできません。ユーザがすべての JVM にアクセスできるようにするには、アクセス権を「*」に設定します。 </TR>\r\n<TR>\r\n\t<TD COLSPAN=2><IMG SRC='" );
		out.print( response.encodeURL("/images/blueSquare_2x2.gif") );
		out.print( "' WIDTH='100%' HEIGHT=2></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=450>\r\n<TR>\r\n\t<TD NOWRAP>" );
		out.print( JRunAdminHTML.getFieldHeading( "名前", isIE  ) );
		out.print( "</TD>\r\n\t<TD NOWRAP>" );
		out.print( JRunAdminHTML.getFieldHeading( "値", isIE  ) );
		out.print( "</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;新規ユーザ名</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;<INPUT CLASS='contentEdit' TYPE='text' NAME='new_user_name' VALUE='" );
		// The submitted name is escaped and put back into the field, so it stays filled after an
		// error; the password fields are always left blank.
		out.print( escapeHtml(usr) );
		out.print( "' SIZE=30></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;パスワード</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;<INPUT CLASS='contentEdit' TYPE='password' NAME='new_user_pass' SIZE=30></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;確認パスワード</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;<INPUT CLASS='contentEdit' TYPE='password' NAME='new_user_pass2' SIZE=30></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;アクセス権</TD>\r\n\t<TD NOWRAP CLASS='contentList'>&nbsp;" );
		out.print( fullHTMLForm );
		out.print( "</TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD COLSPAN=2><BR>&nbsp;<INPUT CLASS='button' TYPE='submit' VALUE='ユーザの追加'></TD>\r\n</TR>\r\n<TR VALIGN='center'>\r\n\t<TD COLSPAN=2 ALIGN='center'><BR><DIV ALIGN='center' STYLE=\"COLOR : red; FONT-WEIGHT : bold;\">" );
		// msg is written as it is, because some messages hold markup such as the italic tags
		// around an added user name.
		out.print( msg );
		out.print( "</DIV></TD>\r\n</TR>\r\n</TABLE>\r\n</FORM>\r\n\r\n\r\n\r\n\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n" );


		} catch (Throwable t) {
			// ServletException, IOException and RuntimeException are rethrown unchanged; any other
			// Throwable goes to handleException, whose result is thrown.
			if (t instanceof javax.servlet.ServletException) {
				throw (javax.servlet.ServletException) t;
			}
			if (t instanceof java.io.IOException) {
				throw (java.io.IOException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(t, pageContext);
		} finally {

      // Runs on every way out of the try, including both early returns, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(pageContext);

		}

	}
	
	// escapes text that is written into the HTML page
	private static String escapeHtml(String s) {
		// Replaces the five characters that are special in HTML text and attributes with entities
		// and copies the rest; a<b gives a&lt;b and O'Neil gives O&#39;Neil. s must not be null,
		// since s.length() is called on it.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '&': buf.append("&amp;"); break;
				case '\'': buf.append("&#39;"); break;
				case '"': buf.append("&quot;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}



	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need not
	 * declare or catch it.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Null until the first bean creation sets it; later requests reuse the loaded class without
     * calling classForName again.
     */
    static Class jrunAdminHTMLClass;


}
