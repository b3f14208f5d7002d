/*
 * Fetches the file name and type of one tmpl row by key. The constructor builds the statement and
 * binds key 0 to its placeholder, so it can run before setTemplateKey binds the real key. Binding
 * errors are logged, not thrown.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TemplateQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of TemplateQuery */
    public TemplateQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT tmpl_dateiname, tmpl_art FROM tmpl WHERE tmpl_key_tmpl = ? ");
        buildAndPrepare();
        
        try
        {
            getStatement().setInt(1, 0);
        }
        catch(SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught exception", ex);
        }
    }
    
    public void setTemplateKey(int kKey)
    {
        try
        {
            getStatement().setInt(1, kKey);
        }
        catch(SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught exception", ex);
        }
    }
}
