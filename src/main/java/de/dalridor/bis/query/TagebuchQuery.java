/*
 * Prepares a select of every tb_datum from tb in ascending date order.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class TagebuchQuery extends SqlQuery
{
    private static Logger logger;

    public TagebuchQuery()
    {
        logger = Logger.getLogger(getClass().getName());

        String _query = "select tb.tb_datum from tb  ";

        String _order = "order by tb.tb_datum ";


        setSelectClause(_query);
        setOrderClause(_order);

        buildAndPrepare();
    }
}
