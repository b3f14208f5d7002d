package de.dalridor.bis.combo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Diese Klasse initialisiert den Renderer für Kombinationsbox für Depots
 */
public class KeyedComboRenderer extends DefaultListCellRenderer {

  /**
   * The renderer reads the expected row size from this combo box.
   */
  final KeyedComboBox combo;

  public KeyedComboRenderer(KeyedComboBox combo) {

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

    // The superclass label keeps its colours and focus. Only the text is set here.
    JLabel content = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    if (value instanceof Vector) {
      Vector compositeValue = (Vector) value;

      if (compositeValue.size() == combo.columnCount) {

        // The display shows the id and the name joined by a hyphen. For example, id 12 and name
        // "Nord" show as "12-Nord". Any other Vector shows a single space.
        content.setText(compositeValue.get(0).toString() + "-" + compositeValue.get(1));

      } else {

        content.setText(" ");
      }
    }
    return content;
  }

}
