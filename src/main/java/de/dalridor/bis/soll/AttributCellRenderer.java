/*
 * Renders each SollAttribut in the attribute combo by its name rather than its toString text,
 * keeping the colors, borders and selection look of the default list renderer.
 */
package de.dalridor.bis.soll;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class AttributCellRenderer extends DefaultListCellRenderer {

    final AttributComboBoxModel combo;

    public AttributCellRenderer(AttributComboBoxModel combo) {
        super();
        this.combo = combo;
    }

    @Override
    public Component getListCellRendererComponent(JList list,
            Object data,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

        JLabel label = (JLabel) super.getListCellRendererComponent(list,
                data,
                index,
                isSelected,
                cellHasFocus);
        // Null data, as when nothing is selected, skips the cast and leaves the label with
        // whatever text the default renderer gave it.
        if (data != null) {
            label.setText(((SollAttribut) data).getName());
        }

        return label;
    }

}
