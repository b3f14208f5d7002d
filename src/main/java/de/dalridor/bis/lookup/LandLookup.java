/*
 * Loads every country with its key, its numeric, two-letter and three-letter ISO codes and its
 * name, sorted by name, and executes once in the constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Klasse fuer die Auswahl in der Tabelle Land
 */
public class LandLookup
    extends SqlQuery {

  public LandLookup() {
    super();

    // The embedded newlines are only whitespace in the SQL text.
    String sql = "SELECT LAND_KEY_LAND, \n" +
                 "       LAND_ISO_NUMERISCH, \n" +
                 "       LAND_ISO_ALPHA2, \n" +
                 "       LAND_ISO_ALPHA3, \n" +
                 "       LAND_BEZEICHNUNG \n" +
                 "FROM LAND \n" +
                 "order by land_bezeichnung ";
    this.prepareSql(sql);
    this.executeQuery();
  }

}
