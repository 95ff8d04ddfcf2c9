/*
 * Serves a fixed Japanese HTML help page on getting started with JSP pages, writing a sequence of
 * constant markup fragments through a page context's writer. The only per-request choice is the
 * stylesheet in the head, picked from the User-Agent header: a linked sheet for MSIE, otherwise an
 * inline sheet in one of two font sizes depending on whether the agent mentions Windows. Two
 * accessors expose paired static arrays of dependency paths and their modification times. Each
 * request obtains a page context, writes through it, and releases it in a finally block.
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

public class jrun__quickStart__howdoi__jspStart2ejsp1f extends HttpJSPServlet implements JRunJspPage
{

    /**
     * The fragments are written in numeric order, and each ends where the next begins. Reordering
     * or skipping one, other than through the stylesheet choice, leaves unbalanced HTML.
     */
    private static final String _jspx_html2 = "\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JSP ページの使用のはじめに</TITLE>\r\n";
    private static final String _jspx_html3 = "\r\n\t\t"; 
    /**
     * Inline stylesheet for non-MSIE Windows agents. Body text here is 9pt, against 12pt in
     * _jspx_html4, and the headings are scaled down the same way.
     */
    private static final String _jspx_html4_win = "\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n";
    private static final String _jspx_html4 = "\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n"; 
    private static final String _jspx_html5 = "\r\n\t";
    /**
     * Closes the head, then opens the body and an outer table. The cell in that table's second row
     * is left open for the help text that _jspx_html7 supplies.
     */
    private static final String _jspx_html6 = "\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/servlets.gif\" VSPACE=\"12\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">JSP ページ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n "; 
    private static final String _jspx_html7 = "\r\n<h2>JSP ページの使用のはじめに</H1> \r\n<P>多くの開発者の経験によると、簡単なサンプルをコーディングまた実行してからマニュアルを読むと効果的です。簡単な JSP ページを作成するには、以下の手順に従ってください。</P>\r\n<OL>\r\n<LI>以下のコードを入力します。<PRE>\r\n&lt;html&gt;\r\n&lt;head&gt;\r\n&lt;title&gt;Greetings&lt;/title&gt;\r\n&lt;/head&gt;\r\n&lt;body&gt;\r\n&lt;% for(int i=0;i<5;i++) { %&gt;\r\n&lt;h1>Hello World!&lt;/h1&gt;\r\n&lt;% } %&gt;\r\n&lt;/body&gt;\r\n&lt;/html&gt;\r\n</PRE>\r\n<LI>このファイルを、MyFirstJspPage.jsp ファイルとして &lt;jruninstalldirectory&gt;/servers/default/default-app ディレクトリに保存します (&lt;jruninstalldirectory&gt; は、JRun のインストール ディレクトリに置き換えてください)。<A HREF=\"/quickStart/howdoi/connectorWiz.jsp\">コネクタ ウィザード</A>を実行している場合は、このファイルを Web サーバー ルートに保存することもできます。<LI>Default JRun サーバーが実行されていることを確認してください。<LI>ブラウザを開き、次の URL を指定します。<PRE>http://&lt;server&gt;:8100/MyFirstJspPage.jsp</PRE>\r\n<P>上記 URL では、JRun Default Server がポート 8100 で実行していると想定しています。<A HREF=\"/quickStart/howdoi/connectorWiz.jsp\">コネクタ ウィザード</A>を実行している場合は、http://&lt;server&gt;/MyFirstJspPage.jsp を使用することもできます。</P>\r\n</OL>\r\n\r\n<P>チュートリアル サンプルについては、『<I>JRun によるアプリケーションの開発</I>』を参照してください。</P>"; 
    private static final String _jspx_html8 = "\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n"; 
    /**
     * Adds an empty row that fixes the column widths, then closes the outer table.
     */
    private static final String _jspx_html9 = "<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n"; 
    private static final String _jspx_html10 = "</body>\r\n</html>\r\n"; 

    /**
     * Both fields are set lazily on the first request in _jspService, not at construction.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Paired by index with lastModifiedTimes. Both arrays end with a sentinel entry (null here, 0L
     * there), so both have a length of four.
     */
    private static final String dependencies[] = {"/quickStart/howdoi/jspStart.jsp",    "/includes/GusJrun.css",    "/includes/GusJrun_nonWin.css",
      null };

    private static final long lastModifiedTimes[] = {968409198000L,     967400888000L,      967400888000L,      0L };

    /**
     * Returns the shared static array itself, so any caller that changes an element changes it for
     * every later call.
     */
    public String[] __getDependencies()
    {
      return dependencies;
    }

    /**
     * Shares its array the same way as __getDependencies; entry i belongs to dependencies[i].
     */
    public long[] __getLastModifiedTimes()
    {
        return lastModifiedTimes;
    }

    public int __getTranslationVersion()
    {
        return 14;
    }

    /**
     * Handles each request by choosing the stylesheet and writing the fragments. The response
     * content type must be set before the page context and its writer are obtained.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {

        if( config == null )
        {
            config = getServletConfig();
            application = config.getServletContext();
        }

        // Set before the page context creates its writer, because a charset set after the response
        // writer is obtained does not apply to it. Shift-JIS covers the Japanese text in the
        // fragments.
        response.setContentType("text/html; charset=SJIS");
        // Passes no error page URL, requires a session, uses an 8192-character buffer and turns
        // autoflush on, so output beyond the buffer is flushed rather than overflowing.
        PageContext pageContext = jspFactory.getPageContext(this,
                                                            request,
                                                            response,
                                                            null,
                                                            true,
                                                            8192,
                                                            true);
        JspWriter out = pageContext.getOut();
        pageContext.getSession();
        try {
	

            // A request with no User-Agent header makes getHeader return null, so a missing header
            // is treated as an empty string.
            String userAgent = request.getHeader("USER-AGENT");
            if (userAgent == null) userAgent = "";
            // This match is case-sensitive, while the Windows test lowercases first. For example,
            // "Mozilla/4.0 (compatible; MSIE 5.0; Windows 98)" matches both tests and takes the
            // MSIE branch, because that branch is tested first. "Mozilla/4.7 [en] (Win98; I)" has
            // no "MSIE", but its lowercased form contains "win", so it gets _jspx_html4_win.
            boolean msie = (userAgent.indexOf("MSIE") != -1);
	    boolean windows = (userAgent.toLowerCase().indexOf("win") != -1);
            out.print(_jspx_html2);
            // IE links the stylesheet; other browsers get an inline one sized for their platform
            if(msie)
                out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
            else
                if(windows){
                    // _jspx_html3 and _jspx_html5 are only whitespace padding around the inline
                    // style block.
                    out.print(_jspx_html3);
                    out.print(_jspx_html4_win);
                    out.print(_jspx_html5);
                }
                else{
                   out.print(_jspx_html3);
                   out.print(_jspx_html4);
                   out.print(_jspx_html5);
                }
            // All three branches reach this point, and from here the output is the same for every
            // agent.
            out.print(_jspx_html6);
            out.print(_jspx_html7);
            out.print(_jspx_html8);
            out.print(_jspx_html9);
            out.print(_jspx_html10);

        }
        catch(Throwable t)
        {

            // ServletException and IOException, which the method declares, and any
            // RuntimeException are rethrown unchanged. Any other Throwable, such as an Error, is
            // passed with the page context to the helper, and whatever the helper returns is
            // thrown.
            if(t instanceof ServletException)
                throw (ServletException)t;
            if(t instanceof IOException)
                throw (IOException)t;
            if(t instanceof RuntimeException)
                throw (RuntimeException)t;
            else
                throw JRunJSPStaticHelpers.handleException(t, pageContext);
        }
        finally
        {

            // Runs on both normal and exceptional exit, so the page context obtained above is
            // returned to the factory exactly once per request.
            jspFactory.releasePageContext(pageContext);
        }
    }
}
