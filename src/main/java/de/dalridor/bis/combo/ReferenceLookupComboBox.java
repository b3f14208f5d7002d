/*
 * Loads rows from a ZielStatusLookup source and translates between the selection, the Integer key
 * in column 0 and the text in column 1 of three-column rows. load must run first, as it sets
 * columnCount to 3 and installs the DefaultComboBoxModel that textForId casts to; textForId
 * searches by key without changing the selection, while the other methods read or set it.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.ZielStatusLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Kombinationsbox mit den Einträgen aus {@link ZielStatusLookup}.
 */
public class ReferenceLookupComboBox extends KeyedComboBox2 {

  public void load() {

    // Quelle erstellen
    setDataSource(new ZielStatusLookup());

    // Datenquelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();

    columnCount = 3;

    DefaultComboBoxModel cm = new DefaultComboBoxModel();
    // The empty first entry never has three columns, so it renders blank and yields a null id and
    // empty text.
    cm.addElement(new Vector());

    for (int z = 0; z < rows.size(); z++) {
      cm.addElement(rows.get(z));
    }

    // Daten eintragen
    setModel(cm);

    // Verbindung schließen
    getDataSource().closeResources();

    setRenderer(new ReferenceLookupComboRenderer(this));
  }

  @Override
  public void selectById(Integer id) {

    int selection = -1;

    setAdjusting(true);

    if ((id instanceof Integer)) {

      ComboBoxModel model = getModel();

      for (int i = 0; i < model.getSize(); i++) {

        Object value = model.getElementAt(i);

        if (value instanceof Vector) {

          @SuppressWarnings({"unchecked"})
          Vector<Object> selectedRow = (Vector<Object>) value;

          if (selectedRow.size() == columnCount) {

            // Every full row must hold an Integer in column 0 for this cast.
            if (((Integer) selectedRow.get(0)).intValue() == id.intValue()) {

              selection = i;
              break;
            }
          }
        }
      }

      // For [empty, id 10, id 20], id 20 selects index 2; id 30 leaves -1 and clears the
      // selection.
      setSelectedIndex(selection);

    } else {

      // A null id clears the selection without a search.
      setSelectedItem(null);
    }

    setAdjusting(false);
  }

  public Integer getSelectedId() {

    Integer id = null;
    Object selectedItem = getSelectedItem();

    if (selectedItem instanceof Vector) {

      Vector selection = (Vector) selectedItem;

      if (selection.size() == columnCount) {
        id = (Integer) selection.get(0);
      }
    }
    return id;
  }

  public String getSelectedText() {

    String text = "";
    Object selectedItem = getSelectedItem();

    if (selectedItem instanceof Vector) {

      Vector selection = (Vector) selectedItem;

      if (selection.size() == columnCount) {
        text = selection.get(1).toString();
      }
    }

    // Empty when nothing or the placeholder is selected.
    return text;
  }

  public String textForId(int id) {

    String text = "";
    DefaultComboBoxModel dcbm = (DefaultComboBoxModel) getModel();

    for (int i = 0; i < dcbm.getSize(); i++) {

      Object o = dcbm.getElementAt(i);

      if (o instanceof Vector) {

        Vector kandidat = (Vector) o;

        if (kandidat.size() == columnCount) {

          if (id == ((Integer) kandidat.get(0)).intValue()) {

            text = kandidat.get(1).toString();
            break;

          }
        }
      }
    }

    // Returns the first matching row's text, or an empty string if no row has the key.
    return text;
  }

  public int getVectorSize() {

    return this.columnCount;
  }

}
