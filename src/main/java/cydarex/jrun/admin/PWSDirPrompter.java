/*
 * Directory prompt step that behaves exactly as IISDirPrompter, adding no members.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class PWSDirPrompter extends IISDirPrompter {
    public PWSDirPrompter(Configuration config, Hashtable hash) {
        super(config, hash);
    }
}
