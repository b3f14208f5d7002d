/*
 * Relays changes of the data model it was added to in the EvaluationPanel2 constructor to
 * onTableChanged.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class EvaluationTableListener implements TableModelListener {
    final EvaluationPanel2 evaluationPanel;

    EvaluationTableListener(final EvaluationPanel2 evaluationpanel2) {
        evaluationPanel = evaluationpanel2;
    }

    public void tableChanged(TableModelEvent evt) {
        evaluationPanel.onTableChanged(evt);
    }
}
