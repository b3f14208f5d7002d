/*
 * Reads every signal code with its bezeichnung, sorted by code, and executes the query when the
 * object is constructed.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Klasse dient des Auslesens in Tabelle Signal
 */
public class SignalLookup
    extends SqlQuery {

  /**
   * Static, so each constructor call reassigns the same shared logger.
   */
  private static Logger log;

  public SignalLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "SELECT signal.signal_signal, signal.signal_bezeichnung from signal " +
                 "order by signal.signal_signal";
    this.prepareSql(sql);
    this.executeQuery();
  }

}
