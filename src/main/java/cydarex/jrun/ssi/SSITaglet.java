package cydarex.jrun.ssi;

/**
 * Superclass of the taglets an application registers for its server-side
 * include pages (<code>&lt;name&gt;.SSITaglet=&lt;class&gt;</code> in its
 * WEB-INF/webapp.properties).  A taglet needs a public no-argument constructor;
 * one instance serves every request.
 */
public abstract class SSITaglet extends Tagable
{
}
