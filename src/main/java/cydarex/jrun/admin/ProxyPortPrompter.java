/*
 * A Step that asks for the proxy port with a default of 8081; validateData parses the input into
 * port, and setData stores that number under proxy.port, so setData relies on a successful
 * validateData first.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.RB;

import java.util.Hashtable;

/**
 * Prompts the user for a proxy port number.
 */
class ProxyPortPrompter extends Step {
  private int port;

  public ProxyPortPrompter(Configuration config, Hashtable hash) {
    super(config, hash);
  }

  public String getDefault() {
    return "8081";
  }

  public String getDisplay() throws Exception {
    return RB.getString(this, "ProxyPortPrompter.Display", getDefault());
  }

  public String getErrorMessage() {
    return RB.getString(this, "ProxyPortPrompter.InputError1");
  }

  /**
   * Only integer syntax is checked: -5 or 99999 pass, while 80a fails.
   */
  public boolean validateData() {
    try {
      port = Integer.parseInt(input);
      return true;
    }
    catch(Exception e) {
      return false;
    }
  }

  public void setData() {
    hash.put("proxy.port", new Integer(port));
  }
}
