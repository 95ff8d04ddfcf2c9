/*
 * Runs the NES install with values that earlier steps left in the shared hash: server name, config
 * directory, NES type, platform, proxy host and port, and version. It shows its parent's prompt
 * text unchanged and skips the install when choice is 2.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class NESInstallerPrompter extends InstallerPrompter {

    public NESInstallerPrompter(Configuration c, Hashtable h) {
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
            // A missing or non-Integer proxy.port throws inside this try and is reported like an
            // install failure.
            installer.installNES(
                (String) hash.get("jrun.server.name"),    // server name
                (String) hash.get("nes.confdir"),         // NES config dir
                (String) hash.get("nes.type"),            // NES type
                (String) hash.get("webserver.platform"),
                (String) hash.get("proxy.host"),          // proxy name
                ((Integer) hash.get("proxy.port")).intValue(), // proxy port
                (String) hash.get("webserver.version")
            );
        } catch (Exception ex) {
            // A failure is only printed to standard output, and setData returns normally.
            System.out.println(ex.getMessage());
        }

    }
}
