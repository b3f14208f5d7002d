/*
 * Prepares an unfiltered select of key and status text from ZIELESTATUS in the constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class ZielestatusQuery extends SqlQuery
{
    private static Logger logger;

    public ZielestatusQuery()
    {
        logger = Logger.getLogger(getClass().getName());

        String _query = "SELECT ZIELESTATUS_KEY_ZIELESTATUS, ZIELESTATUS_ZIELESTATUS FROM ZIELESTATUS";

        setSelectClause(_query);
        buildAndPrepare();
    }
}
