/*
 * Empty subclass of _CallableSkel; all behavior comes from that superclass.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableSkel;

public final class UserHomeObject_Skel extends _CallableSkel
{
}
