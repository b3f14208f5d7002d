/*
 * Loads rows from a ZielekatLookup source and maps between the selection and each three-column
 * row's Integer key in column 0 and text in column 1. load must run first: it sets columnCount to
 * 3, the size that selectById, getSelectedId, getSelectedText and the renderer use to skip the
 * empty placeholder.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.ZielekatLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Kombinationsbox mit den Einträgen aus {@link ZielekatLookup}.
 */
public class ReferenceIdComboBox extends KeyedComboBox2 {

  public void load() {

    // Quelle erstellen
    setDataSource(new ZielekatLookup());

    // Datenquelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();

    columnCount = 3;

    DefaultComboBoxModel defaultModel = new DefaultComboBoxModel();
    // Placeholder row of size 0; selecting it yields a null id and an empty text.
    defaultModel.addElement(new Vector());

    for (int i = 0; i < rows.size(); i++) {
      defaultModel.addElement(rows.get(i));
    }

    // Komponente initialisieren
    setModel(defaultModel);

    // Verbindung beenden
    getDataSource().closeResources();

    setRenderer(new ReferenceIdComboRenderer(this));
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

            if (((Integer) selectedRow.get(0)).intValue() == id.intValue()) {

              selection = i;
              break;
            }
          }
        }
      }

      // The index stays -1 when no row has the key, e.g. id 6 in [empty, id 2, id 4], and -1
      // clears the selection.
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

    // Empty string rather than null when no full row is selected.
    return text;
  }

  public int getVectorSize() {

    // Reports the row size set by load.
    return this.columnCount;
  }
}
