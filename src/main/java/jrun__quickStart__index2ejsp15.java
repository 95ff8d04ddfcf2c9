/*
 * Serves a frameset page that splits the window into a 52-high header frame over a row whose
 * 165-wide left frame holds navigation, with the rest split into a content frame above a 38-high
 * footer frame. _jspService follows the same steps as the other page: set a Shift_JIS HTML content
 * type, get a page context and writer, print the fixed markup inside a try, map exceptions, and
 * release the context in finally. The dependency and time arrays are returned through the
 * implemented page interface's getters.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class jrun__quickStart__index2ejsp15 extends HttpJSPServlet implements JRunJspPage {
	
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	private Object page = this;
	
	private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

/**
 * A single source path plus a null terminator; __times__ must keep one long at each matching
 * index.
 */
private static final String __dependencies__[] = {
	"/quickStart/index.jsp",
	null,
};

public String[] __getDependencies() { return __dependencies__; };

private static final long __times__[] = {
	968628867000L,
	0L,
};

public long[] __getLastModifiedTimes() { return __times__; };

public int __getTranslationVersion()
{
	return 14;
}

	public void _jspService(HttpServletRequest request, HttpServletResponse  response)
		throws javax.servlet.ServletException, java.io.IOException
	{
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.jsp.JspWriter out = null;
		// Initalize servlet configuration objects
		if (config == null) {
    		config = getServletConfig();
			application = config.getServletContext();
		}

            // FILE: /quickStart/index.jsp 

		response.setContentType("text/html; charset=SJIS");
		// Same settings as the other page: no error page URL, a session, an 8192-character buffer
		// and autoflush.
		pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
		out = pageContext.getOut();
		pageContext.getSession();
		
		try{
				out.print ("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>JRun \u30af\u30a4\u30c3\u30af \u30b9\u30bf\u30fc\u30c8 \u30d7\u30ed");
				out.print ("\u30c0\u30af\u30c8 \u30c4\u30a2\u30fc</TITLE>\r\n</HEAD>\r\n<!-- frames -->\r\n");
				// The frame names set here are targets that links in one frame can use to load a
				// page into another, such as tourContent for the main area.
				out.print ("<frameset rows=\"52,*\" framespacing=\"0\" frameborder=\"0\" border=\"0\">\r");
				out.print ("\n\t<FRAME SRC=\"tourHeader.jsp\" NAME=\"tourHeader\" FRAMEBORDER=\"0\" SCR");
				out.print ("OLLING=\"No\" NORESIZE MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" FRAMESPACING=");
				out.print ("\"0\">\r\n\t<FRAMESET COLS=\"165,*\" FRAMESPACING=\"0\" FRAMEBORDER=\"0\" bor");
				out.print ("der=\"0\">\r\n\t\t<FRAME SRC=\"tourNav.jsp\" NAME=\"tourNav\" FRAMEBORDER=\"0\" S");
				out.print ("CROLLING=\"no\" NORESIZE MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" FRAMESPACING=");
				// Inside the left-over width, the content frame takes all height except the 38
				// reserved for the footer; only this frame has automatic scrolling.
				out.print ("\"0\">\r\n\t\t<FRAMESET ROWS=\"*,38\" border=\"0\">\r\n\t\t\t<FRAME SRC=\"tourHome.");
				out.print ("jsp\" NAME=\"tourContent\" FRAMEBORDER=\"0\" SCROLLING=\"Auto\" MARGINWIDTH=");
				out.print ("\"0\" MARGINHEIGHT=\"0\" FRAMESPACING=\"0\">\r\n\t\t\t<FRAME SRC=\"tourFooter.jsp\"");
				out.print (" NAME=\"tourFooter\" FRAMEBORDER=\"0\" SCROLLING=\"no\" NORESIZE MARGINWIDTH=");
				out.print ("\"0\" MARGINHEIGHT=\"0\" FRAMESPACING=\"0\">\r\n\t\t</FRAMESET>\r\n\t</FRAMESET>");
				out.print ("\r\n</FRAMESET>\r\n<BODY>\r\n</BODY>\r\n</HTML>\r\n");
				
		} catch (Throwable allairejsptag) {
			// Same rules as the other page: the three allowed kinds are rethrown as they are, and
			// anything else goes through the static helper.
			if (allairejsptag instanceof javax.servlet.ServletException) {
				throw (javax.servlet.ServletException) allairejsptag;
			} else if (allairejsptag instanceof java.io.IOException) {
				throw (java.io.IOException) allairejsptag;
			} else if (allairejsptag instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) allairejsptag;
			} else { throw JRunJSPStaticHelpers.handleException(allairejsptag, pageContext); }
		} finally {
			// Frees the context on every path out of the try.
			__jspFactory.releasePageContext(pageContext);
		}
	
}
}
