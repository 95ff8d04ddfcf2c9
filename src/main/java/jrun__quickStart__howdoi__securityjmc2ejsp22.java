/*
 * Serves one fixed Japanese help page as Shift-JIS HTML, choosing how to supply styles from the
 * request's User-Agent header. _jspService caches the servlet config on first use, gets a page
 * context from the factory, writes the page through its buffered writer, and hands the context
 * back in a finally block. The dependency paths and their times are exposed through the three
 * double-underscore methods, and the two arrays are paired by index.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class jrun__quickStart__howdoi__securityjmc2ejsp22 extends HttpJSPServlet implements JRunJspPage {
  /**
   * Left null until the first call to _jspService fills it, together with application.
   */
  private javax.servlet.ServletConfig config;
  private javax.servlet.ServletContext application;
  private Object page = this;
  /**
   * Taken once per instance; every request borrows its page context from this factory and returns
   * it in the finally block.
   */
  private JspFactory jspFactory = JspFactory.getDefaultFactory() ;
  /**
   * Three page and stylesheet paths end in a null entry, and lastModifiedTimes holds a matching 0
   * at the same index, so both arrays have four slots.
   */
  private static final String[] dependencies =
    new String[] {"/quickStart/howdoi/securityjmc.jsp",
			"/includes/GusJrun.css",
			"/includes/GusJrun_nonWin.css",
			null};
  private static final long[] lastModifiedTimes = new long[] {967400888000L, 967400888000L, 967400888000L, 0 };
  /**
   * Returns the shared static array itself, so any change a caller makes to it is seen by every
   * later caller.
   */
  public String[] __getDependencies() { return dependencies; }
  public long[] __getLastModifiedTimes() { return lastModifiedTimes; }
  public int __getTranslationVersion() { return 14; }
  public void _jspService(HttpServletRequest _request,HttpServletResponse _response) throws ServletException, java.io.IOException {
    // The null check makes the lookup happen only on the first request that reaches this point.
    if (config == null) {
      config = getServletConfig() ;
      application = config.getServletContext() ;
    }
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    // Set before the page context and its writer exist, so the SJIS charset is already on the
    // response when the Japanese text below is encoded.
    _response.setContentType("text/html; charset=SJIS") ;
    // Arguments: no error page URL, a session is required, an 8192-character buffer, and autoflush
    // when the buffer fills.
    javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this,
      _request, _response, null, true, 8192, true) ;
    JspWriter out = pageContext.getOut() ;
    javax.servlet.http.HttpSession session = pageContext.getSession() ;
    try {
      
      // Internet Explorer gets the linked stylesheet; other browsers get the styles inlined, sized per platform
      int lBrowser, lOperat; lBrowser = 0; lOperat = 1;
      // A missing header becomes the empty string, which contains neither test word, so that
      // request gets the Windows-less 12pt styles.
      String userAgent = _request.getHeader( "USER-AGENT" );
      if ( userAgent == null )
      	userAgent = "";
      // Trace: "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT)" sets lBrowser to 1, and the link
      // branch is taken whatever lOperat holds.
      if ( userAgent.indexOf( "MSIE" ) != -1 )
      	lBrowser = 1 ;
      // The match ignores case and accepts any substring, so "Windows", "Win98" and also "Darwin"
      // all leave lOperat at 1.
      if ( userAgent.toLowerCase().indexOf( "win" ) == -1 )
      	lOperat = 0 ;
      
      
      
      out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JMC");
out.print(" セキュリティの使用法</TITLE>\r\n");
      
      if ( lBrowser != 0 )
      	out.println( "\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>" ) ;
      else if ( lOperat != 0 )
      {
      	out.print("\r\n\t\t");
      	// The non-IE branch for agents containing "win": body text 9pt, b 10pt, h2 13pt, h3 14pt,
      	// h4 12pt.
      	out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
      	
      	
      	out.print("\r\n\t");
}
      else
      {
      	out.print("\r\n\t\t");
      	// The same rules as the branch above, but larger: body text 12pt, b 13pt, h2 16pt, h3
      	// 17pt, h4 15pt.
      	out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
      	
      	
      	out.print("\r\n\t");
}
// The outer table puts the logo in a left cell and the heading across the next two columns. The
// page body sits in a 500-pixel-high middle cell.
out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun");
out.print(" ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/users.gif\"");
out.print(" VSPACE=\"12\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR:");
out.print(" #225500\">ユーザとセキュリティ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp;");
out.print(" </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>JMC");
out.print(" セキュリティの使用法</H1>");
out.print(" \r\n<P>JMC は、JMC のユーザを管理するためのユーティリティを提供しています。JRun 管理者は、このユーティリティを使用して JRun サーバーによるアクセスを制限することができます。たとえば、ISP を運用する場合、それぞれの顧客に独自の");
out.print(" JRun サーバーを与え、そのサーバーの設定だけアクセスできるよう");
out.print(" JMC アクセス権を制限することができます。ユーザは JMC 内の他の JRun サーバーにはアクセスできません。</P>\r\n<P>現在のユーザに対する変更を行った場合、変更を有効にするには、いったんログアウトし、もう一度ログインする必要があります。また、別のユーザに対する変更を行った場合も、変更を行ったユーザがログアウトし、変更を加えられたユーザ自身がログインするまで、変更は有効になりません。現在どのユーザ名でログインしているかを判別するには、JMC");
out.print(" アクセス バーの左側を確認してください。初回のログインでは (admin) と表示されます。</P>\r\n<P>JMC");
out.print(" では以下の操作を実行できます。</P>\r\n<UL>\r\n<LI>新しいユーザの追加<LI>ユーザ");
out.print(" パスワードの変更<LI>ユーザ設定の変更</UL>\r\n\r\n<P>これらの設定は、admin ユーザのみ利用できます。</P>\r\n<P>JMC ");
out.print("セキュリティの詳細については、『<I>JRun セットアップ ガイド</I>』を参照してください。</P>");
out.print("\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t");
out.print("\r\n\t</TD>\r\n\t<TD>&nbsp;");
// The last row fixes the column widths at 80, 100% and 30. Its 1-pixel colored cell spans up to 99
// rows to draw the right edge.
out.print(" </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
    } catch( Throwable e ) {
      // ServletException, IOException and runtime exceptions are rethrown unchanged. Any other
      // throwable is passed with the page context to handleException, and whatever that returns is
      // thrown.
      if ( e instanceof ServletException ) throw (ServletException) e;
      if ( e instanceof IOException ) throw (IOException) e;
      if ( e instanceof RuntimeException ) throw (RuntimeException) e;
      throw JRunJSPStaticHelpers.handleException(e, pageContext);
    } finally {
      // This runs on both the normal and the failing path. It is reached only if getPageContext
      // succeeded, because that call sits outside the try.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
