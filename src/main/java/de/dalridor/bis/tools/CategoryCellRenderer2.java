/*
 * Shows a category cell's Integer value as trimmed combo item text: the owner's categoryCombo key
 * map turns the value into an item index in the combo's model.
 */
package de.dalridor.bis.tools;

import javax.swing.ComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;

class CategoryCellRenderer2 extends DefaultTableCellRenderer {

    final IdeaDiaryFrame owner;

    CategoryCellRenderer2(IdeaDiaryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void setValue(Object value) {
        ComboBoxModel model;
        String label = "";
        Object key;

        if (value instanceof Integer) {
            model = owner.categoryCombo.getModel();
            key = owner.categoryCombo.getKeyMap().get(value);
            if(key instanceof Integer) {
                label = ((String)model.getElementAt((Integer)key)).trim();
            }
        }
        setHorizontalAlignment(LEFT);
        // Null and other non-Integer values, or keys without an Integer entry in the map, show an
        // empty label.
        super.setValue(value == null ? "" : label);
    }
}
