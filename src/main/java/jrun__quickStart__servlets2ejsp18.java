/**
 * Renders a fixed HTML page in Shift_JIS with a title, a logo image and links to five how-to
 * pages, styled by what the User-Agent header reveals. On each call, _jspService caches the
 * servlet config and context the first time, gets a PageContext and its writer, and prints the
 * markup inside a try block. Two flags from the User-Agent choose one of three style blocks: a
 * linked stylesheet, inline styles at Windows sizes, or inline styles at larger sizes. Checked and
 * runtime failures pass through unchanged, others go to handleException, and the page context is
 * released in finally on every path.
 */
public class jrun__quickStart__servlets2ejsp18 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	private Object page = this;
	private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
 	/**
 	 * These arrays are parallel: entry i of __times__ goes with path i of __dependencies__, and
 	 * both end with a null or 0L entry, so both have four entries.
 	 */
 	private static final String[] __dependencies__ = { "/quickStart/servlets.jsp", "/includes/GusJrun.css", "/includes/GusJrun_nonWin.css", null };
 	private static final long[] __times__ = { 968628867000L, 967400888000L, 967400888000L, 0L }; 
	public String[] __getDependencies() { return __dependencies__; }
	public long[] __getLastModifiedTimes() { return __times__; } 
	public int __getTranslationVersion() { return 14; } 
	public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException , java.io.IOException {

// Only the first request fills these fields, and later requests reuse them.
if ( config == null )  { 
	config = super.getServletConfig ();
	application = config.getServletContext ();
}
// This must stay before any output, because a content type set after the response writer is
// obtained no longer changes its encoding.
response.setContentType ( "text/html; charset=SJIS" );

	// The arguments ask for no error page URL, a session, an 8192-character buffer and automatic
	// flushing when that buffer fills.
	final javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext ( this, request, response, null, true, 8192, true );

	final javax.servlet.jsp.JspWriter out = pageContext.getOut ();
	final javax.servlet.http.HttpSession session = pageContext.getSession ();

	try {

out.print ( "\r\n" );

//set this variable to 1 for IE, 0 for nav
int msie = 0;
// win starts at 1 and is cleared below, so a missing header counts as non-Windows, not as Windows.
int win = 1;
String userAgent = request.getHeader ( "USER-AGENT" );
//if IE then 
if ( userAgent != null && userAgent.indexOf ( "MSIE" ) != -1 ) {
	msie = 1;
}

if ( userAgent == null || userAgent.toLowerCase ().indexOf ( "win" ) == -1 ) {
	win = 0;
}

out.print ( "\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>サーブレット</TITLE>\r\n" );
 // msie is tested first, so a header with "MSIE" gets the linked stylesheet whatever win holds,
 // and the inline styles reach only other browsers.
 if (msie != 0) { 
out.println ( "\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
 } else if (win != 0) { 
out.print ( "\r\n\t\t" );
out.print ( "\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n" );
out.print ( "\r\n\t" );
 } else { 
// non-Windows browsers get larger fonts
out.print ( "\r\n\t\t" );
// Each size in this block is 3pt above the Windows block (body 9 to 12, b 10 to 13, h2 13 to 16,
// h3 14 to 17, h4 12 to 15), and its first selector list has no lowercase .cydarex.
out.print ( "\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n" );
out.print ( "\r\n\t" );
 } 
// All five links open in a window or frame named HowDoI, not in this page.
out.print ( "\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/servlets.gif\" VSPACE=\"8\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">サーブレットとＪＳＰページ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n<P>サーブレット、JSP、タグ ライブラリを簡単に開始するために、以下のリンクがあります。</P>\r\n<UL>\r\n<LI><A HREF=\"/quickStart/howdoi/jrunServers.jsp\" TARGET=\"HowDoI\">JRun のディレクトリ構造</A>\r\n<LI><A HREF=\"/quickStart/howdoi/jspStart.jsp\" TARGET=\"HowDoI\">はじめての JSP ページのコーディング</A>\r\n<LI><A HREF=\"/quickStart/howdoi/servletStart.jsp\" TARGET=\"HowDoI\">はじめての サーブレットのコーディング</A>\r\n<LI><A HREF=\"/quickStart/howdoi/tagStart.jsp\" TARGET=\"HowDoI\">はじめてのカスタム タグのコーディング</A>\r\n<LI><A HREF=\"/quickStart/howdoi/webAppCreate.jsp\" TARGET=\"HowDoI\">Web アプリケーションの作成</A>\r\n</UL>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</BODY>\r\n</HTML>\r\n" );

	} catch ( Throwable t ) {
		// ServletException, IOException and RuntimeException are rethrown as they are, and any
		// other Throwable goes to handleException with the page context, whose result is what gets
		// thrown.
		if ( t instanceof javax.servlet.ServletException ) throw ( javax.servlet.ServletException ) t;
		if ( t instanceof java.io.IOException ) throw ( java.io.IOException) t;
		if ( t instanceof RuntimeException ) throw ( RuntimeException ) t;
		throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException ( t, pageContext );
	} finally {
		// Running in finally, this releases the page context after normal output and after each
		// rethrow alike.
		__jspFactory.releasePageContext ( pageContext );
	}
}
}//end of jsp class declaration
