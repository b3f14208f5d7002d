/*
 * Copies the selected table row into the frame's form whenever the selection changes, but only
 * while a row is selected (index 0 or more).
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {

	final WpTypeFrame frame;

	SelectionListener(WpTypeFrame frame) {
		this.frame = frame;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {

		if (frame.table.getSelectedRow() >= 0)
			frame.setEditing(true);

	}
	
}
