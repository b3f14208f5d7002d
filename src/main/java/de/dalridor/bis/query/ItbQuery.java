/*
 * Selects the five ITB_ columns from ITB without filter or order clause. buildAndPrepare is called
 * at the end of the constructor, after the select clause is set.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class ItbQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of ItbQuery */
    public ItbQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT ITB_KEY_ITB, ITB_DATUM, ITB_ITBKAT, ITB_UEBERSCHRIFT, ITB_BESCHREIBUNG FROM ITB");
        buildAndPrepare();
    }    
}
