/*
 * Wraps a session-config element and exposes its session-timeout child as an int.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

/**
 * Represents a session-config XML element.
 * 
 */
public class SessionConfigNode extends ConfigNode
{
    /**
     * Called by setElement once the element is stored; rejects tags other than session-config.
     */
    public void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("session-config")) {
            throw new ConfigException(RB.getString(this, "SessionConfigNode.NotSessionElement",
                                                   getElement().getTagName()));
        }
    }

    public int getSessionTimeout()
    {
        // Stays -1 when the child is missing or its trimmed text is not an integer; "30" gives 30,
        // "abc" gives -1.
        int result = -1;
        try {
            String text = getChildText("session-timeout");
            if (text != null) {
                result = new Integer(text).intValue();
            }
        }
        catch (NumberFormatException number) {/* ignore */}
        return result;
    }

    public void setSessionTimeout(int timeout)
    {
        // Every value, zero and negatives included, is written as text; the child is never removed
        // here.
        setChildText("session-timeout", new Integer(timeout).toString());
    }
}
