/*
 * Loads each Zeitebene key, value and unit key together with the unit's sign and name from
 * einheiten, joined on the unit key, and executes the query in the constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Die Klasse dient der Auswahl der Tabelle Zeitebene.
 */
public class ZeitebeneLookup
    extends SqlQuery {

  public ZeitebeneLookup() {
    super();

    String sql = "SELECT ZEITEBENE_KEY_ZEITEBENE, " +
                 "ZEITEBENE_WERT, " +
                 "ZEITEBENE_KEY_EINHEITEN, " +
                 "einheiten.einheit_zeichen, einheiten.einheit_name " +
                 "FROM ZEITEBENE " +
                 "join einheiten on einheiten.einheiten_key_einheiten = zeitebene.zeitebene_key_einheiten";

    this.prepareSql(sql);
    // Rows are sorted by unit first, then by value within each unit.
    this.setOrderClause("order by zeitebene.zeitebene_key_einheiten, ZEITEBENE.ZEITEBENE_WERT");
    this.executeQuery();
  }
}
