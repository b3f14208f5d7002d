/*
 * Passes property changes fired by the panel's record navigation toolbar to handlePropertyChange,
 * where the new value names the action, such as save or dataClose.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeHandler implements PropertyChangeListener {
    final ExchangeRatePanel panel;

    PropertyChangeHandler(ExchangeRatePanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        panel.handlePropertyChange(e);
    }
}
