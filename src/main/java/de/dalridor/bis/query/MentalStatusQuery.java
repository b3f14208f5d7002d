/*
 * Selects key and text of MNSTATUS with no filter or order. The constructor sets the select clause
 * and then calls buildAndPrepare.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class MentalStatusQuery extends SqlQuery
{
    private static Logger logger;    
    
    /** Creates a new instance of MentalStatusQuery */
    public MentalStatusQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        
        setSelectClause("SELECT MNSTATUS_KEY_MNSTATUS, MNSTATUS_MNSTATUS FROM MNSTATUS");
        
        buildAndPrepare();
    }   
}
