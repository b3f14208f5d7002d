/*
 * Passes every property change from the record navigation toolbar to the owning IdeaDiaryFrame's
 * handleDataEvent, where the new value names the action.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class IdeaPropertyListener implements PropertyChangeListener {

    final IdeaDiaryFrame owner;

    IdeaPropertyListener(IdeaDiaryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.handleDataEvent(e);
    }
}
