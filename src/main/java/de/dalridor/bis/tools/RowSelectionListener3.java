/*
 * Registered by AppointmentPanel.loadData on the table's selection model; on each selection change
 * it checks whether a row is selected and does no further work.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener3 implements ListSelectionListener {
	
	final AppointmentPanel ap;
	
	RowSelectionListener3(AppointmentPanel ap) {
		this.ap = ap;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent event) {
		if (ap.table.getSelectedRow() >= 0) {
		}			
	}
}
