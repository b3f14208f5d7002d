/*
 * Loads every unit row, with its key, sign, name and base unit key, and runs the query in the
 * constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Die Klasse dient der Auswahl der Tabelle Einheiten.
 */
public class EinheitenLookup
    extends SqlQuery {

  public EinheitenLookup() {
    super();

    String sql = "SELECT EINHEITEN_KEY_EINHEITEN, EINHEIT_ZEICHEN, EINHEIT_NAME, EINHEIT_KEY_EINHEITBASIS " +
                 "FROM EINHEITEN ";
    this.prepareSql(sql);
    // Ordering is passed separately through setOrderClause, before executeQuery runs.
    this.setOrderClause("order by EINHEITEN_KEY_EINHEITEN");

    this.executeQuery();
  }
}
