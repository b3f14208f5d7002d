/*
 * Passes each property change event from the button panel to PositionListPanel.handleEvent, which
 * reads the command from its new value.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeRelay2 implements PropertyChangeListener {

    final PositionListPanel owner;

    PropertyChangeRelay2(PositionListPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.handleEvent(evt);
    } // end propertyChange

}
