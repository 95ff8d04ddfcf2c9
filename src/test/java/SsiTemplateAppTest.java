/*
 * Builds an application inside the default server of a fresh TestInstall and checks the template,
 * include and rewriting servlets over HTTP. The test writes web.xml from a table of servlets,
 * registers StampTaglet in webapp.properties, and lays down definitions and templates in the root
 * and in sub. It then starts the server and compares whole responses. EchoServlet gets no URL
 * mapping and is reached only by name from the .shtml page, and try-with-resources closes the
 * install when the test ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cydarex.jrun.ssi.ITagableData;
import cydarex.jrun.ssi.SSITaglet;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The template, server-side include and URL rewriting servlets as an application of the default
 * server maps them in its web.xml.
 */
public class SsiTemplateAppTest {

    /** A taglet the application registers in its webapp.properties. */
    public static class StampTaglet extends SSITaglet {
        /**
         * The page opens the tag in lowercase and still gets stamped, as the expected output
         * shows.
         */
        public char[] getStartPattern() { return "<STAMP".toCharArray(); }
        public char[] getEndPattern()   { return "</STAMP>".toCharArray(); }
        public void handleTag(ITagableData data, ServletContext sc, HttpServletRequest req,
                              HttpServletResponse resp) throws IOException {
            // Prints the LABEL parameter and the upper-cased body; label "L" and body "body
            // <i>x</i>" give [L:BODY <I>X</I>].
            resp.getWriter().print("[" + data.getParameter("LABEL") + ":" + data.getTagBody().toUpperCase() + "]");
        }
    }

    public static class EchoServlet extends HttpServlet {
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            // Reports who, every n value and q. Included from page.shtml?n=7&q=z, it gives
            // echo(world,[1, 2, 7],z), with the PARAM values ahead of the request's own.
            resp.getWriter().print("echo(" + req.getParameter("who") + ","
                + Arrays.toString(req.getParameterValues("n")) + "," + req.getParameter("q") + ")");
        }
    }

    private static void write(Path app, String path, String text) throws IOException {
        // Parent folders are created first, so paths such as sub/page.tpl can be written.
        Files.createDirectories(app.resolve(path).getParent());
        Files.writeString(app.resolve(path), text);
    }

    @Test
    public void templatesIncludesAndRewriting() throws Exception {
        try (TestInstall install = new TestInstall()) {
            Path app = install.root.resolve("default/default-app");
            // Each row holds a name, a class and a URL pattern; a null pattern leaves that servlet
            // without a mapping.
            String[][] servlets = {{"echo", EchoServlet.class.getName(), null},
                                   {"template", "cydarex.jrun.template.Template", "*.tpl"},
                                   {"templateFilter", "cydarex.jrun.template.TemplateFilter", "/filter"},
                                   {"ssi", "cydarex.jrun.ssi.SSIFilter", "*.shtml"},
                                   {"rewriter", "cydarex.jrun.ssi.URLRewriterFilter", "/rewrite"}};
            StringBuffer xml = new StringBuffer("<web-app>");
            for (String[] s : servlets) {
                xml.append("<servlet><servlet-name>" + s[0] + "</servlet-name><servlet-class>" + s[1]
                           + "</servlet-class></servlet>");
                if (s[2] != null) {
                    xml.append("<servlet-mapping><servlet-name>" + s[0] + "</servlet-name><url-pattern>" + s[2]
                               + "</url-pattern></servlet-mapping>");
                }
            }
            write(app, "WEB-INF/web.xml", xml + "</web-app>");
            write(app, "WEB-INF/webapp.properties", "stamp.SSITaglet=" + StampTaglet.class.getName() + "\n");
            // The keys start upper-case while the templates ask for title and footer, and the
            // expected output is still filled in.
            write(app, "default.definitions", "Title=Root title\nFooter=root footer\n");
            write(app, "default.template", "<h1><SUBST data=\"title\"/></h1>|<SUBST data=\"footer\"/>");
            write(app, "sub/default.definitions", "title=Sub title\n");
            write(app, "sub/default.template", "[<SUBST data=\"title\"/>|<SUBST data=\"footer\"/>|<SUBST DATA=\"Body\">"
                  + "</SUBST>|<subst data=\"none\"/>]");
            // A line starting with # is a comment. Body's value is quoted, with escaped inner
            // quotes and a line break kept inside it.
            write(app, "sub/page.tpl", "# the page's own labels\nBody=\"<p class=\\\"x\\\">Hi\nthere</p>\"\n");
            write(app, "page.shtml", "<html>\n<SERVLET name=\"echo\"><PARAM name=\"who\" value=\"world\">"
                  + "<PARAM name=n value=1><PARAM NAME=\"n\" VALUE=\"2\"><B>dropped</B></SERVLET>\n"
                  + "<stamp label=\"L\">body <i>x</i></STAMP>\n</html>");
            // Started after every file exists, so the first request already sees them all.
            JRun server = install.start("default");

            // the first request, without a session cookie: the session id goes into the links
            String page = install.request(server, "/rewrite", "<a href=\"next.html\">n</a><FORM method=post ACTION='/do'><p>")[2];
            // The \1 back-reference requires the same session id in both rewritten links. The
            // attributes come back quoted, with a space before each closing bracket.
            assertTrue(page, page.matches("<A href=\"next.html;jsessionid=(\\w+)\" >n</a>"
                                          + "<FORM method=\"post\" action=\"/do;jsessionid=\\1\" ><p>"));
            // the deepest template; sub's title over the root's, the root's footer, the page's own Body
            assertEquals("[Sub title|root footer|<p class=\"x\">Hi\nthere</p>|]", install.request(server, "/sub/page.tpl", null)[2]);
            // A .tpl path with no file behind it answers 500.
            assertEquals("500", install.request(server, "/sub/missing.tpl", null)[0]);
            // the filter takes the document from the body and applies the root folder's template
            assertEquals("<h1>Posted</h1>|root footer", install.request(server, "/filter", "TITLE = Posted\n")[2]);
            // The text inside the SERVLET tag is dropped, leaving only <B></B>, and the stamp tag
            // is replaced by its taglet's output.
            assertEquals("<html>\n<B></B>echo(world,[1, 2, 7],z)\n[L:BODY <I>X</I>]\n</html>",
                         install.request(server, "/page.shtml?n=7&q=z", null)[2]);
            // A missing .shtml file answers 404 even when a body is posted.
            assertEquals("404", install.request(server, "/absent.shtml", "<SERVLET name=\"echo\"></SERVLET>")[0]);
            // a later change to the root's labels reaches the sub folder's pages
            write(app, "default.definitions", "Title=Root title\nFooter=new footer\n");
            // The time is pushed two seconds ahead, so the file counts as changed even if the
            // rewrite falls within the file system's timestamp resolution of the first read.
            app.resolve("default.definitions").toFile().setLastModified(System.currentTimeMillis() + 2000);
            assertEquals("[Sub title|new footer|<p class=\"x\">Hi\nthere</p>|]", install.request(server, "/sub/page.tpl", null)[2]);
        }
    }
}
