/*
 * Sorts the appointment table when its header is clicked. The click's x position gives the view
 * column, which is converted to the model index so moved columns still sort the right data. The
 * panel's current sorter then toggles that column, and the table repaints.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

class HeaderSortListener2 extends MouseAdapter {
	
	final AppointmentPanel ap;
	
	HeaderSortListener2(AppointmentPanel ap) {
		super();
		this.ap = ap;
	}
	
	@Override
	public void mouseClicked(MouseEvent evt) {
		TableColumnModel columnModel = ap.table.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX(evt.getX());
		int column = ap.table.convertColumnIndexToModel(viewColumn);
		ap.sorter.toggleSort(column);
                ap.table.repaint();
	}
}
