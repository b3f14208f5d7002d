/*
 * Shows a category key from the diary table as a category name. The combo's key map turns the key
 * into a list index, and the combo model supplies the trimmed text at that index.
 */
package de.dalridor.bis.tools;

import javax.swing.ComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class CategoryCellRenderer
            extends DefaultTableCellRenderer {

        final SuccessDiaryFrame f;

        CategoryCellRenderer(SuccessDiaryFrame f) {
            super();
            this.f = f;
        }

        @Override
        public void setValue(Object value) {
            String category = "";
            if (value instanceof Integer) {
                ComboBoxModel model = f.categoryCombo.getModel();
                // Example: value 3 maps to index 1, so the trimmed text of item 1 is shown. A key
                // without an Integer entry leaves the cell blank.
                Object key = f.categoryCombo.getKeyMap().get(value);
                if (key instanceof Integer) {
                    category = ((String) model.getElementAt((Integer) key)).trim();
                }
            }
            setHorizontalAlignment(SwingConstants.LEFT);
            super.setValue(value == null ? "" : category);
        }
    }
