/*
 * Shows numbers right-aligned with a DecimalFormat pattern that defaults to
 * ReportFormats.amountFormat(). Double values are also drawn in bold, in red when negative and in
 * green otherwise.
 */
package de.dalridor.bis.render;

import de.dalridor.bis.settings.BisConstants;

import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**Renderer für Anzeige von Beträgen, die farblich dargestellt werden:
 * positiv = grün, negativ = rot
 */
public class ColoredNumberCellRenderer extends DefaultTableCellRenderer {
	private String pattern = ReportFormats.amountFormat(); 
	
    public ColoredNumberCellRenderer() {
    	super();
    }
    
    public ColoredNumberCellRenderer(String pattern) {
    	this.pattern = pattern;
    }
    
    @Override
    public void setValue(Object val) {
        DecimalFormat df = new DecimalFormat(pattern);

        setHorizontalAlignment(JLabel.RIGHT);

        // setzt Schriftfarbe
        if (val instanceof Double) {
              // Zero is not below zero, so 0.0 and -0.0 both show in green, and -3.5 shows in red.
              if ((Double) val < 0) {
                  super.setForeground(BisConstants.COLOR_RED);
              }    
              else {
                  super.setForeground(BisConstants.COLOR_GREEN);
              }
              // macht Schrift fett
              super.setFont(super.getFont().deriveFont(Font.BOLD));
        }

        // A null value shows as empty text; a value that is not a Number makes format throw
        // IllegalArgumentException.
        super.setValue(val==null ? "" : df.format(val));
    }
    
    
}
