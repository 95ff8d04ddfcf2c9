/*
 * Builds a fixed HTML help page on class-path settings and picks its styling from the request's
 * User-Agent header. The class is a page servlet: _jspService gets a PageContext from the default
 * JspFactory, writes the whole page through that context's JspWriter, and releases the context in
 * a finally block. Static arrays of dependency paths and timestamps are returned by getter methods
 * next to a constant version number, and nothing in this class reads them itself. Apart from the
 * lazily cached config and context fields, each request keeps its browser flags and output in
 * locals.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Page servlet whose only request work is _jspService; the three double-underscore getters just
 * hand back static data and do no work.
 */
public class jrun__quickStart__classFiles2ejsp1a
    extends HttpJSPServlet implements JRunJspPage {

    /**
     * Filled on the first request rather than at construction, so it stays null until _jspService
     * runs once.
     */
    private ServletConfig config;
    /**
     * Taken from config in the same first-request step, so it is set exactly when config is.
     */
    private ServletContext application;
    private Object page = this;
    /**
     * Fetched once when the instance is created and used both to obtain and to release the page
     * context on every request.
     */
    private JspFactory __jspFactory = JspFactory.getDefaultFactory();

    /**
     * Resource paths returned by __getDependencies; the list ends with a null entry, and its four
     * slots line up by position with the four entries of __times__.
     */
    private static final String[] __dependencies__ = {
        "/quickStart/classFiles.jsp" , 
"/includes/GusJrun.css" , 
"/includes/GusJrun_nonWin.css" , 
null 
    };
    /**
     * Timestamps returned by __getLastModifiedTimes, parallel by index to __dependencies__; the
     * final 0L sits opposite the null path.
     */
    private static final long[] __times__ = {
        975942551000L , 
967400888000L , 
967400888000L , 
0L 
    };

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * instance.
     */
    public String[] __getDependencies() {
        return __dependencies__;
    }

    /**
     * Returns the shared static array itself, like __getDependencies, with no copy made.
     */
    public long[] __getLastModifiedTimes() {
        return __times__;
    }

    /**
     * Constant reported by the page; nothing in this class depends on its value.
     */
    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Writes the whole response in one pass: it sets the content type, builds a page context,
     * sniffs the browser, emits the head with one of three style choices, emits the fixed body,
     * and maps any failure to a declared exception type.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException {

        // The config and context are fetched only while config is still null, so later requests
        // reuse the cached values.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // Set before the page context and its writer exist, so the response is already declared as
        // Shift_JIS-encoded text before any output is written.
        response.setContentType("text/html; charset=SJIS");
        // Arguments follow the JspFactory signature: no error page URL, a session is needed, an
        // 8192-character buffer, and auto-flush on.
        PageContext __page = __jspFactory.getPageContext(
            this, request, response, null, true, 8192, true);
        JspWriter out = __page.getOut();
        __page.getSession();

        try {

            out.print("\r\n");

	// msie starts false and win starts true, but win is only checked when msie is false, so IE
	// gets the linked stylesheet whatever its platform.
	boolean msie = false;
	boolean win = true;
	String userAgent = request.getHeader("USER-AGENT");
	// A request with no User-Agent header becomes an empty string, so the indexOf calls below
	// cannot fail; it then leaves msie false and win false, which selects the non-Windows style
	// block.
	if (userAgent == null) userAgent = "";
	// The MSIE match is case-sensitive, while the win test below lowercases first; "Mozilla/4.0
	// (compatible; MSIE 5.0; Windows NT)" sets msie true and keeps win true.
	if( userAgent.indexOf("MSIE")!=-1) msie=true;
	// Any "win" substring counts, in any case, such as "Windows" or "WinNT"; an agent like
	// "Mozilla/4.7 (X11; Linux)" turns win false.
	if( userAgent.toLowerCase().indexOf("win")==-1) win=false;

out.print("\r\n");
out.print("<HTML>");
out.print("\r\n");
out.print("<HEAD>");
out.print("\r\n");
out.print("\t<TITLE>\u30af\u30e9\u30b9 \u30d5\u30a1\u30a4\u30eb\u306e\u7ba1\u7406</TITLE>");
out.print("\r\n");

	// IE links the stylesheet; other browsers get inline styles sized for Windows or other platforms
	if (msie)	
	{
		// Uses println, so this line ends with the writer's line separator rather than the
		// explicit "\r\n" pairs used everywhere else.
		out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
	}
	else if(win)	
	{
	out.print("\r\n");
	out.print("\t\t");
	out.print("\r\n");
	out.print("\r\n");
	out.print("<STYLE>");
out.print("\r\n");
// The selector list includes lower-case .cydarex. The non-Windows block lists only .Cydarex.
out.print(".Cydarex,.cydarex,body,p,li,ul  {");
out.print("\r\n");
// Windows sizes are a fixed 3pt smaller than the non-Windows block: body 9 vs 12, b 10 vs 13, h2
// 13 vs 16, h3 14 vs 17, h4 12 vs 15, and line-height stays 17px in both.
out.print("   \tfont-size : 9pt;");
out.print("\r\n");
out.print("   \tfont-family : arial,sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : normal;");
out.print("\r\n");
out.print("   \tfont-style : normal;");
out.print("\r\n");
out.print("   \ttext-indent : 0px;");
out.print("\r\n");
out.print("   \tline-height : 17px;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("tt,pre{");
out.print("\r\n");
out.print("\tfont-size : 9pt;");
out.print("\r\n");
out.print("\tfont-family : monospace;");
out.print("\r\n");
out.print("\tfont-weight : normal;");
out.print("\r\n");
out.print("\tfont-style : normal;");
out.print("\r\n");
out.print("\ttext-indent : 0px;");
out.print("\r\n");
out.print("\tline-height : 17px;");
out.print("\r\n");
out.print("   \t}");
out.print("\r\n");
out.print("b  {");
out.print("\r\n");
out.print("   \tfont-size : 10pt;");
out.print("\r\n");
out.print("   \tfont-family : sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : bold;");
out.print("\r\n");
out.print("   \tfont-style : bold;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("h2,.h2  {");
out.print("\r\n");
out.print("   \tfont-size : 13pt;");
out.print("\r\n");
out.print("   \tfont-family : arial, geneva,helvetica,sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : bold;");
out.print("\r\n");
out.print("   \tline-height : 20px;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("   ");
out.print("\r\n");
out.print("h3,.h3  {");
out.print("\r\n");
out.print("   \tfont-size : 14pt;");
out.print("\r\n");
out.print("   \tfont-family : arial, geneva,helvetica, sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : normal;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("   ");
out.print("\r\n");
out.print("h4,.h4  {");
out.print("\r\n");
out.print("   \tfont-size : 12pt;");
out.print("\r\n");
out.print("   \tfont-family : arial, geneva,helvetica, sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : bold;");
out.print("\r\n");
out.print("   \tcolor : black;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
// The color values here and under A:hover are written without a leading #, exactly as in the other
// branch.
out.print(".highlight {");
out.print("\r\n");
out.print("\tcolor:ffffee;}");
out.print("\r\n");
out.print("a {text-decoration : none;}");
out.print("\r\n");
out.print("A:hover {");
out.print("\r\n");
out.print("\tcolor: 996600;");
out.print("\r\n");
out.print("\ttext-decoration : underline;");
out.print("\r\n");
out.print("\t}");
out.print("\r\n");
out.print("IMG {");
out.print("\r\n");
out.print("\tborder : 0px;");
out.print("\r\n");
out.print("\tborder-style: solid;");
out.print("\r\n");
out.print("\tborder-color: black;");
out.print("\r\n");
out.print("}");
out.print("\r\n");
out.print("</STYLE>");
out.print("\r\n");
out.print("\r\n");
out.print("\t");
	}
	else
	{
	// Same rule set as the Windows branch apart from the larger point sizes and the selector list
	// below.
	out.print("\r\n");
	out.print("\t\t");
	out.print("\r\n");
	out.print("\r\n");
	out.print("<STYLE>");
out.print("\r\n");
out.print(".Cydarex,body,p,li,ul  {");
out.print("\r\n");
// Base text is 12pt here, against 9pt on Windows, while line-height is still 17px.
out.print("   \tfont-size : 12pt;");
out.print("\r\n");
out.print("   \tfont-family : arial,sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : normal;");
out.print("\r\n");
out.print("   \tfont-style : normal;");
out.print("\r\n");
out.print("   \ttext-indent : 0px;");
out.print("\r\n");
out.print("   \tline-height : 17px;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("tt,pre{");
out.print("\r\n");
out.print("\tfont-size : 12pt;");
out.print("\r\n");
out.print("\tfont-family : monospace;");
out.print("\r\n");
out.print("\tfont-weight : normal;");
out.print("\r\n");
out.print("\tfont-style : normal;");
out.print("\r\n");
out.print("\ttext-indent : 0px;");
out.print("\r\n");
out.print("\tline-height : 17px;");
out.print("\r\n");
out.print("   \t}");
out.print("\r\n");
out.print("b  {");
out.print("\r\n");
out.print("   \tfont-size : 13pt;");
out.print("\r\n");
out.print("   \tfont-family : sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : bold;");
out.print("\r\n");
out.print("   \tfont-style : bold;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("h2,.h2  {");
out.print("\r\n");
out.print("   \tfont-size : 16pt;");
out.print("\r\n");
out.print("   \tfont-family : arial, geneva,helvetica,sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : bold;");
out.print("\r\n");
out.print("   \tline-height : 20px;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("   ");
out.print("\r\n");
out.print("h3,.h3  {");
out.print("\r\n");
out.print("   \tfont-size : 17pt;");
out.print("\r\n");
out.print("   \tfont-family : arial, geneva,helvetica, sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : normal;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print("   ");
out.print("\r\n");
out.print("h4,.h4  {");
out.print("\r\n");
out.print("   \tfont-size : 15pt;");
out.print("\r\n");
out.print("   \tfont-family : arial, geneva,helvetica, sans-serif;");
out.print("\r\n");
out.print("   \tfont-weight : bold;");
out.print("\r\n");
out.print("   \tcolor : black;");
out.print("\r\n");
out.print("   }");
out.print("\r\n");
out.print(".highlight {");
out.print("\r\n");
out.print("\tcolor:ffffee;}");
out.print("\r\n");
out.print("a {text-decoration : none;}");
out.print("\r\n");
out.print("A:hover {");
out.print("\r\n");
out.print("\tcolor: 996600;");
out.print("\r\n");
out.print("\ttext-decoration : underline;");
out.print("\r\n");
out.print("\t}");
out.print("\r\n");
out.print("IMG {");
out.print("\r\n");
out.print("\tborder : 0px;");
out.print("\r\n");
out.print("\tborder-style: solid;");
out.print("\r\n");
out.print("\tborder-color: black;");
out.print("\r\n");
out.print("}");
out.print("\r\n");
out.print("</STYLE>");
out.print("\r\n");
out.print("\r\n");
out.print("\t");
	}
// All three branches meet here, so the head closes the same way whichever style choice was made.
out.print("\r\n");
out.print("</HEAD>");
out.print("\r\n");
// The page background is given twice, as the BGCOLOR attribute and as an inline style, and both
// carry the same green.
out.print("<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">");
out.print("\r\n");
// The layout is a single full-width table; the first row holds the image and a heading cell that
// spans two columns.
out.print("<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">");
out.print("\r\n");
out.print("<TR>");
out.print("\r\n");
out.print("\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/classFile.gif\" VSPACE=\"12\"><br></TD>");
out.print("\r\n");
out.print("\t<TD COLSPAN=\"2\" WIDTH=\"100%\">");
out.print("\r\n");
// The heading uses the h2 class on a b element, so its size comes from whichever h2 rule the
// chosen style block defined, or from the linked stylesheet for IE.
out.print("<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">\u30af\u30e9\u30b9 \u30d5\u30a1\u30a4\u30eb\u306e\u7ba1\u7406</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">");
out.print("\r\n");
out.print("<br>");
out.print("\r\n");
out.print("</p>");
out.print("\r\n");
out.print("\t</TD>");
out.print("\r\n");
out.print("</TR>");
out.print("\r\n");
out.print("<TR>");
out.print("\r\n");
out.print("\t<TD>&nbsp; </TD>");
out.print("\r\n");
// The main text cell has a height of 300 and a side spacer cell on each side.
out.print("\t<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">");
out.print("\r\n");
// Body paragraphs and list items are written as fixed literals with Unicode escapes and take
// nothing from the request.
out.print("<P>JRun \u306f\u3001Java \u30e9\u30a4\u30d6\u30e9\u30ea\u306b\u30a2\u30af\u30bb\u30b9\u3059\u308b\u3068\u304d\u3001\u30e6\u30fc\u30b6 \u30b7\u30b9\u30c6\u30e0\u306e Classpath \u74b0\u5883\u5909\u6570\u3092\u4f7f\u7528\u3059\u308b\u306e\u3067\u306f\u306a\u304f\u3001\u30d7\u30ed\u30d1\u30c6\u30a3 \u30d5\u30a1\u30a4\u30eb\u3068 JMC \u3067\u6307\u5b9a\u3055\u308c\u305f\u4e00\u9023\u306e\u30e9\u30a4\u30d6\u30e9\u30ea\u304b\u3089\u76ee\u7684\u306e\u30af\u30e9\u30b9\u3092\u691c\u7d22\u3057\u307e\u3059\u3002</P>");
out.print("\r\n");
out.print("<UL>");
out.print("\r\n");
out.print("<LI><I>jruninstalldirectory</I>/lib/global.properties \u306b\u306f\u3001\u4ee5\u4e0b\u306e\u30af\u30e9\u30b9\u30d1\u30b9 \u30d7\u30ed\u30d1\u30c6\u30a3\u304c\u3042\u308a\u307e\u3059\u3002<UL>");
out.print("\r\n");
out.print("<LI>jrun.classpath - JRun \u672c\u4f53\u3067\u5fc5\u8981\u306a\u30af\u30e9\u30b9\u3068 jar\u3002<LI>java.classpath - JRun \u304c\u4f7f\u7528\u3059\u308b\u30af\u30e9\u30b9\u30d1\u30b9\u3002\u65e2\u5b9a\u3067\u306f\u3001\u4ed6\u306e\u30af\u30e9\u30b9\u30d1\u30b9 \u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u9023\u7d50\u304c\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002<LI>servlet.classpath - Servlet/JSP \u95a2\u9023\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3002<LI>ejb.classpath - EJB \u95a2\u9023\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3002 <LI>user.classpath - \u3059\u3079\u3066\u306e\u30e6\u30fc\u30b6 \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304a\u3088\u3073 JVM \u306b\u3088\u308a\u4f7f\u7528\u3055\u308c\u308b\u30e6\u30fc\u30b6\u6307\u5b9a\u306e\u30af\u30e9\u30b9\u304a\u3088\u3073 jar\u3002</UL>");
out.print("\r\n");
out.print("<LI><I>jruninstalldirectory</I>/servers/<I>servername</I>/local.properties \u306b\u306f\u3001\u4ee5\u4e0b\u306e\u30af\u30e9\u30b9\u30d1\u30b9 \u30d7\u30ed\u30d1\u30c6\u30a3\u304c\u3042\u308a\u307e\u3059\u3002\u3053\u308c\u3089\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u306f\u3001global.properties \u306e\u6307\u5b9a\u3092\u66f8\u304d\u63db\u3048\u308b\u3082\u306e\u3067\u3059\u3002<UL>");
out.print("\r\n");
out.print("<LI>java.classpath - JRun \u304c\u4f7f\u7528\u3059\u308b\u30af\u30e9\u30b9\u30d1\u30b9\u3002<LI>servlet.classpath - Servlet/JSP \u95a2\u9023\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3002<LI>ejb.classpath - EJB \u95a2\u9023\u306e JRun \u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3002 <LI>user.classpath - \u3059\u3079\u3066\u306e\u30e6\u30fc\u30b6 \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304a\u3088\u3073 JVM \u306b\u3088\u308a\u4f7f\u7528\u3055\u308c\u308b\u30e6\u30fc\u30b6\u6307\u5b9a\u306e\u30af\u30e9\u30b9\u304a\u3088\u3073 jar\u3002</UL>");
out.print("\r\n");
out.print("</UL>");
out.print("\r\n");
out.print("<P>\u5404 Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e WEB-INF/classes \u304a\u3088\u3073 WEB-INF/lib \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306f\u3001JRun \u30b5\u30fc\u30d0\u30fc\u306b\u3088\u308a\u81ea\u52d5\u7684\u306b\u30af\u30e9\u30b9\u30d1\u30b9\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3059\u3002</P>");
out.print("\r\n");
out.print("<P>JMC \u3092\u4f7f\u7528\u3057\u3066\u3001local.properties user.classpath \u306e\u6307\u5b9a\u3092\u5909\u66f4\u3067\u304d\u307e\u3059\u3002\u305d\u306e\u305f\u3081\u306b\u306f\u3001JMC \u3092\u8d77\u52d5\u3057\u3066 JRun \u30b5\u30fc\u30d0\u30fc\u3092\u958b\u3044\u3066\u304b\u3089\u3001[Java \u306e\u8a2d\u5b9a] \u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002\u305d\u308c\u304b\u3089 [\u30af\u30e9\u30b9\u30d1\u30b9] \u3092\u30af\u30ea\u30c3\u30af\u3057\u3001\u30e9\u30a4\u30d6\u30e9\u30ea\u307e\u305f\u306f .jar \u30d5\u30a1\u30a4\u30eb\u3092\u8ffd\u52a0\u307e\u305f\u306f\u524a\u9664\u3057\u3001\u6700\u5f8c\u306b [\u66f4\u65b0] \u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044\u3002</P>");
out.print("\r\n");
out.print("<P>JRun \u306b\u304a\u3051\u308b\u30af\u30e9\u30b9\u30d1\u30b9\u306e\u4f7f\u7528\u6cd5\u306e\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001\u300e<I>JRun \u306b\u3088\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u958b\u767a</I>\u300f \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002</P>");
out.print("\r\n");
out.print("\t\t<br>");
out.print("\r\n");
out.print("\t\t<br>");
out.print("\r\n");
out.print("\t\t<br>");
out.print("\r\n");
out.print("\t\t");
out.print("\r\n");
out.print("\t</TD>");
out.print("\r\n");
out.print("\t<TD>&nbsp; </TD>");
out.print("\r\n");
out.print("</TR>");
out.print("\r\n");
// This closing row sets the column widths of 80, 100% and 30, and adds a 1-pixel colored cell
// whose ROWSPAN of 99 lets it run down beside the rows.
out.print("<TR>");
out.print("\r\n");
out.print("\t<TD NOWRAP WIDTH=\"80\"></TD>");
out.print("\r\n");
out.print("\t<TD WIDTH=\"100%\"></TD>");
out.print("\r\n");
out.print("\t<TD NOWRAP WIDTH=\"30\"></TD>");
out.print("\r\n");
out.print("\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>");
out.print("\r\n");
out.print("</TR>");
out.print("\r\n");
out.print("</TABLE>");
out.print("\r\n");
out.print("</BODY>");
out.print("\r\n");
// This is the last output; the writer is not flushed here, and whatever is still buffered is left
// to releasePageContext in the finally block.
out.print("</HTML>");
out.print("\r\n");

        } catch (Throwable t) {
            // ServletException, IOException and RuntimeException are rethrown unchanged because
            // the method can throw them directly. Anything else, such as an Error, goes to
            // handleException with the page context, and the result it returns is thrown.
            if( t instanceof ServletException )
                throw ((ServletException)t);
            else if( t instanceof IOException )
                throw ((IOException)t);
            else if( t instanceof RuntimeException )
                throw ((RuntimeException)t);
            else
                throw JRunJSPStaticHelpers.handleException( t, __page );
        } finally {
            // Runs on both normal and exceptional exit, so every page context obtained above is
            // handed back to the factory exactly once per request.
            __jspFactory.releasePageContext( __page );
        }

    }
}
