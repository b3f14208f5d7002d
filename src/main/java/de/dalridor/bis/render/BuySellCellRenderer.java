/*
 * Turns an Integer code into a centered one-letter label: 0 becomes A, 1 becomes P, and null or
 * any other number becomes empty text.
 */
package de.dalridor.bis.render;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Zeigt den Wert 0 als "A" und den Wert 1 als "P" an.
 */
public class BuySellCellRenderer extends DefaultTableCellRenderer {
    @Override
    public void setValue(Object aValue) {                
        // The cast throws ClassCastException for any non-null value that is not an Integer.
        Integer buySell = (Integer) aValue;
        String bs = "";

        if (buySell != null && buySell == 0) {
          bs = "A";    
        } else if (buySell != null && buySell == 1) {
          bs = "P";
        }

        setHorizontalAlignment(JLabel.CENTER);
        super.setValue((aValue == null) ? "" : bs);
    }
}
