/*
 * Installer prompt step that behaves exactly as IISInstallerPrompter, adding no members.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class PWSInstallerPrompter extends IISInstallerPrompter {
    public PWSInstallerPrompter(Configuration config, Hashtable hash) {
        super(config, hash);
    }
}
