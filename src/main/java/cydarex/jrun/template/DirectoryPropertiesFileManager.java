package cydarex.jrun.template;

import cydarex.jrun.ssi.SSITags;
import cydarex.jrun.ssi.TagableHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/** This class manages properties files, in order to minimize file access. 
  * For files which are used more than once subsequently, caching
  * is done, on a directory-by-directory basis (template and property 
  * files are assumed to be in the same directory).
  * It is necessary to do some directory related stuff in order to 
  * support inherited properties.  For example, if there are three
  * properties files in the following directories:
  * <p><tt>
  *  /
  * <BR>d1/
  * <BR>d1/d2/
  * </tt><P>
  * Doing the following in order to access the data from the content file
  * <tt><BR> &nbsp; &nbsp; /d1/d2/content.html</tt><P>
  * would inherit the properties from each of the parent directories, 
  * in the order that they appear in this table.  If there are conflicts,
  * then the properties from the last directory take priority (eg. in this case,
  * /d1/d2 will take precedence).
  * The name of the properties file to inherit data from and the name of the template file to use are 
  * hard-coded: default.definitions and default.template.
  */
public class DirectoryPropertiesFileManager{
    //keyed on the real directory path; Hashtable is synchronized
    private Hashtable propertiesCache;

    //keyed on the real directory path; Hashtable is synchronized
    private Hashtable templateCache;


    private String propFilename;

    private String templateFilename;
    private static DirectoryPropertiesFileManager dPFM = null;

    public static DirectoryPropertiesFileManager getInstance(){
        // Created on first use with the fixed file names; every caller shares the same two caches.
        if (dPFM == null) dPFM = new DirectoryPropertiesFileManager("default.definitions", "default.template");
        return dPFM;
    }

    private DirectoryPropertiesFileManager(String propertiesFile, String templateFile){
        super();
        this.propFilename=propertiesFile;
        this.templateFilename=templateFile;
        propertiesCache = new Hashtable();
        templateCache = new Hashtable();
    }

    /** base on the request data, determine the current template and the properties that apply to it.  Properties
        are inherited from every parent directory (from the web root down) that contains a properties file; the
        deepest directory containing a template file supplies the template.  When any of the properties were
        freshly (re)loaded, the inherited properties are merged again.  Returns null if neither a template nor
        properties were found.
    */
    public TemplateData getData(HttpServletRequest request) throws java.io.IOException {
       String sPath = request.getServletPath();
       Vector updateVec = new Vector();//the items to update are stored in a vector
       // For an included request this is the path of the included document.
       sPath = SSITags.MapPath(sPath,request);
       // Real file-system path of the document; the directories below count as parents only when
       // this path starts with theirs.
       String requestRealPath = request.getRealPath(sPath);
       String requestFileDir = requestRealPath; //uses file if path is to a file...
       String rootWebDir = request.getRealPath("/");
       
       //iterate through all possible directories, proceeding from the most general down to the particulars
       //this provides primitive inheritance for properties files
       //in addition to this, we cache appropriately, so that we steer clear of too much file access
       boolean requiresUpdate = false;//indicates whether the inherited properties have to be merged again
       PropertiesDataContainer previousContainer = null, currentContainer = null;//because updates occur early, have to supply previous and current
       //ok, have to special-case the root directory...
       char[] currentTemplateData = null;
       // The root is handled here because the loop below only visits paths beneath "/".
       if (requestFileDir.startsWith(rootWebDir)){
          currentTemplateData = fetchTemplateData(rootWebDir); 
          currentContainer = fetchPropertiesData(rootWebDir);
          if ((currentContainer != null) && (currentContainer.pData != null)){
             previousContainer = currentContainer;
             updateVec.addElement(previousContainer.pData);
             // Same as requiresUpdate || currentContainer.update: a fresh load of the root's
             // definitions forces a merge.
             requiresUpdate=(!requiresUpdate && !currentContainer.update)?false:true; 
          }
       }

       //try and do the entire path..
       StringTokenizer tok = new StringTokenizer(sPath, "/",/*return delims*/false);
       String currentPath = "/";//start at root of web server
       while (tok.hasMoreTokens()){
          currentPath += tok.nextToken()+"/";
          requestFileDir = request.getRealPath(currentPath);//don't want web-based directory, only real directory
          // The last visited path names the document itself; nothing exists beneath a file, so
          // both fetches return null for it.
          if (requestFileDir != null && requestRealPath.startsWith(requestFileDir)){//if it does, it's a parent of interest (no real path: a file)
             char[] dirTemplateData = fetchTemplateData(requestFileDir);
             if (dirTemplateData != null) currentTemplateData = dirTemplateData;//the deepest directory with a template wins
             currentContainer = fetchPropertiesData(requestFileDir);
             if ((currentContainer != null)  && (currentContainer.pData != null)){
                updateVec.addElement(currentContainer.pData);
                // Compares file modification times, so a child whose file is older than its
                // parent's is merged on every request, not only after a reload.
                if ((previousContainer != null) && (currentContainer.pData.lastModified() < previousContainer.pData.lastModified())){
                   //the parent is newer than this directory's data, so a merge is needed
                   requiresUpdate = true;
                } else requiresUpdate = (!requiresUpdate && !currentContainer.update)?false:true;
             }
             // Also set to null, so the date check compares only with the directory visited just
             // before; after a directory without a definitions file it is skipped.
             previousContainer=currentContainer;
          }
       }//while there are more dirs on the path
       TemplateData ret = null;
       if ((updateVec.size() > 0) || (currentTemplateData != null)){//then there was at least one directory with data to include OR there was a template located
           // With nothing reloaded, the deepest directory's ld still holds the merged result of an
           // earlier request.
           if (requiresUpdate==false){//nothing changed, so the cached properties of the deepest directory are current
              if (updateVec.size() == 0){//then no properties files, so dont bother to return an empty collection
                 ret = new TemplateData(currentTemplateData, null);
              } else ret = new TemplateData(currentTemplateData, ((PropertiesData)updateVec.elementAt(updateVec.size()-1)).getProperties());
           } else {//merge the properties of all directories
              PropertiesData prevData=null, currData=null;
              // Root first: each directory's ld becomes its parent's merged data overlaid with its
              // own file. With / holding a=1,b=1 and /d1 holding b=2, /d1 gets a=1,b=2. The first
              // element keeps its own data.
              for (int i=0; i< updateVec.size(); i++){//do update from first to last, excluding first...
                 if (i > 0){
                    currData = (PropertiesData) updateVec.elementAt(i);
                    currData.update(prevData);
                    prevData = currData;
                 } else prevData = (PropertiesData) updateVec.elementAt(i);
             }
             if (prevData == null){
                ret = new TemplateData(currentTemplateData, new LabeledData());
             } else
                ret = new TemplateData(currentTemplateData, prevData.getProperties());//return the collection just updated...
          }
       }
       return ret;
    }//getData


    /** try and fetch the template data from the local directory...we don't look ahead.  If we don't find it, then
        we dont' have the template data you're looking for...
    */
    private char[] fetchTemplateData(String requestDirectory) throws java.io.IOException {
       // The caches are keyed on the directory as passed in, without the added separator.
       String currDir = requestDirectory;//make sure the directory string ends with a separator
       if (!currDir.endsWith(java.io.File.separator)) currDir += java.io.File.separator;
       File f= new File(currDir+templateFilename); 
       // A missing file gives null, but an entry cached earlier for this directory stays in the
       // cache.
       if (!f.exists()) return null;
       long lastMod = f.lastModified();
       TemplateDataContainer temp = (TemplateDataContainer) templateCache.get(requestDirectory);
       try{
            if (temp == null){//it wasn't in the cache...
                temp = new TemplateDataContainer(lastMod);
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
                try{    
                    temp.load(bis, (int)f.length());
                } finally {
                    try{
                        bis.close();
                    } catch (java.io.IOException e){//make sure that the stream is closed
                    }
                }
                templateCache.put(requestDirectory, temp);
                return temp.getData();
            } else if (temp.lastModified() < lastMod){//if this file has changed since it was last read...
                temp= new TemplateDataContainer(lastMod);//clean
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
                try{    
                    temp.load(bis, (int)f.length());
                } finally {
                    try{
                        bis.close();
                    } catch (java.io.IOException e){//make sure that the stream is closed
                    }
                }
                templateCache.put(requestDirectory, temp);//replace the current template data
                return temp.getData();
            }
        } catch (FileNotFoundException e){ } 
        // Reached with an unchanged cached entry.
        return temp.getData();
    }
    /** try and go fetch the properties data
    */
    private PropertiesDataContainer fetchPropertiesData(String requestDirectory) throws java.io.IOException {
          //let's attempt to get the file
          String currDir = requestDirectory;//make sure the directory string ends with a separator
          if (!currDir.endsWith(java.io.File.separator)) currDir += java.io.File.separator;
          File f= new File(currDir+propFilename); 
          if (!f.exists()) return null;
          long lastMod = f.lastModified();
          PropertiesData temp = (PropertiesData)propertiesCache.get(requestDirectory);
          try{
            if (temp == null){
                temp = new PropertiesData(lastMod);
                FileInputStream fis = new FileInputStream(f);
                try{
                    temp.load(fis);
                } finally {
                    try{
                        fis.close();
                    } catch (java.io.IOException e){//make sure that the stream is closed
                    }
                }
                propertiesCache.put(requestDirectory, temp);
                // true tells getData that this directory's data changed and the inherited
                // definitions must be merged again.
                return new PropertiesDataContainer(temp, true);//updated since last returned 
            }
            
            else if (temp.lastModified() < lastMod){
               temp= new PropertiesData(lastMod);//clean
                FileInputStream fis = new FileInputStream(f);
                try{
                    temp.load(fis);
                } finally {
                    try{
                        fis.close();
                    } catch (java.io.IOException e){//make sure that the stream is closed
                    }
                }
                propertiesCache.put(requestDirectory, temp);//replace the current properties data
                return new PropertiesDataContainer(temp, true);//updated since last returned 
             }
         } catch (FileNotFoundException e){ } 
         return new PropertiesDataContainer(temp, false);
    }

    /** a wrapper for the properties data and the flag indicating whether it was freshly (re)loaded
    */
    class PropertiesDataContainer {
       public PropertiesDataContainer(PropertiesData pd, boolean update){
          this.update = update;
          this.pData = pd;
       }

       public boolean update = false;
       public PropertiesData pData = null;
    }
    /** store the template data and last modification date
    */
    class TemplateDataContainer {
        private char[] data;
        private long lastModified;
        public TemplateDataContainer(long lastModified){
            data = null;
            this.lastModified = lastModified;
        }

        protected char[] getData(){
            return data;
        }

        protected void load(InputStream is, int length) throws java.io.IOException{//data is read into the object's data
            data = TagableHandler.readChars(is);
        }

        public long lastModified(){
            return lastModified;
        }
    }//TemplateDataContainer
    /** store the properties data and last modification date
    */
    class PropertiesData {
       private LabeledData ld;
       /**
        * Kept apart from ld so a later merge can start again from this directory's file after ld
        * has been replaced.
        */
       private LabeledData own;//this directory's own loaded data, without inherited values
       private long lastModified;

       protected PropertiesData(long lastModified){
           ld = new LabeledData();
           own = new LabeledData();
           this.lastModified=lastModified;
       }

       protected void load(InputStream is) throws java.io.IOException {//data is read into the object's data
          Properties temp = new Properties();
          temp.load(is);
          Enumeration propNames = temp.propertyNames();
          String startProp = null;
          //this is where the property names are converted to lowercase
          while (propNames.hasMoreElements()){
              startProp = (String) propNames.nextElement();
              // Labels are lowercased; of two labels differing only in case, which one wins is not
              // defined.
              ld.put(startProp.toLowerCase(), temp.getProperty(startProp));//convert into desired props
              own.put(startProp.toLowerCase(), temp.getProperty(startProp));
          }
      }//load

      protected Properties getProperties(){
          return ld;
      }

      /**
       * The parent goes in first and this directory's own labels second, so its own values replace
       * inherited ones with the same label. Both go through the labeled text form, building a
       * separate object.
       */
      protected synchronized void update(PropertiesData updatedData) throws java.io.IOException {
          LabeledData pdNew = new LabeledData();
          //convert the updating data's values and add it first...
          pdNew.fromString(updatedData.getProperties().toString());
          //then convert and add the rest of the data
          pdNew.fromString(own.toString());
          // ld is swapped rather than cleared, so a reader holding the previous object still sees
          // complete data.
          ld=pdNew;
      }

      protected long lastModified(){
          return lastModified;
      }
    }//PropertiesData
}
