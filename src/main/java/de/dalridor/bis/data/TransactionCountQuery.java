/*
 * Counts all rows of transactions into one column named anzahl; the constructor builds the
 * statement, which has no parameters.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class TransactionCountQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of TransactionCountQuery */
    public TransactionCountQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("select count(*) as anzahl from transactions ");
        buildAndPrepare();
    }
    
}
