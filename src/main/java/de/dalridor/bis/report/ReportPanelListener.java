package de.dalridor.bis.report;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*
 * Der Listener nimmt Aktionen von der Toolbar entgegen und startet
 * dann die jeweilige Druckausgabe (Vorschau, Druck...)
 */
class ReportPanelListener implements PropertyChangeListener {

    /**
     * The panel that receives every event from the toolbar.
     */
    final ReportPreviewPanel owner;

    ReportPanelListener(final ReportPreviewPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Passes the event straight to the panel; the panel itself decides what to do with it.
        owner.handleEvent(e);
    }
}
