/*
 * Serves the users and security page: fixed HTML listing three links that open in a window named
 * HowDoI, with the stylesheet chosen per request from the User-Agent header. _jspService fills the
 * config fields once, sets the SJIS content type before creating the page context, writes
 * everything through the context's writer, and releases the context in finally. The static arrays
 * and version getter report source paths and stored times.
 */
import cydarex.jrun.jsp.JRunJSPStaticHelpers;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__quickStart__users2ejsp15 extends cydarex.jrun.jsp.HttpJSPServlet implements cydarex.jrun.jsp.JRunJspPage
{
    /**
     * Both stay null until the first request fills them in _jspService.
     */
    private ServletConfig config;
    private ServletContext application;

    private Object page = this;
    private JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * A path list ending in null, aligned by index with lastModifiedTimes. Keep the two arrays the
     * same length when editing either.
     */
    private static final String[] dependencies = new String[]{
		"/quickStart/users.jsp",
		"/includes/GusJrun.css",
		"/includes/GusJrun_nonWin.css",
		null
	};

    private static final long[] lastModifiedTimes = new long[]{
	    	968628867000l,
		    967400888000l,
	    	967400888000l,
		    0
	};
    public jrun__quickStart__users2ejsp15() 
    {
    }

    /**
     * Hands out the static array itself, not a copy.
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


    // JSP Service method
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
		// After the first request this check is false and the stored config is reused.
		if(config == null) {
			config = getServletConfig();
			application = this.config.getServletContext();
		}
		// Must come before getPageContext, since the page writer is taken from the response and a
		// charset set after that would not apply to it.
		response.setContentType("text/html; charset=SJIS");
        // No error page, session required, 8192-character buffer, autoflush on.
        PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = pageContext.getOut();
        // The session returned here is discarded.
        pageContext.getSession();

        try {

            out.print("\r\n");
        	 // Both flags come from one header read. For example, "Mozilla/5.0 (Macintosh)"
        	 // contains neither "MSIE" nor "win" in any case, so it gets the 12pt inline block.
        	 boolean bIsMSIE = false;
	         boolean bIsWin  = true;
	         // a request without a User-Agent header is treated as an unknown non-Windows browser
	         String userAgent = request.getHeader("USER-AGENT");
	         // Replacing null with an empty string lets both indexOf calls run without a null
	         // check.
	         if (userAgent == null)
	               userAgent = "";
	         if( userAgent.indexOf("MSIE")!= -1 )
	               bIsMSIE = true;
	         if (userAgent.toLowerCase().indexOf("win")==-1)
	               bIsWin = false;
            out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>ユーザとセキュリティ </TITLE>\r\n</HEAD>\r\n");
            // The Windows flag matters only when "MSIE" is absent; any MSIE client gets the linked
            // GusJrun.css instead of an inline block.
            if (bIsMSIE)
                out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
            else if (bIsWin)
            {
            out.print("\r\n\t\t");
            // Windows inline block: 9pt body and pre text, 13pt h2.
            out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
            out.print("\r\n\t");

            }
            else
            {
            out.print("\r\n\t\t");
            // Non-Windows block: every font size is 3pt above the Windows block, with line heights
            // unchanged.
            out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
            out.print("\r\n\t");

            }
            // Each of the three links uses TARGET="HowDoI", so they load into one named window
            // rather than replacing this page. The final row's fixed-width cells set the column
            // widths.
            out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n\t<TD ALIGN=\"middle\" VALIGN=\"top\"><IMG ALT=\"JRun ロゴ\" BORDER=\"0\" SRC=\"/images/quickStart/users.gif\" VSPACE=\"8\"><br></TD>\r\n\t<TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">ユーザとセキュリティ</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n\t</TD>\r\n</TR>\r\n<TR>\r\n\t<TD>&nbsp; </TD>\r\n\t<TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n<P>ユーザ、ロール、および特権の定義は、エンタープライズ アプリケーションの主要な要素です。JRun は、以下のセキュリティ オプションを提供しています。</P>\r\n<UL>\r\n<LI><A HREF=\"/quickStart/howdoi/securityjmc.jsp\" TARGET=\"HowDoI\">JMC に対するユーザ アクセスの定義</A>\r\n<LI><A HREF=\"/quickStart/howdoi/securityservlet.jsp\" TARGET=\"HowDoI\">サーブレットに対するユーザ アクセスの定義</A>\r\n<LI><A HREF=\"/quickStart/howdoi/securityejb.jsp\" TARGET=\"HowDoI\">EJB に対するユーザ アクセスの定義</A>\r\n</UL>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t<br>\r\n\t\t\r\n\t</TD>\r\n\t<TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n\t<TD NOWRAP WIDTH=\"80\"></TD>\r\n\t<TD WIDTH=\"100%\"></TD>\r\n\t<TD NOWRAP WIDTH=\"30\"></TD>\r\n\t<TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n</BODY>\r\n</HTML>\r\n");
        } 
        catch (Throwable e) {
            // Only throwables outside these three kinds reach handleException, whose result is
            // thrown.
            if (e instanceof ServletException)   throw (ServletException) e;
            if( e instanceof IOException )       throw (IOException) e;
            if( e instanceof RuntimeException )  throw (RuntimeException) e;
            throw JRunJSPStaticHelpers.handleException(e, pageContext );
        } finally {
            // Runs whether or not writing failed, so no page context is left unreleased.
            jspFactory.releasePageContext(pageContext );
        }
    }
}
