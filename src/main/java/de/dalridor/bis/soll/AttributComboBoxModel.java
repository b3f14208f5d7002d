/*
 * Combo box filled with a fixed list of five SollAttribut entries, drawn by name through
 * AttributCellRenderer. selectAttribut chooses an entry by its id, which is the value DlgSoll
 * stores in a row's label.
 */
package de.dalridor.bis.soll;

import de.dalridor.bis.combo.KeyedComboBox2;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class AttributComboBoxModel extends KeyedComboBox2 {

    public void populateAttributes() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(new SollAttribut("gewinn-standardwaehrung", "Gewinn in [Standardwährung]"));
        model.addElement(new SollAttribut("gewinn-punkte-pips", "Gewinn in [Punkte bzw. Pips]"));
        model.addElement(new SollAttribut("verlust-standardwaehrung", "Verlust in [Standardwährung]"));
        model.addElement(new SollAttribut("verlust-punkte-pips", "Verlust in [Punkte bzw. Pips]"));
        model.addElement(new SollAttribut("anzahl-trades", "Anzahl Trades"));
        setModel(model);
        // Without this renderer the list would show each item's SollAttribut toString text instead
        // of its name.
        setRenderer(new AttributCellRenderer(this));
    }

    public void selectAttribut(String attributId) {
        // Stays -1 when no id matches; "ANZAHL-TRADES" matches the fifth entry at index 4 because
        // the comparison ignores case.
        int index = -1;
        setAdjusting(true);
        // A null id leaves the current selection untouched, and only the adjusting flag is toggled
        // around the block.
        if(attributId != null) {
            ComboBoxModel model = getModel();
            for (int i = 0; i < model.getSize(); ++i) {
                if (((SollAttribut)model.getElementAt(i)).getId().equalsIgnoreCase(attributId)) {
                    index = i;
                    break;
                }
            }
            setSelectedIndex(index);
        }
        setAdjusting(false);
    }

}
