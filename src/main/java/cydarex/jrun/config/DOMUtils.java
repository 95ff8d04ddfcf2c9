package cydarex.jrun.config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Functions to work with XML DOM trees
 * 
 */
public class DOMUtils
{
    /* No construction for utility class */
    private DOMUtils() {}

    /**
     * Set the text value of an element
     * @param element To set text for
     * @param text To set
     */
    public static void setText(Element element, String text)
    {
        Node child;
        // Adjacent text nodes are merged first, so replacing the first text node replaces that
        // whole run of text.
        element.normalize();  // merge adjacent text nodes
        NodeList nodes = element.getChildNodes();
        if (nodes != null) {
            int length = nodes.getLength();
            for (int i = 0; i < length; i++) {
                child = nodes.item(i);
                if (child.getNodeType() == Node.TEXT_NODE
                    || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                    // Only the first text node changes; text separated from it by a child element
                    // is kept.
                    child.setNodeValue(text);
                    return; // done
                }
            }
        }
        // none found: create one and append
        child = element.getOwnerDocument().createTextNode(text);
        element.appendChild(child);
    }

    /**
     * Retrieve an element relative from another
     * @param path To the element, steps separated by /. A leading / starts at the document element
     * @param from Element to search from
     * @return Result or null
     * @see #getChildElement
     */
    public static Element findElement(String path, Element from)
    {
        // Relative paths start at from. A leading / restarts at the document element, and the
        // first step is then looked up among its children.
        Element result = from;
        if (path.startsWith("/")) {
            result = from.getOwnerDocument().getDocumentElement();
        }
        // Empty steps vanish in the tokenizer, so "a//b" equals "a/b" and an empty path returns
        // from itself.
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        String tag;
        String filter;
        int open;
        while (tokenizer.hasMoreTokens() && result != null) {
            tag = tokenizer.nextToken();
            filter = null;
            open = tag.indexOf("[");
            // A step like servlet[2] picks the third servlet child, and servlet[servlet-name='x']
            // picks the first whose servlet-name text is x. Without a closing bracket, substring
            // throws.
            if (open != -1) {
                filter = tag.substring(open + 1, tag.indexOf("]", open));
                tag = tag.substring(0, open);
            }
            if (tag.equals(".")) {
                // nothing
            } else if (tag.equals("..")) {
                // ".." moves to the parent; the cast needs that parent to be an Element.
                result = (Element)result.getParentNode();
            } else {
                // A step with no match throws IndexOutOfBoundsException rather than yielding null.
                result = getChildElement(tag, filter, result);
            }
        }
        return result;
    }

    /**
     * Retrieve a child Element by tag
     * @param tag to find
     * @param parent Element to search in
     * @return The first child Element otherwise null
     */
    public static Element getChildElement(String tag, Element parent)
    {
        // Index "0" asks for the first match; the not-found exception becomes null here.
        try {
            return getChildElement(tag,"0",parent);
        }
        catch (IndexOutOfBoundsException bounds) {/* not found */}
        return null;
    }

    /**
     * Find a child Element by tag, option array index or filter
     * @param tag To find
     * @param filter Optional array index or filter expression
     * @param parent Element to search in
     * @return Matching Element
     * @throws IndexOutOfBoundsException Not enough elements found
     */
    public static Element getChildElement(String tag, String filter, Element parent)
    {
        FilterCondition condition = null;
        int index = 0;
        if (filter != null) {
            // A filter without '=' must be a decimal index; anything else throws
            // NumberFormatException.
            if (filter.indexOf("=") == -1) {
                index = new Integer(filter).intValue();
            } else {
                condition = new FilterCondition(filter);
            }
        }
        // Kept only for the exception message, because index is counted down.
        int start = index;
        NodeList nodes = parent.getChildNodes();
        Node child;
        Element element;
        for (int i = 0; i < nodes.getLength(); i++) {
            child = nodes.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                element = (Element)child;
                if (element.getTagName().equals(tag)) {
                    if (condition != null) {
                        if (condition.evaluate(element)) {
                            return element;
                        }
                    } else {
                        if (index == 0) {
                            return element;
                        }
                    }
                    // Reached only by same-tag elements that were not picked, so index 2 skips two
                    // matches and returns the third.
                    index--;
                }
            }
        }
        // Also thrown when a filter condition matches nothing.
        throw new IndexOutOfBoundsException(tag + "[" + start + "]");
    }

    /**
     * Return the text value of an Element
     * @param element Source
     * @return Text or empty string
     */
    public static String getText(Node element)
    {
        // Collects only direct text children, trimmed; text inside nested elements is skipped, and
        // none gives "".
        StringBuffer result = new StringBuffer();
        printText(element,result);
        return result.toString().trim();
    }

    /**
     * Append the text of the specified node to the buffer.
     * @param element To print
     * @param result Buffer to append to
     */
    private static void printText(Node element, StringBuffer result)
    {
        Node child;
        switch (element.getNodeType()) {
             case Node.ELEMENT_NODE: {
                  NodeList nodes = element.getChildNodes();
                  if (nodes != null) {
                      int length = nodes.getLength();
                      for (int i = 0; i < length; i++) {
                          child = nodes.item(i);
                          // Text and CDATA children are both collected.
                          if (child.getNodeType() == Node.TEXT_NODE
                              || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                              printText(nodes.item(i),result);
                          }
                      }
                  }
                  break;
             }
             case Node.TEXT_NODE:
             case Node.CDATA_SECTION_NODE: {
                  result.append(element.getNodeValue());
                  break;
             }
        }
    }

    public static String toString(Node node)
    {
        StringWriter writer = new StringWriter();
        PrintWriter out = new PrintWriter(writer);
        print(node,out);
        out.flush();
        return writer.toString();
    }

    /**
     * Print the contents of the specified node, recursively.
     * @param node To print
     * @param out Used to print
     */
    public static void print(Node node, PrintWriter out)
    {
        if (node == null) {
            return;
        }
        short type = node.getNodeType();
        switch (type) {
             case Node.DOCUMENT_NODE: {
                  print(((Document)node).getDocumentElement(), out);
                  out.flush();
                  break;
             }
             case Node.ELEMENT_NODE: {
                  out.print('<');
                  out.print(node.getNodeName());
                  // Attributes are printed in name order, independent of the DOM map order.
                  Attr attrs[] = sortAttributes(node.getAttributes());
                  for (int i = 0; i < attrs.length; i++) {
                       Node attr = attrs[i];
                       out.print(' ');
                       out.print(attr.getNodeName());
                       out.print("=\"");
                       out.print(escape(attr.getNodeValue()));
                       out.print('"');
                  }
                  out.print('>');
                  NodeList nodes = node.getChildNodes();
                  if (nodes != null) {
                      int length = nodes.getLength();
                      for (int i = 0; i < length; i++) {
                          print(nodes.item(i), out);
                      }
                  }
                  break;
             }
             case Node.ENTITY_REFERENCE_NODE: {
                  out.print('&');
                  out.print(node.getNodeName());
                  out.print(';');
                  break;
             }
             case Node.TEXT_NODE:
             case Node.CDATA_SECTION_NODE: {
                  out.print(escape(node.getNodeValue()));
                  break;
             }
             case Node.PROCESSING_INSTRUCTION_NODE: {
                  out.print("<?");
                  out.print(node.getNodeName());
                  String text = node.getNodeValue();
                  if (text != null && text.length() > 0) {
                      out.print(' ');
                      out.print(text);
                  }
                  out.print("?>");
                  break;
             }
        }
        // The closing tag is written after the switch, so it follows all printed children.
        if (type == Node.ELEMENT_NODE) {
            out.print("</");
            out.print(node.getNodeName());
            out.print('>');
        }
    }

    /** Returns the text with XML markup characters replaced by entity references. */
    private static String escape(String text)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': result.append("&amp;"); break;
                case '<': result.append("&lt;"); break;
                case '>': result.append("&gt;"); break;
                case '"': result.append("&quot;"); break;
                default: result.append(c);
            }
        }
        return result.toString();
    }

    /** Returns a sorted list of attributes. */
    private static Attr[] sortAttributes(NamedNodeMap attrs)
    {
        // A null map yields an empty array.
        int len      = (attrs != null) ? attrs.getLength() : 0;
        Attr array[] = new Attr[len];
        for (int i = 0; i < len; i++) {
             array[i] = (Attr)attrs.item(i);
        }
        // Selection sort: each pass finds the smallest remaining name and swaps it into place i.
        for (int i = 0; i < len - 1; i++) {
             String name    = array[i].getNodeName();
             int into = i;
             for (int j = i + 1; j < len; j++) {
                  String curName = array[j].getNodeName();
                  if (curName.compareTo(name) < 0) {
                      name    = curName;
                      into = j;
                  }
             }
             if (into != i) {
                 Attr temp    = array[i];
                 array[i]     = array[into];
                 array[into]  = temp;
             }
        }
        return array;
    }

}
