package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient zur Auswahl der Kategorie aus der Tabelle ETBKAT.
 */
public class EtbKatLookup extends SqlQuery {

    private static Logger log;

    public EtbKatLookup() {
        super();

        log = Logger.getLogger(this.getClass().getName());
        // Category text comes first and the key second, with rows sorted alphabetically by
        // category.
        String sql = "SELECT ETBKAT_KATEGORIE, ETBKAT_KEY_ETBKAT FROM ETBKAT " +
                     "order by ETBKAT_KATEGORIE ";
        this.prepareSql(sql);
        this.executeQuery();
    }

}
