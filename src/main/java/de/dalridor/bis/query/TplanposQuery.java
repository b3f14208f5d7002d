/*
 * Defines a query for all TPLANPOS rows belonging to one tplan, chosen through the single
 * tplanpos_key_tplan parameter and ordered by trade type, with the where clause passed through
 * setJoinClause.
 */
package de.dalridor.bis.query;

import java.util.logging.Logger;

public class TplanposQuery extends SqlQuery {
	private static Logger logger;

	public TplanposQuery() {
		logger=Logger.getLogger(getClass().getName());
		setSelectClause("SELECT TPLANPOS_KEY_TPLANPOS, TPLANPOS_KEY_TPLAN, TPLANPOS_TRADE_TYPE, TPLANPOS_EINSTIEG, TPLANPOS_INITIAL_STOP, TPLANPOS_KURSZIEL1, TPLANPOS_KURSZIEL2, TPLANPOS_KURSZIEL3, TPLANPOS_KEY_DEPOT, TPLANPOS_WERTPAPIERE, TPLANPOS_ANZAHL FROM TPLANPOS ");
		setJoinClause("where tplanpos_key_tplan = ? ");
		setOrderClause("order by tplanpos_trade_type ");
	}
}
