/*
 * Selects the positions of one BWDAT entry, each joined with its BWKRIT criterion, ordered by
 * BWDAT key, category key and criterion. The single key parameter is bound to 0 at construction
 * and is replaced through setBwdatKey.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Query for the positions of Bw-daten
 *
 */
public class BwdatposQuery extends SqlQuery
{
    private static Logger logger;
    
    public BwdatposQuery()
    {
        logger = Logger.getLogger(getClass().getName());
        
        String _query = "SELECT BWDATPOS.BWDATPOS_KEY_BWDAT, BWDATPOS.BWDATPOS_KEY_BWKRIT, BWKRIT.bwkrit_kriterium, BWDATPOS.BWDATPOS_PUNKTE FROM BWDATPOS join BWKRIT on BWKRIT.bwkrit_key_bwkrit = BWDATPOS.bwdatpos_key_bwkrit ";
        String _join = "where BWDATPOS_KEY_BWDAT = ? ";
        String _order = "order by BWDATPOS.BWDATPOS_KEY_BWDAT, BWKRIT.BWKRIT_KEY_BWKAT, BWKRIT.BWKRIT_KRITERIUM";
     
        setSelectClause(_query);
        setJoinClause(_join);
        setOrderClause(_order);        
        
        buildAndPrepare();
        try
        {
            // Gives the only parameter a value right after preparation; a later setBwdatKey
            // overwrites it.
            getStatement().setInt(1, 0);
        }
        catch (SQLException ex)
        {
            logger.log( Level.SEVERE, "Uncaught sql-exception", ex);
        }
    }    

    /**
     * Rebinds parameter 1 on the prepared statement; an SQLException is logged, not thrown, so the
     * caller gets no sign of failure.
     */
    public void setBwdatKey(int BwdatKey)
    {
        try
        {
            getStatement().setInt(1, BwdatKey);
        }
        catch (SQLException ex)
        {
            Logger.getLogger(BwdatposQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
