package cydarex.taglib;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The rows of one result set of an SQL tag, read into memory. The result sets of one statement
 * are linked in order; the tag stores the first.
 */
public class QueryTable {

    protected String[] columns = new String[0];
    protected Vector rows = new Vector();
    private QueryTable previous;
    private QueryTable next;

    /** Reads the column names and every row of r, and closes it. */
    public void populate(ResultSet r) throws SQLException {
        // The finally closes r on every path, including when reading fails.
        try {
            ResultSetMetaData md = r.getMetaData();
            columns = new String[md.getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                // JDBC columns count from 1, and the array counts from 0.
                columns[i] = md.getColumnLabel(i + 1);
            }
            // Old rows go, so populating again replaces the contents.
            rows.removeAllElements();
            while (r.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = r.getObject(i + 1);
                }
                rows.addElement(row);
            }
        } finally {
            r.close();
        }
    }

    public void setPreviousTable(QueryTable t) {
        previous = t;
    }

    public void setNextTable(QueryTable t) {
        next = t;
    }

    /** The table of the statement's next result set, or null. */
    public QueryTable getNextTable() {
        return next;
    }

    /** The table of the statement's first result set. */
    public QueryTable firstTable() {
        QueryTable t = this;
        // Walks the previous links back to the head, from whichever table it starts.
        while (t.previous != null) {
            t = t.previous;
        }
        return t;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.length;
    }

    /** The label of a column, from 0. */
    public String getColumnName(int column) {
        return columns[column];
    }

    /** The value in a row and column, both from 0. */
    public Object getValue(int row, int column) {
        // A row or column out of range throws ArrayIndexOutOfBoundsException.
        return ((Object[]) rows.elementAt(row))[column];
    }

    /** The value in a row (from 0) of the column of that label, in any case. */
    public Object getValue(int row, String column) {
        for (int i = 0; i < columns.length; i++) {
            // When labels repeat or differ only in case, the first match wins.
            if (columns[i].equalsIgnoreCase(column)) {
                return getValue(row, i);
            }
        }
        throw new IllegalArgumentException("no column " + column);
    }
}
