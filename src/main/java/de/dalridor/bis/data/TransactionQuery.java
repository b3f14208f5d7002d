/*
 * Selects one transaction of a depot together with the security's name and tick data from
 * wertpapiere, joined on the ISIN, and runs the query in the constructor so the result is
 * available through the inherited query state.
 */
package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TransactionQuery extends SqlQuery {

    public TransactionQuery(int depotKey, int transactionsKey) {

        // Because of the inner join, a transaction whose ISIN has no row in wertpapiere is not
        // returned.
        this.setSelectClause("SELECT TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, " +
                             "WERTPAPIERE_BEZEICHNUNG, TRANSACTIONS_TYPE, TRANSACTIONS_ANZAHL, " +
                             "TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_GEBUEHREN, " +
                             "TRANSACTIONS_WAER, TRANSACTIONS_INITIAL_STOP, TRANSACTIONS_KURSZIEL, " +
                             "TRANSACTIONS_BE_SCHWELLE, TRANSACTIONS_KEY_STRATEGIE, TRANSACTIONS_SIGNAL, " +
                             "TRANSACTIONS_KEY_ORDERTYP, TRANSACTIONS_KOMMENTAR, TRANSACTIONS_EDITOR, " +
                             "TRANSACTIONS_EDITDAT, TRANSACTIONS_TIMESTAMP, wertpapiere_tick, " +
                             "wertpapiere_valuepertick, transactions_key_mentalstatus, transactions_key_marktstatus, " +
                             "transactions_key_zeitebene, TRANSACTIONS_SYS_BUCHKZ " +
                             "FROM TRANSACTIONS join wertpapiere on transactions_isin = wertpapiere_isin ");
        // Bound below as depot key first and transaction key second.
        this.setJoinClause("where TRANSACTIONS_KEY_DEPOT = ? and TRANSACTIONS_KEY_TRANSACTIONS = ? ");
        this.buildAndPrepare();
        try{
            this.getStatement().setInt(1, depotKey);
            this.getStatement().setInt(2, transactionsKey);
        } catch(SQLException ex) {
            // A binding failure is only logged; the query is still executed.
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught sql-exception", ex);
        }
        this.executeQuery();
    }

}
