/*
 * Prepares an unfiltered select of key, text and description from WICHTIGKEIT in the constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class WichtigkeitQuery extends SqlQuery
{
    private static Logger logger;

    public WichtigkeitQuery()
    {
        logger = Logger.getLogger(getClass().getName());

        String _query = "SELECT WICHTIGKEIT_KEY_WICHTIGKEIT, \n" +
                        "       WICHTIGKEIT_TEXT, \n" +
                        "       WICHTIGKEIT_BESCHREIBUNG \n" +
                        "FROM WICHTIGKEIT \n";

        setSelectClause(_query);
        buildAndPrepare();

    }
}
