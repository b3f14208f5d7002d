/*
 * Right-aligns numbers in a cell with a DecimalFormat pattern, ReportFormats.percentFormat() by
 * default, and shows null as empty text.
 */
package de.dalridor.bis.render;

import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer für Prozentangaben.
 */
public class PercentCellRenderer extends DefaultTableCellRenderer {
	private String pattern = ReportFormats.percentFormat(); 
	
    public PercentCellRenderer() {
    	super();
    }
    
    public PercentCellRenderer(String pattern) {
    	this.pattern = pattern;
    }
    
    @Override
    public void setValue(Object val) {
        // The pattern does not multiply by 100, so 12.5 shows as 12.50 and 0.125 as 0.13.
        DecimalFormat df = new DecimalFormat(pattern);
        setHorizontalAlignment(JLabel.RIGHT);
        super.setValue(val==null ? "" : df.format(val));
    }
    
    
}
