/*
 * Serves one fixed HTML page through the JSP page-context API. _jspService reads the User-Agent
 * header to choose how styling is delivered: a stylesheet link for MSIE, or one of two inline
 * STYLE blocks that differ mainly in point sizes. It then writes an unchanging body and releases
 * the page context in a finally block. The servlet config and context are cached in fields on the
 * first request. Two static parallel arrays report the page's source paths and a timestamp for
 * each.
 */
import java.io.IOException;

public class jrun__quickStart__howdoi__jrunServers2ejsp22
    extends cydarex.jrun.jsp.HttpJSPServlet
    implements cydarex.jrun.jsp.JRunJspPage 
{
    /**
     * Stays null until the first request runs _jspService. That call sets it together with
     * application, and its null check guards both assignments.
     */
    private javax.servlet.ServletConfig config;
    /**
     * Set only alongside config, from config.getServletContext(), inside the same one-time block.
     */
    private javax.servlet.ServletContext application;
    private Object page = this;

    /**
     * Taken once per instance when the object is built. The same factory hands out the PageContext
     * in _jspService and takes it back in the finally block, so those two calls stay paired
     * through this field.
     */
    private javax.servlet.jsp.JspFactory __jspFactory =
        javax.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Returns the static array itself, not a copy. Every caller therefore shares one array, and a
     * change to an element would be seen by all of them.
     */
    public String[] __getDependencies() {
        return __dependencies__;
    }

    /**
     * Returns the static timestamp array directly. Index i belongs to entry i of __dependencies__,
     * including the trailing 0L that pairs with the trailing null path.
     */
    public long[] __getLastModifiedTimes() {
        return __times__;
    }

    /**
     * Returns a fixed constant that depends on neither the request nor the dependency arrays.
     */
    public int __getTranslationVersion() {
        return 14;
    }

    /**
     * Handles each request in one pass: sets up the page context, picks styling from the
     * User-Agent, prints the document, then releases the context.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, IOException
    {
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.jsp.JspWriter out = null;
        // Both flags start at fixed defaults: not IE, and Windows assumed. The header checks below
        // can only set isIe and clear isWindows.
        boolean isIe = false;
        boolean isWindows = true;

        // One-time setup. Later requests skip it because config is then non-null.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }

        // Set before anything is written, which the servlet API requires for the charset to apply.
        // Every non-ASCII character printed below must be encodable in SJIS.
        response.setContentType("text/html; charset=SJIS");
        // The arguments are no error page URL, a session required, an 8192 buffer, and autoflush
        // on. With autoflush, output larger than the buffer is flushed instead of overflowing.
        pageContext = __jspFactory.getPageContext(
            this, request, response, null, true,
            8192, true);
        out = pageContext.getOut();
        // The returned session is discarded, and nothing below reads session state.
        pageContext.getSession();

        try {
            // a request without a User-Agent header is treated as neither IE nor Windows
            String userAgent = request.getHeader("USER-AGENT");
            if (userAgent == null) {
                userAgent = "";
            }
            // The match is case-sensitive. For example, "Mozilla/4.0 (compatible; MSIE 5.5;
            // Windows NT 5.0)" sets isIe, but a header with only lower-case msie does not.
            if (userAgent.indexOf("MSIE") != -1) {
                isIe = true;
            }
            // Unlike the IE test, this one lowercases first, so Win, WIN and win all match. For
            // example, "Mozilla/5.0 (X11; Linux)" contains no win once lowercased, which clears
            // the flag.
            if (userAgent.toLowerCase().indexOf("win") == -1) {
                isWindows = false;
            }
            // Opens the document and head. The title text is written as Unicode escapes and
            // depends on the SJIS response set above.
            out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u69cb\u9020\u306b\u3064\u3044\u3066</TITLE>\r\n");

            // IE is tested first, so an IE client on Windows gets the external link, not the
            // inline copy. isWindows matters only for non-IE clients, where it picks between the
            // two inline blocks.
            if (isIe) {
                out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
            } else if (isWindows) {
                // inline copy of /includes/GusJrun.css
                out.print("\r\n\t\t");
                // Windows variant, with body, lists and pre at 9pt, b at 10pt and h2 to h4 at 13,
                // 14 and 12pt. A change to the external stylesheet is not reflected here unless
                // this string is edited as well.
                out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
                out.print("\r\n\t");
            } else {
                // inline copy of /includes/GusJrun_nonWin.css
                out.print("\r\n\t\t");
                // Same rules as the Windows block, except the lower-case .cydarex selector is
                // absent and every font size is 3pt larger. For example, 9pt becomes 12pt, 10pt
                // becomes 13pt and h2's 13pt becomes 16pt, while line heights stay the same.
                out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
                out.print("\r\n\t");
            }
            // Prints the whole body and the closing tags in one call, identical for every client,
            // since only the head above varies by User-Agent. It includes the logo image path and
            // a link to /quickStart/howdoi/connectorWiz.jsp.
            out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ed\u30b4\" BORDER=\"0\" SRC=\"/images/quickStart/JRunLogo.gif\" VSPACE=\"2\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">\u306f\u3058\u3081\u306b</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>JRun \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u69cb\u9020\u306b\u3064\u3044\u3066</H1> \r\n<H2>\u30c8\u30c3\u30d7\u30ec\u30d9\u30eb \u30c7\u30a3\u30ec\u30af\u30c8\u30ea</H2>\r\n<P>\u65e2\u5b9a\u306e JRun \u30a4\u30f3\u30b9\u30c8\u30fc\u30eb \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u306f\u3001\u4ee5\u4e0b\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304c\u542b\u307e\u308c\u307e\u3059\u3002</P>\r\n<UL>\r\n<LI>bin - JRun \u306e\u5b9f\u884c\u30d5\u30a1\u30a4\u30eb\u304a\u3088\u3073\u4ed6\u306e\u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u307e\u3059\u3002<LI>conncectors - \u8907\u6570\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u542b\u307f\u3001<A HREF=\"/quickStart/howdoi/connectorWiz.jsp\">\u30b3\u30cd\u30af\u30bf\u30a6\u30a3\u30b6\u30fc\u30c9</A>\u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u308bWeb\u30b5\u30fc\u30d0\u30fc\u3054\u3068\u306b\uff11\u3064\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304c\u3042\u308a\u307e\u3059\u3002<LI>docs - JavaDocs \u306a\u3069\u306e JRun \u30de\u30cb\u30e5\u30a2\u30eb\u304c\u542b\u307e\u308c\u307e\u3059\u3002<LI>lib - JRun .jar \u30d5\u30a1\u30a4\u30eb\u304a\u3088\u3073\u30d7\u30ed\u30d1\u30c6\u30a3 \u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u307e\u3059\u3002<LI>lib/ext - \u4e3b\u306a Java API (Servlet\u3001EJB\u3001JNDI\u3001JTA\u3001JDBC \u306a\u3069) \u306e .jar \u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u307e\u3059\u3002EJB \u30b5\u30dd\u30fc\u30c8\u3092\u5229\u7528\u3059\u308b\u5834\u5408\u306f\u3001Java \u30e9\u30f3\u30bf\u30a4\u30e0\u3068\u30b3\u30f3\u30d1\u30a4\u30e9\u304c\u305d\u308c\u3089\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u30af\u30e9\u30b9\u30d1\u30b9\u306b\u81ea\u52d5\u7684\u306b\u8ffd\u52a0\u3067\u304d\u308b\u3088\u3046\u3001ejb.jar\u3001jta.jar\u3001jms.jar\u3001\u304a\u3088\u3073 jndi.jar \u30d5\u30a1\u30a4\u30eb\u3092 JRE/lib/ext \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u30b3\u30d4\u30fc\u3057\u3066\u304f\u3060\u3055\u3044\u3002<LI>log - JRun \u306e\u30ed\u30b0 \u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002<LI>samples - JRun EJB \u306e\u30b5\u30f3\u30d7\u30eb\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002<LI>servers - JRun \u30b5\u30fc\u30d0\u30fc\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3053\u306e\u30da\u30fc\u30b8\u306e\u5f8c\u534a\u3067\u8aac\u660e\u3057\u307e\u3059\u3002<LI>servlets - \u7a7a\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3002\u3053\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306f JRun 2.3.3 \u3068\u306e\u4e92\u63db\u6027\u3092\u4fdd\u3064\u305f\u3081\u306b\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002\u65b0\u3057\u3044 Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u5834\u5408\u3001&lt;web-application&gt;/WEB-INF/classes \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u3092\u683c\u7d0d\u3057\u307e\u3059\u3002<LI>uninst (Windows \u306e\u307f) - \u30a2\u30f3\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u60c5\u5831\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002</UL>\r\n<H2>JRun \u30b5\u30fc\u30d0\u30fc \u30c7\u30a3\u30ec\u30af\u30c8\u30ea</H2>\r\n<P>\u65e2\u5b9a\u306e\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u306f\u3001\u4ee5\u4e0b\u306e JRun \u30b5\u30fc\u30d0\u30fc\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002</P>\r\n<UL>\r\n<LI>admin - JMC \u306b\u3088\u308a\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002<LI>default - \u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u3068 EJB \u306e\u958b\u767a\u3067\u4f7f\u7528\u3067\u304d\u308b\u3001Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3068\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304c\u542b\u307e\u308c\u307e\u3059\u3002</UL>\r\n<P>JRun \u30b5\u30fc\u30d0\u30fc\u306b\u306f\u4ee5\u4e0b\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304c\u542b\u307e\u308c\u307e\u3059\u3002</P>\r\n<UL>\r\n<LI>&lt;web-application&gt; - Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3067\u4f7f\u7528\u3055\u308c\u308b\u3059\u3079\u3066\u306e\u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u307e\u3059\u3002admin \u30b5\u30fc\u30d0\u30fc\u306b\u306f 1 \u3064\u306e Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3 jmc-app \u304c\u3001default\u30b5\u30fc\u30d0\u30fc\u306b\u306f\u4ee5\u4e0b\u306e Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u542b\u307e\u308c\u307e\u3059\u3002<UL>\r\n  <LI>default-app - \u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u306e\u30c6\u30b9\u30c8\u3068\u516c\u958b\u3067\u4f7f\u7528\u3057\u307e\u3059\u3002<LI>demo-app - JSP\u3001\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u3001\u304a\u3088\u3073\u30bf\u30b0 \u30e9\u30a4\u30d6\u30e9\u30ea\u306e\u30b5\u30f3\u30d7\u30eb\u304c\u542b\u307e\u308c\u307e\u3059\u3002</UL>\r\n<LI>deploy - EJB \u516c\u958b\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3002\u30b5\u30fc\u30d0\u30fc\u306e\u8d77\u52d5\u6642\u306b\u3001\u3053\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u5185\u5bb9\u306f\u30e9\u30f3\u30bf\u30a4\u30e0 \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u30b3\u30d4\u30fc\u3055\u308c\u307e\u3059\u3002<LI>lib - \u30b5\u30fc\u30d0\u30fc\u56fa\u6709\u306e\u30e9\u30a4\u30d6\u30e9\u30ea\u3002\u65e2\u5b9a\u3067\u306f\u7a7a\u3067\u3059\u3002<LI>runtime - EJB \u30e9\u30f3\u30bf\u30a4\u30e0 \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3002<LI>tmp - Web \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u4e00\u6642\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304c\u542b\u307e\u308c\u307e\u3059\u3002</UL>\r\n\r\n<P>JRun \u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001\u300e<I>JRun \u30bb\u30c3\u30c8\u30a2\u30c3\u30d7 \u30ac\u30a4\u30c9</I>\u300f\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002</P>\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");

        } catch (Throwable e) {
            // ServletException, IOException and RuntimeException are rethrown unchanged. None of
            // the three types is a subclass of another, so the order of these checks does not
            // change which one matches.
            if (e instanceof javax.servlet.ServletException)
                throw (javax.servlet.ServletException) e;
            if (e instanceof IOException)
                throw (IOException) e;
            if (e instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) e;
            // Reached only by a throwable of none of the three types above, such as an Error. It
            // is handed to handleException with the page context, and the value returned is what
            // gets thrown.
            throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(e, pageContext);
        } finally {
            // Runs on success and on every exception path inside the try. Each request that got
            // past getPageContext therefore returns its context to the factory exactly once.
            __jspFactory.releasePageContext(pageContext);
        }

    }
    /**
     * Paths of this page and of the two stylesheets whose rules are copied inline. The last entry
     * is null, matched by 0L in the timestamp array, so any loop over this array meets a null
     * element.
     */
    private static final String __dependencies__[] = {
        "/quickStart/howdoi/jrunServers.jsp",
        "/includes/GusJrun.css",
        "/includes/GusJrun_nonWin.css",
        null
    };
    // last-modified times, parallel to __dependencies__
    private static final long __times__[] = {
        968409198000L,
        967400888000L,
        967400888000L,
        0L
    };
}
