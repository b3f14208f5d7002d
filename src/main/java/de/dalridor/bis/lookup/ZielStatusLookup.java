/*
 * Selects every ZIELESTATUS key with its text and runs the query as the object is constructed.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient der Auswahl der Zielvariablen ZielStatus.
 */
public class ZielStatusLookup extends SqlQuery {

  private static Logger log;

  public ZielStatusLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // There is no order by clause, so rows come back in the database's order.
    String sql = "SELECT ZIELESTATUS_KEY_ZIELESTATUS, \n" +
                 "       ZIELESTATUS_ZIELESTATUS \n" +
                 "FROM ZIELESTATUS \n"
               ;
    this.prepareSql(sql);
    this.executeQuery();
  }
}
