/*
 * Defines a query for every STRATPLAN row, with its key, STRATPLAN_STRATPLAN and both date
 * columns, and prepares it during construction.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class StratplanQuery extends SqlQuery {
	private static Logger logger;
	
	public StratplanQuery() {
		logger=Logger.getLogger(getClass().getName());
		setSelectClause("SELECT STRATPLAN_KEY_STRATPLAN, STRATPLAN_STRATPLAN, STRATPLAN_VONDATUM, STRATPLAN_BISDATUM FROM STRATPLAN");
		buildAndPrepare();
	}
	
}
