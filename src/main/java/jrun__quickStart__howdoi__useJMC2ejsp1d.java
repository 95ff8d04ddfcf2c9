/*
 * Serves one fixed HTML help page and picks its styling from the request's User-Agent header. Each
 * request to _jspService caches the servlet config and context on first use, sets the content
 * type, and obtains a page context and buffered writer from the JSP factory. The page then prints
 * either a stylesheet link or one of two inline style blocks, followed by a constant body. The
 * page context is released in a finally block however the request ends. The static dependency and
 * time arrays are only handed back through the three accessor methods.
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

public class jrun__quickStart__howdoi__useJMC2ejsp1d extends HttpJSPServlet implements JRunJspPage {

	/**
	 * Filled lazily on the first call to _jspService rather than in a constructor; application is
	 * taken from this config in the same step.
	 */
	private ServletConfig 	config;
	private ServletContext 	application;
	private Object 		 	page = this;
	private JspFactory 	jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Parallel to times, entry by entry: four entries each, and the last pair is null and 0L.
	 */
	private final static String[] dependencies = { "/quickStart/howdoi/useJMC.jsp","/includes/GusJrun.css","/includes/GusJrun_nonWin.css",null};; 
	private final static long[] times = { 968409198000L,967400888000L,967400888000L,0L };

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later call sees.
	 */
	public String[] __getDependencies()
	{
		return dependencies;
	}
		
	public long[] __getLastModifiedTimes()
	{
		return times;
	}
	
	public int __getTranslationVersion()
	{
		return 14;
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{

		// A null config means no request has been served yet, so both cached fields are filled
		// together here and reused afterwards.
		if(config == null)
		{
			config = getServletConfig();
			application = config.getServletContext();
		}
		
		// Set before the page context exists, because a charset only takes effect if it is set
		// before the response writer is obtained.
		response.setContentType("text/html; charset=SJIS");
		// The arguments are no error page URL, a session required, an 8192-byte output buffer and
		// auto-flush on, so a full buffer is flushed rather than raising an error.
		PageContext pageContext = jspFactory.getPageContext(
							this, request, response, null, true, 8192, true);
		JspWriter out = pageContext.getOut();  
		// The returned session is not used; the call is kept only for any side effect it has
		// inside the page context.
		pageContext.getSession();    
	
		try { 
		
			
			boolean MSIE = false;
			// Starts true and is only cleared by the check below, so the later branch for
			// non-Windows agents runs only when the header has no "win" in any case.
			boolean WIN = true;
			

			
			String userAgent = request.getHeader("USER-AGENT");
			// A missing header becomes the empty string, which makes MSIE false and WIN false, so
			// such requests get the larger non-Windows styles.
			if (userAgent == null)
				userAgent = "";

			// This match is case-sensitive, while the "win" test below lowercases the header
			// first.
			if (userAgent.indexOf("MSIE") != -1)
				MSIE = true;

			// For example, "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT)" sets MSIE and keeps
			// WIN; an X11 Linux agent clears WIN; and a header containing "Darwin" keeps WIN
			// because it holds "win".
			if (userAgent.toLowerCase().indexOf("win") == -1)
				WIN = false;

			out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JMC \u306e\u4f7f\u7528\u6cd5</TITLE>\r\n");


			// MSIE is tested first, so an Internet Explorer agent gets the linked stylesheet
			// whatever the platform test found.
			if (MSIE) {
				
                out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
			
		
		
			}
			else if (WIN) { 
	
            
            
				out.print("\r\n                ");
				// This block gives body text 9pt, b 10pt, h2 13pt, h3 14pt and h4 12pt; the block
				// in the next branch uses the same rules at larger sizes.
				out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
				out.print("\r\n        ");


			}
			else    { 
					
				out.print("\r\n                ");
				// These are the same selectors at 12pt, 13pt, 16pt, 17pt and 15pt. This block also
				// leaves out the lowercase .cydarex selector that the other block includes.
				out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
                out.print("\r\n        ");
            
            } 

			// The same markup is sent after every one of the three head branches, so a change here
			// reaches all browsers.
			out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n        <TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/JRunLogo.gif\" VSPACE=\"2\"><br></TD>\r\n        <TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">JMC \u306e\u4f7f\u7528\u6cd5</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n        </TD>\r\n</TR>\r\n<TR>\r\n        <TD>&nbsp; </TD>\r\n        <TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>JMC \u306e\u4f7f\u7528\u6cd5</H1>\r\n<P>JRun \u7ba1\u7406\u30b3\u30f3\u30bd\u30fc\u30eb (JMC) \u306f\u3001JRun \u306e\u8a2d\u5b9a\u3092\u53ef\u80fd\u306b\u3059\u308b\u30d6\u30e9\u30a6\u30b6 \u30d9\u30fc\u30b9\u306e\u30c4\u30fc\u30eb\u3067\u3059\u3002</P>\r\n<P>JMC \u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u306f 2 \u3064\u306e\u30da\u30a4\u30f3\u304c\u3042\u308a\u307e\u3059\u3002\u5de6\u306e\u30da\u30a4\u30f3\u306b\u306f\u3001JRun \u74b0\u5883\u306e\u30c4\u30ea\u30fc \u30d3\u30e5\u30fc\u304c\u30eb\u30fc\u30c8 \u30ec\u30d9\u30eb\u304b\u3089\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u53f3\u306e\u30da\u30a4\u30f3\u306b\u306f\u3001\u30c4\u30ea\u30fc\u3067\u9078\u629e\u3055\u308c\u3066\u3044\u308b\u30d5\u30a9\u30eb\u30c0\u307e\u305f\u306f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5185\u5bb9\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3068\u306f\u3001\u95a2\u6570 (Log out \u306a\u3069) \u3084\u30d7\u30ed\u30d1\u30c6\u30a3 \u30b0\u30eb\u30fc\u30d7 (MIME Filters \u306a\u3069) \u306e\u3053\u3068\u3067\u3059\u3002</P>\r\n<P> \u30d5\u30a9\u30eb\u30c0\u306e\u5185\u5bb9\u3092\u5de6\u306e\u30da\u30a4\u30f3\u3067\u30d7\u30ec\u30d3\u30e5\u30fc\u3059\u308b\u306b\u306f\u3001\u30d5\u30a9\u30eb\u30c0\u306e\u524d\u306e + \u8a18\u53f7\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u5de6\u306e\u30da\u30a4\u30f3\u3067\u958b\u3044\u3066\u3044\u308b\u30d5\u30a9\u30eb\u30c0\u3092\u9589\u3058\u308b\u306b\u306f\u3001- \u8a18\u53f7\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002 \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3059\u308b\u306b\u306f\u3001\u305d\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\u3059\u308b\u3068\u3001\u53f3\u306e\u30da\u30a4\u30f3\u306b\u5bfe\u5fdc\u3059\u308b\u30c7\u30fc\u30bf\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002\u8868\u793a\u3055\u308c\u305f\u30c7\u30fc\u30bf\u3092\u7de8\u96c6\u3059\u308b\u306b\u306f\u3001[\u7de8\u96c6] \u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3059\u308b\u304b\u3001\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\u305d\u308c\u304b\u3089\u3001\u8868\u793a\u3055\u308c\u308b\u30a8\u30c7\u30a3\u30bf \u30a6\u30a3\u30f3\u30c9\u30a6\u3067\u5909\u66f4\u3092\u52a0\u3048\u307e\u3059\u3002 \u307b\u3068\u3093\u3069\u306e\u5834\u5408\u3001\u5909\u66f4\u5f8c\u306b\u306f JRun \u3092\u518d\u8d77\u52d5\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002</P>\r\n<P>JMC \u306e\u4f7f\u7528\u306e\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001\u300eJRun \u30bb\u30c3\u30c8\u30a2\u30c3\u30d7 \u30ac\u30a4\u30c9\u300f\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002</P>             <br>\r\n                <br>\r\n                <br>\r\n\r\n        </TD>\r\n        <TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n        <TD NOWRAP WIDTH=\"80\"></TD>\r\n        <TD WIDTH=\"100%\"></TD>\r\n        <TD NOWRAP WIDTH=\"30\"></TD>\r\n        <TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
		}
		catch( Throwable e )
		{
			// ServletException, IOException and RuntimeException are thrown again unchanged, which
			// keeps the method's declared throws clause. Any other Throwable goes to
			// handleException, and whatever that returns is thrown.
			if( !(e instanceof ServletException ) )
			{
				if( (e instanceof IOException) )
					throw (IOException)e;
				if( (e instanceof RuntimeException) )
					throw (RuntimeException)e;
				throw JRunJSPStaticHelpers.handleException(e, pageContext);
			}
			else
				throw (ServletException)e;
		}
		finally
		{
			// Runs on success and on every exception path, so the page context obtained at the top
			// of the method is always handed back to the same factory.
			jspFactory.releasePageContext(pageContext);
		}
	}
}
