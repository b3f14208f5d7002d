/*
 * Shows numbers right-aligned in a table cell, formatted with a DecimalFormat pattern taken from
 * ReportFormats.balanceFormat() unless the constructor supplies one.
 */
package de.dalridor.bis.render;

import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer für Beträge mit 2 Nachkommastellen.
 */
public class AmountCellRenderer extends DefaultTableCellRenderer {
	private String pattern = ReportFormats.balanceFormat(); 
	
    public AmountCellRenderer() {
    	super();
    }
    
    public AmountCellRenderer(String pattern) {
    	this.pattern = pattern;
    }
    
    @Override
    public void setValue(Object val) {
        // A new format per call uses the default locale's symbols, so 1234.5 becomes 1,234.50
        // under an English locale; null shows as empty text.
        DecimalFormat df = new DecimalFormat(pattern);
        setHorizontalAlignment(JLabel.RIGHT);
        super.setValue(val==null ? "" : df.format(val));
    }
    
    
}
