/*
 * Presents one web application's settings as a single Properties object. Reads go to the local set
 * picked by key prefix and fall back to the JVM-level value held by the property manager, while
 * writes and removes change only the local set. load must run before any other method, since it
 * sets the files, both sets, the manager and the JVM name. store always rewrites web.xml, and
 * writes webapp.properties only when that file exists or has entries. Most other Properties and
 * Hashtable operations are overridden to log and throw.
 */
package cydarex.jrun.admin;

import cydarex.jrun.LogManager;
import cydarex.jrun.Logger;
import cydarex.jrun.config.WebAppProperties;
import cydarex.jrun.util.OrderedProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Properties;

/*
  Layers a web application's WEB-INF/webapp.properties and WEB-INF/web.xml
  settings over the properties inherited from its JVM. Keys starting with
  "web-app." are kept in the web.xml set, all others in webapp.properties.
 */

class WebAppPropSet extends OrderedProperties{
    static Logger logger          = LogManager.getLogger("WebAppPropSet");

    /** webapp.properties file */
    private File _webappPropsFile;
    /** web.xml file */
    private File _xmlFile;
    
    /**
     * Holds every key that does not start with "web-app.", backed by webapp.properties.
     */
    private OrderedProperties _webappProps;
    /**
     * Holds the "web-app." keys, backed by web.xml.
     */
    private WebAppProperties  _xmlProps;
    /**
     * The JVM name and manager are used only to look up inherited values and raw inherited keys.
     */
    private JRun30PropertyManager _propMgr;
    private String            _jvmName;
   
    /**
     * Every call builds fresh, empty sets, so reloading discards unsaved changes. A missing file
     * simply leaves its set empty.
     */
    public void load(String jvmName, File webappDirF, JRun30PropertyManager propMgr)
	throws java.io.IOException{
	_propMgr = propMgr;	
	_jvmName = jvmName;
	if( logger.isDebugEnabled() )
	    logger.logDebug("load webapp config for app at " + webappDirF.getAbsolutePath());

        _webappPropsFile   = new File(webappDirF,"WEB-INF/webapp.properties"); 
        _xmlFile           = new File(webappDirF,"WEB-INF/web.xml"); 

	_webappProps = new OrderedProperties();
	_xmlProps    = new WebAppProperties();

	Reader r = null;
	if( _webappPropsFile.exists() ){
	    try{
		logger.logDebug( "Load config file: " + _webappPropsFile );
		r = new FileReader( _webappPropsFile );
		_webappProps.load(r);
	    }finally{
		r.close();
	    }
	}

	if( _xmlFile.exists() ){
	    if(logger.isDebugEnabled()) logger.logDebug( "Load config file: " + _xmlFile );
	    _xmlProps.load(_xmlFile);
	}
    }
	

    /**
     * The local set wins. Only a null there triggers the inherited lookup, so "web-app.x" absent
     * from web.xml returns the manager's value for this JVM.
     */
    public String getProperty(String key){
    	String ret = getPropSet(key).getProperty(key);
        if( ret == null){
	    ret = getInheritedProperty(key);
	}
    	return ret;
    }
    public Object setProperty(String key, String value){
	if( logger.isDebugEnabled() )
	    logger.logDebug("WebAppPropSet.setProperty(" + key + "," + value + ")");
	// The marker "{default}" deletes the local entry so reads fall back to the inherited value.
	// value must not be null.
	if( value.equals("{default}")){
	    return getPropSet(key).remove(key);
	}else{
	    // Returns the previous local value, never the inherited one.
	    return getPropSet(key).put(key,value);
       	}
    }
    String removeProperty(String key){
	if( logger.isDebugEnabled() ){
	    logger.logDebug("removeProperty("+key+")");
	}
	return (String) getPropSet(key).remove(key);
    }

    /**
     * For example, "web-app.display-name" goes to the web.xml set and "session.timeout" to
     * webapp.properties.
     */
    private Properties getPropSet(String key){
	if( key.startsWith("web-app.") )
	    return _xmlProps;
	else
	    return _webappProps;
    }
    private String getInheritedProperty(String key){
	return _propMgr.getPropertyValue(_jvmName,key);
    }
    public void store() throws java.io.IOException{
        FileOutputStream ooStrm;

        // web.xml is created or overwritten on every store, even when nothing in it changed.
        ooStrm = new FileOutputStream( _xmlFile );
        try {
	    if( logger.isDebugEnabled() )
		logger.logDebug("store webapp xml config: " + _xmlFile.getAbsolutePath());
            _xmlProps.store(ooStrm);
        }finally{
            ooStrm.close();
        }

        // An absent, empty webapp.properties is not created. An existing file is rewritten even
        // when empty, so removed keys disappear from disk.
        if( ! _webappPropsFile.exists() && _webappProps.size() == 0){
	    return;
	} else {
	    PrintWriter w = new PrintWriter(new FileWriter(_webappPropsFile));
	    try{
		if( logger.isDebugEnabled() )
		    logger.logDebug("store webapp prop config: " + _webappPropsFile.getAbsolutePath());
		_webappProps.store(w);
	    }finally{
		w.close();
	    }
	}
	if( logger.isDebugEnabled() )
	    logger.logDebug("finished storing webapp config: ");
    }	    
    
    /**
     * Hashtable-style reads go through getProperty, so they also see inherited values.
     */
    public Object get(Object name) {
	return getProperty((String) name);
    }
    /**
     * The first argument is ignored.
     */
    public Object putProperty(String p1, String name, String value){
	return setProperty(name,value);
    }
    public Object putProperty(String name, String value){
	return setProperty(name,value);
    }
    /**
     * Keys and values must be Strings; anything else fails the cast.
     */
    public Object put(Object key, Object value) { 
	return setProperty((String) key,(String) value);
    }

    public Object remove(Object key) { 
	return removeProperty((String)key); 
    }

    /**
     * Builds the union of inherited raw keys, web.xml keys and webapp.properties keys. The
     * placeholder value only serves to collect names, and a key present in several sets appears
     * once.
     */
    public Enumeration keys(){
	OrderedProperties ret;
	// ignoring ordering issues here
	ret = new OrderedProperties();
	Properties propSets[] = { _propMgr.getRawProperties(_jvmName), _xmlProps, _webappProps} ;
	for( int i=0; i < propSets.length; i++){
	    Enumeration e = propSets[i].propertyNames();
	    while( e.hasMoreElements() ){
		String key = (String) e.nextElement();
		ret.put(key,"who cares");
	    }
	}
	return ret.keys();
    }
    /**
     * Checks local sets first, then the raw inherited properties, so a key set only at JVM level
     * still counts.
     */
    public boolean containsKey(String key){
	return
	    _webappProps.containsKey(key) ||
	    _xmlProps.containsKey(key) ||
	    _propMgr.getRawProperties(_jvmName).containsKey(key) ;
    }
    /**
     * Hashtable.contains tests values, so this reports whether any of the three sets holds the
     * argument as a value.
     */
    public boolean contains(Object key){
	return
	    _webappProps.contains(key) ||
	    _xmlProps.contains(key) ||
	    _propMgr.getRawProperties(_jvmName).contains(key) ;
    }
    /**
     * Shows only the local sets; inherited values are left out.
     */
    public String toString(){
	return _xmlProps.toString() + _webappProps.toString();
    }

/* The following methods are not implemented here; they log and throw */
    public void replaceProperty(String propname, String value){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
    /**
     * size and isEmpty throw, so counting has to go through keys().
     */
    public int size(){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
    /**
     * Only keys() enumerates names on this class.
     */
    public Enumeration propertyNames(){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public Properties getProperties(String p1){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    /**
     * The three-argument load is the only way to fill this object.
     */
    public void load(Reader r) throws IOException {
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public void clear(){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    /**
     * The no-argument store, which writes both files, is the only saving path.
     */
    public void store(OutputStream out, String header){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public void removeProperties(String p1){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public void setProperties(Properties p1){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public void load2 (BufferedReader r) throws IOException{
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public void save(OutputStream out, String header){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public void list(PrintStream out){
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }

    public boolean containsValue(Object value) {
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
    public boolean isEmpty() {
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
    public synchronized Enumeration elements() {
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
    /**
     * Cannot be copied; clone throws like the others.
     */
    public synchronized Object clone() {
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
    protected void rehash() {
	RuntimeException e = new RuntimeException("Needs to be overloaded");
	logger.logError(e.getMessage(), e);
	throw e;
    }
}
