/*
 * Fetches every market key and name, sorted by name, and executes the query inside the
 * constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Die Klasse dient zur Auswahl des Marktes.
 */
public class MarktLookup
    extends SqlQuery {

  public MarktLookup() {
    super();

    String sql = "select markt.markt_key_markt, markt.markt_markt from markt " +
                 "order by markt.markt_markt";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
