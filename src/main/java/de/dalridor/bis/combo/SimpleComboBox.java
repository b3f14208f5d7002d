/*
 * Loads rows from a MarktLookup source into the combo box and converts between the selection and
 * the Integer key in column 0 of a three-column row. load must run first, since it builds the
 * model and sets columnCount to 3, the size the renderer and both methods use to skip the
 * placeholder.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.MarktLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Kombinationsbox mit den Einträgen aus {@link MarktLookup}.
 */
public class SimpleComboBox extends KeyedComboBox2 {

  public void load() {

    // Quelle erstellen
    setDataSource(new MarktLookup());

    // Quelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();
    columnCount = 3;
    DefaultComboBoxModel cm = new DefaultComboBoxModel();
    // Empty placeholder at index 0; it gives a null id when selected.
    cm.addElement(new Vector());

    for (int z = 0; z < rows.size(); z++) {
      cm.addElement(rows.get(z));
    }

    // Daten eintragen
    setModel(cm);

    // Verbindung schließen
    getDataSource().closeResources();

    setRenderer(new SimpleComboRenderer(this));
  }

  @Override
  public void selectById(Integer markt_id) {

    int row = -1;

    setAdjusting(true);

    if (markt_id instanceof Integer) {
      ComboBoxModel model = getModel();

      for (int i = 0; i < model.getSize(); i++) {

        Object value = model.getElementAt(i);

        if (value instanceof Vector) {

          Vector selectedRow = (Vector) value;

          if (selectedRow.size() == columnCount) {

            if (((Integer) selectedRow.get(0)).intValue() == markt_id.intValue()) {

              row = i;
              break;
            }
          }
        }
      }
      // An unmatched id clears the selection via -1, e.g. id 9 in [empty, id 1, id 5]; a null id
      // leaves the selection as it was.
      setSelectedIndex(row);
    }

    setAdjusting(false);
  }

  public Integer getSelectedId() {

    Integer markt_id = null;
    Object selectedObject = getSelectedItem();

    if (selectedObject instanceof Vector) {

      Vector selectedVector = (Vector) selectedObject;

      if (selectedVector.size() == columnCount) {
        markt_id = (Integer) selectedVector.get(0);
      }
    }
    return markt_id;
  }

}
