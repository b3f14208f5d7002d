/*
 * Prepares an unfiltered select of key, category and text from BWKAT in the constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

/**
 * Query for Bw-kategorien.
 *
 */
public class BwkatQuery extends SqlQuery
{
    private static Logger logger;
    
    public BwkatQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT BWKAT_KEY_BWKAT, BWKAT_KATEGORIE, BWKAT_TEXT FROM BWKAT ";
     
        setSelectClause(_query);
        buildAndPrepare();
    }
    
}
