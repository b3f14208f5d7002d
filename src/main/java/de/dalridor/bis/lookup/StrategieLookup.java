/*
 * Loads every strategy key with its bezeichnung, ordered by key, and runs the query in the
 * constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

import java.util.logging.Logger;

/**
 * Die Klasse dient der Auswahl des Strategy in der Tabelle Strategie.
 */
public class StrategieLookup extends SqlQuery {

  /**
   * Shared by all instances and reassigned with this class's logger on each construction.
   */
  private static Logger log;

  public StrategieLookup() {
    super();

    log = Logger.getLogger(this.getClass().getName());
    String sql = "SELECT strategie.strategie_key_strategie, strategie.strategie_bezeichnung " +
                 "FROM STRATEGIE " +
                 "order by strategie.strategie_key_strategie";
    this.prepareSql(sql);
    this.executeQuery();
  }

}
