/*
 * Loads rows from a WichtigkeitLookup source and maps between the Integer key in column 0 and the
 * label in column 1 of each three-column row. load sets columnCount to 3 and must run first;
 * selectById, getSelectedId and getSelectedText work on the selection, while textForId looks up
 * any row by key without touching the selection.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.WichtigkeitLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Combobox für die Wichtigkeiten mit den Inhalten für diese Komponente.
 */
public class ReferenceComboBox extends KeyedComboBox2 {

  public void load() {

    // Quelle erstellen
    setDataSource(new WichtigkeitLookup());

    // Datenquelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();
    columnCount = 3;
    DefaultComboBoxModel defaultModel = new DefaultComboBoxModel();
    // The empty placeholder at index 0 has no key, so it gives a null id and empty text.
    defaultModel.addElement(new Vector());

    for (int i = 0; i < rows.size(); i++) {
      defaultModel.addElement(rows.get(i));
    }

    // Komponente initialisieren
    setModel(defaultModel);

    // Verbindung beenden
    getDataSource().closeResources();
    setRenderer(new ReferenceComboRenderer(this));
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

          Vector row = (Vector) value;

          if (row.size() == columnCount) {

            if (((Integer) row.get(0)).intValue() == id.intValue()) {
              selection = i;
              break;
            }
          }
        }
      }
      // An unknown id leaves -1 and clears the selection, e.g. id 7 in [empty, id 1, id 2].
      setSelectedIndex(selection);

    } else {

      // A null id clears the selection without searching.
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

    // Returns an empty string, not null, when nothing or the placeholder is selected.
    return text;
  }

  public String textForId(int id) {

    String text = "";
    // The cast holds for the model built by load.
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

    // With [empty, id 1 'a', id 2 'b'], textForId(2) returns 'b' and textForId(5) returns an empty
    // string.
    return text;
  }
}
