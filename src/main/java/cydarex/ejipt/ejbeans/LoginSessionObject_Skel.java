/*
 * Empty skeleton class that takes all its behaviour from _CallableSkel.
 */
package cydarex.ejipt.ejbeans;

public final class LoginSessionObject_Skel extends cydarex.ejipt._CallableSkel
{

}
