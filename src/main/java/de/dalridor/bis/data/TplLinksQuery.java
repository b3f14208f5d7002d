/*
 * Fetches the links stored for one transaction by joining TPLLINKS to DYNALINKS, keeping only link
 * rows whose link type and target type equal the fixed values in the select, and executes the
 * query in the constructor.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TplLinksQuery extends SqlQuery {
    /**
     * Ermittelt alle URLs (links) zur Transaktion
     * @param depotPosKey
     * @param depotKey
     * @param transactionsKey
     */
    public TplLinksQuery(int depotPosKey, int depotKey, int transactionsKey) {
        // The type filters sit in the inner join condition, so link rows of other types are
        // dropped, not returned with empty columns.
        this.setSelectClause("SELECT TPLLINKS_KEY_DEPOTPOS, TPLLINKS_KEY_DEPOT, " +
                             "TPLLINKS_KEY_TRANSACTIONS, TPLLINKS_DYNALINKS, dynalinks.dynalinks_url, dynalinks.dynalinks_zoom, " +
                             "dynalinks.dynalinks_zoomfaktor, dynalinks.dynalinks_bezeichnung FROM TPLLINKS " +
                             "join dynalinks on dynalinks.dynalinks_key_dynalinks = tpllinks.tpllinks_dynalinks and " +
                             "dynalinks.dynalinks_linktype = " + String.valueOf(2) + "and " +
                             "dynalinks.dynalinks_targettype = " + String.valueOf(4));
        // The parameter order here is depot position first, then depot, then transaction, which
        // follows the constructor's argument order.
        this.setJoinClause(" where tpllinks.tpllinks_key_depotpos = ? and tpllinks.tpllinks_key_depot = ? and tpllinks.tpllinks_key_transactions = ? ");
        this.buildAndPrepare();
        try{
            this.getStatement().setInt(1, depotPosKey);
            this.getStatement().setInt(2, depotKey);
            this.getStatement().setInt(3, transactionsKey);
        } catch(SQLException ex) {
            // Binding errors are logged and the query is executed regardless.
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
        this.executeQuery();        
    }
}
