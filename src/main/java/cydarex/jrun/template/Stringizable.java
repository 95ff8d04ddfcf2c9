package cydarex.jrun.template;

/** Classes that implement this interface may be converted to and from their String representation.
*/
public interface Stringizable{
    /** restores the instance from its String representation */
    public void fromString(String text) throws java.io.IOException;
    /** set the MetaData instance to keep track of the instances modifiers.
    */
    public void setMetaData(LabeledData ld);
    /** returns the MetaData instance that keeps track of the instances modifiers.
    */
    public LabeledData getMetaData();
    
    /**
     * Returns the String representation; fromString is expected to restore an instance from this
     * text.
     */
    public String toString();

    /** Provides the ability to get the String representation of the instance.
    */
    public String toString(String parser);
    
}
