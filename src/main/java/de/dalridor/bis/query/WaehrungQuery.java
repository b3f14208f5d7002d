/*
 * Prepares a select of currencies from WAER with their WAERSP text, restricted to WAERSP rows
 * whose WAERSP_SPR equals the value bound from manager.getPeriodCode(), ordered by currency.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Specialised query for currencies.
 *
 * 
 */
public class WaehrungQuery extends SqlQuery
{
    private static Logger logger;

    public WaehrungQuery()
    {
        logger = Logger.getLogger(getClass().getName());

        String _query = "select WAER.WAER_WAER, WAER.WAER_DEZI, WAER.WAER_DRUCKKZ, WAERSP.WAERSP_BEZ " +
                        "from WAER join WAERSP ON WAERSP.WAERSP_WAER = WAER.WAER_WAER ";

        String _where = "WHERE WAERSP.WAERSP_SPR = ? ";

        String _order = "ORDER BY WAER.WAER_WAER";


        setSelectClause(_query);
        setJoinClause(_where);
        setOrderClause(_order);

        buildAndPrepare();

        try
        {
            // Binding happens once at construction; nothing here refreshes the bound value later.
            getStatement().setString(1, manager.getPeriodCode());

        }
        catch (SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }

    }
}
