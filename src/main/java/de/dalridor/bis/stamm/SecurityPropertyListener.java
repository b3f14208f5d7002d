/*
 * Forwards every button-bar property change to SecurityPanel.handleEvent, which dispatches on the
 * action name in the new value.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SecurityPropertyListener implements PropertyChangeListener {

    final SecurityPanel owner;

    SecurityPropertyListener(SecurityPanel panel) {
        owner = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.handleEvent(e);
    }
}
