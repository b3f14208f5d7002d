package de.dalridor.bis.lookup;

import de.dalridor.ui.ListItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Superklasse fuer Auswahllisten aus Anzeigetext und Tabellenspalte
 */
public class OptionList {

  protected String table = "";       // datenbankbezug
  protected ArrayList items;         // options-elemente
  private int code = 0;              // zusatzwert des zuletzt gefundenen elements

  public OptionList() {
    items = new ArrayList();
  }

  /**
   * Gibt die Elemente aus
   */
  public ArrayList getItems() {
    return items;
  }

  /**
   * Gibt die Spalte zum angezeigten Text zurueck
   */
  public String findColumn(String key) {
    // When items is empty or nothing matches, an empty string comes back instead of null.
    String col = "";
    if (items != null && items.size() > 0) {
      Iterator it = items.iterator();
      ListItem item;
      boolean ok;
      // The loop stops at the first item whose text equals the key, so a later duplicate text is
      // never matched.
      for (ok = false; it.hasNext() && !ok; ) {
        item = (ListItem) it.next();
        if (item.toString().equals(key)) {
          col = item.getKey();
          // code is changed only on a match, so after a miss getCode still returns the value of
          // the previous hit, or 0.
          code = item.getSortOrder();
          ok = true;
        }
      }
    }
    return col;
  }

  /**
   * Gibt den Zusatzwert des zuletzt gefundenen Elements zurueck
   */
  public int getCode() {
    return this.code;
  }

  /**
   * Gibt die Tabelle zurueck
   */
  public String getTable() {
    return table;
  }

}
