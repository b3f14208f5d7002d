/*
 * Selects currency rates from waerku, together with the WAERSP texts of both currencies, for one
 * waerku_waer value. Parameters 1 and 2 sit in the joins of the select, and parameter 3 sits in
 * whichever where clause is active. Both where variants contain exactly one placeholder, so index
 * 3 stays valid when setLatestOnly swaps them. Results are ordered by fremdwaer, then by
 * valid-from date.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WaehrungskursQuery extends SqlQuery
{
    private String whereWaehrung = "where waerku_waer = ? ";
    /**
     * Keeps a row only if its gueltigab is the maximum for the same waerku_waer and fremdwaer
     * pair; for example, rates valid from d1 and d2, with d1 before d2, leave only the d2 row.
     */
    private String whereLatestRate = "where z.waerku_waer = ? " +
                                     "and (z.waerku_gueltigab = " +
                                     "(select max(c.waerku_gueltigab) from waerku c " +
                                     "where c.waerku_waer = z.waerku_waer " +
                                     "and z.waerku_fremdwaer = c.waerku_fremdwaer)) ";

    private static Logger logger;

    public WaehrungskursQuery()
    {
        logger = Logger.getLogger(getClass().getName());

        String _query = "select z.waerku_anzahl, z.waerku_fremdwaer, a.waersp_bez, " +
                        "z.waerku_waerkurs, z.waerku_waer, b.waersp_bez, z.WAERKU_GUELTIGAB " +
                        "from waerku Z " +
                        "join waersp A on a.waersp_waer = waerku_fremdwaer and a.waersp_spr = ? " +
                        "join waersp B on b.waersp_waer = waerku_waer and b.waersp_spr = ? ";

        String _join =  whereLatestRate;

        String _order = "order by z.waerku_fremdwaer, z.waerku_gueltigab ";


        setSelectClause(_query);
        setJoinClause(_join);
        setOrderClause(_order);

        buildAndPrepare();

        try
        {
            // Both join parameters get the same manager.getPeriodCode() value.
            getStatement().setString(1, manager.getPeriodCode());
            getStatement().setString(2, manager.getPeriodCode());
            getStatement().setString(3, "");  // just a dummy, must be set
        }
        catch (SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
    }

    /**
     * Updates the currency parameter of the where clause.
     *
     * @param foreignCurrency String
     */
    public void setForeignCurrency(String foreignCurrency)
    {
        try
        {
            // The bound value is compared with waerku_waer in the active where clause.
            getStatement().setString(3, foreignCurrency);
        }
        catch (SQLException ex)
        {
            logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
    }

    /**
     * Toggles between all currency rates and latest currency rate for
     * every foreign currency.
     *
     * @param latestOnly TRUE selects all rates, FALSE the latest rate per foreign currency only.
     */
    public void setLatestOnly(boolean latestOnly)
    {
        // Only swaps the stored where text; nothing here rebuilds the prepared statement or
        // rebinds parameter 3.
        if (latestOnly)
        {
            setJoinClause(whereWaehrung);
        }
        else
        {
            setJoinClause(whereLatestRate);
        }
    }
}
