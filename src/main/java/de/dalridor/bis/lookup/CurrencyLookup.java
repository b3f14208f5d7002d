/*
 * Loads each currency code with its waersp_bez text, joined from waersp and filtered by a bound
 * value, sorted by code, all during construction.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Klasse fuer den Lookup der Tabelle "Waer"
 */
public class CurrencyLookup
    extends SqlQuery {

  private static Logger log;

  public CurrencyLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "select waer_waer, " +
                 "waersp_bez " +
                 "from waer " +
                 "join waersp on waersp_waer = waer_waer " +
                 "where waersp_spr = ? " +
                 "order by waer_waer ";
    this.prepareSql(sql);
    try {
      // The placeholder must be bound after prepareSql and before executeQuery, or the query would
      // run without its value.
      this.getStatement().setString(1, manager.getPeriodCode());
      this.executeQuery();
    }
    catch (SQLException ex) {
      // Failures are logged, not rethrown, so construction still completes normally.
      log.log(Level.SEVERE, "Uncaught sql-exception", ex);
    }
  }

}
