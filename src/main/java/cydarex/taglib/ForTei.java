/*
 * Tells the JSP translator about the loop tag: it declares an int scripting variable named by the
 * index attribute, visible only inside the tag body, and rejects tags missing index, from or to.
 */
package cydarex.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ForTei extends TagExtraInfo
{

    public VariableInfo[] getVariableInfo(TagData TagData)
    {
	String index = TagData.getAttributeString("index");
	VariableInfo info[] = new VariableInfo[1];
	info[0] = new VariableInfo(index,
				  "int",
				  true,
				  VariableInfo.NESTED);
	return info;
    }

    public boolean isValid(TagData tags)
    {
	Object index = tags.getAttribute("index");
	Object from = tags.getAttribute("from");
	Object to = tags.getAttribute("to");

	// index must be a literal because its value names the scripting variable at translation time,
	// so a request-time expression is refused.
	if (index == null || from == null || to == null)
	    return false;
	else if (index == TagData.REQUEST_TIME_VALUE)
	    return false;
	else
	    return true;

    }
}
