/*
 * Lists all rows of WERTPAPIERE, thirteen columns per instrument, sorted by ISIN. The constructor
 * sets the clauses and prepares the statement once, so load can be called right after
 * construction; the other public methods only pass through to inherited SqlQuery methods.
 */
package de.dalridor.bis.query;

import java.util.Vector;

/**
 * Alle Handelsinstrumente (Tabelle WERTPAPIERE).
 */
public class RecordTemplate extends SqlQuery {

	public RecordTemplate() {
		setSelectClause("SELECT WERTPAPIERE_ISIN, WERTPAPIERE_WKN, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_INDEXHOME, " +
				"WERTPAPIERE_MARKIERUNG, WERTPAPIERE_WAER, WERTPAPIERE_LEERVERKAUF, WERTPAPIERE_KEY_WPTYP, " +
				"WERTPAPIERE_TICK, WERTPAPIERE_VALUEPERTICK, WERTPAPIERE_SYMBOL, WERTPAPIERE_PUNKTPIPAUSW, " +
				"WERTPAPIERE_PUNKTPIPAUSWSTELLE FROM WERTPAPIERE ");
		setOrderClause("order by WERTPAPIERE_ISIN");
		buildAndPrepare();
	}

	public void load() {
		loadResults();
	}

	public Vector getHeaders() {
		return getColumnNames();
	}

	public Vector getItems() {
		return getRows();
	}

	public Object formatValue(String s, int column) {
		return convertValue(s, column);
	}
}
