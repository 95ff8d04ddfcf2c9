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
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__jvm__appMappings2ejsp14 extends HttpJSPServlet implements JRunJspPage {

      private ServletConfig config;
      private ServletContext application;
      private Object page = this;
      private JspFactory jspFactory = JspFactory.getDefaultFactory();
      /**
       * These are parallel arrays: each path matches the time at the same index, and both end with
       * a null/0 entry.
       */
      private static final String dependencies[] = {"/jvm/appMappings.jsp","/includes/setVars.inc","/includes/JRunAdmin.css","/includes/JRunAdmin_nonWin.css","/includes/properties_display.inc",null};
      private static final long lastModifiedTimes[] = {967400888000L,968842914000L,967400888000L,967400888000L,968628867000L,0L};
      public String[] __getDependencies() {
        return dependencies;
      }

      public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
      }

      public int __getTranslationVersion() {
        return 14;
      }

      public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        // Local variable definitions
        //
        JRun30Configuration jrunConfig = null;
        JRun30PropertyManager propMgr = null;
        EjbConfiguration ejbConfig = null;
            String _logName = "jmc";
            final String LOGIN_PATH = "/security/login.jsp";
        String[] jvms = new String[0];
        Vector finalKeyList = null;
        String popencoded = "";
        String jvm = "";
        String webapp = "";
        String jsCallFunction = "";
        String jsAlert = "";
        String jar = "";
        String ejb = "";
        String action = "";
        boolean isAdmin = false;
        String onUnload = "";
        String onLoad = "";
        String validationErrors = "";
          JRunAdminHTML HTML = null;
        final String HTML_CALL = "HTML";
        String prefix = null;
        String title = null;
        String blurb = null;
        String tblDescript = null;
        String colDescript[] = null;
        String encoding = "SJIS";

        // The config and application are fetched on the first request and kept in fields after
        // that.
        if (config == null) {
          config = getServletConfig();
          application = config.getServletContext();
        }
        // The charset is set before the writer is obtained, and it must match the encoding used to
        // decode jrun_encoded_jsAlert.
        response.setContentType("text/html; charset=" + encoding);
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        HttpSession session = null;
        java.lang.Throwable pageException = null;
        // The page takes part in a session, uses an 8192-byte buffer and flushes automatically.
        // The session is therefore never null below.
        pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();
        session = pageContext.getSession();
        try {
        try {
            out.print("\r\n\r\n");
            LogManager.getLogger(_logName);
            try {
            // The configuration and property manager are built once per session and then reused. A
            // failure here is only logged, so later use of jrunConfig or propMgr may find them
            // null.
            if ( session.getAttribute("Config") == null )
            {
                    jrunConfig = (JRun30Configuration)Configuration.getConfiguration("JRun30");
                jrunConfig.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
                session.setAttribute("Config", jrunConfig);
            }
            else
            {
                jrunConfig = (JRun30Configuration) session.getAttribute("Config");
            }


            if ( session.getAttribute("PropMgr") == null )
            {
                propMgr = (JRun30PropertyManager)jrunConfig.getPropertyManager();
                session.setAttribute("PropMgr", propMgr);
            }
            else
            {
                propMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
            }

            }
            catch ( Exception e ) { System.err.println(e.getMessage()); }

            Authentication auth = null;
            try
            {
                auth = jrunConfig.getAuthentication(session);
            }
            catch ( Exception e ) {
                out.println(e.getMessage());  e.printStackTrace();
            }
                boolean jvm12 = false;
                String jVer=System.getProperty("java.version");
                try{
              // Only the part after the first dot is compared. For "1.2.2": fPos=1, sPos=3, jv2=2,
              // so 1.2+ features are on. For "1.3": there is no second dot, sPos falls back to the
              // length, and jv2=3. The major number is parsed but never checked.
              int fPos=jVer.indexOf(".");
              Integer jv1 = new Integer(jVer.substring(0,fPos));
              int sPos=jVer.indexOf('.',fPos+1);
              if(sPos==-1) sPos=jVer.length();
              // Minor version number decides 1.2+ support
              Integer jv2 = new Integer(jVer.substring(fPos+1,sPos));
              if (jv2.intValue() >= 2 || !System.getProperty("java.version").startsWith("1.")) jvm12 = true;
                }catch (Exception e){
                    System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。");
                    jvm12 = true;
                }
                boolean ejbLib = false;
                if(jvm12){
                try {
                   // This only probes whether the class can be loaded. Any failure leaves ejbLib
                   // false, and EJB session state is then never touched.
                   Class.forName("cydarex.ejipt.tools.DeployAdmin");
                   ejbLib = true;
                }
                catch(Exception ex) {
                   System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。>>"+ex.getMessage());
                }
                }
            String ejbField = "";

            String fullSernum = propMgr.getPropertyValue("serial", "serial.serial_number");
            // The sixth character (index 5) of the serial number selects the edition. "ABCDEp123"
            // gives "p", which turns EJB support off even when the class was found. Serials
            // shorter than 6 characters skip this check.
            if(fullSernum != null && fullSernum.length() >= 6) {
                String sernumSub = fullSernum.substring(5, 6);
                String serverType = "";
                if (sernumSub != null) serverType = sernumSub.toLowerCase();
                if(serverType.equals("p")) {
                   ejbLib = false;
                   System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
                }
            }

            if(ejbLib ) {

                  // When the EJB configuration is first created, it is stored in the session but
                  // not in ejbConfig. ejbConfig is set only on later requests.
                  if( session.getAttribute("EjbConfig") == null ) {
                     session.setAttribute("EjbConfig", jrunConfig.getEjbConfiguration());
                  }
                  else {
                        ejbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
                  }
            }
            String requestedResource = request.getRequestURI();
            String requestedQueryString = ( request.getQueryString() == null ? "" : request.getQueryString() );
            // Unauthenticated requests are sent to the login page, except login.jsp itself and
            // installer pages, which would otherwise loop. auth is used here without a null check,
            // so getAuthentication must have succeeded.
            if( ! auth.isAuthenticated() && ! request.getServletPath().endsWith("login.jsp") && request.getServletPath().indexOf("/installer/") == -1)
            {
                String jrun_msg = "";
                // An empty jrun_msg is sent only for index.jsp. Every other page passes "2" so the
                // login page can show a different message.
                if( ! requestedResource.startsWith("/index.jsp") ) jrun_msg = "2";
                response.setStatus(response.SC_MOVED_TEMPORARILY);
                response.setHeader(
                    "Location",
                    response.encodeRedirectURL( LOGIN_PATH +"?jrun_msg=" + jrun_msg + "&jrun_ref=" +
                    URLEncoder.encode(requestedResource + "?" + requestedQueryString) )
                );
                // Nothing has been written to the page yet beyond whitespace, so the status and
                // Location header can still be set.
                return;
            }
            // Convert to booleans for easy processing
            isAdmin = ( auth.getUserName() != null && (auth.getUserName()).toLowerCase().equals("admin") ? true : false );
            // Check if this user has access to the JVM they are trying to manage
            try{
            jvms = auth.getAvailableJvms();
            }catch (Exception e){System.out.println(e.getMessage());}
            // This does a host name lookup on every request. A failure throws, and the catch below
            // turns it into a page error.
            String localhost = InetAddress.getLocalHost().getHostName();
            String servicePath = "/index.jsp";
            if (((ServletRequest) request).getParameter("jrun_ref") != null)
            {
                String jrun_ref = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ref");
                jrun_ref = jrun_ref.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_a") != null)
            {
                action = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_a");
                action = action.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_m") != null)
            {
                String m = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_m");
                m = m.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_j") != null)
            {
                jvm = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_j");
                jvm = jvm.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_wa") != null)
            {
                webapp = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_wa");
                webapp = webapp.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_p") != null)
            {
                popencoded = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_p");
                popencoded = popencoded.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_jsCallFunction") != null)
            {
                jsCallFunction = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jsCallFunction");
                jsCallFunction = jsCallFunction.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_jsAlert") != null)
            {
                jsAlert = ((ServletRequest) request).getParameter("jrun_jsAlert");
                jsAlert = jsAlert.trim();
            }
            // Decode encoded passed jrun_jsAlert value if it exists
            if (((ServletRequest) request).getParameter("jrun_encoded_jsAlert") != null)
            {
                String str = ((ServletRequest) request).getParameter("jrun_encoded_jsAlert");
                str = HTMLTools.urlDecode(str);
                // urlDecode gives one char per byte. Re-encoding those chars as ISO-8859-1
                // recovers the raw bytes, and decoding the bytes as SJIS rebuilds multi-byte
                // characters. A different page encoding must change both this line and the content
                // type.
                jsAlert = new String(str.getBytes("ISO-8859-1"),encoding);
                jsAlert = jsAlert.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_jar") != null)
            {
                jar = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_jar");
                jar = jar.trim();
            }
            if (((ServletRequest) request).getParameter("jrun_ejb") != null)
            {
                ejb = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_ejb");
                ejb = ejb.trim();
            }
            // Only the first entry of a "|" separated JVM list is used
            if (jvm.indexOf("|") != -1)
            {
                StringTokenizer st = new StringTokenizer(jvm, "|");
                jvm = st.nextToken();
            }
            String queryString="jrun_j="+jvm;
            // Admin users and requests with no jvm skip the check. Everyone else must find the jvm
            // in their available list. The empty initial jvms array rejects all jvms if that
            // lookup failed.
            if (auth.getUserName() != null && !isAdmin && !(jvm.equals("")) )
            {
                boolean validJVM = false;
                for (int i=0;i<jvms.length;i++)
                {
                    if ( (jvms[i]).equals(jvm) )
                    {
                        validJVM = true;
                    }
                }
                // This runs after the list scan, so "serial" is refused for non-admin users even
                // if it is in their list.
                if( jvm.equals("serial") ) validJVM = false; //User cannot access serial.properties

                if(!validJVM)
               {
              // Returning at once keeps the rest of the page from being written after the
              // redirect.
              response.sendRedirect("/jvmError.jsp");
          return;
                }

            }

            String propGroup = "";
            String propList = "";
            if (((ServletRequest) request).getParameter("jrun_propSet") != null)
            {
                propGroup = JRunAdminHTML.getParameterWithEncoding(request,response,"jrun_propSet");
                propGroup = propGroup.trim();
            }
            Vector mappingAssociateList = new Vector();
            Vector propertyList = new Vector();
            Vector propTypesList = new Vector();
            String validate = "";
            boolean UnderlinedToHyphen = false;
            String mappingPrefix = null;
            String mappingName = null;
            Dictionary jrunProperties = null;
            Dictionary jrunDefaults = null;
            // Descriptions and defaults are loaded once per session and reused afterwards. Changes
            // made to them elsewhere are not seen until the session ends.
            if( session.getAttribute("jrun_desc") == null ) {
                  jrunProperties = propMgr.getDescriptions();
                  session.setAttribute("jrun_desc", propMgr.getDescriptions() );
            }
            else {
                  jrunProperties = (java.util.Dictionary) session.getAttribute("jrun_desc");
            }


            if( session.getAttribute("jrun_def") == null ) {
                jrunDefaults = propMgr.getGlobals();
                session.setAttribute("jrun_def", propMgr.getGlobals() );
            }
            else {
                  jrunDefaults = (java.util.Dictionary) session.getAttribute("jrun_def");
            }


            int inputDisplaySize = 175;
            int inputSize = 40;
            boolean MSIE = false;
            boolean Windows = true;
            String userAgentHeader = request.getHeader("USER-AGENT");
            if (userAgentHeader == null) userAgentHeader = "";
            if (userAgentHeader.indexOf("MSIE") != -1)
            {
                MSIE = true;
            }
            // Matching is case-insensitive. Any user agent without "win" gets the non-Windows
            // stylesheet.
            if (userAgentHeader.toLowerCase().indexOf("win") == -1)
            {
                Windows = false;
            }
            // Non-IE browsers get a smaller text input width, 30 instead of 40.
            if (MSIE == false)
            {
                inputSize = 30;
            }
            String saveCss = "";
            String resizeEdit = "";
            String errorMessage = "";

            // In edit mode, the popup reloads the window that opened it when it closes.
            if (action.equals("edit")) {
               onUnload= "onUnLoad='openerReload();'";
            }
            String valueString = "";

        out.print("\r\n");
        // The HTML bean lives in session scope and is created at most once per session. It is then
        // copied into page scope under the same name.
        HTML = (JRunAdminHTML) pageContext.getAttribute(HTML_CALL, PageContext.SESSION_SCOPE);
        if (HTML == null) {
          JRunJSPStaticHelpers.getAndSetBean(pageContext, HTML_CALL,
              jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classForName("cydarex.jrun.admin.JRunAdminHTML")),
              PageContext.SESSION_SCOPE, 209);
          HTML = (JRunAdminHTML) pageContext.getAttribute(HTML_CALL, PageContext.SESSION_SCOPE);
        }
        pageContext.setAttribute(HTML_CALL, HTML);
        out.print("\r\n\r\n");
        out.print("\r\n\r\n");
            title="アプリケーションのマッピング";
            blurb="このマッピングでは、アプリケーションにアクセスするためにクライアントが使用する URL を指定します。";
            tblDescript="リストに表示されている使用可能な Web アプリケーションごとに、URL マッピングを指定します。";
            colDescript = new String[]
            { "URLのアクセス", "Web アプリケーション", "ルート ディレクトリ "};
            // The value 2 selects the column layout used throughout the page. With 2, the validate
            // branch below never runs, so validationErrors stays "" and every POST goes straight
            // to setValues.
            int viewConfig = 2;

            // Only properties under servlet.webapps with the webapp.mapping. prefix are listed.
            // The same prefix is passed again when saving, so the two must match.
            String propPath = "servlet.webapps";
            prefix = "webapp.mapping.";
            mappingAssociateList.addElement(prefix);
            propertyList.addElement(propPath);
            finalKeyList = JRunAdminHTML.getFinalKeyList( jvm, mappingAssociateList, propertyList, propTypesList, propMgr );

        out.print("\r\n\r\n");

            // Breadcrumb trail for the selected web application
            String breadCrumbs = "";
            // A breadcrumb is added only when a webapp is selected. If no display name is set, the
            // escaped webapp name is used.
            if (!(webapp.trim()).equals(""))
            {
                String webName = propMgr.getPropertyValue(jvm,"web-app.display-name");
                if (webName == null || (webName.trim()).equals(""))
                {
                  webName = htmlText(webapp);
                }
                breadCrumbs = "> Web Applications > " + webName;
            }

        out.print("\r\n\r\n");

            // Values are saved only for a POST in edit mode. A GET in edit mode only shows the
            // form.
            if ( action.equals("edit") )
            {
                  if (request.getMethod().equals("POST"))
                    {

          if( viewConfig == 0 )
          {
                  validationErrors = JRunAdminHTML.validate( request, response );
          }

          if( validationErrors.equals("") )
          {
                            errorMessage = JRunAdminHTML.setValues(viewConfig,jvm,webapp,propMgr,prefix,request,response,UnderlinedToHyphen);

                            // An empty result means the save succeeded, and the editor is sent to
                            // the closer page.
                            if( errorMessage.equals("") )
                            {
                                response.sendRedirect("/properties/closer.jsp");
                            }
                          else
                          {
                              // The message is placed inside a double-quoted JavaScript string
                              // that itself sits in a single-quoted onLoad attribute. Backslashes
                              // become slashes, CRLF becomes a literal \r\n, single quotes
                              // become backquotes, and double quotes and ampersands become
                              // Unicode escapes, so neither the string nor the attribute is cut
                              // short.
                              errorMessage = JRunAdminHTML.searchAndReplace( errorMessage, "\\", "/" );
                              errorMessage = JRunAdminHTML.searchAndReplace( errorMessage, "\r\n", "\\r\\n" );
                              errorMessage = JRunAdminHTML.searchAndReplace( errorMessage, "'", "`" );
                              errorMessage = JRunAdminHTML.searchAndReplace( errorMessage, "\"", "\\u0022" );
                              errorMessage = JRunAdminHTML.searchAndReplace( errorMessage, "&", "\\u0026" );
                              errorMessage = "showUpdateErrors(\"更新中に以下のエラーが発生しました。\\n\\n" + errorMessage + "\\n\\n" +
                                "エディタ ウィンドウを閉じ、更新が反映されていることを表示ウィンドウで確認します。\")";
                            }
                    }
                    else // There were validation errors
                    {
                        // validationErrors is placed into the script without the escaping applied
                        // to errorMessage above.
                        errorMessage = "showUpdateErrors(\"" + validationErrors + "\")";
                    }

                  }
            }

        out.print("\r\n");
        out.print("<HTML>");

        out.print("\r\n");
        out.print("<HEAD>\r\n        <TITLE>JVM :プロパティ ファイル</TITLE>\r\n");
        //Change for Browser/OS
        if (MSIE)
        {
            out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
        }
        else
        {
            if (Windows)
            {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            }
            else //nonWIN
            {
                out.print("\r\n                ");
                out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
                out.print("\r\n        ");
            }
        }

        out.print("\r\n");
        if (action.equals("edit"))
        {
            out.print(" <STYLE> BODY { BACKGROUND-COLOR : #386427; } </STYLE> ");
        }

        out.print("\r\n        ");
            String serverName_ = propMgr.getPropertyValue(jvm, "jrun.server.displayname");
            String displayOnly = jvm;
            // If the server has no display name, the raw jvm name is used.
            if (serverName_ == null || (serverName_.trim()).equals("")) serverName_ = displayOnly;
        out.print("\r\n        <SCRIPT SRC=\"");
        out.print(response.encodeURL("/includes/JS_functions.js"));
        // jvm goes through jsText, but title is printed as is, so title must contain no quotes.
        out.print("\"></SCRIPT>\r\n        <SCRIPT>\r\n        function setEditHeader() {\r\n                if( parent.name == \"editWin\" ) {\r\n                        // Need to set the header section caption, escape the section name ONLY\r\n                        parent.editHeader.location = '/properties/editHeader.jsp?' +\r\n                                'jrun_j=' + escape('");
        out.print(jsText(jvm));
        out.print("') + '&jrun_section=' + escape('");
        out.print(title);
        out.print("');\r\n                }\r\n        }\r\n\r\n        function showUpdateErrors( msg ) {\r\n                if( trim(msg) != \"\" ) {\r\n                        alert( msg );\r\n                }\r\n        }\r\n\r\n        function validate() {\r\n                var doSubmit = true;\r\n                if( document.forms[0].propList ) { // If list exists\r\n                        var checkElements = document.forms[0].propList.value;\r\n                        var msg = \"\";\r\n                        arr_elements = checkElements.split(\"|\");\r\n                        for (var e=0; e<arr_elements.length; e++) {\r\n                                if( arr_elements[e] ) { // The last | seems to give it undefined\r\n                                        arr_elementStuff = arr_elements[e].split(\"~\");\r\n                                        fType = arr_elementStuff[2]; // Form input type\r\n                                        //alert( eval(\"document.forms[0].\" + arr_elementStuff[0] ) );\r\n                                        //alert(fType);\r\n                                        if( fType == \"text_nb\" ) { // non-blank text field\r\n                                                if( trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\")) == \"\" ) { // Blank value check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 空白に設定することはできません。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        } else if( fType == \"int\" ) {\r\n                                                val = trim(eval(\"document.forms[0].\" + arr_elementStuff[0] + \".value\"));\r\n                                                if( val == \"\" || isNaN( val )) { // Integer check\r\n                                                        msg += \"-- \" + arr_elementStuff[1] + \" 整数を指定してください。\\n\"; // Pretty Name\r\n                                                        doSubmit = false;\r\n                                                }\r\n                                        }\r\n                                }\r\n                        }\r\n                        if( !doSubmit ) {\r\n                                msg = \"以下の項目を修正してから、もう一度送信してください。\\n\\n\" + msg;\r\n                                alert(msg);\r\n                        }\r\n                        return doSubmit;\r\n                } else {\r\n                        return doSubmit;\r\n                } // if\r\n        }\r\n        </SCRIPT>\r\n</HEAD>\r\n\r\n");
        // The trailing comma joins the calls in one handler. For example:
        // onLoad='showUpdateErrors("..."),setEditHeader();'. With no error, only setEditHeader()
        // runs.
        if (!errorMessage.equals("")) errorMessage += ",";
        onLoad="onLoad='" + errorMessage + "setEditHeader();'";
        out.print(" <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
        out.print(onLoad);
        out.print(" ");
        out.print(onUnload);
        out.print(">\r\n\r\n");
        // The edit view posts back to this same URI with action, jvm and webapp, all HTML-escaped.
        // That postback is what triggers the save branch above.
        if (action.equals("edit"))
        {
            out.print("\r\n\r\n        <FORM NAME=\"thisForm\" ACTION=\"");
            out.print(htmlText(requestedResource));
            out.print("?jrun_a=edit&jrun_j=");
            out.print(htmlText(jvm));
            out.print("&jrun_wa=");
            out.print(htmlText(webapp));
            out.print("\" METHOD=\"post\">\r\n        ");
            if (colDescript.length != 0)
            {
                // The Delete column comes first, except in layout 5.
                String colString = "<TD ALIGN='center'  NOWRAP><P>削除</P></TD>\n";
                if (viewConfig == 5) colString = "";
                // If column description exists
                int colMax;
                int i;
                for (i=0; i<colDescript.length; i++)
                {
                    String cssClassHeader = "";
                    if (viewConfig == 2)
                    {
                        // With layout 2 and three headings, index 1 takes the full width, so the
                        // last two columns share the remaining space.
                        if (i == colDescript.length-2) cssClassHeader = " WIDTH='100%'"; // Span the last two columns
                    }
                    else
                    {
                        if (i == colDescript.length-1) cssClassHeader = " WIDTH='100%'";
                    }
                    // A heading that ends in a space is left out of the edit header. "ルート ディレクトリ "
                    // ends in a space, so the header is the Delete column plus two columns.
                    if (!colDescript[i].endsWith(" "))
                    {
                        colString += "<TD NOWRAP" + cssClassHeader + "><P>&nbsp;" + colDescript[i]+ "&nbsp;"+"</P></TD>\n";
                    }
                }
                // colMax is the heading count (3 here). Other layouts add one for an extra column.
                if (viewConfig == 2 || viewConfig == 5)
                {
                    colMax = i;
                }
                else
                {
                    colMax = i+1;
                }
                String colContent = "<TR BGCOLOR='#e1e8c8'>\n" + colString + "</TR>\n";
                out.print("\r\n\r\n                <TABLE CELLSPACING=1 CELLPADDING=4 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                <TR BGCOLOR='#779900'> <TD HEIGHT=30 COLSPAN=");
                out.print(colMax);
                out.print(" VALIGN=bottom><P CLASS='highlight'>");
                out.print(tblDescript);
                out.print("</P></TD>\r\n                </TR>\r\n                ");
                out.print(colContent);
                out.print("\r\n                ");
                // The trailing true and the popup and validation arguments pick the editable form
                // output of getValues. The list view below uses the shorter overload.
                out.print(JRunAdminHTML.getValues(viewConfig, finalKeyList, jvm, webapp, jrunProperties, jrunDefaults, propMgr, requestedResource, prefix,true,request, response, popencoded,validationErrors));
                out.print("\r\n                <TR BGCOLOR='#779900'> <TD COLSPAN= ");
                out.print(colMax);
                out.print(" VALIGN=bottom><P CLASS='highlight'>&nbsp;アスタリスク「 * 」のついたフィールドが必要です。</P></TD>\r\n                </TR>\r\n                </TABLE>\r\n        ");
            }
            else
            {
                out.print("\r\n\r\n                ");
                out.print(JRunAdminHTML.getValues(viewConfig, finalKeyList, jvm, webapp, jrunProperties, jrunDefaults, propMgr, requestedResource, prefix,true,request, response, popencoded,validationErrors));
                out.print("\r\n\r\n        ");
            }
            out.print("\r\n\r\n        </FORM>\r\n\r\n");
        }
        else
        {
            out.print("\r\n\r\n        ");
            // The list view always starts with a fixed 30-pixel blank column.
            String colString = "<TD WIDTH=30 VALIGN='bottom' NOWRAP>&nbsp;</TD>\n";
            int colSpan = 4;
            if (colDescript.length != 0)
            {
                // If column description exists
                int i;
                for (i=0; i<colDescript.length; i++)
                {
                    String cssClassHeader = "";
                    if (viewConfig == 3 || viewConfig == 6)
                    {
                        if (i == colDescript.length-5) cssClassHeader = " WIDTH='100%'";
                    }
                    else
                    {
                        if (i == colDescript.length-1) cssClassHeader = " WIDTH='100%'";
                    }
                    // Headings ending in "&nbsp;" are skipped here, and asterisks marking required
                    // fields are removed. None of the current headings end that way, so all three
                    // are shown.
                    if (!colDescript[i].endsWith("&nbsp;"))
                    {
                        String replaceVal = JRunAdminHTML.searchAndReplace( colDescript[i], "*", "" );
                        colString += "<TD VALIGN='bottom' NOWRAP"+cssClassHeader+"><P CLASS='small'>&nbsp;" + replaceVal + "</P></TD>\n";
                    }
                }
                if (viewConfig == 3)
                {
                    // Layout 3 spans two fewer columns. The layout here is 2, which gives 3+1=4,
                    // matching the blank column plus three headings.
                    colSpan = (i-2); // -2 For span to cover the last two cols
                }
                else
                {
                    colSpan = (i+1);
                }
            }
            else
            {
                // With no headings, the default name, value and summary columns are used, and the
                // third one takes the remaining width.
                colString += "<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 名前</P></TD>\n<TD VALIGN='bottom' NOWRAP><P CLASS='small'>&nbsp; 値</P></TD>\n<TD WIDTH='100%' VALIGN='bottom'><P CLASS='small'>&nbsp; 要約</P></TD>\n"; // Right padding for 3rd column
            }
            colString = "<TR BGCOLOR='#e1e8c8'>\n" + colString + "</TR>\n";
            out.print("\r\n        <FORM onSubmit='return false;'>\r\n        <TABLE CELLSPACING=0 CELLPADDING=0 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n        <TR>\r\n                <TD><TABLE CELLSPACING=1 CELLPADDING=2 BORDER=0 WIDTH='100%' BGCOLOR='#386427'>\r\n                        <TR BGCOLOR='#779900'>\r\n                                ");
            String serverName = propMgr.getPropertyValue(jvm, "jrun.server.displayname");
            // A display name is used as is. Only the jvm fallback is HTML-escaped.
            if (serverName ==null || (serverName.trim()).equals("")) serverName = htmlText(jvm);
            out.print(" <TD HEIGHT=30 COLSPAN=");
            out.print(colSpan);
            out.print(" VALIGN='bottom'><P CLASS='highlight'><B>");
            out.print(serverName);
            out.print(" ");
            out.print(breadCrumbs);
            out.print(" > ");
            out.print(title);
            out.print("</B> <BR><BR>");
            out.print(blurb);
            out.print("</P></TD>\r\n                        </TR>\r\n                        ");
            out.print(colString);
            out.print("\r\n                        ");
            out.print(JRunAdminHTML.getValues(viewConfig, finalKeyList, jvm, webapp, jrunProperties, jrunDefaults, propMgr, requestedResource, prefix));
            out.print("\r\n                        </TABLE>\r\n                </TD>\r\n        </TR>\r\n        <TR BGCOLOR='white'>\r\n                <TD ALIGN='right'>\r\n                        ");
            // The welcome page checkbox is checked when the user already has a
            // [username].jmcLink.[jvm].[title] property in the "admin" properties
            String isChecked = "";
            // Spaces in the title become underscores to form the property key. For example:
            // admin.jmcLink.default.<title with underscores>. If the user name is null, the key
            // starts with "null".
            String currentLinkPropName = auth.getUserName() + ".jmcLink." + jvm +"."+ JRunAdminHTML.searchAndReplace( title, " ", "_" );
            if (!(propMgr.getPropertyValue("admin", currentLinkPropName) == null)) isChecked = " CHECKED";
            out.print("\r\n                        <P>&nbsp;<INPUT TYPE='checkbox' NAME='addToWelcome' ");
            out.print(isChecked);
            out.print(" onClick='addToWelcomePage(\"");
            out.print(jsText(jvm));
            out.print("\", \"");
            out.print(jsText(webapp));
            out.print("\", \"");
            out.print(title);
            out.print("\", \"");
            out.print(jsText(requestedResource));
            out.print("\", this );'>「ようこそ」ページに追加</P></TD>\r\n        </TR>\r\n        </TABLE>\r\n        </FORM>\r\n\r\n        ");
            out.flush();
            pageContext.include("/includes/copyright.html");
            out.print("\r\n");
        }

        out.print("\r\n\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } catch (java.lang.Throwable t) {
            pageException = t;
        }
        if (pageException != null) {
          if (pageException instanceof ServletException) {
              throw (ServletException)pageException;
          }
          if (pageException instanceof IOException) {
              throw (IOException)pageException;
          }
          if (pageException instanceof RuntimeException) {
              throw (RuntimeException)pageException;
          }
          throw JRunJSPStaticHelpers.handleException(pageException, pageContext);
        }
        }
        finally {
            // The page context is released on every path, including the early returns after
            // redirects.
            jspFactory.releasePageContext(pageContext);
        }
      }
      static java.lang.Class jrunAdminHtmlClass;
      /**
       * A missing class is turned into NoClassDefFoundError, an unchecked error, so callers need
       * no checked exception handling.
       */
      static java.lang.Class classForName(String name) {
        try { return java.lang.Class.forName(name); }
        catch (java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
      }
      /**
       * Makes a value safe for HTML text and quoted attribute values. A null input gives "", never
       * "null".
       */
      private static String htmlText(String s) {
        if (s == null) return "";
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
       * Makes a value safe inside a quoted JavaScript string literal. A null input gives "", never
       * the text "null".
       */
      private static String jsText(String s) {
        if (s == null) return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          // Escapes quotes, backslash, markup characters, control characters and the two Unicode
          // line separators. None of these can then end the JavaScript string literal or the
          // surrounding script block.
          if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
              || c < 0x20 || c == 0x2028 || c == 0x2029) {
            sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
          } else {
            sb.append(c);
          }
        }
        return sb.toString();
      }
    
}
