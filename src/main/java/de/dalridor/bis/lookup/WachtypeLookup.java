/*
 * Reads every Wachtype key with its text, ordered by key, and runs the query as part of
 * construction.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient der Auswahl der Zielvariablen Wachtype.
 */
public class WachtypeLookup extends SqlQuery {

  /**
   * Class-wide logger, reassigned by every constructor call.
   */
  private static Logger log;

  public WachtypeLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "SELECT WACHTYPE_KEY_WACHTYPE, WACHTYPE_TEXT FROM WACHTYPE " +
                 "order by wachtype_key_wachtype";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
