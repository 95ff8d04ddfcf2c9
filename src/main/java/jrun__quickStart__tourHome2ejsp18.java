/*
 * Serves the tour home page as fixed HTML, and only the stylesheet part varies: it is picked per
 * request from the User-Agent header. _jspService fills the config and context fields on the first
 * request and sets an SJIS HTML content type. It then takes a buffered page context from the
 * default JSP factory, writes the page through that context's writer, and hands the context back
 * in a finally block. The two static arrays and the version getter report the page's source files
 * and their stored times through the JRunJspPage methods.
 */
import cydarex.jrun.jsp.JRunJSPStaticHelpers;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__quickStart__tourHome2ejsp18 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage
{
    /**
     * Set by _jspService on the first request, not in the constructor; both fields stay null until
     * a request has been served.
     */
    private ServletConfig config;
    private ServletContext application;

    private Object page = this;
    /**
     * One factory per instance, used both to obtain and to release every request's page context.
     */
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Paths this page depends on, ending in a null entry. Index i here pairs with index i in
     * lastModifiedTimes, so a new path needs a time at the same position.
     */
    private static final String[] dependencies = new String[]{
		"/quickStart/tourHome.jsp",
		"/includes/GusJrun.css",
		"/includes/GusJrun_nonWin.css",
		null
	};

    /**
     * One stored time per dependency entry, with 0 paired with the null terminator; both arrays
     * hold four entries.
     */
    private static final long[] lastModifiedTimes = new long[]{
	    	968628867000l,
		    967400888000l,
	    	967400888000l,
		    0
	};
    public jrun__quickStart__tourHome2ejsp18() 
    {
    }

    /**
     * Returns the shared static array itself, so a write by a caller is seen by every instance.
     */
    public String[] __getDependencies() 
    {
        return dependencies;
    }

    public long[] __getLastModifiedTimes() 
    {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion() 
    {
        return 14;
    }


    // JSP Service method
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
		// The null check makes the lookup run once per instance; later requests reuse the stored
		// config and context.
		if(config == null) {
			config = getServletConfig();
			application = this.config.getServletContext();
		}
		// Set before the page context exists because the page writer comes from the response
		// afterwards, and a charset set after a writer is taken has no effect on it.
		response.setContentType("text/html; charset=SJIS");
        // Arguments: no error page URL, session required, an 8192-character buffer, and autoflush
        // on, so output past the buffer is flushed rather than raising an overflow.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        // The returned session is not kept, and nothing below reads it.
        pageContext.getSession();

        try {

            out.print("\r\n");
        	 // bIsWin starts true and is cleared only when the header lacks "win", so a client
        	 // counts as Windows unless shown otherwise.
        	 boolean bIsMSIE = false;
	         boolean bIsWin  = true;
	         // a request without a User-Agent header is treated as an unknown non-Windows browser
	         String userAgent = request.getHeader("USER-AGENT");
	         if (userAgent == null)
	               userAgent = "";
	         // The "MSIE" test is case-sensitive, while the Windows test lowercases first; both
	         // are plain substring searches. For example, "Mozilla/4.0 (compatible; MSIE 5.0;
	         // Windows 98)" sets both flags, and "Mozilla/4.7 [en] (X11; Linux)" sets neither.
	         if( userAgent.indexOf("MSIE")!= -1 )
	               bIsMSIE = true;
	         if (userAgent.toLowerCase().indexOf("win")==-1)
	               bIsWin = false;
            // HEAD is opened here and closed only after the stylesheet branch below.
            out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>ツアー ホーム</TITLE>\r\n");
            // MSIE is tested first, so an MSIE client gets the linked stylesheet whether or not it
            // runs on Windows. The Windows flag only chooses between the two inline blocks.
            if (bIsMSIE)
                out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
            else if (bIsWin)
            {
            out.print("\r\n\t\t");
            // Inline rules for non-MSIE Windows clients: body and pre text at 9pt, with b, h2, h3
            // and h4 at 10, 13, 14 and 12pt.
            out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
            out.print("\r\n\t");

            }
            else
            {
            out.print("\r\n\t\t");
            // The same rules as the Windows block, except that each font size is 3pt larger (body
            // text 12pt, not 9pt) and the lowercase .cydarex selector is left out.
            out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
            out.print("\r\n\t");

            }
            // The body is the same for every branch: a logo row, the welcome heading, five bullet
            // rows of introduction, and a last row whose cells of 80, 100% and 30 width fix the
            // column widths.
            out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/JRunLogo.gif\" VSPACE=\"2\" WIDTH=\"50\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">JRun へようこそ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n            <P>JRun プロダクト ツアー では、一般的な管理タスクのガイドが行われ、JRun 3.0 の新機能の概要を知ることができます。</P>\r\n\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t<tr><td valign=\"top\"><b><li>&nbsp;</b></td>\r\n\t\t\t<td valign=\"top\"><p>トピックの名前をクリックするとさらに詳しく学習することができます。</p>\t\t\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr><td height=\"8\"></td></tr>\r\n\t\t<tr><td valign=\"top\"><b><li>&nbsp;</b></td>\r\n\t\t\t<td valign=\"top\"><p>サーブレット、JavaServer Page、Enterprise JavaBean をはじめて公開します。</p>\t\t\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr><td height=\"8\"></td></tr>\r\n\t\t<tr><td valign=\"top\"><b><li>&nbsp;</b></td>\r\n\t\t\t<td valign=\"top\"><p>JRun 3.0 の新機能を検索することができます。</p>\t\t\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr><td height=\"8\"></td></tr>\r\n\t\t<tr><td valign=\"top\"><b><li>&nbsp;</b></td>\r\n\t\t\t<td valign=\"top\"><p>詳細については、JRun のマニュアル セット、Cydarex JRun Support Forum、およびJMCの「ようこそ」ページに示されているオンライン リソースを参照してください。</p>\t\t\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr><td height=\"8\"></td></tr>\r\n\t\t<tr><td valign=\"top\"><b><li>&nbsp;</b></td>\r\n\t\t\t<td valign=\"top\"><p>このウィンドウを再び開くには、JMCの「ようこそ」ページで「クイック スタート ツアー」のリンクをクリックしてください。</p>\t\t\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>\r\n");
        } 
        catch (Throwable e) {
            // ServletException, IOException and unchecked exceptions pass through unchanged, since
            // the method may throw them directly. Anything else, such as an Error, goes to
            // handleException, and whatever that returns is thrown.
            if (e instanceof ServletException)   throw (ServletException) e;
            if( e instanceof IOException )       throw (IOException) e;
            if( e instanceof RuntimeException )  throw (RuntimeException) e;
            throw JRunJSPStaticHelpers.handleException(e, pageContext );
        } finally {
            // Runs on success and on every exception path, so each page context taken from the
            // factory is handed back once per request.
            jspFactory.releasePageContext(pageContext );
        }
    }
}
