package cydarex.jrun.template;

import java.util.Enumeration;

/** class that holds the template data along with the corresponding
    property set.
*/
public class TemplateData
{
    private char[] templateData;
    private java.util.Properties definitions;

    public TemplateData(char[] templateData, java.util.Properties definitions)
    {
        this.templateData = templateData;
        this.definitions = definitions;
    }

    /**
     * Returns the array itself, so changes made by the caller are visible here.
     */
    public char[] getTemplate()
    {
        return templateData;
    }

    /** returns copy that makes using this local collection thread-safe.
    */
    public java.util.Properties getDefinitions()
    {
        // A null set yields a fresh empty Properties.
        if (definitions == null)
        {
            return new java.util.Properties();
        }
        return copy (definitions);
    }

    /**
     * propertyNames also lists inherited defaults, so the copy holds them as plain entries.
     */
    private static java.util.Properties copy(java.util.Properties ld){
       java.util.Properties clone = new java.util.Properties();
       for (Enumeration names = ld.propertyNames(); names.hasMoreElements();){
           String entryName = (String) names.nextElement();
           clone.put(entryName, ld.getProperty(entryName) );
       }
       return clone;
    }
}
