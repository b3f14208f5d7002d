/*
 * Counts all rows of bwdat into one column named anzahl; the statement has no parameters to bind.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

public class BwdatCountQuery extends SqlQuery
{
    /** Creates a new instance of BwdatCountQuery */
    public BwdatCountQuery()
    {
        super();
        
        setSelectClause("select count(*) as anzahl from bwdat ");
        buildAndPrepare();
    }

}
