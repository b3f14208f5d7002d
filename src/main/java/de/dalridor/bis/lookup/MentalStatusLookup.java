/*
 * Reads every mentalstatus key with its text, ordered by text; the constructor prepares and
 * executes the query, so each new instance runs it again.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class MentalStatusLookup extends SqlQuery {

  private static Logger log;

  public MentalStatusLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "select mentalstatus.mentalstatus_key_mentalstatus, mentalstatus.mentalstatus_mentalstatus from mentalstatus " +
                 "order by mentalstatus.mentalstatus_mentalstatus";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
