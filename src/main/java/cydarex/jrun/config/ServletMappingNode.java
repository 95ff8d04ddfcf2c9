/*
 * Wraps a servlet-mapping element linking a servlet-name child to a url-pattern child, both read
 * and written as child text.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

/**
 * Represents an servlet-mapping XML element.
 * 
 */
public class ServletMappingNode extends ConfigNode
{
    /**
     * Called by setElement after the element is stored; any tag other than servlet-mapping throws
     * ConfigException.
     */
    public void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("servlet-mapping")) {
            throw new ConfigException(RB.getString(this, "ServletMappingNode.NotServletElement",
                                                   getElement().getTagName()));
        }
    }

    public String getURLPattern()
    {
        return getChildText("url-pattern");
    }

    public String getServletName()
    {
        return getChildText("servlet-name");
    }

    /**
     * Null removes the url-pattern child.
     */
    public void setURLPattern(String pattern)
    {
        setChildText("url-pattern", pattern);
    }

    public void setServletName(String name)
    {
        setChildText("servlet-name", name);
    }
}
