/*
 * Defines a fixed query for strategy keys and names, ordered by key, and prepares it during
 * construction.
 */
package de.dalridor.bis.query;

public class StrategieQuery extends SqlQuery {
	public static final int MODE_DEFAULT=0;
	public static final int MODE_ALT=1;

	public StrategieQuery() {
		setSelectClause("select strategie.strategie_key_strategie, strategie.strategie_bezeichnung from strategie ");
		setOrderClause("order by strategie.strategie_key_strategie ");
		this.buildAndPrepare();
	}
}
