/*
 * Passes each property change event it receives, unchanged, to
 * InstrumentMappingDialog.onDataEvent, the dialog's handler for data changes.
 */
package de.dalridor.bis.importer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyListener implements PropertyChangeListener {

    final InstrumentMappingDialog mappingWindow;

    ModelPropertyListener(InstrumentMappingDialog mappingWindow) {
        this.mappingWindow = mappingWindow;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        mappingWindow.onDataEvent(evt);
    }

}
