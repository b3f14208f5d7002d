/*
 * Loads the 26-column transaction list, joined to the instrument data for tick and value per tick.
 * The no-argument constructor prepares a year/month/day condition on TRANSACTIONS_DATUM and binds
 * the current date, and the setters rebind single placeholders by position. The constructor with a
 * table name reads every row of that table, with no condition and so no placeholders.
 * setWhereClause replaces the condition and only takes effect after prepare; load then fetches the
 * rows.
 */
package de.dalridor.bis.query;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Liste der Transaktionen (26 Spalten wie data.TransactionQuery), standardmäßig die des heutigen
 * Tages; mit Tabellenname (TRANSACTIONSTAPEL) alle Zeilen dieser Tabelle.
 */
public class TransactionQuery extends SqlQuery {

	private static final String COLUMNS = "SELECT TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, " +
			"WERTPAPIERE_BEZEICHNUNG, TRANSACTIONS_TYPE, TRANSACTIONS_ANZAHL, " +
			"TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_GEBUEHREN, " +
			"TRANSACTIONS_WAER, TRANSACTIONS_INITIAL_STOP, TRANSACTIONS_KURSZIEL, " +
			"TRANSACTIONS_BE_SCHWELLE, TRANSACTIONS_KEY_STRATEGIE, TRANSACTIONS_SIGNAL, " +
			"TRANSACTIONS_KEY_ORDERTYP, TRANSACTIONS_KOMMENTAR, TRANSACTIONS_EDITOR, " +
			"TRANSACTIONS_EDITDAT, TRANSACTIONS_TIMESTAMP, wertpapiere_tick, " +
			"wertpapiere_valuepertick, transactions_key_mentalstatus, transactions_key_marktstatus, " +
			"transactions_key_zeitebene, TRANSACTIONS_SYS_BUCHKZ ";

	public TransactionQuery() {
		setSelectClause(COLUMNS + "FROM TRANSACTIONS join wertpapiere on transactions_isin = wertpapiere_isin ");
		// Placeholders 1 to 3 are year, month and day, in the order setFirstKey, setSecondKey and
		// setThirdKey bind them.
		setJoinClause("where extract(year from TRANSACTIONS_DATUM) = ? " +
				"and extract(month from TRANSACTIONS_DATUM) = ? " +
				"and extract(day from TRANSACTIONS_DATUM) = ? ");
		setOrderClause("order by TRANSACTIONS_DATUM");
		buildAndPrepare();
		Calendar cal = new GregorianCalendar();
		setFirstKey(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so March gives 2 and is bound as 3 to match SQL month
		// numbers.
		setSecondKey(cal.get(Calendar.MONTH) + 1);
		setThirdKey(cal.get(Calendar.DAY_OF_MONTH));
	}

	public TransactionQuery(String table) {
		setSelectClause(COLUMNS + "FROM " + table + " join wertpapiere on transactions_isin = wertpapiere_isin ");
		setOrderClause("order by TRANSACTIONS_DATUM");
		buildAndPrepare();
	}

	/** Jahr (z.B. 2024). */
	public void setFirstKey(int year) {
		setIntParameter(1, year);
	}

	/** Monat 1 bis 12. */
	public void setSecondKey(int month) {
		setIntParameter(2, month);
	}

	/** Tag des Monats. */
	public void setThirdKey(int day) {
		setIntParameter(3, day);
	}

	/** Ersetzt die Datumsbedingung; danach prepare() aufrufen. */
	public void setWhereClause(String where) {
		setJoinClause(where);
	}

	public void prepare() {
		buildAndPrepare();
	}

	public void load() {
		loadResults();
	}

	public void close() {
		closeResources();
	}
}
