/*
 * Forwards every change event of the frame's VectorTableModel to the frame's onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class WpTypeTableListener implements TableModelListener {

	final WpTypeFrame frame;

	WpTypeTableListener(WpTypeFrame frame) {
		this.frame = frame;
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		frame.onTableChanged(event);
	}
	
}
