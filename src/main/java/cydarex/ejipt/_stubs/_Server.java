/*
 * Final subclass of cydarex.ejipt.tools.Server that adds no members of its own.
 */
package cydarex.ejipt._stubs;

public final class _Server extends cydarex.ejipt.tools.Server {
}
