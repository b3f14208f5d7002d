/*
 * Refills the TimeLevelFrame form through setEditing(true) when the selection moves to a row; an
 * empty selection (index -1) is skipped.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {

	final TimeLevelFrame owner;
	
	RowSelectionListener(TimeLevelFrame ref) {
		owner = ref;
	}

	@Override
	public void valueChanged(ListSelectionEvent evt) {
		if (owner.table.getSelectedRow() >= 0) {
			owner.setEditing(true);
		}
	}
}//end RowSelectionListener
