/*
 * Supplies SQL text for a table-function call that takes three placeholders, or two with the third
 * argument fixed to null. The constructor installs the null variant as the active statement
 * through setSql.
 */
package de.dalridor.bis.dashboard.statistics;

import de.dalridor.bis.query.SqlQuery;

public class StatisticsQuery extends SqlQuery {
	
	private final String sqlWithNull = "select * from tpl_statistik ( ?, ?, null ) ";
	private final String sqlWithParams = "select * from tpl_statistik ( ?, ?, ? ) ";

	public StatisticsQuery() {
		super();
		setSql(sqlWithNull);
	}

	/**
	 * @return the sqlWithNull
	 */
	public String getSqlWithNull() {
		return sqlWithNull;
	}

	/**
	 * @return the sqlWithParams
	 */
	public String getSqlWithParams() {
		return sqlWithParams;
	}
}
