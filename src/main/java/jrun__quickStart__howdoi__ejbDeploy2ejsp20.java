/*
 * Serves a fixed Japanese-language HTML page listing the steps for deploying an Enterprise
 * JavaBean, with its styling chosen from the request's User-Agent header. On each request
 * _jspService fills the cached config fields if needed and sets an SJIS content type. It then
 * takes a page context and writer from the shared factory and prints the head, followed by one of
 * three style variants and the same body for every client. The page context is always released
 * afterwards. Two parallel static arrays of paths and times are exposed through accessor methods
 * alongside a constant version number.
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

public class jrun__quickStart__howdoi__ejbDeploy2ejsp20 extends HttpJSPServlet implements JRunJspPage {

    /**
     * Stays null until the first request, when _jspService assigns it together with application.
     */
    private ServletConfig config;
    private ServletContext application;
    private Object page = this;
    /**
     * Obtained once per instance; each request uses it both to create and to release its page
     * context.
     */
    private JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Paired index by index with __lastModifiedTimes, so both arrays hold four entries and the
     * trailing null lines up with the trailing 0L.
     */
    private static final String __dependencies[] = {
        "/quickStart/howdoi/ejbDeploy.jsp",
        "/includes/GusJrun.css",
        "/includes/GusJrun_nonWin.css",
        null
    };

    private static final long  __lastModifiedTimes[] = {
        968409198000L,
        967400888000L,
        967400888000L,
        0L
    };

    /**
     * Returns the static array itself, so anything a caller writes into it is seen by every later
     * call.
     */
    public String[] __getDependencies() {
        return __dependencies;
    }

    public long[] __getLastModifiedTimes() {
        return __lastModifiedTimes;
    }

    public int __getTranslationVersion() { 
        return 14;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException 
    {
        // The check runs on every request, but only the first one finds config null and fills both
        // fields.
        if (config == null)
        {
             config = getServletConfig();
             application = config.getServletContext();
        }
        JspWriter out;
        // Set before the writer is taken from the page context, so the SJIS charset is in place
        // before any text is written.
        response.setContentType("text/html; charset=SJIS");

        // Arguments mean no error page URL, a session is needed, an 8192-character buffer, and
        // automatic flushing when that buffer fills.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        out = pageContext.getOut();
        pageContext.getSession();

        try {
    boolean isMsie = false;
    boolean isWindows = true;
    // A missing header leaves the defaults isMsie false and isWindows true. "MSIE" is matched
    // case-sensitively, while "win" is matched after lowercasing. For example, "Mozilla/5.0 (X11;
    // Linux x86_64)" contains neither, so isWindows becomes false and the page gets the
    // larger-font styles.
    String userAgent = request.getHeader("USER-AGENT");
    if (userAgent != null && userAgent.indexOf("MSIE")!=-1) {
    	isMsie = true;
    }
    if (userAgent != null && userAgent.toLowerCase().indexOf("win")==-1) {
    	isWindows = false;
    }

            out.print("\r\n" +
"<HTML>\r\n" +
"<HEAD>\r\n" +
"	<TITLE>EJB の公開方法</TITLE>\r\n");
// The MSIE test wins over the Windows test, so a Windows MSIE client gets the linked
// /includes/GusJrun.css and no inline style block.
if (isMsie) {
	out.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
} else if (isWindows) {
            // This branch is for Windows clients not matched as MSIE, and its inline rules use 9pt
            // body and preformatted text.
            out.print("\r\n" +
"		");
            out.print("\r\n" +
"\r\n" +
"<STYLE>\r\n" +
".Cydarex,.cydarex,body,p,li,ul  {\r\n" +
"   	font-size : 9pt;\r\n" +
"   	font-family : arial,sans-serif;\r\n" +
"   	font-weight : normal;\r\n" +
"   	font-style : normal;\r\n" +
"   	text-indent : 0px;\r\n" +
"   	line-height : 17px;\r\n" +
"   }\r\n" +
"tt,pre{\r\n" +
"	font-size : 9pt;\r\n" +
"	font-family : monospace;\r\n" +
"	font-weight : normal;\r\n" +
"	font-style : normal;\r\n" +
"	text-indent : 0px;\r\n" +
"	line-height : 17px;\r\n" +
"   	}\r\n" +
"b  {\r\n" +
"   	font-size : 10pt;\r\n" +
"   	font-family : sans-serif;\r\n" +
"   	font-weight : bold;\r\n" +
"   	font-style : bold;\r\n" +
"   }\r\n" +
"h2,.h2  {\r\n" +
"   	font-size : 13pt;\r\n" +
"   	font-family : arial, geneva,helvetica,sans-serif;\r\n" +
"   	font-weight : bold;\r\n" +
"   	line-height : 20px;\r\n" +
"   }\r\n" +
"   \r\n" +
"h3,.h3  {\r\n" +
"   	font-size : 14pt;\r\n" +
"   	font-family : arial, geneva,helvetica, sans-serif;\r\n" +
"   	font-weight : normal;\r\n" +
"   }\r\n" +
"   \r\n" +
"h4,.h4  {\r\n" +
"   	font-size : 12pt;\r\n" +
"   	font-family : arial, geneva,helvetica, sans-serif;\r\n" +
"   	font-weight : bold;\r\n" +
"   	color : black;\r\n" +
"   }\r\n" +
".highlight {\r\n" +
"	color:ffffee;}\r\n" +
"a {text-decoration : none;}\r\n" +
"A:hover {\r\n" +
"	color: 996600;\r\n" +
"	text-decoration : underline;\r\n" +
"	}\r\n" +
"IMG {\r\n" +
"	border : 0px;\r\n" +
"	border-style: solid;\r\n" +
"	border-color: black;\r\n" +
"}\r\n" +
"</STYLE>\r\n");
            out.print("\r\n" +
"	");
} else {
            // Reached when the agent has no "win" and no "MSIE". The rules match the Windows
            // branch except for larger sizes: body 12pt instead of 9pt, b 13pt instead of 10pt,
            // and h2 16pt instead of 13pt.
            out.print("\r\n" +
"		");
            out.print("\r\n" +
"\r\n" +
"<STYLE>\r\n" +
".Cydarex,body,p,li,ul  {\r\n" +
"   	font-size : 12pt;\r\n" +
"   	font-family : arial,sans-serif;\r\n" +
"   	font-weight : normal;\r\n" +
"   	font-style : normal;\r\n" +
"   	text-indent : 0px;\r\n" +
"   	line-height : 17px;\r\n" +
"   }\r\n" +
"tt,pre{\r\n" +
"	font-size : 12pt;\r\n" +
"	font-family : monospace;\r\n" +
"	font-weight : normal;\r\n" +
"	font-style : normal;\r\n" +
"	text-indent : 0px;\r\n" +
"	line-height : 17px;\r\n" +
"   	}\r\n" +
"b  {\r\n" +
"   	font-size : 13pt;\r\n" +
"   	font-family : sans-serif;\r\n" +
"   	font-weight : bold;\r\n" +
"   	font-style : bold;\r\n" +
"   }\r\n" +
"h2,.h2  {\r\n" +
"   	font-size : 16pt;\r\n" +
"   	font-family : arial, geneva,helvetica,sans-serif;\r\n" +
"   	font-weight : bold;\r\n" +
"   	line-height : 20px;\r\n" +
"   }\r\n" +
"   \r\n" +
"h3,.h3  {\r\n" +
"   	font-size : 17pt;\r\n" +
"   	font-family : arial, geneva,helvetica, sans-serif;\r\n" +
"   	font-weight : normal;\r\n" +
"   }\r\n" +
"   \r\n" +
"h4,.h4  {\r\n" +
"   	font-size : 15pt;\r\n" +
"   	font-family : arial, geneva,helvetica, sans-serif;\r\n" +
"   	font-weight : bold;\r\n" +
"   	color : black;\r\n" +
"   }\r\n" +
".highlight {\r\n" +
"	color:ffffee;}\r\n" +
"a {text-decoration : none;}\r\n" +
"A:hover {\r\n" +
"	color: 996600;\r\n" +
"	text-decoration : underline;\r\n" +
"	}\r\n" +
"IMG {\r\n" +
"	border : 0px;\r\n" +
"	border-style: solid;\r\n" +
"	border-color: black;\r\n" +
"}\r\n" +
"</STYLE>\r\n");
            out.print("\r\n" +
"	");
} 
            // Everything from the end of the head onward is identical, whichever style branch ran.
            out.print("\r\n" +
"</HEAD>\r\n" +
"<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n" +
"<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n" +
"<TR>\r\n" +
"	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/EJB.gif\" VSPACE=\"12\"><br></TD>\r\n" +
"	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n" +
"<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">Enterprise JavaBeans</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n" +
"<br>\r\n" +
"</p>\r\n" +
"	</TD>\r\n" +
"</TR>\r\n" +
"<TR>\r\n" +
"	<TD>&nbsp; </TD>\r\n" +
"	<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n" +
"\r\n" +
"<h2>EJB の公開方法</H1> \r\n" +
"<P>Enterprise JavaBean を公開するには、以下の手順に従ってください。</P>\r\n" +
"<OL>\r\n" +
"<LI>リモート インタフェース、ホーム インタフェース、および bean の実装ファイルをコンパイルします。" +
"<LI>bean プロパティ ファイルか bean 公開記述子のいずれかを準備します。" +
"<LI>manifest ファイルを準備し、そのファイルの中で bean プロパティ ファイルの名前を指定します。それが enterprise bean であることを次のように記述します。" +
"<PRE>Name: &lt;package-name&gt;/&lt;bean name&gt;.properties\r\n" +
"Enterprise-Bean: True</PRE>\r\n" +
"<LI>上のすべてを jar ユーティリティを使って .jar ファイルにパッケージ化します。" +
"<LI>.jar ファイルを JRun サーバーの /deploy ディレクトリにコピーします。" +
"<LI>.jar ファイルを deploy.properties ファイルの ejipt.ejbJars プロパティに追加します。" +
"<LI>JRun ルート ディレクトリから、次のようなコマンドを使って Deploy ツールを実行します。" +
"<PRE>java -Djava.security.policy=jrun.policy\r\n" +
"-classpath lib/ejipt_tools.jar cydarex.ejipt.tools.Deploy</PRE>\r\n" +
"</OL>\r\n" +
"<P>EJB 公開の詳細については、『<I>JRun によるアプリケーションの開発</I>』を参照してください。</P>" +
"		<br>\r\n" +
"		<br>\r\n" +
"		<br>\r\n" +
"		\r\n" +
"	</TD>\r\n" +
"	<TD>&nbsp; </TD>\r\n" +
"</TR>\r\n" +
"<TR>\r\n" +
"	<TD NOWRAP WIDTH=\"80\"></TD>\r\n" +
"	<TD WIDTH=\"100%\"></TD>\r\n" +
"	<TD NOWRAP WIDTH=\"30\"></TD>\r\n" +
"	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n" +
"</TR>\r\n" +
"</TABLE>\r\n" +
"</body>\r\n" +
"</html>\r\n");
        } 
        catch (Throwable t) {
            // ServletException, IOException and unchecked exceptions are rethrown unchanged,
            // because the method can already throw them. Any other Throwable, such as an Error, is
            // passed to handleException, and the value it returns is thrown.
            if (t instanceof ServletException) throw (ServletException) t;
            if (t instanceof IOException) throw (IOException) t;
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            throw JRunJSPStaticHelpers.handleException(t, pageContext);
        } 
        finally {
            // Runs after success and after every exception path, so each page context obtained
            // above goes back to the same factory once per request.
            _jspxFactory.releasePageContext(pageContext);
        }
    }


}
