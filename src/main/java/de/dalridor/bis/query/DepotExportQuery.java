/*
 * Exports rows of TPL joined with their depot position, depot and security, together with a
 * display label for each selected column. The constructor loads the labels and sets the select and
 * order clauses, but does not build the query. placeholder then adds an optional filter on depot
 * key and exit-date range, calls buildAndPrepare and binds the values through getStatement.
 * getCache hands back the label map, keyed by column name.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DepotExportQuery extends SqlQuery
{
    /**
     * Maps each selected column name to its label from the DbExportTrades bundle. It is filled
     * once in the constructor, before any clause is set.
     */
    private HashMap labels = null;
    
    /**
     * buildAndPrepare is not called here. It runs only inside placeholder, after the optional
     * WHERE text has been passed to setJoinClause.
     */
    public DepotExportQuery()
    {
        loadLabels();
        // All three joins are inner joins, so a TPL row is left out of the export if it lacks a
        // matching depot position (matched on both depot key and position key), a depot or a
        // security.
        setSelectClause("SELECT TPL_KEY_DEPOT, \n" +
        "       DEPOT_BEZEICHNUNG, \n" +
        "       TPL_KEY_DEPOTPOS, \n" +
        "       TPL_KEY_TRANSACTIONS, \n" +
        "       TPL_TRADE_TYPE, \n" +
        "       DEPOTPOS_ISIN, \n" +
        "       WERTPAPIERE_BEZEICHNUNG, \n" +
        "       TPL_ANZAHL, \n" +
        "       TPL_EKDATUM, \n" +
        "       TPL_EKGEBUEHREN, \n" +
        "       TPL_EKKURS, \n" +
        "       TPL_VKDATUM, \n" +
        "       TPL_VKGEBUEHREN, \n" +
        "       TPL_VKKURS, \n" +
        "       TPL_ERGEBNIS, \n" +
        "       TPL_WAER, \n" +
        "       TPL_ENTRYDATUM, \n" +
        "       TPL_EXITDATUM, \n" +
        "       TPL_EDITOR, \n" +
        "       TPL_EDITDAT, \n" +
        "       TPL_TIMESTAMP, \n" +
        "       TPL_ERG_DEPOTWAEHR, \n" +
        "       TPL_ERG_STANDARDWAEHR, \n" +
        "       TPL_CRV_INITIAL, \n" +
        "       TPL_CRV_REALISIERT \n" +
        "FROM TPL  \n" +
        "  JOIN depotpos ON depotpos.depotpos_key_depot = tpl_key_depot AND depotpos.depotpos_key_depotpos = tpl_key_depotpos \n" +
        "  join depot on tpl_key_depot = depot_key_depot \n" +
        "  join wertpapiere on wertpapiere_isin = depotpos_isin");
        // Sorting by depot and then TPL_EXITDATUM lists each depot's rows in exit-date order, the
        // same column the date filter in placeholder uses.
        setOrderClause("order by tpl_key_depot, tpl_exitdatum ");    
    }

    /**
     * Each getString throws MissingResourceException if the bundle or key is absent, and this
     * happens inside the constructor. Here the bundle keys equal the column names, so a column
     * added to the select needs a key of the same name in DbExportTrades.
     */
    private void loadLabels()
    {
        labels = new HashMap();
        labels.put("TPL_KEY_DEPOT", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_KEY_DEPOT"));
        labels.put("DEPOT_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("DEPOT_BEZEICHNUNG"));
        labels.put("TPL_KEY_DEPOTPOS", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_KEY_DEPOTPOS"));
        labels.put("TPL_KEY_TRANSACTIONS", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_KEY_TRANSACTIONS"));
        labels.put("TPL_TRADE_TYPE", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_TRADE_TYPE"));
        labels.put("DEPOTPOS_ISIN", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("DEPOTPOS_ISIN"));
        labels.put("WERTPAPIERE_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("WERTPAPIERE_BEZEICHNUNG"));
        labels.put("TPL_ANZAHL", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_ANZAHL"));
        labels.put("TPL_EKDATUM", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_EKDATUM"));
        labels.put("TPL_EKGEBUEHREN", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_EKGEBUEHREN"));
        labels.put("TPL_EKKURS", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_EKKURS"));
        labels.put("TPL_VKDATUM", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_VKDATUM"));
        labels.put("TPL_VKGEBUEHREN", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_VKGEBUEHREN"));
        labels.put("TPL_VKKURS", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_VKKURS"));
        labels.put("TPL_ERGEBNIS", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_ERGEBNIS"));
        labels.put("TPL_WAER", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_WAER"));
        labels.put("TPL_ENTRYDATUM", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_ENTRYDATUM"));
        labels.put("TPL_EXITDATUM", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_EXITDATUM"));
        labels.put("TPL_EDITOR", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_EDITOR"));
        labels.put("TPL_EDITDAT", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_EDITDAT"));
        labels.put("TPL_TIMESTAMP", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_TIMESTAMP"));
        labels.put("TPL_ERG_DEPOTWAEHR", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_ERG_DEPOTWAEHR"));
        labels.put("TPL_ERG_STANDARDWAEHR", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_ERG_STANDARDWAEHR"));
        labels.put("TPL_CRV_INITIAL", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_CRV_INITIAL"));
        labels.put("TPL_CRV_REALISIERT", ResourceBundle.getBundle("de/dalridor/language/DbExportTrades").getString("TPL_CRV_REALISIERT"));
    }    
    
    /**
     * Writes one placeholder per non-null argument, in the order depot key, lower date bound,
     * upper date bound, because instanceof is false for null. The binding below numbers them in
     * the same order. Example: keyId 7, fromDate set and toDate null give "where TPL_KEY_DEPOT = ?
     * AND  TPL_EXITDATUM >= ? ", with 7 bound at index 1 and fromDate at index 2.
     */
    @Override
    public void placeholder(Integer keyId, Timestamp fromDate, Timestamp toDate)
    {
        // bFirstUsed records the depot condition and bThirdUsed any date condition. Together they
        // decide whether the WHERE text is used, and bFirstUsed decides where date numbering
        // starts.
        boolean bFirstUsed = false;
        boolean bThirdUsed = false;

        StringBuilder builder = new StringBuilder();
        builder.append("where ");

        if(keyId instanceof Integer)
        {
            builder.append("TPL_KEY_DEPOT = ?");
           
            bFirstUsed = true;

            // AND is written only if a date condition follows, so a depot-only filter ends right
            // after its single placeholder.
            if((fromDate instanceof Timestamp) || (toDate instanceof Timestamp))
            {
                builder.append(" AND ");
            }
        }
        // Both bounds are inclusive. When only one date is given, only the matching single
        // comparison is written.
        if((fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
        {
            builder.append(" TPL_EXITDATUM >= ? and TPL_EXITDATUM <= ? ");
            bThirdUsed=true;
        }
        else if((fromDate instanceof Timestamp) && !(toDate instanceof Timestamp))
        {
            builder.append(" TPL_EXITDATUM >= ? ");
            bThirdUsed=true;
        }
        else if(!(fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
        {
            builder.append(" TPL_EXITDATUM <= ? ");
            bThirdUsed=true;
        }
        
        // With all three arguments null, setJoinClause is not called and nothing is bound, so a
        // join clause set earlier on this instance stays as it was.
        if(bFirstUsed || bThirdUsed)
        {
            setJoinClause(builder.toString());
        }

        // Called after setJoinClause so the filter text is already set when the query is built,
        // and before getStatement is used for binding.
        buildAndPrepare();
        
        try
        {
            // setInt unboxes keyId, which is non-null here because bFirstUsed is set only for a
            // non-null key. The date placeholders therefore start at index 2.
            if(bFirstUsed)
            {
                getStatement().setInt(1, keyId);
                if((fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
                {
                    getStatement().setTimestamp(2, fromDate);
                    getStatement().setTimestamp(3, toDate);
                }
                else if((fromDate instanceof Timestamp) && !(toDate instanceof Timestamp))
                {
                    getStatement().setTimestamp(2, fromDate);
                }
                else if(!(fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
                {
                    getStatement().setTimestamp(2, toDate);
                }
            }
            else
            {
                // Without a depot key the first date placeholder is index 1. A lone toDate also
                // takes index 1, since only the <= condition was written.
                if((fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
                {
                    getStatement().setTimestamp(1, fromDate);
                    getStatement().setTimestamp(2, toDate);
                }
                else if((fromDate instanceof Timestamp) && !(toDate instanceof Timestamp))
                {
                    getStatement().setTimestamp(1, fromDate);
                }
                else if(!(fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
                {
                    getStatement().setTimestamp(1, toDate);
                } 
            }
        }
        catch (SQLException ex)
        {
            // The SQLException is logged at SEVERE and not rethrown, so the method returns
            // normally and callers get no signal of the failure.
            Logger.getLogger(DepotExportQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the labels field itself, not a copy, so a caller that changes the map changes this
     * query's labels.
     */
    @Override
    public HashMap getCache()
    {
        return labels;
    }    
}
