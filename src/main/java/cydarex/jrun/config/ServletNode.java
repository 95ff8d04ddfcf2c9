/*
 * Wraps a servlet element, reading and writing its child values as text and handling its
 * init-param and icon children through InitParamNode and IconNode. When setElement runs validate,
 * the tag is checked and each init-param below the element is indexed by its param-name in a
 * Hashtable that lookups use and setInitParameter extends. The icon wrapper is built on first use
 * and cached.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents a servlet XML element
 * 
 */
public class ServletNode extends ConfigNode
{
    /**
     * Maps param-name text to its InitParamNode; built once in loadInitParameters, since
     * setElement refuses a second element, and extended by setInitParameter.
     */
    private Hashtable _initParams;
 
    /**
     * Cached wrapper for the icon child, filled by the first icon getter or setter.
     */
    private IconNode _iconNode;

    protected void validate() throws ConfigException
    {
        if (!getElement().getTagName().equals("servlet")) {
            throw new ConfigException(RB.getString(this, "ServletNode.NotServletElement",
                                                   getElement().getTagName()));
        }
        // The map is built here, after the tag check, because every init-parameter getter reads
        // it.
        loadInitParameters();
    }

    /**
     * Get description string. Returns null if not available
     * @return Description or null
     */
    public String getDescription()
    {
        return getChildText("description");
    }

    /**
     * Get display-name string. Returns null if not available
     * @return Display-Name or null
     */
    public String getDisplayName()
    {
        return getChildText("display-name");
    }

    /**
     * Get a specified init parameter value
     * @param name Of the init parameter
     * @return Value or null if doesnt exist
     */
    public String getInitParameter(String name)
    {
        // Looks the name up in the map rather than the DOM, so only parameters indexed at
        // validation or added through setInitParameter are found.
        String result = null;
        InitParamNode param = getInitParamNode(name);
        if (param != null) {
            result = param.getParamValue();
        }
        return result;
    }

    /**
     * Gets description for initialization parameter (if available)
     * @param name Name of the init parameter
     * @return Description or null
     */
    public String getInitParameterDescription(String name)
    {
        String result = null;
        InitParamNode param = getInitParamNode(name);
        if (param != null) {
            result = param.getParamDescription();
        }
        return result;
    }

    /**
     * Get all the init parameters in an Enumeration of Strings
     * @return Always returned (may be empty)
     */
    public Enumeration getInitParameterNames()
    {
        return _initParams.keys();
    }

    InitParamNode getInitParamNode(String name)
    {
        return (InitParamNode)_initParams.get(name);
    }

    public String getJspFile()
    {
        return getChildText("jsp-file");
    }

    public String getLargeIcon()
    {
        // The icon lookup creates an icon child when none exists, so this read can modify the
        // document.
        IconNode icon = getIconNode();
        if (icon == null) {
            return null;
        }
        return icon.getLargeIcon();
    }

    public int getLoadOnStartup()
    {
        // Returns 0 when the child is missing or its trimmed text is not an integer; for example "
        // 3 " gives 3 and "abc" gives 0.
        int result = 0;
        try {
            String text = getChildText("load-on-startup");
            if (text != null) {
                result = new Integer(text).intValue();
            }
        }
        catch (NumberFormatException number) {/* ignore */}
        return result;
    }

    public String getServletClass()
    {
        return getChildText("servlet-class");
    }

    public String getServletName()
    {
        return getChildText("servlet-name");
    }

    public String getSmallIcon()
    {
        IconNode icon = getIconNode();
        if (icon == null) {
            return null;
        }
        return icon.getSmallIcon();
    }

    public void setDescription(String description)
    {
        setChildText("description", description);
    }

    public void setDisplayName(String displayName)
    {
        setChildText("display-name", displayName);
    }

    public void setInitParameter(String name, String value, String description)
    {
        InitParamNode param = getInitParamNode(name);
        if (param == null) {
            // createChild places the new init-param right after the last existing one, keeping
            // parameters grouped.
            Element paramElement = createChild("init-param");
            param = new InitParamNode();
            try { param.setElement(paramElement); }
            catch (ConfigException configException) {
                configException.printStackTrace(); // never happen
            }
            // Registered under the given name before its children are written, so a later call
            // with the same name updates this node.
            _initParams.put(name, param);
        }
        param.setParamName(name);
        param.setParamValue(value);
        // A null value or description removes that child element instead of writing empty text.
        param.setParamDescription(description);
    }

    public void setJspFile(String path)
    {
        setChildText("jsp-file", path);
    }

    public void setLargeIcon(String path)
    {
        getOrCreateIconNode().setLargeIcon(path);
    }

    public void setLoadOnStartup(int order)
    {
        // Zero or negative orders remove the load-on-startup child, which getLoadOnStartup then
        // reads back as 0; for example 2 writes "2".
        if (order <= 0) {
            setChildText("load-on-startup", null);
        } else {
            setChildText("load-on-startup", new Integer(order).toString());
        }
    }

    public void setServletClass(String className)
    {
        setChildText("servlet-class", className);
    }

    public void setServletName(String name)
    {
        setChildText("servlet-name", name);
    }

    public void setSmallIcon(String path)
    {
        getOrCreateIconNode().setSmallIcon(path);
    }

    /** 
     * Populate _initParams with the info from the dom tree
     */
    private void loadInitParameters() throws ConfigException
    {
        _initParams = new Hashtable();
        // getElementsByTagName matches init-param elements at any depth below this element, in
        // document order; a later entry with the same param-name replaces an earlier one in the
        // map.
        NodeList parameters = getElement().getElementsByTagName("init-param");
        Element element;
        InitParamNode param;
        for (int i = 0; i < parameters.getLength(); i++) {
            element = (Element)parameters.item(i);
            param = new InitParamNode();
            param.setElement(element);
            // An init-param without a param-name child yields a null key, which Hashtable.put
            // rejects with NullPointerException.
            _initParams.put(param.getParamName(),param);
        }
    }

    private IconNode getOrCreateIconNode()
    {
        if (_iconNode == null) {
            // The first direct icon child is reused; otherwise a new one is created and appended.
            Element element = DOMUtils.getChildElement("icon", getElement());
            if (element == null) {
                element = createChild("icon");
            }
            _iconNode = new IconNode();
            try { _iconNode.setElement(element); }
            catch (ConfigException configException) {
                configException.printStackTrace(); // never happen
            }
        }
        return _iconNode;
    }

    private IconNode getIconNode()
    {
        if (_iconNode == null) {
            Element element = DOMUtils.getChildElement("icon", getElement());
            if (element == null) {
                element = createChild("icon");
            }
            _iconNode = new IconNode();
            try { _iconNode.setElement(element); }
            catch (ConfigException configException) {
                configException.printStackTrace(); // never happen
            }
        }
        return _iconNode;
    }
}
