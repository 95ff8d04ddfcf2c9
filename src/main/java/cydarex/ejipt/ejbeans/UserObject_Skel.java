/*
 * Empty subclass of _CallableSkel, inheriting all of its behavior.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableSkel;

public final class UserObject_Skel extends _CallableSkel
{
}
