/*
 * Groups the host prompt and then the port prompt, which share one hash so both answers land in
 * the same table.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class ProxyPrompter extends StepGroup {
  public ProxyPrompter(Configuration config, Hashtable hash) {
    super(config, hash);
    prompters.addElement(new ProxyHostPrompter(config, hash));
    prompters.addElement(new ProxyPortPrompter(config, hash));
  }
}
