package cydarex.jrun.config;

import cydarex.jrun.util.RB;

import org.w3c.dom.Element;

/**
 * Represents and evaluates an element filter of the form key='value'.
 * The text of the element found at key, relative to the target Element,
 * is compared to value.
 *
 */
class FilterCondition 
{
    String _filter;
    String _key;
    String _match;

    FilterCondition(String filter)
    {
        _filter = filter;
        parseFilter();
    }

    /**
     * Tells if the specified element satifies the filter
     * @param element to examine
     * @return True if the this element satifies the filter conditions
     */
    boolean evaluate(Element element)
    {
        System.out.println("eval: " + _key + " " + _match);

        // The key is a path relative to the candidate element, e.g. servlet-name or a/b.
        Element key = DOMUtils.findElement(_key,element);
        if (key == null) {
            return false;
        }
        // Exact, case-sensitive comparison against the trimmed text.
        if (DOMUtils.getText(key).equals(_match)) {
            return true;
        }
        return false;
    }


    private void parseFilter()
    {
        int equal = _filter.indexOf("=");
        if (equal == -1) {
            throw new IllegalArgumentException(RB.getString(this, "DOMUtils.NotFilterExpression", _filter));
        }
        try {
            // value is enclosed in one delimiter character on each side
            _key = _filter.substring(0,equal).trim();
            // Skips the '=' and the character after it, and drops the last character: name='x'
            // gives key "name" and match "x".
            _match = _filter.substring(equal + 2,_filter.length() - 1).trim();
        }
        catch (Exception exc) {
            // Reached when the input is too short to cut, e.g. "a=".
            throw new IllegalArgumentException(RB.getString(this,"DOMUtils.BadFilterExpression", _filter));
        }
    }
}
