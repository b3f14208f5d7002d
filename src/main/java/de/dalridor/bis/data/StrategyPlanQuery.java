/*
 * Fetches the STRATPLAN_TEXT of one STRATPLAN row by key. The constructor builds the statement
 * with one placeholder, and setPlanKey binds the key to it. A binding SQLException is logged
 * through the static logger, which each new instance reassigns.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StrategyPlanQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of StrategyPlanQuery */
    public StrategyPlanQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT STRATPLAN_TEXT FROM STRATPLAN");
        setJoinClause("where STRATPLAN_KEY_STRATPLAN = ? ");
        buildAndPrepare();
    }
    
    
    public void setPlanKey(int planKey)
    {
        try
        {
            this.getStatement().setInt(1, planKey);
        }
        catch(SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught exception", ex);
        }
    }
    
}
