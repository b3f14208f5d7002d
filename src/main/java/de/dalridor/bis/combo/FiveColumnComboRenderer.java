package de.dalridor.bis.combo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renderer für Kombinationsbox für Messeinheiten
 */
public class FiveColumnComboRenderer extends DefaultListCellRenderer {

  /**
   * The renderer reads vectorSize from this combo box.
   */
  final FiveColumnComboBox combo;

  public FiveColumnComboRenderer(FiveColumnComboBox combo) {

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

    // The superclass label is reused so that selection colours and focus stay in place.
    JLabel content = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    if (value instanceof Vector) {

      Vector compositeValue = (Vector) value;

      // Rows of the expected size show column 2, not column 1 as in the other boxes. Any other
      // Vector shows a single space.
      if (compositeValue.size() == combo.vectorSize) {

        content.setText(compositeValue.get(2).toString());

      } else {
        content.setText(" ");
      }
    }
    return content;
  }
}
