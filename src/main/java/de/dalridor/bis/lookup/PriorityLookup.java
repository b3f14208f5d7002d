/*
 * Loads every priority key with its text, sorted by text; the query is prepared and executed
 * inside the constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class PriorityLookup extends SqlQuery {

  private static Logger log;

  public PriorityLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // The newlines are only whitespace in the SQL.
    String sql = "SELECT PRIORITAET_KEY_PRIORITAET, \n" +
                 "       PRIORITAET_TEXT \n" +
                 "FROM PRIORITAET \n" +
                 "order by PRIORITAET_TEXT";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
