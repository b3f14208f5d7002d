/*
 * Selects key and category columns from ITBKAT with no order clause. The constructor sets the
 * select clause, then calls buildAndPrepare.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class ItbCategoryQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of ItbCategoryQuery */
    public ItbCategoryQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT ITBKAT_KEY_ITBKAT, ITBKAT_KATEGORIE FROM ITBKAT");
        buildAndPrepare();
    }
}
