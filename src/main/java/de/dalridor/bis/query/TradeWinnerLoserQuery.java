/*
 * Summarizes trades by the signal of each trade's earliest referenced transaction, using two
 * grouped selects joined by UNION ALL. The first covers winners with a positive result and the
 * second losers with a negative one. Both halves are limited to the same exit-date range. The
 * constructor only sets the select clause, and setDateRange fills the four positional date
 * parameters.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Performance summary by entry signal for winners and losers
 */
public class TradeWinnerLoserQuery extends SqlQuery {
    
    private static Logger logger;
    
    public TradeWinnerLoserQuery() {
        this(true);
    }
    
    public TradeWinnerLoserQuery(boolean sum) {
        super();
        logger = Logger.getLogger(this.getClass().getName());
        StringBuffer q = new StringBuffer();
        // With sum true, the column holds the summed standard-currency result; with sum false, it
        // holds the trade count. Both use the same alias, so readers need not know which mode
        // built the query.
        String arg = sum ? "sum(TPL.TPL_ERG_STANDARDWAEHR) AS TPL_TPL_ERG_STANDARDWAEHR, " : "count(*) AS TPL_TPL_ERG_STANDARDWAEHR, ";
        q.append("SELECT ");
        // The literal label tells the two halves apart, because their other columns have the same
        // shape.
        q.append("'Gewinner' as ergebnis, ");
        q.append(arg);
        q.append("t1.TRANSACTIONS_SIGNAL as init_TRANSACTIONS_KEY_STRATEGIE, ");
        q.append("sig1.signal_bezeichnung ");
        q.append("FROM TPL TPL ");
        q.append("join TRANSACTIONS t1 ON t1.transactions_key_depot = tpl.tpl_key_depot ");
        // The correlated subquery picks the earliest-timestamp reference for the trade's depot and
        // position, which ties the trade to a single transaction and its signal.
        q.append("and t1.transactions_key_transactions = (select first 1 referenzen_transactions from REFERENZEN ");
        q.append("where referenzen_key_depot = TPL_KEY_DEPOT and referenzen_key_depotpos = TPL_KEY_DEPOTPOS ");
        q.append("order by referenzen_timestamp) ");
        q.append("left join SIGNAL sig1 ON sig1.signal_signal = t1.transactions_signal ");
        // Trades with a NULL signal are dropped. A result of exactly 0 fits neither half, so for
        // results of +100, -40 and 0 the winner sum is 100, the loser sum is -40, and the third
        // trade is absent.
        q.append("where t1.TRANSACTIONS_SIGNAL is not null and tpl.tpl_erg_standardwaehr > 0 ");
        q.append(" and tpl.TPL_EXITDATUM >= ? and tpl.TPL_EXITDATUM <= ? ");
        q.append("group by t1.transactions_signal, sig1.signal_bezeichnung, ergebnis ");
        // UNION ALL keeps every row of both halves without removing duplicates.
        q.append("union all ");
        q.append("SELECT ");
        q.append("'Verlierer' as ergebnis, ");
        q.append(arg);
        q.append("t1.TRANSACTIONS_SIGNAL as init_TRANSACTIONS_KEY_STRATEGIE, ");
        q.append("sig1.signal_bezeichnung ");
        q.append("FROM TPL TPL ");
        q.append("join TRANSACTIONS t1 ON t1.transactions_key_depot = tpl.tpl_key_depot ");
        q.append("and t1.transactions_key_transactions = (select first 1 referenzen_transactions from REFERENZEN ");
        q.append("where referenzen_key_depot = TPL_KEY_DEPOT and referenzen_key_depotpos = TPL_KEY_DEPOTPOS ");
        q.append("order by referenzen_timestamp) ");
        q.append("left join SIGNAL sig1 ON sig1.signal_signal = t1.transactions_signal ");
        q.append("where t1.TRANSACTIONS_SIGNAL is not null and tpl.tpl_erg_standardwaehr < 0 ");
        q.append(" and tpl.TPL_EXITDATUM >= ? and tpl.TPL_EXITDATUM <= ? ");
        q.append("group by t1.transactions_signal, sig1.signal_bezeichnung, ergebnis ");
        setSelectClause(q.toString());
    }
    
    /**
     * Placeholders 1 and 2 belong to the winner half and 3 and 4 to the loser half. The same range
     * is bound twice so both halves cover the same period.
     */
    public void setDateRange(Timestamp start, Timestamp end) {
        try {
            getStatement().setTimestamp(1, start);
            getStatement().setTimestamp(2, end);
            getStatement().setTimestamp(3, start);
            getStatement().setTimestamp(4, end);
        } catch (SQLException ex) {
            Logger.getLogger(TradeWinnerLoserQuery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
