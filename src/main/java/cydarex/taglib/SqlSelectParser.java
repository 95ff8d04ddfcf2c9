/*
 * Turns the text of a message tag's body into a SelectStmt by string scanning. It reads the whole
 * reader, trims it and drops one trailing semicolon, then finds FROM and WHERE as standalone words
 * outside single quotes. Text between SELECT and FROM is split on commas into fields, text up to
 * WHERE must be one queue name, and what follows WHERE is kept verbatim. Each malformed case, and
 * an IOException while reading, ends in a ParseException.
 */
package cydarex.taglib;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads the body of a message tag: SELECT fields FROM queue [WHERE selector]. Keywords are in any
 * case; fields are "*" or names separated by commas; the queue is one name; the selector is the
 * rest of the text, as JMS takes it.
 */
public class SqlSelectParser {

    private Reader in;

    public SqlSelectParser(Reader in) {
        this.in = in;
    }

    public void ReInit(Reader in) {
        this.in = in;
    }

    public SelectStmt SQLJmsSelect() throws ParseException {
        String s;
        try {
            StringBuffer sb = new StringBuffer();
            char[] buf = new char[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            s = sb.toString().trim();
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
        if (s.endsWith(";")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        // In "SELECT JMSMessageID, body FROM orders WHERE JMSPriority > 4", FROM is found at 26,
        // the fields are JMSMessageID and body, the queue is orders and the selector is
        // "JMSPriority > 4".
        int from = keyword(s, "FROM", 0);
        if (!startsWithKeyword(s, "SELECT") || from == -1) {
            throw new ParseException("SELECT fields FROM queue [WHERE selector] expected: " + s);
        }
        SelectStmt stmt = new SelectStmt();
        Vector columns = new Vector();
        // Offset 6 skips "SELECT", which startsWithKeyword has confirmed; "SELECT FROM q" leaves
        // an empty field and fails in field.
        String fields = s.substring(6, from).trim();
        int comma;
        while ((comma = fields.indexOf(',')) != -1) {
            columns.addElement(field(fields.substring(0, comma)));
            fields = fields.substring(comma + 1);
        }
        columns.addElement(field(fields));
        stmt.columns = new String[columns.size()];
        columns.copyInto(stmt.columns);

        String rest = s.substring(from + 4).trim();
        int where = keyword(rest, "WHERE", 0);
        String table = where == -1 ? rest : rest.substring(0, where).trim();
        if (table.length() == 0 || table.indexOf(' ') != -1 || table.indexOf('\t') != -1 || table.indexOf('\n') != -1) {
            throw new ParseException("one queue name expected after FROM: " + table);
        }
        stmt.table = table;
        if (where != -1) {
            // The selector's syntax is not checked here; it is left to JMS.
            String selector = rest.substring(where + 5).trim();
            if (selector.length() == 0) {
                throw new ParseException("selector expected after WHERE");
            }
            stmt.where = selector;
        }
        return stmt;
    }

    private static String field(String f) throws ParseException {
        f = f.trim();
        if (f.length() == 0 || f.indexOf(' ') != -1) {
            throw new ParseException("field name expected: " + f);
        }
        return f;
    }

    private static boolean startsWithKeyword(String s, String word) {
        return s.regionMatches(true, 0, word, 0, word.length())
            && (s.length() == word.length() || Character.isWhitespace(s.charAt(word.length())));
    }

    /** Where the word stands alone in s (in any case), outside quotes, from start on; -1 if not. */
    private static int keyword(String s, String word, int start) {
        // The flag flips on every single quote, so a doubled quote inside a literal flips twice
        // and leaves the state unchanged, and the FROM in 'x FROM y' is never matched.
        boolean quoted = false;
        for (int i = start; i + word.length() <= s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (!quoted && s.regionMatches(true, i, word, 0, word.length())
                && (i == 0 || Character.isWhitespace(s.charAt(i - 1)))
                && (i + word.length() == s.length() || Character.isWhitespace(s.charAt(i + word.length())))) {
                return i;
            }
        }
        return -1;
    }
}
