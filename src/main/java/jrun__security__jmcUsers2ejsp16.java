/*
 * Serves a page on which the user named admin lists, adds, re-passwords, re-permissions and
 * removes JMC users, where each user's permission is a set of server names or the wildcard "*".
 * Each request first loads the configuration, property manager and authentication objects, keeping
 * the first two in the HTTP session, then returns early in three cases: a caller who is not logged
 * in, a non-admin who asks for a server outside their list, and any non-admin at all. A POST is
 * read back as numbered rows param0 to paramN-1 and applied through the authentication object, and
 * the property manager commits the changes only when no row produced an error. The page then
 * rebuilds the same numbered rows from the current user list, using getJvmOptions for each
 * permission list and escapeHtml for user-supplied text. Finally it writes the HTML form with a
 * style block chosen from the browser's User-Agent header.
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
 * Wrapper class to allow JSP to appear as HttpServlet
 */

public class jrun__security__jmcUsers2ejsp16 extends HttpJSPServlet implements JRunJspPage {

  /**
   * Filled from getServletConfig on the first request that finds it null, and reused by later
   * requests.
   */
  private ServletConfig config;
  /**
   * Servlet context taken from config at the same moment config is first filled.
   */
  private ServletContext application;

  private Object page = this;

  /**
   * Default JSP factory; it hands out one PageContext per request in _jspService and takes it back
   * in the finally block.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static final String[] dependencies;	//This array contains all the files/resources this JSP is dependent on.
  /**
   * Parallel to dependencies: entry i holds the recorded modification time for dependencies[i], so
   * both arrays must keep the same length and order, five entries each, ending with the null and
   * 0L pair.
   */
  private static final long[] lastModifiedTimes;
  static {
    dependencies = new String[] {
      "/security/jmcUsers.jsp",
      "/includes/setVars.inc",
      "/includes/JRunAdmin.css",
      "/includes/JRunAdmin_nonWin.css",
      null,
    };
    lastModifiedTimes = new long[] {
      968628867000L,
      968842914000L,
      967400888000L,
      967400888000L,
      0L,
    };
  }

  /**
   * Returns the static array itself, not a copy, so every caller sees the same five entries.
   */
  public String[] __getDependencies() {
    return dependencies;
  }

  /**
   * Returns the static times array itself; its indexes line up with those of __getDependencies.
   */
  public long[] __getLastModifiedTimes() {
    return lastModifiedTimes;
  }

  public int __getTranslationVersion() {
    return 14;
  }

  /**
   * Handles GET and POST. Order matters: the login check, the non-admin server check and the
   * admin-only check each return before any POST data is applied or any page HTML is written, and
   * the finally block releases the page context on every one of those paths.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
             throws ServletException, IOException {
    // Lazy set-up of config and application, done when the first request arrives rather than at
    // construction.
    if( config == null ) {
      config = this.getServletConfig();
      application = config.getServletContext();
    }

  // Content type and Shift_JIS charset are set before the page context and its writer are
  // obtained, so the Japanese text written below is encoded in that charset.
  response.setContentType("text/html; charset=SJIS");
    /* Get page context */
    PageContext pageContext =
        jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Page context with no error page, a session required, an 8192-char buffer and autoflush on;
    // because early whitespace stays in that buffer, the redirects further down can still set
    // status and headers.
    try {
        /* Get servlet output stream */
        JspWriter _jspx_out = pageContext.getOut();
        /* Create convenience variables */
        HttpSession session = pageContext.getSession();

          // These start null and stay null if the session set-up below fails; later calls such as
          // Config.getAuthentication and PropMgr.getPropertyValue then run on null.
          JRun30Configuration Config = null;
          JRun30PropertyManager PropMgr = null;
          EjbConfiguration EjbConfig = null;
          String action, jvm, h_appName, windowAction, id;
          String propSet, jsAlert, encoded_jsAlert, jar, ejb;
          boolean isIE, isWindows;
          // 0 means a pre-1.2 runtime; the version check below raises it to 1.
          int isJdk12 = 0, cBoxLimit;

          _jspx_out.print("\r\n"+
            "\r\n");
          LogManager.getLogger("jmc");
          // The first request in a session builds the configuration, sets its root from the
          // servlet-context attribute jrun.rootdir and stores it; later requests in that session
          // reuse the stored object instead of building a new one.
          try { 
          if( session.getAttribute("Config")==null ) {
          Config = (JRun30Configuration) Configuration.getConfiguration("JRun30");
          Config.setJRunRoot((String)getServletContext().getAttribute("jrun.rootdir"));
          session.setAttribute("Config", Config);
          } else {
          Config = (JRun30Configuration) session.getAttribute("Config");
          }
          // The property manager comes from Config, so this must run after Config is set; it is
          // cached in the session the same way.
          if( session.getAttribute("PropMgr")==null ) {
          PropMgr = (JRun30PropertyManager) Config.getPropertyManager();
          session.setAttribute("PropMgr", PropMgr);
          } else {
          PropMgr = (JRun30PropertyManager) session.getAttribute("PropMgr");
          }
          } catch (Exception e){System.err.println(e.getMessage());}
          
          // Stays null if getAuthentication throws; in that case the exception message goes into
          // the page output and the trace to standard error.
          Authentication auth = null;
          try { 
          // The authentication object is tied to this HTTP session, so login state and user name
          // follow the session.
          auth = Config.getAuthentication(session);
          } catch(Exception e){ _jspx_out.println(e.getMessage()); e.printStackTrace();}
          /**
          	*  	EVALUATE JVM - JDK 1.2+ OR NO? **
          **/
          String version = System.getProperty("java.version");
          // Parses the major and minor parts of java.version: for "1.3.1" dotIndex is 1, the major
          // part is 1, dotIndex2 is 3 and the minor part is 3, so isJdk12 becomes 1; for "1.1.8"
          // the minor part is 1 and the string starts with "1.", so it stays 0.
          try{
          // get the integer before the first "."
          int dotIndex = version.indexOf(".");
          // Throws when the version has no dot, because substring(0, -1) is out of range; the
          // catch below then treats the runtime as 1.2+.
          int jdkVersion = (new Integer(version.substring(0,dotIndex))).intValue();
          int dotIndex2 = version.indexOf('.',dotIndex+1);
          // A version with a single dot, such as "1.2", has no second dot, so the minor part runs
          // to the end of the string.
          if (dotIndex2 == -1) {
          dotIndex2 = version.length();
          }
          int minorVersion = (new Integer(version.substring(dotIndex+1,dotIndex2))).intValue();
          // Any version not starting with "1." counts as 1.2+ whatever its minor part; for
          // "11.0.2" the minor part is 0, but the prefix test still sets isJdk12.
          if(minorVersion >= 2 || !System.getProperty("java.version").startsWith("1."))
          isJdk12=1;
          } catch(Exception e){ 
          // unknown JVM: assume 1.2+
          System.err.println("JVM を識別できません。デフォルトで 1.2+ 機能に設定されます。"); 
          // Example: java.version "9" has no dot, parsing throws, and this branch sets isJdk12 to
          // 1.
          isJdk12 = 1;
          }
          
          // EJB support is on only when the tools class below loads and the serial-number test
          // further down does not turn it off.
          boolean ejbFlag = false;
          //only jdk 1.2+
          if( isJdk12==1 ) {  
          // Probes the classpath for the DeployAdmin class; a ClassNotFoundException leaves
          // ejbFlag false and logs the message. This runs only on a 1.2+ runtime.
          try {
          Class.forName("cydarex.ejipt.tools.DeployAdmin");
          ejbFlag = true;
          } catch(Exception e3){ 
          System.err.println("JMC は Ejipt をサポートしません。Ejipt はインストールされませんでした。"+">>"+e3.getMessage());
          }
          }
          
          String jvmFileManager = "";
          // Reads serial_number from the "serial" property set; a null value skips the test below.
          String jvmSerialNum = PropMgr.getPropertyValue("serial", "serial.serial_number");
          // Looks only at the sixth character: a serial of at least six characters whose index-5
          // character is "p" or "P" turns EJB support off, even if the class loaded.
          if(jvmSerialNum!=null && jvmSerialNum.length()>=6  && jvmSerialNum.substring(5, 6).toLowerCase().equals("p") ) {
            ejbFlag = false;
            System.err.println("EJB サポートは、JRun Enterprise でのみ有効です。");
          }
          
          // On the first request of a session the EJB configuration is only stored in the session
          // and the local EjbConfig stays null; on later requests it is read back from there.
          if(ejbFlag) {
          if(session.getAttribute("EjbConfig")==null)
          session.setAttribute("EjbConfig", Config.getEjbConfiguration());
          else
          EjbConfig = (EjbConfiguration) session.getAttribute("EjbConfig");
          }
          
          // refPage is the request path without the query; a missing query becomes "" so the
          // redirect target never contains the word null.
          String refPage = request.getRequestURI();
          String queryString = request.getQueryString()==null ? "" : request.getQueryString();
          //not logged in
          if( !auth.isAuthenticated() && !request.getServletPath().endsWith("login.jsp") && !(request.getServletPath().indexOf("/installer/")!=-1) ) { //installer pages skip the login check
          // jrun_msg is "2" for every page except paths starting with /index.jsp, which get an
          // empty value.
          String validateFlag = "";
          if(!refPage.startsWith("/index.jsp")) {
          validateFlag = "2";
          }
          // Redirect by hand: status 302 plus a Location header. Example: /security/jmcUsers.jsp
          // with no query gives /security/login.jsp?jrun_msg=2&jrun_ref= followed by the
          // URL-encoded "/security/jmcUsers.jsp?", so login can send the user back here.
          response.setStatus(302);
          	//encode the refPage value that will be read as a redirect: eg. params encoded for return
          response.setHeader("Location", response.encodeRedirectURL( "/security/login.jsp?jrun_msg="+validateFlag+"&jrun_ref="+URLEncoder.encode(refPage+"?"+queryString)));
          // Returns before any page HTML is written; the finally block still releases the page
          // context.
          return;
          
          }
          
          // Admin status rests only on the user name: it is compared in lower case, so "Admin" and
          // "ADMIN" count too.
          boolean isAdmin;
          isAdmin = false;
          if(auth.getUserName()!=null && auth.getUserName().toLowerCase().equals("admin"))
          isAdmin = true;
          
          // Empty by default, so if getAvailableJvms throws, the permission loops below run zero
          // times and list only the wildcard option.
          String[] s_servers = new String[0];
          try{
          s_servers = auth.getAvailableJvms();
          } catch(Exception e) {System.out.println(e.getMessage());}
          
          // An UnknownHostException here is an IOException, which the outer catch rethrows as it
          // is; the host name result is not kept.
          InetAddress localhost = InetAddress.getLocalHost();
              localhost.getHostName();
          
          // Defaults: id is "/index.jsp" and every other string is "", so the equals and indexOf
          // calls below never see null when a parameter is absent.
          id = "/index.jsp";
          String jrunRef = "";
          action = jvm = h_appName = windowAction = propSet = jsAlert = encoded_jsAlert = jar = ejb = "";
          // Each parameter is read only when present, decoded through getParameterWithEncoding and
          // trimmed.
          if (request.getParameter("jrun_ref")!=null){
          jrunRef = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ref").trim();
          }
          if (request.getParameter("jrun_a")!=null){
          action = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_a").trim();
          }
          if (request.getParameter("jrun_m")!=null){
          h_appName = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_m").trim();
          }
          if (request.getParameter("jrun_j")!=null){
          jvm = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_j").trim();
          }
          if (request.getParameter("jrun_wa")!=null){
          windowAction = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_wa").trim();
          }
          if (request.getParameter("jrun_p")!=null){
          id = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_p").trim();
          }
          
          if (request.getParameter("jrun_jsCallFunction")!=null){
          String tempString = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jsCallFunction").trim();
          }
          
          if (request.getParameter("jrun_jsAlert")!=null){
          // Unlike the others, jsAlert is read with plain getParameter and no decoding helper.
          jsAlert = request.getParameter("jrun_jsAlert").trim();
          }
          if (request.getParameter("jrun_encoded_jsAlert")!=null){
          // URL-decodes the value, turns each char back into one byte through ISO-8859-1, then
          // decodes those bytes as Shift_JIS, so a parameter that carries Shift_JIS bytes arrives
          // as proper Japanese text.
          encoded_jsAlert = new String(HTMLTools.urlDecode(request.getParameter("jrun_encoded_jsAlert")).getBytes("ISO-8859-1"), "SJIS").trim();
          }
          
          if (request.getParameter("jrun_jar")!=null){
          jar = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_jar").trim();
          }
          if (request.getParameter("jrun_ejb")!=null){
          ejb = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_ejb").trim();
          }
          
          // Keeps only the part before the first "|": "srv1|x" becomes "srv1".
          if (jvm.indexOf("|")!=-1) {
          jvm = new StringTokenizer(jvm, "|").nextToken();
          }
          // non-admin users may only work on the servers available to them
          if (auth.getUserName()!=null && !isAdmin && !jvm.equals("")) {
          // The check runs for a logged-in non-admin who named a server. Example: with s_servers
          // {"a","b"}, jvm "b" passes and jvm "c" fails; an empty jvm skips the check.
          boolean jvmAllowed = false;
          for (int i=0; i<s_servers.length; i++) {
          if (s_servers[i].equals(jvm))
          jvmAllowed = true;
          }
          // "serial" is refused even when it appears in the user's server list.
          if (jvm.equals("serial"))
          jvmAllowed = false;
          if (!jvmAllowed) {
          // This redirect comes before the admin-only test below, so a non-admin with a bad server
          // sees the JVM error page rather than being logged out.
          response.sendRedirect("/jvmError.jsp");
          return;
          }
          }
          
          if (request.getParameter("jrun_propSet")!=null){
          propSet = JRunAdminHTML.getParameterWithEncoding(request, response, "jrun_propSet").trim();
          }
          
          Vector destNames = new Vector();
          Vector queueNames = new Vector();
          Vector topicNames = new Vector();
          
          Dictionary descriptions=null;
          Dictionary defaults=null;
          // Descriptions and globals are fetched once per session; later requests reuse the stored
          // dictionaries and do not ask PropMgr again.
          if (session.getAttribute("jrun_desc") == null) {
          descriptions = PropMgr.getDescriptions();
          session.setAttribute("jrun_desc", PropMgr.getDescriptions());
          } else {
          descriptions = (Dictionary) session.getAttribute("jrun_desc");
          }
          if (session.getAttribute("jrun_def") == null) {
          defaults = PropMgr.getGlobals();
          session.setAttribute("jrun_def", PropMgr.getGlobals());
          } else {
          defaults = (Dictionary) session.getAttribute("jrun_def");
          }
          int cBoxSize = 175; int cBoxSizeRows = 40;
          isIE = false;
          isWindows = true;
          // IE is detected by the substring "MSIE" in User-Agent; this picks the linked stylesheet
          // in the HEAD below.
          if(request.getHeader("USER-AGENT").indexOf("MSIE")!=-1)
          isIE = true;
          // isWindows stays true when "win" appears anywhere in the lower-cased User-Agent; it
          // picks the smaller-font style block for browsers other than IE.
          if(request.getHeader("USER-AGENT").toLowerCase().indexOf("win")==-1)
          isWindows = false;
          if(isIE==false) cBoxLimit = 30;
          String onLoadCode = "";
          
          // When jrun_a is "edit", an onUnLoad attribute is added to the BODY tag written below.
          if( action.equals("edit") )
          onLoadCode = "onUnLoad='openerReload();'";
          String securityHeader = "";
          _jspx_out.print("\r\n");
          JRunAdminHTML HTML = null;
          HTML =
          (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE);
          
          // Looks for the HTML bean in session scope; getAndSetBean is asked to create it in scope
          // 3 (session) when absent, and either way it is then read back from session scope.
          if( HTML == null ){
            if (JRunJSPStaticHelpers.getAndSetBean(pageContext, "HTML", jrunAdminHtmlClass != null ? jrunAdminHtmlClass : (jrunAdminHtmlClass = classLiteral("cydarex.jrun.admin.JRunAdminHTML")), 3, 209)) {
            HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); 
            } else {
            HTML = (JRunAdminHTML) pageContext.getAttribute("HTML", PageContext.SESSION_SCOPE); 
            }
          }
          // Also places the bean in page scope, so code that looks it up by page scope finds the
          // same object.
          pageContext.setAttribute("HTML", HTML);
          
          //only the admin user may manage JMC users
          _jspx_out.print("\r\n"+
            "\r\n"+
            "\r\n"+
            "");
          // Only admin may use this page: any other logged-in user is logged out and sent to login
          // with jrun_msg=3, so no POST is applied for them.
          if (!isAdmin) {
          auth.logout();
          response.sendRedirect("/security/login.jsp?jrun_msg=3");
          return;
          }
          _jspx_out.print("\r\n"+
            "\r\n"+
            "");
          /* Actions */
          boolean postFlag = false;
          String errorFlag = "";
          auth.getUserName();
          // The method name is compared exactly, so only "POST" applies the submitted rows; every
          // other method just renders the list.
          if(request.getMethod().equals("POST"))
          	postFlag = true;
          
          // Row i of the form has fields param{i}_name, param{i}_pass, param{i}_perms
          // (multi-valued) and an optional param{i}_delete checkbox, and paramCount tells how many
          // rows to read; a non-numeric paramCount makes parseInt throw a NumberFormatException,
          // which the outer catch rethrows.
          if (postFlag){
          //Save Settings
          int paramCount = Integer.parseInt(JRunAdminHTML.getParameterWithEncoding(request, response, "paramCount"));
          // Rows are handled in order and each one calls the authentication object at once, so
          // earlier rows are already applied when a later row fails.
          for (int i = 0; i < paramCount; i++){
          // The name is trimmed, so "  bob " is handled as "bob".
          String user = JRunAdminHTML.getParameterWithEncoding(request, response, "param"+i+"_name").trim();
          	//blank names and rows marked for deletion are removed
          if ( !user.equals("") && (request.getParameter("param"+i+"_delete") == null) ){  
          // Rows with a name and no delete box are kept; a blank name or a ticked delete box sends
          // the row to removeUser instead.
          String perms = "";
          String[] pVals = new String[0];
          // A row with no permission selected leaves pVals empty and ends with a "no permissions
          // granted" error for that user.
          if( request.getParameterValues("param"+i+"_perms") != null )
          pVals = JRunAdminHTML.getParameterValuesWithEncoding( request, response, "param"+i+"_perms" );
          if(pVals.length!=0) {
          // Joins permissions with a trailing comma: ["srv1","*"] becomes "srv1,*,". getJvmOptions
          // takes this same form when it rebuilds the row.
          for( int j=0; j<pVals.length; j++)
          perms += pVals[j]+",";
          // Password rules: blank is an error; any "*" is an error unless the value is exactly
          // "*****", the placeholder that keeps the current password; any other value is set as
          // the new password.
          String pass = JRunAdminHTML.getParameterWithEncoding(request, response, "param"+i+"_pass").trim();
          //password
          if( pass.equals("") ) {
          errorFlag += "<LI>"+escapeHtml(user)+" : パスワードを空白に設定することはできません。";
          } else if( pass.indexOf("*")!=-1 && !pass.equals("*****") ) 
          errorFlag += "<LI>"+escapeHtml(user)+" : パスワードに「*」を含めることはできません。";
          else if ( !pass.equals("*****") ) {
          // addUser is called both for new users and for existing users whose password changed.
          auth.addUser( user, pass);
          }
          // Permissions are written even when the password was rejected above, because this call
          // sits outside the password checks.
          auth.changePermission( user, perms);
          } else errorFlag += "<LI>"+escapeHtml(user) +" : アクセス権は何も与えられていません。";
          
          } else {
          try {
          // An AdminException replaces errorFlag as a whole, so error lines gathered from earlier
          // rows are lost.
          auth.removeUser(user);
          }catch(AdminException ex) { errorFlag = ex.getMessage(); }
          }
          }
          // Commits through the property manager only when no row set an error; the success
          // message adds that changes apply after the affected user logs out.
          if( errorFlag.equals("") ) {
          try{
          PropMgr.commit();
          errorFlag = "変更が完了しました。<BR>変更内容は、該当するユーザがログアウトしてから有効になります。";
          } catch( AdminException ex ) {
          errorFlag = ex.getMessage();
          }
          } else {
          // On any error nothing is committed and the collected LI lines are prefixed with a
          // request to fix and resubmit.
          errorFlag = "次のエラーを修正し、再送信してください。"+errorFlag;
          }
          // Every POST result, success or error, is prefixed with a bold "result" label before it
          // is shown in the page.
          errorFlag = "<P><B>結果: </B>" + errorFlag;
          }
          _jspx_out.print("\r\n");
          
          // userList collects the table rows; cnt numbers them from 0 and ends as the paramCount
          // the next POST reads.
          String userList = "";
          Object o = null;
          int cnt = 0;
          
          
          try{
          // A null user list is treated as empty, so only the blank rows and the submit row are
          // built.
          String[] allUsers = auth.getUsers();
          if(allUsers == null) {
          allUsers = new String[0];
          }
          // isAdmin is true by this point, since every non-admin returned above, so the blank rows
          // are always emitted.
          if(isAdmin == true){
          // empty rows for adding new users
          int r=2;
          // Two blank rows, 0 and 1, let the admin add up to two users per submit; their password
          // fields are empty, so a new user must type a password.
          for (int i=0; i<r; i++){
          userList += "<TR BGCOLOR='#ffffee'>\n"+
          "<TD WIDTH=16 NOWRAP ALIGN='center'><INPUT TYPE='checkbox' NAME='param"+cnt+"_delete'></TD>\n"+
          "<TD NOWRAP>&nbsp;<INPUT TYPE='text' NAME='param"+cnt+"_name' SIZE=10 VALUE=''></TD>\n"+
          "<TD NOWRAP>&nbsp;<INPUT TYPE='text' NAME='param"+cnt+"_pass' SIZE=10 VALUE=''></TD>\n"+
          "<TD WIDTH='100%' NOWRAP>&nbsp;"+getJvmOptions(isAdmin, s_servers, cnt, "", PropMgr) +"</TD></TR>\n";
          // Rows share one counter. Example: users {"admin","bob","amy"} give blank rows 0 and 1,
          // bob as row 2 and amy as row 3, so paramCount is 4.
          cnt++;
          }
          }
          for(int i=0; i< allUsers.length; i++){
          // The exact name "admin" is never listed, so it can't be deleted or re-permissioned from
          // this form.
          if (!allUsers[i].equals("admin")){
          // The name is sent back in a hidden field and shown as text, and the password field
          // starts as "*****", which the POST rules read as "keep the current password".
          userList += "<TR BGCOLOR='#ffffee'>\n"+
          "<TD WIDTH=16 NOWRAP ALIGN='center'><INPUT TYPE='checkbox' NAME='param"+cnt+"_delete'></TD>\n"+
          "<TD NOWRAP>&nbsp;<INPUT TYPE='hidden' NAME='param"+cnt+"_name' VALUE='"+escapeHtml(allUsers[i])+"'><SPAN CLASS='cydarex'>"+escapeHtml(allUsers[i])+"</P></TD>\n"+
          "<TD NOWRAP>&nbsp;<INPUT TYPE='text' NAME='param"+cnt+"_pass' SIZE=10 VALUE='*****'></TD>\n"+
          "<TD WIDTH='100%' NOWRAP>&nbsp;"+getJvmOptions(isAdmin, s_servers, cnt, auth.getPermission(allUsers[i]), PropMgr)+"</TD></TR>\n";
          cnt++;
          }
          }
          // The hidden paramCount carries the final cnt, so the POST loop reads exactly the rows
          // that were rendered.
          userList += "<TR BGCOLOR='#e1e8c8' VALIGN='top'><TD COLSPAN=4 ALIGN='left' HEIGHT=35>\n"+
              "<TABLE BORDER=0 CELLPADDING=2 CELLSPACING=0><TR VALIGN='top'>\n"+
              "<TD><INPUT TYPE='hidden' NAME='paramCount' VALUE='"+cnt+"'>\n"+
              "<INPUT CLASS='buttonsWide' NAME='submit' TYPE='submit' VALUE='JMCユーザの更新'></TD>\n"+
              "</TR></TABLE>\n"+
              "</TD></TR>";
          } catch(Exception e){ 
          // Overwrites any POST result message with "error2" plus the exception text.
          errorFlag = "error2"+e.getMessage();
          e.printStackTrace();
          }
          _jspx_out.print("\r\n"+
            "<HTML>\r\n"+
            "<HEAD>\r\n"+
            "        <TITLE>JMC ユーザの管理</TITLE>\r\n"+
            "");
          // IE gets the linked stylesheet; other browsers get an inline style block: 9pt fonts
          // when the User-Agent contains "win", otherwise a block with mostly larger sizes, such
          // as 12pt or 11pt.
          if(isIE==true) {
          _jspx_out.println("\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>");
          }else if(isWindows==true) {
          _jspx_out.print("\r\n"+
            "                ");
          // Inline style for non-IE Windows browsers; its sizes mostly match the linked sheet's
          // small fonts.
          _jspx_out.print("<STYLE>\r\n"+
            "<!-- Netscape does NOT accept underscore -->\r\n"+
            "<!--\r\n"+
            "A { TEXT-DECORATION : none }\r\n"+
            "A:hover { COLOR : #996600;\r\n"+
            "\tTEXT-DECORATION : underline; }\r\n"+
            "BODY { BACKGROUND-COLOR : white;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 10pt; }\r\n"+
            "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 10pt; }\r\n"+
            ".cydarex,P  {\r\n"+
            "   \tFONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px; }\r\n"+
            ".blueBG { BACKGROUND-COLOR : #006043; }\r\n"+
            ".header  { FONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 10pt; }\r\n"+
            "H2 { FONT-SIZE : 13pt;\r\n"+
            "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n"+
            "\tFONT-WEIGHT : bold;\r\n"+
            "\tLINE-HEIGHT : 20px; }\r\n"+
            ".spacer10pt { FONT-SIZE : 10pt }\r\n"+
            ".copyright  { COLOR : black;\r\n"+
            "   \tFONT-SIZE : 8pt;\r\n"+
            "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n"+
            ".inverseText { COLOR : #ffffee; }\r\n"+
            ".small { FONT-SIZE : 8pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 15px; }\r\n"+
            ".infoHeader { COLOR :#006043;\r\n"+
            "\tFONT-FAMILY : verdana, arial, helvetica;\r\n"+
            "\tFONT-SIZE : 20pt; }\r\n"+
            ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n"+
            "\tFONT-SIZE : 9pt; }\r\n"+
            "#currentUser  { COLOR : #996633;\r\n"+
            "   \tFONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : bold; }\r\n"+
            "#brandingLogin { COLOR : 006043;\r\n"+
            "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt; }\r\n"+
            "#sectHead { COLOR : white;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 10pt;\r\n"+
            "\tFONT-WEIGHT : bold; }\r\n"+
            "#sectDesc { COLOR : black;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt; }\r\n"+
            "\t\r\n"+
            "<!-- Field Heading -->\r\n"+
            ".field { BACKGROUND-COLOR : silver;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt; }\r\n"+
            "\t\r\n"+
            "<!-- Property List/Edit -->\r\n"+
            ".contentList { COLOR : #006043;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt; }\r\n"+
            ".contentEdit { COLOR : #6B8E23;\r\n"+
            "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 9pt;  }\r\n"+
            ".inputStatic { WIDTH:265px;\r\n"+
            "   \tFONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px;}\r\n"+
            ".inputShort { WIDTH:165px;\r\n"+
            "   \tFONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px;}\r\n"+
            "\t\r\n"+
            "<!-- Key Search -->\r\n"+
            ".contentListBlack { COLOR : black;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt; }\r\n"+
            ".contentListWhite { COLOR : white;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt; }\r\n"+
            "\r\n"+
            "<!-- Nav Page Body -->\r\n"+
            ".nav { COLOR : blue;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 8pt;  }\r\n"+
            "\t\r\n"+
            "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n"+
            ".button { BACKGROUND : #006043;\r\n"+
            "\tCOLOR : white;\r\n"+
            "\tFONT-SIZE : 9pt;\r\n"+
            "\tFONT-WEIGHT : bold; }\r\n"+
            "\r\n"+
            ".highlight { COLOR : #ffffee;}\r\n"+
            "\r\n"+
            "<!-- Left area error msg for wizards & tools -->\r\n"+
            ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tTEXT-ALIGN : left;\r\n"+
            "\tCOLOR : red;\r\n"+
            "\tFONT-WEIGHT : normal; }\r\n"+
            "\r\n"+
            "<!-- Connector Wizard -->\r\n"+
            ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 9pt;\r\n"+
            "\tFONT-WEIGHT : normal; }\r\n"+
            ".conWhiteFonts { COLOR : white;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 9pt; }\r\n"+
            ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 7pt;\r\n"+
            "\tTEXT-INDENT : 0px;\r\n"+
            "\tLINE-HEIGHT : 15px; }\r\n"+
            ".buttons  {\tWIDTH :70px;\r\n"+
            "   \tFONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px; }\r\n"+
            ".buttonsWide  { WIDTH : 200px;\r\n"+
            "\tFONT-SIZE : 9pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px; }\r\n"+
            "-->\r\n"+
            "</STYLE>\r\n"+
            "\r\n"+
            "");
          _jspx_out.print("\r\n"+
            "        ");
          }else{
          _jspx_out.print("\r\n"+
            "                ");
          // Inline style for non-IE browsers whose User-Agent lacks "win"; most font sizes are
          // raised to 11pt or 12pt.
          _jspx_out.print("<STYLE>\r\n"+
            "<!-- Netscape does NOT accept underscore -->\r\n"+
            "A { TEXT-DECORATION : none }\r\n"+
            "A:hover { COLOR : #996600;\r\n"+
            "\tTEXT-DECORATION : underline; }\r\n"+
            "BODY { BACKGROUND-COLOR : white;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 10pt; }\r\n"+
            "BODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 10pt; }\r\n"+
            ".cydarex,P  {\r\n"+
            "   \tFONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px; }\r\n"+
            ".blueBG { BACKGROUND-COLOR : #006043; }\r\n"+
            ".header  { FONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 10pt; }\r\n"+
            "H2 { FONT-SIZE : 13pt;\r\n"+
            "\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n"+
            "\tFONT-WEIGHT : bold;\r\n"+
            "\tLINE-HEIGHT : 20px; }\r\n"+
            ".spacer10pt { FONT-SIZE : 10pt }\r\n"+
            ".copyright  { COLOR : black;\r\n"+
            "   \tFONT-SIZE : 11pt;\r\n"+
            "   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n"+
            ".inverseText { COLOR : #ffffee; }\r\n"+
            ".small { FONT-SIZE : 11pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 15px; }\r\n"+
            ".infoHeader { COLOR :#006043;\r\n"+
            "\tFONT-FAMILY : verdana, arial, helvetica;\r\n"+
            "\tFONT-SIZE : 20pt; }\r\n"+
            ".leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n"+
            "\tFONT-SIZE : 12pt; }\r\n"+
            "#currentUser  { COLOR : #996633;\r\n"+
            "   \tFONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : bold; }\r\n"+
            "#brandingLogin { COLOR : 006043;\r\n"+
            "\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt; }\r\n"+
            "#sectHead { COLOR : white;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 10pt;\r\n"+
            "\tFONT-WEIGHT : bold; }\r\n"+
            "#sectDesc { COLOR : black;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt; }\r\n"+
            "\t\r\n"+
            "<!-- Field Heading -->\r\n"+
            ".field { BACKGROUND-COLOR : silver;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt; }\r\n"+
            "\t\r\n"+
            "<!-- Property List/Edit -->\r\n"+
            ".contentList { COLOR : #006043;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt; }\r\n"+
            ".contentEdit { COLOR : #6B8E23;\r\n"+
            "\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 12pt;  }\r\n"+
            ".inputStatic { WIDTH:265px;\r\n"+
            "   \tFONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px;}\r\n"+
            ".inputShort { WIDTH:165px;\r\n"+
            "   \tFONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px;}\r\n"+
            "\t\r\n"+
            "<!-- Key Search -->\r\n"+
            ".contentListBlack { COLOR : black;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt; }\r\n"+
            ".contentListWhite { COLOR : white;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt; }\r\n"+
            "\r\n"+
            "<!-- Nav Page Body -->\r\n"+
            ".nav { COLOR : blue;\r\n"+
            "\tFONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tFONT-SIZE : 11pt;  }\r\n"+
            "\t\r\n"+
            "<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n"+
            ".button { BACKGROUND : #006043;\r\n"+
            "\tCOLOR : white;\r\n"+
            "\tFONT-SIZE : 12pt;\r\n"+
            "\tFONT-WEIGHT : bold; }\r\n"+
            "\r\n"+
            ".highlight { COLOR : #ffffee;}\r\n"+
            "\r\n"+
            "<!-- Left area error msg for wizards & tools -->\r\n"+
            ".errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n"+
            "\tTEXT-ALIGN : left;\r\n"+
            "\tCOLOR : red;\r\n"+
            "\tFONT-WEIGHT : normal; }\r\n"+
            "\r\n"+
            "<!-- Connector Wizard -->\r\n"+
            ".conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 12pt;\r\n"+
            "\tFONT-WEIGHT : normal; }\r\n"+
            ".conWhiteFonts { COLOR : white;\r\n"+
            "\tFONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 12pt; }\r\n"+
            ".conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n"+
            "\tFONT-SIZE : 7pt;\r\n"+
            "\tTEXT-INDENT : 0px;\r\n"+
            "\tLINE-HEIGHT : 15px; }\r\n"+
            ".buttons  {\tWIDTH:70px;\r\n"+
            "   \tFONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px; }\r\n"+
            ".buttonsWide  { FONT-SIZE : 12pt;\r\n"+
            "   \tFONT-FAMILY : arial,sans-serif;\r\n"+
            "   \tFONT-WEIGHT : normal;\r\n"+
            "   \tFONT-STYLE : normal;\r\n"+
            "   \tTEXT-INDENT : 0px;\r\n"+
            "   \tLINE-HEIGHT : 17px; }\r\n"+
            "\t\r\n"+
            "</STYLE>\r\n"+
            "\r\n"+
            "");
          _jspx_out.print("\r\n"+
            "        ");
          }
          _jspx_out.print("\r\n"+
            "        <SCRIPT SRC=\"");
          // encodeURL may add the session id to the script URL when the browser does not keep
          // cookies.
          _jspx_out.print(response.encodeURL("/includes/security.js"));
          _jspx_out.print("\"></SCRIPT>\r\n"+
            "</HEAD> <BODY BGCOLOR=\"#ffffff\" TEXT=\"#333333\" LINK=\"#003399\" VLINK=\"#003399\" ALINK=\"#cc9900\" LEFTMARGIN=0 TOPMARGIN=0 ");
          // securityHeader is "" here, and onLoadCode is either "" or the onUnLoad attribute, both
          // written straight into the BODY tag.
          _jspx_out.print(securityHeader);
          _jspx_out.print(" ");
          _jspx_out.print(onLoadCode);
          _jspx_out.print(">\r\n"+
            "\r\n"+
            "<FORM NAME='thisForm' ACTION='");
          // The form posts back to this page's own URI, escaped for the quoted attribute; the
          // query string is not carried over.
          _jspx_out.print(escapeHtml(refPage));
          _jspx_out.print("' METHOD='post' onSubmit=\"return check(this);\">\r\n"+
            "<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH='100%'>\r\n"+
            "<TR>\r\n"+
            "        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=7></TD>\r\n"+
            "        <TD WIDTH='27%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=87></TD>\r\n"+
            "        <TD WIDTH='4%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=12></TD>\r\n"+
            "        <TD WIDTH='65%'><IMG SRC='' WIDTH=1 HEIGHT=1 HSPACE=187></TD>\r\n"+
            "</TR>\r\n"+
            "<TR>\r\n"+
            "        <TD HEIGHT=700></TD>\r\n"+
            "        <TD VALIGN='top'>\r\n"+
            "                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='100%'>\r\n"+
            "                <TR>\r\n"+
            "                        <TD ALIGN=\"right\" VALIGN=\"top\" CLASS=\"cydarex\">\r\n"+
            "                                <BR>\r\n"+
            "                                <H2>JMC ユーザの管理</H2>\r\n"+
            "                                <P ALIGN='left'><BR> ユーザのパスワードとアクセス権のレベル、またはいずれか一方を編集します。<BR><BR> <B>注意:</B><BR> <SPAN STYLE='COLOR:#662200;'> <B>パスワード</B> - パスワードを変更しない場合は、「*****」のままにしてください。変更するとそれが保存されます。<BR><BR> パスワードには「*」を使うことができません。先行および後続スペースは無視されます。<BR><BR> <B>ユーザ名</B> - 先行および後続スペースは無視されます。</SPAN> <DIV CLASS='errorMsg'>"+
            "");
          // errorFlag carries its own markup (P, B, LI, BR), so it is written without escaping;
          // user names inside it were escaped when the message was built.
          _jspx_out.print(errorFlag);
          _jspx_out.print("</DIV>\r\n"+
            "                                </DIV>\r\n"+
            "                                </P>\r\n"+
            "                        </TD>\r\n"+
            "                </TR>\r\n"+
            "                </TABLE>\r\n"+
            "        </TD>\r\n"+
            "        <TD></TD>\r\n"+
            "        <TD VALIGN=\"top\" CLASS=\"cydarex\">\r\n"+
            "                <BR>\r\n"+
            "                <TABLE BORDER=0 CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n"+
            "                <TR>\r\n"+
            "                        <TD><TABLE BORDER=\"0\" CELLPADDING=\"4\" CELLSPACING=\"1\" WIDTH=\"100%\" BGCOLOR=\"386427\">\r\n"+
            "                                <TR BGCOLOR='#779900'>\r\n"+
            "                                        <TD HEIGHT='25' COLSPAN=4 VALIGN='bottom'>\r\n"+
            "                                                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=\"0\">\r\n"+
            "                                                <TR>\r\n"+
            "                                                        <TD><P CLASS=\"highlight\">現在有効な JMC ユーザ</P></TD>\r\n"+
            "                                                </TR>\r\n"+
            "                                                </TABLE>\r\n"+
            "                                        </TD>\r\n"+
            "                                </TR>\r\n"+
            "                                </TABLE>\r\n"+
            "                        </TD>\r\n"+
            "                </TR>\r\n"+
            "                </TABLE>\r\n"+
            "\r\n"+
            "                <TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH='90%' BGCOLOR='#386427'>\r\n"+
            "                <TR>\r\n"+
            "                        <TD><TABLE BORDER='0' CELLPADDING='4' CELLSPACING='1' BGCOLOR='#386427' WIDTH='100%'>\r\n"+
            "                                <TR BGCOLOR='#e1e8c8'>\r\n"+
            "                                        <TD WIDTH=16 NOWRAP ALIGN='center'><IMG SRC='/images/jmc_icons/iDelete.gif' BORDER=0 HSPACE=0 ALT='ユーザの削除'></TD>\r\n"+
            "                                        <TD NOWRAP><P>ユーザ名</P></TD>\r\n"+
            "                                        <TD NOWRAP><P>パスワード</P></TD>\r\n"+
            "                                        <TD WIDTH='100%' NOWRAP><P>アクセス権</P></TD>\r\n"+
            "                                </TR>\r\n"+
            "                                ");
          // Blank rows, then one row per existing user, then the submit row with the hidden
          // paramCount.
          _jspx_out.print(userList);
          _jspx_out.print("\r\n"+
            "                                </TABLE>\r\n"+
            "                        </TD>\r\n"+
            "                </TR>\r\n"+
            "                </TABLE>\r\n"+
            "                <P ALIGN='left'>\r\n"+
            "                <IMG SRC='/images/clear.gif' NAME='layerImg' BORDER=0 HEIGHT=0>\r\n"+
            "                </P>\r\n"+
            "        </TD>\r\n"+
            "</TR>\r\n"+
            "</TABLE>\r\n"+
            "</FORM>\r\n"+
            "\r\n"+
            "");
          _jspx_out.flush();
          pageContext.include("/includes/copyright.html");
          _jspx_out.print("\r\n"+
            "\r\n"+
            "</BODY>\r\n"+
            "</HTML>\r\n"+
            "\r\n"+
            "");
          _jspx_out.print("\r\n"+
            "\r\n");
    } catch (Throwable t) {
      // ServletException, IOException and RuntimeException are rethrown as they are; any other
      // Throwable goes through handleException, which returns the exception that is thrown.
      if (t instanceof ServletException)
        throw (ServletException) t;
      if (t instanceof IOException)
        throw (IOException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      throw JRunJSPStaticHelpers.handleException(t, pageContext);
    } finally {
      // Releases the page context on every exit, including the early returns after redirects.
      jspFactory.releasePageContext(pageContext);
    }
  }


		/**
		 * Builds a multi-select named param{id}_perms whose first option is "*" (all servers)
		 * followed by one option per entry of arr; allowedPerms is the comma-joined form the POST
		 * handler stores. Both arr and allowedPerms must be non-null.
		 */
		public String getJvmOptions(boolean isAdmin, String arr[], int id, String allowedPerms, JRun30PropertyManager PropMgr){
			String options = ""; int n = arr.length;
			String[] servers;
			
			// The wildcard is preselected only when allowedPerms is exactly "*" or "*,"; "srv1,*,"
			// leaves it unselected.
			if( (allowedPerms.equals("*") || allowedPerms.equals("*,"))){
				servers = new String[n+1];
				java.lang.System.arraycopy(arr,0,servers,0,n);
				servers[n] = "*";
				options += "<OPTION VALUE='*' SELECTED>すべてのサーバー\n";
			} else {
				options += "<OPTION VALUE='*'>すべてのサーバー\n";
			}
			// Each server becomes an option whose value is the server id and whose label is its
			// display name.
			for (int i=0; i<arr.length; i++){
				String selection = "";
				// Wraps both sides in commas so names match whole: for allowedPerms "srv1,srv10,"
				// the test string is ",srv1,srv10,,", so "srv1" and "srv10" match but "srv" does
				// not.
				if ( (","+allowedPerms+",").indexOf(","+arr[i]+",")!=-1)
					selection = " SELECTED";
				
				// Label from the server's jrun.server.displayname property; a null or blank value
				// falls back to the server id.
				String displayName = PropMgr.getPropertyValue(arr[i], "jrun.server.displayname");
				if( displayName==null || displayName.trim().equals("") )
					displayName = arr[i];
				options += "<OPTION VALUE='"+arr[i]+"'"+selection+">"+displayName+"\n";
			}
			// The select name must match the param{i}_perms name the POST loop reads; SIZE=3 shows
			// three options at a time, and MULTIPLE lets several be sent.
			String hidden = "<SELECT NAME='param"+id+"_perms' CLASS='contentEdit' MULTIPLE SIZE=3>\n";
			hidden += options +"</SELECT>\n";
			return hidden;
		}

  // escapes text for HTML content and quoted attribute values
  private static String escapeHtml(String text) {
    // Replaces the five HTML-special characters with entities and copies all others. Example: <a
    // href='x'> becomes &lt;a href=&#39;x&#39;&gt;. A null text throws a NullPointerException at
    // text.length().
    StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Lazily filled cache of the bean's Class object, loaded by classLiteral the first time the HTML
   * bean is missing from the session.
   */
  static java.lang.Class jrunAdminHtmlClass;

  /**
   * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, an unchecked
   * Error, so callers need no try block.
   */
  static java.lang.Class classLiteral(String name) {
    try {
      return java.lang.Class.forName(name);
    } catch( ClassNotFoundException ex ) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
