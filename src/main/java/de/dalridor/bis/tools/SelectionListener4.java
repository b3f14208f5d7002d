/*
 * Loads the selected row into the detail panel on each selection change; a negative row index, as
 * when nothing is selected, is skipped.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener4 implements ListSelectionListener {
    final EvaluationPanel2 evaluationPanel;

    SelectionListener4(final EvaluationPanel2 evaluationpanel2) {
        evaluationPanel = evaluationpanel2;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (evaluationPanel.table.getSelectedRow() >= 0) {
            evaluationPanel.setEditing(true);
        }
    }
}
