/*
 * Selects every ZIELEKAT key with its category and executes the query in the constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class ZielekatLookup extends SqlQuery {

  private static Logger log;

  public ZielekatLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // The query is unordered, so the row order is left to the database.
    String sql = "SELECT ZIELEKAT_KEY_ZIELEKAT, \n" +
                 "       ZIELEKAT_KATEGORIE \n" +
                 "FROM ZIELEKAT \n";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
