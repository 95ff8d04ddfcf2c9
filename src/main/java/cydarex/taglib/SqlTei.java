/*
 * Checks at translation time that an SQL tag uses exactly one of three connection forms, and gives
 * SqlTag the same classification at run time. A connection alone is the basic form. A data source
 * without connection, driver or url is the data source form, with optional username and password.
 * A driver and url without connection or data source is the driver form, and zero marks no match.
 */
package cydarex.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class SqlTei extends TagExtraInfo
{

    static final int		SYNTAX_UNSPECIFIED = 0;
    static final int		SYNTAX_BASIC = 1;
    static final int		SYNTAX_DATASOURCE = 2;
    static final int		SYNTAX_DRIVER = 3;
    
    public VariableInfo[] getVariableInfo(TagData TagData)
    {
	VariableInfo info[] = new VariableInfo[0];
	return info;
    }

    public boolean isValid(TagData tags)
    {
	return isValid(tags, SYNTAX_BASIC) 
	    || isValid(tags, SYNTAX_DATASOURCE) 
	    || isValid(tags, SYNTAX_DRIVER);
    }

    protected static int getSyntaxType(Sql tag)
    {

	// Checks run in order, so attributes that fit none of the forms, such as both datasrc and
	// driver, give SYNTAX_UNSPECIFIED.
	if (tag.getConnection() != null
	    && tag.getDatasrc() == null
	    && tag.getUsername() == null
	    && tag.getPassword() == null
	    && tag.getDriver() == null
	    && tag.getUrl() == null)
	    return SYNTAX_BASIC;

	else if (tag.getConnection() == null
	    && tag.getDatasrc() != null
	    && tag.getDriver() == null
	    && tag.getUrl() == null)
	    return SYNTAX_DATASOURCE;

	else if (tag.getConnection() == null
		 && tag.getDatasrc() == null
		 && tag.getDriver() != null
		 && tag.getUrl() != null)
	    return SYNTAX_DRIVER;

	else
	    return SYNTAX_UNSPECIFIED;
    }

    /**
     * Tests attribute presence in TagData with the same patterns that getSyntaxType applies to the
     * tag's fields; an unknown type is invalid.
     */
    protected static boolean isValid(TagData tags, int type)
    {

	switch(type)
	{
	case SYNTAX_BASIC:
	    if (tags.getAttribute("connection") != null
		&& tags.getAttribute("datasrc") == null
		&& tags.getAttribute("username") == null
		&& tags.getAttribute("password") == null
		&& tags.getAttribute("driver") == null
		&& tags.getAttribute("url") == null)
		return true;
	    else
		return false;
	case SYNTAX_DATASOURCE:
	    if (tags.getAttribute("connection") == null
		&& tags.getAttribute("datasrc") != null
		&& tags.getAttribute("driver") == null
		&& tags.getAttribute("url") == null)
		return true;
	    else
		return false;
	case SYNTAX_DRIVER:
	    if (tags.getAttribute("connection") == null
		&& tags.getAttribute("datasrc") == null
		&& tags.getAttribute("driver") != null
		&& tags.getAttribute("url") != null)
		return true;
	    else
		return false;
	default:
	    return false;
	}

    }
}
