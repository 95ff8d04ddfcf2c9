/*
 * Serves a fixed HTML credits page whose only per-request variation is the stylesheet, chosen from
 * the User-Agent header. Each call to _jspService captures the servlet config on first use, sets a
 * Shift_JIS HTML content type, borrows a PageContext from the default JspFactory, and writes the
 * head. It then writes one of three style choices and a static body with an auto-scrolling script,
 * and finally releases the PageContext. Two parallel static arrays list the files the page depends
 * on and a timestamp for each, and accessor methods return them.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Every request gets the same markup except for the style section, which depends only on whether
 * the User-Agent contains "MSIE" and whether it contains "win" in any case.
 */
public class jrun__credits2ejspc extends HttpJSPServlet implements JRunJspPage {
  /**
   * Stays null until the first request, when _jspService fills it from the superclass.
   */
  private ServletConfig config;
  /**
   * Set from config at the same moment config is first filled.
   */
  private ServletContext application;
  private Object page = this;
  /**
   * The default factory is fetched once, when the instance is created. Each request borrows a
   * PageContext from it and hands it back in the finally block.
   */
  private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();


  /**
   * Parallel to lastModifiedTimes: entry i here pairs with entry i there, so both arrays must keep
   * the same length and order when a path is added or removed. The fourth entry is null, so any
   * code walking this list must tolerate a null path.
   */
  static final private String[] dependencies = new String[] {
	  "/credits.jsp", 
	  "/includes/JRunAdmin.css", 
	  "/includes/JRunAdmin_nonWin.css", 
	  null
	};

  /**
   * Millisecond timestamps, one for each path in dependencies at the same index. The final 0L sits
   * opposite the null path.
   */
  static final private long[] lastModifiedTimes = new long[] {
 976724373000L, 
 967400888000L, 
 967400888000L, 
 0L 
	};

  /**
   * JRun dependency check API.  Returns the
   * list of files this servlet is dependent on.
   */
  public String[] __getDependencies() { return dependencies; }

  /**
   * JRun dependency check API.  Returns the
   * last modified time of each depndent file.
   */
   
  public long[] __getLastModifiedTimes() { return lastModifiedTimes; }

  /**
   * Returns the fixed value 14 on every call, whatever the request or the dependency arrays hold.
   */
  public int __getTranslationVersion()
  {
    return 14;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, java.io.IOException
  {
    // Only the first request that finds config null fills config and application; later requests
    // reuse the stored values.
    if (config == null) {
      config = super.getServletConfig();
      application = config.getServletContext();
    }
    // Set before any output is written, so the charset governs how the Japanese title text further
    // down is encoded.
    response.setContentType("text/html; charset=SJIS");
    // Standard JspFactory arguments: no error page URL, a session is needed, an 8192-byte buffer,
    // and autoflush on. The context obtained here must be released in the finally block, which
    // runs on every path.
    javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getSession();
    try {
      out.print("\r\n");

	// Set some variables depending on what version of browser the user has
	boolean isMsie = false;
	boolean isWindows = true;
	String userAgent = request.getHeader("USER-AGENT");
	// A missing header becomes the empty string. It matches neither test below, so such a request
	// gets the non-Windows inline stylesheet.
	if( userAgent == null ) {
		userAgent = "";
	}
	// The match is case-sensitive, so only the uppercase token counts. For example "Mozilla/4.0
	// (compatible; MSIE 5.5; Windows 98)" sets isMsie.
	if( userAgent.indexOf( "MSIE" ) != -1 ) {
		isMsie = true;
	}
	// The header is lowercased first, so "Windows", "Win98" and "WinNT" all keep isWindows true. A
	// header such as "Mozilla/4.7 [en] (X11; U; Linux)" contains no "win" and clears it.
	if( userAgent.toLowerCase().indexOf( "win" ) == -1 ) {
		isWindows = false;
	}
	

      out.print("\r\n<HTML>\r\n<HEAD>\r\n\t<TITLE>JRun 開発スタッフ</TITLE>\r\n");
      
	// MSIE takes priority over platform: any MSIE agent gets the external stylesheet link whether
	// or not "win" appears. Only non-MSIE agents reach the two inline blocks below.
	if( isMsie ) {
		out.println( "\t<LINK HREF='/includes/JRunAdmin.css' REL='stylesheet' TYPE='text/css'>" );
	}
	else if(isWindows) {

      out.print("\r\n\t\t");
      out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\n<!--\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 8pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 9pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 8pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 9pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH :70px;\r\n   \tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { WIDTH : 200px;\r\n\tFONT-SIZE : 9pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n-->\r\n</STYLE>\r\n\r\n");
      out.print("\r\n\t");

	}else{ // non-Windows browsers

      out.print("\r\n\t\t");
      out.print("<STYLE>\r\n<!-- Netscape does NOT accept underscore -->\r\nA { TEXT-DECORATION : none }\r\nA:hover { COLOR : #996600;\r\n\tTEXT-DECORATION : underline; }\r\nBODY { BACKGROUND-COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\nBODY.nav { BACKGROUND-COLOR : #e1e8c8;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt; }\r\n.cydarex,P  {\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.blueBG { BACKGROUND-COLOR : #006043; }\r\n.header  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 10pt; }\r\nH2 { FONT-SIZE : 13pt;\r\n\tFONT-FAMILY : arial, geneva,helvetica,sans-serif;\r\n\tFONT-WEIGHT : bold;\r\n\tLINE-HEIGHT : 20px; }\r\n.spacer10pt { FONT-SIZE : 10pt }\r\n.copyright  { COLOR : black;\r\n   \tFONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,verdana,helvetica; }\r\n.inverseText { COLOR : #ffffee; }\r\n.small { FONT-SIZE : 11pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 15px; }\r\n.infoHeader { COLOR :#006043;\r\n\tFONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 20pt; }\r\n.leftInfoArea { FONT-FAMILY : verdana, arial, helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n#currentUser  { COLOR : #996633;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : bold; }\r\n#brandingLogin { COLOR : 006043;\r\n\tFONT-FAMILY : courier,verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n#sectHead { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 10pt;\r\n\tFONT-WEIGHT : bold; }\r\n#sectDesc { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Field Heading -->\r\n.field { BACKGROUND-COLOR : silver;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\t\r\n<!-- Property List/Edit -->\r\n.contentList { COLOR : #006043;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentEdit { COLOR : #6B8E23;\r\n\tFONT-FAMILY : times,verdana,arial,helvetica;\r\n\tFONT-SIZE : 12pt;  }\r\n.inputStatic { WIDTH:265px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n.inputShort { WIDTH:165px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px;}\r\n\t\r\n<!-- Key Search -->\r\n.contentListBlack { COLOR : black;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n.contentListWhite { COLOR : white;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt; }\r\n\r\n<!-- Nav Page Body -->\r\n.nav { COLOR : blue;\r\n\tFONT-FAMILY : verdana,arial,helvetica;\r\n\tFONT-SIZE : 11pt;  }\r\n\t\r\n<!-- Green Button : Key Search, Dir Reader, etc. -->\r\n.button { BACKGROUND : #006043;\r\n\tCOLOR : white;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : bold; }\r\n\r\n.highlight { COLOR : #ffffee;}\r\n\r\n<!-- Left area error msg for wizards & tools -->\r\n.errorMsg { FONT-FAMILY : verdana,arial,helvetica;\r\n\tTEXT-ALIGN : left;\r\n\tCOLOR : red;\r\n\tFONT-WEIGHT : normal; }\r\n\r\n<!-- Connector Wizard -->\r\n.conFonts { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt;\r\n\tFONT-WEIGHT : normal; }\r\n.conWhiteFonts { COLOR : white;\r\n\tFONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 12pt; }\r\n.conSteps { FONT-FAMILY : arial,verdana,helvetica;\r\n\tFONT-SIZE : 7pt;\r\n\tTEXT-INDENT : 0px;\r\n\tLINE-HEIGHT : 15px; }\r\n.buttons  {\tWIDTH:70px;\r\n   \tFONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n.buttonsWide  { FONT-SIZE : 12pt;\r\n   \tFONT-FAMILY : arial,sans-serif;\r\n   \tFONT-WEIGHT : normal;\r\n   \tFONT-STYLE : normal;\r\n   \tTEXT-INDENT : 0px;\r\n   \tLINE-HEIGHT : 17px; }\r\n\t\r\n</STYLE>\r\n\r\n");
      out.print("\r\n\t");

	}

      // The script scrolls the window 1 pixel every 50 ms and jumps back to the top after
      // resetCount ticks. With 350 ticks a cycle lasts 350 × 50 = 17.5 s over 350 pixels. When
      // document.layers exists the count is raised to 400, giving 20 s. Hovering the DIV or LAYER,
      // both with id credits, clears the interval, and leaving it restarts go(). The count is kept
      // across a pause, so the reset point does not move.
      out.print("\r\n\t<STYLE>\r\n\t#credits { WIDTH : 300;\r\n\t\tBACKGROUND-COLOR : white;\r\n\t\tTEXT-ALIGN : center; }\r\n\t</STYLE>\r\n\t<SCRIPT>\r\n\tvar speed = 50; // in milliseconds\r\n\tvar count = new Number(0); // ongoing count\r\n\tvar resetCount = new Number(350); // reset the scroll\r\n\tif( document.layers ) { // netscape resets too early\r\n\t\tresetCount += 50;\r\n\t}\r\n\t\r\n\tfunction go() {\r\n\t\tscrollNow = window.setInterval(\"doScroll(1)\",speed)\r\n\t}\r\n\t\r\n\tfunction doScroll(vertAmount) {\r\n\t\tcount++;\r\n\t\tscrollBy(0,vertAmount);\r\n\t\tif( count == resetCount ) { // return to top, Need to play with the count number\r\n\t\t\tscrollTo(0,0);\r\n\t\t\tcount = 0;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction pause() {\r\n\t\twindow.clearInterval(scrollNow);\r\n\t}\r\n\t</SCRIPT>\r\n</HEAD>\r\n\r\n<BODY onLoad='go()'>\r\n\r\n<BR><BR>\r\n<CENTER>\r\n<DIV ID='credits' onMouseOver='pause();' onMouseOut='go();'> <LAYER ID='credits' ALIGN='center' onMouseOver='pause()' onMouseOut='go();'><IMG SRC=\"/images/credits/jrun_logo.gif\" WIDTH=\"43\" HEIGHT=\"54\" ALT=\"\" BORDER=\"0\">\r\n<IMG SRC=\"images/credits/jrunCredits.jpg\" WIDTH=\"154\" HEIGHT=\"34\" ALT=\"\" BORDER=\"0\">\r\n<HR SIZE=1 NOSHADE> Avery Quillon<BR> Brenna Talvik<BR> Corin Maddex<BR> Dorian K. Fennick<BR> Elric Vantross<BR> Fenna Drumley<BR> Gavin Toller<BR> Hollis Brent<BR> Ivo Catterall<BR> Jory Pellam<BR> Kellan Ashby<BR> Lionel Varga<BR> Marek Holloway<BR> Lionel Ferrow<BR> Oren Tisdale<BR> Avery Langmoor<BR> Quentin Langmoor<BR> Rosalind Ravenhill<BR> Kellan Ravenhill<BR> Silas Ravenhill<BR> Tobin Yarrow<BR> Ulric Penhale<BR> Vance Orrick<BR> Wystan Calloway<BR> Xander Thorne<BR>Yvaine Marchetti<BR>\r\n\r\n<BR><BR><BR> </LAYER></DIV>\r\n</CENTER>\r\n\r\n</BODY>\r\n</HTML>\r\n");
    } catch( Throwable e ) {
      // Servlet, I/O and runtime exceptions are rethrown unchanged, so the container sees their
      // original types. Only other throwables reach the helper below.
      if (e instanceof ServletException) throw (ServletException) e;
      if (e instanceof java.io.IOException) throw (java.io.IOException) e;
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      // Any remaining throwable, such as an Error, is passed with the page context to the helper,
      // and whatever the helper returns is thrown.
      throw JRunJSPStaticHelpers.handleException(e, pageContext);
    } finally {
      // Runs after normal output and after every rethrow, so each borrowed PageContext is returned
      // to the factory exactly once per request.
      jspFactory.releasePageContext(pageContext);
    }
  }
}
