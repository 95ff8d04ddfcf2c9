package cydarex.jrun.template;

import cydarex.jrun.util.RB;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Labeled strings, written one to a line as <code>label=data</code>.  Lines
 * starting with '#' are comments.  A label or data that holds a line break,
 * '=', '"' or '\', starts with '#' or has white space at either end is written
 * in double quotes, with '\' before each '"' and '\' inside; quoted data may
 * span lines.  Plain data runs to the end of its line.
 */
public class LabeledData extends java.util.Properties implements Stringizable
{
    /**
     * '#' starts a comment, '"' quotes, '\' escapes; a plain token ends at '=', CR or LF.
     */
    private static final TokenCharacters TOKENS = new TokenCharacters('#', '"', '\\', "=\r\n");

    private LabeledData metaData;

    public LabeledData() {
        super();
    }

    /** Adds the labels read from text, replacing those already held. */
    public void fromString(String text) throws IOException {
        int n = text.length();
        // One array, so the helpers can advance both the index and the line counter; lines count
        // from 1 and are reported for an unclosed quote.
        int[] pos = new int[] {0, 1};  // index, line
        while (true) {
            // Line breaks may be skipped here, so blank lines before a label are passed over.
            skipWhite(text, pos, true);
            if (pos[0] >= n) {
                break;
            }
            if (text.charAt(pos[0]) == TOKENS.getCommentChar()) {
                while (pos[0] < n && text.charAt(pos[0]) != '\n') {
                    pos[0]++;
                }
                continue;
            }
            String label = readToken(text, pos, true);
            // Line breaks are not skipped, so the '=' and the data must be on the label's line; a
            // line holding only "a" stores a with "".
            skipWhite(text, pos, false);
            String data = "";
            if (pos[0] < n && text.charAt(pos[0]) == '=') {
                pos[0]++;
                skipWhite(text, pos, false);
                data = readToken(text, pos, false);
            }
            // Replaces an earlier value of the same label; labels keep their case here.
            put(label, data);
            // whatever else is on the line is ignored
            while (pos[0] < n && text.charAt(pos[0]) != '\n') {
                pos[0]++;
            }
        }
    }

    private static void skipWhite(String text, int[] pos, boolean lineBreaks) {
        int n = text.length();
        char c;
        while (pos[0] < n && Character.isWhitespace(c = text.charAt(pos[0]))
               && (lineBreaks || (c != '\n' && c != '\r'))) {
            if (c == '\n') {
                pos[1]++;
            }
            pos[0]++;
        }
    }

    /** Reads a quoted or plain token; a plain label also ends at '='. */
    private String readToken(String text, int[] pos, boolean label) throws IOException {
        int n = text.length();
        int i = pos[0];
        StringBuffer buf = new StringBuffer();
        if (i < n && text.charAt(i) == TOKENS.getQuoteChar()) {
            int startLine = pos[1];
            for (i++; i < n; i++) {
                char c = text.charAt(i);
                if (c == TOKENS.getQuoteChar()) {
                    pos[0] = i + 1;
                    return buf.toString();
                }
                // The escape takes the next character literally, including a line break; an escape
                // as the very last character is kept itself.
                if (c == TOKENS.getEscapeChar() && i + 1 < n) {
                    c = text.charAt(++i);
                }
                if (c == '\n') {
                    pos[1]++;
                }
                buf.append(c);
            }
            // Reports the line on which the quote opened.
            throw new IOException(RB.getString(this, "LabeledData.UnclosedQuote", Integer.valueOf(startLine)));
        }
        char c;
        // CR ends a token too, so CRLF text leaves no '\r' in the data.
        while (i < n && (c = text.charAt(i)) != '\n' && c != '\r' && !(label && c == '=')) {
            buf.append(c);
            i++;
        }
        pos[0] = i;
        // Plain tokens are trimmed: "  a b  " gives "a b". Quoted tokens keep their spaces.
        return buf.toString().trim();
    }

    public String toString() {
        return toString(null);
    }

    /** The labels as text, after a header comment of the given details and the date if not null. */
    public String toString(String parser) {
        Stringizer s = new Stringizer(size(), TOKENS);
        s.setHeader(parser);
        for (Enumeration e = keys(); e.hasMoreElements(); ) {
            Object label = e.nextElement();
            s.appendToken(label, '=');
            // The label ends with '=' and the data with a line break, which is what fromString
            // reads back.
            s.appendToken(get(label), '\n');
        }
        return s.toString();
    }

    public void setMetaData(LabeledData ld) {
        metaData = ld;
    }

    public LabeledData getMetaData() {
        return metaData;
    }
}
