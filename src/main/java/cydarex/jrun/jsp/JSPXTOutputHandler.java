package cydarex.jrun.jsp;

import com.jclark.xsl.sax.OutputStreamDestination;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Writes the result of the stylesheet that turns a JSP document (XML syntax) into a page in JSP
 * syntax: character data as it is, with no escaping, since it holds the page's scripting elements
 * and directives as text; elements (template markup, standard actions, custom tags) as tags, an
 * element without content as an empty tag, attribute values quoted with '"' as JSP reads them.
 * The text is encoded in the page's character encoding from the translation context.
 */
public class JSPXTOutputHandler implements DocumentHandler {

    private Writer out;
    /** A start tag is written up to its '>', which waits for the element's first content. */
    private boolean startTagOpen;

    public JSPXTOutputHandler() {
    }

    /** Starts a document for dest; atts are the stylesheet's output attributes (none are used). */
    public void init(OutputStreamDestination dest, AttributeList atts, TranslationContext tc)
        throws SAXException, IOException {
        // The writer takes the context's encoding here, so a later setCharacterEncoding does not
        // change this document.
        out = new OutputStreamWriter(dest.getOutputStream(), tc.getCharacterEncoding());
        startTagOpen = false;
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() {
    }

    public void endDocument() throws SAXException {
        try {
            // Writes a pending '>' and pushes out the encoder's buffered bytes; the stream itself
            // is left open.
            closeStartTag();
            out.flush();
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
        try {
            // A child element or text must first end its parent's start tag with '>'.
            closeStartTag();
            out.write('<');
            out.write(name);
            for (int i = 0; i < atts.getLength(); i++) {
                out.write(' ');
                out.write(atts.getName(i));
                out.write("=\"");
                String value = atts.getValue(i);
                for (int j = 0; j < value.length(); j++) {
                    char c = value.charAt(j);
                    // Inside a '"'-quoted value JSP reads a backslash as an escape, so a"b is
                    // written as a\"b and a\b as a\\b.
                    if (c == '"' || c == '\\') {
                        out.write('\\');
                    }
                    out.write(c);
                }
                out.write('"');
            }
            // The '>' is held back so that an element with no content can still end as "/>".
            startTagOpen = true;
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    public void endElement(String name) throws SAXException {
        try {
            // Nothing came after the start tag, so it is ended as an empty tag, as in <x a="1"/>.
            if (startTagOpen) {
                out.write("/>");
                startTagOpen = false;
            } else {
                out.write("</" + name + ">");
            }
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        try {
            closeStartTag();
            out.write(ch, start, length);
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        // Whitespace is written like any other character data.
        characters(ch, start, length);
    }

    public void processingInstruction(String target, String data) {
    }

    private void closeStartTag() throws IOException {
        if (startTagOpen) {
            out.write('>');
            startTagOpen = false;
        }
    }
}
