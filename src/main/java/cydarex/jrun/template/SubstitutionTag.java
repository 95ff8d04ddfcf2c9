/*
 * Matches a SUBST tag opening with "<SUBST" and closing with "/>" or "</SUBST>", and prints the
 * value of its data parameter from the definitions given to the constructor. Nothing is printed
 * when the parameter is absent, and an empty string is printed when no definition matches.
 */
package cydarex.jrun.template;

import cydarex.jrun.ssi.ITagableData;
import cydarex.jrun.ssi.Tagable;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

///////////////////////////////////////////////////////////////////////////////////////
// SUBST
//
// Writes the value of the named definition (looked up in lowercase), or nothing.
//
// USAGE
// <SUBST data="mystring"/>
//
///////////////////////////////////////////////////////////////////////////////////////
class SubstitutionTag extends Tagable{
    private static char[] startPat = {'<','S', 'U','B','S','T'};
    private static char[] endPat={'/','>'};
    private Properties definitions;
  
  
    public SubstitutionTag(Properties definitions){
        this.definitions=definitions;
        setSecondaryEndPattern("</SUBST>");
    }

    public char[] getStartPattern() { return startPat; }
    public char[] getEndPattern()   { return endPat; }

    public void handleTag(ITagableData data, ServletContext sc, 
                          HttpServletRequest req, HttpServletResponse resp)
    throws ServletException, IOException {
        String dataStr = data.getParameter("data");
        if (dataStr != null){
            // Definition keys are stored lowercased when properties files are loaded, so any
            // casing in the tag matches. For example, data="Title" looks up "title", and a missing
            // key prints "".
            resp.getWriter().print(definitions.getProperty(dataStr.toLowerCase(), ""));
        }
    }
}//SubstitutionTag
