/*
 * Passes each property change it receives, such as the toolbar's keywords, straight to the diary
 * frame's handleEvent.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeForwarder implements PropertyChangeListener {

    final SuccessDiaryFrame f;

    PropertyChangeForwarder(SuccessDiaryFrame f) {
        this.f = f;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        f.handleEvent(e);
    }
}
