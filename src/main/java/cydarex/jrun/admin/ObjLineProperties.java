/*
 * Holds the name=value attributes of one directive line as ordered properties, with a line index
 * and a name kept alongside; toString writes the pairs back as key="value" text, and fromString
 * parses such text into this object.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.OrderedProperties;

import java.util.Enumeration;

class ObjLineProperties extends OrderedProperties {
  /**
   * Starts at 0; ObjConfFileEditor sets -1 for lines that are not yet in its file data.
   */
  private int m_lineNumber = 0;

  private String m_name;

  public void setName( String name ) {
      m_name = name;
  }

  public String getName() {
      return m_name;
  }

  public void setLineNumber( int line ) {
    m_lineNumber = line;
  }
  public int getLineNumber() {
    return m_lineNumber;
  }


  /**
   * Pairs come out in propertyNames order, separated by single spaces with none trailing; for
   * example, fn=jruninit then x=1 gives fn="jruninit" x="1".
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    Enumeration e = this.propertyNames();
    String key;
    while ( e.hasMoreElements() ) {
      key = (String)e.nextElement();
      buf.append(key+"=\""+this.getProperty( key ) +"\"");
      if ( e.hasMoreElements())
        buf.append(" ");
    }
    return buf.toString();
  }

  public void fromString(String data) {
    StringBuffer name = new StringBuffer();
    StringBuffer value = new StringBuffer();
    char[] chars = data.toCharArray();
    int j = 0;
    while ( j < chars.length) {
      
      while (j < chars.length && (chars[j] == ' ' || chars[j] == '\t'))	
	j++;

      // Trailing blanks end the loop here without adding an empty key.
      if (j >= chars.length)
	continue;

      while(j < chars.length && chars[j] != '=') {
	name.append(chars[j++]);
      }
      j++; // get past the =
      
      // if the properties or equal is followed by a space
      
      while (j < chars.length && (chars[j] == '\t' || chars[j] == ' '))
	j++;

      // A name whose = has nothing after it is dropped, because the loop then ends.
      if (j >= chars.length)
	continue;

      // A quoted value runs to the first quote not preceded by a backslash, and the backslash
      // stays in the value; a="x y" b=z yields a as x y and b as z.
      if ( chars[j++] == '\"' ) {
	boolean done = false;
	while ( j < chars.length && !done) {
	  if ( chars[j] == '\"' && chars[j - 1] != '\\' )
	    done = true;
	  else
	    value.append( chars[j] );
	  j++;
	} // end of while
      } // if statement with ( chars[j++] == '\"' ) {
      else {
	// An unquoted value runs to the next space only, so a tab does not end it.
	j--; // didin't need to go past the equal sign so go back
	while (j<chars.length && chars[j] != ' ')
	  value.append(chars[j++]);
      }
      this.put(name.toString(), value.toString());
      name.setLength(0);
      value.setLength(0);         
    }// while
  }

}
