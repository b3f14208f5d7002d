/*
 * Prepares an unfiltered select of key and category from ETBKAT in the constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

/**
 * Query for table ETBKAT.
 *
 */
public class EreignisKategorieQuery extends SqlQuery
{
    private static Logger logger;
    
    public EreignisKategorieQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT ETBKAT_KEY_ETBKAT, ETBKAT_KATEGORIE FROM ETBKAT ";
        
        setSelectClause(_query);
        buildAndPrepare();
    }
}
