package de.dalridor.bis.data;

import de.dalridor.bis.query.SqlQuery;

import java.sql.Timestamp;

/**
 * Handelsstatistik über tpl_statistik (Zeitraum als Parameter 1 und 2, alle Depots). Der Text steht
 * in sql, nicht in der Select-Klausel, damit setSql und buildAndPrepare ihn ersetzen können.
 */
public class DataQuery extends SqlQuery {

	/**
	 * Prepared at once, so the date setters work without another prepare call.
	 */
	public DataQuery() {
		setSql("select * from tpl_statistik ( ?, ?, null ) ");
		prepareSql(getSql());
	}

	public void setFromDate(Timestamp from) {
		setTimestampParameter(1, from);
	}

	public void setToDate(Timestamp to) {
		setTimestampParameter(2, to);
	}
}
