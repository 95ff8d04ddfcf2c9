/*
 * Emits its body only when expr is true, treating a missing expr as true.
 */
package cydarex.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class IfTag extends GenericBodyTag
{

    private boolean expr;

    public IfTag()
    {
	expr = true;
    }

    public void setExpr(Object o)
    {
	// A Boolean is unwrapped; any other object is converted through its string, with true passed
	// to parseBoolean alongside the text.
	if (o instanceof Boolean)
	    setExpr(((Boolean)o).booleanValue());
	else
	    setExpr(parseBoolean(o.toString(), true));
    }

    public void setExpr(boolean b)
    {
	expr = b;
    }

    public void release()
    {
	expr = true;
	super.release();
    }

    public int doStartTag()
	throws JspTagException
    {
	return expr ? BodyTag.EVAL_BODY_TAG : Tag.SKIP_BODY;
    }

    public int doEndTag()
	throws JspTagException
    {

	// When expr is false the body was skipped, so there is nothing to write; release then resets
	// expr to true for reuse.
	if (expr && getBodyContent() != null)
	{
	    try
	    {
		getBodyContent().writeOut(pageContext.getOut());
	    }
	    catch (java.io.IOException ex)
	    {
		release();
		throw new JspTagException(ex.getMessage());
	    }
	}
	release();
	return EVAL_PAGE;
    }

}
