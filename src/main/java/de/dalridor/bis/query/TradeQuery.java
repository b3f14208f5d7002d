/*
 * Reads closed trades from TPL for one exit day, joined to their position and instrument to get
 * the name. setDepotId binds the year, setDepotPosId the month and setTransactionId the day, each
 * to its own int placeholder. setWhereClause swaps in a custom condition, which needs buildQuery
 * afterwards. The next call of any of the three setters drops that condition and prepares the day
 * condition again. execute loads the rows, and the getters return them and their column names.
 */
package de.dalridor.bis.query;

import java.util.Vector;

/**
 * Abgeschlossene Trades (TPL) mit Wertpapierbezeichnung, standardmäßig die eines Tages
 * (Jahr, Monat, Tag des Exit-Datums, wie DiaryFrame3 sie übergibt).
 */
public class TradeQuery extends SqlQuery {

	private static final String BY_KEYS = "where extract(year from tpl_exitdatum) = ? and extract(month from tpl_exitdatum) = ? "
			+ "and extract(day from tpl_exitdatum) = ? ";

	/**
	 * True while a custom condition from setWhereClause is active; selectByKeys reads and clears
	 * it.
	 */
	private boolean filtered = false;

	public TradeQuery() {
		setSelectClause("SELECT TPL_KEY_DEPOT, TPL_TRADE_TYPE, DEPOTPOS_ISIN, WERTPAPIERE_BEZEICHNUNG, TPL_ANZAHL, " +
				"TPL_EKDATUM, TPL_EKGEBUEHREN, TPL_EKKURS, TPL_VKDATUM, TPL_VKGEBUEHREN, TPL_VKKURS, " +
				"TPL_ERGEBNIS, TPL_WAER, TPL_ENTRYDATUM, TPL_EXITDATUM, TPL_EDITOR, TPL_EDITDAT, TPL_TIMESTAMP, " +
				"TPL_ERG_DEPOTWAEHR, TPL_ERG_STANDARDWAEHR, TPL_CRV_INITIAL, TPL_CRV_REALISIERT, " +
				"TPL_KEY_DEPOTPOS, TPL_KEY_TRANSACTIONS " +
				"FROM TPL " +
				"join depotpos on depotpos_key_depot = tpl_key_depot and depotpos_key_depotpos = tpl_key_depotpos " +
				"join wertpapiere on wertpapiere_isin = depotpos_isin ");
		setJoinClause(BY_KEYS);
		setOrderClause("order by tpl_exitdatum");
		buildAndPrepare();
		// Binds -1 to year, month and day; no date has month -1, so until real values are set the
		// query matches no rows.
		setDepotId(-1);
		setDepotPosId(-1);
		setTransactionId(-1);
	}

	/** Stellt nach setWhereClause die Auswahl über den Tag wieder her. */
	private void selectByKeys() {
		if (filtered) {
			filtered = false;
			setJoinClause(BY_KEYS);
			buildAndPrepare();
		}
	}

	public void setDepotId(int year) {
		selectByKeys();
		setIntParameter(1, year);
	}

	public void setDepotPosId(int month) {
		selectByKeys();
		setIntParameter(2, month);
	}

	public void setTransactionId(int day) {
		selectByKeys();
		setIntParameter(3, day);
	}

	/** Eigene Bedingung statt der Schlüssel; danach buildQuery() aufrufen. */
	public void setWhereClause(String where) {
		filtered = true;
		setJoinClause(where);
	}

	public void buildQuery() {
		buildAndPrepare();
	}

	public void execute() {
		loadResults();
	}

	public Vector getRowData() {
		return getRows();
	}

	public Vector getColumnData() {
		return getColumnNames();
	}

	public void close() {
		closeResources();
	}
}
