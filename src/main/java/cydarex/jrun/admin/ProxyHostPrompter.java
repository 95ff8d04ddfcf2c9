/*
 * A single Step that asks for the proxy host, offers the loopback address as the default, and
 * stores the raw input under proxy.host.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

/**
 * Prompts the user for a proxy host.
 */
class ProxyHostPrompter extends Step {
  public ProxyHostPrompter(Configuration config, Hashtable hash) {
    super(config, hash);
  }

  public String getDefault() {
    return "127.0.0.1";
  }

  public String getDisplay() throws Exception {
    return RB.getString(this, "ProxyHostPrompter.Display", getDefault());
  }

  public String getErrorMessage() {
    return RB.getString(this, "ProxyHostPrompter.InputError1");
  }

  /**
   * Any text passes, including an empty string, so no format check is made on the host.
   */
  public boolean validateData() {
    // any input is accepted here
    return true;
  }

  public void setData() {
    hash.put("proxy.host", input);
  }
}
