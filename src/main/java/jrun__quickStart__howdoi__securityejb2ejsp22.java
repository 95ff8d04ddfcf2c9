/*
 * Serves a fixed Japanese help page on role-based EJB security as Shift-JIS HTML. On each request
 * the service method caches the servlet config and context once, then gets a page context and its
 * writer. It checks the User-Agent header to choose between a linked stylesheet and one of two
 * inline style blocks, then writes the shared page body. Failures are rethrown or converted
 * through a helper, and the page context is released in every case. Two static arrays, exposed
 * through accessors, pair paths with long values by index.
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

public class jrun__quickStart__howdoi__securityejb2ejsp22 extends HttpJSPServlet implements JRunJspPage {

    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Holds four entries, the last null. Each index pairs with the same index in the long array
     * below, so the two arrays must keep equal length and order.
     */
    private static final String dependencies[] =
        {
            "/quickStart/howdoi/securityejb.jsp",
            "/includes/GusJrun.css",
            "/includes/GusJrun_nonWin.css",
        null
    };

    
    public String[] __getDependencies() {
        return dependencies;
    }

    /**
     * Four values that match the four dependency entries, with the final 0L beside the null path.
     */
    private static final long lastModifiedTimes[] =
    {
        968409198000L,
        967400888000L,
        967400888000L,
        0L
    };

    
    public long[] __getLastModifiedTimes() {
        return lastModifiedTimes;
    }

    
    public int __getTranslationVersion() {
        return 14;
    }

    
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) 
               throws ServletException, IOException {

        // The first request fills both fields and later requests reuse them. The context is read
        // from the config, so it must be assigned second.
        if (config == null) {
            config = getServletConfig(); 
            application = config.getServletContext();
        }
        // Set before the page context and writer are created, because a response's character
        // encoding is fixed once its writer is obtained.
        response.setContentType("text/html; charset=SJIS");

        // The arguments give no error page, a session, an 8192-byte buffer and autoflush, so
        // output larger than the buffer is flushed rather than overflowing it.
        final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        final JspWriter out = pageContext.getOut();
        pageContext.getSession();



        try {

    // Pick the stylesheet by browser: MSIE gets the linked CSS, others inline styles sized per platform
    boolean isMsie=false;
    boolean isWin=true;
    String userAgent = request.getHeader("USER-AGENT");
    // A missing header becomes empty and matches neither test, so isMsie stays false and isWin
    // turns false, which selects the non-Windows styles.
    if (userAgent == null) userAgent = "";
    // This test is case-sensitive, while the win test below lowercases first. An MSIE agent takes
    // the linked stylesheet whatever isWin is.
    if (userAgent.indexOf("MSIE")!=-1)isMsie=true;
    // For example, the agent "Mozilla/5.0 (X11; Linux)" contains neither MSIE nor win, so it
    // reaches the last branch.
    if (userAgent.toLowerCase().indexOf("win")==-1)isWin=false;
    
            out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>EJB セキュリティの使用法</TITLE>\r\n");
    if (isMsie)
    {

   out.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
}
else if (isWin)
{
	out.print("\r\n		");
	out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   	font-size : 9pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 9pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 10pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 13pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 14pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 12pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
	out.print("\r\n	");
}
else
{
	out.print("\r\n		");
	// Same rules as the Windows block, with every font size 3pt larger: body 9 to 12, bold 10 to
	// 13, h2 13 to 16, h3 14 to 17, h4 12 to 15.
	out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   	font-size : 12pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 12pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 13pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 16pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 17pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 15pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
	out.print("\r\n	");
}
            // Everything from here to the end is written the same way for all three style
            // branches.
            out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/users.gif\" VSPACE=\"12\"><br></TD>\r\n	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">ユーザとセキュリティ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n	</TD>\r\n</TR>\r\n<TR>\r\n	<TD>&nbsp; </TD>\r\n	<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>EJB セキュリティの使用法</H1> \r\n<P>JRun EJB エンジンは、ロールベースの認証メカニズムをサポートしています。このメカニズムでは、EJB 内のリソースへのユーザ アクセスを制御できます。</P>\r\n<P>この認証メカニズムはロールベースです。つまり、EJB にアクセスするすべてのユーザには、管理者、開発者、顧客などのロールが 1 つまたはそれ以上割り当てられます。</P>\r\n<P>ロールは EJB の bean プロパティ ファイルまたは公開記述子で定義します。ユーザ ID、パスワード、およびユーザ ID とロールの関連は、deploy.properties ファイルで定義します。</P>\r\n<P>オプションとして、cydarex.ejipt.UserManager クラスを拡張するクラスを作成することにより、EJB セキュリティ処理をカスタマイズできます。</P>\r\n<P>セキュリティは幅広い範囲に及ぶ複雑なトピックです。EJB セキュリティの詳細については、『<I>JRun によるアプリケーションの開発</I>』のリソース管理に関する章、または『<I>JRun サンプル ガイド</I>』に含まれている EJB サンプルを参照してください。</P>		<br>\r\n		<br>\r\n		<br>\r\n		\r\n	</TD>\r\n	<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n	<TD NOWRAP WIDTH=\"80\"></TD>\r\n	<TD WIDTH=\"100%\"></TD>\r\n	<TD NOWRAP WIDTH=\"30\"></TD>\r\n	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");

        } catch (final Throwable t) {
            // ServletException, IOException and RuntimeException pass through unchanged because
            // the method may throw them directly. Any other Throwable, such as an Error, goes to
            // the helper, and the exception it returns is thrown.
            if (t instanceof javax.servlet.ServletException)
                throw (javax.servlet.ServletException) t;
            if (t instanceof java.io.IOException)
                throw (java.io.IOException) t;
            if (t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) t;
            throw JRunJSPStaticHelpers.handleException(t, pageContext);    
        } finally {
            // Runs on normal return and on each rethrow, so the page context always goes back to
            // the factory.
            jspFactory.releasePageContext(pageContext);
        }

    } 
}
