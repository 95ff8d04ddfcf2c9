/**
 * Serves one fixed help page as HTML, with the stylesheet chosen for each request from the
 * User-Agent header. Two static arrays, matched by index, hold dependency paths and a long value
 * for each, and getters return both along with a fixed translation number. _jspService caches the
 * servlet config and context on first use and gets a page context and writer from the default
 * JspFactory. It then writes the head with one of three style choices, followed by the same body
 * for every request. The page context is released in a finally block, and uncommon exception types
 * go to a static helper whose result is thrown.
 */
public class jrun__quickStart__howdoi__installJRunServer2ejsp28 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage {
	/**
	 * Null until the first request, when _jspService fills it together with application; later
	 * requests skip that step.
	 */
	private javax.servlet.ServletConfig config;
	private javax.servlet.ServletContext application;
	private Object page = this;
	/**
	 * Fetched once per instance when it is created, then used on every request to hand out and
	 * take back a page context.
	 */
	private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Each entry pairs with the __times__ entry at the same index: slot 3 is null here and 0
	 * there.
	 */
	private static final String[] __dependencies__ = new String[4];
	static {
		__dependencies__[0] = "/quickStart/howdoi/installJRunServer.jsp";
		__dependencies__[1] = "/includes/GusJrun.css";
		__dependencies__[2] = "/includes/GusJrun_nonWin.css";
		__dependencies__[3] = null;
	}

	/**
	 * Returns the static array itself, not a copy, so any write by a caller changes what every
	 * later call and every request sees.
	 */
	public String[] __getDependencies() {
	 return __dependencies__;
	}

	private static final long __times__[] = new long[4];
	static {
		__times__[0] = 980797942000l;
		__times__[1] = 967400888000l;
		__times__[2] = 967400888000l;
		__times__[3] = 0l;
	}

	/**
	 * Like __getDependencies, this hands out the shared static array directly.
	 */
	public long[] __getLastModifiedTimes() {
		return __times__;
	}

	public int __getTranslationVersion() {
		return 14;
	}

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                         javax.servlet.http.HttpServletResponse response)
     throws javax.servlet.ServletException, java.io.IOException
{
		if (config == null) {
			config = ((javax.servlet.GenericServlet)this).getServletConfig();
			application = config.getServletContext();
		}

		// Set before getPageContext so the writer obtained below is created with this content type
		// and charset.
		response.setContentType("text/html; charset=SJIS");
		javax.servlet.jsp.PageContext pageContext =
		__jspFactory.getPageContext(this,request,response,null, true, 8192, true);
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.http.HttpSession session = pageContext.getSession();

		try {

		// Stylesheet choice depends on the browser (MSIE) and the platform (Windows)
		String userAgent = request.getHeader("USER-AGENT");
		// A missing header becomes "" so the indexOf calls cannot hit null. "" contains neither
		// "MSIE" nor "win", so it gets the non-Windows inline style.
		if (userAgent == null) {
			userAgent = "";
		}
		int isMsie = 0;
		// Starts as Windows and is cleared only when "win" is absent. That test ignores case, but
		// the MSIE test above does not.
		int isWindows = 1;
		if(userAgent.indexOf("MSIE") != -1){
			isMsie = 1;
		}
		// Trace: "Mozilla/5.0 (X11; Linux)" has no "win" and gives 0. "Macintosh; Darwin"
		// lowercases to contain "win", so it stays 1.
		if(userAgent.toLowerCase().indexOf("win") == -1) {
			isWindows = 0;
		}
		
		out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun 3.0 のサーバーのセットアップ</TITLE>\r\n");
		// MSIE is tested first, so it gets the external stylesheet link whatever the platform.
		// Only non-MSIE agents get an inline STYLE block.
		if(isMsie != 0){
			out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
		}else if(isWindows != 0){

		out.print("\r\n\t\t");
		// Inline styles for Windows agents other than MSIE. Body text is 9pt, b is 10pt, and h2,
		// h3 and h4 are 13pt, 14pt and 12pt.
		out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
		out.print("\r\n\t");
		}else{
				out.print("\r\n\t\t");
		// The same rules at larger sizes for agents without "win": body is 12pt, b is 13pt, and
		// h2, h3 and h4 are 16pt, 17pt and 15pt.
		out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
		out.print("\r\n\t");
		}



		// Written the same way for all three branches, so any change to the body text or layout
		// goes only here.
		out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/JRunLogo.gif\" VSPACE=\"2\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">はじめに</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<h2>JRun サーバーのセットアップ手順 2: JRun サーバーのインストール</H1> \r\n<H2>新規サーバーのインストール (Windows NT のみ)</H2>\r\n\r\n<P>次に、コマンド ラインで新規サーバーを NT サービスとしてインストールします。bin ディレクトリの jrun コマンドを使用して、以下を実行します。</P>\r\n<tt> jrun -install myserver \"My Server\" <br> \r\nmyserver - jvms.properties で定義したサーバー名<br>\r\n</tt>\r\n<P>この手順を実行する前に、<A HREF=\"./copyServerFiles.jsp\">「手順 1: ファイルのコピーとパラメータの修正」の説明に従ってファイルのコピーとパラメータの修正を行っておく必要があります。</A></P>\r\n\r\n<P>「My Server」には、自由に名前を付けることができます。このサーバーが起動中であること示すアイコン上にマウス ポインタを置くと、この名前が NT システム トレイに表示されます。</P>\r\n<P> ディレクトリは、サーバーの実際の位置です。</P>\r\n\r\n<P>これで、サーバーの起動、停止、および再起動等に jrun コマンドを使用することができます。再起動後にNT 上で、「myserver」は、サービス パネルに新しいサービスとして表示されます。</P>\r\n\r\n<h2>新規サーバーの使用</h2>\r\n<P> 適切なポートを参照するようにして、このサーバーを default サーバー、または admin サーバーとして使用することができます。</P>\r\n<P> たとえば、新規サーバーをポート 8200 に設定すると、http://localhost:8200/servlet/SnoopServlet が起動されます。</P>\r\n<P> このサーバーにはアプリケーションを追加することができ、このサーバーに対するコネクタをインストールすることもできます。基本的には、default サーバー、または admin サーバーで行えることはすべて、このサーバーで行うことができます。</P>\r\n\r\n<h2>複数のサーバーを使用する目的</h2>\r\n<UL>\r\n<LI> セキュリティ - 基本的には、各サーバーで実行されるアプリケーションを分離することができ、それらのアプリケーションにアクセスするユーザが、そのサーバーで何が定義されているかだけを参照できるようにすることができます。<LI> 開発と本稼動 - 仮想の本稼動サーバーと開発サーバーを持つことができます。<LI> ISP において - ISP では、個別のサーバーによって顧客を区分することができ、1台のサーバーがダウンした場合でも、もう 1 台のサーバーを稼動させることができます。<LI> JVM について - 各サーバーに対して、異なる JVM、クラスパス等を設定することができます。</UL>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");

		} catch(java.lang.Throwable e) {
			// ServletException and IOException are declared by this method, and RuntimeException
			// needs no declaration, so these are rethrown unchanged. Any other Throwable, such as
			// an Error, goes to the helper with the page context.
			if (e instanceof javax.servlet.ServletException) throw (javax.servlet.ServletException)e;
			if (e instanceof java.io.IOException) throw (java.io.IOException)e;
			if (e instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)e;
			throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(e, pageContext);
		} finally {
			// Runs on both the normal path and the exception path, so each page context taken from
			// the factory is handed back to it.
			__jspFactory.releasePageContext(pageContext);
		}
	}

}
