/*
 * Declares the accessors that SqlTei.getSyntaxType reads to choose how an SQL tag connects, plus
 * setSqlParam for binding statement parameters.
 */
package cydarex.taglib;

import java.sql.Connection;

public interface Sql
{
    
    public void setSqlParam(Object p, int sql_type, int direction);

    public Connection getConnection();

    public Object getDatasrc();

    public String getDriver();

    public String getUrl();

    public String getUsername();

    public String getPassword();

}
