/*
 * Thrown when no template data applies, and callers then write the content unchanged.
 */
package cydarex.jrun.template;

import javax.servlet.ServletException;

public class TemplateDataNotFoundException extends ServletException{
   public TemplateDataNotFoundException(String msg){

      super(msg);
   }
}//TemplateDataNotFoundException
