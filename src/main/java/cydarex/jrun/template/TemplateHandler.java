package cydarex.jrun.template;

import cydarex.jrun.ssi.GenericTagableHandler;
import cydarex.jrun.ssi.SSITags;
import cydarex.jrun.ssi.TagableHandler;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Applies the template of the request's folders to a document.  The document
 * holds labeled data (see LabeledData); its labels are added to the
 * definitions the folders inherit (default.definitions, from the web root down)
 * and replace those of the same name.  The deepest default.template is then
 * written with each &lt;SUBST data="label"/&gt; filled with the definition of
 * that label.
 */
public class TemplateHandler
{
    private ServletContext context;

    public TemplateHandler(ServletContext context) {
        this.context = context;
    }

    /**
     * @throws TemplateDataNotFoundException if no folder of the request has a template
     */
    public void handleData(char[] document, HttpServletRequest req, HttpServletResponse resp)
        throws TemplateDataNotFoundException, ServletException, IOException
    {
        TemplateData data = DirectoryPropertiesFileManager.getInstance().getData(req);
        // A template is required even when definitions were found.
        if (data == null || data.getTemplate() == null) {
            throw new TemplateDataNotFoundException(SSITags.MapPath(req.getServletPath(), req));
        }

        Properties definitions = data.getDefinitions();
        LabeledData labels = new LabeledData();
        // The document is read as labeled data only; its text reaches the output only through
        // SUBST tags in the template.
        labels.fromString(new String(document));
        for (Enumeration e = labels.keys(); e.hasMoreElements(); ) {
            String label = (String) e.nextElement();
            // Lowercased to match the definition labels, which were lowercased when loaded; the
            // document's values replace inherited ones.
            definitions.put(label.toLowerCase(), labels.getProperty(label));
        }

        TagableHandler h = new GenericTagableHandler(resp.getWriter());
        // The only taglet added, so SUBST is the only tag replaced here.
        h.addTagable(new SubstitutionTag(definitions));
        h.setDataSource(data.getTemplate());
        h.handleData(context, req, resp);
    }
}
