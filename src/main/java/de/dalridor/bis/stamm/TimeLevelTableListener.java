/*
 * Passes each change event of TimeLevelFrame's unsorted VectorTableModel, which is registered
 * before sortModel wraps it, to onTableModelChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TimeLevelTableListener implements TableModelListener {

	final TimeLevelFrame owner;
	
	TimeLevelTableListener(TimeLevelFrame ref) {
		owner = ref;
	}
	
	@Override
	public void tableChanged(TableModelEvent evt) {
		owner.onTableModelChanged(evt);
	}
}//end TimeLevelTableListener
