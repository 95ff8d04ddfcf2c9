/*
 * Serves one fixed HTML help page, in Japanese, that explains how to set up another server by
 * copying a server directory and editing its property files. On each request it reads the
 * User-Agent header and picks one of three styles: a linked stylesheet for Internet Explorer, or
 * one of two inline style blocks for Windows and for other platforms. Output goes through a
 * JspWriter from a page context taken from the default JspFactory, and that context is released in
 * a finally block. Dependency paths and their modification times are exposed through two parallel
 * arrays.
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

public class jrun__quickStart__howdoi__copyServerFiles2ejsp26 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
    private JspFactory __jspFactory = JspFactory.getDefaultFactory();
    

	/**
	 * Parallel to __times__, so entry i here matches entry i there. Both arrays end in a null or
	 * 0L entry that marks the end.
	 */
	private static final String __dependencies__[] = {
		"/quickStart/howdoi/copyServerFiles.jsp",
		"/includes/GusJrun.css",
		"/includes/GusJrun_nonWin.css",
		null
	};
	private static final long __times__[] = {
		975942551000L,
		967400888000L,
		967400888000L,
		0L
	};
	/**
	 * Returns the shared static array itself, not a copy. A caller that writes into it changes
	 * what every later call sees.
	 */
	public String[] __getDependencies() {
		return __dependencies__;
	}
	public long[] __getLastModifiedTimes() {
		return __times__;
	}
	public int __getTranslationVersion () {
		return 14;
	}
	public void _jspService(HttpServletRequest request,HttpServletResponse response) throws ServletException, java.io.IOException
	{
        // config and application are filled on the first request only, and later requests reuse
        // them.
        if (config == null) {
            config = getServletConfig();
            application = config.getServletContext();
        }
        // Set before the page context and its writer are obtained. The servlet API applies a
        // charset to the response writer only if it is set before that writer is created.
        response.setContentType("text/html; charset=SJIS");
        
		// The arguments ask for no error page URL, a session, an 8192-byte buffer and autoflush.
		// With autoflush, output beyond 8192 bytes is flushed rather than overflowing the buffer.
		PageContext pageContext = this.__jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	
        JspWriter out = pageContext.getOut();
        pageContext.getSession();
        // These defaults matter for an empty agent, which ends with isIE false and isWindows false
        // and so gets the larger-font block.
        boolean isIE = false;
        boolean isWindows = true;

        try {
            // Pick the stylesheet by browser and platform
            String userAgent = request.getHeader("USER-AGENT");
            // A missing header becomes an empty string, so the indexOf calls below do not throw a
            // NullPointerException.
            if (userAgent == null) {
                userAgent = "";
            }
            // "MSIE" is matched case-sensitively, but "win" is matched after lowercasing, so
            // "Windows" and "WIN" both count. For example, "Mozilla/4.0 (compatible; MSIE 5.5;
            // Windows NT 5.0)" sets isIE and keeps isWindows true.
            if(userAgent.indexOf("MSIE") != -1) {
                isIE = true;
                }
            if(userAgent.toLowerCase().indexOf("win") == -1) {
                isWindows = false;
                }
   		out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun 3.0 のサーバーのセットアップ</TITLE>\r\n");
		// The IE test comes first, so IE on any platform gets the linked stylesheet and isWindows
		// is never consulted for it.
		if (isIE == true){
		out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
		}else 
		if (isWindows == true){
		out.print("\r\n\t\t");
		// Inline rules for Windows agents that are not IE. Body text here is 9pt, against 12pt in
		// the other block.
		out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
		out.print("\r\n\t");
		}else{
		out.print("\r\n\t\t");
		// This block is the same as the Windows block except that each font size is larger. For
		// example, body text goes from 9pt to 12pt, b from 10pt to 13pt, h2 from 13pt to 16pt, h3
		// from 14pt to 17pt and h4 from 12pt to 15pt. The selector list also drops ".cydarex".
		out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
		out.print("\r\n\t");
			
		}
		// The head closes and the body follows, the same for all three style branches. The link to
		// the next step is relative, so it resolves against this page's own directory.
		out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/JRunLogo.gif\" VSPACE=\"2\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">はじめに</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>JRun サーバーのセットアップ手順 1: ファイルのコピーとプロパティの変更</H1> \r\n\r\n<H2>既存のサーバー ディレクトリのコピーを作成します。</H2>\r\n<P>まず、既存の「サーバー ディレクトリのテンプレート」のコピーを作成します。JRun 3.0 をインストールした後、<I>jruninstalldirectory</I>/servers/default ディレクトリを、admin および default サーバー (JRun を使ってインストール) が現在置かれている <I>jruninstalldirectory</I>/servers ディレクトリにコピーします。この新しいディレクトリの名前を、意味のある名前に変更してください。この例では myserver と名前変更します。</P>\r\n<h2>jvms.properties ファイルを編集します。</h2>\r\n\r\n<P><I>jruninstalldirectory</I>/lib ディレクトリ (<I>jruninstalldirectory</I> は実際の JRun インストール ディレクトリに置き換えてください) に置かれている jvms.properties ファイルに行を追加します。現在、ファイルに次の 2 つの行がある場合、</P>\r\n<tt> admin=<I>jruninstalldirectory</I>/servers/admin<br> default=<I>jruninstalldirectory</I>/servers/default<br>\r\n</tt>\r\n<P>新しいサーバーのために以下の行を追加します。</P>\r\n<tt> myserver=<I>jruninstalldirectory</I>/servers/myserver </tt>\r\n\r\n<h2>新しいサーバー ディレクトリで local.properties ファイルを開きます。</h2>\r\n<P>次に、新しいサーバー ディレクトリ (<I>jruninstalldirectory</I>/servers/myserver ディレクトリ) にある local.properties ファイルを編集します。既存のサーバーとの重複を避けるため以下のプロパティを変更する必要があります。</P>\r\n<tt>jrun.server.displayname</tt><br> <span class=\"Cydarex\"> &nbsp; &nbsp; (意味のある名前に変更します。この名前は、JMC のツリー階層でマシン名の下に表示されます。)<br>\r\n<br> </span> <tt>default-app.rootdir</tt><br> <span class=\"cydarex\"> &nbsp; &nbsp; (新しいサーバー ディレクトリを指定します。)<br></span> <P>以下のプロパティには、既存の JRun サーバーの個別のポート番号を指定する必要があります。</P>\r\n<tt> web.endpoint.main.port<br> control.endpoint.main.port<br> jcp.endpoint.main.port<br> ejipt.classServer.port<br> ejipt.homePort<br>\r\n</tt>\r\n<P>これらの手順が完了したら、JRun サーバーをインストールする必要があります。<A HREF=\"./installJRunServer.jsp\">JRun サーバーのインストール</A></P>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
        
		} catch (Throwable __t) {
					// ServletException, IOException and RuntimeException are rethrown unchanged,
					// which keeps their types for the container.
					if (__t instanceof ServletException) {
						throw (ServletException)__t;
					}
					if (__t instanceof java.io.IOException) {
						throw (java.io.IOException)__t;
					}
					if (__t instanceof RuntimeException) {
						throw (RuntimeException)__t;
					}
					// Any other throwable, such as an Error or another checked exception, is
					// passed with the page context to handleException, and the throwable it
					// returns is thrown.
					throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException (__t, pageContext);
		} finally	{
			// Runs on both normal and exceptional exit, so the page context always goes back to
			// the factory once the try has started. A failure inside getPageContext happens before
			// the try and never reaches this.
			__jspFactory.releasePageContext (pageContext);
		}

	}	
}
