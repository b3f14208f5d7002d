/*
 * Lists security types with their label in one language; the left join keeps types that lack a
 * label. After preparing, the constructor binds the language placeholder from
 * manager.getPeriodCode().
 */
package de.dalridor.bis.query;

/**
 * Wertpapiertypen mit Bezeichnung in der Programmsprache, Leerverkauf-Kennzeichen und Position (L/S).
 */
public class WpTypQuery extends SqlQuery {

	public WpTypQuery() {
		setSelectClause("SELECT WPTYP_KEY_WPTYP, WPTYPSP_BEZEICHNUNG, WPTYP_LEERVERKAUF, WPTYP_POSITION FROM WPTYP " +
				"left join WPTYPSP on WPTYPSP_KEY_WPTYP = WPTYP_KEY_WPTYP and WPTYPSP_SPR = ? ");
		setOrderClause("order by WPTYP_KEY_WPTYP");
		buildAndPrepare();
		setStringParameter(1, manager.getPeriodCode());
	}

	public Object toColumnValue(String s, int column) {
		return convertValue(s, column);
	}
}
