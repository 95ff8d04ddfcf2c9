/*
 * Serves one fixed HTML page of tips, choosing its style rules from the request's User-Agent
 * header. Each request obtains a PageContext from the default JspFactory, writes the head, the
 * chosen style and a static body through its JspWriter, then releases the PageContext in a finally
 * block. The paired dependency and time arrays are exposed through accessor methods.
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

public class jrun__quickStart__howdoi__ejbTips2ejsp1e extends HttpJSPServlet implements JRunJspPage {

  /**
   * Null until the first request fills it from the superclass; later requests reuse the cached
   * value.
   */
  private ServletConfig config;
  /**
   * Set together with config, from config's servlet context.
   */
  private ServletContext application;
  private Object page = this;
  /**
   * Obtained once per instance when the field is initialised, and used both to get and to release
   * each request's PageContext.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Entries pair by index with times, so both arrays must keep the same length and order; the
   * trailing null lines up with the trailing 0L.
   */
  private static final String[] dependencies = 
  { "/quickStart/howdoi/ejbTips.jsp", "/includes/GusJrun.css",
    "/includes/GusJrun_nonWin.css", null
  };
  private static final long[] times = 
  {968409198000L, 967400888000L, 967400888000L, 0L
  };

  /**
   * Returns the shared static array itself, so a caller that writes into it changes it for every
   * instance.
   */
  public String[] __getDependencies() 
  {
    return dependencies;
  }


  public long[] __getLastModifiedTimes() 
  {
    return times;
  }

  public int __getTranslationVersion() {
    return 14;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    JspWriter  out;
    PageContext     pageContext;

    if(this.config == null) {
      this.config = super.getServletConfig();
      this.application = this.config.getServletContext();
    }
    // Set before the PageContext and writer are obtained, so the Shift_JIS charset applies to the
    // Japanese text written below.
    response.setContentType("text/html; charset=SJIS");

    // Arguments are: no error page URL, a session is needed, an 8192-byte buffer, and autoflush
    // on.
    pageContext = jspFactory.getPageContext(this, request, response, 
                                            null, true, 8192, true);
    out = pageContext.getOut();
    pageContext.getSession();
    try {
      int gJrun_win_ie = 0;
      int gJrun_win = 1;

      // A missing header gives null; it is replaced with an empty string so the indexOf calls
      // below cannot throw, and an empty agent counts as neither IE nor Windows.
      String userAgent = request.getHeader("USER-AGENT");
      if (userAgent == null) {
        userAgent = "";
      }

      // Determine if the browser is MS Internet Explorer and whether it runs on Windows:
      if ( (userAgent.indexOf("MSIE") != -1) ) {
        gJrun_win_ie = 1;
      }

      // Unlike the case-sensitive MSIE test, this test lowercases first. For example, "Mozilla/4.7
      // [en] (X11; Linux)" has no "win", so gJrun_win becomes 0, while "(compatible; MSIE 5.0;
      // Windows NT)" sets gJrun_win_ie to 1 and leaves gJrun_win at 1.
      if ( (userAgent.toLowerCase().indexOf("win") == -1) ) {
        gJrun_win = 0;
      }
      out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>EJB に関するヒント</TITLE>\r\n");
      // Any IE agent, whatever its platform, links the external stylesheet; the Windows flag is
      // only consulted for other browsers.
      if ( gJrun_win_ie != 0) {
        out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
      }
      else {
        // Windows non-IE browsers get inline rules at 9pt body size, and every remaining agent
        // gets the 12pt set with larger headings.
        if ( gJrun_win != 0) {
          out.print("\r\n\t\t");
          out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
          out.print("\r\n\t");
        }
        else {
          out.print("\r\n\t\t");
          out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
          out.print("\r\n\t");
        }
      }
      // The rest of the page is identical for every request.
      out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/EJB.gif\" VSPACE=\"12\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">Enterprise JavaBeans</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>EJB に関するヒント</H1> \r\n<P>次の EJB に関するヒントは、『<I>JRun によるアプリケーションの開発</I>』にある EJB に関する説明をすでに読み、少なくとも 1 つの EJB サンプルを実行した方を対象にしています。</P>\r\n\r\n<UL>\r\n<LI>.jar ファイルを JMC の外で公開するには、そのファイルを JRun サーバーの /deploy ディレクトリにコピーし、それを /deploy ディレクトリにある deploy.properties ファイルの ejipt.ejbJars プロパティに追加し、次に Deploy ツールを実行します。<LI>Deploy ツールの実行時、および rmid を使用するスタンドアロンの EJB エンジンである cydarex.ejipt.tools.Server () の実行時には、ejipt_tools.jar をクラスパスに入れる必要があります。<LI>コンパイルやクライアントの実行には、EJB のホームとリモートのインターフェースが必要です。このインターフェースを含む .jar ファイルはクライアントのクラスパスに入れてください。また、ホームとリモートのインターフェースの署名の一部となるいずれのクラスも、クライアントの .jar ファイルに含める必要があります。<LI>クライアントの実行時、および cydarex.ejipt.UserSession などの cydarex.ejipt クラスを参照するコードのコンパイル時には、ejipt_client.jar はクライアントのクラスパスに含める必要があります。<LI>さらに、EJB エンジンをスタンドアロンで実行するときには、ejipt.jar をクラスパスに入れてください。<LI>クライアントに追加のクラスまたはライブラリが必要な場合、それらを /deploy ディレクトリの extra_exports.jar という名前のファイルに入れます。Deploy ツールによって、extra_exports.jar のファイルが ejipt_exports.jar に自動的に追加されます。</UL>\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");

    }
    catch (Throwable e) {
      // ServletException, IOException and RuntimeException propagate unchanged; any other
      // Throwable, including Errors and other checked exceptions, goes to handleException, and
      // whatever that returns is thrown.
      if (e instanceof ServletException)   throw (ServletException) e;
      if (e instanceof IOException)        throw (IOException) e;
      if (e instanceof RuntimeException)   throw (RuntimeException) e;
      throw JRunJSPStaticHelpers.handleException(e, pageContext);
    }
    finally {
      // Runs on both normal and exceptional exit, so each PageContext obtained above is handed
      // back to the factory exactly once.
      jspFactory.releasePageContext(pageContext);
    }
  }

}
