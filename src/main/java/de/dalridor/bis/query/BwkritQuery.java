/*
 * Prepares a select of all BWKRIT criteria with their min, max and weighting, sorted by category
 * key and then by criterion, so the criteria of one category come together.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

/**
 * Query for Bw-kriterien
 *
 */
public class BwkritQuery extends SqlQuery
{
    private static Logger logger;
    
    public BwkritQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT BWKRIT_KEY_BWKRIT, BWKRIT_KRITERIUM, BWKRIT_TEXT, BWKRIT_MIN,BWKRIT_MAX, BWKRIT_GEWICHTUNG, BWKRIT_KEY_BWKAT FROM BWKRIT ";
        String _order = "order by BWKRIT.BWKRIT_KEY_BWKAT, BWKRIT.BWKRIT_KRITERIUM";
        
        setSelectClause(_query);
        setOrderClause(_order);
        buildAndPrepare();
    }
}
