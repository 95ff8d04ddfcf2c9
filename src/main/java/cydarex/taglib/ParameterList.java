package cydarex.taglib;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * The parameters of an SQL tag's statement, bound to its '?' by position (from 1).
 */
public class ParameterList {

    /** The direction of an input parameter, the only one bound. */
    public static final int IN = 1;

    /** Values by position - 1; null where no parameter is set. */
    private Vector values = new Vector();

    public void clear() {
        values.removeAllElements();
    }

    /** Sets the value of the parameter at position (from 1); direction must be IN. */
    public void setInParam(Object value, int position, int direction) {
        if (direction != IN) {
            throw new IllegalArgumentException("only input parameters are supported");
        }
        if (position < 1) {
            throw new IllegalArgumentException("parameter position " + position);
        }
        // Unset positions below the one given are filled with null, so parameters can be set in
        // any order. Setting 3 first gives null, null, value.
        if (values.size() < position) {
            values.setSize(position);
        }
        // The value is wrapped in a one-element array so that a null value counts as set, unlike
        // an empty position.
        values.setElementAt(new Object[] {value}, position - 1);
    }

    /** Binds the parameters to a prepared statement. */
    public void setStatement(Statement stmt) throws SQLException {
        // stmt must be a PreparedStatement, or the cast throws ClassCastException.
        PreparedStatement ps = (PreparedStatement) stmt;
        for (int i = 0; i < values.size(); i++) {
            Object[] v = (Object[]) values.elementAt(i);
            // Every position up to the highest one set needs a value. A gap fails the whole bind.
            if (v == null) {
                throw new SQLException("no value for parameter " + (i + 1));
            }
            ps.setObject(i + 1, v[0]);
        }
    }
}
