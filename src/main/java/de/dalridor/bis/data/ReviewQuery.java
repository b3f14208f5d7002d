/*
 * Runs one parameterised select on the REVIEW table for a single depot, depot position and
 * transaction, and executes it as soon as the object is built, so the result is ready on the
 * inherited query state.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReviewQuery extends SqlQuery {
    private static Logger log;
    public ReviewQuery(int depotKey, int depotPosKey, int transactionsKey) {
        log = Logger.getLogger(this.getClass().getName());
        this.setSelectClause("SELECT REVIEW_KEY_DEPOTPOS, REVIEW_KEY_DEPOT, REVIEW_KEY_TRANSACTIONS, " +
                                "REVIEW_POSASP, REVIEW_NEGASP, REVIEW_LERNEFF, REVIEW_EDITOR, REVIEW_EDITDAT, " +
                                "REVIEW_TIMESTAMP FROM REVIEW ");
        // The three placeholders are bound below in this order: depot, depot position,
        // transaction.
        this.setJoinClause("where REVIEW_KEY_DEPOT = ? and REVIEW_KEY_DEPOTPOS = ? and REVIEW_KEY_TRANSACTIONS = ? ");
        this.buildAndPrepare();
        try{
            this.getStatement().setInt(1, depotKey);
            this.getStatement().setInt(2, depotPosKey);
            this.getStatement().setInt(3, transactionsKey);
        } catch(SQLException ex) {
            log.log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
        this.executeQuery();        
    }
}
