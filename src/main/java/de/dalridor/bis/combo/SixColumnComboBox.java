/*
 * Loads rows from a ZeitebeneLookup source and converts between the selection and the Integer key
 * in column 0 of six-column rows. load must precede the other methods because it sets columnCount
 * to 6 and builds the model they search.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.ZeitebeneLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Kombinationsbox zur Darstellung der verschiedenen Zeitebenen.
 */
public class SixColumnComboBox extends KeyedComboBox2 {

  public void load() {

    setDataSource(new ZeitebeneLookup());

    getDataSource().executeQuery();
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();

    columnCount = 6;

    DefaultComboBoxModel cm = new DefaultComboBoxModel();
    // The empty first vector never reaches six columns, so it renders blank and gives a null id.
    cm.addElement(new Vector());

    for (int z = 0; z < rows.size(); z++) {
      cm.addElement(rows.get(z));
    }

    // Daten eintragen
    setModel(cm);

    // Verbindung schließen
    getDataSource().closeResources();

    setRenderer(new SixColumnComboRenderer(this));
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
    }

    // Runs even for a null id, so a null or unknown id both clear the selection; for [empty, id 2,
    // id 3], id 3 selects index 2 and id 4 gives -1.
    setSelectedIndex(selection);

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

    // Returns the row size set by load.
    return this.columnCount;
  }

}
