/**
 * Serves one static Japanese HTML help page, sent with the SJIS charset, on setting up a web
 * server connector with the connector wizard. _jspService reads the User-Agent header and picks
 * one of three stylesheets, then writes the page body, which is the same for every client. The
 * dependency and modified-time arrays are exposed through the double-underscore getters and pair
 * up by index. Each request gets its own page context from the shared default JspFactory, and that
 * context is released when the request ends.
 */
public class jrun__quickStart__howdoi__connectorWiz2ejsp23 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage
{
  private javax.servlet.ServletConfig config;
  private javax.servlet.ServletContext application;
  private Object page = this;

  private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Each entry lines up by index with lastModifiedTimes, including the trailing null, which
   * matches the trailing 0L.
   */
  private static final String[] dependencies =
  {
    "/quickStart/howdoi/connectorWiz.jsp",
    "/includes/GusJrun.css",
    "/includes/GusJrun_nonWin.css",
    null
  };

  private static final long[] lastModifiedTimes =
  {
    968409198000L, // /quickStart/howdoi/connectorWiz.jsp
    967400888000L, // /includes/GusJrun.css
    967400888000L, // /includes/GusJrun_nonWin.css
    0L
  };

  /**
   * Returns the static array itself, so every caller shares one instance and any change made
   * through it is seen by all.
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

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
  {
    // Fills config and application on the first request only and keeps them in fields for later
    // requests.
    if (config == null)
    {
      config = getServletConfig();
      application = config.getServletContext();
    }

    // The content type goes on the response before the page context and its writer exist, so the
    // SJIS charset is in place before any text is written.
    response.setContentType("text/html; charset=SJIS");
    // The arguments are: no error page URL, a session, an 8192-character buffer and auto-flush.
    javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getSession();

    try {

      out.print("\r\n");
      boolean IsMSIE = false;
      boolean IsWindows = true;
	 
      // ----- check browser -----
      String userAgent = request.getHeader("USER-AGENT");
      // A missing header becomes the empty string so the indexOf calls below cannot fail; empty
      // input leaves IsMSIE false and sets IsWindows false, which leads to the third stylesheet
      // branch.
      if (userAgent == null) {
	  userAgent = "";
      }

      // This match is case-sensitive, so only the exact uppercase token counts; "Mozilla/4.0
      // (compatible; MSIE 5.5; Windows NT 5.0)" sets IsMSIE.
      if (userAgent.indexOf("MSIE") != -1) {
	  IsMSIE = true;
      }
	 
      // This match ignores case, so "Windows" matches "win"; an agent such as "Mozilla/5.0 (X11;
      // Linux)" has no match and clears IsWindows.
      if (userAgent.toLowerCase().indexOf("win") == -1) {
	  IsWindows = false;
      }
      // -------------------------

      out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>コネクタ ウィザードの使用法</TITLE>\r\n");

	    // This next "if" block determines what sort of CSS stylesheet to use.

	    if (IsMSIE) {
		    
		// for IE

		out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
	    }
	    else if (IsWindows) {
		
		// for windows but not IE

		out.print("\r\n                ");
		// Writes an inline stylesheet with a 9pt base font and 13pt h2, for Windows clients that
		// are not IE. IE is tested first, so an IE agent on Windows takes the linked stylesheet
		// instead.
		out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
	        out.print("\r\n        ");
	    }
	    else {
		
		// for others (including MAC or UNIX)
		
		out.print("\r\n                ");
		// Writes the same rules as the Windows block but with larger sizes, for example a 12pt
		// base font and 16pt h2, for every agent that is neither IE nor has "win" in it.
		out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
	        out.print("\r\n        ");
	    }
	

      // The rest of the page is written the same way whichever stylesheet branch ran.
      out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n        <TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/webServer.gif\" VSPACE=\"12\"><br></TD>\r\n        <TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">Web サーバー コネクタ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n        </TD>\r\n</TR>\r\n<TR>\r\n        <TD>&nbsp; </TD>\r\n        <TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n\r\n<H2>コネクタ ウィザードの使用法</H2>\r\n<P>JRun の既定のインストールでは、default JRun サーバーと JRun Web サーバーを接続するための 1 つの JCM が含まれます。また、インストール手順では、既定の JRun サーバーとサイト固有 Web サーバーの間で Web サーバー コネクタを作成するためのプロンプトが表示されます。JRun サーバーは、任意の数の Web サーバーに接続できます。</P>\r\n<P>JRun と Web サーバーの接続を設定するには、以下の手順に従ってください。</P>\r\n<OL>\r\n<LI>Web サーバーを停止します。 <LI>必要に応じて、JRun と通信するために Web サーバーを設定します。 <LI>JRun 管理コンソール (JMC) を起動します。<LI>[コネクタ ウィザード] をクリックして JRun コネクタ ウィザードを実行します。コネクタ ウィザードでは、Web サーバーと JRun サーバーの間の通信を可能にする JRun Connection Module (JCM) が作成されます。<LI>Web サーバーを起動します。<LI>JRun と Web サーバーの接続を確認します。</OL>\r\n<P>次の表は、コネクタの基本的な設定を示しています。</P>\r\n<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" bgcolor=\"759704\"><tr><td>\r\n<table cellspacing=\"1\" cellpadding=\"5\" border=\"0\" frame=\"box\" rules=\"all\">\r\n<tr bgcolor=\"f0f0dd\">\r\n    <td><b>パラメータ</TH>\r\n    <Td><b>説明</TH>\r\n</TR>\r\n<tr bgcolor=\"ffffee\">\r\n        <td valign=\"top\"><p>JRun サーバーの名前</TD>\r\n    <td valign=\"top\"><p>Web サーバーに接続する JRun サーバーを選択します。</TD>\r\n</TR>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\"><p>Web サーバーの種類</TD>\r\n    <td valign=\"top\"><p>ドロップダウン リストから使用中の Web サーバーを選択します。</TD>\r\n</TR>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\"><p>Web サーバーのバージョン</TD>\r\n    <td valign=\"top\"><p>Web サーバーのバージョンを選択します。</TD>\r\n</TR>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\" nowrap><p>Web サーバーのプラットフォーム</TD>\r\n    <td valign=\"top\"><p>Web サーバーを実行しているプラットフォームを選択します。</TD>\r\n</TR>\r\n<tr bgcolor=\"ffffee\">\r\n    <td valign=\"top\"><p>その他のフィールド</TD>\r\n    <td valign=\"top\"><p>Web サーバーによっては、コネクタ ウィザードでその他のフィールドが要求されることがあります。</TD>\r\n</TR>\r\n</TABLE>\r\n</td></tr></table>\r\n<P>特定の Web サーバーに対するコネクタの確立の詳細については、『<I>JRun セットアップ ガイド</I>』 を参照してください。</P>\r\n                <br>\r\n                <br>\r\n                <br>\r\n\r\n        </TD>\r\n        <TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n        <TD NOWRAP WIDTH=\"80\"></TD>\r\n        <TD WIDTH=\"100%\"></TD>\r\n        <TD NOWRAP WIDTH=\"30\"></TD>\r\n        <TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable ex) {
      // ServletException, IOException and RuntimeException are rethrown unchanged because the
      // method signature allows them.
      if (ex instanceof javax.servlet.ServletException)
        throw (javax.servlet.ServletException) ex;
      if (ex instanceof java.io.IOException)
        throw (java.io.IOException) ex;
      if (ex instanceof RuntimeException)
        throw (RuntimeException) ex;
      // Any other Throwable goes to handleException together with the page context, and the value
      // it returns is thrown.
      throw cydarex.jrun.jsp.JRunJSPStaticHelpers.handleException(ex, pageContext);
    }
    finally {
      // Runs on every path, including the rethrows above, so the page context taken from
      // jspFactory is always given back.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
