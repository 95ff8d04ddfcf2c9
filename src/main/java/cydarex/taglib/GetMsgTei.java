/*
 * Declares no scripting variables for the message tag and accepts it only when msgsrc and a
 * literal id are present.
 */
package cydarex.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class GetMsgTei extends TagExtraInfo 
{
    
    public VariableInfo[] getVariableInfo(TagData TagData)
    {
	VariableInfo info[] = new VariableInfo[0];
	return info;
    }

    public boolean isValid(TagData tags)
    {
	Object o = tags.getAttribute("msgsrc");
	Object id = tags.getAttribute("id");

	// id must be known at translation time, so a request-time value is rejected.
	if (o == null || id == null)
	    return false;
	else if (id == TagData.REQUEST_TIME_VALUE)
	    return false;
	else
	    return true;
    }
    
}
