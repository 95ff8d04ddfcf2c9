import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__webserver__jwsSettings2ejsp1e extends cydarex.jrun.jsp.HttpJSPServlet
    implements cydarex.jrun.jsp.JRunJspPage
{
  private javax.servlet.ServletConfig _jrun_servletConfig;
  private javax.servlet.ServletContext _jrun_servletContext;
  private Object aspfunkControl = this;
  private javax.servlet.jsp.JspFactory _jrun_factory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static final String __dependencies[];
  private static final long __times[];
  public String[] __getDependencies() { return __dependencies; }
  public long[] __getLastModifiedTimes() { return __times; }

  public int __getTranslationVersion() { return 14; }

  static {
    // Parallel to __times: each dependency path pairs with the timestamp at the same index, and
    // both arrays end with a null / 0L entry, so any entry added here needs its matching time in
    // the same position.
    __dependencies = new String[] {
      "/jvm/webserver/jwsSettings.jsp",
      "/includes/setVars.inc",
      "/includes/JRunAdmin.css",
      "/includes/JRunAdmin_nonWin.css",
      "/includes/properties_display.inc",
      null
    };
    __times = new long[] {
      968409198000L,
      968842914000L,
      967400888000L,
      967400888000L,
      968628867000L,
      0L
    };
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws javax.servlet.ServletException, IOException {
    // The servlet config and context are fetched once, on the first request, and kept in fields.
    if (_jrun_servletConfig == null) {
      _jrun_servletConfig = getServletConfig();
      _jrun_servletContext = _jrun_servletConfig.getServletContext();
    };
    response.setContentType("text/html; charset=SJIS");

    // Uses an 8192-byte buffer with autoflush, and the page takes part in the session.
    // setContentType is called first so the writer uses SJIS.
    javax.servlet.jsp.PageContext pageContext = _jrun_factory.getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.http.HttpSession session = pageContext.getSession();

    Throwable i_x = null;
    try {
      
	out.print("\r\n\r\n" );
      cydarex.jrun.LogManager.getLogger("jmc");
      
/////////////////////////////////////////////////////
// Retrieve the Config & PropMgr objects from session

           cydarex.jrun.admin.JRun30Configuration jrunConfig = null;
           cydarex.jrun.admin.JRun30PropertyManager thisPM = null;
           
           // Retrieve or setup the Config and PropertyManager objects and set to the current HTTP session
           try {   
	           // The Config and PropMgr objects are created once per session and then reused. If
	           // creation throws, the message is logged and jrunConfig/thisPM stay null.
	           if (session.getAttribute("Config") == null) {
                	jrunConfig = (cydarex.jrun.admin.JRun30Configuration) cydarex.jrun.admin.Configuration.getConfiguration("JRun30");
	                jrunConfig.setJRunRoot((String) getServletContext().getAttribute("jrun.rootdir"));
        	        session.setAttribute("Config", jrunConfig);
	            } else {
                	jrunConfig = (cydarex.jrun.admin.JRun30Configuration) session.getAttribute("Config");
	            } // if
        	    if (session.getAttribute("PropMgr") == null) {
                	thisPM = (cydarex.jrun.admin.JRun30PropertyManager)jrunConfig.getPropertyManager();
	                session.setAttribute("PropMgr", thisPM);
        	    } else {
                	thisPM = (cydarex.jrun.admin.JRun30PropertyManager) session.getAttribute("PropMgr");
	            } // if
       	   } catch (Exception e) {
             System.err.println (e.getMessage());
	   } // try
	   
	   
//////////////////////////////////////////
// Setup an Authentication Object
           cydarex.jrun.admin.Authentication authentication = null;

           try {
                // On failure, the message is written into the page and authentication stays null.
                authentication = jrunConfig.getAuthentication (session);
           } catch (Exception e) {
                out.println (e.getMessage());
                e.printStackTrace();
           }


///////////////////////////////
// Check JVM for Java 2 and EJB Support
           int isJava12 = 1; // assume java 1.2 
           String jvmver = System.getProperty("java.version"); // get java version

           try {
              // major is digits before first period. We assume that this will be 1           
              int p1 = jvmver.indexOf(".");
              // Worked example: "1.3.1" gives p1=1, major=1, p2=3, minor=3, so isJava12=1. "1.1"
              // has no second period, so p2 becomes the length, minor=1 and isJava12=0. A version
              // with no period makes p1 -1, substring(0,-1) throws, and the catch falls back to 1.
              Integer major = new Integer(jvmver.substring(0, p1)); // skip decimal point
              // minor is digits before next period, if any.  If no other times, take the rest of the string.
              int p2 = jvmver.indexOf('.', p1+1);
              // With no second period the minor number runs to the end of the string.
              if (p2==-1)  p2 = jvmver.length();
              Integer minor = new Integer(jvmver.substring(p1+1, p2)); // skip decimal point
              // Java 2 is anything better than version 1.2
              if( minor.intValue()  >= 2 || !System.getProperty("java.version").startsWith("1.") ) {
                isJava12 = 1;
              } else {
                isJava12 = 0;
              } // if
           } catch( Exception e ) {
                // Any parse failure, including a non-numeric part, assumes Java 2 so the Ejipt
                // probe still runs.
                isJava12 = 1;        
                System.err.println ("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
           } // try


           // Check for Ejipt's Existence
            int eiptExists = 0;  // DeployAdmin class to access Ejipt
            // The class probe is only attempted when Java 2 was detected or assumed. Otherwise
            // eiptExists stays 0.
            if( isJava12==1 ) { // Ejipt works for Java 2+ only
              try {
                Class ejiptTest = Class.forName( "cydarex.ejipt.tools.DeployAdmin" );
                eiptExists = 1;
              } catch ( Exception e ) {
                // Exception when Ejipt does not exist
        	  	System.err.println ( "JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+e.getMessage() );
              } // try
            } // if

           // If JRun Professional - do not use Ejipt code
           String jrunSerialNumber = "";
           String productName = "";
           // A null property leaves jrunSerialNumber as "". Note that productName only holds the
           // serial value here.
           if ((productName = thisPM.getPropertyValue ("serial", "serial.serial_number")) != null) {
              jrunSerialNumber = productName;
           }
           
           // Serials shorter than six chars skip this check. The sixth char (index 5), compared
           // case-insensitively with "p", turns Ejipt support off even when the class was found.
           if (jrunSerialNumber != null && jrunSerialNumber.length() >= 6)  {
               if (jrunSerialNumber.substring(5,6).toLowerCase().equals("p")) {
                    eiptExists = 0;
                    System.err.println ("EJB サポートは、JRun Enterprise でのみ有効です。");
               }
          }
              
              // If Ejipt exists in the classpath, initialize
              if( eiptExists == 1 ) {
               // The EJB configuration is created once per session and reused afterwards. The else
               // branch only reads it back.
               if (session.getAttribute("EjbConfig") == null) {
                    session.setAttribute("EjbConfig", jrunConfig.getEjbConfiguration());
                } else {
                    cydarex.jrun.admin.EjbConfiguration ejbConfig = (cydarex.jrun.admin.EjbConfiguration) session.getAttribute("EjbConfig");
                } // if


              } // if

          String thisPage = request.getRequestURI();
          String thisPageQuerystring = (request.getQueryString() == null) ? "" : request.getQueryString();

          // Any unauthenticated request is redirected unless it targets a login.jsp page or a path
          // containing /installer/. Everything after this runs only in the else branch.
          if( !authentication.isAuthenticated() && 
              request.getServletPath().endsWith("login.jsp") == false &&
              request.getServletPath().indexOf("/installer/")==-1 ) {
            String jrunMsg = "";
            // jrun_msg stays empty only when the URI starts with /index.jsp. Every other page
            // passes "2".
            if( !thisPage.startsWith( "/index.jsp" ) ) {
              jrunMsg = "2";
            }

	// A manual 302 with a Location header is used instead of sendRedirect. No page body is written
	// on this path.
	response.setStatus( HttpServletResponse.SC_MOVED_TEMPORARILY );
	// jrun_ref carries the original URI plus query so the login page can return here. The "?" is
	// appended even when the query is empty, e.g. "/x.jsp?".
	response.setHeader( "Location", response.encodeRedirectURL( "/security/login.jsp?jrun_msg="+jrunMsg+"&jrun_ref="+java.net.URLEncoder.encode( thisPage+"?"+thisPageQuerystring ) ) );

          } else {
           
           // Process JVM Selection
           boolean isAdminUser = false;
           
           if (authentication.getUserName() != null) {
           	if( authentication.getUserName().toLowerCase().equals("admin") ) {
            		isAdminUser = true;
            	} // if
            } // if

	    
	   // Starts as an empty array so the match loop below simply finds nothing if the lookup
	   // throws.
	   String[] jvms = new String[0];  // set to prevent execution errors
	           try {	   
          	      jvms = authentication.getAvailableJvms();
                    } catch (Exception exp) {
              		System.out.println(exp.getMessage());
            }
          String thisHost = java.net.InetAddress.getLocalHost().getHostName();
          String errorPage = "/index.jsp";
          String tabDir = "";
          String jvmName = "";
          String webappName = "";
          String reference = "";
          String thisVirtualServer = "";
          String jsCallFunction = "";
          String propValue = "";
          String jsAlert = "";
          String encodedJsAlert = "";
          String projectName = "";
          String jrunEjb = "";
          
          // Get URL Parameters

          if( request.getParameter( "jrun_ref" ) != null ) {
            reference = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding (request, response, "jrun_ref").trim();
            
          } // if
          
          if( request.getParameter( "jrun_a" ) != null ) {
            tabDir = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding (request, response, "jrun_a").trim();
          } // if
          
          if( request.getParameter( "jrun_m" ) != null ) {
            thisVirtualServer = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding (request, response, "jrun_m").trim();
          } // if
          
          if( request.getParameter( "jrun_j" ) != null ) {
            jvmName = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding (request, response, "jrun_j").trim();
          } // if
          
          if( request.getParameter( "jrun_wa" ) != null ) {
            webappName = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding (request, response, "jrun_wa").trim();
          } // if
          
          if( request.getParameter( "jrun_p" ) != null ) {
            propValue = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
          } // if
          
          if( request.getParameter( "jrun_jsCallFunction" ) != null ) {
            jsCallFunction = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
          } // if
          
          if( request.getParameter( "jrun_jsAlert" ) != null ) {
            jsAlert = request.getParameter( "jrun_jsAlert" ).trim();
          } // if
          
          if( request.getParameter( "jrun_encoded_jsAlert" ) != null ) {
            // The URL-decoded text is turned back into raw bytes with ISO-8859-1 and reread as
            // SJIS, which recovers multibyte text that was decoded one byte per char.
            encodedJsAlert = new String(cydarex.jrun.util.HTMLTools.urlDecode (request.getParameter( "jrun_encoded_jsAlert" ) ).getBytes("ISO-8859-1"), "SJIS").trim();        
          } // if
          

          if( request.getParameter( "jrun_jar" ) != null ) {
            projectName = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
          } // if

          if( request.getParameter( "jrun_ejb" ) != null ) {
            jrunEjb = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
          } // if

          // Only the part before the first '|' is kept, e.g. "default|admin" becomes "default".
          if( jvmName.indexOf("|") != -1 ) {
            jvmName = new java.util.StringTokenizer(jvmName,"|").nextToken(); // Keep only the first JVM name
          } // if
          
          String jvmParam = "jrun_j="+jvmName;
          
          // Determine if valid jvm
          if( authentication.getUserName() != null && 
              ( isAdminUser == false && jvmName.equals("") == false ) ) {
            boolean matchJVM = false;
            for( int i=0; i < jvms.length; i++) {
              if( jvms[i].equals(jvmName) ) {
                matchJVM = true;
              } // if
            } // for
	    
	    // "serial" is rejected even when it appears in the JVM list.
	    if( jvmName.equals("serial") ) {
	      	matchJVM = false; // always force the error redirection for this one
	    }//if
	    
            if( !matchJVM ) {
              // redirect on invalid JVM
              response.sendRedirect( "/jvmError.jsp"  );
              // Returns right after sendRedirect so none of the page is written to the committed
              // response.
              return;
            } // if
          } // if
          String listKey = "";
          String description = "";
          
          // Check for property value modification from edit page
          String persistProp = "";
          String propSet = "";
          
          if( request.getParameter( "jrun_propSet" ) != null ) {
            propSet = cydarex.jrun.admin.JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
          } // if
          
          java.util.Vector vList = new java.util.Vector();
          java.util.Vector filterList = new java.util.Vector();
          java.util.Vector skipKeyList = new java.util.Vector();
          String validCheck = "";
          boolean enforceDateChange = false;
          java.util.Vector wizList = null;
          java.util.Vector wizList2 = null;
          
          java.util.Dictionary dict;
          // Descriptions and globals are cached in the session on first use. Later requests reuse
          // the cached Dictionary objects rather than asking thisPM again.
          if( session.getAttribute("jrun_desc") == null ) {
            dict = thisPM.getDescriptions(); // if not in session, get it
            session.setAttribute( "jrun_desc", thisPM.getDescriptions() );
          } else {
            dict = (java.util.Dictionary) session.getAttribute("jrun_desc");
          } // if
          
          java.util.Dictionary globals;
          if( session.getAttribute("jrun_def") == null ) {
            globals = thisPM.getGlobals();
            session.setAttribute( "jrun_def", thisPM.getGlobals() );
          } else {
            globals = (java.util.Dictionary) session.getAttribute("jrun_def");
          } // if
          
          // For NS, the width columns are greater
          int w = 175;
          int h = 40;
          
          // Determine browser agents for logic
          boolean isIE = false;
          boolean isWin = true;
          // The "MSIE" test is case-sensitive, while the "win" test lowercases the header first.
          if( request.getHeader("USER-AGENT").indexOf( "MSIE" ) != -1 ) {
            isIE = true;
          } // if
          if( request.getHeader("USER-AGENT").toLowerCase().indexOf( "win" ) == -1 ) {
            isWin = false;
          } // if
          if( isIE == false ) {
            // Non-IE browsers get h = 30 instead of 40.
            h = h - 10;
          } // if
          
          // These are the universal vars to all included JSP pages
          String header = "";
          String styleClassBody = "";
          String onLoadVal = "";
          String emmieHistory = "";
          String stateVarString = "";
          String stateVarHiddens = ""; // Used internally
          
          // The edit tab reloads its opener window when it is closed.
          if( tabDir.equals("edit") ) {
            styleClassBody = "onUnLoad='openerReload();'";
          } // if
          
          String validationError = "";
          String iconDir = "";
          String iconSrc = "";
          
          String href1 = "";
          String href2 = "";
          String href3 = "";
          String href4 = "";
          String href5 = "";
          
/////////////////////////////////////////////////////////////////////////////////////////////////////
// This page handles property display and property editing
////////////////////////////////////////////////////////////////////////////////////////////////
out.print("\r\n" );
  // Setup the class that will be used for JRunAdminHTML method calls
  cydarex.jrun.admin.JRunAdminHTML HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
  if (HTML == null)
  {
    // Whether getAndSetBean created the bean or not, the session attribute is read back, so HTML
    // is the session-scoped instance.
    if(cydarex.jrun.jsp.JRunJSPStaticHelpers.getAndSetBean( pageContext, "HTML", classForName("cydarex.jrun.admin.JRunAdminHTML"), PageContext.SESSION_SCOPE, 209 ))
      HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
    else
      HTML = (cydarex.jrun.admin.JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
  };
  // Also exposes the bean at page scope under the same name.
  pageContext.setAttribute("HTML", HTML);
out.print("\r\n\r\n" );
out.print("\r\n\r\n" );
    
    
    
    // Initialize label name
    String thisName = "JRun Web サーバー";
    
    // Set the description label
    String thisDesc = "この設定によって、JRun に付属の Web サーバーを調整することができます。このサーバーは、HTTP サーバーが 1 台で十分である開発環境で使用されます。";
    String thisDescNC = "さまざまな編集を行います。";
  
  // Set String array for table column names
  String[] columns = new String[0]; // allocate memory for the array
  
  // Set the property display type.
  int type = 0;

    
    // Set up page specific key lists
    listKey = "web."; // Specify top key
    vList.addElement( listKey );
    filterList.addElement( "servlet.services" ); // Add filter keys
    

      // Expands the "web." root into the final key list for this JVM, applying the
      // "servlet.services" filter and the (empty) skip list.
      vList = cydarex.jrun.admin.JRunAdminHTML.getFinalKeyList( jvmName, vList, filterList, skipKeyList, thisPM );
    
out.print("\r\n\r\n" );
// Set breadcrumb
  String arrows = "";
  // The breadcrumb is only built for a web application. The display-name property replaces the raw
  // name only when it is non-blank.
  if( !webappName.trim().equals("") ) {
    // Get friendly name
    String webappDashboard = "> Web Applications";
    String displayName = webappName;
    
    // override with display name
    String dName = thisPM.getPropertyValue( jvmName, "web-app.display-name" );
    if( dName != null ) {
      if( !dName.trim().equals("") ) {
        displayName = dName;
      } // if
    } // if
    
    arrows = webappDashboard + " > " + displayName;
  } // if
out.print("\r\n\r\n" );
  // Saving happens only on a POST to the edit tab. A GET to edit just renders the form.
  if( tabDir.equals("edit") && request.getMethod().equals("POST") ) {
    if( type==0 ) {
      // With type 0, server-side validation runs first, and an empty string means the input
      // passed.
      validationError = cydarex.jrun.admin.JRunAdminHTML.validate( request, response );
    } // if
    
    if( validationError.equals("") ) {
      String completed = "";
      completed = cydarex.jrun.admin.JRunAdminHTML.setValues( type, jvmName, webappName, thisPM, listKey, request, response, enforceDateChange );
      // setValues returns "" on success. In that case the browser is sent to the closer page; any
      // other text is shown as errors.
      if( completed.equals("") ) {
        response.sendRedirect( "/properties/closer.jsp" );
      } else {
        // The error text goes inside a JS double-quoted string within a single-quoted onLoad
        // attribute. Backslashes become '/', CRLF becomes a literal \r\n escape, ' becomes `, and
        // " and & become Unicode escapes, so neither the string nor the attribute is cut short.
        onLoadVal = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + cydarex.jrun.admin.JRunAdminHTML.searchAndReplace( cydarex.jrun.admin.JRunAdminHTML.searchAndReplace( cydarex.jrun.admin.JRunAdminHTML.searchAndReplace( cydarex.jrun.admin.JRunAdminHTML.searchAndReplace( cydarex.jrun.admin.JRunAdminHTML.searchAndReplace( completed, "\\", "/" ), "\r\n", "\\r\\n" ), "'", "`" ), "\"", "\\u0022" ), "&", "\\u0026" ) + "\\n\\n" + "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
      } // if
    } else {
      onLoadVal = "showUpdateErrors(\"" + validationError + "\")";
    } // if
  } // if
out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n" );
  if( isIE ) {
    out.println("	<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
  } else {
    if( isWin ) {
out.print("\r\n                " );
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 8pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH :70px;\r\n   	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n	FONT-SIZE : 9pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n" );
out.print("\r\n        " );
    } else {
out.print("\r\n                " );
out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n	TEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n	FONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n	FONT-WEIGHT : bold;\r\n	LINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   	FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n	FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n	FONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n	FONT-FAMILY : courier,verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 10pt;\r\n	FONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n	\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n	FONT-FAMILY : times,verdana,arial,helvetica;\r\n	FONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px;}\r\n	\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n	FONT-FAMILY : verdana,arial,helvetica;\r\n	FONT-SIZE : 11pt;  }\r\n	\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n	COLOR : white;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n	TEXT-ALIGN : left;\r\n	COLOR : red;\r\n	FONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt;\r\n	FONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n	FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n	FONT-SIZE : 7pt;\r\n	TEXT-INDENT : 0px;\r\n	LINE-HEIGHT : 15px; }\r\n.buttons  {	WIDTH:70px;\r\n   	FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   	FONT-FAMILY : arial,sans-serif;\r\n   	FONT-WEIGHT : normal;\r\n   	FONT-STYLE : normal;\r\n   	TEXT-INDENT : 0px;\r\n   	LINE-HEIGHT : 17px; }\r\n	\r\n</STYLE>\r\n\r\n" );
out.print("\r\n        " );
    } // if
  } // if
out.print("\r\n" );
  if( tabDir.equals("edit") ) {
out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> " );
  } // if
out.print("\r\n        " );
  
  // Use the system identification as display name if it is populated
  String propName = "";
  
  // Prefers the jrun.server.displayname property. A null or blank value falls back to jvmName.
  propName = thisPM.getPropertyValue( jvmName, "jrun.server.displayname" );
  
  if( propName == null ) {
    propName = jvmName; // If no system identification, use the JVM name
  } else {
    if( propName.trim().equals("") ) {
      propName = jvmName; // If no system identification, use the JVM name
    } // if
  } // if
  
out.print("\r\n        <SCRIPT SRC=\"" );
out.print(response.encodeURL("/includes/JS_functions.js"));
out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('" );
out.print(jsEscape(jvmName));
out.print("') + '&jrun_section=' + escape('" );
out.print(thisName);
out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n" );
  // The comma joins the two calls, e.g. onLoad='showUpdateErrors("..."),setEditHeader();'. Without
  // an error, only setEditHeader() runs.
  if( !onLoadVal.equals("") ) {
    onLoadVal += ",";
  } // if
  
  header = "onLoad='"+onLoadVal+"setEditHeader();'";
out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 " );
out.print(header);
out.print(" " );
out.print(styleClassBody);
out.print(">\r\n\r\n" );
  if( tabDir.equals("edit") ) {
out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"" );
out.print( htmlEscape(thisPage) );
out.print("?jrun_a=edit&jrun_j=" );
out.print(htmlEscape(jvmName));
out.print("&jrun_wa=" );
out.print(htmlEscape(webappName));
out.print("\" METHOD=\"post\">\r\n        " );
    // columns is empty for this page, so the edit view falls through to the plain getValues call
    // in the else branch.
    if( columns.length != 0 ) {
      // Get display names for each column
      String headerTR = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
      if( type == 5 ) {
        headerTR = "";
      } // if
      
      String cols = "4";
      
      int col;
      // The widest column is the last one, or the second to last for type 2.
      for( col=0; col<columns.length; col++ ) {
        String width = "";
        
        if( type == 2 ) {
          if( col == columns.length-2 ) {
            width = " WIDTH='100%'";
          } // if
        } else {
          if( col == columns.length-1 ) {
            width = " WIDTH='100%'";
          } // if
        } // if
        
        
        // Names ending in a space are left out of the header row but are still counted in col.
        if( !columns[col].endsWith(" ") ) {
          headerTR += "<TD NOWRAP" + width + "><P>&nbsp;" + columns[col] + "&nbsp;</P></TD>\n"; // one space to prevent disappearing
        } // if
      } // for
      
      // cols is the COLSPAN. The extra column accounts for the delete cell, which type 2 and type
      // 5 do not add. For example, 3 columns give "4".
      if( type == 2 || type == 5 ) {
        cols = col + "";
      } else {
        cols = (col + 1) + "";
      } // if
      
      headerTR = "<TR BGCOLOR='#e1e8c8'>\n" +
                        headerTR +
                        "</TR>\n";
out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=" );
out.print( cols );
out.print(" VALIGN=bottom><P CLASS='highlight'>" );
out.print(thisDescNC);
out.print("</P></TD>\r\n                </TR>\r\n                " );
out.print(headerTR);
out.print("\r\n                " );
out.print(
                cydarex.jrun.admin.JRunAdminHTML.getValues( type, vList, jvmName, webappName, dict, globals, thisPM, thisPage, listKey,
                true, request, response, propValue, validationError )
              );
out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= " );
out.print(cols);
out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        " );
 } else {
out.print("\r\n\r\n                " );
out.print( cydarex.jrun.admin.JRunAdminHTML.getValues( type, vList, jvmName, webappName, dict, globals, thisPM, thisPage, listKey,
              true, request, response, propValue, validationError )
            );
out.print("\r\n\r\n        " );
    } // if
out.print("\r\n\r\n        </FORM>\r\n\r\n" );
  } else {
out.print("\r\n\r\n        " );
  // Set column headers
  String headerTR = "";
  String cols = "4";

  headerTR = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
  
  if( columns.length != 0 ) {
    int col;
    for( col=0; col<columns.length; col++ ) {
      String width = "";
      
    if( type != 3 && type != 6) {
      if( col == columns.length-1 ) {
        width = " WIDTH='100%'";
      } // if
    } else {
      if( col == columns.length-5 ) {
        width = " WIDTH='100%'";
      } // if
    } // if
      
      // Names ending in &nbsp; are hidden from the display header, and asterisks are stripped from
      // the shown names.
      if( !columns[col].endsWith("&nbsp;") ) {
        columns[col] = cydarex.jrun.admin.JRunAdminHTML.searchAndReplace( columns[col], "*", "" ); // Remove asterisk
        headerTR += "<TD VALIGN='bottom' NOWRAP" + width + "><P CLASS='small'>&nbsp;" + columns[col] + "</P></TD>\n"; // one space to prevent disappearing
      } // if
    } // for

    // For type 3, COLSPAN is col-2, e.g. 5 columns give "3". Other types use col+1 to cover the
    // leading 30px cell.
    if( type == 3 ) {
      cols = (col-2) + "";
    } else {
      cols = (col+1) + "";
    } // if
  } else {
    // The default header gives three labelled columns plus the spacer, which matches the cols
    // value of "4".
    headerTR +=  "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n" +
                         "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n" +
                         "<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n";
  } // if
  
  headerTR = "<TR BGCOLOR='#e1e8c8'>\n" +
                    headerTR +
                    "</TR>\n";
out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                " );
  // Looked up again here with the same fallback rule, so the view header reflects the property at
  // this point.
  propName = "";
  
  propName = thisPM.getPropertyValue( jvmName, "jrun.server.displayname" );
  
  if( propName == null ) {
    propName = jvmName; // If no system identification, use the JVM name
  } else {
    if( propName.trim().equals("") ) {
      propName = jvmName; // If no system identification, use the JVM name
    } // if
  } // if
out.print(" <TD HEIGHT=30 COLSPAN=" );
out.print(cols);
out.print(" VALIGN='bottom'><P CLASS='highlight'><B>" );
out.print(htmlEscape(propName));
out.print(" " );
out.print(htmlEscape(arrows));
out.print(" > " );
out.print(thisName);
out.print("</B> <BR><BR>" );
out.print(thisDesc);
out.print("</P></TD>\r\n                        </TR>\r\n                        " );
out.print(headerTR);
out.print("\r\n                        " );
out.print(
              cydarex.jrun.admin.JRunAdminHTML.getValues( type, vList, jvmName, webappName, dict, globals, thisPM, thisPage, listKey )
            );
out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        " );
String checkAdd = "";
          // The key combines the user, the JVM and the section name with spaces replaced by '_'.
          // For example, user "admin" and JVM "default" give admin.jmcLink.default.JRun_Web_サーバー.
          // Any value present ticks the box.
          if( thisPM.getPropertyValue( "admin", authentication.getUserName()+".jmcLink."+jvmName + "." + cydarex.jrun.admin.JRunAdminHTML.searchAndReplace(thisName," ","_") ) != null ) {
            checkAdd = " CHECKED";
          } // if
          
out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' " );
out.print(checkAdd);
out.print(" onClick='addToWelcomePage(\"" );
out.print(jsEscape(jvmName));
out.print("\", \"" );
out.print(jsEscape(webappName));
out.print("\", \"" );
out.print(thisName);
out.print("\", \"" );
out.print(jsEscape(thisPage));
out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        " );
out.flush();
 pageContext.include("/includes/copyright.html");
out.print("\r\n" );
  } // if
out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n" );
out.print("\r\n\r\n\r\n\r\n" );
        } // if, not redirected to login
    }
    catch (Throwable t) { i_x = t; }
    finally
    {
      try {
        // Any Throwable from the page is rethrown. ServletException, IOException and
        // RuntimeException keep their type, and anything else is converted by handleException.
        if( i_x instanceof ServletException )
          throw (ServletException) i_x;
        else if( i_x instanceof IOException )
          throw (IOException) i_x;
        else if( i_x instanceof RuntimeException )
          throw (RuntimeException) i_x;
        else if( i_x != null )
          throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException( i_x, pageContext );
      } finally {
        // The inner finally releases the page context whether or not something was rethrown.
        _jrun_factory.releasePageContext( pageContext );
      }
    }
  }

  /**
   * Returns null for null input. Escapes the five HTML-significant characters, including the
   * single quote, so the result can go into single- or double-quoted attributes.
   */
  private static String htmlEscape(String s) {
    if (s == null) return s;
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
   * Returns null for null input. Every other string is escaped one char at a time as described
   * below.
   */
  private static String jsEscape(String s) {
    if (s == null) return s;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ' ' || c == '.' || c == '_' || c == '-' || c == '/') {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
      }
    }
    return sb.toString();
  }

  /**
   * Turns a missing class into NoClassDefFoundError, so callers need not handle a checked
   * exception.
   */
  static Class classForName(String name) {
    try { return (Class) Class.forName(name); }
    catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}
