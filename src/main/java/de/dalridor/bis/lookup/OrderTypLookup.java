/*
 * Reads every order type key with its bezeichnung, sorted by key, and runs the query in the
 * constructor.
 */
package de.dalridor.bis.lookup;

import de.dalridor.bis.query.SqlQuery;

/**
 * Klasse fuer das Auslesen der Tabellenzeilen der Tabelle OrderTyp.
 */
public class OrderTypLookup extends SqlQuery {

  /**
   * Constants 0 and 1 for callers; the query itself does not filter on them.
   */
  public static final int TYPE_ZERO = 0;
  public static final int TYPE_ONE = 1;
  
  public OrderTypLookup() {
    super();

    String sql = "select ordertyp.ordertyp_key_ordertyp, ordertyp.ordertyp_bezeichnung from ordertyp " +
                 "order by ordertyp.ordertyp_key_ordertyp";
    this.prepareSql(sql);
    this.executeQuery();
  }

}
