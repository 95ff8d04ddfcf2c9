/*
 * Wraps a context-param element, exposing its param-description, param-name and param-value
 * children as strings through the inherited child-text helpers.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

/**
 * Represents a context-param XML element.
 * 
 */
public class ContextParamNode extends ConfigNode
{
    /**
     * Called by setElement once the element is stored, so getElement works here; a tag other than
     * context-param throws, though the element stays assigned.
     */
    public void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("context-param")) {
            throw new ConfigException(RB.getString(this, "ContextParamNode.BadElement",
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
     * A null argument removes the child; otherwise the child is created if needed and its text
     * replaced.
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
