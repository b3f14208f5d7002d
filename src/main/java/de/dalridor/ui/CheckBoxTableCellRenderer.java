/*
 * Renders Boolean values with a centred check box and every other value with the default label
 * renderer.
 */
package de.dalridor.ui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class CheckBoxTableCellRenderer extends DefaultTableCellRenderer {
	private JCheckBox checkBox = new JCheckBox();

	public CheckBoxTableCellRenderer() {
		super();
		initCheckBox();
	}
	
	private void initCheckBox() {
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(
	    JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
	    // Runs for every value so the label is prepared. For a Boolean the label is discarded and
	    // the check box is returned, coloured for selection but with no focus border.
	    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
	    if(value instanceof Boolean){
	    	cell = checkBox;
	    	checkBox.setSelected(((Boolean)value).booleanValue());
			checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	    }
	    return cell;
	}
}
