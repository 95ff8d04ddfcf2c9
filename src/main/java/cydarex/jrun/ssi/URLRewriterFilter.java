/*
 * Servlet that reads the request body as text, rewrites the URL attribute of FORM, FRAME, AREA and
 * A tags through the response's URL encoding, and writes the result to the response. init builds
 * the taglet list once, and every request shares it. Each service call makes a new TagableHandler
 * over that list and feeds it the whole body.
 */
package cydarex.jrun.ssi;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class URLRewriterFilter extends HttpServlet 	{

	private Vector taglets;	
	
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
			taglets = new Vector();
			
			//rewrite the URL attribute of each of these tags
			taglets.addElement( new URLEncodeTaglet("FORM",  "action") );			
			taglets.addElement( new URLEncodeTaglet("FRAME", "src")    );			
			taglets.addElement( new URLEncodeTaglet("AREA",  "href")   );			
			taglets.addElement( new URLEncodeTaglet("A",     "href")   );			
	}

	public void service(HttpServletRequest req, HttpServletResponse res) 
	throws ServletException, IOException {

		// Creating the session first means encodeUrl has a session to encode into the rewritten
		// URLs.
		req.getSession(true);

		// Text content types are echoed back unchanged; anything else, including a missing type,
		// is sent as text/html.
		if ( req.getContentType() != null && req.getContentType().toLowerCase().startsWith("text")) {
			res.setContentType( req.getContentType() );
		} else {
			res.setContentType("text/html"); //hard code for undefined content type information
		}
		TagableHandler h = new GenericTagableHandler( res.getWriter() );
		
		h.setTagables(taglets);
		h.setDataSource( TagableHandler.readChars( req.getInputStream() ) );

		h.handleData( getServletContext(), req, res);
	}

	
	class URLEncodeTaglet extends SSITaglet
	{

		private String sStartPat;
		private String sEndPat;
		private char[] startPat;
		private char[] endPat;
		private String encodeName;
		
		URLEncodeTaglet(String tagName, String encodArgName)
		{
			// The trailing space keeps "<A " from matching "<AREA". Matching in TagableHandler
			// ignores case, so "<a " also matches. The tag ends at the first ">".
			sStartPat = new StringBuffer().append("<")
								.append(tagName)
								.append(" ")
								.toString();
			sEndPat   = ">";								
			
			startPat   = sStartPat.toCharArray();
			endPat     = sEndPat.toCharArray();
			encodeName = encodArgName;
		}
		
		public char[] getStartPattern()	{ return startPat; }
		public char[] getEndPattern()		{ return endPat; }
		
		public void handleTag(ITagableData data, 
							 	      ServletContext context,
							 	      HttpServletRequest request,
								      HttpServletResponse response )
		throws ServletException, IOException
		{
			PrintWriter out = response.getWriter();
			
			// The tag is rebuilt from the fixed start pattern, the regenerated attribute list and
			// ">". Attribute order follows getParameterNames.
			out.print(sStartPat);
			out.print(buildUrlEncodedArgumentList( encodeName, data, response ));
			out.print(sEndPat);			
		}
		
	}

	private static String buildUrlEncodedArgumentList(String encodeName, ITagableData data, HttpServletResponse res)
	{
		StringBuffer buf = new StringBuffer();

		for (Enumeration e = data.getParameterNames(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			
			String val = data.getParameter(key);
			// Only the attribute whose key equals encodeName exactly (case-sensitive) is encoded.
			if (key.equals( encodeName )) {
				val = res.encodeUrl(val);
			}
			
			// Each attribute is requoted with a trailing space. For example, key href with value
			// /x gives href="/x" , so the tag is output as <A href="/x" >.
			buf.append(key).append("=\"").append( val ).append("\" ");
		}
		
		return buf.toString();

	}



}
