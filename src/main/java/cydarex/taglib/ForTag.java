/*
 * Counts an integer from "from" toward "to" by "step". Each value is published as a page attribute
 * named by "index", and the body is buffered once per value. doStartTag sets the first value or
 * skips the body when the range is empty, doAfterBody advances and repeats while the next value
 * stays within "to", and doEndTag writes the buffered output, removes the attribute and resets the
 * fields. The String, Integer and int setters all write the same three fields.
 */
package cydarex.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class ForTag extends GenericBodyTag 
{    

    private String		index;
    private int			from;
    private int			to;
    private int			step;
    private int			current;

    public ForTag()
    {
	// A default step of 1 lets the loop count upward when the page sets only from and to.
	this.step = 1;
    }
    
    public void setIndex(String i)
    {
	index = i;
    }

    public void setFrom(String i)
    {
	from = parseInt(i, from);
    }

    public void setFrom(Integer i)
    {
	from = i.intValue();
    }

    public void setFrom(int i)
    {
	from = i;
    }

    public void setTo(String i)
    {
	to = parseInt(i, to);
    }

    public void setTo(Integer i)
    {
	to = i.intValue();
    }

    public void setTo(int i)
    {
	to = i;
    }


    public void setStep(String i)
    {
	step = parseInt(i, step);
    }

    public void setStep(Integer i)
    {
	step = i.intValue();
    }

    public void setStep(int i)
    {
	step = i;
    }

    public void release()
    {
	index = null;
	from = 0;
	to = 0;
	step = 1;
	current = 0;
	super.release();
    }

    public int doStartTag()
	throws JspTagException
    {

	// A step of zero takes this branch and skips the body, since the loop could never advance
	// toward "to".
	if (step > 0)
	{
	    // With from=1, to=3, step=1 the body runs for 1, 2 and 3; with from=4, to=3 it never runs.
	    if (from > to)
		return Tag.SKIP_BODY;
	    current = from;
	    pageContext.setAttribute(index, new Integer(current));
	    return BodyTag.EVAL_BODY_TAG;
	}
	else 
	{
	    // Negative steps count down: from=5, to=1, step=-2 gives 5, 3, 1, while from=1, to=5 skips
	    // the body.
	    if (step == 0 || from < to)
		return Tag.SKIP_BODY;
	    
	    current = from;
	    pageContext.setAttribute(index, new Integer(current));
	    return BodyTag.EVAL_BODY_TAG;
	}

    }
    public int doAfterBody()
	throws JspTagException
    {

	if (step > 0)
	{
	    // The next value is tested before it is stored, so from=1, to=4, step=2 runs for 1 and 3
	    // and then stops.
	    if (current + step > to)
		return Tag.SKIP_BODY;
	    current = current + step;
	    pageContext.setAttribute(index, new Integer(current));
	    return BodyTag.EVAL_BODY_AGAIN;
	}
	else 
	{
	    if (current + step < to)
		return Tag.SKIP_BODY;
	    
	    current = current + step;
	    pageContext.setAttribute(index, new Integer(current));
	    return BodyTag.EVAL_BODY_AGAIN;
	}

    }

    public int doEndTag()
	throws JspTagException
    {
	try
	{
	    // The body content holds the output of every pass, so it is written to the page once here;
	    // it is null when doStartTag skipped the body.
	    if (getBodyContent() != null)
		getBodyContent().writeOut(pageContext.getOut());
	}
	catch (java.io.IOException ex)
	{
	    throw new JspTagException(ex.getMessage());
	}
	finally
	{
	    // Running in finally removes the index attribute and resets step to 1 even when writing
	    // fails, so a reused handler starts from defaults.
	    pageContext.removeAttribute(index);
	    release();
	}
	return EVAL_PAGE;
    }
}
