/*
 * Prepares an unfiltered select of key and category from ZIELEKAT in the constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class ZielekatQuery extends SqlQuery
{
    private static Logger logger;

    public ZielekatQuery()
    {
        logger = Logger.getLogger(getClass().getName());

        String _query = "SELECT ZIELEKAT_KEY_ZIELEKAT, ZIELEKAT_KATEGORIE FROM ZIELEKAT ";

        setSelectClause(_query);
        buildAndPrepare();
    }
}
