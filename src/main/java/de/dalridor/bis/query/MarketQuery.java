/*
 * Selects key and markt_markt from markt, ordered by markt_markt rather than by key. Both clauses
 * are set before buildAndPrepare is called in the constructor.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class MarketQuery extends SqlQuery
{
    private static Logger logger;    
    
    /**
     * Creates a new instance of MarketQuery
     */
    public MarketQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());
        
        setSelectClause("select markt.markt_key_markt, markt.markt_markt from markt ");
        setOrderClause("order by markt.markt_markt");
        
        buildAndPrepare();
  
    }
}
