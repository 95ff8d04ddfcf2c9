/*
 * Runs the NFS install with values that earlier steps left in the shared hash: server name, config
 * directory, NFS type, platform, proxy host and port, and version. It shows its parent's prompt
 * text unchanged and skips the install when choice is 2.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class NFSInstallerPrompter extends InstallerPrompter {

    public NFSInstallerPrompter(Configuration c, Hashtable h) {
        super(c,h);
    }
 
    public String getDisplay() throws Exception
    {
        String message = super.getDisplay();
        return "" + message;
    }

    public void setData() {
    
        if (choice == 2) return;

        try {
            // The proxy port is passed as the Integer object from the hash, not unboxed.
            installer.installNFS(
                (String) hash.get("jrun.server.name"),    // server name
                (String) hash.get("nfs.confdir"),         // NFS config dir
                (String) hash.get("nfs.type"),            // NFS type
                (String) hash.get("webserver.platform"),
                (String) hash.get("proxy.host"),          // proxy name
                ((Integer) hash.get("proxy.port")),       // proxy port
                (String) hash.get("webserver.version")
            );
        } catch (Exception ex) {
            // A failure is only printed to standard output, and setData returns normally.
            System.out.println(ex.getMessage());
        }

    }
}
