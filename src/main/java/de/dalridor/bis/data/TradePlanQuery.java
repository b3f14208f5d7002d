/*
 * Sets up a query for one TPLAN row by key, selecting its timestamp, heading, description, comment
 * and market key. The constructor sets the clauses without calling buildAndPrepare.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class TradePlanQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of TradePlanQuery */
    public TradePlanQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("SELECT TPLAN_KEY_TPLAN, TPLAN_TIMESTAMP, TPLAN_UEBERSCHRIFT, TPLAN_BESCHREIBUNG, TPLAN_KOMMENTAR, TPLAN_KEY_MARKT FROM TPLAN ");
        setJoinClause("where TPLAN_KEY_TPLAN = ? ");
    }

}
