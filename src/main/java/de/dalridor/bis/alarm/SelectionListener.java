package de.dalridor.bis.alarm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Übernimmt bei Auswahl einer Tabellenzeile deren Werte in die Eingabefelder.
 */
class SelectionListener implements ListSelectionListener {

	private final AlarmFrame frame;

	SelectionListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		if (frame.table.getSelectedRow() >= 0)
			frame.setEditing(true);
	}
}
