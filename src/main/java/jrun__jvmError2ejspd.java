/*
 * Serves /jvmError.jsp, where the index page sends non-admin users whose JVM choice is not
 * allowed. _jspService captures the servlet config once and opens a session-bound page context
 * with an 8192-byte auto-flushing buffer. It writes an empty body under an ISO-8859-1 content type
 * and releases the context in finally, while the accessors return the static source path and
 * timestamp arrays.
 */
import cydarex.jrun.jsp.HttpJSPServlet;
import cydarex.jrun.jsp.JRunJSPStaticHelpers;
import cydarex.jrun.jsp.JRunJspPage;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.jsp.JspWriter;

public class jrun__jvmError2ejspd extends HttpJSPServlet implements JRunJspPage
{
    private ServletConfig config;
    private ServletContext application;
    private java.lang.Object page = this;
    private javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    /**
     * One source path plus a terminating null, matching the two entries of __times__.
     */
    private static final String __dependencies__[] = 
	{
	    "/jvmError.jsp",
	    null,
	};
    
    private static final long __times__[] = {967400888000L, 0L, };
    
    public String [] __getDependencies() 
	{
	    return __dependencies__;
	}
    
    public long[] __getLastModifiedTimes() 
	{
	    return __times__;
	}
    
    public int __getTranslationVersion() 
	{
	    return 14;
	}
    
    public jrun__jvmError2ejspd() 
	{
	}
    
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws javax.servlet.ServletException, java.io.IOException
	{
	    if (config == null) 
		{
		    config = getServletConfig();
		    application = config.getServletContext();
		}
	    response.setContentType("text/html; charset=ISO-8859-1");
	    // Opened after the content type is set, so the writer carries ISO-8859-1.
	    javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	    JspWriter out = pageContext.getOut();
	    javax.servlet.http.HttpSession session = pageContext.getSession();
	    
	    try 
		{
		    out.print("");
		}
	    catch (Throwable exception)
		{
		    // Declared exception types pass through unchanged; other Throwables are converted by
		    // handleException.
		    if (exception instanceof ServletException)
			{
			    throw (ServletException) exception;
			}
		    if (exception instanceof java.io.IOException)
			{
			    throw (java.io.IOException) exception;
			}
		    if (exception instanceof RuntimeException)
			{
			    throw (RuntimeException) exception;
			}
		    throw JRunJSPStaticHelpers.handleException(exception, pageContext);
		}
	    finally
		{
		    __jspFactory.releasePageContext(pageContext);
		}
	}
    
}
