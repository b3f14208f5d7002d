/*
 * Passes every change event of the panel's table model to EvaluationPanel.onTableChanged, which is
 * package-private and is reached through this class.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeForwarder2 implements TableModelListener {
	final EvaluationPanel panel;

	TableChangeForwarder2(EvaluationPanel _panel) {
		super();
		panel = _panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent event) {
		panel.onTableChanged(event);
	}
}
