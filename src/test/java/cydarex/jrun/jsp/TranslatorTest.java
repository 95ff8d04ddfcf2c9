/*
 * Tests JSP translation three ways. The first precompiles pages with JSPServlet.main and serves
 * the classes from an embedded Tomcat. The second lets Tomcat translate pages on request as pages
 * and includes change, and the third calls JSPTranslator directly to check error messages. setUp
 * gives each test a fresh temporary folder; tearDown stops any server the test started and deletes
 * the folder.
 */
package cydarex.jrun.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.apache.catalina.Context;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.Tomcat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TranslatorTest {

    private Path dir;
    private Tomcat tomcat;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("jsp-test");
    }

    @After
    public void tearDown() throws Exception {
        stop(tomcat);
        delete(dir);
    }

    /** An embedded Tomcat on 127.0.0.1 serving docBase with *.jsp mapped to JSPServlet. */
    static Tomcat start(Path docBase, Path baseDir) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(baseDir.toString());
        Connector connector = new Connector();
        // Port 0 lets the system pick a free port; get reads it back through getLocalPort.
        connector.setPort(0);
        connector.setProperty("address", "127.0.0.1");
        tomcat.setConnector(connector);
        Context ctx = tomcat.addContext("", docBase.toString());
        Tomcat.addServlet(ctx, "default", new DefaultServlet());
        ctx.addServletMappingDecoded("/", "default");
        Tomcat.addServlet(ctx, "JSPServlet", new JSPServlet());
        // An extension mapping outranks the default "/" mapping, so every .jsp goes to JSPServlet
        // and everything else to DefaultServlet.
        ctx.addServletMappingDecoded("*.jsp", "JSPServlet");
        tomcat.start();
        return tomcat;
    }

    static void stop(Tomcat tomcat) throws Exception {
        if (tomcat != null) {
            tomcat.stop();
            tomcat.destroy();
        }
    }

    static void delete(Path p) throws Exception {
        try (Stream<Path> files = Files.walk(p)) {
            // Reverse order puts each path after its contents, so files are deleted before their
            // folders.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    /** The status and body of a GET: "200 ...". */
    static String get(Tomcat tomcat, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection)
            new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path).openConnection();
        int code = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for error codes, so the body of a 500 is
        // read from the error stream.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return code + " " + new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Writes a file and gives it a modification time of its own, two seconds on. */
    static void write(Path p, String text) throws Exception {
        Files.createDirectories(p.getParent());
        long before = Files.exists(p) ? p.toFile().lastModified() : 0;
        Files.write(p, text.getBytes("UTF-8"));
        // The new time is at least two seconds past the old one, so a change within the file
        // system's timestamp resolution still counts: old 10000 and new 10000 give 12000.
        p.toFile().setLastModified(Math.max(before, p.toFile().lastModified()) + 2000);
    }

    /** JSPC translates and compiles the pages named by the rule; their classes serve as they are. */
    @Test
    public void jspcPagesServe() throws Exception {
        Path root = dir.resolve("app");
        Path classes = root.resolve("WEB-INF/classes");
        write(dir.resolve("src/demo/Greeter.java"),
              "package demo; public class Greeter { private String name = \"world\"; private int count;"
              + " public String getName() { return name; } public void setName(String n) { name = n; }"
              + " public int getCount() { return count; } public void setCount(int c) { count = c; } }");
        Files.createDirectories(classes);
        // Greeter is compiled into WEB-INF/classes so that the page's useBean class is found when
        // the page is compiled and when it is served.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(),
                                                                  dir.resolve("src/demo/Greeter.java").toString()));
        write(root.resolve("a.jsp"),
              "<%@ page import=\"java.util.*\" %><%@ taglib uri=\"urn:cydarex-taglib\" prefix=\"x\" %>\n"
              + "<%@ include file=\"inc/head.jsp\" %>\n"
              + "<jsp:useBean id=\"g\" class=\"demo.Greeter\"><jsp:setProperty name=\"g\" property=\"count\" value=\"3\"/></jsp:useBean>"
              + "<jsp:setProperty name=\"g\" property=\"*\"/>\n"
              + "<% List l = new ArrayList(); l.add(\"a\"); l.add(\"b\"); %>bean=<jsp:getProperty name=\"g\" property=\"name\"/>"
              + "/<%= g.getCount() %> list=<%= l %>\n"
              + "<x:for index=\"i\" from=\"1\" to=\"3\">[<%= i %>]</x:for>");
        write(root.resolve("inc/head.jsp"), "<%! int twice(int n) { return 2 * n; } %>head=<%= twice(21) %>");
        write(root.resolve("doc.jsp"),
              "<?xml version=\"1.0\"?>\n<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:x=\"urn:cydarex-taglib\">"
              + "<jsp:scriptlet>int n = 6;</jsp:scriptlet><p class=\"c\">xml=<jsp:expression>n * 7</jsp:expression></p>"
              + "<x:if expr=\"true\"><br/></x:if><jsp:text>a &lt; b</jsp:text>"
              + "<x:for index=\"i\" from=\"5\" to=\"%= n + 1 %\">[<jsp:expression>i</jsp:expression>]</x:for></jsp:root>");

        // Pages may be named by file path or by a path under the root given with -r; both forms
        // are used here.
        JSPServlet.main(new String[] {"-r", root.toString(), "-d", classes.toString(), root.resolve("a.jsp").toString(), "/doc.jsp"});
        for (String name : new String[] {"jrun__a2ejsp6", "jrun__doc2ejsp8"}) {
            assertTrue(name, Files.isRegularFile(classes.resolve(name + ".java")));
            assertTrue(name, Files.isRegularFile(classes.resolve(name + ".class")));
        }
        String source = new String(Files.readAllBytes(classes.resolve("jrun__a2ejsp6.java")), "UTF-8");
        // The generated source lists the page, then its include, then null.
        assertTrue(source, source.contains("\"/a.jsp\",\n    \"/inc/head.jsp\",\n    null")
                   && source.contains("extends HttpJSPServlet implements JRunJspPage")
                   && source.contains("JRunJSPStaticHelpers.getAndSetBean(pageContext, \"g\", demo.Greeter.class, 1, 3)"));

        tomcat = start(root, dir.resolve("tomcat"));
        // The include gives head=42 from twice(21), the useBean body sets count to 3, property="*"
        // takes name=Ann from the query, and the loop runs from 1 to 3.
        assertEquals("200 \nhead=42\n\nbean=Ann/3 list=[a, b]\n[1][2][3]", get(tomcat, "/a.jsp?name=Ann"));
        // n is 6, so the expression gives 42 and the loop runs from 5 to n + 1 = 7; the escaped
        // &lt; is written out as <.
        assertEquals("200 <p class=\"c\">xml=42</p><br/>a < b[5][6][7]", get(tomcat, "/doc.jsp"));
        // the sources are there and unchanged: the compiled classes were used, nothing translated
        try (Stream<Path> files = Files.walk(dir.resolve("tomcat"))) {
            // Tomcat's folder holds no .java file, so no page was translated on request.
            assertFalse(files.anyMatch(p -> p.toString().endsWith(".java")));
        }
    }

    /**
     * A page is translated on its first request and again when it or an include changes; errors
     * answer 500 with their line and are not kept; a source takes over a class of its name.
     */
    @Test
    public void translateOnRequest() throws Exception {
        Path root = dir.resolve("app");
        // Each write below moves the file's time forward, so the servlet sees the page or the
        // include as changed.
        write(root.resolve("b.jsp"), "<%@ include file=\"head.inc\" %>\n<% int n = 6 * 7; %>answer=<%= n %>");
        write(root.resolve("head.inc"), "v1");
        write(root.resolve("bad.jsp"), "one\n<% int x = 1; %>\n<%= x + %>");
        write(root.resolve("bad2.jsp"), "one\n\n<% int x = 1;\n");
        // jrun__credits2ejspc is a console page on the class path
        write(root.resolve("credits.jsp"), "mine");
        write(root.resolve("c.jsp"), "<?xml version=\"1.0\"?>\n<!-- a page in XML -->\n"
              + "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"><jsp:expression>6 * 7</jsp:expression></jsp:root>");
        tomcat = start(root, dir.resolve("tomcat"));

        assertEquals("200 v1\nanswer=42", get(tomcat, "/b.jsp"));
        write(root.resolve("b.jsp"), "<%@ include file=\"head.inc\" %>\n<% int n = 6 * 8; %>answer=<%= n %>");
        // 48 shows that the edited page was translated again.
        assertEquals("200 v1\nanswer=48", get(tomcat, "/b.jsp"));
        write(root.resolve("head.inc"), "v2");
        // v2 shows that a changed include alone is enough to translate the page again.
        assertEquals("200 v2\nanswer=48", get(tomcat, "/b.jsp"));

        String bad = get(tomcat, "/bad.jsp");
        assertTrue(bad, bad.startsWith("500 ") && bad.contains("/bad.jsp:3: illegal start of expression"));
        String bad2 = get(tomcat, "/bad2.jsp");
        assertTrue(bad2, bad2.startsWith("500 ") && bad2.contains("/bad2.jsp:3: &lt;% not closed"));
        write(root.resolve("bad.jsp"), "one\n<% int x = 1; %>\n<%= x + 1 %>");
        // The failed translation was not kept: the fixed page is translated and answers 200.
        assertEquals("200 one\n\n2", get(tomcat, "/bad.jsp"));

        // The page's own text is served, not the class of the same name on the class path.
        assertEquals("200 mine", get(tomcat, "/credits.jsp"));
        assertEquals("200 42", get(tomcat, "/c.jsp"));
    }

    /** Faults of JSP syntax, tags and directives are reported at their file and line. */
    @Test
    public void syntaxErrorsAtTheirLines() throws Exception {
        Path root = dir.resolve("app");
        String lib = "<%@ taglib uri=\"urn:cydarex-taglib\" prefix=\"x\" %>\n";
        String[][] cases = {
            {lib + "\n<x:for index=\"i\" from=\"1\" to=\"2\">", "/p.jsp:3: <x:for> is not closed"},
            {lib + "<x:for index=\"i\" from=\"1\" to=\"2\"></x:if>", "/p.jsp:2: </x:if> where </x:for> (of line 2) is expected"},
            {lib + "<x:while/>", "/p.jsp:2: unknown tag <x:while>"},
            {lib + "<x:for index=\"i\" from=\"1\"/>", "/p.jsp:2: <x:for> needs the attribute to"},
            // the index names a variable: the descriptor keeps it literal
            {lib + "<x:for index=\"<%= s %>\" from=\"1\" to=\"2\"/>", "/p.jsp:2: attribute index of <x:for> cannot be a request-time value"},
            {lib + "<x:sql url=\"u\">x</x:sql>", "/p.jsp:2: the attributes of <x:sql> are not valid together"},
            {"a\n<%@ include file=\"i.inc\" %>", "/i.inc:2: <%= not closed"},
            {"<jsp:setProperty name=\"b\" property=\"p\"/>", "/p.jsp:1: no bean b (declare it with <jsp:useBean> first)"},
            {"<%@ taglib uri=\"urn:none\" prefix=\"y\" %>", "/p.jsp:1: no tag library descriptor for the uri urn:none"},
        };
        write(root.resolve("i.inc"), "x\n<%= 1");
        for (String[] c : cases) {
            write(root.resolve("p.jsp"), c[0]);
            try {
                new JSPTranslator(new TranslationContext(root.toFile(), "/p.jsp", getClass().getClassLoader())).translate();
                // fail names the expected message, so a case that translates without error shows
                // which one it was.
                fail(c[1]);
            } catch (TranslationException e) {
                assertEquals(c[1], e.getMessage());
            }
        }
    }
}
