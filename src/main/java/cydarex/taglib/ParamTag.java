/*
 * Hands one value and its position, given as tag attributes, to the nearest enclosing Sql tag when
 * the tag starts; the tag has no body.
 */
package cydarex.taglib;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Sets a parameter ('?', counted from 1) of the statement of the enclosing SQL tag:
 * &lt;sql:param position="1" value="&lt;%= id %&gt;"/&gt;.
 */
public class ParamTag extends TagSupport {

    private int position;
    private Object value;

    public void setPosition(String p) {
        // The text is trimmed and parsed as is, so a non-numeric attribute throws
        // NumberFormatException here rather than at start.
        position = Integer.parseInt(p.trim());
    }

    public void setPosition(int p) {
        position = p;
    }

    public void setValue(Object v) {
        value = v;
    }

    public int doStartTag() throws JspTagException {
        Sql sql = (Sql) findAncestorWithClass(this, Sql.class);
        if (sql == null) {
            throw new JspTagException("param outside an sql tag");
        }
        try {
            // An IllegalArgumentException from this call becomes a JspTagException with the same
            // message.
            sql.setSqlParam(value, position, ParameterList.IN);
        } catch (IllegalArgumentException e) {
            throw new JspTagException(e.getMessage());
        }
        return SKIP_BODY;
    }

    public void release() {
        position = 0;
        value = null;
        super.release();
    }
}
