/*
 * Lists every PRIORITAET row's key, text and description with no order clause and no parameters.
 * The constructor builds the statement, and each instance reassigns the static logger.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class PriorityLookup extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of PriorityLookup */
    public PriorityLookup()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT PRIORITAET_KEY_PRIORITAET, \n" +
                        "       PRIORITAET_TEXT, \n" +
                        "       PRIORITAET_BESCHREIBUNG \n" +
                        "FROM PRIORITAET");
        buildAndPrepare();
    }
    
}
