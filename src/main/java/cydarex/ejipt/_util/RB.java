package cydarex.ejipt._util;

/**
 * The ejipt name of the message look-up; cydarex.jrun.util.RB does the work.
 */
public class RB extends cydarex.jrun.util.RB {

    /**
     * This only passes the base name on; the superclass does every look-up.
     */
    public RB(String base) {
        super(base);
    }
}
