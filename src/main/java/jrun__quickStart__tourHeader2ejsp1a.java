/**
 * Renders a small header page in Shift_JIS with a tiled background image and one right-aligned
 * image. _jspService caches the config and context on the first call, gets a PageContext, sets two
 * browser flags from the User-Agent header, prints the markup in a try block and releases the page
 * context in finally.
 */
public class jrun__quickStart__tourHeader2ejsp1a extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	private Object page = this;
	private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
 	/**
 	 * Path and time pair by index, and each array ends with a null or 0L entry.
 	 */
 	private static final String[] __dependencies__ = { "/quickStart/tourHeader.jsp", null };
 	private static final long[] __times__ = { 968628867000L, 0L }; 
	public String[] __getDependencies() { return __dependencies__; }
	public long[] __getLastModifiedTimes() { return __times__; } 
	public int __getTranslationVersion() { return 14; } 
	public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException , java.io.IOException {

if ( config == null )  { 
	config = super.getServletConfig ();
	application = config.getServletContext ();
}
response.setContentType ( "text/html; charset=SJIS" );

	// The arguments give no error page URL, request a session, an 8192-character buffer and
	// automatic flushing.
	final javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext ( this, request, response, null, true, 8192, true );

	final javax.servlet.jsp.JspWriter out = pageContext.getOut ();
	final javax.servlet.http.HttpSession session = pageContext.getSession ();

	try {

out.print ( "\r\n" );

//set this variable to 1 for IE, 0 for nav
int msieFlag = 0;
int winFlag = 1;
String userAgent = request.getHeader ( "USER-AGENT" );
//if IE then 
if ( userAgent != null && userAgent.indexOf ( "MSIE" ) != -1 ) {
	msieFlag = 1;
	
}

// A missing header, or one without "win" in any case, clears winFlag, while msieFlag needs "MSIE"
// with that exact case.
if ( userAgent == null || userAgent.toLowerCase ().indexOf ( "win" ) == -1 ) {
	winFlag = 0;
}

out.print ( "\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>ツアー ヘッダー</TITLE>\r\n</HEAD>\r\n<BODY BACKGROUND='/images/quickStart/HeaderBG.gif' BGCOLOR=\"#759704\">\r\n\r\n\t<IMG ALIGN=\"right\" ALT=\"JRun クイック スタート プロダクト ツアー\" BORDER=\"0\" HEIGHT=\"10\" HSPACE=\"60\" SRC=\"/images/quickStart/JRunQuickStartProductTour.gif\" VSPACE=\"10\" WIDTH=\"98\">\r\n\t\r\n</BODY>\r\n</HTML>\r\n" );

	} catch ( Throwable t ) {
		// Only ServletException, IOException and RuntimeException escape unchanged, and other
		// throwables are handed to handleException.
		if ( t instanceof javax.servlet.ServletException ) throw ( javax.servlet.ServletException ) t;
		if ( t instanceof java.io.IOException ) throw ( java.io.IOException) t;
		if ( t instanceof RuntimeException ) throw ( RuntimeException ) t;
		throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException ( t, pageContext );
	} finally {
		// The release runs whether the output finished or an exception was rethrown.
		__jspFactory.releasePageContext ( pageContext );
	}
}
}//end of jsp class declaration
