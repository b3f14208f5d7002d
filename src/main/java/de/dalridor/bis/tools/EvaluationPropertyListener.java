/*
 * Passes every property change from the navigation toolbar to EvaluationPanel2.handleEvent, which
 * reads the event's new value as the action name.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EvaluationPropertyListener implements PropertyChangeListener {
    final EvaluationPanel2 evaluationPanel;

    EvaluationPropertyListener(final EvaluationPanel2 evaluationpanel2) {
        evaluationPanel = evaluationpanel2;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        evaluationPanel.handleEvent(evt);
    }
}
