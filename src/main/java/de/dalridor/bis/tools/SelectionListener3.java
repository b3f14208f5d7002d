/*
 * Forwards row selection changes in the evaluation table to the panel's onRowSelected hook.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener3 implements ListSelectionListener {
	final EvaluationPanel panel;

	SelectionListener3(EvaluationPanel _panel) {
		super();
		panel = _panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	@Override
	public void valueChanged(ListSelectionEvent event) {
		// getSelectedRow returns -1 when the selection is cleared, so only a real selection is
		// forwarded.
		if (panel.table.getSelectedRow() >= 0)
			panel.onRowSelected(true);
	}
}
