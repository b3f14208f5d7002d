/*
 * Passes property change events from the dialog's watcher to DlgTPlanPos.onPropertyChanged, which
 * refreshes the security field.
 */
package de.dalridor.bis.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyListener implements PropertyChangeListener {

    final DlgTPlanPos owner;

    PropertyListener(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.onPropertyChanged(evt);
    }
}
