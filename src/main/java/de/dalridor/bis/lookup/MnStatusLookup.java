/*
 * Selects every MNSTATUS key with its text and executes the query at construction.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class MnStatusLookup extends SqlQuery {

  private static Logger log;

  public MnStatusLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // There is no order by clause, so the row order is left to the database.
    String sql = "SELECT MNSTATUS_KEY_MNSTATUS, \n" +
                 "       MNSTATUS_MNSTATUS \n" +
                 "FROM MNSTATUS \n";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
