/*
 * Selects only the single MEMOKAT_MEMOKAT column of MEMOKAT, sorted by that value, and runs the
 * query in the constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

public class MemoKatLookup extends SqlQuery {

  private static Logger log;

  public MemoKatLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "SELECT MEMOKAT_MEMOKAT FROM MEMOKAT order by memokat_memokat ";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
