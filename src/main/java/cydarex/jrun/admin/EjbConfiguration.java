/*
 * Administers EJB deployment per JVM. The constructor builds one DeployAdmin for each JVM that the
 * JRun30Configuration lists, keyed by JVM name, and every public method looks its JVM up in that
 * table. Installing a jar copies the file into the JVM's deploy directory, sets deploy properties,
 * then saves all DeployAdmins through commit and runs the Deploy tool in a separate Java process.
 * Bean and server property setters save their DeployAdmin at once, while removeJar and
 * setDeployProperties leave saving to a later commit or redeploy.
 */
package cydarex.jrun.admin;

import cydarex.ejipt.tools.DeployAdmin;
import cydarex.jrun.util.RB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class EjbConfiguration {

    private JRun30Configuration	_config;
    private String		_jrunRootDir;
    /**
     * Maps JVM name to DeployAdmin and is filled only in the constructor, so a JVM added to
     * jvms.properties afterwards has no entry and its lookup returns null.
     */
    private Hashtable	_daTable = new Hashtable();

    public EjbConfiguration (JRun30Configuration config) {
	_config = config;
	String[] jvms = _config.getJvms();
	for (int i = 0; i < jvms.length; i++) {
	    // The JVM's root directory, resolved against the JRun root when it is relative, serves as
	    // the EJB directory for that JVM's DeployAdmin.
	    String ejbDir = config.getJvmRoot (jvms[i]);
	    DeployAdmin daAdmin = new DeployAdmin (ejbDir);
	    _daTable.put (jvms[i], daAdmin);
	}
	_jrunRootDir = config.getJRunRoot();
    }

    /**
     * Installs a JAR file to the deploy dir of the JVM and redeploys all jars.
     * @param jvmName Name of JVM to configure.
     * @param javaHome java home, used to launch the Java process.
     * @param classpath Class path for the deploy process.
     * @param jarPath Path of JAR file.
     * @param deployProps Additional properties to be set.
     */
    public void deployJar (String jvmName, String javaHome, String classpath,
	    String jarPath, Properties deployProps)
	    throws Exception {

	_config.getPropertyManager();
	
	File jarFile = new File (jarPath);
	// validate input
	if (jarFile.exists() == false) {
	    throw new IllegalArgumentException ("The specified ejb jar file does not exist: " + jarPath);
	}
	
	InputStream is = null;
	OutputStream os = null;
	
	try {
	    is = new FileInputStream (jarPath);
	    // The target is <jvm root>/deploy/<jar file name>, for example
	    // /opt/jrun/servers/default/deploy/beans.jar.
	    String deployDir = _config.getJvmRoot (jvmName) + File.separator + "deploy";
	    String jarName = jarFile.getName();
	    File outJarFile = new File (deployDir, jarName);
	    
	    // Canonical paths are compared so the copy is skipped when the jar already sits in the
	    // deploy directory; opening a FileOutputStream on the source file would truncate it before
	    // it could be read.
	    if (outJarFile.getCanonicalFile().equals (jarFile.getCanonicalFile()) == false) {
		os = new FileOutputStream (outJarFile);
		byte buf[] = new byte[1024];
		int len = 0;
		int count = 0;
		// Copies in 1 KB chunks until read returns -1 at end of file.
		for (len = is.read (buf); len != -1; len = is.read (buf)) {
		    os.write (buf, 0, len);
		}
		
		os.close();
		
	    }
	    
	    DeployAdmin daAdmin = getDeployAdmin (jvmName);
	    // Deploy properties are set before the redeploy, whose commit then saves every
	    // DeployAdmin.
	    daAdmin.setDeployProperties (deployProps);
	    
	    // redeploy the jar.
	    redeployAllJars(jvmName, javaHome, classpath);
	} finally {
	    // Both streams are closed here whether the copy, the property update or the deploy run
	    // fails.
	    if (is != null) {
		is.close();
	    }
	    if (os != null) {
		os.close();
	    }
	}
    }
    
    /**
     * Saves any pending changes and runs the EJB deploy tool
     * for the given JVM.
     * @param jvmName Name of JVM to configure.
     * @param javaHome java home, used to launch the Java process.
     * @param classpath Class path for the deploy process.
     */
    public void redeployAllJars (String jvmName, String javaHome, String classpath)
	    throws Exception {

	// write out any modified info to disk.
	commit();
	
	// Commit comes first so the Deploy process reads the saved state; it saves every JVM, not only
	// jvmName.
	ProgramLauncher pl = new ProgramLauncher();

	String cpName = "";
	String[]  jvmOpts = new String[5];

	// Example: with JRun root /opt/jrun this gives
	// -Djava.security.policy=/opt/jrun/lib/jrun.policy, followed by -Dejipt.home=/opt/jrun, the
	// JVM's root as -Dejipt.ejbDirectory, and the caller's classpath.
	cpName =
	"-Djava.security.policy=" +
	_config.getJRunRoot() + File.separator +  "lib" + File.separator +
		 "jrun.policy";
	jvmOpts[0] = cpName;
	jvmOpts[1] = "-Dejipt.home=" + _config.getJRunRoot();
	jvmOpts[2] = "-Dejipt.ejbDirectory=" + _config.getJvmRoot (jvmName);
	jvmOpts[3] = "-classpath";
	jvmOpts[4] = classpath;

	// run the deploy.
	String[] progArgs = new String[0];
	// Deploy is run with no program arguments; the JVM options alone tell it which directory to
	// process.
	pl.launchJavaCommand ("cydarex.ejipt.tools.Deploy", progArgs, javaHome, jvmOpts);

	// A nonzero exit code is turned into an exception carrying the launcher's error output.
	if (pl.getExitCode() != 0) {
	    throw new Exception (pl.getErrorString());
	}

    }

    public String[] getJarNames (String jvmName) {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	return daAdmin.getJars();
    }

    public String[] getBeanNames (String jvmName, String jarName) throws IOException {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);

	DeployAdmin.Bean[] beans = daAdmin.getBeans (jarName);
	String[] names = new String[beans.length];
	for (int i = 0; i < names.length; i++) {
	    names[i] = beans[i].getName();
	}
	return names;
    }

    public Properties getBeanProperties (String jvmName,
	    String jarName, String beanName) throws IOException {

	Properties props = new Properties();
	DeployAdmin.Bean bean = getBean (jvmName, jarName, beanName);

	// A missing bean is reported with the JVM, jar and bean names listed together.
	if (bean == null) {
	    throw new IllegalArgumentException (
	    "No such EJB: " + java.util.Arrays.asList (jvmName, jarName, beanName));
	}

	String[] propNames = bean.getPropertyNames();
	for (int i = 0; i < propNames.length; i++) {
	    String value = bean.getValue (propNames[i]);
	    // Unset values become "" because Properties, being a Hashtable, rejects null values.
	    if (value == null) value = "";
	    props.put (propNames[i], value);
	}
	return props;
    }

    public void setBeanProperties (String jvmName,
	    String jarName, String beanName, Properties beanProps) throws IOException {

	DeployAdmin.Bean bean = getBean (jvmName, jarName, beanName);

	if (bean == null) {
	    throw new IllegalArgumentException (
		    RB.getString (this, "EjbManager.NoSuchEjb",
				  new Object[] {jvmName, jarName, beanName}));
	}

	// Every name in beanProps, including inherited defaults, is applied to the bean.
	for (Enumeration e = beanProps.propertyNames(); e.hasMoreElements(); ) {
	    String name = (String) e.nextElement();
	    String value = beanProps.getProperty (name);
	    // An empty value is how getBeanProperties reports an unset property, so it is skipped when
	    // the bean has no value, keeping unset properties unset on a round trip; an empty value
	    // over an existing one is still written.
	    if (value.equals ("")) {
		if (bean.getValue (name) == null) {
		    continue;
		}
	    }
	    bean.setValue (name, value);
	}

	// Only this JVM's DeployAdmin is saved.
	getDeployAdmin (jvmName).save();
    }

    public Properties getServerProperties (String jvmName) throws IOException {
	Properties props = new Properties();

	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	String[] propNames = daAdmin.getPropertyNames();
	for (int i = 0; i < propNames.length; i++) {
	    String value = daAdmin.getValue (propNames[i]);
	    // Same null-to-empty mapping as for beans, so the setter below can tell unset from
	    // cleared.
	    if (value == null) value = "";
	    props.put (propNames[i], value);
	}

	return props;
    }

    public void setServerProperties (String jvmName, Properties serverProps) throws IOException {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	for (Enumeration e = serverProps.propertyNames(); e.hasMoreElements(); ) {
	    String name = (String) e.nextElement();
	    String value = serverProps.getProperty (name);
	    // As in setBeanProperties, an empty value is written only when the property already has a
	    // value.
	    if (value.equals ("")) {
		if (daAdmin.getValue (name) == null) {
		    continue;
		}
	    }
	    daAdmin.setValue (name, value);
	}

	daAdmin.save();
    }

    public void removeJar (String jvmName, String jarName) {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	// Not saved here; the removal is written by the next commit or redeploy.
	daAdmin.removeJar (jarName);
    }

    /** Writes out any changed state to disk. */
    public void commit() throws IOException {
	// Saves in table order; an IOException from one DeployAdmin stops the loop, leaving the rest
	// unsaved.
	for (Enumeration e = _daTable.elements(); e.hasMoreElements(); ) {
	    DeployAdmin daAdmin = (DeployAdmin) e.nextElement();
	    daAdmin.save();
	}
    }

    public Properties getDeployProperties (String jvmName) {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	return daAdmin.getDeployProperties();
    }

    public void setDeployProperties (String jvmName, Properties deployProperties) {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	daAdmin.setDeployProperties (deployProperties);
    }

    ////////////
    //  private
    ////////////
    private DeployAdmin.Bean getBean (String jvmName,
	    String jarName, String beanName) throws IOException {

	// Linear search returning the first bean whose name matches exactly, or null when none does.
	DeployAdmin.Bean[] beans = getBeans (jvmName, jarName);

	for (int i = 0; i < beans.length; i++) {
	    if (beans[i].getName().equals (beanName)) {
		return beans[i];
	    }
	}

	return null;
    }

    private DeployAdmin getDeployAdmin (String jvmName) {
	return (DeployAdmin) _daTable.get (jvmName);
    }

    private DeployAdmin.Bean[] getBeans (String jvmName, String jar) throws IOException {
	DeployAdmin daAdmin = getDeployAdmin (jvmName);
	return daAdmin.getBeans (jar);
    }

}
