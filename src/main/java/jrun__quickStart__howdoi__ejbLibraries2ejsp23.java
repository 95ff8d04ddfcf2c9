/*
 * Renders a fixed HTML help page about preparing a system for EJB, and only its styling changes
 * with the requesting browser. _jspService reads the User-Agent header. For clients whose header
 * contains MSIE it links an external stylesheet. For all others it writes an inline STYLE block
 * whose font sizes depend on whether the header mentions Windows. The __get methods hand the
 * page's source paths, their recorded modification times and a version number to callers through
 * the JRunJspPage interface.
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

public class jrun__quickStart__howdoi__ejbLibraries2ejsp23 
   extends HttpJSPServlet
   implements JRunJspPage
{

   /**
    * Set on the first request and reused afterwards, so each later call skips the lookup.
    */
   private     ServletConfig config;
   private ServletContext application;
   private Object page= this;
   private JspFactory jspFactory= JspFactory.getDefaultFactory();

   
   /**
    * Four entries whose order matches lastModifiedTimes; the final slot in each array is null or
    * 0L.
    */
   private static final String[] dependencies = new String[] {
      "/quickStart/howdoi/ejbLibraries.jsp",
      "/includes/GusJrun.css",
      "/includes/GusJrun_nonWin.css",
      null,
   };
   
   /**
    * Entry i goes with entry i of dependencies, so both arrays must change together and keep the
    * same length.
    */
   private static final long[] lastModifiedTimes = new long[] {
      968409198000L,
      967400888000L,
      967400888000L,
      0L,
   };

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

   public void _jspService( HttpServletRequest request,HttpServletResponse response )
      throws IOException, ServletException
   {

   
      // A null config means this is the first request handled, so the servlet config and context
      // are fetched once here.
      if ( config == null )
      {
         config = getServletConfig();
         application = config.getServletContext();
      }
      // The content type and charset are set before the page context obtains its writer, so the
      // SJIS encoding applies to everything printed below.
      response.setContentType("text/html; charset=SJIS");
      // The arguments ask for no error page URL, a session, an 8192-byte buffer and auto-flush.
      PageContext pageContext= jspFactory.getPageContext( this,request,response,null,true,8192,true );

      JspWriter out= pageContext.getOut();
      // Fetches the session and discards it.
      pageContext.getSession();
      
      try {

            int isIe=0;
            int isWindows=1;
            // a request without a User-Agent header is treated as a non-IE, non-Windows client
            String userAgent = request.getHeader("USER-AGENT");
            if(userAgent == null){
            	userAgent = "";
            }
            // This match is case-sensitive, unlike the Windows test below, which lowercases first
            // so "Windows" or "WIN" both count.
            if(userAgent.indexOf("MSIE") != -1){
            	isIe=1;
            }
            if(userAgent.toLowerCase().indexOf("win") == -1){
            	isWindows=0;
            }
         out.print("\r\n<HTML>\r\n<HEAD>\r\n	<TITLE>EJB \u7528\u306B\u30B7\u30B9\u30C6\u30E0\u3092\u30BB\u30C3\u30C8\u30A2\u30C3\u30D7\u3059\u308B\u65B9\u6CD5</TITLE>\r\n");
        // With "MSIE 5.0; Windows NT" both flags are 1, but the IE branch wins and the Windows
        // flag is never consulted.
        if(isIe != 0){
        	out.println("	<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
        }else{
				// Windows clients get the smaller font sizes
				int flag = 0;
				// For a header such as "Macintosh; PPC", isWindows is 0, so flag stays 0 and the
				// larger sizes are written.
				if(isWindows != 0) { flag = 1; }
         out.print("\r\n		");
         out.print("\r\n\r\n<STYLE>\r\n.Allaire,");
// For Windows the ".cydarex" selector is added; each size pair below is Windows/other, e.g. body
// text 9pt vs 12pt and h2 13pt vs 16pt.
out.print(flag!=0?".cydarex,":"");
out.print("body,p,li,ul  {\r\n   	font-size : ");
out.print(flag!=0?"9":"12");
out.print("pt;\r\n   	font-family : arial,sans-serif;\r\n   	font-weight : normal;\r\n   	font-style : normal;\r\n   	text-indent : 0px;\r\n   	line-height : 17px;\r\n   }\r\ntt,pre{\r\n	font-size : ");
out.print(flag!=0?"9":"12");
out.print("pt;\r\n	font-family : monospace;\r\n	font-weight : normal;\r\n	font-style : normal;\r\n	text-indent : 0px;\r\n	line-height : 17px;\r\n   	}\r\nb  {\r\n   	font-size : ");
out.print(flag!=0?"10":"13");
out.print("pt;\r\n   	font-family : sans-serif;\r\n   	font-weight : bold;\r\n   	font-style : bold;\r\n   }\r\nh2,.h2  {\r\n   	font-size : ");
out.print(flag!=0?"13":"16");
out.print("pt;\r\n   	font-family : arial, geneva,helvetica,sans-serif;\r\n   	font-weight : bold;\r\n   	line-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   	font-size : ");
out.print(flag!=0?"14":"17");
out.print("pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   	font-size : ");
out.print(flag!=0?"12":"15");
out.print("pt;\r\n   	font-family : arial, geneva,helvetica, sans-serif;\r\n   	font-weight : bold;\r\n   	color : black;\r\n   }\r\n.highlight {\r\n	color:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n	color: 996600;\r\n	text-decoration : underline;\r\n	}\r\nIMG {\r\n	border : 0px;\r\n	border-style: solid;\r\n	border-color: black;\r\n}\r\n</STYLE>\r\n");
out.print("\r\n	");
}
// Opens the body and a three-column layout table, with the logo cell and heading in the first row.
out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n	<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun \u30ED\u30B4\" BORDER=\"0\" SRC=\"/images/quickStart/EJB.gif\" VSPACE=\"12\"><br></TD>\r\n	<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">Enterprise JavaBeans</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n	</TD>\r\n</TR>\r\n<TR>\r\n	<TD>&nbsp; </TD>\r\n	<TD width=\"100%\" HEIGHT=\"500\" VALIGN=\"top\">\r\n");
/* How to setup the system for EJB System */


         out.print("\r\n<h2>EJB 用にシステムをセットアップする方法</H1> \r\n<P>JDK 1.2 がインストールされていなければなりません。</P>\r\n<P>システム パスに、JDK の bin ディレクトリが含まれていなければなりません。<P>JRE/lib/ext ディレクトリに以下の .jar ファイルがインストールされていなければなりません。<UL>\r\n<LI>ejb.jar <LI>jms.jar <LI>jta.jar <LI>jndi.jar <LI>jdbc.jar </UL>\r\n</P>\r\n<P>マシン上に複数の JRE がインストールされている可能性があるため、それらのファイルが現在「アクティブ」な JRE の lib/ext ディレクトリに含まれていることを確認してください。JRun のインストール時に指定された JDK のすぐ下にあるのがアクティブな JRE です。lib/ext ディレクトリに入れる代わりに、EJB のコンパイル時、EJB の公開時、および JRun の実行時に、それらのファイルをクラスパスに指定することもできます。<P>EJB の使用法の詳細については、『<I>JRun によるアプリケーションの開発</I>』を参照してください。</P>		<br>\r\n		<br>\r\n		<br>\r\n		");
// Closes the content cell and the table; the last row fixes column widths and adds a 1-pixel
// coloured column spanning up to 99 rows.
out.print("\r\n	</TD>\r\n	<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n	<TD NOWRAP WIDTH=\"80\"></TD>\r\n	<TD WIDTH=\"100%\"></TD>\r\n	<TD NOWRAP WIDTH=\"30\"></TD>\r\n	<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</body>\r\n</html>\r\n");
      } catch( Throwable e ) {
         // Servlet, I/O and runtime exceptions are rethrown unchanged to match the method's throws
         // clause.
         if( e instanceof ServletException)
           throw (ServletException) e;
         if( e instanceof IOException)
           throw (IOException) e;
         if( e instanceof RuntimeException)
           throw (RuntimeException) e;
         // Any other Throwable, such as an Error, goes to handleException with the page context,
         // and whatever that returns is thrown.
         throw JRunJSPStaticHelpers.handleException( e,pageContext );
      }
      finally
      {
         // Runs after success or any exception, so the page context obtained above is always
         // released.
         jspFactory.releasePageContext( pageContext );
      }
   }
}
