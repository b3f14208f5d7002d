package de.dalridor.bis.report;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Routes the toolbar's "lastAction" events to handleAction on the panel.
 */
class ReportPanelListener2 implements PropertyChangeListener {

    final ReportPanel2 owner;

    ReportPanelListener2(ReportPanel2 rPanel2)
    {
        owner = rPanel2;
    }

    /**
     * Abfange ein Event, das durch Klick an Tool-Bar Button ausgelöst wird.
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Handles every property change event from the toolbar. The toolbar fires only
        // "lastAction".
        owner.handleAction(evt);
    }
}
