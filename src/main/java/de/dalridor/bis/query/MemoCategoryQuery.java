/*
 * Selects memo categories with their MEMOKAT_MEMO_DES_TAGES column, ordered by category.
 * buildAndPrepare is called once both clauses are set.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class MemoCategoryQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of MemoCategoryQuery */
    public MemoCategoryQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        setSelectClause("SELECT MEMOKAT_MEMOKAT, MEMOKAT_MEMO_DES_TAGES FROM MEMOKAT ");
        setOrderClause("order by MEMOKAT_MEMOKAT");
        buildAndPrepare();
    }    
}
