/*
 * Wraps a mime-mapping element pairing an extension child with a mime-type child, each accessed as
 * trimmed child text.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

/**
 * Represents a mime-mapping XML element
 * 
 */
public class MimeMappingNode extends ConfigNode
{
    /**
     * Called by setElement after the element is stored; a tag other than mime-mapping throws
     * ConfigException.
     */
    public void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("mime-mapping")) {
            throw new ConfigException(RB.getString(this, "MimeMappingNode.NotMimeElement",
                                                   getElement().getTagName()));
        }
    }

    /**
     * Null when no extension child exists.
     */
    public String getExtension()
    {
        return getChildText("extension");
    }

    public String getMimeType()
    {
        return getChildText("mime-type");
    }

    public void setExtension(String extension)
    {
        setChildText("extension", extension);
    }

    public void setMimeType(String mimeType)
    {
        setChildText("mime-type", mimeType);
    }
}
