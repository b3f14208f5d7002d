/*
 * Prepares an unfiltered select of key, date, category, heading and description from ETB in the
 * constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

/**
 * Query for table ETB.
 *
 */
public class EreignistagebuchQuery extends SqlQuery
{
    private static Logger logger;
    
    public EreignistagebuchQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT ETB_KEY_ETB, ETB_DATUM, ETB_ETBKAT, ETB_UEBERSCHRIFT, ETB_BESCHREIBUNG FROM ETB ";
        
        setSelectClause(_query);
        buildAndPrepare();
    }    
}
