/*
 * Turns one JSP page into the Java source of a servlet class, and can then compile that source and
 * build the class path for it. translate decodes the page, turning a JSP document into JSP syntax
 * first, and parse walks its characters. Each directive, scripting element, action or custom tag
 * appends generated text to the imports, declarations or code buffers, while template text
 * collects in text until the next element flushes it. Elements that have a body stay on the open
 * stack until their end tag writes their closing code. assemble then wraps the buffers in the
 * class, and compile maps any javac error back to a page line through the "// <element> at
 * file:line" marks. All of this state sits in instance fields and only grows, so one instance
 * translates exactly one page.
 */
package cydarex.jrun.jsp;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TryCatchFinally;
import javax.servlet.jsp.tagext.VariableInfo;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Translates a JSP page into the Java source of its page class, in the form of the precompiled
 * pages: the class is named after the page's path (JSPServlet.getClassName), is in the default
 * package, extends HttpJSPServlet and implements JRunJspPage; __getDependencies and
 * __getLastModifiedTimes list the page and its static includes with their modification times,
 * __getTranslationVersion returns JSPServlet.TRANSLATION_VERSION.
 * <p>
 * The page may hold template text; &lt;%-- comments --%&gt;; scriptlets, expressions and
 * declarations; the page, include and taglib directives; jsp:useBean (through
 * JRunJSPStaticHelpers.getAndSetBean), jsp:setProperty, jsp:getProperty, jsp:include,
 * jsp:forward and jsp:param; and the custom tags of the tag libraries it names, run by the tag
 * handler protocol (Tag, IterationTag, BodyTag, TryCatchFinally) with the scripting variables
 * their TagExtraInfo declares. A taglib uri without ':' is the path of a descriptor (TLD), else
 * the uri of a descriptor under WEB-INF or of a META-INF/taglib.tld on the class path.
 * A JSP document in XML syntax (a jsp:root element) is first turned into this syntax by XT with
 * the stylesheet jspdoc.xsl.
 * <p>
 * The code generated for each element follows a comment "// &lt;element&gt; at file:line" naming
 * where it comes from; compile errors are reported at those lines.
 */
public class JSPTranslator {

    /** Marks the code of an element in the generated source: kind, file, line. */
    private static final Pattern MARK = Pattern.compile("^\\s*// (\\S+) at (.+):(\\d+)$");

    /**
     * Written fully qualified into generated code, because the generated class imports
     * javax.servlet.jsp.* but not the tagext package.
     */
    private static final String TAG = "javax.servlet.jsp.tagext.Tag";

    private TranslationContext tc;
    /**
     * Import statements from page directives, each preceded by its mark; assemble writes them
     * after the fixed imports.
     */
    private StringBuffer imports = new StringBuffer();
    /**
     * Bodies of <%! declarations, placed at class-member level ahead of the dependency arrays.
     */
    private StringBuffer declarations = new StringBuffer();
    /**
     * Statements of _jspService's try block, wrapped in synchronized (this) when isThreadSafe is
     * false.
     */
    private StringBuffer code = new StringBuffer();
    /** Template text not yet written out. */
    private StringBuffer text = new StringBuffer();
    /** The page's imports, for finding the classes of beans. */
    private Vector importNames = new Vector();
    /** Tag library prefix to Hashtable of tag name to TagInfo. */
    private Hashtable taglibs = new Hashtable();
    /** Bean id to its class, for the jsp:useBean seen so far. */
    private Hashtable beans = new Hashtable();
    /** Open actions and tags. */
    private Stack open = new Stack();
    /** Numbers the generated variables. */
    private int count;
    /**
     * Indent of generated statements: six spaces puts them inside the try of _jspService. useBean
     * and custom tags deepen it, and endTag puts back the element's outerIndent.
     */
    private String indent = "      ";

    // the page directive
    private String contentType;
    private String extendsClass;
    private String info;
    private String errorPage;
    /**
     * Defaults for page directive attributes; each page directive overrides only the attributes it
     * gives.
     */
    private boolean session = true;
    private boolean autoFlush = true;
    private boolean threadSafe = true;
    private boolean errorPageFlag;
    /**
     * Buffer size in bytes passed to getPageContext; it is 0 when the page gives buffer="none".
     */
    private int buffer = 8192;

    // the file being parsed
    private String file;
    /**
     * Characters of the file now being parsed. at, find, line and tagName read it, so parse swaps
     * it for each included file and restores it afterwards.
     */
    private char[] src;
    /** Depth of open at the start of the file being parsed. */
    private int baseDepth;

    /** An action, custom tag or directive with its attributes. */
    private static class Elem {
        String name;
        int line;
        /**
         * Attribute names in source order: check tests them, and customTag writes setter calls in
         * this order.
         */
        Vector names = new Vector();
        /**
         * Attribute name to value, which is a String for a literal and an Expr for a <%= %> value;
         * values are never null.
         */
        Hashtable attrs = new Hashtable();
        /**
         * Set by attributes when the start tag ends in "/>".
         */
        boolean empty;
        /** Code that ends the element, written at its end tag. */
        String close;
        /** The handler variable of a custom tag. */
        String handler;
        /** The jsp:param of a jsp:include or jsp:forward. */
        Vector params;
        /** The indent of the code around the element. */
        String outerIndent;

        Elem(String name, int line) {
            this.name = name;
            this.line = line;
        }
    }

    /** A request-time attribute value, &lt;%= expression %&gt;. */
    private static class Expr {
        String code;

        Expr(String code) {
            this.code = code;
        }
    }

    /**
     * Each instance holds the growing output of a single page; see the static translate for the
     * normal entry point.
     */
    public JSPTranslator(TranslationContext tc) {
        this.tc = tc;
    }

    /**
     * Translates the page of the context into dir/&lt;class name&gt;.java and returns that file.
     */
    public static File translate(TranslationContext tc, File dir) throws TranslationException, IOException {
        String source = new JSPTranslator(tc).translate();
        File f = new File(dir, tc.getClassName() + ".java");
        // UTF-8 here matches the -encoding UTF-8 that compile passes to javac.
        Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        try {
            w.write(source);
        } finally {
            // Closed in finally so the file handle is released even if the write fails.
            w.close();
        }
        return f;
    }

    /** Returns the Java source of the page class. */
    public String translate() throws TranslationException, IOException {
        String path = tc.getPath();
        File f = tc.getFile(path);
        if (!f.isFile()) {
            throw new TranslationException(path, 0, "no such page");
        }
        // The bytes are read once. Decoding them as ISO-8859-1 maps each byte to one char, so the
        // directive scan can run before the real encoding is known.
        byte[] bytes = tc.read(path);
        String raw = new String(bytes, "ISO-8859-1");
        String enc = findEncoding(raw);
        if (enc != null) {
            if (!Charset.isSupported(enc)) {
                throw new TranslationException(path, 1, "unknown character encoding " + enc);
            }
            tc.setCharacterEncoding(enc);
        }
        // A JSP document is passed to fromXml as raw bytes; any other page is decoded with the
        // encoding that may just have been set.
        char[] s = isXmlDocument(raw) ? fromXml(path, bytes)
            : new String(bytes, tc.getCharacterEncoding()).toCharArray();
        // parse fills the buffers and the page directive fields; assemble reads them, so the two
        // must run in this order.
        parse(path, s);
        return assemble();
    }

    // ---- reading the page

    private void parse(String path, char[] s) throws TranslationException, IOException {
        // parse recurses for each include directive, so it saves the current file, its characters
        // and its base depth here and restores them at the end.
        String oldFile = file;
        char[] oldSrc = src;
        int oldDepth = baseDepth;
        file = path;
        src = s;
        // baseDepth stops a file from closing an element opened by the file that includes it, and
        // requires that every element a file opens is closed in that same file.
        baseDepth = open.size();
        int p = 0;
        while (p < s.length) {
            if (s[p] == '<') {
                // Comments are skipped before the jsp:param check, so they may appear inside
                // jsp:include and jsp:forward.
                if (at(p, "<%--")) {
                    int e = find(p + 4, "--%>");
                    if (e < 0) {
                        throw error(p, "<%-- comment not closed");
                    }
                    p = e + 4;
                    continue;
                }
                // Inside an include or forward body, only jsp:param and end tags may start with
                // '<'.
                if (inParams() && !at(p, "<jsp:param") && !at(p, "</")) {
                    throw error(p, "only <jsp:param> may be inside <" + ((Elem) open.peek()).name + ">");
                }
                // "<%@" has to be tested before "<%", since both start the same way; scripting
                // itself tells "<%!" and "<%=" from a plain scriptlet.
                if (at(p, "<%@")) {
                    p = directive(p);
                    continue;
                }
                if (at(p, "<%")) {
                    p = scripting(p);
                    continue;
                }
                // The escape "<\%" in template text prints as the literal "<%".
                if (at(p, "<\\%")) {
                    text.append("<%");
                    p += 3;
                    continue;
                }
                // End tags whose prefix is neither jsp nor a declared taglib fall through and are
                // kept as template text, like HTML tags.
                if (at(p, "</")) {
                    String name = tagName(p + 2);
                    if (name.startsWith("jsp:") || isCustomTag(name)) {
                        p = endTag(p, name);
                        continue;
                    }
                } else {
                    String name = tagName(p + 1);
                    if (name.startsWith("jsp:")) {
                        p = action(p, name);
                        continue;
                    }
                    if (isCustomTag(name)) {
                        p = customTag(p, name);
                        continue;
                    }
                }
            }
            // Inside an include or forward body, whitespace is dropped and any other character is
            // an error.
            if (inParams()) {
                if (!Character.isWhitespace(s[p])) {
                    throw error(p, "only <jsp:param> may be inside <" + ((Elem) open.peek()).name + ">");
                }
            } else {
                text.append(s[p]);
            }
            p++;
        }
        // Text is flushed at the end of every file, so an included file's text is printed before
        // the including file goes on.
        flushText();
        // Reports the innermost element this file left open, at the line of its start tag.
        if (open.size() > baseDepth) {
            Elem e = (Elem) open.peek();
            throw new TranslationException(file, e.line, "<" + e.name + "> is not closed");
        }
        file = oldFile;
        src = oldSrc;
        baseDepth = oldDepth;
    }

    private boolean at(int p, String s) {
        // A pattern that would run past the end of src never matches, so callers need no bounds
        // check.
        if (p + s.length() > src.length) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (src[p + i] != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private int find(int p, String s) {
        // Linear scan from p; returns the index where s begins, or -1 if it does not occur.
        for (; p + s.length() <= src.length; p++) {
            if (at(p, s)) {
                return p;
            }
        }
        return -1;
    }

    private int skipSpace(int p) {
        while (p < src.length && Character.isWhitespace(src[p])) {
            p++;
        }
        return p;
    }

    private String tagName(int p) {
        int q = p;
        // Stops at whitespace, '>' or '/'. For example "<c:out/>" read from after '<' gives
        // "c:out".
        while (q < src.length && !Character.isWhitespace(src[q]) && src[q] != '>' && src[q] != '/') {
            q++;
        }
        return new String(src, p, q - p);
    }

    private boolean isCustomTag(String name) {
        int colon = name.indexOf(':');
        // The prefix is the part before the first colon and must have been declared by a taglib
        // directive; colon > 0 rules out names that begin with ':'.
        return colon > 0 && taglibs.get(name.substring(0, colon)) != null;
    }

    /** True inside a jsp:include or jsp:forward, where only jsp:param may be. */
    private boolean inParams() {
        // Looks only at elements opened in the current file, because of baseDepth.
        return open.size() > baseDepth && ((Elem) open.peek()).params != null;
    }

    private int line(int p) {
        // Counts the newlines before p, so the first line is 1. The cost is O(p) per call, and it
        // is called once per element.
        int line = 1;
        for (int i = 0; i < p && i < src.length; i++) {
            if (src[i] == '\n') {
                line++;
            }
        }
        return line;
    }

    private TranslationException error(int p, String message) {
        return new TranslationException(file, line(p), message);
    }

    private String mark(String kind, int line) {
        // The format matches MARK, which allows leading whitespace, so compile can find this
        // comment above the code that follows.
        return indent + "// " + kind + " at " + file + ":" + line + "\n";
    }

    /**
     * Reads the attributes of an element or directive starting at p, up to its end ("%&gt;" for a
     * directive, else "&gt;" or "/&gt;"); returns the position after the end.
     */
    private int attributes(int p, Elem e, boolean directive) throws TranslationException {
        while (true) {
            p = skipSpace(p);
            if (p >= src.length) {
                throw new TranslationException(file, e.line, "<" + e.name + " is not closed");
            }
            // A directive ends only at "%>", and an action or tag only at ">" or "/>". Any other
            // character where a name is expected is an error.
            if (directive && at(p, "%>")) {
                return p + 2;
            }
            // "/>" is tested before '>', so an empty element is not mistaken for a start tag.
            if (!directive && at(p, "/>")) {
                e.empty = true;
                return p + 2;
            }
            if (!directive && src[p] == '>') {
                return p + 1;
            }
            int n = p;
            // Attribute names may use letters, digits, '_', '-', '.' and ':'.
            while (p < src.length && (Character.isLetterOrDigit(src[p]) || src[p] == '_' || src[p] == '-'
                                      || src[p] == '.' || src[p] == ':')) {
                p++;
            }
            if (p == n) {
                throw error(p, "attribute name expected in <" + e.name + ">");
            }
            String name = new String(src, n, p - n);
            p = skipSpace(p);
            if (p >= src.length || src[p] != '=') {
                throw error(p, "'=' expected after attribute " + name);
            }
            p = skipSpace(p + 1);
            if (p >= src.length || (src[p] != '"' && src[p] != '\'')) {
                throw error(p, "quoted value expected for attribute " + name);
            }
            // Either quote character may open the value, and only the same character closes it.
            char quote = src[p++];
            Object value;
            // A request-time value must begin directly after the quote and run to the first "%>".
            // For example value="<%= m.get(\"k\") %>" gives the code " m.get("k") ", while
            // value="x<%=a%>" stays literal text.
            if (!directive && at(p, "<%=")) {
                int end = find(p + 3, "%>");
                if (end < 0) {
                    throw error(p, "<%= of attribute " + name + " not closed");
                }
                // the quoting of attribute values holds inside the expression too
                value = new Expr(new String(src, p + 3, end - p - 3).replace("\\\"", "\"")
                                 .replace("\\'", "'").replace("\\\\", "\\").replace("%\\>", "%>"));
                p = end + 2;
                // The closing quote must follow "%>" directly, so value="<%=a%> b" is an error.
                if (p >= src.length || src[p] != quote) {
                    throw error(p, "closing quote expected after the expression of attribute " + name);
                }
                p++;
            } else {
                StringBuffer v = new StringBuffer();
                int start = p;
                while (p < src.length && src[p] != quote) {
                    // Only \\, \" and \' are unescaped; any other backslash is kept as it is.
                    if (src[p] == '\\' && p + 1 < src.length
                        && (src[p + 1] == '\\' || src[p + 1] == '"' || src[p + 1] == '\'')) {
                        v.append(src[p + 1]);
                        p += 2;
                    } else if (at(p, "%\\>")) {
                        v.append("%>");
                        p += 3;
                    } else if (at(p, "<\\%")) {
                        v.append("<%");
                        p += 3;
                    } else {
                        v.append(src[p++]);
                    }
                }
                // Reaching the end of src without the closing quote is reported at the opening
                // quote.
                if (p >= src.length) {
                    throw error(start, "value of attribute " + name + " not closed");
                }
                p++;
                value = v.toString();
            }
            // The get test works because stored values are never null, so any earlier entry is
            // found.
            if (e.attrs.get(name) != null) {
                throw error(n, "attribute " + name + " given twice");
            }
            e.names.addElement(name);
            e.attrs.put(name, value);
        }
    }

    /** Fails unless the element has only the attributes allowed, and those required. */
    private void check(Elem e, String allowed, String required) throws TranslationException {
        // Allowed and required names together form the permitted set. For example check(e, "",
        // "file") permits only file and requires it.
        Vector ok = words(allowed + " " + required);
        for (int i = 0; i < e.names.size(); i++) {
            if (!ok.contains(e.names.elementAt(i))) {
                throw new TranslationException(file, e.line, "<" + e.name + "> has no attribute " + e.names.elementAt(i));
            }
        }
        Vector req = words(required);
        for (int i = 0; i < req.size(); i++) {
            if (e.attrs.get(req.elementAt(i)) == null) {
                throw new TranslationException(file, e.line, "<" + e.name + "> needs the attribute " + req.elementAt(i));
            }
        }
    }

    private static Vector words(String s) {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(s);
        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }
        return v;
    }

    /** A literal attribute value, or def if absent; a request-time value is refused. */
    private String literal(Elem e, String name, String def) throws TranslationException {
        Object v = e.attrs.get(name);
        if (v instanceof Expr) {
            throw new TranslationException(file, e.line, "attribute " + name + " of <" + e.name + "> cannot be a request-time value");
        }
        return v == null ? def : (String) v;
    }

    private boolean bool(Elem e, String name, boolean def) throws TranslationException {
        // Only the exact texts "true" and "false" are accepted, so "True" is an error; a
        // request-time value is refused by literal.
        String v = literal(e, name, null);
        if (v == null) {
            return def;
        } else if (v.equals("true")) {
            return true;
        } else if (v.equals("false")) {
            return false;
        }
        throw new TranslationException(file, e.line, "attribute " + name + " must be true or false");
    }

    /** A Java expression for an attribute value: the expression itself or a string literal. */
    private static String value(Object v) {
        // The parentheses keep an expression a single operand inside String.valueOf(...) or a
        // setter call.
        return v instanceof Expr ? "(" + ((Expr) v).code + ")" : quote((String) v);
    }

    // ---- scripting elements and directives

    private int scripting(int p) throws TranslationException {
        // "<%!" and "<%=" are tested before the bare "<%" that begins them both.
        String kind = at(p, "<%!") ? "<%!" : at(p, "<%=") ? "<%=" : "<%";
        int start = p + kind.length();
        int end = find(start, "%>");
        if (end < 0) {
            throw error(p, kind + " not closed");
        }
        // "%\>" inside the body stands for "%>", which would otherwise end the element.
        String body = new String(src, start, end - start).replace("%\\>", "%>");
        int line = line(p);
        if (kind.equals("<%!")) {
            // The mark of a declaration is written at member depth, two spaces, and the saved
            // indent is then restored for the code.
            String saved = indent;
            indent = "  ";
            declarations.append(mark(kind, line)).append(body).append("\n");
            indent = saved;
        } else if (kind.equals("<%=")) {
            // An empty expression would generate out.print() with no argument.
            if (body.trim().length() == 0) {
                throw error(p, "empty expression");
            }
            // Pending text is flushed first so output keeps source order.
            flushText();
            code.append(mark(kind, line)).append(indent).append("out.print(").append(body).append(");\n");
        } else {
            flushText();
            // The scriptlet body is copied as it is, without indent and line for line, which
            // compile relies on to compute page lines.
            code.append(mark(kind, line)).append(body).append("\n");
        }
        return end + 2;
    }

    private int directive(int p) throws TranslationException, IOException {
        int q = skipSpace(p + 3);
        int n = q;
        // The directive name is the run of letters after "<%@" and any spaces, so "<%@ page" gives
        // "page".
        while (q < src.length && Character.isLetter(src[q])) {
            q++;
        }
        String name = new String(src, n, q - n);
        // The element is named "%@ name" so messages read "<%@ page> ...".
        Elem e = new Elem("%@ " + name, line(p));
        q = attributes(q, e, true);
        if (name.equals("page")) {
            pageDirective(e);
        } else if (name.equals("include")) {
            check(e, "", "file");
            flushText();
            // The path is resolved against the file being parsed, so nested includes are relative
            // to their includer; a null result is reported as not found.
            String path = TranslationContext.resolve(file, (String) e.attrs.get("file"));
            if (path == null || !tc.getFile(path).isFile()) {
                throw error(p, "included file " + e.attrs.get("file") + " not found");
            }
            // Refuses including the file being parsed or the top page.
            if (path.equals(file) || path.equals(tc.getPath())) {
                throw error(p, "a page cannot include itself");
            }
            // The included file is decoded with the page's encoding and parsed in place, so its
            // code goes into the same buffers at this point.
            parse(path, new String(tc.read(path), tc.getCharacterEncoding()).toCharArray());
        } else if (name.equals("taglib")) {
            check(e, "", "uri prefix");
            String prefix = (String) e.attrs.get("prefix");
            if (words("jsp jspx java javax servlet sun sunw").contains(prefix)) {
                throw error(p, "the prefix " + prefix + " is reserved");
            }
            // A later taglib with the same prefix replaces the earlier tag table.
            taglibs.put(prefix, loadTagLibrary((String) e.attrs.get("uri"), p));
        } else {
            throw error(p, "unknown directive " + name);
        }
        return q;
    }

    private void pageDirective(Elem e) throws TranslationException {
        // Every page attribute is allowed and none is required. pageEncoding is only checked here,
        // because findEncoding already used it before parsing.
        check(e, "language extends import session buffer autoFlush isThreadSafe info errorPage isErrorPage contentType pageEncoding", "");
        String language = literal(e, "language", "java");
        if (!language.equals("java")) {
            throw new TranslationException(file, e.line, "unknown language " + language);
        }
        // Each attribute defaults to its current value, so several page directives combine and
        // later ones override earlier ones.
        extendsClass = literal(e, "extends", extendsClass);
        String imp = literal(e, "import", null);
        if (imp != null) {
            // An import list is split on commas. Each name becomes its own import line, with a
            // mark so javac errors map back to the directive, and is also remembered for
            // findClass.
            StringTokenizer st = new StringTokenizer(imp, ",");
            while (st.hasMoreTokens()) {
                String name = st.nextToken().trim();
                importNames.addElement(name);
                imports.append("// <%@page at ").append(file).append(":").append(e.line).append("\n");
                imports.append("import ").append(name).append(";\n");
            }
        }
        session = bool(e, "session", session);
        autoFlush = bool(e, "autoFlush", autoFlush);
        threadSafe = bool(e, "isThreadSafe", threadSafe);
        errorPageFlag = bool(e, "isErrorPage", errorPageFlag);
        info = literal(e, "info", info);
        errorPage = literal(e, "errorPage", errorPage);
        contentType = literal(e, "contentType", contentType);
        // "none" or a number followed by "kb". For example "16kb" gives 16 * 1024 = 16384, while
        // "16" and "16KB" are refused.
        String b = literal(e, "buffer", null);
        if (b != null) {
            if (b.equals("none")) {
                buffer = 0;
            } else {
                try {
                    if (!b.endsWith("kb")) {
                        throw new NumberFormatException(b);
                    }
                    buffer = Integer.parseInt(b.substring(0, b.length() - 2)) * 1024;
                } catch (NumberFormatException x) {
                    throw new TranslationException(file, e.line, "buffer must be none or a size like 8kb");
                }
            }
        }
        // Checked against the values gathered so far, so the error falls on the directive that
        // completes the combination.
        if (buffer == 0 && !autoFlush) {
            throw new TranslationException(file, e.line, "autoFlush=\"false\" needs a buffer");
        }
    }

    /**
     * The encoding a page names in a page directive, by pageEncoding or by the charset of its
     * contentType; null if it names none.
     */
    private static String findEncoding(String raw) {
        // (?s) lets a directive span lines; the lazy group runs to the first "%>" or "/>", for
        // both the JSP and the XML syntax of the page directive.
        Matcher d = Pattern.compile("(?s)(?:<%@\\s*page\\b|<jsp:directive\\.page\\b)(.*?)(?:%>|/>)").matcher(raw);
        String charset = null;
        while (d.find()) {
            // A pageEncoding returns at once, while only the first contentType charset is kept as
            // a fallback. If directive one has contentType charset A and directive two has
            // pageEncoding B, the result is B.
            Matcher m = Pattern.compile("pageEncoding\\s*=\\s*[\"']([^\"']+)[\"']").matcher(d.group(1));
            if (m.find()) {
                return m.group(1).trim();
            }
            m = Pattern.compile("contentType\\s*=\\s*[\"'][^\"']*charset\\s*=\\s*([^\"';\\s]+)").matcher(d.group(1));
            if (m.find() && charset == null) {
                charset = m.group(1);
            }
        }
        return charset;
    }

    // ---- standard actions

    private int action(int p, String name) throws TranslationException, IOException {
        Elem e = new Elem(name, line(p));
        // Attributes start right after "<" and the action's name.
        int q = attributes(p + 1 + name.length(), e, false);
        // A jsp:param writes no code: it is checked, then stored in the params of the enclosing
        // include or forward, before any text flush.
        if (name.equals("jsp:param")) {
            if (!inParams()) {
                throw error(p, "<jsp:param> outside <jsp:include> or <jsp:forward>");
            }
            check(e, "", "name value");
            mustBeEmpty(e);
            ((Elem) open.peek()).params.addElement(e);
            return q;
        }
        flushText();
        if (name.equals("jsp:useBean")) {
            useBean(e);
        } else if (name.equals("jsp:setProperty")) {
            mustBeEmpty(e);
            setProperty(e);
        } else if (name.equals("jsp:getProperty")) {
            mustBeEmpty(e);
            getProperty(e);
        } else if (name.equals("jsp:include") || name.equals("jsp:forward")) {
            // flush is allowed only on jsp:include; page is required on both.
            check(e, name.equals("jsp:include") ? "flush" : "", "page");
            // A non-null params vector marks the element for inParams and tells endTag to call
            // dispatch.
            e.params = new Vector();
            // An empty element is written at once; otherwise the code waits for the end tag so the
            // parameters can be collected first.
            if (e.empty) {
                dispatch(e);
            } else {
                open.push(e);
            }
        } else {
            throw error(p, "unknown action <" + name + ">");
        }
        return q;
    }

    private void mustBeEmpty(Elem e) throws TranslationException {
        if (!e.empty) {
            throw new TranslationException(file, e.line, "<" + e.name + "> must be empty (<" + e.name + " ... />)");
        }
    }

    private int endTag(int p, String name) throws TranslationException {
        // Spaces are allowed between the name and '>'.
        int q = skipSpace(p + 2 + name.length());
        if (q >= src.length || src[q] != '>') {
            throw error(p, "'>' expected after </" + name);
        }
        // Nothing open in this file means the start tag is missing or sits in an including file.
        if (open.size() <= baseDepth) {
            throw error(p, "</" + name + "> without <" + name + ">");
        }
        Elem e = (Elem) open.peek();
        // End tags must close the innermost open element.
        if (!e.name.equals(name)) {
            throw error(p, "</" + name + "> where </" + e.name + "> (of line " + e.line + ") is expected");
        }
        // The body's text is flushed before the closing code, so it stays inside the element's
        // block.
        flushText();
        open.pop();
        // Include and forward write all their code now; useBean and custom tags append the close
        // code stored earlier and restore the outer indent.
        if (e.params != null) {
            dispatch(e);
        } else {
            code.append(e.close);
            indent = e.outerIndent;
        }
        return q + 1;
    }

    private static int scope(String name) {
        // Maps a scope name to its PageContext constant, or to -1 for an unknown name.
        return name.equals("page") ? PageContext.PAGE_SCOPE
            : name.equals("request") ? PageContext.REQUEST_SCOPE
            : name.equals("session") ? PageContext.SESSION_SCOPE
            : name.equals("application") ? PageContext.APPLICATION_SCOPE : -1;
    }

    private void useBean(Elem e) throws TranslationException {
        check(e, "scope class type beanName", "id");
        if (e.attrs.get("beanName") != null) {
            throw new TranslationException(file, e.line, "beanName is not supported; give the class");
        }
        String id = literal(e, "id", null);
        String cls = literal(e, "class", null);
        // type defaults to class, so one of the two must be given.
        String type = literal(e, "type", cls);
        String scopeName = literal(e, "scope", "page");
        int scope = scope(scopeName);
        if (!isIdentifier(id)) {
            throw new TranslationException(file, e.line, "the bean id " + id + " is not a Java name");
        }
        if (type == null) {
            throw new TranslationException(file, e.line, "<jsp:useBean> needs class or type");
        }
        if (scope < 0) {
            throw new TranslationException(file, e.line, "unknown scope " + scopeName);
        }
        if (scope == PageContext.SESSION_SCOPE && !session) {
            throw new TranslationException(file, e.line, "session scope in a page without a session");
        }
        if (cls == null && !e.empty) {
            throw new TranslationException(file, e.line, "<jsp:useBean> without class cannot have a body");
        }
        // The class of type is found at translation time, with imports applied, so setProperty and
        // getProperty can introspect it.
        beans.put(id, findClass(type, e));
        // The counter keeps the flag variables of several useBeans in one method apart.
        String created = "_jspx_new_" + (++count);
        StringBuffer c = new StringBuffer(mark("<jsp:useBean>", e.line));
        // Declares a local variable named by the id in the current block, set from the attribute
        // in the given scope.
        c.append(indent).append(type).append(" ").append(id).append(" = (").append(type)
            .append(") pageContext.getAttribute(").append(quote(id)).append(", ").append(scope).append(");\n");
        c.append(indent).append("if (").append(id).append(" == null) {\n");
        // With only a type, a missing bean throws InstantiationException at request time, and no
        // body is allowed.
        if (cls == null) {
            c.append(indent).append("  throw new java.lang.InstantiationException(")
                .append(quote("bean " + id + " not found within scope")).append(");\n");
            c.append(indent).append("}\n");
            code.append(c);
            return;
        }
        // The helper gets the id, the class, the scope and the page line; its boolean result, kept
        // in the numbered variable, decides whether the body runs.
        c.append(indent).append("  boolean ").append(created).append(" = JRunJSPStaticHelpers.getAndSetBean(pageContext, ")
            .append(quote(id)).append(", ").append(cls).append(".class, ").append(scope).append(", ")
            .append(e.line).append(");\n");
        // The bean is read again from its scope after the helper call.
        c.append(indent).append("  ").append(id).append(" = (").append(type).append(") pageContext.getAttribute(")
            .append(quote(id)).append(", ").append(scope).append(");\n");
        c.append(indent).append("  if (").append(created).append(") {\n");
        // The stored close ends both the if (created) block and the if (id == null) block.
        e.close = indent + "  }\n" + indent + "}\n";
        e.outerIndent = indent;
        code.append(c);
        // An empty useBean is closed at once. Otherwise the body is indented by four spaces, two
        // nested blocks, and endTag appends the close.
        if (e.empty) {
            code.append(e.close);
        } else {
            indent += "    ";
            open.push(e);
        }
    }

    private void setProperty(Elem e) throws TranslationException {
        check(e, "param value", "name property");
        String name = literal(e, "name", null);
        String property = literal(e, "property", null);
        String param = literal(e, "param", null);
        Object value = e.attrs.get("value");
        if (param != null && value != null) {
            throw new TranslationException(file, e.line, "<jsp:setProperty> takes param or value, not both");
        }
        // At request time the bean is found with findAttribute across all scopes and cast to the
        // class recorded by useBean.
        Class c = bean(e, name);
        String bean = "((" + c.getCanonicalName() + ") pageContext.findAttribute(" + quote(name) + "))";
        code.append(mark("<jsp:setProperty>", e.line));
        PropertyDescriptor[] pds = properties(c, e);
        // With "*", every writable property whose one-argument setter takes a convertible type is
        // set from the request parameter of the same name.
        if (property.equals("*")) {
            if (value != null || param != null) {
                throw new TranslationException(file, e.line, "property=\"*\" takes neither param nor value");
            }
            for (int i = 0; i < pds.length; i++) {
                Method set = pds[i].getWriteMethod();
                if (set != null && set.getParameterTypes().length == 1
                    && convert(set.getParameterTypes()[0], "v") != null) {
                    setFromParameter(bean, set, pds[i].getName());
                }
            }
            return;
        }
        PropertyDescriptor pd = property(pds, property, c, e);
        Method set = pd.getWriteMethod();
        if (set == null) {
            throw new TranslationException(file, e.line, c.getName() + " has no setter for " + property);
        }
        Class type = set.getParameterTypes()[0];
        // A request-time value is passed unconverted, and javac checks its type against the
        // setter.
        if (value instanceof Expr) {
            code.append(indent).append(bean).append(".").append(set.getName()).append(value(value)).append(";\n");
        } else if (value != null) {
            // A literal is converted at request time. For an int property and value "5" the call's
            // argument is Integer.valueOf("5".trim()).intValue().
            String conv = convert(type, quote((String) value));
            if (conv == null) {
                throw new TranslationException(file, e.line, "a text value cannot be given to " + property + " of type " + type.getName());
            }
            code.append(indent).append(bean).append(".").append(set.getName()).append("(").append(conv).append(");\n");
        } else {
            if (convert(type, "v") == null) {
                throw new TranslationException(file, e.line, "a parameter cannot be given to " + property + " of type " + type.getName());
            }
            // Without value, the parameter named by param is used, or else the one named like the
            // property.
            setFromParameter(bean, set, param == null ? property : param);
        }
    }

    private void setFromParameter(String bean, Method set, String param) {
        // The block scopes _jspx_v, so repeated setters do not redeclare it; a missing or empty
        // parameter leaves the property unchanged.
        code.append(indent).append("{\n");
        code.append(indent).append("  String _jspx_v = request.getParameter(").append(quote(param)).append(");\n");
        code.append(indent).append("  if (_jspx_v != null && _jspx_v.length() > 0) {\n");
        code.append(indent).append("    ").append(bean).append(".").append(set.getName()).append("(")
            .append(convert(set.getParameterTypes()[0], "_jspx_v")).append(");\n");
        code.append(indent).append("  }\n");
        code.append(indent).append("}\n");
    }

    private void getProperty(Elem e) throws TranslationException {
        check(e, "", "name property");
        String name = literal(e, "name", null);
        String property = literal(e, "property", null);
        Class c = bean(e, name);
        Method get = property(properties(c, e), property, c, e).getReadMethod();
        if (get == null) {
            throw new TranslationException(file, e.line, c.getName() + " has no getter for " + property);
        }
        code.append(mark("<jsp:getProperty>", e.line));
        // Prints the getter's result, with the bean looked up by findAttribute and cast like in
        // setProperty.
        code.append(indent).append("out.print(((").append(c.getCanonicalName()).append(") pageContext.findAttribute(")
            .append(quote(name)).append(")).").append(get.getName()).append("());\n");
    }

    private Class bean(Elem e, String name) throws TranslationException {
        // Only beans declared by a useBean earlier in the source, includes counted, are known.
        Class c = (Class) beans.get(name);
        if (c == null) {
            throw new TranslationException(file, e.line, "no bean " + name + " (declare it with <jsp:useBean> first)");
        }
        return c;
    }

    private PropertyDescriptor[] properties(Class c, Elem e) throws TranslationException {
        try {
            // Introspector failures are reported at the element's line.
            return Introspector.getBeanInfo(c).getPropertyDescriptors();
        } catch (IntrospectionException x) {
            throw new TranslationException(file, e.line, c.getName() + ": " + x.getMessage());
        }
    }

    private PropertyDescriptor property(PropertyDescriptor[] pds, String name, Class c, Elem e) throws TranslationException {
        // Linear search for the exact property name.
        for (int i = 0; i < pds.length; i++) {
            if (pds[i].getName().equals(name)) {
                return pds[i];
            }
        }
        throw new TranslationException(file, e.line, c.getName() + " has no property " + name);
    }

    /**
     * The expression converting the String expression s to type, or null if a String cannot be
     * converted to it.
     */
    private static String convert(Class type, String s) {
        // String and Object take the string expression unchanged.
        if (type == String.class || type == Object.class) {
            return s;
        } else if (type == boolean.class || type == Boolean.class) {
            // For boolean and operand v this gives "Boolean.valueOf(v).booleanValue()"; for
            // Boolean it gives no unboxing call.
            return "Boolean.valueOf(" + s + ")" + (type.isPrimitive() ? ".booleanValue()" : "");
        } else if (type == char.class) {
            return s + ".charAt(0)";
        } else if (type == Character.class) {
            return "Character.valueOf(" + s + ".charAt(0))";
        }
        // prim and wrap are parallel arrays: the same index gives a primitive and its wrapper.
        Class[] prim = {int.class, long.class, short.class, byte.class, double.class, float.class};
        Class[] wrap = {Integer.class, Long.class, Short.class, Byte.class, Double.class, Float.class};
        for (int i = 0; i < prim.length; i++) {
            if (type == prim[i] || type == wrap[i]) {
                String w = wrap[i].getSimpleName();
                // For int and operand _jspx_v this gives
                // "Integer.valueOf(_jspx_v.trim()).intValue()"; for Long it gives
                // "Long.valueOf(_jspx_v.trim())".
                return w + ".valueOf(" + s + ".trim())" + (type.isPrimitive() ? "." + prim[i].getName() + "Value()" : "");
            }
        }
        // Types such as java.util.Date get null, so callers refuse them or skip them.
        return null;
    }

    /** Writes the code of a jsp:include or jsp:forward with its parameters. */
    private void dispatch(Elem e) throws TranslationException {
        boolean include = e.name.equals("jsp:include");
        // flush defaults to false and is read only for jsp:include.
        boolean flush = include && bool(e, "flush", false);
        code.append(mark("<" + e.name + ">", e.line));
        code.append(indent).append("{\n");
        // String.valueOf lets a request-time page expression be of any type.
        code.append(indent).append("  String _jspx_url = String.valueOf(").append(value(e.attrs.get("page"))).append(");\n");
        for (int i = 0; i < e.params.size(); i++) {
            Elem p = (Elem) e.params.elementAt(i);
            // Each parameter appends '?' if the URL has none yet and '&' otherwise, with name and
            // value URL-encoded in the response's encoding. Page a.jsp with x=1 and y=2 gives
            // a.jsp?x=1&y=2.
            code.append(indent).append("  _jspx_url = _jspx_url + (_jspx_url.indexOf('?') == -1 ? \"?\" : \"&\") + java.net.URLEncoder.encode(")
                .append(value(p.attrs.get("name"))).append(", response.getCharacterEncoding()) + \"=\" + java.net.URLEncoder.encode(String.valueOf(")
                .append(value(p.attrs.get("value"))).append("), response.getCharacterEncoding());\n");
        }
        if (include) {
            if (flush) {
                code.append(indent).append("  out.flush();\n");
            }
            code.append(indent).append("  pageContext.include(_jspx_url);\n");
        } else {
            // "if (true)" keeps the code after the forward reachable for the compiler
            code.append(indent).append("  if (true) {\n");
            code.append(indent).append("    pageContext.forward(_jspx_url);\n");
            // The return ends _jspService after the forward, so nothing more is written; the outer
            // finally still releases the page context.
            code.append(indent).append("    return;\n");
            code.append(indent).append("  }\n");
        }
        code.append(indent).append("}\n");
    }

    // ---- custom tags

    private int customTag(int p, String name) throws TranslationException, IOException {
        // Text before the tag is flushed first, keeping output order.
        flushText();
        Elem e = new Elem(name, line(p));
        int q = attributes(p + 1 + name.length(), e, false);
        int colon = name.indexOf(':');
        // isCustomTag already found the prefix's table, so only the local name can be unknown.
        TagInfo info = (TagInfo) ((Hashtable) taglibs.get(name.substring(0, colon))).get(name.substring(colon + 1));
        if (info == null) {
            throw error(p, "unknown tag <" + name + ">");
        }
        // The handler class is loaded through findClass, so page imports apply to it too.
        Class h = findClass(info.getTagClassName(), e);
        if (!Tag.class.isAssignableFrom(h)) {
            throw error(p, h.getName() + " is not a tag handler");
        }
        Hashtable data = new Hashtable();
        TagAttributeInfo[] ai = info.getAttributes();
        for (int i = 0; i < e.names.size(); i++) {
            String a = (String) e.names.elementAt(i);
            TagAttributeInfo ti = null;
            // Every given attribute must be declared in the descriptor; if a name is declared
            // twice, the last declaration counts.
            for (int j = 0; ai != null && j < ai.length; j++) {
                if (ai[j].getName().equals(a)) {
                    ti = ai[j];
                }
            }
            if (ti == null) {
                throw error(p, "<" + name + "> has no attribute " + a);
            }
            Object v = e.attrs.get(a);
            if (v instanceof Expr && !ti.canBeRequestTime()) {
                throw error(p, "attribute " + a + " of <" + name + "> cannot be a request-time value");
            }
            // TagData gets literal values, and the REQUEST_TIME_VALUE marker for expressions, for
            // isValid and getVariableInfo.
            data.put(a, v instanceof Expr ? TagData.REQUEST_TIME_VALUE : v);
        }
        for (int j = 0; ai != null && j < ai.length; j++) {
            if (ai[j].isRequired() && e.attrs.get(ai[j].getName()) == null) {
                throw error(p, "<" + name + "> needs the attribute " + ai[j].getName());
            }
        }
        TagData td = new TagData(data);
        // isValid is asked only when the tag has a TagExtraInfo.
        if (info.getTagExtraInfo() != null && !info.isValid(td)) {
            throw error(p, "the attributes of <" + name + "> are not valid together");
        }
        if (TagInfo.BODY_CONTENT_EMPTY.equalsIgnoreCase(info.getBodyContent()) && !e.empty) {
            throw error(p, "<" + name + "> must be empty");
        }
        // A null variable list is treated as none.
        VariableInfo[] vars = info.getVariableInfo(td);
        if (vars == null) {
            vars = new VariableInfo[0];
        }

        // One number names the handler, the doStartTag result and the caught Throwable of this
        // tag.
        int n = ++count;
        String th = "_jspx_th_" + n;
        String eval = "_jspx_eval_" + n;
        e.handler = th;
        String parent = "null";
        // The parent is the nearest open element that has a handler, so a useBean or include in
        // between is skipped; the search covers the whole stack, including elements opened by
        // including files.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (((Elem) open.elementAt(i)).handler != null) {
                parent = ((Elem) open.elementAt(i)).handler;
                break;
            }
        }
        boolean bodyTag = BodyTag.class.isAssignableFrom(h);
        boolean iteration = IterationTag.class.isAssignableFrom(h);
        boolean tcf = TryCatchFinally.class.isAssignableFrom(h);
        String cls = h.getCanonicalName();
        // in is the indent of the tag's own block; the body is indented further.
        String in = indent;

        StringBuffer c = new StringBuffer(mark("<" + name + ">", e.line));
        for (int i = 0; i < vars.length; i++) {
            // AT_BEGIN and AT_END variables are declared before the block so code after the tag
            // can use them; NESTED ones are declared inside the body.
            if (vars[i].getDeclare() && vars[i].getScope() != VariableInfo.NESTED) {
                c.append(in).append(vars[i].getClassName()).append(" ").append(vars[i].getVarName())
                    .append(" = ").append(defaultValue(vars[i].getClassName())).append(";\n");
            }
        }
        c.append(in).append("{\n");
        // Each occurrence creates a new handler and sets pageContext, the parent and the
        // attributes in source order before doStartTag.
        c.append(in).append("  ").append(cls).append(" ").append(th).append(" = new ").append(cls).append("();\n");
        c.append(in).append("  ").append(th).append(".setPageContext(pageContext);\n");
        c.append(in).append("  ").append(th).append(".setParent(").append(parent).append(");\n");
        for (int i = 0; i < e.names.size(); i++) {
            String a = (String) e.names.elementAt(i);
            c.append(in).append("  ").append(th).append(".").append(setter(h, a, e.attrs.get(a), e)).append(";\n");
        }
        c.append(in).append("  try {\n");
        c.append(in).append("    int ").append(eval).append(" = ").append(th).append(".doStartTag();\n");
        // AT_BEGIN variables are taken from the page attributes right after doStartTag.
        sync(c, in + "    ", vars, VariableInfo.AT_BEGIN, -1);
        StringBuffer close = new StringBuffer();
        if (!e.empty) {
            // The body runs only when doStartTag did not return SKIP_BODY.
            c.append(in).append("    if (").append(eval).append(" != ").append(TAG).append(".SKIP_BODY) {\n");
            String bin = in + "      ";
            if (bodyTag) {
                c.append(bin).append("try {\n");
                // A BodyTag that returned a value other than EVAL_BODY_INCLUDE gets a new
                // BodyContent as out, and doInitBody runs before the first pass.
                c.append(bin).append("  if (").append(eval).append(" != ").append(TAG).append(".EVAL_BODY_INCLUDE) {\n");
                c.append(bin).append("    out = pageContext.pushBody();\n");
                c.append(bin).append("    ").append(th).append(".setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);\n");
                c.append(bin).append("    ").append(th).append(".doInitBody();\n");
                c.append(bin).append("  }\n");
                bin += "  ";
            }
            // An IterationTag's body is a do-while loop on doAfterBody returning EVAL_BODY_AGAIN;
            // other tags run it once in a plain block.
            c.append(bin).append(iteration ? "do {\n" : "{\n");
            // NESTED variables are declared and set at the start of each pass.
            sync(c, bin + "  ", vars, VariableInfo.NESTED, -1);
            // Body code written until the end tag goes inside the loop.
            indent = bin + "  ";

            // AT_BEGIN variables are refreshed at the end of each pass.
            sync(close, bin + "  ", vars, VariableInfo.AT_BEGIN, -1);
            close.append(bin).append(iteration ? "} while (" + th + ".doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);\n" : "}\n");
            if (bodyTag) {
                // Steps back to the indent of the body's try block.
                bin = bin.substring(2);
                close.append(bin).append("} finally {\n");
                // popBody mirrors the pushBody condition, so out is restored even when the body
                // throws.
                close.append(bin).append("  if (").append(eval).append(" != ").append(TAG).append(".EVAL_BODY_INCLUDE) {\n");
                close.append(bin).append("    out = pageContext.popBody();\n");
                close.append(bin).append("  }\n");
                close.append(bin).append("}\n");
            }
            close.append(in).append("    }\n");
        }
        // SKIP_PAGE from doEndTag returns from _jspService; the finally blocks still run.
        close.append(in).append("    if (").append(th).append(".doEndTag() == ").append(TAG).append(".SKIP_PAGE) {\n");
        close.append(in).append("      return;\n");
        close.append(in).append("    }\n");
        // After doEndTag, both AT_BEGIN and AT_END variables are set.
        sync(close, in + "    ", vars, VariableInfo.AT_BEGIN, VariableInfo.AT_END);
        if (tcf) {
            // A TryCatchFinally handler gets any Throwable of the block in doCatch and runs
            // doFinally before release.
            close.append(in).append("  } catch (Throwable _jspx_t_").append(n).append(") {\n");
            close.append(in).append("    ").append(th).append(".doCatch(_jspx_t_").append(n).append(");\n");
            close.append(in).append("  } finally {\n");
            close.append(in).append("    ").append(th).append(".doFinally();\n");
        } else {
            close.append(in).append("  } finally {\n");
        }
        // release runs in finally, on every exit from the block.
        close.append(in).append("    ").append(th).append(".release();\n");
        close.append(in).append("  }\n");
        close.append(in).append("}\n");
        // The close is stored for endTag, or appended at once for an empty tag.
        e.close = close.toString();
        e.outerIndent = in;
        code.append(c);
        if (e.empty) {
            code.append(e.close);
        } else {
            open.push(e);
        }
        return q;
    }

    /**
     * Writes the assignments (declarations for NESTED ones) of the scripting variables of scope
     * scope or scope2 from their page attributes.
     */
    private static void sync(StringBuffer c, String in, VariableInfo[] vars, int scope, int scope2) {
        for (int i = 0; i < vars.length; i++) {
            int s = vars[i].getScope();
            // Callers pass -1 as scope2 when they need only one scope.
            if (s != scope && s != scope2) {
                continue;
            }
            String type = vars[i].getClassName();
            String get = "pageContext.findAttribute(" + quote(vars[i].getVarName()) + ")";
            String wrapper = wrapper(type);
            // Primitives are cast to their wrapper and unboxed. An int count becomes ((Integer)
            // pageContext.findAttribute("count")).intValue().
            String v = wrapper == null ? "(" + type + ") " + get
                : "((" + wrapper + ") " + get + ")." + type + "Value()";
            c.append(in);
            // Only declared NESTED variables get a type here; the rest were declared before the
            // tag block, or by the page when declare is false.
            if (s == VariableInfo.NESTED && vars[i].getDeclare()) {
                c.append(type).append(" ");
            }
            c.append(vars[i].getVarName()).append(" = ").append(v).append(";\n");
        }
    }

    /** The wrapper class of a primitive type name, or null. */
    private static String wrapper(String type) {
        // Parallel arrays indexed together.
        String[] p = {"int", "long", "short", "byte", "double", "float", "boolean", "char"};
        String[] w = {"Integer", "Long", "Short", "Byte", "Double", "Float", "Boolean", "Character"};
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals(type)) {
                return w[i];
            }
        }
        return null;
    }

    private static String defaultValue(String type) {
        // Initial values make the variable assigned before the tag block: false, '\0', 0 for the
        // other primitives, and null for objects.
        return type.equals("boolean") ? "false" : type.equals("char") ? "'\\0'" : wrapper(type) != null ? "0" : "null";
    }

    /** The setter call for a tag attribute: name(value), with a literal converted as needed. */
    private String setter(Class h, String attr, Object v, Elem e) throws TranslationException {
        // "items" gives setItems. Attribute names always have at least one character, so charAt(0)
        // cannot fail.
        String name = "set" + Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
        Method[] ms = h.getMethods();
        Vector setters = new Vector();
        for (int i = 0; i < ms.length; i++) {
            // Collects the parameter type of every one-argument overload of the setter.
            if (ms[i].getName().equals(name) && ms[i].getParameterTypes().length == 1) {
                setters.addElement(ms[i].getParameterTypes()[0]);
            }
        }
        if (setters.isEmpty()) {
            throw new TranslationException(file, e.line, h.getName() + " has no method " + name + " for attribute " + attr);
        }
        if (v instanceof Expr) {
            // the compiler picks the setter for the expression's type
            return name + value(v);
        }
        // A String or Object setter takes the literal text as it is, ahead of any conversion.
        if (setters.contains(String.class) || setters.contains(Object.class)) {
            return name + "(" + quote((String) v) + ")";
        }
        // Otherwise the first overload, in getMethods order, whose type convert handles is used.
        for (int i = 0; i < setters.size(); i++) {
            String conv = convert((Class) setters.elementAt(i), quote((String) v));
            if (conv != null) {
                return name + "(" + conv + ")";
            }
        }
        throw new TranslationException(file, e.line, "attribute " + attr + " of <" + e.name + "> cannot be given as text");
    }

    /** Loads a class by its name, or by its simple name through the page's imports. */
    private Class findClass(String name, Elem e) throws TranslationException {
        ClassLoader loader = tc.getClassLoader();
        Vector candidates = new Vector();
        // Candidates are the name as given, then package + name for each on-demand import, then
        // each single-type import ending in ".name". For name Foo with imports java.util.* and
        // a.b.Foo they are Foo, java.util.Foo and a.b.Foo.
        candidates.addElement(name);
        for (int i = 0; i < importNames.size(); i++) {
            String imp = (String) importNames.elementAt(i);
            if (imp.endsWith(".*")) {
                candidates.addElement(imp.substring(0, imp.length() - 1) + name);
            } else if (imp.endsWith("." + name)) {
                candidates.addElement(imp);
            }
        }
        for (int i = 0; i < candidates.size(); i++) {
            try {
                // Loaded without initialization, so static initializers do not run at translation
                // time; a missing candidate moves on to the next, while a LinkageError stops the
                // search.
                return Class.forName((String) candidates.elementAt(i), false, loader);
            } catch (ClassNotFoundException x) {
            } catch (LinkageError x) {
                throw new TranslationException(file, e.line, "cannot load class " + name + ": " + x);
            }
        }
        throw new TranslationException(file, e.line, "no class " + name);
    }

    private static boolean isIdentifier(String s) {
        // Tests the first character with isJavaIdentifierStart and the others with
        // isJavaIdentifierPart; null and the empty string fail.
        if (s == null || s.length() == 0 || !Character.isJavaIdentifierStart(s.charAt(0))) {
            return false;
        }
        for (int i = 1; i < s.length(); i++) {
            if (!Character.isJavaIdentifierPart(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---- tag libraries

    /**
     * Reads the descriptor (TLD) of a tag library: uri is the path of the descriptor, relative
     * to the page or the application's root, unless it has a ':'; then it is the uri one of the
     * descriptors under WEB-INF or a META-INF/taglib.tld of the class path declares. Returns its
     * tags by name.
     */
    private Hashtable loadTagLibrary(String uri, int p) throws TranslationException, IOException {
        Element root = null;
        // A uri without ':' is a path resolved like an include; otherwise descriptors are searched
        // for one declaring that uri.
        if (uri.indexOf(':') == -1) {
            String path = TranslationContext.resolve(file, uri);
            if (path == null || !tc.getFile(path).isFile()) {
                throw error(p, "no tag library descriptor " + uri);
            }
            root = readDescriptor(tc.getFile(path).toURI().toURL(), p);
        } else {
            Vector urls = new Vector();
            // Every .tld under WEB-INF, at any depth, comes before the class path's
            // META-INF/taglib.tld files; the first whose uri element matches wins.
            findDescriptors(tc.getFile("/WEB-INF"), urls);
            Enumeration e = tc.getClassLoader().getResources("META-INF/taglib.tld");
            while (e.hasMoreElements()) {
                urls.addElement(e.nextElement());
            }
            for (int i = 0; i < urls.size() && root == null; i++) {
                // Each candidate is parsed in turn, so a descriptor that cannot be read ends the
                // search with an error.
                Element r = readDescriptor((URL) urls.elementAt(i), p);
                if (uri.equals(child(r, "uri", null))) {
                    root = r;
                }
            }
            if (root == null) {
                throw error(p, "no tag library descriptor for the uri " + uri);
            }
        }
        Hashtable tags = new Hashtable();
        // getElementsByTagName matches at any depth, for tags and for attributes within a tag.
        NodeList nl = root.getElementsByTagName("tag");
        for (int i = 0; i < nl.getLength(); i++) {
            Element t = (Element) nl.item(i);
            NodeList al = t.getElementsByTagName("attribute");
            TagAttributeInfo[] attrs = new TagAttributeInfo[al.getLength()];
            for (int j = 0; j < attrs.length; j++) {
                Element a = (Element) al.item(j);
                // required and rtexprvalue are true only for "true" or "yes", in any case; type
                // defaults to java.lang.String.
                attrs[j] = new TagAttributeInfo(child(a, "name", null), yes(child(a, "required", null)),
                                                child(a, "type", "java.lang.String"), yes(child(a, "rtexprvalue", null)));
            }
            // The descriptor's older element names come first: teiclass before tei-class, tagclass
            // before tag-class and bodycontent before body-content.
            String tei = child(t, "teiclass", child(t, "tei-class", null));
            TagExtraInfo extra = null;
            if (tei != null) {
                try {
                    // The TagExtraInfo is created once per taglib directive with its no-argument
                    // constructor, and any failure is reported at the directive.
                    extra = (TagExtraInfo) Class.forName(tei, true, tc.getClassLoader()).getDeclaredConstructor().newInstance();
                } catch (Exception x) {
                    throw error(p, "tag " + child(t, "name", null) + ": cannot create " + tei + ": " + x);
                } catch (LinkageError x) {
                    throw error(p, "tag " + child(t, "name", null) + ": cannot create " + tei + ": " + x);
                }
            }
            String name = child(t, "name", null);
            String cls = child(t, "tagclass", child(t, "tag-class", null));
            if (name == null || cls == null) {
                throw error(p, "a tag of " + uri + " has no name or class");
            }
            // Body content defaults to JSP; the tag library argument is null.
            tags.put(name, new TagInfo(name, cls, child(t, "bodycontent", child(t, "body-content", TagInfo.BODY_CONTENT_JSP)),
                                       child(t, "info", null), null, extra, attrs));
        }
        return tags;
    }

    private static void findDescriptors(File dir, Vector urls) throws IOException {
        // listFiles gives null for a missing directory, which then adds nothing.
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                findDescriptors(files[i], urls);
            } else if (files[i].getName().endsWith(".tld")) {
                urls.addElement(files[i].toURI().toURL());
            }
        }
    }

    private Element readDescriptor(URL url, int p) throws TranslationException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // This Xerces feature stops the parser from loading an external DTD that validation
            // does not need.
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder b = f.newDocumentBuilder();
            // the DOCTYPE's DTD is not fetched
            b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Document d = b.parse(url.toString());
            return d.getDocumentElement();
        } catch (Exception x) {
            throw error(p, "cannot read the tag library descriptor " + url + ": " + x.getMessage());
        }
    }

    /** The trimmed text of e's first child element named name, or def. */
    private static String child(Element e, String name, String def) {
        // Only direct children are searched, unlike getElementsByTagName.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                return n.getTextContent().trim();
            }
        }
        return def;
    }

    private static boolean yes(String s) {
        // Case-insensitive "true" or "yes"; null is false.
        return s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes"));
    }

    // ---- JSP documents in XML syntax

    /** True for a JSP document: its root element, after any prolog, is jsp:root. */
    private static boolean isXmlDocument(String raw) {
        int p = 0;
        while (true) {
            // Skips whitespace and U+FEFF before each prolog item.
            while (p < raw.length() && (Character.isWhitespace(raw.charAt(p)) || raw.charAt(p) == '\uFEFF')) {
                p++;
            }
            if (raw.startsWith("<?", p)) {
                // p lands on "?>", and the += 2 below steps past it.
                p = raw.indexOf("?>", p);
            } else if (raw.startsWith("<!--", p)) {
                // p lands on "-->"; p++ and the += 2 below step past all three characters.
                p = raw.indexOf("-->", p);
                if (p >= 0) {
                    p++;
                }
            } else {
                // The first other markup decides: the page is a JSP document only if it opens with
                // <jsp:root.
                return raw.startsWith("<jsp:root", p);
            }
            if (p < 0) {
                return false;
            }
            p += 2;
        }
    }

    /** Turns a JSP document into JSP syntax with XT and the stylesheet jspdoc.xsl. */
    private char[] fromXml(String path, byte[] bytes) throws TranslationException, IOException {
        try {
            // The stylesheet is loaded as a resource next to this class.
            XT xt = new XT(new InputSource(JSPTranslator.class.getResource("jspdoc.xsl").toString()));
            InputSource in = new InputSource(new ByteArrayInputStream(bytes));
            // The system id gives the document the page's file URI as its base.
            in.setSystemId(tc.getFile(path).toURI().toString());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            xt.process(in, out, tc);
            // The result is decoded with the context's encoding and then parsed like any other
            // page.
            return new String(out.toByteArray(), tc.getCharacterEncoding()).toCharArray();
        } catch (SAXParseException e) {
            throw new TranslationException(path, e.getLineNumber(), e.getMessage());
        } catch (SAXException e) {
            throw new TranslationException(path, 0, e.getMessage());
        }
    }

    // ---- writing the class

    private void flushText() {
        // Text is printed in chunks of 4096 chars, which keeps each string constant well under the
        // class file limit; 10000 chars give three prints, of 4096, 4096 and 1808 chars.
        for (int i = 0; i < text.length(); i += 4096) {
            code.append(indent).append("out.print(")
                .append(quote(text.substring(i, Math.min(text.length(), i + 4096)))).append(");\n");
        }
        // Cleared so the same text is never printed twice.
        text.setLength(0);
    }

    /** A Java string literal of s. */
    static String quote(String s) {
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quotes and backslashes are escaped, and newline, return and tab use their escapes.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else if (c < 0x20 || c > 0x7e) {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private String assemble() {
        String path = tc.getPath();
        String charset = tc.getCharacterEncoding();
        // Without a contentType the default is text/html. A charset is added unless one is given
        // in any case, so encoding ISO-8859-1 gives "text/html; charset=ISO-8859-1".
        String type = contentType == null ? "text/html" : contentType;
        if (type.toLowerCase().indexOf("charset=") == -1) {
            type = type + "; charset=" + charset;
        }
        StringBuffer j = new StringBuffer();
        j.append("// <page> at ").append(path).append(":1\n");
        j.append("import cydarex.jrun.jsp.HttpJSPServlet;\n");
        j.append("import cydarex.jrun.jsp.JRunJSPStaticHelpers;\n");
        j.append("import cydarex.jrun.jsp.JRunJspPage;\n\n");
        j.append("import javax.servlet.*;\n");
        j.append("import javax.servlet.http.*;\n");
        j.append("import javax.servlet.jsp.*;\n");
        j.append(imports);
        // The class extends HttpJSPServlet unless the page's extends attribute names another
        // class.
        j.append("\npublic class ").append(tc.getClassName()).append(" extends ")
            .append(extendsClass == null ? "HttpJSPServlet" : extendsClass).append(" implements JRunJspPage {\n");
        j.append("  private ServletConfig config;\n");
        j.append("  private ServletContext application;\n");
        j.append("  private Object page = this;\n");
        j.append("  private javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();\n\n");
        j.append(declarations);
        String[] deps = tc.getDependencies();
        long[] times = tc.getLastModifiedTimes();
        j.append("\n  /** The page and its static includes, as translated; the container compares their times. */\n");
        j.append("  static final private String[] dependencies = new String[] {\n");
        // Every entry but the last is written, then null, so the array is as long as the context's
        // and ends in null; the times below end in 0L the same way.
        for (int i = 0; i < deps.length - 1; i++) {
            j.append("    ").append(quote(deps[i])).append(",\n");
        }
        j.append("    null\n  };\n\n");
        j.append("  static final private long[] lastModifiedTimes = new long[] {\n");
        for (int i = 0; i < times.length - 1; i++) {
            j.append("    ").append(times[i]).append("L,\n");
        }
        j.append("    0L\n  };\n\n");
        j.append("  public String[] __getDependencies() { return dependencies; }\n\n");
        j.append("  public long[] __getLastModifiedTimes() { return lastModifiedTimes; }\n\n");
        j.append("  public int __getTranslationVersion()\n  {\n    return ").append(JSPServlet.TRANSLATION_VERSION).append(";\n  }\n\n");
        if (info != null) {
            j.append("  public String getServletInfo() { return ").append(quote(info)).append("; }\n\n");
        }
        j.append("  public void _jspService(HttpServletRequest request, HttpServletResponse response)\n");
        j.append("          throws ServletException, java.io.IOException\n  {\n");
        // config and application are fetched on the first request and kept in fields.
        j.append("    if (config == null) {\n");
        j.append("      config = super.getServletConfig();\n");
        j.append("      application = config.getServletContext();\n");
        j.append("    }\n");
        j.append("    response.setContentType(").append(quote(type)).append(");\n");
        // getPageContext gets the error page URL or null, the session flag, the buffer size and
        // autoFlush, all from the page directives.
        j.append("    javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, ")
            .append(errorPage == null ? "null" : quote(errorPage)).append(", ").append(session).append(", ")
            .append(buffer).append(", ").append(autoFlush).append(");\n");
        j.append("    javax.servlet.jsp.JspWriter out = pageContext.getOut();\n");
        // The session local exists only when session is true, and exception exists only on error
        // pages.
        if (session) {
            j.append("    javax.servlet.http.HttpSession session = pageContext.getSession();\n");
        }
        if (errorPageFlag) {
            j.append("    Throwable exception = pageContext.getException();\n");
        }
        j.append("    try {\n");
        // With isThreadSafe="false", all page code runs synchronized on the servlet instance.
        if (!threadSafe) {
            j.append("     synchronized (this) {\n");
        }
        j.append(code);
        if (!threadSafe) {
            j.append("     }\n");
        }
        j.append("    } catch (Throwable e) {\n");
        // With an errorPage, the page context handles every Throwable. Otherwise the types
        // _jspService may throw are rethrown, and the rest go through the helper whose result is
        // thrown.
        if (errorPage != null) {
            j.append("      pageContext.handlePageException(e);\n");
        } else {
            j.append("      if (e instanceof ServletException) throw (ServletException) e;\n");
            j.append("      if (e instanceof java.io.IOException) throw (java.io.IOException) e;\n");
            j.append("      if (e instanceof RuntimeException) throw (RuntimeException) e;\n");
            j.append("      throw JRunJSPStaticHelpers.handleException(e, pageContext);\n");
        }
        j.append("    } finally {\n");
        // The page context is released on every path, including forward and SKIP_PAGE returns.
        j.append("      jspFactory.releasePageContext(pageContext);\n");
        j.append("    }\n  }\n}\n");
        return j.toString();
    }

    // ---- compiling

    /**
     * Compiles a translated page into dir with the JDK's compiler. Errors are reported at the
     * lines of the page (or include) the failing code comes from.
     */
    public static void compile(File source, File dir, String classPath) throws TranslationException, IOException {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // The system compiler is null when running on a runtime without a JDK.
        if (javac == null) {
            throw new TranslationException(source.getName(), 0, "no Java compiler: pages are compiled with a JDK");
        }
        DiagnosticCollector dc = new DiagnosticCollector();
        StandardJavaFileManager fm = javac.getStandardFileManager(dc, null, Charset.forName("UTF-8"));
        // -proc:none turns off annotation processing, and -implicit:none writes no class files for
        // sources found on the class path.
        List options = Arrays.asList(new String[] {"-d", dir.getPath(), "-cp", classPath, "-encoding", "UTF-8",
                                                   "-nowarn", "-proc:none", "-implicit:none"});
        boolean ok;
        try {
            ok = javac.getTask(null, fm, dc, options, null, fm.getJavaFileObjects(new File[] {source})).call().booleanValue();
        } finally {
            fm.close();
        }
        if (ok) {
            return;
        }
        // The generated source is read back to map error lines through its marks.
        List lines = Files.readAllLines(source.toPath(), Charset.forName("UTF-8"));
        String firstFile = null;
        int firstLine = 0;
        StringBuffer msg = new StringBuffer();
        for (Object o : dc.getDiagnostics()) {
            Diagnostic d = (Diagnostic) o;
            if (d.getKind() != Diagnostic.Kind.ERROR) {
                continue;
            }
            // Diagnostic lines start at 1. Without a position the search below does not run, and
            // the Java file's name is reported.
            int javaLine = (int) d.getLineNumber();
            String f = source.getName();
            int line = javaLine;
            // Searches upward from the failing line for the nearest mark; the page file and line
            // come from that mark.
            for (int i = Math.min(javaLine, lines.size()) - 1; i >= 0; i--) {
                Matcher m = MARK.matcher((String) lines.get(i));
                if (m.matches()) {
                    f = m.group(2);
                    line = Integer.parseInt(m.group(3));
                    // the code of a scripting element is copied line for line
                    if (m.group(1).startsWith("<%") && !m.group(1).startsWith("<%@")) {
                        line += Math.max(0, javaLine - i - 2);
                    }
                    break;
                }
            }
            String text = d.getMessage(null);
            if (javaLine > 0 && javaLine <= lines.size()) {
                // The failing Java line is added to the message, trimmed.
                text = text + "\n    " + ((String) lines.get(javaLine - 1)).trim();
            }
            // The first error gives the exception's file and line; later ones are added to the
            // message with their own file:line.
            if (firstFile == null) {
                firstFile = f;
                firstLine = line;
                msg.append(text);
            } else {
                msg.append("\n").append(f).append(":").append(line).append(": ").append(text);
            }
        }
        throw new TranslationException(firstFile == null ? source.getName() : firstFile, firstLine, msg.toString());
    }

    /**
     * The class path to compile pages against: the directories and jars of the URL class loaders
     * from loader up (a web application's WEB-INF/classes and lib), then java.class.path.
     */
    public static String getClassPath(ClassLoader loader) {
        Vector entries = new Vector();
        // Walks from loader to its parents, taking file: URLs from each URLClassLoader once, in
        // order; java.class.path comes last.
        for (ClassLoader l = loader; l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader) {
                URL[] urls = ((URLClassLoader) l).getURLs();
                for (int i = 0; i < urls.length; i++) {
                    if (urls[i].getProtocol().equals("file")) {
                        try {
                            // URLs that do not convert to a file are skipped.
                            String f = new File(urls[i].toURI()).getPath();
                            if (!entries.contains(f)) {
                                entries.addElement(f);
                            }
                        } catch (Exception e) {
                            // not a file
                        }
                    }
                }
            }
        }
        StringBuffer cp = new StringBuffer();
        for (int i = 0; i < entries.size(); i++) {
            // Every entry is followed by the path separator, so java.class.path joins on directly.
            cp.append(entries.elementAt(i)).append(File.pathSeparator);
        }
        return cp.append(System.getProperty("java.class.path")).toString();
    }
}
