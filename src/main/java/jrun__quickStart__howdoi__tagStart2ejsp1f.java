/*
 * Serves a Japanese-language help page that walks a reader through writing, compiling and calling
 * a first JSP custom tag. Each request goes through _jspService, which sets a Shift_JIS content
 * type, gets a PageContext from the default JspFactory, and checks the User-Agent header to choose
 * between a linked stylesheet and one of two inline style blocks. It then writes a fixed HTML
 * body. Thrown exceptions are rethrown or passed to a helper, and the page context is released
 * either way. Static dependency paths and their timestamps are exposed through accessor methods,
 * along with a fixed version number.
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

public class jrun__quickStart__howdoi__tagStart2ejsp1f extends HttpJSPServlet
	implements JRunJspPage
{
	/**
	 * Filled in lazily by the first call to _jspService rather than in a constructor or init
	 * method.
	 */
	private ServletConfig config; 
	private ServletContext application;
	private Object page = this;
	private JspFactory jspFactory=JspFactory.getDefaultFactory();
	/**
	 * Parallel to lastModifiedTimes: the entry at each index belongs to the path at the same
	 * index, and both arrays hold four entries, ending in null and 0L.
	 */
	private static final String[] dependencies = {
		"/quickStart/howdoi/tagStart.jsp",
		"/includes/GusJrun.css",
		"/includes/GusJrun_nonWin.css",
		null
	};
	private static final long[] lastModifiedTimes = {
		968409198000L,
		967400888000L,
		967400888000L,
		0L
	};
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later call sees.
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
		throws ServletException,IOException
	{
		// Only the first request that finds config unset fetches the servlet config and context;
		// later requests skip this block.
		if (config == null)
		{
			config = getServletConfig();
			application = config.getServletContext();
		}
		JspWriter out;
		// The charset is set before the page context and its writer are obtained, so that the
		// Japanese text written later is encoded as Shift_JIS.
		response.setContentType("text/html; charset=SJIS");
		// The arguments are: no error page URL, a session is needed, an 8192-byte output buffer,
		// and automatic flushing when that buffer fills.
		PageContext pageContext=jspFactory.getPageContext(this,
			request,response,null,true,8192,true);
		out = pageContext.getOut();
		pageContext.getSession();
		try
		{
			int isMsie;
			int isWindows;
					// Both flags are ints used as 0/1 switches. Windows starts at 1 and is cleared
					// only when the header lacks "win".
					isMsie = 0; //MSIEを判別する変数
					isWindows = 1; //Windowsを判別する変数
					//ヘッダー情報からMSIEかどうか判別する。
					String userAgent = request.getHeader("USER-AGENT");
					// A missing header becomes an empty string so the indexOf calls below cannot
					// fail. With an empty header, both flags end as 0 and the last style branch is
					// taken.
					if(userAgent == null) userAgent = "";
					// This match is case-sensitive, while the Windows test below lowercases the
					// header first. For "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0)", both
					// flags end as 1.
					if(userAgent.indexOf("MSIE") != -1) {
						isMsie = 1;
					}
					// User-Agent に "win" が含まれなければ Windows 以外とみなす
					if(userAgent.toLowerCase().indexOf("win") == -1) {
						isWindows = 0;
					}
			out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JSP カスタム タグの使用のはじめに</TITLE>\r\n");
			// The MSIE test comes first, so MSIE on any platform gets the linked stylesheet. Only
			// other browsers reach the Windows split between the two inline blocks.
			if(isMsie == 1) {
					out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
			}else if (isWindows == 1) {
					out.print("\r\n\t\t");
					// Windows sizing uses 9pt body text, 10pt bold, and 13pt, 14pt and 12pt for
					// h2, h3 and h4.
					out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
					out.print("\r\n\t");
			}else{
					out.print("\r\n\t\t");
					// Same rules as the Windows block, but every font size is 3pt larger. For
					// example, body text goes from 9pt to 12pt and h2 from 13pt to 16pt.
					out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
					out.print("\r\n\t");
			}
			// The sample tag library descriptor, Java class and JSP shown in the steps are written
			// with &lt; and &gt; entities, so the browser displays them as text instead of parsing
			// them as markup.
			out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/servlets.gif\" VSPACE=\"12\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">JSP カスタム タグ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n \r\n<h2>JSP カスタム タグの使用のはじめに</H1> \r\n<P>多くの開発者の経験によると、簡単なサンプルをコーディングまた実行してからマニュアルを読むと効果的です。簡単な JSP カスタム タグを作成するには、以下の手順に従ってください。</P>\r\n<OL>\r\n<LI>以下のタグ ライブラリ 記述子を入力し、それを mytaglib.tld として &lt;jruninstalldirectory&gt;/servers/default/default-app/WEB-INF ディレクトリに保存します (&lt;jruninstalldirectory&gt; は JRun のインストール ディレクトリに置き換えてください)。<PRE>\r\n&lt;?xml version=\"1.0\"?&gt;\r\n&lt;taglib&gt;\r\n&lt;tlibversion&gt;1.0&lt;/tlibversion&gt;\r\n&lt;jspversion&gt;1.1&lt;/jspversion&gt;\r\n&lt;shortname&gt;mylib&lt;/shortname&gt;\r\n&lt;info&gt;My First Tag Library&lt;/info&gt;\r\n&lt;tag&gt;\r\n    &lt;name&gt;date&lt;/name&gt;\r\n    &lt;tagclass&gt;DateTag&lt;/tagclass&gt;\r\n    &lt;bodycontent&gt;empty&lt;/bodycontent&gt;\r\n&lt;/tag&gt;\r\n&lt;/taglib&gt;\r\n</PRE>\r\n<LI>以下のコードを入力し、それを DateTag.java として &lt;jruninstalldirectory&gt;/servers/default/default-app/WEB-INF/classes ディレクトリに保存します (&lt;jruninstalldirectory&gt; は JRun のインストール ディレクトリに置き換えてください)。<PRE>\r\nimport java.util.*;\r\nimport javax.servlet.jsp.*;\r\nimport javax.servlet.jsp.tagext.*;\r\n\r\npublic class DateTag extends TagSupport {\r\n    public int doStartTag() throws JspTagException {\r\n        return EVAL_BODY_INCLUDE;\r\n    }\r\n\r\n    public int doEndTag() throws JspTagException {\r\n        JspWriter out = pageContext.getOut();\r\n        try {\r\n            out.println(new Date());\r\n        } catch (Exception ex) {\r\n            throw new JspTagException(ex.getMessage());\r\n        } finally {\r\n            return EVAL_PAGE;\r\n        }\r\n    }\r\n}\r\n</PRE>\r\n<LI>以下のコードを入力し、それを MyCustomTagPage.jsp として &ltjruninstalldirectory&gt/servers/default/default-app ディレクトリに保存します (&ltjruninstalldirectory&gt は JRun のインストール ディレクトリに置き換えてください)。<PRE>\r\n&lt;%@ taglib uri=\"/WEB-INF/mytaglib.tld\" prefix=\"mylib\" %&gt;\r\nCurrent time is &lt;mylib:date/&gt;.\r\n</PRE>\r\n<LI>以下のコマンドを使ってコードをコンパイルします。<PRE>\r\ncd &lt;jruninstalldirectory&gt;\\servers\\default\\default-app\\WEB-INF\\classes\r\njavac -classpath \".;&lt;jruninstalldirectory&gt;\\lib\\ext\\servlet.jar\" DateTag.java\r\n</PRE>\r\n<LI>Default JRun サーバーが実行されていることを確認してください。<LI>ブラウザを開き、次の URL を指定します。<PRE>http://&lt;server&gt;:8100/MyCustomTagPage.jsp</PRE>\r\n<P>上記 URL では、JRun Default Server がポート 8100 で実行していると想定しています。<A HREF=\"/quickStart/howdoi/connectorWiz.jsp\">コネクタ ウィザード</A>を実行している場合は http://&lt;server&gt;/MyCustomTagPage.jsp を使用することもできます。</P>\r\n</OL>\r\n\r\n<P>チュートリアル サンプルについては、『<I>JRun によるアプリケーションの開発</I>』を参照してください。</P>\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
		}
		catch (Throwable t)
		{
			// ServletException, IOException and RuntimeException are rethrown unchanged, which
			// keeps them within the method's declared throws clause.
			if (t instanceof ServletException)
				throw (ServletException)t;
			if (t instanceof IOException)
				throw (IOException) t;
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			// Any other Throwable, such as an Error, is handed to the helper together with the
			// page context, and whatever the helper returns is thrown.
			throw JRunJSPStaticHelpers.handleException (t,pageContext);
		}
		finally
		{
			// Runs whether the body finished or threw, so every page context obtained above is
			// returned to the factory.
			jspFactory.releasePageContext(pageContext);
		}
	}
}
