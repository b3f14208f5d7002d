/*
 * Fills the combo box with rows from a LandLookup source and translates between a row's key in
 * column 0 and the selection. load must run before the other methods, since it sets columnCount to
 * 6, the size that marks a full row.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.LandLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Combobox mit den Einträgen aus {@link LandLookup}.
 */
public class ExtendedComboBox extends KeyedComboBox2 {

  public void load() {

    // Quelle erstellen
    setDataSource(new LandLookup());

    // Datenquelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();

    columnCount = 6;

    DefaultComboBoxModel defaultModel = new DefaultComboBoxModel();
    // The empty vector at index 0 never has six entries, so it shows as a blank and getSelectedId
    // returns null for it.
    defaultModel.addElement(new Vector());

    for (int i = 0; i < rows.size(); i++) {
      defaultModel.addElement(rows.get(i));
    }

    // Daten eintragen
    setModel(defaultModel);

    // Verbindung schließen
    getDataSource().closeResources();

    setRenderer(new ExtendedComboRenderer(this));

  }

  @Override
  public void selectById(Integer id) {

    int selection = -1;

    setAdjusting(true);

    if (id instanceof Integer) {
      ComboBoxModel model = getModel();

      for (int i = 0; i < model.getSize(); i++) {

        Object value = model.getElementAt(i);

        if (value instanceof Vector) {

          Vector selectedRow = (Vector) value;

          if (selectedRow.size() == columnCount) {

            if (((Integer) selectedRow.get(0)).intValue() == id.intValue()) {

              selection = i;
              break;
            }
          }
        }
      }

      // For model [empty, id 3, id 8], id 8 selects index 2 and id 5 leaves -1, which clears the
      // selection; a null id skips this and keeps the old selection.
      setSelectedIndex(selection);

    }

    setAdjusting(false);


  }

  public Integer getSelectedId() {

    Integer id = null;
    Object selectedObject = getSelectedItem();

    if (selectedObject instanceof Vector) {

      Vector selectedVector = (Vector) selectedObject;

      if (selectedVector.size() == columnCount) {
        id = (Integer) selectedVector.get(0);
      }
    }
    return id;

  }

  public int getVectorSize() {

    return this.columnCount;
  }

}
