/*
 * Serves a fixed help page whose only varying part is its style section, which is chosen from the
 * request's User-Agent header. _jspService sets a Shift_JIS HTML content type, gets a page context
 * and its buffered writer from the default JspFactory, and prints the head. It then prints one of
 * three style choices: a link to an external stylesheet for MSIE agents, or one of two inline
 * STYLE blocks for Windows and other agents. After that come the body, a numbered list of steps
 * and a property table. The dependency and time arrays are returned through getters of the
 * implemented page interface, and the page context is released once the output is done or fails.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class jrun__quickStart__howdoi__webAppCreate2ejsp23 extends HttpJSPServlet implements JRunJspPage {
	
	/**
	 * Filled lazily by the first call to _jspService and reused by later requests on the same
	 * instance.
	 */
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	private Object page = this;
	
	/**
	 * Fetched once per instance; _jspService uses it both to obtain and to release the page
	 * context of each request.
	 */
	private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

/**
 * Source path and the two stylesheet paths, ending with a null entry; __times__ holds one long for
 * each entry in the same order, so the two arrays must keep equal length and matching positions
 * when a path is added or removed.
 */
private static final String __dependencies__[] = {
	"/quickStart/howdoi/webAppCreate.jsp",
	"/includes/GusJrun.css",
	"/includes/GusJrun_nonWin.css",
	null,
};

/**
 * Returns the shared static array itself, so a caller that writes into it changes it for every
 * instance.
 */
public String[] __getDependencies() { return __dependencies__; };

/**
 * One long per path in __dependencies__, paired by index, with 0L matching the null terminator.
 */
private static final long __times__[] = {
	968409198000L,
	967400888000L,
	967400888000L,
	0L,
};

/**
 * Returns the static array itself, not a copy.
 */
public long[] __getLastModifiedTimes() { return __times__; };

public int __getTranslationVersion()
{
	return 14;
}

	/**
	 * Runs once per request: the content type and page context are set up outside the try, the
	 * whole page is written inside it, and the finally releases the context. Because
	 * getPageContext sits before the try, a failure there skips the finally, with no context to
	 * release.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse  response)
		throws javax.servlet.ServletException, java.io.IOException
	{
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.jsp.JspWriter out = null;
		// Initalize servlet configuration objects
		if (config == null) {
    		// Only taken while config is null, which in practice means the first request; later
    		// requests skip it and keep the stored values.
    		config = getServletConfig();
			application = config.getServletContext();
		}

            // FILE: /quickStart/howdoi/webAppCreate.jsp 

		response.setContentType("text/html; charset=SJIS");
		// The arguments ask for no error page URL, a session, an 8192-character output buffer and
		// autoflush, so output up to that size is held before it is sent. The content type is set
		// on the line above because its charset must be in place before the writer is obtained.
		pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
		out = pageContext.getOut();
		// The returned session is discarded; the call is made for its effect of getting or
		// creating the session.
		pageContext.getSession();
		
		try{
				boolean isMsie = false; //msie flag
				boolean isWindows = true; //windows user flag
				// May be null when the client sends no such header; both checks below test for
				// null first, so a missing header leaves isMsie false and isWindows true.
				String userAgent = request.getHeader("USER-AGENT");

				// The match is case-sensitive and may fall anywhere in the header, e.g.
				// "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0)" sets isMsie to true.
				if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
				    isMsie = true;
				}
				
				// The header is lowercased first, so "Win", "WIN" and "win" all count as Windows;
				// e.g. "Mozilla/5.0 (X11; Linux i686)" has no "win" and sets isWindows to false.
				if (userAgent != null && userAgent.toLowerCase().indexOf("win") == -1) {
				    isWindows = false;
				}

				out.print ("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u4f5c\u6210\u6cd5");
				out.print ("</TITLE>\r\n");
				// MSIE takes priority over the Windows test: an MSIE agent always gets the
				// external stylesheet link, whatever isWindows holds, and the two inline blocks
				// are only reached by other agents.
				if (isMsie == true) { 
			        out.println ("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>"); 
			    } else {
			        // The Windows block uses smaller sizes than the other block: 9pt body and pre
			        // text against 12pt, b 10pt against 13pt, h2 13pt against 16pt, h3 14pt
			        // against 17pt, h4 12pt against 15pt. The .Cydarex selector list also differs
			        // between the two.
			        if (isWindows == true) {
			            // A header with no "win" gets the other block, and so does a request with
			            // no User-Agent header, since isWindows then keeps its default of true.
			            out.print ("\r\n\t\t");
					out.print ("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-famil");
					out.print ("y : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r");
					out.print ("\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfo");
					out.print ("nt-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\t");
					out.print ("font-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17p");
					out.print ("x;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-se");
					out.print ("rif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2 ");
					out.print (" {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,he");
					out.print ("lvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-h");
					out.print ("eight : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   ");
					out.print ("\tfont-family : arial, geneva,helvetica, sans-serif;\r");
					out.print ("\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-siz");
					out.print ("e : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-s");
					out.print ("erif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r");
					out.print ("\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none");
					out.print (";}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underlin");
					out.print ("e;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tbo");
					out.print ("rder-color: black;\r\n}\r\n</STYLE>\r\n");
					out.print ("\r\n\t");
			        } else {
			            out.print ("\r\n\t\t");
					out.print ("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tf");
					out.print ("ont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfo");
					out.print ("nt-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-hei");
					out.print ("ght : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family :");
					out.print (" monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r");
					out.print ("\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n ");
					out.print ("  \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-w");
					out.print ("eight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n  ");
					out.print (" \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetic");
					out.print ("a,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r");
					out.print ("\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : ");
					out.print ("arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r");
					out.print ("\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, ");
					out.print ("geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r");
					out.print ("\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none");
					out.print (";}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underlin");
					out.print ("e;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;");
					out.print ("\r\n}\r\n</STYLE>\r\n");
					out.print ("\r\n\t");
			        }
			    } 
				// From here on the output is the same for every agent: the body colours, the outer
				// layout table and the page text.
				out.print ("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftm");
				out.print ("argin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n");
				out.print ("<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100");
				// The header row puts an image in a top-aligned cell beside a two-column title
				// cell with escaped non-ASCII heading text.
				out.print ("%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER");
				out.print ("=\"0\" SRC=\"/images/quickStart/application.gif\" VSPACE=\"12\"><br></TD");
				out.print (">\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #");
				out.print ("225500\">\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u516c\u958b</b> <HR COLOR=\"");
				out.print ("bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r");
				out.print ("\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>");
				// The main content cell has a fixed height of 500 and holds the heading, the
				// introductory paragraphs and the ordered list of steps.
				out.print ("\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7");
				out.print ("\u30e7\u30f3\u306e\u4f5c\u6210\u6cd5</H1> \r\n<P>JMC \u3092\u4f7f\u3063\u3066\u65b0\u3057\u3044 Web \u30a2");
				out.print ("\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059\u3002</P>\r");
				out.print ("\n<P>JMC \u3092\u4f7f\u3063\u3066\u65b0\u3057\u3044 Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u4f5c\u6210");
				out.print ("\u3059\u308b\u306b\u306f\u3001\u4ee5\u4e0b\u306e\u624b\u9806\u306b\u5f93\u3063\u3066\u304f\u3060\u3055\u3044\u3002</P>");
				out.print ("\r\n\r\n<ol>\r\n<li>JMC \u306e\u5de6\u30da\u30a4\u30f3\u3067\u3001Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u542b\u307e");
				out.print ("\u308c\u3066\u3044\u308b JRun \u30b5\u30fc\u30d0\u30fc\u3092\u5c55\u958b\u3057\u307e\u3059\u3002<li>We");
				out.print ("b \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u9805\u76ee\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059 (\u5c55\u958b\u3057\u306a\u3044\u3067");
				out.print ("\u304f\u3060\u3055\u3044)\u3002<li>[\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u4f5c\u6210] \u3092\u30af\u30ea\u30c3");
				out.print ("\u30af\u3057\u307e\u3059\u3002<li>\u6b21\u306e\u8868\u306e\u8aac\u660e\u306b\u5f93\u3063\u3066\u3001\u53f3\u5074\u30da\u30a4\u30f3\u306b\u30d7\u30ed\u30d1\u30c6\u30a3");
				// A property table is nested inside the fourth list item: an outer one-cell table
				// whose background shows through the inner table's cellspacing of 1 as thin
				// borders, with one header row and five property rows.
				out.print ("\u3092\u5165\u529b\u3057\u307e\u3059\u3002<br>\r\n<br>\r\n<table cellspacing=\"0\" cellpadding=");
				out.print ("\"0\" border=\"0\" bgcolor=\"759704\"><tr><td>\r\n<table cellspacing=\"1\" c");
				out.print ("ellpadding=\"5\" border=\"0\" frame=\"box\" rules=\"all\">\r\n<tr bgcolor=\"");
				out.print ("f0f0dd\">\r\n    <td><b>\u30d7\u30ed\u30d1\u30c6\u30a3</th>\r\n    <td><b>\u8aac\u660e</th>");
				out.print ("\r\n</tr>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\"><p>JRun \u30b5\u30fc\u30d0\u30fc");
				out.print ("\u306e\u540d\u524d</td>\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3");
				out.print ("\u3092\u5165\u308c\u308b JRun \u30b5\u30fc\u30d0\u30fc\u306e\u540d\u524d\u3092\u9078\u629e\u3057\u307e\u3059\u3002");
				out.print ("<p>\u901a\u5e38\u3001JRun Admin Server \u306b\u306f\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7");
				out.print ("\u30e7\u30f3\u3092\u8ffd\u52a0\u3057\u307e\u305b\u3093\u3002</td>\r\n</tr>\r\n<tr bgco");
				out.print ("lor=\"ffffee\">\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u540d");
				out.print ("</td>\r\n    <td valign=\"top\"><p>\u65b0\u898f\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e");
				out.print ("\u540d\u524d\u3092\u5165\u529b\u3057\u307e\u3059\u3002<p>1 \u3064\u306e JRun \u30b5\u30fc\u30d0");
				out.print ("\u30fc\u5185\u306b\u3001\u540c\u3058\u540d\u524d\u3092\u6301\u3064\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u8907");
				out.print ("\u6570\u5165\u308c\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002</td>\r\n</t");
				out.print ("r>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3");
				out.print (" \u30db\u30b9\u30c8</td>\r\n    <td valign=\"top\"><p>\u30de\u30eb\u30c1\u30db\u30fc\u30e0\u74b0");
				out.print ("\u5883\u3067\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3059\u308b\u5834\u5408\u3001\u30c9\u30ed");
				out.print ("\u30c3\u30d7\u30c0\u30a6\u30f3 \u30ea\u30b9\u30c8\u304b\u3089\u30db\u30b9\u30c8\u3092\u9078\u629e\u3057\u307e\u3059\u3002\u305d\u308c\u4ee5");
				out.print ("\u5916\u306e\u5834\u5408\u306f\u3001[\u3059\u3079\u3066\u306e\u30db\u30b9\u30c8] (\u30c7\u30d5\u30a9\u30eb\u30c8) \u3092\u9078\u629e\u3057\u307e\u3059\u3002</td>");
				out.print ("\r\n</tr>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7");
				out.print ("\u30e7\u30f3\u306e URL</td>\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3");
				out.print ("\u3092\u30de\u30c3\u30d7\u3059\u308b URL \u3092\u5165\u529b\u3057\u307e\u3059\u3002\u5148\u982d\u306b\u30b9\u30e9\u30c3\u30b7");
				out.print ("\u30e5\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002<p>\u305f\u3068\u3048\u3070\u3001\u30b5\u30f3\u30d7\u30eb\u306e");
				out.print ("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 demo-app \u306f /demo \u306b\u30de\u30c3\u30d4\u30f3\u30b0\u3055\u308c\u3066");
				out.print ("\u3044\u307e\u3059\u3002\u5404 URL \u306b\u306f\u30011 \u3064\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3057\u304b");
				out.print ("\u30de\u30c3\u30d7\u3067\u304d\u307e\u305b\u3093\u3002</td>\r\n</tr>\r\n<tr bgcolor=\"ffff");
				out.print ("ee\">\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30eb\u30fc\u30c8 ");
				out.print ("\u30c7\u30a3\u30ec\u30af\u30c8\u30ea</td>\r\n    <td valign=\"top\"><p>\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7");
				out.print ("\u30e7\u30f3\u304c\u683c\u7d0d\u3055\u308c\u308b\u30eb\u30fc\u30c8 \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u5165\u529b\u3057");
				out.print ("\u307e\u3059\u3002\u3053\u308c\u306f\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 \u30d5\u30a1\u30a4\u30eb\u3092\u5229\u7528\u3059\u308b\u305f\u3081\u306e");
				out.print ("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8 \u30eb\u30fc\u30c8\u3067\u3059\u3002<P>\u3053\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306f\u3001\u524d\u3082\u3063\u3066");
				out.print ("\u4f5c\u6210\u3057\u3066\u304a\u304f\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002</P> \r\n\t<p>\u540c");
				out.print ("\u4e00\u306e\u30eb\u30fc\u30c8 \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u8907\u6570\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7");
				out.print ("\u30f3\u3092\u683c\u7d0d\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u3059\u3002</P>\r\n\t</td>");
				// Closes both nested tables and continues the same ordered list with its remaining
				// items, so the table stays part of the fourth step.
				out.print ("\r\n</tr>\r\n</table>\r\n</td></tr></table>\r\n<br>\r\n<li>[\u4f5c\u6210] \u30dc\u30bf\u30f3");
				out.print ("\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\u7a7a\u306e Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7");
				out.print ("\u30f3\u69cb\u9020\u304c\u4f5c\u6210\u3055\u308c\u307e\u3059\u3002<li>\u30d6\u30e9\u30a6\u30b6\u306e [\u66f4");
				out.print ("\u65b0] \u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\u9078\u629e\u3055\u308c\u3066\u3044");
				out.print ("\u308b JRun \u30b5\u30fc\u30d0\u30fc\u306e\u4e0b\u306e\u5de6\u30da\u30a4\u30f3\u306b\u3001\u65b0\u3057\u3044\u30a2\u30d7\u30ea\u30b1\u30fc");
				out.print ("\u30b7\u30e7\u30f3 \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002</ol>");
				out.print ("\r\n<P>Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u4f5c\u6210\u306e\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001");
				out.print ("\u300e<I>JRun \u30bb\u30c3\u30c8\u30a2\u30c3\u30d7 \u30ac\u30a4\u30c9</I>\u300f\u3092\u53c2\u7167\u3057\u3066\u304f\u3060");
				out.print ("\u3055\u3044\u3002</P>\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>");
				// The last row holds fixed-width NOWRAP cells of 80 and 30 that set the side
				// column widths, and a 1-wide coloured cell spanning up to 99 rows.
				out.print ("\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></");
				out.print ("TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>");
				out.print ("\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r");
				out.print ("\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
				
		} catch (Throwable allairejsptag) {
			// ServletException, IOException and RuntimeException are rethrown unchanged, which the
			// throws clause allows; any other Throwable, such as an Error or another checked
			// exception, goes to the static helper with the page context, and the exception it
			// returns is thrown.
			if (allairejsptag instanceof javax.servlet.ServletException) {
				throw (javax.servlet.ServletException) allairejsptag;
			} else if (allairejsptag instanceof java.io.IOException) {
				throw (java.io.IOException) allairejsptag;
			} else if (allairejsptag instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) allairejsptag;
			} else { throw JRunJSPStaticHelpers.handleException(allairejsptag, pageContext); }
		} finally {
			__jspFactory.releasePageContext(pageContext);
		}
	
}
}
