/*
 * Builds one text message with fixed properties and headers and runs each selector string through
 * a new _Filter on queue "q". One list must select it, one must not, and one must throw
 * InvalidSelectorException.
 */
package cydarex.ejipt._jms;

import static org.junit.Assert.*;

import javax.jms.DeliveryMode;
import javax.jms.InvalidSelectorException;

import org.junit.Test;

/** The message selectors of consumers: what they select, and what is no selector. */
public class FilterTest {

    /**
     * Values used by the selectors: n 5, price 2.5, kind "odd", name "a_b%c", flag true, priority
     * 6, type "order", persistent delivery.
     */
    private static boolean selects(String selector) throws Exception {
        _TextMessage m = new _TextMessage("body");
        m.setIntProperty("n", 5);
        m.setDoubleProperty("price", 2.5);
        m.setStringProperty("kind", "odd");
        m.setStringProperty("name", "a_b%c");
        m.setBooleanProperty("flag", true);
        m.setJMSPriority(6);
        m.setJMSType("order");
        m.setJMSDeliveryMode(DeliveryMode.PERSISTENT);
        return new _Filter(new _Destination._Queue("q"), selector, false, null, null)._isMatching(m);
    }

    @Test
    public void selectors() throws Exception {
        // "n / 2 = 2" holds only if 5 / 2 gives 2. The escaped LIKE matches the literal a_b% and
        // then one character, here c; a null or blank selector selects everything.
        String[] selected = {
            null, " ", "n = 5", "n = 5.0", "n / 2 = 2", "n * 2 + 1 = 11", "-n < 0", "price > 2.4E0 AND price < 3",
            "n = 0x5", "n between 1 and 5", "n NOT BETWEEN 1 AND 4", "kind IN ('odd', 'even')", "kind NOT IN ('even')",
            "name LIKE 'a_b%'", "name LIKE 'a\\_b\\%_' ESCAPE '\\'", "missing IS NULL", "kind IS NOT NULL",
            "missing = 1 OR n = 5", "flag", "flag = TRUE AND NOT (kind = 'even')",
            "JMSPriority = 6 AND JMSType = 'order' AND JMSDeliveryMode = 'PERSISTENT'", "kind = 'it''s' OR n <> 4",
        };
        for (int i = 0; i < selected.length; i++) {
            assertTrue(selected[i], selects(selected[i]));
        }
        // unknown (a missing property) is not true, nor is its negation; unlike types are unequal
        String[] notSelected = {
            "n = 4", "name LIKE 'a\\_b\\%' ESCAPE '\\'", "kind LIKE 'o_'", "missing = 1", "NOT (missing = 1)",
            "missing = 1 AND n = 5", "missing IN ('x')", "kind = 5", "kind > 'a'", "n BETWEEN 6 AND 9", "flag = FALSE",
        };
        for (int i = 0; i < notSelected.length; i++) {
            assertFalse(notSelected[i], selects(notSelected[i]));
        }
        // Rejected forms include a non-boolean whole expression (n + 1), a literal on the left of
        // IS NULL or IN, an empty IN list, LIKE with a number, and an ESCAPE of two characters.
        String[] invalid = {"n =", "n = 5)", "(n = 5", "kind = 'x", "kind LIKE 5", "n + 1", "5 IS NULL", "'a' IN ('a')",
                            "kind IN ()", "NOT", "n = 5 AND 3", "n == 5", "name LIKE 'x' ESCAPE 'ab'", "n NOT = 5"};
        for (int i = 0; i < invalid.length; i++) {
            try {
                selects(invalid[i]);
                fail(invalid[i]);
            } catch (InvalidSelectorException e) {
                // no selector
            }
        }
    }
}
