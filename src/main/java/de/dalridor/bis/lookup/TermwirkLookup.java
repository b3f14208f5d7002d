/*
 * Loads every Termwirk key, text and skala value, ordered on skala, and executes the query during
 * construction so the rows are fetched as soon as the object exists.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient der Auswahl der Zielvariablen Termwirk.
 */
public class TermwirkLookup extends SqlQuery {

  /**
   * Static logger, reset on every construction.
   */
  private static Logger log;

  public TermwirkLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    // Skala is selected as well as used for the ordering.
    String sql = "SELECT TERMWIRK_KEY_TERMWIRK, \n" +
                 "       TERMWIRK_TEXT, \n" +
                 "       TERMWIRK_SKALA \n" +
                 "FROM TERMWIRK \n" +
                 "order by termwirk_skala descending ";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
