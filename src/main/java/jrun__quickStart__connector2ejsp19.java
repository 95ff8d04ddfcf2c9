/*
 * Serves one fixed HTML page with escaped Unicode text, choosing one of three stylesheet forms
 * from the request's User-Agent header. _jspService runs in a fixed order: it caches the servlet
 * config on the first request, sets the content type, and obtains a page context and its writer
 * from the factory. It then writes the head, the chosen style, and a static body linking to a
 * wizard page. Checked and runtime failures are rethrown as they are, and the page context is
 * released on every exit path.
 */
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public class jrun__quickStart__connector2ejsp19 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {

    /**
     * Stays null until the first request, when _jspService fills it and application together.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = this;
    /**
     * Fetched once when the instance is built; on each request it creates the page context and
     * later takes it back in the finally block.
     */
    private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * Paths of this page and two stylesheets, closed by a null entry; entry i here and entry i in
     * __times__ describe the same resource, so both arrays must keep the same length and order.
     */
    private final static String[] __dependencies__ = {
	"/quickStart/connector.jsp", 
	"/includes/GusJrun.css", 
	"/includes/GusJrun_nonWin.css", 
	null};
    /**
     * One long per path in __dependencies__, same order; the trailing zero pairs with the trailing
     * null.
     */
    private final static long[] __times__ = {
	968628867000L, 
	967400888000L, 
	967400888000L, 
	0000000000000L};

    /**
     * Hands back the static array itself rather than a copy, so a caller that writes into it
     * changes the value for every instance.
     */
    public String[] __getDependencies() {
        return __dependencies__;
    }
    public long[] __getLastModifiedTimes() {
        return __times__;
    }
    public int __getTranslationVersion() {
        return 14;
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException
  {

// A null config marks the first request; later requests skip this block.
if (config == null){
  this.config = getServletConfig();
  this.application = this.config.getServletContext();
}

// Set before the page context and its writer exist, so the SJIS charset governs how the escaped
// Unicode text below is encoded; by the servlet rules, a charset set after the writer is obtained
// has no effect.
response.setContentType("text/html; charset=SJIS");
// Arguments: no error page URL, a session is needed, an 8192 character buffer, and autoflush on,
// so output longer than the buffer is flushed rather than failing.
javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
JspWriter out = pageContext.getOut();
pageContext.getSession();


    try {
      out.print("\r\n\r\n");
int isMSIE;  
int isWin;   

// Defaults apply when the header is absent: not MSIE, Windows, which selects the 9pt style block.
isMSIE=0;isWin=1;

	// The "MSIE" test is case sensitive; "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0)"
	// contains it, so isMSIE becomes 1.
	if (request.getHeader("USER-AGENT") != null && request.getHeader("USER-AGENT").indexOf("MSIE") != -1){
	    isMSIE = 1;
	}
	// The "win" test ignores case, so "Windows" matches and isWin stays 1, while "Mozilla/5.0
	// (X11; Linux)" has no match and drops isWin to 0.
	if (request.getHeader("USER-AGENT") != null && request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1){
	    isWin = 0;
	}

      out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>Web \u30b5\u30fc\u30d0\u30fc \u30b3\u30cd\u30af\u30bf\u306e\u4f7f\u7528</TITLE>\r\n");
// MSIE wins over the Windows flag: any MSIE agent gets the linked stylesheet, whatever its
// platform.
if ((isMSIE == 1)) { out.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>"); } 
      else if ((isWin == 1)) {
      out.print("\r\n		");
      // The Windows form uses a 9pt base size and also matches the lowercase .cydarex class.
      out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   	font-size : 9pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 9pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 10pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 13pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 14pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 12pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
      out.print("\r\n	");
      }
 else {
      out.print("\r\n		");
      // The non-Windows form uses a 12pt base size with larger headings and omits the lowercase
      // .cydarex selector.
      out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   	font-size : 12pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 12pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 13pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 16pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 17pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 15pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
      out.print("\r\n	");
      }
      // Static body: banner image, heading, and an intro paragraph whose link opens the wizard
      // page in the window named HowDoI.
      out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/webServer.gif\" VSPACE=\"12\"><br></TD>\r\n	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">Web \u30b5\u30fc\u30d0\u30fc \u30b3\u30cd\u30af\u30bf</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n	</TD>\r\n</TR>\r\n<TR>\r\n	<TD>&nbsp; </TD>\r\n	<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n<P>JRun \u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9\u306b\u3088\u3063\u3066\u3001Web \u30b5\u30fc\u30d0\u30fc\u3068 JRun \u30b5\u30fc\u30d0\u30fc\u3068\u306e\u30ea\u30f3\u30af\u3092\u78ba\u7acb\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059\u3002\u3053\u306e\u63a5\u7d9a\u306e\u5f62\u614b\u306f\u3001JRun Connection Module (JCM) \u306b\u6e96\u62e0\u3057\u307e\u3059\u3002\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001\u6b21\u306e\u30c8\u30d4\u30c3\u30af\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002</P>\r\n<UL>\r\n<LI>\u57fa\u672c\u7684\u306a\u4f7f\u7528\u6cd5\u306b\u3064\u3044\u3066\u306f\u3001<A HREF=\"/quickStart/howdoi/connectorWiz.jsp\" TARGET=\"HowDoI\">\u300c\u30b3\u30cd\u30af\u30bf \u30a6\u30a3\u30b6\u30fc\u30c9\u306e\u4f7f\u7528\u6cd5\u300d\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044</A>\u3002<LI>\u3054\u4f7f\u7528\u306b\u306a\u308b\u7279\u5b9a\u306e Web \u30b5\u30fc\u30d0\u30fc\u306e\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001\u300e<I>JRun \u30bb\u30c3\u30c8\u30a2\u30c3\u30d7 \u30ac\u30a4\u30c9</I>\u300f\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002 </UL>\r\n		<br>\r\n		<br>\r\n		<br>\r\n		\r\n	</TD>\r\n	<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n	<TD NOWRAP WIDTH=\"80\"></TD>\r\n	<TD WIDTH=\"100%\"></TD>\r\n	<TD NOWRAP WIDTH=\"30\"></TD>\r\n	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch( Throwable e ) {
      // ServletException, IOException and RuntimeException pass through unchanged because the
      // method can throw them directly; anything else, such as an Error, goes to handleException,
      // and whatever it returns is thrown.
      if (e instanceof ServletException) throw (ServletException) e;
      if (e instanceof IOException) throw (IOException) e;
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(e, pageContext);
    } finally {
      // Runs after a normal return and after every rethrow above, so the page context and its
      // buffer are always given back to the factory.
      __jspFactory.releasePageContext(pageContext);
    }
  }
}
