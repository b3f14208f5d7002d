package de.dalridor.bis.alarm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Registriert Änderungen im TableModel und reicht diese an das AlarmFrame weiter.
 * @see javax.swing.event.TableModelListener
 * @see javax.swing.event.TableModelEvent
 */
class TableChangeListener implements TableModelListener {

	private final AlarmFrame frame;

	TableChangeListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void tableChanged(TableModelEvent evt) {
		this.frame.onTableChanged(evt);
	}
}
