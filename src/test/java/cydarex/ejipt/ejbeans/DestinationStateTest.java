package cydarex.ejipt.ejbeans;

import static org.junit.Assert.*;

import cydarex.ejipt._jms._Destination;
import cydarex.ejipt._jms._Filter;
import cydarex.ejipt._jms._TextMessage;

import java.lang.reflect.Constructor;

import javax.jms.Message;
import javax.jms.TextMessage;

import org.junit.Test;

/**
 * The message store of queues and topics: by priority, from 9 down, and in the order of arrival
 * within one; expired messages dropped; a removal undone by rollback; the oldest of the lowest
 * priority evicted at capacity.
 */
public class DestinationStateTest {

    /**
     * Long.MAX_VALUE as the expiration time, so these messages never expire during the test.
     */
    private static final long NEVER = Long.MAX_VALUE;

    private static void add(_DestinationState s, String text, int priority, long expiration) throws Exception {
        _TextMessage m = new _TextMessage(text);
        // The message id is read back from the destination a message carries, so each message is
        // given one before _add.
        m.setJMSDestination(new _Destination._Queue("q")._copy());
        s._add(m, priority, expiration);
    }

    private static _Filter all() throws Exception {
        // The filter's constructor is reached by reflection, setAccessible lifting the access
        // check. No selector is given, so every message on queue q is meant to pass.
        Constructor c = _Filter.class.getDeclaredConstructor(_Destination.class, String.class, boolean.class, Integer.class,
                                                               Class.forName("cydarex.ejipt._jms._Consumer"));
        c.setAccessible(true);
        return (_Filter) c.newInstance(new _Destination._Queue("q"), null, Boolean.FALSE, null, null);
    }

    /** Takes every message in one transaction, committed or rolled back. */
    private static String takeAll(_DestinationState s, boolean commit) throws Exception {
        StringBuilder sb = new StringBuilder();
        // The removals below belong to this transaction; commit keeps them removed, rollback puts
        // them back.
        s.start(null, 0);
        Message m;
        // A fresh lastSeen array on each call, so no message is skipped as already seen.
        while ((m = s._remove(all(), new int[10])) != null) {
            sb.append(((TextMessage) m).getText()).append(' ');
        }
        if (commit) {
            s.commit(null, true);
        } else {
            s.rollback(null);
        }
        return sb.toString().trim();
    }

    @Test
    public void priorityOrder() throws Exception {
        // With capacity 0, none of the six live messages is evicted here.
        _DestinationState s = new _DestinationState(0);
        add(s, "a4", 4, NEVER);
        add(s, "b9", 9, NEVER);
        // Already expired, so it is dropped and never appears in the results.
        add(s, "gone", 7, System.currentTimeMillis() - 1);
        add(s, "c4", 4, NEVER);
        add(s, "d0", 0, NEVER);
        // Priorities outside 0..9 rank as the nearest bound: 12 comes after b9 by arrival, and -2
        // comes after d0.
        add(s, "e12", 12, NEVER);
        add(s, "f-2", -2, NEVER);
        assertEquals("b9 e12 a4 c4 d0 f-2", takeAll(s, false));
        // rolled back, they are all there again, in the same order
        assertEquals("b9 e12 a4 c4 d0 f-2", takeAll(s, true));
        assertEquals("", takeAll(s, true));

        // reading after lastSeen leaves the messages in place
        add(s, "x5", 5, NEVER);
        add(s, "y5", 5, NEVER);
        int[] lastSeen = new int[10];
        // Reads without removing; recording the id in lastSeen makes the next read skip x5.
        Message m = s._get(all(), lastSeen, false);
        assertEquals("x5", ((TextMessage) m).getText());
        int id = ((_Destination) m.getJMSDestination())._getMessageId();
        lastSeen[id & 0xF] = id;
        assertEquals("y5", ((TextMessage) s._get(all(), lastSeen, false)).getText());
        // Removal by id, outside any takeAll transaction.
        s._remove(new int[] {id});
        assertEquals("y5", takeAll(s, true));

        // At capacity 2, adding p3 evicts old1, the oldest message of the lowest priority.
        _DestinationState small = new _DestinationState(2);
        add(small, "old1", 1, NEVER);
        add(small, "p5", 5, NEVER);
        add(small, "p3", 3, NEVER);
        assertEquals("p5 p3", takeAll(small, true));
    }
}
