package cydarex.jrun.ssi;

import static org.junit.Assert.*;

import cydarex.jrun.template.LabeledData;
import cydarex.jrun.template.Template;
import cydarex.jrun.template.TemplateFilter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The template, server-side include and URL rewriting servlets in an embedded Tomcat,
 * and the tag and labeled-data parsing they rest on.
 */
public class SsiTemplateTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    static Tomcat tomcat;
    static String base;

    /** A taglet the test application registers in its webapp.properties. */
    public static class StampTaglet extends SSITaglet {
        public char[] getStartPattern() { return "<STAMP".toCharArray(); }
        public char[] getEndPattern()   { return "</STAMP>".toCharArray(); }
        public void handleTag(ITagableData data, ServletContext sc, HttpServletRequest req,
                              HttpServletResponse resp) throws IOException {
            resp.getWriter().print("[" + data.getParameter("LABEL") + ":" + data.getTagBody().toUpperCase() + "]");
        }
    }

    public static class EchoServlet extends HttpServlet {
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            resp.getWriter().print("echo(" + req.getParameter("who") + ","
                + Arrays.toString(req.getParameterValues("n")) + "," + req.getParameter("q") + ")");
        }
    }

    static void write(String path, String text) throws IOException {
        File f = new File(base, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @BeforeClass
    public static void startTomcat() throws Exception {
        base = tmp.newFolder("web").getPath();
        write("default.definitions", "Title=Root title\nFooter=root footer\n");
        write("default.template", "<h1><SUBST data=\"title\"/></h1>|<SUBST data=\"footer\"/>");
        write("sub/default.definitions", "title=Sub title\n");
        write("sub/default.template",
              "[<SUBST data=\"title\"/>|<SUBST data=\"footer\"/>|<SUBST DATA=\"Body\"></SUBST>|<subst data=\"none\"/>]");
        write("sub/page.tpl", "# the page's own labels\nBody=\"<p class=\\\"x\\\">Hi\nthere</p>\"\n");
        write("WEB-INF/webapp.properties", "stamp.SSITaglet=" + StampTaglet.class.getName() + "\n");
        write("page.shtml", "<html>\n<SERVLET name=\"echo\"><PARAM name=\"who\" value=\"world\">"
              + "<PARAM name=n value=1><PARAM NAME=\"n\" VALUE=\"2\"><B>dropped</B></SERVLET>\n"
              + "<stamp label=\"L\">body <i>x</i></STAMP>\n</html>");

        tomcat = new Tomcat();
        tomcat.setBaseDir(tmp.newFolder("tomcat").getPath());
        tomcat.setPort(0);
        tomcat.getConnector();
        Context ctx = tomcat.addContext("", base);
        Tomcat.addServlet(ctx, "echo", new EchoServlet());
        Object[][] servlets = {{"template", new Template(), "*.tpl"}, {"templateFilter", new TemplateFilter(), "/filter"},
                               {"ssi", new SSIFilter(), "*.shtml"}, {"rewriter", new URLRewriterFilter(), "/rewrite"}};
        for (Object[] s : servlets) {
            Tomcat.addServlet(ctx, (String) s[0], (HttpServlet) s[1]);
            ctx.addServletMappingDecoded((String) s[2], (String) s[0]);
        }
        tomcat.start();
    }

    @AfterClass
    public static void stopTomcat() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    /** Sends a request; returns {status, body, Set-Cookie}. */
    static String[] request(String path, String body) throws IOException {
        URL url = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/html");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        return new String[] {String.valueOf(status), text, c.getHeaderField("Set-Cookie")};
    }

    @Test
    public void templateFillsSubstFromFolderDefinitions() throws Exception {
        // deepest template; sub's title over the root's, the root's footer, the page's own Body label
        assertEquals("[Sub title|root footer|<p class=\"x\">Hi\nthere</p>|]", request("/sub/page.tpl", null)[1]);
        // the filter takes the document from the body and applies the root folder's template
        assertEquals("<h1>Posted</h1>|root footer", request("/filter", "TITLE = Posted\n")[1]);
        assertEquals("500", request("/sub/missing.tpl", null)[0]);
    }

    @Test
    public void shtmlIncludesServletAndRunsTaglet() throws Exception {
        String[] r = request("/page.shtml?n=7&q=z", null);
        assertEquals("<html>\n<B></B>echo(world,[1, 2, 7],z)\n[L:BODY <I>X</I>]\n</html>", r[1]);
        assertEquals("404", request("/absent.shtml", null)[0]);
    }

    @Test
    public void rewriterAddsSessionIdToLinksAndForms() throws Exception {
        String[] r = request("/rewrite", "<a href=\"next.html\">n</a><FORM method=post ACTION='/do'><p title=x>");
        String id = r[2].substring(r[2].indexOf('=') + 1, r[2].indexOf(';'));
        assertEquals("<A href=\"next.html;jsessionid=" + id + "\" >n</a><FORM method=\"post\" action=\"/do;jsessionid="
                     + id + "\" ><p title=x>", r[1]);
    }

    @Test
    public void parseErrorReportsTheLineOfTheTag() throws Exception {
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getLocale") ? Locale.ENGLISH : null);
        StringWriter out = new StringWriter();
        TagableHandler h = new GenericTagableHandler(new PrintWriter(out));
        h.setTagables(new Vector(Collections.singleton(new ServletTag())));
        h.setDataSource("one\n<SERVLET\n></SERVLET>\n<SERVLET name=\"x>\n</SERVLET>".toCharArray());
        try {
            h.handleData(null, req, null);
            fail();
        } catch (JRunParseException e) {
            assertEquals(4, e.getLineNumber());
            assertTrue(e.getMessage(), e.getMessage().startsWith("Could not parse the tag <SERVLET name=\"x>"));
        }
        assertEquals("one\n\n", out.toString());
    }

    @Test
    public void tokenizerAndTagRules() throws Exception {
        HtmlStreamTokenizer t = new HtmlStreamTokenizer(new ByteArrayInputStream(
            "a < b<!-- x > y -->\n<A HREF = \"p>q\"\ntitle='t' checked target=_top>".getBytes()));
        assertEquals(-2, t.NextToken());
        assertEquals("a < b", t.GetStringValue());
        assertEquals(-4, t.NextToken());
        assertEquals(-2, t.NextToken());
        assertEquals(-3, t.NextToken());
        assertEquals(3, t.getCurrentLineNumber());
        HtmlTag tag = HtmlTag.ParseTag(t.GetStringValue());
        assertEquals(-1, t.NextToken());
        assertEquals(Arrays.asList("href", "title", "checked", "target"), Collections.list(tag.GetParamKeys()));
        assertEquals("p>q|t||_top", tag.GetParam("href") + "|" + tag.GetParam("title") + "|"
                     + tag.GetParam("checked") + "|" + tag.GetParam("target"));
        assertEquals(HtmlTag.T_UNKNOWN, tag.GetTagType());
        assertEquals(104, HtmlTag.ParseTag("</servlet>").GetTagType());
        assertEquals(74, HtmlTag.ParseTag("<Param name=a>").GetTagType());
        assertEquals("x", HtmlTag.ParseTag("<SUBST data=\"x\"/>").GetParam("data"));
        assertEquals("/dir/", HtmlTag.ParseTag("<A href=/dir/>").GetParam("href"));
        assertEquals("\u65e5\u672c", new TagableData("<X a=\"\u65e5\u672c\">", "<X", ">", 1).getParameter("A"));
        for (String bad : new String[] {"<A href=\"x>", "<>", "<A =\"x\">", "A>"}) {
            try {
                HtmlTag.ParseTag(bad);
                fail(bad);
            } catch (HtmlException expected) {
            }
        }
        // the body runs to the matching end tag, over nested ones of the same name
        t = new HtmlStreamTokenizer(new ByteArrayInputStream("<X>a<x y>b</X>c</x>d".getBytes()));
        t.NextToken();
        assertEquals("a<x y>b</X>c", HtmlTag.getTagBody(t, "</X>"));
    }

    @Test
    public void labeledDataRoundTrip() throws Exception {
        LabeledData d = new LabeledData();
        d.put("plain", "a b");
        d.put("#odd = label", " spaced \"quoted\" back\\slash\nnext line\r\n");
        d.put("empty", "");
        LabeledData back = new LabeledData();
        back.fromString(d.toString("header"));
        assertEquals(d, back);

        back.fromString("# comment\r\nplain = b=c \"d\" \r\nno value\n");
        assertEquals("b=c \"d\"", back.getProperty("plain"));
        assertEquals("", back.getProperty("no value"));
        try {
            back.fromString("a=1\nb=\"open\n");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("2"));
        }
    }
}
