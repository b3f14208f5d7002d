/*
 * Prepares an unfiltered select of key, date and text from BWDAT in the constructor, so a new
 * instance is ready to use.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

/**
 * Query for Bw-daten
 *
 */
public class BwdatQuery extends SqlQuery
{
    private static Logger logger;
    
    public BwdatQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT BWDAT_KEY_BWDAT, BWDAT_DATUM, BWDAT_TEXT FROM BWDAT ";
        
        setSelectClause(_query);
        buildAndPrepare();
    }
    

    
}
