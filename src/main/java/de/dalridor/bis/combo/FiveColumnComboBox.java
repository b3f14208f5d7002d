package de.dalridor.bis.combo;

import de.dalridor.bis.lookup.EinheitenLookup;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Diese Klasse initialisiert die Kombinationsbox für die Darstellung der Messeinheiten.
 */
public class FiveColumnComboBox extends KeyedComboBox2 {

  /**
   * This box uses its own vectorSize instead of columnCount. The renderer compares row sizes
   * against this field.
   */
  int vectorSize = 5;

  /**
   * Loads the list without a leading blank entry.
   */
  public void load() {
    loadItems(false);
  }

  /**
   * Die Liste wird mit Daten aus der unter getDataSource() zugänglichen Datenquelle gefüllt.
   *
   * @param showEmpty - soll ein leerer Eintrag an erster Stelle stehen?
   */
  public void loadItems(boolean showEmpty) {

    // Quelle erstellen
    setDataSource(new EinheitenLookup());

    // Datenquelle öffnen
    getDataSource().executeQuery();

    // Daten in Quelle ablegen
    getDataSource().loadResults();

    // Liste der Zeilen erzeugen
    Vector rows = getDataSource().getRows();

    // The value is reset here so that the row-size checks match this data again after a reload.
    vectorSize = 5;

    DefaultComboBoxModel defaultModel = new DefaultComboBoxModel();

    // Without the blank entry, the first unit is selected by default when the model is set.
    if (showEmpty) {
      defaultModel.addElement(new Vector());
    }

    for (int i = 0; i < rows.size(); i++) {
      defaultModel.addElement(rows.get(i));
    }

    // Komponente initialisieren
    setModel(defaultModel);
    getDataSource().closeResources();
    setRenderer(new FiveColumnComboRenderer(this));
  }

  /**
   * Selects the row whose id equals id, or sets the index to -1 when no row matches. A null id
   * leaves the current selection unchanged.
   */
  @Override
  public void selectById(Integer id) {

    int row = -1;

    setAdjusting(true);

    if (id instanceof Integer) {
      ComboBoxModel model = getModel();

      for (int i = 0; i < model.getSize(); i++) {

        Object value = model.getElementAt(i);

        if (value instanceof Vector) {

          Vector selectedRow = (Vector) value;

          if (selectedRow.size() == vectorSize) {

            if (((Integer) selectedRow.get(0)).intValue() == id.intValue()) {

              row = i;
              break;
            }
          }
        }
      }

      setSelectedIndex(row);
    }
    setAdjusting(false);

  }

  /**
   * Returns null when nothing is selected or the blank entry is selected.
   */
  public Integer getSelectedId() {

    Object selectedItem = getSelectedItem();
    Integer analyseId = null;

    if (selectedItem instanceof Vector) {

      Vector selectedVector = (Vector) selectedItem;

      if (selectedVector.size() == vectorSize) {
        analyseId = (Integer) selectedVector.get(0);
      }
    }
    return analyseId;
  }

  /**
   * Returns vectorSize, not the inherited columnCount.
   */
  public int getVectorSize() {

    return this.vectorSize;
  }

}
