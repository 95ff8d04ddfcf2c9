package cydarex.jrun.ssi;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles a <SERVLET> block: it gathers the <PARAM> tags inside it and includes the named servlet
 * when the closing tag is reached.
 */
public class ServletTag extends Tagable 
{

	private static char[] startPat = {'<','S','E','R','V','L','E','T'};
	private static char[] endPat   = {'<','/','S','E','R','V','L','E','T','>'};

	public char[] getStartPattern()
	{ 
		return startPat;
	}

	public char[] getEndPattern()
	{ 
		return endPat;
	}

       /*
	* The helper method, callServlet, actually does the work of converting the
	* parameters, and then invoking the named servlet.
	*/
	
	public static void callServlet( ServletContext context,
					String name,
					Hashtable parameters,
					HttpServletRequest request,
					HttpServletResponse response )
	throws ServletException, IOException
	{
		// Stays the incoming request unless there are parameters to add.
		ServletRequest realRequest = (ServletRequest) request;
		
		// With null or empty parameters, the servlet is included with the original request
		// unchanged.
		if (parameters != null && parameters.size() > 0) {
	                //create an SSIRequest wrapping the incoming request
			//so we can set the parameters.
			SSIRequest SSIReq = new SSIRequest((HttpServletRequest) realRequest);

			//set the param info on our request wrapper
			if (parameters instanceof Properties) {
				// The parameter values are of type String;
				// just pass them to the callee request directly.

				Enumeration e = parameters.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					SSIReq.addParameter(key, 
							    ((Properties)parameters).getProperty(key));
				}
			} else {
				// The parameters have been given to us in name/multivalue
				// format.
				
				Enumeration e = parameters.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					// Outside the Properties case, every value must be a Vector of Strings, or
					// this cast fails; handleTag builds them that way.
					Vector   v = (Vector) parameters.get(key);
					
					for (int i = 0; i < v.size(); i++) {
						// Each element becomes a separate value for the same key, so repeated
						// PARAM names keep every value in order.
						SSIReq.addParameter(key, (String) v.elementAt(i));
					}
				}
			}
			
			realRequest = SSIReq;
		}
		
		
		//all set with our request info, include the servlet        
		RequestDispatcher rd = context.getNamedDispatcher(name);
		// This is an include, so the servlet's output goes into the current response at the
		// position of the tag.
		rd.include(realRequest, response);
	}

	public void handleTag(ITagableData data, 
			      ServletContext context, 
			      HttpServletRequest request, 
			      HttpServletResponse response)
		throws ServletException, IOException
	{
		HtmlStreamTokenizer st;
		HtmlTag tag;

		// Create another pull parse to be sure we get all the params
		st = new HtmlStreamTokenizer(data.getInputStream());

		boolean inServlet = false;
		String name = null;
		Hashtable parameters = null;			

		//first parse out the parameters; -1 marks the end of the stream
		while (st.NextToken() != -1) {

			switch(st.GetTokenType()) {
			case -3: // a tag token
				try {
					tag = HtmlTag.ParseTag(st.GetStringValue());
				} catch (HtmlException he) {
					// This break leaves only the switch, so a tag that can't be parsed is dropped
					// from the output and the loop goes on.
					break;
				}

				// 104: the <SERVLET> or </SERVLET> tag
				if(tag.GetTagType() == 104) {
					// The closing tag is recognised by its text, ignoring case.
					if (tag.toString().equalsIgnoreCase("</servlet>")) {
						inServlet = false;
						if (name != null) {
							// The call waits for the closing tag so that every PARAM in the block
							// is collected first. A block without a closing tag, or without code
							// or name, calls nothing.
							ServletTag.callServlet(context, name, parameters, request, response);
						}
					} else {
						inServlet = true;
						
						// ok, start lookin for params
						parameters = new Hashtable();
						// When both are given, "code" wins over "name".
						name = tag.GetParam("code");
						if (name == null) {
							name = tag.GetParam("name");
						}
					}
				// 74: a <PARAM> tag inside the servlet block
				} else if (tag.GetTagType() == 74 && inServlet) {

					String param = tag.GetParam("name");
					String value = tag.GetParam("value");

					// A PARAM without a name is ignored; a PARAM without a value adds a null.
					if (param != null) {
						Vector set = (Vector) parameters.get(param);
						if (set == null) {
							set = new Vector();
							parameters.put(param, set);
						}
						set.addElement(value);
					}

				} 
				else {
					((ServletResponse) response).getWriter().print(tag.toString());
				}
			}
		}
		
		return;
	}
}
