/*
 * Wraps an init-param element, reading and writing its param-description, param-name and
 * param-value children; ServletNode builds one for each parameter it indexes or creates.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

/**
 * Represents an init-param XML element.
 * 
 */
public class InitParamNode extends ConfigNode
{
    /**
     * Called by setElement once the element is stored; any tag other than init-param throws
     * ConfigException.
     */
    protected void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("init-param")) {
            throw new ConfigException(RB.getString(this, "InitParamNode.NotInitParamElement",
                                                   getElement().getTagName()));
        }
    }

    public String getParamDescription()
    {
        return getChildText("param-description");
    }

    public String getParamName()
    {
        return getChildText("param-name");
    }

    public String getParamValue()
    {
        return getChildText("param-value");
    }

    /**
     * A null description removes the param-description child rather than writing empty text.
     */
    public void setParamDescription(String description)
    {
        setChildText("param-description", description);
    }

    public void setParamName(String name)
    {
        setChildText("param-name", name);
    }
 
    public void setParamValue(String value)
    {
        setChildText("param-value", value);
    }
}
