/*
 * Loads every Termwert key, text and skala value, ordered on skala, and executes the query during
 * construction so the rows are fetched as soon as the object exists.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient der Auswahl der Zielvariablen Termwert.
 */
public class TermwertLookup
    extends SqlQuery {

  /**
   * Static logger, reset on every construction.
   */
  private static Logger log;

  public TermwertLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // Skala is selected as well as used for the ordering.
    String sql = "SELECT TERMWERT_KEY_TERMWERT, \n" +
                 "       TERMWERT_TEXT, \n" +
                 "       TERMWERT_SKALA \n" +
                 "FROM TERMWERT \n" +
                 "order by termwert_skala descending ";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
