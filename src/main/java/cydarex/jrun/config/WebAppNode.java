package cydarex.jrun.config;

import cydarex.jrun.util.OrderedHashtable;
import cydarex.jrun.util.OrderedProperties;
import cydarex.jrun.util.RB;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Provides access to a JRun Web application configuration.
 */

public class WebAppNode extends ConfigNode{
    private Hashtable _contextParams;
    private Hashtable _servlets;
    private Hashtable _mappings;
    private Hashtable _mimes;
    private IconNode _iconNode;
    private WelcomeFileListNode _welcomeList;
    private SessionConfigNode _sessionNode;

    /**
     * Must run before any lookup, since the four maps stay null until the load methods below fill
     * them. The tag check comes first so no map is built from an element that is not a web-app.
     */
    public void validate() throws ConfigException {
        if (!getElement().getTagName().equals("web-app"))
            throw new ConfigException(RB.getString(this,"WebAppNode.NotWebAppElement",getElement().getTagName()));

        // Each load replaces its map wholesale, so calling validate again discards in-memory nodes
        // and reloads from the element.
        loadContextParameters();
        loadServlets();
        loadServletMappings();
        loadMimeMappings();
    }

    /** Creates a servlet in the web.xml configuration file. */
    public ServletNode createServlet(String name) throws ConfigException {
        // Names are unique keys. Without this check, put would silently replace the existing node
        // while its old servlet element stayed in the document.
        if (getServlet(name) != null )
            throw new ConfigException(RB.getString(this,"WebAppNode.ServletExists",name));
        Element element = createChild("servlet");
        ServletNode servletNode = new ServletNode();
        servletNode.setElement(element);
        servletNode.setServletName(name);
        // The new element is in the document and the map together, so later lookups and removals
        // see it at once.
        _servlets.put(name, servletNode);
        return servletNode;
    }
    /** Returns a description of this Web application from the web.xml config file. */
    public String getDescription()  {
	    return getChildText("description");
    }
    /** Returns the display-name element from the web.xml configuration file. */
    public String getDisplayName() {
	    return getChildText("display-name");
    }
    /** Returns the value of the specified context parameter. */
    public String getContextParameter(String paramName) {
        ContextParamNode contextParamNode = getContextParamNode(paramName);
        if (contextParamNode != null)
            return contextParamNode.getParamValue();
        else
            return null;
    }
    /** Returns the description of the specified context parameter. */
    public String getContextParameterDescription(String paramName) {
        ContextParamNode contextParamNode = getContextParamNode(paramName);
        if (contextParamNode != null)
            return contextParamNode.getParamDescription();
        else
            return null;
    }
	/** Returns an Enumeration of all the context parameter names. */
	public Enumeration getContextParameterNames () {
		return _contextParams.keys();
	}

    /** Returns the context param node in the web.xml for the named context parameter. */
    public ContextParamNode getContextParamNode (String name) {
        return( ContextParamNode ) _contextParams.get (name);
    }

    /** Returns the large-icon element from the web.xml configuration file. */
	public String getLargeIcon() {
        IconNode iconNode = getIconNode();
        if (iconNode == null)
            return null;
        else
            return iconNode.getLargeIcon();
	}

	MimeMappingNode getMimeMappingNode (String name) {
  		return ( MimeMappingNode) _mimes.get (name);
	}
    /** Returns a Properties object of all extension-to-mime-type mappings. */
	public Properties getMimeMappings(){
		// The result type is ordered, but _mimes is a plain Hashtable, so the entry order here is
		// whatever its key enumeration yields.
		Properties rc = new OrderedProperties();
		Enumeration e = _mimes.keys();
		String ex;
		while( e.hasMoreElements()) {
	  		ex = (String) e.nextElement();
	  		rc.put( ex, ((MimeMappingNode)_mimes.get(ex)).getMimeType() );
		}
		return rc;
	}
    /** Returns the mime type for a file extension. */
	public String getMimeType(String extension) {
        MimeMappingNode mimeMappingNode = getMimeMappingNode(extension);
        if (mimeMappingNode != null)
            return mimeMappingNode.getMimeType();
        else
            return null;
	}

	/** Returns true if this app is distributed, false otherwise. */
	public boolean isDistributable(){
		// Boolean.valueOf is true only for "true" in any case, so an empty or other text gives
		// false. A missing element also gives false.
		String sistribution = getChildText("distributable");
		boolean rc = false;
		if ( sistribution != null )
	  		rc = ( Boolean.valueOf( sistribution)).booleanValue();
		return rc;
	}

    /** Returns an Enumeration of all MimeMapping extensions (aka MIMEs) defined for an applicaiton. */
	public Enumeration getMimeMappingExtensions (){
  		return  _mimes.keys();
	}

	/** Returns a ServletNode for a servlet name, or null id the servlet does note exists. */
    public ServletNode getServlet( String name) {
    	return  (ServletNode)_servlets.get( name);
    }

	ServletMappingNode getServletMappingNode ( String name ) {
 	    return ( ServletMappingNode )_mappings.get( name );
	}

    /** Returns the servlet name from the web.xml configuration file as specified for the URL pattern. */
	public String getServletNameFromURLPattern (String urlPattern){
        ServletMappingNode servletMappingNode = getServletMappingNode( urlPattern );
        if (servletMappingNode != null)
            return servletMappingNode.getServletName();
        else
            return null;
	}
	/** Returns an Enumeration of all ServletMapping URL patterns. */
	public Enumeration getServletMappingPatterns(){
        return _mappings.keys();
    }
    /** Returns an Properties of all ServletMapping names. */
	public Properties getServletMappings(){
        // _mappings is an OrderedHashtable, so the patterns here follow insertion order: document
        // order after loading, then newly added patterns.
        Properties rc = new OrderedProperties();
        Enumeration e = _mappings.keys();
        String ex;
        while( e.hasMoreElements()) {
            ex = (String) e.nextElement();
            rc.put( ex, ((ServletMappingNode)_mappings.get(ex)).getServletName() );
        }
        return rc;
    }

	/** Returns an Enumeration of all servlet names. */
	public Enumeration getServletNames()  {
    	return _servlets.keys ( );
	}

    /** Returns the session timeout from the configuration file, or -1 if none is configured. */
	public int getSessionTimeout(){
  	    // The result is cached in _sessionNode, so a session-config element added to the document
  	    // by other means later is not picked up.
  	    _sessionNode = getSessionConfigNode();
		if (_sessionNode == null)
			return - 1;
		else
			return _sessionNode.getSessionTimeout();
    		}
	/** Returns the small-icon element from the web.xml configuration file. */
    public String getSmallIcon(){
        IconNode iconNode = getIconNode();
        if (iconNode == null)
            return null;
        else
            return iconNode.getSmallIcon();
    }
    /** Returns welcome files. */
	public String [] getWelcomeFiles() {
        // Callers get an empty array, never null, when no welcome-file-list exists.
        String rc [] = new String[0];
        // The node is built once and cached. Later calls reuse it rather than searching the
        // document again.
        if (_welcomeList == null) {
            // see if the element exists
            Element welcomeElement = getChildElement("welcome-file-list");
            if (welcomeElement != null) {
                _welcomeList = new WelcomeFileListNode();
                try {
                    _welcomeList.setElement(welcomeElement);
                }
                catch(Exception e){
                    e.printStackTrace();        // shouldn't happen
                }
            }
        }
        if (_welcomeList != null)
            rc = _welcomeList.getWelcomeFiles();
        return (rc);
	}
    /** Removes the specified MimeMapping from the configuration registration files. */
    public void removeMimeMapping(String name) {
        ConfigNode configNode = getMimeMappingNode(name);
        // An unknown extension is ignored rather than treated as an error.
        if (configNode != null) {
            Element element = getElement();
            Element removeElement = configNode.getElement();
            // The document element goes first, then the map entry, so both views drop the mapping
            // together. This expects the node to be a direct child of this element.
            element.removeChild(removeElement);
		    _mimes.remove(name);
        }
    }

	/** Removes the specified context parameter from the web.xml configuration file. */
	public void removeContextParameter(String name){
        ConfigNode configNode = getContextParamNode(name);
        if (configNode != null) {
            Element element = getElement();
            Element removeElement = configNode.getElement();
            element.removeChild(removeElement);
		    _contextParams.remove(name);
        }
	}

	/** Removes the specified servlet from the web.xml configuration file. */
    public void removeServlet(String name) {
        // An unknown name is a no-op, like the other remove methods.
        ConfigNode servletNode = getServlet(name);
        if (servletNode != null) {
            Element element = getElement();
            Element removeElement = servletNode.getElement();
            element.removeChild(removeElement);
		    _servlets.remove(name);
        }
	}
    /** Removes the specified servlet mapping from the configuration file. */
	public void removeServletMapping(String urlPattern) {
        ConfigNode configNode = getServletMappingNode(urlPattern);
		if (configNode == null)
            return;
        else {
            Element element = getElement();
            Element removeElement = configNode.getElement();
            element.removeChild(removeElement);
		    _mappings.remove(urlPattern);
		}
	}
	/** Sets a description of this Web application in the configuration file. */
	public void setDescription(String description) {
    	setChildText("description", description);
	}

	/** Sets the display-name element in the web.xml configuration file. */
	public void setDisplayName(String displayName) {
		setChildText("display-name", displayName);
	}
	/** Sets the distributable element in the web.xml configuration file. */
	public void setDistributable (boolean bDistributable) {
        // This always writes "true" or "false" text, which isDistributable reads back with
        // Boolean.valueOf.
        setChildText("distributable", new Boolean(bDistributable).toString());
	}
	/**
	 * Sets a context parameter in the configuration file.
	 * If the value of paramValue is null then the specified paramName will be
	 * removed as if by the removeContextParameter method.
	 */
	public void setContextParameter(String paramName, String paramValue, String paramDescription) {
        // A null value means delete, so a parameter can never be stored with a null value.
        if (paramValue == null) {
            removeContextParameter(paramName);
            return;
		}
		ContextParamNode contextParamNode = getContextParamNode (paramName);
		// Only a name with no node gets a new context-param element. An existing one is updated in
		// place, so no duplicate element is made.
		if (contextParamNode == null) {
			Element newElement = createChild("context-param");
			contextParamNode = new ContextParamNode ();
			try {
				contextParamNode.setElement(newElement);
			} catch (ConfigException e) {
				e.printStackTrace();		// should never happen
			}
			// The node is registered before its fields are set, keyed by the requested name that
			// setParamName then writes.
			_contextParams.put(paramName, contextParamNode);
		}
		contextParamNode.setParamName(paramName);
		contextParamNode.setParamValue(paramValue);
		contextParamNode.setParamDescription(paramDescription);
	}

    /** Sets the large icon in the web.xml configuration. */
	public void setLargeIcon(String path) {
        getOrCreateIconNode().setChildText("large-icon", path);
	}


	/** Sets an extension and its corresponding mime type into an application configuration. */
	public void setMimeMapping(String extension, String mimeType) throws ConfigException{
      	MimeMappingNode mmn = null;

	// This reuses the existing mapping for the extension, so a second call changes the MIME type
	// instead of adding another mime-mapping element.
	mmn = getMimeMappingNode (extension);
	if ( mmn == null ) {
    		Element element = createChild( "mime-mapping" );
    		mmn = new MimeMappingNode();
    		mmn.setElement(element);
  	}

  	mmn.setExtension(extension);
  	mmn.setMimeType(mimeType);

	// The key is read back from the node after setExtension, so the map key matches what the
	// element holds.
	_mimes.put( mmn.getExtension(), mmn );
	}

	/** Sets a URLPattern and corresponding servlet name into an application configuration. */
	public void setServletMapping (String urlPattern, String servletName) throws ConfigException {
        ServletMappingNode servletMappingNode = null;

        // Reusing the node for an existing pattern keeps one servlet-mapping per pattern and
        // leaves its position in the ordered map unchanged.
        servletMappingNode = getServletMappingNode(urlPattern);
        if (servletMappingNode == null) {
            Element element = createChild("servlet-mapping");
        	servletMappingNode = new ServletMappingNode();
        	servletMappingNode.setElement(element);
        }
    	servletMappingNode.setURLPattern(urlPattern);
    	servletMappingNode.setServletName(servletName);
        _mappings.put(servletMappingNode.getURLPattern(), servletMappingNode);
    }

	/** Sets the session timeout in the configuration file. */
    public void setSessionTimeout( int sessionTimeout ) {
        _sessionNode = getOrCreateSessionConfigNode();
        _sessionNode.setSessionTimeout(sessionTimeout);
    }

	/** Sets the small icon in the web.xml configuration file. */
	public void setSmallIcon(String path) {
        getOrCreateIconNode().setChildText("small-icon", path);
	}

	/** Sets the default file(s) to use when a directory is requested. */
    public void setWelcomeFiles(String [] fileNames) {
        // An existing welcome-file-list element is reused before a new one is created, so repeated
        // calls never add a second list.
        if (_welcomeList == null)
        {
            Element welcomeElement = getChildElement("welcome-file-list");
            if (welcomeElement == null)
            {
                welcomeElement = createChild("welcome-file-list");
            }
            // welcome list element, create the base node for future use
            _welcomeList = new WelcomeFileListNode();
            try {
                _welcomeList.setElement(welcomeElement);
            }
            catch(Exception e){
                e.printStackTrace();        // shouldn't happen
            }
        }
        // set the list
        _welcomeList.setWelcomeFiles(fileNames);
    }
    ////////////////////////////////////////////////
    //
    // Private methods
    //
    ////////////////////////////////////////////////

    /** Loads context parameters from the configuration file into memory. */
    private void loadContextParameters() throws ConfigException {
        _contextParams = new Hashtable();
        // getElementsByTagName matches at any depth, not only direct children. When two elements
        // share a parameter name, the later one wins the map slot, but both stay in the document.
        NodeList paramNodes = getElement().getElementsByTagName("context-param");
        ContextParamNode contextParamNode;
        Element element;
        for (int i = 0; i< paramNodes.getLength(); i++) {
            element = (Element) paramNodes.item(i);
            contextParamNode = new ContextParamNode();
            contextParamNode.setElement(element);
            // The key is the name read from the element, which is the same key getContextParamNode
            // and removeContextParameter look up.
            _contextParams.put(contextParamNode.getParamName(),contextParamNode);
        }
    }
    /** Loads servlets from the configuration file into memory. */
    private void loadServlets() throws ConfigException {
        _servlets = new Hashtable();
        NodeList servletNodes = getElement().getElementsByTagName("servlet");
        ServletNode servletNode;
        Element element;
        for (int i = 0; i< servletNodes.getLength(); i++) {
            element = (Element) servletNodes.item(i);
            servletNode = new ServletNode();
            servletNode.setElement(element);
            // Servlets with duplicate names collapse to the last one in document order.
            _servlets.put(servletNode.getServletName(),servletNode);
        }
    }
    /** Loads servlet mappings from the configuration file into memory. */
	private void loadServletMappings() throws ConfigException {
        // Unlike the other maps, this one keeps insertion order, which getServletMappings and
        // getServletMappingPatterns then expose.
        _mappings = new OrderedHashtable();
        NodeList mappingNodes = getElement().getElementsByTagName("servlet-mapping");
        ServletMappingNode servletMappingNode;
        Element element;
        for (int i = 0; i< mappingNodes.getLength(); i++) {
            element = (Element) mappingNodes.item(i);
            servletMappingNode = new ServletMappingNode();
            servletMappingNode.setElement(element);
            _mappings.put(servletMappingNode.getURLPattern(),servletMappingNode);
        }
	}
    /** Loads MIME mappings from the configuration file into memory. */
	private void loadMimeMappings() throws ConfigException {
        _mimes = new Hashtable();
        NodeList mimeNodes = getElement().getElementsByTagName("mime-mapping");
        Element element;
        MimeMappingNode mimeNode;
        for (int i = 0; i< mimeNodes.getLength(); i++) {
            element = (Element) mimeNodes.item(i);
            mimeNode = new MimeMappingNode();
            mimeNode.setElement(element);
            // The extension from the element is the key, matching getMimeType and
            // removeMimeMapping.
            _mimes.put(mimeNode.getExtension( ),mimeNode);
        }
	}

    /**
     * This is a lazy lookup only. It returns null and creates nothing when no icon element exists,
     * which is why the icon getters check for null.
     */
    private IconNode getIconNode() {
        if (_iconNode == null) {
            Element iconElement = DOMUtils.getChildElement("icon",getElement());
            if (iconElement != null) {
                _iconNode = new IconNode();
                try {
                    _iconNode.setElement(iconElement);
                } catch(ConfigException ce) {
                    ce.printStackTrace();       // really shouldn't happen
                }
            }
        }
        return _iconNode;
    }
    private IconNode getOrCreateIconNode() {
        if (_iconNode == null) {
            // The existing icon element is tried first, so an icon in the document is reused
            // rather than a second one being appended.
            _iconNode = getIconNode();
            if (_iconNode == null) {
                Element iconElement = createChild("icon");
                _iconNode = new IconNode();
                try {
                    _iconNode.setElement(iconElement);
                } catch(ConfigException ce) {
                    ce.printStackTrace();       // really shouldn't happen
                }
            }
        }
        return _iconNode;
    }
	/** Retrieves the session configuration. */
	private SessionConfigNode getSessionConfigNode () {
        // A cached node is returned without rereading the document.
        if (_sessionNode == null) {
            // load it in in case there is one
            Element sessionElement = getChildElement("session-config");
            if (sessionElement != null && _sessionNode == null) {
                _sessionNode = new SessionConfigNode();
                try {
                    _sessionNode.setElement(sessionElement);
                } catch(ConfigException ce){
                    ce.printStackTrace();
                }
            }
        }
        return _sessionNode;
	}
	/** Retrieves (or creates) a node for holding the session configuration information. */
	private SessionConfigNode getOrCreateSessionConfigNode () {
        if (_sessionNode == null) {
            // This falls back to creating session-config only when none exists, so
            // setSessionTimeout never writes a duplicate element.
            _sessionNode = getSessionConfigNode();
            if (_sessionNode == null) {
                Element sessionElement = createChild("session-config");
                _sessionNode = new SessionConfigNode();
                try {
                    _sessionNode.setElement(sessionElement);
                } catch(ConfigException ce){
                    ce.printStackTrace();
                }
            }
        }
        return _sessionNode;
	}
}
