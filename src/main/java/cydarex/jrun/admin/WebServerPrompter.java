/*
 * Groups three prompts run in order (server type, version, platform), so the version step finds
 * the server code already stored.
 */
package cydarex.jrun.admin;

import java.util.Hashtable;

class WebServerPrompter extends StepGroup
{
    public WebServerPrompter(Configuration config, Hashtable hash)
    {
	super(config, hash);
	prompters.addElement(new ServerTypePrompter(config, hash));
	prompters.addElement(new ServerVersionPrompter(config, hash));
	prompters.addElement(new ServerPlatformPrompter(config, hash));
    }
}
