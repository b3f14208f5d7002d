/*
 * Forwards every change event of the notes window's VectorTableModel to
 * NotesWindow.onTableModelChanged; it is registered in the NotesWindow constructor.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener2 implements TableModelListener {
	final NotesWindow owner;

	TableChangeListener2(NotesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		owner.onTableModelChanged(e);
	}
}
