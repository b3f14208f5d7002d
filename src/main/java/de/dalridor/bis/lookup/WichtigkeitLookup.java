/*
 * Loads every Wichtigkeit key with its text, sorted by text; the prepared query executes inside
 * the constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class WichtigkeitLookup extends SqlQuery {

  private static Logger log;

  public WichtigkeitLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // The newlines only format the SQL text.
    String sql = "SELECT WICHTIGKEIT_KEY_WICHTIGKEIT, \n" +
                 "       WICHTIGKEIT_TEXT \n" +
                 "FROM WICHTIGKEIT \n" +
                 "order by WICHTIGKEIT_TEXT";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
