/*
 * Computes the number of days between the earliest and latest tpl_timestamp in tpl, returned as
 * diff.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

public class TplDateRangeQuery extends SqlQuery
{
    /** Creates a new instance of TplDateRangeQuery */
    public TplDateRangeQuery()
    {
        super();

        setSelectClause("select datediff(day, min(tpl_timestamp), max(tpl_timestamp) ) as diff from tpl ");
        buildAndPrepare();
    }

}
