/*
 * Renders one fixed HTML page for each request, picking one of three ways to style it from the
 * request's User-Agent header. The page is written through a JspWriter taken from a PageContext,
 * and that PageContext is released in a finally block whatever happens. The static dependency and
 * timestamp arrays, returned by the JRunJspPage accessors, pair each resource path with a time by
 * array index. The servlet config and context are fetched on the first request and kept in fields
 * for later requests.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__quickStart__howdoi__ejbStart2ejsp1f extends HttpJSPServlet implements JRunJspPage {
   /**
    * Null until the first _jspService call fills it together with application, so no other method
    * here may assume it is set.
    */
   private ServletConfig config; 
   private ServletContext     application; 
   private Object             page = this;
   private JspFactory jspFactory = JspFactory.getDefaultFactory();

   /**
    * Resource paths that line up by index with __times__: slot 0 is the page itself, slots 1 and 2
    * are stylesheets, and slot 3 holds null where __times__ holds 0L.
    */
   private static final String[] __dependencies__;
   static {
      String [] dependencies = new String[4];
      dependencies[0] = "/quickStart/howdoi/ejbStart.jsp";
      dependencies[1] = "/includes/GusJrun.css";
      dependencies[2] = "/includes/GusJrun_nonWin.css";
      dependencies[3] = null;
      __dependencies__ = dependencies;
   }

   /**
    * Times matched to __dependencies__ by index, so both arrays must keep the same length and
    * order.
    */
   private static final long[] __times__;
   static {
      long [] times = new long[4];
      times[0] = 968409198000L;
      times[1] = 967400888000L;
      times[2] = 967400888000L;
      times[3] = 0L;
      __times__ = times;
   }

   /**
    * Returns the static array itself, not a copy, so a caller that writes into it changes what
    * every later caller sees.
    */
   public String[] __getDependencies() {
       return __dependencies__;
   }

   /**
    * Shares the same static array with every caller, just as __getDependencies does.
    */
   public long[] __getLastModifiedTimes() {
       return __times__;
   }
   
   /**
    * A fixed value with nothing computed.
    */
   public int __getTranslationVersion() {
       return 14;
   }

   public void _jspService(HttpServletRequest request,
			HttpServletResponse response)
	       throws ServletException, IOException
   {   
      // Lazy setup on the first request; application is read from the config, so the config must
      // be fetched first.
      if (this.config == null) {
          this.config = getServletConfig(); 
	  this.application = config.getServletContext();
      }

        // Set before the page context and writer exist and before any output, so the escaped text
        // printed below is encoded as SJIS. Once the response is committed, a later call would be
        // ignored.
        response.setContentType("text/html; charset=SJIS");
	// No error page, a session is requested, the buffer holds 8192 characters, and autoflush is
	// on, so a full buffer is flushed rather than raising an error.
	PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	JspWriter out = pageContext.getOut();
	// The session returned here is discarded; nothing below reads it.
	pageContext.getSession();
	try
	{                          // Nav or IE?   
           // The defaults assume a Windows browser that is not Internet Explorer until the header
           // says otherwise.
           boolean micro = false, windows = true ;  
           String userAgent = request.getHeader("USER-AGENT");
           // A missing header becomes an empty string, so "MSIE" is not found but "win" is not
           // found either, and such a request gets the larger non-Windows style.
           if (userAgent == null)
	      userAgent = "";
           // This match is case-sensitive, unlike the "win" check below. Example: "Mozilla/4.0
           // (compatible; MSIE 5.0; Windows 98)" sets micro, and also keeps windows true because
           // "windows 98" contains "win".
           if (userAgent.indexOf("MSIE") !=-1){ 
	      micro = true ;
           } 
  
           // The header is lower-cased first, so "Win", "WIN" and "win" all count. "Mozilla/4.7
           // [en] (X11; U; Linux)" has none of them and sets windows to false.
           if (userAgent.toLowerCase().indexOf("win")==-1)
	   windows = false;

	out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>EJB \u306e\u4f7f\u7528\u306e\u306f\u3058\u3081\u306b</TITLE>\r\n");
				
					// Internet Explorer gets only the external stylesheet link, whatever its
					// platform, and neither inline style block below.
					if (micro){
	out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
					}
					else{  
				
					// Reached only when micro is false and windows is true. It writes an inline
					// style with the smaller sizes: 9pt body text and 13pt h2.
					if (windows){
	out.print("\r\n\t\t");
 
					//ブラウザがWindowsのInternet Explorer以外の場合
				 
	out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
	out.print("\r\n\t");
	 }
	else{ 
					//ブラウザがWindows以外の場合
					
	out.print("\r\n\t\t");
	 
	// The non-Windows block has the same rules with larger sizes: 12pt body text, 16pt h2 and 17pt
	// h3.
	out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
	out.print("\r\n\t");
	}} 
	// All three branches join here, so the body markup and text are the same for every browser.
	out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/EJB.gif\" VSPACE=\"12\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">Enterprise JavaBeans</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>EJB \u306e\u4f7f\u7528\u306e\u306f\u3058\u3081\u306b</H1> \r\n<P>Enterprise JavaBeans \u306e\u30d7\u30ed\u30b0\u30e9\u30df\u30f3\u30b0\u306f\u3001\u57fa\u672c\u7684\u306a\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u306e\u30d7\u30ed\u30b0\u30e9\u30df\u30f3\u30b0\u3088\u308a\u8907\u96d1\u3067\u3059\u3002\r\n\u305f\u3068\u3048\u3070\u3001\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u306e\u30d7\u30ed\u30b0\u30e9\u30df\u30f3\u30b0\u3067\u306f\u3001\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0\u3068\u30b3\u30f3\u30d1\u30a4\u30eb\u306e\u5f8c\u306b\u30d5\u30a1\u30a4\u30eb\u3092\u5b9f\u884c\u3059\u308b\u3060\u3051\u3067\u3059\u304c\u3001\r\nEJB \u306e\u30d7\u30ed\u30b0\u30e9\u30df\u30f3\u30b0\u3067\u306f\u7c21\u5358\u306a\u4f8b\u3067\u3082\u30db\u30fc\u30e0 \u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u3001\u30ea\u30e2\u30fc\u30c8 \u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u3001bean \u5b9f\u88c5\u3001bean \u30d7\u30ed\u30d1\u30c6\u30a3 \u30d5\u30a1\u30a4\u30eb (\u307e\u305f\u306f\u516c\u958b\u8a18\u8ff0\u5b50)\u3001.jar \u30d5\u30a1\u30a4\u30eb\u3001\u304a\u3088\u3073 Deploy \u30c4\u30fc\u30eb\u306e\u5b9f\u884c\u304c\u5fc5\u8981\u3067\u3059\u3002</P>\r\n<P>EJB \u3092\u521d\u3081\u3066\u4f7f\u7528\u3059\u308b\u30e6\u30fc\u30b6\u306e\u305f\u3081\u306b\u3001JRun \u306f\u3001EJB \u30d7\u30ed\u30b0\u30e9\u30df\u30f3\u30b0\u306e\u3055\u307e\u3056\u307e\u306a\u9762\u3092\u793a\u3057\u305f\u591a\u6570\u306e\u30b5\u30f3\u30d7\u30eb EJB \u3068\u30b7\u30ca\u30ea\u30aa\u3092\u7528\u610f\u3057\u3066\u3044\u307e\u3059\u3002\u3053\u308c\u3089\u306e\u30b5\u30f3\u30d7\u30eb\u3067\u306f\u3001\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0\u6e08\u307f\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u3001bean \u5b9f\u88c5\u3001\u304a\u3088\u3073\u30d7\u30ed\u30d1\u30c6\u30a3 \u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002\u5404\u30b5\u30f3\u30d7\u30eb\u306b\u306f\u3001\u30b3\u30fc\u30c9\u306e\u30b3\u30f3\u30d1\u30a4\u30eb\u3001jar \u4f5c\u6210\u3001\u516c\u958b\u3001\u304a\u3088\u3073\u5b9f\u884c\u3059\u308b\u305f\u3081\u306e make \u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002</P>\r\n\r\n<P>\u521d\u3081\u3066 EJB \u30d7\u30ed\u30b0\u30e9\u30df\u30f3\u30b0\u3092\u884c\u3046\u5834\u5408\u3001\u59cb\u3081\u308b\u524d\u306b JRun \u30de\u30cb\u30e5\u30a2\u30eb\u3092\u304a\u8aad\u307f\u306b\u306a\u308b\u3088\u3046\u304a\u52e7\u3081\u3057\u307e\u3059\u3002\u300e<I>JRun \u306b\u3088\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u958b\u767a</I>\u300f\u306b\u306f EJB \u306e\u958b\u767a\u3068\u516c\u958b\u306b\u95a2\u3059\u308b\u6307\u793a\u304c\u3001\u300e<I>JRun \u30b5\u30f3\u30d7\u30eb \u30ac\u30a4\u30c9</I>\u300f\u306b\u306f EJB \u30b5\u30f3\u30d7\u30eb\u306e\u30bb\u30c3\u30c8\u304c\u8a18\u8f09\u3055\u308c\u3066\u3044\u307e\u3059\u3002</P>");
					// Writes three line breaks as spacing before the table cell closes.
					out.print("\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t");
						 
	// Closes the table, body and document. After this no more output is written, and the buffered
	// writer is flushed when the page context is released.
	out.print("\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
    
	}
	
	
	
	catch ( Throwable e )
	{
		// ServletException, IOException and RuntimeException are rethrown unchanged, in that
		// order, so callers see the exception types that _jspService declares.
		if ( e instanceof ServletException )
			throw (ServletException) e;
		if ( e instanceof IOException )
			throw (IOException) e;
		if ( e instanceof RuntimeException )
			throw (RuntimeException) e;
		// Every other Throwable, such as an Error, goes to the helper with the page context.
		// Whatever the helper returns is thrown, so the method can only end here by throwing.
		throw JRunJSPStaticHelpers.handleException( e, pageContext );
	}
	finally
	{
		// Runs after normal output and after every rethrow, so each PageContext taken from the
		// factory is handed back exactly once per request.
		jspFactory.releasePageContext(pageContext);
	}
   }
}
