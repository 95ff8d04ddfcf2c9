/*
 * Wraps a welcome-file-list element and reads or replaces its welcome-file children.
 * getWelcomeFiles returns their trimmed text in document order, and setWelcomeFiles rebuilds the
 * children from an array.
 */
package cydarex.jrun.config;

import cydarex.jrun.util.RB;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WelcomeFileListNode extends ConfigNode
{
  public WelcomeFileListNode()
  {
  }
  
  public void validate() throws ConfigException
  {
    Element el = getElement();
    String tagName = el.getTagName();
    // Only the tag name is checked; children are not inspected.
    if (!tagName.equals("welcome-file-list"))
      throw new ConfigException(RB.getString(this, "WelcomeFileListNode.NotWelcomeElement", getElement().getTagName()));
  }

  public String [] getWelcomeFiles()
  {
    Vector v = getWelcomeElements();
    String [] args = new String [v.size()];
    for (int i = 0; i < args.length; ++i)
    {
      Element el = (Element) v.elementAt(i);
      // Text is trimmed, so surrounding whitespace in the XML is never returned.
      args[i] = DOMUtils.getText(el).trim();
    }
    return args;
  }
  
  public void setWelcomeFiles(String [] welcomeFiles)
  {
    NodeList nl = getElement().getChildNodes();
    // Children are copied out first because the live NodeList shifts as nodes are removed.
    Node [] nodes = new Node [nl.getLength()];
    for (int i = 0; i < nodes.length; ++i)
      nodes[i] = nl.item(i);
    
    for (int i = 0; i < nodes.length; ++i)
    {
      // Every child is removed, including text and comment nodes, not just welcome-file elements.
      getElement().removeChild(nodes[i]);
    }

    for (int i = 0; i < welcomeFiles.length; ++i)
    {
      Element paramElement = createChild("welcome-file");
      DOMUtils.setText(paramElement, welcomeFiles[i].trim());
    }
  }

  public int getSize()
  {
    // Builds the full array on each call.
    return getWelcomeFiles().length;
  }

  private Vector getWelcomeElements()
  {
    Vector answer = new Vector();
    NodeList nl = getElement().getChildNodes();

    for (int i = 0; i < nl.getLength(); ++i)
    {
      Node n = nl.item(i);
      // Text, comments and other element tags are skipped.
      if (n.getNodeType() == Node.ELEMENT_NODE)
      {
        Element el = (Element) n;
        if (el.getTagName().equals("welcome-file"))
          answer.addElement(el);
      }
    }
    return answer;
  }
}
