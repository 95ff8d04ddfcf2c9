/*
 * Tests the utility classes one at a time. It covers the insertion-ordered, comment-keeping
 * properties and their pattern lookups, web.xml flattening, Unix crypt, the flat hash table and
 * the name and header containers. It also covers the resource-bundle message helper, variable
 * expansion and URL decoding. Enumerations are copied into lists so whole sequences can be
 * compared.
 */
package cydarex.jrun.util;

import static org.junit.Assert.*;

import cydarex.jrun.config.WebAppProperties;
import cydarex.jrun.install.JvmAdvisor;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class UtilTest {

    /**
     * Collections.list copies an enumeration into a list, so order can be checked with equals.
     */
    private static List list(Enumeration e) {
        return Collections.list(e);
    }

    private static String stored(OrderedProperties p) {
        StringWriter w = new StringWriter();
        p.store(new PrintWriter(w));
        // store writes the platform line separator; replacing it with a newline lets the expected
        // strings hold on any system.
        return w.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void orderedPropertiesKeepInsertionOrder() {
        OrderedProperties p = new OrderedProperties();
        p.put("z", "1");
        p.setProperty("a", "2");
        p.putProperty("m", "3");
        p.put("z", "4");                       // a new value keeps the place
        assertEquals(List.of("z", "a", "m"), list(p.keys()));
        assertEquals(List.of("z", "a", "m"), list(p.propertyNames()));
        assertEquals(List.of("z", "a", "m"), new ArrayList(p.keySet()));
        assertEquals(List.of("4", "2", "3"), list(p.elements()));
        p.remove("z");
        p.put("z", "5");                       // removed and added again: now last
        assertEquals(List.of("a", "m", "z"), list(p.keys()));

        // a String key binds to containsKey(String), which a subclass can override
        OrderedProperties layered = new OrderedProperties() {
            public boolean containsKey(String key) {
                return key.startsWith("inherited.");
            }
        };
        // The key is never stored, yet the override answers true.
        assertTrue(layered.containsKey("inherited.x"));
    }

    @Test
    public void loadStoreRoundTripKeepsComments() throws Exception {
        // The input mixes '#' and '!' comments, a blank line, a value continued onto the next line
        // whose leading spaces are dropped, an escaped space in a key, a backslash-t escape and
        // backslash-u escapes.
        String text = "# header line\n! bang comment\n\nb.key=first value\n# about a\n"
            + "a.key = x\\\n    y\nc\\ key=tab\\there\nu=\\u65e5\\u672c\n# trailing\n";
        OrderedProperties p = new OrderedProperties();
        p.load(new StringReader(text));
        assertEquals(List.of("b.key", "a.key", "c key", "u"), list(p.keys()));
        assertEquals("xy", p.getProperty("a.key"));
        assertEquals("tab\there", p.getProperty("c key"));
        assertEquals("\u65e5\u672c", p.getProperty("u"));

        // The new entry carries its own comment, and on output both come before the trailing
        // comment, which stays at the end.
        p.putProperty("# Zeus Service" + System.lineSeparator(), "zeus.class", "{default}");
        String out = stored(p);
        // Comments and blank lines keep their places; values are written back escaped, with no
        // spaces round '=' and the non-Latin text as backslash-u escapes.
        assertEquals("# header line\n! bang comment\n\nb.key=first value\n# about a\na.key=xy\n"
            + "c\\ key=tab\\there\nu=\\u65e5\\u672c\n# Zeus Service\nzeus.class={default}\n# trailing\n",
            out);

        OrderedProperties again = new OrderedProperties();
        again.load(new StringReader(out));
        // Storing what was loaded from stored output must give the same text again.
        assertEquals(out, stored(again));
        assertEquals(p.getProperty("c key"), again.getProperty("c key"));
    }

    @Test
    public void patternsMatchTrailingGlobOrWholeKey() {
        OrderedProperties p = new OrderedProperties();
        p.put("web-app.servlet.ab.servlet-class", "B");
        p.put("web-app.servlet.a.servlet-class", "A");
        p.put("web-app.servlet.a.init-param.x", "1");
        p.put("web-app.display-name", "D");
        // The glob keeps the dot before '*', so the ab servlet's key does not match; matches keep
        // their insertion order.
        Properties a = p.getProperties("web-app.servlet.a.*");
        assertEquals(List.of("web-app.servlet.a.servlet-class", "web-app.servlet.a.init-param.x"),
                     list(a.keys()));
        assertEquals("1", a.getProperty("web-app.servlet.a.init-param.x"));
        // Without '*' only a whole key matches, so a mere prefix finds nothing.
        assertEquals(1, p.getProperties("web-app.display-name").size());
        assertTrue(p.getProperties("web-app.display").isEmpty());

        p.removeProperties("web-app.servlet.a.*");
        assertEquals(List.of("web-app.servlet.ab.servlet-class", "web-app.display-name"),
                     list(p.keys()));
    }

    @Test
    public void webXmlFlattensToWebAppKeys() throws Exception {
        String xml = "<?xml version=\"1.0\"?>\n<web-app>\n<display-name>Demo</display-name>\n"
            + "<context-param><param-name>p</param-name><param-value>1</param-value></context-param>\n"
            + "<servlet><servlet-name>snoop</servlet-name><servlet-class>Snoop</servlet-class>\n"
            + "<init-param><param-name>debug</param-name><param-value>true</param-value>"
            + "<description>d</description></init-param></servlet>\n"
            + "<servlet-mapping><servlet-name>snoop</servlet-name><url-pattern>/s/*</url-pattern>"
            + "</servlet-mapping>\n<session-config><session-timeout>30</session-timeout></session-config>\n"
            + "<welcome-file-list><welcome-file>a.html</welcome-file><welcome-file>b.jsp</welcome-file>"
            + "</welcome-file-list>\n</web-app>\n";
        WebAppProperties p = new WebAppProperties();
        p.load(new StringReader(xml));
        // Servlet and parameter names become parts of keys, the mapping key ends with its URL
        // pattern, an init-param description gets no key, and welcome files are joined with
        // commas.
        assertEquals(List.of("web-app.display-name", "web-app.context-param.p",
                             "web-app.servlet.snoop.servlet-class",
                             "web-app.servlet.snoop.init-param.debug",
                             "web-app.servlet-mapping./s/*", "web-app.session-config.session-timeout",
                             "web-app.welcome-file-list"), list(p.keys()));
        assertEquals("a.html,b.jsp", p.getProperty("web-app.welcome-file-list"));
        // loading must leave the document as it was: still one servlet
        assertEquals(1, p.toString().split("<servlet>", -1).length - 1);

        // a DOCTYPE's DTD is not fetched
        Properties q = new Properties();
        // The DTD URL names a port on the local machine, so the parse succeeding shows the loader
        // does not depend on reaching it.
        WebAppUtil.deploymentDescriptorToProperties(new StringReader(xml.replace("<web-app>",
            "<!DOCTYPE web-app PUBLIC \"-//X//DTD Web Application 2.2//EN\" "
            + "\"http://127.0.0.1:9/web-app_2_2.dtd\">\n<web-app>")), q);
        assertEquals("Snoop", q.getProperty("web-app.servlet.snoop.servlet-class"));

        // markup characters in the text survive a save and a reload
        p = new WebAppProperties();
        p.load(new StringReader("<web-app><display-name>A &amp; B</display-name>"
                                + "<description><![CDATA[a<b]]></description></web-app>"));
        WebAppProperties saved = new WebAppProperties();
        // toString must escape the ampersand and the '<' again, or the reload would fail or change
        // the text.
        saved.load(new StringReader(p.toString()));
        assertEquals("A & B", saved.getProperty("web-app.display-name"));
        assertEquals("a<b", saved.getProperty("web-app.description"));
    }

    @Test
    public void unixCryptHashesAndMatches() {
        // reference values from crypt(3) (python3 crypt / perl crypt)
        assertEquals("adF1BEU7zm2Iw", UnixCrypt.crypt("admin", "secret"));
        // The hash starts with the first two characters of the name given to crypt, and matches
        // checks a password against such a stored hash; an empty stored hash never matches.
        assertTrue(UnixCrypt.matches("adF1BEU7zm2Iw", "secret"));
        assertFalse(UnixCrypt.matches("adF1BEU7zm2Iw", "secreT"));
        assertFalse(UnixCrypt.matches("", "secret"));
        // '_' is not a salt character: mapped like classic crypt ("x_" hashes as "xY")
        assertEquals("x_S0SbqqWk8Qs", UnixCrypt.crypt("x_y", "pw"));
        assertTrue(UnixCrypt.matches("x_S0SbqqWk8Qs", "pw"));
        // a one-character user name is padded
        assertEquals("aAKo4j8MiigXA", UnixCrypt.crypt("a", "pw"));
    }

    @Test
    public void flatHashtableGrowsAndRemoves() {
        // Starting from a small table, a thousand puts force repeated growth.
        FlatHashtable t = new FlatHashtable(3);
        for (int i = 0; i < 1000; i++) {
            assertNull(t.put("k" + i, Integer.valueOf(i)));
        }
        for (int i = 0; i < 1000; i += 2) {
            assertEquals(Integer.valueOf(i), t.remove("k" + i));
        }
        assertEquals(500, t.size());
        assertEquals(500, list(t.keys()).size());
        assertNull(t.get("k0"));
        assertEquals(Integer.valueOf(999), t.get("k999"));
        // put on an existing key returns the value it replaces.
        assertEquals(Integer.valueOf(999), t.put("k999", "x"));
        // removed slots are never reused, so the table must clean up while churning
        FlatHashtable small = new FlatHashtable(5);
        for (int i = 0; i < 10000; i++) {
            small.put("c" + i, "v");
            small.remove("c" + i);
        }
        assertEquals(0, small.size());
    }

    @Test
    public void containersLookUp() {
        HashtableNS ns = new HashtableNS();
        // Binding, resolving and unbinding one name leaves the namespace empty.
        ns.bindName("a", "1");
        assertEquals("1", ns.resolveName("a"));
        assertTrue(ns.containsName("a"));
        ns.unbindName("a");
        assertFalse(ns.containsName("a"));
        assertEquals(0, ns.getNameCount());

        MultiKeyContainer m = new MultiKeyContainer();
        // a appears twice and keeps both values in order, b without '=' maps to an empty string,
        // and the entry with an empty name is dropped, hence 3 names. %41, '+' and %u0042 decode
        // to A, a space and B.
        m.addQueryString("a=1&a=2&b&=3&c=x%41+y%u0042");
        assertEquals(3, m.size());
        assertArrayEquals(new String[] {"1", "2"}, m.getAll("a"));
        assertEquals("1", m.get("a"));
        assertEquals("", m.get("b"));
        assertEquals("xA yB", m.get("c"));

        NoCaseContainer h = new NoCaseContainer();
        h.add("Content-Type", "text/html");
        h.add("Set-Cookie", "a=1");
        // Header names match without regard to case, and the second Set-Cookie is kept beside the
        // first rather than replacing it.
        h.add("set-cookie", "b=2");
        h.add("X-Gone", "x");
        h.remove("x-gone");
        assertEquals("text/html", h.get("CONTENT-TYPE"));
        final List sent = new ArrayList();
        // The proxy records each call's first two arguments as a header line; sorting removes any
        // dependence on commit order.
        HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {HttpServletResponse.class},
            (proxy, method, args) -> {
                sent.add(args[0] + ": " + args[1]);
                return null;
            });
        h.commitTo(res);
        Collections.sort(sent);
        // The second cookie is sent under the spelling of the first add, Set-Cookie.
        assertEquals(List.of("Content-Type: text/html", "Set-Cookie: a=1", "Set-Cookie: b=2"), sent);
    }

    @Test
    public void rbFormatsFromTheBundleOfTheContextPackage() {
        // The bundle is found from the package of the given class, and the extra arguments fill
        // the message's placeholders.
        String s = RB.getString(JvmAdvisor.class, "JvmAdvisor.text1", "1.2.2", "Sun");
        assertTrue(s, s.contains("1.2.2") && s.contains("Sun") && !s.contains("{"));
        assertEquals(s, RB.getString(JvmAdvisor.class, Locale.ROOT, "JvmAdvisor.text1",
                                     new Object[] {"1.2.2", "Sun"}));
        // another package reads its own bundle only
        try {
            // Given an object, the lookup uses its class's package, whose bundle lacks this key.
            RB.getString(new WebAppProperties(), "JvmAdvisor.text1");
            fail();
        } catch (MissingResourceException e) {
        }
        // through a caller: a config-package message with two arguments
        try {
            // A non-String value is refused with a message naming the key and the value.
            new WebAppProperties().put("k", Integer.valueOf(7));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("k") && e.getMessage().contains("7")
                       && !e.getMessage().contains("{"));
        }
    }

    @Test
    public void expandsVariablesAndDecodesUrls() throws Exception {
        Properties p = new Properties();
        p.setProperty("jrun.server.rootdir", "/srv/default");
        p.setProperty("demo.rootdir", "{jrun.server.rootdir}/demo-app");
        p.setProperty("web.port", "{default}");
        // {jrun.server.rootdir} is replaced by that property's value, while {default}, which names
        // no property, is left as it is.
        PropertiesUtil.expandVariables(p);
        assertEquals("/srv/default/demo-app", p.getProperty("demo.rootdir"));
        assertEquals("{default}", p.getProperty("web.port"));

        // urlDecode maps each %xx to one char of that byte value, so re-encoding as ISO-8859-1
        // gives back the SJIS bytes to decode.
        String enc = URLEncoder.encode("\u65e5\u672c a", "SJIS");
        assertEquals("\u65e5\u672c a",
                     new String(HTMLTools.urlDecode(enc).getBytes("ISO-8859-1"), "SJIS"));
        // A '%' with no hex digits after it is kept literally.
        assertEquals("100%", HTMLTools.urlDecode("100%"));
    }
}
