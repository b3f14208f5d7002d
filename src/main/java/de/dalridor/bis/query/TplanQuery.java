/*
 * Defines a query for tplan timestamps and keys whose timestamp lies between two inclusive
 * parameters, ordered by timestamp, with the where clause passed through setJoinClause.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class TplanQuery extends SqlQuery {
	private static Logger logger;
	
	public TplanQuery() {
		logger=Logger.getLogger(getClass().getName());
		setSelectClause("select tplan.tplan_timestamp, tplan_key_tplan from tplan ");
		setJoinClause("where tplan.tplan_timestamp >= ? and tplan.tplan_timestamp <= ?");
		setOrderClause("order by tplan.tplan_timestamp ");
	}
	

}
