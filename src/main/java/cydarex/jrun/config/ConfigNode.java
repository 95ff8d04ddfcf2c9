package cydarex.jrun.config;

import cydarex.jrun.util.RB;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for configuration nodes
 * 
 */
public abstract class ConfigNode
{
    /**
     * Set at most once, by setElement. Every accessor goes through getElement, so the node must be
     * bound before use.
     */
    private Element _element;

    /**
     * Assign an Element to hold the data for this node
     * @param element To use
     * @throws ConfigException If it is not valid element
     */
    public void setElement(Element element) throws ConfigException
    {
        // A node stays bound to one Element for its whole life; a second call throws rather than
        // rebinding.
        if (_element != null) {
            throw new ConfigException(RB.getString(this, "ConfigNode.ElementSet"));
        }
        // Assigned before validate so subclass checks can read it through getElement. If validate
        // throws, the element stays assigned and the node cannot be bound again.
        _element = element;
        validate();
    }

    /**
     * Retrieve the assigned Element
     * @return The Element
     */
    protected Element getElement()
    {
        if (_element == null) {
            throw new IllegalStateException(RB.getString(this, "ConfigNode.ElementNotSet"));
        }
        return _element;
    }

    /* Does nothing: over-ride in subclasses */
    protected void validate() throws ConfigException {}

    public String toString()
    {
        Element element = getElement();
        if (element == null) {
            return null;
        }
        return DOMUtils.toString(element);
    }

    /**
     * Set child element text. A null text removes the child element.
     */
    protected void setChildText(String tagName, String text)
    {
        // Four cases: absent with null text does nothing, present with null removes the child,
        // absent with text creates and appends it, otherwise the text is replaced.
        Element element = getChildElement(tagName);
        if (element == null && text == null) {
            return;    // do nothing
        }
        if (element != null && text == null) {
            getElement().removeChild(element);
            return;
        }
        if (element == null) {
            element = getDocument().createElement(tagName);
            getElement().appendChild(element);
        }
        if (element != null) {
            DOMUtils.setText(element, text);
        }
    }

    /**
     * Find a child Element by name
     * @param name To search for
     * @return The child or null
     */
    protected Element getChildElement(String name)
    {
        Element result = null;
        NodeList nodes = getElement().getChildNodes();
        // Only direct children are searched, and the loop stops at the first element whose tag
        // matches exactly.
        for (int i = 0; result == null && i < nodes.getLength(); i++) {
            Node child = nodes.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (((Element)child).getTagName().equals(name)) {
                    result = (Element)child;
                }
            }
        }
        return result;
    }
    /**
     * Gets child element text. If the element doesn't exist, null returned
     */
    protected String getChildText(String tagName)
    {    
        // Null means the child is missing. A present but empty child yields an empty string, since
        // getText trims.
        Element element = getChildElement(tagName);
        if (element == null) {
            return null;
        }
        return DOMUtils.getText(element);
    }

    /**
     * What document owns this Element
     * @return The document
     */
    protected Document getDocument()
    {
        return getElement().getOwnerDocument();
    }

    /**
     * Retrieve a child element by path
     * @param path To the child element
     * @return Element found at path
     */
    protected Element findElement(String path)
    {
        return DOMUtils.findElement(path,getElement());
    }

    /**
     * Create a new child element with the given tag. It is inserted right
     * after the last existing child with the same tag, or appended otherwise.
     */  
    protected Element createChild(String tagName)
    {
        Element newElement = getDocument().createElement(tagName);

        // First search for the last element of the same name
        int last = -1;
        NodeList nodes = getElement().getChildNodes();
 
        // to be sure new elements are inserted in the right place...
        for (int i = nodes.getLength() - 1; last == -1 && i >= 0; i--) {
            Node child = nodes.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (((Element)child).getTagName().equals(tagName)) {
                    last = i;
                }
            }
        }
        // Example: children [a, b, a, c] and tag a give last = 2, so the new a goes before c. If
        // the last a is the final child, the new one is appended.
        if (last == -1 || nodes.getLength() == last + 1) {
            getElement().appendChild(newElement);
        } else {
            Node before = nodes.item(last + 1);
            getElement().insertBefore(newElement, before);
        }
        return newElement;
    }

}
