/*
 * Renders a static Japanese help page about the console as HTML, choosing its styles from the
 * request's User-Agent header. _jspService caches the servlet config and context on the first
 * request, gets a PageContext from the default JspFactory, and writes the whole page through that
 * context's JspWriter. It releases the context in a finally block whether or not writing fails.
 * Two parallel static arrays list the page's source files and their timestamps, and getters return
 * them.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class jrun__quickStart__usingJmc2ejsp18 extends HttpJSPServlet implements JRunJspPage {

/**
 * Null until the first request, when _jspService fills it together with application.
 */
private ServletConfig config;
private ServletContext application;
private Object page = this;
/**
 * Obtained once per instance and used both to create and to release each request's page context.
 */
private JspFactory __jspFactory = JspFactory.getDefaultFactory();
/**
 * Index i pairs with __times__[i]; the trailing null ends the list.
 */
private static final String __dependencies__[] = {
    "/quickStart/usingJmc.jsp", 
    "/includes/GusJrun.css", 
    "/includes/GusJrun_nonWin.css", 
    null
};
/**
 * Same length as __dependencies__, with 0L paired to its closing null.
 */
private static final long __times__[] = {
    968628867000L,  		
    967400888000L,  		
    967400888000L,  		
    0L
};

/**
 * Returns the static array itself, so every caller shares one instance.
 */
public String[] __getDependencies() {
    return __dependencies__;
}

public long[] __getLastModifiedTimes() {
    return __times__;
}

/**
 * A fixed value that does not depend on the request.
 */
public int __getTranslationVersion() {
    return 14;
}

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException 
{

	// Runs only while config is unset, so later requests reuse the cached config and context.
	if (config == null) {
		config = getServletConfig();
		application = config.getServletContext();
	}

    // Set before the page context and its writer exist, because a response's charset must be fixed
    // before a writer is obtained.
    response.setContentType("text/html; charset=SJIS");
    // Arguments mean no error page URL, a session is needed, an 8192-byte output buffer, and
    // autoflush on.
    PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    JspWriter out = pageContext.getOut();
    // Creates or joins the session; the returned object is not kept.
    pageContext.getSession();
    

try {
    out.print("\r\n");
    
	boolean isIe=false;
	boolean isWin=true;
	
	// a request may come without a User-Agent header
	String userAgent = request.getHeader("USER-AGENT");
	if (userAgent == null) {
		userAgent = "";
	}
	// Case-sensitive match; for example, "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT)" sets
	// isIe to true.
	if(userAgent.indexOf( "MSIE" ) != -1)
	{
		isIe=true;
	}
	// Case-insensitive match, so "Windows" also counts; an empty agent string leaves no "win" and
	// sets isWin to false.
	if(!(userAgent.toLowerCase().indexOf("win") !=-1)){
		isWin=false;
	}
	
    out.print("\r\n<HTML>\r\n<HEAD>\r\n        <TITLE>JMC の使用</TITLE>\r\n");
	
	// IE always gets the linked stylesheet, whatever isWin holds. Other browsers get one of two
	// inline style blocks.
	if(isIe){
		out.println("\t<LINK HREF='/includes/GusJrun.css' REL='stylesheet' TYPE='text/css'>");
	} else {
		if(isWin){
			 out.print("\r\n                ");
 // Inline rules for non-IE Windows browsers, with a 9pt base font.
 out.print("\r\n\r\n<STYLE>\r\n.Cydarex,.cydarex,body,p,li,ul  {\r\n   \tfont-size : 9pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 9pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 10pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 14pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
			 out.print("\r\n        ");
		}else{
			 out.print("\r\n                ");
 // The same rules with larger sizes for non-Windows or unknown agents: a 12pt base and headings
 // from 15pt to 17pt.
 out.print("\r\n\r\n<STYLE>\r\n.Cydarex,body,p,li,ul  {\r\n   \tfont-size : 12pt;\r\n   \tfont-family : arial,sans-serif;\r\n   \tfont-weight : normal;\r\n   \tfont-style : normal;\r\n   \ttext-indent : 0px;\r\n   \tline-height : 17px;\r\n   }\r\ntt,pre{\r\n\tfont-size : 12pt;\r\n\tfont-family : monospace;\r\n\tfont-weight : normal;\r\n\tfont-style : normal;\r\n\ttext-indent : 0px;\r\n\tline-height : 17px;\r\n   \t}\r\nb  {\r\n   \tfont-size : 13pt;\r\n   \tfont-family : sans-serif;\r\n   \tfont-weight : bold;\r\n   \tfont-style : bold;\r\n   }\r\nh2,.h2  {\r\n   \tfont-size : 16pt;\r\n   \tfont-family : arial, geneva,helvetica,sans-serif;\r\n   \tfont-weight : bold;\r\n   \tline-height : 20px;\r\n   }\r\n   \r\nh3,.h3  {\r\n   \tfont-size : 17pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : normal;\r\n   }\r\n   \r\nh4,.h4  {\r\n   \tfont-size : 15pt;\r\n   \tfont-family : arial, geneva,helvetica, sans-serif;\r\n   \tfont-weight : bold;\r\n   \tcolor : black;\r\n   }\r\n.highlight {\r\n\tcolor:ffffee;}\r\na {text-decoration : none;}\r\nA:hover {\r\n\tcolor: 996600;\r\n\ttext-decoration : underline;\r\n\t}\r\nIMG {\r\n\tborder : 0px;\r\n\tborder-style: solid;\r\n\tborder-color: black;\r\n}\r\n</STYLE>\r\n");
			 out.print("\r\n        ");
		}
	}
	
    // Page body, which is the same for every browser.
    out.print("\r\n</HEAD>\r\n<BODY BGCOLOR=\"#CBD6A5\" STYLE=\"BACKGROUND-COLOR: #cbd6a5\" leftmargin=0 topmargin=0 marginheight=\"0\" marginwidth=\"0\" text=\"444422\">\r\n<TABLE BGCOLOR=\"fffff8\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\">\r\n<TR>\r\n        <TD ALIGN=\"middle\" VALIGN=\"top\">\r\n                <IMG SRC='/images/clear.gif' HEIGHT=10 BORDER=0><BR>\r\n                <IMG SRC=\"/images/quickStart/usingJMC.gif\" WIDTH=\"52\" HEIGHT=\"51\" ALT=\"JMC の使用\" BORDER=\"0\" VSPACE=\"2\"><br></TD>\r\n        <TD COLSPAN=\"2\" WIDTH=\"100%\">\r\n<P><BR><b class=\"h2\" STYLE=\"COLOR: #225500\">JMC の使用法</b> <HR COLOR=\"bb7700\" NOSHADE SIZE=\"1\" style=\"color:bb7700;\">\r\n<br>\r\n</p>\r\n        </TD>\r\n</TR>\r\n<TR>\r\n        <TD>&nbsp; </TD>\r\n        <TD width=\"100%\" HEIGHT=\"300\" VALIGN=\"top\">\r\n                <P>この");
    out.print("コンソールは JRun のさまざまな環境を設定できる HTML ツールです。");
    out.print("</P>\r\n                <P>このウィンドウには 2 つのペインがあります。左のペインには、JRun 管理コンソールのツリー ビューがルート レベルから表示されます。右のペインには、ツリーで選択されているフォルダまたはオブジェクトの内容が表示されます。オブジェクトとは、関数 (Log out など) やプロパティ グループ (MIME Filters など) のことです。</P>\r\n                <P> フォルダの内容を左のペインでプレビューするには、フォルダの前の + 記号をクリックします。 左のペインで開いているフォルダを閉じるには、- 記号をクリックします。 オブジェクトを選択するには、そのオブジェクトをクリックします。すると、右のペインに対応するデータが表示されます。表示されたデータを編集するには、[編集] ボタンをクリックするか、プロパティをクリックします。それから、表示されるエディタ ウィンドウで変更を加えます。 ほとんどの場合、変更後には JRun を再起動する必要があります。</P>\r\n        </TD>\r\n        <TD>&nbsp; </TD>\r\n</TR>\r\n<TR>\r\n        <TD NOWRAP WIDTH=\"80\"></TD>\r\n        <TD WIDTH=\"100%\"></TD>\r\n        <TD NOWRAP WIDTH=\"30\"></TD>\r\n        <TD BGCOLOR=\"#759704\" NOWRAP ROWSPAN=\"99\" WIDTH=\"1\"></TD>\r\n</TR>\r\n</TABLE>\r\n\r\n</BODY>\r\n</HTML>\r\n");
} catch( Throwable __ee) {
    // ServletException, IOException and runtime exceptions are rethrown unchanged. Any other
    // Throwable goes with the page context to JRunJSPStaticHelpers.handleException, and its result
    // is thrown.
    if (__ee instanceof javax.servlet.ServletException) {
        throw (javax.servlet.ServletException)__ee;
    } else if (__ee instanceof java.io.IOException) {
        throw (java.io.IOException)__ee;
    } else if(__ee instanceof RuntimeException) {
        throw (RuntimeException)__ee;
    } else {
        throw JRunJSPStaticHelpers.handleException(__ee, pageContext);
    }
} finally {
    // Runs after success and after failure, so each request's page context goes back to the
    // factory.
    __jspFactory.releasePageContext(pageContext);
}

}
}
