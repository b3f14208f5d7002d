/*
 * Passes property changes fired by the navigation toolbar to SollPanel.handleEvent, which treats
 * the new value as an action id.
 */
package de.dalridor.bis.soll;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SollPanelPropertyListener implements PropertyChangeListener {

    final SollPanel panel;

    SollPanelPropertyListener(SollPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        panel.handleEvent(evt);
    }

}
