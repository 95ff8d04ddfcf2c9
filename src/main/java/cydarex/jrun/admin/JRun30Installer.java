package cydarex.jrun.admin;

import cydarex.jrun.util.OrderedProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class JRun30Installer extends Installer {
	
	/*
	 * Protected constructor; the calling object has to provide the
	 * Configuration object through setConfiguration().
	 */
	protected JRun30Installer() {
	}
	
	private Configuration config = null;
	
	//Apache Versions
	public static final String APACHE132 = "1.3.2";
	public static final String APACHE134 = "1.3.4";
	public static final String APACHE136 = "1.3.6";
	public static final String APACHE139 = "1.3.9+";
	public static final String NES20 = "2.0";
	public static final String NES30 = "3.0";
	public static final String NES35 = "3.5";
	public static final String NES36 = "3.6";
	public static final String NES40 = "4.0/4.1 (iPlanet)";
	public static final String NFS30 = "3.0";
	public static final String IIS3 = "3.0";
	public static final String IIS4 = "4.0";
	public static final String IIS5 = "5.0";
	public static final String PWS4 = "4.0";
	public static final String WS2 = "2.x/3.0";
	public static final String Z3 = "3.0";
	
	public static final String APACHE = "apache";
	public static final String NES = "nsapi";
	public static final String NFS = "nsapi_fasttrack";
	public static final String IIS = "isapi";
	public static final String WS = "wsapi";
	public static final String ZEUS = "zeus";
	public static final String PWS = "pws";
	
	protected void setConfiguration(Configuration newConfig) {
		config = newConfig;	
	}
	
	private String getVersion(String webServer, String version) {
		
		// Maps a selectable version to the suffix used in connector library and module names.
		// Newer versions share an older suffix: "1.3.9+" gives "136", NES 3.6 and 4.0 give "35",
		// and FastTrack 3.0 gives "20". Anything unknown gives "".
		if (APACHE.equals(webServer)) {
			if (APACHE132.equals(version)) {
				return "132";
			} else if (APACHE134.equals(version)) {
				return "134";
			} else if (APACHE136.equals(version)) {
				return "136";
			} else if (APACHE139.equals(version)) {
				return "136";
			} else {
				return "";
			}		
		} else if (NES.equals(webServer)) {
			if (NES20.equals(version)) {
				return "20";
			} else if (NES30.equals(version)) {
				return "30";
			} else if (NES35.equals(version)) {
				return "35";
			} else if (NES36.equals(version)) {
				return "35";
			} else if (NES40.equals(version)) {
				return "35";
			} else {
				return "";
			}		
		} else if (NFS.equals(webServer)) {
			if (NFS30.equals(version)) {
				return "20";
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	
	//Web Server Names
	public static String sl[] = new String[] {
		APACHE,
		NES,
		NFS,
		IIS,
		PWS,
		WS,
		ZEUS
	};
	public String[] getSupportedWebServers() {
		return sl;
	}
	
	public String getWebServerName(String value) {
		if (value.equals(APACHE)) {
			return "Apache Web Server";
		} else if (value.equals(NES)) {
			return "Netscape Enterprise Server";
		} else if (value.equals(NFS)) {
			return "Netscape FastTrack Server";
		} else if (value.equals(IIS)) {
			return "Internet Information Server";
		} else if (value.equals(PWS)) {
			return "Personal Web Server";
		} else if (value.equals(WS)) {
			return "WebSite Pro";
		} else if (value.equals(ZEUS)) {
			return "Zeus Web Server";
		} else {
			return null;
		}	
	}
	
	public static final String[] al = new String[] {
		APACHE132,
		APACHE134,
		APACHE136,
		APACHE139
	};
	public static final String[] nl = new String[] {
		NES20,
		NES30,
		NES35,
		NES36,
		NES40
	};
	public static final String[] fl = new String[] {
		NFS30
	};
	public static final String[] il = new String[] {
		IIS3,
		IIS4,
		IIS5
	};
	public static final String[] pl = new String[] {
		PWS4
	};
	public static final String[] wl = new String[] {
		WS2
	};
	public static final String[] zl = new String[] {
		Z3
	};
	
	public String[] getSupportedVersion(String webServerType) 
																				{
		if (webServerType.equals(APACHE)) {
			return al;
		} else if (webServerType.equals(NES)) {
			return nl;
		} else if (webServerType.equals(NFS)) {
			return fl;
		} else if (webServerType.equals(IIS)) {
			return il;
		} else if (webServerType.equals(PWS)) {
			return pl;
		} else if (webServerType.equals(WS)) {
			return wl;
		} else if (webServerType.equals(ZEUS)) {
			return zl;
		} else {
			return null;
		}	
	}
	
	// look up the platform names in the connectors folder without hardcoding
	public String[] getSupportedPlatform(String webServer) {
		// FastTrack and PWS have no connector folders of their own. They use the NES and IIS
		// folders.
		if (NFS.equals(webServer)) {
			webServer = NES;
		} else if (PWS.equals(webServer)) {
			webServer = IIS;
		}
		
		String jrunRoot = config.getJRunRoot();
		File f = new File(jrunRoot 
			   + File.separator + "connectors" + File.separator 
			   + webServer);
		
		String list[] = f.list();
		Vector v = new Vector();		
		// f.list() returns null when the folder is missing or unreadable, and this loop then
		// throws a NullPointerException.
		for (int i = 0; i < list.length; i++) {
			File newFile = new File(f.getAbsolutePath() 
			   	 + File.separator + list[i]);
			// "src" is excluded here, so only platform directories are listed.
			if (!(list[i].equals("src")) 
			     && newFile.isDirectory()) {
				v.addElement(list[i]);
			}
		}
		
		String retList[] = null;
		// Returns null rather than an empty array when no platform folder exists.
		if (v.size() == 0) {
			return null;
		} else {
			retList = new String[v.size()];
			v.copyInto(retList);
			return retList;
		}
	}
	
	public static final String NES_JAVA = "Java Connector";
	public static final String NES_NATIVE = "Native Connector";
	
	private Vector readApacheFile(String filename) throws AdminException {
		File filePtr = new File(filename);
		Vector fileLines = new Vector();
		BufferedReader reader = null;
		if (filePtr != null && filePtr.exists()) {
			try {
				reader = new BufferedReader(new FileReader(filePtr));
				String line = null;
				while ((line = reader.readLine()) != null) {
					// Lines belonging to an earlier JRun install are dropped here, so installing
					// again replaces the old block instead of adding a second one.
					if (line.indexOf("JRunConfig") < 0 
					   && line.indexOf("LoadModule jrun_module") < 0 
					   && line.indexOf("# JRun") < 0) {
						// Everything from this opening tag up to the closing IfModule line is
						// skipped, and the closing line is skipped too, because the outer loop
						// reads the next line.
						if (line.startsWith("<IfModule mod_jrun.c>")) {
							// skip the JRun block up to its closing tag
							while(line != null && line.indexOf("</IfModule>") < 0)
								line = reader.readLine();
						} else {
							fileLines.addElement(line);
						}
					} else {
						// The old jvmlist value is kept as a marker pair at indexes 0 and 1
						// ("jvmlist", then its value). installApache and uninstallApache strip
						// this pair before writing, so it never reaches the file.
						if (line.indexOf("jvmlist") >= 0) {
							// Adding 7 skips the word "jvmlist" itself. For example, "JRunConfig
							// jvmlist  a,b" gives "a,b".
							String tmpString = line.substring(line.indexOf("jvmlist") + 7).trim();
							fileLines.insertElementAt("jvmlist",0);
							fileLines.insertElementAt(tmpString,1);
						}
						
					}
				} // while
				return fileLines;
			} catch (IOException e) {
				throw new AdminException("Error reading httpd.conf");
			} finally {
				try {
					if (reader != null)
						reader.close();
				} catch (IOException e) {
					//pass
				}
			}
		} else {
			throw new AdminException("httpd.conf not accessible");
		}
	}
	
	
	private void writeApacheFile(String filename, Vector fileLines) throws AdminException {
		File filePtr = new File(filename);
		PrintWriter writer = null;
		
		try {
			writer = new PrintWriter(new BufferedWriter(new FileWriter(filePtr)));
			for (int i = 0; i < fileLines.size(); i++) {
				writer.println((String) fileLines.elementAt(i));
			}
			writer.flush();
		} catch (IOException e) {
			throw new AdminException("Error writing to httpd.conf");
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				//Pass
			}
		}
	}
	
	
	public void uninstallApache(String config_file ) throws AdminException {
		Vector fileLines = readApacheFile(config_file );
		// readApacheFile puts the "jvmlist" pair first when it finds one. Removing it here means
		// the rewritten file has no JRun block at all.
		Object o = fileLines.elementAt(0);
		if (o instanceof String && ((String)o).equals("jvmlist")) {
		  fileLines.removeElementAt(0);
		  fileLines.removeElementAt(0);
		}
		writeApacheFile(config_file, fileLines);
	}
	
	protected void setJcpPort(String jvm, String ip, int port) throws AdminException {
		try {
			JRun30PropertyManager manager = 
				((JRun30PropertyManager) config.getPropertyManager());
			
			// Use the default port.
			if (port == 0) {
				manager.setPropertyValue(jvm, 
					"jcp.endpoint.main.port", "{default}");
			} else {
				manager.setPropertyValue(jvm, "jcp.endpoint.main.port", 
					"" + port);
			}
			manager.setPropertyValue(jvm, 
				"jcp.endpoint.main.bindaddress", ip);
			
			// Locate existing services string.
			String services = manager.getPropertyValue(jvm, 
				"servlet.services"); 
				
			if (services == null || services.length() == 0) {			// Not found, use default.
				manager.setPropertyValue(jvm, 
					"servlet.services", "jcp");
			} else {
				// This is a substring check, so any service name that contains "jcp" also counts
				// as already present.
				if (services.indexOf("jcp") == -1) {		// Not there yet, append it.
					manager.setPropertyValue(jvm, "servlet.services", 
						services + "," + "jcp");
				}
			}
			// A single commit covers the port, the bind address and the services changes.
			manager.commit();
		} catch (Exception e) {
			throw new AdminException("Can not set JCP port: " + e.getMessage());
		}
	}
	
	
	/**
	 * @param JRunName - the name of the JRun Server in configuration
	 * @param ModJRunPath - full path of mod_jrun lib with library extension included
	 * @param HttpdPath - the full path of the httpd.conf file. do not pass the 
	 * directory it is in. the application need to know the exact filename
	 * @param RulesPath - the full path of the local.properties file 
	 * @param ProxyHost - the ipaddress that the JRunServer binds to, null or 'localhost'
	 * @param ProxyPort - the port that the JRunServer will listen for connectors 
	 * native or java connectors
	 * @param ApacheVersion - The version of the Apache server. 
	 * @param DSO - used to determine if the library is DSO or not
	 * @param timeOut - currently unused
	 * @param verbose - boolean does the server log all information 
	 */
	public void installApache(String JRunName , 
	  String ModJRunPath, String HttpdPath, 
	  String RulesPath, String ProxyHost, int ProxyPort, 
	  String ApacheVersion, boolean DSO, int timeOut, boolean verbose) throws AdminException {
		 String line = null;
		 Vector fileLines = readApacheFile(HttpdPath );
		 String originalString = (String) fileLines.elementAt(0);
		 String hopefullyJVMList = (String) fileLines.elementAt(1);
		 // Apache directives take forward slashes, so Windows backslashes are converted first.
		 String tempModJRunPath = ModJRunPath.replace('\\','/');
		 String newJVMList = null;
		 // The existing jvmlist from the file is extended with the new server name. For example,
		 // "a,b" plus "c" gives "a,b,c". Any other first line means no earlier JRun block was
		 // found.
		 if (originalString.equals("jvmlist")) {
			// The marker pair must be removed before the lines are written back, or the words
			// "jvmlist" and its value would appear as lines in httpd.conf.
			fileLines.removeElementAt(0);
			fileLines.removeElementAt(0);
			newJVMList = hopefullyJVMList + "," + JRunName;
		 } else {
			newJVMList = JRunName;
		 }
		 fileLines.addElement("# JRun Settings");
		 
		 File libFile = new File(tempModJRunPath);
		 if (libFile != null && DSO) {
	  	   fileLines.addElement("# JRun - Comment out this line to disable DSO (ie you compiled module into your server.");
	  	   // On Unix the module name carries the Apache version suffix, for example
	  	   // "jrun_module136". On Windows the name has no suffix, because the suffix goes into the
	  	   // DLL file name in getModJRun.
	  	   if (File.separatorChar == '/') {
	  	  	 fileLines.addElement("LoadModule jrun_module" + ApacheVersion + " " + "\"" + tempModJRunPath + "\"");
		   } else {
		  	 fileLines.addElement("LoadModule jrun_module " + "\"" + tempModJRunPath + "\"");
		   }
	  	 } else {
		  fileLines.addElement("# JRun - For DSO support uncomment this line and specify path to mod_jrun.so library.");
		  if (File.separatorChar == '/') {
			 fileLines.addElement("# LoadModule jrun_module" + ApacheVersion + " " +  "/path/to/mod_jrun.so");
		  } else {
			 fileLines.addElement("# LoadModule jrun_module /path/to/mod_jrun.dll");  			  	  
		  }
	   }
	   fileLines.addElement("<IfModule mod_jrun.c>");
	   if (File.separatorChar == '\\') {
		 line = "JRunConfig jrun.rootdir " + "\"" + config.getJRunRoot().replace('/','\\') + "\""; 
	  	 fileLines.addElement(line);
	   } else {
		 line = "JRunConfig jrun.rootdir " + "\"" + config.getJRunRoot().replace('\\','/') + "\""; 
		 fileLines.addElement(line);  			  	  
	   }
	   fileLines.addElement("JRunConfig jvmlist " + newJVMList);
	   fileLines.addElement("JRunConfig Verbose " + verbose);
	   fileLines.addElement("JRunConfig ProxyHost " + ProxyHost);
	   fileLines.addElement("JRunConfig ProxyPort " + ProxyPort);
	   fileLines.addElement("JRunConfig Mappings " + "\"" + RulesPath + "\"");
	   fileLines.addElement("</IfModule>");
		   
	   writeApacheFile(HttpdPath, fileLines);
	   
	}


	public void uninstallApache(String serverName, String serverRoot, 
		               				String platform) throws AdminException {
	  // JCP settings are reset before httpd.conf is edited. If the edit fails, the properties stay
	  // reset.
	  setJcpPort(serverName, "", 0);
	  uninstallApache(getHttpdConf(serverRoot, platform));
	}

	public void installApache(String serverName, String serverRoot, 
								String jcpipAddress, int jcpPort, String serverVersion, 
								String platform, boolean dso) 
								throws AdminException
	{
		// The return value is discarded. The call only touches config, so a missing Configuration
		// fails here, before any file work.
		config.getJRunRoot();

		// The JCP port is committed before httpd.conf is rewritten.
		setJcpPort(serverName, jcpipAddress, jcpPort);

		installApache(serverName, getModJRun(serverVersion, platform), 
					  getHttpdConf(serverRoot, platform), getRulesPath(serverName), 
					  jcpipAddress, jcpPort, getVersion(APACHE, serverVersion), 
					  dso, 300, false);
	}

	private String getRulesPath(String jvm) {

		String serverRoot = config.getJvmRoot(jvm);

		// getCanonicalPath failures are ignored, and the uncanonicalised path is kept.
		String rulesPath =  serverRoot + File.separator +
							"local.properties";
		File temp = new File(rulesPath);

		try {
			rulesPath = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}

		return rulesPath;
	}



	private String getModJRun(String serverVersion, String platform) {

		String jrunRoot = config.getJRunRoot();; 
		String extension = "";
		String modJRunName = "";
		
		// The extension follows the separator character: backslash means Windows (.dll), anything
		// else means .so.
		if (File.separatorChar == '\\') {
			extension = ".dll";
		} else { 
			extension = ".so";
		}
		
		if (File.separatorChar == '/') { 
			 modJRunName =  jrunRoot + File.separator + "connectors" +
						   File.separator + "apache" + File.separator +
						   platform + File.separator + "mod_jrun" + 
						   extension;
		} else {
			 // Only Windows names the library by version, for example "mod_jrun136.dll". Unix
			 // always uses "mod_jrun.so".
			 modJRunName =  jrunRoot + File.separator + "connectors" +
						   File.separator + "apache" + File.separator +
						   platform + File.separator + "mod_jrun" + 
						   getVersion(APACHE, serverVersion) + 
						   extension;
		}

		
		File temp = new File(modJRunName);
		// Returns null when the library file is absent. installApache then dereferences the null
		// path.
		if (!temp.exists())
			return null;

		try {
			modJRunName = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}

		return modJRunName;
	}

	private String getHttpdConf(String serverRoot, String platform) {
		String httpdConf = null;

		File temp = null;

		// On the "powerpc-mac" platform Apache reads apache.conf instead of httpd.conf.
		if (platform.equals("powerpc-mac")) {
			httpdConf =  serverRoot + File.separator +
						   "apache.conf";
		}
		else {
			httpdConf =  serverRoot + File.separator +
						   "httpd.conf";
		}

		temp = new File(httpdConf);
		try {
			httpdConf = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}

		return httpdConf;
	}

	public void installIIS(String jrunName, String iisVersion, String platform, 
	                       boolean useGlobal, String IP, int port) throws AdminException{					 
		config.getJRunRoot();
		setJcpPort(jrunName,IP, port);
		installIIS(jrunName, getJRunDll(platform), getFilterExe(platform),
				   getFilterFlag(platform), getRulesPath(jrunName), iisVersion, 
				   useGlobal, IP, port, 300, false);
	}
	
	/*
	 * @param jrunName - the name of the JRun Server in configuration
	 *
	 * @param connectorName - the full path of the jrun.dll lib that is copied into targetDir
	 *
	 * @param filterExe - Name of the utility that allows one to install the filter
	 *	 
	 * @param filterFlag - Flag to pass to filterExe in order to install the filter. 
	 * 
	 * @param rulesFile - the full path of the local.properties file
	 * 
	 * @param targetDir - the directory thats where jrun.ini is located
	 * 
	 * @param Global - boolean if jrun.dll is installed globally or not
	 * 
	 * @param ProxyHost - the ipaddress that the JRunServer binds to, null or 'localhost'
	 * 
	 * @param ProxyPort - the port that the JRunServer will listen for connectors 
	 * 					  native or java connectors
	 * 
	 * @param timeout - currently unused
	 * 
	 * @param verbose - boolean does the server log all information 
	 * 
	 */
	 
	public void installIIS(String jrunName, String connectorName, 
						   String filterExe, String filterFlag, String rulesFile, 
						   String targetDir, boolean Global, String ProxyHost, 
						   int ProxyPort, int timeout, boolean verbose) 
						   throws AdminException {
		
		// The ISAPI filter and its ini file are always named jrun.dll and jrun.ini inside
		// targetDir.
		String FullDllName = targetDir + File.separator + "jrun.dll";
		String FullInstFile = targetDir + File.separator + "jrun.ini";
		OrderedProperties props = new OrderedProperties();
		BufferedReader reader = null;
		String jvmList = null;
		try {
			// A missing or unreadable jrun.ini is not an error. jvmlist then starts with just this
			// server.
			reader = new BufferedReader(new FileReader(FullInstFile));
			props.load(reader);
			jvmList = props.getProperty("jvmlist");
			if (jvmList == null) {
				jvmList = jrunName;
			} else {
				// Names are appended without checking for duplicates, so installing the same
				// server twice lists it twice.
				jvmList += "," + jrunName;
			}
		} catch (Exception e) {
			jvmList = jrunName;
		} finally { 
		    try {
		    	reader.close();
		    } catch (Exception e) {
		    }
		}
			
		PrintWriter writer = null;
		try {
		   // The DLL copy comes before the ini is rewritten, so a locked jrun.dll leaves the old
		   // ini in place. This matches the error message about a running IIS.
		   Utils.copyFile(connectorName, FullDllName);
	   
	       File instPtr = new File(FullInstFile);
	   
	       writer = new PrintWriter(new BufferedWriter(new FileWriter(instPtr)));
	       // The ini is rewritten from scratch. Only the keys written below survive, and any other
	       // settings are lost.
	       writer.println("jrun.rootdir=" + config.getJRunRoot().replace('\\','/'));
	       writer.println("jvmlist=" + jvmList);
	       writer.println("verbose=" + verbose);
	       writer.println("proxyhost=" + ProxyHost);
	       writer.println("proxyport=" + ProxyPort);
	       writer.println("scriptpath=/scripts/jrun.dll");
	       writer.println("rulespath=" + rulesFile.replace('\\','/'));
	       writer.println("#errorurl=<optionally redirect to this URL on errors>");
		} catch (Exception e) {
			throw new AdminException("Error copying JRun ISAPI filter. It is possible " + 
			                         "that IIS is running and an existing jrun.dll is " + 
			                         "locked by IIS. Please make sure that World Wide " + 
			                         "Web Publishing Service is stopped.");
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
			}
		}	   
	   
		// The global filter tool runs only after the files are in place, because it is given the
		// path of the copied DLL.
		if (Global) {
			
			Runtime currentRuntime = Runtime.getRuntime();
			Process p = null;
			
			try {
				StringBuffer buf = new StringBuffer();
	            // The tool and DLL paths are quoted because they may contain spaces. The flag is
	            // left unquoted, since it may hold two arguments such as "-i /0".
	            buf.append("\"" + filterExe + "\""); 
	            buf.append(" ");
	            buf.append(filterFlag);
	            buf.append(" ");
	            buf.append("\"" + FullDllName + "\"");
	            p = currentRuntime.exec(buf.toString());
	            // waitFor only blocks until the tool finishes. Its exit code is not checked, so a
	            // failing tool is not reported.
	            p.waitFor();
			} catch (Exception e) {
				e.printStackTrace();
				throw new AdminException("Could not install global filter");
			}
		}
	}
	
	public void uninstallIIS(String iisPath, String platform,
							 boolean globalFactor, String jrunName) throws AdminException {
		setJcpPort(jrunName, "", 0);
		uninstallIIS(iisPath, getFilterExe(platform), 
					 getDeleteFilterFlag(platform), globalFactor);
    }
    
    /**
     * @param iisPath - Path of the IIS web server i.e c:\\inetpub\\scripts
     * 
     * @param filterExe - Name of the utility that allows you to uninstall filter
     * 
     * @param deleteFlag - Flag to pass to filterExe to delete the global filter
     * 
     * @param globalFactor - whether the global filter is removed as well
     */ 

	public void uninstallIIS(String iisPath, String filterExe, 
							 String deleteFlag, boolean globalFactor) 
							 throws AdminException {
		String fullPathDll = iisPath + File.separator + "jrun.dll";
		String fullPathIni = iisPath + File.separator + "jrun.ini";

		File dllPtr = new File(fullPathDll);
		try {
			// File.delete reports failure through its return value, not by throwing. A missing or
			// locked file is therefore silently left behind.
			dllPtr.delete();
		} catch (Exception e) {
			//pass
		}
		
		File iniPtr = new File(fullPathIni);
		try {
			iniPtr.delete();
		} catch (Exception e) {
			//pass
		}
		
		if (globalFactor) {
			
			Process p = null;
			Runtime currentRuntime = Runtime.getRuntime();
			
			try {
			   StringBuffer buf = new StringBuffer();
		       buf.append("\"" + filterExe + "\"");
		       buf.append(" ");
		       buf.append(deleteFlag);
		       p = currentRuntime.exec(buf.toString());
			   p.waitFor();	
			} catch (Exception jre) {
				throw new AdminException("Could not uninstall global filter");
			}
		}
	}
	
	
	
	private String getJRunDll(String platform) {
		
		String jrunroot = config.getJRunRoot();
		
		String fullPath =  jrunroot + File.separator + "connectors" +
						   File.separator + "isapi" + File.separator +
						   platform + File.separator + "jrun.dll";
		File temp = new File(fullPath);
		
		try {
			fullPath = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}

		return fullPath;
	}

	private String getJRunIni(String platform) {
		
		String jrunroot = config.getJRunRoot();
		
		String fullPath =  jrunroot + File.separator + "connectors" +
						   File.separator + "wsapi" + File.separator +
						   platform + File.separator + "jrun.ini";
		File temp = new File(fullPath);
		
		try {
			fullPath = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}

		return fullPath;
	}

	private String getFilterExe(String platform) {
		String jrunroot = config.getJRunRoot();

		String osName = System.getProperty("os.name");
		String fullPath = null;
		// Windows 95 and 98 use regset.exe. Every other OS uses metaset.exe. The flag methods
		// below make the same split.
		if (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0) {
			fullPath =  jrunroot + File.separator + "connectors" +
						File.separator + "isapi" + File.separator +
						platform + File.separator + "regset.exe";
		}
		else {
			fullPath =  jrunroot + File.separator + "connectors" +
						File.separator + "isapi" + File.separator +
						platform + File.separator + "metaset.exe";
		}

		File temp = new File(fullPath);
		
		try {
			fullPath = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}

		return fullPath;
	}

	private String getFilterFlag(String platform) {
		// The return value is discarded. The call only touches config.
		config.getJRunRoot();
		String fullPath = null;

		String osName = System.getProperty("os.name");
		if (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0) {
			fullPath =  "-i";
		}
		else {
			// On non-9x systems the flag carries a second argument, "/0". The delete flag uses the
			// same form.
			fullPath =  "-i /0";
		}

		return fullPath;
	}

	private String getDeleteFilterFlag(String platform) {
		config.getJRunRoot();
		String fullPath = null;

		String osName = System.getProperty("os.name");
		if (osName.indexOf("95") >= 0 || osName.indexOf("98") >= 0) {
			fullPath =  "-d";
		}
		else {
			fullPath =  "-d /0";
		}

		return fullPath;
	}

	/*
	 * The native library can be found in .../connectors/nsapi/platform/
	 * with the following naming for supporting operating systems
	 * Windows (jrun_nsapi30.dll), Unix (libjrun_nsapi30.so) 
	 * or NetWare (JRUNNS.nlm)
	 * 
	 * obj.conf can be found in .../server_root/config/obj.conf
	 * 
	 * nfsConnector can be NES_JAVA or NES_NATIVE
	 * 
	 * jrun.jar is always taken from the lib directory of the
	 * JRun installation
	 * 
	 * the rules file is the server's local.properties (mapping)
	 * 
	 * platform name of platform connector is installed for
	 * 
	 * jcpIp the ipaddress that the JRunServer binds to, 
	 * null or 'localhost'
	 * 
	 * jcpPort the port that the JRunServer will listen for 
	 * connectors native or java connectors
	 * 
	 * version the version of the Netscape server installed 
	 */
	public void installNFS(String jrunName, String serverRoot, 
						   String nfsConnector, String platform, 
						   String jcpIp, int jcpPort, String version)
						   throws AdminException {
		String jrunroot = config.getJRunRoot();
		if (platform.equals("netware") && jrunroot.charAt(1) == ':') {
			String tmp = "SYS";
			tmp += jrunroot.substring(1);
		}
		
		// The JCP port is committed before obj.conf is edited. A later failure leaves the port
		// set.
		setJcpPort(jrunName, jcpIp, jcpPort);
		// FastTrack differs from installNES only in how the library version is resolved
		// (getNfsLib). All paths are given forward slashes for obj.conf.
		installNES(jrunName, getNfsLib(nfsConnector, version, platform).replace('\\','/'), 
				   getObjConf(serverRoot).replace('\\','/'), nfsConnector, 
				   getJRunJarPath().replace('\\','/'), getRulesPath(jrunName).replace('\\','/'), 
				   platform, jcpIp, jcpPort, false, 300);
	}
	
	/*
	 * The native library can be found in .../connectors/nsapi/platform/
	 * with the following naming for supporting operating systems
	 * Windows (jrun_nsapi30.dll), Unix (libjrun_nsapi30.so) 
	 * or NetWare (JRUNNS.nlm)
	 * 
	 * obj.conf can be found in .../server_root/config/obj.conf
	 * 
	 * nesConnector can be NES_JAVA or NES_NATIVE
	 * 
	 * jrun.jar is always taken from the lib directory of the
	 * JRun installation
	 * 
	 * the rules file is the server's local.properties (mapping)
	 * 
	 * platform name of platform connector is installed for
	 * 
	 * jcpIp the ipaddress that the JRunServer binds to, 
	 * null or 'localhost'
	 * 
	 * jcpPort the port that the JRunServer will listen for 
	 * connectors native or java connectors
	 * 
	 * version the version of the Netscape server installed 
	 */
	public void installNES(String jrunName, String serverRoot, 
						   String nesConnector, String platform, 
						   String jcpIp, int jcpPort, String version)
						   throws AdminException {
		
		String jrunroot = config.getJRunRoot();
		if (platform.equals("netware") && jrunroot.charAt(1) == ':') {
			String tmp = "SYS";
			tmp += jrunroot.substring(1);
		}
		
		setJcpPort(jrunName, jcpIp, jcpPort);
		installNES(jrunName, getNesLib(nesConnector, version, platform).replace('\\','/'), 
				   getObjConf(serverRoot).replace('\\','/'), nesConnector, 
				   getJRunJarPath().replace('\\','/'), getRulesPath(jrunName).replace('\\','/'), 
				   platform, jcpIp, jcpPort, false, 300);
	}
	
	/*
	 * @param jvmName - name of Java Virtual Machine
	 * @param libPath - connector class name (Java) or path to the nsapi lib (native)
	 * @param configPath - path to obj.conf
	 * @param connector - NES_JAVA or NES_NATIVE
	 * @param jarPath - path to jrun.jar required by Java Connectors
	 * @param rulesPath - path to local.properties file to pass mapping
	 * @param host - ipaddress that JRun Server binds to
	 * @param port - port that JRun Server listens on for connectors
	 * @param verbose - does the server do logging for native connectors
	 * @param timeout - currently unused
	 */
	public void installNES(String jvmName, String libPath, 
		String configPath, String connector, String jarPath, 
		String rulesPath, String platform, String host, 
		int port, boolean verbose, int timeout) 
		throws AdminException {
	
		// The Java connector is registered as a java-run object in obj.conf. It also needs
		// jrun.jar on the server classpath.
		if (connector.equals(NES_JAVA)) { //java
			ObjConfFileEditor oEditor = new ObjConfFileEditor(configPath);
			try {
				oEditor.load();
			} catch (IOException fne) {
				throw new AdminException("Could not load obj.conf");
			}
			oEditor.setCommentNESObj(true);
			oEditor.putJRunObjectProperty("fn", "java-run");
			oEditor.putJRunObjectProperty("class", libPath);
			oEditor.putJRunObjectProperty("jrun.rootdir", config.getJRunRoot().replace('\\','/'));
			oEditor.putJRunObjectProperty("proxyhost",host);
			oEditor.putJRunObjectProperty("proxyport","" + port);
			oEditor.putJRunObjectProperty("jvmlist",jvmName);
		
			ClassPath classPath = oEditor.getClassPath();
		
			if (jarPath != null) {
				// A non-empty result from verifyPaths means jarPath failed verification, and the
				// install stops before anything is committed.
				if (classPath.verifyPaths(jarPath).length > 0)
					throw new AdminException("Classpath is invalid");
				else
					classPath.addPath(jarPath);
			}
		
			// getVersion() returning -1 means obj.conf has no Java setup. The Java connector
			// cannot work without it.
			if (oEditor.getVersion() == -1)
				throw new AdminException("Java is not configured on your server.");
			else if (!classPath.replacePathContaining("jrun.jar",jarPath)) {
				classPath.addPath(jarPath);
			}
		
			classPath.removePathContaining("servlet3_5.zip");
			// These URL patterns are routed to JRun.
			oEditor.putJRunNameTrans("/servlet/*");
			oEditor.putJRunNameTrans("*.jsp");
			oEditor.putJRunNameTrans("*.shtml");
		
			try {
				oEditor.commit();
			} catch (IOException e) {
				throw new AdminException("Could not commit data.");
			}
		} else if (connector.equals(NES_NATIVE)) { //native
			NativeObjConfFileEditor oEditor = 
				new NativeObjConfFileEditor(configPath);
			try {
				oEditor.load();
			} catch (IOException ioex) {
				throw new AdminException("Could not load obj.conf file");
			}
			try {
				OrderedProperties props = new OrderedProperties();
				props.put("jrun.rootdir", config.getJRunRoot().replace('\\','/'));
				props.put("jvmlist",jvmName);
				props.put("proxyport","" + port);
				props.put("verbose","" + verbose);
				props.put("proxyhost", host);
				props.put("rulespath",rulesPath);
				props.put("shlib", libPath);
				// These are the three entry points of the native library that obj.conf calls.
				props.put("funcs","jruninit,jrunfilter,jrunservice");
				oEditor.commit(props);
			} catch (IOException ioe) {
			    throw new AdminException("Could not commit settings to obj.conf file.");
			}
		} else { //unknown connector type
			throw new AdminException("Connector type not recognized");
		}
	}

	/*
	 * serverName JRun server whose JCP settings are reset
	 * serverRoot Netscape server root containing config/obj.conf
	 * connectorName constant NES_NATIVE or NES_JAVA
	 */
	public void uninstallNFS(String serverName, String serverRoot, 
						     String connectorName, String platform) 
						     throws AdminException {
		// FastTrack uses the same obj.conf layout, so uninstalling is identical to NES.
		uninstallNES(serverName, serverRoot, connectorName, platform);
	}
	/*
	 * serverName JRun server whose JCP settings are reset
	 * serverRoot Netscape server root containing config/obj.conf
	 * connectorName constant NES_NATIVE or NES_JAVA
	 */
	public void uninstallNES(String serverName, String serverRoot, 
		                     String connectorName, String platform) 
		                     throws AdminException {
	    // JCP is reset to the default port and an empty bind address before obj.conf is touched.
	    setJcpPort(serverName, "", 0);	                     	
		String nesConfigFile = getObjConf(serverRoot).replace('\\','/');
		if (connectorName.equals(NES_JAVA)) { //Java Connector
			ObjConfFileEditor editor = new ObjConfFileEditor(nesConfigFile);
			try {
				editor.load();
			} catch (IOException fne) {
				throw new AdminException("Could not load obj.conf");
			}
			// This is set the same way as during install, so remove() handles the same block.
			editor.setCommentNESObj(true);
			ClassPath classPath = editor.getClassPath();
			classPath.removePathContaining("jrun.jar");
			try {
				editor.remove();
			} catch (IOException e) {
				throw new AdminException("Could not remove JRun data.");
			}
		} else if (connectorName.equals(NES_NATIVE)) { //Native Connector
			NativeObjConfFileEditor editor = 
				new NativeObjConfFileEditor(nesConfigFile);
			try {
				editor.load();
			} catch (IOException ioex) {
				throw new AdminException("Could not load obj.conf file");
			}
			try {
				new OrderedProperties();
				editor.remove();
			} catch (IOException ioe) {
				throw new AdminException("Could not remove JRun settings from obj.conf file.");
			}
		} else { //unknown connector type
			throw new AdminException("Connector type not recognized");
		}

	}
	/*
	 * Returns the connector lib for the given Enterprise Server version
	 */
	private String getNesLib(String connector, String version, String platform) {
	  return 	getNsapiLib(connector, getVersion(NES, version), platform);
	}
	
	/*
	 * Returns the connector lib for the given FastTrack Server version
	 */
	private String getNfsLib(String connector, String version, String platform) {
	  return 	getNsapiLib(connector, getVersion(NFS, version), platform);
	}
		
    /*
	 * Returns the Java connector class name, or the full path of the
	 * native library whose name carries the version suffix
	 */
	private String getNsapiLib(String connector, String version, String platform) {
				
		String jrunroot = config.getJRunRoot();
		
	
		// The Java connector is named by class, not by file, so no path or version applies.
		if (connector.equals(NES_JAVA)) {
			return "cydarex.jrun.connector.JRunConnector";
		} else if (connector.equals(NES_NATIVE)) {
			String ld_path = "";
			
			// The separator is checked first, so the netware branch is reached only when the
			// separator is neither '/' nor '\\'.
			if (File.separatorChar == '/') {
				// For example, version "35" gives "libjrun_nsapi35.so". An unknown version gives
				// "" and yields "libjrun_nsapi.so".
				ld_path = "libjrun_nsapi" + version + ".so";		  
			} else if (File.separatorChar == '\\') {
				ld_path = "jrun_nsapi" + version + ".dll";
			} else if (platform.equals("netware")) {
				ld_path = "JRUNNS.nlm";
			} else {
				return null;
			}
	       	
			String fullPath =  jrunroot + File.separator + "connectors" +
							   File.separator + "nsapi" + File.separator +
							   platform + File.separator + ld_path;

			File temp = new File(fullPath);
			try {
				fullPath = temp.getCanonicalPath();
			}
			catch (Exception e) {
			}
			return fullPath;
		} else {
			return null;
		}
	}
	
	/*
	 * obj.conf is located in the config directory of the server root
	 */
	private String getObjConf(String serverRoot) {
		
		String fullPath = serverRoot + File.separator + "config" +
							   File.separator + "obj.conf";

		File temp = new File(fullPath);
		try {
			fullPath = temp.getCanonicalPath();
		}
		catch (Exception e) {
		}
		return fullPath;
	}
	
	/*
	 * jrun.jar always goes in the installation directory 
	 * JRUN_HOME/lib and does not differ version. 
	 */
	private String getJRunJarPath() {
	  String jrunRoot = config.getJRunRoot();
	  String fullPath = jrunRoot + File.separator + "lib" + 
	  				   File.separator + "jrun.jar";
	  
	  File temp = new File(fullPath);
	  try {
		fullPath = temp.getCanonicalPath();
	  } catch (Exception e) {
	  }
	  return fullPath;
	}

/*** WEBSITE ****/

	/*
	 * The WebSite connector is configured through the jrun.ini
	 * file in connectors/wsapi/intel-win.
	 */
	public void installWS(String jvm, String hostname, int port) throws AdminException {
		config.getJRunRoot();
		setJcpPort(jvm, hostname, port);		
		installWS(jvm, getJRunIni("intel-win"), getRulesPath(jvm), 
				   hostname, port, 300, false);
	}
	
	public void installWS(String jvmName, String iniName, String rulesPath, 
						  String ip, int port, int timeout, boolean verbose) 
						  throws AdminException {
		
		// A .bak copy is attempted before the rewrite. A failed copy does not stop the install.
		String backupFile = iniName + ".bak";
		
		PrintWriter writer = null;
		try {
			
			try {
			   Utils.copyFile(iniName, backupFile);
			} catch (Exception e) {
			   // pass
			}
			OrderedProperties props = new OrderedProperties();
			BufferedReader reader = null;
			String jvmList = null;
			try {
				reader = new BufferedReader(new FileReader(iniName));
				props.load(reader);
				jvmList = props.getProperty("jvmlist");
				if (jvmList == null) {
					jvmList = jvmName;
				} else {
					jvmList += "," + jvmName;
				}
			} catch (Exception e) {
				jvmList = jvmName;
			} finally { 
			    try {
			    	reader.close();
			    } catch (Exception e) {
			    }
			}

			// As with IIS, jrun.ini is rewritten with only these keys.
			writer = new PrintWriter(new BufferedWriter(new FileWriter(iniName)));
			writer.println("jrun.rootdir=" + config.getJRunRoot().replace('\\','/'));
			writer.println("jvmlist=" + jvmList);
			writer.println("verbose=" + verbose);
			writer.println("proxyhost=" + ip);
			writer.println("proxyport=" + port);
			writer.println("errorurl=");
		} catch (Exception e) {
			throw new AdminException("Error modifying jrun.ini");
		} finally {
			try {
			   writer.close();
			} catch (Exception e) {
			   // pass
			}
		}
	}

	public void uninstallWS(String jrunName) throws AdminException {		
		setJcpPort(jrunName, "", 0);
		config.getJRunRoot();
		uninstallWS(jrunName, getJRunIni("intel-win"));
	}	

	public void uninstallWS(String connectorName, String destinationPath) 
	   throws AdminException {
	}
/*** ZEUS ****/

	/** 
	 * write Properties to the correct location in the property file
	 */
	public void installZeus(String jrunName, int port) throws AdminException {
		try {
			PropertyManager pm = config.getPropertyManager();
			String services = pm.getPropertyValue(jrunName, "servlet.services");
			// Install is refused unless servlet.allservices lists zeus.
			if (pm.getPropertyValue(jrunName, "servlet.allservices").indexOf("zeus") == -1) {
				throw new AdminException("Zeus service not available");
			}	
			// Everything below runs only when zeus is not yet an active service. A second install
			// is a no-op and does not change the port.
			if (services == null || services.indexOf("zeus") == -1) {
				if (services == null) {
					pm.setPropertyValue(jrunName, "servlet.services",
										"zeus");
				} else if (services.indexOf("zeus") == -1) {
					pm.setPropertyValue(jrunName, "servlet.services",
										services + "," + "zeus");
				} 
				// The comment header is passed as an extra leading argument, so that "# Zeus
				// Service" lands on its own line above zeus.class.
				pm.setPropertyValue(jrunName, "# Zeus Service" +
				                    System.getProperty("line.separator"), 
									"zeus.class", "{default}");
				pm.setPropertyValue(jrunName, "zeus.description", "{default}");
				pm.setPropertyValue(jrunName, "zeus.endpoint.main.class",
									"{default}");
				pm.setPropertyValue(jrunName, "zeus.endpoint.main.interface",
									"{default}");
				pm.setPropertyValue(jrunName, 
									"zeus.endpoint.main.bindaddress",
									"{default}");
				pm.setPropertyValue(jrunName, "zeus.endpoint.main.port", 
									"" + port);
				pm.setPropertyValue(jrunName, "zeus.endpoint.main.timeout", 
									"{default}");
				pm.setPropertyValue(jrunName, 
									"zeus.endpoint.main.min.threads", 
									"{default}");
				pm.setPropertyValue(jrunName, 
									"zeus.endpoint.main.active.threads", 
									"{default}");
				pm.setPropertyValue(jrunName, 
									"zeus.endpoint.main.max.threads", 
									"{default}");
				pm.setPropertyValue(jrunName, 
									"zeus.endpoint.main.monitor", 
									"{default}");
				pm.commit();
			}								
		} catch (Exception e) {
			throw new AdminException("Can not install Zeus service");
		}
	}

	/**
	 * remove Zeus properties from the proper server 
	 */
	public void uninstallZeus(String jrunName) throws AdminException {
		try {
			PropertyManager pm = config.getPropertyManager();
			String services = pm.getPropertyValue(jrunName, "servlet.services");
			// Nothing is changed when zeus is not listed.
			if (services == null || services.indexOf("zeus") == -1)
				return;
			StringTokenizer tokenizer = new StringTokenizer(services, ",");
			StringBuffer buffer = new StringBuffer();
			boolean first = true;
			// This rebuilds the list without zeus. For example, "jcp,zeus,web" gives "jcp,web".
			// Only an exact "zeus" token is dropped.
			while(tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				if (!token.equals("zeus")) {
					if (!first)
						buffer.append(",");
					buffer.append(token);
					first = false;
				}
			}
			pm.setPropertyValue(jrunName, "servlet.services", buffer.toString());
			pm.removePropertyValue(jrunName, "zeus.class");
			pm.removePropertyValue(jrunName, "zeus.description");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.class");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.interface");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.bindaddress");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.port");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.timeout");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.min.threads");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.active.threads");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.max.threads");
			pm.removePropertyValue(jrunName, "zeus.endpoint.main.monitor");	
			// One commit covers the list update and all removals. Any exception discards the
			// detail and reports a single generic failure.
			pm.commit(); 									
		} catch (Exception e) {
			throw new AdminException("Can not uninstall Zeus service");
		}
	
	}
}
