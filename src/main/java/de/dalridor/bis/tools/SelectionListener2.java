/*
 * Loads the selected note into the NotesWindow form on every selection change; events that leave
 * no row selected are ignored.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener2 implements ListSelectionListener {
	final NotesWindow owner;

	SelectionListener2(NotesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (owner.table.getSelectedRow() >= 0)
			owner.setEditing(true);
	}
}
