/*
 * Passes each property change from the strategy frame's toolbar to handleDataEvent, which reads
 * the event's new value as an action name.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DataPropertyListener implements PropertyChangeListener {

    final StrategyFrame frame;

    DataPropertyListener(StrategyFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        frame.handleDataEvent(evt);
    }
}
