/*
 * Keeps a web application deployment descriptor in two linked forms: a DOM document wrapped by a
 * WebAppNode, and an ordered table of dotted "web-app.*" properties. Loading parses the XML into
 * the DOM and then parses it again through WebAppUtil to fill the table. After that, each put,
 * setProperty or remove passes through _setDomProperty, which routes the key by prefix to a
 * WebAppNode or ServletNode setter. Storing then prints the edited DOM. _doc and _webapp stay null
 * until a load succeeds.
 */
package cydarex.jrun.config;

import cydarex.jrun.LogManager;
import cydarex.jrun.Logger;
import cydarex.jrun.util.OrderedProperties;
import cydarex.jrun.util.RB;
import cydarex.jrun.util.SAXReader;
import cydarex.jrun.util.WebAppUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WebAppProperties extends OrderedProperties
{
  /**
   * Printed by store after the XML declaration; replaced on every successful load.
   */
  private Document _doc;
  // XML encoding
  private String enc = "UTF-8";

  /**
   * When non-null, load(Reader) resolves entities through a SAXReader built from these mappings
   * and copies each entry into the table.
   */
  private Properties dtdMappings;
  private static DocumentBuilder documentBuilder = null;
  /**
   * If the factory fails, the error is only printed and documentBuilder stays null.
   */
  static
  {
    try
    {
      // JAXP setup the parser for us.
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      documentBuilder = dbf.newDocumentBuilder();
      // no DTD is fetched from the network
      documentBuilder.setEntityResolver(new cydarex.jrun.util.SAXReader(null));
    }
    catch (Exception ex)
    {
      System.err.println("Error: " + ex);
    }
  }

  /**
   * Each DOM edit made by _setDomProperty goes through this wrapper around the root element.
   */
  private WebAppNode _webapp;

  /**
   * The class object comes from classForName and is cached in webAppPropertiesClass.
   */
  private static Logger logger
    = LogManager.getLogger((WebAppProperties.webAppPropertiesClass == null ? (WebAppProperties.webAppPropertiesClass = classForName("cydarex.jrun.config.WebAppProperties")) : WebAppProperties.webAppPropertiesClass).getName());
  
  public WebAppProperties()
  {
    super();
  }
  
  public WebAppProperties(Properties mappings)
  {
    super();
   dtdMappings = mappings;
  }
  
  /**
   * The encoding is read from the first line only, through a FileReader that uses the platform
   * default charset. The XML parser then reads the file by itself.
   */
  public void load(File f) throws IOException
  {
    // Get the default encoding (in case there isn't one in the XML file).
    BufferedReader reader = new BufferedReader(new FileReader(f));
    String xmlLine0
      = reader.readLine(); // <?xml version = "1.0" encoding = "ISO-8859-1"?>
    reader.close();
    // Trace: after "<?xml" and the trim, the text is version="1.0" encoding="ISO-8859-1"?>.
    // Cutting at "?>", skipping "encoding", "=" and the opening quote, and stopping at the next
    // quote leaves ISO-8859-1. A single-quoted value or a missing "=" leaves enc unchanged.
    if (xmlLine0 != null && xmlLine0.startsWith("<?xml"))
    {
      String toks = xmlLine0.substring(5);
      toks = toks.trim();
      int i;
      if ((i = toks.indexOf("?>")) != -1)
      {
        toks = toks.substring(0, i).trim();
        if ((i = toks.indexOf("encoding")) != -1)
        {
          toks = toks.substring(i + 8);
          toks = toks.trim();
          if (toks.startsWith("="))
          {
            toks = toks.substring(1);
            toks = toks.trim();
            if (toks.startsWith("\""))
            {
              toks = toks.substring(1);
              if ((i = toks.indexOf("\"")) != -1)
              {
                this.enc = toks.substring(0, i);
              }
            }
          }
        }
      }
    }

    Reader in = null;

    try
    {
      // SAX errors are logged and rethrown as IOException, so callers only ever see IOException.
      Document d = documentBuilder.parse(f);
      load(d);
    }
    catch (SAXException ex)
    {
      logger.logError(RB.getString(this, "WebAppProperties.SAXException"), ex);
      throw new IOException(ex.getLocalizedMessage());
    }


    // The XML is parsed a second time here to fill in the properties
    try
    {
      // This second, separate parse fills the property table. A failure here is rethrown as
      // IOException after _doc and _webapp have already been replaced.
      WebAppUtil.deploymentDescriptorToProperties(new BufferedInputStream(new FileInputStream(f)), this);
    }
    catch (Exception ex) 
    {
      ex.printStackTrace();
      throw new IOException(ex.getLocalizedMessage());
    }
  }


  public void load(java.io.InputStream inStream) throws IOException
  {
    // Callers must load from a File or a Reader.
    throw new UnsupportedOperationException();
  }

  /**
   * Unlike load(File), this overload never reads the encoding, so enc keeps its current value.
   */
  public void load(java.io.Reader reader) throws IOException
  {
    // The text is buffered into a string because it is parsed twice and a Reader can be consumed
    // only once.
    StringWriter storeStream = new StringWriter();
    char [] buffer = new char[1024];
    for (int n = reader.read(buffer); n != -1; n = reader.read(buffer))
    {
      storeStream.write(buffer, 0, n);
    }

    String xmlString = storeStream.toString();
    InputSource is = new InputSource(new StringReader(xmlString));

    try
    {
      if (dtdMappings != null)
      {
        SAXReader entityResolver = new SAXReader(dtdMappings);
        // The resolver is installed on the static builder shared by all instances, so it stays in
        // effect for their later parses until it is replaced.
        documentBuilder.setEntityResolver(entityResolver);
      }
      Document d = documentBuilder.parse(is);
      load(d);
    }
    catch (SAXException ex)
    {
      logger.logError(RB.getString(this, "WebAppProperties.SAXException"), ex);
      throw new IOException(ex.getLocalizedMessage());
    }

    // The XML is parsed a second time here to fill in the properties
    try
    {
      if (dtdMappings != null)
      {
        // Keys are cast to String and the values go through put, which accepts only strings. Any
        // other entry raises an exception that surfaces as IOException. These keys do not start
        // with "web-app.", so _setDomProperty changes nothing for them.
        for (Enumeration keys = dtdMappings.keys(); keys.hasMoreElements();)
        {
          String key = (String) keys.nextElement();
          this.put("webapp.dtd-mapping." + key, dtdMappings.get(key));
        }
      }
      WebAppUtil.deploymentDescriptorToProperties(new StringReader(xmlString), this);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      throw new IOException(ex.getLocalizedMessage());
    }
  }

  public void store(java.io.OutputStream outStream)
  {
    PrintWriter pr = null;
    try
    {
      // "UTF-8" is passed as the Java charset name "UTF8". If enc is not a supported charset, the
      // writer falls back to the platform default. The stream is flushed but not closed.
      if (enc.equals("UTF-8"))
        pr = new PrintWriter(new OutputStreamWriter(outStream, "UTF8"));
      else
        pr = new PrintWriter(new OutputStreamWriter(outStream, enc));
    }
    catch (Exception e)
    {
      pr = new PrintWriter(new OutputStreamWriter(outStream));
    }
    store(pr);
    pr.flush();
  }
  
  public void store(java.io.OutputStream outStream, java.lang.String comments)
  {
    // The comments argument is ignored; only the comments already in
    // the XML document are written.
    store(outStream);
  }

  public void store(PrintWriter pr)
  {
    try
    {
      // Any failure is logged at debug level and swallowed, so the caller gets no error.
      pr.println("<?xml version=\"1.0\" encoding=\"" + enc + "\"?>");
      DOMUtils.print(_doc, pr);
    }
    catch (Exception ex)
    {
      logger.logDebug(RB.getString(this, "WebAppProperties.StoreFailed"), ex);
      ex.printStackTrace();
    }
  }
  
  public void save(java.io.OutputStream outStream, java.lang.String comments)
  {
    // The comments are dropped, as in store.
    store(outStream, null);
  }
 
  public Object putProperty(String group, String key, String value)
  {
    // Group is ignored
    return setProperty(key, value);
 }
  
  public Object putProperty(String key, String value)
  {
    return setProperty(key, value);
  }

  /**
   * A non-null value updates the DOM first and then the table, and the previous table value is
   * returned. A null value goes to remove, which also clears the DOM side.
   */
  public Object setProperty(String key, String value)
  {
    if (value != null)
    {
      _setDomProperty(key, value);
      return super.put(key, value);
    }
    else
      return remove(key);
  }

  /**
   * The first matching prefix wins, and a null value means removal when the call comes from
   * remove. Every exception is printed and swallowed, so setProperty still stores the value in the
   * table even when the DOM was left unchanged.
   */
  private void _setDomProperty(String key, String value)
  {
    try
    {
      if (key.startsWith("web-app.small-icon"))
        _webapp.setSmallIcon(value);
      else if (key.startsWith("web-app.large-icon"))
        _webapp.setLargeIcon(value);
      else if (key.startsWith("web-app.display-name"))
        _webapp.setDisplayName(value);
      else if (key.startsWith("web-app.description"))
        _webapp.setDescription(value);
      else if (key.startsWith("web-app.distributable"))
      {
        if (value == null) value = "false";
        // Boolean(String) is true only for "true" in any case; any other text stores false.
        _webapp.setDistributable(new Boolean(value));
      }
      else if (key.startsWith("web-app.context-param."))
      {
        String key2 = null, value2 = null, desc = null;
        // Value key "web-app.context-param.timeout" gives key2 "timeout" and keeps the existing
        // description. Description key "web-app.context-param.x.timeout.description" gives suffix
        // "x.timeout.description", i=1 and dotDesc=9, so key2 is again "timeout" and the current
        // value is kept.
        String suffix = key.substring("web-app.context-param.".length());
        int i = suffix.indexOf(".");
        int dotDesc = suffix.lastIndexOf(".description");
        if (dotDesc != -1)
        {
        	key2 = suffix.substring(i+1, dotDesc);
        	value2 = _webapp.getContextParameter(key2);
        	desc = value;
        }
        else
        {
        	key2 = suffix;
        	value2 = value;
        	desc = _webapp.getContextParameterDescription(suffix);
        }
        // Removing a value key deletes the parameter. Removing a description key rewrites the
        // parameter with a null description.
        if (value2 == null)
          _webapp.removeContextParameter(key2);
        else
          _webapp.setContextParameter(key2, value2, desc);         
      }
      else if (key.startsWith("web-app.servlet."))
        setServletProperty(key, value);
      else if (key.startsWith("web-app.servlet-mapping."))
        setServletMappingProperty(key, value);
      else if (key.equals("web-app.session-config.session-timeout"))
      {
        if (value == null) value = "false";
        // A non-numeric value throws NumberFormatException, which is caught below, so the DOM
        // keeps its old timeout.
        _webapp.setSessionTimeout(new Integer(value));
      }
      else if (key.startsWith("web-app.mime-mapping."))
        setMimeMappingProperty(key, value);
      else if (key.startsWith("web-app.welcome-file-list"))
        setWelcomeFiles(key, value);
      else if (key.startsWith("web-app.error-page.")
        || key.startsWith("web-app.taglib.")
        || key.startsWith("web-app.resource-ref.")
        || key.startsWith("web-app.security-constraint.")
        || key.startsWith("web-app.login-config.")
        || key.startsWith("web-app.security-role.")
        || key.startsWith("web-app.env-entry.")
        || key.startsWith("web-app.ejb-ref."))
      {
        // These properties are not written back to the DOM document.
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public Object put(Object key, Object value)
  {
    // Only String keys with String values are accepted.
    if (key instanceof String && value instanceof String)
      return setProperty((String) key, (String) value);
    else
      throw new IllegalArgumentException(RB.getString(this, "WebAppProperties.StringsOnly", key, value));
  }

  public Object remove(Object key)
  {
    // Non-String keys leave both the DOM and the table untouched.
    if (!(key instanceof String))
      return null;

    String skey = (String) key;
    _setDomProperty(skey, null);
    Object o = super.remove(skey);
    // Example: removing "web-app.servlet.hello.jsp-file" gives servletName "hello". The servlet
    // element is dropped when no "web-app.servlet.hello.*" properties remain.
    if (skey.startsWith("web-app.servlet."))
    {
      int index = "web-app.servlet.".length();
      String servletName = skey.substring(index);
      index = servletName.indexOf(".");
      servletName = servletName.substring(0, index);
      if (getProperties("web-app.servlet." + servletName + ".*").isEmpty())
        removeServlet(servletName);
    }
    return o;
  }
  
  public void removeServlet(String servletName)
  {
    // The DOM node is removed first, then every table entry under that servlet's prefix.
    _webapp.removeServlet(servletName);
    this.removeProperties("web-app.servlet." + servletName + ".*");
  }

  private void load(Document d) throws IOException
  {
    _doc = d;

    Element root = d.getDocumentElement();
    // Each load gets a fresh WebAppNode, so no edits carry over from an earlier document.
    _webapp = new WebAppNode();

    try
    {
      _webapp.setElement(root);
    }
    catch (ConfigException ex)
    {
      throw new IOException(ex.getLocalizedMessage());
    }
  }

  Document getDocument() { return _doc; }

  /**
   * Servlet names may contain dots, so these endings are matched from the end of the key to find
   * where the name stops.
   */
  private static final String [] servletSuffixes
    = { ".servlet-class", ".display-name", ".description", ".small-icon",
        ".large-icon", ".jsp-file", ".load-on-startup",
        ".security-role-ref" };
        
  private void setServletProperty(String key, String value) throws ConfigException
  {
    String prefix = "web-app.servlet.";
    String suffix = key.substring(prefix.length());
    int i = -1;
    for (int j = 0; j < servletSuffixes.length; ++j)
    {
      // Init-param keys are skipped here, because a key such as
      // "hello.init-param.debug.description" would otherwise match ".description".
      if (suffix.endsWith(servletSuffixes[j]) && suffix.indexOf(".init-param.") == -1)
        i = suffix.length() - servletSuffixes[j].length();
    }

    // Test this last, because init-param has extra trappings
    if (i == -1)
      i = suffix.lastIndexOf(".init-param");
    // Example: "hello.init-param.debug" has no suffix match; lastIndexOf gives 5, so the name is
    // "hello" and servletSuffix is "init-param.debug". The first dot is the last resort.
    if (i == -1)
      i = suffix.indexOf(".");

    String servletName = suffix.substring(0, i);
    ServletNode servlet = _webapp.getServlet(servletName);
    // Setting any property of an unknown servlet creates its element.
    if (servlet == null)
      servlet = _webapp.createServlet(servletName);
    
    String servletSuffix = suffix.substring(i + 1);

    if (servletSuffix.startsWith("init-param"))
    {
    	String initParam = null, initValue = null, desc = null;
      
      // For "init-param.debug.description", j=10 and dotDesc=16, so initParam is "debug". The
      // value becomes the description and the current value is kept.
      int j = servletSuffix.indexOf(".");
      int dotDesc = servletSuffix.lastIndexOf(".description");
      if (dotDesc != -1)
      {
      	initParam = servletSuffix.substring(j+1, dotDesc);
      	initValue = servlet.getInitParameter(initParam);
      	desc = value;
      }
      else
      {
      	initParam = servletSuffix.substring(j+1);
      	initValue = value;
      	desc = servlet.getInitParameterDescription(initParam);
      }
      servlet.setInitParameter(initParam, initValue, desc);
    }
    else if (servletSuffix.startsWith("servlet-class"))
      servlet.setServletClass(value);
    else if (servletSuffix.startsWith("display-name"))
      servlet.setDisplayName(value);
    else if (servletSuffix.startsWith("description"))
      servlet.setDescription(value);
    else if (servletSuffix.startsWith("small-icon"))
      servlet.setSmallIcon(value);
    else if (servletSuffix.startsWith("large-icon"))
      servlet.setLargeIcon(value);
    else if (servletSuffix.startsWith("jsp-file"))
      servlet.setJspFile(value);
    else if (servletSuffix.startsWith("load-on-startup"))
      servlet.setLoadOnStartup(new Integer(value));
    else if (servletSuffix.startsWith("security-role-ref"))
    {
      // Editing of security role references isn't supported.
    }
  }

  /**
   * Returns WebAppNode's own string form. toString instead writes the declaration plus the whole
   * document through store.
   */
  public String getXMLString()
  {
    return _webapp.toString();
  }
  
  private void setServletMappingProperty(String key, String value) throws ConfigException
  {
    String suffix = key.substring("web-app.servlet-mapping.".length());
    // The text after the prefix is passed as the mapping key; null removes that mapping.
    if (value == null)
      _webapp.removeServletMapping(suffix);
    else
      _webapp.setServletMapping(suffix, value);
  }

  private void setMimeMappingProperty(String key, String value) throws ConfigException
  {
    String name = key.substring("web-app.mime-mapping.".length());
    if (value == null)
      _webapp.removeMimeMapping(name);
    else
      _webapp.setMimeMapping(name, value);
  }

  private void setWelcomeFiles(String key, String value)
  {
    if (value != null)
    {
      // "index.html,,index.jsp" yields two files, because StringTokenizer drops empty tokens. A
      // null value clears the list.
      StringTokenizer st = new StringTokenizer(value, ",");
      String [] files = new String [st.countTokens()];
      for (int i = 0; i < files.length; ++i)
        files[i] = st.nextToken();
      _webapp.setWelcomeFiles(files);
    }
    else
      _webapp.setWelcomeFiles(new String [0]);
  }


	public String toString(){
		StringWriter out = new StringWriter();
		PrintWriter prWriter = new PrintWriter(out);

		// Reuses store, so the result starts with the XML declaration; store failures give partial
		// text rather than an exception.
		store(prWriter);
		prWriter.flush();

		return out.toString();
	}
	/**
	 * Filled lazily by the logger initializer.
	 */
	static Class webAppPropertiesClass;

	static Class classForName(String class_name)
	{
		try{
			return Class.forName(class_name);
		}catch(ClassNotFoundException e){
			// A missing class is rethrown as an Error rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
