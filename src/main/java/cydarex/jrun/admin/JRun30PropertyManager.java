package cydarex.jrun.admin;

import cydarex.jrun.LogManager;
import cydarex.jrun.Logger;
import cydarex.jrun.util.OrderedProperties;
import cydarex.jrun.util.PropertiesUtil;
import cydarex.jrun.util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
 setPropertyValue stores a value that equals the global default as
 {default}.  To drop a local property entirely, call removePropertyValue.
 */
public class JRun30PropertyManager extends PropertyManager {

	/**  logger to be used */
	static Logger logger = LogManager.getLogger("JRun30PropertyManager");

	static final String LOCAL_PROPERTIES = "local.properties";
	static final String WEB_XML = "WEB-INF" + File.separator + "web.xml";
	

	/**
	 *  constructor for JRun30PropertyManager
	 */
	protected JRun30PropertyManager() {
	}

	/**  configuration to use */
	private Configuration config = null;


	/**  global properties */
	private OrderedProperties gprops = null;
	/**  property descriptions */
	private OrderedProperties gdefs = null;
	/**  pass properties */
	private OrderedProperties pass = null;
	/**  serial number */
	private OrderedProperties serial = null;
	/**  jvms properties */
	private OrderedProperties jvms = null;

	/** local properties for each jvm */
	private Hashtable h = new Hashtable();

	/**  Resource bundle */
	private RB rbjrun = new RB("cydarex/jrun/resource");
	
	/**
	 * set the configuration for this property manager
	 * @param config the configuration for this property
	 * manager
	 */
	protected void setConfiguration(Configuration config) {
		this.config = config;
		loadGlobalProperties();
	}
	
	
	/**
	 * Copies into a plain Hashtable so callers cannot change the cached set; a null argument
	 * throws NullPointerException.
	 */
	private Dictionary duplicate(OrderedProperties p) {
		Hashtable d = new Hashtable();
		Enumeration e = p.keys();
		while (e.hasMoreElements()) {
			Object k = e.nextElement();
			d.put(k, p.get(k));
		}
		return d;
	}
	

	/**
	 * returns a Dictionary of property names and their descriptions
	 * @return a Dictionary of property names and their descriptions
	 */
	public Dictionary getDescriptions() {
		return duplicate(gdefs);
	}


	/**
	 * returns a Dictionary of properties defined as global
	 * @return a Dictionary of properties defined as global
	 */
	public Dictionary getGlobals() {
		return duplicate(gprops);
	}



	/**
	 * returns true if the property identified by key exists in global 
	 * properties.
	 * @param key a String that identifies a property key
	 * @return true if the property identified by key exists in global
	 * properties.
	 */ 
	public boolean globalExists(String key) {
		if ( gprops == null ) {
			return false;
		} 

		if ( gprops.containsKey(key) ) {
			return true;
		} 
		else{
			return false;
		}
	}

	/**  
	 * returns true if the property identified by key exists in local properties.
	 * @param name a String that identifies the name of a jvm or web app
	 * @param key a String that identifies a property key
	 * @return true if the property identified by key exists in local properties
	 */
	public boolean localExists(String name, String key) {
		// The local set is loaded first so a key that exists only on disk is found.
		OrderedProperties p = null;
		loadLocalProperties(name);
		// The names "pass", "serial" and "jvms" refer to the files in lib, not to a jvm; those
		// fields are null if their file failed to load.
		if (name.equals("pass")) {
			return pass.containsKey(key);
		} 
		else if (name.equals("serial")) {
			return serial.containsKey(key);
		} 
		else if (name.equals("jvms")) {
			return jvms.containsKey(key);
		}
		
		if (h.containsKey(name)) {
			p = (OrderedProperties) h.get(name);
			return p.containsKey(key);
		} else {
			return false;
		}

	}

	/**
	* Determines whether local properties are set to the defaults
	* @param name a String that identifies the name of a jvm or web app
	* @param key a String that identifies a property key
	* @return whether local properties are set to the defaults	
	*/
	public boolean isGlobalEqualToLocal(String name, String key) {
		String value = null;
		String defvalue = getDefaultPropertyValue(key);
		
		if (defvalue == null) {
			return false;
		} 
		
		value = getPropertyValue(name, key);
		if (value == null) {
			return false;
		} 

		// defvalue is not null here and value is checked just above.
		return defvalue.equals(value); // this will never be null
	}

	/**  
	 * returns the value of a specified global property.
	 * If the property is not found it will return null.
	 * @param key a String that identifies a property key
	 * @return the value of a specified global property
	 */
	public String getDefaultPropertyValue(String key) {
		if (globalExists(key)) {
			return (String) gprops.get(key);
		} 
		else {
			return null;
		}
	}


	/**  
	* Returns the value of the specified property.
	* Local properties take precedence over global properties.
	* If the property is not found it will return null.
	* @param name String that identifies the name of a jvm or web app
	* @param key String that identifies a property key
	* @return the value of the specified property
	*/
	public String getPropertyValue(String name, String key) {

		logger.logDebug("getPropertyValue("+name+","+key+")");

		String ret = null;
		OrderedProperties p = null;

		// The reserved names return directly, without passing through the shared debug log.
		if (name.equals("pass")) {
			return pass.getProperty(key);
		} 
		else if (name.equals("serial")) {
			return serial.getProperty(key);
		} 
		else if (name.equals("jvms")) {
			return jvms.getProperty(key);
		} 
		else {
			loadLocalProperties(name);
			if (localExists(name, key)) {
				p = (OrderedProperties) h.get(name);
				ret = (String) p.get(key);
				// "{default}" is a marker, not a value: it and a missing entry both fall back to
				// the global property, so a local file can hold a key without overriding it.
				if (ret == null || ret.equals("{default}")) {
					ret = getDefaultPropertyValue(key);
				}
			} else {
				ret = getDefaultPropertyValue(key);
			}
		}

		logger.logDebug("getPropertyValue("+name+","+key+"):"+ret);

		return ret;
	}

	/** 
	 * return keys array for specified instance name that start with "prefix" 
	 * which have the given value.
	 * @param name a String that identifies the name of a jvm or web app
	 * @param prefix what the keys must start with
	 * @param value what the value must be compared with
	 * @return keys array for specified instance name that start with "prefix" which have the given value
	 */
	public String[] getPropertyKeysByValue(String name, String prefix, String value){
		String[] rawArray = getPropertyKeys(name, prefix);
		if (rawArray == null) {
			return new String[0];
		}

		String propVal = null;
		Vector filteredList = new Vector();
		for (int i = 0; i < rawArray.length; i++) {
			propVal = getPropertyValue(name, rawArray[i]);
			// A key with neither a local nor a global value gives null here.
			if (propVal != null && propVal.equals(value)){
				filteredList.addElement(rawArray[i]);
			}
		}
		String[] propArray = new String[filteredList.size()];
		filteredList.copyInto(propArray);
		return propArray;
	} 


	
	/** 
	 * return array of properties keys in instance "name" that start with "prefix"
	 * @param name a String that identifies the name of a jvm or web app
	 * @param prefix what the keys must start with
	 * @return array of properties keys in instance "name" that start with "prefix"
	 */
	public String[] getPropertyKeys(String name, String prefix) {
		
		logger.logDebug("getPropertyKeys("+name+","+prefix+")");

		loadLocalProperties(name);

		Vector v = new Vector();
		String key = null;
		OrderedProperties p = null;

		if (name.equals("pass")) {
			Enumeration e = pass.keys();
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				if (key.startsWith(prefix)) {
					v.addElement(key);
				}
			}
		} 
		else if (name.equals("serial")) {
			Enumeration e = serial.keys();
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				if (key.startsWith(prefix)) {
					v.addElement(key);
				}
			}
		} 
		else if (name.equals("jvms")) {
			Enumeration e = jvms.keys();
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				if (key.startsWith(prefix)) {
					v.addElement(key);
				}
			}
		} 
		else {
			// Global keys are listed first; local keys are added after, skipping any already
			// present, so each key appears once.
			if (gprops != null) {
				Enumeration e = gprops.keys();
				while (e.hasMoreElements()) {
					key = (String) e.nextElement();
					if (key.startsWith(prefix)) {
						v.addElement(key);
					}
				}
			}
			
			if (h.containsKey(name)) {
				p = (OrderedProperties) h.get(name);
			} else {
				p = null;
			}

			if (p != null) {
				Enumeration e = p.keys();
				while (e.hasMoreElements()) {
					key = (String) e.nextElement();
					// Vector.contains is a linear scan, so this check grows with the number of
					// keys already collected.
					if (key.startsWith(prefix) && !v.contains(key)) {
						v.addElement(key);
					}
				}
			}
		}

		String[] rv = new String[v.size()];
		v.copyInto(rv);
		return rv;
	}


	/**  
	 * returns array of properties keys in instance "name" that end with "suffix"
	 * @param name Name of a jvm or web app
	 * @param suffix what the keys must end with
	 * @return array of properties keys in instance "name" that end with "suffix"
	 */ 
	public String[] getPropertyKeysBySuffix(String name, String suffix) {
		loadLocalProperties(name);

		Vector v = new Vector();
		String key = null;
		OrderedProperties p = null;

		if (name.equals("pass")) {
			Enumeration e = pass.keys();
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				if (key.endsWith(suffix)) {
					v.addElement(key);
				}
			}
		} 
		else if (name.equals("serial")) {
			Enumeration e = serial.keys();
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				if (key.endsWith(suffix)) {
					v.addElement(key);
				}
			}
		} 
		else if (name.equals("jvms")) {
			Enumeration e = jvms.keys();
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				if (key.endsWith(suffix)) {
					v.addElement(key);
				}
			}
		} 
		else {
			if (gprops != null) {
				Enumeration e = gprops.keys();
				while (e.hasMoreElements()) {
					key = (String) e.nextElement();
					if (key.endsWith(suffix)) {
						v.addElement(key);
					}
				}
			}

			if (h.containsKey(name)) {
				p = (OrderedProperties) h.get(name);
			} else {
				p = null;
			}

			if (p != null) {
				Enumeration e = p.keys();
				while (e.hasMoreElements()) {
					key = (String) e.nextElement();
					if (key.endsWith(suffix) && !v.contains(key)) {
						v.addElement(key);
					}
				}
			}
		}

		String[] rv = new String[v.size()];
		v.copyInto(rv);
		return rv;

	}

	/**  
	 * returns a Dictionary with the value of all keys in instance "name" that
	 * end with the string "suffix"
	 * @param name Name of a jvm or web app
	 * @param suffix what the keys must end with
	 * @return a Dictionary with the value of all keys in instance "name"
	 * that end with the string "suffix"
	 */ 
	public Dictionary getPropertyValuesBySuffix(String name, String suffix) {
		String[] ks = getPropertyKeysBySuffix(name, suffix);
		Dictionary d = new Hashtable();
		for (int i = 0; i < ks.length; i++) {
			d.put(ks[i], getPropertyValue(name, ks[i]));
		}
		return d;
	}

	/**  
	 * returns a Dictionary with the value of all keys in instance "name" that
	 * start with the string "prefix"
	 * @param name Name of a jvm or web app
	 * @param prefix what the keys must start with
	 * @return a Dictionary with the value of all keys in instance "name"
	 * that start with the string "prefix"
	 */
	public Dictionary getPropertyValues(String name, String prefix) {
		
		logger.logDebug("getPropertyValues("+name+","+prefix+")");
		
		String[] ks = getPropertyKeys(name, prefix);
		Dictionary d = new Hashtable();
		for (int i = 0; i < ks.length; i++) {
			d.put(ks[i], getPropertyValue(name, ks[i]));
		}

		Dictionary rv = d;

		logger.logDebug("getPropertyValues("+name+","+prefix+"):"+rv);

		return rv;
	}

	/**  
	 * returns the loaded local properties of an instance
	 * @param name Name of a jvm or web app
	 * @return the loaded local properties, or null if none could be loaded
	 */
	OrderedProperties getRawProperties(String name) {
		loadLocalProperties(name);
		// null when loadLocalProperties could not load anything for this name.
		OrderedProperties p = (OrderedProperties) h.get(name);
		return p;
	}
	

	/**  
	 * remove a local property; a local property that also exists globally
	 * is reset to {default} instead
	 * @param name Name of a jvm or web app
	 * @param key property key to remove
	 * @return the previous value, or null
	 * @exception cydarex.jrun.admin.AdminException when jrun returns an error
	 */
	public String removePropertyValue(String name, String key) throws AdminException {

		loadLocalProperties(name);

		String v = null;
		OrderedProperties p = null;
		
		if (name.equals("pass")) {
			v = (String) pass.remove(key);
		} 
		else if (name.equals("serial")) {
			v = (String) serial.remove(key);
		} 
		else if (name.equals("jvms")) {
			v = (String) jvms.remove(key);
		} 
		else {
			// A name containing "|" is a jvm|webapp pair; its entries are dropped outright, with
			// no {default} reset, since the global file does not back web app keys.
			if (name.indexOf("|") != -1) {
		
				p = (OrderedProperties) h.get(name);
				if (p != null) {
					v = (String) p.remove(key);			
				} 
				else {
					return null;
				}

				return v;
			}


			// A local key that also exists globally is reset to {default} rather than removed, so
			// getPropertyValue still resolves it through the global file.
			if (localExists(name, key) && globalExists(key)) {
				v = getPropertyValue(name, key);
				setPropertyValue(name, key, "{default}");
			} 
			else if (localExists(name, key) && !globalExists(key)) {
				if (h.containsKey(name)) {
					p = (OrderedProperties) h.get(name);
					v = (String) p.remove(key);
				} 
				else {
					return null;
				}
			}

		}
		return v;
	}


	/**  
	 * set the specified property of the given instance to some value in the
	 * local cache; commit writes it to disk
	 * @param name Name of a jvm or web app
	 * @param key property key to set
	 * @param value String representing property value
	 * @exception cydarex.jrun.admin.AdminException when jrun returns an error
	 */
	public void setPropertyValue(String name, String key, String value) throws AdminException {

		// set property in local cache without a comment
		setPropertyValue(name, null, key, value);
	}

	/**  
	 * set the specified property of the given instance to some value in the
	 * local cache, adding the comment before the key.
	 * A value equal to the global default is stored as {default}.
	 * @param name Name of a jvm or web app
	 * @param comment String representing a comment
	 * @param key property key to set
	 * @param value String representing property value
	 * @exception cydarex.jrun.admin.AdminException when jrun returns an error
	 */
	public void setPropertyValue(String name, String comment, String key, String value) throws AdminException {
		
		loadLocalProperties(name);

		logger.logDebug("setPropertyValue("+name+","+comment+","+key+","+value+")");
		
		OrderedProperties p = null;
		
		if (name.equals("pass")) {
			pass.putProperty(key, value);
			return;
		} 
		else if (name.equals("serial")) {
			serial.putProperty(key, value);
			return;
		} 
		else if (name.equals("jvms")) {
			jvms.putProperty(key, value);
			return;
		}

		String def = getDefaultPropertyValue(key);
		// Storing the global value as {default} keeps the local file tracking later changes to
		// global.properties instead of freezing the current value.
		if (value.equals(def)) {
			value = "{default}";
		}

		// get properties to update and update them
		if (h.containsKey(name)) {
			p = (OrderedProperties) h.get(name);
		} 
		else {
			p = new OrderedProperties();
			h.put(name, p);
		}
		
		p.putProperty(comment, key, value);
		
	}

	/** 
	 * commits all local property changes back to disk.
	 * @exception cydarex.jrun.admin.AdminException when jrun returns an error
	 */
	public void commit() throws AdminException {

		boolean hasErrors = false;
		String errmsg = "";

		try {
			// commit local properties
			Enumeration e = h.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				OrderedProperties p = (OrderedProperties) h.get(key);
				BufferedWriter writer = null;
				try {
					// Web app property sets write themselves; plain jvm entries are written to
					// that jvm's local.properties.
					if (p instanceof WebAppPropSet) {
						WebAppPropSet wps = (WebAppPropSet) p;
						wps.store();
					} else {
						// The existing file is copied to local.properties.bak before being
						// replaced.
						String fn = config.getJvmRoot(key) + File.separator + "local.properties";
						//backup to file.bak
						Utils.copyFile(fn, fn+".bak");

						writer = new BufferedWriter(new FileWriter(fn));
						p.store(new PrintWriter(writer));
					}
				} 
				catch (Exception x) {
					// A failure on one entry is recorded and the loop goes on, so one bad jvm does
					// not stop the others from being saved.
					hasErrors = true;
					errmsg += "Can not save local.properties in " 
					+ key + ": " + x.getMessage() 
					+ System.getProperty("line.separator");
				} 
				finally {
					// writer is still null when the web app branch ran or opening failed; the
					// close is guarded for that.
					try {
						writer.close();
						writer = null;
					} catch (Exception x) {
						writer = null;
					}
				}
			}

			// commit pass.properties
			BufferedWriter pw = null;
			try {
				String fn = config.getJRunRoot() + File.separator + "lib" + File.separator + "pass.properties";
				pw = new BufferedWriter(new FileWriter(fn));
				pass.store(new PrintWriter(pw));
			} 
			catch (Exception x) {
				hasErrors = true;
				errmsg += "Can not save pass.properties" 
				+ System.getProperty("line.separator");
			} 
			finally {
				try {
					pw.close();
					pw = null;
				} catch (Exception x) {
					pw = null;
				}
			}

			// commit serial_number.properties
			pw = null;
			try {
				String fn = config.getJRunRoot() + File.separator + "lib" + File.separator + "serial_number.properties";
				pw = new BufferedWriter(new FileWriter(fn));
				serial.store(new PrintWriter(pw));
			} 
			catch (Exception x) {
				hasErrors = true;
				errmsg += "Can not save serial_number.properties" 
				+ System.getProperty("line.separator");
			} 
			finally {
				try {
					pw.close();
					pw = null;
				} catch (Exception x) {
					pw = null;
				}
			}

			pw = null;
			// commit jvms.properties
			try {
				String fn = config.getJRunRoot() + File.separator + "lib" + File.separator + "jvms.properties";
				pw = new BufferedWriter(new FileWriter(fn));
				jvms.store(new PrintWriter(pw));
			} 
			catch (Exception x) {
				hasErrors = true;
				errmsg += "Can not save jvms.properties" 
				+ System.getProperty("line.separator");
			} 
			finally {
				try {
					pw.close();
					pw = null;
				} catch (Exception x) {
					pw = null;
				}
			}
		} finally {
			// clear prop file cache
			refresh();
			// All collected messages are reported together, one per line, in a single
			// AdminException.
			if (hasErrors) {
				throw new AdminException(errmsg);
			}
		}
			
	}



	/**
	 * Loads and caches the local properties for a jvm name or a "jvm|app" pair; any failure is
	 * swallowed and leaves no entry.
	 */
	private void loadLocalProperties(String name) {
		// Entries already in the cache are kept, so unsaved changes made through setPropertyValue
		// are not overwritten by a reload.
		if (h.containsKey(name)) {
			return;
		}
		
		InputStreamReader reader = null;
		OrderedProperties p = null;
		try {				
			if (name.indexOf("|") != -1) {

				// For "jvm|app" the part before the first "|" is the jvm and the rest the web app,
				// e.g. "default|demo" gives jvm "default" and app "demo".
				String jvmName = name.substring(0,name.indexOf("|"));
				String webApp = name.substring(name.indexOf("|")+1);

				// The jvm's own local properties must be loaded first, because the web app root
				// directory is read from them.
				loadLocalProperties(jvmName);
				OrderedProperties propTemp = (OrderedProperties) h.get(jvmName);

				OrderedProperties pTemp = new OrderedProperties();

				Enumeration e = propTemp.propertyNames();
				while ( e.hasMoreElements() ) {
					String ptmp = (String) e.nextElement();
					pTemp.setProperty(ptmp, propTemp.getProperty(ptmp));
				}
				// jrun.server.rootdir is set before expandVariables so that a rootdir value
				// referring to it expands to this jvm's directory.
				pTemp.setProperty("jrun.server.rootdir", config.getJvmRoot(jvmName));
				pTemp.setProperty("jrun.rootdir", config.getJRunRoot());
				PropertiesUtil.expandVariables(pTemp);
				// If the jvm has no "<app>.rootdir" key, getProperty returns null, the File
				// constructor throws, and the pair is left out of the cache.
				File f = new File (pTemp.getProperty(webApp + ".rootdir"));
				p = new WebAppPropSet();
				((WebAppPropSet)p).load(jvmName,f,this);
			}
			else {
				reader = new FileReader(config.getJvmRoot(name) + File.separator + LOCAL_PROPERTIES);
				p = new OrderedProperties();
				p.load(reader);
			}
			
			// Only a successful load is cached; after a failure the next call tries the file
			// again.
			h.put(name, p);
			
		} 
		catch (Exception x) {
			// prop file probably does not exist for this name
		} 
		finally {
			// reader is still null on the web app branch and when opening fails; the close is
			// guarded for that.
			try {
				reader.close();
				reader = null;
			} catch (Exception x) {
				reader = null;
			}
		}
	}


	private void loadGlobalProperties() {
		// Global files are read at most once until refresh clears gprops.
		if (gprops != null) {
			return;
		}

		String jrunroot = config.getJRunRoot();
		InputStreamReader reader = null;
		
		try {
			reader = new FileReader(jrunroot + File.separator + "lib" + File.separator + "global.properties");
			gprops = new OrderedProperties();
			gprops.load(reader);
		} 
		catch (Exception x) {
			// prop file probably does not exist for global
			gprops = null;
			gdefs = null;
		} 
		finally {
			try {
				reader.close();
				reader = null;
			} catch (Exception x) {
				reader = null;
			}
		}

		try {
			reader = new FileReader(jrunroot + File.separator + "lib" + File.separator + "descriptions.properties");
			gdefs = new OrderedProperties();
			gdefs.load(reader);
		} 
		catch (Exception x) {
			// prop file probably does not exist for global
			gdefs = null;
		} 
		finally {
			try {
				reader.close();
				reader = null;
			} catch (Exception x) {
				reader = null;
			}
		}

		try {
			reader = new FileReader(jrunroot + File.separator + "lib" + File.separator + "pass.properties");
			pass = new OrderedProperties();
			pass.load(reader);
		} 
		catch (Exception x) {
			// prop file probably does not exist
			pass = null;
		} 
		finally {
			try {
				reader.close();
				reader = null;
			} catch (Exception x) {
				reader = null;
			}
		}

		try {
			reader = new FileReader(jrunroot + File.separator + "lib" + File.separator + "serial_number.properties");
			serial = new OrderedProperties();
			serial.load(reader);
		} 
		catch (Exception x) {
			// prop file probably does not exist
			serial = null;
		} 
		finally {
			try {
				reader.close();
				reader = null;
			} catch (Exception x) {
				reader = null;
			}
		}

		try {
			reader = new FileReader(jrunroot + File.separator + "lib" + File.separator + "jvms.properties");
			jvms = new OrderedProperties();
			jvms.load(reader);
		} 
		catch (Exception x) {
			// prop file probably does not exist
			jvms = null;
		} 
		finally {
			try {
				reader.close();
				reader = null;
			} catch (Exception x) {
				reader = null;
			}
		}
		
	}

	public static void main(String argv[]) {
	}

	public void refresh() {
		gprops = null;
		gdefs = null;
		pass = null;
		serial = null;
		jvms = null;
		// A new table discards every cached local set, including changes not yet committed.
		h = new Hashtable();
		loadGlobalProperties();
	}

	
	/**
	  * Return the specified resource in the current locale
	  *
	  * @param key The key in the properties resource file
	  * @return The string value for the specified key
	  */
	 
	public String getResourceString (String key)
	{
		 String str = null;
		 
		 try
		 {
			   // Falls back to the shared jrun bundle when the lookup tied to this class fails.
			   str = RB.getString (this, key);
		 }
		 catch (Exception e)
		 {
			 str = rbjrun.getString (key);
		 }
			 
		 return str;
	}
	
	
}
