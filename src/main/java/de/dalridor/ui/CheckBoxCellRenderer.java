/*
 * Paints boolean-like cell values as a centred check box and reuses this one component for every
 * cell, as Swing renderers do. Integer 1 counts as checked and other Integers as unchecked.
 */
package de.dalridor.ui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
	/**
	 * Static, so all instances share the padding border, which each constructor replaces with an
	 * equal one.
	 */
	protected static Border border;

	public CheckBoxCellRenderer() {
		super();
		border = new EmptyBorder(1, 2, 1, 2);
		setOpaque(true);
		setBorder(border);
	}

	public Component getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			
			if (value instanceof Boolean) {
				setSelected(((Boolean)value).booleanValue());
			}
			if (value instanceof Integer) {
				if (((Integer)value).intValue() == 1) {
					setSelected(true);
				} else {
					setSelected(false);
				}
			}
			setHorizontalAlignment(SwingConstants.CENTER); 
			// A selected cell that holds focus keeps the normal colours; the look-and-feel focus
			// border marks it instead.
			setBackground(isSelected && !hasFocus ? table.getSelectionBackground() : table.getBackground());
			setForeground(isSelected && !hasFocus ? table.getSelectionForeground() : table.getForeground());
			setFont(table.getFont());
			setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : border);
			return this;
	}
}
