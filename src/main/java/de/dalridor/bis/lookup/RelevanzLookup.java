/*
 * Selects every relevance key with its bezeichnung and executes the query immediately on
 * construction.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class RelevanzLookup extends SqlQuery {

  private static Logger log;

  public RelevanzLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // Without an order by clause, the row order depends on the database.
    String sql = "SELECT RELEVANZ_KEY_RELEVANZ, \n" +
                 "       RELEVANZ_BEZEICHNUNG \n" +
                 "FROM RELEVANZ \n";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
