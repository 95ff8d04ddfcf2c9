/*
 * Parses a JMS message selector once, when the object is built, into a tree of Node objects, and
 * evaluates that tree against each message in matches. _Parser reads tokens one ahead and descends
 * by precedence (or, and, not, predicate, sum, product, unary, primary), rejecting ill-typed
 * operands as it builds each node. Evaluation uses null for an unknown value, and only
 * Boolean.TRUE at the root selects a message. Header fields and properties are read through
 * _value, which widens numbers to Long or Double so compare and arith deal with only those two
 * numeric types.
 */
package cydarex.ejipt._jms;

import cydarex.ejipt._util.RB;

import java.util.Vector;
import java.util.regex.Pattern;

import javax.jms.DeliveryMode;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A message selector: the conditional expression of SQL92 that JMS 1.1 allows (comparison,
 * arithmetic, AND, OR, NOT, BETWEEN, IN, LIKE with ESCAPE, IS [NOT] NULL) over the header fields
 * JMSDeliveryMode, JMSPriority, JMSMessageID, JMSTimestamp, JMSCorrelationID and JMSType and the
 * message's properties. A value that is missing is unknown, and the three-valued logic of SQL
 * applies: a message is selected only when the expression is true.
 */
final class _Selector {

    // Node kinds.
    private static final int LITERAL = 0, NAME = 1, OR = 2, AND = 3, NOT = 4, CMP = 5, ARITH = 6,
        NEGATE = 7, BETWEEN = 8, IN = 9, LIKE = 10, IS_NULL = 11;

    private final Node _root;

    /** Parses a selector; InvalidSelectorException when it is not one. */
    _Selector(String selector) throws InvalidSelectorException {
        // Building the parser reads the first token, so peek is ready for the first grammar rule.
        _Parser p = new _Parser(selector);
        Node root = p.or();
        // Tokens left after a complete expression are a syntax error; for example, "a = 1 b" stops
        // after "a = 1" and leaves "b".
        if (p.peek() != null) {
            throw p.error();
        }
        // An expression can parse and still not be a condition: "1 + 2" is an ARITH node and is
        // rejected here.
        if (!root.isBoolean()) {
            throw new InvalidSelectorException(RB.getString(_Selector.class, "_Selector.notCondition", selector));
        }
        _root = root;
    }

    /** Whether the expression is true for the message. */
    boolean matches(Message m) {
        try {
            // FALSE and unknown (null) both reject the message, and so does a non-Boolean result
            // such as a bare name that holds a string.
            return Boolean.TRUE.equals(_root.eval(m));
        }
        catch (JMSException e) {
            // A header or property read that fails counts as not selected rather than propagating.
            return false;
        }
    }

    /** One node of the expression. */
    private static final class Node {
        final int kind;
        /** The literal, the name, or the operator (a String) of the node. */
        final Object value;
        /**
         * Children: a is the operand or left side, b the right side or BETWEEN's low bound, and c
         * is used only for BETWEEN's high bound.
         */
        final Node a, b, c;
        /**
         * Set only for NOT BETWEEN, NOT IN, NOT LIKE and IS NOT NULL.
         */
        final boolean negated;
        /** The strings of IN, or the pattern of LIKE. */
        Object extra;

        Node(int kind, Object value, Node a, Node b, Node c, boolean negated) {
            this.kind = kind;
            this.value = value;
            this.a = a;
            this.b = b;
            this.c = c;
            this.negated = negated;
        }

        /**
         * A NAME counts as boolean because a property may hold one; its type is known only at
         * evaluation time.
         */
        boolean isBoolean() {
            switch (kind) {
            case LITERAL:
                return value instanceof Boolean;
            case ARITH:
            case NEGATE:
                return false;
            default:
                return true;
            }
        }

        Object eval(Message m) throws JMSException {
            switch (kind) {
            case LITERAL:
                return value;
            case NAME:
                return _value(m, (String) value);
            case OR: {
                // Both sides are always evaluated. TRUE wins, FALSE needs both sides FALSE, and
                // any other mix, including a non-Boolean value, gives unknown.
                Object x = a.eval(m), y = b.eval(m);
                if (Boolean.TRUE.equals(x) || Boolean.TRUE.equals(y)) return Boolean.TRUE;
                return Boolean.FALSE.equals(x) && Boolean.FALSE.equals(y) ? Boolean.FALSE : null;
            }
            case AND: {
                Object x = a.eval(m), y = b.eval(m);
                // FALSE on either side decides the result, so FALSE AND unknown is FALSE, while
                // TRUE AND unknown is unknown.
                if (Boolean.FALSE.equals(x) || Boolean.FALSE.equals(y)) return Boolean.FALSE;
                return Boolean.TRUE.equals(x) && Boolean.TRUE.equals(y) ? Boolean.TRUE : null;
            }
            case NOT:
                return not(a.eval(m));
            case CMP:
                return compare((String) value, a.eval(m), b.eval(m));
            case ARITH:
                return arith((String) value, a.eval(m), b.eval(m));
            case NEGATE: {
                // A non-numeric operand, such as a missing property, makes the negation unknown.
                Object x = a.eval(m);
                if (x instanceof Long) return new Long(-((Long) x).longValue());
                if (x instanceof Double) return new Double(-((Double) x).doubleValue());
                return null;
            }
            case BETWEEN: {
                Object x = a.eval(m);
                // x BETWEEN 1 AND 5 with x = 3 gives TRUE AND TRUE = TRUE. With x missing, both
                // comparisons are unknown, and so is the result, negated or not.
                Object r = and(compare(">=", x, b.eval(m)), compare("<=", x, c.eval(m)));
                return negated ? not(r) : r;
            }
            case IN: {
                Object x = a.eval(m);
                if (x == null) return null;
                // This return comes before the negation, so NOT IN on a non-string value is FALSE
                // too, not TRUE.
                if (!(x instanceof String)) return Boolean.FALSE;
                // Vector.contains uses equals, so the match is exact and case-sensitive.
                Boolean r = Boolean.valueOf(((Vector) extra).contains(x));
                return negated ? not(r) : r;
            }
            case LIKE: {
                Object x = a.eval(m);
                if (x == null) return null;
                if (!(x instanceof String)) return Boolean.FALSE;
                // matches needs the whole string to fit the pattern, not just a part of it.
                Boolean r = Boolean.valueOf(((Pattern) extra).matcher((String) x).matches());
                return negated ? not(r) : r;
            }
            default: // IS_NULL
                // The XOR with negated covers both forms: a missing value gives TRUE for IS NULL
                // and FALSE for IS NOT NULL.
                return Boolean.valueOf((a.eval(m) == null) != negated);
            }
        }
    }

    /** A header field or property as a selector sees it: integers as Long, decimals as Double. */
    private static Object _value(Message m, String name) throws JMSException {
        if (name.equals("JMSDeliveryMode")) {
            // Delivery mode is exposed as a string, so selectors compare it with 'PERSISTENT' or
            // 'NON_PERSISTENT'.
            return m.getJMSDeliveryMode() == DeliveryMode.PERSISTENT ? "PERSISTENT" : "NON_PERSISTENT";
        }
        if (name.equals("JMSPriority")) return new Long(m.getJMSPriority());
        if (name.equals("JMSMessageID")) return m.getJMSMessageID();
        if (name.equals("JMSTimestamp")) return new Long(m.getJMSTimestamp());
        if (name.equals("JMSCorrelationID")) return m.getJMSCorrelationID();
        if (name.equals("JMSType")) return m.getJMSType();
        Object v = m.getObjectProperty(name);
        // Byte, Short, Integer and Long all become Long, so compare and arith deal with only one
        // exact type.
        if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long) {
            return new Long(((Number) v).longValue());
        }
        if (v instanceof Float || v instanceof Double) {
            return new Double(((Number) v).doubleValue());
        }
        // A property of any other type reads as null and behaves like a missing value.
        return v instanceof Boolean || v instanceof String ? v : null;
    }

    private static Object not(Object x) {
        return x instanceof Boolean ? Boolean.valueOf(!((Boolean) x).booleanValue()) : null;
    }

    private static Object and(Object x, Object y) {
        if (Boolean.FALSE.equals(x) || Boolean.FALSE.equals(y)) return Boolean.FALSE;
        return Boolean.TRUE.equals(x) && Boolean.TRUE.equals(y) ? Boolean.TRUE : null;
    }

    /** Values of unlike types compare false; a missing value makes the comparison unknown. */
    private static Object compare(String op, Object x, Object y) {
        if (x == null || y == null) {
            return null;
        }
        int c;
        if (x instanceof Number && y instanceof Number) {
            if (x instanceof Long && y instanceof Long) {
                long l = ((Long) x).longValue(), r = ((Long) y).longValue();
                // Two Longs compare exactly, without going through double.
                c = l < r ? -1 : l == r ? 0 : 1;
            }
            else {
                // Mixed types go through double: Long 2 against Double 2.0 gives c = 0, so = is
                // TRUE.
                c = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            }
        }
        else if ((x instanceof String && y instanceof String) || (x instanceof Boolean && y instanceof Boolean)) {
            if (op.equals("=")) return Boolean.valueOf(x.equals(y));
            if (op.equals("<>")) return Boolean.valueOf(!x.equals(y));
            // For example, 'a' < 'b' is FALSE, because strings have no ordering here.
            return Boolean.FALSE;
        }
        else {
            return Boolean.FALSE;
        }
        boolean r;
        if (op.equals("=")) r = c == 0;
        else if (op.equals("<>")) r = c != 0;
        else if (op.equals("<")) r = c < 0;
        else if (op.equals("<=")) r = c <= 0;
        else if (op.equals(">")) r = c > 0;
        else r = c >= 0;
        return Boolean.valueOf(r);
    }

    private static Object arith(String op, Object x, Object y) {
        if (!(x instanceof Number) || !(y instanceof Number)) {
            // A string, boolean or missing operand makes the arithmetic unknown instead of raising
            // an error.
            return null;
        }
        if (x instanceof Long && y instanceof Long) {
            long l = ((Long) x).longValue(), r = ((Long) y).longValue();
            switch (op.charAt(0)) {
            case '+': return new Long(l + r);
            case '-': return new Long(l - r);
            case '*': return new Long(l * r);
            // Long division truncates (7 / 2 is 3), and division by zero gives unknown instead of
            // throwing ArithmeticException.
            default: return r == 0 ? null : new Long(l / r);
            }
        }
        double l = ((Number) x).doubleValue(), r = ((Number) y).doubleValue();
        switch (op.charAt(0)) {
        case '+': return new Double(l + r);
        case '-': return new Double(l - r);
        case '*': return new Double(l * r);
        // Double division by zero follows IEEE rules and gives an infinity or NaN.
        default: return new Double(l / r);
        }
    }

    /** Reads the tokens of a selector and builds its nodes, by precedence. */
    private static final class _Parser {

        private final String s;
        private int pos;
        /** The next token: a keyword in upper case, an operator, or a literal or name. */
        private Object token;
        /**
         * These flags keep a string literal 'AND' or a name from being read as the keyword or
         * operator it spells.
         */
        private boolean isName;
        private boolean isLiteral;

        _Parser(String s) throws InvalidSelectorException {
            this.s = s;
            next();
        }

        InvalidSelectorException error() {
            // pos is the scan position, which is already past the lookahead token when the error
            // is raised.
            return new InvalidSelectorException(RB.getString(_Selector.class, "_Selector.syntax", s, new Integer(pos)));
        }

        Object peek() {
            return token;
        }

        private boolean is(String t) {
            // Keyword tokens are stored in upper case, so callers pass upper-case text.
            return token != null && !isName && !isLiteral && token.equals(t);
        }

        private void expect(String t) throws InvalidSelectorException {
            if (!is(t)) {
                throw error();
            }
            next();
        }

        private void next() throws InvalidSelectorException {
            isName = false;
            isLiteral = false;
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
            if (pos >= s.length()) {
                token = null;
                return;
            }
            char ch = s.charAt(pos);
            // Words use Java identifier rules, so names may contain letters, digits, _ and $.
            if (Character.isJavaIdentifierStart(ch)) {
                int start = pos;
                while (pos < s.length() && Character.isJavaIdentifierPart(s.charAt(pos))) {
                    pos++;
                }
                String word = s.substring(start, pos);
                String upper = word.toUpperCase();
                // TRUE and FALSE are literals in any case; true and True both become Boolean.TRUE.
                if (upper.equals("TRUE") || upper.equals("FALSE")) {
                    token = Boolean.valueOf(upper.equals("TRUE"));
                    isLiteral = true;
                }
                else if ("|NOT|AND|OR|BETWEEN|LIKE|IN|IS|NULL|ESCAPE|".indexOf("|" + upper + "|") != -1) {
                    token = upper;
                }
                else {
                    token = word;
                    isName = true;
                }
            }
            else if (ch == '\'') {
                StringBuffer sb = new StringBuffer();
                pos++;
                while (true) {
                    if (pos >= s.length()) {
                        // Reaching the end of input before the closing quote is a syntax error.
                        throw error();
                    }
                    char c = s.charAt(pos++);
                    if (c == '\'') {
                        // A doubled quote inside a literal stands for one quote: 'it''s' reads as
                        // it's.
                        if (pos < s.length() && s.charAt(pos) == '\'') {
                            pos++;
                        }
                        else {
                            break;
                        }
                    }
                    sb.append(c);
                }
                token = sb.toString();
                isLiteral = true;
            }
            else if (Character.isDigit(ch) || (ch == '.' && pos + 1 < s.length() && Character.isDigit(s.charAt(pos + 1)))) {
                token = number();
                isLiteral = true;
            }
            else {
                // Two-character operators are tried first so that "<=" is not split into "<" and
                // "="; at the last character, two is empty and cannot match.
                String two = pos + 1 < s.length() ? s.substring(pos, pos + 2) : "";
                if (two.equals("<>") || two.equals("<=") || two.equals(">=")) {
                    token = two;
                    pos += 2;
                }
                else if ("=<>+-*/(),".indexOf(ch) != -1) {
                    token = String.valueOf(ch);
                    pos++;
                }
                else {
                    throw error();
                }
            }
        }

        /** An exact (Long: decimal, 0x hex or 0 octal) or approximate (Double) literal. */
        private Object number() throws InvalidSelectorException {
            int start = pos;
            // Hex: "0x1F" gives 31. "0x" with no digits leaves digits empty, parseLong fails, and
            // that becomes a syntax error.
            if (s.startsWith("0x", pos) || s.startsWith("0X", pos)) {
                pos += 2;
                while (pos < s.length() && Character.digit(s.charAt(pos), 16) != -1) {
                    pos++;
                }
                String digits = s.substring(start + 2, pos);
                skipSuffix("lL");
                try {
                    return new Long(Long.parseLong(digits, 16));
                }
                catch (NumberFormatException e) {
                    throw error();
                }
            }
            boolean approximate = false;
            // Digits, dots and exponents are all taken in one run, so "1.2.3" is consumed whole
            // and then fails to parse.
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isDigit(c)) {
                    pos++;
                }
                else if (c == '.') {
                    approximate = true;
                    pos++;
                }
                else if ((c == 'e' || c == 'E')) {
                    // An exponent makes the literal approximate: "1e5" becomes Double 100000.0,
                    // and the sign after e is optional.
                    approximate = true;
                    pos++;
                    if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
                        pos++;
                    }
                }
                else {
                    break;
                }
            }
            String text = s.substring(start, pos);
            try {
                // A trailing f, F, d or D also makes a whole number approximate: "5f" becomes
                // Double 5.0.
                if (approximate || skipSuffix("fFdD")) {
                    return new Double(text);
                }
                skipSuffix("lL");
                // A leading zero means octal: "017" gives 15, and "08" fails to parse and becomes
                // a syntax error; "0" alone is decimal.
                if (text.length() > 1 && text.charAt(0) == '0') {
                    return new Long(Long.parseLong(text, 8));
                }
                return new Long(text);
            }
            catch (NumberFormatException e) {
                throw error();
            }
        }

        private boolean skipSuffix(String suffixes) {
            // Consumes at most one character, and only if it is in the given set.
            if (pos < s.length() && suffixes.indexOf(s.charAt(pos)) != -1) {
                pos++;
                return true;
            }
            return false;
        }

        Node or() throws InvalidSelectorException {
            // OR binds loosest and groups to the left: a OR b OR c becomes OR(OR(a, b), c).
            Node n = and();
            while (is("OR")) {
                next();
                // Both operands must be conditions, so "1 OR a" fails while parsing, not at
                // evaluation.
                n = new Node(OR, null, bool(n), bool(and()), null, false);
            }
            return n;
        }

        private Node and() throws InvalidSelectorException {
            Node n = not();
            while (is("AND")) {
                next();
                n = new Node(AND, null, bool(n), bool(not()), null, false);
            }
            return n;
        }

        private Node not() throws InvalidSelectorException {
            if (is("NOT")) {
                next();
                // Recursion lets NOT repeat, as in NOT NOT a, and makes NOT bind tighter than AND.
                return new Node(NOT, null, bool(not()), null, null, false);
            }
            return predicate();
        }

        /** Operands of AND, OR and NOT must be conditions. */
        private Node bool(Node n) throws InvalidSelectorException {
            if (!n.isBoolean()) {
                throw error();
            }
            return n;
        }

        private Node predicate() throws InvalidSelectorException {
            // At most one comparison per predicate: in "a = b = c" the second "=" is left over,
            // and the constructor rejects it.
            Node left = sum();
            if (is("=") || is("<>") || is("<") || is("<=") || is(">") || is(">=")) {
                String op = (String) token;
                next();
                // The operand types are not checked here: 'a' = 1 parses and then evaluates to
                // FALSE.
                return new Node(CMP, op, left, sum(), null, false);
            }
            if (is("IS")) {
                next();
                boolean negated = false;
                if (is("NOT")) {
                    next();
                    negated = true;
                }
                expect("NULL");
                return new Node(IS_NULL, null, name(left), null, null, negated);
            }
            boolean negated = false;
            if (is("NOT")) {
                next();
                negated = true;
                // NOT after an operand is allowed only before BETWEEN, IN or LIKE.
                if (!is("BETWEEN") && !is("IN") && !is("LIKE")) {
                    throw error();
                }
            }
            if (is("BETWEEN")) {
                next();
                Node low = sum();
                // This AND belongs to BETWEEN and is consumed here, so in "x BETWEEN 1 AND 5 AND
                // y" only the second AND is the logical one.
                expect("AND");
                return new Node(BETWEEN, null, left, low, sum(), negated);
            }
            if (is("IN")) {
                next();
                expect("(");
                Vector values = new Vector();
                while (true) {
                    // The list needs at least one entry, and every entry must be a string literal;
                    // a number there is a syntax error.
                    values.addElement(string());
                    if (is(",")) {
                        next();
                    }
                    else {
                        break;
                    }
                }
                expect(")");
                Node n = new Node(IN, null, name(left), null, null, negated);
                n.extra = values;
                return n;
            }
            if (is("LIKE")) {
                next();
                String pattern = string();
                String escape = null;
                if (is("ESCAPE")) {
                    next();
                    escape = string();
                    // The escape must be exactly one character; '' or 'ab' is rejected.
                    if (escape.length() != 1) {
                        throw error();
                    }
                }
                Node n = new Node(LIKE, null, name(left), null, null, negated);
                n.extra = _like(pattern, escape == null ? -1 : escape.charAt(0));
                return n;
            }
            if (negated) {
                throw error();
            }
            // With no operator, the operand itself is the result: a name, a literal, arithmetic or
            // a parenthesized condition.
            return left;
        }

        /** IN, LIKE and IS NULL apply to a name only. */
        private Node name(Node n) throws InvalidSelectorException {
            if (n.kind != NAME) {
                throw error();
            }
            return n;
        }

        private String string() throws InvalidSelectorException {
            if (!isLiteral || !(token instanceof String)) {
                throw error();
            }
            String v = (String) token;
            next();
            return v;
        }

        private Node sum() throws InvalidSelectorException {
            Node n = product();
            while (is("+") || is("-")) {
                String op = (String) token;
                next();
                n = new Node(ARITH, op, number(n), number(product()), null, false);
            }
            return n;
        }

        private Node product() throws InvalidSelectorException {
            Node n = unary();
            while (is("*") || is("/")) {
                String op = (String) token;
                next();
                n = new Node(ARITH, op, number(n), number(unary()), null, false);
            }
            return n;
        }

        /** Operands of arithmetic cannot be strings or conditions (a name may hold a number). */
        private Node number(Node n) throws InvalidSelectorException {
            // Literals must be numbers; names, arithmetic and negation pass. Comparisons and logic
            // fail, so "(a = 1) + 2" and "'x' + 1" are both rejected.
            if (n.kind == LITERAL ? !(n.value instanceof Number) : n.kind != NAME && n.kind != ARITH && n.kind != NEGATE) {
                throw error();
            }
            return n;
        }

        private Node unary() throws InvalidSelectorException {
            if (is("-")) {
                next();
                // Minus builds a NEGATE node even before a literal, so "-5" becomes NEGATE(5) and
                // is evaluated on each match.
                return new Node(NEGATE, null, number(unary()), null, null, false);
            }
            if (is("+")) {
                next();
                // Unary plus adds no node and only checks that the operand is numeric.
                return number(unary());
            }
            return primary();
        }

        private Node primary() throws InvalidSelectorException {
            if (is("(")) {
                next();
                // Parentheses restart at the loosest level, so any full expression can be nested.
                Node n = or();
                expect(")");
                return n;
            }
            if (isLiteral) {
                Node n = new Node(LITERAL, token, null, null, null, false);
                next();
                return n;
            }
            if (isName) {
                Node n = new Node(NAME, token, null, null, null, false);
                next();
                return n;
            }
            // Anything else here, such as a keyword or ")", is a syntax error.
            throw error();
        }
    }

    /** The regular expression of a LIKE pattern: _ is one character, % any run of them. */
    private static Pattern _like(String pattern, int escape) {
        StringBuffer re = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // The character after the escape is taken as it is: '10\%' ESCAPE '\' matches only the
            // text 10%. An escape as the last character falls through and is taken as itself.
            if (c == escape && i + 1 < pattern.length()) {
                re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            }
            else if (c == '_') {
                re.append('.');
            }
            else if (c == '%') {
                re.append(".*");
            }
            else {
                // Each other character is quoted so that regex symbols, such as a '.' in the
                // pattern, match only themselves.
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // DOTALL lets _ and % match line breaks as well. With no escape, the value is -1, which no
        // character equals.
        return Pattern.compile(re.toString(), Pattern.DOTALL);
    }
}
