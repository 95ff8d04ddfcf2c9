/*
 * Abstract base for installers that report the web servers, versions and platforms they support,
 * keyed by web server ID, and that hold a Configuration set by subclasses.
 */
package cydarex.jrun.admin;

public abstract class Installer {
    
    private Configuration config = null;
    
    protected Installer () { }
    
    protected void setConfiguration (Configuration config) {
        this.config = config;
    }
    
    public abstract String[] getSupportedWebServers ();
    
    // display friendly web server name
    public abstract String getWebServerName (String webServerID);
    
    public abstract String[] getSupportedVersion (String webServerID);
    
    public abstract String[] getSupportedPlatform (String webServerID);
    
}
