/*
 * Checks the tag library end to end by writing one JSP page to a temporary folder, serving it
 * through an embedded Tomcat with JSPServlet on a free loopback port, and sending it HTTP GETs
 * whose step parameter picks which branch of the page runs. The page's sql tags reach one
 * in-memory H2 database in two ways: directly by driver and URL, or through a data source bound in
 * JNDI. The requests must come in order, because setup creates the table that the add, tx and
 * plain listing requests then use. A second test gives the select parser good and bad statements
 * and checks the fields it fills.
 */
package cydarex.taglib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cydarex.jrun.jsp.JSPServlet;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.stream.Stream;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

public class TagsTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
     * the table made by the setup request survives into later requests that open new connections.
     */
    private static final String URL = "jdbc:h2:mem:tagstest;DB_CLOSE_DELAY=-1";

    /**
     * Each request runs at most one top-level if branch, chosen by step, and with no step only the
     * listing runs. In the loops branch, 1 to 7 by 3 gives 1,4,7 and 5 to 0 by -2 gives 5,3,1,
     * while step 0 gives nothing, as the expected " zero: yes" shows. The listing reads the table
     * that the sql tag stores in page scope under id "rows" and walks rows 0 to getRowCount()-1.
     * The expected "1=apple" shows that column index 1 is name, so column indexes count from 0.
     */
    private static final String PAGE =
        "<%@ page import=\"cydarex.taglib.QueryTable\" %><%@ taglib uri=\"urn:cydarex-taglib\" prefix=\"t\" %>"
        + "<% String step = request.getParameter(\"step\"); %>"
        + "<t:if expr=\"<%= \\\"loops\\\".equals(step) %>\">"
        + "up:<t:for index=\"i\" from=\"1\" to=\"7\" step=\"3\"><%= i %>,</t:for>"
        + " down:<t:for index=\"j\" from=\"<%= 5 %>\" to=\"0\" step=\"-2\"><%= j %>,</t:for>"
        + " zero:<t:for index=\"k\" from=\"1\" to=\"1\" step=\"0\"><%= k %>,</t:for>"
        + " <t:if expr=\"<%= 1 > 2 %>\">never</t:if><t:if expr=\"false\">no</t:if><t:if expr=\"<%= 1 < 2 %>\">yes</t:if></t:if>"
        + "<t:if expr=\"<%= \\\"setup\\\".equals(step) %>\">"
        + "<t:sql driver=\"org.h2.Driver\" url=\"" + URL + "\">CREATE TABLE item (id INT PRIMARY KEY, name VARCHAR(20))</t:sql></t:if>"
        + "<t:if expr=\"<%= \\\"add\\\".equals(step) %>\"><t:sql datasrc=\"tags\">INSERT INTO item VALUES (?, ?)"
        + "<t:param position=\"1\" value=\"<%= Integer.valueOf(request.getParameter(\\\"id\\\")) %>\"/>"
        + "<t:param position=\"2\" value=\"<%= request.getParameter(\\\"name\\\") %>\"/></t:sql></t:if>"
        + "<t:if expr=\"<%= \\\"tx\\\".equals(step) %>\"><t:transaction>"
        + "<t:sql datasrc=\"tags\">INSERT INTO item VALUES (100, 'tx')</t:sql>"
        + "<t:if expr=\"<%= request.getParameter(\\\"again\\\") != null %>\">"
        + "<t:sql datasrc=\"tags\">INSERT INTO item VALUES (1, 'again')</t:sql></t:if>"
        + "<t:sql datasrc=\"tags\">INSERT INTO item VALUES (3, 'second')</t:sql>"
        + "</t:transaction></t:if>"
        + "<t:if expr=\"<%= step == null %>\"><t:sql id=\"rows\" datasrc=\"tags\">SELECT id, name FROM item ORDER BY id</t:sql>"
        + "<% QueryTable t = (QueryTable) pageContext.getAttribute(\"rows\"); %>"
        + "<t:for index=\"r\" from=\"0\" to=\"<%= t.getRowCount() - 1 %>\"><%= t.getValue(r, \"id\") %>=<%= t.getValue(r, 1) %>;</t:for></t:if>";

    /** For, If and Sql from a page: loops both ways, conditions, SQL by driver and data source. */
    @Test
    public void tagsFromAPage() throws Exception {
        Path dir = Files.createTempDirectory("tags-test");
        Files.write(Files.createDirectories(dir.resolve("app")).resolve("t.jsp"), PAGE.getBytes("UTF-8"));
        // The same factory is also set as a system property, so any InitialContext made without
        // this environment uses it too. The page names the data source bound below only as
        // datasrc="tags".
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "cydarex.jrun.ContextFactory");
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "cydarex.jrun.ContextFactory");
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL(URL);
        new InitialContext(env).bind("java:comp/env/jdbc/tags", ds);
        Tomcat tomcat = new Tomcat();
        try {
            tomcat.setBaseDir(dir.resolve("tomcat").toString());
            Connector connector = new Connector();
            // Port 0 lets the system pick a free port, which is read back with getLocalPort once
            // Tomcat has started; the address keeps the server on loopback only.
            connector.setPort(0);
            connector.setProperty("address", "127.0.0.1");
            tomcat.setConnector(connector);
            // The empty context path, with the app folder as its base, maps /t.jsp to the page
            // written above.
            org.apache.catalina.Context ctx = tomcat.addContext("", dir.resolve("app").toString());
            Tomcat.addServlet(ctx, "JSPServlet", new JSPServlet());
            ctx.addServletMappingDecoded("*.jsp", "JSPServlet");
            tomcat.start();
            String base = "http://127.0.0.1:" + connector.getLocalPort() + "/t.jsp";

            assertEquals("200 up:1,4,7, down:5,3,1, zero: yes", get(base + "?step=loops"));
            // Setup and add write no body, hence "200 " with nothing after the space; pear%20tree
            // arrives as "pear tree".
            assertEquals("200 ", get(base + "?step=setup"));
            assertEquals("200 ", get(base + "?step=add&id=1&name=apple"));
            assertEquals("200 ", get(base + "?step=add&id=2&name=pear%20tree"));
            assertEquals("200 1=apple;2=pear tree;", get(base));
            // the second insert fails: the transaction's first is rolled back
            String failed = get(base + "?step=tx&again=1");
            // The error body is expected to carry H2's message, hence the check for PRIMARY KEY;
            // the unchanged listing on the next line shows that row 100 was not kept.
            assertTrue(failed, failed.startsWith("500 ") && failed.contains("PRIMARY KEY"));
            assertEquals("200 1=apple;2=pear tree;", get(base));
            // Without again, both inserts commit, and the listing sorts them by id after the
            // earlier rows.
            assertEquals("200 ", get(base + "?step=tx"));
            assertEquals("200 1=apple;2=pear tree;3=second;100=tx;", get(base));
        } finally {
            tomcat.stop();
            tomcat.destroy();
            new InitialContext(env).unbind("java:comp/env/jdbc/tags");
            // Clearing the property keeps later tests in the same JVM from picking up this
            // factory.
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse path order puts children before their parents, so each folder is already
                // empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }

    /**
     * Returns the status code, a space, then the body. For codes of 400 and above the body comes
     * from the error stream, because getInputStream throws on such codes. The ten-second read
     * timeout stops a hung request from blocking the test indefinitely.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setReadTimeout(10000);
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return code + " " + new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The message tag's body: fields, queue and a selector whose text may hold the keywords. */
    @Test
    public void selectParser() throws Exception {
        // Surrounding spaces and the trailing semicolon are accepted, and the quoted 'from where'
        // must stay inside the where text rather than being read as keywords.
        SqlSelectParser p = new SqlSelectParser(new StringReader(" select a, JMSPriority from orders where kind = 'from where' ; "));
        SelectStmt s = p.SQLJmsSelect();
        assertArrayEquals(new String[] {"a", "JMSPriority"}, s.columns);
        assertEquals("orders", s.table);
        assertEquals("kind = 'from where'", s.where);
        // ReInit reuses the same parser on new input; with no WHERE clause, where stays null.
        p.ReInit(new StringReader("SELECT * FROM q"));
        s = p.SQLJmsSelect();
        assertArrayEquals(new String[] {"*"}, s.columns);
        assertNull(s.where);
        // Each statement must throw ParseException: a missing table, an extra token after the
        // table, a missing SELECT, and an empty WHERE.
        for (String bad : new String[] {"SELECT a FROM", "SELECT a FROM q r", "a FROM q", "SELECT a FROM q WHERE"}) {
            p.ReInit(new StringReader(bad));
            try {
                p.SQLJmsSelect();
                fail(bad);
            } catch (ParseException e) {
            }
        }
    }
}
