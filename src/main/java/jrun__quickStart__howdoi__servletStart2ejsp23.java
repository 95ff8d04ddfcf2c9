/*
 * Serves a fixed HTML page, in Japanese, that walks a reader through writing, compiling and
 * requesting a first servlet. Each request goes through _jspService, which gets a PageContext from
 * the default JspFactory, writes the page through its JspWriter, and releases the context in a
 * finally block. Only the head varies: the User-Agent header picks a linked stylesheet, a 9pt
 * inline stylesheet, or a larger inline one. A static block fills two arrays of paths and times,
 * which the __get methods return as they stand.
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
 * All request handling is in _jspService; the three JRunJspPage methods only return fixed data and
 * read no request state.
 */
public class jrun__quickStart__howdoi__servletStart2ejsp23 extends HttpJSPServlet
  implements JRunJspPage
{
  /**
   * Null until the first request; _jspService then fills it and application once, from
   * getServletConfig.
   */
  private ServletConfig config;
  private ServletContext application;
  private Object page = this;
  /**
   * Fetched once per instance; each getPageContext call on it must be matched by
   * releasePageContext, which the finally block in _jspService does.
   */
  private JspFactory __jspFactory = JspFactory.getDefaultFactory();
  private static final String[] __dependencies__;
  private static final long[] __times__;

  public String[] __getDependencies()
  {
    // Returns the shared static array itself, so a caller that writes into it changes it for every
    // instance and later call.
    return __dependencies__;
  }

  public long[] __getLastModifiedTimes()
  {
    return __times__;
  }

  public int __getTranslationVersion() {
    return 14;
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // Lazy setup: the first request reads the config and its context, and later requests skip this
    // because config is no longer null.
    if (this.config == null)
    {
      this.config = getServletConfig();
      this.application = this.config.getServletContext();
    }
    // Set before the page context and its writer exist, since the servlet API ignores a charset
    // set after the response writer is obtained; the Japanese text below depends on SJIS.
    response.setContentType("text/html; charset=SJIS");
    // Arguments in order: no error page URL, a session is needed, an 8192-character buffer, and
    // autoflush on, so a full buffer is flushed rather than raising an overflow.
    PageContext pageContext = this.__jspFactory.getPageContext(this, request, response, null, true, 8192, true);

    JspWriter out = pageContext.getOut();
    pageContext.getSession();
    try
    {
      // Pick the stylesheet by browser and platform
      boolean isIE = false;
      // Starts true and is cleared only when the header is missing or holds no "win" in any case.
      // For "Mozilla/5.0 (X11; Linux)" both flags end false and the else branch runs.
      boolean isWindows = true;
      String userAgent = request.getHeader("USER-AGENT");
      // This match is case-sensitive, unlike the lowercased "win" test below. "...(compatible;
      // MSIE 5.0; Windows 98)" sets isIE to true.
      if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
        isIE = true;
      }
      if (userAgent == null || userAgent.toLowerCase().indexOf("win") == -1) {
        isWindows = false;
      }

      out.print("\r\n");
      out.print("<HTML>\r\n<HEAD>\r\n\t<TITLE>サーブレットの使用のはじめに</TITLE>\r\n");

      // IE takes the first branch whatever its platform, so isWindows only decides between the two
      // inline blocks for other browsers.
      if (isIE)
      {
        // println ends the line with the writer's line separator, unlike the explicit \r\n used in
        // the other writes.
        out.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
      } else if (isWindows)
      {
        out.print("\r\n\t\t");
        out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   	font-size : 9pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 9pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 10pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 13pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 14pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 12pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
        out.print("\r\n	");
      }
      else
      {
        out.print("\r\n\t\t");
        // Same rules as the Windows block but larger, and the first selector omits .cydarex, so
        // lowercase class names get no style here.
        out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   	font-size : 12pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : 12pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : 13pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : 16pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : 17pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : 15pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
        // The brace ends the else branch, so the body written next is the same for all three
        // cases.
        out.print("\r\n	");
      } out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/servlets.gif\" VSPACE=\"12\"><br></TD>\r\n	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">サーブレット</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n	</TD>\r\n</TR>\r\n<TR>\r\n	<TD>&nbsp; </TD>\r\n	<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n \r\n<h2>サーブレットの使用のはじめに</H1> \r\n<P>多くの開発者の経験によると、簡単なサンプルをコーディングまた実行してからマニュアルを読むと効果的です。\r\n簡単なサーブレットを作成するには、以下の手順に従ってください。</P>\r\n<OL>\r\n<LI>JDK 1.1.8 以上がインストールされていることを確認します。<LI>システム パスに JDK の bin ディレクトリが含まれていることを確認します。<LI>以下のコードを入力し、それを MyFirstServlet.java として &lt;jruninstalldirectory&gt;/servers/default/default-app/WEB-INF/classes に保存します (&lt;jruninstalldirectory&gt; は JRun のインストール ディレクトリに置き換えてください)。<PRE>\r\nimport java.io.*; \r\nimport javax.servlet.*; \r\nimport javax.servlet.http.*;\r\n\r\npublic class MyFirstServlet extends HttpServlet {\r\n\r\npublic void doGet(HttpServletRequest req, \r\n   HttpServletResponse res) throws IOException, ServletException { \r\n	// Specify content type.\r\n	res.setContentType(\"text/html\");\r\n	// Access the output stream.\r\n	PrintWriter out = res.getWriter();\r\n	// Return HTML. \r\n	out.println(\"&lt;html&gt;&lt;head&gt;&lt;title&gt;My First Servlet\");\r\n	out.println(\"&lt;/title&gt;&lt;/head&gt;&lt;body&gt;\");\r\n	out.println(\"&lt;h1&gt;My First Servlet&lt;/h1&gt;\");\r\n	out.println(\"&lt;p&gt;This text came from a servlet.&lt;/p&gt;\");\r\n	out.println(\"&lt;/body&gt;&lt;/html&gt;\");\r\n   } \r\n}\r\n</PRE>\r\n<LI>以下のコマンドを使ってコードをコンパイルします。<PRE>\r\ncd &lt;jruninstalldirectory&gt;\\servers\\default\\default-app\\WEB-INF\\classes\r\njavac -classpath \".;&lt;jruninstalldirectory&gt;\\lib\\ext\\servlet.jar\" MyFirstServlet.java\r\n</PRE>\r\n<LI>Default JRun サーバーが実行されていることを確認してください。<LI>ブラウザを開き、次の URL を指定します。<PRE>http://&lt;server&gt;:8100/servlet/MyFirstServlet</PRE>\r\n<P>上記 URL では、JRun Default Server がポート 8100 で実行していると想定しています。<A HREF=\"/quickStart/howdoi/connectorWiz.jsp\">コネクタ ウィザード</A>を実行している場合は、http://&lt;server&gt;/servlet/MyFirstServlet を使用することもできます。</P>\r\n</OL>\r\n\r\n<P>チュートリアル サンプルについては、『<I>JRun によるアプリケーションの開発</I>』を参照してください。</P>\t\t<br>\r\n		<br>\r\n		<br>\r\n		\r\n	</TD>\r\n	<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n	<TD NOWRAP WIDTH=\"80\"></TD>\r\n	<TD WIDTH=\"100%\"></TD>\r\n	<TD NOWRAP WIDTH=\"30\"></TD>\r\n	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
    }
    catch (Throwable e)
    {
      // The two checked types this method declares, and any unchecked exception, are rethrown
      // unchanged; only other Throwables, such as Errors, go to handleException, and its result is
      // thrown.
      if ((e instanceof ServletException)) throw ((ServletException)e);
      if ((e instanceof IOException)) throw ((IOException)e);
      if ((e instanceof RuntimeException)) throw ((RuntimeException)e);
      throw JRunJSPStaticHelpers.handleException(e, pageContext);
    }
    finally {
      // Runs after a normal return and after every rethrow, so the page context is released on
      // both paths.
      this.__jspFactory.releasePageContext(pageContext);
    }
  }

  static
  {
    // Entries pair by index with __times__: the page path, two stylesheet paths, then a null in
    // the fourth slot.
    __dependencies__ = new String[] { "/quickStart/howdoi/servletStart.jsp", "/includes/GusJrun.css", "/includes/GusJrun_nonWin.css", null };

    // Each value belongs to the path at the same index; the two stylesheet entries share one
    // value, and the null path pairs with 0L.
    __times__ = new long[] { 968409198000L, 967400888000L, 967400888000L, 0L };
  }
}
