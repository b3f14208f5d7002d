/*
 * Fetches the WERTPAPIERE row for one ISIN, with its codes, name, currency and trading attributes.
 * The constructor builds the statement and binds a fixed default ISIN to the only placeholder.
 * setIsin replaces that value through the base class's setStringParameter.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SecurityQuery extends SqlQuery
{
    private static Logger logger;
    
    /** Creates a new instance of SecurityQuery */
    public SecurityQuery()
    {
        logger = Logger.getLogger(this.getClass().getName());

        setSelectClause("SELECT WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK FROM WERTPAPIERE ");
        setJoinClause("where WERTPAPIERE_ISIN = ? ");
        buildAndPrepare();
        
        try
        {
            // Binding a value here leaves the statement runnable even if setIsin is never called.
            getStatement().setString(1, "GERMAN30");
        }
        catch(SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
    }
    
    public void setIsin(String strIsin)
    {
        setStringParameter(1, strIsin);
    }
    
}
