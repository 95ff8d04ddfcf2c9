/*
 * Serves a fixed Japanese-language introduction page whose only per-request change is the style
 * block, chosen from the request's User-Agent header. _jspService caches the servlet config and
 * context on first use and obtains a buffered page context. It writes the head, one of three style
 * choices and a fixed body through one writer, and releases the page context in finally. The three
 * __get methods return fixed constants: dependency paths, their timestamps and a version number.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__quickStart__howdoi__index2ejsp1c extends HttpJSPServlet implements JRunJspPage {

	/**
	 * Null until the first request; _jspService fills this and application then and reuses them on
	 * later requests.
	 */
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
	private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Four entries with the last one null; __times__ has the same length of four.
	 */
	private final static java.lang.String[] __dependencies__ = {"/quickStart/howdoi/index.jsp", "/includes/GusJrun.css", "/includes/GusJrun_nonWin.css", null};
	private final static long[] __times__ = {967400888000L, 967400888000L, 967400888000L, 0L};


	public String[] __getDependencies() {
		return __dependencies__;
	}


	public long[] __getLastModifiedTimes() {
		return __times__;
	}


	public int __getTranslationVersion() {
		return 14;
	}


	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    if (config == null) {
		    config = getServletConfig();
		    application = config.getServletContext();
		}
	
		boolean isMsie = false;
		boolean isWin = true;
	
		
        // The charset has to be set before the page context and its writer are created, because a
        // charset set after the writer is obtained has no effect; the Japanese text below is then
        // encoded as Shift_JIS.
        response.setContentType("text/html; charset=SJIS");
		// Arguments: no error page, a session is needed, an 8192 buffer size and autoflush on, so
		// output is held in the buffer until it fills or is flushed.
		PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		pageContext.getSession();
		// jspWriter is the same object as out, so writes through either name come out in call
		// order.
		JspWriter jspWriter = out;
	
	
		try {
		
		
	// a request without a User-Agent header is treated as an unknown browser
	String userAgent = request.getHeader("USER-AGENT");
	if(userAgent == null){
		userAgent = "";
	 }
	// The MSIE test is case-sensitive, while the Windows test below lowercases the header first,
	// so "Windows" and "WINNT" both match.
	if(userAgent.indexOf("MSIE") != -1){
		isMsie=true;
	 }
	// Example: for "Mozilla/4.7 (X11; Linux)" neither test matches, so isMsie stays false, isWin
	// becomes false, and the large-font style block is chosen.
	if(userAgent.toLowerCase().indexOf("win") == -1){
		isWin=false;
	 }
	out.print("\r\n<HTML>\r\n<HEAD>\r\n	<TITLE>使用方法</TITLE>\r\n");
	// MSIE takes precedence over the platform check: an MSIE agent gets the linked stylesheet
	// whatever isWin holds. Other browsers get an inline style block, with a 9pt base font on
	// Windows and 12pt elsewhere.
	if(isMsie){
		jspWriter.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
	}else if(isWin) {
	
		jspWriter.print("\r\n		");
		jspWriter.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   	font-size : 9pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 9pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 10pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 13pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 14pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 12pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
		jspWriter.print("\r\n	");
	}else{
	
		jspWriter.print("\r\n		");
		jspWriter.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   	font-size : 12pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 12pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 13pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 16pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 17pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 15pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
		jspWriter.print("\r\n	");
	}
	out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/JRunLogo.gif\" VSPACE=\"2\"><br></TD>\r\n	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">はじめに</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n	</TD>\r\n</TR>\r\n<TR>\r\n	<TD>&nbsp; </TD>\r\n	<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>JRun の使用開始にあたって: 使用方法</H1> \r\n\r\n<P>このページは、JRun を初めて使用する開発者に役立つトピックにリンクしています。</P>\r\n\r\n<h2>使用方法</H1>\r\n<P><A HREF=\"/quickStart/howdoi/connectorWiz.jsp\">コネクタ ウィザードの実行</A></P>\r\n<P><A HREF=\"/quickStart/howdoi/useJMC.jsp\">JMC の使用</A></P>\r\n<P>初めてのサーブレットのコーディング</P>\r\n<P>初めての EJB のコーディング</P>\r\n<P></P>\r\n		<br>\r\n		<br>\r\n		<br>\r\n		\r\n	</TD>\r\n	<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n	<TD NOWRAP WIDTH=\"80\"></TD>\r\n	<TD WIDTH=\"100%\"></TD>\r\n	<TD NOWRAP WIDTH=\"30\"></TD>\r\n	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
	
	
		} catch (Throwable t) {
			// Servlet, I/O and unchecked exceptions are rethrown unchanged so callers see their
			// original type. Any other Throwable is passed with the page context to the helper,
			// and whatever the helper returns is thrown.
			if (t instanceof ServletException) {
				throw (ServletException) t;
			}
			if (t instanceof IOException) {
				throw (IOException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(t, pageContext);
		} finally {
			// Runs on success and on every exception path, so the page context is released once
			// per request and must not be used after this line.
			__jspFactory.releasePageContext(pageContext);
		}
	}
}
