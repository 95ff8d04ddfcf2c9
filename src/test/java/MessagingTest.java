/*
 * Starts one server from a temporary copy of the install, after writing into its default
 * application a servlet mapping and three plain-text JSP pages and giving the server a free
 * ejipt.homePort. Each test then drives JMS work over HTTP, either through the Jobs servlet or
 * through pages that use the getmsg tag, and compares the returned text line by line. The server
 * and its queues live for the whole class, so the stock job's messages reach the getmsg pages
 * through the server's "stock" queue. The remote test runs Client in a separate JVM, which reaches
 * the same server through the RMI registry at homePort.
 */
import static org.junit.Assert.*;

import cydarex.ejipt._jms._ConnectionFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The message service of the default server of a copy of install/, started in this JVM: the jobs
 * run in a servlet of the server's application (Jobs) and in a page with the GetMsg tag, and as a
 * client program in another VM (Client), which reaches the server over RMI and gets topic
 * messages by multicast on the loopback interface.
 */
public class MessagingTest {

    /**
     * Shared by every test: created and started once in startServer and deleted in stopServer.
     */
    private static TestInstall install;
    private static JRun server;
    /**
     * Kept so the client process can be told where the server's RMI registry listens.
     */
    private static int homePort;

    @BeforeClass
    public static void startServer() throws Exception {
        install = new TestInstall();
        Path app = install.root.resolve("default/default-app");
        // Maps /jobs to the nested servlet by its binary name (MessagingTest$Jobs), so the server
        // loads it from the test class path.
        Files.writeString(app.resolve("WEB-INF/web.xml"), "<?xml version=\"1.0\"?>\n<web-app>\n"
            + "<servlet><servlet-name>jobs</servlet-name><servlet-class>" + Jobs.class.getName() + "</servlet-class></servlet>\n"
            + "<servlet-mapping><servlet-name>jobs</servlet-name><url-pattern>/jobs</url-pattern></servlet-mapping>\n"
            + "</web-app>\n");
        // The query reads queue "stock", which the stock job fills with qty 10, 20 and 30; only
        // book2 and book3 pass qty > 10, and the expected order book3 then book2 follows their
        // priorities 3 and 2. Columns are read by name and by index, where index 1 is qty.
        Files.writeString(app.resolve("stock.jsp"),
            "<%@ page contentType=\"text/plain\" import=\"cydarex.taglib.MessageTable\" %>"
            + "<%@ taglib uri=\"urn:cydarex-taglib\" prefix=\"t\" %>"
            + "<t:getmsg id=\"rows\" msgsrc=\"QueueConnectionFactory\">SELECT item, qty, JMSPriority FROM stock WHERE qty > 10</t:getmsg><%"
            + " MessageTable t = (MessageTable) pageContext.getAttribute(\"rows\");"
            + " for (int i = 0; i < t.getRowCount(); i++) {"
            + " out.print(t.getValue(i, \"item\") + \" \" + t.getValue(i, 1) + \" \" + t.getValue(i, \"JMSPriority\") + \"\\n\"); } %>");
        // The fail parameter throws after the read inside the transaction tag, so the page answers
        // 500 and the messages it read must stay in the queue.
        Files.writeString(app.resolve("stocktx.jsp"),
            "<%@ page contentType=\"text/plain\" import=\"cydarex.taglib.MessageTable\" %>"
            + "<%@ taglib uri=\"urn:cydarex-taglib\" prefix=\"t\" %><t:transaction>"
            + "<t:getmsg id=\"rows\" msgsrc=\"QueueConnectionFactory\">SELECT item FROM stock WHERE qty > 10</t:getmsg>"
            + "<%= ((MessageTable) pageContext.getAttribute(\"rows\")).getRowCount() %>"
            + "<% if (request.getParameter(\"fail\") != null) throw new IllegalStateException(\"failed\"); %></t:transaction>");
        // Uses no messaging, so it shows that pages still run after the getmsg pages.
        Files.writeString(app.resolve("after.jsp"), "<%@ page contentType=\"text/plain\" %>read <%= 6 * 7 %>");
        Path deploy = install.root.resolve("default/deploy/deploy.properties");
        homePort = TestInstall.freePort();
        // (?m) makes ^ and $ match at each line, so only the whole ejipt.homePort line is
        // replaced; this must happen before start reads the file.
        Files.writeString(deploy, Files.readString(deploy).replaceAll("(?m)^ejipt\\.homePort=.*$", "ejipt.homePort=" + homePort));
        server = install.start("default");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        install.close();
    }

    /**
     * Fails with the page text as the message unless the status is 200; carriage returns are
     * removed so expected strings need only \n.
     */
    private static String get(String path) throws Exception {
        String[] page = install.request(server, path, null);
        assertEquals(page[2], "200", page[0]);
        return page[2].replace("\r", "");
    }

    @Test
    public void queues() throws Exception {
        assertEquals("selector: m3\nby priority: m1 m2 m4 m0\ntimeout: null\nwaiting receive: late\nexpired: null\n",
                     get("/jobs?job=queues"));
    }

    @Test
    public void topics() throws Exception {
        assertEquals("subscriber 1: n1 n2 null\nsubscriber 2: n1 n2 null\n", get("/jobs?job=topics"));
    }

    @Test
    public void transactions() throws Exception {
        // The rolled-back send never appears, the committed one appears only after commit, and a
        // message received in a rolled-back transaction comes back flagged as redelivered.
        assertEquals("before commit: null\nafter commit: committed null\n"
                     + "received: again\nafter rollback: again redelivered\nafter commit: null\n", get("/jobs?job=transactions"));
    }

    /** The page reads the selected messages of the queue; the next read finds none; pages still load. */
    @Test
    public void getMsgPage() throws Exception {
        assertEquals("sent\n", get("/jobs?job=stock"));
        assertEquals("book3 30 3\nbook2 20 2\n", get("/stock.jsp"));
        assertEquals("", get("/stock.jsp"));
        assertEquals("read 42", get("/after.jsp"));
    }

    /** In a transaction the messages are taken at its end; an error gives them back. */
    @Test
    public void getMsgInTransaction() throws Exception {
        assertEquals("sent\n", get("/jobs?job=stock"));
        // The page throws, so the error status is checked directly instead of through get.
        assertEquals("500", install.request(server, "/stocktx.jsp?fail=1", null)[0]);
        assertEquals("2", get("/stocktx.jsp"));
        assertEquals("0", get("/stocktx.jsp"));
    }

    /** A client program in another VM: a queue by priority, and a topic's messages by multicast. */
    @Test
    public void remoteClient() throws Exception {
        // Same Java binary and class path as this JVM, so Client and the messaging classes load in
        // the child; homePort is its only argument.
        ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                                               "-cp", System.getProperty("java.class.path"),
                                               Client.class.getName(), String.valueOf(homePort));
        // Merged with stdout, so any stack trace of the child shows in the assertion message.
        pb.redirectErrorStream(true);
        Process p = pb.start();
        try {
            // False if the child has not exited within 60 seconds, so a hung client fails the test
            // instead of blocking it.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
            String out = new String(p.getInputStream().readAllBytes()).replace("\r", "");
            // high before low because of priorities 8 and 1; subscriber 2's selector n > 1 passes
            // only t2.
            assertEquals(out, "queue: high low null\nsubscriber 1: t1 t2\nsubscriber 2: t2 null\n", out);
        } finally {
            // In finally, so a failed assertion still leaves no child process running.
            p.destroyForcibly();
        }
    }

    /**
     * A missing message prints as the word "null", which the expected strings rely on.
     */
    private static String text(Message m) throws Exception {
        return m == null ? "null" : ((TextMessage) m).getText();
    }

    /** The jobs, as code of the server's application runs them. */
    public static class Jobs extends HttpServlet {

        /**
         * Any job other than the three names runs stock. Exceptions are printed into the response,
         * so a failing job shows its stack trace in the test's comparison.
         */
        protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
            res.setContentType("text/plain; charset=UTF-8");
            PrintWriter out = res.getWriter();
            try {
                String job = req.getParameter("job");
                if (job.equals("queues")) {
                    queues(out);
                } else if (job.equals("topics")) {
                    topics(out);
                } else if (job.equals("transactions")) {
                    transactions(out);
                } else {
                    stock(out);
                }
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }

        /**
         * Looks the factory up in the component environment on each call and opens a new
         * connection, which the caller must close.
         */
        private static QueueConnection queueConnection() throws Exception {
            return ((QueueConnectionFactory) new InitialContext().lookup("java:comp/env/jms/QueueConnectionFactory"))
                .createQueueConnection();
        }

        private void queues(PrintWriter out) throws Exception {
            // Final because the anonymous sender thread below uses c and q.
            final QueueConnection c = queueConnection();
            try {
                QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                final Queue q = s.createQueue("orders");
                QueueSender sender = s.createSender(q);
                // Trace: m1 and m3 are odd, but only m3 has n > 1, so the selector takes m3. The
                // rest then drain as m1 (7), m2 (4), m4 (4), m0 (1), with equal priorities in
                // order of sending.
                int[] priorities = {1, 7, 4, 9, 4};
                for (int i = 0; i < priorities.length; i++) {
                    TextMessage m = s.createTextMessage("m" + i);
                    m.setIntProperty("n", i);
                    m.setStringProperty("kind", i % 2 == 0 ? "even" : "odd");
                    // A time to live of 0 means the message never expires.
                    sender.send(m, DeliveryMode.PERSISTENT, priorities[i], 0);
                }
                // Sends before start are kept; receipt only begins once the connection is started.
                c.start();
                out.println("selector: " + text(s.createReceiver(q, "kind = 'odd' AND n > 1").receive(1000)));
                QueueReceiver r = s.createReceiver(q);
                StringBuilder order = new StringBuilder();
                Message m;
                while ((m = r.receiveNoWait()) != null) {
                    order.append(order.length() == 0 ? "" : " ").append(text(m));
                }
                out.println("by priority: " + order);
                // The queue is empty, so receive(300) should wait the full 300 ms and return null;
                // an earlier return prints "too soon".
                long start = System.currentTimeMillis();
                m = r.receive(300);
                out.println("timeout: " + (System.currentTimeMillis() - start >= 300 ? text(m) : "too soon"));
                // Sends "late" 200 ms later on its own session while this thread blocks in
                // receive, showing that a waiting receive is woken by arrival; a second session is
                // used because a JMS session belongs to one thread.
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(200);
                            QueueSession s2 = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                            s2.createSender(q).send(s2.createTextMessage("late"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                out.println("waiting receive: " + text(r.receive(10000)));
                // Lives 100 ms and is read after 300 ms, so it has expired and receiveNoWait gives
                // null.
                sender.send(s.createTextMessage("short-lived"), DeliveryMode.NON_PERSISTENT, 4, 100);
                Thread.sleep(300);
                out.println("expired: " + text(r.receiveNoWait()));
            } finally {
                c.close();
            }
        }

        private void topics(PrintWriter out) throws Exception {
            TopicConnection c = ((TopicConnectionFactory) new InitialContext().lookup("java:comp/env/jms/TopicConnectionFactory"))
                .createTopicConnection();
            try {
                // Two sessions give two independent subscribers, each of which gets its own copy
                // of every message.
                TopicSession s1 = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                TopicSession s2 = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                Topic topic = s1.createTopic("news");
                // Created before publishing, because a non-durable subscriber gets only messages
                // published after it exists.
                TopicSubscriber[] subscribers = {s1.createSubscriber(topic), s2.createSubscriber(topic)};
                c.start();
                TopicPublisher publisher = s1.createPublisher(topic);
                publisher.publish(s1.createTextMessage("n1"));
                publisher.publish(s1.createTextMessage("n2"));
                for (int i = 0; i < subscribers.length; i++) {
                    // Two waits take n1 and n2; receiveNoWait then shows that no third copy was
                    // delivered.
                    out.println("subscriber " + (i + 1) + ": " + text(subscribers[i].receive(2000)) + " "
                                + text(subscribers[i].receive(2000)) + " " + text(subscribers[i].receiveNoWait()));
                }
            } finally {
                c.close();
            }
        }

        private void transactions(PrintWriter out) throws Exception {
            QueueConnection c = queueConnection();
            try {
                QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                // Transacted: its sends and receives take effect only at commit and are undone by
                // rollback; the acknowledge mode is ignored.
                QueueSession tx = c.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
                Queue q = s.createQueue("payments");
                QueueReceiver r = s.createReceiver(q);
                QueueSender sender = tx.createSender(q);
                c.start();
                sender.send(tx.createTextMessage("rolled back"));
                tx.rollback();
                sender.send(tx.createTextMessage("committed"));
                out.println("before commit: " + text(r.receiveNoWait()));
                tx.commit();
                out.println("after commit: " + text(r.receive(1000)) + " " + text(r.receiveNoWait()));
                sender.send(tx.createTextMessage("again"));
                tx.commit();
                // Receives within tx, so the rollback on the next step returns "again" to the
                // queue instead of consuming it.
                QueueReceiver txr = tx.createReceiver(q);
                out.println("received: " + text(txr.receive(1000)));
                tx.rollback();
                Message m = txr.receive(1000);
                out.println("after rollback: " + text(m) + (m.getJMSRedelivered() ? " redelivered" : ""));
                // This commit consumes the redelivered message, so the plain receiver then finds
                // the queue empty.
                tx.commit();
                out.println("after commit: " + text(r.receiveNoWait()));
            } finally {
                c.close();
            }
        }

        private void stock(PrintWriter out) throws Exception {
            QueueConnection c = queueConnection();
            try {
                QueueSession s = c.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                QueueSender sender = s.createSender(s.createQueue("stock"));
                for (int i = 1; i <= 3; i++) {
                    // item goes in the map body and qty in a property; both serve as columns of
                    // the page query, and priority i is read back as JMSPriority.
                    MapMessage m = s.createMapMessage();
                    m.setString("item", "book" + i);
                    m.setIntProperty("qty", i * 10);
                    sender.send(m, DeliveryMode.PERSISTENT, i, 0);
                }
                out.println("sent");
            } finally {
                c.close();
            }
        }
    }

    /** The client program: reaches the server's homes through its RMI registry at the port given. */
    public static class Client {

        public static void main(String[] args) throws Exception {
            // Standard JNDI settings for the JDK's RMI registry provider, pointing at the server's
            // registry on the loopback interface.
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.rmi.registry.RegistryContextFactory");
            env.put(Context.PROVIDER_URL, "rmi://127.0.0.1:" + args[0]);
            // Built directly from the environment instead of looked up, since the client runs
            // outside the server.
            ConnectionFactory f = new _ConnectionFactory(env);
            Connection c = f.createConnection();
            try {
                Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
                Queue q = s.createQueue("remote");
                MessageProducer p = s.createProducer(q);
                // Sent low first at priority 1 and high at 8, so an order of high then low shows
                // that the remote queue also orders by priority.
                p.send(s.createTextMessage("low"), DeliveryMode.PERSISTENT, 1, 0);
                p.send(s.createTextMessage("high"), DeliveryMode.PERSISTENT, 8, 0);
                c.start();
                MessageConsumer r = s.createConsumer(q);
                System.out.println("queue: " + text(r.receive(2000)) + " " + text(r.receive(2000)) + " " + text(r.receiveNoWait()));
                Topic t = s.createTopic("remote.news");
                // Both consumers exist before publishing, so they can receive; sub2 is on a second
                // session with selector n > 1.
                MessageConsumer sub1 = s.createConsumer(t);
                MessageConsumer sub2 = c.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(t, "n > 1");
                MessageProducer publisher = s.createProducer(t);
                for (int i = 1; i <= 2; i++) {
                    Message m = s.createTextMessage("t" + i);
                    m.setIntProperty("n", i);
                    publisher.send(m);
                }
                System.out.println("subscriber 1: " + text(sub1.receive(5000)) + " " + text(sub1.receive(5000)));
                // The second receive waits only 500 ms, because sub2 is expected to get nothing
                // after t2.
                System.out.println("subscriber 2: " + text(sub2.receive(5000)) + " " + text(sub2.receive(500)));
            } finally {
                c.close();
            }
        }
    }
}
