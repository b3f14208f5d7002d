/*
 * Builds the closed-trade statement in steps. The caller takes the text from getDepotQuery or
 * getAllDepotsQuery, stores it with where or setQuery, and then calls prepare, which appends the
 * ordering and prepares it. Parameters are bound on statement(), execute loads the rows that
 * results returns, and close releases the resources. The remaining methods are thin wrappers over
 * SqlQuery.
 */
package de.dalridor.bis.dashboard.statistics;

import de.dalridor.bis.query.SqlQuery;

import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * Abgeschlossene Trades eines Zeitraums (Parameter 1 und 2: Exit-Datum von/bis) mit Eröffnungs-
 * (t1) und Schlusstransaktion (t2) für Dashboard und relative Performance. Zeilen wie TradeQuery,
 * dazu 24 WERTPAPIERE_PUNKTPIPAUSWSTELLE und 25 WERTPAPIERE_PUNKTPIPAUSW.
 */
public class SqlQueryBuilder extends SqlQuery {

	/**
	 * t1 is the transaction of the earliest REFERENZEN row (by timestamp) for the trade's depot
	 * position. Because every join is an inner join, a trade without such a row, or without its
	 * closing transaction, drops out. The text ends with a blank so that a condition can be
	 * appended directly.
	 */
	public String baseSelect() {
		return "SELECT TPL.TPL_KEY_DEPOT, TPL.TPL_TRADE_TYPE, DEPOTPOS.DEPOTPOS_ISIN, WERTPAPIERE.WERTPAPIERE_BEZEICHNUNG, " +
				"TPL.TPL_ANZAHL, TPL.TPL_EKDATUM, TPL.TPL_EKGEBUEHREN, TPL.TPL_EKKURS, TPL.TPL_VKDATUM, " +
				"TPL.TPL_VKGEBUEHREN, TPL.TPL_VKKURS, TPL.TPL_ERGEBNIS, TPL.TPL_WAER, TPL.TPL_ENTRYDATUM, " +
				"TPL.TPL_EXITDATUM, TPL.TPL_EDITOR, TPL.TPL_EDITDAT, TPL.TPL_TIMESTAMP, TPL.TPL_ERG_DEPOTWAEHR, " +
				"TPL.TPL_ERG_STANDARDWAEHR, TPL.TPL_CRV_INITIAL, TPL.TPL_CRV_REALISIERT, TPL.TPL_KEY_DEPOTPOS, " +
				"TPL.TPL_KEY_TRANSACTIONS, WERTPAPIERE.WERTPAPIERE_PUNKTPIPAUSWSTELLE, WERTPAPIERE.WERTPAPIERE_PUNKTPIPAUSW " +
				"FROM TPL " +
				"join DEPOTPOS on DEPOTPOS.DEPOTPOS_KEY_DEPOT = TPL.TPL_KEY_DEPOT and DEPOTPOS.DEPOTPOS_KEY_DEPOTPOS = TPL.TPL_KEY_DEPOTPOS " +
				"join WERTPAPIERE on WERTPAPIERE.WERTPAPIERE_ISIN = DEPOTPOS.DEPOTPOS_ISIN " +
				"join TRANSACTIONS t1 on t1.TRANSACTIONS_KEY_DEPOT = TPL.TPL_KEY_DEPOT " +
				"and t1.TRANSACTIONS_KEY_TRANSACTIONS = (select first 1 REFERENZEN_TRANSACTIONS from REFERENZEN " +
				"where REFERENZEN_KEY_DEPOT = TPL.TPL_KEY_DEPOT and REFERENZEN_KEY_DEPOTPOS = TPL.TPL_KEY_DEPOTPOS " +
				"order by REFERENZEN_TIMESTAMP) " +
				"join TRANSACTIONS t2 on t2.TRANSACTIONS_KEY_TRANSACTIONS = TPL.TPL_KEY_TRANSACTIONS " +
				"where TPL.TPL_EXITDATUM >= ? and TPL.TPL_EXITDATUM <= ? ";
	}

	/** Parameter 3: Depotnummer. */
	public String getDepotQuery() {
		// This adds a third placeholder after the two dates, so the depot number is bound at index
		// 3.
		return baseSelect() + "and TPL.TPL_KEY_DEPOT = ? ";
	}

	public String getAllDepotsQuery() {
		return baseSelect();
	}

	/** Setzt den vollständigen Abfragetext. */
	public void where(String query) {
		setSql(query);
	}

	/**
	 * Same effect as where; one of the two must run before prepare.
	 */
	public void setQuery(String query) {
		setSql(query);
	}

	public String currentQuery() {
		return getSql();
	}

	public void prepare() {
		// Rows come back in exit-date order. The order clause is added only here, after any depot
		// condition, because ORDER BY must come last.
		prepareSql(getSql() + "order by TPL.TPL_EXITDATUM");
	}

	public PreparedStatement statement() {
		return getStatement();
	}

	/**
	 * Call this after prepare, once every placeholder has been bound, as JDBC requires before
	 * executing.
	 */
	public void execute() {
		loadResults();
	}

	public Vector results() {
		return getRows();
	}

	public void close() {
		closeResources();
	}
}
