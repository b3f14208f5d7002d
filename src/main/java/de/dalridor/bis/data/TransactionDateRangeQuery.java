/*
 * Computes the number of days between the earliest and latest transactions_timestamp, returned as
 * diff; no parameters are bound.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

public class TransactionDateRangeQuery extends SqlQuery
{
    /** Creates a new instance of TransactionDateRangeQuery */
    public TransactionDateRangeQuery()
    {
        super();

        setSelectClause("select datediff(day, min(transactions_timestamp), max(transactions_timestamp) ) as diff from transactions ");
        buildAndPrepare();
    }

}
