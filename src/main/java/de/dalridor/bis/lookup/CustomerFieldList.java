package de.dalridor.bis.lookup;

import de.dalridor.ui.ListItem;

/**
 * Klasse fuer eine eingeschraeckte Auswahl der im Mandanten sichtbaren Adressfelder
 */
public class CustomerFieldList
    extends OptionList {

  /**
   * All entries share the additional value 1, so getCode cannot tell them apart after findColumn.
   */
  public CustomerFieldList() {
    table = "kund_mandant";
    // findColumn compares the item text, so these labels must stay unique for lookups by text to
    // work.
    items.add(new ListItem("Kunden-Nr.", "kund_kund", 1));
    items.add(new ListItem("Matchcode", "kund_kurz", 1));
    items.add(new ListItem("Land", "adre_land", 1));
    items.add(new ListItem("PLZ", "adre_plz", 1));
    items.add(new ListItem("Ort", "adre_ort", 1));
  }

}
