/*
 * Writes a static HTML page with escaped Unicode text that links to three other pages, styled
 * according to the request's User-Agent header. Each call to _jspService takes the same steps in
 * order. The first request caches the servlet config and context. The content type is set before a
 * page context is obtained, and the two browser flags then choose a linked stylesheet or one of
 * two inline style blocks. The page context is released in a finally block whether rendering
 * succeeds or throws.
 */
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public class jrun__quickStart__deployment2ejsp1a extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {

    /**
     * Null until the first request; it is set together with application at that point.
     */
    private javax.servlet.ServletConfig config;
    private javax.servlet.ServletContext application;
    private Object page = this;
    /**
     * Obtained when the instance is constructed; every request borrows a page context from it and
     * returns that context in the finally block.
     */
    private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * Resource paths for this page and two stylesheets, ending in null; each index lines up with
     * the same index in __times__, so adding or removing an entry means editing both arrays.
     */
    private final static String[] __dependencies__ = {
	"/quickStart/deployment.jsp", 
	"/includes/GusJrun.css", 
	"/includes/GusJrun_nonWin.css", 
	null};
    /**
     * Long values kept parallel to __dependencies__; the last zero matches the null path.
     */
    private final static long[] __times__ = {
	975942551000L, 
	967400888000L, 
	967400888000L, 
	0000000000000L};

    /**
     * Returns the shared static array directly, so changes made by a caller are visible to every
     * instance.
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

// Only the first request finds config null; after that the cached values are reused.
if (config == null){
  this.config = getServletConfig();
  this.application = this.config.getServletContext();
}

// Must come before getPageContext so the writer it creates encodes output as SJIS; per the servlet
// rules, changing the charset once the writer exists does nothing.
response.setContentType("text/html; charset=SJIS");
// No error page, session required, 8192 character buffer, autoflush enabled.
javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
JspWriter out = pageContext.getOut();
pageContext.getSession();


    try {
      out.print("\r\n");
int isMSIE;  
int isWin;   

// If the header is missing both tests below are skipped, leaving isMSIE 0 and isWin 1, so the
// Windows style block is written.
isMSIE=0;isWin=1;

	// Case-sensitive substring check: "MSIE 6.0" sets the flag, "msie" would not.
	if (request.getHeader("USER-AGENT") != null && request.getHeader("USER-AGENT").indexOf("MSIE") != -1){
	    isMSIE = 1;
	}
	// The header is lowercased first, so "Win98" and "WINNT" both keep isWin at 1; "Macintosh"
	// contains no "win" and sets it to 0.
	if (request.getHeader("USER-AGENT") != null && request.getHeader("USER-AGENT").toLowerCase().indexOf("win") == -1){
	    isWin = 0;
	}

      out.print("\r\n<HTML>\r\n<HEAD>\r\n	<TITLE>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u516c\u958b</TITLE>\r\n");
// Checked before the Windows flag, so an MSIE agent on any platform gets the linked stylesheet and
// no inline style.
if ((isMSIE == 1)) { out.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>"); } 
      else if ((isWin == 1)) {
      out.print("\r\n		");
      // Inline style for Windows agents: 9pt body text, with the lowercase .cydarex selector
      // added.
      out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   	font-size : 9pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 9pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 10pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 13pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 14pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 12pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
      out.print("\r\n	");
      }
 else {
      out.print("\r\n		");
      // Inline style for other agents: 12pt body text and headings three points larger than the
      // Windows form.
      out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   	font-size : 12pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 12pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 13pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 16pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 17pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 15pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
      out.print("\r\n	");
      }
      // Static body with banner image, heading, and a list whose links open the three deployment
      // pages in the window named HowDoI.
      out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/application.gif\" VSPACE=\"10\"><br></TD>\r\n	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u516c\u958b</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n	</TD>\r\n</TR>\r\n<TR>\r\n	<TD>&nbsp; </TD>\r\n	<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n<P>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u516c\u958b\u3068\u306f\u3001\u5b9a\u7fa9\u6e08\u307f\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092 JRun \u30b5\u30fc\u30d0\u30fc\u306b\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3059\u308b\u51e6\u7406\u306e\u3053\u3068\u3067\u3059\u3002\u901a\u5e38\u306f\u3001\u4ee5\u4e0b\u306e\u3044\u305a\u308c\u304b\u3092\u516c\u958b\u3057\u307e\u3059\u3002<UL>\r\n<LI><A HREF=\"/quickStart/howdoi/warDeploy.jsp\" TARGET=\"HowDoI\">Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u516c\u958b</A>\r\n<LI><A HREF=\"/quickStart/howdoi/ejbDeploy.jsp\" TARGET=\"HowDoI\">EJB \u306e\u516c\u958b</A> <LI><A HREF=\"/quickStart/howdoi/earDeploy.jsp\" TARGET=\"HowDoI\">J2EE \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u516c\u958b</A> </UL>\r\n<P>\u3053\u308c\u3089\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u306b\u52a0\u3048\u3066\u3001JMC \u3092\u4f7f\u7528\u3057\u3066\u65b0\u3057\u3044 Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3067\u304d\u307e\u3059\u3002</P>\r\n		<br>\r\n		<br>\r\n		<br>\r\n		\r\n	</TD>\r\n	<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n	<TD NOWRAP WIDTH=\"80\"></TD>\r\n	<TD WIDTH=\"100%\"></TD>\r\n	<TD NOWRAP WIDTH=\"30\"></TD>\r\n	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</BODY>\r\n</HTML>\r\n");
    } catch( Throwable e ) {
      // The three declared or unchecked types are rethrown unchanged; any other Throwable is
      // passed with the page context to handleException, and its return value is thrown.
      if (e instanceof ServletException) throw (ServletException) e;
      if (e instanceof IOException) throw (IOException) e;
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(e, pageContext);
    } finally {
      // Runs on success and after every rethrow, so a page context from the factory is never left
      // unreleased.
      __jspFactory.releasePageContext(pageContext);
    }
  }
}
