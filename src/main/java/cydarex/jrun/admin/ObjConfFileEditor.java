package cydarex.jrun.admin;

import cydarex.jrun.util.OrderedProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds an obj.conf file as a Vector of lines and records where its Init, NameTrans and Object
 * lines sit, so edits can replace a line at its own index before the file is written back.
 */
public class ObjConfFileEditor {

  
  /**
   * Index in m_data of the line being read; load keeps it equal to the vector position of each
   * line it adds.
   */
  private int m_lineCount = 0;

  private Vector m_data =  null;
  private String m_objLocation  = null;

 
  // track the INIT line in the Obj.conf file
  private int initStartLine = -1;
  private ObjLineProperties initObject = null;

  /**
   * Returns 2 for a java-init line, 3 for SJavaBootInit, and -1 when no init line was kept or its
   * fn is neither.
   */
  public int getVersion() {
    if (initObject == null) 
      return -1;

    String version = initObject.getProperty("fn");

    if (version.equalsIgnoreCase("java-init")) 
      return 2;
    else if (version.equals("SJavaBootInit")) 
      return 3;
    
    return -1;
  }

  private ClassPath classpath = null;

  public ClassPath getClassPath() {
    return classpath;
  }
   
  
  // track the jrun NameTrans lines
  private int nameTransStartLine = -1;
  private Hashtable jRunNameTransHash = null;
  /**
   * Adds a jrun NameTrans line for the path, or rewrites the existing one with the same from value
   * at its own index. A new line goes in at the first NameTrans position recorded by load, which
   * moves the lines from there on down by one.
   */
  public void putJRunNameTrans( String filePath ){
    ObjLineProperties olp = (ObjLineProperties)jRunNameTransHash.get( filePath );
    if ( olp == null ) {
      olp = new ObjLineProperties();
      // -1 marks a line that was not read from the file.
      olp.setLineNumber( -1 );
      olp.put( "name", "jrun" );
      olp.put( "from", filePath );
      olp.put( "fn", "assign-name" );
      
      // add to the hashtable
      jRunNameTransHash.put( filePath, olp);
      // add the line to vector
      String outputText = "NameTrans " + olp.toString();
      shiftLineNumbers( nameTransStartLine );
      m_data.insertElementAt( outputText, nameTransStartLine );
    } else {
      // else replace it from the file and reputit at the same location
      olp.put( "from", filePath);
      m_data.removeElementAt( olp.getLineNumber() );
      m_data.insertElementAt( "NameTrans " + olp.toString(), olp.getLineNumber() );
    }
  }

  // Moves every recorded line index at or after from down by one, after an insert there.
  private void shiftLineNumbers( int from ) {
    for ( Enumeration e = jRunNameTransHash.elements(); e.hasMoreElements(); ) {
      ObjLineProperties p = (ObjLineProperties)e.nextElement();
      if ( p.getLineNumber() >= from )
        p.setLineNumber( p.getLineNumber() + 1 );
    }
    if ( jrunObjectProperties != null && jrunObjectProperties.getLineNumber() >= from )
      jrunObjectProperties.setLineNumber( jrunObjectProperties.getLineNumber() + 1 );
    if ( initObject != null && initObject.getLineNumber() >= from )
      initObject.setLineNumber( initObject.getLineNumber() + 1 );
    if ( nesLineStart >= from )
      nesLineStart++;
    if ( nesLineEnd >= from )
      nesLineEnd++;
  }

  // track the <Object name=jrun></Object> location

  private ObjLineProperties jrunObjectProperties = null;

  /**
   * Sets one property of the Service line in the jrun object. When load found no such line, the
   * first call only creates the properties, and commit appends them as a new object.
   */
  public void putJRunObjectProperty( String name, String value ) {
    if ( jrunObjectProperties == null) {
      jrunObjectProperties = new ObjLineProperties();
      jrunObjectProperties.setLineNumber( -1 );
      jrunObjectProperties.put( name, value );
    }
    else {
      // jvmlist values accumulate as a comma list, e.g. "a" and then "b" gives "a,b".
      if ( name.equals("jvmlist") ) {
        String oldValue = (String)jrunObjectProperties.get(name);
        if ( oldValue != null && oldValue.length() !=0 )
          value = oldValue + "," + value;      
      } // if  

      jrunObjectProperties.put( name, value );

      int lineNumber = jrunObjectProperties.getLineNumber();
      
      // if has a linenumber it's already in the memory list, so replace it
     
      if ( lineNumber >= 0 ) {
        String jrunTempProps = (String)m_data.elementAt( lineNumber );
        m_data.removeElementAt( lineNumber );
        m_data.insertElementAt("Service "+jrunObjectProperties.toString(), lineNumber );
      }
    }       
  }

  // track the Name=servlets</Object> space
  private ObjLineProperties nesObjectProperties = null;
  private int  nesLineStart = -1;
  private int nesLineEnd = -1;

  /**
   * Comments out every line of the servlets object, from its opening line to its closing line, by
   * prefixing "#". Passing false, or having no Service line in that object, leaves the data
   * unchanged.
   */
  public void setCommentNESObj( boolean isComment ) {
    if (! isComment || nesObjectProperties == null ) return;

    String s = null;

    for (int i=nesLineStart; i<=nesLineEnd; i++) {
      String data = (String)m_data.elementAt( i );
      if (data != null) {
        s = "#"+data;
        // Removing and then inserting at the same index replaces one element without shifting the
        // others.
        m_data.removeElementAt( i );
        m_data.insertElementAt( s, i );
      }
    }
    
  }

  ObjLineProperties loadModules = null;
  public ObjLineProperties getLoadModules() {
    return loadModules;
  }

  ObjLineProperties jrunInit = null;

  public ObjLineProperties getJrunInit() {
    return jrunInit;
  }

  /**
   * Nothing is read until load is called.
   */
  public ObjConfFileEditor( String fileName ) {
    m_objLocation = fileName;
  }

  
  /**
   * Reads the whole file into m_data, one element per line, and records the Init lines, the
   * NameTrans lines of the default object and the Service lines of the jrun and servlets objects.
   * Must run before the other methods, because the hashtable and the vector are created here.
   */
  public void load() 
    throws FileNotFoundException, IOException {


    boolean inNESObject = false;
    jRunNameTransHash = new Hashtable();

   
    BufferedReader br = new BufferedReader(new FileReader(new File(m_objLocation)));
    String line = null;
    m_data = new Vector();
    
    String lowerCaseData = null;
    
    while ( (line = br.readLine()) != null ) {

      m_data.addElement( line );

      lowerCaseData = line.toLowerCase().trim();
      
      // Matched case-insensitively after trimming; substring(4) drops the keyword.
      if ( lowerCaseData.startsWith("init") )  { // get the java init line
        // set starting line, so we can insert later on the file
        if ( initStartLine == -1)
          initStartLine = m_lineCount;
        
        // what version of the obj.conf file is this?
        ObjLineProperties initLine = parseNameValues( line.substring(4).trim());
        
        String fn = initLine.getProperty("fn");

        if (fn != null && fn.equals("SJavaBootInit") ) {
          initObject = initLine;
          initObject.setLineNumber( m_lineCount );
          
          classpath = new ClassPath( initObject.getProperty("classpath") );
        }
        else if (fn != null && fn.equals("java-init") ) {
          // only use a java-init line that carries a classpath property
          if ( initLine.getProperty("classpath") != null) {
            initObject = initLine;
            initObject.setLineNumber( m_lineCount );
            classpath = new ClassPath( initObject.getProperty("classpath") );
          }
        }
        else if (fn != null && fn.equals("load-modules") ) {
          loadModules = initLine;
          loadModules.setLineNumber( m_lineCount );
        }
        else if (fn != null && fn.equals("jruninit") ) {
          jrunInit = initLine;
          jrunInit.setLineNumber( m_lineCount );
        }
      } // if init
      else if ( lowerCaseData.startsWith("<") ) {
        String obj = lowerCaseData.substring(1).trim();
        
        if ( obj.startsWith("object") ) {
          // obj comes from the lower-cased line, so name values compare in lower case. For <Object
          // name="jrun">, obj is object name="jrun"> and the substring drops "object" and the last
          // character, leaving name="jrun".
          ObjLineProperties olp = parseNameValues(obj.substring(6,obj.length()-1));
        
          // Check to see which object region this is

          String nameAttr = olp.getProperty("name","");
          olp.setLineNumber( m_lineCount );
          int objectLineStart = m_lineCount;
          String lowerLine = null;
          
          // The object body is read here rather than in the outer loop, and reading stops at a
          // closing tag at the start of a line or at end of file. Each body line is added and
          // counted, so m_lineCount stays equal to its index.
          while ( ( line = br.readLine() ) != null && !(lowerLine = line.toLowerCase()).startsWith("</object>") ) {
            m_data.addElement( line );
            m_lineCount++;

            if ( nameAttr.equals("default") ) {
              // Matched on the untrimmed line, so NameTrans has to start in column one.
              if ( lowerLine.startsWith("nametrans") ) {
                // track the NameTrans lines
                if ( nameTransStartLine == -1)
                  nameTransStartLine = m_lineCount;
                
                ObjLineProperties nameTrans = parseNameValues( line.substring(9).trim() );
                
                String name = nameTrans.getProperty("name");
                
                if ( name != null && name.equals("jrun") ) {
                  nameTrans.setLineNumber( m_lineCount );
                  String pathFrom = nameTrans.getProperty("from");
                  // A jrun line without a from value is still tracked, under a key built from the
                  // object's line number.
                  if (pathFrom != null)
                    jRunNameTransHash.put( pathFrom, nameTrans );
                  else
                    jRunNameTransHash.put("--error--"+olp.getLineNumber(), nameTrans);
                }
                else if ( name != null && name.equals("servlets") ) {
                  // A servlets NameTrans line is kept in the data but commented out with "#".
                  String comment = (String)m_data.lastElement();
                  m_data.removeElementAt(m_data.size()-1);
                  m_data.addElement( "#" + comment);
                }
                // an unnamed NameTrans line using the jrunfilter
                // function is dropped from the file data
                else {
                  String fn = nameTrans.getProperty("fn","").trim();
                  if ( name == null && !fn.equals("") ) {
                    if ( fn.equalsIgnoreCase("jrunfilter") ) {
                      // The line is dropped, so the count steps back to keep indices aligned with
                      // the vector.
                      m_lineCount--;
                      m_data.removeElementAt( m_data.size()-1 );
                    }
                  }
                } // else
              } // Name Trans check
            }// if name.equals(default)
            else if ( nameAttr.equals("jrun") ) {
              // service properties within the jrun object
              if ( lowerLine.startsWith("service") ) {
                jrunObjectProperties = parseNameValues( line.substring(7).trim());
                jrunObjectProperties.setLineNumber( m_lineCount );
              }
            } // if name = jrun 
            else if ( nameAttr.equals("servlets") ) {
              // The servlets object runs from its opening line to nesLineEnd, which is set at its
              // closing tag. The start is recorded only when the object has at least one body
              // line.
              nesLineStart = objectLineStart;

              inNESObject = true;

              if ( lowerLine.startsWith("service") ) {
                nesObjectProperties = parseNameValues(line.substring(7).trim());
                nesObjectProperties.setLineNumber( m_lineCount );
              }              
            } // else if    
          } // end of while


          // The closing tag is stored and counted only when it was found; at end of file the
          // object is left open.
          if (line != null && line.toLowerCase().startsWith("</object>") ) {
            m_lineCount++;
            m_data.addElement(line);

            if ( inNESObject ) {
              nesLineEnd = m_lineCount;
              inNESObject = false;
            }
          }  
        } // Start Object vector part                
      }// if (data.startsWith("<")) {
      // Steps past the line added at the top of this pass, or past the closing tag.
      m_lineCount++;
    }

    br.close();
  }

  /**
   * Parses name=value pairs separated by spaces or tabs. A quoted value may contain spaces, and a
   * quote preceded by a backslash does not end it; the backslash is kept. For example,
   * fn="load-modules" shlib=x.so gives fn=load-modules and shlib=x.so.
   */
  private static ObjLineProperties parseNameValues( String data) {
    StringBuffer name = new StringBuffer();
    StringBuffer value = new StringBuffer();
    char[] chars = data.toCharArray();
    ObjLineProperties props = new ObjLineProperties();
    int j = 0;
    while ( j < chars.length) {
      while (j < chars.length && (chars[j] == ' ' || chars[j] == '\t'))
        j++;
      
      while(j < chars.length && chars[j] != '=') {
        name.append(chars[j++]);
      }
      j++; // get past the =
      
      // if the properties or equal is followed by a space
      while (j < chars.length && (chars[j] == '\t' || chars[j] == ' '))
        j++;

      // j++ always steps past the first character of the value; the unquoted branch steps back.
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
        j--; // didin't need to go past the equal sign so go back
        while (j<chars.length && chars[j] != ' ')
          value.append(chars[j++]);
      }
      
      props.put(name.toString(), value.toString());
      name.setLength(0);
      value.setLength(0);
    } 
    return props;
  }  
    


  protected Vector getFileData() {
    return m_data;
  }
  


  protected String getObjLocation() {
    return m_objLocation;
  }
  /**
     This method will uninstall a specified JRun server from the
     Obj.conf file it includes removing all the JRunServletInterceptor
     (Name Trans lines) and removing the JRun server objec Tag <Object>/</Object>
     it also checks for a commented out servlets object, and if found
     turns those lines back on
  */
  
  public void remove() throws IOException {
       
    // Rewrites the Init line with the current classpath at the index load recorded. This needs an
    // SJavaBootInit line, or a java-init line with a classpath.
    initObject.put("classpath",classpath.toString());

    // Replace the Init line
    m_data.removeElementAt( initObject.getLineNumber() );
    
    m_data.insertElementAt("Init "+initObject.toString(),
                           initObject.getLineNumber());

    // Remove the JRun Section
    boolean jrunSectionFound = false;
    int line;
    // The match is exact and case-sensitive here, unlike the matching in load.
    for ( line = 0; line < m_data.size(); line++) {
      String data = (String)m_data.elementAt( line );
      if ( data.startsWith("<Object name=\"jrun\">") ) {
        jrunSectionFound = true;
        break;
      }
    }
    
    if ( jrunSectionFound ) {
      String data = null;
      
      // Deletes from the opening tag through the first line that starts with "</Object>", in any case.
      for (; ; ) {
        m_data.removeElementAt( line );
        data = (String)m_data.elementAt( line );
        if ( data.toLowerCase().startsWith("</object>") ) {
          m_data.removeElementAt( line );
          break;
        }
      }
    }

    // Remove the comment on the Name=servlets</Object>
    
    int nesLine = 0;
    boolean servletBlockFound = false;
    for ( nesLine = 0; nesLine < m_data.size(); nesLine++) {
      String data = (String)m_data.elementAt( nesLine );
      if ( data.startsWith("#<Object name=\"servlets\">") ) {
        servletBlockFound = true;
        break;
      }
    }    

    // Each line of the commented servlets block, through its closing tag, is restored by dropping
    // its first character.
    if (servletBlockFound) {
      String data = "";
      for ( int i = nesLine; i < m_data.size(); i++ ) {
        data = (String)m_data.elementAt( i );
        if ( !data.startsWith("#") )
          break;
        m_data.removeElementAt( i );
        m_data.insertElementAt( data.substring(1), i );
        if ( data.substring(1).toLowerCase().startsWith("</object>") )
          break;
      }
    }

    // Opening the FileWriter truncates the file at once, before any line is written.
    PrintWriter pw = 
      new PrintWriter( new BufferedWriter( new FileWriter( new File( m_objLocation ))));

    // remove the NameTrans to the JRun
    for ( int k=0; k< m_data.size();  k++ ){
      String data = (String)m_data.elementAt(k);
      if (!data.startsWith("NameTrans name=\"jrun\"") )
        pw.println( (String)m_data.elementAt(k) );
    }

    pw.flush();
    pw.close();
  }
  
    /**
     This method will write out all the changes that were
     made to the obj.conf file to the disk see respected 
     methods for explanation
 */
  

  public void commit() throws IOException {
    // The Init line is first rebuilt with the current classpath. Opening the FileWriter then
    // truncates the file before anything is written.

    // put the info in the pw
    // put init
    
    initObject.put("classpath",classpath.toString());
    // remove the line and put back into that spot     

    m_data.removeElementAt( initObject.getLineNumber() );

    m_data.insertElementAt("Init "+initObject.toString(),
                           initObject.getLineNumber());

    PrintWriter pw = 
      new PrintWriter( new BufferedWriter( new FileWriter( new File( m_objLocation ))));

    // write each line to a file
    for ( int number=0; number < m_data.size(); number++ ) {
      pw.println((String)m_data.elementAt(number));
    }
   
    // append the jrun object if it is not in the file yet
    if ( jrunObjectProperties != null && jrunObjectProperties.getLineNumber() ==-1) {
      pw.println("<Object name=\"jrun\">");
      pw.println("Service "+jrunObjectProperties.toString());
      pw.println("</Object>");
      pw.flush();
    }
    
    pw.close();
  } // commit
}
