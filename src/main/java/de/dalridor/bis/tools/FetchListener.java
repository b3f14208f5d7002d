/*
 * Routes fetch button clicks to EvaluationPanel2.fetchData, which reloads the table for the range
 * in the two date pickers.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FetchListener implements ActionListener {
    final EvaluationPanel2 evaluationPanel;

    FetchListener(final EvaluationPanel2 evaluationpanel2) {
        evaluationPanel = evaluationpanel2;
    }

    public void actionPerformed(ActionEvent e) {
        evaluationPanel.fetchData(e);
    }
}
