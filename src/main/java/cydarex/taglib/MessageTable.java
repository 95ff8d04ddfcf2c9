package cydarex.taglib;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.QueueReceiver;
import javax.jms.TextMessage;

/**
 * The messages a GetMsg tag received, one row each, with the fields its SELECT named: a header
 * field (JMSMessageID, JMSPriority, JMSTimestamp, JMSCorrelationID, JMSType, JMSDeliveryMode,
 * JMSExpiration, JMSRedelivered, JMSDestination, JMSReplyTo), else a property, else an item of a
 * map message, else "body" for the text of a text message or the object of an object message;
 * null where a message has none. "*" stands for the properties the messages have.
 */
public class MessageTable extends QueryTable {

    /** Receives every message the receiver has now and reads the fields of each. */
    public void populate(String[] fields, QueueReceiver r) throws JMSException {
        // Drains the queue without blocking. receiveNoWait gives null as soon as no message is
        // ready, so an empty queue yields a table with its columns but no rows.
        Vector messages = new Vector();
        Message m;
        while ((m = r.receiveNoWait()) != null) {
            messages.addElement(m);
        }
        Vector names = new Vector();
        for (int i = 0; i < fields.length; i++) {
            // "*" expands to the property names of the received messages, each once, in the order
            // first seen. With no messages it adds no columns.
            if (fields[i].equals("*")) {
                for (int j = 0; j < messages.size(); j++) {
                    for (Enumeration e = ((Message) messages.elementAt(j)).getPropertyNames(); e.hasMoreElements(); ) {
                        Object name = e.nextElement();
                        if (!names.contains(name)) {
                            names.addElement(name);
                        }
                    }
                }
            } else {
                // Other names are kept as written, so a name given twice becomes two columns.
                names.addElement(fields[i]);
            }
        }
        columns = new String[names.size()];
        names.copyInto(columns);
        // Earlier rows are dropped, so a second populate replaces the table rather than extending
        // it.
        rows.removeAllElements();
        for (int i = 0; i < messages.size(); i++) {
            Object[] row = new Object[columns.length];
            for (int j = 0; j < row.length; j++) {
                row[j] = field((Message) messages.elementAt(i), columns[j]);
            }
            rows.addElement(row);
        }
    }

    /**
     * Header names are tested first, so a property or map item with a header's name is never read.
     * "body" gives the text or object only when no property or map item is itself named "body".
     */
    private static Object field(Message m, String name) throws JMSException {
        if (name.equals("JMSMessageID")) return m.getJMSMessageID();
        if (name.equals("JMSPriority")) return new Integer(m.getJMSPriority());
        if (name.equals("JMSTimestamp")) return new Long(m.getJMSTimestamp());
        if (name.equals("JMSCorrelationID")) return m.getJMSCorrelationID();
        if (name.equals("JMSType")) return m.getJMSType();
        if (name.equals("JMSDeliveryMode")) {
            // Every mode other than PERSISTENT reads as "NON_PERSISTENT".
            return m.getJMSDeliveryMode() == DeliveryMode.PERSISTENT ? "PERSISTENT" : "NON_PERSISTENT";
        }
        if (name.equals("JMSExpiration")) return new Long(m.getJMSExpiration());
        if (name.equals("JMSRedelivered")) return Boolean.valueOf(m.getJMSRedelivered());
        if (name.equals("JMSDestination")) return m.getJMSDestination();
        if (name.equals("JMSReplyTo")) return m.getJMSReplyTo();
        if (m.propertyExists(name)) return m.getObjectProperty(name);
        if (m instanceof MapMessage && ((MapMessage) m).itemExists(name)) return ((MapMessage) m).getObject(name);
        if (name.equals("body") && m instanceof TextMessage) return ((TextMessage) m).getText();
        if (name.equals("body") && m instanceof ObjectMessage) return ((ObjectMessage) m).getObject();
        return null;
    }
}
