/*
 * Exports TRANSACTIONS rows with their security, depot and order type, plus optional strategie,
 * signal, mentalstatus, marktstatus, zeitebene and einheiten details, and a display label for
 * every selected column. The constructor loads the labels and sets the select and order clauses
 * without building the query. placeholder adds an optional depot and TRANSACTIONS_DATUM range
 * filter, calls buildAndPrepare and binds the values through getStatement. getCache returns the
 * label map, keyed by column name.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TransactionExportQuery extends SqlQuery
{
    /**
     * Maps each selected column name to its label from the DbExportTransactions bundle. It is
     * built once in the constructor and returned as is by getCache.
     */
    private HashMap labels = null;
    
    /**
     * The constructor does not call buildAndPrepare. That happens only in placeholder, after any
     * WHERE text has been set through setJoinClause.
     */
    public TransactionExportQuery()
    {
        loadLabels();
        // Inner joins on wertpapiere, depot and ordertyp drop transactions that lack any of those
        // rows. The left joins keep a transaction and yield nulls for its strategie, signal,
        // mentalstatus, marktstatus and zeitebene columns. einheiten is reached only through
        // zeitebene, so a missing zeitebene also makes EINHEIT_NAME null.
        setSelectClause("SELECT TRANSACTIONS_KEY_TRANSACTIONS, \n" +
        "       TRANSACTIONS_KEY_DEPOT, \n" +
        "       DEPOT_BEZEICHNUNG, \n" +
        "       TRANSACTIONS_ISIN, \n" +
        "       WERTPAPIERE_BEZEICHNUNG, \n" +
        "       TRANSACTIONS_TYPE, \n" +
        "       TRANSACTIONS_ANZAHL, \n" +
        "       TRANSACTIONS_DATUM, \n" +
        "       TRANSACTIONS_KURS, \n" +
        "       TRANSACTIONS_GEBUEHREN, \n" +
        "       TRANSACTIONS_WAER, \n" +
        "       TRANSACTIONS_INITIAL_STOP, \n" +
        "       TRANSACTIONS_KURSZIEL, \n" +
        "       TRANSACTIONS_BE_SCHWELLE, \n" +
        "       TRANSACTIONS_KOMMENTAR, \n" +
        "       TRANSACTIONS_KEY_STRATEGIE, \n" +
        "       STRATEGIE_BEZEICHNUNG, \n" +
        "       TRANSACTIONS_SIGNAL, \n" +
        "       SIGNAL_BEZEICHNUNG, \n" +
        "       TRANSACTIONS_KEY_ORDERTYP, \n" +
        "       ORDERTYP_BEZEICHNUNG, \n" +
        "       TRANSACTIONS_KEY_MENTALSTATUS, \n" +
        "       MENTALSTATUS_MENTALSTATUS, \n" +
        "       TRANSACTIONS_KEY_MARKTSTATUS, \n" +
        "       MARKTSTATUS_MARKTSTATUS, \n" +
        "       TRANSACTIONS_KEY_ZEITEBENE, \n" +
        "       ZEITEBENE_WERT, \n" +
        "       EINHEIT_NAME, \n" +
        "       TRANSACTIONS_EDITOR, \n" +
        "       TRANSACTIONS_EDITDAT, \n" +
        "       TRANSACTIONS_TIMESTAMP, \n" +
        "       WERTPAPIERE_TICK, \n" +
        "       WERTPAPIERE_VALUEPERTICK \n" +
        "FROM TRANSACTIONS  \n" +
        "  JOIN wertpapiere ON transactions_isin = wertpapiere_isin  \n" +
        "  JOIN depot ON transactions_key_depot = depot_key_depot  \n" +
        "  JOIN ordertyp ON transactions_key_ordertyp = ordertyp_key_ordertyp  \n" +
        "  LEFT JOIN strategie ON transactions_key_strategie = strategie_key_strategie  \n" +
        "  LEFT JOIN signal ON transactions_signal = signal_signal  \n" +
        "  LEFT JOIN mentalstatus ON transactions_key_mentalstatus = mentalstatus_key_mentalstatus  \n" +
        "  LEFT JOIN marktstatus ON transactions_key_marktstatus = marktstatus_key_marktstatus  \n" +
        "  LEFT JOIN zeitebene ON transactions_key_zeitebene = zeitebene_key_zeitebene  \n" +
        "  LEFT JOIN einheiten ON zeitebene_key_einheiten = einheiten_key_einheiten");
        // Rows come grouped by depot key and, within a depot, in ascending transaction key order.
        setOrderClause("order by transactions.transactions_key_depot, transactions.transactions_key_transactions");    
    }

    /**
     * Bundle keys here differ from the column names: for example, TRANSACTIONS_BE_SCHWELLE is
     * labelled through the key TRAILINGSTOPP, and TRANSACTIONS_GEBUEHREN through a key with an
     * umlaut. Renaming a column therefore means changing the map key, and renaming a bundle key
     * means changing the getString argument. A missing bundle or key makes getString throw
     * MissingResourceException from the constructor.
     */
    private void loadLabels()
    {
        labels = new HashMap();
        labels.put("TRANSACTIONS_KEY_TRANSACTIONS", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("TRANSAKTIONSID"));
        labels.put("TRANSACTIONS_KEY_DEPOT", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("DEPOTID"));
        labels.put("DEPOT_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("DEPOTBEZEICHNUNG"));
        labels.put("TRANSACTIONS_ISIN", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("INSTRUMENTENID"));
        labels.put("WERTPAPIERE_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("INSTRUMENTENBEZEICHNUNG"));
        labels.put("TRANSACTIONS_TYPE", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("KAUF/VERKAUF"));
        labels.put("TRANSACTIONS_ANZAHL", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ANZAHL"));
        labels.put("TRANSACTIONS_DATUM", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ZEIT"));
        labels.put("TRANSACTIONS_KURS", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("KURS"));
        labels.put("TRANSACTIONS_GEBUEHREN", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("GEBÜHREN"));
        labels.put("TRANSACTIONS_WAER", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("WÄHRUNG"));
        labels.put("TRANSACTIONS_INITIAL_STOP", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("INITIALSTOPP"));
        labels.put("TRANSACTIONS_KURSZIEL", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("KURSZIEL"));
        labels.put("TRANSACTIONS_BE_SCHWELLE", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("TRAILINGSTOPP"));
        labels.put("TRANSACTIONS_KOMMENTAR", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("KOMMENTAR"));
        labels.put("TRANSACTIONS_KEY_STRATEGIE", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("STRATEGIEID"));
        labels.put("STRATEGIE_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("STRATEGIEBEZEICHNUNG"));
        labels.put("TRANSACTIONS_SIGNAL", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("SIGNALID"));
        labels.put("SIGNAL_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("SIGNALBEZEICHNUNG"));
        labels.put("TRANSACTIONS_KEY_ORDERTYP", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ORDERTYPID"));
        labels.put("ORDERTYP_BEZEICHNUNG", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("AUFTRAGSBEZEICHNUNG"));
        labels.put("TRANSACTIONS_KEY_MENTALSTATUS", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("MENTALSTATUSID"));
        labels.put("MENTALSTATUS_MENTALSTATUS", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("MENTALSTATUS"));
        labels.put("TRANSACTIONS_KEY_MARKTSTATUS", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("MARKTSTATUSID"));
        labels.put("MARKTSTATUS_MARKTSTATUS", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("MARKTSTATUS"));
        labels.put("TRANSACTIONS_KEY_ZEITEBENE", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ZEITEBENEID"));
        labels.put("ZEITEBENE_WERT", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ZEITEBENE"));
        labels.put("EINHEIT_NAME", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ZEITEINHEIT"));
        labels.put("TRANSACTIONS_EDITOR", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("BEARBEITERID"));
        labels.put("TRANSACTIONS_EDITDAT", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("BEARBEITUNGSZEITSTEMPEL"));
        labels.put("TRANSACTIONS_TIMESTAMP", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("ERSTELLUNGSZEITSTEMPEL"));
        labels.put("WERTPAPIERE_TICK", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("TICK"));
        labels.put("WERTPAPIERE_VALUEPERTICK", ResourceBundle.getBundle("de/dalridor/language/DbExportTransactions").getString("WERTPROTICK"));
    }
    
    /**
     * Writes one placeholder per non-null argument, in the order depot key, lower bound, upper
     * bound, because instanceof is false for null, then binds them with matching indexes. Example:
     * keyId null with both dates set gives "where  TRANSACTIONS_DATUM >= ? and TRANSACTIONS_DATUM
     * <= ? ", with fromDate at index 1 and toDate at index 2. Adding keyId 3 moves the dates to
     * indexes 2 and 3.
     */
    @Override
    public void placeholder(Integer keyId, Timestamp fromDate, Timestamp toDate)
    {
        // bFirstUsed marks the depot condition and bThirdUsed any date condition. bFirstUsed also
        // fixes whether date indexes start at 1 or 2.
        boolean bFirstUsed = false;
        boolean bThirdUsed = false;

        StringBuilder builder = new StringBuilder();
        builder.append("where ");

        // A non-null keyId filters on the depot column TRANSACTIONS_KEY_DEPOT, not on the
        // transaction key.
        if(keyId instanceof Integer)
        {
            builder.append("TRANSACTIONS_KEY_DEPOT = ?");
           
            bFirstUsed = true;

            // The AND joiner is written only when a date condition follows it, so a depot-only
            // filter ends after its single placeholder.
            if((fromDate instanceof Timestamp) || (toDate instanceof Timestamp))
            {
                builder.append(" AND ");
            }
        }
        // Both bounds compare inclusively on TRANSACTIONS_DATUM. Exactly one of these three
        // branches runs when at least one date is given.
        if((fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
        {
            builder.append(" TRANSACTIONS_DATUM >= ? and TRANSACTIONS_DATUM <= ? ");
            bThirdUsed=true;
        }
        else if((fromDate instanceof Timestamp) && !(toDate instanceof Timestamp))
        {
            builder.append(" TRANSACTIONS_DATUM >= ? ");
            bThirdUsed=true;
        }
        else if(!(fromDate instanceof Timestamp) && (toDate instanceof Timestamp))
        {
            builder.append(" TRANSACTIONS_DATUM <= ? ");
            bThirdUsed=true;
        }
        
        // If every argument is null, the WHERE text is discarded and setJoinClause is not called,
        // so a join clause set by an earlier call on this instance stays as it was.
        if(bFirstUsed || bThirdUsed)
        {
            setJoinClause(builder.toString());
        }

        // Runs after setJoinClause so the filter is in place when the query is built, and before
        // getStatement is used for binding.
        buildAndPrepare();
        
        try
        {
            // setInt unboxes keyId, which cannot be null here because bFirstUsed is set only for a
            // non-null key. The date indexes then start at 2.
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
                    // A lone toDate takes index 2, since the >= condition was not written.
                    getStatement().setTimestamp(2, toDate);
                }
            }
            else
            {
                // Without a depot key the first date placeholder is index 1.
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
                    // A lone upper bound also uses index 1, because it is the only placeholder.
                    getStatement().setTimestamp(1, toDate);
                } 
            }
        }
        catch (SQLException ex)
        {
            // A binding SQLException is logged at SEVERE and not rethrown, so callers cannot tell
            // from this method that binding failed.
            Logger.getLogger(TransactionExportQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the labels field itself, so a caller that changes the map changes what every later
     * getCache call returns.
     */
    @Override
    public HashMap getCache()
    {
        return labels;
    }    
}
