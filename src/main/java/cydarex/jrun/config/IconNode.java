/*
 * Wraps an icon element whose large-icon and small-icon children hold paths, read and written as
 * child text.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

/**
 * Represents an icon XML element.
 * 
 */
public class IconNode extends ConfigNode
{
    /**
     * Called by setElement, which has already stored the element; any tag other than icon throws
     * ConfigException.
     */
    protected void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("icon")) {
            throw new ConfigException(RB.getString(this, "IconNode.NotIconElement",
                                                   getElement().getTagName()));
        }
    }

    public String getLargeIcon()
    {
        return getChildText("large-icon");
    }

    public String getSmallIcon()
    {
        return getChildText("small-icon");
    }

    /**
     * Passing null removes the large-icon child.
     */
    public void setLargeIcon(String path)
    {
        setChildText("large-icon", path);
    }

    public void setSmallIcon(String path)
    {
        setChildText("small-icon", path);
    }
}
