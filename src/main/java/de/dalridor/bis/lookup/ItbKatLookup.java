package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient zur Auswahl der Kategorie aus der Tabelle ITBKAT.
 */
public class ItbKatLookup extends SqlQuery {

    private static Logger log;

    public ItbKatLookup() {
        super();

        log = Logger.getLogger(this.getClass().getName());
        // Category text comes first and the key second, with rows sorted alphabetically by
        // category.
        String sql = "SELECT ITBKAT_KATEGORIE, ITBKAT_KEY_ITBKAT FROM ITBKAT " +
                     "order by ITBKAT_KATEGORIE ";
        this.prepareSql(sql);
        this.executeQuery();
    }

}
