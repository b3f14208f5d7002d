package de.dalridor.bis.combo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Diese Klasse initialisiert den Renderer für die Kombinationsbox {@link SimpleComboBox}
 */
public class SimpleComboRenderer extends DefaultListCellRenderer {

  /**
   * The renderer reads the expected row size from this combo box.
   */
  final SimpleComboBox combo;

  public SimpleComboRenderer(SimpleComboBox combo) {

    super();
    this.combo = combo;

  }

  /**
   * Stellt Inhalte der vom Renderer verwalteten Liste für die Anzeige bereit
   *
   * @param list         Liste der anzuzeigenden Daten
   * @param value        Wert im Model der Liste
   * @param index        Offset in der Liste für diesen Record
   * @param isSelected   Kennzeichen, ob der Wert ausgewählt ist
   * @param cellHasFocus Kennzeichen, ob die Liste den Eingabefokus hat
   * @return Referenz auf Objekt, welches das Symbol im Model repräsentiert (normal Label)
   */

  @Override
  public Component getListCellRendererComponent(JList list, Object value,
                                                int index, boolean isSelected, boolean cellHasFocus) {

    // The superclass label is kept for colours and focus. Only the text changes.
    JLabel content = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    if (value instanceof Vector) {
      Vector compositeValue = (Vector) value;


      // Rows of the right size show column 1. Any other Vector shows a single space so that the
      // cell keeps its height.
      if (compositeValue.size() == combo.columnCount) {

        content.setText(compositeValue.get(1).toString());

      } else {

        content.setText(" ");
      }
    }

    return content;
  }
}
