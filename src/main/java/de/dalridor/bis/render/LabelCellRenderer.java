package de.dalridor.bis.render;

import java.awt.Component;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Zeigt den Zellinhalt zentriert in einem eigenen Label an.
 */
public class LabelCellRenderer extends DefaultTableCellRenderer {
    JLabel label = null;

    /**
     * The label is shared by every cell this renderer paints, so each call must overwrite its
     * text.
     */
    public LabelCellRenderer() {
    	super();
    	label = new JLabel();
    	label.setHorizontalAlignment(JLabel.CENTER);
    	label.setOpaque(true);    	 
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                   boolean hasFocus, int row, int column) {        
        // The shared label is returned as is. Selection and focus state do not change its colours.
        if (value != null) {            
            label.setText(value + "");
        } else {
            label.setText("");
        }

        return label;
    }
    
    
    @Override
    protected void setValue(Object object) {
        if (object != null) {            
            label.setText(object + "");
        } else {
            label.setText("");
        }                
    }

    /** Shows a tooltip with additional information.
     * 
     * @param tooltipText text to display
     */
	public void showTooltip(String tooltipText) {
		// A null text keeps the previous tooltip instead of clearing it.
		if (tooltipText != null) {
			label.setToolTipText(tooltipText);
		}
	}

	/**Sets a cell icon.
	 * 
	 * @param icon icon to display
	 */
	@Override
	public void setIcon(Icon icon) {
		// The label is assigned only after the superclass constructor, which can already call
		// setIcon. The null check covers that call.
		if (label != null) {
			label.setIcon(icon);
		}
	}

	public void setImage(Image image) {
		// TODO Add code to set an image instead of an icon
		throw new UnsupportedOperationException("Not yet implemented");		
	}
}
