package cydarex.jrun.template;

/**
 * The characters of a token format: a comment character that starts a
 * comment line, a quote character around tokens that can't be written plainly,
 * an escape character put before a quote or escape character inside a quoted
 * token, and the characters that end a plain token.  Plain tokens lose the
 * white space at either end, and a plain token can't start with a quote or
 * comment character.
 */
public class TokenCharacters
{
    private char commentChar;
    private char quoteChar;
    private char escapeChar;
    private String terminators;

    public TokenCharacters(char commentChar, char quoteChar, char escapeChar, String terminators) {
        this.commentChar = commentChar;
        this.quoteChar = quoteChar;
        this.escapeChar = escapeChar;
        this.terminators = terminators;
    }

    public char getCommentChar() { return commentChar; }
    public char getQuoteChar()   { return quoteChar; }
    public char getEscapeChar()  { return escapeChar; }

    public boolean isTokenTerminator(char c) {
        return terminators.indexOf(c) >= 0;
    }

    /** Does the token hold a quote or escape character? */
    public boolean containsEscapeableChar(String token) {
        // True when escapeToken would change the token.
        return token.indexOf(quoteChar) >= 0 || token.indexOf(escapeChar) >= 0;
    }

    /** Puts the escape character before each quote and escape character. */
    public String escapeToken(String token) {
        // The extra 8 leaves room for a few escapes before the buffer grows.
        StringBuffer buf = new StringBuffer(token.length() + 8);
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            // a"b becomes a\"b.
            if (c == quoteChar || c == escapeChar) {
                buf.append(escapeChar);
            }
            buf.append(c);
        }
        return buf.toString();
    }

    public String quoteToken(String token) {
        return new StringBuffer(token.length() + 2).append(quoteChar).append(token).append(quoteChar).toString();
    }

    /**
     * Can't the token be written plainly: does it hold a terminator, start
     * with the comment character, or have white space at either end?
     */
    public boolean containsTokenTerminator(String token) {
        // With LabeledData's characters, "a=b" or a value holding a line break needs quotes.
        for (int i = 0; i < token.length(); i++) {
            if (isTokenTerminator(token.charAt(i))) {
                return true;
            }
        }
        int n = token.length();
        // Leading or trailing white space would be trimmed on reading, so it needs quotes. An
        // empty token is written plainly as nothing and reads back as "".
        return n > 0 && (token.charAt(0) == commentChar
                         || Character.isWhitespace(token.charAt(0))
                         || Character.isWhitespace(token.charAt(n - 1)));
    }
}
