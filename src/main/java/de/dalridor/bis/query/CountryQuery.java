/*
 * Selects the country key, numeric, alpha-2 and alpha-3 ISO columns and name from LAND, ordered by
 * key. Both clauses are set before buildAndPrepare is called.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class CountryQuery extends SqlQuery
{
    private static Logger logger;   
    
    /** Creates a new instance of CountryQuery */
    public CountryQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        setSelectClause("SELECT LAND_KEY_LAND, LAND_ISO_NUMERISCH, LAND_ISO_ALPHA2, LAND_ISO_ALPHA3, LAND_BEZEICHNUNG FROM LAND ");
        setOrderClause("ORDER BY LAND_KEY_LAND");
        
        buildAndPrepare();
    }   
}
