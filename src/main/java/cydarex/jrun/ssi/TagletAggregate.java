package cydarex.jrun.ssi;

import java.util.Vector;

/**
 * A source of internal and user taglets.
 */
public interface TagletAggregate
{
  /**
   * The internal and the user taglets together.
   */
  public Vector getAllTaglets();
  public Vector getInternalTaglets();
  public Vector getUserTaglets();
}
