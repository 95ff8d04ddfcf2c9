/*
 * Global filter prompt step that behaves exactly as IISGlobalFilterPrompter, adding no members.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class PWSGlobalFilterPrompter extends IISGlobalFilterPrompter {
    public PWSGlobalFilterPrompter(Configuration config, Hashtable hash) {
        super(config, hash);
    }
}
