package de.dalridor.bis.query;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WertpapiereQuery extends SqlQuery
{

    public WertpapiereQuery()
    {
        String _select = " select WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_SYMBOL, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK from wertpapiere ";
        // All four conditions use LIKE and are combined with AND, so every field must match its
        // pattern at the same time.
        String _join   = "where wertpapiere.wertpapiere_isin like ?  and wertpapiere.wertpapiere_wkn like ?  and wertpapiere.wertpapiere_symbol like ?  and wertpapiere.wertpapiere_bezeichnung like ? ";
        String _order  = "order by wertpapiere.wertpapiere_isin ";

        setSelectClause(_select);
        setJoinClause(_join);
        setOrderClause(_order);

        buildAndPrepare();

        try
        {
            // A bare "%" matches any non-null value, so the first run returns everything except
            // rows with a null in one of the four columns.
            getStatement().setString(1, "%");
            getStatement().setString(2, "%");
            getStatement().setString(3, "%");
            getStatement().setString(4, "%");
        }
        catch (SQLException ex)
        {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
    }

    /**
     * Updates query parameter isin.
     *
     * @param isin Prefix the isin has to start with.
     */
    public void setIsin(String isin)
    {
        // A trailing "%" makes this a prefix match, so an empty or blank argument matches every
        // non-null ISIN. A null argument throws on trim.
        this.setStringParameter(1, isin.trim() + "%");
    }

    /**
     * Updates query parameter wkn.
     *
     * @param wkn Prefix the wkn has to start with.
     */
    public void setWkn(String wkn)
    {
        // Prefix match; blank input matches any non-null WKN.
        this.setStringParameter(2, wkn.trim() + "%");
    }

    /**
     * Updates query parameter symbol.
     *
     * @param symbol Prefix the symbol has to start with.
     */
    public void setSymbol(String symbol)
    {
        // Prefix match; blank input matches any non-null symbol.
        this.setStringParameter(3, symbol.trim() + "%");
    }

    /**
     * Updates query parameter bezeichnung.
     *
     * @param bezeichnung Prefix the bezeichnung has to start with.
     */
    public void setBezeichnung(String bezeichnung)
    {
        // Prefix match; blank input matches any non-null description.
        this.setStringParameter(4, bezeichnung.trim() + "%");
    }
}
