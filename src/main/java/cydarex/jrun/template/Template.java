package cydarex.jrun.template;

import cydarex.jrun.ssi.SSIFilter;
import cydarex.jrun.util.RB;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** servlet that loads the requested document (or reads it from the request body)
    and applies the template to it.
*/
public class Template extends HttpServlet
{
    /**
     * A single handler, created in init, serves every request to this servlet.
     */
    private TemplateHandler filter;

    public static final int TEMPLATE_MAJOR_VERSION = 1;
    public static final int TEMPLETE_MINOR_VERSION = 0;
    public static final int BUILD_NUMBER = 1;
    /**
     * Gives "1.0 build 1" with the current constants.
     */
    public static final String Version = 
        Template.TEMPLATE_MAJOR_VERSION
            + "." + Template.TEMPLETE_MINOR_VERSION + " build " + Template.BUILD_NUMBER;

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        filter = new TemplateHandler(config.getServletContext());
    }

    public void service (HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException
    {
        // Set before any output is written.
        resp.setContentType("text/html");
        
	    //the servlet context is passed to SSIFilter to load the document
	    ServletContext servletContext = getServletContext();

        // When this servlet is reached through an include, this attribute holds the included path;
        // a direct request falls back to getServletPath.
        String reqSpec = (String) req.getAttribute("javax.servlet.include.servlet_path");
        if (reqSpec == null)
            reqSpec = req.getServletPath();

        char[] fileData = SSIFilter.loadDocument(servletContext, reqSpec);
        if (fileData == null)
        {
            String fPath = "";
            //try processing from the body
            fileData = SSIFilter.readDocument(req.getReader());
        
            // therefore if no document was found and the body is empty, tough luck
            if (fileData.length == 0)
                throw new javax.servlet.ServletException(RB.getString(this, "Template.NoTemplate"));
        }

        try
        {
            filter.handleData(fileData, req, resp);
        }
        
        catch(TemplateDataNotFoundException e)
        { 
            // With no template data, the loaded document is sent unchanged.
            resp.getWriter().write(fileData);
        }
    }
}
