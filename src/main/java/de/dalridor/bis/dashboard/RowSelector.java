/*
 * Renders list entries that are Vector rows as the chosen columns joined by single spaces. Any
 * other value keeps the default rendering. Subclasses only pick the column indexes.
 */
package de.dalridor.bis.dashboard;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Shows a lookup row (Vector) of a Filter+ list by the given columns, joined with a blank.
 */
class RowSelector extends DefaultListCellRenderer {

    private final int[] columns;

    RowSelector(int... columns) {
        this.columns = columns;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean hasFocus) {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
        if (value instanceof Vector) {
            Vector row = (Vector) value;
            StringBuilder text = new StringBuilder();
            // For example, columns {0, 2} on the row [A1, X, Foo] give "A1 Foo". An index beyond
            // the row's size throws ArrayIndexOutOfBoundsException, and a null cell is written as
            // "null".
            for (int column : columns) {
                // Adding the blank before every column except the first avoids a trailing space.
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(row.get(column));
            }
            label.setText(text.toString());
        }
        return label;
    }
}
