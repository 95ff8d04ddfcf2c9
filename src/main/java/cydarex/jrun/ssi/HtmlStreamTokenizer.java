package cydarex.jrun.ssi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.nio.charset.StandardCharsets;

/**
 * Splits an HTML stream into tags, comments and the text between them.
 * The stream is read as UTF-8.  A tag runs from a '&lt;' followed by
 * a letter, '/', '!' or '?' to the next '&gt;' outside a quoted attribute value;
 * a comment from "&lt;!--" to "--&gt;".  A tag or comment cut off by the end of the
 * stream is returned as it is.
 */
public class HtmlStreamTokenizer
{
    public static final int TT_EOF     = -1;
    public static final int TT_TEXT    = -2;
    public static final int TT_TAG     = -3;
    public static final int TT_COMMENT = -4;

    private PushbackReader in;
    private int ttype = TT_EOF;
    private String sval;
    private int line = 1;

    public HtmlStreamTokenizer(InputStream in) {
        // Room for 4: lookingAt("!--") pushes back up to three characters, and text ends with two
        // pushed back, the '<' and the one peeked after it.
        this.in = new PushbackReader(new InputStreamReader(in, StandardCharsets.UTF_8), 4);
    }

    /**
     * Reads the next token.
     * @return its type: TT_TAG, TT_COMMENT, TT_TEXT, or TT_EOF at the end of the stream
     */
    public int NextToken() throws IOException {
        StringBuffer buf = new StringBuffer();
        int c = read();
        if (c == -1) {
            sval = null;
            return ttype = TT_EOF;
        }
        // A '<' before a space, a digit or the end of the stream is plain text, so "a < b" stays
        // one text token.
        if (c == '<' && startsTag()) {
            buf.append('<');
            if (lookingAt("!--")) {
                readComment(buf);
                ttype = TT_COMMENT;
            } else {
                readTag(buf);
                ttype = TT_TAG;
            }
        } else {
            buf.append((char) c);
            while ((c = read()) != -1) {
                if (c == '<' && startsTag()) {
                    // Pushed after the peeked character, so it is read again first and the next
                    // call starts the tag with it.
                    unread(c);
                    break;
                }
                buf.append((char) c);
            }
            ttype = TT_TEXT;
        }
        sval = buf.toString();
        return ttype;
    }

    /** The type of the last token read. */
    public int GetTokenType() {
        return ttype;
    }

    /** The text of the last token read, null at the end of the stream. */
    public String GetStringValue() {
        return sval;
    }

    /** The line the tokenizer stands on (the first line is 1). */
    public int getCurrentLineNumber() {
        return line;
    }

    private void readComment(StringBuffer buf) throws IOException {
        int c;
        while ((c = read()) != -1) {
            buf.append((char) c);
            int n = buf.length();
            // n >= 7 needs "<!--" plus "-->", so in "<!-->" or "<!--->" the dashes of the opener
            // can't end the comment.
            if (c == '>' && n >= 7 && buf.charAt(n - 2) == '-' && buf.charAt(n - 3) == '-') {
                return;
            }
        }
    }

    private void readTag(StringBuffer buf) throws IOException {
        int c;
        char quote = 0;
        char last = 0;  // last character outside quotes that isn't white space
        while ((c = read()) != -1) {
            buf.append((char) c);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                    last = (char) c;
                }
            } else if (c == '>') {
                return;
            } else if ((c == '"' || c == '\'') && last == '=') {
                quote = (char) c;
            } else if (!Character.isWhitespace((char) c)) {
                last = (char) c;
            }
        }
    }

    /** After a '&lt;': does a tag or comment start here? */
    private boolean startsTag() throws IOException {
        int c = read();
        if (c == -1) {
            return false;
        }
        unread(c);
        return Character.isLetter((char) c) || c == '/' || c == '!' || c == '?';
    }

    /** Do the next characters read s?  They are left unread either way. */
    private boolean lookingAt(String s) throws IOException {
        int[] got = new int[s.length()];
        int n = 0;
        boolean match = true;
        while (match && n < s.length()) {
            got[n] = read();
            match = (got[n] == s.charAt(n));
            n++;
        }
        while (n > 0) {
            unread(got[--n]);
        }
        return match;
    }

    private int read() throws IOException {
        int c = in.read();
        // Lines are counted by '\n' only; unread takes the count back, so a peeked newline isn't
        // counted twice.
        if (c == '\n') {
            line++;
        }
        return c;
    }

    private void unread(int c) throws IOException {
        // The end of the stream can't be pushed back; dropping it lets lookingAt undo reads that
        // hit the end.
        if (c == -1) {
            return;
        }
        if (c == '\n') {
            line--;
        }
        in.unread(c);
    }
}
