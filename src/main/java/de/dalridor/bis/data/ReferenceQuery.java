/*
 * Reads referenzen_transactions from the REFERENZEN row with the earliest timestamp for one depot
 * and depot position. All work happens in the constructor: it builds the statement, binds depotKey
 * and posKey to the two placeholders and executes it, so the result exists once construction ends.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReferenceQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of ReferenceQuery */
    public ReferenceQuery(int depotKey, int posKey)
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("select first 1 referenzen_transactions from REFERENZEN where referenzen_key_depot = ? and referenzen_key_depotpos = ? order by referenzen_timestamp ");
        buildAndPrepare();
        
        try
        {
            getStatement().setInt(1, depotKey);
            getStatement().setInt(2, posKey);
        }
        catch(SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }

        executeQuery();
    }

}
