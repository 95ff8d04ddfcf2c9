/*
 * Serves a fixed Japanese-language HTML help page about role-based servlet security, styled in one
 * of three ways chosen from the request's User-Agent header. `_jspService` reads that header, sets
 * the response to HTML in SJIS, and gets a PageContext and its buffered JspWriter from the default
 * JspFactory. It writes the whole page through that writer and releases the context on every exit
 * path. Internet Explorer agents get a link to an external stylesheet, while other agents get an
 * inline style block, with smaller fonts for Windows agents than for the rest. Three accessor
 * methods return constant data, and the two arrays they expose are index-aligned.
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

public class jrun__quickStart__howdoi__securityservlet2ejsp26 extends cydarex.jrun.jsp.HttpJSPServlet
	implements cydarex.jrun.jsp.JRunJspPage {

	/**
	 * Stays null until the first request fills it in `_jspService`, together with `application`.
	 */
	private ServletConfig config;
	private ServletContext application;
	private Object page = this;
	/**
	 * Taken once per instance, and used both to open the PageContext and to release it in the
	 * finally block.
	 */
	private JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later call sees.
	 */
	public String[] __getDependencies() {
		return dependencies;
	}
	
	/**
	 * Entry i pairs with `times[i]`, so both arrays must keep the same length and order; the last
	 * entry is null, matched by 0L.
	 */
	private static final String[] dependencies = new String[] {
		"/quickStart/howdoi/securityservlet.jsp",
		"/includes/GusJrun.css",
		"/includes/GusJrun_nonWin.css",
		null
	};


	public long[] __getLastModifiedTimes() {
		return times;
	}
	
	/**
	 * Each value belongs to the path at the same index in `dependencies`.
	 */
	private static final long[] times = new long[] {
		968409198000L,
		967400888000L,
		967400888000L,
		0L
	};

	public int __getTranslationVersion() {
		return 14;
	}
	
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws ServletException, IOException
	{
		// The null check makes the lookup run only on the first request; later requests reuse the
		// stored config and context.
		if (config == null) {
			config = this.getServletConfig();
			application = config.getServletContext();
		}

		// Must come before `getPageContext`, because the writer picks up its character encoding
		// from the content type in force when it is obtained.
		response.setContentType("text/html; charset=SJIS");
		// The arguments mean no error page URL, a session is required, an 8192-character buffer,
		// and auto-flush when the buffer fills.
		PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
		JspWriter out = pageContext.getOut();
		pageContext.getSession();

		try {
			int is_ie = 0;
			int is_win = 1;
			
			// getHeader returns null when the request has no User-Agent header, so a missing
			// header is treated as an empty string.
			String userAgent = request.getHeader("USER-AGENT");
			if(userAgent == null) userAgent = "";
			// The match is case-sensitive, so only the exact text "MSIE" sets the flag.
			if(userAgent.indexOf("MSIE")!=-1) is_ie = 1;
			// Lower-casing first makes "Windows", "WIN" and "win" all count. With an empty agent
			// nothing matches, so `is_ie` is 0, `is_win` is 0, and the non-Windows style block is
			// used.
			if(userAgent.toLowerCase().indexOf("win")==-1) is_win = 0;
			
		
			out.print( "\r\n" );
			out.print( "<HTML>\r\n" );
			out.print( "<HEAD>\r\n" );
			out.print( "\t" );
			out.print( "<TITLE>" );
			out.print( "Servlet Security の使用法" );
			out.print( "</TITLE>" );
			out.print( "\r\n" );
			
			// The IE test comes first, so an IE agent gets the linked stylesheet whatever `is_win`
			// holds. For example, "Mozilla/4.0 (compatible; MSIE 5.0; Macintosh)" takes this
			// branch even though it has no "win".
			if(is_ie != 0){
				out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
			}else if(is_win != 0){
				
			out.print( "\r\n" );
		out.print( "\t\t" );
		out.print( "" );

// GusJrun.css

out.print( "\r\n" );
out.print( "\r\n" );
// Inline copy of the Windows stylesheet; body text here is 9pt, against 12pt in the non-Windows
// block.
out.print( "<STYLE>\r\n" );
out.print( ".Cydarex,.cydarex,body,p,li,ul  {\r\n" );
out.print( "   \tfont-size : 9pt;\r\n" );
out.print( "   \tfont-family : arial,sans-serif;\r\n" );
out.print( "   \tfont-weight : normal;\r\n" );
out.print( "   \tfont-style : normal;\r\n" );
out.print( "   \ttext-indent : 0px;\r\n" );
out.print( "   \tline-height : 17px;\r\n" );
out.print( "   }\r\n" );
out.print( "tt,pre{\r\n" );
out.print( "\tfont-size : 9pt;\r\n" );
out.print( "\tfont-family : monospace;\r\n" );
out.print( "\tfont-weight : normal;\r\n" );
out.print( "\tfont-style : normal;\r\n" );
out.print( "\ttext-indent : 0px;\r\n" );
out.print( "\tline-height : 17px;\r\n" );
out.print( "   \t}\r\n" );
out.print( "b  {\r\n" );
out.print( "   \tfont-size : 10pt;\r\n" );
out.print( "   \tfont-family : sans-serif;\r\n" );
out.print( "   \tfont-weight : bold;\r\n" );
out.print( "   \tfont-style : bold;\r\n" );
out.print( "   }\r\n" );
out.print( "h2,.h2  {\r\n" );
out.print( "   \tfont-size : 13pt;\r\n" );
out.print( "   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n" );
out.print( "   \tfont-weight : bold;\r\n" );
out.print( "   \tline-height : 20px;\r\n" );
out.print( "   }\r\n" );
out.print( "   \r\n" );
out.print( "h3,.h3  {\r\n" );
out.print( "   \tfont-size : 14pt;\r\n" );
out.print( "   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n" );
out.print( "   \tfont-weight : normal;\r\n" );
out.print( "   }\r\n" );
out.print( "   \r\n" );
out.print( "h4,.h4  {\r\n" );
out.print( "   \tfont-size : 12pt;\r\n" );
out.print( "   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n" );
out.print( "   \tfont-weight : bold;\r\n" );
out.print( "   \tcolor : black;\r\n" );
out.print( "   }\r\n" );
out.print( ".highlight {\r\n" );
out.print( "\tcolor:ffffee;}\r\n" );
out.print( "a {text-decoration : none;}\r\n" );
out.print( "A:hover {\r\n" );
out.print( "\tcolor: 996600;\r\n" );
out.print( "\ttext-decoration : underline;\r\n" );
out.print( "\t}\r\n" );
out.print( "IMG {\r\n" );
out.print( "\tborder : 0px;\r\n" );
out.print( "\tborder-style: solid;\r\n" );
out.print( "\tborder-color: black;\r\n" );
out.print( "}\r\n" );
out.print( "</STYLE>\r\n" );

				
				out.print( "\r\n" );
		out.print( "\t" );
			}else{
				
			out.print( "\r\n" );
		out.print( "\t\t" );
		out.print( "" );

// GusJrun_nonWin.css

out.print( "\r\n" );
out.print( "\r\n" );
out.print( "<STYLE>\r\n" );
// Same rules as the Windows block but with larger sizes, e.g. 12pt body, 16pt h2 and 17pt h3. Any
// style change has to be made in both inline blocks and in the linked files to keep agents
// consistent.
out.print( ".Cydarex,body,p,li,ul  {\r\n" );
out.print( "   \tfont-size : 12pt;\r\n" );
out.print( "   \tfont-family : arial,sans-serif;\r\n" );
out.print( "   \tfont-weight : normal;\r\n" );
out.print( "   \tfont-style : normal;\r\n" );
out.print( "   \ttext-indent : 0px;\r\n" );
out.print( "   \tline-height : 17px;\r\n" );
out.print( "   }\r\n" );
out.print( "tt,pre{\r\n" );
out.print( "\tfont-size : 12pt;\r\n" );
out.print( "\tfont-family : monospace;\r\n" );
out.print( "\tfont-weight : normal;\r\n" );
out.print( "\tfont-style : normal;\r\n" );
out.print( "\ttext-indent : 0px;\r\n" );
out.print( "\tline-height : 17px;\r\n" );
out.print( "   \t}\r\n" );
out.print( "b  {\r\n" );
out.print( "   \tfont-size : 13pt;\r\n" );
out.print( "   \tfont-family : sans-serif;\r\n" );
out.print( "   \tfont-weight : bold;\r\n" );
out.print( "   \tfont-style : bold;\r\n" );
out.print( "   }\r\n" );
out.print( "h2,.h2  {\r\n" );
out.print( "   \tfont-size : 16pt;\r\n" );
out.print( "   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n" );
out.print( "   \tfont-weight : bold;\r\n" );
out.print( "   \tline-height : 20px;\r\n" );
out.print( "   }\r\n" );
out.print( "   \r\n" );
out.print( "h3,.h3  {\r\n" );
out.print( "   \tfont-size : 17pt;\r\n" );
out.print( "   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n" );
out.print( "   \tfont-weight : normal;\r\n" );
out.print( "   }\r\n" );
out.print( "   \r\n" );
out.print( "h4,.h4  {\r\n" );
out.print( "   \tfont-size : 15pt;\r\n" );
out.print( "   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n" );
out.print( "   \tfont-weight : bold;\r\n" );
out.print( "   \tcolor : black;\r\n" );
out.print( "   }\r\n" );
out.print( ".highlight {\r\n" );
out.print( "\tcolor:ffffee;}\r\n" );
out.print( "a {text-decoration : none;}\r\n" );
out.print( "A:hover {\r\n" );
out.print( "\tcolor: 996600;\r\n" );
out.print( "\ttext-decoration : underline;\r\n" );
out.print( "\t}\r\n" );
out.print( "IMG {\r\n" );
out.print( "\tborder : 0px;\r\n" );
out.print( "\tborder-style: solid;\r\n" );
out.print( "\tborder-color: black;\r\n" );
out.print( "}\r\n" );
out.print( "</STYLE>\r\n" );

				
				out.print( "\r\n" );
		out.print( "\t" );
			}
			
			// All three styling branches rejoin here, so everything below is identical for every
			// agent.
			out.print( "\r\n" );
			out.print( "</HEAD>\r\n" );
			// Zero margins let the table below run to the window edges.
			out.print( "<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n" );
			// A three-column layout: logo cell, a heading cell spanning two columns, then a
			// content row padded by empty cells on each side.
			out.print( "<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n" );
			out.print( "<TR>\r\n" );
			out.print( "\t" );
			out.print( "<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/users.gif\" VSPACE=\"12\"><br></TD>" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "<TD COLSPAN=\"2\" WIDTH=\"100%\">" );
			out.print( "\r\n" );
			out.print( "<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">ユーザとセキュリティ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n" );
			out.print( "<br>\r\n" );
			out.print( "</p>" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "</TD>" );
			out.print( "\r\n" );
			out.print( "</TR>" );
			out.print( "\r\n" );
			out.print( "<TR>" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "<TD>&nbsp; </TD>" );
			out.print( "\r\n" );
			out.print( "\t" );
			// The HEIGHT of 500 keeps the content cell at least that tall when the text is short.
			out.print( "<TD widt h=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">" );
			out.print( "\r\n" );
			out.print( "\r\n" );
			out.print( "<h2>Servlet Security の使用法</H1> \r\n" );
			out.print( "<P> JRun サーブレット エンジンには、Java Servlet API Version 2.2 で定義さてれている認証メカニズムが搭載されています。これにより、Web アプリケーション内のリソースに対するユーザのアクセスを制御することができます。</P>" );
			out.print( "\r\n" );
			out.print( "<P>この認証メカニズムは、ロールを基準にしています。すなわち、Web アプリケーションにアクセスするすべてのユーザに、1 つまたは複数のロールが与えられます。マネージャ、開発者、顧客などがその例です。</P>" );
			out.print( "\r\n" );
			out.print( "<P>ユーザ ID/パスワードのレポジトリを global.properties ファイルに定義します。デフォルトでは、このレポジトリは users.properties ファイルになっています。どちらのファイルも &lt;jrun-install-root&gt;/lib ディレクトリにあります。</P>" );
			out.print( "\r\n" );
			out.print( "<P>ロールは、Web アプリケーションの web.xml ファイルに定義します。</P>" );
			out.print( "\r\n" );
			out.print( "<P>セキュリティは、広範に渡る複雑な問題です。サーブレット セキュリティの詳細については、『<I>JRun によるアプリケーションの開発</I>』の認証に関する章を参照してください。</P>" );
			out.print( "\t\t" );
			out.print( "<br>\r\n" );
			out.print( "\t\t" );
			out.print( "<br>\r\n" );
			out.print( "\t\t" );
			out.print( "<br>\r\n" );
			out.print( "\t\t" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "</TD>" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "<TD>&nbsp; </TD>" );
			out.print( "\r\n" );
			out.print( "</TR>" );
			out.print( "\r\n" );
			out.print( "<TR>" );
			out.print( "\r\n" );
			out.print( "\t" );
			// This row of empty cells fixes the column widths of 80 and 30 around the flexible
			// middle column.
			out.print( "<TD NOWRAP WIDTH=\"80\"></TD>" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "<TD WIDTH=\"100%\"></TD>" );
			out.print( "\r\n" );
			out.print( "\t" );
			out.print( "<TD NOWRAP WIDTH=\"30\"></TD>" );
			out.print( "\r\n" );
			out.print( "\t" );
			// The ROWSPAN of 99 is larger than the table's row count, so this 1-pixel coloured
			// cell runs down the full height of the rows it starts in.
			out.print( "<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>" );
			out.print( "\r\n" );
			out.print( "</TR>" );
			out.print( "\r\n" );
			out.print( "</TABLE>" );
			out.print( "\r\n" );
			out.print( "</body>" );
			out.print( "\r\n" );
			out.print( "</html>" );
			out.print( "\r\n" );

		}			
	
		catch( Throwable e ) {
			// Servlet, I/O and unchecked exceptions pass through unchanged, so the container sees
			// the original type.
			if (e instanceof ServletException) throw (ServletException) e;
			if (e instanceof IOException) throw (IOException) e;
			if (e instanceof RuntimeException) throw (RuntimeException) e;
			// Any other Throwable, such as an Error, is handed to the helper together with the
			// page context, and whatever it returns is thrown.
			throw JRunJSPStaticHelpers.handleException(e, pageContext);
		}
		finally {
			// Runs on success and on every exception path, so each PageContext taken from the
			// factory is given back exactly once per request.
			jspFactory.releasePageContext(pageContext);
		}
	}
}
