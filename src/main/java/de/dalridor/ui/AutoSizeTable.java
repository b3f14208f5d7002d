/*
 * Single-selection JTable with automatic column resizing off, so widths set through setColumnWidth
 * stay fixed and the table scrolls sideways instead. The helper methods move the single selected
 * row to the previous, next, first or last row and scroll it into view; on an empty table each
 * does nothing.
 */
package de.dalridor.ui;

import javax.swing.JTable;

public class AutoSizeTable extends JTable {
	public AutoSizeTable() {
		super();
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Hiding sets the minimum to 0 first because TableColumn clamps preferred and actual width to
	 * the minimum. Showing makes width the minimum too, so the user can widen the column but never
	 * shrink it below width.
	 */
	public void setColumnWidth(int column, boolean visible, int width) {
		if (!visible) {
			this.getColumnModel().getColumn(column).setMinWidth(0);
			this.getColumnModel().getColumn(column).setPreferredWidth(0);
			this.getColumnModel().getColumn(column).setWidth(0);
			this.getColumnModel().getColumn(column).setResizable(false);
		} else {
			this.getColumnModel().getColumn(column).setMinWidth(width);
			this.getColumnModel().getColumn(column).setPreferredWidth(width);
			this.getColumnModel().getColumn(column).setWidth(width);
			this.getColumnModel().getColumn(column).setResizable(true);
		}
	}
	
	public void selectPreviousRow() {
		if (this.getRowCount() > 0) {
			int selected = this.getSelectedRow();
			if (selected > 0) {
				this.setRowSelectionInterval(selected - 1, selected - 1);
			}
			this.scrollRectToVisible(this.getCellRect (selected - 1, 0, false));
		}	
	}

	public void selectNextRow() {
		if (this.getRowCount() > 0) {
			int selected = this.getSelectedRow();
			// With no selection getSelectedRow gives -1, so this selects row 0.
			if (selected < (this.getRowCount() - 1)) {
				this.setRowSelectionInterval(selected + 1, selected + 1);
				this.scrollRectToVisible(this.getCellRect (selected + 1, 0, false));
			}
		}	
	}

	public void selectFirstRow() {
		if (this.getRowCount() > 0) {
			this.setRowSelectionInterval(0, 0);
			this.scrollRectToVisible(this.getCellRect (0, 0, false));
		}	
	}
	
	public void selectLastRow() {
		if (this.getRowCount() > 0) {
			int last = this.getRowCount() - 1;
			this.setRowSelectionInterval(last, last);
			this.scrollRectToVisible(this.getCellRect (last, 0, false));
		}					
	}
	
	public void changeSelection(int row, int col, boolean toggle, boolean extend) {
		super.changeSelection(row, col, toggle, extend);
	}
}
