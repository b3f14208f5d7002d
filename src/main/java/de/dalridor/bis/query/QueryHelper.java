package de.dalridor.bis.query;

/**
 * Zuordnungen der Import-Bezeichnungen zu Wertpapieren (Tabelle WPMAP).
 */
public class QueryHelper extends SqlQuery {

	/**
	 * Prepared at once, so load() works unfiltered without a further prepare call.
	 */
	public QueryHelper() {
		setSelectClause("SELECT WPMAP_KEY_WPMAP, WPMAP_IMPORTWP, WPMAP_KEY_DEPOT, WERTPAPIERE_ISIN FROM WPMAP ");
		setOrderClause("order by WPMAP_IMPORTWP");
		buildAndPrepare();
	}

	/** Where-Bedingung (mit ?); danach prepareStatement() und die Parameter setzen. */
	public void setFilter(String where) {
		setJoinClause(where);
	}

	public void prepareStatement() {
		buildAndPrepare();
	}

	public void load() {
		loadResults();
	}
}
