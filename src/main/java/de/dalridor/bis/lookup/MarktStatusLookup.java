/*
 * Reads every market status key with its text, ordered by text, preparing and executing the query
 * during construction so the rows are fetched once the object exists.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Die Klasse dient zur Auswahl der ZielVariablen Marktstatus.
 */
public class MarktStatusLookup extends SqlQuery {

  public MarktStatusLookup() {
    super();

    String sql = "select marktstatus.marktstatus_key_marktstatus, marktstatus.marktstatus_marktstatus from marktstatus " +
                 "order by marktstatus.marktstatus_marktstatus";
    this.prepareSql(sql);
    this.executeQuery();
  }
}
