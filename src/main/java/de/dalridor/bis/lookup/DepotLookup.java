/*
 * Reads every depot key with its bezeichnung, ordered by key, running the query in the constructor
 * so the rows are fetched as soon as the object is built.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Klasse fuer das Auslesen der Tabelle Depot
 */
public class DepotLookup
    extends SqlQuery {

  public DepotLookup() {
    super();

    String sql = "select depot.depot_key_depot, depot.depot_bezeichnung from depot " +
                 "order by depot.depot_key_depot";
    this.prepareSql(sql);
    this.executeQuery();
  }

}
