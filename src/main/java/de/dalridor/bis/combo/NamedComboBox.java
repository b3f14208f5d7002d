/*
 * Loads rows from a MarktStatusLookup source and converts between the selection and the Integer
 * key in column 0 of a three-column row. load must precede selectById and getSelectedId because it
 * sets columnCount to 3 and builds the model they search.
 */
package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.MarktStatusLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Kombinationsbox mit den Einträgen aus {@link MarktStatusLookup}.
 */
public class NamedComboBox extends KeyedComboBox2 {

  public void load() {

    // Quelle erstellen
    setDataSource(new MarktStatusLookup());

    // Datenquelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();
    columnCount = 3;
    DefaultComboBoxModel dcbModel = new DefaultComboBoxModel();
    // Index 0 holds an empty vector, which is never a full row, so choosing it gives a null id.
    dcbModel.addElement(new Vector());
    for (int i = 0; i < rows.size(); i++) {
      dcbModel.addElement(rows.get(i));
    }

    // Daten eintragen
    setModel(dcbModel);

    // Verbindung schließen
    getDataSource().closeResources();

    setRenderer(new ColumnCellRenderer(this));
  }

  @Override
  public void selectById(Integer markt_status_id) {

    int row = -1;

    setAdjusting(true);


    if (markt_status_id instanceof Integer) {
      ComboBoxModel model = getModel();

      for (int i = 0; i < model.getSize(); i++) {

        Object value = model.getElementAt(i);

        if (value instanceof Vector) {

          Vector selectedRow = (Vector) value;

          if (selectedRow.size() == columnCount) {

            // Each full row needs an Integer in column 0 for this cast to succeed.
            if (((Integer) selectedRow.get(0)).intValue() == markt_status_id.intValue()) {
              row = i;
              break;
            }
          }
        }
      }
    }

    // Called even when the id is null, so a null or unmatched id both clear the selection, e.g. id
    // 4 in [empty, id 1, id 2] leaves row at -1.
    setSelectedIndex(row);


    setAdjusting(false);
  }

  public Integer getSelectedId() {

    Integer statusId = null;
    Object selectedObject = getSelectedItem();

    if (selectedObject instanceof Vector) {

      Vector selectedVector = (Vector) selectedObject;

      if (selectedVector.size() == columnCount) {
        statusId = (Integer) selectedVector.get(0);
      }
    }
    return statusId;
  }

}
