/*
 * Edits a server configuration file made of Init directives and <Object> blocks so that it loads
 * and routes requests to JRun. load reads every line into m_data and records, with their indices,
 * the load-modules and jruninit Init lines, the jrun and jrunfilter Nametrans lines of the default
 * object, and the Service line of the jrun object. setNameTrans or setNameTransExclusive may then
 * change m_data. commit or remove edits m_data at the recorded indices and calls save, which
 * overwrites the file. load must run first, because every other method reads m_data and those
 * indices.
 */
package cydarex.jrun.admin;

import cydarex.jrun.util.OrderedProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class NativeObjConfFileEditor {

    private String m_objLocation;
    /**
     * Holds every line of the file in order. A recorded line number is an index into this vector,
     * so each insert or remove shifts the indices of all later lines.
     */
    private Vector m_data;
    /**
     * Holds the jrun Nametrans entries of the default object, keyed by their from pattern. It is
     * null until one is found or setNameTrans runs.
     */
    private Hashtable nametrans = null;
    private ObjLineProperties jrunInit = null;
    private ObjLineProperties loadModules = null;
    private ObjLineProperties jrunObj = null;
    private ObjLineProperties jrunFilter = null;

    /**
     * Index just after the last Init line seen before the first tag. New Init lines are inserted
     * here.
     */
    private int startInitLine = 0;
    /**
     * Index of the latest line read inside the jrun object. It stays 0 when the file has no such
     * object.
     */
    private int objLineStart = 0;
    /**
     * Index of the first line inside the default object, where new Nametrans lines are inserted.
     */
    private int defaultLineStart = 0;

    public NativeObjConfFileEditor(String objLocation ) {
        m_objLocation = objLocation;
    }

    public void load() throws IOException {

        int curLine = 0;

        m_data = new Vector();
        // Only m_data and nametrans are reset here; the other recorded entries and indices keep
        // their values.
        nametrans = null;

        BufferedReader reader =
            new BufferedReader(new FileReader(new File(m_objLocation)));

        String line = null;
        while( (line = reader.readLine()) != null ) {

            if (line.startsWith("Init")) {
                ObjLineProperties p = new ObjLineProperties();
                // Drops the four-character Init keyword and parses the rest.
                p.fromString(line.substring(4,line.length()));

                // A load-modules line is recorded only if its funcs mention jruninit; any other
                // load-modules line is kept as plain text.
                if (p.getProperty("fn","").equals("load-modules")) {
                    String prop = p.getProperty("funcs");
                    if (prop != null && prop.indexOf("jruninit") >= 0) {
                        p.setLineNumber(curLine);
                        loadModules = p;
                    }
                } else if (p.getProperty("fn","").equals("jruninit")) {
                   p.setLineNumber(curLine);
                   jrunInit = p;
                }
            } else if (line.trim().startsWith("<")) {

               // On the first tag line this walks back to the nearest Init line. With Init lines
               // at 0 and 1 and a blank line at 2, i stops at 1, so startInitLine is 2.
               if (startInitLine == 0) {
                  String lastLine = (String) m_data.lastElement();
                  int i = m_data.size() -1;
                  while (!lastLine.startsWith("Init")) {
                    lastLine = (String) m_data.elementAt(--i);
                  }

                  startInitLine = i + 1;
               }

               String objLine = line.trim();
               objLine = objLine.substring(1,objLine.length()).trim();
               // Only Object tags open a block. Any other tag falls through and is stored as an
               // ordinary line.
               if (objLine.toLowerCase().startsWith("object")) {
                  m_data.addElement(line);
                  // For <Object name="jrun">, this strips "Object" and the closing ">", takes the
                  // text after "=", and removing the quotes leaves jrun.
                  String objName = objLine.substring(6,objLine.length() - 1);
                  StringTokenizer st = new StringTokenizer(objName,"=");
                  st.nextToken();
                  objName = st.nextToken().trim();
                  if (objName.trim().startsWith("\"") && objName.trim().endsWith("\""))

                     objName = objName.substring(1,objName.length() -1);


                  // The Object line was stored without advancing curLine, so after each increment
                  // below curLine is the index of the body line just stored.
                  while( (line = reader.readLine()) != null &&
                    line.toLowerCase().indexOf("</object>") < 0) {

                       m_data.addElement(line);

                       curLine++;

                       if (objName.trim().equals("default")) {
                         if (defaultLineStart == 0) defaultLineStart = curLine;
                         if (line.trim().toLowerCase().startsWith("nametrans")) {
                            ObjLineProperties p = new ObjLineProperties();
                            p.fromString(
                              line.substring(line.indexOf(" "),line.length()));
                            // A jrun line is keyed by its from pattern, so a later line with the
                            // same pattern replaces the earlier entry.
                            if (p.getProperty("name","").equals("jrun")) {
                               p.setLineNumber(curLine);
                               if (nametrans == null) nametrans = new Hashtable();

                               nametrans.put(p.getProperty("from"),p);
                                
                            } else if (p.getProperty("fn","").equals("pfx2dir") &&
                                p.getProperty("from","").indexOf("servlet") >= 0) {

                                // comment out the servlet pfx2dir line
                                line = (String) m_data.elementAt(curLine);
                                // The line is removed and reinserted at the same index, so the
                                // indices already recorded stay valid.
                                m_data.removeElementAt(curLine);
                                line = "#" + line;
 
                                m_data.insertElementAt(line,curLine);
                                
                            } else if (p.getProperty("fn","").equals("jrunfilter")) {
                               p.setLineNumber(curLine);
                               jrunFilter = p;
                            }
                         }
                       } else if (objName.trim().equals("jrun")) {
                          // Every body line moves objLineStart, so a non-zero value shows that the
                          // jrun object exists even without a Service line.
                          objLineStart = curLine;
                          ObjLineProperties p = new ObjLineProperties();
                          if (line.trim().startsWith("Service")) {
                             jrunObj = p;
                             // Skips the seven-character Service keyword before parsing.
                             p.fromString(line.substring(7).trim());
                             p.setLineNumber(objLineStart);
                          }
                       }
                }
            
               // The closing tag line advances curLine here. This keeps
               // curLine equal to m_data.size() after the add below.
               if (line == null) break;
               if (line.toLowerCase().indexOf("</object>") >= 0) curLine++;
               }
            }

            // Top-level lines, Init lines and closing tags are stored here.
            m_data.addElement(line);
            curLine++;

        }

        // A failure to close is ignored, since all the lines are already read.
        try { reader.close(); } catch (IOException ie) {}
    }

    /**
     * Takes JRun back out of the file: it deletes the jrun object block, blanks the jrun Init
     * lines, drops the jrunfilter Nametrans line, and saves.
     */
    public void remove() throws IOException {

        if (jrunObj == null) {
          jrunObj = new ObjLineProperties();
          if (objLineStart == 0) {
              jrunObj.setLineNumber(-1);
          }
        } else {
          // With <Object name="jrun"> at k-1, PathCheck at k, Service at k+1 and </Object> at k+2,
          // the PathCheck line goes and the index becomes k. Then the Service line, the closing
          // tag and the opening tag go, in that order, which removes the whole block.
          if ( ((String) m_data.elementAt(jrunObj.getLineNumber() -1)).
                startsWith("PathCheck fn=\"jrunfilter\"") ) {
              jrunObj.setLineNumber (jrunObj.getLineNumber() -1);
              m_data.removeElementAt(jrunObj.getLineNumber());
          }
          m_data.removeElementAt(jrunObj.getLineNumber());
          m_data.removeElementAt(jrunObj.getLineNumber());
          m_data.removeElementAt(jrunObj.getLineNumber() -1);
        }

        jrunObj.clear();
        jrunObj.put("fn","jrunservice");

        // Init lines are replaced by blank lines in place instead of being removed, so deleting
        // one does not shift the index recorded for the other.
        if (loadModules == null) {
            if (jrunInit != null) {
                jrunInit.clear();
                m_data.removeElementAt(jrunInit.getLineNumber());
                m_data.insertElementAt("",jrunInit.getLineNumber());
            } else {
               m_data.insertElementAt("",startInitLine);
            }
            loadModules = new ObjLineProperties();
            m_data.insertElementAt("",startInitLine);
        } else {
            m_data.removeElementAt(loadModules.getLineNumber());
            m_data.insertElementAt("",loadModules.getLineNumber());
            if (jrunInit != null) {
                m_data.removeElementAt(jrunInit.getLineNumber());
                m_data.insertElementAt("",jrunInit.getLineNumber());
            } else {
               m_data.insertElementAt("",startInitLine);
            }
        }

        // remove the jrunfilter name translation
        for (int i=0; i<m_data.size(); i++) {
            if ( ((String) m_data.elementAt(i)).
                    startsWith("Nametrans fn=\"jrunfilter\"")) {
                m_data.removeElementAt(i);
                break;
            }
        }


        save();

    }


    /**
     * Writes the JRun entries from props into the file and saves. It rebuilds the jrun object with
     * a jrunfilter PathCheck line and a jrunservice Service line, drops the recorded jrun
     * Nametrans lines, adds a jrunfilter Nametrans line if none was found, and writes the
     * load-modules and jruninit Init lines.
     */
    public void commit(OrderedProperties props) throws IOException {

        if (jrunObj == null) {
          jrunObj = new ObjLineProperties();
          if (objLineStart == 0) {
              jrunObj.setLineNumber(-1);
          }
        } else {
          // Only the PathCheck and Service lines are removed, and both tags stay. The index then
          // points at the closing tag, where the two new lines are inserted back in order.
          if ( ((String) m_data.elementAt(jrunObj.getLineNumber() -1)).
                startsWith("PathCheck fn=\"jrunfilter\"") ) {
              jrunObj.setLineNumber (jrunObj.getLineNumber() -1);
              m_data.removeElementAt(jrunObj.getLineNumber());
          }
          m_data.removeElementAt(jrunObj.getLineNumber());
        }

        jrunObj.clear();
        jrunObj.put("fn","jrunservice");

        // -1 means load found no jrun object, so a complete new block is appended at the end of
        // the file.
        if (jrunObj.getLineNumber() == -1) {
          m_data.addElement("<Object name=\"jrun\">");
          m_data.addElement("PathCheck fn=\"jrunfilter\"");
          m_data.addElement("Service " + jrunObj.toString());
          m_data.addElement("</Object>");
        } else {
          m_data.insertElementAt("PathCheck fn=\"jrunfilter\"",
                                    jrunObj.getLineNumber());
          m_data.insertElementAt("Service " + jrunObj.toString(),
                                    jrunObj.getLineNumber() + 1);
        }

        // Removes the jrun Nametrans lines recorded in nametrans and empties the map.
        clearNameTrans();
        if (jrunFilter == null) {
            addJRunFilter();
        } 

        // Without a load-modules line, jruninit is rewritten in place or added at startInitLine.
        // load-modules is then inserted at that same index.
        if (loadModules == null) {
            int loadLine = startInitLine;
            if (jrunInit != null) {
                setJRunInitProperties(props);
                replaceObjLine(jrunInit);
                loadLine = jrunInit.getLineNumber();
            } else {
                jrunInit = new ObjLineProperties();
                setJRunInitProperties(props);
                m_data.insertElementAt("Init " + jrunInit.toString(),
                                            startInitLine);
            }
            loadModules = new ObjLineProperties();
            setLoadModulesProperties(props);
            // This insert lands above jruninit, so
            // load-modules comes first.
            m_data.insertElementAt("Init " + loadModules.toString(),
                                        loadLine);
        } else {
            // When both lines exist, each is rewritten at its own index, so neither index shifts.
            setLoadModulesProperties(props);
            replaceObjLine(loadModules);
            if (jrunInit != null) {
                setJRunInitProperties(props);
                replaceObjLine(jrunInit);
            } else {
                jrunInit = new ObjLineProperties();
                setJRunInitProperties(props);
                m_data.insertElementAt("Init " + jrunInit.toString(),
                                            startInitLine);
            }
        }

        save();

    }

    /**
     * Overwrites the file with m_data, one println per line, so line endings follow the platform
     * line separator.
     */
    public void save() throws IOException {

        PrintWriter out =
           new PrintWriter(
            new BufferedWriter(
             new FileWriter(new File(m_objLocation)) ));

        for (int i=0; i<m_data.size(); i++) {
            out.println( (String) m_data.elementAt(i));
        }

        out.close();
    }

    /**
     * Places the jrunfilter Nametrans line at the top of the default object.
     */
    private void addJRunFilter() {
        ObjLineProperties entry = new ObjLineProperties();
        entry.put("fn","jrunfilter");
        m_data.insertElementAt("Nametrans " + entry.toString(),
                               defaultLineStart);
    }

    /**
     * Adds or updates jrun assign-name entries from a comma-separated list. A pattern with no
     * leading or trailing * gets * appended, so "/servlet" becomes "/servlet*" while "*.jsp" is
     * kept. A known pattern keeps its index and changes only in the map; a new one is inserted as
     * a line.
     */
    public void setNameTrans(String mappings) {

        if (nametrans == null) nametrans = new Hashtable();
        StringTokenizer st = new StringTokenizer(mappings,",");
        while (st.hasMoreTokens()) {
            String mapping = st.nextToken();
            if (!mapping.startsWith("*") && !mapping.endsWith("*")) {
                mapping += "*";
            }
            ObjLineProperties entry = 
                (ObjLineProperties) nametrans.get(mapping);
            if (entry == null) {
                entry = new ObjLineProperties();
                entry.setLineNumber(-1);
            }
            entry.put("fn","assign-name");
            entry.put("name","jrun");
            entry.put("from",mapping);
            nametrans.put(mapping,entry);
        }

        Enumeration e = nametrans.elements();
        while (e.hasMoreElements()) {
            ObjLineProperties p = (ObjLineProperties) e.nextElement();
            // Each insert pushes down every recorded entry at or past defaultLineStart, and
            // jrunObj too, so their indices still match m_data. The new entry then takes
            // defaultLineStart.
            if (p.getLineNumber() == -1) {
                m_data.insertElementAt("Nametrans " + p.toString(),
                                            defaultLineStart);
                Enumeration e2 = nametrans.elements();
                while (e2.hasMoreElements()) {
                    ObjLineProperties q = (ObjLineProperties) e2.nextElement();
                    if (q.getLineNumber() >= defaultLineStart)
                        q.setLineNumber(q.getLineNumber() + 1);
                }
                if (jrunObj != null && jrunObj.getLineNumber() >= defaultLineStart)
                    jrunObj.setLineNumber(jrunObj.getLineNumber() + 1);
                p.setLineNumber(defaultLineStart);
            }
        }
    }

    /**
     * Selection sort into descending line order; for example, indices 4, 9, 6 become 9, 6, 4.
     */
    private void sortNameTransByLine(ObjLineProperties[] nt) {

        for (int i=0; i<nt.length; i++) {
          int max = i;
          for (int j=i; j<nt.length; j++) {
             if (nt[j].getLineNumber() > nt[max].getLineNumber())
                max = j;
          }

          ObjLineProperties tmp = nt[i];
          nt[i] = nt[max];
          nt[max] = tmp;

        }

    }

    private void clearNameTrans() {

        if (nametrans == null || nametrans.size() <= 0) return;

        ObjLineProperties[] ntlist =
             new ObjLineProperties[nametrans.size()];
        Enumeration e = nametrans.elements();

        int i = 0;
        while (e.hasMoreElements()) {
            ntlist[i] = (ObjLineProperties) e.nextElement();
            i++;
        }

        sortNameTransByLine(ntlist);

        // Removing from the highest index down keeps the lower indices valid. Entries at -1 were
        // never in the file and are skipped.
        for (i=0; i<ntlist.length;i++) {
            if (ntlist[i].getLineNumber() >= 0)
                m_data.removeElementAt(ntlist[i].getLineNumber());
        }
        nametrans.clear();

    }


    /**
     * Replaces the recorded jrun Nametrans lines with one new line per pattern, using the same *
     * rule as setNameTrans. Each insert lands above the previous one, so "a,b" ends with b* above
     * a*. These lines are not recorded in nametrans.
     */
    public void setNameTransExclusive(String mappings) {

        clearNameTrans();

        StringTokenizer st = new StringTokenizer(mappings,",");
        while (st.hasMoreTokens()) {
            String mapping = st.nextToken();
            if (!mapping.startsWith("*") && !mapping.endsWith("*")) {
                mapping += "*";
            }
            ObjLineProperties entry = new ObjLineProperties();
            entry.put("fn","assign-name");
            entry.put("name","jrun");
            entry.put("from",mapping);
            m_data.insertElementAt("Nametrans " + entry.toString(),
                                        defaultLineStart);
        }

    }

    private void setJRunInitProperties(OrderedProperties props) {

        // A jvmlist already on the jruninit line is kept in front of the new one, so "a" and "b"
        // give "a,b". This also changes jvmlist in the caller's props.
        String prevJvmList = (String) jrunInit.get("jvmlist");
        if (prevJvmList != null && !prevJvmList.equals("")) {
           String newJvmList = props.getProperty("jvmlist");
           props.putProperty("jvmlist",prevJvmList + "," + newJvmList);
        }

        // Cleared so that only the keys set below remain on the line.
        jrunInit.clear();

        jrunInit.put("jrun.rootdir",props.getProperty("jrun.rootdir"));
        jrunInit.put("proxyport",props.getProperty("proxyport"));
        jrunInit.put("verbose",props.getProperty("verbose"));
        jrunInit.put("proxyhost",props.getProperty("proxyhost"));
        jrunInit.put("jvmlist",props.getProperty("jvmlist"));
        jrunInit.put("rulespath",props.getProperty("rulespath"));
        jrunInit.put("fn","jruninit");

    }

    private void setLoadModulesProperties(OrderedProperties props) {

        // There is no clear here, so other keys already on the load-modules line are kept. funcs
        // falls back to jruninit,jrunfilter,jrunservice when props lacks it.
        loadModules.put("fn","load-modules");
        loadModules.put("shlib",props.getProperty("shlib"));
        loadModules.put("funcs",
          props.getProperty("funcs","jruninit,jrunfilter,jrunservice"));

    }

    /**
     * Rewrites an Init line at its own index, so the file keeps its order and no other index
     * shifts.
     */
    private void replaceObjLine(ObjLineProperties p) {
        m_data.removeElementAt(p.getLineNumber());
        m_data.insertElementAt("Init " + p.toString(),p.getLineNumber());
    }


}
