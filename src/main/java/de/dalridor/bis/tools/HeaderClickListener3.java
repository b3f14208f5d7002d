/*
 * Sorts the notes table of NotesWindow by whichever header column the user clicks.
 */
package de.dalridor.bis.tools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderClickListener3 extends MouseAdapter {
	final NotesWindow owner;

	HeaderClickListener3(NotesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int colIndex = owner.table.getColumnModel().getColumnIndexAtX(e.getX());
		// Converting to the model index keeps sorting on the right data after the user reorders
		// columns.
		colIndex = owner.table.convertColumnIndexToModel(colIndex);
		owner.sortModel.sortByColumn(colIndex);
		owner.table.repaint();
	}
}
