/*
 * Exercises the parsing under the template and server-side include servlets, with in-memory input.
 * It covers a handler that stops on a malformed tag, the HTML tokenizer and tag parser, and body
 * extraction up to a matching end tag. It also checks the text format of labeled data.
 */
package cydarex.jrun.ssi;

import static org.junit.Assert.*;

import cydarex.jrun.template.LabeledData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The tag and labeled-data parsing the template and server-side include servlets rest on (the
 * servlets themselves: SsiTemplateAppTest).
 */
public class SsiTemplateTest {

    @Test
    public void parseErrorReportsTheLineOfTheTag() throws Exception {
        // A proxy request that answers getLocale with English and every other call with null.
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
        // Parameter names come back lower-cased in source order; a quoted '>' stays in the value
        // and a bare attribute gives an empty string.
        assertEquals(Arrays.asList("href", "title", "checked", "target"), Collections.list(tag.GetParamKeys()));
        assertEquals("p>q|t||_top", tag.GetParam("href") + "|" + tag.GetParam("title") + "|"
                     + tag.GetParam("checked") + "|" + tag.GetParam("target"));
        assertEquals(HtmlTag.T_UNKNOWN, tag.GetTagType());
        assertEquals(104, HtmlTag.ParseTag("</servlet>").GetTagType());
        assertEquals(74, HtmlTag.ParseTag("<Param name=a>").GetTagType());
        // The slash of a self-closing tag stays out of a quoted value, while an unquoted value
        // keeps its trailing slash.
        assertEquals("x", HtmlTag.ParseTag("<SUBST data=\"x\"/>").GetParam("data"));
        assertEquals("/dir/", HtmlTag.ParseTag("<A href=/dir/>").GetParam("href"));
        // Looking up "A" finds the parameter written as "a", with its non-ASCII value intact.
        assertEquals("\u65e5\u672c", new TagableData("<X a=\"\u65e5\u672c\">", "<X", ">", 1).getParameter("A"));
        // Each must fail: an unclosed quote, an empty tag, a value with no name, and text without
        // the opening '<'.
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

        // A comment line is skipped, the value is trimmed but keeps its inner '=' and quotes, and
        // a label with no '=' gets an empty value.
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
