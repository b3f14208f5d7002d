/*
 * Fetches the description text of one ZIELE row by its key. The constructor builds the statement
 * with one placeholder, and setGoalKey binds the key to it. An SQLException while binding is
 * logged through the static logger, which each new instance reassigns.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GoalDescriptionQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of GoalDescriptionQuery */
    public GoalDescriptionQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("SELECT ZIELE_BESCHREIBUNG FROM ZIELE \n");
        setJoinClause("where ziele_key_ziele = ? ");
        buildAndPrepare();
    }
    
    
    public void setGoalKey(int goalKey)
    {
        try
        {
            getStatement().setInt(1, goalKey);
        }
        catch(SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught exception", ex);
        }
    }

}
