/*
 * Reads every wptyp key with its wptypsp_bezeichnung, joining wptypsp on the key and filtering on
 * wptypsp_spr with a bound value, ordered by key, all during construction.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WptypLookup
    extends SqlQuery {

  private static Logger log;

  public WptypLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "select wptyp.wptyp_key_wptyp, " +
                 "wptypsp.wptypsp_bezeichnung " +
                 "from wptyp " +
                 "join wptypsp on wptypsp.wptypsp_key_wptyp = wptyp.wptyp_key_wptyp " +
                 "where wptypsp.wptypsp_spr = ? " +
                 "order by wptyp.wptyp_key_wptyp ";
    this.prepareSql(sql);
    try {
      // The placeholder is bound between prepareSql and executeQuery, and that order matters.
      this.getStatement().setString(1, manager.getPeriodCode());
      this.executeQuery();
    }
    catch (SQLException ex) {
      // The exception is only logged, and the constructor returns normally.
      log.log(Level.SEVERE, "Uncaught sql-exception", ex);
    }
  }

}
