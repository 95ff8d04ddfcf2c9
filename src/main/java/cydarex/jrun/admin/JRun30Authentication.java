/*
 * Authentication subclass that adds nothing of its own.
 */
package cydarex.jrun.admin;

public class JRun30Authentication extends Authentication {
}
