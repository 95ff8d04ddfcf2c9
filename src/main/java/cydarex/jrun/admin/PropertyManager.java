/*
 * Abstract base for reading, setting and removing property values grouped by a class name, with
 * lookups by key or by key suffix; subclasses implement every access method and commit, and report
 * failures as AdminException.
 */
package cydarex.jrun.admin;

import java.util.Dictionary;

public abstract class PropertyManager   {
    protected PropertyManager(){};

    private Configuration config = null;
    /**
     * Subclasses install the shared Configuration through this protected setter.
     */
    protected void setConfiguration( Configuration config ) {
        this.config = config;
    }

    public abstract String getPropertyValue( String className, String key ) throws AdminException;
    public abstract String[] getPropertyKeys( String className, String keySuffix ) throws AdminException;
    public abstract Dictionary getPropertyValues( String className, String keySuffix ) throws AdminException;
    public abstract String[] getPropertyKeysBySuffix( String className, String keySuffix ) throws AdminException;
    public abstract Dictionary getPropertyValuesBySuffix( String className, String keySuffix ) throws AdminException;
    
    public abstract void setPropertyValue( String className, String key, String value ) throws AdminException;
    /**
     * This overload also passes the value the caller believes is current; its use is left to each
     * subclass.
     */
    public abstract void setPropertyValue( String className, String key, String value, String currentvalue ) throws AdminException;
    public abstract String removePropertyValue( String className, String keySuffix ) throws AdminException;

    public abstract void commit() throws AdminException;
}
