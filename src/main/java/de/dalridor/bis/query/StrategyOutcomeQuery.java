/*
 * Builds a two-branch union query that reports, for each strategy, the summed TPL result or the
 * number of TPL rows, split into winners and losers within an exit-date range. Each TPL row is
 * tied to a strategy through its earliest reference transaction. setDateRange fills the four date
 * placeholders on the statement returned by getStatement.
 */
package de.dalridor.bis.query;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StrategyOutcomeQuery extends SqlQuery {
	private static Logger logger;

	public StrategyOutcomeQuery() {
		this(true);
	}

	/**
	 * True sums TPL_ERG_STANDARDWAEHR per strategy; false counts rows but keeps the same alias, so
	 * readers of the result use one column name in both modes.
	 */
	public StrategyOutcomeQuery(boolean x1) {
		logger=Logger.getLogger(getClass().getName());
		StringBuffer sb = new StringBuffer();
		String gewinnverlust="";
		if (x1) {
			gewinnverlust="sum(TPL.TPL_ERG_STANDARDWAEHR) AS TPL_TPL_ERG_STANDARDWAEHR, ";
		}
		else {
			gewinnverlust="count(*) AS TPL_TPL_ERG_STANDARDWAEHR, ";
		}
		sb.append("SELECT ");
		sb.append("'Gewinner' as ergebnis, ");
		sb.append(gewinnverlust);
		sb.append("t1.TRANSACTIONS_KEY_STRATEGIE as init_TRANSACTIONS_KEY_STRATEGIE, ");
		sb.append("strat1.strategie_bezeichnung ");
		sb.append("FROM TPL TPL ");
		sb.append("join TRANSACTIONS t1 ");
		sb.append("ON t1.transactions_key_depot = tpl.tpl_key_depot ");
		// The subquery picks the REFERENZEN row for this depot and position with the earliest
		// referenzen_timestamp, limited to one row, so only that transaction decides the strategy.
		sb.append("and t1.transactions_key_transactions = (select first 1 referenzen_transactions from REFERENZEN where referenzen_key_depot = TPL_KEY_DEPOT and referenzen_key_depotpos = TPL_KEY_DEPOTPOS order by referenzen_timestamp) ");
		sb.append("left join STRATEGIE strat1 ");
		sb.append("ON strat1.strategie_key_strategie = t1.transactions_key_strategie ");
		// Results above 0 count as winners and results below 0 as losers, so rows whose result is
		// exactly 0 appear in neither branch.
		sb.append("where t1.TRANSACTIONS_KEY_STRATEGIE is not null and tpl.tpl_erg_standardwaehr > 0 ");
		sb.append(" and tpl.TPL_EXITDATUM >= ? and tpl.TPL_EXITDATUM <= ? ");
		// The loser branch repeats the same joins and grouping, so both halves of the union return
		// matching columns, one row per strategy and outcome.
		sb.append("group by t1.transactions_key_strategie, strat1.strategie_bezeichnung, ergebnis ");
		sb.append("union all ");
		sb.append("SELECT ");
		sb.append("'Verlierer' as ergebnis, ");
		sb.append(gewinnverlust);
		sb.append("t1.TRANSACTIONS_KEY_STRATEGIE as init_TRANSACTIONS_KEY_STRATEGIE, ");
		sb.append("strat1.strategie_bezeichnung ");
		sb.append("FROM TPL TPL ");
		sb.append("join TRANSACTIONS t1 ");
		sb.append("ON t1.transactions_key_depot = tpl.tpl_key_depot ");
		sb.append("and t1.transactions_key_transactions = (select first 1 referenzen_transactions from REFERENZEN where referenzen_key_depot = TPL_KEY_DEPOT and referenzen_key_depotpos = TPL_KEY_DEPOTPOS order by referenzen_timestamp) ");
		sb.append("left join STRATEGIE strat1 ");
		sb.append("ON strat1.strategie_key_strategie = t1.transactions_key_strategie ");
		sb.append("where t1.TRANSACTIONS_KEY_STRATEGIE is not null and tpl.tpl_erg_standardwaehr < 0 ");
		sb.append(" and tpl.TPL_EXITDATUM >= ? and tpl.TPL_EXITDATUM <= ? ");
		sb.append("group by t1.transactions_key_strategie, strat1.strategie_bezeichnung, ergebnis ");
		setSelectClause(sb.toString());
	}

	/**
	 * Placeholders are numbered in text order: 1 and 2 bound the winner branch and 3 and 4 the
	 * loser branch, both inclusive, with t1 as start and t2 as end. An SQLException is logged and
	 * leaves the remaining parameters unset.
	 */
	public void setDateRange(Timestamp t1, Timestamp t2) {
		try {
			this.getStatement().setTimestamp(1, t1);
			this.getStatement().setTimestamp(2, t2);
			this.getStatement().setTimestamp(3, t1);
			this.getStatement().setTimestamp(4, t2);
		} catch (SQLException ex) {
			Logger.getLogger(StrategyOutcomeQuery.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
