package de.dalridor.bis.query;

/**
 * Offene Positionen (DEPOTPOS mit Bestand ungleich 0), wahlweise eines Depots.
 */
public class TransactionLoader extends SqlQuery {

	private static final String OPEN = "where depotpos_bestand <> 0 ";

	private String depotKey = "";

	/**
	 * Nothing is prepared here; call prepare or reset before load.
	 */
	public TransactionLoader() {
		setSelectClause("SELECT DEPOTPOS_KEY_DEPOT, DEPOTPOS_TRADE_TYPE, DEPOTPOS_ISIN, WERTPAPIERE_BEZEICHNUNG, " +
				"DEPOTPOS_BESTAND, DEPOTPOS_ANZAHL, DEPOTPOS_KURS, DEPOTPOS_DATUM, DEPOTPOS_KEY_DEPOTPOS, " +
				"DEPOTPOS_SYS_BUCHKZ " +
				"FROM DEPOTPOS join wertpapiere on wertpapiere_isin = depotpos_isin ");
		setOrderClause("order by depotpos_key_depot, depotpos_datum");
	}

	/** Depotnummer als Text; leer = alle Depots. Wirkt ab dem nächsten reset()/prepare(). */
	public void setFilter(String depotKey) {
		// Trimmed so a value with surrounding spaces still parses in prepare.
		this.depotKey = depotKey == null ? "" : depotKey.trim();
	}

	public void prepare() {
		if (depotKey.isEmpty()) {
			setJoinClause(OPEN);
			buildAndPrepare();
		} else {
			setJoinClause(OPEN + "and depotpos_key_depot = ? ");
			buildAndPrepare();
			// The depot is bound as an integer; a non-numeric filter makes parseInt throw
			// NumberFormatException.
			setIntParameter(1, Integer.parseInt(depotKey));
		}
	}

	public void reset() {
		prepare();
	}

	public void load() {
		loadResults();
	}

	/**
	 * Same as load: reads the rows again with the current statement.
	 */
	public void refresh() {
		loadResults();
	}

	/** Positionen werden nur über die Buchungsprozeduren geändert; hier gibt es nichts zu speichern. */
	public void save() {
	}
}
