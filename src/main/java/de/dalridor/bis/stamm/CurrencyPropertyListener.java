/*
 * Forwards every property change from the currency button bar to CurrencyPanel.handleEvent, which
 * acts on the action name in the new value.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CurrencyPropertyListener implements PropertyChangeListener {

    final CurrencyPanel owner;

    CurrencyPropertyListener(CurrencyPanel panel) {
        owner = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.handleEvent(e);
    }
}
