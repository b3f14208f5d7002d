/*
 * Draws a Boolean cell of the dialog's table as a centred icon, the owner's check icon for true
 * and its delete icon for false. The single label is reused for every cell, so a non-Boolean value
 * keeps the last icon set.
 */
package de.dalridor.bis.util;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class CheckIconRenderer extends JLabel implements TableCellRenderer {
    final DlgCheckerInfo owner;

    public CheckIconRenderer(DlgCheckerInfo info) {
        owner = info;
        setOpaque(true);
    }


    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
        if (value instanceof Boolean) {
            if (((Boolean) value).booleanValue())
                setIcon(owner.checkIcon);
            else setIcon(owner.deleteIcon);
        }

        setHorizontalAlignment(JLabel.CENTER);
        // Selection colours apply only to a selected cell without focus; a focused selected cell
        // keeps the table's normal colours.
        setBackground(((isSelected && !hasFocus))
                ? table.getSelectionBackground() : table.getBackground());
        setForeground(((isSelected && !hasFocus))
                ? table.getSelectionForeground() : table.getForeground());

        setFont(table.getFont());

        return this;
    }
}
