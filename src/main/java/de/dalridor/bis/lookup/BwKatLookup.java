package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient zur Auswahl der Kategorie aus der Tabelle BWKAT.
 */
public class BwKatLookup extends SqlQuery {

    private static Logger log;

    public BwKatLookup() {
        super();

        log = Logger.getLogger(this.getClass().getName());
        // The category text is the first column and the key the second, the reverse of most other
        // lookups here.
        String sql = "SELECT BWKAT_KATEGORIE, BWKAT_KEY_BWKAT FROM BWKAT order by BWKAT_KATEGORIE ";
        this.prepareSql(sql);
        this.executeQuery();
    }

}
