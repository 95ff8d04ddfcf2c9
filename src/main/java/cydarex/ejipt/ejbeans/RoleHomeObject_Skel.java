/*
 * Empty skeleton class for the role home; its behaviour comes from _CallableSkel.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableSkel;

public final class RoleHomeObject_Skel extends _CallableSkel {
}
