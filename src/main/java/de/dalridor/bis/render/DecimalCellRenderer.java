/*
 * Right-aligns numbers in a cell using a DecimalFormat pattern, ReportFormats.amountFormat() by
 * default or the one passed to the constructor, and shows null as empty text.
 */
package de.dalridor.bis.render;

import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer für Beträge mit 2 Nachkommastellen.
 */
public class DecimalCellRenderer extends DefaultTableCellRenderer {
	private String pattern = ReportFormats.amountFormat(); 
	
    public DecimalCellRenderer() {
    	super();
    }
    
    public DecimalCellRenderer(String pattern) {
    	this.pattern = pattern;
    }
    
    @Override
    public void setValue(Object val) {
        DecimalFormat df = new DecimalFormat(pattern);
        setHorizontalAlignment(JLabel.RIGHT);
        super.setValue(val==null ? "" : df.format(val));
    }    
}
