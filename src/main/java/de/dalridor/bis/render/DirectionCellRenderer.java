/*
 * Turns a direction code into a centered cell with text and an arrow icon: L or l gives Long with
 * a green up arrow, any other non-null string gives Short with a red down arrow, and null gives no
 * icon and no text.
 */
package de.dalridor.bis.render;

import de.dalridor.omUtil.OmUtil;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Zeigt die Richtung (Long, Short) durch ein farbiges
 * Icon an.
 */
public class DirectionCellRenderer extends DefaultTableCellRenderer {
    @Override
    public void setValue(Object aValue) {                
        // Any non-null value that is not a String makes this cast throw ClassCastException.
        String dir = (String) aValue;

        if (dir == null) {
           super.setIcon(null);
        } else if (dir.equalsIgnoreCase("L")) {
           dir = OmUtil.padRight("Long", 5, " ");                
           // Each call loads the image resource again from the classpath and builds a new
           // ImageIcon.
           super.setIcon(new ImageIcon(this.getClass().getResource("/de/dalridor/bis/om/images/simple-green-arrow-up.png")));
        } else {
          super.setIcon(new ImageIcon(this.getClass().getResource("/de/dalridor/bis/om/images/simple-red-arrow-down.png"))); 
          dir = "Short";
        }

        setHorizontalAlignment(JLabel.CENTER);
        super.setValue((aValue == null) ? "" : dir);
    }
}
