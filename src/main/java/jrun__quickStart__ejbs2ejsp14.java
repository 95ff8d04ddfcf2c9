/*
 * Serves one fixed HTML page about Enterprise JavaBeans, choosing one of three style treatments
 * from the request's User-Agent header. Each request goes through _jspService, which caches the
 * servlet config on first use and gets a page context and writer from the default JspFactory. It
 * then writes the head, the chosen style and a fixed body, and releases the context in a finally
 * block. The three __get methods expose static data, and the dependencies and lastModifiedTimes
 * arrays are parallel: an entry at one index pairs with the same index in the other.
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

public class jrun__quickStart__ejbs2ejsp14 extends HttpJSPServlet implements JRunJspPage {

	/**
	 * Filled on the first request rather than at construction, then reused by later requests.
	 */
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
 	/**
 	 * Fetched once per instance; it both hands out and takes back each request's page context.
 	 */
 	private JspFactory jspFactory = JspFactory.getDefaultFactory();

//  Dependency Information

  private static final String dependencies [] = {
	"/quickStart/ejbs.jsp"
	,"/includes/GusJrun.css"
	,"/includes/GusJrun_nonWin.css"
	,null};

  /**
   * Holds one time per entry of dependencies at the same index, with the closing 0 paired with the
   * closing null, so adding or removing a dependency needs a matching change here.
   */
  private static final long lastModifiedTimes [] = {
	968628867000L
	,967400888000L
	,967400888000L
	,0};

  /**
   * Returns the static array itself, so a caller writing into it changes what every later call
   * sees.
   */
  public String[] __getDependencies() {
	return dependencies;
  }

  public long[] __getLastModifiedTimes() {
	return lastModifiedTimes;
  }

  /**
   * Returns a fixed constant; nothing in this class reads it.
   */
  public int __getTranslationVersion() {
	return 14;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse  response) throws ServletException, IOException{
	JspWriter  out;
	PageContext  pageContext;
	// The null check makes the config lookup happen on the first request only.
	if(config == null ){
		config = getServletConfig();
		application = config.getServletContext();
	}
	// Set before the page context and its writer are obtained, since a charset given after the
	// writer exists does not apply to the output.
	response.setContentType("text/html; charset=SJIS");
	// Passes no error page URL, asks for a session, an 8192-character buffer and autoflush, so
	// output past the buffer is flushed instead of raising an error.
	pageContext = jspFactory.getPageContext(this,  request, response, null,  true, 8192,  true);
	out = pageContext .getOut();
	pageContext.getSession();
	try{ 
	    out.print("\r\n");

// pick the stylesheet by browser and platform
boolean isMsie = false;
boolean isWindows = true;
// A missing header becomes "" so the checks below can call methods on it; an empty agent then
// counts as neither MSIE nor Windows.
String userAgent = request.getHeader("USER-AGENT");
if (userAgent == null) {
	userAgent = "";
}

// This match is case-sensitive, unlike the Windows check; "Mozilla/4.0 (compatible; MSIE 5.0;
// Windows 98)" sets both flags, but the MSIE branch wins below.
if (userAgent.indexOf("MSIE") != -1) {
	isMsie = true;
}

// "Mozilla/5.0 (X11; Linux)" lowercased has no "win", so it gets the larger-font inline style;
// "win" anywhere in the agent counts as Windows.
if (userAgent.toLowerCase().indexOf("win") == -1) {
	isWindows = false;
}

	    out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>Enterprise JavaBeans</TITLE>\r\n");

	// MSIE is tested first, so Internet Explorer gets the linked stylesheet on any platform; other
	// browsers get an inline style, 9pt base text on Windows and 12pt elsewhere.
	if (isMsie) {

	    out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
      
	}
	else if (isWindows) {

	    out.print("\r\n\t\t");
	    out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
	    out.print("\r\n\t");

	}
	else {

	    out.print("\r\n\t\t");
	    // Same rules as the Windows block with every font size raised, e.g. body text 9pt becomes
	    // 12pt and h2 13pt becomes 16pt.
	    out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
	    out.print("\r\n\t");

	}

	    // Every branch shares this body: a fixed layout table with the heading, a paragraph and
	    // three links opening in a window or frame named HowDoI.
	    out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/EJB.gif\" VSPACE=\"9\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\"> Enterprise JavaBeans </b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n<P>JRun \u306f\u3001Enterprise JavaBeans Specification version 1.1 \u306b\u6e96\u62e0\u3057\u305f EJB \u30b5\u30dd\u30fc\u30c8\u3092\u63d0\u4f9b\u3057\u307e\u3059\u3002EJB \u3092\u958b\u59cb\u3059\u308b\u305f\u3081\u306b\u3001\u4ee5\u4e0b\u306e\u30ea\u30f3\u30af\u304c\u7528\u610f\u3055\u308c\u3066\u3044\u307e\u3059\u3002</P>\r\n<UL>\r\n<LI><A HREF=\"/quickStart/howdoi/ejbLibraries.jsp\" TARGET=\"HowDoI\">\u30b7\u30b9\u30c6\u30e0\u306e\u30bb\u30c3\u30c8\u30a2\u30c3\u30d7</A>\r\n<LI><A HREF=\"/quickStart/howdoi/ejbStart.jsp\" TARGET=\"HowDoI\">EJB \u306e\u958b\u59cb</A>\r\n<LI><A HREF=\"/quickStart/howdoi/ejbTips.jsp\" TARGET=\"HowDoI\">EJB \u306b\u95a2\u3059\u308b\u30d2\u30f3\u30c8</A>\r\n</UL>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</BODY>\r\n</HTML>\r\n");

		}catch(Throwable t){
			// Servlet, I/O and runtime exceptions pass through with their own type; any other
			// throwable goes to the helper, whose returned exception is thrown in its place.
			if(t instanceof ServletException)
				throw (ServletException)t;
			else if(t instanceof java.io.IOException)
				throw (IOException)t;
			else if(t instanceof RuntimeException)
				throw (RuntimeException)t;
			else
				throw JRunJSPStaticHelpers.handleException(t, pageContext);
		}finally{
			// Runs on success and failure alike, so each page context taken at the start of the
			// request goes back to the factory.
			jspFactory.releasePageContext(pageContext);
		}  
	}  
}
