package cydarex.taglib;

/**
 * A SELECT read by SqlSelectParser: the fields to take from each message, the queue it reads
 * from, and the message selector of its WHERE clause (a String, or null without one).
 */
public class SelectStmt {

    /**
     * Field names in written order, with "*" kept as is.
     */
    public String[] columns;
    public String table;
    /**
     * Typed Object, but only a String or null is stored.
     */
    public Object where;
}
