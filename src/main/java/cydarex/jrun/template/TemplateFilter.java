package cydarex.jrun.template;

import cydarex.jrun.ssi.TagableHandler;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** servlet implementation of the template.  The content is read from the
    request body and handed to the TemplateHandler, which applies the template
    and the properties data of the request's directory.  If no template data
    is found, the content is written out unchanged.
*/
public class TemplateFilter extends HttpServlet
{
    /**
     * A single handler, created in init, is shared by all requests.
     */
    private TemplateHandler filter;

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        filter = new TemplateHandler(config.getServletContext());
     }

    public void service (HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException
    {
        resp.setContentType("text/html");
        
        // The whole request body is the content; unlike Template, no document is looked up by
        // path.
        char[] data = TagableHandler.readChars(req.getInputStream());

        try
        {
            filter.handleData(data, req, resp);
        }
        
        catch(TemplateDataNotFoundException e)
        { 
            // no template data found, so write the content unchanged
            resp.getWriter().write(data);
        }
    }
}
