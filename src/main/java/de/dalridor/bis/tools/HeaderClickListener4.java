/*
 * Sorts the evaluation table by the column whose header the user clicks, using the panel's current
 * row sorter.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderClickListener4 extends MouseAdapter {
	final EvaluationPanel panel;

	HeaderClickListener4(EvaluationPanel _panel) {
		super();
		panel = _panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent event) {
		TableColumnModel columnModel = panel.table.getColumnModel();
		// The click's x position gives a view column, which is turned into a model index so that
		// sorting still hits the right data after columns are moved.
		int viewColumn = columnModel.getColumnIndexAtX(event.getX());
		int column = panel.table.convertColumnIndexToModel(viewColumn);
		panel.rowSorter.sortByColumn(column);
		panel.table.repaint();
	}
}
