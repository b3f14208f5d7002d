package de.dalridor.bis.render;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Zeigt den Wert 1 als "Kauf" und den Wert 2 als "Verkauf" an.
 */
public class TradeTypeCellRenderer extends DefaultTableCellRenderer {
    @Override
    public void setValue(Object aValue) {
        // null, non-Integer values and codes other than 1 or 2 render as empty text.
        String text = "";
        if (aValue instanceof Integer) {
            int type = (Integer) aValue;
            text = type == 1 ? "Kauf" : type == 2 ? "Verkauf" : "";
        }
        // Centred for every cell, including empty ones.
        setHorizontalAlignment(JLabel.CENTER);
        super.setValue(text);
    }
}
